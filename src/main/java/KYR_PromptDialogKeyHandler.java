import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class KYR_PromptDialogKeyHandler implements KeyListener
{
    private KYR_PromptDialog parent;

    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_PromptDialogKeyHandler.java,v 1.3 2004/12/18 02:30:01 devuser Exp $";
    public static String MAINT = "@(#) 132399";

    // Constructor
    public KYR_PromptDialogKeyHandler(KYR_PromptDialog parent)
    {
        this.parent = parent;
    }

    // Processing KeyPressed operation
    public void keyPressed(KeyEvent e) { }

    // Processing KeyReleased operation, if event occurs is "Enter Key"
    public void keyReleased(KeyEvent e)
    {
        // 10 equals KeyEvent.VK_ENTER. A blank name shows the error again each time Enter is
        // released.
        if (e. getKeyCode() == 10)            // "Enter Key"
           parent.processOk();
    }
    // Processing Key Type operation
    public void keyTyped(KeyEvent e)
    {
    }

    // To nullify objects created
    public void nullifyObjects()
    {
        parent = null;
    }
}
