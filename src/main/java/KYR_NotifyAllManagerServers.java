import java.util.Enumeration;

/**
 * Waits until the control panel frame is active, then sends central control's accept-request port
 * to each manager server in the remote list, one connection at a time.
 */
class KYR_NotifyAllManagerServers extends Thread
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_NotifyAllManagerServers.java,v 1.3 2004/12/18 02:30:09 devuser Exp $";
  public static String MAINT = "@(#) DCR909,132399";

  private boolean terminate;
  private String default_Language;

  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_RemoteControlList remoteList;

  /**
   * Constructor
   *
   * This will be the constructor used for this thread.
   *
   */
  public KYR_NotifyAllManagerServers(KYR_RemoteControl_Frame aFrame)
  {
    centralControlFrame = aFrame;
    terminate = false;
    default_Language = centralControlFrame.getDefaultLanguage();
    remoteList = centralControlFrame.getRemoteControlServerList();
  }

  /**
   * notifyServers
   *
   * This method creates the objects that sends information to the appropriate server.
   *
   */
  private void notifyServers(String aKey)
  {
    String hostName = "NULL";
    String portNum = "NULL";
    KYR_SendDataToServer sendServerObject = null;

    try
    {
      hostName = remoteList.getHostName(aKey);
      portNum = remoteList.getPortNumber(aKey);
      String ip = remoteList.getIPAddress(aKey);
      int buildNo = Integer.parseInt(remoteList.getBuildNumber(aKey));

      // Servers below build 350 are only logged. A non-numeric build number throws
      // NumberFormatException, which is reported as KYRNA001, and the next key is processed.
      if(buildNo >= 350)
      {
        if(centralControlFrame.isTraceOn()) centralControlFrame.putLog("sending notify to manager server "+hostName+" "+portNum);
        
        sendServerObject = new KYR_SendDataToServer(centralControlFrame, hostName, ip, portNum, "KYRNA_NOTIFYSERVERS", 41);

        // Data is sent only when connect returns 0; any other result skips this server with no
        // retry.
        if(sendServerObject.connect() == 0)
        {
          sendServerObject.send("CENTRALCONTROLNOTIFY^"+
             centralControlFrame.getSettingsObject().getAcceptRequestPortSettings());
          sendServerObject.closeConnection();
        }
      } else {
        if(centralControlFrame.isTraceOn()) centralControlFrame.putLog("Not a valid version for to notify manager server - "+buildNo);
      }

    } catch (Exception e) { 
        centralControlFrame.putText("KYRNA001%"+hostName+"%"+portNum+"%"+e.getMessage()); 
        centralControlFrame.putTrackTrace(e);
      } finally {
        // Runs on every path, so the send object is released even after an exception.
        if(sendServerObject != null) sendServerObject.nullifyObjects();
      }
  }

  /**
   * nullifyObjects
   *
   * This method is used to help aid in garbage collection.
   *
   */
  public void nullifyObjects()
  {
    default_Language = null;
    centralControlFrame = null;
    remoteList = null;
  }

  /**
   * run
   *
   * Waits until the control panel frame is active, then notifies every manager server
   * of the port on which central control accepts requests.
   */
  public void run()
  {
    int sleepFlag = 1;
    int vectorSize = 0;
    Enumeration keys;

    try
    {
      // Polls every five seconds and stops waiting once terminate is set. An interrupted sleep is
      // logged and the wait goes on.
      while(!centralControlFrame.isControlPanelFrameActive())
      {
        try
        {
          if(!terminate)
          {
            sleep(5000);
            continue;
          }
        } catch (Exception e) { 
           centralControlFrame.putTrackTrace(e);
           continue;
          } 
        break;
      }

      if(!terminate)
      {
        keys = remoteList.getKeyEnum();

        // terminate is checked between servers, so a stop request lets the current send finish
        // first.
        while(keys.hasMoreElements() && !terminate)
          notifyServers((String) keys.nextElement());
      }

      // Called whether or not the thread was terminated.
      centralControlFrame.nullifyAllServerNotify();

      centralControlFrame.putText("KYRNA003");
      // Must come last, because the lines above still use centralControlFrame.
      this.nullifyObjects();
    } catch(Exception e) { 
        centralControlFrame.putText("KYRNA002%"+e.getMessage());
        centralControlFrame.putTrackTrace(e);
      }
  }

  /**
   * terminate
   *
   * This method terminates the thread by setting the terminate to true.
   *
   */
  public void terminate()
  {
    terminate = true;
  }
}
