/*
 * Builds a small about dialog from fixed absolute positions: a bordered panel holding a one-line
 * scrolling text that cycles through three messages, three filled squares in a row, and an OK
 * button. The constructor lays everything out and wires the listeners. show() centres the dialog
 * over its parent each time it is shown. addNotify() enlarges the window and shifts its children
 * by the insets once the native peer exists. Both OK and the window's close box only hide the
 * dialog, so the same instance can be shown again.
 */
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyVetoException;

public class dialogAboutMore extends Dialog {

   public dialogAboutMore(Frame parent, boolean modal) {
      super(parent, modal);
      //{{INIT_CONTROLS
      setLayout(null);
      setVisible(false);
      // With a null layout the size is set by hand, and the insets are added so the 360 by 144
      // panel fits inside the frame decorations; before a peer exists the insets may still be
      // zero, and addNotify makes up the difference later.
      setSize(insets().left + insets().right + 360,insets().top + insets().bottom + 144);
      borderPanel1 = new symantec.itools.awt.BorderPanel();
      borderPanel1.setLayout(null);
      borderPanel1.setBounds(insets().left,insets().top,360,144);
      borderPanel1.setBackground(new Color(12632256));
      add(borderPanel1);
      scrollingText1 = new symantec.itools.multimedia.ScrollingText();
      try
      {
         // The scrolling component takes its whole message list in one call; its setter declares
         // PropertyVetoException, and a veto is ignored here, so construction continues with the
         // component's default list.
         String tempMessageList[] = new String[3];
         tempMessageList[0] = "Oracle Wallet Manager 1.0 for Web Application Server 3.1 beta1. Conceived and produced by Oracle Security Products Division, Redwood Shores, California,  October 1999. Incorporates RSA(tm) digital encryption technology.";
         tempMessageList[1] = "Be secure with Oracle Wallets.";
         tempMessageList[2] = "Slainte !";
         scrollingText1.setMessageList(tempMessageList);
      }
      catch (PropertyVetoException e)
      {
      }
      scrollingText1.setBounds(14,48,312,22);
      scrollingText1.setFont(new Font("Dialog", Font.BOLD, 12));
      scrollingText1.setForeground(new Color(16777215));
      scrollingText1.setBackground(new Color(12632256));
      borderPanel1.add(scrollingText1);
      rect1 = new symantec.itools.awt.shape.Rect();
      try
      {
         // Fill colour and fill mode each get their own try block, so a veto on one does not skip
         // the other.
         rect1.setFillColor(new Color(16762880));
      }
      catch (PropertyVetoException e)
      {
      }
      try
      {
         rect1.setFillMode(true);
      }
      catch (PropertyVetoException e)
      {
      }
      // The three squares sit side by side at x 134, 158 and 182, each 24 wide, so together they
      // span 134 to 206, the same span as the OK button below (134 plus 72).
      rect1.setBounds(182,12,24,24);
      rect1.setForeground(new Color(16777215));
      rect1.setBackground(new Color(16777215));
      borderPanel1.add(rect1);
      rect2 = new symantec.itools.awt.shape.Rect();
      try
      {
         rect2.setFillColor(new Color(65280));
      }
      catch (PropertyVetoException e)
      {
      }
      try
      {
         rect2.setFillMode(true);
      }
      catch (PropertyVetoException e)
      {
      }
      rect2.setBounds(134,12,24,24);
      rect2.setForeground(new Color(16777215));
      rect2.setBackground(new Color(16777215));
      borderPanel1.add(rect2);
      rect3 = new symantec.itools.awt.shape.Rect();
      try
      {
         rect3.setFillColor(new Color(16777215));
      }
      catch (PropertyVetoException e)
      {
      }
      try
      {
         rect3.setFillMode(true);
      }
      catch (PropertyVetoException e)
      {
      }
      rect3.setBounds(158,12,24,24);
      rect3.setForeground(new Color(16777215));
      rect3.setBackground(new Color(16777215));
      borderPanel1.add(rect3);
      okButton = new java.awt.Button();
      okButton.setLabel("OK");
      okButton.setBounds(134,84,72,24);
      okButton.setForeground(new Color(0));
      okButton.setBackground(new Color(16777215));
      borderPanel1.add(okButton);
      setTitle("Slainte!");
      //}}

      //{{REGISTER_LISTENERS
      addWindowListener(new SymWindow(this));
      // A single SymAction checks each event's source, so it could serve several controls; only OK
      // is registered with it.
      SymAction lSymAction = new SymAction();
      okButton.addActionListener(lSymAction);
      //}}
   }

   public dialogAboutMore(Frame parent, String title, boolean modal) {
      this(parent, modal);
      setTitle(title);
   }

   // Centers the dialog over its parent before showing it.
   public void show() {
      // Example: a parent at x 100 and 600 wide with this 360-wide dialog gives x = 100 + (600 -
      // 360) / 2 = 220; a parent smaller than the dialog yields an offset to the left of or above
      // the parent.
      Rectangle bounds = getParent().bounds();
      Rectangle abounds = bounds();

      move(bounds.x + (bounds.width - abounds.width)/ 2, 
      bounds.y + (bounds.height - abounds.height)/2);

      super.show();
   }

   public void addNotify() {
      // Record the size of the window prior to calling parents addNotify.
      Dimension d = getSize();

      // insets() reports the real decoration sizes only after the peer exists, which is why the
      // size is read before this call and adjusted after it.
      super.addNotify();

      // addNotify can run again if the peer is removed and recreated; the flag stops the insets
      // from being added a second time.
      if (fComponentsAdjusted)
         return;

      // Adjust components according to the insets
      setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
      Component components[] = getComponents();
      // Only the dialog's direct children move; components inside the bordered panel keep their
      // positions relative to it.
      for (int i = 0; i < components.length; i++) {
         Point p = components[i].getLocation();
         p.translate(insets().left, insets().top);
         components[i].setLocation(p);
      }
      fComponentsAdjusted = true;
   }

   // Used for addNotify check.
   boolean fComponentsAdjusted = false;

   //{{DECLARE_CONTROLS
   symantec.itools.awt.BorderPanel borderPanel1;
   symantec.itools.multimedia.ScrollingText scrollingText1;
   symantec.itools.awt.shape.Rect rect1;
   symantec.itools.awt.shape.Rect rect2;
   symantec.itools.awt.shape.Rect rect3;
   java.awt.Button okButton;
   //}}

   static class SymWindow extends java.awt.event.WindowAdapter {
      /**
       * Acts only when the closing event comes from the dialog this adapter was built for.
       */
      public void windowClosing(java.awt.event.WindowEvent event) {
         Object object = event.getSource();
         if (object == owner)
            owner.Dialog1_WindowClosing(event);
      }

      SymWindow(dialogAboutMore adaptee) {
         this.owner = adaptee;
      }
      private dialogAboutMore owner;
   }

   void Dialog1_WindowClosing(java.awt.event.WindowEvent event) {
      // hide() keeps the dialog and its components, so a later show() can display it again.
      hide();
   }

   class SymAction implements java.awt.event.ActionListener {
      /**
       * As a non-static inner class, this listener reads okButton from the enclosing dialog.
       */
      public void actionPerformed(java.awt.event.ActionEvent event) {
         Object object = event.getSource();
         if (object == okButton)
            okButton_Action(event);
      }
   }

   void okButton_Action(java.awt.event.ActionEvent event) {
      // Hides rather than disposes, matching the close-box path.
      setVisible(false);
   }

}
