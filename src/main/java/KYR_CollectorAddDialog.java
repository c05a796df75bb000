/*
 * Shows a non-modal dialog, owned by the control panel, with a multi-select list of names, each
 * one a file name cut at its first dot, plus OK, Cancel, Select All and Deselect All buttons.
 * Button clicks go to a KYR_CollectorAddDialogActionHandler and window events to a
 * KYR_CollectorAddDialogWindowHandler. setCancel and saveNames record the outcome that
 * isItCancelled and getNames later report. The call order is constructor, setScreen, startThread;
 * a caller can then block in waitForThread until terminate stops the helper thread and disposes
 * the dialog.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

class KYR_CollectorAddDialog extends JDialog implements Runnable{

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorAddDialog.java,v 1.3 2004/12/18 02:30:07 devuser Exp $";

    /** Maintenance ID. */
    public static String MAINT = "@(#) 1-10514101,132399";

    /**
     * Volatile so that a write from one thread is seen by the runner loop and by callers of
     * isItCancelled on other threads.
     */
    private volatile boolean terminateThread, cancelFlag;
    private int itemType;
    private String icon, default_Language, title, hostName, 
	    protNumber, processName;
    private String[] file_List;
    private Object names[];
    private Thread runner;
    private FlowLayout generalLayout;
    private GridBagLayout dialogLayout;
    private GridBagConstraints constraints;
    private JPanel generalPanel, panel;
    private JList 			list;
    private Container container;
    private JButton selectAll, deSelectAll, cancel, ok;
    private JScrollPane listScrollPane;

    private EtchedBorder listBorder;

    private KYR_ControlPanel 		controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;

    private KYR_CollectorAddDialogActionHandler winActionHandler;
    private KYR_CollectorAddDialogWindowHandler winWindowHandler;

    public KYR_CollectorAddDialog(KYR_ControlPanel controlPanel, 
		String[] names, String title, String processName, 
		String hostName, String protNumber, int itemType) {

	// false makes the dialog non-modal, so showing it does not block; waitForThread gives callers
	// a way to wait instead.
	super(controlPanel, false);

	this.controlPanel = controlPanel;
	centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
	default_Language = centralControlFrame.getDefaultLanguage();
	file_List = names;
	this.title = title;
	this.processName = processName;
	this.hostName = hostName;
	this.protNumber = protNumber;
	this.itemType = itemType;

	cancelFlag = false;
	terminateThread = false;

	// The handlers are created here but attached in setListeners, once setScreen has built the
	// buttons they listen to.
	winActionHandler = new KYR_CollectorAddDialogActionHandler(this, centralControlFrame, 
		this.processName);
	winWindowHandler = new KYR_CollectorAddDialogWindowHandler(this);

	dialogLayout = new GridBagLayout();
	constraints = new GridBagConstraints();

	// Pick the list icon by item type
	if (this.itemType == 34) {
	    icon = new String("kg0629.gif");
	} else if (this.itemType == 43) {
	    icon = new String("kg0554.gif");
	} else {
	    icon = new String("kg0547.gif");
	}

    }

    public JButton getCancelObj() {
	return cancel;
    }

    public JButton getDeSelectAllObj() {
	return deSelectAll;
    }

    public JList getList() {
	return list;
    }

    public Object[] getNames() {
	return names;
    }

    public int getNumberOfFiles() {
	// Counts the names passed in, not the current selection.
	return file_List.length;
    }

    public JButton getOkObj() {
	return ok;
    }

    public JButton getSelectAllObj() {
	return selectAll;
    }

    public boolean isItCancelled() {
	return cancelFlag; // return true if we hit the cancel button
    }

    /**
     * The handlers are released first, then every field; the dialog must not be shown or used
     * after this.
     */
    public void nullifyObjects() {

	if (winActionHandler != null) {
	    winActionHandler.nullifyObjects();
	    winActionHandler = null;
	}

	if (winWindowHandler != null) {
	    winWindowHandler.nullifyObjects();
	    winWindowHandler = null;
	}

	default_Language = null;
	title = null;
	hostName = null;
	protNumber = null;
	processName = null;
	file_List = null;
	names = null;

	runner = null;

	generalLayout = null;
	dialogLayout = null;
	constraints = null;
	generalPanel = null;
	panel = null;

	list = null;
	container = null;

	selectAll = null;
	deSelectAll = null;
	cancel = null;
	ok = null;

	listScrollPane = null;
	listBorder = null;

	centralControlFrame = null;
	controlPanel = null;

	icon = null;

    }

    /**
     * Polls the flag once a second, so after terminate the thread ends within about a second and
     * waitForThread returns; an interrupt during sleep is ignored and the loop goes on.
     */
    public void run() {

	while (!terminateThread) {
	    try {
    		Thread.sleep(1000);
	    } catch (Exception exp) {
	    }
	}

    }

    public void saveNames(Object[] names) {
	this.names = names;
    }

    public void setCancel() {
	cancelFlag = true;
    }

    private void setGeneralButtons() {

	generalPanel = new JPanel();
	// 1 is FlowLayout.CENTER, with 1-pixel gaps between the buttons.
	generalLayout = new FlowLayout(1,1,1);
	generalPanel.setLayout(generalLayout);

	// Creating buttons and adding to panel
	ok = new JButton();
	ok.setText(KYR_Resource.getString("KYR_OK", default_Language));
	ok.setBackground(Color.lightGray);
        ok.setFont(controlPanel.getButtonFont());
	generalPanel.add(ok);

	cancel = new JButton();
        cancel.setText(KYR_Resource.getString("KYR_CANCEL", default_Language));
	cancel.setBackground(Color.lightGray);
        cancel.setFont(controlPanel.getButtonFont());
	generalPanel.add(cancel);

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

    private void setList() {

	String[] data;
	data = new String[file_List.length];
	// Keeps the text before the first dot, so 'cpu.log' shows as 'cpu'; a name without a dot is
	// kept whole, while an empty or all-dot name has no token and nextToken throws
	// NoSuchElementException.
	for (int x=0;x<file_List.length;x++) {
	    String fileName = file_List[x];
	    StringTokenizer stok = new StringTokenizer(fileName, ".");
	    String firstToken = stok.nextToken();
	    data[x] = firstToken;
	}

	panel = new JPanel();
	listBorder = new EtchedBorder();
	panel.setLayout(new GridLayout(1,1));
        list = new JList(data);
	list.setBorder(listBorder);
	list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	list.setCellRenderer(new KYR_ListCellRenderer(icon, controlPanel, centralControlFrame));
	// Any Ctrl+A action registered on the list through registerKeyboardAction is removed.
	list.unregisterKeyboardAction(
 	    KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
	listScrollPane = new JScrollPane(list);
	panel.add(listScrollPane);

	data = null;

    }

    private void setListeners() {

        addWindowListener(winWindowHandler);
	selectAll.addActionListener(winActionHandler);
	deSelectAll.addActionListener(winActionHandler);
	cancel.addActionListener(winActionHandler);
	ok.addActionListener(winActionHandler);

    }

    public void setScreen() {

	setSize(350,300);
	Rectangle rect1 = controlPanel.getBounds();
	// The dialog is offset from the control panel's corner by a quarter of its width and a fifth
	// of its height; a panel at (100,100) sized 800x500 puts it at (300,200).
	setLocation(rect1.x + rect1.width / 4, rect1.y + rect1.height / 5);

        container = getContentPane();
	container.setLayout(dialogLayout);

	setList();
	setGeneralButtons();

	constraints.weightx = 1;
	constraints.weighty = 90;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(10,10,10,10);
	constraints.gridx = 0;
	constraints.gridy = 0;
	dialogLayout.setConstraints(panel, constraints);
	container.add(panel);

	constraints.weighty = 10;
	constraints.gridy = 1;
	constraints.insets = new Insets(1,1,1,1);
	dialogLayout.setConstraints(generalPanel, constraints);
	container.add(generalPanel);

	setResizable(false);
	// Title, host and port are passed to getText as one '%'-separated string, and the result
	// becomes the window title.
	String buf = 
	    centralControlFrame.getText(
		    title+"%"+hostName+"%"+protNumber, default_Language);
	setTitle(buf);

	setBackground(Color.lightGray);
	// The thread is only created here; calling startThread before setScreen would find runner
	// null.
	runner = new Thread(this);

	// Must follow setGeneralButtons, which creates the buttons the listeners attach to.
	setListeners();

    }

    public void startThread() {
	runner.start();
    }

    private void stopThread() {
	terminateThread = true;
    }

    /**
     * Stops the runner first, then disposes; a caller blocked in waitForThread returns once run
     * sees the flag.
     */
    public void terminate() {
	stopThread();
	dispose();
    }

    public void waitForThread() {
        try {
            // An interrupt ends the wait early and is swallowed, so the runner may still be alive
            // when this returns.
            runner.join();
        } catch (InterruptedException exp) {
        }
    }

}
