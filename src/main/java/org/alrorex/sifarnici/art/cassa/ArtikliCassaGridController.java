/*
 * Backs an editable grid of cassa rows for one article, each holding a percentage, a number of
 * days and a rebate flag. Loading, insert, update and delete all run against artikli_cassa on one
 * shared connection. The owner sets the article id fk through setSpoljniKljuc; loadData filters on
 * it and createValueObject stamps it into every new row, so it must be set before the grid is
 * loaded or edited. The rebate flag lives in two VO properties: the grid edits the Boolean
 * cassaJeRabatB, while inserts and updates write the integer cassaJeRabat, so each write path
 * first converts the Boolean to 0 or 1. Each write commits on success and rolls back on error, and
 * a finished load marks tab 10 of the owner's tabbed pane when rows exist.
 */
package org.alrorex.sifarnici.art.cassa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.ArtikliCassaVO;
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

public class ArtikliCassaGridController extends GridController implements GridDataLocator {

  /**
   * Owning panel, which gives access to the GridControl and to the tabbed pane whose icon
   * loadDataCompleted sets.
   */
  private ArtikliCassaGridFrame grid = null;
  /**
   * Article id the rows belong to. loadData uses it in its WHERE clause and createValueObject
   * copies it into new rows.
   */
  private int fk;
  /**
   * Single connection obtained at construction and shared by all operations, so every commit and
   * rollback here applies to everything done on it.
   */
  private Connection conn = Konekcija.uzmiKonekciju();


  public ArtikliCassaGridController(ArtikliCassaGridFrame grid) {
    this.grid = grid;
  }

  /**
   * Ucitava redove grida za artikal fk
   */
  public Response loadData(int action,int startIndex,Map filteredColumns,ArrayList currentSortedColumns,ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
    try {
            // Rows come back ordered by procenat, so a 2.00 row is listed before a 3.00 row
            // whatever their ids.
            String sql = "SELECT artikli_cassa.artikli_cassa_id,artikli_cassa.artikli_id,artikli_cassa.procenat,artikli_cassa.dana,artikli_cassa.cassa_je_rabat " +
                    "FROM artikli_cassa WHERE artikli_cassa.artikli_id = "+fk+" ORDER BY artikli_cassa.procenat";
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliCassaId", "artikli_cassa.artikli_cassa_id");
            attribute2dbField.put("artikliId", "artikli_cassa.artikli_id");
            attribute2dbField.put("procenat", "artikli_cassa.procenat");
            attribute2dbField.put("dana", "artikli_cassa.dana");
            // The query fills the Boolean cassaJeRabatB directly from the column. Per the
            // arguments below, "1" is read as true and "0" as false.
            attribute2dbField.put("cassaJeRabatB", "artikli_cassa.cassa_je_rabat");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,ArtikliCassaVO.class,"1","0",new GridParams(action,startIndex,filteredColumns,currentSortedColumns,currentSortedVersusColumns,otherGridParams),false);
    } catch (java.lang.Exception ex) {
      return new ErrorResponse(ex.getMessage());
    }
  }

  public void loadDataCompleted(boolean error) {
        // The tab at index 10 gets the icon only when the load left at least one row; with none,
        // the icon is cleared.
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        if (grid.getGrid().getVOListTableModel().getRowCount() == 0) {
            grid.getjTabbedPane().setIconAt(10, null);
        }else{
            grid.getjTabbedPane().setIconAt(10, icon);
        }
  }

  /**
   * Unosi nove redove; boolean polje se pre unosa prevodi u 0/1,
   * a id-jevi se posle citaju iz sekvence
   */
  public Response insertRecords(int[] rowNumbers,ArrayList newValueObjects) throws Exception {
        Map attribute2dbField = new HashMap();
        // Converts the checkbox value of each new row: Boolean.FALSE becomes 0, and anything else,
        // null included, becomes 1.
        for(int i=0; i<newValueObjects.size();i++){
            ArtikliCassaVO newVO = (ArtikliCassaVO)newValueObjects.get(i);
            newVO.setCassaJeRabat(newVO.isCassaJeRabatB()==Boolean.FALSE?new Integer(0):new Integer(1));
        }
        // No id column is mapped, so the database supplies artikli_cassa_id. The mapping writes
        // the integer cassaJeRabat, not the Boolean the grid edits.
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("procenat","procenat");
        attribute2dbField.put("dana","dana");
        attribute2dbField.put("cassaJeRabat","cassa_je_rabat");
        Response res = QueryUtil.insertTable(conn, newValueObjects, "artikli_cassa", attribute2dbField, "Y", "N", false);

        // The insert is committed or rolled back as a whole before any ids are read back.
        if (res.isError())
          conn.rollback();
        else {
          conn.commit();
        }

        // For each inserted VO, this reads CURRVAL of artikli_cassa_artikli_cassa_id_seq on this
        // connection and stores it as artikliCassaId, so the grid holds an id for later updates
        // and deletes.
        for (int i = 0; i < newValueObjects.size(); i++) {
          Statement stmtcur = null;
          String query = "SELECT CURRVAL('artikli_cassa_artikli_cassa_id_seq')";
          stmtcur = conn.createStatement();
          ResultSet rset = stmtcur.executeQuery(query);
          if (rset.next()) {
            ArtikliCassaVO curVO = (ArtikliCassaVO) newValueObjects.get(i);
            curVO.setArtikliCassaId(rset.getInt(1));
          }
        }
        return res;
  }


  /**
   * Menja redove; boolean polje se pre izmene prevodi u 0/1
   */
  public Response updateRecords(int[] rowNumbers,ArrayList oldPersistentObjects,ArrayList persistentObjects) throws Exception {
        Map attribute2dbField = new HashMap();
        // The id is mapped as well, so updateTable can locate each row by the key named in pk.
        attribute2dbField.put("artikliCassaId","artikli_cassa_id");
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("procenat","procenat");
        attribute2dbField.put("dana","dana");
        attribute2dbField.put("cassaJeRabat","cassa_je_rabat");

        // Key attribute set passed to updateTable, which identifies each row by artikliCassaId.
        HashSet pk = new HashSet();
        pk.add("artikliCassaId");

        Response res = null;
        ArtikliCassaVO oldVO = null;
        ArtikliCassaVO newVO = null;
        for(int i=0;i<persistentObjects.size();i++) {
            // Old and new objects both get the 0/1 conversion, so each carries an integer flag
            // that matches its own checkbox value.
            oldVO = (ArtikliCassaVO)oldPersistentObjects.get(i);
            oldVO.setCassaJeRabat(oldVO.isCassaJeRabatB()==Boolean.FALSE?new Integer(0):new Integer(1));
            newVO = (ArtikliCassaVO)persistentObjects.get(i);
            newVO.setCassaJeRabat(newVO.isCassaJeRabatB()==Boolean.FALSE?new Integer(0):new Integer(1));
            res = QueryUtil.updateTable(conn,pk,oldVO,newVO,"artikli_cassa",attribute2dbField,"Y","N",false);
            // The first failed row rolls back every update made in this call and returns its
            // error; the remaining rows are not attempted.
            if (res.isError()) {
                conn.rollback();
                return res;
            }
        }
        // The commit happens only after all rows succeed. The response hands the same objects back
        // to the grid together with their count.
        conn.commit();
        return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }

  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;
        try {
          // Deletes each selected row by id with one reused statement; the commit is issued in
          // finally, after the loop.
          stmt = conn.prepareStatement("delete from artikli_cassa WHERE artikli_cassa_id = ?");
          for(int i=0;i<persistentObjects.size();i++) {
            ArtikliCassaVO vo = (ArtikliCassaVO)persistentObjects.get(i);
            stmt.setInt(1,vo.getArtikliCassaId());
            stmt.execute();
          }
          // Queued on the Swing event thread. With rows remaining, the last one is selected (4
          // rows selects index 3). With none left, the grid is cleared and reloaded from the
          // database.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                if(grid.getGrid().getVOListTableModel().getRowCount()>0){
                    grid.getGrid().setRowSelectionInterval(grid.getGrid().getVOListTableModel().
                        getRowCount()-1,grid.getGrid().getVOListTableModel().
                        getRowCount()-1);
                }else{
                    grid.getGrid().clearData();
                    grid.getGrid().reloadData();
                }
            }
          });
          return new VOResponse(true);
        } catch (java.sql.SQLException ex) {
          return new ErrorResponse(ex.getMessage());
        } finally {
          try {
            stmt.close();
            conn.commit();
          } catch (SQLException ex1) {
          }
        }
  }

  public void selectedCell(int rowNumber,int columnIndex,String attributeName,ValueObject persisentObjekt) {
  }

  public boolean validateCell(int rowNumber,String attributeName,Object oldValue,Object newValue) {
     // When the checkbox column changes, the row's integer flag is recomputed from the VO's
     // current cassaJeRabatB. Every edit is accepted, because the method always returns true.
     if(attributeName.equals("cassaJeRabatB")){
            ArtikliCassaVO vo = (ArtikliCassaVO)grid.getGrid().getVOListTableModel().getObjectForRow(rowNumber);
            vo.setCassaJeRabat(vo.isCassaJeRabatB()==Boolean.FALSE?new Integer(0):new Integer(1));
     }
    return true;
  }


  /**
   * Popunjava novi VO objekat id-jem artikla (fk)
   */
  public void createValueObject(org.openswing.swing.message.receive.java.ValueObject valueObject) {
    // Each new grid row gets the current fk, so insertRecords writes it under this article.
    ArtikliCassaVO vo = (ArtikliCassaVO)valueObject;
    vo.setArtikliId(fk);
  }

    public void exportGrid(org.openswing.swing.export.java.ExportOptions exportOptions) {
        // The first component export option is taken as the grid's and given the title Cassa.
        org.openswing.swing.export.java.GridExportOptions gridOpts = (org.openswing.swing.export.java.GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Cassa";
        gridOpts.setTitle(naslov);
    }

  /**
   * Sets the article for the following loads and new rows; nothing is reloaded here.
   */
  public void setSpoljniKljuc(int fk){
      this.fk = fk;
  }

  public int getSpooljniKljuc() {
      return fk;
  }
}
