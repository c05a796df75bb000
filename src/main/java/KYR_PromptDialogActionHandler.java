/*
 * Routes clicks on the dialog's OK and Cancel buttons to processOk and stopCreateDialog. It
 * matches the event source against the button objects the dialog exposes. An exception thrown
 * during that work does not propagate: it is written to the control panel's progress list, and the
 * exception is handed to the main frame's putTrackTrace.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class KYR_PromptDialogActionHandler implements ActionListener
{
    private int                           entryType;
    private String                        default_Language;
    private KYR_PromptDialog              parent;
    private KYR_RemoteControl_Frame       centralControlFrame;
    private KYR_ControlPanel              controlPanel;


    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_PromptDialogActionHandler.java,v 1.4 2004/12/18 02:29:59 devuser Exp $";
    public static String MAINT = "@(#) 132395,132399";
    private final String  GROUP_DIRECTORY = "group";

    // Constructor
    public KYR_PromptDialogActionHandler(KYR_PromptDialog parent,
                                         KYR_RemoteControl_Frame centralControlFrame,
                                         int  entryType)
    {
        this.parent  = parent;
        this.centralControlFrame = centralControlFrame;
        this.entryType = entryType;
        controlPanel = this.centralControlFrame.getControlPanelObj();
        default_Language = this.centralControlFrame.getDefaultLanguage();
    }

    // To handle operation requested.
    public void actionPerformed(ActionEvent ae)
    {
        Object obj = null;
        // buf holds the resource key of the action under way. It stays "NULL" if the failure
        // happens before the source has been matched.
        String buf = "NULL";

        try
        {
            obj = ae.getSource();
            if (obj == parent.getCancelObject() )
            {
                buf = "KYR_CANCEL";
                processCancel();
            }
            else
            if (obj == parent.getOkObject() )
            {
                buf = "KYR_OK";
                processOK();
            }
        }
        catch (Exception e)
        {
            // The key is turned into localized text, and the progress entry has the form
            // KYRSA001%<action>%<exception message>.
            buf = KYR_Resource.getString(buf, default_Language);
            controlPanel.addToProgressList(
                                         "KYRSA001" +
                                         "%" +
                                         buf                                +
                                         "%"        +
                                         e.getMessage());

            centralControlFrame.putTrackTrace(e);
        }
    }
    // To nullify objects created
    public void nullifyObjects()
    {
        // Call this only once the buttons can no longer fire, since actionPerformed reads parent
        // and controlPanel.
        default_Language    = null;
        parent = null;
        centralControlFrame = null;
        controlPanel = null;

    }

    // Cancel the current operation
    private void processCancel()
    {
        parent.stopCreateDialog();
    }


    // Process OK
    public void processOK()
    {
        parent.processOk();
    }
}
