/**
 * A thread that posts the same message to the frame's progress list every SLEEP_MILLI_SECOND until
 * terminate() is called.
 */
class KYR_IntervalMessage  extends Thread
{
    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_IntervalMessage.java,v 1.4 2004/12/18 02:29:59 devuser Exp $";
    public static String MAINT = "@(#) 132395,132399";

    /**
     * 10000 ms, so the message repeats every 10 seconds.
     */
    private static final long SLEEP_MILLI_SECOND = 10000;

    private boolean terminate;
    private String default_Language;
    private String message;
    private KYR_RemoteControl_Frame centralControlFrame;

    
    /**
    * constructor
    */
    public KYR_IntervalMessage(KYR_RemoteControl_Frame centralControlFrame,String message)
    {
        this.centralControlFrame = centralControlFrame;
        this.default_Language = this.centralControlFrame.getDefaultLanguage();
        this.message = message;
        this.terminate = false;
    } /* end of constructor() */


    /**
    * Puts the current thread to sleep for given milliseconds
    */
    private void goToSleep(long milliseconds)
    {
        try
        {
            Thread.sleep(milliseconds);
        }
        catch(Exception e)
        {
            // An interrupt or other failure during sleep is reported as "KYRIM001%" followed by
            // the exception message, and the loop keeps running. A null message appends the text
            // "null".
            centralControlFrame.addToProgressList(new StringBuffer("KYRIM001%").append(e.getMessage()).toString());
        }

    } /* end of goToSleep() */


    /**
     * null out all object references
     */
    public void nullifyObjects()
    {
        // Call this only once run() has left its loop, because the loop reads centralControlFrame
        // and message on every pass.
        this.default_Language = null;
        this.message = null;
        this.centralControlFrame = null;

    } /* end of nullifyObjects() */


    /**
    * Runnable thread run() method
    */
    public void run()
    {
        setPriority(Thread.MIN_PRIORITY);

        // The message is posted before the first sleep, so it appears at once. After terminate()
        // the loop ends only when the current sleep finishes, up to 10 seconds later.
        while(!terminate)
        {
            centralControlFrame.addToProgressList(message);
            
            goToSleep(SLEEP_MILLI_SECOND);
        }

    } // end of run()



    public void terminate()
    {
        this.terminate = true;
    } /* end of terminate() */


} /* end of KYR_IntervalMessage */
