/*
 * Cancels and closes a group-send dialog when its window is closed. It marks the dialog cancelled,
 * adds progress entry "KYRGD002" to the control panel, then disposes the dialog. The control panel
 * is looked up from the frame once, at construction, and nullifyObjects drops all three
 * references.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

    class KYR_GroupSendDialogWindowHandler extends WindowAdapter
      {
       //********************************************************************
       // data
       //********************************************************************
       private KYR_GroupSendDialog parent;
       private KYR_ControlPanel controlPanel;
       private KYR_RemoteControl_Frame centralControlFrame;

       public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupSendDialogWindowHandler.java,v 1.3 2004/12/18 02:30:02 devuser Exp $";
       public static String MAINT = "@(#) 132399";

       //********************************************************************
       // method : public KYR_GroupSendDialogWindowHandler(KYR_GroupSendDialog parent,
       //                                                  KYR_RemoteControl_Frame centralControlFrame)
       //********************************************************************
       public KYR_GroupSendDialogWindowHandler(KYR_GroupSendDialog parent, KYR_RemoteControl_Frame centralControlFrame)
       {
        this.parent = parent;
        this.centralControlFrame = centralControlFrame;
        // Fetched once here, so centralControlFrame must be non-null and already hold its control
        // panel when the handler is built.
        controlPanel = this.centralControlFrame.getControlPanelObj();
       }

       //********************************************************************
       // method : public void nullifyObjects()
       //********************************************************************
       public void nullifyObjects()
       {
        // Call only once the dialog can no longer deliver window events, because windowClosing
        // dereferences these fields.
        parent = null;
        centralControlFrame = null;
        controlPanel = null;
       }

       //********************************************************************
       // method : public void windowClosing(WindowEvent event)
       //********************************************************************
       public void windowClosing(WindowEvent event)
       {
        if (event.getID() == WindowEvent.WINDOW_CLOSING)
          {
           // The cancel flag is set before dispose, so it is already true once the dialog is gone.
           parent.setCancel(true);
           controlPanel.addToProgressList("KYRGD002");
           parent.dispose();
          }
       }
      }
