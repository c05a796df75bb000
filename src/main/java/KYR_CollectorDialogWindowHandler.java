/*
 * Turns the close box of the collector dialog into a Cancel by calling the dialog's doCancel, the
 * same method its Cancel button reaches.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_CollectorDialogWindowHandler extends WindowAdapter
{
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorDialogWindowHandler.java,v 1.3 2004/12/18 02:30:08 cvsuser Exp $";
   public static String MAINT = "@(#) 132399";

   private KYR_CollectorDialog parent = null;
   private KYR_RemoteControl_Frame centralControlFrame = null;

  public KYR_CollectorDialogWindowHandler(KYR_CollectorDialog parent, KYR_RemoteControl_Frame centralControlFrame)
  {
    this.parent = parent;
    this.centralControlFrame = centralControlFrame;
  }

    public void nullifyObjects()
    {
      parent = null;
      centralControlFrame = null;
    }

  public void windowClosing(WindowEvent e)
  {
    // The ID check passes for the closing event this method is called for.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) parent.doCancel();
  }
}
