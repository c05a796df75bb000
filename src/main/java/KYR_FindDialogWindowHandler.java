import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_FindDialogWindowHandler extends WindowAdapter {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_FindDialogWindowHandler.java,v 1.3 2004/12/18 02:30:00 devuser Exp $";
    public static String MAINT = "@(#) 132399";

    //
    // Declare instance variables for client (parent) reference.
    //
    private KYR_FindDialog parent; // Client parent
    
    /**
     * Class constructor to take the parent whose window event
     * handling this window handler is being used for.
     *
     * @param parent KYR_FindDialog which created this handler.
     */
    public KYR_FindDialogWindowHandler(KYR_FindDialog parent) {
        //
        // Save reference to the find dialog object.
        //
        this.parent = parent;
    }
    
    /**
     * Null objects method to set the instance variables to null, thus
     * allowing for garbage collection of those objects that are safe
     * to do so.
     */
    public void nullifyObjects() {
        // After this, a windowClosing event would throw NullPointerException, so call it only once
        // the dialog is disposed.
        this.parent = null;
    }


    /**
     * Method to be invoked when the dialog window is closing.
     *
     * @param we window event.
     */
    public void windowClosing(WindowEvent we) {
        //
        // Check for window closing status, and close the find dialog.
        //
        int winID = we.getID();
        if (winID == WindowEvent.WINDOW_CLOSING) {
            //
            // Close the find dialog.
            //
            this.parent.terminate();
        }
    }
}
