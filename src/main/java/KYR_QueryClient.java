/*
 * Fetches one client's settings and stores them as local files. getClientSettings first sends a
 * query straight to the client at hostName and portNumber. If that returns a negative code, it
 * asks each server in allServerList in turn to relay the query. Both routes take the text after
 * the first ':' of the response and pass it to saveSettings. saveSettings writes a profile file
 * through EncryptStream and, when a Situation entry is present, a filter file as well. Progress
 * and errors go to the control panel's progress list under tableIndex.
 */
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.File;
import java.util.Date;
import java.util.StringTokenizer;

class KYR_QueryClient
{

    /**
     * Set only by getClientSettings, just before the server route, so that saveSettings can tell
     * which route delivered the settings.
     */
    private boolean                      serverConnection;
    /**
     * Row index passed with every progress message and to the sender objects.
     */
    private int                          tableIndex;
    /**
     * hostName and portNumber address the client itself. allServerList holds server addresses and
     * ports separated by '%'.
     */
    private String                       portNumber,
                                         hostName,
                                         hIPAddress,
                                         remoteHostName,
                                         allServerList,
                                         settingsList,
                                         default_Language;

    private KYR_ControlPanel             controlPanel;
    private KYR_RemoteControl_Frame      centralControlFrame;
    private KYR_CentralControlSettings   centralControlSettings;

    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_QueryClient.java,v 1.4 2004/12/18 02:30:02 devuser Exp $";
    public static String MAINT = "@(#) 1-52WVS,1-5TPRP,DCR909,132395,132399";

    // Constructor
    public KYR_QueryClient(KYR_RemoteControl_Frame centralControlFrame,
                                String             hostName,
                                String             hIPAddress,
                                String             portNumber,
                                String             allServerList,
                                 int               tableIndex)
    {
        this.hostName    = hostName;
        this.hIPAddress  = hIPAddress;
        this.portNumber  = portNumber;
        this.allServerList = allServerList;
        this.tableIndex    = tableIndex;

        this.centralControlFrame  = centralControlFrame;
        controlPanel     = this.centralControlFrame.getControlPanelObj();
        default_Language = this.centralControlFrame.getDefaultLanguage();
        centralControlSettings = this.centralControlFrame.getSettingsObject();

        serverConnection = false;
        // Starts as an empty string, and is replaced only when a response with a ':' arrives.
        settingsList     = new String();
    }

    // Query the client directly; on failure ask the servers
    public int getClientSettings()
    {
        // Any negative direct result switches to the server route. serverConnection is set first
        // so saveSettings returns 39. The server result 39 is kept and anything else becomes
        // -40; a non-negative direct result is returned unchanged.
        int rCode = 0;
        rCode = sendQueryRequestToClient();
        if (rCode < 0)
        {
            serverConnection = true;
            rCode = sendQueryRequestToServer();
            if (rCode != 39)
                rCode = -40;
        }
        return rCode;
    }

    // Nullify objects created for the class
    public void nullifyObjects()
    {
        portNumber     = null;
        hostName       = null;
        hIPAddress     = null;
        remoteHostName = null;
        allServerList  = null;
        settingsList   = null;
        default_Language = null;
        centralControlFrame   = null;
        controlPanel   = null;
        centralControlSettings = null;
    }

    // Method: saveSettings
    // Save the received settings.
    private int saveSettings(String settings)
    {
        EncryptStream saveFile;
        int idx, rCode = 0;
        boolean xLoadFlag = false;
        StringTokenizer tokens;
        String fName = "NULL", listBuf, situationBuf;

        saveFile = null;

        try
        {
            // 39 marks settings received through a server. A direct query returns 0 on success,
            // and any exception replaces either value with -10.
            if (serverConnection)
                rCode = 39;

            // mkdir creates only the last directory level, so the profiles directory must already
            // exist.
            File dir = new File("profiles" + File.separator + "client");
            if (!dir.exists())
                dir.mkdir(); // Create directory

            // Example: host "pc1" and port "1920" give profiles/client/pc1_1920.set.
            fName = "profiles" +
                     File.separator +
                     "client" +
                     File.separator +
                     this.hostName +
                    "_" +
                     this.portNumber +
                     "" +
                     ".set";

            (new File(fName)).delete();
            saveFile = new EncryptStream(fName);
            saveFile.writeLine("#Properties of Example Monitor Central Control");
            saveFile.writeLine("#" + new Date());

            situationBuf = new String();
            // Each ':'-separated token is decoded and written as one line, except tokens starting
            // with "Situation", which are collected instead. Example: tokens that decode to
            // "Port=1" and "Situation=s1^s2" put "Port=1" in the profile and keep
            // "Situation=s1^s2" for the filter file.
            tokens = new StringTokenizer(settings, ":");       // Client settings
            while (tokens.hasMoreTokens())
            {
                listBuf = KYR_Translate.URLdecode(tokens.nextToken());
                if (listBuf.startsWith("Situation"))
                {
                    xLoadFlag = true;
                    situationBuf = situationBuf.concat(listBuf);
                }
                else
                    saveFile.writeLine(listBuf);
            }

            saveFile.close();     // Close stream
            // Reported only after the profile stream is closed without an exception.
            controlPanel.addToProgressList(tableIndex,  "KYRQC002" +
                                                        "%"  +
                                                        this.hostName                +
                                                        "%"  +
                                                        portNumber);

            // The filter file is deleted even when no Situation token arrived, so a filter file
            // from an earlier query does not stay behind.
            fName = "filters" +
                     File.separator +
                     this.hostName +
                     "_" +
                     this.portNumber +
                     "" +
                     ".set";

            (new File(fName)).delete();

            if (xLoadFlag)
            {
                saveFile = new EncryptStream(fName);

                // The text after the first '=' is split on '^', one line for each part; the
                // example above gives the lines "s1" and "s2". Several Situation tokens would have
                // been joined with no separator, and only the first '=' is cut.
                idx = situationBuf.indexOf('=');
                if (idx != -1)
                {
                    situationBuf = situationBuf.substring(idx + 1);

                    tokens = new StringTokenizer(situationBuf, "^");       // Filter Settings
                    while (tokens.hasMoreTokens())
                    {
                        listBuf = tokens.nextToken();
                        saveFile.writeLine(listBuf);
                    }
                }

                saveFile.close();     // Close stream
            }
        }
        catch (Exception e)
        {
            controlPanel.addToProgressList(tableIndex, "KYRQC001"  +
                                                       "%" + e.getMessage());

            // -10 is negative, so on the direct route getClientSettings moves on to the servers.
            rCode = -10;

            try
            {
                saveFile.close();
            }
            catch (Exception ei)
            {
                controlPanel.addToProgressList(tableIndex,
                                               "KYRQC006"       +
                                               "%"   + fName                   +
                                               "%"   + e.getMessage());
            }
        }
        return rCode;
    }

    // To send query request to client
    // Return: Integer (code representing the success of operation)
    private int  sendQueryRequestToClient()
    {
        int rCode = 0;
        KYR_SendDataToClientCollector server = null;
        String acceptRequestPortSettings, query;

        try
        {
            // Query format: QUERYSETTINGS^<accept-request port settings>.
            acceptRequestPortSettings = centralControlSettings.getAcceptRequestPortSettings();
            query = "QUERYSETTINGS" +
                          "^" +
                          acceptRequestPortSettings;
            // Data to client collector
            server = new KYR_SendDataToClientCollector(centralControlFrame, hostName,     /* Host Name    */
                                         hIPAddress, /* Address      */
                                         portNumber,                      /* Port Number  */
                                         "KYRQC_CLIENTQUERYSETTINGS",
                                         36,
                                         32,
                                         tableIndex);

            // Only 0 means connected. Any other code is returned as it is, and getClientSettings
            // treats a negative one as failure.
            rCode = server.connect(); // Establishing connection to client

            if (rCode == 0)
            {
                rCode = server.send(query); // Send query request to client
                server.closeConnection();  // Close connection

                // Only send code 42 leads to reading the response. Any other send code is returned
                // unchanged and nothing is saved.
                if (rCode == 42)
                {
                    query = server.getResponse();

                    int idx = query.indexOf(':'); // Finding index of delimiter :

                    if (idx != -1)         // If the delimiter is found
                    {
                        // Everything after the first ':' is the settings text. Example: the
                        // response "X:a:b" gives "a:b".
                        settingsList = query.substring(idx + 1);
                        rCode = saveSettings(settingsList);
                    }
                    else
                    {
                        controlPanel.addToProgressList(tableIndex,
                                                   "KYRQC004"  +
                                                   "%"                                +
                                                   hostName                                                   +
                                                   "%"                                +
                                                   portNumber                                                 +
                                                   "%"                                +
                                                   query);

                        // -10 sends getClientSettings on to the server route.
                        rCode = -10;
                    }
                }
            }
        }
        finally
        {
            // The finally block clears the sender even when connect or send throws. With no catch
            // here, the exception still reaches the caller.
            if (server != null)
                server.nullifyObjects();
        }
        return rCode;
    }

    // To send query request to each server in turn until one succeeds
    // Return: Integer (code of the last request)
    private int sendQueryRequestToServer()
    {
        StringTokenizer tokens;
        // This local portNumber is the server's port and hides the field. The client port is read
        // as this.portNumber in sendToServer.
        String ipAddress, portNumber;
        int rCode = 0;

        // allServerList must hold pairs of address and port, with every item separated by '%'.
        // Example: "srv1%1918%srv2%1918" gives two attempts. An empty list returns 0, which
        // getClientSettings turns into -40.
        tokens = new StringTokenizer(allServerList,
                                      "%");

        while (tokens.hasMoreTokens())
        {
            ipAddress = tokens.nextToken();
            portNumber = tokens.nextToken();

            // A loopback entry is replaced by the client's host name, so the request goes to the
            // client's machine rather than to this one.
            if (ipAddress.equalsIgnoreCase("localhost") ||
                ipAddress.equals("127.0.0.1"))
            {
                ipAddress = this.hostName;
            }

            rCode = sendToServer(ipAddress, portNumber);
            // Stops at the first server whose settings were saved (39); otherwise the last
            // server's code is returned.
            if (rCode == 39)
                break;
        }

        return rCode;
    }

    // To send query requests to server
    // Return: Integer (code representing the success of operation)
    private int  sendToServer(String ipAddress, String portNumber)
    {
        int rCode = 0;
        KYR_SendDataToServer server = null;
        String acceptRequestPortSettings, query;

        try
        {
            acceptRequestPortSettings = centralControlSettings.getAcceptRequestPortSettings();

            // Query format: CLIENTQUERYSETTINGS^<client host>^<client port>^<accept-request port
            // settings>.
            query = "CLIENTQUERYSETTINGS" +
                          "^"        +
                          hostName +
                          "^"        +
                          this.portNumber                  +
                          "^"        +
                          acceptRequestPortSettings;
            // Data to server
            server = new KYR_SendDataToServer(centralControlFrame,
                                ipAddress,                  /* Server Name  */
                                ipAddress,                           /* Address      */
                                portNumber,                  /* Port Number  */
                                "KYRQC_CLIENTQUERYTOSERVER",
                                36,
                                tableIndex);

            rCode = server.connect(); // Establishing connection to server

            // A failed connect returns its code, and the loop in sendQueryRequestToServer then
            // tries the next server.
            if (rCode == 0)
            {
                rCode = server.send(query); // Send query request to server
                server.closeConnection();  // Close connection

                if (rCode == 42)
                {
                    query = server.getResponse();

                    int idx = query.indexOf(':'); // Finding index of delimiter :

                    if (idx != -1)         // If the delimiter is found
                    {
                        settingsList = query.substring(idx + 1);
                        // saveSettings returns 39 here because serverConnection is already true,
                        // and 39 ends the server loop.
                        rCode = saveSettings(settingsList);
                    }
                    else
                    {
                        controlPanel.addToProgressList(tableIndex,
                                                       "KYRQC005" +
                                                       "%"    +
                                                       ipAddress                      +
                                                       "%"    +
                                                       portNumber                     +
                                                       "%"    +
                                                       hostName                       +
                                                       "%"    +
                                                       this.portNumber);
                        // -10 for a response with no ':'; the caller then moves on to the next
                        // server.
                        rCode = -10;
                    }
                }
            }
        }
        finally
        {
            // Runs even when connect or send throws, and that exception then propagates out of the
            // server loop.
            if (server != null)
                server.nullifyObjects();
        }
        return rCode;
    }
}
