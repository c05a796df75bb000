/**
 * Runs one control-panel request on its own thread, created inside the thread group it is given,
 * at minimum priority. run picks the KYR_Process call by request type. It then tells the
 * KYR_ThreadProcessingControl passed in that one fewer thread is running. On failure it writes a
 * KYREP001 message and an unsuccessful status to the request's row in the control panel, and types
 * it does not handle are reported with KYREP002.
 */
class  KYR_ExecuteProcessingThread extends Thread
{
    public  static    String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_ExecuteProcessingThread.java,v 1.3 2004/12/18 02:30:08 cvsuser Exp $";
    public  static    String MAINT    = "@(#) DCR909,132399";

    private boolean                   terminate              = true;
    private int                       requestType;
    private int                       threadNumber;
    private int                       tableIndex;
    private String                    entryKey;
    private String                    default_Language;

    private KYR_RemoteControl_Frame     centralControlFrame;
    private KYR_Process                 processEvent;
    private KYR_ThreadProcessingControl processingControl;

    public KYR_ExecuteProcessingThread (int tableIndex, int requestType, String entryKey, ThreadGroup processThreadGroup, KYR_Process processEvent, 
                                        KYR_RemoteControl_Frame centralControlFrame, KYR_ThreadProcessingControl processingControl)
    {
        super(processThreadGroup, "ProcessGroupThread");

        this.requestType         =  requestType;
        this.entryKey            =  entryKey;
        this.processEvent        =  processEvent;
        this.centralControlFrame =  centralControlFrame;
        this.tableIndex          =  tableIndex;

        default_Language    = this.centralControlFrame.getDefaultLanguage();
        this.processingControl  = processingControl;
    }

    /** Releases the object references. */
    public void nullifyObjects ()
    {
        entryKey             =  null;
        centralControlFrame  =  null;
        processEvent         =  null;
        processingControl    =  null;
        default_Language     =  null;
    }

    public  void  run()
    {
        int         stringLength         =  0;
        // Holds the resource key used for the status text. It stays "KYR_NULL" for an unknown
        // type, or when the failure happens before a branch is chosen, such as in
        // getControlPanelObj.
        String      statusString         =  "KYR_NULL";
        KYR_ControlPanel   controlPanel        =  null;

        // Lowered so the request runs behind threads of normal priority.
        setPriority(MIN_PRIORITY);

        try
        {
            controlPanel   =  centralControlFrame.getControlPanelObj();

            // Types 12, 14, 18, 19, 20, 45 and 92 are handled here. Types 14 and 20 both call
            // stopRequest under the same status key, and the types 18, 19, 45 and 92 pass true as
            // the first argument.
            if (requestType == 12)
            {
                statusString =  "KYR_SEND";
                processEvent.sendRequest(false, tableIndex, entryKey);
            }
            else

            if (requestType == 14)
            {
                statusString = "KYR_STOP";
                processEvent.stopRequest(tableIndex, entryKey);
            }

            // END EXECUTING REQUESTS

            else

            if (requestType == 18)
            {
                statusString = "KYR_GROUP_SEND_SETTINGS";
                processEvent.sendRequest(true, tableIndex, entryKey);
            }
            else

            if (requestType == 19)
            {
                statusString = "KYR_GROUP_CHANGE_MODE";
                processEvent.changeModeRequest(true, tableIndex, entryKey);
            }
            else

            if (requestType == 20)
            {
                statusString = "KYR_STOP";
                processEvent.stopRequest(tableIndex, entryKey);
            }
            else

            if (requestType == 45)
            {
                statusString =  "KYR_GROUP_ADD";
                processEvent.addRequest(true, tableIndex, entryKey);
            }
            else

            if (requestType == 92)
            {
                statusString =  "KYR_GROUP_DELETE";
                processEvent.deleteRequest(true, tableIndex, entryKey);
            }
            else

            // INVALID REQUEST TYPE

            {
                // For an unknown type, the row gets the type number after a % separator, such as
                // "KYREP002%77". Its status is built from the KYR_NULL resource text plus the
                // unsuccessful text.
                controlPanel.addToProgressList(tableIndex, "KYREP002%" + String.valueOf(requestType));
                String statusText =  KYR_Resource.getString (statusString, default_Language);
                controlPanel.setProcessingStatus (tableIndex, statusText + KYR_Resource.getString ("KYR_UNSUCCESSFUL", default_Language));
            }

            // DECREMENT NUMBER OF THREADS RUNNING BEFORE RELEASING CONTROL

            processingControl.decrementNumberOfThreads();
        }
        catch (Exception e)
        {
            // The count is decremented on this path as well, so the running-thread count drops
            // whether the request finished or failed. The progress message joins the status text,
            // the request type and the exception message with % separators.
            statusString     =  KYR_Resource.getString(statusString, default_Language);

            // DECREMENT NUMBER OF THREADS RUNNING BEFORE RELEASING CONTROL

            processingControl.decrementNumberOfThreads();

            // ADD TO PROGRESS LIST

            controlPanel.addToProgressList(tableIndex, "KYREP001%" + statusString + "%" + String.valueOf (requestType) + "%" + e.getMessage());
            centralControlFrame.putTrackTrace(e);
            statusString  =  KYR_Resource.getString (statusString, default_Language);
            controlPanel.setProcessingStatus (tableIndex, statusString + KYR_Resource.getString ("KYR_UNSUCCESSFUL", default_Language));
        }
    }

    public  void setThreadNumber(int threadNumber)
    {
        this.threadNumber =  threadNumber;
    }

    public  void terminate()
    {
        terminate    =  true;
    }
}
