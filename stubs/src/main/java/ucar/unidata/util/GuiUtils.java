// Replacement for IDV's ucar.unidata.util.GuiUtils, which no registry serves: the members this
// program calls, written from its callers.
package ucar.unidata.util;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;

/**
 * Swing layout helpers.
 */
public class GuiUtils {

    /** The component in a panel of its own, whose flow layout keeps it at its preferred size. */
    public static JPanel wrap(Component component) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(component);
        return panel;
    }
}
