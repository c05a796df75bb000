/*
 * A non-modal Swing dialog showing group names in a left list and one group's entries in a right
 * list, side by side in a split pane, with an OK button below. The constructor stores its inputs,
 * creates the three event handlers and the buttons, and picks an icon and a remote list from
 * entryType. setScreen must run next: it builds both panels, fills the group list, creates the
 * runner thread and attaches listeners, and startThread then starts that thread. Each handler is
 * given this dialog and reaches shared state through the getters (models, content vector, content
 * table, group name). stopGroupListDialog empties that state, signals the thread and disposes the
 * window, waitForThread joins the thread, and nullifyObjects releases every reference.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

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

/**
 * As a Runnable, the dialog supplies a thread whose only work is to idle until stopThread sets the
 * flag, so waitForThread can block until the dialog is stopped.
 */
class KYR_GroupListDialog extends JDialog implements Runnable {

public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupListDialog.java,v 1.4 2004/12/18 02:30:02 devuser Exp $";
public static String MAINT = "@(#) 1-10514101,132395,132399";
/**
 * Volatile because stopThread writes it on the caller's thread while run reads it on the runner
 * thread; without it the loop might never see the change.
 */
private volatile boolean terminateThread;
/**
 * 31 selects the server list and its icon, 32 the client list, and any other value the collector
 * list.
 */
private int entryType;
private String icon;
private String directoryName;
/**
 * One group file name per element; each becomes one row of the group list via getRawGroupFileName,
 * in array order.
 */
private String[] file_List;
private String[] contentKeyList;
/**
 * Null until setGroupName is called; handlers read and write it through the getter and setter.
 */
private String groupName;
private String default_Language;

/**
 * Created in setScreen, started by startThread and joined by waitForThread, so those two calls are
 * only valid after setScreen.
 */
private Thread runner;

/**
 * Created empty and handed out by reference through getContentTableRef; cleared by
 * stopGroupListDialog and nullifyObjects.
 */
private Hashtable contentTable;
private Vector groupContentEntries;
private Container container;
private FlowLayout generalLayout;
private GridBagLayout dialogLayout;
/**
 * Reused for both cells of the content pane; this works because GridBagLayout.setConstraints
 * stores a clone, so later changes do not affect components already placed.
 */
private GridBagConstraints constraints ;
private JPanel generalPanel;
private JPanel groupListBorderPanel;
private JPanel groupContentBorderPanel;
private JList groupList,groupContentList;
private JScrollPane listScrollPane,contentScrollPane;
private DefaultListModel listModel,contentListModel;
private JButton ok,add,deleteGroup,deleteAllGroup,deleteContent;
private JSplitPane splitPane;
private TitledBorder listBorder,contentBorder;
private GridBagLayout groupListLayout;
private GridBagConstraints groupListConst;
private GridBagLayout groupContentLayout;
private GridBagConstraints groupContentConst;

private KYR_RemoteControl_Frame centralControlFrame;
private KYR_ControlPanel controlPanel;

private KYR_RemoteControlList remoteList;
private KYR_Process processEvent;
private KYR_GroupListDialogActionHandler winActionHandler;
private KYR_GroupListDialogWindowHandler winWindowHandler;
private KYR_GroupListDialogItemHandler winItemHandler;

/**
 * Builds state only; the list models and panels do not exist until setScreen, so getGroupListModel
 * and getContentListModel return null before then.
 */
public KYR_GroupListDialog( KYR_ControlPanel controlPanel,
                            String[] file_List,
                            String directoryName,
                            int entryType,
                            KYR_Process processEvent ) {
   // Passing false makes the dialog non-modal, so showing it does not block the caller.
   super( controlPanel, false );

   this.controlPanel       = controlPanel;
   // controlPanel must be non-null; the frame it yields supplies the language for every resource
   // string and the server, client or collector list.
   centralControlFrame     = this.controlPanel.getRemoteControlFrameObj(); 
   default_Language        = centralControlFrame.getDefaultLanguage();

   this.file_List          = file_List;
   this.directoryName      = directoryName;
   this.entryType          = entryType;
   this.processEvent       = processEvent;
   this.terminateThread    = false;
   this.groupName          = null; 
   // Initial capacity 3, grown by one slot each time it fills.
   groupContentEntries     = new Vector<Object>( 3, 1 );
   this.contentTable       = new Hashtable<Object,Object>();
    //add event handler
    
  winActionHandler = new KYR_GroupListDialogActionHandler(this,
                                                            this.directoryName ,
                                                            this.file_List ,
                                                            this.entryType ,
                                                            this.processEvent );
  winWindowHandler = new KYR_GroupListDialogWindowHandler(this);                                                             
  winItemHandler = new KYR_GroupListDialogItemHandler( this,this.directoryName,
                                                       this.controlPanel,
                                                       this.processEvent );



  // Centred flow with a 40-pixel horizontal gap and no vertical gap between the bottom-row
  // components.
  generalLayout       = new FlowLayout( FlowLayout.CENTER, 40, 0 );
  dialogLayout        = new GridBagLayout();
  constraints         = new GridBagConstraints();
  // Buttons are created here rather than in the panel builders, so the button getters return live
  // objects as soon as construction ends; their text and look are set later in setScreen.
  ok                  = new JButton();
  add                 = new JButton();
  deleteGroup         = new JButton();
  deleteAllGroup      = new JButton();
  deleteContent      = new JButton();

  groupListLayout          = new GridBagLayout();
  groupListConst           = new GridBagConstraints();
  groupContentLayout       = new GridBagLayout();
  groupContentConst        = new GridBagConstraints();

  // For example entryType 32 gives icon kg0346a.gif and the client list, while 0 or 40 both fall
  // to the last branch.
  if ( this.entryType == 31 ) {
     icon            = "kg0014a.gif";
     remoteList      = centralControlFrame.getRemoteControlServerList();
  }
  else 
  if ( this.entryType == 32 ) {
     icon            = "kg0346a.gif";
     remoteList      = centralControlFrame.getRemoteControlClientList();
  }
  else {
     icon            = "kg0594a.gif";
     remoteList      = centralControlFrame.getRemoteControlCollectorList();
  }

}

/**
 * Requires listModel to exist and file_List to be non-null; an empty array leaves the list empty,
 * and duplicate names produce duplicate rows.
 */
private void addToGroupList() {
   for( int i = 0; i<file_List.length; i++ ) {
       String rawGroupFileName = centralControlFrame.getRawGroupFileName(file_List[i]);
       listModel.addElement( rawGroupFileName );
   }
}

/**
 * Returned as Object, so callers can compare it with an event source but must cast to use it as a
 * button.
 */
public Object getAddButtonObject() {
   
    return add;
}

public DefaultListModel getContentListModel() {
   return contentListModel;
}

   /**
    * Returns the live table, so entries a handler adds here are the ones later cleared by stop or
    * nullify.
    */
   public Hashtable getContentTableRef() {
        return contentTable;
    }
public Object getDeleteAllGroupButtonObject() {
   return deleteAllGroup;
}

public Object getDeleteContentButtonObject() {
   return deleteContent;
}

public Object getDeleteGroupButtonObject() {
   return deleteGroup;
}

public KYR_RemoteControl_Frame getFrameReference() {
   return centralControlFrame;
}

public JList getGroupContentList () {
   return groupContentList;
}

/**
 * Returns the live vector; elements added by callers are removed by stopGroupListDialog and
 * nullifyObjects.
 */
public Vector getGroupContentVector() {
   return groupContentEntries;
}

public JList getGroupList() {
   return groupList;
}

public DefaultListModel getGroupListModel() {
   return listModel;
}

public String getGroupName() {
   return groupName;
}

public Object getOkButtonObject() {
   return ok;
}

/**
 * Handlers release their own references first, then the shared models and collections are emptied
 * before this dialog drops its references, so any other holder of them sees them empty. Requires
 * setScreen to have run, and works once only: a second call finds groupContentEntries already
 * null.
 */
public void nullifyObjects() {
    if ( winActionHandler != null )
         winActionHandler.nullifyObjects();
    if ( winWindowHandler != null )
         winWindowHandler.nullifyObjects();
    if( winItemHandler != null  ) 
        winItemHandler.nullifyObjects();
   groupContentEntries.removeAllElements();
    listModel.removeAllElements();
   contentListModel.removeAllElements();
   contentTable.clear();
  
   directoryName           = null;
   processEvent            = null;
   file_List               = null;
   groupName               = null;
   default_Language        = null;
   groupContentEntries     = null;
   container               = null;
   generalLayout           = null;
   dialogLayout            = null;
   constraints             = null;
   generalPanel            = null;
   groupListBorderPanel    = null;
   groupContentBorderPanel = null;
   groupList               = null;
   groupContentList        = null;
   listScrollPane          = null;
   contentScrollPane       = null;
   listModel               = null;
   contentListModel        = null;
   ok                      = null;
   add                     = null;
   deleteGroup             = null;
   deleteAllGroup          = null;
   deleteContent          = null;
   listBorder              = null;
   contentBorder           = null;

   groupListLayout         = null;
   groupListConst          = null;
   groupContentLayout      = null;
   groupContentConst       = null;
   centralControlFrame     = null;
   controlPanel            = null;
   winActionHandler        = null;
   winWindowHandler        = null;
   winItemHandler          = null;
   splitPane               = null;
   icon                    = null;
   runner                  = null;
   remoteList              = null;
   contentTable            = null;
   contentKeyList          = null;
}

/**
 * Checks the flag once a second, so after stopThread the thread ends within about a second;
 * exceptions from sleep, including interrupts, are swallowed, so only the flag ends the loop.
 */
public void run() {
   while( ! terminateThread ) {
      try {
        Thread.sleep( 1000 );
      }
      catch( Exception e ) {}
   }
}

/**
 * Relies on generalLayout and ok from the constructor; the OK text comes from the resource bundle
 * in the default language.
 */
private void setGeneralPanel() {
   generalPanel = new JPanel();
   generalPanel.setLayout( generalLayout );
   ok.setText( KYR_Resource.getString("KYR_OK",default_Language) );
   ok.setBackground( Color.lightGray );
   ok.setFont(new Font("Serif",Font.PLAIN,12));
   generalPanel.add( ok );
}
   
/**
 * The scroll pane fills row 0 across all columns; the delete-entries button sits at column 0
 * anchored east and the add button at column 1 anchored west in row 1.
 */
private void setGroupContent() {
   groupContentBorderPanel = new JPanel();
   contentBorder = new TitledBorder( KYR_Resource.getString("KYRGH_GROUPCONTENT",
                                                default_Language) );
   groupContentBorderPanel.setBorder( contentBorder );   
   groupContentBorderPanel.setLayout( groupContentLayout ); 
 
   contentListModel  = new DefaultListModel<Object>();
   groupContentList  = new JList<Object>( contentListModel );
   groupContentList.setFont(new Font("Serif",Font.PLAIN,10));
   // Unlike the single-interval group list, entries can be picked in several separate ranges at
   // once.
   groupContentList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION );
        groupContentList.setCellRenderer(  new KYR_ListCellRenderer("NULL",this.controlPanel,
 							     this.centralControlFrame));
    /* to make the JList not to listen the key board input (ctrl_A) */
       groupContentList.unregisterKeyboardAction(
              KeyStroke.getKeyStroke( KeyEvent.VK_A,ActionEvent.CTRL_MASK ));

   contentScrollPane = new JScrollPane( groupContentList );
    // adding the scroll pane to the grid bag layout
   groupContentConst.weightx           =       1.0;
   // With weighty 30 here against 1 for the button row, extra height is split 30:1, so almost all
   // of it goes to the list.
   groupContentConst.weighty           =       30.0;
   groupContentConst.fill              =       GridBagConstraints.BOTH;
   groupContentConst.gridwidth         =       GridBagConstraints.REMAINDER;
   groupContentConst.gridx             =       0;
   groupContentConst.gridy             =       0;
   groupContentLayout.setConstraints( contentScrollPane, groupContentConst );
   groupContentBorderPanel.add( contentScrollPane );


   groupContentConst.gridx             =       0;
   groupContentConst.gridy             =       1;
   groupContentConst.weighty           =       1.0;
   // Three pixels above and below and twenty at each side keep the two buttons apart; this inset
   // carries over to the add button too.
   groupContentConst.insets            =       new Insets(3,20,3,20);
   groupContentConst.fill              =       GridBagConstraints.NONE;
   groupContentConst.anchor            =       GridBagConstraints.EAST;
   deleteContent.setText( KYR_Resource.getString("KYR_DELETE_GROUP_ENTRIES",
                                                default_Language) );
   deleteContent.setBackground( Color.lightGray );
   deleteContent.setFont(new Font("Serif",Font.PLAIN,9));
   groupContentLayout.setConstraints( deleteContent, groupContentConst );
   groupContentBorderPanel.add( deleteContent );


   
   groupContentConst.gridx             =       1;
   groupContentConst.anchor            =       GridBagConstraints.WEST;
   add.setText( KYR_Resource.getString("KYR_ADDENTRIES",
                                                default_Language) );
   add.setBackground( Color.lightGray );
   add.setFont(new Font("Serif",Font.PLAIN,9));
   groupContentLayout.setConstraints( add, groupContentConst );
   groupContentBorderPanel.add( add );

}
   
/**
 * Must run after the constructor has chosen icon, since the renderer is built with it; the model
 * is filled before layout, so the rows are present when the panel first shows.
 */
private void setGroupList() {
   groupListBorderPanel = new JPanel();
   listBorder = new TitledBorder( KYR_Resource.getString("KYR_GROUPLIST",
                                                default_Language) );
   groupListBorderPanel.setBorder( listBorder );   
   groupListBorderPanel.setLayout( groupListLayout ); // set Layout
 
   // adding the list into the listScrollPane
   listModel        = new DefaultListModel<Object>();
   groupList        = new JList<Object>( listModel );
            groupList.setFont( controlPanel.getListFont() );
   // Only one contiguous range of groups can be selected at a time.
   groupList.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
   groupList.setCellRenderer( new KYR_ListCellRenderer(icon,this.controlPanel,
                              this.centralControlFrame ));

   /* to make the JList not to listen the key board input (ctrl_A) */
   groupList.unregisterKeyboardAction(
      KeyStroke.getKeyStroke( KeyEvent.VK_A,ActionEvent.CTRL_MASK ));
   listScrollPane   = new JScrollPane( groupList );
   addToGroupList(); /* populating list from the group file names */

    // adding the scroll pane to the grid bag layout
   groupListConst.weightx           =       1.0;
   // Weight 10 for the list against 1 for the button row gives extra height at 10:1.
   groupListConst.weighty           =       10.0;
   groupListConst.fill              =       GridBagConstraints.BOTH;
   groupListConst.gridwidth         =       GridBagConstraints.REMAINDER;
   groupListConst.gridx             =       0;
   groupListConst.gridy             =       0;
   groupListLayout.setConstraints( listScrollPane, groupListConst );
   groupListBorderPanel.add( listScrollPane );


   groupListConst.gridx             =       0;
   groupListConst.gridy             =       1;
   groupListConst.weighty           =       1.0;
   groupListConst.fill              =       GridBagConstraints.NONE;
   groupListConst.insets            =       new Insets(3,5,3,5);
   groupListConst.fill              =       GridBagConstraints.NONE;
   groupListConst.anchor            =       GridBagConstraints.EAST;
   deleteGroup.setText( KYR_Resource.getString("KYR_DELETE_GROUP",default_Language) );
   deleteGroup.setBackground( Color.lightGray );
   deleteGroup.setFont(new Font("Serif",Font.PLAIN,9));
   groupListLayout.setConstraints( deleteGroup, groupListConst );
   groupListBorderPanel.add( deleteGroup );


   
   // Keeps the row, insets and weight of the previous button and only moves the column and anchor,
   // so both buttons share row 1.
   groupListConst.gridx             =       1;
   groupListConst.anchor            =       GridBagConstraints.WEST;
   deleteAllGroup.setText( KYR_Resource.getString("KYR_DELETE_ALL",default_Language) );
   deleteAllGroup.setBackground( Color.lightGray );
   deleteAllGroup.setFont(new Font("Serif",Font.PLAIN,9));
   groupListLayout.setConstraints( deleteAllGroup, groupListConst );
   groupListBorderPanel.add( deleteAllGroup );

}

    /**
     * Accepts any value, including null, with no checks.
     */
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

/**
 * Called last in setScreen so no handler fires before every component exists; only the group list
 * gets a selection listener, and all five buttons share one action handler.
 */
private void setListeners() {
     addWindowListener ( winWindowHandler );
     groupList.addListSelectionListener(winItemHandler );
     ok.addActionListener  ( winActionHandler );
     deleteGroup.addActionListener  ( winActionHandler );
     deleteAllGroup.addActionListener  ( winActionHandler );
     deleteContent.addActionListener  ( winActionHandler );
     add.addActionListener  ( winActionHandler );
}

/**
 * Order matters: the three panel builders must finish before the split pane wraps two of their
 * panels, and the thread is created here but not started.
 */
public void setScreen() {
   setSize( 400, 400 );
   Rectangle bounds = controlPanel.getBounds();
   // For example a control panel at x 100, y 50, width 800, height 400 places the dialog at (300,
   // 100).
   setLocation( (bounds.x + ( bounds.width/4 )), (bounds.y + ( bounds.height/8 )) );
   setTitle( KYR_Resource.getString("KYR_GROUPLIST",default_Language) );
    container   =       getContentPane();
    container.setLayout( dialogLayout );
    setGroupList();
    setGroupContent();
    setGeneralPanel();
    //add the two panels along with the split pane
    splitPane = new JSplitPane( 
                                JSplitPane.HORIZONTAL_SPLIT,
                                groupListBorderPanel, 
                                groupContentBorderPanel );
    Dimension minimumSize = new Dimension( 200, 300);
    // Puts the divider 180 pixels in, leaving the group list a little under half of the 400-pixel
    // preferred width.
    splitPane.setDividerLocation(180);
    splitPane.setPreferredSize(    new Dimension( 400,300 ) );
                                                                
    constraints.weightx         =       1.0;
    // Weights of 90 for the split pane and 10 for the button panel give extra height at 9:1.
    constraints.weighty         =       90.0;
    constraints.fill            =       GridBagConstraints.BOTH;
    constraints.insets          =       new Insets(10,10,10,10);
    constraints.gridx           =       0;
    constraints.gridy           =       0;
    dialogLayout.setConstraints( splitPane, constraints );
    container.add( splitPane );
    constraints.weighty         =       10.0;
    // Row 1 is left empty; GridBagLayout gives an empty row no size, so the button panel sits
    // directly below the split pane.
    constraints.gridy           =       2;
    constraints.insets          =       new Insets(5,5,5,5);
    dialogLayout.setConstraints( generalPanel, constraints );
    container.add( generalPanel );
    runner = new Thread( this );
    setListeners();
}
/**
 * Thread.start throws IllegalThreadStateException if called a second time.
 */
public void startThread() {
   runner.start();
}
/**
 * Empties the shared state, sets the stop flag and disposes the window, but does not wait;
 * waitForThread is the way to wait for the runner to end.
 */
public void stopGroupListDialog() {
    groupContentEntries.removeAllElements();
   listModel.removeAllElements(); 
   contentListModel.removeAllElements(); 
   contentTable.clear();
   stopThread();
   dispose();
}
private void stopThread(){
   terminateThread = true;
}
/**
 * Blocks until run returns, which happens only after stopThread, so calling it before
 * stopGroupListDialog waits indefinitely; an interrupt ends the wait without any signal to the
 * caller.
 */
public void waitForThread() {
  try{
   runner.join();
   }
   catch( InterruptedException ie ){

   }
}
}
