/*
 * Fetches a server's current settings with one request and stores them as an encrypted profile
 * file. getServerSettings connects through KYR_SendDataToServer, sends one request and closes the
 * connection. When the send reports 42, it splits the reply at its first ':' and passes the rest
 * to saveSettings, whose result becomes the return value. saveSettings writes
 * profiles/server/host_port.set with one URL-decoded line per ':'-separated field. Exceptions from
 * the request path are not caught here and reach the caller.
 */
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.File;
import java.util.Date;
import java.util.StringTokenizer;

//=========================================================================
//class KYR_QueryServer 
//=========================================================================  
class KYR_QueryServer
{ 
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_QueryServer.java,v 1.4 2004/12/18 02:30:05 cvsuser Exp $";
  public static String MAINT = "@(#) 1-5TPRP,DCR909,132395,132399";
     
  private int tableIndex;
  private String portNumber;  
  private String hIPAddress; 
  private String hostName; 
  private String default_Language;
  private KYR_ControlPanel controlPanel; 
  private KYR_RemoteControl_Frame centralControlFrame;
  private KYR_CentralControlSettings centralControlSettings; 
    
  //---------------------------------------------------------------------------
  //Constructor of this class
  //---------------------------------------------------------------------------
  public KYR_QueryServer 
  ( 
    KYR_RemoteControl_Frame centralControlFrame,
    String hostName,
    String portNumber,
    String hIPAddress,
    int tableIndex
  )
  {
    this.hostName = hostName;
    this.portNumber = portNumber;
    this.hIPAddress = hIPAddress;
    this.centralControlFrame= centralControlFrame;
    this.tableIndex = tableIndex;
    this.default_Language = this.centralControlFrame.getDefaultLanguage();
    this.centralControlSettings = this.centralControlFrame.getSettingsObject();
    this.controlPanel = this.centralControlFrame.getControlPanelObj();
  }
  //---------------------------------------------------------------------------
  //Query and save the server settings
  //---------------------------------------------------------------------------
  public int getServerSettings()
  {
    int statusReport = 0; //0 for no errors
    int error;
    String message;
    String collectorIPAddress;
    int responseIndex; 
    KYR_SendDataToServer server;

    server = null;
    try
    {  
      collectorIPAddress = this.centralControlSettings.getAcceptRequestPortSettings();
      message = "SERVERQUERYSETTINGS" + "^" + collectorIPAddress;
    
      server = new KYR_SendDataToServer
                   (this.centralControlFrame, this.hostName, 
                   this.hIPAddress, this.portNumber,
                   "KYRQS_SERVERQUERYSETTINGS", 36,this.tableIndex);
      // A non-zero connect code and any send code other than 42 are both returned unchanged.
      error = server.connect();
      if (error == 0)
      {
        error = server.send (message); 
        server.closeConnection();
        if (error == 42) //send successfully
        {
          // This value is overwritten on both branches below, either by the saveSettings result or
          // by -1.
          statusReport = error;
          message = server.getResponse(); 
          // The reply is split at ':', and a reply without one yields -1. For "OK:a=1:b=2" the
          // payload passed on is "a=1:b=2".
          responseIndex = message.indexOf(':');
          if (responseIndex != -1) //Mean no error if successful.
          { 
            statusReport = saveSettings (message.substring(responseIndex+1));
          }
          else
          {
            statusReport = -1;       
            this.controlPanel.addToProgressList 
                                  (this.tableIndex, "KYRQS003%"+
                                  this.hostName+"%"+this.portNumber+
                                  "%"+message);  
          }
        }
        else //Fail to send data to server
          statusReport = error;
      }
      else
        statusReport = error;
    }
    finally
    {
      // Releases the sender on every path, including when connect or send throws.
      if (server != null)
        server.nullifyObjects();
    }  
    return statusReport;
  }    
  //---------------------------------------------------------------------------
  //Nullify all objects of this class 
  //---------------------------------------------------------------------------
  public void nullifyObjects()
  {
    // After this, getServerSettings fails with a NullPointerException, so call it only once the
    // object is done.
    this.portNumber = null;  
    this.hIPAddress = null; 
    this.hostName = null; 
    this.default_Language = null;
    this.centralControlFrame = null; 
    this.centralControlSettings = null; 
    this.controlPanel = null;
  }
  //---------------------------------------------------------------------------
  //This is a private method which saves the server settings to the server
  //directory
  //---------------------------------------------------------------------------
  private int saveSettings (String settingsList)
  {
    int statusReport = 0;
    File profile;
    EncryptStream encryptedProfile;
    StringTokenizer tokenizer;
    String nMsg;
    String fileName = "NULL";
    
    encryptedProfile = null;
    try
    {
      // mkdir creates only the last level, so this relies on the profiles directory already
      // existing.
      fileName = "profiles"+File.separator+"server";
      profile = new File (fileName);
      if (!profile.exists())
        profile.mkdir();

      // For host "beta" and port "6000" this is profiles/server/beta_6000.set. An earlier file for
      // the same host and port is deleted first.
      fileName = "profiles"+File.separator+"server"+File.separator
               		                          +this.hostName+"_"
               					                    +this.portNumber+"" 
               					                    +".set";
      profile = new File(fileName);
      profile.delete();
      
      encryptedProfile = new EncryptStream(fileName);

      encryptedProfile.writeLine("#Properties of Example Monitor Central Control");
      encryptedProfile.writeLine("#"+new Date());
      nMsg = new String();
      // Fields are split before decoding, so every literal ':' in the payload ends a line. Empty
      // fields are dropped, so "a=1::b=2" writes two lines.
      tokenizer = new StringTokenizer(settingsList,":");//delimiter = ':'  
      while (tokenizer.hasMoreTokens())
      {
        nMsg = KYR_Translate.URLdecode(tokenizer.nextToken()); 
        encryptedProfile.writeLine(nMsg); 
      }
      encryptedProfile.close();
    }
    catch (Exception e)
    {
      this.controlPanel.addToProgressList (this.tableIndex, "KYRQS001%"+
      				           e.getMessage());
      // saveSettings returns 0 on success and -10 on any exception while writing.
      statusReport = -10; //For possible errors calling from query server

      try
      {
        // If the stream was never opened, encryptedProfile is null and this close throws. That
        // leads to KYRQS004, which carries the file name and the first exception's message.
        encryptedProfile.close();
      }
      catch (Exception e2)
      {
        this.controlPanel.addToProgressList (this.tableIndex, "KYRQS004%"+
                                             fileName+"%"+
      				                     e.getMessage());
      }
    }
    return statusReport;
  }
}
