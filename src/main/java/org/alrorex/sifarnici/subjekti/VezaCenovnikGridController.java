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
import org.alrorex.VOObjekti.subjekt.VezaCenovnikVO;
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
 * Grid controller for the veza_cenovnici rows that belong to the objekti record shown in the
 * objekti panel.
 */
public class VezaCenovnikGridController extends GridController implements GridDataLocator {

  private SubjektGridFrame gridFrame=null;
  private Connection conn=Konekcija.uzmiKonekciju();
  
  public VezaCenovnikGridController(SubjektGridFrame gridFrame) 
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
      
       // The parent objekti record comes from the panel, so rows for a different parent appear
       // only after that panel changes.
       ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
       
       
        String sql =
            "SELECT veza_cenovnici.veza_cenovnici_id,veza_cenovnici.objekti_id,veza_cenovnici.vezni_objekti_id," +
            "veza_cenovnici.marza_objekta,veza_cenovnici.zaokruzenje,objekti.objekti_sifra,objekti.naziv "+
            "FROM veza_cenovnici, objekti " +
            "WHERE veza_cenovnici.objekti_id = "+voObj.getObjektiId()+" AND " +
            "veza_cenovnici.objekti_id = objekti.objekti_id " +
            "ORDER BY objekti.objekti_sifra";

        // Both tables are in the FROM clause, so columns are qualified to stay unambiguous when
        // filtering and sorting.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("vezaCenovniciId", "veza_cenovnici.veza_cenovnici_id");
        attribute2dbField.put("objektiId", "veza_cenovnici.objekti_id");
        attribute2dbField.put("vezniObjektiId", "veza_cenovnici.vezni_objekti_id");
        attribute2dbField.put("sifraObjekta", "objekti.objekti_sifra");
        attribute2dbField.put("nazivObjekta", "objekti.naziv");
        attribute2dbField.put("marzaObjekta", "veza_cenovnici.marza_objekta");
        attribute2dbField.put("zaokruzenje", "veza_cenovnici.zaokruzenje");

        return QueryUtil.getQuery(
            conn,
            sql,
            new ArrayList(),
            attribute2dbField,
            VezaCenovnikVO.class,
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

      // The tab 3 icon is only set here and never cleared, so it stays after the grid becomes
      // empty.
      if(gridFrame.getGridVezaCenovnik().getVOListTableModel().getRowCount()>0)
      {
          gridFrame.getJTabbedPaneObjekti().setIconAt(3,icon);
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
    // Every new row is tied to the objekti record that is currently shown, whatever the user
    // entered.
    ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
    
    for (int i=0; i<newValueObjects.size(); i++)
    {
      VezaCenovnikVO newVO=(VezaCenovnikVO)newValueObjects.get(i);
      newVO.setObjektiId(voObj.getObjektiId());
    }
    
    // veza_cenovnici_id is not mapped, so the database sequence supplies it.
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("objektiId","objekti_id");
    attribute2dbField.put("vezniObjektiId","vezni_objekti_id");
    attribute2dbField.put("marzaObjekta","marza_objekta");
    attribute2dbField.put("zaokruzenje","zaokruzenje");
    
    Response res=QueryUtil.insertTable(conn, newValueObjects, "veza_cenovnici", attribute2dbField,  "Y", "N",false);
    // Commit or rollback covers every insert in this call together.
    if(res.isError()) conn.rollback();
    else conn.commit();
    
    // CURRVAL returns the last value this session drew from the sequence, so every new row gets
    // the same id, which is the id of the last insert. This loop also runs when the insert failed.
    for(int i=0;i<newValueObjects.size();i++)
    {
        String query="SELECT CURRVAL('veza_cenovnici_veza_cenovnici_id_seq')";
        java.sql.Statement stmtcur=conn.createStatement();
        ResultSet rset=stmtcur.executeQuery(query);
        if(rset.next())
        {
            VezaCenovnikVO curVO=(VezaCenovnikVO)newValueObjects.get(i);
            curVO.setVezaCenovniciId(rset.getInt(1));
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
    attribute2dbField.put("vezaCenovniciId", "veza_cenovnici_id");
    attribute2dbField.put("objektiId", "objekti_id");
    attribute2dbField.put("vezniObjektiId", "vezni_objekti_id");
    attribute2dbField.put("marzaObjekta", "marza_objekta");
    attribute2dbField.put("zaokruzenje", "zaokruzenje");

    // Rows are matched on veza_cenovnici_id alone when updating.
    HashSet pk = new HashSet();
    pk.add("vezaCenovniciId");
    for (int i=0; i<persistentObjects.size(); i++)
    {
      VezaCenovnikVO oldVO=(VezaCenovnikVO)oldPersistentObjects.get(i);
      VezaCenovnikVO newVO=(VezaCenovnikVO)persistentObjects.get(i);
      Response res=QueryUtil.updateTable(conn, pk, oldVO, newVO, "veza_cenovnici", attribute2dbField, "Y","N", false);
      // The first failed row rolls back every row updated before it in this call.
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
  public Response deleteRecords(ArrayList persistentObjects)throws Exception
  {
    PreparedStatement stmt = null;
    try
    {
        // Each id is deleted one at a time on the same statement, and the commit in finally runs
        // even after an error.
        stmt = conn.prepareStatement("delete from veza_cenovnici WHERE veza_cenovnici.veza_cenovnici_id = ?");
        for (int i = 0; i < persistentObjects.size(); i++)
        {
            VezaCenovnikVO vo = (VezaCenovnikVO)persistentObjects.get(i);
            stmt.setInt(1, vo.getVezaCenovniciId());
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
        VezaCenovnikVO vo=(VezaCenovnikVO)valueObject;
        // New rows start with a zero marza and a zaokruzenje of 2.
        vo.setMarzaObjekta(BigDecimal.ZERO);
        vo.setZaokruzenje(new Integer(2));
    }
  
    
    /**
     * Postavlja naslov prilikom exporta grida.
     */
    public void exportGrid(ExportOptions exportOptions) 
    {
        // This assumes the first export component is the grid; the export title is replaced with a
        // fixed title.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);
        String naslov="Veza Cenovnici";
        gridOpts.setTitle(naslov);
    }
    
}
