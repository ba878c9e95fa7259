/*
 * An AWT window that collects the parts of a distinguished name (state, locality, organization,
 * unit and common name) plus a country chosen from a one-entry list. A caller seeds the public m_
 * fields through resetFields, shows the frame, and after it hides reads m_confirmed and the m_
 * strings. The OK button sets m_confirmed to true and copies the text fields out. Cancel sets it
 * to false and leaves the m_ strings untouched. Closing the window only hides it, so m_confirmed
 * keeps whatever the last button press left. Every visible string comes from the StringRes
 * resource bundle.
 */
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;

public class framePreferences extends Frame {
    BorderPanel dnPanel;
    Button finished;
    Choice country;
    Label label4;
    Label label5;
    Label label6;
    Label label7;
    Label label8;
    Label label9;
    Label label2;
    Button dnCancel;
    Panel panelState;
    TextField state;
    Panel panelLoc;
    TextField locality;
    Panel panelUnit;
    TextField unit;
    Panel panelOrg;
    TextField organization;
    Panel panelCommon;
    TextField commonName;

    /**
     * Written only by the two button handlers. Showing the frame or calling resetFields does not
     * clear it.
     */
    public boolean m_confirmed = false;
    /**
     * These five fields hold the values the caller passes in and reads back. They change only in
     * resetFields and, on OK, in updateDataOut.
     */
    public String m_state = "";
    public String m_locality = "";
    public String m_organization = "";
    public String m_unit = "";
    public String m_commonName = "";

    /**
     * Initialised before the constructor body runs. Window.getLocale falls back to the default
     * locale, so no parent is needed. A missing bundle or key throws MissingResourceException and
     * aborts construction.
     */
    private ResourceBundle msgBundle = ResourceBundle.getBundle("StringRes", getLocale());

    /**
     * Forwards window-close requests to the owning frame. Only events whose source is that frame
     * are passed on.
     */
    static class SymWindow extends WindowAdapter {
        private framePreferences frame;

        public void windowClosing(WindowEvent event) {
            if (event.getSource() == frame)
                frame.Frame1_WindowClosing(event);
        }

        SymWindow(framePreferences framePreferences) {
            frame = framePreferences;
        }
    }




    /**
     * Uses a null layout, so every component is placed only by its absolute setBounds call. Before
     * the native peer exists, insets() returns zeros, so the initial size is effectively 455 by
     * 372. addNotify later adds the real insets.
     */
    public framePreferences() {
        // constructor
        setLayout(null);
        setVisible(false);
        setSize(insets().left + insets().right + 455, insets().top + insets().bottom + 372);

        {
            this.dnPanel = new BorderPanel();
            // setLabel can veto the change. A vetoed label is ignored, and the panel keeps its
            // previous label.
            try {
                this.dnPanel.setLabel(msgBundle.getString("mDDN"));
            } catch (PropertyVetoException e) {
            }
            this.dnPanel.setLayout(null);
            // This is the frame's only direct child. addNotify later shifts it by the real left
            // and top insets.
            this.dnPanel.setBounds(insets().left, insets().top, 456, 372);
            this.dnPanel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.dnPanel.setBackground(new Color(12632256));
            this.add(dnPanel);
            this.finished = new Button();
            // The action command is set, but SymAction chooses a handler by event source, not by
            // this string.
            this.finished.setActionCommand("Finished");
            this.finished.setLabel(msgBundle.getString("mOK"));
            this.finished.setBounds(110, 294, 86, 24);
            this.finished.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.dnPanel.add(finished);
            this.country = new Choice();
            // The list holds a single entry, so the selection can only be US.
            this.country.addItem("US");
            dnPanel.add(country);
            this.country.setBounds(170, 60, 239, 25);
            this.country.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.label4 = new Label(msgBundle.getString("mCountry"));
            // Labels sit in rows 36 pixels apart starting at y 60. The matching input panels at x
            // 170 start 6 pixels higher, at y 90, 126, 162 and so on.
            this.label4.setBounds(2, 60, 120, 22);
            this.dnPanel.add(label4);
            this.label5 = new Label(msgBundle.getString("mState"));
            this.label5.setBounds(2, 96, 62, 22);
            dnPanel.add(label5);
            this.label6 = new Label(msgBundle.getString("mLoc"));
            this.label6.setBounds(2, 132, 72, 22);
            dnPanel.add(label6);
            this.label7 = new Label(msgBundle.getString("mOrg"));
            this.label7.setBounds(2, 168, 120, 22);
            this.dnPanel.add(label7);
            this.label8 = new Label(msgBundle.getString("mUnit"));
            this.label8.setBounds(2, 204, 144, 22);
            this.dnPanel.add(label8);
            this.label9 = new Label(msgBundle.getString("mCN"));
            this.label9.setBounds(2, 240, 168, 22);
            this.dnPanel.add(label9);
            this.label2 = new Label(msgBundle.getString("mDef"));
            this.label2.setBounds(2, 18, 396, 18);
            this.label2.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.label2.setForeground(new Color(0));
            this.dnPanel.add(label2);
            this.dnCancel = new Button();
            this.dnCancel.setActionCommand("Close");
            this.dnCancel.setLabel(msgBundle.getString("mCancel"));
            this.dnCancel.setBounds(230, 294, 86, 24);
            dnCancel.setFont(new Font("Dialog", Font.PLAIN, 12));
            dnPanel.add(dnCancel);
            // Each text field lives in its own GridBagLayout panel. With weightx 1 and fill BOTH,
            // the field is stretched to the panel's 240-pixel width. The field's own setBounds is
            // replaced once the panel lays it out.
            this.panelState = new Panel();
            GridBagLayout panelStateLayout = new GridBagLayout();
            panelState.setLayout(panelStateLayout);
            this.panelState.setBounds(170, 90, 240, 36);
            this.panelState.setBackground(new Color(12632256));
            this.dnPanel.add(panelState);

            this.state = new TextField();
            this.state.setBounds(0, 6, 240, 23);
            this.state.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.state.setForeground(new Color(0));
            GridBagConstraints stateConstraints = new GridBagConstraints();
            stateConstraints.weightx = 1.0;
            stateConstraints.anchor = GridBagConstraints.NORTHWEST;
            stateConstraints.fill = GridBagConstraints.BOTH;

            stateConstraints.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout) panelState.getLayout()).setConstraints(state, stateConstraints);
            this.panelState.add(state);


            this.panelLoc = new Panel();
            GridBagLayout panelLocLayout = new GridBagLayout();
            this.panelLoc.setLayout(panelLocLayout);
            this.panelLoc.setBounds(170, 126, 240, 36);
            this.panelLoc.setBackground(new Color(12632256));
            this.dnPanel.add(panelLoc);

            this.locality = new TextField();
            this.locality.setBounds(0, 6, 240, 23);
            this.locality.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.locality.setForeground(new Color(0));
            GridBagConstraints localityConstraints = new GridBagConstraints();
            localityConstraints.weightx = 1.0;
            localityConstraints.anchor = GridBagConstraints.NORTHWEST;
            localityConstraints.fill = GridBagConstraints.BOTH;

            localityConstraints.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout) this.panelLoc.getLayout()).setConstraints(this.locality, localityConstraints);
            this.panelLoc.add(locality);


            this.panelUnit = new Panel();
            GridBagLayout panelUnitLayout = new GridBagLayout();
            this.panelUnit.setLayout(panelUnitLayout);
            this.panelUnit.setBounds(170, 198, 240, 36);
            this.panelUnit.setBackground(new Color(12632256));
            this.dnPanel.add(panelUnit);

            this.unit = new TextField();
            this.unit.setBounds(0, 6, 240, 23);
            this.unit.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.unit.setForeground(new Color(0));
            GridBagConstraints unitConstraints = new GridBagConstraints();
            unitConstraints.weightx = 1.0;
            unitConstraints.anchor = GridBagConstraints.NORTHWEST;
            unitConstraints.fill = GridBagConstraints.BOTH;

            unitConstraints.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout) panelUnit.getLayout()).setConstraints(unit, unitConstraints);
            panelUnit.add(unit);

            // This panel is added after the unit panel although it sits above it. With absolute
            // bounds, add order affects only stacking, not position.
            this.panelOrg = new Panel();
            GridBagLayout panelOrgLayout = new GridBagLayout();
            this.panelOrg.setLayout(panelOrgLayout);
            this.panelOrg.setBounds(170, 162, 240, 36);
            this.panelOrg.setBackground(new Color(12632256));
            this.dnPanel.add(panelOrg);

            this.organization = new TextField();
            this.organization.setBounds(0, 6, 240, 23);
            this.organization.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.organization.setForeground(new Color(0));
            GridBagConstraints orgConstraints = new GridBagConstraints();
            orgConstraints.weightx = 1.0;
            orgConstraints.anchor = GridBagConstraints.NORTHWEST;
            orgConstraints.fill = GridBagConstraints.BOTH;

            orgConstraints.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout) panelOrg.getLayout()).setConstraints(organization, orgConstraints);
            this.panelOrg.add(organization);

            this.panelCommon = new Panel();
            GridBagLayout panelCommonLayout = new GridBagLayout();
            this.panelCommon.setLayout(panelCommonLayout);
            this.panelCommon.setBounds(170, 234, 240, 36);
            this.panelCommon.setBackground(new Color(12632256));
            this.dnPanel.add(panelCommon);

            this.commonName = new TextField();
            this.commonName.setBounds(0, 6, 240, 23);
            this.commonName.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.commonName.setForeground(new Color(0));
            GridBagConstraints commonNameConstraints = new GridBagConstraints();
            commonNameConstraints.weightx = 1.0;
            commonNameConstraints.anchor = GridBagConstraints.NORTHWEST;
            commonNameConstraints.fill = GridBagConstraints.BOTH;

            commonNameConstraints.insets = new Insets(0, 0, 0, 0);
            ((GridBagLayout) panelCommon.getLayout()).setConstraints(commonName, commonNameConstraints);
            this.panelCommon.add(commonName);


        }

        setTitle(msgBundle.getString("mPref"));
        addWindowListener(new SymWindow(this));
        // One listener instance serves both buttons and dispatches by comparing the event source.
        SymAction lSymAction = new SymAction();
        this.finished.addActionListener(lSymAction);
        dnCancel.addActionListener(lSymAction);
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            Object object = event.getSource();
            // Any source other than the two buttons is ignored.
            if (object == framePreferences.this.finished)
                framePreferences.this.finished_Action(event);
            else if (object == framePreferences.this.dnCancel)
                framePreferences.this.dnCancel_Action(event);
        }
    }


    /**
     * Runs the full build first, then replaces the title loaded from the bundle.
     */
    public framePreferences(String s) {
        this();

        setTitle(s);
    }



    /**
     * Moves the frame to (50, 50) and shows it.
     */
    public void show() {
        // AWT routes setVisible(true) through show(), so every showing puts the frame at (50, 50).
        move(50, 50);
        super.show();
    }


    /**
     * Makes this Frame displayable by connecting it to a
     * native screen resource.  Making a Frame displayable will
     * cause any of its children to be made displayable.
     * This method is called internally by the toolkit and should
     * not be called directly by programs.
     */
    public void addNotify() {
        // Size is captured before super.addNotify, because creating the peer is what makes
        // insets() return real values. With insets of 4, 23, 4 and 4, for example, a 455 by 372
        // frame becomes 463 by 399, and dnPanel moves to (4, 23).
        Dimension size = getSize();
        {
            super.addNotify();
            // addNotify can run again after the peer is destroyed and recreated. This flag stops
            // the insets from being added a second time.
            if (this.fComponentsAdjusted)
                return;



            // Adjust components according to the insets
            {
                this.setSize(insets().left + insets().right + size.width, insets().top + insets().bottom + size.height);
                Component components[] = this.getComponents();
                for (int i = 0; i < components.length; i++) {
                    Point p = components[i].getLocation();
                    // Only direct children are shifted. Components inside dnPanel move with it,
                    // because their bounds are relative to that panel.
                    p.translate(this.insets().left, this.insets().top);
                    components[i].setLocation(p);
                }
            }


            this.fComponentsAdjusted = true;
        }
    }

    // Used for addNotify check.
    boolean fComponentsAdjusted = false;



    /**
     * Copies the current text of each field into the public strings. The country choice is not
     * read here.
     */
    private void updateDataOut() {
        this.m_state = this.state.getText();
        this.m_locality = this.locality.getText();
        this.m_organization = this.organization.getText();
        this.m_unit = this.unit.getText();
        this.m_commonName = this.commonName.getText();
    }

    /**
     * Pushes the public strings into the text fields, the reverse of updateDataOut.
     */
    private void updateDataIn() {

        this.state.setText(this.m_state);
        this.locality.setText(this.m_locality);
        this.organization.setText(this.m_organization);
        this.unit.setText(this.m_unit);
        this.commonName.setText(this.m_commonName);
    }


    /**
     * Overwrites all five values and refreshes the visible fields. It does not touch m_confirmed,
     * so the caller must check it again only after the next button press.
     */
    public void resetFields(String m_state, String m_locality, String m_organization, String m_unit, String m_commonName) {
        this.m_state = m_state;
        this.m_locality = m_locality;
        this.m_organization = m_organization;
        this.m_unit = m_unit;
        this.m_commonName = m_commonName;
        updateDataIn();
    }

    /**
     * Hides the window without changing m_confirmed or the m_ strings.
     */
    void Frame1_WindowClosing(WindowEvent e) {
        hide();
    }



    /**
     * The flag and the copied values are set before hiding. Code that reacts to the frame becoming
     * invisible therefore reads the final data.
     */
    void finished_Action(ActionEvent event) {
        this.m_confirmed = true;
        this.updateDataOut();
        setVisible(false);


    }


    /**
     * The m_ strings keep their earlier values, but the text fields keep the user's edits. If the
     * frame is shown again without calling resetFields, the fields display the edited text while
     * the m_ strings hold the old values.
     */
    void dnCancel_Action(ActionEvent event) {
        this.m_confirmed = false;
        setVisible(false);

    }


}
