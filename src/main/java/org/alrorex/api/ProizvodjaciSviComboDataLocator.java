/*
 * Supplies a combo with every row of artikli_proizvodjaci, sorted by name, each turned into a
 * lookup value object with id, name and place.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.ProizvodjaciLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Svi proizvodjaci (tabela artikli_proizvodjaci).
 */
public class ProizvodjaciSviComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // There is no WHERE and no DISTINCT, so each producer row gives one entry, and the query
        // leaves the order of producers with equal names unfixed.
        return Citanje.lista("SELECT artikli_proizvodjaci.proizvodjaci_id, artikli_proizvodjaci.naziv, artikli_proizvodjaci.mesto FROM artikli_proizvodjaci " +
                "ORDER BY artikli_proizvodjaci.naziv",
                rset -> {
                    ProizvodjaciLookupVO vo = new ProizvodjaciLookupVO();
                    vo.setProizvodjaciId(rset.getInt(1));
                    vo.setNazivProizvodjaca(rset.getString(2));
                    vo.setMestoProizvodjaca(rset.getString(3));
                    return vo;
                });
    }
}
