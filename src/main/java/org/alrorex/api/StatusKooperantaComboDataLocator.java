/*
 * Loads each row of status_kooperanta for a combo, ordered by id, with its name and status_pdv.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.otkup.StatusKooperantaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Statusi kooperanta (tabela status_kooperanta).
 */
public class StatusKooperantaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // status_pdv is read with getInt, so a SQL NULL there reaches the value object as 0, as
        // JDBC defines for getInt.
        return Citanje.lista("SELECT status_kooperanta.status_kooperanta_id, status_kooperanta.naziv_statusa, status_kooperanta.status_pdv FROM status_kooperanta " +
                "ORDER BY status_kooperanta.status_kooperanta_id",
                rset -> {
                    // Each row yields a new value object, and the three setters follow column
                    // positions 1 to 3.
                    StatusKooperantaLookupVO vo = new StatusKooperantaLookupVO();
                    vo.setStatusKooperantaId(rset.getInt(1));
                    vo.setNazivStatusaKooperanta(rset.getString(2));
                    vo.setStatusPdvKooperanta(rset.getInt(3));
                    return vo;
                });
    }
}
