import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Base type for items in the control tree. Core accessors are abstract, while manager-client and
 * collector members default to null or do nothing unless a subclass overrides them.
 */
public abstract class KYR_Item
{
    public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_Item.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";
    public static String MAINT = "@(#) 132399";


    /**
    * Checks wheather the server is assigned remote control client. If so,
    * then the local host name is appended to the host list. Otherwise,
    * returns server host names assigned to this server.
    */
    protected String checkServerList(String serverList)
    {
        // "NULL" is a string marker, not a null reference, and it is returned unchanged. A null
        // serverList throws NullPointerException on the equals call.
        String hostList = "NULL";
        StringTokenizer st;
        if(!serverList.equals("NULL"))
        {
            // Entries are separated by '%', and StringTokenizer skips empty entries. Every output
            // entry is followed by '%'. For example, "localhost%srvA" on host "pc1" becomes
            // "pc1%srvA%". An empty input or "%%" yields "" rather than "NULL".
            st = new StringTokenizer(serverList,"%");
            hostList = new String();
            while(st.hasMoreElements())
            {
                String serverName = st.nextToken();
                if(serverName.equals("localhost") || serverName.equals("127.0.0.1"))
                {
                    // The replacement comes from the subclass's getHostName(), which is called
                    // once per loopback entry.
                    hostList += new StringBuffer(this.getHostName()).append("%").toString();
                }
                else
                {
                    hostList += new StringBuffer(serverName).append("%").toString();
                }
            }
        }

        return hostList;

    } /* end of checkServerList() */


    /**
    * deletes the given group name
    */
    public abstract void deleteGroup(String group);

    
    /**
    * gets current server information
    */
    public abstract String getCurrentServerInfo();


    /**
    * gets the host name of the item
    */
    public abstract String getHostName();


    /**
    * gets the IP address of the item
    */
    public abstract String getIPAddress();


    /**
    * gets the port number of the item
    */
    public abstract String getPortNumber();


    /**
    * gets the KYIF remote control flag of the item
    */
    public abstract String getRemoteRequestFlag();


    /**
    * gets the status of the item
    */
    public abstract String getStatus();


    /**
    * gets the item's server list
    */
    public abstract String getServerList();


    /**
    * gets the comma separated server name hosted under manager client
    * if the item is not a manager client, then null is returned.
    */
    public String getServersUnderServer() { return null; }


    /**
    * gets table index of the item
    */
    public abstract int getTableIndex();


    /**
    * gets the tree model node vector
    * for a non collector app detective server, this
    * method returns null.
    */
    public abstract Vector getVectorNodes();


    /**
    * gets the vector of group tree model
    */
    public abstract Vector getVectorGroups();


    /**
    * checks if the port change notification to manager client
    */
    public boolean isPortChangeNotified() { return false; }


    /**
    * sets the build number of the item
    */
    public abstract void setBuildNumber(String buildNumber);


    /**
    * sets the given group
    */
    public abstract void setGroup(String group);


    /**
    * sets the central control port number of the item
    */
    public void setCentralControlPortNumber(String portNumber) {};


    /**
    * sets the host name of the item
    */
    public abstract void setHostName(String hostName);


    /**
    * sets the IP address of the item
    */
    public abstract void setIPAddress(String ipAddress);


    /**
    * sets the last date of maintenance of the item
    */
    public abstract void setLastDateMaint(String date);


    /**
    * sets the last date of settings of the item
    */
    public abstract void setLastDateSettings(String date);


    /**
    * sets the maintenance status of the item
    */
    public abstract void setMaintenance(String status);


    /**
    * Sets the port number of the item
    */
    public abstract void setPortNumber(String portNumber);


    /**
    * sets the server list of the item
    */
    public abstract void setServerList(String serverList);


    /**
    * sets the status of the item
    */
    public abstract void setStatus(String status);


    /**
    * sets the table index of the item
    */
    public abstract void setTableIndex(int index);


    /**
    * sets the tree model node
    */
    public abstract void setTreeNode(DefaultMutableTreeNode node);


    /**
    * sets the tree model node vector
    */
    public abstract void setVectorNodes(Vector nodes);


    /**
    * sets the vector of group tree model
    */
    public abstract void setVectorGroups(Vector vectorGroupTreeModels);


    /**
    * sets the version of the item
    */
    public abstract void setVersion(String version);


    /**
    * notifies whether the server port number change has been made
    * to backend applications connected to given server.
    */
    public void setPortChangeNotify(boolean notify) {}


    /**
    * gets the applications under the Manager Client
    * for a non-Manager client, returns null.
    */
    public String getClientsUnderServer() { return null; }


    /**
    * gets the mode type (eg APPServer, collector etc)
    */
    public String getMode() { return null; }

    /**
    * sets the mode type (eg APPServer, collector etc)
    */
    public void setMode() {}


    /**
    * sets applications under the given app detective server
    * Valid for a collector only
    */
    public void setClients(String clients) {}

    
    /**
    * gets the state of the collector node
    */
    public String getState() { return null; }


    /**
    * sets the state of the collector node
    */
    public void setState() {}

    
    /**
    * sets comma separated collector nodes under the given app detective server
    * Valid for a collector only
    */
    public void setCollectors(String collectors) {}


    /**
    * returns comma separate collector nodes under the given app detective server
    */
    public String getCollectorsUnderServer() { return null; }


    /**
    * sets applications under the given app detective server
    * Valid for a collector only
    */
    public void setServers(String servers) {}


    /**
    * gets the central control port number of the item
    */
    public String getCentralControlPortNumber() { return null; }


    /**
    * gets the IP address of Manager Client
    * for a non-Manager client this method returns null.
    */
    public String getManagerClientIPAddress() { return null; }


    /**
    * sets the IP address of the manager client
    */
    public void setManagerClientIPAddress(String ip) {}


    /**
    * gets the host name of Manager Client
    * for a non-Manager client this method returns null.
    */
    public String getManagerClientHostName() { return null; }


    /**
    * sets the host name of the manager client
    */
    public void setManagerClientHostName(String hostName) {}


    /**
    * returns central control port number of manager client
    * to which this collector node is connected.
    * for a non-collector node, this method returns null.
    */
    public String getManagerClientPort() { return null; }


    /**
    * sets the port number of the manager client
    * to which this collector node is connected.
    */
    public void setManagerClientPort(String port) {}


    /**
    * gets the ROMA collector keyName
    */
    public String getCollectorKey() { return null; }


    /**
    * sets the ROMA collector keyName
    */
    public void setCollectorKey(String key) {}


    /**
    * gets the build number of the item
    */
    public abstract String getBuildNumber();


    /**
    * gets the last date of maintenance of the item
    */
    public abstract String getLastDateMaint();


    /**
    * gets the last date of settings of the item
    */
    public abstract String getLastDateSetting();

        
    /**
    * gets the maintenance status of the item
    */
    public abstract String getMaintenance();


    /**
    * gets version of the item
    */
    public abstract String getVersion();

    
} /* end of KYR_Item class */
