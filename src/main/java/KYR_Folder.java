/*
 * Pairs a caption tab with a 3D body panel to form one folder of a tabbed display. Call measure
 * with a Graphics before painting, since it sets both parts' bounds; paint draws the body only
 * while the tab is selected, then the tab.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;

public class KYR_Folder extends Panel {
    public final static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Folder.java,v 1.3 2004/12/18 02:30:05 devuser Exp $";
    public final static String MAINT = "@(#) 132399";

   public final static int NEW_TAB_SELECTED = 2000;

   protected KYR_3DTab tab;
   protected KYR_3DPanel threeDpanel;

   public KYR_Folder(String caption, Font normalFont, Font boldFont,
                     Color hilite, Color shadow) {
      tab = new KYR_3DTab(caption, normalFont, boldFont, hilite, shadow);
      threeDpanel = new KYR_3DPanel(shadow);
   }

   public Rectangle get3DPanelBounds() {
      return threeDpanel.getBounds();
   }

   public String getCaption() {
      return tab.getCaption();
   }

   public Rectangle getTabBounds() {
      return tab.getBounds();
   }

   public Point getTabEndPoint() {
      return tab.getEndPoint();
   }

   /**
    * Only hit-tests the tab; the folder is not selected here.
    */
   public boolean handleEvent(int xPos, int yPos) {
      if (tab.isThisOne(xPos, yPos)) {
         return true;
      }
      return false;
   }

   public boolean isSelected() {
      return tab.isSelected();
   }

   public void measure(Point tabOrg, Graphics g, Dimension panelDims,
                       Point panelOrg) {
      // Tab width is caption width plus one font height, and tab height adds a third: a 60-pixel
      // caption in a 12-pixel font gives 72 by 16.
      FontMetrics fonts = g.getFontMetrics(tab.getSelectFont());
      int tabwidth = fonts.stringWidth(tab.getCaption());
      int tabheight = fonts.getHeight();
      tab.setBounds(tabOrg.x, tabOrg.y, tabwidth + tabheight, tabheight +
                    (tabheight / 3));

      // The body sits below the tab, shorter by the tab height and one pixel narrower and shorter:
      // a 200 by 100 area with a 16-pixel tab gives 199 by 83.
      threeDpanel.setBounds(panelOrg.x, panelOrg.y + tab.getHeight(),
                            panelDims.width - 1, panelDims.height -
                            tab.getHeight() - 1);
   }

   public void paint(Graphics g) {
      if (isSelected()) {
         threeDpanel.paint(g);
      }
      tab.paint(g);
   }

   public void select() {
      tab.select();
   }

   public void unSelect() {
      tab.unSelect();
   }
}
