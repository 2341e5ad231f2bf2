/*
 * Feeds a combo from grupe_rabat. Each row becomes a GrupeRabatVO with id, name and the rabat as a
 * BigDecimal, which keeps its decimal scale, ordered by id and read through Citanje.lista on the
 * shared connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.GrupeRabatVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Grupe rabata (tabela grupe_rabat).
 */
public class GrupeRabatComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT grupe_rabat.grupe_rabat_id, grupe_rabat.grupe_rabat_naziv, grupe_rabat.grupe_rabat_rabat FROM grupe_rabat ORDER BY grupe_rabat.grupe_rabat_id",
                rset -> {
                    GrupeRabatVO vo = new GrupeRabatVO();
                    vo.setGrupeRabatId(rset.getInt(1));
                    vo.setGrupeRabatNaziv(rset.getString(2));
                    vo.setGrupeRabatRabat(rset.getBigDecimal(3));
                    return vo;
                });
    }
}
