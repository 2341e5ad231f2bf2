/*
 * Serves as the grid controller for the promene_kapitala_apr table. loadData reads every row,
 * ordered by id, through OpenSwing's QueryUtil. loadDataCompleted then selects a row and pushes it
 * into the frame's form panel, or starts a new insert when the grid is empty. updateRecords and
 * deleteRecords write through the connection held by this instance and call commit or rollback on
 * it themselves. doubleClick, loadDataCompleted and the selection queued after a delete all bind
 * or reload the frame's form panel, so the form shows the grid's current row.
 */
package org.alrorex.sifarnici.aopbr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.aopbr.PromeneKapitalaAprGridVO;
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

public class PromeneKapitalaAprGridController extends GridController implements GridDataLocator{

    private PromeneKapitalaAprFrame frame = null;
    /**
     * Taken once, when the controller is created; every load, update and delete in this class runs
     * on this same connection.
     */
    private Connection conn = Konekcija.uzmiKonekciju();

    public PromeneKapitalaAprGridController(PromeneKapitalaAprFrame frame) {
          this.frame = frame;
    }

    /**
     * Binds the form to the grid, puts it in mode 0 and reloads it so the clicked row appears in
     * the form, then moves focus there.
     */
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        frame.poveziSaGrid();
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().executeReload();
        frame.getFormPanel().requestFocus();
    }


    /**
     * Runs after each grid load, whatever the error flag says. For example, if getSifru() returns
     * 7 and the rows hold ids 3, 7 and 9, the loop stops at i=1 and row 1 is selected. If no id
     * matches, or getSifru() is 0, row 0 is selected, and nothing is selected when the grid is
     * empty.
     */
    public void loadDataCompleted(boolean error) {
        int brojRedova = 0;
        int nasaoSifru = 0;
        int selektujRed = -1;
        if (frame.getSifru()!=0){
            brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            nasaoSifru=0;
            selektujRed= -1;
            for (int i=0;i<brojRedova;i++){
                // dodelim za 0 kolonu,jer je ista vrednost za vo i za view
                nasaoSifru = (Integer) frame.getGrid().getVOListTableModel().getValueAt(i,0);
                if (frame.getSifru()==nasaoSifru){
                    selektujRed=i;
                    break;
                }
            }
        }
        if (selektujRed==-1){
           if (frame.getGrid().getVOListTableModel().getRowCount()>0){
                 frame.getGrid().setRowSelectionInterval(0, 0);
           }else{
                 frame.getGrid().setRowSelectionInterval(-1, -1); // nikog ne selektuje
           }
        }else{
           frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
        }

        // preuzimam selektovani red
        int row = frame.getGrid().getSelectedRow();
        if (row!=-1){ // ako ima bar jedan izlistani red,posalji mi na vidljivi formPanel
           frame.getFormPanel().setMode(0);
           frame.poveziSaGrid();
           frame.getFormPanel().executeReload();  // ako smo nesto izbrisali, mozemo ostati na gridu,pa da uci na novi red
        }else{ // ako nemamo ni jedan izlistani red, pokrecemo unos nove stavke
           // With no rows listed, the insert button is clicked in code, so the user lands straight
           // in a new record with focus on the getTarifeId() control.
           frame.getFormPanel().setMode(0);
           frame.poveziSaGrid();
           frame.getInsertStavke().doClick();
           frame.getTarifeId().requestFocus();
        }
     }

    public Response loadData(
        int action,
        int startIndex,
        Map filteredColumns,
        ArrayList currentSortedColumns,
        ArrayList currentSortedVersusColumns,
        Class valueObjectType,
        Map otherGridParams)
        {
        try  {
            // attribute2dbField below maps each grid VO attribute to one of these qualified
            // columns, so the select list and the map have to change together when a column is
            // added or renamed.
            String sql =
                    // PAZI NA ALIASE !!!
                "SELECT " +
               "promene_kapitala_apr.promene_kapitala_apr_id,"+
               "promene_kapitala_apr.aop_id,"+
               "promene_kapitala_apr.gruparacuna,"+
               "promene_kapitala_apr.pozicija,"+
               "promene_kapitala_apr.redosled,"+
               "promene_kapitala_apr.redni_broj,"+
               "promene_kapitala_apr.grupa,"+
               "promene_kapitala_apr.podnaslov " +
               "FROM promene_kapitala_apr " +
               "ORDER BY promene_kapitala_apr.promene_kapitala_apr_id";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("promeneKapitalaAprId","promene_kapitala_apr.promene_kapitala_apr_id");
            attribute2dbField.put("aopId","promene_kapitala_apr.aop_id");
            attribute2dbField.put("gruparacuna","promene_kapitala_apr.gruparacuna");
            attribute2dbField.put("pozicija","promene_kapitala_apr.pozicija");
            attribute2dbField.put("redosled","promene_kapitala_apr.redosled");
            attribute2dbField.put("redniBroj","promene_kapitala_apr.redni_broj");
            attribute2dbField.put("grupa","promene_kapitala_apr.grupa");
            attribute2dbField.put("podnaslov","promene_kapitala_apr.podnaslov");
            // GridParams pass the grid's action, start index, filters and sort columns to the
            // query. Any exception, SQL or otherwise, is turned into an ErrorResponse that carries
            // only its message.
            return QueryUtil.getQuery(
                conn,
                sql,
                new ArrayList(),
                attribute2dbField,
                PromeneKapitalaAprGridVO.class,
                "Y",
                "N",
                new GridParams(
                    action,
                    startIndex,
                    filteredColumns,
                    currentSortedColumns,
                    currentSortedVersusColumns,
                    otherGridParams),
                    false
            );
       }
       catch (Exception ex) {
         return new ErrorResponse(ex.getMessage());
       }
    }


    /**
     * Only the key, redosled, redni_broj, grupa and podnaslov are mapped, so edits to other grid
     * columns are not written. Old and new objects are paired by list index. The first row whose
     * update fails triggers a rollback and that error is returned; otherwise one commit covers all
     * rows and the new objects are sent back.
     */
    public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
       Map attribute2dbField = new HashMap();
       attribute2dbField.put("promeneKapitalaAprId","promene_kapitala_apr_id");
       attribute2dbField.put("redosled","redosled");
       attribute2dbField.put("redniBroj","redni_broj");
       attribute2dbField.put("grupa","grupa");
       attribute2dbField.put("podnaslov","podnaslov");

       HashSet pk = new HashSet();
       pk.add("promeneKapitalaAprId"); // naziv atributa koji je primarni kljuc

       for (int i=0;i<persistentObjects.size();i++) {
           PromeneKapitalaAprGridVO oldVO = (PromeneKapitalaAprGridVO)oldPersistentObjects.get(i);
           PromeneKapitalaAprGridVO newVO = (PromeneKapitalaAprGridVO)persistentObjects.get(i);
           
           Response res = QueryUtil.updateTable(
           conn,
           pk,
           oldVO,
           newVO,
           "promene_kapitala_apr",
           attribute2dbField,
           "Y",
           "N",
           false);
           if(res.isError()) {
               conn.rollback();
               return res;
           }
       }
       conn.commit(); // ovde samo na kraju izvrsavamo commit
       return new VOListResponse(persistentObjects,false,persistentObjects.size());
     }

    
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
       PreparedStatement stmt = null;
       try {

           // One prepared statement is reused for every selected row, bound to each VO's id in
           // turn. The finally block closes it and commits even when an SQLException was turned
           // into an ErrorResponse, and any exception from close or commit is swallowed.
           stmt = conn.prepareStatement("delete from promene_kapitala_apr WHERE promene_kapitala_apr.promene_kapitala_apr_id = ?");
           for(int i=0;i<persistentObjects.size();i++) {
              PromeneKapitalaAprGridVO vo = (PromeneKapitalaAprGridVO)persistentObjects.get(i);
              stmt.setInt(1,vo.getPromeneKapitalaAprId());
              stmt.execute();
           }

           // markiram poslednji red u gridu
           SwingUtilities.invokeLater(new Runnable() {
              public void run() {
                  frame.getGrid().setRowSelectionInterval(
                  frame.getGrid().getVOListTableModel().getRowCount()-1,
                  frame.getGrid().getVOListTableModel().getRowCount()-1
                  );
                  int row = frame.getGrid().getSelectedRow();
                  if (row!=-1){
                     frame.getFormPanel().reload();
                  }
                }
              });

           return new VOResponse(true);

       }
       catch (SQLException ex) {
           return new ErrorResponse(ex.getMessage());
       }
       finally {
          try {
            stmt.close();
            conn.commit();
          }
          catch (SQLException ex1) {
          }
       }
    }

    public void exportGrid(ExportOptions exportOptions) {
        // Takes the first component's export options, so the list must hold at least one entry.
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov= "Promene kapitala";

        gridOpts.setTitle(naslov);
    }


}
