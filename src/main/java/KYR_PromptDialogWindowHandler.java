/*
 * Treats closing the dialog window as a cancel by calling stopCreateDialog, the same path the
 * Cancel button takes.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class KYR_PromptDialogWindowHandler extends WindowAdapter
{
    private KYR_PromptDialog parent;
    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_PromptDialogWindowHandler.java,v 1.3 2004/12/18 02:30:05 devuser Exp $";
    public static String MAINT = "@(#) 132399";

    // Constructor
    public KYR_PromptDialogWindowHandler(KYR_PromptDialog parent)
    {
        this.parent = parent;
    }

    // To nullify objects created
    public void nullifyObjects()
    {
        parent = null;
    }

    // On close of the Window
    public void windowClosing(WindowEvent e)
    {
        // Only WINDOW_CLOSING events pass this check.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            parent.stopCreateDialog();
    }
}
