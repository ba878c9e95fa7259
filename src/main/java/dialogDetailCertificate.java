/*
 * Shows a block of certificate text in a read-only text area beneath two labels, with a Close
 * button, inside a panel laid out at fixed coordinates. Label and button strings come from the
 * StringRes resource bundle for the dialog's locale. That bundle is loaded by a field initializer,
 * which runs before the constructor body reads from it. Callers fill the text through
 * setDetailText, and show() centres the dialog over its parent. Closing by button or window only
 * hides it, so it can be refilled and shown again.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ResourceBundle;

public class dialogDetailCertificate extends Dialog
{

   public dialogDetailCertificate(Frame parent, boolean modal)
   {
      super(parent, modal);

      //{{INIT_CONTROLS
      setLayout(null);
      setVisible(false);
      setSize(insets().left + insets().right + 418,insets().top + insets().bottom + 440);
      setBackground(new Color(12632256));
      installPanel = new symantec.itools.awt.BorderPanel();
      installPanel.setLayout(null);
      installPanel.setBounds(insets().left,insets().top,420,440);
      installPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
      installPanel.setBackground(new Color(12632256));
      add(installPanel);
      close = new java.awt.Button();
      // ResourceBundle.getString throws MissingResourceException when a key is absent, which would
      // abort construction of the dialog.
      close.setLabel(msgBundle.getString("mClose"));
      close.setBounds(302,380,86,24);
      close.setFont(new Font("Dialog", Font.PLAIN, 12));
      installPanel.add(close);
      // labelYourCertificate is created here but added to the panel after label1; the two form a
      // header at y 14 and 34, above the text area at y 66.
      labelYourCertificate = new java.awt.Label(msgBundle.getString("mX5091a"));
      labelYourCertificate.setBounds(14,14,372,18);
      labelYourCertificate.setFont(new Font("Dialog", Font.PLAIN, 12));
      labelYourCertificate.setForeground(new Color(0));
      label1 = new java.awt.Label(msgBundle.getString("mX5091b"));
      label1.setBounds(14,34,200,18);
      label1.setFont(new Font("Dialog", Font.PLAIN, 12));
      installPanel.add(label1);
      installPanel.add(labelYourCertificate);
      detailText = new java.awt.TextArea();
      // Read-only, so the user cannot change the shown text; setDetailText is the only place here
      // that changes its contents.
      detailText.setEditable(false);
      detailText.setBounds(14,66,372,288);
      detailText.setFont(new Font("Dialog", Font.PLAIN, 12));
      detailText.setForeground(new Color(0));
      installPanel.add(detailText);
      setTitle("");
      //}}

      //{{REGISTER_LISTENERS
      addWindowListener(new SymWindow(this));
      SymAction lSymAction = new SymAction();
      close.addActionListener(lSymAction);
      //}}
   }

   public dialogDetailCertificate(Frame parent, String title, boolean modal)
   {
      this(parent, modal);
      setTitle(title);
   }

   // Centers the dialog over its parent before showing it.
   public void show()
   {
      Rectangle bounds = getParent().bounds();
      Rectangle abounds = bounds();

      // Example: a parent 400 tall at y 50 with this 440-tall dialog gives y = 50 + (400 - 440) /
      // 2 = 30, so the dialog overhangs the parent's top edge by 20.
      move(bounds.x + (bounds.width - abounds.width)/ 2, 
      bounds.y + (bounds.height - abounds.height)/2);

      super.show();
   }

   public void addNotify()
   {
      // Record the size of the window prior to calling parents addNotify.
      Dimension d = getSize();

      // The size is recorded before this call because the real insets are known only after the
      // peer is created.
      super.addNotify();

      // Prevents the insets from being added twice if the peer is recreated and addNotify runs
      // again.
      if (fComponentsAdjusted)
         return;

      // Adjust components according to the insets
      setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
      Component components[] = getComponents();
      for (int i = 0; i < components.length; i++)
      {
         Point p = components[i].getLocation();
         // Example: with insets of 4 left and 23 top, a panel placed at (0, 0) before the peer
         // existed moves to (4, 23).
         p.translate(insets().left, insets().top);
         components[i].setLocation(p);
      }
      fComponentsAdjusted = true;
   }

   // Used for addNotify check.
   boolean fComponentsAdjusted = false;

   //{{DECLARE_CONTROLS
   symantec.itools.awt.BorderPanel installPanel;
   java.awt.Button close;
   java.awt.Label labelYourCertificate;
   java.awt.TextArea detailText;
   java.awt.Label label1;
   //}}

   static class SymWindow extends java.awt.event.WindowAdapter
   {
      public void windowClosing(java.awt.event.WindowEvent event)
      {
         Object object = event.getSource();
         if (object == owner)
            owner.Dialog1_WindowClosing(event);
      }

      SymWindow(dialogDetailCertificate adaptee)
      {
         this.owner = adaptee;
      }
      private dialogDetailCertificate owner;
   }

   void Dialog1_WindowClosing(java.awt.event.WindowEvent event)
   {
         hide();
   }

   class SymAction implements java.awt.event.ActionListener
   {
      public void actionPerformed(java.awt.event.ActionEvent event)
      {
         Object object = event.getSource();
         if (object == close)
            close_Action(event);
      }
   }

  /**
   * Java runs field initializers right after the superclass constructor and before the constructor
   * body, so msgBundle is ready when the labels read from it; getLocale() gives the dialog's
   * locale at that point, which, when none has been set, comes from its parent frame.
   */
  private ResourceBundle msgBundle= 
   ResourceBundle.getBundle("StringRes", this.getLocale());


   void close_Action(java.awt.event.ActionEvent event)
   {
       setVisible(false); 
   }

   /**
    * Each call replaces the previous text in full, whether the dialog is showing or not.
    */
   void setDetailText(String certString)
   {
      detailText.setText(certString);
   }


}
