/*
 * Builds the Store Settings panel and keeps its controls consistent with each other as the user
 * edits them. The constructor reads stored values through the parent KYR_ETESettings, creates
 * localized checkboxes and text fields with KYR_Resource, and sets each control's starting state
 * and enablement. It then lays the controls out in three titled groups: database connection,
 * flat-file output, and record deletion. Afterwards itemStateChanged enables or disables dependent
 * controls as boxes are ticked, and SymKey sends keystrokes in the day field to
 * integerField_KeyPress, which blocks a leading zero. nullifyObjects drops the component
 * references once the panel is no longer needed.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * This class is responsible for creating and displaying the UI for the
 * server's Store Settings. It depends on the KYR_ETESettings Class.
 */
class KYR_ServerStoreSettings extends Panel implements ItemListener
{
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ServerStoreSettings.java,v 1.3 2004/12/18 02:30:04 devuser Exp $";

    public static String MAINT = "@(#) 1-51FPQ,132399";

    /**
     * Locale language used for every KYR_Resource lookup. itemStateChanged repeats those lookups
     * to identify which checkbox fired, so this must remain set while the listeners are attached.
     */
    private String default_Language;

    Checkbox JDBCOnly;

    Checkbox ODBCBridge;

    Label JDBCDriver;

    Label JDBCURL;

    TextField JDBCURLName;

    TextField JDBCDriverName;

    Label LoginLabel;

    TextField LoginName;

    Label PasswordLabel;

    TextField Password;

    Label NumDayLabel;

    Label NumDayLabel1;

    /**
     * Number of days typed by the user; it starts with the PurgeDatabase property and is enabled
     * only while purging is on.
     */
    KYR_IntegerTextField NumDay;

    /**
     * Groups PurgeStartup and PurgeDaily as radio buttons so that only one schedule can be
     * selected at a time.
     */
    CheckboxGroup PurgeFileMethod;

    Checkbox Purge;

    Checkbox PurgeStartup;

    Checkbox PurgeDaily;

    /**
     * Groups textOnly and UTF8DATA as radio buttons so that exactly one encoding choice is
     * selected.
     */
    CheckboxGroup flatFileMethod;

    Checkbox flatFile;

    Checkbox textOnly;

    Checkbox UTF8DATA;

    /**
     * Parent settings object; every initial value shown on this panel is read from its properties.
     */
    KYR_ETESettings p;

    /**
     * Constructor for the ServerStoreSettings object. Sets up the GUI's
     * components on the Store Settings panel of the Settings Dialog.
     */
    public KYR_ServerStoreSettings(KYR_ETESettings parent, String localeLanguage)
    {
        // Holds the ODBCOnly property, which decides whether the connection fields start enabled.
        String s;

        p = parent;

        setFont(new Font("Serif", Font.PLAIN, 12));

        // Save the language into the class environment.This language is the
        // language in which the GUI is currently being displayed.
        default_Language = localeLanguage;

        // Instantiate all the components with this classes' langauage values.
        JDBCOnly = new Checkbox(KYR_Resource.getString("KYRSO_WRITE_DATA_TO_DATABSE", default_Language));

        ODBCBridge = new Checkbox(KYR_Resource.getString("KYRSO_USE_ODBC", default_Language));

        JDBCDriver = new Label(KYR_Resource.getString("KYRSO_DRIVER_NAME", default_Language));

        // Created without text because its caption depends on the ODBCBridge property and is
        // filled in later.
        JDBCURL = new Label();

        JDBCURLName = new TextField(30);

        JDBCDriverName = new TextField(30);

        LoginLabel = new Label(KYR_Resource.getString("KYRSO_LOGIN_NAME", default_Language));

        LoginName = new TextField(30);

        PasswordLabel = new Label(KYR_Resource.getString("KYRSO_PASSWORD", default_Language));

        Password = new TextField(30);

        NumDayLabel = new Label(KYR_Resource.getString("KYRSO_DELETE_RECORDS_OLDER_THAN", default_Language));

        NumDayLabel1 = new Label(KYR_Resource.getString("KYRSO_DAYS", default_Language));

        PurgeFileMethod = new CheckboxGroup();

        flatFileMethod = new CheckboxGroup();

        // The stored PurgeDatabase value becomes the field's starting text, so a previously saved
        // day count reappears.
        NumDay = new KYR_IntegerTextField(p.getProperty("PurgeDatabase"), 10);

        //Add listeners to the JDBC Checkboxes and the day field.
        JDBCOnly.addItemListener(this);

        ODBCBridge.addItemListener(this);

        // Routes keys typed in NumDay back to integerField_KeyPress on this panel.
        SymKey symLister = new SymKey(this);

        NumDay.addKeyListener(symLister);

        // Now, set the values of the respective objects based on what was
        //  read in from the Properties file.
        // ***************************************************************

        boolean UTF8Data; //Whether UTF8 data should be written to
        // flat files or not.
        String TEXT_ONLY; //Whether text files should be created, and
        // they should be text only.

        TEXT_ONLY = p.getProperty("TextOnly", "Yes");

        String sUTF8Data;
        sUTF8Data = p.getProperty("UTF8Data", "No");

        // A missing UTF8Data property defaults to "No", so UTF-8 is off unless the value is Yes in
        // any letter case.
        if (sUTF8Data.equalsIgnoreCase("Yes"))
        {
            UTF8Data = true;
        } else
        {
            UTF8Data = false;
        }

        // Both branches build the same two radio buttons. They differ only in whether flatFile
        // starts ticked and the encoding choices start enabled. Example: with TextOnly "No" and
        // UTF8Data "Yes", UTF8DATA is shown selected but greyed out.
        if (TEXT_ONLY.equalsIgnoreCase("Yes"))
        {
            // Passing !UTF8Data here and UTF8Data for the next box guarantees exactly one of the
            // pair starts selected.
            textOnly = new Checkbox(KYR_Resource.getString("KYRSO_WRITE_DEFAULT_LOCALE_ENCODED", default_Language),
                    flatFileMethod, !UTF8Data);
            UTF8DATA = new Checkbox(KYR_Resource.getString("KYRSO_WRITE_UTF8_ENCODED_DATA", default_Language),
                    flatFileMethod, UTF8Data);
            flatFile = new Checkbox(KYR_Resource.getString("KYRSO_WRITE_DATA_TO_FLAT_FILES", default_Language));
            textOnly.addItemListener(this);
            UTF8DATA.addItemListener(this);
            flatFile.addItemListener(this);
            flatFile.setState(true);
            textOnly.setEnabled(true);
            UTF8DATA.setEnabled(true);
        } else
        {
            textOnly = new Checkbox(KYR_Resource.getString("KYRSO_WRITE_DEFAULT_LOCALE_ENCODED", default_Language),
                    flatFileMethod, !UTF8Data);
            UTF8DATA = new Checkbox(KYR_Resource.getString("KYRSO_WRITE_UTF8_ENCODED_DATA", default_Language),
                    flatFileMethod, UTF8Data);
            flatFile = new Checkbox(KYR_Resource.getString("KYRSO_WRITE_DATA_TO_FLAT_FILES", default_Language));
            textOnly.addItemListener(this);
            UTF8DATA.addItemListener(this);
            flatFile.addItemListener(this);
            flatFile.setState(false);
            textOnly.setEnabled(false);
            UTF8DATA.setEnabled(false);
        }
        // ****************************************************************

        boolean PurgeFile; //Whether to purge records at startup or daily.
        String PurgeData; //Whether to purge records or not.

        // Purge is matched with equals, so only an exact "Yes" ticks the box, while PurgeDataDaily
        // below accepts any letter case.
        PurgeData = p.getProperty("Purge", "No");

        String sPurgeFile;
        sPurgeFile = p.getProperty("PurgeDataDaily", "No");

        // PurgeDataDaily Yes selects PurgeDaily; any other value, including the default, selects
        // PurgeStartup.
        if (sPurgeFile.equalsIgnoreCase("Yes"))
        {
            PurgeFile = true;
        } else
        {
            PurgeFile = false;
        }

        if (PurgeData.equals("Yes"))
        {
            //If data is to be purged, then the Purge button must be checked
            //  based on the Properties file.
            Purge = new Checkbox(KYR_Resource.getString("KYRSO_PURGE", default_Language));
            PurgeStartup = new Checkbox(KYR_Resource.getString("KYRSO_PURGE_DATABASE_AT_STARTUP", default_Language),
                    PurgeFileMethod, !PurgeFile);
            PurgeDaily = new Checkbox(KYR_Resource.getString("KYRSO_PURGE_DATABASE_DAILY", default_Language),
                    PurgeFileMethod, PurgeFile);
            Purge.addItemListener(this);
            PurgeStartup.addItemListener(this);
            PurgeDaily.addItemListener(this);
            Purge.setState(true);
            PurgeStartup.setEnabled(true);
            PurgeDaily.setEnabled(true);
            NumDay.setEnabled(true);
        } else
        {
            //If database is not to be purged then the Purge button must be
            //  left unchecked.
            Purge = new Checkbox(KYR_Resource.getString("KYRSO_PURGE", default_Language));
            PurgeStartup = new Checkbox(KYR_Resource.getString("KYRSO_PURGE_DATABASE_AT_STARTUP", default_Language),
                    PurgeFileMethod, !PurgeFile);
            PurgeDaily = new Checkbox(KYR_Resource.getString("KYRSO_PURGE_DATABASE_DAILY", default_Language),
                    PurgeFileMethod, PurgeFile);
            Purge.addItemListener(this);
            PurgeStartup.addItemListener(this);
            PurgeDaily.addItemListener(this);
            Purge.setState(false);
            // With purging off, the day count and both schedule choices are greyed out together.
            NumDay.setEnabled(false);
            PurgeStartup.setEnabled(false);
            PurgeDaily.setEnabled(false);
        }

        //        Setup the strings in various JDBC TextFields from the
        // Properties file.

        JDBCURLName = new TextField(p.getProperty("ODBCDataSourceName", ""), 30);

        JDBCDriverName = new TextField(p.getProperty("JDBCDriverName", ""), 30);

        LoginName = new TextField(p.getProperty("LoginName"), 30);

        Password = new TextField(p.getProperty("Password"), 30);

        // This character will appear for every character of the password when
        // it is entered.
        Password.setEchoChar('*');

        // The ODBCBridge flag is applied to checkbox state only when ODBCOnly is exactly "Yes".
        // Otherwise the whole connection group starts disabled, whatever the bridge setting.
        s = p.getProperty("ODBCOnly", "No");

        String sBridge = p.getProperty("ODBCBridge", "No");

        if (s.equals("Yes"))
        {
            JDBCOnly.setState(true);
            JDBCURLName.setEnabled(true);
            LoginName.setEnabled(true);
            Password.setEnabled(true);

            // Bridge mode uses a data source name instead of a driver class, so the driver name
            // field is disabled and the URL caption changes to match.
            if (sBridge.equals("Yes"))
            {
                ODBCBridge.setState(true);
                JDBCDriver.setEnabled(false);
                JDBCDriverName.setEnabled(false);
                JDBCURL.setText("Data Source Name: ");
            } else
            {
                ODBCBridge.setState(false);
                JDBCDriver.setEnabled(true);
                JDBCDriverName.setEnabled(true);
                JDBCURL.setText("Database Connection: ");
            }
        } else
        {
            // The checkboxes and field values should remain frozen.
            JDBCOnly.setState(false);
            ODBCBridge.setEnabled(false);
            JDBCDriverName.setEnabled(false);
            JDBCURLName.setEnabled(false);
            LoginName.setEnabled(false);
            Password.setEnabled(false);
            ODBCBridge.setEnabled(false);
            JDBCDriverName.setEnabled(false);
        }

        // ******************************
        //
        // Now add all the necessary GUI components...
        //
        // ******************************
        GridBagLayout gbL = new GridBagLayout();
        // The outer layout stacks the three group panels vertically.
        setLayout(gbL);

        // One constraints object is reused for all three groups through the add helper, which
        // overwrites its position and size each time.
        GridBagConstraints gbC = new GridBagConstraints();
        gbC.weightx = 0.0;
        gbC.weighty = 0.0;

        // JDBC Settings

        GridBagLayout gbLJSettings = new GridBagLayout();
        // KYR_BorderPanel supplies the titled frame around the connection controls.
        Container cJSettings = new KYR_BorderPanel(KYR_Resource.getString("KYRSO_JDBC_SETTINGS", default_Language));
        cJSettings.setLayout(gbLJSettings);

        GridBagConstraints gbCJSettings = new GridBagConstraints();
        gbCJSettings.insets = new Insets(0, 0, 0, 0);

        // Within each group, checkboxes and fields sit in column 1 anchored WEST, and their
        // captions sit in column 0 anchored EAST, so each caption lines up against its field.
        gbCJSettings.anchor = GridBagConstraints.WEST;
        gbCJSettings.gridx = 1;
        gbCJSettings.gridy = 0;
        gbLJSettings.setConstraints(JDBCOnly, gbCJSettings);
        cJSettings.add(JDBCOnly);

        // JDBCDriver, JDBCDriverName, JDBCURL, JDBCURLName, LoginLabel,
        // LoginName, PasswordLabel, and Password

        gbCJSettings.gridx = 1;
        gbCJSettings.gridy = 1;
        gbLJSettings.setConstraints(ODBCBridge, gbCJSettings);
        cJSettings.add(ODBCBridge);

        gbCJSettings.anchor = GridBagConstraints.EAST;
        gbCJSettings.gridx = 0;
        gbCJSettings.gridy = 2;
        gbLJSettings.setConstraints(JDBCDriver, gbCJSettings);
        cJSettings.add(JDBCDriver);

        gbCJSettings.anchor = GridBagConstraints.WEST;
        gbCJSettings.gridx = 1;
        gbCJSettings.gridy = 2;
        gbLJSettings.setConstraints(JDBCDriverName, gbCJSettings);
        cJSettings.add(JDBCDriverName);

        gbCJSettings.anchor = GridBagConstraints.EAST;
        gbCJSettings.gridx = 0;
        gbCJSettings.gridy = 3;
        // The caption is set again here because the constructor's disabled branch never gives it
        // text; this way the label always shows a caption matching the bridge setting.
        if (sBridge.equals("Yes"))
            JDBCURL.setText("Data Source Name: ");
        else
            JDBCURL.setText("Database Connection: ");
        gbLJSettings.setConstraints(JDBCURL, gbCJSettings);
        cJSettings.add(JDBCURL);

        gbCJSettings.anchor = GridBagConstraints.WEST;
        gbCJSettings.gridx = 1;
        gbCJSettings.gridy = 3;
        gbLJSettings.setConstraints(JDBCURLName, gbCJSettings);
        cJSettings.add(JDBCURLName);

        gbCJSettings.anchor = GridBagConstraints.EAST;
        gbCJSettings.gridx = 0;
        gbCJSettings.gridy = 4;
        gbLJSettings.setConstraints(LoginLabel, gbCJSettings);
        cJSettings.add(LoginLabel);

        gbCJSettings.anchor = GridBagConstraints.WEST;
        gbCJSettings.gridx = 1;
        gbCJSettings.gridy = 4;
        gbLJSettings.setConstraints(LoginName, gbCJSettings);
        cJSettings.add(LoginName);

        gbCJSettings.anchor = GridBagConstraints.EAST;
        gbCJSettings.gridx = 0;
        gbCJSettings.gridy = 5;
        gbLJSettings.setConstraints(PasswordLabel, gbCJSettings);
        cJSettings.add(PasswordLabel);

        gbCJSettings.anchor = GridBagConstraints.WEST;
        gbCJSettings.gridx = 1;
        gbCJSettings.gridy = 5;
        gbLJSettings.setConstraints(Password, gbCJSettings);
        cJSettings.add(Password);

        gbC.fill = GridBagConstraints.BOTH;
        // A width of 0 equals GridBagConstraints.REMAINDER, so each group takes the rest of its
        // row. Rows 0, 16 and 18 then stack the groups in that order, and the empty rows between
        // them collapse.
        add(cJSettings, gbL, gbC, 0, 0, 0, 2);

        GridBagLayout gbLFile = new GridBagLayout();
        Container cFile = new KYR_BorderPanel(KYR_Resource.getString("KYRSO_FLAT_FILE_SETTINGS", default_Language));
        cFile.setLayout(gbLFile);

        GridBagConstraints gbCFile = new GridBagConstraints();
        gbCFile.insets = new Insets(0, 0, 0, 0);

        // flatFile sits alone in column 0 so that the two encoding choices under it appear
        // indented in column 1.
        gbCFile.gridx = 0;
        gbCFile.gridy = 0;
        gbLFile.setConstraints(flatFile, gbCFile);
        cFile.add(flatFile);

        gbCFile.gridx = 1;
        gbCFile.gridy = 1;
        gbLFile.setConstraints(textOnly, gbCFile);
        cFile.add(textOnly);

        gbCFile.gridx = 1;
        gbCFile.gridy = 2;
        gbLFile.setConstraints(UTF8DATA, gbCFile);
        cFile.add(UTF8DATA);

        gbC.fill = GridBagConstraints.BOTH;
        add(cFile, gbL, gbC, 0, 16, 0, 2);

        // Delete Record(s) Settings

        GridBagLayout gbLDelete = new GridBagLayout();
        Container cDelete = new KYR_BorderPanel(KYR_Resource.getString("KYRSO_DELETE_RECORD_SETTINGS", default_Language));

        cDelete.setLayout(gbLDelete);

        GridBagConstraints gbCDelete = new GridBagConstraints();
        gbCDelete.insets = new Insets(0, 0, 0, 0);

        // Now, setup the Database purging frame...

        gbCDelete.gridx = 1;
        gbCDelete.gridy = 0;
        gbLDelete.setConstraints(Purge, gbCDelete);
        cDelete.add(Purge);

        gbCDelete.gridx = 0;
        gbCDelete.gridy = 1;
        gbLDelete.setConstraints(PurgeStartup, gbCDelete);
        cDelete.add(PurgeStartup);

        gbCDelete.gridx = 1;
        gbCDelete.gridy = 1;
        gbLDelete.setConstraints(PurgeDaily, gbCDelete);
        cDelete.add(PurgeDaily);

        gbCDelete.anchor = GridBagConstraints.EAST;
        gbCDelete.gridx = 0;
        gbCDelete.gridy = 3;
        gbLDelete.setConstraints(NumDayLabel, gbCDelete);
        cDelete.add(NumDayLabel);

        gbCDelete.anchor = GridBagConstraints.WEST;
        gbCDelete.gridx = 1;
        gbCDelete.gridy = 3;
        gbLDelete.setConstraints(NumDay, gbCDelete);
        cDelete.add(NumDay);

        gbCDelete.gridx = 2;
        gbCDelete.gridy = 3;
        gbLDelete.setConstraints(NumDayLabel1, gbCDelete);
        cDelete.add(NumDayLabel1);

        gbC.fill = GridBagConstraints.BOTH;
        add(cDelete, gbL, gbC, 0, 18, 0, 2);
    }

    /**
     * Adds or constrains an object to a Panel using GridBagLayout. 
     */
    private void add(Component component, GridBagLayout gbL, GridBagConstraints gbC,
            int x, int y, int w, int h)
    {

        // GridBagLayout.setConstraints stores a copy of the constraints, so changing the shared
        // gbC on a later call does not move components placed earlier.
        gbC.gridx = x;
        gbC.gridy = y;
        gbC.gridwidth = w;
        gbC.gridheight = h;
        gbL.setConstraints(component, gbC);
        // This resolves to Container.add(Component), not to this helper, so there is no recursion.
        add(component);
    }

    /**
     * The KeyPress Listener for the integer TextField in which the user must type
     * the number of days of records to keep in the database. Numbers with a
     * leading 0 are not allowed.
     */
    public void integerField_KeyPress(KeyEvent e)
    {
        char typedKey;

        // keyTyped delivers the character itself, which is examined before the field inserts it.
        typedKey = (char) (e.getKeyChar());
        // Non-digit keys are not consumed by this handler and pass on to the field unchanged.
        if (Character.isDigit(typedKey) != true)
        {
            // Nothing to do for non-digits.
        } else if ((Character.getNumericValue(typedKey) == 0)
                && (NumDay.getCaretPosition() == 0))
        {
            // If the caret is at 0 and they type 0, ignore it. Only
            // 1-9 allowed at
            // this point.
            NumDay.setCaretPosition(0);
            // Consuming the event stops the zero from being inserted. For example, typing 0 into
            // an empty field, or at the front of "5", is dropped, but typing 0 after the 5 gives
            // "50".
            e.consume();
        } else
        {
            // Or else add the character to the position where the caret is.
        }
    }

    /**
     * Implementing the Item Listener interface which monitors and handles changes
     * in the checkboxes.
     */
    public void itemStateChanged(ItemEvent itemEvent)
    {
        //Take care of the JDBCOnly checkbox's name change in settings.
        if ((((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_WRITE_DATA_TO_DATABSE", default_Language))) &&
                (itemEvent.getStateChange() == ItemEvent.SELECTED))
        {
            // If ODBCOnly is selected then all the fields
            // which need to be enabled
            ODBCBridge.setEnabled(true);
            // Each branch identifies the source by comparing the event item, which for an AWT
            // Checkbox is its label, with the resource string used to create that label. The first
            // chain covers JDBCOnly, ODBCBridge, flatFile and Purge, so at most one of those
            // branches runs per event.
            JDBCDriverName.setEnabled(true);
            JDBCURLName.setEnabled(true);
            LoginName.setEnabled(true);
            Password.setEnabled(true);
        } else if ((((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_WRITE_DATA_TO_DATABSE", default_Language))) &&
                (itemEvent.getStateChange() == ItemEvent.DESELECTED))
        {
            // If ODBCOnly is deselected then all fields have to be disabled.
            ODBCBridge.setEnabled(false);
            JDBCDriverName.setEnabled(false);
            JDBCURLName.setEnabled(false);
            LoginName.setEnabled(false);
            Password.setEnabled(false);
        } else if (((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_USE_ODBC", default_Language))
                && (itemEvent.getStateChange() == ItemEvent.SELECTED))
        {
            // Bridge mode disables the driver name and replaces the URL caption with the localized
            // data source text.
            JDBCDriver.setEnabled(false);
            JDBCDriverName.setEnabled(false);
            JDBCURL.setText(KYR_Resource.getString("KYRSO_DATA_SOURCE_NAME", default_Language));
        } else if (((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_USE_ODBC", default_Language))
                && (itemEvent.getStateChange() == ItemEvent.DESELECTED))
        {
            // The JDBC driver fields have to be enabled.
            JDBCDriver.setEnabled(true);
            JDBCDriverName.setEnabled(true);
            // Leaving bridge mode re-enables the driver name and switches the caption back to the
            // connection text.
            JDBCURL.setText(KYR_Resource.getString("KYRSO_DATABASE_CONNECTION", default_Language));
        } else if (((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_WRITE_DATA_TO_FLAT_FILES", default_Language))
                && (itemEvent.getStateChange() == ItemEvent.SELECTED))
        {
            // Re-asserts the box's state and enables both encoding choices; deselecting below
            // disables them but keeps whichever one is selected.
            flatFile.setState(true);
            textOnly.setEnabled(true);
            UTF8DATA.setEnabled(true);
        } else if (((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_WRITE_DATA_TO_FLAT_FILES", default_Language))
                && (itemEvent.getStateChange() == ItemEvent.DESELECTED))
        {
            flatFile.setState(false);
            textOnly.setEnabled(false);
            UTF8DATA.setEnabled(false);
        }
        // Manipulate the purge checkboxes.
        else if (((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_PURGE", default_Language))
                && (itemEvent.getStateChange() == ItemEvent.SELECTED))
        {
            // Turning purging on enables the day count and both schedule choices together.
            Purge.setState(true);
            NumDay.setEnabled(true);
            PurgeStartup.setEnabled(true);
            PurgeDaily.setEnabled(true);
        } else if (((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_PURGE", default_Language))
                && (itemEvent.getStateChange() == ItemEvent.DESELECTED))
        {
            Purge.setState(false);
            NumDay.setEnabled(false);
            PurgeStartup.setEnabled(false);
            PurgeDaily.setEnabled(false);
        }
        // This separate chain handles the schedule radio buttons and runs after the chain above.
        // Selecting either schedule enables the day count.
        if ((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_PURGE_DATABASE_AT_STARTUP", default_Language)
                && (itemEvent.getStateChange() == ItemEvent.SELECTED))
        {
            NumDay.setEnabled(true);
        } else if ((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_PURGE_DATABASE_AT_STARTUP", default_Language)
                && (itemEvent.getStateChange() == ItemEvent.DESELECTED))
        {
            NumDay.setEnabled(false);
        } else if ((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_PURGE_DATABASE_DAILY", default_Language)
                && (itemEvent.getStateChange() == ItemEvent.SELECTED))
        {
            NumDay.setEnabled(true);
        } else if ((String) itemEvent.getItem() == KYR_Resource.getString("KYRSO_PURGE_DATABASE_DAILY", default_Language)
                && (itemEvent.getStateChange() == ItemEvent.DESELECTED))
        {
            NumDay.setEnabled(false);
        }
    }

    /**
     * Nullify all the components on the Settings dialog.
     */
    public void nullifyObjects()
    {
        // Every handler on this panel dereferences these fields, so after this call neither the
        // listeners nor the panel may be used again.
        default_Language = null;
        JDBCOnly = null;
        ODBCBridge = null;
        JDBCDriver = null;
        JDBCURL = null;
        JDBCURLName = null;
        JDBCDriverName = null;
        LoginLabel = null;
        LoginName = null;
        PasswordLabel = null;
        Password = null;
        NumDayLabel = null;
        NumDayLabel1 = null;
        NumDay = null;
        PurgeFileMethod = null;
        Purge = null;
        PurgeStartup = null;
        PurgeDaily = null;
        textOnly = null;
        UTF8DATA = null;
        flatFileMethod = null;
        flatFile = null;
    }

    /**
     * In this case, the ability to monitor and handle keystrokes for text fields
     * is needed.
     */
    static class SymKey extends KeyAdapter
    {
        /**
         * Panel whose NumDay field this adapter watches and whose handler it calls.
         */
        private final KYR_ServerStoreSettings owner;

        SymKey(KYR_ServerStoreSettings owner)
        {
            this.owner = owner;
        }

        /**
         * Only keys typed into NumDay are forwarded. Events from any other source are ignored,
         * because this adapter is registered on NumDay alone.
         */
        public void keyTyped(KeyEvent e)
        {
            Object object = e.getSource();
            {
                if (object == owner.NumDay)
                {
                    owner.integerField_KeyPress(e);
                }
            }
        }
    }
}
