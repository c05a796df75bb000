import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Closing the window from its frame disposes the dialog without saving, the same as Cancel.
 */
class KYR_SettingsDialogWindowHandler extends WindowAdapter {

  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_SettingsDialogWindowHandler.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  private KYR_SettingsDialog parent;


  public KYR_SettingsDialogWindowHandler(KYR_SettingsDialog parent) {
    this.parent = parent;
  } // end of KYR_SettingsDialogWindowHandler


  public void nullifyObjects() {
    parent = null;
  } // end of nullifyObjects


  public void windowClosing(WindowEvent e) {
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
      parent.dispose();
  } // end of windowClosing


} // end of KYR_SettingsDialogWindowHandler


// end of KYR_SettingsDialogWindowHandler.java
