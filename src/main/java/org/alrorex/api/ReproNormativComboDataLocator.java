/*
 * Lists, for a combo, each article referenced as sirovine_id in some normativi row, once per
 * article and sorted by code.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.ReproNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Sirovine (repromaterijal) koje se javljaju u normativima.
 */
public class ReproNormativComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // The join column is sirovine_id, not artikli_id, so an article shows here only when a
        // normativ uses it as an input.
        return Citanje.lista("SELECT DISTINCT artikli.artikli_id, artikli.sifra, artikli.naziv FROM artikli, normativi " +
                "WHERE normativi.sirovine_id = artikli.artikli_id ORDER BY artikli.sifra",
                rset -> {
                    ReproNormativLookupVO vo = new ReproNormativLookupVO();
                    vo.setSirovineId(rset.getInt(1));
                    vo.setSirovineSifra(rset.getString(2));
                    vo.setNazivSirovine(rset.getString(3));
                    return vo;
                });
    }
}
