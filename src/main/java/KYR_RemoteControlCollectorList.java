import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains the definition of the list of KYR Collector's in the central control.
 *
 * @see KYR_RemoteControlList
 * @see KYR_CollectorItem
 */

public class KYR_RemoteControlCollectorList extends KYR_RemoteControlList {

   static public String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_RemoteControlCollectorList.java,v 1.4 2004/12/18 02:30:01 devuser Exp $";
   static public String MAINT = "@(#) 1-55AAL,1-14620701,132395,132399";

   private final String CollectorListFile = "collector.lst";

   /**
    * Entries are KYR_CollectorItem values under the key makeTheKey builds from the collector host,
    * IP address and port.
    */
   private Hashtable collectorList;

   // This is used to get the gui elements and to access to them.
   private KYR_RemoteControl_Frame centralControlFrame;

   /**
    * This constructors gets a KYR_RemoteControl_Frame as parameter
    */
   public KYR_RemoteControlCollectorList(int requestType,
         KYR_RemoteControl_Frame incomingCentralControlFrame) {
      super(requestType, incomingCentralControlFrame);

      centralControlFrame = incomingCentralControlFrame;

      // Instantiate the HashTable.
      collectorList = new Hashtable();
      // The base class shares this table object, so entries it adds in updateQueue are the ones
      // read and saved here.
      super.setTable(collectorList);
   }

   /**
    * This method splits the incoming string and initializes a KYR_CollectorItem. This information is inserted into the
    * collectorList.
    *
    * @param valueData
    * <br>
    *        The incoming string containing the Collectors information, fields separated by '^'.
    * @param version
    * <br>
    *        The request index, used for tracing and passed on to the queue and the control panel.
    * @param collectorKey
    * <br>
    *        Parameter no longer used.
    * <br>
    * @return String
    * <br>
    *        The data returned by the queue update for this item, "IGNORE" if the collector host differs from the client
    *        host and trace is on -- <b>null</b> otherwise.
    * @see KYR_RemoteControl_Frame
    */
   public String addToQueue(String valueData,
         int version,
         int collectorKey) {

      KYR_CollectorItem collectoritem;
      String finalKey = null;
      String clientKey;
      String serverName;
      String collHostname, collIPAddress, collPort;
      String clienthostname, clientIP, clientPort;
      StringTokenizer stringtokenizerObj;
      KYR_ControlPanel controlPanelObj;
      boolean status;

      try {

         // First of all get the KYR_ControlPanel object to access to it and
         // call all the necessary methods.
         controlPanelObj = centralControlFrame.getControlPanelObj();

         collectoritem = new KYR_CollectorItem(valueData, "^");

         // Store all the collector's data information that will be checked
         // with the manager's information.
         collHostname = collectoritem.getHostName().trim();
         collIPAddress = collectoritem.getIPAddress().trim();
         collPort = collectoritem.getPortNumber();

         clienthostname = collectoritem.getManagerClientHostName().trim();
         clientIP = collectoritem.getManagerClientIPAddress().trim();
         // A collector is accepted only on its client's host. Its host name must equal the client
         // host name ignoring case, or its host name or IP address must equal the client IP. For
         // example, collector "hostA" with client "HOSTA" passes.
         clientPort = collectoritem.getManagerClientPort().trim();

         //--- Check if the collector has the same hostname as the client,
         //--- otherwise reject it.
         if (!collHostname.equalsIgnoreCase(clienthostname) &&
               !collHostname.equals(clientIP) &&
               !collIPAddress.equals(clientIP)) {

            if (centralControlFrame.isTraceOn()) {
               centralControlFrame.putLog(
                     "Collector hosts different from client, will be ignored--> "
                     + collHostname + " " + collIPAddress + " " +
                     clienthostname + " " + clientIP);

               // "IGNORE" is returned only while trace is on. Otherwise a rejected collector
               // returns null, just like a failed one.
               finalKey = "IGNORE";
            }
         } else {

            //--- Check if the client with the collector's data is present
            //--- in the clientsList.
            status = centralControlFrame.checkClient(version, clienthostname,
               clientPort, clientIP);

            // A collector whose client checkClient does not find is neither queued nor stored, and
            // null is returned. It is accepted only once its client is known, and that includes
            // collectors restored from collector.lst.
            if (status)
            {
               finalKey = updateQueue(version, collHostname, collIPAddress,
                     collPort, collectoritem);

               if (centralControlFrame.isTraceOn()) {
                  centralControlFrame.putLog("#" + version +
                        " Collector Data--> " + finalKey);
               }
               // Only the key field is needed here. A null finalKey throws and ends in the catch.
               stringtokenizerObj = new StringTokenizer(finalKey, "^");
               clientKey = stringtokenizerObj.nextToken();

               //--- Now verify if there is one or more servers to assign.
               if (collectoritem.getCurrentServerInfo() != null) {

                  stringtokenizerObj = new StringTokenizer(collectoritem
                        .getCurrentServerInfo(), "^");

                  // Server info is read as for clients: name first, then two fields for
                  // addToServer, but with code 33. Its result does not affect the return value,
                  // and no orphan check follows.
                  serverName = stringtokenizerObj.nextToken();

                  //--- Add this server to the queue.
                  controlPanelObj.addToServer(33,
                     version, stringtokenizerObj.nextToken(), serverName,
                     stringtokenizerObj.nextToken(), clientKey);
               }

            } else {

               if (centralControlFrame.isTraceOn()) {
                  centralControlFrame.putLog("Manager Client has not arrived yet - "
                        + clienthostname + "(" + clientPort +
                        "  for collector " + collHostname + "(" + collPort +
                        ")");
               }
            }

         }

      }

      catch (Exception e) {

         // A null return marks the item as failed, and the message carries the raw input line.
         finalKey = null;
         centralControlFrame.putText("KYRRL006%" + valueData + "%"
               + e.getMessage());
         centralControlFrame.putTrackTrace(e);
      }

      return finalKey;
   }

   /**
    * This method returns the hostname of the client associated to this collector item in the list.
    * @param collectorKey
    * <br>
    *        The item to consider.
    * <br>
    * @return String
    * <br>
    *        The hostname of the client for this collector.
    * <br>
    */
   public String getClientHostName(String collectorKey) {

      KYR_CollectorItem collectoritem;

      // Get the item from the list.
      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      return (collectoritem.getManagerClientHostName());
   }

   /**
    * This method returns the IPAddress of the client associated to this collector item in the list.
    * @param collectorKey
    * <br>
    *        The item to consider.
    * <br>
    * @return String
    * <br>
    *        The IPAddress of the client for this collector.
    * <br>
    */
   public String getClientIPAddress(String collectorKey) {

      KYR_CollectorItem collectoritem;

      // Get the item from the list.
      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      return (collectoritem.getManagerClientIPAddress());
   }

   /**
    * This method returns the port of the client associated to this collector item in the list.
    * @param collectorKey
    * <br>
    *        The item to consider.
    * <br>
    * @return String
    * <br>
    *        The port of the client for this collector.
    * <br>
    */
   public String getClientPort(String collectorKey) {

      KYR_CollectorItem collectoritem;

      // Get the item from the list.
      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      return (collectoritem.getManagerClientPort());
   }

   /**
    * This method return the data of the collector host specified as parameter.
    *
    * @param hname
    * <br>
    *        The Hostname of the host to get the data.
    * @param port
    * <br>
    *        The port for the host whose data must be found.
    * @return String
    * <br>
    *         Containing the data for the host in this format:
    *         HostName^IPAddress^KEY^ClientHostName^ClientIPAddress^ClientPort^Status -- <b>null</b> if not found.
    */
   public String getHostData(String hname,
         String port) {

      KYR_CollectorItem collectorItem;
      Enumeration keysEnum;
      String portCollector, dataFound1, finalString = null;
      String hostnameCollector, shortHostnameCollector, ipAddressCollector;
      String managerClientHN, managerClientIP, managerClientPort;
      String statusCollector;

      // Get the enumeration of the hashtable.
      keysEnum = collectorList.elements();

      while (keysEnum.hasMoreElements()) {

         // Get the Collector information.
         collectorItem = (KYR_CollectorItem) keysEnum.nextElement();

         hostnameCollector = collectorItem.getHostName().trim();
         portCollector = collectorItem.getPortNumber();
         ipAddressCollector = collectorItem.getIPAddress().trim();
         statusCollector = collectorItem.getStatus().trim();

         // Get the shortHostname of this collector.
         if (!hostnameCollector.equals(ipAddressCollector)) {
            // Only a real host name is cut at the first dot, so "coll1.example.com" also matches
            // "coll1". A host name equal to the IP address is kept whole so it is not reduced to
            // its first octet.
            StringTokenizer stkn = new StringTokenizer(hostnameCollector, ".");

            shortHostnameCollector = stkn.nextToken();
         } else {
            shortHostnameCollector = hostnameCollector;
         }

         // The port must match exactly as text. Host names match ignoring case; the IP address
         // matches only exactly. The first match in Hashtable order is returned.
         if (portCollector.equals(port)
               && (shortHostnameCollector.equalsIgnoreCase(hname)
                     || hostnameCollector.equalsIgnoreCase(hname) || ipAddressCollector
                     .equals(hname))) {

            // This element has been found.
            managerClientHN = collectorItem.getManagerClientHostName();
            managerClientIP = collectorItem.getManagerClientIPAddress();
            managerClientPort = collectorItem.getManagerClientPort();

            dataFound1 = hostnameCollector + "^" + ipAddressCollector + "^";

            // Compose the key to the list.
            String clientKey = centralControlFrame.makeTheKey(hostnameCollector,
                  ipAddressCollector, portCollector);

            // The three manager client fields follow the key, and status comes last, as the
            // documented format lists them.
            finalString = new String(dataFound1 + clientKey + "^"
                  + managerClientHN + "^" + managerClientIP + "^"
                  + managerClientPort + "^" + statusCollector);
            break;
         }

      }

      return finalString;
   } /* End of getHostData */

   /**
    * This method returns the keys of the collectorList.
    * @return Enumeration
    * <br>
    *         Containing all the keys stored within the collectorList table.
    */
   public Enumeration getKeyEnum() {
      return (collectorList.keys());
   }

   /**
    * This method returns the size of the list
    * @return int
    * <br>
    *         containing the collectorList.size()
    */
   public int getListSize() {

      return (collectorList.size());
   }

   /**
    * This method returns the mode for the collector item specified by the collectorKey.
    * @param collectorKey
    * <br>
    *        The item to considered.
    * <br>
    * @return String
    * <br>
    *         contains the mode for the item in object. <br>
    */
   public String getMode(String collectorKey) {

      KYR_CollectorItem collectoritem;

      // Get the item from the list.
      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      return (collectoritem.getMode());
   }

   /**
    * This method returns the state for the collector item specified by the collectorKey.
    * @param collectorKey
    * <br>
    *        The item to considered.
    * <br>
    * @return String
    * <br>
    *         contains the state for the item in object. <br>
    */
   public String getState(String collectorKey) {

      KYR_CollectorItem collectoritem;

      // Get the item from the list.
      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);

      // The key must be in the list; an absent key makes this throw NullPointerException.
      return (collectoritem.getState());
   }

   /**
    * This method saves the list of active Collector into the encrypted file collector.lst.
    */
   public void saveList() {

      KYR_CollectorItem collectoritem;
      Enumeration keysEnum;
      String outElement;
      EncryptStream collectorPersistentFile = null;
      Vector vectorGroups;
      int i;
      String aResourceKey;

      try {

         // Get the resources for translation
         aResourceKey = KYR_Resource.getString("KYR_COLLECTOR",
            centralControlFrame.getDefaultLanguage());

         File collectorFileObj = new File(CollectorListFile);

         // The old file is removed first, so an empty list leaves no collector.lst and the next
         // setupPersistent loads nothing.
         collectorFileObj.delete();

         if (collectorList.size() > 0) {

            collectorPersistentFile = new EncryptStream(CollectorListFile);

            // The count line is only shown as the dialog total; reading stops at an empty line or
            // end of file.
            collectorPersistentFile
                  .writeLine(String.valueOf(collectorList.size()));
            keysEnum = collectorList.elements();

            while (keysEnum.hasMoreElements()) {
               collectoritem = (KYR_CollectorItem) keysEnum.nextElement();

               // This layout differs from client.lst. The manager client host, IP and port come
               // first, mode precedes the last setting date, and state is included. No #INDEX
               // field is written. The line is read back through addToQueue into the
               // KYR_CollectorItem constructor, so the order is the file format.
               outElement = collectoritem.getManagerClientHostName() + "^"
                     + collectoritem.getManagerClientIPAddress() + "^"
                     + collectoritem.getManagerClientPort() + "^"
                     + collectoritem.getHostName() + "^"
                     + collectoritem.getIPAddress() + "^"
                     + collectoritem.getPortNumber() + "^"
                     + collectoritem.getVersion() + "^"
                     + collectoritem.getBuildNumber() + "^"
                     + collectoritem.getMode() + "^"
                     + collectoritem.getLastDateSetting() + "^"
                     + collectoritem.getMaintenance() + "^"
                     + collectoritem.getLastDateMaint() + "^"
                     + collectoritem.getStatus() + "^"
                     + collectoritem.getState() + "^"
                     + collectoritem.getServerList() + "^" + "0";

               /*
                * See if we have groups defined to this collector. If so add them to the string and mark the string with the #GROUP
                */
               vectorGroups = collectoritem.getVectorGroups();

               // Groups are appended after a single marker, e.g. groups A and B give
               // "...^0^#GROUP%A%B". With no groups there is no marker.
               if (vectorGroups.size() > 0) {
                  outElement = outElement + "^#GROUP";
                  for (i = 0; i < vectorGroups.size(); i++) {
                     outElement = outElement + "%" + vectorGroups.elementAt(i);
                  }
               }

               collectorPersistentFile.writeLine(outElement);
            }

            collectorPersistentFile.close();

            // Write a message into the main's text area.
            centralControlFrame.putText("KYRRL012%" + aResourceKey);
         }
      }

      catch (Exception e) {
         centralControlFrame.putText("KYRRL001%" + CollectorListFile + "%" +
               e.getMessage());

         try {
            collectorPersistentFile.close();
         }

         catch (Exception e1) {
            centralControlFrame.putTrackTrace(e1);
         }
      }
   }

   /**
    * This method reads the persistent file containing the list of collectors.
    */
   public void setupPersistent() {

      KYR_SearchDialog showResources = null;
      DecryptStream collectorPersistentFile = null;
      String inputLine;
      int auxInt = 0;
      boolean aFirst = false;
      boolean rcvFirst = false;
      String aLanguage, aString;

      try {

         // Show a dialog to inform the user that we are retrieving the
         // persistent information.
         aLanguage = centralControlFrame.getDefaultLanguage();
         showResources = new KYR_SearchDialog(centralControlFrame, KYR_Resource
               .getString("KYRRF_COLLECTORS", aLanguage), KYR_Resource
               .getString("KYRRF_PERSISTENTCOLLECTOR", aLanguage));
         showResources.setVisible(true);
         rcvFirst = true;

         // If list is empty then read the file.
         if ((getListSize() == 0) && ((new File(CollectorListFile)).exists())) {

            collectorPersistentFile = new DecryptStream(CollectorListFile);
            // aFirst records that the file was opened. It decides whether the stream is closed
            // below and labels later errors with the file name.
            aFirst = true;

            // Get the first line to know the number of occurrances to retrieve.
            aString = collectorPersistentFile.readLine();

            showResources.setTotalRecord(String.valueOf(aString));

            // Reading stops at the first empty line. End of file raises EOFException, which the
            // empty catch below accepts as normal completion.
            while (true) {
               // The counter is raised before each read, so for every non-empty line it equals
               // that line's position after the count line.
               auxInt++;
               inputLine = collectorPersistentFile.readLine();

               if (inputLine.length() > 0) {
                  showResources.setProcessedRecord(String.valueOf(auxInt));
                  // Restored collectors use request index 0 and still need their client to pass
                  // checkClient, or they are dropped.
                  addToQueue(inputLine, 0, 86);
               } else {
                  break;
               }
            }
         }
      }

      catch (EOFException e) {
      }

      catch (IOException ioe) {
         centralControlFrame.putText("KYRRF012%" + CollectorListFile + "%" +
               ioe.getMessage());
      }

      catch (Exception e) {

         if (aFirst) {
            centralControlFrame.putText("KYRRF012%" + CollectorListFile + "%" +
                  e.getMessage());
         } else {

            // Error occurs while trying to access to the file.
            centralControlFrame.putText("KYRRF013%" + e.getMessage());
         }

         centralControlFrame.putTrackTrace(e);
      }

      // The dialog is disposed only if it was shown, whether or not reading succeeded.
      if (rcvFirst == true) {
         showResources.dispose();
      }

      try {

         if (aFirst) {
            collectorPersistentFile.close();
         }
      }

      catch (Exception e1) {
         centralControlFrame.putText("KYRRF009%" + CollectorListFile + "%" +
               e1.getMessage());
      } finally {
         if (showResources != null) {
            showResources.nullifyObjects();
         }
      }
   } /* End of setupPersistent */

   /**
    * This method update an entry with the new values specified in the Object newValue.
    * @param key
    * <br>
    *        The key which uniquely identify the item within the collectorList.<br>
    * @param newValue
    * <br>
    *        The KYR_CollectorItem containing the new values.
    */
   public void updateEntries(String key,
         Object newValue) {
      // Unlike the client list, state and the three manager client fields are also copied. Tree
      // nodes and groups are left untouched.
      KYR_CollectorItem newValueCollector = (KYR_CollectorItem) newValue;

      this.updateHostName(key, newValueCollector.getHostName());
      this.updateIPAddress(key, newValueCollector.getIPAddress());
      this.updateBuildNumber(key, newValueCollector.getBuildNumber());
      this.updatePortNumber(key, newValueCollector.getPortNumber());
      this.updateMode(key, newValueCollector.getMode());
      this.updateVersion(key, newValueCollector.getVersion());
      this.updateLastDateSettings(key, newValueCollector.getLastDateSetting());
      this.updateMaintenance(key, newValueCollector.getMaintenance());
      this.updateLastDateMaint(key, newValueCollector.getLastDateMaint());
      this.updateStatus(key, newValueCollector.getStatus());
      this.updateState(key, newValueCollector.getState());
      this.updateServerList(key, newValueCollector.getServerList());
      this.updateManagerClientHostName(key, newValueCollector
            .getManagerClientHostName());
      this.updateManagerClientIPAddress(key, newValueCollector
            .getManagerClientIPAddress());
      this.updateManagerClientPort(key, newValueCollector
            .getManagerClientPort());
   }

   /**
    * This method update the fields not received from the collector itself.
    *
    * @param sourceFields
    * <br>
    *        The entry already existing within the collectorList.<br>
    * @param targetFields
    * <br>
    *        The new entry.
    */
   public void updateFields(Object sourceFields,
         Object targetFields) {

      // This is the info coming from the hashtable, source info
      KYR_CollectorItem entry = (KYR_CollectorItem) sourceFields;

      // This is the info coming from the agent through the queue, target info
      KYR_CollectorItem newDataEntry = (KYR_CollectorItem) targetFields;

      // set vector of nodes
      newDataEntry.setVectorNodes(entry.getVectorNodes());

      // Only tree nodes and groups carry over from the existing entry; no collector key is copied
      // here.
      newDataEntry.setVectorGroups(entry.getVectorGroups());

   } /* End of updateFields */

   /**
    * This method updates the client hostname associtate to this collector.
    * @param collectorKey
    * <br>
    *        The collector item to consider.<br>
    * @param value
    * <br>
    *        The hostname associated to the client for this collector.
    */
   public void updateManagerClientHostName(String collectorKey,
         String value) {

      KYR_CollectorItem collectoritem;

      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);
      // The key must be in the list; an absent key makes this throw NullPointerException.
      collectoritem.setManagerClientHostName(value);
   }

   /**
    * This method updates the client IPAddress associated to this collector.
    * @param collectorKey
    * <br>
    *        The collector item to consider. <br>
    * @param value
    * <br>
    *        The IPAddress to set.
    */
   public void updateManagerClientIPAddress(String collectorKey,
         String value) {

      KYR_CollectorItem collectoritem;

      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);
      // The key must be in the list; an absent key makes this throw NullPointerException.
      collectoritem.setManagerClientIPAddress(value);
   }

   /**
    * This method updates the port of this client associated to this collector item.
    * @param collectorKey
    * <br>
    *        The collector item to consider.<br>
    * @param value
    * <br>
    *        The port for the client associated to this collector.
    */
   public void updateManagerClientPort(String collectorKey,
         String value) {

      KYR_CollectorItem collectoritem;

      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);
      // The key must be in the list; an absent key makes this throw NullPointerException.
      collectoritem.setManagerClientPort(value);
   }

   /**
    * This method updates the mode associated to the collector whose key is collectorKey.
    * @param collectorKey
    * <br>
    *        The key of the item to updated.<br>
    * @param auto
    * <br>
    *        The mode for this collector.
    */
   public void updateMode(String collectorKey,
         String auto) {

      // The key must be in the list; an absent key makes setMode fail with NullPointerException.
      KYR_CollectorItem collectoritem;

      // Store the item into a collectoritem object.
      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);

      // Set the mode
      collectoritem.setMode(auto);
   }

   /**
    * This method updates the state element of this collector.
    * @param collectorKey
    * <br>
    *        The collector item to consider.<br>
    * @param state
    * <br>
    *        The value to set for the state element.
    */
   public void updateState(String collectorKey,
         String state) {

      // The key must be in the list; an absent key makes setState fail with NullPointerException.
      KYR_CollectorItem collectoritem;

      // Store the item into a collectoritem object.
      collectoritem = (KYR_CollectorItem) collectorList.get(collectorKey);

      // Set the state
      collectoritem.setState(state);
   }
} /* End of Class */
