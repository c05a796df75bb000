/*
 * Holds one managed client's or group's row of data, built by splitting a delimited line into
 * twelve fixed fields followed by optional trailing fields. The constructor derives the collector
 * key, group names and current server details from those trailing tokens; the other members are
 * getters and setters over the fields, plus two Vectors of group names and tree nodes that callers
 * read and replace by reference.
 */
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class KYR_ManagerClientItem extends KYR_Item
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ManagerClientItem.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  private int tableIndex;
  private String CollectorEntryKey;
  private String HostName;
  private String IPAddress;
  private String PortNumber;
  private String Version;
  private String BuildNo;
  private String LastDateSettings;
  private String Maintenance;
  private String LastDateMaint;
  private String Mode;
  private String ServerList;
  private String Status;
  private String RemoteRequestFlag;
  private String CurrentServerInfo;
  /**
   * Tree nodes registered through setTreeNode for this item.
   */
  private Vector Nodes;
  private Vector Groups;

  public KYR_ManagerClientItem(String line, String delimiter)
  {
    StringTokenizer stringTok = new StringTokenizer(line, delimiter);

    // The twelve fields are read in fixed order; fewer tokens make nextToken throw
    // NoSuchElementException. Only some fields are trimmed, so port, version, dates and
    // maintenance keep any surrounding spaces.
    HostName = (stringTok.nextToken()).trim();
    IPAddress = (stringTok.nextToken()).trim();
    PortNumber = stringTok.nextToken();
    Version = stringTok.nextToken();
    BuildNo = (stringTok.nextToken()).trim();
    LastDateSettings = stringTok.nextToken();
    Maintenance = stringTok.nextToken();
    LastDateMaint = stringTok.nextToken();
    Mode = (stringTok.nextToken()).trim();
    ServerList = (stringTok.nextToken()).trim();
    Status = (stringTok.nextToken()).trim();
    RemoteRequestFlag = (stringTok.nextToken()).trim();

    // These may not show
    CurrentServerInfo = null;
    // By default, the client/group is not assigned to a collector
    CollectorEntryKey = "NOCOLLECTOR";

    Nodes = new Vector(1, 1);
    Groups = new Vector(1, 1);

    // Check the server list
    ServerList = checkServerList(ServerList);

    if (stringTok.countTokens() != 0)
    {
      while (stringTok.hasMoreElements())
      {
        // The count is checked before every token, so once exactly three tokens remain they are
        // taken as server, port and platform and parsing ends; trailing tokens #INDEX%k1, srv,
        // 1234, aix set the key to k1 and CurrentServerInfo to srv^1234^aix.
        if (stringTok.countTokens() == 3)
        {
          String serv = stringTok.nextToken();
          String port = stringTok.nextToken();
          String platform = stringTok.nextToken();
          CurrentServerInfo = serv + "^" + port + "^" + platform;
          break;
        }
        else
        {
          String data = stringTok.nextToken();
          StringTokenizer moreTok = new StringTokenizer(data, "%");
          String what = moreTok.nextToken();
          // Tagged tokens are tag%value; #GROUP may carry several %-separated group names, and
          // other tags are ignored.
          if (what.equals("#INDEX"))
          {
            CollectorEntryKey = moreTok.nextToken();
          }
          else if (what.equals("#GROUP"))
          {
            while (moreTok.hasMoreElements())
            {
              setGroup(moreTok.nextToken());
            } //while quick more
          } //if group
        } // if not current server info
      } //while
    }
  } //end constructor

  /**
   * Matches case-insensitively and removes only the first matching name.
   */
  public void deleteGroup(String groupName)
  {
    for (int x = 0; x < Groups.size(); x++)
    {
      String name = (String) Groups.elementAt(x);
      if ((name.toLowerCase()).equals(groupName.toLowerCase()))
      {
        Groups.removeElementAt(x);
        break;
      }
    }
  }

  public String getBuildNumber()
  {
    return BuildNo;
  }

  public String getCollectorKey()
  {
    return CollectorEntryKey;
  }

  public String getCurrentServerInfo()
  {
    return CurrentServerInfo;
  }

  public String getHostName()
  {
    return HostName;
  }

  public String getIPAddress()
  {
    return IPAddress;
  }

  public String getLastDateMaint()
  {
    return LastDateMaint;
  }

  public String getLastDateSetting()
  {
    return LastDateSettings;
  }

  public String getMaintenance()
  {
    return Maintenance;
  }

  public String getMode()
  {
    return Mode;
  }

  public String getPortNumber()
  {
    return PortNumber;
  }

  public String getRemoteRequestFlag()
  {
    return RemoteRequestFlag;
  }

  public String getServerList()
  {
    return ServerList;
  }

  public String getStatus()
  {
    return Status;
  }

  public int getTableIndex()
  {
    // Zero until setTableIndex is called.
    return tableIndex;
  }

  /**
   * Returns the live Vector, so changes made by the caller show up in this item.
   */
  public Vector getVectorGroups()
  {
    return Groups;
  }

  public Vector getVectorNodes()
  {
    return Nodes;
  }

  public String getVersion()
  {
    return Version;
  }

  public void setBuildNumber(String buildNo)
  {
    BuildNo = buildNo;
  }

  public void setCollectorKey(String key)
  {
    CollectorEntryKey = key;
  }

  public void setGroup(String group)
  {
    // No duplicate check, so the same group can be added twice.
    Groups.addElement(group);
  }

  public void setHostName(String hostname)
  {
    HostName = hostname;
  }

  public void setIPAddress(String ipAddress)
  {
    IPAddress = ipAddress;
  }

  public void setLastDateMaint(String ldate)
  {
    LastDateMaint = ldate;
  }

  public void setLastDateSettings(String ldate)
  {
    LastDateSettings = ldate;
  }

  public void setMaintenance(String maintenance)
  {
    Maintenance = maintenance;
  }

  public void setMode(String mode)
  {
    Mode = mode;
  }

  public void setPortNumber(String portNumber)
  {
    PortNumber = portNumber;
  }

  public void setServerList(String serverList)
  {
    ServerList = serverList;
  }

  public void setStatus(String status)
  {
    Status = status;
  }

  public void setTableIndex(int item)
  {
    tableIndex = item;
  }

  public void setTreeNode(DefaultMutableTreeNode node)
  {
    //keep track of the nodes, easy to remove
    Nodes.addElement(node);

  }

  public void setVectorGroups(Vector lgroup)
  {
    // Replaces the Vector reference, so later setGroup and deleteGroup calls act on the caller's
    // Vector.
    Groups = lgroup;
  }

  public void setVectorNodes(Vector lNode)
  {
    Nodes = lNode;
  }

  public void setVersion(String version)
  {
    Version = version;
  }

}
