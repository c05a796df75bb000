/**
 * Holds one request: the KYR_Info it concerns, an optional KYR_Interface user given at
 * construction or later through setUser, an index, and two public flags, remove and hasData, that
 * callers read and set directly. Each constructor fills only its own arguments.
 */
public class KYR_Request {
// Identifier
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Request.java,v 1.3 2004/12/18 02:29:58 devuser Exp $";
   public static String MAINT = "@(#) 132399";


   public KYR_Info cpInfo = null;
   public KYR_Interface cpUser = null;
   public boolean remove = false;
   public boolean hasData = false;
   public int infoIdx;

   public KYR_Request(KYR_Info _cpInfo) {
      cpInfo = _cpInfo;
      }

   public KYR_Request(KYR_Info _cpInfo, int idx) {
      cpInfo = _cpInfo;
      infoIdx = idx;
      }

   public KYR_Request(KYR_Info _cpInfo, KYR_Interface _cpUser) {
      cpInfo = _cpInfo;
      cpUser = _cpUser;
      }

   public void setUser(KYR_Interface _cpUser) {
      cpUser = _cpUser;
      }
   }
