/*
 * Loads the tax tariffs from tarife for a combo, ordered by redosled rather than by id, with id,
 * rate and name.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.tarife.TarifeLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Poreske tarife (tabela tarife) za combo PDV-a.
 */
public class TarifeComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT tarife.tarife_id, tarife.tarifestopa, tarife.tarifenaziv FROM tarife ORDER BY tarife.redosled",
                rset -> {
                    TarifeLookupVO vo = new TarifeLookupVO();
                    vo.setTarifeId(rset.getInt(1));
                    // The rate is read as BigDecimal, which keeps the exact decimal value from the
                    // database instead of a binary floating value.
                    vo.setTarifeStopa(rset.getBigDecimal(2));
                    vo.setTarifeNaziv(rset.getString(3));
                    return vo;
                });
    }
}
