/*
 * Backs a lookup field for grupe_rabat. The anonymous LookupDataLocator validates a typed code by
 * loading the one matching row, and loads the whole table for the selection grid. Both go through
 * ucitaj on the connection given to the constructor. The links then copy the chosen GrupeRabatVO's
 * id, name and rabat into same-named properties of the parent row.
 */
package org.alrorex.api;

import java.awt.Dimension;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Map;
import org.alrorex.VOObjekti.artikli.GrupeRabatVO;
import org.openswing.swing.lookup.client.LookupController;
import org.openswing.swing.lookup.client.LookupDataLocator;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;

/**
 * Lookup grupe rabata (tabela grupe_rabat): proverava uneti broj grupe i prenosi sifru, naziv i rabat grupe u red
 * tabele pozivaoca.
 */
public class GrupeRabatLookupController extends LookupController {

    /**
     * Every query of this lookup runs here; Citanje leaves a transaction the caller already opened
     * in place.
     */
    private final Connection conn;

    public GrupeRabatLookupController(Connection conn) {
        this.conn = conn;
        setLookupDataLocator(new LookupDataLocator() {

            public Response validateCode(String code) {
                Integer sifra;
                try {
                    // Surrounding spaces are trimmed. Any other non-integer text, such as "12a",
                    // is rejected before a query runs.
                    sifra = Integer.valueOf(code.trim());
                } catch (NumberFormatException ex) {
                    return new ErrorResponse("Pogrešna šifra grupe");
                }
                Response res = ucitaj("WHERE grupe_rabat.grupe_rabat_id = ? ", sifra);
                // An unknown number still yields a VOListResponse, so an empty list is turned into
                // an error here; a query error passes through unchanged.
                if (!res.isError() && ((VOListResponse) res).getRows().isEmpty()) {
                    return new ErrorResponse("Grupa ne postoji");
                }
                return res;
            }

            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType) {
                // Paging, filter and sort arguments are ignored: every group is returned, ordered
                // by id.
                return ucitaj("", null);
            }
        });
        setLookupValueObjectClassName("org.alrorex.VOObjekti.artikli.GrupeRabatVO");
        addLookup2ParentLink("grupeRabatId", "grupeRabatId");
        addLookup2ParentLink("grupeRabatNaziv", "grupeRabatNaziv");
        addLookup2ParentLink("grupeRabatRabat", "grupeRabatRabat");
        setHeaderColumnName("grupeRabatId", "Grupa");
        setHeaderColumnName("grupeRabatNaziv", "Naziv");
        setHeaderColumnName("grupeRabatRabat", "Rabat");
        setPreferredWidthColumn("grupeRabatNaziv", 250);
        setFramePreferedSize(new Dimension(450, 400));
        setFrameTitle("Grupe rabata");
    }

    /**
     * uslov is spliced between the table and ORDER BY, so it must be empty or end with a space.
     * With sifra 7 the ? binds 7; with null, no parameter is bound and the full table is read.
     */
    private Response ucitaj(String uslov, Integer sifra) {
        return Citanje.lista(conn, "SELECT grupe_rabat.grupe_rabat_id, grupe_rabat.grupe_rabat_naziv, grupe_rabat.grupe_rabat_rabat FROM grupe_rabat " + uslov + "ORDER BY grupe_rabat.grupe_rabat_id",
                rset -> {
                    GrupeRabatVO vo = new GrupeRabatVO();
                    vo.setGrupeRabatId(rset.getInt(1));
                    vo.setGrupeRabatNaziv(rset.getString(2));
                    vo.setGrupeRabatRabat(rset.getBigDecimal(3));
                    return vo;
                }, sifra == null ? new Object[0] : new Object[]{sifra});
    }
}
