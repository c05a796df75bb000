/*
 * Closes the group list dialog through its stop method when the user closes the window.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_GroupListDialogWindowHandler extends WindowAdapter {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupListDialogWindowHandler.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
    public static String MAINT = "@#) 132399";
    
    private KYR_GroupListDialog parent;
    
    public KYR_GroupListDialogWindowHandler(KYR_GroupListDialog parent) {        
        this.parent = parent;
    }
    
    public void nullifyObjects() {        
        parent = null;
    }
    
    public void windowClosing(WindowEvent evt) {
        // Only a genuine closing event stops the dialog.
        if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
            parent.stopGroupListDialog();
        }
    }
}
