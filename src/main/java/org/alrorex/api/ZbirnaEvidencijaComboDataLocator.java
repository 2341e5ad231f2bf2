/*
 * Loads every row of oznaka_zbirna, ordered by id, and maps each row into an OznakaZbirnaVO
 * holding its id, short name and name. The result is returned as the Response from which an
 * OpenSwing items control fills its list.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.OznakaZbirnaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Oznake zbirne evidencije (tabela oznaka_zbirna).
 */
public class ZbirnaEvidencijaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // The row mapper reads columns by 1-based position, so reordering the SELECT list would
        // feed the wrong values to the setters.
        return Citanje.lista("SELECT oznaka_zbirna.oznaka_zbirna_id, oznaka_zbirna.kratak_naziv, oznaka_zbirna.naziv FROM oznaka_zbirna ORDER BY oznaka_zbirna.oznaka_zbirna_id",
                rset -> {
                    OznakaZbirnaVO vo = new OznakaZbirnaVO();
                    vo.setOznakaZbirnaId(rset.getString(1));
                    vo.setKratakNaziv(rset.getString(2));
                    vo.setNaziv(rset.getString(3));
                    return vo;
                });
    }
}
