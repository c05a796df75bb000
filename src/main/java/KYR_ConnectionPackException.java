/**
<tt>KYR_ConnectionPackException</tt> is a class which defines an
exception in which a connection pack is marked as failing its
initialization.
*/

public class KYR_ConnectionPackException extends Exception
{
    public static String ID =
        "@(#) $Header: /aimcvs/root/kyr/KYR_ConnectionPackException.java,v 1.2 2004/12/18 01:58:38 builder Exp $";
    public static String MAINT = "@(#) 132399";

    /**
    Constructs an <tt>KYR_ConnectionPackException</tt> with no
    detail message.
    */

    public KYR_ConnectionPackException()
    {
       // When thrown from a global's startup, KYR_ConnPack logs it and keeps the pack marked
       // init-fail, so its global is still torn down.
       super();
    }

    /**
    Constructs an <tt>KYR_ConnectionPackException</tt> with the
    specified detail message.  A detail message is a String that
    describes this particular exception.

    @param s The detailed message.
    */

    public KYR_ConnectionPackException(String s)
    {
       super(s);
    }
}
