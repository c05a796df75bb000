/*
 * Keeps the table of managed servers, keyed by a string key with KYR_ManagerServerItem values, and
 * hands that same table to the parent list through setTable so inherited update methods work on
 * these entries. Each server carries three caret-delimited lists of entries beneath it, for
 * servers, clients and collectors, which the add, remove and check methods read and rewrite as
 * whole strings. addToQueue stores an incoming server record and links it into the control panel
 * tree. saveList writes the table to an encrypted server.lst, and setupPersistent reads it back by
 * replaying record lines through addToQueue and list lines through the three-argument
 * addToServerEntry.
 */
import com.rallanix.etewatch.encryption.DecryptStream;
import com.rallanix.etewatch.encryption.EncryptStream;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class KYR_RemoteControlServerList extends KYR_RemoteControlList {
// Identifier
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_RemoteControlServerList.java,v 1.4 2004/12/18 02:29:59 devuser Exp $";
   public static String MAINT = "@(#) 1-55AAL,DCR909,132395,132399";


   /**
    * Relative name, so java.io.File resolves it against the process working directory; saveList
    * deletes and rewrites it and setupPersistent reads it.
    */
   private final String ServerListFile = "server.lst";

   /**
    * Maps each server key to its KYR_ManagerServerItem; the parent class is given this same
    * Hashtable, so entries stored through updateQueue end up here.
    */
   private Hashtable serverList;

   private KYR_RemoteControl_Frame centralControlFrame;

   public KYR_RemoteControlServerList(int mgrType, KYR_RemoteControl_Frame _centralControlFrame) {
      super(mgrType, _centralControlFrame);
      centralControlFrame = _centralControlFrame;

      serverList = new Hashtable();

      // Has to follow the assignment above, otherwise a null table would be handed to the parent.
      super.setTable(serverList);
      }


   /**
    * Parses a caret-delimited server record, stores or updates it through updateQueue, then links
    * it into the control panel tree under its parent. Returns the updateQueue result, whose first
    * two caret tokens are the entry key and a status such as NEW, or null if any step throws; that
    * failure is reported with code KYRRL004 and a stack trace.
    */
   public String addToQueue(String newServer, int row, int type) {
      String tempStr, retData = null;
	  boolean parentFound = false;
	  KYR_ManagerServerItem serverItem; 
      KYR_ControlPanel controlPanel = null;

      try {
	     // May be null; every control panel step below is guarded, so a record can still be stored
	     // before a panel exists.
	     controlPanel = centralControlFrame.getControlPanelObj();

         serverItem = new KYR_ManagerServerItem(newServer, "^", centralControlFrame);

         tempStr = updateQueue(row, serverItem.getHostName().trim(), 
		                       serverItem.getIPAddress().trim(), serverItem.getPortNumber(), serverItem);

         // The result is split as key then status; fewer than two tokens make nextToken throw,
         // which lands in the catch and returns null.
         StringTokenizer st = new StringTokenizer(tempStr, "^");
         String retKey = st.nextToken();
         String retStatus = st.nextToken();

         if (centralControlFrame.isTraceOn())
            centralControlFrame.putLog("#" + row + " Server Data--> " + tempStr);

		 // Only a first sighting of a key triggers the broadcast to all servers; updates of a
		 // known key do not.
		 if (retStatus.equals("NEW"))
  		    centralControlFrame.notifyAllServers();

         // if this is the top server.
		 if (retStatus.equals("NEW") && controlPanel != null && !controlPanel.isTopServerSet() && 
		     serverItem.getIPAddress().equals(centralControlFrame.getTopServerIPAddress()) &&
		     serverItem.getPortNumber().equals(centralControlFrame.getTopServerPortNumber())) {

		    // Reached only for a NEW record whose IP address and port both equal the configured
		    // top server, and only while the panel reports no top server set.
		    centralControlFrame.setTopServerHostName(serverItem.getHostName());
		    controlPanel.setTopServerNode(row, retKey);
		 }

         // check for its parent server string
         if (serverItem.getCurrentServerInfo() != null) {
            // we have to compare the top server first based on the localHost
            if (centralControlFrame.getFirstLevelHost(serverItem.getHostName(), serverItem.getIPAddress()).
                equalsIgnoreCase(centralControlFrame.getFirstLevelHost(centralControlFrame.getTopServerHostName(), 
				                                                       centralControlFrame.getTopServerIPAddress())) &&
                serverItem.getPortNumber().equals(centralControlFrame.getTopServerPortNumber()))
               centralControlFrame.setTopServerIPAddress(serverItem.getIPAddress());

            // The parent info is read as port, host name, IP address, in that order; fewer than
            // three tokens make nextToken throw and the whole record fails.
            StringTokenizer st1 = new StringTokenizer(serverItem.getCurrentServerInfo(), "^");

            String parentPortNumber = st1.nextToken();
            String parentHostName = st1.nextToken();
            String parentIPAddress = st1.nextToken();

            // the parent info points at this server itself
            if (parentIPAddress.equals(serverItem.getIPAddress()) && parentPortNumber.equals(serverItem.getPortNumber())) {
               // When the parent port and IP equal the record's own, the existing tree node for
               // the key is updated in place with type 31 instead of being attached under another
               // server.
               if (centralControlFrame.isTraceOn())
                  centralControlFrame.putLog("#" + row + " Server - Updating " + serverItem.getCurrentServerInfo() + " - " +
                                  serverItem.getHostName() + "(" + serverItem.getPortNumber() + ")");

               // 31 = server type
               if (controlPanel != null)
                  controlPanel.updateTree(retKey, 31, row);
            }
            else {
               // Otherwise the record is attached under the server named in the parent info;
               // parentFound records whether the panel placed it and stays false without a panel,
               // and the orphan check below needs it true along with a server list other than NULL
               // and a status other than NEW.
               if (centralControlFrame.isTraceOn())
                  centralControlFrame.putLog("#" + row + " Server - Adding to server " + serverItem.getCurrentServerInfo() + " - " +
                                  serverItem.getHostName() + "(" + serverItem.getPortNumber() + ")");

               if (controlPanel != null)
                  parentFound = controlPanel.addToServer(31, row, parentHostName, parentPortNumber, parentIPAddress, retKey);
            }
         }

         // check orphan list
        if (!serverItem.getServerList().equals("NULL") && !retStatus.equals("NEW") && controlPanel != null && parentFound)
            controlPanel.getOrphanObj().checkOrphanEntries(row, retKey, String.valueOf(31));

        // Runs after every record, attached or not, so the loop check sees the tree as it stands
        // after this change.
        if (controlPanel != null)
           controlPanel.getLoopObj().checkLooping();

         retData = tempStr;
         }
      catch (Exception e) {
         retData = null;
         centralControlFrame.putText("KYRRL004%" + newServer + "%" + e.getMessage());
         centralControlFrame.putTrackTrace(e);
         }

      return retData;
      }


	/**
	 * Adds one entry to the list under the server at key unless an identical entry is already
	 * there, and writes the list back only when it grew. Type 32 picks the client list, 33 the
	 * collector list, any other value the server list. Example: existing a^b^ with updEntries c
	 * becomes a^b^c^ and 52 is returned; with updEntries b nothing changes and -50 is returned.
	 */
	public int addToServerEntry(int row, int type, String key, String updEntries) {
       // -50 when the entry is already listed, 52 when it is added
       int processType = -50;
	   boolean dataFound = false;
	   String existingEntries = "";

       // 32 = client, 33 = collector, otherwise server
       if (type == 32)
          existingEntries = getClientsUnderServer(key);
       else if (type == 33)
	      existingEntries = getCollectorsUnderServer(key);
       else
          existingEntries = getServersUnderServer(key);

       if (centralControlFrame.isTraceOn())
          centralControlFrame.putLog("#" + row + " Server Entries for " + key + " before--> " + existingEntries);

       // Entries are compared exactly, with case, unlike removeEntryFromServer which matches
       // ignoring case.
       if (existingEntries.length() > 0) {
          StringTokenizer st = new StringTokenizer(existingEntries, "^");

          // Check existingEntries to see whether it already exists
          while (st.hasMoreTokens()) {
             String sData = st.nextToken();

             if (centralControlFrame.isTraceOn())
                centralControlFrame.putLog("#" + row + " Checking server entries--> " + sData + "  " + updEntries +
                                               "  " + key);

             if (sData.equals(updEntries)) {
                if (centralControlFrame.isTraceOn())
                   centralControlFrame.putLog("#" + row + " " + updEntries + " " + "already under server " 
                                              + key);

                dataFound = true;
                break;
                }
             }

          if (dataFound == false) {
             processType = 52;
             // Each entry is appended with a trailing caret, keeping the caret-terminated form
             // that saveList writes and the tokenizers read.
             existingEntries += updEntries + "^";
             }
          }
       else {
          processType = 52;
          existingEntries = new String(updEntries + "^");
          }

       if (centralControlFrame.isTraceOn())
          centralControlFrame.putLog("#" + row + " Server Entries for " + key + " after--> " + existingEntries);

       // dataFound is false both for an empty list and for no match, the two cases where
       // processType became 52.
       if (dataFound == false) {
          if (type == 32) 
             updateClientEntries(key, existingEntries);
          else if (type == 33)
             updateCollectorEntries(key, existingEntries);
          else 
             updateServerEntries(key, existingEntries);

          if (centralControlFrame.isTraceOn()) 
             centralControlFrame.putLog("#" + row + " Entry added to server entries " + key + " - " + updEntries); 
          }

	   return processType;
	   }


    /**
     * Replaces the whole list of the given type under key with updEntries rather than appending.
     * Failures, including an unknown key, are reported with code KYRRL016 and a stack trace
     * instead of being thrown.
     */
    public void addToServerEntry(int type, String key, String updEntries) {
       try {
          if (type == 32) 
 		     updateClientEntries(key, updEntries);
          else if (type == 33)
		     updateCollectorEntries(key, updEntries);
	   	  else 
		     updateServerEntries(key, updEntries);
          }
       catch (Exception e) {
 	      centralControlFrame.putText("KYRRL016%" + key + "%" + e.getMessage());
	      centralControlFrame.putTrackTrace(e);
	      }
	  }


	/**
	 * Returns true as soon as any server's client list holds an entry exactly equal to key; an
	 * empty table or empty lists give false.
	 */
	public boolean checkBelongingClients(String key) {
	   String endValues, rawData;
	   StringTokenizer st;
	   boolean checkDone = false;

	   for (Enumeration e = serverList.elements(); e.hasMoreElements();) {
          rawData = ((KYR_ManagerServerItem)e.nextElement()).getClientsUnderServer();

	      if (rawData.length() > 0) {
		     st = new StringTokenizer(rawData, "^");

		     // get each entry
		     while (st.hasMoreElements()) {
			    endValues = st.nextToken();
 		        if (key.equals(endValues)) {
      	           checkDone = true;
				   break;
				   }
           	    }

             // The inner break leaves only the token loop, so this second break is what stops the
             // scan of the remaining servers.
             if (checkDone)
                break;
             }
          }

	   return checkDone;
	}


   /**
    * Reports whether key appears in the server list of some other server. Servers whose
    * first-level host equals that of key, ignoring case, are skipped, so listings by servers on
    * the same host, on any port, do not count.
    */
   public boolean checkBelongingServers(String key) {
      String endValues, rawData;
      StringTokenizer st;
      boolean checkDone = false;

	  String hostName = getHostName(key);
	  getPortNumber(key);
	  String ipAddress = getIPAddress(key);

	  String firstLevelHost = centralControlFrame.getFirstLevelHost(hostName, ipAddress);

      Enumeration e = serverList.elements();

      while (e.hasMoreElements()) {
 	     KYR_ManagerServerItem item = (KYR_ManagerServerItem)e.nextElement();
 	 	 String tempHost = item.getHostName();
 		 item.getPortNumber();
	     String tempIP = item.getIPAddress();

	     String tempFirstHost = centralControlFrame.getFirstLevelHost(tempHost, tempIP);

		 if (tempFirstHost.equalsIgnoreCase(firstLevelHost))
		    continue;

         rawData = item.getServersUnderServer();

	     if (rawData.length() > 0) {
		    st = new StringTokenizer(rawData, "^");

		    // get each entry
 		    while (st.hasMoreElements()) {
 		       endValues = st.nextToken();
     		   if (key.equals(endValues)) {
      	          checkDone = true;
				  break;
				  }
           	   }

            if (checkDone)
               break;
            }
         }

      return checkDone;
      }


   /**
    * The key must be in the table: get returns null for an unknown key and the call below then
    * throws NullPointerException; the other lookups by key in this class share this precondition.
    */
   public String getClientsUnderServer(String key) {
      KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

      return entry.getClientsUnderServer();
      }


   public String getCollectorsUnderServer(String key) {
      KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

      return entry.getCollectorsUnderServer();
      }


   /**
    * Finds a server whose port equals portNumber exactly and whose name matches hostName by short
    * or full name ignoring case, or by IP address exactly. Returns fullName^ip^key^status with the
    * key built by makeTheKey, or null when none matches; Hashtable enumeration order is
    * unspecified, so with several matches which one is returned is not fixed.
    */
   public String getHostData(String hostName, String portNumber) {
      String fullHostName, getPortNumber, getIPAddress;

	  String retData = null;

	  Enumeration enumeration = serverList.elements();

	  while (enumeration.hasMoreElements()) {
 	     KYR_ManagerServerItem item = (KYR_ManagerServerItem)enumeration.nextElement();
 	 	 fullHostName = item.getHostName().trim();
 		 getPortNumber = item.getPortNumber();
	     getIPAddress = item.getIPAddress().trim();
		 String getStatus = item.getStatus().trim();
		 String tempHostName;

		 // The short name is the first dot-separated label, taken only when the stored name is not
		 // the IP address itself, so a dotted address is not cut to its first octet. Example:
		 // srv1.corp.local on port 7000 matches hostName SRV1 with port 7000.
		 if (!fullHostName.equals(getIPAddress)) {
		    StringTokenizer stName = new StringTokenizer(fullHostName, ".");
	        tempHostName = stName.nextToken();
			}
		 else
		    tempHostName = fullHostName;

         // the port must match, and either the short hostName, the full hostName or the IPAddress

         if (getPortNumber.equals(portNumber) && (tempHostName.equalsIgnoreCase(hostName) ||
	         fullHostName.equalsIgnoreCase(hostName) || getIPAddress.equals(hostName))) {

             // found it
 		     retData = fullHostName + "^" + getIPAddress + "^" + centralControlFrame.makeTheKey(fullHostName, getIPAddress, 
			                                                                            getPortNumber) + "^" + getStatus; 
			 break;
			 }
		 }

	  return retData;
	  }


   public Enumeration getKeyEnum() {
      return serverList.keys();
      }


   public int getListSize() {
      return serverList.size();
      }


   public String getServersUnderServer(String key) {
      KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

      return entry.getServersUnderServer();
      }


   public boolean isPortChangeNotified(String key) {
      KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

      return entry.isPortChangeNotified();
      }

	
   public void removeEntryFromAllServers(int row, int type, String parentKey, String serversList) {
      StringTokenizer st, st1;
      String token, hostData;
      
      if (centralControlFrame.isTraceOn())
  	     centralControlFrame.putLog("#" + row + " Removing entries from server list--> " + serversList);

      // remove itself from all the server's list
      st = new StringTokenizer(serversList, "%");

      while (st.hasMoreElements()) {
	     token = st.nextToken();
         hostData = getHostData(token, st.nextToken());

	     if (hostData != null) {
		    // The first two fields of the getHostData result are full name and IP; the third is
		    // the key of the server whose list is edited.
		    st1 = new StringTokenizer(hostData, "^");
			st1.nextToken();
			st1.nextToken();

 		    removeEntryFromServer(row, type, parentKey, st1.nextToken());
			}
		 else
		    if (centralControlFrame.isTraceOn())
  		       centralControlFrame.putLog("#" + row + " Server " + token + " not found for removing " + parentKey); 
         }
	  }


	/**
	 * Drops every entry equal to parentKey, ignoring case, from the list under key and writes the
	 * rest back caret-terminated. Here 31 picks servers, 32 clients and anything else collectors,
	 * whereas addToServerEntry falls back to the server list. Example: a^B^c^ with parentKey b
	 * becomes a^c^ and true is returned; with no match the stored list is left untouched and false
	 * is returned.
	 */
	public boolean removeEntryFromServer(int row, int type, String parentKey, String key) {
	   String temp1, getServers = "", remainingEntries = "", removeRef;
	   StringTokenizer st;
	   boolean removed = false;

	   // remove top entry ref from managerServer's internal list
	   removeRef = parentKey;

	   if (type == 31)
          getServers = getServersUnderServer(key);
	   else if (type == 32) 
  		  getServers = getClientsUnderServer(key);
       else getServers = getCollectorsUnderServer(key);

	   st = new StringTokenizer(getServers, "^");

	   while (st.hasMoreElements()) {
	 	  temp1 = st.nextToken();

          if (centralControlFrame.isTraceOn())
  		     centralControlFrame.putLog("#" + row + " Entry to be deleted--> " + parentKey + " - List entry--> " + temp1); 
 
		  if (temp1.equalsIgnoreCase(removeRef)) {
  		     removed = true;
  		     if (centralControlFrame.isTraceOn())
  			    centralControlFrame.putLog("#" + row + " Entry matched for " + parentKey + ", will be deleted"); 
  			 }
  		  else  	
  		     remainingEntries += temp1 + "^";
      	  }

	   if (removed) {
  	      if (type == 31)
             updateServerEntries(key, remainingEntries);
		  else if (type == 32)
		     updateClientEntries(key, remainingEntries);
          else updateCollectorEntries(key, remainingEntries);
          }

	   return removed;
	   }


	 /**
	  * Rewrites server.lst from the table; the old file is deleted first, so an empty table leaves
	  * no file. The encrypted stream gets a count line, then per server one record line followed
	  * by up to three list lines tagged #!SERVER, #!CLIENT and #!COLLECTOR, each only when that
	  * list is non-empty. setupPersistent relies on this order, applying each tagged line to the
	  * record line before it.
	  */
	 public void saveList() {
	    String serverInfo, serverBuffer = null, infoBuffer = null;
 	    String tmpStr = "";
	    KYR_ManagerServerItem serverItem;
	    int serverFound, clientFound, collectorFound;
 	    String firstLevelFlag = "0";
	    EncryptStream serverLstFile = null;

        try {
           String headerMsg = KYR_Resource.getString("KYR_MANAGERSERVER", centralControlFrame.getDefaultLanguage());
           File tmpFile = new File(ServerListFile);
           tmpFile.delete();
 
	       if (serverList.size() > 0) {
    	      serverLstFile = new EncryptStream(ServerListFile);

   	          serverLstFile.writeLine(String.valueOf(serverList.size()));

			  Enumeration en = serverList.elements();

			  while (en.hasMoreElements()) {
   			     serverItem = (KYR_ManagerServerItem)en.nextElement();

			     // Eleven caret fields, the last, the first-level flag, written as 0 for every
			     // server; setupPersistent later feeds this line back to addToQueue.
			     serverInfo = serverItem.getHostName() + "^" + serverItem.getIPAddress() + "^" +
                              serverItem.getPortNumber() + "^" + serverItem.getVersion() + "^" + 
                              serverItem.getBuildNumber() + "^" + serverItem.getLastDateSetting() + "^" +
                              serverItem.getMaintenance() + "^" + serverItem.getLastDateMaint() + "^" +
                              serverItem.getServerList() + "^" + serverItem.getStatus() + "^" + firstLevelFlag;

              // Extra sections follow as caret-separated groups with percent-separated values:
              // #PORT always, #GROUP only with at least one group. Example: groups g1 and g2
              // append ^#PORT%7001^#GROUP%g1%g2 for a central control port of 7001.
              serverInfo += "^" + "#PORT" + "%" + serverItem.getCentralControlPortNumber();

              Vector tmpVector = serverItem.getVectorGroups();

              if (tmpVector.size() > 0) {
                 serverInfo += "^" + "#GROUP";

                 for (int i2 = 0; i2 < tmpVector.size(); i2++)
                    serverInfo += "%" + tmpVector.elementAt(i2);
                 }

              serverLstFile.writeLine(serverInfo);

              serverFound = 0; clientFound = 0; collectorFound = 0;
	          serverBuffer = new String("#!SERVER");
	          infoBuffer = new String("#!CLIENT");
	          String collectorBuffer = new String("#!COLLECTOR");

	          if (serverItem.getServersUnderServer().length() > 0) {
	             tmpStr = serverItem.getServersUnderServer();
	             // Stored lists already end with a caret, so the line reads like #!SERVER^a^b^ and
	             // the reader recovers a^b^ by cutting after the first caret.
	             serverBuffer += "^" + tmpStr;
	             serverFound = 1;
	             }

	          if (serverItem.getClientsUnderServer().length() > 0) {
	             tmpStr = serverItem.getClientsUnderServer();
	             infoBuffer += "^" + tmpStr;
                clientFound = 1;
	             }

	          if (serverItem.getCollectorsUnderServer().length() > 0) {
      	         tmpStr = serverItem.getCollectorsUnderServer();
	             collectorBuffer += "^" + tmpStr;
                 collectorFound = 1;
	             }

	          if (serverFound == 1)
   		         serverLstFile.writeLine(serverBuffer);

	          if (clientFound == 1)
   		         serverLstFile.writeLine(infoBuffer);

	          if (collectorFound == 1)
   		         serverLstFile.writeLine(collectorBuffer);
              }

          serverLstFile.close();

          // The success message is only shown when something was written; the empty-table path
          // reports nothing.
          centralControlFrame.putText("KYRRL012%" + headerMsg);
          }
       }
    catch(Exception e) {
 	   // The partial file is closed if the stream was opened; any error from close, including a
 	   // stream that was never created, is ignored.
 	   centralControlFrame.putText("KYRRL001%" + ServerListFile + "%" + e.getMessage());
 	   try {
	      serverLstFile.close();
	      }
	   catch(Exception e7) {;}
       }
    }


   public void setCentralControlPortNumber(String key, String ccPortNumber) {
	  KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

	  entry.setCentralControlPortNumber(ccPortNumber);
	  }

 
   public void setPortChangeNotify(String key, boolean notifyPort) {
	  KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

	  entry.setPortChangeNotify(notifyPort);
	  }


      /**
       * Loads server.lst into the table while a progress dialog is shown, but only when the table
       * is empty. Returns true when the file was read to its end, or when the table already had
       * entries, in which case the top server is marked as arrived. Returns false when the table
       * is empty and no file exists, or when a read or record fails.
       */
      public boolean setupPersistent() {
         String lastParentKey = "0";

		 int parentCtr = 0;
		 int typeFound;
		 boolean retValue = false, searchDlgOn = false, readStream = false;

		 DecryptStream serverLstFile = null;
		 KYR_SearchDialog statusDialog = null;

		 try {
            String nGlobalLanguage = centralControlFrame.getDefaultLanguage();

		    statusDialog = new KYR_SearchDialog(centralControlFrame, 
	           KYR_Resource.getString("KYRRF_SERVERS", nGlobalLanguage), 
			   KYR_Resource.getString("KYRRF_PERSISTENTSERVER", nGlobalLanguage));

            statusDialog.setVisible(true);
	        searchDlgOn = true;

   	        if (getListSize() == 0) {
               File f1 = new File(ServerListFile);

               if (f1.exists()) {
    	          retValue = true;
    	          serverLstFile = new DecryptStream(ServerListFile);
                  readStream = true;

				  // The first line is the server count written by saveList and serves only as the
				  // dialog's total.
				  statusDialog.setTotalRecord(String.valueOf(serverLstFile.readLine()));

    		      while (true) {
    		   	     // read the server.lst to build the config list;
			   	     // entry lines belong to the server line read before them
					 String tempStr = serverLstFile.readLine();

       	    	      	 // An empty line stops the read just as end of file does.
       	    	      	 if (tempStr.length() > 0) {
       	    	      	 	if (tempStr.startsWith("#!CLIENT") || tempStr.startsWith("#!SERVER") || tempStr.startsWith("#!COLLECTOR")) {
		    	 
    				   	       if (tempStr.startsWith("#!CLIENT"))
    				   	          typeFound = 32;
    				   	       else
    				   	          if (tempStr.startsWith("#!SERVER"))
    				   	             typeFound = 31;
    				   			   else
    				   	              typeFound = 33;
    				   	 
    				   	       // Tagged lines replace, not merge, the list under the last record
    				   	       // key; 31, 32 and 33 map onto the list choice of the three-argument
    				   	       // addToServerEntry. A tagged line before any record line is applied
    				   	       // to the key 0.
    				   	       addToServerEntry(typeFound, lastParentKey, tempStr.substring((tempStr.indexOf("^") + 1)));
		    	 		       }
	  		        	else {
                            parentCtr++;
        			   	 
        			   	    // Record lines go through the same path as live records, with row 0;
        			   	    // if addToQueue fails it returns null, the tokenizer then throws
        			   	    // NullPointerException, and the read ends with false.
        			   	    String serverData = addToQueue(tempStr, 0, 86);

	  	       		   	 	StringTokenizer st = new StringTokenizer(serverData, "^");
		            		lastParentKey = st.nextToken();
        			   	 
    					   	statusDialog.setProcessedRecord(String.valueOf(parentCtr));
        					}
       	          	    }
         		     else
   					    break;
                     }
                  }
  	          }
	       else {
              retValue = true;
              centralControlFrame.setTopServerArrived();
              }
	    	}
		catch (EOFException ey) {
		   // end of file ends the read
		   }
	    catch(IOException e) {
 		   centralControlFrame.putText("KYRRF007%" + ServerListFile + "%" + e.getMessage());
		   retValue = false;
		   }
	    catch(Exception e) {
	 	   // readStream tells whether the failure came after the file was opened, choosing code
	 	   // KYRRF007 with the file name over KYRRF008.
	 	   if (readStream)
 	 		  centralControlFrame.putText("KYRRF007%" + ServerListFile + "%" + e.getMessage());
		   else
	 		  centralControlFrame.putText("KYRRF008%" + e.getMessage()); 

		   centralControlFrame.putTrackTrace(e);

		   retValue = false;
		   }

		// The dialog is disposed only if it was shown, while nullifyObjects in the finally runs
		// whenever it was created.
		if (searchDlgOn)
         statusDialog.dispose();

   	    try {
		   if (readStream)
    	      serverLstFile.close();
      	   }
	    catch (Exception e1) {
		   centralControlFrame.putText("KYRRF009%" + ServerListFile + "%" + e1.getMessage());
           }
	    finally {
    	   if (statusDialog != null)
 		      statusDialog.nullifyObjects();
		   }

		return retValue;
		}


   /**
    * Replaces the whole client list under key with the given caret-terminated string.
    */
   public void updateClientEntries(String key, String serversUnderServer) {
      KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

	  entry.setClients(serversUnderServer);
	  }


   public void updateCollectorEntries(String key, String serversUnderServer) {
      KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

	  entry.setCollectors(serversUnderServer);
	  }


	/**
	 * Copies the ten scalar fields of newData onto the entry at key through the inherited update
	 * methods; the three sub-entry lists, nodes and groups are left as they are.
	 */
	public void updateEntries(String key, Object newData) {
	   KYR_ManagerServerItem newServerItem = (KYR_ManagerServerItem)newData;

	   updateHostName(key, newServerItem.getHostName());
    	   updateIPAddress(key, newServerItem.getIPAddress());
    	   updateBuildNumber(key, newServerItem.getBuildNumber());
    	   updatePortNumber(key, newServerItem.getPortNumber());
    	   updateVersion(key, newServerItem.getVersion());
    	   updateLastDateSettings(key, newServerItem.getLastDateSetting());
    	   updateMaintenance(key, newServerItem.getMaintenance());
    	   updateLastDateMaint(key, newServerItem.getLastDateMaint());
    	   updateServerList(key, newServerItem.getServerList());
    	   updateStatus(key, newServerItem.getStatus());
	   }


   /**
    * Carries the list-valued state, the three sub-entry lists, nodes and groups, from sourceObj
    * over to updObj, complementing updateEntries, which copies only scalar fields.
    */
   public void updateFields(Object sourceObj, Object updObj) {
      KYR_ManagerServerItem sourceItem = (KYR_ManagerServerItem)sourceObj;
      KYR_ManagerServerItem updItem = (KYR_ManagerServerItem)updObj;

       updItem.setServers(sourceItem.getServersUnderServer());
       updItem.setClients(sourceItem.getClientsUnderServer());
       updItem.setCollectors(sourceItem.getCollectorsUnderServer());
	   updItem.setVectorNodes(sourceItem.getVectorNodes());
	   updItem.setVectorGroups(sourceItem.getVectorGroups());
       } 


   public void updateServerEntries(String key, String serversUnderServer) {
      KYR_ManagerServerItem entry = (KYR_ManagerServerItem)(serverList.get(key));

	  entry.setServers(serversUnderServer);
	  }

	}
