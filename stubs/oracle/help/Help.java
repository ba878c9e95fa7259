/* Stand-in for Oracle Help for Java's oracle.help.Help: keeps a list of help
 * books and shows an AWT window listing the contents of each visible book,
 * read from the book's HTML Help contents file (<name>.hhc: a <UL> of <LI>
 * <OBJECT type="text/sitemap"> entries with "Name" and "Local" params).  The
 * index, search and topic requests show the same window.  Written for this
 * project from its callers. */
package oracle.help;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Help
{
    private Vector<Book> books = new Vector<Book>();
    private Frame frame;
    private List list;

    public static Book createBook(String url, String name, String title)
    {
        return new Book(url, name, title);
    }

    /** A book whose contents file helpSet is a resource found through the class c. */
    public static Book createBook(Class<?> c, String name, String helpSet, String title)
    {
        URL u = c == null ? null : c.getResource(helpSet);
        return new Book(u == null ? null : u.toString(), name, title);
    }

    public void setVisible(boolean visible)
    {
        if (visible)
            showContents();
        else if (frame != null)
            frame.setVisible(false);
    }

    public void addBook(Book book)
    {
        books.addElement(book);
    }

    public void addBook(Book book, int index, boolean visible)
    {
        book.visible = visible;
        books.insertElementAt(book, Math.max(0, Math.min(index, books.size())));
    }

    public void removeBook(Book book)
    {
        books.removeElement(book);
    }

    public void removeAllBooks()
    {
        books.removeAllElements();
    }

    public void replaceBook(int index, Book newBook)
    {
        books.setElementAt(newBook, index);
    }

    public Enumeration<Book> getBooks()
    {
        return books.elements();
    }

    public int getBookCount()
    {
        return books.size();
    }

    public Book getBookAt(int index)
    {
        return books.elementAt(index);
    }

    public void setBookVisible(Book book, boolean visible)
    {
        book.visible = visible;
    }

    public void setAllBooksVisible(boolean visible)
    {
        for (int i = 0; i < books.size(); i++)
            books.elementAt(i).visible = visible;
    }

    public void showContents()
    {
        showTopic(null, null, false, null, null);
    }

    public void showIndex()
    {
        showContents();
    }

    public void showSearch()
    {
        showContents();
    }

    public void showTopic(Book book, String topicID)
    {
        showTopic(book, topicID, false, null, null);
    }

    public void showTopic(Book book, String topicID, boolean unique)
    {
        showTopic(book, topicID, unique, null, null);
    }

    public void showTopic(Book book, String topicID, boolean unique, Point location)
    {
        showTopic(book, topicID, unique, location, null);
    }

    public void showTopic(Book book, String topicID, boolean unique, Dimension size)
    {
        showTopic(book, topicID, unique, null, size);
    }

    /** Shows the window (there is only one, whatever unique says) with the
     *  contents of the visible books. */
    public void showTopic(Book book, String topicID, boolean unique, Point location, Dimension size)
    {
        // book and topicID are ignored in this stub, which lists the contents of every visible
        // book instead of opening the topic with that ID.
        if (frame == null) {
            frame = new Frame("Help");
            list = new List();
            list.setFont(new Font("Dialog", Font.PLAIN, 12));
            frame.add("Center", list);
            frame.setSize(400, 420);
            frame.setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE); // usable beside a dialog's Help
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent e) { frame.setVisible(false); }
            });
        }
        list.removeAll();
        for (int i = 0; i < books.size(); i++) {
            Book b = books.elementAt(i);
            if (!b.visible)
                continue;
            list.add(b.title != null ? b.title : b.name);
            listBook(b);
        }
        if (list.getItemCount() == 0)
            list.add("No help books are available.");
        if (size != null)
            frame.setSize(size);
        if (location != null)
            frame.setLocation(location);
        frame.setVisible(true);
        frame.toFront();
    }

    /** Adds the book's entries, indented, or a line saying why not. */
    private void listBook(Book b)
    {
        String where = b.contentsLocation();
        String text;
        try {
            if (where == null)
                throw new IOException("book location unknown");
            text = read(where);
        } catch (IOException e) {
            list.add("    (cannot read " + (where == null ? "book " + b.name : where) + ")");
            return;
        }
        int count = 0;
        String name = null;
        boolean inEntry = false;
        int i = 0;
        while ((i = text.indexOf('<', i)) >= 0) {
            int end = text.indexOf('>', i);
            if (end < 0)
                break;
            Hashtable<String, String> attrs = new Hashtable<String, String>();
            String tag = parseTag(text.substring(i + 1, end), attrs);
            i = end + 1;
            if (tag.equals("object") && "text/sitemap".equalsIgnoreCase(attrs.get("type"))) {
                inEntry = true;
                name = null;
            } else if (tag.equals("param") && inEntry) {
                if ("name".equalsIgnoreCase(attrs.get("name")))
                    name = attrs.get("value");
            } else if (tag.equals("/object") && inEntry) {
                inEntry = false;
                if (name != null) {
                    list.add("    " + name);
                    count++;
                }
            }
        }
        if (count == 0)
            list.add("    (no entries in " + where + ")");
    }

    /** Lower-cased tag name ("ul", "/object"...); its attributes go into attrs. */
    private static String parseTag(String s, Hashtable<String, String> attrs)
    {
        int n = s.length(), i = n > 0 && s.charAt(0) == '/' ? 1 : 0;
        while (i < n && !Character.isWhitespace(s.charAt(i)) && s.charAt(i) != '/')
            i++;
        String tag = s.substring(0, i).toLowerCase();
        while (i < n) {
            while (i < n && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == '/'))
                i++;
            int k = i;
            while (i < n && s.charAt(i) != '=' && !Character.isWhitespace(s.charAt(i)))
                i++;
            String key = s.substring(k, i).toLowerCase();
            while (i < n && Character.isWhitespace(s.charAt(i)))
                i++;
            String value = "";
            if (i < n && s.charAt(i) == '=') {
                i++;
                while (i < n && Character.isWhitespace(s.charAt(i)))
                    i++;
                if (i < n && (s.charAt(i) == '"' || s.charAt(i) == '\'')) {
                    int close = s.indexOf(s.charAt(i), i + 1);
                    if (close < 0)
                        close = n;
                    value = s.substring(i + 1, close);
                    i = Math.min(n, close + 1);
                } else {
                    k = i;
                    while (i < n && !Character.isWhitespace(s.charAt(i)))
                        i++;
                    value = s.substring(k, i);
                }
            }
            if (key.length() > 0)
                attrs.put(key, value);
        }
        return tag;
    }

    /** The text at the location. */
    private static String read(String where) throws IOException
    {
        InputStream in = new URL(where).openStream();
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; )
                bytes.write(buf, 0, n);
            return bytes.toString("ISO-8859-1");
        } finally {
            in.close();
        }
    }
}
