/*
 * Backs the header form of the menu order screen. When the order id field changes, it clears the
 * line grid and reloads it, so the grid lists lines for the newly chosen order.
 */
package org.alrorex.sifarnici.art.cenovnik;

import java.sql.Connection;

import org.alrorex.api.PrikazSifarnikaDokument;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;

public class PorudzbineMeniArtikliZaglavljeDetaljFrameController extends FormController {

    private PorudzbineMeniArtikliFrame frame = null;
    private final Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();

    private PrikazSifarnikaDokument psd;

    public PorudzbineMeniArtikliZaglavljeDetaljFrameController(PorudzbineMeniArtikliFrame frame) {
        this.frame = frame;
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("porudzbinaMeniId")) {
            // Any change to porudzbinaMeniId reloads the grid, and the new value is always
            // accepted because the method returns true.
            promenjenMeni((int) newValue);

        }
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
    }

    public void promenjenMeni(int newValue) {
        // Clearing first ensures that no rows from the previous order remain while the grid's
        // loadData reads the new id from the header.
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
    }
}
