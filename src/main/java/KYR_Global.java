/**
 * Global interface defining the standard connectivity methods.
 */
public interface KYR_Global {
    public final static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Global.java,v 1.2 2004/12/18 01:58:31 devuser Exp $";
    public final static String MAINT = "@(#) 132399";
 
    //
    // Define all the standard global connectivity methods to
    // be implemented by all the derived classes.
    //
    public abstract void startup(KYR_Parameters pack)
        throws KYR_ConnectionPackException, KYR_ConnectionPackAbortException;
    public abstract void teardown() 
        throws KYR_ConnectionPackException, KYR_ConnectionPackAbortException;
    public abstract void restart(KYR_Parameters pack) 
        throws KYR_ConnectionPackException, KYR_ConnectionPackAbortException;
}
