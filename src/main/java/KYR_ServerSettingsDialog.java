/*
 * Edits one server's settings file in a dialog and writes the changes back. Both constructors call
 * setScreen, which picks the setup file from Type and HostPort and loads it into one shared
 * KYR_ETESettings. It then builds the general, data, TCP/IP, e-mail, file transfer and
 * confirmation pages, plus one page per connection pack made by reflection, and shows them in a
 * KYR_Index. On OK, actionPerformed checks the page fields, copies them into the settings as text
 * and "Yes"/"No" values, saves the file and disposes the dialog; Cancel and window closing log a
 * message and dispose instead. When UsingThread is set, an idle thread lets a caller start it,
 * block in waitForThread and be released by stopThread.
 */
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.InetAddress;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Acts as its own button and window listener, and as the Runnable for the optional waiting thread.
 */
public class KYR_ServerSettingsDialog extends JDialog
   implements Runnable, ActionListener, WindowListener
   {
   public static String ID ="@(#) $Header: /aimcvs/root/kyr/KYR_ServerSettingsDialog.java,v 1.3 2004/12/18 02:30:07 devuser Exp $",
                        MAINT="@(#) 1-51FPQ,132399";
   /**
    * Fixed dialog size. setScreen puts the dialog at the top right of the screen, so on a
    * 1280-pixel-wide screen it starts at x = 1280 - 660 = 620.
    */
   private static final int WIDTH =660, HEIGHT =630;
   /**
    * Type chooses the settings file in setScreen: 21 and 30 are group files, 29 is a system file,
    * and any other value stops the screen from being built. tableIndex is the progress-list row
    * used by logMessage when messageLogToTable is false.
    */
   int          Type,
                tableIndex;
   /**
    * These flags are volatile because the event thread writes them while the runner thread reads
    * terminateThread. Cancelled is set by Cancel, closing the window and stopServerSettings.
    * Discontinued means setScreen built no UI. Grouping selects which cancel message code is
    * logged.
    */
   volatile boolean byTCPIP =false,
                Cancelled,
                UsingThread,
                Discontinued,
                terminateThread,
                Grouping,
                messageLogToTable;
   /**
    * SetupFile is the path that is loaded and saved; processGroupSetting replaces it for Type 21.
    * default_Language is read from Frame and is used for every resource string lookup.
    */
   String       ServerFullHostName,
                SetupFile,
                HostName,
                TypeMessage,
                HostPort,
                default_Language;
   /**
    * Created only when UsingThread is set and the screen was built. It is started by startThread
    * and joined by waitForThread.
    */
   Thread       runner;
   StringTokenizer  token;
   /**
    * Button labels come from resource strings. actionPerformed compares the action command with
    * the same strings, so the label text is also the command.
    */
   Button       OK,
                Cancel,
                HelpSend;
   Label        HomeLabel,
                Spacer,
                Spacer1;
   Container    container;
   /**
    * Holds the folders. Help reads the caption of the selected folder to choose a topic.
    */
   KYR_Index    index;
   /**
    * One property store shared by every page. Each page is built with it, and actionPerformed
    * writes all values back into it before saving.
    */
   KYR_ETESettings
                settings;
   KYR_ServerGeneralSettings
                GEsettings;
   KYR_ServerMailSettings
                Msettings;
   KYR_ServerStoreSettings
                store;
   KYR_Server2ServerSettings
                s2s;
   KYR_ServerConfirmSettings
                confirm;
   KYR_ServerFileTransferSettings
                FTsettings;
   KYR_EmbSettings
                EmbSettings;
   /**
    * Obtained from the owner in setScreen. It supplies the default language and receives putText
    * and putTrackTrace diagnostics.
    */
   KYR_RemoteControl_Frame
                Frame;
   /**
    * The owning control panel. logMessage sends progress messages to it.
    */
   KYR_ControlPanel
                Remote;
   /**
    * Parallel lists: element i of connPackInfo and element i of connPackPages belong to the same
    * connection pack. setScreen adds to both only after the page was built, so they stay the same
    * length.
    */
   private Vector     connPackPages,
                connPackInfo;
   //most recently created dialog, returned by getServerSettingsDialogObj()
   static KYR_ServerSettingsDialog
                obj;
   /**
    * Caches the KYR_Parameters class object. It is loaded on the first connection pack and reused
    * for the rest.
    */
   static Class kyrParametersClass;

   /**
    * Variant that logs progress to the row tableIndex of the owner's table, since
    * messageLogToTable is false.
    */
   public KYR_ServerSettingsDialog( KYR_ControlPanel owner,
                                    String orig_hostport,
                                    String orig_hostname,
                                    int type,
                                    int orig_table_index,
                                    boolean usingThread,
                                    boolean modal)
      {
      super(owner, modal);
      Remote = owner;
      HostPort=orig_hostport;
      HostName = orig_hostname;
      Type=type;
      tableIndex=orig_table_index;
      UsingThread=usingThread;
      messageLogToTable=false;
      connPackPages=new Vector(0);
      connPackInfo=new Vector(0);
      // Published before setScreen, so getServerSettingsDialogObj already returns this dialog
      // while it is being built and shown.
      obj=this;
      // For a modal dialog, setScreen's setVisible(true) blocks, so this constructor returns only
      // after the dialog has been hidden.
      setScreen();
      }
   /**
    * Variant without a row index. Progress goes to the owner's general list, and tableIndex keeps
    * its default of 0.
    */
   public KYR_ServerSettingsDialog( KYR_ControlPanel owner,
                                    String orig_hostport,
                                    String orig_hostname,
                                    int type,
                                    boolean usingThread,
                                    boolean modal)
      {
      super(owner, modal);
      Remote = owner;
      HostPort=orig_hostport;
      HostName = orig_hostname;
      Type=type;
      UsingThread=usingThread;
      messageLogToTable=true;
      connPackPages=new Vector(0);
      connPackInfo=new Vector(0);
      obj=this;
      setScreen();
      }

   /**
    * Dispatches OK, Cancel and Help by comparing the command with the localized button labels. For
    * OK it validates, stores, saves and closes only if every step kept ok true.
    */
   public void actionPerformed(ActionEvent actionevent)
      {
      String Command;
      int receiveDir_Length,
          check_Length,
          sendDir_Length,
          prefixLocalServer_Length,
          send_NumDay,purge_NumDay,
          sendFTP_User_Length,
          sendFTP_Server_Length,
          sendFTP_TransDir_Length;
      boolean ok=true;
      StringTokenizer atoken;

      Command=actionevent.getActionCommand();
      // These lengths and the two numbers below are computed for every command, Help and Cancel
      // included, so FTsettings and store must already exist.
      receiveDir_Length=FTsettings.ReceiveDir.getText().trim().length();
      check_Length=FTsettings.CheckInterval.getText().trim().length();
      sendDir_Length=FTsettings.Directory.getText().trim().length();
      prefixLocalServer_Length=FTsettings.PrefixLocalServer.getText().trim().length();
      sendFTP_User_Length=FTsettings.FTPUser.getText().trim().length();
      FTsettings.FTPPwd.getText().trim().length();
      sendFTP_Server_Length=FTsettings.FTPServer.getText().trim().length();
      send_NumDay=0;
      purge_NumDay=0;
      // A blank or non-numeric interval gives 0. For example " 15 " is trimmed and parses to 15,
      // while "abc" falls back to 0, which the interval rule below rejects.
      if(check_Length != 0)
         {
         try
            {
            send_NumDay=new Integer(FTsettings.CheckInterval.getText().trim()).intValue();
            }
         catch(NumberFormatException e)
            {
            send_NumDay=0;
            }
         }
      // sendFTP_TransDir_Length holds the length of store.NumDay, and purge_NumDay is parsed from
      // it the same way, so "30" gives 30 and "x" gives 0.
      sendFTP_TransDir_Length=store.NumDay.getText().trim().length();
      if(sendFTP_TransDir_Length != 0)
         {
         try
            {
            purge_NumDay=new Integer(store.NumDay.getText().trim()).intValue();
            }
         catch(NumberFormatException e)
            {
            purge_NumDay=0;
            }
         }
      // The checks form one else-if chain, so only the first rule that matches shows its error.
      // Later rules are not tested until that one is satisfied.
      if(Command.equals(KYR_Resource.getString("KYR_OK"    , default_Language)))
         {

         // Outgoing mail fields are required only when sending to the server is on and the chosen
         // first method is TCP-mail or mail. For example, with fViaTCPIP chosen an empty Sendport
         // passes.
         if((Msettings.Sendport.getText().length() == 0 ||
               Msettings.SendServerName.getText().length() == 0 ||
               Msettings.SendMailAccount.getText().length() == 0 ||
               Msettings.SendMailRetry.getText().length() == 0 ||
               Msettings.SendMailTimeout.getText().length() == 0 ||
               Msettings.MailSize.getText().length() == 0 ||
               Msettings.dataServer.getText().length() == 0) &&
            GEsettings.send2Server.getState() == true &&
            (GEsettings.fViaTCPMail.getState() == true || GEsettings.fViaMail.getState()))
            {
            String  strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFOREMAIL",default_Language),
                    strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            ok=false;
            }
         else if((Msettings.port.getText().length() == 0 ||
                   Msettings.ServerName.getText().length() == 0 ||
                   Msettings.MailAccount.getText().length() == 0 ||
                   Msettings.MailFrom.getText().length() == 0 ||
                   Msettings.MailPassWord.getText().length() == 0 ||
                   Msettings.MailFrequency.getText().length() == 0) &&
                 GEsettings.viaMail.getState() == true)
            {
            String strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFOREMAIL",default_Language),
                   strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            ok=false;
            }
         else if(s2s.ServerList.getItemCount() == 0 && GEsettings.send2Server.getState() == true &&
            (GEsettings.fViaTCPMail.getState() == true || GEsettings.fViaTCPIP.getState() == true))
            {
            String  strErrMsg=KYR_Resource.getString("KYRSU_FILLSERVERPORT",default_Language),
                    strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            ok=false;
            }
         else if(store.JDBCOnly.getState() == true && store.ODBCBridge.getState() == false &&
            (store.JDBCDriverName.getText().length() ==0 ||
            store.LoginName.getText().length() == 0 ||
            store.Password.getText().length() == 0  ||
            store.JDBCURLName.getText().length() == 0))
            {
            ok=false;
            String strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORDATASETTINGS",default_Language),
                   strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            }
         else if(store.JDBCOnly.getState() == true && store.ODBCBridge.getState() == true &&
            (store.LoginName.getText().length() == 0 ||
            store.Password.getText().length() == 0  ||
            store.JDBCURLName.getText().length() == 0))
            {
            ok=false;
            String strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORDATASETTINGS",default_Language),
                   strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            }

         else if(GEsettings.send2Server.getState() == true && GEsettings.fViaFTPDD.getState() == true)
            {
            // Drop-data transfer needs both the send directory and the local server prefix.
            if(FTsettings.ViaDD.getState() ==true &&
                  (sendDir_Length ==0 || prefixLocalServer_Length == 0))
               {
               ok=false;
               String  strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORTRANSFERSETTINGS",default_Language),
                       strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
               JOptionPane.showMessageDialog(getContentPane(),
                                             strErrMsg,
                                             strErrTitle,
                                             JOptionPane.ERROR_MESSAGE);
               }
            else if(FTsettings.ViaFTP.getState() == true &&
                   (sendDir_Length == 0 ||
                  prefixLocalServer_Length == 0 ||
                  sendFTP_User_Length == 0 ||
                  sendFTP_Server_Length == 0))
                  {
                  ok=false;
                  String  strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORTRANSFERSETTINGS",default_Language),
                  strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
                  JOptionPane.showMessageDialog(getContentPane(),
                                                strErrMsg,
                                                strErrTitle,
                                                JOptionPane.ERROR_MESSAGE);
                  }
            else if((FTsettings.ViaDD.getState() ==true && sendDir_Length > 0 && prefixLocalServer_Length == 0) ||
                  (sendDir_Length == 0 && prefixLocalServer_Length > 0))
                  {
                  ok=false;
                  String  strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORTRANSFERSETTINGS",default_Language),
                          strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
                  JOptionPane.showMessageDialog(getContentPane(),
                                                strErrMsg,
                                                strErrTitle,
                                                JOptionPane.ERROR_MESSAGE);
                  }
            }
         else if(GEsettings.viaFT.getState() == true &&
                (receiveDir_Length == 0 ||
                check_Length == 0))
            {
            ok=false;
            String  strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORRECEIVERFILESETTINGS",default_Language),
                    strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            }
         else if(GEsettings.viaFT.getState() == true &&
                check_Length != 0 &&
                send_NumDay == 0)
            {
            ok=false;
            String  strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORINTERVALTIME",default_Language),
                    strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            }
         else if(store.Purge.getState() == true &&
                sendFTP_TransDir_Length != 0 &&
                purge_NumDay == 0)
            {
            ok=false;
            String  strErrMsg=KYR_Resource.getString("KYRSU_FILLALLINFOFORPURGEDATAFILES",default_Language),
                    strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
            JOptionPane.showMessageDialog(getContentPane(),
                                          strErrMsg,
                                          strErrTitle,
                                          JOptionPane.ERROR_MESSAGE);
            }
         // Every page value is copied into settings. Checkboxes become "Yes" or "No", and text
         // fields are stored as typed unless trimmed below.
         if(ok == true)
            {
            settings.put("SendTime"       ,GEsettings.sendTime.getSelectedItem());
            settings.put("LogPurgeSize",
                          GEsettings.logPurgeSize.getText());
            if(GEsettings.logPurge.getState())
               settings.put("LogPurge",
                            "Yes");
            else
               settings.put("LogPurge",
                            "No");
            if(GEsettings.send2Server.getState())
               settings.put("Send2Server",
                             "Yes");
            else
               settings.put("Send2Server",
                             "No");
            if(GEsettings.sendDetail.getState())
               settings.put("SendDetail",
                             "Yes");
            else
               settings.put("SendDetail",
                             "No");
            if(GEsettings.sendTrans.getState())
               settings.put("SendTrans",
                             "Yes");
            else
               settings.put("SendTrans",
                             "No");
            if(GEsettings.sendRoma.getState())
               settings.put("SendRoma",
                             "Yes");
            else
               settings.put("SendRoma",
                             "No");
            if(GEsettings.sendApp.getState())
               settings.put("SendApp",
                             "Yes");
            else
               settings.put("SendApp",
                             "No");
            if(GEsettings.sendExcept.getState())
               settings.put("SendExcept",
                             "Yes");
            else
               settings.put("SendExcept",
                             "No");
            // sendDataMethod is a checkbox group. All four First keys are reset to "No" and then
            // only the selected one is set to "Yes", so with no selection all stay "No".
            Checkbox firstway=GEsettings.sendDataMethod.getSelectedCheckbox();
            settings.put("FirstMail","No");
            settings.put("FirstTCPIP","No");
            settings.put("FirstTCPMail","No");
            settings.put("FirstFTP" ,"No");
            if(firstway == GEsettings.fViaMail)
               {
               settings.put("FirstMail","Yes");
               }
            else if(firstway == GEsettings.fViaTCPIP)
               {
               settings.put("FirstTCPIP","Yes");
               }
            else if(firstway == GEsettings.fViaTCPMail)
               {
               settings.put("FirstTCPMail","Yes");
               }
            else if(firstway == GEsettings.fViaFTPDD)
               {
               settings.put("FirstFTP" ,"Yes");
               }
            if(GEsettings.viaMail.getState())
               {
               settings.put("ViaMail",
                            "Yes");
               }
            else
               {
               settings.put("ViaMail",
                            "No");
               }
            if(GEsettings.viaSocket.getState())
               {
               settings.put("ViaTCPIP",
                            "Yes");
               }
            else
               {
               settings.put("ViaTCPIP",
                            "No");
               }
            if(GEsettings.logMsg.getState())
               {
               settings.put("Logging",
                             "Yes");
               }
            else
               {
               settings.put("Logging",
                             "No");
               } 
            if(GEsettings.resetLogFile.getState())
               {
               settings.put("ResetLogFile",
                             "Yes");
               }
            else
               {
               settings.put("ResetLogFile", 
                            "No");
               } 
            if (GEsettings.oma.getState())
               {
               settings.put("OMAEnable",
                             "Yes");
               }
            else
               {
               settings.put("OMAEnable", 
                            "No");
               } 
            settings.put("OMAPort", 
                            GEsettings.omaPort.getText());
            String orig;
            int count;
            // Each list entry is split at ':' into port then address, so "5000:hostA" gives
            // ServerPort0=5000 and ServerAddress0=hostA. Only the text up to the next colon is
            // kept as the address.
            for(count=0;count<s2s.ServerList.getItemCount();count++)
               {
               orig=new String((s2s.ServerList).getItem(count));
               atoken=new StringTokenizer(orig, ":");
               settings.put(new StringBuffer("ServerPort").append(count).toString(),
                            atoken.nextToken());
               settings.put(new StringBuffer("ServerAddress").append(count).toString(),
                            atoken.nextToken());
               }
            // Blanks slots from the list size up to 9, so entries removed from the list do not
            // stay in the saved file. With 3 servers, slots 3 through 9 are cleared; with 10 or
            // more, nothing is cleared.
            for(count=(s2s.ServerList).getItemCount();count<10;count++)
               {
               settings.put(new StringBuffer("ServerAddress").append(count).toString(),
                            "");
               settings.put(new StringBuffer("ServerPort").append(count).toString(),
                            "");
               }

            settings.put("Port"               ,
                          s2s.port.getText());
            settings.put("RequestDataPort"   ,
                          s2s.port1.getText());
            settings.put("NumberofConcurrentClient",
                          s2s.NumClient.getText());
            settings.put("SendMailPort"    ,
                          Msettings.Sendport.getText());
            settings.put("SendMailServerAddress"    ,
                          Msettings.SendServerName.getText());
            settings.put("SendMailAccount"    ,
                          Msettings.SendMailAccount.getText());
            settings.put("SendMailRetry"    ,
                          Msettings.SendMailRetry.getText());
            settings.put("SendMailTimeout"    ,
                          Msettings.SendMailTimeout.getText());
            settings.put("MailSize"    ,
                          Msettings.MailSize.getText());
            settings.put("MailDataServer"    ,
                          Msettings.dataServer.getText());
            if(Msettings.encrypt.getState())
               settings.put("MailEncryptedData"  ,
                             "Yes");
            else
               settings.put("MailEncryptedData"  ,
                             "No");
            settings.put("MailPort"           ,
                          Msettings.port.getText());
            settings.put("MailServerAddress"  ,
                          Msettings.ServerName.getText());
            settings.put("MailAccount"        ,
                          Msettings.MailAccount.getText());
            settings.put("SendMailFrom"       ,
                          Msettings.MailFrom.getText());
            settings.put("MailPassWord"       ,
                          Msettings.MailPassWord.getText());
            settings.put("CheckMailFrequency" ,
                          Msettings.MailFrequency.getText());
            if(Msettings.checkMail.getState())
               settings.put("CheckMailatStartup","Yes");
            else
               settings.put("CheckMailatStartup","No");
            if(Msettings.universalReceiver.getState() == true)
               settings.put("UniversalMailReceiver","Yes");
            else
               settings.put("UniversalMailReceiver","No");
            settings.put("LoginName",
                          store.LoginName.getText());
            settings.put("Password" ,
                          store.Password.getText());
            settings.put("ODBCDataSourceName"      ,
                          store.JDBCURLName.getText());
            settings.put("JDBCDriverName"      ,
                          store.JDBCDriverName.getText());
            if(store.ODBCBridge.getState())
               {
               settings.put("ODBCBridge","Yes");
               }
            else
               {
               settings.put("ODBCBridge","No");
               }
            // Purge sets both purge keys to the same value.
            if(store.Purge.getState())
               {
               settings.put("Purge","Yes");
               settings.put("PurgeDatabaseAtStartup","Yes");
               }
            else
               {
               settings.put("Purge","No");
               settings.put("PurgeDatabaseAtStartup","No");
               }
            if(store.PurgeDaily.getState())
               {
               settings.put("PurgeDataDaily",
                             "Yes");
               }
            else
               {
               settings.put("PurgeDataDaily",
                             "No");
               }
            settings.put("PurgeDatabase"      ,
                          store.NumDay.getText());
            settings.put("FTPServer"   ,
                          FTsettings.FTPServer.getText().trim());
            settings.put("FTPUser"   ,
                          FTsettings.FTPUser.getText().trim());
            settings.put("FTPPwd"   ,
                          FTsettings.FTPPwd.getText().trim());
            settings.put("FTPAcct" ,
                          FTsettings.FTPAcct.getText().trim());
            settings.put("PrefixLocalServer" ,
                          FTsettings.PrefixLocalServer.getText());
            if(FTsettings.FTPEncrypt.getState())
               settings.put("FTPEncrypted" ,
                             "Yes");
            else
               settings.put("FTPEncrypted" ,
                             "No");
            settings.put("ReceiveDir"    ,
                          FTsettings.ReceiveDir.getText().trim());
            settings.put("CheckInterval",
                          FTsettings.CheckInterval.getText());
            if(FTsettings.checkFile.getState())
               settings.put("CheckFileAtStartup","Yes");
            else
               settings.put("CheckFileAtStartup","NO");
            if(FTsettings.ViaDD.getState())
               settings.put("fViaDropData","Yes");
            else
               settings.put("fViaDropData","No");
            if(FTsettings.ViaFTP.getState())
               settings.put("fViaFTP","Yes");
            else
               settings.put("fViaFTP","No");
            // The directory goes to FTPSendDir when FTP is chosen and to DDSendDir otherwise. The
            // other key keeps whatever value was loaded from the file.
            if(FTsettings.ViaFTP.getState())
               settings.put("FTPSendDir",
                             FTsettings.Directory.getText().trim());
            else
               settings.put("DDSendDir",
                             FTsettings.Directory.getText().trim());
            if(GEsettings.viaMail.getState())
               {
               settings.put("ViaMail",
                            "Yes");
               }
            else
               {
               settings.put("ViaMail",
                            "No");
               }
            if(GEsettings.viaSocket.getState())
               {
               settings.put("ViaTCPIP",
                            "Yes");
               }
            else
               {
               settings.put("ViaTCPIP",
                            "No");
               }
            if(GEsettings.viaFT.getState())
               {
               settings.put("ViaFileTransfer",
                             "Yes");
               }
            else
               {
               settings.put("ViaFileTransfer",
                             "No");
               }
            // UTF8Data follows its own checkbox whether or not flat-file storage is chosen.
            if (store.flatFile.getState())
              {
              settings.put("TextOnly","Yes");
              if (store.UTF8DATA.getState())
                settings.put("UTF8Data","Yes");
              else
                settings.put("UTF8Data","No");
              }
            else
              {
               settings.put("TextOnly","No");
               if (store.UTF8DATA.getState())
                 settings.put("UTF8Data","Yes");
               else
                 settings.put("UTF8Data","No");
              }
            // With JDBC only, ODBCBridge is written again here. In the no-bridge case the driver
            // name is replaced only when it is not empty.
            if (store.JDBCOnly.getState())
              {
              settings.put("ODBCOnly","Yes");
              if (store.ODBCBridge.getState())
                 settings.put("ODBCBridge","Yes");
              else
                 {
                 settings.put("ODBCBridge","No");
                 String jdbcDriverName=store.JDBCDriverName.getText();
                 if (jdbcDriverName.length()>0)
                   settings.put("JDBCDriverName",jdbcDriverName);

                 }
              }
            else  if (!store.JDBCOnly.getState())
               settings.put("ODBCOnly","No");
            // Confirmation flags are stored as "Yes"/"No" with a conditional expression rather
            // than if/else.
            settings.put("DeleteConfirm",
                         (confirm.deleteConfirm.getState()?"Yes":"No"));
            settings.put("SendProfileConfirm",
                         (confirm.sendProfileConfirm.getState()?"Yes":"No"));
            settings.put("SendRequestConfirm",
                         (confirm.sendRequestConfirm.getState()?"Yes":"No"));
            settings.put("ChangeModeConfirm",
                         (confirm.changeModeConfirm.getState()?"Yes":"No"));
            // Each connection pack page saves into its pack, whose properties are stored under
            // the pack title with their keys listed in kegp_parms, as the client settings dialog
            // does.
            for(int i=0;i<connPackPages.size();i++)
               {
               // The pack info and page at the same index are used together, which relies on both
               // lists staying aligned.
               KYR_Info info=(KYR_Info)connPackInfo.elementAt(i);
               StringBuffer sbParms=new StringBuffer(64);
               try
                  {
                  ((KYR_Settings)connPackPages.elementAt(i)).save();
                  for(Enumeration e=info.propertyNames();e.hasMoreElements();)
                     {
                     String key=(String)e.nextElement();
                     // Keys are prefixed with the pack title without a separator, so title "PackA"
                     // and key "host" give "PackAhost". kegp_parms collects the keys with a
                     // trailing '^', as in "host^port^".
                     settings.put(info.getTitle()+key,info.getProperty(key,""));
                     sbParms.append(key).append("^");
                     }
                  settings.put(info.getTitle()+"kegp_parms",sbParms.toString());
                  }
               catch(Exception e)
                  {
                  // A failing pack is reported and the loop goes on with the next one. Keys
                  // already put for it stay in settings.
                  Frame.putTrackTrace(e);
                  }
               }
            // Type 21 asks for a group name and saves under groupprofiles/server. Every other type
            // saves to the SetupFile chosen in setScreen. For those types, a false return from
            // save shows an error, clears ok and keeps the dialog open.
            try
               {
               if(Type == 21)
                  {
                  ok=processGroupSetting();
                  }
               else
                  {
                  if(settings.save(SetupFile,
                                  "Properties of Acme ETEWatch Manager Server") == true)
                     {
                     // Command is reused here to build the progress message: a code, '%', then
                     // HostPort.
                     Command="KYRSU005%"+HostPort;
                     logMessage(Command);
                     }
                  else
                     {
                     ok=false;
                     String  strErrMsg=KYR_Resource.getString("KYR_SETTINGSIOERROR",default_Language),
                             strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
                     JOptionPane.showMessageDialog(getContentPane(),
                                                   strErrMsg,
                                                   strErrTitle,
                                                   JOptionPane.ERROR_MESSAGE);
                     }
                  }
               }
            catch(Exception e)
               {
               Frame.putText("KYRSU001%"+e.getMessage());
               }
            if(ok)
               {
               // ViaTCPIP was just written as "Yes" or "No", so the property is not null here.
               // byTCPIP records the saved choice for callers.
               if(settings.getProperty("ViaTCPIP")
                            .equals("Yes")
                           )
                  byTCPIP=true;
               else
                  byTCPIP=false;
               // Ends the idle thread so a caller blocked in waitForThread resumes.
               if(UsingThread == true)
                  stopThread();
               setVisible(false);
               dispose();
               }
            }
         }
      else if(Command.equals(KYR_Resource.getString("KYR_CANCEL",default_Language)))
            {
            // Cancel saves nothing. Changes made on the pages exist only in the page fields and
            // are dropped with the dialog.
            setVisible(false);
            Cancelled=true;
            String strErrMsg;
            // Group dialogs (Type 21 or 30) log a different cancel code than system dialogs. Both
            // append HostPort after '%'.
            if(Grouping == true)
               strErrMsg="KYRSU006%"+HostPort;
            else
               strErrMsg="KYRSU007%"+HostPort;
            logMessage(strErrMsg);
            if(UsingThread == true)
               stopThread();
            dispose();
            }
         else if(Command.equals(KYR_Resource.getString("KYR_HELP",default_Language)))
            {
            // Compares the selected folder's caption with fixed English names. Every folder except
            // "General" gets its caption from a resource string, so a caption that matches none of
            // these opens no help.
            Command=index.getSelected().getCaption().trim();
            int helpID=31;
            if(Command.equalsIgnoreCase("General") == true)
               new KYR_Help(Frame, "kegsgenp", helpID).start();
            else if(Command.equalsIgnoreCase("Data") == true)
               new KYR_Help(Frame, "kegsdatp", helpID).start();
            else if(Command.equalsIgnoreCase("TCP/IP") == true)
               new KYR_Help(Frame, "kegstcpp", helpID).start();
            else if(Command.equalsIgnoreCase("e-Mail") == true)
               new KYR_Help(Frame, "kegsemlp", helpID).start();
            else if(Command.equalsIgnoreCase("File Transfer") == true)
               new KYR_Help(Frame, "kegsftp", helpID).start();
            else if(Command.equalsIgnoreCase("Confirmation") == true)
               new KYR_Help(Frame, "kegscnfp", helpID).start();
            }
      }
   /**
     * Loads a class by name, rethrowing a missing class as NoClassDefFoundError.
     **/
   static Class loadClass(String theClassName) 
      { try {
         return Class.forName(theClassName);
         }
      catch(ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
         }
      }
   /**
    * Returns the dialog built most recently, or null if none has been built. Building a new dialog
    * replaces the earlier one.
    */
   public static KYR_ServerSettingsDialog getServerSettingsDialogObj()
      {
      return obj;
      }
   /**
    * True after Cancel, window closing or stopServerSettings. It stays false after a successful
    * OK.
    */
   public boolean isitCancelled()
      {
      return Cancelled;
      }
   /**
    * Sends messages to the table row or to the general list, depending on which constructor built
    * the dialog.
    */
   private void logMessage(String message)
      {
      if(messageLogToTable == true)
         Remote.addToProgressList(message);
      else
         Remote.addToProgressList(tableIndex,message);
      }
   /**
    * Lets each page release its own objects, then drops every reference. After this call, any
    * method that touches a page or the settings would fail, so call it only once the dialog is
    * finished.
    */
   public void nullifyObjects()
      {
      if(GEsettings != null)
         GEsettings.nullifyObjects();
      if(Msettings != null)
         Msettings.nullifyObjects();
      if(store != null)
         store.nullifyObjects();
      if(s2s != null)
         s2s.nullifyObjects();
      if(confirm != null)
         confirm.nullifyObjects();
      if(FTsettings != null)
         FTsettings.nullifyObjects();
      if(EmbSettings != null)
         EmbSettings.nullifyObjects();
      ServerFullHostName = null;
      SetupFile = null;
      HostName = null;
      TypeMessage = null;
      HostPort = null;
      default_Language = null;
      OK= null;
      Cancel= null;
      HelpSend= null;
      HomeLabel= null;
      Spacer= null;
      Spacer1= null;
      runner= null;
      token= null;
      index= null;
      settings= null;
      GEsettings= null;
      Msettings= null;
      store= null;
      s2s= null;
      confirm= null;
      FTsettings= null;
      EmbSettings= null;
      Frame= null;
      Remote= null;
      container= null;
      connPackPages= null;
      connPackInfo= null;
      }
   /**
    * Used for Type 21. Asks for a group name, confirms any overwrite and saves settings under that
    * name. Returns true only when the file was written.
    */
   private boolean processGroupSetting()
      {
      File Dir;
      // This path is relative to the working directory. mkdir creates only the last level and its
      // result is not checked.
      String strConfig="groupprofiles"+File.separator+"server";
      Dir=new File(strConfig);
      if(!Dir.exists())
         Dir.mkdir();
      String  tarName,
              groupName;
      String  list[];
      // The existing names are passed to the prompt. File.list returns null when the path is not a
      // directory.
      list=Dir.list();
      boolean ok=true;
      KYR_PromptDialog promptdialog=null;
      try
         {
         // The prompt's name and cancel state are read after setVisible returns.
         promptdialog=new KYR_PromptDialog(Remote,list,31,true);
         promptdialog.setVisible(true);
         if(promptdialog.isItCancelled() == false)
            {
            tarName=promptdialog.getGroupName();
            groupName=tarName;
            if(tarName != null)
               {
               // ".set" is appended, so "east" becomes "east.set". An empty name becomes just
               // ".set", fails the startsWith test and clears ok.
               tarName=tarName+".set";
               if(!tarName.startsWith(".set"))
                  {
                  strConfig="groupprofiles"+File.separator+"server"+
                              File.separator+tarName;
                  File f=new File(strConfig);
                  if(f.exists())
                     {
                     String strErrMsg=KYR_Resource.getString("KYR_FILE",default_Language)+
                                        tarName+
                                        KYR_Resource.getString("KYR_ALREADYEXIST",default_Language),
                            strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROLGROUP",default_Language);
                     // JOptionPane.OK_OPTION has the same value as YES_OPTION, so answering Yes
                     // deletes the old file before the save below. No clears ok, and nothing is
                     // written.
                     if(JOptionPane.showConfirmDialog(getContentPane(),
                        strErrMsg,
                        strErrTitle,
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE) == JOptionPane.OK_OPTION)
                        f.delete();
                     else
                        ok=false;
                     }
                  }
               else
                  {
                  ok=false;
                  }
               }
            else
               {
               ok=false;
               }
            if(ok == true)
               {
               // SetupFile now points at the new group file, replacing the path that setScreen
               // chose for Type 21.
               SetupFile="groupprofiles"+
                           File.separator+"server"+
                           File.separator+
                           tarName;
               if(settings.save(SetupFile,
                  "Properties of Acme Manager Server") == true)
                  {
                  // The success message carries the group name rather than HostPort.
                  String Command="KYRCD005%"+groupName;
                  logMessage(Command);
                  }
               else
                  {
                  ok=false;
                  String  strErrMsg=KYR_Resource.getString("KYR_SETTINGSIOERROR",default_Language),
                              strErrTitle=KYR_Resource.getString("KYR_CENTRALCONTROL",default_Language);
                  JOptionPane.showMessageDialog(getContentPane(),
                  strErrMsg,
                  strErrTitle,
                  JOptionPane.ERROR_MESSAGE);
                  }
               }
            }
         else
            ok=false;
         }
      finally
         {
         // The prompt is released whether the method returns or throws.
         if(promptdialog != null)
            promptdialog.nullifyObjects();
         }
      return ok;
      }
   /**
    * Does no work. It wakes once a second to check terminateThread, so after stopThread it can
    * take up to a second to end. Interruptions are ignored.
    */
   public void run()
      {
      while(terminateThread == false)
         {
         try
            {
            Thread.sleep(1000);
            }
         catch(Exception e)
            {
            }
         }
      }
   /**
    * Runs once from either constructor. It resets the flags, chooses and loads SetupFile, builds
    * every page and folder, then shows the dialog.
    */
   private void setScreen()
      {
      container=getContentPane();
      Frame=Remote.getRemoteControlFrameObj();
      default_Language=Frame.getDefaultLanguage();
      Discontinued=false;
      terminateThread =false;
      Grouping=false;
      OK= new Button(KYR_Resource.getString("KYR_OK",
                                             default_Language));
      Cancel= new Button(KYR_Resource.getString("KYR_CANCEL",
                                             default_Language));
      HelpSend= new Button(KYR_Resource.getString("KYR_HELP",
                                             default_Language));
      Spacer = new Label("");
      Spacer1 = new Label("");
      settings=new KYR_ETESettings(Frame);
      GEsettings=null;
      Msettings=null;
      store=null;
      s2s=null;
      confirm=null;
      FTsettings=null;
      EmbSettings=null;
      // With HostPort "9000", Type 21 gives groupprofiles/9000.set, Type 30 gives
      // groupprofiles/server/9000.set and Type 29 gives profiles/server/9000.set, using the
      // platform separator.
      if(Type == 21)
         {
         SetupFile="groupprofiles"+File.separator+
                     HostPort+
                     ".set";
         Grouping=true;
         }
      else if(Type == 30) //server specific group
         {
         SetupFile="groupprofiles"+File.separator+"server"+File.separator+
                     HostPort+
                     ".set";
         Grouping=true;
         }
      else if(Type == 29) //server specific system
         {
         SetupFile="profiles"+File.separator+"server"+File.separator+HostPort+
                     ".set";
         }
      else
         {
         String Command="KYRSU003";
         logMessage(Command);
         Discontinued=true;
         }
      if(Discontinued == false)
         {
         File f=new File(SetupFile);
         // A missing file is only logged. Loading still goes ahead.
         if(!f.exists())
            {
            String Command="KYRSU004%"+f;
            logMessage(Command);
            }
         }
      if(Discontinued == false)
         {
         // Loaded before the pages below are constructed from settings.
         settings.load(SetupFile);
         setBackground(Color.lightGray);
         container.setLayout(new BorderLayout(5,5));
         setFont(new Font("Serif",Font.PLAIN,12));
         try
            {
            // The header shows the local host name. If the lookup throws (UnknownHostException is
            // an IOException), a fallback label is used and the error is reported.
            InetAddress localHost=InetAddress.getLocalHost();
            HomeLabel=new Label(KYR_Resource.getString("KYRSU_LOCALADDRESS",
                                             default_Language)+localHost.getHostName().trim());
            }
         catch(IOException e)
            {
            HomeLabel=new Label(KYR_Resource.getString("KYRSU_LOCALADDRESSUNKNOWN",
                                             default_Language));
            Frame.putText("KYRSU001%"+e.getMessage());
            }
         OK.addActionListener(this);
         Cancel.addActionListener(this);
         HelpSend.addActionListener(this);
         addWindowListener(this);
         Msettings   = new KYR_ServerMailSettings(settings,default_Language);
         store    = new KYR_ServerStoreSettings(settings,default_Language);
         s2s      = new KYR_Server2ServerSettings(settings,Frame,this,
                                                   HostName);
         FTsettings  = new KYR_ServerFileTransferSettings(settings,default_Language);
         // The general page is the only one given this dialog in addition to the settings.
         GEsettings  = new KYR_ServerGeneralSettings(this,settings,default_Language);
         confirm     = new KYR_ServerConfirmSettings(settings,default_Language);
         EmbSettings = new KYR_EmbSettings(settings,default_Language);
         Font boldfont = new Font ("Serif", Font.BOLD, 14);
         HomeLabel.setFont(boldfont);
         container.add(HomeLabel,
                       BorderLayout.NORTH);
         container.add(Spacer,
                       BorderLayout.EAST);
         container.add(Spacer1,
                       BorderLayout.WEST);
         // The first folder is named by the literal "General" rather than a resource string. The
         // other fixed folders follow in a set order.
         index=new KYR_Index(new Point(0,0),
                    new Dimension(0,0),
                    new Font("Serif",Font.PLAIN,13),
                    new Font("Serif",Font.BOLD,14),
                    Color.black,
                    Color.lightGray,
                    "General",
                    GEsettings
                   );
         index.addFolder(KYR_Resource.getString("KYR_DATA",
                                             default_Language),store);
         index.addFolder(KYR_Resource.getString("KYR_TCP_IP",
                                             default_Language),s2s);
         index.addFolder(KYR_Resource.getString("KYR_E_MAIL",
                                             default_Language),Msettings);
         index.addFolder(KYR_Resource.getString("KYR_FILE_TRANSFER",
                                             default_Language),FTsettings);
         index.addFolder(KYR_Resource.getString("KYR_CONFIRMATION",
                                             default_Language),confirm);
                  String connPack;
                  KYR_Info KYRInfo=null;
                  KYR_Settings page;
                  Class     PiClass=null;
                  Class[]   classArgs=new Class[1]; // 1 arguments
                  Constructor constArgs=null;
                  Object[]  connectArgs= new Object[1];
                  String connectionPackClassName;
                  StringTokenizer packToken;
                  // "!NONE!" marks that the conn_pack property is absent, so no connection pack
                  // pages are added.
                  connPack=new String(settings.getProperty("conn_pack","!NONE!"));
                  int count=0;
                  // connection packs are listed in "conn_pack", separated by '^';
                  // each one adds its own settings page built by reflection
                  if(connPack.equals("!NONE!") == false)
                     {
                     // Pack names are separated by '^', so "PackA^PackB" adds two pages.
                     packToken=new StringTokenizer(settings.getProperty("conn_pack",""),
                                                      "^");
                     String connectionPackName;
                     while( packToken.hasMoreTokens())
                        {
                        connectionPackName=new String(packToken.nextToken());
                        // Each pack names its page class in "<name>settings_class", for example
                        // "PackAsettings_class". KYR_DefaultSettings is used when that property is
                        // absent.
                        connectionPackClassName=settings.getProperty(connectionPackName+
                                                             "settings_class",
                                                             "KYR_DefaultSettings");
                        try
                           {
                           KYRInfo = new KYR_Info(connectionPackName,
                                                   settings,Frame);
                           PiClass=Class.forName(connectionPackClassName);
                           classArgs[0]=(kyrParametersClass == null?
                                     (kyrParametersClass=loadClass("KYR_Parameters")):
                                     kyrParametersClass);
                           try
                              {
                              // The page class needs a public constructor taking one
                              // KYR_Parameters. If it has none, the error is reported and this
                              // pack is skipped.
                              constArgs=PiClass.getConstructor(
                                                               classArgs);
                              }
                           catch(Exception e)
                              {
                              Frame.putText("KYRSU010%"+connectionPackClassName+
                                              "%"+e.toString());
                              Frame.putText("KYRSU011%"+KYRInfo.getTitle());
                              continue;
                              }
                           connectArgs[0]=KYRInfo.getParameters();
                           try
                              {
                              // If creating the page throws, the error is reported and this pack
                              // is skipped, so no empty folder appears.
                              page=(KYR_Settings)constArgs.newInstance(connectArgs);
                              }
                           catch(Exception e)
                              {
                              page=null;
                              Frame.putText("KYRSU012%"+
                                    connectionPackClassName+
                                    e.toString());
                              Frame.putText("KYRSU013%"+KYRInfo.getTitle());
                              continue;
                              }
                           // Added to both lists only after the page exists, keeping the indices
                           // used on OK aligned.
                           connPackInfo.addElement(KYRInfo);
                           connPackPages.addElement(page);
                           index.addFolder(KYRInfo.getTitle(),page);
                           }
                        catch(ClassNotFoundException e)
                           {
                           Frame.putText("KYRSU008%"+connectionPackClassName+
                                          "%"+e.toString());
                           Frame.putText("KYRSU009%"+KYRInfo.getTitle());
                           }
                        catch(KYR_ConnectionPackAbortException e)
                           {
                           Frame.putTrackTrace(e);
                           continue;
                           }
                        count=count+1;
                        }
                     }
         container.add(index,BorderLayout.CENTER);
         Container p = new Panel();
         Label spacer1 = new Label("");
         Label spacer2 = new Label("");
         Label spacer3 = new Label("");
         Label spacer4 = new Label("");
         Label spacer5 = new Label("");
         Label spacer6 = new Label("");
         Label spacer7 = new Label("");
         // A 2 by 5 grid: OK, Cancel and Help sit in columns 2 to 4 of the top row. The seven
         // blank labels fill the other cells so the buttons stay small.
         p.setLayout(new GridLayout(2,5,10,0));
         p.add(spacer1);
         p.add(OK);
         p.add(Cancel);
         p.add(HelpSend);
         p.add(spacer2);
         p.add(spacer3);
         p.add(spacer4);
         p.add(spacer5);
         p.add(spacer6);
         p.add(spacer7);
         container.add(p,BorderLayout.SOUTH);
         setResizable(false);
         int xpos;
         xpos=Toolkit.getDefaultToolkit().getScreenSize().width-WIDTH;
         setBounds(xpos,0,WIDTH,HEIGHT);
         setTitle(KYR_Resource.getString("KYRSU_MANAGERSERVERSETTINGS",
                                    default_Language) +
                   HostPort);
         // For a modal dialog this call blocks until the dialog is hidden, so the thread object
         // below is created only afterwards.
         setVisible(true);
         if(UsingThread == true)
            runner=new Thread(this);
         }
      }
   /**
    * Does nothing if the screen was not built or no thread is used. A Thread can be started only
    * once, so a second call throws IllegalThreadStateException.
    */
   public void startThread()
      {
      if(Discontinued == false)
         {
         if(UsingThread == true)
            runner.start();
         }
      }
   /**
    * Closes the dialog from outside, marking it cancelled. Unlike Cancel, it logs no message.
    */
   public void stopServerSettings()
      {
      Cancelled=true;
      dispose();
      stopThread();
      }
   public void stopThread()
      {
      terminateThread =true;
      }
   /**
    * Blocks until run returns, which happens after stopThread. join returns at once on a thread
    * that was never started, and an interruption ends the wait silently.
    */
   public void waitForThread()
      {
      try
         {
         if(Discontinued == false)
            {
            if(UsingThread == true)
               runner.join();
            }
         }
      catch(InterruptedException e)
         {
         }
      }
   /**
    * The other window events need no handling. Only windowClosing acts.
    */
   public void windowActivated(WindowEvent windowevent)
      {
      }
   public void windowClosed(WindowEvent windowevent)
      {
      }
   /**
    * Closing the window is treated like Cancel: nothing is saved, the matching cancel code is
    * logged and the thread is stopped before dispose.
    */
   public void windowClosing(WindowEvent windowevent)
      {
      setVisible(false);
      Cancelled=true;
      String strErrMsg;
      if(Grouping == true)
         strErrMsg="KYRSU006%"+HostPort;
      else
         strErrMsg="KYRSU007%"+HostPort;
      logMessage(strErrMsg);
      if(UsingThread == true)
         stopThread();
      dispose();
      }
   public void windowDeactivated(WindowEvent windowevent)
      {
      }
   public void windowDeiconified(WindowEvent windowevent)
      {
      }
   public void windowIconified(WindowEvent windowevent)
      {
      }
   public void windowOpened(WindowEvent windowevent)
      {
      }
}
