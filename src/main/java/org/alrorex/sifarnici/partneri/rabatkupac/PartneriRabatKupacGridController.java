/*
 * Backs a grid of customer discount rows (partneri_rabati_kup) that belong to one partner, whose
 * key is set through setSpoljniKljuc before any load. OpenSwing calls loadData to read rows for
 * that partner and createValueObject to prefill new rows. It calls insertRecords, updateRecords
 * and deleteRecords to write changes through one JDBC connection, which the class commits or rolls
 * back itself. After each load, loadDataCompleted marks a tab of the owning frame's tabbed pane
 * with an icon when rows exist. Every method shares the frame reference, the partner key and the
 * connection held in fields.
 */
package org.alrorex.sifarnici.partneri.rabatkupac;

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

import org.alrorex.VOObjekti.partneri.PartneriRabatiKupacVO;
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
 * Acts both as the grid's event controller and as its data locator, so the frame registers the
 * same instance for both roles.
 */
public class PartneriRabatKupacGridController extends GridController implements GridDataLocator {

  private PartneriRabatKupacGridFrame grid = null;
  /**
   * Partner key used to filter loaded rows and to fill new rows; it stays 0 until setSpoljniKljuc
   * is called.
   */
  private int fk;
  /**
   * Taken once at construction and used by every read and write, so all commits and rollbacks here
   * act on this one connection.
   */
  private Connection conn;

  public PartneriRabatKupacGridController(PartneriRabatKupacGridFrame grid) {
    this.conn = Konekcija.uzmiKonekciju();
    this.grid = grid;
  }

  @Override
  public Response loadData(int action,
      int startIndex,
      Map filteredColumns,
      ArrayList currentSortedColumns,
      ArrayList currentSortedVersusColumns,
      Class valueObjectType,
      Map otherGridParams) {
    try {
      // The partner key is inlined into the SQL text, and rows are ordered by description so the
      // grid shows them alphabetically.
      String sql = "SELECT partneri_rabati_kup.partneri_rabati_kup_id,partneri_rabati_kup.partneri_id,partneri_rabati_kup.opis,partneri_rabati_kup.rabat,partneri_rabati_kup.rabat_proizvodjac FROM partneri_rabati_kup " +
          " WHERE partneri_rabati_kup.partneri_id = " + fk + " ORDER BY partneri_rabati_kup.opis";
      // Maps each value-object attribute to its qualified column, which QueryUtil uses to fill the
      // value objects and to apply grid filters and sorts.
      Map attribute2dbField = new HashMap();
      attribute2dbField.put("partneriRabatiKupId","partneri_rabati_kup.partneri_rabati_kup_id");
      attribute2dbField.put("partneriId","partneri_rabati_kup.partneri_id");
      attribute2dbField.put("opis","partneri_rabati_kup.opis");
      attribute2dbField.put("rabat","partneri_rabati_kup.rabat");
      attribute2dbField.put("rabatProizvodjac","partneri_rabati_kup.rabat_proizvodjac");
      // QueryUtil runs the query with no bind values, builds PartneriRabatiKupacVO rows from the
      // mapping and returns a list response; "Y"/"N" are passed as the boolean text values.
      return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, PartneriRabatiKupacVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns, currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);
    } catch (Exception ex) {
      // Any failure, SQL or mapping, reaches the grid as an error response carrying only the
      // exception message.
      return new ErrorResponse(ex.getMessage());
    }
  }

  /**
   * Runs after each load, even when error is true, and decides from the model's row count alone.
   */
  public void loadDataCompleted(boolean error) {
    ImageIcon icon = new ImageIcon(getClass().getResource("/org/alrorex/api/images/find.gif"));
    // With zero rows, the icon is removed from the tab at index 6 of the frame's tabbed pane;
    // otherwise the find icon is set there.
    if (grid.getGrid().getVOListTableModel().getRowCount() == 0)
      grid.getjTabbedPane().setIconAt(6, null);
    else
      grid.getjTabbedPane().setIconAt(6, icon);
  }

  /**
   * Inserts all new rows in a single QueryUtil call; the id column is left out of the mapping, so
   * the database assigns it.
   */
  public Response insertRecords(int rowNumbers[], ArrayList newValueObjects) throws Exception {
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("partneriId","partneri_id");
    attribute2dbField.put("opis","opis");
    attribute2dbField.put("rabat","rabat");
    attribute2dbField.put("rabatProizvodjac","rabat_proizvodjac");
    Response res = QueryUtil.insertTable(conn, newValueObjects, "partneri_rabati_kup", attribute2dbField, "Y", "N", false);
    // The whole batch is rolled back on error and committed otherwise, before the generated ids
    // are read.
    if (res.isError())
      conn.rollback();
    else
      conn.commit();

    // read the generated id back from the sequence into the inserted value objects
    for (int i = 0; i < newValueObjects.size(); i++) {
      String query = "SELECT CURRVAL('partneri_rabati_kup_partneri_rabati_kup_id_seq') - " + (newValueObjects.size() - 1 - i);
      Statement stmtcur = conn.createStatement();
      ResultSet rset = stmtcur.executeQuery(query);
      if (rset.next()) {
        PartneriRabatiKupacVO curVO = (PartneriRabatiKupacVO)newValueObjects.get(i);
        curVO.setPartneriRabatiKupId(rset.getInt(1));
      }
    }
    return res;
  }

  /**
   * Updates rows one at a time, pairing old and new value objects by the same list index.
   */
  public Response updateRecords(int[] rowNumbers, ArrayList oldPersistentObjects, ArrayList persistentObjects) throws Exception {
    Map attribute2dbField = new HashMap();
    attribute2dbField.put("partneriRabatiKupId","partneri_rabati_kup_id");
    attribute2dbField.put("opis","opis");
    attribute2dbField.put("rabat","rabat");
    attribute2dbField.put("rabatProizvodjac","rabat_proizvodjac");
    // The primary-key attribute set tells QueryUtil which column identifies the row in the
    // update's WHERE clause.
    HashSet pk = new HashSet();
    pk.add("partneriRabatiKupId");

    for (int i = 0; i < persistentObjects.size(); i++) {
      PartneriRabatiKupacVO oldVO = (PartneriRabatiKupacVO)oldPersistentObjects.get(i);
      PartneriRabatiKupacVO newVO = (PartneriRabatiKupacVO)persistentObjects.get(i);
      Response res = QueryUtil.updateTable(conn, pk, oldVO, newVO, "partneri_rabati_kup", attribute2dbField, "Y", "N", false);
      // The first failing row rolls back every earlier update in this call and returns that error
      // at once.
      if (res.isError()) {
        conn.rollback();
        return res;
      }
    }
    // Commits only after every row has updated.
    conn.commit();
    // Returns the edited objects as the saved rows, with the more-rows flag false and the list
    // size as the total.
    return new VOListResponse(persistentObjects, false, persistentObjects.size());
  }

  /**
   * Deletes each row by id with one prepared statement reused for all rows.
   */
  public Response deleteRecords(ArrayList persistentObjects) throws Exception {
    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
          "delete from partneri_rabati_kup WHERE partneri_rabati_kup_id = ?");
      for (int i = 0; i < persistentObjects.size(); i++) {
        PartneriRabatiKupacVO vo = (PartneriRabatiKupacVO)persistentObjects.get(i);
        stmt.setInt(1, vo.getPartneriRabatiKupId());
        stmt.execute();
      }

      // Deferred to the Swing event thread, so it runs after the grid has removed the deleted rows
      // from its model.
      SwingUtilities.invokeLater(
          new Runnable() {
            public void run() {
              // If rows remain, the last one is selected; if none remain, the grid is cleared and
              // reloaded.
              if (grid.getGrid().getVOListTableModel().getRowCount() > 0)
                grid.getGrid().setRowSelectionInterval(grid.getGrid().getVOListTableModel().getRowCount() - 1, grid.getGrid().getVOListTableModel().getRowCount() - 1);
              else {
                grid.getGrid().clearData();
                grid.getGrid().reloadData();
              }
            }
          });
      return new VOResponse(true);
    } catch (SQLException ex) {
      return new ErrorResponse(ex.getMessage());
    } finally {
      try {
        if (stmt != null)
          stmt.close();
        // A commit is issued here on every path, whether the deletes succeeded or threw.
        conn.commit();
      } catch (SQLException ex1) {
      }
    }
  }

  public void selectedCell(int rowNumber, int columnIndex, String attributeName, ValueObject persisentObjekt) {}

  /**
   * Fills each new row before the user edits it, linking the row to the current partner.
   */
  public void createValueObject(ValueObject valueObject) {
    PartneriRabatiKupacVO vo = (PartneriRabatiKupacVO)valueObject;
    vo.setPartneriId(fk);
    // The discount starts at zero; the manufacturer discount is left unset.
    vo.setRabat(BigDecimal.ZERO);

  }

  public void exportGrid(ExportOptions exportOptions) {
    // Only the first component's export options are used, and only their title is changed.
    GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
    String naslov = "Partner-Rabati";
    gridOpts.setTitle(naslov);
  }


  /**
   * Must be called before reloading the grid, because both loadData and createValueObject read
   * this key.
   */
  public void setSpoljniKljuc(int fk) {
    this.fk = fk;
  }

  public int getSpooljniKljuc() {
    return this.fk;
  }
}
