/*
 * Loads, inserts and updates single partneri_tekuci records for the detail form of
 * PartneriTekuciFrame. The record to load comes from the frame grid's selected row, and its id is
 * kept in pk. insertRecord also sets pk to the id generated for a new row, so a later load with no
 * selection shows that row again. New records get vaznost 1 and a partneriId from the frame's
 * controller before the user edits them. Insert and update roll back when QueryUtil reports an
 * error and commit after success, on a connection taken when the controller is created.
 */
package org.alrorex.sifarnici.partneri.tekuci;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class PartneriTekuciDetaljFrameController extends FormController {

    private PartneriTekuciFrame frame = null;

    private java.sql.Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Id of the record last loaded or inserted; starts at 0 and keeps its value while no grid row
     * is selected.
     */
    private int pk;

    public PartneriTekuciDetaljFrameController(PartneriTekuciFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // With no selection (-1) pk is left unchanged, so the query reuses the previous id.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                org.alrorex.VOObjekti.partneri.PartneriTekuciGridVO gridVO = (org.alrorex.VOObjekti.partneri.PartneriTekuciGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPartneriTekuciId();
            }
            // pk is appended as an int, for example pk 42 gives "WHERE
            // partneri_tekuci.partneri_tekuci_id =42".
            String sql = "SELECT "+
        	"partneri_tekuci.partneri_tekuci_id,"+
        	"partneri_tekuci.partneri_id,"+
        	"partneri_tekuci.tekuciracun,"+
        	"partneri_tekuci.vaznost,"+
        	"partneri_tekuci.nazivbanke "+
        	"FROM partneri_tekuci WHERE partneri_tekuci.partneri_tekuci_id ="+pk;

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriTekuciId", "partneri_tekuci.partneri_tekuci_id");
		    attribute2dbField.put("partneriId", "partneri_tekuci.partneri_id");
		    attribute2dbField.put("tekuciRacun", "partneri_tekuci.tekuciracun");
		    attribute2dbField.put("vaznost", "partneri_tekuci.vaznost");
		    attribute2dbField.put("nazivBanke", "partneri_tekuci.nazivbanke");

            // Reads one PartneriTekuciVO for the form, not a grid list, so no GridParams are
            // passed.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, org.alrorex.VOObjekti.partneri.PartneriTekuciVO.class, "Y", "N", false);
        }
        catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
	// partneri_tekuci_id is left out so the database assigns it; the CURRVAL query below reads
	// that value back.
	attribute2dbField.put("partneriId", "partneri_id");
	attribute2dbField.put("tekuciRacun", "tekuciracun");
	attribute2dbField.put("vaznost", "vaznost");
	attribute2dbField.put("nazivBanke", "nazivbanke");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "partneri_tekuci", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            //pronadji poslednji auto id...
            org.alrorex.VOObjekti.partneri.PartneriTekuciVO vo = (org.alrorex.VOObjekti.partneri.PartneriTekuciVO) newPersistentObject;
            // CURRVAL returns the value the sequence last gave out in this session, which is the
            // id just inserted on this connection.
            String query = "SELECT CURRVAL('partneri_tekuci_partneri_tekuci_id_seq')";
            java.sql.Statement stmtcur = conn.createStatement();
            java.sql.ResultSet rset = stmtcur.executeQuery(query);
            // The new id is copied into the value object and into pk; if no row comes back, the
            // method returns an error without committing or rolling back the insert.
            if (rset.next()) {
                vo.setPartneriTekuciId(rset.getInt(1));
                pk = vo.getPartneriTekuciId();
            } else
                return new ErrorResponse("Greska ocitavanja current value...");
            conn.commit();
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // partneriId is not mapped, so an update never changes the partner an account belongs to;
        // the id column is mapped so pki can name it as the key.
        attribute2dbField.put("partneriTekuciId", "partneri_tekuci_id");
        attribute2dbField.put("tekuciRacun", "tekuciracun");
        attribute2dbField.put("vaznost", "vaznost");
        attribute2dbField.put("nazivBanke", "nazivbanke");

        // pki lists the attribute that identifies the row to update.
        HashSet pki = new HashSet();
        pki.add("partneriTekuciId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "partneri_tekuci", attribute2dbField, "Y", "N", false);
        if(res.isError())
          conn.rollback();
        else
          conn.commit();

        return res;
    }

    public boolean beforeInsertData(Form form) {
	return true;
    }

    public void afterInsertData() {
    }
    
    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        org.alrorex.VOObjekti.partneri.PartneriTekuciVO vo = (org.alrorex.VOObjekti.partneri.PartneriTekuciVO) persistentObject;
        // Every new record starts with vaznost 1, and partneriId is taken from getSpooljniKljuc on
        // the frame's controller before the form is filled.
        vo.setVaznost(new Integer(1));

        vo.setPartneriId(frame.getController().getSpooljniKljuc());
    }
}
