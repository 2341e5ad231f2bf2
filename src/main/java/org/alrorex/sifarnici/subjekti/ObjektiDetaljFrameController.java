/*
 * Loads, inserts, updates and deletes one objekat row for the form in SubjektGridFrame. It uses
 * one database connection taken when the controller is built and commits or rolls back after each
 * write. The id to load comes from the selected row of the objekti grid. After a load or an
 * insert, loadDataCompleted points four tabs at the same objekat, reloading each tab or opening it
 * for insert, and reloads three grids. kolone supplies the attribute-to-column map that load,
 * insert and update share.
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

import org.alrorex.VOObjekti.subjekt.ObjektiGridVO;
import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

/**
 * Form controller of the objekat selected in the grid frame (table objekti); after a load the
 * object's tabs (accounts, partner, cost centre, locations, price-list and requisition links)
 * follow it.
 */
public class ObjektiDetaljFrameController extends FormController {

    private SubjektGridFrame gridFrame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    public ObjektiDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        int row = gridFrame.getGridObj().getSelectedRow();
        ArrayList values = new ArrayList();
        // With no grid row selected, the id 0 is bound instead, so the query still runs.
        values.add(row == -1 ? 0 : ((ObjektiGridVO) gridFrame.getGridObj().getVOListTableModel().getObjectForRow(row)).getObjektiId());
        // Column names need the objekti. prefix here because the query joins profitni_centri;
        // subjektiId comes from that joined table.
        Map attribute2dbField = kolone("objekti.");
        attribute2dbField.put("objektiId", "objekti.objekti_id");
        attribute2dbField.put("subjektiId", "profitni_centri.subjekti_id");
        return QueryUtil.getQuery(conn, "SELECT objekti.objekti_id,objekti.objekti_sifra,objekti.profitni_centri_id,objekti.naziv,objekti.licezakontakt,objekti.redosled,objekti.vrsta,objekti.nacin_stampe_seo,profitni_centri.subjekti_id "
                + "FROM objekti, profitni_centri WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND objekti.objekti_id = ?",
                values, attribute2dbField, ObjektiVO.class, "Y", "N", false);
    }

    @Override
    public void loadDataCompleted(boolean error) {
        // After a failed load the tabs and grids are left as they were.
        if (error) {
            return;
        }
        ObjektiVO vo = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();
        prikazi(gridFrame.getObjektiKontaPanel(), "objekti_konta", vo.getObjektiId());
        prikazi(gridFrame.getObjektiKontaGpPanel(), "objekti_konta_gp", vo.getObjektiId());
        prikazi(gridFrame.getObjektiPartnerPanel(), "objekti_partneri", vo.getObjektiId());
        prikazi(gridFrame.getObjektiTrMestaPanel(), "objekti_trmesta", vo.getObjektiId());
        gridFrame.getGridLokacije().clearData();
        gridFrame.getGridLokacije().reloadData();
        gridFrame.getGridVezaCenovnik().clearData();
        gridFrame.getGridVezaCenovnik().reloadData();
        gridFrame.getGridVezaTrebovanje().clearData();
        gridFrame.getGridVezaTrebovanje().reloadData();
    }

    // postojeci zapis objekta se ucitava, a ako ga nema forma je spremna za unos
    private void prikazi(Form forma, String tabela, int objektiId) {
        boolean postoji = false;
        // The table name is always one of the four fixed names passed in by loadDataCompleted, and
        // only the id is bound. If the check throws, postoji stays false and the tab opens for
        // insert.
        try (PreparedStatement stmt = conn.prepareStatement("SELECT 1 FROM " + tabela + " WHERE objekti_id = ?")) {
            stmt.setInt(1, objektiId);
            postoji = stmt.executeQuery().next();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        // Read-only is set first so that reload or insert starts from the same mode whatever state
        // the previous objekat left in this tab.
        forma.setMode(Consts.READONLY);
        if (postoji) {
            forma.executeReload();
        } else {
            forma.insert();
        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ObjektiVO vo = (ObjektiVO) newPersistentObject;
        // createPersistentObject fills this id only when rows are selected in both the subjekt and
        // profitni centar grids; without them the insert stops here.
        if (vo.getProfitniCentriId() == null) {
            return new ErrorResponse("Morate uneti prvo Profitni centar");
        }
        Response res = QueryUtil.insertTable(conn, vo, "objekti", kolone(""), "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        conn.commit();
        // PostgreSQL CURRVAL returns the value the sequence last handed out in this session, so it
        // has to run on this same connection after the insert.
        ResultSet rset = conn.createStatement().executeQuery("SELECT CURRVAL('objekti_objekti_id_seq')");
        if (rset.next()) {
            vo.setObjektiId(rset.getInt(1));
        }
        // dok se grid osvezava novi red se ne ucitava ponovo u formu
        gridFrame.getObjController().setPozivIzUnosa(1);
        gridFrame.getGridObj().clearData();
        gridFrame.getGridObj().reloadData();
        // The flag is lowered right after the reload, so it covers only this one reload.
        gridFrame.getObjController().setPozivIzUnosa(0);
        return res;
    }

    @Override
    public void afterInsertData() {
        // Runs the same tab and grid refresh as after a load, so the tabs follow the newly
        // inserted objekat.
        loadDataCompleted(false);
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = kolone("");
        attribute2dbField.put("objektiId", "objekti_id");
        // objektiId is the only key attribute, so the update is matched on objekti_id.
        HashSet pki = new HashSet();
        pki.add("objektiId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "objekti", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
            return res;
        }
        conn.commit();
        ObjektiVO vo = (ObjektiVO) persistentObject;
        int row = gridFrame.getGridObj().getSelectedRow();
        // Model columns 0 to 5 receive sifra, naziv, lice za kontakt, redosled, vrsta and nacin
        // stampe, so the list shows the change without a reload; nothing is written when no row is
        // selected.
        if (row != -1) {
            gridFrame.getGridObj().getVOListTableModel().setValue(vo.getObjektiSifra(), row, 0);
            gridFrame.getGridObj().getVOListTableModel().setValue(vo.getNaziv(), row, 1);
            gridFrame.getGridObj().getVOListTableModel().setValue(vo.getLiceZaKontakt(), row, 2);
            gridFrame.getGridObj().getVOListTableModel().setValue(vo.getRedosled(), row, 3);
            gridFrame.getGridObj().getVOListTableModel().setValue(vo.getVrsta(), row, 4);
            gridFrame.getGridObj().getVOListTableModel().setValue(vo.getNacinStampeSeo(), row, 5);
        }
        return res;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        try (PreparedStatement stmt = conn.prepareStatement("delete from objekti where objekti_id = ?")) {
            stmt.setInt(1, ((ObjektiVO) persistentObject).getObjektiId());
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            conn.rollback();
            return new ErrorResponse(ex.getMessage());
        }
        gridFrame.getGridObj().clearData();
        gridFrame.getGridObj().reloadData();
        return new VOResponse(persistentObject);
    }

    // novi objekat pripada izabranom profitnom centru, sa sledecom slobodnom sifrom
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        ObjektiVO vo = (ObjektiVO) persistentObject;
        int rowSub = gridFrame.getGridSub().getSelectedRow();
        int rowPc = gridFrame.getGridPc().getSelectedRow();
        // Both the subjekt grid and the profitni centar grid need a selected row; otherwise both
        // ids stay unset and insertRecord later rejects the object.
        if (rowSub != -1 && rowPc != -1) {
            vo.setSubjektiId(((SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(rowSub)).getSubjektiId());
            vo.setProfitniCentriId(((ProfitniCentriGridVO) gridFrame.getGridPc().getVOListTableModel().getObjectForRow(rowPc)).getProfitniCentriId());
        }
        vo.setVrsta(0);
        try {
            ResultSet rset = conn.createStatement().executeQuery("SELECT max(objekti.objekti_sifra) FROM objekti");
            // The next sifra is the largest existing one plus 1, for example 41 gives 42. On an
            // empty table MAX yields NULL, which getInt reads as 0, so the first sifra is 1; if
            // the query throws, no sifra is set.
            vo.setObjektiSifra(rset.next() ? rset.getInt(1) + 1 : 1);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The prefix is placed before each column name. kolone("objekti.") maps naziv to objekti.naziv
     * for the joined query, and kolone("") maps it to plain naziv for insert and update. objektiId
     * is not in the map; the callers that need it add it themselves.
     */
    private Map kolone(String tabela) {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("objektiSifra", tabela + "objekti_sifra");
        attribute2dbField.put("profitniCentriId", tabela + "profitni_centri_id");
        attribute2dbField.put("naziv", tabela + "naziv");
        attribute2dbField.put("liceZaKontakt", tabela + "licezakontakt");
        attribute2dbField.put("redosled", tabela + "redosled");
        attribute2dbField.put("vrsta", tabela + "vrsta");
        attribute2dbField.put("nacinStampeSeo", tabela + "nacin_stampe_seo");
        return attribute2dbField;
    }
}
