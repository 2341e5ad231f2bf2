/*
 * Serves a grid of supplier discount rows from table partneri_rabati_dob that belong to one
 * partner, whose id is held in fk and must be set through setSpoljniKljuc before the grid loads.
 * The grid calls back into loadData, insertRecords, updateRecords and deleteRecords. Each maps
 * value-object attributes to table columns and does its work through QueryUtil or plain JDBC on
 * the one connection taken when the controller is created. Writes end with an explicit commit or
 * rollback on that connection. After loads and deletes the controller reaches back into the owning
 * frame to set a tab icon or move the grid selection.
 */
package org.alrorex.sifarnici.partneri.rabatdobavljac;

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

import org.alrorex.VOObjekti.partneri.PartneriRabatiDobavljacVO;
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

public class PartneriRabatDobavljacGridController
    extends GridController
    implements GridDataLocator {
  /**
   * Owning panel, used to reach its grid and its tabbed pane.
   */
  private PartneriRabatDobavljacGridFrame grid = null;
  /**
   * Partner id whose rows are listed; it is zero until setSpoljniKljuc is called, so a load before
   * that selects rows with partneri_id = 0.
   */
  private int fk;
  /**
   * One connection shared by every callback for the controller's lifetime, so each commit or
   * rollback on it covers all work pending on it.
   */
  private Connection conn = Konekcija.uzmiKonekciju();

  public PartneriRabatDobavljacGridController(PartneriRabatDobavljacGridFrame grid) {
    this.grid = grid;
  }

  /**
   * Callback method invoked by the grid to load data.
   * @param action grid scrolling action: CODE_EQUALS, CODE_GREAT_EQUALS,CODE_LESS_EQUALS
   * @param startIndex index of the first row to return from the current position in the grid
   * @param filteredColumns list of filtered columns
   * @param currentSortedColumns list of sorted columns
   * @param currentSortedVersusColumns list of sorted versus of columns: true=ascending, false=descending
   * @param valueObjectType type of value object to create/use
   * @param otherGridParams other info
   * @return response from the server
   */
  public Response loadData(final int action, final int startIndex,
                           final Map filteredColumns,
                           final ArrayList currentSortedColumns,
                           final ArrayList currentSortedVersusColumns,
                           final Class valueObjectType,
                           Map otherGridParams) {
    try {
      // fk is an int, so only a number is concatenated into the WHERE clause; rows always come
      // back ordered by description.
      String sql =
          "SELECT partneri_rabati_dob.partneri_rabati_dob_id,partneri_rabati_dob.partneri_id,partneri_rabati_dob.opis,partneri_rabati_dob.rabat FROM partneri_rabati_dob  WHERE partneri_rabati_dob.partneri_id = " +
          fk + " ORDER BY partneri_rabati_dob.opis";

      // Maps each PartneriRabatiDobavljacVO attribute to the qualified column QueryUtil uses when
      // it builds the result and applies the grid's filters and sorts; an attribute missing here
      // has no column to filter or sort on.
      HashMap attribute2dbField = new HashMap();
      attribute2dbField.put("partneriRabatiDobId",
                            "partneri_rabati_dob.partneri_rabati_dob_id");
      attribute2dbField.put("partneriId", "partneri_rabati_dob.partneri_id");
      attribute2dbField.put("opis", "partneri_rabati_dob.opis");
      attribute2dbField.put("rabat", "partneri_rabati_dob.rabat");

      // The empty list holds bind values, since the query has no parameters; "Y" and "N" are the
      // values used for boolean true and false, and GridParams carries the grid's paging, filter
      // and sort state.
      return QueryUtil.getQuery(conn, sql, new ArrayList(),
                                attribute2dbField,
                                PartneriRabatiDobavljacVO.class,
                                "Y", "N",
                                new GridParams(action, startIndex,
                                               filteredColumns,
                                               currentSortedColumns,
                                               currentSortedVersusColumns,
                                               otherGridParams), false);
    }
    catch (Exception ex) {
      // Any failure, including one while building the query, reaches the grid as an error message
      // instead of an exception.
      return new ErrorResponse(ex.getMessage());
    }
  }

  /**
   * Callback method invoked by the grid, after loading data.
   * @param error flag used to indicate if some error occours
   */
  public void loadDataCompleted(boolean error) {
    // Sets the icon on the tab at index 7 when the grid holds rows and removes it when the grid is
    // empty, so that tab shows whether the partner has any discounts; the error flag is not
    // consulted.
    ImageIcon icon = new ImageIcon(this.getClass().getResource("/org/alrorex/api/images/find.gif"));
    if (grid.getGrid().getVOListTableModel().getRowCount() == 0) {
      grid.getjTabbedPane().setIconAt(7, null);
    }
    else {
      grid.getjTabbedPane().setIconAt(7, icon);
    }

  }

  /**
   * Callback method invoked by the grid to insert a new record.
   * @param rowNumbers indexes of rows to insert
   * @param newValueObjects list of value objects to insert
   * @return response from the server
   */
  public Response insertRecords(int[] rowNumbers, ArrayList newValueObjects) throws
      Exception {
    // The id column is not mapped, so the database fills it from its sequence; the id is read back
    // after the commit below.
    HashMap attribute2dbField = new HashMap();
    attribute2dbField.put("partneriId", "partneri_id");
    attribute2dbField.put("opis", "opis");
    attribute2dbField.put("rabat", "rabat");

    Response res = QueryUtil.insertTable(conn, newValueObjects,
                                         "partneri_rabati_dob", attribute2dbField,
                                         "Y", "N", false);
    // One commit or rollback covers every row inserted in this call, since all share the one
    // connection.
    if (res.isError()) {
      conn.rollback();
    }
    else {
      conn.commit();
    }
    /*
     * Select koji vraca ID poslednjeg unetog zapisa iz PostgreSQL sekvence.
     */
    for (int i = 0; i < newValueObjects.size(); i++) {
      // CURRVAL returns the value last drawn from this sequence in the current session; the number
      // read is written into the value object at index i so the grid row carries a database key
      // for later updates and deletes.
      String query = "SELECT CURRVAL('partneri_rabati_dob_partneri_rabati_dob_id_seq') - " + (newValueObjects.size() - 1 - i);
      Statement stmtcur = conn.createStatement();
      ResultSet rset = stmtcur.executeQuery(query);

      if (rset.next()) {
        PartneriRabatiDobavljacVO curVO = (PartneriRabatiDobavljacVO)newValueObjects.
            get(i);
        curVO.setPartneriRabatiDobId((rset.getInt(1)));
      }
    }
    return res;
  }

  /**
   * Callback method invoked by the grid to update the records modified by the user.
   * @param rowNumbers row numbers to modify on server side
   * @param oldPersistentObjects old value objects, actually persistent on the DB
   * @param persistentObjects new value objects to update on the DB
   * @return response from the server
   */
  public Response updateRecords(int[] rowNumbers,
                                ArrayList oldPersistentObjects,
                                ArrayList persistentObjects) throws Exception {
    // partneriId is not mapped, so an update never moves a row to another partner; only
    // description and percentage are written.
    HashMap attribute2dbField = new HashMap();
    attribute2dbField.put("partneriRabatiDobId", "partneri_rabati_dob_id");
    attribute2dbField.put("opis", "opis");
    attribute2dbField.put("rabat", "rabat");

    // updateTable finds the row to change through these attributes; the old and new value objects
    // at the same index describe the same row.
    HashSet pk = new HashSet();
    pk.add("partneriRabatiDobId");

    for (int i = 0; i < persistentObjects.size(); i++) {
      PartneriRabatiDobavljacVO oldVO = (PartneriRabatiDobavljacVO)
          oldPersistentObjects.
          get(i);
      PartneriRabatiDobavljacVO newVO = (PartneriRabatiDobavljacVO)
          persistentObjects.get(i);
      Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO,
                                           "partneri_rabati_dob", attribute2dbField,
                                           "Y", "N", false);
      // The first failing row rolls back every update made so far in this call and returns its
      // error; the batch is committed only when all rows succeed.
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }

    conn.commit();
    // The saved objects go back to the grid as a complete list whose row count equals its size.
    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }

  /**
   * Callback method invoked by the grid to delete the records selected by the user.
   * @param persistentObjects list of value objects to remove on server side
   * @return response from the server
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;
    try {
      // One prepared statement is reused for every selected row, deleting each by its primary key.
      stmt = conn.prepareStatement("delete from partneri_rabati_dob WHERE partneri_rabati_dob_id = ?");
      for (int i = 0; i < persistentObjects.size(); i++) {
        PartneriRabatiDobavljacVO vo = (PartneriRabatiDobavljacVO)
            persistentObjects.get(i);
        stmt.setInt(1, vo.getPartneriRabatiDobId());
        stmt.execute();
      }
      // Runs on the event thread after the grid has handled the delete: if rows remain the last
      // one is selected, otherwise the grid is cleared and reloaded, which also passes through
      // loadDataCompleted and clears the tab icon.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          if (grid.getGrid().getVOListTableModel().
              getRowCount() > 0) {
            grid.getGrid().
                setRowSelectionInterval(grid.getGrid().
                                        getVOListTableModel().
                                        getRowCount() -
                                        1,
                                        grid.getGrid().
                                        getVOListTableModel().
                                        getRowCount() - 1);
          }
          else {
            grid.getGrid().clearData();
            grid.getGrid().reloadData();
          }

        }
      });
      // A true value tells the grid the delete succeeded.
      return new VOResponse(new Boolean(true));
    }
    catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    }
    finally {
      // Runs after both success and SQL failure, so the deletes that did run are committed either
      // way; an SQLException raised here is ignored.
      try {
        stmt.close();
        conn.commit();
      }
      catch (SQLException e) {
      }
    }
  }

  /**
   * Callback method invoked when the user selects a cell in the grid.
   * @param rowNumber selected row index in the current page
   * @param columnIndex selected column index in the grid
   * @param attributeName column attribute bound to the column of the selected cell
   * @param persisentObjekt value object bound to the selected row in the grid
   */
  public void selectedCell(int rowNumber, int columnIndex,
                           String attributeName, ValueObject persisentObjekt) {

  }

  /**
   * Callback method invoked by the grid after inserting an empty value object in the grid, and before showing it for editing.
   * @param valueObject empty value object just inserted in the grid
   */
  public void createValueObject(ValueObject valueObject) {

    // A new row is tied to the current partner and starts at zero discount; its id stays empty
    // until insertRecords fills it.
    PartneriRabatiDobavljacVO vo = (PartneriRabatiDobavljacVO)valueObject;
    // podesavamo polja
    vo.setPartneriId(fk);
    vo.setRabat(BigDecimal.ZERO);
  }

  /**
   * Callback method invoked by the grid before exporting data.
   * @param exportOptions export options
   */
  public void exportGrid(ExportOptions exportOptions) {
    // The first component's export options are cast to grid options, and only the title is
    // changed.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.
                                 getComponentsExportOptions().get(0);
    String naslov = "Partner-Rabati Dobavljac";
    gridOpts.setTitle(naslov);
  }

  /**
   * Call before loading or inserting: it chooses which partner loadData selects and which one
   * createValueObject stamps on new rows.
   */
  public void setSpoljniKljuc(int fk) {
    this.fk = fk;
  }

  public int getSpooljniKljuc() {
    return fk;
  }

}
