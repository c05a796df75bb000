/*
 * Runs the per-entry server operations for the control panel: query and edit settings, send
 * settings, delete, and group settings. Each operation looks up host, IP and port in the remote
 * control list by key, then opens a settings dialog and waits on its thread or hands the work to a
 * sender or query helper. Results go to the progress list as code strings with host and port
 * appended, and exceptions are logged and rethrown. Deleting a server also deletes, through the
 * process for type code 32, those of its clients that no longer belong to any server.
 * serverDialogActive lets closeDialog stop a dialog that another call is blocked on.
 */
import java.io.File;
import java.util.StringTokenizer;

// Contains all the server processing functions.
class KYR_ProcessServer extends KYR_Process{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ProcessServer.java,v 1.4 2004/12/18 02:30:05 devuser Exp $";
  public static String MAINT = "@(#) DCR909,132395,132399";

  /**
   * True only while the settings dialog's thread is being waited on.
   */
  private boolean serverDialogActive;

  private String default_Language;
  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_ControlPanel controlPanel;
  private KYR_ServerSettingsDialog serverSettings;
  private KYR_CentralControlSettings centralControlSettings;

  public KYR_ProcessServer(KYR_RemoteControl_Frame mainFrame, KYR_ControlPanel control){
    // Type code 31 goes to the superclass and is reused for checkOrphanEntries and updateStatus.
    super(mainFrame, control, 31);
    centralControlFrame = mainFrame;
    default_Language = centralControlFrame.getDefaultLanguage();
    centralControlSettings = centralControlFrame.getSettingsObject();
    controlPanel = control;
    serverDialogActive = false;
    serverSettings = null;
  }


  // Closes the currently active server settings dialog, if any.
  public void closeDialog(){
    // The superclass is closed first, then the server dialog is stopped only if a wait is in
    // progress.
    super.closeDialog();
	if (serverDialogActive){
      serverSettings.stopServerSettings();
	  serverDialogActive = false;
	}
  }

  // Create Group Server Settings.
  public boolean createGroupSettings() throws Exception{
    boolean status = true;
	try{
	  String groupKey = "group_server";
	  // Unlike the client dialog, this constructor also takes a host; the group form passes a
	  // single space for it.
	  serverSettings = new KYR_ServerSettingsDialog(controlPanel, groupKey, " ",
                                                    21, true, false);
      serverDialogActive = true;
	  serverSettings.startThread();
	  serverSettings.waitForThread();
	  serverDialogActive = false;

	  // False only when the dialog reports cancellation; errors are thrown.
	  if (serverSettings.isitCancelled())
	    status = false; // status value will be false and group settings are cancelled
	}catch(Exception e){
	  controlPanel.addToProgressList("KYRPS004%" + e.getMessage());
	  throw e;
	}finally{
      if (serverSettings != null){
	    serverSettings.nullifyObjects();
		serverSettings = null;
      }
	}
    return status;
  }

  // Delete processing for server.
  public int delete(int tableIndex, String key) throws Exception{
    // Returned whenever no exception occurs.
    int exitCode = 42; // Done exit code
	KYR_RemoteControlList controlList;
	String host = "NULL", port = "NULL", client_keys;
    try{
	  controlPanel.setProcessingStatus(tableIndex, KYR_Resource.getString("KYR_DELETESTARTED", default_Language));
      controlList = getRemoteControlList();
	  host = controlList.getHostName(key);
      port = controlList.getPortNumber(key);
	  
      controlPanel.getOrphanObj().checkOrphanEntries(0, key, String.valueOf(31));
	  // Read before removeEntry(key), while the server's entry still exists; the result is a
	  // '^'-separated key string.
	  client_keys = controlList.getClientsUnderServer(key);

      if (centralControlFrame.isTraceOn())
	    centralControlFrame.putLog("Client under server " + host + "(" + port +
		                           ")" + "are: " + client_keys);

	  controlList.removeEntry(key);
      // Looks up the process for type code 32, the code KYR_ProcessClient passes to its
      // superclass, and uses it to delete clients.
      KYR_Process clientProcess = controlPanel.checkType(32);
	  centralControlFrame.getRemoteControlClientList();

      // For example, "k1^k2" yields k1 and k2, and an empty string yields no tokens, so nothing is
      // deleted.
      StringTokenizer tokenizedKeys = new StringTokenizer(client_keys, "^");
      String clientKey; // Key from the client list

	  while (tokenizedKeys.hasMoreTokens()){
        clientKey = tokenizedKeys.nextToken();
	  	// The check runs after this server's entry is gone, so a client listed only under it no
	  	// longer belongs to any server. If a client delete throws, the rest are skipped and the
	  	// failure is logged as this server's.
	  	if (controlList.checkBelongingClients(clientKey) == false) // Means that the client does not belong to any server
	  		clientProcess.delete(tableIndex, clientKey);
       }
	  
	  controlPanel.addToProgressList(tableIndex, "KYRPS007%" + host + "%" + port);
	  controlPanel.setProcessingStatus(tableIndex, KYR_Resource.getString("KYR_DELETESUCCESSFUL", default_Language));
	}catch(Exception e){
	  controlPanel.addToProgressList(tableIndex, "KYRPS008%" + host + "%" + port +
		                             "%" + e.getMessage());
	  throw e;
	}
	return exitCode;
  }

  // Delete server settings file from the file system.
  private void deleteServerSettingsFile(String host, String port){

  	// For host "alpha" and port "5000" this gives profiles/server/alpha_5000.set, the name the
  	// query wrote; unlike clients, there is no filters file.
  	File serverSet = new File("profiles" + File.separator + "server" +
        	                  File.separator + host + "_" + port +
            	              ".set");

    // A missing file makes delete return false without throwing.
    serverSet.delete();
  }

  // Get Server Group and group profiles directory.
  public String getGroupDirectory(){
    // Relative path, for example group/server where the separator is '/'.
    return "group" + File.separator + "server";
  }

  public String getGroupProfilesDirectory(){
    return "groupprofiles" + File.separator + "server";
  }

  public String getProfilesDirectory(){
    return "profiles" + File.separator + "server";
  }

  public void initialize(){
    // Clears the flag and dialog reference after the superclass reset.
    super.initialize();
    serverDialogActive = false;
    serverSettings = null;
  }

  public void nullifyObjects(){
    default_Language = null;
    centralControlFrame = null;
    controlPanel = null;
    serverSettings = null;
    centralControlSettings = null;
    super.nullifyObjects();
  }

  // Server Settings processing.
  public int querySettings(int tableIndex, String key) throws Exception{
    int exitCode = -10;
    KYR_RemoteControlList controlList;
    String host = "NULL", port = "NULL", settingsFile, ip;
    KYR_QueryServer server = null; // initialize query server to null;

    try{
      // Reset so the test below reflects only getPortNumber; an earlier failure logs "null" as the
      // port.
      port = null;
      controlList = getRemoteControlList();
      host = controlList.getHostName(key);
      ip = controlList.getIPAddress(key);
      host = centralControlFrame.getFirstLevelHost(host, ip);
      port = controlList.getPortNumber(key);

      if (port != null){
        // This constructor takes port before ip and has no server list, unlike the client query.
        server = new KYR_QueryServer(centralControlFrame, host, port, ip, tableIndex);
        exitCode = server.getServerSettings();

        // A negative code or 35 logs a failure, and -40 or -10 also mark the status false. Unlike
        // clients, 39 gets no special handling.
        if (exitCode < 0 || exitCode == 35){
          controlPanel.addToProgressList(tableIndex, "KYRPS001%" + host + "%" + port);
          if (exitCode == -40 || exitCode == -10)
            controlPanel.updateStatus(key, 31, false);
        }else{
          settingsFile = centralControlFrame.makeSettingsFileName(host,
                                                                        port);
	   
          // After querying server settings, check if the operation was cancelled.
	  // If it was then delete corresponding server settings file and put cancelled code
	  // in exitCode.
          if (isItCancelled()){
            deleteServerSettingsFile(host, port);
            exitCode = -70;
          }else{
            serverSettings = new KYR_ServerSettingsDialog(controlPanel, settingsFile,
                                                          host, 29, tableIndex, true, false);
            serverDialogActive = true;
            serverSettings.startThread();
            serverSettings.waitForThread();
            serverDialogActive = false;
            if (serverSettings.isitCancelled() || isItCancelled()){
              deleteServerSettingsFile(host, port);
              exitCode = -70;
            }else{
              exitCode = 42;
              controlPanel.addToProgressList(tableIndex, "KYRPS006%" + host + "%" + port);
            }
            // Runs after the dialog whether it was cancelled or not, so the status is set true in
            // both cases.
            controlPanel.updateStatus(key, 31, true);
          }
        }
      }else{
        // Without a port no query is made, and -10 is returned.
        controlPanel.addToProgressList(tableIndex, "KYRPS002%" + host + "%" + port);
      }
    }catch(Exception e){
      controlPanel.addToProgressList(tableIndex, "KYRPS003%" + host + "%" + port + "%" +
                                    e.getMessage());
      throw e;
    }finally{
      if (serverSettings != null){
        serverSettings.nullifyObjects();
        serverSettings = null;
      }
      // The query helper is local, so it is released but need not be cleared.
      if (server != null)
        server.nullifyObjects();
    }
    return exitCode;
  }

  // Server Send Settings processing.
  public int send(int tableIndex, String key, boolean is_from_cycle) throws Exception{
    KYR_RemoteControlList controlList;
    String host = "NULL", port = "NULL", access_port, ip;
    KYR_ServerSendSettings serverSent = null;
    
    try{
      access_port = centralControlSettings.getAcceptRequestPortSettings();
      port = null;
      controlList = getRemoteControlList();
      host = controlList.getHostName(key);
      ip = controlList.getIPAddress(key);
      controlList.getStatus(key);
      port = controlList.getPortNumber(key);
      host = centralControlFrame.getFirstLevelHost(host, ip);
      // Unlike the client sender, this one gets no server list or control panel.
      serverSent = new KYR_ServerSendSettings(tableIndex, host, port, ip, access_port, key, centralControlFrame, is_from_cycle);
      return serverSent.send();
    }catch(Exception e){
      // Finds the progress row from the key again, not from the tableIndex argument.
      controlPanel.addToProgressList(getTableIndex(key), "KYRPS005%" + host + "%" + port +
                                   "%" + e.getMessage());
      throw e;
    }finally{
      if (serverSent != null)
        serverSent.nullifyObjects();
    }
  }
}
