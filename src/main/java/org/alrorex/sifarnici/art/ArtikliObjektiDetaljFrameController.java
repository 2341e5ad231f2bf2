/*
 * Loads, inserts and updates one artikli_objekti row for a detail form that follows the grid in
 * ArtikliObjektiFrame. loadData takes the key from the grid's selected row, or keeps the last
 * stored pk, and fetches that row joined with objekti and artikli through QueryUtil, which maps
 * value-object attributes to columns. insertRecord and updateRecord write on the same shared
 * connection and commit or roll back themselves. After an insert, the new id is read from the
 * sequence and stored in pk, so a later reload finds the new row. createPersistentObject fills
 * defaults for a new record.
 */
package org.alrorex.sifarnici.art;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliObjektiGridVO;
import org.alrorex.VOObjekti.artikli.ArtikliObjektiVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * kontroler za formu detalja za artikle po objektima.
 */

public class ArtikliObjektiDetaljFrameController extends FormController {

    private ArtikliObjektiFrame frame = null;
    /**
     * The connection is taken once, when the controller is built, and every method shares it; each
     * write ends with an explicit commit or rollback on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * pk is the id of the row shown; it is set from the grid selection in loadData and after a
     * successful insert, and it stays 0 until one of these sets it.
     */
    private int pk;

    public ArtikliObjektiDetaljFrameController(ArtikliObjektiFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {
        try {
          int row=frame.getGridArtikliObjekti().getSelectedRow();
          // With no selected row (-1), pk keeps its previous value, so the form reloads the last
          // loaded or inserted record.
          if (row != -1) {
            ArtikliObjektiGridVO gridVO=
                (ArtikliObjektiGridVO)frame.getGridArtikliObjekti().
                    getVOListTableModel().getObjectForRow(row);
            pk=gridVO.getArtikliObjektiId();
          }
          // Because of the inner join with artikli, a row whose artikli_id has no match in artikli
          // returns no data.
          String sql=
            "SELECT artikli_objekti.artikli_objekti_id,"+
            "artikli_objekti.artikli_id,"+
            "artikli_objekti.objekti_id,"+
            "artikli_objekti.minzaliha,"+
            "artikli_objekti.maxzaliha,"+
            "artikli_objekti.optzaliha,"+
            "objekti.objekti_sifra,"+
            "objekti.naziv,"+
            "artikli_objekti.minzaliha_zam_sum,"+
            "artikli_objekti.maxzaliha_zam_sum,"+
            "artikli_objekti.optzaliha_zam_sum "+
            "FROM artikli_objekti, objekti, artikli WHERE "+
            "artikli_objekti.artikli_objekti_id ="+pk+
            " AND artikli_objekti.artikli_id = artikli.artikli_id"+
            " AND artikli_objekti.objekti_id = objekti.objekti_id";
      // Keys are ArtikliObjektiVO attribute names and values are qualified columns; objektiSifra
      // and objektiNaziv are filled from the joined objekti table.
      Map attribute2dbField=new HashMap();
      attribute2dbField.put("artikliObjektiId","artikli_objekti.artikli_objekti_id");
      attribute2dbField.put("artikliId","artikli_objekti.artikli_id");
      attribute2dbField.put("objektiId","artikli_objekti.objekti_id");
      attribute2dbField.put("objektiSifra","objekti.objekti_sifra");
      attribute2dbField.put("objektiNaziv","objekti.naziv");
      attribute2dbField.put("minZaliha","artikli_objekti.minzaliha");
      attribute2dbField.put("maxZaliha","artikli_objekti.maxzaliha");
      attribute2dbField.put("optZaliha","artikli_objekti.optzaliha");
      attribute2dbField.put("minZalihaZamSum","artikli_objekti.minzaliha_zam_sum");
      attribute2dbField.put("maxZalihaZamSum","artikli_objekti.maxzaliha_zam_sum");
      attribute2dbField.put("optZalihaZamSum","artikli_objekti.optzaliha_zam_sum");

      // The empty list means the query has no bind values; "Y" and "N" are the database values
      // used for boolean attributes.
      return QueryUtil.getQuery(
          conn,
          sql,
          new ArrayList(), attribute2dbField, ArtikliObjektiVO.class, "Y", "N",false);
        } catch (Exception ex) {
            // Any exception is turned into an ErrorResponse carrying its message, instead of
            // propagating to the form.
            return new ErrorResponse(ex.getMessage());
        }
    }


    public void loadDataCompleted(boolean error) {
    }


    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        // artikliObjektiId is not mapped, so the insert leaves the id column to the database; the
        // id is read back afterwards.
        Map attribute2dbField=new HashMap();
      attribute2dbField.put("artikliId","artikli_id");
      attribute2dbField.put("objektiId","objekti_id");
      attribute2dbField.put("minZaliha","minzaliha");
      attribute2dbField.put("maxZaliha","maxzaliha");
      attribute2dbField.put("optZaliha","optzaliha");
      attribute2dbField.put("minZalihaZamSum","minzaliha_zam_sum");
      attribute2dbField.put("maxZalihaZamSum","maxzaliha_zam_sum");
      attribute2dbField.put("optZalihaZamSum","optzaliha_zam_sum");

      Response res=QueryUtil.insertTable(conn,newPersistentObject,"artikli_objekti",
                                         attribute2dbField,"Y","N",false);
        if(res.isError())
           conn.rollback();
        else {
            ArtikliObjektiVO vo=(ArtikliObjektiVO)newPersistentObject;
           // CURRVAL gives the value this session last took from the sequence, so it has to run on
           // the same connection that did the insert.
           String query = "SELECT CURRVAL('artikli_objekti_artikli_objekti_id_seq')";
           Statement stmtcur = conn.createStatement();
           ResultSet rset = stmtcur.executeQuery(query);
           if (rset.next()) {
             vo.setArtikliObjektiId(rset.getInt(1));
           } else {
             conn.commit();
             rset.close();
             stmtcur.close();
             return new ErrorResponse("Greska ocitavanja current value...");
           }
           // Storing pk lets the next loadData fetch the new row even when the grid has no
           // selection.
           pk=vo.getArtikliObjektiId();
           conn.commit();
           rset.close();
           stmtcur.close();

        }
        return res;
    }


  public Response updateRecord(ValueObject oldPersistentObject,
                               ValueObject persistentObject) throws Exception {
    // artikliId is not in this map, so the article column is not part of the update.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("artikliObjektiId", "artikli_objekti_id");
    attribute2dbField.put("objektiId", "objekti_id");
    attribute2dbField.put("minZaliha", "minzaliha");
    attribute2dbField.put("maxZaliha", "maxzaliha");
    attribute2dbField.put("optZaliha", "optzaliha");
    attribute2dbField.put("minZalihaZamSum", "minzaliha_zam_sum");
    attribute2dbField.put("maxZalihaZamSum", "maxzaliha_zam_sum");
    attribute2dbField.put("optZalihaZamSum", "optzaliha_zam_sum");

    // The single key attribute, artikliObjektiId, identifies the row to update.
    HashSet pki=new HashSet();
    pki.add("artikliObjektiId");
    Response res=QueryUtil.updateTable(conn,pki,
        oldPersistentObject,persistentObject,"artikli_objekti",
        attribute2dbField,"Y","N",false);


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

    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    /**
     * A new record starts with minimum, maximum and optimal stock at zero; the three ZamSum values
     * are left unset.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        ArtikliObjektiVO vo=(ArtikliObjektiVO)persistentObject;
        vo.setMaxZaliha(BigDecimal.ZERO);
        vo.setMinZaliha(BigDecimal.ZERO);
        vo.setOptZaliha(BigDecimal.ZERO);
        // The article id comes from the parent controller's foreign key, which links the new row
        // to the article open in the frame.
        vo.setArtikliId(frame.getArtikliObjektiController().getSpooljniKljuc());
        frame.getObjektForma().reloadItems();
        // After the reload, the first objekti item is preselected; with an empty list nothing is
        // selected.
        if (frame.getObjektForma().getRowCount()>0)
        frame.getObjektForma().setSelectedIndex(0);
    }
    
}
