/*
 * Defines, under Jython, a Python module whose Controller class extends
 * MamvisExtra3dDatasetPluginBase.Controller and adds fetchDatasets, fetchStyles and
 * selectDatasets. The constructor builds a PyCode for the module body, the class body and each
 * method, numbered 0 to 4. The runtime passes that number to call_function, which forwards to the
 * matching Java method. Running the module body imports the base module and visad's names, then
 * creates Controller from its class body. Only when run as __main__ does it create a Controller
 * with no arguments and print the lists returned by fetchDatasets and fetchStyles, both empty.
 */
package NordeVo;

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
import org.python.core.PyList;
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

/**
 * Compiled form of the template 3D dataset plugin.
 */
@APIVersion(38)
@MTime(1410359080000L)
@Filename("D:/MamBriviNia_Practical/MamBriviNia_App/jython/NordeVo/Template.py")
public class Template$py extends PyFunctionTable implements PyRunnable {
    /**
     * Static and shared; each construction resets it and the five PyCode fields.
     */
    static Template$py self;
    static PyCode f$0;
    static PyCode Controller$1;
    static PyCode fetchDatasets$2;
    static PyCode fetchStyles$3;
    static PyCode selectDatasets$4;

    /**
     * Module body: imports, defines Controller and runs a small self test when executed as main.
     */
    public PyObject f$0(PyFrame frame, ThreadState state) {
        frame.setline(1);
        frame.setlocal("MamvisExtra3dDatasetPluginBase", imp.importOne("MamvisExtra3dDatasetPluginBase", frame, -1));
        frame.setline(2);
        // Copies the names visad exports into this module's namespace.
        imp.importAll("visad", frame, -1);
        frame.setline(4);
        PyObject[] bases = new PyObject[1];
        bases[0] = frame.getname("MamvisExtra3dDatasetPluginBase").__getattr__("Controller");
        // makeClass runs Controller$1 to collect the three functions, then creates the class with
        // the one base above.
        frame.setlocal("Controller", Py.makeClass("Controller", bases, Controller$1));
        Arrays.fill(bases, null);
        frame.setline(18);
        PyObject isMain = frame.getname("__name__")._eq(PyString.fromInterned("__main__"));
        if (isMain.__nonzero__()) {
            frame.setline(19);
            frame.setlocal("cntr", frame.getname("Controller").__call__(state));
            frame.setline(20);
            // printComma writes the label and a separating space without a newline, so the label
            // and the list share one line.
            Py.printComma(PyString.fromInterned("Datasets"));
            // fetchDatasets runs after "Datasets" is written, so its own two messages appear
            // before the returned list is printed.
            Py.println(frame.getname("cntr").__getattr__("fetchDatasets").__call__(state));
            frame.setline(21);
            Py.printComma(PyString.fromInterned("Styles"));
            Py.println(frame.getname("cntr").__getattr__("fetchStyles").__call__(state));
        }
        frame.f_lasti = -1;
        return Py.None;
    }

    /**
     * Class body of Controller.
     */
    public PyObject Controller$1(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(5);
        PyObject[] defaults = Py.EmptyObjects;
        // Each function becomes a method; since each takes only self, all three are called with no
        // arguments.
        frame.setlocal("fetchDatasets", new PyFunction(frame.f_globals, defaults, fetchDatasets$2, (PyObject) null));
        frame.setline(10);
        PyObject[] defaults1 = Py.EmptyObjects;
        frame.setlocal("fetchStyles", new PyFunction(frame.f_globals, defaults1, fetchStyles$3, (PyObject) null));
        frame.setline(13);
        PyObject[] defaults2 = Py.EmptyObjects;
        frame.setlocal("selectDatasets", new PyFunction(frame.f_globals, defaults2, selectDatasets$4, (PyObject) null));
        return frame.getf_locals();
    }

    /**
     * Returns the list of datasets for this plugin (empty).
     */
    public PyObject fetchDatasets$2(PyFrame frame, ThreadState state) {
        frame.setline(6);
        // __name__ is read from the module globals, so the message names the defining module, for
        // example __main__ when the module is run directly.
        Py.println(PyString.fromInterned(" in %s namespace")._mod(frame.getglobal("__name__")));
        frame.setline(7);
        Py.println(PyString.fromInterned("Dummy fetchDatasets"));
        frame.setline(8);
        // A new list is made on each call, so a caller that changes it does not affect later
        // calls.
        PyList list = new PyList(Py.EmptyObjects);
        frame.f_lasti = -1;
        return list;
    }

    /**
     * Returns the list of styles for this plugin (empty).
     */
    public PyObject fetchStyles$3(PyFrame frame, ThreadState state) {
        frame.setline(11);
        PyList list = new PyList(Py.EmptyObjects);
        frame.f_lasti = -1;
        return list;
    }

    /**
     * Prints a message and returns None.
     */
    public PyObject selectDatasets$4(PyFrame frame, ThreadState state) {
        frame.setline(14);
        Py.println(PyString.fromInterned("myfunc created in %s namespace")
                ._mod(frame.getglobal("__name__")));
        frame.setline(15);
        Py.println(PyString.fromInterned("ExtraData"));
        frame.setline(16);
        // None is resolved by name through globals and builtins rather than taken from Py.None.
        PyObject result = frame.getglobal("None");
        frame.f_lasti = -1;
        return result;
    }

    public Template$py(String filename) {
        self = this;
        f$0 = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
        Controller$1 = Py.newCode(0, new String[0], filename, "Controller", 4, false, false, self, 1, null, null, 0, 4096);
        String[] varnames = new String[1];
        varnames[0] = "self";
        // Index 2 here, and 3 and 4 below, match the call_function cases; one varname means self
        // is the only parameter.
        fetchDatasets$2 = Py.newCode(1, varnames, filename, "fetchDatasets", 5, false, false, self, 2, null, null, 0, 4097);
        String[] varnames1 = new String[1];
        varnames1[0] = "self";
        fetchStyles$3 = Py.newCode(1, varnames1, filename, "fetchStyles", 10, false, false, self, 3, null, null, 0, 4097);
        String[] varnames2 = new String[1];
        varnames2[0] = "self";
        selectDatasets$4 = Py.newCode(1, varnames2, filename, "selectDatasets", 13, false, false, self, 4, null, null, 0, 4097);
    }

    public PyCode getMain() {
        return f$0;
    }

    public static void main(String[] args) throws Exception {
        // Runs the module body as __main__, triggering the self test that prints datasets and
        // styles.
        Py.runMain(CodeLoader.createSimpleBootstrap(new Template$py("NordeVo/Template$py").getMain()),
                args);
    }

    public static CodeBootstrap getCodeBootstrap() {
        // The bootstrap builds this class reflectively through its String constructor, which fills
        // the static code fields.
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(Template$py.class);
    }

    public PyObject call_function(int index, PyFrame frame, ThreadState state) {
        switch (index) {
            case 0:
                return f$0(frame, state);
            case 1:
                return Controller$1(frame, state);
            case 2:
                return fetchDatasets$2(frame, state);
            case 3:
                return fetchStyles$3(frame, state);
            case 4:
                return selectDatasets$4(frame, state);
            // Indexes outside 0 to 4 return null.
            default:
                return null;
        }
    }
}
