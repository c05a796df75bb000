/*
 * Builds a settings page holding one titled border panel with three mutually exclusive options,
 * whose labels come from KYR_Resource in the given language. The constructor creates every
 * component first. Then setDialogScreen fills the border panel through setTaskBarDlg and places it
 * on this panel, and only after that is the first option selected as the default. Because the
 * three checkboxes share one CheckboxGroup, selecting any of them clears the others, so exactly
 * one is selected once construction finishes. nullifyObjects releases the nested panel and every
 * field and must be the last call, since any later layout or state call would hit null fields.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;

/*
 * ==========================================================================
 * KYR_CollectorTaskbarSettingsPanel
 * 
 * Do the Taskbar form
 * ==========================================================================
 */
class KYR_CollectorTaskbarSettingsPanel extends Panel {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorTaskbarSettingsPanel.java,v 1.3 2004/12/18 02:30:02 jdoe Exp $";

    public static String MAINT = "@(#) 132399";

    // User defined
    private String default_Language;

    // Declare programs interface variables
    GridBagLayout DialogLayout;
    GridBagConstraints constraints;

    GridBagLayout TaskLayout;
    GridBagConstraints TaskConst;
    KYR_BorderPanel TaskPanel;
    CheckboxGroup CBG_TaskGroup;
    Checkbox CKB_IcoOpt1, CKB_IcoOpt2, CKB_IcoOpt3;

    /**
     * Class constructor Get the language resource string
     * 
     * @param default_Language
     *            The default language to use
     */
    public KYR_CollectorTaskbarSettingsPanel(String default_Language) {
        // Initialize our language code
        this.default_Language = default_Language;

        DialogLayout = new GridBagLayout();
        constraints = new GridBagConstraints();

        TaskLayout = new GridBagLayout();
        TaskConst = new GridBagConstraints();
        TaskPanel = new KYR_BorderPanel(KYR_Resource.getString(
                "KYRCT_IDC_STATIC_TASKBAR_FRAME", this.default_Language));
        // One shared group gives radio behaviour: at most one of the three options is selected at
        // a time.
        CBG_TaskGroup = new CheckboxGroup();
        CKB_IcoOpt1 = new Checkbox(KYR_Resource.getString("KYRCT_IDC_RADIO1",
                this.default_Language), CBG_TaskGroup, false);
        CKB_IcoOpt2 = new Checkbox(KYR_Resource.getString("KYRCT_IDC_RADIO2",
                this.default_Language), CBG_TaskGroup, false);
        CKB_IcoOpt3 = new Checkbox(KYR_Resource.getString("KYRCT_IDC_RADIO3",
                this.default_Language), CBG_TaskGroup, false);

        // Initialize our components
        setDialogScreen();

        // Set the default
        CKB_IcoOpt1.setState(true);
    }

    /**
     * Set all of the objects to null so that the gc can pick them up
     */
    public void nullifyObjects() {
        // The border panel gets its own cleanup call before the reference is dropped, because
        // afterwards it can no longer be reached from here.
        if (TaskPanel != null) {
            TaskPanel.nullifyObjects();
        }

        // null out objects
        default_Language = null;
        DialogLayout = null;
        constraints = null;
        TaskLayout = null;
        TaskConst = null;
        TaskPanel = null;
        CBG_TaskGroup = null;
        CKB_IcoOpt1 = null;
        CKB_IcoOpt2 = null;
        CKB_IcoOpt3 = null;
    }

    /**
     * This funciton lays the page out
     */
    private void setDialogScreen() {
        setLayout(DialogLayout);
        setTaskBarDlg();

        // These weights give this single cell all extra space. With NORTHWEST and HORIZONTAL fill,
        // the frame stretches across the width but stays pinned to the top, 20 pixels below the
        // edge.
        constraints.weightx = 1.0;
        constraints.weighty = 20.0;
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.insets = new Insets(20, 0, 0, 0);
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.gridx = 0;
        constraints.gridy = 0;
        DialogLayout.setConstraints(TaskPanel, constraints);
        add(TaskPanel);
    } // setDialogScreen

    /**
     * Sets the taskbar dialog on the screen
     */
    private void setTaskBarDlg() {
        TaskPanel.setLayout(TaskLayout);

        TaskConst.anchor = GridBagConstraints.NORTHWEST;
        // The same constraints object is reused because GridBagLayout.setConstraints stores a
        // copy; only gridy changes, stacking the options at rows 0, 1 and 2 in one column.
        TaskConst.gridy = 0;
        TaskLayout.setConstraints(CKB_IcoOpt1, TaskConst);
        TaskPanel.add(CKB_IcoOpt1);

        TaskConst.gridy = 1;
        TaskLayout.setConstraints(CKB_IcoOpt2, TaskConst);
        TaskPanel.add(CKB_IcoOpt2);

        TaskConst.gridy = 2;
        TaskLayout.setConstraints(CKB_IcoOpt3, TaskConst);
        TaskPanel.add(CKB_IcoOpt3);
    }
} // KYR_CollectorTaskbarSettingsPanel
