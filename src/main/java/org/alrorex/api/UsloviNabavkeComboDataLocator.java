/*
 * Loads every row of art_nabavka_uslovi, ordered by id, into value objects carrying partner,
 * article, price, rabat, marza and valuta.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.uslnab.UslNabVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Uslovi nabavke (tabela art_nabavka_uslovi).
 */
public class UsloviNabavkeComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // The seven columns map by position to the setters below. cena, rabat and marza use
        // getBigDecimal to keep exact decimals. partneri_id, artikli_id and valuta use getInt,
        // which gives 0 for NULL.
        return Citanje.lista("SELECT art_nabavka_uslovi.art_nabavka_uslovi_id, art_nabavka_uslovi.partneri_id, art_nabavka_uslovi.artikli_id, art_nabavka_uslovi.cena, " +
                "art_nabavka_uslovi.rabat, art_nabavka_uslovi.marza, art_nabavka_uslovi.valuta FROM art_nabavka_uslovi ORDER BY art_nabavka_uslovi.art_nabavka_uslovi_id",
                rset -> {
                    UslNabVO vo = new UslNabVO();
                    vo.setArtNabavkaUslovId(rset.getInt(1));
                    vo.setPartneriId(rset.getInt(2));
                    vo.setArtikliId(rset.getInt(3));
                    vo.setCena(rset.getBigDecimal(4));
                    vo.setRabat(rset.getBigDecimal(5));
                    vo.setMarza(rset.getBigDecimal(6));
                    vo.setValuta(rset.getInt(7));
                    return vo;
                });
    }
}
