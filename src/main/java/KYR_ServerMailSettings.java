/*
 * Builds an AWT panel for editing mail settings, with a bordered send section stacked above a
 * bordered receive section. The constructor reads each starting value from the KYR_ETESettings
 * object passed in and localized label text from KYR_Resource, then lays both sections out with
 * GridBagLayout. The two enable methods grey out one group of inputs each. nullifyObjects drops
 * every field reference, so no enable call may follow it.
 */
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class KYR_ServerMailSettings extends Panel {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ServerMailSettings.java,v 1.3 2004/12/18 02:30:01 devuser Exp $";
    public static String MAINT = "@(#) 132399";
    /**
     * Language key passed to every KYR_Resource.getString lookup in the constructor.
     */
    private String default_Language;

    /**
     * Source of all initial field and checkbox values; it is read only in the constructor.
     */
    KYR_ETESettings settings = null;
    Checkbox universalReceiver;
    Checkbox checkMail;
    TextField port;
    Label portLabel;
    Label Server;
    TextField ServerName;
    Label MailAccountLabel;
    TextField MailAccount;
    Label MailPassLabel;
    TextField MailPassWord;
    Label CheckLabel;
    TextField MailFrequency;
    TextField Sendport;
    Label SendportLabel;
    Label SendServer;
    TextField SendServerName;
    Label SendMailAccountLabel;
    TextField SendMailAccount;
    Label SendMailRetryLabel;
    TextField SendMailRetry;
    Label SendMailTimeoutLabel;
    TextField SendMailTimeout;
    Label MailSizeLabel;
    TextField MailSize;
    Label dataServerLabel;
    TextField dataServer;
    Checkbox encrypt;
    Label MailFromLabel;
    TextField MailFrom;

    public KYR_ServerMailSettings(KYR_ETESettings set, String languageAttr) {
	settings = set;
	default_Language = languageAttr;

	////////////////////General SERVER Detail Setting///////////////////////////////////
	universalReceiver = new Checkbox(KYR_Resource.getString("KYRSR_ACCEPT_ALL_MAIL",default_Language));
	checkMail = new Checkbox(KYR_Resource.getString("KYRSR_CHECK_MAIL_AT_STARTUP",default_Language));
	portLabel = new Label(KYR_Resource.getString("KYRSR_MAIL_PORT_NUMBER_POP3",default_Language));
	Server = new Label(KYR_Resource.getString("KYRSR_MAIL_SERVER_ADDRESS",default_Language));
	ServerName = new TextField(30);
	MailAccountLabel = new Label(KYR_Resource.getString("KYRSR_EMAIL_ACCOUNT",default_Language));
	MailAccount = new TextField(30);
	MailPassLabel = new Label(KYR_Resource.getString("KYRSR_PASSWORD",default_Language));
	MailPassWord = new TextField(30);
	CheckLabel = new Label(KYR_Resource.getString("KYRSR_MAIL_CHECKING_FREQUENCY",default_Language));
	MailFrequency = new TextField(20);
	SendportLabel = new Label(KYR_Resource.getString("KYRSR_MAIL_PORT_NUMBER_SMTP",default_Language));
	SendServer = new Label(KYR_Resource.getString("KYRSR_MAIL_SERVER_ADDRESS",default_Language));
	SendServerName = new TextField(30);
	SendMailAccountLabel = new Label(KYR_Resource.getString("KYRSR_EMAIL_ACCOUNT",default_Language));
	SendMailAccount = new TextField(30);
	SendMailRetryLabel = new Label(KYR_Resource.getString("KYRSR_RETRY_NUMBER",default_Language));
	SendMailRetry = new TextField(20);
	SendMailTimeoutLabel = new Label(KYR_Resource.getString("KYRSR_TIMEOUT",default_Language));
	SendMailTimeout = new TextField(20);
	MailSizeLabel = new Label(KYR_Resource.getString("KYRSR_EMAIL_MESSEGE_SIZE",default_Language));
	MailSize = new TextField(20);
	MailFromLabel = new Label(KYR_Resource.getString("KYRCL_MAIL_FROM",default_Language));
	// MailFrom is the only text field given a fallback for a missing property; the other
	// text-field getProperty calls pass none.
	MailFrom = new TextField(settings.getProperty("SendMailFrom","ART"),20);
	dataServerLabel = new Label(KYR_Resource.getString("KYRSR_MANAGER_SERVER_HOSTNAME",default_Language));
	dataServer = new TextField(30);
	encrypt = new Checkbox(KYR_Resource.getString("KYRSR_SEND_SCRAMBLE_DATA",default_Language));

	// Each send-side field is rebuilt here with its stored value. The new instance replaces the
	// blank one made above, and only these replacements are laid out and toggled by
	// setSendEnabled.
	Sendport = new TextField(settings.getProperty("SendMailPort"),20);
	SendServerName = new TextField(settings.getProperty("SendMailServerAddress"),30);
	SendMailAccount = new TextField(settings.getProperty("SendMailAccount"),30);
	SendMailRetry = new TextField(settings.getProperty("SendMailRetry"),20);
	SendMailTimeout = new TextField(settings.getProperty("SendMailTimeout"),20);
	MailSize = new TextField(settings.getProperty("MailSize"),20);
	dataServer = new TextField(settings.getProperty("MailDataServer"),30);

	// Only the exact, case-sensitive string Yes ticks a box. A missing MailEncryptedData counts as
	// Yes, so encrypt starts ticked. A missing UniversalMailReceiver or CheckMailatStartup, or a
	// stored value such as yes, leaves its box clear.
	if((settings.getProperty("MailEncryptedData","Yes")).equals("Yes"))
	    encrypt.setState(true);
	if((settings.getProperty("UniversalMailReceiver","No")).equals("Yes"))
	    universalReceiver.setState(true);
	if((settings.getProperty("CheckMailatStartup","No")).equals("Yes"))
	    checkMail.setState(true);

	// The receive-side fields are likewise rebuilt from stored values, replacing the blank ones
	// made earlier; port is created only here.
	ServerName = new TextField(settings.getProperty("MailServerAddress"), 30);
	port = new TextField(settings.getProperty("MailPort"),20);
	MailAccount = new TextField(settings.getProperty("MailAccount"),30);
	MailPassWord = new TextField(settings.getProperty("MailPassWord"),30);
	// Typed characters display as '*', while getText still returns the real text.
	MailPassWord.setEchoChar('*');
	MailFrequency = new TextField(settings.getProperty("CheckMailFrequency"),20);
	// Child components with no font of their own inherit this one.
	setFont(new Font("Serif", Font.PLAIN, 12));
    	GridBagLayout gbl = new GridBagLayout();
	setLayout(gbl);
	GridBagConstraints gc = new GridBagConstraints();
	// With zero weights, extra window space goes to neither section, so the pair keeps its
	// preferred size and stays centred.
	gc.weightx = 0.0;
	gc.weighty = 0.0;

	////////////////////Send Mail Settings Setting///////////////////////////////////
	GridBagLayout gbl3 = new GridBagLayout();
	Container p4 = new KYR_BorderPanel(KYR_Resource.getString("KYRSR_SEND_MAIL_SETTINGS",default_Language));
	p4.setLayout(gbl3);

	// c11 is reused for every send row. setConstraints stores a copy, so changing c11 for the next
	// component leaves earlier ones where they were placed. Labels sit in column 0 anchored EAST
	// and fields in column 1 anchored WEST, so each label lines up against its field.
	GridBagConstraints c11 = new GridBagConstraints();
	c11.insets = new Insets( 0, 0, 0, 0 );
	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 0;
	gbl3.setConstraints(dataServerLabel, c11);
	p4.add(dataServerLabel);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 0;
	gbl3.setConstraints(dataServer, c11);
	p4.add(dataServer);

	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 1;
	gbl3.setConstraints(SendServer, c11);
	p4.add(SendServer);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 1;
	gbl3.setConstraints(SendServerName, c11);
	p4.add(SendServerName);

	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 2;
	gbl3.setConstraints(SendportLabel, c11);
	p4.add(SendportLabel);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 2;
	gbl3.setConstraints(Sendport, c11);
	p4.add(Sendport);

	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 3;
	gbl3.setConstraints(SendMailAccountLabel, c11);
	p4.add(SendMailAccountLabel);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 3;
	gbl3.setConstraints(SendMailAccount, c11);
	p4.add(SendMailAccount);

	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 4;
	gbl3.setConstraints(MailFromLabel, c11);
	p4.add(MailFromLabel);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 4;
	gbl3.setConstraints(MailFrom, c11);
	p4.add(MailFrom);

	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 5;
	gbl3.setConstraints(SendMailRetryLabel, c11);
	p4.add(SendMailRetryLabel);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 5;
	gbl3.setConstraints(SendMailRetry, c11);
	p4.add(SendMailRetry);

	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 6;
	gbl3.setConstraints(SendMailTimeoutLabel, c11);
	p4.add(SendMailTimeoutLabel);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 6;
	gbl3.setConstraints(SendMailTimeout, c11);
	p4.add(SendMailTimeout);

	c11.anchor = GridBagConstraints.EAST;
	c11.gridx = 0;
	c11.gridy = 7;
	gbl3.setConstraints(MailSizeLabel, c11);
	p4.add(MailSizeLabel);

	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 7;
	gbl3.setConstraints(MailSize, c11);
	p4.add(MailSize);

	// The encrypt checkbox has no label and sits under the fields in column 1, row 8.
	c11.anchor = GridBagConstraints.WEST;
	c11.gridx = 1;
	c11.gridy = 8;
	gbl3.setConstraints(encrypt, c11);
	p4.add(encrypt);

	// fill BOTH stretches p4 across its outer cell, so both sections share the wider one's width.
	gc.fill = gc.BOTH;
	// p4 takes outer cell (0,0), two rows high; a gridwidth of 0 is GridBagConstraints.REMAINDER,
	// which ends the row.
	add(p4, gbl, gc, 0, 0, 0, 2);

	////////////////////Receive Mail Settings Setting///////////////////////////////////
	GridBagLayout gbl2 = new GridBagLayout();
	Container p3 = new KYR_BorderPanel(KYR_Resource.getString("KYRSR_RECEIVE_MAIL_SETTINGS",default_Language));
	p3.setLayout(gbl2);

	// Same label and field pattern as the send panel, in rows 0 to 6. The two checkboxes go in
	// column 1 below the fields and keep the WEST anchor left from the row above.
	GridBagConstraints c = new GridBagConstraints();
	c.insets = new Insets( 0, 0, 0, 0 );
	c.anchor = GridBagConstraints.EAST;
	c.gridx = 0;
	c.gridy = 0;
	gbl2.setConstraints(Server, c);
	p3.add(Server);

	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 0;
	gbl2.setConstraints(ServerName, c);
	p3.add(ServerName);

	c.anchor = GridBagConstraints.EAST;
	c.gridx = 0;
	c.gridy = 1;
	gbl2.setConstraints(portLabel, c);
	p3.add(portLabel);

	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 1;
	gbl2.setConstraints(port, c);
	p3.add(port);

	c.anchor = GridBagConstraints.EAST;
	c.gridx = 0;
	c.gridy = 2;
	gbl2.setConstraints(MailAccountLabel, c);
	p3.add(MailAccountLabel);

	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 2;
	gbl2.setConstraints(MailAccount, c);
	p3.add(MailAccount);

	c.anchor = GridBagConstraints.EAST;
	c.gridx = 0;
	c.gridy = 3;
	gbl2.setConstraints(MailPassLabel, c);
	p3.add(MailPassLabel);

	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 3;
	gbl2.setConstraints(MailPassWord, c);
	p3.add(MailPassWord);

	c.anchor = GridBagConstraints.EAST;
	c.gridx = 0;
	c.gridy = 4;
	gbl2.setConstraints(CheckLabel, c);
	p3.add(CheckLabel);

	c.anchor = GridBagConstraints.WEST;
	c.gridx = 1;
	c.gridy = 4;
	gbl2.setConstraints(MailFrequency, c);
	p3.add(MailFrequency);

	c.gridx = 1;
	c.gridy = 5;
	gbl2.setConstraints(checkMail, c);
	p3.add(checkMail);

	c.gridx = 1;
	c.gridy = 6;
	gbl2.setConstraints(universalReceiver, c);
	p3.add(universalReceiver);

	gc.fill = gc.BOTH;
	// Row 16 only needs to lie below p4's rows 0 and 1. GridBagLayout gives empty rows no height,
	// so p3 sits directly beneath p4; fill BOTH carries over from above.
	add(p3, gbl, gc, 0, 16, 0, 2);
    }
    /**
     * Overwrites position and span on the shared gc for each call, while fill and weights already
     * set on gc carry into every placement.
     */
    private void add(Component c, GridBagLayout gbl, GridBagConstraints gc, int gx, int gy, int gw, int gh) {
	gc.gridx = gx;
	gc.gridy = gy;
	gc.gridwidth = gw;
	gc.gridheight = gh;
	gbl.setConstraints(c, gc);
	add(c);
    }

    /**
     * Components stay in the panel after this call. setReceiveEnabled or setSendEnabled would
     * throw NullPointerException if called afterwards.
     */
    public void nullifyObjects() {
	default_Language = null;
	settings = null;
	universalReceiver = null;
	checkMail = null;
	port = null;
	portLabel = null;
	Server = null;
	ServerName = null;
	MailAccountLabel = null;
	MailAccount = null;
	MailPassLabel = null;
	MailPassWord = null;
	CheckLabel = null;
	MailFrequency = null;
	Sendport = null;
	SendportLabel = null;
	SendServer = null;
	SendServerName = null;
	SendMailAccountLabel = null;
	SendMailAccount = null;
	SendMailRetryLabel = null;
	SendMailRetry = null;
	SendMailTimeoutLabel = null;
	SendMailTimeout = null;
	MailSizeLabel = null;
	MailSize = null;
	dataServerLabel = null;
	dataServer = null;
	encrypt = null;
	MailFrom = null;
	MailFromLabel = null;
    }

    /**
     * Enabler function.  Shuts of relevant fields depending on input.
     */
    public void setReceiveEnabled(boolean en) {
	// Toggles only the receive inputs; the receive labels keep their state.
	universalReceiver.setEnabled(en);
	checkMail.setEnabled(en);
	port.setEnabled(en);
	ServerName.setEnabled(en);
	MailAccount.setEnabled(en);
	MailPassWord.setEnabled(en);
	MailFrequency.setEnabled(en);
    }
    /**
     * Another Enabler function.
     */
    public void setSendEnabled(boolean en) {
	// Covers every send-side input, dataServer and MailFrom included, and leaves the labels
	// untouched.
	Sendport.setEnabled(en);
	SendServerName.setEnabled(en);
	SendMailAccount.setEnabled(en);
	SendMailRetry.setEnabled(en);
	SendMailTimeout.setEnabled(en);
	MailSize.setEnabled(en);
	encrypt.setEnabled(en);
	dataServer.setEnabled(en);
	MailFrom.setEnabled(en);
    }
}
