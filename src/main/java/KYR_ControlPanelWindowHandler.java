import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Exits the control panel when the windowClosing event occurs.
 *
 */

class KYR_ControlPanelWindowHandler extends WindowAdapter
{
    public static String ID =  "@(#) $Header: /aimcvs/root/kyr/KYR_ControlPanelWindowHandler.java,v 1.3 2004/12/18 02:30:01 devuser Exp $";
    public static String MAINT =  "@(#) 132399";

  //The instance variables for this class area described below.
    private KYR_ControlPanel controlPanel;
    private KYR_RemoteControl_Frame centralControlFrame;

    public KYR_ControlPanelWindowHandler(KYR_ControlPanel controlPanel)
    {
    this.controlPanel = controlPanel;
    centralControlFrame = this.controlPanel.getRemoteControlFrameObj();
  }

  /**
   *This method processes windowClosing events
   *@param theEvent - The event object containing the window event.
   *Input.
   */
  public void windowClosing(WindowEvent theEvent)
  {
    // processExit(false) runs only for a closing event, so a direct call with any other event does
    // not exit.
    if (theEvent.getID() == WindowEvent.WINDOW_CLOSING)
    {
      controlPanel.processExit(false);
    }
  }
}
