/*
 * Loads, inserts, updates and deletes one partner's discount-group rows in table
 * partneri_grupe_rabat for the grid panel that creates it. The panel builds this controller and
 * installs it as both the grid's controller and its data locator. The owner then calls
 * setSpoljniKljuc with the partner id, and that id, kept in fk, filters loadData and is copied
 * into every new row by createValueObject. All methods share one connection taken in the
 * constructor, and each write method ends with its own commit or rollback on it. After loading or
 * deleting, the controller reaches back into the panel's grid and tab pane to update the tab icon
 * and the row selection.
 */
package org.alrorex.sifarnici.partneri.gruperabata;

import java.math.BigDecimal;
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

import org.alrorex.VOObjekti.partneri.PartneriGrupaRabataVO;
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
 * Ovaj kontroler upravlja grupama rabata odabranog partnera.
 */

public class PartneriGrupeRabataGridController extends GridController implements GridDataLocator {

  /**
   * Owning panel, used to read the grid's row count, change its selection and set the tab icon.
   */
  private PartneriGrupeRabataGridFrame grid=null;
  /**
   * Partner id that scopes every query and every new row. It stays 0 until setSpoljniKljuc is
   * called, so the key must be set before the grid's first load.
   */
  private int fk;
  /**
   * Single connection reused by all reads and writes, so a commit or rollback here affects
   * everything done on it.
   */
  private Connection conn;

    public PartneriGrupeRabataGridController(PartneriGrupeRabataGridFrame grid) {
      this.grid = grid;
      conn = Konekcija.uzmiKonekciju();
    }

    /**
     * Ova metoda ucitava grupe rabata partnera iz baze.
     */
    public Response loadData(int action, int startIndex,Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns,Class valueObjectType, Map otherGridParams) {
        try {

            // Inner join of the partner's links with grupe_rabat, so a link whose group row is
            // missing is not shown. The name and base discount come from the group, and the two
            // percentages come from the link itself; rows are sorted by group name.
            String sql =
            "SELECT partneri_grupe_rabat.partneri_grupe_rabat_id,partneri_grupe_rabat.grupe_rabat_id,partneri_grupe_rabat.partneri_id,grupe_rabat.grupe_rabat_naziv,grupe_rabat.grupe_rabat_rabat,partneri_grupe_rabat.rabat,partneri_grupe_rabat.rabat_proizvodjac " +
            "FROM partneri_grupe_rabat,grupe_rabat  " +
            "WHERE partneri_grupe_rabat.partneri_id = " + fk + " AND partneri_grupe_rabat.grupe_rabat_id = grupe_rabat.grupe_rabat_id "+
            "ORDER BY grupe_rabat.grupe_rabat_naziv";

            // Keys are the value-object attribute names, which match the column names set in the
            // panel. QueryUtil uses this map to fill the objects and to turn the grid's filter and
            // sort columns into table-qualified fields.
            Map attribute2dbField=new HashMap();
            attribute2dbField.put("partneriGrupeRabatId","partneri_grupe_rabat.partneri_grupe_rabat_id");
            attribute2dbField.put("grupeRabatId","partneri_grupe_rabat.grupe_rabat_id");
            attribute2dbField.put("partneriId","partneri_grupe_rabat.partneri_id");
            attribute2dbField.put("grupeRabatNaziv","grupe_rabat.grupe_rabat_naziv");
            attribute2dbField.put("grupeRabatRabat","grupe_rabat.grupe_rabat_rabat");
            attribute2dbField.put("rabat","partneri_grupe_rabat.rabat");
            attribute2dbField.put("rabatProizvodjac","partneri_grupe_rabat.rabat_proizvodjac");
            
            // The empty list means the query has no bind parameters, since the partner id is
            // already part of the SQL text.
            return QueryUtil.getQuery(
              conn, sql, new ArrayList(), attribute2dbField, PartneriGrupaRabataVO.class, "Y", "N", new GridParams(
              action,
              startIndex,
              filteredColumns,
              currentSortedColumns,
              currentSortedVersusColumns,
              otherGridParams),false
            );
          }
          catch (Exception ex) {
            // Any failure comes back as an error response carrying only the exception message, so
            // the grid can show it instead of receiving an exception.
            return new ErrorResponse(ex.getMessage());
          }
    }

    /**
     * Ova metoda postavlja ikonu na tabu ako grid ima redova, a inace je uklanja.
     */
    public void loadDataCompleted(boolean error) {
        ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
        // The tab icon shows whether the partner has any discount groups, and it is removed when
        // the grid is empty. It goes on the tab at index 4 of the pane given to the panel's
        // constructor.
        if(grid.getGrid().getVOListTableModel().getRowCount() == 0)
            grid.getjTabbedPane().setIconAt(4, null);
        else
           grid.getjTabbedPane().setIconAt(4, icon);
    }

    /**
     * Ova metoda se poziva prilikom unosa grupa rabata partnera.
     */
    public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws Exception {
        // mapiranje atributa VO na polja u tabeli baze...
        Map attribute2dbField=new HashMap();
        // The id column is left out, so the database assigns it. The partneri_id value comes from
        // what createValueObject copied from fk.
        attribute2dbField.put("grupeRabatId","grupe_rabat_id");
        attribute2dbField.put("partneriId","partneri_id");
        attribute2dbField.put("rabat","rabat");
        attribute2dbField.put("rabatProizvodjac","rabat_proizvodjac");

        Response res = QueryUtil.insertTable(conn,newValueObjects,"partneri_grupe_rabat",attribute2dbField,"Y","N",false);

        // The whole batch is committed or rolled back as one unit, depending on QueryUtil's
        // result.
        if (res.isError()) {
          conn.rollback();
        } else {
          conn.commit();
        }

       //Dohvati trenutnu vrijednost sekvence iz baze nakon ubacivanja i dodijeli je Id-u objekta
       for ( int i = 0; i < newValueObjects.size(); i++)
       {
           // CURRVAL gives the value the sequence last produced in this session, so the query must
           // run on the same connection that did the insert. The value read is written back into
           // the value object as its id.
           String query = "SELECT CURRVAL('partneri_grupe_rabat_partneri_grupe_rabat_id_seq') - " + (newValueObjects.size() - 1 - i);
           Statement stmtcur = conn.createStatement();
           ResultSet rset = stmtcur.executeQuery(query);

           if (rset.next())
           {
            PartneriGrupaRabataVO curVO = (PartneriGrupaRabataVO)newValueObjects.get(i);
            curVO.setPartneriGrupeRabatId(rset.getInt(1));
           }

       }

        return res;
    }

    /**
     * Ova metoda se poziva prilikom ispravljanja grupa rabata partnera.
     */
    public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
        
        // partneri_id is not mapped, so an edit can change the group and both percentages but
        // never moves a row to another partner.
        Map attribute2dbField=new HashMap();
        attribute2dbField.put("partneriGrupeRabatId","partneri_grupe_rabat_id");
        attribute2dbField.put("grupeRabatId","grupe_rabat_id");
        attribute2dbField.put("rabat","rabat");
        attribute2dbField.put("rabatProizvodjac","rabat_proizvodjac");

        // Rows are matched on the generated id alone when the update is built.
        HashSet pk=new HashSet();
        pk.add("partneriGrupeRabatId");

        for(int i=0;i<persistentObjects.size();i++) {
          PartneriGrupaRabataVO oldVO=(PartneriGrupaRabataVO)oldPersistentObjects.get(i);
          PartneriGrupaRabataVO newVO=(PartneriGrupaRabataVO)persistentObjects.get(i);

          // Old and new objects are paired by list position, since both lists are read with the
          // same index i.
          Response res=QueryUtil.updateTable(conn,pk,oldVO,newVO,"partneri_grupe_rabat",attribute2dbField,"Y","N",false);

          // The first failing row rolls back every update made so far in this call and returns
          // that error. The commit happens only after all rows succeed.
          if (res.isError()) {
            conn.rollback();
            return res;
          }

        }

        conn.commit();
        // On success the edited objects are returned as they were passed in, with the list size as
        // the result count.
        return new VOListResponse(persistentObjects,false,persistentObjects.size());
    }

    /**
     * Ova metoda se poziva prilikom brisanja grupa rabata partnera.
     */
     public Response deleteRecords(ArrayList persistentObjects) throws Exception {
       PreparedStatement stmt=null;
       try {
         // One prepared statement is reused, and only the id is rebound for each row.
         stmt = conn.prepareStatement("delete from partneri_grupe_rabat WHERE partneri_grupe_rabat_id = ?");

         for(int i=0;i<persistentObjects.size();i++) {
           PartneriGrupaRabataVO vo=(PartneriGrupaRabataVO)persistentObjects.get(i);
           // postavljamo id-evo kao uvjete u where klauzuli...
           stmt.setInt(1,vo.getPartneriGrupeRabatId());
           stmt.execute();
         }

         // The selection change runs later on the event thread, after this call returns. It
         // selects the last remaining row, or, when none is left, clears and reloads the grid.
         SwingUtilities.invokeLater(new Runnable() {
             public void run() {
               if(grid.getGrid().getVOListTableModel().getRowCount() > 0)
                   grid.getGrid().setRowSelectionInterval(grid.getGrid().getVOListTableModel().getRowCount()-1,grid.getGrid().getVOListTableModel().getRowCount()-1);
               else
               {
                   grid.getGrid().clearData();
                   grid.getGrid().reloadData();
               }
             }
           });

         return new VOResponse(true);
       }
       catch (SQLException ex) {
         return new ErrorResponse(ex.getMessage());
       } finally {
         // Runs on both success and failure: the statement is closed and the deletes executed so
         // far are committed, and errors raised here are ignored.
         try {
           if (stmt!=null)
             stmt.close();
           conn.commit();
         }
         catch (SQLException ex1) {
         }
       }
     }

     @Override
    public void selectedCell(int rowNumber, int columnIndex, String attributeName,ValueObject persisentObjekt) {
    }
    @Override
    public void createValueObject(ValueObject valueObject) {
        // Called for each new row the grid creates. It ties the row to the current partner and
        // starts both discount percentages at zero instead of null.
        PartneriGrupaRabataVO vo = (PartneriGrupaRabataVO)valueObject;
        vo.setPartneriId(fk);
        vo.setRabat(BigDecimal.ZERO);
        vo.setRabatProizvodjac(BigDecimal.ZERO);
    }

    @Override
    public void exportGrid(ExportOptions exportOptions) {
       // Only the first component's export options are read, and their title is set to a fixed
       // text.
       GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
       String naslov = "Partner-Grupa rabata";
       gridOpts.setTitle(naslov);
    }

    /**
     * Sets the partner whose rows are loaded and inserted; call it before reloading the grid.
     */
    public void setSpoljniKljuc(int fk){
    this.fk = fk;
  }
    public int getSpooljniKljuc(){
        return fk;
    }

}
