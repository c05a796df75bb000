/*
 * Turns clicks on the settings list dialog's buttons into actions on the selected rows: selecting
 * or clearing all, closing, deleting setting files from disk, opening one edit dialog per entry,
 * or sending entries on. Each click is matched to a button by comparing the event source with the
 * dialog's getters, and the matching process method runs on the event thread. File paths are
 * relative and built from the request type (22 or any other value) and the entry type. Loops over
 * selected rows check parent.isItCancelled before each row and log KYRSW005 when they stop early.
 * Failures go to the control panel's progress list as a code plus the exception message and to
 * putTrackTrace on the frame.
 */
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;

/** Action handler for the overview dialog.
 *
 *
 *
 */
class KYR_SettingsListDialogActionHandler implements ActionListener {

/****** IDENTIFICATION ******/
 
 public static String ID =
     "@(#) $Header: /aimcvs/root/kyr/KYR_SettingsListDialogActionHandler.java,v 1.4 2004/12/18 02:30:05 devuser Exp $";

/****** MAINTENANCE ******/

 public static String MAINT =
     "@(#) 132395,132399";

 /**
  * Field SETTING_SUFFIX.
  */
 private final String SETTING_SUFFIX = ".set";

 /**
  * Field entryType.
  */
 private int entryType, 

                  /**
		   * Field requestType.
		   */
                  requestType;

 /**
  * Field default_Language.
  */
 private String default_Language;

 /**
  * Field parent.
  */
 private KYR_SettingsListDialog parent;

 /**
  * Field centralControlFrame.
  */
 private KYR_RemoteControl_Frame centralControlFrame;

 /**
  * Field controlPanel.
  */
 private KYR_ControlPanel      controlPanel;

/** Many references to other objects **/

/** 
  * Field clientSettings.
  */
 private KYR_ClientSettingsDialog
                               clientSettings;
 
 /**
  * Field collectorSettings.
  */
 private KYR_CollectorDialog   collectorSettings;

 /**
  * Field serverSettings.
  */
 private KYR_ServerSettingsDialog        
                               serverSettings;

 /**
  * Constructor for KYR_SettingsListDialogActionHandler.
  * @param parentIn KYR_SettingsListDialog
  * @param centralControlFrameIn KYR_RemoteControl_Frame
  * @param requestTypeIn int
  * @param entryTypeIn int
  */
 public KYR_SettingsListDialogActionHandler(KYR_SettingsListDialog parentIn,
                                            KYR_RemoteControl_Frame centralControlFrameIn,
                                            int requestTypeIn,
                                            int entryTypeIn) {
   parent              = parentIn;
   centralControlFrame = centralControlFrameIn;
   entryType           = entryTypeIn;
   requestType         = requestTypeIn;
   // The control panel is taken from the frame, not from the parent dialog.
   controlPanel        = centralControlFrame.getControlPanelObj();
   default_Language    = centralControlFrame.getDefaultLanguage();
   clientSettings      = null;
   collectorSettings   = null;
   serverSettings      = null;
 }

 /**
  * Method actionPerformed.
  * @param e ActionEvent
  */
 public void actionPerformed(ActionEvent e) {
   // The key is set before each process call so the catch can name the button; for example an
   // exception escaping processDelete logs "KYRSW004%" plus the localized KYR_DELETE label, "%"
   // and the message, while a source matching no button does nothing.
   String resource_Key = "KYR_NULL";
   try {
     Object info = e.getSource();
     if (info == parent.getSelectAllObject()) {
       resource_Key = "KYR_SELECT_ALL";
       processSelectAll();
     }
     else if (info == parent.getDeSelectAllObject()) {
       resource_Key = "KYR_DESELECT_ALL";
       processDeSelectAll();
     }
     else if (info == parent.getOkObject()) {
       resource_Key = "KYR_OK";
       processOk();
     }
     else if (info == parent.getDeleteObject()) {
       resource_Key = "KYR_DELETE";
       processDelete();
     }
     else if (info == parent.getBrowseObject()) {
       resource_Key = "KYR_BROWSE";
       processBrowse();
     }
     else if (info == parent.getSendObject()) {
       resource_Key = "KYR_SEND";
       processSend();
     }
   }
   catch (Exception exception) {
     String field = KYR_Resource.getString(resource_Key, default_Language);
     controlPanel.addToProgressList("KYRSW004%" + field + "%" + exception.getMessage());
     centralControlFrame.putTrackTrace(exception);
   }
 }
 
 /**
  * Method checkDirectory.
  * @return String
  */
 private String checkDirectory() {
   String directoryName    = null;
   // Picks the profile directory, for example request type 22 with entry type 32 gives
   // "groupprofiles" + separator + "client", and any request type other than 22 with entry type 31
   // gives "profiles" + separator + "server"; any entry type other than 31 or 32 maps to
   // "collector".
   if (requestType == 22) { 
     if (entryType == 31) {
       directoryName = new StringBuffer("groupprofiles").append(File.separator).append("server").toString();
     }
     else if (entryType == 32) {
       directoryName = new StringBuffer("groupprofiles").append(File.separator).append("client").toString();
     } 
     else {
       directoryName = new StringBuffer("groupprofiles").append(File.separator).append("collector").toString();
     }
   }
   else {
     if (entryType == 31) {
       directoryName = new StringBuffer("profiles").append(File.separator).append("server").toString();
     } 
     else if (entryType == 32) {
       directoryName = new StringBuffer("profiles").append(File.separator).append("client").toString();
     }
     else {
       directoryName = new StringBuffer("profiles").append(File.separator).append("collector").toString();
     }
   }
   return directoryName;
 }

 /**
  * Method checkHost.
  * @param host String
  * @return boolean
  */
 private boolean checkHost(String host) {
   boolean success = false;
   try {
     // Success only if the text parses as an int, so "10" passes while "host1", an empty string or
     // a value beyond the int range fail.
     Integer.parseInt(host);
     success = true;
   }
   catch (NumberFormatException e) {
   }
   return success;
 }

 /**
  * Method deleteEntriesFromList.
  * @param delete boolean
  */
 private void deleteEntriesFromList(boolean delete) {
   JList  entryList    = parent.getSettingsList();
   DefaultListModel model  = parent.getListModel();
   Object values[]     = null;
   String directoryName= checkDirectory();

   // Removing a row shifts the list's selection with it, so each pass takes the lowest selected
   // row until none is left; with rows 1 and 3 selected, row 1 goes first, the old row 3 becomes
   // row 2 and is removed next.
   while (true) {
     values = entryList.getSelectedValues();
     if (values.length > 0) {
       if (!parent.isItCancelled()) {  
         if (delete) {
           // The files are deleted before the row is removed; values[0] and
           // getSelectedIndices()[0] both refer to the lowest selected row, so they name the same
           // entry.
           deleteFile((String)values[0]);
           controlPanel.addToProgressList( "KYRSW001%" + (String)values[0]);
         }
         model.removeElementAt(entryList.getSelectedIndices()[0]);
       }
       else {
         controlPanel.addToProgressList("KYRSW005");
         break;
       }
     }
     else {
       break;
     }
   }
 }

 /**
  * Method deleteFile.
  * @param filename String
  */
 private void deleteFile(String filename) {
   // Paths are relative to the working directory; entry type 32 also has a filter file, kept under
   // "groupfilters" for request type 22 and under "filters" otherwise.
   String directoryName = checkDirectory();
   String settingName = null;
   if (entryType == 32) {
     String filterName;
     if (requestType == 22) {
       filterName = new StringBuffer("groupfilters").append(File.separator).append(filename).append(SETTING_SUFFIX).toString();
     }
     else {
       filterName = new StringBuffer("filters").append(File.separator).append(filename).append(SETTING_SUFFIX).toString();
     }
     File file = new File(filterName);
     file.delete();
   }
   // For example name "abc" with entry type 31 and request type other than 22 gives "profiles" +
   // separator + "server" + separator + "abc.set".
   settingName = new StringBuffer(directoryName).append(File.separator).append(filename).append(SETTING_SUFFIX).toString();
   File file = new File(settingName);
   // The boolean result of delete is not checked, so a missing file raises no exception and is
   // still reported by KYRSW001 in the caller.
   file.delete();
 }

 /**
  * Method nullifyObjects.
  */
 public void nullifyObjects() {
   default_Language   = null;
   parent             = null;
   centralControlFrame= null;
   controlPanel       = null;   
   clientSettings     = null;
   collectorSettings  = null;
   serverSettings     = null;
 }

 /**
  * Method processBrowse.
  */
 private void processBrowse() {
   int         index     = 1;
   Object      entries[];
   JList       entryList = null;
   
   try {
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     entryList = parent.getSettingsList();
     int status;
     // The status passed to every edit dialog below is 30 for request type 22 and 29 otherwise.
     if (requestType == 22) {
       status = 30;
     }
     else {
       status = 29;
     }
     entries = entryList.getSelectedValues();
     if (entries.length > 0) {
       // One edit dialog is created per selected entry: entry type 32 opens client settings, 33
       // the collector dialog with "-debug", and any other the server dialog with the entry name
       // passed twice.
       for (int i=0; i < entries.length; i++) {
         if (!parent.isItCancelled()) {  
           if (entryType == 32) {
             clientSettings = new KYR_ClientSettingsDialog(
                                  controlPanel, (String)entries[i],
                                  status, false, true);
           }
           else if (entryType == 33) {
             collectorSettings = new KYR_CollectorDialog(
                                     controlPanel, (String)entries[i], 
				     "-debug", status, false, true);
           }
           else {
             serverSettings = new KYR_ServerSettingsDialog(
                                  controlPanel, (String)entries[i],
                                  (String)entries[i], status, false, true);
           }
         }
         else {
           controlPanel.addToProgressList("KYRSW005");
           break;
         }
       }
     }
     else {
       String message = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
       String caption = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
       JOptionPane.showMessageDialog(
           parent.getContentPane(),
           message, caption, JOptionPane.ERROR_MESSAGE);
     }
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
   catch (Exception exception) {
     controlPanel.addToProgressList("KYRSW002%" + exception.getMessage());
     centralControlFrame.putTrackTrace(exception);
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
   finally {
     // The fields are overwritten on each pass, so only the most recently created dialog of each
     // kind gets nullifyObjects here, on both normal and failing paths.
     if (clientSettings != null) {
       clientSettings.nullifyObjects();
       clientSettings   = null;
     }
     if (serverSettings  != null) {
       serverSettings.nullifyObjects();
       serverSettings  = null;
     }

     if (collectorSettings != null) {
        collectorSettings.nullifyObjects();
        collectorSettings = null;
     }
   }
 }

 /**
  * Method processDeSelectAll.
  */
 private void processDeSelectAll() {
   JList entryList = parent.getSettingsList();
   entryList.clearSelection();
 }

 /**
  * Method processDelete.
  */
 private void processDelete() {
   try {
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     JList entryList = parent.getSettingsList();
     DefaultListModel model  = parent.getListModel();
     if (entryList.getSelectedValues().length > 0) {
       String message = KYR_Resource.getString("KYRSW_CONTINUE", default_Language);
       String caption = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
       // Only an explicit Yes deletes; No or closing the prompt leaves files and rows untouched.
       int result = JOptionPane.showConfirmDialog(
           parent.getContentPane(),
           message, caption, JOptionPane.YES_NO_OPTION, 
           JOptionPane.QUESTION_MESSAGE);
       if (result == JOptionPane.YES_OPTION) {
         // Passing true deletes the files on disk as well as the rows.
         deleteEntriesFromList(true);
       }
     }
     else {
       String message = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
       String caption = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
       JOptionPane.showMessageDialog(
           parent.getContentPane(),
           message, caption, JOptionPane.ERROR_MESSAGE);
     }
   }
   catch (Exception e) {
     controlPanel.addToProgressList("KYRSW003%" + e.getMessage());
     centralControlFrame.putTrackTrace(e);
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
   // Runs on every path, so the wait cursor is always cleared.
   parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
 }

 /**
  * Method processGroupSettingsListSend.
  */
 private void processGroupSettingsListSend() {
   // The flag is set before the dialog stops, so a caller woken by waitForThread already sees
   // sendGroupSettings() as true.
   parent.setGroupSettingsSend();
   parent.stopSettingsListDialog();
 }

 /**
  * Method processOk.
  */
 private void processOk() {
   // Also sets the parent's cancel flag through stopSettingsListDialog, the same as the group send
   // path.
   parent.stopSettingsListDialog();
 }

 /**
  * Method processSelectAll.
  */
 private void processSelectAll() {
   JList       entryList = parent.getSettingsList();
   DefaultListModel model      = parent.getListModel();
   int         size        = model.size();
   // Builds every index from 0 to size-1, for example {0, 1, 2} for three rows; an empty model
   // gives an empty array, leaving nothing selected.
   int         indices[]   = new int[size];
   for (int i=0; i < size; i++) {
     indices[i] = i;
   }
   entryList.setSelectedIndices(indices);
 }

 /**
  * Method processSend.
  */
 private void processSend() {
   // Request type 22 only closes the dialog with the send flag set; any other type sends each
   // selected entry here.
   if( requestType == 22){ 
     processGroupSettingsListSend();
   }
   else { 
     processSettingsListSend();
   }
 }

 /**
  * Method processSettingsListSend.
  */
 private void processSettingsListSend() {
   int            index     = 1;
   Object         entries[]		     ; 
   String         fileHost  = null, 
                  settingName= null,
                  command   = null;
   JList          entryList = null;
   KYR_Execute    execute   = null;

   try {
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
     entryList = parent.getSettingsList();
     execute   = new KYR_Execute(controlPanel,centralControlFrame);

     entries = entryList.getSelectedValues();
     if (entries.length > 0){
       controlPanel.checkType(entryType);
       for (int i=0; i < entries.length; i++) {
         if (!parent.isItCancelled()) {  
           settingName      = (String)entries[i];
           // Everything before the first underscore is the host part; a name without an underscore
           // makes substring throw, and a leading underscore leaves nextToken nothing to return,
           // both ending in the KYRSW006 log.
           index            = settingName.indexOf("_");
           fileHost         = settingName.substring(0, index).toLowerCase();
           StringTokenizer tokenizer =
               new StringTokenizer(fileHost, ".");
           String shortHost = tokenizer.nextToken();
           // numeric addresses keep all parts, host names only the first one
           if (!checkHost(shortHost)) {
             fileHost    = shortHost;
           }
           if (!"".equals("")) {
             command = fileHost +
                       settingName.substring(index+1, settingName.indexOf(""));
           }
           else {
             command = fileHost + settingName.substring(index+1);
           }
           // Each selected entry runs through the same KYR_Execute object with the entry type, the
           // constant 12 and the built command.
           execute.executeProcessing( entryType, 
                                      12, 
                                      command);
         }
         else {
           controlPanel.addToProgressList("KYRSW005");
           break;
         }
       }
       // Afterwards the sent rows are removed from the list only, with no files deleted; after a
       // cancel this call logs KYRSW005 again and stops at once.
       deleteEntriesFromList(false);
     } 
     else {
       String message = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
       String caption = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
       JOptionPane.showMessageDialog(parent.getContentPane(),
                                     message, caption, JOptionPane.ERROR_MESSAGE);
     }
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
   catch (Exception exception) {
     controlPanel.addToProgressList("KYRSW006%"+exception.getMessage());
     centralControlFrame.putTrackTrace(exception);
     parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
   }
   finally {
     // The executor is told to terminate and released even when an exception ended the loop.
     if(execute != null){
       execute.notifyToTerminate();
       execute.nullifyObjects();
     }
   }
 }
}
