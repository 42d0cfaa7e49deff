/*
 * Loads high-resolution CTD tag readings for one tracked animal, caches them as a NetCDF file, and
 * shows one chosen measurement as points on the 3D globe display. The Controller class built by
 * the module body subclasses MamvisStripChartDatasetPluginBase.Controller. Its fetchDatasets
 * either parses the tab-separated "<body>_ctd.txt" file in two passes and hands the arrays to
 * writeDataAsNetCDF, or reads an existing "<body>_ctd.nc" back through getCTDFromNetCDF. It then
 * resamples the track's position field at the CTD times and stores the point set in the instance's
 * miscRef, which __init__ creates and unloadDatasets clears. Each method runs on a Jython PyFrame
 * whose locals are addressed by slot number, so the name lists in the constructor fix what every
 * getlocal index means.
 */
package MelnoRia;

import java.util.Arrays;

import org.python.compiler.APIVersion;
import org.python.compiler.Filename;
import org.python.compiler.MTime;
import org.python.core.CodeBootstrap;
import org.python.core.CodeLoader;
import org.python.core.Py;
import org.python.core.PyCode;
import org.python.core.PyFloat;
import org.python.core.PyFrame;
import org.python.core.PyFunction;
import org.python.core.PyFunctionTable;
import org.python.core.PyInteger;
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(38)
@MTime(1611419446000L)
@Filename("D:/MamBriviNia_Practical/MamBriviNia_App/jython/MelnoRia/SmruCTD_All.py")
public class SmruCTD_All$py extends PyFunctionTable implements PyRunnable {
   /**
    * self and every PyCode field are static but assigned in the constructor, so each new instance
    * rebinds them for the whole class. Each code object carries the index that call_function
    * switches on to reach its method body below.
    */
   static SmruCTD_All$py self;
   static PyCode f$0;
   static PyCode Controller$1;
   static PyCode fetchDatasets$2;
   static PyCode convertToArrayDouble$3;
   static PyCode convertToArrayDoubleTwoValues$4;
   static PyCode writeDataAsNetCDF$5;
   static PyCode getCTDFromNetCDF$6;
   static PyCode makeFlatFieldFromNetCDF$7;
   static PyCode fetchStyles$8;
   static PyCode selectDatasets$9;
   static PyCode unloadDatasets$10;
   static PyCode __init__$11;

   /**
    * Runs the module body. It binds the imports into the module namespace and builds the
    * Controller class. Only when run as the main module does it construct one Controller with a
    * None parent and exit through sys.exit. The wildcard imports of visad, java.sql and ucar.ma2
    * supply the unqualified globals the methods use, such as DateTime, GriddedSet, FlatField,
    * ConstantMap, DataReferenceImpl, ArrayDouble and DataType. A later wildcard import rebinds any
    * name an earlier one bound, so their order decides any clash.
    */
   public PyObject f$0(PyFrame frame, ThreadState state) {
      frame.setline(30);
      frame.setlocal("MamvisStripChartDatasetPluginBase", imp.importOne("MamvisStripChartDatasetPluginBase", frame, -1));
      frame.setline(31);
      frame.setlocal("jarray", imp.importOne("jarray", frame, -1));
      frame.setline(32);
      frame.setlocal("sys", imp.importOne("sys", frame, -1));
      frame.setline(33);
      // Double is bound so that get1DJavaArray can be told to return Java double arrays when
      // cached files are read back.
      String[] names = new String[]{"Double"};
      PyObject[] imported = imp.importFrom("java.lang", names, frame, -1);
      frame.setlocal("Double", imported[0]);
      frame.setline(34);
      imp.importAll("visad", frame, -1);
      frame.setline(35);
      names = new String[]{"Properties"};
      imported = imp.importFrom("java.util", names, frame, -1);
      frame.setlocal("Properties", imported[0]);
      frame.setline(36);
      imp.importAll("java.sql", frame, -1);
      frame.setline(37);
      frame.setlocal("MamVisController", imp.importOne("MamVisController", frame, -1));
      frame.setline(38);
      frame.setlocal("MamvisTrackDataManager", imp.importOne("MamvisTrackDataManager", frame, -1));
      frame.setline(39);
      frame.setlocal("MamvisDataTypes", imp.importOne("MamvisDataTypes", frame, -1));
      frame.setline(40);
      // Binds the java.io package under the short name io; the methods use io.File to test whether
      // the cache exists and to delete a failed write.
      frame.setlocal("io", imp.importOneAs("java.io", frame, -1));
      frame.setline(41);
      imp.importAll("ucar.ma2", frame, -1);
      frame.setline(42);
      // Importing a dotted name binds the top-level package ucar, which is why the methods reach
      // their classes as ucar.nc2.NetcdfFile and ucar.nc2.NetcdfFileWriteable.
      frame.setlocal("ucar", imp.importOne("ucar.nc2", frame, -1));
      frame.setline(44);
      // The single base is the Controller class of the base plugin module; the class body runs in
      // Controller$1, and the namespace it returns becomes the new class's attributes.
      PyObject[] bases = new PyObject[]{frame.getname("MamvisStripChartDatasetPluginBase").__getattr__("Controller")};
      frame.setlocal("Controller", Py.makeClass("Controller", bases, Controller$1));
      Arrays.fill(bases, null);
      frame.setline(522);
      // True only when this module is the program's entry point, as when main below runs it; a
      // normal import skips the test construction and the exit.
      PyObject isMain = frame.getname("__name__")._eq(PyString.fromInterned("__main__"));
      if (isMain.__nonzero__()) {
         frame.setline(523);
         Py.println(PyString.fromInterned("in main"));
         frame.setline(524);
         frame.setlocal("cntr", frame.getname("Controller").__call__(state, frame.getname("None")));
         frame.setline(525);
         frame.getname("sys").__getattr__("exit").__call__(state, PyString.fromInterned("Exiting"));
      }

      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Builds the class namespace: two class attributes and ten method functions, each wrapping one
    * static code object together with the module globals. With the class default dataType of
    * "dummy", fetchDatasets still parses or reads the data but returns an empty list. It gets a
    * display only when dataType is fluoro, lagged_salinity, temperature or conductivity, set by a
    * subclass or on the instance.
    */
   public PyObject Controller$1(PyFrame frame, ThreadState state) {
      frame.setlocal("__module__", frame.getname("__name__"));
      frame.setline(45);
      // Class-level attribute with the value 0; a subclass can override it together with dataType.
      PyInteger showInPluginList = Py.newInteger(0);
      frame.setlocal("showInPluginList", showInPluginList);
      frame.setline(46);
      PyString dataType = PyString.fromInterned("dummy");
      frame.setlocal("dataType", dataType);
      frame.setline(48);
      // The single default None makes trackRef optional; with None, fetchDatasets skips all work
      // and returns None.
      PyObject[] defaults = new PyObject[]{frame.getname("None")};
      frame.setlocal("fetchDatasets", new PyFunction(frame.f_globals, defaults, fetchDatasets$2, (PyObject)null));
      frame.setline(289);
      defaults = Py.EmptyObjects;
      frame.setlocal("convertToArrayDouble", new PyFunction(frame.f_globals, defaults, convertToArrayDouble$3, (PyObject)null));
      frame.setline(301);
      defaults = Py.EmptyObjects;
      frame.setlocal("convertToArrayDoubleTwoValues", new PyFunction(frame.f_globals, defaults, convertToArrayDoubleTwoValues$4, (PyObject)null));
      frame.setline(315);
      // The ten defaults cover the five trailing flag and values pairs: temperature, conductivity,
      // lagged salinity, fluoro and time valid. A caller can therefore pass only the path, track
      // reference, body number, times, depths and haulout data. Each omitted pair means False and
      // None, and that variable is then left out of the file.
      defaults = new PyObject[]{frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None")};
      frame.setlocal("writeDataAsNetCDF", new PyFunction(frame.f_globals, defaults, writeDataAsNetCDF$5, (PyObject)null));
      frame.setline(410);
      defaults = Py.EmptyObjects;
      frame.setlocal("getCTDFromNetCDF", new PyFunction(frame.f_globals, defaults, getCTDFromNetCDF$6, (PyObject)null));
      frame.setline(465);
      defaults = Py.EmptyObjects;
      frame.setlocal("makeFlatFieldFromNetCDF", new PyFunction(frame.f_globals, defaults, makeFlatFieldFromNetCDF$7, (PyObject)null));
      frame.setline(494);
      defaults = Py.EmptyObjects;
      frame.setlocal("fetchStyles", new PyFunction(frame.f_globals, defaults, fetchStyles$8, (PyObject)null));
      frame.setline(508);
      defaults = Py.EmptyObjects;
      frame.setlocal("selectDatasets", new PyFunction(frame.f_globals, defaults, selectDatasets$9, (PyObject)null));
      frame.setline(511);
      defaults = Py.EmptyObjects;
      frame.setlocal("unloadDatasets", new PyFunction(frame.f_globals, defaults, unloadDatasets$10, (PyObject)null));
      frame.setline(518);
      defaults = Py.EmptyObjects;
      frame.setlocal("__init__", new PyFunction(frame.f_globals, defaults, __init__$11, (PyObject)null));
      return frame.getf_locals();
   }

   /**
    * Returns the display data for one track. The result is None when trackRef is None or not a key
    * of MamvisTrackDataManager.trackLocations, and an empty list for an unhandled dataType.
    * Otherwise it is a one-element list holding the point set that is also placed in miscRef and
    * on the globe. Files live in tdrDir + "/" + trackRef and take their names from the track's
    * body number; body 42 gives 42_ctd.txt and 42_ctd.nc. Nothing here catches exceptions, so a
    * malformed timestamp or number aborts the fetch.
    */
   public PyObject fetchDatasets$2(PyFrame frame, ThreadState state) {
      frame.setline(49);
      frame.setlocal(2, frame.getglobal("None"));
      frame.setline(50);
      // has_key is called only when trackRef is not None, which gives the short-circuit of a
      // Python "and".
      PyObject test = frame.getlocal(1)._ne(frame.getglobal("None"));
      if (test.__nonzero__()) {
         test = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getattr__("has_key").__call__(state, frame.getlocal(1));
      }

      if (test.__nonzero__()) {
         frame.setline(51);
         Py.printComma(PyString.fromInterned("In fetchDatasets for ref="));
         Py.println(frame.getlocal(1));
         frame.setline(52);
         Py.printComma(PyString.fromInterned("DataRef will be "));
         Py.println(frame.getlocal(0).__getattr__("miscRef"));
         frame.setline(53);
         // The directory is tdrDir from the instance joined to trackRef with a slash; for example,
         // tdrDir "/data" and trackRef "t1" give "/data/t1".
         frame.setlocal(3, frame.getlocal(0).__getattr__("tdrDir")._add(PyString.fromInterned("/"))._add(frame.getlocal(1)));
         frame.setline(54);
         Py.println(PyString.fromInterned("Looking in ")._add(frame.getlocal(3)));
         frame.setline(55);
         // The body number goes through int() and then str(), so a numeric value of 42.0 still
         // gives the name 42_ctd.txt rather than 42.0_ctd.txt.
         frame.setlocal(4, frame.getglobal("int").__call__(state, frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("getBodyNumber").__call__(state)));
         frame.setline(56);
         frame.setlocal(5, frame.getglobal("str").__call__(state, frame.getlocal(4)));
         frame.setline(57);
         Py.printComma(PyString.fromInterned("Body number="));
         Py.println(frame.getlocal(5));
         frame.setline(58);
         frame.setlocal(6, frame.getlocal(5)._add(PyString.fromInterned("_ctd.txt")));
         frame.setline(59);
         frame.setlocal(2, frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("trackFlatFieldFilteredTimePosition"));
         frame.setline(60);
         frame.setlocal(7, frame.getlocal(3)._add(PyString.fromInterned("/"))._add(frame.getlocal(6)));
         frame.setline(61);
         Py.printComma(PyString.fromInterned("Looking for a data file called"));
         Py.println(frame.getlocal(7));
         frame.setline(62);
         // The cache sits next to the text file with the same body-number prefix, so deleting it
         // forces a fresh parse on the next fetch.
         frame.setlocal(8, frame.getlocal(5)._add(PyString.fromInterned("_ctd.nc")));
         frame.setline(63);
         frame.setlocal(9, frame.getlocal(3)._add(PyString.fromInterned("/"))._add(frame.getlocal(8)));
         frame.setline(64);
         Py.printComma(PyString.fromInterned("Any NetCDF file will be called"));
         Py.println(frame.getlocal(9));
         frame.setline(65);
         // Only the existence of the .nc file is tested. An existing cache is used even if the
         // text file has changed since it was written.
         if (frame.getglobal("io").__getattr__("File").__call__(state, frame.getlocal(9)).__getattr__("exists").__call__(state).__not__().__nonzero__()) {
            // no cached NetCDF file yet, so parse the text file and write one
            frame.setline(66);
            // The file is opened with Python's open, and its first line is read as the
            // tab-separated header of column names.
            frame.setlocal(10, frame.getglobal("open").__call__(state, frame.getlocal(7)));
            frame.setline(67);
            frame.setlocal(11, frame.getlocal(10).__getattr__("readline").__call__(state));
            frame.setline(68);
            Py.printComma(PyString.fromInterned("Header line"));
            Py.println(frame.getlocal(11));
            frame.setline(69);
            // The header line keeps its newline, so the last name ends in "\n". The startswith
            // tests below still match it, and the list length counts every column.
            frame.setlocal(12, frame.getlocal(11).__getattr__("split").__call__(state, PyString.fromInterned("\t")));
            frame.setline(70);
            Py.println(frame.getlocal(12));
            frame.setline(71);
            // Five column flags start False. The header scan sets them; for the time-valid flag,
            // the first data row with an extra token can set it too.
            frame.setlocal(13, frame.getglobal("False"));
            frame.setline(72);
            frame.setlocal(14, frame.getglobal("False"));
            frame.setline(73);
            frame.setlocal(15, frame.getglobal("False"));
            frame.setline(74);
            frame.setlocal(16, frame.getglobal("False"));
            frame.setline(75);
            frame.setlocal(17, frame.getglobal("False"));
            frame.setline(76);
            frame.setlocal(18, frame.getglobal("None"));
            frame.setline(77);
            // Scans every header column. Both data passes sit in the branch taken when this scan
            // is exhausted, and the second pass leaves through break headerLoop once the NetCDF
            // file is written.
            PyObject headerIter = frame.getglobal("range").__call__(state, frame.getglobal("len").__call__(state, frame.getlocal(12))).__iter__();

            headerLoop:
            while(true) {
               frame.setline(77);
               PyObject headerColInd = headerIter.__iternext__();
               // An exhausted Jython iterator returns null rather than raising, which is the
               // signal that header scanning is over and the counting pass starts.
               if (headerColInd == null) {
                  // first pass: count records, time+depth rows and haulouts
                  frame.setline(93);
                  frame.setlocal(24, frame.getlocal(10).__getattr__("readline").__call__(state));
                  frame.setline(94);
                  frame.setlocal(25, Py.newInteger(0));
                  frame.setline(95);
                  frame.setlocal(26, Py.newInteger(0));
                  frame.setline(96);
                  frame.setlocal(27, Py.newInteger(0));

                  while(true) {
                     frame.setline(97);
                     // readline returns an empty string only at end of file, so the count stops
                     // there. A blank line inside the file is "\n", which is non-empty and is
                     // counted.
                     if (!frame.getlocal(24).__nonzero__()) {
                        frame.setline(106);
                        frame.getlocal(10).__getattr__("close").__call__(state);
                        frame.setline(107);
                        Py.printComma(PyString.fromInterned("Number of records"));
                        Py.println(frame.getlocal(25));
                        frame.setline(108);
                        Py.printComma(PyString.fromInterned("Number of time+depths"));
                        Py.println(frame.getlocal(26));
                        frame.setline(109);
                        Py.printComma(PyString.fromInterned("Number of haulouts"));
                        Py.println(frame.getlocal(27));
                        frame.setline(110);
                        // Nine zero-filled double arrays of numTimeDepths elements each are made,
                        // whether or not the file has each column. An array for an absent column
                        // keeps its 0.0 values but is never written because its flag stays False.
                        frame.setlocal(28, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(111);
                        frame.setlocal(29, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(113);
                        frame.setlocal(30, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(114);
                        frame.setlocal(31, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(115);
                        frame.setlocal(32, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(116);
                        frame.setlocal(33, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(119);
                        frame.setlocal(34, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(120);
                        frame.setlocal(35, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(121);
                        frame.setlocal(36, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(26), PyString.fromInterned("d")));
                        frame.setline(125);
                        // Haulout arrays exist only when at least one line starting with "H" was
                        // counted. Otherwise they are None, and writeDataAsNetCDF skips the
                        // haulout dimension and variable because numHaulouts is 0.
                        test = frame.getlocal(27)._gt(Py.newInteger(0));
                        if (test.__nonzero__()) {
                           frame.setline(126);
                           // Sized by numHaulouts, with slot hauloutCount filled by each HAULOUT
                           // row in the second pass.
                           frame.setlocal(37, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(27), PyString.fromInterned("d")));
                           frame.setline(127);
                           frame.setlocal(38, frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(27), PyString.fromInterned("d")));
                        } else {
                           frame.setline(129);
                           frame.setlocal(37, frame.getglobal("None"));
                           frame.setline(130);
                           frame.setlocal(38, frame.getglobal("None"));
                        }

                        // second pass: parse the records into the arrays
                        frame.setline(133);
                        frame.setlocal(10, frame.getglobal("open").__call__(state, frame.getlocal(7)));
                        frame.setline(134);
                        // The header is read again and discarded so that the second pass starts at
                        // the first data row; the flags and column indices from the scan above are
                        // reused unchanged.
                        frame.setlocal(11, frame.getlocal(10).__getattr__("readline").__call__(state));
                        frame.setline(135);
                        frame.setlocal(24, frame.getlocal(10).__getattr__("readline").__call__(state));
                        frame.setline(136);
                        frame.setlocal(39, Py.newInteger(0));
                        frame.setline(137);
                        frame.setlocal(40, Py.newInteger(0));
                        frame.setline(138);
                        frame.setlocal(41, Py.newInteger(0));
                        frame.setline(141);
                        // Depth is stored as this factor times the first token. A reading of 10.0
                        // becomes -9.81, so larger readings give more negative depths.
                        frame.setlocal(42, Py.newFloat(-0.981));

                        while(true) {
                           frame.setline(142);
                           // The loop stops at end of file or once readRecordsCount passes
                           // numRecs. readRecordsCount grows only for rows longer than 20
                           // characters, so end of file is the usual exit.
                           PyObject more = frame.getlocal(24);
                           if (more.__nonzero__()) {
                              more = frame.getlocal(41)._le(frame.getlocal(25));
                           }

                           if (!more.__nonzero__()) {
                              frame.setline(185);
                              frame.getlocal(10).__getattr__("close").__call__(state);
                              frame.setline(186);
                              frame.setlocal(10, frame.getglobal("None"));
                              frame.setline(187);
                              Py.printComma(PyString.fromInterned("\nFinished processing text file for "));
                              Py.printComma(frame.getlocal(1));
                              Py.println(frame.getlocal(4));
                              frame.setline(188);
                              Py.printComma(PyString.fromInterned("Number of records read "));
                              Py.println(frame.getlocal(41));
                              frame.setline(189);
                              Py.printComma(PyString.fromInterned("Number of time+depths "));
                              Py.println(frame.getlocal(39));
                              frame.setline(190);
                              Py.printComma(PyString.fromInterned("Going to try to make "));
                              Py.println(frame.getlocal(9));
                              frame.setline(194);
                              // The arrays were sized from the counting pass. When fewer rows were
                              // stored, all nine are cut to timeDepthCount, so every array has the
                              // length later passed to the point set. Zero-filled tails never
                              // reach the file or the display.
                              test = frame.getlocal(39)._lt(frame.getlocal(26));
                              if (test.__nonzero__()) {
                                 frame.setline(195);
                                 frame.setlocal(26, frame.getlocal(39));
                                 frame.setline(196);
                                 frame.setlocal(28, frame.getlocal(28).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(197);
                                 frame.setlocal(29, frame.getlocal(29).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(198);
                                 frame.setlocal(30, frame.getlocal(30).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(199);
                                 frame.setlocal(31, frame.getlocal(31).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(200);
                                 frame.setlocal(32, frame.getlocal(32).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(201);
                                 frame.setlocal(33, frame.getlocal(33).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(202);
                                 frame.setlocal(34, frame.getlocal(34).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(203);
                                 frame.setlocal(35, frame.getlocal(35).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                                 frame.setline(204);
                                 frame.setlocal(36, frame.getlocal(36).__getslice__(Py.newInteger(0), frame.getlocal(39), null));
                              }

                              frame.setline(205);
                              Py.println(PyString.fromInterned("About to write"));
                              frame.setline(206);
                              PyObject writeData = frame.getlocal(0).__getattr__("writeDataAsNetCDF");
                              // Arguments are positional and must keep writeDataAsNetCDF's order:
                              // path, trackRef, body number, times, depths, haulout count and the
                              // two haulout arrays, then each has-flag followed by its array. The
                              // lats and longs arrays are not passed.
                              PyObject[] writeArgs = new PyObject[]{frame.getlocal(9), frame.getlocal(1), frame.getlocal(4), frame.getlocal(28), frame.getlocal(29), frame.getlocal(27), frame.getlocal(37), frame.getlocal(38), frame.getlocal(13), frame.getlocal(30), frame.getlocal(14), frame.getlocal(31), frame.getlocal(15), frame.getlocal(32), frame.getlocal(16), frame.getlocal(33), frame.getlocal(17), frame.getlocal(34)};
                              writeData.__call__(state, writeArgs);
                              // Leaving the labelled header loop jumps straight to building the
                              // display set. The freshly parsed arrays are used as they are, and
                              // the file just written is not read back.
                              break headerLoop;
                           }

                           frame.setline(143);
                           // Progress is printed every 1000 stored rows, that is at 0, 1000, 2000
                           // and so on. The carriage return lets the terminal overwrite the same
                           // line.
                           test = frame.getlocal(41)._mod(Py.newInteger(1000))._eq(Py.newInteger(0));
                           if (test.__nonzero__()) {
                              frame.setline(144);
                              Py.printComma(PyString.fromInterned("On record "));
                              Py.printComma(frame.getlocal(41));
                              Py.printComma(PyString.fromInterned(" out of "));
                              Py.printComma(frame.getlocal(25));
                              Py.printComma(PyString.fromInterned("\r"));
                           }

                           frame.setline(145);
                           // Rows of 20 characters or fewer hold nothing after the timestamp and
                           // its tab. They are skipped without touching any counter, which is how
                           // a blank line counted in the first pass ends up trimmed away.
                           test = frame.getglobal("len").__call__(state, frame.getlocal(24))._gt(Py.newInteger(20));
                           if (test.__nonzero__()) {
                              frame.setline(146);
                              // A row whose first seven characters are not HAULOUT is a time+depth
                              // row. Its first 19 characters are parsed as a yyyy/MM/dd HH:mm:ss
                              // timestamp.
                              test = frame.getlocal(24).__getslice__(Py.newInteger(0), Py.newInteger(7), null)._ne(PyString.fromInterned("HAULOUT"));
                              if (test.__nonzero__()) {
                                 frame.setline(147);
                                 frame.setlocal(43, frame.getglobal("DateTime").__getattr__("createDateTime").__call__(state, frame.getlocal(24).__getslice__(Py.newInteger(0), Py.newInteger(19), null), PyString.fromInterned("yyyy/MM/dd HH:mm:ss")));
                                 frame.setline(148);
                                 PyObject value = frame.getlocal(43).__getattr__("getValue").__call__(state);
                                 // times receives the DateTime's numeric value, which the NetCDF
                                 // writer labels as seconds since 1970-1-1 0:0:0. timeDepthCount
                                 // is the one write index shared by all time-indexed arrays, and
                                 // it grows only at the end of this branch.
                                 frame.getlocal(28).__setitem__(frame.getlocal(39), value);
                                 frame.setline(149);
                                 // Tokens come from the text after the first 20 characters, with
                                 // the line end stripped. This leaves out the 19-character timestamp
                                 // and its tab, so every data token sits
                                 // one place before its header column, and token 0 is the depth
                                 // reading.
                                 frame.setlocal(44, frame.getlocal(24).__getslice__(Py.newInteger(20), null, null).__getattr__("rstrip").__call__(state, PyString.fromInterned("\n")).__getattr__("split").__call__(state, PyString.fromInterned("\t")));
                                 frame.setline(154);
                                 // While the flag is still False, a row with as many tokens as the
                                 // header has names carries one extra column. The first such row
                                 // switches time-valid on and points its index at the last token.
                                 // For example, with a 4-name header a normal row gives 3 tokens,
                                 // so a 4-token row sets the index to 3.
                                 test = frame.getlocal(17)._eq(frame.getglobal("False"));
                                 if (test.__nonzero__()) {
                                    test = frame.getglobal("len").__call__(state, frame.getlocal(44))._eq(frame.getglobal("len").__call__(state, frame.getlocal(12)));
                                 }

                                 if (test.__nonzero__()) {
                                    frame.setline(155);
                                    frame.setlocal(17, frame.getglobal("True"));
                                    frame.setline(156);
                                    frame.setlocal(18, frame.getglobal("len").__call__(state, frame.getlocal(44))._sub(Py.newInteger(1)));
                                    frame.setline(157);
                                    Py.println(PyString.fromInterned("had extra colunm so assuming about valid time"));
                                 }

                                 frame.setline(159);
                                 value = frame.getlocal(42)._mul(frame.getglobal("float").__call__(state, frame.getlocal(44).__getitem__(Py.newInteger(0))));
                                 frame.getlocal(29).__setitem__(frame.getlocal(39), value);
                                 frame.setline(160);
                                 // Each optional column is read only when its flag was set, using
                                 // the index taken from the header scan; float() of a non-numeric
                                 // token raises and ends the fetch.
                                 if (frame.getlocal(13).__nonzero__()) {
                                    frame.setline(162);
                                    value = frame.getglobal("float").__call__(state, frame.getlocal(44).__getitem__(frame.getlocal(20)));
                                    frame.getlocal(30).__setitem__(frame.getlocal(39), value);
                                 }

                                 frame.setline(163);
                                 if (frame.getlocal(14).__nonzero__()) {
                                    frame.setline(165);
                                    value = frame.getglobal("float").__call__(state, frame.getlocal(44).__getitem__(frame.getlocal(21)));
                                    frame.getlocal(31).__setitem__(frame.getlocal(39), value);
                                 }

                                 frame.setline(166);
                                 if (frame.getlocal(15).__nonzero__()) {
                                    frame.setline(168);
                                    value = frame.getglobal("float").__call__(state, frame.getlocal(44).__getitem__(frame.getlocal(22)));
                                    frame.getlocal(32).__setitem__(frame.getlocal(39), value);
                                 }

                                 frame.setline(169);
                                 if (frame.getlocal(16).__nonzero__()) {
                                    frame.setline(171);
                                    value = frame.getglobal("float").__call__(state, frame.getlocal(44).__getitem__(frame.getlocal(23)));
                                    frame.getlocal(33).__setitem__(frame.getlocal(39), value);
                                 }

                                 frame.setline(172);
                                 if (frame.getlocal(17).__nonzero__()) {
                                    frame.setline(173);
                                    // The time-valid entry becomes 1.0 only when the token is
                                    // exactly "Y". Any other text, including "y", leaves the 0.0
                                    // from the zero-filled array.
                                    test = frame.getlocal(44).__getitem__(frame.getlocal(18))._eq(PyString.fromInterned("Y"));
                                    if (test.__nonzero__()) {
                                       frame.setline(174);
                                       PyFloat one = Py.newFloat(1.0);
                                       frame.getlocal(34).__setitem__(frame.getlocal(39), one);
                                    }
                                 }

                                 frame.setline(175);
                                 frame.setlocal(39, frame.getlocal(39)._add(Py.newInteger(1)));
                              } else {
                                 frame.setline(178);
                                 // A HAULOUT row holds two timestamps at fixed offsets: 19
                                 // characters from offset 9 for the start and 19 from offset 29
                                 // for the end. Both go to slot hauloutCount of the two haulout
                                 // arrays.
                                 frame.setlocal(43, frame.getglobal("DateTime").__getattr__("createDateTime").__call__(state, frame.getlocal(24).__getslice__(Py.newInteger(9), Py.newInteger(28), null), PyString.fromInterned("yyyy/MM/dd HH:mm:ss")));
                                 frame.setline(179);
                                 PyObject value = frame.getlocal(43).__getattr__("getValue").__call__(state);
                                 frame.getlocal(37).__setitem__(frame.getlocal(40), value);
                                 frame.setline(180);
                                 frame.setlocal(43, frame.getglobal("DateTime").__getattr__("createDateTime").__call__(state, frame.getlocal(24).__getslice__(Py.newInteger(29), Py.newInteger(48), null), PyString.fromInterned("yyyy/MM/dd HH:mm:ss")));
                                 frame.setline(181);
                                 value = frame.getlocal(43).__getattr__("getValue").__call__(state);
                                 frame.getlocal(38).__setitem__(frame.getlocal(40), value);
                                 frame.setline(182);
                                 frame.setlocal(40, frame.getlocal(40)._add(Py.newInteger(1)));
                              }

                              frame.setline(183);
                              // Counts rows of both kinds, but only those longer than 20
                              // characters, since this step is inside that length test.
                              frame.setlocal(41, frame.getlocal(41)._add(Py.newInteger(1)));
                           }

                           frame.setline(184);
                           frame.setlocal(24, frame.getlocal(10).__getattr__("readline").__call__(state));
                        }
                     }

                     frame.setline(98);
                     // numRecs counts every line after the header, including blank ones, and each
                     // line goes to exactly one of the two counters by its first character. For
                     // example, 100 readings plus 2 HAULOUT lines give numRecs 102, numTimeDepths
                     // 100 and numHaulouts 2.
                     frame.setlocal(25, frame.getlocal(25)._add(Py.newInteger(1)));
                     frame.setline(100);
                     test = frame.getlocal(24).__getslice__(Py.newInteger(0), Py.newInteger(1), null)._eq(PyString.fromInterned("H"));
                     if (test.__nonzero__()) {
                        frame.setline(101);
                        frame.setlocal(27, frame.getlocal(27)._add(Py.newInteger(1)));
                     } else {
                        frame.setline(103);
                        frame.setlocal(26, frame.getlocal(26)._add(Py.newInteger(1)));
                     }

                     frame.setline(104);
                     frame.setlocal(24, frame.getlocal(10).__getattr__("readline").__call__(state));
                  }
               }

               frame.setlocal(19, headerColInd);
               frame.setline(78);
               // Data tokens start after the timestamp column, so each stored index is the header
               // position minus one; TEMP at header position 2 is read from token 1. Prefix
               // matching also accepts a name such as TEMP_1, and a later matching column
               // overwrites the earlier index.
               if (frame.getlocal(12).__getitem__(frame.getlocal(19)).__getattr__("startswith").__call__(state, PyString.fromInterned("TEMP")).__nonzero__()) {
                  frame.setline(79);
                  frame.setlocal(13, frame.getglobal("True"));
                  frame.setline(80);
                  frame.setlocal(20, frame.getlocal(19)._sub(Py.newInteger(1)));
               }

               frame.setline(81);
               if (frame.getlocal(12).__getitem__(frame.getlocal(19)).__getattr__("startswith").__call__(state, PyString.fromInterned("COND")).__nonzero__()) {
                  frame.setline(82);
                  frame.setlocal(14, frame.getglobal("True"));
                  frame.setline(83);
                  frame.setlocal(21, frame.getlocal(19)._sub(Py.newInteger(1)));
               }

               frame.setline(84);
               if (frame.getlocal(12).__getitem__(frame.getlocal(19)).__getattr__("startswith").__call__(state, PyString.fromInterned("SAL_LAGGED")).__nonzero__()) {
                  frame.setline(85);
                  frame.setlocal(15, frame.getglobal("True"));
                  frame.setline(86);
                  frame.setlocal(22, frame.getlocal(19)._sub(Py.newInteger(1)));
               }

               frame.setline(87);
               if (frame.getlocal(12).__getitem__(frame.getlocal(19)).__getattr__("startswith").__call__(state, PyString.fromInterned("FLUORO")).__nonzero__()) {
                  frame.setline(88);
                  frame.setlocal(16, frame.getglobal("True"));
                  frame.setline(89);
                  frame.setlocal(23, frame.getlocal(19)._sub(Py.newInteger(1)));
               }

               frame.setline(90);
               if (frame.getlocal(12).__getitem__(frame.getlocal(19)).__getattr__("startswith").__call__(state, PyString.fromInterned("VALID")).__nonzero__()) {
                  frame.setline(91);
                  frame.setlocal(17, frame.getglobal("True"));
                  frame.setline(92);
                  frame.setlocal(18, frame.getlocal(19)._sub(Py.newInteger(1)));
               }
            }
         } else {
            frame.setline(208);
            // The unpack needs exactly nine items, matching the list getCTDFromNetCDF builds. The
            // items are the tag reference and body number attributes, then the time, depth,
            // temperature, conductivity, lagged salinity, fluoro and time-valid arrays.
            PyObject[] unpacked = Py.unpackSequence(frame.getlocal(0).__getattr__("getCTDFromNetCDF").__call__(state, frame.getlocal(9)), 9);
            frame.setlocal(45, unpacked[0]);
            frame.setlocal(46, unpacked[1]);
            frame.setlocal(28, unpacked[2]);
            frame.setlocal(29, unpacked[3]);
            frame.setlocal(30, unpacked[4]);
            frame.setlocal(31, unpacked[5]);
            frame.setlocal(32, unpacked[6]);
            frame.setlocal(33, unpacked[7]);
            frame.setlocal(34, unpacked[8]);
            frame.setline(209);
            Py.printComma(frame.getlocal(45));
            Py.println(frame.getlocal(46));
            frame.setline(210);
            // On this path the point count comes from the length of the cached times array.
            frame.setlocal(26, frame.getglobal("len").__call__(state, frame.getlocal(28)));
         }

         frame.setline(213);
         // The CTD times form a one-dimensional VisAD set whose type is argosTimeRT, fetched by
         // name from self.mvdt.
         frame.setlocal(47, frame.getglobal("Irregular1DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealType").__call__(state, PyString.fromInterned("argosTimeRT")), new PyList(new PyObject[]{frame.getlocal(28)})));
         frame.setline(215);
         frame.setlocal(2, frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("trackFlatFieldFilteredTimePosition"));
         frame.setline(219);
         // resampleDouble evaluates the track's filtered time-position field at each CTD time with
         // weighted averaging and no error propagation. latLonFF therefore has one sample per
         // element of times, and its first two value components feed the point set below.
         frame.setlocal(48, frame.getlocal(2).__getattr__("resampleDouble").__call__(state, frame.getlocal(47), frame.getglobal("Data").__getattr__("WEIGHTED_AVERAGE"), frame.getglobal("Data").__getattr__("NO_ERRORS")));
         frame.setline(220);
         Py.println(PyString.fromInterned("Resampled"));
         frame.setline(221);
         Py.printComma(PyString.fromInterned("Number lat+lons"));
         Py.println(frame.getlocal(48).__getattr__("getLength").__call__(state));
         frame.setline(228);
         Py.println(frame.getlocal(0).__getattr__("dataType"));
         frame.setline(229);
         // dataType picks which measured array is shown and the names of its VisAD types;
         // "temperature", for example, shows the temperatures array under
         // argosTimeLonLatDepthTempRTT. Any other value, including the class default, returns an
         // empty list after the cache work has already been done.
         test = frame.getlocal(0).__getattr__("dataType")._eq(PyString.fromInterned("fluoro"));
         if (test.__nonzero__()) {
            frame.setline(230);
            frame.setlocal(49, PyString.fromInterned("argosTimeLonLatDepthChloroRTT"));
            frame.setline(231);
            frame.setlocal(50, PyString.fromInterned("argosLonLatRad_TimeChloroFT"));
            frame.setline(232);
            frame.setlocal(51, frame.getlocal(33));
         } else {
            frame.setline(233);
            test = frame.getlocal(0).__getattr__("dataType")._eq(PyString.fromInterned("lagged_salinity"));
            if (test.__nonzero__()) {
               frame.setline(234);
               frame.setlocal(49, PyString.fromInterned("argosTimeLonLatDepthSalRTT"));
               frame.setline(235);
               frame.setlocal(50, PyString.fromInterned("argosLonLatRad_TimeSalFT"));
               frame.setline(236);
               frame.setlocal(51, frame.getlocal(32));
            } else {
               frame.setline(237);
               test = frame.getlocal(0).__getattr__("dataType")._eq(PyString.fromInterned("temperature"));
               if (test.__nonzero__()) {
                  frame.setline(238);
                  frame.setlocal(49, PyString.fromInterned("argosTimeLonLatDepthTempRTT"));
                  frame.setline(239);
                  frame.setlocal(50, PyString.fromInterned("argosLonLatRad_TimeTempFT"));
                  frame.setline(240);
                  frame.setlocal(51, frame.getlocal(30));
               } else {
                  frame.setline(241);
                  test = frame.getlocal(0).__getattr__("dataType")._eq(PyString.fromInterned("conductivity"));
                  if (!test.__nonzero__()) {
                     frame.setline(246);
                     Py.println(PyString.fromInterned("Returning as unhandled data type"));
                     frame.setline(247);
                     PyList emptyList = new PyList(Py.EmptyObjects);
                     frame.f_lasti = -1;
                     return emptyList;
                  }

                  frame.setline(242);
                  frame.setlocal(49, PyString.fromInterned("argosTimeLonLatDepthCondRTT"));
                  frame.setline(243);
                  frame.setlocal(50, PyString.fromInterned("argosLonLatRad_TimeCondFT"));
                  frame.setline(244);
                  frame.setlocal(51, frame.getlocal(31));
               }
            }
         }

         frame.setline(248);
         frame.setlocal(52, PyString.fromInterned("points"));
         frame.setline(250);
         test = frame.getlocal(52)._eq(PyString.fromInterned("points"));
         if (test.__nonzero__()) {
            frame.setline(251);
            Py.println(PyString.fromInterned("About to add points to 3D scene"));
            frame.setline(252);
            Py.println(frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, frame.getlocal(49)));
            frame.setline(253);
            Py.println(frame.getlocal(26));
            frame.setline(254);
            frame.setlocal(53, frame.getglobal("GriddedSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, frame.getlocal(49)), frame.getglobal("Set").__getattr__("doubleToFloat").__call__(state, new PyList(new PyObject[]{frame.getlocal(28), frame.getlocal(28), frame.getlocal(28), frame.getlocal(28), frame.getlocal(28)})), new PyList(new PyObject[]{frame.getlocal(26)})));
            frame.setline(255);
            Py.println(PyString.fromInterned("made valAs3DPointsTest"));
            frame.setline(256);
            frame.setlocal(54, frame.getglobal("GriddedSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, frame.getlocal(49)), frame.getglobal("Set").__getattr__("doubleToFloat").__call__(state, new PyList(new PyObject[]{frame.getlocal(28), frame.getlocal(28), frame.getlocal(28), frame.getlocal(29), frame.getlocal(29)})), new PyList(new PyObject[]{frame.getlocal(26)})));
            frame.setline(257);
            Py.println(PyString.fromInterned("made valAs3DPointsTest2"));
            frame.setline(258);
            // The shown set has five rows of numTimeDepths samples each: time, the two resampled
            // track components, depth and the chosen measurement, converted to float by
            // Set.doubleToFloat. Every row must have the same length, which is why the parse trims
            // its arrays to timeDepthCount.
            frame.setlocal(55, frame.getglobal("GriddedSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, frame.getlocal(49)), frame.getglobal("Set").__getattr__("doubleToFloat").__call__(state, new PyList(new PyObject[]{frame.getlocal(28), frame.getlocal(48).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(0)), frame.getlocal(48).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(1)), frame.getlocal(29), frame.getlocal(51)})), new PyList(new PyObject[]{frame.getlocal(26)})));
            frame.setline(259);
            Py.println(PyString.fromInterned("Made the Gridded1DDoubleSet"));
            frame.setline(260);
            // miscRef carries the data into the display; unloadDatasets later clears this same
            // reference and removes it from the globe.
            frame.getlocal(0).__getattr__("miscRef").__getattr__("setData").__call__(state, frame.getlocal(55));
            frame.setline(261);
            Py.println(PyString.fromInterned("Added the Gridded1DDoubleSet to the DataRef"));
            frame.setline(262);
            // The reference is added to the shared globe display with a ConstantMap that fixes
            // Display.PointSize at 3.0 for every sample.
            frame.getglobal("MamVisController").__getattr__("MV3DDisplay").__getattr__("mamvisGlobeDisplayInstance").__getattr__("addThisReference").__call__(state, frame.getlocal(0).__getattr__("miscRef"), frame.getglobal("None"), new PyList(new PyObject[]{frame.getglobal("ConstantMap").__call__(state, Py.newFloat(3.0), frame.getglobal("Display").__getattr__("PointSize"))}));
            frame.setline(263);
            Py.println(PyString.fromInterned("Added the DataRef to the globe display"));
            frame.setline(264);
            // The returned list holds the same set that miscRef now displays.
            frame.setlocal(56, new PyList(new PyObject[]{frame.getlocal(55)}));
         } else {
            frame.setline(265);
            test = frame.getlocal(52)._eq(PyString.fromInterned("lines"));
            if (test.__nonzero__()) {
               frame.setline(266);
               frame.setlocal(57, frame.getglobal("Gridded3DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, PyString.fromInterned("argosLonLatRadRTT")), new PyList(new PyObject[]{frame.getlocal(48).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(0)), frame.getlocal(48).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(1)), frame.getlocal(29)}), frame.getlocal(26)));
               frame.setline(267);
               frame.setlocal(58, frame.getglobal("FlatField").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(state, PyString.fromInterned("nameOf3linesFT")), frame.getlocal(57)));
               frame.setline(268);
               frame.getlocal(58).__getattr__("setSamples").__call__(state, new PyList(new PyObject[]{frame.getlocal(28), frame.getlocal(51)}), Py.newInteger(0));
               frame.setline(269);
               Py.println(PyString.fromInterned("About to add lines to 3D scene"));
               frame.setline(270);
               frame.getlocal(0).__getattr__("miscRef").__getattr__("setData").__call__(state, frame.getlocal(58));
               frame.setline(271);
               frame.setlocal(58, frame.getglobal("None"));
               frame.setline(272);
               frame.getglobal("MamVisController").__getattr__("MV3DDisplay").__getattr__("mamvisGlobeDisplayInstance").__getattr__("addThisReference").__call__(state, frame.getlocal(0).__getattr__("miscRef"), frame.getglobal("None"), new PyList(new PyObject[]{frame.getglobal("ConstantMap").__call__(state, Py.newFloat(2.0), frame.getglobal("Display").__getattr__("LineWidth"))}));
               frame.setline(273);
               frame.setlocal(59, frame.getglobal("FlatField").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(state, PyString.fromInterned("argosTime_DepthSalFT")), frame.getlocal(47)));
               frame.setline(274);
               frame.getlocal(59).__getattr__("setSamples").__call__(state, new PyList(new PyObject[]{frame.getlocal(29), frame.getlocal(32)}), Py.newInteger(0));
               frame.setline(275);
               frame.setlocal(56, new PyList(new PyObject[]{frame.getlocal(59)}));
            } else {
               frame.setline(277);
               frame.setlocal(56, new PyList(Py.EmptyObjects));
            }
         }

         frame.setline(278);
         Py.println(PyString.fromInterned("About to return"));
         frame.setline(279);
         // Clears the frame's references to the parsed arrays before the result is returned.
         frame.setlocal(31, frame.getglobal("None"));
         frame.setline(280);
         frame.setlocal(30, frame.getglobal("None"));
         frame.setline(281);
         frame.setlocal(32, frame.getglobal("None"));
         frame.setline(282);
         frame.setlocal(33, frame.getglobal("None"));
         frame.setline(283);
         frame.setlocal(29, frame.getglobal("None"));
         frame.setline(284);
         frame.setlocal(60, frame.getglobal("None"));
         frame.setline(285);
         frame.setlocal(28, frame.getglobal("None"));
         frame.setline(286);
         frame.setlocal(51, frame.getglobal("None"));
         frame.setline(287);
         PyObject retVal = frame.getlocal(56);
         frame.f_lasti = -1;
         return retVal;
      }

      // Reached only when trackRef is None or is not a key of trackLocations.
      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Copies a sequence of numbers into a one-dimensional ucar.ma2 ArrayDouble of the same length,
    * filling it in order through its index iterator. The howManyValues argument is accepted, but
    * the length always comes from len(inputArray). A three-element list, for example, gives a
    * length-3 array. Any exception during the copy is caught, and the method then returns None
    * instead of raising.
    */
   public PyObject convertToArrayDouble$3(PyFrame frame, ThreadState state) {
      try {
         frame.setline(292);
         frame.setlocal(3, frame.getglobal("len").__call__(state, frame.getlocal(1)));
         frame.setline(293);
         // The ArrayDouble constructor takes its shape as an int array, so the single length is
         // wrapped in a one-element list.
         frame.setlocal(4, frame.getglobal("ArrayDouble").__call__(state, new PyList(new PyObject[]{frame.getlocal(3)})));
         frame.setline(294);
         frame.setlocal(5, frame.getlocal(4).__getattr__("getIndexIterator").__call__(state));
         frame.setline(295);
         PyObject iter = frame.getglobal("range").__call__(state, frame.getlocal(3)).__iter__();

         while(true) {
            frame.setline(295);
            PyObject item = iter.__iternext__();
            if (item == null) {
               frame.setline(297);
               PyObject result = frame.getlocal(4);
               frame.f_lasti = -1;
               return result;
            }

            frame.setlocal(6, item);
            frame.setline(296);
            frame.getlocal(5).__getattr__("setDoubleNext").__call__(state, frame.getlocal(1).__getitem__(frame.getlocal(6)));
         }
      } catch (Throwable e) {
         Py.setException(e, frame);
         frame.setline(299);
         PyObject none = frame.getglobal("None");
         frame.f_lasti = -1;
         return none;
      }
   }

   /**
    * Packs two sequences into a 2 x n ArrayDouble, with row 0 from the first and row 1 from the
    * second, matching the startend by haulout_time shape of the haulout variable. The length n
    * comes from the first sequence. A shorter second sequence raises inside the loop and, like any
    * error here, makes the method return None.
    */
   public PyObject convertToArrayDoubleTwoValues$4(PyFrame frame, ThreadState state) {
      try {
         frame.setline(303);
         frame.setlocal(4, frame.getglobal("len").__call__(state, frame.getlocal(1)));
         frame.setline(304);
         Py.println(frame.getlocal(4));
         frame.setline(305);
         frame.setlocal(5, frame.getglobal("ArrayDouble").__getattr__("D2").__call__(state, Py.newInteger(2), frame.getlocal(4)));
         frame.setline(307);
         Py.println(PyString.fromInterned("looping"));
         frame.setline(308);
         PyObject iter = frame.getglobal("range").__call__(state, frame.getlocal(4)).__iter__();

         while(true) {
            frame.setline(308);
            PyObject item = iter.__iternext__();
            if (item == null) {
               frame.setline(311);
               PyObject result = frame.getlocal(5);
               frame.f_lasti = -1;
               return result;
            }

            frame.setlocal(6, item);
            frame.setline(309);
            frame.getlocal(5).__getattr__("set").__call__(state, Py.newInteger(0), frame.getlocal(6), frame.getlocal(1).__getitem__(frame.getlocal(6)));
            frame.setline(310);
            frame.getlocal(5).__getattr__("set").__call__(state, Py.newInteger(1), frame.getlocal(6), frame.getlocal(2).__getitem__(frame.getlocal(6)));
         }
      } catch (Throwable e) {
         Py.setException(e, frame);
         frame.setline(313);
         PyObject none = frame.getglobal("None");
         frame.f_lasti = -1;
         return none;
      }
   }

   /**
    * Writes one track's CTD arrays to a new NetCDF file at outputFullFilepath. Every dimension,
    * global attribute, variable and units attribute is declared first, then create() is called,
    * and only after that are the values written. Time and depth are always present; each optional
    * variable is declared and written only when its flag equals True.
    */
   public PyObject writeDataAsNetCDF$5(PyFrame frame, ThreadState state) {
      frame.setline(316);
      Py.println(PyString.fromInterned("In writeDataAsNetCDF"));

      try {
         frame.setline(318);
         // numTimes sizes the time dimension, so every time-indexed array passed in must hold
         // exactly len(timeValues) elements.
         frame.setlocal(19, frame.getglobal("len").__call__(state, frame.getlocal(4)));
         frame.setline(321);
         // A netCDF-3 file (NetcdfFileWriteable), which the String-keyed calls below build.
         frame.setlocal(20, frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFileWriteable").__getattr__("createNew").__call__(state, frame.getlocal(1), frame.getglobal("False")));
         frame.setline(322);
         frame.setlocal(21, frame.getlocal(20).__getattr__("addDimension").__call__(state, PyString.fromInterned("time"), frame.getlocal(19)));
         frame.setline(323);
         Py.println(PyString.fromInterned("Added timeDim"));
         frame.setline(324);
         PyObject test = frame.getlocal(6)._gt(Py.newInteger(0));
         if (test.__nonzero__()) {
            frame.setline(325);
            // Declared only for a positive haulout count; the haulout variable and its write are
            // guarded by the same test, so they always agree.
            frame.setlocal(22, frame.getlocal(20).__getattr__("addDimension").__call__(state, PyString.fromInterned("haulout_time"), frame.getlocal(6)));
            frame.setline(326);
            Py.println(PyString.fromInterned("Added hauloutDim"));
         }

         frame.setline(327);
         // startend has length 2, giving the haulout variable one row for start times and one for
         // end times.
         frame.setlocal(23, frame.getlocal(20).__getattr__("addDimension").__call__(state, PyString.fromInterned("startend"), Py.newInteger(2)));
         frame.setline(328);
         frame.getlocal(20).__getattr__("addGlobalAttribute").__call__(state, PyString.fromInterned("title"), PyString.fromInterned("SMRU Tag Hi Res CTD Data"));
         frame.setline(330);
         // body_number and tag_reference are the exact names getCTDFromNetCDF looks up when it
         // reads the file back.
         frame.getlocal(20).__getattr__("addGlobalAttribute").__call__(state, PyString.fromInterned("body_number"), frame.getlocal(3));
         frame.setline(332);
         frame.getlocal(20).__getattr__("addGlobalAttribute").__call__(state, PyString.fromInterned("tag_reference"), frame.getlocal(2));
         frame.setline(334);
         // The ArrayDouble copies are made during the definition phase and held in locals until
         // the write calls after create().
         frame.setlocal(24, frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(4), frame.getlocal(19)));
         frame.setline(335);
         // Each variable is declared as DOUBLE on the time dimension, and its units attribute is
         // attached by name right after the declaration.
         frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("time"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21)}));
         frame.setline(336);
         frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("time"), PyString.fromInterned("units"), PyString.fromInterned("seconds since 1970-1-1 0:0:0"));
         frame.setline(337);
         Py.println(PyString.fromInterned("Added variable time"));
         frame.setline(338);
         frame.setlocal(25, frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(5), frame.getlocal(19)));
         frame.setline(339);
         frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("depth"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21)}));
         frame.setline(340);
         frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("depth"), PyString.fromInterned("units"), PyString.fromInterned("metres"));
         frame.setline(341);
         Py.println(PyString.fromInterned("Added variable depth"));
         frame.setline(342);
         // Flags are compared with == True. A True flag from fetchDatasets turns the variable on,
         // while the default False leaves the matching values argument unread.
         test = frame.getlocal(9)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(343);
            frame.setlocal(26, frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(10), frame.getlocal(19)));
            frame.setline(344);
            frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("temperature"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21)}));
            frame.setline(345);
            frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("temperature"), PyString.fromInterned("units"), PyString.fromInterned("degress centigrade"));
            frame.setline(346);
            Py.println(PyString.fromInterned("Added variable temperature"));
         }

         frame.setline(347);
         test = frame.getlocal(11)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(348);
            frame.setlocal(27, frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(12), frame.getlocal(19)));
            frame.setline(349);
            frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("conductivity"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21)}));
            frame.setline(350);
            frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("conductivity"), PyString.fromInterned("units"), PyString.fromInterned("mS/cm"));
            frame.setline(351);
            Py.println(PyString.fromInterned("Added variable conductivity"));
         }

         frame.setline(352);
         test = frame.getlocal(13)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(353);
            frame.setlocal(28, frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(14), frame.getlocal(19)));
            frame.setline(354);
            frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("salinity_lagged"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21)}));
            frame.setline(355);
            frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("salinity_lagged"), PyString.fromInterned("units"), PyString.fromInterned("PSU"));
            frame.setline(356);
            Py.println(PyString.fromInterned("Added variable salinity_lagged"));
         }

         frame.setline(357);
         test = frame.getlocal(15)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(358);
            frame.setlocal(29, frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(16), frame.getlocal(19)));
            frame.setline(359);
            frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("fluoro"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21)}));
            frame.setline(360);
            frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("fluoro"), PyString.fromInterned("units"), PyString.fromInterned("V"));
            frame.setline(361);
            Py.println(PyString.fromInterned("Added variable fluoro"));
         }

         frame.setline(362);
         test = frame.getlocal(17)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(363);
            frame.setlocal(30, frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(18), frame.getlocal(19)));
            frame.setline(364);
            // The variable name contains a space, and getCTDFromNetCDF looks it up under the same
            // spelling.
            frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("time valid"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21)}));
            frame.setline(365);
            frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("time valid"), PyString.fromInterned("units"), PyString.fromInterned(""));
            frame.setline(366);
            Py.println(PyString.fromInterned("Added variable time valid"));
         }

         frame.setline(373);
         test = frame.getlocal(6)._gt(Py.newInteger(0));
         if (test.__nonzero__()) {
            frame.setline(374);
            // The haulout start and end arrays become rows 0 and 1, in the same order as the
            // variable's startend and haulout_time dimensions.
            frame.setlocal(31, frame.getlocal(0).__getattr__("convertToArrayDoubleTwoValues").__call__(state, frame.getlocal(7), frame.getlocal(8), frame.getlocal(6)));
            frame.setline(375);
            Py.println(PyString.fromInterned("Made 2D array for haulouts"));
            frame.setline(376);
            frame.getlocal(20).__getattr__("addVariable").__call__(state, PyString.fromInterned("haulout"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(23), frame.getlocal(22)}));
            frame.setline(377);
            frame.getlocal(20).__getattr__("addVariableAttribute").__call__(state, PyString.fromInterned("haulout"), PyString.fromInterned("units"), PyString.fromInterned("seconds since 1970-1-1 0:0:0"));
         }

         frame.setline(378);
         Py.println(PyString.fromInterned("Added Vars"));
         frame.setline(379);
         // create() ends the definition phase and lays out the file. Each write below names a
         // variable declared above and passes an array of the declared shape.
         frame.getlocal(20).__getattr__("create").__call__(state);
         frame.setline(380);
         Py.println(PyString.fromInterned("Created"));
         frame.setline(381);
         frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("time"), frame.getlocal(24));
         frame.setline(382);
         frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("depth"), frame.getlocal(25));
         frame.setline(383);
         test = frame.getlocal(9)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(384);
            Py.println(PyString.fromInterned("Writing temperature"));
            frame.setline(385);
            frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("temperature"), frame.getlocal(26));
         }

         frame.setline(386);
         test = frame.getlocal(11)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(387);
            Py.println(PyString.fromInterned("Writing conductivity"));
            frame.setline(388);
            frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("conductivity"), frame.getlocal(27));
         }

         frame.setline(389);
         test = frame.getlocal(13)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(390);
            Py.println(PyString.fromInterned("Writing salinity_lagged"));
            frame.setline(391);
            frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("salinity_lagged"), frame.getlocal(28));
         }

         frame.setline(392);
         test = frame.getlocal(15)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(393);
            Py.println(PyString.fromInterned("Writing fluoro"));
            frame.setline(394);
            frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("fluoro"), frame.getlocal(29));
         }

         frame.setline(395);
         test = frame.getlocal(17)._eq(frame.getglobal("True"));
         if (test.__nonzero__()) {
            frame.setline(396);
            Py.println(PyString.fromInterned("Writing time valid"));
            frame.setline(397);
            frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("time valid"), frame.getlocal(30));
         }

         frame.setline(401);
         test = frame.getlocal(6)._gt(Py.newInteger(0));
         if (test.__nonzero__()) {
            frame.setline(402);
            Py.println(PyString.fromInterned("Writing haulotus"));
            frame.setline(403);
            frame.getlocal(20).__getattr__("write").__call__(state, PyString.fromInterned("haulout"), frame.getlocal(31));
         }

         frame.setline(404);
         // Closing happens only on the success path; any exception from file creation up to this
         // point goes to the handler below.
         frame.getlocal(20).__getattr__("close").__call__(state);
         frame.setline(405);
         frame.setlocal(20, frame.getglobal("None"));
         frame.setline(406);
         Py.printComma(PyString.fromInterned("Finished writing NetCDF file "));
         Py.println(frame.getlocal(1));
      } catch (Throwable e) {
         Py.setException(e, frame);
         frame.setline(408);
         // The error is printed and not re-raised, so fetchDatasets carries on and displays the
         // arrays it already parsed.
         Py.println(PyString.fromInterned("Error writing NetCDF file"));
         frame.setline(409);
         // a part-written cache would be read as the data on the next load
         frame.getglobal("io").__getattr__("File").__call__(state, frame.getlocal(1)).__getattr__("delete").__call__(state);
      }

      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Reads a file written by writeDataAsNetCDF and returns a nine-item list. It holds the
    * tag_reference and body_number attribute objects, then the time, depth, temperature,
    * conductivity, lagged salinity, fluoro and time-valid arrays as Java double arrays. Every slot
    * starts as None, and a variable absent from the file stays None. If opening or reading fails,
    * the error is printed and whatever was read so far is returned.
    */
   public PyObject getCTDFromNetCDF$6(PyFrame frame, ThreadState state) {
      frame.setline(411);
      frame.setlocal(2, frame.getglobal("None"));
      frame.setline(412);
      frame.setlocal(3, frame.getglobal("None"));
      frame.setline(413);
      frame.setlocal(4, frame.getglobal("None"));
      frame.setline(414);
      frame.setlocal(5, frame.getglobal("None"));
      frame.setline(415);
      frame.setlocal(6, frame.getglobal("None"));
      frame.setline(416);
      frame.setlocal(7, frame.getglobal("None"));
      frame.setline(417);
      frame.setlocal(8, frame.getglobal("None"));
      frame.setline(418);
      frame.setlocal(9, frame.getglobal("None"));
      // tagRef and bodyNumber are bound to None as well, so the return list can be built even when
      // the open itself fails.
      frame.setlocal(11, frame.getglobal("None"));
      frame.setlocal(12, frame.getglobal("None"));
      frame.setline(419);
      Py.printComma(PyString.fromInterned("Trying to read data from"));
      Py.println(frame.getlocal(1));

      try {
         frame.setline(421);
         frame.setlocal(10, frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFile").__getattr__("open").__call__(state, frame.getlocal(1)));
         frame.setline(422);
         // The attributes are looked up under the names writeDataAsNetCDF gives them.
         frame.setlocal(11, frame.getlocal(10).__getattr__("findGlobalAttribute").__call__(state, PyString.fromInterned("tag_reference")));
         frame.setline(423);
         frame.setlocal(12, frame.getlocal(10).__getattr__("findGlobalAttribute").__call__(state, PyString.fromInterned("body_number")));
         frame.setline(424);
         frame.setlocal(13, frame.getlocal(10).__getattr__("findVariable").__call__(state, PyString.fromInterned("time")));
         frame.setline(425);
         frame.setlocal(14, frame.getlocal(10).__getattr__("findVariable").__call__(state, PyString.fromInterned("depth")));
         frame.setline(426);
         frame.setlocal(15, frame.getlocal(10).__getattr__("findVariable").__call__(state, PyString.fromInterned("temperature")));
         frame.setline(427);
         frame.setlocal(16, frame.getlocal(10).__getattr__("findVariable").__call__(state, PyString.fromInterned("conductivity")));
         frame.setline(428);
         frame.setlocal(17, frame.getlocal(10).__getattr__("findVariable").__call__(state, PyString.fromInterned("salinity_lagged")));
         frame.setline(429);
         frame.setlocal(18, frame.getlocal(10).__getattr__("findVariable").__call__(state, PyString.fromInterned("fluoro")));
         frame.setline(430);
         frame.setlocal(19, frame.getlocal(10).__getattr__("findVariable").__call__(state, PyString.fromInterned("time valid")));
         frame.setline(432);
         // Variables are tested against None one by one, so a file written with fewer optional
         // flags still loads, with None in the missing slots.
         PyObject test = frame.getlocal(13)._ne(frame.getglobal("None"));
         if (test.__nonzero__()) {
            frame.setline(433);
            frame.setlocal(20, frame.getlocal(13).__getattr__("getDimension").__call__(state, Py.newInteger(0)));
            frame.setline(434);
            frame.setlocal(21, frame.getlocal(13).__getattr__("read").__call__(state));
            frame.setline(435);
            // read() loads the whole variable, and get1DJavaArray returns it as a one-dimensional
            // Java array of the given element type, here double.
            frame.setlocal(2, frame.getlocal(21).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
         }

         frame.setline(436);
         test = frame.getlocal(14)._ne(frame.getglobal("None"));
         if (test.__nonzero__()) {
            frame.setline(437);
            frame.setlocal(22, frame.getlocal(14).__getattr__("read").__call__(state));
            frame.setline(438);
            frame.setlocal(3, frame.getlocal(22).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
         }

         frame.setline(439);
         test = frame.getlocal(15)._ne(frame.getglobal("None"));
         if (test.__nonzero__()) {
            frame.setline(440);
            frame.setlocal(23, frame.getlocal(15).__getattr__("read").__call__(state));
            frame.setline(441);
            frame.setlocal(4, frame.getlocal(23).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
         }

         frame.setline(442);
         test = frame.getlocal(16)._ne(frame.getglobal("None"));
         if (test.__nonzero__()) {
            frame.setline(443);
            frame.setlocal(24, frame.getlocal(16).__getattr__("read").__call__(state));
            frame.setline(444);
            frame.setlocal(5, frame.getlocal(24).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
         }

         frame.setline(445);
         test = frame.getlocal(17)._ne(frame.getglobal("None"));
         if (test.__nonzero__()) {
            frame.setline(446);
            frame.setlocal(25, frame.getlocal(17).__getattr__("read").__call__(state));
            frame.setline(447);
            frame.setlocal(6, frame.getlocal(25).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
         }

         frame.setline(448);
         test = frame.getlocal(18)._ne(frame.getglobal("None"));
         if (test.__nonzero__()) {
            frame.setline(449);
            frame.setlocal(26, frame.getlocal(18).__getattr__("read").__call__(state));
            frame.setline(450);
            frame.setlocal(8, frame.getlocal(26).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
         }

         frame.setline(451);
         test = frame.getlocal(19)._ne(frame.getglobal("None"));
         if (test.__nonzero__()) {
            frame.setline(452);
            frame.setlocal(27, frame.getlocal(19).__getattr__("read").__call__(state));
            frame.setline(453);
            frame.setlocal(9, frame.getlocal(27).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
         }

         frame.setline(457);
         frame.getlocal(10).__getattr__("close").__call__(state);
         frame.setline(458);
         frame.setlocal(10, frame.getglobal("None"));
         frame.setline(459);
         Py.printComma(PyString.fromInterned("Read data from"));
         Py.println(frame.getlocal(1));
      } catch (Throwable e) {
         // The exception is not re-raised; fetchDatasets goes on to unpack the partly filled list
         // it gets back.
         Py.setException(e, frame);
         frame.setline(461);
         Py.printComma(PyString.fromInterned("Error reading from"));
         Py.println(frame.getlocal(1));
      }

      frame.setline(462);
      // internalTemperatures is not part of the result. The order is fixed at nine entries,
      // because fetchDatasets unpacks them by position.
      PyList result = new PyList(new PyObject[]{frame.getlocal(11), frame.getlocal(12), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4), frame.getlocal(5), frame.getlocal(6), frame.getlocal(8), frame.getlocal(9)});
      frame.f_lasti = -1;
      return result;
   }

   /**
    * Builds a VisAD FlatField from a cached file's time and depth variables, mapping each position
    * sample to its time. Positions come from resampling the track's filtered time-position field
    * at the file's times. The domain is a Gridded1DDoubleSet of depth and the first two resampled
    * components, with one sample per time. The track is looked up under the module-level name
    * trackRef, so that global must be bound before the call, and the file must contain both time
    * and depth.
    */
   public PyObject makeFlatFieldFromNetCDF$7(PyFrame frame, ThreadState state) {
      frame.setline(466);
      // NetcdfFile is constructed directly from the path here, whereas getCTDFromNetCDF goes
      // through NetcdfFile.open.
      frame.setlocal(2, frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFile").__call__(state, frame.getlocal(1)));
      frame.setline(467);
      frame.setlocal(3, frame.getlocal(2).__getattr__("findVariable").__call__(state, PyString.fromInterned("time")));
      frame.setline(468);
      frame.setlocal(4, frame.getlocal(2).__getattr__("findVariable").__call__(state, PyString.fromInterned("depth")));
      frame.setline(469);
      frame.setlocal(5, frame.getlocal(3).__getattr__("getDimension").__call__(state, Py.newInteger(0)));
      frame.setline(470);
      frame.setlocal(6, frame.getlocal(3).__getattr__("read").__call__(state));
      frame.setline(471);
      frame.setlocal(7, frame.getlocal(4).__getattr__("read").__call__(state));
      frame.setline(472);
      // Both variables are copied out as Java double arrays, and the library Array objects are
      // dropped right after.
      frame.setlocal(8, frame.getlocal(6).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
      frame.setline(473);
      frame.setlocal(9, frame.getlocal(7).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double")));
      frame.setline(474);
      frame.setlocal(6, frame.getglobal("None"));
      frame.setline(475);
      frame.setlocal(7, frame.getglobal("None"));
      frame.setline(476);
      // The file is closed once both arrays are copied out; nothing after this point reads from
      // it.
      frame.getlocal(2).__getattr__("close").__call__(state);
      frame.setline(477);
      frame.setlocal(10, frame.getglobal("len").__call__(state, frame.getlocal(8)));
      frame.setline(478);
      // One sample per cached time, in file order, giving the times at which the track is
      // resampled.
      frame.setlocal(11, frame.getglobal("Irregular1DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealType").__call__(state, PyString.fromInterned("argosTimeRT")), new PyList(new PyObject[]{frame.getlocal(8)})));
      frame.setline(481);
      frame.setlocal(12, frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getglobal("trackRef")).__getattr__("trackFlatFieldFilteredTimePosition").__getattr__("resampleDouble").__call__(state, frame.getlocal(11), frame.getglobal("Data").__getattr__("WEIGHTED_AVERAGE"), frame.getglobal("Data").__getattr__("NO_ERRORS")));
      frame.setline(482);
      frame.setlocal(11, frame.getglobal("None"));
      frame.setline(484);
      // Depth and resampled components 0 and 1, each of numTimeDepths samples, form the three rows
      // of the argosAltLonLatRTT domain set.
      frame.setlocal(13, frame.getglobal("Gridded1DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, PyString.fromInterned("argosAltLonLatRTT")), new PyList(new PyObject[]{frame.getlocal(9), frame.getlocal(12).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(0)), frame.getlocal(12).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(1))}), frame.getlocal(10)));
      frame.setline(485);
      frame.setlocal(9, frame.getglobal("None"));
      frame.setline(486);
      frame.setlocal(14, frame.getglobal("FlatField").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(state, PyString.fromInterned("argosAltLonLat_TimeFT")), frame.getlocal(13)));
      frame.setline(487);
      // The time values become the field's single range component over that domain.
      frame.getlocal(14).__getattr__("setSamples").__call__(state, new PyList(new PyObject[]{frame.getlocal(8)}), Py.newInteger(0));
      frame.setline(488);
      frame.setlocal(8, frame.getglobal("None"));
      frame.setline(489);
      frame.setlocal(2, frame.getglobal("None"));
      frame.setline(490);
      frame.setlocal(12, frame.getglobal("None"));
      frame.setline(491);
      frame.setlocal(13, frame.getglobal("None"));
      frame.setline(492);
      PyObject result = frame.getlocal(14);
      frame.f_lasti = -1;
      return result;
   }

   /**
    * Returns the display styles as a list holding one inner list of five ConstantMaps. They fix
    * Display.Red, Green and Blue at 1.0, 0.0 and 0.0, LineWidth at 4 and LineStyle at
    * GraphicsModeControl.SOLID_STYLE. Every sample is therefore drawn as solid pure red.
    */
   public PyObject fetchStyles$8(PyFrame frame, ThreadState state) {
      frame.setline(495);
      Py.println(PyString.fromInterned("in fetchDatasets"));
      frame.setline(497);
      frame.setlocal(1, new PyList(new PyObject[]{Py.newFloat(1.0), Py.newFloat(0.0), Py.newFloat(0.0)}));
      frame.setline(502);
      frame.setlocal(2, frame.getglobal("GraphicsModeControl").__getattr__("SOLID_STYLE"));
      frame.setline(503);
      frame.setlocal(3, Py.newInteger(4));
      frame.setline(504);
      frame.setlocal(4, new PyList(new PyObject[]{frame.getglobal("ConstantMap").__call__(state, frame.getlocal(1).__getitem__(Py.newInteger(0)), frame.getglobal("Display").__getattr__("Red")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(1).__getitem__(Py.newInteger(1)), frame.getglobal("Display").__getattr__("Green")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(1).__getitem__(Py.newInteger(2)), frame.getglobal("Display").__getattr__("Blue")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(3), frame.getglobal("Display").__getattr__("LineWidth")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(2), frame.getglobal("Display").__getattr__("LineStyle"))}));
      frame.setline(506);
      PyList result = new PyList(new PyObject[]{frame.getlocal(4)});
      frame.f_lasti = -1;
      return result;
   }

   /**
    * Only logs the call and returns None; neither the data nor the display changes.
    */
   public PyObject selectDatasets$9(PyFrame frame, ThreadState state) {
      frame.setline(509);
      Py.println(PyString.fromInterned("In selectDatasets"));
      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Undoes the display side of fetchDatasets: it empties miscRef, removes it from the globe
    * display and returns 0. The cached NetCDF file stays in place, so the next fetch reads it
    * instead of the text file.
    */
   public PyObject unloadDatasets$10(PyFrame frame, ThreadState state) {
      frame.setline(513);
      frame.getlocal(0).__getattr__("miscRef").__getattr__("setData").__call__(state, frame.getglobal("None"));
      frame.setline(514);
      frame.getglobal("MamVisController").__getattr__("MV3DDisplay").__getattr__("mamvisGlobeDisplayInstance").__getattr__("removeThisReference").__call__(state, frame.getlocal(0).__getattr__("miscRef"), Py.newInteger(0));
      frame.setline(515);
      Py.println(PyString.fromInterned("Unloaded datasets"));
      frame.setline(516);
      PyInteger result = Py.newInteger(0);
      frame.f_lasti = -1;
      return result;
   }

   /**
    * Creates the instance's own DataReferenceImpl, named "SMRUHCTD" plus dataType (for example
    * "SMRUHCTDtemperature"), and binds it as miscRef. Only after that does the base Controller's
    * __init__ run with the parent strip chart, so miscRef already exists while the base
    * constructor runs.
    */
   public PyObject __init__$11(PyFrame frame, ThreadState state) {
      frame.setline(519);
      PyObject miscRef = frame.getglobal("DataReferenceImpl").__call__(state, PyString.fromInterned("SMRUHCTD")._add(frame.getlocal(0).__getattr__("dataType")));
      frame.getlocal(0).__setattr__("miscRef", miscRef);
      frame.setline(520);
      frame.getglobal("MamvisStripChartDatasetPluginBase").__getattr__("Controller").__getattr__("__init__").__call__(state, frame.getlocal(0), frame.getlocal(1));
      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Creates the code objects for the module body, the class body and each method. Each names
    * array lists that method's locals in slot order: frame.getlocal(n) reads the n-th name, and
    * the leading argument count says how many slots are parameters, for example 19 for
    * writeDataAsNetCDF (self plus eighteen). Reordering a names array therefore changes what every
    * numbered local in its method refers to.
    */
   public SmruCTD_All$py(String filename) {
      self = this;
      String[] varNames = new String[0];
      f$0 = Py.newCode(0, varNames, filename, "<module>", 0, false, false, self, 0, (String[])null, (String[])null, 0, 4096);
      varNames = new String[0];
      Controller$1 = Py.newCode(0, varNames, filename, "Controller", 44, false, false, self, 1, (String[])null, (String[])null, 0, 4096);
      varNames = new String[]{"self", "trackRef", "trackFlatFieldFilteredTimePosition", "directoryName", "bodyNumber", "bodyNumberStr", "fileName", "fullFilePath", "uniqueName", "netCDFFilename", "thisFile", "header", "headerTokenStrs", "hasTemperatures", "hasConductivites", "hasSalsLagged", "hasFluoros", "hasTimeValid", "timeValidColIndex", "headerColInd", "tempsColIndex", "condsColIndex", "salsLaggedColIndex", "fluorosColIndex", "line", "numRecs", "numTimeDepths", "numHaulouts", "times", "depths", "temperatures", "conductivities", "salsLagged", "fluoros", "timeValid", "lats", "longs", "hauloutStartTimes", "hauloutEndTimes", "timeDepthCount", "hauloutCount", "readRecordsCount", "dbarToDepth", "dtVisAD", "tokenStrs", "ncFileTagRef", "ncFileBodyNumber", "tdrTimeSet", "latLonFF", "nameOf3ptsRTT", "nameOf3linesFT", "dataVals", "showAs", "valAs3DPointsTest", "valAs3DPointsTest2", "valAs3DPoints", "retVal", "profilePointsSet", "valAs3DLines", "vaslAsTDLines", "values"};
      // fetchDatasets takes two parameters, self and trackRef; the other 59 names are its working
      // locals, from trackFlatFieldFilteredTimePosition to values.
      fetchDatasets$2 = Py.newCode(2, varNames, filename, "fetchDatasets", 48, false, false, self, 2, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self", "inputArray", "howManyValues", "nrecs", "newArrayDouble", "indexIter", "iterLoopCount"};
      convertToArrayDouble$3 = Py.newCode(3, varNames, filename, "convertToArrayDouble", 289, false, false, self, 3, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self", "inputArray1", "inputArray2", "howManyValues", "nrecs", "newArrayDouble", "iterLoopCount"};
      convertToArrayDoubleTwoValues$4 = Py.newCode(4, varNames, filename, "convertToArrayDoubleTwoValues", 301, false, false, self, 4, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self", "outputFullFilepath", "trackRef", "bodyNumber", "timeValues", "depthValues", "numHaulouts", "hauloutStarts", "hauloutEnds", "hasTemperatures", "temperatureValues", "hasConductivities", "conductivityValues", "hasSalLaggeds", "salLaggedValues", "hasFluoros", "fluoroValues", "hasTimeValids", "timeValidValues", "numTimes", "ncw", "timeDim", "hauloutDim", "startEndDim", "timeArrayDouble", "depthArrayDouble", "temperatureArrayDouble", "conductivityArrayDouble", "salLaggedArrayDouble", "fluoroArrayDouble", "timeValidArrayDouble", "hauloutStartEnd"};
      writeDataAsNetCDF$5 = Py.newCode(19, varNames, filename, "writeDataAsNetCDF", 315, false, false, self, 5, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self", "netCDFFilename", "times", "depths", "temperatures", "conductivities", "salsLagged", "internalTemperatures", "fluoros", "timeValid", "nc", "tagRef", "bodyNumber", "timeVar", "depthVar", "temperatureVar", "conductivityVar", "salinityLaggedVar", "fluoroVar", "timeValidVar", "timeDim", "timeArray", "depthArray", "temperatureArray", "conductivityArray", "salLaggedArray", "fluoroArray", "timeValidArray"};
      getCTDFromNetCDF$6 = Py.newCode(2, varNames, filename, "getCTDFromNetCDF", 410, false, false, self, 6, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self", "netCDFFilename", "nc", "timeVar", "depthVar", "timeDim", "timeArray", "depthArray", "times", "depths", "numTimeDepths", "tdrTimeSet", "latLonFF", "profilePointsSet", "diveProfilesAgainst3DPosition"};
      makeFlatFieldFromNetCDF$7 = Py.newCode(2, varNames, filename, "makeFlatFieldFromNetCDF", 465, false, false, self, 7, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self", "cols", "lineStyle", "lineWidth", "thisCMList"};
      fetchStyles$8 = Py.newCode(1, varNames, filename, "fetchStyles", 494, false, false, self, 8, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self"};
      selectDatasets$9 = Py.newCode(1, varNames, filename, "selectDatasets", 508, false, false, self, 9, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self"};
      unloadDatasets$10 = Py.newCode(1, varNames, filename, "unloadDatasets", 511, false, false, self, 10, (String[])null, (String[])null, 0, 4097);
      varNames = new String[]{"self", "parentStripchart"};
      __init__$11 = Py.newCode(2, varNames, filename, "__init__", 518, false, false, self, 11, (String[])null, (String[])null, 0, 4097);
   }

   /**
    * Returns the module-body code object, which main and the runtime bootstrap execute.
    */
   public PyCode getMain() {
      return f$0;
   }

   /**
    * Runs the module as a standalone program. The module body then sees __name__ equal to
    * "__main__", builds a Controller with no parent and exits through sys.exit.
    */
   public static void main(String[] args) throws Exception {
      Py.runMain(CodeLoader.createSimpleBootstrap(new SmruCTD_All$py("MelnoRia/SmruCTD_All$py").getMain()), args);
   }

   /**
    * Lets the runtime build this class through its filename constructor by reflection when the
    * module is loaded.
    */
   public static CodeBootstrap getCodeBootstrap() {
      return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(SmruCTD_All$py.class);
   }

   /**
    * Dispatches the index stored in each code object to its method: 0 is the module body, 1 the
    * class body, and 2 to 11 the methods in declaration order. Any other index gives null.
    */
   public PyObject call_function(int index, PyFrame frame, ThreadState state) {
      switch (index) {
         case 0:
            return this.f$0(frame, state);
         case 1:
            return this.Controller$1(frame, state);
         case 2:
            return this.fetchDatasets$2(frame, state);
         case 3:
            return this.convertToArrayDouble$3(frame, state);
         case 4:
            return this.convertToArrayDoubleTwoValues$4(frame, state);
         case 5:
            return this.writeDataAsNetCDF$5(frame, state);
         case 6:
            return this.getCTDFromNetCDF$6(frame, state);
         case 7:
            return this.makeFlatFieldFromNetCDF$7(frame, state);
         case 8:
            return this.fetchStyles$8(frame, state);
         case 9:
            return this.selectDatasets$9(frame, state);
         case 10:
            return this.unloadDatasets$10(frame, state);
         case 11:
            return this.__init__$11(frame, state);
         default:
            return null;
      }
   }
}
