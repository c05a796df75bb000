import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/*
 * ==========================================================================
 * KYR_CollectorTN3270SettingsPanel
 * 
 * Do the TN3270 page form
 * ==========================================================================
 */
class KYR_CollectorTN3270SettingsPanel extends Panel implements ItemListener {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorTN3270SettingsPanel.java,v 1.3 2004/12/18 02:30:04 jdoe Exp $";

    public static String MAINT = "@(#) 132399";

    // User defined
    private String default_Language;

    // Declare programs interface variables
    GridBagLayout gbLayout;
    GridLayout gLayout1, gLayout2;
    GridBagConstraints gbc;
    KYR_BorderPanel panel1, panel2;
    Label SelectSAP_ID, CKB_Selection1_Label;
    Checkbox CKB_Selection1, CKB_Selection2, CKB_Selection3, CKB_Selection4;
    Choice Language_Code;
    private KYR_ETESettings settings;

    /**
     * Class constructor Get the language resource string
     * 
     * @param default_Language
     *            The default language to use
     */
    public KYR_CollectorTN3270SettingsPanel(String default_Language) {
        // Initialize our language code
        this.default_Language = default_Language;

        // Get the checkbox object
        CKB_Selection1 = new Checkbox();
        // The Disable checkbox is built with no text. This separate Label carries its caption, and
        // setScreen places it in the column to the left of the box.
        CKB_Selection1_Label = new Label(KYR_Resource.getString(
                "KYRCV_TN3270_DISABLE", this.default_Language));
        CKB_Selection2 = new Checkbox(KYR_Resource.getString(
                "KYRCV_TN3270_TRACE_SOCKETIO", this.default_Language), false);
        CKB_Selection3 = new Checkbox(KYR_Resource.getString(
                "KYRCV_TN3270_TRACE_BUFFER", this.default_Language), false);
        CKB_Selection4 = new Checkbox(KYR_Resource.getString(
                "KYRCV_TN3270_TRACE_TRANSACTION", this.default_Language),
                false);

        settings = new KYR_ETESettings();
        // The choice must exist before setHostLanguageCode fills it and setLanguageCode adds it to
        // panel2.
        Language_Code = new Choice();

        // Initialize our components
        setHostLanguageCode();
        // Layout comes before setDefaults. The page then starts with Disable unticked and every
        // option enabled, the same state the else branch of itemStateChanged produces.
        setScreen();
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
        // Only CKB_Selection1 gets this listener in setListener, so events here come from the
        // Disable box. Ticking it greys out the three trace options and the language list. Any
        // other change falls to the else branch, which turns them back on.
        if ((event.getSource() == CKB_Selection1)
                && (event.getStateChange() == ItemEvent.SELECTED)) {
            // Check the disable checkbox
            CKB_Selection1.setState(true);

            // Disable the trace Options
            CKB_Selection2.setEnabled(false);
            CKB_Selection3.setEnabled(false);
            CKB_Selection4.setEnabled(false);
            Language_Code.setEnabled(false);
        } else {
            // Uncheck the disable checkbox
            CKB_Selection1.setState(false);

            // Enable the trace Options
            CKB_Selection2.setEnabled(true);
            CKB_Selection3.setEnabled(true);
            CKB_Selection4.setEnabled(true);
            Language_Code.setEnabled(true);
        }
    }

    /**
     * Set all of the objects to null so that the gc can pick them up
     */
    public void nullifyObjects() {
        // null out objects
        if (panel1 != null) {
            // Child panels are cleared first, while the references are still set. After this call
            // every field is null and the methods here use them without checks, so call it only
            // once the panel is no longer in use.
            panel1.nullifyObjects();
        }

        // The null tests make a repeated call skip the child panels.
        if (panel2 != null) {
            panel2.nullifyObjects();
        }

        default_Language = null;
        gbLayout = null;
        gLayout1 = null;
        gLayout2 = null;
        gbc = null;
        panel1 = null;
        panel2 = null;
        SelectSAP_ID = null;
        CKB_Selection1_Label = null;
        CKB_Selection1 = null;
        CKB_Selection2 = null;
        CKB_Selection3 = null;
        CKB_Selection4 = null;
        Language_Code = null;
        settings = null;
    }

    /**
     * Sets the default fields for the dialog
     */
    private void setDefaults() {
        // Set the values
        CKB_Selection1.setState(false);
        // setState does not fire itemStateChanged, so nothing here changes the enabled states. The
        // trace boxes rely on starting enabled, and the language list is enabled explicitly below.
        CKB_Selection2.setState(false);
        CKB_Selection3.setState(false);
        CKB_Selection4.setState(false);
        Language_Code.setEnabled(true);
    } // setDefaults

    /**
     * Sets up the host language code at the appropriate time
     */
    private void setHostLanguageCode() {
        // Set the data options
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_AUSTRIAN",
                default_Language));
        // Choice shows items in the order added, and the first one added above becomes the initial
        // selection.
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_BELGIAN",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_BELGIAN_NEW",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString(
                "KYRCV_LAN_CANADIAN_FRENCH", default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_DANISH",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_FINISH",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_FRENCH",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_GERMAN",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_ICELANDIC",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_ITALIAN",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_NETHERLANDS",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_NORWEGIAN",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_PORTUGUESE",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_SPANISH",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_SWEDISH",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_SWISS_FRENCH",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_SWISS_GERMAN",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_UK_ENGLISH",
                default_Language));
        Language_Code.addItem(KYR_Resource.getString("KYRCV_LAN_US_ENGLISH",
                default_Language));
    }

    /**
     * Create the Language Code Panel
     */
    private void setLanguageCode() {
        // A 1x1 grid makes the language choice fill its bordered panel.
        gLayout2 = new GridLayout(1, 1);
        panel2.setLayout(gLayout2);
        panel2.add(Language_Code);
    } // setLanguageCode

    /**
     * This function does the setup of the listeners for the various objects.
     */
    private void setListener() {
        // Create the Item Listener
        CKB_Selection1.addItemListener(this);
    } // setListener

    /**
     * This function puts the objets in place on screen
     */
    private void setScreen() {
        gbLayout = new GridBagLayout();
        panel1 = new KYR_BorderPanel(KYR_Resource.getString(
                "KYRCV_TN3270_TRACE_OPT", default_Language));
        panel2 = new KYR_BorderPanel(KYR_Resource.getString(
                "KYRCV_HOST_LANGUAGE_CODE", default_Language));

        setLayout(gbLayout);

        // Setup a temporary GridBagConstraint
        // Specify the spacing of vertical and horizontal
        gbc = new GridBagConstraints();

        // Zero weights keep every cell at its preferred size, so the grid stays centred instead of
        // stretching.
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        // insets -> 6 pixels vertically, 2 pixels horizontally
        gbc.insets = new Insets(6, 2, 6, 2);

        // setConstraints keeps a copy, so gbc can be changed and reused for each component.
        gbc.anchor = GridBagConstraints.EAST;
        // Columns 0 to 4 hold nothing, so they take no width. Column 5 is as wide as the widest of
        // the label and the two panels. EAST pushes the label against the checkbox in column 6.
        gbc.gridx = 5;
        gbc.gridy = 1;
        gbLayout.setConstraints(CKB_Selection1_Label, gbc);
        add(CKB_Selection1_Label);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 6;
        gbc.gridy = 1;
        gbLayout.setConstraints(CKB_Selection1, gbc);
        add(CKB_Selection1);

        // Both bordered panels sit in column 5 under the label, aligned to its left edge.
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 5;
        gbc.gridy = 2;
        gbLayout.setConstraints(panel1, gbc);
        add(panel1);

        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridx = 5;
        gbc.gridy = 3;
        gbLayout.setConstraints(panel2, gbc);
        add(panel2);

        // Setup other informational controls
        setTraceOption();
        setLanguageCode();

        // Setup the listeners
        setListener();
    } // setScreen

    /**
     * Create the Trace Options Panel
     */
    private void setTraceOption() {
        // Three rows, one per trace checkbox, in the order added.
        gLayout1 = new GridLayout(3, 1);
        panel1.setLayout(gLayout1);
        panel1.add(CKB_Selection2);
        panel1.add(CKB_Selection3);
        panel1.add(CKB_Selection4);
    } // setTraceOption
} // KYR_CollectorTN3270SettingsPanel
