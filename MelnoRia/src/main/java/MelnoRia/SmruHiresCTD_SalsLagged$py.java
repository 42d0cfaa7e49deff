/*
 * Creates, when the module body runs, a subclass Controller of SmruHiresCTD_All.Controller that
 * stamps each instance with dataType "lagged_salinity" and showInPluginList 1 and then runs the
 * base class constructor. Construction prepares three code objects tied to this table, and
 * call_function dispatches to the matching method when the runtime executes one. The module body
 * imports the base first, then builds the class, then, only when the module is main, prints "in
 * main" and makes a Controller with None as parent.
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
import org.python.core.PyObject;
import org.python.core.PyRunnable;
import org.python.core.PyRunnableBootstrap;
import org.python.core.PyString;
import org.python.core.ThreadState;
import org.python.core.imp;

@APIVersion(38)
@MTime(1563985926000L)
@Filename("D:/MamBriviNia_Practical/MamBriviNia_App/jython/MelnoRia/SmruHiresCTD_SalsLagged.py")
public class SmruHiresCTD_SalsLagged$py extends PyFunctionTable implements PyRunnable {
    static SmruHiresCTD_SalsLagged$py self;
    static PyCode f$0;
    static PyCode Controller$1;
    static PyCode __init__$2;

    public PyObject f$0(PyFrame frame, ThreadState threadState) {
        frame.setline(1);
        frame.setlocal("SmruHiresCTD_All", imp.importOne("SmruHiresCTD_All", frame, -1));
        frame.setline(3);
        PyObject[] bases = new PyObject[]{frame.getname("SmruHiresCTD_All").__getattr__("Controller")};
        frame.setlocal("Controller", Py.makeClass("Controller", bases, Controller$1));
        Arrays.fill(bases, null);
        frame.setline(10);
        if (frame.getname("__name__")._eq(PyString.fromInterned("__main__")).__nonzero__()) {
            frame.setline(11);
            Py.println(PyString.fromInterned("in main"));
            frame.setline(12);
            // The instance is bound to the module-level name cntr and nothing else uses it here.
            frame.setlocal("cntr", frame.getname("Controller").__call__(threadState, frame.getname("None")));
        }
        // Setting f_lasti to -1 marks the frame as finished before returning None.
        frame.f_lasti = -1;
        return Py.None;
    }

    public PyObject Controller$1(PyFrame frame, ThreadState threadState) {
        frame.setlocal("__module__", frame.getname("__name__"));
        frame.setline(5);
        // The function gets no default values and no closure, and it resolves globals through the
        // module's f_globals.
        frame.setlocal("__init__", new PyFunction(frame.f_globals, Py.EmptyObjects, __init__$2, (PyObject) null));
        return frame.getf_locals();
    }

    public PyObject __init__$2(PyFrame frame, ThreadState threadState) {
        frame.setline(6);
        frame.getlocal(0).__setattr__("dataType", PyString.fromInterned("lagged_salinity"));
        frame.setline(7);
        frame.getlocal(0).__setattr__("showInPluginList", Py.newInteger(1));
        frame.setline(8);
        // The base is found through the instance's own class bases rather than a fixed name, and
        // it receives the same parentStripchart that was passed in.
        frame.getlocal(0).__getattr__("__class__").__getattr__("__bases__").__getitem__(Py.newInteger(0)).__getattr__("__init__").__call__(threadState, frame.getlocal(0), frame.getlocal(1));
        frame.f_lasti = -1;
        return Py.None;
    }

    public SmruHiresCTD_SalsLagged$py(String filename) {
        self = this;
        String[] varnames = new String[0];
        f$0 = Py.newCode(0, varnames, filename, "<module>", 0, false, false, self, 0, null, null, 0, 4096);
        varnames = new String[0];
        Controller$1 = Py.newCode(0, varnames, filename, "Controller", 3, false, false, self, 1, null, null, 0, 4096);
        varnames = new String[]{"self", "parentStripchart"};
        // Declares self and parentStripchart, so calling Controller needs exactly one argument
        // besides the instance.
        __init__$2 = Py.newCode(2, varnames, filename, "__init__", 5, false, false, self, 2, null, null, 0, 4097);
    }

    public PyCode getMain() {
        return f$0;
    }

    public static void main(String[] args) throws Exception {
        // Builds a table under a fixed name and runs its module code through a simple bootstrap as
        // the program entry point, passing the command-line arguments along.
        Py.runMain(CodeLoader.createSimpleBootstrap(new SmruHiresCTD_SalsLagged$py("MelnoRia/SmruHiresCTD_SalsLagged$py").getMain()), args);
    }

    public static CodeBootstrap getCodeBootstrap() {
        return PyRunnableBootstrap.getFilenameConstructorReflectionBootstrap(SmruHiresCTD_SalsLagged$py.class);
    }

    /**
     * Maps a code object's index to its body; any index other than 0, 1 or 2 yields null.
     */
    public PyObject call_function(int index, PyFrame frame, ThreadState threadState) {
        switch (index) {
            case 0:
                return f$0(frame, threadState);
            case 1:
                return Controller$1(frame, threadState);
            case 2:
                return __init__$2(frame, threadState);
            default:
                return null;
        }
    }
}
