/* Stand-in for Symantec Visual Cafe's symantec.itools.multimedia.ScrollingText:
 * shows its messages one after another, each sliding in from the right and out
 * at the left.  A java.util.Timer drives it while the component is displayed;
 * removeNotify stops it.  Written for this project from its callers. */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.util.Timer;
import java.util.TimerTask;

public class ScrollingText extends Canvas
{
    private static final int STEP = 2;      // pixels per tick
    private static final long TICK = 30;    // milliseconds

    private String[] messages = new String[0];
    private int current;                    // index of the message shown
    private int offset = Integer.MIN_VALUE; // its x position; MIN_VALUE = start at the right edge
    private Timer timer;
    private Image buffer;
    private final Object lock = new Object();

    public void setMessageList(String[] list) throws PropertyVetoException
    {
        synchronized (lock) {
            messages = list.clone();
            current = 0;
            offset = Integer.MIN_VALUE;
        }
        repaint();
    }

    public void addNotify()
    {
        super.addNotify();
        if (timer == null) {
            timer = new Timer("ScrollingText", true);
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() { step(); }
            }, TICK, TICK);
        }
    }

    public void removeNotify()
    {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        buffer = null;
        super.removeNotify();
    }

    private void step()
    {
        synchronized (lock) {
            if (messages.length == 0 || offset == Integer.MIN_VALUE)
                return;
            offset -= STEP;
            FontMetrics fm = getFont() == null ? null : getFontMetrics(getFont());
            int width = fm == null ? 0 : fm.stringWidth(text());
            if (offset + width < 0) {       // gone off the left: next message
                current = (current + 1) % messages.length;
                offset = Integer.MIN_VALUE;
            }
        }
        repaint();
    }

    private String text()
    {
        String s = messages[current];
        return s == null ? "" : s;
    }

    public void update(Graphics g)
    {
        paint(g);
    }

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        if (d.width <= 0 || d.height <= 0)
            return;
        if (buffer == null || buffer.getWidth(null) != d.width || buffer.getHeight(null) != d.height)
            buffer = createImage(d.width, d.height);
        Graphics bg = buffer == null ? g : buffer.getGraphics();
        bg.setColor(getBackground() == null ? Color.lightGray : getBackground());
        bg.fillRect(0, 0, d.width, d.height);
        synchronized (lock) {
            if (messages.length > 0 && getFont() != null) {
                if (offset == Integer.MIN_VALUE)
                    offset = d.width;
                bg.setFont(getFont());
                FontMetrics fm = bg.getFontMetrics();
                bg.setColor(getForeground() == null ? Color.black : getForeground());
                bg.drawString(text(), offset, (d.height - fm.getHeight()) / 2 + fm.getAscent());
            }
        }
        if (bg != g) {
            bg.dispose();
            g.drawImage(buffer, 0, 0, null);
        }
    }
}
