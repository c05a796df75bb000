/*
 * Builds a list of entries that are not yet in a group and lets the user pick some to add. The
 * constructor makes the handlers, picks an icon from the entry type, calls findEntries to fill
 * three parallel collections, then calls setScreen to lay the list out over them. The action
 * handler calls addEntries with the chosen list indices, or calls setCancel, and then disposes the
 * dialog. addEntries writes straight into the table and list model the caller passed in.
 * nullifyObjects then drops every reference, the handlers' references included.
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

/**
 * Modal dialog that offers the entries of one type that are not yet in a group. The constructor
 * builds everything; isEntriesAddedToList tells whether there is anything to offer. Entries chosen
 * with OK are put into the group's content table and list model, which the caller saves.
 */
class KYR_AddGroupDialog extends JDialog {

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_AddGroupDialog.java,v 1.1 devuser Exp $";

    /** Maintenance ID. */
    public static String MAINT = "@(#) 1-10514101,132399";

    /**
     * cancelFlag is set only through setCancel, which the handlers call. newEntriesAdded is set
     * only by addEntries, so a dialog closed without OK leaves it false.
     */
    private boolean cancelFlag, newEntriesAdded;
    private int entryType;
    private String icon, default_Language, groupName;
    /**
     * contentKeys, entryLines and listModel are filled together, so index i in each refers to the
     * same entry. addEntries relies on this when it maps list indices back to keys and lines.
     */
    private Vector contentKeys, entryLines;
    /**
     * The caller's table, keyed by content key. findEntries reads it to skip members and
     * addEntries adds to it.
     */
    private Hashtable contTable;
    private DefaultListModel groupListModel, listModel;
    private GridBagLayout dialogLayout;
    private GridBagConstraints constraints;
    private JPanel generalPanel, panel;
    private JList list;
    private Container container;
    private JButton selectAll, deSelectAll, cancel, ok;

    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;

    private KYR_AddGroupDialogActionHandler winActionHandler;
    private KYR_AddGroupDialogWindowHandler winWindowHandler;

    public KYR_AddGroupDialog(KYR_ControlPanel controlPanel, String groupName, int entryType,
                              Hashtable contTable, DefaultListModel groupListModel, KYR_Process processEvent) {

	// true makes the dialog modal: setVisible returns after OK or Cancel.
	super(controlPanel, true);

	this.controlPanel = controlPanel;
	centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
	default_Language = centralControlFrame.getDefaultLanguage();
	this.groupName = groupName;
	this.entryType = entryType;
	this.contTable = contTable;
	this.groupListModel = groupListModel;

	cancelFlag = false;
	newEntriesAdded = false;

	// The handlers must exist before setScreen, because makeButton registers winActionHandler on
	// every button.
	winActionHandler = new KYR_AddGroupDialogActionHandler(this, centralControlFrame);
	winWindowHandler = new KYR_AddGroupDialogWindowHandler(this);

	dialogLayout = new GridBagLayout();
	constraints = new GridBagConstraints();

	// Type 31 and type 32 each get their own icon; every other type gets the third. The icon goes
	// to the list's cell renderer.
	if (this.entryType == 31) {
	    icon = "kg0014a.gif";
	} else if (this.entryType == 32) {
	    icon = "kg0346a.gif";
	} else {
	    icon = "kg0594a.gif";
	}

	// findEntries must run first, because setScreen builds the JList on the listModel that
	// findEntries creates.
	findEntries(processEvent);
	setScreen();
    }

    /**
     * Collects the entries whose content key is not in the group yet, with the group file line
     * (key^name^port^address) each of them gets.
     */
    private void findEntries(KYR_Process processEvent) {
	contentKeys = new Vector();
	entryLines = new Vector();
	listModel = new DefaultListModel();

	// Every key from the process is looked at, and its host data is split on '^' as name, address
	// and port. Host data with fewer than three fields makes nextToken throw
	// NoSuchElementException out of the constructor.
	for (Enumeration keys = processEvent.getKeyEnum(); keys.hasMoreElements();) {
	    String key = (String) keys.nextElement();
	    String hostData = processEvent.getHostData(key);
	    // Keys with no host data are skipped.
	    if (hostData == null) continue;

	    StringTokenizer st = new StringTokenizer(hostData, "^");
	    String name = st.nextToken();
	    String address = st.nextToken();
	    String port = st.nextToken();
	    String contentKey = centralControlFrame.makeTheContentKey(name, address, port);

	    // The first check drops entries already in the group. The second drops a later key that
	    // gives the same content key as one already offered, so only the first such key is kept.
	    if (!contTable.containsKey(contentKey) && !contentKeys.contains(contentKey)) {
		contentKeys.addElement(contentKey);
		// The group line puts port before address, the opposite of the host data. Example: key k
		// with host data h1^a1^p1 gives the line k^h1^p1^a1.
		entryLines.addElement(key + "^" + name + "^" + port + "^" + address);
		listModel.addElement(contentKey);
	    }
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

    public JButton getOkObj() {
	return ok;
    }

    public JButton getSelectAllObj() {
	return selectAll;
    }

    /**
     * False when findEntries found nothing to offer. The caller can then skip showing the dialog.
     */
    public boolean isEntriesAddedToList() {
	return listModel.size() > 0;
    }

    public boolean isItCancelled() {
	return cancelFlag;
    }

    public boolean isNewEntriesAdded() {
	return newEntriesAdded;
    }

    /**
     * Puts the chosen entries into the group's content table and list.
     */
    public void addEntries(int[] indices) {
	// The indices refer to listModel, and the same index is used to look up contentKeys and
	// entryLines. An empty array changes nothing and leaves newEntriesAdded false.
	for (int i = 0; i < indices.length; i++) {
	    String contentKey = (String) contentKeys.elementAt(indices[i]);
	    // The table value is the group file line, and the list shows the content key.
	    contTable.put(contentKey, entryLines.elementAt(indices[i]));
	    groupListModel.addElement(contentKey);
	    newEntriesAdded = true;
	}
    }

    public void setCancel() {
	cancelFlag = true;
    }

    /**
     * The handlers are cleared first because they hold a reference back to this dialog. After this
     * call the getters return null, so the dialog must not be used again.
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
	groupName = null;
	contentKeys = null;
	entryLines = null;
	contTable = null;
	groupListModel = null;
	listModel = null;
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
	centralControlFrame = null;
	controlPanel = null;
	icon = null;
    }

    /**
     * Needs generalPanel and winActionHandler to be set first. Buttons are added in call order, so
     * they appear as OK, Cancel, Select all, Deselect all.
     */
    private JButton makeButton(String key) {
	JButton button = new JButton();
	button.setText(KYR_Resource.getString(key, default_Language));
	button.setBackground(Color.lightGray);
	button.setFont(controlPanel.getButtonFont());
	button.addActionListener(winActionHandler);
	generalPanel.add(button);
	return button;
    }

    private void setScreen() {
	setSize(350, 300);
	Rectangle rect1 = controlPanel.getBounds();
	// The dialog is placed a quarter of the width and a fifth of the height into the control
	// panel. Example: bounds 100,50,800,500 give the location 300,150.
	setLocation(rect1.x + rect1.width / 4, rect1.y + rect1.height / 5);
	setTitle(KYR_Resource.getString("KYR_GROUPLIST", default_Language) + " " + groupName);

	container = getContentPane();
	container.setLayout(dialogLayout);

	panel = new JPanel();
	panel.setLayout(new GridLayout(1, 1));
	list = new JList(listModel);
	list.setBorder(new EtchedBorder());
	list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
	list.setCellRenderer(new KYR_ListCellRenderer(icon, controlPanel, centralControlFrame));
	list.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
	panel.add(new JScrollPane(list));

	generalPanel = new JPanel();
	// 1 is FlowLayout.CENTER, with gaps of 1 pixel each way.
	generalPanel.setLayout(new FlowLayout(1, 1, 1));
	ok = makeButton("KYR_OK");
	cancel = makeButton("KYR_CANCEL");
	selectAll = makeButton("KYR_SELECT_ALL");
	deSelectAll = makeButton("KYR_DESELECT_ALL");

	// Both rows stretch across the full width. The weights 90 and 10 give the list row nine tenths
	// of any extra height.
	constraints.weightx = 1;
	constraints.weighty = 90;
	constraints.fill = GridBagConstraints.BOTH;
	constraints.insets = new Insets(10, 10, 10, 10);
	constraints.gridx = 0;
	constraints.gridy = 0;
	dialogLayout.setConstraints(panel, constraints);
	container.add(panel);

	constraints.weighty = 10;
	constraints.gridy = 1;
	// The button row gets thinner insets than the list's 10 pixels.
	constraints.insets = new Insets(1, 1, 1, 1);
	dialogLayout.setConstraints(generalPanel, constraints);
	container.add(generalPanel);

	setResizable(false);
	setBackground(Color.lightGray);
	addWindowListener(winWindowHandler);
    }
}
