/*
 * Treats closing the collector list dialog from its window frame like pressing Cancel: the dialog
 * is flagged as cancelled, then terminated.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// *****************************************************************************

class KYR_CollectorListDialogWindowHandler extends WindowAdapter {

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorListDialogWindowHandler.java,v 1.3 2004/12/18 02:30:09 devuser Exp $";
	public static String MAINT = "@(#) 132399";

	private KYR_CollectorListDialog parent;

public KYR_CollectorListDialogWindowHandler(KYR_CollectorListDialog parent){
	this.parent = parent;
}

// *****************************************************************************

public void nullifyObjects(){
 parent = null;
}

// *****************************************************************************

public void windowClosing(WindowEvent evt){
	if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
  // Flags before terminating, in the same order as the Cancel button, so isItCancelled reports
  // true once the dialog is gone.
  parent.setCancel();
 	parent.terminate();
 }

}// windowClosing

}// KYR_CollectorListDialogWindowHandler class
