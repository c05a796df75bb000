/*
 * Each click is matched by identity against the dialog's buttons. Radio clicks record a mode or
 * state string in the dialog, and Cancel goes to stopChangeMode. OK goes to processOk, which
 * either releases the waiting thread through terminate or shows an error box. Exceptions are
 * logged with the resource text of the button pressed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Turns the change mode dialog's clicks into mode and state strings and checks the OK press.
 */
class KYR_ChangeModeDialogActionHandler implements ActionListener
{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ChangeModeDialogActionHandler.java,v 1.1 jdoe Exp $";
	public static String MAINT = "@(#) 1-64MD4,132399";

	//  ---- Data Members  -----------------------------------------------------
	private int                     entryType = 0;
	private String                  default_Language = null;
	private KYR_ChangeModeDialog    parent = null;
	private KYR_RemoteControl_Frame centralControlFrame = null;

	//  ---- Constructor   -----------------------------------------------------
	public KYR_ChangeModeDialogActionHandler(KYR_ChangeModeDialog parent, int entryType)
	{
		this.entryType = entryType;
		this.parent = parent;
		this.centralControlFrame = this.parent.getFrameReference();
		this.default_Language = centralControlFrame.getDefaultLanguage();
	}

	//  ---- ActionPerformed ---------------------------------------------------
	public void actionPerformed(ActionEvent event)
	{
		// Stays "KYR_NULL" for radio clicks, so their errors are logged with that key's text.
		String command = "KYR_NULL";
		try
		{
			Object ev_source = event.getSource();

			if (ev_source == parent.getOkObject())
			{
				command = "KYR_OK";
				processOk();
			}
			else if (ev_source == parent.getCancelObject())
			{
				command = "KYR_CANCEL";
				parent.stopChangeMode();
			}
			else if (ev_source == parent.getDebugObject())
				parent.setMode("-debug");
			else if (ev_source == parent.getNormalObject())
				parent.setMode("-normal");
			else if (ev_source == parent.getHiddenObject())
				parent.setMode("-hidden");
			else if (ev_source == parent.getAdminObject())
				parent.setMode("-admin");
			else if (ev_source == parent.getSilentObject())
				parent.setState("-silent");
			else if (ev_source == parent.getNoSilentObject())
				parent.setState("-nosilent");
		}
		catch (Exception e)
		{
			String matchedCommand = KYR_Resource.getString(command, default_Language);
			centralControlFrame.putText("KYRGC001%" + matchedCommand + "%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
		}
	}

	//  ---- Garbage Collection methods ---------------------------------------
	public void nullifyObjects()
	{
		default_Language = null;
		parent = null;
		centralControlFrame = null;
	}

	//  ---- Private Methods    ------------------------------------------------
	/**
	 * A client needs a chosen mode, a collector a chosen mode or state; otherwise an error box is
	 * shown and the dialog stays open.
	 */
	private void processOk()
	{
		String warning_key = null;
		// Only a click sets the mode or state, so a preselected button alone counts as not chosen.
		// Example: for type 33 with only the silent button clicked, the mode is "#NULL#" and the
		// state "-silent". No warning key is set, so terminate runs and both values are sent. For
		// type 32 a missing mode always warns, whatever the state.
		if (parent.getMode().equals("#NULL#"))
		{
			if (entryType == 32)
				warning_key = "KYRGC_NOMODESELECTED";
			else if (parent.getState().equals("#NULL#"))
				warning_key = "KYRGC_NOMODESTATESELECTED";
		}

		if (warning_key == null)
			parent.terminate();
		else
		{
			String title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
			String warning_msg = KYR_Resource.getString(warning_key, default_Language);
			JOptionPane.showMessageDialog(parent.getContentPane(), warning_msg, title, JOptionPane.ERROR_MESSAGE);
		}
	}
}
