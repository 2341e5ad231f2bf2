/*
 * Backs the detail form of the web-partner frame: it loads one partneri_b2b row joined with its
 * partner, object and assortment data, and writes inserts and updates back through one connection
 * taken when the controller is built. loadData takes its key from the row selected in the frame's
 * grid. Typing into the partner code field runs a chain of exact lookups by code, short name and
 * current account. When none match, a pattern search opens a PartneriSkracenoFrame picker, and its
 * callback odabranEnter fills the form with the chosen partner. kontrolaLozinke checks each
 * username and password pair against existing rows when either field is edited, and again on
 * insert and update.
 */
package org.alrorex.sifarnici.partneri.b2b;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Objects;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.partneri.WebPartneriGridVO;
import org.alrorex.VOObjekti.partneri.WebPartneriVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class WebPartneriDetaljController extends FormController {

    private WebPartneriFrame frame = null;
    /**
     * Every query, insert, update and commit in this controller goes through this single
     * connection, obtained once when the controller is constructed.
     */
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the partneri_b2b row last loaded. It keeps its previous value (0 before the first
     * selection) when the grid has no selected row, so loadData then reloads that earlier row or
     * finds none.
     */
    private int pk;
    /**
     * Holds the picker shown by traziSifruPartnera so that odabranEnter can close it. It stays
     * null until a picker has been opened.
     */
    private PrikazSifarnikaDokument psd;

    public WebPartneriDetaljController(WebPartneriFrame frame) {
        this.frame = frame;
    }

    @SuppressWarnings("empty-statement")
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt = null;
        try {
            int row = frame.getGrid().getSelectedRow();
            if (row!=-1) {
                WebPartneriGridVO gridVO = (WebPartneriGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPartneriB2bId();
            }

            stmt = conn.createStatement();
            // The inner join to partneri requires an existing partner. The two LEFT OUTER JOINs
            // keep the row when objekti_id or asortiman_id has no match, for example the 0 that
            // insertRecord writes for a null id, and leave the object and assortment columns null.
            String query = "SELECT "
                    + " partneri_b2b.partneri_b2b_id,"
                    + "partneri_b2b.partneri_id,"
                    + "partneri_b2b.korisnik,"
                    + "partneri_b2b.lozinka,"
                    + "partneri.partneri_sifra,"
                    + "partneri.kratak_naziv,"
                    + "partneri.mesto,"
                    + "partneri_b2b.objekti_id,"
                    + "c.sifra_objekta,"
                    + "c.naziv_objekta,"
                    + "partneri_b2b.finansije,"
                    + "partneri_b2b.eko,"
                    + "partneri_b2b.asortiman_id,"
                    + "d.opis_asortimana "
                    + "FROM "
                    + " partneri, partneri_b2b "
                    + "LEFT OUTER JOIN "
                    + " (SELECT objekti.objekti_id,  objekti.objekti_sifra as sifra_objekta, objekti.naziv as naziv_objekta FROM objekti) c ON partneri_b2b.objekti_id = c.objekti_id "
                    + "LEFT OUTER JOIN "
                    + " (SELECT asortiman.asortiman_id,  asortiman.opis as opis_asortimana FROM asortiman) d ON partneri_b2b.asortiman_id = d.asortiman_id "
                    + "WHERE partneri_b2b.partneri_id = partneri.partneri_id AND partneri_b2b.partneri_b2b_id = " + pk;
            ResultSet rset = stmt.executeQuery(query);
            // At most the first row is mapped. With no match, for example when pk is still 0 and
            // no row has that id, an error response is returned instead of a value object.
            if (rset.next()) {
                WebPartneriVO vo = new WebPartneriVO();
                vo.setPartneriB2bId(rset.getInt(1));;
                vo.setPartneriId(rset.getInt(2));;
                vo.setKorisnik(rset.getString(3));
                vo.setLozinka(rset.getString(4));
                vo.setSifraPartnera(rset.getString(5));
                vo.setNazivPartnera(rset.getString(6));
                vo.setMestoPartnera(rset.getString(7));
                // getInt returns 0 for an SQL NULL. An unmatched object or assortment therefore
                // shows as id 0 and code 0, with null name and description.
                vo.setObjektiId(rset.getInt(8));
                vo.setObjektiSifra(rset.getInt(9));
                vo.setObjektiNaziv(rset.getString(10));
                vo.setFinansije(rset.getInt(11));
                vo.setEko(rset.getInt(12));
                vo.setAsortimanId(rset.getInt(13));
                vo.setOpisAsortiman(rset.getString(14));

                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Clean up JDBC resources
                if (stmt != null) {
                    // Closing the statement also closes rset, which is not closed separately here.
                    stmt.close();
                }
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {

    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt = null;
        Statement stmtcur = null;
        ResultSet rset = null;

        try {
            stmt = conn.prepareStatement("insert into partneri_b2b(partneri_id,korisnik,lozinka,objekti_id,finansije,eko,asortiman_id) values(?,?,?,?,?,?,?)");

            WebPartneriVO vo = (WebPartneriVO) newPersistentObject;
            if (kontrolaLozinke(vo.getKorisnik(), vo.getLozinka())) {
                return new ErrorResponse("Dupli korisnik i lozinka...");
            }
            
            stmt.setInt(1, vo.getPartneriId());
            stmt.setString(2, vo.getKorisnik());
            stmt.setString(3, vo.getLozinka());
            // A null object id is stored as 0 rather than NULL. The same holds for the assortment
            // id below, and loadData's outer joins tolerate both.
            stmt.setInt(4, vo.getObjektiId() == null ? 0 : vo.getObjektiId());
            stmt.setInt(5, vo.getFinansije());
            stmt.setInt(6, vo.getEko());
            stmt.setInt(7, vo.getAsortimanId() == null ? 0 : vo.getAsortimanId());
            stmt.execute();

            String query = "SELECT CURRVAL('partneri_b2b_partneri_b2b_id_seq')";
            stmtcur = conn.createStatement();
            rset = stmtcur.executeQuery(query);
            if (rset.next()) {
                vo.setPartneriB2bId(rset.getInt(1));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                // Clean up JDBC resources
                if (stmt != null) {
                    stmt.close();
                }
                if (stmtcur != null) {
                    stmtcur.close();
                }
                if (rset != null) {
                    rset.close();
                }
                // The commit sits in finally, so it runs on every return path, including the
                // duplicate and SQL-error ones. A failure while closing or committing is ignored,
                // and the response already chosen is returned.
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("update partneri_b2b set korisnik=?, lozinka=?, objekti_id=?, finansije=?, eko=?, asortiman_id=? where partneri_b2b_id = ?");

            WebPartneriVO vo = (WebPartneriVO) persistentObject;
            WebPartneriVO voOld = (WebPartneriVO) oldPersistentObject;
            if (!Objects.equals(voOld.getKorisnik(), vo.getKorisnik()) || !Objects.equals(voOld.getLozinka(), vo.getLozinka())) {
                if (kontrolaLozinke(vo.getKorisnik(), vo.getLozinka())) {
                    return new ErrorResponse("Dupli korisnik i lozinka...");
                }
            }
            
            stmt.setString(1, vo.getKorisnik());
            stmt.setString(2, vo.getLozinka());
            stmt.setInt(3, vo.getObjektiId() == null ? 0 : vo.getObjektiId());
            stmt.setInt(4, vo.getFinansije());
            stmt.setInt(5, vo.getEko());
            stmt.setInt(6, vo.getAsortimanId() == null ? 0 : vo.getAsortimanId());
            // The row is located by the key carried in the edited object. partneri_id is not in
            // the SET list, so an update never changes which partner the row belongs to.
            stmt.setInt(7, vo.getPartneriB2bId());
            stmt.execute();

            return new VOResponse(vo);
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
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifraPartnera")) {
            String novaVrednost = (String) newValue;
            // For sifraPartnera, false is returned in both branches, so the typed text is never
            // accepted directly. A non-empty value instead starts the lookup, whose hits fill the
            // code, name and place fields through prikaziPartnera.
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                unesenaSifraPartnera((String) oldValue, (String) newValue);
                return false;
            }
        }
        
        if (attributeName.equals("korisnik")) {
            String korisnik = (String)newValue;
            // The new username is written into the form's value object before the check, so
            // kontrolaLozinke sees it paired with the current password. The object keeps the new
            // value even when the field is rejected. The password branch below works the same way
            // in the other direction.
            WebPartneriVO vo = (WebPartneriVO) frame.getFormPanel().getVOModel().getValueObject();
            vo.setKorisnik(korisnik);
            
            if (kontrolaLozinke(vo.getKorisnik(), vo.getLozinka())) {
                return false;
            }
        }
        
        if (attributeName.equals("lozinka")) {
            String lozinka = (String)newValue;
            WebPartneriVO vo = (WebPartneriVO) frame.getFormPanel().getVOModel().getValueObject();
            vo.setLozinka(lozinka);
            
            if (kontrolaLozinke(vo.getKorisnik(), vo.getLozinka())) {
                return false;
            }
        }
        
        return true;

    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        if (frame.getArtikliAsortimanId().getRowCount() > 0) {
            frame.getArtikliAsortimanId().setSelectedIndex(0);
        }
    }

    /**
     * Its name is passed to PartneriSkracenoFrame along with odabranEnter, but the method itself
     * has no effect. The chosen partner is applied in odabranEnter.
     */
    public void setPrimKeySifraPartnera(int ID) {
        return;
    }

    /**
     * Tries three case-insensitive exact matches in a fixed order: partner code, then short name,
     * then a current account in partneri_tekuci. It stops at the first hit and copies id, code,
     * name and place into the form's value object. For example, typing "abc" matches a partner
     * whose code is "ABC" because both sides go through upper(). When no stage matches, the text
     * goes to traziSifruPartnera, which opens the picker.
     */
    public void unesenaSifraPartnera(String staraSifra, String novaSifra) {
        WebPartneriVO stavkaVO = (WebPartneriVO) this.frame.getFormPanel().getVOModel().getValueObject();

        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.partneri_sifra) = upper(?)";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            // Only the first row is used, so when several partners share a short name or account,
            // whichever row the database returns first is taken.
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartnera(rset.getString(2));
                stavkaVO.setNazivPartnera(rset.getString(3));
                stavkaVO.setMestoPartnera(rset.getString(4));

                prikaziPartnera();
            } else {
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.kratak_naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartnera(rset.getString(2));
                    stavkaVO.setNazivPartnera(rset.getString(3));
                    stavkaVO.setMestoPartnera(rset.getString(4));

                    prikaziPartnera();
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) = upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartnera(rset.getString(2));
                        stavkaVO.setNazivPartnera(rset.getString(3));
                        stavkaVO.setMestoPartnera(rset.getString(4));

                        prikaziPartnera();
                    } else {
                        traziSifruPartnera(novaSifra);
                    }
                }
            }

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    public void traziSifruPartnera(String sifra) {
        // Chooses the table and column the picker filters on. It runs the same three-stage order
        // with PostgreSQL's ~~ (LIKE) and the text wrapped in %, so "12" matches any code
        // containing 12. The first stage with a hit decides tabela and polje. When nothing
        // matches, or the input is empty, the picker opens on partner code with an empty filter.
        // If a query throws, tabela and polje remain null and the picker still opens.
        String tabela = null, polje = null;
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.partneri_sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE upper(partneri.kratak_naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // Only the short-name search upper-cases the filter text passed on to the
                        // picker. The code and account searches pass it unchanged.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri, partneri_tekuci WHERE partneri.partneri_id = partneri_tekuci.partneri_id AND upper(partneri_tekuci.tekuciracun) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        this.frame.getSifraPartnera().requestFocus();

        // The picker receives this controller, the names of the two callback methods, and the
        // filter text, table and column chosen above.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(WebPartneriDetaljController.class, this,
                null, "setPrimKeySifraPartnera", "odabranEnter", sifra, tabela, polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje partnera");
    }

    /**
     * Called with the partner id chosen in the picker. The picker is closed first, then that
     * partner's code, name and place are read into the form's value object and pulled into the
     * fields. If no partner has that id, the form is left unchanged.
     */
    public void odabranEnter(int iD) {
        psd.skloniPrikazSifarnik();

        try {
            Statement stmt = conn.createStatement();
            WebPartneriVO vo = (WebPartneriVO) frame.getFormPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto FROM partneri WHERE partneri.partneri_id = " + iD);
            if (rset.next()) {
                vo.setPartneriId(iD);
                vo.setSifraPartnera(rset.getString(2));
                vo.setNazivPartnera(rset.getString(3));
                vo.setMestoPartnera(rset.getString(4));

                prikaziPartnera();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Focus goes back to the code field through invokeLater, so the request runs only after
        // the current event, including the picker's closing, has finished on the event thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                frame.getSifraPartnera().requestFocus();
            }
        });

    }

    /**
     * The lookups above change the value object directly rather than through the controls, so each
     * of the four partner attributes is pulled back into its bound control to become visible.
     */
    private void prikaziPartnera() {
        this.frame.getFormPanel().pull("partneriId");
        this.frame.getFormPanel().pull("sifraPartnera");
        this.frame.getFormPanel().pull("nazivPartnera");
        this.frame.getFormPanel().pull("mestoPartnera");
    }

    /**
     * Returns true when any partneri_b2b row has exactly this username and password. The
     * comparison uses plain equality, so it is case-sensitive, unlike the partner lookups. A null
     * argument never matches under SQL's = rule, so the result is false. On an SQL error the trace
     * is printed and false is returned, so the pair counts as not duplicate.
     */
    private boolean kontrolaLozinke(String korisnik, String lozinka) {
        try {
            PreparedStatement stmt = conn.prepareStatement("SELECT partneri_b2b, korisnik, lozinka FROM partneri_b2b WHERE partneri_b2b.korisnik = ? AND partneri_b2b.lozinka = ?");
            stmt.setString(1, korisnik);
            stmt.setString(2, lozinka);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                return true;
            }
            rset.close();
            return false;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
            return false;
        }
    }
    
}
