/*
 * Drives the article detail view and its many dependent tabs. loadData reads the article whose key
 * comes from the grid's selected row. loadDataCompleted then passes that article's id as foreign
 * key to every detail panel and reloads each one. The code text field is a second entry point:
 * unesenaSifraArtikla tries exact matches on code, then name, then barcode, and on a hit
 * pozicionirajSeNaArtikal selects the matching grid row. With no hit, traziSifruArtikla opens a
 * lookup window that calls back setPrimKeySifraArtikla and odabranEnter by name, using psd to
 * close it again.
 */
package org.alrorex.sifarnici.art;

import java.awt.AWTException;
import java.awt.Robot;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliGridVO;
import org.alrorex.VOObjekti.artikli.ArtikliPrikazVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.server.QueryUtil;

public class ArtikliPrikazDetaljController extends FormController {

    /**
     * Owning frame; the source of the grid, the code text field and every detail sub-frame that
     * this controller refreshes.
     */
    private ArtikliFrame frame = null;
    /**
     * One connection is taken when the controller is built and is shared by every query in this
     * class; statements are created on it for each call.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the last article read from a grid selection; it survives between calls, so loadData
     * with no selected row reuses the previous value (0 before any selection).
     */
    private int pk;

    /**
     * Set by traziSifruArtikla when it opens the lookup window; odabranEnter closes the window
     * held here, so it works only after a lookup has been opened.
     */
    private PrikazSifarnikaDokument psd;

    //---------------------------------------------------------------------------
    public ArtikliPrikazDetaljController(ArtikliFrame frame) {
        this.frame = frame;
    }

    //---------------------------------------------------------------------------
    @Override
    public Response loadData(Class valueObjectClass) {
        // Any exception while building the query or reading it becomes an ErrorResponse carrying
        // the exception message instead of propagating.
        try{
            // uzima primarni kljuc artikla iz selektovanog reda grida
            int row = frame.getGrid().getSelectedRow();
            // A row of -1 means nothing is selected; pk then keeps its old value, e.g. 0 on first
            // use, giving WHERE artikli.artikli_id = 0.
            if (row!=-1) {
                ArtikliGridVO gridVO = (ArtikliGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliId();
            }
            String sql = "SELECT  artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "+
                         "FROM  artikli "+
                         "WHERE artikli.artikli_id = "+pk;

            // Maps ArtikliPrikazVO attribute names to the selected columns so the query result can
            // be copied into the value object.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId","artikli.artikli_id");
            attribute2dbField.put("sifra","artikli.sifra");
            attribute2dbField.put("naziv","artikli.naziv");
            attribute2dbField.put("jedinicamere1","artikli.jedinicamere1");
            // The value list is empty because the key is already concatenated into the SQL text
            // above.
            return QueryUtil.getQuery(
                    conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliPrikazVO.class,
                    "Y",
                    "N",
                    false
            );
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }

    public void loadDataCompleted(boolean error) {
        // Reads whatever value object the form model now holds; the error flag is not consulted
        // before it is used.
        ArtikliPrikazVO vo = (ArtikliPrikazVO) frame.getFormPrikazArtikla().getVOModel().getValueObject();
        //punjenje detalja
        frame.getFrameBarKod().getBarKodController().setSpoljniKljuc(vo.getArtikliId());
        // The variant combo locator needs the article before reloadItems is called further down,
        // or the combo would list the previous article's variants.
        frame.getFrameNormativ().getVarijantaComboLocator().setArtikal(vo.getArtikliId());        
        frame.getFrameNormativ().getNormativController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliObjekti().getArtikliObjektiController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliNazivIno().getArtikliNazivInoController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliVozilo().getArtikliVoziloDetaljController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameAmbalaza().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameEkoAmbalaza().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameZamena().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameSerije().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameGarancije().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameKategorije().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliCassa().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliOpis().getFormArtikliOpisController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliOs().getFormArtikliOsController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliPartneriSifra().getController().setSpoljniKljuc(vo.getArtikliId());
        frame.getFrameArtikliPakovanje().getController().setSpoljniKljuc(vo.getArtikliId());

        // Keeps the code text field in step with the article just loaded.
        frame.getTextSifra().setValue(vo.getSifra());
        
        // Each grid is cleared before reloadData so rows of the previously shown article do not
        // remain.
        frame.getFrameBarKod().getGridBarKod().clearData();
        frame.getFrameBarKod().getGridBarKod().reloadData();
        frame.getFrameNormativ().getVarijantaVOCombo().reloadItems();
        // The first variant is selected only when the combo has rows; on an empty combo nothing is
        // selected and the normativ grid reloads without a variant.
        if(frame.getFrameNormativ().getVarijantaVOCombo().getRowCount()>0)
            frame.getFrameNormativ().getVarijantaVOCombo().setSelectedIndex(0);
        frame.getFrameNormativ().getGridNormativ().clearData();
        frame.getFrameNormativ().getGridNormativ().reloadData();        
        frame.getFrameArtikliObjekti().getGridArtikliObjekti().clearData();
        frame.getFrameArtikliObjekti().getGridArtikliObjekti().reloadData();
        frame.getFrameArtikliNazivIno().getGridArtikliNazivIno().clearData();
        frame.getFrameArtikliNazivIno().getGridArtikliNazivIno().reloadData();
        // When proveraVozilo returns true the vehicle panel is reloaded; otherwise its form is
        // switched to mode 1, cleaned up and returned to mode 0 so it shows empty.
        if(frame.getFrameArtikliVozilo().getArtikliVoziloDetaljController().proveraVozilo()) {
            frame.getFrameArtikliVozilo().getArtikliVoziloReload();
        } else {
            frame.getFrameArtikliVozilo().getFormArtikliVozilo().setMode(1);
            frame.getFrameArtikliVozilo().getFormArtikliVozilo().cleanUp();
            frame.getFrameArtikliVozilo().getFormArtikliVozilo().setMode(0);
        }
        frame.getFrameAmbalaza().getGrid().clearData();
        frame.getFrameAmbalaza().getGrid().reloadData();
        frame.getFrameEkoAmbalaza().getGrid().clearData();
        frame.getFrameEkoAmbalaza().getGrid().reloadData();
        frame.getFrameZamena().getGrid().clearData();
        frame.getFrameZamena().getGrid().reloadData();
        frame.getFrameSerije().getGrid().clearData();
        frame.getFrameSerije().getGrid().reloadData();
        frame.getFrameGarancije().getGrid().clearData();
        frame.getFrameGarancije().getGrid().reloadData();
        frame.getFrameKategorije().getGrid().clearData();
        frame.getFrameKategorije().getGrid().reloadData();
        frame.getFrameArtikliCassa().getGrid().clearData();
        frame.getFrameArtikliCassa().getGrid().reloadData();
        // Same reload-or-empty pattern as the vehicle panel, driven by proveraOpisa.
        if(frame.getFrameArtikliOpis().getFormArtikliOpisController().proveraOpisa()) {
            frame.getFrameArtikliOpis().getArtikliOpisReload();
        } else {
            frame.getFrameArtikliOpis().getFormArtikliOpis().setMode(1);
            frame.getFrameArtikliOpis().getFormArtikliOpis().cleanUp();
            frame.getFrameArtikliOpis().getFormArtikliOpis().setMode(0);
        }

        // Same reload-or-empty pattern again, driven by proveraArtikla.
        if(frame.getFrameArtikliOs().getFormArtikliOsController().proveraArtikla()) {
            frame.getFrameArtikliOs().getArtikliOsReload();
        } else {
            frame.getFrameArtikliOs().getFormArtikliPanel().setMode(1);
            frame.getFrameArtikliOs().getFormArtikliPanel().cleanUp();
            frame.getFrameArtikliOs().getFormArtikliPanel().setMode(0);
        }

        frame.getFrameArtikliPartneriSifra().getGrid().clearData();
        frame.getFrameArtikliPartneriSifra().getGrid().reloadData();
        frame.getFrameArtikliPakovanje().getGrid().clearData();
        frame.getFrameArtikliPakovanje().getGrid().reloadData();
    }

    /**
     * Callback from the lookup window, named as a string in traziSifruArtikla; it looks up the
     * chosen id and positions the grid on that article's code. An unknown id changes nothing, and
     * SQL errors are only printed.
     */
    public void setPrimKeySifraArtikla(int ID) {
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                                           "FROM artikli " +
                                           "WHERE artikli.artikli_id = "+ID);
            // Only the first row is read, and the key is unique, so at most one article applies.
            if (rset.next()) {
                frame.getTextSifra().setValue(rset.getString(2));
                pozicionirajSeNaArtikal(rset.getString(2));
            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Empty text does nothing. Otherwise three exact, case-insensitive lookups run in order (code,
     * name, barcode), and the first that returns a row wins; e.g. typing "abc" matches code "ABC"
     * because both sides are upper-cased.
     */
    public void unesenaSifraArtikla() {
        if(frame.getTextSifra().getText().length()>0) {
            String sifraArtikla = frame.getTextSifra().getText();
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                                        "FROM artikli " +
                                        "WHERE upper(artikli.sifra) = upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, sifraArtikla);
                ResultSet rset = stmt.executeQuery();
                if(rset.next()) {
                    frame.getTextSifra().setValue(rset.getString(2));
                    pozicionirajSeNaArtikal(rset.getString(2));
                } else {
                    // Reached only when no code matched; the same typed text is now compared to
                    // the article name.
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                                        "FROM artikli " +
                                        "WHERE upper(artikli.naziv) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, sifraArtikla);
                    rset = stmt.executeQuery();
                    if(rset.next()) {
                        frame.getTextSifra().setValue(rset.getString(2));
                        pozicionirajSeNaArtikal(rset.getString(2));
                    } else {
                        // Barcode search joins barkod to artikli; the text field still receives
                        // the article code (column 2), not the barcode.
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id " +
                                        "FROM artikli,barkod " +
                                        "WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) = upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, sifraArtikla);
                        rset = stmt.executeQuery();
                        if(rset.next()) {
                            frame.getTextSifra().setValue(rset.getString(2));
                            pozicionirajSeNaArtikal(rset.getString(2));
                        } else {
                            //prikaz filtera za prikaz artikala
                            traziSifruArtikla(sifraArtikla);
                        }
                    }
                }

                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * Chooses the table and column that the lookup window will search first, using partial matches
     * in the same order as unesenaSifraArtikla. ~~ is PostgreSQL's LIKE operator, and the value is
     * wrapped as "%"+sifra+"%", so "12" becomes "%12%" and matches any code containing 12.
     */
    public void traziSifruArtikla(String sifra) {
        try {
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.sifra) ~~ upper(?)";
            String tabela;
            String polje;
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, "%"+sifra+"%");
            ResultSet rset = stmt.executeQuery();
            // Only whether a row exists matters here; the rows themselves are not read.
            if(rset.next()) {
                tabela = "artikli";
                polje = "sifra";
            } else {
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "+
                        "FROM artikli "+
                        "WHERE upper(artikli.naziv) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%"+sifra+"%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "naziv";
                    // For a name match the prefill text is upper-cased, e.g. "mleko" becomes
                    // "MLEKO".
                    sifra = sifra.toUpperCase();
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "+
                        "FROM artikli, barkod "+
                        "WHERE artikli.artikli_id = barkod.artikli_id AND upper(barkod.barkod_id) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%"+sifra+"%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "barkod";
                        polje = "barkod_id";
                    } else {
                        // Nothing matched partially in any field, so the lookup opens on
                        // artikli.sifra with an empty prefill.
                        tabela = "artikli";
                        polje = "sifra";
                        sifra = "";
                    }
                }
            }
            // The callback methods are handed over by name as strings, so they must stay in step
            // with setPrimKeySifraArtikla and odabranEnter below.
            ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(
                ArtikliPrikazDetaljController.class,
                ArtikliPrikazDetaljController.this, "setPrimKeySifraArtikla",
                "odabranEnter",
                sifra,
                tabela,
                polje
            );
            // A new document replaces any earlier one in psd, so odabranEnter closes only the most
            // recently opened lookup.
            psd = new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame,prf,"Ažuriranje artikala");
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * This closes the lookup window and then simulates a press and release of key code 36 (Home) on the focused
     * component. idArtikal is not used here.
     */
    public void odabranEnter(int idArtikal) {
        try {
            // The lookup is closed before the key event is generated so that the event goes to
            // whatever component has focus once it is gone.
            psd.skloniPrikazSifarnik();
            Robot robot = new Robot();
            robot.keyPress(36);
            robot.keyRelease(36);


        } catch (AWTException ex) {
            // The Robot constructor throws AWTException when the platform does not allow
            // generating input events; it is only printed here.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Linear scan of the grid's model comparing column 2 with equals, so matching is exact and
     * case-sensitive; the first equal row is taken.
     */
    public void pozicionirajSeNaArtikal(String sifra) {

        int selektujRed = -1;
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        for(int i = 0; i<brojRedova; i++) {
            String nasaoSifru = (String) frame.getGrid().getVOListTableModel().getValueAt(i, 2);
            if(sifra.equals(nasaoSifru)) {
                selektujRed = i;
                break;
            }
        }
        // The code is not among the rows currently loaded in the grid (for example, when a filter
        // hides it), so the reset-filter button is clicked and no row is selected here.
        if(selektujRed==-1) {
            frame.getPonistiFilterSifarnik().doClick();
        } else {
            // Selects exactly one row, then binds the frame to the grid and its related rows and
            // reloads the article panel so it shows the new selection.
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            //pokazi tekuci red
            frame.poveziSaGrid();
            frame.poveziSaGridVeza();
            frame.getFormArtikliPanel().reload();
        }
    }
}
