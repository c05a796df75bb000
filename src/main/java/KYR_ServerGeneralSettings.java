/*
 * Builds the general page of a server settings dialog as an AWT panel: it reads stored values from
 * the settings object into checkboxes, a send-time list and two text fields, then lays them out in
 * five bordered groups. The parent dialog owns three sibling pages (Msettings, FTsettings, s2s)
 * whose receive and send sides are switched on or off from here, first in the constructor from
 * stored values and later in itemStateChanged as the user clicks. Refresh rebuilds the send-time
 * list; its contents depend on whether the FTP send method is checked. nullifyObjects clears every
 * reference and must come last.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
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

class KYR_ServerGeneralSettings extends Panel
   implements ItemListener
{
   public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_ServerGeneralSettings.java,v 1.3 2004/12/18 02:30:02 devuser Exp $";
   public static String MAINT = "@(#) 132399";

    /**
     * Language passed to every KYR_Resource lookup; event dispatch below compares against the same
     * lookups, so it must not change after construction.
     */
    private String default_Language = null;
    Checkbox viaMail;
    Checkbox viaSocket;
    Checkbox viaFT;
    Checkbox send2Server;
    Choice sendTime;
    /**
     * Radio group that makes the four fVia* checkboxes mutually exclusive; all four start
     * unchecked, so when no First* setting is "Yes" none is selected.
     */
    CheckboxGroup sendDataMethod;
    Checkbox fViaMail;
    Checkbox fViaTCPIP;
    Checkbox fViaTCPMail;
    Checkbox fViaFTPDD;
    Checkbox sendDetail;
    Checkbox sendTrans;
    Checkbox sendRoma;
    Checkbox sendApp;
    Checkbox sendExcept;
    Checkbox logMsg;
    Checkbox resetLogFile;
    Checkbox oma;
    TextField omaPort;
    Checkbox logPurge;
    TextField logPurgeSize;

    private Label ReceiveDataMethod;
    private Label sendTimeLabel;
    private Label sendDataMethodLabel;
    private Label sendDataTypeLabel;
    private Label omaLabel;
    private Label logPurgeLabel;

    /**
     * The dialog whose Msettings, FTsettings and s2s pages are enabled and disabled from this
     * panel.
     */
    private KYR_ServerSettingsDialog parent;
    private KYR_ETESettings settings;

    public KYR_ServerGeneralSettings(KYR_ServerSettingsDialog parent,
				     KYR_ETESettings settings,
				     String default_Language) {
	this.parent = parent;
	this.settings = settings;
	this.default_Language = default_Language;

	String send2ServerValue, viaMailValue, viaSocketValue,
	    viaFTValue, firstMailValue, firstTCPIPValue,
	    firstTCPMailValue, firstFTPValue,
	    sendDetailValue, sendTransValue,
	    sendRomaValue, sendAppValue, sendExceptValue;

	ReceiveDataMethod = new Label(KYR_Resource.getString("KYRSG_RECEIVE_DATA_METHOD", this.default_Language));
	viaMail = new Checkbox(KYR_Resource.getString("KYRSG_RECEIVE_DATA_BY_EMAIL", this.default_Language));
	viaSocket = new Checkbox(KYR_Resource.getString("KYRSG_RECEIVE_DATA_BY_TCPIP", this.default_Language));
	viaFT = new Checkbox(KYR_Resource.getString("KYRSG_RECEIVE_FILE_BY_FTP", this.default_Language));

	send2Server = new Checkbox(KYR_Resource.getString("KYRSG_MIRROR_DATA_TO_ADDITIONAL_SERVER", this.default_Language));
	sendTime = new Choice();
	sendTimeLabel = new Label(KYR_Resource.getString("KYRSG_SEND_DATA_TO_A_SPECIFIC_TIME", this.default_Language));
	sendDataMethodLabel = new Label(KYR_Resource.getString("KYRSG_SEND_DATA_METHOD_TO_USE", this.default_Language));

	sendDataMethod = new CheckboxGroup();
	fViaMail = new Checkbox(KYR_Resource.getString("KYRSG_SEND_DATA_USE_EMAIL", this.default_Language), sendDataMethod, false);
	fViaTCPIP = new Checkbox(KYR_Resource.getString("KYRSG_SEND_DATA_USE_TCPIP", this.default_Language), sendDataMethod, false);
	fViaTCPMail = new Checkbox(KYR_Resource.getString("KYRSG_SEND_DATA_USE_TCPIP_THEN_EMAIL", this.default_Language), sendDataMethod, false);
	fViaFTPDD = new Checkbox(KYR_Resource.getString("KYRSG_SEND_DATA_USE_FTP", this.default_Language), sendDataMethod, false);

	sendDataTypeLabel = new Label(KYR_Resource.getString("KYRSG_SEND_DATA_TYPES", this.default_Language));
	// The data-type boxes start checked; the constructor overwrites each from its Send* setting.
	sendDetail = new Checkbox(KYR_Resource.getString("KYRSG_DETAIL", this.default_Language), true);
	sendTrans = new Checkbox(KYR_Resource.getString("KYRSG_TRANSACTION_SUMMARY", this.default_Language), true);
	sendRoma = new Checkbox(KYR_Resource.getString("KYRSG_ROMA", this.default_Language), true);
	sendApp = new Checkbox(KYR_Resource.getString("KYRSG_APPLICATION_SUMMARY", this.default_Language), true);
	sendExcept = new Checkbox(KYR_Resource.getString("KYRSG_EXCEPTION", this.default_Language), true);

	logMsg = new Checkbox(KYR_Resource.getString("KYRSG_LOG_STATUS_MESSAGES", this.default_Language));
	resetLogFile = new Checkbox(KYR_Resource.getString("KYRSG_RESET_LOG_FILE_AT_STARTUP", this.default_Language));

	// OMA starts checked and is cleared only when OMAEnable is not yes; the port field follows its
	// state.
	oma = new Checkbox(KYR_Resource.getString("KYRSG_ENABLE_CANDLE_COMMAND_CENTER_OMA", this.default_Language), true);
	// The argument is a visible column count, not a limit on how many characters may be typed.
	omaPort = new TextField(10);
	omaLabel = new Label(KYR_Resource.getString("KYRSG_OMA_PORT_NUMBER", this.default_Language));

	logPurge = new Checkbox(KYR_Resource.getString("KYRSG_PURGE_MESSAGE_LOG_FILE", this.default_Language));
	logPurgeSize = new TextField(5);
	logPurgeLabel = new Label(KYR_Resource.getString("KYRSG_MAXIMUM_LOG_FILE_SIZE", this.default_Language));

	// Child components that have no font of their own take this one from the panel.
	setFont(new Font("Serif",Font.PLAIN,12));

	// First fill of the send-time list; fViaFTPDD is still unchecked here, so the list always
	// includes the three short intervals at this point.
	Refresh();
	// Every receive and send side of the sibling pages is turned off before the settings are read,
	// so only the methods found enabled below switch their page back on.
	parent.Msettings.setReceiveEnabled(false);
	parent.Msettings.setSendEnabled(false);
	parent.FTsettings.setReceiveEnabled(false);
	parent.FTsettings.setSendEnabled(false);
	parent.s2s.setReceiveEnabled(false);
	parent.s2s.setSendEnabled(false);

	// ViaMail, ViaTCPIP and ViaFileTransfer pass a fallback; the fallback for ViaFileTransfer is
	// "NO", which the case-sensitive equals("Yes") below treats as off.
	send2ServerValue = settings.getProperty("Send2Server");
	viaMailValue = settings.getProperty("ViaMail", "No");
	viaSocketValue = settings.getProperty("ViaTCPIP", "Yes");
	viaFTValue = settings.getProperty("ViaFileTransfer", "NO");
	// The stored size is shown even when purging is off; the field is only greyed out.
	logPurgeSize.setText(settings.getProperty("LogPurgeSize"));

	if (viaMailValue.equals("Yes"))
	{
	    viaMail.setState(true);
	    parent.Msettings.setReceiveEnabled(true);
	}

	if (viaSocketValue.equals("Yes"))
	{
	    viaSocket.setState(true);
	    parent.s2s.setReceiveEnabled(true);
	}

	if (viaFTValue.equals("Yes"))
	{
	    viaFT.setState(true);
	    parent.FTsettings.setReceiveEnabled(true);
	}

	// Logging and ResetLogFile must be exactly "Yes", while LogPurge and OMAEnable accept any
	// case.
	if (settings.getProperty("Logging").equals("Yes"))
	    logMsg.setState(true);
	else
	    logMsg.setState(false);

	if (settings.getProperty("ResetLogFile").equals("Yes"))
	    resetLogFile.setState(true);
	else
	    resetLogFile.setState(false);

	if (settings.getProperty("LogPurge").equalsIgnoreCase("Yes"))
	    logPurge.setState(true);
	else
	{
	    logPurge.setState(false);
	    logPurgeSize.setEnabled(false);
	}

	omaPort.setText(settings.getProperty("OMAPort"));
	// The empty yes branch leaves OMA in its constructed checked state with the port field
	// enabled.
	if (settings.getProperty("OMAEnable").equalsIgnoreCase("Yes"))
	    ;
	else
	{
	    oma.setState(false);
	    omaPort.setEnabled(false);
	}

	// The First* values are read with no fallback; the Send* values fall back to "YES" and are
	// compared ignoring case, so an absent key leaves that data type checked.
	firstMailValue = settings.getProperty("FirstMail");
	firstTCPIPValue = settings.getProperty("FirstTCPIP");
	firstTCPMailValue = settings.getProperty("FirstTCPMail");
	firstFTPValue = settings.getProperty("FirstFTP");
	sendDetailValue = settings.getProperty("SendDetail", "YES");
	sendTransValue = settings.getProperty("SendTrans", "YES");
	sendRomaValue = settings.getProperty("SendRoma", "YES");
	sendAppValue = settings.getProperty("SendApp", "YES");
	sendExceptValue = settings.getProperty("SendExcept", "YES");

	// The first match wins: with FirstMail "No" and FirstTCPIP "Yes", fViaTCPIP is checked and the
	// later keys are not consulted.
	if (firstMailValue.equals("Yes"))
	    fViaMail.setState(true);
	else if (firstTCPIPValue.equals("Yes"))
	    fViaTCPIP.setState(true);
	else if (firstTCPMailValue.equals("Yes"))
	    fViaTCPMail.setState(true);
	else if (firstFTPValue.equalsIgnoreCase("Yes"))
	    fViaFTPDD.setState(true);

	if (sendDetailValue.equalsIgnoreCase("Yes"))
	    sendDetail.setState(true);
	else
	    sendDetail.setState(false);

	if (sendTransValue.equalsIgnoreCase("Yes"))
	    sendTrans.setState(true);
	else
	    sendTrans.setState(false);

	if (sendRomaValue.equalsIgnoreCase("Yes"))
	    sendRoma.setState(true);
	else
	    sendRoma.setState(false);

	if (sendAppValue.equalsIgnoreCase("Yes"))
	    sendApp.setState(true);
	else
	    sendApp.setState(false);

	if (sendExceptValue.equalsIgnoreCase("Yes"))
	    sendExcept.setState(true);
	else
	    sendExcept.setState(false);

	// All mirror controls start disabled and are re-enabled as a block only when Send2Server is
	// "Yes".
	fViaMail.setEnabled(false);
	fViaTCPIP.setEnabled(false);
	fViaTCPMail.setEnabled(false);
	fViaFTPDD.setEnabled(false);
	sendDetail.setEnabled(false);
	sendTrans.setEnabled(false);
	sendRoma.setEnabled(false);
	sendApp.setEnabled(false);
	sendExcept.setEnabled(false);
	sendTime.setEnabled(false);

	if (send2ServerValue.equals("Yes"))
	{
	    send2Server.setState(true);
	    fViaMail.setEnabled(true);
	    fViaTCPIP.setEnabled(true);
	    fViaTCPMail.setEnabled(true);
	    fViaFTPDD.setEnabled(true);
	    sendDetail.setEnabled(true);
	    sendTrans.setEnabled(true);
	    sendRoma.setEnabled(true);
	    sendApp.setEnabled(true);
	    sendExcept.setEnabled(true);
	    sendTime.setEnabled(true);

	    // Enables the send side of the page for the chosen method; TCP-then-mail needs both the
	    // mail and the TCP/IP page.
	    if (firstMailValue.equals("Yes"))
		parent.Msettings.setSendEnabled(true);
	    else if (firstTCPIPValue.equals("Yes"))
		parent.s2s.setSendEnabled(true);
	    else if (firstTCPMailValue.equals("Yes"))
	    {
		parent.Msettings.setSendEnabled(true);
		parent.s2s.setSendEnabled(true);
	    }
	    else if (firstFTPValue.equals("Yes"))
	    {
		parent.FTsettings.setSendEnabled(true);
		// The list is rebuilt now that fViaFTPDD is checked, which drops the three short intervals
		// offered by the first fill.
		Refresh();
	    }
	    else if (sendDetailValue.equalsIgnoreCase("Yes"))
		sendDetail.setState(true);
	    else if (sendTransValue.equalsIgnoreCase("Yes"))
		sendTrans.setState(true);
	    else if (sendRomaValue.equalsIgnoreCase("Yes"))
		sendRoma.setState(true);
	    else if (sendAppValue.equalsIgnoreCase("Yes"))
		sendApp.setState(true);
	    else if (sendExceptValue.equalsIgnoreCase("Yes"))
		sendExcept.setState(true);
	}

	GridBagLayout gbl = new GridBagLayout();
	setLayout(gbl);

	// Shared constraints for the five group boxes; the add helper overwrites position and span on
	// each call.
	GridBagConstraints c = new GridBagConstraints();
	c.weightx=0.0;
	c.weighty=0.0;

	GridBagLayout sendLayout = new GridBagLayout();
	Container sendContainer = new KYR_BorderPanel(KYR_Resource.getString("KYRSG_SERVER_MIRROR_SETTINGS", this.default_Language));
	sendContainer.setLayout(sendLayout);

	GridBagConstraints sendC = new GridBagConstraints();
	// A little vertical padding separates the rows of this group.
	sendC.insets = new Insets(2,0,2,0);
	sendC.anchor = GridBagConstraints.WEST;

	// Rows 0 and 1 hold nothing, and GridBagLayout gives empty rows no height, so this checkbox
	// sits at the top.
	sendC.gridx = 1;
	sendC.gridy = 2;
	sendLayout.setConstraints(send2Server, sendC);
	sendContainer.add(send2Server);

	sendC.gridx = 0;
	sendC.gridy = 3;
	sendLayout.setConstraints(sendDataMethodLabel, sendC);
	sendContainer.add(sendDataMethodLabel);

	sendC.gridx = 0;
	sendC.gridy = 4;
	// The four send methods form a 2x2 grid: TCP/IP and email in column 0, TCP-then-email and FTP
	// in column 1, rows 4 and 5.
	sendLayout.setConstraints(fViaTCPIP, sendC);
	sendContainer.add(fViaTCPIP);

	sendC.gridx = 0;
	sendC.gridy = 5;
	sendLayout.setConstraints(fViaMail, sendC);
	sendContainer.add(fViaMail);

	sendC.gridx = 1;
	sendC.gridy = 4;
	sendLayout.setConstraints(fViaTCPMail, sendC);
	sendContainer.add(fViaTCPMail);

	sendC.gridx = 1;
	sendC.gridy = 5;
	sendLayout.setConstraints(fViaFTPDD, sendC);
	sendContainer.add(fViaFTPDD);

	sendC.gridx = 0;
	sendC.gridy = 6;
	sendLayout.setConstraints(sendDataTypeLabel, sendC);
	sendContainer.add(sendDataTypeLabel);

	// Data types take rows 7 and 8 and the send-time label and list take row 9, so the block reads
	// top to bottom.
	sendC.gridx = 0;
	sendC.gridy = 7;
	sendLayout.setConstraints(sendDetail, sendC);
	sendContainer.add(sendDetail);

	sendC.gridx = 1;
	sendC.gridy = 7;
	sendLayout.setConstraints(sendTrans, sendC);
	sendContainer.add(sendTrans);

	sendC.gridx = 2;
	sendC.gridy = 7;
	sendLayout.setConstraints(sendRoma, sendC);
	sendContainer.add(sendRoma);

	sendC.gridx = 0;
	sendC.gridy = 8;
	sendLayout.setConstraints(sendExcept, sendC);
	sendContainer.add(sendExcept);

	sendC.gridx = 1;
	sendC.gridy = 8;
	sendLayout.setConstraints(sendApp, sendC);
	sendContainer.add(sendApp);

	sendC.gridx = 0;
	sendC.gridy = 9;
	sendLayout.setConstraints(sendTimeLabel, sendC);
	sendContainer.add(sendTimeLabel);

	sendC.gridx = 1;
	sendC.gridy = 9;
	sendLayout.setConstraints(sendTime, sendC);
	sendContainer.add(sendTime);

	c.fill = GridBagConstraints.BOTH;
	// Width 0 equals GridBagConstraints.REMAINDER, so the mirror box spans the whole first band of
	// rows 0 to 2; the next four boxes form a two-by-two grid below it.
	add(sendContainer, gbl, c, 0, 0, 0, 3);

	GridBagLayout layout = new GridBagLayout();
	Container container = new KYR_BorderPanel(KYR_Resource.getString("KYRSG_CLIENT_RECEIVE_SETTINGS", this.default_Language));
	container.setLayout(layout);
	GridBagConstraints cc = new GridBagConstraints();
	cc.insets = new Insets(0,0,0,0);
	// The group heading is anchored east and the checkboxes under it west.
	cc.anchor = GridBagConstraints.EAST;
	cc.gridx = 0;
	cc.gridy = 0;
	layout.setConstraints(ReceiveDataMethod, cc);
	container.add(ReceiveDataMethod);

	cc.anchor = GridBagConstraints.WEST;
	cc.gridx = 0;
	cc.gridy = 1;
	layout.setConstraints(viaMail, cc);
	container.add(viaMail);

	cc.gridx = 0;
	cc.gridy = 2;
	layout.setConstraints(viaSocket, cc);
	container.add(viaSocket);

	cc.gridx = 0;
	cc.gridy = 3;
	layout.setConstraints(viaFT, cc);
	container.add(viaFT);

	c.fill = GridBagConstraints.BOTH;
	// Receive box at column 0, rows 3 and 4, beside the OMA box at column 1.
	add(container, gbl, c, 0, 3, 1, 2);

	GridBagLayout omaLayout = new GridBagLayout();
	Container omaContainer = new KYR_BorderPanel(KYR_Resource.getString("KYRSG_CANDLE_COMMAND_CENTER_OMA", this.default_Language));
	omaContainer.setLayout(omaLayout);
	GridBagConstraints omaC = new GridBagConstraints();
	omaC.insets = new Insets(0,0,0,0);
	omaC.anchor = GridBagConstraints.EAST;
	omaC.gridx = 0;
	omaC.gridy = 0;
	// The checkbox spans both columns so it sits above the label and the port field.
	omaC.gridwidth = 2;
	omaLayout.setConstraints(oma, omaC);
	omaContainer.add(oma);

	omaC.gridwidth = 1;
	omaC.anchor = GridBagConstraints.EAST;
	omaC.gridx = 0;
	omaC.gridy = 1;
	omaLayout.setConstraints(omaLabel, omaC);
	omaContainer.add(omaLabel);

	omaC.anchor = GridBagConstraints.WEST;
	omaC.gridx = 1;
	omaC.gridy = 1;
	omaLayout.setConstraints(omaPort, omaC);
	omaContainer.add(omaPort);

	c.fill = GridBagConstraints.BOTH;
	add(omaContainer, gbl, c, 1, 3, 1, 2);

	GridBagLayout loggingLayout = new GridBagLayout();
	Container loggingContainer = new KYR_BorderPanel(KYR_Resource.getString("KYRSG_STATUS_MESSAGE_LOGGING", this.default_Language));
	loggingContainer.setLayout(loggingLayout);
	GridBagConstraints loggingC = new GridBagConstraints();
	loggingC.insets = new Insets(0,0,0,0);
	loggingC.anchor = GridBagConstraints.WEST;
	loggingC.gridx = 0;
	loggingC.gridy = 0;
	loggingLayout.setConstraints(logMsg, loggingC);
	loggingContainer.add(logMsg);

	loggingC.gridx = 0;
	loggingC.gridy = 1;
	loggingLayout.setConstraints(resetLogFile, loggingC);
	loggingContainer.add(resetLogFile);

	c.fill = GridBagConstraints.BOTH;
	// Logging box at column 0, rows 5 and 6; the purge box takes the rest of that band.
	add(loggingContainer, gbl, c, 0, 5, 1, 2);

	GridBagLayout purgeLayout = new GridBagLayout();
	Container purgeContainer = new KYR_BorderPanel(KYR_Resource.getString("KYRSG_STATUS_MESSAGE_PURGE", this.default_Language));
	purgeContainer.setLayout(purgeLayout);

	GridBagConstraints purgeC = new GridBagConstraints();
	purgeC.insets = new Insets(0,0,0,0);
	purgeC.anchor = GridBagConstraints.WEST;
	purgeC.gridx = 0;
	purgeC.gridy = 0;
	purgeLayout.setConstraints(logPurge, purgeC);
	purgeContainer.add(logPurge);

	purgeC.gridx = 0;
	purgeC.gridy = 1;
	purgeLayout.setConstraints(logPurgeLabel, purgeC);
	purgeContainer.add(logPurgeLabel);

	purgeC.gridx = 1;
	purgeC.gridy = 1;
	purgeLayout.setConstraints(logPurgeSize, purgeC);
	purgeContainer.add(logPurgeSize);

	c.fill = GridBagConstraints.BOTH;
	add(purgeContainer, gbl, c, 1, 5, 0, 2);

	// Only the ten controls whose state changes other controls or a sibling page get a listener;
	// logMsg, resetLogFile, sendTime and the data-type boxes change nothing else on screen.
	oma.addItemListener(this);
	send2Server.addItemListener(this);
	fViaMail.addItemListener(this);
	fViaTCPIP.addItemListener(this);
	fViaTCPMail.addItemListener(this);
	fViaFTPDD.addItemListener(this);
	viaMail.addItemListener(this);
	viaSocket.addItemListener(this);
	viaFT.addItemListener(this);
	logPurge.addItemListener(this);
    }

    /**
     * Rebuilds the send-time list from scratch, offering the immediate, one-minute and five-minute
     * entries only while the FTP send method is unchecked, and then reselects the stored SendTime
     * text. Called at construction and whenever the send method or mirroring changes.
     */
    public void Refresh() {
	// Clearing first keeps repeated calls from stacking duplicate entries.
	sendTime.removeAll();
	// The shortest intervals are not offered when sending via FTP
	if (!fViaFTPDD.getState()) {
	   sendTime.addItem(KYR_Resource.getString("KYRSG_IMMEDIATELY", this.default_Language));
	   sendTime.addItem(KYR_Resource.getString("KYRSG_ONCE_PER_MINUTE", this.default_Language));
	   sendTime.addItem(KYR_Resource.getString("KYRSG_ONCE_PER_5_MINUTE", this.default_Language));
	   sendTime.select(settings.getProperty("SendTime"));
	}

	sendTime.addItem(KYR_Resource.getString("KYRSG_ONCE_PER_15_MINUTE", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_ONCE_PER_HALF_HOUR", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_ONCE_PER_HOUR", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_MIDNIGHT", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM1", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM2", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM3", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM4", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM5", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM6", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM7", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM8", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM9", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM10", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_AM11", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM12", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM1", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM2", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM3", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM4", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM5", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM6", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM7", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM8", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM9", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM10", this.default_Language));
	sendTime.addItem(KYR_Resource.getString("KYRSG_PM11", this.default_Language));
	// Selection is by text: if the stored value is not in the list, say a short interval while FTP
	// is checked, the Choice stays on the first entry added, here the 15-minute one. A value
	// picked on screen but not yet stored is replaced by the stored one on each rebuild.
	sendTime.select(settings.getProperty("SendTime"));
    }

    /**
     * Sets position and span on the caller's constraints and adds the component to this panel; it
     * mutates c, so callers must set every other field they depend on, such as fill, before each
     * call.
     */
    private void add(Component comp, GridBagLayout gbl, GridBagConstraints c,
			     int x, int y, int width,int height) {
	c.gridx = x;
	c.gridy = y;
	c.gridwidth = width;
	c.gridheight = height;
	gbl.setConstraints(comp,c);
	add(comp);
    }

    /**
     * Dispatches on the item of the event, which for a Checkbox is its label, by fetching each
     * resource string again in the same language and comparing. The labels must therefore stay as
     * built in the constructor and be distinct from one another. The first branch that matches
     * both label and state change handles the event.
     */
    public void itemStateChanged(ItemEvent event) {
	if ((event.getItem().equals(KYR_Resource.getString("KYRSG_MIRROR_DATA_TO_ADDITIONAL_SERVER", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.SELECTED)) {
	    fViaMail.setEnabled(true);
	    fViaTCPIP.setEnabled(true);
	    fViaTCPMail.setEnabled(true);
	    fViaFTPDD.setEnabled(true);
	    sendDetail.setEnabled(true);
	    sendTrans.setEnabled(true);
	    sendRoma.setEnabled(true);
	    sendApp.setEnabled(true);
	    sendExcept.setEnabled(true);
	    sendTime.setEnabled(true);

	    // Only FTP needs the rebuild here, since only it changes which intervals are offered.
	    if (fViaFTPDD.getState())
	       Refresh();

	    // One radio at most is checked; because turning mirroring off disabled all three send
	    // sides, only the checked method's page is switched back on.
	    if (fViaFTPDD.getState())
		parent.FTsettings.setSendEnabled(true);
	    else if (fViaMail.getState())
		parent.Msettings.setSendEnabled(true);
	    else if (fViaTCPIP.getState())
		parent.s2s.setSendEnabled(true);
	    else if (fViaTCPMail.getState())
	    {
		parent.Msettings.setSendEnabled(true);
		parent.s2s.setSendEnabled(true);
	    }
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_MIRROR_DATA_TO_ADDITIONAL_SERVER", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.DESELECTED)) {
	    // Turning mirroring off greys out every mirror control and shuts the send side of all
	    // three sibling pages, whatever method was chosen.
	    fViaMail.setEnabled(false);
	    fViaTCPIP.setEnabled(false);
	    fViaTCPMail.setEnabled(false);
	    fViaFTPDD.setEnabled(false);
	    sendDetail.setEnabled(false);
	    sendTrans.setEnabled(false);
	    sendRoma.setEnabled(false);
	    sendApp.setEnabled(false);
	    sendExcept.setEnabled(false);
	    sendTime.setEnabled(false);
	    parent.FTsettings.setSendEnabled(false);
	    parent.Msettings.setSendEnabled(false);
	    parent.s2s.setSendEnabled(false);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_RECEIVE_DATA_BY_EMAIL", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.SELECTED)) {
	    parent.Msettings.setReceiveEnabled(true);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_RECEIVE_DATA_BY_EMAIL", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.DESELECTED)) {
	    parent.Msettings.setReceiveEnabled(false);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_RECEIVE_DATA_BY_TCPIP", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.SELECTED)) {
	    parent.s2s.setReceiveEnabled(true);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_RECEIVE_DATA_BY_TCPIP", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.DESELECTED)) {
	    parent.s2s.setReceiveEnabled(false);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_RECEIVE_FILE_BY_FTP", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.SELECTED)) {
	    parent.FTsettings.setReceiveEnabled(true);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_RECEIVE_FILE_BY_FTP", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.DESELECTED)) {
	    parent.FTsettings.setReceiveEnabled(false);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_SEND_DATA_USE_FTP", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.SELECTED)) {
	    parent.FTsettings.setSendEnabled(true);
	    parent.Msettings.setSendEnabled(false);
	    parent.s2s.setSendEnabled(false);
	    // With FTP checked the rebuilt list starts at the 15-minute entry; picking any other
	    // method afterwards runs Refresh again and restores the three short entries.
	    Refresh();
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_SEND_DATA_USE_EMAIL", this.default_Language))) &&
		 (event.getStateChange() == ItemEvent.SELECTED)) {
	    parent.s2s.setSendEnabled(false);
	    parent.Msettings.setSendEnabled(true);
	    parent.FTsettings.setSendEnabled(false);
	    Refresh();
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_SEND_DATA_USE_TCPIP", this.default_Language))) &&
		 (event.getStateChange() == ItemEvent.SELECTED)) {
	    parent.s2s.setSendEnabled(true);
	    parent.Msettings.setSendEnabled(false);
	    parent.FTsettings.setSendEnabled(false);
	    Refresh();
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_SEND_DATA_USE_TCPIP_THEN_EMAIL", this.default_Language))) &&
		 (event.getStateChange() == ItemEvent.SELECTED)) {
	    parent.s2s.setSendEnabled(true);
	    parent.Msettings.setSendEnabled(true);
	    parent.FTsettings.setSendEnabled(false);
	    Refresh();
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_ENABLE_CANDLE_COMMAND_CENTER_OMA", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.SELECTED)) {
	    // The OMA port is editable only while OMA is checked, mirroring the constructor's handling
	    // of OMAEnable.
	    omaPort.setEnabled(true);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_ENABLE_CANDLE_COMMAND_CENTER_OMA", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.DESELECTED)) {
	    omaPort.setEnabled(false);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_PURGE_MESSAGE_LOG_FILE", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.SELECTED)) {
	    // Likewise the purge size is editable only while purging is checked.
	    logPurgeSize.setEnabled(true);
	}
	else if ((event.getItem().equals(KYR_Resource.getString("KYRSG_PURGE_MESSAGE_LOG_FILE", this.default_Language))) &&
	    (event.getStateChange() == ItemEvent.DESELECTED)) {
	    logPurgeSize.setEnabled(false);
	}
    }
	 /**
	  * Drops every reference this panel holds; it must be the last call, since Refresh or any
	  * later item event dereferences the cleared fields.
	  */
	 public void nullifyObjects() {
		 default_Language=null;
		 viaMail=null;
		 viaSocket=null;
		 viaFT=null;
		 send2Server=null;
		 sendTime=null;
		 sendDataMethod=null;
		 fViaMail=null;
		 fViaTCPIP=null;
		 fViaTCPMail=null;
		 fViaFTPDD=null;
		 sendDetail=null;
		 sendTrans=null;
		 sendRoma=null;
		 sendApp=null;
		 sendExcept=null;
		 logMsg=null;
		 resetLogFile=null;
		 oma=null;
		 omaPort=null;
		 logPurge=null;
		 logPurgeSize=null;
		ReceiveDataMethod=null;
		sendTimeLabel=null;
		sendDataMethodLabel=null;
		sendDataTypeLabel=null;
		omaLabel=null;
		logPurgeLabel=null;
		parent=null;
		settings=null;
	}
}
