/*
 * Wraps one load-mode file dialog, titled from the StringRes bundle, in an otherwise empty frame
 * so callers can ask for a file path or a directory. The frame closes by hiding, so the same
 * instance and its file dialog can be reused.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Point;
import java.util.ResourceBundle;

public class BrowseFile
    extends Frame {

  static class SymWindow extends java.awt.event.WindowAdapter {

    BrowseFile adaptee;

    SymWindow(BrowseFile adaptee) {
      this.adaptee = adaptee;

    }

    public void windowClosing(java.awt.event.WindowEvent event) {
      Object object = event.getSource();
      if (object == adaptee)
        adaptee.Frame1_WindowClosing(event);
    }

  }

  private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes",
      getLocale());

  public BrowseFile() {
    setLayout(null);
    setVisible(false);
    setSize(insets().left + insets().right + 430,
            insets().top + insets().bottom + 270);
    setForeground(new Color(0));
    setBackground(new Color(12632256));
    certFileBrowse = new FileDialog(this);
    certFileBrowse.setMode(FileDialog.LOAD);
    certFileBrowse.setTitle(msgBundle.getString("mOpen"));
    setTitle(msgBundle.getString("mLoadCF"));

    //{{REGISTER_LISTENERS
    SymWindow aSymWindow = new SymWindow(this);
    this.addWindowListener(aSymWindow);

  }

  public BrowseFile(String title) {
    this();
    setTitle(title);
  }

  /**
   * Presets the offered name, then blocks in the file dialog until the user picks or cancels, and
   * returns null on cancel. Otherwise directory and file are joined with no separator added, e.g.
   * C:\certs\ and a.der give C:\certs\a.der.
   */
  public String getCertFileName(String defFile) {

    certFileBrowse.setFile(defFile);
    certFileBrowse.show();
    if (certFileBrowse.getFile() == null)
      return null; // cancelled
    return certFileBrowse.getDirectory() + certFileBrowse.getFile();
  }

  /**
   * Same dialog as getCertFileName, but returns only the directory and does not test for cancel.
   */
  public String getDirName(String defFile) {

    certFileBrowse.setFile(defFile);
    certFileBrowse.show();
    return certFileBrowse.getDirectory();
  }

  public void show() {
    // Uses a fixed screen position rather than centering.
    move(50, 50);
    super.show();

  }

  public void addNotify() {

    Dimension size = getSize();

    super.addNotify();
    if (fComponentsAdjusted)
      return;

    setSize(insets().left + insets().right + size.width,
            insets().top + insets().bottom + size.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(insets().left, insets().top);
      components[i].setLocation(p);
    }

    fComponentsAdjusted = true;
  }

  boolean fComponentsAdjusted = false;
  FileDialog certFileBrowse;

  void Frame1_WindowClosing(java.awt.event.WindowEvent event) {
    hide();
  }

}
