import java.lang.reflect.Constructor;
import java.util.Vector;

/**
 * Queues records and sends them to the connection packs that accept
 * their record type.
 **/
public class KYR_Control
{
    public static String ID =  "@(#) $Header: /aimcvs/root/kyr/KYR_Control.java,v 1.3 2004/12/18 02:30:00 devuser Exp $";
    public static String MAINT =  "@(#) 132399";

    /**
     * Starting queue length. buildRequests raises it to the largest queue size reported by an
     * accepting connection pack.
     */
    public static final int DEFAULT_QUEUE_SIZE = 1024;

    /**
     * Length used for every new queue, and it only grows. A pack reporting 2048 raises it from
     * 1024 to 2048; a later pack reporting 512 leaves it at 2048.
     */
    private int originalQueueSize = DEFAULT_QUEUE_SIZE;
    /**
     * The pack that raised the queue length last. It is told through queueExceeded whenever a full
     * queue forces an early send, and stays null while no pack exceeds 1024.
     */
    private KYR_Info cpInfoMaxQueue = null;
    private static final String QUEUE_EXCEEDED_MSG = "Queue exceeded ";

    /**
     * This object holds a record to be written
     */
    private String[] queueRecord;
    private short[] queueRecordType;
    /**
     * Cleared once the queue arrays are first allocated in queueData, so they are allocated only
     * for the first accepted record type.
     */
    private boolean needQueue = true;


    /**
     * This field has queue counter
     */
    private int Qindex = 0;
    /**
     * DQindex is the next slot to dequeue and Qindex the next free slot. DQindex never passes
     * Qindex, and both return to 0 together when the queue runs empty.
     */
    private int DQindex = 0;

    /**
     * This field indicates whether records have been queued
     */
    private boolean haveData = false;

    /**
     * This is a String object having a record data.
     */
    protected String  record;

    /**
     * Record fields stored after the record token.
     */
    protected String[] recordField;

    /**
     * Record type - extracted from the data.
     */
    protected  short recordType = 0;

     /**
      * This field indicates whether or not the connection pack classes have been loaded.
      */
    private boolean classesLoaded = false;

    /**
     * This field indicates wheather if there was problem with the requested action
     */
    private boolean errorsToReport = false;

    /**
     * This variable having error message
     */
    private String errorText ;

    /**
     *  This field indicate wheather to get the recrods or not
     */
    private boolean getData = false;

    /**
     * This object stores the list of connection packs.
     */
    private Vector connPackInfo = new Vector(0);

    /**
     * This list stores the requests built for the connection packs
     * that accept the queued record types.
     */
     private Vector connPackCP = new Vector(0);

    private static KYR_RemoteControl_Frame parent;
    /**
     * Record type of the previous queueData call. The -1 start makes the first call build requests
     * unless its type is -1.
     */
    short lastRecordType = -1;

    /**
    * The constructor reads the connection pack information.
    */
    public KYR_Control()
    {
        connPackInfo = KYR_ConnPack.getInstance().getConnPackInfo();
        parent = KYR_ConnPack.getInstance().getParent();
    }


    /**
     * Adds one request for each usable pack that accepts the type. Requests are keyed by the
     * pack's index in connPackInfo, so a pack is never added twice. getData is never cleared, so
     * once any type was accepted this returns true even for a type no pack accepts.
     */
    public boolean buildRequests(short type)
    {
        for (int i = 0; i < connPackInfo.size(); i++)
        {
            KYR_Info info = (KYR_Info)connPackInfo.elementAt(i);
            if (info.isOK() && info.checkRecordType(type))
            {
                getData = true;
                int found = 0;
                // a request is built only once per connection pack
                for (int k = 0; k < connPackCP.size(); k++)
                {
                    if (((KYR_Request)connPackCP.elementAt(k)).infoIdx
                        == i)
                    {
                        found = 1;
                        break;
                    }
                }
                if (found == 0)
                {
                    // Tracks the largest queue size among accepted packs. It only affects queues
                    // allocated after this point.
                    if (info.getQueueSize() > originalQueueSize)
                    {
                        originalQueueSize = info.getQueueSize();
                        cpInfoMaxQueue = info;
                    }

                    KYR_Request request = new KYR_Request(info, i);

                    connPackCP.addElement(request);
                    classesLoaded = false;
                }
            }
        }

        return getData;
    }

    /**
     * Copies the next queued record into record and recordType. When the queue is exhausted, both
     * indices are reset so the same arrays are refilled from slot 0; old entries stay until
     * overwritten.
     */
    public boolean dequeue()
    {
        boolean result = false;
        if (DQindex < Qindex)
        {
            record = queueRecord[DQindex] ;
            recordType = queueRecordType[DQindex];
            result = true;
            DQindex++ ;
        }
        else
        {
            handleEndOfQueue(false);
        }

        return result;
    }

    /**
     * Replaces both arrays with empty ones of the given size. Queued records are dropped, but the
     * indices are not reset.
     */
    public void getNewQueue(int size)
    {
        queueRecord = new String[size];
        queueRecordType = new short[size];
    }

    public boolean getRecords()
    {
        return getData;
    }

    /**
     * Resets the indices so the queue counts as empty. With clearQueue the arrays are also
     * replaced by new ones of originalQueueSize, which is how a raised queue size reaches an
     * existing queue.
     */
    public void handleEndOfQueue(boolean clearQueue)
    {
        recordField = null;
        DQindex = 0;
        Qindex = 0;
        if (clearQueue)
        {
            queueRecord = null;
            queueRecordType = null;
            getNewQueue(originalQueueSize);
        }
    }

    /**
    * This method instantiates a connection pack interface.
    */
    public KYR_Interface loadClass(KYR_Info info)
    {
        // The agent class needs a public constructor taking a KYR_Global, and the pack's global
        // object is passed to it. Every failure logs a pair of messages and returns null.
        String agentClassName = info.getAgentClassName();
        Class cpClass = null;
        try
        {
            cpClass = Class.forName(agentClassName);
        }
        catch (ClassNotFoundException cnfe)
        {
            // KYRYZ012
            putText("KYRYZ012" + "%" + agentClassName + "%" + cnfe.toString());
            // KYRYZ013
            putText("KYRYZ013" + "%" + info.getTitle());
            return null;
        }
        Constructor ctr = null;
        try
        {
            Class[] argTypes = { KYR_Global.class };
            ctr  = cpClass.getConstructor(argTypes);
        }
        catch (Exception e)
        {
            // KYRYZ014
            putText("KYRYZ014" + "%" + agentClassName + "%" + e.toString());
            // KYRYZ015
            putText("KYRYZ015" + "%" + info.getTitle());
            return null;
        }
        Object[] argValues = { info.getGlobal() };
        Object cpObj = null;
        try
        {
            cpObj = ctr.newInstance(argValues);
            // The cast is inside the try, so a class that does not implement KYR_Interface is also
            // reported as KYRYZ016.
            return ((KYR_Interface)cpObj);
        }
        catch (Exception e)
        {
            cpObj = null;
            //KYRYZ016
            putText("KYRYZ016" + "%" + agentClassName + "%" + e.toString());
            //KYRYZ013
            putText("KYRYZ013" + "%" + info.getTitle());
            return null;
        }
    }

    //insert message to the log
    public void putText(String str)
    {
        parent.putText(str);
    }

    /**
     * This method stores the record in the queue
     */
    public boolean queueData(short recType, String str)
    {
        boolean result = true;

        // Requests are rebuilt only when the type differs from the previous record's.
        // lastRecordType is updated first, so a rejected type is not checked again while it
        // repeats.
        if (lastRecordType != recType)
        {
            lastRecordType = recType;
            if (!buildRequests(recType))
            {
                return false;
            }

            // The arrays are sized at the first accepted type, using the largest queue size seen
            // up to then.
            if (needQueue)
            {
                needQueue = false;
                queueRecord = new String[originalQueueSize];
                queueRecordType = new short[originalQueueSize];
            }
        }
        else if (needQueue)
        {
            return false;
        }

     /**
      * Indicates getting the data
      */
        haveData = true;
        // a full queue is sent and emptied before the record is added
        if (Qindex >= queueRecord.length)
        {
            // With 1024 slots, the 1025th record sends the first 1024, gets a fresh queue and
            // lands in slot 0.
            sendData();
            handleEndOfQueue(true);
            // The pack with the largest queue size is told only after the early send has finished.
            if (cpInfoMaxQueue != null)
            {
                cpInfoMaxQueue.queueExceeded();
            }
        }
        queueRecord[Qindex] = str;
        queueRecordType[Qindex] = recType;

        Qindex ++ ;

        return result;
    }

    /**
     * Grows both arrays by inc, keeping their contents and indices. inc must not be negative,
     * because the copy uses the old length and a shorter new array makes arraycopy throw.
     */
    public void resizeQueue(int inc)
    {
        String[] resizeRecord = queueRecord;
        short[] resizeRecordType = queueRecordType;

        queueRecord = new String[queueRecord.length + inc];
        queueRecordType = new short[queueRecordType.length + inc];
        System.arraycopy(resizeRecord, 0, queueRecord, 0, resizeRecord.length);
        System.arraycopy(resizeRecordType, 0, queueRecordType , 0, resizeRecordType.length);
    }

    /**
    * This method sends data to the various connection packs.
    */
    public boolean sendData()
    {
         // Returns true only when connect, send and disconnect all ran with at least one pack
         // left. Returns false when nothing was requested or queued, or when no pack remains at a
         // checkpoint.
         boolean result = true;

            /**
             * Only send when records were requested and queued.
             */
            if (getData && haveData)
            {
                /**
                 * Instantiate the connection pack interfaces.
                 */
                if (!classesLoaded)
                {
                    // Set before loading, so packs whose class fails to load are removed and not
                    // retried until a request for them is built again.
                    classesLoaded = true;
                    int loadIndex = 0;
                    while (loadIndex < connPackCP.size())
                    {
                        KYR_Request request = (KYR_Request)connPackCP.elementAt(loadIndex);
                        if (request.cpUser != null)
                        {
                            loadIndex++;
                            continue;
                        }
                        KYR_Interface userInterface = loadClass(request.cpInfo);
                        if (userInterface != null)
                        {
                            request.setUser(userInterface);
                            // The index advances only when nothing was removed, because
                            // removeElementAt shifts the next element into the current slot. The
                            // three loops below use the same pattern.
                            loadIndex++;
                       }
                      else
                       {
                            connPackCP.removeElementAt(loadIndex);
                        }
                    }
                }

                if (connPackCP.size() == 0)
                {
                    // Returning here leaves the queued records and indices untouched.
                    return false;
                }

                /**
                 * CONNECT BEGIN
                 * Start a transaction at each connection pack.
                 */
                int connectPos = 0;
                while (connectPos < connPackCP.size())
                {
                    KYR_Request request = (KYR_Request)connPackCP.elementAt(connectPos);
                    /**
                     *these causes processing aborts so flag them and remove from list
                     * CONNECT errors
                     */
                    try
                    {
                        // A plain KYR_ConnectionPackException or any other exception is logged and
                        // the pack stays. Only an abort exception removes it.
                        request.cpUser.connect();
                    }
                    // KYRYZ001
                    catch (KYR_ConnectionPackException ecpk)
                    {
                        putText("KYRYZ001" + "%" +
                            request.cpUser + "%" + request.cpInfo.getTitle());
                        // KYRYZ002
                        putText("KYRYZ002" + "%" + ecpk.getMessage());
                        // KYRYZ003
                        putText("KYRYZ003");
                    }
                    // KYRYZ004
                    catch (KYR_ConnectionPackAbortException ecpak)
                    {
                        putText("KYRYZ004" + "%" +
                            request.cpUser + "%" + request.cpInfo.getTitle());
                        // KYRYZ002
                        putText("KYRYZ002" + "%" + ecpak.getMessage());
                        // KYRYZ003
                        putText("KYRYZ003");
                        request.remove = true;
                        // KYRYZ005
                        putText("KYRYZ005" + "%" + request.cpInfo.getTitle());
                    }
                    catch (Exception e)
                    {
                        // KYRYZ006
                        putText("KYRYZ006" + "%" + e.toString() + "%" +
                            request.cpUser + "%" + request.cpInfo.getTitle());

                        parent.putTrackTrace(e);
                        // KYRYZ003
                        putText("KYRYZ003");
                    }
                    if (request.remove)
                    {
                        connPackCP.removeElementAt(connectPos);
                    }
                    else
                    {
                        connectPos++;
                    }
                }

                if (connPackCP.size() == 0)
                {
                    return false;
                }
                /**
                 * SEND BEGIN
                 * Now pass the entity to each connection pack.
                 */
               while (dequeue())
               {
                    // Each record goes to every enabled pack that accepts its type, and a pack
                    // removed part-way gets none of the later records. If every pack is removed,
                    // the loop still drains the queue and the remaining records are dropped.
                    int dispatchPos = 0;

                   while (dispatchPos < connPackCP.size())
                   {
                       KYR_Request request =(KYR_Request)connPackCP.elementAt(dispatchPos);

                       // a disabled connection pack receives no entities
                       if (request.cpInfo.getDisablePack())
                       {
                           // Disabled packs are skipped but stay in the list, so they are still
                           // disconnected.
                           dispatchPos++;
                           continue;
                       }
                       if (!request.cpInfo.checkRecordType(recordType))
                       {
                          // Failed the RecordType check - try next connection pack
                          dispatchPos++;
                          continue;
                       }
                   /**
                    * This structure processes the entities - if an aborting error occurs
                    * with one of the connection packs, it is removed from the list,
                    * but processing for others continues.
                    */
                   /**
                    * SEND errors
                    **/
                    try
                    {
                        // In this phase any exception other than KYR_ConnectionPackException
                        // removes the pack.
                        request.cpUser.send (new Short(recordType), record);
                    }
                    // KYRYZ007
                    catch (KYR_ConnectionPackException ecpk)
                    {
                        putText("KYRYZ007" + "%" +
                            request.cpUser + "%" + request.cpInfo.getTitle());
                        // KYRYZ002
                        putText("KYRYZ002" + "%" + ecpk.getMessage());
                        // KYRYZ003
                        putText("KYRYZ003");
                    }
                    // KYRYZ008
                    catch (KYR_ConnectionPackAbortException ecpak)
                    {
                        putText("KYRYZ008" + "%" +
                            request.cpUser + "%" + request.cpInfo.getTitle());
                        // KYRYZ002
                        putText("KYRYZ002" + "%" + ecpak.getMessage());
                        // KYRYZ003
                        putText("KYRYZ003");
                        request.remove = true;
                        // KYRYZ009
                        putText("KYRYZ009" + "%" + request.cpInfo.getTitle());
                    }
                    catch (Exception e)
                    {
                        request.remove = true;
                       // KYRYZ010
                        putText("KYRYZ010" + "%" + request.cpUser + "%" + request.cpInfo.getTitle());
                        parent.putTrackTrace(e);
                        // KYRYZ003
                        putText("KYRYZ003");
                    }
                    if (request.remove)
                    {
                         connPackCP.removeElementAt(dispatchPos);
                     }
                    else
                    {
                        dispatchPos++;
                    }
                }
            }
            // A pack removed during connect or send is not disconnected.
            if (connPackCP.size() == 0)
            {
                return false;
            }
            /**
             * DISCONNECT BEGIN
             * End the transaction at each connection pack.
             */
            int disconnectPos = 0;
            while (disconnectPos < connPackCP.size())
            {
                KYR_Request request = (KYR_Request)connPackCP.elementAt(disconnectPos);
                /**
                * DISCONNECT errors
                */
                try
                {
                    // Only an abort or an unexpected exception removes the pack here. A plain
                    // KYR_ConnectionPackException is logged and the pack is kept.
                    request.cpUser.disconnect();
                }
                // KYRYZ007
                catch (KYR_ConnectionPackException ecpk)
                {
                    putText("KYRYZ007" + "%" +
                        request.cpUser + "%" + request.cpInfo.getTitle());
                    // KYRYZ002
                    putText("KYRYZ002" + "%" + ecpk.getMessage());
                    // KYRYZ003
                    putText("KYRYZ003");
                }
                // KYRYZ008
                catch (KYR_ConnectionPackAbortException ecpak)
                {
                    putText("KYRYZ008" + "%" +
                        request.cpUser + "%" + request.cpInfo.getTitle());
                    // KYRYZ002
                    putText("KYRYZ002" + "%" + ecpak.getMessage());
                    // KYRYZ003
                    putText("KYRYZ003");
                    request.remove = true;
                    // KYRYZ009
                    putText("KYRYZ009" + "%" + request.cpInfo.getTitle());
                }
                catch (Exception e)
                {
                    request.remove = true;
                    // KYRYZ011
                    putText("KYRYZ011" + "%" + request.cpUser + "%" + request.cpInfo.getTitle());
                    // KYRYZ003
                    putText("KYRYZ003");
                }
                if (request.remove)
                {
                    connPackCP.removeElementAt(disconnectPos);
                }
                else
                {
                    disconnectPos++;
                }
            }
            // result is never changed, so a completed cycle always returns true.
            return result;
        }

         return false;
    }

}
