/*
 * Tracks loop entries, each describing a chain of hosts that mirror one another, and checks them
 * against the server data held by the remote control frame. Entries arrive through setLoopEntries
 * or from the encrypted loop.lst file read by setupLoopFile, and saveLoopEntries writes them back.
 * checkMirroring decides whether an entry still forms a closed mirroring loop; checkLooping and
 * setLoopView both drop entries that fail it, and setLoopView draws the valid ones as chains of
 * tree nodes. The control panel's loop indicator is turned on when an entry is added and off when
 * the list becomes empty.
 */
import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class KYR_Loop
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Loop.java,v 1.4 2004/12/18 02:30:06 devuser Exp $";
  public static String MAINT = "@(#) 132395,132399";

  String default_Language;
  /**
   * Each entry has the form host^mirror^id^servers, where servers is a !-separated list of
   * name%mirror%id records.
   */
  Vector loopEntries;
  KYR_ControlPanel controlPanel;
  KYR_RemoteControl_Frame centralControlFrame;
  KYR_RemoteControlList remoteClientList;
  KYR_RemoteControlList remoteServerList;
  KYR_RemoteControlList remoteCollectorList;


  public KYR_Loop(KYR_ControlPanel controlPanel, KYR_RemoteControl_Frame frame)
  {
    this.controlPanel = controlPanel;
    centralControlFrame = frame;
    remoteClientList = centralControlFrame.getRemoteControlClientList();
    remoteServerList = centralControlFrame.getRemoteControlServerList();
    remoteCollectorList = centralControlFrame.getRemoteControlCollectorList();
    // Starts with two slots and grows by two.
    loopEntries = new Vector(2, 2);
    default_Language = centralControlFrame.getDefaultLanguage();
  }

  public void checkLooping()
  {
    if (loopEntries.size() > 0)
    {
      int position = 0;
      // The index advances only when an entry is kept, because removeElementAt shifts the next
      // entry into the current slot.
      while (position < loopEntries.size())
      {
        String condition = (String) loopEntries.elementAt(position);
        if (checkMirroring(condition))
        {
          ++position;
        }
        else
        {// remove the loop entry
          loopEntries.removeElementAt(position);
        }
      } // while
    } // size

    // check if anything in there
    if (loopEntries.size() == 0)
    {// remove indicator from control panel
      // Also runs when the list was already empty on entry, so the indicator is cleared in that
      // case too.
      controlPanel.setLoopIndicator(false);
    }
  } // checkLooping


  /**
   * Returns true only when the entry forms a closed loop: each listed server's own server list
   * contains the host before it, and the originating host's list contains the last server. For
   * host a with servers b then c, it needs a in b's list, b in c's list and c in a's list. The
   * entry needs at least four ^ fields and each server record three % fields, or nextToken throws
   * NoSuchElementException.
   */
  public boolean checkMirroring(String entry)
  {
    boolean ok = false;
    String serverName = null;
    String serverMirror = null;
    String serverId = null;
    String lastHostNameMirror = null;

    if (centralControlFrame.isTraceOn())
    {
      centralControlFrame.putLog("Loop View.....");
      centralControlFrame.putLog("  Loop entry--> " + entry);
    }

    StringTokenizer st = new StringTokenizer(entry, "^");

    String comeFromHostNameOriginal = st.nextToken();
    String comeFromHostNameMirror = st.nextToken();
    String comeFromId = st.nextToken();
    String serverList = st.nextToken();

    String hostName = comeFromHostNameOriginal;
    String hostNameMirror = comeFromHostNameMirror;
    String id = comeFromId;

    String hostName_original = new String(hostName);

    if (centralControlFrame.isTraceOn())
      centralControlFrame.putLog("  CameFrom--> " + comeFromHostNameOriginal + " " + comeFromId);

    // When the name differs from its mirror, only the part before the first dot is used for the
    // lookup, so a.x.com becomes a.
    if (!(hostName.equals(hostNameMirror)))
    {
      StringTokenizer st1 = new StringTokenizer(hostName, ".");
      hostName = st1.nextToken();
    }

    String baseHost = remoteServerList.getHostData(hostName, id);

    // Keeps the entry's own server records, since serverList is reused below for looked-up lists.
    String iniRecordList = new String(serverList);

    if (baseHost != null)
    {
      st = new StringTokenizer(baseHost, "^");
      st.nextToken();// name
      st.nextToken();// mirror
      serverList = st.nextToken();

      // The third ^ field of the host data goes through getServerList; the result is either NULL
      // or alternating name%id tokens.
      serverList = remoteServerList.getServerList(serverList);

      // Saved as the originating host's list for the closing check after the walk.
      String extServerList = new String(serverList);

      if (!serverList.equals("NULL"))
      {
        // walk the server entries of the loop entry
        st = new StringTokenizer(iniRecordList, "!");
        while (st.hasMoreElements())
        {
          ok = false;
          String Entry = st.nextToken();
          StringTokenizer st2 = new StringTokenizer(Entry, "%");
          serverName = st2.nextToken();
          serverMirror = st2.nextToken();
          serverId = st2.nextToken();
          // Holds the full server name before any domain is cut off, so matches can be tried
          // against both forms.
          lastHostNameMirror = new String(serverName);// last one

          if (centralControlFrame.isTraceOn())
            centralControlFrame.putLog("  Server Entry--> " + serverName + " " + serverId);

          if (!(serverName.equals(serverMirror)))
          {
            StringTokenizer st1 = new StringTokenizer(serverName, ".");
            serverName = st1.nextToken();
          }

          baseHost = remoteServerList.getHostData(serverName, serverId);
          if (baseHost != null)
          {
            StringTokenizer stmirror = new StringTokenizer(baseHost, "^");
            stmirror.nextToken();// name
            stmirror.nextToken();// mirror
            serverList = stmirror.nextToken();
            serverList = remoteServerList.getServerList(serverList);
            if (centralControlFrame.isTraceOn())
              centralControlFrame.putLog("  MirroredserverList--> " + serverList);

            if (!serverList.equals("NULL"))
            {
              //now check if the mirrored server list contains our current host
              StringTokenizer st3 = new StringTokenizer(serverList, "%");
              while (st3.hasMoreTokens())
              {
                String mirrorServerName = st3.nextToken();
                String mirrorServerId = st3.nextToken();

                if (centralControlFrame.isTraceOn())
                {
                  centralControlFrame.putLog("  Mirror host to be checked against server mirror entries for loop--> " + hostName + " " + id);
                  centralControlFrame.putLog("  Server entry mirror host--> " + mirrorServerName + " " + mirrorServerId);
                }
                // A match needs the same id and either a case-insensitive match on the short or
                // full host name, or an exact match on the mirror name.
                if ((hostName.toLowerCase().equals(mirrorServerName.toLowerCase()) ||
                        hostName_original.toLowerCase().equals(mirrorServerName.toLowerCase()) ||
                        hostNameMirror.equals(mirrorServerName)) &&
                        id.equals(mirrorServerId))
                {
                  ok = true;

                  break;
                } // found it
              } //while there are more tokens
            } // extServerList
          } // if baseHost was found
          // all servers or remaining  have found a mirror, so this one is ok, continue
          if (ok)
          {
            //new ini record for next pass new ini record
            hostName = serverName;
            // The matched server becomes the current host, so the next record is checked for
            // pointing back at it.
            hostNameMirror = serverMirror;
            id = serverId;
            hostName_original = lastHostNameMirror;
          }
          else // bad deal here, some server is not mirrored
          { // break out of the while loop
            // One unmatched server ends the walk with ok false, so the whole entry fails.
            break;
          } // not ok
        } // while servers in list have found a mirror

        if (ok)// break held ok
        {// last entry in this ini record
          // Closes the loop: the last server must appear, by the same matching rules, in the
          // originating host's list.
          ok = false;
          StringTokenizer st5 = new StringTokenizer(extServerList, "%");
          while (st5.hasMoreTokens())
          {
            String extmirrorServerName = st5.nextToken();
            String extmirrorServerId = st5.nextToken();

            if (centralControlFrame.isTraceOn())
            {
              centralControlFrame.putLog("  Last server entry in the loop entry--> " + serverName + " " + serverId);
              centralControlFrame.putLog("  Top server entry mirrrored host in loop entry--> " + extmirrorServerName + " " + extmirrorServerId);
            }

            if ((serverName.toLowerCase().equals(extmirrorServerName.toLowerCase()) ||
                    lastHostNameMirror.toLowerCase().equals(extmirrorServerName.toLowerCase()) ||
                    serverMirror.equals(extmirrorServerName)) &&
                    serverId.equals(extmirrorServerId))
            {
              ok = true;
              break;
            } // found it
          } //while there are more tokens
        } // last

      } // if the extList is not NULL

    } // if baseHost wasFound
    // ok stays false when the base host is unknown, its list is NULL or the entry lists no
    // servers.
    return ok;
  } // checkMirroring


  /**
   * After this the other methods would dereference null fields, so the object must not be used
   * again.
   */
  public void nullifyObjects()
  {
    loopEntries = null;
    controlPanel = null;
    centralControlFrame = null;
    remoteClientList = null;
    remoteServerList = null;
    remoteCollectorList = null;
    default_Language = null;
  }

  public void saveLoopEntries()
  {
    EncryptStream fnStr = null;

    try
    {
      // The file is deleted first so that an empty list leaves no loop.lst behind.
      new File("loop.lst").delete();//delete it

      // Save the current list
      if (loopEntries.size() > 0)
      {
        String loopEntry = "";
        fnStr = new EncryptStream("loop.lst");
        for (int i = 0; i < loopEntries.size(); i++)
        {
          loopEntry = (String) loopEntries.elementAt(i);
          fnStr.writeLine(loopEntry);
        }
        // Close the file
        fnStr.close();
        // Log a message to the control window
        String outString = KYR_Resource.getString("KYR_LOOPENTRIES",default_Language);
        // The confirmation is logged only when entries were written.
        centralControlFrame.putText("KYRCP009%" + outString);
      }
    } catch (Exception e)
    {
      centralControlFrame.putText("KYRCP008%loop.lst%" + e.getMessage());
      // The close is guarded on its own because the failure may have happened before the stream
      // was opened.
      try
      {
        fnStr.close();
      } catch (Exception z)
      {
        centralControlFrame.putTrackTrace(z);
      }
    }// catch
  } // saveLoopEntries


  /**
   * Adds the entry only if no exact string match is already held, and turns the loop indicator on
   * only when it adds. The index appears only in trace output, and the result is always #OK.
   */
  public String setLoopEntries(String Entry, int index)
  {
    boolean sameFound = false;
    String rc = "#OK";

    if (centralControlFrame.isTraceOn())
      centralControlFrame.putLog("#" + index + " Loop Entry--> " + Entry);

    for (int j = 0; j < loopEntries.size(); j++)
    {
      if (((String) loopEntries.elementAt(j)).equals(Entry))
      {
        if (centralControlFrame.isTraceOn())
          centralControlFrame.putLog("#" + index + " Loop entry is a duplicate, not added--> " + Entry);

        sameFound = true;
        break;
      }
    } // add if not a duplicate
    if (!sameFound)
    {
      loopEntries.addElement(Entry);

      // activate the control panel loop indicator
      controlPanel.setLoopIndicator(true);
      if (centralControlFrame.isTraceOn())
        centralControlFrame.putLog("#" + index + " Loop entry added--> " + Entry);
    }

    return rc;
  } // setLoopEntries


  public void setLoopView(DefaultMutableTreeNode loopNode)
  {
    String hostName;
    String hostNameMirror;
    String id;

    boolean ini = true;
    String firstHostName = null;
    String firstHostNameMirror = null;
    String firstId = null;
    DefaultMutableTreeNode dataNode = null;
    KYR_TreeView treeView = controlPanel.getTreeView();
    if (loopEntries.size() > 0)
    {
      int j = 0;
      while (j < loopEntries.size())
      {
        String Entry = (String) loopEntries.elementAt(j);

        // Entries failing checkMirroring are removed here as in checkLooping, and j advances only
        // when an entry is kept.
        if (checkMirroring(Entry))
        {//checkMirroring ok to verify list is valid

          StringTokenizer st = new StringTokenizer(Entry, "^");
          String comeFromHostName = st.nextToken();
          String comeFromHostNameMirror = st.nextToken();
          String comeFromId = st.nextToken();
          String serverList = st.nextToken();

          DefaultMutableTreeNode baseNode = loopNode;
          ini = true;

          StringTokenizer st1 = new StringTokenizer(serverList, "!");
          while (st1.hasMoreElements()) // this gives us one "ini" record !
          {
            Entry = st1.nextToken();
            StringTokenizer st2 = new StringTokenizer(Entry, "%");
            hostName = st2.nextToken();
            hostNameMirror = st2.nextToken();
            id = st2.nextToken();

            if (ini)
            {
              firstHostName = hostName;
              firstHostNameMirror = hostNameMirror;
              firstId = id;
              ini = false;
            }
            // Each server node is added under the previous one, building a chain that starts under
            // loopNode.
            baseNode = treeView.addNodeToLoopNodes(hostName, id, hostNameMirror, baseNode);
          } //while
          //now first host and the last one listed
          ++j;
          // The originating host goes under the last server, then the first server again under it,
          // showing where the loop closes; checkMirroring rejects entries with no servers, so the
          // first-host values are set by this point.
          dataNode = treeView.addNodeToLoopNodes(comeFromHostName, comeFromId, comeFromHostNameMirror, baseNode);
          treeView.addNodeToLoopNodes(firstHostName, firstId, firstHostNameMirror, dataNode);

        } // initial check ok
        else
        {
          // remove the bad one
          loopEntries.removeElementAt(j);
        }
      } //while

    } // if no size
  } //setLoopView


  public boolean setupLoopFile()
  {
    boolean rc = false;
    DecryptStream fnStr = null;
    boolean open = false;
    String stringBuff = null;

    try
    { // check that the loop file exists
      if (new File("loop.lst").exists())
      {
        fnStr = new DecryptStream("loop.lst");
        open = true;
        while (true)
        {
          stringBuff = fnStr.readLine();

          // Reading stops at the first empty line or at end of file; entries are added without the
          // duplicate check of setLoopEntries and without checkMirroring.
          if (stringBuff.length() > 0)
          {
            loopEntries.addElement(stringBuff);
            rc = true;
            if (centralControlFrame.isTraceOn())
              centralControlFrame.putLog("Loop Entry added from loop file--> " + stringBuff);
          }
          else
          {
            break;
          }
        }
      } // if there are entries in loop file
    }
    catch (EOFException e)
    {
    } // end of file reached
    catch (Exception e)
    {
      centralControlFrame.putText("KYRCP011%loop.lst%" + e.getMessage());
      centralControlFrame.putTrackTrace(e);
    }
    try
    {
      // Closes only if the stream was actually opened.
      if (open)
      {
        fnStr.close();
      }
    } catch (Exception e)
    {
      centralControlFrame.putTrackTrace(e);
    }
    // False when the file is missing or its first line is empty; true once any non-empty line was
    // added.
    return rc;

  } // setupLoopFile


}// class
