/*
 * Runs one status sweep on a background thread: first every server, then every client, then every
 * collector listed by the frame. Each entry gets a one-shot check request, and the control panel
 * is told whether that entry is connected. terminate stops the sweep between entries and between
 * lists. Errors are logged per entry so one bad entry does not stop its list, and an error while
 * walking a list ends only that list. On a normal return and on any Exception, run clears the
 * control panel's refresh flag and logs its end message.
 */
import java.util.Enumeration;

//=========================================================================
//class KYR_RefreshStatus
//=========================================================================  
class KYR_RefreshStatus extends Thread
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_RefreshStatus.java,v 1.3 2004/12/18 02:30:04 cvsuser Exp $";
  public static String MAINT = "@(#) 132399";
  
  /**
   * Read before each entry and between lists, and set by terminate(); an entry already being
   * checked still completes.
   */
  private boolean terminate = false; 
  private KYR_ControlPanel controlPanel;
  private KYR_RemoteControl_Frame centralControlFrame;
  
  public KYR_RefreshStatus(KYR_ControlPanel controlPanel)
  {
    this.controlPanel = controlPanel;
    // The frame is taken from the control panel once, at construction.
    this.centralControlFrame = this.controlPanel.getRemoteControlFrameObj(); 
  } 
  //---------------------------------------------------------------------------
  //This private method is to process all client and collector items in tree node.
  //---------------------------------------------------------------------------
  private void processClientCollectorItems
  (
    int operationCode, 
    String command,
    KYR_RemoteControlList remoteControlList
  )
  {
    String userHostname;
    String userPortNumber;
    String userIPAddress;
    int versionNumber;
    KYR_SendDataToClientCollector clientCollector;
    Enumeration pendingItemsKeys;
    // These start as "NULL" so error messages always have text. If a later entry fails before its
    // own host name is read, the message shows the previous entry's host and port.
    userHostname = "NULL";
    userPortNumber = "NULL";
    int returnCode;
    String key;
    String response;
    clientCollector = null;
    
    try
    {
      // An exception from getKeyEnum or hasMoreElements goes to the outer catch and skips the rest
      // of this list. run then still moves on to the next list unless terminate was set.
      pendingItemsKeys = remoteControlList.getKeyEnum();
      while (pendingItemsKeys.hasMoreElements() && !terminate)
      {
        try
        {
          key = (String)pendingItemsKeys.nextElement();
          userHostname = remoteControlList.getHostName(key);
          userPortNumber = remoteControlList.getPortNumber(key);
          userIPAddress = remoteControlList.getIPAddress(key);
          // A build number that does not parse as an integer throws here, so that entry is logged
          // and skipped and its status is left unchanged.
          versionNumber = Integer.parseInt(remoteControlList.getBuildNumber(key));
          if (this.centralControlFrame.isTraceOn())
            this.centralControlFrame.putLog("sending a check status to "+userHostname+" "+userPortNumber);         
          // The check uses action 37 and the caller's operation code as receiver: 32 for clients,
          // 33 for collectors. -90 sits in the position where KYR_QueryCollector passes its table
          // index.
          clientCollector = new KYR_SendDataToClientCollector
          (
            this.centralControlFrame,
            userHostname,
            userIPAddress,
            userPortNumber,
            "KYRRS_CHECKSTATUS",
            37,
            operationCode,
            -90
          );
          returnCode = clientCollector.connect ();                  
                                    
          // An entry is reported as connected only when connect returns 0, send returns 42 and the
          // reply starts with "#OK". Every other outcome, such as a reply "#ERR" or any other send
          // code, reports it as not connected.
          if (returnCode == 0)
          {
            returnCode = clientCollector.send(command);
            // The connection is closed before the reply is read with getResponse.
            clientCollector.closeConnection();
            if (returnCode == 42)
            {
               response = clientCollector.getResponse();
               if (this.centralControlFrame.isTraceOn())              
                  this.centralControlFrame.putLog("Response from check status for "+
                		                                 userHostname+" "+userPortNumber+
                		                                 " - "+response);                                                             
               if (response.startsWith("#OK"))      	                                
               	  this.controlPanel.updateStatus (key,operationCode,true); //Connected
               else
               	  this.controlPanel.updateStatus (key,operationCode,false); //Not Connected
            }  
            else 
            {
               this.controlPanel.updateStatus (key,operationCode,false); //Not Connected
            }
          }
          else
          {               
             this.controlPanel.updateStatus (key,operationCode,false);
          }
       }
       catch (Exception e_1)
       {
         this.centralControlFrame.putText ("KYRRS001%"+
                                           userHostname+"%"+
                                           userPortNumber+"%"+
		                                  e_1.getMessage());
       	  this.centralControlFrame.putTrackTrace (e_1);           
       }
       finally
       {
         // Runs after each entry, whether its check succeeded or threw.
         if (clientCollector != null)
            clientCollector.nullifyObjects();
       }
     }//while
   }
   catch (Exception e)
   {
     this.centralControlFrame.putText ("KYRRS002%"+
                                        userHostname+"%"+
                                        userPortNumber+"%"+
		                       e.getMessage());
     this.centralControlFrame.putTrackTrace (e);
   }
  }
  //---------------------------------------------------------------------------
  //This private method is to process all server items in tree node.
  //---------------------------------------------------------------------------
  private void processServerItems 
  ( 
    KYR_RemoteControlList remoteControlList
  )
  {
    String userHostname;
    String userPortNumber;
    String userIPAddress; 
    int versionNumber;
    KYR_SendDataToServer server;
    Enumeration pendingItemsKeys;
    userHostname = "NULL";
    userPortNumber = "NULL";
    int returnCode;
    String key;
    String response;
    String command;
    server = null;    
    try
    {
      pendingItemsKeys = remoteControlList.getKeyEnum();
      while (pendingItemsKeys.hasMoreElements() && !terminate)
      {
        try
        {
          key = (String)pendingItemsKeys.nextElement();
          userHostname = remoteControlList.getHostName(key);
          userPortNumber = remoteControlList.getPortNumber(key);
          userIPAddress = remoteControlList.getIPAddress(key);
          versionNumber = Integer.parseInt(remoteControlList.getBuildNumber(key));
          if (this.centralControlFrame.isTraceOn())
            this.centralControlFrame.putLog("sending a check status to "+userHostname+" "+userPortNumber);
          // Every server gets CHECKSERVER, and its status is always reported under operation code
          // 31.
          command = "CHECKSERVER";
          // Unlike the client and collector check, this constructor takes no receiver or table
          // index.
          server = new KYR_SendDataToServer 
          (
            this.centralControlFrame,
            userHostname,
            userIPAddress,
            userPortNumber,
            "KYRRS_CHECKSTATUS",
            37
          );
          returnCode = server.connect ();                  
                                    
          if (returnCode == 0)
          {
            returnCode = server.send(command);
            server.closeConnection();
            if (returnCode == 42)
            {
               response = server.getResponse();
               if (this.centralControlFrame.isTraceOn())                          
                  this.centralControlFrame.putLog("Response from check status for "+
                		                                 userHostname+" "+userPortNumber+
                		                                 " - "+response);                                                      
		                                 
               if (response.startsWith("#OK"))      	                                
               	  this.controlPanel.updateStatus (key,31,true); //Connected
               else
               	  this.controlPanel.updateStatus (key,31,false); //Not Connected
            }  
            else 
            {
               this.controlPanel.updateStatus (key,31,false); //Not Connected
            }
          }
          else
          {               
             this.controlPanel.updateStatus (key,31,false);
          }
       }
       catch (Exception e_1)
       {
     	    this.centralControlFrame.putText ("KYRRS001%"+
                                           userHostname+"%"+
                                           userPortNumber+"%"+
		                              e_1.getMessage());
       	this.centralControlFrame.putTrackTrace (e_1);           
       }
       finally
       {
         if (server != null)
           server.nullifyObjects();
       }
     }//while
   }
   catch (Exception e)
   {
      this.centralControlFrame.putText ("KYRRS002%"+
                                        userHostname+"%"+
                                        userPortNumber+"%"+
		                       e.getMessage());
      this.centralControlFrame.putTrackTrace (e);
   }
  }
  //---------------------------------------------------------------------------
  //This method is to process all tree node items.
  //---------------------------------------------------------------------------
  public void run()
  {
    try
    {
      // Minimum priority, so the scheduler favours other threads over this sweep.
      setPriority (Thread.MIN_PRIORITY);
      this.centralControlFrame.putText ("KYRRS004");
      // Servers are always checked first. A terminate during the server pass stops the remaining
      // servers and skips both later lists.
      processServerItems (this.centralControlFrame.getRemoteControlServerList()); 
      if (!terminate)
        processClientCollectorItems (32,"CHECKCLIENT",this.centralControlFrame.getRemoteControlClientList());

      if (!terminate)
        processClientCollectorItems (33,"CHECKCOLLECTOR",this.centralControlFrame.getRemoteControlCollectorList());      

      // The refresh flag is cleared here and again in the catch, so it is reset whether the sweep
      // ends normally, early through terminate, or with an exception.
      this.controlPanel.setRefreshStatus(false);
    }
    catch (Exception e)
    {
      this.controlPanel.setRefreshStatus(false);
      this.centralControlFrame.putText ("KYRRS003%"+e.getMessage());
      this.centralControlFrame.putTrackTrace (e);
    }   				
    // This sits after the try, so the end message follows both normal and failed sweeps.
    this.centralControlFrame.putText ("KYRRS005");
  }
  //---------------------------------------------------------------------------
  //This public method set the terminate flag to true
  //---------------------------------------------------------------------------
  public void terminate()
  {
    // Only sets the flag; the thread is not interrupted, so a connect or send in progress runs to
    // its end before the loop sees the flag.
    terminate = true;
  }
}
