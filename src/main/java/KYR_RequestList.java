import java.io.File;
import java.net.InetAddress;
import java.util.StringTokenizer;

//*************************************************************************************
//CLASS NAME: KYR_RequestList
//
//FUNCTION:  Sends a remote request to a server and gets the collectors and clients
//			 information from it.
//
//*************************************************************************************

class KYR_RequestList
{
    //Members Declaration
    public static String ID =    "@(#) $Header: /aimcvs/root/kyr/KYR_RequestList.java,v 1.4 2004/12/18 02:30:05 jdoe Exp $";
    public static String MAINT = "@(#) 132395,132399";
    private String serverHostName;
    private String serverPortNumber;
    private String serverIPAddress;
    private String lHostName;
    private String localHostName;
    private String default_Language;
    private InetAddress ipAddress;
    private StringTokenizer hToken;
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_CentralControlSettings centralControlSettings;

    /**
    *Constructor: Initialize the members
     *@param  centralControlFrame KYRRT central control frame instance
     *@param  controlPanel control panel instance
     *@param  serverHostName string representation of the server hostname
     *@param  serverPortNumber string representation of the server port
     *@see   KYR_RemoteControl_Frame
     */
    public KYR_RequestList(KYR_RemoteControl_Frame centralControlFrame,KYR_ControlPanel controlPanel, String serverHostName, String serverPortNumber)
    {
        this.centralControlFrame = centralControlFrame;
        default_Language = this.centralControlFrame.getDefaultLanguage();
        centralControlSettings = this.centralControlFrame.getSettingsObject();
        this.controlPanel = controlPanel;
        this.serverHostName = serverHostName;
        this.serverPortNumber = serverPortNumber;
        ipAddress = null;
        try
        {
                ipAddress=InetAddress.getLocalHost();
                lHostName = ipAddress.getHostName();
                // Only the first dot-separated label is kept, e.g. "alpha.lab.local" becomes
                // "alpha".
                hToken = new StringTokenizer(lHostName,".");
                localHostName = hToken.nextToken();
        }
        catch(Exception e)
        {
                // Any failure above, including an empty host name that makes nextToken throw,
                // falls back to this fixed name.
                localHostName = "Rmt";
        }

    }

    /**
     * Check if the server, collector or client group files exist. If they do, invoke the
     * KYR_GroupRefresh class
     */
    //*********************************************************************************
    //CHECKGROUPFILES           - Check if the server, collector or client group files exist.
    //                            If they do, invoke the KYR_GroupRefresh class
    //INPUT PARAMETER           - groupType: integer representation of the group type
    //*********************************************************************************
    private void checkGroupFiles(int groupType)
    {

        String groupName = null;
        // Only 31 and 32 are matched; every other group type, known or not, is handled as a
        // collector group.
        if (groupType == 31)
                groupName = "server";
        else if (groupType == 32)
                groupName = "client";
        else
                groupName = "collector";

        // Relative path, resolved against the working directory, e.g. "group" + separator +
        // "client" gives "group/client" on Unix-like systems.
        String groupPath = new StringBuffer("group").append(File.separator).append(groupName).toString();


        File file = new File(groupPath);
        if(file.exists())
        {
                String[] fileNames = file.list();
                // An existing but empty directory starts no refresh and reports nothing.
                if(fileNames.length > 0)
                {
                        String[] checkedFiles = controlPanel.checkGroupFile(fileNames);
                        // A null result from the control panel means there is nothing to refresh,
                        // so no thread is started or registered.
                        if(checkedFiles != null)
                        {
                                KYR_GroupRefresh refresh = new KYR_GroupRefresh(groupType,groupPath,checkedFiles,centralControlFrame);
                                refresh.start();
                                // The refresh thread is already running when it is registered with
                                // the frame.
                                centralControlFrame.setGroupRefreshActive(groupType, refresh);
                        }


                }
        }
        else
        {
                // Only a missing directory is reported, as key plus "%" plus group name, e.g.
                // "KYRRT003%collector".
                centralControlFrame.putText(new StringBuffer("KYRRT003%").append(groupName).toString());
        }

    }

    /**
     * Get the remote entries from the server.
     * @return  true when the remote entries was successfully retrieved, otherwise false
     */
    //*********************************************************************************
    //GETREMOTEENTRIES  - Send the appropriate request to the server and retrieves the
    //                    list from it
    //INPUT PARAMETER   - none
    //RETURN PARAMETER  - false for unsuccessful connection to the server. otherwise true
    //*********************************************************************************
    public boolean getRemoteEntries()
    {

         boolean status = false;
         // The top-level lookup runs only when the setting is exactly "Yes"; the comparison is
         // case-sensitive.
         if(centralControlSettings.getFindTopLevelSettings().equals("Yes"))
         {
                 String answer = sendTopLevelRequest();
                 if(answer != null)
                 {
                         // The answer has the form "host^port" once sendTopLevelRequest has
                         // dropped its first field, e.g. "hostB^6000" gives host hostB and port
                         // 6000.
                         StringTokenizer sToken = new StringTokenizer(answer,"^");
                         String topServerHostName = sToken.nextToken();
                         String topServerPortNumber = sToken.nextToken();
                         // If either field is the literal "NULL", the configured host and port are
                         // kept, so both are always replaced together or not at all.
                         if(!topServerHostName.equals("NULL") && !topServerPortNumber.equals("NULL"))
                         {
                                 serverHostName = topServerHostName;
                                 serverPortNumber = topServerPortNumber;

                         }


                 }

         }
         //Send the hostname and port number of the first level server
         //to the central control frame class
        centralControlFrame.setTopServerHostName(serverHostName);
        centralControlFrame.setTopServerPortNumber(serverPortNumber);
        checkGroupFiles(31);
        checkGroupFiles(32);
        checkGroupFiles(33);

        // The frame already holds the server actually used, top-level or configured, before the
        // request is sent.
        centralControlFrame.putText(new StringBuffer("KYRRT001%").append(serverHostName).toString());
        int status1 = sendRemoteRequest();
        // Only 42 from the send counts as success; a failed connect or any other send result gives
        // false.
        if(status1 == 42)  status = true;

        return status;
    }

    //*********************************************************************************
    //NULLIFYOBJECTS    - makes all the member variables of the class null for garbage collection
    //                    purpose
    //INPUT PARAMETER   - none
    //RETURN PARAMETER  - none
    //*********************************************************************************
    public void nullifyObjects()
    {
        // Must be the last call on this object; every other method dereferences these fields.
        serverHostName = null;
        serverPortNumber = null;
        serverIPAddress = null;
        lHostName = null;
        localHostName = null;
        default_Language = null;
        ipAddress = null;
        hToken = null;
        controlPanel = null;
        centralControlFrame = null;
        centralControlSettings = null;

    }

    //*********************************************************************************
    //SENDREMOTEREQUEST - Sends remote request to the server
    //INPUT PARAMETER   - none
    //RETURN PARAMETER  - integer representation of the error code
    //*********************************************************************************
    private int sendRemoteRequest()
    {
        int errCode = 0;
        Object IPAddressObject = null;
        KYR_SendDataToServer sendData = null;
        try
        {
            sendData = new KYR_SendDataToServer(centralControlFrame, serverHostName,serverHostName, serverPortNumber,"KYRRT_REMOTEREQUEST",41);

            // A non-zero connect result is returned unchanged and nothing is sent.
            errCode = sendData.connect();
            if(errCode == 0)
            {
                    String IPAddress = sendData.getIPAddress();
                    centralControlFrame.setTopServerIPAddress(IPAddress);
                    String portNumber = centralControlSettings.getAcceptRequestPortSettings();

                    errCode = sendData.send(new StringBuffer("REMOTEREQUEST^").append(serverHostName).append("^").append(IPAddress).append("^").append(serverPortNumber).append("^").append(portNumber).toString());

                    sendData.closeConnection();
            }
        }
        finally
        {
                // Releases the sender's references even when connect or send throws; the exception
                // still propagates.
                if(sendData != null) sendData.nullifyObjects();
        }
        return errCode;

    }

    //*********************************************************************************
    //SENDTOPLEVELREQUEST - Asks the server for the top level server
    //INPUT PARAMETER     - none
    //RETURN PARAMETER    - "host^port" part of the response, or null on failure
    //*********************************************************************************
    private String sendTopLevelRequest()
    {
        int errCode = 0;
        String answer = null;
        // E.g. "FINDTOPLEVEL^hostA^5000".
        String packet = new StringBuffer("FINDTOPLEVEL^").append(serverHostName).append("^").append(serverPortNumber).toString();

        KYR_SendDataToServer sendData = new KYR_SendDataToServer(centralControlFrame, serverHostName,serverHostName, serverPortNumber,"KYRRT_TOPLEVELSERVER",36);

        errCode = sendData.connect();
        if(errCode == 0)
        {
              errCode = sendData.send(packet);
              sendData.closeConnection();
              // The response is read only when the send result is 42; any other result leaves the
              // answer null.
              if(errCode == 42)
              {
                      answer = sendData.getResponse();
                      // The first field is dropped, e.g. "X^hostB^6000" becomes "hostB^6000".
                      int pos = answer.indexOf('^');
                      if(pos != -1)
                              answer = answer.substring(pos+1);
                      else
                      {
                              errCode = -10;
                              // A response with no '^' is shown through KYRRT002 and then treated
                              // as no answer.
                              centralControlFrame.putText(new StringBuffer("KYRRT002%").append(answer).toString());
                              answer = null;
                      }
              }

        }

        return answer;
    }


}
