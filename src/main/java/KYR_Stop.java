/**
 * Class  : KYR_Stop<P>
 * Usage  : private KYR_Stop stopObj = new KYR_Stop(name, port, hIPAddress, remotePortNumber, frame, entryType, tableIndex);<P>
 * Description: This class will stop the server or the client collector for the host of the selected entry.
 * <P>
 */
class KYR_Stop {
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Stop.java,v 1.4 2004/12/18 02:30:04 devuser Exp $";
   public static String MAINT = "@(#) 132395,132399";

   private int entryType;
   private int tableIndex;
   private String default_Language;
   private String port;
   private String hostName;
   private String hIPAddress;
   private String inStr;
   private String remotePortNumber;
   private String entryMessage;
   private String entryCommand;
   private KYR_ControlPanel controlPanel;
   private KYR_RemoteControl_Frame centralControlFrame;

/**
 * Method    : KYR_Stop<Pre>
 * Usage     : private KYR_Stop stopObj = new KYR_Stop(name, port, hIPAddress, remotePortNumber, frame, entryType, tableIndex);
 * Arguments:
 *    Input:
 *    1) name                     - String - Host name
 *    2) port                     - String - Client port number
 *    3) hIPAddress               - String - IP address information
 *    4) remotePortNumber         - String - Remote port number
 *    5) KYR_RemoteControl_Frame  - Object - Interface frame
 *    6) entryType                - int    - Type of entry selected
 *    7) tableIndex               - int    - Entry position
 * Description:  This constructor will create an instance of this class by initializing the
 *               remote class objects and the user specific information.
 * </Pre>
 */
    public KYR_Stop(String name, String port, String hIPAddress, String remotePortNumber,
                    KYR_RemoteControl_Frame centralControlFrame, int entryType, int tableIndex) {
        // The name is trimmed before it goes to getFirstLevelHost below. A null name throws
        // NullPointerException here.
        hostName=name.trim();
        this.centralControlFrame=centralControlFrame;
        // The panel and language are read from the frame once, at construction. A null frame
        // throws NullPointerException here.
        controlPanel=this.centralControlFrame.getControlPanelObj();
        default_Language=this.centralControlFrame.getDefaultLanguage();
        this.port=port;
        this.remotePortNumber=remotePortNumber;
        this.entryType=entryType;
        this.tableIndex=tableIndex;
        this.hIPAddress=hIPAddress;
        // This runs after hIPAddress is stored because it reads that field. From here on, the
        // value the frame returns replaces the passed name in every stop message.
        hostName=this.centralControlFrame.getFirstLevelHost(hostName, this.hIPAddress);
   }

/**
 * Method    : nullifyObjects<P>
 * Arguments:
 *    None
 * Usage     : eri.nullifyObjects();
 * Output: None
 * Description: This function will release all references to class variables and
 *              objects for garbage collection.
 * </PRE>
 */
   public void nullifyObjects() {
      // After this call, stop() must not be used, because the frame, panel and strings it reads
      // are null. entryType and tableIndex are primitives and keep their values.
      default_Language=null;
      port=null;
      hostName=null;
      hIPAddress=null;
      inStr=null;
      remotePortNumber=null;
      controlPanel=null;
      centralControlFrame=null;
      entryCommand=null;
      entryMessage=null;
   } //nullifyObjects()
/**********************************************************************************************************************/
/*                                                                                                                    */
/*                                  PRIVATE UTILITY FUNCTIONS                                                         */
/*                                                                                                                    */
/**********************************************************************************************************************/
   /**
    * Method    : stop<BR>
    * Arguments:
    *    Input:
    *       None
    *    Output:
    *       None
    * Usage     : int = eri.stop();
    * Description:<BR>
    *    This function will determine what type of stop function will
    *    be executed, server or client collector.  It will first determine
    *    what type of entry, either (server or client collector) and define the
    *    stop strings and then call the appropriate logic to complete the req.
    * </PRE>
    */
   public int stop () {
      // Each command is 'verb^remotePortNumber', so remote port 1918 on a server entry gives
      // STOPSERVER^1918. A null remote port is appended as the text "null".
      int __ReturnCode = 0;
// Check the type of entry to usage of the default strings
      if ( entryType == 31 ) {
// Determine the name of the message attached to the request
         entryMessage=KYR_Resource.getString ( "KYR_MANAGERSERVER", default_Language);
// Define the entry command to stop the server
         entryCommand=(new StringBuffer("STOPSERVER^").append(remotePortNumber)).toString();
// Process the request to stop the server for the entered host
         __ReturnCode=stopServer ();
// Check for a manager client entry type
      } else {
         // Type 32 and every type other than 31 both use stopClientCollector. They differ only in
         // the message name and the command verb.
         if ( entryType == 32 ) {
// Determine the name of the message attached to the request
            entryMessage=KYR_Resource.getString ( "KYR_MANAGERCLIENT", default_Language);
// Define the entry command to stop the manager client
            entryCommand=(new StringBuffer("STOP^").append(remotePortNumber)).toString();
// Process the request to stop the client for the entered host
            __ReturnCode=stopClientCollector ();
         } else {
// Determine the name of the message attached to the request
            entryMessage=KYR_Resource.getString ( "KYR_COLLECTOR", default_Language);
// Define the entry command to stop the collector on the client
            entryCommand=(new StringBuffer("KEE_STOP^").append(remotePortNumber)).toString();
// Process the request to stop the collector for the entered host
            __ReturnCode=stopClientCollector ();
         } //if else
      } //if else
      // Returns the connect or send result from whichever stop method ran.
      return (__ReturnCode);
   } //stop()
/**
 * Method    : stopClientCollector<BR>
 * Usage     : int = kyr.stopClientCollector();
 * Arguments:
 *    Input:
 *       None
 * Description:<BR>
 *    This function will send a message to stop the client or collector
 *    for the entered host.
 *
 * </PRE>
 */
   private int stopClientCollector() {
      // Returns the connect result when it is non-zero, otherwise the send result. The connection
      // is closed only after a connect that returned 0.
      int __ReturnCode = 0;
      KYR_SendDataToClientCollector sendDataToClientCollectorObj = null;
// Create an instance of this remote class to allow communication using sockets
      try {
         // The client port field goes to the sender. The remote port travels only inside
         // entryCommand.
         sendDataToClientCollectorObj = new KYR_SendDataToClientCollector(centralControlFrame, hostName,
           hIPAddress, port, "KYRSP_STOPREQUEST", 37, entryType, tableIndex);
// Return the status of the connect
         __ReturnCode = sendDataToClientCollectorObj.connect();
// Determine if a connection to the remote host was achieved
         if ( __ReturnCode == 0 ) {
// Send the stop request for the entered host
            __ReturnCode = sendDataToClientCollectorObj.send(entryCommand);
            // Only a send result of 42 posts the KYRSP001 line. Its % separated fields are message
            // name, host and client port, e.g. KYRSP001%name%hostA%1920. Any other result is just
            // returned.
            if ( __ReturnCode == 42 ) {
               controlPanel.addToProgressList(tableIndex,
                 (new StringBuffer("KYRSP001%")).append(entryMessage).append("%").append(hostName)
                 .append("%").append(port).toString());
            } //if ( stopSuccessfully
            // Skipped if send throws. The finally block still releases the sender's references.
            sendDataToClientCollectorObj.closeConnection();
         } //if ( connectStatus
     } finally {
// Determine if the object needs to be set to null for garbage collection
         if ( sendDataToClientCollectorObj != null )
// Call the utility function to set the references to null for garbage collection
            sendDataToClientCollectorObj.nullifyObjects();
      } //try()
      return (__ReturnCode);
   } //stopClientCollector()
/**
 * Method    : stopServer<BR>
 * Usage     : int = kyr.stopServer();
 * Arguments:
 *    Input:
 *       None
 * Description:<BR>
 *    This function will send a message to stop the server for the entered host.
 *
 * </PRE>
 */
   private int stopServer() {
      // Same flow as stopClientCollector: a non-zero connect result is returned as is, otherwise
      // the send result.
      int __ReturnCode = 0;
      KYR_SendDataToServer sendDataToServerObj = null;
// Create an instance of this remote class to allow communication using sockets
      try {
         // Unlike the client path, no entryType is passed to the server sender.
         sendDataToServerObj = new KYR_SendDataToServer(centralControlFrame, hostName,
           hIPAddress, port, "KYRSP_STOPREQUEST", 37, tableIndex);
// Return the status of the connect
         __ReturnCode = sendDataToServerObj.connect();
// Determine if a connection to the remote host was achieved
         if ( __ReturnCode == 0 ) {
// Send of the request to stop the server for the entered host
            __ReturnCode = sendDataToServerObj.send(entryCommand);
            // Only a send result of 42 posts the KYRSP001 progress line, with the same fields as
            // the client path.
            if ( __ReturnCode == 42 ) {
               controlPanel.addToProgressList(tableIndex,
                 (new StringBuffer("KYRSP001%")).append(entryMessage).append("%").append(hostName)
                 .append("%").append(port).toString());
            } //if ( __ReturnCode
            // Closed only after a connect that returned 0. If send throws, only the finally
            // cleanup runs.
            sendDataToServerObj.closeConnection();
         } //if ( connectStatus
     } finally {
// Determine if the object needs to be set to null for garbage collection
         if ( sendDataToServerObj != null )
// Call the utility function to set the references to null for garbage collection
            sendDataToServerObj.nullifyObjects();
      } //try()
      return (__ReturnCode);
   } //stopServer()
} //KYR_Stop
