/*
 * Turns Swing action events from the control panel's menus, pop-up menus and buttons into work on
 * that panel: tree selection and expansion, view switches, and requests handed to a background
 * process thread. actionPerformed identifies the source by reference equality against the panel's
 * getters. It records a resource key in savedKey, and for group actions an agent category in
 * groupType, then calls one of the private process methods. Stop Processing, Exit, View Another
 * Server and Refresh Status are handled at once; every other action runs under the panel's remote
 * list lock and only when no process thread is active, otherwise a warning is shown. Requests go
 * through processRequests, which initializes every processing object before starting the thread
 * with the request code, savedKey and groupType. Any exception is reported to the frame as a
 * KYRCF001 message built from the translated savedKey.
 */
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;
import javax.swing.JTree;

/**
 * Class designed to make calls to the Agent for various requests.
 */
class KYR_ControlPanelActionHandler implements ActionListener
{
    public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_ControlPanelActionHandler.java,v 1.4 2004/12/18 02:30:06 jdoe Exp $";
    public static String MAINT="@(#) DCR909,132395,132399";

    /**
     * Request code most recently chosen by actionPerformed. Branches that start work pass the same
     * number to processRequests as an argument, so at that moment the field and the argument hold
     * the same value.
     */
    private int requestType;
    /**
     * Language used for every KYR_Resource lookup in this class. It is read once from the frame in
     * the constructor, and the handler keeps that value for its lifetime.
     */
    private String default_Language;
    /**
     * Resource key naming the action in progress. Each dispatch branch sets it before doing work;
     * processRequests passes it to startProcessThread, and the catch block translates it to label
     * the error text. It starts as the string "NULL", so it holds a non-null string even before
     * any branch has run.
     */
    private String savedKey;
    /**
     * Agent category for group requests: SERVER, CLIENT, COLLECTOR, BEHAVIOR, IEA or TN3270. Only
     * group branches assign it, and nothing resets it. A later non-group request therefore passes
     * the value left by the last group action, or "NULL" if none has run.
     */
    private String groupType;

    /**
     * Panel that owns every menu item and button compared in actionPerformed, plus the tree, the
     * view value, the lock and the processing objects; nearly every method here works through it.
     */
    private KYR_ControlPanel controlPanel;
    /**
     * Scratch reference that initializeProcessingObjects moves through each processing object in
     * turn; after that method returns it points at the TN3270 one.
     */
    private KYR_Process processEvents;
    /**
     * Frame obtained from the panel; used for help topics, the server dialog, the progress list
     * and error output.
     */
    private KYR_RemoteControl_Frame centralControlFrame;
    /**
    * Constructor for KYR_ControlPanelActionHandler class.
    *
    * @param controlPanel KYR_ControlPanel
    */
    public KYR_ControlPanelActionHandler(KYR_ControlPanel controlPanel)
    {
        // controlPanel must be assigned first, because the frame on the next lines is obtained
        // from it.
        this.controlPanel=controlPanel;
        // Both savedKey and groupType start as the text "NULL" rather than a null reference, so
        // each holds a string before any action assigns it.
        savedKey="NULL";
        groupType="NULL";
        centralControlFrame=this.controlPanel.getRemoteControlFrameObj();
        // The language is copied once here; every later message from this handler uses this value.
        default_Language=centralControlFrame.getDefaultLanguage();
    }
    
    /**
    * Performs an action when the user selects an item from the center 
    *				control pop-up menusor the center control menu bar. This method is called
    *				when the user hits the following push buttons:
    *					- Main Window Stop Processing
    *					- Main Window Exit
    *					- View Another Server
    *					- Refresh Status	(USER)
    *					- Select All
    *					- De-Select All
    *					- Expand		(Tree)
    *					- Collapse		(Tree)
    *					- Expand All	(Tree)
    *					- Collapse All	(Tree)
    *					- Sort			(RB)
    *					- Delete one or more entries from the tree.
    *					- All Entries	(RB)
    *					- Server		(RB)
    *					- Client		(RB)
    *					- Collector		(RB)
    *					- View Orphan Entries
    *					- View Loop Detection Report
    *					- Search for Server Entries	(USER)
    *					- Search for Client Entries	(USER)
    *					- Search for Collector Entries	(USER)
    *					- View Changes to Server Entries	(USER)
    *					- View Changes to Client Entries	(USER)
    *					- View Changes to Collector Entries	(USER)
    *					- Query Settings
    *					- Query and Send Settings
    *					- Send Settings
    *					- Change Mode
    *					- Stop Entry
    *					- Behavior Agent Modify Options
    *					- IEA Agent Modify Options
    *					- TN3270 Agent Modify Options
    *					- Group Lists:
    *							Server Agents
    *							Client Agents
    *							Collector Agents
    *					- Group Settings by Request:
    *							Create a Group of Server Agents:
    *							Create a Group of Client Agents:
    *							Create a Group of Collector Agents:
    *					- Group Settings by Entry:
    *							Server Agents
    *							Client Agents
    *							Collector Agents
    *					- Group Send Settings to Agents:
    *							Server Agents
    *							Client Agents
    *							Collector Agents
    *					- Group Change Modes of Agents:
    *							Client Agents
    *							Collector Agents
    *					- Group Stop Agents:
    *							Server Agents
    *							Client Agents
    *							Collector Agents
    *					- Group Add Behavior Entries
    *					- Group Add IEA Entries
    *					- Group Add TN3270 Entries
    *					- Group Delete Behavior Entries
    *					- Group Delete IEA Entries
    *					- Group Delete TN3270 Entries
    *					- Help Topics
    * 
    * @param ae the action event
    */
    public void actionPerformed(ActionEvent ae)
    {	
        int one=1;
        int zero=0;

        // Everything below sits in one try block, so an exception from any branch, including those
        // inside the synchronized block, reaches the catch at the bottom. Leaving the synchronized
        // block through an exception releases the lock.
        try
        {
            // Sources are matched by reference (==) against the components the panel returns, so
            // one action can be bound to a menu item, a pop-up item and a toolbar button at the
            // same time. A source that matches nothing starts no action, although inside the
            // locked branch the progress table has already been cleared.
            Object obj=ae.getSource();

            //########################################################################################################
            //--------------------------------------------------------------------------------------------------------
            //  Self Explanitory!! Process the source request object (obj), and identicate which object is calling this
            //  method action. Ultimately, perform the proper call to the Agent to perfrom the requested action.
            //########################################################################################################

            //########################################################################################################
            // Stop Processing
            //########################################################################################################
            if ( obj==controlPanel.getStopProcessingObject()
                    || obj==controlPanel.getPopStopProcessingObject()
                    || obj==controlPanel.getStopProcessingButton() )
            {
                // Stop Processing is tested first and sits outside the lock and the active-thread
                // test, so it is handled even while a process thread is running.
                savedKey="KYR_STOPPROCESSING";
                controlPanel.processStopProcessing();
            }

            //########################################################################################################
            //########################################################################################################
            // Exit
            //########################################################################################################
            else if ( obj==controlPanel.getExitObject()
                    || obj==controlPanel.getExitButton() )
            {
                // Exit and View Another Server both end in processExit: Exit passes false, while
                // processViewAnotherServer passes true and then reopens the server dialog.
                savedKey="KYR_EXIT";
                // processExit is called directly rather than through processRequests, so the
                // processing objects are not initialized and no process thread is started.
                requestType=8;
                controlPanel.processExit(false);
            }
            
            //########################################################################################################
            // View Another Server
            //########################################################################################################
            else if ( obj==controlPanel.getViewAnotherObject()
                    || obj==controlPanel.getViewAnotherServerButton() )
            {
                // Like Stop Processing, this branch runs even while a process thread is active,
                // because it is outside the active-thread test.
                savedKey="KYR_VIEW_ANOTHER_SERVER";
                requestType=6;
                // processViewAnotherServer closes the current server view and resets the view
                // value before opening the server dialog.
                processViewAnotherServer();
            }

            //########################################################################################################
            // Refresh Status
            //########################################################################################################
            else if ( obj==controlPanel.getRefreshStatusObject() )
            {
                // Refresh Status is also outside the active-thread test and goes straight to the
                // panel, without initializing the processing objects.
                savedKey="KYR_REFRESHSTATUS";
                requestType=91;
                controlPanel.processRefreshStatus();
            }
            
            //########################################################################################################
            //	All other requests, make sure there isn't an active thread.
            //########################################################################################################
            else
            {	
                //---------------------------------------------------------------------
                // 	Before continuing to process actions from the request call object
                // 	make sure that a process execution thread is not active. If it is,
                // 	then refuse a request for information.
                //---------------------------------------------------------------------
                synchronized(controlPanel.getRemoteListSync())
                {
                    // The active-thread check and everything dispatched below, including
                    // startProcessThread, run while holding the control panel's remote list lock. Other
                    // code that takes the same lock cannot run between the check and the start of
                    // a new thread. Modal dialogs opened from these branches keep the lock held
                    // until the user closes them.
                    if ( !controlPanel.checkProcessThreadActive() )
                    {
                        // The progress table is cleared as soon as the thread check passes, before
                        // the source is identified, so it is cleared even when the source matches
                        // none of the branches below.
                        controlPanel.clearProgressTable();

                        //########################################################################################################
                        // Select All
                        //########################################################################################################
                        if ( obj==controlPanel.getSelectAllObject() )
                        {
                            // Select All and De-Select All only change the tree selection; neither
                            // starts a process thread.
                            savedKey="KYR_SELECT_ALL";
                            processSelectAll();
                        }
                        
                        //########################################################################################################
                        // De-Select All
                        //########################################################################################################
                        else if ( obj==controlPanel.getDeSelectAllObject() )
                        {
                            savedKey="KYR_DESELECT_ALL";
                            processDeSelectAll();
                        }
                        
                        //########################################################################################################
                        // Expand Selected
                        //########################################################################################################
                        else if ( obj==controlPanel.getExpandObject()
                                || obj==controlPanel.getExpandButton() )
                        {
                            savedKey="KYR_EXPAND";
                            // The number decides the behaviour, not the local variable's name. The
                            // number is 55 here and 56 for Collapse, and processExpandCollapse
                            // forwards it to expandCollapseTreePaths.
                            int expandAll=55;
                            processExpandCollapse(expandAll);
                        }
                        
                        //########################################################################################################
                        // Collapse Selected
                        //########################################################################################################
                        else if ( obj==controlPanel.getCollapseObject()
                                || obj==controlPanel.getCollapseButton() )
                        {
                            savedKey="KYR_COLLAPSE";
                            int collapseAll=56;
                            processExpandCollapse(collapseAll);
                        }
                        
                        //########################################################################################################
                        // Expand All Paths
                        //########################################################################################################
                        else if ( obj==controlPanel.getExpandAllObject()
                                || obj==controlPanel.getExpandAllButton() )
                        {
                            savedKey="KYR_EXPANDALL";
                            // The number is 53 here and 54 for Collapse All. It goes to
                            // manipulateTreePaths through processExpandCollapseAll, which works on
                            // the whole tree and needs no selection, unlike the 55/56 branches.
                            int expandAll=53;
                            processExpandCollapseAll(expandAll);
                        }
                        
                        //########################################################################################################
                        // Collapse All Paths
                        //########################################################################################################
                        else if ( obj==controlPanel.getCollapseAllObject()
                                || obj==controlPanel.getCollapseAllButton() )
                        {
                            savedKey="KYR_COLLAPSEALL";
                            int collapseAll=54;
                            processExpandCollapseAll(collapseAll);
                        }
                        
                        //########################################################################################################
                        // Sort Selected
                        //########################################################################################################
                        else if ( obj==controlPanel.getSortObject()
                                || obj==controlPanel.getPopSortObject()
                                || obj==controlPanel.getSortButton() )
                        {
                            // Sort takes no code; processSort re-applies the view chosen from the
                            // panel's current view value.
                            savedKey="KYR_SORT";
                            processSort();
                        }
                        
                        //########################################################################################################
                        // Delete an entry
                        //########################################################################################################
                        else if ( obj==controlPanel.getDeleteObject()
                                || obj==controlPanel.getDeleteButton()
                                || obj==controlPanel.getPopDeleteObject() )
                        {
                            // processDelete asks for confirmation first. Only a Yes starts request
                            // 84, with savedKey still set to KYR_DELETE.
                            savedKey="KYR_DELETE";
                            processDelete();
                        }
                        
                        //########################################################################################################
                        // View All Entries
                        //########################################################################################################
                        else if ( obj==controlPanel.getViewAllObject()
                                || obj==controlPanel.getPopViewAllObject()
                                || obj==controlPanel.getButtonViewAllObject() )
                        {
                            savedKey="KYR_ALLENTRIESVIEW";
                            // The view codes passed here (57 to 61, and 65 below) are inputs to
                            // processViews, which maps them to the panel's own view values; for
                            // example, 58 becomes view 31.
                            int viewAllCode=57;
                            processViews(viewAllCode);
                        }

                        //########################################################################################################
                        // View Only Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getViewServerObject() 
                                || obj==controlPanel.getPopViewServerObject()
                                || obj==controlPanel.getButtonViewServerObject() )
                        {
                            savedKey="KYR_SERVERVIEW";
                            int viewServerCode=58;
                            processViews(viewServerCode);
                        }

                        //########################################################################################################
                        // View Only Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getViewClientObject() 
                                || obj==controlPanel.getPopViewClientObject()
                                || obj==controlPanel.getButtonViewClientObject() )
                        {
                            savedKey="KYR_CLIENTVIEW";
                            int viewClientCode=59;
                            processViews(viewClientCode);
                        }

                        //########################################################################################################
                        // View Only Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getViewCollectorObject() 
                                || obj==controlPanel.getPopViewCollectorObject()
                                || obj==controlPanel.getButtonViewCollectorObject() )
                        {
                            savedKey="KYR_COLLECTORVIEW";
                            int viewCollectorCode=60;
                            processViews(viewCollectorCode);
                        }
                        
                        //########################################################################################################
                        // View Orphan Entries
                        //########################################################################################################
                        else if ( obj==controlPanel.getViewOrphanObject()
                                || obj==controlPanel.getPopViewOrphanObject()
                                || obj==controlPanel.getButtonViewOrphanObject() )
                        {
                            // The orphan view can decline to switch when setOrphanView reports
                            // that there are no orphans; the warning for that case is shown inside
                            // processViews.
                            savedKey="KYR_ORPHAN_VIEW";
                            int orphanViewCode=61;
                            processViews(orphanViewCode);
                        }
                        
                        //########################################################################################################
                        // View the Loop Detection Report
                        //########################################################################################################
                        else if ( obj==controlPanel.getViewLoopObject()
                                || obj==controlPanel.getPopViewLoopObject()
                                || obj==controlPanel.getButtonViewLoopObject() )
                        {
                            savedKey="KYR_LOOPVIEW";
                            // 65 is passed literally; processViews stores view 63 for it.
                            processViews(65);
                        }

                        //########################################################################################################
                        // View Search Results of Server Entries
                        //########################################################################################################
                        else if ( obj==controlPanel.getFindServerObject() )
                        {	
                            // The search and report branches set requestType and savedKey and
                            // start a non-group request. The thread receives the code, the key and
                            // whatever groupType currently holds.
                            requestType=80;
                            savedKey="KYR_FINDSERVER";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // View Search Results of Client Entries
                        //########################################################################################################
                        else if ( obj==controlPanel.getFindClientObject() )
                        {	
                            requestType=81;
                            savedKey="KYR_FINDCLIENT";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // View Search Results of Collector Entries
                        //########################################################################################################
                        else if ( obj==controlPanel.getFindCollectorObject() )
                        {	
                            requestType=82;
                            savedKey="KYR_FINDCOLLECTOR";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // View Modified Settings Report of Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getModifiedSettingsListServerObject() )
                        {
                            // Codes 77, 78 and 79 differ for each agent category, so for these
                            // reports the category is carried by the code, not by groupType.
                            requestType=77;
                            savedKey="KYR_MSSERVER";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // View Modified Settings Report of Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getModifiedSettingsListClientObject() )
                        {
                            requestType=78;
                            savedKey="KYR_MSCLIENT";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // View Modified Settings Report of Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getModifiedSettingsListCollectorObject() )
                        {
                            requestType=79;
                            savedKey="KYR_MSCOLLECTOR";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // Query Settings
                        //########################################################################################################
                        else if ( obj==controlPanel.getQuerySettingsObject() 
                                || obj==controlPanel.getPopQuerySettingsObject()
                                || obj==controlPanel.getQuerySettingsButton() )
                        {	
                            // Query Settings, Query and Send Settings, Send Settings, Change Mode
                            // and Stop (codes 11, 25, 12, 13 and 14) are started as non-group
                            // requests, so processRequests receives false.
                            requestType=11;
                            savedKey="KYR_QUERY_SETTINGS";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // Query and Send Settings
                        //########################################################################################################
                        else if ( obj==controlPanel.getQueryAndSendSettingsObject()
                                || obj==controlPanel.getPopQueryAndSendSettingsObject() 
                                || obj==controlPanel.getQueryAndSendSettingsButton() )
                        {	
                            requestType=25;
                            savedKey="KYR_QUERYANDSEND_SETTINGS";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // Send Settings
                        //########################################################################################################
                        else if ( obj==controlPanel.getSendSettingsObject()
                                || obj==controlPanel.getPopSendSettingsObject()
                                || obj==controlPanel.getSendSettingsButton() )
                        {
                            requestType=12;
                            savedKey="KYR_SEND_SETTINGS";
                            processRequests(requestType, false);
                        }
                        
                        //########################################################################################################
                        // Change Mode
                        //########################################################################################################
                        else if ( obj==controlPanel.getChangeModeObject() 
                                || obj==controlPanel.getPopChangeModeObject()
                                || obj==controlPanel.getChangeModeButton() )
                        {
                            requestType=13;
                            savedKey="KYR_CHANGE_MODE";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // Stop an Entry
                        //########################################################################################################
                        else if ( obj==controlPanel.getStopObject() 
                                || obj==controlPanel.getPopStopObject()
                                || obj==controlPanel.getStopButton() )
                        {	
                            requestType=14;
                            savedKey="KYR_STOP_ENT";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // List Behavior Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getBehaviorListObject() 
                                || obj==controlPanel.getPopBehaviorListObject() )
                        {	
                            // The list codes (46 to 48) and add codes (49 to 51) each identify one
                            // agent kind by number; groupType is not set in these branches.
                            requestType=46;
                            savedKey="KYR_LBEHAVIOR";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // List IEA Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getIEAListObject() 
                                || obj==controlPanel.getPopIEAListObject() )
                        {
                            requestType=47;
                            savedKey="KYR_LIEA";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // List TN3270 Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getTN3270ListObject() 
                                || obj==controlPanel.getPopTN3270ListObject() )
                        {
                            requestType=48;
                            savedKey="KYR_LTN3270";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // Add Behavior Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getBehaviorAddObject() 
                                || obj==controlPanel.getPopBehaviorAddObject() )
                        {	
                            requestType=49;
                            savedKey="KYR_ABEHAVIOR";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // Add IEA Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getIEAAddObject() 
                                || obj==controlPanel.getPopIEAAddObject() )
                        {
                            requestType=50;
                            savedKey="KYR_AIEA";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // Add TN3270 Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getTN3270AddObject() 
                                || obj==controlPanel.getPopTN3270AddObject() )
                        {
                            requestType=51;
                            savedKey="KYR_ATN3270";
                            processRequests(requestType, false);
                        }

                        //########################################################################################################
                        // Create Group of Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getCreateGroupServerObject() 
                                || obj==controlPanel.getPopCreateGroupServerObject() )
                        {	
                            // The three Create Group branches share code 23 and pass true for a
                            // group request, so the thread can tell them apart only by savedKey
                            // and groupType (SERVER, CLIENT or COLLECTOR).
                            requestType=23;
                            savedKey="KYR_CREATEGROUP_SERVER";
                            // groupType must be set before processRequests is called, because that
                            // method reads the field rather than taking it as a parameter.
                            groupType="SERVER";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Create Group of Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getCreateGroupClientObject() 
                                || obj==controlPanel.getPopCreateGroupClientObject() )
                        {	
                            requestType=23;
                            savedKey="KYR_CREATEGROUP_CLIENT";
                            groupType="CLIENT";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Create Group of Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getCreateGroupCollectorObject() 
                                || obj==controlPanel.getPopCreateGroupCollectorObject() )
                        {	
                            requestType=23;
                            savedKey="KYR_CREATEGROUP_COLLECTOR";
                            groupType="COLLECTOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group List Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupListServerObject()
                                || obj==controlPanel.getPopGroupListServerObject() )
                        {
                            // Group lists use code 73 for all three categories, with the same
                            // split by savedKey and groupType. These branches go through
                            // processRequests, not processGroupLists.
                            requestType=73;
                            savedKey="KYR_GROUPLIST_SERVER";
                            groupType="SERVER";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group List Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupListClientObject()
                                || obj==controlPanel.getPopGroupListClientObject() )
                        {
                            requestType=73;
                            savedKey="KYR_GROUPLIST_CLIENT";
                            groupType="CLIENT";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group List Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupListCollectorObject()
                                || obj==controlPanel.getPopGroupListCollectorObject() )
                        {
                            requestType=73;
                            savedKey="KYR_GROUPLIST_COLLECTOR";
                            groupType="COLLECTOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Create Settings Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getCreateGroupSettingsServerObject() )
                        {
                            // Group Create Settings uses code 21 for all three categories, which
                            // differ only in savedKey and groupType.
                            requestType=21;
                            savedKey="KYR_GROUP_CREATE_SETTINGS_SERVER";
                            groupType="SERVER";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Create Settings Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getCreateGroupSettingsClientObject() )
                        {
                            requestType=21;
                            savedKey="KYR_GROUP_CREATE_SETTINGS_CLIENT";
                            groupType="CLIENT";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Create Settings Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getCreateGroupSettingsCollectorObject() )
                        {
                            requestType=21;
                            savedKey="KYR_GROUP_CREATE_SETTINGS_COLLECTOR";
                            groupType="COLLECTOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Send Settings List of Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupSettingsListServerObject() )
                        {
                            // The group settings list uses code 22 for all three categories.
                            requestType=22;
                            savedKey="KYR_GROUP_SETTINGS_LIST_SERVER";
                            groupType="SERVER";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Send Settings List of Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupSettingsListClientObject() )
                        {
                            requestType=22;
                            savedKey="KYR_GROUP_SETTINGS_LIST_CLIENT";
                            groupType="CLIENT";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Send Settings List of Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupSettingsListCollectorObject() )
                        {
                            requestType=22;
                            savedKey="KYR_GROUP_SETTINGS_LIST_COLLECTOR";
                            groupType="COLLECTOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Send Settings to Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupSendSettingsServerObject() )
                        {
                            // Group Send Settings uses code 18 for all three categories.
                            requestType=18;
                            savedKey="KYR_GROUP_SEND_SETTINGS_SERVER";
                            groupType="SERVER";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Send Settings to Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupSendSettingsClientObject() )
                        {
                            requestType=18;
                            savedKey="KYR_GROUP_SEND_SETTINGS_CLIENT";
                            groupType="CLIENT";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Send Settings to Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupSendSettingsCollectorObject() )
                        {
                            requestType=18;
                            savedKey="KYR_GROUP_SEND_SETTINGS_COLLECTOR";
                            groupType="COLLECTOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Change Modes of Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupChangeModeClientObject() )
                        {
                            // Only the client and collector categories have a Group Change Mode
                            // branch; both use code 19.
                            requestType=19;
                            savedKey="KYR_GROUP_CHANGE_MODE_CLIENT";
                            groupType="CLIENT";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Change Modes of Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupChangeModeCollectorObject() )
                        {
                            requestType=19;
                            savedKey="KYR_GROUP_CHANGE_MODE_COLLECTOR";
                            groupType="COLLECTOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Stop Server Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupStopServerObject() )
                        {
                            // Group Stop uses code 20 for all three categories.
                            requestType=20;
                            savedKey="KYR_GROUP_STOP_SERVER";
                            groupType="SERVER";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Stop Client Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupStopClientObject() )
                        {
                            requestType=20;
                            savedKey="KYR_GROUP_STOP_CLIENT";
                            groupType="CLIENT";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Stop Collector Agents
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupStopCollectorObject() )
                        {
                            requestType=20;
                            savedKey="KYR_GROUP_STOP_COLLECTOR";
                            groupType="COLLECTOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Add Behavior Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupAddBehaviorObject() )
                        {	
                            // Code 45 covers Behavior, IEA and TN3270 add. Here groupType holds
                            // the agent kinds BEHAVIOR, IEA or TN3270 instead of SERVER, CLIENT or
                            // COLLECTOR.
                            requestType=45;
                            savedKey="KYR_GROUP_ADD_BEHAVIOR";
                            groupType="BEHAVIOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Add IEA Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupAddIEAObject() )
                        {
                            requestType=45;
                            savedKey="KYR_GROUP_ADD_IEA";
                            groupType="IEA";
                            processRequests(requestType, true);
                        }
                        //########################################################################################################
                        // Group Add TN3270 Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupAddTN3270Object() )
                        {
                            requestType=45;
                            savedKey="KYR_GROUP_ADD_TN3270";
                            groupType="TN3270";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Delete Behavior Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupDeleteBehaviorObject() )
                        {	
                            // Code 92 covers the three group deletes, paired with the same
                            // groupType values as the add branches.
                            requestType=92;
                            savedKey="KYR_GROUP_DELETE_BEHAVIOR";
                            groupType="BEHAVIOR";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Delete IEA Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupDeleteIEAObject() )
                        {
                            requestType=92;
                            savedKey="KYR_GROUP_DELETE_IEA";
                            groupType="IEA";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Group Delete TN3270 Agent Modify Options
                        //########################################################################################################
                        else if ( obj==controlPanel.getGroupDeleteTN3270Object() )
                        {
                            requestType=92;
                            savedKey="KYR_GROUP_DELETE_TN3270";
                            groupType="TN3270";
                            processRequests(requestType, true);
                        }

                        //########################################################################################################
                        // Help Topics
                        //########################################################################################################
                        else if ( obj==controlPanel.getHelpObject() )
                        {
                            // Help sits inside the locked branch, so it is refused with the
                            // warning below while a process thread is active. It opens help
                            // through the frame and starts no thread.
                            requestType=4;
                            savedKey="KYR_HELP_TOPICS";
                            centralControlFrame.processHelpTopics();
                        }
                    }//end if ( !controlPanel.checkProcessThreadActive() )

                    //---------------------------------------------------------------------
                    //	There is at least one process execution thread active, do not
                    //	continue processing.
                    //---------------------------------------------------------------------
                    else
                    {
                        // Refusal path: a KYRCF003 entry is added to the frame's progress list and
                        // a warning is shown. The requested action is dropped, not queued.
                        centralControlFrame.addToProgressList("KYRCF003");
                        String message=KYR_Resource.getString("KYR_PROCESSTHREADRUNNING", default_Language);
                        String title=KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                        JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title, JOptionPane.WARNING_MESSAGE);
                    }//end else
                }//end synchronized
            }//end else
        }//end try

        catch (Exception e)
        {
            // savedKey is replaced by its translated text here; every dispatch branch assigns a
            // fresh key before using it again.
            savedKey=KYR_Resource.getString(savedKey, default_Language);
            // The text joins the code, the action label and the exception text with percent signs.
            // For example, a Send Settings failure whose exception message is "timeout" gives
            // "KYRCF001%<text for KYR_SEND_SETTINGS>%timeout". If getMessage() returns null,
            // StringBuffer appends the four characters "null".
            StringBuffer msg = new StringBuffer("KYRCF001");
            msg.append("%");
            msg.append(savedKey);
            msg.append("%");
            msg.append(e.getMessage()); 
            centralControlFrame.putText(msg.toString());
            // The stack trace is handed to the frame separately from the message text.
            centralControlFrame.putTrackTrace(e);
            // Several branches set a wait cursor before their work and restore the default
            // afterwards. An exception skips that restore, so the cursor is reset here.
            controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }//end catch
    }
    /**
    * Initializes the main processing objects.
    * 
    */
    private void initializeProcessingObjects()
    {
        //---------------------------------------------------------------------
        // Set up each processing object before a request is started.
        //---------------------------------------------------------------------
        
        processEvents=controlPanel.getProcessClient();
        // Each processing object is taken from the panel and initialized in a fixed order: client,
        // collector, behavior, server, IEA, then TN3270. All six are reset before every request,
        // whatever its code or category.
        processEvents.initialize();

        processEvents=controlPanel.getProcessCollector();
        processEvents.initialize();

        processEvents=controlPanel.getProcessBehavior();
        processEvents.initialize();

        processEvents=controlPanel.getProcessServer();
        processEvents.initialize();

        processEvents=controlPanel.getProcessIEA();
        processEvents.initialize();

        processEvents=controlPanel.getProcessTN3270();
        processEvents.initialize();
    }
    /**
    * Nullifies all string and object variables associated
				with this class.
    * 
    */
    public void nullifyObjects()
    {
        // After this call the handler must receive no further events, since actionPerformed and
        // its helpers dereference controlPanel and centralControlFrame. requestType is a primitive
        // and keeps its last value.
        default_Language=null;
        savedKey=null;
        controlPanel=null;
        processEvents=null;
        centralControlFrame=null;
        groupType=null;
    }
    /**
    * Method to perform a de-select. Clears the selection
				of the tree.
    * 
    */
    private void processDeSelectAll()
    {
        // Clears the tree selection directly, with no cursor change and no thread.
        controlPanel.getTree().clearSelection();
    }
    /**
    * Prompts the user for a Yes to delete the requested
				entries.
    * 
    */
    private void processDelete()
    {
        // The confirmation text and title come from KYR_Resource in the language cached at
        // construction.
        String message=KYR_Resource.getString("KYR_DELETEPROCESSING", default_Language);
        String title=KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
        // The dialog blocks until the user answers. Choosing No or closing the dialog returns a
        // value other than YES_OPTION, so nothing is deleted.
        int selectedOption=JOptionPane.showConfirmDialog(
            controlPanel.getContentPane(), message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null);
        // 84 is started as a non-group request. savedKey is still KYR_DELETE from the calling
        // branch, and groupType keeps its previous value.
        if ( selectedOption==JOptionPane.YES_OPTION )
            processRequests(84, false);
    }
    /**
    * Performs an expand or collapse on the selected paths.
    * @param int expand If user selects Expand, value of 55. User selects Collapse, 
    *				value of 56. 
    * 
    */
    private void processExpandCollapse(int expand)
    {
        // Expand and Collapse act only on the selected paths. With nothing selected, the user gets
        // a warning and the tree is left unchanged.
        if ( controlPanel.getTree().isSelectionEmpty() )
        {
            String message=KYR_Resource.getString("KYR_NOITEMSELECTED", default_Language);
            String title=KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
            JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title, JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            // The wait cursor covers the tree operation; if that operation throws, the catch in
            // actionPerformed restores the default cursor.
            controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            controlPanel.getTreeView().expandCollapseTreePaths(expand);
            controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }
    /**
    * Performs an expand all or collapse all on the tree paths.
    * @param int expand If user selects Expand All, value of 53. User selects Collapse All, 
    *				value of 54. 
    * 
    */
    private void processExpandCollapseAll(int expand)
    {
        // There is no selection check here: 53 or 54 is passed straight to manipulateTreePaths.
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        controlPanel.getTreeView().manipulateTreePaths(expand);
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /**
    * Requests the group list for the given agent type.
    * @param int agentTypeCode the agent type code
    * 
    */
    private void processGroupLists(int agentTypeCode)
    {
        // checkType maps the code to an object from the panel, and groupList is called on whatever
        // it returns.
        controlPanel.checkType(agentTypeCode).groupList();
    }
    /**
    * Method to perform the necessary steps in order to
				start processing an outgoing request.
    * @param int requestType The incoming request type.
    * @param boolean groupRequest Determines if the request is a group request.
    * 
    */
    private void processRequests(int requestType, boolean groupRequest)
    {
        //---------------------------------------------------------------------
        // Initialize all the processing objects
        //---------------------------------------------------------------------
        initializeProcessingObjects();
        // The thread receives the requestType argument together with the current savedKey and
        // groupType fields, so callers must set both fields first. For example, the Group Stop
        // Client branch arrives here with 20, true, "KYR_GROUP_STOP_CLIENT" and "CLIENT".
        controlPanel.startProcessThread(requestType, groupRequest, savedKey, groupType);
    }
    /**
    * Method to make a Select All on the rows of the tree.
    * 
    */
    private void processSelectAll()
    {
        JTree tree=controlPanel.getTree();
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The selection spans indices 1 to getRowCount(), so row 0, which is the root when the
        // root is shown, lies outside the range. With five visible rows numbered 0 to 4, the call
        // asks for rows 1 through 5.
        tree.setSelectionInterval(1, tree.getRowCount());
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /**
    * If the user selects to sort, then this code re-applies the
				server, client or collector view matching the current view.
    * 
    */
    private void processSort()
    {
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // Only 31 and 32 are tested. Any other current view, including all entries (57), orphans
        // (62) or loop (63), falls to the last branch and requests the collector view 33. Unlike
        // processViews, this method does not call setView, so the panel's view value stays as it
        // was.
        if ( controlPanel.getView()==31 )
	    controlPanel.setRequestedView(31, "SERVERENTRIES");
        else if ( controlPanel.getView()==32 )
            controlPanel.setRequestedView(32, "CLIENTENTRIES");
        else
            controlPanel.setRequestedView(33, "COLLECTORENTRIES");
        // The default cursor is restored only when setRequestedView returns normally; otherwise
        // the catch in actionPerformed restores it.
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /**
    * Exits the current server view, resets the view to all entries
				and opens the server dialog.
    * 
    */
    private void processViewAnotherServer()
    {
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The current server view is closed first with processExit(true). The view value is then
        // reset to 57, the all entries code used by processViews, so the next server starts in
        // that view, and only then is the server dialog opened.
        controlPanel.processExit(true);
        controlPanel.setView(57);
        centralControlFrame.startServerDialog();
        controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    /**
    * Method to control what view the user wants to see on the
				screen.
    * @param int view 
    * 
    */
    private void processViews(int view)
    {
        // Each case compares the panel's current view with its target and does nothing if they
        // already match, so choosing the current view again does not rebuild the tree. Input codes
        // are mapped as follows: 57 stays 57, 58 becomes 31, 59 becomes 32, 60 becomes 33, 61
        // becomes 62 and 65 becomes 63.
        switch ( view )
        {
            case 57:
                // Each case follows the same order: set the wait cursor, record the new view
                // value, update the menu items, rebuild the display, then restore the cursor.
                if ( controlPanel.getView()!=57 )
                {
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    controlPanel.setView(57);
                    controlPanel.setAllEntriesItems();
                    // setAllEntriesItems runs before setAllEntriesView, following the
                    // items-then-display order of the other cases.
                    controlPanel.setAllEntriesView();
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                break;
            case 58:
                // 58 selects the server view, whose panel value 31 is the same value processSort
                // tests.
                if ( controlPanel.getView()!=31 )
                {
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    controlPanel.setView(31);
                    controlPanel.setServerItems();
                    // setRequestedView receives the value just stored with setView plus the
                    // entries name, the same pairs processSort uses.
                    controlPanel.setRequestedView(31, "SERVERENTRIES");
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                break;
            case 59:
                if ( controlPanel.getView()!=32 )
                {
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    controlPanel.setView(32);
                    controlPanel.setClientItems();
                    controlPanel.setRequestedView(32, "CLIENTENTRIES");
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                break;
            case 60:
                if ( controlPanel.getView()!=33 )
                {
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    controlPanel.setView(33);
                    controlPanel.setCollectorItems();
                    controlPanel.setRequestedView(33, "COLLECTORENTRIES");
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                break;
            case 61:
                // This case calls setOrphanView before deciding. A result of -60 shows a warning
                // and leaves the view value unchanged, so the next request for the orphan view
                // tries again.
                if ( controlPanel.getView()!=62 )
                {
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    int noOrphans=controlPanel.setOrphanView();
                    if ( noOrphans==-60 )
                    {
                        String message=KYR_Resource.getString("KYR_NOORPHANS", default_Language);
                        String title=KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
                        JOptionPane.showMessageDialog(controlPanel.getContentPane(), message, title, JOptionPane.WARNING_MESSAGE);
                    }
                    else
                    {
                        // The view value 62 and the orphan menu items are recorded only when
                        // setOrphanView returns something other than -60.
                        controlPanel.setView(62);
                        controlPanel.setOrphanItems();
                    }
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                break;
            case 65:
                // 65 is the loop detection report, stored as view 63; its menu items are updated
                // before setLoopView rebuilds the display.
                if ( controlPanel.getView()!=63 )
                {
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                    controlPanel.setView(63);
                    controlPanel.setLoopItems();
                    controlPanel.setLoopView();
                    controlPanel.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                }
                break;
            // Codes other than the six handled above are ignored.
            default:
                break;
        }
    }
}
