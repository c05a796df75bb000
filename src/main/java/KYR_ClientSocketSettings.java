/*
 * Builds the AWT panel where the client's central-server list and accept port are edited, and
 * keeps it consistent as the user adds, reorders, edits, deletes or pings entries. The constructor
 * loads up to ten 'port:address' entries from the settings into the visible list. In parallel it
 * records each entry as a resolved 'address_port' key in ipAddressVector. actionPerformed then
 * dispatches button clicks by comparing the action command with the localized button captions. The
 * list holds what the user sees and its order, while the vector serves only duplicate detection,
 * so add, delete and edit update both together.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

/*
    This class sets the client socket level settings like central server
    address, port etc.
*/
class KYR_ClientSocketSettings extends Panel implements ActionListener {

    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ClientSocketSettings.java,v 1.3 2004/12/18 02:30:07 devuser Exp $";

    /** Maintenance ID. */
    public static String MAINT = "@(#) 1-5A6LT,132399";

    /**
     * OldAPort holds the accept port read from the settings when the panel is built;
     * default_Language selects the localized text for every label, button and message.
     */
    private String OldAPort, default_Language;
    /**
     * Resolved 'address_port' keys, one per list entry, used only to reject duplicates; its order
     * does not follow the list, which is why Up and Down leave it untouched.
     */
    private Vector ipAddressVector;
    private KYR_ETESettings settings;
    private Label portLabel, AportLabel, Server;
    private Button Add, ping, Up, Down, Delete, Edit;
    private Label ServerListLabel;
    private KYR_RemoteControl_Frame centralControlFrame;
    private KYR_ControlPanel controlPanel;
    private KYR_ClientSettingsDialog ClientSettingsDialog;
    /**
     * These widgets have package access, unlike the private ones above, so other classes in the
     * same package can reach the edited values directly.
     */
    TextField port, Aport, ServerName;
    /**
     * Each item reads 'port:address' with the port first; Delete and Edit split items on ':' in
     * that order.
     */
    List ServerList;
    Checkbox moveServer;


    public KYR_ClientSocketSettings(KYR_ETESettings etesettings,
			         KYR_RemoteControl_Frame centralControlFrame,
			         KYR_ClientSettingsDialog ClientSettingsDialog) {

	settings = etesettings;
	this.centralControlFrame = centralControlFrame;
	default_Language = this.centralControlFrame.getDefaultLanguage();
	controlPanel = this.centralControlFrame.getControlPanelObj();
	this.ClientSettingsDialog = ClientSettingsDialog;
        ipAddressVector = new Vector(3,1);

	portLabel = new Label(KYR_Resource.getString("KYRCO_SEND_PORT", default_Language));
	AportLabel = new Label(KYR_Resource.getString("KYRCO_ACCEPT_PORT" , default_Language));
	Server = new Label(KYR_Resource.getString("KYRCO_CENTRAL_SERVER_ADDRESS", default_Language));
	Add = new Button(KYR_Resource.getString("KYR_ADD", default_Language));
	ping = new Button(KYR_Resource.getString("KYR_PING", default_Language));
	Up = new Button(KYR_Resource.getString("KYR_UP", default_Language));
	Down = new Button(KYR_Resource.getString("KYR_DOWN", default_Language));
	Delete = new Button(KYR_Resource.getString("KYR_DELETE", default_Language));
	Edit = new Button(KYR_Resource.getString("KYR_EDIT", default_Language));

	ServerListLabel = new Label(KYR_Resource.getString("KYRCO_SERVER_LIST", default_Language));

	port = new TextField(10);
	Aport = new TextField(10);
	ServerName = new TextField(30);
	ServerList = new List(5,false);
	moveServer = new Checkbox(KYR_Resource.getString("KYRCO_MOVE_SERVER", default_Language));

	setFont(new Font("Serif", Font.PLAIN, 12));

	String AddressBuf = new String();
	String SvrPortBuf = new String();
	String SvrAddrBuf = new String();
	// Reads the fixed slots ServerPort0..9 and ServerAddress0..9; a slot is skipped only when both
	// values are empty, since the joined text is then exactly ':'. Example: ServerPort0 '5000' and
	// ServerAddress0 'hostA' show as '5000:hostA'.
	for (int i=0; i<10; i++) {
    	    SvrPortBuf = settings.getProperty("ServerPort"+i);
    	    SvrAddrBuf = settings.getProperty("ServerAddress"+i);
    	    AddressBuf = new String(SvrPortBuf+":"+SvrAddrBuf);
	    String hostAddress = SvrAddrBuf;
	    if (!AddressBuf.equals(":")) {
    	        ServerList.add(AddressBuf);
		if (SvrAddrBuf.equals("localhost") ||
			SvrAddrBuf.equals("127.0.0.1")) {
		    hostAddress = "localhost";
		} else {
		    // Other names are resolved to their IP text so that a host name and its numeric
		    // address produce the same key; if resolution fails the trace is logged and the name
		    // as given becomes the key.
		    try {
			InetAddress svrAddress = InetAddress.getByName(SvrAddrBuf);
			hostAddress = svrAddress.getHostAddress();
		    } catch (Exception exp) {
		        centralControlFrame.putTrackTrace(exp);
		    }
		}
		addToIPAddressVector(hostAddress, SvrPortBuf);
	    }
	}

	OldAPort = settings.getProperty("AcceptRequestPort");
        Aport.setText(OldAPort);

	// Only a value equal to 'Yes', ignoring case, ticks the checkbox; a missing property defaults
	// to 'No'.
	String MoveServerFlag = settings.getProperty("MoveServer", "No");
	if (MoveServerFlag.equalsIgnoreCase("Yes")) {
	    moveServer.setState(true);
	}

	GridBagLayout gbLayout = new GridBagLayout();
        setLayout( gbLayout );
	GridBagConstraints gbConst = new GridBagConstraints();
        gbConst.weightx = 0;
        gbConst.weighty = 0;
	GridBagLayout gbLayout4 = new GridBagLayout();
	// This bordered sub-panel has its own grid holding the entry fields, the list and its buttons,
	// independent of the outer layout.
	Container panel4 = new KYR_BorderPanel("Server and Port Settings");

	panel4.setLayout( gbLayout4 );
        GridBagConstraints gbConst4 = new GridBagConstraints();
        gbConst4.insets = new Insets( 0, 0, 0, 0 );  //Set all internal insets to 0
        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 0;
        gbConst4.gridy = 0;
	gbLayout4.setConstraints( Server, gbConst4 );
	panel4.add(Server);
        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 0;
        gbConst4.gridy = 1;
	gbLayout4.setConstraints( ServerName, gbConst4 );
	panel4.add( ServerName );

        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 1;
        gbConst4.gridy = 0;
	gbLayout4.setConstraints( portLabel, gbConst4 );
	panel4.add( portLabel );
        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 1;
        gbConst4.gridy = 1;
	gbLayout4.setConstraints( port, gbConst4 );
	panel4.add(port);

        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 2;
        gbConst4.gridy = 1;
	gbLayout4.setConstraints( Add, gbConst4 );
	panel4.add(Add);
        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 2;
        gbConst4.gridy = 2;
	gbLayout4.setConstraints( ping, gbConst4 );
	panel4.add(ping);

        // The constraints object is reused, so from here on every component in this sub-panel gets
        // the wider insets and horizontal fill.
        gbConst4.insets = new Insets( 2, 10, 2, 10);
        gbConst4.fill = GridBagConstraints.HORIZONTAL;
        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 0;
        gbConst4.gridy = 2;
	gbLayout4.setConstraints(ServerListLabel, gbConst4);
	panel4.add(ServerListLabel);
	
        gbConst4.anchor = GridBagConstraints.WEST;
        gbConst4.gridx = 0;
        gbConst4.gridy = 3;
        // The list spans rows 3 to 6 so the four buttons placed in column 1 on those rows line up
        // beside it.
        gbConst4.gridheight = 4;
	gbLayout4.setConstraints(ServerList, gbConst4);
	panel4.add(ServerList);
	
        // Reset to one row; otherwise each button would inherit the list's height of four.
        gbConst4.gridheight = 1;
        gbConst4.anchor = GridBagConstraints.CENTER;
        gbConst4.gridx = 1;
        gbConst4.gridy = 3;
	gbLayout4.setConstraints( Up, gbConst4 );
	panel4.add(Up);
        gbConst4.anchor = GridBagConstraints.CENTER;
        gbConst4.gridx = 1;
        gbConst4.gridy = 4;
	gbLayout4.setConstraints( Down, gbConst4 );
	panel4.add(Down);
        gbConst4.anchor = GridBagConstraints.CENTER;
        gbConst4.gridx = 1;
        gbConst4.gridy = 5;
	gbLayout4.setConstraints( Delete, gbConst4 );
	panel4.add(Delete);
        gbConst4.anchor = GridBagConstraints.CENTER;
        gbConst4.gridx = 1;
        gbConst4.gridy = 6;
	gbLayout4.setConstraints( Edit, gbConst4 );
	panel4.add(Edit);

        gbConst4.anchor = GridBagConstraints.CENTER;
        gbConst4.gridx = 0;
        gbConst4.gridy = 7;
	gbLayout4.setConstraints( moveServer, gbConst4 );
	panel4.add(moveServer);
	
        gbConst.fill = GridBagConstraints.BOTH;
        // The server sub-panel starts at row 3 and spans six rows; the port sub-panel starts below
        // it at row 10, column 1.
        add(panel4, gbLayout, gbConst, 0, 3, 0, 6);

        GridBagLayout gbLayout5 = new GridBagLayout();
	Container panel5 = new KYR_BorderPanel("Port Settings");

	panel5.setLayout( gbLayout5 );
        GridBagConstraints gbConst5 = new GridBagConstraints();
        gbConst5.insets = new Insets( 0, 0, 0, 0 );  //Set all internal insets to 0
        gbConst5.anchor = GridBagConstraints.WEST;
        gbConst5.gridx = 0;
        gbConst5.gridy = 0;
	gbLayout5.setConstraints( AportLabel, gbConst5 );
	panel5.add( AportLabel );
        gbConst5.anchor = GridBagConstraints.WEST;
        gbConst5.gridx = 1;
        gbConst5.gridy = 0;
	gbLayout5.setConstraints( Aport, gbConst5 );
	panel5.add(Aport);

        gbConst.fill = GridBagConstraints.BOTH;
        add(panel5, gbLayout, gbConst, 1, 10, 0, 4);

	// The checkbox and the text fields get no listener, so editing them raises no action here.
	Add.addActionListener(this);
	Up.addActionListener(this);
	Down.addActionListener(this);
	Delete.addActionListener(this);
	Edit.addActionListener(this);
	ping.addActionListener(this);

    }

    /**
     * Dispatches on the action command, which for an AWT Button defaults to its label, so each
     * comparison uses the same localized string the button was created with; changing a caption
     * after construction would leave its branch unreachable.
     */
    public void actionPerformed(ActionEvent ae) {

	String command = ae.getActionCommand();
        
	if ( command.equals(KYR_Resource.getString("KYR_ADD", default_Language)) ) {
            // The wait cursor covers name resolution and the reachability check, which can block;
            // it is reset at the end of the branch.
            ClientSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            boolean flag = false;
	    // At most ten entries, matching the ten slots the constructor reads; a full list or an
	    // empty port or name makes Add do nothing.
	    if (ServerList.getItemCount()<10 ) {
    		if ((port.getText().length()>0) && (ServerName.getText().length()>0)) {
		    String ServerNameBuf = ServerName.getText().trim();
		    String portBuf = port.getText().trim();
		    String hostAddress = ServerNameBuf;

		    if (ServerNameBuf.equals("localhost") ||
			    ServerNameBuf.equals("127.0.0.1")) {
			hostAddress = "localhost";
		    } else {
			try {
			    InetAddress svrAddress = InetAddress.getByName(
				    ServerNameBuf);
			    hostAddress = svrAddress.getHostAddress();
			} catch (Exception exp) {
            	            centralControlFrame.putTrackTrace(exp);
			}
		    }

		    // Duplicates are judged on the resolved key, so adding 'hostA' when its IP is already
		    // listed with the same port is rejected with an error dialog.
		    if (checkIPAddress(hostAddress, portBuf)) {
			JOptionPane.showMessageDialog(
				ClientSettingsDialog.getContentPane(),
				KYR_Resource.getString("KYRSN_DUP", default_Language),
				KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language),
				JOptionPane.ERROR_MESSAGE);
		    } else {

			// Loopback entries are accepted without a reachability check; any other server is
			// added only if checkServerHost succeeds, so an unreachable host or a non-numeric port
			// leaves the fields unchanged and shows no message.
			if (ServerNameBuf.equals("localhost") ||
				ServerNameBuf.equals("127.0.0.1") || 
				checkServerHost(ServerNameBuf, portBuf) ) {
			    flag = true;
			}

			if (flag) {
            		    String AddressBuf = new String(port.getText()+":"+
            			    ServerName.getText());
            		    if (!AddressBuf.equals(":")) {
            		         // New entries go to the top of the list, and the fields are cleared
            		         // only after a successful add.
            		         ServerList.add(AddressBuf, 0);
    		    		 ServerName.setText("");
                    		 port.setText("");
				addToIPAddressVector(hostAddress, portBuf);
            		    }
			}
		    }
		}
	    }
            ClientSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	} else if ( command.equals(KYR_Resource.getString("KYR_UP", default_Language)) ) {
            // Swaps the selected item with the one above and keeps it selected; example: with
            // index 2 selected, items 1 and 2 swap and index 1 is selected. Index 0 or no
            // selection (-1) does nothing.
            int numb = ServerList.getSelectedIndex();
            if ((numb > 0) ) {
                String ServerListStr = new String(ServerList.getItem(numb-1));
                ServerList.replaceItem(ServerList.getItem(numb), numb-1);
                ServerList.replaceItem(ServerListStr, numb);
                ServerList.select(numb-1);
            }
	} else if ( command.equals(KYR_Resource.getString("KYR_DOWN", default_Language)) ) {
            int numb = ServerList.getSelectedIndex();
            // The bounds keep the swap inside the list: the last item, or no selection, cannot
            // move down.
            if ((numb >= 0) && (numb < ServerList.getItemCount()-1) ){
                String ServerListStr = new String(ServerList.getItem(numb+1));
                ServerList.replaceItem(ServerList.getItem(numb), numb+1);
                ServerList.replaceItem(ServerListStr, numb);
	        ServerList.select(numb+1);
            }
	} else if ( command.equals(KYR_Resource.getString("KYR_DELETE", default_Language)) ) {
            int numb = ServerList.getSelectedIndex();
	    ServerList.getSelectedItem();

	    if (numb != -1) {
		// The item is split at ':' into port, then address, the order deleteFromIPTable expects;
		// '5000:hostA' gives '5000' and 'hostA'.
		String AddressStr = new String(ServerList.getSelectedItem());
		StringTokenizer StrToken = new StringTokenizer(AddressStr, ":");
        	deleteFromIPTable(StrToken.nextToken(), StrToken.nextToken());

	        // A neighbour is selected before the removal so that a selection remains: the previous
	        // item when the last one is deleted, otherwise the next one, which then moves up to
	        // the deleted index.
	        if (numb == ServerList.getItemCount()-1) {
		    ServerList.select(numb-1);
	        } else {
		    ServerList.select(numb+1);
	        }
        	ServerList.delItem(numb);
	    }
	// Edit Server
	} else if ( command.equals(KYR_Resource.getString("KYR_EDIT", default_Language)) ) {
            int numb = ServerList.getSelectedIndex();

	    if (numb >= 0) {
		String AddressStr = new String(ServerList.getSelectedItem());
		StringTokenizer StrToken = new StringTokenizer(AddressStr, ":");
		String PortStr = StrToken.nextToken();
		String ServerStr = StrToken.nextToken();

        	// Edit removes the entry and its key and puts its parts back into the fields; it
        	// becomes a server again only through Add, which repeats the duplicate and
        	// reachability checks.
        	deleteFromIPTable(PortStr, ServerStr);

		port.setText(PortStr);
		ServerName.setText(ServerStr);

        	ServerList.delItem(numb);
	    }

	// Ping Server
	} else if ( command.equals(KYR_Resource.getString("KYR_PING", default_Language)) ) {
            ClientSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	    // Ping only reports reachability in a message; it changes neither the list nor the key
    	    // vector.
    	    if ((port.getText().length()>0) && (ServerName.getText().length()>0)) {
		if (checkServerHost(ServerName.getText(), port.getText().trim())) {
		    String msg = new String(KYR_Resource.getString(
			    		"KYRCO_CONNECTED_TO", default_Language) + 
				ServerName.getText()+ 
				KYR_Resource.getString("KYRCO_SUCCESSFUL", 
				default_Language) );
		    JOptionPane.showMessageDialog(
			ClientSettingsDialog.getContentPane(), msg,
                        KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language),
			JOptionPane.INFORMATION_MESSAGE);
		} else {
		    String msg = new String(KYR_Resource.getString(
				"KYRCO_NO_CONNECTION", default_Language) + 
				ServerName.getText());
		    JOptionPane.showMessageDialog(
			ClientSettingsDialog.getContentPane(), msg, 
			KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language), 
                        JOptionPane.INFORMATION_MESSAGE);
		}
	    }
            ClientSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}
    }

    /**
     * Places a component on this panel's outer grid; a width or height of 0 equals
     * GridBagConstraints.REMAINDER, so the component extends to the end of that row or column.
     */
    private void add(Component comp, GridBagLayout gbLayout, 
	    GridBagConstraints gbConst, int x, int y, 
	    int width, int height) {

        gbConst.gridx = x;
        gbConst.gridy = y;
        gbConst.gridwidth = width;
        gbConst.gridheight = height;

        gbLayout.setConstraints( comp, gbConst );
        add(comp);
    }

    private void addToIPAddressVector(String svrAddr, String port) {
	InetAddress ipAddress = null;
	String addrKey = new String(svrAddr+"_"+port);
	ipAddressVector.addElement(addrKey);
    }

    /**
     * Whether the server can be reached at the port. A port that is no int is logged and counts
     * as not reached.
     */
    private boolean checkServerHost(String serverName, String portText) {
	try {
	    return controlPanel.checkServerHost(serverName, Integer.parseInt(portText));
	} catch (NumberFormatException nfe) {
	    centralControlFrame.putTrackTrace(nfe);
	    return false;
	}
    }

    /**
     * Linear scan for an exact key match; the caller must pass the already resolved address, as
     * Add does, or a host name will not match the IP stored for it.
     */
    private boolean checkIPAddress(String svrAddr, String port) {
	boolean flag = false;
	InetAddress ipAddress = null;
        String addrKey = new String(svrAddr+"_"+port);
        for (int i=0; i<ipAddressVector.size(); i++) {
	    if (addrKey.equals( (String)ipAddressVector.elementAt(i) )) {
		flag = true;
		break;
	    }
	}

	return flag;
    }

    /**
     * The port comes first, matching the 'port:address' item text. The address is resolved the
     * same way as in Add and the constructor, so the rebuilt key equals the stored one; only the
     * first matching key is removed.
     */
    private void deleteFromIPTable(String port, String svrAddr) {
	Integer hashKey = null;
	String AddressBuf = null;
	String tempAddr = svrAddr;

	if (svrAddr.equals("localhost") ||
		svrAddr.equals("127.0.0.1")) {
	    tempAddr = "localhost";
	} else {
	    try {
		InetAddress svrAddress = InetAddress.getByName(svrAddr);
		tempAddr = svrAddress.getHostAddress();
	    } catch (UnknownHostException exp) {
                centralControlFrame.putTrackTrace(exp);
	    }
	}

	String addrKey = new String(tempAddr+"_"+port);
        for (int i=0; i<ipAddressVector.size(); i++) {
	    if (addrKey.equals( (String)ipAddressVector.elementAt(i) )) {
		ipAddressVector.removeElementAt(i);
		break;
	    }
	}
    }

    /**
     * Clears the vector and drops every reference; afterwards a button event or a setEnabled call
     * would dereference null fields, so this must be the panel's last use.
     */
    public void nullifyObjects() {

	if (ipAddressVector != null) {
	    ipAddressVector.removeAllElements();
	}

	OldAPort = null;
	default_Language = null;

	settings = null;

	portLabel = null;
	AportLabel = null;
	Server = null;
	Add = null;
	ping = null;
	Up = null;
	Down = null;
	Delete = null;
	Edit = null;
	ServerListLabel = null;

	centralControlFrame = null;
	controlPanel = null;

	ClientSettingsDialog = null;

	port = null;
	Aport = null;
	ServerName = null;
	ServerList = null;
	moveServer = null;

    }

    /**
     * Overrides Component.setEnabled without calling it, so only the listed children change; the
     * panel itself and the moveServer checkbox keep their state.
     */
    public void setEnabled(boolean flag) {

	port.setEnabled(flag);
	Aport.setEnabled(flag);
	Add.setEnabled(flag);
	Up.setEnabled(flag);	
	Down.setEnabled(flag);	
	Delete.setEnabled(flag);	
	Edit.setEnabled(flag);	
	ServerName.setEnabled(flag);	
	ServerList.setEnabled(flag);	
	ping.setEnabled(flag);

    }

}
