import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * KYR_AboutMaintWindowHandler
 * 
 * <p>KYR_AboutMaintWindowHandler class</p>
 *
 * @version 132399 $Revision: 1.3 $
 */
class KYR_AboutMaintWindowHandler extends WindowAdapter {
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_AboutMaintWindowHandler.java,v 1.3 2004/12/18 02:29:59 builder Exp $";
  public static String MAINT="@(#) 132399";

  private KYR_AboutMaint parent;

  /***********************************************************************
    * Window handler construction
    *
    ***********************************************************************/
        /**********************************************************
          * Purpose: keeps the dialog to be closed
          * IN:       parent
          *
          *
          **********************************************************/
  public KYR_AboutMaintWindowHandler(KYR_AboutMaint parent) {
    // The dialog that is disposed when its window closes.
    this.parent = parent;
  }
         /**********************************************************
         * Purpose: Nullifies objects
         **********************************************************/
         public void nullifyObjects() {
            // Called from KYR_AboutMaint.nullifyObjects. After this, the handler must not receive
            // closing events.
            parent = null;
         }

  /**********************************************************
  * Purpose: Disposes the dialog when it is closing
  * IN:         window event
  *
  **********************************************************/
  public void windowClosing(WindowEvent e) {
    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        // Disposing releases the dialog's window resources; the JDialog default would only hide
        // it.
        parent.dispose();
      }
  }
}
