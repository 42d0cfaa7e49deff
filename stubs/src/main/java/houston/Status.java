// Replacement for the outside status-reporting class houston.Status, which no registry serves:
// the members this program calls, written from its callers.
package houston;

/**
 * Progress and warning messages of the program, written to the console.
 */
public class Status {

    public static void info(String message) {
        System.out.println("INFO: " + message);
    }

    public static void warning(String message) {
        System.err.println("WARNING: " + message);
    }
}
