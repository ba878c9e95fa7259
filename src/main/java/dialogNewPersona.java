/*
 * An AWT dialog, modal or not as the caller chooses, that collects the identity fields for a
 * certificate: a country picked from a two-level list of codes, plus state, locality,
 * organization, organization unit and common name typed into text fields. The constructor builds a
 * hidden form panel and a hidden warning panel with fixed pixel bounds. It then wires one shared
 * listener per event kind, and each listener dispatches on the event source to the handler methods
 * below. The form appears through setDNScreen or the warning panel's OK handlers, which grow the
 * dialog to fit it. OK, Enter in any field and Cancel all hide the dialog and record the outcome
 * in the public m_confirmed flag.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

public class dialogNewPersona extends Dialog {


	/**
	 * Forwards only those closing events whose source is the dialog it was built with. Because it
	 * is static, it holds that dialog in an explicit field instead of reaching an outer instance.
	 */
	static class SymWindow extends java.awt.event.WindowAdapter {

		private dialogNewPersona dialog;

		public void windowClosing(WindowEvent event) {

			Object object = event.getSource();

			if (object == dialog)
				dialog.Dialog1_WindowClosing(event);
		}

		SymWindow(dialogNewPersona dialog) {

			this.dialog = dialog;
		}
	}

	// **********************************************************************

	static class SymKey extends KeyAdapter {

		private dialogNewPersona dialog;

		/**
		 * Routes a key press to the handler for the button that has focus, and each of those
		 * handlers acts on Enter alone. This listener is attached only to the four buttons, so key
		 * presses in the text fields never reach it.
		 */
		public void keyPressed(KeyEvent event) {

			Object object = event.getSource();

			if (object == dialog.finished)
				dialog.finished_KeyPressed(event);
			else if (object == dialog.dnCancel)
				dialog.dnCancel_KeyPressed(event);
			else if (object == dialog.HelpBtn)
				dialog.HelpBtn_KeyPressed(event);
			else if (object == dialog.dnCancel)
				dialog.dnCancel_KeyPressed(event);
			else if (object == dialog.retry)
				dialog.retry_KeyPressed(event);
		}

		SymKey(dialogNewPersona dialog) {

			this.dialog = dialog;
		}
	}

	// **********************************************************************

	class SymAction implements ActionListener {

		/**
		 * Shared by all buttons and text fields. Dispatch is by source identity, so the action
		 * command strings set in the constructor play no part; OK and Help both carry "Finished"
		 * and still reach different handlers. Enter in a text field fires an action event, which
		 * is how the five fields reach the OK path.
		 */
		public void actionPerformed(ActionEvent event) {

			Object object = event.getSource();

			if (object == finished)
				finished_Action(event);
			else if (object == dnCancel)
				dnCancel_Action(event);
			else if (object == state)
				state_EnterHit(event);
			else if (object == locality)
				locality_EnterHit(event);
			else if (object == unit)
				unit_EnterHit(event);
			else if (object == organization)
				organization_EnterHit(event);
			else if (object == commonName)
				commonName_EnterHit(event);
			else if (object == retry)
				retry_Action(event);
			else if (object == HelpBtn)
				HelpBtn_Action(event);
		}
	}

	/**
	 * Reacts only to selection changes in the country list, which drive the range expansion in
	 * country_itemStateChanged.
	 */
	class SymItem implements ItemListener {

		public void itemStateChanged(ItemEvent event) {

			Object object = event.getSource();

			if (object == country)
				country_itemStateChanged(event);
		}
	}


	/**
	 * Instance initializers run after the superclass constructor returns but before the rest of
	 * the constructor body, so the bundle is loaded by the time the constructor reads labels from
	 * it. A missing StringRes bundle throws MissingResourceException, and the dialog cannot be
	 * built.
	 */
	private ResourceBundle msgBundle; {
		msgBundle = ResourceBundle.getBundle( "StringRes", getLocale());
	}

	/**
	 * Grows the dialog from its initial height of 208 to 372 plus the current insets so the whole
	 * form panel fits. It then places the panel at the inset origin and makes it visible; until
	 * this or a retry handler runs, the panel stays hidden. The setBounds and reshape calls set
	 * the same rectangle.
	 */
	public void setDNScreen() {
		this.setSize(insets().left + insets().right + 450, insets().top + insets().bottom + 372);
		dnPanel.setBounds(insets().left,insets().top,450,372);
		dnPanel.reshape(insets().left,insets().top,450,372);
		dnPanel.show();
	}

	/**
	 * Builds every control with absolute pixel positions, since the dialog and both bordered
	 * panels use a null layout. The dialog starts hidden at 450 by 208 plus insets, shorter than
	 * the 372-high form panel, so the button row at y 290 lies outside it until setDNScreen grows
	 * the dialog. Listeners are registered only after every control exists, because registration
	 * dereferences each field.
	 */
	public dialogNewPersona(Frame parent, boolean modal)

	{
		//{{INIT_CONTROLS
		super(parent, modal);
		setLayout(null);
		setVisible(false);
		Insets insets = insets();
		setSize(insets.left + insets.right + 450, insets.top + insets.bottom + 208);
		setBackground(new Color(12632256));
		dnPanel = new symantec.itools.awt.BorderPanel();
		try {
			// setLabel can throw PropertyVetoException; the exception is swallowed and the panel
			// is left without a caption.
			dnPanel.setLabel(msgBundle.getString("mNewWlt"));
		} catch (PropertyVetoException e1) {
		}

		dnPanel.setLayout(null);
		dnPanel.setVisible(false);
		dnPanel.setBounds(insets.left, insets.top, 450, 372);
		dnPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.setBackground(new Color(12632256));
		add(dnPanel);
		finished = new Button();
		finished.setActionCommand("Finished");
		finished.setLabel(msgBundle.getString("mOK"));
		finished.setBounds(130, 290, 86, 24);
		finished.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.add(finished);
		dnCancel = new Button();
		dnCancel.setActionCommand("Close");
		dnCancel.setLabel(msgBundle.getString("mCancel"));
		dnCancel.setBounds(232, 290, 86, 24);
		dnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.add(dnCancel);
		HelpBtn = new Button();
		HelpBtn.setActionCommand("Finished");
		HelpBtn.setLabel(msgBundle.getString("mHelp"));
		HelpBtn.setBounds(332, 290, 86, 24);
		HelpBtn.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.add(HelpBtn);
		// The list starts with one code and five range labels; picking a range label swaps in that
		// range's codes, see country_itemStateChanged.
		country = new java.awt.Choice();
		country.addItem("US");
		country.addItem("AD-CV");
		country.addItem("CX-JT");
		country.addItem("IQ-ML");
		country.addItem("MN-SI");
		country.addItem("SJ-ZW");
		dnPanel.add(country);
		country.setBounds(178, 60, 239, 25);
		country.setFont(new Font("Dialog", Font.PLAIN, 12));
		label4 = new Label("Country");
		label4.setBounds(14, 60, 110, 22);
		label4.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.add(label4);
		label5 = new Label("State");
		label5.setBounds(14, 96, 62, 22);
		label5.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.add(label5);
		label6 = new Label("Locality");
		label6.setBounds(14, 132, 72, 22);
		label6.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.add(label6);
		label7 = new Label("Organization");
		label7.setBounds(14, 168, 120, 22);
		label7.setFont(new Font("Dialog", Font.PLAIN, 12));
		dnPanel.add(label7);
		label8 = new Label("Organization Unit");
		label8.setBounds(14, 204, 144, 22);
		dnPanel.add(label8);
		label9 = new Label("Common Name");
		label9.setBounds(14, 240, 158, 22);
		dnPanel.add(label9);
		label2 = new Label("The certificate to be created for your new wallet requires an");
		label2.setBounds(14, 6, 384, 18);
		label2.setFont(new Font("Dialog", Font.PLAIN, 12));
		label2.setForeground(new Color(0));
		dnPanel.add(label2);
		label16 = new Label("identity. Please enter the Identity you wish to use.");
		label16.setBounds(14, 26, 384, 18);
		label16.setFont(new Font("Dialog", Font.PLAIN, 12));
		label16.setForeground(Color.black);
		dnPanel.add(label16);
		// Each text field lives in its own 240 by 36 panel with a single-cell GridBagLayout.
		// Weightx 1 with fill BOTH stretches the field across the panel's width, so the layout
		// replaces the field's own setBounds. The panels start at y 90 and step by 36 (90, 126,
		// 162, 198, 234), so each label sits six pixels below the top of its panel.
		panelState = new java.awt.Panel();
		java.awt.GridBagLayout gridBagLayout1 = new java.awt.GridBagLayout();
		panelState.setLayout(gridBagLayout1);
		panelState.setBounds(178, 90, 240, 36);
		panelState.setBackground(new Color(12632256));
		dnPanel.add(panelState);
		state = new TextField();
		state.setBounds(0, 6, 240, 23);
		state.setFont(new Font("Dialog", Font.PLAIN, 12));
		state.setForeground(Color.black);
		java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints2.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)panelState.getLayout()).setConstraints(state, gridBagConstraints2);
		panelState.add(state);
		panelLoc = new java.awt.Panel();
		java.awt.GridBagLayout gridBagLayout2 = new java.awt.GridBagLayout();
		panelLoc.setLayout(gridBagLayout2);
		panelLoc.setBounds(178, 126, 240, 36);
		panelLoc.setBackground(new Color(12632256));
		dnPanel.add(panelLoc);
		locality = new TextField();
		locality.setBounds(0, 6, 240, 23);
		locality.setFont(new Font("Dialog", Font.PLAIN, 12));
		locality.setForeground(Color.black);
		java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints3.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)panelLoc.getLayout()).setConstraints(locality, gridBagConstraints3);
		panelLoc.add(locality);
		panelOrg = new java.awt.Panel();
		java.awt.GridBagLayout gridBagLayout3 = new java.awt.GridBagLayout();
		panelOrg.setLayout(gridBagLayout3);
		panelOrg.setBounds(178, 162, 240, 36);
		panelOrg.setBackground(new Color(12632256));
		dnPanel.add(panelOrg);
		organization = new TextField();
		organization.setBounds(0, 6, 240, 23);
		organization.setFont(new Font("Dialog", Font.PLAIN, 12));
		organization.setForeground(Color.black);
		java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints4.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)panelOrg.getLayout()).setConstraints(organization, gridBagConstraints4);
		panelOrg.add(organization);
		panelUnit = new java.awt.Panel();
		java.awt.GridBagLayout gridBagLayout4 = new java.awt.GridBagLayout();
		panelUnit.setLayout(gridBagLayout4);
		panelUnit.setBounds(178, 198, 240, 36);
		panelUnit.setBackground(new Color(12632256));
		dnPanel.add(panelUnit);
		unit = new TextField();
		unit.setBounds(0, 6, 240, 23);
		unit.setFont(new Font("Dialog", Font.PLAIN, 12));
		unit.setForeground(Color.black);
		java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints5.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)panelUnit.getLayout()).setConstraints(unit, gridBagConstraints5);
		panelUnit.add(unit);
		panelCommon = new java.awt.Panel();
		java.awt.GridBagLayout gridBagLayout5 = new java.awt.GridBagLayout();
		panelCommon.setLayout(gridBagLayout5);
		panelCommon.setBounds(178, 234, 240, 36);
		panelCommon.setBackground(new Color(12632256));
		dnPanel.add(panelCommon);
		commonName = new TextField();
		commonName.setBounds(0, 6, 240, 23);
		commonName.setFont(new Font("Dialog", Font.PLAIN, 12));
		commonName.setForeground(Color.black);
		java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTHWEST;
		gridBagConstraints6.fill = java.awt.GridBagConstraints.BOTH;
		gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
		((java.awt.GridBagLayout)panelCommon.getLayout()).setConstraints(commonName, gridBagConstraints6);
		panelCommon.add(commonName);
		retryWarningPanel = new symantec.itools.awt.BorderPanel();
		try {
			retryWarningPanel.setLabel(msgBundle.getString("mNewWlt"));
		} catch (PropertyVetoException e2) {

		}
		retryWarningPanel.setLayout(null);
		retryWarningPanel.setVisible(false);
		// An x of 450 plus the left inset starts this panel at the right edge of the 450-wide
		// content area. The panel is also hidden; the retry handlers hide it again and bring the
		// form back.
		retryWarningPanel.setBounds(insets().left + 450, insets().top + 256, 450, 136);
		retryWarningPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
		retryWarningPanel.setBackground(new Color(12632256));
		add(retryWarningPanel);
		label1 = new Label(msgBundle.getString("mAll"));
		label1.setBounds(14, 6, 390, 24);
		label1.setFont(new Font("Dialog", Font.PLAIN, 12));
		retryWarningPanel.add(label1);
		retry = new Button();
		retry.setActionCommand("button");
		retry.setLabel(msgBundle.getString("mOK"));
		retry.setBounds(170, 56, 86, 24);
		retry.setFont(new Font("Dialog", Font.PLAIN, 12));
		retry.setBackground(new Color(12632256));
		retryWarningPanel.add(retry);
		label13 = new Label("");
		label13.setBounds(14, 26, 100, 24);
		retryWarningPanel.add(label13);
		// The title starts empty; the three-argument constructor replaces it as soon as this
		// constructor returns.
		setTitle("");
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow(this);
		// SymAction and SymItem are inner classes bound to this instance, while SymWindow and
		// SymKey are static and receive the dialog explicitly.
		SymAction lSymAction = new SymAction();
		SymItem lSymItem = new SymItem();
		SymKey aSymKey = new SymKey(this);
		this.addWindowListener(aSymWindow);
		country.addItemListener(lSymItem);
		finished.addActionListener(lSymAction);
		finished.addKeyListener(aSymKey);
		dnCancel.addActionListener(lSymAction);
		dnCancel.addKeyListener(aSymKey);
		state.addActionListener(lSymAction);
		locality.addActionListener(lSymAction);
		unit.addActionListener(lSymAction);
		organization.addActionListener(lSymAction);
		commonName.addActionListener(lSymAction);
		retry.addActionListener(lSymAction);
		retry.addKeyListener(aSymKey);
		HelpBtn.addActionListener(lSymAction);
		HelpBtn.addKeyListener(aSymKey);
		//}}
	}

	/**
	 * Runs when the native peer is created. It enlarges the size recorded before that call by the
	 * insets and shifts each direct child by the left and top inset; for example, a child at (0,
	 * 0) with insets left 4 and top 23 moves to (4, 23). The flag makes this happen once, so a
	 * later peer re-creation does not shift the components again.
	 */
	public void addNotify()
	{
		// Record the size of the window prior to calling parents addNotify.

		Dimension d = getSize();

		// The size is read before this call so the adjustment starts from the size set in the
		// constructor.
		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets

		setSize(insets().left + insets().right + d.width, insets().top + insets().bottom + d.height);
		// Only direct children move, here the two bordered panels; the controls inside them keep
		// their panel-relative positions.
		Component components[] = getComponents();

		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets().left, insets().top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	//{{DECLARE_CONTROLS
	symantec.itools.awt.BorderPanel dnPanel;
	Button finished;
	Button dnCancel;
	Button HelpBtn;
	/**
	 * Holds either the initial code-and-range list or one range's codes followed by the range
	 * labels.
	 */
	java.awt.Choice country;
	Label label4;
	Label label5;
	Label label6;
	Label label7;
	Label label8;
	Label label9;
	Label label2;
	Label label16;
	java.awt.Panel panelState;
	TextField state;
	java.awt.Panel panelLoc;
	TextField locality;
	java.awt.Panel panelUnit;
	TextField unit;
	java.awt.Panel panelOrg;
	TextField organization;
	java.awt.Panel panelCommon;
	TextField commonName;
	symantec.itools.awt.BorderPanel retryWarningPanel;
	Label label1;
	Button retry;
	Label label13;
	//}}

	public dialogNewPersona(Frame parent, String title, boolean modal)
	{
		// Delegates all construction, then replaces the empty title set there.
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Copies the five strings into the matching text fields; the country list is not touched here,
	 * and setDefaultCountry handles it separately.
	 */
	public void setPersonaPreferences(String sstate, String slocality,
			String sorganization, String sunit, String scommonName)
	{
		state.setText(sstate);        /* set state */
		locality.setText(slocality);      /* set locality */
		organization.setText(sorganization);  /* set organization */
		unit.setText(sunit);          /* set unit */
		commonName.setText(scommonName);	   } /* set commonName  */

	// Show method which centers the dialog box.
	public void show()
	{
		// Centers the dialog on its parent before showing it, so getParent() must be non-null
		// here. With parent bounds (100, 50, 800, 600) and a 458 by 395 dialog, it moves to x =
		// 100 + (800 - 458) / 2 = 271 and y = 50 + (600 - 395) / 2 = 152, with integer division
		// dropping the half pixel.
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();

		move(bounds.x + (bounds.width - abounds.width) / 2,
				bounds.y + (bounds.height - abounds.height)/2);
		super.show();
	}

	/**
	 * Closing from the title bar only hides the dialog, and m_confirmed keeps whatever value it
	 * had: false unless an OK path ran earlier.
	 */
	void Dialog1_WindowClosing(WindowEvent event) {
		hide();
	}
	/**
	 * Set true by OK, by Enter on OK and by Enter in any text field; set false by Cancel. It
	 * starts false.
	 */
	public boolean m_confirmed = false;

	/**
	 * Selects by text; "US" appears in the initial list and in the SJ-ZW range list.
	 */
	public void setDefaultCountry()
	{
		country.select("US");
	}

	/**
	 * Turns the flat country list into two levels: the initial list holds one code and five range
	 * labels, and choosing a label loads the codes in that range. The selection is read and
	 * trimmed once, before any branch clears the list.
	 */
	void country_itemStateChanged(ItemEvent event) {

		String strcountry1 =  country.getSelectedItem().trim();

		// Each branch compares the trimmed selection with one range label and, when the comparison
		// holds, clears the list and adds that range's codes in order.
		if (strcountry1 == "AD-CV")
		{
			country.removeAll();
			country.addItem("AD");
			country.addItem("AE");
			country.addItem("AF");
			country.addItem("AL");
			country.addItem("AM");
			country.addItem("AN");
			country.addItem("AO");
			country.addItem("AQ");
			country.addItem("AR");
			country.addItem("AS");
			country.addItem("AT");
			country.addItem("AU");
			country.addItem("AZ");
			country.addItem("BA");
			country.addItem("BB");
			country.addItem("BD");
			country.addItem("BE");
			country.addItem("BG");
			country.addItem("BH");
			country.addItem("BI");
			country.addItem("BJ");
			country.addItem("BM");
			country.addItem("BN");
			country.addItem("BO");
			country.addItem("BR");
			country.addItem("BS");
			country.addItem("BT");
			country.addItem("BU");
			country.addItem("BV");
			country.addItem("BW");
			country.addItem("BY");
			country.addItem("BZ");
			country.addItem("CA");
			country.addItem("CC");
			country.addItem("CF");
			country.addItem("CG");
			country.addItem("CH");
			country.addItem("CI");
			country.addItem("CK");
			country.addItem("CL");
			country.addItem("CM");
			country.addItem("CN");
			country.addItem("CO");
			country.addItem("CR");
			country.addItem("CS");
			country.addItem("CT");
			country.addItem("CU");
			country.addItem("CV");
		}
		else if (strcountry1 == "CX-JT") {
			country.removeAll();
			country.addItem("CX");
			country.addItem("CY");
			country.addItem("CZ");
			country.addItem("DE");
			country.addItem("DJ");
			country.addItem("DK");
			country.addItem("DM");
			country.addItem("DO");
			country.addItem("DZ");
			country.addItem("EC");
			country.addItem("EG");
			country.addItem("EH");
			country.addItem("ES");
			country.addItem("ET");
			country.addItem("FI");
			country.addItem("FJ");
			country.addItem("FK");
			country.addItem("FO");
			country.addItem("FR");
			country.addItem("GA");
			country.addItem("GB");
			country.addItem("GD");
			country.addItem("FG");
			country.addItem("GG");
			country.addItem("GH");
			country.addItem("GI");
			country.addItem("GL");
			country.addItem("GM");
			country.addItem("GN");
			country.addItem("GP");
			country.addItem("GQ");
			country.addItem("GR");
			country.addItem("GT");
			country.addItem("GU");
			country.addItem("GW");
			country.addItem("GY");
			country.addItem("HK");
			country.addItem("HM");
			country.addItem("HN");
			country.addItem("HR");
			country.addItem("HT");
			country.addItem("HU");
			country.addItem("HV");
			country.addItem("ID");
			country.addItem("IE");
			country.addItem("IL");
			country.addItem("IN");
			country.addItem("IO");
		}
		else if (strcountry1 == "IQ-ML")
		{
			country.removeAll();
			country.addItem("IQ");
			country.addItem("IR");
			country.addItem("IS");
			country.addItem("IT");
			country.addItem("JM");
			country.addItem("JO");
			country.addItem("JP");
			country.addItem("JT");
			country.addItem("KE");
			country.addItem("KG");
			country.addItem("KH");
			country.addItem("KI");
			country.addItem("KK");
			country.addItem("KM");
			country.addItem("KN");
			country.addItem("KP");
			country.addItem("KR");
			country.addItem("KW");
			country.addItem("KY");
			country.addItem("LA");
			country.addItem("LB");
			country.addItem("LC");
			country.addItem("LI");
			country.addItem("LK");
			country.addItem("LR");
			country.addItem("LS");
			country.addItem("LT");
			country.addItem("LU");
			country.addItem("LV");
			country.addItem("LY");
			country.addItem("MA");
			country.addItem("MC");
			country.addItem("MD");
			country.addItem("MG");
			country.addItem("MI");
			country.addItem("ML");
		}
		else if (strcountry1 == "MN-SI")
		{
			country.removeAll();
			country.addItem("MN");
			country.addItem("MO");
			country.addItem("MQ");
			country.addItem("MR");
			country.addItem("MS");
			country.addItem("MT");
			country.addItem("MU");
			country.addItem("MV");
			country.addItem("MW");
			country.addItem("MX");
			country.addItem("MY");
			country.addItem("MZ");
			country.addItem("NA");
			country.addItem("NC");
			country.addItem("NE");
			country.addItem("NF");
			country.addItem("NG");
			country.addItem("NI");
			country.addItem("NL");
			country.addItem("NO");
			country.addItem("NP");
			country.addItem("NQ");
			country.addItem("NR");
			country.addItem("NT");
			country.addItem("NU");
			country.addItem("NZ");
			country.addItem("OM");
			country.addItem("PA");
			country.addItem("PC");
			country.addItem("PE");
			country.addItem("PF");
			country.addItem("PG");
			country.addItem("PH");
			country.addItem("PK");
			country.addItem("PL");
			country.addItem("PM");
			country.addItem("PN");
			country.addItem("PR");
			country.addItem("PT");
			country.addItem("PU");
			country.addItem("PY");
			country.addItem("QA");
			country.addItem("RE");
			country.addItem("RO");
			country.addItem("RU");
			country.addItem("RW");
			country.addItem("SA");
			country.addItem("SB");
			country.addItem("SC");
			country.addItem("SD");
			country.addItem("SE");
			country.addItem("SG");
			country.addItem("SH");
			country.addItem("SI");
		}
		else if (strcountry1 == "SJ-ZW")
		{
			country.removeAll();
			country.addItem("SJ");
			country.addItem("SL");
			country.addItem("SM");
			country.addItem("SN");
			country.addItem("SO");
			country.addItem("SQ");
			country.addItem("SR");
			country.addItem("ST");
			country.addItem("SU");
			country.addItem("SY");
			country.addItem("SZ");
			country.addItem("TC");
			country.addItem("TD");
			country.addItem("TG");
			country.addItem("TH");
			country.addItem("TJ");
			country.addItem("TK");
			country.addItem("TM");
			country.addItem("TN");
			country.addItem("TO");
			country.addItem("TP");
			country.addItem("TR");
			country.addItem("TT");
			country.addItem("TV");
			country.addItem("TW");
			country.addItem("TZ");
			country.addItem("UA");
			country.addItem("UG");
			country.addItem("US");
			country.addItem("UV");
			country.addItem("UZ");
			country.addItem("VA");
			country.addItem("VC");
			country.addItem("VE");
			country.addItem("VG");
			country.addItem("VI");
			country.addItem("VN");
			country.addItem("VU");
			country.addItem("WF");
			country.addItem("WK");
			country.addItem("WS");
			country.addItem("YD");
			country.addItem("YE");
			country.addItem("YU");
			country.addItem("ZA");
			country.addItem("ZM");
			country.addItem("ZR");
			country.addItem("ZW");
		}
		// Appends the five range labels after the codes so the user can switch to another range.
		// For example, "IQ-ML" gives indexOf 2, so the labels are added, while a plain code such
		// as "FR" gives -1 and the list is left as it is.
		if (strcountry1.indexOf('-') > 0) {	// the ranges stay, to choose another one
			String ranges[] = { "AD-CV", "CX-JT", "IQ-ML", "MN-SI", "SJ-ZW" };
			for (int i = 0; i < ranges.length; i++)
				country.addItem(ranges[i]);
		}
	}

	/****************************************************************
	 Start event handling
	 ****************************************************************/

	void finished_KeyPressed(KeyEvent event)
	{
		// Compares key names as strings rather than key codes; only a key whose name matches
		// Enter's confirms and hides the dialog.
		String ky = event.getKeyText(event.getKeyCode());     /* get key code     * */
		if ((ky.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))) == 0) {                      /* enter?           * */
			m_confirmed = true;
			setVisible(false);
		}
	}

	/**
	 * Records acceptance before hiding, so a modal show() that unblocks on hide already sees
	 * m_confirmed true when it returns.
	 */
	void finished_Action(ActionEvent event)
	{
		m_confirmed = true;
		setVisible(false);
	}

	/**
	 * Uses the same Enter-only test as the OK button, but records a refusal.
	 */
	void dnCancel_KeyPressed(KeyEvent event)
	{
		String ky = event.getKeyText(event.getKeyCode());     /* get key code     * */
		if ((ky.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))) == 0) {                      /* enter?           * */
			m_confirmed = false;
			setVisible(false);
		}
	}

	/**
	 * Cancel hides the dialog without clearing anything, so the typed values stay in the text
	 * fields.
	 */
	void dnCancel_Action(ActionEvent event)
	{
		m_confirmed = false;
		setVisible(false);
	}

	/**
	 * Pressing Enter in this field confirms the whole form, the same as clicking OK; the next four
	 * handlers do the same for their own fields.
	 */
	void state_EnterHit(ActionEvent event)
	{
		finished_Action(event);
	}

	void locality_EnterHit(ActionEvent event)
	{
		finished_Action(event);
	}

	void unit_EnterHit(ActionEvent event)
	{
		finished_Action(event);
	}

	void organization_EnterHit(ActionEvent event)
	{
		finished_Action(event);
	}

	void commonName_EnterHit(ActionEvent event)
	{
		finished_Action(event);
	}

	/***********************************************************
	 * Name: retry_KeyPressed                                  *
	 * gets control when enter is pressed from retry button    *
	 ***********************************************************/
	void retry_KeyPressed(KeyEvent keyevt) {
		String tempkey;

		// Uses the same Enter test as the other buttons; on Enter it performs the same steps as
		// retry_Action.
		tempkey = keyevt.getKeyText(keyevt.getKeyCode()); /* get key code     * */
		if ((tempkey.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))) == 0) {          /* enter?           * */

			// Hides the warning first, then grows the dialog to the form's 450 by 372 plus insets
			// and shows the form panel at the inset origin.
			retryWarningPanel.hide();
			setSize(insets().left + insets().right + 450, insets().top + insets().bottom + 372);
			dnPanel.reshape(insets().left,insets().top,450,372);
			dnPanel.show();
		}

	}

	/***********************************************************
	 * Name: retry_Action                                      *
	 * hides the warning panel and shows the identity panel    *
	 ***********************************************************/

	void retry_Action(ActionEvent event) {

		// The 450 by 372 size is repeated in setDNScreen and retry_KeyPressed, so any change to
		// the form's size must be made in all three places.
		retryWarningPanel.hide();

		setSize(insets().left + insets().right + 450, insets().top + insets().bottom + 372);
		dnPanel.reshape(insets().left,insets().top,450,372);
		dnPanel.show();
	}

	/**
	 * Enter on the focused Help button opens the help contents, as a click does through
	 * HelpBtn_Action. The dialog stays open and m_confirmed is unchanged.
	 */
	void HelpBtn_KeyPressed(KeyEvent event)
	{
		String ky = event.getKeyText(event.getKeyCode());     /* get key code     * */
		if ((ky.compareTo(KeyEvent.getKeyText(KeyEvent.VK_ENTER))) == 0) {                      /* enter?           * */
			AdminHelp.showContents();
		}
	}

	/**
	 * Unlike the other buttons, Help leaves the dialog visible and does not touch m_confirmed.
	 */
	void HelpBtn_Action(ActionEvent event)
	{
		AdminHelp.showContents();
	}

}
