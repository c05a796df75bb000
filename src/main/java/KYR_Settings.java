import java.awt.Panel;

/**
 * Base for settings panels. The constructor keeps nothing from p, so subclasses must hold any
 * parameters that save() needs.
 */
public abstract class KYR_Settings extends Panel
{

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Settings.java,v 1.3 2004/12/18 02:29:59 devuser Exp $";

    public static String MAINT = "@(#) 132399";

    /**
     * Constructor for Settings
     */
    public KYR_Settings(KYR_Parameters p)
    {
    }

    /**
     * Settings objects must implement this method to save their values.
     */
    public abstract void save() throws KYR_ConnectionPackException,
            KYR_ConnectionPackAbortException;

}
