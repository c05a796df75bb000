/*
 * Shared processing for one kind of remote entry (manager client, manager server or collector),
 * chosen once by the entry type given to the constructor. That type fixes the localized entry
 * name, the trace label and the remote list that every lookup reads. Single-entry requests call a
 * worker method, turn its integer status into a status text on the control panel, and on an
 * exception log a progress code and rethrow. Group operations list files in directories returned
 * by overridable getters, show a dialog, and for each chosen group read its encrypted .grp file
 * and pass each still-known entry to a KYR_Execute. The cancel flag and the shared KYR_Execute
 * link these calls, so cancel and initialize decide whether a group run continues.
 */
import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.awt.Cursor;
import java.io.EOFException;
import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * <p>Title: KYR_Process</p>
 * <p>Description: KYR_Process is the common base class for the manager client, server and collector processing.</p>
 *
 */
class KYR_Process
{
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Process.java,v 1.4 2004/12/18 02:30:08 asamp Exp $";
    public static String MAINT = "@(#) 1-4YXR5,1-11153801,1-14620701,DCR909,132395,132399";

    /**
     * True only while the find dialog's worker thread is being waited on; the other three flags
     * below follow the same pattern for their dialogs.
     */
    private boolean findDialogActive;
    private boolean groupListDialogActive;
    private boolean promptDialogActive;
    private boolean settingsListDialogActive;
    /**
     * Set by setCancel and cleared only by the constructor and initialize; the group loops and
     * sendToGroup check it before each group or entry and stop when it is set.
     */
    private boolean cancel;

    /**
     * The entry kind code: 32 and 31 pick the client and server branches, any other value the
     * collector branch; it is also compared with the numeric keys of selected tree items when a
     * group file is written.
     */
    private int entryType;
    /**
     * Mode and state chosen in the last group change mode dialog; both stay null until
     * processGroupChangeMode has read them from a confirmed dialog.
     */
    private String groupMode;
    private String groupState;
    /**
     * Language code passed with every resource and text lookup so all dialogs and status texts use
     * one language.
     */
    private String default_Language;
    /**
     * Localized entry kind name, placed as the first argument after the code in most progress list
     * codes such as "KYRPR037%" + entryMessage.
     */
    private String entryMessage;
    /**
     * Label with a space on each side, so a trace line reads for example "#3 Server hostA(5000)
     * addrA Added".
     */
    private String traceType;

    /**
     * Dialog references stay set after their dialogs end, until initialize or nullifyObjects
     * clears them; closeDialog tests them in a fixed order.
     */
    private KYR_FindDialog findDialog;
    private KYR_GroupListDialog groupListDialog;
    private KYR_PromptDialog promptDialog;
    private KYR_SettingsListDialog settingsListDialog;
    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_ControlPanel controlPanel;
    /**
     * The remote list for this entry kind; every host, port, address and table index lookup in
     * this class goes through it.
     */
    private KYR_RemoteControlList remoteList;
    private KYR_CentralControlSettings centralControlSettings;
    /**
     * Executor for group commands; sendToGroup creates a new one when called with index 0 and
     * reuses it for later groups of the same run.
     */
    private KYR_Execute executeProcessing;
     
    /**
     * <p>
     * Constructor which sets variables.
     * </p>
     *
     * @param frame KYR_RemoteControl_Frame
     * @param panel KYR_ControlPanel
     * @param entryType int (32 = manager client, 31 = manager server, otherwise collector)
     */
    public KYR_Process(KYR_RemoteControl_Frame frame, KYR_ControlPanel panel, int entryType)
    {
        // The frame must be non-null here, since the language, the settings and the remote list
        // are all read from it during construction.
        centralControlFrame = frame;
        cancel = false;
        this.entryType = entryType;
        controlPanel = panel;
        
        // Read once here; every later lookup uses this stored value.
        default_Language = centralControlFrame.getDefaultLanguage();

        centralControlSettings = centralControlFrame.getSettingsObject();

        settingsListDialog = null;
        findDialog = null;
        groupListDialog = null;
        promptDialog = null;

        findDialogActive = false;
        groupListDialogActive = false;
        promptDialogActive = false;
        settingsListDialogActive = false;

        executeProcessing = null;

        // The three branches set message key, trace label and list together; for example entryType
        // 31 gives "KYR_MANAGERSERVER", " Server " and the server list, while 5 or 0 give the
        // collector values.
        if (this.entryType == 32)
        {
            entryMessage = KYR_Resource.getString("KYR_MANAGERCLIENT", default_Language);
            traceType=" Client ";
            remoteList = centralControlFrame.getRemoteControlClientList();

        }
        else if (this.entryType == 31)
        {
            entryMessage = KYR_Resource.getString("KYR_MANAGERSERVER", default_Language);
            traceType=" Server ";
            remoteList = centralControlFrame.getRemoteControlServerList();
        }
        else
        {
            entryMessage = KYR_Resource.getString("KYR_COLLECTOR", default_Language);
            traceType=" Collector ";
            remoteList = centralControlFrame.getRemoteControlCollectorList();
        }

    }
    /**
     * <p>
     *  A common method for adding manager client,server or collector into central control list.
     * </p>
     *
     */
    public int add(int tableIndex, String ID) throws Exception
    {
        // getHostData returns "name^address^port", so the tokens below are name, then address
        // (dropped), then port; for "hostA^addrA^5000" the variable named address holds 5000.
        String hostData = getHostData(ID);

        StringTokenizer st = new StringTokenizer(hostData,"^");
        String name = st.nextToken();     
		st.nextToken(); //discard
        String address = st.nextToken();

        // Progress codes carry their arguments after % signs; here the result is "KYRPR027%" +
        // entry name + "%hostA%5000".
        controlPanel.addToProgressList(tableIndex,"KYRPR027%"+entryMessage+"%"+name+"%"+address);

        // A fixed -80; addRequest ignores the value returned here.
        return -80;

    } //add
    /**
     * Add request
     *
     * @param controllerType boolean 
     * @param tableIndex int
     * @param ID String 
     * @throws Exception
     */
    public void addRequest(boolean controllerType, int tableIndex, String ID) throws Exception
    {
        // add only records a progress entry, so the status set afterwards is always the "add not
        // supported" text for this entry kind; the controllerType argument is not read.
        try
        {
            add(tableIndex,ID);

            controlPanel.setProcessingStatus(tableIndex, centralControlFrame.
                getText("KYR_ADDNOTSUPPORTED%"+entryMessage, default_Language));
        }
        catch(Exception e)
        {
            // The failure code is logged to the progress list for this row and the exception is
            // rethrown, so the caller still sees the failure.
            controlPanel.addToProgressList(tableIndex,"KYRPR046");
            throw e;
        }
    } //addRequest
    /**
     * <p>
     * A common method to add entry in remote list while diplaying the status of add.
     * </p>
     *
     * @params entry String
     * @params selectedItemType int
     * @params selectedItemIndex int
     * @return int
     */
    public int addToRemoteList(String entry, int selectedItemType, int selectedItemIndex)
    {
        // Returns -1 when the list's addToQueue returns null and 0 otherwise, including the
        // "IGNORE" reply, which skips every message and log below.
        int addToRemoteList = -1;
        int flag = 0;
        String addNew = remoteList.addToQueue(entry, selectedItemType, selectedItemIndex);

        if (addNew != null)
        {
            addToRemoteList = 0;
            if (!addNew.equals("IGNORE"))
            {
                // A non-ignored reply has the form "ID^marker"; only the marker "NEW" counts as a
                // new entry, any other marker is treated as an update.
                StringTokenizer st = new StringTokenizer(addNew, "^");
                String ID = st.nextToken();

                String newEntry = st.nextToken();

                if (newEntry.equals("NEW"))
                    flag=1;

                // Host name, address and port are read back from the list by ID after the queue
                // call, so the message shows the stored values.
                String name = remoteList.getHostName(ID);
                String address = remoteList.getIPAddress(ID);
                String port = remoteList.getPortNumber(ID);
                // Only a new entry goes to the group refresh; an updated one keeps its groups.
                if (flag == 1)
                    centralControlFrame.addToRefreshGroupQueue(entryType, name, port, ID);

                String displayMsg;
                // The same flag chooses both the status text key (add or update) and, below, the
                // trace word Added or Updated.
                if (flag == 1)
                    displayMsg = centralControlFrame.getText("KYR_ADDPROCESS%"+entryMessage+"%"+name+"%"+port, default_Language);
                else
                    displayMsg = centralControlFrame.getText("KYR_UPDATEPROCESS%"+entryMessage+"%"+name+"%"+port, default_Language);
                controlPanel.setActivityLabel(displayMsg); //display the status
                 
                 if (flag == 1)
                {
                    // Trace lines are written only when the frame's trace is on; the selected item
                    // type prefixes the line after a # sign.
                    if (centralControlFrame.isTraceOn())
                        centralControlFrame.putLog("#"+selectedItemType+traceType+name+"("+port+")"+" "+address+" Added");
                }
                else
                {
                   if (centralControlFrame.isTraceOn())
                        centralControlFrame.putLog("#"+selectedItemType+traceType+name+"("+port+")"+" "+address+" Updated");
                }
       
            }
        }

        return(addToRemoteList);

    } //addToRemoteList
    
    /**
     * <p>
     * Not supported; always returns -1.
     * </p>
     *
     * @params entry1 String
     * @params entry2 String
     * @params selectedItemType int
     * @params selectedItemIndex int
     * @return int
     */
    public int addToRemoteList(String entry1, String entry2, int selectedItemType, int selectedItemIndex)
    {
        // This four-argument form does not touch the list.
        return -1;
    } //addToRemoteList
    
    /**
     * <p>
     * A common method to change the operational mode to standard,emergency or maintainance of manager client,server or collector
     * given by ID. 
     * </p>
     *
     * @params selectedItemIndex int
     * @params ID String
     * @return int
     */
    public int changeMode(int selectedItemIndex, String ID) throws Exception
    {
        // Same lookup as add: name is the first field and the variable named address receives the
        // port, the third field of getHostData.
        String hostData = getHostData(ID);

        StringTokenizer st = new StringTokenizer(hostData,"^");
        String name = st.nextToken();
        st.nextToken(); //discard
        String address = st.nextToken();

        // Records "KYRPR025" with entry name, host name and port, then returns the fixed -80,
        // which changeModeRequest maps to the unsuccessful text.
        controlPanel.addToProgressList(selectedItemIndex,"KYRPR025%"+entryMessage+"%"+name+"%"+address);

        return -80;

    } //changeMode
    
    /**
     * ChangeMode Request
     *
     * @params isItGroupChange boolean
     * @params selectedItemIndex int
     * @params ID String
     * @throws Exception Exception
     */
    public void changeModeRequest(boolean isItGroupChange, int selectedItemIndex, String ID) throws Exception
    {
        int returnStatus;
        try
        {
            // The started text is shown before the worker runs so the row shows progress while the
            // call is blocked.
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_CHANGEMODESTARTED",
                                                                                      default_Language));

            // A group change goes to sendGroupChangeMode with the ID as group name; in this class
            // that returns -1, and changeMode returns -80.
            if (isItGroupChange)
                returnStatus = sendGroupChangeMode(selectedItemIndex, ID);
            else
                returnStatus = changeMode(selectedItemIndex, ID);

            // Status mapping shared with the query requests: -70 gives cancelled, 35 gives locked,
            // any other negative value gives unsuccessful, and 0 or any other positive value gives
            // successful; for example -80 ends as unsuccessful.
            if (returnStatus == -70)  //aborted
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_CHANGEMODECANCELLED",
                                                                                           default_Language));
            else if (returnStatus == 35) //locked
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_LOCKED", default_Language));
            else if (returnStatus < 0)
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_CHANGEMODEUNSUCCESSFUL", default_Language));
            else
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_CHANGEMODESUCCESSFUL", default_Language));

        }
        catch(Exception e)
        {
            // On an exception the row shows unsuccessful, the progress list gets KYRPR044, and the
            // exception is rethrown.
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                "KYR_CHANGEMODEUNSUCCESSFUL", default_Language));
            controlPanel.addToProgressList(selectedItemIndex, "KYRPR044");
            throw e;
        }
    } //changeModeRequest
    
    /**
     * <p>
     * A common method to close any of the active dialog.
     * </p>
     */
    public void closeDialog()
    {
        // Only the first non-null reference is stopped, in the order settings list, find, prompt,
        // group list; because references stay set until initialize, an earlier dialog's reference
        // can take precedence over a later one.
        if (settingsListDialog != null)
        {
            settingsListDialog.stopSettingsListDialog();
            settingsListDialogActive = false;
        }
        else if (findDialog != null)
        {
            findDialog.stopFindDialog();
            findDialogActive = false;
        }
        else if (promptDialog != null)
        {
            promptDialog.stopCreateDialog();
            promptDialogActive = false;
        }
        else if (groupListDialog != null)
        {
            groupListDialog.stopGroupListDialog();
            groupListDialogActive = false;
        }
    }  //closeDialog
    
    /**
     * <p>
     * Common method to create a group.
     * </p>
     */
    public void createGroup()
    {
        String groupDir = null;

        // Without a tree selection there is nothing to put in a group, so only a warning dialog is
        // shown.
        if (controlPanel.getTree().isSelectionEmpty())
        {
            String message = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
            String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
            JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title,
                                    JOptionPane.WARNING_MESSAGE );
        }
        else
        {
            // getGroupDirectory returns null in this class, which leads to the internal error
            // dialog below.
            groupDir = getGroupDirectory();
            if (groupDir != null)
            {
                File dir = new File(groupDir);

                // File.mkdir creates only the last path element, so the parent directory has to
                // exist already.
                if (!dir.exists()) 
                    dir.mkdir();

                // Asks for a group name and writes the selected entries of this kind into the
                // group file.
                processCreateGroup(groupDir);
            }
            else
            {
                String message = KYR_Resource.getString("KYRCF_INTERNALERROR", default_Language);
                String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title,
                                        JOptionPane.ERROR_MESSAGE);
            }
        }
    } //createGroup
    
    /**
     * <p>
     * Method to create the group settings with default values.
     * </p>
     *
     * @return boolean 
     * @throws Exception     
     */
    public boolean createGroupSettings() throws Exception
    {
        // Returns false in this class, so groupSetting never reaches its confirmation dialog here.
        return false;
    }
    
    /**
     * <p>
     * Common method to delete manager client,server or collector from central control list.
     * </p>
     *
     * @return int
     * @throws Exception     
     */
    public int delete(int tableIndex, String ID) throws Exception
    {

        // Same lookup as add; the progress code is KYRPR052 and the variable named address holds
        // the port.
        String hostData = getHostData(ID);

        StringTokenizer st = new StringTokenizer(hostData,"^");
        String name = st.nextToken();
        st.nextToken(); //discard
        String address = st.nextToken();

        controlPanel.addToProgressList(tableIndex,"KYRPR052%"+entryMessage+"%"+name+"%"+address);

        return -80;

    } //delete
    
    /**
     * Delete Request
     *
     * @param controllerType boolean 
     * @param tableIndex int
     * @param ID String
     * @throws Exception Exception     
     */
    public void deleteRequest(boolean controllerType, int tableIndex, String ID) throws Exception
    {
        try
        {
            // delete only records progress, so the status is always the "delete not supported"
            // text; on an exception KYRPR051 is logged and the exception is rethrown.
            delete(tableIndex,ID);

            controlPanel.setProcessingStatus(tableIndex, centralControlFrame.
                getText("KYR_DELETENOTSUPPORTED%"+entryMessage, default_Language));
        }
        catch(Exception e)
        {
            controlPanel.addToProgressList(tableIndex,"KYRPR051");
            throw e;
        }
    }  //deleteRequest
    
    /**
     * <p>
     * A common method for find functionality in central control.
     * </p>
     * 
     */
    public void find()
    {
        int errorCode = 0;
        try
        {
            String title;

            // The dialog title follows the entry kind: 31 server, 32 client, any other value
            // collector.
            if (entryType == 31)
                title = KYR_Resource.getString("KYR_FINDSERVER", default_Language);
            else if (entryType == 32)
                title = KYR_Resource.getString("KYR_FINDCLIENT", default_Language);
            else
                title = KYR_Resource.getString("KYR_FINDCOLLECTOR", default_Language);

            findDialog = new KYR_FindDialog(title, centralControlFrame, controlPanel, remoteList, entryType);
            findDialog.setVisible(true);
            findDialogActive = true;
            // startThread then waitForThread makes find block until the dialog's thread has
            // finished; the active flag marks that window for the rest of the class.
            findDialog.startThread();
            findDialog.waitForThread();
            findDialogActive = false;
        }
        catch(Exception e)
        {
            // Errors are reported to the progress list and the trace and are not rethrown, unlike
            // the request methods.
            controlPanel.addToProgressList("KYRPR030%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        finally
        {
            // The dialog's objects are released, but the findDialog field keeps its reference
            // until initialize.
            if (findDialog != null)
                findDialog.nullifyObjects();
        }

    } //find
    
    /**
     * This getter and the other name, command and directory getters below return null in this
     * class.
     */
    public String getActivateCommand()
    {
        return null;
    }
    
    public String getActivateComponentName()
    {
        return null;
    }

    public String getAddCancelledName()
    {
        return null;
    }

    public String getAddStartName()
    {
        return null;
    }

    public String getAddSuccessfulName()
    {
        return null;
    }

    public String getAddTitleName()
    {
        return null;
    }

    public String getAddUnsuccessfulName()
    {
        return null;
    }

    public String getDeleteCancelledName()
    {
        return null;
    }

    public String getDeleteCommand()
    {
        return null;
    }

    public String getDeleteComponentName()
    {
        return null;
    }

    public String getDeleteStartName()
    {
        return null;
    }

    public String getDeleteSuccessfulName()
    {
        return null;
    }

    public String getDeleteUnsuccessfulName()
    {
        return null;
    }

    public String getDistributedDirectory()
    {
        return null;
    }

    public String getFileSuffix()
    {
        return null;
    }

    /**
     * Returns the given array unchanged, so no file names are filtered out here.
     */
    public String[] getFilteredFileNames(String[] fileNames)
    {
        return fileNames;
    }

    public String getGroupAddName()
    {
        return null;
    }

    /**
     * Every group operation reads its directory from here; createGroup treats a null result as an
     * internal error.
     */
    public String getGroupDirectory()
    {
        return null;
    }

    /**
     * Mode from the last confirmed group change mode dialog, or null before one.
     */
    protected String getGroupMode()
    {
        return groupMode;
    }

    public String getGroupProfilesDirectory()
    {
        return null;
    }
    
    /**
     * Get the host details based on the ID
     *
     * @param ID String
     * @return String
     */
    public String getHostData(String ID)
    {
        // Returns "name^address^port" built from the remote list, or null when the list has no
        // host name for the ID; for example ID S7 with hostA, addrA and 5000 gives
        // "hostA^addrA^5000".
        String hostData = null;

        String name = remoteList.getHostName(ID);

        if (name != null)
        {
            String address = remoteList.getIPAddress(ID);
            String port    = remoteList.getPortNumber(ID);
            // Address and port are read only when a host name exists, so a null name is the single
            // test for an unknown ID.
            hostData = name+"^"+address+"^"+port;
        }
        
        return hostData;
    }
    
    /**
     * Get the host details based on the Host Name.
     *
     * @return String
     */
    public String getHostData(String hostName, String ipAddress)
    {
    	// Delegates the name and address lookup to the remote list and returns its answer as is.
    	return remoteList.getHostData(hostName, ipAddress);
    }
    
    /**
     * Get KeyEnumeration
     *
     * @return Enumeration
     */
    public Enumeration getKeyEnum()
    {
        // Enumeration of the remote list's keys, supplied by the list itself.
        return remoteList.getKeyEnum();
    }

    public String getListCancelledName()
    {
        return null;
    }

    public String getListCommand()
    {
        return null;
    }

    public String getListComponentName()
    {
        return null;
    }

    public String getListStartName()
    {
        return null;
    }

    public String getListSuccessfulName()
    {
        return null;
    }

    public String getListTitleName()
    {
        return null;
    }

    public String getListUnsuccessfulName()
    {
        return null;
    }

    public String getProcessEventName()
    {
        return null;
    }

    public String getProfilesDirectory()
    {
        return null;
    }
    
    /**
     * Get Remote Control List
     *
     * @return KYR_RemoteControlList
     */
    protected KYR_RemoteControlList getRemoteControlList()
    {
        return remoteList;
    }

    /**
     * Get State
     *
     * @return String
     */
    protected String getState()
    {
        // State from the last confirmed group change mode dialog, or null before one.
        return groupState;
    }
    
    /**
     * Get the table index based on the ID.
     *
     * @param ID String
     */
    public int getTableIndex(String ID)
    {
        // Row index in the control panel table that the remote list holds for this ID.
        return remoteList.getTableIndex(ID);
    } //getTableIndex
    
    /**
     * Group Add
     */
     public void groupAdd()
     {
     }
     
     /**
      * <p>
      * common method for group change mode in manager client,server and collector.</p>
      *
      */
     public void groupChangeMode()
     {
         // Three early exits, each logged with the entry name: directory missing gives KYRPR037,
         // empty directory KYRPR038, and no names left after the group file check KYRPR041.
         String groupChangeModeDir = getGroupDirectory();

         File dir = new File(groupChangeModeDir);
         if (dir.exists())
         {

             String[] fileNames = dir.list();
             if (fileNames.length > 0)
             {
                 // The control panel's check reduces the directory listing to group file names;
                 // only those reach the dialog.
                 String[] filteredList = controlPanel.checkGroupFile(fileNames);

                 if (filteredList.length > 0)
                 {
                     processGroupChangeMode(filteredList);
                 }
                 else
                     controlPanel.addToProgressList("KYRPR041%"+entryMessage);

             }
             else
                 controlPanel.addToProgressList("KYRPR038%"+entryMessage);
         }
         else
             controlPanel.addToProgressList("KYRPR037%"+entryMessage);
     } //groupChangeMode

     /**
      * Does nothing in this class.
      */
     public void groupDelete()
     {
     }

    /**
     * <p>
     * Common method to give a list of groups for the manger client,server and collector.
     * </p>
     *
     */
    public void groupList()
    {
        String groupFilePath;
        String[] filteredList;
        int spaceFlag = 1;
        File dir;
        String[] fileNames;
        groupFilePath = null;
        try
        {
            // Any exception from here on, including one from a null directory, is caught below and
            // logged with KYRPR011.
            groupFilePath = getGroupDirectory();
            dir = new File(groupFilePath);
            // A missing directory and an empty one both show the same warning dialog; a directory
            // with files but no group files only logs KYRPR041.
            if (!dir.exists())
            {
                String message = KYR_Resource.getString("KYRPR_NOGROUPLIST", default_Language);
                String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title,
                                        JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                fileNames = dir.list();
                if (fileNames.length > 0)
                {
                    filteredList = controlPanel.checkGroupFile(fileNames);
                    if (filteredList.length > 0)
                    {
                        // The dialog receives this object so it can call back into the group
                        // methods of this class.
                        groupListDialog = new KYR_GroupListDialog(controlPanel,filteredList, groupFilePath,entryType,this);
                        groupListDialog.setScreen();
                        groupListDialog.setVisible(true);
                        groupListDialogActive = true;
                        groupListDialog.startThread();
                        // Blocks until the dialog's thread ends; the active flag is true for that
                        // time.
                        groupListDialog.waitForThread();
                        groupListDialogActive = false;
                    }
                    else
                        controlPanel.addToProgressList("KYRPR041%"+entryMessage);
                }
                else
                {
                    String message = KYR_Resource.getString("KYRPR_NOGROUPLIST", default_Language);
                    String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                    JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title,
                                            JOptionPane.WARNING_MESSAGE);
                }
            }
        }
        catch(Exception e)
        {
            controlPanel.addToProgressList("KYRPR011%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        finally
        {
            // The dialog's objects are released whether the list was shown or an error occurred.
            if (groupListDialog != null)
               groupListDialog.nullifyObjects();
        }
    } //groupList

    /**
     * Common method to send group settings to manager client,server and collector.
     */
    public void groupSendSettings()
    {
        String[] groupInfo = null;
        String[] groupSettings = null;
        String profileDir;
        groupInfo = null;
        groupSettings = null;
        // Two directories are needed: group files from the group directory and settings files from
        // the group profiles directory.
        profileDir = getGroupDirectory();
        String groupProfileDir = getGroupProfilesDirectory();
        File dir = new File(profileDir);
        File directory = new File(groupProfileDir);
        // Missing group directory logs KYRPR037, missing profiles directory KYRPR039, and an empty
        // listing in either logs KYRPR040.
        if (!dir.exists())
        {
            controlPanel.addToProgressList("KYRPR037%"+entryMessage);
        }
        else
        {
            groupInfo = dir.list();

            if (!directory.exists())
            {
                controlPanel.addToProgressList("KYRPR039%"+entryMessage);
            }
            else
            {
                groupSettings = directory.list();

                if(((groupInfo.length > 0) & (groupSettings.length > 0)))
                {
                    // Only the group names are filtered; the settings names reach the dialog as
                    // listed.
                    String[] filteredList = controlPanel.checkGroupFile(groupInfo);

                    if (filteredList.length > 0)
                    {
                        // Command 18 makes processGroupSend take only the first chosen settings
                        // name instead of a list of distributed names.
                        processGroupSend(filteredList, groupSettings, "KYR_SETTINGS", 18);
                    }
                    else
                        controlPanel.addToProgressList("KYRPR041%"+entryMessage);
                }
                else
                    controlPanel.addToProgressList("KYRPR040%"+entryMessage);

            }
        } //end else
    } //groupSendSettings
    
    /**
     * Common method to create the new group settings
     *
     * @throws Exception Exception
     */
    public void groupSetting() throws Exception
    {
        try
        {
            // Does nothing after setCancel until initialize clears the flag.
            if (!isItCancelled())
            {
                if (createGroupSettings())
                {
                    String message = KYR_Resource.getString("KYR_SENDSETTINGS", default_Language);
                    String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
 
                    int result = JOptionPane.showConfirmDialog(controlPanel.getContentPane(),message,title,
                                                               JOptionPane.YES_NO_OPTION,
                                                               JOptionPane.QUESTION_MESSAGE,
                                                               null);

                    // Settings are sent only on an explicit yes; closing the dialog or choosing no
                    // keeps them local.
                    if (result == JOptionPane.YES_OPTION)
                    {            
                        groupSendSettings();
                    }
                }
            }
        }
        catch(Exception e)
        {
            // Rethrows unchanged, so the caller handles any failure from creating or sending
            // settings.
            throw e;
        }
    } //groupSetting
    
    /**
     * Common method to stop the entries in a group.
     */
    public void groupStop()
    {
        String[] filteredList = null;
        // Missing directory logs KYRPR035, empty directory KYRPR034, and no group files after the
        // check KYRPR033.
        String stopDir = getGroupDirectory();
        File dir = new File(stopDir);
        if (dir.exists())
        {
            String[] fileNames = dir.list();
            if (fileNames.length > 0)
            {
                filteredList = controlPanel.checkGroupFile(fileNames);

                if (filteredList.length > 0)
                {
                    // Shows the stop dialog and sends stop command 20 to every entry of each
                    // chosen group.
                    processGroupStop(filteredList);
                }
                else
                    centralControlFrame.addToProgressList("KYRPR033");
            }
            else
                centralControlFrame.addToProgressList("KYRPR034");
        }
        else
            controlPanel.addToProgressList("KYRPR035");

    } //groupStop
    
    /**
     * Initializes all variables.
     */
    public void initialize()
    {
        // Resets the cancel flag and all dialog references so closeDialog and the group loops
        // start fresh; groupMode, groupState and the executor are left as they are.
        cancel = false;
        settingsListDialog = null;
        promptDialog = null;
        findDialog = null;
        groupListDialog = null;
        findDialogActive = false;
        groupListDialogActive = false;
        promptDialogActive = false;
        settingsListDialogActive = false;
    } //initialize
    
    /**
     * Instantiallize KYR_PromptDialog and display.
     *
     * @return String
     */
    private String isGroupFileExist(String dirName)
    {
        // Returns the group name the user chose when a file of that name may be written, or null
        // when the dialog was cancelled, no name was given, the name was rejected, or overwriting
        // was declined.
        int flag = 1;
        String selectedName = null;
        String[] filesList = null;

        try
        {
            filesList = new File(dirName).list();
            // The names already present are passed to the dialog, so the user can see existing
            // groups when choosing a name.
            String[] selectList = controlPanel.checkGroupFile(filesList);

            promptDialog = new KYR_PromptDialog(controlPanel, selectList, entryType, false);
            promptDialog.setVisible(true);
            promptDialogActive = true;
            promptDialog.startThread();
            // Blocks until the prompt dialog's thread finishes, with the active flag true
            // meanwhile.
            promptDialog.waitForThread();
            promptDialogActive = false;

            if (!promptDialog.isItCancelled())
            {
                selectedName = promptDialog.getGroupName();
                if (selectedName != null)
                {
                	// When tracing, the chosen name and the top server's host and port are logged.
                	if(centralControlFrame.isTraceOn())
                	{
	                    centralControlFrame.putLog("Group Name--> " + selectedName);
	                    String topServerName = centralControlFrame.getTopServerHostName();
	                    String topServerPort = centralControlFrame .getTopServerPortNumber();
	                    centralControlFrame.putLog("Top Level Info--> " +topServerName+" "+topServerPort);
                	}

                    // The file name is the control panel's prefix, the chosen name and ".grp";
                    // with prefix P and name east it becomes "Peast.grp".
                    String groupName = controlPanel.getGroupFilePrefix()+selectedName+".grp";

                    // Any combined name that begins with .grp is rejected, leaving selectedName
                    // null so no group file is written.
                    if (!groupName.startsWith(".grp"))
                    {
                        String fullPath = dirName + File.separator+groupName;

                        File checkFile = new File(fullPath);

                        // An existing file needs confirmation; yes deletes it so
                        // processCreateGroup writes a file of that name again, no returns null.
                        if (checkFile.exists())
                        {
                            String message = KYR_Resource.getString("KYR_FILE", 
                                                                    default_Language) + selectedName+ KYR_Resource.getString("KYR_ALREADYEXIST", default_Language);
                            String title = KYR_Resource.getString("KYR_CENTRALCONTROLGROUP", default_Language);

                            int result = JOptionPane.showConfirmDialog(controlPanel.getContentPane(),message,title,
                                                                       JOptionPane.YES_NO_OPTION,
                                                                       JOptionPane.QUESTION_MESSAGE,
                                                                       null);

                            if (result == JOptionPane.YES_OPTION)
                            {
                                try
                                {
                                    checkFile.delete();
                                }
                                catch(Exception e)
                                {
                                    // A delete error is only logged; the chosen name is still
                                    // returned.
                                    controlPanel.addToProgressList("KYRPR001%"+e.getMessage());
                                }
                            } else
                              selectedName = null;
                        } //end if
                    }
                    else
                        selectedName = null;
                }
            }
            else
              controlPanel.addToProgressList("KYRPR042");

        }
        finally
        {
            // Runs on every path, so the prompt dialog is released and its flag cleared even after
            // an exception.
            if (promptDialog != null)
            {
                promptDialog.nullifyObjects();
                promptDialogActive = false;
            }
        }

        return selectedName;
    } //isGroupFileExist

    public boolean isItCancelled()
    {
        return cancel;
    } //isItCancelled
    /**
     * Common method to get the logging  information of manager client,server and collector.
     *
     * @param selectedItemIndex int
     * @param ID String
     */
    public int list(int selectedItemIndex, String ID) throws Exception
    {
        // Same lookup as add; the progress code is KYRPR026 and the variable named address holds
        // the port.
        String hostData = getHostData(ID);

        StringTokenizer st = new StringTokenizer(hostData,"^");
        String name = st.nextToken();
        st.nextToken(); //discard
        String address = st.nextToken();

        controlPanel.addToProgressList(selectedItemIndex,"KYRPR026%"+entryMessage+"%"+name+"%"+address);

        return -80;

    } //list
    /**
     * Common list request
     *
     * @param selectedItemIndex
     * @param ID String
     */
    public void listRequest(int selectedItemIndex, String ID) throws Exception
    {
        try
        {
            // list only records progress, so the status is always the "list not supported" text;
            // on an exception KYRPR050 is logged and the exception is rethrown.
            list(selectedItemIndex, ID);

            controlPanel.setProcessingStatus(selectedItemIndex, centralControlFrame.
                getText("KYR_LISTNOTSUPPORTED%"+entryMessage, default_Language));
        }
        catch(Exception e)
        {
            controlPanel.addToProgressList(selectedItemIndex,"KYRPR050");
            throw e;
        }
    } //listRequest

    public void nullifyObjects()
    {
    	// The executor is released first because its reference is cleared below; after this call
    	// the methods that use the frame, panel or list cannot run.
    	if(executeProcessing!=null)
    		executeProcessing.nullifyObjects();
        groupMode = null;
        default_Language = null;
        centralControlFrame = null;
        controlPanel = null;
        settingsListDialog = null;
        findDialog = null;
        groupState = null;
        entryMessage = null;
        traceType = null;
        centralControlSettings = null;
        groupListDialog = null;
        promptDialog = null;
        remoteList = null;
        executeProcessing = null;
    } //nullifyObjects
    /**
     * Common private method to create a group.
     * Each group file line is written as ID^name^port^address.
     *
     */
    private void processCreateGroup(String profilesDir)
    {
        // Writes one encrypted line per distinct selected entry of this kind, in the form the
        // class comment gives; for example ID S7 with hostA, addrA and port 5000 becomes
        // "S7^hostA^5000^addrA".
        Vector entries = null;
        Vector keys = null;
        String ID = "NULL";
        String ID2 = "NULL";
        DecryptStream inputStream = null;
        EncryptStream outputStream = null;
        boolean flag = false;
        Hashtable entriesList = new Hashtable();

        try
        {
            // The wait cursor is reset both in the catch block and after it, so it is restored on
            // every path.
            controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            keys = new Vector(5,5); //will increase by 5 if required
            entries = new Vector(5,5);

            String selectedName = new String();
            // Fills two parallel vectors, entry IDs and their type keys, by index; a false result
            // means nothing to add and shows the error dialog.
            boolean check = controlPanel.getSelectedTypeKey(entries,keys);	

            if (check)
            {

                // Null means no file should be written: cancelled prompt, rejected name or
                // declined overwrite.
                selectedName = isGroupFileExist(profilesDir);

                if (selectedName != null)
                {
                    String filePathToLook = controlPanel.getGroupFilePrefix()+selectedName+".grp";
                    String fullPath = profilesDir + File.separator + filePathToLook;

                    String key;
                    String type;

                    int size = entries.size();

                    for(int i=0; i < size; i++)
                    {
                        key = (String)keys.elementAt(i);
                        type = (String)entries.elementAt(i);

                        // Keeps only items whose numeric key equals entryType; a key that is not a
                        // number throws NumberFormatException, which the catch reports as a failed
                        // create.
                        if ((Integer.parseInt(key)) == entryType)
                        {

                            // Hashtable.put returns the earlier value, so null only the first time
                            // an ID is seen; a repeated ID is written once.
                            if (entriesList.put(type,"1") == null) //only add if it is not a duplicate
                            {
                                ID2 = getHostData(type);

                                // getHostData gives name, address and port in that order; the
                                // variables are reused so ID holds the name, ID2 the address and
                                // login the port before the line is rebuilt.
                                StringTokenizer st = new StringTokenizer(ID2, "^");
                                ID = st.nextToken();
                                ID2 = st.nextToken();
                                String login = st.nextToken();
                        	
                                ID = type+"^"+ID+"^"+login+"^"+ID2;

                                // The file is opened only when the first matching entry is found,
                                // so a selection with no entries of this kind creates no file and
                                // shows the mismatch message.
                                if (!flag)
                                {
                                    outputStream = new EncryptStream(fullPath);
                                    flag = true;
                                }

                                outputStream.writeLine(ID);
                            }
                        } //end if
                    } //end for

                    String message;
                    // flag tells whether a file was written, choosing between the created and the
                    // mismatch messages.
                    if (flag)
                    {
                        outputStream.close();
                        controlPanel.addToProgressList("KYRPR031%"+selectedName);
                        message = centralControlFrame.getText("KYRPR_CREATEDSUCCESSFULLY%"+selectedName, default_Language);
                    }
                    else
                    {
                        controlPanel.addToProgressList("KYRPR049%"+selectedName+"%"+entryMessage);
                        message = centralControlFrame.getText("KYRPR_MISMATCHENTRYTYPE%"+selectedName+"%"+entryMessage,
                                                              default_Language);
                    }
                    String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                    JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title, JOptionPane.INFORMATION_MESSAGE);

                } //end if

            } else
            {
                String message = KYR_Resource.getString("KYRPR_NOGROUPENTRYTOADD", default_Language);
                String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title,
                                        JOptionPane.ERROR_MESSAGE);

            }
        }
        catch(Exception e)
        {
        	controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            controlPanel.addToProgressList("KYRPR022%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
            String message = KYR_Resource.getString("KYR_CREATEGROUPNOTSUCCESSFUL", default_Language);
            String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
            JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title,
                                    JOptionPane.ERROR_MESSAGE);
	    
            // A partly written file is closed on failure; a close error is only traced.
            if (flag)
            {
                try
                {
                    outputStream.close();
                }
                catch(Exception e2)
                {
                	centralControlFrame.putTrackTrace(e2);
                }
            }
        }

        // The duplicate table is cleared and the default cursor restored on both success and
        // failure.
        entriesList.clear();
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    } //processCreateGroup
    /**
     * Common method to send group change mode to manager client,server and collector.
     *
     * @param fileNamesList String[]
     */
    protected void processGroupChangeMode(String[] fileNamesList)
    {
        KYR_GroupChangeModeDialog groupChangeMode = null;
        try
        {
            groupChangeMode = new KYR_GroupChangeModeDialog(controlPanel, fileNamesList, entryType);
            groupChangeMode.setScreen();
            // The dialog's choices are read right after setVisible returns.
            groupChangeMode.setVisible(true); //displays the group list with a select check box
            if (!groupChangeMode.isItCancelled())
            {
                Object[] selectedFiles = groupChangeMode.getGroupName();
                // Mode and state are stored before any group is sent, so getGroupMode and getState
                // return them while the commands run.
                groupMode = groupChangeMode.getMode();
                groupState = groupChangeMode.getState();
                
                for(int i=0; i < selectedFiles.length; i++)
                {

                    // Cancel is checked before each group; groups already sent stay sent and
                    // KYRPR014 is logged.
                    if (isItCancelled())
                    {
                        controlPanel.addToProgressList("KYRPR014");
                        return;
                    }

                    controlPanel.addToProgressList("KYRPR004%"+(String)selectedFiles[i]);
                    // The loop index is passed as the table index, so the first group creates a
                    // new executor and later groups reuse it; 19 is the change mode group command.
                    sendToGroup(i, (String)selectedFiles[i], 19);

                    controlPanel.addToProgressList("KYRPR005%"+(String)selectedFiles[i]);
                } //end for
            } 
            else
                controlPanel.addToProgressList("KYRPR006");

        }
        catch(Exception e)
        {
            // An exception ends the remaining groups; it is logged with KYRPR010 and not rethrown.
            controlPanel.addToProgressList("KYRPR010%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        finally
        {
            if (groupChangeMode != null)
                groupChangeMode.nullifyObjects();
        }
    } //processGroupChangeMode
    /**
     * Common method to send group settings to manager client,server and collector.
     *
     * @param groupInfo String[]
     * @param groupSettings String[]
     * @param settingsName String
     * @param command int
     */
    protected void processGroupSend(String[] groupInfo, String[] groupSettings, String settingsName, int command)
    {
        KYR_GroupSendDialog groupSend = null;
        Object[] selectedGroups = null;
        Object[] selectedSettings = null;
        try
        {
            groupSend = new KYR_GroupSendDialog(controlPanel, groupInfo, groupSettings, settingsName, entryType,
                                                command);
            groupSend.setScreen();
            groupSend.setVisible(true);

            if (!groupSend.isItCancelled())
            {
                selectedGroups = groupSend.getGroupName();
                selectedSettings = groupSend.getDistributedNames();

                // For command 18 only the first chosen settings name is kept; any other command
                // hands the whole chosen list to the control panel.
                if (command == 18) //group settings
                {
                    String name = (String)selectedSettings[0];
                    controlPanel.setGroupSettingName(name);
                }
                else
                    controlPanel.setDistributedNames(selectedSettings);

                for(int i=0; i < selectedGroups.length; i++)
                {
                    // Cancel is checked before each group; KYRPR003 is logged and the loop ends.
                    if (isItCancelled())
                    {
                        controlPanel.addToProgressList("KYRPR003");
                        return;
                    }

                    controlPanel.addToProgressList("KYRPR004%"+(String)selectedGroups[i]);
                    // The chosen names set above stay on the control panel for the whole loop, so
                    // every group receives the same settings.
                    sendToGroup(i, (String)selectedGroups[i], command);
                    controlPanel.addToProgressList("KYRPR005%"+selectedGroups[i]);
                } //end for
            } //end if
        } //end try-catch
        catch(Exception e)
        {
            // Errors stop the loop and are logged with KYRPR013; the finally block still releases
            // the dialog.
            controlPanel.addToProgressList("KYRPR013%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        finally
        {
            if (groupSend != null)
                groupSend.nullifyObjects();
        }
    } //processGroupSend
    /**
     * Common method to stop the entries in a group.
     *
     * @param fileList String[]
     */
    protected void processGroupStop(String[] fileList)
    {
        Object[] selectedGroups = null;
        KYR_GroupStopDialog groupStop = null;
        try
        {
            groupStop = new KYR_GroupStopDialog(entryType, fileList, controlPanel);
            groupStop.setScreen();
            groupStop.setVisible(true);

            if (!groupStop.isItCancelled())
            {
                // The stop dialog returns the chosen group names, each sent with command 20.
                selectedGroups = groupStop.getEntries();

                for(int i=0; i < selectedGroups.length; i++)
                {

                    // Cancel is checked before each group; KYRPR008 is logged and the loop ends.
                    if (isItCancelled())
                    {
                        controlPanel.addToProgressList("KYRPR008");
                        return;
                    }

                    controlPanel.addToProgressList("KYRPR004%"+(String)selectedGroups[i]);
                    sendToGroup(i, (String)selectedGroups[i], 20);
                    controlPanel.addToProgressList("KYRPR005%"+(String)selectedGroups[i]);
                } //end for
            }
            else
                controlPanel.addToProgressList("KYRPR009");
        }
        catch(Exception e)
        {
            controlPanel.addToProgressList("KYRPR012%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        finally
        {
            if (groupStop != null)
                groupStop.nullifyObjects();
        }

    } //processGroupStop
    
    /**
     * Method to retrieve information on a group.
     *
     * @param command int
     * @param listAll boolean
     */
    public void processSettingsList(int command, boolean listAll)
    {
        String[] fileNames = null;
        String[] filteredList = null;
        int viewType = 0;
        String dirName = null;

        try
        {
            // listAll chooses the group profiles directory, otherwise the profiles directory; both
            // getters return null here, in which case nothing happens.
            if (listAll)
                dirName = getGroupProfilesDirectory();
            else
                dirName = getProfilesDirectory();

            if (dirName != null)
            {
                File dir = new File(dirName);

                // A missing directory is created first, so its empty listing leads to the
                // no-settings message below.
                if (!dir.exists())
                    dir.mkdir();

                fileNames = dir.list();

                if (fileNames.length > 0)
                {
                    // commands 77, 78 and 79 only view the settings, all others allow sending them
                    if ((command == 77) ||
                        (command == 78) ||
                        (command == 79))
                    {
                        // View type 10 for the view-only commands, 22 for all other commands.
                        viewType = 10;
                    }
                    else
                    {
                        viewType = 22;
                    }

                    settingsListDialog = new KYR_SettingsListDialog(controlPanel, fileNames, viewType, entryType);
                    settingsListDialog.setScreen();
                    settingsListDialog.setVisible(true);
                    settingsListDialogActive = true;
                    settingsListDialog.startThread();
                    // Blocks until the settings list dialog's thread finishes, with the active
                    // flag true meanwhile.
                    settingsListDialog.waitForThread();
                    settingsListDialogActive = false;

                    // Only the sending view can go on to send group settings, and only when the
                    // dialog reports the user asked for it.
                    if (viewType == 22)
                    {
                        boolean sendGroupSettings = settingsListDialog.sendGroupSettings();
                        if (sendGroupSettings)
                        {
                            groupSendSettings();
                        }
                    }
                } //end if
                else
                {
                    String message;
                    String title;
                    // The empty-listing message depends on listAll: no group settings, or no
                    // modified settings.
                    if (listAll)
                    {
                        message = KYR_Resource.getString("KYR_NOGROUPSETTINGS", default_Language);
                        title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                    }
                    else
                    {
                        message = KYR_Resource.getString("KYR_NOMODIFIEDSETTINGS", default_Language);
                        title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                    }
                    JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title, JOptionPane.ERROR_MESSAGE);
                }
            }
        }
        catch(Exception e)
        {
            // Errors here go to the frame's text output with KYRPR029, not to the control panel's
            // progress list.
            centralControlFrame.putText("KYRPR029%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        finally
        {
            if (settingsListDialog != null)
                settingsListDialog.nullifyObjects();
        }

    } //processSettingsList
    /**
     * Common method to query the operating system information of manager client,server.
     *
     * @param selectedItemIndex int
     * @param ID String
     * @param command int (25 sends after a successful query)
     */
    public int query(int selectedItemIndex, String ID, int command) throws Exception
    {
        // Starts at -10, the same value querySettings returns in this class.
        int queryStatus = -10;

        try
        {                                                                                            
            queryStatus = querySettings(selectedItemIndex, ID);

            // A send follows only when the query returns 42 and the command is 25; with command
            // 11, or any other query result, the query status is returned as is.
            if ((queryStatus == 42) && (command == 25))
            {
                queryStatus = send(selectedItemIndex, ID, false);
            }
        }
        catch(Exception e)
        {
            throw e;
        }

        return queryStatus;

    } //query
    /**
     * Common method for query and send request
     *
     * @param selectedItemIndex int
     * @param ID String
     */
    public void queryAndSendRequest(int selectedItemIndex, String ID) throws Exception
    {
        try
        {
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_QUERYANDSENDSTARTED",
                                                                                       default_Language));
            // Command 25 asks query to send after a successful query.
            int queryStatus = query(selectedItemIndex, ID, 25);

            // Mapping as in changeModeRequest: -70 cancelled, 35 locked, other negatives
            // unsuccessful, anything else successful; here querySettings gives -10, so the text is
            // unsuccessful.
            if (queryStatus == -70)  //aborted
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_QUERYANDSENDCANCELLED", default_Language));
            else if (queryStatus == 35) //locked
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_LOCKED", default_Language));
            else if (queryStatus < 0)
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_QUERYANDSENDUNSUCCESSFUL", default_Language));
            else
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_QUERYANDSENDSUCCESSFUL", default_Language));
        }
        catch(Exception e)
        {
            // On an exception the row shows unsuccessful, KYRPR048 is logged and the exception is
            // rethrown.
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                "KYR_QUERYANDSENDUNSUCCESSFUL", default_Language));
            controlPanel.addToProgressList(selectedItemIndex, "KYRPR048");
            throw e;
        }
    } //queryAndSendRequest
    /**
     * Common method for query request
     *
     * @param selectedItemIndex int
     * @param ID String
     */
    public void queryRequest(int selectedItemIndex, String ID) throws Exception
    {
        try
        {
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_QUERYSTARTED",
                                                                                       default_Language));
            // Command 11 runs the query alone, with no send afterwards.
            int queryStatus = query(selectedItemIndex, ID, 11);

            if (queryStatus == -70)  //aborted
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_QUERYCANCELLED",
                                                                                           default_Language));
            else if (queryStatus == 35) //locked
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_LOCKED", default_Language));
            else if (queryStatus < 0)
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_QUERYUNSUCCESSFUL",
                                                                                           default_Language));
            else
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_QUERYSUCCESSFUL",
                                                                                           default_Language));
        }
        catch(Exception e)
        {
            // On an exception the row shows unsuccessful, KYRPR047 is logged and the exception is
            // rethrown.
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_QUERYUNSUCCESSFUL",
                                                                                       default_Language));
            controlPanel.addToProgressList(selectedItemIndex, "KYRPR047");
            throw e;
        }
    } //queryRequest
    /**
     * Common method to send the query the manager client,server and collector.
     *
     * @param selectedItemIndex int
     * @param selectedItemID String
     */
    public int querySettings(int selectedItemIndex, String selectedItemID) throws Exception
    {
        // Returns -10 in this class, which the request methods report as unsuccessful.
        return -10;
    } //querySettings
    /**
     *  Removes Old Name of Group
     */
    protected int removeGroupName(String oldGroupName)
    {
        // Returns 0 when every line was handled, or -1 after a read or close error; each line's
        // first field is the entry ID whose group membership is removed.
        int status = 0;
        String selectedName = "NULL";
        DecryptStream inputFileStream = null;

        try
        {
            // Same path as sendToGroup uses: group directory, separator, prefix, old group name
            // and ".grp".
            selectedName = getGroupDirectory()+File.separator+controlPanel.getGroupFilePrefix()+
                           oldGroupName+".grp";

            inputFileStream = new DecryptStream(selectedName);

            String nextEntry;
            
            while(true)
            {

                nextEntry = inputFileStream.readLine();
                
                // A zero-length line ends the file; an EOFException from readLine also ends the
                // loop and counts as success.
                if (nextEntry.length() <= 0)
                    break;

                StringTokenizer st = new StringTokenizer(nextEntry, "^");

                String firstPart = st.nextToken();

                // Entries no longer in the remote list are skipped with KYRPR042 instead of being
                // removed from the panel.
                if (getHostData(firstPart) != null)
                	controlPanel.deleteGroupName(firstPart, oldGroupName, entryType);
                else
                    controlPanel.addToProgressList("KYRPR042");

            } //end while;

        }
        catch(EOFException eof){ }
        catch(Exception e)
        {
            status = -1;
            controlPanel.addToProgressList("KYRPR023%"+entryMessage+"%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        try
        {
            // The stream is closed after the loop whether or not reading failed; a close error
            // also sets -1 and is logged with KYRPR024.
            inputFileStream.close();
        }
        catch(Exception e)
        {
            status = -1;
            controlPanel.addToProgressList("KYRPR024%"+selectedName+"%"+entryMessage+"%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }

        return status;
    } //removeGroupName
    
    /**
     * Generic method for common send request
     *
     * @param selectedItemIndex int
     * @param ID String
     * @return int
     */
    public int send(int selectedItemIndex, String ID, boolean isGroupSettings) throws Exception
    {
        // Returns -1 here; sendRequest reports that as unsuccessful, and query returns it after a
        // successful query with command 25.
        return -1;
    } //send
    /**
     * Common method to add new group of the manager client,server and collector.
     *
     * @param selectedItemIndex int
     * @param groupName String
     * @return int
     */
    public int sendGroupAdd(int selectedItemIndex, String groupName) throws Exception
    {
        // Returns -1 in this class.
        return -1;
    }
    /**
     * Common method to change the mode of a group of the manager client,server and collector.
     *
     * @param selectedItemIndex int
     * @param groupName String
     * @return int
     */
    public int sendGroupChangeMode(int selectedItemIndex, String groupName) throws Exception
    {
        // Returns -1 in this class; changeModeRequest reports that as unsuccessful.
        return -1;
    }
    
    /**
     * Method to create new group settings.
     *
     * @param modeStatusData String
     * @param systemLimitData String
     * @param aimSettingsData String
     * @param serverSettingsData String
     */
    public void sendGroupSettings(String modeStatusData, String  systemLimitData, String aimSettingsData,
                                  String serverSettingsData) throws Exception
    {
    }
    /**
     * Common method for common send request
     *
     * @param selectedItemIndex int
     * @param ID String
     */
    public void sendRequest(boolean isItGroupSend, int selectedItemIndex, String ID) throws Exception
    {
        try
        {
            // The started text is shown before send runs, so the row shows progress while the call
            // is blocked.
            controlPanel.setProcessingStatus(selectedItemIndex,KYR_Resource.getString("KYR_SENDINGSTARTED",
                                                                                      default_Language));

            int sendStatus = send(selectedItemIndex, ID, isItGroupSend);

            // There is no -70 branch here: 35 gives locked, any negative unsuccessful, anything
            // else successful.
            if (sendStatus == 35) //locked
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_LOCKED", default_Language));
            else if (sendStatus < 0)
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_SENDUNSUCCESSFUL", default_Language));
            else
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_SENDSUCCESSFUL",
                                                                                           default_Language));
        }
        catch(Exception e)
        {
            // On an exception the row shows unsuccessful, KYRPR043 is logged and the exception is
            // rethrown.
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_SENDUNSUCCESSFUL",
                                                                                       default_Language));
            controlPanel.addToProgressList(selectedItemIndex, "KYRPR043");
            throw e;
        }
    } //sendRequest
    /**
     * Common method to send the message to the Group.
     *
     * @param tableIndex int
     * @param groupName String
     * @param groupCommand int
     *
     */
    private void sendToGroup(int tableIndex, String groupName, int groupCommand)
    {
        String oneEntry = null;
        String name = null;
        String address = null;
        boolean flag = false;
        String groupFilePath;
        DecryptStream inputFileStream = null;

        groupFilePath = getGroupDirectory();
        // Path built from the group directory, the control panel prefix, the group name and
        // ".grp", matching the file processCreateGroup writes.
        String filePathToLook = groupFilePath + File.separator+controlPanel.getGroupFilePrefix()+
                                groupName+".grp";

        // Index 0 marks the first group of a run: the old executor is released and a new one
        // created, so every caller's loop has to start at 0.
        if (tableIndex==0)
        {
        	if(executeProcessing!=null)
        		executeProcessing.nullifyObjects();
        	
            executeProcessing= new KYR_Execute(controlPanel,centralControlFrame);
        }

	centralControlSettings.getAcceptRequestPortSettings();

        try
        {
            // flag is set only after the stream opened, so the close below is attempted only on an
            // opened stream.
            inputFileStream = new DecryptStream(filePathToLook);
            flag = true;
            String nextEntry;
            
            while(true)
            {
                nextEntry = inputFileStream.readLine();

                // A zero-length line ends the group; an EOFException from readLine ends it the
                // same way without a message.
                if (nextEntry.length() <= 0)
                    break;

                // Checked before each entry, so a cancel or the executor's stop request leaves the
                // remaining entries unsent.
                if (isItCancelled() || executeProcessing.executionMustStop())
                    break;

                StringTokenizer st = new StringTokenizer(nextEntry,"^");

                // Line fields are ID, host name, then the third field (the port, as
                // processCreateGroup writes it), which goes into address, then the address, which
                // is dropped.
                oneEntry = st.nextToken();
                name = st.nextToken();
                address = st.nextToken();
                st.nextToken(); //discard

				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog("Group Entry--> " + nextEntry);

                // Only IDs still known to the remote list are executed; others are reported with
                // KYRPR017 and the host name and third field from the file.
                if (getHostData(oneEntry) != null)
                {
                    executeProcessing.executeProcessing(entryType, groupCommand, oneEntry);
                }
                else
                    controlPanel.addToProgressList("KYRPR017%"+name+"%"+address);

            } //end while
        }
        catch(EOFException eof){ }
        catch(Exception e)
        {
            // Read errors end this group only; they are logged with the file path and the caller
            // goes on to the next group.
            controlPanel.addToProgressList("KYRPR007%"+filePathToLook+"%"+e.getMessage());
            centralControlFrame.putTrackTrace(e);
        }
        try
        {
            if (flag) //if it is set to true only then we can close
            	inputFileStream.close();
        }
        catch(Exception e)
        {
        	centralControlFrame.putTrackTrace(e);
        }

        // Signals the executor after each group's entries have been handed over, even though the
        // same executor serves the following groups of the run.
        executeProcessing.notifyToTerminate();

    } //sendToGroup

    public void setCancel()
    {
        // Stays set until initialize, so later group runs also stop at their first check.
        cancel=true;
    } //setCancel
    
    /**
     * Set the available table index.
     *
     * @param tableIndex int
     * @param ID String
     */
    public void setTableIndex(int tableIndex, String ID)
    {
        // Stores the row index for this ID in the remote list, which getTableIndex later reads.
        remoteList.setTableIndex(tableIndex, ID);

    } //setTableIndex
    /**
     * Common method to stop the manager client,server and collector.
     *
     * @param selectedItemIndex int
     * @param ID String
     */
    public int stop(int selectedItemIndex, String ID) throws Exception
    {
        // Stays -1 if an exception occurs before KYR_Stop returns; the host name and port start as
        // "NULL" so the error message has text even then.
        int errorCode = -1;
        String hostName = "NULL";
        String hostPort = "NULL";
        KYR_Stop stop = null;
        try
        {
            // The accept request port setting is passed to KYR_Stop as its timeout argument.
            String timeOut = centralControlSettings.getAcceptRequestPortSettings();

            hostName = remoteList.getHostName(ID);

            String hostIP = remoteList.getIPAddress(ID);

            // The name passed on is the first-level host the frame returns for this host name and
            // address, not the entry's own name.
            hostName = centralControlFrame.getFirstLevelHost(hostName, hostIP);

            hostPort = remoteList.getPortNumber(ID);

            stop = new KYR_Stop(hostName, hostPort, hostIP, timeOut, centralControlFrame, entryType, selectedItemIndex);

            errorCode = stop.stop();

            // Result 42 marks the entry's status false on the control panel; other results leave
            // it unchanged.
            if (errorCode == 42)
                controlPanel.updateStatus(ID, entryType, false);
        }
        catch(Exception e)
        {
            // Logs KYRPS015 with the host and port known so far, then rethrows; the finally block
            // still releases the stop object.
            controlPanel.addToProgressList(selectedItemIndex, "KYRPS015%"+hostName+"%"+hostPort+"%"+e.getMessage());
            throw e;
        }
        finally
        {
            if (stop != null)
                stop.nullifyObjects();
        }
        
        return errorCode;

    } //stop
    /**
     * Stop request
     *
     * @param selectedItemIndex int
     * @param ID String
     */
    public void stopRequest(int selectedItemIndex, String ID) throws Exception
    {
        try
        {
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                "KYR_SHUTDOWNSTARTED", default_Language));
            // Mapping with no cancelled case: 35 locked, any negative unsuccessful, anything else
            // successful, so 42 from stop shows successful.
            int stopStatus = stop(selectedItemIndex, ID);

            if (stopStatus == 35) //locked
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString("KYR_LOCKED",
                                                                                           default_Language));
            else if (stopStatus < 0)
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_SHUTDOWNUNSUCCESSFUL", default_Language));
            else
                controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                    "KYR_SHUTDOWNSUCCESSFUL", default_Language));
        }
        catch(Exception e)
        {
            // On an exception the row shows unsuccessful, KYRPR045 is logged and the exception is
            // rethrown.
            controlPanel.setProcessingStatus(selectedItemIndex, KYR_Resource.getString(
                "KYR_SHUTDOWNUNSUCCESSFUL", default_Language));
            controlPanel.addToProgressList(selectedItemIndex, "KYRPR045");
            throw e;
        }

    } //stopRequest

}
