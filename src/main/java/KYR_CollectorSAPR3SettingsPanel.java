/*
 * Builds an AWT panel in which a checkbox with a separate label beside it switches off five
 * mutually exclusive choices shown in a bordered sub-panel. The constructor creates every
 * component with text looked up by resource key and language. setScreen then lays the components
 * out and registers this panel as the item listener of that checkbox alone, so itemStateChanged
 * only reacts to it. nullifyObjects drops all references, starting with those held by the bordered
 * sub-panel.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class KYR_CollectorSAPR3SettingsPanel extends Panel implements ItemListener
{

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorSAPR3SettingsPanel.java,v 1.3 2004/12/18 02:30:01 devuser Exp $";

	public static String MAINT = "@(#) 132399";


	private String default_Language;

		
	GridBagLayout gbLayout ;
	GridLayout gLayout1;
	GridBagConstraints gbc;
	GridBagConstraints gbc1;
	GridBagConstraints gbc2;
	GridBagConstraints gbc3;
    
	KYR_BorderPanel panel;

	Label SelectSAP_ID;
	Label CKB_Selection1_Label;

	CheckboxGroup CKB_Group;
	/**
	 * CKB_Selection1 stands alone, while the five RB_ boxes share CKB_Group, so AWT draws them as
	 * radio buttons and allows at most one to be on.
	 */
	Checkbox CKB_Selection1,RB_Selection1,RB_Selection2,RB_Selection3,RB_Selection4,RB_Selection5;

	public KYR_CollectorSAPR3SettingsPanel( String default_Language)
	{

		this.default_Language = default_Language;

		CKB_Group = new CheckboxGroup();
		CKB_Selection1 = new Checkbox();

		panel = new KYR_BorderPanel(
			(String)KYR_Resource.getString("KYRCB_SAP_R3_ID", this.default_Language)
		);

		CKB_Selection1_Label = new Label((String)KYR_Resource.getString("KYRCB_ID_DISABLE", this.default_Language));
		
		RB_Selection1 = new Checkbox((String)KYR_Resource.getString("KYRCB_ID_SYSTEM", this.default_Language),CKB_Group, false);
		RB_Selection2 = new Checkbox((String)KYR_Resource.getString("KYRCB_ID_CLIENT", this.default_Language), CKB_Group, false);
		RB_Selection3 = new Checkbox((String)KYR_Resource.getString("KYRCB_ID_USER", this.default_Language), CKB_Group, false);
		RB_Selection4 = new Checkbox((String)KYR_Resource.getString("KYRCB_ID_PROGRAM", this.default_Language), CKB_Group, false);
		// The fifth choice starts selected, so the group has one choice on from construction.
		RB_Selection5 = new Checkbox((String)KYR_Resource.getString("KYRCB_ID_TRANSACTION", this.default_Language), CKB_Group, true);

		SelectSAP_ID = new Label((String)KYR_Resource.getString("KYRCB_SELECT_SAPID_COLUMN", this.default_Language));

		// setScreen must run after every component exists, since it adds them all and attaches the
		// listener.
		setScreen();

	}

	public void itemStateChanged(ItemEvent e)
	{

		// Selecting the checkbox disables all five choices but keeps whichever one is on. With a
		// single registered source, any other event here is a deselect, which enables them again.
		if(e.getSource().equals(CKB_Selection1) && e.getStateChange() == ItemEvent.SELECTED)
		{
			CKB_Selection1.setState(true);
			RB_Selection1.setEnabled(false);
			RB_Selection2.setEnabled(false);
			RB_Selection3.setEnabled(false);
			RB_Selection4.setEnabled(false);
			RB_Selection5.setEnabled(false);
		}
		else
		{
			CKB_Selection1.setState(false);
			RB_Selection1.setEnabled(true);
			RB_Selection2.setEnabled(true);
			RB_Selection3.setEnabled(true);
			RB_Selection4.setEnabled(true);
			RB_Selection5.setEnabled(true);
		}
	}

	public void nullifyObjects()
	{
	
		if(panel != null)
		{
			// The bordered panel releases its own references before this panel drops its handle to
			// it.
			panel.nullifyObjects();
		}
		gbLayout = null ;
		gLayout1 = null;
		gbc = null;
		gbc1 = null;
		gbc2 = null;
		gbc3 = null;
	   	panel = null;
		CKB_Group = null;
		CKB_Selection1 = null;
		RB_Selection1 = null;
		RB_Selection2 = null;
		RB_Selection3 = null;
		RB_Selection4 = null;
		RB_Selection5 = null;
		SelectSAP_ID = null;
		default_Language = null;
		CKB_Selection1_Label = null;
	}

	private void setListener() {
	
		CKB_Selection1.addItemListener(this);
	}

	private void setScreen() 
	{ 

		gbLayout = new GridBagLayout();
		setLayout(gbLayout);
		gbc = new GridBagConstraints();
		// Six pixels above and below each cell separate the three rows: the label and checkbox,
		// the heading, and the bordered panel.
		gbc.insets = new Insets(6, 0, 6, 0);
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 2;
		gbc.gridy = 1;  

		// GridBagLayout.setConstraints stores a copy, so the one gbc object can be changed and
		// reused for each following component.
		gbLayout.setConstraints(CKB_Selection1_Label, gbc);
		add(CKB_Selection1_Label);
		gbc.anchor = GridBagConstraints.WEST;
		gbc.gridx = 3;
		gbc.gridy = 1;

		gbLayout.setConstraints(CKB_Selection1, gbc);
		add(CKB_Selection1);

		gbc.anchor = GridBagConstraints.EAST;
		gbc.gridx = 2;
		gbc.gridy = 2;

		gbLayout.setConstraints(SelectSAP_ID, gbc);
		add(SelectSAP_ID);

		gbc.anchor = GridBagConstraints.CENTER;
		gbc.gridx = 2;
		gbc.gridy = 3;

		gbLayout.setConstraints(panel, gbc);
		add(panel);				

		// Five rows by one column stack the choices vertically in the order they are added.
		gLayout1 = new GridLayout(5,1);
		panel.setLayout(gLayout1);

		panel.add(RB_Selection1);
		panel.add(RB_Selection2);
		panel.add(RB_Selection3);
		panel.add(RB_Selection4);
		panel.add(RB_Selection5);

		setListener();
	}
}
