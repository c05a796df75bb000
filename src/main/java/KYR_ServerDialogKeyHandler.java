/*
 * Treats releasing Enter in the dialog's host or port field as pressing Start by calling
 * processStart directly; key presses and typed characters are ignored.
 */
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KYR_ServerDialogKeyHandler implements KeyListener
{
     public static String ID =
        "@(#) $Header: /aimcvs/root/kyr/KYR_ServerDialogKeyHandler.java,v 1.3 2004/12/18 02:30:05 jdoe Exp $";

     public static String MAINT =
        "@(#) 132399";

     private KYR_ServerDialog parent;

     public KYR_ServerDialogKeyHandler(KYR_ServerDialog frameObj)
     {
          parent = frameObj;
     }

     public void keyPressed(KeyEvent evt)
     {
     }

     public void keyReleased(KeyEvent evt)
     {
          int keyCode = evt.getKeyCode();

          if (keyCode == KeyEvent.VK_ENTER)
               parent.processStart();
     }

     public void keyTyped(KeyEvent evt)
     {
     }

     public void nullifyObjects()
     {
          // Called from the dialog's nullifyObjects; a key release after this has no dialog to
          // call.
          parent = null;
     }
}
