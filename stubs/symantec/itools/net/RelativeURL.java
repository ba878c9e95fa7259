/* Stand-in for Symantec Visual Cafe's symantec.itools.net.RelativeURL: turns
 * the relative name of a file that ships with the program (e.g. "duke4.gif",
 * "help\\OWMHelp.hhc") into the URL of that file, found on the class path.
 * Written for this project from its callers. */
package symantec.itools.net;

import java.net.MalformedURLException;
import java.net.URL;

public class RelativeURL
{
    /** The URL of the class path resource called name ('\\' read as '/');
     *  throws MalformedURLException when there is no such resource. */
    public static URL getURL(String name) throws MalformedURLException
    {
        URL url = RelativeURL.class.getClassLoader().getResource(name.replace('\\', '/'));
        if (url == null)
            throw new MalformedURLException("not found on the class path: " + name);
        return url;
    }
}
