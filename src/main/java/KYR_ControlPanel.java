import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.tree.DefaultMutableTreeNode;

/** This class will create and handle the control panel of the Central Control
 *  frame window. This window will display the trees graphically using JTree.
 */

class KYR_ControlPanel extends JFrame {

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ControlPanel.java,v 1.4 2004/12/18 02:30:03 devuser Exp $";
    public static String MAINT = "@(#) 1-14565902,1-14620701,DCR909,132395,132399";

    /**
     * This is the upper bound passed to join when waiting for the process thread on stop or exit.
     * The wait ends after this many milliseconds even if the thread is still running.
     */
    private final long WAIT_TIME_FOR_THREAD = 10000;  // 10 seconds
    private static String NL = System.getProperty("line.separator");

    private boolean orphanExist = false;
    private boolean loopExist = false;
    private boolean topServerSet = false;
    private boolean refreshStatusActive = false;

    /**
     * Holds one of the view codes listed at getView. It starts at 57 and is set to 57 again when
     * the tree is built.
     */
    private int remoteView;

    private String componentName;
    private String topServerHostName;
    private String topServerPortNumber;
    private String topServerIPAddress;
    private String groupSettingName;
    private String default_Language;
    private String currentServerHostName;
    private String currentServerPortNumber;
    private String iconDirectory;
    private String tableSync;
    private String refreshStatusSync;
    private String remoteListSync;

    private String groupName[];
    private String tableMessageTextHeader[];
    private String tableHeader[];

    private Object distributedNames[];

    /**
     * Both vectors start with room for 5 and grow 5 at a time. tableEntries holds one
     * KYR_TableInfo per progress table row, in row order.
     */
    private Vector loopEntries;
    private Vector tableEntries;

    private Font listFont;
    private Font treeFont;
    private Font buttonFont;
    private Font menuFontBold;
    private Font menuFontPlain;

    private Container container;

    private JTable progressTable;

    private JScrollPane tableScrollPane;

    private JMenuBar controlPanelMenuBar;

    private JMenu fileMenu;
    private JMenu processMenu;
    private JMenu groupMenu;
    private JMenu editMenu;
    private JMenu helpMenu;
    private JMenu viewMenu;
    private JMenu miFindMenu;
    private JMenu miList;
    private JMenu miAdd;
    private JMenu popList;
    private JMenu popAdd;
    private JMenu popView;
    private JMenu popGCreate;
    private JMenu popGLists;
    private JMenu miModifiedSettingsListMenu;
    private JMenu miGLists;
    private JMenu miGCreateSettings;
    private JMenu miGSettingsList;
    private JMenu miGSendSettings;
    private JMenu miGChangeMode;
    private JMenu miGStop;
    private JMenu miGAdd;
    private JMenu miGroupServer;
    private JMenu miGroupClient;
    private JMenu miGroupCollector;
    private JMenu miGroupCreate;
    private JMenu miGroupLists;
    private JMenu miGroupSettingsCreate;
    private JMenu miGroupSettingsList;
    private JMenu miGroupSendSettings;
    private JMenu miGroupChangeMode;
    private JMenu miGroupStop;
    private JMenu miGroupAdd;
    private JMenu miGroupDelete;

    private JPanel treePanel;
    private JPanel infoPanel;
    private JPanel mtPanel;
    private JPanel processPanel;
    private JPanel modePanel;
    private JPanel f1Panel;
    private JPanel f2Panel;
    private JPanel progressPanel;

    private JMenuItem miStopProcessing;
    private JMenuItem miViewAnother;
    private JMenuItem miExit;
    private JMenuItem miRefreshStatus;
    private JMenuItem miQueryAndSendSettings;
    private JMenuItem miQuerySettings;
    private JMenuItem miSendSettings;
    private JMenuItem miChangeMode;
    private JMenuItem miStop;
    private JMenuItem miSelectAll;
    private JMenuItem miDeSelectAll;
    private JMenuItem miHelp;
    private JMenuItem miExpandAll;
    private JMenuItem miCollapseAll;
    private JMenuItem miExpand;
    private JMenuItem miCollapse;
    private JMenuItem miDelete;
    private JMenuItem miSort;
    private JMenuItem miVAll;
    private JMenuItem miVServer;
    private JMenuItem miVClient;
    private JMenuItem miVCollector;
    private JMenuItem miVOrphan;
    private JMenuItem miVLoop;
    private JMenuItem miCGServer;
    private JMenuItem miCGClient;
    private JMenuItem miCGCollector;
    private JMenuItem miGLServer;
    private JMenuItem miGLClient;
    private JMenuItem miGLCollector;
    private JMenuItem miCGSServer;
    private JMenuItem miCGSClient;
    private JMenuItem miCGSCollector;
    private JMenuItem miGSLServer;
    private JMenuItem miGSLClient;
    private JMenuItem miGSLCollector;
    private JMenuItem miGSServer;
    private JMenuItem miGSClient;
    private JMenuItem miGSCollector;
    private JMenuItem miGCMClient;
    private JMenuItem miGCMCollector;
    private JMenuItem miGStopServer;
    private JMenuItem miGStopClient;
    private JMenuItem miGStopCollector;
    private JMenuItem miGAddBehavior;
    private JMenuItem miGAddIEA;
    private JMenuItem miGAddTN3270;
    private JMenuItem miGDeleteBehavior;
    private JMenuItem miGDeleteIEA;
    private JMenuItem miGDeleteTN3270;
    private JMenuItem miFServer;
    private JMenuItem miFClient;
    private JMenuItem miFCollector;
    private JMenuItem miMSServer;
    private JMenuItem miMSClient;
    private JMenuItem miMSCollector;
    private JMenuItem lBehavior;
    private JMenuItem lIEA;
    private JMenuItem lTN3270;
    private JMenuItem aBehavior;
    private JMenuItem aIEA;
    private JMenuItem aTN3270;
    private JMenuItem popQueryAndSendSettings;
    private JMenuItem popQuerySettings;
    private JMenuItem popSendSettings;
    private JMenuItem popChangeMode;
    private JMenuItem popStop;
    private JMenuItem popDelete;
    private JMenuItem popSort;
    private JMenuItem popVAll;
    private JMenuItem popVServer;
    private JMenuItem popVClient;
    private JMenuItem popVCollector;
    private JMenuItem popVOrphan;
    private JMenuItem popVLoop;
    private JMenuItem popCGServer;
    private JMenuItem popCGClient;
    private JMenuItem popCGCollector;
    private JMenuItem popGLServer;
    private JMenuItem popGLClient;
    private JMenuItem popGLCollector;
    private JMenuItem poplBehavior;
    private JMenuItem poplIEA;
    private JMenuItem poplTN3270;
    private JMenuItem popaBehavior;
    private JMenuItem popaIEA;
    private JMenuItem popaTN3270;
    private JMenuItem popStopProcessing;

    private JToolBar cToolBar;
    private JToolBar indicatortoolBar;

    private JButton bViewAnother;
    private JButton bExit;
    private JButton bClient;
    private JButton bServer;
    private JButton bAllEntries;
    private JButton bCollector;
    private JButton bOrphan;
    private JButton bLoop;
    private JButton bQueryAndSendSettings;
    private JButton bQuerySettings;
    private JButton bSendSettings;
    private JButton bChangeMode;
    private JButton bCollapseAll;
    private JButton bExpandAll;
    private JButton bCollapse;
    private JButton bExpand;
    private JButton bStop;
    private JButton bSort;
    private JButton bDelete;
    private JButton bStopProcessing;
    private JButton bOrphanIndicator;
    private JButton bLoopIndicator;

    private JLabel activityLabel;
    private JLabel summaryLabel;
    private JLabel treeLabel;

    private ButtonGroup popLGroup;

    private JScrollPane TreeScrollPane;

    private JTree tree;

    private JPopupMenu processingPopupMenu;

    private JPanel progressBorderPanel;

    private JScrollPane progressScrollPane;

    private JSplitPane splitPane;

    private TitledBorder progressBorder;

    private GridBagLayout mtPanelLayout;
    private GridBagConstraints mtCons;
    private GridBagLayout progressLayout;
    private GridBagConstraints progressConst;

    private DefaultMutableTreeNode rootNode;

    private KYR_RemoteControlList remoteServerList;
    private KYR_RemoteControlList remoteClientList;
    private KYR_RemoteControlList remoteCollectorList;

    private KYR_ProcessClient clientProcess;
    private KYR_ProcessCollector collectorProcess;
    private KYR_ProcessBehavior behaviorProcess;
    private KYR_ProcessServer serverProcess;
    private KYR_ProcessIEA ieaProcess;
    private KYR_ProcessTN3270 tn3270Process;

    private KYR_TreeView treeView;
    private KYR_TableModel tableModel;
    private KYR_TableCellRenderer tableRenderer;
    private KYR_ProcessThread processThread;
    private KYR_Orphan orphanProcessing;
    private KYR_Loop loopProcessing;
    private KYR_RefreshStatus refreshStatus;
    private KYR_DeleteFromView deleteViewProcessing;
    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_ControlPanelMouseHandler winMouseHandler;
    private KYR_ControlPanelActionHandler winActionHandler;

    /** Constructor : From KYR_RemoteControl_Frame
     *
     * @param KYR_RemoteControl_Frame = handle to Central Control object
     */

    public KYR_ControlPanel(KYR_RemoteControl_Frame centralControlFrame, String topServerHostName,
        String topServerPortNumber) {

        // The constructor only sets up data objects. No window component exists until setScreen is
        // called.
        this.centralControlFrame = centralControlFrame;

        // get default language
        this.default_Language = this.centralControlFrame.getDefaultLanguage();
        // These two fields are used only by getRemoteEntries. The top server IP address and port
        // used for checks come from the central control frame.
        this.topServerHostName = topServerHostName;
        this.topServerPortNumber = topServerPortNumber;
        this.currentServerHostName = null;
        this.currentServerPortNumber = null;
        this.treeView = null;
        this.processThread = null;
        this.orphanExist = false;
        this.loopExist = false;
        this.topServerSet = false;
        this.refreshStatusActive = false;
        this.loopEntries = new Vector(5, 5);
        this.tableEntries = new Vector(5, 5);
        // The locks are built with new String so each is a distinct object. Synchronizing on the
        // literal itself would share a monitor with any other code that locks the same interned
        // literal. tableSync guards tableEntries and the matching table rows. refreshStatusSync
        // guards refreshStatusActive and the start of the refresh thread, and is handed out by
        // getRefreshStatusSync. remoteListSync, handed out by getRemoteListSync, guards the remote
        // lists; the panel's own monitor is not used, AWT locks it too.
        this.tableSync = new String("Table Synchronization");
        this.refreshStatusSync = new String("Refresh Status Sync");
        this.remoteListSync = new String("Remote List Sync");

        // set the font style
        this.menuFontBold = new Font("Serif", Font.BOLD, 11);
        this.menuFontPlain = new Font("Serif", Font.PLAIN, 11);

        // set default view to be all entries view
        this.remoteView = 57;

        // get a pointer of the server list
        this.remoteServerList = this.centralControlFrame.getRemoteControlServerList();

        // get a pointer of the client list
        this.remoteClientList = this.centralControlFrame.getRemoteControlClientList();

        // get a pointer of the collector list
        this.remoteCollectorList = this.centralControlFrame.getRemoteControlCollectorList();

        // create the table renderer
        tableRenderer = new KYR_TableCellRenderer(this, centralControlFrame);

        // create the action listener
        this.winActionHandler = new KYR_ControlPanelActionHandler(this);

        // create the mouse listener
        this.winMouseHandler = new KYR_ControlPanelMouseHandler(this);

        // set the column names
        tableHeader = new String[2];
        tableHeader[0] = KYR_Resource.getString("KYR_ENTRYNAME", default_Language);
        tableHeader[1] = KYR_Resource.getString("KYR_STATUS", default_Language);

        tableMessageTextHeader = new String[1];
        tableMessageTextHeader[0] = KYR_Resource.getString("KYR_MESSAGETEXT", default_Language);

        // create list font
        this.listFont = new Font("Serif", Font.PLAIN, 11);

        // treeView font style
        this.treeFont = new Font("TimesNewRoman", Font.PLAIN, 11);

        // command button font
        this.buttonFont = new Font("Serif", Font.PLAIN, 11);

        // create each process object
        this.clientProcess = new KYR_ProcessClient(centralControlFrame, this);
        // The collector process also receives 33, the code under which checkType returns it.
        this.collectorProcess = new KYR_ProcessCollector(centralControlFrame, this, 33);
        this.behaviorProcess = new KYR_ProcessBehavior(centralControlFrame, this);
        this.serverProcess = new KYR_ProcessServer(centralControlFrame, this);
        this.ieaProcess = new KYR_ProcessIEA(centralControlFrame, this);
        this.tn3270Process = new KYR_ProcessTN3270(centralControlFrame, this);

        // create the orphan object
        this.orphanProcessing = new KYR_Orphan(this, centralControlFrame);

        // create the loop object
        this.loopProcessing = new KYR_Loop(this, centralControlFrame);

        // create the delete from control panel
        this.deleteViewProcessing = new KYR_DeleteFromView(this, centralControlFrame);

        // try to get the orphan/loop file...if it does not exist...meaning not orphan/loop entry
        this.loopExist = this.loopProcessing.setupLoopFile();
        // These flags are read only when setToolBar builds the indicator buttons, so they must be
        // set before setScreen.
        this.orphanExist = this.orphanProcessing.setupOrphanFile();

    }  /** End of KYR_ControlPanel */

    /** Method addEntry() : add an entry to the table model
     *
     * @param rowIndex : row to insert
     */

    private void addEntry(int rowIndex) {

        // Rows are only ever appended. rowIndex must equal the current row count, because the
        // count is set to rowIndex + 1 and only that one row is reported as inserted. Example:
        // with 4 rows, addEntry(4) makes 5 rows and fires an insert for row 4 alone.
        tableModel.setRowCount(rowIndex + 1);
        tableModel.fireTableRowsInserted(rowIndex, rowIndex);

    }  /** end of addEntry() */

    /**
     * Method addToProcessingTable() : add a name to the process List.
     *
     * @param processType = process type (client, server, etc)
     * @param hostData = entry to add to the table
     * @return int = index number
     */

    public int addToProcessingTable(int processType, String hostData) {

        synchronized (tableSync) {

            // processType must be one of the six codes checkType maps. Any other code gives null
            // here, and the next call throws NullPointerException.
            KYR_Process process = (KYR_Process) checkType(processType);

            String hostEntry = process.getHostData(hostData);

            // Host data is "^"-separated, with host name, IP address and port as its first three
            // tokens. Fewer than three tokens throws NoSuchElementException out of the locked
            // block. Empty fields are skipped, so an empty field shifts the ones after it.
            StringTokenizer st = new StringTokenizer(hostEntry, "^");

            // host name, IP address and port number
            String hostName = st.nextToken();
            String ipAddress = st.nextToken();
            String portNumber = st.nextToken();

            String firstLevelHost = this.centralControlFrame.getFirstLevelHost(hostName, ipAddress);

            // The row name is the type code, "^", the first-level host, and the port in
            // parentheses. Example: type 32, first-level host "hosta" and port "1500" give
            // "32^hosta(1500)".
            String entryName = String.valueOf(processType) + "^" +
                firstLevelHost + "(" + portNumber + ")";

                // The index is taken from tableEntries.size() under tableSync, and then both the
                // entry and the table row are added. The returned index is therefore both this
                // entry's table row and the position of its KYR_TableInfo. Example: with three
                // rows present, index is 3 and the table grows to four rows. The process object
                // keeps this index for later setProcessingStatus and setProcessingMessage calls.
                // clearProgressTable empties the vector, and stored indexes do not point at a
                // valid entry afterwards.
                int index = tableEntries.size();

            // create a table info object
            KYR_TableInfo info = new  KYR_TableInfo(entryName,
                KYR_Resource.getString("KYR_INITIALIZING", default_Language));

            // add the table info to the table info vector
            this.tableEntries.addElement(info);

            // The KYR_TableInfo is in the vector before the row is announced, so anything that
            // looks the row up by index during the insert event finds it.
            addEntry(index);

            process.setTableIndex(index, hostData);

            return index;

        }  // end of synchronized (tableSync)

    }  /** End of addToProcessingTable() */

    /** Method addToProgressList() : add a message to an entry of the progress List
     *
     * @param index = index to the table info vector (-90 = no entry)
     * @param text = message to add to the entry
     */

    public void addToProgressList(int index, String text) {

        synchronized (tableSync) {

            // What is stored is the value returned by putText, not the raw text passed in.
            String addText = this.centralControlFrame.putText(text);

            // -90 is the "no row" value from the parameter comment. The text still goes through
            // putText, but nothing is attached to a row.
            if (index != -90) {

                // add the message to the table info element
                setProcessingMessage(index, addText);

            }

        }  // end of synchronized (tableSync)

    }  /** End of addToProgressList() */

    /** Method addToProgressList() : add an entry to the progress List
     *
     * @param text = entry to add to the table
     */

    public void addToProgressList(String text) {

        synchronized (tableSync) {

            String addText = this.centralControlFrame.putText(text);

            // Free-text rows take componentName as their first column, in the "89^<name>" form set
            // by setComponentName. It is null until setComponentName is first called, and
            // "89^NULL" after clearProgressTable.
            int index = tableEntries.size();

            // create a table info object
            KYR_TableInfo info = new  KYR_TableInfo(componentName, addText);

            // add the table info to the table info vector
            this.tableEntries.addElement(info);

            addEntry(index);

        }  // end of synchronized (tableSync)

    }  /** End of addToProgressList() */

    /** Method addToRemoteList() : validate the remote entry and add to the list if it is valid.
     *
     * @param entry : remote entry
     * @param processType : type of entry
     * @param requestNumber : request number for tracking purposes
     * @return status : #OK = entry added
     *                : #NOK = entry not added
     *                : #DELETE = server does not match the top server
     */

    public String addToRemoteList(String entry, int processType,
        int requestNumber) {
        synchronized (remoteListSync) {

        String status = "#OK";

        int addIndicator = 0;

        // check if the server host name match with this top server
        boolean sameServer = checkServerHostName(entry, requestNumber);

        // Only an entry whose IP address and port match the top server is passed on. Anything else
        // returns "#DELETE" without touching any list.
        if (sameServer == true) {

            StringTokenizer st = new StringTokenizer(entry, "^");

            String hostName = st.nextToken();
            String ipAddress = st.nextToken();
            String portNumber = st.nextToken();

            // skip the ^'s and get the rest of the data
            String stringData = entry.substring(
                hostName.length() + ipAddress.length() + portNumber.length() + 3);

            // check the process type
            KYR_Process process = (KYR_Process) checkType(processType);
            addIndicator = process.addToRemoteList(stringData, requestNumber, 86);

            // Only -1 from the process object counts as a rejection; every other value keeps
            // "#OK".
            if (addIndicator == -1) status = "#NOK";

        }  // if
        else {

         status = "#DELETE";

        }  // else

        return status;
        }  // end of synchronized (remoteListSync)

    }  /** End of addToRemoteList() */

    /** Method addToServer() : this method will add the entry to the server and to
     *                         the tree.
     *
     * @param processType : type of entry
     * @param requestNumber : random request number
     * @param serverHostName : server host name (remote system)
     * @param serverPortNumber : tcpip port number (remote system)
     * @param entryName : second part of the server key
     * @param distributedName : entry to be added
     * @return status : true (server found)
     *                  false (server not found)
     */

    public boolean addToServer(int processType, int requestNumber, String serverHostName,
        String serverPortNumber, String entryName, String distributedName) {

        boolean status = false;

        int displayNode = 0;

        // first get the key...if exist
        String serverKey = this.centralControlFrame.makeTheKey(serverHostName, entryName, serverPortNumber);

        // The exact key is tried first. When it is missing, the server is looked up by host name
        // and port alone, and its stored key (the third "^" field of the host data) is used
        // instead. This way a server recorded under a different middle key part is still found.
        status = this.remoteServerList.checkKey(serverHostName, entryName, serverPortNumber);

        if (status == false) {

            // try to find the server by host name and port number
            String hostData = this.remoteServerList.getHostData(serverHostName, serverPortNumber);

            if (hostData != null) {

                // the key is the third token of the host data
                StringTokenizer st = new StringTokenizer(hostData, "^");

                st.nextToken();
                st.nextToken();

                serverKey = st.nextToken();

                status = true;

            }

        }  // end of if (status == false)

        if (status == true) {

            // The server's node vector is read after addToServerEntry, so it reflects the entry as
            // that call left it. addToTree uses it for servers and clients; a collector uses its
            // client's nodes instead.
            displayNode = this.remoteServerList.addToServerEntry(requestNumber, processType, serverKey,
                distributedName);

            // we have to get the vector so we know which node to add
            Vector nodes = this.remoteServerList.getVectorNodes(serverKey);

            // Only the value 52 from addToServerEntry creates new tree nodes. Any other value is
            // treated as an entry that already has nodes, and only their text is refreshed.
            if (displayNode == 52) {

                if (this.centralControlFrame.isTraceOn() == true) {

                    this.centralControlFrame.putLog("#" + requestNumber + " Entry will be added to the tree");

                }

                addToTree(processType, requestNumber, distributedName, nodes);

            }  // if (displayNode == 52)
            else {

                if (this.centralControlFrame.isTraceOn() == true) {

                    this.centralControlFrame.putLog("#" + requestNumber + " Entry will be updated in the tree");

                }  // if (this.centralControlFrame.isTraceOn() == true)

                // do a update
                updateTree(distributedName, processType, requestNumber);

            }  // else

        }  // if (status == true)
        else {

            // When neither lookup finds the server, nothing is added and false is returned. The
            // only record of this is the log line, written only when tracing is on.
            if (this.centralControlFrame.isTraceOn() == true) {

                this.centralControlFrame.putLog("Server not found - " + serverHostName + "(" +
                    serverPortNumber + ")");

            }

        }  // else

        return status;

    }  /** End of addToServer() */

    /** Method addToTree() : add the entry to the tree display
     *
     * @param processType : server, client or collector
     * @param requestNumber : reqeust number (random) for trace purposes
     * @param distributedName : distributed name
     * @param nodes : vector of nodes (where to add at tree)
     */

    private void addToTree(int processType, int requestNumber, String distributedName, Vector nodes) {

        boolean clientKeyFound = false;

        DefaultMutableTreeNode childTree = null;
        DefaultMutableTreeNode node = null;

        String hostKey = null;

        String nodeName = null;

        // check the process type
        KYR_RemoteControlList list = remoteServerList;

        // Code 31 uses the server list and 32 the client list. Every other code is handled as a
        // collector, whose nodes hang under its client rather than under the nodes passed in.
        if (processType == 31) {

            // create node name
            nodeName = this.centralControlFrame.createNodeName(31, distributedName);

        }  // if (processType == 31)
        else {

            if (processType == 32) {

                // create node name
                nodeName = this.centralControlFrame.createNodeName(32, distributedName);

                // change list to client
                list = this.remoteClientList;

            }
            else {

                // find the client entry the collector belongs to

                // get the collector's first level entry (client) from the collector table
                String clientHostName = this.remoteCollectorList.getClientHostName(distributedName);

                // get the client's first level entry IPAddress from the collector table
                String ipAddress = this.remoteCollectorList.getClientIPAddress(distributedName);

                // get the client's first level entry port number from the collector table
                String portNumber = this.remoteCollectorList.getClientPort(distributedName);

                // create the key
                hostKey = this.centralControlFrame.makeTheKey(clientHostName, ipAddress, portNumber);

                // check if the key exists
                clientKeyFound = this.remoteClientList.checkKey(hostKey);

                // The collector is checked against its client before any tree node is made. This
                // way the client's previous collector is removed from the tree and tables before
                // the new one is attached. The passed-in nodes are then replaced by the client's
                // own node vector.
                if (this.centralControlFrame.isTraceOn() == true) {

                    this.centralControlFrame.putLog("#" + requestNumber +
                        " Checking client for collector " + distributedName + " - " + hostKey);

                }  // if (this.centralControlFrame.isTraceOn() == true)

                if (clientKeyFound == false) {

                   if (this.centralControlFrame.isTraceOn() == true) {

                       this.centralControlFrame.putLog("#" + requestNumber +
                           " Client key does not exist, getHostData will be used - " + hostKey);

                      }  // if (this.centralControlFrame.isTraceOn() == true)

                   // When the computed client key is missing, the client is found by host name and
                   // port, and its stored key (the third "^" field) replaces hostKey. The
                   // collector is then attached to the client actually recorded in the client
                   // list.
                   String hostData = this.remoteClientList.getHostData(clientHostName, portNumber);

                   // no client recorded for this collector, nothing to attach it to
                   if (hostData == null) {

                       if (this.centralControlFrame.isTraceOn() == true) {

                           this.centralControlFrame.putLog("#" + requestNumber +
                               " Client not found for collector " + distributedName + " - " + hostKey);

                       }

                       return;

                   }

                   // the client key is the third token of the host data
                   StringTokenizer st = new StringTokenizer(hostData, "^");

                   st.nextToken();
                   st.nextToken();
                   hostKey = st.nextToken();

                      }  // if (clientKeyFound == false)

                if (this.centralControlFrame.isTraceOn() == true) {

                    this.centralControlFrame.putLog("#" + requestNumber +
                        " Collector " + distributedName + " belongs to client " + hostKey);

                }

                // the next function will check if the collector name exist at the client entry, if it does
                // then we do nothing, else we update the collector key.
                // hostKey = client key, distributedName = collector key
                checkClientForCollectorEntry(requestNumber, processType, hostKey, distributedName);

                // create node name
                nodeName = this.centralControlFrame.createNodeName(33, distributedName);

                // change list to collectors
                list = this.remoteCollectorList;

                // now get the vector for the client entry...not the collector entry
                nodes = this.remoteClientList.getVectorNodes(hostKey);

            }  // else

        }  // else

        // In the all entries view (57), the entry is added once under every node in the vector,
        // because the same parent can appear at several places in the tree. Each new node is
        // registered with the list through updateNode.
        if (getView() == 57) {

            for (int x = 0; x < nodes.size(); x++) {

                if (this.centralControlFrame.isTraceOn() == true) {

                    this.centralControlFrame.putLog("#" + requestNumber +
                        " Vector node present - " + x);

                }  // if (this.centralControlFrame.isTraceOn() == true)

                // checkClientForCollectorEntry has already removed any earlier collector. A client
                // node that still has a child is skipped and gets no collector node. Servers and
                // clients are added under every node in the vector.
                node = (DefaultMutableTreeNode) nodes.elementAt(x);

                // a collector is only added under a client node that is a leaf

                if ((processType != 33) ||
                    (node.isLeaf() == true)) {

                    childTree = this.treeView.addToTree(node, nodeName, processType, requestNumber);

                    // add the node to the entries vector
                    list.updateNode(distributedName, childTree);

                    // if the entry added was a server, then add its server, client and
                    // collector level entries.

                    if (processType == 31) {

                        // Sub-levels are added only when checkServerLoop returns false for this
                        // server under this node. The servers, clients and collectors recorded
                        // under the server are then added below the new node, in that order.
                        if (this.treeView.checkServerLoop(requestNumber, distributedName, node) == false) {

                            // get levels for servers, clients and collectors from server list
                            String serverList = this.remoteServerList.getServersUnderServer(distributedName);

                            this.treeView.addToNodeServer(requestNumber, childTree, serverList);

                            // get levels for servers, clients and collectors from server list
                            String clientList = this.remoteServerList.getClientsUnderServer(distributedName);

                            this.treeView.addToNodeClient(requestNumber, childTree, clientList);

                            // get levels for servers, clients and collectors from server list
                            String collectorList = this.remoteServerList.getCollectorsUnderServer(distributedName);

                            this.treeView.addToNodeCollector(requestNumber, childTree, collectorList);

                        }  // if

                    }  // if (processType

                }  // if

            }

        }  // if getView()
        else {  // are we in a particular view (ie. client, server or coll)

            // In the server, client and collector list views (31, 32, 33), only entries of the
            // viewed type are shown, as a flat list under the root. The first registered node is
            // refreshed, or a new node is made under the root if there is none. In the orphan (62)
            // and loop (63) views no process type matches, so nothing is added or refreshed here.
            if (processType == getView()) {

                // get a vector of nodes for this entry...if any
                Vector updateNodes = list.getVectorNodes(distributedName);

                if (updateNodes.size() > 0) {

                     node =  (DefaultMutableTreeNode) updateNodes.elementAt(0);

                     this.treeView.updateTree(requestNumber, node, nodeName);

                   }
                   else {

                      childTree = this.treeView.addToTree(getRootNode(), nodeName, processType, requestNumber);

                      list.updateNode(distributedName, childTree);

                   }

            }  // if (processType == getView())

        }  // else

    }  /** End of addToTree() */

    /** Method checkBeforeAddingToList() : validate the remote entry and add to the list if it is valid.
     *
     * @param entry : remote entry
     * @param processType : type of entry
     * @param requestNumber : request number for tracking purposes
     * @return status : #OK = entry added
     *                : #NOK = entry not added
     *                : #DELETE = server does not exist
     */

    public String checkBeforeAddingToList(String entry, int processType, int requestNumber) {
        synchronized (remoteListSync) {

        String status = "#OK";

        boolean serverNameFound = false;

        String stringData = null;

        StringTokenizer st = new StringTokenizer(entry, "^");

        // The entry starts with the server's host name, a middle key part and the server's port.
        // The payload after the third "^" goes to the process object. The offset arithmetic and
        // the non-empty-field rule are the same as in addToRemoteList.
        String serverHostName = st.nextToken();
        String entryName = st.nextToken();
        String serverPortNumber = st.nextToken();

        // skip the ^'s and get the rest of the data
        stringData = entry.substring(serverHostName.length() + entryName.length() + serverPortNumber.length() + 3);

        // Unlike addToRemoteList, this checks the server list rather than the top server.
        // "#DELETE" is returned only when neither the exact key nor a lookup by host name and port
        // finds the server.
        serverNameFound = this.remoteServerList.checkKey(serverHostName, entryName, serverPortNumber);

        if (serverNameFound == false) {

            String hostName = this.remoteServerList.getHostData(serverHostName, serverPortNumber);

            // we give one more chance to find the server
            if (hostName == null) {

                if (serverNameFound == false) {

                    status = "#DELETE";

                    // log the information
                    if (this.centralControlFrame.isTraceOn() == true) {

                       this.centralControlFrame.putLog("#" + requestNumber + " Server " + serverHostName + "(" + serverPortNumber + ")"
                           + " does not exist in the server list.");

                    }

                }  // end of if

            }  // end of if

        }  // end of if

        if (status.equals("#DELETE") == false) {

            // check the process type
            KYR_Process process = (KYR_Process) checkType(processType);

            // This passes 85 where addToRemoteList passes 86. Otherwise both methods treat -1 as
            // "#NOK" and any other value as "#OK".
            int addIndicator = process.addToRemoteList(stringData, requestNumber, 85);

            if (addIndicator == -1) status = "#NOK";

        }  // end of if (status.equals("#DELETE") == false)

        return status;
        }  // end of synchronized (remoteListSync)

    }  /** End of checkBeforeAddingToList() */

    /** Method checkClientForCollectorEntry() : This method will check if this
     *                                          collector belongs to the client.
     *                                          Only one collector entry is allow to
     *                                          a client entry
     *
     * @param requestNumber = request number (random) for tracking
     * @param processType = collector
     * @param hostKey = client key
     * @param distributedName = collector curent key
     */

    private void checkClientForCollectorEntry(int requestNumber, int processType,
        String hostKey, String distributedName) {

        boolean replaceIndicator = false;

        Object removeCollectorEntry = null;

        Vector deleteCollectorNodes = null;

        // get the client's collector current entry key
        String collectorList = this.centralControlFrame.getClientCollectorEntryKey(hostKey);

        if (this.centralControlFrame.isTraceOn() == true) {

            String currentKey = collectorList;

            // report the current collector key
            this.centralControlFrame.putLog("#" + requestNumber + " Current collector key--> " +
                currentKey);

            // report the new collector key
            this.centralControlFrame.putLog("#" + requestNumber + " New collector key -----> " +
                distributedName);

        }  // if (this.centralControlFrame.isTraceOn() == true)

        // There are three cases. "NOCOLLECTOR" means the client has no collector, so the new key
        // is just recorded. The same key means nothing changes. A different key means the old
        // collector is removed everywhere before the new key is recorded. A client holds one
        // collector key at a time.
        if (collectorList.equals("NOCOLLECTOR") == false) {

            if (collectorList.equals(distributedName) == false) {

                // this client node has another collector, it must be replaced
                replaceIndicator = true;

            }

        }  // if (collectorList.equals("NOCOLLECTOR") == false)

        if ((collectorList.equals("NOCOLLECTOR") == true) ||
            (replaceIndicator == true)) {

            // remove the old collector from the tree, the collector table
            // and the server table

            if (collectorList.equals("NOCOLLECTOR") == false) {

                // The old collector is removed in this order: its tree nodes, its node vector, its
                // references in every server, then its collector table entry. The node vector and
                // the server list are both looked up by the old key while it is still in the
                // collector table.
                deleteCollectorNodes = this.remoteCollectorList.getVectorNodes(collectorList);

                for (int x = 0; x < deleteCollectorNodes.size(); x++) {

                    DefaultMutableTreeNode deleteCollectorNode =
                        (DefaultMutableTreeNode) deleteCollectorNodes.elementAt(x);

                    // delete the collector entry
                    this.treeView.deleteSpecificNode(requestNumber, deleteCollectorNode);

                }  // end of for

                // now, we must remove the vector object for this client entry
                deleteCollectorNodes.removeAllElements();

                // get server list for the collector entry
                String serverList = this.remoteCollectorList.getServerList(collectorList);

                // remove the collector entry from the servers
                this.remoteServerList.removeEntryFromAllServers(requestNumber, processType,
                  collectorList, serverList);

                // remove the old collector entry object from the collector table,
                // null means it was not in the table
                removeCollectorEntry = this.remoteCollectorList.removeEntry(collectorList);

                if (this.centralControlFrame.isTraceOn() == true) {

                    if (removeCollectorEntry != null) {

                        this.centralControlFrame.putLog("#" + requestNumber + " Collector entry " +
                            collectorList + " removed from table");

                    }
                    else {

                        this.centralControlFrame.putLog("#" + requestNumber + " Collector entry " +
                            collectorList + " not in table");

                    }

                }  // if (this.centralControlFrame.isTraceOn() == true)

                     }  // if (collectorList.equals("NOCOLLECTOR") == false)

            // add the new collector entry for this client
            this.centralControlFrame.updateClientCollectorEntryKey(hostKey, distributedName);

            if (this.centralControlFrame.isTraceOn() == true) {

                this.centralControlFrame.putLog("#" + requestNumber + " Collector key " +
                    distributedName + " added to client " + hostKey);

            }  // if (this.centralControlFrame.isTraceOn() == true)

        }  // end of if ((collectorList.equals("NOCOLLECTOR") == true) ||

    }  /** End of checkClientForCollectorEntry() */

    /** Method checkGroupFile(): Checks all files in the subdirectory for the
     *                           files having grouping names and places them in a
     *                           string array.
     *
     * @param fileNames : file names
     * @return String[] : array with all group file names found
     */

    public String[] checkGroupFile(String fileNames[]) {

        int index = 0;

        String groupNames[] = null;

        try {

            // The empty array is assigned first, so the method never returns null. No match, or an
            // exception later on (including a null fileNames), still returns an empty array, the
            // latter after logging KYRCP005.
            groupNames = new String[0];  // make it empty for now
            String groupPrefix = getGroupFilePrefix();
            // The work array is as long as the input, so every match fits. Only the first index
            // slots are filled, and they are copied into an array of exactly that size.
            String tempGroupNames[] = new String[fileNames.length];

            // find all setting files associated with this
            // top server...ie: <host>_<port>_<group-name>
            for (int i = 0; i < fileNames.length; i++) {

                // Matching is case-insensitive on the "<host>_<port>_" prefix. Example: top server
                // "HostA" with port "1500" gives "hosta_1500_". "HOSTA_1500_Group1" matches, but
                // "hosta_15000_g" does not, because the prefix ends with the underscore.
                if (fileNames[i].toLowerCase().startsWith(groupPrefix.toLowerCase()) == true) {

                    // keep the file name
                    tempGroupNames[index] = fileNames[i];
                    index++;

                }  // if

            }  // for

            if (index > 0) {

               // build a group name array
               groupNames = new String[index];

               for (int i = 0; i < index; i++) {  // for

                 // add each group name from the other array
                 groupNames[i] = tempGroupNames[i];

               }  // for

            }

        }  // end of try
        catch (Exception e) {

            // log the information
            this.centralControlFrame.putText("KYRCP005" + "%" + e.getMessage());

              // send trace info to system.err
              this.centralControlFrame.putTrackTrace(e);

        }  // end of catch

        return groupNames;

    }  /** End of checkGroupFile() */

    /** Method checkProcessThreadActive() : check if the process is active
     *
     * @return status : true : process is active
     *                  false : process is inactive
     */

    public boolean checkProcessThreadActive() {

        boolean status = false;

        // This is true only while a thread object exists and reports getProcessStage() true. No
        // thread, or a thread whose stage is false, counts as inactive.
        if (processThread == null) status = false;
        else {

            if (processThread.getProcessStage() == true) status = true;
            else status = false;

        }

        return status;

    }  /** End of checkProcessThreadActive() */

    /** Method checkRemoteList() : get a pointer to the selected remote list
     *                             based on type of process
     *
     * @param type = type of process (client, collector or server)
     * @return KYR_RemoteControlList = remote list object
     */

    public KYR_RemoteControlList checkRemoteList(int type) {

        KYR_RemoteControlList remoteList = null;

        // Only 31, 32 and 33 map to a list, and every other code returns null. updateDate,
        // updateMode, updateState, updateStatus, deleteGroupName and updateGroupName use the
        // result directly.
        if (type == 32) remoteList = this.remoteClientList;
        else if (type == 31) remoteList = this.remoteServerList;
        else if (type == 33) remoteList = this.remoteCollectorList;

        return remoteList;

    }  /** End of checkRemoteList() */

    /** Method checkServerHost() : check that the remote server can be reached,
     *                             asking the user when it can't be validated.
     * @param hostName : host Name
     * @param portNumber : tcp/ip port number
     * @return boolean : true : all went ok
     *                   false : we had a problem
     */

    public boolean checkServerHost(String hostName, int portNumber) {

        int proceed = 1;

        String hostKey = null;

        String text = null;
        String title = null;
        String method = "CHECKSERVER";

        boolean rc = false;

        KYR_SendDataToServer checkServerConnection = null;

        try {

            // A host missing from the server list is not rejected outright; the user is asked
            // whether to go on.
            hostKey = remoteServerList.getHostData(hostName, String.valueOf(portNumber));

            if (hostKey == null) {

               // ask the user if he is sure that the mirror top server hostname/ipaddress
               // and portnumber is correct, we can't validate it.

               text = KYR_Resource.getString("KYR_MIRRORSERVERNOTFOUND", default_Language);
               title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);

               // Only an explicit No stops here. Closing the dialog returns CLOSED_OPTION, which
               // leaves proceed at 1, so the connection check still runs.
               int x = JOptionPane.showConfirmDialog(this.getContentPane(), text,
                     title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);

               if (x == JOptionPane.NO_OPTION) proceed = 0;

            }  // end of if (hostKey == null)

            if (proceed != 0) {

                // create a send data to server object to send receive messages
                checkServerConnection = new KYR_SendDataToServer(centralControlFrame, hostName, hostName,
                    String.valueOf(portNumber), "KYR_CHECKSERVER", 37);

                // The connection is closed only when connect() returned 0. On any other result no
                // send is tried, and the second prompt follows.
                if (checkServerConnection.connect() == 0) {

                    int reasonCode = checkServerConnection.send(method);

                    checkServerConnection.closeConnection();

                    // Only reason code 42 from the "CHECKSERVER" request counts as a confirmed
                    // server; anything else leads to the second prompt.
                    if (reasonCode == 42) rc = true;

                }  // end of if

                if (rc != true) {

                    // ask the user if he is sure that the mirror top server hostname
                    // and port is correct, since we can't validate

                    text = KYR_Resource.getString("KYR_MIRRORSERVERCHECK", default_Language);
                    title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);

                    // This prompt defaults the other way from the first one. Only an explicit Yes
                    // accepts the unconfirmed server, and closing the dialog leaves rc false.
                    int x = JOptionPane.showConfirmDialog(this.getContentPane(), text,
                          title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);

                    if (x == JOptionPane.YES_OPTION) rc = true;

                }  // end of if (rc != true)

            }  // end of if (proceed != 0)

        }  // end of try
        catch (Exception e) {

                // log the information
                this.centralControlFrame.putText("KYRCO001" + "%" + e.getMessage());

                 // send trace info to system.err
                 this.centralControlFrame.putTrackTrace(e);

        }

        // An exception thrown before rc is set makes this return false, after logging KYRCO001.
        return rc;

    }  /** End of checkServerHost()  */

    /** Method checkServerHostName() : check if we have the same server name
     *                                  as the top server name call we received
     *
     * @param hostnames : string data of server (hostname^ipaddress^portnumber^...)
     * @param requestNumber : request number (random) for tracking
     * @return boolean : true : data is ok
     *                   false : data is not ok, remote system send the wrong
     *                           host name
     */

    private boolean checkServerHostName(String hostnames, int requestNumber) {

        boolean status = false;

        StringTokenizer st = new StringTokenizer(hostnames, "^");

        String entryName = null;
        String ipAddress = null;
        String portNumber = null;

        entryName = st.nextToken();
        ipAddress = st.nextToken();
        portNumber = st.nextToken();

        if (this.centralControlFrame.isTraceOn() == true) {

            this.centralControlFrame.putLog("#" + requestNumber + " TopServerHost-->  " +
               this.centralControlFrame.getTopServerHostName() + " " +
               this.centralControlFrame.getTopServerIPAddress() + " " +
               this.centralControlFrame.getTopServerPortNumber());

            this.centralControlFrame.putLog("#" + requestNumber + " ChkServerHost-->  " + entryName + " " +
               ipAddress + " " + portNumber);

        }  // if (this.centralControlFrame.isTraceOn() == true)

        // Only the IP address (ignoring case) and the port (as exact text) are compared. The host
        // name field is logged but never compared. Because ports are compared as strings, "0080"
        // does not match "80".
        if ((ipAddress.equalsIgnoreCase(this.centralControlFrame.getTopServerIPAddress()) == true) &&
            (portNumber.equals(this.centralControlFrame.getTopServerPortNumber()) == true)) {

            status = true;

        }  // end of if
        else {

            // log the information
            if (this.centralControlFrame.isTraceOn() == true) {

                this.centralControlFrame.putLog("#" + requestNumber + " Server " + entryName + "(" + portNumber + ")"
                  + " does not exist in the server list.");

            }

        }  // end of else

        return status;

    }  /** End of checkServerHostName() */

    /** Method checkType() : get a pointer to the selected object based on type of process
     *
     * @param type = type of process (client, server, collector, behavior, iea, tn3270)
     * @return KYR_Process = base object
     */

    public KYR_Process checkType(int type) {

        KYR_Process process = null;

        // Code map: 31 server, 32 client, 33 collector, 34 behavior, 43 IEA, 44 TN3270. Any other
        // code returns null.
        if (type == 32) process = clientProcess;
        else if (type == 31) process = serverProcess;
        else if (type == 33) process = collectorProcess;
        else if (type == 34) process = behaviorProcess;
        else if (type == 43) process = ieaProcess;
        else if (type == 44) process = tn3270Process;

        return process;

    }  /** End of checkType() */

    /** Method clearProgressTable() : clear the column in the progress table and
     * the table messages id buffer for element index number
     */

    public void clearProgressTable() {

       // This drops every row from the model, resets componentName to "89^NULL", then clears each
       // KYR_TableInfo's messages and empties the vector. Row indexes held by process objects are
       // stale afterwards.
       int rowIndex =  tableModel.getRowCount();

       // remove all elements
       this.tableModel.fireTableRowsDeleted(0, rowIndex);
       this.tableModel.setRowCount(0);

       // set the component name
       setComponentName("NULL");

       // remove the message id vector elements
       removeTableEntries();

    }  /** End of method clearProgressTable() */

    /** Method createNodes() : This will create the tree nodes
     */

    public void createNodes() {

        this.treeView.createNodes();

    }  /** End of createNodes() */

    /** Method deleteEntry() : This method will delete a particular entry from
     *                         the list and if exists from tree.
     *
     * @param entry : entry to delete from
     * @param processType : process type
     * @param requestNumber : reqeust number (random)
     * @return status : #OK : Delete process was successful
     *                : #DELETE : Server was not found
     */

    public String deleteEntry(String entry, int processType, int requestNumber) {
        synchronized (remoteListSync) {

        String status = "#OK";
        String distributionList = null;
        String serverKey = null;

        StringTokenizer st = new StringTokenizer(entry, "^");

        String hostName = st.nextToken();
        String ipAddress = st.nextToken();
        String portNumber = st.nextToken();

        // skip the ^'s and get the rest of the data
        distributionList = entry.substring(hostName.length() + ipAddress.length() +
            portNumber.length() + 3);

        // first find out if the server host name is in the list
        if (this.remoteServerList.checkKey(hostName, ipAddress, portNumber) == false) {

            // trace
            if (this.centralControlFrame.isTraceOn() == true) {

               this.centralControlFrame.putLog("#" + requestNumber +
                   " Key for delete does not exist, using getHostData - " + entry);

            }  // if (this.centralControlFrame.isTraceOn() == true)

            // This falls back to a lookup by host name and port. A miss leaves serverKey null, and
            // the method returns "#DELETE" without deleting anything.
            String hostKey = this.remoteServerList.getHostData(hostName, portNumber);

            if (hostKey != null) {

                // the server key is the third token of the host data
                StringTokenizer st1 = new StringTokenizer(hostKey, "^");

                st1.nextToken();
                st1.nextToken();

                serverKey = st1.nextToken();

            }

        }  // end of if
        else {

            serverKey = this.centralControlFrame.makeTheKey(hostName, ipAddress, portNumber);

        }  // else

        if (this.centralControlFrame.isTraceOn() == true) {

           this.centralControlFrame.putLog("#" + requestNumber +
               " Server key for delete entry is " + serverKey);

        }  // end of if

        if (serverKey != null) {

            status = "#OK";

            // The entry to delete is read as host, IP address, port. deleteFromAllView takes the
            // port before the IP address, the reverse of this token order.
            st = new StringTokenizer(distributionList, "^");

            // get the entry to delete
            hostName = st.nextToken();
            ipAddress = st.nextToken();
            portNumber = st.nextToken();

            // delete from remote lists, tree and vector stack
            this.deleteViewProcessing.deleteFromAllView(processType, serverKey,
                hostName, portNumber, ipAddress, requestNumber);

        }  // end of if
        else {

            if (this.centralControlFrame.isTraceOn() == true) {

               this.centralControlFrame.putLog("#" + requestNumber +
                   " Server not found, delete will not be done - " + entry);

            }  // end of if

            status = "#DELETE";

        }  // end of else

        return status;
        }  // end of synchronized (remoteListSync)

    }  /** End of deleteEntry() */

    /** Method deleteGroupName() : delete the group settings name for the
     *                             particular entry, and replace the NL entries
     *                             in the tree.
     *
     * @param distributedNamesList : distribution list
     * @param groupSettingName : entry where to delete the settings name
     * @param processType : server, client or collector
     */

    public void deleteGroupName(String distributedNamesList, String groupSettingName, int processType) {

        // processType must be 31, 32 or 33. The parameter order (names list, then setting name) is
        // the reverse of updateGroupName's. Request number 0 is used for tree refreshes not tied
        // to a request.
        KYR_RemoteControlList remoteList = checkRemoteList(processType);

        remoteList.deleteGroupName(distributedNamesList, groupSettingName);

        updateTree(distributedNamesList, processType, 0);

    }  /** End of deleteGroupName() */

    /** Method getBehaviorAddObject() : gets the handle of the Behavior add menu item object
     * @return Object : handle of behavior add menu item
     */

    public Object getBehaviorAddObject() {
        return this.aBehavior;
    }

    /** Method getBehaviorListObject() : gets the handle of the Behavior List menu item object
     * @return Object : handle of behavior list menu item
     */

    public Object getBehaviorListObject() {
        return this.lBehavior;
    }

    /** Method getButtonFont() : get the viewing font style for the buttons
     * @return Font : font style of buttons
     */

    public Font getButtonFont() {
        return buttonFont;
    }

    /** Method getButtonViewAllObject() : get pointer to the View all button object
     * @return Object = View All button object
     */

    public Object getButtonViewAllObject() {
        return bAllEntries;
    }

    /** Method getButtonViewClientObject() : get pointer to the View Client button object
     * @return Object = View Client button object
     */

    public Object getButtonViewClientObject() {
        return bClient;
    }

    /** Method getButtonViewCollectorObject() : get pointer to the View Collector
     *                                          button object
     * @return Object = View Collector button object
     */

    public Object getButtonViewCollectorObject() {
        return bCollector;
    }

    /** Method getButtonViewLoopObject() : get pointer to the Loop indicator
     *                                     button object
     * @return Object = Loop indicator button object
     */

    public Object getButtonViewLoopObject() {
        return bLoopIndicator;
    }

    /** Method getButtonViewOrphanObject() : get pointer to the Orphan indicator
     *                                       button object
     * @return Object = Orphan indicator button object
     */

    public Object getButtonViewOrphanObject() {
        return bOrphanIndicator;
    }

    /** Method getButtonViewServerObject() : get pointer to the View Server button object
     * @return Object = View Server button object
     */

    public Object getButtonViewServerObject() {
        return bServer;
    }

    /** Method getChangeModeButton() : gets the change mode button
     * @return Object = change mode button
     */

    public Object getChangeModeButton() {
        return bChangeMode;
    }

    /** Method getChangeModeObject() : gets the handle of the change mode menu item object
     * @return Object : handle of change mode menu item
     */

    public Object getChangeModeObject() {
        return miChangeMode;
    }

    /** Method getCollapseAllButton() : gets the collapse all button
     * @return JButton : handle collapse all button
     */

    public JButton getCollapseAllButton() {
        return bCollapseAll;
    }

    /** Method getCollapseAllObject() : gets the handle of the Collapse all  menu item object
     * @return Object : handle of collapse all tree menu item
     */

    public Object getCollapseAllObject() {
        return miCollapseAll;
    }

    /** Method getCollapseButton() : gets the collapse button
     * @return JButton : handle collapse button
     */

    public JButton getCollapseButton() {
        return bCollapse;
    }

    /** Method getCollapseObject() : gets the handle of the Collapse  menu item object
     * @return Object : handle of collapse tree menu item
     */

    public Object getCollapseObject() {
        return miCollapse;
    }

    /** Method getCreateGroupClientObject() : gets the handle of the create group
     *                                        client menu item object
     * @return Object : handle of the create group client menu item object
     */

    public Object getCreateGroupClientObject() {
        return miCGClient;
    }

    /** Method getCreateGroupCollectorObject() : gets the handle of the create group
     *                                           Collector menu item object
     * @return Object : handle of the create group collector menu item object
     */

    public Object getCreateGroupCollectorObject() {
        return miCGCollector;
    }

    /** Method getCreateGroupServerObject() : gets the handle of the create group
     *                                        Server menu item object
     * @return Object : handle of the create group server menu item object
     */

    public Object getCreateGroupServerObject() {
        return miCGServer;
    }

    /** Method getCreateGroupSettingsClientObject() : gets the handle of the create group
     *                                                Settings Client menu item object
     * @return Object : handle of the create group Settings client menu item object
     */

    public Object getCreateGroupSettingsClientObject() {
        return miCGSClient;
    }

    /** Method getCreateGroupSettingsCollectorObject() : gets the handle of the create group
     *                                                   Settings Collector menu item object
     * @return Object : handle of the create group Settings collector menu item object
     */

    public Object getCreateGroupSettingsCollectorObject() {
        return miCGSCollector;
    }

    /** Method getCreateGroupSettingsServerObject() : gets the handle of the create group
     *                                                Settings Server menu item object
     * @return Object : handle of the create group Settings server menu item object
     */

    public Object getCreateGroupSettingsServerObject() {
        return miCGSServer;
    }

    /** Method getCurrentServerHostName() : gets the current server's host name
     * @return String : current server's host name (remote system)
     */

    public String getCurrentServerHostName() {
        return currentServerHostName;
    }

    /** Method getCurrentServerPortNumber() : gets the current server's tcp/ip port
     *                                        number (remote system)
     * @return String : current server's tcp/ip port number (remote system)
     */

    public String getCurrentServerPortNumber() {
        return currentServerPortNumber;
    }

    /** Method getDeSelectAllObject() : gets the handle of the Deselect all menu item object
     * @return Object : handle of deselect all menu item
     */

    public Object getDeSelectAllObject() {
        return miDeSelectAll;
    }

    /** Method getDeleteButton() : gets the delete button
     * @return Object : handle delete button
     */

    public Object getDeleteButton() {
        return bDelete;
    }

    /** Method getDeleteObject() : gets the handle of the delete entry menu item object
     * @return Object : handle of Delete Entry menu item
     */

    public Object getDeleteObject() {
        return miDelete;
    }

    /** Method getDistributedNames() : get the distributed names (serverList)
     * @return Object[] : server list
     */

    public Object[] getDistributedNames() {
        return this.distributedNames;
    }
    
    /** Method getExitButton() : gets the exit button
     * @return Object : handle exit button
     */

    public Object getExitButton() {
        return bExit;
    }

    /** Method getExitObject() : gets the handle of the exit menu item object
     * @return Object : handle of exit menu item
     */

    public Object getExitObject() {
        return miExit;
    }

    /** Method getExpandAllButton() : gets the expand all button
     * @return JButton : handle expand all button
     */

    public JButton getExpandAllButton() {
        return bExpandAll;
    }

    /** Method getExpandAllObject() : gets the handle of the expand all menu item object
     * @return Object : handle of Expand All tree menu item
     */

    public Object getExpandAllObject() {
        return miExpandAll;
    }

    /** Method getExpandButton() : gets the expand button
     * @return JButton : handle expand button
     */

    public JButton getExpandButton() {
        return bExpand;
    }

    /** Method getExpandObject() : gets the handle of the expand menu item object
     * @return Object : handle of Expand tree menu item
     */

    public Object getExpandObject() {
        return miExpand;
    }

    /** Method getFindClientObject() : gets the handle of the find client object
     * @return Object : handle of find  client item
     */

    public Object getFindClientObject() {
        return miFClient;
    }

    /** Method getFindCollectorObject() : gets the handle of the find collector object
     * @return Object : handle of find collector item
     */

    public Object getFindCollectorObject() {
        return miFCollector;
    }

    /** Method getFindServerObject() : gets the handle of the find server object
     * @return Object : handle of find server item
     */

    public Object getFindServerObject() {
        return miFServer;
    }

    /** Method getGroupAddBehaviorObject() : gets the handle of the group Behavior add menu item
     * @return Object : handle of group behavior add menu item
     */

    public Object getGroupAddBehaviorObject() {
        return miGAddBehavior;
    }

    /** Method getGroupAddIEAObject() : gets the handle of the group IEA add menu item
     * @return Object : handle of group IEA add menu item
     */

    public Object getGroupAddIEAObject() {
        return miGAddIEA;
    }

    /** Method getGroupAddTN3270Object() : gets the handle of the group TN3270 add menu item
     * @return Object : handle of group TN3270 add menu item
     */

    public Object getGroupAddTN3270Object() {
        return miGAddTN3270;
    }

    /** Method getGroupChangeModeClientObject() : gets the handle of the change mode group for
     *                                            Client menu item
     * @return Object = handle of the change mode group for client menu item
     */

    public Object getGroupChangeModeClientObject() {
        return miGCMClient;
    }

    /** Method getGroupChangeModeCollectorObject() : gets the handle of the change mode group for
     *                                               Collector menu item
     * @return Object = handle of the change mode group for collector menu item
     */

    public Object getGroupChangeModeCollectorObject() {
        return miGCMCollector;
    }

    /** Method getGroupDeleteBehaviorObject() : gets the handle of the group Behavior delete menu item
     * @return Object : handle of group behavior delete menu item
     */

    public Object getGroupDeleteBehaviorObject() {
        return miGDeleteBehavior;
    }

    /** Method getGroupDeleteIEAObject() : gets the handle of the group IEA delete menu item
     * @return Object : handle of group IEA delete menu item
     */

    public Object getGroupDeleteIEAObject() {
        return miGDeleteIEA;
    }

    /** Method getGroupDeleteTN3270Object() : gets the handle of the group TN3270 delete menu item
     * @return Object : handle of group TN3270 delete menu item
     */

    public Object getGroupDeleteTN3270Object() {
        return miGDeleteTN3270;
    }

    /** Method getGroupFilePrefix() : gets the group file name prefix
     * @return String : group file name prefix
     */

    public String getGroupFilePrefix() {

        StringBuffer createIt = new StringBuffer();
        // Only the host name is lowercased; the port is appended as stored. Example: "HostA" and
        // "1500" give "hosta_1500_".
        createIt.append(this.centralControlFrame.getTopServerHostName().toLowerCase());
        createIt.append("_");
        createIt.append(this.centralControlFrame.getTopServerPortNumber());
        createIt.append("_");

        return String.valueOf(createIt);

    }  /** End of getGroupFilePrefix() */

    /** Method getGroupListClientObject() : gets the handle of the group list for
     *                                      Client menu item
     * @return Object = handle of the group lists for client menu item
     */

    public Object getGroupListClientObject() {
        return miGLClient;
    }

    /** Method getGroupListCollectorObject() : gets the handle of the group list for
     *                                         Collector menu item
     * @return Object = handle of the group lists for collector menu item
     */

    public Object getGroupListCollectorObject() {
        return miGLCollector;
    }

    /** Method getGroupListServerObject() : gets the handle of the group list for
     *                                      Server menu item
     * @return Object = handle of the group lists for server menu item
     */

    public Object getGroupListServerObject() {
        return miGLServer;
    }

    /** Method getGroupSendSettingsClientObject() : gets the handle of the Group send settings for
     *                                              Client menu item
     * @return Object = handle of the group send settings for client menu item
     */

    public Object getGroupSendSettingsClientObject() {
        return miGSClient;
    }

    /** Method getGroupSendSettingsCollectorObject() : gets the handle of the group send settings for
     *                                                 Collector menu item
     * @return Object = handle of the group send settings for collector menu item
     */

    public Object getGroupSendSettingsCollectorObject() {
        return miGSCollector;
    }

    /** Method getGroupSendSettingsServerObject() : gets the handle of the group send settings for
     *                                              Server menu item
     * @return Object = handle of the group send settings for server menu item
     */

    public Object getGroupSendSettingsServerObject() {
        return miGSServer;
    }

    /** Method getGroupSettingName() : gets the settings name
     * @return String = settings name
     */

    public String getGroupSettingName() {
        return groupSettingName;
    }

    /** Method getGroupSettingsListClientObject() : gets the handle of the group settings list for
     *                                              Client menu item
     * @return Object = handle of the group settings lists for client menu item
     */

    public Object getGroupSettingsListClientObject() {
        return miGSLClient;
    }

    /** Method getGroupSettingsListCollectorObject() : gets the handle of the group settings list for
     *                                                 Collector menu item
     * @return Object = handle of the group settings lists for collector menu item
     */

    public Object getGroupSettingsListCollectorObject() {
        return miGSLCollector;
    }

    /** Method getGroupSettingsListServerObject() : gets the handle of the group settings list for
     *                                              Server menu item
     * @return Object = handle of the group settings lists for server menu item
     */

    public Object getGroupSettingsListServerObject() {
        return miGSLServer;
    }

    /** Method getGroupStopClientObject() : gets the handle of the group stopping entries for
     *                                      Client menu item
     * @return Object = handle of the group stopping entries for client menu item
     */

    public Object getGroupStopClientObject() {
        return miGStopClient;
    }

    /** Method getGroupStopCollectorObject() : gets the handle of the group stopping entries for
     *                                         Collector menu item
     * @return Object = handle of the group stopping entries for collector menu item
     */

    public Object getGroupStopCollectorObject() {
        return miGStopCollector;
    }

    /** Method getGroupStopServerObject() : gets the handle of the group stopping entries for
     *                                      Server menu item
     * @return Object = handle of the group stopping entries for server menu item
     */

    public Object getGroupStopServerObject() {
        return miGStopServer;
    }

    /** Method getHelpObject() : gets the handle of the help object
     * @return Object : handle of help item
     */

    public Object getHelpObject() {
        return miHelp;
    }

    /** Method getIEAAddObject() : gets the handle of the IEA add menu item object
     * @return Object : handle of IEA add menu item
     */

    public Object getIEAAddObject() {
        return aIEA;
    }

    /** Method getIEAListObject() : gets the handle of the IEA List menu item object
     * @return Object : handle of IEA list menu item
     */

    public Object getIEAListObject() {
        return lIEA;
    }

    /** Method getListFont() : get the viewing font style for selecting text
     * @return Font : font style for selecting list
     */

    public Font getListFont() {
        return listFont;
    }

    /** Method getLoopEntries() : gets loop entries
     * @return Vector : loop entries
     */

    public Vector getLoopEntries() {
        return loopEntries;
    }

    /** Method getLoopObj() : gets the loop process object
     * @return KYR_Loop : reference of loop object
     */

    public KYR_Loop getLoopObj() {
        return loopProcessing;
    }

    /** Method getModifiedSettingsListClientObject() : gets the handle of the modified settings list for
     *                                                 client menu item
     * @return Object = handle of the modified settings list for client menu item
     */

    public Object getModifiedSettingsListClientObject() {
        return miMSClient;
    }

    /** Method getModifiedSettingsListCollectorObject() : gets the handle of the modified settings list for
     *                                                    collector menu item
     * @return Object = handle of the modified settings list for collector menu item
     */

    public Object getModifiedSettingsListCollectorObject() {
        return miMSCollector;
    }

    /** Method getModifiedSettingsListServerObject() : gets the handle of the modified settings list for
     *                                                 server menu item
     * @return Object = handle of the modified settings list for server menu item
     */

    public Object getModifiedSettingsListServerObject() {
        return miMSServer;
    }

    /** Method getOrphanObj() : gets the orphan process object
     * @return KYR_Orphan : reference of orphan object
     */

    public KYR_Orphan getOrphanObj() {
        return orphanProcessing;
    }

    /** Method getPopBehaviorAddObject() : gets the handle of the Behavior add popup menu item
     * @return Object : handle of behavior add popup menu item
     */

    public Object getPopBehaviorAddObject() {
        return popaBehavior;
    }

    /** Method getPopBehaviorListObject() : gets the handle of the Behavior List popup menu item
     * @return Object : handle of behavior list popup menu item
     */

    public Object getPopBehaviorListObject() {
        return poplBehavior;
    }

    /** Method getPopChangeModeObject() : gets the handle of the change mode popup menu
     * @return Object : handle of change mode popup menu
     */

    public Object getPopChangeModeObject() {
        return popChangeMode;
    }

    /** Method getPopCreateGroupClientObject() : gets the handle of the create group client popup menu item
     * @return Object : handle of the create group client popup menu item
     */

    public Object getPopCreateGroupClientObject() {
        return popCGClient;
    }

    /** Method getPopCreateGroupCollectorObject() : gets the handle of the create group collector popup menu item
     * @return Object : handle of the create group collector popup menu item
     */

    public Object getPopCreateGroupCollectorObject() {
        return popCGCollector;
    }

    /** Method getPopCreateGroupServerObject() : gets the handle of the create group server popup menu item
     * @return Object : handle of the create group server popup menu item
     */

    public Object getPopCreateGroupServerObject() {
        return popCGServer;
    }

    /** Method getPopDeleteObject() : gets the handle of the delete popup menu item
     * @return Object : handle of the delete popup menu
     */

    public Object getPopDeleteObject() {
        return popDelete;
    }

    /** Method getPopGroupListClientObject() : gets the handle of the group list client popup menu item
     * @return Object : handle of the group list client popup menu item
     */

    public Object getPopGroupListClientObject() {
        return popGLClient;
    }

    /** Method getPopGroupListCollectorObject() : gets the handle of the group list collector popup menu item
     * @return Object : handle of the group list collector popup menu item
     */

    public Object getPopGroupListCollectorObject() {
        return popGLCollector;
    }

    /** Method getPopGroupListServerObject() : gets the handle of the group list server popup menu item
     * @return Object : handle of the group list server popup menu item
     */

    public Object getPopGroupListServerObject() {
        return popGLServer;
    }

    /** Method getPopIEAAddObject() : gets the handle of the IEA add popup menu item object
     * @return Object : handle of IEA add popup menu item
     */

    public Object getPopIEAAddObject() {
        return popaIEA;
    }

    /** Method getPopIEAListObject() : gets the handle of the IEA List popup menu item object
     * @return Object : handle of IEA list popup menu item
     */

    public Object getPopIEAListObject() {
        return poplIEA;
    }

    /** Method getPopQueryAndSendSettingsObject() : get pointer to the query and send settings popup menu object
     * @return Object = query and send settings popup menu object
     */

    public Object getPopQueryAndSendSettingsObject() {
        return popQueryAndSendSettings;
    }

    /** Method getPopQuerySettingsObject() : get pointer to the query settings popup menu object
     * @return Object = query settings popup menu object
     */

    public Object getPopQuerySettingsObject() {
        return popQuerySettings;
    }

    /** Method getPopSendSettingsObject() : get pointer to the send settings popup menu object
     * @return Object = send settings popup menu object
     */

    public Object getPopSendSettingsObject() {
        return popSendSettings;
    }

    /** Method getPopSortObject() : get pointer to the sort popup menu item object
     * @return Object = sort popup menu item object
     */

    public Object getPopSortObject() {
        return popSort;
    }

    /** Method getPopStopObject() : get pointer to the stop popup menu object
     * @return Object = stop popup menu object
     */

    public Object getPopStopObject() {
        return popStop;
    }

    /** Method getPopStopProcessingObject() : gets the handle of the stop processing popup menu object
     * @return Object : handle of stop processing popup menu item
     */

    public Object getPopStopProcessingObject() {
        return popStopProcessing;
    }

    /** Method getPopTN3270AddObject() : gets the handle of the TN3270 add popup menu item object
     * @return Object : handle of TN3270 add popup menu item
     */

    public Object getPopTN3270AddObject() {
        return popaTN3270;
    }

    /** Method getPopTN3270ListObject() : gets the handle of the TN3270 List popup menu item object
     * @return Object : handle of TN3270 list popup menu item
     */

    public Object getPopTN3270ListObject() {
        return poplTN3270;
    }

    /** Method getPopViewAllObject() : get pointer to the View All popup menu item object
     * @return Object = View All menu item object
     */

    public Object getPopViewAllObject() {
        return popVAll;
    }

    /** Method getPopViewClientObject() : get pointer to the View Client item object
     * @return Object = View Client menu item object
     */

    public Object getPopViewClientObject() {
        return popVClient;
    }

    /** Method getPopViewCollectorObject() : get pointer to the View Collector item object
     * @return Object = View Collector menu item object
     */

    public Object getPopViewCollectorObject() {
        return popVCollector;
    }

    /** Method getPopViewLoopObject() : get pointer to the View Loop item object
     * @return Object = View Loop menu item object
     */

    public Object getPopViewLoopObject() {
        return popVLoop;
    }

    /** Method getPopViewOrphanObject() : get pointer to the View Orphan item object
     * @return Object = View Orphan menu item object
     */

    public Object getPopViewOrphanObject() {
        return popVOrphan;
    }

    /** Method getPopViewServerObject() : get pointer to the View Server popup menu item object
     * @return Object = View Server menu item object
     */

    public Object getPopViewServerObject() {
        return popVServer;
    }

    /** Method getPopupMenuObj() : gets the popup menu object
     * @return JPopupMenu : popup menu object
     */

    public JPopupMenu getPopupMenuObj() {
        return processingPopupMenu;
    }

    /** Method getProcessBehavior() : gets the behavior process object
     * @return reference of process object
     */

    public KYR_ProcessBehavior getProcessBehavior() {
        return behaviorProcess;
    }

    /** Method getProcessClient() : gets the client process object
     * @return reference of process object
     */

    public KYR_ProcessClient getProcessClient() {
        return clientProcess;
    }

    /** Method getProcessCollector() : gets the collector process object
     * @return reference of process object
     */

    public KYR_ProcessCollector getProcessCollector() {
        return collectorProcess;
    }

    /** Method getProcessIEA() : gets the IEA process object
     * @return reference of process object
     */

    public KYR_ProcessIEA getProcessIEA() {
        return ieaProcess;
    }

    /** Method getProcessServer() : gets the server process object
     * @return reference of process object
     */

    public KYR_ProcessServer getProcessServer() {
        return serverProcess;
    }

    /** Method getProcessTN3270() : gets the TN3270 process object
     * @return reference of process object
     */

    public KYR_ProcessTN3270 getProcessTN3270() {
        return tn3270Process;
    }

    /** Method getQueryAndSendSettingsButton() : gets the query and send settings button
     * @return Object : query and send settings button
     */

    public Object getQueryAndSendSettingsButton() {
        return bQueryAndSendSettings;
    }

    /** Method getQueryAndSendSettingsObject() : get pointer to the query and send settings menu item object
     * @return Object = query and send settings menu item object
     */

    public Object getQueryAndSendSettingsObject() {
        return miQueryAndSendSettings;
    }

    /** Method getQuerySettingsButton() : gets the query settings button
     * @return Object : query settings button
     */

    public Object getQuerySettingsButton() {
        return bQuerySettings;
    }

    /** Method getQuerySettingsObject() : get pointer to the query settings menu item object
     * @return Object = query settings menu item object
     */

    public Object getQuerySettingsObject() {
        return miQuerySettings;
    }

    /** Method getRefreshStatusObject() : gets the handle refresh status object
     * @return Object : handle of refresh status item
     */

    public Object getRefreshStatusObject() {
        return miRefreshStatus;
    }

    /** Method getRefreshStatusSync() : get the refresh status synchronization object
     * @return String : synchronization object
     */

    public String getRefreshStatusSync() {
        return refreshStatusSync;
    }

    /** Method getRemoteListSync() : get the remote list synchronization object
     * @return String : synchronization object
     */

    public String getRemoteListSync() {
        return remoteListSync;
    }

    /** Method getRemoteControlFrameObj() : gets the remote control frame object
     * @return KYR_RemoteControl_Frame : reference of remote control frame object
     */

    public KYR_RemoteControl_Frame getRemoteControlFrameObj() {
        return centralControlFrame;
    }

    /** Method getRemoteEntries() : this method sets up the structure needed
     *                              to start the process of locating all
     *                              servers involved.
     * @return boolean : true : everything setup correctly
     *                   false : there was a problem setting up
     */

    public boolean getRemoteEntries() {

        boolean status = true;

        KYR_RequestList requestList = null;

        try {

            requestList = new KYR_RequestList(centralControlFrame, this,
                topServerHostName, topServerPortNumber);

            // Any exception returns false, after logging KYRCP003.
            status = requestList.getRemoteEntries();

        }
        catch (Exception e) {

            status = false;

            // log the information
            this.centralControlFrame.putText("KYRCP003" + "%" + e.getMessage());

             // send trace info to system.err
             this.centralControlFrame.putTrackTrace(e);

        }
        finally {

            // This runs in finally, so the request list is released on success and failure alike.
            // requestList is null only when its constructor threw.
            if (requestList != null) requestList.nullifyObjects();

        }

        return status;

    }  /** end of getRemoteEntries() */

    /** Method getRootNode() : get the root node for the tree
     *
     * @return DefaultMutableTreeNode : root node
     */

    public DefaultMutableTreeNode getRootNode() {
        return rootNode;
    }  /** End of getRootNode() */

    /** Method getSelectAllObject() : gets the handle of the select all menu item object
     * @return Object : hanlde of select all menu item
     */

    public Object getSelectAllObject() {
        return miSelectAll;
    }

    /** Method getSelectedTypeKey() : get the the selected type and host-key
     *
     * @param type = type of entry (client, collector, server)
     * @param key = key of entry
     * @return true =  data item(s) found
     *         false = data not found
     */

    public boolean getSelectedTypeKey(Vector type, Vector key) {

        boolean status = false;

        // The frame's remote sync lock is held while the selection is read and keys are looked up.
        // processExit holds the same lock while it tears the panel down.
        synchronized (this.centralControlFrame.getRemoteSync()) {

            int selectRows[] = tree.getSelectionRows();

            // getSelectionRows can return null when nothing is selected, so the array is only
            // walked after isSelectionEmpty() is false.
            if (tree.isSelectionEmpty() == false) {

                for (int i = 0; i < selectRows.length; i++) {

                    // Row 0, the first displayed row, is refused with KYRPT007 each time it is in
                    // the selection. Other rows in the same selection are still collected, and
                    // status becomes true if at least one is.
                    if (selectRows[i] == 0) {

                        // you can't do these options for this entry
                        this.centralControlFrame.putText("KYRPT007");

                    }
                    else {

                       status = true;

                       // get the selected node
                       String data = treeView.findKey(selectRows[i]);

                       // findKey gives "nodeName^type". The first token goes to key and the second
                       // to type, which is the reverse of the parameter order. The two caller
                       // vectors stay parallel, so element i of one belongs with element i of the
                       // other.
                       StringTokenizer st = new StringTokenizer(data, "^");

                       String nodeName = st.nextToken();
                       String entryType = st.nextToken();

                       type.addElement(entryType);
                       key.addElement(nodeName);

                    }

                }  // for

            }
            else {

                // an entry must be selected
                this.centralControlFrame.putText("KYRZC001");

            }  // else
    
        }

        return status;

    }  /** End of getSelectedTypeKey() */

    /** Method getSendSettingsButton() : gets the send settings button
     * @return Object : send settings button
     */

    public Object getSendSettingsButton() {
        return bSendSettings;
    }

    /** Method getSendSettingsObject() : get pointer to the send settings menu item object
     * @return Object = send settings menu item object
     */

    public Object getSendSettingsObject() {
        return miSendSettings;
    }

    /** Method getSortButton() : gets the sort button
     * @return Object : sort button
     */

    public Object getSortButton() {
        return bSort;
    }

    /** Method getSortObject() : get pointer to the sort menu item object
     * @return Object = sort menu item object
     */

    public Object getSortObject() {
        return miSort;
    }

    /** Method getStopButton() : gets the stop button
     * @return Object : stop button
     */

    public Object getStopButton() {
        return bStop;
    }

    /** Method getStopObject() : get pointer to the stop menu item object
     * @return Object = stop menu item object
     */

    public Object getStopObject() {
        return miStop;
    }

    /** Method getStopProcessingButton() : get pointer to the stop processing button object
     * @return Object : stop processing button object
     */

    public Object getStopProcessingButton() {
        return bStopProcessing;
    }

    /** Method getStopProcessingObject() : gets the handle of the stop processing menu item object
     * @return Object : handle of stop processing menu item
     */

    public Object getStopProcessingObject() {
        return miStopProcessing;
    }

    /** Method getTN3270AddObject() : gets the handle of the TN3270 add menu item object
     * @return Object : handle of TN3270 add menu item
     */

    public Object getTN3270AddObject() {
        return aTN3270;
    }

    /** Method getTN3270ListObject() : gets the handle of the TN3270 List menu item object
     * @return Object : handle of TN3270 list menu item
     */

    public Object getTN3270ListObject() {
        return lTN3270;
    }

    /** Method getTableObj() : gets the table object
     * @return JTable : reference of table object
     */

    public JTable getTableObj() {
        return progressTable;
    }  /** End of getTableObj() */

    /** Method getTableInfo() : get the table info
     *
     * @param index : table index
     * @return KYR_TableInfo : info object
     */

    public KYR_TableInfo getTableInfo(int index) {

        // index must be below tableEntries.size(); otherwise Vector.elementAt throws
        // ArrayIndexOutOfBoundsException.
        KYR_TableInfo info = null;

        // get this entry
        info = (KYR_TableInfo) this.tableEntries.elementAt(index);

        return info;

    }  /** End of getTableInfo() */

    /** Method getTree() : get the reference to the tree object
     * @return JTree : JTree object
     */

    public JTree getTree() {
        return this.treeView.getTree();
    }  /** End of getTree() */

    /** Method getTreeFont() : get the viewing font style for viewing trees
     * @return Font : font for tree viewing
     */

    public Font getTreeFont() {
        return treeFont;
    }

    /** Method getTreeView() : returns the treeView object
     * @return treeView object : treeView object
     */

    public KYR_TreeView getTreeView() {
        return this.treeView;
    }

    /** Method getView() : get the current view
     * @return int = 57 : all entries view
     *             = 31 : server list view
     *             = 32 : client list view
     *             = 33 : collector list view
     *             = 62 : orphan view
     *             = 63 : loop view
     */

    public int getView() {

        // The view code decides both what addToTree adds and which setter refreshTreeView calls.
        return this.remoteView;

    }  /** End of getView() */

    /** Method getViewAllObject() : get pointer to the View All menu item object
     * @return Object = View All menu item object
     */

    public Object getViewAllObject() {
        return miVAll;
    }

    /** Method getViewAnotherObject() : gets the handle of the view another server menu item object
     * @return Object : handle of view another server menu item
     */

    public Object getViewAnotherObject() {
        return miViewAnother;
    }

    /** Method getViewAnotherServerButton() : gets the view another server button
     * @return Object : handle of view another server button
     */

    public Object getViewAnotherServerButton() {
        return bViewAnother;
    }

    /** Method getViewClientObject() : get pointer to the View Client menu item object
     * @return Object = View Client menu item object
     */

    public Object getViewClientObject() {
        return miVClient;
    }

    /** Method getViewCollectorObject() : get pointer to the View Collector menu item object
     * @return Object = View Collector menu item object
     */

    public Object getViewCollectorObject() {
        return miVCollector;
    }

    /** Method getViewLoopObject() : get pointer to the View Loop menu item object
     * @return Object = View Loop menu item object
     */

    public Object getViewLoopObject() {
        return miVLoop;
    }

    /** Method getViewOrphanObject() : get pointer to the View Orphan menu item object
     * @return Object = View Orphan menu item object
     */

    public Object getViewOrphanObject() {
        return miVOrphan;
    }

    /** Method getViewServerObject() : get pointer to the View Server menu item object
     * @return Object = View Server menu item object
     */

    public Object getViewServerObject() {
        return miVServer;
    }

    /** Method isRefreshStatusActive() : get the current refresh status active indicator
     * @return boolean : current refresh status active indicator
     */

    public boolean isRefreshStatusActive() {
        return refreshStatusActive;
    }

    /** Method isTopServerSet() : check if the top server is set
     * @return boolean : true : top server is set
     *                   false : top server is not set
     */

    public boolean isTopServerSet() {
        return topServerSet;
    }

    /** Method nullifyObjects() : nullify or free objects
     *
     */

    public void nullifyObjects() {

        // Helper objects release their references first, while the fields still point at them, and
        // every field is nulled afterwards. This must be the last call on the panel: later calls
        // into it throw NullPointerException.
        if (clientProcess != null) clientProcess.nullifyObjects();
        if (collectorProcess != null) collectorProcess.nullifyObjects();
        if (behaviorProcess != null) behaviorProcess.nullifyObjects();
        if (serverProcess != null) serverProcess.nullifyObjects();
        if (ieaProcess != null) ieaProcess.nullifyObjects();
        if (tn3270Process != null) tn3270Process.nullifyObjects();
        if (orphanProcessing != null) orphanProcessing.nullifyObjects();
        if (loopProcessing != null) loopProcessing.nullifyObjects();
        if (deleteViewProcessing != null) deleteViewProcessing.nullifyObjects();
        if (winMouseHandler != null) winMouseHandler.nullifyObjects();
        if (treeView != null) treeView.nullifyObjects();
        if (tableModel != null) tableModel.nullifyObjects();
        if (tableRenderer != null) tableRenderer.nullifyObjects();

        componentName = null;
        topServerHostName = null;
        topServerPortNumber = null;
        topServerIPAddress = null;
        groupSettingName = null;
        default_Language = null;
        currentServerHostName = null;
        currentServerPortNumber = null;
        iconDirectory = null;
        // Once tableSync is null, any later addToProcessingTable, addToProgressList or
        // replaceEntry throws NullPointerException when it tries to lock.
        tableSync = null;

        groupName = null;
        tableMessageTextHeader = null;
        tableHeader = null;
        distributedNames = null;
        loopEntries = null;
        tableEntries = null;
        listFont = null;
        treeFont = null;
        buttonFont = null;
        menuFontBold = null;
        menuFontPlain = null;
        container = null;
        progressTable = null;
        tableScrollPane = null;
        controlPanelMenuBar = null;

        fileMenu = null;
        processMenu = null;
        groupMenu = null;
        editMenu = null;
        helpMenu = null;
        viewMenu = null;
        miFindMenu = null;
        miList = null;
        miAdd = null;
        popList = null;
        popAdd = null;
        popView = null;
        popGCreate = null;
        popGLists = null;
        miModifiedSettingsListMenu = null;
        miGLists = null;
        miGCreateSettings = null;
        miGSettingsList = null;
        miGSendSettings = null;
        miGChangeMode = null;
        miGStop = null;
        miGAdd = null;
        miGroupServer = null;
        miGroupClient = null;
        miGroupCollector = null;
        miGroupCreate = null;
        miGroupLists = null;
        miGroupSettingsCreate = null;
        miGroupSettingsList = null;
        miGroupSendSettings = null;
        miGroupChangeMode = null;
        miGroupStop = null;
        miGroupAdd = null;
        miGroupDelete = null;
        treePanel = null;
        infoPanel = null;
        mtPanel = null;
        processPanel = null;
        modePanel = null;
        f1Panel = null;
        f2Panel = null;
        progressPanel = null;
        miStopProcessing = null;
        miViewAnother = null;
        miExit = null;
        miRefreshStatus = null;
        miQueryAndSendSettings = null;
        miQuerySettings = null;
        miSendSettings = null;
        miChangeMode = null;
        miStop = null;
        miSelectAll = null;
        miDeSelectAll = null;
        miHelp = null;
        miExpandAll = null;
        miCollapseAll = null;
        miExpand = null;
        miCollapse = null;
        miDelete = null;
        miSort = null;
        miVAll = null;
        miVServer = null;
        miVClient = null;
        miVCollector = null;
        miVOrphan = null;
        miVLoop = null;
        miCGServer = null;
        miCGClient = null;
        miCGCollector = null;
        miGLServer = null;
        miGLClient = null;
        miGLCollector = null;
        miCGSServer = null;
        miCGSClient = null;
        miCGSCollector = null;
        miGSLServer = null;
        miGSLClient = null;
        miGSLCollector = null;
        miGSServer = null;
        miGSClient = null;
        miGSCollector = null;
        miGCMClient = null;
        miGCMCollector = null;
        miGStopServer = null;
        miGStopClient = null;
        miGStopCollector = null;
        miGAddBehavior = null;
        miGAddIEA = null;
        miGAddTN3270 = null;
        miGDeleteBehavior = null;
        miGDeleteIEA = null;
        miGDeleteTN3270 = null;
        miFServer = null;
        miFClient = null;
        miFCollector = null;
        miMSServer = null;
        miMSClient = null;
        miMSCollector = null;
        lBehavior = null;
        lIEA = null;
        lTN3270 = null;
        aBehavior = null;
        aIEA = null;
        aTN3270 = null;
        popQueryAndSendSettings = null;
        popQuerySettings = null;
        popDelete = null;
        popSendSettings = null;
        popChangeMode = null;
        popStop = null;
        popSort = null;
        popVAll = null;
        popVServer = null;
        popVClient = null;
        popVCollector = null;
        popVOrphan = null;
        popVLoop = null;
        popCGServer = null;
        popCGClient = null;
        popCGCollector = null;
        popGLServer = null;
        popGLClient = null;
        popGLCollector = null;
        poplBehavior = null;
        poplIEA = null;
        poplTN3270 = null;
        popaBehavior = null;
        popaIEA = null;
        popaTN3270 = null;
        popStopProcessing = null;
        cToolBar = null;
	    indicatortoolBar = null;
        bViewAnother = null;
        bExit = null;
        bClient = null;
        bServer = null;
        bAllEntries = null;
        bCollector = null;
        bOrphan = null;
        bLoop = null;
        bQueryAndSendSettings = null;
        bQuerySettings = null;
        bSendSettings = null;
        bChangeMode = null;
        bCollapseAll = null;
        bExpandAll = null;
        bCollapse = null;
        bExpand = null;
        bStop = null;
        bSort = null;
        bDelete = null;
        bStopProcessing = null;
        bOrphanIndicator = null;
        bLoopIndicator = null;
        activityLabel = null;
        summaryLabel = null;
        treeLabel = null;
        popLGroup = null;
        TreeScrollPane = null;
        tree = null;
        processingPopupMenu = null;
        progressBorderPanel = null;
        progressScrollPane = null;
        splitPane = null;
        progressBorder = null;
        mtPanelLayout = null;
        mtCons = null;
        progressLayout = null;
        progressConst = null;
        rootNode = null;
        remoteServerList = null;
        remoteClientList = null;
        remoteCollectorList = null;
        clientProcess = null;
        collectorProcess = null;
        behaviorProcess = null;
        serverProcess = null;
        ieaProcess = null;
        tn3270Process = null;
        treeView = null;
        tableModel = null;
        tableRenderer = null;
        processThread = null;
        orphanProcessing = null;
        deleteViewProcessing = null;
        centralControlFrame = null;
        winMouseHandler = null;
        winActionHandler = null;
        loopProcessing = null;

    }  /** end of nullifyObjects() */

    /** Method processExit() : stops the processing, saves or deletes the save file
     *                         and disposes of the control panel
     *
     * @param deleteFiles : true = delete save file
     *                      false = create a save file
     */

    public void processExit(boolean deleteFiles) {

        // The whole shutdown runs under the frame's remote sync lock, so getSelectedTypeKey cannot
        // read the tree while it is being emptied.
        synchronized(this.centralControlFrame.getRemoteSync()) {

           // set the last message
           this.centralControlFrame.putText("KYRCP017");

           // The save object is made while every field is still set, because it is given this
           // panel.
           KYR_FileProcessing save = new KYR_FileProcessing(this, centralControlFrame);

           // check if the thread is active, if so, then stop it
           if (checkProcessThreadActive() == true) {

               // cancel the thread
               processThread.cancelProcess();

               this.centralControlFrame.putText("KYRCP015");

               // This waits at most WAIT_TIME_FOR_THREAD (10 seconds). Exit goes on whether or not
               // the thread has ended.
               waitForProcessThreadtoTerminate();

               this.centralControlFrame.putText("KYRCP016");

           }

           try {

               // stop the refresh status processing
               if (this.refreshStatus != null) {

                   if (this.refreshStatusActive == true) {

                       if (this.refreshStatus.isAlive() == true) {

                           this.refreshStatus.terminate();

                           this.centralControlFrame.putText("KYRCP023");

                           // This waits at most 8 seconds, and exit continues either way. The
                           // refresh thread is stopped only when it exists, the active flag is on,
                           // and it is still alive.
                           this.refreshStatus.join(8000);

                       }  // end of if (this.refreshStatus.isAlive() == true)

                   }  // end of if (this.refreshStatusActive == true)

               }  // end of if (this.refreshStatus != null)

           }  // end of try
           catch (Exception e) {

                this.centralControlFrame.putText("KYRCP025" + "%" + e.getMessage());

                // send trace info to system.err
                this.centralControlFrame.putTrackTrace(e);

           }  // end of catch

           // The order is: mark the frame as having no control panel, drop the node registries,
           // delete or write the save file, then dispose. The catch also resets the cursor and
           // disposes, so the window closes even when saving fails.
           try {

              // cursor to busy
              setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

              // set the state of the control panel
              this.centralControlFrame.setControlPanel(false, this);

              // remove all nodes from all vectors
              removeAllNodes();

              // save all file or delete if the user selected to exit without saving
              if (deleteFiles == true) {

                  // we simply have to delete the save file
                  save.delete();

              }  // if (deleteFiles == true)
              else {

                  // save the file
                  save.save();

              }  // else

              // set the cursor to done
              setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

              // Dispose of this frame
              this.dispose();

                 }  // end of try
           catch(Exception e) {

                  // log the information
                  this.centralControlFrame.putText("KYRCP002" + "%" + e.getMessage());

                   // send trace info to system.err
                   this.centralControlFrame.putTrackTrace(e);

              // set the cursor to done
              setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

              // Dispose of this frame
              this.dispose();

           } // end of catch

           // nullify objects
           save.nullifyObjects();

           // free objects
           nullifyObjects();

        }

    }  /** End of processExit() */

    /** Method processRefreshStatus() : starts the refresh status thread unless
     *                                  one is already active.
     */

    public void processRefreshStatus() {

       int x = 0;

       // The check and the start of the thread both happen under refreshStatusSync, so two
       // requests cannot both see the flag off and start two threads.
       synchronized (refreshStatusSync) {

           try {

               // see if a refresh status is active, if so then we can't allow
               // the user call it again.
               if (isRefreshStatusActive() == true) {

                   // tell the user that we are already processing refresh status
                   this.centralControlFrame.putText("KYRCP022");

               }   // if (isRefreshStatusActive() == true)
               else {

                   // turn on the refresh status flag indicator
                   setRefreshStatus(true);

                   // create the refresh status thread
                   this.refreshStatus = new KYR_RefreshStatus(this);

                   // start the refresh status thread
                   this.refreshStatus.start();

                   // x records that start() returned; the catch uses it to decide whether the flag
                   // has to be turned off again.
                   x = 1;

               }

           }   // end of try
           catch(Exception e) {

                // x is still 0 only when creating or starting the thread threw. In that case the
                // flag is turned off again, so later requests are not refused with KYRCP022. Once
                // start() has returned, the flag is left on.
                if (x == 0) setRefreshStatus(false);  // set the indicator to false

                // log the information
                this.centralControlFrame.putText("KYRCP024" + "%" + e.getMessage());

                 // send trace info to system.err
                 this.centralControlFrame.putTrackTrace(e);

           }  // end of catch

       }  // end of synchronized (refreshStatusSync)

    }  /** End of processRefreshStatus() */

    /** Method processStopProcessing()  : Stops the running process thread after
     *                                    the user confirms it.
     */

    public void processStopProcessing() {

        int x = 0;

        String text = null;
        String title = null;

        // cursor to busy
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // check if the thread is active, if so, then stop it
        if ((processThread != null) &&
            (processThread.getProcessStage() == true)) {

            text = KYR_Resource.getString("KYR_THREADCANCEL", default_Language);
            title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);

            // get the users response
            x = JOptionPane.showConfirmDialog(this.getContentPane(), text,
                  title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);


            // Only Yes cancels, and the wait that follows blocks this thread for up to 10 seconds.
            // No leaves the thread running.
            if (x ==  JOptionPane.YES_OPTION) {

                // cancel the thread
                processThread.cancelProcess();

                waitForProcessThreadtoTerminate();

            }

        }
        else {

            text = KYR_Resource.getString("KYR_PROCESSINGNOTRUNNING", default_Language);
            title = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);

            JOptionPane.showMessageDialog(this.getContentPane(), text, title,
                JOptionPane.INFORMATION_MESSAGE);

        }

         // cursor to done
         setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

    }  /** end of processStopProcessing() */

    /** Method refreshTreeView() : refresh the tree view
     *
     */

    public void refreshTreeView() {

       // An unknown view code matches no branch, and nothing is refreshed.
       if (getView() == 57) {

           // set all entries view
           setAllEntriesView();

       }  // if

       else if (getView() == 31) {

           // set request view for servers
           setRequestedView(31, "SERVERENTRIES");

       }  // if

       else if (getView() == 32) {

           // set request view for clients
           setRequestedView(32, "CLIENTENTRIES");

       }  // if

       else if (getView() == 33) {

           // set request view for collectors
           setRequestedView(33, "COLLECTORENTRIES");

       }  // if

       else if (getView() == 62) {

           // set request view for orphan entries
           setOrphanView();

       }  // if

       else if (getView() == 63) {

           // set request view for loop entries
           setLoopView();

       }  // if

    }  /** End of refreshTreeView() */

    /** Method removeAllNodes() : removes all nodes registry which points to a node
     */

    public void removeAllNodes() {

        // remove all server entry nodes
        remoteServerList.removeNodes();

        // remove all client entry nodes
        remoteClientList.removeNodes();

        // remove all collector entry nodes
        remoteCollectorList.removeNodes();

    }  /** End of removeAllNodes() */

    /** Method removeTableEntries() : removes the table entries
     */

    public void removeTableEntries() {

        // Each entry's message elements are cleared before the vector itself is emptied.
        for (int x = 0; x < this.tableEntries.size(); x++) {

            // get the table info
            KYR_TableInfo info = (KYR_TableInfo) this.tableEntries.elementAt(x);

            // remove all message id elements
            info.removeMessageElements();

        }  // end of for

        // now remove all table entries
        this.tableEntries.removeAllElements();

    }  /** End of removeTableEntries() */

    /** Method replaceEntry() : replace an entry
     *
     * @param rowIndex : row to replace
     * @param columnIndex: column to replace
     */

    private void replaceEntry(int rowIndex, int columnIndex) {

        synchronized (tableSync) {

           // This only announces a change to one cell; no value is changed here.
           tableModel.fireTableCellUpdated(rowIndex, columnIndex);

        } // end of synchronized (tableSync)

    }  /** end of replaceEntry() */

    /** Method setActivityLabel() : set the activity message for a select process
     * @param text : activity message
     */

    public void setActivityLabel(String text) {

        // activityLabel exists only after setScreen has built the process screen.
        activityLabel.setText(text);

    }  /** End of setActivityLabel() */

    /** Method setAllEntriesItems() : sets the all entries items for all entries view
     *
     */

    public void setAllEntriesItems() {

        // All entries view: tree navigation, change mode, list, add and every group item are on;
        // sort and delete are off.
        miExpandAll.setEnabled(true);
        miCollapseAll.setEnabled(true);
        miExpand.setEnabled(true);
        miCollapse.setEnabled(true);
        miChangeMode.setEnabled(true);
        miList.setEnabled(true);
        miAdd.setEnabled(true);
        miSort.setEnabled(false);
        miGroupServer.setEnabled(true);
        miGroupClient.setEnabled(true);
        miGroupCollector.setEnabled(true);
	    bSort.setEnabled(false);
        bDelete.setEnabled(false);
	    popDelete.setEnabled(false);
        miDelete.setEnabled(false);
        bChangeMode.setEnabled(true);
        bExpandAll.setEnabled(true);
        bExpand.setEnabled(true);
        bCollapse.setEnabled(true);
        bCollapseAll.setEnabled(true);
        miCGServer.setEnabled(true);
        miCGClient.setEnabled(true);
        miCGCollector.setEnabled(true);
        miGLServer.setEnabled(true);
        miGLClient.setEnabled(true);
        miGLCollector.setEnabled(true);
        miCGSServer.setEnabled(true);
        miCGSClient.setEnabled(true);
        miCGSCollector.setEnabled(true);
        miFServer.setEnabled(true);
        miFClient.setEnabled(true);
        miFCollector.setEnabled(true);
        miGSLServer.setEnabled(true);
        miGSLClient.setEnabled(true);
        miGSLCollector.setEnabled(true);
        miGSServer.setEnabled(true);
        miGSClient.setEnabled(true);
        miGSCollector.setEnabled(true);
        miGCMClient.setEnabled(true);
        miGCMCollector.setEnabled(true);
        miGStopServer.setEnabled(true);
        miGStopClient.setEnabled(true);
        miGStopCollector.setEnabled(true);
        miGAddBehavior.setEnabled(true);
        miGAddIEA.setEnabled(true);
        miGAddTN3270.setEnabled(true);
        miGDeleteBehavior.setEnabled(true);
        miGDeleteIEA.setEnabled(true);
        miGDeleteTN3270.setEnabled(true);
        miMSServer.setEnabled(true);
        miMSClient.setEnabled(true);
        miMSCollector.setEnabled(true);
        popSort.setEnabled(false);
        popChangeMode.setEnabled(true);
        popList.setEnabled(true);
        popAdd.setEnabled(true);
        popCGServer.setEnabled(true);
        popCGClient.setEnabled(true);
        popCGCollector.setEnabled(true);
        popGLServer.setEnabled(true);
        popGLClient.setEnabled(true);
        popGLCollector.setEnabled(true);
        treeLabel.setText(KYR_Resource.getString("KYR_ALLENTRIESVIEW", default_Language));

    }  /** end of setAllEntriesItems() */

    /** Method setAllEntriesView() : sets the all entries view
     *
     */

    public void setAllEntriesView() {

        this.treeView.setAllEntries();

    }  /** End of setAllEntriesView() */

    /** Method setClientItems() : sets the client items for list view
     *
     */

    public void setClientItems() {

        // Client list view: tree navigation, list and add are off, and sort is on. Of the group,
        // find and modified-settings items only the client ones are on. The group add and delete
        // items for behavior, IEA and TN3270 are off.
        miExpandAll.setEnabled(false);
        miCollapseAll.setEnabled(false);
        miExpand.setEnabled(false);
        miCollapse.setEnabled(false);
        miChangeMode.setEnabled(true);
        miList.setEnabled(false);
        miAdd.setEnabled(false);
        miSort.setEnabled(true);
	    bSort.setEnabled(true);
        bDelete.setEnabled(false);
	    popDelete.setEnabled(false);
        miDelete.setEnabled(false);
        bChangeMode.setEnabled(true);
        bExpandAll.setEnabled(false);
        bCollapseAll.setEnabled(false);
        bExpand.setEnabled(false);
        bCollapse.setEnabled(false);
        miCGServer.setEnabled(false);
        miCGClient.setEnabled(true);
        miCGCollector.setEnabled(false);
        miGLServer.setEnabled(false);
        miGLClient.setEnabled(true);
        miGLCollector.setEnabled(false);
        miCGSServer.setEnabled(false);
        miCGSClient.setEnabled(true);
        miCGSCollector.setEnabled(false);
        miFServer.setEnabled(false);
        miFClient.setEnabled(true);
        miFCollector.setEnabled(false);
        miGSLServer.setEnabled(false);
        miGSLClient.setEnabled(true);
        miGSLCollector.setEnabled(false);
        miGSServer.setEnabled(false);
        miGSClient.setEnabled(true);
        miGSCollector.setEnabled(false);
        miGCMClient.setEnabled(true);
        miGCMCollector.setEnabled(false);
        miGStopServer.setEnabled(false);
        miGStopClient.setEnabled(true);
        miGStopCollector.setEnabled(false);
        miGAddBehavior.setEnabled(false);
        miGAddIEA.setEnabled(false);
        miGAddTN3270.setEnabled(false);
        miGDeleteBehavior.setEnabled(false);
        miGDeleteIEA.setEnabled(false);
        miGDeleteTN3270.setEnabled(false);
        miFServer.setEnabled(false);
        miFClient.setEnabled(true);
        miFCollector.setEnabled(false);
        miMSServer.setEnabled(false);
        miMSClient.setEnabled(true);
        miMSCollector.setEnabled(false);
        popSort.setEnabled(true);
        popChangeMode.setEnabled(true);
        popList.setEnabled(false);
        popAdd.setEnabled(false);
        popCGServer.setEnabled(false);
        popCGClient.setEnabled(true);
        popCGCollector.setEnabled(false);
        popGLServer.setEnabled(false);
        popGLClient.setEnabled(true);
        popGLCollector.setEnabled(false);
        treeLabel.setText(KYR_Resource.getString("KYR_CLIENTVIEW", default_Language));

    }  /** end of setClientItems() */

    /** Method setCollectorItems() : sets the collector items for list view
     *
     */

    public void setCollectorItems() {

        // Collector list view: tree navigation is off; sort, list and add are on. Only the
        // collector group, find and modified-settings items are on, plus the group add and delete
        // items for behavior, IEA and TN3270. The second run of modified-settings calls is what
        // takes effect: collector only.
        miExpandAll.setEnabled(false);
        miCollapseAll.setEnabled(false);
        miExpand.setEnabled(false);
        miCollapse.setEnabled(false);
        miChangeMode.setEnabled(true);
        miList.setEnabled(true);
        miAdd.setEnabled(true);
        miSort.setEnabled(true);
	    bSort.setEnabled(true);
        bDelete.setEnabled(false);
	    popDelete.setEnabled(false);
        miDelete.setEnabled(false);
        bChangeMode.setEnabled(true);
        bExpandAll.setEnabled(false);
        bCollapseAll.setEnabled(false);
        bExpand.setEnabled(false);
        bCollapse.setEnabled(false);
        miCGServer.setEnabled(false);
        miCGClient.setEnabled(false);
        miCGCollector.setEnabled(true);
        miGLServer.setEnabled(false);
        miGLClient.setEnabled(false);
        miGLCollector.setEnabled(true);
        miCGSServer.setEnabled(false);
        miCGSClient.setEnabled(false);
        miCGSCollector.setEnabled(true);
        miFServer.setEnabled(false);
        miFClient.setEnabled(false);
        miFCollector.setEnabled(true);
        miGSLServer.setEnabled(false);
        miGSLClient.setEnabled(false);
        miGSLCollector.setEnabled(true);
        miGSServer.setEnabled(false);
        miGSClient.setEnabled(false);
        miGSCollector.setEnabled(true);
        miGCMClient.setEnabled(false);
        miGCMCollector.setEnabled(true);
        miGStopServer.setEnabled(false);
        miGStopClient.setEnabled(false);
        miGStopCollector.setEnabled(true);
        miGAddBehavior.setEnabled(true);
        miGAddIEA.setEnabled(true);
        miGAddTN3270.setEnabled(true);
        miGDeleteBehavior.setEnabled(true);
        miGDeleteIEA.setEnabled(true);
        miGDeleteTN3270.setEnabled(true);
        miFServer.setEnabled(false);
        miFClient.setEnabled(false);
        miFCollector.setEnabled(true);
        miMSServer.setEnabled(true);
        miMSClient.setEnabled(true);
        miMSCollector.setEnabled(true);
        miMSServer.setEnabled(false);
        miMSClient.setEnabled(false);
        miMSCollector.setEnabled(true);
        popSort.setEnabled(true);
        popChangeMode.setEnabled(true);
        popList.setEnabled(true);
        popAdd.setEnabled(true);
        popCGServer.setEnabled(false);
        popCGClient.setEnabled(false);
        popCGCollector.setEnabled(true);
        popGLServer.setEnabled(false);
        popGLClient.setEnabled(false);
        popGLCollector.setEnabled(true);
        treeLabel.setText(KYR_Resource.getString("KYR_COLLECTORVIEW", default_Language));

    }  /** end of setCollectorItems() */

    /** Method setComponentName() : set the component name ex: fingerprint, collector, etc
     * @param name : component name
     */

    public void setComponentName(String name) {

        // This uses the same "<code>^<text>" shape as the row names in addToProcessingTable.
        // Example: setComponentName("NULL") gives "89^NULL".
        this.componentName = String.valueOf(89) +
            "^" + name;

    }  /** end of setComponentName() */

    /** Method setControlPanel(): Set up for screen control panel
     */

    private void setControlPanel() {

        // The menus built by setMenus below are created under the system look and feel set here.
        // An exception is swallowed, leaving whatever look and feel was active.
        try {

            // set to look and feel to the operating system
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        }  // try
        catch (Exception e) { }

        // create the menu panel
        mtPanel = new JPanel();
        mtPanelLayout = new GridBagLayout();
        mtCons = new GridBagConstraints();
        mtPanel.setLayout(mtPanelLayout);

        // set the menus
        setMenus();
      
        // Rows in mtPanel, all in column 0: 0 menu bar, 1 separator, 2 main toolbar, 3 separator,
        // 4 indicator toolbar, 5 separator. Every row has weighty 1.0, so spare height is shared
        // evenly.
        mtCons.gridx = 0;
        mtCons.gridy = 0;
        mtCons.weightx = 1.0;
        mtCons.weighty = 1.0;
        mtCons.anchor = GridBagConstraints.WEST;
        mtPanelLayout.setConstraints(controlPanelMenuBar, mtCons);
        mtPanel.add(controlPanelMenuBar);

        // add separator
        JSeparator sMenu = new JSeparator();
        mtCons.gridx = 0;
        mtCons.gridy = 1;
        mtCons.weightx = 1.0;
        mtCons.weighty = 1.0;
        mtCons.anchor = GridBagConstraints.WEST;
        // mtCons is one object reused for every row, and fill is never reset. From this row on,
        // every component added stretches horizontally, including the two toolbars. The menu bar
        // in row 0 was added before fill was set and keeps its preferred width. Reset fill before
        // adding anything that must keep its natural width.
        mtCons.fill = GridBagConstraints.HORIZONTAL;
        mtPanelLayout.setConstraints(sMenu, mtCons);
        mtPanel.add(sMenu);

        // set the cross platform look and feel for the toolbars
        try {

            // The toolbars are built between two look-and-feel switches. Swing picks a component's
            // UI delegate when the component is created, so everything setToolBar creates takes
            // the cross-platform look. The menu bar made earlier and the panels made after the
            // switch back take the system look. setToolBar must stay between this call and the
            // switch back, and nothing else should be created in between. UIManager is global, so
            // any component created anywhere in the program during this span also gets the
            // cross-platform look. A failed switch is swallowed and the previous look and feel
            // stays in force.
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());

        }  // try
        catch (Exception e) { }

        // set the toolbars (file, services, etc)
        setToolBar();

        // change back to the system look and feel
        try {

            // set to look and feel to the operating system
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

        }  // try
        catch (Exception e) { }

        mtCons.gridx = 0;
        mtCons.gridy = 2;
        mtCons.weightx = 1.0;
        mtCons.weighty = 1.0;
        mtCons.anchor = GridBagConstraints.WEST;
        mtPanelLayout.setConstraints(cToolBar, mtCons);
        mtPanel.add(cToolBar);

        // add a separator after toolbar 1
        JSeparator s1 = new JSeparator();
        mtCons.gridx = 0;
        mtCons.gridy = 3;
        mtCons.weightx = 1.0;
        mtCons.weighty = 1.0;
        mtCons.anchor = GridBagConstraints.WEST;
        mtCons.fill = GridBagConstraints.HORIZONTAL;
        mtPanelLayout.setConstraints(s1, mtCons);
        mtPanel.add(s1);

        // add the indicator tool bar
        mtCons.gridx = 0;
        mtCons.gridy = 4;
        mtCons.weightx = 1.0;
        mtCons.weighty = 1.0;
        mtCons.anchor = GridBagConstraints.WEST;
        mtPanelLayout.setConstraints(indicatortoolBar, mtCons);
        mtPanel.add(indicatortoolBar);

        // add a separator after toolbar 2
        JSeparator s3 = new JSeparator();
        mtCons.gridx = 0;
        mtCons.gridy = 5;
        mtCons.weightx = 1.0;
        mtCons.weighty = 1.0;
        mtCons.anchor = GridBagConstraints.WEST;
        mtCons.fill = GridBagConstraints.HORIZONTAL;
        mtPanelLayout.setConstraints(s3, mtCons);
        mtPanel.add(s3);

    }  /** End of setControlPanel() */

    /** Method setCurrentServerHostName() : sets the current server/client/collector's
     *                        host name (remote system)
     *
     * @param hostName : servers host name (remote system)
     */

    public void setCurrentServerHostName(String hostName) {

        this.currentServerHostName = hostName;

    }  /** End of setCurrentServerHostName() */

    /** Method setCurrentServerPortNumber() : sets the current server/client/collector's
     *                        tcp/ip port number (remote system)
     *
     * @param portNumber : servers tcp/ip port number (remote system)
     */

    public void setCurrentServerPortNumber(String portNumber) {

        this.currentServerPortNumber = portNumber;

    }  /** End of setCurrentServerPortNumber() */

    /** Method setDistributedNames() : set the distributed names (serverList)
     * @param names : server list
     */

    public void setDistributedNames(Object names[]) {

        this.distributedNames = names;

    }

    /** Method setEditMenuItems(): sets the Edit Menu items
     */

    private void setEditMenuItems() {

        // add the select All feature
        miSelectAll = new JMenuItem(KYR_Resource.getString("KYR_SELECT_ALL", default_Language));
        miSelectAll.setFont(menuFontPlain);
        // Edit accelerators: Ctrl+A select all, Ctrl+D deselect all, Ctrl+E expand all, Ctrl+C
        // collapse all, Ctrl+S sort. Ctrl+C here is collapse all, not copy. A new accelerator must
        // avoid these and the File menu's.
        miSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A, ActionEvent.CTRL_MASK));

        // add the deselect All feature
        miDeSelectAll = new JMenuItem(KYR_Resource.getString("KYR_DESELECT_ALL", default_Language));
        miDeSelectAll.setFont(menuFontPlain);
        miDeSelectAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_D, ActionEvent.CTRL_MASK));

        // set the find menu
        miFindMenu = new JMenu(KYR_Resource.getString("KYR_FIND_ENTRIES", default_Language));
        miFindMenu.setFont(menuFontPlain);

        // Expand all menu item
        miExpandAll = new JMenuItem(KYR_Resource.getString("KYR_EXPANDALL",  default_Language));
        miExpandAll.setFont(menuFontPlain);
        miExpandAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, ActionEvent.CTRL_MASK));

        // Collapse all menu item
        miCollapseAll = new JMenuItem(KYR_Resource.getString("KYR_COLLAPSEALL", default_Language));
        miCollapseAll.setFont(menuFontPlain);
        miCollapseAll.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, ActionEvent.CTRL_MASK));

        // Expand one level child menu item
        miExpand = new JMenuItem(KYR_Resource.getString("KYR_EXPAND", default_Language));
        miExpand.setFont(menuFontPlain);

        // Collapse child menu item
        miCollapse = new JMenuItem(KYR_Resource.getString("KYR_COLLAPSE", default_Language));
        miCollapse.setFont(menuFontPlain);

        // Sort
        miSort = new JMenuItem(KYR_Resource.getString("KYR_SORT", default_Language));
        miSort.setFont(menuFontPlain);
        miSort.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, ActionEvent.CTRL_MASK));
        miSort.setEnabled(false);

        // find menu
        miFServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miFServer.setFont(menuFontPlain);
        miFClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miFClient.setFont(menuFontPlain);
        miFCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miFCollector.setFont(menuFontPlain);

        miFindMenu.add(miFServer);
        miFindMenu.addSeparator();
        miFindMenu.add(miFClient);
        miFindMenu.addSeparator();
        miFindMenu.add(miFCollector);


        // add the menu items to the Edit menu
        editMenu.add(miSelectAll);
        editMenu.add(miDeSelectAll);
        editMenu.addSeparator();
        editMenu.add(miExpand);
        editMenu.add(miCollapse);
        editMenu.add(miExpandAll);
        editMenu.add(miCollapseAll);
        editMenu.addSeparator();
        editMenu.add(miFindMenu);
        editMenu.addSeparator();
        editMenu.add(miSort);
        editMenu.addSeparator();

    } /** End of setEditMenuItems() */

    /** Method setFileMenuItems(): sets the File Menu items for the menu
     */

    private void setFileMenuItems() {

        // View another server
        miViewAnother = new JMenuItem(KYR_Resource.getString("KYR_VIEW_ANOTHER_SERVER", default_Language) + "...");
        miViewAnother.setFont(menuFontPlain);
        // Ctrl+V opens another server view here and Ctrl+X exits, not paste and cut.
        miViewAnother.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, ActionEvent.CTRL_MASK));

        // Exit menu item
        miExit = new JMenuItem(KYR_Resource.getString("KYR_EXIT", default_Language));
        miExit.setFont(menuFontPlain);
        miExit.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, ActionEvent.CTRL_MASK));

        // refreshs the status of our remote servers, clients and collectors
        miRefreshStatus = new JMenuItem(KYR_Resource.getString("KYR_REFRESHSTATUS", default_Language));
        miRefreshStatus.setFont(menuFontPlain);

        // add the menu items to the file menu
        fileMenu.add(miViewAnother);
        fileMenu.add(miRefreshStatus);
        fileMenu.add(miExit);

    }  /** End of setFileMenuItems() */

    /** Method setGroupMenuItems() : sets the group menu items
     *
     */

    private void setGroupMenuItems() {

        // server, client and collector group menus
        miGroupServer = new JMenu(KYR_Resource.getString("KYR_SERVER", default_Language));
        miGroupServer.setFont(menuFontPlain);

        miGroupClient = new JMenu(KYR_Resource.getString("KYR_CLIENT", default_Language));
        miGroupClient.setFont(menuFontPlain);

        miGroupCollector = new JMenu(KYR_Resource.getString("KYR_COLLECTOR", default_Language));
        miGroupCollector.setFont(menuFontPlain);

        // create group menu item
        miGroupCreate = new JMenu(KYR_Resource.getString("KYR_CREATE_GROUP", default_Language));
        miGroupCreate.setFont(menuFontPlain);

        // group lists menu item
        miGroupLists = new JMenu(KYR_Resource.getString("KYR_GROUP_LISTS", default_Language));
        miGroupLists.setFont(menuFontPlain);

        // group create settings menu item
        miGroupSettingsCreate = new JMenu(KYR_Resource.getString("KYR_GROUP_CREATE_SETTINGS", default_Language));
        miGroupSettingsCreate.setFont(menuFontPlain);

        // group settings list menu item
        miGroupSettingsList = new JMenu(KYR_Resource.getString("KYR_GROUP_SETTINGS_LIST", default_Language));
        miGroupSettingsList.setFont(menuFontPlain);

        // group send settings menu item
        miGroupSendSettings = new JMenu(KYR_Resource.getString("KYR_GROUP_SEND_SETTINGS", default_Language));
        miGroupSendSettings.setFont(menuFontPlain);

        // group change mode menu item
        miGroupChangeMode = new JMenu(KYR_Resource.getString("KYR_GROUP_CHANGE_MODE", default_Language));
        miGroupChangeMode.setFont(menuFontPlain);

        // group stop menu item
        miGroupStop = new JMenu(KYR_Resource.getString("KYR_GROUP_STOP", default_Language));
        miGroupStop.setFont(menuFontPlain);

        // group add menu item
        miGroupAdd = new JMenu(KYR_Resource.getString("KYR_GROUP_ADD", default_Language));
        miGroupAdd.setFont(menuFontPlain);

        // group delete menu item
        miGroupDelete = new JMenu(KYR_Resource.getString("KYR_GROUP_DELETE", default_Language));
        miGroupDelete.setFont(menuFontPlain);

        // create group menu items
        miCGServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miCGServer.setFont(menuFontPlain);
        miCGClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miCGClient.setFont(menuFontPlain);
        miCGCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miCGCollector.setFont(menuFontPlain);

        miGroupCreate.add(miCGServer);
        miGroupCreate.add(miCGClient);
        miGroupCreate.add(miCGCollector);

        // group lists
        miGLServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miGLServer.setFont(menuFontPlain);
        miGLClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miGLClient.setFont(menuFontPlain);
        miGLCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miGLCollector.setFont(menuFontPlain);

        miGroupLists.add(miGLServer);
        miGroupLists.add(miGLClient);
        miGroupLists.add(miGLCollector);

        // group create settings
        miCGSServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miCGSServer.setFont(menuFontPlain);
        miCGSClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miCGSClient.setFont(menuFontPlain);
        miCGSCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miCGSCollector.setFont(menuFontPlain);

        miGroupSettingsCreate.add(miCGSServer);
        miGroupSettingsCreate.add(miCGSClient);
        miGroupSettingsCreate.add(miCGSCollector);

        // group settings lists
        miGSLServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miGSLServer.setFont(menuFontPlain);
        miGSLClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miGSLClient.setFont(menuFontPlain);
        miGSLCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miGSLCollector.setFont(menuFontPlain);

        miGroupSettingsList.add(miGSLServer);
        miGroupSettingsList.add(miGSLClient);
        miGroupSettingsList.add(miGSLCollector);

        // group send settings
        miGSServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miGSServer.setFont(menuFontPlain);
        miGSClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miGSClient.setFont(menuFontPlain);
        miGSCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miGSCollector.setFont(menuFontPlain);

        miGroupSendSettings.add(miGSServer);
        miGroupSendSettings.add(miGSClient);
        miGroupSendSettings.add(miGSCollector);

        // group change mode
        miGCMClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miGCMClient.setFont(menuFontPlain);
        miGCMCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miGCMCollector.setFont(menuFontPlain);

        miGroupChangeMode.add(miGCMClient);
        miGroupChangeMode.add(miGCMCollector);

        // group stop
        miGStopServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miGStopServer.setFont(menuFontPlain);
        miGStopClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miGStopClient.setFont(menuFontPlain);
        miGStopCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miGStopCollector.setFont(menuFontPlain);

        miGroupStop.add(miGStopServer);
        miGroupStop.add(miGStopClient);
        miGroupStop.add(miGStopCollector);

        // group add
        miGAddBehavior = new JMenuItem(KYR_Resource.getString("KYR_BEHAVIOR", default_Language) + "...");
        miGAddBehavior.setFont(menuFontPlain);
        miGAddIEA = new JMenuItem(KYR_Resource.getString("KYR_IEA", default_Language) + "...");
        miGAddIEA.setFont(menuFontPlain);
        miGAddTN3270 = new JMenuItem(KYR_Resource.getString("KYR_TN3270", default_Language) + "...");
        miGAddTN3270.setFont(menuFontPlain);

        miGroupAdd.add(miGAddBehavior);
        miGroupAdd.add(miGAddIEA);
        miGroupAdd.add(miGAddTN3270);

        // group delete
        miGDeleteBehavior = new JMenuItem(KYR_Resource.getString("KYR_BEHAVIOR", default_Language) + "...");
        miGDeleteBehavior.setFont(menuFontPlain);
        miGDeleteIEA = new JMenuItem(KYR_Resource.getString("KYR_IEA", default_Language) + "...");
        miGDeleteIEA.setFont(menuFontPlain);
        miGDeleteTN3270 = new JMenuItem(KYR_Resource.getString("KYR_TN3270", default_Language) + "...");
        miGDeleteTN3270.setFont(menuFontPlain);

        miGroupDelete.add(miGDeleteBehavior);
        miGroupDelete.add(miGDeleteIEA);
        miGroupDelete.add(miGDeleteTN3270);

        // add the menu items to the Group menu
        groupMenu.add(miGroupCreate);
        groupMenu.add(miGroupLists);
        groupMenu.addSeparator();
        groupMenu.add(miGroupSettingsCreate);
        groupMenu.add(miGroupSettingsList);
        groupMenu.addSeparator();
        groupMenu.add(miGroupSendSettings);
        groupMenu.addSeparator();
        groupMenu.add(miGroupChangeMode);
        groupMenu.add(miGroupStop);
        groupMenu.add(miGroupAdd);
        groupMenu.add(miGroupDelete);

    }  /** end of setGroupMenuItems() */

    /** Method setGroupSettingName() : sets the settings name
     * @param name : settings name
     */

    public void setGroupSettingName(String name) {

        this.groupSettingName = name;

    }  /** end of setGroupSettingName() */

    /** Method setHelpMenuItems(): sets the Help Menu items for menu
     */

    private void setHelpMenuItems() {

        // Index menu item
        miHelp = new JMenuItem(KYR_Resource.getString("KYR_HELP_TOPICS", default_Language));
        // This builds its own font with the same values as menuFontPlain.
        miHelp.setFont(new Font("Serif", Font.PLAIN, 11));

        // addd the menu items to the Help menu
        helpMenu.add(miHelp);

    }  /** End of setHelpMenuItems() */

    /** Method setListeners() : sets all of the required listeners
     *
     */
    private void setListeners() {

        // add the listener to the screen
        addWindowListener(new KYR_ControlPanelWindowHandler(this));

        // add the listener to the tree graph
        tree.addMouseListener(winMouseHandler);

        // listeners for the View menu items
        miVAll.addActionListener(winActionHandler);
        // Every listener target must already exist. setListeners runs last in setScreen, after the
        // menus, toolbars, popup and tree are built. One shared action handler serves all items
        // and buttons.
        miVServer.addActionListener(winActionHandler);
        miVClient.addActionListener(winActionHandler);
        miVCollector.addActionListener(winActionHandler);
        popVAll.addActionListener(winActionHandler);
        popVServer.addActionListener(winActionHandler);
        popVClient.addActionListener(winActionHandler);
        popVCollector.addActionListener(winActionHandler);
        bAllEntries.addActionListener(winActionHandler);
        bServer.addActionListener(winActionHandler);
        bClient.addActionListener(winActionHandler);
        bCollector.addActionListener(winActionHandler);
        bOrphanIndicator.addActionListener(winActionHandler);

        bLoopIndicator.addActionListener(winActionHandler);

        // listeners for the Edit menu items
        miSelectAll.addActionListener(winActionHandler);
        miDeSelectAll.addActionListener(winActionHandler);
        miExpand.addActionListener(winActionHandler);
        miSort.addActionListener(winActionHandler);
        miCollapse.addActionListener(winActionHandler);
        miExpandAll.addActionListener(winActionHandler);
        miCollapseAll.addActionListener(winActionHandler);

        // listeners for the Process menu items
        miQueryAndSendSettings.addActionListener(winActionHandler);
        miQuerySettings.addActionListener(winActionHandler);
        miSendSettings.addActionListener(winActionHandler);
        miMSServer.addActionListener(winActionHandler);
        miMSClient.addActionListener(winActionHandler);
        miMSCollector.addActionListener(winActionHandler);
        miChangeMode.addActionListener(winActionHandler);
        miDelete.addActionListener(winActionHandler);
        lBehavior.addActionListener(winActionHandler);
        lIEA.addActionListener(winActionHandler);
        lTN3270.addActionListener(winActionHandler);
        aBehavior.addActionListener(winActionHandler);
        aIEA.addActionListener(winActionHandler);
        aTN3270.addActionListener(winActionHandler);

        // Find menu items
        miFServer.addActionListener(winActionHandler);
        miFClient.addActionListener(winActionHandler);
        miFCollector.addActionListener(winActionHandler);

        // stop entries
        miStop.addActionListener(winActionHandler);

        // create groups menu items
        miCGServer.addActionListener(winActionHandler);
        miCGClient.addActionListener(winActionHandler);
        miCGCollector.addActionListener(winActionHandler);

        // group lists menu item
        miGLServer.addActionListener(winActionHandler);
        miGLClient.addActionListener(winActionHandler);
        miGLCollector.addActionListener(winActionHandler);

        // group create settings menu item
        miCGSServer.addActionListener(winActionHandler);
        miCGSClient.addActionListener(winActionHandler);
        miCGSCollector.addActionListener(winActionHandler);

        // group settings list menu item
        miGSLServer.addActionListener(winActionHandler);
        miGSLClient.addActionListener(winActionHandler);
        miGSLCollector.addActionListener(winActionHandler);

        // group send settings menu item
        miGSServer.addActionListener(winActionHandler);
        miGSClient.addActionListener(winActionHandler);
        miGSCollector.addActionListener(winActionHandler);

        // group change mode menu item
        miGCMClient.addActionListener(winActionHandler);
        miGCMCollector.addActionListener(winActionHandler);

        // group stop menu item
        miGStopServer.addActionListener(winActionHandler);
        miGStopClient.addActionListener(winActionHandler);
        miGStopCollector.addActionListener(winActionHandler);

        // group add menu item
        miGAddBehavior.addActionListener(winActionHandler);
        miGAddIEA.addActionListener(winActionHandler);
        miGAddTN3270.addActionListener(winActionHandler);

        // group delete menu item
        miGDeleteBehavior.addActionListener(winActionHandler);
        miGDeleteIEA.addActionListener(winActionHandler);
        miGDeleteTN3270.addActionListener(winActionHandler);

        // listeners for the File menu items
        miExit.addActionListener(winActionHandler);
        miRefreshStatus.addActionListener(winActionHandler);
        miViewAnother.addActionListener(winActionHandler);

        // listeners for the Help menu items
        miHelp.addActionListener(winActionHandler);

        // listeners for the stop processing and the mouse popup menu items
        miStopProcessing.addActionListener(winActionHandler);
        popQueryAndSendSettings.addActionListener(winActionHandler);
        popQuerySettings.addActionListener(winActionHandler);
        popSendSettings.addActionListener(winActionHandler);
        popChangeMode.addActionListener(winActionHandler);
        popStop.addActionListener(winActionHandler);
        popSort.addActionListener(winActionHandler);
        popDelete.addActionListener(winActionHandler);
        poplBehavior.addActionListener(winActionHandler);
        poplIEA.addActionListener(winActionHandler);
        poplTN3270.addActionListener(winActionHandler);
        popaBehavior.addActionListener(winActionHandler);
        popaIEA.addActionListener(winActionHandler);
        popaTN3270.addActionListener(winActionHandler);

        popCGServer.addActionListener(winActionHandler);
        popCGClient.addActionListener(winActionHandler);
        popCGCollector.addActionListener(winActionHandler);
        popGLServer.addActionListener(winActionHandler);
        popGLClient.addActionListener(winActionHandler);
        popGLCollector.addActionListener(winActionHandler);

        // stop the processing
        popStopProcessing.addActionListener(winActionHandler);

        // Toolbar buttons for the File and Edit menu items
        bExit.addActionListener(winActionHandler);
        bViewAnother.addActionListener(winActionHandler);
        bExpand.addActionListener(winActionHandler);
        bCollapse.addActionListener(winActionHandler);
        bSort.addActionListener(winActionHandler);
        bExpandAll.addActionListener(winActionHandler);
        bCollapseAll.addActionListener(winActionHandler);

        // toolbuttons for the Process menu items
        bQueryAndSendSettings.addActionListener(winActionHandler);
        bQuerySettings.addActionListener(winActionHandler);
        bSendSettings.addActionListener(winActionHandler);
        bStop.addActionListener(winActionHandler);
        bChangeMode.addActionListener(winActionHandler);
        bStopProcessing.addActionListener(winActionHandler);
        bDelete.addActionListener(winActionHandler);

    }  /** end of setListeners() */

    /** Method setLoopEntries() : sets the vector with an entry
     *
     * @param name : entry name
     * @param processType : type of entry
     */

     public String setLoopEntries(String name, int processType) {

         // This is synchronized on remoteListSync, the same lock as addToRemoteList,
         // checkBeforeAddingToList and deleteEntry. Loop entries therefore do not change while one
         // of those runs.
         synchronized (remoteListSync) {
         return loopProcessing.setLoopEntries(name, processType);
         }

     }  /** end of setLoopEntries() */

    /** Method setLoopIndicator() : sets the loop activeness
     *
     * @param active : indicator
     */

    public void setLoopIndicator(boolean active) {

        // set if we know we have loop enties
        bLoopIndicator.setEnabled(active);

    }  /** end of setLoopIndicator() */

    /** Method setLoopItems() : sets the loop items
     *
     */

    public void setLoopItems() {

        // Loop view: tree navigation is on, while change mode, list, add, sort and delete are off.
        // Only server group items and the server find item are on. All three modified-settings
        // items and the collector group list popup item stay on.
        miExpandAll.setEnabled(true);
        miCollapseAll.setEnabled(true);
        miExpand.setEnabled(true);
        miCollapse.setEnabled(true);
        miChangeMode.setEnabled(false);
        miList.setEnabled(false);
        miAdd.setEnabled(false);
        miSort.setEnabled(false);
	    bSort.setEnabled(false);
        bDelete.setEnabled(false);
	    popDelete.setEnabled(false);
        miDelete.setEnabled(false);
        bChangeMode.setEnabled(false);
        bExpandAll.setEnabled(true);
        bCollapseAll.setEnabled(true);
        bExpand.setEnabled(true);
        bCollapse.setEnabled(true);
        miCGServer.setEnabled(true);
        miCGClient.setEnabled(false);
        miCGCollector.setEnabled(false);
        miGLServer.setEnabled(true);
        miGLClient.setEnabled(false);
        miGLCollector.setEnabled(false);
        miCGSServer.setEnabled(true);
        miCGSClient.setEnabled(false);
        miCGSCollector.setEnabled(false);
        miFServer.setEnabled(true);
        miFClient.setEnabled(false);
        miFCollector.setEnabled(false);
        miGSLServer.setEnabled(true);
        miGSLClient.setEnabled(false);
        miGSLCollector.setEnabled(false);
        miGSServer.setEnabled(true);
        miGSClient.setEnabled(false);
        miGSCollector.setEnabled(false);
        miGCMClient.setEnabled(false);
        miGCMCollector.setEnabled(false);
        miGStopServer.setEnabled(true);
        miGStopClient.setEnabled(false);
        miGStopCollector.setEnabled(false);
        miGAddBehavior.setEnabled(false);
        miGAddIEA.setEnabled(false);
        miGAddTN3270.setEnabled(false);
        miGDeleteBehavior.setEnabled(false);
        miGDeleteIEA.setEnabled(false);
        miGDeleteTN3270.setEnabled(false);
        miMSServer.setEnabled(true);
        miMSClient.setEnabled(true);
        miMSCollector.setEnabled(true);
        popSort.setEnabled(false);
        popChangeMode.setEnabled(false);
        popCGServer.setEnabled(true);
        popCGClient.setEnabled(false);
        popCGCollector.setEnabled(false);
        popGLServer.setEnabled(true);
        popGLClient.setEnabled(false);
        popGLCollector.setEnabled(true);
        popList.setEnabled(false);
        popAdd.setEnabled(false);
        treeLabel.setText(KYR_Resource.getString("KYR_LOOPVIEW", default_Language));

    }  /** end of setLoopItems() */

    /** Method setLoopView() : sets the loop view
     *
     */

    public void setLoopView() {

        this.treeView.setLoopView();

    }  /** End of setLoopView() */

    /** Method setMenus() : sets the menues at the top of the screen
     */

    private void setMenus() {

        // set the menu bar
        controlPanelMenuBar = new JMenuBar();
        controlPanelMenuBar.setBorderPainted(false);

        // setup File menu
        fileMenu = new JMenu(KYR_Resource.getString("KYR_FILE", default_Language));
        // All six menus are created before any item setter runs, because each setter adds straight
        // into its menu. The bar shows File, Edit, View, Process, Group, Help, which is not the
        // order they are created in.
        fileMenu.setFont(menuFontBold);
        fileMenu.setMnemonic(KeyEvent.VK_F);

        processMenu = new JMenu(KYR_Resource.getString("KYR_PROCESS", default_Language));
        processMenu.setFont(menuFontBold);
        processMenu.setMnemonic(KeyEvent.VK_P);

        groupMenu = new JMenu(KYR_Resource.getString("KYR_GROUP", default_Language));
        groupMenu.setFont(menuFontBold);
        groupMenu.setMnemonic(KeyEvent.VK_G);

        // setup Edit menu
        editMenu = new JMenu(KYR_Resource.getString("KYR_EDIT", default_Language));
        editMenu.setFont(menuFontBold);
        editMenu.setMnemonic(KeyEvent.VK_E);

        // setup view menu
        viewMenu = new JMenu(KYR_Resource.getString("KYR_VIEW", default_Language));
        viewMenu.setFont(menuFontBold);
        viewMenu.setMnemonic(KeyEvent.VK_V);

        // setup HELP menu
        helpMenu = new JMenu(KYR_Resource.getString("KYR_HELP", default_Language));
        helpMenu.setFont(menuFontBold);
        helpMenu.setMnemonic(KeyEvent.VK_H);

        // place the menus on the menubar
        controlPanelMenuBar.add(fileMenu);
        controlPanelMenuBar.add(editMenu);
        controlPanelMenuBar.add(viewMenu);
        controlPanelMenuBar.add(processMenu);
        controlPanelMenuBar.add(groupMenu);
        controlPanelMenuBar.add(helpMenu);

        // set the file menu items
        setFileMenuItems();

        // set the Edit menu items
        setEditMenuItems();

        // set the view menu items
        setViewMenuItems();

        // set the process menu items
        setProcessMenuItems();

        // set the group menu items
        setGroupMenuItems();

        // set the Help menu items
        setHelpMenuItems();

    }  /** End of setMenus() */

    /** Method setOrphanIndicator(): sets the orphan activeness
     *
     * @param active : indicator
     */

    public void setOrphanIndicator(boolean active) {

        // set if we know we have orphan enties
        bOrphanIndicator.setEnabled(active);

    }  /** end of setOrphanIndicator() */

    /** Method setOrphanItems() : sets the Orphan items
     *
     */

    public void setOrphanItems() {

        // Orphan view: this is the only one of these setters that turns delete on (button, menu
        // and popup). Tree navigation and sort are off, server and client group items are on, and
        // collector ones are off.
        miExpandAll.setEnabled(false);
        miCollapseAll.setEnabled(false);
        miExpand.setEnabled(false);
        miCollapse.setEnabled(false);
        miChangeMode.setEnabled(true);
        miList.setEnabled(true);
        miAdd.setEnabled(true);
        miSort.setEnabled(false);
	    bSort.setEnabled(false);
        bDelete.setEnabled(true);
	    popDelete.setEnabled(true);
        miDelete.setEnabled(true);
        bChangeMode.setEnabled(true);
        bExpandAll.setEnabled(false);
        bCollapseAll.setEnabled(false);
        bExpand.setEnabled(false);
        bCollapse.setEnabled(false);
        miCGServer.setEnabled(true);
        miCGClient.setEnabled(true);
        miCGCollector.setEnabled(false);
        miGLServer.setEnabled(true);
        miGLClient.setEnabled(true);
        miGLCollector.setEnabled(false);
        miCGSServer.setEnabled(true);
        miCGSClient.setEnabled(true);
        miCGSCollector.setEnabled(false);
        miFServer.setEnabled(true);
        miFClient.setEnabled(true);
        miFCollector.setEnabled(false);
        miGSLServer.setEnabled(true);
        miGSLClient.setEnabled(true);
        miGSLCollector.setEnabled(false);
        miGSServer.setEnabled(true);
        miGSClient.setEnabled(true);
        miGSCollector.setEnabled(false);
        miGCMClient.setEnabled(true);
        miGCMCollector.setEnabled(false);
        miGStopServer.setEnabled(true);
        miGStopClient.setEnabled(true);
        miGStopCollector.setEnabled(false);
        miGAddBehavior.setEnabled(false);
        miGAddIEA.setEnabled(false);
        miGAddTN3270.setEnabled(false);
        miGDeleteBehavior.setEnabled(false);
        miGDeleteIEA.setEnabled(false);
        miGDeleteTN3270.setEnabled(false);
        miMSServer.setEnabled(true);
        miMSClient.setEnabled(true);
        miMSCollector.setEnabled(true);
        popSort.setEnabled(false);
        popChangeMode.setEnabled(true);
        popCGServer.setEnabled(true);
        popCGClient.setEnabled(true);
        popCGCollector.setEnabled(false);
        popGLServer.setEnabled(true);
        popGLClient.setEnabled(true);
        popGLCollector.setEnabled(false);
        popList.setEnabled(false);
        popAdd.setEnabled(false);
        treeLabel.setText(KYR_Resource.getString("KYR_ORPHAN_VIEW", default_Language));

    }  /** end of setOrphanItems() */

    /** Method setOrphanView() : sets the orphan view
     *
     * @return int : result of the tree view
     */

    public int setOrphanView() {

        return  this.treeView.setOrphanView();

    }  /** End of setOrphanView() */

    /** Method setProcessMenuItems() : sets the processing menu items under the
     *                                 Process menu items
     *
     */

    private void setProcessMenuItems() {

        // set modified settings list menu
        miModifiedSettingsListMenu = new JMenu(KYR_Resource.getString("KYR_MODIFIED_SETTINGSLIST",
            default_Language) + "...");
        miModifiedSettingsListMenu.setFont(menuFontPlain);

        // set server menu item
        miMSServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        miMSServer.setFont(menuFontPlain);

        // set client menu item
        miMSClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        miMSClient.setFont(menuFontPlain);

        // set collector menu item
        miMSCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        miMSCollector.setFont(menuFontPlain);

        // add to the show list
        miModifiedSettingsListMenu.add(miMSServer);
        miModifiedSettingsListMenu.addSeparator();
        miModifiedSettingsListMenu.add(miMSClient);
        miModifiedSettingsListMenu.addSeparator();
        miModifiedSettingsListMenu.add(miMSCollector);

        // set query and send settings menu item
        miQueryAndSendSettings = new JMenuItem(KYR_Resource.getString("KYR_QUERYANDSEND_SETTINGS",
            default_Language) + "...");
        miQueryAndSendSettings.setFont(menuFontPlain);

        // set query settings menu item
        miQuerySettings = new JMenuItem(KYR_Resource.getString("KYR_QUERY_SETTINGS", default_Language) + "...");
        miQuerySettings.setFont(menuFontPlain);

        // set send settings menu item
        miSendSettings = new JMenuItem(KYR_Resource.getString("KYR_SEND_SETTINGS", default_Language) + "...");
        miSendSettings.setFont(menuFontPlain);

        // change mode menu item
        miChangeMode = new JMenuItem(KYR_Resource.getString("KYR_CHANGE_MODE", default_Language) + "...");
        miChangeMode.setFont(menuFontPlain);

        // stop menu item
        miStop = new JMenuItem(KYR_Resource.getString("KYR_STOP_ENT", default_Language) + "...");
        miStop.setFont(menuFontPlain);

        // delete menu item
        miDelete = new JMenuItem(KYR_Resource.getString("KYR_DELETE", default_Language));
        miDelete.setFont(menuFontPlain);
        miDelete.setEnabled(false);

        // add menu items
        miAdd = new JMenu(KYR_Resource.getString("KYR_ADD", default_Language));
        miAdd.setFont(menuFontPlain);

        aBehavior = new JMenuItem(KYR_Resource.getString("KYR_BEHAVIOR", default_Language) + "...");
        aBehavior.setFont(menuFontPlain);

        aIEA = new JMenuItem(KYR_Resource.getString("KYR_IEA", default_Language) + "...");
        aIEA.setFont(menuFontPlain);

        aTN3270 = new JMenuItem(KYR_Resource.getString("KYR_TN3270", default_Language) + "...");
        aTN3270.setFont(menuFontPlain);

        miAdd.add(aBehavior);
        miAdd.add(aIEA);
        miAdd.add(aTN3270);

        // list menu items
        miList = new JMenu(KYR_Resource.getString("KYR_LIST", default_Language));
        miList.setFont(menuFontPlain);

        lBehavior = new JMenuItem(KYR_Resource.getString("KYR_BEHAVIOR", default_Language) + "...");
        lBehavior.setFont(menuFontPlain);

        lIEA = new JMenuItem(KYR_Resource.getString("KYR_IEA", default_Language) + "...");
        lIEA.setFont(menuFontPlain);

        lTN3270 = new JMenuItem(KYR_Resource.getString("KYR_TN3270", default_Language) + "...");
        lTN3270.setFont(menuFontPlain);

        miList.add(lBehavior);
        miList.add(lIEA);
        miList.add(lTN3270);

        // set stop processing menu item
        miStopProcessing = new JMenuItem(KYR_Resource.getString("KYR_STOPPROCESSING", default_Language));
        miStopProcessing.setFont(menuFontPlain);

        // add the menu items to the process menu
        processMenu.add(miModifiedSettingsListMenu);
        processMenu.addSeparator();
        processMenu.add(miQueryAndSendSettings);
        processMenu.add(miQuerySettings);
        processMenu.add(miSendSettings);
        processMenu.add(miStop);
        processMenu.add(miChangeMode);
        processMenu.addSeparator();
        processMenu.add(miList);
        processMenu.add(miAdd);
        processMenu.addSeparator();
        processMenu.add(miStopProcessing);
        processMenu.addSeparator();
        processMenu.add(miDelete);

    }  /** end of setProcessMenuItems() */

    /** Method setProcessScreen() : set up for process screen
     */

    private void setProcessScreen() {

        // Set up for the process
        processPanel = new JPanel();
        // There are 1-pixel gaps between the regions: tree and table in the center, activity and
        // summary labels to the south, and empty padding panels to the west and east.
        processPanel.setLayout(new BorderLayout(1, 1));

        // frame for tree panel
        setuptreePanel();

        // set up for the popup menu
        setupProcessingPopupMenu();

        processPanel.add(treePanel, BorderLayout.CENTER);

        // setup for mode panel
        modePanel = new JPanel();
        GridBagLayout modePanelLayout = new GridBagLayout();
        GridBagConstraints modeCons = new GridBagConstraints();
        modePanel.setLayout(modePanelLayout);

        activityLabel = new JLabel();
        activityLabel.setText(" ");  // blank so we can display the activity for a select processing
        activityLabel.setFont(menuFontPlain);
        activityLabel.setForeground(Color.black);
        modeCons.insets.top = 1;
        modeCons.insets.bottom = 2;
        modeCons.insets.left = 18;
        modeCons.insets.right = 10;
        modeCons.gridx = 0;
        modeCons.gridy = 0;
        modeCons.weightx = 1.0;
        modeCons.weighty = 1.0;
        modeCons.anchor = GridBagConstraints.WEST;
        modePanelLayout.setConstraints(activityLabel, modeCons);
        modePanel.add(activityLabel);

        summaryLabel = new JLabel();
        summaryLabel.setText(" ");  // blank so we can display the summary for a select processing
        summaryLabel.setFont(menuFontPlain);
        summaryLabel.setForeground(Color.black);

        // modeCons is reused, so the insets set for the activity label also apply to the summary
        // label. gridwidth REMAINDER makes the summary take the rest of its row.
        modeCons.gridx = 0;
        modeCons.gridy = 1;
        modeCons.weightx = 1.0;
        modeCons.weighty = 1.0;
        modeCons.gridwidth = GridBagConstraints.REMAINDER;
        modeCons.anchor = GridBagConstraints.WEST;
        modePanelLayout.setConstraints(summaryLabel, modeCons);
        modePanel.add(summaryLabel);

        processPanel.add(modePanel, BorderLayout.SOUTH);

        // set up for left and right panels
        f1Panel = new JPanel();
        processPanel.add(f1Panel, BorderLayout.WEST);

        // set up for left and right panels
        f2Panel = new JPanel();
        processPanel.add(f2Panel, BorderLayout.EAST);

    }  /** end of setProcessScreen() */

    /** Method setProcessingMessage() : update the message text in the messageIDElements
     *
     * @param index = index to the table info vector
     * @param message = message to add
     */

    public void setProcessingMessage(int index, String message) {

        // get this entry
        KYR_TableInfo info = (KYR_TableInfo) this.tableEntries.elementAt(index);

        // add the message to this entry
        info.addMessage(message);

    }  /** End of setProcessingMessage() */

    /** Method setProcessingStatus() : set the status in the messageIDElements
     *
     * @param index = index to the table info vector
     * @param status = status (default to initializing)
     */

    public void setProcessingStatus(int index, String status) {

        // get this entry
        KYR_TableInfo info = (KYR_TableInfo) this.tableEntries.elementAt(index);

        // change the status for this entry
        info.setStatus(status);

        // do a replace of this entry to handle the background colors
        replaceEntry(index, 0);
        // Both columns are reported changed, so the whole row is drawn again after the status
        // change.
        replaceEntry(index, 1);

    }  /** End of setProcessingStatus() */

    /** Method setProgressPanel() : set up for progress panel
     */

    private void setProgressPanel() {

        // create a JTable
        progressTable = new JTable();

        // set up the selection mode for the table
        progressTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        progressTable.setFont(new Font("Serif", Font.PLAIN, 11));
        progressTable.setRowSelectionAllowed(true);
        // 4 is JTable.AUTO_RESIZE_ALL_COLUMNS: a width change is spread over all columns.
        progressTable.setAutoResizeMode(4);
        progressTable.setAutoCreateColumnsFromModel(true);
        progressTable.sizeColumnsToFit(true);

        // set the selection mode for the table model
        progressTable.setRowSelectionAllowed(true);

        // set for cell selection
        ListSelectionModel rowSM = progressTable.getSelectionModel();
        // Only one contiguous run of rows can be selected, and the handler is notified on every
        // selection change.
        rowSM.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        rowSM.addListSelectionListener(new KYR_TableItemHandler(centralControlFrame, this));

        // create a new table model object
        tableModel = new KYR_TableModel(centralControlFrame, this);

        // Headers are handed to the model before setModel, so the columns built from the model
        // carry them.
        tableModel.setColumnEntries(tableHeader);

        progressTable.setModel(tableModel);

        // This is set after setModel because, with auto-create on, setModel rebuilds the columns
        // and drops any renderer set earlier. Only column 0 gets the custom renderer.
        progressTable.getColumnModel().getColumn(0).setCellRenderer(tableRenderer);

        // change the header font
        progressTable.getTableHeader().setFont(new Font("Serif", Font.BOLD, 14));

        // setup for progress message
        progressBorderPanel = new JPanel();

        progressBorder = new TitledBorder(KYR_Resource.getString("KYR_PROGRESS", default_Language));

        progressLayout = new GridBagLayout();
        progressConst = new GridBagConstraints();
        progressBorderPanel.setLayout(progressLayout);

        // set up the progress list
        progressScrollPane = new JScrollPane(progressTable);

        progressConst.weightx = 1.0;
        progressConst.weighty = 1.0;
        progressConst.fill = GridBagConstraints.BOTH;
        progressConst.gridwidth = GridBagConstraints.REMAINDER;
        progressConst.gridx = 0;
        progressConst.gridy = 0;
        progressLayout.setConstraints(progressScrollPane, progressConst);
        progressBorderPanel.add(progressScrollPane);

    }  /** end of setProgressPanel() */

    /** Method setRefreshStatus() : sets the state of the refresh status
     *
     * @param status : state
     */

    public void setRefreshStatus(boolean status) {

        synchronized (refreshStatusSync) {

            // This uses the same lock as processRefreshStatus. Java monitors are reentrant, so
            // processRefreshStatus can call this while already holding it.
            this.refreshStatusActive = status;

        }

    }  /** End of setRefreshStatus() */

    /** Method setRefreshStatusOff() : sets refresh status to off (false)
     */

    public void setRefreshStatusOff() {

        synchronized (refreshStatusSync) {

            this.refreshStatusActive = false;

        }

    }  /** End of setRefreshStatusOff() */

    /** Method setRequestedView() : sets the requested view (list view)
     *
     * @param view : view we want
     * @param viewName : view name
     */

    public void setRequestedView(int view, String viewName) {

        this.treeView.setRequestedView(view, viewName);

    }  /** End of setRequestedView() */

    /** Method setRootNode() : sets the root node of the tree
     *
     * @param node : node
     */

    public void setRootNode(DefaultMutableTreeNode node) {

        this.rootNode = node;

    }  /** End of setRootNode() */

    /** Method setScreen() : sets up for the calling screen
     *
     */

    public void setScreen() {

        // size of screen
        setSize(710, 598);

        // position the Central Control panel
        Rectangle rect = this.centralControlFrame.getBounds();

        // The panel opens at the top-left corner of the central control frame, at a fixed 710 x
        // 598.
        int x = rect.x;
        int y = rect.y;

        setLocation(x, y);

        container = getContentPane();

        // set icon for the application
        setIconImage(getToolkit().getImage("resources" + File.separator + "small" + File.separator + "kg0604.gif"));

        // setControlPanel builds the menu and toolbar strip, and setProcessScreen builds the tree,
        // table and popup. Both must finish before setListeners runs. treeView exists only after
        // setProcessScreen, so tree methods cannot be used before setScreen.
        setControlPanel();

        setProcessScreen();

        // set all the panels
        container.add(mtPanel, BorderLayout.NORTH);
        container.add(processPanel, BorderLayout.CENTER);
        setTitle(KYR_Resource.getString("KYR_CONTROLPANEL", default_Language));
        setResizable(true);
        setBackground(Color.lightGray);

        // set the listeners
        setListeners();

    }  /** end of setscreen() */

    /** Method setServerItems() : sets the server items for list view
     *
     */

    public void setServerItems() {

        // Server list view: tree navigation, change mode, list and add are off, and sort is on.
        // Only the server group, find and modified-settings items are on.
        miExpandAll.setEnabled(false);
        miCollapseAll.setEnabled(false);
        miExpand.setEnabled(false);
        miCollapse.setEnabled(false);
        miChangeMode.setEnabled(false);
        miList.setEnabled(false);
        miAdd.setEnabled(false);
        miSort.setEnabled(true);
	    bSort.setEnabled(true);
        bDelete.setEnabled(false);
	    popDelete.setEnabled(false);
        miDelete.setEnabled(false);
        bChangeMode.setEnabled(false);
        bExpandAll.setEnabled(false);
        bCollapseAll.setEnabled(false);
        bExpand.setEnabled(false);
        bCollapse.setEnabled(false);
        miCGServer.setEnabled(true);
        miCGClient.setEnabled(false);
        miCGCollector.setEnabled(false);
        miGLServer.setEnabled(true);
        miGLClient.setEnabled(false);
        miGLCollector.setEnabled(false);
        miCGSServer.setEnabled(true);
        miCGSClient.setEnabled(false);
        miCGSCollector.setEnabled(false);
        miFServer.setEnabled(true);
        miFClient.setEnabled(false);
        miFCollector.setEnabled(false);
        miGSLServer.setEnabled(true);
        miGSLClient.setEnabled(false);
        miGSLCollector.setEnabled(false);
        miGSServer.setEnabled(true);
        miGSClient.setEnabled(false);
        miGSCollector.setEnabled(false);
        miGCMClient.setEnabled(false);
        miGCMCollector.setEnabled(false);
        miGStopServer.setEnabled(true);
        miGStopClient.setEnabled(false);
        miGStopCollector.setEnabled(false);
        miGAddBehavior.setEnabled(false);
        miGAddIEA.setEnabled(false);
        miGAddTN3270.setEnabled(false);
        miGDeleteBehavior.setEnabled(false);
        miGDeleteIEA.setEnabled(false);
        miGDeleteTN3270.setEnabled(false);
        miFServer.setEnabled(true);
        miFClient.setEnabled(false);
        miFCollector.setEnabled(false);
        miMSServer.setEnabled(true);
        miMSClient.setEnabled(false);
        miMSCollector.setEnabled(false);
        popSort.setEnabled(true);
        popChangeMode.setEnabled(false);
        popList.setEnabled(false);
        popAdd.setEnabled(false);
        popCGServer.setEnabled(true);
        popCGClient.setEnabled(false);
        popCGCollector.setEnabled(false);
        popGLServer.setEnabled(true);
        popGLClient.setEnabled(false);
        popGLCollector.setEnabled(false);
        treeLabel.setText(KYR_Resource.getString("KYR_SERVERVIEW", default_Language));

    }  /** end of setServerItems() */

    /** Method setSummaryLabel() : set the activity summary for a select process
     * @param text : activity summary
     */

    public void setSummaryLabel(String text) {

        summaryLabel.setText(text);

    }  /** End of setSummaryLabel() */

    /** Method setToolBar(): set up tool bar for the screen
     */

    private void setToolBar() {

        // set up the tool bar
        cToolBar = new JToolBar();
        cToolBar.setFloatable(false);
        cToolBar.setBorderPainted(false);
	    cToolBar.setOpaque(true);
	    cToolBar.setBackground(Color.lightGray);

        // Separator sizes: 1 x 26 blue at the outer ends, 1 x 15 blue between button groups, and 8
        // x 5 light gray spacers on each side of every short blue one.
        Dimension dimension = new Dimension(1, 15);
        Dimension dimension1 = new Dimension(1, 26);

        JToolBar.Separator separator = new JToolBar.Separator(dimension1);
	    separator.setOpaque(true);
	    separator.setBackground(Color.blue);
        JToolBar.Separator separator1 = new JToolBar.Separator(dimension1);
	    separator1.setOpaque(true);
	    separator1.setBackground(Color.blue);
        JToolBar.Separator separator2 = new JToolBar.Separator(dimension);
	    separator2.setOpaque(true);
	    separator2.setBackground(Color.blue);
        JToolBar.Separator separator3 = new JToolBar.Separator(dimension);
	    separator3.setOpaque(true);
	    separator3.setBackground(Color.blue);
        JToolBar.Separator separator4 = new JToolBar.Separator(dimension);
	    separator4.setOpaque(true);
	    separator4.setBackground(Color.blue);
        JToolBar.Separator separator5 = new JToolBar.Separator(dimension1);
	    separator5.setOpaque(true);
	    separator5.setBackground(Color.blue);
        JToolBar.Separator separator6 = new JToolBar.Separator(dimension1);
	    separator6.setOpaque(true);
	    separator6.setBackground(Color.blue);
        JToolBar.Separator separator7 = new JToolBar.Separator(dimension);
	    separator7.setOpaque(true);
	    separator7.setBackground(Color.blue);
        JToolBar.Separator separator8 = new JToolBar.Separator(dimension);
	    separator8.setOpaque(true);
	    separator8.setBackground(Color.blue);


        Dimension dimension2 = new Dimension(8, 5);

        JToolBar.Separator separator9 = new JToolBar.Separator(dimension2);
	    separator9.setOpaque(true);
	    separator9.setBackground(Color.lightGray);
        JToolBar.Separator separator10 = new JToolBar.Separator(dimension2);
	    separator10.setOpaque(true);
	    separator10.setBackground(Color.lightGray);
        JToolBar.Separator separator11 = new JToolBar.Separator(dimension2);
	    separator11.setOpaque(true);
	    separator11.setBackground(Color.lightGray);
        JToolBar.Separator separator12 = new JToolBar.Separator(dimension2);
	    separator12.setOpaque(true);
	    separator12.setBackground(Color.lightGray);
        JToolBar.Separator separator13 = new JToolBar.Separator(dimension2);
	    separator13.setOpaque(true);
	    separator13.setBackground(Color.lightGray);
        JToolBar.Separator separator14 = new JToolBar.Separator(dimension2);
	    separator14.setOpaque(true);
	    separator14.setBackground(Color.lightGray);
        JToolBar.Separator separator15 = new JToolBar.Separator(dimension2);
	    separator15.setOpaque(true);
	    separator15.setBackground(Color.lightGray);
        JToolBar.Separator separator16 = new JToolBar.Separator(dimension2);
	    separator16.setOpaque(true);
	    separator16.setBackground(Color.lightGray);
        JToolBar.Separator separator17 = new JToolBar.Separator(dimension2);
	    separator17.setOpaque(true);
	    separator17.setBackground(Color.lightGray);
        JToolBar.Separator separator18 = new JToolBar.Separator(dimension2);
	    separator18.setOpaque(true);
	    separator18.setBackground(Color.lightGray);

        String iconDirectory = new String("resources" + File.separator + "small" + File.separator);

        // view another server
        ImageIcon viewAnotherImg = new ImageIcon(iconDirectory + "kg0605.gif");

        // loaded but not used
        new ImageIcon(iconDirectory + "kg0020.gif");

        // exit
        ImageIcon exitImg = new ImageIcon(iconDirectory + "kg0487.gif");

        // expand
        ImageIcon expandImg = new ImageIcon(iconDirectory + "kg0475.gif");

        // collapse
        ImageIcon collapseImg = new ImageIcon(iconDirectory + "kg0474.gif");

        // expand all
        ImageIcon expandallImg = new ImageIcon(iconDirectory + "kg0477.gif");

        // collapse all
        ImageIcon collapseallImg = new ImageIcon(iconDirectory + "kg0476.gif");

        // sort
        ImageIcon sortImg = new ImageIcon(iconDirectory + "kg0340.gif");

        // delete
        ImageIcon deleteImg = new ImageIcon(iconDirectory + "kg0083.gif");

        // server view
        ImageIcon serverImg = new ImageIcon(iconDirectory + "kg0014.gif");

        // client view
        ImageIcon clientImg = new ImageIcon(iconDirectory + "kg0346.gif");

        // collector view
        ImageIcon collectorImg = new ImageIcon(iconDirectory + "kg0594.gif");

        // all entries
        ImageIcon allentImg = new ImageIcon(iconDirectory + "kg0535.gif");

        // loaded but not used
        new ImageIcon(iconDirectory + "kg0303.gif");
        new ImageIcon(iconDirectory + "kg0351.gif");
        new ImageIcon(iconDirectory + "kg0480.gif");

        // query and send settings
        ImageIcon queryAndSendImg = new ImageIcon(iconDirectory + "kg0603.gif");

        // query settings
        ImageIcon querySettingsImg = new ImageIcon(iconDirectory + "kg0595.gif");

        // send settings
        ImageIcon sendSettingsImg = new ImageIcon(iconDirectory + "kg0600.gif");

        // change mode
        ImageIcon modeImg = new ImageIcon(iconDirectory + "kg0598.gif");

        // stop
        ImageIcon stopImg = new ImageIcon(iconDirectory + "kg0383.gif");

        // stop the processing
        ImageIcon StopProcessingImg = new ImageIcon(iconDirectory + "kg0231.gif");

        // loaded but not used
        new ImageIcon(iconDirectory + "kg0592.gif");
        new ImageIcon(iconDirectory + "kg0591.gif");
        new ImageIcon(iconDirectory + "kg0083a.gif");
        new ImageIcon(iconDirectory + "kg0601.gif");
        new ImageIcon(iconDirectory + "kg0599.gif");
        new ImageIcon(iconDirectory + "kg0383.gif");
        new ImageIcon(iconDirectory + "kg0596.gif");
        new ImageIcon(iconDirectory + "kg0606.gif");
        new ImageIcon(iconDirectory + "kg0590.gif");
        new ImageIcon(iconDirectory + "kg0593.gif");
        new ImageIcon(iconDirectory + "kg0597.gif");

        // image for the orphan
        ImageIcon orphan2Img = new ImageIcon(iconDirectory + "kg0303.gif");

        // image for the loop
        ImageIcon loop2Img = new ImageIcon(iconDirectory + "kg0530.gif");

        // set up the buttons
        bViewAnother = new JButton(viewAnotherImg);
        bViewAnother.setToolTipText(KYR_Resource.getString("KYR_VIEW_ANOTHER_SERVER", default_Language));
        bViewAnother.setBorderPainted(false);
	    bViewAnother.setFocusPainted(true);

        bExit = new JButton(exitImg);
        bExit.setToolTipText(KYR_Resource.getString("KYR_EXIT", default_Language));
        bExit.setBorderPainted(false);
	    bExit.setFocusPainted(true);

        bExpand = new JButton(expandImg);
        bExpand.setToolTipText(KYR_Resource.getString("KYR_EXPAND", default_Language));
        bExpand.setBorderPainted(false);

        bCollapse = new JButton(collapseImg);
        bCollapse.setToolTipText(KYR_Resource.getString("KYR_COLLAPSE", default_Language));
        bCollapse.setBorderPainted(false);

        bExpandAll = new JButton(expandallImg);
        bExpandAll.setToolTipText(KYR_Resource.getString("KYR_EXPANDALL", default_Language));
        bExpandAll.setBorderPainted(false);

        bCollapseAll = new JButton(collapseallImg);
        bCollapseAll.setToolTipText(KYR_Resource.getString("KYR_COLLAPSEALL", default_Language));
        bCollapseAll.setBorderPainted(false);

        bSort = new JButton(sortImg);
        bSort.setToolTipText(KYR_Resource.getString("KYR_SORT", default_Language));
        bSort.setEnabled(false);
        bSort.setBorderPainted(false);

        bDelete = new JButton(deleteImg);
        bDelete.setToolTipText(KYR_Resource.getString("KYR_DELETE", default_Language));
        bDelete.setBorderPainted(false);
        bDelete.setEnabled(false);

        bAllEntries = new JButton(allentImg);
        bAllEntries.setToolTipText(KYR_Resource.getString("KYR_ALLENTRIES_VIEW", default_Language));
        bAllEntries.setBorderPainted(false);

        bServer = new JButton(serverImg);
        bServer.setToolTipText(KYR_Resource.getString("KYR_SERVER_VIEW", default_Language));
        bServer.setBorderPainted(false);

        bClient = new JButton(clientImg);
        bClient.setToolTipText(KYR_Resource.getString("KYR_CLIENT_VIEW", default_Language));
        bClient.setBorderPainted(false);

        bCollector = new JButton(collectorImg);
        bCollector.setToolTipText(KYR_Resource.getString("KYR_COLLECTOR_VIEW", default_Language));
        bCollector.setBorderPainted(false);

        bQueryAndSendSettings = new JButton(queryAndSendImg);
        bQueryAndSendSettings.setToolTipText(KYR_Resource.getString("KYR_QUERYANDSEND_SETTINGS", default_Language));
        bQueryAndSendSettings.setBorderPainted(false);

        bQuerySettings = new JButton(querySettingsImg);
        bQuerySettings.setToolTipText(KYR_Resource.getString("KYR_QUERY_SETTINGS", default_Language));
        bQuerySettings.setBorderPainted(false);

        bSendSettings = new JButton(sendSettingsImg);
        bSendSettings.setToolTipText(KYR_Resource.getString("KYR_SEND_SETTINGS", default_Language));
        bSendSettings.setBorderPainted(false);

        bChangeMode = new JButton(modeImg);
        bChangeMode.setToolTipText(KYR_Resource.getString("KYR_CHANGE_MODE", default_Language));
        bChangeMode.setBorderPainted(false);

        bStop = new JButton(stopImg);
        bStop.setToolTipText(KYR_Resource.getString("KYR_STOP_ENT", default_Language));
        bStop.setBorderPainted(false);

        // setup for the indicator tool bar
        indicatortoolBar = new JToolBar();
        indicatortoolBar.setFloatable(false);
        indicatortoolBar.setBorderPainted(false);
	    indicatortoolBar.setOpaque(true);
	    indicatortoolBar.setBackground(Color.lightGray);

        bStopProcessing = new JButton(KYR_Resource.getString("KYR_STOPPROCESSING", default_Language), StopProcessingImg);
        bStopProcessing.setFont(getButtonFont());
        bStopProcessing.setToolTipText(KYR_Resource.getString("KYR_STOPPROCESSINGTEXT", default_Language));
        bStopProcessing.setHorizontalTextPosition(SwingConstants.RIGHT);
        bStopProcessing.setBorderPainted(false);

        bOrphanIndicator = new JButton(KYR_Resource.getString("KYR_ORPHAN", default_Language), orphan2Img);
        bOrphanIndicator.setFont(getButtonFont());
        bOrphanIndicator.setToolTipText(KYR_Resource.getString("KYR_ORPHANTEXT", default_Language));

        // The orphan and loop indicators start enabled only when the constructor found the orphan
        // or loop file. Later changes go through setOrphanIndicator and setLoopIndicator.
        if (this.orphanExist == true) bOrphanIndicator.setEnabled(true);
        else bOrphanIndicator.setEnabled(false);

        bOrphanIndicator.setHorizontalTextPosition(SwingConstants.RIGHT);
        bOrphanIndicator.setBorderPainted(false);

        bLoopIndicator = new JButton(KYR_Resource.getString("KYR_LOOP", default_Language), loop2Img);
        bLoopIndicator.setFont(getButtonFont());
        bLoopIndicator.setToolTipText(KYR_Resource.getString("KYR_LOOPTEXT", default_Language));
        bLoopIndicator.setHorizontalTextPosition(SwingConstants.RIGHT);
        bLoopIndicator.setBorderPainted(false);

        if (this.loopExist == true) bLoopIndicator.setEnabled(true);
        else bLoopIndicator.setEnabled(false);

        // Indicator bar, left to right: stop processing, orphan, loop, each group framed by blue
        // separators with gray spacers.
        indicatortoolBar.add(separator5);
        indicatortoolBar.add(bStopProcessing);
        indicatortoolBar.add(separator15);
        indicatortoolBar.add(separator7);
        indicatortoolBar.add(separator16);
        indicatortoolBar.add(bOrphanIndicator);
        indicatortoolBar.add(separator17);
        indicatortoolBar.add(separator8);
        indicatortoolBar.add(separator18);
        indicatortoolBar.add(bLoopIndicator);
        indicatortoolBar.add(separator6);

        // Main bar groups, left to right: view another and exit; expand, collapse, expand all,
        // collapse all and sort; the four view buttons; the settings, mode, stop and delete
        // buttons.
        cToolBar.add(separator);
        cToolBar.add(bViewAnother);
        cToolBar.add(bExit);
        cToolBar.add(separator9);
        cToolBar.add(separator2);
        cToolBar.add(separator10);
        cToolBar.add(bExpand);
        cToolBar.add(bCollapse);
        cToolBar.add(bExpandAll);
        cToolBar.add(bCollapseAll);
        cToolBar.add(bSort);
        cToolBar.add(separator11);
        cToolBar.add(separator3);
        cToolBar.add(separator12);
        cToolBar.add(bAllEntries);
        cToolBar.add(bServer);
        cToolBar.add(bClient);
        cToolBar.add(bCollector);
        cToolBar.add(separator13);
        cToolBar.add(separator4);
        cToolBar.add(separator14);
        cToolBar.add(bQueryAndSendSettings);
        cToolBar.add(bQuerySettings);
        cToolBar.add(bSendSettings);
        cToolBar.add(bChangeMode);
        cToolBar.add(bStop);
        cToolBar.add(bDelete);
        cToolBar.add(separator1);

    }  /** end of setToolBar() */

    /** Method setTopServer() : turn on the top server flag
     */

    public void setTopServer() {

        // This is set only at the end of setTopServerNode, after the top server node is under the
        // tree root and registered in the server list.
        this.topServerSet = true;

    }  /** end of setTopServer() */

    /** Method setTopServerNode() : this method will set up the root node for
     *                              the top server in the tree.
     * @param requestNumber : random request number
     * @param topServerName : top server's host name (remote system)
     */

    public void setTopServerNode(int requestNumber, String topServerName) {

        // create the node name path
        String nodeName = this.centralControlFrame.createNodeName(31, topServerName);

        // get the tree root node
        DefaultMutableTreeNode rootTree = this.getRootNode();

        // add the node name and get pointer to the row added
        DefaultMutableTreeNode node = this.treeView.addToTree(rootTree, nodeName, 31, requestNumber);

        // set the key for this server
        this.centralControlFrame.setTopServerKey(topServerName);

        // add the node to the entries vector
        remoteServerList.updateNode(topServerName, node);

        // set the top server flag
        setTopServer();

    }  /** End of setTopServerNode() */

    /** Method setView(): sets the remote view, List view or All entries view
     *
     * @param view : list view or all entries view
     */

    public void setView(int view) {

        // The value is not checked; refreshTreeView and addToTree only act on 31, 32, 33, 57, 62
        // and 63.
        this.remoteView = view;

    }  /** end of setView() */

    /** Method setViewMenuItems(): sets the View Menu items for menu
     */

    private void setViewMenuItems() {

        // set the All entries menu item
        miVAll = new JMenuItem(KYR_Resource.getString("KYR_ALLENTRIES",  default_Language));

        // set the server menu item
        miVServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language));

        // set the client menu item
        miVClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language));

        // set the collector menu item
        miVCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language));

        miVOrphan = new JMenuItem(KYR_Resource.getString("KYR_ORPHAN", default_Language));

        miVLoop = new JMenuItem(KYR_Resource.getString("KYR_LOOP", default_Language));

        // set the fonts of the view menu items
        miVAll.setFont(menuFontPlain);
        miVServer.setFont(menuFontPlain);
        miVClient.setFont(menuFontPlain);
        miVCollector.setFont(menuFontPlain);
        miVOrphan.setFont(menuFontPlain);
        miVLoop.setFont(menuFontPlain);

        viewMenu.add(miVAll);
        viewMenu.add(miVServer);
        viewMenu.add(miVClient);
        viewMenu.add(miVCollector);

    }  /** End of setViewMenuItems() */

    /** Method setupProcessingPopupMenu() : create a popup menu used for processing rows
     *                                      when you use the right mouse button.
     */

    private void setupProcessingPopupMenu() {

        // create a new popup menu
        processingPopupMenu = new JPopupMenu(KYR_Resource.getString("KYR_PROCESSING", default_Language));

        // set the query and send settings menu item
        popQueryAndSendSettings = new JMenuItem(KYR_Resource.getString("KYR_QUERYANDSEND_SETTINGS",
            default_Language) + "...");
        popQueryAndSendSettings.setFont(menuFontPlain);

        // set the query settings menu item
        popQuerySettings = new JMenuItem(KYR_Resource.getString("KYR_QUERY_SETTINGS", default_Language) + "...");
        popQuerySettings.setFont(menuFontPlain);

        // set send settings menu item
        popSendSettings = new JMenuItem(KYR_Resource.getString("KYR_SEND_SETTINGS", default_Language) + "...");
        popSendSettings.setFont(menuFontPlain);

        // set change mode menu item
        popChangeMode = new JMenuItem(KYR_Resource.getString("KYR_CHANGE_MODE", default_Language) + "...");
        popChangeMode.setFont(menuFontPlain);

        // set the stop menu item
        popStop = new JMenuItem(KYR_Resource.getString("KYR_STOP_ENT", default_Language) + "...");
        popStop.setFont(menuFontPlain);

        // set the sort menu item
        popSort = new JMenuItem(KYR_Resource.getString("KYR_SORT", default_Language));
        popSort.setFont(menuFontPlain);
        popSort.setEnabled(false);

        // delete menu item
        popDelete = new JMenuItem(KYR_Resource.getString("KYR_DELETE", default_Language));
        popDelete.setFont(menuFontPlain);
        popDelete.setEnabled(false);

        // add the menu items
        popAdd = new JMenu(KYR_Resource.getString("KYR_ADD", default_Language));
        popAdd.setFont(menuFontPlain);

        popaBehavior = new JMenuItem(KYR_Resource.getString("KYR_BEHAVIOR", default_Language) + "...");
        popaBehavior.setFont(menuFontPlain);

        popaIEA = new JMenuItem(KYR_Resource.getString("KYR_IEA", default_Language) + "...");
        popaIEA.setFont(menuFontPlain);

        popaTN3270 = new JMenuItem(KYR_Resource.getString("KYR_TN3270", default_Language) + "...");
        popaTN3270.setFont(menuFontPlain);

        popAdd.add(popaBehavior);
        popAdd.add(popaIEA);
        popAdd.add(popaTN3270);

        // list menu items
        popList = new JMenu(KYR_Resource.getString("KYR_LIST", default_Language));
        popList.setFont(menuFontPlain);

        poplBehavior = new JMenuItem(KYR_Resource.getString("KYR_BEHAVIOR", default_Language) + "...");
        poplBehavior.setFont(menuFontPlain);

        poplIEA = new JMenuItem(KYR_Resource.getString("KYR_IEA", default_Language) + "...");
        poplIEA.setFont(menuFontPlain);

        poplTN3270 = new JMenuItem(KYR_Resource.getString("KYR_TN3270", default_Language) + "...");
        poplTN3270.setFont(menuFontPlain);

        popList.add(poplBehavior);
        popList.add(poplIEA);
        popList.add(poplTN3270);

        // set the View menu
        popView = new JMenu(KYR_Resource.getString("KYR_VIEW", default_Language));
        popView.setFont(menuFontPlain);

        // set the All entries menu item
        popVAll = new JMenuItem(KYR_Resource.getString("KYR_ALLENTRIES",  default_Language));

        // set the Server menu item
        popVServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language));

        // set the Client menu item
        popVClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language));

        // set the Collector menu item
        popVCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language));

        popVOrphan = new JMenuItem(KYR_Resource.getString("KYR_ORPHAN", default_Language));
        popVLoop = new JMenuItem(KYR_Resource.getString("KYR_LOOP", default_Language));

        // set the fonts of the view menu items
        popVAll.setFont(menuFontPlain);
        popVServer.setFont(menuFontPlain);
        popVClient.setFont(menuFontPlain);
        popVCollector.setFont(menuFontPlain);
        popVOrphan.setFont(menuFontPlain);
        popVLoop.setFont(menuFontPlain);

        popView.add(popVAll);
        popView.add(popVServer);
        popView.add(popVClient);
        popView.add(popVCollector);

        // add the group menu item
        popGCreate = new JMenu(KYR_Resource.getString("KYR_CREATE_GROUP", default_Language));
        popGCreate.setFont(menuFontPlain);

        popCGServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        popCGServer.setFont(menuFontPlain);
        popCGClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        popCGClient.setFont(menuFontPlain);
        popCGCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        popCGCollector.setFont(menuFontPlain);

        popGCreate.add(popCGServer);
        popGCreate.add(popCGClient);
        popGCreate.add(popCGCollector);

        popGLists = new JMenu(KYR_Resource.getString("KYR_GROUP_LISTS", default_Language));
        popGLists.setFont(menuFontPlain);

        popGLServer = new JMenuItem(KYR_Resource.getString("KYR_SERVER", default_Language) + "...");
        popGLServer.setFont(menuFontPlain);
        popGLClient = new JMenuItem(KYR_Resource.getString("KYR_CLIENT", default_Language) + "...");
        popGLClient.setFont(menuFontPlain);
        popGLCollector = new JMenuItem(KYR_Resource.getString("KYR_COLLECTOR", default_Language) + "...");
        popGLCollector.setFont(menuFontPlain);

        popGLists.add(popGLServer);
        popGLists.add(popGLClient);
        popGLists.add(popGLCollector);

        // set the stop processing menu item
        popStopProcessing = new JMenuItem(KYR_Resource.getString("KYR_STOPPROCESSING", default_Language));
        popStopProcessing.setFont(menuFontPlain);

        // add the items to the popup menu
        processingPopupMenu.add(popQueryAndSendSettings);
        processingPopupMenu.add(popQuerySettings);
        processingPopupMenu.add(popSendSettings);
        processingPopupMenu.add(popStop);
        processingPopupMenu.add(popChangeMode);
        processingPopupMenu.add(popView);
        processingPopupMenu.add(popSort);
        processingPopupMenu.add(popDelete);
        processingPopupMenu.addSeparator();
        processingPopupMenu.add(popGCreate);
        processingPopupMenu.add(popGLists);
        processingPopupMenu.addSeparator();
        processingPopupMenu.add(popList);
        processingPopupMenu.add(popAdd);
        processingPopupMenu.addSeparator();
        processingPopupMenu.add(popStopProcessing);

    }  /** End of setupProcessingPopupMenu() */

    /** Method setupProgressandTable(): set up for progress and table information
     */

    private void setupProgressandTable() {

        // panel for progress List and table information
        progressPanel = new JPanel();
        GridBagLayout progressPanelLayout = new GridBagLayout();
        progressPanel.setLayout(progressPanelLayout);
        GridBagConstraints progressPanelCons = new GridBagConstraints();

        // set up the table
        setProgressPanel();

        // set up panel
        progressPanelCons.weightx = 1.0;
        // The panel has a single row, so any positive weighty gives it all spare height. The exact
        // value 120 only matters once a second row is added.
        progressPanelCons.weighty = 120.0;
        progressPanelCons.fill = GridBagConstraints.BOTH;
        progressPanelCons.gridwidth = GridBagConstraints.REMAINDER;
        progressPanelCons.gridx = 0;
        progressPanelCons.gridy = 0;
        progressPanelLayout.setConstraints(progressBorderPanel, progressPanelCons);
        progressPanel.add(progressBorderPanel);

    }  /** end of setupProgressandTable() */

    /** Method setuptreePanel(): set up for tree panel
     */

    private void setuptreePanel() {

        treePanel = new JPanel();
        GridBagLayout treePanelLayout = new GridBagLayout();
        GridBagConstraints treePanelCons = new GridBagConstraints();
        treePanel.setLayout(treePanelLayout);

        treeLabel = new JLabel();
        treeLabel.setText(KYR_Resource.getString("KYR_ALLENTRIESVIEW", default_Language));
        treeLabel.setFont(new Font("Serif", Font.PLAIN, 12));
        treeLabel.setForeground(Color.black);

        // set up tree view panel for all entries view
        treeView = new KYR_TreeView(this);
        // treeView is first created here. Until setScreen has run, every method that reaches
        // treeView throws NullPointerException.
        tree = treeView.createTree();

        // set all entries view
        setView(57);

        TreeScrollPane = new JScrollPane(tree);

        // panel for progress List and table information
        setupProgressandTable();

        // setupProgressandTable must run before this line, because it builds progressPanel for the
        // right side of the split. The divider starts 200 pixels from the left.
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
            TreeScrollPane, progressPanel);

        splitPane.setDividerLocation(200);
        splitPane.setPreferredSize(new Dimension(700, 700));

        treePanelCons.gridx = 0;
        treePanelCons.gridy = 0;
        treePanelCons.weightx = 1.0;
        treePanelCons.weighty = 1.0;
        treePanelCons.anchor = GridBagConstraints.WEST;
        treePanelLayout.setConstraints(treeLabel, treePanelCons);
        treePanel.add(treeLabel);

        treePanelCons.gridx = 0;
        treePanelCons.gridy = 1;
        treePanelCons.weightx = 1.0;
        // With weights 1 and 90, almost all spare height goes to the split pane. Example: about 91
        // spare pixels give roughly 1 to the label row and 90 to the split pane.
        treePanelCons.weighty = 90.0;
        treePanelCons.anchor = GridBagConstraints.WEST;
        treePanelCons.fill = GridBagConstraints.BOTH;
        treePanelLayout.setConstraints(splitPane, treePanelCons);
        treePanel.add(splitPane);

    }  /** end of setuptreePanel() */

    /** Method startProcessThread() : will start the process thread for
     *                                retrieving server lists.
     * @param processID : process ID for tracking
     * @param showPanel : show panel indicator
     * @param processType : type of process (client, collector, server)
     * @param serverHostName : server host name (remote system)
     */

    public void startProcessThread(int processID, boolean showPanel, String processType,
        String serverHostName) {

            // The field is replaced by the new thread, so checkProcessThreadActive,
            // processStopProcessing and processExit only see the most recent one.
            processThread = new KYR_ProcessThread(this, this.centralControlFrame,
               showPanel, processID, processType, serverHostName);

            processThread.start();

    }  //  end of startProcessThread();

    /** Method updateDate() : update the date in the remote server list
     *
     * @param entryName : entry name
     * @param processType : type of process
     * @param date : distribution data
     */

    public void updateDate(String entryName, int processType, String date) {

        // checkRemoteList returns null for codes other than 31, 32 and 33, so only those types may
        // be passed here and to updateMode and updateState.
        checkRemoteList(processType).updateLastDateSettings(entryName, date);

        // go update the tree, add the date stap to the tree entry
        updateTree(entryName, processType, 0);

    }  /** end of updateDate() */

    /** Method updateGroupName() : update the group settings name for the
     *                             particular entry, and replace the NL entries
     *                             in the tree.
     *
     * @param groupSettingName : group settings name
     * @param distributedNamesList : distribution list
     * @param processType : server, client or collector
     */

    public void updateGroupName(String groupSettingName, String distributedNamesList, int processType) {

        // The parameter order here is setting name then names list, the reverse of
        // deleteGroupName. Both pass (list, name) on to the remote list.
        KYR_RemoteControlList remoteList = checkRemoteList(processType);

        remoteList.updateGroupName(distributedNamesList, groupSettingName);

        // go update the tree, add the group setting name to the tree entry
        updateTree(distributedNamesList, processType, 0);

    }  /** End of updateGroupName() */

    /** Method updateMode() : update the mode in the remote server list
     *
     * @param entryName : entry name
     * @param processType : type of process
     * @param mode : mode
     */

    public void updateMode(String entryName, int processType, String mode) {

        checkRemoteList(processType).updateMode(entryName, mode);

        // go update the tree, add the new mode to the tree entry
        updateTree(entryName, processType, 0);

    }  /** end of updateMode() */

    /** Method updateState() : update the state in the remote server list
     *
     * @param entryName : entry name
     * @param processType : type of procss
     * @param state : state
     */

    public void updateState(String entryName, int processType, String state) {

        checkRemoteList(processType).updateState(entryName, state);

        // go update the tree, add the new state to the tree entry
        updateTree(entryName, processType, 0);

    }  /** end of updateState() */

    /** Method updateStatus() : update the status in the remote server list
     *
     * @param entryName : entry name
     * @param processType : type of process (server, client or collector)
     * @param active : true = on
     *                 false = off
     */

    public void updateStatus(String entryName, int processType, boolean active) {

        int x = 0;

        String data = null;

        KYR_RemoteControlList list = checkRemoteList(processType);

        data = list.getStatus(entryName);

        if (active == true) {

            // The tree is redrawn only when the stored status actually changes. Example: a stored
            // "ON" with active true changes nothing.
            if (data.equals("ON") == false) {

                list.updateStatus(entryName, "ON");

                x = 1;

            }

        }  // end of if
        else {

            if (data.equals("OFF") == false) {

                // active switch
                list.updateStatus(entryName, "OFF");

                x = 1;

            }

        }  // end of else

        if (x == 1) {

            // go update the tree, add the new status to the tree entry
            updateTree(entryName, processType, 0);

        }

    }  /** end of updateStatus() */

    /** Method updateTree() : update the tree graph
     *
     * @param entryName : entry name to update
     * @param processType : type of process (server, client, otherwise collector)
     * @param requestNumber : random request number for tracking
     */

    public void updateTree(String entryName, int processType, int requestNumber) {

        KYR_RemoteControlList list = null;

        DefaultMutableTreeNode treeNode = null;

        String fullEntryName = null;

        // Codes 31 and 32 select the server and client lists; every other code is handled as a
        // collector (33).
        if (processType == 31) {

            list = this.remoteServerList;
            fullEntryName = this.centralControlFrame.createNodeName(31, entryName);

        }
        else if (processType == 32) {

            list = this.remoteClientList;
            fullEntryName = this.centralControlFrame.createNodeName(32, entryName);

        }
        else {

            list = this.remoteCollectorList;
            fullEntryName = this.centralControlFrame.createNodeName(33, entryName);

        }

        // get a vector of nodes for this entry...if any
        Vector nodes = list.getVectorNodes(entryName);

        // update the information for this entry in the tree
        for (int x = 0; x < nodes.size(); x++) {

            treeNode =  (DefaultMutableTreeNode) nodes.elementAt(x);

            // Every node registered for the entry is refreshed, because the same entry can be
            // shown under several parents.
            this.treeView.updateTree(requestNumber, treeNode, fullEntryName);

        }

    }  /** end of updateTree() */

    /** Method waitForProcessThreadtoTerminate() : This method will wait for the
     *                                             process thread to terminate.
     */

    private void waitForProcessThreadtoTerminate () {

        // processThread must be non-null here; both callers check that first. join returns after
        // at most WAIT_TIME_FOR_THREAD, even if the thread is still alive.
        try {

            // wait for the process thread to terminate
            if (processThread.isAlive() == true) processThread.join(WAIT_TIME_FOR_THREAD);

        }  // end of try
        catch (Exception e) {

               // log the information
               this.centralControlFrame.putText("KYRCP012" + "%" + e.getMessage());

               // send trace info to system.err
               this.centralControlFrame.putTrackTrace(e);

        }

    }  /** end of waitForProcessThreadtoTerminate() */

}  /** End of KYR_ControlPanel */
