/*
 * Keeps a per-client list of filter strings in memory and moves it to and from an encrypted file
 * named after the client with a .set suffix, in the groupfilters or filters directory depending on
 * the setting type. Load appends the file's lines to the list, Save rewrites the whole file from
 * the list, and the add, remove and get methods edit or read the list between those calls. Errors
 * are reported as text and stack traces through the control frame rather than thrown.
 */
import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.Vector;

class KYR_LocalFilter
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_LocalFilter.java,v 1.4 2004/12/18 02:29:59 devuser Exp $";
  public static String MAINT = "@(#) 132395,132399";

  private static final String FILTER_FILE_SUFFIX = ".set";

  /**
   * Starts with room for 20 entries and grows by 10; callers of getfilterList share this same
   * Vector by reference.
   */
  private Vector filterList = new Vector(20, 10);
  private String clientName;
  private int setting_Type;
  private KYR_RemoteControl_Frame centralControlFrame;

  public KYR_LocalFilter(String name, int settingType, KYR_RemoteControl_Frame frame)
  {
    clientName = name;
    setting_Type = settingType;
    centralControlFrame = frame;
  }

  public void Clear()
  {
    // A new Vector replaces the old one, so a Vector obtained earlier from getfilterList keeps its
    // entries and no longer tracks this filter.
    filterList = new Vector(20, 10);
  }


  public void Load()
  {
    String stringBuff;
    DecryptStream fnStr = null;

    try
    {
      // Type 30 reads from groupfilters, any other type from filters.
      if (setting_Type == 30)
        fnStr = new DecryptStream("groupfilters" + File.separator + clientName + FILTER_FILE_SUFFIX);
      else
        fnStr = new DecryptStream("filters" + File.separator + clientName + FILTER_FILE_SUFFIX);

      // got the file, now read it until the end is reached
      while (true)
      {
        // The loop has no exit of its own: it ends when reading throws, and EOFException is
        // treated as the normal end of the file. The list is not cleared first, so repeated loads
        // merge file contents with what is already held.
        stringBuff = fnStr.readLine();

        // read a line, put it in filter list...
        if (!(filterList.contains(stringBuff)))
        {
          // Lines already in the list are skipped, so loading adds each string only once.
          filterList.addElement(stringBuff);
        }

      } // end while true
    } // end try
    catch (EOFException e)
    {
    } catch (Exception e)
    {
      centralControlFrame.putText("KYRLF001%" + e.getMessage());
      centralControlFrame.putText("KYRLF002");
      centralControlFrame.putTrackTrace(e);
    }

    try
    {
      // Close the files if open
      fnStr.close();
    } catch (Exception e)
    {
      centralControlFrame.putText("KYRLF001%" + e.getMessage());
    }

  } // end load

  public void ReplaceFilterName(String clientName)
  {
    // Only changes which file the next Load or Save uses; the list itself is kept.
    this.clientName = clientName;
  }

  public synchronized void Save()
  {
    String symbol = "ApplicationExecutable";
    StringBuffer output = new StringBuffer(0);

    try
    {
      EncryptStream fnStr;

      // Type 30 or 21 writes to groupfilters, others to filters; the old file is deleted before
      // the new stream is opened.
      if (setting_Type == 30 || setting_Type == 21)
      {
        new File("groupfilters", clientName + FILTER_FILE_SUFFIX).delete();

        fnStr = new EncryptStream("groupfilters" + File.separator + clientName + FILTER_FILE_SUFFIX);
      }

      else
      {
        new File("filters", clientName + FILTER_FILE_SUFFIX).delete();

        fnStr = new EncryptStream("filters" + File.separator + clientName + FILTER_FILE_SUFFIX);
      }


      for (int j = 0; j < filterList.size(); j++)
      {
        String text = (String) filterList.elementAt(j);
        // replace every application executable symbol with the module name symbol
        int position = 0;
        int initialPos = 0;
        // Replaces every occurrence of ApplicationExecutable with ModuleName; for "run
        // ApplicationExecutable now" the symbol is found at 4, "run ModuleName" is appended,
        // position moves to 4+21=25, then nothing more is found and " now" is appended.
        while (true)
        {
          position = text.indexOf(symbol, position);
          if (position == -1)
          {
            output.append(text.substring(initialPos));
            break;
          }
          else
          {
            output.append(text.substring(initialPos, position) + "ModuleName");
            position = position + symbol.length();// try to move beyond the appl exec name
            initialPos = position;
          }
        } // while true

        fnStr.writeLine(output.toString());
        // Resets the buffer so each written line holds only one list entry.
        output.setLength(0);

      }

      fnStr.close();
    } catch (Exception e)
    {
      centralControlFrame.putText("KYRLF001%" + e.getMessage());
      centralControlFrame.putTrackTrace(e);
    }
  }

  public void addToFilterList(String item)
  {
    filterList.contains(item);
    filterList.addElement(item);
  }


  public String getLocalFilter(int i)
  {
    return (String) filterList.elementAt(i);
  }


  public Vector getfilterList()
  {
    return filterList;
  }

  public void removeFromfilterList(String item)
  {
    if ((filterList.contains(item)))
    {
      // removeElement drops only the first equal entry.
      filterList.removeElement(item);
    }
  }

  public int size()
  {
    return filterList.size();
  }

}
