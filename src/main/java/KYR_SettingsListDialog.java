/*
 * Builds a non-modal Swing dialog that lists setting names with their file extension stripped,
 * plus a row of six buttons whose clicks all go to one KYR_SettingsListDialogActionHandler. The
 * caller constructs the dialog, calls setScreen to build the content, create the helper thread and
 * attach listeners, then calls startThread, and can block in waitForThread until the dialog ends.
 * The helper thread only sleeps in one-second steps until terminate() sets terminateThread, so
 * waitForThread returns once the dialog is closed. The handler reads the buttons, list and model
 * through the getters, and the flags terminate (cancel) and sendGroupSettings tell the handler's
 * loops and the caller how the dialog ended.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

/** Dialog creation for the settings list overview.
 *
 *
 *
 */
class KYR_SettingsListDialog extends JDialog implements Runnable {

/****** IDENTIFICATION ******/

 public static String ID =
     "@(#) $Header: /aimcvs/root/kyr/KYR_SettingsListDialog.java,v 1.3 2004/12/18 02:30:07 devuser Exp $";

/****** MAINTENANCE ******/

 public static String MAINT =
     "@(#) 1-10514101,132399";

 /**
  * Field terminate.
  */
 private volatile boolean terminate,

                 /**
		  * Field terminateThread.
		  */
                 terminateThread,

                 /**
		  * Field sendGroupSettings.
		  */
                 sendGroupSettings;

 /**
  * Field requestType.
  */
 private int requestType,

             /**
	      * Field entryType.
	      */
             entryType;

 /**
  * Field default_Language.
  */
 private String default_Language,

                /**
		 * Field icon.
		 */
                icon,

                /**
		 * Field file_List[].
		 */
                file_List[];

 /**
  * Field runner.
  */
 private Thread runner;

 /**
  * Field container.
  */
 private Container	container;

 /**
  * Field generalLayout.
  */
 private FlowLayout	generalLayout;

 /**
  * Field dialogLayout.
  */
 private GridBagLayout	dialogLayout;
 /**
  * Field constraints.
  */
 private GridBagConstraints constraints;

 /**
  * Field generalPanel.
  */
 private JPanel	           generalPanel,

           /**
	    * Field SettingsListBorderPanel.
	    */
           SettingsListBorderPanel;
 /**
  * Field settingsList.
  */
 private JList	           settingsList;

 /**
  * Field selectAll.
  */
 private JButton           selectAll,

           /**
	    * Field deSelectAll.
	    */
           deSelectAll,

           /**
	    * Field ok.
	    */
           ok,

           /**
	    * Field delete.
	    */
           delete,

           /**
	    * Field browse.
	    */
           browse,

           /**
	    * Field send.
	    */
           send;

 /**
  * Field listBorder.
  */
 private EtchedBorder      listBorder;

 /**
  * Field listModel.
  */
 private DefaultListModel listModel;

 /**
  * Field listScrollPane.
  */
 private JScrollPane       listScrollPane;

 /**
  * Field settingsListLayout.
  */
 private GridBagLayout     settingsListLayout;

 /**
  * Field settingsListConst.
  */
 private GridBagConstraints settingsListConst;

/** Some references to other objects **/

 /**
  * Field centralControlFrame.
  */
 private KYR_RemoteControl_Frame centralControlFrame;

 /**
  * Field controlPanel.
  */
 private KYR_ControlPanel         controlPanel;

 /**
  * Field winActionHandler.
  */
 private KYR_SettingsListDialogActionHandler
                                  winActionHandler;

 /**
  * Field winWindowHandler.
  */
 private KYR_SettingsListDialogWindowHandler
                                  winWindowHandler;

 /**
  * Constructor for KYR_SettingsListDialog.
  * @param controlPanelIn KYR_ControlPanel
  * @param file_ListIn String[]
  * @param requestTypeIn int
  * @param entryTypeIn int
  */
 public KYR_SettingsListDialog(KYR_ControlPanel controlPanelIn,
                               String[] file_ListIn,
                               int requestTypeIn,
                               int entryTypeIn) {
   // The second argument false makes the dialog non-modal with the control panel as owner, so the
   // caller's thread is not blocked by showing it; waitForThread gives the blocking instead.
   super(controlPanelIn, false);
   controlPanel        = controlPanelIn;
   // The control panel must already be linked to its remote control frame, because both the
   // default language used for every label and the action handler's context come from that frame.
   centralControlFrame = controlPanel.getRemoteControlFrameObj();
   default_Language    = centralControlFrame.getDefaultLanguage();
   file_List           = file_ListIn;
   entryType           = entryTypeIn;
   requestType         = requestTypeIn;
   terminateThread     = false;
   terminate           = false;
   sendGroupSettings   = false;
   dialogLayout        = new GridBagLayout();
   constraints         = new GridBagConstraints();
   // Both handlers are created here but attached only in setListeners, after setScreen has created
   // the buttons they listen to.
   winWindowHandler    = new KYR_SettingsListDialogWindowHandler(this);
   winActionHandler    = new KYR_SettingsListDialogActionHandler(this,
                                                                 centralControlFrame,
								 requestType,
								 entryType);
   // The icon chosen from the entry type (31, 32 or any other value) is handed to the list cell
   // renderer in setSettingsList, so it must be set before setScreen runs.
   if (entryType == 31) {
     icon = "kg0014a.gif";
   }
   else if (entryType == 32) {
     icon = "kg0346a.gif";
   }
   else {
     icon = "kg0594a.gif";
   }
 }

 /**
  * Method addToGroupSettingList.
  */
 private void addToGroupSettingList() {
   // Fills the list model with each file name minus the part from its last dot, for example
   // "abc.def.set" becomes "abc.def" and a name without a dot is kept whole; it needs listModel
   // from setSettingsList, and an empty array adds nothing.
   String entry = null;
   int endPos = -1;
   for (int i=0; i < file_List.length; i++) {
     endPos = file_List[i].lastIndexOf(".");
     if (endPos != -1) {
       entry = file_List[i].substring(0, endPos);
     }
     else {
       entry = file_List[i];
     }
     listModel.addElement(entry);
   }
 }

 /**
  * Method getBrowseObject.
  * @return Object
  */
 public Object getBrowseObject() {
   return browse;
 }

 /**
  * Method getDeSelectAllObject.
  * @return Object
  */
 public Object getDeSelectAllObject() {
   return deSelectAll;
 }

 /**
  * Method getDeleteObject.
  * @return Object
  */
 public Object getDeleteObject() {
   return delete;
 }

 /**
  * Method getListModel.
  * @return DefaultListModel
  */
 public  DefaultListModel getListModel() {
   return listModel;
 }

 /**
  * Method getOkObject.
  * @return Object
  */
 public Object getOkObject() {
   return ok;
 }

 /**
  * Method getSelectAllObject.
  * @return Object
  */
 public Object getSelectAllObject() {
   return selectAll;
 }

 /**
  * Method getSendObject.
  * @return Object
  */
 public Object getSendObject() {
   return send;
 }

 /**
  * Method getSettingsList.
  * @return JList
  */
 public JList getSettingsList() {
   return settingsList;
 }

 /**
  * Method isItCancelled.
  * @return boolean
  */
 public boolean isItCancelled() {
   // True only after stopSettingsListDialog; closing the window calls terminate() directly and
   // leaves this false.
   return terminate;
 }

 /**
  * Method nullifyObjects.
  */
 public void nullifyObjects() {
   // Cuts the references held by this dialog and its two handlers; afterwards every getter returns
   // null and terminate() would fail on the null list model, so this belongs after the dialog has
   // finished.
   if (winActionHandler != null) {
     winActionHandler.nullifyObjects();
   }
   if (winWindowHandler != null) {
     winWindowHandler.nullifyObjects();
   }
   default_Language   = null;
   file_List          = null;
   container          = null;
   generalLayout      = null;
   dialogLayout       = null;
   constraints        = null;
   generalPanel       = null;
   SettingsListBorderPanel
                      = null;
   settingsList       = null;
   selectAll          = null;
   deSelectAll        = null;
   ok                 = null;
   delete             = null;
   browse             = null;
   listBorder         = null;
   listModel          = null;
   listScrollPane     = null;
   settingsListLayout = null;
   settingsListConst  = null;
   centralControlFrame= null;
   controlPanel       = null;
   winActionHandler   = null;
   winWindowHandler   = null;
   icon               = null;
   send               = null;
   runner             = null;
 }

 /**
  * Method run.
  */
 public void run() {
   // Polls the flag once per second, so after terminate() the thread ends within about a second;
   // an interrupt is swallowed, so only terminateThread stops the loop.
   while (!terminateThread) {
     try {
       Thread.sleep(1000);
     }
     catch (Exception e) {
     }
   }
 }

 /**
  * Method sendGroupSettings.
  * @return boolean
  */
 public boolean sendGroupSettings() {
   // Becomes true only when Send is pressed in the group request mode, letting the caller tell
   // that exit apart from OK or closing.
   return sendGroupSettings;
 }

 /**
  * Method setGeneralPanel.
  */
 private void setGeneralPanel() {
   generalPanel  = new JPanel();
   // Buttons are centred in one row with three pixels of horizontal and vertical gap and wrap to
   // another row if the dialog is too narrow.
   generalLayout = new FlowLayout(FlowLayout.CENTER, 3, 3);
   generalPanel.setLayout(generalLayout);

   selectAll = new JButton();
   // Labels come from KYR_Resource in the default language; the browse label alone gets "..."
   // appended.
   selectAll.setText(KYR_Resource.getString("KYR_SELECT_ALL", default_Language));
   selectAll.setBackground(Color.lightGray);
   selectAll.setFont(controlPanel.getButtonFont());
   generalPanel.add(selectAll);

   deSelectAll = new JButton();
   deSelectAll.setText(KYR_Resource.getString("KYR_DESELECT_ALL", default_Language));
   deSelectAll.setBackground(Color.lightGray);
   deSelectAll.setFont(controlPanel.getButtonFont());
   generalPanel.add(deSelectAll);

   ok = new JButton();
   ok.setText(KYR_Resource.getString("KYR_OK", default_Language));
   ok.setBackground(Color.lightGray);
   ok.setFont(controlPanel.getButtonFont());
   generalPanel.add(ok);

   delete = new JButton();
   delete.setText(KYR_Resource.getString("KYR_DELETE", default_Language));
   delete.setBackground(Color.lightGray);
   delete.setFont(controlPanel.getButtonFont());
   generalPanel.add(delete);

   browse = new JButton();
   browse.setText(KYR_Resource.getString("KYR_BROWSE", default_Language) + "...");
   browse.setBackground(Color.lightGray);
   browse.setFont(controlPanel.getButtonFont());
   generalPanel.add(browse);

   send = new JButton();
   send.setText(KYR_Resource.getString("KYR_SEND", default_Language));
   send.setBackground(Color.lightGray);
   send.setFont(controlPanel.getButtonFont());
   generalPanel.add(send);
 }

 /**
  * Method setGroupSettingsSend.
  */
 public void setGroupSettingsSend() {
   sendGroupSettings = true;
 }

 /**
  * Method setListeners.
  */
 private void setListeners () {
   // All six buttons share one action handler, which tells them apart by comparing the event
   // source with this dialog's getters, so this must run after setGeneralPanel has created them.
   addWindowListener(winWindowHandler);
   selectAll.addActionListener(winActionHandler);
   deSelectAll.addActionListener(winActionHandler);
   ok.addActionListener(winActionHandler);
   delete.addActionListener(winActionHandler);
   browse.addActionListener(winActionHandler);
   send.addActionListener(winActionHandler);
 }

 /**
  * Method setScreen.
  */
 public void setScreen() {
   // The dialog is placed relative to the control panel's bounds, for example x=100, width=600,
   // y=50, height=500 gives a location of (300, 150).
   setSize(300, 310);
   Rectangle bounds = controlPanel.getBounds();
   setLocation(bounds.x + bounds.width / 3,
               bounds.y + bounds.height / 5);
   container = getContentPane();
   container.setLayout(dialogLayout);
   // The list is built before the button panel, and the icon and list font must be ready by then.
   setSettingsList();
   setGeneralPanel();
   // Only weighty differs between the two rows, 60 against 10, so the list panel takes six
   // sevenths of any extra height and the button row the rest.
   constraints.weightx = 1.0;
   constraints.weighty = 60.;
   constraints.fill    = GridBagConstraints.BOTH;
   constraints.insets  = new Insets(10, 10, 10, 10);
   constraints.gridx  = 0;
   constraints.gridy  = 0;
   // GridBagLayout.setConstraints stores a copy, so reusing and changing the same constraints
   // object for the second row does not alter the first.
   dialogLayout.setConstraints(SettingsListBorderPanel, constraints);
   container.add(SettingsListBorderPanel);
   constraints.weighty = 10.;
   constraints.gridy  = 1;
   constraints.insets  = new Insets(1, 1, 1, 1);
   dialogLayout.setConstraints(generalPanel, constraints);
   container.add(generalPanel);
   setTitle(KYR_Resource.getString("KYRSW_SETTINGSLIST", default_Language));
   setResizable(false);
   // The thread is created but not started; startThread must follow setScreen or runner is still
   // null.
   runner = new Thread(this);
   setListeners();
 }

 /**
  * Method setSettingsList.
  */
 private void setSettingsList() {
   SettingsListBorderPanel = new JPanel();
   listBorder = new EtchedBorder();
   SettingsListBorderPanel.setBorder(listBorder);
   settingsListLayout = new GridBagLayout();
   settingsListConst  = new GridBagConstraints();
   SettingsListBorderPanel.setLayout(settingsListLayout);
   listModel  = new DefaultListModel();
   settingsList = new JList(listModel);
   // Multiple-interval selection lets select all, delete, browse and send act on any set of rows.
   settingsList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
   settingsList.setFont(controlPanel.getListFont());
   settingsList.setCellRenderer(new KYR_ListCellRenderer(icon,
                                                         controlPanel,
                                                         centralControlFrame));
   settingsList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_A,
                                                                InputEvent.CTRL_MASK));
   listScrollPane = new JScrollPane(settingsList);

   // The model is filled after the JList is bound to it, so the rows show without further calls.
   addToGroupSettingList();
   settingsListConst.weightx = 1.0;
   settingsListConst.weighty = 1.0;
   settingsListConst.fill    = GridBagConstraints.BOTH;
   // REMAINDER with both weights at 1.0 makes the scroll pane fill the whole bordered panel.
   settingsListConst.gridwidth = GridBagConstraints.REMAINDER;
   settingsListConst.gridx  = 0;
   settingsListConst.gridy  = 0;
   settingsListLayout.setConstraints(listScrollPane, settingsListConst);
   SettingsListBorderPanel.add(listScrollPane);
 }

 /**
  * Method startThread.
  */
 public void startThread() {
   // A Thread can be started only once, so a second call throws IllegalThreadStateException.
   runner.start();
 }

 /**
  * Method stopSettingsListDialog.
  */
 public void stopSettingsListDialog() {
   // The cancel flag is set before terminate() so that handler loops checking isItCancelled stop
   // at their next entry.
   terminate = true;
   terminate();
 }

 /**
  * Method stopThread.
  */
 private void stopThread() {
   terminateThread = true;
 }

 /**
  * Method terminate.
  */
 public void terminate() {
   // Clears the rows, lets the polling thread end and disposes the window; the listeners and
   // references stay until nullifyObjects.
   listModel.removeAllElements();
   stopThread();
   dispose();
 }

 /**
  * Method waitForThread.
  */
 public void waitForThread() {
   try {
     // Blocks until run exits, which happens only after terminate(); if the thread was never
     // started, join returns at once, and an interrupt also returns early with no message.
     runner.join();
   }
   catch (InterruptedException e) {
   }
 }
}
