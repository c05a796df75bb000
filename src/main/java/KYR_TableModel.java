import javax.swing.table.AbstractTableModel;

/**
 * Class : KYR_TableModel<P>
 * Description: This object is responsible for defining the format for the table for the GUI.  It will define
 * the column headings, cell values and the cell order.
 */
class KYR_TableModel extends AbstractTableModel {
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_TableModel.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";
   public static String MAINT = "@(#) 132399";

   /**
    * SetReplace only turns this flag on. Nothing in this class turns it off.
    */
   private boolean replace = false;
   /**
    * Not derived from the panel's data. Callers must keep it in step through setRowCount, since
    * getValueAt is called for every row below this count.
    */
   private int rowCount = 0;
   /**
    * Must be set through setColumnEntries before the table asks for columns. Until then
    * getColumnCount and getColumnName throw NullPointerException. The array is kept by reference.
    */
   private String columnEntries[];
   private KYR_ControlPanel controlPanel;
   private KYR_RemoteControl_Frame centralControlFrame;
   /**
    * Shared by all instances and filled on first use by getColumnClass, which returns String for
    * every column.
    */
   static Class stringColumnClass;

/**
 * Method    : KYR_TableModel()<P>
 * Usage     : new KYR_TableModel (KYR_RemoteControl_Frame centralControlFrame, KYR_ControlPanel controlPanel);<P>
 * Description: Constructor for the class that will initialize the objects to local class references.
 * Methods   : None
 * Parameters:
 *    Input    : centralControlFrame         - Original user GUI object
 *    controlPanel                           - Original user GUI object
 * Output: None
 * </PRE>
 */
   public KYR_TableModel (KYR_RemoteControl_Frame centralControlFrame, KYR_ControlPanel controlPanel) {
// Parent class constructor
      super();
// Assign the passed GUI objects to the local class reference variables
      this.centralControlFrame=centralControlFrame;
      this.controlPanel=controlPanel;
   } //KYR_TableModel()
/**
 * Method    : SetReplace()<BR>
 * Description:
 *  Setter function for the replace flag.
 * Methods:  None
 * Input:  None
 * Output: None
 * </PRE>
 */
   public void SetReplace() {
      replace = true;
   } //SetReplace()
/**
 * Method    : classForName()<BR>
 * Usage     : Class = classForName(String name);
 * Description:
 *   This function will return the Class object for the class name passed in.
 * Methods:
 *  This is a JAVA specific class/library information call
 *  Input:
 *    1) name                - Name for the Class to be returned
 *  Output:  Class
 * </PRE>
 */
   static Class classForName(String name) {
      // Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so
      // callers need no throws clause.
      try {
// Return the class for the parameter passed to the caller
         return Class.forName(name);
      } catch (ClassNotFoundException classNotFoundExceptionObj) {
// Error message trace
         throw new NoClassDefFoundError(classNotFoundExceptionObj.getMessage());
      } //try()
   } //classForName()
/**
 * Method    : getColumnClass()<BR>
 * Usage     : Class = getColumnClass(int column);
 * Description:
 *   This is the JAVA function that will be used to get the Class item for the column passed in.
 * Methods:
 *  This is a JAVA specific class/library information call
 * Input:
 *  1) column  - Integer column number for the Class information
 * Output:  Column Object
 * </PRE>
 */
   public Class getColumnClass(int column) {
// Validate the existence of a Class object pointer if not create
      return stringColumnClass != null ? stringColumnClass : (stringColumnClass = classForName("java.lang.String"));
   } //getColumnClass()
/**
 * Method    : getColumnCount()<BR>
 * Usage     : int = getColumnCount();
 * Description:
 *   This function will return the current value of the number of columns for the table
 * Methods:
 *  NONE
 * Input:
 *  1) None
 * Output:  Integer of maximum column count for the table
 * </PRE>
 */
   public int getColumnCount() {
// Return the count for the number of columns
      return columnEntries.length;
   } //getColumnCount()
/**
 * Method    : getColumnName()<BR>
 * Usage     : String = getColumnName(int column);
 * Description:
 *   This function will return the string value for the column for the requested parameter
 * Methods:
 *  NONE
 * Input:
 *  1) column     - Correct column definition for the column name information
 * Output:  String name containing the column header name for the table
 * </PRE>
 */
   public String getColumnName(int column) {
// Return the string containing the array contents for the column entry
      return columnEntries[column];
   } //getColumnName()
/**
 * Method    : getRowCount()<BR>
 * Usage     : int = getRowCount();
 * Description:
 *   This function will return the current value of the number of rows for the table
 * Methods:
 *  NONE
 * Input:
 *  1) None
 * Output:  Integer of maximum row count for the table
 * </PRE>
 */
   public int getRowCount() {
// Return the count for the number of rows for the table
      return rowCount;
   } //getRowCount()
/**
 * Method    : getValueAt()<BR>
 * Usage     : Object = getValueAt(int row, int col);
 * Description:
 *   This is the JAVA specific function used as a callback to this class object.  It is used to retrieve the entry
 *   for the table cell position provided by the caller.
 * Methods:
 *  This is a JAVA specific component associated with the Swing package
 * Input:
 *  1) row    - index row for the table
 *  2) col    - index column for the table
 * Output: String entry for the type of entry (column item string)
 * </PRE>
 */
   public Object getValueAt(int row, int col) {
// Declare the local reference for the data to be placed in the table for the requested item
      String workString = null;
// Check the column number to determine the entry to be processed
      switch (col) {
        // Column 0 returns the caret-prefixed entry unchanged. Columns other than 0 and 1 yield
        // null.
        case 0:
// Get the host name entry of the table object for the row
           workString = controlPanel.getTableInfo(row).getHostNameEntry();
           break;
        case 1:
// Get the status of the table object for the row
           workString = controlPanel.getTableInfo(row).getStatus();
           break;
      } //switch
// Return the formatted information for the column and row passed
      return workString;
   } //getValueAt()
/**
 * Method    : nullifyObjects()<P>
 * Usage     : nullifyObjects();<P>
 * Description:
 * This function will release all references to class variables and objects for garbage collection.
 * </PRE>
 */
   public void nullifyObjects () {
      // Afterwards getColumnCount and getValueAt throw NullPointerException, so the model must no
      // longer be queried by its table.
      columnEntries=null;
      controlPanel=null;
      centralControlFrame=null;
   } //nullifyObjects()
/**
 * Method    : setColumnEntries()<P>
 * Usage     : setColumnEntries(entry);<P>
 * Description:
 *   This function will be the setter access function to get the column header entry information into this object from the
 *   GUI display.
 * Methods:
 *  NONE
 * Input:
 *  1) String entry[]       - Header entry information containing entry column names
 * Output:
 *  None
 * </PRE>
 */
   public void setColumnEntries (String entry[]) {
// Add the string array for the column headers to the class variable
      columnEntries=entry;
   } //setColumnEntries()
/**
 * Method    : setRowCount()<P>
 * Usage     : setRowCount(count);<P>
 * Description:
 *   This function will be the setter access function for this table to define the number of rows for the table
 *   entry information
 * Methods:
 *  NONE
 * Input:
 *   1) int count          - Number of rows for the table
 * Output:
 *  None
 * </PRE>
 */
   public void setRowCount (int count) {
// Add the value to the class variable for the row count
      rowCount=count;
   } //setRowCount()
} //KYR_TableModel()
