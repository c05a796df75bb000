class KYR_WaitNotify
{
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_WaitNotify.java,v 1.3 2004/12/18 01:58:28 devuser Exp $";

    public static String MAINT = "@(#) 132395,132399";

    private final String WAITMSG1 = "Error: ";

    public KYR_WaitNotify()
    {
    }

    /**
     * Records a Notify that arrives before anyone waits, so the next GoToSleep returns at once and
     * clears it instead of losing that wakeup.
     */
    private boolean Notified = false;

    /**
     * Waits until notified or until the given time in milliseconds
     * has passed; 0 waits without limit. Returns at once if a
     * notification came in before.
     */
    public synchronized void GoToSleep(long loWaitMSec)
    {
        if (!Notified) {
            try {
                if (loWaitMSec == 0) {
                    wait();
                }
                else {
                    wait(loWaitMSec);
                }
            }
            catch (Exception e) {
            }
            Notified = false;
        }
        else {
            Notified = false;
        }
    }

    public synchronized void Notify()
    {
        Notified = true;
        notify();
    }
}
