package org.alrorex.sifarnici.subjekti;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.ImageIcon;

import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.VOObjekti.subjekt.VezaTrebovanjeVO;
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

/**
 * Grid controller for the veza_trebovanje rows that belong to the objekti record shown in the
 * objekti panel.
 */
public class VezaTrebovanjeGridController extends GridController implements GridDataLocator {

  private SubjektGridFrame gridFrame=null;
  private Connection conn=Konekcija.uzmiKonekciju();
  
  public VezaTrebovanjeGridController(SubjektGridFrame gridFrame) 
  {
    this.gridFrame=gridFrame;
  }
  
  /**
  * Callback method invoked when user has requested data.
  * Business logic: load data from database.
  *
  * WARNING: this method must NOT have any GUI-related instruction!
  *
  */
  public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) 
  {
    try 
    {
      // The parent comes from the panel's current value object; a null there lands in the catch
      // below.
      ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
        
        String sql =
            "SELECT veza_trebovanje.veza_trebovanje_id,veza_trebovanje.objekti_id,veza_trebovanje.vezni_objekti_id," +
            "veza_trebovanje.rastur,objekti.objekti_sifra,objekti.naziv "+
            "FROM veza_trebovanje, objekti " +
            "WHERE veza_trebovanje.objekti_id = "+voObj.getObjektiId()+" AND " +
            "veza_trebovanje.objekti_id = objekti.objekti_id " +
            "ORDER BY objekti.objekti_sifra";

        // Columns are qualified because objekti is also in the FROM clause.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("vezaTrebovanjeId", "veza_trebovanje.veza_trebovanje_id");
        attribute2dbField.put("objektiId", "veza_trebovanje.objekti_id");
        attribute2dbField.put("vezniObjektiId", "veza_trebovanje.vezni_objekti_id");
        attribute2dbField.put("sifraObjekta", "objekti.objekti_sifra");
        attribute2dbField.put("nazivObjekta", "objekti.naziv");
        attribute2dbField.put("rasturObjekta", "veza_trebovanje.rastur");

        return QueryUtil.getQuery(
            conn,
            sql,
            new ArrayList(),
            attribute2dbField,
            VezaTrebovanjeVO.class,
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
    catch (Exception ex)
    {
      return new ErrorResponse(ex.getMessage());
    }
  }

  @Override
  public void loadDataCompleted(boolean error)
  {
      ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));

      // Tab 7 shows the find icon only while this grid has rows.
      if(gridFrame.getGridVezaTrebovanje().getVOListTableModel().getRowCount()>0)
      {
          gridFrame.getJTabbedPaneObjekti().setIconAt(7,icon);
      } else
      {
          gridFrame.getJTabbedPaneObjekti().setIconAt(7,null);
      }
  }

  /**
   * Callback method invoked when user has pressed Save button and
   * all records to save are not client-validated (if client validation is active and setChangedRecordsValidation(true) method is invoked).
   * Business logic: save on database the new value objects
   *
   * WARNING: this method must NOT have any GUI-related instruction!
   *
   */
  public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects)throws Exception
  {
    // New rows always take the objekti_id of the record shown in the panel.
    ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
    
    for (int i=0; i<newValueObjects.size(); i++)
    {
      VezaTrebovanjeVO newVO=(VezaTrebovanjeVO)newValueObjects.get(i);
      newVO.setObjektiId(voObj.getObjektiId());
    }
    
    // veza_trebovanje_id is left to the sequence, so it is not mapped for insert.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("objektiId","objekti_id");
    attribute2dbField.put("vezniObjektiId","vezni_objekti_id");
    attribute2dbField.put("rasturObjekta","rastur");
  
    Response res=QueryUtil.insertTable(conn, newValueObjects, "veza_trebovanje", attribute2dbField,  "Y", "N",false);
    // All inserts in this call are committed or rolled back together.
    if(res.isError()) conn.rollback();
    else conn.commit();
    
    // CURRVAL gives the session's last sequence value, so with several new rows each one receives
    // the id of the last insert. This loop also runs after a failed insert.
    for(int i=0;i<newValueObjects.size();i++)
    {
        String query="SELECT CURRVAL('veza_trebovanje_veza_trebovanje_id_seq')";
        java.sql.Statement stmtcur=conn.createStatement();
        ResultSet rset=stmtcur.executeQuery(query);
        if(rset.next())
        {
            VezaTrebovanjeVO curVO=(VezaTrebovanjeVO)newValueObjects.get(i);
            curVO.setVezaTrebovanjeId(rset.getInt(1));
        }
    }
    
    return res;
    
  }

  /**
   * Callback method invoked when user has pressed Save button and
   * all records to save are not client-validated (if client validation is active and setChangedRecordsValidation(true) method is invoked).
   * Business logic: overwrite data in the database
   *
   * WARNING: this method must NOT have any GUI-related instruction!
   *
   * @param rowNumbers int[]: list of the row indexes of the TableModel that must be updated
   * @param oldPersistentObjects ArrayList: list of old value objects
   * @param persistentObjects ArrayList: list of the value objects to update
   */
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects)throws Exception {
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("vezaTrebovanjeId", "veza_trebovanje_id");
    attribute2dbField.put("objektiId", "objekti_id");
    attribute2dbField.put("vezniObjektiId", "vezni_objekti_id");
    attribute2dbField.put("rasturObjekta", "rastur");

    // Updates find their row by veza_trebovanje_id only.
    HashSet pk = new HashSet();
    pk.add("vezaTrebovanjeId");
    for (int i=0; i<persistentObjects.size(); i++)
    {
      VezaTrebovanjeVO oldVO=(VezaTrebovanjeVO)oldPersistentObjects.get(i);
      VezaTrebovanjeVO newVO=(VezaTrebovanjeVO)persistentObjects.get(i);
      Response res=QueryUtil.updateTable(conn, pk, oldVO, newVO, "veza_trebovanje", attribute2dbField, "Y","N", false);
      // A failure on any row rolls back the earlier updates in this call and returns that error.
      if (res.isError())
      {
        conn.rollback();
        return res;
      }
    }
    conn.commit();
    
    return new VOListResponse(persistentObjects,false,persistentObjects.size());
  }

  /**
   * Callback method invoked when user has pressed Save button and
   * all records to save are not client-validated (if client validation is active and setChangedRecordsValidation(true) method is invoked).
   * Business logic: delete records from the database
   *
   * WARNING: this method must NOT have any GUI-related instruction!
   *
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception
  {
    PreparedStatement stmt = null;
    try
    {
        // The commit in finally runs even when a delete threw, so deletes that already ran are
        // kept.
        stmt = conn.prepareStatement("delete from veza_trebovanje WHERE veza_trebovanje.veza_trebovanje_id = ?");
        for (int i = 0; i < persistentObjects.size(); i++)
        {
            VezaTrebovanjeVO vo = (VezaTrebovanjeVO)persistentObjects.get(i);
            stmt.setInt(1, vo.getVezaTrebovanjeId());
            stmt.execute();
        }
    
        return new VOResponse(true);
    }
    catch (SQLException ex)
    {
        return new ErrorResponse(ex.getMessage());
    }
    finally{
        try{
            // This throws a NullPointerException if prepareStatement failed and left stmt null.
            stmt.close();
            conn.commit();
        }catch(SQLException e){
            
        }
    }
  }
  
  public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {
  }
  
    public void createValueObject(ValueObject valueObject)
    {
        VezaTrebovanjeVO vo=(VezaTrebovanjeVO)valueObject;
        // New rows start with a zero rastur.
        vo.setRasturObjekta(BigDecimal.ZERO);
    }
  
    
    /**
     * Postavlja naslov prilikom exporta grida.
     */
    public void exportGrid(ExportOptions exportOptions) 
    {
        // This assumes component 0 of the export options is this grid, and it sets a fixed title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov="Veza Trebovanje";
        gridOpts.setTitle(naslov);
    }
    
}
