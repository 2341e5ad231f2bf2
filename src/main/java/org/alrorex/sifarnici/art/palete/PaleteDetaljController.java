/*
 * Drives the detail form for one pallet label. loadData reads the labela_palete row for the grid's
 * selected id, joined to its article and subject, into a LabelaPaleteVO, and insertRecord and
 * updateRecord write that VO back; each of the three commits on a shared connection.
 * createPersistentObject fills a new record from the header form's subject: the next pallet number
 * for that subject, the subject's barcode, today's dates and fixed defaults. Typed article text is
 * resolved by exact code, then name, then barcode; failing that, a searchable article list opens,
 * and its selection returns through odabranEnterArtikal. The pk field carries the current label id
 * between loadData and insertRecord.
 */
package org.alrorex.sifarnici.art.palete;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.SubjektiComboVO;
import org.alrorex.VOObjekti.artikli.LabelaPaleteGridVO;
import org.alrorex.VOObjekti.artikli.LabelaPaleteVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class PaleteDetaljController extends FormController {

    private PaleteFrame frame = null;
    /**
     * Taken once at construction and used by every query; load, insert, update and the article
     * search commit on it explicitly.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the label last loaded or inserted; loadData reuses it when the grid has no selected
     * row.
     */
    private int pk;
    /**
     * Holds the list window opened by traziSifruArtikla so that odabranEnterArtikal can close it;
     * it is null until that search has run.
     */
    private PrikazSifarnikaDokument psd;

    // Konstruktor
    public PaleteDetaljController(PaleteFrame frame) {
        this.frame = frame;
    }

    // Metoda koja rukuje sa loadData event
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
			// uzimanje primarnog kljuca 
            // iz seselktovanog reda 
            int row = frame.getGrid().getSelectedRow();

            // With no selection, pk keeps its earlier value (0 at first), so the query loads the
            // label shown before or finds nothing.
            if (row != -1) {
                LabelaPaleteGridVO gridVO = (LabelaPaleteGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);

                pk = gridVO.getLabelaPaleteId();
            }

            stmt = conn.createStatement();
            // pk is concatenated as an int; the joins need a matching article and subject row, so
            // a label lacking either yields no row and the "does not exist" error.
            ResultSet rset = stmt.executeQuery(
                    "SELECT labela_palete.labela_palete_id,"
                    + "labela_palete.subjekti_id,"
                    + "labela_palete.artikli_id,"
                    + "labela_palete.broj_palete,"
                    + "labela_palete.datum,"
                    + "labela_palete.broj_kutija,"
                    + "labela_palete.datum_upotrebe,"
                    + "labela_palete.broj_lota,"
                    + "labela_palete.bar_kod1,"
                    + "labela_palete.bar_kod2,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "artikli.transport_kod,"
                    + "subjekti.lidl_barkod,"
                    + "labela_palete.opis,"
                    + "labela_palete.bar_kod3,"
                    + "labela_palete.bar_kod4,"
                    + "labela_palete.broj_porudzbine,"
                    + "labela_palete.warehouse,"
                    + "labela_palete.country,"
                    + "labela_palete.logistics,"
                    + "labela_palete.sscc,"
                    + "labela_palete.broj_paleta,"
                    + "labela_palete.bruto_tezina,"
                    + "labela_palete.neto_tezina,"
                    + "labela_palete.isporuka,"
                    + "labela_palete.number_palete "
                    + "FROM labela_palete, artikli, subjekti "
                    + " WHERE artikli.artikli_id = labela_palete.artikli_id "
                    + "AND subjekti.subjekti_id = labela_palete.subjekti_id AND labela_palete.labela_palete_id = " + pk
            );
            // Only the first row is read; getter positions must follow the SELECT order, for
            // example column 15 is the subject barcode and 28 is number_palete.
            if (rset.next()) {
                LabelaPaleteVO vo = new LabelaPaleteVO();

                vo.setLabelaPaleteId(rset.getInt(1));
                vo.setSubjektiId(rset.getInt(2));
                vo.setArtikliId(rset.getInt(3));
                vo.setBrojPalete(rset.getInt(4));
                vo.setDatum(rset.getDate(5));
                vo.setBrojKutija(rset.getInt(6));
                vo.setDatumUpotrebe(rset.getDate(7));
                vo.setBrojLota(rset.getString(8));
                vo.setBarKod1(rset.getString(9));
                vo.setBarKod2(rset.getString(10));
                vo.setSifraArtikla(rset.getString(11));
                vo.setNazivArtikla(rset.getString(12));
                vo.setJmerArtikla(rset.getString(13));
                vo.setTransportKod(rset.getString(14));
                vo.setLidlBarkod(rset.getString(15));
                vo.setOpis(rset.getString(16));
                vo.setBarKod3(rset.getString(17));
                vo.setBarKod4(rset.getString(18));
                vo.setBrojPorudzbine(rset.getString(19));
                vo.setWarehouse(rset.getString(20));
                vo.setCountry(rset.getString(21));
                vo.setCountry(rset.getString(21));
                vo.setLogistics(rset.getString(22));
                vo.setSscc(rset.getString(23));
                vo.setBrojPaleta(rset.getInt(24));
                vo.setBrutoTezina(rset.getBigDecimal(25));
                vo.setNetoTezina(rset.getBigDecimal(26));
                vo.setIsporuka(rset.getString(27));
                vo.setNumberPalete(rset.getInt(28));
               

                return new VOResponse(vo);
            } else {
                // A missing row returns an ErrorResponse with a fixed message rather than an empty
                // VO.
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Commit runs on both the success and the error path; close and commit errors are
            // ignored.
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    // Metoda koja rukuje loadDataCompleted event
    @Override
    public void loadDataCompleted(boolean error) {
    }

    // Metoda koja rukuje insertRecord event
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // The 22 placeholders are bound in order from the VO getters below; labela_palete_id
            // is left out because the database fills it from the sequence read afterwards, and the
            // subject barcode shown in the form is not stored.
            stmt = conn.prepareStatement("insert into labela_palete(subjekti_id,artikli_id,broj_palete,broj_kutija,datum,datum_upotrebe,broj_lota,bar_kod1,bar_kod2,opis,bar_kod3,bar_kod4,broj_porudzbine,warehouse,country,logistics,sscc,broj_paleta,bruto_tezina,neto_tezina,isporuka,number_palete)"
                    + " values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            LabelaPaleteVO vo = (LabelaPaleteVO) newPersistentObject;
            stmt.setInt(1, vo.getSubjektiId());
            stmt.setInt(2, vo.getArtikliId());
            stmt.setInt(3, vo.getBrojPalete());
            stmt.setInt(4, vo.getBrojKutija());
            stmt.setDate(5, vo.getDatum());
            stmt.setDate(6, vo.getDatumUpotrebe());
            stmt.setString(7, vo.getBrojLota());
            stmt.setString(8, vo.getBarKod1());
            stmt.setString(9, vo.getBarKod2());
            stmt.setString(10, vo.getOpis());
            stmt.setString(11, vo.getBarKod3());
            stmt.setString(12, vo.getBarKod4());
            stmt.setString(13, vo.getBrojPorudzbine());
            stmt.setString(14, vo.getWarehouse());
            stmt.setString(15, vo.getCountry());
            stmt.setString(16, vo.getLogistics());
            stmt.setString(17, vo.getSscc());
            stmt.setInt(18, vo.getBrojPaleta());
            stmt.setBigDecimal(19, vo.getBrutoTezina());
            stmt.setBigDecimal(20, vo.getNetoTezina());
            stmt.setString(21, vo.getIsporuka());
            stmt.setInt(22, vo.getNumberPalete());
                 
            stmt.execute();

            // posle insert-a setujemo vrednost PK koju smo dobili
            // tako sto preuzimamo current value sequence-a
            String query = "SELECT CURRVAL('labela_palete_labela_palete_id_seq')";
            // CURRVAL gives the value the sequence last produced in this session, so it has to run
            // on the same connection right after the insert.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {
                vo.setLabelaPaleteId(rset.getInt(1));
                // pk is updated so that a later loadData without a grid selection reloads the new
                // label.
                pk = vo.getLabelaPaleteId();

                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    // Metoda koja rukuje event onInsert
    @Override
    public void afterInsertData() {
    }

    // Metoda koja rukuje onEdit event
    @Override
    public void afterEditData() {

    }

    // Metoda koja rukuje updateRecord event
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // subjekti_id is not in the SET list, so an update never moves a label to another
            // subject; the last placeholder selects the row.
            stmt = conn.prepareStatement("update labela_palete set artikli_id=?, broj_palete=?, broj_kutija=?, datum=?, datum_upotrebe=?, broj_lota=?, bar_kod1=?, bar_kod2=?, opis=?, bar_kod3=?, bar_kod4=?, broj_porudzbine=?, warehouse=?, country=?, logistics=?, sscc=?, broj_paleta=?, bruto_tezina=?, neto_tezina=?, isporuka=?, number_palete=? where labela_palete_id=?");

            LabelaPaleteVO vo = (LabelaPaleteVO) persistentObject;

            stmt.setInt(1, vo.getArtikliId());
            stmt.setInt(2, vo.getBrojPalete());
            stmt.setInt(3, vo.getBrojKutija());
            stmt.setDate(4, vo.getDatum());
            stmt.setDate(5, vo.getDatumUpotrebe());
            stmt.setString(6, vo.getBrojLota());
            stmt.setString(7, vo.getBarKod1());
            stmt.setString(8, vo.getBarKod2());
            stmt.setString(9, vo.getOpis());
            stmt.setString(10, vo.getBarKod3());
            stmt.setString(11, vo.getBarKod4());
            stmt.setString(12, vo.getBrojPorudzbine());
            stmt.setString(13, vo.getWarehouse());
            stmt.setString(14, vo.getCountry());
            stmt.setString(15, vo.getLogistics());
            stmt.setString(16, vo.getSscc());
            stmt.setInt(17, vo.getBrojPaleta());
            stmt.setBigDecimal(18, vo.getBrutoTezina());
            stmt.setBigDecimal(19, vo.getNetoTezina());
            stmt.setString(20, vo.getIsporuka());
            stmt.setInt(21, vo.getNumberPalete());
            // The row is chosen by the VO's own id, not by pk.
            stmt.setInt(22, vo.getLabelaPaleteId());

            stmt.execute();

            // The update count is not checked; the VO passed in is returned as the saved state.
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
                conn.commit();
            } catch (SQLException ex) {
            }
        }
    }

    // Metoda koja rukuje createPersistentObject event
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // preuzmi vrednost primarnog kljuca iz susedne forme
        SubjektiComboVO voz = (SubjektiComboVO) frame.getFormZaglavlje().getVOModel().getValueObject();

        // The header form's value object supplies the subject; the pallet number and barcode below
        // both depend on it.
        LabelaPaleteVO vo = (LabelaPaleteVO) persistentObject;
        vo.setSubjektiId(voz.getSubjektiId());
        // maxBroj sets the pallet number through the form panel's current value object and its
        // field, not through vo.
        maxBroj(vo.getSubjektiId());
        vo.setBrojKutija(0);
        // The subject's barcode is fetched and pulled into the form so it shows at once; it stays
        // null when the subject has no row.
        vo.setLidlBarkod(vratiBarKod(voz.getSubjektiId()));
        frame.getFormPanel().pull("lidlBarkod");

        // Both dates default to the current date.
        vo.setDatum(getCurrentJavaSqlDate());
        vo.setDatumUpotrebe(getCurrentJavaSqlDate());
        // Fixed defaults for description, weights, logistics text and counts; the box count ends
        // up 56 because the last assignment overrides the earlier 0.
        vo.setOpis("56 X 10 kg");
        vo.setBrojPaleta(0);
        vo.setBrutoTezina(BigDecimal.ZERO);
        vo.setNetoTezina(BigDecimal.ZERO);          
        vo.setLogistics("Kuhllogistik");
        vo.setNumberPalete(1);
        vo.setBrojKutija(56);
    }

    // Metoda koja rukuje validateControl event
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // Accepts every change without checking.
        return true;
    }

    // uzmi aktuelan datum iz sistema
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        // Built from the current time in milliseconds.
        return new java.sql.Date(today.getTime());
    }

    // povratni poziv sifarnika artikala, ne radi nista
    public void setPrimKeySifraArtikla(int iD) {

    }

    // metoda koja rjesava dogadjaj ukucavanja sifre artikla
    public void unesenaSifraArtikla(String novaSifra) {
        // Works on the form panel's current VO, so any match updates the form's data directly.
        LabelaPaleteVO stavkaVO = (LabelaPaleteVO) frame.getFormPanel().getVOModel().getValueObject();
        try {
            // Lookup order is exact code, then exact name, then exact barcode, each made
            // case-insensitive by upper(); the first query returning a row fills the article
            // fields and ends the chain. Example: typing abc matches code ABC before any name or
            // barcode is tried.
            String query = "SELECT artikli.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "artikli.transport_kod "
                    + "FROM artikli "
                    + "WHERE upper(artikli.sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setArtikliId(rset.getInt(1));
                stavkaVO.setSifraArtikla(rset.getString(2));
                stavkaVO.setNazivArtikla(rset.getString(3));
                stavkaVO.setJmerArtikla(rset.getString(4));
                stavkaVO.setTransportKod(rset.getString(5));
                prikaziArtikal();
            } else {

                query = "SELECT artikli.artikli_id,"
                        + "artikli.sifra,"
                        + "artikli.naziv,"
                        + "artikli.jedinicamere1,"
                        + "artikli.transport_kod "
                        + "FROM artikli "
                        + "WHERE upper(artikli.naziv) = upper(?)";
                // The previous statement is closed before the next is prepared; the same variable
                // is reused, so the close after the chain closes the last one.
                stmt.close();
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliId(rset.getInt(1));
                    stavkaVO.setSifraArtikla(rset.getString(2));
                    stavkaVO.setNazivArtikla(rset.getString(3));
                    stavkaVO.setJmerArtikla(rset.getString(4));
                    stavkaVO.setTransportKod(rset.getString(5));
                    prikaziArtikal();
                } else {

                    query = "SELECT artikli.artikli_id,"
                            + "artikli.sifra,"
                            + "artikli.naziv,"
                            + "artikli.jedinicamere1,"
                            + "artikli.transport_kod,"
                            + "barkod.barkod_id "
                            + "FROM artikli,barkod "
                            + "WHERE artikli.artikli_id = barkod.artikli_id "
                            + "AND upper(barkod.barkod_id) = upper(?)";

                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setArtikliId(rset.getInt(1));
                        stavkaVO.setSifraArtikla(rset.getString(2));
                        stavkaVO.setNazivArtikla(rset.getString(3));
                        stavkaVO.setJmerArtikla(rset.getString(4));
                        stavkaVO.setTransportKod(rset.getString(5));
                        prikaziArtikal();
                    } else {
                        // No exact match in any of the three queries, so control falls back to the
                        // searching list window.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }

            // Reached after every branch, including the list-window fallback.
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            // SQL errors are printed and not passed on to the form.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * Decides how the article list window opens for the typed text: a pattern search by code, then
     * by name, then by barcode picks the first table and column with any hit, and these go with
     * the text to ArtikliSkracenoFrame. Empty text, or no hit at all, opens the list on
     * artikli.sifra with an empty filter.
     */
    public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;
        int pretragaSifraArtikla = 0;
        Integer status = 0;

        // Empty input skips every query.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            try {
                // An absent parameter keeps the default 0.
                if (ParametriNadzor.getIntegerVrednost("SIFP_ART") != null) {
                    pretragaSifraArtikla = (ParametriNadzor.getIntegerVrednost("SIFP_ART"));
                }
                String query;
                String uzorak;
                // Setting 0 matches the code anywhere (%ab%), any other value only as a prefix
                // (ab%); ~~ is PostgreSQL LIKE, made case-insensitive by upper() on both sides.
                if (pretragaSifraArtikla == 0) {
                    query = "SELECT artikli.artikli_id,"
                            + "artikli.sifra,"
                            + "artikli.naziv,"
                            + "artikli.jedinicamere1 "
                            + "FROM artikli "
                            + "WHERE upper(artikli.sifra) ~~ upper(?)";
                    uzorak = "%" + sifra + "%";
                } else {
                    query = "SELECT artikli.artikli_id,"
                            + "artikli.sifra,"
                            + "artikli.naziv,"
                            + "artikli.jedinicamere1 "
                            + "FROM artikli "
                            + "WHERE upper(artikli.sifra) ~~ upper(?)";
                    uzorak = sifra + "%";
                }
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, uzorak);
                ResultSet rset = stmt.executeQuery();

                // Only existence is tested; the matching rows are not read.
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";

                } else {

                    query = "SELECT artikli.artikli_id,"
                            + "artikli.sifra,"
                            + "artikli.naziv,"
                            + "artikli.jedinicamere1 "
                            + "FROM artikli "
                            + "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt.close();
                    stmt = conn.prepareStatement(query);
                    // Name and barcode searches always match anywhere in the value, whatever the
                    // parameter says.
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // Upper-cased before it goes to the list window when the hit came from the
                        // name search.
                        sifra = sifra.toUpperCase();
                    } else {

                        query = "SELECT artikli.artikli_id,"
                                + "artikli.sifra,"
                                + "artikli.naziv,"
                                + "artikli.jedinicamere1 "
                                + "FROM artikli, barkod "
                                + "WHERE artikli.artikli_id = barkod.artikli_id "
                                + "AND upper(barkod.barkod_id) ~~ upper(?)";

                        stmt.close();
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();

                        if (rset.next()) {

                            tabela = "barkod";
                            polje = "barkod_id";

                        } else {
                            // No hit anywhere: the list opens on codes with an empty filter and
                            // the typed text is dropped.
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }

                }

                rset.close();
                stmt.close();
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        }
        // Focus returns to the article-code field before the list window opens.
        frame.getSifraArtikla().requestFocus();
        // Passes this controller with the names of two of its methods, setPrimKeySifraArtikla and
        // odabranEnterArtikal, plus the search text, table and column chosen above.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(PaleteDetaljController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);

        // Stored in a field so odabranEnterArtikal can close this same window.
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");

    }

    // metoda koja rjesava dogadjaj odabira sifrarika artikli
    public void odabranEnterArtikal(int iD) {
        // The list window is closed before the article is loaded; psd must already have been set
        // by traziSifruArtikla.
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            LabelaPaleteVO vo = (LabelaPaleteVO) frame.getFormPanel().getVOModel().getValueObject();
            // The id is concatenated as an int; only the first row is used, and an unknown id
            // leaves the form unchanged.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "artikli.transport_kod "
                    + "FROM artikli "
                    + "WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                vo.setArtikliId(iD);
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                vo.setTransportKod(rset.getString(5));
                prikaziArtikal();
            }
            rset.close();

            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    // metoda koja prikazuje parametre stavke

    private void prikaziArtikal() {
        // Copies the article code into its field and pulls name, unit and transport code from the
        // VO into their components, then moves focus to the date field for the next entry.
        LabelaPaleteVO stavkaVO = (LabelaPaleteVO) frame.getFormPanel().getVOModel().getValueObject();
        frame.getSifraArtikla().setValue(stavkaVO.getSifraArtikla());
        frame.getFormPanel().pull("nazivArtikla");
        frame.getFormPanel().pull("jmerArtikla");
        frame.getFormPanel().pull("transportKod");
        frame.getDatum().requestFocus();
    }

    // metoda koja vraca barkod odabranog subjekta
    private String vratiBarKod(int idSubjekt) {
        // Stays null when the subject has no row or the query fails.
        String lidlKod = null;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT subjekti.lidl_barkod "
                    + "FROM subjekti "
                    + "WHERE subjekti.subjekti_id = " + idSubjekt);
            if (rset.next()) {
                lidlKod = rset.getString(1);
            }
            rset.close();

            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return lidlKod;
    }

    // metoda koja upisuje maksimum broj u text box
    public void maxBroj(int subjekt) {
        LabelaPaleteVO zaglDokVO = (LabelaPaleteVO) frame.getFormPanel().getVOModel().getValueObject();
        try {
            Statement stmt = conn.createStatement();
            // MAX over no rows still returns one row holding SQL NULL, which getInt reads as 0, so
            // a subject's first label gets number 1; with an existing maximum of 41 the next is
            // 42.
            ResultSet rset = stmt.executeQuery("SELECT max(labela_palete.broj_palete) FROM labela_palete WHERE labela_palete.subjekti_id = " + subjekt);
            if (rset.next()) {
                frame.getBrojPalete().setValue(Integer.valueOf(rset.getInt(1)) + 1);
                zaglDokVO.setBrojPalete(Integer.valueOf(rset.getInt(1)) + 1);
            } else {
                // Runs only if no row comes back at all; it also starts numbering at 1.
                frame.getBrojPalete().setValue(1);
                zaglDokVO.setBrojPalete(1);
            }

            // Refreshes the form component from the VO value just set.
            frame.getFormPanel().pull("brojPalete");
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

}
