/*
 * Builds an AWT panel for editing a client's mail settings. The constructor reads each current
 * value from the KYR_ETESettings passed in and puts it into a text field or the encryption
 * checkbox. It then lays out the localized labels and fields in a titled, bordered sub-panel using
 * GridBagLayout. The class never writes values back to the settings object; the edited values stay
 * in the package-private fields. setEnabled toggles only the editable controls, and nullifyObjects
 * drops every reference, after which setEnabled can no longer be called.
 */
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.io.File;

class KYR_ClientMailSettings extends Panel {

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ClientMailSettings.java,v 1.3 2004/12/18 02:30:04 devuser Exp $";
    public static String MAINT = "@(#) 132399";

    /**
     * Language code passed to KYR_Resource.getString for every label and for the sub-panel title;
     * it is only read during construction.
     */
    private String default_Language;

     // Labels

    private Label portLabel;
    private Label Server;
    private Label MailAccountLabel;
    private Label MailRetryLabel;
    private Label MailTimeoutLabel;
    private Label MailFromLabel;
    private Image mImage;
    private Label MailSizeLabel;
    private Label dataServerLabel;

    private KYR_ETESettings settings;
    private KYR_ImageLabel mImageLabel;

     // Data elements
    TextField dataServer;
    /**
     * These text fields and the checkbox below have package access, so classes in the same package
     * can read and change them directly; each starts from the matching property of the settings
     * object.
     */
    TextField port;
    TextField ServerName;
    TextField MailAccount;
    TextField MailRetry;
    TextField MailTimeout;
    TextField MailSize;
    TextField MailFrom;

     // Check Boxes
    Checkbox encrypt;

    /**
     * Everything is built in one pass: labels from resource keys, fields from settings properties,
     * then the grid. sets must not be null, because every field reads from it.
     */
    public KYR_ClientMailSettings(KYR_ETESettings sets, String lang) {
        settings = sets;
        default_Language = lang;

         // Labels
        portLabel = new Label(KYR_Resource.getString("KYRCL_MAIL_PORT_LABEL",
                default_Language));
        Label serverAddressLabel = new Label(KYR_Resource.getString(
                "KYRCL_MAIL_SERVER_ADDRESS", default_Language));
        Label accountLabel = new Label(KYR_Resource.getString(
                "KYRCL_EMAIL_ACCOUNT_LABEL", default_Language));
        Label retryLabel = new Label(KYR_Resource.getString(
                "KYRCL_MAIL_RETRY_LABEL", default_Language));
        Label timeoutLabel = new Label(KYR_Resource.getString(
                "KYRCL_MAIL_TIMEOUT_LABEL", default_Language));
        Label sizeLabel = new Label(KYR_Resource.getString(
                "KYRCL_EMAIL_SIZE_LABEL", default_Language));
        Label dataLabel = new Label(KYR_Resource.getString(
                "KYRCL_DATA_SERVER_LABEL", default_Language));
        Label fromLabel = new Label(KYR_Resource.getString("KYRCL_MAIL_FROM",
                default_Language));
        Label encryptLabel = new Label(KYR_Resource.getString(
                "KYRCL_ENCRYPT_CHECKBOX_LABEL", default_Language));

         // Checkbox
        encrypt = new Checkbox();

        mImage = getToolkit().getImage(new StringBuffer("resources").append(
                File.separator).append("getnew_cl.gif").toString());

        setFont(new Font("Serif", Font.PLAIN, 12));

         // Data elements
        ServerName = new TextField(sets.getProperty("MailServerAddress"), 30);
        port = new TextField(sets.getProperty("MailPort"), 5);
        MailAccount = new TextField(sets.getProperty("MailAccount"), 30);
        MailRetry = new TextField(sets.getProperty("MailRetry"), 5);
        MailTimeout = new TextField(sets.getProperty("MailTimeout"), 5);
        MailSize = new TextField(sets.getProperty("MailSize"), 5);
        dataServer = new TextField(sets.getProperty("MailDataServer"), 30);
        // MailFrom is the only field given a fallback value, ART, for when the property is absent.
        MailFrom = new TextField(sets.getProperty("MailFrom", "ART"), 30);

        // The comparison is exact and case-sensitive, so only the stored text Yes checks the box;
        // YES, yes or the fallback NO all leave it unchecked.
        if (sets.getProperty("MailEncryptedData", "NO").equals("Yes")) {
            encrypt.setState(true);
         }

        // The outer panel gets its own GridBagLayout with zero weights; it holds just the bordered
        // sub-panel, which the add helper places at the end.
        GridBagLayout gridRoot = new GridBagLayout();
        setLayout(gridRoot);
        GridBagConstraints constraints1 = new GridBagConstraints();
        constraints1.weightx = 0.0D;
        constraints1.weighty = 0.0D;

        GridBagLayout gridClient = new GridBagLayout();

        // All controls go into this titled KYR_BorderPanel, not onto the outer panel, and each is
        // positioned through gridClient.
        Container dataMgrPanel = new KYR_BorderPanel(KYR_Resource.
                getString("KYRCL_CLIENT_EMAIL_PANEL", default_Language));
        dataMgrPanel.setLayout(gridClient);
        // One constraints object is reused for every control. This works because
        // GridBagLayout.setConstraints stores a copy, so changing the object later does not move
        // components already placed. Each control inherits whatever the previous block left set,
        // so every block must reset anchor, gridx, gridy and gridwidth.
        GridBagConstraints gridMgr = new GridBagConstraints();
        // Each cell gets 10 pixels above and 1 to the right, and weights of 1.0 let rows and
        // columns share extra space instead of bunching in the centre.
        gridMgr.insets = new Insets(10, 0, 0, 1);
        gridMgr.weightx = 1.0;
        gridMgr.weighty = 1.0;
        gridMgr.anchor = GridBagConstraints.EAST;

        // Each row pairs a label in column 0, anchored EAST against its field, with a field
        // starting in column 1, anchored WEST and spanning two columns; rows 0 to 3 hold data
        // server, account, server address and From.
        gridMgr.gridx = 0;
        gridMgr.gridy = 0;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(dataLabel, gridMgr);
        dataMgrPanel.add(dataLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 1;
        gridMgr.gridy = 0;
        gridMgr.gridwidth = 2;
        gridClient.setConstraints(dataServer, gridMgr);
        dataMgrPanel.add(dataServer);

        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 0;
        gridMgr.gridy = 1;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(accountLabel, gridMgr);
        dataMgrPanel.add(accountLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 1;
        gridMgr.gridy = 1;
        gridMgr.gridwidth = 2;
        gridClient.setConstraints(MailAccount, gridMgr);
        dataMgrPanel.add(MailAccount);

        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 0;
        gridMgr.gridy = 2;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(serverAddressLabel, gridMgr);
        dataMgrPanel.add(serverAddressLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 1;
        gridMgr.gridy = 2;
        gridMgr.gridwidth = 2;
        gridClient.setConstraints(ServerName, gridMgr);
        dataMgrPanel.add(ServerName);

        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 0;
        gridMgr.gridy = 3;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(fromLabel, gridMgr);
        dataMgrPanel.add(fromLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 1;
        gridMgr.gridy = 3;
        gridMgr.gridwidth = 2;
        gridClient.setConstraints(MailFrom, gridMgr);
        dataMgrPanel.add(MailFrom);

        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 0;
        gridMgr.gridy = 4;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(portLabel, gridMgr);
        dataMgrPanel.add(portLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 1;
        gridMgr.gridy = 4;
        // Port spans only one column so that the timeout label can take column 2 of the same row
        // 4.
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(port, gridMgr);
        dataMgrPanel.add(port);

        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 0;
        gridMgr.gridy = 5;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(retryLabel, gridMgr);
        dataMgrPanel.add(retryLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 1;
        gridMgr.gridy = 5;
        gridMgr.gridwidth = 2;
        gridClient.setConstraints(MailRetry, gridMgr);
        dataMgrPanel.add(MailRetry);

        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 2;
        gridMgr.gridy = 4;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(timeoutLabel, gridMgr);
        dataMgrPanel.add(timeoutLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 3;
        gridMgr.gridy = 4;
        // A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the timeout field runs to the
        // end of row 4; the size field below does the same on row 5.
        gridMgr.gridwidth = 0;
        gridClient.setConstraints(MailTimeout, gridMgr);
        dataMgrPanel.add(MailTimeout);

        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 2;
        gridMgr.gridy = 5;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(sizeLabel, gridMgr);
        dataMgrPanel.add(sizeLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 3;
        gridMgr.gridy = 5;
        gridMgr.gridwidth = 0;
        gridClient.setConstraints(MailSize, gridMgr);
        dataMgrPanel.add(MailSize);

        // The encryption checkbox and its label take the last row, 6.
        gridMgr.anchor = GridBagConstraints.EAST;
        gridMgr.gridx = 0;
        gridMgr.gridy = 6;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(encryptLabel, gridMgr);
        dataMgrPanel.add(encryptLabel);
        gridMgr.anchor = GridBagConstraints.WEST;
        gridMgr.gridx = 1;
        gridMgr.gridy = 6;
        gridMgr.gridwidth = 1;
        gridClient.setConstraints(encrypt, gridMgr);
        dataMgrPanel.add(encrypt);

        // fill BOTH lets the bordered panel grow to its whole cell; the helper puts it at column
        // 0, row 16, width 0 (REMAINDER, the rest of the row) and height 2.
        constraints1.fill = GridBagConstraints.BOTH;
        add(dataMgrPanel, gridRoot, constraints1, 0, 16, 0, 2);
    } // KYR_ClientMailSettings

    /**
     * Overwrites the four grid fields of the shared constraints, registers a copy for the
     * component with gridRoot, then adds the component to this panel, whose layout is gridRoot.
     */
    private void add(Component component, GridBagLayout gridRoot,
            GridBagConstraints constraints1, int col, int row, int width, int height) {

        constraints1.gridx = col;
        constraints1.gridy = row;
        constraints1.gridwidth = width;
        constraints1.gridheight = height;
        gridRoot.setConstraints(component, constraints1);
        add(component);
    }

     // nullifyObjects
    public void nullifyObjects() {

        // Clears every field, including the controls, without removing them from the panel. After
        // this, setEnabled would throw NullPointerException, so this must be the last call on the
        // panel.
        default_Language = null;
        portLabel = null;
        Server = null;
        MailAccountLabel = null;
        MailRetryLabel = null;
        MailTimeoutLabel = null;
        mImage = null;
        MailSizeLabel = null;
        dataServerLabel = null;
        settings = null;
        mImageLabel = null;

        dataServer = null;
        port = null;
        ServerName = null;
        MailAccount = null;
        MailRetry = null;
        MailTimeout = null;
        MailSize = null;
        encrypt = null;
        MailFrom = null;
        MailFromLabel = null;
    } // nullifyObjects

    /** *************************************************************************
     * setEnabled
     * **************************************************************************
     */
    public void setEnabled(boolean set) {
        // Overrides Component.setEnabled without calling super, so the panel and its labels keep
        // their state and only the eight text fields and the checkbox change.
        ServerName.setEnabled(set);
        port.setEnabled(set);
        MailAccount.setEnabled(set);
        MailRetry.setEnabled(set);
        MailTimeout.setEnabled(set);
        encrypt.setEnabled(set);
        dataServer.setEnabled(set);
        MailSize.setEnabled(set);
        MailFrom.setEnabled(set);

    } // setEnabled

} // KYR_ClientMailSettings
