import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/* Class that handles the settings in the environment */
public class KYR_CentralControlSettings extends Properties { 

   public  static String ID                       = "@(#) $Header: /aimcvs/root/kyr/KYR_CentralControlSettings.java,v 1.4 2004/12/18 02:30:04 devuser Exp $";
   public  static String MAINT                    = "@(#) 132395,132399";

   private KYR_RemoteControl_Frame  centralControlFrame;

/*
 * Constructor
 */
public KYR_CentralControlSettings(final KYR_RemoteControl_Frame centralControlFrame) { 
   // The frame is used only by saveSettings, to report errors.
   this.centralControlFrame = centralControlFrame;
} /* endconstructor */

/* 
 * Retrieve the accept request port number
 */
public String getAcceptRequestPortSettings() {
   // Getter defaults are returned when the key is absent but are not stored, so saveSettings does
   // not write them.
   return getProperty(KYR_CentralControlConstants.ACCEPTREQUESTPORT, KYR_CentralControlConstants.ACCEPTPORTNUMBER);
} /* endgetAcceptRequestPortSettings */

/* 
 * Retrieve the status of the FindTopLevel setting
 */
public String getFindTopLevelSettings() {
   return getProperty(KYR_CentralControlConstants.FINDTOPLEVEL, KYR_CentralControlConstants.NO);
} /* endgetFindTopLevelSettings */

/*
 * Retrieve the log purge setting
 */
public String getLogPurgeSettings() { 
   // Defaults to Yes here. loadSettings stores No when remote.set is missing, so Yes applies only
   // when the file exists without a LogPurge line.
   return getProperty(KYR_CentralControlConstants.LOGPURGE, KYR_CentralControlConstants.YES);
} /* endgetLogPurgeSettings */

/* 
 * Retrieve the log purge size setting
 */
public String getLogPurgeSizeSettings() {
   return getProperty(KYR_CentralControlConstants.LOGPURGESIZE, KYR_CentralControlConstants.LOGPURGESIZEVALUE);
} /* endgetLogPurgeSizeSettings */

/* 
 * Retrieve the logging setting 
 */
public String getLoggingSettings() {
   return getProperty(KYR_CentralControlConstants.LOGGING, KYR_CentralControlConstants.YES);
} /* endgetLoggingSettings */

/* 
 * Retrieve the status of the Notify Server setting
 */
public String getNotifyServerSettings() {
   return getProperty(KYR_CentralControlConstants.NOTIFYSERVER, KYR_CentralControlConstants.NO);
} /* endgetNotifyServerSettings */

/* 
 * Retrieve the old port setting
 */
public String getOldPortSettings() {
   return getProperty(KYR_CentralControlConstants.OLDPORT, KYR_CentralControlConstants.NULL);
} /* endgetOldPortSettings */

/*
 * Retrieve the persistent setting
 */
public String getPersistentSettings() { 
   return getProperty(KYR_CentralControlConstants.PERSISTENT, KYR_CentralControlConstants.NO);
} /* endgetPersistentSettings */

/*
 * Retrieve the reset log setting
 */
public String getResetLogSettings() { 
   return getProperty(KYR_CentralControlConstants.RESETLOG, KYR_CentralControlConstants.NO);
} /* endgetResetLogSettings */

/*
 * Retrieve the show status setting 
 */
public String getShowStatusSettings() {
   return getProperty(KYR_CentralControlConstants.SHOWSTATUS, KYR_CentralControlConstants.YES);
} /* endgetShowStatusSettings */

/* 
 * Retrieve the host name of the top level server
 */
public String getTopLevelHostNameSettings() {
   return getProperty(KYR_CentralControlConstants.TOPLEVELHOSTNAME, KYR_CentralControlConstants.NULL);
} /* endgetTopLevelHostNameSettings */

/*
 * Retrieve the IP address of the top-level server
 */
public String getTopLevelIPAddressSettings() { 
   return getProperty(KYR_CentralControlConstants.TOPLEVELIPADDRESS, KYR_CentralControlConstants.NULL);
} /* endgetTopLevelIPAddressSettings */

/*
 * Retrieve the port number of the top-level server
 */
public String getTopLevelPortNumberSettings() {
   return getProperty(KYR_CentralControlConstants.TOPLEVELPORTNUMBER, KYR_CentralControlConstants.NULL);
} /* endgetTopLevelPortNumberSettings */

/*
 * Load the properties from the remote.set setting file.
 * Return an integer that indicates whether the transaction was successful:
 *  0 : OK
 * -1 : NOTOK
 */
public int loadSettings() {
   // Returns -1 on error, not KYR_CentralControlConstants.NOTOK (-10).
   String          string = null;
   int             status = 0;
   DecryptStream  stream = null;

   try {
      if (new File(KYR_CentralControlConstants.REMOTESETFILENAME).exists()) {
         stream = new DecryptStream(KYR_CentralControlConstants.REMOTESETFILENAME);
         /* the loop ends when the end of the file raises an EOFException */
         while (true) {
            string = stream.readLine();
            // Lines starting with "#" are skipped, which covers the header and date lines that
            // saveSettings writes.
            if (! string.startsWith("#")) { 
               // Splits on "=" and trims both parts, so "Logging = Yes" becomes key Logging with
               // value Yes.
               final StringTokenizer stringTokenizer = new StringTokenizer(string, "=");
               if (stringTokenizer.countTokens() > 1) {
                  put(stringTokenizer.nextToken().trim(), stringTokenizer.nextToken().trim());
               } else {
                  // A "key=" line yields a single token, so the key is stored with an empty value.
                  put(stringTokenizer.nextToken().trim(), KYR_CentralControlConstants.EMPTYSTRING);
               } /* endif */
            } /* endif */
         } /* endwhile */
      } else {
          // With no settings file these defaults go into the table. Logging, ResetLog and the
          // top-level entries stay unset and fall back to their getter defaults.
          put(KYR_CentralControlConstants.PERSISTENT, KYR_CentralControlConstants.NO);
          put(KYR_CentralControlConstants.LOGPURGE, KYR_CentralControlConstants.NO);
          put(KYR_CentralControlConstants.ACCEPTREQUESTPORT, KYR_CentralControlConstants.ACCEPTPORTNUMBER);
          put(KYR_CentralControlConstants.LOGPURGESIZE, KYR_CentralControlConstants.LOGPURGESIZEVALUE);
          put(KYR_CentralControlConstants.FINDTOPLEVEL, KYR_CentralControlConstants.NO);
          put(KYR_CentralControlConstants.NOTIFYSERVER, KYR_CentralControlConstants.NO);
          put(KYR_CentralControlConstants.SHOWSTATUS, KYR_CentralControlConstants.YES);
      } /* endif */
   } catch (EOFException eofException) {

   } catch (Exception exception) {
      // Any other failure while opening or reading the file gives -1 and prints KYRET002 with the
      // message. The EOF catch above is the normal end and keeps 0.
      status = -1;
      System.out.println(new StringBuffer("KYRET002").append(KYR_CentralControlConstants.ITEMSEPARATOR).append(exception.getMessage()).toString());
   } /* endtry */
    
   try {
      // Reached after the normal EOF exit and after errors. When remote.set did not exist, stream
      // is still null and the resulting exception is dropped by the empty catch.
      stream.close();
   } catch (Exception exception) {
   } /* endtry */

   return status;
} /* endloadSettings */

/*
 * Save the accept request settings
 */
public void saveAcceptRequestPortSettings(final String acceptRequestPort) {
   put(KYR_CentralControlConstants.ACCEPTREQUESTPORT, acceptRequestPort);
} /* endsaveAcceptRequestPortSettings */

/*
 * Save the FindTopLevelSetting
 */
public void saveFindTopLevelSettings(final String findTopLevelSetting) { 
   put(KYR_CentralControlConstants.FINDTOPLEVEL, findTopLevelSetting);
} /* endsaveFindTopLevelSettings */ 

/*
 * Save the log purge setting
 */
public void saveLogPurgeSettings(final String logPurgeSetting) {
   put(KYR_CentralControlConstants.LOGPURGE, logPurgeSetting);
} /* endsaveLogPurgeSettings */

/*
 * Save the log purge size setting
 */
public void saveLogPurgeSizeSettings(final String logPurgeSizeSetting) {
   put(KYR_CentralControlConstants.LOGPURGESIZE, logPurgeSizeSetting);
} /* endsaveLogPurgeSizeSettings */

/*
 * Save the logging setting
 */
public void saveLoggingSettings(final String loggingSetting) { 
   put(KYR_CentralControlConstants.LOGGING, loggingSetting);
} /* endsaveLoggingSettings */

/*
 * Save the notify server setting 
 */
public void saveNotifyServerSettings(final String notifyServerSetting) {
   put(KYR_CentralControlConstants.NOTIFYSERVER, notifyServerSetting);
} /* endsaveNotifyServerSettings */

/*
 * Save the old port setting
 */
public void saveOldPortSettings(final String oldPortSetting) {
    put(KYR_CentralControlConstants.OLDPORT, oldPortSetting);
} /* endsaveOldPortSettings */

/*
 * Save the persistent setting
 */
public void savePersistentSettings(final String persistentSetting) { 
    put(KYR_CentralControlConstants.PERSISTENT, persistentSetting);
} /* endsavePersistentSettings */

/*
 * Save the reset log setting 
 */
public void saveResetLogSettings(final String resetLogSetting) {
   put(KYR_CentralControlConstants.RESETLOG, resetLogSetting);
} /* endsaveResetLogSettings */

/*
 * Save the settings in the settings file remote.set.
 */
public void saveSettings() {
   int             count = 1;
   String          key;
   String          string;
   EncryptStream   stream;
   
   try {
      // The old file is removed before writing, so a failure below can leave no remote.set or only
      // part of one. The next loadSettings then falls back to its built-in defaults or returns -1.
      new File(KYR_CentralControlConstants.REMOTESETFILENAME).delete();
      stream = new EncryptStream(KYR_CentralControlConstants.REMOTESETFILENAME);
      
      // Both header lines begin with "#" so that loadSettings skips them when reading back.
      stream.writeLine("#Properties of ETEWatch Central Control");
      stream.writeLine(new StringBuffer("#").append(new Date()).toString());
      // Properties is a hash table, so keys come out in no set order and the line order in the
      // file can change between saves.
      for (final Enumeration enumeration = keys(); enumeration.hasMoreElements();) {
         key = (String)enumeration.nextElement();
         // A non-String value would fail this cast; the exception is caught below and reported as
         // KYRET001.
         string = (String)get(key);
         // Both branches produce "key=" followed by the value. An empty value is written as
         // "key=", which loadSettings reads back as an empty string.
         if (string.length() > 0) {
            stream.writeLine(new StringBuffer(key).append("=").append(string).toString());
         } else {
            stream.writeLine(new StringBuffer(key).append("=").toString());
         } /* endif */
      } /* endfor */
      stream.close();
   } catch (Exception exception) {
      centralControlFrame.putText(new StringBuffer("KYRET001").append(KYR_CentralControlConstants.ITEMSEPARATOR).append(exception.getMessage()).toString());
      centralControlFrame.putTrackTrace(exception);
   } /* endtry */
} /* endsaveSettings */

/*
 * Save the show status setting 
 */
public void saveShowStatusSettings(final String showStatusSetting) {
   put(KYR_CentralControlConstants.SHOWSTATUS, showStatusSetting);
} /* endsaveShowStatusSettings */

/*
 * Save the settings of the top level hostName
 */
public void saveTopLevelHostNameSettings(final String topLevel) {
   put(KYR_CentralControlConstants.TOPLEVELHOSTNAME, topLevel);
} /* endsaveTopLevelHostNameSettings */

/*
 * Save the settings of the top-level IP address
 */
public void saveTopLevelIPAddressSettings(final String topLevel) { 
   put(KYR_CentralControlConstants.TOPLEVELIPADDRESS, topLevel);
} /* endsaveTopLevelIPAddressSettings */

/* 
 * Save the settings of the top level port number 
 */
public void saveTopLevelPortNumberSettings(final String topLevel) {
   put(KYR_CentralControlConstants.TOPLEVELPORTNUMBER, topLevel);
} /* endsaveTopLevelPortNumberSettings */
   
} /* endKYR_CentralControlSettings */
