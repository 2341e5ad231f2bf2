/*
 * Lists the distinct sirovine_varijanta values in normativi for the raw material whose id
 * setArtikal gives, in ascending order.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.VarijantaNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Varijante sirovine u normativima (normativi.sirovine_varijanta), rastuce.
 */
public class VarijantaReproComboDataLocator extends ItemsDataLocator {

    /**
     * Compared with normativi.sirovine_id, not artikli_id, so this id names the input side of a
     * normativ row. It stays until set again.
     */
    private Integer artikal;

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT DISTINCT normativi.sirovine_varijanta FROM normativi WHERE normativi.sirovine_id = ? ORDER BY normativi.sirovine_varijanta",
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
