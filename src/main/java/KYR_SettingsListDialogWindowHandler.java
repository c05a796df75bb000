import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Window handler for the overview dialog.
 *
 *
 *
 */
class KYR_SettingsListDialogWindowHandler extends WindowAdapter {

/****** IDENTIFICATION ******/

 public static String ID =
     "@(#) $Header: /aimcvs/root/kyr/KYR_SettingsListDialogWindowHandler.java,v 1.3 2004/12/18 02:30:09 devuser Exp $";

/****** MAINTENANCE ******/

 public static String MAINT =
     "@(#) 132399";

 /**
  * Field parent.
  */
 private KYR_SettingsListDialog parent;

 /**
  * Constructor for KYR_SettingsListDialogWindowHandler.
  * @param parentIn KYR_SettingsListDialog
  */
 public KYR_SettingsListDialogWindowHandler(KYR_SettingsListDialog parentIn) {
   parent = parentIn;
 }

 /**
  * Method nullifyObjects.
  */
 public void nullifyObjects() {
   parent = null;
 }

 /**
  * Method windowClosing.
  * @param e WindowEvent
  */
 public void windowClosing(WindowEvent e) {
   if (e.getID() == WindowEvent.WINDOW_CLOSING) {
     // Closing the window skips stopSettingsListDialog(). isItCancelled() and sendGroupSettings()
     // therefore stay false, but waitForThread() is still released.
     parent.terminate();
   }
 }
}
