/*
 * Shows a settings dialog for one collector or collector group: it loads a .set properties file
 * into a KYR_ETESettings object, copies the values into tab panels, and writes the panel values
 * back into the same object for saving. A constructor records the host name, setting type and
 * logging target. setScreen then builds the file path from the setting type and stops early if the
 * file is missing; otherwise it builds the tabs, attaches the button and window handlers, fills
 * the panels through setSettings and shows the dialog. doOk and doCancel, the paths for the OK and
 * Cancel buttons whose action listener is winActionHandler, both end in dlgExitRoutine, which
 * flags the optional background thread to stop and disposes the dialog. With setting type 21, OK
 * prompts for a group name and saves under that name, and the dialog stays open when no file is
 * written.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

//------------------------------------------------------------------------------
//
// Title:       Product Installation and Configuration Utility 
// Description: The KYR_CollectorDialog class presents the Settings dialog screen 
//              designed for ETE collectors. Here, a user is allowed to update the
//              collector's configuration settings. These changes are held in an 
//              instance of the KYR_ETESettings class and saved to a .set file 
//              when the OK button is pressed. 
// 
//------------------------------------------------------------------------------
class KYR_CollectorDialog extends JDialog implements Runnable {
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorDialog.java,v 1.3 2004/12/18 02:30:03 devuser Exp $";
   public static String MAINT = "@(#) 1-10407001,1-10436801,DCR909,132399";

   /**
    * Static reference to the most recently constructed dialog, shared by all instances. Each
    * constructor assigns it before calling setScreen, so it names the new dialog even when
    * setScreen returns early because the setup file is missing.
    */
   static KYR_CollectorDialog obj;
   /**
    * Volatile because terminateThread is written by whichever thread runs dlgExitRoutine and read
    * by the run loop on the runner thread. discontinued marks a dialog whose setting type is not
    * 21, 29 or 30 or whose setup file was not found. grouping is true for types 21 and 30.
    */
   private volatile boolean cancelled,
                   usingThread,
                   discontinued,
                   terminateThread,
                   grouping,
                   messageLogToTable;
                                    
   /**
    * settingType chooses the file location in buildFileName and decides in doOk whether a group
    * name is prompted for. tableIndex is the progress table row used by logMessage; the
    * general-list constructor leaves it at 0.
    */
   private int settingType,
               tableIndex;
                                    
   /**
    * setupFile is the relative path built by buildFileName and loaded once in
    * setCollectorDialogScreen; for setting type 21, processGroupSetting replaces it with the path
    * of the file actually written. The tnTmp fields hold TN3270 property strings read in
    * setTN3270Settings and getTraceOptions.
    */
   private String setupFile,
                  filterFile,
                  hostName,
                  tnTmp1,
                  tnTmp2,
                  tnTmp3,
                  tnTmp4,
                  segTmp1,
                  default_Language,
                  
                  // determines what mode the collector is running in - debug or not
                  mode;
                  
   /**
    * Created in setScreen only when usingThread is true and the setup file exists. startThread
    * starts it and waitForThread joins it; both skip it when discontinued is set.
    */
   private Thread runner;
   private Toolkit kit;
   private Dimension wndSize;
   private Label homeLabel;
   private Container container;
   private JTabbedPane tabbedPane;
   private Font font;

   private KYR_Index index;
   private KYR_RemoteControl_Frame centralControlFrame;
   private KYR_ControlPanel controlPanel;
   private KYR_ETESettings settings;
   private KYR_CollectorDialogActionHandler winActionHandler;
   private KYR_CollectorDialogWindowHandler winWindowHandler;

   /**
    * Value of the TN3270_SET property: forced to ENABLED for setting type 21, otherwise read with
    * a default of OFF. OFF leaves the TN3270 tab out, and DISABLED adds the tab with disablePanel
    * set.
    */
   private String setFlag;
                   
   /**
    * Set in setCollectorDialogScreen and read by setTN3270Settings, so the screen must be built
    * before setSettings runs. When true and TN3270 is disabled in the file, the disable checkbox
    * itself is locked as well.
    */
   private boolean disablePanel = false;

   /**
    * One panel per tab, all created in setCollectorDialogScreen after the file is loaded. The
    * debug panel exists only in -debug mode, so every read of it is guarded by the same mode test.
    */
   private KYR_CollectorGeneralSettingsPanel collectorGeneralSettings; 
   private KYR_CollectorTaskbarSettingsPanel collectorTaskbarSettings;
   private KYR_CollectorHistorySettingsPanel collectorHistorySettings; 
   private KYR_CollectorDebugSettingsPanel   collectorDebugSettings;
   private KYR_CollectorCitrixSettingsPanel  collectorCitrixSettings; 
   private KYR_CollectorTransactionSettingsPanel collectorTransactionSettings;
   private KYR_CollectorSAPR3SettingsPanel   collectorSAPR3Settings; 
   private KYR_CollectorTN3270SettingsPanel  collectorTN3270Settings;
   private KYR_CollectorSegmentationSettingsPanel collectorSegmentationSettings;

   /**
    * AWT buttons created in setScreen with localized captions. Both share winActionHandler as
    * their listener, and getOkObj and getCancelObj expose them as plain Object.
    */
   private Button cancel,
                  ok;

    //-------------------------------------------------------------------------------
    //
    // Method:      KYR_CollectorDialog
    // Description: This method instantiates an instance of the KYR_CollectorDialog
    //              object whose messages are logged for the given table row.
    //
    //-------------------------------------------------------------------------------
    public KYR_CollectorDialog(KYR_ControlPanel controlPanel, String hostName, String mode, 
                               int settingType, int tableIndex, boolean usingThread, 
                               boolean modal) {
         // Table-row variant: messageLogToTable is false, so logMessage passes tableIndex with
         // each message. super makes the control panel the owner and applies the modal flag. For a
         // modal dialog, setVisible(true) inside setScreen blocks until the dialog is disposed, so
         // this constructor returns only after the user closes it.
         super(controlPanel, modal);
         this.controlPanel = controlPanel;
         
         // retain mode to set debug setting panel if present
         this.mode = mode;
      
         this.hostName = hostName;
         this.tableIndex = tableIndex;
         this.settingType = settingType;
         this.usingThread = usingThread;
         messageLogToTable = false;
      
         // Assigned before setScreen so the static reference already names this dialog while
         // setScreen builds and shows it.
         obj = this;
         setScreen();
   }

   
    //---------------------------------------------------------------------------------
    //
    // Method:      KYR_CollectorDialog
    // Description: This method instantiates an instance of the KYR_CollectorDialog
    //              object whose messages are logged to the progress list.
    //
    //---------------------------------------------------------------------------------
    public KYR_CollectorDialog(KYR_ControlPanel controlPanel, String hostName, String mode,
                               int settingType, boolean usingThread, boolean modal) {
         // General-list variant: messageLogToTable is true, so logMessage sends messages without a
         // row index and tableIndex keeps its default of 0.
         super(controlPanel, modal);
         this.controlPanel = controlPanel;
         
         // retain mode to set debug setting panel if present
         this.mode = mode;
         
         this.hostName = hostName;
         this.settingType = settingType;
         this.usingThread = usingThread;
         messageLogToTable = true;
      
         obj = this;
         this.setScreen();
   }

   
    //---------------------------------------------------------------------------
    //
    // Method:      buildFileName
    // Description: This method builds the setup filename for this utility. 
    //
    //---------------------------------------------------------------------------
    private void buildFileName(String name) {
      // Maps the setting type to a path relative to the working directory, using the platform
      // separator. Example with name alpha: type 21 gives groupprofiles/alpha.set, type 30 gives
      // groupprofiles/collector/alpha.set, and type 29 gives profiles/collector/alpha.set. Any
      // other type only sets discontinued and does not assign setupFile.
      String fileSeparator = File.separator;
      
      if (settingType == 21) {
         setupFile = "groupprofiles" + fileSeparator + name + ".set";      
         grouping = true;
      }
      else if (settingType == 30) {
         setupFile = "groupprofiles" + fileSeparator + "collector" + fileSeparator + name + ".set";      
         grouping = true;
      }
      else if (settingType == 29) {
         setupFile = "profiles" + fileSeparator + "collector" + fileSeparator + name + ".set";      
         grouping = false;
      }
      else {
         discontinued = true;
      }
   }

   
    //----------------------------------------------------------------------------
    //
    // Method:      dlgExitRoutine
    // Description: This method is executed when the cancel/ok button is pressed. 
    //              It houses the statements that must be executed before exiting 
    //              the utility.
    //
    //----------------------------------------------------------------------------
    public void dlgExitRoutine() {
      // Only sets the flag that lets run leave its sleep loop; it does not join, so a caller that
      // wants to wait uses waitForThread. dispose releases the window and, for a modal dialog,
      // lets the blocked setVisible call in setScreen return.
      if (usingThread) {
         stopThread();
      }
      dispose();
   }

    //----------------------------------------------------------------------------
    //
    // Method:      doCancel
    // Description: This method gets executed when the cancel button is pressed.
    //              The cancelled flag is set for this dialog.
    //
    //----------------------------------------------------------------------------
    public void doCancel() {
      // The cancelled flag is set before logging and disposal, so isItCancelled already reports
      // true once the dialog is gone. Group and single-collector cancels log different codes, each
      // followed by % and the host name. Nothing is written to settings or to disk.
      setCancel();
      if (grouping) {
         logMessage("KYRCI003%" + hostName);
      }
      else {
         logMessage("KYRCI004%" + hostName);
      }
   
      dlgExitRoutine();
   }

    //----------------------------------------------------------------------------
    //
    // Method:      doOk
    // Description: This method gets executed when the OK button is pressed.
    //              All user input is recorded in the KYR_ETESettings object and
    //              saved to the setup file.
    //
   //----------------------------------------------------------------------------
   public void doOk() {
      //----------------------------------------------------------------------------
      //
      // Save all entries for the "General Settings" tab
      //
      //----------------------------------------------------------------------------
      settings.put("MAX_DISPLAY_LINES", collectorGeneralSettings.TXF_MNumLines.getText());
      // doOk copies every panel back into settings in the same tab order that setSettings reads
      // them, then writes the file. Keys that no panel touches keep their loaded values in
      // settings. Text fields such as the two ports are passed to put exactly as typed, with no
      // check that they hold numbers.
      settings.put("COLLECTOR_PORT", collectorGeneralSettings.TXF_COLPORT.getText());
      settings.put("MGRCLIENT_PORT", collectorGeneralSettings.TXF_CLIPORT.getText());

      // Only the first version box is consulted: checked gives 1, anything else gives 2. This
      // matches setSettings, which always sets exactly one of the two boxes.
      if (collectorGeneralSettings.CKB_MVersion1.getState()) {
         settings.put("ARM_VERSION", "1");  
      }
      else { 
         settings.put("ARM_VERSION", "2");  
      }

      if (collectorGeneralSettings.CKB_EnableRI.getState()) {
         settings.put("ENABLE_ROMA", "TRUE");  
      }
      else { 
         settings.put("ENABLE_ROMA", "FALSE"); 
      }

      if (collectorGeneralSettings.CKB_SockDS.getState()) { 
         settings.put("RESOLVE_SERVER_NAMES", "TRUE");  
      }
      else { 
         settings.put("RESOLVE_SERVER_NAMES", "FALSE");  
      }   

      //----------------------------------------------------------------------------
      //
      // Save all entries for the "Startup Behavior" tab
      //
      //----------------------------------------------------------------------------
      if (collectorTaskbarSettings.CKB_IcoOpt3.getState()) { 
         // Option 3 takes priority over option 2, and 1 is the fallback, so a state with no box
         // set is written as 1. setSettings reads the same three codes back.
         settings.put("TASKBAR_ICON", "3");
      }
      else if (collectorTaskbarSettings.CKB_IcoOpt2.getState()) { 
         settings.put("TASKBAR_ICON", "2");
      }
      else {
         settings.put("TASKBAR_ICON", "1");
      }   

      //----------------------------------------------------------------------------
      //
      // Save all entries for the "History File Settings" tab
      //
      //----------------------------------------------------------------------------
      settings.put("EXCLUDE_MSECS", collectorHistorySettings.TXF_MilliSec.getText());
      // The day count is saved even when auto delete is off and its field is disabled, so the last
      // value shown survives in the file.
      settings.put("LOG_FILE_DAYS", collectorHistorySettings.TXF_AutoDays.getText());

      if (collectorHistorySettings.CHK_AutoDel.getState()) {
         settings.put("AUTO_DELETE_LOG", "TRUE"); 
      }
      else {
         settings.put("AUTO_DELETE_LOG", "FALSE"); 
      }

      if (collectorHistorySettings.CHK_EnableFilter.getState()) {
         settings.put("ENABLE_IEA", "TRUE"); 
      }
      else { 
         settings.put("ENABLE_IEA", "FALSE");
      }

      if (collectorHistorySettings.CHK_ExcludeTrans1.getState()) {
         settings.put("EXCLUDE_MSECS_FLAG", "TRUE"); 
      }
      else { 
         settings.put("EXCLUDE_MSECS_FLAG", "FALSE"); 
      }

      if (collectorHistorySettings.CKB_HistLog.getState()) {
         settings.put("ENABLE_HISTORY_LOG", "TRUE"); 
      }
      else {
         settings.put("ENABLE_HISTORY_LOG", "FALSE"); 
      }
      
      if (collectorHistorySettings.CKB_RemoveuID.getState()) {
         settings.put("HISTORY_EXCLUDE_LOGONID", "TRUE"); 
      }
      else {
         settings.put("HISTORY_EXCLUDE_LOGONID", "FALSE"); 
      }

      
      //----------------------------------------------------------------------------
      //
      // Save all entries for the "Debugging" tab
      //
      //----------------------------------------------------------------------------
      // save the debug settings only if in -debug mode
      if (mode.equalsIgnoreCase("-debug")) {
         // Guarded by the same -debug test that decides whether collectorDebugSettings is created.
         // Outside debug mode the panel is null, and these keys keep whatever the file held.
         settings.put("UPDATE_SYMPATHY_TIME" , collectorDebugSettings.TXF_UpdateSymp.getText());
         settings.put("INPUT_SYMPATHY_TIME" , collectorDebugSettings.TXF_UserInputSymp.getText());
         settings.put("SIZEMOVE_SYMPATHY_TIME" , collectorDebugSettings.TXF_SizeSymp.getText());
         settings.put("FOCUS_SYMPATHY_TIME" , collectorDebugSettings.TXF_WinFocusSymp.getText());

         if (collectorDebugSettings.CKB_LogFromStatBar.getState()) {
            settings.put("LOG_STATUS_MSG", "TRUE");  
         }
         else {
            settings.put("LOG_STATUS_MSG", "FALSE");  
         }
      }
      
      //----------------------------------------------------------------------------
      //
      // Save all entries for the "Citrix Settings" tab
      //
      //
      //----------------------------------------------------------------------------
      settings.put("TRAN_THREASHOLD", collectorCitrixSettings.TXF_TransPer.getText());
      settings.put("MESSAGE_SIZE", collectorCitrixSettings.TXF_Msgsize.getText());

      //----------------------------------------------------------------------------
      //
      // Save all entries for the "Title" tab
      //
      //
      //----------------------------------------------------------------------------
      if (collectorTransactionSettings.CKB_IcoOpt3.getState()) { 
         // Same priority as the startup icon: 3 over 2, with 1 as the fallback.
         settings.put("FRAMES_URL_SELECT", "3"); 
      }
      else if (collectorTransactionSettings.CKB_IcoOpt2.getState()) { 
         settings.put("FRAMES_URL_SELECT", "2"); 
      }
      else { 
         settings.put("FRAMES_URL_SELECT", "1"); 
      }

      if (collectorTransactionSettings.CKB_NonOpt3.getState()) {
         // Written from the box state even when TITLE_STYLE is 1 and setSettings disabled the box,
         // so its loaded state is saved back.
         settings.put("REVERSE_TITLES", "TRUE");  
      }
      else { 
         settings.put("REVERSE_TITLES", "FALSE"); 
      }

      if (collectorTransactionSettings.CKB_NonOpt2.getState()) {
         // Only CKB_NonOpt2 decides the style; any other state writes 1.
         settings.put("TITLE_STYLE", "2");  
      }
      else { 
         settings.put("TITLE_STYLE", "1"); 
      }

      if (collectorTransactionSettings.CKB_Enable_IE5.getState()) {
         settings.put("ENABLE_IE5_SUPPORT", "TRUE");  
      }
      else { 
         settings.put("ENABLE_IE5_SUPPORT", "FALSE"); 
      }
    
      // The three helpers write the remaining tabs into the same settings object before it is
      // saved. The TN3270 panel is always created, so its values are written even when its tab was
      // left out.
      saveSAPR3Settings();
      saveTN3270Settings();
      saveSegmentationSettings();      
      
      //----------------------------------------------------------------------------
      //
      // Save settings to .set file
      //
      //----------------------------------------------------------------------------
      if (settingType == 21) {
         // Type 21 loads from groupprofiles/<host>.set but saves through processGroupSetting under
         // a name the user enters, in groupprofiles/collector. The dialog closes only when that
         // returns true, so a cancelled prompt, a refused overwrite or a failed save leaves it
         // open for another try.
         if (processGroupSetting()) {
            dlgExitRoutine();
         }
      }
      else {
         // Types 29 and 30 overwrite the file they were loaded from. The success message is logged
         // only when save returns true, but the dialog closes either way.
         if (settings.save(setupFile, "Properties of Acme ETEWatch Collector")) {
            logMessage("KYRCI002%" + hostName); 
         }
         dlgExitRoutine();
      }      
   }
   
   
    //-------------------------------------------------------
    //
    // Method:      getCancelObj
    // Description: This method returns the Cancel button object.
    //
    //-------------------------------------------------------
    public Object getCancelObj() {
      return cancel;
   }

   
    //---------------------------------------------------------------------------------
    //
    // Method:      getCollectorDialogObj
    // Description: This method returns the most recently created collector dialog
    //              object.
    //
    //---------------------------------------------------------------------------------
    public static KYR_CollectorDialog getCollectorDialogObj() {
      return obj;
   }


   //---------------------------------------------
   //
   // Method:      getLanguageCode
   // Description: Language code
   //
   //---------------------------------------------
   public void getLanguageCode() {
      
      // Maps the stored TN_3270_HOST_LANGUAGE index back to the text shown in the choice: value n
      // selects languages[n], so 7 selects German (273). This array order must match the
      // text-to-index table in setLanguageCode, or a saved language would reload as a different
      // one.
      String tempStr = "";
      String[] languages = {"Austrian (273)",
                            "Belgian (274)",
                            "Belgian (New) (500)",
                            "Canadian French (037/260)",
                            "Danish (277)", 
                            "Finish (278)",
                            "French (297)", 
                            "German (273)", 
                            "Icelandic (871)", 
                            "Italian (280)",
                            "Netherlands (037)", 
                            "Norwegian (277)",
                            "Portuguese (037)", 
                            "Spanish (284)",
                            "Swedish (278)", 
                            "Swiss French (500)",
                            "Swiss German (500)", 
                            "UK English (285)", 
                            "US English (037)"};
    
      tempStr = settings.getProperty("TN_3270_HOST_LANGUAGE");

      // The comparisons are on text, so a value outside 0 to 18, or a form such as 07, matches no
      // branch and leaves the current selection unchanged.
      if(tempStr.equalsIgnoreCase("18"))
         collectorTN3270Settings.Language_Code.select(languages[18]);
      else if(tempStr.equalsIgnoreCase("17"))
         collectorTN3270Settings.Language_Code.select(languages[17]);
      else if(tempStr.equalsIgnoreCase("16"))
         collectorTN3270Settings.Language_Code.select(languages[16]);
      else if(tempStr.equalsIgnoreCase("15"))
         collectorTN3270Settings.Language_Code.select(languages[15]);
      else if(tempStr.equalsIgnoreCase("14"))
         collectorTN3270Settings.Language_Code.select(languages[14]);
      else if(tempStr.equalsIgnoreCase("13"))
         collectorTN3270Settings.Language_Code.select(languages[13]);
      else if(tempStr.equalsIgnoreCase("12"))
         collectorTN3270Settings.Language_Code.select(languages[12]);
      else if(tempStr.equalsIgnoreCase("11"))
         collectorTN3270Settings.Language_Code.select(languages[11]);
      else if(tempStr.equalsIgnoreCase("10"))
         collectorTN3270Settings.Language_Code.select(languages[10]);
      else if(tempStr.equalsIgnoreCase("9"))
         collectorTN3270Settings.Language_Code.select(languages[9]);
      else if(tempStr.equalsIgnoreCase("8"))
         collectorTN3270Settings.Language_Code.select(languages[8]);
      else if(tempStr.equalsIgnoreCase("7"))
         collectorTN3270Settings.Language_Code.select(languages[7]); 
      else if(tempStr.equalsIgnoreCase("6"))
         collectorTN3270Settings.Language_Code.select(languages[6]);
      else if(tempStr.equalsIgnoreCase("5"))
         collectorTN3270Settings.Language_Code.select(languages[5]);
      else if(tempStr.equalsIgnoreCase("4"))
         collectorTN3270Settings.Language_Code.select(languages[4]);
      else if(tempStr.equalsIgnoreCase("3"))
         collectorTN3270Settings.Language_Code.select(languages[3]);
      else if(tempStr.equalsIgnoreCase("2"))
         collectorTN3270Settings.Language_Code.select(languages[2]);
      else if(tempStr.equalsIgnoreCase("1"))
         collectorTN3270Settings.Language_Code.select(languages[1]);
      else if(tempStr.equalsIgnoreCase("0"))
         collectorTN3270Settings.Language_Code.select(languages[0]);
   }
   

    //-------------------------------------------------------
    //
    // Method:      getOkObj
    // Description: This method returns the OK button object.
    //
    //-------------------------------------------------------
    public Object getOkObj() {
      return ok;
   }

   
   //-------------------------------------------------------
   //
   // Method:      getTraceOptions
   // Description: This method uses the KYR_ETESettings object 
   //              to obtain the current trace option settings 
   //              previously selected for this group/collector.
   //
   //-------------------------------------------------------
    public void getTraceOptions() {
       // Each trace option stored as TRUE is shown checked and then locked, so the user cannot
       // clear it here. saveTN3270Settings reads the still-checked box and writes TRUE again,
       // which keeps a set option set across every save made through this dialog. Options stored
       // as anything else are left in whatever state the panel has.
       tnTmp2 = settings.getProperty("TN3270_TRACE_IO");
       tnTmp3 = settings.getProperty("TN3270_BUFFER");
       tnTmp4 = settings.getProperty("TN3270_RULE");

       if (tnTmp2.equalsIgnoreCase("TRUE")) {
          collectorTN3270Settings.CKB_Selection2.setState(true);
          collectorTN3270Settings.CKB_Selection2.setEnabled(false);
       }
       if (tnTmp3.equalsIgnoreCase("TRUE")) {
          collectorTN3270Settings.CKB_Selection3.setState(true);
          collectorTN3270Settings.CKB_Selection3.setEnabled(false);
       }
       if (tnTmp4.equalsIgnoreCase("TRUE")) {
          collectorTN3270Settings.CKB_Selection4.setState(true);
          collectorTN3270Settings.CKB_Selection4.setEnabled(false);
       }
   }
   

    //---------------------------------------------------------------------------------
    //
    // Method:      isItCancelled
    // Description: This method returns a boolean indicating whether the cancel button
    //              has been pressed.
    //---------------------------------------------------------------------------------
    public boolean isItCancelled() {
      return cancelled;
   }

   
    //---------------------------------------------------------------------------------
    //
    // Method:      logMessage
    // Description: This method adds a log message to the progress list, either in
    //              general or for this dialog's table row.
    //---------------------------------------------------------------------------------
    private void logMessage(String message) {
      // When messageLogToTable is true the message goes to the general progress list; when false
      // it is tagged with tableIndex. Each message is a code, a % separator and an argument such
      // as a host or file name.
      if (messageLogToTable) {
         controlPanel.addToProgressList(message);
      }
      else {
         controlPanel.addToProgressList(tableIndex, message);
      }
   }
   
    //-----------------------------------------------------------------------
    //
    // Method:      nullifyObjects
    // Description: This method nullifies all objects.
    //
    //-----------------------------------------------------------------------
    public void nullifyObjects() {
      // Each child panel and handler gets its own nullifyObjects call first, while the references
      // still exist. The null checks cover panels that were never built: all of them when the
      // setup file was missing, and the debug panel outside -debug mode.
      if (collectorGeneralSettings != null) {
         collectorGeneralSettings.nullifyObjects();
      }
      if (collectorTaskbarSettings != null) {
         collectorTaskbarSettings.nullifyObjects();
      }
      if (collectorHistorySettings != null) {
         collectorHistorySettings.nullifyObjects();
      }
      if (collectorDebugSettings != null) {
         collectorDebugSettings.nullifyObjects();
      }
      if (collectorCitrixSettings != null) {
         collectorCitrixSettings.nullifyObjects();
      }
      if (collectorTransactionSettings != null) {
         collectorTransactionSettings.nullifyObjects();
      }
      if (collectorSAPR3Settings != null) {
         collectorSAPR3Settings.nullifyObjects();
      }
      if (collectorTN3270Settings != null) {
         collectorTN3270Settings.nullifyObjects();
      }
      if (collectorSegmentationSettings != null) {
         collectorSegmentationSettings.nullifyObjects();
      }
      if (winActionHandler != null) {
         winActionHandler.nullifyObjects();
      }
      if (winWindowHandler != null) {
         winWindowHandler.nullifyObjects();
      }

      // After these assignments doOk, setSettings and logMessage can no longer run, since they
      // dereference settings, the panels and controlPanel. This method therefore only fits after
      // the dialog has been closed.
      setupFile = null;
      filterFile = null;
      hostName = null;
      default_Language = null;

      runner = null;

      kit = null;

      wndSize = null;

      cancel = null;
      ok = null;

      homeLabel = null;

      index = null;
      centralControlFrame = null;
      controlPanel = null;

      settings = null;

      tnTmp1 = null;
      tnTmp2 = null;
      tnTmp3 = null;
      tnTmp4 = null;
      tabbedPane = null;
      segTmp1 = null;
      container = null;
      mode = null;
      font = null;

      winActionHandler = null;

      collectorGeneralSettings = null;
      collectorTaskbarSettings = null;
      collectorHistorySettings = null;
      collectorDebugSettings = null;
      collectorCitrixSettings = null;
      collectorTransactionSettings = null;
      collectorSAPR3Settings = null;
      collectorTN3270Settings = null;
      collectorSegmentationSettings = null;
   }

   
    //-----------------------------------------------------------------------------
    //
    // Method:      processGroupSetting
    // Description: This method processes group settings by allowing the user to
    //              enter a name before saving the settings to a file of this
    //              entered name.
    //         
    //-----------------------------------------------------------------------------
    private boolean processGroupSetting() { 
      // Returns true only when a file was written. It lists the existing names in
      // groupprofiles/collector for the prompt, asks for a group name, appends .set, settles a
      // name clash with the user and saves. Every failing path sets flag to false, so doOk keeps
      // the dialog open.
      String message, 
             title, 
             groupName,
             setName = null,
             groupDir,
             setPath;

      KYR_PromptDialog dialog = null;  
      String[] entries;

      File file;

      boolean flag = true;    
   
      try {
         // The directory is created when missing, so that list returns names rather than null.
         // mkdir creates only the last level; for type 21 the groupprofiles level already exists,
         // since the setup file was found there.
         groupDir = "groupprofiles" + File.separator + "collector";
         file = new File(groupDir);
         if (!file.exists()) {
            file.mkdir();
         }
         entries = file.list();

         // The existing entries are handed to the prompt. Once setVisible returns, the result is
         // read through isItCancelled and getGroupName.
         dialog = new KYR_PromptDialog(controlPanel, entries, 33, true);
         dialog.setVisible(true);
      
         if (!dialog.isItCancelled()) {
            groupName = dialog.getGroupName();
            if (groupName != null) {
               // Example: entering east gives east.set and the path
               // groupprofiles/collector/east.set. Besides an empty name, any name beginning with
               // .set is refused by the check below, since .setx becomes .setx.set.
               setName = groupName + ".set";
               // an empty group name leaves only the extension
               if (!setName.startsWith(".set")) {
                  setPath = "groupprofiles" + File.separator + "collector" + File.separator + setName;
                  // An existing file is deleted only after the user answers Yes, and save then
                  // writes a new one. Answering No sets flag to false, so nothing is written and
                  // the dialog stays open.
                  if (new File(setPath).exists()) {
                     message = KYR_Resource.getString("KYR_FILE", default_Language) + setName + KYR_Resource.getString("KYR_ALREADYEXIST", default_Language); 
                     title = KYR_Resource.getString("KYR_CENTRALCONTROLGROUP", default_Language);
                     if (JOptionPane.showConfirmDialog(getContentPane(), message, title, 
                                                       JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null) == JOptionPane.YES_OPTION) {
                        new File(setPath).delete();
                     }
                     else {
                        flag = false;
                     }
                  }
               }
               else {
                  flag = false;
               }
            }
            else {
               flag = false;
            }
                        
            if (flag) {
               // setupFile is switched to the group file, so after a successful save the field
               // names the file just written rather than the one loaded.
               setupFile = "groupprofiles" + File.separator + "collector" + File.separator + setName;
               if (settings.save(setupFile, "Properties of Acme Manager Collector")) {
                  logMessage("KYRCD005%" + groupName);
               }
               else {
                  // A failed save shows an error box and returns false, so doOk does not close the
                  // dialog. If an overwrite was confirmed, the old file was already deleted by
                  // this point.
                  flag = false;

                  message = KYR_Resource.getString("KYR_SETTINGSIOERROR", default_Language);
                  title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                  JOptionPane.showMessageDialog(getContentPane(), message, title,  JOptionPane.ERROR_MESSAGE);
               }
            }
         }
         else {
            flag = false;
         }
      }
      finally {
         // The prompt's objects are cleared whether the method returns normally or throws.
         if (dialog != null) {
            dialog.nullifyObjects();
         }
      }

      return flag;
   }

   
    //----------------------------------------------------------------------------
    //
    // Method:      run
    // Description: This method is automatically executed when invoking the
    //              start() method on a Thread object.
    //
    //----------------------------------------------------------------------------
    public void run() {
      // The loop does no work of its own. It keeps the runner thread alive and checks
      // terminateThread once a second, so waitForThread's join returns within about a second of
      // dlgExitRoutine setting the flag. Interruptions are swallowed and the loop simply checks
      // again.
      while (!terminateThread) {
         try {
            Thread.sleep(1000);
         }
         catch (Exception error) {}
      }
   }
                 

   //-------------------------------------------------------
   //
   // Method:      saveSAPR3Settings
   // Description: This method saves the SAP/R3 option settings
   //              of the option when the OK button is chosen 
   //              for this dialog.
   //              
   //-------------------------------------------------------
   public void saveSAPR3Settings() {
      //***********************************************************************************
      // Save SAP ID settings and options
      //
      //***********************************************************************************
      if(collectorSAPR3Settings.CKB_Selection1.getState())
         settings.put("SAP_GUI_ID_DISABLE", "TRUE");
      else
         settings.put("SAP_GUI_ID_DISABLE", "FALSE");

      // The first selected radio button wins. When none is selected, no branch writes
      // SAP_GUI_ID_SELECTION, so the value loaded from the file is kept.
      if(collectorSAPR3Settings.RB_Selection1.getState()) 
         settings.put("SAP_GUI_ID_SELECTION","1");
      else if(collectorSAPR3Settings.RB_Selection2.getState())
         settings.put("SAP_GUI_ID_SELECTION", "2"); 
      else if(collectorSAPR3Settings.RB_Selection3.getState())
         settings.put("SAP_GUI_ID_SELECTION", "3"); 
      else if(collectorSAPR3Settings.RB_Selection4.getState())
         settings.put("SAP_GUI_ID_SELECTION", "4"); 
      else if(collectorSAPR3Settings.RB_Selection5.getState())
         settings.put("SAP_GUI_ID_SELECTION", "5"); 
   }


    //---------------------------------------------------------------------------------
    //
    // Method:      saveSegmentationSettings
    // Description: This method saves the SEGMENTATION option fields when the OK
    //              button is chosen for this dialog.
    //
    //---------------------------------------------------------------------------------
    public void saveSegmentationSettings() { // when pressing OK on the Settings.
   
      settings.put("PING_SIZE", collectorSegmentationSettings.MaxPacketData.getText());
      settings.put("PING_FREQ", collectorSegmentationSettings.NetworkTest.getText());   
   }

   
    //-----------------------------------------------------------------------------
    //
    // Method:      saveTN3270Settings
    // Description: This method saves the TN3270 option settings of the option when
    //              the OK button is chosen for this dialog.
    //
    //-----------------------------------------------------------------------------
    public void saveTN3270Settings() { 
      // Runs even when TN3270_SET is OFF and the tab was left out, because the panel is always
      // created. In that case the values written are the ones setTN3270Settings loaded into the
      // hidden panel.
      if (collectorTN3270Settings.CKB_Selection1.getState()) {
         settings.put("DISABLE_TN3270", "TRUE");
      }
      else {
         settings.put("DISABLE_TN3270", "FALSE");   
      }

      if (collectorTN3270Settings.CKB_Selection2.getState()) {
         settings.put("TN3270_TRACE_IO", "TRUE");
      }
      else {
         settings.put("TN3270_TRACE_IO", "FALSE");   
      }

      if(collectorTN3270Settings.CKB_Selection3.getState()) {
         settings.put("TN3270_BUFFER", "TRUE");
      }
      else {
         settings.put("TN3270_BUFFER", "FALSE"); 
      }

      if(collectorTN3270Settings.CKB_Selection4.getState()) {
         settings.put("TN3270_RULE", "TRUE");    
      }
      else { 
         settings.put("TN3270_RULE", "FALSE"); 
      }
      
      // The language is saved last, through the text-to-index table in setLanguageCode.
      setLanguageCode();
   }

   
    //---------------------------------------------------------------------------------
    //
    // Method:      setCancel
    // Description: This method catches a cancelled event for this dialog object
    //              and sets the cancelled flag to true value.
    //
    //---------------------------------------------------------------------------------
    public void setCancel() {
      cancelled = true;
   }
   
   
    //-------------------------------------------------------------------
    //
    // Method:      setCollectorDialogScreen
    // Description: This method creates and configures the objects on this
    //              dialog.
    //
    //-------------------------------------------------------------------
    private void setCollectorDialogScreen() {
      // Loads the file before any panel is built, because the TN3270_SET check below reads
      // settings and the segmentation panel receives settings in its constructor.
      settings.load(setupFile);
      
      kit = getToolkit();
      wndSize = kit.getScreenSize();

      setBackground(Color.lightGray);
      // Places the dialog at the top right of the screen at a fixed size of 390 by 410. On a
      // screen 1280 pixels wide, the left edge is at x = 890.
      setBounds(wndSize.width-390, 0, 390, 410);
      setFont(font);

      container.setLayout(new BorderLayout(3, 3));
   
      if (settingType == 21) {
         // Group type 21 always shows the TN3270 tab enabled, and the put stores ENABLED in
         // settings so that it is written with the rest on OK. Other types keep the file's value,
         // with OFF when the key is missing.
         settings.put("TN3270_SET", "ENABLED");  
         setFlag = "ENABLED";
      }
      else {
         setFlag = settings.getProperty("TN3270_SET", "OFF");
      }
      
      try {
         // getLocalHost throws UnknownHostException, a subclass of IOException, when the local
         // name cannot be resolved. The label then uses the KYRCI_ULOCAL text instead of a host
         // name.
         InetAddress host = InetAddress.getLocalHost();       
         homeLabel = new Label(KYR_Resource.getString("KYRCI_LOCAL", default_Language) + (host.getHostName().trim()));
      }
      catch (IOException error) {
         homeLabel = new Label(KYR_Resource.getString("KYRCI_ULOCAL", default_Language));
      }    
      
      collectorGeneralSettings = new KYR_CollectorGeneralSettingsPanel(default_Language);
      collectorTaskbarSettings = new KYR_CollectorTaskbarSettingsPanel(default_Language);
      collectorHistorySettings = new KYR_CollectorHistorySettingsPanel(default_Language);
      collectorTransactionSettings = new KYR_CollectorTransactionSettingsPanel(default_Language);
      collectorCitrixSettings = new KYR_CollectorCitrixSettingsPanel(default_Language);
      collectorSAPR3Settings = new KYR_CollectorSAPR3SettingsPanel(default_Language);
      collectorTN3270Settings = new KYR_CollectorTN3270SettingsPanel(default_Language);
      // Only this panel receives the settings object, the mode and the grouping flag. The others
      // take just the language and are filled later by setSettings.
      collectorSegmentationSettings = new KYR_CollectorSegmentationSettingsPanel(settings, mode, default_Language, grouping);

      // only create the debug settings panel if in debug mode
      if (mode.equalsIgnoreCase("-debug")) {
         collectorDebugSettings = new KYR_CollectorDebugSettingsPanel(default_Language);
      }
              
      container.add(homeLabel, BorderLayout.NORTH);
      tabbedPane.setFont(font); 

      // Tabs are added in this order: general, startup, titles, history, the
      // collectorSAPR3Settings panel, TN3270 unless its setting is OFF, segmentation, and finally
      // debug in -debug mode.
      tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_GENERAL", default_Language), collectorGeneralSettings);
      tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_STARTUP", default_Language), collectorTaskbarSettings);

      tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_TITLES", default_Language), collectorTransactionSettings);
      tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_HISTORY", default_Language), collectorHistorySettings);
      tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_SAPR3ID", default_Language), collectorSAPR3Settings);

      // the TN3270 tab is hidden when the setting is OFF
      if (!setFlag.equalsIgnoreCase("OFF")) {
         // Both branches add the same tab. The difference is disablePanel, which setTN3270Settings
         // uses to lock the disable checkbox when TN3270_SET is DISABLED.
         if (setFlag.equalsIgnoreCase("DISABLED")) {
            tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_TN3270", default_Language), collectorTN3270Settings); 
            disablePanel = true;
         }
         else {
            tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_TN3270", default_Language), collectorTN3270Settings); 
            disablePanel = false;
         }
      }

      tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_SEGMENTATION", default_Language), collectorSegmentationSettings);
      
      // only show the debug tab if it is in debug mode
      if (mode.equalsIgnoreCase("-debug")) {
         tabbedPane.addTab(KYR_Resource.getString("KYRCI_IDD_DEBUG", default_Language), collectorDebugSettings);
      }
      
      // Added without a constraint, so BorderLayout places the tabbed pane in the center, with the
      // host label above it and the buttons below.
      container.add(tabbedPane);
      Panel southPanel = new Panel();
      southPanel.add(ok);
      southPanel.add(cancel);      
      container.add(southPanel, BorderLayout.SOUTH);

      setResizable(false);
      setBackground(Color.lightGray);
   }


   //-------------------------------------------------------
   //
   // Method:      setLanguageCode
   // Description: this is languge code for TN3270 
   //              
   //-------------------------------------------------------
   public void setLanguageCode() {
      String tempStr = "";

      // Inverse of getLanguageCode: the text chosen in Language_Code becomes its position in that
      // method's array, so German (273) is stored as 7. Text not in the table leaves
      // TN_3270_HOST_LANGUAGE as loaded. This comparison is exact, while the reverse mapping
      // ignores case.
      tempStr = collectorTN3270Settings.Language_Code.getSelectedItem();

      if(tempStr.equals("Austrian (273)"))
          settings.put("TN_3270_HOST_LANGUAGE", "0");  
      else if(tempStr.equals("Belgian (274)"))
         settings.put("TN_3270_HOST_LANGUAGE", "1");
      else if(tempStr.equals("Belgian (New) (500)"))
         settings.put("TN_3270_HOST_LANGUAGE", "2");
      else if(tempStr.equals("Canadian French (037/260)"))
         settings.put("TN_3270_HOST_LANGUAGE", "3");
      else if(tempStr.equals("Danish (277)"))
         settings.put("TN_3270_HOST_LANGUAGE", "4");
      else if(tempStr.equals("Finish (278)"))
         settings.put("TN_3270_HOST_LANGUAGE", "5");
      else if(tempStr.equals("French (297)"))
         settings.put("TN_3270_HOST_LANGUAGE", "6");
      else if(tempStr.equals("German (273)"))
         settings.put("TN_3270_HOST_LANGUAGE", "7");
      else if(tempStr.equals("Icelandic (871)"))
         settings.put("TN_3270_HOST_LANGUAGE", "8");
      else if(tempStr.equals("Italian (280)"))
         settings.put("TN_3270_HOST_LANGUAGE", "9");
      else if(tempStr.equals("Netherlands (037)"))
         settings.put("TN_3270_HOST_LANGUAGE", "10");
      else if(tempStr.equals("Norwegian (277)"))
         settings.put("TN_3270_HOST_LANGUAGE", "11");
      else if(tempStr.equals("Portuguese (037)"))
         settings.put("TN_3270_HOST_LANGUAGE", "12");
      else if(tempStr.equals("Spanish (284)"))
         settings.put("TN_3270_HOST_LANGUAGE", "13");
      else if(tempStr.equals("Swedish (278)"))
         settings.put("TN_3270_HOST_LANGUAGE", "14"); 
      else if(tempStr.equals("Swiss French (500)"))
         settings.put("TN_3270_HOST_LANGUAGE", "15");
      else if(tempStr.equals("Swiss German (500)"))
         settings.put("TN_3270_HOST_LANGUAGE", "16");
      else if(tempStr.equals("UK English (285)"))
         settings.put("TN_3270_HOST_LANGUAGE", "17");
      else if(tempStr.equals("US English (037)"))
         settings.put("TN_3270_HOST_LANGUAGE", "18");
   }

   
    //----------------------------------------------------------------------------
    //
    // Method:      setListeners
    // Description: This method attaches listeners for control objects on this
    //              dialog screen.
    //
    //----------------------------------------------------------------------------
    private void setListeners() {
      // One action handler serves both buttons and one window handler serves the dialog's window
      // events. Both were built in setScreen with this dialog and the central control frame.
      addWindowListener(winWindowHandler);
      cancel.addActionListener(winActionHandler);
      ok.addActionListener(winActionHandler);
   }
   
   
    //---------------------------------------------------------------------------------
    //
    // Method:      setR3Options
    // Description: This method gets the SAP R3 Option Settings from the 
    //              KYR_ETESettings object and configures the components on the
    //              dialog (tab).
    //
    //---------------------------------------------------------------------------------
    public void setR3Options() {
      // Sets each of the five radio buttons to true only when the stored id equals its number. A
      // stored 3 leaves only RB_Selection3 on, and any value outside 1 to 5 turns all five off.
      String tmpStr = "";
      tmpStr = settings.getProperty("SAP_GUI_ID_SELECTION");
      if (tmpStr.equalsIgnoreCase("1")) {
         collectorSAPR3Settings.RB_Selection1.setState(true);
      }
      else {
         collectorSAPR3Settings.RB_Selection1.setState(false);
      }
      if (tmpStr.equalsIgnoreCase("2")) {
         collectorSAPR3Settings.RB_Selection2.setState(true);
      }
      else {
         collectorSAPR3Settings.RB_Selection2.setState(false);
      }
      if (tmpStr.equalsIgnoreCase("3")) {
         collectorSAPR3Settings.RB_Selection3.setState(true);
      }
      else {
         collectorSAPR3Settings.RB_Selection3.setState(false);
      }
      if (tmpStr.equalsIgnoreCase("4")) {
         collectorSAPR3Settings.RB_Selection4.setState(true);
      }
      else {
         collectorSAPR3Settings.RB_Selection4.setState(false);
      }
      if (tmpStr.equalsIgnoreCase("5")) {
         collectorSAPR3Settings.RB_Selection5.setState(true);
      }
      else {
         collectorSAPR3Settings.RB_Selection5.setState(false);
      }
   }


   //-------------------------------------------------------
   //
   // Method:      setSAPR3Settings
   // Description: This method retrieves the SAP/R3 option 
   //              settings using the KYR_ETESettings object
   //              and configures the accompanying components.
   //              
   //-------------------------------------------------------
   public void setSAPR3Settings() {
      // FALSE enables the five radio buttons before setR3Options sets them. TRUE sets them first
      // and then disables them, so the stored choice stays visible but cannot be changed. Any
      // other value leaves the checkbox and buttons as the panel built them.
      String tempStr = "";
      tempStr = settings.getProperty("SAP_GUI_ID_DISABLE");      
      if (tempStr.equalsIgnoreCase("FALSE")) { 
         collectorSAPR3Settings.CKB_Selection1.setState(false);
         collectorSAPR3Settings.RB_Selection1.setEnabled(true);
         collectorSAPR3Settings.RB_Selection2.setEnabled(true); 
         collectorSAPR3Settings.RB_Selection3.setEnabled(true);
         collectorSAPR3Settings.RB_Selection4.setEnabled(true);
         collectorSAPR3Settings.RB_Selection5.setEnabled(true);
         setR3Options();
      }
      else if (tempStr.equalsIgnoreCase("TRUE")) { 
         collectorSAPR3Settings.CKB_Selection1.setState(true);
         setR3Options();
         collectorSAPR3Settings.RB_Selection1.setEnabled(false);
         collectorSAPR3Settings.RB_Selection2.setEnabled(false); 
         collectorSAPR3Settings.RB_Selection3.setEnabled(false);
         collectorSAPR3Settings.RB_Selection4.setEnabled(false);
         collectorSAPR3Settings.RB_Selection5.setEnabled(false);
      }
   }
   
   
    //---------------------------------------------------------------------------------
    //
    // Method:      setScreen
    // Description: This method instantiates all of the objects for this dialog
    //              screen.
    //
    //---------------------------------------------------------------------------------
    private void setScreen() {
      // The steps run in a fixed order: shared objects and handlers first, then buildFileName, on
      // which setupFile and grouping depend, then the existence check, and only then layout,
      // listeners, values and display.
      container = getContentPane();
      tabbedPane = new JTabbedPane(JTabbedPane.TOP);
      // Style 0 is Font.PLAIN. The font is applied to the dialog and the tabbed pane in
      // setCollectorDialogScreen.
      font = new Font("Serif", 0, 12);

      centralControlFrame = controlPanel.getRemoteControlFrameObj();
      // The default language comes from the central control frame. It is used for every resource
      // string and passed to each panel.
      default_Language = centralControlFrame.getDefaultLanguage();
      
      cancelled = false;
      discontinued = false;
      terminateThread = false;

      winActionHandler = new KYR_CollectorDialogActionHandler(this, centralControlFrame);
      winWindowHandler = new KYR_CollectorDialogWindowHandler(this, centralControlFrame);
      
      // Created empty here and filled by the load in setCollectorDialogScreen. Reading, editing
      // and saving all go through this one object.
      settings = new KYR_ETESettings(centralControlFrame);
      
      cancel = new Button(KYR_Resource.getString("KYR_CANCEL", default_Language));
      ok = new Button(KYR_Resource.getString("KYR_OK", default_Language));
      collectorGeneralSettings = null;
      collectorTaskbarSettings = null;
      collectorHistorySettings = null;
      collectorDebugSettings = null;
      collectorTransactionSettings = null;
      collectorCitrixSettings = null;
      collectorSAPR3Settings = null;
      collectorTN3270Settings = null;
      collectorSegmentationSettings = null;
                                                        
      buildFileName(hostName);

      // The path is relative, so the existence test resolves it against the process working
      // directory.
      File tempFile = new File(setupFile);
      if (!tempFile.exists()) {
         if (grouping) { //---If user is group mapping
            logMessage("KYRCI005%" + setupFile);
         }
         else { //---If filename doesn't exist, output to log file
            logMessage("KYRCI006%" + setupFile);
         }
         // When the setup file is missing, the dialog is never laid out, filled or shown, and no
         // thread object is created. It is marked discontinued, so startThread and waitForThread
         // do nothing, and the constructor returns after the log message.
         discontinued = true;
         return;
      }

      // setCollectorDialogScreen must come before setSettings because it creates the panels and
      // sets disablePanel. setListeners comes before setVisible so the buttons respond as soon as
      // the dialog appears.
      setTitle(KYR_Resource.getString("KYRCI_SETTINGS", default_Language) + hostName);
      setCollectorDialogScreen();
      setListeners();
      setSettings();
      setVisible(true);
      
      // Created after setVisible, which for a modal dialog means after the dialog has closed. The
      // thread is not started here, only by startThread.
      if (usingThread) {
         runner = new Thread(this);
      }
   }

   
    //-----------------------------------------------------------------------------
    //
    // Method:      setSettings
    // Description: This method retrieves all of the settings in the KYR_ETESettings
    //              object and initializes the tab components with the
    //              values residing in the object.
    //
    //-----------------------------------------------------------------------------
    private void setSettings() {
      // Fills every panel from settings in tab order, using the defaults given here for missing
      // keys, then hands the two tabs with enable rules to setSAPR3Settings and setTN3270Settings.
      // Some boxes, such as the ENABLE_ROMA and RESOLVE_SERVER_NAMES ones, are only ever set to
      // true here, so a stored FALSE leaves them in their initial panel state.
      String tempStr1 = "",
             tempStr2 = "",
             tempStr3 = "",
             tmpStr4 = "";
             
      
      //----------------------------------------------------------------------------
      //
      // Retrieve all settings for the "General Settings" tab
      //
      //----------------------------------------------------------------------------
      collectorGeneralSettings.TXF_MNumLines.setText(settings.getProperty("MAX_DISPLAY_LINES", "99"));           
      
      // Exactly one of the two version boxes ends up set; 1, a missing key and any unknown value
      // all select the first.
      tempStr1 = settings.getProperty("ARM_VERSION", "1");
      if (tempStr1.equalsIgnoreCase("1")) {
         collectorGeneralSettings.CKB_MVersion1.setState(true);
         collectorGeneralSettings.CKB_MVersion2.setState(false);
      }
      else if (tempStr1.equalsIgnoreCase("2")) {
         collectorGeneralSettings.CKB_MVersion1.setState(false);
         collectorGeneralSettings.CKB_MVersion2.setState(true);
      }
      else { 
         collectorGeneralSettings.CKB_MVersion1.setState(true);
         collectorGeneralSettings.CKB_MVersion2.setState(false); 
      }   

      tempStr1 = settings.getProperty("ENABLE_ROMA", "TRUE");
      if (tempStr1.equalsIgnoreCase("TRUE")) {
         collectorGeneralSettings.CKB_EnableRI.setState(true);
      }

      tempStr1 = settings.getProperty("RESOLVE_SERVER_NAMES");
      if (tempStr1.equalsIgnoreCase("TRUE")) {
         collectorGeneralSettings.CKB_SockDS.setState(true);
      }

      collectorGeneralSettings.TXF_COLPORT.setText(settings.getProperty("COLLECTOR_PORT","5001"));
      collectorGeneralSettings.TXF_CLIPORT.setText(settings.getProperty("MGRCLIENT_PORT","9200"));
      
      //----------------------------------------------------------------------------
      //
      // Retrieve all settings for the "Startup Behavior" tab
      //
      //----------------------------------------------------------------------------
      tempStr1 = settings.getProperty("TASKBAR_ICON", "1");
      // Codes 3 and 2 set their own boxes; 1, a missing key and any other value set the first.
      if (tempStr1.equalsIgnoreCase("3")) {
         collectorTaskbarSettings.CKB_IcoOpt3.setState(true);
      }
      else if (tempStr1.equalsIgnoreCase("2")) {
         collectorTaskbarSettings.CKB_IcoOpt2.setState(true);
      }
      else {
         collectorTaskbarSettings.CKB_IcoOpt1.setState(true);
      }

      //----------------------------------------------------------------------------
      //
      // Retrieve all settings for the "History File Settings" tab
      //
      //----------------------------------------------------------------------------
      collectorHistorySettings.TXF_MilliSec.setText(settings.getProperty("EXCLUDE_MSECS", "50"));
      collectorHistorySettings.TXF_AutoDays.setText(settings.getProperty("LOG_FILE_DAYS", "10"));


      // Auto delete also drives the day count field: off disables it and greys its background, on
      // enables it with a white background.
      tempStr1 = settings.getProperty("AUTO_DELETE_LOG", "TRUE");
      if (tempStr1.equalsIgnoreCase("TRUE")) {
         collectorHistorySettings.CHK_AutoDel.setState(true);
         collectorHistorySettings.TXF_AutoDays.setEnabled(true);
         collectorHistorySettings.TXF_AutoDays.setBackground(Color.white);
      }
      else {
         collectorHistorySettings.CHK_AutoDel.setState(false);
         collectorHistorySettings.TXF_AutoDays.setEnabled(false);
         collectorHistorySettings.TXF_AutoDays.setBackground(Color.gray);
      }
      
      tempStr1 = settings.getProperty("ENABLE_IEA", "TRUE");
      if (tempStr1.equalsIgnoreCase("TRUE")) {
         collectorHistorySettings.CHK_EnableFilter.setState(true);
      }
      else {
         collectorHistorySettings.CHK_EnableFilter.setState(false);
      }


      tempStr1 = settings.getProperty("EXCLUDE_MSECS_FLAG", "TRUE");
      if (tempStr1.equalsIgnoreCase("TRUE")) {
         collectorHistorySettings.CHK_ExcludeTrans1.setState(true);
         collectorHistorySettings.TXF_MilliSec.setEnabled(true);
         collectorHistorySettings.TXF_MilliSec.setBackground(Color.white);
      }
      else {
         collectorHistorySettings.CHK_ExcludeTrans1.setState(false);
         collectorHistorySettings.TXF_MilliSec.setEnabled(false);
         collectorHistorySettings.TXF_MilliSec.setBackground(Color.gray);
      }
      
      // Order matters here: with the history log off, this block disables the filter and exclude
      // boxes and greys the milliseconds field, even if the EXCLUDE_MSECS_FLAG block above had
      // just enabled it.
      tempStr1 = settings.getProperty("ENABLE_HISTORY_LOG", "TRUE");
      if (tempStr1.equalsIgnoreCase("TRUE")){
         collectorHistorySettings.CKB_HistLog.setState(true);
         collectorHistorySettings.CHK_EnableFilter.setEnabled(true);
         collectorHistorySettings.CHK_ExcludeTrans1.setEnabled(true);
      }
      else {
         collectorHistorySettings.CKB_HistLog.setState(false);
         collectorHistorySettings.CHK_EnableFilter.setEnabled(false);
         collectorHistorySettings.CHK_ExcludeTrans1.setEnabled(false);
         collectorHistorySettings.TXF_MilliSec.setEnabled(false);
         collectorHistorySettings.TXF_MilliSec.setBackground(Color.gray);         
      }
      
      tempStr1 = settings.getProperty("HISTORY_EXCLUDE_LOGONID", "FALSE");
      if (tempStr1.equalsIgnoreCase("TRUE")){
         collectorHistorySettings.CKB_RemoveuID.setState(true);
      }
      else {
         collectorHistorySettings.CKB_RemoveuID.setState(false);
      }
      
      //----------------------------------------------------------------------------
      //
      // Retrieve all settings for the "Debug" tab
      //
      //----------------------------------------------------------------------------      
      // load the settings only if in debug mode
      if (mode.equalsIgnoreCase("-debug")) {
         // Defaults are 50, 100, 1000 and 1000. These are read only in -debug mode because the
         // debug panel exists only then.
         collectorDebugSettings.TXF_UpdateSymp.setText(settings.getProperty("UPDATE_SYMPATHY_TIME","50"));
         collectorDebugSettings.TXF_UserInputSymp.setText(settings.getProperty("INPUT_SYMPATHY_TIME","100"));
         collectorDebugSettings.TXF_SizeSymp.setText(settings.getProperty("SIZEMOVE_SYMPATHY_TIME","1000"));
         collectorDebugSettings.TXF_WinFocusSymp.setText(settings.getProperty("FOCUS_SYMPATHY_TIME","1000"));
         tempStr1 = settings.getProperty("LOG_STATUS_MSG", "FALSE");
         if (tempStr1.equalsIgnoreCase("TRUE")){
            collectorDebugSettings.CKB_LogFromStatBar.setState(true);
         }
         else {
            collectorDebugSettings.CKB_LogFromStatBar.setState(false);
         }
      }
      
      //----------------------------------------------------------------------------
      //
      // Retrieve all settings for the "Citrix" tab
      //
      //----------------------------------------------------------------------------      
      collectorCitrixSettings.TXF_TransPer.setText(settings.getProperty("TRAN_THREASHOLD", "1"));
      collectorCitrixSettings.TXF_Msgsize.setText(settings.getProperty("MESSAGE_SIZE", "1024"));


      //----------------------------------------------------------------------------
      //
      // Retrieve all settings for the "Transaction Flow" tab
      //
      //----------------------------------------------------------------------------      
      tempStr1 = settings.getProperty("FRAMES_URL_SELECT", "1");
      tempStr2 = settings.getProperty("ENABLE_IE5_SUPPORT", "FALSE");
      // TRANSACTION_URL_ENABLE is only read here; doOk never writes it. For a single collector
      // where it is not TRUE, the frame options are disabled rather than set, while groups always
      // get the options.
      tempStr3 = settings.getProperty("TRANSACTION_URL_ENABLE", "TRUE");
      if (grouping || tempStr3.equalsIgnoreCase("TRUE")) {
         if (tempStr1.equalsIgnoreCase("3")) {
            collectorTransactionSettings.CKB_IcoOpt3.setState(true);
         }
         else if (tempStr1.equalsIgnoreCase("2")) {
            collectorTransactionSettings.CKB_IcoOpt2.setState(true);
         }
         else {
            collectorTransactionSettings.CKB_IcoOpt1.setState(true);
         }
      }
      else {
         collectorTransactionSettings.CKB_IcoOpt3.setEnabled(false);
         collectorTransactionSettings.CKB_IcoOpt2.setEnabled(false);
         collectorTransactionSettings.CKB_IcoOpt1.setEnabled(false);
      }
      
      tempStr1 = settings.getProperty("REVERSE_TITLES", "FALSE");
      if (tempStr1.equalsIgnoreCase("TRUE")) {
         collectorTransactionSettings.CKB_NonOpt3.setState(true);
      }
      else {
         collectorTransactionSettings.CKB_NonOpt3.setState(false);
      }
     

      tempStr1 = settings.getProperty("TITLE_STYLE", "1");
      // Style 2 enables the reverse titles box; style 1 or any other value disables it. This
      // matches doOk, which writes 2 only when CKB_NonOpt2 is set.
      if (tempStr1.equalsIgnoreCase("2")) {
         collectorTransactionSettings.CKB_NonOpt2.setState(true);
         collectorTransactionSettings.CKB_NonOpt1.setState(false);
         collectorTransactionSettings.CKB_NonOpt3.setEnabled(true);
      }
      else {
         collectorTransactionSettings.CKB_NonOpt1.setState(true);
         collectorTransactionSettings.CKB_NonOpt2.setState(false);
         collectorTransactionSettings.CKB_NonOpt3.setEnabled(false);
      }


      // Same gate as the frame options above: the support box is set from ENABLE_IE5_SUPPORT for
      // groups or when TRANSACTION_URL_ENABLE is TRUE, and otherwise it is only disabled.
      if (grouping || tempStr3.equalsIgnoreCase("TRUE")) {
         if (tempStr2.equalsIgnoreCase("TRUE")) {
            collectorTransactionSettings.CKB_Enable_IE5.setState(true);
         }
         else {
            collectorTransactionSettings.CKB_Enable_IE5.setState(false);
         }
      }
      else {
         collectorTransactionSettings.CKB_Enable_IE5.setEnabled(false);
      }

      // These run last because they set both state and enabled flags, and setTN3270Settings
      // depends on disablePanel from setCollectorDialogScreen.
      setSAPR3Settings();
      setTN3270Settings();
   }

  //-------------------------------------------------------
  //
  // Method:      setTN3270Settings
  // Description: This method retrieves the TN3270 option 
  //              settings and configures the associated 
  //              components on (inserts the values into) the
  //              dialog.
  //              
  //-------------------------------------------------------
  public void setTN3270Settings() {
      // FALSE enables the trace boxes and language choice, and TRUE disables them. In both cases
      // getTraceOptions and getLanguageCode then run, so trace options stored as TRUE end up
      // checked and locked either way. Any other value skips both branches and leaves the panel
      // and its language choice as built.
      tnTmp1 = settings.getProperty("DISABLE_TN3270", "FALSE");

      if (tnTmp1.equalsIgnoreCase("FALSE")) {
         collectorTN3270Settings.CKB_Selection1.setState(false);
         collectorTN3270Settings.CKB_Selection2.setEnabled(true); 
         collectorTN3270Settings.CKB_Selection3.setEnabled(true); 
         collectorTN3270Settings.CKB_Selection4.setEnabled(true); 
         collectorTN3270Settings.Language_Code.setEnabled(true);
         getTraceOptions();
         getLanguageCode();
      }
      else if (tnTmp1.equalsIgnoreCase("TRUE")) {
         collectorTN3270Settings.CKB_Selection1.setState(true);
         collectorTN3270Settings.CKB_Selection2.setEnabled(false); 
         collectorTN3270Settings.CKB_Selection3.setEnabled(false); 
         collectorTN3270Settings.CKB_Selection4.setEnabled(false); 
         collectorTN3270Settings.Language_Code.setEnabled(false);

         // disablePanel is true only when TN3270_SET is DISABLED. Then the disable box is locked
         // too, which leaves the whole tab read-only.
         if (disablePanel) {
            collectorTN3270Settings.CKB_Selection1.setEnabled(false); 
         }
         else {
            collectorTN3270Settings.CKB_Selection1.setEnabled(true); 
         }
         getTraceOptions();
         getLanguageCode();
      }
   }

   
    //----------------------------------------------------------------------------
    //
    // Method:      startThread
    // Description: This method starts a thread if one exists for this object.
    //
    //----------------------------------------------------------------------------
    public void startThread() {
      // Does nothing for a discontinued dialog or when no thread was requested, which covers every
      // case in which setScreen did not create runner. A second call on the same runner would
      // throw IllegalThreadStateException from Thread.start.
      if (!discontinued) {
         if (usingThread) {
            runner.start();
         }
      }
   }
   
   
    //----------------------------------------------------------------------------
    //
    // Method:      stopThread
    // Description: This method causes the thread to stop running by setting a
    //              termination variable that is checked by the thread controller.
    //
    //----------------------------------------------------------------------------
    private void stopThread() {
      // Only a volatile write; run sees it at its next check, at most about a second later.
      terminateThread = true;
   }

   
    //----------------------------------------------------------------------------
    //
    // Method:      waitForThread
    // Description: This method tells a thread controller to wait until a
    //              thread has died to continue processing.
    //
    //----------------------------------------------------------------------------
    public void waitForThread() {
      // Blocks until run returns, which requires dlgExitRoutine to have set terminateThread; until
      // then the join waits for as long as the dialog stays open. An interrupt ends the wait early
      // and no error is reported.
      try {
         if (!discontinued) {
            if (usingThread) {
               runner.join();
            }
         }
      }
      catch (InterruptedException error) {}
   }
}
