/*
 * Serves the sales-point grid of one location. loadData reads the rows whose lokacije_id equals
 * the id held by the location form of the shared SubjektGridFrame. The insert, update and delete
 * callbacks write through the same connection, committing once per batch and rolling back on the
 * first failure. The location id is read from that form on every call, so the grid always follows
 * the location the form holds at that moment. createValueObject pre-fills a new row's code, and
 * kolone supplies the attribute-to-column map that the query, insert and update share, with or
 * without the table prefix.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.subjekt.LokacijeVO;
import org.alrorex.VOObjekti.subjekt.ProdajnaMestaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Grid controller and data locator of the sales points (table prodajna_mesta) of the location
 * shown in the grid frame's location panel.
 */
public class ProdajnaMestaGridController extends GridController implements GridDataLocator {

    /**
     * Frame whose location form supplies the parent key for every query and every write.
     */
    private SubjektGridFrame gridFrame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public ProdajnaMestaGridController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    /**
     * Id of the location in the location form's current value object; it may be null, and
     * insertRecords refuses to write in that case.
     */
    private Integer lokacija() {
        return ((LokacijeVO) gridFrame.getLokacijePanel().getVOModel().getValueObject()).getLokacijeId();
    }

    @Override
    public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
        ArrayList values = new ArrayList();
        values.add(lokacija());
        // The query qualifies columns with the table name, so the map uses the prefixed form; the
        // id is added only here and in updateRecords, because on insert the sequence supplies it.
        Map attribute2dbField = kolone("prodajna_mesta.");
        attribute2dbField.put("prodajnaMestaId", "prodajna_mesta.prodajna_mesta_id");
        // The location id is the single bind parameter; rows come back ordered by code, and
        // GridParams passes the grid's paging, filter and sort state through to QueryUtil.
        return QueryUtil.getQuery(conn, "SELECT prodajna_mesta.prodajna_mesta_id,prodajna_mesta.lokacije_id,prodajna_mesta.sifra_pm,prodajna_mesta.opis FROM prodajna_mesta WHERE prodajna_mesta.lokacije_id = ? ORDER BY prodajna_mesta.sifra_pm",
                values, attribute2dbField, ProdajnaMestaVO.class, "Y", "N",
                new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
    }

    @Override
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // A sales point cannot be stored without a location, so the whole batch is refused before
        // anything is written.
        if (lokacija() == null) {
            return new ErrorResponse("Morate uneti prvo Lokaciju");
        }
        for (Object o : newValueObjects) {
            ProdajnaMestaVO vo = (ProdajnaMestaVO) o;
            // Each new row is tied to the current location, whatever value the grid supplied.
            vo.setLokacijeId(lokacija());
            // The map has no prefix and no id column, so the database sequence assigns
            // prodajna_mesta_id.
            Response res = QueryUtil.insertTable(conn, vo, "prodajna_mesta", kolone(""), "Y", "N", false);
            if (res.isError()) {
                // Rows inserted earlier in this batch are rolled back together with the failed
                // one, and its error goes back to the grid.
                conn.rollback();
                return res;
            }
            // CURRVAL returns the value the sequence last produced in this session, which is the
            // id of the row just inserted; storing it in the VO lets later edits and deletes of
            // this grid row address it by key.
            ResultSet rset = conn.createStatement().executeQuery("SELECT CURRVAL('prodajna_mesta_prodajna_mesta_id_seq')");
            if (rset.next()) {
                vo.setProdajnaMestaId(rset.getInt(1));
            }
        }
        // One commit for the whole batch, reached only after every insert has succeeded.
        conn.commit();
        // The same VOs, now carrying their generated ids, are returned to the grid as the inserted
        // rows.
        return new VOListResponse(newValueObjects, false, newValueObjects.size());
    }

    @Override
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        Map attribute2dbField = kolone("");
        // prodajnaMestaId maps to the key column so updateTable can build its WHERE from the pk
        // set; old and new objects are paired by index, old i with new i.
        attribute2dbField.put("prodajnaMestaId", "prodajna_mesta_id");
        HashSet pk = new HashSet();
        pk.add("prodajnaMestaId");
        for (int i = 0; i < persistentObjects.size(); i++) {
            Response res = QueryUtil.updateTable(conn, pk, (ValueObject) oldPersistentObjects.get(i), (ValueObject) persistentObjects.get(i), "prodajna_mesta", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        conn.commit();
        return new VOListResponse(persistentObjects, false, persistentObjects.size());
    }

    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        // One prepared statement is reused for every deleted row; any SQLException rolls back all
        // deletes of the batch and returns the driver's message.
        try (PreparedStatement stmt = conn.prepareStatement("delete from prodajna_mesta WHERE prodajna_mesta_id = ?")) {
            for (Object o : persistentObjects) {
                stmt.setInt(1, ((ProdajnaMestaVO) o).getProdajnaMestaId());
                stmt.execute();
            }
            conn.commit();
            return new VOResponse(true);
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
    }

    // novo prodajno mesto dobija sledecu sifru u lokaciji
    @Override
    public void createValueObject(ValueObject valueObject) throws Exception {
        // The maximum is taken only within the current location, and coalesce turns the NULL of a
        // location with no sales points into 0. So the first sales point gets 1, and a location
        // whose highest code is 7 gives 8. The aggregate always yields exactly one row.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT coalesce(max(sifra_pm), 0) + 1 FROM prodajna_mesta WHERE lokacije_id = ?")) {
            stmt.setObject(1, lokacija());
            ResultSet rset = stmt.executeQuery();
            rset.next();
            ((ProdajnaMestaVO) valueObject).setSifraPm(rset.getInt(1));
        }
    }

    /**
     * tabela is a prefix: "prodajna_mesta." for the query, or empty for insert and update. For
     * example, sifraPm maps to prodajna_mesta.sifra_pm or to sifra_pm.
     */
    private Map kolone(String tabela) {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("lokacijeId", tabela + "lokacije_id");
        attribute2dbField.put("sifraPm", tabela + "sifra_pm");
        attribute2dbField.put("opis", tabela + "opis");
        return attribute2dbField;
    }
}
