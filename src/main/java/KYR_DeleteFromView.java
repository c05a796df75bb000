/*
 * Removes a client, collector or server entry from the remote control lists and from the tree
 * view, then runs an orphan check on what was removed. The constructor caches the control panel's
 * orphan checker, the frame's three remote lists and its default language. deleteFromAllView finds
 * the stored entry key either from the key it builds or, failing that, from the third field of the
 * entity's host data. It asks the server list to remove that key, and only when removal succeeds
 * does it update the tree, the status text and the activity label. For a client it also removes
 * the linked collector entry, and nullifyObjects clears every cached reference.
 */
import java.util.StringTokenizer;

/**
 *This class is responsible for deleting the nodes from the tree.
 *It is used by individual views to delete their corresponding tree
 *nodes.
 */

class KYR_DeleteFromView
{
    public static String ID =  "@(#) $Header: /aimcvs/root/kyr/KYR_DeleteFromView.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";
    public static String MAINT =  "@(#) 132399";

    //The instance variables for this class are described below.
    String default_Language;

    /**
     * These references are taken once in the constructor and are not refreshed by any later call.
     */
    KYR_Orphan orphan;
    KYR_ControlPanel controlPanel;
    KYR_RemoteControl_Frame centralControlFrame;
    KYR_RemoteControlList remoteClientList;
    KYR_RemoteControlList remoteServerList;
    KYR_RemoteControlList remoteCollectorList;

    /**
     *KYR_DeleteFromView overloaded constructor
     *@param controlPanel regular method argument.
     *Input.
     *@param centralControlFrame regular method argument.
     *Input.
     */
    public KYR_DeleteFromView(KYR_ControlPanel controlPanel,
                                                    KYR_RemoteControl_Frame centralControlFrame)
    {
        this.controlPanel = controlPanel;
        this.centralControlFrame = centralControlFrame;

        orphan =  this.controlPanel.getOrphanObj();

        remoteClientList = this.centralControlFrame.getRemoteControlClientList();
        remoteServerList = this.centralControlFrame.getRemoteControlServerList();
        remoteCollectorList = this.centralControlFrame.getRemoteControlCollectorList();

        // The language is used to look up the localized entity type name and the activity label
        // text.
        default_Language = this.centralControlFrame.getDefaultLanguage();
    }

    /**
     *This method removes the clients, collectors or servers and other corresponding data from all the
     *internal data structures used by different views.
     *@param entityType - The type of entity (client, collector or server).
     *Input.
     * @param domainName - The name of the domain from which this entity must be deleted.
     * Input.
     * @param domainURL - The URL of the domain corresponding to the domain name.
     * Input.
     * @param entityName - The name of the entity being deleted.
     * Input.
     * @param domainPort - The port number of the domain corresponding to the domain name.
     * Input.
     * @param traceNumber - The trace number of the trace options.
     * Input.
     */
  public void deleteFromAllView(int entityType, String domainName,
                                                        String domainURL, String entityName,
                                                        String domainPort, int traceNumber)
  {
      boolean clientRemoved = false;
      String entityKey = null;
      String hostKey = null;
      String entityTypeName = null;
      String serverIPAddress = null;

      String firstLevelDomainName = null;
      String serverHostName = null;
      String serverPort = null;
      String collectorEntryKey = null;

      try
      {
          // The server's host, address and port for the domain are looked up before the type
          // branch, because they appear in every trace line, in the status message and in the
          // KYRRL011 error text.
          serverHostName = remoteServerList.getHostName(domainName);
          serverIPAddress = remoteServerList.getIPAddress(domainName);
          serverPort = remoteServerList.getPortNumber(domainName);

          firstLevelDomainName = centralControlFrame.getFirstLevelHost(domainURL, domainPort);
          // The key joins the first level host, the domain port and the entity name. It is only a
          // candidate for the stored key and is checked against the matching list below.
          entityKey = centralControlFrame.makeTheKey(firstLevelDomainName, domainPort, entityName);
          String guiMessage = null;
          boolean isKeyFound = false;

          // 32 is a client
          if (entityType == 32)
          {
              guiMessage = "KYRRL008";
              entityTypeName = KYR_Resource.getString("KYR_CLIENT", default_Language);
              isKeyFound = remoteClientList.checkKey(entityKey);
              // When the built key is not in the list, it is dropped and the entity's host data is
              // fetched instead, so the stored key can be read from it further down.
              if (isKeyFound == false)
              {
                  entityKey = null;
                  hostKey = remoteClientList.getHostData(firstLevelDomainName, entityName);
              }

              if (centralControlFrame.isTraceOn())
              {
                  centralControlFrame.putLog(new StringBuffer("#").append(String.valueOf(traceNumber))
                                                   .append(" Deleting Client ").append(firstLevelDomainName)
                                                   .append("(").append(entityName).append(")").append(" from ")
                                                   .append(serverHostName).append("(").append(serverPort).append(")")
                                                   .toString());
              }

          }
          // 33 is a collector
          else if (entityType == 33)
          {
              guiMessage = "KYRRL009";
              entityTypeName = KYR_Resource.getString("KYR_COLLECTOR", default_Language);
              isKeyFound = remoteCollectorList.checkKey(entityKey);

              if (isKeyFound == false)
              {
                  entityKey = null;
                  hostKey = remoteCollectorList.getHostData(firstLevelDomainName, entityName);
              }
              if (centralControlFrame.isTraceOn())
              {
                  centralControlFrame.putLog(new StringBuffer("#").append(String.valueOf(traceNumber))
                                                   .append(" Deleting Collector ").append(firstLevelDomainName)
                                                   .append("(").append(entityName).append(")").append(" from ")
                                                   .append(serverHostName).append("(").append(serverPort).append(")")
                                                   .toString());
              }

          }
          else
          {
              guiMessage = "KYRRL010";
              entityTypeName = KYR_Resource.getString("KYR_SERVER", default_Language);
              // Every type other than 32 and 33 is handled as a server here, both for the KYRRL010
              // message and for the server list lookup.
              isKeyFound = remoteServerList.checkKey(entityKey);

              if (isKeyFound == false)
              {
                  entityKey = null;
                  hostKey = remoteServerList.getHostData(firstLevelDomainName, entityName);
              }
              if (centralControlFrame.isTraceOn())
              {
                  centralControlFrame.putLog(new StringBuffer("#").append(String.valueOf(traceNumber))
                                                   .append(" Deleting Server ").append(firstLevelDomainName)
                                                   .append("(").append(entityName).append(")").append(" from ")
                                                   .append(serverHostName).append("(").append(serverPort).append(")")
                                                   .toString());
              }

          }
          // When the key was not found, this logs null, because the host data is only parsed
          // afterwards.
          if (centralControlFrame.isTraceOn())
          {
              centralControlFrame.putLog(new StringBuffer("#").append(traceNumber)
                                         .append(" Entry key to be deleted is ").append(entityKey)
                                         .toString());
          }
          if (isKeyFound == false)
          {
              StringTokenizer hostTokenizer;
              if (hostKey != null)
              {
                  // the entry key is the third field of the host data
                  hostTokenizer = new StringTokenizer(hostKey, "^");

                  // Host data is split on "^" and its first two fields are skipped, so for example
                  // "h^p^k" yields "k". Data with fewer than three fields makes nextToken throw
                  // NoSuchElementException, and the catch below reports it as KYRRL011.
                  hostTokenizer.nextToken();
                  hostTokenizer.nextToken();
                  entityKey = hostTokenizer.nextToken();
              }
              else
              {
                  if (centralControlFrame.isTraceOn())
                  {
                      centralControlFrame.putLog(new StringBuffer("#").append(String.valueOf(traceNumber))
                                                       .append(" Host data is null for ").append(firstLevelDomainName)
                                                       .append("(").append(entityName).append(")").toString());
                  }
              }
          }
          // A null key here means that neither the built key nor the host data located the entry.
          // In that case nothing is removed, drawn or reported beyond the trace line.
          if (entityKey != null)
          {
              // Removal goes through the server list for every entity type, and the type tells it
              // what kind of entry the key names. Its result gates all of the view updates below.
              clientRemoved = remoteServerList.removeEntryFromServer(traceNumber, entityType, entityKey, domainName);

              if (clientRemoved == true)
              {
                  // The tree node is located with the server's host, address and port rather than
                  // with the domain values passed in.
                  deleteFromTree(entityType,  entityKey, serverHostName, serverIPAddress,  serverPort, String.valueOf(traceNumber));

                  clientRemoved = true;
                  centralControlFrame.putText( new StringBuffer(String.valueOf(guiMessage))
                                                       .append("%").append(firstLevelDomainName)
                                                       .append("%").append(entityName).append("%").append(serverHostName)
                                                       .append("%").append(serverPort)
                                                       .toString());

                  // The activity label text is the KYR_DELETEPROCESS resource filled with the
                  // localized type name, the first level host and the entity name.
                  controlPanel.setActivityLabel(centralControlFrame.getText(
                          new StringBuffer("KYR_DELETEPROCESS%").append(entityTypeName).append("%")
                          .append(firstLevelDomainName).append("%").append(entityName)
                          .toString(), default_Language));

                  if (entityType == 32)
                  {
                      // A client may be linked to a collector, and the value NOCOLLECTOR marks a
                      // client that has none. Otherwise the collector entry is removed as type 33
                      // from the same domain, and the result of that removal is not checked.
                      collectorEntryKey = remoteClientList.getCollectorEntryKey(entityKey);

                      if (centralControlFrame.isTraceOn())
                      {
                          centralControlFrame.putLog(new StringBuffer("#")
                                                           .append(traceNumber).append(" Collector key for delete is ")
                                                           .append(collectorEntryKey).toString());
                      }
                      if ( !collectorEntryKey.equals("NOCOLLECTOR"))
                      {
                          remoteServerList.removeEntryFromServer(traceNumber,
                                  33, collectorEntryKey, domainName);
                      }
                  }
              }
              // Orphan checks run only after a successful removal. Type 32 checks the client and
              // type 31 checks the server, while collectors and any other type get no check.
              if (clientRemoved == true)
              {
                  if (entityType == 32)
                  {
                      orphan.checkClientForOrphan(entityKey, String.valueOf(traceNumber));
                  }
                  else if (entityType == 31)
                  {
                      orphan.checkServerForOrphan(entityKey, String.valueOf(traceNumber));
                  }
              }
          }
      }
      catch (Exception e)
      {
          // KYRRL011
          centralControlFrame.putText(new StringBuffer("KYRRL011").append("%").append(serverHostName)
                                              .append("%").append(serverPort).append("%")
                                              .append(e.getMessage()).toString());

          // Any failure in the steps above, including in the list lookups, ends the method here
          // with a KYRRL011 message naming the server and with a stack trace. Entries that were
          // already removed stay removed.
          centralControlFrame.putTrackTrace(e);
      }
  }

  /*
   * This method deletes the nodes from the tree.
   */
  private void deleteFromTree(int entityType, String entityKey, String domainURL, String ipAddress,
                                                  String domainPort, String traceNumber)
  {
      // The first level host is derived again from the server host and port it receives.
      String firstLevelHost = centralControlFrame.getFirstLevelHost(domainURL, domainPort);
      KYR_TreeView treeView = controlPanel.getTreeView();
      // 57 is the tree view
      if (controlPanel.getView() == 57)
      {
          // Nothing is deleted from the tree unless the panel is currently showing the tree view,
          // and other views are not changed by this method.
          treeView.deleteFromTree(entityType, entityKey, firstLevelHost,
                                           ipAddress, domainPort, traceNumber);
      }
  }

  /**
   * nullifyObjects method is used to nullify all the data members of the class
   */
  public void nullifyObjects()
  {
      // Every other method of this class dereferences these fields, so this must be the last call
      // made on the object.
      orphan = null;
      default_Language = null;
      controlPanel = null ;
      centralControlFrame = null ;
      remoteClientList = null;
      remoteServerList = null;
      remoteCollectorList = null;
  }
 }
