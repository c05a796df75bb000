/**
 * Class : KYR_ThreadProcessingControl<P>
 * Description:  This class is an interface class for the creation of the threads that will be used to process
 *               the entries of the GUI.  It will create the process thread to be used
 *               by the KYR_ExecuteProcessingThread calls. In addition, it will manage the number of threads for
 *               cleanup of the objects when the termination of the process has been initiated.
 */
class KYR_ThreadProcessingControl {
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ThreadProcessingControl.java,v 1.3 2004/12/18 02:30:07 devuser Exp $";
   public static String MAINT = "@(#) 132399";

   /**
    * Read and written only inside synchronized(terminateSync). Once true, startExecution starts no
    * further threads.
    */
   private boolean terminate;
   /**
    * Changed only through the synchronized increment and decrement methods, which lock this
    * object, not terminateSync.
    */
   private int numberOfThreads = 0;
   /**
    * Built with new String, so the lock is a distinct object rather than the shared interned
    * literal.
    */
   private String terminateSync;
   private ThreadGroup processThreadGroup;
   private KYR_ControlPanel controlPanel;
   private KYR_RemoteControl_Frame centralControlFrame;
   /**
    * Fixed at 10 slots, reused once a slot's thread is no longer alive. So this class has at most
    * 10 processing threads running at once.
    */
   private KYR_ExecuteProcessingThread  executeThread[];
/**
 * Method    : KYR_ThreadProcessingControl()<BR>
 * Description: This will be the constructor for the object to initialize these local references:
 *    1) GUI frame reference
 *    2) termination flag
 *    3) ThreadGroup reference
 *    4) synchronization string object reference:
 *    5) execution thread array of object reference
 *
 * Methods: None
 * Input:
 *    1) KYR_RemoteControl_Frame tempFrameObj      - Reference to the GUI frame for the control interface processing
 *    2) ThreadGroup processThreadGroup            - Group for the threads to be created to process the request for the entry
 * Output: None
 */
   public KYR_ThreadProcessingControl(KYR_RemoteControl_Frame tempFrameObj,
                                      ThreadGroup processThreadGroup) {
// Assign the temporary frame reference to a class variable for the Control Panel that provides the user interface to processing controls
      centralControlFrame=tempFrameObj;
// Assign the control panel object reference from the GUI frame processing for the data needed for the post process results
      controlPanel=centralControlFrame.getControlPanelObj();
// Initialize the class variables to the default setup entries
      terminate=false;
// Assign the passed thread group object for the processing class to the local thread group variable
      this.processThreadGroup=processThreadGroup;
// Create a synchronization object to allow synchronization of threads processing data
      terminateSync=new String("Terminate Sync");
// Create the number of threads used for the processing arrays
      executeThread = new KYR_ExecuteProcessingThread[10];
// Initialize the execution object reference to null
      for ( int __Control=0; __Control < 10; __Control++ ) {
// Initialize all array iems to null indicating that the thread has not been created since this object has just been created
         executeThread[__Control]=null;
      } //for()
   } //KYR_ThreadProcessingControl()
/**
 * Method    : decrementNumberOfThreads()<BR>
 * Description:  Reduces the number of threads monitor count in this class.
 * Methods: None
 * Input: None
 * Output: None
 */
   public synchronized void decrementNumberOfThreads() {
      // The zero check keeps the count from going negative when decrement is called more often
      // than increment.
      if ( numberOfThreads != 0 ) {
         numberOfThreads--;
      } //if()
   } //decrementNumberOfThreads()
/**
 * Method    : incrementNumberOfThreads()<BR>
 * Description:
 *  Increments the number of threads created for processing the customer option file data.
 * Methods:
 *  None
 *  Input:
 *    None
 * Output:
 *   1) numberOfThreads      - int     - Number of threads created for the collection of data
 * </PRE>
 */
   public synchronized int incrementNumberOfThreads () {
// Increment the number of threads by one
      numberOfThreads++;
      // The returned count doubles as the thread's trace number, so numbers repeat: start two, let
      // one finish, and the next thread is numbered 2 again.
      return numberOfThreads;
   } //incrementNumberOfThreads()
/**
 * Method    : notifyToTerminate()<BR>
 * Description:
 * This function will mark the processing as terminating, wait for the completion of all threads
 * and nullify all the objects for garbage collection.
 * Methods:
 *    1)  sleep()            - JAVA runtime environment call
 *  Input:
 *    None
 * Output: None
 * </PRE>
 */
   public void notifyToTerminate() {
// Set the current thread into a wait for the terminate to set to true
      synchronized(terminateSync) {
// Prevent any new threads from being started
         terminate=true;
// Wait for all threads to complete
         while ( numberOfThreads != 0 ) {
// Put the thread to sleep until the termination process
            try {
               // Polls once a second while holding terminateSync, so startExecution blocks until
               // the count reaches 0. The count falls only as threads call
               // decrementNumberOfThreads, and there is no time limit.
               Thread.sleep(1000);
            } catch (Exception exceptionObj) {
// If the sleep terminate due to some unknown reason, trace and continue
               centralControlFrame.putTrackTrace(exceptionObj);
            } //try()
         } //while()
// Determine if all the resources for the thread command need to be nullified
         if ( executeThread != null ) {
// Process all the entries in the command list to nullify the object references
            for ( int cleanuploop = 0; cleanuploop < 10; cleanuploop++ ) {
// Only entries that were used for command processing need to be nullified
               if ( executeThread[cleanuploop] != null ) {
// Release the references of the thread object
                  executeThread[cleanuploop].nullifyObjects();
                  // The slot is cleared after its thread's references are released, so the array
                  // no longer points at the thread.
                  executeThread[cleanuploop]=null;
               } //if()
            } //for()
// Clean up the thread processing commands object reference
            executeThread=null;
         } //if()
      } //synchronized()
   } //notifyToTerminate()
/**
 * Method    : nullifyObjects()<BR>
 * Arguments:
 *    Input:  None
 * Usage     : ri.nullifyObjects();<BR>
 * Description:
 * This function will release all references to class variables and objects for garbage collection.
 * </Pre>
 */
   public void nullifyObjects() {
      // Afterwards startExecution and notifyToTerminate throw NullPointerException on
      // synchronized(terminateSync), so notifyToTerminate must run first.
      centralControlFrame=null;
      executeThread=null;
      terminateSync=null;
      processThreadGroup=null;
      controlPanel=null;
   } //nullifyObjects()
/**
 * Method    : startExecution<BR>
 * Usage     : boolean=startExecution(int tableIndex, int entryType, String command, KYR_Process kyrObj)
 * Description:
 *   This function will be called when the process needs to create a thread for the
 *   execution of either server or client commands.
 * Methods:
 *    1) startProcessingThread()           - Private to this class to create the thread for the processing
 *    2) executeThread.isAlive()           - JAVA runtime environment call
 *  Input:
 *    1) tableIndex      - int     - Position of record/entry in the table.
 *    2) entryType       - int     - Type of entry used for the processing.
 *    3) command         - String  - Command entry for server or client to execute.
 *    4) kyrObj          - KYR_Process - Process object passed to the thread
 * Output:
 *   true if a processing thread was started
 * </PRE>
 */
   public boolean startExecution (int tableIndex, int entryType, String command, KYR_Process kyrObj) {
// Initialize the return code to false to indicate that the process was not started
      boolean returnCodeStartProcessing = false;
// Create an index to be used as the entry for the array position for storing the entry for the thread created
      int threadIndex=0;
// Check the terminate synchronized object to determine if the termination of the object is in process
      synchronized(terminateSync) {
// Check to see if the terminate flag for the thread termination was set
         try {
            // Once terminate is set, this returns false without starting anything.
            if ( !terminate ) {
// Process through the number of threads available
               for ( int ctrlThreads=0; ctrlThreads<10; ctrlThreads++ ) {
// Determine if the position in the array for the execution thread is available
                  if ( executeThread[ctrlThreads] == null ) {
// Set the thread index to the control thread for data post processing of the return code information
                     threadIndex=ctrlThreads;
// Create a thread to process the communication of the request to the remote host
                     startProcessingThread(tableIndex, entryType, threadIndex, command, kyrObj);
// Set the processing return code to indicate the request has started for process
                     returnCodeStartProcessing=true;
                     // Takes the first empty slot. If all 10 slots hold live threads, the loop
                     // ends and false is returned.
                     break;
// Validate if the thread at the array location is alive
                  } else if ( executeThread[ctrlThreads].isAlive() == false ) {
// Set the thread index to the control thread for data post processing of the return code information
                     threadIndex=ctrlThreads;
// Create a thread to process the communication of the request to the remote host
                     startProcessingThread(tableIndex, entryType, threadIndex, command, kyrObj);
// Set the processing return code to indicate the request has started for process
                     returnCodeStartProcessing=true;
                     // A finished thread's slot is overwritten here without calling its
                     // nullifyObjects.
                     break;
                  } //if ( progressLogDialog )
               } //for ( int ctrlThreads )
            } //if ( !terminate )
         } catch (Exception exceptionObj) {
// Log and trace the error status and notify the user that a failure has occured
            controlPanel.addToProgressList(tableIndex, (new StringBuffer("KYRTP001%")).append(exceptionObj.getMessage()).toString());
            // An exception while creating or starting the thread leaves the return value false and
            // is reported on the entry's progress line and in the trace.
            centralControlFrame.putTrackTrace(exceptionObj);
         } //try()
      } //synchronized()
      // True only when startProcessingThread returned without throwing.
      return(returnCodeStartProcessing);
   } //startExecution()
/**
 * Method    : startProcessingThread<BR>
 * Usage     : startProcessingThread(tableIndex, entryType, threadIndex, command, kyrObj);
 * Description:
 *  This function will create the thread used to manage the processing of the request associated with a line
 *  entry from the customer option file.
 * Methods:
 *    1) KYR_ExecuteProcessingThread()        - Creates a thread for the request entry
 *  Input:
 *    1) tableIndex            - int     - Current position in the table
 *    2) entryType             - int     - Type of entry (manager/server, manager/client, collector/client)
 *    3) threadIndex           - int     - Position in current thread array index location
 *    4) command               - String  - Command received to be processed by the thread object.
 *    5) kyrObj                - KYR_Process - Process object passed to the thread
 * Output:
 *   None
 * </PRE>
 */
   private void startProcessingThread (int tableIndex, int entryType, int threadIndex, String command, KYR_Process kyrObj) {
// Create a processing thread for this process that will execute the customer option file processing
      executeThread[threadIndex] = new KYR_ExecuteProcessingThread(tableIndex, entryType, command,
                                                                   processThreadGroup,
                                                                   kyrObj,
                                                                   centralControlFrame, this);
// Build a thread id number to be stored with the thread object, so that during the processing of the requests, the
// thread processing can be easily traced
      int threadNumberEntry = incrementNumberOfThreads();
// Set the thread number to the thread array object
      executeThread[threadIndex].setThreadNumber(threadNumberEntry);
// Start the thread for the processing request
      executeThread[threadIndex].start();
   } //startProcessingThread()
} //KYR_ThreadProcessingControl()
