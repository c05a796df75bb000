import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Class : KYR_TableInfo<P>
 * Description:  This class is the object that will contain data specific for each entry that had a customer option file executed
 * on the server.  It will contain all the information the user may want to view by clicking on the entry.
 */
class KYR_TableInfo {
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_TableInfo.java,v 1.3 2004/12/18 02:30:03 devuser Exp $";
   public static String MAINT = "@(#) 132399";

   private String hostName;
   private String processingStatus;
   private Vector messageInfo;

/**
 * Method    : KYR_TableInfo<BR>
 * Usage     : private KYR_TableInfo tableObj = new KYR_TableInfo(hostName, processingStatus);
 * Description:<BR>
 *  This constructor will initialize this object for the entry to update the data model
 *  table object for the information for the GUI.  It will contain all the information
 *  about the message information for the entry.
 * Methods:
 *  None
 *  Input:
 *    1) hostName                    - Name of the entry (Host name and port)
 *    2) processingStatus            - Status of the processing thread.
 * Output: none
 * </PRE>
 */
   public KYR_TableInfo(String hostName, String processingStatus) {
      // hostName holds the whole caret-prefixed table entry, not just the host.
      // getEntryWithoutPrefix relies on that form.
      this.hostName=hostName;
      this.processingStatus=processingStatus;
      // Initial capacity 5, growing by 2 when full: 5, 7, 9 and so on.
      messageInfo = new Vector(5,2);
  }
/**
 * Method    : addMessage()<br>
 * Usage     : void = addMessage(String tempMessage);
 * Description:<BR>
 *   This function will add a message entry to the vector array for the entry.
 * Methods:  None
 *  Input:
 *    1) tempMessage   - Message entry for log
 *  Output:  None
 * </PRE>
 */
   public void addMessage(String tempMessage) {
      // Messages keep arrival order.
      messageInfo.addElement(tempMessage);
   } //addMessage()
/**
 * Method    : getEntryWithoutPrefix()<BR>
 * Usage     : String = getEntryWithoutPrefix();
 * Description:<BR>
 *  This function will return the table entry without its type prefix.
 * Methods:
 *  1)  StringTokenizer() - Used to parse the table entry on the caret delimiter
 * Output: String formatted entry for log file
 * </PRE>
 */
   public String getEntryWithoutPrefix() {
      // Returns the second caret-separated token, e.g. '32^hostA^x' gives 'hostA'. An entry with
      // fewer than two tokens throws NoSuchElementException.
      StringTokenizer tempTokenData = new StringTokenizer(hostName, "^");
      tempTokenData.nextToken();
      return tempTokenData.nextToken();
   } //getEntryWithoutPrefix();
/**
 * Method    : getHostNameEntry()<BR>
 * Usage     : String = getHostNameEntry();
 * Description:<BR>
 *  This function will return the entry for the host entry name information for the table row.
 * Methods:  None
 *  None
 * Output: hostname table entry
 * </PRE>
 */
   public String getHostNameEntry() {
      return hostName;
   } //getHostNameEntry()
/**
 * Method    : getMessageInfoEntries()<BR>
 * Usage     : Object = getMessageInfoEntries();
 * Description:<BR>
 *   This entry will return the vector of message elements to the caller.
 * Methods:
 *  None
 * Output:  table object
 * </PRE>
 */
   public Vector getMessageInfoEntries() {
      // The stored Vector itself is returned, so the caller sees later additions and any changes
      // it makes land here.
      return messageInfo;
   } //getMessageInfoEntries()
/**
 * Method    : getStatus()<BR>
 * Usage     : String = getStatus();
 * Description:
 *   This function will return the current status for the entry status information.
 * Methods:  None
 *    None
 * Output: status entry for thread processing
 * </PRE>
 */
   public String getStatus() {
      return processingStatus;
   } //getStatus()
/**
 * Method    : removeMessageElements()<BR>
 * Usage     : void = removeMessageElements();
 * Description:
 *  This function will remove all message elements for this specific entry.
 * Methods:  None
 *    None
 * Output: None
 * </PRE>
 */
   public void removeMessageElements() {
      // Clears the shared Vector in place, so references handed out earlier also become empty.
      messageInfo.removeAllElements();
   } //removeMessageElements();
/**
 * Method    : setStatus()<BR>
 * Usage     : void = setStatus(String processingStatus);
 * Description:
 *   This function will set the current status for the entry status information.
 * Methods:  None
 *   Input:
 *      1) processingStatus     - Status of the entry for GUI display
 * Output: None
 * </PRE>
 */
   public void setStatus(String processingStatus) {
// Replace the status for the entry with the information passed
      this.processingStatus=processingStatus;
   } // setStatus()
} //KYR_TableInfo
