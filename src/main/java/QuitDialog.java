/*
 * Shows a quit confirmation with Yes and No buttons, a prompt label, an image and a save checkbox,
 * laid out at fixed pixel positions and labelled from the "StringRes" bundle. Yes and No store the
 * answer in m_confirmed and hide the dialog, which lets a modal show() return so the caller can
 * read the answer and saveWallet(). Closing the window disposes the dialog and leaves m_confirmed
 * unchanged. show() centres the dialog on its parent, and addNotify() corrects the layout for the
 * window insets once.
 */
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;
import symantec.itools.multimedia.ImageViewer;
import symantec.itools.net.RelativeURL;

public class QuitDialog extends Dialog {
  private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes",getLocale());

  public QuitDialog(Frame parent, boolean modal) {
    super(parent, modal);
    //{{INIT_CONTROLS
    setLayout(null);
    setVisible(false);
    setSize(insets().left + insets().right + 324,insets().top + insets().bottom + 180);
    quitPanel = new BorderPanel();
    quitPanel.setLayout(null);
    quitPanel.setBounds(insets().left,insets().top,324,180);
    quitPanel.setBackground(new Color(12632256));
    add(quitPanel);
    yesButton = new Button();
    yesButton.setLabel(msgBundle.getString("mYes"));
    yesButton.setBounds(206,12,86,24);
    yesButton.setFont(new Font("Dialog", Font.BOLD, 12));
    quitPanel.add(yesButton);
    noButton = new Button();
    noButton.setLabel(msgBundle.getString("mNo"));
    noButton.setBounds(206,48,86,24);
    noButton.setFont(new Font("Dialog", Font.BOLD, 12));
    quitPanel.add(noButton);
    label1 = new Label(msgBundle.getString("mQuit"));
    label1.setBounds(14,12,180,23);
    label1.setFont(new Font("Dialog", Font.PLAIN, 12));
    quitPanel.add(label1);
    imageViewer1 = new ImageViewer();
    try {
    // If the URL cannot be built or is vetoed, the exception is dropped and the viewer stays
    // without an image.
    imageViewer1.setURL(RelativeURL.getURL("duke4.gif"));
    } catch (java.net.MalformedURLException | java.beans.PropertyVetoException e) {
    }
    imageViewer1.setBounds(2,72,62,72);
    imageViewer1.setBackground(new Color(16777215));
    quitPanel.add(imageViewer1);
    checkboxSave = new Checkbox(msgBundle.getString("mSvWlt"));
    checkboxSave.setBounds(186,120,120,24);
    checkboxSave.setFont(new Font("Dialog", Font.PLAIN, 12));
    quitPanel.add(checkboxSave);
    // The checkbox starts checked, and setDefaultSave can change that before the dialog is shown.
    checkboxSave.setState(true);
    setTitle(msgBundle.getString("mSvQuit"));
    //}}

    //{{REGISTER_LISTENERS
    SymWindow aSymWindow = new SymWindow(this);
    this.addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    noButton.addActionListener(lSymAction);
    yesButton.addActionListener(lSymAction);
    SymMouse aSymMouse = new SymMouse(this);
    checkboxSave.addMouseListener(aSymMouse);
    //}}
  }

  public void addNotify() {
    // The size is captured before super.addNotify() creates the peer, because insets() gives real
    // border sizes only after that.
    Dimension size = getSize();

    super.addNotify();

    // The flag makes the inset correction run once, even if addNotify is called again.
    if (fComponentsAdjusted)
      return;

    setSize(insets().left + insets().right + size.width,
            insets().top + insets().bottom + size.height);

    Component components[] = getComponents();
    // Each top-level component is shifted by the left and top insets, so with insets of left 4 and
    // top 23 a component at (0,0) moves to (4,23).
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(insets().left, insets().top);
      components[i].setLocation(p);
    }

    fComponentsAdjusted = true;
  }

  public QuitDialog(Frame parent, String title, boolean modal) {
    this(parent, modal);
    setTitle(title);
  }

  public void show() {
    Rectangle bounds = getParent().bounds();
    Rectangle abounds = bounds();

    // With a parent at (100,50) sized 600×400 and a 324×180 dialog, it moves to (100+138, 50+110)
    // = (238,160).
    move(bounds.x + (bounds.width - abounds.width) / 2,
         bounds.y + (bounds.height - abounds.height) / 2);

    super.show();
  }

  public boolean saveWallet() {
    return checkboxSave.getState();
  }

  public void setDefaultSave(boolean b) {
    checkboxSave.setState(b);
  }

  //{{DECLARE_CONTROLS
  boolean fComponentsAdjusted = false;
  boolean m_confirmed = false;
  BorderPanel quitPanel;
  Button yesButton;
  Button noButton;
  Label label1;
  ImageViewer imageViewer1;
  Checkbox checkboxSave;
  //}}

  class SymWindow extends java.awt.event.WindowAdapter
  {
    public void windowClosing(java.awt.event.WindowEvent event)
    {
      Object object = event.getSource();
      // It reacts only to closing events that come from the dialog it was built for.
      if (object == quitDialog)
	QuitDialog_WindowClosing(event);
    }

    SymWindow(QuitDialog adaptee)
    {
      quitDialog = adaptee;
    }
    private QuitDialog quitDialog;
  }

  void QuitDialog_WindowClosing(java.awt.event.WindowEvent event)
  {
    // m_confirmed is not touched here, so it keeps its previous value, which is false if Yes was
    // never clicked.
    dispose();
  }

  class SymAction implements java.awt.event.ActionListener
  {
    public void actionPerformed(java.awt.event.ActionEvent event)
    {
      Object object = event.getSource();
      // Both buttons share one listener, which dispatches on the event source.
      if (object == noButton)
	noButton_Clicked(event);
      else if (object == yesButton)
	yesButton_Clicked(event);
    }
  }

  void yesButton_Clicked(java.awt.event.ActionEvent event)
  {
    // hide() rather than dispose() ends a modal show() and keeps the dialog and its checkbox state
    // available to read.
    m_confirmed = true;
    hide();
  }

  void noButton_Clicked(java.awt.event.ActionEvent event)
  {
    m_confirmed = false;
    hide();
  }

  class SymMouse extends java.awt.event.MouseAdapter
  {
    SymMouse(QuitDialog adaptee)
    {
      quitDialog = adaptee;
    }
    private QuitDialog quitDialog;
  }

  void checkboxSave_MouseClick(java.awt.event.MouseEvent event)
  {
  }
}
