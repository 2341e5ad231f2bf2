/*
 * Feeds the country combo with rows from drzave, mapped to DrzaveLookupVO with id, code and name.
 * Unlike most combos here it is sorted by name rather than id, through Citanje.lista on the shared
 * connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.tipdokumenta.DrzaveLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Drzave (tabela drzave) za combo drzava.
 */
public class DrzaveComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT drzave.drzave_id, drzave.oznaka, drzave.naziv FROM drzave ORDER BY drzave.naziv",
                rset -> {
                    DrzaveLookupVO vo = new DrzaveLookupVO();
                    vo.setDrzaveId(rset.getInt(1));
                    vo.setOznakaDrzave(rset.getString(2));
                    vo.setNazivDrzave(rset.getString(3));
                    return vo;
                });
    }
}
