/*
 * Backs a grid of sales conditions, which are art_prodaja_uslovi rows joined to their article and
 * partner, with loading, editing, deleting and export titling, all over one JDBC connection taken
 * from Konekcija when the controller is created. Loading reads the header form's value object to
 * build its filter. When loading completes, the row whose id equals frame.getId() is selected, or
 * else the first row, and the detail form is rebound and reloaded. Updates and deletes commit on
 * the shared connection. Double-click and row changes keep the detail form on the selected row.
 */
package org.alrorex.sifarnici.uslprod;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.uslprod.UslProdGridVO;
import org.alrorex.VOObjekti.uslprod.UslProdZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public final class UslProdGridController extends GridController implements GridDataLocator {
    private UsloviProdajeFrame frame=null;
    private Connection conn=Konekcija.uzmiKonekciju();
    private int pkmenu;
    
    public UslProdGridController(UsloviProdajeFrame frame) {
        this.frame=frame;
    }
    /**
     * Rebinds the detail form to the grid, puts it in mode 0, reloads it from the clicked row and
     * moves focus to it.
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject) {        
        UslProdGridVO vo=(UslProdGridVO)persistentObject;
        frame.poveziSaGrid();
        frame.getFormStavkePanel().setMode(0);
        
        frame.getFormStavkePanel().executeReload();
        frame.getFormStavkePanel().requestFocus();
    }
    public Response loadData(final int action,final int startIndex,Map filteredColumns,final ArrayList currentSortedColumns,final ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
    
            try {
            UslProdZaglavljeVO vo=(UslProdZaglavljeVO)frame.getFormZaglavljePanel().getVOModel().getValueObject();       
       
        // Header values are concatenated into the SQL. A boolean concatenates as true or false, so
        // with no partner chosen the test becomes "partneri_id = 5 OR NOT false", which is true
        // for every row. The article test works the same way. A manufacturer id of 0 turns the
        // manufacturer filter off.
        String sql="SELECT art_prodaja_uslovi.art_prodaja_uslovi_id,art_prodaja_uslovi.partneri_id,"+
                "art_prodaja_uslovi.artikli_id,partneri.partneri_sifra,artikli.sifra,artikli.naziv as artikli_naziv,artikli.jedinicamere1,art_prodaja_uslovi.cena,art_prodaja_uslovi.valuta,"+
                "art_prodaja_uslovi.rabat,art_prodaja_uslovi.rabat_proizvodjac,art_prodaja_uslovi.devizna_cena FROM art_prodaja_uslovi, artikli, partneri "+
                "WHERE art_prodaja_uslovi.artikli_id = artikli.artikli_id "+
                "AND art_prodaja_uslovi.partneri_id = partneri.partneri_id "+
                "AND (art_prodaja_uslovi.partneri_id = "+vo.getPartneriId()+" OR NOT "+vo.isIzabranPartner()+") "+
                "AND (art_prodaja_uslovi.artikli_id = "+vo.getArtikliId()+" OR NOT "+vo.isIzabranArtikal()+") "+
               "AND (artikli.proizvodjaci_id = "+vo.getProizvodjaciId()+" OR "+vo.getProizvodjaciId()+" = 0) "+
                "ORDER BY partneri.partneri_sifra, artikli.sifra";
        
         // Maps each UslProdGridVO attribute to its SQL expression, so grid filter and sort
         // columns can be turned into SQL and result columns copied into the VO. The article name
         // maps to its select alias.
         Map attribute2dbField=new HashMap();
        attribute2dbField.put("artProdajaUslovId","art_prodaja_uslovi.art_prodaja_uslovi_id"); 
       attribute2dbField.put("partneriId","art_prodaja_uslovi.partneri_id"); 
       attribute2dbField.put("partneriSifra","partneri.partneri_sifra"); 
       attribute2dbField.put("artikliId","art_prodaja_uslovi.artikli_id"); 
       attribute2dbField.put("artikliSifra","artikli.sifra"); 
       attribute2dbField.put("artikliNaziv","artikli_naziv"); 
       attribute2dbField.put("artikliJmer","artikli.jedinicamere1"); 
       attribute2dbField.put("cena","art_prodaja_uslovi.cena"); 
       attribute2dbField.put("valuta","art_prodaja_uslovi.valuta"); 
       attribute2dbField.put("rabat","art_prodaja_uslovi.rabat"); 
       attribute2dbField.put("rabatProizvodjac","art_prodaja_uslovi.rabat_proizvodjac"); 
       attribute2dbField.put("deviznaCena","art_prodaja_uslovi.devizna_cena");
       
       

         
     // Paging, filter and sort state from the grid travel to the query in GridParams.
     return QueryUtil.getQuery(conn, sql,new ArrayList(),attribute2dbField,UslProdGridVO.class,"Y","N",new GridParams(
        action,
        startIndex,
        filteredColumns,
        currentSortedColumns,
        currentSortedVersusColumns,
        otherGridParams
    ),false);
    } catch(Exception ex) {
        // Any exception, including a missing header value object, is returned to the grid as an
        // error message instead of being thrown.
        return new ErrorResponse(ex.getMessage());
    }
  }
    /**
     * The two lists are read in parallel by index, old to new. Only price, currency, the two
     * discounts and the key are mapped, so only those columns are written, matched on
     * art_prodaja_uslovi_id.
     */
    public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {  
        UslProdGridVO oldVO=null;
        UslProdGridVO newVO=null;
        Response res=null;
          
        Map attribute2dbField=new HashMap();
        
       attribute2dbField.put("artProdajaUslovId","art_prodaja_uslovi_id");
       attribute2dbField.put("cena","cena"); 
       attribute2dbField.put("valuta","valuta"); 
       attribute2dbField.put("rabat","rabat"); 
       attribute2dbField.put("rabatProizvodjac","rabat_proizvodjac"); 
       attribute2dbField.put("deviznaCena","devizna_cena");
       
        HashSet pk=new HashSet();
        pk.add("artProdajaUslovId");


        // update table records...
        for(int i=0;i<persistentObjects.size();i++) {
            oldVO=(UslProdGridVO)oldPersistentObjects.get(i);
            newVO=(UslProdGridVO)persistentObjects.get(i);
          // update the current row into the database...
            res=QueryUtil.updateTable(conn,pk,oldVO,newVO,"art_prodaja_uslovi",attribute2dbField,"Y","N",false);
            // The first failing row rolls back the rows already updated in this call, and the
            // error is returned without touching the rest.
            if (res.isError()) {
                // an error occurred...                
                conn.rollback();
                return res;
            }
        }
        // Commits only after every row has succeeded, then reloads the detail form so it shows the
        // saved values.
        conn.commit();
        frame.getFormStavkePanel().reload();
        return new VOListResponse(persistentObjects,false,persistentObjects.size());
  }
    public  Response deleteRecords(ArrayList persistentObjects) throws Exception{
        // The selected index is captured before deletion, because the selection logic below
        // compares it with the row count left afterwards.
        int preDelete = frame.getGrid().getSelectedRow();
        PreparedStatement stmt = null;
                try {                    
                    stmt = conn.prepareStatement("delete from art_prodaja_uslovi WHERE art_prodaja_uslovi_id = ?");
                     UslProdGridVO vo;

                    for (int i = 0; i < persistentObjects.size(); i++) {
                        vo=(UslProdGridVO)persistentObjects.get(i);
                        stmt.setInt(1, vo.getArtProdajaUslovId());
                        stmt.execute();
                    }
           
                    // Runs later on the event thread, once the grid has dropped the deleted rows.
                    // If no rows are left, the detail form goes to insert and focus moves to the
                    // article field. If the count equals the old index, the last row was removed:
                    // with 5 rows and index 4 deleted, 4 rows remain and index 3 is selected. If
                    // the count is larger, the next row has moved up into the same index, so that
                    // index is reselected.
                    SwingUtilities.invokeLater(new Runnable() {

                        public void run() {
                            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                            if (brojRedova == 0) {
                                frame.getFormStavkePanel().insert();
                                frame.getTextArtikal().requestFocus();
                            } else {
                                if (brojRedova == preDelete) {
                                    frame.getGrid().setRowSelectionInterval(preDelete - 1, preDelete - 1);
                                    frame.getFormStavkePanel().executeReload();
                                } else {
                                    if (brojRedova > preDelete) {
                                        frame.getGrid().setRowSelectionInterval(preDelete, preDelete);
                                        frame.getFormStavkePanel().executeReload();
                                    }
                                }
                            }
                        }
                    });
                    
                    // This is returned before the queued selection code runs.
                    return new VOResponse(true);
                  
                } catch (SQLException ex) {
                    return new ErrorResponse(ex.getMessage());
                } finally {
                    // The commit is in finally, so rows deleted before a failure stay deleted.
                    // Errors from close or commit are ignored.
                    try {
                        if (stmt != null) {
                            stmt.close();

                        }
                        conn.commit();
                    } catch (SQLException ex) {
                    }

                }
  
  }
    /**
     * The id is read from column 0 of each row as an Integer. When frame.getId() is 0 or is not
     * found, the first row is selected, or no row if the grid is empty.
     */
    public void loadDataCompleted(boolean error) {
        int selektujRed=-1;
        if(frame.getId()!=0) {
            int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
            for(int i=0;i<brojRedova;i++) {
                int nasaoSifru=(Integer)frame.getGrid().getVOListTableModel().getValueAt(i,0);
                if(frame.getId()==nasaoSifru) {
                    selektujRed=i;
                    break;
                }
            }
        }
        if(selektujRed==-1) {
            if(frame.getGrid().getVOListTableModel().getRowCount()>0) 
                frame.getGrid().setRowSelectionInterval(0,0);
            else
                frame.getGrid().setRowSelectionInterval(-1,-1);
        } else
            frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
         int row=frame.getGrid().getSelectedRow();
        // Both branches put the form in mode 0 and rebind it. Only a selected row also triggers a
        // reload.
        if(row!=-1) {
            frame.getFormStavkePanel().setMode(0);
             frame.poveziSaGrid();
            frame.getFormStavkePanel().reload();
        }else {
            frame.getFormStavkePanel().setMode(0);
            frame.poveziSaGrid();
        }
       

    }
    /**
     * Follows the grid selection only while the detail form is in mode 0, so a form in any other
     * mode is not reloaded over.
     */
    public void rowChanged(int rowNumber) {
            
        if(rowNumber!=-1 && frame.getFormStavkePanel().getMode()==0) {
            frame.getGrid().setRowSelectionInterval(rowNumber,rowNumber);
            frame.getFormStavkePanel().reload();
        }
    } 
  
   /**
    * Only the first component's export options get the title. It is built from the header's
    * partner name and place and the article name and unit, on separate lines.
    */
   public void exportGrid(ExportOptions exportOptions) {
          GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
          UslProdZaglavljeVO  vo = (UslProdZaglavljeVO) frame.getFormZaglavljePanel().getVOModel().getValueObject();
          String naslov = "Uslovi prodaje artikala \n" + vo.getPartneriNaziv()+"-"+vo.getPartneriMesto()+ " \nArtikal: " + vo.getArtikliNaziv() + " - " + vo.getArtikliJmer();
          gridOpts.setTitle(naslov);
    }
}
