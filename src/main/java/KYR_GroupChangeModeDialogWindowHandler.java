/*
 * Treats closing the dialog from its window frame as a cancel: it marks the dialog cancelled,
 * which empties its list, and then disposes it.
 */
import java.awt.Event;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_GroupChangeModeDialogWindowHandler extends WindowAdapter
{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupChangeModeDialogWindowHandler.java,v 1.3 2004/12/18 02:30:01 jdoe Exp $";
	public static String MAINT = "@(#) 132399";
	
	private KYR_GroupChangeModeDialog parent = null; 
	
	//  ---- Constructor  ------------------------------------------------------
	public KYR_GroupChangeModeDialogWindowHandler(KYR_GroupChangeModeDialog parent)
	{
		this.parent = parent;
	}
		
	//  ---- Garbage collection methods ----------------------------------------
	public void nullifyObjects()
	{
		parent = null;
	}
	
	//  ----  Interface Methods  -----------------------------------------------
	public void windowClosing(WindowEvent event)
	{
		// Event.WINDOW_DESTROY has the same value as WindowEvent.WINDOW_CLOSING, so this test
		// passes for the closing events this method receives.
		if (event.getID() == Event.WINDOW_DESTROY)
		{
			parent.setCancel();
			parent.dispose();
		}
	}
}
