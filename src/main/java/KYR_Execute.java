/*
 * Dispatches one control-panel request, identified by a numeric request type, to the KYR_Process
 * handler the control panel returns for the control type. The request is first registered in the
 * panel's processing table. Requests that KYR_ThreadProcessingControl accepts run on worker
 * threads, and the rest run directly on the calling thread. Stop requests go through processStop,
 * which asks for confirmation once per arming by initialize; a refusal is recorded in a flag that
 * executionMustStop reports.
 */
import javax.swing.JOptionPane;

class  KYR_Execute 
{
    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_Execute.java,v 1.3 2004/12/18 02:30:01 cvsuser Exp $";
    public static String MAINT    = "@(#) DCR909,132399";

    /**
     * Set only when a stop is refused in the confirmation dialog, and never cleared here. Callers
     * read it through executionMustStop.
     */
    private  boolean                       stopExecuting;
    private  boolean                       issueStopWarning;        // confirmation of 'STOP' is asked just once
    /**
     * Row in the control panel's processing table for the request being dispatched. It is reset to
     * -1 after each dispatch that completes.
     */
    private  int                           tableIndex     = -1;
    private  String                        default_Language;

    private  ThreadGroup                   processThreadGroup;
    private  KYR_Process                   processEvents;
    private  KYR_ControlPanel              controlPanel;
    private  KYR_RemoteControl_Frame       centralControlFrame;
    private  KYR_ThreadProcessingControl   processingControl;

    public KYR_Execute (KYR_ControlPanel controlPanel, KYR_RemoteControl_Frame  centralControlFrame)
    {
        issueStopWarning    = true;
        stopExecuting       = false;

        this.centralControlFrame   = centralControlFrame;
        this.controlPanel  = controlPanel;

        default_Language = this.centralControlFrame.getDefaultLanguage();

        // One group per instance, shared with the processing control for the request threads it
        // runs.
        processThreadGroup = new ThreadGroup ("ProcessGroupThread");
        processingControl  = new KYR_ThreadProcessingControl (this.centralControlFrame, processThreadGroup);
    }

    public void executeProcessing(int myControlType, int myRequestType, String myEntryKey) throws Exception
    {
        int      threadStarted  =  0;

        try
        {
            // The handler is picked by control type, and branches 46 to 51 may replace it with a
            // handler for another control type.
            processEvents     =  controlPanel.checkType (myControlType);

            // Stop requests add their table entry in processStop
            if (myRequestType != 14 &&
                myRequestType != 20)
                tableIndex     =  controlPanel.addToProcessingTable(myControlType, myEntryKey);

            // For types 12, 18, 19, 45, 92 and the stops, a false return from startExecution means
            // no worker took the request, so the same call runs synchronously here. Types 12 and
            // 18 differ only in the boolean passed to sendRequest.
            if (myRequestType == 12)
            {
                if (!processingControl.startExecution(tableIndex, myRequestType, myEntryKey, processEvents))
                    processEvents.sendRequest(false, tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 11)
            {
                processEvents.queryRequest (tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 25)
            {
                processEvents.queryAndSendRequest (tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 13)
            {
                processEvents.changeModeRequest(false, tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 14)
            {
                // A confirmed or unasked stop returns true and disarms the dialog, so later stops
                // proceed without asking until initialize is called. A refused stop sets the
                // must-stop flag instead.
                if (processStop (issueStopWarning, myRequestType, myControlType, myEntryKey, processEvents) == true)
                    issueStopWarning = false;
                else
                    setStopExecution();
            }
            else

            if (myRequestType == 84)
            {
                processEvents.delete (tableIndex, myEntryKey);
            }
            else

            // For collector control type 33 the request goes to the matching sub-type

            if (myRequestType == 46)
            {
                if (myControlType == 33)
                    processEvents  = controlPanel.checkType (34);
                processEvents.listRequest (tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 47)
            {
                // Example: request 47 with control type 33 fetches the handler for type 43 and
                // calls listRequest on it. Under any other control type, the handler from the
                // first lookup is used.
                if (myControlType == 33)
                    processEvents  = controlPanel.checkType (43);
                processEvents.listRequest (tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 48)
            {
                if (myControlType == 33)
                    processEvents  = controlPanel.checkType (44);
                processEvents.listRequest (tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 49)
            {
                if (myControlType == 33)
                    processEvents  = controlPanel.checkType (34);
                processEvents.addRequest (false, tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 50)
            {
                if (myControlType == 33)
                    processEvents  = controlPanel.checkType (43);
                processEvents.addRequest (false, tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 51)
            {
                if (myControlType == 33)
                    processEvents  = controlPanel.checkType (44);
                processEvents.addRequest (false, tableIndex, myEntryKey);
            }

    
            // END OF EXECUTING REQUEST

            if (myRequestType == 18)
            {
                // This second chain is separate from the first, so each request type is tested
                // against both chains. All the types are distinct, so at most one branch runs per
                // call.
                if (!processingControl.startExecution(tableIndex, myRequestType, myEntryKey, processEvents))
                    processEvents.sendRequest(true, tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 19)
            {
                if (!processingControl.startExecution(tableIndex, myRequestType, myEntryKey, processEvents))
                    processEvents.changeModeRequest(true, tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 20)
            {
                if (processStop (issueStopWarning, myRequestType, myControlType, myEntryKey, processEvents) == true)
                    issueStopWarning = false;
                else
                    setStopExecution();
            }
            else

            if (myRequestType == 45)
            {
                if (!processingControl.startExecution(tableIndex, myRequestType, myEntryKey, processEvents))
                    processEvents.addRequest(true, tableIndex, myEntryKey);
            }
            else

            if (myRequestType == 92)
            {
                if (!processingControl.startExecution(tableIndex, myRequestType, myEntryKey, processEvents))
                    processEvents.deleteRequest(true, tableIndex, myEntryKey);
            }

            // RESET TABLE INDEX

            tableIndex    =  -1;
        }
        catch (Exception e)
        {
            // RE-THROW EXCEPTION

            throw e;
        }
    }

    public boolean  executionMustStop()
    {
        return  (stopExecuting);
    }

    public  int getTableIndex()
    {
        return tableIndex;
    }

    /**
     * Re-arms the stop confirmation so the next stop asks again. It does not clear the must-stop
     * flag.
     */
    public  void initialize()
    {
        issueStopWarning    =  true;        // confirmation of 'STOP' is asked just once
    }

    public void   notifyToTerminate()
    {
        processingControl.notifyToTerminate();
    }

    /** Releases the object references. */
    public void nullifyObjects ()
    {
        default_Language      = null;
        controlPanel          = null;
        centralControlFrame   = null;
        processThreadGroup    = null;
        processEvents         = null;
        processingControl     = null;
    }

    /********************************************** PRIVATE FUNCTIONS **********************************************/

    private boolean  processStop(boolean issueStopWarning, int myRequestType, int myControlType, String myEntryKey, KYR_Process processEvents)
    {
        boolean  performStop        =  true;
        boolean  tableIndexSet      =  false;
        String   sendString         =  null;
        String   sendTitle          =  null;
        int      confirmResult      =  0;

        try
        {
            if (issueStopWarning)
            {
                // Ask for confirmation before 'STOP'

                performStop  =  false;

                sendString   =  KYR_Resource.getString ("KYR_STOP", default_Language);
                sendTitle    =  KYR_Resource.getString ("KYR_CENTRALCONTROL", default_Language);
                confirmResult =  JOptionPane.showConfirmDialog (controlPanel.getContentPane(), sendString, sendTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
                if (confirmResult  == 0)
                    performStop  =  true;
            }

            if (performStop)
            {
                tableIndex       =  controlPanel.addToProcessingTable (myControlType, myEntryKey);
                tableIndexSet    =  true;

                // NOTIFY THAT SHUTDOWN HAS STARTED

                controlPanel.setProcessingStatus (tableIndex, KYR_Resource.getString ("KYR_SHUTDOWNSTARTED", default_Language));

                // As in executeProcessing, the stop runs on this thread when no worker takes it.
                if (!processingControl.startExecution(tableIndex, myRequestType, myEntryKey, processEvents))
                    processEvents.stopRequest(tableIndex, myEntryKey);
            }
        }
        catch (Exception e)
        {
            // ADD TO PROGRESS LIST

            if (tableIndexSet)
                controlPanel.addToProgressList(tableIndex, "KYREX001%" + e.getMessage());
            else
                controlPanel.addToProgressList("KYREX001%" + e.getMessage());

            centralControlFrame.putTrackTrace(e);
        }

        return  performStop;
    }

    private void setStopExecution()
    {
        stopExecuting    =  true;
    }
}
