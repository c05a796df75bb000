/*
 * Paints one tab of a tab strip. drawTab draws a raised outline with a white top-left highlight
 * and a gray and black right shadow, and drawCaption centres the caption in the selected or normal
 * font. select and unSelect flip the only state, which enlarges the tab 2 pixels up and sideways
 * and swaps the font. All drawing and hit tests are offset by getBounds(), so they work in the
 * parent container's coordinates.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * KYR_3DTab
 * 
 * <p>Tab class for writing Tab in view screen</p>
 *
 * @version 132399 $Revision: 1.3 $
 */
public class KYR_3DTab extends Canvas {
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_3DTab.java,v 1.3 2004/12/18 02:30:05 builder Exp $";
  /**
   * Read by reflection in KYR_AboutMaint, which lists it without the @(#) prefix as the class's
   * maintenance level.
   */
  public static String MAINT="@(#) 132399";

  protected String caption;
  protected Font selectFont;
  protected Font normalFont;
  protected boolean selected;

  public KYR_3DTab (String caption, Font normalFont, Font selectFont, 
  Color foreground, Color background) {
    this.caption=caption;
    this.normalFont=normalFont;
    this.selectFont=selectFont;
    setForeground(foreground);
    setBackground(background);
    selected=false;

  }

  /**
   * Tests a point in the parent's coordinates, because getBounds() is relative to the parent.
   */
  public boolean contains (int x, int y) {
    return getBounds().contains(x,y);
  }

  public void drawCaption (Graphics g) {
    FontMetrics fm;
    if (selected) {
      g.setFont(selectFont);
      fm=g.getFontMetrics(selectFont);
    } else {
      g.setFont(normalFont);
      fm=g.getFontMetrics(normalFont);
    }
    // Centres horizontally: a bounds width of 80 and a text width of 40 give x = bounds.x + 20.
    int x=getBounds().x+(getBounds().width-fm.stringWidth(caption))/2;
    // Basic * DrawString def.of position * 
    int y=getBounds().y+getBounds().height/2-fm.getDescent()+fm.getHeight()/2;
    g.setColor(getForeground());
    g.drawString(caption,x,y);
  }
  public void drawTab (Graphics g) {
    // def = 2 moves the outline of a selected tab 2 pixels left and up, outside its normal bounds.
    int def=selected?2:0;
    Rectangle d=getBounds();
    g.setColor(getBackground());
    if(!selected){
      g.fillRect(d.x,d.y+2,d.width,d.height-2);
      g.drawLine(d.x+1,d.y+1,d.width+d.x-2,d.y+1);
    } else {
      g.fillRect(d.x-1,d.y,d.width+2,d.height);
      g.drawLine(d.x,d.y-1,d.x+d.width,d.y-1);
    }
    g.setColor(Color.white);
    g.drawLine(d.x-def,d.y+d.height-2,d.x-def,d.y+2-def);
    g.drawLine(d.x-def,d.y+2-def,d.x+2-def,d.y-def);
    g.drawLine(d.x
           +2-def,d.y-def,d.x+d.width-2+def,d.y-def);
    if(!selected){
      g.setColor(Color.gray);
      g.drawLine(d.x+d.width-1,d.y,d.x+d.width-1,d.y+d.height-2);
      g.setColor(Color.black);
      g.drawLine(d.x+d.width,d.y+2,d.x+d.width,d.y+d.height-2);
    }else {
      g.setColor(Color.gray);
      g.drawLine(d.x+d.width-1+def,d.y-def,d.x+d.width-1+def,d.y+d.height-2);
      g.setColor(Color.black);
      g.drawLine(d.x+d.width+def,d.y+2-def,d.x+d.width+def,d.y+d.height-2);
      g.setColor(getBackground());
      // Overwrites the row just below the bounds with the background colour.
      g.drawLine(d.x-def+1,d.y+d.height,d.x+d.width,d.y+d.height);
    }
  }
  public String getCaption () {
    return caption;
  }
  /**
   * Start point for a following tab: bounds x 10 and width 60 give (72, y).
   */
  public Point getEndPoint () {
    return new Point(getBounds().x+getBounds().width+2,getBounds().y);
  }
  public int getHeight () {
    return getSize().height;
  }
  public Font getSelectFont () {
    return selectFont;
  }
  public boolean isSelected () {
    return selected;
  }
  /**
   * True only for a hit on an unselected tab, so clicking the current tab yields false.
   */
  public boolean isThisOne (int x, int y) {
    if (!contains(x,y))
      return false;
    else if (isSelected())
      return false;
    else
      return true;
  }
  public void paint (Graphics g) {
    drawTab(g);
    drawCaption(g);
  }
  public void select () {
    selected=true;
  }
  public void unSelect () {
    selected=false;
  }
}
