/*
 * Loads, inserts and updates one row of grupe_valuta for an OpenSwing form attached to
 * GrupeValutaFrame. loadData reads the id of the row selected in the frame's grid into the pk
 * field and queries that record. When nothing is selected, pk keeps its earlier value, which after
 * insertRecord is the id just read from the sequence. Inserts and updates go through QueryUtil on
 * a connection taken at construction, and each is committed or rolled back by hand.
 * validateControl always returns true, and the remaining hooks have empty bodies.
 */
package org.alrorex.sifarnici.art;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.GrupeValutaVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class GrupeValutaDetaljController extends FormController {

    private GrupeValutaFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Id of the record the form works on. It starts at 0 and is set from the grid selection in
     * loadData and from the sequence after a successful insert.
     */
    private int pk;

    public GrupeValutaDetaljController(GrupeValutaFrame frame) {
      this.frame = frame;
    }


    public Response loadData(Class valueObjectClass)  {
        try {
          // Read pk of the record from the grid....
          int row = frame.getGrid().getSelectedRow();
          if(row!=-1) {
            GrupeValutaVO gridVO = (GrupeValutaVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getGrupeValutaId();
          }

          // pk is written straight into the WHERE clause, which is why the parameter list passed
          // below is empty.
          String sql = "SELECT  "+
                       "grupe_valuta.grupe_valuta_id,"+
                       "grupe_valuta.grupe_valuta_naziv,"+
                       "grupe_valuta.grupe_valuta_valuta "+
                       "FROM  grupe_valuta WHERE grupe_valuta.grupe_valuta_id = "+pk+"";

          Map attribute2dbField = new HashMap();
          attribute2dbField.put("grupeValutaId","grupe_valuta.grupe_valuta_id");
          attribute2dbField.put("grupeValutaNaziv","grupe_valuta.grupe_valuta_naziv");
          attribute2dbField.put("grupeValutaValuta","grupe_valuta.grupe_valuta_valuta");

          // QueryUtil fills a GrupeValutaVO from the result using the attribute map; any exception
          // becomes an ErrorResponse below.
          return QueryUtil.getQuery(
                  conn,
                  sql,
                  new ArrayList(),
                  attribute2dbField,
                  GrupeValutaVO.class,
                  "Y",
                  "N",
                  false
          );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }


    public void loadDataCompleted(boolean error) {
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
      // The id is not mapped, so the insert does not set it; the code below reads it back from the
      // grupe_valuta_grupe_valuta_id_seq sequence.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("grupeValutaNaziv","grupe_valuta_naziv");
      attribute2dbField.put("grupeValutaValuta","grupe_valuta_valuta");

      Response res = QueryUtil.insertTable(
              conn,
              newPersistentObject,
              "grupe_valuta",
              attribute2dbField,
              "Y",
              "N",
              false
      );
      if (res.isError()) {
         conn.rollback();
      } else {
        // preuzmi id novog zapisa iz sekvence
        GrupeValutaVO vo = (GrupeValutaVO)newPersistentObject;
        // CURRVAL gives the value most recently taken from the sequence in this database session,
        // so it has to run on the same connection as the insert.
        String query = "SELECT CURRVAL('grupe_valuta_grupe_valuta_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset =stmtcur.executeQuery(query);
        // If no row comes back, the transaction is still committed, and an error is returned
        // instead of the insert response.
        if(!rset.next()){
          conn.commit();
          rset.close();
          stmtcur.close();
          return new ErrorResponse("Greska ocitavanja current value...");
        } else vo.setGrupeValutaId(rset.getInt(1));
        // Keeping the new id in pk lets a later loadData with no grid selection load the record
        // just inserted.
        pk = vo.getGrupeValutaId();
        conn.commit();
        rset.close();
        stmtcur.close();
      }
        return res;
    }


    public void afterInsertData() {
    }


    public void afterEditData() {
    }


    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {
      HashMap attribute2dbField = new HashMap();
      attribute2dbField.put("grupeValutaId","grupe_valuta_id");
      attribute2dbField.put("grupeValutaNaziv","grupe_valuta_naziv");
      attribute2dbField.put("grupeValutaValuta","grupe_valuta_valuta");

      // grupeValutaId is passed as the key attribute that QueryUtil uses to identify the row to
      // change.
      HashSet pki = new HashSet();
      pki.add("grupeValutaId");
      Response res = QueryUtil.updateTable(
              conn,
              pki,
              oldPersistentObject,
              persistentObject,
              "grupe_valuta",
              attribute2dbField,// ovo mapira object polja na kolone tabele
              "Y",
              "N",
              false
      );
      // A failed update is rolled back and a successful one committed, so each call ends its own
      // transaction.
      if (res.isError())
          conn.rollback();
      else
        conn.commit();
      return res;
    }


    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
      return true;
    }



    public void createPersistentObject(ValueObject persistentObject) {
        GrupeValutaVO vo = (GrupeValutaVO)persistentObject;
    }




}
