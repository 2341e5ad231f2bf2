/*
 * Form controller for a single bilans_uspeha_apr record. It loads the record whose id comes from
 * the frame grid's selected row, and inserts or updates it over a connection obtained at
 * construction. It commits or rolls back after each write. The pk field carries the record id
 * between calls: loadData takes it from the grid, and insertRecord sets it to the new sequence
 * value so a later reload fetches the inserted row. Every field value passes validation.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.BilansUspehaAprGridVO;
import org.alrorex.VOObjekti.aopbr.BilansUspehaAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class BilansUspehaAprDetaljController extends FormController {
  private BilansUspehaAprFrame frame = null;
  private Connection conn = null;
  /**
   * Id of the record the form shows; keeps its last value when no grid row is selected.
   */
  private int pk;


  public BilansUspehaAprDetaljController(BilansUspehaAprFrame frame) {
    conn = Konekcija.uzmiKonekciju();
    this.frame = frame;
  }

  public Response loadData(Class valueObjectClass) {

    try {

      // With no selected row pk is left as it was, so the query loads the previously shown id, or
      // id 0 before any row was read.
      int row = frame.getGrid().getSelectedRow();
      if (row!=-1){
        BilansUspehaAprGridVO gridVO = (BilansUspehaAprGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
        pk = gridVO.getBilansUspehaAprId();
      }

      String sql = "SELECT "+
      "bilans_uspeha_apr.bilans_uspeha_apr_id,"+
      "bilans_uspeha_apr.aop_id,"+
      "bilans_uspeha_apr.gruparacuna,"+
      "bilans_uspeha_apr.pozicija,"+
      "bilans_uspeha_apr.mikro,"+
      "bilans_uspeha_apr.redosled,"+
      "bilans_uspeha_apr.podnaslov "+

      "FROM  bilans_uspeha_apr WHERE bilans_uspeha_apr.bilans_uspeha_apr_id = "+pk;

      Map attribute2dbField = new HashMap();
      attribute2dbField.put("bilansUspehaAprId", "bilans_uspeha_apr.bilans_uspeha_apr_id");
      attribute2dbField.put("aopId", "bilans_uspeha_apr.aop_id");
      attribute2dbField.put("gruparacuna", "bilans_uspeha_apr.gruparacuna");
      attribute2dbField.put("pozicija", "bilans_uspeha_apr.pozicija");
      attribute2dbField.put("mikro", "bilans_uspeha_apr.mikro");
      attribute2dbField.put("redosled", "bilans_uspeha_apr.redosled");
      attribute2dbField.put("podnaslov", "bilans_uspeha_apr.podnaslov");

      // Called without GridParams because the form loads a single record rather than a filtered,
      // paged list.
      return QueryUtil.getQuery(
        conn,
        sql,
        new ArrayList(),
        attribute2dbField,
        BilansUspehaAprVO.class,
        "Y",
        "N",
        false
      );

    }
    catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
  }

  public void loadDataCompleted(boolean error){
  }



  /**
   * The id column is not mapped, so the insert leaves it to the database sequence. On success the
   * generated id is read back, stored in the VO and in pk, then committed. On failure the
   * connection is rolled back and the error response returned.
   */
  public Response insertRecord(ValueObject newPersistentObject) throws Exception {
    // create mapping between value object attributes and database fields...
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("aopId", "aop_id");
    attribute2dbField.put("gruparacuna", "gruparacuna");
    attribute2dbField.put("pozicija", "pozicija");
    attribute2dbField.put("mikro", "mikro");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");


    // create and execute the insert statement...
    Response res =
      QueryUtil.insertTable(
	conn,
	newPersistentObject,
	"bilans_uspeha_apr",
	attribute2dbField,
	"Y",
	"N",
	false
      );
    if (res.isError()) {
      conn.rollback();
    }
    else {
      BilansUspehaAprVO vo = (BilansUspehaAprVO)newPersistentObject;
      ResultSet rset = null;
      Statement stmtcur = null;
      // CURRVAL is session-local in PostgreSQL, so it returns the id the insert just drew on this
      // connection, not one from another client.
      String query = "SELECT CURRVAL('bilans_uspeha_apr_bilans_uspeha_apr_id_seq')";
      stmtcur = conn.createStatement();
      rset = stmtcur.executeQuery(query);
      // Returns an error without committing when the sequence query yields no row.
      if (!rset.next()) {
        return new ErrorResponse("Greska ocitavanja current value...");
      }
      vo.setBilansUspehaAprId(rset.getInt(1));

      pk = vo.getBilansUspehaAprId();

      conn.commit();

    }
    return res;

  }

  public void afterInsertData(){
  }
  public void afterEditData(){
  }


  /**
   * All seven attributes are written, with bilansUspehaAprId used only to locate the row; each
   * call commits on success or rolls back on error.
   */
  public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
    // mapping between value object attributes and database fields...
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("bilansUspehaAprId", "bilans_uspeha_apr_id");
    attribute2dbField.put("aopId", "aop_id");
    attribute2dbField.put("gruparacuna", "gruparacuna");
    attribute2dbField.put("pozicija", "pozicija");
    attribute2dbField.put("mikro", "mikro");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");

    HashSet pki = new HashSet();
    pki.add("bilansUspehaAprId");

    // create and execute the updating statement...
    Response res =
      QueryUtil.updateTable(
          conn,
          pki,
	oldPersistentObject,
	persistentObject,
	"bilans_uspeha_apr",
	attribute2dbField,
	"Y",
	"N",
	false
      );
    if (res.isError()) {
      conn.rollback();
    }
    else{
      conn.commit();
    }
    return res;

  }



  /**
   * Always returns true, so the form never rejects a field change here.
   */
  public boolean validateControl(String attributeName, Object oldValue, Object newValue){

    return true;

  }

  public void createPersistentObject(ValueObject persistentObject){
  }
}
