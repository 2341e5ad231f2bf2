/*
 * Loads and saves the free-text description (opis) of one partner. loadData selects the id and
 * opis of the row whose id the frame holds, mapping them to PartneriNotesVO through QueryUtil.
 * updateRecord writes the edited opis back to the partneri table, using partneriId as the key, and
 * then commits or rolls back the controller's connection according to the response.
 */
package org.alrorex.sifarnici.partneri;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.partneri.PartneriNotesVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class PartneriNotesDetaljController extends FormController {

	private PartneriNotesFrame frame = null;

    private Connection conn = Konekcija.uzmiKonekciju();


	private int pk;

	public PartneriNotesDetaljController(PartneriNotesFrame frame){
		this.frame = frame;
	}

	  public Response loadData(Class valueObjectClass){
	    try {
          // The partner id is taken from the frame on each load and kept in pk.
          pk = frame.getPartneriId();

		  String sql =
	      "SELECT  partneri.partneri_id,partneri.opis"+
          " FROM  partneri"+
          " WHERE partneri.partneri_id = " + pk;

		  Map attribute2dbField = new HashMap();
	      attribute2dbField.put("partneriId","partneri.partneri_id");
	      attribute2dbField.put("opis","partneri.opis");

	      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PartneriNotesVO.class, "1", "0", false);
	    } catch (Exception ex) {
	      // Any failure while building or running the query comes back as an ErrorResponse that
	      // carries the exception message.
	      return new ErrorResponse(ex.getMessage());
	    }
	  }

	  public void loadDataCompleted(boolean error) {
	  }
	  public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject)throws Exception {

		    // Unlike loadData, the column names here are unqualified, because updateTable is given
		    // the table name "partneri" separately.
		    Map attribute2dbField = new HashMap();
		    attribute2dbField.put("partneriId","partneri_id");
		    attribute2dbField.put("opis","opis");

	        // partneriId is the only attribute in the key set, so it identifies the row that is
	        // updated.
	        HashSet pki = new HashSet();
	        pki.add("partneriId");
	        Response res = QueryUtil.updateTable(conn,
		                                         pki,
		                                         oldPersistentObject,
		                                         persistentObject,
		                                         "partneri",
		                                         attribute2dbField,
		                                         "Y", "N", false);
	        // The transaction is closed here: an error response rolls back and a success commits,
	        // and then the same response is returned to the form.
	        if (res.isError())
	          conn.rollback();
	        else
	          conn.commit();
	        return res;
	      }
}
