/*
 * Builds an AWT panel for editing the peer servers this server sends to, along with its own
 * receive port, request port and concurrent-client count, all loaded from the settings object. The
 * constructor reads up to ten port/address pairs into the visible list and also into a vector of
 * resolved "address_port" keys. The Add, Edit and Delete handlers keep the list and the vector in
 * step, so a host written two ways (name or IP) is still caught as a duplicate. An entry is not
 * added when it points back at this server's own receive port, repeats an entry, has a non-numeric
 * port or fails the control panel's reachability check. Up and Down only reorder the visible list,
 * and nullifyObjects drops every reference once the panel is no longer used.
 */
import java.awt.Button;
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

/**
 *<p>
 *  This class builds and defines the settings to the server to server 
 *  connection, such as senders and receivers sockets used to connect
 *  to other persistents KYRS.
 *<p>
 */
class KYR_Server2ServerSettings extends Panel implements ActionListener
{
    /**
     * This ID attribute refers to the ID returned by CVS.
     */
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Server2ServerSettings.java,v 1.3 2004/12/18 02:30:05 devuser Exp $";

    /**
     * This MAINT attribute refers to the maintenance number.
     */
    public static String MAINT = "@(#) 1-5A6LT,132399";
    String ServerHostName;
    /**
     * Receive port and request port as read from the settings at construction, kept apart from the
     * editable port fields.
     */
    String OldPort;
    String OldPort1;
    private String default_Language;
    Vector ipAddressVector;
    Label ServerLabel;
    TextField ServerName;
    Label PortLabel;
    TextField PortName;
    Label ServerListLabel;
    List ServerList;
    Button Add;
    Button Up;
    Button Down;
    Button Delete;
    Button Edit;
    Button ping;
    TextField port;
    Label portLabel;
    TextField port1;
    Label portLabel1;
    Label NumClientLabel;
    TextField NumClient;
    /**
     * Source of every property read below; the list slots are read as "ServerPortN" and
     * "ServerAddressN" for N from 0 to 9.
     */
    KYR_ETESettings settings;
    KYR_RemoteControl_Frame centralControlFrame;
    /**
     * Taken from the frame and used by checkEnteredServerHost to test whether a host and port can
     * be reached.
     */
    KYR_ControlPanel controlPanel;
    /**
     * Owning dialog, used as parent for the message boxes and as the component whose cursor shows
     * the wait state.
     */
    KYR_ServerSettingsDialog ReceiverSettingsDialog;

    public KYR_Server2ServerSettings(KYR_ETESettings settings,
                                       KYR_RemoteControl_Frame centralControlFrame,
				       KYR_ServerSettingsDialog ReceiverSettingsDialog,
                                       String           ServerHostName )
    {
        int    i;
        String ServerPort;
        String IPAddress;
	String ServerInfo;
	String ipHost;
 
        this.centralControlFrame = centralControlFrame;
	// The control panel and language are read from the frame first, because every label below is
	// looked up in default_Language.
	controlPanel             = this.centralControlFrame.getControlPanelObj();
        default_Language         = this.centralControlFrame.getDefaultLanguage();
        this.settings	       = settings;
        this.ReceiverSettingsDialog     = ReceiverSettingsDialog;
        this.ServerHostName	       = ServerHostName;
        // Must exist before the load loop below, which fills it through addToIPAddressVector.
        ipAddressVector = new Vector(3, 1);


        ServerLabel = new Label(KYR_Resource.getString("KYRSN_SERVER_NAME", 
                                default_Language));
        ServerName = new TextField(30);
        PortLabel = new Label(KYR_Resource.getString("KYRSN_SERVER_PORT", 
                              default_Language));
        PortName = new TextField(10);
        ServerListLabel = new Label(KYR_Resource.getString("KYRSN_SERVER_LIST", 
                                    default_Language));
        ServerList = new List(5, false);
        Add = new Button(KYR_Resource.getString("KYR_ADD", default_Language));
        Up = new Button(KYR_Resource.getString("KYR_UP", default_Language));
        Down = new Button(KYR_Resource.getString("KYR_DOWN", default_Language));
        Delete = new Button(KYR_Resource.getString("KYR_DELETE", default_Language));
        Edit = new Button(KYR_Resource.getString("KYR_EDIT", default_Language));
        ping = new Button(KYR_Resource.getString("KYR_PING", default_Language));
        portLabel = new Label(KYR_Resource.getString("KYRSN_RECEIVE_PORT_NUMBER", 
                              default_Language));
        portLabel1 = new Label(KYR_Resource.getString("KYRSN_REQUEST_PORT_NUMBER", 
                               default_Language));
        NumClientLabel = new Label(KYR_Resource.getString("KYRSN_CONCURRENT_CLIENTS", 
                                   default_Language));

        setFont(new Font("Serif", Font.PLAIN, 12));
        // All six buttons share this listener; actionPerformed tells them apart by their localized
        // label text.
        Add.addActionListener(this);
        Up.addActionListener(this);
        Down.addActionListener(this);
        Delete.addActionListener(this);
        Edit.addActionListener(this);
        ping.addActionListener(this);

        // Loads at most ten saved entries, matching the ten-entry cap that the Add handler
        // enforces.
        for (i = 0; i < 10; i++)
        {
	    ServerPort = settings.getProperty("ServerPort" + i);
         	IPAddress  = settings.getProperty("ServerAddress" + i);
         	// List entries are shown as "port:address", the form that Delete and Edit later split
         	// on ':'.
         	ServerInfo = new String(ServerPort + ":" + IPAddress);
		 ipHost     = IPAddress;

         	// A slot is skipped when both its port and address properties are empty strings, since
         	// concatenation then yields just ":".
         	if (!ServerInfo.equals(":"))
		{
                    ServerList.add(ServerInfo);
                    // Both spellings of the loopback host become "localhost" so their keys match
                    // those built by Add and deleteFromIPTable.
                    if (IPAddress.equals("localhost") || IPAddress.equals("127.0.0.1"))
                    {
           		ipHost = "localhost";
                    }
                    else
                    {
         		try
         		{
                    	    ipHost = InetAddress.getByName(IPAddress).getHostAddress();
         		}
         		catch (Exception e)
         		{
                     	    // If the lookup fails, the error is logged and ipHost keeps the
                     	    // address as written, so the key still uses the raw text.
                     	    centralControlFrame.putTrackTrace(e);
         		}
                    }
                    addToIPAddressVector(ipHost, ServerPort);
		}
        }
        
        NumClient = new TextField(settings.getProperty("NumberofConcurrentClient"),
                                  20);
        port = new TextField(settings.getProperty("Port"), 20);
        port1 = new TextField(settings.getProperty("RequestDataPort"), 20);

        // These hold the loaded values unchanged even after the user edits the port and port1
        // fields.
        OldPort = settings.getProperty("Port");
        OldPort1 = settings.getProperty("RequestDataPort");
		
        GridBagLayout gbLayoutObj = new GridBagLayout();

        setLayout(gbLayoutObj);

        GridBagConstraints gbConstraintsObj = new GridBagConstraints();

        // Zero weights keep both bordered sub-panels at their preferred size instead of stretching
        // them into extra space.
        gbConstraintsObj.weightx = 0.0;
        gbConstraintsObj.weighty = 0.0;

        GridBagLayout gb = new GridBagLayout();
        Container p = new KYR_BorderPanel(KYR_Resource.getString("KYRSN_TITLE_TCPIP_SETTINGS", 
                                                        default_Language));

        p.setLayout(gb);

        GridBagConstraints c = new GridBagConstraints();

        c.insets = new Insets(0, 0, 0, 0);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 0;
        gb.setConstraints(ServerLabel, c);
        p.add(ServerLabel);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 1;
        gb.setConstraints(ServerName, c);
        p.add(ServerName);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 1;
        c.gridy = 0;
        gb.setConstraints(PortLabel, c);
        p.add(PortLabel);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 1;
        c.gridy = 1;
        gb.setConstraints(PortName, c);
        p.add(PortName);
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 2;
        c.gridy = 2;
        gb.setConstraints(ping, c);
        p.add(ping);
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 2;
        c.gridy = 1;
        gb.setConstraints(Add, c);
        p.add(Add);
        // The reused constraints keep this left inset and horizontal fill for every later
        // component in this sub-panel, not only the label.
        c.insets = new Insets(2, 35, 0, 0);
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 2;
        gb.setConstraints(ServerListLabel, c);
        p.add(ServerListLabel);
        c.anchor = GridBagConstraints.WEST;
        c.gridx = 0;
        c.gridy = 3;
        // The list spans rows 3 to 7, beside the Up, Down, Delete and Edit buttons in rows 3 to 6.
        c.gridheight = 5;
        gb.setConstraints(ServerList, c);
        p.add(ServerList);
        // The height is reset to 1 so that each button after the list takes only one row.
        c.gridheight = 1;
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 1;
        c.gridy = 3;
        gb.setConstraints(Up, c);
        p.add(Up);
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 1;
        c.gridy = 4;
        gb.setConstraints(Down, c);
        p.add(Down);
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 1;
        c.gridy = 5;
        gb.setConstraints(Delete, c);
        p.add(Delete);
        c.anchor = GridBagConstraints.CENTER;
        c.gridx = 1;
        c.gridy = 6;
        gb.setConstraints(Edit, c);
        p.add(Edit);
        gbConstraintsObj.fill = GridBagConstraints.HORIZONTAL;
        // The send sub-panel goes in the top-left cell, one column wide and five rows tall.
        add(p, gbLayoutObj, gbConstraintsObj, 0, 0, 1, 5);

        GridBagLayout h = new GridBagLayout();
        Container q = new KYR_BorderPanel(KYR_Resource.getString("KYRSN_TITLE_RECEIVE_TCPIP", 
	                                                default_Language));

        q.setLayout(h);

        GridBagConstraints d = new GridBagConstraints();

        d.insets = new Insets(0, 0, 0, 0);
        d.anchor = GridBagConstraints.EAST;
        d.gridx = 0;
        d.gridy = 0;
        h.setConstraints(portLabel, d);
        q.add(portLabel);
        d.anchor = GridBagConstraints.WEST;
        d.gridx = 1;
        d.gridy = 0;
        h.setConstraints(port, d);
        q.add(port);
        d.anchor = GridBagConstraints.EAST;
        d.gridx = 0;
        // The request-port row is added before the client-count row, but gridy puts it last:
        // receive port in row 0, clients in row 1, request port in row 2.
        d.gridy = 2;
        h.setConstraints(portLabel1, d);
        q.add(portLabel1);
        d.anchor = GridBagConstraints.WEST;
        d.gridx = 1;
        d.gridy = 2;
        h.setConstraints(port1, d);
        q.add(port1);
        d.anchor = GridBagConstraints.EAST;
        d.gridx = 0;
        d.gridy = 1;
        h.setConstraints(NumClientLabel, d);
        q.add(NumClientLabel);
        d.anchor = GridBagConstraints.WEST;
        d.gridx = 1;
        d.gridy = 1;
        h.setConstraints(NumClient, d);
        q.add(NumClient);
        gbConstraintsObj.fill = GridBagConstraints.BOTH;
        // A width of 0 is GridBagConstraints.REMAINDER, so this sub-panel spans the rest of row 6
        // below the send sub-panel.
        add(q, gbLayoutObj, gbConstraintsObj, 0, 6, 0, 2);
   }

    /**
     * Routes each button press by comparing the action command (the button's label) with the same
     * localized strings used to build the buttons.
     */
    public void actionPerformed(ActionEvent evt)
    {
        String command = evt.getActionCommand();

        if (command.equals(KYR_Resource.getString("KYR_ADD", 
                                                   default_Language)))
        {
           ReceiverSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
           // Once ten entries exist, the press does nothing except set and reset the cursor.
           if (ServerList.getItemCount() < 10)	// Maximum of 10 addresses can be added
            {
               String addServerName = new String();
               String addServerPort = new String();
               // Defaults to the configured host name; if the lookup below fails, this unresolved
               // name is what gets compared.
               String ipHost = ServerHostName;
               String ipAddress = ServerName.getText().trim(); 

               addServerPort = PortName.getText();
               addServerName = ipAddress;

               // This "port:name" string is compared against the list, case-insensitively, to
               // detect duplicates.
               String s = new String(addServerPort + ":" + addServerName);

		/*
		 * Failsafe mechanism in case user tries to add a host a mirror to.
		 */

            if ((addServerName.equals("localhost") || 
                 addServerName.equals("127.0.0.1")) &&
                port.getText().trim().equals(addServerPort))
            {
               String MirrorAddress = KYR_Resource.getString("KYRSN_MIRROR", 
                                                             default_Language);
               String DialogTitle = KYR_Resource.getString("KYR_CENTRALCONTROL", 
                                                            default_Language);

               JOptionPane.showMessageDialog(ReceiverSettingsDialog.getContentPane(), 
                      MirrorAddress, DialogTitle, JOptionPane.ERROR_MESSAGE);
            }
            else if (!addServerPort.equals("") && !addServerName.equals(""))
            {
            try
            {
                // Resolves this server's host to an address so that the self check below can
                // compare addresses, not spellings.
                ipHost = InetAddress.getByName(ServerHostName).getHostAddress();
            }
            catch (Exception e)
            {
                centralControlFrame.putTrackTrace(e);
            }

            try
            {
		if (addServerName.equals("localhost") || 
                    addServerName.equals("127.0.0.1"))
		{
                    // Loopback keeps the literal "localhost", the same form the constructor and
                    // deleteFromIPTable use for keys.
                    ipAddress = "localhost";
		}
		else
		{
                    ipAddress = InetAddress.getByName(addServerName).getHostAddress();
		}
            }
            catch (Exception e)
            {
         	// On failure, ipAddress stays as the trimmed text, so the self check and duplicate
         	// check compare the name as typed.
         	centralControlFrame.putTrackTrace(e);
            }

		      if (ipAddress.equalsIgnoreCase(ipHost) && 
                          addServerPort.equals(port.getText().trim()))
		      {
		          String MirrorAddress = KYR_Resource.getString("KYRSN_MIRROR", 
                                                                        default_Language);
                          String DialogTitle = KYR_Resource.getString("KYR_CENTRALCONTROL", 
                                                                       default_Language);

                          JOptionPane.showMessageDialog(ReceiverSettingsDialog.getContentPane(), 
                                 MirrorAddress, DialogTitle, JOptionPane.ERROR_MESSAGE);
		      }

		/*
		 * Check if administrator has the server/port in the list
		 */

		      else if (!isInList(s) && 
                          isNumber(addServerPort) && 
                          !checkIPAddress(ipAddress, addServerPort))
		      {
                          // If the reachability check fails, nothing is added and no message is
                          // shown here.
                          if(checkEnteredServerHost())
                          {
                              // New entries go to the top of the list, and the fields are cleared
                              // for the next entry.
                              ServerList.add(s, 0);
                              PortName.setText("");
                              ServerName.setText("");

	                        /*
		                 * Add this entry to the ipAddressVector
		                 */

		                addToIPAddressVector(ipAddress, addServerPort);
                          }
		      }
                      else
                      {
		          // This message is shown whenever one of the three tests above fails: the same
		          // text is already listed, the port is not all digits, or the resolved key
		          // already exists.
		          String DupAddress = KYR_Resource.getString("KYRSN_DUP", 
                                                                      default_Language);
                          String DialogTitle = KYR_Resource.getString("KYR_CENTRALCONTROL", 
                                                                       default_Language);

                          JOptionPane.showMessageDialog(ReceiverSettingsDialog.getContentPane(), 
                                 DupAddress, DialogTitle, JOptionPane.ERROR_MESSAGE);
                      }
            }
		   }
        	   ReceiverSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }
        else if (command.equals(KYR_Resource.getString("KYR_UP", default_Language)))
        {
	        int selectedIndex = ServerList.getSelectedIndex();

	            // Swaps the selected entry with the one above it and keeps the selection on the
	            // moved entry. For example, with index 2 selected, entries 1 and 2 trade places
	            // and index 1 becomes selected. Only the visible list changes; the key vector is
	            // unordered.
	            if (selectedIndex > 0)
	            {
	                String s = new String(ServerList.getItem(selectedIndex - 1));

	                ServerList.replaceItem(ServerList.getItem(selectedIndex), 
	                                       selectedIndex - 1);
	                ServerList.replaceItem(s, selectedIndex);
	                ServerList.select(selectedIndex - 1);
	            }
            }
        else if (command.equals(KYR_Resource.getString("KYR_DOWN",
                                                        default_Language)))
            {
	        int selectedIndex = ServerList.getSelectedIndex();

	            // The mirror of Up: it needs a selection that is not the last entry, then swaps
	            // with the next entry and follows it.
	            if (selectedIndex >= 0 && 
	                selectedIndex < ServerList.getItemCount() - 1)
	            {
	                String s = new String(ServerList.getItem(selectedIndex + 1));

	                ServerList.replaceItem(ServerList.getItem(selectedIndex), 
	                                       selectedIndex + 1);
	                ServerList.replaceItem(s, selectedIndex);
	                ServerList.select(selectedIndex + 1);
	            }
            }
        else if (command.equals(KYR_Resource.getString("KYR_DELETE",
                                                        default_Language)))
        {
	        int selectedIndex = ServerList.getSelectedIndex();

	        ServerList.getSelectedItem();
	        if (selectedIndex != -1)
	        { 
	            String s = new String(ServerList.getSelectedItem());
	            // Splits "port:address" into its two parts, and the matching key is removed from
	            // the vector before the list entry goes.
	            StringTokenizer st = new StringTokenizer(s, ":");
        
	            String deletePort = st.nextToken();
	            String address    = st.nextToken();

		    deleteFromIPTable(deletePort, address);

	            // The selection moves to a neighbouring entry before removal: the previous one
	            // when the last entry is deleted, otherwise the next one.
	            if (selectedIndex == ServerList.getItemCount() - 1)
	                ServerList.select(selectedIndex - 1);
	            else
	                ServerList.select(selectedIndex + 1);

	            ServerList.delItem(selectedIndex);
	        }
	    }
            else if (command.equals(KYR_Resource.getString("KYR_EDIT", 
                                                            default_Language)))
            {
                int selectedIndex = ServerList.getSelectedIndex();

                if (selectedIndex >= 0)
                {
	            // Edit removes the entry and its key and puts the port and name back in the input
	            // fields; pressing Add re-checks and re-inserts it at the top.
	            String s = new String(ServerList.getSelectedItem());
	            StringTokenizer st = new StringTokenizer(s, ":");
        
	            String PortNameValue = st.nextToken();
	            String ServerNameValue = st.nextToken();

		    deleteFromIPTable(PortNameValue, ServerNameValue);

	            PortName.setText(PortNameValue);
	            ServerName.setText(ServerNameValue);
	            ServerList.delItem(selectedIndex);
                }
            }
            else if (command.equals(KYR_Resource.getString("KYR_PING", 
                                                            default_Language)))
            {
	        ReceiverSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	        // Runs only when both fields hold text; the message box reports the result of the
	        // reachability check for the name as typed.
	        if (ServerName.getText().length() > 0 && PortName.getText().length() > 0)
		{
                    if(checkEnteredServerHost())
                    {
                         String s = KYR_Resource.getString("KYRSN_CONNECT",
                                                             default_Language);

                         s += ServerName.getText();
                         s += KYR_Resource.getString("KYRSN_SUCCESSFUL", 
                                                       default_Language);

                         String DialogTitle = KYR_Resource.getString("KYR_CENTRALCONTROL", 
                                                                       default_Language);

                         JOptionPane.showMessageDialog(ReceiverSettingsDialog.getContentPane(), 
                                   s, DialogTitle, JOptionPane.INFORMATION_MESSAGE);
                    }
                    else
                    {
                         String s = KYR_Resource.getString("KYRSN_NOTCONNECT",
                                                             default_Language);

                         s += ServerName.getText();
                         s += KYR_Resource.getString("KYRSN_SUCCESSFUL", 
                                                       default_Language);

                         String DialogTitle = KYR_Resource.getString("KYR_CENTRALCONTROL", 
                                                                       default_Language);

                         JOptionPane.showMessageDialog(ReceiverSettingsDialog.getContentPane(), 
                                   s, DialogTitle, JOptionPane.ERROR_MESSAGE);
                    }

		}
		ReceiverSettingsDialog.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	    }
    }

    /**
     * Places one component in this panel's grid. The shared constraints object is overwritten each
     * call, so its fill setting carries over from whatever the caller set last.
     */
    private void add(Component comp, GridBagLayout gbLayoutObj,
                     GridBagConstraints gbConstraintsObj, int xpos, int ypos,
                     int width, int height)
    {
        gbConstraintsObj.gridx = xpos;
        gbConstraintsObj.gridy = ypos;
        gbConstraintsObj.gridwidth = width;
        gbConstraintsObj.gridheight = height;
        gbLayoutObj.setConstraints(comp, gbConstraintsObj);
        add(comp);
    }

	/**
	 * Appends the key without checking for duplicates; callers check with checkIPAddress first
	 * when that matters.
	 */
	private void addToIPAddressVector(String ipAddress, String addServerPort)
	{
	    String tempString = null;
	    tempString = ipAddress + "_" + addServerPort;
	    ipAddressVector.addElement(tempString);
	}

	/**
	 * Linear search for an exact, case-sensitive match of "ipAddress_port" among the stored keys.
	 */
	private boolean checkIPAddress(String ipAddress, String addServerPort)
	{
		boolean result = false;
		String tempString = null;
		tempString = ipAddress + "_" + addServerPort;

		for ( int i=0; i<ipAddressVector.size(); i++ )
		{
			if(	tempString.equals((String) ipAddressVector.elementAt(i) ))
			{
				result=true;
				break;
			}	
		}
		return result;
	}

 	    /**
 	     * Rebuilds the key the same way the constructor does (loopback becomes "localhost", other
 	     * hosts are resolved, and a failed lookup keeps the text) so it matches the stored one.
 	     * Only the first matching key is removed.
 	     */
 	    private void deleteFromIPTable( String port, String address) 
	    {
                   int    i;
                   String tempString = null;
                   String ipHost = address;

                   if (address.equals("localhost") || 
                       address.equals("127.0.0.1"))
		    {
        		ipHost = "localhost";
		    }
		    else
		    {
        		try
        		{
            	    	    ipHost = InetAddress.getByName(address).getHostAddress();
        		}
        		catch (UnknownHostException e)
        		{
         		    centralControlFrame.putTrackTrace(e);
        		}
		    }
 	            tempString = ipHost + "_" + port;

		    for (i=0; i<ipAddressVector.size(); i++)
		    {
			if(tempString.equals((String) ipAddressVector.elementAt(i) ))
			{
				ipAddressVector.removeElementAt(i);
			    break;
			}
		    }
	    }

    /**
     * Case-insensitive match on the whole "port:name" text, so "5000:Host" and "5000:host" count
     * as the same entry.
     */
    public boolean isInList(String Word)
    {
        boolean found = false;

        for (int i = 0; i < ServerList.getItemCount(); i++)
        {
            if (ServerList.getItem(i).equalsIgnoreCase(Word))
            {
                found = true;
                break;
            }
        }

        return found;
    }
    
    /**
     * Whether the server in the name and port fields can be reached. A port that is no int, such
     * as one beyond int range, is logged and counts as not reached.
     */
    private boolean checkEnteredServerHost()
    {
        try
        {
            return controlPanel.checkServerHost(ServerName.getText(),
                                         Integer.parseInt(PortName.getText()));
        }
        catch (NumberFormatException e)
        {
            centralControlFrame.putTrackTrace(e);
            return false;
        }
    }

    /**
     * Accepts only characters for which Character.isDigit is true. Signs are rejected, so "-1"
     * fails. An empty string passes, but Add rules out an empty port first. "99999999999" passes
     * here and then fails in checkEnteredServerHost.
     */
    public boolean isNumber (String str)
    {
        for (int i = 0; i < str.length(); i++)
        {
            if (!(Character.isDigit(str.charAt(i))))
                return false;
        }

        return true;
    }
    
    /**
     * Empties the key vector and then drops every field reference, so no other method of this
     * panel may be called afterwards.
     */
    public void nullifyObjects()
    {
		if( ipAddressVector != null ) 
		{	
			ipAddressVector.removeAllElements();
		}	
    	ServerHostName = null;
    	OldPort = null;
    	OldPort1 = null ;
    	default_Language = null ;
    	ServerLabel = null ;
    	ServerName = null ;
    	PortLabel = null ;
    	PortName = null ;
    	ServerListLabel = null ;
    	ServerList = null ;
    	Add = null;
    	Up = null ;
    	Down = null ;
    	Delete = null ;
    	Edit = null ;
    	ping = null ;
    	settings = null ;
    	centralControlFrame = null ;
    	controlPanel = null;
    	ReceiverSettingsDialog = null ;
    	port = null ;
    	portLabel = null ;
    	port1 = null ;
    	portLabel1 = null ;
    	NumClientLabel = null ;
    	NumClient = null ;
    	ipAddressVector = null ;
    }
    
    /**
     * Turns the receive group (receive port, request port and client count) on or off together.
     */
    public void setReceiveEnabled (boolean Enabled)
    {
        port.setEnabled(Enabled);
        port1.setEnabled(Enabled);
        NumClient.setEnabled(Enabled);
    }

    /**
     * Turns the whole send group on or off: the input fields, the list and all six buttons.
     */
    public void setSendEnabled (boolean Enabled)
    {
        ServerName.setEnabled(Enabled);
        PortName.setEnabled(Enabled);
        ServerList.setEnabled(Enabled);
        Add.setEnabled(Enabled);
        Up.setEnabled(Enabled);
        Down.setEnabled(Enabled);
        Delete.setEnabled(Enabled);
        Edit.setEnabled(Enabled);
        ping.setEnabled(Enabled);
    }
}
