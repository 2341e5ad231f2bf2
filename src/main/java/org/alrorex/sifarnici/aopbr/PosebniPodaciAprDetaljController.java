/*
 * Drives the detail form for a single posebni_podaci_apr record. loadData reads the id from the
 * selected grid row, or keeps the previous one, and fetches that row into PosebniPodaciAprVO.
 * insertRecord writes a new row, then reads the id sequence's current value to learn the generated
 * id and store it in pk, so the next load shows the new record. updateRecord writes the mapped
 * columns keyed by id. Each write commits or rolls back on the connection taken in the
 * constructor.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.PosebniPodaciAprGridVO;
import org.alrorex.VOObjekti.aopbr.PosebniPodaciAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PosebniPodaciAprDetaljController extends FormController {
  private PosebniPodaciAprFrame frame = null;

  /**
   * Id of the record the form shows. It is set from the selected grid row on load and from the
   * generated key after an insert, and reused when no row is selected.
   */
  private int pk;
  private Connection conn;

  public PosebniPodaciAprDetaljController(PosebniPodaciAprFrame frame) {
    this.frame = frame;
    conn = Konekcija.uzmiKonekciju();
  }

  public Response loadData(Class valueObjectClass) {
    try {
      // With no selected row, pk keeps its last value (0 before any load or insert), so the form
      // reloads the last record shown.
      int row = frame.getGrid().getSelectedRow();
      if (row != -1) {
        PosebniPodaciAprGridVO gridVO = (PosebniPodaciAprGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
        pk = gridVO.getPosebniPodaciAprId();
      }
      String sql = "SELECT posebni_podaci_apr.posebni_podaci_apr_id,posebni_podaci_apr.aop_id,posebni_podaci_apr.pozicija,posebni_podaci_apr.redosled,posebni_podaci_apr.podnaslov "+
                   "FROM  posebni_podaci_apr "+
                   "WHERE posebni_podaci_apr.posebni_podaci_apr_id = "+pk;
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("posebniPodaciAprId", "posebni_podaci_apr.posebni_podaci_apr_id");
      attribute2dbField.put("aopId", "posebni_podaci_apr.aop_id");
      attribute2dbField.put("pozicija", "posebni_podaci_apr.pozicija");
      attribute2dbField.put("redosled", "posebni_podaci_apr.redosled");
      attribute2dbField.put("podnaslov", "posebni_podaci_apr.podnaslov");
      // The one-row result is mapped into PosebniPodaciAprVO through attribute2dbField.
      return QueryUtil.getQuery(conn, sql,
                                new ArrayList(), attribute2dbField,
                                PosebniPodaciAprVO.class,
                                Consts.YES, Consts.NO,false);

    }
    catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
  }

//loadDataCompleted
public void loadDataCompleted(boolean error){
}


  public Response insertRecord(ValueObject newPersistentObject) throws
      Exception {
    Map attribute2dbField = new HashMap();
    Response res = null;
    // The id attribute is not mapped, so no id value is written. The id is read back from the
    // sequence afterwards.
    attribute2dbField.put("aopId", "aop_id");
    attribute2dbField.put("pozicija", "pozicija");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");
    res = QueryUtil.insertTable(conn, newPersistentObject,
                                "posebni_podaci_apr", attribute2dbField,
                                Consts.YES, "N",false);
    if (res.isError())
      conn.rollback();
    else {
      PosebniPodaciAprVO vo = (PosebniPodaciAprVO) newPersistentObject;

      Statement stmtcur = null;
      // CURRVAL gives the value last taken from this sequence in the current session. It must
      // therefore run on the same connection after the insert and before the commit.
      String query = "SELECT CURRVAL('posebni_podaci_apr_posebni_podaci_apr_id_seq')";
      stmtcur = conn.createStatement();
      ResultSet rset = stmtcur.executeQuery(query);
      // When no row comes back, the error is returned with neither commit nor rollback.
      if (!rset.next())
        return new ErrorResponse("Greska ocitavanja current value...");

      vo.setPosebniPodaciAprId(rset.getInt(1));
      // Storing the new id in pk makes the next loadData fetch the inserted record.
      pk = vo.getPosebniPodaciAprId();

      conn.commit();
    }
    return res;
  }

  /**
   * Callback method invoked after the data are saved.
   */
  public void afterInsertData() {

  }

  /**
   * Callback method invoked after the edited data are saved.
   */
  public void afterEditData() {

  }

  /**
   * All five attributes are written, keyed by posebniPodaciAprId. An error rolls the change back
   * and success commits it.
   */
  public Response updateRecord(ValueObject oldPersistentObject,
                               ValueObject persistentObject) throws Exception {
    Map attribute2dbField = new HashMap();

    Response res = null;
    attribute2dbField.put("posebniPodaciAprId", "posebni_podaci_apr_id");
    attribute2dbField.put("aopId", "aop_id");
    attribute2dbField.put("pozicija", "pozicija");
    attribute2dbField.put("redosled", "redosled");
    attribute2dbField.put("podnaslov", "podnaslov");
    HashSet pki = new HashSet();
    pki.add("posebniPodaciAprId");

    res = QueryUtil.updateTable(conn, pki, oldPersistentObject,
                                persistentObject,
                                "posebni_podaci_apr", attribute2dbField,
                                Consts.YES, Consts.NO, false);
    if (res.isError())
      conn.rollback();
    else
      conn.commit();
    return res;
  }

  /**
   * Every field change is accepted without checks.
   */
  public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
    return true;
  }

  public void createPersistentObject(ValueObject persistentObject) {
  }
}
