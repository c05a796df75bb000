/*
 * Loads a group's encrypted file whenever the group list selection changes and fills the parent
 * dialog's content table and content list from it. Each line is split on "^" into group type,
 * entry type, node and a fourth field. From these the frame builds a content key, which maps to
 * the full line in the table, and a display alias, shown as "alias(node)". The action handler
 * later writes the table back to the same file.
 */
import com.rallanix.etewatch.encryption.DecryptStream;

import java.awt.Cursor;
import java.io.EOFException;
import java.io.File;
import java.util.Hashtable;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class KYR_GroupListDialogItemHandler implements ListSelectionListener {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupListDialogItemHandler.java,v 1.4 2004/12/18 02:30:06 devuser Exp $";
    public static String MAINT = "@(#) 132395,132399";

    private KYR_GroupListDialog parent;

    private KYR_RemoteControl_Frame centralControlFrame;

    private KYR_ControlPanel controlPanel;

    private KYR_Process processEvent;

    private String directoryName; //directory in which group files are created
        
    public KYR_GroupListDialogItemHandler(KYR_GroupListDialog parent, 
                                          String directoryName,
                                          KYR_ControlPanel controlPanel,
                                          KYR_Process processEvent) {
        this.parent = parent;
        this.directoryName = directoryName;
        this.controlPanel = controlPanel;
        this.processEvent = processEvent;
        
        centralControlFrame = this.parent.getFrameReference();
    }

    public void nullifyObjects() {        
        directoryName = null;
        parent = null;
        controlPanel = null;
        centralControlFrame = null;
        
        processEvent = null;
    }
    
    //called when a group is selected from the groupList.
    public void valueChanged(ListSelectionEvent evt) {
        DecryptStream dt = null;
        Hashtable contTable;
        
        parent.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        
        contTable = parent.getContentTableRef();
        // Table and list are emptied first so that they reflect only the newly selected group.
        contTable.clear();

        JList groupList = parent.getGroupList();
        DefaultListModel cDlm = parent.getContentListModel();
        JList contentList = parent.getGroupContentList();
        
        String groupName = (String) groupList.getSelectedValue();
        // Recorded before reading, even when nothing is selected, since the action handler uses it
        // to build the file path.
        parent.setGroupName(groupName);
        cDlm.removeAllElements();

        String groupFilePath = directoryName + File.separator +
                               controlPanel.getGroupFilePrefix() + groupName + ".grp";
        try {
            dt = new DecryptStream(groupFilePath);
            
            // Reading stops at the first empty line or at end of file, whichever comes first.
            for (;;) {
                String line = dt.readLine();
                if (line.length() > 0) {
                    StringTokenizer st = new StringTokenizer(line, "^");
                    String groupType = st.nextToken();
                    String entryType = st.nextToken();
                    String node = st.nextToken();
                    String line1 = st.nextToken();
                    String aliasName = centralControlFrame.getFirstLevelHost(entryType, line1);
                    String contKey = centralControlFrame.makeTheContentKey(entryType, line1, node);
                                                                           
                    contTable.put(contKey, line);
                    cDlm.addElement(aliasName + "(" + node + ")");
                } else {
                    break;
                }
            }
        } catch (EOFException exp1) {
            //end of group file reached
        } catch (Exception exp) {
            centralControlFrame.putText("KYRGH005%" + groupFilePath + "%" + exp.getMessage());
            centralControlFrame.putTrackTrace(exp);
        }
        
        try {
            // Close failures are ignored on purpose so that the cursor is always restored.
            dt.close();            
        } catch (Exception exp) {
            //do nothing
        }

        parent.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
}
