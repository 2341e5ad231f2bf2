// Stand-in for OpenSwing: FormController, the callbacks a Form calls; screens override the ones they need.
package org.openswing.swing.form.client;

import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class FormController {

    /** The record to show: a VOResponse with the value object, or an ErrorResponse. */
    public Response loadData(Class valueObjectClass) {
        return new VOResponse(null);
    }

    public void loadDataCompleted(boolean error) {
    }

    public void afterReloadData() {
    }

    /** Fills a new value object when the form enters insert mode. */
    public void createPersistentObject(ValueObject persistentObject) {
    }

    public boolean beforeInsertData(Form form) {
        return true;
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        return new ErrorResponse("Unos nije podržan");
    }

    public void afterInsertData() {
    }

    public void afterInsertData(Form form) {
    }

    public boolean beforeEditData(Form form) {
        return true;
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        return new ErrorResponse("Izmena nije podržana");
    }

    public void afterEditData() {
    }

    public boolean beforeDeleteData(Form form) {
        return true;
    }

    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        return new ErrorResponse("Brisanje nije podržano");
    }

    public void afterDeleteData() {
    }

    /** false rejects the value typed into the control bound to attributeName. */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    public void modeChanged(int currentMode) {
    }
}
