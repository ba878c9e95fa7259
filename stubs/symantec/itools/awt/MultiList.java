/* Stand-in for Symantec Visual Cafe's symantec.itools.awt.MultiList: a list of
 * rows of text cells under a heading line, one selectable row, a vertical
 * scrollbar when the rows overflow.  A mouse press selects the row under it
 * before the MouseListeners hear of the click; a double-click on a row also
 * sends an ActionEvent (source = this list, command = the row's first cell).
 * Written for this project from its callers. */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.util.Vector;

public class MultiList extends Panel
{
    private String[] headings = new String[0];
    private int[] columnSizes = new int[0];
    private Vector<String[]> rows = new Vector<String[]>();
    private int selected = -1;
    private Scrollbar scroll;               // its value is the first row shown
    private ActionListener actionListener;

    public MultiList()
    {
        super(null);
        scroll = new Scrollbar(Scrollbar.VERTICAL);
        scroll.setBackground(SystemColor.scrollbar);
        scroll.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) { repaint(); }
        });
        add(scroll);
        enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK);
    }

    /** Column widths in pixels, given as decimal strings. */
    public void setColumnSizes(String[] sizes) throws PropertyVetoException
    {
        columnSizes = new int[sizes.length];
        for (int i = 0; i < sizes.length; i++)
            columnSizes[i] = Integer.parseInt(sizes[i].trim());
        repaint();
    }

    public void setHeadings(String[] headings) throws PropertyVetoException
    {
        this.headings = headings.clone();
        repaint();
    }

    /** Sets the text of a cell, adding empty rows up to row when needed. */
    public void addTextCell(int row, int col, String text)
    {
        while (rows.size() <= row)
            rows.addElement(new String[0]);
        String[] cells = rows.elementAt(row);
        if (cells.length <= col) {
            String[] wider = new String[col + 1];
            System.arraycopy(cells, 0, wider, 0, cells.length);
            cells = wider;
            rows.setElementAt(cells, row);
        }
        cells[col] = text;
        updateScrollbar();
        repaint();
    }

    /** The text of a cell ("" if never set); a row out of range throws. */
    public String getCellText(int row, int col)
    {
        String[] cells = rows.elementAt(row);
        return col < cells.length && cells[col] != null ? cells[col] : "";
    }

    /** The selected row, or -1 when none is. */
    public int getSelectedRow()
    {
        return selected;
    }

    public void removeRow(int row)
    {
        rows.removeElementAt(row);
        if (selected == row)
            selected = -1;
        else if (selected > row)
            selected--;
        updateScrollbar();
        repaint();
    }

    public void addActionListener(ActionListener l)
    {
        actionListener = java.awt.AWTEventMulticaster.add(actionListener, l);
    }

    // ---- drawing and input ----

    private int rowHeight()
    {
        Font f = getFont();
        return (f == null ? 15 : getFontMetrics(f).getHeight()) + 2;
    }

    private int headingHeight()
    {
        return rowHeight() + 2;
    }

    private int visibleRows()
    {
        return Math.max(1, (getSize().height - headingHeight()) / rowHeight());
    }

    private void updateScrollbar()
    {
        int visible = visibleRows();
        int top = Math.min(scroll.getValue(), Math.max(0, rows.size() - visible));
        scroll.setValues(top, visible, 0, Math.max(rows.size(), visible));
        boolean need = rows.size() > visible;
        if (scroll.isVisible() != need)
            scroll.setVisible(need);
    }

    public void doLayout()
    {
        Dimension d = getSize();
        int w = scroll.getPreferredSize().width;
        if (w <= 0 || w > 24)
            w = 16;
        scroll.setBounds(d.width - w - 1, headingHeight(), w, Math.max(0, d.height - headingHeight() - 1));
        updateScrollbar();
    }

    public void update(Graphics g)
    {
        paint(g);
    }

    public void paint(Graphics g)
    {
        if (getFont() == null)
            return;
        Dimension d = getSize();
        FontMetrics fm = g.getFontMetrics(getFont());
        g.setFont(getFont());
        int rh = rowHeight(), hh = headingHeight();
        int ncols = Math.max(1, Math.max(headings.length, columnSizes.length));

        g.setColor(getBackground() == null ? Color.white : getBackground());
        g.fillRect(0, 0, d.width, d.height);

        // heading buttons
        int x = 0;
        for (int c = 0; c < ncols; c++) {
            int w = c < columnSizes.length ? columnSizes[c] : d.width - x;
            g.setColor(SystemColor.control);
            g.fillRect(x, 0, w, hh);
            g.setColor(Color.white);
            g.drawLine(x, 0, x + w - 1, 0);
            g.drawLine(x, 0, x, hh - 1);
            g.setColor(Color.gray);
            g.drawLine(x + w - 1, 0, x + w - 1, hh - 1);
            g.drawLine(x, hh - 1, x + w - 1, hh - 1);
            if (c < headings.length && headings[c] != null) {
                g.setColor(SystemColor.controlText);
                g.drawString(headings[c], x + 4, (hh - fm.getHeight()) / 2 + fm.getAscent());
            }
            x += w;
        }

        // rows
        int textRight = scroll.isVisible() ? scroll.getBounds().x : d.width;
        int top = scroll.isVisible() ? scroll.getValue() : 0;
        for (int r = top, y = hh; r < rows.size() && y < d.height; r++, y += rh) {
            Color fg = isEnabled() ? getForeground() : Color.gray;
            if (fg == null)
                fg = Color.black;
            if (r == selected) {
                g.setColor(SystemColor.textHighlight);
                g.fillRect(0, y, textRight, rh);
                fg = SystemColor.textHighlightText;
            }
            String[] cells = rows.elementAt(r);
            x = 0;
            for (int c = 0; c < Math.max(ncols, cells.length); c++) {
                int w = c < columnSizes.length ? columnSizes[c] : textRight - x;
                if (c < cells.length && cells[c] != null) {
                    Graphics cg = g.create(x, y, Math.max(0, Math.min(w, textRight - x) - 2), rh);
                    cg.setColor(fg);
                    cg.drawString(cells[c], 4, 1 + fm.getAscent());
                    cg.dispose();
                }
                x += w;
            }
        }
        g.setColor(Color.gray);
        g.drawRect(0, 0, d.width - 1, d.height - 1);
        super.paint(g);
    }

    protected void processMouseEvent(MouseEvent e)
    {
        int row = -1;
        int y = e.getY() - headingHeight();
        if (y >= 0) {
            row = y / rowHeight() + (scroll.isVisible() ? scroll.getValue() : 0);
            if (row >= rows.size())
                row = -1;
        }
        if (e.getID() == MouseEvent.MOUSE_PRESSED && row >= 0 && row != selected) {
            selected = row;
            repaint();
        }
        super.processMouseEvent(e);         // MouseListeners hear of it now
        if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getClickCount() >= 2
                && row >= 0 && row == selected && actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this,
                    ActionEvent.ACTION_PERFORMED, getCellText(row, 0)));
        }
    }
}
