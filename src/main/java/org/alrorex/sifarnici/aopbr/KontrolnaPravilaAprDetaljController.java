/*
 * Drives a form for a single kontrolna_pravila_apr row. loadData reads the row whose id is in pk,
 * taking pk from the frame's grid selection when there is one. insertRecord stores a new row,
 * reads the generated id back into the value object and pk, and commits. updateRecord writes by id
 * and commits or rolls back. The lifecycle hooks are empty, and validateControl accepts every
 * change.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.KontrolnaPravilaAprGridVO;
import org.alrorex.VOObjekti.aopbr.KontrolnaPravilaAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KontrolnaPravilaAprDetaljController extends FormController {
  private KontrolnaPravilaAprFrame frame = null;
  private Connection conn = Konekcija.uzmiKonekciju();
  /**
   * Id of the row the form shows, shared by loadData and insertRecord; it is 0 before any load or
   * insert.
   */
  private int pk;

  public KontrolnaPravilaAprDetaljController(KontrolnaPravilaAprFrame frame) {
    this.frame = frame;
  }

  public Response loadData(Class valueObjectClass) {
    try {
      int row = frame.getGrid().getSelectedRow();
      // With no grid selection, the previous pk is kept. After an insert, for example, a reload
      // still reads the newly created row.
      if (row != -1) {
        KontrolnaPravilaAprGridVO gridVO = (
            KontrolnaPravilaAprGridVO) frame.getGrid().getVOListTableModel().
            getObjectForRow(row);
        pk = gridVO.getKontrolnaPravilaAprId();
      }
      // pk is an int joined straight into the WHERE clause, so the query returns at most the one
      // row with that id.
      String sql =
      		 "SELECT kontrolna_pravila_apr.kontrolna_pravila_apr_id,kontrolna_pravila_apr.broj_pravila,kontrolna_pravila_apr.kontrolno_pravilo,kontrolna_pravila_apr.status_pravila,kontrolna_pravila_apr.komentar,kontrolna_pravila_apr.napomena,kontrolna_pravila_apr.redosled" +
		      " FROM " +
		      " kontrolna_pravila_apr" +
		      " WHERE kontrolna_pravila_apr.kontrolna_pravila_apr_id = " +
		      pk;

      Map attribute2dbField = new HashMap();

      attribute2dbField.put("kontrolnaPravilaAprId","kontrolna_pravila_apr.kontrolna_pravila_apr_id");
      attribute2dbField.put("brojPravila","kontrolna_pravila_apr.broj_pravila");
      attribute2dbField.put("kontrolnoPravilo","kontrolna_pravila_apr.kontrolno_pravilo");
      attribute2dbField.put("statusPravila","kontrolna_pravila_apr.status_pravila");
      attribute2dbField.put("komentar","kontrolna_pravila_apr.komentar");
      attribute2dbField.put("napomena","kontrolna_pravila_apr.napomena");
      attribute2dbField.put("redosled","kontrolna_pravila_apr.redosled");

      
      // Called without GridParams, so no grid filter or sort is applied and the result is a single
      // value object.
      return QueryUtil.getQuery(
          conn,
         sql,
         new ArrayList(),
         attribute2dbField,
         KontrolnaPravilaAprVO.class,
         "Y",
         "N",
         false
      );
    }
    catch (Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }

  }

  public void afterEditData() {

  }

  public void loadDataCompleted(boolean error) {}

  public void afterInsertData() {

  }


  public Response insertRecord(ValueObject newPersistentObject) throws Exception {
    // The id is left out of the mapping so the database generates it on insert.
    Map attribute2dbField = new HashMap();

    attribute2dbField.put("brojPravila","broj_pravila");
    attribute2dbField.put("kontrolnoPravilo","kontrolno_pravilo");
    attribute2dbField.put("statusPravila","status_pravila");
    attribute2dbField.put("komentar","komentar");
    attribute2dbField.put("napomena","napomena");
    attribute2dbField.put("redosled","redosled");
    
    Response res = QueryUtil.insertTable(conn,
                                         newPersistentObject,
                                         "kontrolna_pravila_apr",
                                         attribute2dbField,
                                         "Y",
                                         "N",
            false
    );

    // A failed insert is rolled back and its error response returned unchanged.
    if (res.isError())
        conn.rollback();
    else
    {
        KontrolnaPravilaAprVO vo = (KontrolnaPravilaAprVO)newPersistentObject;
      	Statement stmtcur=null;	
      	// CURRVAL gives the value this session last drew from the sequence, which is the id the
      	// insert just generated. If the insert got 42, the value object and pk both become 42, so
      	// later reloads read that row.
      	String query="SELECT CURRVAL('kontrolna_pravila_apr_kontrolna_pravila_apr_id_seq')";		
      	stmtcur=(Statement) conn.createStatement();
      	ResultSet rset=stmtcur.executeQuery(query);
      	if(rset.next())
      	{
      		vo.setKontrolnaPravilaAprId(rset.getInt(1));
            pk = vo.getKontrolnaPravilaAprId();

            conn.commit();
      	}
      	else
      	{
      		// Returns without commit or rollback when the sequence query yields no row.
      		return new ErrorResponse("Greska ocitavanja current value...") ;
      	}   		
    }
    return res;
  }

  public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

      Map attribute2dbField = new HashMap();
      // Every column, id included, is mapped, and the id alone forms the key set, so the WHERE
      // clause matches on kontrolna_pravila_apr_id.
      attribute2dbField.put("kontrolnaPravilaAprId","kontrolna_pravila_apr_id");
      attribute2dbField.put("brojPravila","broj_pravila");
      attribute2dbField.put("kontrolnoPravilo","kontrolno_pravilo");
      attribute2dbField.put("statusPravila","status_pravila");
      attribute2dbField.put("komentar","komentar");
      attribute2dbField.put("napomena","napomena");
      attribute2dbField.put("redosled","redosled");
      
      HashSet pki=new HashSet();
      pki.add("kontrolnaPravilaAprId");
    
      Response res = QueryUtil.updateTable(
    		  
        conn,pki,oldPersistentObject,persistentObject,"kontrolna_pravila_apr",attribute2dbField,
        "Y",
        "N",
        false
      );
      
      if (res.isError())
          conn.rollback();
      else
          conn.commit();
      
      return res;
    }

  /**
   * validazione dei dati in formato client
   */
  public boolean validateControl(String attributeName,
                                 Object oldValue,
                                 Object newValue) {
      
    // Returning true accepts every attribute change without checking it.
    return true;
  }

  public void createPersistentObject(ValueObject persistentObject) {
  }
}
