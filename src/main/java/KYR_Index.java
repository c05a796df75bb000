/*
 * Tabbed panel drawn by hand. Each folder is a KYR_Folder tab paired with a card in the contents
 * panel, and both are keyed by the same caption. Painting first measures the tabs in order: the
 * first starts 2 pixels inside location and each later tab starts where the previous tab ended.
 * The contents panel is then placed under the first tab, and the tabs are drawn with the selected
 * one last. A mouse press selects the first tab that accepts the point and shows its card. The
 * constructor adds and selects a first folder, so there is always at least one folder.
 */
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class KYR_Index extends Panel
implements MouseListener {
  public static String ID = "@(#) $Header: /aimcvs/root/kyr/KYR_Index.java,v 1.3 2004/12/18 02:30:08 devuser Exp $";
  public static String MAINT = "@(#) 132399";

  protected Vector folders;
  protected Point location;
  protected Dimension size;
  protected Font normalFont, selectFont;
  protected Color fgColor, bgColor;
  protected Panel contents;

  public KYR_Index(Point location,
               Dimension size,
               Font normalFont,
               Font selectFont,
               Color fgColor,
               Color bgColor,
               String caption, Panel p) {
    addMouseListener(this);
    // A null layout lets measure place the contents panel itself.
    setLayout(null);

    folders = new Vector();
    this.location = location;
    this.size   = size;
    this.normalFont  = normalFont;
    this.selectFont  = selectFont;
    this.fgColor = fgColor;
    this.bgColor = bgColor;
    contents = new Panel();          // create a panel
    add(contents);
    contents.setLayout(new CardLayout());
    addFolder(caption, p);
    // Selecting the first folder at once gives getSelected a selected folder to find from the
    // start.
    firstFolder().select();
  }

  public synchronized void addFolder(Color fg, Color bg, String caption, Panel p) {
    folders.addElement(new KYR_Folder(caption,
                                  normalFont,
                                  selectFont,
                                  fg,
                                  bg));
    // The caption is the card name, which is how displaySelectedContent later finds this card.
    contents.add(caption, p);
  }

  public synchronized void addFolder(String caption, Panel p) {
    folders.addElement(new KYR_Folder(caption,
                                  normalFont,
                                  selectFont,
                                  fgColor,
                                  bgColor));
    contents.add(caption, p);
  }

  public void displaySelectedContent() {
    ((CardLayout)contents.getLayout()).show(
                          contents,
                          getSelected().getCaption());
  }

  public synchronized KYR_Folder firstFolder() {
    return (KYR_Folder)folders.firstElement();
  }

  public synchronized KYR_Folder folderAt(int pos) {
    KYR_Folder f;
    try {
      // Vector.elementAt throws for an index outside 0..size-1; in that case a message is printed
      // and null is returned.
      f = (KYR_Folder)folders.elementAt(pos);
    } catch (ArrayIndexOutOfBoundsException e) {
      System.out.println("Error : No folder at index #" + pos);
      return null;
    }
    return f;
  }

  public Panel getContents() {
    return contents;
  }

  public synchronized KYR_Folder getNext(KYR_Folder f) {
    KYR_Folder nextf;
    // The last folder yields null. A folder that is not in the list has index -1 and so yields the
    // first folder.
    if(folders.indexOf(f) < folders.size() -1)
      nextf = folderAt(folders.indexOf(f) +1);
    else
      nextf = null;
    return nextf;
  }

  public synchronized KYR_Folder getSelected() {
    KYR_Folder f = firstFolder();
    // Walks forward from the first folder until it finds a selected one. This depends on one
    // folder always being selected, which the constructor and mousePressed keep true.
    while(!f.isSelected()) {
      if(f == null) break;
      f = getNext(f);
    }
    return f;
  }

  public synchronized KYR_Folder lastFolder() {
    return (KYR_Folder)folders.lastElement();
  }

  public void measure(Graphics g) {
    // Replaces the stored size with the panel's current size each time, so tabs follow resizing.
    size = getSize();
    KYR_Folder f = firstFolder();
    f.measure(
       new Point(location.x+2, location.y+2), 
       g,
       size,
       location
    );
    // Each later folder is measured from the end point of the previous tab, chaining the tabs left
    // to right.
    if(f != lastFolder()) {
      do {
        Point p = f.getTabEndPoint();
        f = getNext(f);
        f.measure(p, g, size, location);
      } while(f != lastFolder());
    }
    Rectangle rT  = firstFolder().getTabBounds();
    // Example: first-tab bounds (2, 2, 60, 20) place the contents panel at (5, 25), and it is made
    // 10 pixels narrower and shorter than the 3D panel bounds.
    contents.setLocation(rT.x+3,rT.y+rT.height+3);
    Rectangle r3P = firstFolder().get3DPanelBounds();
    contents.setSize(r3P.width-10,r3P.height-10);
  }

  public void mouseClicked(MouseEvent e)  {
  }

  public void mouseEntered(MouseEvent e)  {
  }

  public void mouseExited(MouseEvent e)  {
  }

  public void mousePressed(MouseEvent e)  {
    KYR_Folder f;
    boolean found = false;
    int sub=0;
    f = firstFolder();
    // The first folder that accepts the point wins, and the loop stops there.
    found = f.handleEvent(e.getX(), e.getY());
    while(f!=null && !found)  {
      f = getNext(f);
      if(f != null)
        found = f.handleEvent(e.getX(), e.getY());
    }
    if(found) {
      // The old selection is cleared before the new one is set, so exactly one folder stays
      // selected.
      getSelected().unSelect();
      f.select();
      displaySelectedContent();
      repaint();
    }
  }

  public void mouseReleased(MouseEvent e) {
  }

  public void paint(Graphics g) {
    // Measurement runs on every paint, so tab positions match the current size before anything is
    // drawn.
    measure(g);
    KYR_Folder f = firstFolder();
    while(f != null) {
      if(!f.isSelected())
        f.paint(g);
      f = getNext(f);
    }
    // The selected tab is painted after all the others so that it is drawn over its neighbors.
    getSelected().paint(g);
    contents.paintAll(g);
  }
}
