/* Stand-in for Symantec Visual Cafe's symantec.itools.awt.shape.Rect: a
 * rectangle outlined in the foreground colour and, in fill mode, filled with
 * the fill colour.  Written for this project from its callers. */
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

public class Rect extends Canvas
{
    private Color fillColor = Color.black;
    private boolean fillMode;

    public void setFillColor(Color color) throws PropertyVetoException
    {
        fillColor = color;
        repaint();
    }

    public void setFillMode(boolean fill) throws PropertyVetoException
    {
        fillMode = fill;
        repaint();
    }

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        if (fillMode && fillColor != null) {
            g.setColor(fillColor);
            g.fillRect(0, 0, d.width, d.height);
        }
        g.setColor(getForeground() == null ? Color.black : getForeground());
        g.drawRect(0, 0, d.width - 1, d.height - 1);
    }
}
