/*
 * When the window is closed from its title bar, stopChangeMode is called. It logs the
 * cancellation, unless OK was already accepted, and ends the thread the caller is waiting on.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Makes closing the change mode window from the title bar act like Cancel.
 */
class KYR_ChangeModeDialogWindowHandler extends WindowAdapter
{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ChangeModeDialogWindowHandler.java,v 1.1 jdoe Exp $";
	public static String MAINT = "@(#) 132399";

	private KYR_ChangeModeDialog parent = null;

	public KYR_ChangeModeDialogWindowHandler(KYR_ChangeModeDialog parent)
	{
		this.parent = parent;
	}

	public void nullifyObjects()
	{
		parent = null;
	}

	public void windowClosing(WindowEvent event)
	{
		if (event.getID() == WindowEvent.WINDOW_CLOSING)
			parent.stopChangeMode();
	}
}
