/*
 * Disposes its message log dialog when the user closes the window, by passing the closing event on
 * to the dialog's terminate method.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_MessageLogDialogWindowHandler extends WindowAdapter
{
  public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_MessageLogDialogWindowHandler.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
  public static final String MAINT = "@(#) 132399";

  private KYR_MessageLogDialog parent;

  public KYR_MessageLogDialogWindowHandler(KYR_MessageLogDialog aParent)
  {
    parent = aParent;
  }

  public void nullifyObjects()
  {
    parent = null;
  }

  /**
   * windowClosing
   *
   * This method will call for the removal of this dialog.
   *
   */
  public void windowClosing(WindowEvent windowEvent)
  {
    // Only a window-closing event leads to terminate; any other ID returns without action.
    if (windowEvent.getID() != WindowEvent.WINDOW_CLOSING)
       return;
    parent.terminate();
  }
}
