/* Stand-in for Symantec Visual Cafe's symantec.itools.multimedia.ImageViewer:
 * a component that loads the picture at a URL and draws it centred on its
 * background.  Written for this project from its callers. */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.beans.PropertyVetoException;
import java.net.URL;

public class ImageViewer extends Canvas
{
    private Image image;

    /** Shows the picture at url; null shows none. */
    public void setURL(URL url) throws PropertyVetoException
    {
        image = null;
        if (url != null) {
            Image img = Toolkit.getDefaultToolkit().createImage(url);
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(img, 0);
            try {
                tracker.waitForID(0, 5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (!tracker.isErrorID(0))
                image = img;
        }
        invalidate();
        repaint();
    }

    public Dimension getPreferredSize()
    {
        if (image != null && image.getWidth(this) > 0)
            return new Dimension(image.getWidth(this), image.getHeight(this));
        Dimension d = getSize();
        return d.width > 0 ? d : super.getPreferredSize();
    }

    public void paint(Graphics g)
    {
        if (image == null)
            return;
        Dimension d = getSize();
        int w = image.getWidth(this), h = image.getHeight(this);
        if (w > 0 && h > 0)
            g.drawImage(image, (d.width - w) / 2, (d.height - h) / 2, this);
    }
}
