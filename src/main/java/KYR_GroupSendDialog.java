/*
 * A modal dialog where the user picks distributed files in the left list and groups in the right
 * list, then records those picks for the caller. The constructor only stores the inputs and
 * creates the two handlers. The widgets, the list contents and the listeners come into being only
 * in setScreen, so getGroupList, getDistributedList, getOkObject and getCancelObject return null
 * until setScreen has run. KYR_GroupSendDialogActionHandler reads the selections through those
 * getters and writes them back through setGroupName and setDistributedNames. The caller then reads
 * getGroupName, getDistributedNames and isItCancelled.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.TitledBorder;

class KYR_GroupSendDialog extends JDialog {
    public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupSendDialog.java,v 1.3 2004/12/18 02:30:09 asamp Exp $";
    public static String MAINT = "@(#) 1-10514101,132399";

    /**
     * Set only through setCancel, which the Cancel handler calls with true; it stays false when
     * the dialog is closed by OK.
     */
    private boolean                cancelled;
    private int                    distributedType,requestType;
    private String                 []group_List,fileList;
    private Object []              groupName,distributedNames;
    /**
     * icon is the image file name handed to the distributed list's cell renderer; titleMsg starts
     * as a resource key and setScreen replaces it with its localized text.
     */
    private String                 default_Language,titleMsg,icon;
    private FlowLayout             generalLayout;
    private GridBagLayout          dialogLayout,grouplistLayout,distributedListLayout;
    private GridBagConstraints     constraints,groupListConst,distributedListConst;
    private JPanel                 generalPanel,groupListPanel,distributedPanel;
    private JList                  groupList,distributedList;
    private JButton                ok,cancel;
    private JSplitPane             splitPane;
    private Container              container;
    private TitledBorder           groupListBorder,distributedBorder;
    private DefaultListModel       groupListModel;
    private JScrollPane            groupListScrollPane;
    private DefaultListModel       distributedListModel;
    private JScrollPane            distributedListScrollPane;
    private KYR_RemoteControl_Frame      centralControlFrame;
    private KYR_ControlPanel               controlPanel;
    private KYR_GroupSendDialogActionHandler  winActionHandler;
    private KYR_GroupSendDialogWindowHandler  winWindowHandler;

    /** Group Send Constructor */
    public KYR_GroupSendDialog(KYR_ControlPanel   controlPanel, String []group_List,
                               String []fileList, String titleMsg, int requestType,
                               int distributedType ){

       // The true argument makes the dialog modal, so showing it blocks the caller until the
       // dialog is disposed.
       super(controlPanel,true) ;

       //assign the parameters in the private members.
       this.controlPanel    = controlPanel;
       centralControlFrame  = this.controlPanel.getRemoteControlFrameObj();
       default_Language     = centralControlFrame.getDefaultLanguage();
       // set class members
       this.titleMsg        = titleMsg;
       this.group_List      = group_List ;
       this.fileList        = fileList ;
       this.requestType     = requestType ;
       this.distributedType = distributedType ;
       cancelled            = false ;
       // centralControlFrame must already be assigned here, because the action handler's
       // constructor reads it back through getFrameReference.
       winActionHandler     = new KYR_GroupSendDialogActionHandler(this,this.requestType);
       winWindowHandler     = new KYR_GroupSendDialogWindowHandler(this,centralControlFrame);
       generalLayout        = new FlowLayout(FlowLayout.CENTER,40,0);
       dialogLayout         = new GridBagLayout()                ;
       constraints          = new GridBagConstraints()           ;
       // 31 = server, 32 = client, anything else = collector
       if(this.requestType == 31){
          icon = "kg0014a.gif";
       }else if(this.requestType == 32){
             icon = "kg0346a.gif";
       }else{
          icon = "kg0594a.gif";
       }

   }

  /**
   * add the file name without extension
   * into the distributedList.
   */
    private void addToDistributedList(){
       String temp = "NULL";
       StringTokenizer tk = null;
       // Only the text before the first '.' is kept, so "web.grp" shows as "web" and "a.b.grp" as
       // "a". A name made only of dots would make nextToken throw.
       for(int i=0;i<fileList.length;i++){
           tk = new StringTokenizer(fileList[i],".") ;
           temp = tk.nextToken();
           distributedListModel.addElement(temp);
       }
    }

   /**
    * any group name added to the group list displays only raw
    * name.
    */
    private void addToGroupList(){
       String temp = "NULL";

       // Entries keep the order of group_List, so a selected index lines up with the same index in
       // group_List.
       for(int i=0;i<group_List.length;i++) {
           temp = centralControlFrame.getRawGroupFileName(group_List[i]) ;
           groupListModel.addElement(temp);
       }
    }

    /** Returns cancel */
    public Object getCancelObject(){ return cancel ; }

    /** Returns distributedList */
    public JList getDistributedList(){ return distributedList;}

    /** Returns distributedNames */
    public Object[] getDistributedNames(){ return distributedNames;}

    /** Returns centralControlFrame */
    public KYR_RemoteControl_Frame getFrameReference(){return centralControlFrame;}

    /** Returns groupList */
    public JList getGroupList(){ return groupList;}

    /** Returns groupName (the selected group names) */
    public Object[] getGroupName(){ return groupName;}

    /** Returns ok */
    public Object getOkObject(){ return ok ; }

    /** Returns cancelled */
    public boolean isItCancelled(){ return cancelled ; }

    /** Removes all the reference to local objects  */
    public void nullifyObjects(){
         if(winActionHandler != null){
           winActionHandler.nullifyObjects();
         }
         if(winWindowHandler != null){
           winWindowHandler.nullifyObjects();
         }
         // The list models are not null-checked, so this method may only be called after setScreen
         // has built them.
         groupListModel.removeAllElements();
         distributedListModel.removeAllElements();
         group_List            = null;
         fileList              = null;
         groupName             = null;
         distributedNames      = null;
         default_Language      = null;
         titleMsg              = null;
         generalLayout         = null;
         dialogLayout          = null;
         constraints           = null;
         generalPanel          = null;
         groupList             = null;
         distributedList       = null;
         ok                    = null;
         cancel                = null;
         container             = null;
         grouplistLayout       = null;
         groupListConst        = null;
         distributedListLayout = null;
         distributedListConst  = null;
         groupListPanel        = null;
         distributedPanel      = null;
         distributedBorder     = null;
         groupListModel        = null;
         groupListScrollPane   = null;
         groupListBorder       = null;
         distributedListModel  = null;
         distributedListScrollPane = null;
         centralControlFrame   = null;
         controlPanel          = null;
         winActionHandler      = null;
         winWindowHandler      = null;
         splitPane             = null;
         icon                  = null;
    }

    /**set if cancelled*/
    public void setCancel(boolean flag){
         cancelled = flag;
         // Cancelling empties both lists, while any names stored earlier through setGroupName or
         // setDistributedNames stay in place.
         groupListModel.removeAllElements();
         distributedListModel.removeAllElements();
    }

    /** setDistributedList - sets the policy and adds the names */
    private void setDistributedList(){
          distributedPanel        = new JPanel();
          distributedListLayout   = new GridBagLayout();
          distributedListConst    = new GridBagConstraints();
          // titleMsg has already been localized by setScreen at this point, so the border shows
          // the translated title and not the key.
          distributedBorder       = new TitledBorder(titleMsg);
          distributedPanel.setBorder(distributedBorder);
          distributedPanel.setLayout(distributedListLayout);
          distributedListModel    = new DefaultListModel();
          distributedList = new JList(distributedListModel);
          distributedList.setCellRenderer(new KYR_ListCellRenderer(icon,controlPanel,centralControlFrame));

          distributedList.unregisterKeyboardAction(
                    KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK));

                // With type 18 the user may select only one contiguous run, such as rows 2 to 4,
                // but not rows 1 and 4 together; any other type allows separate runs.
                if(distributedType == 18){
                   distributedList.setSelectionMode(ListSelectionModel.
                                                    SINGLE_INTERVAL_SELECTION);
                }
                else{
                     distributedList.setSelectionMode(ListSelectionModel.
                                                      MULTIPLE_INTERVAL_SELECTION);
                }
          distributedListScrollPane = new JScrollPane(distributedList);
          // The model is filled after it is attached to the JList, so the list shows the names as
          // soon as the panel is displayed.
          addToDistributedList();
          distributedListConst.weightx = 1.0;
          distributedListConst.weighty = 1.0;
          // Weights of 1.0 with BOTH fill let the scroll pane take the whole panel as the split
          // pane is resized; the group list uses the same settings.
          distributedListConst.fill = GridBagConstraints.BOTH;
          distributedListConst.gridwidth = GridBagConstraints.REMAINDER;
          distributedListConst.gridx        = 0;
          distributedListConst.gridy        = 0;
          distributedListLayout.setConstraints(distributedListScrollPane,distributedListConst);
          distributedPanel.add(distributedListScrollPane);
    }

    /**set distributed names*/
    public void setDistributedNames(Object [] files){ distributedNames = files; }

    /** sets the general panel description, size and position*/
    private void setGeneral(){

       generalPanel = new JPanel();
       generalPanel.setLayout(generalLayout);
       // set Push Button: OK
       ok = new JButton();
       // Button captions come from the resource bundle in the frame's default language, so OK and
       // Cancel follow the same localization as the titles.
       ok.setLabel(KYR_Resource.getString("KYR_OK", default_Language));
       ok.setBackground(Color.lightGray);
       ok.setFont(controlPanel.getButtonFont());
       generalPanel.add(ok);
       // set Push button - Cancel
       cancel = new JButton();
       cancel.setLabel(KYR_Resource.getString("KYR_CANCEL",default_Language));
       cancel.setBackground(Color.lightGray);
       cancel.setFont(controlPanel.getButtonFont());
       generalPanel.add(cancel);
    }

    //setGroupList - sets the policy and adds the names.
    private void setGroupList(){
          groupListPanel = new JPanel();
          grouplistLayout = new GridBagLayout();
          groupListConst = new GridBagConstraints();
          groupListBorder           = new TitledBorder(KYR_Resource.getString("KYR_GROUPLIST",default_Language));
          groupListPanel.setBorder(groupListBorder);
          groupListPanel.setLayout(grouplistLayout);
          groupListModel = new DefaultListModel();
          groupList = new JList(groupListModel);
          groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
          groupList.setCellRenderer(new KYR_ListCellRenderer("NULL",controlPanel,centralControlFrame));

          groupList.unregisterKeyboardAction(
                    KeyStroke.getKeyStroke(KeyEvent.VK_A, Event.CTRL_MASK));

          groupListScrollPane = new JScrollPane(groupList);
          addToGroupList();
          groupListConst.weightx = 1.0;
          groupListConst.weighty = 1.0 ;
          groupListConst.fill = GridBagConstraints.BOTH;
          groupListConst.gridwidth = GridBagConstraints.REMAINDER;
          groupListConst.gridx        = 0;
          groupListConst.gridy        = 0;
          grouplistLayout.setConstraints(groupListScrollPane,groupListConst);
          groupListPanel.add(groupListScrollPane);
    }

    /**set group name*/
    public void setGroupName(Object []names){ groupName = names; }

    /** sets listener to diff components in the Dialog */
    private void setListeners(){
       addWindowListener(winWindowHandler);
       ok.addActionListener(winActionHandler) ;
       cancel.addActionListener(winActionHandler) ;
    }

    /** Builds the dialog contents, sizes and positions it over the control panel */
    public void setScreen(){
        setSize(300, 300);

           Rectangle rect = controlPanel.getBounds();
        // The dialog is placed a quarter of the panel's width and a fifth of its height in from
        // the panel's top-left corner; a panel at (100,100) that is 800 by 500 puts the dialog at
        // (300,200).
        setLocation(rect.x + rect.width / 4, rect.y + rect.height / 5);
        // This step has to come before setDistributedList, which uses titleMsg as its border
        // title.
        titleMsg = KYR_Resource.getString(titleMsg,default_Language) ;
        setTitle(centralControlFrame.getText("KYRGD_GROUPSEND%"+titleMsg,
                                             default_Language)) ;
        container = this.getContentPane() ;
        container.setLayout(dialogLayout)    ;
        // These three builders create the panels and buttons that the split pane, the layout
        // constraints and setListeners use below, so they must run first.
        setGroupList() ;
        setDistributedList() ;
        setGeneral() ;
        splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, distributedPanel,
                                   groupListPanel);
        // The divider sits 145 pixels from the left, about half of the 300-pixel width, giving the
        // two lists roughly equal space.
        splitPane.setDividerLocation(145);
        splitPane.setPreferredSize(new Dimension(300, 300));

        constraints.weightx = 1.0 ;
        // A weighty of 90 against the button row's 10 gives the split pane nine tenths of any
        // extra height.
        constraints.weighty = 90.0 ;
        constraints.fill = GridBagConstraints.BOTH ;
        constraints.gridx = 0 ;
        constraints.gridy = 0 ;
        dialogLayout.setConstraints(splitPane,constraints) ;
        container.add(splitPane) ;

        // The same constraints object is reused. GridBagLayout.setConstraints keeps a copy, so
        // changing weighty, gridy and insets here affects only the button panel.
        constraints.weighty = 10.0 ;
        constraints.gridy = 1 ;
        constraints.insets = new Insets(5,5,5,5);
        dialogLayout.setConstraints(generalPanel,constraints);
        container.add(generalPanel) ;
        // Listeners are added last, once the ok and cancel buttons exist.
        setListeners() ;
     }
} //end of class
