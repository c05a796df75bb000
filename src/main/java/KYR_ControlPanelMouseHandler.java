import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The purpose of this class is to process mouse press and mouse release events for the
 * Control Panel.
 */
class KYR_ControlPanelMouseHandler extends MouseAdapter
{
  public static final String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_ControlPanelMouseHandler.java,v 1.3 2004/12/18 02:30:04 devuser Exp $";
  public static final String MAINT = "@(#) 1-19240101,132399";

  //The instance variables for this class are described below.
  private KYR_ControlPanel controlPanel;

  public KYR_ControlPanelMouseHandler(KYR_ControlPanel controlPanel)
  {
    this.controlPanel = controlPanel;
  }

  /**
   *This method processes "mouse pressed" events.
   *@param theEvent - The MouseEvent object containing the mouse event..
   *Input.
   */
  public void mousePressed(MouseEvent theEvent)
  {
    // Press and release both call showPopup because the popup trigger comes on press on some
    // platforms and on release on others. isPopupTrigger filters out the other event.
    showPopup(theEvent);
  }

  /**
   *This method processes "mouse released" events.
   *@param theEvent - The MouseEvent object containing the mouse event.
   *Input.
   */
  public void mouseReleased(MouseEvent theEvent)
  {
    showPopup(theEvent);
  }

  /**
   * nullifyObjects() method is required to conserve the java resources..
   */
  public void nullifyObjects()
  {
    controlPanel = null;
  }

    /**
     * When the control panel reaches past the right or bottom screen edge, the popup is placed at
     * the screen centre in screen coordinates. Otherwise it is shown at the mouse position, moved
     * up by its own height if it would run past the bottom.
     */
    private void showPopup(MouseEvent theEvent)
    {
        boolean adjusted = false;

        if (theEvent.isPopupTrigger())
        {
            Dimension dimension = controlPanel.getToolkit().getScreenSize();
            int screenHeight = dimension.height;
            int screenWidth = dimension.width;

            Rectangle popupBounds = controlPanel.getPopupMenuObj().getBounds();


            Rectangle rectangle = controlPanel.getBounds();
            int panelX = rectangle.x;
            int panelY = rectangle.y;
            int panelHeight = rectangle.height;
            int panelWidth = rectangle.width;

            rectangle = theEvent.getComponent().getBounds();
            int compX = rectangle.x;
            int compY = rectangle.y;

            // a panel reaching past the screen gets the popup in the screen centre
            if (panelX + panelWidth > screenWidth)
            {
                controlPanel.getPopupMenuObj().setLocation(screenWidth / 2,
                    screenHeight / 2);
                controlPanel.getPopupMenuObj().setVisible(true);
                adjusted = true;
            }
            else if (panelY + panelHeight > screenHeight)
            {
                controlPanel.getPopupMenuObj().setLocation(screenWidth / 2,
                    screenHeight / 2);
                controlPanel.getPopupMenuObj().setVisible(true);
                adjusted = true;
            }

            if (!adjusted)
            {
                int popupWidth = theEvent.getX() + popupBounds.width;
                // Example: event y 500, popup height 300, screen height 1024. Then 500 + 283 + 300
                // = 1083 exceeds 1024, so y becomes 200; a result below 0 is clamped to 0.
                int popupHeight = theEvent.getY() + 283 + popupBounds.height;
                int x = theEvent.getX();
                int y =  theEvent.getY();

                if (popupHeight > screenHeight )
                {
                    y = y - popupBounds.height;
                    if (y < 0)
                    {
                        y = 0;
                    }
                }

                controlPanel.getPopupMenuObj().show(theEvent.getComponent(), x, y);
            }
        }
    }
}
