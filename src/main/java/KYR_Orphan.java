import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * this class keeps information about the entries that has orphans.
 */
class KYR_Orphan
{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Orphan.java,v 1.4 2004/12/18 02:30:01 devuser Exp $"; //$NON-NLS-1$

	/** maintenance comment */
	public static String MAINT = "@(#) 132395,132399"; //$NON-NLS-1$
	String default_Language;
	/**
	 * Each entry is "type^name", with type "31" for a server or "32" for a client. Names must not
	 * contain "^", because readers take only the first two tokens.
	 */
	Vector orphanEntries; // Vector of "node type^server/client name"

	KYR_ControlPanel controlPanel;

	// As it is a good practice to retrieve the objects from its container
	// class, store objects here.
	KYR_RemoteControl_Frame centralControlFrame;
	KYR_RemoteControlList remoteClientList;
	KYR_RemoteControlList remoteServerList;
	KYR_RemoteControlList remoteCollectorList;

	//________________________________________________________________________________________KYR_Orphan

	/**
	 * This is a constructor for the KYR_Orphan class.
	 * @param  rcp KYR_ControlPanel class passed in by the caller
	 * @param  rpcf KYR_RemoteControl_Frame class passed in by the caller
	 */
	public KYR_Orphan (KYR_ControlPanel rcp, KYR_RemoteControl_Frame rpcf)
	{
		controlPanel = rcp;

		centralControlFrame = rpcf;
		remoteClientList = centralControlFrame.getRemoteControlClientList();
		remoteServerList = centralControlFrame.getRemoteControlServerList();
		remoteCollectorList = centralControlFrame.getRemoteControlCollectorList();

		default_Language = centralControlFrame.getDefaultLanguage();

		// Starts with room for two entries and grows two at a time.
		orphanEntries = new Vector (2, 2);
	}

	//___________________________________________________________________________checkClientForOrphan

	/**
	 * this method looks for the new client name in the remote server
	 * list to see is its parent is listed in there. If it is not there,
	 * this client will be stored as an orphan entry.
	 * @param clientName string representing client name to be added
	 * @param logId string indicating the log file id number
	 */
	public void checkClientForOrphan (String clientName, String logId)
	{
		boolean orphan = false;

		KYR_TreeView remoteControlTreeView = controlPanel.getTreeView();

		if (centralControlFrame.isTraceOn())
			centralControlFrame.putLog ("#" + logId + " Client checking for orphan entries"); //$NON-NLS-1$ //$NON-NLS-2$

		// The client is an orphan when no listed server claims it.
		orphan = !remoteServerList.checkBelongingClients (clientName);

		// If the orphan indicator is true, it means that this
		// client's parent server is not listed on the list. It is
		// an orphan entry. Store this information.
		if (orphan)
		{
			// 32 is the client node type
			saveOrphanEntry (String.valueOf (32), clientName);

			// Only add a leaf node in the tree view (view 62 is the system view).
			if (controlPanel.getView() == 62)
				remoteControlTreeView.addSpecificNode (32, clientName, logId);
			if (centralControlFrame.isTraceOn())
				centralControlFrame.putLog ("#" + logId + " Client orphan entry saved"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	//_________________________________________________________________________checkOrphanEntries

	/**
	 * This method lookes for the orphan entries and see if it is there.
	 * If a matching orphan entry is found, it is removed from the container
	 * and, in the system view, from the tree.
	 * Also, depending on the orphan remain, the indicator of ControlPanel
	 * will also either turn off or stay on.
	 * @param type int passed to the tree view when deleting the node, also used in the trace log
	 * @param name String serverName
	 * @param parentName String parentName
	 */
	public void checkOrphanEntries (int type, String name, String parentName)
	{
		// The size is read once. This is safe only because the loop returns right after it removes
		// an element.
		int orphanSize = orphanEntries.size();

		// As long as there is at least one orphan in the list,
		// go through the list and parse it and see if there are
		// any match.
		if (orphanSize > 0)
		{
			for (int i=0; i<orphanSize; i++)
			{
				String one = (String) orphanEntries.elementAt (i);

				StringTokenizer tokens = new StringTokenizer (one, "^"); //$NON-NLS-1$

				String nodeType = tokens.nextToken();
				String defName  = tokens.nextToken();

				if (centralControlFrame.isTraceOn())
					centralControlFrame.putLog ("#" + type + " Checking for orphan entries-->" + nodeType + " " + parentName + defName + " " + name); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

				// It found one match.
				if (nodeType.equals(parentName) && defName.equals(name))
				{
					if (centralControlFrame.isTraceOn())
						centralControlFrame.putLog ("#" + type + " Orphan matched"); //$NON-NLS-1$ //$NON-NLS-2$

					// Remove it from the list.
					orphanEntries.removeElementAt (i);

					if (orphanEntries.size() == 0)
					{
						if (centralControlFrame.isTraceOn())
							centralControlFrame.putLog ("#" + type + " Orphan indicator turned off"); //$NON-NLS-1$ //$NON-NLS-2$

						controlPanel.setOrphanIndicator (false);
					}
					else
						if (centralControlFrame.isTraceOn())
							centralControlFrame.putLog ("#" + type + " Orphan indicator is not turned off"); //$NON-NLS-1$ //$NON-NLS-2$

					// if View mode is on SYSTEM VIEW, then remove the
					// node from the tree.
					if (controlPanel.getView() == 62)
						deleteOrphanNode (type, nodeType, defName);

					// Stop at the first match. After removeElementAt the indices have shifted, and
					// the cached size no longer holds. A duplicate entry for the same node stays
					// in the list until another call removes it.
					return;
				}
			}
		}
	}

	//______________________________________________checkOrphans

	/**
	 * This method parses orphans out and returns the node names of
	 * the orphans of the given type.
	 * @param depType int type of the given orphan type
	 * @return a String array, or null if there is no orphan of that type
	 */
	public String[] checkOrphans (int depType)
	{
		int k = 0;
		int count = 0;
		// The method returns null, not an empty array, when no entry has the requested type.
		String[] orphans = null;
		String orphansList = new String();
		int orphanSize = orphanEntries.size();

		// As long as there are orphan entries, parse out the entries
		// and select only the types that the user passed in.
		if (orphanSize > 0)
		{
			// Read in orphan entries from the vector.
			for (k=0; k<orphanSize; k++)
			{
				String one = (String) orphanEntries.elementAt(k);
				StringTokenizer tokens = new StringTokenizer (one, "^"); //$NON-NLS-1$

				String nodeType = tokens.nextToken();
				String defName  = tokens.nextToken();

				// A type token that is not numeric, such as one from a damaged orphan file, throws
				// NumberFormatException here.
				if (Integer.parseInt(nodeType) == depType)
				{
					// Matching names are joined with "^" and split again below. For example,
					// entries "31^A", "32^B" and "31^C" with depType 31 give "A^C^", count 2, and
					// an array of two node names.
					orphansList += defName + "^"; //$NON-NLS-1$
					count++;
				}
			}

			if (count > 0)
			{
				orphans = new String[count];

				StringTokenizer tokens = new StringTokenizer (orphansList, "^"); //$NON-NLS-1$

				int count2 = 0;

				while (tokens.hasMoreElements())
				{
					String token = tokens.nextToken();
					// The array holds the name built by createNodeName for each raw name, not the
					// raw names themselves.
					String nodeName = centralControlFrame.createNodeName (depType, token);
					orphans[count2++] = nodeName;
				}
			}
		}

		return (orphans);
	}

	//___________________________________________________________________________checkServerForOrphan

	/**
	 * if the server node that is being added has its parent that doesn't
	 * exist, then this entry is an orphan. This method looks in the list
	 * and see if the parent is there.
	 * @param serverName string representing server name to be added
	 * @param logId string indicating the log file id number
	 */
	public void checkServerForOrphan (String serverName, String logId)
	{
		boolean orphan = false;

		KYR_TreeView remoteControlTreeView = controlPanel.getTreeView();

		if (centralControlFrame.isTraceOn())
			centralControlFrame.putLog ("#" + logId + " Server checking for orphan entries--> "); //$NON-NLS-1$ //$NON-NLS-2$

		// Only check if the top server is not
		// passed in for adding.
		if (!centralControlFrame.getTopServerKey().equalsIgnoreCase (serverName))
			orphan = !remoteServerList.checkBelongingServers (serverName);

		// If the orphan indicator is true, it means that this
		// server's parent server is not listed on the list. It is
		// an orphan entry. Store this information.
		if (orphan)
		{
			// 31 is the server node type
			saveOrphanEntry (String.valueOf (31), serverName);

			// Only add a leaf node in the tree view (view 62 is the system view).
			if (controlPanel.getView() == 62)
				remoteControlTreeView.addSpecificNode (31, serverName, logId);
			if (centralControlFrame.isTraceOn())
				centralControlFrame.putLog ("#" + logId + " Server orphan entry saved"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}


	//_________________________________________________________________________deleteOrphanNode

	/**
	 * this method delete an orphan node specified by type, nodetype, and defName.
	 * If nodetype is the server type (31), the node is looked up in the server list,
	 * otherwise it is looked up in the client list.
	 * @param type int representing the type of node as server or client
	 * @param nodetype string represeting the type of the node
	 * @param defName string representing the name of the server
	 */
	private void deleteOrphanNode (int type, String nodetype, String defName)
	{
		Vector componentVector = null;
		KYR_TreeView remoteControlTreeView = controlPanel.getTreeView();

		// Only type 31 is looked up in the server list. Every other type goes to the client list.
		if (Integer.parseInt (nodetype) == 31)
			componentVector = remoteServerList.getVectorNodes (defName);
		else
			componentVector = remoteClientList.getVectorNodes (defName);

		// Only the first tree node found for the name is deleted. An empty vector throws
		// ArrayIndexOutOfBoundsException here.
		DefaultMutableTreeNode specificNode = (DefaultMutableTreeNode) componentVector.elementAt (0);

		// Delete the node passed in by the user.
		remoteControlTreeView.deleteSpecificNode (type, specificNode);

		// Also, for clarity's sake, clears the vector.
		componentVector.removeAllElements();
	}

	//_________________________________________________________________________________nullifyObjects

	/**
	 * this is called during the destroying of the objects to clear out of all the objects
	 *
	 */
	public void nullifyObjects()
	{
		// After this call every other method would throw NullPointerException.
		default_Language = null;
		orphanEntries = null;

		controlPanel = null;

		centralControlFrame = null;
		remoteClientList = null;
		remoteServerList = null;
		remoteCollectorList = null;
	}

	//____________________________________________________saveOrphanEntries

	/**
	 * This updates the orphan file from the vector.
	 * The old file is always deleted. If the vector has at least one
	 * entry, the file is created again and the entries are written out.
	 */
	public void saveOrphanEntries()
	{
		EncryptStream outputStream = null;
		try
		{
			String orphanMessage = KYR_Resource.getString ("KYR_ORPHANENTRIES", default_Language); //$NON-NLS-1$

			// Delete the old one and create a new one.
			File oldOrphanFile = new File ("orphan.lst"); //$NON-NLS-1$

			// The old file is deleted before the size check, so an empty list leaves no file
			// behind. The result of delete is not checked.
			oldOrphanFile.delete();

			if (orphanEntries.size() > 0)
			{
				// Open the file.
				outputStream = new EncryptStream ("orphan.lst"); //$NON-NLS-1$

				// One entry per line. setupOrphanFile stops at the first empty line, so no entry
				// may be empty.
				for (int i=0; i<orphanEntries.size(); i++)
				{
					String one = (String) orphanEntries.elementAt (i);
					outputStream.writeLine (one);
				}

				// Close the file.
				outputStream.close();

				// Messages take the form "ID%text". The error form below adds the file name as
				// "ID%file%detail".
				String message = "KYRCP009%" + orphanMessage; //$NON-NLS-1$
				centralControlFrame.putText (message);
			}
		}
		catch (Exception e)
		{
			String message = "KYRCP008%orphan.lst%" + e.getMessage(); //$NON-NLS-1$
			centralControlFrame.putText (message);

			// Close the file.
			try
				{
					// outputStream is still null if the failure came before the file was opened.
					// The NullPointerException from that is swallowed by the inner catch.
					outputStream.close();
				}
			catch (Exception k)
			{}
		}
	}

	//__________________________________________________________________________________saveOrphanEntry

	/**
	 * This method stores the entries into vector.
	 * The format will be in "node type^server/client name"
	 * @param orphanType string representing the type of the orphan server is 31 and client is 32
	 * @param orphanName string representing the name of the orphan
	 */
	private void saveOrphanEntry (String orphanType, String orphanName)
	{
		// No duplicate check is made, so adding the same node twice stores two entries.
		String oneEntry = orphanType + "^" + orphanName; //$NON-NLS-1$
		orphanEntries.addElement (oneEntry);

		// There is an orphan. Turn on the indicator.
		controlPanel.setOrphanIndicator (true);
	}

	//__________________________________________________________________________________setupOrphanFile

	/**
	 * check the orphan file and reads in all the entry and stores in the vector.
	 * @return true if at least one entry was read from the orphan file
	 */
	public boolean setupOrphanFile()
	{
		boolean orphanFileExists = false;
		boolean eventParameterFileOpened = false;
		DecryptStream inputStream = null;

		try
		{
			File file = new File ("orphan.lst"); //$NON-NLS-1$
			if (file.exists())
			{
				inputStream = new DecryptStream ("orphan.lst"); //$NON-NLS-1$
				// This flag records whether the stream was opened, so it is closed only in that
				// case.
				eventParameterFileOpened = true;

				// read the records stored in the orphan file
				while (true)
				{
					String aRecord = inputStream.readLine();

					// An empty line ends the read, and any records after it are ignored.
					if (aRecord.length() <= 0)
						break;

					// The result is true only when at least one record was loaded, not merely when
					// the file exists.
					orphanFileExists = true;
					// Records are appended to any entries already in the vector, and the orphan
					// indicator is not turned on here.
					orphanEntries.addElement (aRecord);
					if (centralControlFrame.isTraceOn())
						centralControlFrame.putLog ("Orphan Entry added from orphan file--> " + aRecord); //$NON-NLS-1$
				}
			}
		}
		catch (EOFException e) // there is no more input left
		{}
		catch (Exception e)
		{
			String message = "KYRCP014%orphan.lst%" + e.getMessage(); //$NON-NLS-1$
			// this error message is shown to inform the user that there is a problem with the file
			centralControlFrame.putText (message);
			centralControlFrame.putTrackTrace (e);
		}

		// close the file
		try
		{
			// The stream is closed on every path once it has been opened, including after an error
			// while reading.
			if (eventParameterFileOpened)
				inputStream.close();
		}
		catch (Exception e)
		{
			centralControlFrame.putTrackTrace (e);
		}

		return (orphanFileExists);
	}
}
