/*
 * A canvas that shows one image at its own size. The constructor waits up to two seconds for the
 * image through a MediaTracker and drops it if loading failed. The preferred and minimum sizes
 * follow the image, and are 0 by 0 when there is none.
 */
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

/**
 * KYR_ImageLabel
 *
 * <p>Shows an image at its own size; an image that does not load shows
 * nothing</p>
 *
 * @version 132399 $Revision: 1.1 $
 */
public class KYR_ImageLabel extends Canvas {
  public static String ID="@(#) $Header: /aimcvs/root/kyr/KYR_ImageLabel.java,v 1.1 builder Exp $";
  public static String MAINT="@(#) 132399";

  protected Image image;

  public KYR_ImageLabel (Image image) {
    this.image=image;
    MediaTracker tracker=new MediaTracker(this);
    tracker.addImage(image,0);
    try {
      // waitForID returns after 2000 ms even when the image is still loading.
      tracker.waitForID(0,2000);
    } catch (InterruptedException e) {
    }
    // Only a load error clears the image. An image still loading is kept, and its width and height
    // may be -1 until it finishes, which getPreferredSize clamps to 0.
    if (tracker.isErrorID(0)) this.image=null;
  }

  public Dimension getPreferredSize () {
    if (image==null) return new Dimension(0,0);
    int w=image.getWidth(this);
    int h=image.getHeight(this);
    return new Dimension(Math.max(w,0),Math.max(h,0));
  }

  public Dimension getMinimumSize () {
    return getPreferredSize();
  }

  public void paint (Graphics g) {
    // Passing this as the observer lets the component repaint as more image data arrives.
    if (image!=null) g.drawImage(image,0,0,this);
  }
}
