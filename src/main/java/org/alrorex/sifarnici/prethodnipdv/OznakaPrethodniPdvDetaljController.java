/*
 * Backs the detail form of OznakaPrethodniPdvFrame with reads and writes on the
 * oznaka_prethodnipdv table, keyed by its string id. loadData takes the id from the grid's
 * selected row, or reuses the last one kept in pk, and fills a value object from the matching row.
 * insertRecord and updateRecord write the columns, storing null integer fields as 0, and commit in
 * their finally blocks even after a failed statement. validateControl refuses an empty id, and for
 * an id already in the table it shows a message, selects that row in the grid and reloads the
 * form. SQL errors in load, insert and update are returned as an ErrorResponse carrying the
 * driver's message.
 */
package org.alrorex.sifarnici.prethodnipdv;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.alrorex.VOObjekti.OznakaPrethodniPdvGridVO;
import org.alrorex.VOObjekti.OznakaPrethodniPdvVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class OznakaPrethodniPdvDetaljController extends FormController {

    private OznakaPrethodniPdvFrame frame = null;
    /**
     * Shared connection; the commits in insertRecord and updateRecord end its current transaction.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the row to show; set from the grid selection in loadData and from the new row in
     * insertRecord.
     */
    private String pk;

    public OznakaPrethodniPdvDetaljController(OznakaPrethodniPdvFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        PreparedStatement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row (-1), pk keeps its previous value. If it was never set, a null
            // is bound and the query matches no row.
            if (row != -1) {
            //pribavim podatke iz grida a zatim na osnovu njih pronalazim red u bazi
            OznakaPrethodniPdvGridVO gridVO = (OznakaPrethodniPdvGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
            pk = gridVO.getOznakaPrethodniPdvId();
            }
            String query = "SELECT  oznaka_prethodnipdv.oznaka_prethodnipdv_id,oznaka_prethodnipdv.naziv,oznaka_prethodnipdv.kratak_naziv,oznaka_prethodnipdv.aopbroj,oznaka_prethodnipdv.vrednost,oznaka_prethodnipdv.grupa,oznaka_prethodnipdv.pozicija FROM  oznaka_prethodnipdv WHERE oznaka_prethodnipdv.oznaka_prethodnipdv_id = ?";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, pk);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OznakaPrethodniPdvVO vo = new OznakaPrethodniPdvVO();
                vo.setOznakaPrethodniPdvId(rset.getString(1));
                vo.setNaziv(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                // Both branches yield getInt's value, and a SQL NULL in these integer columns is
                // read as 0.
                vo.setAopBroj(rset.getInt(4) == 0 ? 0 : rset.getInt(4));               
                vo.setVrednost(rset.getInt(5));
                vo.setGrupa((rset.getInt(6) == 0 ? 0 : rset.getInt(6)));
                vo.setPozicija(rset.getInt(7) == 0 ? 0 : rset.getInt(7));

                return new VOResponse(vo);
            } else {
                // A missing row gives an error response with a fixed text instead of an empty
                // form.
                return new ErrorResponse("Ne Postoji...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // The statement is closed on every path, which also closes its result set; errors
                // from closing are ignored.
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    /**
     * This method is called when data loading is completed both after MODIFY
     * and INSERT mode.
     */
    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("insert into oznaka_prethodnipdv(oznaka_prethodnipdv_id,naziv,kratak_naziv,aopbroj,vrednost,grupa,pozicija) values(?,?,?,?,?,?,?)");
            OznakaPrethodniPdvVO vo = (OznakaPrethodniPdvVO) newPersistentObject;
            stmt.setString(1, vo.getOznakaPrethodniPdvId());
            stmt.setString(2, vo.getNaziv());
            stmt.setString(3, vo.getKratakNaziv());
            // setInt cannot take null, so null Integer fields are written as 0.
            stmt.setInt(4, vo.getAopBroj() == null ? 0 : vo.getAopBroj().intValue());
            stmt.setInt(5, vo.getVrednost());
            stmt.setInt(6, vo.getGrupa() == null ? 0 : vo.getGrupa());
            stmt.setInt(7, vo.getPozicija() == null ? 0 : vo.getPozicija());
            stmt.execute();
            // Keeps the new id so that a later loadData with no selected grid row reads this row.
            pk = vo.getOznakaPrethodniPdvId();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs in finally, so it also follows a failed insert; errors from
                // close or commit are swallowed and the response already chosen is returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // The id is only the WHERE key and is never changed; the other six columns are
            // overwritten from the new object.
            stmt = conn.prepareStatement("update oznaka_prethodnipdv set naziv=?, kratak_naziv = ?, aopbroj = ?, vrednost = ?, grupa = ?, pozicija = ? where oznaka_prethodnipdv_id = ?");
            OznakaPrethodniPdvVO vo = (OznakaPrethodniPdvVO) persistentObject;
            stmt.setString(1, vo.getNaziv());
            stmt.setString(2, vo.getKratakNaziv());
            stmt.setInt(3, vo.getAopBroj() == null ? 0 : vo.getAopBroj().intValue());
            stmt.setInt(4, vo.getVrednost());
            stmt.setInt(5, vo.getGrupa() == null ? 0 : vo.getGrupa());
            stmt.setInt(6, vo.getPozicija() == null ? 0 : vo.getPozicija());
            stmt.setString(7, vo.getOznakaPrethodniPdvId());

            stmt.execute();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only the id field (oznakaPrethodniPdvId) is checked: it must be non-empty and not already present in the
        // table.
        if (attributeName.equals("oznakaPrethodniPdvId")) {
            String sifra = (String) newValue;

            // An empty id sends focus back to the id field and the value is refused.
            if (sifra.length() == 0) {
                frame.getId().requestFocus();
                return false;
            } else {
                try {
                    // Only whether a row exists is tested; the selected column is never read.
                    PreparedStatement stmt = conn.prepareStatement("SELECT oznaka_prethodnipdv.oznaka_popdv_id FROM oznaka_prethodnipdv WHERE oznaka_prethodnipdv.oznaka_prethodnipdv_id = ?");
                    stmt.setString(1, sifra);
                    ResultSet rset = stmt.executeQuery();
                    if (rset.next()) {
                        OptionPane.showMessageDialog(null, "Oznaka PRETHODNIPDV je uneta\n", "AisPmm (greška)", 0);
                        // Besides the message, the form mode is reset and the duplicate row is
                        // looked for in the grid so it can be shown instead.
                        frame.getFormPanel().setMode(0);
                        //selektuje nadjeni red
                        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                        int selektujRed = -1;
                        // Scans the grid's loaded rows, comparing column 0 with the entered id;
                        // the first match wins.
                        for (int i = 0; i < brojRedova; i++) {
                            String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 0);
                            if (sifra.equals(nasaoSifru)) {
                                selektujRed = i;
                                break;
                            }
                        }
                        // The id is in the table but not among the grid's loaded rows, so the grid
                        // is reloaded and the value refused without any selection.
                        if (selektujRed == -1) {
                            frame.getGrid().clearData();
                            frame.getGrid().reloadData();
                            return false;
                        }
                        // Selecting the found row before reloading the form makes loadData read
                        // that row's id from the selection.
                        frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                        frame.getFormPanel().reload();

                        return false;
                    } else {
                        //ako ID nije nadjen u tabeli
                        frame.getNaziv().requestFocus();

                    }
                    rset.close();
                    return true;

                } catch (SQLException ex) {
                    // A failed query is printed and the id is accepted anyway.
                    Exceptions.printStackTrace(ex);
                    return true;
                }
            }
        }
        // Every other attribute passes with no check.
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject) {

        OznakaPrethodniPdvVO vo = (OznakaPrethodniPdvVO) persistentObject;
    }
}
