/*
 * Opens the database given first on the command line, builds a TrackData for each deployment into
 * MamvisTrackDataManager.trackLocations, then builds the globe and draws on it a settings row and
 * references per track, the grid and optional bathymetry, and finally the strip chart, the Jython
 * plug-ins and the bottom controls. The order in main matters: tracks must exist before anything
 * reads their bounds, the globe before drawTrack and drawGrid use its static field, and the strip
 * chart before startPlugins hands it to Python. State is shared through static fields: the globe,
 * trackReferences, timeWindowRef, plugins and pluginReferences. Swing listeners later call
 * redrawTrack, loadPlugin and unloadPlugin on that state.
 */
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.AbstractButton;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import visad.ConstantMap;
import visad.Data;
import visad.DataDisplayLink;
import visad.DataReferenceImpl;
import visad.DataRenderer;
import visad.Display;
import visad.RealTuple;
import visad.RealTupleType;
import visad.RealType;
import visad.ScalarMap;
import visad.ScalarType;
import visad.java2d.DisplayImplJ2D;
import visad.java3d.DisplayImplJ3D;
import visad.util.ContourWidgetEnhanced;
import org.python.core.Py;
import org.python.core.PyObject;
import org.python.core.PyString;
import org.python.util.PythonInterpreter;

/**
 * The program's start: opens a SMRU Access database, loads every tag of its deployments table
 * into a TrackData and draws the tracks on a 3D globe, with a row of display settings per track,
 * a lon/lat grid, optional bathymetry and a time window that moves the tracks' position markers.
 */
public class MamVisController {

	/** The main window's globe. */
	public static class MV3DDisplay {
		/**
		 * Null until main builds it after loadTracks; drawTrack, redrawTrack, drawGrid,
		 * drawBathymetry, loadPlugin and unloadPlugin all reach the globe through this field.
		 */
		public static GlobeDisplay mamvisGlobeDisplayInstance;
	}

	/** The 3D globe: longitude, latitude and heights on a sphere. */
	public static class GlobeDisplay extends DisplayImplJ3D {

		/**
		 * Kept so that drawBathymetry can give it to a ContourWidgetEnhanced, which sets the
		 * bathymetry contour levels.
		 */
		public ScalarMap bathContourMap;

		GlobeDisplay(MamvisDataTypes mvdt) throws Exception {
			super("MamVis globe");
			double earthRadius = 6371000.0;
			// Radius runs from 0.01 to 2 in display units, 1 being the globe's surface.
			double exaggeration = (Double) mvdt.getDefaultObject("initialVertExag");
			addMap(new ScalarMap(mvdt.getRealType("argosLatRT"), Display.Latitude));
			addMap(new ScalarMap(mvdt.getRealType("argosLonRT"), Display.Longitude));
			for (String height : new String[] {"argosAltRT", "bathAltType"}) {
				ScalarMap radius = new ScalarMap(mvdt.getRealType(height), Display.Radius);
				// Radius is linear over this range, so height 0 lands 0.99 of the 1.99-unit span
				// above 0.01, that is, on the surface at 1. Dividing by the exaggeration shrinks
				// the metre range, so each metre moves the point further. Track heights and
				// bathymetry share this scale, so dives and sea floor line up.
				radius.setRange(-0.99 * earthRadius / exaggeration, earthRadius / exaggeration);
				addMap(radius);
			}
			ScalarMap decoration = new ScalarMap(mvdt.getRealType("heightType"), Display.Radius);
			// Fixed in display units, untouched by the exaggeration: on the same linear scale a
			// value of 0 sits on the surface and 1 at radius 2.
			decoration.setRange(-0.99, 1.0);
			addMap(decoration);
			// bathAltType is mapped to colour as well as radius, so the sea floor is shaded by its
			// depth.
			for (String measured : new String[] {"temperatureRT", "salinityRT", "conductivityRT", "chlorophyllRT", "bathAltType"}) {
				addMap(new ScalarMap(mvdt.getRealType(measured), Display.RGB));
			}
			addMap(new ScalarMap((ScalarType) mvdt.mamvisRealTypesHT.get("argosTextRT"), Display.Text));
			bathContourMap = new ScalarMap(mvdt.getRealType("bathIsoAltType"), Display.IsoContour);
			addMap(bathContourMap);
		}

		/** Adds the reference to the globe, with the default renderer when renderer is null. */
		public void addThisReference(DataReferenceImpl ref, DataRenderer renderer, ConstantMap[] maps)
				throws Exception {
			// A null renderer takes the display's default through addReference; otherwise the
			// given renderer draws the reference.
			if (renderer == null) {
				addReference(ref, maps);
			} else {
				addReferences(renderer, ref, maps);
			}
		}

		/** Takes the reference off the globe; the number is not used. */
		public void removeThisReference(DataReferenceImpl ref, int number) throws Exception {
			removeReference(ref);
		}
	}

	/** The strip chart: the plug-ins' series against time. */
	public static class StripChart extends DisplayImplJ2D {

		/**
		 * Time runs along X and argosAltRT up Y; loadPlugin rescales these axes after it adds
		 * strip-chart datasets.
		 */
		StripChart(MamvisDataTypes mvdt) throws Exception {
			super("MamVis strip chart");
			addMap(new ScalarMap(mvdt.getRealType("argosTimeRT"), Display.XAxis));
			addMap(new ScalarMap(mvdt.getRealType("argosAltRT"), Display.YAxis));
		}
	}

	public static SMRUUCanAccessDatabaseAdapter adapter;
	/** The folder of the opened database, which holds a sub-folder of data files per tag REF. */
	public static String databaseFolder;
	public static StripChart stripChart;
	/** The folders of the Jython plug-in modules on the classpath. */
	static final String[] PLUGIN_FOLDERS = {"MelnoRia", "NordeVo"};
	/**
	 * Created by startPlugins; isStripChartPlugin reuses it and overwrites its Python global
	 * plugin on every call.
	 */
	public static PythonInterpreter python;
	/** The plug-ins listed (showInPluginList 1), by module name. */
	public static Map<String, PyObject> plugins = new TreeMap<String, PyObject>();
	/** The references each loaded plug-in's datasets are drawn with. */
	static Map<String, List<DataReferenceImpl>> pluginReferences = new TreeMap<String, List<DataReferenceImpl>>();
	public static JFrame mainWindow;
	/** The time window (start, end) that each track's TimeSpanCell follows. */
	public static DataReferenceImpl timeWindowRef;
	/** The references drawn for each track. */
	public static Map<TrackData, List<DataReferenceImpl>> trackReferences = new LinkedHashMap<TrackData, List<DataReferenceImpl>>();

	/** args: the SMRU Access database, then optionally a bathymetry netCDF file. */
	public static void main(String[] args) throws Exception {
		MamvisDataTypes mvdt = MamvisDataTypes.getInstance();
		// args[0] is required; with no arguments this line throws ArrayIndexOutOfBoundsException.
		adapter = new SMRUUCanAccessDatabaseAdapter(args[0]);
		// The absolute path is taken first, so a bare file name still has a parent folder, the
		// current directory.
		databaseFolder = new File(args[0]).getAbsoluteFile().getParent();
		loadTracks(adapter);
		// Built after loadTracks and before the loop below, because drawTrack and redrawTrack read
		// the globe from this static field.
		MV3DDisplay.mamvisGlobeDisplayInstance = new GlobeDisplay(mvdt);
		JPanel side = new JPanel();
		side.setLayout(new BoxLayout(side, BoxLayout.Y_AXIS));
		// trackLocations is a Hashtable, so the rows follow its iteration order, which is neither
		// insertion nor name order.
		for (TrackData track : MamvisTrackDataManager.trackLocations.values()) {
			side.add(attributesRow(track));
			drawTrack(track);
		}
		drawGrid(mvdt);
		// Only with a second argument; it runs after every track is drawn because its area comes
		// from their positions, and its contour widget closes the side panel.
		if (args.length > 1) {
			side.add(drawBathymetry(args[1]));
		}
		mainWindow = new JFrame("MamVis " + args[0]);
		mainWindow.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		mainWindow.add(MV3DDisplay.mamvisGlobeDisplayInstance.getComponent(), BorderLayout.CENTER);
		// The NORTH slot keeps the rows at their preferred heights at the top of the scroll pane
		// instead of stretching them.
		JPanel sideTop = new JPanel(new BorderLayout());
		sideTop.add(side, BorderLayout.NORTH);
		mainWindow.add(new JScrollPane(sideTop), BorderLayout.EAST);
		// Must exist before startPlugins, which binds it into Python and passes it to strip-chart
		// Controllers, and before pluginControl, which places its component.
		stripChart = new StripChart(mvdt);
		startPlugins();
		JPanel bottom = new JPanel(new BorderLayout());
		bottom.add(timeWindowControl(mvdt), BorderLayout.NORTH);
		bottom.add(pluginControl(), BorderLayout.CENTER);
		mainWindow.add(bottom, BorderLayout.SOUTH);
		mainWindow.setSize(1200, 900);
		mainWindow.setVisible(true);
	}

	/** Builds a TrackData for each row of the deployments table and registers it. */
	static void loadTracks(SMRUUCanAccessDatabaseAdapter db) throws SQLException {
		// All deployments are read out and their result set closed before any per-tag query runs,
		// so no tag's queries run while this one is still open.
		List<Object[]> tags = new ArrayList<Object[]>();
		ResultSet deployments = db.performQuery("SELECT REF, PTT, BODY FROM " + SMRUUCanAccessDatabaseAdapter.dbSealTable);
		while (deployments.next()) {
			// getLong turns an SQL NULL in PTT or BODY into 0.
			tags.add(new Object[] {deployments.getString("REF"), deployments.getLong("PTT"), deployments.getLong("BODY")});
		}
		db.closeResultSetAndStatement();
		for (Object[] tag : tags) {
			String ref = (String) tag[0];
			TrackData track = new TrackData(ref, ref, (Long) tag[1]);
			track.setBodyNumber((Long) tag[2]);
			if (db.adapterHasArgosLocations) {
				// fetch puts the time field first, so row 0 holds times in seconds and rows 1 to 4
				// follow the listed fields: LON, LAT, LQ, V_MASK.
				double[][] diag = columns(fetch(db, ref, SMRUUCanAccessDatabaseAdapter.dbDiagTable, "D_DATE", "LON", "LAT", "LQ", "V_MASK"));
				// A tag with no rows in this table gets no Argos locations at all, rather than
				// empty arrays.
				if (diag[0].length > 0) track.setArgosLocations(diag[0], diag[1], diag[2], diag[3], diag[4], null);
			}
			if (db.adapterHasGPS) {
				double[][] gps = columns(fetch(db, ref, SMRUUCanAccessDatabaseAdapter.dbGPSTable, "D_DATE", "LON", "LAT", "NSATS", "RESIDUAL", "V_MASK"));
				if (gps[0].length > 0) track.setGPSLocations(gps[0], gps[1], gps[2], gps[3], gps[4], gps[5], null);
			}
			// GPS wins whenever the tag has GPS locations; otherwise Argos is chosen even if the
			// tag had none.
			track.setVisibleTrackFromArgosOrGPS(track.hasGPSLocations ? TrackData.USE_GPS : TrackData.USE_ARGOS);
			if (db.adapterHasDives) {
				// No field names means fetch asks for all fields, in time order, and the result
				// set goes to the track unread.
				track.processDiveData(fetch(db, ref, SMRUUCanAccessDatabaseAdapter.dbDiveTable, "DE_DATE"));
			}
			if (db.adapterHasTimelines) {
				track.processTimelineData(fetch(db, ref, SMRUUCanAccessDatabaseAdapter.dbTimelineTable, "END_DATE"));
			}
			if (db.adapterHasCruises) {
				track.processCruiseData(fetch(db, ref, SMRUUCanAccessDatabaseAdapter.dbCruiseTable, "S_DATE"));
			}
			if (db.adapterHasHaulouts) {
				track.processHauloutData(fetch(db, ref, SMRUUCanAccessDatabaseAdapter.dbHauloutTable, "S_DATE"));
			}
			if (db.adapterHasSummaries) {
				ResultSet summary = fetch(db, ref, SMRUUCanAccessDatabaseAdapter.dbSummaryTable, "S_DATE");
				// The metadata comes from the same result set, so both describe the summary query.
				track.setSummaryData(summary, db.getQueryMetaData(summary));
			}
			// Closes the adapter's current result set and statement once this tag's queries are
			// done, before the next tag's begin.
			db.closeResultSetAndStatement();
			// Keyed by REF, so a later deployment row with the same REF replaces the earlier
			// track.
			MamvisTrackDataManager.trackLocations.put(ref, track);
		}
	}

	/** One tag's records of a table in time order: the time and the fields named, or all fields. */
	static ResultSet fetch(SMRUDatabaseInterface db, String ref, String table, String timeField, String... fields) {
		// Copied into an ArrayList because List.of is immutable and the time field may be inserted
		// at the front.
		List<String> wanted = new ArrayList<String>(List.of(fields));
		// An empty list is passed on as it is, meaning all fields; otherwise fetch(db, ref, t,
		// "D_DATE", "LON") asks for D_DATE and LON, in that order.
		if (!wanted.isEmpty()) wanted.add(0, timeField);
		// No ref number, time bounds or minimum fields are passed; only the REF filters, and the
		// time field orders the rows.
		return db.fetchRecordsfromDBtable(ref, 0L, null, null, table, wanted.toArray(new String[0]), null, null, null, timeField);
	}

	/** The columns of a result set as arrays, times in seconds. */
	static double[][] columns(ResultSet rs) throws SQLException {
		// Column 1 must be a timestamp, and a NULL there throws; NULLs in the other columns become
		// 0 through getDouble.
		int n = rs.getMetaData().getColumnCount();
		List<double[]> rows = new ArrayList<double[]>();
		while (rs.next()) {
			double[] row = new double[n];
			row[0] = rs.getTimestamp(1).getTime() / 1000.0;
			for (int c = 1; c < n; c++) row[c] = rs.getDouble(c + 1);
			rows.add(row);
		}
		// Turns rows into columns: 3 rows of 5 fields become 5 arrays of 3. With no rows every
		// array has length 0, which loadTracks tests through diag[0].length.
		double[][] columns = new double[n][rows.size()];
		for (int r = 0; r < rows.size(); r++) {
			for (int c = 0; c < n; c++) columns[c][r] = rows.get(r)[c];
		}
		return columns;
	}

	/** The track's path, marker, pin, label, dives, cruises, haulouts and summary dives. */
	static void drawTrack(TrackData track) throws Exception {
		// The three time-following references come first and are always kept, whatever data the
		// tag has.
		List<DataReferenceImpl> refs = new ArrayList<DataReferenceImpl>();
		refs.add(track.positionAtGivenTimeRef);
		refs.add(track.pinAtGivenTimeRef);
		refs.add(track.positionLabelAtGivenTimeRef);
		Data[] fields = {track.trackFlatFieldFiltered, track.getLLDiveProfileData(), track.getLLCruiseData(),
				track.getLLHauloutData(), track.getSummary3DDiveData()};
		for (Data field : fields) {
			// Null fields are skipped, so a tag without dives or haulouts gets no reference for
			// them.
			if (field != null) {
				// Names use the list size, so the first data field is named name_3, and a skipped
				// field shifts the numbers after it.
				DataReferenceImpl ref = new DataReferenceImpl(track.getName() + "_" + refs.size());
				ref.setData(field);
				refs.add(ref);
			}
		}
		// Stored before redrawTrack, which reads the list back from this map.
		trackReferences.put(track, refs);
		redrawTrack(track);
	}

	/**
	 * Draws the track's references with its current display settings, or hides them. A reference
	 * already on the globe keeps its link: its settings change in place and its renderer is
	 * toggled, as taking it off the live globe and adding it again can blank the other references.
	 */
	static void redrawTrack(TrackData track) throws Exception {
		GlobeDisplay globe = MV3DDisplay.mamvisGlobeDisplayInstance;
		for (DataReferenceImpl ref : trackReferences.get(track)) {
			DataDisplayLink link = (DataDisplayLink) globe.findReference(ref);
			if (link == null) {
				// A track that is hidden and not yet added is never added; its references join the
				// globe the first time it is shown.
				if (track.getVisible()) globe.addThisReference(ref, null, track.getConstantMapArray());
			} else {
				link.setConstantMaps(track.getConstantMapArray());
				// toggle(false) hides the renderer but leaves the link, so the next redraw takes
				// the branch above.
				link.getRenderer().toggle(track.getVisible());
			}
		}
	}

	/** A track's row of display settings; each change is pushed to the track, which is redrawn. */
	static JPanel attributesRow(final TrackData track) {
		// The row edits this TrackAttributes; updateWithAttributeValues copies its values into the
		// track before redrawTrack reads them through getConstantMapArray.
		final TrackAttributes attributes = new TrackAttributes(track);
		TrackAttributesPanel row = new TrackAttributesPanel(attributes);
		final Runnable push = new Runnable() {
			public void run() {
				attributes.updateWithAttributeValues();
				try {
					redrawTrack(track);
				} catch (Exception e) {
					// Printed and not rethrown, since this runs inside a Swing listener and a
					// throw would have no caller to reach.
					System.out.println("Problem redrawing " + track.getName() + " " + e);
				}
			}
		};
		// The row stores each change in its own listener; the push runs after it.
		for (Component c : components(row, new ArrayList<Component>())) {
			// invokeLater puts the push behind the event now being handled, so the row's own
			// listener has stored the value first, whatever order the listeners run in. A button
			// push runs at once, on the change of its background property.
			if (c instanceof JComboBox) {
				((JComboBox) c).addActionListener(e -> SwingUtilities.invokeLater(push));
			} else if (c instanceof JCheckBox) {
				((JCheckBox) c).addItemListener(e -> SwingUtilities.invokeLater(push));
			} else if (c instanceof AbstractButton) {
				c.addPropertyChangeListener("background", e -> push.run());
			}
		}
		return row;
	}

	/**
	 * Walks the tree depth first, adding each parent before its children, into found, which is
	 * also returned.
	 */
	static List<Component> components(Container container, List<Component> found) {
		for (Component c : container.getComponents()) {
			found.add(c);
			if (c instanceof Container) components((Container) c, found);
		}
		return found;
	}

	/** A 10-degree lon/lat grid just above the globe. */
	static void drawGrid(MamvisDataTypes mvdt) throws Exception {
		LonLatGrid grid = new LonLatGrid(10f, mvdt.getRealTupleType("bathLonLatDisplayHeightRTT"));
		grid.makeNewGrid(10.0);
		DataReferenceImpl gridRef = new DataReferenceImpl("LonLatGrid");
		// The grid's polylines are the data; their constant maps come from the grid's own display
		// settings.
		gridRef.setData(grid.getPolylines());
		MV3DDisplay.mamvisGlobeDisplayInstance.addThisReference(gridRef, null,
				MamBriviNiaDisplayAttribsConstantMapConversions.GetConstantMapArrayFromDisplayAttributes(grid));
	}

	/** The bathymetry over the tracks' area, as a coloured surface and as contours. */
	static Component drawBathymetry(String file) throws Exception {
		// The bounds start inverted so that the first point replaces them; each point widens the
		// box by a 1-degree margin. Points from lon 10 to 20 and lat -60 to -50 give lon 9 to 21
		// and lat -61 to -49.
		double lon1 = 180, lat1 = 90, lon2 = -180, lat2 = -90;
		for (TrackData track : MamvisTrackDataManager.trackLocations.values()) {
			// Tracks without a filtered time set have no positions here and are skipped.
			if (track.filteredTimeSet == null) continue;
			// Row 0 holds longitudes and row 1 latitudes.
			double[][] lonLat = track.trackFlatFieldFilteredTimePosition.getValues(false);
			for (int i = 0; i < lonLat[0].length; i++) {
				lon1 = Math.min(lon1, lonLat[0][i] - 1);
				lon2 = Math.max(lon2, lonLat[0][i] + 1);
				lat1 = Math.min(lat1, lonLat[1][i] - 1);
				lat2 = Math.max(lat2, lonLat[1][i] + 1);
			}
		}
		DataReferenceImpl[] bath = new LoadBathymetry().getRefArray(file, lon1, lat1, lon2, lat2, true);
		GlobeDisplay globe = MV3DDisplay.mamvisGlobeDisplayInstance;
		// Built first, so that it follows the contour levels VisAD sets once the data is shown.
		ContourWidgetEnhanced contours = new ContourWidgetEnhanced(globe.bathContourMap);
		// Both the surface and the contour data go on with the default renderer and no constant
		// maps.
		globe.addThisReference(bath[0], null, null);
		globe.addThisReference(bath[1], null, null);
		return contours;
	}

	/** A slider over the tracks' time span; the window runs from the start to the chosen time. */
	static Component timeWindowControl(MamvisDataTypes mvdt) throws Exception {
		double start = Double.MAX_VALUE, end = -Double.MAX_VALUE;
		for (TrackData track : MamvisTrackDataManager.trackLocations.values()) {
			if (track.filteredTimeSet == null) continue;
			start = Math.min(start, track.filteredTimeSet.getDoubleLowX());
			end = Math.max(end, track.filteredTimeSet.getDoubleHiX());
		}
		// Copied into final locals so that the slider listener below can use them.
		final double first = start, span = end - start;
		RealType time = mvdt.getRealType("argosTimeRT");
		final RealTupleType windowType = new RealTupleType(time, time);
		timeWindowRef = new DataReferenceImpl("timeWindow");
		// The window starts out covering the whole span, matching the slider's starting value of
		// 1000.
		timeWindowRef.setData(new RealTuple(windowType, new double[] {first, first + span}));
		// Every track's TimeSpanCell follows this one reference, so a single setData moves the
		// markers of all tracks together.
		for (TrackData track : MamvisTrackDataManager.trackLocations.values()) {
			((TrackData.TimeSpanCell) track.timeSpanCellInstance).addTimeReference(timeWindowRef);
		}
		// Thousandths of the span: at value 250 of a 40-day span the window runs from first to
		// first + 10 days.
		final JSlider slider = new JSlider(0, 1000, 1000);
		slider.addChangeListener(e -> {
			try {
				timeWindowRef.setData(new RealTuple(windowType,
						new double[] {first, first + span * slider.getValue() / 1000.0}));
			} catch (Exception ex) {
				System.out.println("Problem moving the time window " + ex);
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JLabel("Time "), BorderLayout.WEST);
		panel.add(slider, BorderLayout.CENTER);
		return panel;
	}

	/**
	 * Starts Jython with its package cache on (so that its modules can import whole Java packages)
	 * and builds each plug-in module's Controller: strip-chart plug-ins with the strip chart, 3D
	 * plug-ins with no argument. Those whose showInPluginList is 1 are listed.
	 */
	static void startPlugins() throws Exception {
		Properties props = new Properties();
		props.setProperty("python.cachedir.skip", "false");
		// The cache lives in the system temporary folder, so later runs can reuse it.
		props.setProperty("python.cachedir", new File(System.getProperty("java.io.tmpdir"), "mamvis-jython-cache").getPath());
		// Sets up Jython for the whole JVM; it has to run before the first interpreter is created.
		PythonInterpreter.initialize(System.getProperties(), props, new String[0]);
		python = new PythonInterpreter();
		// The base module is imported once, so both the generated code below and
		// isStripChartPlugin can name its Controller.
		python.exec("import sys, MamvisStripChartDatasetPluginBase");
		// Bound as a Python global so the generated code can pass it to strip-chart Controllers;
		// main builds it first, so it is never null here.
		python.set("stripChart", stripChart);
		for (String folder : PLUGIN_FOLDERS) {
			// __pyclasspath__ makes Jython look for modules on the Java classpath, so each
			// folder's modules import by bare name.
			python.exec("sys.path.append('__pyclasspath__/" + folder + "')");
			for (String module : pluginModules(folder)) {
				try {
					// The Python text picks the constructor from the Controller's base class and
					// leaves the result in the global plugin, read back on the next line.
					python.exec("import " + module + "\n"
							+ "if issubclass(" + module + ".Controller, MamvisStripChartDatasetPluginBase.Controller):\n"
							+ "    plugin = " + module + ".Controller(stripChart)\n"
							+ "else:\n"
							+ "    plugin = " + module + ".Controller()");
					PyObject plugin = python.get("plugin");
					// A plug-in whose showInPluginList is not 1 is built but dropped; a missing
					// attribute throws and is reported like any other load failure. A module name
					// found in both folders keeps the later one.
					if (plugin.__getattr__("showInPluginList").asInt() == 1) plugins.put(module, plugin);
				} catch (Exception e) {
					// A failure skips only this module; the loop goes on with the rest.
					System.out.println("Plug-in " + module + " not loaded: " + e);
				}
			}
		}
	}

	/** The names of the compiled modules in a plug-in folder on the classpath. */
	static List<String> pluginModules(String folder) throws Exception {
		List<String> modules = new ArrayList<String>();
		URL url = MamVisController.class.getClassLoader().getResource(folder);
		// A folder missing from the classpath yields no modules.
		if (url == null) return modules;
		List<String> names = new ArrayList<String>();
		if (url.getProtocol().equals("jar")) {
			((JarURLConnection) url.openConnection()).getJarFile().stream().forEach(e -> names.add(e.getName()));
		} else {
			// Plain files get the folder prefix added, so both branches give names in the same
			// form as jar entries.
			for (String name : new File(url.toURI()).list()) names.add(folder + "/" + name);
		}
		for (String name : names) {
			// Jython compiles a module into name$py.class; requiring a single '$' drops other
			// compiled classes. "MelnoRia/dive$py.class" yields "dive".
			if (name.startsWith(folder + "/") && name.endsWith("$py.class") && name.indexOf('$') == name.lastIndexOf('$')) {
				modules.add(name.substring(folder.length() + 1, name.length() - "$py.class".length()));
			}
		}
		return modules;
	}

	/**
	 * Decided by isinstance against the same base class startPlugins uses to pick the constructor.
	 */
	static boolean isStripChartPlugin(PyObject plugin) {
		python.set("plugin", plugin);
		return python.eval("isinstance(plugin, MamvisStripChartDatasetPluginBase.Controller)").__nonzero__();
	}

	/**
	 * Runs a plug-in: a strip-chart plug-in fetches the track's datasets, which are drawn on the
	 * strip chart (its 3D points go on the globe itself); a 3D plug-in's datasets are drawn on the
	 * globe. Each dataset is drawn with the plug-in's style of the same position.
	 */
	public static List<Data> loadPlugin(String name, String trackRef) throws Exception {
		PyObject plugin = plugins.get(name);
		boolean strip = isStripChartPlugin(plugin);
		// Only strip-chart plug-ins get the track's REF; for a 3D plug-in trackRef appears only in
		// the reference names.
		PyObject datasets = strip ? plugin.invoke("fetchDatasets", new PyString(trackRef)) : plugin.invoke("fetchDatasets");
		PyObject styles = plugin.invoke("fetchStyles");
		List<Data> data = new ArrayList<Data>();
		List<DataReferenceImpl> refs = new ArrayList<DataReferenceImpl>();
		// A None result draws nothing and returns an empty list, yet still records an empty
		// reference list for the name.
		for (int i = 0; datasets != Py.None && i < datasets.__len__(); i++) {
			Data dataset = (Data) datasets.__getitem__(i).__tojava__(Data.class);
			// Datasets beyond the style list get an empty style, so they are drawn with default
			// settings.
			PyObject style = i < styles.__len__() ? styles.__getitem__(i) : new org.python.core.PyList();
			ConstantMap[] maps = new ConstantMap[style.__len__()];
			for (int m = 0; m < maps.length; m++) maps[m] = (ConstantMap) style.__getitem__(m).__tojava__(ConstantMap.class);
			// One name per dataset, such as name_REF_0, name_REF_1.
			DataReferenceImpl ref = new DataReferenceImpl(name + "_" + trackRef + "_" + i);
			ref.setData(dataset);
			if (strip) {
				stripChart.addReference(ref, maps);
			} else {
				MV3DDisplay.mamvisGlobeDisplayInstance.addThisReference(ref, null, maps);
			}
			data.add(dataset);
			refs.add(ref);
		}
		// Keyed by plug-in name alone, so a new load replaces the list and unloadPlugin removes
		// the references of the latest load.
		pluginReferences.put(name, refs);
		// Rescaled once, after all datasets are added, so the axes take in every new series.
		if (strip) stripChart.reAutoScale();
		return data;
	}

	/** Takes a plug-in's datasets off the strip chart and the globe. */
	public static void unloadPlugin(String name) throws Exception {
		PyObject plugin = plugins.get(name);
		// unloadDatasets is optional; __findattr__ gives null when the plug-in has no such
		// attribute.
		if (plugin.__findattr__("unloadDatasets") != null) plugin.invoke("unloadDatasets");
		// A plug-in that was never loaded has no list, and nothing is removed.
		for (DataReferenceImpl ref : pluginReferences.getOrDefault(name, new ArrayList<DataReferenceImpl>())) {
			// The list does not record which display holds a reference, so both are checked.
			if (stripChart.findReference(ref) != null) stripChart.removeReference(ref);
			GlobeDisplay globe = MV3DDisplay.mamvisGlobeDisplayInstance;
			if (globe.findReference(ref) != null) globe.removeThisReference(ref, 0);
		}
		pluginReferences.remove(name);
	}

	/** The strip chart, with a choice of loaded track and plug-in to load or unload. */
	static Component pluginControl() {
		// Both choice lists are filled once, when the control is built; the plug-in names come
		// sorted from the TreeMap.
		final JComboBox<String> tracks = new JComboBox<String>(MamvisTrackDataManager.trackLocations.keySet().toArray(new String[0]));
		final JComboBox<String> names = new JComboBox<String>(plugins.keySet().toArray(new String[0]));
		JButton load = new JButton("Load");
		load.addActionListener(e -> {
			try {
				// With nothing selected, the exception is printed rather than thrown.
				loadPlugin((String) names.getSelectedItem(), (String) tracks.getSelectedItem());
			} catch (Exception ex) {
				System.out.println("Problem loading plug-in " + ex);
			}
		});
		JButton unload = new JButton("Unload");
		unload.addActionListener(e -> {
			try {
				unloadPlugin((String) names.getSelectedItem());
			} catch (Exception ex) {
				System.out.println("Problem unloading plug-in " + ex);
			}
		});
		JPanel choices = new JPanel();
		choices.add(new JLabel("Track"));
		choices.add(tracks);
		choices.add(new JLabel("Plug-in"));
		choices.add(names);
		choices.add(load);
		choices.add(unload);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(choices, BorderLayout.NORTH);
		JPanel chart = new JPanel(new BorderLayout());
		chart.add(stripChart.getComponent(), BorderLayout.CENTER);
		// Fixes the chart's preferred height, since the strip chart component gives none of its
		// own.
		chart.setPreferredSize(new Dimension(800, 220));
		panel.add(chart, BorderLayout.CENTER);
		return panel;
	}
}
