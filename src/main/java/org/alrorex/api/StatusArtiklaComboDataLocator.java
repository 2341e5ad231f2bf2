/*
 * Loads every article status from status_artikala for a combo, sorted by status id, as value
 * objects carrying id and description.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.StatusArtiklaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Statusi artikala (tabela status_artikala).
 */
public class StatusArtiklaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // The mapper reads column 1 as an int and column 2 as a string, matching the SELECT order.
        return Citanje.lista("SELECT status_artikala.status_id, status_artikala.opis FROM status_artikala ORDER BY status_artikala.status_id",
                rset -> {
                    StatusArtiklaVO vo = new StatusArtiklaVO();
                    vo.setStatusId(rset.getInt(1));
                    vo.setOpis(rset.getString(2));
                    return vo;
                });
    }
}
