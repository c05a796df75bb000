/*
 * Holds one manager server's record, parsed in the constructor from a delimited string: eleven
 * fixed fields in order, then optional #PORT and #GROUP tokens and a trailing three-token block of
 * current server information. The client, server and collector text, the tree nodes and the table
 * index start empty and are filled later through the setters. The group and node Vectors are
 * handed out and replaced by reference, so a caller that changes one changes this item.
 */
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class KYR_ManagerServerItem extends KYR_Item
{
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ManagerServerItem.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  private boolean portChangeNotify;
  private int tableIndex;
  private String hostName;
  private String ipAddress;
  private String portNumber;
  private String version;
  private String buildNo;
  private String lastDateSettings;
  private String maintenance;
  private String lastDateMain;
  private String listOfServers;
  private String status;
  private String remoteRequestFlag;
  private String currentServerInfo;
  private String serverEntries;
  private String clientEntries;
  private String collectorEntries;
  private String centralControlPort;
  private Vector nodeEntries;
  private Vector groupEntries;

  /**
   * Constructor
   *
   * This is the constructor that will be used for this object.  It gets information
   * from all the information passed into it and places it into the appropriate object variables.
   *
   */
  public KYR_ManagerServerItem(String rcdUnformatted, String delimiters, KYR_RemoteControl_Frame aWindow)
  {
    //Initialize tokenizer and extract all fields.
    StringTokenizer st = new StringTokenizer(rcdUnformatted, delimiters);

    // The first eleven tokens are read by position; a record with fewer makes nextToken throw
    // NoSuchElementException and no item is built. Only the host name, IP address and build number
    // are trimmed.
    hostName = st.nextToken().trim();
    ipAddress = st.nextToken().trim();
    portNumber = st.nextToken();
    version = st.nextToken();
    buildNo = st.nextToken().trim();
    lastDateSettings = st.nextToken();
    maintenance = st.nextToken();
    lastDateMain = st.nextToken();
    listOfServers = st.nextToken();
    status = st.nextToken();
    remoteRequestFlag = st.nextToken();
    currentServerInfo = null;
    portChangeNotify = false;

    serverEntries = new String();
    clientEntries = new String();
    collectorEntries = new String();
    nodeEntries = new Vector(3,1);
    groupEntries = new Vector(1,1);
    // Starts as the settings' accept-request port and is replaced only when a #PORT token follows.
    centralControlPort = aWindow.getSettingsObject().getAcceptRequestPortSettings();

    listOfServers = checkServerList(listOfServers);

    // If there are more tokens, check for their type to be put in the
    // right place.  These tokens may contain: #PORT%PortNumber or 
    //                                          #GROUP%GroupName(Space)...
    // Exactly three remaining tokens hold the current server information.

    if(st.countTokens() != 0)
    {
      while(st.hasMoreElements())
      {
        // The info block is found by position, not content: when exactly three tokens remain they
        // are joined with ^ and the loop ends. Example: trailing tokens #PORT%6000, #GROUP%g1%g2,
        // a, b, c give port 6000, groups g1 and g2, then info a^b^c. With fewer than three
        // trailing tokens no block forms and currentServerInfo stays null.
        if(st.countTokens() == 3)
        {
          currentServerInfo = st.nextToken()+"^"+st.nextToken()+"^"+st.nextToken();
          break;
        }

        // The first %-separated piece names the token type; a token that is neither #PORT nor
        // #GROUP is consumed and ignored.
        StringTokenizer tok = new StringTokenizer(st.nextToken(), "%");
        String checkType = tok.nextToken();

        if(checkType.equals("#PORT"))
          centralControlPort = tok.nextToken();

        if(checkType.equals("#GROUP"))
        {
          // Every piece after #GROUP is appended as its own group name, so duplicates are kept.
          while(tok.hasMoreElements())
            setGroup(tok.nextToken());
        }
      }
    }
  }

  public void deleteGroup(String groupName)
  {
    for(int idx = 0; idx < groupEntries.size(); idx++) {
      // Names are compared in lower case, and only the first match is removed; an absent name
      // leaves the Vector unchanged.
      if (((String)groupEntries.elementAt(idx)).toLowerCase().equals(groupName.toLowerCase())==true) {
        groupEntries.removeElementAt(idx);
        break;
      }
    }
  }
 
  /** 
    *
    * get Methods
    *
    **/
  public String getBuildNumber() { return buildNo; }

  public String getCentralControlPortNumber() { return centralControlPort; }

  public String getClientsUnderServer() { return clientEntries; }

  public String getCollectorsUnderServer() { return collectorEntries; }

  public String getCurrentServerInfo() { return currentServerInfo; }

  public String getHostName() { return hostName; }

  public String getIPAddress() { return ipAddress; }

  public String getLastDateMaint() { return lastDateMain; }

  public String getLastDateSetting() { return lastDateSettings; }

  public String getMaintenance() { return maintenance; }

  public String getPortNumber() { return portNumber; }

  public String getRemoteRequestFlag() { return remoteRequestFlag; }

  public String getServerList() { return listOfServers; }

  public String getServersUnderServer() { return serverEntries; }

  public String getStatus() { return status; }

  public int getTableIndex() { return tableIndex; }

  /**
   * Returns the live Vector, so a caller's edits and this item's setGroup and deleteGroup calls
   * act on the same object.
   */
  public Vector getVectorGroups() { return groupEntries; }

  public Vector getVectorNodes() { return nodeEntries; }

  public String getVersion() { return version; }

  public boolean isPortChangeNotified() { return portChangeNotify; }

  /**
    *
    * Set methods
    *
    **/
  public void setBuildNumber(String aString) { buildNo = aString; }

  public void setCentralControlPortNumber(String aString) { centralControlPort = aString; }

  /**
   * Stores a new String built from the argument, so a null argument throws NullPointerException;
   * setCollectors and setServers behave the same way.
   */
  public void setClients(String aString) { clientEntries = null; clientEntries = new String(aString); }

  public void setCollectors(String aString) { collectorEntries = null; collectorEntries = new String(aString); }

  public void setGroup(String aString) { groupEntries.addElement(aString); }

  public void setHostName(String aString) { hostName = aString; }

  public void setIPAddress(String aString) { ipAddress = aString; }

  public void setLastDateMaint(String aString) { lastDateMain = aString; }

  public void setLastDateSettings(String aString) { lastDateSettings = aString; }

  public void setMaintenance(String aString) { maintenance = aString; }

  public void setPortChangeNotify(boolean flag) { portChangeNotify = flag; }

  public void setPortNumber(String aString) { portNumber = aString; }

  public void setServerList(String aString) { listOfServers = aString; }

  public void setServers(String aString) { serverEntries = null; serverEntries = new String(aString); }

  public void setStatus(String aString) { status = aString; }

  public void setTableIndex(int newInt) { tableIndex = newInt; }

  /**
   * Appends a node, whereas setVectorNodes swaps in a whole Vector.
   */
  public void setTreeNode(DefaultMutableTreeNode aNode) { nodeEntries.addElement(aNode); }

  public void setVectorGroups(Vector aVector) { groupEntries = aVector; }

  public void setVectorNodes(Vector aVector) { nodeEntries = aVector; }

  public void setVersion(String aString) { version = aString; }
}
