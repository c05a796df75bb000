/*
 * Runs the per-entry client operations for the control panel: change mode, query and edit
 * settings, send settings, delete, and group settings or group change mode. Each operation looks
 * up the entry's host, IP and port in the remote control list by key, then either opens a dialog
 * and waits on its thread or hands the work to a helper object. Results go to the progress list as
 * a code string with host and port appended after '%' separators, and exceptions are logged and
 * then rethrown. The two active flags mark which dialog is blocked in waitForThread, so
 * closeDialog can stop it from elsewhere. The finally blocks release the dialog or helper and
 * clear the fields.
 */
import java.io.File;

// Contains all the client processing functions.
class KYR_ProcessClient extends KYR_Process{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ProcessClient.java,v 1.4 2004/12/18 02:30:03 devuser Exp $";
  public static String MAINT = "@(#) 132395,132399";

  /**
   * Each flag is true only while its dialog's thread is being waited on, and closeDialog reads
   * them to choose which dialog to stop.
   */
  private boolean clientDialogActive, changeModeDailogActive;
  private String default_Language;
  private KYR_ControlPanel controlPanel;
  private KYR_ChangeModeDialog changeMode;
  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_ClientSettingsDialog clientSettings;
  private KYR_CentralControlSettings centralControlSettings;

  public KYR_ProcessClient(KYR_RemoteControl_Frame mainFrame, KYR_ControlPanel control){
    // Type code 32 goes to the superclass, and the same number is passed to the dialogs,
    // checkOrphanEntries and updateStatus below.
    super(mainFrame, control, 32);
    centralControlFrame = mainFrame;
    default_Language =  centralControlFrame.getDefaultLanguage();
    centralControlSettings = centralControlFrame.getSettingsObject();
    controlPanel = control;
    clientDialogActive = false;
    changeModeDailogActive = false;
    changeMode = null;
    clientSettings = null;
  }

  // Change Mode Processing.
  public int changeMode(int tableIndex, String key) throws Exception{
    // Stays -10 on the silent path, which only logs a progress message and shows no dialog.
    int retcode = -10;
    KYR_RemoteControlList controlList;
    // Host and port start as "NULL" so the catch block's message still has text if a lookup throws
    // before they are set.
    String host = "NULL", port = "NULL", mode, title, ip;

    try{
      controlList = getRemoteControlList();
      host = controlList.getHostName(key);
      ip = controlList.getIPAddress(key);
      port = controlList.getPortNumber(key);
      mode = controlList.getMode(key);

      if (mode.equals("-silent"))
        controlPanel.addToProgressList(tableIndex, "KYRPC007%" + host + "%" + port);
      else{
        // Only the dialog path swaps in the first-level host, so the silent message shows the
        // list's raw host name.
        host = centralControlFrame.getFirstLevelHost(host, ip);
        title = KYR_Resource.getString("KYR_CHANGEMODE", default_Language) + host +
                "(" + port + ")";
        changeMode = new KYR_ChangeModeDialog(controlPanel, title, mode, "NULL", host, ip,
                                              port, key, 32, tableIndex);
        changeMode.setScreen();
        changeMode.setVisible(true);
        // The flag is raised around the blocking wait so that closeDialog, running meanwhile, can
        // call stopChangeMode.
        changeModeDailogActive = true;
        changeMode.startThread();
        changeMode.waitForThread();
        changeModeDailogActive = false;
        retcode = changeMode.getSendStatus();
      }
    }catch(Exception e){
      int exitCode = -70; // Cancelled exit code
      controlPanel.addToProgressList(tableIndex, "KYRPC003%" + host + "%" + port + "%" + e.getMessage());
      // Rethrown after logging so the caller still sees the failure.
      throw e;
    }finally{
      // Runs on success and on failure alike; on the silent path changeMode was never created, so
      // nothing is released.
      if (changeMode != null){
        changeMode.nullifyObjects();
        changeMode = null;
      }
    }
    return retcode;
  }

  // Closes the currently active client settings or change mode dialog, if any.
  public void closeDialog(){
    // The superclass is closed first. At most one dialog is then stopped, and the client settings
    // dialog is checked before the change mode dialog.
    super.closeDialog();
    if (clientDialogActive){
      clientSettings.stopClientSettings();
      clientDialogActive = false;
    }else if (changeModeDailogActive){
      changeMode.stopChangeMode();
      changeModeDailogActive = false;
    }
  }

  // Create Group Client Settings by activating client settings with group specific key.
  public boolean createGroupSettings() throws Exception{
    boolean status = true;
    try{
      String groupKey = "group_client";
      // Takes the fixed group key instead of a per-host settings file name, and unlike
      // querySettings it passes no table index.
      clientSettings = new KYR_ClientSettingsDialog(controlPanel, groupKey,
                                                    21, true, false);

      clientDialogActive = true;
      clientSettings.startThread();
      clientSettings.waitForThread();
      clientDialogActive = false;

      // False means only that the dialog reported cancellation; errors arrive as exceptions
      // instead.
      if (clientSettings.isitCancelled())
        status = false; // status value will be false and group settings are cancelled
    }catch(Exception e){
      int exitCode = 0; 
      // Uses the progress-list overload without a table index, because group settings belong to no
      // single row.
      controlPanel.addToProgressList("KYRPC005%" + e.getMessage());
      throw e;
    }finally{
      if (clientSettings != null){
        clientSettings.nullifyObjects();
        clientSettings = null;
      }
    }
    return status;
  }

  // Delete processing for client.
  public int delete(int tableIndex, String key) throws Exception{
    // Returned whenever no exception occurs; every failure is reported by throwing.
    int exitCode = 42; // Done exit code
    KYR_RemoteControlList controlList, collectorList;
    String host = "NULL", port = "NULL";

    try{
      controlPanel.setProcessingStatus(tableIndex, KYR_Resource.getString("KYR_DELETESTARTED", default_Language));
      controlList = getRemoteControlList();
      host = controlList.getHostName(key);
      port = controlList.getPortNumber(key);

      // The orphan check runs while the entry still exists, and the type code is passed as the
      // string "32".
      controlPanel.getOrphanObj().checkOrphanEntries(0, key, String.valueOf(32));
      // Read before removeEntry(key) below, while the client's entry is still in the list.
      String collectorKey = controlList.getCollectorEntryKey(key);

      if (centralControlFrame.isTraceOn())
        centralControlFrame.putLog("Collector key to be deleted--> " + collectorKey);

      // The collector list is touched only when the lookup returned something other than the
      // NOCOLLECTOR marker.
      if (collectorKey != "NOCOLLECTOR"){
        collectorList = centralControlFrame.getRemoteControlCollectorList();
        collectorList.removeEntry(collectorKey);
      }
      controlList.removeEntry(key);
      controlPanel.addToProgressList(tableIndex, "KYRPC010%" + host + "%" + port);
      // The successful status is set only after both removals have returned without throwing.
      controlPanel.setProcessingStatus(tableIndex, KYR_Resource.getString("KYR_DELETESUCCESSFUL", default_Language));
    }catch(Exception e){
      controlPanel.addToProgressList(tableIndex, "KYRPC009%" + host + "%" + port + "%" + e.getMessage());
      throw e;
    }
    return exitCode;
  }

  // Delete client settings file from the file system.
  private void deleteClientSettingsFile(String host, String port){

    // For host "alpha" and port "5000" this gives profiles/client/alpha_5000.set and
    // filters/alpha_5000.set, relative to the working directory.
    File clientSet = new File("profiles" + File.separator + "client" +
                              File.separator + host + "_" + port +
                              ".set");

    // Clients also have a filters file under the same host_port.set name.
    File filterSet = new File("filters" + File.separator + host + "_" +
                              port + ".set");

    // File.delete returns false instead of throwing when a file is absent; the results are
    // ignored, so missing files do not stop the caller.
    clientSet.delete();
    filterSet.delete();
  }

  // Get client group settings file directory.
  public String getGroupDirectory(){
    // Relative path, for example group/client where the separator is '/'.
    return "group" + File.separator + "client";
  }

  // get client group client setings directory.
  public String getGroupProfilesDirectory(){
    return "groupprofiles" + File.separator + "client";
  }

  public String getProfilesDirectory(){
    return "profiles" + File.separator + "client";
  }

  public void initialize(){
    // After the superclass reset, the flags and dialog references are cleared so closeDialog
    // cannot act on an old dialog.
    super.initialize();
    clientDialogActive = false;
    changeModeDailogActive = false;
    changeMode = null;
    clientSettings = null;
  }

  public void nullifyObjects(){
    default_Language = null;
    centralControlFrame = null;
    controlPanel = null;
    clientSettings = null;
    changeMode = null;
    centralControlSettings = null;
    // The superclass's own references are released last, after this class's copies.
    super.nullifyObjects();
  }

  // Client Settings processing.
  public int querySettings(int tableIndex, String key) throws Exception{
    // Returned as is when the port lookup yields null.
    int exitCode = -10;
    KYR_RemoteControlList controlList;
    String host = "NULL", port = "NULL", settingsFile, serverList, ip;
    KYR_QueryClient client = null; // Initialize query client to null.
    
    try{
      // Reset to null so the test below reflects only getPortNumber; a failure before that lookup
      // is then logged with "null" as the port.
      port = null;
      controlList = getRemoteControlList();
      host = controlList.getHostName(key);
      ip = controlList.getIPAddress(key);
      // Both the query and the settings file name use this first-level host, which keeps
      // deleteClientSettingsFile pointing at the same file.
      host = centralControlFrame.getFirstLevelHost(host, ip);
      port = controlList.getPortNumber(key);
      serverList = controlList.getServerList(key);

      if (port != null){
        client = new KYR_QueryClient(centralControlFrame, host, ip, port,
                                     serverList, tableIndex);
        exitCode = client.getClientSettings();
        // A negative code or 35 logs a failure, and -40 or -10 also mark the entry's status false.
        // Any other code goes on to the dialog; 39 marks the status false and the rest mark it
        // true. For example, 39 sets the status false yet still opens the settings dialog.
        if (exitCode < 0 || exitCode == 35){
          controlPanel.addToProgressList(tableIndex, "KYRPC001%" + host + "%" + port);
          if (exitCode == -40 || exitCode == -10)
            controlPanel.updateStatus(key, 32, false);
        }else{
          if (exitCode == 39)
            controlPanel.updateStatus(key, 32, false);
          else
            controlPanel.updateStatus(key, 32, true);

          // After querying client settings, check if the operation was cancelled.
          // If it was then delete corresponding client settings file and put cancelled code
          // in exitCode.
          if (isItCancelled()){
            deleteClientSettingsFile(host, port);
            exitCode = -70;
          }else{
            settingsFile = centralControlFrame.makeSettingsFileName(host,
                                                                          port);
            // Unlike the group form, this constructor also takes the table index of the row being
            // edited.
            clientSettings = new KYR_ClientSettingsDialog(controlPanel, settingsFile,
                                                          29, tableIndex, true, false);

            clientDialogActive = true;
            clientSettings.startThread();
            clientSettings.waitForThread();
            clientDialogActive = false;
            // Either a cancel in the dialog or a cancel of the whole operation discards the file
            // and returns -70.
            if (clientSettings.isitCancelled() || isItCancelled()){
              deleteClientSettingsFile(host, port);
              exitCode = -70;
            }else{
              // The Done code, as in delete.
              exitCode = 42;
              controlPanel.addToProgressList(tableIndex, "KYRPC008%" + host + "%" + port);
            }
          }
        }
      }else{
        // No port means no query is made, and exitCode keeps its initial -10.
        controlPanel.addToProgressList(tableIndex, "KYRPC002%" + host + "%" + port);
      }
    }catch(Exception e){
      controlPanel.addToProgressList(tableIndex, "KYRPC004%" + host + "%" + port + "%" + e.getMessage());
      throw e;
    }finally{
      if (clientSettings != null){
        clientSettings.nullifyObjects();
        clientSettings = null;
      }
      // The query client is a local variable, so it is released but need not be cleared.
      if (client != null)
        client.nullifyObjects();
    }
    return exitCode;
  }

  // Client Send Setings processing.
  public int send(int tableIndex, String key, boolean is_from_cycle) throws Exception{
    KYR_RemoteControlList controlList;
    String host = "NULL", port = "NULL", serverList, ip,
           access_port;
    KYR_ClientSendSettings sendSettings = null;
    
    try{
      controlList = getRemoteControlList();
      // The accept-request port from the central settings is handed to the sender along with the
      // entry's own details.
      access_port = centralControlSettings.getAcceptRequestPortSettings();
      port = null;
      host = controlList.getHostName(key);
      ip = controlList.getIPAddress(key);
      controlList.getStatus(key);
      host = centralControlFrame.getFirstLevelHost(host, ip);
      port = controlList.getPortNumber(key);
      serverList = controlList.getServerList(key);
      sendSettings = new KYR_ClientSendSettings(tableIndex, host, ip, port, serverList, access_port, key, centralControlFrame, controlPanel, is_from_cycle);
      // Returns the sender's code unchanged.
      return sendSettings.send();
    }catch(Exception e){
      // Finds the progress row again from the key through getTableIndex, not from the tableIndex
      // argument.
      controlPanel.addToProgressList(getTableIndex(key), "KYRPC006%" + host + "%" + port + "%" + e.getMessage());
      throw e;
    }finally{
      if (sendSettings != null)
        sendSettings.nullifyObjects();
    }
  }

  // Send Group Change Mode information.
  public int sendGroupChangeMode(int tableIndex, String clientKey) throws Exception{
    int exitCode = -10;
    KYR_RemoteControlList controlList;
    // These start as null, not "NULL", so an early failure logs "null".
    String host = null, second_level_host = null, port = null, ip;
    KYR_SendChangeModeData clientData = null;

    try{
      controlList = getRemoteControlList();
      host = controlList.getHostName(clientKey);
      ip = controlList.getIPAddress(clientKey);
      port = controlList.getPortNumber(clientKey);

      // Sends the group mode from the superclass, not the entry's own mode, and, unlike
      // changeMode, does not pass the host through getFirstLevelHost.
      clientData = new KYR_SendChangeModeData(centralControlFrame, getGroupMode(), "#NULL#",
                                              host, ip, port, clientKey, 32,
                                              tableIndex);                                      
      exitCode = clientData.sendChangeModeData();
      return exitCode;
    }catch(Exception e){
      controlPanel.addToProgressList(tableIndex, "KYRPC003%" + host + "%" + port + "%" + e.getMessage());
      throw e;
    }finally{
      if (clientData != null)
        clientData.nullifyObjects();
    }
  }
}
