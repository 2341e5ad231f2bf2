/*
 * Edits one account-scheme row (shema_konta_oz) for the work unit selected in the grid frame's
 * work-unit panel and for the income type held in vrstaPrihoda. loadData reads the row matching
 * both keys. insertRecord, updateRecord and deleteRecord write through the shared connection and
 * commit or roll back themselves. When the user changes the income-type field, validateControl
 * stores the new code and reloads the form read-only if a row already exists for it.
 * kopirajShemuKonta lets the user pick a target income type in KontaOzDialog, asks for
 * confirmation, then calls a database function to copy the scheme.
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

import org.alrorex.VOObjekti.ShemaKontaOzVO;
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
import org.openswing.swing.util.java.Consts;

public class KontaOzDetaljFrameController extends FormController{

    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    /**
     * One connection is taken when the controller is built and shared by every query, commit and
     * rollback below, so all of them run in the same session.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Income-type code used as the bound filter in loadData; starts as "101" and is replaced
     * through validateControl or setVrstaPrihoda before a reload.
     */
    private String vrstaPrihoda = "101";
    /**
     * Screen bounds taken when the copy dialog is opened, used only to place it.
     */
    private Rectangle bounds;

    /**
     * The grid frame supplies the selected work unit and the form and combo box that this
     * controller reloads.
     */
    public KontaOzDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }

    /**
     * Joins the scheme to oz_vrsta_prihoda to get the type's short name. The work unit id is
     * written into the SQL text and the income type is bound as the single ? from values. The map
     * ties each ShemaKontaOzVO attribute to its column so QueryUtil can fill one VO per row. Any
     * exception, including a cast or null failure when reading the selected work unit, is returned
     * as an ErrorResponse carrying its message.
     */
    public Response loadData(Class valueObjectClass) {

        try {

            RadneJediniceVO vo = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

            // dinamicki upiti => sqlselect sadrzi osnovni upit mora biti postavljen ddovde

            String sql =
                "SELECT shema_konta_oz.shema_konta_oz_id,shema_konta_oz.rj_id,shema_konta_oz.oz_vrsta_prihoda_id,shema_konta_oz.neto_zarada,shema_konta_oz.neto_zarada_pst,shema_konta_oz.porez_zarada,shema_konta_oz.porez_zarada_pst,shema_konta_oz.pio_radnik,shema_konta_oz.pio_radnik_pst,shema_konta_oz.zdravstvo_radnik,shema_konta_oz.zdravstvo_radnik_pst,shema_konta_oz.nezaposleni_radnik,shema_konta_oz.nezaposleni_radnik_pst,shema_konta_oz.pio_poslodavac,shema_konta_oz.pio_poslodavac_pst,shema_konta_oz.zdravstvo_poslodavac,shema_konta_oz.zdravstvo_poslodavac_pst,shema_konta_oz.nezaposleni_poslodavac,shema_konta_oz.nezaposleni_poslodavac_pst,shema_konta_oz.nenovcana_primanja,shema_konta_oz.nenovcana_primanja_pst,oz_vrsta_prihoda.kratak_naziv " +
                "FROM shema_konta_oz, oz_vrsta_prihoda " +
                "WHERE shema_konta_oz.oz_vrsta_prihoda_id = oz_vrsta_prihoda.oz_vrsta_prihoda_id AND shema_konta_oz.rj_id = " + vo.getRjId()+" AND shema_konta_oz.oz_vrsta_prihoda_id = ?";

            ArrayList values = new ArrayList();
            values.add(vrstaPrihoda);

            Map attribute2dbField=new HashMap();
            attribute2dbField.put("shemaKontaOzId","shema_konta_oz.shema_konta_oz_id");
            attribute2dbField.put("rjId","shema_konta_oz.rj_id");
            attribute2dbField.put("ozVrstaPrihodaId","shema_konta_oz.oz_vrsta_prihoda_id");
            attribute2dbField.put("netoZarada","shema_konta_oz.neto_zarada");
            attribute2dbField.put("netoZaradaPst","shema_konta_oz.neto_zarada_pst");
            attribute2dbField.put("porezZarada","shema_konta_oz.porez_zarada");
            attribute2dbField.put("porezZaradaPst","shema_konta_oz.porez_zarada_pst");
            attribute2dbField.put("pioRadnik","shema_konta_oz.pio_radnik");
            attribute2dbField.put("pioRadnikPst","shema_konta_oz.pio_radnik_pst");
            attribute2dbField.put("zdravstvoRadnik","shema_konta_oz.zdravstvo_radnik");
            attribute2dbField.put("zdravstvoRadnikPst","shema_konta_oz.zdravstvo_radnik_pst");
            attribute2dbField.put("nezaposleniRadnik","shema_konta_oz.nezaposleni_radnik");
            attribute2dbField.put("nezaposleniRadnikPst","shema_konta_oz.nezaposleni_radnik_pst");
            attribute2dbField.put("pioPoslodavac","shema_konta_oz.pio_poslodavac");
            attribute2dbField.put("pioPoslodavacPst","shema_konta_oz.pio_poslodavac_pst");
            attribute2dbField.put("zdravstvoPoslodavac","shema_konta_oz.zdravstvo_poslodavac");
            attribute2dbField.put("zdravstvoPoslodavacPst","shema_konta_oz.zdravstvo_poslodavac_pst");
            attribute2dbField.put("nezaposleniPoslodavac","shema_konta_oz.nezaposleni_poslodavac");
            attribute2dbField.put("nezaposleniPoslodavacPst","shema_konta_oz.nezaposleni_poslodavac_pst");
            attribute2dbField.put("nenovcanaPrimanja","shema_konta_oz.nenovcana_primanja");
            attribute2dbField.put("nenovcanaPrimanjaPst","shema_konta_oz.nenovcana_primanja_pst");
            attribute2dbField.put("kratakNazivVrstePrihoda","oz_vrsta_prihoda.kratak_naziv");

            return QueryUtil.getQuery(conn, sql, values, attribute2dbField, ShemaKontaOzVO.class, "Y", "N", false);

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * Maps every column except shema_konta_oz_id, so the database supplies the id. The insert is
     * committed or rolled back here. The new id is then read back and set on the VO so the form
     * can show it.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("rjId","rj_id");
        attribute2dbField.put("ozVrstaPrihodaId","oz_vrsta_prihoda_id");
        attribute2dbField.put("netoZarada","neto_zarada");
        attribute2dbField.put("netoZaradaPst","neto_zarada_pst");
        attribute2dbField.put("porezZarada","porez_zarada");
        attribute2dbField.put("porezZaradaPst","porez_zarada_pst");
        attribute2dbField.put("pioRadnik","pio_radnik");
        attribute2dbField.put("pioRadnikPst","pio_radnik_pst");
        attribute2dbField.put("zdravstvoRadnik","zdravstvo_radnik");
        attribute2dbField.put("zdravstvoRadnikPst","zdravstvo_radnik_pst");
        attribute2dbField.put("nezaposleniRadnik","nezaposleni_radnik");
        attribute2dbField.put("nezaposleniRadnikPst","nezaposleni_radnik_pst");
        attribute2dbField.put("pioPoslodavac","pio_poslodavac");
        attribute2dbField.put("pioPoslodavacPst","pio_poslodavac_pst");
        attribute2dbField.put("zdravstvoPoslodavac","zdravstvo_poslodavac");
        attribute2dbField.put("zdravstvoPoslodavacPst","zdravstvo_poslodavac_pst");
        attribute2dbField.put("nezaposleniPoslodavac","nezaposleni_poslodavac");
        attribute2dbField.put("nezaposleniPoslodavacPst","nezaposleni_poslodavac_pst");
        attribute2dbField.put("nenovcanaPrimanja","nenovcana_primanja");
        attribute2dbField.put("nenovcanaPrimanjaPst","nenovcana_primanja_pst");
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"shema_konta_oz",attribute2dbField,"Y", "N", false);

        // The transaction on the shared connection is ended here according to the insert's
        // outcome.
        if(res.isError())conn.rollback();
        else conn.commit();

        // CURRVAL returns the value this sequence last produced in the current session, which is
        // the id of the row just inserted on this connection.
        String query = "SELECT CURRVAL('shema_konta_oz_shema_konta_oz_id_seq')";

        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if ( rset.next() ) {
            ShemaKontaOzVO curVO = (ShemaKontaOzVO)newPersistentObject;
            curVO.setShemaKontaOzId(rset.getInt(1));
        }

        return res;
    }


    /**
     * Uses the same columns as the insert plus the id, which pki names as the key. QueryUtil
     * writes the new VO's values to the row identified by that key, given the old and new VOs. The
     * transaction is then committed or rolled back according to the result.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("shemaKontaOzId","shema_konta_oz_id");
        attribute2dbField.put("rjId","rj_id");
        attribute2dbField.put("ozVrstaPrihodaId","oz_vrsta_prihoda_id");
        attribute2dbField.put("netoZarada","neto_zarada");
        attribute2dbField.put("netoZaradaPst","neto_zarada_pst");
        attribute2dbField.put("porezZarada","porez_zarada");
        attribute2dbField.put("porezZaradaPst","porez_zarada_pst");
        attribute2dbField.put("pioRadnik","pio_radnik");
        attribute2dbField.put("pioRadnikPst","pio_radnik_pst");
        attribute2dbField.put("zdravstvoRadnik","zdravstvo_radnik");
        attribute2dbField.put("zdravstvoRadnikPst","zdravstvo_radnik_pst");
        attribute2dbField.put("nezaposleniRadnik","nezaposleni_radnik");
        attribute2dbField.put("nezaposleniRadnikPst","nezaposleni_radnik_pst");
        attribute2dbField.put("pioPoslodavac","pio_poslodavac");
        attribute2dbField.put("pioPoslodavacPst","pio_poslodavac_pst");
        attribute2dbField.put("zdravstvoPoslodavac","zdravstvo_poslodavac");
        attribute2dbField.put("zdravstvoPoslodavacPst","zdravstvo_poslodavac_pst");
        attribute2dbField.put("nezaposleniPoslodavac","nezaposleni_poslodavac");
        attribute2dbField.put("nezaposleniPoslodavacPst","nezaposleni_poslodavac_pst");
        attribute2dbField.put("nenovcanaPrimanja","nenovcana_primanja");
        attribute2dbField.put("nenovcanaPrimanjaPst","nenovcana_primanja_pst");
        HashSet pki=new HashSet();
        pki.add("shemaKontaOzId");

        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject,"shema_konta_oz",attribute2dbField,"Y", "N", false);

        if(res.isError())conn.rollback();
        else conn.commit();

        return res;

    }


    /**
     * Always allows an insert to begin.
     */
    public boolean beforeInsertData(Form form) {
        return true;
    }


        // METHOD WHICH IS CALLED WHEN DELETING THE RECORD
    public Response deleteRecord(ValueObject persistentObject) throws Exception {


        // Deletes by the VO's id, bound as a parameter, and returns the same VO on success; an
        // SQLException becomes an ErrorResponse. The finally block closes the statement and
        // commits in both cases. An SQLException raised there is swallowed.
        PreparedStatement stmt = null;
        try {

            stmt = conn.prepareStatement("delete from shema_konta_oz where shema_konta_oz_id =?");

            ShemaKontaOzVO vo = (ShemaKontaOzVO) persistentObject;

            stmt.setInt(1,vo.getShemaKontaOzId());

            stmt.execute();

            return new VOResponse(vo);
            
        } catch (SQLException ex) {
        
           return new ErrorResponse(ex.getMessage());

        } finally {

            try {
                
                if(stmt !=null)stmt.close();
                conn.commit();

            } catch (SQLException e) {

            }
        }
    }

    /**
     * Called for a new record: stamps it with the id of the work unit selected in the grid frame,
     * so the inserted row belongs to that unit.
     */
    public void createPersistentObject(ValueObject persistentObject) {

            RadneJediniceVO voz = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

            ShemaKontaOzVO vo = (ShemaKontaOzVO) persistentObject;

            vo.setRjId(voz.getRjId());

    }
              // METHOD WHICH IS CALLED WHEN VALIDATING EVERY FIELD
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
            
            // Only a change of the income-type field has any effect, and every field is accepted
            // because the method returns true in all cases. newValue is cast to String, so a value
            // of another type would throw ClassCastException.
            if (attributeName.equals("ozVrstaPrihodaId")) {
                
                // The code is stored before the check so that the reload triggered below runs
                // loadData with the new income type.
                vrstaPrihoda = (String)newValue;
                promenjenaVrstaPrihoda(vrstaPrihoda);

            }            
                        
            return true;
    }

    public void setVrstaPrihoda(String vrstPrihoda) {
        vrstaPrihoda = vrstPrihoda;
    }

    public String getVrstaPrihoda() {
        return vrstaPrihoda;
    }

    /**
     * Checks whether the selected work unit already has a scheme row for this income type. If it
     * has, the form is made read-only and reloaded, which goes through loadData with the new code.
     * If it has not, the form is left as it is. An SQLException is printed and otherwise dropped.
     */
    private void promenjenaVrstaPrihoda(String vrstaPrihoda) {

        setVrstaPrihoda(vrstaPrihoda);

        RadneJediniceVO vo = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

        try {
        
            String sql =
                    "SELECT shema_konta_oz.shema_konta_oz_id, shema_konta_oz.oz_vrsta_prihoda_id " +
                    "FROM shema_konta_oz " +
                    "WHERE shema_konta_oz.rj_id = " +
                    vo.getRjId()+
                    " AND shema_konta_oz.oz_vrsta_prihoda_id = ?";

            PreparedStatement stmtKonta = conn.prepareStatement(sql);
            stmtKonta.setString(1, vrstaPrihoda);
            ResultSet rsetKonta = stmtKonta.executeQuery();

            // postoji takva vrsta prihoda u ovoj radnoj jedinici => ucitati podatke u formu
            if (rsetKonta.next()) {
                gridFrame.getFormKontaOz().setMode(Consts.READONLY);
                gridFrame.getFormKontaOz().executeReload();
            }
            rsetKonta.close();
            stmtKonta.close();
        } catch (SQLException ex) { Exceptions.printStackTrace(ex);}

    }

    /**
     * Takes the scheme shown in the form as the source and opens the dialog to choose a target
     * income type. It returns unless the user confirmed there, then asks OK/Cancel. Finally it
     * calls kopiraj_konta_oz with the work unit id, the source type and the target type.
     */
    public void kopirajShemuKonta() {

        ShemaKontaOzVO vo = (ShemaKontaOzVO) gridFrame.getFormKontaOz().getVOModel().getValueObject();
    
        KontaOzDialog pcdlg = new KontaOzDialog(null,true);
        bounds = gridFrame.getGraphicsConfiguration().getBounds();
        // Places the dialog's corner 200 px left of and 75 px above the center of the grid frame's
        // screen.
        pcdlg.setLocation((int)bounds.getWidth()/2-200,(int)bounds.getHeight()/2 - 75);
        // The dialog is modal, so setVisible blocks until one of its buttons or the window close
        // disposes it.
        pcdlg.setVisible(true);
        String vrstaPrihoda = pcdlg.getVrtstaPrihoda();
        
        String poruka = "Vrsta prihoda: "+vo.getKratakNazivVrstePrihoda()+"\nID: "+vo.getOzVrstaPrihodaId()+"\nKopirate u:\nVrstu prihoda: "+pcdlg.getNazivVrstePrihoda()+"\nID: "+pcdlg.getVrtstaPrihoda()+"\nKopirate konta oz ?\n\n";
        // potvrda is 1 only after Potvrdi; Ponšti or closing the dialog leaves it at 0 and the
        // copy stops here.
        if (pcdlg.getPotvrda() != 1) return;

        NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka,"Kopiranje šeme konta",NotifyDescriptor.OK_CANCEL_OPTION);
        // Only an explicit Cancel returns; any other result continues to the copy.
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.CANCEL_OPTION) {return;}

        RadneJediniceVO voz = (RadneJediniceVO)gridFrame.getRadneJedinicePanel().getVOModel().getValueObject();

        PreparedStatement stmt = null;
        try {
            // The work unit id is written into the SQL text and the two income-type codes are
            // bound as parameters. An SQLException at each step is printed, and the following step
            // still runs.
            stmt = conn.prepareStatement("SELECT kopiraj_konta_oz("+voz.getRjId()+",?,?)");
        } catch (SQLException ex) {Exceptions.printStackTrace(ex);}

        ResultSet rset = null;
        try {
            stmt.setString(1, vo.getOzVrstaPrihodaId());
            stmt.setString(2, vrstaPrihoda);
            rset = stmt.executeQuery();
        } catch (SQLException ex) {Exceptions.printStackTrace(ex);}

        try {
            if (rset != null) {
                if (rset.next()==true && rset.next()==true) {
                    // Reloads the income-type combo box in the grid frame and selects its first
                    // item when it has any rows.
                    gridFrame.getOzVrstaPrihodaId().reloadItems();
                    if (gridFrame.getOzVrstaPrihodaId().getRowCount()>0) {
                        gridFrame.getOzVrstaPrihodaId().setSelectedIndex(0);
                    }
                }
                rset.close();
            }
            if (stmt != null) {stmt.close();}
            // The confirmation message is shown once the result set and statement are closed,
            // whether or not the function returned a row.
            OptionPane.showMessageDialog(null, "Konta oz kopirana\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);

        } catch (SQLException ex) {Exceptions.printStackTrace(ex);}

    }
 
}
