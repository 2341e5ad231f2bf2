/*
 * Edits one assortment record in a form beside a grid of assortments, and fills or copies the
 * assortment's article lists through database functions. loadData reads the row selected in the
 * grid. loadDataCompleted then refreshes the second grid of the assortment's articles. Inserts and
 * updates go through QueryUtil and are committed or rolled back on the shared connection according
 * to the response. A new record gets the next free id from maxBroj. validateControl stops the user
 * from typing an id that already exists and jumps to that record instead.
 */
package org.alrorex.sifarnici.art;

import java.awt.Rectangle;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.AsortimanVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class AsortimanArtikalaDetaljController extends FormController
{
    private AsortimanArtikalaFrame frame = null;
    private final Connection       conn  = Konekcija.uzmiKonekciju();
    private int                    pk;
    /**
     * Held between ubaciArtikleGrupa, which opens the group picker, and setPrimKey, which closes
     * it.
     */
    private PrikazSifarnikaDokument psd;

    public AsortimanArtikalaDetaljController(AsortimanArtikalaFrame frame)
    {
        this.frame = frame;
    }

    /**
     * With no grid row selected the id falls back to 0, so the query asks for asortiman_id 0. The
     * map ties the value object's attribute names to the selected columns, so QueryUtil can fill
     * AsortimanVO.
     */
    public Response loadData(Class valueObjectClass)
    {
        try
        {
            int row = frame.getGrid().getSelectedRow();
            if (row != -1)
            {
                AsortimanVO gridVO = (AsortimanVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getAsortimanId();
            }
            else
            {
                pk = 0;
            }
            String sql = "SELECT asortiman.asortiman_id,asortiman.opis " + "FROM asortiman  " + "WHERE asortiman.asortiman_id = " + pk;
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("asortimanId", "asortiman.asortiman_id");
            attribute2dbField.put("opisAsortiman", "asortiman.opis");
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, AsortimanVO.class, "Y", "N", false);
        }
        catch (Exception ex)
        {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error)
    {
        // Runs after every form load, so the article grid always follows the assortment currently
        // shown.
        frame.getGridAsortimanArtikli().clearData();
        frame.getGridAsortimanArtikli().reloadData();
    }

    public Response insertRecord(ValueObject newPersistentObject) throws Exception
    {
        // The map here uses bare column names because QueryUtil builds the statement for the
        // single table "asortiman".
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("asortimanId", "asortiman_id");
        attribute2dbField.put("opisAsortiman", "opis");
        Response res = null;
        res = QueryUtil.insertTable(conn, newPersistentObject, "asortiman", attribute2dbField, "Y", "N", false);
        // The response decides the transaction: an error rolls back the work on this connection,
        // success commits it.
        if (res.isError())
        {
            conn.rollback();
        }
        else
        {
            conn.commit();
        }
        return res;
    }

    public void afterInsertData()
    {

    }

    public void afterEditData()
    {

    }

    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception
    {
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("asortimanId", "asortiman_id");
        attribute2dbField.put("opisAsortiman", "opis");
        // asortimanId is the only key attribute, so the update's WHERE clause is built from that
        // value in the old object.
        HashSet pki = new HashSet();
        pki.add("asortimanId");
        Response res = null;
        res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "asortiman", attribute2dbField, "Y", "N", false);
        if (res.isError())
        {
            conn.rollback();
        }
        else
        {
            conn.commit();
        }
        return res;
    }

    public boolean validateControl(String attributeName, Object oldValue, Object newValue)
    {
        // Only the id field is checked. Other attributes, and a failed query (which is only
        // printed), fall through to return true.
        if (attributeName.equals("asortimanId"))
        {
            int sifra = ((Integer) newValue).intValue();
            try
            {
                String qry = "SELECT asortiman.asortiman_id " + "FROM asortiman " + "WHERE asortiman.asortiman_id = " + sifra;
                Statement stmt = conn.createStatement();
                ResultSet rset = stmt.executeQuery(qry);
                // The id already exists. The form goes to mode 0 and the grid is searched by
                // column 0 for that id. Returning false rejects the typed value.
                if (rset.next())
                {
                    OptionPane.showMessageDialog(null, "Asortiman postoji\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
                    frame.getFormPanel().setMode(0);
                    int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
                    int selektujRed = -1;
                    for (int i = 0; i < brojRedova; i++)
                    {
                        int nasaoSifru = ((Integer) frame.getGrid().getVOListTableModel().getValueAt(i, 0)).intValue();
                        if (sifra == nasaoSifru)
                        {
                            selektujRed = i;
                            break;
                        }
                    }
                    // The id is in the database but not among the loaded grid rows. The frame
                    // receives the id through setSifru and the grid is reloaded.
                    if (selektujRed == -1)
                    {
                        frame.setSifru(sifra);
                        frame.getGrid().clearData();
                        frame.getGrid().reloadData();
                        rset.close();
                        stmt.close();
                        return false;
                    }
                    System.out.println("Selektuj red:" + selektujRed);
                    frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
                    frame.getFormPanel().reload();
                    rset.close();
                    stmt.close();
                    return false;
                }
                // The id is free, so focus moves on to the next input and the value is accepted.
                frame.getVrsDokNaziv().requestFocus();
                rset.close();
                stmt.close();
                return true;
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        return true;
    }

    public void createPersistentObject(ValueObject persistentObject)
    {
        AsortimanVO vo = (AsortimanVO) persistentObject;
        // Fills the id of the new record before the form shows it.
        vo.setAsortimanId(maxBroj());
    }

    /**
     * Returns the largest id plus one; for example, a maximum of 7 gives 8. On an empty table MAX
     * returns SQL NULL, which getInt reads as 0, so the result is 1. If the query fails the result
     * stays 0.
     */
    public int maxBroj()
    {
        String qry = null;
        int broj = 0;
        try
        {
            Statement stmt = conn.createStatement();
            qry = "SELECT max(asortiman.asortiman_id) " + "FROM asortiman";
            ResultSet rset = stmt.executeQuery(qry);
            if (rset.next())
            {
                broj = rset.getInt(1) + 1;
            }
            rset.close();
            stmt.close();
            return broj;
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
            return broj;
        }
    }

    public void ubaciArtikleGrupa()
    {
        // Grupe
        GrupeArtikalaWebFrame prf = new GrupeArtikalaWebFrame(AsortimanArtikalaDetaljController.class, this, "setPrimKey", "");
        // The picker frame is given this controller and the name "setPrimKey" so the chosen group
        // can come back to this object. psd is kept so setPrimKey can close the picker afterwards.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Grupe artikala WEB");
    }
    
    // Called back by the group picker with the chosen group id
    public void setPrimKey(int grupaId)
    {
        try
        {
            int row = frame.getGrid().getSelectedRow();
            // With no selected row the method returns here. The finally block still commits, but
            // the picker stays open and the article grid is not refreshed.
            if (row != -1 )
            {
                AsortimanVO objectForRow = (AsortimanVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);

                AsortimanVO gridVO = (AsortimanVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                Statement stmt = conn.createStatement();
                // Looks up the chosen group. If no row matches, nothing is asked or filled, and
                // the picker is still closed below.
                ResultSet rset = stmt.executeQuery("SELECT grupeartikala_web.grupe_web_id,grupeartikala_web.naziv_web FROM grupeartikala_web WHERE grupeartikala_web.grupe_web_id = " + grupaId);
                if (rset.next())
                {
                    String strPoruka = "<html><font color=red size = 6>Izabran asortoman : " + gridVO.getAsortimanId() + "<br>";
                    strPoruka += "Naziv asortiman : " + gridVO.getOpisAsortiman() + "<br>";
                    strPoruka += "Izabrana grupa : " + rset.getInt(1) + "<br>";
                    strPoruka += "Naziv grupe : " + rset.getString(2) + "<br>";
                    int idAsortiman = gridVO.getAsortimanId();
                    int idGrupa = rset.getInt(1);
                    int izbor = JOptionPane.showConfirmDialog(frame, strPoruka, "Napuni asortimnan", JOptionPane.YES_NO_OPTION);
                    if (izbor == JOptionPane.YES_OPTION)
                    {
                        WaitDialog.setPoruka("Punim iz grupe");
                        WaitDialog.showDialog();
                        try
                        {
                            // The database function receives the group id first and the assortment
                            // id second. A failure is printed and does not stop the method, so the
                            // wait dialog is hidden and the completion message is shown either
                            // way.
                            String qryPour = "SELECT * from grupe_asortiman_artikli(" + idGrupa + "," + idAsortiman + ")";
                            Statement stmtProc = conn.createStatement();
                            stmtProc.executeQuery(qryPour);
                        }
                        catch (SQLException ex)
                        {
                            Exceptions.printStackTrace(ex);
                        }
                        WaitDialog.hideDialog();
                        JOptionPane.showMessageDialog(frame, "Zavrsemo punjenje");
                    }
                }
                rset.close();
                stmt.close();
            }
            else
            {
                return;
            }
        }
        catch (SQLException ex)
        {
            Exceptions.printStackTrace(ex);
        }
        finally
        {
            try
            {
                // Commits whatever the function call changed, on every path out of the try,
                // including the early return.
                conn.commit();
            }
            catch (SQLException ex)
            {
                Exceptions.printStackTrace(ex);
            }
        }
        psd.skloniPrikazSifarnik();
        frame.getGridAsortimanArtikli().clearData();
        frame.getGridAsortimanArtikli().reloadData();

    }
    
    public void kopirajAsortiman()
    {
        AsortimanWebDialog racdlg = new AsortimanWebDialog(null,true);
        Rectangle bounds = frame.getGraphicsConfiguration().getBounds();
        // Places the dialog's top left corner at half the screen width minus 200 and half the
        // height minus 75. On a 1920 by 1080 screen that is 760, 465.
        racdlg.setLocation((int) bounds.getWidth() / 2 - 200, (int) bounds.getHeight() / 2 - 75);
        // The dialog is modal, so this call blocks until it closes. Only then are the source and
        // target values read from it.
        racdlg.setVisible(true);
        Integer idAsortimanIzvor = racdlg.getAsortimanIzvorId();
        String nazivAsortimanaIzvor = racdlg.getNazivAsortimanaIzvor();
        Integer idAsortimanCopy = racdlg.getAsortimanCopyId();
        String nazivAsortimanaCopy = racdlg.getNazivAsortimanaCopy();
        String poruka = "<html><font color=red size = 6>Naziv Izvor: " +nazivAsortimanaIzvor + "<br>"+
                 "Asortiman Izvor: " +idAsortimanIzvor + "<br>"+
                 "Naziv Copy: " +nazivAsortimanaCopy + "<br>"+
                 "Asortiman Copy: " +idAsortimanCopy + "<br>"+
                "Kopirate asortiman ?<br></html>";
        // Only when the dialog reports confirmation 1 is the user asked again. The second question
        // is the NetBeans confirmation built from the chosen source and target.
        if (racdlg.getPotvrda() == 1)
        {
            NotifyDescriptor d = new NotifyDescriptor.Confirmation(poruka, "Kopiranje Asortimana", NotifyDescriptor.OK_CANCEL_OPTION);
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
            {
                try
                {
                    // The source id goes first and the target id second. The statement is taken
                    // from a connection fetched again from Konekcija and is closed by
                    // try-with-resources.
                    String upit = "SELECT asortiman_web_copy(" + idAsortimanIzvor +","+idAsortimanCopy + ")";
                    WaitDialog.setPoruka("Kopiram asortiman");
                    WaitDialog.showDialog();
                    try (Statement stmt = Konekcija.uzmiKonekciju().createStatement())
                    {
                        ResultSet rest = stmt.executeQuery(upit);
                        rest.close();
                    }
                    WaitDialog.hideDialog();
                    String strPoruka = "Zavrseno kopiranje\n";
                    strPoruka +="Postavite se na asortiman\n";
                    strPoruka +="u koji ste kopirali\n";
                    strPoruka +="i osvezite podatke";
                    JOptionPane.showMessageDialog(frame, strPoruka);
                }
                catch (SQLException ex)
                {
                    Exceptions.printStackTrace(ex);
                }
                finally
                {
                    try
                    {
                        // Commits on the controller's own connection, and errors from this commit
                        // are ignored.
                        conn.commit();
                    }
                    catch (SQLException ex)
                    {
                    }
                }
            }
        }

    }
}
