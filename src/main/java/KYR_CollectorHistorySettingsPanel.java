/*
 * Builds the collector "Log/History Settings" page: a history-log checkbox, a user-id checkbox, an
 * auto-delete row, and a bordered filter panel. The constructor creates the components, lays them
 * out through setDialogScreen, and then applies setDefaults. itemStateChanged enables or disables
 * the dependent fields when one of three checkboxes changes. It tells the checkboxes apart by
 * comparing the event item with the localized label strings. keyTyped limits the two numeric
 * fields to digits and backspace. nullifyObjects releases everything for disposal.
 */
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

// Panel for collector's "Log/History Settings" dialog screen
class KYR_CollectorHistorySettingsPanel extends Panel implements ItemListener, KeyListener
{
  /**
   * Language key for every KYR_Resource lookup. itemStateChanged also uses it to identify
   * checkboxes by their labels, so it must match the language used in the constructor.
   */
  private String default_Language; 
  public static String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_CollectorHistorySettingsPanel.java,v 1.4 2004/12/18 02:30:03 devuser Exp $";
  public static String MAINT = "@(#) DCR909,132395,132399" ;

  // GridBag Layout information
  GridBagLayout DialogLayout;
  GridBagConstraints constraints;
  GridBagLayout HistLogLayout;
  GridBagConstraints HistConst;

  // History log information
  Checkbox CKB_HistLog;
  Checkbox CKB_RemoveuID;

  // Log data filter information
  GridBagLayout LogDataLayout;
  GridBagConstraints LogConst;
  KYR_BorderPanel LogPanel;

  // Log data filter objects
  Checkbox CHK_EnableFilter;
  Checkbox CHK_ExcludeTrans1;
  TextField TXF_MilliSec;
  Label LBL_ExcludeTrans2;

  // Automatic deletion of old log data information
  GridBagLayout AutoDelLayout;
  GridBagConstraints AutoConst;
  Panel AutoPanel;

  // Automatic deletion of log data objects
  Checkbox CHK_AutoDel;  
  Label LBL_Auto1;
  TextField TXF_AutoDays;
  Label LBL_Auto2;
//================================================================================
   public KYR_CollectorHistorySettingsPanel(String strName)
   {
      default_Language = strName;
      DialogLayout  = new GridBagLayout(); 
      constraints   = new GridBagConstraints();
      HistLogLayout = new GridBagLayout();
      HistConst     = new GridBagConstraints();
      CKB_HistLog   = new Checkbox(KYR_Resource.getString("KYRCH_IDC_ENABLE_HISTORY_LOG",default_Language));
      CKB_RemoveuID = new Checkbox(KYR_Resource.getString("KYRCH_IDC_REMOVEUSERID",default_Language));
      LogDataLayout = new GridBagLayout();
      LogConst      = new GridBagConstraints();
      LogPanel      = new KYR_BorderPanel(KYR_Resource.getString("KYRCH_IDC_LOGDATAFILTER",default_Language));
      CHK_EnableFilter  = new Checkbox(KYR_Resource.getString("KYRCH_IDC_ENABLEFILTERING",default_Language));
      CHK_ExcludeTrans1 = new Checkbox(KYR_Resource.getString("KYRCH_IDC_EXCLUDETRANS1",default_Language));
      // Holds the millisecond value shown between the exclude-transactions checkbox and its
      // trailing label.
      TXF_MilliSec = new TextField(5);
      LBL_ExcludeTrans2 = new Label(KYR_Resource.getString("KYRCH_IDC_EXCLUDETRANS2",default_Language));
      AutoDelLayout     = new GridBagLayout();
      AutoConst         = new GridBagConstraints();
      // A plain Panel, not a KYR_BorderPanel, so the auto-delete group has no titled border. This
      // is also why nullifyObjects does not call a cleanup method on it.
      AutoPanel         = new Panel();
      CHK_AutoDel       = new Checkbox(KYR_Resource.getString("KYRCH_IDC_AUTODELETE1",default_Language));  
      LBL_Auto1         = new Label(KYR_Resource.getString("KYRCH_IDC_AUTODELETE2",default_Language));
      // Created without a column count; its width comes from the FlowLayout row it is placed in
      // within setAutoDel.
      TXF_AutoDays      = new TextField();
      LBL_Auto2         = new Label(KYR_Resource.getString("KYRCH_IDC_AUTODELETE3",default_Language));
      
      // Set up the collector's History Log Settings dialog
      setDialogScreen();
      setDefaults();
   }
//================================================================================
   public void itemStateChanged(ItemEvent event)
   {
      // For an AWT Checkbox the event item is its label string, so the cast holds for the three
      // checkboxes registered in setDialogScreen.
      String strName = (String)event.getItem();

      if (event.getStateChange() == ItemEvent.SELECTED)
      {
         // Each check looks up the label again and compares it to the event item. If two labels
         // were translated to the same text, both branches would run for one click.
         if (strName.equals(KYR_Resource.getString("KYRCH_IDC_AUTODELETE1",default_Language))) 
         {
            TXF_AutoDays.setEnabled(true);
            TXF_AutoDays.setBackground(Color.white);
         } // if
         
         if (strName.equals(KYR_Resource.getString("KYRCH_IDC_EXCLUDETRANS1",default_Language)))
         {
            TXF_MilliSec.setEnabled(true);
            TXF_MilliSec.setBackground(Color.white);
         }   // if
         
         if (strName.equals(KYR_Resource.getString("KYRCH_IDC_ENABLE_HISTORY_LOG",default_Language)))
         {
            CHK_EnableFilter.setEnabled(true);
            CHK_ExcludeTrans1.setEnabled(true);
            // The millisecond field is restored only if exclude-transactions is still checked. For
            // example, if the user unchecks history log while exclude is checked and then checks
            // it again, the field becomes enabled and white again. If exclude was unchecked, the
            // field stays disabled.
            if (CHK_ExcludeTrans1.getState())
            {
              TXF_MilliSec.setEnabled(true);
              TXF_MilliSec.setBackground(Color.white);
            } // if
         }  // if
      }   
      else
      {
        if (strName.equals(KYR_Resource.getString("KYRCH_IDC_AUTODELETE1",default_Language))) 
        {
          TXF_AutoDays.setEnabled(false);
          TXF_AutoDays.setBackground(Color.gray);
        } // if
        
        if (strName.equals(KYR_Resource.getString("KYRCH_IDC_EXCLUDETRANS1",default_Language)))
        {
          TXF_MilliSec.setEnabled(false);
          TXF_MilliSec.setBackground(Color.gray);
        }  // if
        
        // Turning history logging off disables both filter checkboxes and the millisecond field.
        // Their checked states are kept, so the branch above can restore them later.
        if (strName.equals(KYR_Resource.getString("KYRCH_IDC_ENABLE_HISTORY_LOG",default_Language)))
        {
          CHK_EnableFilter.setEnabled(false);
          CHK_ExcludeTrans1.setEnabled(false);
          TXF_MilliSec.setEnabled(false);
          TXF_MilliSec.setBackground(Color.gray);
        }  // if
      } // else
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
     // The digit constants VK_0 to VK_9 equal '0' to '9', and VK_BACK_SPACE equals '\b'. Any other
     // typed character, such as '-', is consumed and never reaches the two numeric fields.
     char cKeyChar = event.getKeyChar();
     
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
      // The bordered panel is the only child with its own cleanup method, and it is called before
      // its field is set to null below.
      if (LogPanel != null) LogPanel.nullifyObjects();

      default_Language  = null;
      DialogLayout      = null; 
      constraints       = null;
      HistLogLayout     = null;
      HistConst         = null;
      CKB_HistLog       = null;
      LogDataLayout     = null;
      LogConst          = null;
      LogPanel          = null;
      CHK_EnableFilter  = null;
      CHK_ExcludeTrans1 = null;
      TXF_MilliSec      = null;
      LBL_ExcludeTrans2 = null;
      AutoDelLayout     = null;
      AutoConst         = null;
      AutoPanel         = null;
      CHK_AutoDel       = null;
      LBL_Auto1         = null;
      TXF_AutoDays      = null;
      LBL_Auto2         = null;
      CKB_RemoveuID     = null;
   }
//================================================================================
// Set up the collectors Automatically Delete Old Data
   private void setAutoDel()
   {
      // Lays out two rows: row 0 holds the auto-delete checkbox, and row 1 holds a FlowLayout
      // strip with label, days field and label.
      AutoPanel.setLayout(AutoDelLayout);

      AutoConst.anchor  = GridBagConstraints.NORTHWEST;
      AutoConst.weightx = 1;
      AutoConst.gridx   = 0;
      AutoConst.gridwidth = GridBagConstraints.REMAINDER;
      AutoDelLayout.setConstraints(CHK_AutoDel, AutoConst);
      AutoPanel.add(CHK_AutoDel);

      // Putting the label, field and label in their own left-aligned FlowLayout panel keeps them
      // together as one unit inside a single GridBag cell.
      Container autoContainer = new Panel();
      autoContainer.setLayout(new FlowLayout(FlowLayout.LEFT));
      autoContainer.add(LBL_Auto1);
      autoContainer.add(TXF_AutoDays);
      autoContainer.add(LBL_Auto2);

      // The second row has weightx 0 and a 40-pixel left inset, so it sits indented under the
      // checkbox instead of sharing spare width.
      AutoConst.weightx = 0;
      AutoConst.gridx   = 0;
      AutoConst.gridy   = 1;
      AutoConst.insets  = new Insets(0, 40, 0, 0);
      AutoConst.gridwidth = GridBagConstraints.REMAINDER;

      AutoDelLayout.setConstraints(autoContainer, AutoConst);
      AutoPanel.add(autoContainer);
   }
//================================================================================
// Set values to default
   private void setDefaults()
   {
      // History log and both filter checkboxes start checked, so the filter controls begin enabled
      // and match what itemStateChanged would produce.
      CKB_HistLog.setState(true);
      CHK_EnableFilter.setState(true);
      CHK_ExcludeTrans1.setState(true);
      TXF_MilliSec.setText("50");
      CHK_AutoDel.setState(false);
      TXF_AutoDays.setText("10");
      // setState(false) above fires no ItemEvent, so the grey background for the unchecked
      // auto-delete option is set directly here.
      TXF_AutoDays.setBackground(Color.gray);
   }
//================================================================================
// Set up the GridBagLayout for collector's "Log/History Settings" page
   private void setDialogScreen()
   {
      // The sub-panels are built before they are placed; setAutoDel and setLogFilterDlg fill
      // AutoPanel and LogPanel, and this method then adds those panels as rows.
      setLayout(DialogLayout);
      // Set up sub-panels
      setAutoDel();
      setLogFilterDlg();

      // Set Check Boxes to ItemListeners
      CKB_HistLog.addItemListener(this);
      CHK_ExcludeTrans1.addItemListener(this);
      CHK_AutoDel.addItemListener(this);
      
      // Set TextFields to KeyListeners
      TXF_AutoDays.addKeyListener(this);
      TXF_MilliSec.addKeyListener(this);
       
      // Four rows share gridx 0 and fill BOTH. Their vertical weights are 1, 1, 1 and 8, so
      // LogPanel receives 8/11 of any spare height.
      constraints.weightx = 1; 
      constraints.weighty = 1;
      // The 5-pixel top inset applies only to the first checkbox; it is reset to 0 before the next
      // row.
      constraints.insets = new Insets(5, 20, 0, 0);
      constraints.fill = GridBagConstraints.BOTH;
      constraints.gridx = 0; 
      constraints.gridy = 0;
      DialogLayout.setConstraints(CKB_HistLog, constraints); add(CKB_HistLog);

      constraints.gridy = 1;
      constraints.insets = new Insets(0, 20, 0, 0);
      DialogLayout.setConstraints(CKB_RemoveuID, constraints); add(CKB_RemoveuID);

      constraints.weighty = 1;
      constraints.gridy = 2;
      DialogLayout.setConstraints(AutoPanel, constraints); add(AutoPanel); 

      constraints.weighty = 8; constraints.weightx = 1;
      constraints.gridy = 3;
      DialogLayout.setConstraints(LogPanel, constraints); add(LogPanel);
   }      
//================================================================================
// Set up the collectors Log Data Filter screen
   private void setLogFilterDlg()
   {
      // Three rows are stacked by explicit gridy 0, 1 and 2. The 3-pixel bottom inset separates
      // them.
      LogPanel.setLayout(LogDataLayout);

      LogConst.anchor = GridBagConstraints.NORTHWEST;
      LogConst.weightx = 1; 
      LogConst.insets = new Insets(0, 20, 3, 0);
      LogConst.gridy = 0;
      LogDataLayout.setConstraints(CHK_EnableFilter, LogConst); LogPanel.add(CHK_EnableFilter);

      LogConst.gridy = 1;
      LogDataLayout.setConstraints(CHK_ExcludeTrans1, LogConst); LogPanel.add(CHK_ExcludeTrans1);

      // A new Panel uses a centered FlowLayout by default; the leading blank label adds spacing
      // before the millisecond field and its trailing text.
      Container container = new Panel();
      container.add(new Label(" "));
      container.add(TXF_MilliSec);
      container.add(LBL_ExcludeTrans2);
      LogConst.gridy = 2;
      LogDataLayout.setConstraints(container, LogConst); LogPanel.add(container);
   }
//================================================================================
}
