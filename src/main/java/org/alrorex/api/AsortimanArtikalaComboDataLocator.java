/*
 * Feeds the assortment combo. One fixed query on the shared connection maps each asortiman row to
 * an AsortimanVO holding its id and description, ordered by id, through Citanje.lista, which turns
 * a failure into an ErrorResponse.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.artikli.AsortimanVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Asortimani (tabela asortiman) za combo asortimana.
 */
public class AsortimanArtikalaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT asortiman.asortiman_id, asortiman.opis FROM asortiman ORDER BY asortiman.asortiman_id",
                rset -> {
                    AsortimanVO vo = new AsortimanVO();
                    vo.setAsortimanId(rset.getInt(1));
                    vo.setOpisAsortiman(rset.getString(2));
                    return vo;
                });
    }
}
