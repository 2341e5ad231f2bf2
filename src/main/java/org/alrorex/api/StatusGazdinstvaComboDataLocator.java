/*
 * Loads each row of status_gazdinstva for a combo, ordered by its id, as a lookup value object
 * with id and status name.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.otkup.StatusGazdinstvaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Statusi gazdinstva (tabela status_gazdinstva).
 */
public class StatusGazdinstvaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // With no filter, the combo always offers the full table. The mapper's column indexes 1
        // and 2 follow the SELECT list order.
        return Citanje.lista("SELECT status_gazdinstva.status_gazdinstva_id, status_gazdinstva.naziv_statusa FROM status_gazdinstva " +
                "ORDER BY status_gazdinstva.status_gazdinstva_id",
                rset -> {
                    StatusGazdinstvaLookupVO vo = new StatusGazdinstvaLookupVO();
                    vo.setStatusGazdinstvaId(rset.getInt(1));
                    vo.setNazivStatusaGazdinstva(rset.getString(2));
                    return vo;
                });
    }
}
