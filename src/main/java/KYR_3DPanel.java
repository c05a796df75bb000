/*
 * Paints a raised rectangle. The whole area is filled with the background colour, the top and left
 * edges are drawn white, and the bottom and right edges get a gray inner line and a black outer
 * line.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * KYR_3DPanel
 *
 * <p>Raised area below the tabs of a folder, painted by KYR_Folder in its
 * parent's coordinates at the bounds set by KYR_Folder.measure()</p>
 *
 * @version 132399 $Revision: 1.1 $
 */
public class KYR_3DPanel extends Canvas {
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_3DPanel.java,v 1.1 builder Exp $";
  public static String MAINT="@(#) 132399";

  public KYR_3DPanel (Color background) {
    setBackground(background);
  }

  public void paint (Graphics g) {
    // getBounds gives the position in the parent's coordinates, so every shape is offset by x and
    // y. The drawing lines up only when the Graphics is in those same coordinates.
    Rectangle d=getBounds();
    g.setColor(getBackground());
    g.fillRect(d.x,d.y,d.width,d.height);
    g.setColor(Color.white);
    g.drawLine(d.x,d.y,d.x,d.y+d.height);
    g.drawLine(d.x,d.y,d.x+d.width,d.y);
    g.setColor(Color.gray);
    // Example with bounds 0,0,100,50: the fill covers x 0-99 and y 0-49, the gray lines lie at x
    // 99 and y 49, and the black lines at x 100 and y 50 fall one pixel past the fill.
    g.drawLine(d.x+d.width-1,d.y+1,d.x+d.width-1,d.y+d.height-1);
    g.drawLine(d.x+1,d.y+d.height-1,d.x+d.width-1,d.y+d.height-1);
    g.setColor(Color.black);
    g.drawLine(d.x+d.width,d.y,d.x+d.width,d.y+d.height);
    g.drawLine(d.x,d.y+d.height,d.x+d.width,d.y+d.height);
  }
}
