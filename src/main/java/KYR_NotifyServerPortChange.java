/*
 * A thread that tells each remote server in the list about a port change, sending the old and new
 * ports. It first waits until the control panel frame is active, or gives up at once if persistent
 * settings are not Yes. It then makes passes over a snapshot of the server keys, skipping servers
 * that have already confirmed; any failed connect or reply sets checkServers and leads to another
 * pass after a minute. It ends once every server has confirmed or terminate is called, then clears
 * its references.
 */
import java.util.Enumeration;
import java.util.Vector;

class KYR_NotifyServerPortChange extends Thread
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_NotifyServerPortChange.java,v 1.3 2004/12/18 02:29:59 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  private boolean terminate;
  /**
   * Starts true so that the first pass always runs; each pass resets it before sending.
   */
  private boolean checkServers;
  /**
   * Indexed by position in the key snapshot taken in run; true means that server returned reply
   * 42.
   */
  private boolean processKeys[];
  private String oldPort;
  private String newPort;
  private String default_Language;

  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_RemoteControlList remoteList;
  private KYR_CentralControlSettings centralControlSettings;

  /**
   * Constructor
   *
   * This will be the constructor used for this thread.
   *
   */
  public KYR_NotifyServerPortChange(KYR_RemoteControl_Frame aFrame, String oldServerPort, String newServerPort)
  {
    centralControlFrame = aFrame;
    oldPort = oldServerPort;
    newPort = newServerPort;
    terminate = false;
    checkServers = true;
    default_Language = centralControlFrame.getDefaultLanguage();
    remoteList = centralControlFrame.getRemoteControlServerList();
    centralControlSettings = centralControlFrame.getSettingsObject();
  }

  public String getNewPort() { return newPort; }

  public String getOldPort() { return oldPort; }

  /**
   * notifyServers
   *
   * This method creates the objects that sends information to the appropriate server.
   *
   */
  private void notifyServers(int position, String aKey)
  {
    String hostName = "NULL";
    String portNum = "NULL";
    KYR_SendDataToServer sendServerObject = null;

    try
    {
      hostName = remoteList.getHostName(aKey);
      portNum = remoteList.getPortNumber(aKey);
      String ip = remoteList.getIPAddress(aKey);

      // Servers confirmed on an earlier pass are skipped.
      if(!processKeys[position])
      {
        sendServerObject = new KYR_SendDataToServer(centralControlFrame, hostName, ip, portNum, "KYRNS_NOTIFYSERVERS", 37);

        if(sendServerObject.connect() == 0)
        {   
          // 42 is the reply confirming that the server received the port change
          if(sendServerObject.send("PORTCHANGEFROMCENTRAL^"+oldPort+"^"+newPort) == 42)
          {
            processKeys[position] = true;
          } else {
            // Any reply other than 42, or a failed connect, forces another pass.
            checkServers = true;
          }

          sendServerObject.closeConnection();
        } else {
          checkServers = true;
        }
      }
    } catch (Exception e) { 
        // An exception is only logged; it does not set checkServers.
        centralControlFrame.putText("KYRNS001%"+hostName+"%"+portNum+"%"+e.getMessage()); 
        centralControlFrame.putTrackTrace(e);
      } finally {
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
    oldPort = null;
    newPort = null;
    default_Language = null;
    centralControlFrame = null;
    remoteList = null;
    processKeys = null;
  }

  /**
   * run
   *
   * Waits until the control panel frame is active, then notifies every server of the
   * port change, retrying every minute until all servers have confirmed it.
   */
  public void run()
  {
    int x = 0;
    int sleepFlag = 1;
    int vectorSize = 0;
    Enumeration keys;
    Vector keyEnum;

    try
    {
      while(!centralControlFrame.isControlPanelFrameActive())
      {
        // With the frame inactive and persistent settings not Yes, sleepFlag becomes 0 and no
        // server is contacted.
        if(!centralControlSettings.getPersistentSettings().equalsIgnoreCase("Yes"))
        {
          sleepFlag = 0;
          break;
        }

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
        // Reached only when terminate is set, ending the wait.
        break;
      }

      if((sleepFlag != 0) && (!terminate))
      {
        keyEnum = new Vector(5,1);
        keys = remoteList.getKeyEnum();
        // Copying the keys into a Vector keeps each server at the same position on every pass,
        // matching processKeys.
        while(keys.hasMoreElements()) { keyEnum.addElement(keys.nextElement()); vectorSize++; }

        processKeys = new boolean[vectorSize];
        for(x = 0; x < vectorSize; x++)
          processKeys[x] = false;

        while((!terminate) && (checkServers))
        {
          checkServers = false;
          for(x = 0; (x < keyEnum.size()) && (!terminate); x++)
            notifyServers(x, (String) keyEnum.elementAt(x));

          if(!terminate)
          {
            if(checkServers)
            {
              // Sleeps only when some server is still unconfirmed; otherwise the loop ends.
              try{ sleep(60000); } catch (Exception e) { centralControlFrame.putTrackTrace(e); }
            }
          } else {
            break;
          }
        }
      }

      // nullifyServerNotify is called only when the thread ended without terminate.
      if(!terminate) centralControlFrame.nullifyServerNotify();

      centralControlFrame.putText("KYRNS003");
      this.nullifyObjects();
    } catch(Exception e) { 
        centralControlFrame.putText("KYRNS002%"+e.getMessage());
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
