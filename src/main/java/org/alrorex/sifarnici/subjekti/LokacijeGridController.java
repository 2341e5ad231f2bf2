/*
 * Supplies the locations grid of SubjektGridFrame. loadData lists the lokacije of the objekt now
 * in the objekti panel, ordered by šifra, and the selection callbacks keep the lokacije detail
 * panel and the prodajna mesta grid in step with the selected row. An empty result starts a new
 * insert in the detail panel, while a non-empty one reselects the row whose šifra matches the
 * panel's. pozivIzUnosa, set from outside through setPozivIzUnosa, decides whether rowChanged
 * reloads the detail panel. deleteRecords removes rows by id on the shared connection, commits,
 * and then fixes the selection.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.subjekt.LokacijeGridVO;
import org.alrorex.VOObjekti.subjekt.LokacijeVO;
import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;

public class LokacijeGridController extends GridController implements GridDataLocator {

    private SubjektGridFrame gridFrame=null;
    private Connection conn=Konekcija.uzmiKonekciju();
    /**
     * 0 lets rowChanged reload the detail panel; LokacijeDetaljFrameController.insertRecord sets
     * it to 1 so the reload after an insert leaves the form as entered.
     */
    private int pozivIzUnosa=0;

    public LokacijeGridController(SubjektGridFrame gridFrame) {
        this.gridFrame=gridFrame;
    }

    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {

        try {
            // The list depends on the objekti panel's value object; with objektiId 0 only
            // locations with objekti_id 0 are listed.
            ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();

            String sql = "SELECT lokacije.lokacije_id,lokacije.objekti_id,lokacije.lokacije_sifra,"+
                                "lokacije.naziv,lokacije.vrsta_lokacije,lokacije.odstojanje,lokacije.kapacitet "+
                         "FROM lokacije "+
                         "WHERE lokacije.objekti_id = "+voObj.getObjektiId()+
                         " ORDER BY lokacije.lokacije_sifra";

            Map attribute2dbField = new HashMap();
            attribute2dbField.put("lokacijeId", "lokacije.lokacije_id");
            attribute2dbField.put("objektiId","lokacije.objekti_id");
            attribute2dbField.put("lokacijeSifra","lokacije.lokacije_sifra");
            attribute2dbField.put("naziv","lokacije.naziv");
            attribute2dbField.put("vrstaLokacije","lokacije.vrsta_lokacije");
            attribute2dbField.put("odstojanje","lokacije.odstojanje");
            attribute2dbField.put("kapacitet","lokacije.kapacitet");

            // GridParams passes the grid's action, start index, filters and sort columns, so
            // QueryUtil applies paging, filtering and sorting on top of the base SQL.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    LokacijeGridVO.class,
                    "Y",
                    "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            currentSortedColumns,
                            currentSortedVersusColumns,
                            otherGridParams
                    ),
                    false
            );

        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }


    /**
     * Metoda se automatski poziva kada se puca dataLoad kada zavrsi dovedenje podataka u grid
     * @param error boolean
     */
    public void loadDataCompleted(boolean error){
        // The icon on tab 1 marks that the objekt has locations; it is removed again when the list
        // is empty.
        ImageIcon icon=new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
        // No locations: the detail panel starts a new insert with focus on šifra, and the prodajna
        // mesta grid is emptied through a reload.
        if(gridFrame.getGridLokacije().getVOListTableModel().getRowCount()==0){
            gridFrame.getLokacijePanel().setMode(0);
            gridFrame.getLokacijePanel().insert();
            gridFrame.getSifraLok().requestFocus();
            gridFrame.getGridProdajnaMesta().clearData();
            gridFrame.getGridProdajnaMesta().reloadData();
            gridFrame.getJTabbedPaneObjekti().setIconAt(1,null);
        }else{
            gridFrame.getJTabbedPaneObjekti().setIconAt(1,icon);
            // Otherwise the selection returns to the row matching the detail panel's šifra, for
            // example after the reload that follows an insert.
            pronadjiSifru();
        }
    }

    /**
     * metoda se poziva na dvostruki klik u gridu
     * @param rowNumber int
     * @param persistentObject ValueObject
     */
    public void doubleClick(int rowNumber,ValueObject persistentObject){
        // A double click always reloads the detail panel, whatever the flag held, then switches to
        // tab 2 and refreshes the prodajna mesta grid.
        pozivIzUnosa=0;
        gridFrame.getLokacijePanel().setMode(0);
        gridFrame.getLokacijePanel().executeReload();
        gridFrame.getJTabbedPaneObjekti().setSelectedIndex(2);
        gridFrame.getLokacijePanel().requestFocus();
        gridFrame.getGridProdajnaMesta().clearData();
        gridFrame.getGridProdajnaMesta().reloadData();

    }

    /**
     * Metoda se poziva na klik oko gridLokacije
     * @param rowNumber int
     */
    public void rowChanged(int rowNumber){

        // -1 means no row is selected, which is treated like an empty grid: start a new location.
        if(rowNumber==-1){
            gridFrame.getLokacijePanel().setMode(0);
            gridFrame.getLokacijePanel().insert();
            gridFrame.getSifraLok().requestFocus();
            gridFrame.getGridProdajnaMesta().clearData();
            gridFrame.getGridProdajnaMesta().reloadData();
            return;
        }
        // With a nonzero flag neither the detail panel nor the prodajna mesta grid is reloaded.
        if(pozivIzUnosa==0){
            gridFrame.getLokacijePanel().setMode(0);
            gridFrame.getLokacijePanel().executeReload();
            gridFrame.getGridProdajnaMesta().clearData();
            gridFrame.getGridProdajnaMesta().reloadData();
        }

    }

    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt=null;
        try {
            // One prepared statement serves every selected object, each deleted by its
            // lokacije_id.
            stmt = conn.prepareStatement("delete from lokacije WHERE lokacije.lokacije_id = ?");
            for(int i=0;i<persistentObjects.size();i++) {
                LokacijeGridVO vo = (LokacijeGridVO)persistentObjects.get(i);
                stmt.setInt(1,vo.getLokacijeId());
                stmt.execute();
            }
            // Runs later on the Swing event thread: it selects the last remaining row, or reloads
            // an empty grid so loadDataCompleted starts a new insert.
            SwingUtilities.invokeLater(new Runnable(){
                public void run(){
                    if(gridFrame.getGridLokacije().getVOListTableModel().getRowCount()>0){
                       gridFrame.getGridLokacije().setRowSelectionInterval(gridFrame.getGridLokacije().getVOListTableModel().getRowCount()-1,gridFrame.getGridLokacije().getVOListTableModel().getRowCount()-1);
                    }else{
                        gridFrame.getGridLokacije().clearData();
                        gridFrame.getGridLokacije().reloadData();
                    }
                }
            });

            return new VOResponse(true);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
           // close the statement...
           try {
              stmt.close();
              // The commit sits in finally, so it runs after success and after an SQL error alike;
              // rows deleted before a failure stay deleted.
              conn.commit();
           } catch (SQLException ex1) {}
        }
    }


    /**
     * metoda se poziva samo ako želim da markiram dogadjaj na celiji
     * @param rowNumber int
     * @param columnIndex int
     * @param attributeName String
     * @param persisentObjekt ValueObject
     */
    public void selectedCell(int rowNumber,int columnIndex,String attributeName,ValueObject persisentObjekt){
    }
    //**********************************************************
    //   export
    //**********************************************************
    public void exportGrid(ExportOptions exportOptions) {
        // Only the first component's export options are read; the title is set on those alone.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Lokacije";
        gridOpts.setTitle(naslov);
    }

    public void setPozivIzUnosa(int poziv){
        pozivIzUnosa=poziv;
    }
    //**********************************************************
    //   pronadji šifru
    //**********************************************************
    public void pronadjiSifru(){
        // Compares the detail panel's šifra with column 0 of each row; for example, with šifra 12
        // and rows 10, 12, 15, row index 1 is selected. With no match the selection is left as it
        // was.
        LokacijeVO vo = (LokacijeVO)gridFrame.getLokacijePanel().getVOModel().getValueObject();
        int brojRedova = gridFrame.getGridLokacije().getVOListTableModel().getRowCount();
        int selektujRed=-1;
                          for (int i=0;i<brojRedova;i++){
                            int nasaoSifru = (Integer)(gridFrame.getGridLokacije().getVOListTableModel().getValueAt(i, 0));
                              if (vo.getLokacijeSifra()==nasaoSifru){
                                selektujRed = i;
                                break;
                              }
                          }
        if(selektujRed!=-1)
            gridFrame.getGridLokacije().setRowSelectionInterval(selektujRed,selektujRed);
    }
}
