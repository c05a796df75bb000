/*
 * Closes the collector add dialog from its window close box the same way the Cancel button does,
 * by marking it cancelled and then terminating it.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_CollectorAddDialogWindowHandler extends WindowAdapter
{
   public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorAddDialogWindowHandler.java,v 1.3 2004/12/18 02:30:00 cvsuser Exp $";
   public static final String MAINT = "@(#) 132399";

   private KYR_CollectorAddDialog parent = null;

  public KYR_CollectorAddDialogWindowHandler(KYR_CollectorAddDialog parent)
  {
    this.parent = parent;
  }

  public void nullifyObjects()
  {
    parent = null;
  }

  public void windowClosing(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
       // Cancel is recorded before terminate so the dialog already reads as cancelled when it
       // ends.
       parent.setCancel();
       parent.terminate();
    }
  }

}
