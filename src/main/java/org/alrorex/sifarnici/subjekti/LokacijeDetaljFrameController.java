/*
 * Backs the location detail form of SubjektGridFrame. loadData reads the one lokacije row picked
 * by the locations grid's selection, and insertRecord and updateRecord write the form's LokacijeVO
 * back through QueryUtil, then commit or roll back on the same connection. The parent objekt's id
 * is taken from the objekti panel, both when a new record is prepared and when it is inserted.
 * After each write the locations grid is reloaded, or on update patched in place. kontrolaSifre
 * checks a typed šifra against the whole table and either jumps to the matching grid row or
 * proposes the next free šifra.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.subjekt.LokacijeGridVO;
import org.alrorex.VOObjekti.subjekt.LokacijeVO;
import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class LokacijeDetaljFrameController extends FormController {

    /**
     * Id of the location the form loads: 0 when no grid row is selected, so the query then finds a
     * row only if a lokacije_id of 0 exists.
     */
    private int pk=0;
    private SubjektGridFrame gridFrame=null;
    /**
     * The connection is fetched once, when the controller is built; every method here uses it, and
     * the write methods call commit or rollback on it themselves.
     */
    private Connection conn=Konekcija.uzmiKonekciju();

    public LokacijeDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }
    
    @Override
    public Response loadData(Class valueObjectClass) {

        try {

            // The grid's selection decides which location the form shows; getSelectedRow gives -1
            // when nothing is selected.
            int row = gridFrame.getGridLokacije().getSelectedRow();
            if(row!=-1){
                LokacijeGridVO gridVO = (LokacijeGridVO)gridFrame.getGridLokacije().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getLokacijeId();
            }else
                pk = 0;

            // Selects at most one location, by its id; each column listed here needs a matching
            // entry in the map below.
            String sql = "SELECT lokacije.lokacije_id,lokacije.objekti_id,lokacije.lokacije_sifra,"+
                                "lokacije.naziv,lokacije.odgovornolice,lokacije.tcpip_adress,lokacije.domen,"+
                                "lokacije.stampac,lokacije.vrsta_lokacije,lokacije.odstojanje,lokacije.kapacitet "+
                         "FROM lokacije "+
                         "WHERE lokacije.lokacije_id = "+pk;

            // Keys are LokacijeVO attribute names and values are the qualified columns of the
            // SELECT that fill them.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("lokacijeId", "lokacije.lokacije_id");
            attribute2dbField.put("objektiId","lokacije.objekti_id");
            attribute2dbField.put("lokacijeSifra","lokacije.lokacije_sifra");
            attribute2dbField.put("naziv","lokacije.naziv");
            attribute2dbField.put("odgovornoLice","lokacije.odgovornolice");
            attribute2dbField.put("tcpipAdress","lokacije.tcpip_adress");
            attribute2dbField.put("domen","lokacije.domen");
            attribute2dbField.put("stampac","lokacije.stampac");
            attribute2dbField.put("vrstaLokacije","lokacije.vrsta_lokacije");
            attribute2dbField.put("odstojanje","lokacije.odstojanje");
            attribute2dbField.put("kapacitet","lokacije.kapacitet");

            // The empty list is the bind-value list, since the SQL has no placeholders; "Y" and
            // "N" are the database values QueryUtil reads as true and false.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    LokacijeVO.class,
                    "Y",
                    "N",
                    false
            );

        } catch (Exception ex) {
            // Any failure is handed back to the form as an ErrorResponse carrying only the
            // exception's message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    public void afterInsertData(){

        // Clearing before reloading refreshes the locations grid so it shows the record just
        // saved.
        gridFrame.getGridLokacije().clearData();
        gridFrame.getGridLokacije().reloadData();

    }

    @Override
    public void afterEditData(){

        gridFrame.getGridLokacije().clearData();
        gridFrame.getGridLokacije().reloadData();

    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        // The new location always belongs to the objekt now loaded in the objekti panel; this
        // overwrites any objektiId the form held.
        ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();

        LokacijeVO newVO = (LokacijeVO)newPersistentObject;
        newVO.setObjektiId(voObj.getObjektiId());

        // lokacije_id is left out of the map, so the insert leaves the key to the database; it is
        // read back below.
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("objektiId","objekti_id");
        attribute2dbField.put("lokacijeSifra","lokacije_sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("odgovornoLice", "odgovornolice");
        attribute2dbField.put("tcpipAdress","tcpip_adress");
        attribute2dbField.put("domen", "domen");
        attribute2dbField.put("stampac", "stampac");
        attribute2dbField.put("vrstaLokacije", "vrsta_lokacije");
        attribute2dbField.put("odstojanje", "odstojanje");
        attribute2dbField.put("kapacitet", "kapacitet");

        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "lokacije",
                attribute2dbField,
                "Y",
                "N",
                false
        );

        // The insert's result decides the outcome: rollback on error, commit otherwise.
        if (res.isError()){
            conn.rollback();
        }else{
            conn.commit();
        }
        //--------------------------------------------------------
        //dohvatanje ID_a novog zapisa
        //--------------------------------------------------------
        String query = "SELECT CURRVAL('lokacije_lokacije_id_seq')";
        // CURRVAL gives the value this session last drew from the sequence, so it is the id
        // produced by the insert just run on this connection.
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);

        // Writing the id into the form's own object lets later updates find the row by lokacijeId.
        if (rset.next()){
            LokacijeVO curVO = (LokacijeVO)newPersistentObject;
            curVO.setLokacijeId(rset.getInt(1));
        }

        // Sets the grid controller's pozivIzUnosa to 1 before the reload, so its rowChanged leaves
        // the detail form as it is while the grid's selection changes.
        gridFrame.getLokController().setPozivIzUnosa(1);
        gridFrame.getGridLokacije().clearData();
        gridFrame.getGridLokacije().reloadData();
        return res;
    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        // Unlike the insert map, this one includes lokacijeId, because the update locates the row
        // by it.
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("lokacijeId","lokacije_id");
        attribute2dbField.put("objektiId","objekti_id");
        attribute2dbField.put("lokacijeSifra","lokacije_sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("odgovornoLice", "odgovornolice");
        attribute2dbField.put("tcpipAdress","tcpip_adress");
        attribute2dbField.put("domen", "domen");
        attribute2dbField.put("stampac", "stampac");
        attribute2dbField.put("vrstaLokacije", "vrsta_lokacije");
        attribute2dbField.put("odstojanje", "odstojanje");
        attribute2dbField.put("kapacitet", "kapacitet");

        //definisanje primarnog klucja...
        HashSet pki=new HashSet();
        // The key set names the attribute QueryUtil uses to identify the row to update.
        pki.add("lokacijeId");

        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "lokacije",
                attribute2dbField,
                "Y",
                "N",
                false
        );
        //---------------------------------------
        if (res.isError()){
            conn.rollback();
        }else{
            conn.commit();
        }
        //---------------------------------------

        LokacijeVO vo = (LokacijeVO)persistentObject;
        // Only columns 0 to 2 of the selected row are patched in place: šifra, naziv and vrsta.
        // Other changed fields appear in the grid only after the next reload.
        int row = gridFrame.getGridLokacije().getSelectedRow();
        // Relies on the edited location still being the selected grid row, the same row loadData
        // read its id from.
        gridFrame.getGridLokacije().getVOListTableModel().setValue(vo.getLokacijeSifra(),row,0);
        gridFrame.getGridLokacije().getVOListTableModel().setValue(vo.getNaziv(),row,1);
        gridFrame.getGridLokacije().getVOListTableModel().setValue(vo.getVrstaLokacije(),row,2);
        return res;

    }

    @Override
    public boolean validateControl(String attributeName,Object oldValue, Object newValue) {
        // Every call returns true, so no attribute change is refused here.
        if(attributeName.equals("naFakturiBool")){
            LokacijeVO vo=(LokacijeVO)gridFrame.getMainPanel().getVOModel().getValueObject();
            if((Boolean)newValue==true){
            }


        }
        return true;
    }


    @Override
    public void createPersistentObject(ValueObject persistentObject){
        LokacijeVO vo = (LokacijeVO)persistentObject;
        ObjektiVO vob=(ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
        // An objektiId of 0 means no objekt is loaded in the objekti panel yet, so the new
        // location gets no parent and the user is told to enter the objekt first.
        if(vob.getObjektiId()!=0){
            //--- objektiId
            vo.setObjektiId(vob.getObjektiId());
            try {
                // Pre-fills the next free šifra; for example, with a highest šifra of 14 the form
                // starts with 15.
                vo.setLokacijeSifra(getMaxSifra());
            } catch (SQLException ex) {
                // If the lookup fails the error is only printed and the šifra keeps its default
                // value.
                Exceptions.printStackTrace(ex);
            }
        }else{
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti prvo Objekt\n Lokacije-Unesite Objekt !!!");
            // Focus moves to the objekti panel only when the user closes the message with OK.
            if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.OK_OPTION){
                gridFrame.getObjektiPanel().requestFocus();
            }
        }
    }
    //=====================================================================
    //  maxSifra u entititetu  LOKACIJA
    //=====================================================================
    public int getMaxSifra() throws SQLException{
        // The maximum is taken over all locations, not only this objekt's, so proposed šifre do
        // not repeat across the table. On an empty table MAX yields NULL, getInt turns it into 0,
        // and the result is 1.
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(lokacije.lokacije_sifra) FROM lokacije");
        if (rset.next())
            return (rset.getInt(1)+1);
        else
            return 1;
    }

    /**
     * Parses the šifra field with Integer.parseInt, so non-numeric text throws
     * NumberFormatException before any query runs.
     */
    public void kontrolaSifre(){

        int sifra=Integer.parseInt(gridFrame.getSifraLok().getValue().toString());
        // Resets the flag to 0 so a selection change made below reloads the detail panel.
        gridFrame.getLokController().setPozivIzUnosa(0);

        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            // Joins the location to its objekt, profit centre and subjekt so the message can show
            // where an existing šifra is already used; the search spans every objekt.
            rset = stmt.executeQuery("SELECT lokacije.lokacije_sifra, lokacije.naziv, objekti.objekti_sifra, "+
                                            "objekti.naziv as naziv_objekta, profitni_centri.profitni_centri_sifra, " +
                                            "profitni_centri.naziv, subjekti.subjekti_sifra, subjekti.kratak_naziv " +
                                     "FROM lokacije, objekti, profitni_centri, subjekti " +
                                     "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND " +
                                           "lokacije.objekti_id = objekti.objekti_id AND " +
                                           "profitni_centri.subjekti_id = subjekti.subjekti_id AND " +
                                           "lokacije.lokacije_sifra = "+sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if (rset.next()){

                // The column indexes follow the SELECT order: 7 and 8 are the subjekt, 5 and 6 the
                // profit centre, 3 and 4 the objekt, 1 and 2 the location.
                OptionPane.showMessageDialog(null,"Šifra postoji"+"\nSb šifra..."+rset.getString(7)+"\nSb naziv..."+rset.getString(8)+"\nPc šifra..."+rset.getString(5)+"\nPc naziv..."+rset.getString(6)+"\nOb šifra..."+rset.getString(3)+"\nOb Naziv..."+rset.getString(4)+"\nLo šifra..."+rset.getString(1)+"\nLo Naziv..."+rset.getString(2)+"\n","AisPmm (greška)",0);

                          int brojRedova = gridFrame.getGridLokacije().getVOListTableModel().getRowCount();

                          int nasaoSifru=0;
                          int selektujRed=-1;

                          // Column 0 of the grid holds the šifra, and the grid lists only the
                          // current objekt's locations, so a match here means the šifra belongs to
                          // this objekt.
                          for (int i=0;i<brojRedova;i++){
                            nasaoSifru = (Integer)(gridFrame.getGridLokacije().getVOListTableModel().getValueAt(i, 0));
                              if (sifra==nasaoSifru){
                                selektujRed = i;
                                break;
                              }
                          }
                            // No match means the šifra is used under another objekt; the field is
                            // replaced with the next free value (highest plus one) and keeps
                            // focus.
                            if (selektujRed==-1){
                              gridFrame.getSifraLok().setValue(getMaxSifra());
                              gridFrame.getSifraLok().requestFocus();
                              return;
                            }

                          // Selecting the matching row and reloading the panel in mode 0 shows the
                          // existing location instead of the one being entered.
                          gridFrame.getGridLokacije().setRowSelectionInterval(selektujRed,selektujRed);
                          gridFrame.getLokacijePanel().setMode(0);
                          gridFrame.getLokacijePanel().executeReload();
            }else{
                // The šifra is free, so entry continues at the naziv field.
                rset.close();
                gridFrame.getNazivLokacije().requestFocus();
                gridFrame.getLokController().setPozivIzUnosa(0);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
