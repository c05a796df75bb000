/*
 * Builds a settings page with two titled border panels and a standalone checkbox, stacked
 * vertically and all labelled from KYR_Resource in the given language. The first panel pairs two
 * mutually exclusive title options with a dependent checkbox, and the second offers three mutually
 * exclusive URL options. The constructor creates the components, setDialogScreen fills both panels
 * and registers this object as listener on the two title options, and setDefaults then selects the
 * first option of each group. itemStateChanged keeps the dependent checkbox disabled while the
 * first title option is chosen and enabled while the second is. nullifyObjects drops every
 * reference and must come last.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * ==========================================================================
 * KYR_CollectorTransactionSettingsPanel
 * 
 * Do the Transaction form
 * ==========================================================================
 */
class KYR_CollectorTransactionSettingsPanel extends Panel implements ItemListener {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorTransactionSettingsPanel.java,v 1.3 2004/12/18 02:30:02 jdoe Exp $";

    public static String MAINT = "@(#) 132399";

    // User defined
    private String default_Language;

    // Declare programs interface variables
    GridBagLayout DialogLayout;
    GridBagConstraints constraints;

    GridBagLayout NonLayout;
    GridBagConstraints NonConst;
    KYR_BorderPanel NonPanel;
    CheckboxGroup CKG_NonGroup;
    Checkbox CKB_NonOpt1, CKB_NonOpt2, CKB_NonOpt3;

    GridBagLayout TransURLLayout;
    GridBagConstraints TransURLConst;
    KYR_BorderPanel TransURLPanel;
    CheckboxGroup CBG_TransGroup;
    Checkbox CKB_IcoOpt1, CKB_IcoOpt2, CKB_IcoOpt3, CKB_Enable_IE5;

    /**
     * Class constructor Get the language resource string
     * 
     * @param default_Language
     *            The default language to use
     */
    public KYR_CollectorTransactionSettingsPanel(String default_Language) {
        // Initialize our language code
        this.default_Language = default_Language;

        DialogLayout = new GridBagLayout();
        constraints = new GridBagConstraints();

        NonLayout = new GridBagLayout();
        NonConst = new GridBagConstraints();
        NonPanel = new KYR_BorderPanel(KYR_Resource.getString(
                "KYRCA_IDC_STATIC_TRANS_TITLE_FRAME", this.default_Language));
        CKG_NonGroup = new CheckboxGroup();
        CKB_NonOpt1 = new Checkbox(KYR_Resource.getString(
                "KYRCA_IDC_WORKFLOW_TITLE", this.default_Language),
                CKG_NonGroup, false);
        CKB_NonOpt2 = new Checkbox(KYR_Resource.getString(
                "KYRCA_IDC_TITLES_ORDER", this.default_Language),
                CKG_NonGroup, false);
        // Created without a group, so it toggles on its own rather than taking part in the choice
        // between the two options above; it starts unchecked.
        CKB_NonOpt3 = new Checkbox(KYR_Resource.getString(
                "KYRCA_IDC_REVERSE_WIN_TITLES", this.default_Language));

        TransURLLayout = new GridBagLayout();
        TransURLConst = new GridBagConstraints();
        TransURLPanel = new KYR_BorderPanel(KYR_Resource.getString(
                "KYRCA_IDC_STATIC_TRANS_URL_FRAME", this.default_Language));
        CBG_TransGroup = new CheckboxGroup();
        CKB_IcoOpt1 = new Checkbox(KYR_Resource.getString("KYRCA_IDC_MAIN_URL",
                this.default_Language), CBG_TransGroup, false);
        CKB_IcoOpt2 = new Checkbox(KYR_Resource.getString(
                "KYRCA_IDC_FRAMES_URL", this.default_Language),
                CBG_TransGroup, false);
        CKB_IcoOpt3 = new Checkbox(KYR_Resource.getString(
                "KYRCA_IDC_HTML_OBJECTS", this.default_Language),
                CBG_TransGroup, false);
        CKB_Enable_IE5 = new Checkbox(KYR_Resource.getString(
                "KYRCA_IDC_ENABLE_IE5", this.default_Language), false);

        // Initialize our components
        setDialogScreen();
        // Defaults are applied after setDialogScreen registers the listeners. Since setState does
        // not fire an ItemEvent, setDefaults must set the dependent checkbox's enabled state
        // itself.
        setDefaults();
    }

    // ItemStateChanged
    /**
     * Handles Events passed from objects
     * 
     * @param event
     *            The event object
     */
    public void itemStateChanged(ItemEvent event) {
        // For a Checkbox the event item is its label, so the option is identified by comparing
        // that label with the resource strings it was built from. The listener is registered only
        // on the two grouped options, whose items are both strings.
        String Option_String = (String) event.getItem();

        // Only selections matter: choosing one grouped option is what switches the dependent
        // checkbox, so a deselection needs no action.
        if (event.getStateChange() == ItemEvent.SELECTED) {
            // Non check box
            if (Option_String.equals(KYR_Resource.getString(
                    "KYRCA_IDC_WORKFLOW_TITLE", default_Language))) {
                // Disable the checkbox
                CKB_NonOpt3.setEnabled(false);
            }
            if (Option_String.equals(KYR_Resource.getString(
                    "KYRCA_IDC_TITLES_ORDER", default_Language))) {
                // Enable the checkbox
                CKB_NonOpt3.setEnabled(true);
            }
        }
    }

    /**
     * Set all of the objects to null so that the gc can pick them up
     */
    public void nullifyObjects() {
        if (NonPanel != null) {
            NonPanel.nullifyObjects();
        }

        if (TransURLPanel != null) {
            TransURLPanel.nullifyObjects();
        }

        // null out objects
        default_Language = null;
        DialogLayout = null;
        constraints = null;
        NonLayout = null;
        NonConst = null;
        NonPanel = null;
        CKG_NonGroup = null;
        CKB_NonOpt1 = null;
        CKB_NonOpt2 = null;
        CKB_NonOpt3 = null;
        TransURLLayout = null;
        TransURLConst = null;
        TransURLPanel = null;
        CBG_TransGroup = null;
        CKB_IcoOpt1 = null;
        CKB_IcoOpt2 = null;
        CKB_IcoOpt3 = null;
        CKB_Enable_IE5 = null;
    }

    /**
     * Sets the initial defaults for this object
     */
    private void setDefaults() {
        // Set the values

        // Non
        CKB_NonOpt1.setState(true);
        // Mirrors what itemStateChanged does when the first title option is chosen, because the
        // programmatic selection above reaches no listener.
        CKB_NonOpt3.setEnabled(false);

        // Transaction
        CKB_IcoOpt1.setState(true);

        // Internet Explorer
        CKB_Enable_IE5.setState(false);
    }

    /**
     * This funciton lays the page out
     */
    private void setDialogScreen() {
        setLayout(DialogLayout);
        setNonDlg();
        setTransDlg();

        // Only the two grouped title options are watched; the URL options and the standalone
        // checkbox change nothing else on the page.
        CKB_NonOpt1.addItemListener(this);
        CKB_NonOpt2.addItemListener(this);

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        // REMAINDER makes each component end its row, so the two panels and the checkbox stack in
        // one column. With weighty 20 on each row, extra height is split evenly; for example, 60
        // spare pixels give 20 to each row.
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 1.0;
        constraints.weighty = 20.0;
        DialogLayout.setConstraints(NonPanel, constraints);
        add(NonPanel);

        // The constraints carry over from the previous component, since setConstraints stored a
        // copy; these weights repeat the values already set.
        constraints.weightx = 1.0;
        constraints.weighty = 20.0;
        DialogLayout.setConstraints(TransURLPanel, constraints);
        add(TransURLPanel);

        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.weightx = 2.0;
        constraints.weighty = 20.0;
        DialogLayout.setConstraints(CKB_Enable_IE5, constraints);
        add(CKB_Enable_IE5);
    } // setDialogScreen

    /**
     * Creates the Non dialog form
     */
    private void setNonDlg() {
        NonPanel.setLayout(NonLayout);

        NonConst.anchor = GridBagConstraints.NORTHWEST;
        // A 20 pixel left inset indents the options inside the frame. weightx 1.0 lets the column
        // take spare width, while NORTHWEST keeps the options at the left.
        NonConst.insets = new Insets(0, 20, 0, 0);
        NonConst.weightx = 1.0;
        NonLayout.setConstraints(CKB_NonOpt1, NonConst);
        NonPanel.add(CKB_NonOpt1);

        // The first option keeps the default relative row, which places it at the top; rows 1 and
        // 2 then put the next two options beneath it.
        NonConst.gridy = 1;
        NonLayout.setConstraints(CKB_NonOpt2, NonConst);
        NonPanel.add(CKB_NonOpt2);

        NonConst.gridy = 2;
        NonLayout.setConstraints(CKB_NonOpt3, NonConst);
        NonPanel.add(CKB_NonOpt3);
    } // setNonDlg

    /**
     * Creates thet TransDlg panel
     */
    private void setTransDlg() {
        TransURLPanel.setLayout(TransURLLayout);

        TransURLConst.anchor = GridBagConstraints.NORTHWEST;
        // Same layout as the title panel: the options are indented 20 pixels and stacked at row 0
        // by the default relative placement, then at rows 1 and 2.
        TransURLConst.insets = new Insets(0, 20, 0, 0);
        TransURLConst.weightx = 1.0;
        TransURLLayout.setConstraints(CKB_IcoOpt1, TransURLConst);
        TransURLPanel.add(CKB_IcoOpt1);

        TransURLConst.gridy = 1;
        TransURLLayout.setConstraints(CKB_IcoOpt2, TransURLConst);
        TransURLPanel.add(CKB_IcoOpt2);

        TransURLConst.gridy = 2;
        TransURLLayout.setConstraints(CKB_IcoOpt3, TransURLConst);
        TransURLPanel.add(CKB_IcoOpt3);
    } // setTransDlg
} // KYR_CollectorTransactionSettingsPanel
