/*
 * Handles clicks on the settings dialog's OK and Cancel buttons by comparing the event source by
 * identity with the dialog's button getters. OK saves the settings and then disposes the dialog;
 * Cancel disposes it without saving. Failures are logged through the frame.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KYR_SettingsDialogActionHandler implements ActionListener {

  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_SettingsDialogActionHandler.java,v 1.3 2004/12/18 02:30:03 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  private String default_Language;

  private KYR_SettingsDialog parent;
  private KYR_RemoteControl_Frame centralControlFrame;


  public KYR_SettingsDialogActionHandler(KYR_SettingsDialog parent,
    KYR_RemoteControl_Frame centralControlFrame) {

    this.parent = parent;
    this.centralControlFrame = centralControlFrame;

    default_Language = this.centralControlFrame.getDefaultLanguage();
  } // end of KYR_SettingsDialogActionHandler



  public void actionPerformed(ActionEvent e) {

    // Resource key naming the button being handled, so the error message can name it; stays
    // KYR_NULL if the source matches neither button.
    String str = "KYR_NULL";

    try {
      Object o = e.getSource();
      
      if (o == parent.getOkObj()) {       
        str = "KYR_OK";
        processOk();
      }      
      else if (o == parent.getCancelObj()) {      
        str = "KYR_CANCEL";
        processCancel();
      }      
      
    }
    catch (Exception ex) {
      str = KYR_Resource.getString(str, default_Language);
      // Reports the localized button name and the exception text as a KYRSV001 message, plus the
      // stack trace.
      centralControlFrame.putText("KYRSV001%"+str+"%"+ex.getMessage());
      centralControlFrame.putTrackTrace(ex);

    }
   
  } // end of actionPerformed

  public void nullifyObjects() {
    default_Language = null;

    parent = null;
    centralControlFrame = null;
  } // end of nullifyObjects


  private void processCancel() {

    parent.dispose();

  } // end of processCancel


  /**
   * saveSettings catches its own exceptions, so dispose still runs when saving fails.
   */
  private void processOk() {

    parent.saveSettings();

    parent.dispose();

  } // end of processOk

} // end of KYR_SettingsDialogActionHandler

// end of KYR_SettingsDialogActionHandler.java
