/*
 * Loads high-resolution CTD dive data for one tracked animal and publishes it as VisAD fields for
 * a strip chart and a 3D globe display. A Controller class extends the base plugin controller;
 * fetchDatasets is its main entry. On the first call for a track it parses a tab-separated text
 * file into double arrays and caches them in a NetCDF file through writeDataAsNetCDF. On later
 * calls it reads that cache back through getCTDFromNetCDF. In both cases it then resamples the
 * track's time/position field to the CTD sample times and builds two FlatFields; miscRef holds the
 * 3D one until unloadDatasets clears it. Each function body runs on a Jython frame and is
 * dispatched by index through call_function.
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

@Filename("D:/MamBriviNia_Practical/MamBriviNia_App/jython/MelnoRia/SmruHiresCTD_All.py")
@APIVersion(38)
@MTime(1611419430000L)
public class SmruHiresCTD_All$py extends PyFunctionTable implements PyRunnable {
   /**
    * Set by the constructor, so it always refers to the most recently constructed table; every
    * PyCode built there is bound to it.
    */
   static SmruHiresCTD_All$py self;
   /**
    * One code object per function. Each is created in the constructor with an index that must
    * match its case in call_function, or calls would land in the wrong body.
    */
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
    * Module body. It binds the imported modules and names in the module namespace, then builds the
    * Controller class. The star imports of visad, java.sql and ucar.ma2 supply globals the methods
    * use without qualification, such as FlatField, DateTime, ArrayDouble, DataType and
    * ConstantMap. The imports must run before the class is created, because the base class is
    * looked up by name from this namespace.
    */
   public PyObject f$0(PyFrame frame, ThreadState state) {
      frame.setline(30);
      PyObject module = imp.importOne("MamvisStripChartDatasetPluginBase", frame, -1);
      frame.setlocal("MamvisStripChartDatasetPluginBase", module);
      frame.setline(31);
      module = imp.importOne("jarray", frame, -1);
      frame.setlocal("jarray", module);
      frame.setline(32);
      module = imp.importOne("sys", frame, -1);
      frame.setlocal("sys", module);
      frame.setline(33);
      String[] names = new String[]{"Double"};
      PyObject[] values = imp.importFrom("java.lang", names, frame, -1);
      module = values[0];
      frame.setlocal("Double", module);
      frame.setline(34);
      imp.importAll("visad", frame, -1);
      frame.setline(35);
      names = new String[]{"Properties"};
      values = imp.importFrom("java.util", names, frame, -1);
      module = values[0];
      frame.setlocal("Properties", module);
      frame.setline(36);
      imp.importAll("java.sql", frame, -1);
      frame.setline(37);
      module = imp.importOne("MamVisController", frame, -1);
      frame.setlocal("MamVisController", module);
      frame.setline(38);
      module = imp.importOne("MamvisTrackDataManager", frame, -1);
      frame.setlocal("MamvisTrackDataManager", module);
      frame.setline(39);
      module = imp.importOne("MamvisDataTypes", frame, -1);
      frame.setlocal("MamvisDataTypes", module);
      frame.setline(40);
      // java.io is bound under the short name io; fetchDatasets uses io.File for the
      // cache-existence check, and writeDataAsNetCDF uses it to delete a failed file.
      module = imp.importOneAs("java.io", frame, -1);
      frame.setlocal("io", module);
      frame.setline(41);
      imp.importAll("ucar.ma2", frame, -1);
      frame.setline(42);
      // Only the top-level package name ucar is bound, so the NetCDF classes are always reached as
      // ucar.nc2.<Class> through attribute lookups.
      module = imp.importOne("ucar.nc2", frame, -1);
      frame.setlocal("ucar", module);
      frame.setline(44);
      // The base is the Controller attribute of the imported plugin-base module; Controller$1 runs
      // once here to fill the new class namespace.
      PyObject[] bases = new PyObject[]{frame.getname("MamvisStripChartDatasetPluginBase").__getattr__("Controller")};
      frame.setlocal("Controller", Py.makeClass("Controller", bases, Controller$1));
      // Drops the temporary bases array's reference once makeClass has taken what it needs.
      Arrays.fill(bases, null);
      frame.setline(433);
      // True only when this module is the program's main module, which is how main() below runs
      // it.
      PyObject isMain = frame.getname("__name__")._eq(new PyString("__main__"));
      if (isMain.__nonzero__()) {
         frame.setline(434);
         Py.println(new PyString("in main"));
         frame.setline(435);
         // Builds a Controller with parentStripchart set to None; that value is passed straight to
         // the base __init__.
         frame.setlocal("cntr", frame.getname("Controller").__call__(state, frame.getname("None")));
         frame.setline(436);
         // sys.exit raises SystemExit carrying the message, so nothing after this point in the
         // module body runs in that case.
         frame.getname("sys").__getattr__("exit").__call__(state, new PyString("Exiting"));
      }

      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Class body. It sets two class attributes and wraps each function body in a PyFunction that
    * shares the module globals. Each defaults array lines up with the trailing parameters of that
    * function.
    */
   public PyObject Controller$1(PyFrame frame, ThreadState state) {
      frame.setlocal("__module__", frame.getname("__name__"));
      frame.setline(45);
      // A class-level flag read by code outside this module; 0 is false.
      PyObject value = Py.newInteger(0);
      frame.setlocal("showInPluginList", value);
      frame.setline(46);
      // The default dataType matches none of the four values fetchDatasets accepts. Unless it is
      // reassigned, fetchDatasets builds the data and then returns an empty list. __init__ also
      // folds this value into the miscRef name.
      value = new PyString("dummy");
      frame.setlocal("dataType", value);
      frame.setline(48);
      // With trackRef defaulting to None, fetchDatasets() called without an argument fails its
      // first test and returns an empty list.
      PyObject[] defaults = new PyObject[]{frame.getname("None")};
      PyObject function = new PyFunction(frame.f_globals, defaults, fetchDatasets$2, (PyObject)null);
      frame.setlocal("fetchDatasets", function);
      frame.setline(228);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, convertToArrayDouble$3, (PyObject)null);
      frame.setlocal("convertToArrayDouble", function);
      frame.setline(240);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, convertToArrayDoubleTwoValues$4, (PyObject)null);
      frame.setlocal("convertToArrayDoubleTwoValues", function);
      frame.setline(254);
      // Eight defaults cover the four trailing flag/values pairs (temperature, conductivity,
      // lagged salinity, internal temperature), each flag False with values None. A caller can
      // therefore pass only the time, depth and haulout arguments and get a file with just those
      // variables.
      defaults = new PyObject[]{frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None"), frame.getname("False"), frame.getname("None")};
      function = new PyFunction(frame.f_globals, defaults, writeDataAsNetCDF$5, (PyObject)null);
      frame.setlocal("writeDataAsNetCDF", function);
      frame.setline(333);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, getCTDFromNetCDF$6, (PyObject)null);
      frame.setlocal("getCTDFromNetCDF", function);
      frame.setline(377);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, makeFlatFieldFromNetCDF$7, (PyObject)null);
      frame.setlocal("makeFlatFieldFromNetCDF", function);
      frame.setline(405);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, fetchStyles$8, (PyObject)null);
      frame.setlocal("fetchStyles", function);
      frame.setline(419);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, selectDatasets$9, (PyObject)null);
      frame.setlocal("selectDatasets", function);
      frame.setline(422);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, unloadDatasets$10, (PyObject)null);
      frame.setlocal("unloadDatasets", function);
      frame.setline(429);
      defaults = Py.EmptyObjects;
      function = new PyFunction(frame.f_globals, defaults, __init__$11, (PyObject)null);
      frame.setlocal("__init__", function);
      return frame.getf_locals();
   }

   /**
    * Returns a list with one VisAD FlatField, depth and the selected quantity against time, for
    * the track key in local 1 (trackRef), or an empty list. It first decides where the samples
    * come from: the NetCDF cache if that file exists, otherwise a two-pass parse of the text file
    * that also writes the cache. It then resamples the track position to the sample times, builds
    * the 3D and time-based fields, and hands the 3D one to miscRef and the globe display. Locals
    * are addressed by slot; the names array in the constructor gives each slot's name.
    */
   public PyObject fetchDatasets$2(PyFrame frame, ThreadState state) {
      frame.setline(49);
      // Slot 2 is preset to None and is reassigned from the track manager before any use.
      PyObject result = frame.getglobal("None");
      frame.setlocal(2, result);
      frame.setline(50);
      // Both conditions must hold: trackRef is not None, and it is a key of
      // MamvisTrackDataManager.trackLocations. has_key is only evaluated when the first test
      // passed.
      result = frame.getlocal(1)._ne(frame.getglobal("None"));
      PyObject test = result;
      PyObject value;
      if (test.__nonzero__()) {
         value = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getattr__("has_key").__call__(state, frame.getlocal(1));
         test = value;
      }

      PyObject check;
      PyList list;
      // With no usable track, no file is opened or written and the caller gets an empty list.
      if (!test.__nonzero__()) {
         frame.setline(226);
         list = new PyList(Py.EmptyObjects);
         frame.f_lasti = -1;
         return list;
      } else {
         frame.setline(51);
         Py.printComma(new PyString("In fetchDatasets for ref="));
         Py.println(frame.getlocal(1));
         frame.setline(52);
         Py.printComma(new PyString("DataRef will be "));
         Py.println(frame.getlocal(0).__getattr__("miscRef"));
         frame.setline(53);
         // All files for a track live in a folder named after trackRef under self.tdrDir, joined
         // with a forward slash.
         value = frame.getlocal(0).__getattr__("tdrDir")._add(new PyString("/"))._add(frame.getlocal(1));
         frame.setlocal(3, value);
         frame.setline(54);
         value = (new PyString("Looking in "))._add(frame.getlocal(3));
         Py.println(value);
         frame.setline(55);
         // The body number is forced to an int and then back to a string for the file names. For
         // example, body 42 gives "42_hires_ctd.txt" as input and "42_hires_ctd.nc" as cache, both
         // in that track folder.
         value = frame.getglobal("int").__call__(state, frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("getBodyNumber").__call__(state));
         frame.setlocal(4, value);
         frame.setline(56);
         value = frame.getglobal("str").__call__(state, frame.getlocal(4));
         frame.setlocal(5, value);
         frame.setline(57);
         Py.printComma(new PyString("Body number="));
         Py.println(frame.getlocal(5));
         frame.setline(58);
         value = frame.getlocal(5)._add(new PyString("_hires_ctd.txt"));
         frame.setlocal(6, value);
         frame.setline(59);
         value = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("trackFlatFieldFilteredTimePosition");
         frame.setlocal(2, value);
         frame.setline(60);
         value = frame.getlocal(3)._add(new PyString("/"))._add(frame.getlocal(6));
         frame.setlocal(7, value);
         frame.setline(61);
         Py.printComma(new PyString("Looking for a data file called"));
         Py.println(frame.getlocal(7));
         frame.setline(62);
         value = frame.getlocal(5)._add(new PyString("_hires_ctd.nc"));
         frame.setlocal(8, value);
         frame.setline(63);
         value = frame.getlocal(3)._add(new PyString("/"))._add(frame.getlocal(8));
         frame.setlocal(9, value);
         frame.setline(64);
         Py.printComma(new PyString("Any NetCDF file will be called"));
         Py.println(frame.getlocal(9));
         frame.setline(65);
         // The presence of the NetCDF file alone chooses the branch. If it exists the text file is
         // never read; if it is missing the text is parsed and then written out as that file.
         check = frame.getglobal("io").__getattr__("File").__call__(state, frame.getlocal(9)).__getattr__("exists").__call__(state).__not__();
         PyObject item;
         PyObject[] callArgs;
         if (check.__nonzero__()) {
            // first pass over the text file counts the records to size the arrays
            frame.setline(66);
            value = frame.getglobal("open").__call__(state, frame.getlocal(7));
            frame.setlocal(10, value);
            frame.setline(67);
            // The first readline is the header and is only printed. The next one, below, is the
            // first data line, so the header is never counted.
            value = frame.getlocal(10).__getattr__("readline").__call__(state);
            frame.setlocal(11, value);
            frame.setline(68);
            Py.printComma(new PyString("Header line"));
            Py.println(frame.getlocal(11));
            frame.setline(69);
            value = frame.getlocal(10).__getattr__("readline").__call__(state);
            frame.setlocal(12, value);
            frame.setline(70);
            // Slots 13, 14 and 15 are numRecs (all data lines), numTimeDepths (lines not starting
            // with H) and numHaulouts (lines starting with H).
            item = Py.newInteger(0);
            frame.setlocal(13, item);
            frame.setline(71);
            item = Py.newInteger(0);
            frame.setlocal(14, item);
            frame.setline(72);
            item = Py.newInteger(0);
            frame.setlocal(15, item);

            while(true) {
               frame.setline(73);
               // readline returns an empty string at end of file, which is false. All of the
               // second pass and the file write sit inside this exit branch, and the break after
               // it leaves the counting loop.
               if (!frame.getlocal(12).__nonzero__()) {
                  frame.setline(82);
                  frame.getlocal(10).__getattr__("close").__call__(state);
                  frame.setline(83);
                  Py.printComma(new PyString("Number of records"));
                  Py.println(frame.getlocal(13));
                  frame.setline(84);
                  Py.printComma(new PyString("Number of time+depths"));
                  Py.println(frame.getlocal(14));
                  frame.setline(85);
                  Py.printComma(new PyString("Number of haulouts"));
                  Py.println(frame.getlocal(15));
                  frame.setline(86);
                  // Eight double arrays of numTimeDepths zeros, one per possible column. A column
                  // that never appears in the file stays all zeros rather than None.
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(16, value);
                  frame.setline(87);
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(17, value);
                  frame.setline(89);
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(18, value);
                  frame.setline(90);
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(19, value);
                  frame.setline(91);
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(20, value);
                  frame.setline(92);
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(21, value);
                  frame.setline(93);
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(22, value);
                  frame.setline(94);
                  value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(14), new PyString("d"));
                  frame.setlocal(23, value);
                  frame.setline(98);
                  // Haulout arrays exist only when at least one H line was counted; otherwise they
                  // are None. writeDataAsNetCDF reads them only when numHaulouts is above zero.
                  check = frame.getlocal(15)._gt(Py.newInteger(0));
                  if (check.__nonzero__()) {
                     frame.setline(99);
                     value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(15), new PyString("d"));
                     frame.setlocal(24, value);
                     frame.setline(100);
                     value = frame.getglobal("jarray").__getattr__("zeros").__call__(state, frame.getlocal(15), new PyString("d"));
                     frame.setlocal(25, value);
                  } else {
                     frame.setline(102);
                     item = frame.getglobal("None");
                     frame.setlocal(24, item);
                     frame.setline(103);
                     item = frame.getglobal("None");
                     frame.setlocal(25, item);
                  }

                  // second pass fills the arrays
                  frame.setline(106);
                  // The file is opened again from the start, and the header is skipped the same
                  // way as in the first pass.
                  value = frame.getglobal("open").__call__(state, frame.getlocal(7));
                  frame.setlocal(10, value);
                  frame.setline(107);
                  value = frame.getlocal(10).__getattr__("readline").__call__(state);
                  frame.setlocal(11, value);
                  frame.setline(108);
                  value = frame.getlocal(10).__getattr__("readline").__call__(state);
                  frame.setlocal(12, value);
                  frame.setline(109);
                  // Slots 26 to 28 are timeDepthCount (write index for the sample arrays),
                  // hauloutCount (write index for haulouts) and readRecordsCount. Slots 29 to 32
                  // are the has* flags; a flag turns True once any row carries that column and
                  // then stays True.
                  item = Py.newInteger(0);
                  frame.setlocal(26, item);
                  frame.setline(110);
                  item = Py.newInteger(0);
                  frame.setlocal(27, item);
                  frame.setline(111);
                  item = Py.newInteger(0);
                  frame.setlocal(28, item);
                  frame.setline(112);
                  item = frame.getglobal("False");
                  frame.setlocal(29, item);
                  frame.setline(113);
                  item = frame.getglobal("False");
                  frame.setlocal(30, item);
                  frame.setline(114);
                  item = frame.getglobal("False");
                  frame.setlocal(31, item);
                  frame.setline(115);
                  item = frame.getglobal("False");
                  frame.setlocal(32, item);
                  frame.setline(117);
                  // factor applied to the first column to give a negative depth
                  item = Py.newFloat(-0.981);
                  frame.setlocal(33, item);

                  while(true) {
                     frame.setline(118);
                     // The loop runs while lines remain and readRecordsCount has not passed
                     // numRecs. numRecs counts every data line, while readRecordsCount counts only
                     // lines longer than 20 characters, so the bound never stops the loop before
                     // the end of the file.
                     check = frame.getlocal(12);
                     if (check.__nonzero__()) {
                        check = frame.getlocal(28)._le(frame.getlocal(13));
                     }

                     // The exit branch closes the file, reports the counts, trims the arrays and
                     // writes the cache. Execution then continues to the shared code that builds
                     // the fields.
                     if (!check.__nonzero__()) {
                        frame.setline(150);
                        frame.getlocal(10).__getattr__("close").__call__(state);
                        frame.setline(151);
                        value = frame.getglobal("None");
                        frame.setlocal(10, value);
                        frame.setline(152);
                        Py.printComma(new PyString("\nFinished processing text file for "));
                        Py.printComma(frame.getlocal(1));
                        Py.println(frame.getlocal(4));
                        frame.setline(153);
                        Py.printComma(new PyString("Number of records read "));
                        Py.println(frame.getlocal(28));
                        frame.setline(154);
                        Py.printComma(new PyString("Number of time+depths "));
                        Py.println(frame.getlocal(26));
                        frame.setline(155);
                        Py.printComma(new PyString("Going to try to make "));
                        Py.println(frame.getlocal(9));
                        frame.setline(159);
                        // The sample arrays are trimmed when fewer rows were stored than first
                        // counted, which happens when non-H lines are 20 characters or shorter.
                        // For example, 5000 counted and 4960 stored gives arrays of 4960, so no
                        // trailing zeros reach the file or the VisAD sets.
                        check = frame.getlocal(26)._lt(frame.getlocal(14));
                        if (check.__nonzero__()) {
                           frame.setline(160);
                           value = frame.getlocal(26);
                           frame.setlocal(14, value);
                           frame.setline(161);
                           // Slicing a Java array from Jython yields a new array of the slice
                           // length, which replaces the local.
                           value = frame.getlocal(16).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(16, value);
                           frame.setline(162);
                           value = frame.getlocal(17).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(17, value);
                           frame.setline(163);
                           value = frame.getlocal(18).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(18, value);
                           frame.setline(164);
                           value = frame.getlocal(19).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(19, value);
                           frame.setline(165);
                           value = frame.getlocal(20).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(20, value);
                           frame.setline(166);
                           value = frame.getlocal(21).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(21, value);
                           frame.setline(167);
                           value = frame.getlocal(22).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(22, value);
                           frame.setline(168);
                           value = frame.getlocal(23).__getslice__(Py.newInteger(0), frame.getlocal(26), null);
                           frame.setlocal(23, value);
                        }

                        frame.setline(169);
                        Py.printComma(new PyString("hasInternalTemperatures="));
                        Py.println(frame.getlocal(32));
                        frame.setline(170);
                        item = frame.getlocal(0).__getattr__("writeDataAsNetCDF");
                        // The order of these positional arguments must match writeDataAsNetCDF's
                        // parameter list: path, trackRef, body number, times, depths, haulout
                        // count, starts, ends, then four flag/values pairs.
                        callArgs = new PyObject[]{frame.getlocal(9), frame.getlocal(1), frame.getlocal(4), frame.getlocal(16), frame.getlocal(17), frame.getlocal(15), frame.getlocal(24), frame.getlocal(25), frame.getlocal(29), frame.getlocal(18), frame.getlocal(30), frame.getlocal(19), frame.getlocal(31), frame.getlocal(20), frame.getlocal(32), frame.getlocal(21)};
                        // writeDataAsNetCDF catches its own errors, so a failed write does not
                        // stop this method; the fields below are built from the in-memory arrays
                        // either way.
                        item.__call__(state, callArgs);
                        break;
                     }

                     frame.setline(119);
                     // Prints progress every 1000 stored records. The trailing comma and carriage
                     // return keep the progress on one console line, and the count of 0 also
                     // prints.
                     check = frame.getlocal(28)._mod(Py.newInteger(1000))._eq(Py.newInteger(0));
                     if (check.__nonzero__()) {
                        frame.setline(120);
                        Py.printComma(new PyString("On record "));
                        Py.printComma(frame.getlocal(28));
                        Py.printComma(new PyString(" out of "));
                        Py.printComma(frame.getlocal(13));
                        Py.printComma(new PyString("\r"));
                     }

                     frame.setline(121);
                     // Lines of 20 characters or fewer are skipped without touching any counter. A
                     // blank line holding only a newline has length 1 and falls here.
                     check = frame.getglobal("len").__call__(state, frame.getlocal(12))._gt(Py.newInteger(20));
                     PyObject notHaulout;
                     if (check.__nonzero__()) {
                        frame.setline(122);
                        // Only the first seven characters decide between a data row and a haulout
                        // row. The first pass looked only at the first character.
                        check = frame.getlocal(12).__getslice__(Py.newInteger(0), Py.newInteger(7), null);
                        notHaulout = check._ne(new PyString("HAULOUT"));
                        if (notHaulout.__nonzero__()) {
                           frame.setline(123);
                           // The first 19 characters are the timestamp in the yyyy/MM/dd HH:mm:ss
                           // pattern. Its numeric value goes into times, and the writer labels
                           // that variable as seconds since 1970.
                           item = frame.getglobal("DateTime").__getattr__("createDateTime").__call__(state, frame.getlocal(12).__getslice__(Py.newInteger(0), Py.newInteger(19), null), new PyString("yyyy/MM/dd HH:mm:ss"));
                           frame.setlocal(34, item);
                           frame.setline(124);
                           value = frame.getlocal(34).__getattr__("getValue").__call__(state);
                           frame.getlocal(16).__setitem__(frame.getlocal(26), value);
                           frame.setline(125);
                           // The slice from 20 is stripped of the line's newline, if it has one.
                           // For "2019/03/01 12:00:00\t100.0\t5.2\n" the tokens
                           // are "100.0" and "5.2".
                           value = frame.getlocal(12).__getslice__(Py.newInteger(20), null, null).__getattr__("rstrip").__call__(state, new PyString("\n")).__getattr__("split").__call__(state, new PyString("\t"));
                           frame.setlocal(35, value);
                           frame.setline(127);
                           // The depth column is scaled by the factor in slot 33; a token of
                           // "100.0" stores -0.981 × 100.0 = -98.1. float raises on a non-numeric
                           // token, and nothing in this method catches it, so one bad row ends
                           // fetchDatasets with an error.
                           value = frame.getlocal(33)._mul(frame.getglobal("float").__call__(state, frame.getlocal(35).__getitem__(Py.newInteger(0))));
                           frame.getlocal(17).__setitem__(frame.getlocal(26), value);
                           frame.setline(128);
                           // Columns after depth are optional and read by position. A row with
                           // three tokens fills temperature and conductivity, leaves salinity and
                           // internal temperature at 0.0 for that row, and sets only the matching
                           // flags.
                           check = frame.getglobal("len").__call__(state, frame.getlocal(35))._ge(Py.newInteger(2));
                           if (check.__nonzero__()) {
                              frame.setline(129);
                              value = frame.getglobal("float").__call__(state, frame.getlocal(35).__getitem__(Py.newInteger(1)));
                              frame.getlocal(18).__setitem__(frame.getlocal(26), value);
                              frame.setline(130);
                              item = frame.getglobal("True");
                              frame.setlocal(29, item);
                           }

                           frame.setline(131);
                           check = frame.getglobal("len").__call__(state, frame.getlocal(35))._ge(Py.newInteger(3));
                           if (check.__nonzero__()) {
                              frame.setline(132);
                              value = frame.getglobal("float").__call__(state, frame.getlocal(35).__getitem__(Py.newInteger(2)));
                              frame.getlocal(19).__setitem__(frame.getlocal(26), value);
                              frame.setline(133);
                              item = frame.getglobal("True");
                              frame.setlocal(30, item);
                           }

                           frame.setline(134);
                           check = frame.getglobal("len").__call__(state, frame.getlocal(35))._ge(Py.newInteger(4));
                           if (check.__nonzero__()) {
                              frame.setline(135);
                              value = frame.getglobal("float").__call__(state, frame.getlocal(35).__getitem__(Py.newInteger(3)));
                              frame.getlocal(20).__setitem__(frame.getlocal(26), value);
                              frame.setline(136);
                              item = frame.getglobal("True");
                              frame.setlocal(31, item);
                           }

                           frame.setline(137);
                           check = frame.getglobal("len").__call__(state, frame.getlocal(35))._ge(Py.newInteger(5));
                           if (check.__nonzero__()) {
                              frame.setline(138);
                              value = frame.getglobal("float").__call__(state, frame.getlocal(35).__getitem__(Py.newInteger(4)));
                              frame.getlocal(21).__setitem__(frame.getlocal(26), value);
                              frame.setline(139);
                              item = frame.getglobal("True");
                              frame.setlocal(32, item);
                           }

                           frame.setline(140);
                           // timeDepthCount advances only for data rows, so it stays the next free
                           // slot in the sample arrays. It stays below numTimeDepths as long as
                           // pass two finds no more data rows than pass one counted.
                           value = frame.getlocal(26)._add(Py.newInteger(1));
                           frame.setlocal(26, value);
                        } else {
                           frame.setline(143);
                           // A haulout line carries two timestamps: characters 9 to 27 are the
                           // start and 29 to 47 the end. The layout is therefore the marker, two
                           // separator characters, the start, one separator, then the end.
                           item = frame.getglobal("DateTime").__getattr__("createDateTime").__call__(state, frame.getlocal(12).__getslice__(Py.newInteger(9), Py.newInteger(28), null), new PyString("yyyy/MM/dd HH:mm:ss"));
                           frame.setlocal(34, item);
                           frame.setline(144);
                           value = frame.getlocal(34).__getattr__("getValue").__call__(state);
                           frame.getlocal(24).__setitem__(frame.getlocal(27), value);
                           frame.setline(145);
                           item = frame.getglobal("DateTime").__getattr__("createDateTime").__call__(state, frame.getlocal(12).__getslice__(Py.newInteger(29), Py.newInteger(48), null), new PyString("yyyy/MM/dd HH:mm:ss"));
                           frame.setlocal(34, item);
                           frame.setline(146);
                           value = frame.getlocal(34).__getattr__("getValue").__call__(state);
                           frame.getlocal(25).__setitem__(frame.getlocal(27), value);
                           frame.setline(147);
                           value = frame.getlocal(27)._add(Py.newInteger(1));
                           frame.setlocal(27, value);
                        }

                        frame.setline(148);
                        // Both data and haulout rows advance readRecordsCount; skipped short lines
                        // do not.
                        item = frame.getlocal(28)._add(Py.newInteger(1));
                        frame.setlocal(28, item);
                     }

                     frame.setline(149);
                     value = frame.getlocal(10).__getattr__("readline").__call__(state);
                     frame.setlocal(12, value);
                  }
                  break;
               }

               frame.setline(74);
               // Every line that reaches here, short or long, counts toward numRecs.
               item = frame.getlocal(13)._add(Py.newInteger(1));
               frame.setlocal(13, item);
               frame.setline(76);
               // Any line whose first character is H counts as a haulout, not only lines that
               // begin with the full HAULOUT marker.
               check = frame.getlocal(12).__getslice__(Py.newInteger(0), Py.newInteger(1), null)._eq(new PyString("H"));
               if (check.__nonzero__()) {
                  frame.setline(77);
                  item = frame.getlocal(15)._add(Py.newInteger(1));
                  frame.setlocal(15, item);
               } else {
                  frame.setline(79);
                  item = frame.getlocal(14)._add(Py.newInteger(1));
                  frame.setlocal(14, item);
               }

               frame.setline(80);
               value = frame.getlocal(10).__getattr__("readline").__call__(state);
               frame.setlocal(12, value);
            }
         } else {
            frame.setline(172);
            // The reader always returns eight items, so unpacking into eight slots succeeds. The
            // tag reference and body number come back first, followed by the six arrays; any
            // variable absent from the file comes back as None.
            value = frame.getlocal(0).__getattr__("getCTDFromNetCDF").__call__(state, frame.getlocal(9));
            PyObject[] unpacked = Py.unpackSequence(value, 8);
            PyObject element = unpacked[0];
            frame.setlocal(36, element);
            element = unpacked[1];
            frame.setlocal(37, element);
            element = unpacked[2];
            frame.setlocal(16, element);
            element = unpacked[3];
            frame.setlocal(17, element);
            element = unpacked[4];
            frame.setlocal(18, element);
            element = unpacked[5];
            frame.setlocal(19, element);
            element = unpacked[6];
            frame.setlocal(20, element);
            element = unpacked[7];
            frame.setlocal(21, element);
            frame.setline(173);
            // The two leading items are the file's global attribute objects, printed only so the
            // cache's origin is visible in the log.
            Py.printComma(frame.getlocal(36));
            Py.println(frame.getlocal(37));
            frame.setline(174);
            // The sample count for the cached branch comes from the length of the times array.
            item = frame.getglobal("len").__call__(state, frame.getlocal(16));
            frame.setlocal(14, item);
         }

         frame.setline(177);
         // An irregular 1D set is used for the time domain, so the CTD times do not have to be
         // evenly spaced.
         item = frame.getglobal("Irregular1DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealType").__call__(state, new PyString("argosTimeRT")), new PyList(new PyObject[]{frame.getlocal(16)}));
         frame.setlocal(38, item);
         frame.setline(179);
         // The track's filtered time/position field is fetched again here, because both branches
         // converge at this point.
         item = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getlocal(1)).__getattr__("trackFlatFieldFilteredTimePosition");
         frame.setlocal(2, item);
         frame.setline(183);
         // Resampling the track to the CTD times with weighted averaging gives one interpolated
         // position per CTD sample, with no error estimates carried.
         item = frame.getlocal(2).__getattr__("resampleDouble").__call__(state, frame.getlocal(38), frame.getglobal("Data").__getattr__("WEIGHTED_AVERAGE"), frame.getglobal("Data").__getattr__("NO_ERRORS"));
         frame.setlocal(39, item);
         frame.setline(184);
         Py.println(new PyString("Resampled"));
         frame.setline(185);
         Py.printComma(new PyString("Number lat+lons"));
         Py.println(frame.getlocal(39).__getattr__("getLength").__call__(state));
         frame.setline(186);
         Py.printComma(new PyString("Nunber of time+depths"));
         Py.println(frame.getlocal(14));
         frame.setline(187);
         // The 3D set takes the first two rows of the resampled positions plus the depths, in that
         // order, as the three components of argosLonLatRadRTT. Its length is numTimeDepths, one
         // point per sample.
         item = frame.getglobal("Gridded3DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, new PyString("argosLonLatRadRTT")), new PyList(new PyObject[]{frame.getlocal(39).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(0)), frame.getlocal(39).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(1)), frame.getlocal(17)}), frame.getlocal(14));
         frame.setlocal(40, item);
         frame.setline(188);
         // dataType picks the two function-type names and the values array. Both temperature
         // variants share the same function types but draw from different arrays.
         check = frame.getlocal(0).__getattr__("dataType")._eq(new PyString("temeperature"));
         if (check.__nonzero__()) {
            frame.setline(189);
            item = new PyString("argosLonLatRad_TimeTempFT");
            frame.setlocal(41, item);
            frame.setline(190);
            item = new PyString("argosTime_DepthTempFT");
            frame.setlocal(42, item);
            frame.setline(191);
            item = frame.getlocal(18);
            frame.setlocal(43, item);
         } else {
            frame.setline(192);
            check = frame.getlocal(0).__getattr__("dataType")._eq(new PyString("internal_temeperature"));
            if (check.__nonzero__()) {
               frame.setline(193);
               item = new PyString("argosLonLatRad_TimeTempFT");
               frame.setlocal(41, item);
               frame.setline(194);
               item = new PyString("argosTime_DepthTempFT");
               frame.setlocal(42, item);
               frame.setline(195);
               item = frame.getlocal(21);
               frame.setlocal(43, item);
            } else {
               frame.setline(196);
               check = frame.getlocal(0).__getattr__("dataType")._eq(new PyString("conductivity"));
               if (check.__nonzero__()) {
                  frame.setline(197);
                  item = new PyString("argosLonLatRad_TimeCondFT");
                  frame.setlocal(41, item);
                  frame.setline(198);
                  item = new PyString("argosTime_DepthCondFT");
                  frame.setlocal(42, item);
                  frame.setline(199);
                  item = frame.getlocal(19);
                  frame.setlocal(43, item);
               } else {
                  frame.setline(200);
                  check = frame.getlocal(0).__getattr__("dataType")._eq(new PyString("lagged_salinity"));
                  if (check.__nonzero__()) {
                     frame.setline(201);
                     item = new PyString("argosLonLatRad_TimeSalFT");
                     frame.setlocal(41, item);
                     frame.setline(202);
                     item = new PyString("argosTime_DepthSalFT");
                     frame.setlocal(42, item);
                     frame.setline(203);
                     item = frame.getlocal(20);
                     frame.setlocal(43, item);
                  } else {
                     // An unrecognised dataType returns an empty list, but only after the cache
                     // file and resampled positions have already been produced.
                     frame.setline(205);
                     Py.println(new PyString("Not a valid data type"));
                     frame.setline(206);
                     list = new PyList(Py.EmptyObjects);
                     frame.f_lasti = -1;
                     return list;
                  }
               }
            }
         }

         frame.setline(207);
         // The 3D field is sampled at the interpolated dive positions, and its range is two rows:
         // times, then the chosen values.
         item = frame.getglobal("FlatField").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(state, frame.getlocal(41)), frame.getlocal(40));
         frame.setlocal(44, item);
         frame.setline(208);
         frame.getlocal(44).__getattr__("setSamples").__call__(state, new PyList(new PyObject[]{frame.getlocal(16), frame.getlocal(43)}), Py.newInteger(0));
         frame.setline(209);
         // The second field is indexed by time alone, and its range is depths, then the chosen
         // values; this is the one returned for the strip chart.
         item = frame.getglobal("FlatField").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(state, frame.getlocal(42)), frame.getlocal(38));
         frame.setlocal(45, item);
         frame.setline(210);
         frame.getlocal(45).__getattr__("setSamples").__call__(state, new PyList(new PyObject[]{frame.getlocal(17), frame.getlocal(43)}), Py.newInteger(0));
         frame.setline(211);
         Py.printComma(new PyString("About to add"));
         Py.printComma(frame.getlocal(0).__getattr__("dataType"));
         Py.println(new PyString(" data to the stripchart"));
         frame.setline(212);
         // miscRef takes the 3D field and is then added to the globe display with a point size of
         // 3. unloadDatasets undoes both steps.
         frame.getlocal(0).__getattr__("miscRef").__getattr__("setData").__call__(state, frame.getlocal(44));
         frame.setline(213);
         // Clearing the local does not drop the field, because miscRef still holds it.
         item = frame.getglobal("None");
         frame.setlocal(44, item);
         frame.setline(214);
         Py.printComma(new PyString("adding"));
         Py.printComma(frame.getlocal(0).__getattr__("dataType"));
         Py.println(new PyString("as miscRef to 3D window"));
         frame.setline(215);
         PyObject addReference = frame.getglobal("MamVisController").__getattr__("MV3DDisplay").__getattr__("mamvisGlobeDisplayInstance").__getattr__("addThisReference");
         PyObject[] addArgs = new PyObject[]{frame.getlocal(0).__getattr__("miscRef"), frame.getglobal("None"), new PyList(new PyObject[]{frame.getglobal("ConstantMap").__call__(state, Py.newFloat(3.0), frame.getglobal("Display").__getattr__("PointSize"))})};
         addReference.__call__(state, addArgs);
         frame.setline(216);
         Py.println(new PyString("about to return"));
         frame.setline(217);
         // These assignments release the method's references to the sample arrays. The FlatFields
         // still hold the data they were given.
         item = frame.getglobal("None");
         frame.setlocal(17, item);
         frame.setline(218);
         item = frame.getglobal("None");
         frame.setlocal(16, item);
         frame.setline(219);
         item = frame.getglobal("None");
         frame.setlocal(18, item);
         frame.setline(220);
         item = frame.getglobal("None");
         frame.setlocal(21, item);
         frame.setline(221);
         item = frame.getglobal("None");
         frame.setlocal(19, item);
         frame.setline(222);
         item = frame.getlocal(20);
         frame.setlocal(20, item);
         frame.setline(223);
         item = frame.getglobal("None");
         frame.setlocal(43, item);
         frame.setline(224);
         // The result always holds exactly one field when a valid dataType was chosen.
         list = new PyList(new PyObject[]{frame.getlocal(45)});
         frame.f_lasti = -1;
         return list;
      }
   }

   /**
    * Copies a Jython sequence of numbers into a 1D netCDF ArrayDouble, taking the length from the
    * input itself. Any exception, such as len on None or a non-numeric element, makes it return
    * None instead of raising.
    */
   public PyObject convertToArrayDouble$3(PyFrame frame, ThreadState state) {
      try {
         frame.setline(231);
         PyObject value = frame.getglobal("len").__call__(state, frame.getlocal(1));
         frame.setlocal(3, value);
         frame.setline(232);
         // The shape is given as a one-element list, so the array is one-dimensional with nrecs
         // elements.
         value = frame.getglobal("ArrayDouble").__call__(state, new PyList(new PyObject[]{frame.getlocal(3)}));
         frame.setlocal(4, value);
         frame.setline(233);
         value = frame.getlocal(4).__getattr__("getIndexIterator").__call__(state);
         frame.setlocal(5, value);
         frame.setline(234);
         PyObject iterator = frame.getglobal("range").__call__(state, frame.getlocal(3)).__iter__();

         while(true) {
            frame.setline(234);
            PyObject next = iterator.__iternext__();
            if (next == null) {
               frame.setline(236);
               PyObject array = frame.getlocal(4);
               frame.f_lasti = -1;
               return array;
            }

            frame.setlocal(6, next);
            frame.setline(235);
            // setDoubleNext fills the array in index order, so element i of the input lands at
            // position i.
            frame.getlocal(5).__getattr__("setDoubleNext").__call__(state, frame.getlocal(1).__getitem__(frame.getlocal(6)));
         }
      } catch (Throwable e) {
         Py.setException(e, frame);
         frame.setline(238);
         PyObject none = frame.getglobal("None");
         frame.f_lasti = -1;
         return none;
      }
   }

   /**
    * Packs two equal-length sequences into a 2 × n ArrayDouble, with row 0 from the first and row
    * 1 from the second. Three haulouts give a 2 × 3 array of starts over ends. The length comes
    * from the first input; if the second is shorter the lookup fails and the method returns None.
    */
   public PyObject convertToArrayDoubleTwoValues$4(PyFrame frame, ThreadState state) {
      try {
         frame.setline(242);
         PyObject value = frame.getglobal("len").__call__(state, frame.getlocal(1));
         frame.setlocal(4, value);
         frame.setline(243);
         Py.println(frame.getlocal(4));
         frame.setline(244);
         value = frame.getglobal("ArrayDouble").__getattr__("D2").__call__(state, Py.newInteger(2), frame.getlocal(4));
         frame.setlocal(5, value);
         frame.setline(246);
         Py.println(new PyString("looping"));
         frame.setline(247);
         PyObject iterator = frame.getglobal("range").__call__(state, frame.getlocal(4)).__iter__();

         while(true) {
            frame.setline(247);
            PyObject next = iterator.__iternext__();
            if (next == null) {
               frame.setline(250);
               PyObject array = frame.getlocal(5);
               frame.f_lasti = -1;
               return array;
            }

            frame.setlocal(6, next);
            frame.setline(248);
            frame.getlocal(5).__getattr__("set").__call__(state, Py.newInteger(0), frame.getlocal(6), frame.getlocal(1).__getitem__(frame.getlocal(6)));
            frame.setline(249);
            frame.getlocal(5).__getattr__("set").__call__(state, Py.newInteger(1), frame.getlocal(6), frame.getlocal(2).__getitem__(frame.getlocal(6)));
         }
      } catch (Throwable e) {
         Py.setException(e, frame);
         frame.setline(252);
         PyObject none = frame.getglobal("None");
         frame.f_lasti = -1;
         return none;
      }
   }

   /**
    * Writes the parsed samples to a new NetCDF file at outputFullFilepath. It declares the
    * dimensions, global attributes and variables first, then calls create, then writes the data;
    * that order is required because variables can only be added before create. Optional variables
    * appear only when their flag is True, and haulouts only when numHaulouts is above zero. It
    * always returns None, and any failure deletes the output file.
    */
   public PyObject writeDataAsNetCDF$5(PyFrame frame, ThreadState state) {
      frame.setline(255);
      Py.println(new PyString("In writeDataAsNetCDF"));

      try {
         frame.setline(257);
         // numTimes sets the length of the time dimension, so every per-sample array passed in
         // must be at least this long.
         PyObject value = frame.getglobal("len").__call__(state, frame.getlocal(4));
         frame.setlocal(17, value);
         frame.setline(260);
         value = frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFileWriteable").__getattr__("createNew").__call__(state, frame.getlocal(1), frame.getglobal("False"));
         frame.setlocal(18, value);
         frame.setline(261);
         // time, depth and every optional per-sample variable share this single dimension.
         value = frame.getlocal(18).__getattr__("addDimension").__call__(state, new PyString("time"), frame.getlocal(17));
         frame.setlocal(19, value);
         frame.setline(262);
         Py.println(new PyString("Added timeDim"));
         frame.setline(263);
         // The haulout_time dimension, and later the haulout variable, exist only when the count
         // is positive.
         PyObject check = frame.getlocal(6)._gt(Py.newInteger(0));
         if (check.__nonzero__()) {
            frame.setline(264);
            value = frame.getlocal(18).__getattr__("addDimension").__call__(state, new PyString("haulout_time"), frame.getlocal(6));
            frame.setlocal(20, value);
            frame.setline(265);
            Py.println(new PyString("Added hauloutDim"));
         }

         frame.setline(266);
         // A fixed dimension of length 2 gives the haulout variable its start and end rows.
         value = frame.getlocal(18).__getattr__("addDimension").__call__(state, new PyString("startend"), Py.newInteger(2));
         frame.setlocal(21, value);
         frame.setline(267);
         frame.getlocal(18).__getattr__("addGlobalAttribute").__call__(state, new PyString("title"), new PyString("SMRU Tag Hi Res CTD Data"));
         frame.setline(269);
         // These two global attributes are what getCTDFromNetCDF reads back and fetchDatasets
         // prints.
         frame.getlocal(18).__getattr__("addGlobalAttribute").__call__(state, new PyString("body_number"), frame.getlocal(3));
         frame.setline(271);
         frame.getlocal(18).__getattr__("addGlobalAttribute").__call__(state, new PyString("tag_reference"), frame.getlocal(2));
         frame.setline(273);
         // Values are converted into netCDF arrays before create, while the file is still being
         // defined; this step writes nothing yet.
         value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(4), frame.getlocal(17));
         frame.setlocal(22, value);
         frame.setline(274);
         frame.getlocal(18).__getattr__("addVariable").__call__(state, new PyString("time"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(19)}));
         frame.setline(275);
         frame.getlocal(18).__getattr__("addVariableAttribute").__call__(state, new PyString("time"), new PyString("units"), new PyString("seconds since 1970-1-1 0:0:0"));
         frame.setline(276);
         Py.println(new PyString("Added variable time"));
         frame.setline(277);
         value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(5), frame.getlocal(17));
         frame.setlocal(23, value);
         frame.setline(278);
         frame.getlocal(18).__getattr__("addVariable").__call__(state, new PyString("depth"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(19)}));
         frame.setline(279);
         frame.getlocal(18).__getattr__("addVariableAttribute").__call__(state, new PyString("depth"), new PyString("units"), new PyString("metres"));
         frame.setline(280);
         Py.println(new PyString("Added variable depth"));
         frame.setline(281);
         // The flags are compared with == True, so only a true value enables a variable; the False
         // default leaves it out.
         check = frame.getlocal(9)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(282);
            value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(10), frame.getlocal(17));
            frame.setlocal(24, value);
            frame.setline(283);
            frame.getlocal(18).__getattr__("addVariable").__call__(state, new PyString("temperature"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(19)}));
            frame.setline(284);
            frame.getlocal(18).__getattr__("addVariableAttribute").__call__(state, new PyString("temperature"), new PyString("units"), new PyString("degress centigrade"));
            frame.setline(285);
            Py.println(new PyString("Added variable temperature"));
         }

         frame.setline(286);
         check = frame.getlocal(11)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(287);
            value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(12), frame.getlocal(17));
            frame.setlocal(25, value);
            frame.setline(288);
            frame.getlocal(18).__getattr__("addVariable").__call__(state, new PyString("conductivity"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(19)}));
            frame.setline(289);
            frame.getlocal(18).__getattr__("addVariableAttribute").__call__(state, new PyString("conductivity"), new PyString("units"), new PyString("mS/cm"));
            frame.setline(290);
            Py.println(new PyString("Added variable conductivity"));
         }

         frame.setline(291);
         check = frame.getlocal(13)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(292);
            value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(14), frame.getlocal(17));
            frame.setlocal(26, value);
            frame.setline(293);
            frame.getlocal(18).__getattr__("addVariable").__call__(state, new PyString("salinity_lagged"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(19)}));
            frame.setline(294);
            frame.getlocal(18).__getattr__("addVariableAttribute").__call__(state, new PyString("salinity_lagged"), new PyString("units"), new PyString("PSU"));
            frame.setline(295);
            Py.println(new PyString("Added variable salinity_lagged"));
         }

         frame.setline(296);
         check = frame.getlocal(15)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(297);
            value = frame.getlocal(0).__getattr__("convertToArrayDouble").__call__(state, frame.getlocal(16), frame.getlocal(17));
            frame.setlocal(27, value);
            frame.setline(298);
            frame.getlocal(18).__getattr__("addVariable").__call__(state, new PyString("internal_temperature"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(19)}));
            frame.setline(299);
            frame.getlocal(18).__getattr__("addVariableAttribute").__call__(state, new PyString("internal_temperature"), new PyString("units"), new PyString("degress centigrade"));
            frame.setline(300);
            Py.println(new PyString("Added variable internal temperature"));
         }

         frame.setline(302);
         check = frame.getlocal(6)._gt(Py.newInteger(0));
         if (check.__nonzero__()) {
            frame.setline(303);
            value = frame.getlocal(0).__getattr__("convertToArrayDoubleTwoValues").__call__(state, frame.getlocal(7), frame.getlocal(8), frame.getlocal(6));
            frame.setlocal(28, value);
            frame.setline(304);
            Py.println(new PyString("Made 2D array for haulouts"));
            frame.setline(305);
            // The variable's shape is [startend, haulout_time], which is 2 × numHaulouts and
            // matches the 2D array built above.
            frame.getlocal(18).__getattr__("addVariable").__call__(state, new PyString("haulout"), frame.getglobal("DataType").__getattr__("DOUBLE"), new PyList(new PyObject[]{frame.getlocal(21), frame.getlocal(20)}));
            frame.setline(306);
            frame.getlocal(18).__getattr__("addVariableAttribute").__call__(state, new PyString("haulout"), new PyString("units"), new PyString("seconds since 1970-1-1 0:0:0"));
         }

         frame.setline(307);
         Py.println(new PyString("Added Vars"));
         frame.setline(308);
         // create ends the define phase and lays out the file; every write must come after it.
         frame.getlocal(18).__getattr__("create").__call__(state);
         frame.setline(309);
         Py.println(new PyString("Created"));
         frame.setline(310);
         // Each write pairs a declared variable name with its converted array; a None array from a
         // failed conversion raises here and lands in the catch.
         frame.getlocal(18).__getattr__("write").__call__(state, new PyString("time"), frame.getlocal(22));
         frame.setline(311);
         frame.getlocal(18).__getattr__("write").__call__(state, new PyString("depth"), frame.getlocal(23));
         frame.setline(312);
         check = frame.getlocal(9)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(313);
            Py.println(new PyString("Writing temperature"));
            frame.setline(314);
            frame.getlocal(18).__getattr__("write").__call__(state, new PyString("temperature"), frame.getlocal(24));
         }

         frame.setline(315);
         check = frame.getlocal(11)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(316);
            Py.println(new PyString("Writing conductivity"));
            frame.setline(317);
            frame.getlocal(18).__getattr__("write").__call__(state, new PyString("conductivity"), frame.getlocal(25));
         }

         frame.setline(318);
         check = frame.getlocal(13)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(319);
            Py.println(new PyString("Writing salinity_lagged"));
            frame.setline(320);
            frame.getlocal(18).__getattr__("write").__call__(state, new PyString("salinity_lagged"), frame.getlocal(26));
         }

         frame.setline(321);
         check = frame.getlocal(15)._eq(frame.getglobal("True"));
         if (check.__nonzero__()) {
            frame.setline(322);
            Py.println(new PyString("Writing internal_temperature"));
            frame.setline(323);
            frame.getlocal(18).__getattr__("write").__call__(state, new PyString("internal_temperature"), frame.getlocal(27));
         }

         frame.setline(324);
         check = frame.getlocal(6)._gt(Py.newInteger(0));
         if (check.__nonzero__()) {
            frame.setline(325);
            Py.println(new PyString("Writing haulotus"));
            frame.setline(326);
            frame.getlocal(18).__getattr__("write").__call__(state, new PyString("haulout"), frame.getlocal(28));
         }

         frame.setline(327);
         // Closing the file completes it on disk; the local is then cleared.
         frame.getlocal(18).__getattr__("close").__call__(state);
         frame.setline(328);
         value = frame.getglobal("None");
         frame.setlocal(18, value);
         frame.setline(329);
         Py.printComma(new PyString("Finished writing NetCDF file "));
         Py.println(frame.getlocal(1));
      } catch (Throwable e) {
         // Every error from this method, including a failed conversion or write, ends up here. The
         // file is removed so that the next fetchDatasets sees no cache and parses the text again.
         Py.setException(e, frame);
         frame.setline(331);
         Py.println(new PyString("Error writing NetCDF file"));
         frame.setline(332);
         // a part-written cache would be read as the data on the next load
         frame.getglobal("io").__getattr__("File").__call__(state, frame.getlocal(1)).__getattr__("delete").__call__(state);
      }

      // Success and failure both return None, so callers cannot tell whether the cache was
      // written.
      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Opens a cached NetCDF file and returns an eight-item list: tag reference, body number, then
    * times, depths, temperatures, conductivities, lagged salinities and internal temperatures as
    * flat double arrays. Any item is None when the attribute or variable is missing or an error
    * stops the read. Errors are printed, not raised, so the list always has eight items.
    */
   public PyObject getCTDFromNetCDF$6(PyFrame frame, ThreadState state) {
      frame.setline(334);
      // Every result slot is preset to None so the return list can still be built when open or an
      // early read fails.
      PyObject value = frame.getglobal("None");
      frame.setlocal(2, value);
      frame.setline(335);
      value = frame.getglobal("None");
      frame.setlocal(3, value);
      frame.setline(336);
      value = frame.getglobal("None");
      frame.setlocal(4, value);
      frame.setline(337);
      value = frame.getglobal("None");
      frame.setlocal(5, value);
      frame.setline(338);
      value = frame.getglobal("None");
      frame.setlocal(6, value);
      frame.setline(339);
      value = frame.getglobal("None");
      frame.setlocal(7, value);
      frame.setlocal(9, value);
      frame.setlocal(10, value);
      frame.setline(340);
      Py.printComma(new PyString("Trying to read data from"));
      Py.println(frame.getlocal(1));

      try {
         frame.setline(342);
         // If this open fails, control jumps to the catch and the method returns eight Nones.
         PyObject item = frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFile").__getattr__("open").__call__(state, frame.getlocal(1));
         frame.setlocal(8, item);
         frame.setline(343);
         // The global attributes come back as attribute objects, or None when absent; they are
         // returned unchanged.
         item = frame.getlocal(8).__getattr__("findGlobalAttribute").__call__(state, new PyString("tag_reference"));
         frame.setlocal(9, item);
         frame.setline(344);
         item = frame.getlocal(8).__getattr__("findGlobalAttribute").__call__(state, new PyString("body_number"));
         frame.setlocal(10, item);
         frame.setline(345);
         // findVariable yields None for a name the file lacks. Each variable below is read only
         // after that check, which is how files without optional columns are handled.
         item = frame.getlocal(8).__getattr__("findVariable").__call__(state, new PyString("time"));
         frame.setlocal(11, item);
         frame.setline(346);
         item = frame.getlocal(8).__getattr__("findVariable").__call__(state, new PyString("depth"));
         frame.setlocal(12, item);
         frame.setline(347);
         item = frame.getlocal(8).__getattr__("findVariable").__call__(state, new PyString("temperature"));
         frame.setlocal(13, item);
         frame.setline(348);
         item = frame.getlocal(8).__getattr__("findVariable").__call__(state, new PyString("conductivity"));
         frame.setlocal(14, item);
         frame.setline(349);
         item = frame.getlocal(8).__getattr__("findVariable").__call__(state, new PyString("salinity_lagged"));
         frame.setlocal(15, item);
         frame.setline(350);
         item = frame.getlocal(8).__getattr__("findVariable").__call__(state, new PyString("internal_temperature"));
         frame.setlocal(16, item);
         frame.setline(351);
         PyObject check = frame.getlocal(11)._ne(frame.getglobal("None"));
         PyObject data;
         if (check.__nonzero__()) {
            frame.setline(352);
            data = frame.getlocal(11).__getattr__("getDimension").__call__(state, Py.newInteger(0));
            frame.setlocal(17, data);
            frame.setline(353);
            data = frame.getlocal(11).__getattr__("read").__call__(state);
            frame.setlocal(18, data);
            frame.setline(354);
            // read loads the whole variable, and get1DJavaArray flattens it into a one-dimensional
            // Java array of doubles.
            data = frame.getlocal(18).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
            frame.setlocal(2, data);
         }

         frame.setline(355);
         check = frame.getlocal(12)._ne(frame.getglobal("None"));
         if (check.__nonzero__()) {
            frame.setline(356);
            data = frame.getlocal(12).__getattr__("read").__call__(state);
            frame.setlocal(19, data);
            frame.setline(357);
            data = frame.getlocal(19).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
            frame.setlocal(3, data);
         }

         frame.setline(358);
         check = frame.getlocal(13)._ne(frame.getglobal("None"));
         if (check.__nonzero__()) {
            frame.setline(359);
            data = frame.getlocal(13).__getattr__("read").__call__(state);
            frame.setlocal(20, data);
            frame.setline(360);
            data = frame.getlocal(20).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
            frame.setlocal(4, data);
         }

         frame.setline(361);
         check = frame.getlocal(14)._ne(frame.getglobal("None"));
         if (check.__nonzero__()) {
            frame.setline(362);
            data = frame.getlocal(14).__getattr__("read").__call__(state);
            frame.setlocal(21, data);
            frame.setline(363);
            data = frame.getlocal(21).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
            frame.setlocal(5, data);
         }

         frame.setline(364);
         check = frame.getlocal(15)._ne(frame.getglobal("None"));
         if (check.__nonzero__()) {
            frame.setline(365);
            data = frame.getlocal(15).__getattr__("read").__call__(state);
            frame.setlocal(22, data);
            frame.setline(366);
            data = frame.getlocal(22).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
            frame.setlocal(6, data);
         }

         frame.setline(367);
         check = frame.getlocal(16)._ne(frame.getglobal("None"));
         if (check.__nonzero__()) {
            frame.setline(368);
            data = frame.getlocal(16).__getattr__("read").__call__(state);
            frame.setlocal(23, data);
            frame.setline(369);
            data = frame.getlocal(23).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
            frame.setlocal(7, data);
         }

         frame.setline(370);
         // The file is closed only on the success path; an error before this point leaves it to
         // the catch, which only prints.
         frame.getlocal(8).__getattr__("close").__call__(state);
         frame.setline(371);
         item = frame.getglobal("None");
         frame.setlocal(8, item);
         frame.setline(372);
         Py.printComma(new PyString("Read data from"));
         Py.println(frame.getlocal(1));
      } catch (Throwable e) {
         // Slots filled before the error keep their arrays; the rest stay None.
         Py.setException(e, frame);
         frame.setline(374);
         Py.printComma(new PyString("Error reading from"));
         Py.println(frame.getlocal(1));
      }

      frame.setline(375);
      // The order here must match the unpacking in fetchDatasets: the two attributes, then the six
      // arrays.
      PyList result = new PyList(new PyObject[]{frame.getlocal(9), frame.getlocal(10), frame.getlocal(2), frame.getlocal(3), frame.getlocal(4), frame.getlocal(5), frame.getlocal(6), frame.getlocal(7)});
      frame.f_lasti = -1;
      return result;
   }

   /**
    * Reads only time and depth from a NetCDF file and returns a FlatField. Its domain is the depth
    * plus the resampled track position at each time, and its range is the time itself. The track
    * key is the module-level name trackRef, not a parameter.
    */
   public PyObject makeFlatFieldFromNetCDF$7(PyFrame frame, ThreadState state) {
      frame.setline(378);
      // The file is opened through the NetcdfFile constructor rather than NetcdfFile.open, and it
      // is closed once both arrays are read.
      PyObject value = frame.getglobal("ucar").__getattr__("nc2").__getattr__("NetcdfFile").__call__(state, frame.getlocal(1));
      frame.setlocal(2, value);
      frame.setline(379);
      value = frame.getlocal(2).__getattr__("findVariable").__call__(state, new PyString("time"));
      frame.setlocal(3, value);
      frame.setline(380);
      value = frame.getlocal(2).__getattr__("findVariable").__call__(state, new PyString("depth"));
      frame.setlocal(4, value);
      frame.setline(381);
      value = frame.getlocal(3).__getattr__("getDimension").__call__(state, Py.newInteger(0));
      frame.setlocal(5, value);
      frame.setline(382);
      value = frame.getlocal(3).__getattr__("read").__call__(state);
      frame.setlocal(6, value);
      frame.setline(383);
      value = frame.getlocal(4).__getattr__("read").__call__(state);
      frame.setlocal(7, value);
      frame.setline(384);
      value = frame.getlocal(6).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
      frame.setlocal(8, value);
      frame.setline(385);
      value = frame.getlocal(7).__getattr__("get1DJavaArray").__call__(state, frame.getglobal("Double"));
      frame.setlocal(9, value);
      frame.setline(386);
      value = frame.getglobal("None");
      frame.setlocal(6, value);
      frame.setline(387);
      value = frame.getglobal("None");
      frame.setlocal(7, value);
      frame.setline(388);
      frame.getlocal(2).__getattr__("close").__call__(state);
      frame.setline(389);
      // The sample count comes from the times array and sizes both the 1D and the 3D sets.
      value = frame.getglobal("len").__call__(state, frame.getlocal(8));
      frame.setlocal(10, value);
      frame.setline(391);
      // A gridded 1D set expects its samples in increasing order, unlike the irregular set
      // fetchDatasets uses, so the stored times must already be sorted.
      value = frame.getglobal("Gridded1DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealType").__call__(state, new PyString("argosTimeRT")), new PyList(new PyObject[]{frame.getlocal(8)}), frame.getlocal(10));
      frame.setlocal(11, value);
      frame.setline(393);
      // Same resampling as in fetchDatasets: weighted average at each CTD time, no errors carried.
      value = frame.getglobal("MamvisTrackDataManager").__getattr__("trackLocations").__getitem__(frame.getglobal("trackRef")).__getattr__("trackFlatFieldFilteredTimePosition").__getattr__("resampleDouble").__call__(state, frame.getlocal(11), frame.getglobal("Data").__getattr__("WEIGHTED_AVERAGE"), frame.getglobal("Data").__getattr__("NO_ERRORS"));
      frame.setlocal(12, value);
      frame.setline(394);
      value = frame.getglobal("None");
      frame.setlocal(11, value);
      frame.setline(395);
      // Components go depths first, then the first and second rows of the resampled positions,
      // matching argosAltLonLatRTT's altitude-first order.
      value = frame.getglobal("Gridded3DDoubleSet").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getRealTupleType").__call__(state, new PyString("argosAltLonLatRTT")), new PyList(new PyObject[]{frame.getlocal(9), frame.getlocal(12).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(0)), frame.getlocal(12).__getattr__("getValues").__call__(state).__getitem__(Py.newInteger(1))}), frame.getlocal(10));
      frame.setlocal(13, value);
      frame.setline(396);
      value = frame.getglobal("None");
      frame.setlocal(9, value);
      frame.setline(397);
      value = frame.getglobal("FlatField").__call__(state, frame.getlocal(0).__getattr__("mvdt").__getattr__("getFunctionType").__call__(state, new PyString("argosAltLonLat_TimeFT")), frame.getlocal(13));
      frame.setlocal(14, value);
      frame.setline(398);
      // The range has one row, the times, so each 3D point carries the moment it was sampled.
      frame.getlocal(14).__getattr__("setSamples").__call__(state, new PyList(new PyObject[]{frame.getlocal(8)}), Py.newInteger(0));
      frame.setline(399);
      // Clearing these locals drops the method's references; the returned field keeps what it
      // needs.
      value = frame.getglobal("None");
      frame.setlocal(8, value);
      frame.setline(400);
      value = frame.getglobal("None");
      frame.setlocal(2, value);
      frame.setline(401);
      value = frame.getglobal("None");
      frame.setlocal(12, value);
      frame.setline(402);
      value = frame.getglobal("None");
      frame.setlocal(13, value);
      frame.setline(403);
      value = frame.getlocal(14);
      frame.f_lasti = -1;
      return value;
   }

   public PyObject fetchStyles$8(PyFrame frame, ThreadState state) {
      frame.setline(406);
      Py.println(new PyString("in fetchDatasets"));
      frame.setline(408);
      // Red, green and blue components on a 0–1 scale; 1, 0, 0 is pure red.
      PyObject value = new PyList(new PyObject[]{Py.newFloat(1.0), Py.newFloat(0.0), Py.newFloat(0.0)});
      frame.setlocal(1, value);
      frame.setline(413);
      value = frame.getglobal("GraphicsModeControl").__getattr__("SOLID_STYLE");
      frame.setlocal(2, value);
      frame.setline(414);
      value = Py.newInteger(4);
      frame.setlocal(3, value);
      frame.setline(415);
      // Five ConstantMaps fix the red, green and blue components, the line width and the line
      // style for every point of the dataset.
      value = new PyList(new PyObject[]{frame.getglobal("ConstantMap").__call__(state, frame.getlocal(1).__getitem__(Py.newInteger(0)), frame.getglobal("Display").__getattr__("Red")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(1).__getitem__(Py.newInteger(1)), frame.getglobal("Display").__getattr__("Green")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(1).__getitem__(Py.newInteger(2)), frame.getglobal("Display").__getattr__("Blue")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(3), frame.getglobal("Display").__getattr__("LineWidth")), frame.getglobal("ConstantMap").__call__(state, frame.getlocal(2), frame.getglobal("Display").__getattr__("LineStyle"))});
      frame.setlocal(4, value);
      frame.setline(417);
      PyObject result = new PyList(new PyObject[]{frame.getlocal(4)});
      frame.f_lasti = -1;
      return result;
   }

   /**
    * Takes no action beyond logging; it returns None.
    */
   public PyObject selectDatasets$9(PyFrame frame, ThreadState state) {
      frame.setline(420);
      Py.println(new PyString("In selectDatasets"));
      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Clears miscRef's data, then removes miscRef from the globe display that fetchDatasets added
    * it to, and returns 0. The data is cleared first, so the display holds no field when the
    * reference is removed.
    */
   public PyObject unloadDatasets$10(PyFrame frame, ThreadState state) {
      frame.setline(424);
      frame.getlocal(0).__getattr__("miscRef").__getattr__("setData").__call__(state, frame.getglobal("None"));
      frame.setline(425);
      PyObject remove = frame.getglobal("MamVisController").__getattr__("MV3DDisplay").__getattr__("mamvisGlobeDisplayInstance").__getattr__("removeThisReference");
      PyObject[] args = new PyObject[]{frame.getlocal(0).__getattr__("miscRef"), Py.newInteger(0)};
      remove.__call__(state, args);
      frame.setline(426);
      Py.println(new PyString("Unloaded datasets"));
      frame.setline(427);
      PyInteger zero = Py.newInteger(0);
      frame.f_lasti = -1;
      return zero;
   }

   public PyObject __init__$11(PyFrame frame, ThreadState state) {
      frame.setline(430);
      // Each instance gets its own data reference named from a fixed prefix plus dataType. It is
      // created before the base constructor runs, so it already exists during that call.
      PyObject reference = frame.getglobal("DataReferenceImpl").__call__(state, new PyString("SMRUHCTD")._add(frame.getlocal(0).__getattr__("dataType")));
      frame.getlocal(0).__setattr__("miscRef", reference);
      frame.setline(431);
      // The base constructor is called explicitly with the same parentStripchart this method
      // received.
      PyObject baseInit = frame.getglobal("MamvisStripChartDatasetPluginBase").__getattr__("Controller").__getattr__("__init__");
      PyObject[] args = new PyObject[]{frame.getlocal(0), frame.getlocal(1)};
      baseInit.__call__(state, args);
      frame.f_lasti = -1;
      return Py.None;
   }

   /**
    * Builds the code object for each function and stores it in the static fields. Each newCode
    * call records the argument count, local-variable names, function name, starting line and
    * call_function index.
    */
   public SmruHiresCTD_All$py(String filename) {
      self = this;
      // The module body has no arguments or named locals, so it resolves names through the frame's
      // namespace.
      f$0 = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, (String[])null, (String[])null, 0, 4096);
      Controller$1 = Py.newCode(0, new String[0], filename, "Controller", 44, false, false, self, 1, (String[])null, (String[])null, 0, 4096);
      // The position of each name in this array is its frame slot, so getlocal(12) is line and
      // getlocal(26) is timeDepthCount. Reordering or inserting names would shift every getlocal
      // and setlocal index in fetchDatasets.
      String[] names = new String[]{"self", "trackRef", "trackFlatFieldFilteredTimePosition", "directoryName", "bodyNumber", "bodyNumberStr", "fileName", "fullFilePath", "uniqueName", "netCDFFilename", "thisFile", "header", "line", "numRecs", "numTimeDepths", "numHaulouts", "times", "depths", "temperatures", "conductivities", "salsLagged", "internalTemperatures", "lats", "longs", "hauloutStartTimes", "hauloutEndTimes", "timeDepthCount", "hauloutCount", "readRecordsCount", "hasTemperatures", "hasConductivites", "hasSalsLagged", "hasInternalTemperatures", "dbarToDepth", "dtVisAD", "tokenStrs", "ncFileTagRef", "ncFileBodyNumber", "tdrTimeSet", "latLonFF", "profilePointsSet", "funcTypeName3D", "funcTypeNameTimeDepth", "dataValues", "diveProfilesAgainst3DPosition", "diveProfilesAgainstTime"};
      // Two arguments: self and trackRef. Every later name is a local slot.
      fetchDatasets$2 = Py.newCode(2, names, filename, "fetchDatasets", 48, false, false, self, 2, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self", "inputArray", "howManyValues", "nrecs", "newArrayDouble", "indexIter", "iterLoopCount"};
      convertToArrayDouble$3 = Py.newCode(3, names, filename, "convertToArrayDouble", 228, false, false, self, 3, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self", "inputArray1", "inputArray2", "howManyValues", "nrecs", "newArrayDouble", "iterLoopCount"};
      convertToArrayDoubleTwoValues$4 = Py.newCode(4, names, filename, "convertToArrayDoubleTwoValues", 240, false, false, self, 4, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self", "outputFullFilepath", "trackRef", "bodyNumber", "timeValues", "depthValues", "numHaulouts", "hauloutStarts", "hauloutEnds", "hasTemperatures", "temperatureValues", "hasConductivities", "conductivityValues", "hasSalLaggeds", "salLaggedValues", "hasInternalTemperatures", "internalTemperatureValues", "numTimes", "ncw", "timeDim", "hauloutDim", "startEndDim", "timeArrayDouble", "depthArrayDouble", "temperatureArrayDouble", "conductivityArrayDouble", "salLaggedArrayDouble", "internalTemperatureArrayDouble", "hauloutStartEnd"};
      // Seventeen arguments: self plus the sixteen values fetchDatasets passes in, in the order
      // listed.
      writeDataAsNetCDF$5 = Py.newCode(17, names, filename, "writeDataAsNetCDF", 254, false, false, self, 5, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self", "netCDFFilename", "times", "depths", "temperatures", "conductivities", "salsLagged", "internalTemperatures", "nc", "tagRef", "bodyNumber", "timeVar", "depthVar", "temperatureVar", "conductivityVar", "salinityLaggedVar", "internalTemperatureVar", "timeDim", "timeArray", "depthArray", "temperatureArray", "conductivityArray", "salLaggedArray", "internalTemperatureArray"};
      getCTDFromNetCDF$6 = Py.newCode(2, names, filename, "getCTDFromNetCDF", 333, false, false, self, 6, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self", "netCDFFilename", "nc", "timeVar", "depthVar", "timeDim", "timeArray", "depthArray", "times", "depths", "numTimeDepths", "tdrTimeSet", "latLonFF", "profilePointsSet", "diveProfilesAgainst3DPosition"};
      makeFlatFieldFromNetCDF$7 = Py.newCode(2, names, filename, "makeFlatFieldFromNetCDF", 377, false, false, self, 7, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self", "cols", "lineStyle", "lineWidth", "thisCMList"};
      fetchStyles$8 = Py.newCode(1, names, filename, "fetchStyles", 405, false, false, self, 8, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self"};
      selectDatasets$9 = Py.newCode(1, names, filename, "selectDatasets", 419, false, false, self, 9, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self"};
      unloadDatasets$10 = Py.newCode(1, names, filename, "unloadDatasets", 422, false, false, self, 10, (String[])null, (String[])null, 0, 4097);
      names = new String[]{"self", "parentStripchart"};
      __init__$11 = Py.newCode(2, names, filename, "__init__", 429, false, false, self, 11, (String[])null, (String[])null, 0, 4097);
   }

   /**
    * Returns the module body's code object, which the runtime executes to define Controller.
    */
   public PyCode getMain() {
      return f$0;
   }

   /**
    * Runs the module as the main program, so the __name__ test in the module body is true and a
    * Controller is built before sys.exit.
    */
   public static void main(String[] args) throws Exception {
      Py.runMain(CodeLoader.createSimpleBootstrap(new SmruHiresCTD_All$py("MelnoRia/SmruHiresCTD_All$py").getMain()), args);
   }

   /**
    * Gives the runtime a bootstrap that creates this class through its filename constructor by
    * reflection.
    */
   public static CodeBootstrap getCodeBootstrap() {
      return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(SmruHiresCTD_All$py.class);
   }

   /**
    * Maps each index given to Py.newCode in the constructor to its method; an index with no case
    * returns null.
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
