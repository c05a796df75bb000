/*
 * Builds the collector "General Settings" page as five bordered sub-panels stacked vertically: a
 * line-count field, a two-way radio choice, two single checkboxes and a pair of port fields. The
 * constructor creates every component first, then setDialogScreen lays them out through the set*
 * helpers, then setDefaultValues fills in the starting values. Each helper fills its own layout
 * and constraints object. A key listener lets only digits and backspace into the line-count field.
 * nullifyObjects tears the panel down; after it runs, any other method throws
 * NullPointerException.
 */
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// Panel for collector's "General Settings" dialog.  This panel presents and
// handles user changes to the Desktop Display, Measurement Interface, RomaDB
// Interface, Sock Data Server and Rc Port fields.

class KYR_CollectorGeneralSettingsPanel extends Panel implements KeyListener // Handles key event
{
  /**
   * Locale key passed with every KYR_Resource.getString lookup, so all labels and titles come from
   * one language.
   */
  private String default_Language;   // Default language
  public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorGeneralSettingsPanel.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
  public static String MAINT = "@(#) 132399" ;
  // Dialog layout information
  GridBagLayout DialogLayout;
  /**
   * Shared across the five sub-panel rows; GridBagLayout.setConstraints stores a copy, so later
   * changes to this object affect only components placed afterwards.
   */
  GridBagConstraints constraints;
  GridBagLayout DeskLayout;
  GridBagConstraints DeskConst;
  KYR_BorderPanel DesktopPanel;

  // Desktop window interface objects
  Label LBL_MNumLines;
  TextField TXF_MNumLines;

  // Measurement interface layout information
  GridBagLayout MeasurementLayout;
  GridBagConstraints MeasurementConst;
  KYR_BorderPanel MeasurementPanel;

  // Measurement interface objects
  CheckboxGroup CBG_MeasureGroup;
  Checkbox CKB_MVersion1;
  Checkbox CKB_MVersion2;

  // Roma interface layout information
  GridBagLayout RomaLayout;
  GridBagConstraints RomaConst;
  KYR_BorderPanel RomaPanel;

  // Roma interface object
  Checkbox CKB_EnableRI;

  // Sock Data Server layout information
  GridBagLayout SockLayout;
  GridBagConstraints SockConst;
  KYR_BorderPanel SockPanel;

  // Sock Data Server objects
  Checkbox CKB_SockDS;

  //Rc Port layout information
  GridBagLayout PortLayout;
  GridBagConstraints PortConst;
  KYR_BorderPanel PortPanel;

  // Rc Port objects
  Label L1;
  Label L2;
  TextField TXF_COLPORT;
  TextField TXF_CLIPORT;
//================================================================================
   public KYR_CollectorGeneralSettingsPanel(String strName)
   {
      // The language must be stored before any lookup below, because every label and border title
      // is fetched with it.
      default_Language = strName;
      DialogLayout = new GridBagLayout(); 
      constraints = new GridBagConstraints();
      DeskLayout = new GridBagLayout();
      DeskConst = new GridBagConstraints();
      DesktopPanel = new KYR_BorderPanel(KYR_Resource.getString("KYRCR_IDC_STATIC_DESKTOP_WINDOW",default_Language));
      LBL_MNumLines = new Label(KYR_Resource.getString("KYRCR_IDC_STATIC_MAX_NUM_LINES",default_Language));
      // Six columns wide; the listener added in setDialogScreen limits its input to digits.
      TXF_MNumLines = new TextField(6);
      MeasurementLayout = new GridBagLayout();
      MeasurementConst = new GridBagConstraints();
      MeasurementPanel = new KYR_BorderPanel(KYR_Resource.getString("KYRCR_IDC_STATIC_APP_RESP_MEASURE_INTRFC",default_Language));
      CBG_MeasureGroup = new CheckboxGroup();
      // Both radios share CBG_MeasureGroup, so selecting one clears the other; both start
      // unselected until setDefaultValues selects the first.
      CKB_MVersion1 = new Checkbox(KYR_Resource.getString("KYRCR_IDC_RADIO_ARM1",default_Language), CBG_MeasureGroup, false);
      CKB_MVersion2 = new Checkbox(KYR_Resource.getString("KYRCR_IDC_RADIO_ARM2",default_Language), CBG_MeasureGroup, false);
      RomaLayout = new GridBagLayout();
      RomaConst = new GridBagConstraints();
      RomaPanel = new KYR_BorderPanel(KYR_Resource.getString("KYRCR_IDC_STATIC_ROMA_INTERFC",default_Language));
      CKB_EnableRI = new Checkbox(KYR_Resource.getString("KYRCR_IDC_CHECK_ROMA",default_Language));
      SockLayout = new GridBagLayout();
      SockConst = new GridBagConstraints();
      SockPanel = new KYR_BorderPanel(KYR_Resource.getString("KYRCR_IDC_STATIC_SOCK_DATA_SERV",default_Language));
      CKB_SockDS = new Checkbox(KYR_Resource.getString("KYRCR_IDC_RESOLVE_NAMES",default_Language));
      PortLayout = new GridBagLayout();
      PortConst = new GridBagConstraints();
      PortPanel = new KYR_BorderPanel(KYR_Resource.getString("KYRCR_IDC_RCPORT_FRAME",default_Language));
      L1 = new Label(KYR_Resource.getString("KYRCR_IDC_COLLECTOR_PORT",default_Language));
      L2 = new Label(KYR_Resource.getString("KYRCR_IDC_CLIENT_PORT",default_Language));
      TXF_COLPORT = new TextField(5);
      TXF_CLIPORT = new TextField(5);
      // Set up dialog
      setDialogScreen();
      setDefaultValues();
   }
//================================================================================
   private String get_CKB_MVersion1()
   {
   	// Reads one radio only, so it returns "Version 2.0" both when the second radio is chosen and
   	// when neither is selected.
   	if(CKB_MVersion1.getState())
   	  return("Version 1.0");
   	else
   	  return("Version 2.0");
   }
//================================================================================   
   public void keyPressed(KeyEvent event)
   {
   }
//================================================================================
   public void keyReleased(KeyEvent event)
   {
   }
//================================================================================
// Accept only digits and backspace
   public void keyTyped(KeyEvent event)
   {
     // KeyEvent.VK_0 to VK_9 equal the characters '0' to '9', and VK_BACK_SPACE equals '\b', so
     // comparing the typed char against them works. For example, typing 'a' matches none of them
     // and is consumed, while '7' passes through to the field.
     char cKeyChar = event.getKeyChar();
     
     // The empty branch lets allowed keys through unchanged; only consume() blocks a key from
     // reaching the field.
     if(cKeyChar == KeyEvent.VK_BACK_SPACE ||
        cKeyChar == KeyEvent.VK_0          ||
        cKeyChar == KeyEvent.VK_1          ||
        cKeyChar == KeyEvent.VK_2          ||
        cKeyChar == KeyEvent.VK_3          ||
        cKeyChar == KeyEvent.VK_4          ||
        cKeyChar == KeyEvent.VK_5          ||
        cKeyChar == KeyEvent.VK_6          ||  
        cKeyChar == KeyEvent.VK_7          ||
        cKeyChar == KeyEvent.VK_8          ||
        cKeyChar == KeyEvent.VK_9)
       ;
     else
       event.consume();
          	
   }
//================================================================================
   public void nullifyObjects()
   {
      // The nested panels are cleaned up first, while the fields still refer to them; once the
      // fields are set to null below, those panels can no longer be reached. The null checks make
      // a second call harmless.
      if (DesktopPanel     != null) DesktopPanel.nullifyObjects();
      if (MeasurementPanel != null) MeasurementPanel.nullifyObjects();
      if (RomaPanel        != null) RomaPanel.nullifyObjects();
      if (SockPanel        != null) SockPanel.nullifyObjects();
      if (PortPanel        != null) PortPanel.nullifyObjects();

      // After this point every field is null, so layout, defaults or key handling must not run
      // again on this instance.
      default_Language  = null;
      DialogLayout      = null; 
      constraints       = null;
      DeskLayout        = null;
      DeskConst         = null;
      DesktopPanel      = null;
      LBL_MNumLines     = null;
      TXF_MNumLines     = null;
      MeasurementLayout = null;
      MeasurementConst  = null;
      MeasurementPanel  = null;
      CBG_MeasureGroup  = null;
      CKB_MVersion1     = null;
      CKB_MVersion2     = null;
      RomaLayout        = null;
      RomaConst         = null;
      RomaPanel         = null;
      CKB_EnableRI      = null;
      SockLayout        = null;
      SockConst         = null;
      SockPanel         = null;
      CKB_SockDS        = null;
      PortLayout        = null;
      PortConst         = null;
      PortPanel         = null;
      L1                = null;
      L2                = null;
      TXF_COLPORT       = null;
      TXF_CLIPORT       = null;
   }
//================================================================================
   private void setDefaultValues()
   {
      // Default of 25 lines. It is set as text, so nothing here checks that it is a number.
      TXF_MNumLines.setText("25");
      // Selecting version 1 through the group also leaves version 2 deselected.
      CKB_MVersion1.setState(true);
      CKB_EnableRI.setState(false);
      CKB_SockDS.setState(false);     
   }
//================================================================================
// Set up desktop screen
   private void setDesk()
   {
// Desktop window set up
      DesktopPanel.setLayout(DeskLayout);
      // weightx and weighty of 1 let the label and field cells share spare space. The 20-pixel
      // left inset indents them from the border.
      DeskConst.anchor    = GridBagConstraints.NORTHWEST;
      DeskConst.weightx   = 1;
      DeskConst.weighty   = 1;
      DeskConst.insets    = new Insets(0, 20, 0, 0);
      DeskLayout.setConstraints(LBL_MNumLines, DeskConst);
      DesktopPanel.add(LBL_MNumLines);

      // The label was placed with the default RELATIVE position. Setting column 1 here puts the
      // text field to the right of the label in column 0.
      DeskConst.gridx     = 1;
      DeskLayout.setConstraints(TXF_MNumLines, DeskConst);
      DesktopPanel.add(TXF_MNumLines);
   }
//================================================================================
// Set up the GridBagLayout for collector's "General Settings" page
   private void setDialogScreen()
   {
      // The outer layout must be installed before the sub-panels are added with constraints from
      // DialogLayout.
      setLayout(DialogLayout);
// Set up sub-panels
      setDesk();   // Desktop window interface
      setMeasure();// Measurement interface
      setRoma();   // RomaDB interface
      setSock();   // Sock Data Server
      setPort();   // Rc Port
      
      // Only the line-count field gets the digit filter; the port fields are not given this
      // listener.
      TXF_MNumLines.addKeyListener(this);
      
// Place panels in "General Settings" dialog
      constraints.weightx   = 1; 
      // Vertical weights are 20 for the desktop row and 30 for each of the other four, 140 in all.
      // The desktop panel therefore gets 20/140 of any spare height and each other panel gets
      // 30/140.
      constraints.weighty   = 20; 
      constraints.fill      = GridBagConstraints.BOTH; 
      // REMAINDER together with gridx 0 makes each sub-panel fill a whole row of its own. fill
      // BOTH stretches it to that row's width and height.
      constraints.gridwidth = GridBagConstraints.REMAINDER;
      constraints.gridx     = 0; 
      constraints.gridy     = 0;
      DialogLayout.setConstraints(DesktopPanel, constraints); add(DesktopPanel);

      // Only weighty and gridy change from row to row; fill, gridx, gridwidth and weightx carry
      // over from the desktop row.
      constraints.weighty   = 30; constraints.gridy   = 1;
      DialogLayout.setConstraints(MeasurementPanel, constraints); add(MeasurementPanel);

      constraints.weighty   = 30; constraints.gridy   = 2;
      DialogLayout.setConstraints(RomaPanel, constraints); add(RomaPanel);

      constraints.weighty   = 30; constraints.gridy   = 3;
      DialogLayout.setConstraints(SockPanel, constraints); add(SockPanel);

      constraints.weighty   = 30; constraints.gridy   = 4;
      DialogLayout.setConstraints(PortPanel, constraints); add(PortPanel);

   }   
//================================================================================
// Set up the GridBagLayout for collector's "General Settings" dialogs measurement panel 
   private void setMeasure()
   {
// Measurement interface set up
      MeasurementPanel.setLayout(MeasurementLayout);
      // gridy is left at its default for the first radio. It is then set to 1 so the second radio
      // sits below it in the same column.
      MeasurementConst.anchor  = GridBagConstraints.NORTHWEST;
      MeasurementConst.weightx = 1; 
      MeasurementConst.insets  = new Insets(0, 20, 0, 0);
      MeasurementLayout.setConstraints(CKB_MVersion1, MeasurementConst);
      MeasurementPanel.add(CKB_MVersion1);
      MeasurementConst.gridy   = 1;
      MeasurementLayout.setConstraints(CKB_MVersion2, MeasurementConst);
      MeasurementPanel.add(CKB_MVersion2);
   }      

//================================================================================
// Set up the GridBagLayout for collector's "General Settings" dialogs Rc port panel 
   private void setPort()
   {
// Rc port set up
      PortPanel.setLayout(PortLayout);   
      // All four components share one constraints object with default RELATIVE positions, so they
      // are placed left to right in a single row: label, collector port, label, client port. Each
      // has weightx 1, so spare width is split equally across the four cells.
      PortConst.weightx   = 1; 
      PortConst.insets = new Insets(0, 20, 0, 0);
      PortConst.anchor = GridBagConstraints.NORTHWEST;
      PortLayout.setConstraints(L1, PortConst);
      PortPanel.add(L1);
      PortLayout.setConstraints(TXF_COLPORT, PortConst);
      PortPanel.add(TXF_COLPORT);
      PortLayout.setConstraints(L2, PortConst);
      PortPanel.add(L2);
      PortLayout.setConstraints(TXF_CLIPORT, PortConst);
      PortPanel.add(TXF_CLIPORT);
   }   
//================================================================================
// Set up the GridBagLayout for collector's "General Settings" dialogs RomaDB panel 
   private void setRoma()
   {
// RomaDB interface set up
      RomaPanel.setLayout(RomaLayout);

      // The single checkbox is anchored top-left with the same 20-pixel indent used in the other
      // sub-panels.
      RomaConst.anchor = GridBagConstraints.NORTHWEST;
      RomaConst.weightx = 1; 
      RomaConst.insets = new Insets(0, 20, 0, 0);
      RomaLayout.setConstraints(CKB_EnableRI, RomaConst);
      RomaPanel.add(CKB_EnableRI);
   }
//================================================================================
// Set up the GridBagLayout for collector's "General Settings" dialogs Sock Data Server panel 
   private void setSock()
   {
// Sock Data Server set up
      SockPanel.setLayout(SockLayout);
      // Same one-checkbox pattern as setRoma, with its own layout and constraints objects.
      SockConst.anchor = GridBagConstraints.NORTHWEST;
      SockConst.weightx = 1; 
      SockConst.insets = new Insets(0, 20, 0, 0);
      SockLayout.setConstraints(CKB_SockDS, SockConst);
      SockPanel.add(CKB_SockDS);
   }
//================================================================================
}
