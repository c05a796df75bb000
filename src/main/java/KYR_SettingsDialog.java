/*
 * Builds a modal settings dialog over the central control frame. It has three stacked areas: a
 * TCP/IP panel holding the listening port, a general panel with find-top-level, show-status and
 * log-purge options, and a row of OK and Cancel buttons. The constructor creates only the labels,
 * buttons, layouts and handlers. setScreen must be called next, because it creates the check boxes
 * and text fields, fills them from the settings object and attaches the listeners. On OK,
 * saveSettings writes the options back, restarts the request listener when needed and refreshes
 * the tree view when show status changes.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

class KYR_SettingsDialog extends JDialog {

  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_SettingsDialog.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  /**
   * Language key passed to every resource lookup; read from the frame once in the constructor.
   */
  private String default_Language;


  /**
   * Content pane, assigned in setScreen.
   */
  private Container container;  


  private JLabel tcpipLabel, logPurgeLabel;
 
  private JButton ok, cancel;
  
  private JPanel commonPanel, tcpipPanel, generalPanel;

  private JCheckBox showStatus, purgeLog, topLevel;

  private JTextField logPurgeText, portText; 


  private GridBagLayout dialogLayout;
 
  private FlowLayout controlLayout;
   
  /**
   * One constraints object is reused for all three panels, so each setting carries over to the
   * next panel until it is overwritten.
   */
  private GridBagConstraints constraints;


  private GridBagLayout tcpipLayout;

  private GridBagConstraints tcpipConst;


  private GridBagLayout generalLayout;

  /**
   * Reused for every component in the general panel; fields set for one row stay in force for
   * later rows unless changed.
   */
  private GridBagConstraints generalConst;

 
  private TitledBorder tcpipBorder, generalBorder;


  private KYR_RemoteControl_Frame centralControlFrame;

  /**
   * Read to fill the widgets in setScreen and written back by saveSettings.
   */
  private KYR_CentralControlSettings centralControlSettings;

  private KYR_SettingsDialogActionHandler winActionHandler;

  private KYR_SettingsDialogWindowHandler winWindowHandler;

  private KYR_SettingsDialogItemListener winItemHandler;



  public KYR_SettingsDialog(KYR_RemoteControl_Frame centralControlFrame) {
    // Passing true makes the dialog modal, so it blocks input to the owner frame while shown.
    super(centralControlFrame, true);

    this.centralControlFrame = centralControlFrame;
    centralControlSettings = this.centralControlFrame.getSettingsObject();

    winActionHandler = new KYR_SettingsDialogActionHandler(this,
      this.centralControlFrame);

    winWindowHandler = new KYR_SettingsDialogWindowHandler(this);
    // item id 5 identifies the purge log check box
    winItemHandler = new KYR_SettingsDialogItemListener(5, this);

    default_Language = this.centralControlFrame.getDefaultLanguage();


    tcpipLabel = new JLabel(KYR_Resource.getString("KYRSV_PORTNUMBER",
      default_Language));
      
    logPurgeLabel = new JLabel(KYR_Resource.getString("KYRSV_MAXLOGPURGE",
      default_Language));

    // The buttons are created without text; setGlobal gives them their labels.
    ok = new JButton();
    cancel = new JButton();


    dialogLayout = new GridBagLayout();
    // Centers the OK and Cancel buttons with 40 pixels between them and no vertical gap.
    controlLayout = new FlowLayout(FlowLayout.CENTER, 40, 0);
    constraints = new GridBagConstraints();

    tcpipLayout = new GridBagLayout();
    tcpipConst = new GridBagConstraints();

    generalLayout = new GridBagLayout();
    generalConst = new GridBagConstraints();


    commonPanel = new JPanel();
    generalPanel = new JPanel();
    tcpipPanel = new JPanel();
    
    setTitle(KYR_Resource.getString("KYRSV_CENTRALCONTROLSETTINGS", default_Language));

  } // end of KYR_SettingsDialog

  /**
   * Compares the entered port text with the frame's current port. If a restart is needed, it stops
   * the listener, saves the new port and starts the listener again. It then polls the server
   * socket flag every 3000 ms on the calling thread until the flag reads 2 or -1. Only on 2 does
   * the frame adopt the new port. Other servers are notified only when the text differs, so a
   * successful retry on the same port sends no notification.
   */
  private void checkPortNumber() {

    String text = portText.getText();

    String acceptPortNumber = centralControlFrame.getAcceptPortNumber();

    // restart the listener when the port changed or the previous start failed (-1)
    if (!text.equals(acceptPortNumber) ||
         centralControlFrame.getAcceptRequestObj().getServerSocketFlag() == -1) {
      centralControlFrame.stopAcceptRequest();
      centralControlSettings.saveAcceptRequestPortSettings(text);

      centralControlFrame.startAcceptRequest();
      int serverSocketFlag;

      // wait until the server socket reports success (2) or failure (-1)
      while (true) 
        try {
          serverSocketFlag = centralControlFrame.getAcceptRequestObj().getServerSocketFlag();
          if (serverSocketFlag == 2 ||
               serverSocketFlag == -1)
            break;
          Thread.sleep(3000L);
        }
        catch (Exception e) {
	        // An exception while reading the flag or sleeping just starts the poll again.
	        continue;
        }
        // Runs after the loop ends; on -1 the new port text stays saved, but the frame keeps its
        // old port number.
        if (serverSocketFlag == 2) {
	        centralControlFrame.setAcceptPortNumber(text);
	        if (!text.equals(acceptPortNumber)) 
	          centralControlFrame.notifyAllServers(acceptPortNumber, text);
        }
    }

  } // end of checkPortNumber

  /**
   * Called by the item listener when the purge log box is cleared; the typed size stays but can't
   * be edited.
   */
  public void disableMaxPurge() {
    logPurgeText.setEnabled(false);
  } // end of disableMaxPurge

 
  public void enableMaxPurge() {
    logPurgeText.setEnabled(true);
  } // end of enableMaxPurge

 
  /**
   * Returned as Object so the action handler can compare it by identity with the event source.
   */
  public Object getCancelObj() {
    return cancel;
  } // end of getCancelObj()


  public Object getOkObj() {
    return ok;
  } // end of getOkObj()

 
  /**
   * Asks each handler to drop its own references first, then nulls every field of this dialog. Any
   * later call to the other methods would throw NullPointerException, so this belongs at the very
   * end of the dialog's use.
   */
  public void nullifyObjects() {
    if (winActionHandler != null)
      winActionHandler.nullifyObjects();

    if (winWindowHandler != null)
      winWindowHandler.nullifyObjects();

    if (winItemHandler != null)
      winItemHandler.nullifyObjects();

    default_Language = null;

    tcpipLabel = null;
    logPurgeLabel = null;

    purgeLog = null;
    topLevel = null;

    ok = null;
    cancel = null;

    logPurgeText = null;
    portText = null;

    dialogLayout = null;
    controlLayout = null;
    constraints = null;

    tcpipLayout = null;
    tcpipConst = null;

    generalLayout = null;
    generalConst = null;

    commonPanel = null;
    tcpipPanel = null;
    generalPanel = null;

    centralControlFrame = null;

    winActionHandler = null;
    winWindowHandler = null;
    winItemHandler = null;

    centralControlSettings = null;

    showStatus = null;

    tcpipBorder = null;
    generalBorder = null;

    container = null;

  } // end of nullifyObjects


  /**
   * Must run after setScreen, because it reads check boxes created there. The port is checked
   * first. The old show status is read before it is overwritten so the two can be compared at the
   * end. The purge size is saved only while purgeLog is checked, so an edited size is dropped when
   * purging is off.
   */
  public void saveSettings() {

    try {
      setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      checkPortNumber();
      
      if (topLevel.isSelected()) 
        centralControlSettings.saveFindTopLevelSettings("Yes");
      else 
        centralControlSettings.saveFindTopLevelSettings("No");
      
      
      String showStatusSettings = centralControlSettings.getShowStatusSettings();
      
      int newValue;
      
      // 1 for checked and 0 for cleared; used only in the tree refresh comparison below.
      if (showStatus.isSelected()) {
        newValue = 1;
        centralControlSettings.saveShowStatusSettings("Yes");
      }
      else {
        newValue = 0;
        centralControlSettings.saveShowStatusSettings("No");
      }


      if (purgeLog.isSelected())  {
        centralControlSettings.saveLogPurgeSettings("Yes");

        String text = logPurgeText.getText();        

        centralControlSettings.saveLogPurgeSizeSettings(text);
      }
      else
        centralControlSettings.saveLogPurgeSettings("No");

      // refresh the tree only when the show status setting changed
      if (showStatusSettings.equalsIgnoreCase("Yes")) {
        // For example, an old setting of "Yes" with the box cleared gives newValue 0 and a
        // refresh. An old "yes" with the box checked matches case-insensitively, so no refresh
        // happens.
        if (newValue == 0)
          centralControlFrame.refreshTreeView();
      }
      else if (newValue != 0)
        centralControlFrame.refreshTreeView();

    }
    catch (Exception e) {
      // A failure anywhere in saving is reported through the frame as a KYRSV002 message with the
      // exception text, plus its stack trace.
      centralControlFrame.putText("KYRSV002%"+e.getMessage());
      centralControlFrame.putTrackTrace(e);
    }
    // Placed after the catch, so the wait cursor is reset even when saving threw an Exception.
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  } // end of saveSettings


  /**
   * Uses rows 0, 2, 3 and 4 of the general grid; row 1 holds nothing, so GridBagLayout gives it no
   * height. The purge size field's enabled state is set here to match the saved purge setting, and
   * the item listener keeps it in step afterwards.
   */
  private void setGeneral() {

    generalBorder = new TitledBorder(KYR_Resource.getString("KYRSV_GENERALSETTINGS", default_Language));
    generalPanel.setBorder(generalBorder);
    generalPanel.setLayout(generalLayout);
    
    if (centralControlSettings.getFindTopLevelSettings().equalsIgnoreCase("Yes"))
      topLevel = new JCheckBox(KYR_Resource.getString("KYRSV_FINDTOPLEVEL", 
        default_Language), true);
    else 
      topLevel = new JCheckBox(KYR_Resource.getString("KYRSV_FINDTOPLEVEL", 
        default_Language), false);

    // These weights stay at 1.0 for the rows below until the size field sets weightx to 8.0.
    generalConst.weightx = 1.0;
    generalConst.weighty = 1.0;
    generalConst.anchor = GridBagConstraints.WEST;
    generalConst.gridx = 0;
    generalConst.gridy = 0;
    // Padding of 20 is added inside each check box; it is set back to 0 before the label row.
    generalConst.ipadx = 20;
    generalConst.ipady = 20;
    generalLayout.setConstraints(topLevel, generalConst);
    generalPanel.add(topLevel);
    

    if (centralControlSettings.getShowStatusSettings().equalsIgnoreCase("Yes"))
      showStatus = new JCheckBox(KYR_Resource.getString("KYRSV_SHOWSTATUS", 
        default_Language), true);
    else 
      showStatus = new JCheckBox(KYR_Resource.getString("KYRSV_SHOWSTATUS", 
        default_Language), false);

      generalConst.anchor = GridBagConstraints.WEST;
      generalConst.gridx = 0;
      generalConst.gridy = 2;
      generalConst.ipadx = 20;
      generalConst.ipady = 20;
      generalLayout.setConstraints(showStatus, generalConst);
      generalPanel.add(showStatus);


    // Created before purgeLog so both branches below can set its enabled state; 8 is its width in
    // columns.
    logPurgeText = new JTextField(centralControlSettings.getLogPurgeSizeSettings(), 8); 

    if (centralControlSettings.getLogPurgeSettings().equalsIgnoreCase("Yes")) {
      purgeLog = new JCheckBox(KYR_Resource.getString("KYRSV_PURGELOG", 
        default_Language), true);   
      logPurgeText.setEnabled(true);     
    }
    else {
      purgeLog = new JCheckBox(KYR_Resource.getString("KYRSV_PURGELOG", 
        default_Language), false);     
      logPurgeText.setEnabled(false); 
    }

    generalConst.gridx = 0;
    generalConst.gridy = 3;
    generalConst.ipadx = 20;
    generalConst.ipady = 20;
    generalLayout.setConstraints(purgeLog, generalConst);
    generalPanel.add(purgeLog);

    // NONE keeps the label and field at their preferred size, and gridwidth 1 keeps them in
    // separate cells.
    generalConst.fill = GridBagConstraints.NONE;
    generalConst.anchor = GridBagConstraints.WEST;
    generalConst.gridwidth = 1;

    generalConst.gridx = 0;
    generalConst.gridy = 4;
    generalConst.ipadx = 0;
    generalConst.ipady = 0;
    generalLayout.setConstraints(logPurgeLabel, generalConst);
    generalPanel.add(logPurgeLabel);
    
    generalConst.gridx = 1;
    // A weightx of 8.0 against the label's 1.0 gives the text field's column most of the spare
    // width.
    generalConst.weightx = 8.0;
    generalLayout.setConstraints(logPurgeText, generalConst);
    generalPanel.add(logPurgeText);
    
  } // end of setGeneral


  /**
   * Gives both buttons their localized text, a gray background and a 12-point font, then adds them
   * in OK, Cancel order.
   */
  private void setGlobal() {

    commonPanel.setLayout(controlLayout);

    ok.setLabel(KYR_Resource.getString("KYR_OK", default_Language));
    ok.setBackground(Color.lightGray);
    ok.setFont(new Font("Serif", Font.PLAIN, 12));

    commonPanel.add(ok);

    cancel.setLabel(KYR_Resource.getString("KYR_CANCEL", default_Language));
    cancel.setBackground(Color.lightGray);
    cancel.setFont(new Font("Serif", Font.PLAIN, 12));

    commonPanel.add(cancel);

  } // end of setGlobal


  /**
   * Runs last in setScreen because purgeLog is null until setGeneral creates it. Both buttons
   * share one action handler, which tells them apart by event source.
   */
  private void setListeners() {
  
    addWindowListener(winWindowHandler);

    ok.addActionListener(winActionHandler);

    cancel.addActionListener(winActionHandler);

    purgeLog.addItemListener(winItemHandler);

  } // end of setListeners


  /**
   * Call once after construction and before showing, because the widgets read by saveSettings and
   * setListeners are created by the helpers called here.
   */
  public void setScreen() {

    setFont(new Font("Serif", Font.PLAIN, 12));

    Rectangle r = centralControlFrame.getBounds();
    
    // Places the dialog at the owner frame's top-left corner.
    setLocation(r.x, r.y);
    
    setSize(400, 350);

    container = getContentPane();

    container.setLayout(dialogLayout);

    setTcpIp();

    setGeneral();

    setGlobal();

    // Vertical weights of 5, 30 and 15 split extra height 10%, 60% and 30% among the TCP/IP,
    // general and button panels. For example, 100 spare pixels become 10, 60 and 30.
    constraints.weightx = 1.0;
    constraints.weighty = 5.0;

    constraints.fill = GridBagConstraints.HORIZONTAL;
    constraints.anchor = GridBagConstraints.NORTHWEST;
    // REMAINDER together with HORIZONTAL fill makes each panel take its whole row and stretch to
    // the dialog's width.
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    
    constraints.gridx = 0;
    constraints.gridy = 0;
    dialogLayout.setConstraints(tcpipPanel, constraints);
    container.add(tcpipPanel);

    constraints.weighty = 30.0;
    constraints.gridy = 1;
    dialogLayout.setConstraints(generalPanel, constraints);
    container.add(generalPanel);
    
    constraints.weighty = 15.0;
    constraints.gridy = 2;
    dialogLayout.setConstraints(commonPanel, constraints);
    container.add(commonPanel);
    
    setResizable(false);

    setBackground(Color.lightGray);

    setListeners();  

  } // end of setScreen


  /**
   * Puts the port label in column 0 and, in column 1, an 8-column field preloaded with the saved
   * port. The field's weightx of 8.0 against the label's 1.0 gives it most of the spare width.
   */
  private void setTcpIp() {

    tcpipBorder = new TitledBorder(KYR_Resource.getString("KYRSV_TCPIPSETTINGS",
            default_Language));
    tcpipPanel.setBorder(tcpipBorder);
    tcpipPanel.setLayout(tcpipLayout);

    tcpipConst.anchor = GridBagConstraints.WEST;
    tcpipConst.weightx = 1.0;
    tcpipConst.weighty = 1.0;
    tcpipConst.gridx = 0;
    tcpipConst.gridy = 0;

    tcpipLayout.setConstraints(tcpipLabel, tcpipConst);
    tcpipPanel.add(tcpipLabel);

    portText = new JTextField(centralControlSettings.getAcceptRequestPortSettings(), 8);
  
    tcpipConst.weightx = 8.0;
    tcpipConst.gridx = 1;
    tcpipLayout.setConstraints(portText, tcpipConst);
    tcpipPanel.add(portText);

  } // end of setTcpIp

} // end of KYR_SettingsDialog

// end of KYR_SettingsDialog.java
