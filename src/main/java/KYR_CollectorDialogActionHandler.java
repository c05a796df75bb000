/*
 * Routes the collector dialog's OK and Cancel button presses to the dialog's doOk and doCancel,
 * ignoring other sources. If either call throws, it sends the central control frame a text line
 * and the stack trace instead of letting the exception escape.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KYR_CollectorDialogActionHandler implements ActionListener
{
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorDialogActionHandler.java,v 1.3 2004/12/18 02:30:04 cvsuser Exp $";
   public static String MAINT = "@(#) 132399";

   private KYR_CollectorDialog parent;
   private KYR_RemoteControl_Frame centralControlFrame = null;

   private String default_Language = null;

  public KYR_CollectorDialogActionHandler(KYR_CollectorDialog parent, KYR_RemoteControl_Frame centralControlFrame)
  {
     this.parent = parent;
     this.centralControlFrame = centralControlFrame;

     default_Language = centralControlFrame.getDefaultLanguage();
  }

  /**
   * actionPerformed()
   *
   * action handler
   * calls the correct handler based buttons pressed
   *
   */
  public void actionPerformed(ActionEvent event)
  {
    String whatToDo = "NULL";
    Object actionObj = null;

    try
    {
       actionObj = event.getSource();

       // is is pressed the ok button
       if (actionObj == parent.getOkObj())
       {
          // The localized button name is stored before the call so the error text can name the
          // button that failed; if the lookup itself throws, the text carries "NULL".
          whatToDo = KYR_Resource.getString("KYR_OK", default_Language);
          parent.doOk();
       }

       // is it pressed the cancel button
       else  if (actionObj == parent.getCancelObj())
       {
          whatToDo = KYR_Resource.getString("KYR_CANCEL", default_Language);
          parent.doCancel();
       }

    }
    catch (Exception e)
    {
       // The text is the code, the button name and the exception message joined by percent signs,
       // in the form code%button%message.
       centralControlFrame.putText("KYRCA001%" +  // common msg
                                   whatToDo +
                                   "%" +
                                   e.getMessage());
       centralControlFrame.putTrackTrace(e);
    }
  }

  /**
   * nullifyObjects()
   *
   * null all obj in the object
   *
   */
  public void nullifyObjects()
  {
     default_Language = null;
     parent = null;
     centralControlFrame = null;
  }

}
