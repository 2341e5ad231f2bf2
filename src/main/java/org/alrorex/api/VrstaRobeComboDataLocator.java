/*
 * Loads every vrsta_robe row for a combo, ordered by vrsta, with konto_id, dp, indru and opis.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.VrstaRobeVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Vrste robe (tabela vrsta_robe) za combo vrste robe artikla.
 */
public class VrstaRobeComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // konto_id is read as text, while dp and indru are read as integers, matching the setter
        // types. The five indexes follow the SELECT order, and getInt gives 0 for a NULL dp or
        // indru.
        return Citanje.lista("SELECT vrsta_robe.vrsta, vrsta_robe.konto_id, vrsta_robe.dp, vrsta_robe.indru, vrsta_robe.opis FROM vrsta_robe ORDER BY vrsta_robe.vrsta",
                rset -> {
                    VrstaRobeVO vo = new VrstaRobeVO();
                    vo.setVrsta(rset.getInt(1));
                    vo.setKontoId(rset.getString(2));
                    vo.setDugujePotrazuje(rset.getInt(3));
                    vo.setIndRobaUsluga(rset.getInt(4));
                    vo.setOpisVrsteRobe(rset.getString(5));
                    return vo;
                });
    }
}
