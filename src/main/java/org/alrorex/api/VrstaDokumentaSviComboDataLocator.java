/*
 * Loads every row of vrstadokumenta for a combo, sorted by name, as value objects with id and
 * name.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Sve vrste dokumenata (tabela vrstadokumenta), po nazivu.
 */
public class VrstaDokumentaSviComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // Ordering by naziv makes the list alphabetical as the database collation defines it, and
        // the order of equal names is left unfixed.
        return Citanje.lista("SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta ORDER BY vrstadokumenta.naziv",
                rset -> {
                    VdRobaLookupVO vo = new VdRobaLookupVO();
                    vo.setVrstaDokumentaId(rset.getInt(1));
                    vo.setNazivDokumenta(rset.getString(2));
                    return vo;
                });
    }
}
