import java.util.Arrays;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.MutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**************************************************************************
* FILE: KYR_TreeView.java
* CLASS: KYR_TreeView
*
*
* OPERATIONS:
* public -
*	KYR_TreeView() -
*	addNodeToLoopNodes() -
*	addSpecificNode() -
*	addToNodeClient() -
*	addToNodeCollector() -
*	addToNodeServer() -
*	addToTree() -
*	checkServerLoop() -
*	createNodes() -
*	createTree() -
*	deleteFromTree() -
*	deleteSpecificNode() -
*	expandCollapseTreePaths() -
*	findHost() -
*	findHost() -
*	findKey() -
*	findKey() -
*	findPort() -
*	getTree() -
*	manipulateTreePaths() -
*	nullifyObjects() -
*	setAllEntries() -
*	setLoopView() -
*	setOrphanView() -
*	setRequestedView() -
*	updateTree()
* private -
*	checkKeysForLoop() -
*	collapseAll() -
*	deleteNodes() -
*	deleteNodesClient() -
*	deleteNodesCollector() -
*	deleteNodesServer() -
*	expandAllClients() -
*	expandAllServers()
*
**************************************************************************/



class KYR_TreeView
	{
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_TreeView.java,v 1.3 2004/12/18 02:30:02 devuser Exp $";
	public static String MAINT = "@(#) 132399";

	private String default_Language;
	private JTree tree;
	private DefaultTreeModel treeModel;
	private DefaultMutableTreeNode rootNode;
	private KYR_Orphan orphanProcessing;
	private KYR_TreeRenderer treeRenderer;
	private KYR_ControlPanel controlPanel;
	private KYR_RemoteControlList remoteServerList;
	private KYR_RemoteControlList remoteClientList;
	private KYR_RemoteControlList remoteCollectorList;
	private KYR_RemoteControl_Frame centralControlFrame;

	/**************************************************************************
	* KYR_TreeView
	*
	* This method instantiates the objects which are going to be used in this
	* class.
	*
	* Exported from this method is as follows:
	*
	* @param controlPanel - This is the main control panel class.
	*
	**************************************************************************/

	public KYR_TreeView(KYR_ControlPanel controlPanel)
		{
		this.controlPanel = controlPanel;
		centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
		this.orphanProcessing = this.controlPanel.getOrphanObj();
		this.default_Language = centralControlFrame.getDefaultLanguage();
		this.remoteServerList = centralControlFrame.getRemoteControlServerList();
		this.remoteClientList =  centralControlFrame.getRemoteControlClientList();
		this.remoteCollectorList =  centralControlFrame.getRemoteControlCollectorList();
		// The renderer is built in createTree. tree and treeModel stay null until createTree runs,
		// so it must come before any method that uses them.
		this.treeRenderer = null;
		}

	/**************************************************************************
	* addNodeToLoopNodes()
	*
	* This method adds a server node under the given node.
	*
	* Exported from this method is as follows:
	*
	* @param hostName - This is the host name of the node.
	* @param portNumber - This is the port number of the node.
	* @param ipAddress - This is the ipAddress of the node.
	* @param node - This is the node under which the new node is added.
	*
	*
	**************************************************************************/

	public DefaultMutableTreeNode addNodeToLoopNodes(
							String hostName,
							String portNumber,
							String ipAddress,
							DefaultMutableTreeNode node)
		{
		String key = centralControlFrame.getFirstLevelHost(hostName, ipAddress);
 		String hostKey = centralControlFrame.makeTheKey(key, ipAddress, portNumber);

		// If the composed key is unknown, the key is taken as the third '^' token of the server's
		// host data instead.
		if (remoteServerList.checkKey(hostKey) == false)
			{
			String hostData = remoteServerList.getHostData(key, portNumber);
			StringTokenizer tokenW = new StringTokenizer(hostData, "^");
			tokenW.nextToken();
			tokenW.nextToken();
			hostKey = tokenW.nextToken();
			}

		DefaultMutableTreeNode newNode = null;
		String nodeName = centralControlFrame.createNodeName(31, hostKey);
		newNode = addToTree(node, nodeName, 31, 0);
		// The node is registered under the resolved key so later lookups through the server list
		// find it.
		remoteServerList.updateNode(hostKey, newNode);
		return newNode;
		}

	/**************************************************************************
	* addSpecificNode()
	*
	* It adds the specific node to the existing tree.
	*
	* Exported from this method is as follows:
	*
	* @param type - It is the type used to build the node name.
	* @param host - It is the new node to be added.
	* @param logCount - It is the log counter of KYR_RemoteControl_Frame class.
	*
	**************************************************************************/

	public void addSpecificNode(int type, String host, String logCount)
		{
		DefaultMutableTreeNode newNode = null;
		String nodeName = centralControlFrame.createNodeName(type, host);
		newNode = new DefaultMutableTreeNode(nodeName);
		// This is appended as the last child of the current root through the model.
		treeModel.insertNodeInto(newNode, rootNode, rootNode.getChildCount());
		// The node is registered with its list, as setOrphanView does.
		if (type == 31)
			remoteServerList.updateNode(host, newNode);
		else
			remoteClientList.updateNode(host, newNode);

		// View 62 logs an orphan add; every other view logs a loop add.
		if (controlPanel.getView() == 62)
			{
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + logCount + " Orphan Node added--> " + nodeName);
			}
		else
			{
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + logCount + " Loop Node added--> " + nodeName);
			}

		}

	/**************************************************************************
	* addToNodeClient()
	*
	* This method is called by the methods addToNodeServer and createNodes.
	* Adds a client to the node.
	*
	* Exported from this method is as follows:
	*
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param hostServerNode - Reference to the server node.
	* @param clients - The string(CLIENT KEYS separated by ^) of the clients
	*                 under the specified server.
	**************************************************************************/

	public boolean addToNodeClient(
				int logCount,
				DefaultMutableTreeNode hostServerNode,
				String clients)

		{
		DefaultMutableTreeNode clientHostNode = null;
		boolean exitFlag = false;
		StringTokenizer clientString = new StringTokenizer(clients, "^");
		while(clientString.hasMoreTokens())
			{
			// Each key is handled in its own try. A failure is reported and sets exitFlag, and the
			// loop goes on with the next key.
			try
				{
				String clientHost = clientString.nextToken();
				String clientNode = centralControlFrame.createNodeName(32, clientHost);
				clientHostNode = new DefaultMutableTreeNode(clientNode);
				hostServerNode.add(clientHostNode);
				if (centralControlFrame.isTraceOn() == true)
					centralControlFrame.putLog("#" + logCount
						+ " Client Node--> " + clientNode + " added to server "
						+ hostServerNode.toString());
				remoteClientList.updateNode(clientHost, clientHostNode);
				}
			catch (java.lang.ArrayIndexOutOfBoundsException aiobe)
				{
				exitFlag = true;
				centralControlFrame.putText("KYRSY005%" + aiobe.getMessage());
				centralControlFrame.putTrackTrace(aiobe);
				}
			catch(Exception e)
				{
				exitFlag = true;
				centralControlFrame.putText("KYRSY003%" + e.getMessage());
				centralControlFrame.putTrackTrace(e);
				}
			}
		return exitFlag;
		}

	/**************************************************************************
	* addToNodeCollector()
	*
	* This method is called by the methods addToNodeServer and createNodes.
	* Adds a collector to the client node.
	*
	* Exported from this method is as follows:
	*
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param hostServerNode - Reference to the server node.
	* @param collectors - The string(COLLECTOR KEYS separated by ^) of the
	*                    collectors under the specified server.
	**************************************************************************/

	public boolean addToNodeCollector(
				int logCount,
				DefaultMutableTreeNode hostServerNode,
				String collectors)

		{
		DefaultMutableTreeNode collectorNode = null;
		boolean exitFlag = false;
		StringTokenizer collectorStringH = new StringTokenizer(collectors, "^");

		DefaultMutableTreeNode hostClientNodeH = null;

		while(collectorStringH.hasMoreTokens())
			{
			try
				{
				String collectorStringKey = collectorStringH.nextToken();
				if (remoteCollectorList.checkKey(collectorStringKey) == true)
					{
					String hostName = remoteCollectorList.getClientHostName(collectorStringKey);
					String ipAddress = remoteCollectorList.getClientIPAddress(collectorStringKey);
					String portNumber = remoteCollectorList.getClientPort(collectorStringKey);
					String collectorNodeName = centralControlFrame.createNodeName(33, collectorStringKey);
					collectorNode = new DefaultMutableTreeNode(collectorNodeName);
					hostClientNodeH = remoteClientList.getNode(hostName, ipAddress, portNumber);

					if (hostClientNodeH != null)
						{
						// A collector is attached only to a client node that has no children yet,
						// so each client node shows at most one collector. A later one is only
						// logged. If no client node is found, the collector is skipped without a
						// log line.
						if (hostClientNodeH.isLeaf() == true)
							{
							hostClientNodeH.add(collectorNode);
							if (centralControlFrame.isTraceOn() == true)
								centralControlFrame.putLog("#" + logCount
									+ " Collector Node--> " + collectorNodeName
									+ " added to client " + hostClientNodeH.toString()
									+ " under server " + hostServerNode.toString());
							remoteCollectorList.updateNode(collectorStringKey, collectorNode);
							}
						else
							{
							if (centralControlFrame.isTraceOn() == true)
								centralControlFrame.putLog("#" + logCount
									+ " Collector node already added");

							}
						}
					}
				else
					{
					if (centralControlFrame.isTraceOn() == true)
						centralControlFrame.putLog("#" + logCount
							+ " Collector key not found--> " + collectorStringKey);
					}
				}
			catch (java.lang.ArrayIndexOutOfBoundsException aiobe)
				{
				exitFlag = true;
				centralControlFrame.putText("KYRSY006%" + aiobe.getMessage());
				centralControlFrame.putTrackTrace(aiobe);
				}
			catch(Exception e)
				{
				exitFlag = true;
				centralControlFrame.putText("KYRSY004%" + e.getMessage());
				centralControlFrame.putTrackTrace(e);
				}
			}

		return exitFlag;
		}

	/**************************************************************************
	* addToNodeServer()
	*
	* This method is called by the method createNodes and by itself.
	* It adds the server nodes, with their children, under the given node.
	*
	* Exported from this method is as follows:
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param hostServerNode - Reference to the server node.
	* @param server - The String(SERVERKEYS separated by ^) of the servers
	*                of the node.
	**************************************************************************/

	public boolean addToNodeServer(
						int logCount,
						DefaultMutableTreeNode hostServerNode,
						String server)
		{
		DefaultMutableTreeNode hostServerNodeH = null;
		boolean exitFlag = false;

		int counter = 1;
		StringTokenizer serverStringH = new StringTokenizer(server, "^");
		while(serverStringH.hasMoreTokens())
			{
			try
				{
				String serverKey = serverStringH.nextToken();

				String serverNodeName = centralControlFrame.createNodeName(31, serverKey);
				hostServerNodeH = new DefaultMutableTreeNode(serverNodeName);
				hostServerNode.add(hostServerNodeH);
				if (centralControlFrame.isTraceOn() == true)
					centralControlFrame.putLog("#" + logCount
						+ " Server Node--> " + serverNodeName
						+ " added to server "
						+ hostServerNode.toString());
				// This walks the ancestors of the node just added. If any ancestor has the same
				// first-level host, the server is a loop: its node is still added and registered,
				// but its children are not expanded, so recursion cannot go on forever.
				boolean checkLoop = checkServerLoop(0, serverKey, hostServerNodeH);
				if (checkLoop == false)
					{
					String loopChildServer = remoteServerList.getServersUnderServer(serverKey);

					if (loopChildServer.length() > 0)
						{
						if (centralControlFrame.isTraceOn() == true)
							centralControlFrame.putLog("#" + logCount
								+ " Server Node--> " + serverNodeName
								+ " has servers");
						// Child servers are added first, then clients, then collectors.
						// addToNodeCollector finds its client nodes through
						// remoteClientList.getNode, so the clients must be attached before the
						// collectors.
						exitFlag = addToNodeServer(logCount, hostServerNodeH, loopChildServer);
						}
					String loopChildClients = remoteServerList.getClientsUnderServer(serverKey);

					if (loopChildClients.length() > 0 && exitFlag == false)
						{
						if (centralControlFrame.isTraceOn() == true)
							centralControlFrame.putLog("#" + logCount
								+ " Server Node--> " + serverNodeName
								+ " has clients");
						exitFlag = addToNodeClient(logCount, hostServerNodeH, loopChildClients);
						}
					String loopCollectors = remoteServerList.getCollectorsUnderServer(serverKey);

					if (loopCollectors.length() > 0 && exitFlag == false)
						{
						if (centralControlFrame.isTraceOn() == true)
							centralControlFrame.putLog("#" + logCount
								+ " Server Node--> " + serverNodeName
								+ " has collectors");

						exitFlag = addToNodeCollector(logCount, hostServerNodeH, loopCollectors);
						}
					}

				// A server node is registered even when it is a loop server whose children were
				// not added.
				remoteServerList.updateNode(serverKey, hostServerNodeH);
				}
			catch (java.lang.ArrayIndexOutOfBoundsException aiobe)
				{
				exitFlag = true;
				centralControlFrame.putText("KYRSY001%" + aiobe.getMessage());
				centralControlFrame.putTrackTrace(aiobe);

				}
			catch(Exception e)
				{
				exitFlag = true;
				centralControlFrame.putText("KYRSY002%" + e.getMessage());
				centralControlFrame.putTrackTrace(e);
				}
			}
		return exitFlag;
		}

	/**************************************************************************
	* addToTree()
	*
	* This method is called from addNodeToLoopNodes, createNodes, setOrphanView,
	* setRequestedView.
	*
	* Exported from this method is as follows:
	*
	*
	* @param parentNode- Reference to the parent node.
	* @param newNodeString - It also includes the host name.
	* @param flag - It is an int which specifies whether it is a server,
	                client or collector.
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	**************************************************************************/

	public synchronized DefaultMutableTreeNode addToTree(
								DefaultMutableTreeNode parentNode,
								String newNodeString,
								int flag,
								int logCount)
		{
		// This goes through treeModel so listeners are notified. It is synchronized with
		// updateTree, so adds and renames on this view do not interleave.
		DefaultMutableTreeNode newNode = new DefaultMutableTreeNode(newNodeString);
		// APPENDS AS THE LAST CHILD:
		treeModel.insertNodeInto(newNode, parentNode, parentNode.getChildCount());
		// New server nodes (31) are made visible by expanding their ancestors; clients and
		// collectors are not.
		if (flag == 31)
			{
			TreePath pathNode = new TreePath(newNode.getPath());
			tree.makeVisible(pathNode);
			}

		if (centralControlFrame.isTraceOn() == true)
			centralControlFrame.putLog("#" + logCount
				+ " Node Added to the parent node--> "
				+ parentNode.toString()
				+ " - " + newNodeString);

		return newNode;
		}

	/**************************************************************************
	* checkKeysForLoop()
	*
	* This method is called by the methods expandAllServers and deleteNodesServer.
	* It returns false when the key is already in the key list.
	*
	* Exported from this method is as follows:
	*
	*
	* @param key - The key string(SERVER/CLIENT).
	* @param keyList - The list of keys of all the servers and it server and so on
	                   recursively.
	* @param logCount
	**************************************************************************/

	private boolean checkKeysForLoop(String key, String keyList, int logCount)
		{
		// This returns true when key is not in the '%'-separated keyList, meaning it is still safe
		// to recurse. It returns false on a match. An empty keyList always gives true.
		boolean loopCondition = true;
		StringTokenizer tokenKl = new StringTokenizer(keyList, "%");
		while(tokenKl.hasMoreElements())
			{
			String currentKey = tokenKl.nextToken();
			if (key.equals(currentKey))
				{
				loopCondition = false;
				if (centralControlFrame.isTraceOn() == true)
					{
					centralControlFrame.putLog("#" + logCount
						+ " Check key for loop matched--> "
						+ key);
					centralControlFrame.putLog("#" + logCount
						+ " Check Keys are--> "
						+ keyList);
					}
				break;
				}
			}
		return loopCondition;
		}

	/**************************************************************************
	* checkServerLoop()
	*
	* This method is called by the method addToNodeServer.
	*
	* Exported from this method is as follows:
	*
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param serverKey - The key of the server.
	* @param hostServerNode - Server node under which the node is added.
	**************************************************************************/

	public boolean checkServerLoop(int logCount,
							String serverKey,
							DefaultMutableTreeNode hostServerNode)
		{
		boolean loopReturn = false;

		String hostName = remoteServerList.getHostName(serverKey);
		String ipAddress = remoteServerList.getIPAddress(serverKey);
		String portNumber = remoteServerList.getPortNumber(serverKey);
		String key = centralControlFrame.getFirstLevelHost(hostName, ipAddress);

		DefaultMutableTreeNode currentNode = hostServerNode;
		MutableTreeNode parent = (MutableTreeNode) currentNode.getParent();
		while(parent != null)
			{
			String stringH = parent.toString();
			String hostNameN = findHost(stringH);
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + logCount
						+ " Checking for loop--> "
						+ stringH
						+ "   "
						+ key
						+ "   "
						+ hostNameN
						);

			// The comparison uses only the first '^' token of each ancestor and ignores case. The
			// root label has no '^', so it is compared as a whole.
			if (hostNameN.equalsIgnoreCase(key) == true)
				{
				String stringL = currentNode.toString();
				String hostNameL = findHost(stringL);
				String portL = findPort(stringL);
				if (centralControlFrame.isTraceOn() == true)
					centralControlFrame.putLog("#" + logCount
						+ " Server "
						+ key
						+ "("
						+ portNumber
						+ ")"
						+ " IS A LOOP SERVER");
				loopReturn = true;
				break;
				}
			currentNode = (DefaultMutableTreeNode) parent;
			parent = (MutableTreeNode) currentNode.getParent();
			}
		return loopReturn;
		}

	/**************************************************************************
	* collapseAll()
	*
	* This method is called by the method manipulateTreePaths.
	* This method collapses the children of the given node.
	*
	**************************************************************************/

	private void collapseAll(DefaultMutableTreeNode currentNode)
		{
		try	{
			// getFirstChild throws NoSuchElementException when the node has no children, so a leaf
			// ends up in that catch rather than at the null test. Only direct children are
			// collapsed, not the node itself.
			TreeNode firstTreeNode = currentNode.getFirstChild();
			if (firstTreeNode != null)
				{
				while(firstTreeNode != null)
					{
					DefaultMutableTreeNode currentTreeNode = (DefaultMutableTreeNode) firstTreeNode;
					TreePath shortNodePath = new TreePath(currentTreeNode.getPath());
					if (tree.isVisible(shortNodePath) == true && tree.isCollapsed(shortNodePath) == false)
						{
						tree.collapsePath(shortNodePath);
						}
					// getChildAfter returns null after the last child, which ends the loop.
					firstTreeNode = currentNode.getChildAfter(firstTreeNode);
					}
				}
			}
		catch(NoSuchElementException nsee)
			{
			centralControlFrame.putText("KYRSY008");
			}
		catch(Exception e)
			{
			centralControlFrame.putText("KYRSY007%" + e.getMessage());
			centralControlFrame.putTrackTrace(e);
			}
		}

	/**************************************************************************
	* createNodes()
	*
	* This method is called by the method setAllEntries.
	* This method adds the top server node and its children to the tree.
	*
	**************************************************************************/

	public boolean createNodes()
		{
		int logCount = 1;
		int flag = 0;
		boolean exitFlag = false;
		String topUserHost = centralControlFrame.getTopServerHostName();
		String topUserPort = centralControlFrame.getTopServerPortNumber();
		String topUserIP = centralControlFrame.getTopServerIPAddress();
		String topUserKey = centralControlFrame.makeTheKey(topUserHost, topUserIP, topUserPort);
		// If the composed key is not in the server list, the key is taken as the third '^' token
		// of the host data. Host data with fewer than three tokens throws NoSuchElementException.
		if (remoteServerList.checkKey(topUserKey) == false)
			{
			String hostData = remoteServerList.getHostData(topUserHost, topUserPort);
			StringTokenizer tokenW = new StringTokenizer(hostData, "^");
			tokenW.nextToken();
			tokenW.nextToken();
			topUserKey = tokenW.nextToken();
			}
		DefaultMutableTreeNode topUserNode = null;

		String topLevelServerString = centralControlFrame.createNodeName(31, topUserKey);
		topUserNode = addToTree(rootNode, topLevelServerString, 31, 0);
		remoteServerList.updateNode(topUserKey, topUserNode);
		if (centralControlFrame.isTraceOn() == true)
			centralControlFrame.putLog("Top Level Node Server--> " + topLevelServerString);

		// Servers, then clients, then collectors: collectors are matched to client nodes that the
		// client step registers.
		String childServers = remoteServerList.getServersUnderServer(topUserKey);
		exitFlag = addToNodeServer(0, topUserNode, childServers);
		// CONTINUE ONLY WHEN NO EXCEPTION.
		if (exitFlag == false)
			{
			String clients = remoteServerList.getClientsUnderServer(topUserKey);
			exitFlag = addToNodeClient(0, topUserNode, clients);
			}
		// CONTINUE ONLY WHEN NO EXCEPTION.
		if (exitFlag == false)
			{
			String collectors = remoteServerList.getCollectorsUnderServer(topUserKey);
			exitFlag = addToNodeCollector(0, topUserNode, collectors);
			}
		// CONTINUE ONLY WHEN NO EXCEPTION.
		if (exitFlag == false)
			{
			// Children were attached with add(), which fires no model events. A fresh model over
			// rootNode makes the JTree show the whole rebuilt subtree. This step runs only if no
			// step reported an exception.
			treeModel = new DefaultTreeModel(rootNode);
			tree.setModel(treeModel);
 			TreePath topUserPathNode = new TreePath(topUserNode.getPath());
			tree.expandPath(topUserPathNode);

			}
		return exitFlag;
		}


	/**************************************************************************
	* createTree()
	*
	* This method creates the tree.
	*
	* Exported from this method is as follows:
	*
	**************************************************************************/

	public JTree createTree()
		{
 		// deleteNodes stops climbing at a node whose label starts with "ALLENTRIES", so this label
 		// matters.
 		rootNode = new DefaultMutableTreeNode("ALLENTRIES");
		controlPanel.setRootNode(rootNode);
		treeModel = new DefaultTreeModel(rootNode);
 		tree = new JTree(treeModel);
		tree.putClientProperty("JTree.lineStyle", "Angled");
 		tree.setRowHeight(18);
		treeRenderer = new KYR_TreeRenderer(default_Language, centralControlFrame, controlPanel);
		tree.setCellRenderer(treeRenderer);
 		// Discontiguous selection lets expandCollapseTreePaths act on several unrelated selected
 		// paths at once.
 		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);
		// A JTree shows cell-renderer tooltips only once it is registered with the ToolTipManager.
		ToolTipManager.sharedInstance().registerComponent(tree);
		return tree;
		}

	/**************************************************************************
	* deleteFromTree()
	*
	* This method deletes the server, client or collector nodes of the key
	* from the tree.
	*
	* Exported from this method is as follows:
	*
	**************************************************************************/

	public void deleteFromTree(
				int flag,
				String key,
				String hostName,
				String ipAddress,
				String portNumber,
				String logCount)

		{
		String key_1 = centralControlFrame.getFirstLevelHost(hostName, ipAddress);
		// 31 deletes a server with its children, 32 a client with its collector, and anything else
		// a collector. Each starts by matching one level up.
		if (flag == 31)
			deleteNodesServer(1, key, key, key_1, ipAddress, portNumber, logCount);
		else if (flag == 32)
			deleteNodesClient(1, key, key_1, ipAddress, portNumber, logCount);
		else
			deleteNodesCollector(1, key, key_1, ipAddress, portNumber, logCount);
		}


	/**************************************************************************
	* deleteNodes()
	* This method is called from deleteNodesServer, deleteNodesClient,
	* deleteNodesCollector methods.  This method deletes the nodes specified by
	* the name.
	*
	* Exported from this method is as follows:
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param hostName - The hosts name nodes to be deleted.
	* @param ipAddress - The IPAddress nodes to be deleted.
	* @param portNumber -  The port number nodes to be deleted.
	* @param vectorNodes - A refernce to a vector containing all the nodes.
	**************************************************************************/

	private void deleteNodes(
		int i,
		String hostName,
		String ipAddress,
		String portNumber,
		String logCount,
		Vector vectorNodes)

		{
		// i is how many levels to climb from each node before comparing: 1 checks the parent, 2
		// the grandparent, and so on. A node is removed only if that ancestor's host starts with
		// hostName, ignoring case, and its port equals portNumber exactly. For example, with i =
		// 2, hostName "alpha" and port "7000", a client under a server that sits under
		// "alpha^7000^..." is removed.
		int j = 0;
		int k = 0;
		String parentString = "NULL";
		MutableTreeNode parent = null;
		while(k < vectorNodes.size())
			{
			DefaultMutableTreeNode clientFindNode = (DefaultMutableTreeNode) vectorNodes.elementAt(k);
			DefaultMutableTreeNode clientPotentialParent = clientFindNode;
			for (j = 0; j < i; j++)
				{
				parent = (MutableTreeNode) clientPotentialParent.getParent();
				if (parent != null)
					{
					if (centralControlFrame.isTraceOn() == true)
						{
						centralControlFrame.putLog("#" + logCount + "  Search Index--> "
+ String.valueOf(i) + "  " + String.valueOf(j));
						centralControlFrame.putLog("#" + logCount + "  Node-->   " + clientFindNode.toString());
						centralControlFrame.putLog("#" + logCount + "  Parent--> " + parent.toString());
						}
					clientPotentialParent = (DefaultMutableTreeNode)parent;
 				    }
				else
					{
					if (centralControlFrame.isTraceOn() == true)
						centralControlFrame.putLog("#" + logCount + "  Parent is null(No parent)");
					break;
					}
			    }
			if (parent != null)
				{
				// Climbing reached the top node "ALLENTRIES", which has no host or port to match,
				// so this node is kept.
				if (parent.toString().startsWith("ALLENTRIES") == true)
					{
				    k++;
					}
				else
					{
					String potentialServerHost = parent.toString();
					String potentialServerHostHost = findHost(potentialServerHost);
					String potentialServerPort = findPort(potentialServerHost);

					if (centralControlFrame.isTraceOn() == true)
						{
						centralControlFrame.putLog("#" + logCount + "  Node--> " + clientFindNode.toString());
						centralControlFrame.putLog("#" + logCount + "  Delete From Node-->   " + hostName + "(" + portNumber + ")");
						centralControlFrame.putLog("#" + logCount + "  Delete Parent Node--> " + potentialServerHostHost + "(" + potentialServerPort + ")");
						}

					// The host is lower-cased on both sides, so the match ignores case.
					hostName = hostName.toLowerCase();

					if (potentialServerHostHost.toLowerCase().startsWith(hostName) == true
									&& portNumber.equals(potentialServerPort))
						{
						// Removing shifts the next element into slot k, so k is not advanced on
						// this branch. Advancing here would skip the element that follows a
						// deleted node.
						vectorNodes.removeElementAt(k);
						treeModel.removeNodeFromParent(clientFindNode);
						parentString = clientFindNode.toString();
						if (centralControlFrame.isTraceOn() == true)
							centralControlFrame.putLog("#" + logCount + "  Node Deleted--> " + parentString);
						}
					else
						{
						k++;
					    }
					}
				}
			else
				k++;
			}
		}

	/**************************************************************************
	* deleteNodesClient()
	* This method is called from deleteFromTree and deleteNodesServer.
	* This method calls deleteNodes as well as deleteNodesCollector to delete
	* the collector nodes.
	*
	* Exported from this method is as follows:
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param key - The Client Key to be removed.
	* @param hostName - The host name to be deleted from.
	* @param ipAddress - The IPAddress to be deleted from.
	* @param portNumber - The portNumber to be deleted from.
	**************************************************************************/

	private void deleteNodesClient(
				int i,
				String key,
				String hostName,
				String ipAddress,
				String portNumber,
				String logCount)

		{

		// Collectors go first, two levels up (i + 1 from the client), then the client's own nodes.
		// "NOCOLLECTOR" means there is nothing to delete.
		String collectorKey = remoteClientList.getCollectorEntryKey(key);
		if (collectorKey.equals("NOCOLLECTOR") == false)
			deleteNodesCollector(i + 1, collectorKey, hostName, ipAddress, portNumber, logCount);

		Vector vectorClient = remoteClientList.getVectorNodes(key);

		if (centralControlFrame.isTraceOn() == true)
			centralControlFrame.putLog("#" + logCount
					+ " Deleting Client "
					+ remoteClientList.getHostName(key)
					+ "(" + remoteClientList.getPortNumber(key) + ")"
					+ " from Node " + hostName + "(" + portNumber + ")");

		deleteNodes(i, hostName, ipAddress, portNumber, logCount, vectorClient);
		}

	/**************************************************************************
	* deleteNodesCollector()
	* This method is called from deleteFromTree and deleteNodesClient.
	*
	* Exported from this method is as follows:
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param key - The key to be removed.
	* @param hostName - The host name to be deleted.
	* @param ipAddress - The IPAddress to be deleted.
	* @param portNumber - The portNumber to be deleted.
	**************************************************************************/

	private void deleteNodesCollector(
					int i,
					String key,
					String hostName,
					String ipAddress,
					String portNumber,
					String logCount)
		{
		Vector vectorCollector = remoteCollectorList.getVectorNodes(key);
		if (centralControlFrame.isTraceOn() == true)
			centralControlFrame.putLog("#" + logCount
					+ " Deleting Collector "
					+ remoteCollectorList.getHostName(key)
					+ "(" + remoteCollectorList.getPortNumber(key) + ")"
					+ " from Node " + hostName + "(" + portNumber + ")");

		deleteNodes(i, hostName, ipAddress, portNumber, logCount, vectorCollector);
		}
	/**************************************************************************
	* deleteNodesServer()
	* This method is called from deleteFromTree.
	* This method called deleteNodes as well as calls itself to delete the
	* children of the node.
	*
	* Exported from this method is as follows:
	*
	* @param logCount - Reference to the counter in KYR_RemoteControl_Frame class.
	* @param key - The key to be removed.
	* @param original_key - The keys already visited, separated by %.
	* @param hostName - The host name to be deleted.
	* @param ipAddress - The IPAddress to be deleted.
	* @param portNumber - The portNumber to be deleted.
	**************************************************************************/

	private void deleteNodesServer(
				int i,
				String key,
				String original_key,
				String hostName,
				String ipAddress,
				String portNumber,
 				String logCount)
		{
		// DELETE THE CLIENTS UNDER THE SERVER.
		String clientHosts = remoteServerList.getClientsUnderServer(key);
		StringTokenizer clientHostsH = new StringTokenizer(clientHosts, "^");
 		while (clientHostsH.hasMoreTokens())
			{
			String clientChild = clientHostsH.nextToken();
			String clientChildIP = remoteClientList.getIPAddress(clientChild);
			// A client sits one level below its server, so its nodes are matched one ancestor
			// further up (i + 1), and its collectors two further up.
			deleteNodesClient(i + 1, clientChild, hostName, ipAddress, portNumber, logCount);
		    }

		String serverHosts = remoteServerList.getServersUnderServer(key);
		StringTokenizer serverHostsH = new StringTokenizer(serverHosts, "^");
		// *** Delete the children of the node ***.
		while (serverHostsH.hasMoreTokens())
			{
			String serverChild = serverHostsH.nextToken();
			String serverChildIP = remoteServerList.getIPAddress(serverChild);

			// *** RECURSE ONLY INTO SERVERS NOT ALREADY VISITED. ***
			boolean loop = checkKeysForLoop(serverChild, original_key, Integer.parseInt(logCount));
			if (loop == true)
				{
				// The key is added before recursing so deeper levels also see it as visited.
				original_key += "%" + serverChild;
				deleteNodesServer(i + 1, serverChild, original_key, hostName, ipAddress, portNumber, logCount);
			    }
			else
				{
				Vector vectorServer = remoteServerList.getVectorNodes(serverChild);
				if (centralControlFrame.isTraceOn() == true)
					centralControlFrame.putLog("#" + logCount
							+ " Deleting Server "
							+ remoteServerList.getHostName(serverChild)
							+ "(" + remoteServerList.getPortNumber(serverChild) + ")"
							+ " from Node " + hostName + "(" + portNumber + ")");

				// An already-visited server is not recursed into again; only its own nodes are
				// removed, matched against their direct parent.
				deleteNodes(1, hostName, ipAddress, portNumber, logCount, vectorServer);
				}
			}
		Vector vectorServer = remoteServerList.getVectorNodes(key);
		if (centralControlFrame.isTraceOn() == true)
			centralControlFrame.putLog("Deleting Server "
					+ remoteServerList.getHostName(key)
					+ "(" + remoteServerList.getPortNumber(key) + ")"
					+ " from Node " + hostName + "(" + portNumber + ")");

		// The server's own nodes are removed last, after its clients and child servers.
		deleteNodes(i, hostName, ipAddress, portNumber, logCount, vectorServer);
		}

	/**************************************************************************
	* deleteSpecificNode()
	*
	* It deletes the specific node from the existing tree.
	*
	* Exported from this method is as follows:
	*
	* @param logCount - It is the log counter of KYR_RemoteControl_Frame class.
	* @param node - It is the node to be deleted.
	*
	**************************************************************************/

	public void deleteSpecificNode(int logCount, DefaultMutableTreeNode node)
		{
		String nodeString = node.toString();
		TreePath shortNodePath = new TreePath(node.getPath());
		// Scrolling first expands the node's ancestors. The removal then goes through the model so
		// the view updates.
		tree.scrollPathToVisible(shortNodePath);
		treeModel.removeNodeFromParent(node);

		// 62 is the orphan view and 63 the loop view; the code only changes the log text.
		if (controlPanel.getView() == 62)
			{
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + logCount + " Orphan Node deleted--> " + nodeString);
 			}
		else if (controlPanel.getView() == 63)
			{
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + logCount + " Loop Node deleted--> " + nodeString);
 			}
		else
			{
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + logCount + " Node deleted--> " + nodeString);
 			}
		}

	/**************************************************************************
	* expandAllClients()
	*
	* This method is called by the methods expandAllServers, manipulateTreePaths.
	*
	* Exported from this method is as follows:
	*
	*
	* @param clients- The client string containing client keys separated by
	                  token(^).
	* @param flag - It is an int whether expand or collapse.
	**************************************************************************/

	private void expandAllClients(String clients, int flag)
		{
		// LETS FIND THE CORRESPONDING CLIENT HOST NAMES:
		StringTokenizer tokenE = new StringTokenizer(clients, "^");
		while(tokenE.hasMoreTokens())
			{
			String clientEntry = tokenE.nextToken();
			Vector vectorClient = remoteClientList.getVectorNodes(clientEntry);
			for (int k = 0; k < vectorClient.size(); k++)
				{
				DefaultMutableTreeNode clientNode = (DefaultMutableTreeNode) vectorClient.elementAt(k);
				TreePath shortNodePath = new TreePath(clientNode.getPath());
				// 54 collapses, any other flag expands. Only paths that are visible and not
				// collapsed are collapsed.
				if (flag == 54)
					{
					if (tree.isVisible(shortNodePath) == true && tree.isCollapsed(shortNodePath) == false)
						tree.collapsePath(shortNodePath);
					}
				else
					{
					if (tree.isExpanded(shortNodePath) == false)
						tree.expandPath(shortNodePath);
					//SHOW THE COLLECTORS:
					tree.expandPath(shortNodePath);
					}
				}
			}
		}

	/**************************************************************************
	* expandAllServers()
	*
	* This method is called by the method manipulateTreePaths and by itself.
	*
	* Exported from this method is as follows:
	*
	*
	* @param flag - It is an int which specifies to expand or collapse the
	* 				   tree.
	* @param keys - The string containing keys separated by % in the process of expanding.
	* @param servers- The servers to be expanded.
	**************************************************************************/

	private void expandAllServers(int flag, String keys, String servers)
		{
		int logCount = 0;
		// BY CALLING BY SERVER, WE HAVE TO EXPAND UNDER THAT SERVER NODE.
		StringTokenizer tokenD = new StringTokenizer(servers, "^");
		while(tokenD.hasMoreTokens())
			{
			String serverEntry = tokenD.nextToken();
			// The server's own nodes below are expanded or collapsed even when it was already
			// visited; only the descent into its children is skipped.
			boolean loop = checkKeysForLoop(serverEntry, keys, logCount);
			if (loop == true)
				{
				String servers2 = remoteServerList.getServersUnderServer(serverEntry);
				if (servers2.length() > 0)
					{
					// keys grows only along servers that have child servers.
					keys += "%" + serverEntry;
					expandAllServers(flag, keys, servers2);
					}

				// FOR CLIENTS:
				String clients = remoteServerList.getClientsUnderServer(serverEntry);
				if (clients.length() > 0)
					expandAllClients(clients, flag);
				}
			Vector vectorServer = remoteServerList.getVectorNodes(serverEntry);
			for (int k = 0; k < vectorServer.size(); k++)
				{
				DefaultMutableTreeNode serverNode = (DefaultMutableTreeNode) vectorServer.elementAt(k);
				TreePath shortNodePath = new TreePath(serverNode.getPath());
				if (flag == 54)
					{
					if (tree.isVisible(shortNodePath) == true && tree.isCollapsed(shortNodePath) == false)
						tree.collapsePath(shortNodePath);
					}
				else
					{
					if (tree.isExpanded(shortNodePath) == false)
						tree.expandPath(shortNodePath);
					}
				}
			}
		}

	/**************************************************************************
	* expandCollapseTreePaths()
	*
	* This method expands (flag 55) or collapses the selected paths.
	*
	* Exported from this method is as follows:
	*
	**************************************************************************/

	public void expandCollapseTreePaths(int flag)
		{
		TreePath [] paths = tree.getSelectionPaths();
		if (paths != null && paths.length > 0)
			{
			for(int j = 0; j < paths.length; j++)
				{
				// 55 expands each selected path, any other flag collapses it. getSelectionPaths
				// returns null when nothing is selected.
				if (flag == 55)
					{
					if (tree.isExpanded(paths[j]) == false)
						tree.expandPath(paths[j]);
				    }
				else
					{
					if (tree.isCollapsed(paths[j]) == false)
						tree.collapsePath(paths[j]);
					}
				}
		    }
		}

 	/**************************************************************************
	* findHost()
	*
	* Returns the host part of the node at the given row.
	*
	* Exported from this method is as follows:
	*
	* @param position - Row number from the tree.
	**************************************************************************/

	public String findHost(int position)
		{
		// getPathForRow returns null for a row outside 0 to rowCount-1, and the cast then throws
		// NullPointerException.
		TreePath treePath = tree.getPathForRow(position);
		String nodeString = ((DefaultMutableTreeNode) treePath.getLastPathComponent()).toString();
		StringTokenizer nodeStringH = new StringTokenizer(nodeString, "^");
		return nodeStringH.nextToken();
		}

	public String findHost(String treeEntry)
		{
		// This returns the first '^' token, or the whole string when it has no '^'. An empty
		// string throws NoSuchElementException.
		StringTokenizer nodeStringH = new StringTokenizer(treeEntry, "^");
		return nodeStringH.nextToken();
		}

	/**************************************************************************
	* findKey()
	*
	* Returns the type code and key of the node at the given row.
	*
	* Exported from this method is as follows:
	*
	* @param position - Row number from the tree.
	**************************************************************************/

	public String findKey(int position)
		{
		TreePath treePath = tree.getPathForRow(position);
		String nodeString = ((DefaultMutableTreeNode) treePath.getLastPathComponent()).toString();
		int naviCodeN = -99;
		// This expects a node string of at least four '^' tokens: host, port, type, key. Type
		// SERVER maps to 31, CLIENT to 32, anything else to 33. For example,
		// "hostA^7000^CLIENT^k7" gives "32^k7". Fewer tokens throw NoSuchElementException.
		StringTokenizer nodeStringH = new StringTokenizer(nodeString, "^");
		nodeStringH.nextToken();
		nodeStringH.nextToken();
		String nodeType = nodeStringH.nextToken();
		String key = nodeStringH.nextToken();
		if (nodeType.equals("SERVER"))
			naviCodeN = 31;
		else if (nodeType.equals("CLIENT"))
			naviCodeN = 32;
		else
			naviCodeN = 33;
				return String.valueOf(naviCodeN) + "^" + key;
		}

	public String findKey(String treeEntry)
		{
		// This returns the fourth '^' token, the key. Fewer than four tokens throw
		// NoSuchElementException.
		StringTokenizer nodeStringH = new StringTokenizer(treeEntry, "^");
		nodeStringH.nextToken();
		nodeStringH.nextToken();
		nodeStringH.nextToken();
		return nodeStringH.nextToken();
		}

	/**************************************************************************
	* findPort()
	*
	* This method is called by the methods checkServerLoop and deleteNodes.
	*
	* Exported from this method is as follows:
	*
	* @param server - The value in the node.
	**************************************************************************/

	public String findPort(String server)
		{
		// This returns the second '^' token, the port. A string with no '^' throws
		// NoSuchElementException.
		StringTokenizer nodeStringH = new StringTokenizer(server, "^");
		nodeStringH.nextToken();
		return nodeStringH.nextToken();
		}

	/**************************************************************************
	* getTree()
	**************************************************************************/

	public JTree getTree()
		{
		return this.tree;
		}

	/**************************************************************************
	* manipulateTreePaths()
	*
	* Either expands or collapse the tree.
	*
	* Exported from this method is as follows:
	*
	* @param flag - 54 collapses the tree, otherwise the tree is expanded.
	**************************************************************************/
	public void manipulateTreePaths(int flag)
		{
		String topUserHost = centralControlFrame.getTopServerHostName();
		String topUserPort = centralControlFrame.getTopServerPortNumber();
		String topUserIP = centralControlFrame.getTopServerIPAddress();
		String topUserKey = centralControlFrame.makeTheKey(topUserHost, topUserIP, topUserPort);
		if (remoteServerList.checkKey(topUserKey) == false)
			{
			String hostData = remoteServerList.getHostData(topUserHost, topUserPort);
			StringTokenizer tokenW = new StringTokenizer(hostData, "^");
			tokenW.nextToken();
			tokenW.nextToken();
			topUserKey = tokenW.nextToken();
			}

		// IF flag = 54 THEN CALL COLLAPSE.
		if (flag == 54)
			{
			// Collapse acts only on the children of the first node registered for the top server.
			Vector vectorServer = remoteServerList.getVectorNodes(topUserKey);
			if (vectorServer.size() > 0)
				collapseAll((DefaultMutableTreeNode) vectorServer.elementAt(0));
		    }
		else
			{
			String childServers = remoteServerList.getServersUnderServer(topUserKey);
			// The walk starts with topUserKey already in the visited keys, so a loop back to the
			// top server is not expanded again. Collectors under the top server are not visited
			// here.
			expandAllServers(flag, topUserKey, childServers);
			String childClients = remoteServerList.getClientsUnderServer(topUserKey);
			expandAllClients(childClients, flag);
			}
		}

	/**************************************************************************
	* nullifyObjects()
	*
	* Releases the references held by this class.
	**************************************************************************/

	public void nullifyObjects()
		{
		// The renderer is released first while the reference still exists. After this, every
		// method that uses these fields throws NullPointerException.
		if (treeRenderer != null)
			treeRenderer.nullifyObjects();
		this.default_Language = null;
		this.treeModel = null;
		this.rootNode = null;
		this.tree = null;
		this.centralControlFrame = null;
		this.controlPanel = null;
		this.treeRenderer = null;
		this.orphanProcessing = null;
		this.remoteServerList = null;
		this.remoteClientList = null;
		this.remoteCollectorList = null;
		}

	/**************************************************************************
	* setAllEntries()
	*
	* This method adds the trees to the control panel.
	*
	* Exported from this method is as follows:
	*
	*
	**************************************************************************/

	public void setAllEntries()
		{
		controlPanel.removeAllNodes();
		rootNode = new DefaultMutableTreeNode("ALLENTRIES");
		controlPanel.setRootNode(rootNode);
		// rootNode is replaced before createNodes, so all new nodes go under the new root. The
		// tree still shows the old model until createNodes swaps in a new one.
		createNodes();
 		}

	/**************************************************************************
	* setLoopView()
	*
	* This method adds the trees to control panel, specificly for looop entries.
	*
	*
	* Exported from this method is as follows:
	*
	**************************************************************************/

	public void setLoopView()
		{
		int flag = 0;
		int i = 1;
		int j = 0;
		String hostName = null;
		String ipAddress = null;
		String portNumber = null;

		controlPanel.removeAllNodes();
		rootNode = new DefaultMutableTreeNode("LOOPENTRIES");
		controlPanel.setRootNode(rootNode);
		// The loop object fills the new root. The model is set afterwards so the tree shows what
		// it added.
		controlPanel.getLoopObj().setLoopView(rootNode);
		treeModel = new DefaultTreeModel(rootNode);
		tree.setModel(treeModel);
		}

	/**************************************************************************
	* setOrphanView()
	*
	* This method adds the trees to control panel, specificly for orphan entries.
	*
	* Exported from this method is as follows:
	*
	**************************************************************************/

	public int setOrphanView()
		{
		int j = 0;
		int k = 0;
		// -60 is returned when there are no orphans, and the current tree is then left unchanged.
		// Otherwise the orphan count is returned.
		int orphans = -60;
		String localDownServer[] = null;
		String localDownClient[] = null;
		localDownServer = orphanProcessing.checkOrphans(31);
		localDownClient = orphanProcessing.checkOrphans(32);
		if (localDownServer != null)
			j = localDownServer.length;
		if (localDownClient != null)
			k = localDownClient.length;
		if (j + k > 0)
			{
			controlPanel.removeAllNodes();
			orphans = j + k;
			rootNode = new DefaultMutableTreeNode("ORPHANENTRIES");
			controlPanel.setRootNode(rootNode);
			if (j > 0)
				{
				// The whole node strings are sorted, so entries are ordered by their leading host
				// token first.
				Arrays.sort(localDownServer);
				for (int i = 0; i < j; i++)
					{
		 			DefaultMutableTreeNode node =  addToTree(rootNode, localDownServer[i], 31,0);
 					String keyEntry = findKey(localDownServer[i]);
					remoteServerList.updateNode(keyEntry, node);
				    }
				}
			if (k > 0)
				{
				Arrays.sort(localDownClient);
				for (int i = 0; i < k; i++)
					{
					DefaultMutableTreeNode node =  addToTree(rootNode, localDownClient[i], 32, 0);
					String keyEntry = findKey(localDownClient[i]);
					remoteClientList.updateNode(keyEntry, node);
				    }
				}

			// Nodes were inserted under the new root before the model was replaced; setting a
			// fresh model makes the JTree show them.
			treeModel = new DefaultTreeModel(rootNode);
			tree.setModel(treeModel);
 			}
		return orphans;
		}

	/**************************************************************************
	* setRequestedView()
	*
	* This method shows the server, client or collector view.
	*
	* Exported from this method is as follows:
	*
	**************************************************************************/

	public void setRequestedView(int entryType, String title)

		{
		KYR_RemoteControlList remoteList = null;
		String localDown[] = null;

		// Any entryType other than 31 or 32 shows collectors. Nodes added here are also passed on
		// with entryType as the flag, so only servers (31) are made visible.
		if (entryType==31)
			remoteList = remoteServerList;
		else if (entryType==32)
			remoteList = remoteClientList;
		else
 			remoteList = remoteCollectorList;
		DefaultMutableTreeNode node = null;
		controlPanel.removeAllNodes();
		rootNode = new DefaultMutableTreeNode(title);
		controlPanel.setRootNode(rootNode);
		// An empty list still replaces the tree, leaving just the titled root.
		if (remoteList.getListSize() > 0)
			{
			localDown = remoteList.getNodeNameList();
			Arrays.sort(localDown);
			for (int i = 0; i < localDown.length; i++)
				{
				node = addToTree(rootNode, localDown[i], entryType, 0);
 				// STORE THE NEW NODE IN THE REMOTE CONTROL RECORD.
				String localKey = findKey(localDown[i]);
				remoteList.updateNode(localKey, node);
			    }
			}
		treeModel = new DefaultTreeModel(rootNode);
		tree.setModel(treeModel);
		}

	/**************************************************************************
	* updateTree()
	*
	* Exported from this method is as follows:
	*
	* @param logCount - It is an int containing logCount:KYR_RemoteControl_Frame
	* @param modifyNode - It is the node to be updated.
	* @param nodeString - It is the new node name.
	**************************************************************************/

	public synchronized void updateTree(
			int logCount,
			DefaultMutableTreeNode modifyNode,
			String nodeString)
		{
		MutableTreeNode parent = (MutableTreeNode) modifyNode.getParent();
		// The root has no parent and is never renamed here.
		if (parent == null)
			{
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + String.valueOf(logCount)
					+ " Root Node can not be updated--> "
					+ nodeString);
			}
		else
			{
			TreePath nodePath = new TreePath(modifyNode.getPath());
 			// This sets the node's user object to nodeString and fires a node-changed event, so
 			// the renderer repaints the label in place.
 			treeModel.valueForPathChanged(nodePath, nodeString);
			if (centralControlFrame.isTraceOn() == true)
				centralControlFrame.putLog("#" + String.valueOf(logCount)
					+ " Node Updated--> "
					+ nodeString
					+ "  under parent "
					+ parent.toString());
		    }
		}

	}
