/*
 * Drives the detail form for one sector in SubjektGridFrame. loadData reads the sector selected in
 * the sectors grid, joined with its profit centre and subject, into a SektoriVO.
 * createPersistentObject fills a new record from the rows selected in the subject and
 * profit-centre grids and proposes the next code. insertRecord writes the record, commits or rolls
 * back, reads the generated id back and reloads the sectors grid. updateRecord and deleteRecord
 * change the database and then patch or reselect that grid. All statements run on the one
 * connection taken from Konekcija, and the grid controller's pozivIzUnosa flag is set here to
 * steer how its grid reacts to row changes.
 */
package org.alrorex.sifarnici.subjekti;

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

import org.alrorex.VOObjekti.subjekt.ProfitniCentriGridVO;
import org.alrorex.VOObjekti.subjekt.SektoriGridVO;
import org.alrorex.VOObjekti.subjekt.SektoriVO;
import org.alrorex.VOObjekti.subjekt.SubjektiGridVO;
import org.alrorex.api.Konekcija;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Class for managing Sektori details
 */
public class SektoriDetaljFrameController extends FormController {
    
    /**
     * Id of the sector last loaded into the form; it is 0 when the sectors grid had no selection,
     * so the query in loadData then asks for sektori_id 0.
     */
    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    /**
     * Connection shared by every statement in this class; each change is finished with an explicit
     * commit or rollback.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public SektoriDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    } 

    @Override
    public void afterInsertData() {
    }

    /**
     * The key comes from the grid's current selection rather than from the form's own state, so
     * the form must be reloaded whenever that selection changes.
     */
    @Override
    public Response loadData(Class valueObjectClass){
        try {
                // uzima redni broj aktivnog reda (selektovan red) iz tabele...
                int row = gridFrame.getGridSektori().getSelectedRow();
                if (row != -1){ // ako postoji neki selektovan red....
                   SektoriGridVO gridVO = (SektoriGridVO) gridFrame.getGridSektori().getVOListTableModel().getObjectForRow(row);
                   pk = gridVO.getSektoriId(); 
                }else { // ako tabela nema nijedan red... 
                    pk = 0;
                }
                // An inner join over three tables, so a sector is returned only together with its
                // profit centre and that centre's subject. pk is concatenated into the text, so pk
                // 12 ends the query with sektori.sektori_id=12.
                String sql = "SELECT sektori.sektori_id,sektori.sektori_sifra,sektori.profitni_centri_id,sektori.naziv,sektori.kontakt,profitni_centri.profitni_centri_sifra,profitni_centri.naziv,profitni_centri.subjekti_id,subjekti.subjekti_sifra,subjekti.kratak_naziv FROM subjekti, profitni_centri, sektori WHERE profitni_centri.subjekti_id= subjekti.subjekti_id AND sektori.profitni_centri_id = profitni_centri.profitni_centri_id AND sektori.sektori_id="+pk; 
                // Maps value object attributes to qualified columns; naziv is selected from two
                // tables, and the profit centre's name is kept apart by binding it to nazivPc.
                Map attribute2dbField=new HashMap();
                attribute2dbField.put("sektoriId","sektori.sektori_id");
                attribute2dbField.put("sektoriSifra","sektori.sektori_sifra");
                attribute2dbField.put("profitniCentriId","sektori.profitni_centri_id");
                attribute2dbField.put("naziv","sektori.naziv");
                attribute2dbField.put("kontakt","sektori.kontakt");
                attribute2dbField.put("profitniCentriSifra","profitni_centri.profitni_centri_sifra");
                attribute2dbField.put("nazivPc","profitni_centri.naziv");
                attribute2dbField.put("subjektiId","profitni_centri.subjekti_id");
                attribute2dbField.put("subjektiSifra","subjekti.subjekti_sifra");
                attribute2dbField.put("kratakNaziv","subjekti.kratak_naziv");
                // The empty list holds no bind values because pk is already in the SQL text; "Y"
                // and "N" are the strings QueryUtil uses for true and false.
                return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField,SektoriVO.class,"Y","N",false);
            } catch (Exception ex) {
                // Any failure, including a ClassCastException on the selected grid object, comes
                // back as an ErrorResponse with the exception message instead of being thrown.
                return new org.openswing.swing.message.receive.java.ErrorResponse(ex.getMessage());
            }
    }
  
  /**
   * This method is invoked after reloading data in the form.
   * @param error true if there was an error during data reloading
   */
  public void loadDataCompleted(boolean error) {
  }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        
        // Only these four columns are written; sektori_id is left for the database to assign, and
        // the CURRVAL query below reads it back.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("sektoriSifra","sektori_sifra");
        attribute2dbField.put("profitniCentriId","profitni_centri_id");
        attribute2dbField.put("naziv","naziv");
        attribute2dbField.put("kontakt","kontakt");
        //Insert na tabelu
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "sektori", attribute2dbField, "Y", "N",false);
        // The transaction is finished before CURRVAL is read; in PostgreSQL CURRVAL is scoped to
        // the session, so it returns this connection's last value from that sequence.
        if(res.isError()) {
              // operacija neizvrsena (error)...
          conn.rollback();
        }else {
          // operacija izvrsena...
          conn.commit();
        }
        // vadi currval iz sekvennce klase sektori
        String query = "SELECT CURRVAL('sektori_sektori_id_seq')";
        // The id read back is stored in the caller's value object, so the form holds the new key
        // for later updates and deletes.
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if(rset.next()) {
          SektoriVO curVO = (SektoriVO)newPersistentObject;
          // postavlja primarni kljuc
          curVO.setSektoriId(rset.getInt(1));
        }
        // kada se upise novi red u tabelu setuje se vrednost kojom ce grid controller znati da vodi racuna o selekciji kod rowChange metode
        gridFrame.getSektoriController().setPozivIzUnosa(1);
        // The reload ends in loadDataCompleted of SektoriGridController, which selects the grid
        // row whose code matches the one now in the form.
        gridFrame.getGridSektori().clearData();
        gridFrame.getGridSektori().reloadData();
        return res;
    }
  
  /**
   * This method can be overrided to set primary keys of database tables, in add mode.
   */
  public void createPersistentObject(ValueObject persistentObject) {
        // selektovanom redu iz subjekti grida uzimamo subjekti_id
        int rowSub = gridFrame.getGridSub().getSelectedRow();
        // Only the profit-centre selection is tested; rowSub is used as it is to read the subject
        // row.
        int rowPc = gridFrame.getGridPc().getSelectedRow();
        // With a profit centre selected, the new sector takes the subject and profit-centre keys
        // and display fields from the two selected grid rows.
        if(rowPc != -1){
        SubjektiGridVO gridVO = (SubjektiGridVO) gridFrame.getGridSub().getVOListTableModel().getObjectForRow(rowSub);
        ProfitniCentriGridVO gridPcVO = (ProfitniCentriGridVO) gridFrame.getGridPc().getVOListTableModel().getObjectForRow(rowPc);
            
        SektoriVO vo = (SektoriVO)persistentObject;
        vo.setSubjektiId(gridVO.getSubjektiId());
        vo.setSubjektiSifra(gridVO.getSubjektiSifra());
        vo.setKratakNaziv(gridVO.getKratakNaziv());
        vo.setProfitniCentriId(gridPcVO.getProfitniCentriId());
        vo.setProfitniCentriSifra(gridPcVO.getProfitniCentriSifra());
        vo.setNazivPc(gridPcVO.getNazivPc());
        /**
         * Uzima max sifru iz baze uvecanu za jedan.
         * Ta vrednost se dodaje kao sifra novog sektora
         */
        try {
            // getMaxSifra returns the highest existing code plus one, so 41 when the highest is
            // 40. On an SQLException the trace is printed and the code is left unset.
            vo.setSektoriSifra(getMaxSifra());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }    
        }else {
            // With no profit-centre row selected, a message asks for a subject first and, on OK,
            // switches to the first tab.
            NotifyDescriptor d = new NotifyDescriptor.Message("Morate uneti prvo Subjekt\n Unesite Subjekt !!!");
            if(DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.OK_OPTION) {
                gridFrame.getJTabbedPane().setSelectedIndex(0);
            }
        }
  }
  
    /**
   * This method can be overridden to perform additional actions, getting the result of data changes (update).
   * @param oldPersistentObject value object before changes
   * @param persistentObject value object after changes
   * @return ErrorResponse object in case of errors, or VOResponse if method successful
   */
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {

        Map attribute2dbField = new HashMap();
        attribute2dbField.put("sektoriId","sektori_id");
        attribute2dbField.put("sektoriSifra","sektori_sifra");
        attribute2dbField.put("profitniCentriId","profitni_centri_id");
        attribute2dbField.put("naziv","naziv");
        attribute2dbField.put("kontakt","kontakt");
        // sektoriId is the only key attribute passed to QueryUtil for finding the row to update.
        HashSet pki = new HashSet();
        pki.add("sektoriId");
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "sektori", attribute2dbField, "Y", "N", false);
        if(res.isError()) {
            conn.rollback();
        }else {
            conn.commit();
        }
        
        //apdejtovanje grida
        SektoriVO vo = (SektoriVO) persistentObject;
        // The grid is patched in place rather than reloaded. Columns 0 to 2 of the selected row
        // receive the code, name and contact, whatever the update's result.
        int row = gridFrame.getGridSektori().getSelectedRow();
        gridFrame.getGridSektori().getVOListTableModel().setValue(vo.getSektoriSifra(), row, 0);
        gridFrame.getGridSektori().getVOListTableModel().setValue(vo.getNaziv(), row, 1);
        gridFrame.getGridSektori().getVOListTableModel().setValue(vo.getKontakt(), row, 2);

        return res;
    }
  
  /**
   * This method can be overridden to perform additional actions, getting the result of data changes (delete).
   * @param persistentObject server value object to delete
   * @return ErrorResponse object in case of errors, or VOResponse if method successful
   */
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes a single row by primary key, using a bound parameter.
            stmt = conn.prepareStatement("delete from sektori where sektori_id =?");
                SektoriVO vo = (SektoriVO) persistentObject;
                stmt.setInt(1, vo.getSektoriId());
                stmt.execute();
                // The selection change is queued on the Swing event thread, so it runs after this
                // method returns. If rows remain, the last one is selected; otherwise the grid is
                // cleared and reloaded.
                SwingUtilities.invokeLater(new Runnable(){

                @Override
                public void run() {
                if (gridFrame.getGridSektori().getVOListTableModel().getRowCount() > 0) {
                    gridFrame.getGridSektori().setRowSelectionInterval(gridFrame.getGridSektori().getVOListTableModel().getRowCount() - 1, gridFrame.getGridSektori().getVOListTableModel().getRowCount() - 1);
                }
                else {
                    gridFrame.getGridSektori().clearData();
                    gridFrame.getGridSektori().reloadData();
                    }
                }
            });
            return new VOResponse(vo);
       }catch(SQLException ex) { // u slucaju neuspesnog izvrsavanja upita u catch bloku vraca gresku.
            return new ErrorResponse(ex.getMessage());
        }finally {
            // The commit sits in finally, so it runs after a failed delete as well; any
            // SQLException from close or commit is ignored.
            try {
            stmt.close();
            conn.commit();
            }catch(SQLException ex) {}
        }
    }
  
    /**
     * Counts over all sectors, not per profit centre. On an empty table max is NULL, getInt
     * returns 0 and the result is 1.
     */
    public int getMaxSifra() throws SQLException {
        Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT max(sektori.sektori_sifra) FROM sektori");
        if(rset.next()) {
          return rset.getInt(1) + 1;
        }
        return 1;
   }

    /**
     * Checks the code typed into the code field against all sectors. If the code is taken, it
     * shows the owning subject, profit centre and sector. It then either selects that sector in
     * the grid and reloads the form, or, when the sector is not in the current grid, puts in the
     * next free code. If the code is free, focus moves to the name field. parseInt throws
     * NumberFormatException on text that is not numeric.
     */
    public void kontrolaSifre() {
        int sifra = Integer.parseInt(gridFrame.getSifraSektora().getValue().toString());
        // Reset to 0 so that selecting a row below lets rowChanged load it into the form.
        gridFrame.getSektoriController().setPozivIzUnosa(0);  
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        ResultSet rset = null;
        try {
            rset = stmt.executeQuery("SELECT sektori.sektori_sifra, sektori.naziv, profitni_centri.profitni_centri_sifra, profitni_centri.naziv, subjekti.subjekti_sifra, subjekti.kratak_naziv FROM sektori, profitni_centri, subjekti WHERE sektori.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = subjekti.subjekti_id AND sektori.sektori_sifra = " + sifra);
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        try {
            if(rset.next()) {
               // Result columns 5 and 6 are the subject code and short name, 3 and 4 the
               // profit-centre code and name, and 1 and 2 the sector's.
               OptionPane.showMessageDialog(null,"Šifra postoji\nSb šifra..."+rset.getString(5)+"\nSb naziv..."+rset.getString(6)+"\nPc šifra..."+rset.getString(3)+"\nPc naziv..."+rset.getString(4)+"\nSek šifra..."+rset.getString(1)+"\nSek Naziv..."+rset.getString(2)+"\n", "AisPmm (greška)", 0);
               int brojRedova = gridFrame.getGridSektori().getVOListTableModel().getRowCount();
               int selektujRed = -1;
               for(int i = 0; i < brojRedova; i++){
                   // Column 0 of the sectors grid holds the code; the cast unboxes it, so that
                   // column must hold an Integer.
                   int nasaoSifru = (int)gridFrame.getGridSektori().getVOListTableModel().getValueAt(i, 0);
                   if(sifra == nasaoSifru){
                   // napravi selektores sa ovim redom
                   selektujRed = i;
                   break;
                   }
               }
               // The grid lists only the selected profit centre's sectors, so no match means the
               // code belongs to a sector elsewhere.
               if(selektujRed == -1){
                   gridFrame.getSifraSektora().setValue(getMaxSifra());
                   gridFrame.getSifraSektora().requestFocus();
                   return; 
               }
               gridFrame.getGridSektori().setRowSelectionInterval(selektujRed, selektujRed);
               gridFrame.getSektoriPanel().setMode(0);
               gridFrame.getSektoriPanel().executeReload();
            }else {
                rset.close();
                gridFrame.getNazivSektora().requestFocus();
                gridFrame.getSektoriController().setPozivIzUnosa(0);
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
 }
