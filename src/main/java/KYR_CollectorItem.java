/*
 * Turns one delimited status message into a record of sixteen trimmed text fields, read in a fixed
 * order. Optional trailing tokens follow; each is either a three-part current-server string or a
 * '#GROUP' list of group names. The server list is passed through checkServerList before the
 * trailing tokens are examined. After construction the record is read and changed only through
 * plain getters and setters. The group and tree-node vectors are handed out and taken in by
 * reference, so callers that add to or replace them change this item's state directly.
 */
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

// *****************************************************************************

class KYR_CollectorItem extends KYR_Item {

	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorItem.java,v 1.3 2004/12/18 02:30:07 devuser Exp $";
	public static String MAINT = "@(#) 132399";

	/**
	 * Not set by the constructor, so it stays 0 until setTableIndex is called.
	 */
	private int tableIndex;

	private String managerClientHost;
	private String managerClientIPAddress;
	private String managerClientPort;

	private String hostName;
	private String ipAddress;
	private String portNumber;
	private String version;
	private String buildNo;
	private String mode;
	private String lastDateSettings;
	private String maintenance;

	private String lastDateMain;

	private String status;
	private String state;

	private String listOfServers;
	private String remoteRequestFlag;
	private String currentServerInfo;

	/**
	 * Both start with capacity 1 and grow one element at a time; groupEntries holds String names,
	 * nodeEntries holds tree nodes added through setTreeNode.
	 */
	private Vector nodeEntries, groupEntries;

public KYR_CollectorItem (String message, String delimeter){
	// Each of the sixteen nextToken calls below expects its field to be present; a message with
	// fewer tokens makes StringTokenizer throw NoSuchElementException, and no item is built.
	// StringTokenizer skips empty fields between two delimiters, so one empty field shifts every
	// later field by one position.
	StringTokenizer data = new StringTokenizer(message, delimeter);
  managerClientHost = data.nextToken().trim();
	managerClientIPAddress = data.nextToken().trim();
	managerClientPort = data.nextToken().trim();
	hostName = data.nextToken().trim();
	ipAddress = data.nextToken().trim();
	portNumber = data.nextToken().trim();
	version = data.nextToken().trim();
	buildNo = data.nextToken().trim();
	mode = data.nextToken().trim();
	lastDateSettings = data.nextToken().trim();
	maintenance = data.nextToken().trim();
	lastDateMain = data.nextToken().trim();
	status = data.nextToken().trim();
	state = data.nextToken().trim();
	listOfServers = data.nextToken().trim();
	remoteRequestFlag = data.nextToken().trim();
	// Stays null unless exactly three tokens remain at some point in the trailing loop below.
	currentServerInfo = null;

	nodeEntries = new Vector(1,1);
	groupEntries = new Vector(1,1);

	listOfServers = checkServerList(listOfServers);

	// Before each trailing token, the loop counts what remains. A count of exactly three means the
	// rest is server info: it is joined with '^' and the loop ends. Any other count consumes one
	// token as a '%'-separated group list. Example: trailing tokens '#GROUP%A%B', 'hostA', 'addr',
	// '99' give groups A and B, then currentServerInfo 'hostA^addr^99'. Trailing tokens are not
	// trimmed, and a token whose first part is not '#GROUP' is dropped.
	if (data.countTokens() != 0){
	 	while (data.hasMoreElements()){
	 		if (data.countTokens() == 3){
	 			String token1 = data.nextToken();
				String token2 = data.nextToken();
				String token3 = data.nextToken();
				currentServerInfo = new StringBuffer(token1).append("^")
	 	 			                        .append(token2).append("^")
	 		    	            			    .append(token3).toString();
				break;
	 		}
			else {
				StringTokenizer group = new StringTokenizer(data.nextToken(), "%");
				String token = group.nextToken();
				if (token.equals("#GROUP")) {
		 			while (group.hasMoreElements()){
			 			 String token2 = group.nextToken();
		 			   			  setGroup(token2);
	    		}
			}
	   	}
	}
 }
}// constructor

// *****************************************************************************

public void deleteGroup(String name){
	// Compares case-insensitively and removes only the first match, so a duplicate name stays in
	// the vector; an unknown name leaves the vector unchanged.
	for (int i=0; i<groupEntries.size(); i++){
  if ( ((String)groupEntries.elementAt(i)).
  			   toLowerCase().equals(name.
  			   toLowerCase()) ){
   			      groupEntries.removeElementAt(i);
	  			   break;
 	}
  }
}

// *****************************************************************************

public String getBuildNumber(){
 return buildNo;
}

public String getCurrentServerInfo(){
 return currentServerInfo;
}

public String getHostName(){
 return hostName;
}

public String getIPAddress(){
 return ipAddress;
}

public String getLastDateMaint(){
 return lastDateMain;
}

public String getLastDateSetting(){
 return lastDateSettings;
}

public String getMaintenance(){
 return maintenance;
}

public String getManagerClientHostName(){
	return managerClientHost;
}

public String getManagerClientIPAddress(){
 return managerClientIPAddress;
}

public String getManagerClientPort(){
 return managerClientPort;
}

public String getMode(){
 return mode;
}

public String getPortNumber(){
 return portNumber;
}

public String getRemoteRequestFlag(){
 return remoteRequestFlag;
}

public String getServerList(){
 return listOfServers;
}

public String getState(){
 return state;
}

public String getStatus(){
 return status;
}

public int getTableIndex(){
 return tableIndex;
}

/**
 * Returns the field itself, so a caller's changes to this vector are changes to the item's groups.
 */
public Vector getVectorGroups(){
 return groupEntries;
}

public Vector getVectorNodes(){
 return nodeEntries;
}

public String getVersion(){
 return version;
}

public void setBuildNumber(String data){
  buildNo = data;
}

/**
 * Appends without a duplicate check, so the same name can be stored twice.
 */
public void setGroup(String data){
	groupEntries.addElement(data);
}


public void setHostName(String data){
  hostName = data;
}


public void setIPAddress(String data){
  ipAddress = data;
}


public void setLastDateMaint(String data){
	lastDateMain = data;
}


public void setLastDateSettings(String data){
  lastDateSettings = data;
}


public void setMaintenance(String data){
  maintenance = data;
}


public void setManagerClientHostName(String data){
	managerClientHost = data;
}


public void setManagerClientIPAddress(String data){
  managerClientIPAddress = data;
}


public void setManagerClientPort(String data){
  managerClientPort = data;
}


public void setMode(String data){
  mode = data;
}


public void setPortNumber(String data){
  portNumber = data;
}


public void setServerList(String data){
  listOfServers = data;
}


public void setState(String data){
  state = data;
}


public void setStatus(String data){
  status =  data;
}


public void setTableIndex(int index){
  tableIndex = index;
}


public void setTreeNode(DefaultMutableTreeNode node){
  nodeEntries.addElement(node);
}

/**
 * Replaces the vector outright; a caller still holding the vector from an earlier getVectorGroups
 * no longer sees this item's groups.
 */
public void setVectorGroups(Vector vector){
   groupEntries = vector;
}


public void setVectorNodes(Vector vector){
   nodeEntries = vector;
}


public void setVersion(String data){
	version = data;
}

}// KYR_CollectorItem class
