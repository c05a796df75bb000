/*
 * Turns closing the server dialog from its title bar into a cancel, leaving the owning frame in
 * the same state as the Cancel button does.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_ServerDialogWindowHandler extends WindowAdapter
{
     public static String ID =
        "@(#) $Header: /aimcvs/root/kyr/KYR_ServerDialogWindowHandler.java,v 1.3 2004/12/18 02:29:58 jdoe Exp $";

     public static String MAINT =
        "@(#) 132399";

     private KYR_ServerDialog parent;

     public KYR_ServerDialogWindowHandler(KYR_ServerDialog frameObj)
     {
          super();

          parent = frameObj;
     }

     public void nullifyObjects()
     {
          parent = null;
     }

     public void windowClosing(WindowEvent evt)
     {
          // setCancel sets the flag, clears the frame's view-server state and disposes the dialog
          // before the dispose below runs.
          if (evt.getID() == WindowEvent.WINDOW_CLOSING)
          {
               parent.setCancel();
               parent.dispose();
          }
     }
}
