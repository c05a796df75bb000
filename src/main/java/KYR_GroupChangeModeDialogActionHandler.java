/*
 * Handles every button click in the change-mode dialog by comparing the event source with the
 * dialog's components. Mode and state buttons only store a flag string in the dialog. Cancel marks
 * the dialog cancelled and disposes it. OK checks the selection and disposes the dialog only when
 * enough has been chosen. Any exception raised while handling is reported to the frame, labelled
 * with the command being processed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class KYR_GroupChangeModeDialogActionHandler implements ActionListener
{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupChangeModeDialogActionHandler.java,v 1.4 2004/12/18 02:30:06 jdoe Exp $";
	public static String MAINT = "@(#) 1-64MD4,132395,132399";

	//  ---- Data Members  -----------------------------------------------------
	private int 					entryType = 0;
	private String                  default_Language = null;
	private KYR_GroupChangeModeDialog parent = null; 
	private KYR_RemoteControl_Frame	 centralControlFrame = null;
	private KYR_ControlPanel        controlPanel = null;
	
	//  ---- Constructor   -----------------------------------------------------
	public KYR_GroupChangeModeDialogActionHandler(KYR_GroupChangeModeDialog parent, int entryType)
	{
		this.entryType = entryType;
		this.parent = parent;
		// The dialog must already hold its frame, since the language and control panel are read
		// through it here.
		this.centralControlFrame = this.parent.getFrameReference();
		this.default_Language = centralControlFrame.getDefaultLanguage();
		this.controlPanel = centralControlFrame.getControlPanelObj();
	}
	
	//  ---- ActionPerformed ---------------------------------------------------
	public void actionPerformed(ActionEvent event) 
	{
		// Stays "KYR_NULL" if the exception comes before any branch matches, so the error text is
		// built from that resource key.
		String command = "KYR_NULL";
		try
		{	
			Object ev_source = event.getSource();
			
			// Sources are compared by identity and the first match wins; a click from any other
			// source changes nothing. For types other than 33 the silent getters return null,
			// which never equals a real source.
			if (ev_source == parent.getOkObject()) 				
			{
				command = "KYR_OK";
				processOk();
			}
			else
				if (ev_source == parent.getCancelObject())
				{
					command = "KYR_CANCEL";
					processCancel();
				}
				else
					if (ev_source == parent.getDebugObject())
					{
						command = "KYR_CBOXDEBUG";
						// Clicking another mode button later overwrites this value, so the last
						// click counts.
						parent.setMode("-debug");
					}
					else
						if (ev_source == parent.getNormalObject())
						{
							command = "KYR_CBOXNORMAL";
							parent.setMode("-normal");
						}
						else
							if (ev_source == parent.getHiddenObject())
							{
								command = "KYR_CBOXHIDDEN";
								parent.setMode("-hidden");
							}
							else
								if (ev_source == parent.getAdminObject())
								{
									command = "KYR_CBOXADMIN";
									parent.setMode("-admin");
								}
								else
									if (ev_source == parent.getSilentObject())
									{
										command = "KYR_SILENT";
										parent.setState("-silent");
									}
									else
										if (ev_source == parent.getNoSilentObject())
										{
											command = "KYR_NOSILENT";
											parent.setState("-nosilent");
										}
			
		}
		catch(Exception e)
		{
			// The report joins a fixed code, the localized command name and the exception message
			// with '%' separators.
			String matchedCommand = KYR_Resource.getString(command,default_Language);
			centralControlFrame.putText("KYRGC001%"+matchedCommand+"%"+e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
	}

	//  ---- Garbage Collection methods ---------------------------------------
	public void nullifyObjects()
	{
		default_Language = null;
		parent = null;
		centralControlFrame = null;
		controlPanel = null;
	}
	
	//  ---- Private Methods    ------------------------------------------------
	private void processCancel()
	{
		// setCancel empties the list before dispose ends the modal dialog.
		parent.setCancel();
		parent.dispose();
	}
	
	private void processOk()
	{
		boolean allow_close = false;
		// An empty array means nothing is selected.
		Object[] groupName = parent.getGroupList().getSelectedValues();
		
		if (groupName.length > 0)
		{
			// Stored even when the checks below keep the dialog open; a later OK overwrites it.
			parent.setGroupName(groupName);
			// Example: with two groups selected and no mode clicked, type 32 shows the no-mode
			// error and stays open. Any other type closes if a silent or no-silent button was
			// clicked, and otherwise shows the mode/state error.
			if (!parent.getMode().equals("#NULL#"))
				allow_close = true;
			else
			{
				if (entryType == 32)
				{
					String title = KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
					String warning_msg = KYR_Resource.getString("KYRGC_NOMODESELECTED",default_Language);
					JOptionPane.showMessageDialog(parent.getContentPane(),warning_msg,title,JOptionPane.ERROR_MESSAGE);
				}
				else
					if (parent.getState().equals("#NULL#"))
					{
						String title = KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
						String warning_msg = KYR_Resource.getString("KYRGC_NOMODESTATESELECTED",default_Language);
						JOptionPane.showMessageDialog(parent.getContentPane(),warning_msg,title,JOptionPane.ERROR_MESSAGE);
					}
					else
						allow_close = true;
			}
		}
		else
		{
			String warning_msg = KYR_Resource.getString("KYR_NOGROUPSELECTED",default_Language);
			String title = KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
			JOptionPane.showMessageDialog(parent.getContentPane(),warning_msg,title,JOptionPane.ERROR_MESSAGE);
		}
		
		// Every error branch leaves allow_close false, so the dialog stays open for another try.
		if(allow_close)
			parent.dispose();
	}
	
}
