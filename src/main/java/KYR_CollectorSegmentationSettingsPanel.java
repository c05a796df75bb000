/*
 * Builds a settings panel for response-time measurement and, in grouping or debug mode, for
 * segmentation debug flags, all backed by a shared KYR_ETESettings object. The constructor reads
 * current values from settings, falling back to defaults, and sets the matching enabled state. It
 * creates the debug checkboxes only when grouping is true or entryMode is "-debug" in any case.
 * setScreen adds the response-time checkbox, a titled network panel and, under the same condition,
 * a titled debug panel, and then registers listeners. itemStateChanged writes each checkbox change
 * straight back into settings as "TRUE" or "FALSE". The grouping/entryMode test appears in three
 * places and must stay identical, because the debug checkboxes are null whenever it is false.
 */
import java.awt.Checkbox;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

class KYR_CollectorSegmentationSettingsPanel extends Panel implements ItemListener
{

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorSegmentationSettingsPanel.java,v 1.3 2004/12/18 02:30:02 devuser Exp $"; 

	public static String MAINT = "@(#) 1-10407001,132399";



	private boolean grouping;
	private String default_Language;
	/**
	 * When grouping is true, the debug-mode tests never look at entryMode because ||
	 * short-circuits; otherwise entryMode must be non-null.
	 */
	private String entryMode;
	
	GridBagLayout gbLayout,gbLayout2,gbLayout3;
	GridBagConstraints gbc,gbc2,gbc3;

	JPanel networkPanel,debugPanel;

	Font labelFont;	
	
	TitledBorder netWorkBorder,debugBorder;

	Label MaxPacketData_Label,NetworkTest_Label;

	Checkbox CKB_Enable_RTime;

	JCheckBox showDebug,logDebug;

	TextField MaxPacketData,NetworkTest;
	
	KYR_ETESettings settings;


	public KYR_CollectorSegmentationSettingsPanel( KYR_ETESettings settings,
													  String entryMode,
													  String default_Language,
													  boolean grouping
												    )
	{
		this.default_Language = default_Language;
		this.settings = settings;
		this.entryMode = entryMode;
		this.grouping = grouping;

		labelFont = new Font("Serif", Font.PLAIN, 12);	

		MaxPacketData = new TextField(5);
		MaxPacketData_Label = new Label((String)KYR_Resource.getString("KYRCJ_MAXPACKET_DATA", this.default_Language));
		MaxPacketData_Label.setFont(labelFont);

		NetworkTest = new TextField(5);

		NetworkTest_Label = new Label((String)KYR_Resource.getString("KYRCJ_NETWORK_TEST", this.default_Language));
		NetworkTest_Label.setFont(labelFont);

		CKB_Enable_RTime = new Checkbox((String)KYR_Resource.getString("KYRCJ_ENABLE_RTIME", this.default_Language));
		CKB_Enable_RTime.setFont(labelFont);

		// Packet size and network-test values fall back to "600" and "120" when their keys are
		// absent, and are shown as text without being parsed.
		MaxPacketData.setText(this.settings.getProperty("PING_SIZE", "600"));

		NetworkTest.setText(this.settings.getProperty("PING_FREQ","120"));

		// The response-time flag is matched ignoring case, so "true" also enables both fields and
		// their labels; anything else, including the "FALSE" default, disables them.
		if(this.settings.getProperty("ENABLE_RESPONSE_TIME","FALSE").equalsIgnoreCase("TRUE"))
		{
			CKB_Enable_RTime.setState(true);
			MaxPacketData.setEnabled(true);
			MaxPacketData_Label.setEnabled(true);
			NetworkTest.setEnabled(true);
			NetworkTest_Label.setEnabled(true);
		}

		else
		{
			CKB_Enable_RTime.setState(false);
			MaxPacketData.setEnabled(false);
			MaxPacketData_Label.setEnabled(false);
			NetworkTest.setEnabled(false);
			NetworkTest_Label.setEnabled(false);
		}

		if(this.grouping || this.entryMode.equalsIgnoreCase("-debug"))
		{
			// Unlike the response-time flag, each debug flag must be exactly "TRUE"; "true" leaves
			// its box unchecked.
			if (this.settings.getProperty("DISPLAY_DEBUG_SEGMENTATION","FALSE").equals("TRUE"))
			{
				showDebug  = new JCheckBox(((String)KYR_Resource.getString("KYRCJ_SHOW_DEBUG", this.default_Language)),true);
			}
			else
			{
				showDebug  = new JCheckBox(((String)KYR_Resource.getString("KYRCJ_SHOW_DEBUG", this.default_Language)),false);
			}

			showDebug.setFont(labelFont);
			// Left alignment with the text on the left puts the caption before the box.
			showDebug.setHorizontalAlignment(SwingConstants.LEFT);
			showDebug.setHorizontalTextPosition(SwingConstants.LEFT);

			if (this.settings.getProperty("LOG_DEBUG_SEGMENTATION","FALSE").equals("TRUE"))
			{
				logDebug   = new JCheckBox(((String)KYR_Resource.getString("KYRCJ_LOG_DEBUG", this.default_Language)),true);
			}
			else
			{
				logDebug   = new JCheckBox(((String)KYR_Resource.getString("KYRCJ_LOG_DEBUG", this.default_Language)),false);
			}

			logDebug.setFont(labelFont);
			logDebug.setHorizontalAlignment(SwingConstants.LEFT);
			logDebug.setHorizontalTextPosition(SwingConstants.LEFT);

		}


		// All three layouts and constraint objects must exist before setScreen, which uses them.
		// gbc is shared by the outer rows, so its ipady and weighty carry over from one row to the
		// next.
		gbLayout = new GridBagLayout();
		gbc = new GridBagConstraints();

		gbLayout2 = new GridBagLayout();
		gbc2 = new GridBagConstraints();

		gbLayout3 = new GridBagLayout();
		gbc3 = new GridBagConstraints();

		setScreen();

	}
	
	public void itemStateChanged(ItemEvent e)
	{
		// A null showDebug or logDebug causes no harm here, since equals(null) is false for any
		// source.
		Object source = e.getSource();
		
		if(source.equals(CKB_Enable_RTime))
		{
			if(e.getStateChange() == ItemEvent.DESELECTED)
			{
					// Turning response time off greys out both fields and their labels and records
					// "FALSE" in settings at once.
					CKB_Enable_RTime.setState(false);
					MaxPacketData.setEnabled(false);
					MaxPacketData_Label.setEnabled(false);
					NetworkTest.setEnabled(false);
					NetworkTest_Label.setEnabled(false);
					settings.put("ENABLE_RESPONSE_TIME","FALSE");
			}
			else
			{
					CKB_Enable_RTime.setState(true);
					MaxPacketData.setEnabled(true);
					MaxPacketData_Label.setEnabled(true);
					NetworkTest.setEnabled(true);
					NetworkTest_Label.setEnabled(true);
					settings.put("ENABLE_RESPONSE_TIME","TRUE");
			}

		}
		else if(source.equals(showDebug))
		{
			if(e.getStateChange() == ItemEvent.DESELECTED)
			{
				settings.put("DISPLAY_DEBUG_SEGMENTATION","FALSE");
			}
			else
			{
				settings.put("DISPLAY_DEBUG_SEGMENTATION","TRUE");
			}
		}
		else if(source.equals(logDebug))
		{
			if(e.getStateChange() == ItemEvent.DESELECTED)
			{
				settings.put("LOG_DEBUG_SEGMENTATION","FALSE");
			}
			else
			{
				settings.put("LOG_DEBUG_SEGMENTATION","TRUE");
			}
		}
	}

	/**
	 * Only this panel's references are dropped; the settings object keeps every value already put
	 * into it.
	 */
	public void nullifyObjects()
	{
		
		default_Language = null;
		netWorkBorder = null;
		labelFont = null;
		gbLayout = null;
		gbLayout2 = null;
		gbLayout3 = null;
		gbc = null;
		gbc2 = null;
		gbc3 = null;
		networkPanel = null;
		MaxPacketData_Label = null;
		NetworkTest_Label = null;
		CKB_Enable_RTime = null;
		MaxPacketData = null;
		NetworkTest = null;
		debugBorder = null;
		showDebug = null;
		logDebug = null;
		settings = null;
		debugPanel = null;
		entryMode = null;

	}

	private void setDebugPanel()
	{

		debugPanel = new JPanel();

		debugBorder = new TitledBorder((String)KYR_Resource.getString("KYRCJ_DEBUG_SETTINGS", default_Language));

		debugPanel.setBorder(debugBorder);

		debugPanel.setLayout(gbLayout3);

		gbc3.fill = GridBagConstraints.BOTH;
		gbc3.weightx = 1.0;
		gbc3.weighty = 1.0;
		gbc3.anchor = GridBagConstraints.NORTHWEST;
		gbc3.gridx = 0;
		gbc3.gridy = 1;
		gbLayout3.setConstraints(showDebug, gbc3);
		debugPanel.add(showDebug);

		gbc3.gridx = 0;
		gbc3.gridy = 2;
		gbLayout3.setConstraints(logDebug, gbc3);
		debugPanel.add(logDebug);

		// Weight 10 gives the debug row most of the spare height next to the weight-1
		// response-time row. ipady is still 0 from setNetworkPanel, so this must run after it.
		gbc.weighty = 10.0;
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbLayout.setConstraints(debugPanel, gbc);
		add(debugPanel);
	}
	
	private void setListener() { 
	
		CKB_Enable_RTime.addItemListener(this);
			
		// Mirrors the condition under which the debug checkboxes were created, so listeners are
		// never added to null fields.
		if(grouping || entryMode.equalsIgnoreCase("-debug"))
		{
			showDebug.addItemListener(this);
			logDebug.addItemListener(this);
		}
	}

	private void setNetworkPanel()
	{

		networkPanel = new JPanel();

		netWorkBorder = new TitledBorder((String)KYR_Resource.getString("KYRCJ_NETWORK_TEST_PARAM", default_Language));

		networkPanel.setBorder(netWorkBorder);

		networkPanel.setLayout(gbLayout2);

		gbc2.fill = GridBagConstraints.BOTH;
		gbc2.weightx = 1.0;
		gbc2.weighty = 1.0;
		gbc2.anchor = GridBagConstraints.NORTHWEST;
		gbc2.gridx = 0;
		gbc2.gridy = 0;
		gbLayout2.setConstraints(MaxPacketData_Label, gbc2);
		networkPanel.add(MaxPacketData_Label);

		gbc2.anchor = GridBagConstraints.EAST;
		gbc2.gridx = 1;
		gbc2.gridy = 0;
		gbLayout2.setConstraints(MaxPacketData, gbc2);
		networkPanel.add(MaxPacketData);

		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc2.gridx = 0;
		gbc2.gridy = 1;
		gbLayout2.setConstraints(NetworkTest_Label, gbc2);
		networkPanel.add(NetworkTest_Label);

		gbc2.anchor = GridBagConstraints.EAST;
		gbc2.gridx = 1;
		gbc2.gridy = 1;
		gbLayout2.setConstraints(NetworkTest, gbc2);
		networkPanel.add(NetworkTest);

		// ipady goes back to 0 because setResponseTime left 40 in the shared gbc; without the
		// reset, the network panel would also gain 40 pixels of internal height.
		gbc.weighty = 10.0;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.ipady = 0;
		gbLayout.setConstraints(networkPanel, gbc);
		add(networkPanel);
	}

	private void setResponseTime(){

		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 0;
		gbc.gridy = 1;
		// Forty pixels of internal padding give the checkbox row extra height, and this value
		// stays in gbc for the next row.
		gbc.ipady = 40;
		gbLayout.setConstraints(CKB_Enable_RTime, gbc);
		add(CKB_Enable_RTime);
	}

	private void setScreen()
	{

		setLayout(gbLayout);

		// Rows 1, 2 and 3 run top to bottom in call order. The order also matters because each
		// step relies on values the previous one left in gbc.
		setResponseTime();
		
		setNetworkPanel();

		if(grouping || entryMode.equalsIgnoreCase("-debug"))
		{
			setDebugPanel();
		}

		setListener();
	}
}
