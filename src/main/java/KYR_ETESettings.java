import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * This class extends the Properties class in order to be able to save and load
 * settings files with encryption
 */
class KYR_ETESettings extends Properties
{

    public final static String ID =  "@(#) $Header: /aimcvs/root/kyr/KYR_ETESettings.java,v 1.4 2004/12/18 02:30:00 devuser Exp $";
    public final static String MAINT =  "@(#) 132395,132399";

  // The instance variables for this class are described below.
  private String default_Language;
  private KYR_RemoteControl_Frame centralControlFrame; // The parent frame <centralControlFrame>

  /**
   * Constructor
   */
  public KYR_ETESettings()
  {

  }

  /**
   * Constructor context
   */
  public KYR_ETESettings(KYR_RemoteControl_Frame  centralControlFrame)
  {
      this.centralControlFrame =  centralControlFrame;

      default_Language = this.centralControlFrame.getDefaultLanguage();
  }

  // This method loads an encrypted settings file; reading stops at end of file
  public synchronized void load(String fileNameWithPath)
  {
      DecryptStream decryptedStream = null;
      try
      {
           decryptedStream = new DecryptStream(fileNameWithPath);
          // The loop ends only by an exception. EOFException is the normal end; any other
          // exception also stops loading, and the entries read so far are kept.
          while (true )
          {
              String temp = decryptedStream.readLine();
              if (! ( temp.startsWith ("#")))
              {
                  // Splits on = and keeps only the first two tokens: "a=b=c" stores a -> b, and
                  // "a" stores a -> empty. Keys are not trimmed. A blank line has no token, so
                  // nextToken throws and loading stops there.
                  StringTokenizer st = new StringTokenizer (temp,"=");
                  if ( st.countTokens()>1 )
                      put( st.nextToken() , st.nextToken().trim() );
                  else
                      put( st.nextToken() , "" );
              }
          }
      }
      catch(EOFException eofe)
      {
          try
          {
              decryptedStream.close();
          }
          catch (Exception e)
          {
          }
      }
      catch(Exception e)
      {
          try
          {
              decryptedStream.close();
          }
          catch (Exception e1)
          {
              centralControlFrame.putTrackTrace(e);
          }
      }
  }

  /**
   * nullifyObjects nullify all the data members of a class
   */
  public void nullifyObjects()
  {

      default_Language = null;
      centralControlFrame = null;

  }

  /**
   * Writes out the settings file in encrypted format.
   */
  public synchronized boolean save (String filePathName, String header)
  {
      boolean status = true ;
      try
      {
          File f = new File(filePathName);
          // The old file is deleted before writing, so a failure part-way leaves at most a partial
          // file.
          f.delete();
          EncryptStream encrStream = new EncryptStream (filePathName);
          if (header!=null)
          {
              // Header and date lines start with #, so load skips them.
              encrStream.writeLine("#"+header);
          }
          encrStream.writeLine("#"+new Date());
          Enumeration keys = keys();
          while (keys.hasMoreElements ())
          {
              // Entries come out in Hashtable order. Keys and values must be Strings, otherwise
              // the cast fails and save returns false. A value containing = does not survive
              // reload: a=b=c reloads as b.
              String key = (String) keys.nextElement();
              String value = (String) get(key);
              if (value.length()>0)
                  encrStream.writeLine(key+"="+value);
              else
                  encrStream.writeLine(key+"=");
          }
          encrStream.close();
      }
      catch (Exception e)
      {
          status = false ;
          centralControlFrame.putText( "KYRET001"+"%"+e.getMessage());

          centralControlFrame.putTrackTrace(e);
      }
      return status ;
  }

}
