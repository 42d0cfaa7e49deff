/*
 * Builds a Swing panel that edits the iso-contour settings of the ContourControl behind a
 * ScalarMap to Display.IsoContour, and can also drive a second ScalarMap drawn as filled contours.
 * The panel keeps its own copy of surface level, interval, base and low/high limits, plus a
 * separate copy for the fill map. Text fields, check boxes and a slider write these copies into
 * the controls, while controlChanged and the map listeners copy control changes back into the
 * fields. A negative interval stands for dashed lines below the base, so edits keep the sign and
 * the fields show only the magnitude. Turning fill on or off adds or removes the fill map on the
 * display and fetches its control again.
 */
package visad.util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.rmi.RemoteException;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import visad.ContourControl;
import visad.ControlEvent;
import visad.ControlListener;
import visad.Display;
import visad.DisplayException;
import visad.PlotText;
import visad.ScalarMap;
import visad.ScalarMapControlEvent;
import visad.ScalarMapEvent;
import visad.ScalarMapListener;
import visad.VisADException;

/**
 * ContourWidgetEnhanced is a class that provides a Jpanel to customize
 * iso-contours.
 */

public class ContourWidgetEnhanced extends JPanel
       implements ActionListener, ChangeListener, 
                      ItemListener, ControlListener,
                      ScalarMapListener {

  /**
   * Line-contour control of smap and fill control of smapFill. Either one is fetched again from
   * its map when contours or fill are switched on. controlFill is set to null while fill is off.
   */
  private ContourControl control, controlFill;
  private Display disp;

  // iso-contour interval & levels
  private float cInterval, cBase, cSurface, cLo, cHi;

  // secondary iso-contour interval & levels
  private boolean haveSecondScalarMap;
  private float cFillInterval, cFillBase, cFillSurface, cFillLo, cFillHi;

  /**
   * name prefixes the slider label, for example "name = 12.5". nameFill is set only when a fill
   * map is given.
   */
  private String name, nameFill;

  /**
   * Holds the Lines/Fill row and the field columns. The Contours box enables or disables this
   * whole subtree at once.
   */
  private JPanel onOffPanel;

  /**
   * Field columns for the line settings and the fill settings. updateTextFieldsActive enables each
   * one separately.
   */
  private JPanel midLines, midFill;
  private JLabel IntLabel, BaseLabel, NoneBelowLabel, NoneAboveLabel;
  private JLabel InfoText;
  private JTextField Interval, NoneAbove, NoneBelow, Base;
  private JTextField FillInterval, FillNoneAbove, FillNoneBelow, FillBase;
  private BorderLayout mainLayout;


  private JLabel SurfaceLabel;
  private JSlider Surface;

  /**
   * Dashed mirrors the sign of cInterval. It is checked when the interval is negative.
   */
  private JCheckBox Labels, Contours, Lines, Fill, Dashed;
  private ScalarMap smap;
  private ScalarMap smapFill;

  private ContourRangeSlider ContourRange;

  private RangeWidgetExtended Range;

  private double sliderScale;  // for convert slider int to double

  /**
   * Null until setPreferredSize is called. getPreferredSize then falls back to a 500 x 400
   * default.
   */
  private Dimension prefSize = null;

  /**
   * Constructs a ContourWidgetEnhanced for the specified ScalarMap.
   */
  public ContourWidgetEnhanced(ScalarMap smap)
                   throws VisADException, RemoteException {
    // A NaN for a numeric argument means "take this value from the current control". With reuse
    // set to true, the control's own settings are left untouched.
    this(smap, null, Float.NaN, Float.NaN, Float.NaN, Float.NaN,
         Float.NaN, true);
  }

  /**
   * Same as above, but also adds a fill map whose settings start as copies of the line settings.
   */
  public ContourWidgetEnhanced(ScalarMap smap, ScalarMap smapFill) 
                   throws VisADException, RemoteException {
    this(smap, smapFill, Float.NaN, Float.NaN, Float.NaN, Float.NaN,
         Float.NaN, true);
  }

  /**
   * Only the iso-surface level is given. Interval, limits and base come from the control.
   */
  public ContourWidgetEnhanced(ScalarMap smap, float cSurface)
                   throws VisADException, RemoteException {
    this(smap, null, Float.NaN, Float.NaN, Float.NaN, Float.NaN,
         cSurface, true);
  }

  /**
   * Fill variant with a given surface level. All other values are read from the control.
   */
  public ContourWidgetEnhanced(ScalarMap smap, ScalarMap smapFill, float cSurface)
                   throws VisADException, RemoteException {
    this(smap, smapFill, Float.NaN, Float.NaN, Float.NaN, Float.NaN,
         cSurface, true);
  }

  /**
   * Interval, limits and base are given. The surface level is read from the control.
   */
  public ContourWidgetEnhanced(ScalarMap smap, float cInterval,
                       float cLo, float cHi, float cBase)
             throws VisADException, RemoteException {
    this(smap, null, cInterval, cLo, cHi, cBase, Float.NaN, true);
  }

  /**
   * Fill variant of the interval/limits/base constructor.
   */
  public ContourWidgetEnhanced(ScalarMap smap, ScalarMap smapFill,
                       float cInterval, float cLo, float cHi, float cBase)
             throws VisADException, RemoteException {
    this(smap, smapFill, cInterval, cLo, cHi, cBase, Float.NaN, true);
  }


  /**
   * Full set of values without a fill map. With reuse false, the given values are pushed into the
   * control.
   */
  public ContourWidgetEnhanced(ScalarMap smap,
                       float cInterval, float cLo, float cHi,
                       float cBase, float cSurface, boolean reuse)
             throws VisADException, RemoteException {
    this(smap, null, cInterval, cLo, cHi, cBase, cSurface, reuse);
  }

  /**
   * Every other constructor ends here. It resolves each value either from its argument or from the
   * control, then builds the panels and registers the listeners.
   */
  public ContourWidgetEnhanced(ScalarMap smap, ScalarMap smapFill,
                       float cInterval, float cLo, float cHi,
                       float cBase, float cSurface, boolean reuse)
             throws VisADException, RemoteException {

    // make sure IsoContour
    if(!Display.IsoContour.equals(smap.getDisplayScalar())) {
      // The check runs before any field or listener is set up, so a wrong map leaves no listener
      // behind.
      System.out.println(
          "ContourWidgetEnhanced: ScalarMap must be to Display.IsoContour");
      throw new DisplayException(
          "ContourWidgetEnhanced: ScalarMap must be to Display.IsoContour");
    }

    this.smap = smap;
    this.smapFill = smapFill;
    name = this.smap.getScalarName();
    disp = this.smap.getDisplay();

    // Decided once at construction. It controls whether the fill column and the Fill box exist at
    // all.
    if (this.smapFill != null) {
      haveSecondScalarMap = true;
    }
    else {
      haveSecondScalarMap = false;
    }


    // set to current values if control exists
    ContourControl control = (ContourControl ) this.smap.getControl();
    // This local shadows the field. Later uses of control inside this constructor refer to the
    // same object through the local.
    this.control = control;
    // getMainContours fills the booleans as {contours on, labels on}. The floats are {surface,
    // interval, low limit, high limit, base}, matching the indices read below.
    float[] current = new float[5];
    boolean[] currentb = new boolean[2];
    float[] currentFill = new float[5];
    boolean[] currentbFill = new boolean[2];
    // Used when the map has no control yet: every box starts unchecked and every number stays 0.
    boolean contours = false;   // default contour & all parameters
    boolean labels = false;
    boolean dashed = false;
    boolean lines = false;
    boolean filled = false;

    // set up parameters interval & limits
    if (this.control != null) {
      this.control.getMainContours(currentb, current);
      contours = currentb[0];
      labels = currentb[1];
      // The sign of the interval encodes dashing, so a control interval of -2 starts the Dashed
      // box checked.
      dashed = current[1] < 0;
      // The Lines box starts in the same state as the Contours box.
      lines = contours;
      this.control.contourFilled();
    }

    float cS = 0, cI = 0, cb = 0, min = 0, max = 0;

    boolean haveSurf = false;
    boolean haveInt = false;

    // x != x is true only for NaN, so a NaN argument takes the control's value. If there is no
    // control, it stays 0.
    if (cSurface != cSurface) {
      if (control != null) cS = current[0];
    }
    else {
      cS = cSurface;
      haveSurf = true;
    }

    // interval
    if (cInterval != cInterval) {
      if (control != null) cI = current[1];
    }
    else {
      cI = cInterval;
      // haveInt becomes true if any one of interval, low, high or base is given. All four are then
      // pushed to the control together when reuse is false.
      haveInt = true;
    }

    // lower limit
    if (cLo != cLo) {
      if (control != null) min = current[2];
    }
    else {
      min = cLo;
      haveInt = true;
    }

    if (cHi != cHi) {
      if (control != null) max = current[3];
    }
    else {
      max = cHi;
      haveInt = true;
    }

    if (cBase != cBase) {
      if (control != null) cb = current[4];
    }
    else {
      cb = cBase;
      haveInt = true;
    }

    // From here on the stored values are the resolved ones. A NaN argument with no control ends up
    // as 0, not NaN.
    this.cSurface = cS;
    this.cInterval = cI;
    this.cLo = min;
    this.cHi = max;
    this.cBase = cb;


    // set up the additional fill plot
    if(haveSecondScalarMap) {
      nameFill = this.smapFill.getScalarName();
      controlFill = (ContourControl) this.smapFill.getControl();
      // The fill settings start as copies of the line settings. They diverge only through the fill
      // text fields.
      this.cFillBase = this.cBase;
      this.cFillInterval = this.cInterval;
      this.cFillLo = this.cLo;
      this.cFillHi = this.cHi;

      // The fill map is set to draw filled areas only: its lines are switched off, fill is
      // switched on, and it uses the copied interval and limits.
      if (controlFill != null)
      {
        controlFill.enableContours(false);
        controlFill.setContourFill(true);
        controlFill.setContourInterval(cFillInterval, cFillLo, cFillHi, cFillBase);
      }
    }

    onOffPanel = new JPanel();

    JPanel ontop = new JPanel();
    JPanel labelPanel = new JPanel();
    midLines = new JPanel();
    midFill = new JPanel();


    JPanel bottomPanel = new JPanel();

    mainLayout = new BorderLayout();
    this.setLayout(mainLayout);

    onOffPanel.setLayout(new BorderLayout());


    // initialisation of widgets

    JPanel centerPanel = new JPanel();
    // Columns are the label column, the line-field column and, only with a fill map, the
    // fill-field column.
    int cNum = haveSecondScalarMap?3:2;
    ontop.setLayout(new GridLayout(1, cNum));
    centerPanel.setLayout(new GridLayout(1, cNum));
    // Six rows: base, interval, lower limit, upper limit, then the Dashed and Labels boxes in the
    // line column.
    labelPanel.setLayout(new GridLayout(6, 1));
    midLines.setLayout(new GridLayout(6, 1));
    midFill.setLayout(new GridLayout(6, 1));
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));

    Lines = new JCheckBox("lines", lines);
    // Fill always starts unchecked, even when a fill map is given.
    Fill = new JCheckBox("fill", filled);


    Contours = new JCheckBox("contours", contours);
    Labels = new JCheckBox("labels", labels);
    Dashed = new JCheckBox("dashed lines below base", dashed);
    IntLabel = new JLabel("Interval");
    BaseLabel = new JLabel("Base Value");
    NoneBelowLabel = new JLabel("No contours below");
    NoneAboveLabel = new JLabel("No contours above");
    InfoText = new JLabel("<html>Contours are calculated both above and below the 'Base Value' at the specified 'Interval'.<br><br>Hitting return after the last change will apply any new values.<br><br>If you toggle any settings then any unapplied changes will be lost.<br><br>N.B. Remember to contour any bathymetric data 'None Below' will need to be negative.</html>");

    // limit the height of the text boxes to their preferred height

    Interval = new JTextField("---");
    // Caps each field's maximum height at its preferred height, so the field keeps one text line
    // of height even when the layout allows it to grow.
    Dimension tmp = Interval.getMaximumSize();
    tmp.height = Interval.getPreferredSize().height;
    Interval.setMaximumSize(tmp );

    Base = new JTextField("---");
    tmp = Base.getMaximumSize();
    tmp.height = Base.getPreferredSize().height;
    Base.setMaximumSize(tmp );

    NoneBelow = new JTextField("---");
    tmp = NoneBelow.getMaximumSize();
    tmp.height = NoneBelow.getPreferredSize().height;
    NoneBelow.setMaximumSize(tmp );

    NoneAbove = new JTextField("---");
    tmp = NoneAbove.getMaximumSize();
    tmp.height = NoneAbove.getPreferredSize().height;
    NoneAbove.setMaximumSize(tmp );

    FillInterval = new JTextField("---");
    tmp = FillInterval.getMaximumSize();
    tmp.height = FillInterval.getPreferredSize().height;
    FillInterval.setMaximumSize(tmp );

    FillBase = new JTextField("---");
    tmp = FillBase.getMaximumSize();
    tmp.height = FillBase.getPreferredSize().height;
    FillBase.setMaximumSize(tmp );

    FillNoneBelow = new JTextField("---");
    tmp = FillNoneBelow.getMaximumSize();
    tmp.height = FillNoneBelow.getPreferredSize().height;
    FillNoneBelow.setMaximumSize(tmp );

    FillNoneAbove = new JTextField("---");
    tmp = FillNoneAbove.getMaximumSize();
    tmp.height = FillNoneAbove.getPreferredSize().height;
    FillNoneAbove.setMaximumSize(tmp );

    // The label shows "---" until updateWidgetSurface writes a number or finds the level is NaN.
    SurfaceLabel = new JLabel(name + " = ---");
    Surface = new JSlider();

    // With reuse false, the resolved values are written into the control before the fields are
    // filled. Here sliderScale is still 0, so updateWidgetSurface moves the slider to 0 while the
    // label shows the level.
    if (!reuse)
    {
        if (haveSurf) {
          control.setSurfaceValue(this.cSurface);
        }
        if (haveInt) {
          control.setContourInterval(this.cInterval, this.cLo, this.cHi, this.cBase);
        }
        // update from actuals, compensate IntValue conversions
        updateWidgetSurface();
        updateWidgetRange();
    }

    // Runs whatever reuse is, so the text fields always start with the stored values instead of
    // "---".
    updateWidgetRange();  // first widget set up


    IntLabel.setForeground(Color.black);
    BaseLabel.setForeground(Color.black);
    SurfaceLabel.setForeground(Color.black);

    Dashed.setAlignmentX(0.5f);
    SurfaceLabel.setAlignmentX(0.5f);


    Interval.addActionListener(this);
    // Each field gets its own command string. The per-field branches of actionPerformed compare
    // against these strings.
    Interval.setActionCommand("interval");
    Base.addActionListener(this);
    Base.setActionCommand("base");
    NoneBelow.addActionListener(this);
    NoneBelow.setActionCommand("nonebelow");
    NoneAbove.addActionListener(this);
    NoneAbove.setActionCommand("noneabove");
    FillInterval.addActionListener(this);
    FillInterval.setActionCommand("intervalFill");
    FillBase.addActionListener(this);
    FillBase.setActionCommand("baseFill");
    FillNoneBelow.addActionListener(this);
    FillNoneBelow.setActionCommand("nonebelowFill");
    FillNoneAbove.addActionListener(this);
    FillNoneAbove.setActionCommand("noneaboveFill");

    Dimension d1 = SurfaceLabel.getMaximumSize();
    // The label may grow to any width but keeps its own height.
    Dimension d = new Dimension( Integer.MAX_VALUE, d1.height);
    SurfaceLabel.setMaximumSize(d);
    SurfaceLabel.setPreferredSize(d);
    // The listener is attached after the initial slider setup, so that setup does not reach
    // stateChanged.
    Surface.addChangeListener(this);


    // The box listeners come after the boxes get their initial states, so construction triggers no
    // itemStateChanged.
    Labels.addItemListener(this);
    Contours.addItemListener(this);
    Lines.addItemListener(this);
    Fill.addItemListener(this);
    Dashed.addItemListener(this);


    // set up control listening
    control.addControlListener(this);
    // Lets the control handler below follow the control when the map gets, loses or replaces it.
    this.smap.addScalarMapListener(this);



    Contours.setToolTipText("Toggle contours");
    Labels.setToolTipText("Toggle iso-contour labels (2-D only)");
    Fill.setToolTipText("Solid filled contours (2-D only)");
    Dashed.setToolTipText("Toggle dashed lines below base value (2-D only)");
    String str = "Specify the iso-contouring interval (2-D only)";
    IntLabel.setToolTipText(str);
    Interval.setToolTipText(str);
    str = "Specify the iso-contouring base value (2-D only)";
    BaseLabel.setToolTipText(str);
    Base.setToolTipText(str);
    str = "Specify the iso-level value (3-D only)";
    SurfaceLabel.setToolTipText(str);
    Surface.setToolTipText(str);

    // A blank first cell sits above the label column, so Lines and Fill line up above their own
    // field columns.
    ontop.add(new JLabel(" "));
    labelPanel.add(BaseLabel);
    labelPanel.add(IntLabel);
    labelPanel.add(NoneBelowLabel);
    labelPanel.add(NoneAboveLabel);
    ontop.add(Lines);

    midLines.add(Base);
    midLines.add(Interval);
    midLines.add(NoneBelow);
    midLines.add(NoneAbove);
    midLines.add(Dashed);
    midLines.add(Labels);

    midFill.add(FillBase);
    midFill.add(FillInterval);
    midFill.add(FillNoneBelow);
    midFill.add(FillNoneAbove);

    centerPanel.add(labelPanel);
    centerPanel.add(midLines);
    // midFill is always built and filled, but it only becomes visible when a fill map exists.
    if(haveSecondScalarMap)
    {
      ontop.add(Fill);
      centerPanel.add(midFill);
    }


    onOffPanel.add(ontop,BorderLayout.NORTH);
    onOffPanel.add(centerPanel,BorderLayout.CENTER);


    // Contours box at the top, help text in the middle, settings panel at the bottom.
    this.add(Contours, BorderLayout.NORTH);
    this.add(InfoText,BorderLayout.CENTER);

    this.add(onOffPanel, BorderLayout.SOUTH);

    // switch the components on / off
    setChildrenEnabled(onOffPanel, contours);


  } // end  ContourWidgetEnhanced constructor


  /**
   * Scales the level range to about 1000 slider steps. For min 0 and max 50 the scale is 20 and
   * the slider runs 0..1000. For min -10 and max 10 the scale is 50 and the slider runs -500..500.
   */
  void setSliderBounds( float min, float max) {
    sliderScale = 1000/(max - min);
    Surface.setMinimum((int)(sliderScale*min));
    Surface.setMaximum((int)(sliderScale*max));
  }

  /**
   * Approximately equal limits return early, so a slider echo of the current limits sends nothing
   * to the control.
   */
  void setMinMax(float min, float max)
       throws VisADException, RemoteException {
    if (Util.isApproximatelyEqual(cLo, min) &&
        Util.isApproximatelyEqual(cHi, max) ) {
      return;
    }
    cLo = min;
    cHi = max;
    control.setContourLimits(cLo, cHi);
    updateWidgetRange();
  }


  /**
   * Brings the widget in line with the control after the map's range changes. rangeVals[0] is used
   * as the surface level when the control reports none.
   */
  private void detectValues(double[] rangeVals)
              throws VisADException, RemoteException {
    boolean changes = false;
    boolean currentbFill[] = new boolean[2];
    float currentFill[] = new float[5];
    // Despite the names, these arrays hold the line control's settings, in the same layout used in
    // the constructor.
    control.getMainContours( currentbFill, currentFill);
    // A control level that is a number and differs is adopted. A NaN control level is replaced by
    // the range minimum. Only a change is pushed back through setSurfaceValue.
    if (currentFill[0] == currentFill[0] &&
        Util.isApproximatelyEqual(cSurface, currentFill[0]) == false) {
      cSurface = currentFill[0];
      changes = true;
    }
    else if (currentFill[0] != currentFill[0] &&
            Util.isApproximatelyEqual(cSurface, (float) rangeVals[0]) ==false
            ) {
      cSurface = (float) rangeVals[0];
      changes = true;
    }
    if (changes) {
      control.setSurfaceValue(cSurface);
    }

    // If any one of the four differs, all four are adopted from the line control and written to
    // both controls, so the fill map follows the line settings here.
    if ( !Util.isApproximatelyEqual(cInterval, currentFill[1]) ||
         !Util.isApproximatelyEqual(cLo, currentFill[2]) ||
         !Util.isApproximatelyEqual(cHi, currentFill[3]) ||
         !Util.isApproximatelyEqual(cBase, currentFill[4]) ) {
      cInterval = currentFill[1];
      cLo = currentFill[2];
      cHi = currentFill[3];
      cBase = currentFill[4];
      if (control != null) control.setContourInterval(cInterval, cLo, cHi, cBase);
      if (controlFill != null) controlFill.setContourInterval(cInterval, cLo, cHi, cBase);
    }
    // Both refreshes run even when nothing changed, so they also pick up the new sliderScale.
    updateWidgetSurface();
    updateWidgetRange();
  }

  /**
   * Shows the stored level on the slider and label, or disables the slider when the level is NaN.
   */
  private synchronized void updateWidgetSurface()
          throws VisADException, RemoteException {
    if (cSurface == cSurface) {
      Surface.setEnabled(true );
      double db = sliderScale * cSurface;
      // Rounds half away from zero: 12.6 gives 13 and -12.6 gives -13. A plain cast would give 12
      // and -12.
      int intValue = db < 0 ? (int) (db - 0.5) : (int) (db + 0.5);
      Surface.setValue(intValue);
      SurfaceLabel.setText(name + " = " + PlotText.shortString(cSurface));
    }
    else {
      Surface.setEnabled(false);
      SurfaceLabel.setText(name + " = ---" );
    }
  }

  /**
   * Fields are refreshed in pairs. A NaN in either member of a pair disables both fields and shows
   * "---". The interval field always shows the magnitude, so the dashed sign is not visible there.
   */
  private synchronized void updateWidgetRange()
          throws VisADException, RemoteException {
    if (cInterval == cInterval && cBase == cBase ) {
      Interval.setEnabled(true);
      Interval.setText(PlotText.shortString(Math.abs(cInterval)));
      Base.setEnabled(true);
      Base.setText("" + PlotText.shortString(cBase));
    }
    else {  // disable both
      Interval.setEnabled(false);
      Interval.setText("---");
      Base.setEnabled(false);
      Base.setText("---");
    }
    if (cLo == cLo && cHi == cHi ) {
      NoneBelow.setEnabled(true);
      NoneBelow.setText(PlotText.shortString(cLo));
      NoneAbove.setEnabled(true);
      NoneAbove.setText("" + PlotText.shortString(cHi));
    }
    else {  // disable both
      NoneBelow.setEnabled(false);
      NoneBelow.setText("---");
      NoneAbove.setEnabled(false);
      NoneAbove.setText("---" );
    }

    // The fill fields are touched only when a fill map exists.
    if(haveSecondScalarMap)
    {
      //Modify the ranges for the second parameter
      if(cFillInterval == cFillInterval && cFillBase == cFillBase)
      { FillInterval.setEnabled(true);
        FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
        FillBase.setEnabled(true);
        FillBase.setText("" + PlotText.shortString(cFillBase));
      }
      else
      { // disable both
        FillInterval.setEnabled(false);
        FillInterval.setText("---");
        FillBase.setEnabled(false);
        FillBase.setText("---");
      }

      if(cFillLo == cFillLo && cFillHi == cFillHi)
      { FillNoneBelow.setEnabled(true);
        FillNoneBelow.setText(PlotText.shortString(cFillLo));
        FillNoneAbove.setEnabled(true);
        FillNoneAbove.setText("" + PlotText.shortString(cFillHi));
      }
      else
      {  // disable both
        FillNoneBelow.setEnabled(false);
        FillNoneBelow.setText("---");
        FillNoneAbove.setEnabled(false);
        FillNoneAbove.setText("---" );
      }
    }
  }

  /**
   * Enter in any field re-reads every field of the line panel and then of the fill panel. Valid
   * sets are written to the controls, and invalid input is overwritten with the stored values.
   */
  public void actionPerformed(ActionEvent evt)
  {
    String command = evt.getActionCommand();
    // all fields of a panel are applied together on every action
    boolean applyAll = true;

    if(applyAll)
    {
      //Modify the line contour parameters
      float interval = Float.NaN;
      // Starting from NaN lets the check below detect a failed parse. Parsing stops at the first
      // bad field, which leaves that field and every later one NaN.
      float base = Float.NaN;
      float contourMin = Float.NaN;
      float contourMax = Float.NaN;
      try
      { interval = Float.valueOf(Interval.getText()).floatValue();
        base = Float.valueOf(Base.getText()).floatValue();
        contourMin = Float.valueOf(NoneBelow.getText()).floatValue();
        contourMax = Float.valueOf(NoneAbove.getText()).floatValue();
      }
      catch(NumberFormatException ex)
      { Interval.setText(PlotText.shortString(Math.abs(cInterval)));
        Base.setText(PlotText.shortString(cBase));
        NoneBelow.setText(PlotText.shortString(cLo));
        NoneAbove.setText(PlotText.shortString(cHi));
      }

      // The typed interval must be a non-negative number, and the upper limit must exceed the
      // lower one. For example, a lower limit of 10 with an upper limit of 5 is rejected.
      if (interval == interval && interval >= 0 && base == base &&
          contourMin == contourMin && contourMax == contourMax &&
          contourMax > contourMin )
      {
        // Keeps the dashed sign: with a stored interval of -2 and a typed 5, the value sent is -5.
        if (cInterval < 0) {
          interval = -interval;
        }
        try
        {
          // The stored fields change only after the control accepts the values. On an exception
          // they keep their old values, and the fields are rewritten from them.
          control.setContourInterval(interval,
                                     contourMin,
                                     contourMax,
                                     base);

          cInterval = interval;
          cBase = base;
          cLo = contourMin;
          cHi = contourMax;
        }
        catch (VisADException wex1)
        {
          Interval.setText(PlotText.shortString(Math.abs(cInterval)));
          Base.setText(PlotText.shortString(cBase));
          NoneAbove.setText(PlotText.shortString(cHi));
          NoneBelow.setText(PlotText.shortString(cLo));
        }
        catch (RemoteException wex2)
        {
          Interval.setText(PlotText.shortString(Math.abs(cInterval)));
          Base.setText(PlotText.shortString(cBase));
          NoneAbove.setText(PlotText.shortString(cHi));
          NoneBelow.setText(PlotText.shortString(cLo));
        }
      }
      else
      {
        Interval.setText(PlotText.shortString(Math.abs(cInterval)));
        Base.setText(PlotText.shortString(cBase));
        NoneAbove.setText(PlotText.shortString(cHi));
        NoneBelow.setText(PlotText.shortString(cLo));
      }
    }
    else
    {

      // Per-field variant: only the named value changes, and the other three come from the stored
      // fields.
      if (command.equals("interval"))
      {
        float value = Float.NaN;
        try
        {
          value = Float.valueOf(Interval.getText()).floatValue();
        }
        catch(NumberFormatException ex)
        {
          Interval.setText(PlotText.shortString(Math.abs(cInterval)));
        }

        if (value == value && value >= 0)
        {
          if (cInterval < 0) {
            value = -value;
          }
          try
          {
            control.setContourInterval(value, cLo, cHi, cBase);
            cInterval = value;

          }
          catch (VisADException wex1)
          {
            Interval.setText(PlotText.shortString(Math.abs(cInterval)));
          }
          catch (RemoteException wex1)
          {
            Interval.setText(PlotText.shortString(Math.abs(cInterval)));
          }

        }
        else
        {
          Interval.setText(PlotText.shortString(Math.abs(cInterval)));
        }
      }

      if (command.equals("base"))
      {
        float value = Float.NaN;
        try
        {
          value = Float.valueOf(Base.getText()).floatValue();
        }
        catch(NumberFormatException ex)
        {
          Base.setText(PlotText.shortString(cBase));
        }

        if (value == value)
        {
          try
          {
            control.setContourInterval(cInterval, cLo, cHi, value);
            cBase = value;

          }
          catch (VisADException wex1)
          {
            Base.setText(PlotText.shortString(cBase));
          }
          catch (RemoteException wex1)
          {
            Base.setText(PlotText.shortString(cBase));
          }
        }
      }

      if (command.equals("nonebelow"))
      {
        float value = Float.NaN;
        try
        {
          value = Float.valueOf(NoneBelow.getText()).floatValue();
        }
        catch(NumberFormatException ex)
        {
          NoneBelow.setText(PlotText.shortString(cLo));
        }
        if (value == value)
        {
          try
          {
            // The new lower limit must stay below the stored upper limit. Otherwise the field is
            // reset.
            if (value < cHi)
            {
              control.setContourInterval(cInterval, value, cHi, cBase);
              cLo = value;

            }
            else
            {
              NoneBelow.setText(PlotText.shortString(cLo));
            }
          }
          catch (VisADException wex1)
          {
            NoneBelow.setText(PlotText.shortString(cLo));
          }
          catch (RemoteException wex1)
          {
            NoneBelow.setText(PlotText.shortString(cLo));
          }
        }
      }

      if (command.equals("noneabove"))
      {
        float value = Float.NaN;
        try
        {
          value = Float.valueOf(NoneAbove.getText()).floatValue();
        }
        catch(NumberFormatException ex)
        {
          NoneAbove.setText(PlotText.shortString(cHi));
        }

        if (value == value)
        {
          try
          {
            // The new upper limit must stay above the stored lower limit.
            if (value > cLo)
            {
              control.setContourInterval(cInterval, cLo, value, cBase);
              cHi = value;

            }
            else
            {
              NoneAbove.setText(PlotText.shortString(cHi));
            }
          }
          catch (VisADException wex1)
          {
            NoneAbove.setText(PlotText.shortString(cHi));
          }
          catch (RemoteException wex1)
          {
            NoneAbove.setText(PlotText.shortString(cHi));
          }
        }
      }
    }

    // The fill panel is handled after the line panel on every action, so Enter in a line field
    // also re-applies the fill fields.
    if(haveSecondScalarMap)
    {
      if(applyAll)
      {
        //Modify the Fill contour parameters
        float interval = Float.NaN;
        float base = Float.NaN;
        float contourMin = Float.NaN;
        float contourMax = Float.NaN;
        try
        { interval = Float.valueOf(FillInterval.getText()).floatValue();
          base = Float.valueOf(FillBase.getText()).floatValue();
          contourMin = Float.valueOf(FillNoneBelow.getText()).floatValue();
          contourMax = Float.valueOf(FillNoneAbove.getText()).floatValue();
        }
        catch(NumberFormatException ex)
        { FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
          FillBase.setText(PlotText.shortString(cFillBase));
          FillNoneBelow.setText(PlotText.shortString(cFillLo));
          FillNoneAbove.setText(PlotText.shortString(cFillHi));
        }

        if (interval == interval && interval >= 0 && base == base &&
            contourMin == contourMin && contourMax == contourMax &&
            contourMax > contourMin )
        {
          // The fill interval keeps its own dashed sign, taken from cFillInterval.
          if (cFillInterval < 0) {
            interval = -interval;
          }
          try
          {
            // With fill off there is no fill control; the values are kept for when fill turns on.
            if (controlFill != null)
            controlFill.setContourInterval(interval,
                                           contourMin,
                                           contourMax,
                                           base);

            cFillInterval = interval;
            cFillBase = base;
            cFillLo = contourMin;
            cFillHi = contourMax;


          }
          catch (VisADException wex1)
          {
            FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
            FillBase.setText(PlotText.shortString(cFillBase));
            FillNoneAbove.setText(PlotText.shortString(cFillHi));
            FillNoneBelow.setText(PlotText.shortString(cFillLo));
          }
          catch (RemoteException wex2)
          {
            FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
            FillBase.setText(PlotText.shortString(cFillBase));
            FillNoneAbove.setText(PlotText.shortString(cFillHi));
            FillNoneBelow.setText(PlotText.shortString(cFillLo));
          }
        }
        else
        {
          FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
          FillBase.setText(PlotText.shortString(cFillBase));
          FillNoneAbove.setText(PlotText.shortString(cFillHi));
          FillNoneBelow.setText(PlotText.shortString(cFillLo));

        }
      }
      else
      {
        // Per-field fill variants mirror the line ones, but they write to controlFill.
        if (command.equals("intervalFill"))
        {
          float value = Float.NaN;
          try
          {
            value = Float.valueOf(FillInterval.getText()).floatValue();
          }
          catch(NumberFormatException ex)
          {
            FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
          }

          if (value == value && value >= 0)
          {
            if (cFillInterval < 0) {
              value = -value;
            }
            try
            {
              controlFill.setContourInterval(value, cFillLo, cFillHi, cFillBase);
              cFillInterval = value;
            }
            catch (VisADException wex1)
            {
              FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
            }
            catch (RemoteException wex1)
            {
              FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
            }
          }
          else
          {
            FillInterval.setText(PlotText.shortString(Math.abs(cFillInterval)));
          }
        }

        if (command.equals("baseFill"))
        {
          float value = Float.NaN;
          try
          {
            value = Float.valueOf(FillBase.getText()).floatValue();
          }
          catch(NumberFormatException ex)
          {
            FillBase.setText(PlotText.shortString(cFillBase));
          }

          if (value == value)
          {
            try
            {
              controlFill.setContourInterval(cFillInterval, cFillLo, cFillHi, value);
              cFillBase = value;
            }
            catch (VisADException wex1)
            {
              FillBase.setText(PlotText.shortString(cFillBase));
            }
            catch (RemoteException wex1)
            {
              FillBase.setText(PlotText.shortString(cFillBase));
            }
          }
        }

        if (command.equals("nonebelowFill"))
        {
          float value = Float.NaN;
          try
          {
            value = Float.valueOf(FillNoneBelow.getText()).floatValue();
          }
          catch(NumberFormatException ex)
          {
            FillNoneBelow.setText(PlotText.shortString(cFillLo));
          }
          if (value == value)
          {
            try
            {
              if (value < cHi)
              {
                controlFill.setContourInterval(cFillInterval, value, cFillHi, cFillBase);
                cFillLo = value;
              }
              else
              {
                FillNoneBelow.setText(PlotText.shortString(cFillLo));
              }
            }
            catch (VisADException wex1)
            {
              FillNoneBelow.setText(PlotText.shortString(cFillLo));
            }
            catch (RemoteException wex1)
            {
              FillNoneBelow.setText(PlotText.shortString(cFillLo));
            }
          }
        }

        if (command.equals("noneaboveFill"))
        {
          float value = Float.NaN;
          try
          {
            value = Float.valueOf(FillNoneAbove.getText()).floatValue();
          }
          catch(NumberFormatException ex)
          {
            FillNoneAbove.setText(PlotText.shortString(cFillHi));
          }

          if (value == value)
          {
            try
            {
              if (value > cLo)
              {
                controlFill.setContourInterval(cFillInterval, cFillLo, value, cFillBase);
                cFillHi = value;
              }
              else
              {
                FillNoneAbove.setText(PlotText.shortString(cFillHi));
              }
            }
            catch (VisADException wex1)
            {
              FillNoneAbove.setText(PlotText.shortString(cFillHi));
            }
            catch (RemoteException wex1)
            {
              FillNoneAbove.setText(PlotText.shortString(cFillHi));
            }
          }
        }
      }
    }
  }

  /**
   * Turns a slider position back into a level and sends it to the control. The label is updated
   * first, so it shows the new level even if the control throws.
   */
  public void stateChanged(ChangeEvent evt) {
    // Inverts the mapping from setSliderBounds. With a scale of 100, slider position 1500 gives
    // 15.0.
    // Until setSliderBounds gives a scale, slider positions stand for no value.
    if (sliderScale == 0) return;
    float value = (float) (Surface.getValue()/sliderScale);
    // A position that maps to roughly the stored level changes nothing, so no call reaches the
    // control.
    if (Util.isApproximatelyEqual(cSurface, value) ) return;
    cSurface = value;
    SurfaceLabel.setText(name + " = " + PlotText.shortString(cSurface));
    try {
      control.setSurfaceValue(cSurface);
    }
    catch (VisADException wex) {}
    catch (RemoteException wex) {}

  }


  /**
   * Refreshes the fields from the stored values, then enables each field column only when Contours
   * and that column's own box are both checked.
   */
  public void updateTextFieldsActive()
  {
    // en(dis)able the elements within the panels

    try
    {
      updateWidgetRange();

      if(Contours.isSelected() && Lines.isSelected())
        setChildrenEnabled(midLines,true);
      else
        setChildrenEnabled(midLines,false);

      if(Contours.isSelected() && Fill.isSelected())
        setChildrenEnabled(midFill,true);
      else
        setChildrenEnabled(midFill,false);
    }
    catch (VisADException wex) {}
    catch (RemoteException wex) {}

  }

  /**
   * itemStateChanged implementation for the check boxes
   */
  public void itemStateChanged(ItemEvent event) {
    // Runs for every check box. The Labels, Contours, Lines, Fill and Dashed branches below each
    // test the source in turn.
    ItemSelectable item = event.getItemSelectable();
    boolean newState = (event.getStateChange() == ItemEvent.SELECTED);

    if( item == Labels ) {
      try {
        control.enableLabels(newState);
      } catch (VisADException wex) {}
        catch (RemoteException wex) {}
    }
    // Contours switches the whole settings panel and relays it out at once, so the enabled state
    // is drawn straight away.
    if( item == Contours ) {
      try {
        setChildrenEnabled(onOffPanel, newState );

        mainLayout.invalidateLayout(this);
        this.revalidate();
        mainLayout.layoutContainer(this);

        this.repaint();


        // When lines are shown, the control is fetched again from smap before it is enabled.
        // Otherwise the existing control, if any, is switched.
        if (newState && Lines.isSelected()) {
          //Yes, got to remap everything at this point
          control = (ContourControl) smap.getControl();
          control.enableContours(newState);
        }
        else if (control != null)
        {
          control.enableContours(newState );
        }

        // Fill is drawn only when contours are on, a fill map exists and the Fill box is checked.
        // In every other case the fill map is taken off the display.
        if( newState && haveSecondScalarMap&Fill.isSelected())
          setFilled(true);
        else
          setFilled(false);

      } catch (VisADException wex) {}
        catch (RemoteException wex) {}
    }
    // Runs before the Lines and Fill branches, so the field columns already reflect the new box
    // state when those branches change the maps.
    updateTextFieldsActive();

    if(item ==Lines)
      setLines(newState);

    if(item == Fill)
      setFilled(newState);

    if(item == Dashed) {
      // Dashing is only the sign of the interval: an interval of 2 becomes -2, and the control is
      // then given the same interval, limits and base.
      cInterval = -cInterval;
      try {
        control.setContourInterval(cInterval, cLo, cHi, cBase);
      } catch (VisADException wex) {}
        catch (RemoteException wex) {}
    }
  }

  /**
   * Fetches the control again before enabling it. Disabling uses the control already held.
   */
  public void setLines(boolean newState)
  {
    try {
      if (newState) {
        control = (ContourControl) smap.getControl();
      }
      control.enableContours(newState);
    } catch (VisADException wex) {}
      catch (RemoteException wex) {}
  }

  /**
   * Fill is switched by adding the fill map to the display or removing it. Without a fill map this
   * does nothing.
   */
  public void setFilled(boolean newState)
  {
    try {
      if( haveSecondScalarMap ) {
        // remap again, sigh
        if (newState)
        {
          // The control is read only after addMap, and the stored fill values are then pushed to
          // it before fill is enabled.
          disp.addMap(smapFill);
          controlFill = (ContourControl) smapFill.getControl();
          if (controlFill != null)
          {
            controlFill.setContourInterval(cFillInterval, cFillLo, cFillHi, cFillBase);
            controlFill.setContourFill(true );
            controlFill.enableContours(true );
          }
        }
        else
        {
          controlFill = (ContourControl) smapFill.getControl();
          if (controlFill != null)
          {
            controlFill.enableContours(newState);
            controlFill.setContourFill(newState );
          }
          // Cleared after disabling, so that actionPerformed only stores fill values while fill is
          // off.
          controlFill = null;
          disp.removeMap(smapFill);
        }
      }
    }
    catch (VisADException wex) {}
    catch (RemoteException wex) {}
  }


  /**
   * Copies control changes into the stored values and fields. For the lines and labels switches, a
   * mismatch is corrected the other way: the control is set to match the boxes.
   */
  public void controlChanged(ControlEvent evt)
         throws VisADException, RemoteException {
    boolean[] main = new boolean[2];
    float[] levels = new float[5];
    control.getMainContours( main, levels);
    if (Lines.isSelected() != main[0]) {
      control.enableContours( Contours.isSelected() && Lines.isSelected() );
    }
    if (Labels.isSelected() != main[1]) {
      control.enableLabels( Labels.isSelected() );
    }
    float interval = levels[1];
    // The Dashed box follows the sign of the control's interval.
    boolean dashed = interval < 0 ;    // test on if control is dashed
    if (Dashed.isSelected() != dashed ) {
      Dashed.setSelected( dashed );
    }
    // Flips the stored interval when only the dashed sign differs, so a pure sign change does not
    // rewrite the field. For example, with a stored 5 and a control value of -5, base becomes -5
    // and the fields are left alone.
    float base = dashed != cInterval < 0 ? - cInterval: cInterval;
    if ( Util.isApproximatelyEqual(interval, base) == false ) {
      if (interval < 0) interval = -interval;  // flip to positive and adjust
      Interval.setText(PlotText.shortString(interval));
      cInterval = levels[1];
    }
    // Base, surface and limits are each adopted only when they differ approximately from the
    // stored values.
    if ( Util.isApproximatelyEqual(levels[4], cBase) == false ) {
      Base.setText(PlotText.shortString(levels[4]));
      cBase = levels[4];
    }
    if ( Util.isApproximatelyEqual(levels[0], cSurface) == false ) {
      cSurface = levels[0];
      updateWidgetSurface();
    }
    if ( Util.isApproximatelyEqual(levels[2], cLo) == false
          || Util.isApproximatelyEqual(levels[3], cHi) == false ) {
      cLo = levels[2];
      cHi = levels[3];
      updateWidgetRange();
    }

  }  // end controlChanged( ControlEvent )

  /**
   * Default size of 500 x 400 until a size is set, and the same Dimension object is returned each
   * time.
   */
  public Dimension getPreferredSize()
  {
    if (prefSize == null)
    {
      prefSize = new Dimension(500, 400 );
    }

    return prefSize;
  }

  public void setPreferredSize(Dimension size)
  {
    prefSize = size;
  }

  /**
   * Range slider bound to a ScalarMap. It keeps the outer widget's limits in step with the map's
   * range and passes slider moves to setMinMax.
   */
  class ContourRangeSlider extends RangeSlider
          implements ScalarMapListener {

    ContourWidgetEnhanced pappy;

    ContourRangeSlider(ScalarMap smap, float min, float max,
              ContourWidgetEnhanced contourWidget, boolean attach)
           throws VisADException, RemoteException {
      // attach false builds the slider without listening to the map.
      super(RangeSlider.nameOf(smap), min, max);
      pappy = contourWidget;
      if (attach == true)
        smap.addScalarMapListener(this);

    }

    public void mapChanged(ScalarMapEvent evt) {
      ScalarMap smap = evt.getScalarMap();
      ContourControl control = (ContourControl ) smap.getControl();
      double[] vals = smap.getRange();
      try {
        minLimit = (float) vals[0];
        maxLimit = (float) vals[1];
       // Writes the outer widget's limits directly, so the later setMinMax comparison starts from
       // the map range.
       if ( Util.isApproximatelyEqual(cLo, minLimit) == false
            || Util.isApproximatelyEqual(cHi, maxLimit) == false ) {
          cLo = minLimit;
          cHi = maxLimit;
        }
        // Bounds are set first because detectValues ends in updateWidgetSurface, which needs the
        // new sliderScale.
        pappy.setSliderBounds( minLimit, maxLimit );
        pappy.detectValues(vals);
        // The first two entries from getLevels become the slider's values.
        float[] levels = new float[3];
        boolean[] isScale = new boolean[1];       // new possible range
        control.getLevels( levels, isScale );
        this.setValues( levels[0], levels[1] );
      }
      catch (VisADException wex) {}
      catch (RemoteException wex) {}

    }

    public void controlChanged(ScalarMapControlEvent evt) {
    }

  // This method must be in your subclass.
    public void valuesUpdated() {
      try {
        // Passes the slider's chosen range to the outer widget, which sends it to the control only
        // if it changed.
        pappy.setMinMax(this.minValue, this.maxValue);
      }
      catch (VisADException wex) {}
      catch (RemoteException wex) {}
    }

    /**
     * Enabling is mapped to visibility, so a disabled slider is hidden.
     */
    public void setEnabled( boolean isTrue ) {
      setVisible( isTrue );
    }

  } // end ContourRangeSlider



  /**
   * Enables or disables a component and every descendant, recursing depth-first through
   * containers.
   */
  public static void setChildrenEnabled(Component component,
                                          boolean enabled)
  {
    component.setEnabled(enabled);
    // Now go search for children

    if (component instanceof Container)
    {
      Container container = (Container)component;

      for (int childIndex = 0;
           childIndex<container.getComponentCount(); childIndex++)
        setChildrenEnabled(container.getComponent(childIndex),enabled);
    }
  }

  /**
   * Map changes other than control events are ignored by the widget.
   */
  public void mapChanged(ScalarMapEvent evt) {
  }

  public void controlChanged(ScalarMapControlEvent evt)
        throws RemoteException, VisADException {

    int id = evt.getId();
    // stop listening to a control that is removed (4) or replaced (5)
    if ( control != null &&
          (id == 4
            || id == 5)) {
      // Removes this widget from the control carried by the event.
      evt.getControl().removeControlListener(this);
    }
    // listen to a control that is replaced (5) or added (3)
    if ( id == 5
         || id ==  3 ) {

      // The new control is fetched from the map and synced with the widget through controlChanged
      // before the listener is added.
      control = (ContourControl) evt.getScalarMap().getControl();
      this.controlChanged(new ControlEvent( control ) );
      control.addControlListener(this);
    }
  }

} // end of class ContourWidgetEnhanced
