import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Class : KYR_TableItemHandler<P>
 * Description: This object will process the user request for the table entry and pass control to the main logic for
 *              processing.
*/

class KYR_TableItemHandler implements ListSelectionListener {

   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_TableItemHandler.java,v 1.4 2004/12/18 02:30:07 devuser Exp $";
   public static String MAINT = "@(#) 132395,132399";

   private KYR_ControlPanel controlPanel;
   private KYR_RemoteControl_Frame centralControlFrame;
/**
 * Method    : KYR_TableItemHandler()<P>
 * Description: This function will assign the local class objects to the objects passed in.
 * Methods: None
 * Input:
 *    1) KYR_RemoteControl_Frame tempFrameObj   - GUI frame object for this GUI.
 *    2) KYR_ControlPanel tempPanelObj          - Panel object for data process for GUI
 * Output: None
 */
   public KYR_TableItemHandler(KYR_RemoteControl_Frame tempFrameObj, KYR_ControlPanel tempPanelObj) {
      controlPanel=tempPanelObj;
      centralControlFrame=tempFrameObj;
   } //KYR_TableItemHandler()
/**
 * Method    : nullifyObjects()<BR>
 * Description: This function will release all references to class variables and objects for garbage collection.
 * Usage: kyr.nullifyObjects();
 * Input:  None
 * Output: None
 */
   public void nullifyObjects() {
      controlPanel=null;
      centralControlFrame=null;
   } //nullifyObjects()
/**
 * Method    : valueChanged()<BR>
 * Description: This function will be called when the user selects an entry from the GUI table display.  It
 *              will handle the message information for the entry selected.
 * Methods: None
 * Input:
 *    1) ListSelectionEvent                     - Standard JAVA listener item
 * Output: None
 */
   public void valueChanged (ListSelectionEvent indexOfSelection) {
      if ( indexOfSelection.getValueIsAdjusting() )
         return;
      // getSelectedRow returns -1 when the selection is cleared. Any exception from the row lookup
      // or the dialog is reported through the catch below, not rethrown.
      int selectedRow;
      // Declared outside the try so the finally block can release the dialog's references whether
      // the display calls finish or throw.
      KYR_MessageLogDialog messageLogDialogObj = null;
      KYR_TableInfo tempTableInfo;
// Get all the resources needed for the attached entry and create a dialog and display the message data
      try {
// Get the selected row from the user selection item for the table on the GUI
         selectedRow=controlPanel.getTableObj().getSelectedRow();
// Get all the data information for the selected entry from the table
         tempTableInfo=controlPanel.getTableInfo(selectedRow);
// Get the message information for the selected entry
         Vector messageInfo=tempTableInfo.getMessageInfoEntries();
// Validate the entry from the table is not zero
         if ( messageInfo.size() > 0 ) {
// Get the selected host entry from the table for the the dialog title of the log data
            String hostName=tempTableInfo.getEntryWithoutPrefix();
// Create the log data panel interface for the host selected from the table
            messageLogDialogObj=new KYR_MessageLogDialog(hostName, messageInfo, controlPanel,
                                                              centralControlFrame);
// Determine the size of the log information for the GUI display log data information
            messageLogDialogObj.setScreen();
// Set the log information to the panel for the GUI information
            messageLogDialogObj.setVisible(true);
         } //if
      } catch (Exception ioExcpObj) {
// Trace the error and pass to the user
         centralControlFrame.putText ((new StringBuffer("KYRTI001%")).append(ioExcpObj.getMessage()).toString());
         // The user-facing KYRTI001 line carries only the exception message. The full stack goes
         // to the trace.
         centralControlFrame.putTrackTrace(ioExcpObj);
      } finally {
// Determine if the resources need to be nullified for garbage collection
         if ( messageLogDialogObj != null )
// Call the utility to release all the objects used in the processing of the function
           messageLogDialogObj.nullifyAllObjects();
      } //try()
   } //valueChanged()
} //KYR_TableItemHandler
