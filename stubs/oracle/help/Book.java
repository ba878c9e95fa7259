/* Stand-in for Oracle Help for Java's oracle.help.Book: one help book as the
 * help viewer knows it -- where it lives, its unique name, the title shown for
 * it and whether it is shown.  The location is the folder holding the book's
 * contents file <name>.hhc, or that .hhc file itself.  Help.createBook makes
 * them.  Written for this project from its callers. */
package oracle.help;

public class Book
{
    String url;         // may be null when a class resource was not found
    String name;
    String title;
    boolean visible = true;

    Book(String url, String name, String title)
    {
        this.url = url;
        this.name = name;
        this.title = title;
    }

    /** The location of the contents file: <folder>/<name>.hhc. */
    String contentsLocation()
    {
        if (url == null)
            return null;
        if (url.toLowerCase().endsWith(".hhc"))
            return url;
        String sep = url.endsWith("/") || url.endsWith("\\") ? "" : "/";
        return url + sep + name + ".hhc";
    }
}
