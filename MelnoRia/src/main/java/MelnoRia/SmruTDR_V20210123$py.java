/*
 * Loads an animal tag's dive records (timestamped depths, optional temperatures) and its haulout
 * periods, turns them into VisAD data and hands them to a strip chart and a 3D globe display.
 * fetchDatasets builds the file paths from self.tdrDir, the track reference and the track's body
 * number. If no NetCDF cache exists, it parses the tab-separated text file in two passes,
 * interpolates positions from the track, estimates daylight and saves everything through
 * writeTimeDepthHauloutsAsNetCDF and its two array helpers. Otherwise it loads the arrays through
 * getTDRFromNetCDF. The per-controller miscRef holds the 3D dataset that unloadDatasets later
 * clears and removes from the globe.
 */
package MelnoRia;

import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

/**
 * Annotations that the Jython runtime reads to identify this module class: its API level,
 * timestamp and script path.
 */
@APIVersion(38)
@MTime(1611363542000L)
@Filename("D:/MamBriviNia_Practical/MamBriviNia_App/jython/MelnoRia/SmruTDR_V20210123.py")
public class SmruTDR_V20210123$py extends PyFunctionTable implements PyRunnable {
    /**
     * Static, so each new instance replaces the instance stored here and the PyCode fields below.
     */
    static SmruTDR_V20210123$py self;
    /**
     * The code objects for the module body, the Controller class body and each method. They stay
     * null until the constructor builds them, so the class must be instantiated before any of them
     * can run.
     */
    static PyCode f$0;
    static PyCode Controller$1;
    static PyCode fetchDatasets$2;
    static PyCode convertToArrayDouble$3;
    static PyCode convertToArrayDoubleTwoValues$4;
    static PyCode writeTimeDepthHauloutsAsNetCDF$5;
    static PyCode getTDRFromNetCDF$6;
    static PyCode fetchStyles$7;
    static PyCode selectDatasets$8;
    static PyCode unloadDatasets$9;
    static PyCode __init__$10;

    /**
     * Runs when the module is loaded. It binds every import as a module-level name, which the
     * methods later look up with getglobal at call time. It then builds the Controller class and
     * runs a small self-test only when the module is the main program.
     */
    public PyObject f$0(PyFrame frame, ThreadState threadState) {
        /*
        in-line script. reads SMRU TDR data for a track from <body>_tdr.txt
        if the <body>_tdr.nc NetCDF file exists then it will attempt to read from that
        instead
        */
        frame.setline(29);
        // Every import binds a name in the module namespace. Methods find these names only through
        // that namespace, so a missing module fails here at load time rather than inside a method.
        frame.setlocal("MamvisStripChartDatasetPluginBase", imp.importOne("MamvisStripChartDatasetPluginBase", frame, -1));
        frame.setline(30);
        frame.setlocal("jarray", imp.importOne("jarray", frame, -1));
        frame.setline(31);
        frame.setlocal("sys", imp.importOne("sys", frame, -1));
        frame.setline(32);
        // Only java.lang.Double is bound here. getTDRFromNetCDF passes it to get1DJavaArray.
        frame.setlocal("Double", imp.importFrom("java.lang", new String[] {"Double"}, frame, -1)[0]);
        frame.setline(33);
        // This wildcard import supplies the VisAD names the methods use: DateTime, FlatField,
        // Irregular1DDoubleSet, Gridded3DDoubleSet, ConstantMap, Display, Data, DataReferenceImpl
        // and GraphicsModeControl. Later wildcard imports overwrite any same-named bindings, so
        // the order of the three star imports decides which class a shared name refers to.
        imp.importAll("visad", frame, -1);
        frame.setline(34);
        frame.setlocal("Properties", imp.importFrom("java.util", new String[] {"Properties"}, frame, -1)[0]);
        frame.setline(35);
        imp.importAll("java.sql", frame, -1);
        frame.setline(36);
        frame.setlocal("MamVisController", imp.importOne("MamVisController", frame, -1));
        frame.setline(37);
        frame.setlocal("MamvisTrackDataManager", imp.importOne("MamvisTrackDataManager", frame, -1));
        frame.setline(38);
        frame.setlocal("MamvisDataTypes", imp.importOne("MamvisDataTypes", frame, -1));
        frame.setline(39);
        // The name io is bound to the java.io package. The methods use io.File to test whether the
        // cache file exists and to delete a cache file whose write failed.
        frame.setlocal("io", imp.importOneAs("java.io", frame, -1));
        frame.setline(40);
        // The wildcard import from ucar.ma2 supplies ArrayDouble and DataType, which the NetCDF
        // writer helpers use.
        imp.importAll("ucar.ma2", frame, -1);
        frame.setline(41);
        // This binds the top-level ucar package, which is why the methods spell out
        // ucar.nc2.NetcdfFile and ucar.nc2.NetcdfFileWriteable.
        frame.setlocal("ucar", imp.importOne("ucar.nc2", frame, -1));
        frame.setline(42);
        // The DayOrNight module provides howDaylightArrays, the daylight estimate used in
        // fetchDatasets.
        frame.setlocal("DayOrNight", imp.importOne("DayOrNight", frame, -1));
        frame.setline(44);
        // Py.makeClass runs Controller$1 as the class body and subclasses
        // MamvisStripChartDatasetPluginBase.Controller. The functions bound in that body become
        // the class's methods.
        frame.setlocal("Controller", Py.makeClass("Controller", new PyObject[] {frame.getname("MamvisStripChartDatasetPluginBase").__getattr__("Controller")}, Controller$1));
        frame.setline(411);
        // Compares the module's __name__ with "__main__". This is true only when the module is run
        // as the main program, not when the application imports it.
        PyObject value = frame.getname("__name__");
        PyObject test = value._eq(new PyString("__main__"));
        if (test.__nonzero__()) {
            frame.setline(412);
            Py.println(new PyString("in main"));
            frame.setline(413);
            // The self-test passes None as the parent strip chart. The fetchDatasets call that
            // follows has no track reference, so it takes the early-return path and prints an
            // empty list.
            value = frame.getname("Controller").__call__(threadState, frame.getname("None"));
            frame.setlocal("cntr", value);
            frame.setline(414);
            Py.printComma(new PyString("Datasets"));
            Py.println(frame.getname("cntr").__getattr__("fetchDatasets").__call__(threadState));
            frame.setline(415);
            Py.printComma(new PyString("Styles"));
            Py.println(frame.getname("cntr").__getattr__("fetchStyles").__call__(threadState));
            frame.setline(416);
            // sys.exit raises SystemExit. The self-test therefore ends the process instead of
            // returning to a caller.
            frame.getname("sys").__getattr__("exit").__call__(threadState);
        }
        // Setting f_lasti to -1 marks the frame as finished before it returns. Each code body in
        // this class ends the same way.
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * The class body binds each method as a PyFunction that shares the module's globals. The
     * defaults array given to each PyFunction fills the trailing parameters that a caller leaves
     * out.
     */
    public PyObject Controller$1(PyFrame frame, ThreadState threadState) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(46);
        // The single default makes trackRef optional. A call with no argument gets None and
        // returns an empty list.
        frame.setlocal("fetchDatasets", new PyFunction(frame.f_globals, new PyObject[] {frame.getname("None")}, fetchDatasets$2, (PyObject) null));
        frame.setline(231);
        frame.setlocal("convertToArrayDouble", new PyFunction(frame.f_globals, new PyObject[] {}, convertToArrayDouble$3, (PyObject) null));
        frame.setline(242);
        frame.setlocal("convertToArrayDoubleTwoValues", new PyFunction(frame.f_globals, new PyObject[] {}, convertToArrayDoubleTwoValues$4, (PyObject) null));
        frame.setline(253);
        // The eight defaults fill the last eight parameters in order. hasTemperatures=False,
        // temperatureValues=None, hasInterpLats=False, interpLats=None, hasInterpLons=False,
        // interpLons=None, hasDayNights=False, dayNights=None. A caller may therefore pass only
        // the time, depth and haulout data.
        PyObject[] defaults = new PyObject[] {frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None")};
        frame.setlocal("writeTimeDepthHauloutsAsNetCDF", new PyFunction(frame.f_globals, defaults, writeTimeDepthHauloutsAsNetCDF$5, (PyObject) null));
        frame.setline(331);
        frame.setlocal("getTDRFromNetCDF", new PyFunction(frame.f_globals, new PyObject[] {}, getTDRFromNetCDF$6, (PyObject) null));
        frame.setline(384);
        frame.setlocal("fetchStyles", new PyFunction(frame.f_globals, new PyObject[] {}, fetchStyles$7, (PyObject) null));
        frame.setline(397);
        frame.setlocal("selectDatasets", new PyFunction(frame.f_globals, new PyObject[] {}, selectDatasets$8, (PyObject) null));
        frame.setline(400);
        frame.setlocal("unloadDatasets", new PyFunction(frame.f_globals, new PyObject[] {}, unloadDatasets$9, (PyObject) null));
        frame.setline(407);
        frame.setlocal("__init__", new PyFunction(frame.f_globals, new PyObject[] {}, __init__$10, (PyObject) null));
        // The returned locals mapping becomes the class dictionary that Py.makeClass uses.
        return frame.getf_locals();
    }

    /**
     * Takes trackRef in slot 1 and returns a one-element list holding the depth-against-time
     * FlatField. It returns an empty list when trackRef is None or not a key of
     * MamvisTrackDataManager.trackLocations. As a side effect it may write the NetCDF cache and
     * may put a 3D dataset into self.miscRef and onto the globe display. Locals are read and
     * written by slot number, following the varnames order set in the constructor. For example,
     * slot 20 is times, 21 depths, 23 interpLats and 24 interpLons.
     */
    public PyObject fetchDatasets$2(PyFrame frame, ThreadState threadState) {
        frame.setline(47);
        // Starts as None. It is filled with the track's filtered time-position field only after
        // the track lookup succeeds.
        frame.setlocal(2, frame.getglobal("None"));
        frame.setline(48);
        PyObject value = frame.getlocal(1);
        PyObject test = value._ne(frame.getglobal("None"));
        // has_key runs only when trackRef is not None, like Python's short-circuit "and". A None
        // or unknown reference skips straight to the empty-list return at the end.
        if (test.__nonzero__()) {
            value = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getattr__("has_key").__call__(threadState, frame.getlocal(1));
            test = value;
        }
        if (test.__nonzero__()) {
            frame.setline(49);
            Py.printComma(new PyString("In fetchDatasets for ref="));
            Py.println(frame.getlocal(1));
            frame.setline(50);
            Py.printComma(new PyString("DataRef will be "));
            Py.println(frame.getlocal(0).__getattr__("miscRef"));
            frame.setline(51);
            Py.println(frame.getlocal(0).__getattr__("tdrDir"));
            frame.setline(52);
            // The TDR files live in a per-track subdirectory named after trackRef, under
            // self.tdrDir, with "/" as the separator.
            value = frame.getlocal(0).__getattr__("tdrDir")._add(new PyString("/"))._add(frame.getlocal(1));
            frame.setlocal(3, value);
            frame.setline(53);
            Py.println(new PyString("Looking in ")._add(frame.getlocal(3)));
            frame.setline(54);
            // int() drops any fractional part of the body number. A body number of 12.0 gives the
            // file names 12_tdr.txt and 12_tdr.nc.
            value = frame.getglobal("int").__call__(threadState, frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("getBodyNumber").__call__(threadState));
            frame.setlocal(4, value);
            frame.setline(55);
            value = frame.getglobal("str").__call__(threadState, frame.getlocal(4));
            frame.setlocal(5, value);
            frame.setline(56);
            Py.printComma(new PyString("Body="));
            Py.println(frame.getlocal(5));
            frame.setline(57);
            value = frame.getlocal(5)._add(new PyString("_tdr.txt"));
            frame.setlocal(6, value);
            frame.setline(58);
            // The same field is fetched again inside the try block below. The interpolation only
            // reads the copy fetched there.
            value = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("trackFlatFieldFilteredTimePosition");
            frame.setlocal(2, value);
            frame.setline(59);
            value = frame.getlocal(3)._add(new PyString("/"))._add(frame.getlocal(6));
            frame.setlocal(7, value);
            frame.setline(60);
            Py.println(frame.getlocal(7));
            frame.setline(61);
            value = frame.getlocal(5)._add(new PyString("_tdr.nc"));
            frame.setlocal(8, value);
            frame.setline(62);
            value = frame.getlocal(3)._add(new PyString("/"))._add(frame.getlocal(8));
            frame.setlocal(9, value);
            frame.setline(63);
            Py.println(frame.getlocal(9));
            frame.setline(64);
            value = frame.getglobal("False");
            // The four flags start False. Slot 10 is hasTemperatures, 11 hasInterpLons, 36
            // hasInterpLats and 13 hasDayNights. Each branch below sets them, and they decide
            // which NetCDF variables are written and which VisAD function types are built.
            frame.setlocal(10, value);
            frame.setline(65);
            value = frame.getglobal("False");
            frame.setlocal(11, value);
            frame.setline(66);
            value = frame.getglobal("False");
            frame.setlocal(36, value);
            frame.setline(67);
            value = frame.getglobal("False");
            frame.setlocal(13, value);
            frame.setline(68);
            // The text file is parsed only when the .nc cache is absent. An existing cache is
            // always used instead, whatever the state of the text file.
            value = frame.getglobal("io").__getattr__("File").__call__(threadState, frame.getlocal(9)).__getattr__("exists").__call__(threadState).__not__();
            if (value.__nonzero__()) {
                // first pass over the text file: count time/depth records and haulout lines
                frame.setline(69);
                value = frame.getglobal("open").__call__(threadState, frame.getlocal(7));
                frame.setlocal(14, value);
                frame.setline(70);
                // The first line is a header. It is printed and then ignored by the counting loop,
                // which starts from the second readline.
                value = frame.getlocal(14).__getattr__("readline").__call__(threadState);
                frame.setlocal(15, value);
                frame.setline(71);
                Py.println(frame.getlocal(15));
                frame.setline(72);
                value = frame.getlocal(14).__getattr__("readline").__call__(threadState);
                frame.setlocal(16, value);
                frame.setline(73);
                value = Py.newInteger(0);
                frame.setlocal(17, value);
                frame.setline(74);
                value = Py.newInteger(0);
                frame.setlocal(18, value);
                frame.setline(75);
                value = Py.newInteger(0);
                frame.setlocal(19, value);
                // readline returns an empty string only at end of file, which ends the loop. Every
                // other line counts toward numRecs, including blank or short lines.
                while (true) {
                    frame.setline(76);
                    if (!frame.getlocal(16).__nonzero__()) {
                        break;
                    }
                    frame.setline(77);
                    value = frame.getlocal(17)._add(Py.newInteger(1));
                    frame.setlocal(17, value);
                    frame.setline(79);
                    // A line is a haulout if it starts with "H" or a space. Anything else, even a
                    // bare newline, counts as a time/depth record. This means numTimeDepths can be
                    // larger than the number of records the second pass actually stores.
                    test = frame.getlocal(16).__getslice__(Py.newInteger(0), Py.newInteger(1), null)._eq(new PyString("H"));
                    if (!test.__nonzero__()) {
                        value = frame.getlocal(16).__getslice__(Py.newInteger(0), Py.newInteger(1), null)._eq(new PyString(" "));
                        test = value;
                    }
                    if (test.__nonzero__()) {
                        frame.setline(80);
                        value = frame.getlocal(19)._add(Py.newInteger(1));
                        frame.setlocal(19, value);
                    } else {
                        frame.setline(82);
                        value = frame.getlocal(18)._add(Py.newInteger(1));
                        frame.setlocal(18, value);
                    }
                    frame.setline(83);
                    value = frame.getlocal(14).__getattr__("readline").__call__(threadState);
                    frame.setlocal(16, value);
                }
                frame.setline(84);
                frame.getlocal(14).__getattr__("close").__call__(threadState);
                frame.setline(85);
                Py.printComma(frame.getlocal(17));
                Py.printComma(frame.getlocal(18));
                Py.println(frame.getlocal(19));
                frame.setline(86);
                // The six time/depth arrays are sized by the first-pass count. Temperatures,
                // interpolated positions and daylight values stay at 0.0 for any record they are
                // not filled for.
                value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(18), new PyString("d"));
                frame.setlocal(20, value);
                frame.setline(87);
                value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(18), new PyString("d"));
                frame.setlocal(21, value);
                frame.setline(89);
                value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(18), new PyString("d"));
                frame.setlocal(22, value);
                frame.setline(90);
                value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(18), new PyString("d"));
                frame.setlocal(23, value);
                frame.setline(91);
                value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(18), new PyString("d"));
                frame.setlocal(24, value);
                frame.setline(92);
                value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(18), new PyString("d"));
                frame.setlocal(25, value);
                frame.setline(97);
                test = frame.getlocal(19)._gt(Py.newInteger(0));
                // When there are no haulouts, both haulout arrays are None. The writer then
                // receives numHaulouts 0 and skips the haulout dimension and variable.
                if (test.__nonzero__()) {
                    frame.setline(98);
                    value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(19), new PyString("d"));
                    frame.setlocal(26, value);
                    frame.setline(99);
                    value = frame.getglobal("jarray").__getattr__("zeros").__call__(threadState, frame.getlocal(19), new PyString("d"));
                    frame.setlocal(27, value);
                } else {
                    frame.setline(101);
                    value = frame.getglobal("None");
                    frame.setlocal(26, value);
                    frame.setline(102);
                    value = frame.getglobal("None");
                    frame.setlocal(27, value);
                }
                // second pass: fill the arrays
                frame.setline(105);
                // The file is reopened to read it again from the start. The header is skipped in
                // the same way as in the first pass.
                value = frame.getglobal("open").__call__(threadState, frame.getlocal(7));
                frame.setlocal(14, value);
                frame.setline(106);
                value = frame.getlocal(14).__getattr__("readline").__call__(threadState);
                frame.setlocal(15, value);
                frame.setline(107);
                value = frame.getlocal(14).__getattr__("readline").__call__(threadState);
                frame.setlocal(16, value);
                frame.setline(108);
                value = Py.newInteger(0);
                frame.setlocal(28, value);
                frame.setline(109);
                value = Py.newInteger(0);
                frame.setlocal(29, value);
                frame.setline(110);
                value = Py.newInteger(0);
                frame.setlocal(30, value);
                frame.setline(111);
                value = frame.getglobal("False");
                frame.setlocal(10, value);
                while (true) {
                    frame.setline(112);
                    test = frame.getlocal(16);
                    // The loop stops at end of file, or once readRecordsCount exceeds the
                    // first-pass total numRecs.
                    if (test.__nonzero__()) {
                        test = frame.getlocal(30)._le(frame.getlocal(17));
                    }
                    if (!test.__nonzero__()) {
                        break;
                    }
                    frame.setline(113);
                    // Progress is printed every 1000 parsed records. The trailing carriage return
                    // makes each progress line overwrite the previous one on a terminal.
                    value = frame.getlocal(30)._mod(Py.newInteger(1000))._eq(Py.newInteger(0));
                    if (value.__nonzero__()) {
                        frame.setline(114);
                        Py.printComma(new PyString("On record "));
                        Py.printComma(frame.getlocal(30));
                        Py.printComma(new PyString(" out of "));
                        Py.printComma(frame.getlocal(17));
                        Py.printComma(new PyString("\r"));
                    }
                    frame.setline(115);
                    // Lines of 20 characters or fewer are skipped without advancing any counter,
                    // since they cannot hold a timestamp plus a value. A blank "\n" line is
                    // counted in the first pass but skipped here.
                    value = frame.getglobal("len").__call__(threadState, frame.getlocal(16))._gt(Py.newInteger(20));
                    if (value.__nonzero__()) {
                        frame.setline(117);
                        test = frame.getlocal(16).__getslice__(Py.newInteger(0), Py.newInteger(1), null)._ne(new PyString("H"));
                        if (test.__nonzero__()) {
                            value = frame.getlocal(16).__getslice__(Py.newInteger(0), Py.newInteger(1), null)._ne(new PyString(" "));
                            test = value;
                        }
                        if (test.__nonzero__()) {
                            // time/depth record, optionally followed by a temperature
                            frame.setline(118);
                            // The first 19 characters are parsed as a "yyyy/MM/dd HH:mm:ss"
                            // timestamp. getValue gives VisAD's seconds-since-1970 value, matching
                            // the units that the NetCDF writer attaches to time.
                            value = frame.getglobal("DateTime").__getattr__("createDateTime").__call__(threadState, frame.getlocal(16).__getslice__(Py.newInteger(0), Py.newInteger(19), null), new PyString("yyyy/MM/dd HH:mm:ss"));
                            frame.setlocal(31, value);
                            frame.setline(119);
                            value = frame.getlocal(31).__getattr__("getValue").__call__(threadState);
                            frame.getlocal(20).__setitem__(frame.getlocal(28), value);
                            frame.setline(120);
                            // The slice [20:] skips the separator after the 19-character
                            // timestamp and rstrip drops the newline, if the line has one.
                            // For example, "<timestamp>\t35.5\t4.2\n" yields the tokens "35.5" and
                            // "4.2".
                            value = frame.getlocal(16).__getslice__(Py.newInteger(20), null, null).__getattr__("rstrip").__call__(threadState, new PyString("\n")).__getattr__("split").__call__(threadState, new PyString("\t"));
                            frame.setlocal(32, value);
                            frame.setline(122);
                            // Depths are stored with their sign flipped. A depth of 35.5 is stored
                            // as -35.5.
                            value = Py.newFloat(-1.0)._mul(frame.getglobal("float").__call__(threadState, frame.getlocal(32).__getitem__(Py.newInteger(0))));
                            frame.getlocal(21).__setitem__(frame.getlocal(28), value);
                            frame.setline(123);
                            // A temperature is taken only when the line has exactly two tokens
                            // after the timestamp. With one token the slot keeps 0.0. A single
                            // two-token line anywhere in the file sets hasTemperatures for the
                            // whole track.
                            value = frame.getglobal("len").__call__(threadState, frame.getlocal(32))._eq(Py.newInteger(2));
                            if (value.__nonzero__()) {
                                frame.setline(124);
                                value = frame.getglobal("True");
                                frame.setlocal(10, value);
                                frame.setline(125);
                                value = frame.getglobal("float").__call__(threadState, frame.getlocal(32).__getitem__(Py.newInteger(1)));
                                frame.getlocal(22).__setitem__(frame.getlocal(28), value);
                            }
                            frame.setline(126);
                            // timeDepthCount is both the next write index and, after the loop, the
                            // number of records stored.
                            value = frame.getlocal(28)._add(Py.newInteger(1));
                            frame.setlocal(28, value);
                        } else {
                            // haulout record with start and end times
                            frame.setline(128);
                            value = frame.getlocal(16).__getslice__(Py.newInteger(0), Py.newInteger(1), null)._eq(new PyString(" "));
                            // A haulout timestamp starts at character 1 when the line begins with
                            // a space, and at character 9 when it begins with "H". The start time
                            // is the 19 characters from that offset and the end time the 19 from
                            // offset+20. With offset 9, the start spans characters 9–27 and the
                            // end 29–47.
                            if (value.__nonzero__()) {
                                frame.setline(129);
                                value = Py.newInteger(1);
                                frame.setlocal(33, value);
                            } else {
                                frame.setline(131);
                                value = Py.newInteger(9);
                                frame.setlocal(33, value);
                            }
                            frame.setline(132);
                            value = frame.getglobal("DateTime").__getattr__("createDateTime").__call__(threadState, frame.getlocal(16).__getslice__(frame.getlocal(33), frame.getlocal(33)._add(Py.newInteger(19)), null), new PyString("yyyy/MM/dd HH:mm:ss"));
                            frame.setlocal(31, value);
                            frame.setline(133);
                            value = frame.getlocal(31).__getattr__("getValue").__call__(threadState);
                            frame.getlocal(26).__setitem__(frame.getlocal(29), value);
                            frame.setline(134);
                            value = frame.getglobal("DateTime").__getattr__("createDateTime").__call__(threadState, frame.getlocal(16).__getslice__(frame.getlocal(33)._add(Py.newInteger(20)), frame.getlocal(33)._add(Py.newInteger(39)), null), new PyString("yyyy/MM/dd HH:mm:ss"));
                            frame.setlocal(31, value);
                            frame.setline(135);
                            value = frame.getlocal(31).__getattr__("getValue").__call__(threadState);
                            frame.getlocal(27).__setitem__(frame.getlocal(29), value);
                            frame.setline(136);
                            // The haulout arrays were sized from the first pass and are not
                            // trimmed afterwards.
                            value = frame.getlocal(29)._add(Py.newInteger(1));
                            frame.setlocal(29, value);
                        }
                        frame.setline(137);
                        // Only parsed lines, of either kind, advance this counter. It feeds the
                        // progress message and the loop limit.
                        value = frame.getlocal(30)._add(Py.newInteger(1));
                        frame.setlocal(30, value);
                    }
                    frame.setline(138);
                    value = frame.getlocal(14).__getattr__("readline").__call__(threadState);
                    frame.setlocal(16, value);
                }
                frame.setline(139);
                frame.getlocal(14).__getattr__("close").__call__(threadState);
                frame.setline(140);
                value = frame.getglobal("None");
                frame.setlocal(14, value);
                frame.setline(141);
                // Prints the track reference followed by the body number.
                Py.printComma(new PyString("\nFinished processing text file for "));
                Py.printComma(frame.getlocal(1));
                Py.println(frame.getlocal(4));
                // trim the arrays to the number of records actually read
                frame.setline(146);
                // Skipped short lines leave unused slots at the end of each array, so all six
                // arrays are cut to the stored count. Example: 100 lines counted as time/depth,
                // two of them blank. timeDepthCount is then 98, numTimeDepths becomes 98 and each
                // array is sliced to [0:98].
                value = frame.getlocal(28)._lt(frame.getlocal(18));
                if (value.__nonzero__()) {
                    frame.setline(147);
                    value = frame.getlocal(28);
                    frame.setlocal(18, value);
                    frame.setline(148);
                    value = frame.getlocal(20).__getslice__(Py.newInteger(0), frame.getlocal(28), null);
                    frame.setlocal(20, value);
                    frame.setline(149);
                    value = frame.getlocal(21).__getslice__(Py.newInteger(0), frame.getlocal(28), null);
                    frame.setlocal(21, value);
                    frame.setline(150);
                    value = frame.getlocal(22).__getslice__(Py.newInteger(0), frame.getlocal(28), null);
                    frame.setlocal(22, value);
                    frame.setline(151);
                    value = frame.getlocal(23).__getslice__(Py.newInteger(0), frame.getlocal(28), null);
                    frame.setlocal(23, value);
                    frame.setline(152);
                    value = frame.getlocal(24).__getslice__(Py.newInteger(0), frame.getlocal(28), null);
                    frame.setlocal(24, value);
                    frame.setline(153);
                    value = frame.getlocal(25).__getslice__(Py.newInteger(0), frame.getlocal(28), null);
                    frame.setlocal(25, value);
                }
                frame.setline(156);
                // A one-dimensional VisAD sample set over the record times, typed argosTimeRT. It
                // is the domain of the depth FlatField and the target grid for resampling the
                // track positions.
                value = frame.getglobal("Irregular1DDoubleSet").__call__(threadState, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealType").__call__(threadState, new PyString("argosTimeRT")), new PyList(new PyObject[] {frame.getlocal(20)}));
                frame.setlocal(34, value);
                try {
                    frame.setline(158);
                    // Checks membership again with keys(). The has_key test at the top has already
                    // required this.
                    value = frame.getlocal(1)._in(frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getattr__("keys").__call__(threadState));
                    if (value.__nonzero__()) {
                        frame.setline(159);
                        value = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("trackFlatFieldFilteredTimePosition");
                        frame.setlocal(2, value);
                        frame.setline(160);
                        // Resamples the track's time-position field at each TDR time, using
                        // weighted-average interpolation and no error estimates. The result has
                        // one sample per record. This code takes row 0 of getValues() as
                        // longitudes and row 1 as latitudes.
                        value = frame.getlocal(2).__getattr__("resampleDouble").__call__(threadState, frame.getlocal(34), frame.getglobal("Data").__getattr__("WEIGHTED_AVERAGE"), frame.getglobal("Data").__getattr__("NO_ERRORS"));
                        frame.setlocal(35, value);
                        frame.setline(161);
                        value = frame.getlocal(35).__getattr__("getValues").__call__(threadState).__getitem__(Py.newInteger(0));
                        frame.setlocal(24, value);
                        frame.setline(162);
                        value = frame.getlocal(35).__getattr__("getValues").__call__(threadState).__getitem__(Py.newInteger(1));
                        frame.setlocal(23, value);
                        frame.setline(163);
                        // Both position flags are set before the daylight call. If
                        // howDaylightArrays fails, the interpolated positions are still written
                        // and displayed. hasDayNights becomes True only after that call returns.
                        value = frame.getglobal("True");
                        frame.setlocal(11, value);
                        frame.setline(164);
                        value = frame.getglobal("True");
                        frame.setlocal(36, value);
                        frame.setline(165);
                        Py.println(new PyString("Calculating daylight estimates"));
                        frame.setline(166);
                        // Arguments go in the order latitudes, longitudes, times. The result
                        // replaces the zero-filled dayNights array.
                        value = frame.getglobal("DayOrNight").__getattr__("howDaylightArrays").__call__(threadState, frame.getlocal(23), frame.getlocal(24), frame.getlocal(20));
                        frame.setlocal(25, value);
                        frame.setline(167);
                        value = frame.getglobal("True");
                        frame.setlocal(13, value);
                    }
                } catch (Throwable e) {
                    Py.setException(e, frame);
                    frame.setline(169);
                    Py.println(new PyString("Problem calculating interpolated locations and daylight estimates"));
                }
                // cache the parsed data as NetCDF for the next load
                frame.setline(171);
                // Positional arguments follow the writer's parameter order: file, track, body,
                // times, depths, haulout count, starts, ends, then a flag-and-array pair each for
                // temperatures, latitudes, longitudes and daylight. Write errors are handled
                // inside the writer, so this call does not stop fetchDatasets.
                frame.getlocal(0).__getattr__("writeTimeDepthHauloutsAsNetCDF").__call__(threadState, new PyObject[] {frame.getlocal(9), frame.getlocal(1), frame.getlocal(4), frame.getlocal(20), frame.getlocal(21), frame.getlocal(19), frame.getlocal(26), frame.getlocal(27), frame.getlocal(10), frame.getlocal(22), frame.getlocal(36), frame.getlocal(23), frame.getlocal(11), frame.getlocal(24), frame.getlocal(13), frame.getlocal(25)});
            } else {
                frame.setline(174);
                Py.println(new PyString("A netCDF file found so attempting to read from that"));
                frame.setline(175);
                // getTDRFromNetCDF always returns eight items, even when reading fails, so this
                // unpacking matches its list. The tag reference and body number from the file are
                // not used afterwards.
                PyObject[] unpacked = Py.unpackSequence(frame.getlocal(0).__getattr__("getTDRFromNetCDF").__call__(threadState, frame.getlocal(9)), 8);
                PyObject item = unpacked[0];
                frame.setlocal(37, item);
                item = unpacked[1];
                frame.setlocal(38, item);
                item = unpacked[2];
                frame.setlocal(20, item);
                item = unpacked[3];
                frame.setlocal(21, item);
                item = unpacked[4];
                frame.setlocal(22, item);
                item = unpacked[5];
                frame.setlocal(23, item);
                item = unpacked[6];
                frame.setlocal(24, item);
                item = unpacked[7];
                frame.setlocal(25, item);
                frame.setline(176);
                // A cached variable counts as present exactly when its array came back non-None.
                // This mirrors how the writer adds each optional variable only when its flag is
                // set.
                test = frame.getlocal(22)._ne(frame.getglobal("None"));
                if (test.__nonzero__()) {
                    frame.setline(177);
                    value = frame.getglobal("True");
                    frame.setlocal(10, value);
                }
                frame.setline(178);
                test = frame.getlocal(23)._ne(frame.getglobal("None"));
                if (test.__nonzero__()) {
                    frame.setline(179);
                    value = frame.getglobal("True");
                    frame.setlocal(36, value);
                }
                frame.setline(180);
                test = frame.getlocal(24)._ne(frame.getglobal("None"));
                if (test.__nonzero__()) {
                    frame.setline(181);
                    value = frame.getglobal("True");
                    frame.setlocal(11, value);
                }
                frame.setline(182);
                test = frame.getlocal(25)._ne(frame.getglobal("None"));
                if (test.__nonzero__()) {
                    frame.setline(183);
                    value = frame.getglobal("True");
                    frame.setlocal(13, value);
                }
                frame.setline(184);
                // The time set is rebuilt from the cached times, so both branches reach the code
                // below with tdrTimeSet and the same array slots filled.
                value = frame.getglobal("Irregular1DDoubleSet").__call__(threadState, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealType").__call__(threadState, new PyString("argosTimeRT")), new PyList(new PyObject[] {frame.getlocal(20)}));
                frame.setlocal(34, value);
            }
            frame.setline(186);
            // The record count is recomputed from the times array. It serves as the sample count
            // for the 3D set in both branches.
            value = frame.getglobal("len").__call__(threadState, frame.getlocal(20));
            frame.setlocal(18, value);
            try {
                frame.setline(188);
                // The 3D dataset needs both interpolated latitudes and longitudes. With either one
                // missing, only the depth-against-time data is built.
                test = frame.getlocal(11);
                if (test.__nonzero__()) {
                    value = frame.getlocal(36);
                    test = value;
                }
                if (test.__nonzero__()) {
                    frame.setline(189);
                    // Each point is (depth, longitude, latitude) typed argosAltLonLatRTT, so the
                    // negative depth is the vertical coordinate. The manifold length is the record
                    // count.
                    value = frame.getglobal("Gridded3DDoubleSet").__call__(threadState, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(threadState, new PyString("argosAltLonLatRTT")), new PyList(new PyObject[] {frame.getlocal(21), frame.getlocal(24), frame.getlocal(23)}), frame.getlocal(18));
                    frame.setlocal(39, value);
                    frame.setline(190);
                    if (frame.getlocal(13).__nonzero__()) {
                        frame.setline(191);
                        // With daylight values, each 3D point maps to (time, daylight). Otherwise
                        // it maps to time only. setSamples receives 0 for its copy argument.
                        value = frame.getglobal("FlatField").__call__(threadState, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(threadState, new PyString("argosAltLonLat_TimeDaylightFT")), frame.getlocal(39));
                        frame.setlocal(40, value);
                        frame.setline(192);
                        frame.getlocal(40).__getattr__("setSamples").__call__(threadState, new PyList(new PyObject[] {frame.getlocal(20), frame.getlocal(25)}), Py.newInteger(0));
                    } else {
                        frame.setline(194);
                        value = frame.getglobal("FlatField").__call__(threadState, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(threadState, new PyString("argosAltLonLat_TimeFT")), frame.getlocal(39));
                        frame.setlocal(40, value);
                        frame.setline(195);
                        frame.getlocal(40).__getattr__("setSamples").__call__(threadState, new PyList(new PyObject[] {frame.getlocal(20)}), Py.newInteger(0));
                    }
                    frame.setline(196);
                    // The dataset is published through miscRef, the same reference that
                    // unloadDatasets later clears. The local handle is then dropped.
                    frame.getlocal(0).__getattr__("miscRef").__getattr__("setData").__call__(threadState, frame.getlocal(40));
                    frame.setline(197);
                    value = frame.getglobal("None");
                    frame.setlocal(40, value);
                    frame.setline(198);
                    Py.println(new PyString("Adding to 3D display"));
                    frame.setline(199);
                    // The globe shows the points at size 2, pure red, with texturing off and alpha
                    // 0.1. There is no extra renderer, which is the None argument.
                    frame.getglobal("MamVisController").__getattr__("MV3DDisplay").__getattr__("mamvisGlobeDisplayInstance").__getattr__("addThisReference").__call__(threadState, frame.getlocal(0).__getattr__("miscRef"), frame.getglobal("None"), new PyList(new PyObject[] {frame.getglobal("ConstantMap").__call__(threadState, Py.newFloat(2.0), frame.getglobal("Display").__getattr__("PointSize")), frame.getglobal("ConstantMap").__call__(threadState, Py.newFloat(1.0), frame.getglobal("Display").__getattr__("Red")), frame.getglobal("ConstantMap").__call__(threadState, Py.newFloat(0.0), frame.getglobal("Display").__getattr__("Green")), frame.getglobal("ConstantMap").__call__(threadState, Py.newFloat(0.0), frame.getglobal("Display").__getattr__("Blue")), frame.getglobal("ConstantMap").__call__(threadState, Py.newFloat(0.0), frame.getglobal("Display").__getattr__("TextureEnable")), frame.getglobal("ConstantMap").__call__(threadState, Py.newFloat(0.1), frame.getglobal("Display").__getattr__("Alpha"))}));
                }
            } catch (Throwable e) {
                // Any failure while building or displaying the 3D data is reported and ignored.
                // The depth-against-time dataset below is still produced.
                Py.setException(e, frame);
                frame.setline(212);
                Py.println(new PyString("Problem Adding to 3D display"));
            }
            frame.setline(215);
            // The depth dataset uses the time set as its domain. It carries depth and daylight
            // when daylight values exist, and depth alone otherwise.
            if (frame.getlocal(13).__nonzero__()) {
                frame.setline(216);
                value = frame.getglobal("FlatField").__call__(threadState, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(threadState, new PyString("argosDepthDaylightTimeFT")), frame.getlocal(34));
                frame.setlocal(41, value);
                frame.setline(217);
                frame.getlocal(41).__getattr__("setSamples").__call__(threadState, new PyList(new PyObject[] {frame.getlocal(21), frame.getlocal(25)}), Py.newInteger(0));
            } else {
                frame.setline(219);
                value = frame.getglobal("FlatField").__call__(threadState, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(threadState, new PyString("argosDepthTimeFT")), frame.getlocal(34));
                frame.setlocal(41, value);
                frame.setline(220);
                frame.getlocal(41).__getattr__("setSamples").__call__(threadState, new PyList(new PyObject[] {frame.getlocal(21)}), Py.newInteger(0));
            }
            frame.setline(221);
            value = frame.getglobal("None");
            // These assignments release the method's handles to the arrays. The FlatField built
            // above holds the samples it was given.
            frame.setlocal(21, value);
            frame.setline(222);
            value = frame.getglobal("None");
            frame.setlocal(42, value);
            frame.setline(223);
            value = frame.getglobal("None");
            frame.setlocal(20, value);
            frame.setline(224);
            frame.getlocal(23)._eq(frame.getglobal("None"));
            frame.setline(225);
            frame.getlocal(24)._eq(frame.getglobal("None"));
            frame.setline(226);
            frame.getlocal(25)._eq(frame.getglobal("None"));
            frame.setline(227);
            // The returned list has one element, the depth-against-time FlatField.
            value = new PyList(new PyObject[] {frame.getlocal(41)});
            frame.f_lasti = -1;
            return value;
        }
        frame.setline(229);
        value = new PyList(Py.EmptyObjects);
        frame.f_lasti = -1;
        return value;
    }

    /**
     * Builds a one-dimensional ucar ArrayDouble whose length is len(inputArray); howManyValues
     * does not affect the result. For example, [1.0, 2.0] becomes an array of shape [2] holding
     * 1.0, 2.0. Any error, such as a None input, returns None.
     */
    public PyObject convertToArrayDouble$3(PyFrame frame, ThreadState threadState) {
        try {
            frame.setline(233);
            frame.setlocal(3, frame.getglobal("len").__call__(threadState, frame.getlocal(1)));
            frame.setline(234);
            frame.setlocal(4, frame.getglobal("ArrayDouble").__call__(threadState, new PyList(new PyObject[] {frame.getlocal(3)})));
            frame.setline(235);
            frame.setlocal(5, frame.getlocal(4).__getattr__("getIndexIterator").__call__(threadState));
            frame.setline(236);
            PyObject iterator = frame.getglobal("range").__call__(threadState, frame.getlocal(3)).__iter__();
            while (true) {
                frame.setline(236);
                PyObject item = iterator.__iternext__();
                if (item == null) {
                    break;
                }
                frame.setlocal(6, item);
                frame.setline(237);
                // setDoubleNext writes at the iterator's position and advances it. Values
                // therefore land in input order.
                frame.getlocal(5).__getattr__("setDoubleNext").__call__(threadState, frame.getlocal(1).__getitem__(frame.getlocal(6)));
            }
            frame.setline(238);
            PyObject result = frame.getlocal(4);
            frame.f_lasti = -1;
            return result;
        } catch (Throwable e) {
            Py.setException(e, frame);
            frame.setline(240);
            PyObject result = frame.getglobal("None");
            frame.f_lasti = -1;
            return result;
        }
    }

    /**
     * Builds a 2×n ucar ArrayDouble, where n is len(inputArray1). Row 0 holds inputArray1 and row
     * 1 holds inputArray2. Starts [a, b] and ends [c, d] give [[a, b], [c, d]]. If inputArray2 is
     * shorter than inputArray1, the indexing error makes the method return None.
     */
    public PyObject convertToArrayDoubleTwoValues$4(PyFrame frame, ThreadState threadState) {
        try {
            frame.setline(244);
            frame.setlocal(4, frame.getglobal("len").__call__(threadState, frame.getlocal(1)));
            frame.setline(245);
            // The shape [2][n] matches the haulout variable's dimensions [startend, haulout_time]
            // in the writer.
            frame.setlocal(5, frame.getglobal("ArrayDouble").__getattr__("D2").__call__(threadState, Py.newInteger(2), frame.getlocal(4)));
            frame.setline(246);
            PyObject iterator = frame.getglobal("range").__call__(threadState, frame.getlocal(4)).__iter__();
            while (true) {
                frame.setline(246);
                PyObject item = iterator.__iternext__();
                if (item == null) {
                    break;
                }
                frame.setlocal(6, item);
                frame.setline(247);
                frame.getlocal(5).__getattr__("set").__call__(threadState, Py.newInteger(0), frame.getlocal(6), frame.getlocal(1).__getitem__(frame.getlocal(6)));
                frame.setline(248);
                frame.getlocal(5).__getattr__("set").__call__(threadState, Py.newInteger(1), frame.getlocal(6), frame.getlocal(2).__getitem__(frame.getlocal(6)));
            }
            frame.setline(249);
            PyObject result = frame.getlocal(5);
            frame.f_lasti = -1;
            return result;
        } catch (Throwable e) {
            Py.setException(e, frame);
            frame.setline(251);
            PyObject result = frame.getglobal("None");
            frame.f_lasti = -1;
            return result;
        }
    }

    /**
     * Writes the NetCDF cache in two phases. First dimensions, attributes and variables are
     * declared. Then create() is called and each variable's data is written. Each optional
     * variable is declared and written under the same flag test, which keeps the two phases in
     * step. Any error prints a message and deletes the output file, so fetchDatasets never sees a
     * half-written cache.
     */
    public PyObject writeTimeDepthHauloutsAsNetCDF$5(PyFrame frame, ThreadState threadState) {
        try {
            frame.setline(255);
            Py.println(new PyString("Print trying to write TDR NetCDF file for ")._add(frame.getlocal(2)));
            frame.setline(256);
            Py.println(new PyString("as ")._add(frame.getlocal(1)));
            frame.setline(257);
            // The time dimension's length comes from timeValues. Every one-dimensional variable
            // shares this dimension, so depths and the optional arrays must have at least this
            // many values.
            PyObject value = frame.getglobal("len").__call__(threadState, frame.getlocal(4));
            frame.setlocal(17, value);
            frame.setline(259);
            // The second argument to createNew is the fill flag. False means variables are not
            // pre-filled before data is written.
            value = frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFileWriteable").__getattr__("createNew").__call__(threadState, frame.getlocal(1), frame.getglobal("False"));
            frame.setlocal(18, value);
            frame.setline(260);
            Py.println(new PyString("Made the new NetcdfFileWriter"));
            frame.setline(261);
            value = frame.getlocal(18).__getattr__("addDimension").__call__(threadState, new PyString("time"), frame.getlocal(17));
            frame.setlocal(19, value);
            frame.setline(262);
            Py.println(new PyString("Added timeDim"));
            frame.setline(263);
            PyObject test = frame.getlocal(6)._gt(Py.newInteger(0));
            // The haulout dimension exists only when numHaulouts is above 0. The haulout variable
            // is declared and written under the same test, because it refers to this dimension.
            if (test.__nonzero__()) {
                frame.setline(264);
                value = frame.getlocal(18).__getattr__("addDimension").__call__(threadState, new PyString("haulout_time"), frame.getlocal(6));
                frame.setlocal(20, value);
                frame.setline(265);
                Py.println(new PyString("Added hauloutDim"));
            }
            frame.setline(266);
            // The two-element startend dimension is added even when there are no haulouts.
            value = frame.getlocal(18).__getattr__("addDimension").__call__(threadState, new PyString("startend"), Py.newInteger(2));
            frame.setlocal(21, value);
            frame.setline(267);
            frame.getlocal(18).__getattr__("addGlobalAttribute").__call__(threadState, new PyString("title"), new PyString("SMRU Tag TDR Data"));
            frame.setline(268);
            Py.println(new PyString("Added title"));
            frame.setline(269);
            frame.getlocal(18).__getattr__("addGlobalAttribute").__call__(threadState, new PyString("body_number"), frame.getlocal(3));
            frame.setline(270);
            Py.println(new PyString("Added body_number"));
            frame.setline(271);
            frame.getlocal(18).__getattr__("addGlobalAttribute").__call__(threadState, new PyString("tag_reference"), frame.getlocal(2));
            frame.setline(272);
            Py.println(new PyString("Added tag_reference"));
            frame.setline(273);
            value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(threadState, frame.getlocal(4), frame.getlocal(17));
            frame.setlocal(22, value);
            frame.setline(274);
            // addVariable only declares a variable; its data cannot be written until create() has
            // been called below.
            frame.getlocal(18).__getattr__("addVariable").__call__(threadState, new PyString("time"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[] {frame.getlocal(19)}));
            frame.setline(275);
            frame.getlocal(18).__getattr__("addVariableAttribute").__call__(threadState, new PyString("time"), new PyString("units"), new PyString("seconds since 1970-1-1 0:0:0"));
            frame.setline(276);
            Py.println(new PyString("Added variable time"));
            frame.setline(277);
            value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(threadState, frame.getlocal(5), frame.getlocal(17));
            frame.setlocal(23, value);
            frame.setline(278);
            frame.getlocal(18).__getattr__("addVariable").__call__(threadState, new PyString("depth"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[] {frame.getlocal(19)}));
            frame.setline(279);
            frame.getlocal(18).__getattr__("addVariableAttribute").__call__(threadState, new PyString("depth"), new PyString("units"), new PyString("metres"));
            frame.setline(280);
            Py.println(new PyString("Added variable depth"));
            frame.setline(281);
            value = frame.getlocal(9);
            test = value._eq(frame.getglobal("True"));
            // Each optional variable is declared only when its flag equals True. The matching
            // write after create() uses the same test, so no declared variable is left unwritten.
            if (test.__nonzero__()) {
                frame.setline(282);
                value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(threadState, frame.getlocal(10), frame.getlocal(17));
                frame.setlocal(24, value);
                frame.setline(283);
                frame.getlocal(18).__getattr__("addVariable").__call__(threadState, new PyString("temperature"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[] {frame.getlocal(19)}));
                frame.setline(284);
                frame.getlocal(18).__getattr__("addVariableAttribute").__call__(threadState, new PyString("temperature"), new PyString("units"), new PyString("degress centigrade"));
                frame.setline(285);
                Py.println(new PyString("Added variable temperature"));
            }
            frame.setline(286);
            value = frame.getlocal(11);
            test = value._eq(frame.getglobal("True"));
            if (test.__nonzero__()) {
                frame.setline(287);
                Py.printComma(new PyString("hasInterpLats:"));
                Py.println(frame.getlocal(11));
                frame.setline(288);
                value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(threadState, frame.getlocal(12), frame.getlocal(17));
                frame.setlocal(25, value);
                frame.setline(289);
                frame.getlocal(18).__getattr__("addVariable").__call__(threadState, new PyString("interpolated_lat"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[] {frame.getlocal(19)}));
                frame.setline(290);
                frame.getlocal(18).__getattr__("addVariableAttribute").__call__(threadState, new PyString("interpolated_lat"), new PyString("units"), new PyString("degress latitudde"));
                frame.setline(291);
                Py.println(new PyString("Add variable interpolated_lat"));
            }
            frame.setline(292);
            value = frame.getlocal(13);
            test = value._eq(frame.getglobal("True"));
            if (test.__nonzero__()) {
                frame.setline(293);
                Py.printComma(new PyString("hasInterpLons:"));
                Py.println(frame.getlocal(13));
                frame.setline(294);
                value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(threadState, frame.getlocal(14), frame.getlocal(17));
                frame.setlocal(26, value);
                frame.setline(295);
                frame.getlocal(18).__getattr__("addVariable").__call__(threadState, new PyString("interpolated_lon"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[] {frame.getlocal(19)}));
                frame.setline(296);
                frame.getlocal(18).__getattr__("addVariableAttribute").__call__(threadState, new PyString("interpolated_lon"), new PyString("units"), new PyString("degress logitudde"));
                frame.setline(297);
                Py.println(new PyString("Add variable interpolated_lon"));
            }
            frame.setline(298);
            value = frame.getlocal(15);
            test = value._eq(frame.getglobal("True"));
            if (test.__nonzero__()) {
                frame.setline(299);
                Py.printComma(new PyString("hasInterpLons:"));
                Py.println(frame.getlocal(13));
                frame.setline(300);
                value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(threadState, frame.getlocal(16), frame.getlocal(17));
                frame.setlocal(27, value);
                frame.setline(301);
                // day_night is declared without a units attribute, unlike the other variables.
                frame.getlocal(18).__getattr__("addVariable").__call__(threadState, new PyString("day_night"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[] {frame.getlocal(19)}));
                frame.setline(302);
                Py.println(new PyString("Add variable day_night"));
            }
            frame.setline(304);
            value = frame.getlocal(6)._gt(Py.newInteger(0));
            // Start and end times are packed into one 2×n array so they can be stored as a single
            // variable.
            if (value.__nonzero__()) {
                frame.setline(305);
                value = frame.getlocal(0).__getattr__("convertToArrayDoubleTwoValues").__call__(threadState, frame.getlocal(7), frame.getlocal(8), frame.getlocal(6));
                frame.setlocal(28, value);
                frame.setline(306);
                Py.println(new PyString("Made 2D array for haulouts"));
                frame.setline(307);
                // The dimension order [startend, haulout_time] matches the [2][n] array that
                // convertToArrayDoubleTwoValues builds.
                frame.getlocal(18).__getattr__("addVariable").__call__(threadState, new PyString("haulout"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[] {frame.getlocal(21), frame.getlocal(20)}));
                frame.setline(308);
                frame.getlocal(18).__getattr__("addVariableAttribute").__call__(threadState, new PyString("haulout"), new PyString("units"), new PyString("seconds since 1970-1-1 0:0:0"));
                frame.setline(309);
                Py.println(new PyString("Added variable haulout"));
            }
            frame.setline(310);
            // create() ends the declaration phase. The write calls below depend on it having run
            // first.
            frame.getlocal(18).__getattr__("create").__call__(threadState);
            frame.setline(311);
            Py.println(new PyString("Created nefCDF file. Now attempting to store variable data"));
            frame.setline(312);
            frame.getlocal(18).__getattr__("write").__call__(threadState, new PyString("time"), frame.getlocal(22));
            frame.setline(313);
            frame.getlocal(18).__getattr__("write").__call__(threadState, new PyString("depth"), frame.getlocal(23));
            frame.setline(314);
            value = frame.getlocal(9);
            test = value._eq(frame.getglobal("True"));
            if (test.__nonzero__()) {
                frame.setline(315);
                frame.getlocal(18).__getattr__("write").__call__(threadState, new PyString("temperature"), frame.getlocal(24));
            }
            frame.setline(316);
            value = frame.getlocal(11);
            test = value._eq(frame.getglobal("True"));
            if (test.__nonzero__()) {
                frame.setline(317);
                frame.getlocal(18).__getattr__("write").__call__(threadState, new PyString("interpolated_lat"), frame.getlocal(25));
            }
            frame.setline(318);
            value = frame.getlocal(13);
            test = value._eq(frame.getglobal("True"));
            if (test.__nonzero__()) {
                frame.setline(319);
                frame.getlocal(18).__getattr__("write").__call__(threadState, new PyString("interpolated_lon"), frame.getlocal(26));
            }
            frame.setline(320);
            value = frame.getlocal(15);
            test = value._eq(frame.getglobal("True"));
            if (test.__nonzero__()) {
                frame.setline(321);
                frame.getlocal(18).__getattr__("write").__call__(threadState, new PyString("day_night"), frame.getlocal(27));
            }
            frame.setline(322);
            value = frame.getlocal(6)._gt(Py.newInteger(0));
            if (value.__nonzero__()) {
                frame.setline(323);
                frame.getlocal(18).__getattr__("write").__call__(threadState, new PyString("haulout"), frame.getlocal(28));
            }
            frame.setline(324);
            Py.println(new PyString("Written values"));
            frame.setline(325);
            // close() finishes the file; the handle is then dropped.
            frame.getlocal(18).__getattr__("close").__call__(threadState);
            frame.setline(326);
            value = frame.getglobal("None");
            frame.setlocal(18, value);
            frame.setline(327);
            Py.printComma(new PyString("Finished writing NetCDF file "));
            Py.println(frame.getlocal(1));
        } catch (Throwable e) {
            Py.setException(e, frame);
            frame.setline(329);
            Py.println(new PyString("Error writing NetCDF file"));
            frame.setline(330);
            // a part-written cache would be read as the data on the next load
            frame.getglobal("io").__getattr__("File").__call__(threadState, frame.getlocal(1)).__getattr__("delete").__call__(threadState);
        }
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Returns, in fixed order, the tag-reference attribute, the body-number attribute and the
     * time, depth, temperature, latitude, longitude and daylight arrays. fetchDatasets unpacks
     * exactly these eight items.
     */
    public PyObject getTDRFromNetCDF$6(PyFrame frame, ThreadState threadState) {
        frame.setline(332);
        // Every result starts as None. An absent variable, or a failure partway through, leaves
        // None in its place.
        frame.setlocal(2, frame.getglobal("None"));
        frame.setline(333);
        frame.setlocal(3, frame.getglobal("None"));
        frame.setline(334);
        frame.setlocal(4, frame.getglobal("None"));
        frame.setline(335);
        frame.setlocal(5, frame.getglobal("None"));
        frame.setline(336);
        frame.setlocal(6, frame.getglobal("None"));
        frame.setline(337);
        frame.setlocal(7, frame.getglobal("None"));
        frame.setline(338);
        frame.setlocal(8, frame.getglobal("None"));
        frame.setline(339);
        frame.setlocal(9, frame.getglobal("None"));
        frame.setline(341);
        Py.printComma(new PyString("Trying to read data from"));
        Py.println(frame.getlocal(1));
        try {
            frame.setline(343);
            // Opens the cache file named by netCDFFilename, the method's one argument after self.
            frame.setlocal(10, frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFile").__getattr__("open").__call__(threadState, frame.getlocal(1)));
            frame.setline(344);
            // findGlobalAttribute returns the attribute object itself, not its value.
            frame.setlocal(2, frame.getlocal(10).__getattr__("findGlobalAttribute").__call__(threadState, new PyString("tag_reference")));
            frame.setline(345);
            frame.setlocal(3, frame.getlocal(10).__getattr__("findGlobalAttribute").__call__(threadState, new PyString("body_number")));
            frame.setline(346);
            // Each lookup gives None when the variable is absent. Every read below is guarded by a
            // None test.
            frame.setlocal(11, frame.getlocal(10).__getattr__("findVariable").__call__(threadState, new PyString("time")));
            frame.setline(347);
            frame.setlocal(12, frame.getlocal(10).__getattr__("findVariable").__call__(threadState, new PyString("depth")));
            frame.setline(348);
            frame.setlocal(13, frame.getlocal(10).__getattr__("findVariable").__call__(threadState, new PyString("temperature")));
            frame.setline(349);
            frame.setlocal(14, frame.getlocal(10).__getattr__("findVariable").__call__(threadState, new PyString("interpolated_lat")));
            frame.setline(350);
            frame.setlocal(15, frame.getlocal(10).__getattr__("findVariable").__call__(threadState, new PyString("interpolated_lon")));
            frame.setline(351);
            frame.setlocal(16, frame.getlocal(10).__getattr__("findVariable").__call__(threadState, new PyString("day_night")));
            frame.setline(353);
            PyObject test = frame.getlocal(11)._ne(frame.getglobal("None"));
            if (test.__nonzero__()) {
                frame.setline(354);
                frame.setlocal(17, frame.getlocal(11).__getattr__("getDimension").__call__(threadState, Py.newInteger(0)));
                frame.setline(355);
                frame.setlocal(18, frame.getlocal(11).__getattr__("read").__call__(threadState));
                frame.setline(356);
                // read() loads the whole variable, and get1DJavaArray flattens it into a
                // one-dimensional Java array.
                frame.setlocal(4, frame.getlocal(18).__getattr__("get1DJavaArray").__call__(threadState, frame.getglobal("Double")));
            }
            frame.setline(358);
            test = frame.getlocal(12)._ne(frame.getglobal("None"));
            if (test.__nonzero__()) {
                frame.setline(359);
                frame.setlocal(19, frame.getlocal(12).__getattr__("read").__call__(threadState));
                frame.setline(360);
                frame.setlocal(5, frame.getlocal(19).__getattr__("get1DJavaArray").__call__(threadState, frame.getglobal("Double")));
            }
            frame.setline(362);
            test = frame.getlocal(13)._ne(frame.getglobal("None"));
            if (test.__nonzero__()) {
                frame.setline(363);
                frame.setlocal(20, frame.getlocal(13).__getattr__("read").__call__(threadState));
                frame.setline(364);
                frame.setlocal(6, frame.getlocal(20).__getattr__("get1DJavaArray").__call__(threadState, frame.getglobal("Double")));
            }
            frame.setline(366);
            test = frame.getlocal(14)._ne(frame.getglobal("None"));
            if (test.__nonzero__()) {
                frame.setline(367);
                frame.setlocal(21, frame.getlocal(14).__getattr__("read").__call__(threadState));
                frame.setline(368);
                frame.setlocal(7, frame.getlocal(21).__getattr__("get1DJavaArray").__call__(threadState, frame.getglobal("Double")));
            }
            frame.setline(370);
            test = frame.getlocal(15)._ne(frame.getglobal("None"));
            if (test.__nonzero__()) {
                frame.setline(371);
                frame.setlocal(22, frame.getlocal(15).__getattr__("read").__call__(threadState));
                frame.setline(372);
                frame.setlocal(8, frame.getlocal(22).__getattr__("get1DJavaArray").__call__(threadState, frame.getglobal("Double")));
            }
            frame.setline(374);
            test = frame.getlocal(16)._ne(frame.getglobal("None"));
            if (test.__nonzero__()) {
                frame.setline(375);
                frame.setlocal(23, frame.getlocal(16).__getattr__("read").__call__(threadState));
                frame.setline(376);
                frame.setlocal(9, frame.getlocal(23).__getattr__("get1DJavaArray").__call__(threadState, frame.getglobal("Double")));
            }
            frame.setline(378);
            // The file is closed only after every variable has been read.
            frame.getlocal(10).__getattr__("close").__call__(threadState);
            frame.setline(379);
            PyObject value = frame.getglobal("None");
            frame.setlocal(10, value);
        } catch (Throwable e) {
            Py.setException(e, frame);
            frame.setline(381);
            Py.printComma(new PyString("Error reading from"));
            Py.println(frame.getlocal(1));
        }
        frame.setline(382);
        // The list is returned whether or not reading succeeded.
        PyObject result = new PyList(new PyObject[] {frame.getlocal(2), frame.getlocal(3), frame.getlocal(4), frame.getlocal(5), frame.getlocal(6), frame.getlocal(7), frame.getlocal(8), frame.getlocal(9)});
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Returns a one-element list containing one list of ConstantMaps. fetchDatasets also returns a
     * one-element list.
     */
    public PyObject fetchStyles$7(PyFrame frame, ThreadState threadState) {
        /*
        styles define the colour and thickness of the plotted data as a list of ConstantMaps:
            red, green and blue values between 0.0 and 1.0
            line width
            line style
        */
        frame.setline(386);
        // The red, green and blue components as 1.0, 0.0, 0.0, which is pure red.
        frame.setlocal(1, new PyList(new PyObject[] {Py.newFloat(1.0), Py.newFloat(0.0), Py.newFloat(0.0)}));
        frame.setline(391);
        frame.setlocal(2, frame.getglobal("GraphicsModeControl").__getattr__("SOLID_STYLE"));
        frame.setline(392);
        // The line width is 4, used with VisAD's solid line style.
        frame.setlocal(3, Py.newInteger(4));
        // convert to maps and apply them to list
        frame.setline(393);
        // Five maps, in the order red, green, blue, line width, line style.
        frame.setlocal(4, new PyList(new PyObject[] {frame.getglobal("ConstantMap").__call__(threadState, frame.getlocal(1).__getitem__(Py.newInteger(0)), frame.getglobal("Display").__getattr__("Red")), frame.getglobal("ConstantMap").__call__(threadState, frame.getlocal(1).__getitem__(Py.newInteger(1)), frame.getglobal("Display").__getattr__("Green")), frame.getglobal("ConstantMap").__call__(threadState, frame.getlocal(1).__getitem__(Py.newInteger(2)), frame.getglobal("Display").__getattr__("Blue")), frame.getglobal("ConstantMap").__call__(threadState, frame.getlocal(3), frame.getglobal("Display").__getattr__("LineWidth")), frame.getglobal("ConstantMap").__call__(threadState, frame.getlocal(2), frame.getglobal("Display").__getattr__("LineStyle"))}));
        // return the map list wrapped in a list
        frame.setline(395);
        PyObject result = new PyList(new PyObject[] {frame.getlocal(4)});
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Only prints a message and returns None; no dataset is selected or changed.
     */
    public PyObject selectDatasets$8(PyFrame frame, ThreadState threadState) {
        frame.setline(398);
        Py.println(new PyString("In selectDatasets"));
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Undoes the display side of fetchDatasets. It empties miscRef, removes that reference from
     * the globe display, passing 0 as the second argument, and returns 0.
     */
    public PyObject unloadDatasets$9(PyFrame frame, ThreadState threadState) {
        frame.setline(402);
        frame.getlocal(0).__getattr__("miscRef").__getattr__("setData").__call__(threadState, frame.getglobal("None"));
        frame.setline(403);
        frame.getglobal("MamVisController").__getattr__("MV3DDisplay").__getattr__("mamvisGlobeDisplayInstance").__getattr__("removeThisReference").__call__(threadState, frame.getlocal(0).__getattr__("miscRef"), Py.newInteger(0));
        frame.setline(404);
        Py.println(new PyString("Unloaded datasets"));
        frame.setline(405);
        PyObject result = Py.newInteger(0);
        frame.f_lasti = -1;
        return result;
    }

    /**
     * Takes parentStripchart in slot 1, which may be None as in the self-test.
     */
    public PyObject __init__$10(PyFrame frame, ThreadState threadState) {
        frame.setline(408);
        // The reference is named "SMRUTDR" and assigned before the base-class initializer runs, so
        // miscRef exists by the time that initializer returns. Each fetchDatasets call puts new
        // data into this same reference.
        PyObject value = frame.getglobal("DataReferenceImpl").__call__(threadState, new PyString("SMRUTDR"));
        frame.getlocal(0).__setattr__("miscRef", value);
        frame.setline(409);
        frame.getglobal("MamvisStripChartDatasetPluginBase").__getattr__("Controller").__getattr__("__init__").__call__(threadState, frame.getlocal(0), frame.getlocal(1));
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Builds one PyCode per code body, with its parameter count, name, first line number and
     * function id. The id must match the case in call_function that runs the body.
     */
    public SmruTDR_V20210123$py(String filename) {
        self = this;
        String[] varnames = new String[0];
        f$0 = Py.newCode(0, varnames, filename, "<module>", 0, false, false, this, 0, null, null, 0, 4096);
        varnames = new String[0];
        Controller$1 = Py.newCode(0, varnames, filename, "Controller", 44, false, false, this, 1, null, null, 0, 4096);
        // The position of each name in this array is the slot number that fetchDatasets passes to
        // getlocal and setlocal. For example, position 20 is times and 36 is hasInterpLats.
        // Inserting or reordering a name shifts every later slot.
        varnames = new String[] {"self", "trackRef", "trackFlatFieldFilteredTimePosition", "directoryName", "bodyNumber", "bodyNumberStr", "fileName", "fullFilePath", "uniqueName", "netCDFFilename", "hasTemperatures", "hasInterpLons", "hasInterpLat", "hasDayNights", "thisFile", "header", "line", "numRecs", "numTimeDepths", "numHaulouts", "times", "depths", "temperatures", "interpLats", "interpLons", "dayNights", "hauloutStartTimes", "hauloutEndTimes", "timeDepthCount", "hauloutCount", "readRecordsCount", "dtVisAD", "tokenStrs", "offset", "tdrTimeSet", "interpLatLonFF", "hasInterpLats", "ncFileTagRef", "ncFileBodyNumber", "profilePointsSet", "diveProfilesAgainst3DPosition", "diveProfilesAgainstTime", "values"};
        fetchDatasets$2 = Py.newCode(2, varnames, filename, "fetchDatasets", 46, false, false, this, 2, null, null, 0, 4097);
        varnames = new String[] {"self", "inputArray", "howManyValues", "nrecs", "newArrayDouble", "indexIter", "iterLoopCount"};
        convertToArrayDouble$3 = Py.newCode(3, varnames, filename, "convertToArrayDouble", 231, false, false, this, 3, null, null, 0, 4097);
        varnames = new String[] {"self", "inputArray1", "inputArray2", "howManyValues", "nrecs", "newArrayDouble", "iterLoopCount"};
        convertToArrayDoubleTwoValues$4 = Py.newCode(4, varnames, filename, "convertToArrayDoubleTwoValues", 242, false, false, this, 4, null, null, 0, 4097);
        varnames = new String[] {"self", "outputFullFilepath", "trackRef", "bodyNumber", "timeValues", "depthValues", "numHaulouts", "hauloutStarts", "hauloutEnds", "hasTemperatures", "temperatureValues", "hasInterpLats", "interpLats", "hasInterpLons", "interpLons", "hasDayNights", "dayNights", "numTimes", "ncw", "timeDim", "hauloutDim", "startEndDim", "timeArrayDouble", "depthArrayDouble", "temperatureArrayDouble", "interpLatArrayDouble", "interpLonArrayDouble", "interpDayNightDouble", "hauloutStartEnd"};
        writeTimeDepthHauloutsAsNetCDF$5 = Py.newCode(17, varnames, filename, "writeTimeDepthHauloutsAsNetCDF", 253, false, false, this, 5, null, null, 0, 4097);
        varnames = new String[] {"self", "netCDFFilename", "tagRef", "bodyNumber", "times", "depths", "temperatures", "interpLats", "interpLons", "dayNights", "nc", "timeVar", "depthVar", "temperatureVar", "interpLatVar", "interpLonVar", "dayNightVar", "timeDim", "timeArray", "depthArray", "temperatureArray", "interpLatArray", "interpLonArray", "dayNightArray"};
        getTDRFromNetCDF$6 = Py.newCode(2, varnames, filename, "getTDRFromNetCDF", 331, false, false, this, 6, null, null, 0, 4097);
        varnames = new String[] {"self", "cols", "lineStyle", "lineWidth", "thisCMList"};
        fetchStyles$7 = Py.newCode(1, varnames, filename, "fetchStyles", 384, false, false, this, 7, null, null, 0, 4097);
        varnames = new String[] {"self"};
        selectDatasets$8 = Py.newCode(1, varnames, filename, "selectDatasets", 397, false, false, this, 8, null, null, 0, 4097);
        varnames = new String[] {"self"};
        unloadDatasets$9 = Py.newCode(1, varnames, filename, "unloadDatasets", 400, false, false, this, 9, null, null, 0, 4097);
        varnames = new String[] {"self", "parentStripchart"};
        __init__$10 = Py.newCode(2, varnames, filename, "__init__", 407, false, false, this, 10, null, null, 0, 4097);
    }

    /**
     * Returns the module-body code that runs the imports and class creation.
     */
    public PyCode getMain() {
        return f$0;
    }

    /**
     * Running this class as a Java program executes the module body as the main program, which
     * triggers the __main__ self-test.
     */
    public static void main(String[] args) throws Exception {
        String path = "MelnoRia/SmruTDR_V20210123$py";
        Py.runMain(CodeLoader.createSimpleBootstrap(new SmruTDR_V20210123$py(path).getMain()), args);
    }

    /**
     * Lets the Jython runtime load this module by constructing the class through its filename
     * constructor.
     */
    public static CodeBootstrap getCodeBootstrap() {
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(SmruTDR_V20210123$py.class);
    }

    /**
     * Maps each function id assigned in the constructor to its code body. An unknown id returns
     * null.
     */
    public PyObject call_function(int i, PyFrame frame, ThreadState ts) {
        switch (i) {
            case 0:
                return f$0(frame, ts);
            case 1:
                return Controller$1(frame, ts);
            case 2:
                return fetchDatasets$2(frame, ts);
            case 3:
                return convertToArrayDouble$3(frame, ts);
            case 4:
                return convertToArrayDoubleTwoValues$4(frame, ts);
            case 5:
                return writeTimeDepthHauloutsAsNetCDF$5(frame, ts);
            case 6:
                return getTDRFromNetCDF$6(frame, ts);
            case 7:
                return fetchStyles$7(frame, ts);
            case 8:
                return selectDatasets$8(frame, ts);
            case 9:
                return unloadDatasets$9(frame, ts);
            case 10:
                return __init__$10(frame, ts);
            default:
                return null;
        }
    }
}
