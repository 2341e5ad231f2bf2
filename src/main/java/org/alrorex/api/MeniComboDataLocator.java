/*
 * Feeds a combo with order menus from porudzbina_meni. Each row becomes a PorudzbinaMeniLookupVO
 * with id and description, sorted by description, through Citanje.lista on the shared connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.PorudzbinaMeniLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Meniji porudzbina (tabela porudzbina_meni).
 */
public class MeniComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT porudzbina_meni.porudzbina_meni_id, porudzbina_meni.opis FROM porudzbina_meni ORDER BY porudzbina_meni.opis",
                rset -> {
                    PorudzbinaMeniLookupVO vo = new PorudzbinaMeniLookupVO();
                    vo.setPorudzbinaMeniId(rset.getInt(1));
                    vo.setOpisMeni(rset.getString(2));
                    return vo;
                });
    }
}
