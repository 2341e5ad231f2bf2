/* Stand-in for OpenSwing's ExportOptions: what a grid export writes; one GridExportOptions per exported grid. */
package org.openswing.swing.export.java;

import java.io.Serializable;
import java.util.ArrayList;

public class ExportOptions implements Serializable {

    private final ArrayList componentsExportOptions = new ArrayList();

    public ArrayList getComponentsExportOptions() {
        return componentsExportOptions;
    }
}
