/*
 * Asks a yes/no delete question with two localized lines and records the answer in m_delete. The
 * caller shows the dialog and reads m_delete afterwards. Yes sets it true and No sets it false;
 * both only hide the dialog, so it can be reused. Closing the window hides it without touching
 * m_delete. show centers the dialog on its parent, and addNotify shifts children by the window
 * insets once.
 */
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Locale;
import java.util.ResourceBundle;

public class ConfirmDialog
    extends Dialog {
  static class SymWindow extends java.awt.event.WindowAdapter {

    ConfirmDialog adaptee;

    SymWindow(ConfirmDialog adaptee) {
      this.adaptee = adaptee;
    }

    public void windowClosing(java.awt.event.WindowEvent event) {
      Object object = event.getSource();
      if (object == adaptee)
        adaptee.Dialog1_WindowClosing(event);
    }

  }

  /**
   * Inner class so it can compare the event source with the two button fields; the shared action
   * command plays no part.
   */
  class SymAction implements java.awt.event.ActionListener {

    public void actionPerformed(java.awt.event.ActionEvent event) {

      Object object = event.getSource();
      if (object == yesButton)
        yesButton_Action(event);
      else if (object == noButton)
        noButton_Action(event);
    }
  }

  public static ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes",
      Locale.getDefault());

  public ConfirmDialog(Frame parent, boolean modal) {
    super(parent, modal);
    setLayout(null);
    setVisible(false);
    setSize(insets().left + insets().right + 324,
            insets().top + insets().bottom + 140);
    // With a null layout on the panel, children keep the absolute bounds set below.
    confirmPanel = new symantec.itools.awt.BorderPanel();
    confirmPanel.setLayout(null);
    confirmPanel.setBounds(insets().left, insets().top, 324, 140);
    confirmPanel.setBackground(new java.awt.Color(12632256));
    add(confirmPanel);
    label2 = new java.awt.Label(msgBundle.getString("mTrustpoint?"));
    label2.setBounds(14, 32, 256, 18);
    confirmPanel.add(label2);
    label1 = new java.awt.Label(msgBundle.getString("mDoDelete?"));
    label1.setBounds(14, 12, 256, 18);
    confirmPanel.add(label1);
    yesButton = new java.awt.Button();
    yesButton.setActionCommand("button");
    yesButton.setLabel(msgBundle.getString("mYes"));
    yesButton.setBounds(38, 60, 86, 24);
    yesButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    confirmPanel.add(yesButton);
    noButton = new java.awt.Button();
    noButton.setActionCommand("button");
    noButton.setLabel(msgBundle.getString("mNo"));
    noButton.setBounds(158, 60, 86, 24);
    noButton.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
    confirmPanel.add(noButton);
    setTitle("");

    //{{REGISTER_LISTENERS
    SymWindow aSymWindow = new SymWindow(this);
    this.addWindowListener(aSymWindow);
    SymAction lSymAction = new SymAction();
    yesButton.addActionListener(lSymAction);
    noButton.addActionListener(lSymAction);
  }

  /**
   * Runs once the native peer exists and insets are known. It grows the window by them and moves
   * each direct child by the top-left inset; the flag keeps a repeated call from doing it twice.
   */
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

  /**
   * Answer read by the caller after the dialog closes; it starts false and keeps its last value
   * when the window is closed instead of answered.
   */
  boolean m_delete = false;
  boolean fComponentsAdjusted = false;
  symantec.itools.awt.BorderPanel confirmPanel;
  java.awt.Label label1;
  java.awt.Label label2;
  java.awt.Button yesButton;
  java.awt.Button noButton;

  public ConfirmDialog(Frame parent, String title, boolean modal) {
    this(parent, modal);
    setTitle(title);
  }

  public void show() {
    Rectangle parentBounds = getParent().bounds();
    Rectangle bounds = bounds();
    // Centers on the parent, e.g. a 600x400 parent at (0,0) and a 324x140 dialog give (138,130).
    move(parentBounds.x + (parentBounds.width - bounds.width) / 2,
         parentBounds.y + (parentBounds.height - bounds.height) / 2);
    super.show();

  }

  void Dialog1_WindowClosing(java.awt.event.WindowEvent event) {
    hide();
  }

  void yesButton_Action(java.awt.event.ActionEvent event) {
    m_delete = true;
    hide();
  }

  void noButton_Action(java.awt.event.ActionEvent event) {
    m_delete = false;
    hide();
  }

}
