import java.awt.Component;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Class : KYR_TableCellRenderer	<P>
 * Description: This object is the interface object for the customizing of the cell entries for the GUI.  It
 *              is responsible for adding the default images for the entry type of each cell.
 */
class KYR_TableCellRenderer extends DefaultTableCellRenderer {
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_TableCellRenderer.java,v 1.3 2004/12/18 02:30:07 devuser Exp $";
   public static String MAINT = "@(#) 132399";

   private	KYR_ControlPanel              controlPanel;
   private	KYR_RemoteControl_Frame       centralControlFrame;

/**
 * Method    : KYR_TableCellRenderer()<P>
 * Usage     : new KYR_TableCellRenderer (KYR_ControlPanel controlPanel, KYR_RemoteControl_Frame centralControlFrame);<P>
 * Description: Constructor for the class.  It will initialize the local class variables.
 * Methods   : None
 * Parameters:
 *    Input    : controlPanel                - Original user GUI object
 *               centralControlFrame         - Original user GUI object
 * </PRE>
 */
   public KYR_TableCellRenderer (KYR_ControlPanel controlPanel, KYR_RemoteControl_Frame centralControlFrame) {
      super();
      this.controlPanel=controlPanel;
      this.centralControlFrame=centralControlFrame;
   }
/**
 * Method    : getTableCellRendererComponent<BR>
 * Usage     : Component = getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column);
 * Description:
 *   This is the function that will be called when a cell is drawn for the table.  It
 *   will set the image for the entry type and the name of the entry for the cell.
 * Methods:  None
 *  Input:
 *     1) table         - table object created for the customer option file data
 *     2) value         - object type information used in the table (String)
 *     3) isSelected    - Determine if the row has been selected
 *     4) hasFocus      - Determine if the row has focus
 *     5) row           - Row number of the table
 *     6) column        - Column number of the table.
 *  Output:  This renderer component
 * </PRE>
 */
   public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      // The superclass call comes first so selection and focus colours are applied. The icon and
      // text set below then override its text.
      super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
      String icondirectory = KYR_CentralControlConstants.ICONDIRECTORY;
      int entryType;
      String nameEntry;
      ImageIcon imageIconObj;
      // Each value must be a String of the form 'type^name', e.g. '31^hostA'. A non-String throws
      // ClassCastException, a non-numeric type throws NumberFormatException, and a missing name
      // throws NoSuchElementException. Tokens after the name are ignored.
      String inStr = (String)value;
      StringTokenizer tokenInStr = new StringTokenizer(inStr, "^");
// Set the entry type to a numeric value
      entryType = Integer.parseInt(tokenInStr.nextToken());
// Set the name of the host for this entry
      nameEntry = tokenInStr.nextToken();
// Check the entry type of the entry for the type of image for the table column
      if ( entryType == 32 )
// Create the image for the specific entry type for manager client
         imageIconObj = new ImageIcon((new StringBuffer(String.valueOf(icondirectory))).append(File.separator).append("kg0346a.gif").toString());
      else if ( entryType == 31 )
// Create the image for the specific entry type for server
         imageIconObj = new ImageIcon((new StringBuffer(String.valueOf(icondirectory))).append(File.separator).append("kg0014a.gif").toString());
      else if ( entryType == 33 ||
                entryType == 34 ||
                entryType == 43 ||
                entryType == 44 )
// Create the image for the specific entry type for collector client
         imageIconObj = new ImageIcon((new StringBuffer(String.valueOf(icondirectory))).append(File.separator).append("kg0594a.gif").toString());
      else
// Create the image for the specific entry type for unknown client
         imageIconObj = new ImageIcon((new StringBuffer(String.valueOf(icondirectory))).append(File.separator).append("kg0604a.gif").toString());
// Set the image icon for the cell
      setIcon(imageIconObj);
// Set the name entry for the cell object
      setText(nameEntry);
      // This one instance is returned for every cell, so icon and text are set on every call and
      // every branch sets both. A new ImageIcon is built from the icon directory on each paint.
      return this;
   } //getTableCellRendererComponent()
/**
 * Method    : nullifyObjects()<P>
 * Arguments:
 *    Input:
 *    None
 * Usage     : cr.nullifyObjects();
 * Output: None
 * Description:
 *  This function will release all references to class variables and
 *  objects for garbage collection.
 *
 * </PRE>
 */
   public void nullifyObjects() {
      // Painting reads neither field, so the renderer still draws cells after this call.
      controlPanel=null;
      centralControlFrame=null;
   } //nullifyObjects()
} //KYR_TableCellRenderer()
