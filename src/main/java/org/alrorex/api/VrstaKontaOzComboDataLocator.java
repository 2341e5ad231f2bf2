/*
 * Loads oz_vrsta_prihoda rows, ordered by id, through QueryUtil into instances of whatever
 * value-object class the combo passes. The attributes ozVrstaPrihodaId and kratakNaziv are filled
 * from the two columns.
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
 * Vrste prihoda za obracun zarada (tabela oz_vrsta_prihoda) kao objekti klase koju combo zada
 * (atributi ozVrstaPrihodaId i kratakNaziv).
 */
public class VrstaKontaOzComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        try {
            // Each key is a value-object attribute name, and each value is the qualified column
            // that fills it. The two entries correspond to the two selected columns.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("ozVrstaPrihodaId", "oz_vrsta_prihoda.oz_vrsta_prihoda_id");
            attribute2dbField.put("kratakNaziv", "oz_vrsta_prihoda.kratak_naziv");
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(), "SELECT oz_vrsta_prihoda.oz_vrsta_prihoda_id, oz_vrsta_prihoda.kratak_naziv FROM oz_vrsta_prihoda ORDER BY oz_vrsta_prihoda.oz_vrsta_prihoda_id",
                    new ArrayList(), attribute2dbField, valueObjectType, "Y", "N", new GridParams(0, 0, null, null, null, null), false);
        } catch (Exception ex) {
            // Exceptions, including a failure to get the connection, come back as an ErrorResponse
            // with their message rather than propagating to the combo.
            return new ErrorResponse(ex.getMessage());
        }
    }
}
