import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KYR_FindDialogActionHandler implements ActionListener {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_FindDialogActionHandler.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";
    public static String MAINT = "@(#) 132399";

    //
    // Declare instance variables for client (parent) and
    // central controller applet references, and default
    // language for messages.
    //
    private String default_Language;
    private KYR_RemoteControl_Frame centralControlFrame; // Central Controller applet
    private KYR_ControlPanel controlPanel;              // Client parent
    private KYR_FindDialog parent;                    // Dialog parent
    
    /**
     * Class constructor to take the parent whose action handling
     * this action handler is being used, and reference to central
     * controller applet.
     *
     * @param parent FindDialog which created this action handler.
     * @param controlPanel frame which owns this dialog.
     */
    public KYR_FindDialogActionHandler(KYR_FindDialog parent,
                                       KYR_ControlPanel controlPanel) {
        //
        // Save references to the find dialog and the control panel
        // in the instance variables.
        //
        this.parent = parent;
        this.controlPanel = controlPanel;

        //
        // Extract and save central controller applet reference.
        //
        this.centralControlFrame = this.controlPanel.getRemoteControlFrameObj();

        //
        // Obtain the default language setting for messages.
        //
        this.default_Language = this.centralControlFrame.getDefaultLanguage();
    }

    
    /**
     * Method to be invoked when the action events occur.
     *
     * @param e action event.
     */
    public void actionPerformed(ActionEvent e) {
        // Stays "NULL" when the failure happens before the source is matched, and is then used as
        // the resource key for the event name.
        String eventStr = "NULL";
        
        // Every exception from either button, including key-parsing failures in the search, is
        // logged here. None of them reaches the event thread.
        try {
            //
            // Obtain the source and respond to the action event.
            //
            Object src = e.getSource();

            //
            // Check for Find Next.
            //
            if (src == this.parent.getFindNextObject()) {
                eventStr = "KYR_FINDNEXT";
                processFindNext();
            }
                
            //
            // Check for Cancel.
            //
            else if (src == this.parent.getCancelObject()) {
                eventStr = "KYR_CANCEL";
                processCancel();
            }
        } catch(Exception exc) {
            //
            // Display an exception.
            //
            String eventType = KYR_Resource.getString(eventStr,
                                                      this.default_Language);
            // Logged as "KYRFD001%<event name>%<exception message>", with the event name looked up
            // in the default language.
            this.centralControlFrame.putText(new StringBuffer("KYRFD001").append("%").
                                          append(eventType).append("%").append(exc.getMessage()).toString());
            centralControlFrame.putTrackTrace(exc);
        }
    }

    
    /**
     * Null objects method to set the instance variables to null, thus
     * allowing for garbage collection of those objects that are safe
     * to do so.
     */
    public void nullifyObjects() {
        // Call only after the dialog is finished, because actionPerformed dereferences these
        // fields.
        this.default_Language = null;
        this.centralControlFrame = null;
        this.controlPanel = null;
        this.parent = null;
    }

    
    /**
     * Method to be invoked when the Cancel/Destroy button is pressed.
     */
    private void processCancel() {
        this.parent.stopFindDialog();
    }
    

    /**
     * Method to be invoked when the Find Next button is pressed.
     */
    private void processFindNext() {
        this.parent.processFindNext();
    }
}
