/*
 * Builds a modal Swing dialog where the user picks one or more group files and a mode, plus a
 * silent or no-silent state when the entry type is 33. The constructor records the entry type, the
 * language and a list icon, and creates an action handler and a window handler. setScreen then
 * builds the group list, the radio-button panel and the OK/Cancel row, lays them out and attaches
 * the handlers. The handlers write the user's choices back through setMode, setState, setGroupName
 * and setCancel, and read the components through the getters. Mode and state start as the marker
 * "#NULL#", which means nothing has been chosen yet.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

class KYR_GroupChangeModeDialog extends JDialog
{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupChangeModeDialog.java,v 1.3 2004/12/18 02:29:59 jdoe Exp $";
	public static String MAINT = "@(#) 1-64MD4,1-10514101,132399";

	/**
	 * Compared with 31, 32 and 33. It picks the list icon, the title key of the mode panel, and
	 * whether the silent panel and its listeners are built.
	 */
	private int entryType = 0;
	/**
	 * Set only by setCancel, through Cancel or closing the window; pressing OK leaves it false.
	 */
	private boolean cancelled = false;
	/**
	 * Image name chosen in the constructor and handed to the list cell renderer in setGroupList.
	 */
	private String icon = null;
	
	//  ---- Data Members ------------------------------------------------------
	private String[] groupFileList = null;
	/**
	 * Selected list values stored by the action handler when OK is pressed with a non-empty
	 * selection; null until then.
	 */
	private Object [] groupName = null;
	/**
	 * Holds "-debug", "-normal", "-hidden" or "-admin" as set by the action handler, or "#NULL#"
	 * while no mode button has been clicked.
	 */
	private String   entryMode = null;
	/**
	 * Holds "-silent" or "-nosilent", or "#NULL#"; it can change only when the silent panel
	 * exists.
	 */
	private String	 entryState = null;
	private String   default_Language = null;
	
	//  ---- Graphic Objects ---------------------------------------------------
	private Container generalContainer = null;
	private FlowLayout generalLayout = null;
	private GridBagLayout dialogLayout = null;
	/**
	 * One constraints object serves both rows of the content pane; setScreen changes it between
	 * the two setConstraints calls.
	 */
	private GridBagConstraints constraints = null;
	
	private JPanel generalPanel  = null;
	private JList   	groupList = null;
	private DefaultListModel  listModel = null;
	private JScrollPane listScrollPane = null;
	
	/**
	 * cGroup makes the four mode buttons exclusive; sGroup does the same for the silent pair.
	 */
	private ButtonGroup cGroup = null;
	private ButtonGroup sGroup = null;
	
	private JRadioButton debug = null;
	private JRadioButton normal = null;
	private JRadioButton hidden = null;
	private JRadioButton admin = null;
	private JRadioButton silentBox = null;
	private JRadioButton noSilentBox = null;
	
	private JButton ok = null;
	private JButton cancel = null;
	private JSplitPane splitPane =  null;
	
	private GridBagLayout groupListLayout = null;
	private GridBagConstraints groupListConst = null;
	private GridLayout groupModelLayout = null;
	private JPanel groupListBorderPanel = null;
	private JPanel groupModeBorderPanel = null;
	private JPanel silentPanel = null;
	
	private TitledBorder listBorder = null;
	private TitledBorder modeBorder = null;
	private TitledBorder silentBorder = null;
	
	// ----- Other Obnects
	private KYR_RemoteControl_Frame centralControlFrame = null;
	private KYR_ControlPanel        controlPanel = null;
	private KYR_GroupChangeModeDialogActionHandler winActionHandler = null;
	private KYR_GroupChangeModeDialogWindowHandler winWindowHandler = null;
	
	//  ---- Constructor  ------------------------------------------------------
	public KYR_GroupChangeModeDialog(KYR_ControlPanel controlPanel, String[] groupFileList, int entryType)
	{
		// The true flag makes the dialog modal, so showing it blocks input to its owner until
		// dispose is called.
		super(controlPanel, true);
		this.controlPanel = controlPanel;
		this.centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
		this.default_Language = centralControlFrame.getDefaultLanguage();
		this.groupFileList = groupFileList;
		this.entryType = entryType;
		this.cancelled = false;
		this.entryMode = "#NULL#";
		this.entryState = "#NULL#";
		
		// The action handler's constructor reads the frame and language back through this dialog,
		// so centralControlFrame must be assigned above first. Both handlers exist before any
		// component and are attached only in setListeners.
		winActionHandler = new KYR_GroupChangeModeDialogActionHandler(this,this.entryType);
		winWindowHandler = new KYR_GroupChangeModeDialogWindowHandler(this);
		
		dialogLayout = new GridBagLayout();
		constraints = new GridBagConstraints();
		
		// Types 31 and 32 each get their own icon; every other value, 33 included, falls through
		// to the third.
		if (this.entryType == 31)
			icon = "kg0014a.gif";
		else
			if (this.entryType == 32)
				icon = "kg0346a.gif";
			else
				icon = "kg0594a.gif";
	}
	
	//  ---- Private Methods   -------------------------------------------------
	private void addToGroupList()
	{
		// Appends one entry per group file, in array order, after converting each through the
		// frame's getRawGroupFileName. An empty array leaves the list empty. listModel must
		// already exist, so this runs only from setGroupList.
		for (int i = 0; i < groupFileList.length;i++)
		{
			String rawGroupFileName = centralControlFrame.getRawGroupFileName(groupFileList [i]);
			listModel.addElement(rawGroupFileName);
		}
	}
	
	//  ----  Getters  ----------------------------------------------------------
	public Object getAdminObject()
	{
		return admin;
	}
	
	public Object getCancelObject()
	{
		return cancel;
	}

	public Object getDebugObject()
	{
		return debug;
	}
	
	public KYR_RemoteControl_Frame getFrameReference() 
	{
		return centralControlFrame;
	}
	
	public JList getGroupList()
	{
		return groupList;
	}
	
	public Object[] getGroupName()
	{
		return groupName;
	}
	
	public Object getHiddenObject()
	{
		return hidden;
	}
	
	public String getMode()
	{
		return entryMode;
	}
	
	public Object getNoSilentObject()
	{
		return noSilentBox;
	}
	
	public Object getNormalObject()
	{
		return normal;
	}
	
	public Object getOkObject()
	{
		return ok;
	}
	
	public Object getSilentObject()
	{
		return silentBox;
	}
	
	public String getState()
	{
		return entryState;
	}
	
	/**
	 * True after Cancel or a window close; OK never sets it.
	 */
	public boolean isItCancelled()
	{
		return cancelled;
	}
	
	//  ----  Grabage collector related methods  --------------------------------
	public void nullifyObjects()
	{		
		// The handlers clear their own references first, while the fields that point to them are
		// still set; the getters return null after this call.
		if ( winActionHandler != null )
			winActionHandler.nullifyObjects();
		
		if ( winWindowHandler != null)
			winWindowHandler.nullifyObjects();
		
		groupFileList = null;
		groupName = null;
		entryMode = null;
		default_Language = null;
		generalContainer = null;
		generalLayout = null;
		dialogLayout = null;
		constraints = null;
		generalPanel = null;
		groupList = null;
		listModel = null;
		listScrollPane = null;
		modeBorder = null;
		listBorder = null;
		cGroup = null;
		debug = null;
		normal = null;
		hidden = null;
		admin = null;
		ok = null;
		cancel = null;
		groupListLayout = null;
		groupListConst = null;
		groupModelLayout = null;
		groupListBorderPanel = null;
		groupModeBorderPanel = null;
		centralControlFrame = null;
		controlPanel = null;
		winActionHandler = null;
		winWindowHandler = null;
		icon = null;
		splitPane = null;
		silentBox = null;
		noSilentBox = null;
		silentPanel = null;
		silentBorder = null;
		entryState = null;
		sGroup = null;
	}

	/**
	 * Marks the dialog cancelled and empties the visible list. listModel is created in setScreen,
	 * so this needs setScreen to have run.
	 */
	public void setCancel()
	{
		cancelled = true;
		listModel.removeAllElements();
	}
	
	/**
	 * Builds the bottom row: OK and Cancel centred with a 40-pixel gap, labelled from resource
	 * strings in the dialog's language.
	 */
	private void setGeneral()
	{
		generalPanel = new JPanel();
		generalLayout = new FlowLayout(FlowLayout.CENTER,40,0);
		generalPanel.setLayout(generalLayout);
				
		ok	= new JButton();
		ok.setLabel(KYR_Resource.getString("KYR_OK",default_Language));
		ok.setBackground(Color.lightGray);
		ok.setFont(new Font("Serif",Font.PLAIN,12));
		generalPanel.add(ok);
		
		cancel	= new JButton();
		cancel.setLabel(KYR_Resource.getString("KYR_CANCEL",default_Language));
		cancel.setBackground(Color.lightGray);
		cancel.setFont(new Font("Serif",Font.PLAIN,12));
		generalPanel.add(cancel);
	}

	/**
	 * Builds the titled group-list panel. The renderer takes the icon chosen in the constructor.
	 * The list allows several separate ranges to be selected, which processOk reads back with
	 * getSelectedValues.
	 */
	private void setGroupList()
	{
		groupListBorderPanel = new JPanel();
		groupListLayout = new GridBagLayout();
		groupListConst = new GridBagConstraints();
		groupListBorderPanel.setLayout(groupListLayout);
		
		listBorder = new TitledBorder(KYR_Resource.getString("KYR_GROUPLIST", default_Language));
		groupListBorderPanel.setBorder(listBorder);
		
		listModel = new DefaultListModel();
		groupList = new JList(listModel);
		groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		groupList.setCellRenderer(new KYR_ListCellRenderer(icon,controlPanel,centralControlFrame));
		groupList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_A,KeyEvent.CTRL_MASK));
		
		listScrollPane = new JScrollPane(groupList);
		
		addToGroupList();
				
		// The scroll pane is the panel's only cell and stretches both ways, so it fills the titled
		// border as the split pane is resized.
		groupListConst.weightx = 1;
		groupListConst.weighty = 1;
		groupListConst.fill = GridBagConstraints.BOTH;
		groupListConst.gridwidth = GridBagConstraints.REMAINDER;
		groupListConst.gridx = 0;
		groupListConst.gridy = 0;
		groupListLayout.setConstraints(listScrollPane,groupListConst);
		groupListBorderPanel.add(listScrollPane);
	}

	private void setGroupMode()
	{
		groupModeBorderPanel = new JPanel();
		// Five rows for four mode buttons plus the silent panel. For entry types other than 33 the
		// fifth row stays empty.
		groupModelLayout = new GridLayout(5,1,3,3);
		groupModeBorderPanel.setLayout(groupModelLayout);
		
		cGroup = new ButtonGroup();
		debug = new JRadioButton(KYR_Resource.getString("KYR_CBOXDEBUG",default_Language), false);
		normal = new JRadioButton(KYR_Resource.getString("KYR_CBOXNORMAL",default_Language),false);
		hidden = new JRadioButton(KYR_Resource.getString("KYR_CBOXHIDDEN",default_Language),false);
		admin = new JRadioButton(KYR_Resource.getString("KYR_CBOXADMIN",default_Language),false);
		
		debug.setFont(controlPanel.getButtonFont());
		normal.setFont(controlPanel.getButtonFont());
		hidden.setFont(controlPanel.getButtonFont());
		admin.setFont(controlPanel.getButtonFont());
		
		cGroup.add(debug);
		cGroup.add(normal);
		cGroup.add(hidden);
		cGroup.add(admin);
		
		// Only entry type 32 uses the client-mode title key; every other type uses the
		// collector-mode key.
		if (entryType == 32)
			modeBorder = new TitledBorder(KYR_Resource.getString("KYRCM_CLIENTMODE", default_Language));
		else
			modeBorder = new TitledBorder(KYR_Resource.getString("KYRCM_COLLECTORMODE", default_Language));
		
		groupModeBorderPanel.setBorder(modeBorder);
		
		groupModeBorderPanel.add(debug);
		groupModeBorderPanel.add(normal);
		groupModeBorderPanel.add(hidden);
		groupModeBorderPanel.add(admin);
		
		// only this entry type offers the silent / no-silent state choice
		if (entryType == 33)
		{
			// silentBox and noSilentBox are created only here. For other types those fields stay
			// null, and setListeners and the enable setters rely on the same type test.
			setSilentPanel();
			groupModeBorderPanel.add(silentPanel);
		}
	}

	public void setGroupName(Object[] groupName)
	{
		this.groupName = groupName;
	}
	
	/**
	 * Needs every button built by setGroupMode, setSilentPanel and setGeneral, which is why
	 * setScreen calls it last. A single action handler serves all buttons and tells them apart by
	 * event source.
	 */
	private void setListeners()
	{
		addWindowListener(winWindowHandler);

		
		debug.addActionListener(winActionHandler);
		normal.addActionListener(winActionHandler);
		hidden.addActionListener(winActionHandler);
		admin.addActionListener(winActionHandler);
		// Same test as in setGroupMode: the silent buttons exist only for entry type 33.
		if (entryType == 33)
		{
			silentBox.addActionListener(winActionHandler);
			noSilentBox.addActionListener(winActionHandler);
		}
		ok.addActionListener(winActionHandler);
		cancel.addActionListener(winActionHandler);
	}

	public void setMode(String entryMode)
	{
		this.entryMode = entryMode; 
	}
	
	/**
	 * Callable only when the entry type is 33; for other types noSilentBox is null.
	 */
	public void setNoSilentBoxEnable(boolean b)
	{
		noSilentBox.setEnabled(b);
	}

	/**
	 * Builds and lays out the whole window. It must run once after the constructor and before the
	 * dialog is used, because the list model, the buttons and the listeners are all created here.
	 */
	public void setScreen()
	{
		setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		setSize(350,400);
		Rectangle bounds = controlPanel.getBounds();
		// Offsets from the control panel's corner. Example: a panel at x=100, y=50 that is 800 by
		// 600 places the dialog at 300, 170.
		setLocation(bounds.x + bounds.width/4, bounds.y + bounds.height/5);
		setTitle(KYR_Resource.getString("KYR_GROUPCHANGEMODE",default_Language));
		generalContainer = this.getContentPane();
		generalContainer.setLayout(dialogLayout);
		
		// The icon is already set by the constructor. setGroupMode and setGeneral must finish
		// before the split pane and the listeners below use their panels and buttons.
		setGroupList();
		setGroupMode();
		setGeneral();

		// Mode panel on the left, group list on the right. The divider starts 160 pixels in, on a
		// pane whose preferred width is 300.
		splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,groupModeBorderPanel,groupListBorderPanel);
		splitPane.setDividerLocation(160);
		splitPane.setPreferredSize(new Dimension(300,300));
		// Spare height is shared 20 to 1 with the button row. Example: 210 extra pixels give 200
		// to the split pane and 10 to the buttons.
		constraints.weightx = 1;
		constraints.weighty = 20;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.gridx = 0;
		constraints.gridy = 0;
		dialogLayout.setConstraints(splitPane,constraints);
		generalContainer.add(splitPane);
		
		// Only weighty, gridy and insets change; gridx, fill and weightx carry over.
		// setConstraints keeps its own copy, so reusing the object does not alter the split pane's
		// settings.
		constraints.weighty = 1;
		constraints.gridy = 1;
		constraints.insets = new Insets(5,5,5,5);
		dialogLayout.setConstraints(generalPanel,constraints);
		generalContainer.add(generalPanel);
		
		setListeners();
	}

	/**
	 * Callable only when the entry type is 33; for other types silentBox is null.
	 */
	public void setSilentBoxEnable(boolean b)
	{
		silentBox.setEnabled(b);
	}

	/**
	 * Builds a one-row, two-column panel holding the exclusive silent and no-silent buttons.
	 * setGroupMode calls it only for entry type 33.
	 */
	private void setSilentPanel()
	{
		silentBorder = new TitledBorder(KYR_Resource.getString("KYR_COLLECTORSTATE", default_Language));
		GridLayout layout = new GridLayout(1,2,2,2);
		silentPanel = new JPanel(layout);
		silentPanel.setBorder(silentBorder);
		
		sGroup = new ButtonGroup();
		silentBox = new JRadioButton(KYR_Resource.getString("KYR_SILENT",default_Language), false);
		noSilentBox = new JRadioButton(KYR_Resource.getString("KYR_NOSILENT",default_Language),false);
		noSilentBox.setFont(controlPanel.getButtonFont());
		silentBox.setFont(controlPanel.getButtonFont());
		sGroup.add(silentBox);
		sGroup.add(noSilentBox);

		silentPanel.add(silentBox);
		silentPanel.add(noSilentBox);
	}

	public void setState(String entryState)
	{
		this.entryState = entryState; 
	}
}
