/* Stand-in for OpenSwing's GridController: the callbacks a GridControl calls; every one has a neutral default. */
package org.openswing.swing.table.client;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;

public class GridController {

    /** Saves the new rows (grid rows rowNumbers); a VOListResponse may return the stored objects. */
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        return new ErrorResponse("insertRecords is not implemented");
    }

    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        return new ErrorResponse("updateRecords is not implemented");
    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        return new ErrorResponse("deleteRecords is not implemented");
    }

    /** Fills a new row object, created with the value object class's no-arg constructor. */
    public void createValueObject(ValueObject valueObject) throws Exception {
    }

    public boolean validateCell(int rowNumber, String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void rowChanged(int rowNumber) {
    }

    public void doubleClick(int rowNumber, ValueObject persistentObject) {
    }

    public void enterButton(int rowNumber, ValueObject persistentObject) {
    }

    public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persistentObject) {
    }

    public void loadDataCompleted(boolean error) {
    }

    public boolean beforeDeleteGrid(GridControl grid) {
        return true;
    }

    public void afterDeleteGrid() {
    }

    public void afterEditGrid(GridControl grid) {
    }

    /** Called before an export: sets the title etc. in the options. */
    public void exportGrid(ExportOptions exportOptions) {
    }

    /** null: the grid's own colour. */
    public Color getBackgroundColor(int row, String attributeName, Object value) {
        return null;
    }

    /** null: the grid's own font. */
    public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
        return null;
    }
}
