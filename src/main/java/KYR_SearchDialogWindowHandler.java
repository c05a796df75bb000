import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

//*************************************************************************************
//CLASS NAME: KYR_SearchDialogWindowHandler
//
//FUNCTION:  Handle window event
//
//*************************************************************************************
class KYR_SearchDialogWindowHandler extends WindowAdapter
{
    //member variables
    public static String ID =    "@(#) $Header: /aimcvs/root/kyr/KYR_SearchDialogWindowHandler.java,v 1.3 2004/12/18 02:30:07 jdoe Exp $";
    public static String MAINT = "@(#) 132399";
    private KYR_SearchDialog parent;

    //*********************************************************************************
    //CONSTRUCTOR  - Initialize the members
    //INPUT PARAMETER  - parent: KYR_SearchDialog instance
    //RETURN PARAMETER - none
    //*********************************************************************************
    public KYR_SearchDialogWindowHandler(KYR_SearchDialog parent)
    {
        // Holds the dialog that a close event disposes.
        this.parent = parent;
    }

    //*********************************************************************************
    //NULLIFYOBJECTS    - Garbage collection purposes. Nullifies all unused variables
    //INPUT PARAMETER   - none
    //RETURN PARAMETER  - none
    //*********************************************************************************
    public void  nullifyObjects()
    {
        // Call only once the dialog is gone; a later close event would dereference null.
        parent = null;
    }

    //*********************************************************************************
    //WINDOWCLOSING     - Handle the 'Close' event of the parent screen
    //INPUT PARAMETER   - e: WindowEvent instance
    //RETURN PARAMETER  - none
    //*********************************************************************************
    public void windowClosing(WindowEvent e)
    {

        // The dialog is disposed, releasing its window resources, instead of only being hidden.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
            parent.dispose();
    }
}
