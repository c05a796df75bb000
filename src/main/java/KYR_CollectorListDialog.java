/*
 * Shows a non-modal dialog listing one collector's entries, each as 'name(detail)', with buttons
 * to select or deselect all, deactivate, activate or cancel. The constructor only stores its
 * arguments, creates the action and window handlers and picks the list icon. setScreen then builds
 * the list, the button row and the layout, creates the runner thread and attaches the handlers, so
 * it must run before startThread or waitForThread. The runner does no work of its own; it sleeps
 * until terminate sets the stop flag, and only then does waitForThread return. The handlers call
 * terminate on cancel, on window close or after a command is sent.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

// *****************************************************************************

class KYR_CollectorListDialog extends JDialog implements Runnable {

 	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorListDialog.java,v 1.3 2004/12/18 02:30:00 devuser Exp $";
 	public static String MAINT = "@(#) 1-10514101,132399";

	/**
	 * Volatile because the handlers set these flags on the event thread, while the runner thread
	 * polls terminateThread and callers read cancelFlag through isItCancelled.
	 */
	private volatile boolean cancelFlag, terminateThread;

	/**
	 * entryType decides the icon, the dialog height and whether the select buttons exist: 44 drops
	 * the select buttons, and 34 and 43 each choose their own icon.
	 */
	private int entryType, tableIndex;

	private String key;
	private String Icon;
	private String hostName;
 	private String ipAddress;
 	private String portNumber;
	/**
	 * Raw entry text: '^'-separated items, each 'name%detail', parsed by addToList.
	 */
	private String entries;
	private String listTile;
	private String processName;
	private String default_Language;

	private Thread runner;

	private Container container;
	private FlowLayout generalLayout;
	private GridBagLayout dialogLayout;
	private GridBagConstraints constraints;

	private JPanel generalPanel;

	private JPanel listBorderPanel;
	private JList entryList;
	private DefaultListModel listModel;
	private JScrollPane listScrollPane;

	private JButton selectAll;
	private JButton deSelectAll;
	private JButton cancel;
	private JButton deActivate;
	private JButton activate;

	private EtchedBorder listBorder;
	private GridBagLayout listLayout;
	private GridBagConstraints listCons;

	private KYR_RemoteControl_Frame centralControlFrame;
	private KYR_ControlPanel controlPanel;
	private KYR_CollectorListDialogActionHandler winActionHandler;
	private KYR_CollectorListDialogWindowHandler winWindowHandler;

public KYR_CollectorListDialog(KYR_ControlPanel controlPanel,
										   				 String hostName,
										   				 String ipAddress,
										    			 String portNumber,
										   				 String entries,
										   				 String listTile,
										   				 String processName,
										   				 String key,
										   				 int entryType, int tableIndex){

 // false makes the dialog non-modal, so showing it does not block the control panel.
 super(controlPanel, false);

 this.controlPanel =  controlPanel;
 centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
 default_Language = centralControlFrame.getDefaultLanguage();
 this.hostName = hostName;
 this.ipAddress = ipAddress;
 this.portNumber = portNumber;
 this.entries = entries;
 this.listTile = listTile;
 this.processName	 = processName;
 this.key = key;
 this.entryType = entryType;
 this.tableIndex = tableIndex;

 cancelFlag = false;
 terminateThread = false;

 // The action handler reads getCollectorTableIndex in its own constructor, so tableIndex must
 // already be assigned when this line runs.
 winActionHandler = new KYR_CollectorListDialogActionHandler(this, centralControlFrame,
							  																					  this.processName, entryType);
 winWindowHandler = new KYR_CollectorListDialogWindowHandler(this);

 dialogLayout = new GridBagLayout();
 constraints = new GridBagConstraints();
 listLayout =  new GridBagLayout();
 listCons =  new GridBagConstraints();

	// Any entryType other than 34 or 43, including 44, gets the third icon.
	if (this.entryType == 34){
 	Icon = "kg0629.gif";
 }
	else if (this.entryType == 43){
 	Icon = "kg0554.gif";
 }
 else Icon = "kg0547.gif";

}

// *****************************************************************************

private void addToList(){

 // Example: 'srv1%up^srv2%down' adds 'srv1(up)' and 'srv2(down)'. Parts after the second '%' are
 // ignored, and an item without '%' makes the second nextToken throw NoSuchElementException. The
 // action handler later takes the text before the first '(' as the item name, so the name has to
 // come first.
 StringTokenizer list = new StringTokenizer(entries, "^");
 while(list.hasMoreTokens()){
  StringTokenizer buffer = new StringTokenizer(list.nextToken(), "%");
		String token1 = buffer.nextToken();
		String token2 = buffer.nextToken();
  String entry = new StringBuffer(token1).append("(")
		    									                                .append(token2).append(")").toString();

  listModel.addElement(entry);
 }
}

// *****************************************************************************

public Object getActivateObject(){
 return activate;
}

// *****************************************************************************

public Object getCancelObject(){
 return cancel;
}

// *****************************************************************************

public String getCollectorHostName(){
 return hostName;
}

// *****************************************************************************

public String getCollectorIPAddress(){
 return ipAddress;
}

// *****************************************************************************

public String getCollectorKey(){
	return key;
}

// *****************************************************************************

public String getCollectorPortNumber(){
	return portNumber;
}

// *****************************************************************************

public int getCollectorTableIndex(){
	return tableIndex;
}

// *****************************************************************************

public Object getDeActivateObject(){
 return deActivate;
}

// *****************************************************************************

public Object getDeSelectAllObject(){
 return deSelectAll;
}

// *****************************************************************************

public JList getList(){
	return entryList;
}

// *****************************************************************************

public DefaultListModel getListModel(){
	return listModel;
}

// *****************************************************************************

public Object getSelectAllObject(){
 return selectAll;
}

// *****************************************************************************

public boolean isItCancelled(){
 return cancelFlag;
}

// *****************************************************************************

public void nullifyObjects(){

 // The handlers are told to drop their references first, while this dialog still holds them.
 if (winActionHandler != null) {
	winActionHandler.nullifyObjects();
 }
 if (winWindowHandler != null) {
	winWindowHandler.nullifyObjects();
 }

	hostName = null;
 ipAddress = null;
 portNumber = null;
 entries = null;
 listTile = null;
 processName = null;
 default_Language = null;
 runner = null;
 container = null;
 generalLayout = null;
 dialogLayout = null;
 constraints = null;
 generalPanel = null;
 listBorderPanel = null;
 entryList = null;
 listModel = null;
 listScrollPane = null;
 selectAll = null;
 deSelectAll = null;
 cancel = null;
 deActivate = null;
 activate = null;
 listBorder = null;
 listLayout = null;
 listCons = null;
 centralControlFrame = null;
 controlPanel = null;
 winActionHandler = null;
 Icon = null;

}

// *****************************************************************************

public void run(){

	// Wakes once a second to check the flag, so the thread ends about a second at most after
	// stopThread; an interrupt during sleep is ignored and the loop goes on.
	while(!terminateThread){
  try{
		Thread.sleep(1000);
	}catch(Exception e){}
 }

}

// *****************************************************************************

public void setCancel(){
 cancelFlag = true;
}

// *****************************************************************************

private void setGeneralPanel(){

 generalPanel = new JPanel();
 generalLayout = new FlowLayout(FlowLayout.CENTER,5,5);
 generalPanel.setLayout(generalLayout);

	// For entryType 44 the select buttons are never created, so their fields stay null, and
	// setListeners skips them as well.
	if (entryType != 44) {
	 selectAll = new JButton();
  selectAll.setText(KYR_Resource.getString("KYR_SELECT_ALL", default_Language));
  selectAll.setBackground(Color.lightGray);
  selectAll.setFont(controlPanel.getButtonFont());
	 generalPanel.add(selectAll);

	 deSelectAll = new JButton();
  deSelectAll.setText(KYR_Resource.getString("KYR_DESELECT_ALL", default_Language));
  deSelectAll.setBackground(Color.lightGray);
  deSelectAll.setFont(controlPanel.getButtonFont());
	 generalPanel.add(deSelectAll);
 }

  deActivate = new JButton();
  deActivate.setText(KYR_Resource.getString("KYR_DEACTIVATE", default_Language));
  deActivate.setBackground(Color.lightGray);
  deActivate.setFont(controlPanel.getButtonFont());
	 generalPanel.add(deActivate);

	 activate = new JButton();
  activate.setText(KYR_Resource.getString("KYR_ACTIVATE", default_Language));
  activate.setBackground(Color.lightGray);
  activate.setFont(controlPanel.getButtonFont());
	 generalPanel.add(activate);

 cancel = new JButton();
 cancel.setText(KYR_Resource.getString("KYR_CANCEL", default_Language));
 cancel.setBackground(Color.lightGray);
 cancel.setFont(controlPanel.getButtonFont());
 generalPanel.add(cancel);

}

// *****************************************************************************

private void setList(){

 listBorderPanel = new JPanel();
 listBorder = new EtchedBorder();
 listBorderPanel.setBorder(listBorder);
 listBorderPanel.setLayout(listLayout);

	listModel = new DefaultListModel();
 entryList = new JList(listModel);
 // Multiple selection lets the handler send one command that names several entries.
 entryList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
 entryList.setCellRenderer(new KYR_ListCellRenderer(Icon, controlPanel, centralControlFrame));
 entryList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK));

 listScrollPane = new JScrollPane(entryList);

	// Runs only after the model and list exist, since addToList writes into listModel.
	addToList();

	// The scroll pane is this panel's only component and takes all of its space.
	listCons.weightx = 1;
 listCons.weighty = 1;
 listCons.fill = GridBagConstraints.BOTH;
 listCons.gridwidth = GridBagConstraints.REMAINDER;
 listCons.gridx = 0;
 listCons.gridy = 0;
 listLayout.setConstraints(listScrollPane, listCons);
 listBorderPanel.add(listScrollPane);

}

// *****************************************************************************

private void setListeners(){

 addWindowListener(winWindowHandler);

	if (entryType != 44) {
 		selectAll.addActionListener(winActionHandler);
	 	deSelectAll.addActionListener(winActionHandler);
 }

 cancel.addActionListener(winActionHandler);
 deActivate.addActionListener(winActionHandler);
 activate.addActionListener(winActionHandler);

}

// *****************************************************************************

public void setScreen(){

 setFont(new Font("MonoSpaced", Font.PLAIN, 11));

	// entryType 44 gets 350x200 instead of 350x300, and setResizable(false) below keeps that size.
	if (entryType != 44)
	 setSize(350,300);
 else
   setSize(350,200);

 // The title text comes from getText with a '%'-joined key of title, host name and port;
 // String.valueOf turns a null title into 'null' rather than failing.
 setTitle(centralControlFrame.getText(new StringBuffer(String.valueOf(listTile)).append("%")
                              .append(hostName).append("%").append(portNumber)
                              .toString(), default_Language));

 Rectangle controlArea = controlPanel.getBounds();
 // Places the dialog a quarter of the width and a fifth of the height into the control panel: a
 // panel at (100, 50) of size 800x500 puts it at (300, 150).
 setLocation(controlArea.x + controlArea.width / 4,
							controlArea.y + controlArea.height / 5);

 setResizable(false);

 container = getContentPane();
 container.setLayout(dialogLayout);

 // Both panels must exist before their constraints are set below.
 setList();
 setGeneralPanel();

 // The list gets weighty 40 against 10 for the buttons, so it takes four fifths of any extra
 // height. The same constraints object is reused, so fill, weightx and gridx carry over to the
 // button panel; setConstraints copies the values at each call, which allows them to be changed
 // afterwards.
 constraints.weightx = 1;
 constraints.weighty = 40;
 constraints.fill = GridBagConstraints.BOTH;
 constraints.insets = new Insets(10, 10, 10, 10);
 constraints.gridx = 0;
 constraints.gridy = 0;
 dialogLayout.setConstraints(listBorderPanel, constraints);
 container.add(listBorderPanel);

 constraints.weighty = 10;
 constraints.gridy = 1;
 constraints.insets = new Insets(1, 1, 1, 1);
 dialogLayout.setConstraints(generalPanel, constraints);
 container.add(generalPanel);

		// The thread is only created here; startThread starts it and waitForThread joins it, so
		// neither may be called before setScreen.
		runner = new Thread(this);

		// Runs last because the buttons it wires up are created in setGeneralPanel.
		setListeners();

}

// *****************************************************************************

public void startThread(){

 runner.start();

}

// *****************************************************************************

private void stopThread(){

 // Only sets the flag; the runner notices it on its next wake-up.
 terminateThread = true;

}

// *****************************************************************************

public void terminate(){

 // Sets the stop flag before clearing the list and disposing, so a caller blocked in waitForThread
 // is released within about a second.
 stopThread();
	listModel.removeAllElements();
	dispose();

}

// *****************************************************************************

public void waitForThread(){

 try {
	 // Blocks until run returns, which happens only after terminate; an interrupt ends the wait
	 // early and is ignored.
	 runner.join();
	} catch (InterruptedException e) {}

}

}// KYR_CollectorListDialog class
