/*
 * Treats closing the group-stop dialog's window exactly like its Cancel button. It marks the
 * dialog cancelled and then terminates it, which clears its list and disposes it. nullifyObjects
 * drops the dialog reference, so it must not be called while closing events can still arrive.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

    class KYR_GroupStopDialogWindowHandler extends WindowAdapter
      {
       //********************************************************************
       // data
       //********************************************************************
       private KYR_GroupStopDialog parent;

       public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupStopDialogWindowHandler.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";
       public static String MAINT = "@(#) 132399";

       //********************************************************************
       // method : public KYR_GroupStopDialogWindowHandler(KYR_GroupStopDialog parent) 
       //********************************************************************
       public KYR_GroupStopDialogWindowHandler(KYR_GroupStopDialog parent)
       {
        this.parent = parent;
       }

       //********************************************************************
       // method : public void nullifyObjects() 
       //********************************************************************
       public void nullifyObjects()
       {
        parent = null;
       }

       //********************************************************************
       // method : public void windowClosing(WindowEvent event) 
       //********************************************************************
       public void windowClosing(WindowEvent event)
       {
        // Only WINDOW_CLOSING events act; any other event ID is ignored.
        if (event.getID() == WindowEvent.WINDOW_CLOSING)
          {
           // The flag is set before terminate, so it is already true once the dialog is disposed.
           parent.setCancel();
           parent.terminate();
          }
       }
      }
