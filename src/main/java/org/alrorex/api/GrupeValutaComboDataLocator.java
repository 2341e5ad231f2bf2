/*
 * Feeds a combo from grupe_valuta. Each row becomes a GrupeValutaVO with id, name and the valuta
 * column read as a BigDecimal, ordered by id through Citanje.lista on the shared connection; a
 * failed query reaches the combo as an ErrorResponse.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.GrupeValutaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Grupe valuta (tabela grupe_valuta).
 */
public class GrupeValutaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT grupe_valuta.grupe_valuta_id, grupe_valuta.grupe_valuta_naziv, grupe_valuta.grupe_valuta_valuta FROM grupe_valuta ORDER BY grupe_valuta.grupe_valuta_id",
                rset -> {
                    GrupeValutaVO vo = new GrupeValutaVO();
                    vo.setGrupeValutaId(rset.getInt(1));
                    vo.setGrupeValutaNaziv(rset.getString(2));
                    vo.setGrupeValutaValuta(rset.getBigDecimal(3));
                    return vo;
                });
    }
}
