/*
 * Checks that article-group tree nodes build their children from the grupeartikala table by parent
 * link. The table is reset to PICA as the root, with SOKOVI and VODE under it and GAZIRANI under
 * SOKOVI, and the test walks two levels down.
 */
package org.alrorex.sifarnici;

import static org.alrorex.TestBaza.*;
import static org.alrorex.TestBaza.izvrsi;
import static org.alrorex.TestBaza.vrednost;
import static org.junit.Assert.*;

import org.alrorex.api.PretragaObject;
import org.junit.Test;
import org.openide.nodes.Node;

/** The article-group node of an explorer view loads its subgroups. */
public class GrupaDrvoNodeTest {

    private static Node[] deca(Node n) {
        n.getDisplayName();
        // getNodes(true) asks for the fully computed child list, so the counts asserted below
        // don't depend on how soon children load.
        return n.getChildren().getNodes(true);
    }

    @Test
    public void ucitavaPodgrupe() throws Exception {
        start();
        izvrsi("DELETE FROM grupeartikala");
        izvrsi("INSERT INTO grupeartikala(grupe_id, naziv, nadgrupa_id) VALUES (1, 'PICA', 0), (2, 'SOKOVI', 1), (3, 'VODE', 1), (4, 'GAZIRANI', 2)");
        assertEquals("PICA", deca(GrupaDrvoNode.menis())[0].getDisplayName());
        Node[] pica = deca(new GrupaDrvoNode(new PretragaObject(1, "PICA", 0, "")));
        assertEquals(2, pica.length);
        // The order of the two subgroups isn't asserted, so SOKOVI is picked by name.
        Node sok = "SOKOVI".equals(pica[0].getDisplayName()) ? pica[0] : pica[1];
        assertEquals("SOKOVI", sok.getDisplayName());
        Node[] sokovi = deca(sok);
        assertEquals(1, sokovi.length);
        assertEquals("GAZIRANI", sokovi[0].getDisplayName());
    }
}
