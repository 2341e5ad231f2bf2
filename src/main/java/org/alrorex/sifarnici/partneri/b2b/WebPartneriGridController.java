/*
 * Drives the grid of partneri_b2b rows: it loads them joined with each partner's code and short
 * name through OpenSwing's QueryUtil, deletes the selected rows, and keeps the detail form in step
 * with the selected row. A selection change or a double click reloads the form panel, whose
 * controller reads the key of the selected grid row. When the grid is empty after loading or after
 * a deletion, the frame's insert button is clicked so a new record is started at once.
 */
package org.alrorex.sifarnici.partneri.b2b;

import java.awt.Color;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.WebPartneriGridVO;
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

public class WebPartneriGridController extends GridController implements GridDataLocator {

    private WebPartneriFrame frame = null;
    private Connection conn = Konekcija.uzmiKonekciju();


    public WebPartneriGridController(WebPartneriFrame frame) {
        this.frame = frame;

    }


    @Override
    public void doubleClick(int rowNumber, ValueObject persistentObject) {
        // The clicked row is selected before the reload, because the detail controller reads its
        // key from the grid's selected row.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(0);
        frame.getFormPanel().reload();
        frame.getFormPanel().requestFocus();

    }

    @Override
    public void loadDataCompleted(boolean error) {
        // With no rows there is nothing to show in the form, so an insert is started and focus
        // moved to the frame's status control.
        if (frame.getGrid().getTable().getVOListTableModel().getRowCount() <=0)
        {
            frame.getInsertStavke().doClick();
            frame.getStatusKooperanta().requestFocus();
        }
    }

  /**
   * Select the background color of a grid cell.
   *
   * @param row int row index
   * @param attributeName String attribute bound to the on-screen column
   * @param value Object cell value
   * @return background color
   */
    @Override
  public java.awt.Color getBackgroundColor(int row,String attributeName,Object value) {
      return super.getBackgroundColor(row,attributeName,value);

  }

    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            java.util.Map otherGridParams) {
        try {

            // This ORDER BY gives the default order by partner code.
            String sql =
                    "SELECT "
                    + "partneri_b2b.partneri_b2b_id,"
                    + "partneri_b2b.partneri_id,"
                    + "partneri_b2b.korisnik,"
                    + "partneri.partneri_sifra,"
                    + "partneri.kratak_naziv "
                    + "FROM "
                    + "partneri_b2b, partneri "
                    + "WHERE "
                    + "partneri_b2b.partneri_id = partneri.partneri_id "
                    + "ORDER BY partneri.partneri_sifra";

            // Maps each grid attribute to its qualified column, so QueryUtil can add WHERE and
            // ORDER BY clauses for the user's filters and sorts on those attributes.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("partneriB2bId", "partneri_b2b.partneri_b2b_id");
            attribute2dbField.put("partneriId", "partneri_b2b.partneri_id");
            attribute2dbField.put("sifraPartnera", "partneri.partneri_sifra");
            attribute2dbField.put("nazivPartnera", "partneri.kratak_naziv");
            attribute2dbField.put("korisnik", "partneri_b2b.korisnik");

            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    WebPartneriGridVO.class,
                    "1",
                    "0",
                    new GridParams(action, startIndex, filteredColumns, currentSortedColumns,
                    currentSortedVersusColumns, otherGridParams),
                    false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }


    @Override
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {
        PreparedStatement stmt = null;

        try {
            stmt = conn.prepareStatement("delete from partneri_b2b WHERE partneri_b2b_id = ?");

            // One prepared statement is reused for every id. All deletions are committed together
            // by the single commit in finally.
            for (int i = 0; i < persistentObjects.size(); i = i + 1) {
                WebPartneriGridVO vo = (WebPartneriGridVO) persistentObjects.get(i);
                stmt.setInt(1, vo.getPartneriB2bId());

                stmt.execute();
            }
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // After deletion the selection moves to the last remaining row and the form
                    // reloads it. If no row ends up selected, an insert is started instead.
                    frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount()-1, frame.getGrid().getVOListTableModel().getRowCount()-1);

                    int row = frame.getGrid().getSelectedRow();
                    if (row!=-1) {
                        frame.getFormPanel().reload();
                    } else {
                        frame.getInsertStavke().doClick();
                        frame.getStatusKooperanta().requestFocus();
                    }
                }
            });
            // The grid's deletion is reported as successful once the batch of deletes has run
            // without an SQL error.
            return new VOResponse(new Boolean(true));
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Clean up JDBC resources
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }


    @Override
    public void exportGrid(ExportOptions exportOptions) {
        // set report (grid) title...
        GridExportOptions gridOpts = (GridExportOptions)exportOptions.getComponentsExportOptions().get(0);
        String naslov = "Partneri B2B";
        // The title is set on the first component's export options, which carry the grid's export
        // settings.
        gridOpts.setTitle(naslov);
    }


    @Override
    public void rowChanged(int rowNumber) {
        // The form is reloaded only for a real row and only while the form is in mode 0, the same
        // mode doubleClick sets before its own reload.
        if (rowNumber != -1 && frame.getFormPanel().getMode()== 0) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }
    }

}
