/*
 * Runs the Central Control side of each collector operation against one remote process: adding
 * distributed items, listing, deleting, changing mode, querying settings, sending settings and
 * group add or delete. The worker methods (add, list, changeMode, querySettings, send and the
 * sendGroup methods) look up the host, address and port for a process name in the remote control
 * list, then either open a dialog and block on its thread or hand the data to a sender object. The
 * request methods addRequest, deleteRequest and listRequest wrap a worker and turn its integer
 * status into processing-status text: -70 shows as cancelled, 35 as locked, other negatives as
 * unsuccessful, and the rest as successful. Each active-dialog flag is set only while a worker
 * waits on that dialog, which lets closeDialog cancel the dialog that is blocking. Every worker
 * releases its dialog and sender in a finally block, and nullifyObjects drops all shared
 * references, so no method can run after it.
 */
import java.io.File;

/**
 * This is to be the main process object for all activities related
 * to the Collector and the Central Control facility.
 *
 * This class is composed of all support processes
 * which involves communications between the Central Control Facility
 * and the Collector.
 *
 * Support process includes following:
 *    - retrieval of settings
 *    - updating of settings
 *
 * @see KYR_RemoteControl_Frame
 */
class KYR_ProcessCollector extends KYR_Process
{

   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ProcessCollector.java,v 1.4 2004/12/18 02:30:05 devuser Exp $";
   public static String MAINT = "@(#) 1-4YXR5,1-64MD4,DCR909,132395,132399";

   // ----------------------------
   // Private Class Data Members

   private int     ADD                       = 1;
   /**
    * ADD (1) and DELETE (2) are the action codes that groupAdd and groupDelete pass to processBIT,
    * which compares the action against ADD to pick the group send code.
    */
   private int     DELETE                    = 2;

   /**
    * Each flag is set to true just before its worker calls waitForThread and back to false once
    * the wait returns, so closeDialog can find and cancel whichever dialog is currently blocking a
    * worker.
    */
   private boolean collectorDialogActive;
   private boolean changeModeDialogActive;
   private boolean collectorListDialogActive;
   private boolean collectorAddDialogActive;

   /**
    * The event type given at construction: add uses it to choose the message component, and it is
    * passed on to the add and list dialogs and to the item senders.
    */
   private int     entryType;

   /**
    * Language key used for every KYR_Resource.getString lookup in this class; it is read once from
    * the frame in the constructor.
    */
   private String  default_Language;

   // ----------------------------
   // Referenced External Objects


   private KYR_RemoteControl_Frame    centralControlFrame;
   private KYR_ControlPanel         controlPanel;
   /**
    * These dialog fields hold the dialog a worker is currently waiting on, which lets closeDialog
    * reach it; each worker nullifies and clears its own dialog in a finally block.
    */
   private KYR_CollectorDialog        collectorDialog;
   private KYR_ChangeModeDialog       changeMode;
   private KYR_CollectorListDialog    collectorListDialog;
   private KYR_CollectorAddDialog     collectorAddDialog;
   /**
    * Source of the accept-request port that list, send and sendGroupDelete add to the messages
    * they build.
    */
   private KYR_CentralControlSettings centralControlSettings;

   // ----------------------------
   // Contructors

   /**
    * Creates a collector process
    * @param controlFrame the main object of the CC application
    * @param eventPanel the communication area
    * @param eventType The type of the event for the process
    */
   public KYR_ProcessCollector(KYR_RemoteControl_Frame controlFrame,
                             KYR_ControlPanel       eventPanel,
                             int                    eventType)
   {
     // The superclass receives the same three arguments; the typed copies kept below are what this
     // class uses directly.
     super(controlFrame, eventPanel, eventType);

     centralControlFrame = controlFrame;
     // The language is cached here, so every later resource lookup uses the value the frame
     // returned at construction time.
     default_Language    = centralControlFrame.getDefaultLanguage();

     centralControlSettings = centralControlFrame.getSettingsObject();
     controlPanel           = eventPanel;
     entryType              = eventType;

     // These resets match initialize, which repeats them so the process can be reused.
     collectorDialogActive      = false;
     changeModeDialogActive     = false;
     collectorListDialogActive  = false;
     collectorAddDialogActive   = false;

     changeMode                   = null;
     collectorDialog              = null;
   }

   // ----------------------------
   // Public Methods

   /** Virtual method implementation. */
   public int add(int listIndex, String process)
      throws Exception
   {
      // -10 stays the result on every path that sends nothing and cancels nothing, such as an
      // empty or fully filtered directory, so addRequest reports those cases as unsuccessful
      // (state < 0).
      int               status         = -10;
      // The "NULL" placeholders give the catch block's progress message some text if an exception
      // happens before the lookups below have run.
      String            portNumber     = "NULL";
      String            clientHostName = "NULL";
      String            clientAddress;
      KYR_SendCollectorItems   collector      = null;

      try
      {
         KYR_RemoteControlList listOfItems        = getRemoteControlList();
         centralControlSettings.getAcceptRequestPortSettings();

         // Until getPortNumber returns, an exception shows the port as null in the KYRPL019
         // message.
         portNumber       = null;
         clientHostName   = listOfItems.getHostName(process);
         clientAddress    = listOfItems.getIPAddress(process);
         listOfItems.getStatus(process);
         // The host name is replaced by the frame's first-level host, worked out from the listed
         // name and address; that name goes to the dialog, the sender and the messages.
         clientHostName   = centralControlFrame.getFirstLevelHost(clientHostName,
                                                                clientAddress);
         portNumber         = listOfItems.getPortNumber(process);
         // The directory that holds the distributed items to offer. When it is null, only a
         // KYRPL014 entry is written and status stays -10.
         String            dirToUse       = getDistributedDirectory();

         if( dirToUse != null )
         {
            File        directory     = new File (dirToUse);

            // If the directory does not exist, a KYRPL018 entry is written with the event name and
            // nothing is sent.
            if( directory.exists() )
            {
               String[]    listOfNames = directory.list();

               // An empty directory and a directory whose names are all filtered out both produce
               // the same KYRPL017 message, with the event text given twice.
               if( listOfNames.length > 0 )
               {
                  // Only the names that getFilteredFileNames keeps are offered in the dialog; the
                  // raw directory listing is not used after this point.
                  String[] filteredList = getFilteredFileNames(listOfNames);
                  if( filteredList.length > 0 )
                  {
                     // The add dialog receives the filtered names, the add title, the event name,
                     // the resolved host, the port and entryType, and collects the user's
                     // selection.
                     collectorAddDialog = new KYR_CollectorAddDialog (controlPanel,
                                                                  filteredList,
                                                                  getAddTitleName(),
                                                                  getProcessEventName(),
                                                                  clientHostName,
                                                                  portNumber,
                                                                  entryType);
                     // The dialog is laid out and shown before its thread starts, so the user sees
                     // it while this method blocks below.
                     collectorAddDialog.setScreen();
                     collectorAddDialog.setVisible(true);

                     // The flag is set between showing the dialog and waiting on it, which is the
                     // window in which closeDialog may need to cancel it.
                     collectorAddDialogActive = true;

                     collectorAddDialog.startThread();
                     // waitForThread blocks this caller until the dialog thread finishes, either
                     // through the user or through closeDialog.
                     collectorAddDialog.waitForThread();

                     collectorAddDialogActive = false;

                     // A cancel from the dialog itself or from the process (isItCancelled from the
                     // superclass) leads to the else branch, status -70 and a KYRPL016 entry.
                     if( collectorAddDialog.isItCancelled() == false &&
                        isItCancelled() == false )
                     {
                        // getNames returns the items the user chose; they are sent as given.
                        Object[]   itemData     = collectorAddDialog.getNames();
                        String     msgComponent;
                        // The component is picked from entryType: 34 gives "KYR_BEHAVIORADD", 43
                        // gives "KYR_IEAADD", and any other value, for example 21, gives
                        // "KYR_TN3270ADD".
                        if( entryType == 34 )
                           msgComponent = "KYR_BEHAVIORADD";
                        else                     
                        if( entryType == 43 )
                           msgComponent = "KYR_IEAADD";
                        else                     
                           msgComponent = "KYR_TN3270ADD";

                        // The sender is given the frame, the resolved host, the address, the port,
                        // the chosen component, the selected items, the process name, entryType
                        // and the list row; its send result becomes this method's status.
                        collector = new KYR_SendCollectorItems (centralControlFrame,
                                                                        clientHostName,
                                                                        clientAddress,
                                                                        portNumber,
                                                                        msgComponent,
                                                                        itemData,
                                                                       process,
                                                                       entryType,
                                                                       listIndex);
                        status = collector.send();
                     }
                     else
                     {
                        // -70 is the value addRequest checks first, so it displays the
                        // add-cancelled text instead of a failure.
                        status = -70;
                        controlPanel.addToProgressList(listIndex,
                                                        "KYRPL016%" + KYR_Resource.getString(getProcessEventName(),
                                                                                       default_Language));
                     }
                  }
                  else
                     controlPanel.addToProgressList(listIndex,
                                                    "KYRPL017%" + KYR_Resource.getString(getProcessEventName(),
                                                                                    default_Language) +
                                                    "%" + KYR_Resource.getString(getProcessEventName(),
                                                                                      default_Language)
                                                   );
               }
               else
                  controlPanel.addToProgressList(listIndex,
                                                 "KYRPL017%" + KYR_Resource.getString(getProcessEventName(),
                                                                                 default_Language) +
                                                 "%" + KYR_Resource.getString(getProcessEventName(),
                                                                                 default_Language)
                                                );
            }
            else
            {
               controlPanel.addToProgressList(listIndex,
                                               "KYRPL018%" + KYR_Resource.getString(getProcessEventName(),
                                                                              default_Language));
            }

         }
         else
            controlPanel.addToProgressList(listIndex,"KYRPL014");
      }
      catch( Exception exception )
      {
         // Progress entries are a message code followed by "%"-separated fields, here
         // KYRPL019%<event text>%<host>%<port>%<exception message>.
         controlPanel.addToProgressList(listIndex,
                                          "KYRPL019%" + KYR_Resource.getString(getProcessEventName(),
                                                                         default_Language) +
                                          "%" + clientHostName +
                                          "%" + portNumber +
                                          "%" + exception.getMessage());
         // The stack trace is recorded and the exception is rethrown, so addRequest also sees the
         // failure and writes its own KYRPR046 entry.
         centralControlFrame.putTrackTrace(exception);
         throw exception;
      }
      finally
      {
         // The finally block runs on success, cancel and exception alike, so the dialog is
         // released and the field is cleared before the next operation.
         if( collectorAddDialog != null )
         {
            collectorAddDialog.nullifyObjects();
            collectorAddDialog = null;
         }
         // The sender exists only if the selection was confirmed, so it is released only on that
         // path.
         if( collector != null )
            collector.nullifyObjects();
      }

      return(status);
   } /* add() */

   /**
    * Shows the add-start text on the row, runs either a group add or a single add, and replaces
    * the text according to the returned status.
    */
   public void addRequest(boolean byGroup, int listIndex, String processName)
      throws Exception
   {
      try
      {
         controlPanel.setProcessingStatus(listIndex,
                                           KYR_Resource.getString(getAddStartName(),
                                                    default_Language)
                                         );
         int   state;

         // With byGroup set, sendGroupAdd sends the control panel's distributed names without a
         // dialog; otherwise add asks the user for a selection.
         if( byGroup == true )
            state = sendGroupAdd(listIndex, processName);
         else
            state = add (listIndex, processName);

         // The order of the checks matters. -70 must be tested before the general negative case,
         // or a cancel would show as unsuccessful. 35 is positive, so it must be tested before the
         // final branch, or a locked state would show as successful.
         if( state == -70 )
            controlPanel.setProcessingStatus(listIndex,
                                              KYR_Resource.getString(getAddCancelledName(),
                                                       default_Language)
                                            );
         else
            if( state == 35 )
               controlPanel.setProcessingStatus(listIndex,
                                                 KYR_Resource.getString("KYR_LOCKED",
                                                          default_Language)
                                               );
            else
               if( state < 0 )
                  controlPanel.setProcessingStatus(listIndex,
                                                    KYR_Resource.getString(getAddUnsuccessfulName(),
                                                             default_Language)
                                                  );
               else
                  controlPanel.setProcessingStatus(listIndex,
                                                    KYR_Resource.getString(getAddSuccessfulName(),
                                                             default_Language)
                                                 );
      }
      catch( Exception exception )
      {
         // On an exception the row shows unsuccessful, a KYRPR046 entry is added, and the
         // exception goes back up to the caller.
         controlPanel.setProcessingStatus(listIndex,
                                           KYR_Resource.getString(getAddUnsuccessfulName(),
                                                    default_Language)
                                         );

         controlPanel.addToProgressList(listIndex,"KYRPR046");
         throw exception;
      }
   } /* addRequest() */

   /**
    * Opens the change-mode dialog for one process and returns the dialog's send status, or 0 when
    * nothing is done.
    */
   public int changeMode(int      listIndex, String processName)
      throws Exception
   {
      // 0 is returned unchanged when the mode is "-silent", because no dialog is opened in that
      // case.
      int                  status         = 0;
      String               portNumber     = "NULL";
      String               clientHostName = "NULL";

      try
      {

         KYR_RemoteControlList listOfItems  = getRemoteControlList();

         // The mode, host, address, port and state are all looked up by process name; the mode and
         // state are passed to the dialog as they are.
         String            temp_Mode        = listOfItems.getMode( processName );
         clientHostName                     = listOfItems.getHostName( processName );
         String clientAddress               = listOfItems.getIPAddress( processName );
         portNumber                         = listOfItems.getPortNumber( processName );
         String            status_s         = listOfItems.getState( processName );

         // A process in "-silent" mode gets only a KYRPL011 entry with the listed host name and
         // port, and no dialog opens.
         if( temp_Mode.equals("-silent") == true )
         {
            controlPanel.addToProgressList(listIndex,
                                             "KYRPL011%"  +  clientHostName +
                                           "%"  +  portNumber);
         }
         else
         {
            // The first-level host is resolved only for the dialog path, so the title and the
            // dialog use the resolved name.
            clientHostName   = centralControlFrame.getFirstLevelHost(clientHostName,
                                                 clientAddress);

            // Title example: with host "alpha" and port "7001", the title is the KYR_CHANGEMODE
            // resource text followed by "alpha(7001)".
            String             temp_Title =
                                KYR_Resource.getString("KYR_CHANGEMODE",
                                          default_Language) +
                                          clientHostName + "(" + portNumber +
                                          ")";

            // The dialog receives the full addressing together with 33 and the list row. The
            // result is read afterwards through getSendStatus, so the send is carried out by the
            // dialog and not by this method.
            changeMode = new KYR_ChangeModeDialog(controlPanel,
                                                      temp_Title,
                                                      temp_Mode,
                                                      status_s,
                                                      clientHostName,
                                                      clientAddress,
                                                      portNumber,
                                                      processName,
                                                      33,
                                                      listIndex);
            changeMode.setScreen();
            changeMode.setVisible(true);

            // While this flag is set, closeDialog stops the dialog through stopChangeMode.
            changeModeDialogActive = true;

            changeMode.startThread();
            changeMode.waitForThread();

            changeModeDialogActive = false;

            status = changeMode.getSendStatus();
         }
      }
      catch( Exception exception )
      {
         status         = -70;

         // The KYRPL007 entry lists the host, the port and the exception message;
         // sendGroupChangeMode uses the same code.
         controlPanel.addToProgressList(listIndex,
                                         "KYRPL007%" +
                                         clientHostName +
                                         "%" +
                                         portNumber +
                                         "%" +
                                         exception.getMessage());
         throw exception;
      }
      finally
      {
         // The dialog is released and the field is cleared on every path, including the silent
         // path, where the field is already null.
         if( changeMode != null )
         {
            changeMode.nullifyObjects();
            changeMode = null;
         }
      }

      return(status);
   } /* changeMode () */

   /** Virtual method implementation */
   public void closeDialog()
   {
      // The superclass closes its own dialogs first. After that, only the first active dialog
      // found, checked in the order list, add, collector, change mode, is stopped and its flag
      // cleared.
      super.closeDialog();

      if( collectorListDialogActive == true )
      {
         // The dialog is marked as cancelled and then ended. The worker blocked in waitForThread
         // then resumes and checks isItCancelled.
         collectorListDialog.setCancel();
         collectorListDialog.terminate();

         collectorListDialogActive = false;
      }
      else
      if( collectorAddDialogActive == true )
      {
         collectorAddDialog.setCancel();
         collectorAddDialog.terminate();

         collectorAddDialogActive = false;
      }
      else
      if( collectorDialogActive == true )
      {
         collectorDialog.setCancel();
         // The collector dialog is ended through dlgExitRoutine, not terminate as with the list
         // and add dialogs.
         collectorDialog.dlgExitRoutine();

         collectorDialogActive = false;
      }
      else
      if( changeModeDialogActive == true )
      {
         // The change-mode dialog gets only stopChangeMode, with no setCancel call.
         changeMode.stopChangeMode();

         changeModeDialogActive = false;
      }
   } /* closeDialog() */

   /** Create group settings */
   public boolean createGroupSettings()
      throws Exception
   {
      // Stays true unless the dialog reports a cancel, so the caller learns only whether the user
      // confirmed.
      boolean           retValue       = true;

      try
      {
            // The group dialog is built with the fixed title "group_collector", mode "-debug" and
            // code 21. Unlike add and list, no setScreen or setVisible call is made here before
            // the thread starts.
            collectorDialog = new KYR_CollectorDialog (controlPanel,
                                                         "group_collector",
                                                         "-debug",
                                                         21,
                                                         true,
                                                         false
                                                        );

            // The flag lets closeDialog end this dialog through dlgExitRoutine while the thread is
            // being waited on.
            collectorDialogActive = true;

            collectorDialog.startThread();
            collectorDialog.waitForThread();

            collectorDialogActive = false;

            // A cancelled dialog turns the result to false; anything else leaves it true.
            if( (collectorDialog.isItCancelled() == true ))

               retValue = false;
      }
      catch( Exception exception )
      {
         // This entry uses the progress method without a row index, because group settings do not
         // belong to a single list row.
         controlPanel.addToProgressList("KYRPL009%" + exception.getMessage());
         throw exception;
      }
      finally
      {
         // The dialog is released in finally, so it is dropped even when startThread or
         // waitForThread throws.
         if( collectorDialog != null )
         {
            collectorDialog.nullifyObjects();
            collectorDialog = null;
         }
      }

      return( retValue );
   } /* createGroupSettings () */

   private void deleteCollectorSettingsFile(String clientHostName, String portNumber)
   {
      // Builds a path relative to the working directory. For host "alpha" and port "7001" the name
      // is "alpha_7001.set" under profiles/collector.
      File     settingsFile = new File (
                                        "profiles" +
                                        File.separator +
                                        "collector" +
                                        File.separator +
                                        clientHostName + "_" +
                                        portNumber +
                                        ".set");

      // The boolean returned by File.delete is ignored, so a file that is missing or cannot be
      // removed does not raise an error.
      settingsFile.delete();
   } /* deleteCollectorSettingsFile() */

   /**
    * Works like addRequest but for deletion: it shows the delete-start text, runs sendGroupDelete
    * or delete, and maps -70, 35, negative and other results to the delete texts.
    */
   public void deleteRequest(boolean byGroup, int listIndex, String processName)
      throws Exception
   {
      try
      {
         controlPanel.setProcessingStatus(listIndex,
                                           KYR_Resource.getString(getDeleteStartName(),
                                                    default_Language)
                                         );

         int   state;

         // The group path sends one delete message built from the control panel's distributed
         // names; the single path goes through delete.
         if( byGroup == true )
            state = sendGroupDelete(listIndex, processName);
         else
            state = delete (listIndex, processName);

         // As in addRequest, -70 and 35 must be tested before the sign checks, or cancels and
         // locks would be reported as failure or success.
         if( state == -70 )
            controlPanel.setProcessingStatus(listIndex,
                                              KYR_Resource.getString(getDeleteCancelledName(),
                                                       default_Language)
                                            );
         else
            if( state == 35 )
               controlPanel.setProcessingStatus(listIndex,
                                                 KYR_Resource.getString("KYR_LOCKED",
                                                          default_Language)
                                               );
            else
               if( state < 0 )
                  controlPanel.setProcessingStatus(listIndex,
                                                    KYR_Resource.getString(getDeleteUnsuccessfulName(),
                                                             default_Language)
                                                  );
               else
                  controlPanel.setProcessingStatus(listIndex,
                                                    KYR_Resource.getString(getDeleteSuccessfulName(),
                                                             default_Language)
                                                 );
      }
      catch( Exception exception )
      {
         // Any exception sets the unsuccessful text and adds a KYRPR051 entry before it is
         // rethrown.
         controlPanel.setProcessingStatus(listIndex,
                                           KYR_Resource.getString(getDeleteUnsuccessfulName(),
                                                    default_Language)
                                         );

         controlPanel.addToProgressList(listIndex,"KYRPR051");
         throw exception;
      }
   } /* deleteRequest() */

   /** Virtual method implementation */
   public String getGroupDirectory()
   {
      // This path is relative to the working directory, for example "group/collector" with a "/"
      // separator; processBIT lists it for group entries.
      return("group" + File.separator +
             "collector");
   } /* getGroupDirectory() */

   /** Virtual method implementation */
   public String getGroupProfilesDirectory()
   {
      // Relative path for the group profiles, "groupprofiles" followed by the separator and
      // "collector".
      return ("groupprofiles" + File.separator +
              "collector");
   } /* getGroupProfilesDirectory() */

   /** Virtual method implementation */
   public String getProfilesDirectory()
   {
      // The same relative base, profiles and then collector, that deleteCollectorSettingsFile uses
      // when it removes a host's .set file.
      return ("profiles" + File.separator +
              "collector");
   } /* getProfilesDirectory() */

   /** Virtual method implementation */
   public void groupAdd()
   {
      // groupAdd passes ADD (1) to processBIT, which then calls processGroupSend with code 45.
      processBIT(ADD);
   } /* groupAdd() */

   /** Virtual method implementation */
   public void groupDelete()
   {
      // groupDelete passes DELETE (2) to processBIT, which then calls processGroupSend with code
      // 92.
      processBIT(DELETE);
   } /* groupDelete() */

   /** Virtual method implementation */
   public void initialize()
   {
      // Resets the superclass first and then clears the flags and two of the dialog fields, in the
      // same way as the constructor.
      super.initialize();

      collectorDialogActive      = false;
      changeModeDialogActive     = false;
      collectorListDialogActive  = false;
      collectorAddDialogActive   = false;

      changeMode                   = null;
      collectorDialog              = null;
   } /* initialize() */

   /** Virtual method implementation. */
   public int list(int listIndex, String processName)
      throws Exception
   {
      // -10 is kept when the connect fails; otherwise the connect or send result becomes the
      // status, or -70 on a cancel.
      int               status         = -10;
      String            portNumber     = "NULL";
      String            clientHostName = "NULL";
      String            clientAddress;
      String            response       = "NULL";
      KYR_SendDataToClientCollector      collector      = null;


      try
      {
         KYR_RemoteControlList listOfItems  = getRemoteControlList();

         // The command text and the component name come from getters that this class calls but
         // does not define.
         String            msgToSend          = getListCommand();
         String            MessageComponent   = getListComponentName();

         // The accept-request port is added to the command below, so the request goes out with
         // that port as a field after the command.
         String            tranportPort       =
                            centralControlSettings.getAcceptRequestPortSettings();

         portNumber                           = null;
         clientHostName                       = listOfItems.getHostName( processName);
         clientAddress                        = listOfItems.getIPAddress( processName);
         listOfItems.getStatus( processName);
         clientHostName                       = centralControlFrame.getFirstLevelHost(clientHostName,
                                                                    clientAddress);
         portNumber                           = listOfItems.getPortNumber( processName);

         // Example: with command C and accept port 7002, the message sent is "C^7002".
         msgToSend   = msgToSend +  "^" + tranportPort;

         /**
         * Send data to Collector
         */
         collector = new KYR_SendDataToClientCollector(centralControlFrame,
                                               clientHostName,
                                               clientAddress,
                                               portNumber,
                                               MessageComponent,
                                               37,
                                               33,
                                               listIndex  );


         // A connect result of 0 means the send can go ahead; any other value marks the process as
         // down and is returned as the status.
         status = collector.connect();
         if( status == 0 )
         {
            // The connection is closed right after the send, and the reply is then read from the
            // sender through getResponse.
            status = collector.send(msgToSend);
							
            collector.closeConnection();


            // 42 is the only send result that opens the list dialog. The status stays 42 unless a
            // cancel turns it to -70.
            if( status == 42 )
            {
                  MessageComponent = KYR_Resource.getString(MessageComponent, default_Language);
                  controlPanel.addToProgressList(listIndex,
                                                    "KYRPL012%" +
                                                    MessageComponent + "%" +
                                                    clientHostName    +  "%" +
                                                    portNumber);

                  // The process is marked as up in the control panel before the reply is parsed.
                  controlPanel.updateStatus(processName, 33, true);

                  // Get the response from server

                  response = collector.getResponse();

                  // The reply is kept from its first '^' onward, with the caret included: "X^a^b"
                  // becomes "^a^b". A reply with no '^' gives an index of -1, so substring throws
                  // and the catch writes a KYRPL013 entry.
                  response = response.substring(response.indexOf('^'));
                                  // This contains the list of collector programs

               if( isItCancelled() == false )
               {
                  // The list dialog is built from the trimmed reply together with the addressing,
                  // the list title, the event name, the process name, entryType and the row.
                  collectorListDialog = new KYR_CollectorListDialog(controlPanel,
                                                              clientHostName,
                                                              clientAddress,
                                                              portNumber,
                                                              response,
                                                              getListTitleName(),
                                                              getProcessEventName(),
                                                              processName,
                                                              entryType,
                                                              listIndex);

                  collectorListDialog.setScreen();
                  collectorListDialog.setVisible(true);

                  // The flag is set around the wait so closeDialog can cancel and end the list
                  // dialog.
                  collectorListDialogActive = true;

                  collectorListDialog.startThread();
                  collectorListDialog.waitForThread();

                  collectorListDialogActive = false;

                  // A cancel from the list dialog or from the process gives -70 and a KYRPL015
                  // entry with the event text.
                  if( collectorListDialog.isItCancelled() == true ||
                     isItCancelled() == true )
                  {
                     status = -70;
                     controlPanel.addToProgressList(listIndex,
                                                    "KYRPL015%" +
                                                    KYR_Resource.getString(getProcessEventName(),
                                                             default_Language)
                                                   );
                  }
               }
               else
               {
                  // If the process was cancelled before the reply arrived, the dialog is never
                  // built and the result is the same -70 and KYRPL015 entry.
                  status = -70;
                  controlPanel.addToProgressList(listIndex,
                                                    "KYRPL015%" +
                                                    KYR_Resource.getString(getProcessEventName(),
                                                             default_Language)
                                                  );
               }
            }
            else
            if( status == -20)
            {
               // A send result of -20 marks the process as down; any other result that is not 42
               // marks it as up and is returned as it is.
               controlPanel.updateStatus(processName, 33, false);
            }
            else
            {
               controlPanel.updateStatus(processName, 33, true);
            }
         }
         else
         {
            // !!! most probably client server is not up
            controlPanel.updateStatus(processName, 33, false);
         }


      }
      catch( Exception exception )
      {
         // The KYRPL013 entry lists the event text, host, port and exception message; the trace is
         // then recorded and the exception rethrown to listRequest.
         controlPanel.addToProgressList(listIndex,
                                         "KYRPL013%" +
                                         KYR_Resource.getString(getProcessEventName(),
                                                  default_Language) +
                                         "%" + clientHostName +
                                         "%" + portNumber +
                                         "%" +
                                         exception.getMessage());

         centralControlFrame.putTrackTrace(exception);
         throw exception;
      }
      finally
      {
         // Both the list dialog and the sender are released in finally, whichever branch was
         // taken.
         if( collectorListDialog != null )
         {
            collectorListDialog.nullifyObjects();
            collectorListDialog = null;
         }
         if( collector != null )
            collector.nullifyObjects();
      }



      return(status);
   } /* list() */

   /**
    * Shows the list-start text, runs list, and replaces the text by the same mapping: -70
    * cancelled, 35 locked, negative unsuccessful, anything else successful.
    */
   public void listRequest(int listIndex, String processName)
      throws Exception
   {
      try
      {
         controlPanel.setProcessingStatus(listIndex,
                                           KYR_Resource.getString(getListStartName(),
                                                    default_Language)
                                         );

         int            status = list (listIndex, processName);

         if( status == -70 )
            controlPanel.setProcessingStatus(listIndex,
                                              KYR_Resource.getString(getListCancelledName(),
                                                       default_Language)
                                            );
         else
            if( status == 35 )
               controlPanel.setProcessingStatus(listIndex,
                                                 KYR_Resource.getString("KYR_LOCKED",
                                                          default_Language)
                                                );

            else
            if( status < 0 )
               controlPanel.setProcessingStatus(listIndex,
                                                 KYR_Resource.getString(getListUnsuccessfulName(),
                                                          default_Language)
                                                );
            else
               controlPanel.setProcessingStatus(listIndex,
                                                 KYR_Resource.getString(getListSuccessfulName(),
                                                          default_Language)
                                                );
      }
      catch( Exception exception )
      {
         // On an exception the row shows list unsuccessful and a KYRPR050 entry is added before
         // the exception is rethrown.
         controlPanel.setProcessingStatus(listIndex,
                                           KYR_Resource.getString(getListUnsuccessfulName(),
                                                    default_Language)
                                         );

         controlPanel.addToProgressList(listIndex,"KYRPR050");
         throw exception;
      }
   } /* listRequest() */

   public void nullifyObjects()
   {
      // Every worker and closeDialog dereferences these fields, so this method belongs after all
      // of them have finished; the superclass is cleared last.
      default_Language = null;
      centralControlFrame  = null;
      controlPanel     = null;
      collectorDialog  = null;
      changeMode       = null;
      collectorListDialog = null;
      centralControlSettings = null;

      super.nullifyObjects();
   }

   /** Sends the group entries for an add or delete action */
   private void processBIT( int action)
   {

      String[]             entriesFromGroup   = null;
      String[]             namesAtDirectory   = null;

      // The group entries come from group/collector, and the candidate item names come from the
      // distributed directory.
      String               groupDirName =    getGroupDirectory();
      String               directoryName =   getDistributedDirectory();
      File                 groupDir;
      File                 directoryND;


      groupDir    = new File(groupDirName);
      directoryND = new File(directoryName);

      // Without the group directory, only a KYRPL020 entry naming the collector resource is
      // written.
      if( groupDir.exists() )
      {
         entriesFromGroup  = groupDir.list();

         // Without the distributed directory, a KYRPL021 entry with the event text is written
         // instead.
         if( directoryND.exists() )
         {
            namesAtDirectory  = directoryND.list();
            // Names are filtered only when the directory is not empty, because an empty array has
            // nothing to filter.
            if( namesAtDirectory.length > 0 )
            {
               namesAtDirectory = getFilteredFileNames (namesAtDirectory);
            }
            // The non-short-circuit & evaluates both lengths. When either the group entries or the
            // filtered names are empty, only KYRPL022 is written.
            if( ((entriesFromGroup.length > 0) & (namesAtDirectory.length > 0)) == true )
            {
               // The control panel's checkGroupFile returns the group entries that can be used; if
               // none are left, a KYRPL024 entry is written.
               String[]    removedRestricted = controlPanel.checkGroupFile(entriesFromGroup);

               if( removedRestricted.length > 0 )
               {
                  // ADD sends with code 45, and every other action, including DELETE, sends with
                  // code 92.
                  if( action == ADD )
                     processGroupSend (removedRestricted, namesAtDirectory,
                                       getProcessEventName(),
                                       45);
                  else
                     processGroupSend(removedRestricted, namesAtDirectory,
                                     getProcessEventName(),
                                     92);
               }
               else
                  controlPanel.addToProgressList("KYRPL024");
            }
            else
               controlPanel.addToProgressList("KYRPL022");
         }
         else
            controlPanel.addToProgressList("KYRPL021%" + KYR_Resource.getString(getProcessEventName(),
                                                                            default_Language));
      }
      else
         controlPanel.addToProgressList("KYRPL020%" + KYR_Resource.getString("KYR_COLLECTOR",
                                                                        default_Language));
   } /* processBIT() */

   /** Virtual method override */
   public int querySettings(int      listIndex, String processName)
      throws Exception
   {
      // -10 is returned unchanged when the port lookup gives null, since no query is made then.
      int               status               = -10;
      String            clientHostName       = "NULL";
      String            portNumber           = "NULL";
      KYR_QueryCollector            queryCollector       = null;

      try
      {
         portNumber           = null;
         KYR_RemoteControlList listOfItems        = getRemoteControlList();
         clientHostName                       = listOfItems.getHostName(processName);
         String            clientAddress      = listOfItems.getIPAddress(processName);
         // The mode is read here only so it can be passed to the settings dialog below.
         String            temp_Mode          = listOfItems.getMode(processName);
         clientHostName                       = centralControlFrame.getFirstLevelHost(clientHostName,
                                                                    clientAddress);
         portNumber                           = listOfItems.getPortNumber(processName);

          // The client-side name, address and port from the list are passed to the query in
          // addition to the collector's own addressing.
          String            clientHostNameFromList =
                            listOfItems.getClientHostName(processName);
         String            clientAddressFromList =
                            listOfItems.getClientIPAddress(processName);
          String           clientPortFromList =
                            listOfItems.getClientPort(processName);

         // A null port skips the query, and a KYRPL002 entry is written with the host and "null".
         if( portNumber != null )
         {
            queryCollector = new KYR_QueryCollector(centralControlFrame,
                                        clientHostName,
                                        clientAddress,
                                        portNumber,
                                        clientHostNameFromList,
                                        clientAddressFromList,
                                        clientPortFromList,
                                        listIndex);

            // The settings query result decides the rest of the flow: a failure is reported, and
            // any other result goes on to the dialog.
            status = queryCollector.getCollectorSettings();

            // Negative results and 35 are both reported with KYRPL001. Only -40 and -10 also mark
            // the process as down.
            if( (status < 0) || (status == 35) )
            {
               controlPanel.addToProgressList(listIndex,
                                               "KYRPL001%" +
                                               clientHostName +
                                               "%" +
                                               portNumber );

               if( (status == -40) || (status == -10) )
                  controlPanel.updateStatus(processName, 33, false);
            }
            else
            {
               // 39 marks the process as down, while every other non-failing result marks it as
               // up. Both still go on to the cancel check and the dialog.
               if (status == 39)
                  controlPanel.updateStatus(processName, 33, false);
               else
               controlPanel.updateStatus(processName, 33, true);

               if (isItCancelled() == true)
               {
                 // Cancelling removes the settings file for this host and port. For "alpha" and
                 // "7001" that is profiles/collector/alpha_7001.set.
                 deleteCollectorSettingsFile(clientHostName, portNumber);
                 status = -70;
               }
               else
               {
                  // The dialog title is the settings file name that the frame builds from the host
                  // and port.
                  String            temp_Title =
                     centralControlFrame.makeSettingsFileName(clientHostName,
                                                portNumber);

                  // The settings dialog receives that title, the listed mode, code 29 and the row.
                  collectorDialog = new KYR_CollectorDialog(controlPanel,
                                                        temp_Title,
                                                        temp_Mode,
                                                        29,
                                                        listIndex,
                                                        true,
                                                        false);

                  // While the flag is set, closeDialog can end this dialog through dlgExitRoutine.
                  collectorDialogActive = true;

                  collectorDialog.startThread();
                  collectorDialog.waitForThread();

                  collectorDialogActive = false;

                  // A cancel in the dialog or in the process also removes the settings file and
                  // gives -70.
                  if( collectorDialog.isItCancelled() == true  ||
                     isItCancelled() == true )
                  {
                    deleteCollectorSettingsFile(clientHostName, portNumber);
                    status = -70;
                  }
                  else
                  {
                     // A confirmed dialog sets 42, which querySettings returns, and adds a
                     // KYRPL025 entry.
                     status = 42;

                     controlPanel.addToProgressList(listIndex,
                                                    "KYRPL025%" +
                                                    clientHostName +
                                                    "%" +
                                                    portNumber );
                  }
               }
            }
         }
         else
         {
            controlPanel.addToProgressList(listIndex,
                                            "KYRPL002%" + clientHostName +
                                            "%" + portNumber );
         }
      }
      catch( Exception exception )
      {
         controlPanel.addToProgressList(listIndex,
                                         "KYRPL008%" + clientHostName +
                                         "%" + portNumber +
                                         "%" +
                                         exception.getMessage());

         throw exception;
      }
      finally
      {
         // The dialog and the query object are released in finally on every path.
         if( collectorDialog != null )
         {
            collectorDialog.nullifyObjects();
            collectorDialog = null;
         }
         if( queryCollector != null )
         queryCollector.nullifyObjects();
      }

      return(status);
   } /* querySettings() */

   /**
    * Gathers the collector and client addressing for the process and hands everything, together
    * with the accept port and the anyRestricted flag, to KYR_CollectorSendSettings. Its Send
    * result is returned.
    */
   public int send(int      listIndex, String processName, boolean anyRestricted)
      throws Exception
   {
      String               clientHostName = "NULL";
      String               portNumber     = "NULL";
      KYR_CollectorSendSettings  collectorSendSettings = null;

      try
      {
         String            acceptPort     =
                            centralControlSettings.getAcceptRequestPortSettings();

         portNumber     = null;

         /**
         * Read the table if present
         */
         KYR_RemoteControlList listOfItems     = getRemoteControlList();
         // The listed host is resolved to the first-level host before it is passed on, in the same
         // way as in add and list.
         clientHostName                    = listOfItems.getHostName(processName);
         String            clientAddress   = listOfItems.getIPAddress(processName);
         listOfItems.getStatus(processName);
         clientHostName                    =
                            centralControlFrame.getFirstLevelHost(clientHostName,
                                                           clientAddress);

         portNumber                        = listOfItems.getPortNumber(processName);

         String            clientHostNameFromList =
                            listOfItems.getClientHostName(processName);
         String            clientAddressFromList =
                            listOfItems.getClientIPAddress(processName);
         String           clientPortFromList =
                            listOfItems.getClientPort(processName);

         collectorSendSettings =
                     new KYR_CollectorSendSettings(listIndex,
                                              clientHostName,
                                              clientAddress,
                                              portNumber,
                                              clientHostNameFromList,
                                              clientAddressFromList,
                                              clientPortFromList,
                                              acceptPort,
                                              processName,
                                              centralControlFrame,
                                              controlPanel,
                                              anyRestricted);
       // The return happens inside try, but the finally block still releases the sender after Send
       // has returned.
       return( collectorSendSettings.Send() );

      }
      catch( Exception exception )
      {
         // The progress row here comes from getTableIndex(processName), not from listIndex.
         controlPanel.addToProgressList(getTableIndex(processName),
                                         "KYRPL010%" +
                                         clientHostName +
                                         "%" +
                                         portNumber + "%" + exception.getMessage());

         throw exception;
      }
      finally
      {
         if( collectorSendSettings != null )
            collectorSendSettings.nullifyObjects();
      }


   } /* send () */

   /** Virtual method override */
   public int sendGroupAdd( int listIndex, String processName)
      throws Exception
   {

      // -10 is returned only if send is never reached; an exception is rethrown instead of being
      // returned.
      int                     status         = -10;
      String                  clientHostName    = null;
      String                  portNumber        = null;
      KYR_SendCollectorItems       collector         = null;

      try
      {
         KYR_RemoteControlList    listOfItems =  getRemoteControlList();
         centralControlSettings.getAcceptRequestPortSettings();

         // The host is used as listed and is not resolved to a first-level host, unlike in add.
         clientHostName    = listOfItems.getHostName(processName);
         String clientAddress        = listOfItems.getIPAddress( processName);
         portNumber        = listOfItems.getPortNumber(processName);

         // The control panel's distributed names are sent as they are, without any user selection.
         Object[]             itemsValid       = controlPanel.getDistributedNames();

         // The component name comes from getGroupAddName, so entryType does not choose it as it
         // does in add.
         collector      = new KYR_SendCollectorItems (
                                                          centralControlFrame,
                                                          clientHostName,
                                                          clientAddress,
                                                          portNumber,
                                                          getGroupAddName(),
                                                          itemsValid,
                                                          processName,
                                                          entryType,
                                                          listIndex);
       // The sender's result is returned as is; addRequest maps it to display text.
       status = collector.send();

      }
      catch( Exception my_exception )
      {
         // The KYRPL023 entry lists the group-add text, host, port and exception message before
         // the rethrow.
         controlPanel.addToProgressList(listIndex,
                                         "KYRPL023%" +
                                         KYR_Resource.getString(getGroupAddName(),
                                                  default_Language) +
                                         "%" +
                                         clientHostName +
                                         "%" +
                                         portNumber +
                                       "%" + my_exception.getMessage());
         throw my_exception;
      }
      finally
      {
         if( collector != null )
            collector.nullifyObjects();
      }

      return( status );
   } /* sendGroupAdd() */

   /** Virtual method override */
   public int sendGroupChangeMode(int      listIndex, String processName)
      throws Exception
   {

      // -1 is returned only if the send is never reached, since exceptions are rethrown.
      int                     status         = -1;
      String                  clientHostName    = null;
      String                  portNumber        = null;
      KYR_SendChangeModeData       collector         = null;

      try
      {
         KYR_RemoteControlList    listOfItems =  getRemoteControlList();
         clientHostName    = listOfItems.getHostName(processName);
         String clientAddress        = listOfItems.getIPAddress(processName);
         portNumber        = listOfItems.getPortNumber( processName);

         // The group mode and state come from getters this class calls but does not define, and
         // are sent as the change-mode data.
         String groupMode  = getGroupMode();
         String message    = getState();
         // The sender receives the group mode, the state message, the addressing, the process
         // name, 33 and the row.
         collector = new KYR_SendChangeModeData(centralControlFrame,
         			     groupMode,
         			     message,
                              clientHostName,
                              clientAddress,
                              portNumber,
                              processName,
                              33,
                              listIndex);

       status = collector.sendChangeModeData();
      }
      catch( Exception exception )
      {
         // Group change-mode failures reuse KYRPL007, the same code as changeMode.
         controlPanel.addToProgressList(listIndex,
                                         "KYRPL007%" +
                                         clientHostName +
                                         "%" +
                                         portNumber +
                                       "%" + exception.getMessage());

         throw exception;
      }
      finally
      {
         if( collector != null )
            collector.nullifyObjects();
      }
      return( status );
   } /* sendGroupChangeMode () */

   /** Virtual method override */
   public int sendGroupDelete( int listIndex, String processName)
      throws Exception
   {

      // The 42 is replaced by the sendToCollector result whenever the send is reached.
      int                     status         = 42;
      String                  clientHostName = null;
      String                  portNumber     = null;
      // Holds the list of names to delete; it stays empty when there are no distributed names.
      String                  deleted        = new String();

      try
      {
         KYR_RemoteControlList    listOfItems =  getRemoteControlList();
         String               acceptPort =   centralControlSettings.getAcceptRequestPortSettings();
         clientHostName =   listOfItems.getHostName(processName);
         String clientAddress =      listOfItems.getIPAddress(processName);
         portNumber     =   listOfItems.getPortNumber(processName);

         Object[]             itemsValid      = controlPanel.getDistributedNames();
         int                  index           = 0;

         // Each name gets the file suffix and a trailing "%". For names "a" and "b" with suffix
         // ".x", the result is "a.x%b.x%".
         for( index = 0;
              index < itemsValid.length;
              index = index + 1 )
         {
            deleted = deleted + itemsValid[index]
                      + getFileSuffix() + "%";
         }

         // The list is logged only when tracing is on.
         if( centralControlFrame.isTraceOn() == true )
            centralControlFrame.putLog("Delete Entries--> " + deleted);
         /**
         * Send connectCurrCode with deleted here
         */
         String            msgToSend           = getDeleteCommand();
         String            msgComponent        = getDeleteComponentName();
         /**
         * Add the ports for in coming socket only
         */
         msgToSend   = msgToSend + "^" + acceptPort;
         // The final message is command^acceptPort^list, for example "C^7002^a.x%b.x%".
         msgToSend   = msgToSend + "^" + deleted;

         // KYRBL001 is the progress code that sendToCollector shows after a send that returns 42.
         status = sendToCollector(listIndex,
                                          processName,
                                          clientHostName,
                                          clientAddress,
                                          portNumber,
                                          msgToSend,
                                          msgComponent,
                                          "KYRBL001");
      }
      catch( Exception exception )
      {
         // The status is set to -10, but the method then rethrows, so deleteRequest handles the
         // exception instead of the value.
         status         = -10;

         controlPanel.addToProgressList(listIndex,
                                         "KYRPL026%" +
                                         KYR_Resource.getString(getGroupAddName(),
                                                  default_Language) +
                                         "%" +
                                         clientHostName +
                                         "%" +
                                         portNumber +
                                       "%" + exception.getMessage());

         throw exception;
      }
      return(status);
   } /* sendGroupDelete() */

   /** Connects to the collector, sends the message and updates the status */
   private int sendToCollector(int      listIndex, String processName,
                               String    clientHostName, String clientAddress, String portNumber,
                               String    msgToSend, String    msgComponent,
                               String    displayMsg)
   {

      // Exceptions are not caught here; after the finally block they go up to the calling method's
      // catch.
      KYR_SendDataToClientCollector      collector      = null;

      int               status         = 0;

      try
      {
         collector = new KYR_SendDataToClientCollector(centralControlFrame,
                                               clientHostName,
                                               clientAddress,
                                               portNumber,
                                               msgComponent,
                                               37,
                                               33,
                                               listIndex  );

         // 0 from connect means connected. Any other connect result marks the process as down and
         // is returned as the status.
         status = collector.connect();
         if( status == 0 )
         {
            status = collector.send(msgToSend);

            // 42 adds a progress entry of the form displayMsg%<event text>%<host>%<port> and marks
            // the process as up.
            if( status == 42 )
            {
               controlPanel.addToProgressList(listIndex,
                                              displayMsg +
                                              "%" +
                                              KYR_Resource.getString(getProcessEventName(), default_Language) +
                                              "%" +
                                              clientHostName +
                                              "%" +
                                              portNumber );

               controlPanel.updateStatus(processName, 33, true);
            }
            else
            if( status == -20)
               controlPanel.updateStatus(processName, 33, false);
            else
               controlPanel.updateStatus(processName, 33, true);

            // The connection is closed only on the path where connect succeeded.
            collector.closeConnection();
         }
         else
            controlPanel.updateStatus(processName, 33, false);
      }
      finally
      {
         // The sender is released in finally whether the connect or the send succeeded or threw.
         if( collector != null )
            collector.nullifyObjects();
      }

      return( status );
   } /* sendToCollector() */

} /* class KYR_ProcessCollector */
