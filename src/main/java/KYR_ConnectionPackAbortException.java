/**
<tt>KYR_ConnectionPackAbortException</tt> is a class which defines an
exception that causes a connection pack to be removed from the set of
loaded connection packs when its startup fails.
*/

public class KYR_ConnectionPackAbortException extends Exception
{
    public static String ID =
        "@(#)$Header: /aimcvs/root/kyr/KYR_ConnectionPackAbortException.java,v 1.2 2004/12/18 01:58:34 builder Exp $";
    public static String MAINT = "@(#) 132399";

    /**
    Constructs an <tt>KYR_ConnectionPackAbortException</tt> with no
    detail message.
    */

    public KYR_ConnectionPackAbortException()
    {
       // When thrown from a global's startup, KYR_ConnPack logs it and removes the pack from the
       // loaded set, so it is never torn down.
       super();
    }

    /**
    Constructs an <tt>KYR_ConnectionPackAbortException</tt> with the
    specified detail message.  A detail message is a String that
    describes this particular exception.

    @param s The detailed message.
    */

    public KYR_ConnectionPackAbortException(String s)
    {
       super(s);
    }
}
