/*
 * Backs the detail form that edits one account scheme row (table shema_konta_oz_vanro) for the
 * work unit currently selected in the grid frame's work-unit panel. Each query and new record is
 * tied to that unit's rj id, which is read from the panel's value object on every call. The field
 * vrstaPrihoda is shared state: validateControl updates it when the user picks an income type, and
 * loadData uses it as the query parameter, so a reload shows the scheme for the last chosen type.
 * Inserts, updates and deletes commit or roll back on the shared connection themselves. Two copy
 * actions call database functions and then refresh the grid frame's income-type combo.
 */
package org.alrorex.sifarnici.subjekti;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.ShemaKontaOzVanRoVO;
import org.alrorex.VOObjekti.subjekt.RadneJediniceVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class KontaOzVanRoDetaljFrameController extends FormController {

    /**
     * Not read anywhere in this class.
     */
    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    /**
     * One connection, taken once at construction, serves every query, insert, update, delete and
     * copy here, so commits and rollbacks below apply to all pending work on it.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Query parameter for loadData. It starts at "301" until validateControl or setVrstaPrihoda
     * replaces it.
     */
    private String vrstaPrihoda = "301"; // podrazumevana vrsta prihoda
    /**
     * Screen bounds of the grid frame, refreshed by each copy action before it positions its
     * dialog.
     */
    private Rectangle bounds;

    public KontaOzVanRoDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            // The form always loads the scheme of whichever work unit is selected at the moment of
            // loading, not at construction.
            RadneJediniceVO vo
                    = (RadneJediniceVO) gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

            // Returns at most the rows for one work unit and one income type, joined to the
            // income-type table only to bring its short name into the value object.
            String sql = "SELECT shema_konta_oz_vanro.shema_konta_oz_vanro_id,"
                    + "shema_konta_oz_vanro.rj_id,"
                    + "shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id,"
                    + "shema_konta_oz_vanro.neto_zarada,"
                    + "shema_konta_oz_vanro.neto_zarada_pst,"
                    + "shema_konta_oz_vanro.porez_zarada,"
                    + "shema_konta_oz_vanro.porez_zarada_pst,"
                    + "shema_konta_oz_vanro.pio_radnik,"
                    + "shema_konta_oz_vanro.pio_radnik_pst,"
                    + "shema_konta_oz_vanro.zdravstvo_radnik,"
                    + "shema_konta_oz_vanro.zdravstvo_radnik_pst,"
                    + "oz_vrsta_prihoda_van_ro.kratak_naziv "
                    + "FROM shema_konta_oz_vanro, oz_vrsta_prihoda_van_ro "
                    + "WHERE shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id = oz_vrsta_prihoda_van_ro.oz_vrsta_prihoda_van_ro_id AND "
                    + "shema_konta_oz_vanro.rj_id = " + vo.getRjId() + " AND "
                    + "shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id = ?";

            // Holds the single value bound to the trailing "?" of the query.
            ArrayList values = new ArrayList();
            values.add(vrstaPrihoda);

            // Maps each ShemaKontaOzVanRoVO attribute to the qualified column QueryUtil reads it
            // from; an attribute left out here stays unset on the loaded object.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("shemaKontaOzVanRoId", "shema_konta_oz_vanro.shema_konta_oz_vanro_id");
            attribute2dbField.put("rjId", "shema_konta_oz_vanro.rj_id");
            attribute2dbField.put("ozVrstaPrihodaVanRoId", "shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id");
            attribute2dbField.put("netoZarada", "shema_konta_oz_vanro.neto_zarada");
            attribute2dbField.put("netoZaradaPst", "shema_konta_oz_vanro.neto_zarada_pst");
            attribute2dbField.put("porezZarada", "shema_konta_oz_vanro.porez_zarada");
            attribute2dbField.put("porezZaradaPst", "shema_konta_oz_vanro.porez_zarada_pst");
            attribute2dbField.put("pioRadnik", "shema_konta_oz_vanro.pio_radnik");
            attribute2dbField.put("pioRadnikPst", "shema_konta_oz_vanro.pio_radnik_pst");
            attribute2dbField.put("zdravstvoRadnik", "shema_konta_oz_vanro.zdravstvo_radnik");
            attribute2dbField.put("zdravstvoRadnikPst", "shema_konta_oz_vanro.zdravstvo_radnik_pst");
            attribute2dbField.put("kratakNazivVrstePrihodaVanRo", "oz_vrsta_prihoda_van_ro.kratak_naziv");

            // The "Y" and "N" arguments are the strings QueryUtil uses for true and false values.
            return QueryUtil.getQuery(
                    conn, sql, values, attribute2dbField,
                    ShemaKontaOzVanRoVO.class, "Y", "N", false);
        } catch (Exception ex) {
            // Any failure, including a missing selected work unit, reaches the form as an error
            // message instead of an exception.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // The id column is deliberately left out so the database sequence supplies it; rj_id comes
        // from createPersistentObject.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("rjId", "rj_id");
        attribute2dbField.put("ozVrstaPrihodaVanRoId", "oz_vrsta_prihoda_van_ro_id");
        attribute2dbField.put("netoZarada", "neto_zarada");
        attribute2dbField.put("netoZaradaPst", "neto_zarada_pst");
        attribute2dbField.put("porezZarada", "porez_zarada");
        attribute2dbField.put("porezZaradaPst", "porez_zarada_pst");
        attribute2dbField.put("pioRadnik", "pio_radnik");
        attribute2dbField.put("pioRadnikPst", "pio_radnik_pst");
        attribute2dbField.put("zdravstvoRadnik", "zdravstvo_radnik");
        attribute2dbField.put("zdravstvoRadnikPst", "zdravstvo_radnik_pst");

        Response res = QueryUtil.insertTable(conn, newPersistentObject, "shema_konta_oz_vanro", attribute2dbField, "Y", "N", false);

        // The insert is finished here, on the shared connection, before the generated id is read
        // back.
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        // CURRVAL returns the value the sequence last issued on this session, which is the id of
        // the row just inserted; for example, if the sequence issued 42, the form's object gets id
        // 42 and later updates and deletes target row 42.
        String query = "SELECT CURRVAL('shema_konta_oz_vanro_shema_konta_oz_vanro_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);

        if (rset.next()) {
            ShemaKontaOzVanRoVO curVO = (ShemaKontaOzVanRoVO) newPersistentObject;
            curVO.setShemaKontaOzVanRoId(rset.getInt(1));

        }

        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
        // Unlike the insert mapping, the id is included because it is also the key listed in pki.
        attribute2dbField.put("shemaKontaOzVanRoId", "shema_konta_oz_vanro_id");
        attribute2dbField.put("rjId", "rj_id");
        attribute2dbField.put("ozVrstaPrihodaVanRoId", "oz_vrsta_prihoda_van_ro_id");
        attribute2dbField.put("netoZarada", "neto_zarada");
        attribute2dbField.put("netoZaradaPst", "neto_zarada_pst");
        attribute2dbField.put("porezZarada", "porez_zarada");
        attribute2dbField.put("porezZaradaPst", "porez_zarada_pst");
        attribute2dbField.put("pioRadnik", "pio_radnik");
        attribute2dbField.put("pioRadnikPst", "pio_radnik_pst");
        attribute2dbField.put("zdravstvoRadnik", "zdravstvo_radnik");
        attribute2dbField.put("zdravstvoRadnikPst", "zdravstvo_radnik_pst");

        // Names the attribute QueryUtil uses as the key to find the row being updated.
        HashSet pki = new HashSet();
        pki.add("shemaKontaOzVanRoId");

        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "shema_konta_oz_vanro", attribute2dbField, "Y", "N", false);

        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;
    }

    @Override
    public boolean beforeInsertData(Form form) {
        // No check before insert: every insert request is allowed.
        return true;
    }

    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // Deletes exactly the row whose id is on the form object; a row with no matching id
            // deletes nothing and still reports success.
            stmt = conn.prepareStatement("delete from shema_konta_oz_vanro where shema_konta_oz_vanro_id =?");

            ShemaKontaOzVanRoVO vo = (ShemaKontaOzVanRoVO) persistentObject;
            stmt.setInt(1, vo.getShemaKontaOzVanRoId());

            stmt.execute();
            // Success returns the same object the form passed in.
            return new VOResponse(vo);

        } catch (SQLException ex) {
            // return error message...
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                // The commit runs whether the delete succeeded or threw, and any error from
                // closing or committing is dropped, so the caller sees only the result from the
                // try block.
                conn.commit();

            } catch (SQLException ex1) {
            }
        }

    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        
        // Runs when the form creates a new object, stamping it with the selected work unit's rj id
        // so the insert writes the right rj_id.
        RadneJediniceVO voz = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

        ShemaKontaOzVanRoVO vo = (ShemaKontaOzVanRoVO) persistentObject;
        vo.setRjId(voz.getRjId());

    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Only a change of income type has side effects; every attribute and value is accepted
        // because the method always returns true.
        if (attributeName.equals("ozVrstaPrihodaVanRoId")) {
            // Stored before the lookup so that the reload triggered there runs loadData with the
            // new type.
            vrstaPrihoda = (String) newValue;
            promenjenaVrstaPrihoda(vrstaPrihoda);
        }

        return true;
    }

    public void setVrstaPrihoda(String vrstPrihoda) {
        this.vrstaPrihoda = vrstPrihoda;
    }

    public String getVrstaPrihoda() {
        return vrstaPrihoda;
    }

    /**
     * Checks whether the selected work unit already has a scheme for the given income type. If it
     * does, the form switches to read-only and reloads, which shows that row; if not, the form's
     * mode is left as it was, so a user entering a new record can keep typing.
     */
    private void promenjenaVrstaPrihoda(String vrstaPrihoda) {
        setVrstaPrihoda(vrstaPrihoda);
        RadneJediniceVO vo = (RadneJediniceVO) gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();
        try {
            String sql = "SELECT shema_konta_oz_vanro.shema_konta_oz_vanro_id, "
                    + "shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id "
                    + "FROM shema_konta_oz_vanro WHERE shema_konta_oz_vanro.rj_id = " + vo.getRjId() + " AND "
                    + "shema_konta_oz_vanro.oz_vrsta_prihoda_van_ro_id=?";

            PreparedStatement stmtKonta = conn.prepareStatement(sql);
            stmtKonta.setString(1, vrstaPrihoda);
            ResultSet rsetKonta = stmtKonta.executeQuery();

            if (rsetKonta.next()) {
                // Read-only mode must be set before executeReload so the loaded row is shown, not
                // edited.
                gridFrame.getFormKontaOzVanRo().setMode(org.openswing.swing.util.java.Consts.READONLY);
                gridFrame.getFormKontaOzVanRo().executeReload();
            }

            rsetKonta.close();
            stmtKonta.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Copies the scheme shown on the form, for the selected work unit, to another income type that
     * the user picks in a modal dialog, after two confirmations.
     */
    public void kopirajShemuKonta() {

        // The source income type comes from the form's current object, not from the vrstaPrihoda
        // field.
        ShemaKontaOzVanRoVO vo = (ShemaKontaOzVanRoVO) gridFrame.getFormKontaOzVanRo().getVOModel().getValueObject();
        // This local hides the field of the same name, so the copy never changes the form's
        // loading parameter.
        String vrstaPrihoda = "";

        KontaOzVanRoDialog pcdlg = new KontaOzVanRoDialog(null, true);

        // zona koda koja postavlja pozicu dijaloga u odnosu na glavni ekran
        bounds = gridFrame.getGraphicsConfiguration().getBounds();
        // Puts the dialog's top-left corner 200 pixels left of and 75 above the screen centre; on
        // a 1920 by 1080 screen that is x 760, y 465.
        pcdlg.setLocation(((int) bounds.getWidth() / 2) - 200, ((int) bounds.getHeight() / 2) - 75);
        // The dialog is modal, so this call blocks until it closes and the getters below read the
        // user's choice.
        pcdlg.setVisible(true);

        vrstaPrihoda = pcdlg.getVrtstaPrihoda();
        String poruka = "Vrsta prihoda: "
                + vo.getKratakNazivVrstePrihodaVanRo() + "\nID: " + vo.getOzVrstaPrihodaVanRoId()
                + "\nKopirate u:"
                + "\nVrsta prihoda van ro: " + pcdlg.getNazivVrstePrihoda()
                + "\nID: " + pcdlg.getVrtstaPrihoda()
                + "\nKopirate šemu konta ?" + "\n\n";
        // A value of 1 from getPotvrda means the user confirmed in the dialog; anything else ends
        // the copy with no change.
        if (pcdlg.getPotvrda() != 1) {
            return;
        }
        // ono sta sledi se samo izvrsava ako je potvrda jednako 1
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                poruka, "Kopiranje šeme konta van ro", NotifyDescriptor.OK_CANCEL_OPTION);
        // Only an explicit Cancel stops the copy here.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.CANCEL_OPTION) {
            return;
        }

        RadneJediniceVO voz = (RadneJediniceVO) gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

        PreparedStatement stmt = null;
        try {
            // The database function takes the work unit id, the source type and the target type,
            // in that order.
            stmt = conn.prepareStatement("SELECT kopiraj_konta_oz_van_ro("
                    + voz.getRjId() + ",?,?)");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {

            stmt.setString(1, vo.getOzVrstaPrihodaVanRoId());
            stmt.setString(2, vrstaPrihoda);
            rset = stmt.executeQuery();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        try {
            if (rset != null) {
                // The function's returned row is not read; its presence only triggers a refresh of
                // the income-type combo, which then selects its first entry if it has any.
                if (rset.next()) {

                    gridFrame.getOzVrstaPrihodaVanRoId().reloadItems();
                    if (gridFrame.getOzVrstaPrihodaVanRoId().getRowCount() > 0) {
                        gridFrame.getOzVrstaPrihodaVanRoId().setSelectedIndex(0);
                    }
                }

                rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            // obavestenje korisniku
            OptionPane.showMessageDialog(null, "Konta oz van ro kopirana\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Copies the whole scheme of the selected work unit to another work unit chosen in a modal
     * dialog, through the database function kopiraj_konta_oz_rjed.
     */
    public void kopirajShemuKontaRj()
    {
       RadneJediniceVO vo = (RadneJediniceVO) gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();
        
       // The dialog receives the selected unit's profit centre id, so the choice is offered within
       // that profit centre.
       SubjektiRjedDialog pcdlg = new SubjektiRjedDialog(null, true, vo.getProfitniCentriId());
       
       //zona koda koja postavlja pozicu dijaloga u odnosu na glavni ekran
        bounds = gridFrame.getGraphicsConfiguration().getBounds();
       // Same placement as in kopirajShemuKonta: 200 pixels left and 75 up from the screen centre.
       pcdlg.setLocation(((int) bounds.getWidth() / 2) - 200,((int) bounds.getHeight() / 2) - 75);
       pcdlg.setVisible(true);
      
       // Read after the modal dialog closes; it is the target of the copy.
       Integer  idRjed = pcdlg.getIdRjed();
       String poruka = "Radna jedinica: " + pcdlg.getNazivRjed()+"\nID: " + pcdlg.getIdRjed() +
                            "\nKopirate šemu konta ?"+"\n\n"; 
        // As above, only a dialog result of 1 continues.
        if (pcdlg.getPotvrda() != 1)
            return;
        // ono sta sledi se samo izvrsava ako je potvrda jednako 1
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                    poruka, "Kopiranje šeme konta", NotifyDescriptor.OK_CANCEL_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.CANCEL_OPTION)
            return;
       
        
        RadneJediniceVO voz = (RadneJediniceVO) gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();
        
        Statement stmt = null;
        
        try {
            stmt = conn.createStatement();
        
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        ResultSet rset = null;        
          
        try {
                // Argument order is source work unit first, then the target unit picked in the
                // dialog.
                String sql = "SELECT kopiraj_konta_oz_rjed("+ vo.getRjId() + "," + idRjed+ ")";
                // Prints the exact call to standard output.
                System.out.println(sql);
                rset = stmt.executeQuery(sql);
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
        try {
            if (rset != null) {
                // As in kopirajShemuKonta, a returned row only triggers reloading the income-type
                // combo and selecting its first entry.
                if (rset.next()) {
                    
                    gridFrame.getOzVrstaPrihodaVanRoId().reloadItems();
                if(gridFrame.getOzVrstaPrihodaVanRoId().getRowCount() > 0)    
                 gridFrame.getOzVrstaPrihodaVanRoId().setSelectedIndex(0);
                    
                } 
              
           rset.close();
            }
            if (stmt != null) {
                stmt.close();
            }
            //obavestenje korisniku
            OptionPane.showMessageDialog(null, "Shema konta oz kopirane\n","AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE );

       
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        
    }
}
