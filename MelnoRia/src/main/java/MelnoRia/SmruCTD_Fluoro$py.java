/*
 * Defines, under Jython, a Python module whose Controller subclass of SmruCTD_All.Controller sets
 * dataType to "fluoro" on each instance. Each Python body is held as a PyCode built by the
 * constructor and carrying an index. When the runtime runs one, it calls call_function with that
 * index, which forwards to f$0, Controller$1 or __init__$2. The module body imports SmruCTD_All
 * and creates the class, and only under __main__ prints a message and instantiates it with a None
 * parent.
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
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(38)
@MTime(1563986058000L)
@Filename("D:/MamBriviNia_Practical/MamBriviNia_App/jython/MelnoRia/SmruCTD_Fluoro.py")
public class SmruCTD_Fluoro$py extends PyFunctionTable implements PyRunnable {
    /**
     * Shared static state: building another instance overwrites it and the three PyCode fields.
     */
    static SmruCTD_Fluoro$py self;
    static PyCode f$0;
    static PyCode Controller$1;
    static PyCode __init__$2;

    public PyObject f$0(PyFrame frame, ThreadState state) {
        frame.setline(1);
        frame.setlocal("SmruCTD_All", imp.importOne("SmruCTD_All", frame, -1));
        frame.setline(3);
        PyObject[] bases = new PyObject[1];
        // The single base comes from the module imported just above, so that import must succeed
        // first.
        bases[0] = frame.getname("SmruCTD_All").__getattr__("Controller");
        frame.setlocal("Controller", Py.makeClass("Controller", bases, Controller$1));
        Arrays.fill(bases, null);
        frame.setline(10);
        PyObject isMain = frame.getname("__name__")._eq(PyString.fromInterned("__main__"));
        // Skipped on ordinary import; main() runs the module as __main__, which enters this
        // branch.
        if (isMain.__nonzero__()) {
            frame.setline(11);
            Py.println(PyString.fromInterned("in main"));
            frame.setline(12);
            frame.setlocal("cntr", frame.getname("Controller").__call__(state, frame.getname("None")));
        }
        frame.f_lasti = -1;
        return Py.None;
    }

    public PyObject Controller$1(PyFrame frame, ThreadState state) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(5);
        PyObject[] defaults = Py.EmptyObjects;
        // The function has no defaults and no closure, so callers must pass parentStripchart.
        frame.setlocal("__init__", new PyFunction(frame.f_globals, defaults, __init__$2, (PyObject) null));
        // The returned locals, holding __module__ and __init__, become the class dictionary.
        return frame.getf_locals();
    }

    /**
     * Sets the data type and plugin list flag, then calls the first base class constructor.
     */
    public PyObject __init__$2(PyFrame frame, ThreadState state) {
        frame.setline(6);
        PyString dataType = PyString.fromInterned("fluoro");
        // Local 0 is self and local 1 is parentStripchart, in the varnames order fixed in the
        // constructor.
        frame.getlocal(0).__setattr__("dataType", dataType);
        frame.setline(7);
        PyInteger showInPluginList = Py.newInteger(1);
        frame.getlocal(0).__setattr__("showInPluginList", showInPluginList);
        frame.setline(8);
        // The base initializer receives self and parentStripchart unchanged, after both attributes
        // are set.
        frame.getlocal(0).__getattr__("__class__").__getattr__("__bases__").__getitem__(Py.newInteger(0))
                .__getattr__("__init__").__call__(state, frame.getlocal(0), frame.getlocal(1));
        frame.f_lasti = -1;
        return Py.None;
    }

    public SmruCTD_Fluoro$py(String filename) {
        self = this;
        f$0 = Py.newCode(0, new String[0], filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
        Controller$1 = Py.newCode(0, new String[0], filename, "Controller", 3, false, false, self, 1, null, null, 0, 4096);
        String[] varnames = new String[2];
        varnames[0] = "self";
        varnames[1] = "parentStripchart";
        // Argument count 2 with index 2, matching case 2 in call_function.
        __init__$2 = Py.newCode(2, varnames, filename, "__init__", 5, false, false, self, 2, null, null, 0, 4097);
    }

    public PyCode getMain() {
        return f$0;
    }

    public static void main(String[] args) throws Exception {
        Py.runMain(CodeLoader.createSimpleBootstrap(new SmruCTD_Fluoro$py("MelnoRia/SmruCTD_Fluoro$py")
                .getMain()), args);
    }

    public static CodeBootstrap getCodeBootstrap() {
        // The reflective bootstrap creates this class through its String constructor, which fills
        // the static code fields.
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(SmruCTD_Fluoro$py.class);
    }

    public PyObject call_function(int index, PyFrame frame, ThreadState state) {
        switch (index) {
            case 0:
                return f$0(frame, state);
            case 1:
                return Controller$1(frame, state);
            case 2:
                return __init__$2(frame, state);
            default:
                return null;
        }
    }
}
