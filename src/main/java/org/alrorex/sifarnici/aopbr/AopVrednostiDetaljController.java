/*
 * Backs a detail form that loads, inserts and updates single rows of the aop_vrednosti table
 * through one connection taken when the controller is built. The pk field holds the key of the
 * current row. loadData sets it from the frame's selected grid row, and insertRecord sets it to
 * the newly generated id. createPersistentObject copies the subject id from the frame's header
 * form into a new value object before insertRecord writes it. Each database method commits in its
 * finally block, even after an SQL error.
 */
package org.alrorex.sifarnici.aopbr;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.VOObjekti.aopbr.AopVrednostGridVO;
import org.alrorex.VOObjekti.aopbr.AopVrednostVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class AopVrednostiDetaljController extends FormController {
	private AopVrednostiFrame frame = null;
        /**
         * Shared by every method here; it is committed after each operation but never closed by
         * this class.
         */
        private final Connection conn = Konekcija.uzmiKonekciju();
        /**
         * Stays 0 until a grid row is selected or a record is inserted.
         */
        private int pk;
    //konstruktor
 public AopVrednostiDetaljController(AopVrednostiFrame frame) {

		this.frame = frame;
                
	}
  public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
                    // without a selected row the previously loaded key is reused
                    int row = frame.getGrid().getSelectedRow();
                    if (row != -1) {
                        AopVrednostGridVO gridVO = (AopVrednostGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                        pk = gridVO.getAopvredId();
                    }
            stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT aop_vrednosti.aopvred_id,aop_vrednosti.aop_id,aop_vrednosti.vrednost,aop_vrednosti.vrednost_pocetak FROM aop_vrednosti WHERE aop_vrednosti.aopvred_id = "+pk);

            if (rset.next()) {
                AopVrednostVO vo = new AopVrednostVO();
                vo.setAopvredId(rset.getInt(1));
                vo.setAopId(rset.getInt(2));
                // A null amount in either column becomes BigDecimal.ZERO, so the form never
                // receives a null amount; each column is read twice, once for the null test and
                // once for the value.
                vo.setVrednost((rset.getBigDecimal(3) == null ? BigDecimal.ZERO : rset.getBigDecimal(3)));
                vo.setVrednostPocetak((rset.getBigDecimal(4) == null ? BigDecimal.ZERO : rset.getBigDecimal(4)));
                return new VOResponse(vo);
            } else {
                // Reached when no row has key pk, for example while pk is still 0 and no row uses
                // that id.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // Runs on success and on failure alike; an exception from close or commit is
                // swallowed, so the response built above is still returned.
                conn.commit();
            } catch (SQLException ex1) { // ignore
            }
        }

    }
    /**
     * Callback method invoked when loadData() method of the associated GRID CONTROLLER has been completed.
     */
    public void loadDataCompleted(boolean error) {
    }


    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        PreparedStatement stmt = null;

        try {

            // subjekti_id comes from createPersistentObject, and aopvred_id is left out because it
            // is read back from its sequence afterwards.
            stmt = conn.prepareStatement("insert into aop_vrednosti(subjekti_id,aop_id,"+
                "vrednost,vrednost_pocetak) values(?,?,?,?)");
            AopVrednostVO vo = (AopVrednostVO)newPersistentObject;
            stmt.setInt(1,vo.getSubjektiId());
            stmt.setInt(2,vo.getAopId());
            stmt.setBigDecimal(3,(vo.getVrednost()==null ? BigDecimal.ZERO: vo.getVrednost()));
            stmt.setBigDecimal(4,(vo.getVrednostPocetak()==null ? BigDecimal.ZERO: vo.getVrednostPocetak()));
            stmt.execute();

            // read back the id generated for the inserted row
            String query = "SELECT CURRVAL('aop_vrednosti_aopvred_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setAopvredId(rset.getInt(1));
                // Keeping the new id lets a later loadData with no grid selection reload this
                // record.
                pk = vo.getAopvredId();
                return new VOResponse(vo);
            }
            return new ErrorResponse("Greska ocitavanja current value...");


        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }
    public void afterInsertData() {
    
    }
    public void afterEditData() {
     
    }


   public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;

        try {

            // subjekti_id is not part of the update; the row is matched only by aopvred_id.
            stmt = conn.prepareStatement("update aop_vrednosti set aop_id=?, vrednost=?, vrednost_pocetak=? where aopvred_id=?");
            AopVrednostVO vo = (AopVrednostVO)persistentObject;
            stmt.setInt(1,vo.getAopId());
            stmt.setBigDecimal(2,(vo.getVrednost()==null ? BigDecimal.ZERO: vo.getVrednost()));
            stmt.setBigDecimal(3,(vo.getVrednostPocetak()==null ? BigDecimal.ZERO: vo.getVrednostPocetak()));
            stmt.setInt(4,vo.getAopvredId());
            stmt.execute();

           
                // The affected row count is not checked, so an id that matches no row still
                // returns the submitted object as a success.
                return new VOResponse(vo);
           


        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }

    }

    public void createPersistentObject(ValueObject persistentObject) {

          // The header form's value object must be a SubjektiComboVO, or this cast throws
          // ClassCastException.
          SubjektiComboVO voz = (SubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();
          AopVrednostVO vo = (AopVrednostVO)persistentObject;
          vo.setSubjektiId(voz.getSubjektiId());

    }

}
