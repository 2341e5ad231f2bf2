/*
 * Loads document types from tip_dokumenta through OpenSwing's QueryUtil into instances of whatever
 * value-object class the combo passes in. The attributes tipDokumenta and opis are filled from the
 * two selected columns.
 */
package org.alrorex.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;

/**
 * Tipovi dokumenata (tabela tip_dokumenta) kao objekti klase koju combo zada (atributi
 * tipDokumenta i opis).
 */
public class TipDokComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        try {
            // Each key names a value-object attribute, and its value is the qualified column that
            // fills it.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("tipDokumenta", "tip_dokumenta.tip_dokumenta");
            attribute2dbField.put("opis", "tip_dokumenta.opis");
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), "SELECT tip_dokumenta.tip_dokumenta, tip_dokumenta.opis FROM tip_dokumenta ORDER BY tip_dokumenta.tip_dokumenta",
                    new ArrayList(), attribute2dbField, valueObjectType, "Y", "N", new GridParams(0, 0, null, null, null, null), false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
}
