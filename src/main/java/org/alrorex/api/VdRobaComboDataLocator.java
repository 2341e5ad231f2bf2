/*
 * Loads every row of vrstadokumenta for a combo, ordered by id, as value objects with id and name.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.vrsdok.VdRobaLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Vrste dokumenata (tabela vrstadokumenta) za combo vrste dokumenta.
 */
public class VdRobaComboDataLocator extends ItemsDataLocator {

    @Override
    public Response loadData(Class valueObjectType) {
        // Same query and mapping as VrstaDokumentaSviComboDataLocator, except that the ordering
        // here is by id rather than by name.
        return Citanje.lista("SELECT vrstadokumenta.vrstadokumenta_id, vrstadokumenta.naziv FROM vrstadokumenta ORDER BY vrstadokumenta.vrstadokumenta_id",
                rset -> {
                    VdRobaLookupVO vo = new VdRobaLookupVO();
                    vo.setVrstaDokumentaId(rset.getInt(1));
                    vo.setNazivDokumenta(rset.getString(2));
                    return vo;
                });
    }
}
