/*
 * Feeds a combo with every row of objekti, mapped to ObjektiLookupVO with id, code, name and kind.
 * Rows are ordered by code rather than id and read through Citanje.lista on the shared connection.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Svi objekti (tabela objekti) za combo objekata.
 */
public class ObjektiSviComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        return Citanje.lista("SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv, objekti.vrsta FROM objekti ORDER BY objekti.objekti_sifra",
                rset -> {
                    ObjektiLookupVO vo = new ObjektiLookupVO();
                    vo.setObjektiId(rset.getInt(1));
                    vo.setObjektiSifra(rset.getInt(2));
                    vo.setObjektiNaziv(rset.getString(3));
                    vo.setObjektiVrsta(rset.getInt(4));
                    return vo;
                });
    }
}
