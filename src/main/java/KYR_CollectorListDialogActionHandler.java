/*
 * Reacts to the collector list dialog's buttons by comparing each event source with the dialog's
 * button objects. Select all and deselect all act only on the list selection, and cancel flags the
 * dialog as cancelled and closes it. Activate and deactivate gather the selected item names, build
 * a command from the process object chosen by entryType and send it to the collector; the dialog
 * then closes unless nothing was selected. Any exception thrown on the way becomes a 'KYRBL003'
 * message naming the process and the button, and its trace is passed to the control frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;

// *****************************************************************************

class KYR_CollectorListDialogActionHandler implements ActionListener {

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorListDialogActionHandler.java,v 1.4 2004/12/18 02:30:04 devuser Exp $";
	public static String MAINT = "@(#) 132395,132399";

	private int entryType, tableIndex;

	private String default_Language, processName;

	private KYR_CollectorListDialog parent;
	private KYR_RemoteControl_Frame centralControlFrame;
	private KYR_ControlPanel controlPanel;

	private KYR_CentralControlSettings centralControlSettings;

public KYR_CollectorListDialogActionHandler(KYR_CollectorListDialog parent,
							    			  													KYR_RemoteControl_Frame centralControlFrame,
							       				    									String processName,
							        			    										int entryType){
 this.parent = parent;
 this.centralControlFrame = centralControlFrame;
 this.entryType = entryType;
 this.processName = processName;

 // Looked up once here; every later send uses these references until nullifyObjects clears them.
 controlPanel = this.centralControlFrame.getControlPanelObj();
 default_Language = this.centralControlFrame.getDefaultLanguage();
	tableIndex = this.parent.getCollectorTableIndex();
	centralControlSettings = this.centralControlFrame.getSettingsObject();

 // processName is replaced by its localized text, which is what appears in error and progress
 // messages.
 this.processName = KYR_Resource.getString(this.processName, default_Language);

}

// *****************************************************************************

public void actionPerformed(ActionEvent evt){

	// Stays 'NULL' if the failure comes before any branch sets the button's key; whichever key is
	// set gets localized before use.
	String descriptionKey = "NULL";
	String finalMessage;

  try{
		Object object = evt.getSource();

		if (object == parent.getSelectAllObject()) {
   	descriptionKey = "KYR_SELECT_ALL";
	  processSelectAll();
 }
		else if (object == parent.getDeSelectAllObject()){
   descriptionKey = "KYR_DESELECT_ALL";
   processDeSelectAll();
 }
 	else if (object == parent.getCancelObject()){
   descriptionKey = "KYR_CANCEL";
   processCancel();
 }
  else if (object == parent.getDeActivateObject()) {
   descriptionKey = "KYR_DEACTIVATE";
	  // processDelete and processActivate return true only when nothing was selected; then the
	  // dialog stays open so items can be picked, otherwise it is closed.
	  if (!processDelete()){
    parent.terminate();
   }
 }
  else if (object == parent.getActivateObject()){
   descriptionKey = "KYR_ACTIVATE";
		 if (!processActivate()){
		  parent.terminate();
   }
 }
 }catch(Exception e){
	  descriptionKey =KYR_Resource.getString(descriptionKey, default_Language);

	  // Example: process 'Collector', button 'Activate' and exception message 'timeout' give
	  // 'KYRBL003%Collector%Activate%timeout'.
	  finalMessage = new StringBuffer("KYRBL003").append("%")
																		 									 .append(processName).append("%")
																		 									 .append(descriptionKey).append("%")
																		 									 .append(e.getMessage()).toString();

	  centralControlFrame.putText(finalMessage);
	  centralControlFrame.putTrackTrace(e);
 }

}

// *****************************************************************************

public void nullifyObjects(){

 default_Language = null;
 processName = null;
 parent = null;
 centralControlFrame = null;
 controlPanel = null;
 centralControlSettings = null;

}

// *****************************************************************************

private boolean processActivate(){

 boolean retval = false;

 // Grows into 'name1%name2%...%', ending with '%' whenever anything is selected.
 String itemNames =  new String();

	String port = centralControlSettings.getAcceptRequestPortSettings();

 JList content = parent.getList();
 DefaultListModel listModel = parent.getListModel();
 int[] index = content.getSelectedIndices();
 Object[] selections = content.getSelectedValues();

 // Example: selections 'srv1(up)' and 'srv2(down)' with command X and port 5000 send
 // 'X^5000^srv1%srv2%'.
 if (selections.length > 0){
  for (int i = 0; i < selections.length; i++){
	  String token = (String) selections[i];
   // Keeps the text before the first '(', undoing the 'name(detail)' form the dialog built.
   String token2 = new StringTokenizer(token, "(").nextToken();
   itemNames = new StringBuffer(itemNames).append(token2).append("%").toString();
  }// for

	 // now send command
	 KYR_Process item = controlPanel.checkType(entryType);
	 String command = item.getActivateCommand();
 	String collectorName = item.getActivateComponentName();

	 sendToCollector(new StringBuffer(String.valueOf(command)).append("^").append(port).append("^")
		               .append(itemNames).toString(), collectorName, "KYRBL002");

 }// if
 else{
	 String message = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
  String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
  JOptionPane.showMessageDialog(parent.getContentPane(), message, title, JOptionPane.ERROR_MESSAGE);
  // true tells actionPerformed to leave the dialog open after the error message.
  retval = true;
 }

 return retval;

}

// *****************************************************************************

private void processCancel(){

 // Sets the cancel flag before terminate, so isItCancelled already reports true once the dialog is
 // closed.
 parent.setCancel();
	parent.terminate();

}

// *****************************************************************************

private void processDeSelectAll(){

 JList content = parent.getList();

 content.clearSelection();

}

// *****************************************************************************

private boolean processDelete(){

 boolean retval = false;

 String itemNames =  new String();

	// Same flow as processActivate, but it uses the delete command and component name and sends
	// 'KYRBL001' as the progress sequence number.
	String port = centralControlSettings.getAcceptRequestPortSettings();

 JList content = parent.getList();
 DefaultListModel listModel = parent.getListModel();
 int[] index = content.getSelectedIndices();
 Object[] selections = content.getSelectedValues();

 if (selections.length > 0){
  for (int i = 0; i < selections.length; i++){
	  String token = (String) selections[i];
   String token2 = new StringTokenizer(token, "(").nextToken();
   itemNames = new StringBuffer(itemNames).append(token2).append("%").toString();
  }// for

	 // now send command
	 KYR_Process item = controlPanel.checkType(entryType);
	 String command = item.getDeleteCommand();
 	String collectorName = item.getDeleteComponentName();

	 sendToCollector(new StringBuffer(String.valueOf(command)).append("^").append(port).append("^")
		               .append(itemNames).toString(), collectorName, "KYRBL001");

 }// if
 else{
	 String message = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
  String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
	 JOptionPane.showMessageDialog(parent.getContentPane(), message, title, JOptionPane.ERROR_MESSAGE);
  retval = true;
 }

 return retval;

}

// *****************************************************************************

private void processSelectAll(){

 JList content = parent.getList();
 DefaultListModel listModel = parent.getListModel();

 // Selects indices 0 through size-1; with two entries the array is {0, 1}.
 int comps = listModel.size();
 int[] index = new int[comps];
 for (int i=0; i < comps; i++){ index[i] = i; }

 content.setSelectedIndices(index);

}

// *****************************************************************************

private void sendToCollector(String message,
							                String collectorName,
							                String sequenceNo){

 // Declared outside the try so the finally block can release it even when a later step throws.
 KYR_SendDataToClientCollector collector = null;

 try{

 	collector = new KYR_SendDataToClientCollector(centralControlFrame,
							                               parent.getCollectorHostName(),
									               								 parent.getCollectorIPAddress(),
																							 parent.getCollectorPortNumber(),
							                               collectorName, 37,
									                             33, tableIndex);

  // A connect result of 0 is the only case that sends; any other result marks the collector status
  // false without sending.
  if (collector.connect() == 0 ){
	  int answer = collector.send(message);

	  // Answer 42 records a progress entry 'sequenceNo%processName%host%port' and marks the status
	  // true; -20 marks it false; any other answer also marks it true.
	  if (answer == 42){
    controlPanel.addToProgressList(tableIndex, new StringBuffer(sequenceNo).append("%")
    		                       .append(processName).append("%").append(parent.getCollectorHostName())
    		                       .append("%").append(parent.getCollectorPortNumber()).toString());
	 		  controlPanel.updateStatus(parent.getCollectorKey(), 33, true);
	 }
   else if (answer == -20){
    controlPanel.updateStatus(parent.getCollectorKey(), 33, false);
   }
  	else
    controlPanel.updateStatus(parent.getCollectorKey(), 33, true);

   // The connection is closed only on the path where connect returned 0.
   collector.closeConnection();
  } else controlPanel.updateStatus(parent.getCollectorKey(), 33, false);
 }finally{
		 	// Runs on every path, including exceptions, which still reach actionPerformed
		 	// afterwards.
		 	if (collector != null){
		 				collector.nullifyObjects();
	 	}
 }
}// sendToCollector

}// KYR_CollectorListDialogActionHandler
