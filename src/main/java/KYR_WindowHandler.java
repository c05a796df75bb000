import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The class KYR_WindowHandler handles the window exit events from the application.
 * If any of the windows generate the close window (window exit) event,
 * then this class invokes the Frame exit() method, disposes the Frame
 * and ends the program.
 */
class KYR_WindowHandler extends WindowAdapter
{
   /**
    * The string <code> ID </code> represents the
    * id and the versioning details.
    */
   public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_WindowHandler.java,v 1.3 2004/12/18 02:30:06 devuser Exp $";

   /**
    * The string <code> MAINT </code> indicates
    * the Maintenance details.
    */
   public static String MAINT = "@(#) 132399";

   /**
    * The object <code> centralControlFrame </code> represents
    * the UI to be closed.
    * It is initialized in the constructor.
    * The object is used for calling the exit method of the
    * Frame.
    */
   private KYR_RemoteControl_Frame centralControlFrame;

   /**
    * The function KYR_WindowHandler is the constructor for this class.
    * The constructor saves the Frame instance for future.
    * @param centralControlFrame - The Frame of
    * CentralControl UI.
    */
   public KYR_WindowHandler(KYR_RemoteControl_Frame centralControlFrame)
   {
       this.centralControlFrame = centralControlFrame;
   }

   /**
    * Whenever an associated Frame receives the window close event
    * the method <code> windowClosing </code> is called.
    * @param evt The event that this handler is supposed to handle.
   */
   public void windowClosing(WindowEvent evt)
   {
       if(evt.getID() == WindowEvent.WINDOW_CLOSING) {
           // The frame's own exit handling runs first, while the frame still exists; dispose then
           // releases its native resources. System.exit ends the whole program, even if other
           // windows or non-daemon threads are still running.
           centralControlFrame.exit();
           centralControlFrame.dispose();
           System.exit(0);
       }
   }
}
