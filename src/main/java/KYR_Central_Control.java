/* The start-routine for the etewatch remote control function. It basically
 * shows a G.U.I. interface that is used to stop and start the etewatch servers
 * and clients which have a maintenance module installed on them. Moreover, new
 * or updated filters and profiles can be distributed.
 */
class KYR_Central_Control { 

   public static final String ID    = "@(#) $Header: /aimcvs/root/kyr/KYR_Central_Control.java,v 1.4 2005/03/29 20:35:03 devuser Exp $";
   public static final String MAINT = "@(#) 132399";
   
/**
 * The buffer is created with a capacity equal to the notice's length, and the static block then
 * appends that same text. It therefore holds the notice once and exactly fills its capacity.
 */
private static transient StringBuffer ibm_copyright = new StringBuffer("Licensed Materials \u2013 Property of Example Corp\n\n5724-K42\n\n(C) Copyright Example Corp. 1998, 2005  All Rights Reserved.\n\nUS Government Users Restricted Rights \u2013 Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n\nThis applies to all the files listed in the table of contents for this jar file.".length());
static {
ibm_copyright.append("Licensed Materials \u2013 Property of Example Corp\n\n5724-K42\n\n(C) Copyright Example Corp. 1998, 2005  All Rights Reserved.\n\nUS Government Users Restricted Rights \u2013 Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n\nThis applies to all the files listed in the table of contents for this jar file.");
}

/*
 * Start of the main routine
 */
public static void main(String argv[]) {
   KYR_RemoteControl_Frame centralControlFrame = new KYR_RemoteControl_Frame();

   // Resource bundles are set before anything else; if that fails, the frame is disposed and the
   // program ends without showing the screen.
   if (centralControlFrame.setResourceBundles()) {         
      centralControlFrame.setScreen();
      // The frame becomes visible only after settings processing returns 0 and request accepting
      // has started.
      if (centralControlFrame.processSettings() == 0) {
         centralControlFrame.startAcceptRequest();
         centralControlFrame.setVisible(true);
      } else {
         System.out.println(KYR_Resource.getString("KYRCC001", centralControlFrame.getDefaultLanguage()));
         centralControlFrame.dispose();
         // Both failure paths exit with status 0, the same as a normal end, so the exit code alone
         // does not tell them apart.
         System.exit(0);
      } /* endif */
   } else {
      centralControlFrame.dispose();
      System.exit(0);
   } /* endif */
} /* endmain */
} /* endKYR_Central_Control  */
