/*
 * The dialog lets the user change the mode of one entry, or the mode and state. A caller thread
 * blocks in waitForThread while runner polls terminateThread every 200 ms. OK, Cancel and window
 * closing all set that flag through terminate, and the latter two call setCancel first. Once the
 * flag is set, runner either stops or sends entryMode and entryState through
 * KYR_SendChangeModeData and stores the result in sendStatus. setMode and setState are called by
 * the action handler, and they record only what the user clicked.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.TitledBorder;

/**
 * Non-modal dialog for changing the mode of one client (entry type 32) or the mode and state of
 * one collector (entry type 33). Use order: construct, setScreen, setVisible, startThread,
 * waitForThread, getSendStatus, nullifyObjects. The thread waits until OK or Cancel and, after
 * OK, sends the change; getSendStatus is -70 when the change was cancelled.
 */
class KYR_ChangeModeDialog extends JDialog implements Runnable
{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ChangeModeDialog.java,v 1.1 jdoe Exp $";
	public static String MAINT = "@(#) 1-64MD4,132399";

	/**
	 * Written on the event thread and polled by runner. Because it is volatile, the values written
	 * before it is set (cancelled, entryMode, entryState) are visible to runner once it sees true.
	 */
	private volatile boolean terminateThread = false;
	/**
	 * Set only by setCancel. After that, a second Cancel or close does nothing.
	 */
	private boolean cancelled = false;
	private int entryType = 0;
	private int tableIndex = 0;
	/**
	 * Stays -70 unless run gets past the cancelled check. It becomes -10 if the send throws;
	 * otherwise it holds what sendChangeModeData returned. The caller reads it after
	 * waitForThread.
	 */
	private int sendStatus = -70;

	//  ---- Data Members ------------------------------------------------------
	private String title = null;
	private String currentMode = null;
	private String currentState = null;
	private String entryMode = null;
	private String entryState = null;
	private String hostName = null;
	private String ipAddress = null;
	private String portNumber = null;
	private String entryKey = null;
	private String default_Language = null;
	/**
	 * Created only in setScreen, so startThread or waitForThread before setScreen throws
	 * NullPointerException.
	 */
	private Thread runner = null;

	//  ---- Graphic Objects ---------------------------------------------------
	private Container generalContainer = null;
	private GridBagLayout dialogLayout = null;
	private GridBagConstraints constraints = null;
	private JPanel generalPanel = null;
	private JPanel modeBorderPanel = null;
	private JPanel silentPanel = null;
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

	// ----- Other Objects
	private KYR_RemoteControl_Frame centralControlFrame = null;
	private KYR_ControlPanel        controlPanel = null;
	private KYR_ChangeModeDialogActionHandler winActionHandler = null;
	private KYR_ChangeModeDialogWindowHandler winWindowHandler = null;

	//  ---- Constructor  ------------------------------------------------------
	public KYR_ChangeModeDialog(KYR_ControlPanel controlPanel, String title, String mode, String state,
			String hostName, String ipAddress, String portNumber, String entryKey, int entryType, int tableIndex)
	{
		// false makes the dialog non-modal, so the calling thread goes on to startThread.
		super(controlPanel, false);
		this.controlPanel = controlPanel;
		this.centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
		this.default_Language = centralControlFrame.getDefaultLanguage();
		this.title = title;
		this.currentMode = mode;
		this.currentState = state;
		this.hostName = hostName;
		this.ipAddress = ipAddress;
		this.portNumber = portNumber;
		this.entryKey = entryKey;
		this.entryType = entryType;
		this.tableIndex = tableIndex;
		// "#NULL#" means nothing chosen: the current mode and state are only preselected.
		this.entryMode = "#NULL#";
		this.entryState = "#NULL#";

		// The handler's constructor calls getFrameReference, so centralControlFrame must be
		// assigned before this line.
		winActionHandler = new KYR_ChangeModeDialogActionHandler(this, this.entryType);
		winWindowHandler = new KYR_ChangeModeDialogWindowHandler(this);

		dialogLayout = new GridBagLayout();
		constraints = new GridBagConstraints();
	}

	//  ----  Getters  ----------------------------------------------------------
	public Object getAdminObject()		{ return admin; }
	public Object getCancelObject()		{ return cancel; }
	public Object getDebugObject()		{ return debug; }
	public Object getHiddenObject()		{ return hidden; }
	public Object getNoSilentObject()	{ return noSilentBox; }
	public Object getNormalObject()		{ return normal; }
	public Object getOkObject()			{ return ok; }
	public Object getSilentObject()		{ return silentBox; }
	public String getMode()				{ return entryMode; }
	public String getState()			{ return entryState; }
	public int getSendStatus()			{ return sendStatus; }

	public KYR_RemoteControl_Frame getFrameReference()
	{
		return centralControlFrame;
	}

	//  ----  Setters  ----------------------------------------------------------
	public void setMode(String entryMode)
	{
		this.entryMode = entryMode;
	}

	public void setState(String entryState)
	{
		this.entryState = entryState;
	}

	/**
	 * Cancel, window closing and stopChangeMode end here: the change is logged as cancelled and
	 * the waiting thread ends without sending.
	 */
	public void setCancel()
	{
		// Once OK has called terminate, a later window close still reaches setCancel through
		// stopChangeMode but returns here. The change is still sent and no cancellation is logged.
		if (cancelled || terminateThread) return;
		cancelled = true;
		sendStatus = -70;
		// Type 32 takes one resource key and every other type the other. The progress entry is the
		// message code, the entry text, the host and the port, joined by '%'.
		String entry = KYR_Resource.getString(entryType == 32 ? "KYRCM_MC" : "KYRCM_CC", default_Language);
		controlPanel.addToProgressList(tableIndex, "KYRCM001%" + entry + "%" + hostName + "%" + portNumber);
	}

	//  ----  Thread  -----------------------------------------------------------
	public void run()
	{
		while (!terminateThread)
		{
			try
			{
				// Polling means the send starts up to 200 ms after OK is accepted. An interrupt
				// only ends one sleep early.
				Thread.sleep(200);
			}
			catch (Exception exp)
			{
			}
		}

		// stopChangeMode sets cancelled before terminateThread, so this read after the loop sees
		// it.
		if (cancelled) return;

		// The modes are sent as chosen; what was not chosen goes as "#NULL#".
		KYR_SendChangeModeData sendData = new KYR_SendChangeModeData(centralControlFrame, entryMode, entryState,
				hostName, ipAddress, portNumber, entryKey, entryType, tableIndex);
		try
		{
			sendStatus = sendData.sendChangeModeData();
		}
		catch (Exception e)
		{
			sendStatus = -10;
			centralControlFrame.putText("KYRCM002%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
		finally
		{
			// Runs whether the send returned or threw, so sendData is always released.
			sendData.nullifyObjects();
		}
	}

	public void startThread()
	{
		// A Thread starts only once; a second call throws IllegalThreadStateException.
		runner.start();
	}

	public void terminate()
	{
		terminateThread = true;
		dispose();
	}

	public void stopChangeMode()
	{
		setCancel();
		terminate();
	}

	public void waitForThread()
	{
		try
		{
			// Blocks until run returns, which happens only after terminate. An interrupt ends the
			// wait early, possibly before sendStatus holds the result.
			runner.join();
		}
		catch (InterruptedException exp)
		{
		}
	}

	//  ----  Grabage collector related methods  --------------------------------
	public void nullifyObjects()
	{
		// Must come after waitForThread, because run reads centralControlFrame, the mode, state
		// and host fields while it sends.
		if (winActionHandler != null)
			winActionHandler.nullifyObjects();
		if (winWindowHandler != null)
			winWindowHandler.nullifyObjects();
		winActionHandler = null;
		winWindowHandler = null;
		title = null;
		currentMode = null;
		currentState = null;
		entryMode = null;
		entryState = null;
		hostName = null;
		ipAddress = null;
		portNumber = null;
		entryKey = null;
		default_Language = null;
		runner = null;
		generalContainer = null;
		dialogLayout = null;
		constraints = null;
		generalPanel = null;
		modeBorderPanel = null;
		silentPanel = null;
		cGroup = null;
		sGroup = null;
		debug = null;
		normal = null;
		hidden = null;
		admin = null;
		silentBox = null;
		noSilentBox = null;
		ok = null;
		cancel = null;
		centralControlFrame = null;
		controlPanel = null;
	}

	//  ---- Private Methods   -------------------------------------------------
	private JRadioButton makeButton(ButtonGroup group, String key, boolean selected)
	{
		// If the group already holds a selected button, adding another selected button clears that
		// one. When the current value matches no button, nothing starts selected.
		JRadioButton button = new JRadioButton(KYR_Resource.getString(key, default_Language), selected);
		button.setFont(controlPanel.getButtonFont());
		group.add(button);
		return button;
	}

	private void setGeneral()
	{
		generalPanel = new JPanel();
		generalPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 40, 0));

		ok = new JButton(KYR_Resource.getString("KYR_OK", default_Language));
		ok.setBackground(Color.lightGray);
		ok.setFont(new Font("Serif", Font.PLAIN, 12));
		generalPanel.add(ok);

		cancel = new JButton(KYR_Resource.getString("KYR_CANCEL", default_Language));
		cancel.setBackground(Color.lightGray);
		cancel.setFont(new Font("Serif", Font.PLAIN, 12));
		generalPanel.add(cancel);
	}

	private void setModePanel()
	{
		// There are four rows for the mode buttons, and type 33 gets a fifth row for the state
		// panel.
		modeBorderPanel = new JPanel(new GridLayout(entryType == 33 ? 5 : 4, 1, 3, 3));

		// The current mode starts selected; only a click changes the mode that is sent.
		cGroup = new ButtonGroup();
		// The literals are on the left, so a null current mode just leaves every button
		// unselected.
		debug = makeButton(cGroup, "KYR_CBOXDEBUG", "-debug".equals(currentMode));
		normal = makeButton(cGroup, "KYR_CBOXNORMAL", "-normal".equals(currentMode));
		hidden = makeButton(cGroup, "KYR_CBOXHIDDEN", "-hidden".equals(currentMode));
		admin = makeButton(cGroup, "KYR_CBOXADMIN", "-admin".equals(currentMode));

		if (entryType == 32)
			modeBorderPanel.setBorder(new TitledBorder(KYR_Resource.getString("KYRCM_CLIENTMODE", default_Language)));
		else
			modeBorderPanel.setBorder(new TitledBorder(KYR_Resource.getString("KYRCM_COLLECTORMODE", default_Language)));

		modeBorderPanel.add(debug);
		modeBorderPanel.add(normal);
		modeBorderPanel.add(hidden);
		modeBorderPanel.add(admin);

		// only a collector offers the silent / no-silent state choice
		if (entryType == 33)
		{
			silentPanel = new JPanel(new GridLayout(1, 2, 2, 2));
			silentPanel.setBorder(new TitledBorder(KYR_Resource.getString("KYR_COLLECTORSTATE", default_Language)));
			sGroup = new ButtonGroup();
			silentBox = makeButton(sGroup, "KYR_SILENT", "-silent".equals(currentState));
			noSilentBox = makeButton(sGroup, "KYR_NOSILENT", "-nosilent".equals(currentState));
			silentPanel.add(silentBox);
			silentPanel.add(noSilentBox);
			modeBorderPanel.add(silentPanel);
		}
	}

	private void setListeners()
	{
		addWindowListener(winWindowHandler);
		debug.addActionListener(winActionHandler);
		normal.addActionListener(winActionHandler);
		hidden.addActionListener(winActionHandler);
		admin.addActionListener(winActionHandler);
		// The state buttons exist only for type 33; for other types they are null and must not be
		// registered.
		if (entryType == 33)
		{
			silentBox.addActionListener(winActionHandler);
			noSilentBox.addActionListener(winActionHandler);
		}
		ok.addActionListener(winActionHandler);
		cancel.addActionListener(winActionHandler);
	}

	/**
	 * Builds the whole dialog; must run before setVisible and startThread.
	 */
	public void setScreen()
	{
		setFont(new Font("MonoSpaced", Font.PLAIN, 12));
		// Type 33 gets a taller dialog to make room for the state row.
		setSize(300, entryType == 33 ? 320 : 260);
		Rectangle bounds = controlPanel.getBounds();
		setLocation(bounds.x + bounds.width / 4, bounds.y + bounds.height / 5);
		setTitle(title);
		generalContainer = getContentPane();
		generalContainer.setLayout(dialogLayout);

		setModePanel();
		setGeneral();

		constraints.weightx = 1;
		// The mode panel and the button row share extra height 20 to 1.
		constraints.weighty = 20;
		constraints.fill = GridBagConstraints.BOTH;
		constraints.insets = new Insets(5, 5, 5, 5);
		constraints.gridx = 0;
		constraints.gridy = 0;
		dialogLayout.setConstraints(modeBorderPanel, constraints);
		generalContainer.add(modeBorderPanel);

		constraints.weighty = 1;
		constraints.gridy = 1;
		dialogLayout.setConstraints(generalPanel, constraints);
		generalContainer.add(generalPanel);

		// Created last, so startThread works only after setScreen. setListeners comes after
		// setModePanel and setGeneral because it needs their buttons.
		runner = new Thread(this);
		setListeners();
	}
}
