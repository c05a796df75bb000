/*
 * Modal dialog that lists group files for servers, clients or collectors and lets the user pick
 * which groups to stop. The constructor only stores state and picks the icon and remote list from
 * entryType. setScreen must then be called to build the list, the buttons and the listeners;
 * setListeners relies on the buttons made in setGeneral, and setList relies on the icon chosen
 * earlier. Button presses go to KYR_GroupStopDialogActionHandler and window closing to
 * KYR_GroupStopDialogWindowHandler, which call back into processOk, setCancel and terminate. Once
 * the dialog has closed, isItCancelled and getEntries give the result, and nullifyObjects releases
 * every reference, including the handlers'.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.border.EtchedBorder;

    class KYR_GroupStopDialog extends JDialog
      {
       //********************************************************************
       // data
       //********************************************************************
       private boolean cancelFlag;
       /**
        * Read only in the constructor, to choose the icon and the remote list.
        */
       private int entryType;
       private String default_Language;
       private String icon;
       /**
        * Group file names supplied by the caller; each one is converted by getRawGroupFileName
        * before it is shown.
        */
       private String[] file_ListEntries;
       /**
        * Null until processOk runs; afterwards it holds the values selected at the last OK press,
        * which can be an empty array if nothing was selected.
        */
       private Object [] entries;
       private Container container;
       private JPanel groupPanel;
       private FlowLayout generalLayout;
       private GridBagLayout dialogLayout;
       private GridBagConstraints constraints;
       private JPanel generalPanel;
       private JList groupList;
       private JButton selectAll;
       private JButton deSelectAll;
       private JButton cancel;
       private JButton ok;
       private EtchedBorder listBorder;
       private DefaultListModel listModel; 
       private JScrollPane listScrollPane;
       private GridBagLayout groupLayout;
       private GridBagConstraints groupConst;
       private KYR_RemoteControl_Frame centralControlFrame;
       private KYR_ControlPanel controlPanel;
       private KYR_RemoteControlList remoteList;
       /**
        * Created in the constructor but attached to the buttons only in setListeners.
        */
       private KYR_GroupStopDialogActionHandler winActionHandler;
       private KYR_GroupStopDialogWindowHandler winWindowHandler;

       public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_GroupStopDialog.java,v 1.3 2004/12/18 02:30:04 devuser Exp $";
       public static String MAINT = "@(#) 1-10514101,132399";

       //********************************************************************
       // method : public KYR_GroupStopDialog(int entryType, String [] file_ListEntries,
       //                                     KYR_ControlPanel controlPanel)
       //********************************************************************
       public KYR_GroupStopDialog(int entryType, String [] file_ListEntries, 
                                  KYR_ControlPanel controlPanel)
       {
        // Modal with the control panel as owner, so showing the dialog blocks input to that owner
        // until dispose.
        super(controlPanel, true);                 // set parent
        this.controlPanel = controlPanel;
        centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
        default_Language = centralControlFrame.getDefaultLanguage();   // get default language setting
        cancelFlag = false;                        // set as default
        this.file_ListEntries = file_ListEntries;
        winActionHandler = new KYR_GroupStopDialogActionHandler(this, centralControlFrame);
        winWindowHandler = new KYR_GroupStopDialogWindowHandler(this);
        generalLayout = new FlowLayout(FlowLayout.CENTER, 1, 1);
        dialogLayout = new GridBagLayout();
        constraints = new GridBagConstraints();
        // Kept separate from constraints because it lays out the inner group panel, not the
        // content pane.
        groupConst = new GridBagConstraints();
        this.entryType = entryType;

        // 31: servers, 32: clients, otherwise collectors
        if (this.entryType == 31)
          {
           icon = "kg0014a.gif";
           remoteList = centralControlFrame.getRemoteControlServerList();
          }
        else
          {
           if (this.entryType == 32)
             {
              icon = "kg0346a.gif";
              remoteList = centralControlFrame.getRemoteControlClientList();
             }
           else
             {
              // Any entryType other than 31 or 32, including zero or negative values, ends up
              // here.
              icon = "kg0594a.gif";
              remoteList = centralControlFrame.getRemoteControlCollectorList();
             }
          }
       }

       //********************************************************************
       // method : private void addToGroupList()
       //********************************************************************
       private void addToGroupList()
       {
        String rawgroupFileName;

        // file_ListEntries must be non-null. An empty array leaves the list empty, and entries
        // appear in array order.
        for (int i=0; i<file_ListEntries.length; i++)
          {
           rawgroupFileName = centralControlFrame.getRawGroupFileName(file_ListEntries[i]);
           // listModel must already exist, which is why setList creates the model before calling
           // this method.
           listModel.addElement(rawgroupFileName);
          }
       }

       //********************************************************************
       // method : public Object getCancelObj()
       //********************************************************************
       public Object getCancelObj()
       {
        // Returned as Object because the action handler only compares it by identity with the
        // event source. It is null until setGeneral has run.
        return cancel;
       }

       //********************************************************************
       // method : public Object getDeSelectAllObj()
       //********************************************************************
       public Object getDeSelectAllObj()
       {
        return deSelectAll;
       }

       //********************************************************************
       // method : public Object [] getEntries()
       //********************************************************************
       public Object [] getEntries()
       {
        // Null before any OK press, and an empty array after an OK press with no selection.
        return entries;
       }

       //********************************************************************
       // method : public JList getList()
       //********************************************************************
       public JList getList()
       {
        return groupList;
       }

       //********************************************************************
       // method : public DefaultListModel getListModel()
       //********************************************************************
       public DefaultListModel getListModel()
       {
        return listModel;
       }

       //********************************************************************
       // method : public Object getOkObj()
       //********************************************************************
       public Object getOkObj()
       {
        return ok;
       }

       //********************************************************************
       // method : public Object getSelectAllObj()
       //********************************************************************
       public Object getSelectAllObj()
       {
        return selectAll;
       }

       //********************************************************************
       // method : public boolean isItCancelled()
       //********************************************************************
       public boolean isItCancelled()
       {
        // True after Cancel or window close, false after a successful OK.
        return cancelFlag;
       }

       //********************************************************************
       // method : public void nullifyObjects()
       //********************************************************************
       public void nullifyObjects()
       {
        // The handlers are cleared first, while this object still holds references to them.
        if (winActionHandler != null)
          winActionHandler.nullifyObjects();
        if (winWindowHandler != null)
          winWindowHandler.nullifyObjects();

        default_Language = null;
        file_ListEntries = null;
        entries = null;
        groupPanel = null;
        centralControlFrame = null;
        controlPanel = null;
        remoteList = null;
        winActionHandler = null;
        winWindowHandler = null;
        generalLayout = null;
        dialogLayout = null;
        constraints = null;
        generalPanel = null;
        groupList = null;
        selectAll = null;
        deSelectAll = null;
        cancel = null;
        ok = null;
        groupLayout = null;
        groupConst = null;
        container = null;
        listBorder = null;
        listModel = null;
        listScrollPane = null;
        icon = null;
       }

       //********************************************************************
       // method : public void processOk()
       //********************************************************************
       public void processOk()
       {
        // getSelectedValues returns the selected values in increasing index order. They are stored
        // even when empty.
        entries = groupList.getSelectedValues();
        // Only a non-empty selection closes the dialog. Otherwise an error box is shown and the
        // dialog stays open, so the user can choose again.
        if (entries.length > 0)
          {
           terminate();
          }
        else
          {
           String noGroupMessage = KYR_Resource.getString("KYR_NOGROUPSELECTED", default_Language);
           String dialogTitle = KYR_Resource.getString("KYR_CENTRALCONTROL", default_Language);
           // The error box is placed over the control panel's content pane, not over this dialog.
           JOptionPane.showMessageDialog(controlPanel.getContentPane(), noGroupMessage,
                                         dialogTitle, JOptionPane.ERROR_MESSAGE);
          }
       }

       //********************************************************************
       // method : public void setCancel()
       //********************************************************************
       public void setCancel()
       {
        cancelFlag = true;
       }

       //********************************************************************
       // method : public void setGeneral()
       //********************************************************************
       public void setGeneral()
       {
        // Must run before setListeners, which registers the handler on the four buttons built
        // here. The FlowLayout centers them in the order Select All, Deselect All, Cancel, OK,
        // with 1-pixel gaps.
        generalPanel = new JPanel();
        generalPanel.setLayout(generalLayout);
        
        selectAll = new JButton();
        selectAll.setLabel(KYR_Resource.getString("KYR_SELECT_ALL", default_Language));
        selectAll.setBackground(Color.lightGray);                                   
        selectAll.setFont(controlPanel.getButtonFont());
        generalPanel.add(selectAll);

        deSelectAll = new JButton();
        deSelectAll.setLabel(KYR_Resource.getString("KYR_DESELECT_ALL", default_Language));
        deSelectAll.setBackground(Color.lightGray);                                   
        deSelectAll.setFont(controlPanel.getButtonFont());
        generalPanel.add(deSelectAll);

        cancel = new JButton();
        cancel.setLabel(KYR_Resource.getString("KYR_CANCEL", default_Language));
        cancel.setBackground(Color.lightGray);                                   
        cancel.setFont(controlPanel.getButtonFont());
        generalPanel.add(cancel);

        ok = new JButton();
        ok.setLabel(KYR_Resource.getString("KYR_OK", default_Language));
        ok.setBackground(Color.lightGray);                                   
        ok.setFont(controlPanel.getButtonFont());
        generalPanel.add(ok);
       }

       //********************************************************************
       // method : private void setList()
       //********************************************************************
       private void setList()
       {
        groupPanel = new JPanel();
        listBorder = new EtchedBorder();
        groupLayout = new GridBagLayout();
        groupPanel.setBorder(listBorder);
        groupPanel.setLayout(groupLayout);

        // The model is created before the list and before addToGroupList, which fills it.
        listModel = new DefaultListModel();
        groupList = new JList(listModel);
        groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The icon used here was chosen in the constructor from entryType.
        groupList.setCellRenderer(new KYR_ListCellRenderer(icon, controlPanel, centralControlFrame));
        // Unregisters the Ctrl+A keyboard action from the list; selecting everything is left to
        // the Select All button.
        groupList.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));

        listScrollPane = new JScrollPane(groupList);
        addToGroupList();
        // With both weights set to 1 and fill BOTH, the scroll pane takes the whole bordered group
        // panel.
        groupConst.weightx = 1.0;
        groupConst.weighty = 1.0;
        groupConst.fill = GridBagConstraints.BOTH;
        groupConst.gridwidth = GridBagConstraints.REMAINDER;                           
        groupConst.gridx = 0;                                                
        groupConst.gridy = 0; 
        groupLayout.setConstraints(listScrollPane, groupConst);               
        groupPanel.add(listScrollPane);                                         
       }

       //********************************************************************
       // method : private void setListeners()
       //********************************************************************
       private void setListeners()
       {
        addWindowListener(winWindowHandler);
        selectAll.addActionListener(winActionHandler);
        deSelectAll.addActionListener(winActionHandler);
        cancel.addActionListener(winActionHandler);
        ok.addActionListener(winActionHandler);
       }

       //********************************************************************
       // method : public void setScreen()
       //********************************************************************
       public void setScreen()
       {
        setFont(new Font("MonoSpaced", Font.PLAIN, 11));
        // Example of the placement below: a control panel at (100, 50) measuring 800x600 puts the
        // dialog at (300, 170), a quarter of the width across and a fifth of the height down.
        setSize(300, 300); 
        Rectangle parentSetting = controlPanel.getBounds();
        setLocation(parentSetting.x + parentSetting.width/4, 
                    parentSetting.y + parentSetting.height/5);
        setTitle(KYR_Resource.getString("KYRGN_GROUPSTOP", default_Language));   // set title on the dialog box.
        container = getContentPane();
        container.setLayout(dialogLayout);                     // for layout grid
        // Both panels must exist before they are given constraints and added, and the listeners
        // are attached last because they need the buttons.
        setList();
        setGeneral();
        constraints.weightx = 1.0;                       
        // Extra vertical space is split 70:20 between the list row and the button row; for
        // example, 90 spare pixels give 70 to the list and 20 to the buttons.
        constraints.weighty = 70.0;                        
        constraints.fill = GridBagConstraints.BOTH;
        constraints.insets = new Insets(10, 10, 10, 10);
        constraints.gridx = 0;
        constraints.gridy = 0;
        dialogLayout.setConstraints(groupPanel, constraints);
        container.add(groupPanel);
        // The same constraints object is reused. Only weighty, gridy and insets change, while
        // weightx 1 and fill BOTH carry over; this works because setConstraints keeps its own
        // copy.
        constraints.weighty = 20.0;
        constraints.gridy = 1;
        constraints.insets = new Insets(1, 1, 1, 1);
        dialogLayout.setConstraints(generalPanel, constraints);
        container.add(generalPanel);
        setListeners();
       }

       //********************************************************************
       // method : public void terminate()
       //********************************************************************
       public void terminate()
       {
        // Reached from OK, Cancel and window close alike, and empties the model before the dialog
        // is released.
        listModel.removeAllElements();             // clear all the items in the list.
        dispose();
       }
      }
