/*
 * Receives clicks from the server dialog's Start and Cancel buttons, tells them apart by comparing
 * the event source with the dialog's own button objects, and forwards each to processStart or
 * setCancel. Any exception is caught here, logged with the button's name, and the frame's
 * view-server state is cleared.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KYR_ServerDialogActionHandler implements ActionListener
{
     public static String ID =
        "@(#) $Header: /aimcvs/root/kyr/KYR_ServerDialogActionHandler.java,v 1.3 2004/12/18 02:30:04 jdoe Exp $";

     public static String MAINT =
        "@(#) DCR909,132399";

     private String default_Language;

     private KYR_ServerDialog parent;

     private KYR_RemoteControl_Frame centralControlFrame;

     public KYR_ServerDialogActionHandler(KYR_ServerDialog frameObj)
     {
          parent = frameObj;
          centralControlFrame = parent.getFrameObj();
          // The language is read once here, so the dialog's frame must already be set when this
          // handler is built.
          default_Language = centralControlFrame.getDefaultLanguage();
     }

     public void actionPerformed(ActionEvent evt)
     {
          String info;
          // Stays the KYR_NULL resource key if the exception comes before a button is matched;
          // otherwise it names the button in the KYRSL002 log entry.
          String buttonLabel = "KYR_NULL";

          try
          {
               Object obj = evt.getSource();

               if (obj == parent.getStartObj())
               {
                    buttonLabel = "KYR_START";
                    parent.processStart();
               }
               else
                if (obj == parent.getCancelObj())
                {
                     buttonLabel = "KYR_CANCEL";
                     parent.setCancel();
                }
          }
          catch (Exception exc)
          {
               centralControlFrame.setViewServer(false);

               info = KYR_Resource.getString(buttonLabel, default_Language);
               centralControlFrame.putText("KYRSL002%" + info + "%" + exc.getMessage());
               centralControlFrame.putTrackTrace(exc);
          }
     }

     public void nullifyObjects()
     {
          default_Language = null;

          parent = null;
          centralControlFrame = null;
     }
}
