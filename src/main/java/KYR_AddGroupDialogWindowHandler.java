/*
 * Closing the add group window from the title bar counts as Cancel. The handler sets the cancel
 * flag and disposes the dialog, so a modal setVisible returns to the caller.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_AddGroupDialogWindowHandler extends WindowAdapter
{
   public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_AddGroupDialogWindowHandler.java,v 1.1 cvsuser Exp $";
   public static final String MAINT = "@(#) 132399";

   private KYR_AddGroupDialog parent = null;

  public KYR_AddGroupDialogWindowHandler(KYR_AddGroupDialog parent)
  {
    this.parent = parent;
  }

  public void nullifyObjects()
  {
    parent = null;
  }

  /** Closing the window counts as Cancel. */
  public void windowClosing(WindowEvent e)
  {
    parent.setCancel();
    parent.dispose();
  }
}
