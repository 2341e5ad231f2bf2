/*
 * Acts as the form controller for a single statisticki_izvestaj_apr record shown next to the grid
 * in StatistickiIzvestajAprFrame. loadData copies the key of the grid's selected row into the pk
 * field and reads that one row through QueryUtil. When no row is selected, loadData reuses the
 * earlier pk. insertRecord writes a new row, then reads the sequence's current value on the same
 * connection to put the generated key into the VO and into pk. Both insertRecord and updateRecord
 * commit or roll back the connection themselves.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.aopbr.StatistickiIzvestajAprGridVO;
import org.alrorex.VOObjekti.aopbr.StatistickiIzvestajAprVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class StatistickiIzvestajAprDetaljController extends FormController  {

    private StatistickiIzvestajAprFrame frame = null;
    /**
     * Created once per controller; CURRVAL in insertRecord depends on running on this same session
     * as the insert.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    private int pk; // primarni kljuc zapisa koji se prikazuje na formi

    public StatistickiIzvestajAprDetaljController(StatistickiIzvestajAprFrame frame) {
      this.frame = frame;
    }

    /**
     * ovde ocitavam vo za konkretni datim uslovom
     */
    public Response loadData(Class valueObjectClass) {
        try {
            // ovde treba uzeti red iz grida po kom idem i uzeti sifru
            int row = frame.getGrid().getSelectedRow();
            if (row!=-1) {
               StatistickiIzvestajAprGridVO gridVO = (StatistickiIzvestajAprGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
               pk = gridVO.getStatistickiIzvestajAprId();
            }
            // The int key is appended directly to the WHERE clause; for example, pk 12 gives "...
            // statisticki_izvestaj_apr_id = 12". Unlike the grid query, there is no redni_broj
            // column here.
            String sql = "SELECT " +
                    "statisticki_izvestaj_apr.statisticki_izvestaj_apr_id,"+
                    "statisticki_izvestaj_apr.aop_id,"+
                    "statisticki_izvestaj_apr.gruparacuna,"+
                    "statisticki_izvestaj_apr.pozicija,"+
                    "statisticki_izvestaj_apr.redosled,"+
                    "statisticki_izvestaj_apr.grupa,"+
                    "statisticki_izvestaj_apr.podnaslov " +
                    "FROM  statisticki_izvestaj_apr " +
                    "WHERE " +
                    "statisticki_izvestaj_apr.statisticki_izvestaj_apr_id = "+pk;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("statistickiIzvestajAprId","statisticki_izvestaj_apr.statisticki_izvestaj_apr_id");
            attribute2dbField.put("aopId","statisticki_izvestaj_apr.aop_id");
            attribute2dbField.put("gruparacuna","statisticki_izvestaj_apr.gruparacuna");
            attribute2dbField.put("pozicija","statisticki_izvestaj_apr.pozicija");
            attribute2dbField.put("redosled","statisticki_izvestaj_apr.redosled");
            attribute2dbField.put("grupa","statisticki_izvestaj_apr.grupa");
            attribute2dbField.put("podnaslov","statisticki_izvestaj_apr.podnaslov");
            // This getQuery overload takes no grid paging parameters and builds the row as a
            // StatistickiIzvestajAprVO rather than the grid VO.
            return QueryUtil.getQuery(
               conn,
               sql,
               new ArrayList(),
               attribute2dbField,
               StatistickiIzvestajAprVO.class,
               "Y",
               "N",
               false
            );
       }
       catch (Exception ex) {
          return new ErrorResponse(ex.getMessage());
       }
    }

    public void loadDataCompleted(boolean error) {

    }
    

    /**
     * ubacuje novi zapis i vrednost primarnog kljuca iz sekvence postavlja u vo, da bih je imao na formi
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
       // The id attribute is left out, so the insert never sets the key column and the database
       // sequence supplies it.
       Map attribute2dbField = new HashMap();
       attribute2dbField.put("aopId","aop_id");
       attribute2dbField.put("gruparacuna","gruparacuna");
       attribute2dbField.put("pozicija","pozicija");
       attribute2dbField.put("redosled","redosled");
       attribute2dbField.put("grupa","grupa");
       attribute2dbField.put("podnaslov","podnaslov");
       // vrednost za primarni kljuc samo hvatam nakon insert-a
       Response res = QueryUtil.insertTable(conn, newPersistentObject, "statisticki_izvestaj_apr", attribute2dbField,"Y","N",false);
       if(res.isError()) {
          conn.rollback();
       }else {

           StatistickiIzvestajAprVO vo = (StatistickiIzvestajAprVO)newPersistentObject;
           // vrednost primarnog kljuca ocitavam posebnim JDBC upitom
           Statement stmtcur = null;
           // CURRVAL gives the value the sequence last produced in this session, so it must follow
           // the insert on the same connection. If it returns no row, an error is returned with
           // neither commit nor rollback.
           String query = "SELECT CURRVAL('statisticki_izvestaj_apr_statisticki_izvestaj_apr_id_seq')"; // ovde je naziv primarne_kljuc_seq_name
           stmtcur = conn.createStatement();
           ResultSet rset = stmtcur.executeQuery(query);
           if (rset.next()) {
               vo.setStatistickiIzvestajAprId(rset.getInt(1)); // dodelim kroz seter ovom objektu novu vrednost
               pk = vo.getStatistickiIzvestajAprId();
           } else {
               return new ErrorResponse("Greska ocitavanja current value...");
           }
           // The commit happens only after the generated key has been copied into the VO and pk.
           conn.commit();
       }
       return res;
    }

    public void afterInsertData() {
    }

    public void afterEditData() {
    }

    /**
     * All seven attributes, the key included, are mapped. On error the connection is rolled back,
     * otherwise it is committed, and QueryUtil's response is returned either way.
     */
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {
       Map attribute2dbField = new HashMap();
      
       attribute2dbField.put("statistickiIzvestajAprId","statisticki_izvestaj_apr_id");
       attribute2dbField.put("aopId","aop_id");
       attribute2dbField.put("gruparacuna","gruparacuna");
       attribute2dbField.put("pozicija","pozicija");
       attribute2dbField.put("redosled","redosled");
       attribute2dbField.put("grupa","grupa");
       attribute2dbField.put("podnaslov","podnaslov");
       HashSet pki = new HashSet();
       pki.add("statistickiIzvestajAprId"); // naziv atributa koji je primarni kljuc
       Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject,persistentObject,"statisticki_izvestaj_apr",attribute2dbField,"Y","N",false);
       if(res.isError()) {
          conn.rollback();
       } else
          conn.commit();
       return res;
    }

    /**
     * Every value change is accepted as it is typed.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
            return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {
    }


}
