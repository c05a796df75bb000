/**
 * Class : KYR_TableMessageInfo
 * Description: This class contains the message returned from the communication process for the server and clients.
 */
class KYR_TableMessageInfo {
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_TableMessageInfo.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
   public static String MAINT = "@(#) 132399";

   private String messageText;
/**
 * Method    : KYR_TableMessageInfo()<BR>
 * Description:<BR>
 *  This constructor will initialize this object with the message information for the entry.
 * Methods:
 *  None
 *  Input:
 *    1) messageText                      - String Contains the message associated with the entry
 * Output: none
 * </PRE>
 */
   public KYR_TableMessageInfo(String messageText) {
      // Stored as given, null included. There is no setter, so the text never changes after
      // construction.
      this.messageText=messageText;
   } //KYR_TableMessageInfo()
/**
 * Method    : getMessageText()<BR>
 * Description:<BR>
 *  This function will retrieve the message text attached to the entry.
 * Methods:
 *  None
 *  Input:
 *    1) None
 * Output: message text of the entry
 * </PRE>
 */
   public String getMessageText() {
      return messageText;
   } //getMessageText()
} //KYR_TableMessageInfo
