/*
 * A panel that draws a two-line etched rectangle with its title set into the top edge. getInsets
 * reserves a title-high strip at the top and 10 pixels on the other sides, so child components
 * stay clear of the border.
 */
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * KYR_BorderPanel
 *
 * <p>Panel with an etched border and its title on the top edge, for the
 * groups of fields in the settings pages</p>
 *
 * @version 132399 $Revision: 1.1 $
 */
public class KYR_BorderPanel extends Panel {
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_BorderPanel.java,v 1.1 builder Exp $";
  public static String MAINT="@(#) 132399";

  protected String title;

  public KYR_BorderPanel (String title) {
    this.title=title;
  }

  public Insets getInsets () {
    FontMetrics fm=getFontMetrics(getFont());
    // When no font metrics are available the title height is taken as 12, which gives insets of 16
    // at the top and 10 on the other sides.
    int h=fm==null?12:fm.getHeight();
    return new Insets(h+4,10,10,10);
  }

  public void paint (Graphics g) {
    FontMetrics fm=g.getFontMetrics();
    int h=fm.getHeight();
    // The border runs through the middle of the title line.
    int top=h/2;
    int w=getSize().width-4;
    int ht=getSize().height-top-4;
    g.setColor(Color.gray);
    // The white rectangle is drawn one pixel right of and below the gray one, which gives the
    // etched look.
    g.drawRect(2,top,w-1,ht-1);
    g.setColor(Color.white);
    g.drawRect(3,top+1,w-1,ht-1);
    if (title!=null && title.length()>0) {
      g.setColor(getBackground());
      // Painting the background over the border behind the title erases the line there. The strip
      // starts at x 8 and is 6 pixels wider than the text, and the text starts at 11, which leaves
      // 3 pixels free on each side.
      g.fillRect(8,0,fm.stringWidth(title)+6,h);
      g.setColor(getForeground());
      g.drawString(title,11,fm.getAscent());
    }
    // super.paint is called last so that child components are painted over the border.
    super.paint(g);
  }

  public void nullifyObjects () {
    title=null;
  }
}
