/*
 * Loads, for a combo, each article that appears as a product in the normativi table, one entry per
 * article sorted by code.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.ProizvodNormativLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Proizvodi koji imaju normativ (tabela normativi).
 */
public class ProizvodNormativComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // The join on normativi.artikli_id keeps only articles with at least one normativ row, and
        // DISTINCT folds articles with several such rows into one entry.
        return Citanje.lista("SELECT DISTINCT artikli.artikli_id, artikli.sifra, artikli.naziv FROM artikli, normativi " +
                "WHERE normativi.artikli_id = artikli.artikli_id ORDER BY artikli.sifra",
                rset -> {
                    ProizvodNormativLookupVO vo = new ProizvodNormativLookupVO();
                    vo.setArtikliId(rset.getInt(1));
                    vo.setSifraArtikla(rset.getString(2));
                    vo.setNazivArtikla(rset.getString(3));
                    return vo;
                });
    }
}
