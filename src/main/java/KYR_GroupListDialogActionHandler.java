/*
 * Handles the buttons of the group list dialog: closing it, deleting one group file or all of
 * them, removing selected entries from the shown group, and adding entries through a separate add
 * dialog. Each action reads its state from the parent dialog, which holds the group list, the
 * content list model and a content table that maps a content key to its stored group file line.
 * The handler edits that shared table and model, then writeEntries rewrites the selected group's
 * encrypted file from the table. Failures are reported through the central control frame as coded
 * messages, together with the stack trace.
 */
import com.rallanix.etewatch.encryption.EncryptStream;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;

class KYR_GroupListDialogActionHandler implements ActionListener {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupListDialogActionHandler.java,v 1.4 2004/12/18 02:30:04 devuser Exp $";
    public static String MAINT = "@(#) 132395,132399";

    private KYR_GroupListDialog parent;

    private KYR_RemoteControl_Frame centralControlFrame;

    private KYR_ControlPanel controlPanel;

    private KYR_Process processEvent;

    /**
     * Names of the group files inside directoryName, used only by delete all; the array is given
     * once at construction and never refreshed here.
     */
    private String[] file_List; //keeps the list of files
    private String default_Language; //default language
    
    private String directoryName; //directory in which group files are created
    
    /**
     * Passed unchanged to the add dialog to decide which kind of entries it offers.
     */
    private int entryType; //type of entries offered for adding to a group
    
    public KYR_GroupListDialogActionHandler(KYR_GroupListDialog parent, 
                                            String directoryName,
                                            String[] file_List, 
                                            int selectValue,
                                            KYR_Process processEvent) {
        this.parent = parent;
        this.directoryName = directoryName;
        entryType = selectValue;
        this.file_List = file_List;
        this.processEvent = processEvent;
        
        // The frame, default language and control panel all come from the parent's frame, so the
        // parent must already hold its frame reference when this handler is built.
        centralControlFrame = this.parent.getFrameReference();
        default_Language = centralControlFrame.getDefaultLanguage();
        controlPanel = centralControlFrame.getControlPanelObj();
    }

    //performs action when any button of Group Dialog is pressed
    public void actionPerformed(ActionEvent evt) {
        // Stays "KYR_NULL" when the event source matches no button, and is the resource key for
        // the action name in the error message below.
        String processName = "KYR_NULL";
        
        try {
            Object target = evt.getSource();
            
            if (target == parent.getOkButtonObject()) {
                processName = "KYR_OK";
                parent.stopGroupListDialog();
            } else if (target == parent.getDeleteGroupButtonObject()) {
                processName = "KYR_DELETE_GROUP";
                processDeleteGroup();
            } else if (target == parent.getDeleteAllGroupButtonObject()) {
            	processName = "KYR_DELETE_ALL";
            	processDeleteAllGroup();
            } else if (target == parent.getDeleteContentButtonObject()) {
                processName = "KYR_DELETE_GROUP_ENTRIES";
                processDeleteContent();
            }
            
            // Add is tested in its own if, after the else-if chain, and not as part of it.
            if (target == parent.getAddButtonObject()) {
                processName = "KYR_ADDENTRIES";
                processAdd();
            }
        } catch (Exception exp) {
            String processBuf = KYR_Resource.getString(processName, default_Language);
            // The message has the form KYRGH004%<localised action name>%<exception message>; for
            // example, a failing single delete sends the localised text for KYR_DELETE_GROUP.
            String message = "KYRGH004%" + processBuf + "%" + exp.getMessage();
            centralControlFrame.putText(message);
            centralControlFrame.putTrackTrace(exp);
        }
    }

    /**
     * Drops every reference so the dialog's objects can be released; call it only once the dialog
     * no longer sends events here.
     */
    public void nullifyObjects() {
        default_Language = null;
        directoryName = null;
        file_List = null;
        
        parent = null;
        centralControlFrame = null;
        controlPanel = null;
        
        processEvent = null;
    }

    //when add button is clicked
    private void processAdd() {
        int i = 0;
                
        KYR_AddGroupDialog agd = null;
        try {
        	// The group name is set when a group is picked in the group list, so without a
        	// selection Add only shows an error and changes nothing.
        	if (parent.getGroupName() == null) {
        		String msg = KYR_Resource.getString("KYRGH_SELECTGROUP",
                        default_Language);
                String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                                default_Language);
        		JOptionPane.showMessageDialog(parent.getContentPane(),
                                              msg,
                                              applicationName,
                                              JOptionPane.ERROR_MESSAGE);
        	} else {
	            Hashtable contTable = parent.getContentTableRef(); 
	            // The wait cursor is restored both on the normal path and in the catch block.
	            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	            
	            // The add dialog gets the live content table and content list model, which
	            // writeEntries later saves from.
	            agd = new KYR_AddGroupDialog(controlPanel,
	                                         parent.getGroupName(),	                                         
	                                         entryType,
	                                         contTable,
	                                         parent.getContentListModel(),
	                                         this.processEvent);
	            // When there is nothing left to offer, no dialog is shown and the user gets the
	            // KYR_NOENTRIESTOADD message.
	            if(agd.isEntriesAddedToList()) {
		            agd.setVisible(true);
		            
		            // The file is rewritten unless the dialog was cancelled with no new entries; a
		            // cancel after some entries were added still writes them.
		            if (agd.isItCancelled() == false || agd.isNewEntriesAdded() == true) {
		                writeEntries();
		            }		        
	            }
	            else {
	                String msg = KYR_Resource.getString("KYR_NOENTRIESTOADD",
                            default_Language);
	                String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
	                                                                default_Language);
	        		JOptionPane.showMessageDialog(parent.getContentPane(),
	                                              msg,
	                                              applicationName,
	                                              JOptionPane.ERROR_MESSAGE);
	            }
	            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
          }
            
        } catch(Exception e) {
            centralControlFrame.putText("KYRGH001%" + e.getMessage());
            centralControlFrame.putTrackTrace(e);
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        } finally {
            // Runs whether or not the add dialog was shown or failed, so its references are always
            // released once it exists.
            if (agd != null) {
                agd.nullifyObjects();
            }
        }
    }
    
    //deletes all the group files
    private void processDeleteAllGroup() {
        try {
        	parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        	
        	DefaultListModel dlm = parent.getGroupListModel();
        	DefaultListModel cDlm = parent.getContentListModel();
        	
            String msg = KYR_Resource.getString("KYRGH_DELETE_ALL",
                    default_Language);
            String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                            default_Language);
            
            int choice = JOptionPane.showConfirmDialog(parent.getContentPane(),
                                                       msg,
                                                       applicationName,
                                                       JOptionPane.YES_NO_OPTION,                                                       
                                                       JOptionPane.QUESTION_MESSAGE, null);
            
            // Nothing is deleted unless the user confirms with Yes.
            if (choice == JOptionPane.YES_OPTION) {
            	for (int i = 0; i < file_List.length; i++) {
            		// The frame turns the stored file name into the group name that members carry.
            		String groupName = centralControlFrame.getRawGroupFileName(file_List[i]);            		
            		
                    // Each listed name already contains the prefix and extension, unlike the
                    // single delete, which builds prefix + name + ".grp".
                    String groupFilePath = directoryName + File.separator +
                    	file_List[i];
                    File remove = new File(groupFilePath);
                    // A group deleted earlier in this dialog already lost its name on its members.
                    if (remove.exists())
                        processEvent.removeGroupName(groupName);
                    // The result of delete is not checked, so both lists are cleared even when a
                    // file could not be removed.
                    remove.delete();
            	}
            	
            	dlm.removeAllElements();
            	cDlm.removeAllElements();
            }
        } catch (Exception exp) {
            centralControlFrame.putText("KYRGH006%" + exp.getMessage());
            centralControlFrame.putTrackTrace(exp);
        }

        // Outside the try, so the default cursor comes back after an error too.
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
    
    //deletes all the selected items from the group entries list
    private void processDeleteContent() {
        try {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

            String groupName = parent.getGroupName();
            JList contentList = parent.getGroupContentList();
            DefaultListModel cDlm = parent.getContentListModel();
            
            // Each selected value is used directly as its content table key.
            Object values[] = contentList.getSelectedValues();
            
            if (values.length > 0) {
                String msg = KYR_Resource.getString("KYRGH_ENTRIESDELETED",
                        default_Language);
                String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                                default_Language);
        
                int choice = JOptionPane.showConfirmDialog(parent.getContentPane(),
                                                           msg,
                                                           applicationName,
                                                           JOptionPane.YES_NO_OPTION,
                                                           JOptionPane.QUESTION_MESSAGE);
                
                // Table, list and file change only after the user confirms.
                if(choice == JOptionPane.YES_OPTION) {
                    //delete those entries from the hashtable
                    Hashtable contTable = parent.getContentTableRef();
                    
	                for (int i = 0; i < values.length; i++) {
	                    String contKey = (String) values[i];
	                    
	                    String line = (String) contTable.get(contKey);
	                    contTable.remove(contKey);
	                    
	                    StringTokenizer st = new StringTokenizer(line, "^");
	                    String groupType = st.nextToken();
	                    
	                    // Removing the first selected index on each pass works because the list
	                    // drops a removed row from its selection; with rows 2 and 5 selected, the
	                    // first pass removes row 2, old row 5 becomes selected row 4, and the
	                    // second pass removes it.
	                    cDlm.removeElementAt(contentList.getSelectedIndices()[0]);
	                }
	                
	                // The file is rewritten once, after all removals, from the reduced table.
	                writeEntries();
                }
            } else {
                String msg = KYR_Resource.getString("KYRGH_NOITEMSSELECTED",
                        default_Language);
		        String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
		                                                        default_Language);
		        
		        JOptionPane.showMessageDialog(parent.getContentPane(),
		                                      msg,
		                                      applicationName,
		                                      JOptionPane.ERROR_MESSAGE);
            }         		                	                
		} catch (Exception exp) {
		    centralControlFrame.putText("KYRGH003%" + exp.getMessage());
		    centralControlFrame.putTrackTrace(exp);
		}

        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    //deletes the selected group file
    private void processDeleteGroup() {
        try {
            parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                       
            JList groupList = parent.getGroupList();
            JList contentList = parent.getGroupContentList();
            DefaultListModel dlm = parent.getGroupListModel();
            DefaultListModel cDlm = parent.getContentListModel();
            
            // A null value means no group is selected, which leads to the error message branch.
            String groupName = (String) groupList.getSelectedValue();
            int listIndex = groupList.getSelectedIndex();
            
            if (groupName != null) {
            	
                // The confirmation text begins with the group name, followed by the localised
                // text.
                String msg = groupName + KYR_Resource.getString("KYRGH_GROUPNAMEDELETED",
                        default_Language);
                String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                                default_Language);
                
                int choice = JOptionPane.showConfirmDialog(parent.getContentPane(),
                                                           msg,
                                                           applicationName,
                                                           JOptionPane.YES_NO_OPTION,                                                       
                                                           JOptionPane.QUESTION_MESSAGE, null);
                
                if (choice == JOptionPane.YES_OPTION) {
                    // Same prefix + name + ".grp" path that writeEntries writes and the item
                    // handler reads.
                    String groupFilePath = directoryName + File.separator +
                                           controlPanel.getGroupFilePrefix() + groupName + ".grp";
                    // The members lose the group's name before its file goes.
                    processEvent.removeGroupName(groupName);
                    File remove = new File(groupFilePath);
                    remove.delete();
                    
                    // Uses the index taken before the confirm dialog to drop the group from the
                    // list.
                    dlm.removeElementAt(listIndex);
                    cDlm.removeAllElements();
                    // With no group name set, a later Add reports that a group must be selected
                    // until another group is chosen.
                    parent.setGroupName(null);
                }
            } else {
                String msg = KYR_Resource.getString("KYRGH_NOITEMSSELECTED",
                        default_Language);
		        String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
		                                                        default_Language);
		        
		        JOptionPane.showMessageDialog(parent.getContentPane(),
		                                      msg,
		                                      applicationName,
		                                      JOptionPane.ERROR_MESSAGE);
            }
		} catch (Exception exp) {
		    centralControlFrame.putText("KYRGH002%" + exp.getMessage());
		    centralControlFrame.putTrackTrace(exp);
		}

        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }    

    //rewrites the current group file with all entries of the content table, sorted
    private void writeEntries() {        
        EncryptStream et = null;
        int i = 0;
        int j = 0;

        String groupName = parent.getGroupName();
        String groupFilePath = directoryName + File.separator +
                               controlPanel.getGroupFilePrefix() + groupName + ".grp";
        
        File removeFile = new File(groupFilePath);
        removeFile.delete();
        if (centralControlFrame.isTraceOn()) centralControlFrame.putLog("Group File Deleted--> " + groupName);
        
        try {
            
            et = new EncryptStream(groupFilePath);
            if (centralControlFrame.isTraceOn()) centralControlFrame.putLog("Group File Created--> " + groupName);
            
            Hashtable contTable = parent.getContentTableRef();
            // The array is sized to the table and filled from its values in enumeration order,
            // which the sort below then fixes.
            String lines[] = new String[contTable.size()];
            
            Enumeration eKeys = contTable.keys();
            while(eKeys.hasMoreElements()) {
                String key = ((String) eKeys.nextElement());
                
                lines[i] = (String) contTable.get(key);
                ++i;
            }
            
            // Sorting the whole lines gives the same file order whatever order the hashtable
            // returns; lines compare from their first token, the group type.
            Arrays.sort(lines);
            
            for(j = 0; j < lines.length; ++j) {
                et.writeLine(lines[j]);
                if (centralControlFrame.isTraceOn()) centralControlFrame.putLog("   Group Entry--> " + lines[j]);
            }            
        } catch (Exception exp) {
            // Write errors are shown to the user in a dialog that names the group.
            String errorMessage = KYR_Resource.getString("KYRGH_FILEERROR",
                    default_Language) + groupName + " - " + exp.getMessage();
            String applicationName = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                            default_Language);
            JOptionPane.showMessageDialog(parent.getContentPane(),
                                          errorMessage,
                                          applicationName,
                                          JOptionPane.ERROR_MESSAGE);
        }
        
        // Close is in its own try so that a failing close is only traced and does not show a
        // second dialog.
        try {
            et.close();                        
        } catch (Exception exp) {
            centralControlFrame.putTrackTrace(exp);
        }
    }        
}
