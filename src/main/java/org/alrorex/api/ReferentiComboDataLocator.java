/*
 * Fills the referent combo from the referenti table, sorted by naziv, mapping id, naziv, surname
 * and first name by column position.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.ReferentiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Referenti (tabela referenti) za combo referenta.
 */
public class ReferentiComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // Column order in the SELECT must match the getInt and getString indexes in the mapper. A
        // column added before ime would shift the positions and feed wrong values into the
        // setters.
        return Citanje.lista("SELECT referenti.referenti_id, referenti.naziv, referenti.prezime, referenti.ime FROM referenti ORDER BY referenti.naziv",
                rset -> {
                    ReferentiLookupVO vo = new ReferentiLookupVO();
                    vo.setReferentiId(rset.getInt(1));
                    vo.setReferentNaziv(rset.getString(2));
                    vo.setReferentPrezime(rset.getString(3));
                    vo.setReferentIme(rset.getString(4));
                    return vo;
                });
    }
}
