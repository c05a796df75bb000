/*
 * Pushes a stored server settings profile to one remote host and records the outcome in the
 * control panel. send calls getSettings, which flattens the profile file into key=value: text.
 * Only when that text is non-empty does send pass it to sendSettings, which opens a
 * KYR_SendDataToServer connection, sends a NEWSERVERSETTINGS request and updates status and
 * progress from the return code. On reply code 42 a per-host profile file is deleted, while a
 * group profile is left in place.
 */
import com.rallanix.etewatch.encryption.DecryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.StringTokenizer;

class KYR_ServerSendSettings {

    public static String MAINT = "@(#) 1-5TPRP,132395,132399";
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ServerSendSettings.java,v 1.4 2004/12/18 02:30:07 devuser Exp $";
    private boolean grouping;
    private int tableIndex;
    private String port;
    private String entryKey;
    private String hostName;
    private String hIPAddress;
    private String remotePortNumber;
    private String default_Language;
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;

    /**
     * rc must be non-null because the control panel and language come from it. The trimmed host
     * name is replaced by getFirstLevelHost's result, and that name is used for file names and the
     * connection.
     */
    public KYR_ServerSendSettings(int t, String h, String p, String s,
	    String i, String k, KYR_RemoteControl_Frame rc, boolean g) {
	hostName = h.trim();
	centralControlFrame = rc;
	port = p;
	hIPAddress = s;
	remotePortNumber = i;
	entryKey = k;
	grouping = g;
	controlPanel = centralControlFrame.getControlPanelObj();
	default_Language = centralControlFrame.getDefaultLanguage();
	tableIndex = t;

	hostName = centralControlFrame.getFirstLevelHost(hostName, hIPAddress);
    }

    private void deleteSettingsFile() {	
	// Delete the settings file because it's been used.
	File fn = new File("profiles" 
		+ File.separator + "server" + File.separator
		+ centralControlFrame.makeSettingsFileName(hostName,port) + ".set");
	fn.delete();	
    }
    /**
     * Returns an empty string when the file is missing, after logging KYRSI001, or when it holds
     * nothing past its first two lines. On a read error it logs KYRSI003 and returns the entries
     * joined so far.
     */
    private String getSettings() {
	String file = new String();
	String serversettings = new String();
	DecryptStream fs = null;
	String line = null;

	if(grouping)
	    file = "groupprofiles" + File.separator + "server" + File.separator
		    + controlPanel.getGroupSettingName() + ".set";
	else
	    file = "profiles" + File.separator + "server" + File.separator
		    + centralControlFrame.makeSettingsFileName(hostName, port) + ".set";

	File fn = new File(file);
	if(fn.exists()) {
	    try {
		fs = new DecryptStream(file);

		// ignore the first two lines in the file
		line = fs.readLine();
		line = fs.readLine();

		while((line = fs.readLine()) != null) {
		    // Only the first two '=' tokens count: a=b=c yields a=URLencode(b), a plain a yields
		    // a= with an empty value, and a blank line makes nextToken throw, which ends reading.
		    StringTokenizer t = new StringTokenizer(line, "=");
		    String key = t.nextToken();
		    String value = "";
		    if(t.hasMoreTokens()) {
			value = t.nextToken();
			value = KYR_Translate.URLencode(value);
		    }

		    line = key + "=" + value;
		    // Each entry ends with ':', so lines a=1 and b give a=, then URLencode of 1, then :b=:
		    // .
		    serversettings = serversettings + line + ":";
		}
	    }
	    catch(EOFException e) {
	    }
	    catch(Exception e) {
		controlPanel.addToProgressList(tableIndex, "KYRSI003%" + hostName + "%" + port + "%" + e.getMessage());
		centralControlFrame.putTrackTrace(e);
	    }
	    try {
		fs.close();
	    }
	    catch(Exception e) {
		centralControlFrame.putTrackTrace(e);
	    }
	}
	else {
	    controlPanel.addToProgressList(tableIndex, "KYRSI001%" + hostName + "%" + port);
	}
	return serversettings;
    }

    public void nullifyObjects() {
	port = null;
	hostName = null;
	hIPAddress = null;
	remotePortNumber = null;
	default_Language = null;
	controlPanel = null;
	centralControlFrame = null;
	entryKey = null;
    }

    public int send() {
	int retCode = 0;
	String sSettings = getSettings();
	// A result of -30 means nothing was read, and no connection is attempted.
	if(sSettings.length() > 0) {
	    retCode = sendSettings(sSettings);
	}
	else {
	    retCode = -30;
	}
 	return retCode;
    }

    private int sendSettings(String serversettings) {
	String request;
	KYR_SendDataToServer connection = null;
	int retCode = 0;
	
	try {
	    // set up the command to send to the remote machine
	    request = new String("NEWSERVERSETTINGS" + ":"	// this is the request type
		    + remotePortNumber + ":"
		    + serversettings);
	    
	    connection = new KYR_SendDataToServer(centralControlFrame, hostName, hIPAddress, port,
		    "KYRSI_SERVERSENDSETTINGS", 37, tableIndex);
	    retCode = connection.connect();
	    if(retCode == 0) {
		// if the connection was made, then send the request
		retCode = connection.send(request);
		connection.closeConnection();
		// Status is set true after any send; only -20 sets it back to false.
		controlPanel.updateStatus(entryKey, 31, true);
		if(retCode == 42) {
		    String responseMessage = connection.getResponse();
		    
		    // The reply needs at least two '^' tokens, and the second is passed to updateDate;
		    // with fewer tokens NoSuchElementException leaves this method.
		    StringTokenizer t = new StringTokenizer(responseMessage, "^");
		    t.nextToken();
		    String newSettings = t.nextToken();
		    controlPanel.addToProgressList(tableIndex,"KYRSI002%" + hostName + "%" + port);
		    controlPanel.updateDate(entryKey, 31, newSettings);
		    // Delete the settings file because it's been sent.
		    if(!grouping)
			deleteSettingsFile();
		}
		else if(retCode == -20) {
		    controlPanel.updateStatus(entryKey, 31, false);
		}
		else {
		    controlPanel.updateStatus(entryKey, 31, true);
		}
	    }
	    else {
		controlPanel.updateStatus(entryKey, 31, false);
	    }
	}
	finally {
	    if(connection != null) {
		connection.nullifyObjects();
		connection = null;
	    }
	}
	return retCode;
    }
}
