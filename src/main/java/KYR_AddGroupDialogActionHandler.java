/*
 * A single listener serves all four buttons and tells them apart by comparing the event source
 * with the dialog's button objects. Select all selects every index, Deselect all clears the
 * selection, Cancel marks the dialog cancelled and closes it, and OK hands the selection to
 * processOk. If any step throws, the exception is logged to the central frame and the dialog is
 * cancelled and closed.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JList;
import javax.swing.JOptionPane;

/**
 * Routes the add group dialog's buttons by comparing the event source with the dialog's buttons.
 */
class KYR_AddGroupDialogActionHandler implements ActionListener
{
   public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_AddGroupDialogActionHandler.java,v 1.1 cvsuser Exp $";
   public static final String MAINT = "@(#) 132399";

   private KYR_AddGroupDialog parent;
   private KYR_RemoteControl_Frame centralControlFrame = null;
   private String default_Language = null;

  public KYR_AddGroupDialogActionHandler(KYR_AddGroupDialog parent, KYR_RemoteControl_Frame centralControlFrame)
  {
     this.parent = parent;
     this.centralControlFrame = centralControlFrame;
     default_Language = centralControlFrame.getDefaultLanguage();
  }

  public void actionPerformed(ActionEvent event)
  {
    try
    {
       Object actionObj = event.getSource();
       JList list = parent.getList();

       if (actionObj == parent.getSelectAllObj())
          list.setSelectionInterval(0, list.getModel().getSize() - 1);
       else if (actionObj == parent.getDeSelectAllObj())
          list.clearSelection();
       else if (actionObj == parent.getCancelObj())
       {
          parent.setCancel();
          parent.dispose();
       }
       else if (actionObj == parent.getOkObj())
          processOk(list);
    }
    catch (Exception e)
    {
       // On failure the dialog reads as cancelled, even if addEntries had already put some entries
       // into the caller's table before the exception.
       centralControlFrame.putText("KYRGH001%" + e.getMessage());
       centralControlFrame.putTrackTrace(e);
       parent.setCancel();
       parent.dispose();
    }
  }

  public void nullifyObjects()
  {
     default_Language = null;
     parent = null;
     centralControlFrame = null;
  }

  /**
   * With nothing selected an error box is shown and the dialog stays open.
   */
  private void processOk(JList list)
  {
    // getSelectedIndices returns the selected rows in ascending order. These are indices into the
    // dialog's list model.
    int[] selected = list.getSelectedIndices();
    if (selected.length > 0)
    {
       // cancelFlag stays false on this path, so the caller sees the dialog as not cancelled, with
       // new entries added.
       parent.addEntries(selected);
       parent.dispose();
    }
    else
    {
       String noItemSelected = KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
       String diagHead       = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
       JOptionPane.showMessageDialog(parent.getContentPane(),noItemSelected,diagHead,JOptionPane.ERROR_MESSAGE);
    }
  }
}
