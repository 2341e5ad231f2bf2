/*
 * Handles the single description record (artikli_opis) attached to one article, using the article
 * id held in fk. The caller sets fk through setSpoljniKljuc before loading. loadData reads the
 * description for that id, and createPersistentObject stamps the same id on a new record.
 * beforeInsertData and beforeEditData both call proveraOpisa, so an insert is allowed only when no
 * description exists and an edit only when one does. Every write runs on one shared connection and
 * ends with a commit or rollback.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.ossred.ArtikliOsOpisVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class ArtikliOsOpisDetaljFrameController extends FormController {

      private ArtikliOsOpisFrame frame = null;
      private Connection conn = Konekcija.uzmiKonekciju();
      /**
       * Holds the id of the last inserted description, read back from the sequence in
       * insertRecord.
       */
      private int pk = 0;
      /**
       * The parent article id. Until setSpoljniKljuc is called it is 0, so the queries look for
       * artikli_id = 0.
       */
      private int fk = 0;

      public ArtikliOsOpisDetaljFrameController(ArtikliOsOpisFrame frame) {
            this.frame = frame;
      }

      @Override
      public Response loadData(Class valueObjectClass) {
            try {
                  // fk is an int concatenated into the SQL. The result has at most as many rows as
                  // descriptions exist for the article, and the insert guard below keeps that to
                  // one.
                  String sql = "SELECT artikli_opis.artikli_opis_id,artikli_opis.artikli_id," +
                              "artikli_opis.opis FROM artikli_opis WHERE artikli_opis.artikli_id =" + fk;
                  Map attribute2dbField = new HashMap();
                  attribute2dbField.put("artikliOpisId", "artikli_opis.artikli_opis_id");
                  attribute2dbField.put("artikliId", "artikli_opis.artikli_id");
                  attribute2dbField.put("opis", "artikli_opis.opis");



                  return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ArtikliOsOpisVO.class, "Y", "N", false);

            } catch (Exception ex) {
                  return new ErrorResponse(ex.getMessage());
            }

      }

      @Override
      public void loadDataCompleted(boolean error) {
      }

      @Override
      public Response insertRecord(ValueObject newPersistentObject) throws Exception {

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli_id");
            attribute2dbField.put("opis", "opis");


            // The insert map has no artikli_opis_id, so the database supplies the id from its
            // sequence.
            Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli_opis", attribute2dbField,
                        "Y", "N", false);
            if (res.isError()) {
                  // A failed insert is rolled back, and QueryUtil's error response is returned
                  // unchanged.
                  conn.rollback();

            } else {
                  ArtikliOsOpisVO vo = (ArtikliOsOpisVO) newPersistentObject;
                  Statement stmtcur = null;
                  // CURRVAL returns the value last drawn in this session. It therefore has to run
                  // on the same connection as the insert, before anything else draws from the
                  // sequence.
                  String query = "SELECT CURRVAL('artikli_opis_artikli_opis_id_seq')";
                  stmtcur = conn.createStatement();
                  ResultSet rset = stmtcur.executeQuery(query);
                  if (rset.next() == true) {
                        vo.setArtikliOpisId(rset.getInt(1));
                        pk = vo.getArtikliOpisId();
                  } else {
                         // If no value comes back, this returns before the commit, so the inserted
                         // row stays uncommitted on the shared connection.
                         return new ErrorResponse("Greska ocitavanja current value...");
                  }

                  conn.commit();

            }
            return res;
      }

      @Override
      public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliOpisId", "artikli_opis_id");
            attribute2dbField.put("opis", "opis");


            // artikliOpisId is the only key attribute, so the UPDATE matches the row by
            // artikli_opis_id and writes only the opis column.
            HashSet pki = new HashSet();

            pki.add("artikliOpisId");

            Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject,
                        "artikli_opis", attribute2dbField, "Y", "N", false);
            if (res.isError()) {
                  conn.rollback();

            } else {
                  conn.commit();

            }
            return res;
      }

      @Override
      public boolean beforeInsertData(Form form) {
            // Refuses a second description for the same article. The user gets a message saying
            // the existing one can be edited instead.
            if (proveraOpisa()) {
                  OptionPane.showMessageDialog(frame.getFormArtikliOpis(), "Opis je već unet\n mo\u017eete izmeniti !!!\n", "AisPmm (greška)", 1);
                  return false;
            }
            return true;
      }

      @Override
      public boolean beforeEditData(Form form) {
            // Refuses editing when the article has no description yet.
            if (!proveraOpisa()) {
                  OptionPane.showMessageDialog(frame.getFormArtikliOpis(), "Opis nije dodat\n ne mo\u017eete izmeniti !!!\n", "AisPmm (greška)", 1);
                  return false;
            }
            return true;
      }

      @Override
      public void afterInsertData() {
      }

      @Override
      public void afterEditData() {
      }

      @Override
      public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
            return true;
      }

      @Override
      public Response deleteRecord(ValueObject persistentObject) throws Exception {

            PreparedStatement stmt = null;
            try {
                  stmt = conn.prepareStatement("delete from artikli_opis where artikli_opis_id =?");
                  ArtikliOsOpisVO vo = (ArtikliOsOpisVO) persistentObject;
                  stmt.setInt(1, vo.getArtikliOpisId());
                  stmt.execute();

                  // After the delete, queued on the Swing event thread, the form is switched to
                  // insert mode so that cleanUp empties its fields. It is then set back to
                  // read-only.
                  SwingUtilities.invokeLater(new Runnable() {

                        @Override
                        public void run() {
                              frame.getFormArtikliOpis().setMode(Consts.INSERT);
                              frame.getFormArtikliOpis().cleanUp();
                              frame.getFormArtikliOpis().setMode(Consts.READONLY);
                        }
                  });


                  return new VOResponse(vo);
            } catch (SQLException ex) {
                  return new ErrorResponse(ex.getMessage());
            } finally {

                  try {
                        stmt.close();
                        // The commit runs even when the delete threw an error, ending the shared
                        // connection's transaction either way.
                        conn.commit();
                  } catch (SQLException ex) {
                  }
            }
      }

      @Override
      public void createPersistentObject(ValueObject persistentObject) {
            //postavljanja spoljnog kljuca za detaljne tabele
            ArtikliOsOpisVO vo = (ArtikliOsOpisVO) persistentObject;
            // New records always get the current parent article id, so a description is saved
            // under the article selected when insertion starts.
            vo.setArtikliId(fk);
      }

      public void setSpoljniKljuc(int fk) {
            this.fk = fk;
      }

      //provera da li postoji opis za artikli_id iz roditeljske tabele
      public boolean proveraOpisa() {
            try {
                  Statement stmt = conn.createStatement();
                  ResultSet rset = stmt.executeQuery("SELECT artikli_opis.artikli_id FROM artikli_opis WHERE artikli_opis.artikli_id = " + fk);

                  if (rset.next() == true) {
                        return true;
                  } else {
                        return false;
                  }
            } catch (SQLException ex) {
                  Exceptions.printStackTrace(ex);
            }



            return false;
      }

      public int getSpooljniKljuc() {
            return this.fk;
      }
}
