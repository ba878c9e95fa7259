/*
 * A two-screen certificate dialog. On the install screen the user supplies base64 certificate text
 * by typing it, pasting it from the system clipboard or loading it from a file. On the alias
 * screen the user names a new trustpoint. The listener classes SymAction, SymKey, SymText and
 * SymWindow route each event by its source component to the matching handler. When the title
 * equals the "mITP" resource string, Next decodes the certificate, prefills a default name from
 * its subject and swaps to the alias screen; otherwise it only hides. Callers then read
 * getValidChoice, m_confirmed and getAlias.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.util.ResourceBundle;

import sun.security.x509.X500Name;

import symantec.itools.awt.BorderPanel;

//
// Des: This dialog is used to create
//			1) installation screen
//			2) the screen for naming new trustpoint
//
public class dialogInstall extends Dialog {
	/**
	 * Supplies every label and the titles that get_def_tp_name and setInstallScreen compare
	 * against. As a field initializer it is loaded before the constructor body runs, so the
	 * constructor can already use it.
	 */
	private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", getLocale());
	
    /**
     * Lays out both screens with absolute coordinates. The install panel sits at the origin, and
     * the alias panel sits 420 pixels to its right, outside the initial window width, until
     * setAliasScreen moves it.
     */
    public dialogInstall(Frame parent, boolean modal) {
        super(parent, modal);
        setLayout(null);
        setVisible(false);
        // Sets a 418 by 418 client area plus the current insets; addNotify later grows the window
        // by the insets again.
        setSize(insets().left + insets().right + 418,insets().top + insets().bottom + 418);
        installPanel = new symantec.itools.awt.BorderPanel();
        installPanel.setLayout(null);
        installPanel.setBounds(insets().left,insets().top,420,420);
        installPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
        installPanel.setBackground(new Color(12632256));
        add(installPanel);
        ok = new Button();
        ok.setActionCommand("Finished");
        ok.setLabel(msgBundle.getString("mNext"));
        ok.setBounds(206,360,86,24);
        ok.setFont(new Font("Dialog", Font.PLAIN, 12));
        installPanel.add(ok);
        
		// Next starts disabled and is enabled once certificate text arrives through paste, a file
		// load or any edit of installText.
		ok.setEnabled(false);
        close = new Button();
        close.setActionCommand("Close");
        close.setLabel(msgBundle.getString("mCancel"));
        close.setBounds(302,360,86,24);
        close.setFont(new Font("Dialog", Font.PLAIN, 12));
        installPanel.add(close);
        labelYourCertificate = new Label(msgBundle.getString("mCert1a"));
        labelYourCertificate.setBounds(14,14,372,20);
        labelYourCertificate.setFont(new Font("Dialog", Font.PLAIN, 12));
        labelYourCertificate.setForeground(new Color(0));
        installPanel.add(labelYourCertificate);
        label2 = new Label(msgBundle.getString("mCert1b"));
        label2.setBounds(14,34,350,20);
        label2.setFont(new Font("Dialog", Font.PLAIN, 12));
        label2.setForeground(new Color(0));
        installPanel.add(label2);
        installText = new TextArea();
        installText.setBounds(14,68,372,264);
        installText.setFont(new Font("Dialog", Font.PLAIN, 12));
        installText.setForeground(new Color(0));
        installPanel.add(installText);
        paste = new Button();
        // Shares the "Finished" command with ok, which is harmless because SymAction dispatches on
        // the source object rather than on the command string.
        paste.setActionCommand("Finished");
        paste.setLabel(msgBundle.getString("mPaste"));
        paste.setBounds(110,360,84,24);
        paste.setFont(new Font("Dialog", Font.PLAIN, 12));
        installPanel.add(paste);
        fileBtn = new Button();
        fileBtn.setActionCommand("button");
        fileBtn.setLabel(msgBundle.getString("mBrowse"));
        fileBtn.setBounds(14,360,84,24);
        fileBtn.setFont(new Font("Dialog", Font.PLAIN, 12));
        installPanel.add(fileBtn);
        aliasPanel = new symantec.itools.awt.BorderPanel();
        // A vetoed label change is ignored, leaving the panel without a title.
        try {
            aliasPanel.setLabel(msgBundle.getString("mNewTP"));
        }
        catch (java.beans.PropertyVetoException ex) {;}
        aliasPanel.setLayout(null);
        aliasPanel.setBounds(insets().left+420,insets().top,420,164);
        aliasPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
        aliasPanel.setBackground(new Color(12632256));
        add(aliasPanel);
        aliasClose = new Button();
        aliasClose.setActionCommand("Close");
        aliasClose.setLabel(msgBundle.getString("mCancel"));
        aliasClose.setBounds(218,88,86,24);
        aliasClose.setFont(new Font("Dialog", Font.PLAIN, 12));
        
        aliasPanel.add(aliasClose);
        aliasNext = new Button();
        aliasNext.setActionCommand("Next ->");
        aliasNext.setLabel(msgBundle.getString("mOK"));
        aliasNext.setBounds(110,88,86,24);
        aliasNext.setFont(new Font("Dialog", Font.PLAIN, 12));
        aliasPanel.add(aliasNext);

        label13 = new Label(msgBundle.getString("mTPNm"));
        label13.setBounds(14,6,384,18);
        label13.setFont(new Font("Dialog", Font.PLAIN, 12));
        label13.setForeground(new Color(0));
        aliasPanel.add(label13);
        
        // The GridBagLayout with weightx 1 and fill BOTH stretches the field across the panel's
        // 324-pixel width, so the layout, not the field's own setBounds, decides its final size.
        panelAlias = new Panel();
        GridBagLayout gbLayout1 = new GridBagLayout();
        panelAlias.setLayout(gbLayout1);
        panelAlias.setBounds(62,32,324,36);
        panelAlias.setBackground(new Color(12632256));
        aliasPanel.add(panelAlias);
        textAlias = new TextField();
        textAlias.setBounds(0,6,324,23);
        textAlias.setFont(new Font("Dialog", Font.PLAIN, 12));
        GridBagConstraints gbc1 = new GridBagConstraints();
        gbc1.weightx = 1.0D;
        gbc1.anchor = GridBagConstraints.NORTHWEST;
        gbc1.fill = GridBagConstraints.BOTH;
        gbc1.insets = new Insets(0,0,0,0);
        ((GridBagLayout)panelAlias.getLayout()).setConstraints(textAlias,gbc1);
        panelAlias.add(textAlias);
        

        label3 = new Label(msgBundle.getString("mNm"));
        label3.setBounds(14,33,48,23);
        aliasPanel.add(label3);
        
       // Left empty here; the three-argument constructor replaces it, and that title selects the
       // dialog's mode.
       setTitle("");
       
        // register with the event listenerS
       SymWindow aSymWindow = new SymWindow(this);
       addWindowListener(aSymWindow);

       // A single SymAction serves every button and the alias field. The alias field gets no key
       // listener because Enter in a TextField already fires an action event, which is routed to
       // textAlias_EnterHit.
       SymAction lSymAction = new SymAction();
       SymKey lSymKey = new SymKey(this);
       
       ok.addActionListener(lSymAction);
       ok.addKeyListener(lSymKey);
       close.addActionListener(lSymAction);
       close.addKeyListener(lSymKey);
       
       aliasNext.addActionListener(lSymAction);
       aliasNext.addKeyListener(lSymKey);       
       aliasClose.addActionListener(lSymAction);
       aliasClose.addKeyListener(lSymKey);
       
       paste.addActionListener(lSymAction);
       paste.addKeyListener(lSymKey);  
              
       textAlias.addActionListener(lSymAction);
       
       fileBtn.addActionListener(lSymAction);
       fileBtn.addKeyListener(lSymKey);
       
       SymText aSymText = new SymText();
       installText.addTextListener(aSymText);
  }

    /**
     * Guards addNotify so the inset shift is applied only the first time a peer is created.
     */
    boolean fComponentsAdjusted = false;
    /**
     * Once the peer exists, the real insets are known. The window is enlarged by them and every
     * direct child is shifted by the left and top insets. For example, with insets left 4 and top
     * 23, each panel moves 4 pixels right and 23 pixels down.
     */
    public void addNotify() {
        // Record the size of the window prior to calling parents addNotify.
        Dimension d = getSize();
        super.addNotify();
        if (fComponentsAdjusted)
            return;

        // Adjust components according to the insets
        setSize(insets().left + insets().right + d.width,insets().top + insets().bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(insets().left,insets().top);
            components[i].setLocation(p);
        }
        // Used for addNotify check.
        fComponentsAdjusted = true;
    }

    /* **************************** Variables *******************************/

    BorderPanel installPanel;
    Button ok;
    Button close;
    Label labelYourCertificate;
    Label label2;
    TextArea installText;
    Button paste;
    Button fileBtn;
    BorderPanel aliasPanel;
    Button aliasClose;
    Button aliasNext;
    Label label13;
    Panel panelAlias;
    TextField textAlias;
    Label label3;

    /* ******** Class to handle windows events ******* */

    static class SymWindow extends WindowAdapter {
        public void windowClosing(WindowEvent event) {
            Object object = event.getSource();
            if (object == dialog)
                dialog.Dialog1_WindowClosing(event);
        }

        SymWindow(dialogInstall adaptee) {
            dialog = adaptee;
        }
        private dialogInstall dialog;
    }


    /**
     * Closing the window sets m_validChoice without touching m_confirmed, and disposes the dialog
     * rather than just hiding it.
     */
    void Dialog1_WindowClosing(WindowEvent event) {
        hide();
        m_validChoice = true;
        dispose();
    }
        
    /* ******** Class to handle button events ******* */

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            if (object == ok)
                ok_Action(event);
            else if (object == close)
                close_Action(event);
            else if (object == aliasNext)
                aliasNext_Action(event);
            else if (object == aliasClose)
                aliasClose_Action(event);
            else if (object == paste)
                paste_Action(event);
            else if (object == textAlias)
                textAlias_EnterHit(event);
            else if (object == fileBtn)
                File_Action(event);
        }
    }

    public dialogInstall(Frame parent, String title, boolean modal) {
        this(parent,modal);
        setTitle(title);
        origTitle = title;
    }

    /**
     * Centres the dialog over its parent using integer division. For a parent at x = 100 with
     * width 800 and a dialog 420 wide, x = 100 + (800 - 420) / 2 = 290.
     */
    public void show() {
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();        
        move(bounds.x + (bounds.width - abounds.width)/ 2,
             bounds.y + (bounds.height - abounds.height)/2);
        super.show();      
    }

    /**
     * m_validChoice is set by Close, by window closing, and by Next when the text is non-blank.
     * m_confirmed is what tells the caller to accept the result.
     */
    private boolean m_validChoice   = false;
    public  boolean m_confirmed     = false;

    public boolean getValidChoice() { return m_validChoice; }
        
	/**
	 * Detects Enter by comparing the key's display name with that of VK_ENTER. The same test is
	 * repeated in every *_KeyPressed handler.
	 */
	void ok_KeyPressed(KeyEvent event) {
 		int key = event.getKeyCode();
		String keyString = KeyEvent.getKeyText(key);
		if (keyString.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))==0)
			get_def_tp_name();
	}   
    void ok_Action(ActionEvent event) {
   		get_def_tp_name();
    }

	/**
	 * Stores the entered text, then acts according to the title: trustpoint mode derives a default
	 * name and switches to the alias screen, while any other title simply hides the dialog.
	 */
	void get_def_tp_name() {
		m_base64Cert = installText.getText();

		// Text that is empty or only whitespace leaves m_validChoice as it was.
		if (m_base64Cert.trim().length() != 0) {
			m_validChoice = true;
		}

		// Create trustpoint
		String resTitle= getTitle();
		if (resTitle.equals(msgBundle.getString("mITP")))   {  //trustpoint   
			String sDefTrustPoint = "Trustpoint0";
			String	base64 = "";
			
			oracle.security.x509.X509Cert ox509Cert = null;
	
			PipedOutputStream out = null;
			PipedInputStream in = null;
			
			B64DecodeStream b64dec = null;			
			sun.security.x509.X509Cert derx509Cert = null;

			// strip the header and footer lines from the base 64 text
			base64 = getBase64();
		
			// build the pipe stream
			try{
				// The pipe buffer holds base64.length() + 1 bytes. Writing and reading happen on
				// the same thread, so the whole text must fit in the buffer before the decoder
				// reads any of it; a larger write would block with no reader draining it. For
				// base64 text the byte count equals the character count.
				out = new PipedOutputStream ();
				in = new PipedInputStream (out, base64.length() + 1);
			
				BufferedInputStream bin = new BufferedInputStream(in);
				b64dec = new B64DecodeStream(bin); //Make a B64Stream
			}catch(Exception ioe1) {
				System.out.println("exception in building pipe stream " +ioe1.toString());
			}    	    

			try {
				out.write(base64.getBytes(), 0, base64.getBytes().length);
				out.flush();
				
				// build the Cert
        		derx509Cert =   new sun.security.x509.X509Cert();
        		
        		// The decoder pulls the base64 text back out of the pipe, and the first
        		// certificate object parses the decoded bytes.
        		derx509Cert.decode(b64dec);    
										
			} catch (Exception der_ex) {
			 	System.out.println("exception in decoding DER stream " + der_ex.toString());
			}
	        		
			// Reuses the same pipe, now drained by the decode step. The first certificate writes
			// its encoding into out, and the second certificate class parses it from in.
			try{
				ox509Cert = new oracle.security.x509.X509Cert();
				
				derx509Cert.encode(out);
								
				ox509Cert.decode(in);
				
				in.close();
				out.close();	
			}catch(Exception e) {
				System.out.println("exception in making new ORACLE cert " +e.toString());			
			}

			// The default name falls back from the subject's common name to its organizational
			// unit, and then to "Trustpoint0", whenever the previous lookup throws.
			X500Name subject =  ox509Cert.getSubjectName();	
				
			try {
				sDefTrustPoint = subject.getCommonName();
			} catch (Exception e2) {
				try {
					sDefTrustPoint = subject.getOrganizationalUnit();
				} catch (Exception e3) {
					sDefTrustPoint = "Trustpoint0";
				}
			} 
			
			// Prefills the alias field, which the user may still edit, and switches the visible
			// dialog to the alias screen without hiding it.
			textAlias.setText(sDefTrustPoint);
			setAliasScreen(); 

		} else {  // Install Certificate
			// In install mode, the dialog is confirmed only when non-blank text was entered.
			if (m_validChoice) m_confirmed = true;
			hide();
		}// End If  else
	}

	/**
	 * Requires m_base64Cert to be set, which get_def_tp_name does first. For "-----BEGIN
	 * X-----\nAAAA\n-----END X-----" the text starts and ends with "---", and the last "\n--"
	 * comes after the first newline. The substring therefore runs from the first newline up to
	 * that "\n--", giving "\nAAAA" with its leading newline kept. Single-line text, or text
	 * without dashes at both ends, is returned trimmed but otherwise whole.
	 */
	public String getBase64() {

        String b64 = m_base64Cert.trim(); // Strip leading or trailing blanks
        // the header and footer lines go; text that has no such lines stays whole
        if (b64.startsWith("---") && b64.endsWith("---") && b64.lastIndexOf("\n--") > b64.indexOf('\n'))
            b64 = b64.substring(b64.indexOf('\n'), b64.lastIndexOf("\n--"));
        return b64;
	}

    /**
     * Shrinks the window to a 420 by 164 client area and moves the alias panel from its off-screen
     * spot to the origin.
     */
    public void setAliasScreen() {
        setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 164);
        installPanel.hide();
        aliasPanel.setBounds(insets().left,insets().top,420,164);
        aliasPanel.show();
    }

    /**
     * Restores the 420 by 420 install screen. When the title matches the "mICert" string, Next is
     * relabelled with the "mOK" text.
     */
    public void setInstallScreen() {
		
        setSize(insets().left + insets().right + 420,insets().top + insets().bottom + 420);
        aliasPanel.hide();
        installPanel.setBounds(insets().left,insets().top,420,420);
		String resTitle= getTitle();
		if (resTitle.equals(msgBundle.getString("mICert"))) {  
			//Install cert window
			ok.setLabel(msgBundle.getString("mOK"));
		}
        installPanel.show();
    }

    /**
     * Returns whatever the field holds: the derived default, the user's edit or an empty string.
     */
    public String getAlias() {
        return textAlias.getText();
    }

	void close_KeyPressed(KeyEvent event) {
 		int key = event.getKeyCode();
		String keyString = KeyEvent.getKeyText(key);
		if (keyString.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))==0) {
	        m_validChoice = true;
    	    m_confirmed = false;
    	    setVisible(false);                 // hide the Dialog
		}
	}   
  
    /**
     * Cancel counts as a valid choice but not a confirmed one. It hides rather than disposes, so
     * the caller can still read the flags.
     */
    void close_Action(ActionEvent event) {
        m_validChoice = true;
        m_confirmed = false;
        setVisible(false);                 // hide the Dialog
    }

	void aliasNext_KeyPressed(KeyEvent event) {
 		int key = event.getKeyCode();
		String keyString = KeyEvent.getKeyText(key);
		if (keyString.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))==0) {
	        m_confirmed = true;                    // allow add to trustpoint list
    	    hide();
		}
	}   

    /**
     * Confirms regardless of the alias text, including an empty field.
     */
    void aliasNext_Action(ActionEvent event) {
        m_confirmed = true;                    // allow add to trustpoint list
        hide();
    }

	void aliasClose_KeyPressed(KeyEvent event) {
 		int key = event.getKeyCode();
		String keyString = KeyEvent.getKeyText(key);
		if (keyString.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))==0) {
	        setVisible(false);                 // hide the Dialog
		}
	}   

    /**
     * Hides without changing either flag, so the caller sees whatever values were already set.
     */
    void aliasClose_Action(ActionEvent event) {
        setVisible(false);                 // hide the Dialog
    }
   	/**
   	 * The keyboard path duplicates paste_Action: it replaces the text area with the clipboard
   	 * string and locks paste and Browse.
   	 */
   	void paste_KeyPressed(KeyEvent event) {
 		int key = event.getKeyCode();
		String keyString = KeyEvent.getKeyText(key);
		if (keyString.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))==0) {
		    Toolkit tk = Toolkit.getDefaultToolkit();
	        Clipboard cl =  tk.getSystemClipboard();

	        Transferable tf = cl.getContents(this);
	        String string = "";
	        try {
	            string = (String)tf.getTransferData(DataFlavor.stringFlavor);
	        } catch(IOException ie1) {
				ie1.printStackTrace();
			} catch(UnsupportedFlavorException ufe) {
				ufe.printStackTrace();
			}
        	installText.setText(string);
			ok.setEnabled(true);
			paste.setEnabled(false);
			fileBtn.setEnabled(false);
		}
	}
 
    /**
     * If the clipboard text cannot be read, string stays empty and the text area is cleared, yet
     * Next is still enabled.
     */
    void paste_Action(ActionEvent event) {
        Toolkit tk = Toolkit.getDefaultToolkit();
        Clipboard cl =  tk.getSystemClipboard();

        Transferable tf = cl.getContents(this);
        String string = "";
        try {
            string = (String)tf.getTransferData(DataFlavor.stringFlavor);
        } catch(IOException ie1) {
			ie1.printStackTrace();
		} catch(UnsupportedFlavorException ufe) {
			ufe.printStackTrace();
		}
		
        installText.setText(string);
		ok.setEnabled(true);
		paste.setEnabled(false);
		fileBtn.setEnabled(false);
    }

     /**
      * Pressing Enter in the alias field acts exactly like the OK button on the alias screen.
      */
     void textAlias_EnterHit(ActionEvent event) {
		aliasNext_Action(event);
	} // End textAlias_EnterHit
	
	void fileBtn_KeyPressed(KeyEvent event) {
 		int key = event.getKeyCode();
		String keyString = KeyEvent.getKeyText(key);
		if (keyString.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))==0)
			read_cert_from_file();
	}   
    void File_Action(ActionEvent event) {
 		read_cert_from_file();
    }
    
         
   /**
    * Passes "certificate.txt" to the chooser. A null result means no file was chosen, and the
    * method returns with nothing changed.
    */
   void read_cert_from_file() {
    	BrowseFile browseFile = new BrowseFile();
    	String currentFilePath = "certificate.txt";
    	String base64_str = "";
    	String fileName = browseFile.getCertFileName(currentFilePath);
    	if (fileName == null)
    		return;
    	File file = new File(fileName);
		try {
			FileInputStream fis = new FileInputStream(file);
			int c;
			// Casts each byte to one char, which keeps ASCII base64 text intact byte for byte.
			while((c=fis.read())>-1){
			  	base64_str = base64_str + (char) c;
			}

			fis.close();
		} catch (FileNotFoundException e) {
			if (file != null)
				System.err.println(file + " is not found");
			base64_str = "";

			return;
				
		} catch (IOException ie) {
			ie.printStackTrace();
			base64_str = "";
			return;
		}
  		installText.setText(base64_str);

		ok.setEnabled(true);
		paste.setEnabled(false);
		fileBtn.setEnabled(false);
	}
	
  
   /**
    * Any change to the text area enables Next and locks out paste and Browse, so only one input
    * source is used per session.
    */
   void installText_TextValueChanged(TextEvent event) {
  	  ok.setEnabled(true);
	  paste.setEnabled(false);
	  fileBtn.setEnabled(false);
   } 
   
   /**
    * Holds the raw text captured by get_def_tp_name and read by getBase64.
    */
   private String m_base64Cert;
   
   class SymText implements java.awt.event.TextListener
	{
	public void textValueChanged(TextEvent event)
	{
		Object object = event.getSource();
		if (object == installText)
			installText_TextValueChanged(event);
	}
	}
   /**
    * Static like SymWindow, so it reaches the dialog's package-private buttons through the stored
    * reference and ignores key events from any other source.
    */
   static class SymKey extends java.awt.event.KeyAdapter
	{
	public void keyPressed(KeyEvent event)
	{
		Object object = event.getSource();
		if (object == dialog.ok)
			dialog.ok_KeyPressed(event);
		else if (object == dialog.close)
			dialog.close_KeyPressed(event);
		else if (object == dialog.paste)
			dialog.paste_KeyPressed(event);
		else if (object == dialog.fileBtn)
			dialog.fileBtn_KeyPressed(event);
		else if (object == dialog.aliasClose)
			dialog.aliasClose_KeyPressed(event);
		else if (object == dialog.aliasNext)
			dialog.aliasNext_KeyPressed(event);
	}
	SymKey(dialogInstall adaptee) {
		dialog = adaptee;
	}
	private dialogInstall dialog;
	}
   private String origTitle;	
}
