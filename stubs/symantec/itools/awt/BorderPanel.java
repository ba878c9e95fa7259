/* Stand-in for Symantec Visual Cafe's symantec.itools.awt.BorderPanel: a Panel
 * framed by an etched border with an optional label set into the top edge.
 * Children go into an inner panel that fills the area inside the border, so a
 * child placed at (x, y) with a null layout sits (x, y) from the inside corner
 * of the border.  Written for this project from its callers. */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.beans.PropertyVetoException;

public class BorderPanel extends Panel
{
    private static final int EDGE = 6;      // inset on the sides without the label

    private Panel inner;                    // null while Panel's constructor runs
    private String label;

    public BorderPanel()
    {
        super(null);
        inner = new Panel();
        super.addImpl(inner, null, -1);
    }

    /** The text shown in the top edge of the border; null or "" for none. */
    public void setLabel(String label) throws PropertyVetoException
    {
        this.label = label;
        invalidate();
        if (isDisplayable())
            validate();
        repaint();
    }

    // The layout the callers set applies to the children, i.e. the inner panel.
    public void setLayout(LayoutManager mgr)
    {
        if (inner == null)
            super.setLayout(mgr);
        else
            inner.setLayout(mgr);
    }

    protected void addImpl(Component comp, Object constraints, int index)
    {
        if (inner == null || comp == inner)
            super.addImpl(comp, constraints, index);
        else
            inner.add(comp, constraints, index);
    }

    public Insets getInsets()
    {
        int top = EDGE;
        if (label != null && label.length() > 0) {
            Font f = getFont();
            if (f != null)
                top = Math.max(EDGE, getFontMetrics(f).getHeight() + 2);
        }
        return new Insets(top, EDGE, EDGE, EDGE);
    }

    public void doLayout()
    {
        Insets in = getInsets();
        Dimension d = getSize();
        inner.setBounds(in.left, in.top,
                        Math.max(0, d.width - in.left - in.right),
                        Math.max(0, d.height - in.top - in.bottom));
        inner.validate();
    }

    public void paint(Graphics g)
    {
        Dimension d = getSize();
        Color bg = getBackground() == null ? Color.lightGray : getBackground();
        Insets in = getInsets();
        int lineY = in.top / 2;             // the border runs through the label's middle
        int w = d.width - 4, h = d.height - lineY - 3;

        g.setColor(bg.darker());
        g.drawRect(1, lineY, w, h);
        g.setColor(Color.white);
        g.drawRect(2, lineY + 1, w, h);

        if (label != null && label.length() > 0) {
            FontMetrics fm = g.getFontMetrics();
            int tx = 12, tw = fm.stringWidth(label);
            g.setColor(bg);
            g.fillRect(tx - 3, 0, tw + 6, in.top - 1);
            g.setColor(getForeground() == null ? Color.black : getForeground());
            g.drawString(label, tx, (in.top - fm.getHeight()) / 2 + fm.getAscent());
        }
        super.paint(g);
    }
}
