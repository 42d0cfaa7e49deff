/*
 * Builds one Swing row for editing a MamvisDisplayDataAttributes object: a visibility checkbox,
 * the name, line width, line style and point size choosers, and a colour button. Each control
 * starts from the attribute's current value, and its listener writes changes straight back into
 * that same object through its setters. A caller sees the edits by holding that object or by
 * calling getTrackAttributes.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import ucar.unidata.util.GuiUtils;

public class TrackAttributesPanel extends JPanel {
	
	private MamvisDisplayDataAttributes trackAttrib;

	public TrackAttributesPanel(Object o) {
		// An argument that does not implement MamvisDisplayDataAttributes makes this cast throw
		// ClassCastException; null passes the cast, but init then fails at getName.
		trackAttrib = (MamvisDisplayDataAttributes)o;
		init();
	}
	
	private void init() {
		this.setLayout(new FlowLayout());
		JLabel trackName = new JLabel(trackAttrib.getName());
    	// Giving size, minimum, maximum and preferred the same value keeps each label at a fixed
    	// width whatever its text.
    	trackName.setSize(new Dimension(80,20));
    	trackName.setMaximumSize(new Dimension(80,20));
    	trackName.setMinimumSize(new Dimension(80,20));
    	trackName.setPreferredSize(new Dimension(80,20));
    	JLabel tlwLBL = new JLabel("LineWidth:");
    	tlwLBL.setSize(new Dimension(70,20));
    	tlwLBL.setMaximumSize(new Dimension(70,20));
    	tlwLBL.setMinimumSize(new Dimension(70,20));
    	tlwLBL.setPreferredSize(new Dimension(70,20));
    	tlwLBL.setHorizontalAlignment(SwingConstants.TRAILING);
    	JLabel tpsLBL = new JLabel("PointSize:");
    	tpsLBL.setSize(new Dimension(70,20));
    	tpsLBL.setMinimumSize(new Dimension(70,20));
    	tpsLBL.setMaximumSize(new Dimension(70,20));
    	tpsLBL.setPreferredSize(new Dimension(70,20));
    	tpsLBL.setHorizontalAlignment(SwingConstants.TRAILING);
    	JLabel tlsLBL = new JLabel("LineStyle:");
    	tlsLBL.setSize(new Dimension(70,20));
    	tlsLBL.setMaximumSize(new Dimension(70,20));
    	tlsLBL.setMinimumSize(new Dimension(70,20));
    	tlsLBL.setPreferredSize(new Dimension(70,20));
    	tlsLBL.setHorizontalAlignment(SwingConstants.TRAILING);
    	JLabel trkClrTxt = new JLabel("Colour:");
    	trkClrTxt.setSize(new Dimension(60,20));
    	trkClrTxt.setMaximumSize(new Dimension(60,20));
    	trkClrTxt.setMinimumSize(new Dimension(60,20));
    	trkClrTxt.setPreferredSize(new Dimension(60,20));
    	trkClrTxt.setHorizontalAlignment(SwingConstants.TRAILING);
    	JLabel trkCtrlHiding = new JLabel(" ");
    	trkCtrlHiding.setSize(new Dimension(20,20));
    	trkCtrlHiding.setMaximumSize(new Dimension(20,20));
    	trkCtrlHiding.setMinimumSize(new Dimension(20,20));
    	trkCtrlHiding.setPreferredSize(new Dimension(20,20));
    	this.setAlignmentY((float)0.50);
    	JCheckBox shownCbx = new JCheckBox("",trackAttrib.getVisible());
    	shownCbx.setHorizontalAlignment(SwingConstants.CENTER);
    	shownCbx.setVerticalAlignment(SwingConstants.CENTER);
    	shownCbx.setSize(new Dimension(20,20));
    	this.add(shownCbx);
    	this.add(trackName);
    	// The listener is attached after the box is built from getVisible, so building the panel
    	// does not call setVisible.
    	shownCbx.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
        	trackAttrib.setVisible(shownCbx.isSelected());
            } });
    	JPanel trkCtrlPnl = new JPanel();
    	trkCtrlPnl.setAlignmentY((float)0.0);
    	trkCtrlPnl.add(tlwLBL);
    	JComboBox tlwCBX = new JComboBox(new String[]{"1.0","1.5","2.0","2.5","3.0","3.5","4.0","5.0","6.0"} );
    	tlwCBX.setMaximumSize(new Dimension(60,20));
    	tlwCBX.setPreferredSize(new Dimension(60,20));
    	tlwCBX.setEditable(true);
    	// String.valueOf turns 2.0f into "2.0", which matches a list entry; a value such as 2.25
    	// still shows as edited text because the box is editable. This selection is made before
    	// the listener is attached, so it writes nothing back.
    	tlwCBX.setSelectedItem(String.valueOf(trackAttrib.getLineWidth()));
    	tlwCBX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// The typed text is parsed as a float; text that is not a number throws
            	// NumberFormatException here, and the line width stays unchanged.
            	trackAttrib.setLineWidth(Float.parseFloat((String)((JComboBox)e.getSource()).getSelectedItem()));
            } });
    	trkCtrlPnl.add(GuiUtils.wrap(tlwCBX));
    	trkCtrlPnl.add(tlsLBL);
    	JComboBox tlsCBX = new JComboBox(new String[]{"_____","_ _ _",".....","_._._"} );
    	tlsCBX.setMaximumSize(new Dimension(80,20));
    	tlsCBX.setPreferredSize(new Dimension(80,20));
    	// The list position is the line-style number, so the stored style must be 0 to 3; any
    	// other value makes setSelectedIndex throw IllegalArgumentException.
    	tlsCBX.setSelectedIndex(trackAttrib.getLineStyle());
    	tlsCBX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	trackAttrib.setLineStyle(((JComboBox)e.getSource()).getSelectedIndex());
            } });
    	trkCtrlPnl.add(tlsCBX);
    	trkCtrlPnl.add(tpsLBL);
    	JComboBox tpsCBX = new JComboBox(new String[]{"1.0","2.0","3.0","4.0","5.0","6.0","7.0","8.0","9.0"} );
    	tpsCBX.setMinimumSize(new Dimension(60,20));
    	tpsCBX.setPreferredSize(new Dimension(60,20));
    	tpsCBX.setEditable(true);
    	tpsCBX.setSelectedItem(String.valueOf(trackAttrib.getPointSize()));
    	tpsCBX.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// Parsed as for line width: "4.0" stores 4.0f, and non-numeric text throws without
            	// changing the point size.
            	trackAttrib.setPointSize(Float.parseFloat((String)((JComboBox)e.getSource()).getSelectedItem()));
            } });
    	trkCtrlPnl.add(GuiUtils.wrap(tpsCBX));
    	trkCtrlPnl.add(trkClrTxt);
    	JButton trackClrInd=new JButton(" ");
    	trackClrInd.setMaximumSize(new Dimension(16,16));
    	trackClrInd.setForeground(Color.black);
    	// The button's background is both the colour swatch and the record of the current colour
    	// that the dialog below opens on.
    	trackClrInd.setBackground(trackAttrib.getColor());
    	trkCtrlPnl.add(trackClrInd);
    	trackClrInd.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
            	// The chooser opens on the button's background, which is the last colour picked;
            	// cancelling returns null, which the check skips, so the colour stays unchanged.
            	Color trackColor = JColorChooser.showDialog(
                        TrackAttributesPanel.this,
                        "Set Track Color",
                        ((JButton)e.getSource()).getBackground() );
            	if (trackColor != null) {
                	trackAttrib.setColor(trackColor);
                	((JButton)e.getSource()).setBackground(trackColor);
            	}
            } });
    	// A blank 20x20 label used as a trailing spacer.
    	trkCtrlPnl.add(trkCtrlHiding);
    	this.add(trkCtrlPnl);
	}
	
	public MamvisDisplayDataAttributes getTrackAttributes() { return this.trackAttrib; }
	
}
