/*
 * Keeps a keyed table of KYR_Item entries for one list kind (servers, clients or collectors),
 * which the constructor picks from listType. Per-key reads and updates look the item up and pass
 * the call to its getters and setters. The Hashtable comes in through setTable and is shared with
 * the caller, so setTable must run before any lookup. updateQueue stores entries and the
 * three-argument checkKey tests for them, and both build keys with the frame's makeTheKey. The
 * bulk removals walk the table's keys, empty each item's group or node vector, and report a
 * localized message through the frame's putText.
 */
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

class KYR_RemoteControlList {
	public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_RemoteControlList.java,v 1.4 2004/12/18 02:30:06 devuser Exp $";
	public static String MAINT="@(#) 132395,132399";
	private int listType;
	/**
	 * Language code read again from the frame at the start of removeElements and removeNodes, and
	 * used to localize the entry type in their messages.
	 */
	private String default_Language;
	private String traceMessage;
	/**
	 * Resource key for the localized name of this list's entry type, picked by the constructor
	 * from listType and resolved only when a removal message is built.
	 */
	private String entryMessage;
	/**
	 * Maps keys built by makeTheKey to entries that every lookup casts to KYR_Item, so any object
	 * stored through updateQueue must be a KYR_Item or later lookups throw ClassCastException; it
	 * stays null until setTable is called.
	 */
	private Hashtable table;
	/**
	 * Frame that builds keys and node names, supplies the current language and shows the status
	 * messages.
	 */
	private KYR_RemoteControl_Frame centralControlFrame;

////////////////////////////////////////////////////////////////////////////////
	public KYR_RemoteControlList (int listType,
		KYR_RemoteControl_Frame centralControlFrame) {

		this.centralControlFrame = centralControlFrame;
		// Kept for getNodeNameList, which passes it to createNodeName so names are built for this
		// list's kind.
		this.listType = listType;

		// 31 = servers, 32 = clients, anything else = collectors
		if (this.listType == 31) {
			// traceMessage gets a plain label, while entryMessage gets a resource key that is
			// looked up later in the current language.
			this.traceMessage = "Server";
			this.entryMessage = "KYR_MANAGERSERVER";
		} else if (this.listType == 32) {
			this.traceMessage = "Client";
			this.entryMessage = "KYR_MANAGERCLIENT";
		} else {
			this.traceMessage = "Collector";
			this.entryMessage = "KYR_COLLECTOR";
		}
	}
////////////////////////////////////////////////////////////////////////////////
	public String addToQueue (String key, int state, int menuType) {
		return null;

	}
////////////////////////////////////////////////////////////////////////////////
	public int addToServerEntry(int listType, int field, String ServerType,
		String data) {
		return -1;
	}

////////////////////////////////////////////////////////////////////////////////
	public boolean checkBelongingClients (String hostName) {  return false; }
////////////////////////////////////////////////////////////////////////////////
	public boolean checkBelongingServers (String hostName) {  return false; }
////////////////////////////////////////////////////////////////////////////////
	public boolean checkKey (String key) {
		KYR_Item item;
		boolean exist = false;
		// Hashtable.get returns null for an absent key, and that is the only case that leaves
		// exist false; a null key makes Hashtable.get throw NullPointerException rather than
		// return false.
		item = (KYR_Item)table.get(key);

		if (item != null) {
			exist = true;
		}
		return exist;
	}

////////////////////////////////////////////////////////////////////////////////
	public boolean checkKey (String appName, String hostName, String portNumber) {
		KYR_Item item;
		boolean exist = false;
		// Builds the key the same way updateQueue does, so this finds entries stored there from
		// the same three values in the same order.
		String key = centralControlFrame.makeTheKey(appName,hostName,portNumber);
		item = (KYR_Item)table.get(key);

		if (item != null) {
			exist = true;
		}
		return exist;
	}

////////////////////////////////////////////////////////////////////////////////
	public void deleteGroupName (String key, String name) {
		// The key must be present: an absent key leaves item null and the next call throws
		// NullPointerException, and the same holds for each accessor here that skips the null
		// check.
		KYR_Item item = (KYR_Item)table.get(key);
		item.deleteGroup(name);
	}
////////////////////////////////////////////////////////////////////////////////
	public String getBuildNumber (String key) {
		KYR_Item item = (KYR_Item)table.get(key);
		return item.getBuildNumber();
	}
////////////////////////////////////////////////////////////////////////////////
	public String getClientHostName (String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getClientIPAddress (String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getClientPort (String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getClientsUnderServer(String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getCollectorEntryKey (String entryNumber) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getCollectorsUnderServer(String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getCurrentServerInfo (String key) {
		KYR_Item item = (KYR_Item)table.get(key);
		return item.getCurrentServerInfo();
	}

////////////////////////////////////////////////////////////////////////////////
	public String getGroupNames (String key) {
		// Starts with one space and appends each name followed by two spaces, so groups A and B
		// give " A  B  " and an empty vector gives " ".
		String groupNamesList = " ";

		// obtain the vector that has the names of the groups to which the process
		// belongs to
		Vector groupList = getVectorGroups (key);

		// concatenate the group names to the current value of the label in the
		// text field
		for (int i=0; i < groupList.size(); i++) {
			String name = (String)(groupList.elementAt(i));
			groupNamesList = groupNamesList + name + "  ";
		}
		return groupNamesList;
	}
////////////////////////////////////////////////////////////////////////////////
	public String getHostData (String address, String port) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getHostName (String key) {
		String answer = null;
		KYR_Item item = (KYR_Item)table.get(key);
		// As in getIPAddress, an absent key yields null here instead of throwing.
		if (item != null) {
			answer = item.getHostName();
		}
		return answer;
	}
////////////////////////////////////////////////////////////////////////////////
	public String getHostName (String hostName, String appName) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getIPAddress (String key) {  
		String answer = null;
		KYR_Item item = (KYR_Item)table.get(key);
		if (item != null) {
			answer = item.getIPAddress();
		}
		return answer;
	}
////////////////////////////////////////////////////////////////////////////////
	public Enumeration getKeyEnum() {
		return null;
	}
////////////////////////////////////////////////////////////////////////////////
	public String getLastDateSetting (String key) {
		KYR_Item item = (KYR_Item)table.get(key);
		return item.getLastDateSetting();

	}
////////////////////////////////////////////////////////////////////////////////
	public int getListSize() {
		int size = 0;
		return size;
	}
////////////////////////////////////////////////////////////////////////////////
	public String getMode (String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public DefaultMutableTreeNode getNode (String group, String hostName, String appName) {
		return null;
	}
////////////////////////////////////////////////////////////////////////////////
	public String[] getNodeNameList () {
		int index = 0;
		// Each table key fills the next slot of an array sized by getListSize; the slots follow
		// Hashtable enumeration order, which is unspecified.
		String nodeNameList[] = new String[getListSize()];
		String nodeName = null;
		String key = null;

		Enumeration enumeration = table.keys();
		while (enumeration.hasMoreElements()) {
			key = (String)enumeration.nextElement();
			// The frame turns the stored key into a display name for this list type, using the
			// listType given to the constructor.
			nodeName = centralControlFrame.createNodeName(listType,key);
			nodeNameList[index] = nodeName;
			index++;
		}
		return nodeNameList;
	}
////////////////////////////////////////////////////////////////////////////////
	public String getPortNumber (String key) {
		String answer = null;
		KYR_Item item = (KYR_Item)table.get(key);
		answer = item.getPortNumber();
		return answer; 
	}
////////////////////////////////////////////////////////////////////////////////
	public String getServerList (String key) {  
		String answer = null;
		KYR_Item item = (KYR_Item)table.get(key);
		answer = item.getServerList();
		return answer; 
	}
////////////////////////////////////////////////////////////////////////////////
	public String getServersUnderServer(String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getState (String key) { return null; }
////////////////////////////////////////////////////////////////////////////////
	public String getStatus (String key) {
		String answer = null;
		KYR_Item item = (KYR_Item)table.get(key);
		answer = item.getStatus();
		return answer; 
	}
////////////////////////////////////////////////////////////////////////////////
	public int getTableIndex (String key) {
		int answer = 0;
		KYR_Item item = (KYR_Item)table.get(key);
		// An absent key throws before answer is replaced, so the initial 0 is never returned for a
		// missing entry.
		answer = item.getTableIndex();
		return answer; 
	}
////////////////////////////////////////////////////////////////////////////////
	public Vector getVectorGroups (String key) {
		Vector groupList;
		KYR_Item item = (KYR_Item)table.get(key);
		groupList = item.getVectorGroups();
		return groupList;
	}
////////////////////////////////////////////////////////////////////////////////
	public Vector getVectorNodes (String key) {
		Vector vectorNodes;
		KYR_Item item = (KYR_Item)table.get(key);
		vectorNodes = item.getVectorNodes();
		return vectorNodes;
	}
////////////////////////////////////////////////////////////////////////////////
	public String getVersion (String key) {
		String answer = null;
		KYR_Item item = (KYR_Item)table.get(key);
		answer = item.getVersion();
		return answer;

	}
////////////////////////////////////////////////////////////////////////////////
	public boolean isPortChangeNotified (String key) { return false; }
////////////////////////////////////////////////////////////////////////////////
	public void removeElements() {
		// Notify the user that the list has been cleaned.

		default_Language = centralControlFrame.getDefaultLanguage();
		// Resolves the constructor's resource key to the entry type name in the current language;
		// for a list built with 31 the key is KYR_MANAGERSERVER.
		String entryType = KYR_Resource.getString(entryMessage, default_Language);

		// remove elements from the group vector
		Enumeration enumeration = table.keys();
		// Group vectors are emptied while the items can still be reached through the table,
		// because after clear() the enumeration would find no keys.
		while (enumeration.hasMoreElements()) {
			String key = (String)enumeration.nextElement();
			// Every stored value must be a non-null KYR_Item with a group vector, or this step
			// throws partway and the table is never cleared.
			Vector groupList =  getVectorGroups(key);
			groupList.removeAllElements ();
		}

		// remove all the entries
		table.clear();

		// Message sent to the frame is the message id, a percent sign, then the localized entry
		// type, and it is posted only after the table is empty.
		String message = "KYRRL013%" + entryType;
		centralControlFrame.putText(message);
	}

////////////////////////////////////////////////////////////////////////////////
	public Object removeEntry (String key) {
		// Returns the removed entry, or null when the key was absent; the removed item's group and
		// node vectors are left as they were.
		Object entry = table.remove(key);

		return entry;
	}
////////////////////////////////////////////////////////////////////////////////
	public void removeEntryFromAllServers(int listType, int field, 
		String ServerType, String data) {
		return ;
	}
////////////////////////////////////////////////////////////////////////////////
	public boolean removeEntryFromServer(int listType, int field, 
		String ServerType, String data) {
		return false;
	}

////////////////////////////////////////////////////////////////////////////////
	public void removeNodes() {
		// Notify the user that the list has been cleaned

		default_Language = centralControlFrame.getDefaultLanguage();
		// Reads the language again, as removeElements does, so a change made in the frame since
		// the last call is used.
		String entryType = KYR_Resource.getString(entryMessage, default_Language);

		// remove elements from the vector of nodes
		Enumeration enumeration = table.keys();
		// Only the node vectors are emptied; unlike removeElements, the entries and their groups
		// stay in the table.
		while (enumeration.hasMoreElements()) {
			String key = (String)enumeration.nextElement();
			Vector vectorNodes =  getVectorNodes(key);
			vectorNodes.removeAllElements ();
		}

		// Same message layout as removeElements, with a different message id, posted after every
		// node vector is empty.
		String message = "KYRRL014%" + entryType;
		centralControlFrame.putText(message);
	}
////////////////////////////////////////////////////////////////////////////////
	public void saveList() { return; }

////////////////////////////////////////////////////////////////////////////////
	public void setCentralControlPortNumber (String key, String portNumber) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void setPortChangeNotify (String key, boolean portChangeNotify) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void setTable (Hashtable tab) {
		// Stores the caller's Hashtable reference itself, so entries added or removed through
		// either reference are seen by both.
		table = tab;
	}

////////////////////////////////////////////////////////////////////////////////
	public void setTableIndex (int tableIndex, String key) {
		KYR_Item item = (KYR_Item)table.get(key);
		item.setTableIndex(tableIndex);

	}

////////////////////////////////////////////////////////////////////////////////
	public void setUpPersistent() {
		return;
	}
////////////////////////////////////////////////////////////////////////////////
	public void updateBuildNumber(String key, String buildNumber) {
		KYR_Item item = (KYR_Item)table.get(key);
		item.setBuildNumber(buildNumber);
	}
////////////////////////////////////////////////////////////////////////////////
	public void updateClientEntries (String address, String port) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void updateClientHostName (String hostName, String appName) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void updateClientIPAddress (String hostName, String ipAddress) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void updateClientport (String hostName, String portNumber) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void updateCollectorEntries (String entryNumber, String key) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void updateEntries (String key, Object obj ) {

	}
////////////////////////////////////////////////////////////////////////////////
	public void updateFields(Object oldItem, Object newItem) {

	}

////////////////////////////////////////////////////////////////////////////////
	public void updateGroupName(String key, String name) {
		KYR_Item item = (KYR_Item)table.get(key);
		item.setGroup(name);
	}

////////////////////////////////////////////////////////////////////////////////
	public void updateHostName(String key, String hostName) {
		KYR_Item item = (KYR_Item)table.get(key);
		item.setHostName(hostName);
	}
////////////////////////////////////////////////////////////////////////////////
	public void updateIPAddress(String key, String ipAddress) {
		KYR_Item item = (KYR_Item)table.get(key);
		item.setIPAddress(ipAddress);
	}
////////////////////////////////////////////////////////////////////////////////
	public void updateLastDateMaint (String key, String lastDateMaint) {
		KYR_Item item ;
		item = (KYR_Item)table.get(key);
		item.setLastDateMaint(lastDateMaint);
	}
////////////////////////////////////////////////////////////////////////////////
	public void updateLastDateSettings (String key, String lastDateSettings) {
		KYR_Item item ;
		item = (KYR_Item)table.get(key);
		item.setLastDateSettings(lastDateSettings);
	}

////////////////////////////////////////////////////////////////////////////////
	public void updateMaintenance(String key , String maint) {
			KYR_Item node = (KYR_Item)table.get(key);
			node.setMaintenance(maint);
			return;
	}
////////////////////////////////////////////////////////////////////////////////
	public void updateMode (String key, String mode) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void updateNode(String key, DefaultMutableTreeNode node) {
		KYR_Item item ;
		item = (KYR_Item)table.get(key);
		item.setTreeNode(node);
	}
////////////////////////////////////////////////////////////////////////////////
	public void updatePortNumber(String key, String portNumber) {
		KYR_Item item ;
		item = (KYR_Item)table.get(key);
		item.setPortNumber(portNumber);
	}
////////////////////////////////////////////////////////////////////////////////

	protected String updateQueue(int entryType, String nodeName,
		String hostName, String fcfsNumber, Object obj) {

		String returnString;
		String key = null; 

		// Same key construction as checkKey(appName, hostName, portNumber), with nodeName and
		// fcfsNumber in the first and third positions.
		key = centralControlFrame.makeTheKey(nodeName,hostName,fcfsNumber);
		// Hashtable.put replaces any previous entry and returns it, so a repeated key is detected,
		// and the new object is already stored by the time updateFields sees both.
		Object oldEntry = table.put(key, obj);
		if (oldEntry != null) {
			returnString = "DUP";
			Object newEntry = obj;
			updateFields(oldEntry, newEntry);
		} else {
			returnString = "NEW";
		}

		// Joins key and status with a caret: key K stored for the first time gives "K^NEW", and
		// the same key stored again gives "K^DUP".
		returnString = key + "^" + returnString;
 		return returnString;
	}

////////////////////////////////////////////////////////////////////////////////
	public void updateServerEntries (String key, String obj) {
		return;
	}

////////////////////////////////////////////////////////////////////////////////
	public void updateServerList(String key, String list) {
		KYR_Item item = (KYR_Item)table.get(key);
		item.setServerList(list);
	}
////////////////////////////////////////////////////////////////////////////////
	public void updateState (String key , String state) { return; }
////////////////////////////////////////////////////////////////////////////////
	public void updateStatus(String key , String status) {
			KYR_Item node = (KYR_Item)table.get(key);
			node.setStatus(status);
			return;
	}

////////////////////////////////////////////////////////////////////////////////
	public void updateVersion(String key , String version) {
			KYR_Item node = (KYR_Item)table.get(key);
			node.setVersion(version);
			return;
	}
////////////////////////////////////////////////////////////////////////////////

}
