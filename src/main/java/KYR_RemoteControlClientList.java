import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * This class contains the definition of the list of KYR Client's in the central control.
 * 
 * @see KYR_RemoteControlList
 * @see KYR_ManagerClientItem
 */

public class KYR_RemoteControlClientList extends KYR_RemoteControlList {

   static public String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_RemoteControlClientList.java,v 1.4 2004/12/18 02:30:00 devuser Exp $";
   static public String MAINT = "@(#) 1-55AAL,132395,132399";

   private final String ClientListFile = "client.lst";

   /**
    * Entries are KYR_ManagerClientItem values under the key makeTheKey builds from host name, IP
    * address and port. Hashtable keeps no order, so scans and saved files follow no fixed
    * sequence.
    */
   private Hashtable clientList;

   // This is used to get the gui elements and to access to them.
   private KYR_RemoteControl_Frame centralControlFrame;

   /**
    * This constructors gets a KYR_RemoteControl_Frame as parameter
    */
   public KYR_RemoteControlClientList(int requestType,
         KYR_RemoteControl_Frame incomingCentralControlFrame) {
      super(requestType, incomingCentralControlFrame);

      centralControlFrame = incomingCentralControlFrame;

      // Instantiate the HashTable
      clientList = new Hashtable();
      // The base class gets this same table object, so entries it adds in updateQueue are the ones
      // this class reads and saves.
      super.setTable(clientList);
   }

   /**
    * This method splits the incoming string and initializes a KYR_ManagerClientItem. This information is inserted into the
    * clientList.
    * 
    * @param valueData
    * <br>
    *        The incoming string containing the Clients information, fields separated by '^'.
    * @param version
    * <br>
    *        The request index, used for tracing and passed on to the queue and the control panel.
    * @param collectorKey
    * <br>
    *        Parameter no longer used.
    * @return String
    * <br>
    *        The data returned by the queue update for this item -- <b>null</b> if an error occurred.
    * @see KYR_RemoteControl_Frame
    */
   public String addToQueue(String valueData,
         int version,
         int collectorKey) {

      KYR_ManagerClientItem managerclientitem;
      KYR_ControlPanel controlPanelObj;
      String finalKey = null;
      String clientKey, serverName;
      StringTokenizer stringtokenizerObj;
      String requestType;
      boolean aResult = false;

      try {

         // First of all get the KYR_ControlPanel object to access to it and
         // call all the necessary methods.
         controlPanelObj = centralControlFrame.getControlPanelObj();

         // Initialize a new KYR_ManagerClientItem with the incoming string
         // of data.
         managerclientitem = new KYR_ManagerClientItem(valueData, "^");

         // Get the client hostname and ip address to compose the key.
         clientKey = managerclientitem.getHostName().trim();

         // updateQueue returns a '^'-separated string. Its first field is the list key and its
         // second is the request type. A type of "NEW" marks a first arrival; any other value is
         // handled as a reconnect below.
         finalKey = updateQueue(version, clientKey, managerclientitem
               .getIPAddress().trim(), managerclientitem.getPortNumber(),
               managerclientitem);

         if (centralControlFrame.isTraceOn()) {
            centralControlFrame.putLog("#" + version + " Client Data--> "
                  + finalKey);
         }

         // Get the key and the request type.
         stringtokenizerObj = new StringTokenizer(finalKey, "^");

         // A null finalKey, or one with fewer than two '^' fields, throws here. The catch below
         // then makes the whole call return null.
         clientKey = stringtokenizerObj.nextToken();
         requestType = stringtokenizerObj.nextToken();

         // Now verify if there is one or more servers to assign.
         if (managerclientitem.getCurrentServerInfo() != null) {

            // Get the name and the port of the server.
            stringtokenizerObj = new StringTokenizer(managerclientitem
                  .getCurrentServerInfo(), "^");

            // Server info is read as three '^' fields: the server name first, then two values
            // passed on in the order addToServer takes them. Fewer than three fields throws and
            // ends in the catch.
            serverName = stringtokenizerObj.nextToken();

            // Add this server to the queue.
            aResult = controlPanelObj.addToServer(32,
               version, stringtokenizerObj.nextToken(), serverName,
               stringtokenizerObj.nextToken(), clientKey);
         }

         // Now check if the server has been added.
         if (aResult) {

            /*
             * If the client is a reconnect then check if there are items in
             * the orphan list.
             */
            if (!requestType.equals("NEW") && controlPanelObj != null) {

               // Orphan entries are checked only for a non-NEW request whose server was added. A
               // client arriving without server info never reaches this check.
               if (aResult) {
                  controlPanelObj.getOrphanObj().checkOrphanEntries(version,
                     clientKey, String.valueOf(32));
               }
            }
         }

      }

      catch (Exception e) {

         // A null return tells the caller the item failed, and the message carries the raw input
         // line.
         finalKey = null;
         centralControlFrame.putText("KYRRL007%" + valueData + "%"
               + e.getMessage());
         centralControlFrame.putTrackTrace(e);
      }

      return finalKey;
   }

   /**
    * This method return the entry key to the collector list associated to the item whose key is managerClientKey. That is the
    * key which must be inserted into the collector.
    * 
    * @param managerClientKey
    * <br>
    *        The key of the item associated to this request. <br>
    * @return String
    * <br>
    *        The key of the collector item associated to the managerClientKey.
    */
   public String getCollectorEntryKey(String managerClientKey) {

      KYR_ManagerClientItem managerclientitem;

      // Get the key and then the entry key.
      managerclientitem = (KYR_ManagerClientItem) clientList
            .get(managerClientKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      return (managerclientitem.getCollectorKey());
   }

   /**
    * This method return the data of the client host specified as parameter.
    * 
    * @param hname
    * <br>
    *        The Hostname of the host to get the data.
    * @param port
    * <br>
    *        The port for the host whose data must be found.
    * @return String
    * <br>
    *         Containing the data for the host in this format: HostName^IPAddress^KEY^Status -- <b>null</b> if not found.
    */
   public String getHostData(String hname,
         String port) {

      KYR_ManagerClientItem manageritem;
      Enumeration keysEnum;
      String portClient, shortHostnameClient;
      String hostnameClient, dataFound1;
      String ipAddressClient, statusClient;
      String finalString = null;

      // Get the enumeration of the hashtable.
      keysEnum = clientList.elements();

      //--- Loop to find the client.
      while (keysEnum.hasMoreElements()) {

         // Get the Client information.
         manageritem = (KYR_ManagerClientItem) keysEnum.nextElement();

         hostnameClient = manageritem.getHostName().trim();
         portClient = manageritem.getPortNumber();
         ipAddressClient = manageritem.getIPAddress().trim();
         statusClient = manageritem.getStatus().trim();

         // Get the shortHostname of this client.
         if (!hostnameClient.equals(ipAddressClient)) {
            StringTokenizer stkn = new StringTokenizer(hostnameClient, ".");
            shortHostnameClient = stkn.nextToken();
         } else {
            shortHostnameClient = hostnameClient;
         }

         if (centralControlFrame.isTraceOn()) {
            centralControlFrame.putLog("Get host name--> " + hname + "  "
                  + shortHostnameClient + "  " + hostnameClient + "  "
                  + ipAddressClient + "  " + portClient + "  " + port);
         }

         // The port must match exactly as text. Host names match ignoring case; the IP address
         // matches only exactly. The first match in Hashtable order wins, so duplicate host and
         // port pairs return whichever entry is enumerated first.
         if (portClient.equals(port)
               && (shortHostnameClient.equalsIgnoreCase(hname)
                     || hostnameClient.equalsIgnoreCase(hname) || ipAddressClient
                     .equals(hname))) {

            // This element has been found.
            dataFound1 = hostnameClient + "^" + ipAddressClient + "^";

            // The key is rebuilt with makeTheKey, the same way getNode composes its lookup key.
            String clientKey = centralControlFrame.makeTheKey(hostnameClient,
               ipAddressClient, portClient);

            finalString = dataFound1 + clientKey + "^" + statusClient;
            break;
         }
      }

      return finalString;
   }

   /**
    * This method returns the keys of the clientList.
    * @return Enumeration
    * <br>
    *         Containing all the keys stored within the clientList table.
    */
   public Enumeration getKeyEnum() {
      return (clientList.keys());
   }

   /**
    * This method returns the size of the list clientList
    * @return int
    * <br>
    *         Containing the size of the clientList
    */
   public int getListSize() {

      return (clientList.size());
   }

   /**
    * This method returns the Mode for this client.
    * @return String
    * <br>
    *         Containing the mode for this client..
    */
   public String getMode(String managerClientKey) {

      KYR_ManagerClientItem managerclientitem = null;
      String modeStatus;

      // Store the item into a ManagerClientItem object.
      managerclientitem = (KYR_ManagerClientItem) clientList
            .get(managerClientKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      modeStatus = managerclientitem.getMode();

      return (modeStatus);
   }

   /**
    * This method return the last DefaultMutableTreeNode object of the client represented by hostname. The key is composed
    * using the incoming information.
    * 
    * @param hostname
    * <br>
    *        The Hostname to use to get the Client's information..
    * @param ipAddress
    * <br>
    *        The IPAddress..
    * @param portManagerClient
    * <br>
    *        The Client Port.
    * @return DefaultMutableTreeNode
    * <br>
    *        The node found -- <b>null</b> otherwise.
    */
   public DefaultMutableTreeNode getNode(String hostname,
         String ipAddress,
         String portManagerClient) {

      Vector vectorNodes;
      KYR_ManagerClientItem managerclientitem = null;
      String key;
      int i;
      DefaultMutableTreeNode treeNode = null;

      // Compose the key to the list.
      key = centralControlFrame
            .makeTheKey(hostname, ipAddress, portManagerClient);

      // Store the item into a ManagerClientItem object.
      managerclientitem = (KYR_ManagerClientItem) clientList.get(key);

      if (managerclientitem != null) {

         vectorNodes = managerclientitem.getVectorNodes();

         //--- Store the number of element within the Vector.
         i = vectorNodes.size();

         // The last node is returned. A missing item or an empty vector yields null.
         if (i > 0) {
            treeNode = (DefaultMutableTreeNode) vectorNodes.elementAt(i - 1);
         }

      }

      return (treeNode);
   }

   /**
    * This method saves the list of active Clients into the encrypted file client.lst.
    */
   public void saveList() {

      KYR_ManagerClientItem managerclientitem;
      Enumeration keysEnum;
      String outElement;
      Vector vectorGroups;
      int i;
      EncryptStream clientPersistentFile = null;
      String aResourceKey;

      try {
         /* Get the resources for translation */
         aResourceKey = KYR_Resource.getString("KYR_MANAGERCLIENT",
            centralControlFrame.getDefaultLanguage());

         File clientFileObj = new File(ClientListFile);

         // The old file is removed before anything is written. An empty list therefore leaves no
         // client.lst at all, and the next setupPersistent loads nothing.
         clientFileObj.delete();

         if (clientList.size() > 0) {

            clientPersistentFile = new EncryptStream(ClientListFile);
            // The first line holds the entry count. setupPersistent only shows it as the dialog
            // total and reads until an empty line or end of file instead.
            clientPersistentFile.writeLine(String.valueOf(clientList.size()));

            //--- Loop over all the clients.
            keysEnum = clientList.elements();

            while (keysEnum.hasMoreElements()) {

               managerclientitem = (KYR_ManagerClientItem) keysEnum
                     .nextElement();

               // setupPersistent feeds each line back through addToQueue into the
               // KYR_ManagerClientItem constructor, so this field order is the file format. The
               // last fixed field is always "0".
               outElement = managerclientitem.getHostName() + "^"
                     + managerclientitem.getIPAddress() + "^"
                     + managerclientitem.getPortNumber() + "^"
                     + managerclientitem.getVersion() + "^"
                     + managerclientitem.getBuildNumber() + "^"
                     + managerclientitem.getLastDateSetting() + "^"
                     + managerclientitem.getMaintenance() + "^"
                     + managerclientitem.getLastDateMaint() + "^"
                     + managerclientitem.getMode() + "^"
                     + managerclientitem.getServerList() + "^"
                     + managerclientitem.getStatus() + "^" + "0";

               /* Add the collector index if it exists */
               if (!managerclientitem.getCollectorKey().equals("NOCOLLECTOR")) {
                  // Optional trailing fields follow the fixed ones. For example, collector key K7
                  // and groups A and B give "...^0^#INDEX%K7^#GROUP%A%B". The index is left out
                  // when the key is "NOCOLLECTOR".
                  outElement += "^#INDEX%" + managerclientitem.getCollectorKey();
               }

               /*
                * See if we have groups defined to this client. If so add them to the string and mark the string with the #GROUP
                */
               vectorGroups = managerclientitem.getVectorGroups();

               // An entry with no groups gets no "#GROUP" marker at all, not an empty one.
               if (vectorGroups.size() > 0) {
                  outElement = outElement + "^#GROUP";

                  for (i = 0; i < vectorGroups.size(); i++) {
                     outElement = outElement + "%" + vectorGroups.elementAt(i);
                  }
               }

               clientPersistentFile.writeLine(outElement);
            }

            clientPersistentFile.close();

            // Write a message into the main's text area.
            centralControlFrame.putText("KYRRL012%" + aResourceKey);
         }
      }

      catch (Exception e) {

         centralControlFrame.putText("KYRRL001%" + ClientListFile + "%"
               + e.getMessage());

         try {
            clientPersistentFile.close();
         }

         catch (Exception e1) {
            centralControlFrame.putTrackTrace(e1);
         }
      }
   }

   /**
    * This method reads the file client.lst when the list is empty. Each line read is inserted into the list.
    */
   public void setupPersistent() {

      KYR_SearchDialog showResources = null;
      DecryptStream clientPersistentFile = null;
      String inputLine;
      int auxInt = 0;
      boolean aFirst = false;
      boolean rcvFirst = false;
      String aString;
      String aLanguage;

      try {

         // Show a dialog to inform the user that we are retrieving the
         // persistent information.
         aLanguage = centralControlFrame.getDefaultLanguage();
         showResources = new KYR_SearchDialog(centralControlFrame, KYR_Resource
               .getString("KYRRF_CLIENTS", aLanguage), KYR_Resource.getString(
            "KYRRF_PERSISTENTCLIENT", aLanguage));

         showResources.setVisible(true);
         rcvFirst = true;

         // If the list is empty then read the file.
         if ((getListSize() == 0) && ((new File(ClientListFile)).exists())) {

            clientPersistentFile = new DecryptStream(ClientListFile);
            // aFirst records that the file was opened. It chooses between the KYRRF010 and
            // KYRRF011 messages and decides whether the stream is closed below.
            aFirst = true;

            // Get the first line to know the number of occurrances to
            // retrieve.
            aString = clientPersistentFile.readLine();

            showResources.setTotalRecord(String.valueOf(aString));

            // Reading stops at the first empty line. End of file raises EOFException, which the
            // empty catch below treats as normal completion.
            while (true) {

               inputLine = clientPersistentFile.readLine();

               if (inputLine.length() > 0) {
                  auxInt++;
                  // Restored lines take the same path as live data, with request index 0, so every
                  // rule in addToQueue applies to them.
                  addToQueue(inputLine, 0, 86);
                  showResources.setProcessedRecord(String.valueOf(auxInt));
               } else {
                  break;
               }
            }
         }
      }

      catch (EOFException e) {
      }

      catch (IOException ioe) {
         centralControlFrame.putText("KYRRF010%" + ClientListFile + "%"
               + ioe.getMessage());
      }

      catch (Exception e) {

         if (aFirst) {
            centralControlFrame.putText("KYRRF010%" + ClientListFile + "%"
                  + e.getMessage());
         } else {

            // Error occurs while trying to access to the file.
            centralControlFrame.putText("KYRRF011%" + e.getMessage());
         }

         centralControlFrame.putTrackTrace(e);
      }

      // The dialog is disposed only if it was shown, whether or not reading succeeded.
      if (rcvFirst == true) {
         showResources.dispose();
      }

      try {

         if (aFirst) {
            clientPersistentFile.close();
         }
      }

      catch (Exception e) {
         centralControlFrame.putText("KYRRF009%" + ClientListFile + "%"
               + e.getMessage());
      } finally {
         if (showResources != null) {
            showResources.nullifyObjects();
         }
      }
   }

   /**
    * This method updates the collector key associtate to this client.
    * @param managerKey
    * <br>
    *        The key of this entry in the list.<br>
    * @param entryKey
    * <br>
    *        The entry key for this client.
    */
   public void updateCollectorEntryKey(String managerKey,
         String entryKey) {

      KYR_ManagerClientItem managerclientitem;

      // Store the item into a ManagerClientItem object.
      managerclientitem = (KYR_ManagerClientItem) clientList.get(managerKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      managerclientitem.setCollectorKey(entryKey);
   }

   /**
    * This method update an entry with the new values specified in the Object newValue.
    *   
    * @param key
    * <br>
    *        The key of this entry within the clientList.
    * @param newValue
    * <br>
    *        The KYR_ManagerClientItem containing the new values.
    */
   public void updateEntries(String key,
         Object newValue) {
      // Every field received from the client is copied onto the stored entry under key. Tree
      // nodes, groups and the collector key are left untouched.
      KYR_ManagerClientItem newValueManager = (KYR_ManagerClientItem) newValue;

      this.updateHostName(key, newValueManager.getHostName());
      this.updateIPAddress(key, newValueManager.getIPAddress());
      this.updateBuildNumber(key, newValueManager.getBuildNumber());
      this.updatePortNumber(key, newValueManager.getPortNumber());
      this.updateMode(key, newValueManager.getMode());
      this.updateVersion(key, newValueManager.getVersion());
      this.updateLastDateSettings(key, newValueManager.getLastDateSetting());
      this.updateMaintenance(key, newValueManager.getMaintenance());
      this.updateLastDateMaint(key, newValueManager.getLastDateMaint());
      this.updateServerList(key, newValueManager.getServerList());
      this.updateStatus(key, newValueManager.getStatus());
   }

   /**
    * This method update the fields not received from the client itself.
    * 
    * @param sourceFields
    * <br>
    *        The entry already existing within the clientList.<br>
    * @param targetFields
    * <br>
    *        The new entry.
    */
   public void updateFields(Object sourceFields,
         Object targetFields) {

      // This is the info coming from the hashtable _ source of info
      KYR_ManagerClientItem entry = (KYR_ManagerClientItem) sourceFields;

      // This is the info coming from the client through the queue - target of info
      KYR_ManagerClientItem newDataEntry = (KYR_ManagerClientItem) targetFields;

      // set the vector of nodes
      newDataEntry.setVectorNodes(entry.getVectorNodes());

      //--- set the vector of groups
      newDataEntry.setVectorGroups(entry.getVectorGroups());

      // set the collector key
      newDataEntry.setCollectorKey(entry.getCollectorKey());
   } /* End of updateFields */

   /**
    * This method updates the mode associated to the manager client whose key is collectorKey.
    * @param collectorKey
    * <br>
    *        The key of the item to updated.<br>
    * @param auto
    * <br>
    *        The mode for this manager client.
    */
   public void updateMode(String collectorKey,
         String auto) {

      // The key must be in the list; an absent key makes setMode fail with NullPointerException.
      KYR_ManagerClientItem manageritem;

      // Store the item into a manageritem object.
      manageritem = (KYR_ManagerClientItem) clientList.get(collectorKey);

      // Set the mode
      manageritem.setMode(auto);
   }
} /* End of Class */
