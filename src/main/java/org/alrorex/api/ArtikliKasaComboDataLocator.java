/*
 * Feeds an OpenSwing combo from the artikli_kasa table. loadData runs one fixed query on the
 * shared connection through Citanje.lista and maps each row to an ArtikliKasaVO. The combo gets
 * rows ordered by id, or an ErrorResponse if the query fails.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.ArtikliKasaVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Kase artikala (tabela artikli_kasa).
 */
public class ArtikliKasaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT artikli_kasa.artikli_kasa_id, artikli_kasa.vrsta, artikli_kasa.opis, artikli_kasa.procenat FROM artikli_kasa ORDER BY artikli_kasa.artikli_kasa_id",
                rset -> {
                    ArtikliKasaVO vo = new ArtikliKasaVO();
                    // Columns are read by position, so this mapping must follow the order of the
                    // SELECT list.
                    vo.setArtikliKasaId(rset.getInt(1));
                    vo.setVrsta(rset.getString(2));
                    vo.setOpis(rset.getString(3));
                    vo.setProcenat(rset.getBigDecimal(4));
                    return vo;
                });
    }
}
