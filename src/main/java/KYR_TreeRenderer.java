import java.awt.Color;
import java.awt.Component;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * The class KYR_TreeRenderer is used for displaying the nodes
 * in the tree view of the KYR Frame.<P>
 * This class sets up the tree view in the <I>KYR Frame</I>.
 *
 */
class KYR_TreeRenderer extends DefaultTreeCellRenderer
{
   /**
    * The string <code> ID </code> Represents the
    * id and the versioning details.
    */
	public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_TreeRenderer.java,v 1.3 2004/12/18 02:30:09 devuser Exp $";

   /**
    * The string <code> MAINT </code> indicates
    * the Maintenance details.
    */
	public static String MAINT = "@(#) 1-14565902,1-14620701,132399";

	/**
	* The string default_Language is used for storing
	* a default language.
	*/
	private String default_Language;

	/**
	* This string holds value of the path of icons to be
	* be used by the UI. The value is provided by the
	* <I> ICONDIRECTORY </I> constant in the
	* KYR_CentralControlConstants class. It
	* denotes the location to pick up the images from.
	*/
	private String iconDirectory;

	/**
	* The image icon <code> clientOnIcon </code> is used to
	* display the image for a client when it is up and running.
   * The image file is looked up in the iconDirectory
	* which is given in the KYR_CentralControlConstants class.
	*/
	private ImageIcon clientOnIcon;
	/**
	* The image icon <code> clientOffIcon </code> is used to
	* display the image for a client when it is down.
   * The image file is looked up in the iconDirectory
	* which is given in the KYR_CentralControlConstants class.
	*/
	private ImageIcon clientOffIcon;

	/**
	* The image icon <code> serverOnIcon </code> is used to
	* display the image for a server when it is up and running.
   * The file is looked up in the iconDirectory
	* which is given in the KYR_CentralControlConstants class.
	*/
	private ImageIcon serverOnIcon;
	/**
	* The image icon <code> serverOffIcon </code> is used to
	* display the image for a server when it is down.
   * The file is looked up in the iconDirectory
	* which is given in the KYR_CentralControlConstants class.
	*/
	private ImageIcon serverOffIcon;

	/**
	* The image icon <code> collectorOnIcon </code> is used to
	* display the image for a collector when it is up and running.
   * The file is looked up in the iconDirectory
	* which is given in the KYR_CentralControlConstants class.
	*/
	private ImageIcon collectorOnIcon;
	/**
	* The image icon <code> collectorOffIcon </code> is used to
	* display the image for a collector when it is down.
   * The file is looked up in the iconDirectory
	* which is given in the KYR_CentralControlConstants class.
	*/
	private ImageIcon collectorOffIcon;


	/**
	* The image icon <code> centralControlIcon </code> is used to
	* display the image for the CentralControl.
	* The file is looked up in the iconDirectory
	* which is given in the KYR_CentralControlConstants class.
	*/
	private ImageIcon centralControlIcon;

    /**
     * centralControlFrame is the parent UI for this class.
     */
	private KYR_RemoteControl_Frame centralControlFrame;

    /** control panel of the main UI */
    private KYR_ControlPanel controlPanel;

	/**
	* This is an object of the class KYR_RemoteControlList.
	* This object is used to maintain the details
	* for clients present in the system
   * in which the monitoring is done.
	*/
    private KYR_RemoteControlList remoteClientList;

	/**
	* This is an object of the class KYR_RemoteControlList.
	* This object is used to maintain the details
	* for servers present in the system
   * in which the monitoring is done.
	*/
	private KYR_RemoteControlList remoteServerList;

	/**
    * This is an object of the class KYR_RemoteControlList.
	* This object is used to maintain the details
	* for collectors present in the system
   * in which the monitoring is done.
	*/
	private KYR_RemoteControlList remoteCollectorList;

	/**
	* This is an object of the KYR_CentralControlSettings class.
	* It contains settings relating
	* to the CentralControl  monitoring system.
	*/
	private KYR_CentralControlSettings centralControlSettings;


	/**
	* The function KYR_TreeRenderer is the constructor for this class.
	* The main purpose of the constructor is to initialize the class attributes.
	* The attributes are initialized from the main UI
   * and from the KYR_CentralControlConstants class.
	*
	* @param default_Language - The language in which the resources are
   * read from the <I>KYR_Resource</I> class.
	* @param centralControlFrame - The main UI.
   * @param controlPanel - Control Panel of the main UI.
	*
	*/
    public KYR_TreeRenderer(String default_Language,
                  KYR_RemoteControl_Frame centralControlFrame
                  ,KYR_ControlPanel controlPanel)

    {
        // The renderer keeps these references and reads the lists on every repaint, so the frame
        // must have built its settings and the three lists before this constructor runs.
        this.default_Language = default_Language;
        this.centralControlFrame = centralControlFrame;
        this.controlPanel = controlPanel;
        centralControlSettings = this.centralControlFrame.getSettingsObject();
		  remoteServerList = this.centralControlFrame.getRemoteControlServerList();
		  remoteClientList = this.centralControlFrame.getRemoteControlClientList();
		  remoteCollectorList = this.centralControlFrame.getRemoteControlCollectorList();
		  iconDirectory =
		  		KYR_CentralControlConstants.ICONDIRECTORY;

		  // Icons are loaded once here rather than on every repaint. A missing file does not
		  // throw; that icon then shows no image.
		  centralControlIcon =
            new ImageIcon(iconDirectory + File.separator
                  + "kg0604.gif");

		  clientOffIcon =
            new ImageIcon(iconDirectory + File.separator
                  + "kg0608a.gif");

		  clientOnIcon =
            new ImageIcon(iconDirectory + File.separator
                  + "kg0346a.gif");

		  serverOffIcon =
            new ImageIcon(iconDirectory + File.separator
                  + "kg0609a.gif");

		  serverOnIcon =
            new ImageIcon(iconDirectory + File.separator
                  + "kg0014a.gif");

		  collectorOffIcon =
            new ImageIcon(iconDirectory + File.separator
                  + "kg0610a.gif");

		  collectorOnIcon =
            new ImageIcon(iconDirectory + File.separator
                  + "kg0594a.gif");

        // DefaultTreeCellRenderer is not opaque by default and paints only its own selection
        // colour, so without this the background set on each repaint would never be drawn.
        setOpaque(true);
    }


    /**
     * Shortens the host name by dropping its last two dot-separated
     * parts, unless the host name is the IP address itself.
     */
    private String getHostName(String hostName,String ipAddress)
    {
       // Shortens only for the visible label; the tooltip still shows the full host name.
       if (centralControlFrame.isTraceOn()){
             centralControlFrame.putLog("HostName--> " +
             hostName + "  IPAddress-->" + ipAddress);
       }
       String hostNameSub = hostName;
        // An address used as the host name is left whole, since cutting a dotted address would
        // break it. Otherwise "alpha.beta.gamma.delta" becomes "alpha.beta", "alpha.beta" becomes
        // "alpha", and a name with no dot is unchanged. A null host name throws here.
        if (!hostName.equals(ipAddress)) {
            int ctr = hostNameSub.lastIndexOf(".");
            if(ctr != -1) {
                hostNameSub = hostName.substring(0,ctr);
                int ctr2 = hostNameSub.lastIndexOf(".");
                if(ctr2 != -1) {
                    hostNameSub = hostNameSub.substring(0,ctr2);
                }
            } else {
                hostNameSub = hostName;
            }
        }
        return hostNameSub;
    }

	/**
	 * Builds a readable list of the servers of a node from the
	 * "%"-separated name and address pairs of the remote list.
	 */
	private String getServerList(String nodeKey,String nodeType)
	{
	   String listOfServers = null;
		String tokenizedServerList = new String();
		if (nodeType.equals("SERVER")){
		 listOfServers = remoteServerList.getServerList(nodeKey);
	} else {
	    if (nodeType.equals("CLIENT")) {
	      listOfServers = remoteClientList.getServerList(nodeKey);
       } else {
	      listOfServers = remoteCollectorList.getServerList(nodeKey);
		}
    }
		if (!listOfServers.equals("NULL")) {
	    	StringTokenizer st1 = new StringTokenizer(listOfServers,"%");
			while (st1.hasMoreElements()) {
			   String literal = (String)st1.nextToken();
				String ipAddress = (String)st1.nextToken();
				tokenizedServerList = tokenizedServerList + literal + "(" +
												ipAddress + ")" + " ";
			}
			return tokenizedServerList;
    } else {
				return tokenizedServerList;
	}
	}

    /**
	 * The function getTreeCellRendererComponent of the parent class
	 * <I>DefaultTreeCellRenderer</I> is used to set the
	 * tree cell renderer for a CentralControl
     * UI
	 * The arguments are passed by the core swing framework.
	 *
	 * @param tree  - The JTree instance passed as argument
	 * @param value - The tree node to be rendered
	 * @param sel   - State of the cell
	 * @param expanded - Whether the tree has been expanded
   * @param leaf     - Whether a cell is a leaf or not
   * @param row      - Which row the cell is placed in
   * @param hasFocus - If the focus applies to the particular cell
	 * @see Component
	 * @return This object is returned followed by the change in the GUI.
	 *
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value,
        boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
    {
        String hostNameSub = null ;
        try {
            // Must run first: it resets text, icon, colours and selection state on this shared
            // component, and the lines below then override them.
            super.getTreeCellRendererComponent(tree, value, sel,
		            expanded, leaf, row,hasFocus);
		      String nodeText = ((DefaultMutableTreeNode)value).toString();
            // Group nodes are matched by prefix and get the central icon, with the localized label
            // as both text and tooltip. No group prefix is a prefix of another, so the order of
            // these tests does not matter.
            if(nodeText.startsWith("ALLENTRIES")) {
                setIcon(centralControlIcon);
                setText(KYR_Resource.getString("KYR_ALLENTRIES",
                            default_Language));
                setToolTipText(KYR_Resource.getString("KYR_ALLENTRIES",
                            default_Language));
				} else if(nodeText.startsWith("SERVERENTRIES")) {
                setIcon(centralControlIcon);
                setText(KYR_Resource.getString("KYR_SERVERENTRIES",
                            default_Language));
                setToolTipText(KYR_Resource.getString("KYR_SERVERENTRIES",
                            default_Language));
				} else if(nodeText.startsWith("CLIENTENTRIES")) {
                setIcon(centralControlIcon);
                setText(KYR_Resource.getString("KYR_CLIENTENTRIES",
                            default_Language));
					setToolTipText(KYR_Resource.getString("KYR_CLIENTENTRIES",
                            default_Language));
            } else if (nodeText.startsWith("COLLECTORENTRIES")) {
               setIcon(centralControlIcon);
               setText(KYR_Resource.getString("KYR_COLLECTORENTRIES",
                            default_Language));
                setToolTipText(KYR_Resource.getString("KYR_COLLECTORENTRIES",
                            default_Language));
				} else if(nodeText.startsWith("ORPHANENTRIES")) {
					setIcon(centralControlIcon);
					setText(KYR_Resource.getString("KYR_ORPHANENTRIES",
						default_Language));
					setToolTipText(KYR_Resource.getString("KYR_ORPHANENTRIES",
						default_Language));
            } else if (nodeText.startsWith("LOOPENTRIES")) {
                setIcon(centralControlIcon);
                setText(KYR_Resource.getString("KYR_LOOPENTRIES",
                            default_Language));
                setToolTipText(KYR_Resource.getString("KYR_LOOPENTRIES",
                            default_Language));
				} else {

            if (centralControlFrame.isTraceOn()){
                centralControlFrame.putLog("Node text is--> " + nodeText);
            }
				// Node text is "hostName^ipAddress^nodeType^nodeKey"
				StringTokenizer st1 = new StringTokenizer(nodeText,"^");
            String hostName = (String)st1.nextToken();
				String ipAddress = (String)st1.nextToken();
            String nodeType = (String)st1.nextToken();
				String nodeKey = (String)st1.nextToken();

				if(centralControlFrame.isTraceOn()){
                centralControlFrame.putLog("Host Name--> " + hostName);
            }
            // The node type is compared exactly, so it is case sensitive.
            if(nodeType.equals("SERVER")) {
		          String curStatus = remoteServerList.getStatus(nodeKey);
		          String curVersion = remoteServerList.getVersion(nodeKey);
				String ptrIPAddress = remoteServerList.getIPAddress(nodeKey);
                // The shortening rule is checked against the address held in the list for this
                // key, not the address parsed from the node text.
                hostNameSub = getHostName(hostName,ptrIPAddress);
                if(centralControlFrame.isTraceOn()){
                    centralControlFrame.putLog("Changed Host Name--> " +
                        hostNameSub);
                }
                // Every branch sets its own tooltip because this one component is reused for all
                // cells, and an unset tooltip would carry over from the cell drawn before.
                setToolTipText(hostName + "(" + ipAddress + ")" + " "
                    + KYR_Resource.getString("KYR_VERSION",
                      default_Language) + "(" + curVersion + ")");
                // Status icons are used only when the setting is exactly "Yes"; otherwise every
                // node shows its "on" icon. Any status other than exactly "ON" shows the "off"
                // icon.
                if (centralControlSettings.getShowStatusSettings().equals("Yes")) {
                  if (curStatus.equals("ON")) {
                      setIcon(serverOnIcon);
                  } else {
                      setIcon(serverOffIcon);
                  }
                } else
                    setIcon(serverOnIcon);
				} else if (nodeType.equals("CLIENT")) {
					String curStatus = remoteClientList.getStatus(nodeKey);
					String curVersion = remoteClientList.getVersion(nodeKey);
					String curMode = remoteClientList.getMode(nodeKey);
					String ptrIPAddress = remoteClientList.getIPAddress(nodeKey);
                hostNameSub = getHostName(hostName,ptrIPAddress);
                if(centralControlFrame.isTraceOn()){
                    centralControlFrame.putLog("Changed Host Name--> " +
                        hostNameSub);
                }
					setToolTipText(hostName + "(" + ipAddress + ")" + " "
                    + KYR_Resource.getString("KYR_VERSION",
                      default_Language) + "(" + curVersion + ") " +
                    KYR_Resource.getString("KYR_MODE",
                      default_Language) + "(" + curMode + ")");
					if (centralControlSettings.getShowStatusSettings().equals("Yes")) {
						if (curStatus.equals("ON")) {
							setIcon(clientOnIcon);
						} else {
							setIcon(clientOffIcon);
						}
					} else
						setIcon(clientOnIcon);
				} else if (nodeType.equals("COLLECTOR")) {
					String curStatus = remoteCollectorList.getStatus(nodeKey);
					String curVersion = remoteCollectorList.getVersion(nodeKey);
					String curMode = remoteCollectorList.getMode(nodeKey);
					String curState = remoteCollectorList.getState(nodeKey);
					String ptrIPAddress = remoteCollectorList.getIPAddress(nodeKey);
                hostNameSub = getHostName(hostName,ptrIPAddress);
                if(centralControlFrame.isTraceOn()){
                    centralControlFrame.putLog("Changed Host Name--> " +
                        hostNameSub);
                }
					setToolTipText(hostName + "(" + ipAddress + ")" + " "
						+ KYR_Resource.getString("KYR_VERSION",
                      default_Language) + "(" + curVersion + ") " +
						KYR_Resource.getString("KYR_MODE",
                      default_Language) + "(" + curMode + ") " +
							KYR_Resource.getString("KYR_STATE",
                      default_Language) + "(" + curState + ")");
					if (centralControlSettings.getShowStatusSettings().equals("Yes")) {
						if (curStatus.equals("ON")) {
						   setIcon(collectorOnIcon);
						} else {
								setIcon(collectorOffIcon);
						}
					} else
						setIcon(collectorOnIcon);
            }
				setText(hostNameSub + "(" + ipAddress + ")" );

            } // End of Case if
            // Below is done to change the color
            // of the background

            if(sel) {
                setBackground(Color.lightGray);
                setForeground(Color.blue);
            } else {
                setBackground(tree.getBackground());
                setForeground(tree.getForeground());
            }


        } catch(Exception ex) {
            centralControlFrame.putText("KYRTR001%" +ex.getMessage());
            centralControlFrame.putTrackTrace(ex);
        }
        // The same component is returned for every cell, so all state set above must be set again
        // on each call.
        return this;
    }


	/**
	 * After this call any further repaint fails with a NullPointerException, and the catch above
	 * cannot report it because the frame is gone. It must therefore run only once the tree is no
	 * longer shown.
	 */
	public void nullifyObjects()
	{
		default_Language = null;
		iconDirectory = null;
		clientOnIcon = null;
		clientOffIcon = null;
		serverOnIcon = null;
		serverOffIcon = null;
		collectorOnIcon = null;
		collectorOffIcon = null;
		centralControlIcon = null;
      controlPanel = null;
		centralControlFrame = null;
		remoteClientList = null;
		remoteServerList = null;
		remoteCollectorList = null;
		centralControlSettings = null;
	}
}
