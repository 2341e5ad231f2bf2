/*
 * Backs a lookup field for grupe_valuta. The anonymous LookupDataLocator checks a typed code by
 * loading its single row, and loads the whole table for the selection grid, both via ucitaj on the
 * connection passed to the constructor. The parent links then copy the chosen GrupeValutaVO's id,
 * name and valuta into the parent row's properties of the same names.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Map;
import org.alrorex.VOObjekti.artikli.GrupeValutaVO;
import org.openswing.swing.lookup.client.LookupController;
import org.openswing.swing.lookup.client.LookupDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Lookup grupe valuta (tabela grupe_valuta): proverava uneti broj grupe i prenosi sifru, naziv i valutu grupe u red
 * tabele pozivaoca.
 */
public class GrupeValutaLookupController extends LookupController {

    /**
     * All queries of this lookup use this connection; Citanje keeps any transaction the caller has
     * open intact.
     */
    private final Connection conn;

    public GrupeValutaLookupController(Connection conn) {
        this.conn = conn;
        setLookupDataLocator(new LookupDataLocator() {

            public Response validateCode(String code) {
                Integer sifra;
                try {
                    // Leading and trailing spaces are dropped; anything else that is not an
                    // integer, such as "x3", fails before the database is touched.
                    sifra = Integer.valueOf(code.trim());
                } catch (NumberFormatException ex) {
                    return new ErrorResponse("Pogrešna šifra grupe");
                }
                Response res = ucitaj("WHERE grupe_valuta.grupe_valuta_id = ? ", sifra);
                // A number with no matching row returns an empty VOListResponse, which is replaced
                // by an error here; query errors pass through as they are.
                if (!res.isError() && ((VOListResponse) res).getRows().isEmpty()) {
                    return new ErrorResponse("Grupa ne postoji");
                }
                return res;
            }

            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType) {
                // The grid's paging, filter and sort arguments play no part: the full table is
                // returned, ordered by id.
                return ucitaj("", null);
            }
        });
        setLookupValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeValutaVO");
        addLookup2ParentLink("grupeValutaId", "grupeValutaId");
        addLookup2ParentLink("grupeValutaNaziv", "grupeValutaNaziv");
        addLookup2ParentLink("grupeValutaValuta", "grupeValutaValuta");
        setHeaderColumnName("grupeValutaId", "Grupa");
        setHeaderColumnName("grupeValutaNaziv", "Naziv");
        setHeaderColumnName("grupeValutaValuta", "Valuta");
        setPreferredWidthColumn("grupeValutaNaziv", 250);
        setFramePreferedSize(new Dimension(450, 400));
        setFrameTitle("Grupe valuta");
    }

    /**
     * The condition is inserted before ORDER BY, so it must be empty or end with a space. With
     * sifra 4 the WHERE binds 4 to ?; with null the parameter array is empty.
     */
    private Response ucitaj(String uslov, Integer sifra) {
        return Citanje.lista(conn, "SELECT grupe_valuta.grupe_valuta_id, grupe_valuta.grupe_valuta_naziv, grupe_valuta.grupe_valuta_valuta FROM grupe_valuta " + uslov + "ORDER BY grupe_valuta.grupe_valuta_id",
                rset -> {
                    GrupeValutaVO vo = new GrupeValutaVO();
                    vo.setGrupeValutaId(rset.getInt(1));
                    vo.setGrupeValutaNaziv(rset.getString(2));
                    vo.setGrupeValutaValuta(rset.getBigDecimal(3));
                    return vo;
                }, sifra == null ? new Object[0] : new Object[]{sifra});
    }
}
