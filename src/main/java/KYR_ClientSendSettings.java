/*
 * Pushes one client's saved profile settings to that client and falls back to the servers when the
 * client attempt ends with -40, -10 or -20. send() drives the flow. getSettings reads the
 * encrypted profile and the optional filter file into one colon-separated key=value string, which
 * is kept in settings. sendSettingsToClient delivers that string to the client collector, and on
 * those statuses sendSettingsToServer offers it to each server in allServerList through
 * sendToServer. Because getSettings fills settings and clientVer, it must run before either send
 * step. A delivery answered with 42 logs progress and, outside group mode, deletes the per-host
 * profile and filter files.
 */
import com.rallanix.etewatch.encryption.DecryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

class KYR_ClientSendSettings {

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ClientSendSettings.java,v 1.5 2005/03/29 20:35:13 devuser Exp $";
    public static String MAINT = "@(#) 1-52WVS,1-5TPRP,132395,132399,IY66707";

    /**
     * When true, the files come from groupprofiles and groupfilters under the control panel's
     * group setting name, and delivered files are not deleted.
     */
    private boolean grouping;
    private int tableIndex;
    private String itemKey;
    private String default_Language;
    private String port;
    private String hostName;
    private String hIPAddress;
    private String remotePortNumber;
    /**
     * Rebuilt by getSettings at the start of each send and appended after the header fields of
     * both outgoing messages.
     */
    private String settings;
    private String allServerList;
    /**
     * Set only when the client answers 42, from the second ^-separated token of its reply; null
     * until then.
     */
    private String dateTime;
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;

    /**
     * Client version taken from the profile's Version line: -1 means none was seen and 0 means it
     * could not be parsed. Any value below 351, including those two, makes getSettings apply its
     * older-client rules. It is not reset between getSettings calls.
     */
    private volatile int clientVer = -1;
    private static final String SETTING_VERSION = "Version";
    private static final int V351 = 351;

     // KYR_ClientSendSettings
    public KYR_ClientSendSettings(int tableIndex, String hostName,
            String shortHost, String port, String allServerList,
            String remotePortNumber, String itemKey,
            KYR_RemoteControl_Frame centralControlFrame,
            KYR_ControlPanel controlPanel, boolean grouping) {

        // hostName and centralControlFrame must be non-null, since the name is trimmed and the
        // frame supplies the language. The trimmed name is then replaced by what getFirstLevelHost
        // returns for it and shortHost, and that result names the settings files and goes into
        // every message.
        this.hostName = hostName.trim();
        this.centralControlFrame = centralControlFrame;
        default_Language = this.centralControlFrame.getDefaultLanguage();
        this.port = port;
        this.remotePortNumber = remotePortNumber;
        this.itemKey = itemKey;
        this.controlPanel = controlPanel;
        this.grouping = grouping;
        this.allServerList = allServerList;
        this.hIPAddress = shortHost;
        dateTime = null;
        this.tableIndex = tableIndex;

        this.hostName = this.centralControlFrame.getFirstLevelHost(
                this.hostName, this.hIPAddress);

    } // KYR_ClientSendSettings

    /*
     * clientVersion
     */
    private void clientVersion(String pItem1, String pItem2) {

        // Acts only on a pair whose key is Version, ignoring case and surrounding spaces, with a
        // non-empty value; any other pair leaves clientVer unchanged. Integer.parseInt does not
        // trim, so a value with spaces or letters sets 0 instead of stopping the read.
        if ((pItem1 != null) && (pItem1.length() > 0)
                && (pItem1.trim().equalsIgnoreCase(SETTING_VERSION))
                && (pItem2 != null) && (pItem2.length() > 0)) {

            try {

                clientVer = Integer.parseInt(pItem2);

            } catch (NumberFormatException e) {

                clientVer = 0;

            } // catch
        } // if

    } // clientVersion

     // deleteSettingsFile
    private void deleteSettingsFile() {
        File deleteProfile;

        // Removes the per-host profile and filter files named from hostName and port. File.delete
        // reports failure only through its return value, which is ignored, so a missing file is
        // skipped silently. Group files are not touched here.
        deleteProfile = new File(new StringBuffer("profiles").append(
                File.separator).append("client").append(File.separator).append(
                centralControlFrame.makeSettingsFileName(hostName, port)).append(
                ".set").toString());
        deleteProfile.delete();

        deleteProfile = new File(new StringBuffer("filters").append(
                File.separator).append(centralControlFrame.makeSettingsFileName(
                hostName, port)).append(".set").toString());
        deleteProfile.delete();

    } // deleteSettingsFile

    /** *************************************************************************
     * getDateTime
     * **************************************************************************
     */
    public String getDateTime() {

        return dateTime;
    } // getDateTime

     // getSettings
    private String getSettings() {
        String situation = new String();
        String settingsList = new String();
        String clientFileName;
        String filterFileName;
        DecryptStream clientStream = null;
        DecryptStream filterStream = null;

        String pair;
        String inLine = null;
        int sepChar;
        String key;
        String value;
        StringTokenizer tokens;
        char delim;

        // Grouping selects the shared group files; otherwise both names come from
        // makeSettingsFileName for this host and port, the same names deleteSettingsFile removes.
        if (grouping) {

            clientFileName = new StringBuffer("groupprofiles").append(
                    File.separator).append("client").append(File.separator).append(
                    controlPanel.getGroupSettingName()).append(".set").toString();

            filterFileName = new StringBuffer("groupfilters").append(
                    File.separator).append(controlPanel.getGroupSettingName()).append(
                    ".set").toString();

        } else {

            clientFileName = new StringBuffer("profiles").append(File.separator).append(
                    "client").append(File.separator).append(centralControlFrame.makeSettingsFileName(
                    hostName, port)).append(".set").toString();

            filterFileName = new StringBuffer("filters").append(File.separator).append(
                    centralControlFrame.makeSettingsFileName(hostName, port)).append(
                    ".set").toString();

        } // if

        if ((new File(clientFileName)).exists()) {

             // profile exists
            try {

                clientStream = new DecryptStream(clientFileName);
                // Only lines after the first two become settings, so clientVersion never sees the
                // first two.
                clientStream.readLine(); // skip over first line
                clientStream.readLine(); // skip over second line

                while ((inLine = clientStream.readLine()) != null) {

                    // StringTokenizer drops empty tokens. A line a=b=c yields key a and value b,
                    // and the rest is lost; a line B with no = gives B=: in the list. A blank line
                    // has no token, so nextToken throws and the generic catch below ends the read,
                    // keeping the pairs gathered so far.
                    tokens = new StringTokenizer(inLine, "=");
                    key = tokens.nextToken();
                    value = "";
                    if (tokens.hasMoreTokens()) {

                        value = KYR_Translate.URLencode(tokens.nextToken());

                    } // if

                    // Each pair is checked for the Version key as it passes, so clientVer is known
                    // before the filter lines are screened below.
                    clientVersion(key, value);

                    pair = new StringBuffer(key).append("=").append(value).toString();

                    // Every pair ends with a colon, so the list grows as key=value:key=value: in
                    // file order.
                    settingsList = new StringBuffer(settingsList).append(pair).append(
                            ":").toString();

                } // while

            } catch (EOFException e) {
            } catch (Exception e) {

                // An EOFException ends the read quietly; any other failure logs KYRCS005 with
                // host, port and message, and the pairs read before it are still returned.
                controlPanel.addToProgressList(tableIndex, new StringBuffer("KYRCS005%").append(hostName).append("%").append(
                        port).append("%").append(e.getMessage()).toString());

                centralControlFrame.putTrackTrace(e);

            } // catch

            try {

                // The close has its own try, so a close failure is only traced and the filter step
                // still runs.
                clientStream.close();

            } catch (Exception e) {

                centralControlFrame.putTrackTrace(e);

            } // catch

            try {

                // The filter file is read only when a client profile exists, and its accepted
                // lines are joined into situation.
                if ((new File(filterFileName)).exists()) {

                    filterStream = new DecryptStream(filterFileName);
                    delim = '^';
                    sepChar = ':';
                    while ((inLine = filterStream.readLine()) != null) {

                        // Lines containing ^ are dropped with KYRCS008 because ^ joins the
                        // accepted lines. For a client below 351, including clientVer -1, lines
                        // containing : are dropped too, because that situation is later sent
                        // without URL encoding and : separates the settings pairs. The second
                        // message casts sepChar back to char so it shows : rather than 58.
                        if (inLine.indexOf(delim) >= 0) {

                             // contains ^, remove
                            controlPanel.addToProgressList(
                                    tableIndex,
                                    new StringBuffer("KYRCS008%").append(inLine).append(
                                    "%").append(delim).append("%").toString());

                        } else if ((clientVer < V351)
                                && (inLine.indexOf(sepChar) >= 0)) {

                             // contains :, remove
                            controlPanel.addToProgressList(
                                    tableIndex,
                                    new StringBuffer("KYRCS008%").append(inLine).append(
                                    "%").append((char) sepChar).append("%").toString());

                        } else {

                            // Each accepted line gets a trailing ^, so lines S1 and S2 give
                            // S1^S2^.
                            situation = new StringBuffer(situation).append(inLine).append(
                                    delim).toString();

                        } // if

                    } // while
                } // if

            } catch (EOFException e) {
            } catch (Exception e) {

                // A failure here logs KYRCS006 but keeps the lines already accepted, so a partial
                // situation can still be sent.
                controlPanel.addToProgressList(tableIndex, new StringBuffer("KYRCS006%").append(hostName).append("%").append(
                        port).append("%").append(e.getMessage()).toString());

                centralControlFrame.putTrackTrace(e);

            } // catch

            try {

                // the filter file is optional
                if (filterStream != null) {
                    filterStream.close();
                }

            } catch (Exception e) {

                centralControlFrame.putTrackTrace(e);

            } // catch

            // Situation is appended last, with no trailing colon. It is URL-encoded for clients at
            // 351 or later; older clients get it raw, after a KYRCS007 warning that gives the
            // client version and 351.
            if (situation.length() > 0) {

                if (clientVer >= V351) {

                    settingsList = new StringBuffer(settingsList).append(
                            "Situation=").append(
                            KYR_Translate.URLencode(situation)).toString();

                } else {

                    controlPanel.addToProgressList(
                            tableIndex,
                            new StringBuffer("KYRCS007%").append(hostName).append(
                            "%").append(port).append("%").append(
                            clientVer + "").append("%").append(V351 + "").toString());

                     // send w/o URLEncode
                    settingsList = new StringBuffer(settingsList).append(
                            "Situation=").append(situation).toString();
                } // if

            } // if
        } // if
        else {

            // With no client profile nothing is read; the empty result makes send return -30
            // without any network attempt.
            controlPanel.addToProgressList(tableIndex, new StringBuffer("KYRCS001%").append(
                    clientFileName).toString());

        } // else

        return settingsList;

    } // getSettings

    /** *************************************************************************
     * nullifyObjects
     * **************************************************************************
     */
    public void nullifyObjects() {

        default_Language = null;
        port = null;
        hostName = null;
        hIPAddress = null;
        remotePortNumber = null;
        settings = null;
        allServerList = null;
        centralControlFrame = null;
        controlPanel = null;
        dateTime = null;
        itemKey = null;

    } // nullifyObjects

    /** *************************************************************************
     * send
     * **************************************************************************
     */
    public int send() {

        int status = 0;
        int numberOfTries = 0;
        boolean successfulTransmission = false;
        // With a single allowed try, the client is attempted once. A -40, -10 or -20 result falls
        // back to the servers. If they return 38, numberOfTries becomes 1, the next pass logs
        // KYRCS004, and the loop ends returning 38. Any other client result, or any server result
        // except 38, is returned at once.
        int no_Of_Retries = 1;

        // Empty settings, from a missing profile or one with no pairs and no situation, skip all
        // sending and return -30.
        settings = getSettings();

        if (settings.length() > 0) {

             // send to agent
            while (successfulTransmission == false) {

                if (numberOfTries < no_Of_Retries) {

                    status = sendSettingsToClient();
                    if ((status == -40) ||
                            (status == -10) ||
                            (status == -20)) {

                         // send to server
                        status = sendSettingsToServer();
                        if (status != 38) {
                            successfulTransmission = true;
                        } // if
                        else {

                            numberOfTries++;

                        } // else
                    } // if
                    else {

                        successfulTransmission = true;
                    } // else
                } // if
                else {

                    controlPanel.addToProgressList(tableIndex, new StringBuffer("KYRCS004%").append(hostName).append("%").append(
                            port).toString());

                    successfulTransmission = true;

                } // else

            } // while

        } // if
        else {

            status = -30;
        } // else

        return status;

    } // send

    /*
     * sendSettingsToClient
     */
    private int sendSettingsToClient() {

        // Sends CLIENTSETTINGS:<remote port>:<settings> through a KYR_SendDataToClientCollector
        // and records the outcome with updateStatus for itemKey. It returns the connect status
        // when that is not 0, otherwise the send status, and send() examines that value.
        int status = 0;
        KYR_SendDataToClientCollector clientClient = null;
        String data;
        String ttlStr;
        StringTokenizer tokens;

        try {

             // send to client
            data = new StringBuffer("CLIENTSETTINGS:").append(
                    remotePortNumber).append(":").append(settings).toString();
            clientClient = new KYR_SendDataToClientCollector(
                    centralControlFrame,
                    hostName, hIPAddress, port,
                    "KYRCS_CLIENTSETTINGS", 37, 32, tableIndex);

            status = clientClient.connect();

            if (status == 0) {

                status = clientClient.send(data);
                // The connection is closed right after sending, and only when connect returned 0.
                clientClient.closeConnection();

                if (status == 42) {

                    // On 42 the reply is split on ^; the first token is discarded, and the second
                    // becomes dateTime, which is also written to the control panel through
                    // updateDate.
                    ttlStr = clientClient.getResponse();
                    tokens = new StringTokenizer(ttlStr, "^");
                    tokens.nextToken();
                    dateTime = tokens.nextToken();
                    controlPanel.addToProgressList(tableIndex, new StringBuffer("KYRCS003%").append(hostName).append("%").append(
                            port).toString());

                    controlPanel.updateDate(itemKey, 32, dateTime);
                    controlPanel.updateStatus(itemKey, 32, true);

                     // delete old settings files
                    if (grouping == false) {
                        deleteSettingsFile();
                    } // if

                } // if
                else if (status == -20) {

                                // A send result of -20 marks the item false, any other non-42 send
                                // result still marks it true, and a failed connect marks it false
                                // below.
                                controlPanel.updateStatus(itemKey, 32, false);

                } // else
                else {

                    controlPanel.updateStatus(itemKey, 32, true);
                } // else

            } // if
            else // update cl status to false
            {

                controlPanel.updateStatus(itemKey, 32, false);
            } // else

        } finally {

            // The collector is released in finally, so it is cleared even when connect or send
            // throws.
            if (clientClient != null) {

                clientClient.nullifyObjects();

            } // if

        } // finally

        return status;
    } // sendSettingsToClient

    /*
     * sendSettingsToServer
     */
    private int sendSettingsToServer() {

        int status = 0;
        StringTokenizer dataTokens;
        String currentServer = null;
        String currentPort = null;

        centralControlFrame.putLog(new StringBuffer(" allServerList--> ").append(
                allServerList).toString());
        // allServerList holds server%port pairs; for example, s1%p1%s2%p2 tries s1 on p1 and then
        // s2 on p2. Pairs are tried until one returns 38, which stops the loop; otherwise the
        // result of the last pair tried is returned. An empty list returns 0, which send() counts
        // as delivered.
        dataTokens = new StringTokenizer(allServerList, "%");

        while (dataTokens.hasMoreTokens()) {

            currentServer = null;
            currentPort = null;

            try {

                try {

                    // If a server has no port after it, the second nextToken throws; that is
                    // logged and traced, and status keeps the previous pair's value.
                    currentServer = dataTokens.nextToken();
                    currentPort = dataTokens.nextToken();
                    status = sendToServer(currentServer, currentPort);

                } catch (NoSuchElementException e) {

                    centralControlFrame.putLog(new StringBuffer(
                            " Insufficient tokens.  ServerName--> ").append(
                            currentServer != null ? currentServer : "null").append(
                            "ServerPort--> ").append(
                            currentPort != null ? currentPort : "null").toString());

                    centralControlFrame.putTrackTrace(e);
                }

            } finally {

                // The 38 check sits in finally, so it runs after every pair, including one that
                // failed on missing tokens.
                if (status == 38) {

                    break;
                } // if
            }
        } // while

        return status;
    } // sendSettingsToServer

    /*
     * sendToServer
     */
    private int sendToServer(String currentServer, String currentPort) {

        int status = 0;
        KYR_SendDataToServer serverClient = null;
        String data;

        try {

             // send to server
            data = new StringBuffer("NEWCLIENTSETTINGS:").append(hostName).append(
                    ":").append(hIPAddress).append(":").append(port).append(":").append(
                    remotePortNumber).append(":").append(settings).toString();
            // Sends NEWCLIENTSETTINGS:<host>:<short host>:<port>:<remote port>:<settings>, passing
            // the server name as both host arguments.
            serverClient = new KYR_SendDataToServer(centralControlFrame,
                    currentServer, currentServer, currentPort,
                    "KYRCS_CLIENTSETTINGSTOSERVER", 37, tableIndex);

            status = serverClient.connect();
            if (status == 0) {

                status = serverClient.send(data);
                serverClient.closeConnection();
                // On 42 it logs KYRCS002 with the client and the server used and, outside group
                // mode, deletes the local profile and filter files, just as a client delivery
                // does.
                if (status == 42) {
                    controlPanel.addToProgressList(tableIndex, new StringBuffer("KYRCS002%").append(hostName).append("%").append(
                            port).append("%").append(currentServer).append("%").append(
                            currentPort).toString());

                     // delete old settings files
                    if (grouping == false) {

                        deleteSettingsFile();
                    } // if

                } // if

            } // if

        } finally {

            if (serverClient != null) {

                // Released in finally, so the sender is cleared even when connect or send throws.
                serverClient.nullifyObjects();

            } // if

        } // finally

        return status;

    } // sendToServer
} // KYR_ClientSendSettings
