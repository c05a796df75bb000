/*
 * Fetches a collector's current settings over the network and stores them as an encrypted local
 * profile file. getCollectorSettings asks the collector directly first, and asks again through the
 * client host only when that attempt returns a negative code. Both attempts go through
 * sendQueryRequest, which connects, sends one request, closes the connection and passes any usable
 * reply to saveSettings. sendQueryRequest catches no exceptions, so they reach the caller after
 * the sender is released.
 */
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.File;
import java.util.Date;
import java.util.StringTokenizer;

//=========================================================================
//class KYR_QueryCollector 
//=========================================================================  
class KYR_QueryCollector
{ 
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_QueryCollector.java,v 1.4 2004/12/18 02:30:08 cvsuser Exp $";
  public static String MAINT = "@(#) DCR909,132395,132399";
     
  /**
   * Row of the control panel progress list that every message from this object is written to.
   */
  private int tableIndex;
  private String portNumber;
  private String hostName;
  private String hIPAddress;
  private String clientHost;
  private String clientIPAddress;
  private String clientPort;
  /**
   * Holds the text after the first '^' of the last reply that had one; it starts as an empty
   * string.
   */
  private String settingsList;
  private String default_Language;
  private KYR_ControlPanel controlPanel;
  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_CentralControlSettings centralControlSettings;
  
    
  //---------------------------------------------------------------------------
  //Constructor of this class
  //---------------------------------------------------------------------------
  public KYR_QueryCollector 
  ( 
    KYR_RemoteControl_Frame centralControlFrame,
    String hostName,
    String hIPAddress,
    String portNumber,
    String clientHost,
    String clientIPAddress,
    String clientPort,
    int tableIndex
  )
  {
    this.hostName = hostName;
    this.hIPAddress = hIPAddress;
    this.portNumber = portNumber;
    this.clientHost = clientHost;
    this.clientIPAddress = clientIPAddress;
    this.clientPort = clientPort;
    this.tableIndex = tableIndex;
    this.centralControlFrame= centralControlFrame;
    // The language, settings object and control panel are read from the frame once, here. A null
    // frame therefore fails at construction, and a settings object the frame hands out later is
    // not seen by this instance.
    this.default_Language = this.centralControlFrame.getDefaultLanguage();
    this.centralControlSettings = this.centralControlFrame.getSettingsObject();
    this.controlPanel = this.centralControlFrame.getControlPanelObj();
    this.settingsList = new String();
  }
  //---------------------------------------------------------------------------
  //Query and save the collector settings
  //---------------------------------------------------------------------------
  public int getCollectorSettings()
  {
    int statusReport; 
  
    // The first attempt goes to the collector's own address with receiver 33 and action 37. A zero
    // or positive result, such as 0 after a saved profile, is returned as is, with no retry.
    statusReport = sendQueryRequest (33, 37, this.hostName, this.hIPAddress, this.portNumber);
    if (statusReport < 0)
    {
      // The retry goes to the client host with receiver 32 and action 36. The saved file is still
      // named after the collector's host and port, because saveSettings reads the fields, not
      // these arguments.
      statusReport = sendQueryRequest (32, 36, this.clientHost, this.clientIPAddress, this.clientPort);
      // After a retry the caller sees only 39 or -40: a saved profile (0) maps to 39, and every
      // other value, including a failed save, maps to -40.
      if (statusReport == 0)
        statusReport = 39;
      else  
        statusReport = -40;  
    }
    return statusReport;
  }
  //---------------------------------------------------------------------------
  //Nullify all objects of this class 
  //---------------------------------------------------------------------------
  public void nullifyObjects()
  {
    // After this, getCollectorSettings fails with a NullPointerException, so call it only once the
    // object is no longer used.
    this.portNumber = null;
    this.hostName = null;
    this.hIPAddress = null;
    this.clientHost = null;
    this.clientIPAddress = null;
    this.clientPort = null;
    this.settingsList = null;
    this.default_Language = null;
    this.centralControlFrame = null;
    this.centralControlSettings = null;
    this.controlPanel = null;
  }
  //---------------------------------------------------------------------------
  //This is a private method which saves the collector settings to the collector
  //profiles directory
  //---------------------------------------------------------------------------
  private int saveSettings (String settingsList)
  {
    int statusReport = 0;
    File profile;
    EncryptStream encryptedProfile;
    StringTokenizer tokenizer;
    String fileName = "NULL";
    
    encryptedProfile = null;
    try
    {
      // mkdir creates only the last directory level, so this relies on a profiles directory
      // already being present in the working directory.
      fileName = "profiles"+File.separator+"collector";
      profile = new File (fileName);
      if (!profile.exists())
        profile.mkdir();

      // For hostName "alpha" and portNumber "5000" the path is profiles/collector/alpha_5000.set.
      // Any earlier profile for the same host and port is deleted before writing.
      fileName = "profiles"+File.separator+"collector"+File.separator
               		                          +this.hostName+"_"
               					                    +this.portNumber+"" 
               					                    +".set";
      profile = new File (fileName);
      profile.delete();
      
      encryptedProfile = new EncryptStream(fileName);

      encryptedProfile.writeLine("#Properties of Example Monitor Central Control");
      encryptedProfile.writeLine("#"+new Date());
      
      // Each '^'-separated field becomes one line. StringTokenizer drops empty fields, so
      // "a=1^^b=2" writes two lines and an empty payload writes only the two header lines.
      tokenizer = new StringTokenizer (settingsList,"^");
      while (tokenizer.hasMoreTokens())
        encryptedProfile.writeLine(tokenizer.nextToken()); 
      encryptedProfile.close();
    }
    catch (Exception e)
    {
      this.controlPanel.addToProgressList (this.tableIndex, "KYRQL001%"
                                           +e.getMessage());
      statusReport = -10; //For possible errors calling from query collector
      try
      {
        // If the EncryptStream constructor threw, encryptedProfile is still null here, so this
        // close throws and lands in the catch below.
        encryptedProfile.close();
      }
      catch (Exception e2)
      { 
        // This message pairs the file name with the first exception's message, not the message of
        // the failed close.
        this.controlPanel.addToProgressList (this.tableIndex, "KYRQL005%"
                                             + fileName + "%"+ e.getMessage());
      }
    }
    return statusReport;
  }
  //---------------------------------------------------------------------------
  //This is a private method which sends the query collector request 
  //and returns a status code
  //---------------------------------------------------------------------------
  private int sendQueryRequest 
  (
    int queryReceiver, 
    int queryAction, 
    String hostName,
    String ipAddress, 
    String portNumber
  )
  {
    int error;
    String message;
    String collectorIPAddress;
    int responseIndex;
    KYR_SendDataToClientCollector collector;
    error = 0;

    collector = null;
    try
    {
      collectorIPAddress = this.centralControlSettings.getAcceptRequestPortSettings();
      message = "KEE_CURRENTSETTINGS" + "^" + collectorIPAddress;
      
      collector = new KYR_SendDataToClientCollector 
      (
        this.centralControlFrame,
        hostName,
        ipAddress,
        portNumber,
        "KYRQL_COLLECTORQUERYSETTINGS",
        queryAction,
        queryReceiver,
        this.tableIndex
      );
    
      // A non-zero connect result is returned unchanged and nothing is sent.
      error = collector.connect();
      if (error == 0)
      {        
        // The connection is closed before the reply is read with getResponse. Only send code 42
        // goes on to read it; any other send code is returned as is.
        error = collector.send(message); 
        collector.closeConnection();
        if (error == 42)
        {
          message = collector.getResponse();
          // Only the first '^' splits the reply: "OK^a=1^b=2" saves "a=1^b=2", which saveSettings
          // writes as two lines.
          responseIndex = message.indexOf('^');
          if (responseIndex != -1) //Mean no error if successful.
          {
            this.settingsList = message.substring (responseIndex+1);
            error = saveSettings (this.settingsList);
          }
          else
          {
            // A reply without '^' yields -10. Receiver 33 marks the direct attempt, so its message
            // names the collector and the reply; the retry's message names both the client and the
            // collector.
            error = -10;
            if (queryReceiver == 33)
            {
              this.controlPanel.addToProgressList (this.tableIndex, "KYRQL003%"
                                                   + this.hostName+"%"
                                                   + this.portNumber+"%"
                                                   + message);
            }
            else
            {            
              this.controlPanel.addToProgressList (this.tableIndex, "KYRQL004%"
                                                   + this.clientHost+"%"
                                                   + this.clientPort+"%"
                                                   + this.hostName+"%"
                                                   + this.portNumber);
            }
          }
        }
      }
    }
    finally
    {
      // Runs on every path, including when connect or send throws, so the sender's references are
      // released even while the exception propagates.
      if (collector != null)
        collector.nullifyObjects();
    }  
    return error;
  }
}
