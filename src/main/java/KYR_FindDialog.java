import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

/**
 * FindDialog class to implement the find dialog box for 
 * searching/locating host names in the tree view.
 */
class KYR_FindDialog extends JDialog implements Runnable {
    public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_FindDialog.java,v 1.3 2004/12/18 02:30:04 devuser Exp $";
    public static final String MAINT = "@(#) 132399";

    //
    // Declare instance variables for
    //   (a) being able to stop/destroy the find dialog,
    //   (b) storage of last search item entered by user,
    //   (c) the dialog's thread,
    //   (d) entry type to match during the search,
    //   (e) index into tree view entry found most recently
    //
    private boolean cancelFlag;    // Cancel/Destroy dialog if true?
    /**
     * Written by the caller of terminate() and read by the runner thread's loop.
     */
    private volatile boolean terminateThread; // Stop execution of thread if true?
    private int entryType;         // Entry type for find operations
    private int lastIndexEntry;    // Most recent name found in search
    private String default_Language;  // Default language for message displays
    private String lastSearchItem; // Last find entered by user
    private Thread runner;         // Thread execution object
    
    //
    // Declare instance variables to store GUI components.
    //
    private Container container;                     // Frame container
    private JLabel searchLabel;                      // Search field/label
    private JTextField searchTextField;              // Search text field
    private JButton cancel, findNext;                // Find Next/Cancel buttons
    private FlowLayout generalLayout;                // Layout manager for panel
    private GridBagLayout dialogLayout;              // Layout manager for dialog
    private GridBagConstraints constraints;          // Constraints for dialog
    private GridBagLayout searchLayout;              // Layout manager for panel
    private GridBagConstraints searchConst;          // Constraints for panel
    private JPanel searchDataPanel;                  // Panel for search fields
    private JPanel generalPanel;                     // Panel for general settings
    
    //
    // Declare instance variables for parent, central controller
    // frame, action hander object, and window handler object.
    //
    private KYR_ControlPanel controlPanel;              // Parent frame
    private KYR_RemoteControl_Frame centralControlFrame; // Central control applet
    private KYR_FindDialogActionHandler winActionHandler; // Action handler object
    private KYR_FindDialogWindowHandler winWindowHandler; // Window handler object
    private KYR_RemoteControlList remoteList;
    
    /**
     * Class constructor to create a new KYR_FindDialog object.
     *
     * @param title String title to display on the dialog.
     * @param centralControlFrame the RemoteControl_Frame object that serves as the
     *   frame for the main activity's applet.
     * @param controlPanel parent frame
     * @param remoteList list used to look up host names.
     * @param entryType entry type to match during the search.
     */
    public KYR_FindDialog(String title, 
                          KYR_RemoteControl_Frame centralControlFrame,
                          KYR_ControlPanel controlPanel,
                          KYR_RemoteControlList remoteList,
                          int entryType) {
        
        //
        // Create generic JDailog object.
        //
        super(controlPanel, title, false);
        
        //
        // Save reference to parent frame.
        //
        this.controlPanel = controlPanel;
        this.centralControlFrame = centralControlFrame;
        this.entryType = entryType;
        this.remoteList = remoteList;
        
        //
        // Obtain the default language for displaying messages.
        //
        this.default_Language = this.centralControlFrame.getDefaultLanguage();
        
        //
        // Initialize instance variables.
        //
        this.cancelFlag = false;
        this.terminateThread = false;
        // Row 0 is never used as a start. lastSearchItem begins empty and only non-empty input is
        // searched, so the first search always counts as new and resets the index to 1.
        this.lastIndexEntry = 0;
        this.lastSearchItem = new String();
        
        //
        // Create the action handler object that handles the button's
        // action listener.
        //
        this.winActionHandler = new KYR_FindDialogActionHandler(this,
                                                                controlPanel);

        //
        // Create the window handler object that handles the window's
        // window listener.
        //
        this.winWindowHandler = new KYR_FindDialogWindowHandler(this);

        //
        // Setup layout managers and constraints.
        //
        this.dialogLayout = new GridBagLayout();
        this.constraints = new GridBagConstraints();

        //
        // Setup GUI screen.
        //
        setScreen();
    }
    
    /**
     * Method to return a reference to 'Cancel' button.
     *
     * @return reference to Cancel button object.
     */
    public Object getCancelObject() {
        return(this.cancel);
    }
    
    
    /**
     * Method to return a reference to 'Find Next' button.
     *
     * @return reference to Find Next button object.
     */
    public Object getFindNextObject() {
        return(this.findNext);
    }

    
    /**
     * Method to return a reference to search text field.
     *
     * @return reference to search text field.
     */
    public JTextField getSearchTextField() {
        return(this.searchTextField);
    }

    
    /**
     * Method to check if the find dialog has been cancelled by
     * the user.
     *
     * @return true if dialog cancelled, false otherwise.
     */
    public boolean isItCancelled() {
        return(this.cancelFlag);
    }

    
    /**
     * Method to set various objects to null for garbage collection.
     */
    public void nullifyObjects() {
        // The handlers are told to drop their references before the fields holding them are
        // cleared.
        if (this.winActionHandler != null) {
            this.winActionHandler.nullifyObjects();
        }
        if (this.winWindowHandler != null) {
            this.winWindowHandler.nullifyObjects();
        }
        this.default_Language = null;
        this.lastSearchItem = null;
        // After this, waitForThread(), startThread() and processFindNext() throw
        // NullPointerException. Join the thread and stop all searching before nullifying.
        this.runner = null;
        this.container = null;
        this.searchLabel = null;
        this.searchTextField = null;
        this.cancel = null;
        this.findNext = null;
        this.generalLayout = null;
        this.dialogLayout = null;
        this.constraints = null;
        this.searchLayout = null;
        this.searchConst = null;
        this.searchDataPanel = null;
        this.generalPanel = null;
        this.controlPanel = null;
        this.centralControlFrame = null;
        this.winActionHandler = null;
        this.winWindowHandler = null;
        this.remoteList = null;
    }

    
    /**
     * Method to process the 'Find Next' option to find and highlight
     * the next name entry. This method searches for the next occurrence
     * of given entry selected by the user and highlights that name in
     * the tree.
     */
    public void processFindNext() {
        boolean foundMatch = false;
        KYR_TreeView treeView = this.controlPanel.getTreeView();
        JTree tree = this.controlPanel.getTree();
        // JTree counts only displayed rows, so hosts under collapsed nodes are not searched. The
        // count is read once per call.
        int numTreeRows = tree.getRowCount();
        String origSearchString = this.searchTextField.getText();
        // Matching ignores case. lastSearchItem holds the lowercased text, so changing only the
        // case, such as "Host" to "host", continues the current search instead of restarting it.
        String searchString = origSearchString.toLowerCase();
        
        if (origSearchString.length() > 0) {
            //
            // Check if user entered new search string, see if we have to reset
            // our starting index for search.
            //
            if (this.lastSearchItem.equals(searchString) == false) {
                // A new search string restarts at row 1, so row 0 is never examined. The search
                // never wraps: after the last match, the same string keeps reporting no match
                // until different text is entered.
                this.lastIndexEntry = 1;
                this.lastSearchItem = new String(searchString);
            }

            //
            // Try to find the next occurrence of given search string.
            //
            for (int ic = this.lastIndexEntry; ic < numTreeRows; ic++) {
                //
                // Check if we should continue
                //
                if (isItCancelled() == false) {
                    //
                    // Extract the name of each selected device entry.
                    // If it matches the pattern, highlight that name
                    // in the tree and increment the last found index
                    // to set the start for the next search.
                    //
                    String key = treeView.findKey(ic);
                    // Each key must be "type^instance", for example "3^17" gives type 3 and
                    // instance "17". A key without '^' makes nextToken throw
                    // NoSuchElementException, and a non-numeric type makes parseInt throw
                    // NumberFormatException. Both reach the action handler's catch.
                    StringTokenizer strToken = new StringTokenizer(key, "^");
                    String typeStr = strToken.nextToken();
          
                    String instanceStr = strToken.nextToken();
          
                    int type = Integer.parseInt(typeStr);
                    if (type == this.entryType) {
                        String name = this.remoteList.getHostName(instanceStr);
                        // This is a prefix match: "web" finds "WebServer01" but not "myweb".
                        if (name.toLowerCase().startsWith(searchString)) {
                            TreePath path = tree.getPathForRow(ic);
                            tree.setSelectionPath(path);
                            tree.scrollPathToVisible(path);
                    
                            //
                            // Found a match, break out of find-loop.
                            //
                            foundMatch = true;
                            // The next Find Next resumes one row past this match. A match at row 4
                            // makes the next search start at row 5.
                            this.lastIndexEntry = ic + 1;
                            break;
                        }
                    }
                } else {
                    //
                    // User cancelled, break out of find-loop.
                    //
                    break;
                }
            }

            //
            // Check to see if we found a match. If not, output an information
            // dialog window.
            //
            if ((isItCancelled() == false) && (foundMatch == false)) {
                String resMsg = KYR_Resource.getString("KYR_NOMATCH",
                                                       this.default_Language);
                // The message is the resource text followed by the user's text as typed, not
                // lowercased.
                String msg = new StringBuffer(String.valueOf(resMsg)).append(origSearchString).toString();
                String title = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                      this.default_Language);
                JOptionPane.showMessageDialog(this.controlPanel.getContentPane(),
                                              msg,
                                              title,
                                              JOptionPane.INFORMATION_MESSAGE);
            }
        } else {
            //
            // Tell user to provide some search criteria
            //
            String resMsg = KYR_Resource.getString("KYR_ENTERSEARCHCRITERIA",
                                                   this.default_Language);
            // origSearchString is empty on this branch, so the message is only the resource text.
            String msg = new StringBuffer(String.valueOf(resMsg)).append(origSearchString).toString();
            String title = KYR_Resource.getString("KYR_CENTRALCONTROL",
                                                  this.default_Language);
            JOptionPane.showMessageDialog(this.controlPanel.getContentPane(),
                                          msg,
                                          title,
                                          JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Method to implement the 'run' method of the Runnable interface.
     * The thread idles until termination is requested.
     */
    public void run() {
        //
        // Continue execution of thread until terminate/stop has been
        // requested.
        //
        while(this.terminateThread == false) {
            try {
                // The flag is polled once a second, so after terminate() the thread can take up to
                // about one second to end. waitForThread() blocks that long, or forever if
                // terminate() is never called.
                Thread.sleep(1000);
            } catch(Exception e) {
            }
        }
    }
    
    /**
     * Method to turn on the cancel flag. This method is used by the
     * action handler object to indicate the user has pressed the
     * cancel button.
     */
    public void setCancel() {
        this.cancelFlag = true;
    }

    
    /**
     * Method to set the find criteria for the dialog.
     */
    private void setFindCriteria() {
        //
        // Setup search panel and layout managers.
        //
        this.searchDataPanel = new JPanel();
        this.searchLayout = new GridBagLayout();
        this.searchConst = new GridBagConstraints();
        this.searchDataPanel.setLayout(this.searchLayout);

        //
        // Define and Setup up search label.
        //
        this.searchLabel = new JLabel(
            KYR_Resource.getString("KYR_FINDWHAT",
                                   this.default_Language));
        this.searchConst.weightx = 1.0;
        this.searchConst.gridx = 0;
        this.searchConst.anchor = GridBagConstraints.WEST;
        this.searchLayout.setConstraints(this.searchLabel, this.searchConst);
        this.searchDataPanel.add(this.searchLabel);
        
        //
        // Set up search text field.
        //
        this.searchTextField = new JTextField(15);
        // searchConst is reused, so the text field keeps anchor WEST from the label. With weight
        // 10 against 1, the field takes most of the extra width.
        this.searchConst.weightx = 10.0;
        this.searchConst.fill = GridBagConstraints.HORIZONTAL;
        this.searchConst.gridx = 1;
        this.searchLayout.setConstraints(this.searchTextField, this.searchConst);
        this.searchDataPanel.add(this.searchTextField);
    }

    
    /**
     * Method to set up the general components such as general panels
     * and buttons.
     */
    private void setGeneralButtons() {
        //
        // Set up panel and buttons.
        //
        this.generalPanel = new JPanel();
        this.generalLayout = new FlowLayout(FlowLayout.CENTER, 5, 5);
        this.generalPanel.setLayout(this.generalLayout);

        //
        // Setup Find Next/Cancel buttons with lightgray background. The
        // 'Find Next' button is added to the panel first.
        //
        this.cancel = new JButton();
        this.findNext = new JButton(KYR_Resource.getString("KYR_FINDNEXT",
                                                           this.default_Language));
        this.findNext.setBackground(Color.lightGray);
        this.findNext.setFont(this.controlPanel.getButtonFont());
        this.generalPanel.add(this.findNext);
 
        this.cancel.setText(KYR_Resource.getString("KYR_CANCEL",
                                                   this.default_Language));
        this.cancel.setBackground(Color.lightGray);
        this.cancel.setFont(this.controlPanel.getButtonFont());
        this.generalPanel.add(this.cancel);
    }

    
    /**
     * Method to set the action and window listeners for the find
     * dialog box.
     */
    private void setListeners() {
        //
        // Register the JDialog window handler object for handling
        // window events.
        //
        addWindowListener(this.winWindowHandler);

        //
        // Register the action handler object for the 'Cancel' and
        // 'Find Next' buttons.
        //
        this.cancel.addActionListener(this.winActionHandler);
        // Both buttons share one handler, which tells them apart by event source.
        this.findNext.addActionListener(this.winActionHandler);
    }
    
    /**
     * Method to setup the initial screen of the dialog.
     */
    private void setScreen() {
        //
        // Set the dialog size and position it relative to the
        // parent frame.
        //
        setSize(350,100);
        Rectangle frameRect = this.controlPanel.getBounds();
        // The dialog sits a quarter of the frame's width and a third of its height from the
        // frame's origin. A frame at (100,50) sized 800x600 puts it at (300,250).
        setLocation(frameRect.x+(frameRect.width)/4,
                    frameRect.y+(frameRect.height/3));
        setResizable(false);
        
        //
        // Grab container reference and setup its layout manager.
        //
        this.container = getContentPane();
        this.container.setLayout(this.dialogLayout);

        //
        // Setup the search panel and the button panel.
        //
        setFindCriteria();
        setGeneralButtons();

        //
        // Setup constraints for layout manager.
        //
        this.constraints.weightx = 1.0;
        this.constraints.weighty = 5.0;
        this.constraints.fill = GridBagConstraints.BOTH;
        this.constraints.insets = new Insets(3,3,3,3);
        this.constraints.gridx = 0; this.constraints.gridy = 0;
        this.dialogLayout.setConstraints(this.searchDataPanel, this.constraints);
        this.container.add(this.searchDataPanel);

        //
        // Setup constraints for layout manager
        //
        this.constraints.weighty = 10.0;
        this.constraints.gridx = 0; this.constraints.gridy = 1;
        this.constraints.insets = new Insets(3,3,3,3);
        this.dialogLayout.setConstraints(this.generalPanel, this.constraints);
        this.container.add(this.generalPanel);
        
        //
        // Define the thread for the find dialog.
        //
        this.runner = new Thread(this);
        
        //
        // Setup listeners.
        //
        setListeners();
    }

    
    /**
     * Method to start thread execution of find dialog box.
     */
    public void startThread() {
        //
        // Start thread for the find dialog.
        //
        this.runner.start();
    }

    
    /**
     * Method to stop dialog and thread execution.
     */
    public void stopFindDialog() {
        //
        // Set cancel flag to stop the search and destroy dialog.
        //
        setCancel();
        terminate();
    }
    
    /**
     * Method to stop thread execution.
     */
    private void stopThread() {
        this.terminateThread = true;
    }

    /**
     * Method to destroy the dialog/frame.
     */
    public void terminate() {
        //
        // Call Thread method to stop given thread.
        //
        stopThread();
        
        //
        // Destroy this frame and its resources.
        //
        this.dispose();
    }
    
    /**
     * Method to wait for given thread to join. This is
     * used to make calling code wait until the thread
     * of this dialog has finished its execution.
     */
    public void waitForThread() {
        try {
            this.runner.join();
        } catch(InterruptedException ie) {
        }
    }
}
