/*
 * Builds the main Swing window, keeps a message log in a file and on screen, and routes list
 * requests from worker threads to a control panel. When no panel is active, those requests get
 * status strings instead. Set-up depends on call order: setResourceBundles fills the language and
 * date-format fields, setScreen builds the widgets (the menu labels need default_Language), and
 * processSettings loads centralControlSettings and opens the log writer. putText needs every one
 * of these, so none of it can run before all three have been called. Request handlers synchronize
 * on the controlPanelSync string object to read the panel flag, the view-server flag and the
 * top-server arrival flag together. The counter, flag and logging methods instead lock the frame
 * itself. exit() shuts the background threads down in sequence, then saves settings and closes the
 * log.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

class KYR_RemoteControl_Frame extends JFrame {
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_RemoteControl_Frame.java,v 1.4 2004/12/18 02:30:06 devuser Exp $";
  public static String MAINT="@(#) 1-5XFC1,1-14620701,1-19011403,DCR909,132395,132399";

  /**
   * Pattern shared by the English and the default-locale formatters: abbreviated weekday and
   * month, day, 24-hour time, zone and four-digit year.
   */
  private final String DATE_FORMAT_DEFAULT = "EEE MMM dd HH:mm:ss zzz yyyy";
  /**
   * Live log file name. It is opened relative to the working directory in processSettings and
   * reopened by resetLog.
   */
  private final String MESSAGE_LOG="msg.log";
  /**
   * Single earlier generation of the log. resetLog deletes any old copy and renames the live log
   * to this name.
   */
  private final String MESSAGE_LOG1="msg.log1";
  /**
   * Platform line separator, used to join entries in textTotal and to find a cut point when that
   * text is trimmed.
   */
  private static String NL = System.getProperty("line.separator");
  /**
   * Count of running request threads, changed only through the synchronized increment and
   * decrement methods; exit() waits for it to reach zero.
   */
  private  int maxThreads;
  /**
   * Set once a log rotation fails, so putText stops trying to rotate for the rest of the run even
   * when the file is over the purge size.
   */
  private  boolean ignoreLogReset;
  /**
   * True while a control panel is registered. It is written and read under controlPanelSync, and
   * it decides whether requests are delegated to controlPanel.
   */
  private  boolean controlPanelFrame;
  /**
   * View-server flag, guarded by controlPanelSync. While true, requests that arrive without a
   * control panel are answered with "#DELETE".
   */
  private  boolean setViewServerFlag;
  /**
   * Each of these three flags is true only for the length of the matching list's setupPersistent
   * call in setupPersistent().
   */
  private  boolean persistentServerActive;
  private  boolean persistentClientActive;
  private  boolean persistentCollectorActive;
  /**
   * True while a port-change notifier thread has been started and not yet released through
   * nullifyServerNotify or TerminateNotifyServers.
   */
  private  boolean notifyServerSet;
  /**
   * True after notifyAllServers() starts a notifier. It is cleared only by nullifyAllServerNotify.
   */
  private  boolean notifyAllServerSet;
  /**
   * Guard for settingsDialogActive, which lets one caller at a time claim the settings dialog.
   */
  private  boolean settingsFlag;
  /**
   * Set by setGroupRefreshActive and cleared by setGroupRefreshinActive. Queue additions are
   * dropped while the flag is false, and stopRefreshGroupThreads waits until it goes false.
   */
  private  boolean serverGroupRefreshThreadActive;
  private  boolean clientGroupRefreshThreadActive;
  private  boolean collectorGroupRefreshThreadActive;
  /**
   * Claimed and released through setGroupProcessing, which tests and sets the flag under the frame
   * monitor.
   */
  private  boolean serverGroupProcessingActive;
  private  boolean clientGroupProcessingActive;
  private  boolean collectorGroupProcessingActive;
  /**
   * Raised at the very start of exit() so that other threads can ask isCentralControlExiting.
   */
  private  boolean exitCentralControl;
  /**
   * Becomes true when the configured top server is accepted or the persistent server list loads.
   * startServerDialog clears it again.
   */
  private  boolean topServerArrived;
  /**
   * On-screen log text, newest entry first. putText trims it once it reaches 28000 characters.
   */
  private  String  textTotal;
  /**
   * Created with new String so that each lock object is a distinct instance that no other code
   * shares through string interning.
   */
  private  String  controlPanelSync;
  private  String  groupDeleteSync;
  /**
   * The top-server host, address and port are loaded from settings only when persistence is "Yes";
   * the setters save every change straight back to settings.
   */
  private  String  topServerHostName;
  private  String  topServerPortNumber;
  private  String  topServerIPAddress;
  private  String  listenPortNumber;
  private  String  en_Language;
  private  String  default_Language;
  private  String  default_Display_Language;
  private  String  en_Country;
  private  String  default_Country;
  private  String  topServerKey;
  private  ThreadGroup acceptRequestThreadGroup;
  private  File logFile;
  private  PrintWriter logOut;
  private  DateFormat en_DateFormat,default_DateFormat;

  private  JMenuBar remoteMenubar;
  private  JMenu fileMenu;
  private  JMenu toolsMenu;
  private  JMenu traceMenu;
  private  JMenu helpMenu;
  private  JLabel activityLabel;

  private  JButton settingsButton;
  private  JButton controlPanelButton;
  private  JButton exitButton;
  private  JToolBar ctoolBar;

  private  JTextArea logArea;

  private  JMenuItem miExit;
  private  JMenuItem miAboutCentralControl;
  private  JMenuItem miMenuSettings;
  private  JMenuItem miControlPanel;
  private  JMenuItem miAboutMaintenance;
  private  JMenuItem miHelpTopics;

  private  JScrollPane logScrollPane;

  private  JRadioButtonMenuItem traceOn;
  private  JRadioButtonMenuItem traceOff;
  private  ButtonGroup traceButtonGroup;
  private  Font logFont,mFont;
  private  Toolkit kit;
  private  Dimension wndSize;
  private  GridBagLayout layOut;
  private  GridBagConstraints constraints;
  private  GridLayout toolLayout;
  /**
   * Taken while the fields are initialised, so setScreen lays components into the frame's content
   * pane rather than into its root pane.
   */
  private  Container container= getContentPane();

  private  KYR_TreeView treeView;
  private  KYR_Resource resource;

  private  KYR_ControlPanel controlPanel;

  private  KYR_GroupRefresh serverGroupRefresh;
  private  KYR_GroupRefresh  clientGroupRefresh;
  private  KYR_GroupRefresh  collectorGroupRefresh;

  private  KYR_AcceptRequest acceptRequest;

  private  KYR_ResourceBundle_en en_ResourceBundle;
  private  KYR_NotifyServerPortChange notifyServers;
  private  KYR_NotifyAllManagerServers notifyAllManagerServers;
  private  KYR_CentralControlSettings centralControlSettings;

  private  KYR_RemoteControlClientList remoteControlClientList;
  private  KYR_RemoteControlServerList remoteControlServerList;
  private  KYR_RemoteControlCollectorList remoteControlCollectorList;
  private  KYR_RemoteControlActionHandler winActionHandler;

  /**
   * Sets initial flags and creates the three lists, but builds no widgets and opens no log.
   * setResourceBundles, setScreen and processSettings must still run before putText or isTraceOn
   * can be used.
   */
  public KYR_RemoteControl_Frame() {
    maxThreads=0;
    kit=getToolkit();
    wndSize=kit.getScreenSize();
    setBackground(Color.lightGray);
    // Starting size of 800 by 550; processSettings reports an error when the screen is narrower
    // than 800 pixels.
    setSize(800,550);
    // textTotal starts empty, so the first putText shows just one line followed by a line
    // separator.
    textTotal=new String();
    logFile= new File(MESSAGE_LOG);
    controlPanelFrame=false;
    setViewServerFlag=false;
    persistentServerActive=false;
    persistentClientActive=false;
    persistentCollectorActive=false;
    notifyServerSet=false;
    notifyAllServerSet=false;
    settingsFlag=false;
    serverGroupRefreshThreadActive=false;
    clientGroupRefreshThreadActive=false;
    collectorGroupRefreshThreadActive=false;
    serverGroupProcessingActive=false;
    clientGroupProcessingActive=false;
    collectorGroupProcessingActive=false;
    exitCentralControl=false;
    topServerArrived=false;
    ignoreLogReset=false;
    controlPanelSync=new String("controlPanelSync");
    groupDeleteSync=new String("groupDeleteSync");
    // One handler instance serves every menu item and toolbar button; setListeners wires it to
    // them.
    winActionHandler= new KYR_RemoteControlActionHandler(this);
    // Named thread group that exit() stops as a whole if its threads outlive the shutdown wait.
    acceptRequestThreadGroup = new ThreadGroup("AcceptRequest");
    mFont=new Font("Serif", Font.PLAIN, 11);
    // list types: 31 = server, 32 = client, 33 = collector
    remoteControlClientList = new KYR_RemoteControlClientList(32,this);
    remoteControlServerList = new KYR_RemoteControlServerList(31,this);
    remoteControlCollectorList = new KYR_RemoteControlCollectorList(33,this);

    }

  /**
   * Stops the port-change notifier only when one was started and is still alive, and clears the
   * flag. In every case it saves "No" as the notify setting, so centralControlSettings must
   * already exist.
   */
  public void TerminateNotifyServers(){
    if(notifyServerSet){
      notifyServerSet=false;
      if(notifyServers.isAlive())
        notifyServers.terminate();
    }
    centralControlSettings.saveNotifyServerSettings("No");
  }

  /**
   * With a control panel active, progress text is passed on only after the top server has arrived
   * and is dropped before then. Without a panel it goes through putText, which treats it as a
   * resource tag.
   */
  public void addToProgressList(String nameTag) {
    if(controlPanelFrame) {
      if(topServerArrived) controlPanel.addToProgressList(nameTag);
    }
    else putText(nameTag);
  }

  public synchronized void addToRefreshGroupQueue(int listType,String portNumber,String ipDate,String recordIdTag) {
    String groupName=portNumber+"^"+ipDate+"^"+recordIdTag;
    if(listType==31){
      if(serverGroupRefreshThreadActive)
        serverGroupRefresh.addToGroupRefreshQueue(groupName);
    } else if(listType==32) {
        if(clientGroupRefreshThreadActive)
          clientGroupRefresh.addToGroupRefreshQueue(groupName);
      } else if(collectorGroupRefreshThreadActive)
          collectorGroupRefresh.addToGroupRefreshQueue(groupName);
  }

  /**
   * Answers "#NOK" by default, the control panel's reply when a panel is active, or
   * "#NOCONTROLPANEL" / "#DELETE" when none is. A non-numeric size makes parseInt throw, which is
   * logged and leaves "#NOK".
   */
  public String addToRemoteList(String remoteMessageSize,String nameIP,int listType,int version) {
    int sizeNumber=0;
    String result="#NOK";
    synchronized(controlPanelSync) {
      try {
        if (remoteMessageSize != null) {
          sizeNumber=Integer.parseInt(remoteMessageSize);
        if(isTraceOn()) putLog("#"+version+" Remote Control Info Thread Version--> "+sizeNumber);
        }
        if(controlPanelFrame){
          // nameIP must carry at least host^ip^port; missing tokens make nextToken throw, which
          // the catch below turns into "#NOK".
          StringTokenizer  st = new StringTokenizer(nameIP,"^");
          String hostName= (String)st.nextToken();
          String ipAddress = (String) st.nextToken();
          String portNumber= (String) st.nextToken();
          String nameString=nameIP.substring(hostName.length()+portNumber.length()+ipAddress.length()+3);
          if (!topServerArrived) {
            // Until the top server has arrived, only the entry that checkTopServerArrival accepts
            // is passed to the panel, and an "#OK" reply for it marks arrival.
            if (checkTopServerArrival(listType,version,nameString)) {
              result =controlPanel.addToRemoteList(nameIP,listType,version);
              if(result.equals("#OK")) setTopServerArrived();
              }
            }  else
              result = controlPanel.addToRemoteList(nameIP,listType,version);
            } else {
          // No control panel is active
          if (sizeNumber >= 350) result="#NOCONTROLPANEL";
          if(isTraceOn()) putLog("#"+version+" Info - Control panel is not active");
          // This test comes after the size check, so "#DELETE" overrides "#NOCONTROLPANEL"
          // whenever the view server is shown or persistence is "No".
          if(isViewServerActive()|| (getPersistent().equalsIgnoreCase("No"))) {
            result="#DELETE";
            if(isTraceOn()) putLog("#"+version+" Info - Either view server is displayed or no persistent");
          }
        }
      }   catch (Exception eXKYRRFCTR004) {
          putText("KYRRF004%"+eXKYRRFCTR004.getMessage());
          putTrackTrace(eXKYRRFCTR004);
          }
    }

    return result;
  }

  /**
   * Follows addToRemoteList step for step, except that with a panel active it requires the top
   * server to have arrived already and never marks arrival itself.
   */
  public String checkBeforeAddingToList(String remoteMessageSize,String nameIP,int listType,int version) {
    int sizeNumber=0;
    String result="#NOK";
    synchronized(controlPanelSync) {
      try {
        if (remoteMessageSize != null) {
          sizeNumber=Integer.parseInt(remoteMessageSize);
          if(isTraceOn()) putLog("#"+version+" Remote Control Info Thread Version--> "+sizeNumber);
        }
        if(controlPanelFrame){
           if(topServerArrived)
                result =controlPanel.checkBeforeAddingToList(nameIP,listType,version);
            else  {
              result = "#NOK";
              if(isTraceOn()) putLog("#"+version+" ChkInfo - Top Server has not arrived yet");
            }
         } else {
                 // No control panel is active
                 if (sizeNumber >= 350) result="#NOCONTROLPANEL";
                 if(isTraceOn()) putLog("#"+version+" ChkInfo - Control panel is not active");
                 if(isViewServerActive() || (getPersistent().equalsIgnoreCase("No"))) {
                   result="#DELETE";
                   if(isTraceOn()) putLog("#"+version+" ChkInfo - Either view server is displayed or no persistenet");
                  }
                 }
                }
              catch (Exception eXKYRRFTCR005) {
                    putText("KYRRF005%"+eXKYRRFTCR005.getMessage());
                    putTrackTrace(eXKYRRFTCR005);
                    }
             }

    return result;
  }

  /**
   * Returns true when the client list is not empty and either the lowercased makeTheKey key or the
   * port and ipDate lookup finds an entry. Any exception is logged, and the result is then false.
   */
  public boolean checkClient(int version,String portNumber,String ipDate,String recordIdTag) {
    boolean status=false;
    try {
       if(isTraceOn()) putLog("#"+version+" Checking for existence of client--> "+portNumber+"("+ipDate+")");
       if (remoteControlClientList.getListSize() >  0) {
         String mainKey=makeTheKey(portNumber,recordIdTag,ipDate);
         if(isTraceOn()) putLog("#"+version+" The client key is--> "+mainKey);
         if(remoteControlClientList.getHostName(mainKey)!=null) status=true;
         else if(remoteControlClientList.getHostData(portNumber,ipDate)!=null) status=true;
       }

    }
      catch (Exception eXKYRTCR037) {
             putText("KYRRF037%"+portNumber+"("+ipDate+")"+"%"+eXKYRTCR037.getMessage());
             putTrackTrace(eXKYRTCR037);
      }
    return status;
  }

  /**
   * Splits nameIP as addToRemoteList does and returns true only when the IP matches the stored
   * top-server IP, ignoring case, and the port matches its port exactly.
   */
  private boolean checkServerHostName(String nameIP,int version) {
   boolean result=false;
   StringTokenizer  st = new StringTokenizer(nameIP,"^");
   String hostName= (String)st.nextToken();
   String ipAddress = (String) st.nextToken();
   String portNumber= (String) st.nextToken();
   if(isTraceOn()) {
   putLog("#"+version+" TopServerHost-->  "+topServerHostName+" "+topServerIPAddress+" "+topServerPortNumber);
   putLog("#"+version+" ChkServerHost-->  "+hostName+" "+ipAddress+" "+portNumber);
   }
   if(ipAddress.equalsIgnoreCase(topServerIPAddress)) {
    if(portNumber.equals(topServerPortNumber)){
      result = true;
      } else {
         if(isTraceOn()) putLog("#"+version+" Server "+hostName+"("+portNumber+")"+" does not exist in the server list.");
     } } else {
        if(isTraceOn()) putLog("#"+version+" Server "+hostName+"("+portNumber+")"+" does not exist in the server list.");
     }
   return result;
  }

  /**
   * Returns true at once when arrival is already recorded. Otherwise only a server-type entry (31)
   * whose IP and port strings both equal the stored top-server values is accepted, so a port of
   * "080" does not match "80".
   */
  private boolean checkTopServerArrival(int listType,int version,String serverFileName) {
    boolean result=true;
    if(!topServerArrived) {
      KYR_ManagerServerItem item;
      if(listType==31) {
        // The server item is parsed from the text after host^ip^port, split on "^", so its IP and
        // port come from that remainder rather than from the leading fields.
        item = new KYR_ManagerServerItem(serverFileName, "^", this);
        if(isTraceOn()) putLog("#"+version+" Checking for top server - "+item.getIPAddress()+"("+item.getPortNumber()+")"+" "+getTopServerIPAddress()+"("+getTopServerPortNumber()+")");
        if (item.getIPAddress().equals(getTopServerIPAddress()) && item.getPortNumber().equals(getTopServerPortNumber())) {
         if(isTraceOn()) putLog("#"+version+" Top Server arrived - "+item.getHostName()+"("+item.getPortNumber()+")");
        } else    result=false;
      }  else {
              result=false;
              if(isTraceOn()) putLog("#"+version+" Top Server has not arrived yet");
              }
          }
     return result;
  }

   /**
    * Returns host^port^KIND^recordIdTag, looked up in the list chosen by type; any type other than
    * 31 or 32 uses the collector list. getFirstLevelHost hands the host name back unchanged.
    */
   public String createNodeName(int listType,String recordIdTag) {
    KYR_RemoteControlList remoteList;
    String nodeName;
    if(listType==31) {
      remoteList = remoteControlServerList;
      nodeName="SERVER";
    }else if(listType==32) {
           remoteList = remoteControlClientList;
           nodeName="CLIENT";
          } else {
                 remoteList = remoteControlCollectorList;
                 nodeName="COLLECTOR";
          }
    String hostName=remoteList.getHostName(recordIdTag);
    String portNumber=remoteList.getPortNumber(recordIdTag);
    String ipAddress=remoteList.getIPAddress(recordIdTag);
    String firstLevelHost=getFirstLevelHost(hostName,ipAddress);
    return firstLevelHost+"^"+portNumber+"^"+nodeName+"^"+recordIdTag;
  }

  /**
   * Lays out three text-under-icon buttons. Each pair of buttons is parted by a light-gray 8-pixel
   * gap, a blue 30-pixel bar and another gap.
   */
  private void createToolBars() {
   ctoolBar =new JToolBar();
   ctoolBar.setFloatable(false);
   ctoolBar.setBorderPainted(false);
   ctoolBar.setOpaque(true);
   ctoolBar.setBackground(Color.lightGray);

   Dimension dim=new Dimension(1,30);
   Dimension dim1=new Dimension(1,50);

   JToolBar.Separator jtsToolFile=new JToolBar.Separator(dim1);
   jtsToolFile.setOpaque(true);
   jtsToolFile.setBackground(Color.white);
   JToolBar.Separator jtsToolFile1=new JToolBar.Separator(dim1);
   jtsToolFile1.setOpaque(true);
   jtsToolFile1.setBackground(Color.white);

   JToolBar.Separator jtsToolFile2=new JToolBar.Separator(dim);
   jtsToolFile2.setOpaque(true);
   jtsToolFile2.setBackground(Color.blue);

   JToolBar.Separator jtsToolFile3=new JToolBar.Separator(dim);
   jtsToolFile3.setOpaque(true);
   jtsToolFile3.setBackground(Color.blue);

   Dimension dim2=new Dimension(8,5);

   JToolBar.Separator jtsToolFile4=new JToolBar.Separator(dim2);
    jtsToolFile4.setOpaque(true);
    jtsToolFile4.setBackground(Color.lightGray);;

    JToolBar.Separator jtsToolFile5=new JToolBar.Separator(dim2);
    jtsToolFile5.setOpaque(true);
    jtsToolFile5.setBackground(Color.lightGray);

    JToolBar.Separator jtsToolFile6=new JToolBar.Separator(dim2);
    jtsToolFile6.setOpaque(true);
    jtsToolFile6.setBackground(Color.lightGray);

    JToolBar.Separator jtsToolFile7=new JToolBar.Separator(dim2);
    jtsToolFile7.setOpaque(true);
    jtsToolFile7.setBackground(Color.lightGray);

    // Icon paths are relative to the working directory. Files that are missing give empty icons
    // rather than an exception.
    String prefixImage=new String("resources"+File.separator+"small"+File.separator);

   ImageIcon sLogo = new ImageIcon(prefixImage+ "kg0606.gif");
   ImageIcon cpLogo = new ImageIcon(prefixImage+ "kg0604.gif");
   ImageIcon exitLogo = new ImageIcon(prefixImage+ "kg0487.gif");

   // Button labels are looked up in the default language, so setResourceBundles must run before
   // this.
   settingsButton = new JButton(KYR_Resource.getString("KYR_SETTINGS", default_Language), sLogo);
   settingsButton.setVerticalTextPosition(SwingConstants.BOTTOM);
   settingsButton.setHorizontalTextPosition(SwingConstants.CENTER);
   settingsButton.setFont(mFont);
   settingsButton.setBorderPainted(false);

   controlPanelButton = new JButton(KYR_Resource.getString("KYR_CONTROL", default_Language), cpLogo);
   controlPanelButton.setVerticalTextPosition(SwingConstants.BOTTOM);
   controlPanelButton.setHorizontalTextPosition(SwingConstants.CENTER);
   controlPanelButton.setFont(mFont);
   controlPanelButton.setBorderPainted(false);

   exitButton = new JButton(KYR_Resource.getString("KYR_EXIT", default_Language), exitLogo);
   exitButton.setVerticalTextPosition(SwingConstants.BOTTOM);
   exitButton.setHorizontalTextPosition(SwingConstants.CENTER);
   exitButton.setFont(mFont);
   exitButton.setBorderPainted(false);

   ctoolBar.add(settingsButton);
   ctoolBar.add(jtsToolFile4);
   ctoolBar.add(jtsToolFile2);
   ctoolBar.add(jtsToolFile5);
   ctoolBar.add(controlPanelButton);
   ctoolBar.add(jtsToolFile6);
   ctoolBar.add(jtsToolFile3);
   ctoolBar.add(jtsToolFile7);
   ctoolBar.add(exitButton);
  }

  /**
   * Floors at zero, so an extra decrement cannot make the count negative and leave exit() waiting
   * for a value it cannot reach.
   */
  public synchronized void decrementNumberOfThreads() {
    if(maxThreads>0) maxThreads--;
  }

  /**
   * With a panel active the deletion is delegated. Otherwise it uses the same "#NOCONTROLPANEL" /
   * "#DELETE" rules as addToRemoteList, and a parse failure leaves "#NOK".
   */
  public String deleteEntry(String remoteMessageSize,String nameIP,int listType,int version) {
   int sizeNumber=0;
   String result="#NOK";
   synchronized(controlPanelSync) {
     try {
       if (remoteMessageSize != null) {
         sizeNumber=Integer.parseInt(remoteMessageSize);
         if(isTraceOn()) putLog("#"+version+" Remote Control Info Thread Version--> "+sizeNumber);
       }
       if(controlPanelFrame) result=controlPanel.deleteEntry(nameIP,listType,version);
          else {
               // No control panel is active
               if (sizeNumber >= 350) result="#NOCONTROLPANEL";
               if(isTraceOn()) putLog("#"+version+" Delete - Control panel is not active");
               if(isViewServerActive() || (getPersistent().equalsIgnoreCase("No"))) {
                  result="#DELETE";
                  if(isTraceOn()) putLog("#"+version+" Delete - Either view server is displayed or no persistenet");
                 }
                }
           }
      catch (Exception eXKYRRFCSR006) {
            putText("KYRRF006%"+eXKYRRFCSR006.getMessage());
            putTrackTrace(eXKYRRFCSR006);
            }
    }
   return result;
  }

  /**
   * Stops intake first (the listener, then the refresh threads) so that no new work starts, then
   * waits for running request threads. Notifier state, control panel, settings and lists follow,
   * and the log writer is closed last so every earlier step can still log.
   */
  public void exit() {
    int loopCount=0;
    exitCentralControl=true;
    stopAcceptRequest();
    stopRefreshGroupThreads();
    // The wait is at most 15 rounds of 2 seconds, about 30 seconds. After that the whole
    // AcceptRequest thread group is stopped and the loop exits.
    if (maxThreads > 0){
    while(true) try {
      if(getCurrentNumberOfThreads() == 0) break;
      if(loopCount < 15 ){
        loopCount++;
        // The remaining thread count is logged on each waiting round.
        putText("KYRRF018%"+maxThreads);
        Thread.sleep(2000);
      } else {
              acceptRequestThreadGroup.stop();
              break;
             }
    }
      catch(Exception eXKYRRF) {
             // ignored, keep waiting unless the group stop itself failed
             if(loopCount >= 15) break;
    }
   }
   // A notifier still running at shutdown is recorded as "Yes" with its old port, the opposite of
   // what TerminateNotifyServers saves, and is then terminated.
   if(notifyServerSet){
     centralControlSettings.saveNotifyServerSettings("Yes");
     centralControlSettings.saveOldPortSettings(notifyServers.getOldPort());
     notifyServers.terminate();
    }
   if(notifyAllServerSet) notifyAllManagerServers.terminate();

     // processExit is passed false here, after the request threads have finished or been stopped.
     if(isControlPanelFrameActive()) controlPanel.processExit(false);
     centralControlSettings.saveSettings();
     remoteControlServerList.removeElements();
     remoteControlClientList.removeElements();
     remoteControlCollectorList.removeElements();
     logOut.close();
   }

   public Object getAboutCentralControlMenuItemObject() {
    return miAboutCentralControl;
   }

   public Object getAboutMaintenanceMenuItemObject() {
    return miAboutMaintenance;
    }
    public String getAcceptPortNumber() {
      return listenPortNumber;
    }
  public KYR_AcceptRequest getAcceptRequestObj() {
    return acceptRequest;
  }

  public ThreadGroup getAcceptRequestThreadGroup() {
    return acceptRequestThreadGroup;
  }
  
  public String getClientCollectorEntryKey(String mainKey) {
    return remoteControlClientList.getCollectorEntryKey(mainKey);
  }

  public String getClientHostData(String hostName,String portNumber) {
    return remoteControlClientList.getHostData(hostName,portNumber);
  }

  public Object getControlPanelButton() {
     return controlPanelButton;
  }

  public Object  getControlPanelMenuItemObject() {
    return miControlPanel;
  }

  public KYR_ControlPanel  getControlPanelObj() {
    return controlPanel;
  }
  
  public synchronized int getCurrentNumberOfThreads() {
    return maxThreads;
  }

  public String getDefaultCurrentTime() {
   Date now=new Date();
   return default_DateFormat.format(now);
  }

  public String getDefaultLanguage() {
    return default_Language;
  }

  public String getEnglishCurrentTime() {
   Date now=new Date();
   return en_DateFormat.format(now);
  }

  public String getEnglishLanguage() {
    return en_Language;
  }

  public Object getExitButton() {
   return exitButton;
  }

  public Object getExitMenuItemObject() {
    return miExit;
  }

  /**
   * Returns name unchanged and does not use ipAddress. createNodeName and makeTheContentKey
   * therefore get their first argument back.
   */
  public String getFirstLevelHost(String name,String ipAddress) {
    return name;
    }

  public String getGroupDeleteSync(){
    return groupDeleteSync;
  }

  public Object getHelpTopicsMenuItemObject() {
    return miHelpTopics;
  }

  // 26 = Windows (also when os.name is missing), 27 = UNIX, 28 = OS/2, 0 = other
  public int getOperatingSystem() {
    String osname;
    int opr=0;
    osname=System.getProperty("os.name");
    // A missing os.name property counts as Windows.
    if(osname==null || (osname.indexOf("Windows")) != -1)
        opr = 26;
    else if(((osname.indexOf("Solaris") != -1 ) || (osname.indexOf("AIX") != -1) || (osname.indexOf("HP-UX") != -1)))
          opr=27;
    else if ((osname.indexOf("OS/2")) != -1) opr=28;
    return opr;
    }

  public String getPersistent() {
    return centralControlSettings.getPersistentSettings();
  }

  public boolean getPersistentClientStatus(){
    return persistentClientActive;
  }

  public boolean getPersistentCollectorStatus(){
    return persistentCollectorActive;
  }

  public boolean getPersistentServerStatus(){
    return persistentServerActive;
  }

  /**
   * Keeps the text after the last underscore, up to the first dot; "NT_grp_alpha.cfg" gives
   * "alpha". With no underscore the whole string is used, and nothing left before a dot makes
   * nextToken throw.
   */
  public String getRawGroupFileName(String NTGroupFile) {
    NTGroupFile = NTGroupFile.substring(NTGroupFile.lastIndexOf("_")+1);
    StringTokenizer st= new StringTokenizer(NTGroupFile,".");
    return (String)st.nextToken();
  }

  public KYR_RemoteControlList getRemoteControlClientList() {
    return remoteControlClientList;
  }

  public KYR_RemoteControlList getRemoteControlCollectorList() {
    return remoteControlCollectorList;
  }

  public KYR_RemoteControlList getRemoteControlServerList() {
    return remoteControlServerList;
  }

  public String getRemoteSync() {
    return controlPanelSync;
  }

  public String getServerHostData(String hostName,String portNumber) {
    return remoteControlServerList.getHostData(hostName,portNumber);
  }

  public Object getSettingsButton() {
   return settingsButton;
  }

  public Object getSettingsMenuItemObject() {
    return miMenuSettings;
  }

  public KYR_CentralControlSettings getSettingsObject() {
   return centralControlSettings;
  }
  
  /**
   * The tag is split on "%": the first part is the resource key and the rest are arguments. An
   * argument starting with "?" is itself resolved as a key in the same language, so
   * "KYRRF023%?KYR_COLLECTOR" fills the template with the localized collector name.
   */
  public String getText(String nameTag,String language) {
      
      StringTokenizer st=new StringTokenizer(nameTag,"%");
      if(st.countTokens() > 1 ) {
               String argTag=(String)st.nextToken();
              int index=0;
              String args[]= new String[st.countTokens()];
              while(st.hasMoreElements()){
                String arg = (String)st.nextToken();
                // Stops after eleven arguments, at indices 0 to 10; any later array slots stay
                // null.
                if(index > 10) break;
                if(arg.startsWith("?")) args[index]=KYR_Resource.getString(arg.substring(1),language);
                    else args[index]=arg;
                    index++;
              }
              return KYR_NLS.getStringFrom(KYR_Resource.getString(argTag,language),args);
        }
        // A tag with no "%" is a plain lookup. An empty tag has no token, so nextToken throws.
        return  KYR_Resource.getString((String)st.nextToken(),language);
    }

  
  public String getTopServerHostName() {
     return topServerHostName;
  }

  public String getTopServerIPAddress() {
     return topServerIPAddress;
  }

  
  public String getTopServerKey() {
    return topServerKey;
  }

  
  public String getTopServerPortNumber() {
     return topServerPortNumber;
  }

  public KYR_TreeView getTreeViewObj() {
     return treeView;
  }
  
  /**
   * Returns the count after the increment, so a caller sees its own thread included.
   */
  public synchronized int incrementNumberOfThreads() {
    maxThreads++;
    return maxThreads;
  }

  
  public  boolean isCentralControlExiting() {
    return exitCentralControl;
  }
  
  public boolean isControlPanelFrameActive(){
    synchronized(controlPanelSync) {
      return controlPanelFrame;
    }
  }

  public boolean isTopServerArrived() {
    return topServerArrived;
  }
  
  /**
   * Reads the Trace On radio item, so setMenus must have built it before any trace check.
   */
  public boolean isTraceOn() {  
    return traceOn.isSelected();
  }

    public boolean isViewServerActive() {
      synchronized(controlPanelSync) {
         return setViewServerFlag;
      }
    }

    // TRACE facility
    public void logTrace(int version,String tk) {  
      if(isTraceOn()) putLog(tk);
    }

    /**
     * Joins the two parts with an underscore, e.g. "host" and "grp" give "host_grp".
     */
    public String makeSettingsFileName(String name,String type) {
      return name+"_"+type;
    }

    public String makeTheContentKey(String portNumber,String recordIdTag,String ipDate) {
      String hostName=getFirstLevelHost(portNumber,recordIdTag);      
      return hostName+"("+ipDate+")";
    }

    /**
     * When the first two arguments differ, up to two trailing dot-parts are removed from the
     * first: "a.b.c.d" becomes "a.b", "a.b" becomes "a", and "a" stays. The result is lowercased
     * and ipDate is appended with no separator, so "Host.x.y" with "9" gives "host9".
     */
    public String makeTheKey(String portNumber,String recordIdTag,String ipDate) {
      String hostName;
      if(!portNumber.equals(recordIdTag)) {
        hostName=portNumber; 
        int index1=hostName.lastIndexOf(".");
        if(index1!=-1) {
          hostName=portNumber.substring(0,index1);
          index1=hostName.lastIndexOf(".");
          if(index1!=-1) hostName=hostName.substring(0,index1);
        }
      } else  hostName=portNumber;
      return (hostName.toLowerCase())+ipDate;
    }   
    
    /**
     * Synchronized on the frame. A live previous notifier is terminated first, and the flag is set
     * before the new thread starts, so the thread can clear it through nullifyAllServerNotify when
     * it ends.
     */
    public synchronized void notifyAllServers(){
      try {
       if(notifyAllServerSet)
         if(notifyAllManagerServers.isAlive())notifyAllManagerServers.terminate();
       notifyAllManagerServers=new KYR_NotifyAllManagerServers(this);
       notifyAllServerSet=true;
       notifyAllManagerServers.start();
       putText("KYRRF038");
      } catch(Exception eXKYRRF) {
              putText("KYRRF040%"+eXKYRRF.getMessage());
              putTrackTrace(eXKYRRF);
      }
    }        

    /**
     * Not synchronized. Any existing port-change notifier is terminated whether or not it is
     * alive. The "Yes" setting and the old port are saved before the new thread starts.
     */
    public void notifyAllServers(String portNumber,String ipAddress){  
      if(notifyServerSet) {
          notifyServers.terminate();
          notifyServerSet=false;
        }
      notifyServers= new KYR_NotifyServerPortChange(this,portNumber,ipAddress);
      notifyServerSet=true;
      centralControlSettings.saveNotifyServerSettings("Yes");
      centralControlSettings.saveOldPortSettings(notifyServers.getOldPort());
      notifyServers.start();
      putText("KYRRF022");
    }

    public void nullifyAllServerNotify(){
      notifyAllServerSet=false;
    }

    /**
     * Saves "No" and clears the flag without terminating the thread.
     */
    public void nullifyServerNotify(){
      centralControlSettings.saveNotifyServerSettings("No");
      notifyServerSet=false;
    }
 
  /**
   * Starts the help viewer thread on the contents topic; a failure to create or start it is only
   * logged.
   */
  public void processHelpTopics(){
  try {
     KYR_Help obj2=new  KYR_Help(this,"kyr_contents",89);
     obj2.start();
  }
  catch(Exception eXKYRRFHT036) {
         putText("KYRRF036%"+eXKYRRFHT036.getMessage());
         putTrackTrace(eXKYRRFHT036);
     }

  }

  // returns 0 on success, -1 on error
  public int processSettings() {
   int status = 0;
   centralControlSettings=new KYR_CentralControlSettings(this);
   status=centralControlSettings.loadSettings();
   if (status == 0){
    try {
     listenPortNumber=centralControlSettings.getAcceptRequestPortSettings();
     // An existing log is opened in append mode so messages from earlier runs stay; otherwise a
     // new file is made. Both writers flush on every println.
     if(logFile.exists()) logOut=new PrintWriter(new FileOutputStream(MESSAGE_LOG,true),true);
       else logOut=new PrintWriter(new FileOutputStream(logFile),true);
       if(wndSize.width < 800) {
         status = -1;
         putText("KYRRF024");
       }

      // The stored top-server host, IP and port are used only when persistence is "Yes"; otherwise
      // these fields stay as they were.
      if(centralControlSettings.getPersistentSettings().equalsIgnoreCase("Yes")) {
       topServerHostName=centralControlSettings.getTopLevelHostNameSettings();
       topServerIPAddress=centralControlSettings.getTopLevelIPAddressSettings();
       topServerPortNumber=centralControlSettings.getTopLevelPortNumberSettings();
      }

     putText("KYRRF020%"+default_Display_Language);
    }
    catch (Exception eXKYRRF) {
      // Any exception, including putText running before the log area exists, gives -1. The message
      // goes to standard output in English, because the log writer may not be usable.
      status = -1;
      // Please Note:The language is only English (en)
      System.out.println(KYR_Resource.getString("KYRRF017",en_Language)+eXKYRRF.getMessage());
         }
    }
   return status;
  }

  /**
   * Writes "time:KYRTRACE text" to the file with an English timestamp and never to the screen. It
   * shares the frame monitor with putText, so lines from the two methods do not interleave.
   */
  public synchronized void putLog(String text) {
    Object obj = null;
    try {
      String etc=new StringBuffer("KYRTRACE ").append(text).toString();
      String dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(etc).toString();
      logOut.println(dateStr);
    }
       catch(Exception     eXKYR00003RCF)   {
          eXKYR00003RCF.printStackTrace(logOut);
    }
  }
    
  /**
   * Checks for rotation, writes the English line to the file, then puts the default-language line
   * (or the English one when they match) at the top of the screen text. It returns that displayed
   * text.
   */
  public synchronized String putText(String nameTag) {
    Object joinObj = null;
    Object excObj = null;

    if(centralControlSettings.getLogPurgeSettings().equalsIgnoreCase("Yes")) {
      // The purge size is in thousands of bytes; a setting of 500 rotates once msg.log exceeds
      // 500000 bytes. A non-numeric setting makes parseInt throw out of putText.
      int size=Integer.parseInt(centralControlSettings.getLogPurgeSizeSettings().trim());
        
      if((logFile.length() > (size * 1000)) && (!ignoreLogReset)) {
             resetLog();
      }
     }
     String text = getText(nameTag,en_Language);
     String dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
     logOut.println(dateStr);
    if(!default_Language.equals(en_Language)){
      text = getText(nameTag,default_Language);
      // The screen line separates time and text with " : ", while the file line uses ":" alone.
      dateStr= new StringBuffer(getDefaultCurrentTime()).append(" : ").append(text).toString();
    }
    textTotal=dateStr+NL+textTotal;
    int index=0;
    // At 28000 characters the text is cut at the last line break at or before position 14000. This
    // keeps roughly the newest 14000 characters and drops the oldest entries.
    if(textTotal.length() >= 28000){
      index=textTotal.lastIndexOf(NL,14000);
      textTotal=textTotal.substring(0,index);
      logArea.setText(textTotal);
    }
    else {
          logArea.setText(textTotal);
    }
  return text;
 }
  
    /**
     * Stack traces go only to the log file, not to the screen area.
     */
    public void putTrackTrace(Exception e) {
        e.printStackTrace(logOut);
    }
    
  /**
   * controlPanelSync is taken here and again inside isControlPanelFrameActive; Java monitors are
   * reentrant, so the same thread does not block itself.
   */
  public void refreshTreeView() {
    synchronized(controlPanelSync) {
      if(isControlPanelFrameActive()) controlPanel.refreshTreeView();
    }
  }

  // Moves msg.log to msg.log1 and starts a new msg.log
 private boolean resetLog() {
   boolean renameLog=true;
   boolean logFileStatus=false;
   try {
    // validates the purge size setting
    Integer.parseInt(centralControlSettings.getLogPurgeSizeSettings());
    File logFile1=new File(MESSAGE_LOG1);
       if(logFile1.exists()){
        if (!logFile1.delete()){
            renameLog=false;
            String  text = getText("KYRRF026%"+MESSAGE_LOG1,en_Language);
            String  dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
            logOut.println(dateStr);
            text = getText("KYRRF026%"+MESSAGE_LOG1,default_Language);
            logArea.append(getDefaultCurrentTime()+text);
            }else {
                   String  text = getText("KYRRF033%"+MESSAGE_LOG1,en_Language);
                   String  dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
                   logOut.println(dateStr);
                  }
           }else {
                   String  text = getText("KYRRF034%"+MESSAGE_LOG1,en_Language);
                   String  dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
                   logOut.println(dateStr);
                }
    if(renameLog) {
      // The writer is closed first so the file is not held open while it is renamed. Every branch
      // after this reopens logOut, because putText keeps writing through it.
      logOut.close();
       if(logFile.renameTo(logFile1)){
         // After a successful rename, msg.log is recreated empty (append false) and the rotation
         // message is its first line.
         logOut=new PrintWriter(new FileOutputStream(MESSAGE_LOG,false),true);
         logFileStatus=true;
         String  text = getText("KYRRF032",en_Language);
         String  dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
         logOut.println(dateStr);
         text = getText("KYRRF032",default_Language);
         logArea.append(getDefaultCurrentTime()+text);
       } else {
              // A failed rename blocks future rotation and reopens the same file for appending, so
              // logging goes on in the oversized file.
              ignoreLogReset=true;
              logOut=new PrintWriter(new FileOutputStream(MESSAGE_LOG,true),true);
              logFileStatus=true;
              String  text = getText("KYRRF027%"+MESSAGE_LOG,en_Language);
              String  dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
              logOut.println(dateStr);
              text = getText("KYRRF027%"+MESSAGE_LOG,default_Language);
              logArea.append(getDefaultCurrentTime()+text);
         }
   }
  }
   catch(Exception eXKYRRFRL) {
       ignoreLogReset=true;
       String  text = getText("KYRRF028%"+eXKYRRFRL.getMessage(),en_Language);
        // The writer is reopened only if the failure came before any reopen; otherwise the
        // existing writer records the error.
        if(!logFileStatus) {
          try   {
              logOut=new PrintWriter(new FileOutputStream(MESSAGE_LOG,true),true);
              String  dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
              logOut.println(dateStr);
              logArea.append(getDefaultCurrentTime()+getText("KYRRF028%"+eXKYRRFRL.getMessage(),default_Language));
           } catch(Exception exc) {
                   text=getText("KYRRF029%"+exc.getMessage(),default_Language);
                   logArea.append(getDefaultCurrentTime()+text);
                }
          } else  {
                  try {
                    String  dateStr= new StringBuffer(getEnglishCurrentTime()).append(":").append(text).toString();
                    logOut.println(dateStr);
                    logArea.append(getDefaultCurrentTime()+getText("KYRRF028%"+eXKYRRFRL.getMessage(),default_Language));
                  } catch(Exception exc1) {
                    text=getText("KYRRF030%"+exc1.getMessage(),default_Language);
                    logArea.append(getDefaultCurrentTime()+text);
                  }
           }

    }
  return logFileStatus;
  }

  public void setAcceptPortNumber(String portNumber) {
       listenPortNumber=portNumber;
     }

  /**
   * The label starts as a single space and later shows whatever setDescriptionText passes in.
   */
  private void setActivityArea(){
    activityLabel = new JLabel();
    activityLabel.setText(" ");
    activityLabel.setFont(mFont);
    activityLabel.setForeground(Color.black);
  }

  /**
   * The panel reference is stored outside the lock and the flag inside it, so readers that test
   * the flag under controlPanelSync see a panel that is already set.
   */
  public void setControlPanel(boolean ctrlPanelActive,KYR_ControlPanel obj) {
      controlPanel=obj;
      synchronized(controlPanelSync) {
        controlPanelFrame=ctrlPanelActive;
      }
    }

  /**
   * Shows the tag as it is, without resolving it through getText.
   */
  public void setDescriptionText(String nameTag){
    activityLabel.setText(nameTag);
  }
  
  /**
   * Test-and-set per list type: (31,true) returns true the first time and false on later calls
   * until (31,false) releases it. Releasing always returns false, and any type other than 31 or 32
   * uses the collector flag.
   */
  public synchronized boolean setGroupProcessing(int listType,boolean active){
    boolean Result=false;
    if(listType == 31) {  
      if(!active)  serverGroupProcessingActive=false;
        else if(!serverGroupProcessingActive){
          serverGroupProcessingActive=true;
          Result=true;
        } 
    } else if(listType == 32) {
      if(!active) clientGroupProcessingActive=false;
        else if(!clientGroupProcessingActive) {
              clientGroupProcessingActive=true;
              Result = true;
        }
    } else if(!active) collectorGroupProcessingActive=false; 
             else if(!collectorGroupProcessingActive){
                collectorGroupProcessingActive=true;
                Result=true;
          } 
    return Result;         
  }
  
  /**
   * Records the refresh thread and marks it active. Types other than 31 and 32 go to the collector
   * slot, matching addToRefreshGroupQueue.
   */
  public void setGroupRefreshActive(int listType,KYR_GroupRefresh obj) {
      if(listType==31) {  
        serverGroupRefreshThreadActive=true;
        serverGroupRefresh=obj;
        } else 
            if(listType==32) {
              clientGroupRefreshThreadActive=true;
              clientGroupRefresh=obj;
             } else {
              collectorGroupRefreshThreadActive=true;
              collectorGroupRefresh=obj;
          }
  }
 
 /**
  * Called to clear the active flag; stopRefreshGroupThreads keeps sending terminate requests until
  * this happens.
  */
 public synchronized void setGroupRefreshinActive(int listType) {
   if(listType == 31) serverGroupRefreshThreadActive=false;
             else if(listType == 32) clientGroupRefreshThreadActive=false;
                  else  collectorGroupRefreshThreadActive=false;
 }

  /**
   * Every widget must exist before this runs, which is why setScreen calls it last. A menu item
   * and the toolbar button for the same function get mouse handlers with the same code.
   */
  private void setListeners() {
     KYR_WindowHandler obj= new  KYR_WindowHandler(this);
     addWindowListener(obj);
     miMenuSettings.addActionListener(winActionHandler);
     miExit.addActionListener(winActionHandler);
     miControlPanel.addActionListener(winActionHandler);
     miHelpTopics.addActionListener(winActionHandler);
     miAboutCentralControl.addActionListener(winActionHandler);
     miAboutMaintenance.addActionListener(winActionHandler);

     logArea.addMouseListener(new  KYR_RemoteControlMouseHandler(76,this));
       fileMenu.addMouseListener(new KYR_RemoteControlMouseHandler(66,this));

       toolsMenu.addMouseListener(new KYR_RemoteControlMouseHandler(67,this));

       helpMenu.addMouseListener(new  KYR_RemoteControlMouseHandler(68,this));

       miExit.addMouseListener(new  KYR_RemoteControlMouseHandler(69,this));

       miMenuSettings.addMouseListener(new  KYR_RemoteControlMouseHandler(70,this));

       miControlPanel.addMouseListener(new  KYR_RemoteControlMouseHandler(71,this));

       traceMenu.addMouseListener(new  KYR_RemoteControlMouseHandler(72,this));

       miHelpTopics.addMouseListener(new  KYR_RemoteControlMouseHandler(90,this));

       miAboutMaintenance.addMouseListener(new  KYR_RemoteControlMouseHandler(74,this));

       miAboutCentralControl.addMouseListener(new  KYR_RemoteControlMouseHandler(75,this));

       exitButton.addMouseListener(new  KYR_RemoteControlMouseHandler(69,this));

       settingsButton.addMouseListener(new  KYR_RemoteControlMouseHandler(70,this));

       controlPanelButton.addMouseListener(new  KYR_RemoteControlMouseHandler(71,this));

    settingsButton.addActionListener(winActionHandler);
    exitButton.addActionListener(winActionHandler);
    controlPanelButton.addActionListener(winActionHandler);

    }

  /**
   * With a panel active the host data is delegated. Without one the result is "#NOCONTROLPANEL"
   * for sizes of 350 or more and otherwise "#NOK"; this method has no "#DELETE" case.
   */
  public String setLoopEntries(String remoteMessageSize,String hostData,int version) {
   int sizeNumber=0;
   String result="#NOK";
   synchronized(controlPanelSync) {
     try {
       if (remoteMessageSize != null) {
         sizeNumber=Integer.parseInt(remoteMessageSize);
         if(isTraceOn()) putLog("#"+version+" Remote Control Info Thread Version--> "+sizeNumber);
       }
       if(controlPanelFrame)  result = controlPanel.setLoopEntries(hostData,version);
          else if(sizeNumber >=350) result="#NOCONTROLPANEL";
              
        }
     catch (Exception eXKYRLO025) {
           putText("KYRRF025%"+eXKYRLO025.getMessage());
           putTrackTrace(eXKYRLO025);
     }
   }
   return result;
  }

  /**
   * Builds File, Tools and Help menus with Shift+letter accelerators, and a Trace submenu inside
   * Tools.
   */
  private void setMenus(){
  remoteMenubar=new JMenuBar();

  fileMenu=new JMenu(KYR_Resource.getString("KYR_FILE", default_Language));
  fileMenu.setFont(new Font("Serif", Font.BOLD, 11));
  fileMenu.setMnemonic('F');

  toolsMenu=new JMenu(KYR_Resource.getString("KYR_TOOLS", default_Language));
  toolsMenu.setFont(new Font("Serif", Font.BOLD, 11));
  toolsMenu.setMnemonic('T');

  helpMenu=new JMenu(KYR_Resource.getString("KYR_HELP", default_Language));
  helpMenu.setFont(new Font("Serif", Font.BOLD, 11));
  helpMenu.setMnemonic('H');

  remoteMenubar.add(fileMenu);
  remoteMenubar.add(toolsMenu);
  remoteMenubar.add(helpMenu);

  miExit=new JMenuItem(KYR_Resource.getString("KYR_EXIT", default_Language));
  miExit.setFont(mFont);
  miExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, KeyEvent.SHIFT_MASK));

  miMenuSettings=new JMenuItem(KYR_Resource.getString("KYR_SETTINGS", default_Language));
  miMenuSettings.setFont(mFont);
  miMenuSettings.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.SHIFT_MASK));

  miControlPanel=new JMenuItem(KYR_Resource.getString("KYR_CONTROLPANEL", default_Language));
  miControlPanel.setFont(mFont);
  miControlPanel.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, KeyEvent.SHIFT_MASK));

  traceMenu=new JMenu(KYR_Resource.getString("KYR_TRACE",default_Language));
  traceMenu.setFont(mFont);

  // The button group makes Trace On and Trace Off exclusive. Off starts selected, so isTraceOn is
  // false until the user changes it.
  traceButtonGroup=new ButtonGroup();
   // TRACE  ON
  traceOn=new JRadioButtonMenuItem(KYR_Resource.getString("KYR_TRACEON",default_Language),false);
  traceOn.setFont(mFont);
  // TRACE  OFF
  traceOff=new JRadioButtonMenuItem(KYR_Resource.getString("KYR_TRACEOFF",default_Language),true);
  traceOff.setFont(mFont);

  //MenuBar-> Help Menu - Help Topics & About items

  miHelpTopics=new JMenuItem(KYR_Resource.getString("KYR_HELP_TOPICS",default_Language));
  miHelpTopics.setFont(mFont);
  miHelpTopics.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H, KeyEvent.SHIFT_MASK));

  miAboutMaintenance=new JMenuItem(KYR_Resource.getString("KYR_ABOUT_MAINTENANCE",default_Language));
  miAboutMaintenance.setFont(mFont);
  miAboutMaintenance.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.SHIFT_MASK));

  miAboutCentralControl=new JMenuItem(KYR_Resource.getString("KYR_ABOUT",default_Language));
  miAboutCentralControl.setFont(mFont);
  miAboutCentralControl.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.SHIFT_MASK));

   fileMenu.add(miMenuSettings);
   fileMenu.add(miExit);
   toolsMenu.add(miControlPanel);
   toolsMenu.add(traceMenu);

   helpMenu.add(miHelpTopics);
   helpMenu.addSeparator();
   helpMenu.add(miAboutMaintenance);
   helpMenu.add(miAboutCentralControl);

   traceButtonGroup.add(traceOff);
   traceButtonGroup.add(traceOn);
   traceMenu.add(traceOn);
   traceMenu.add(traceOff);
  }

  /**
   * Saves the flag as the strings "Yes" and "No", which getPersistent and processSettings compare
   * without regard to case.
   */
  public void  setPersistent(boolean status) {
    if(status) centralControlSettings.savePersistentSettings("Yes");
    else   centralControlSettings.savePersistentSettings("No");
  }

  /**
   * File log lines use the fixed English locale, while screen text uses the JVM default locale.
   * The return value is the resource loader's status.
   */
  public boolean setResourceBundles() {
    Locale en=Locale.ENGLISH;
    en_Language=en.getLanguage();
    en_Country=en.getCountry();

    en_DateFormat =new SimpleDateFormat(DATE_FORMAT_DEFAULT,en);

    // Allowing for default (depends on language)

    Locale def=Locale.getDefault();
    default_Language=def.getLanguage();
    default_Country=def.getCountry();
    default_DateFormat=new SimpleDateFormat(DATE_FORMAT_DEFAULT,def);
    default_Display_Language=def.getDisplayName(def);
    resource=new KYR_Resource();
    return resource.getStatus();
  }

  /**
   * A look-and-feel failure is ignored and the default one stays. Components are created before
   * the layout adds them, and listeners are attached last.
   */
  public void setScreen() {
    try{
     UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
   }
      catch(Exception ex) {
    }
   setIconImage(getToolkit().getImage("resources"+File.separator+"small"+File.separator+"kg0604.gif"));
   setMenus();
   createToolBars();
   setTextArea();
   setActivityArea();
   setTitle(KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language));

   GridBagLayout Gbl = new GridBagLayout();
   GridBagConstraints Gbc = new GridBagConstraints();

   // Four rows in a GridBagLayout: menu bar, toolbar, log pane and activity label. Vertical
   // weights of 6, 1, 70 and 1 give the log pane most of any extra height.
   container.setLayout(Gbl);
   Gbc.gridx=0;
   Gbc.gridy=0;
   Gbc.weightx=10.0;
   Gbc.weighty=6;
   Gbc.anchor=GridBagConstraints.NORTHWEST;
   Gbc.fill=GridBagConstraints.BOTH;
   Gbl.setConstraints(remoteMenubar,Gbc);
   container.add(remoteMenubar);

   Gbc.gridx=0;
   Gbc.gridy=1;
   Gbc.weightx=10;
   Gbc.weighty=1;
   Gbc.anchor=GridBagConstraints.WEST;
   Gbl.setConstraints(ctoolBar,Gbc);
   container.add(ctoolBar);

   Gbc.gridx=0;
   Gbc.gridy=2;
   Gbc.weightx=10;
   Gbc.weighty=70;
   // Gbc is reused, so REMAINDER also applies to the activity label in the next row.
   Gbc.gridwidth=GridBagConstraints.REMAINDER;
   Gbc.anchor=GridBagConstraints.WEST;
   Gbl.setConstraints(logScrollPane,Gbc);
   container.add(logScrollPane);

   Gbc.gridx=0;
   Gbc.gridy=3;
   Gbc.weightx=10;
   Gbc.weighty=1;
   Gbl.setConstraints(activityLabel,Gbc);
   container.add(activityLabel);
    // Listeners are defined here for visual objects
   setListeners();
  }

  /**
   * Read-only area with 25 rows and 115 columns and a 2-pixel black border, wrapped in the scroll
   * pane that setScreen adds.
   */
  private void setTextArea() {
    // Log Area
    logArea=new JTextArea(25,115);
    logFont=new Font("SansSerif", Font.PLAIN, 10);
    logArea.setFont(logFont);
    logArea.setEditable(false);
    LineBorder border=new LineBorder(Color.black , 2);
    logArea.setBorder(border);
    logScrollPane=new JScrollPane(logArea);
  }

  public void setTopServerArrived(){
    topServerArrived=true;
  }

  /**
   * Each top-server setter saves its value to settings at once, so it needs centralControlSettings
   * to exist.
   */
  public void setTopServerHostName(String hostName){
    topServerHostName=hostName;
    centralControlSettings.saveTopLevelHostNameSettings(topServerHostName);
  }

  public void setTopServerIPAddress(String ipAddress){
    topServerIPAddress=ipAddress;
    centralControlSettings.saveTopLevelIPAddressSettings(topServerIPAddress);
  }
  
  public void setTopServerKey(String serverKey){
    topServerKey=serverKey;
  }
  
  public void setTopServerPortNumber(String portNumber){
    topServerPortNumber=portNumber;
    centralControlSettings.saveTopLevelPortNumberSettings(topServerPortNumber);
  }
 
  /**
   * Guarded by controlPanelSync, like the reads in the request handlers.
   */
  public void setViewServer(boolean active) {
    synchronized(controlPanelSync) {
      setViewServerFlag=active;
    }
  }

  /**
   * Returns true only to the caller that claims an idle dialog; passing false releases the claim
   * and returns false.
   */
  public synchronized boolean settingsDialogActive(boolean active){
    boolean result=false;
    if (active) {
      if(!settingsFlag) {
        result=true;
        settingsFlag=true;
      }
     } else settingsFlag=false;
   return result;
   }

  /**
   * Loads the server list first; client and collector lists load only if that succeeds. Each
   * list's persistent flag is true only while its own load runs.
   */
  public boolean setupPersistent() {
    boolean status;
    persistentServerActive=true;
    status=remoteControlServerList.setupPersistent();
    persistentServerActive=false;
    if(status)
    {  // Success - should write the top server info & key
       setTopServerArrived();
       // With these arguments, the key is the host name, shortened and lowercased as in
       // makeTheKey, followed directly by the top-server port.
       setTopServerKey(makeTheKey(getTopServerHostName(),getTopServerIPAddress(),getTopServerPortNumber()));
        // Client
        persistentClientActive=true;
        remoteControlClientList.setupPersistent();
        persistentClientActive=false;
        // Collector
        persistentCollectorActive=true;
        remoteControlCollectorList.setupPersistent();
        persistentCollectorActive=false;
    }
    return status;
  }

  /**
   * Starts the listener thread that exit() later stops through stopAcceptRequest.
   */
  public void startAcceptRequest() {
    acceptRequest=new  KYR_AcceptRequest(this);
    acceptRequest.start();
    putText("KYRRF021");
  }
  
  /**
   * Under the lock, the view-server flag is raised and arrival is cleared together. Requests
   * without a panel then get "#DELETE", and the top server has to be accepted again. The finally
   * block releases the dialog's objects whether or not showing it failed.
   */
  public void startServerDialog() {
   KYR_ServerDialog svrDialog=null;
    try {
       synchronized(controlPanelSync) {
         setViewServer(true);
         topServerArrived=false;
       }
       svrDialog=new  KYR_ServerDialog(this);
       svrDialog.setVisible(true);
     }
       catch(Exception eXKYRSD039) {
               // Only the failure path clears the view-server flag here.
               setViewServer(false);
               putText("KYRRF039%"+eXKYRSD039.getMessage());
               putTrackTrace(eXKYRSD039);
     } finally  {
                 if(svrDialog!=null) svrDialog.nullifyObjects();
     }
   }

   /**
    * Marks the listener to end; when its socket flag is 2, it connects to the configured listen
    * port on the local host, holds the connection for 2 seconds, then closes it. Errors are
    * logged, not thrown.
    */
   public void stopAcceptRequest() {
   Socket sk;
   String key;
   InetAddress hostAddr=null;
   try{
      try{
          hostAddr = InetAddress.getLocalHost();
        } catch (Exception eXKYRRF) { }
      boolean active=acceptRequest.isAlive() ;
      if(active) {
        acceptRequest.terminate();
        int flag=acceptRequest.getServerSocketFlag();
        // a blocked accept is released by connecting to the listen port
        if(flag==2) {
          key=centralControlSettings.getAcceptRequestPortSettings();
          sk=new Socket(hostAddr,Integer.parseInt(key));
            try {
              Thread.sleep(2000);
            }   catch (Exception eXKYRRF) { }
          sk.close();
        }
      }
    }
    catch(Exception eXKYRRFSTP001)     {
          putText("KYRRF001%"+eXKYRRFSTP001.getMessage());
          putTrackTrace(eXKYRRFSTP001);
    }
  }

   /**
    * Handles servers, then clients, then collectors, resending the terminate request every second.
    * Each loop ends only when setGroupRefreshinActive clears that flag, and an interrupt logs
    * KYRRF019 and skips the remaining loops.
    */
   public void stopRefreshGroupThreads() {
   try {
    while(serverGroupRefreshThreadActive) {
          putText("KYRRF023%?KYR_MANAGERSERVER");
          serverGroupRefresh.notifyToTerminate();
          Thread.sleep(1000);
    }
    while(clientGroupRefreshThreadActive) {
          putText("KYRRF023%?KYR_MANAGERCLIENT");
          clientGroupRefresh.notifyToTerminate();
          Thread.sleep(1000);
    }
    while(collectorGroupRefreshThreadActive) {
          putText("KYRRF023%?KYR_COLLECTOR");
          collectorGroupRefresh.notifyToTerminate();
          Thread.sleep(1000);
    }
   }   catch(Exception eXKYRRF)  {
           putText("KYRRF019%"+eXKYRRF.getMessage());
     }
  }

  /**
   * Passes the update straight to the client list, which owns the collector key mapping.
   */
  public void updateClientCollectorEntryKey(String mainKey,String collectorKey) {
    remoteControlClientList.updateCollectorEntryKey(mainKey,collectorKey);
  }
}
