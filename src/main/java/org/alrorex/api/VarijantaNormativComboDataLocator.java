/*
 * Lists the distinct varijanta numbers in normativi for the article set by setArtikal, in
 * ascending order.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.VarijantaNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Varijante normativa artikla (normativi.varijanta), rastuce.
 */
public class VarijantaNormativComboDataLocator extends ItemsDataLocator {

    private Integer artikal;

    @Override
    public Response loadData(Class valueObjectType) {
        // DISTINCT over a single column means that an article with five normativ rows spread over
        // variants 1 and 2 yields just two entries, 1 and 2.
        return Citanje.lista("SELECT DISTINCT normativi.varijanta FROM normativi WHERE normativi.artikli_id = ? ORDER BY normativi.varijanta",
                rset -> {
                    VarijantaNormativLookupVO vo = new VarijantaNormativLookupVO();
                    vo.setVarijanta(rset.getInt(1));
                    return vo;
                }, artikal);
    }

    public void setArtikal(Integer artikal) {
        this.artikal = artikal;
    }
}
