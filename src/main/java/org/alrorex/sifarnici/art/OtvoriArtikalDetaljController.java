/*
 * Loads one article row together with its lookup descriptions into an ArtikliVO, and writes new or
 * changed article rows back to the artikli table, committing or rolling back explicitly on the
 * connection it holds. On a new record it fills default values and shows the highest existing
 * code, and it rejects a code that is already in the table. For producer and article group the
 * user types a name: an exact match fills the key, otherwise a selection window opens, and that
 * window later calls setPrimKeyProizvodjac or setPrimKeyGrupaArtikla by name to fill the key. The
 * trazi and setPrimKey methods share the psd field, so a callback only works after the matching
 * trazi call has opened the window.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.alrorex.VOObjekti.artikli.ArtikliVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class OtvoriArtikalDetaljController extends FormController {

    /**
     * Panel that supplies the article id, the form panel with its value object, the input fields
     * and the message label used throughout this controller.
     */
    private OtvoriArtikalPanel frame = null;
    /**
     * Connection taken once when the controller is built; every query, insert, update, commit and
     * rollback here runs on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the article: loadData reads it from the panel before each query, and insertRecord
     * sets it to the value the sequence generated.
     */
    private int pk;
    /**
     * Lookup display opened by traziProizvodjaca or traziGrupuArtikla; each setPrimKey callback
     * closes it first, so a callback needs a trazi call to have set this field.
     */
    private PrikazSifarnikaDokument psd;

    public OtvoriArtikalDetaljController(OtvoriArtikalPanel frame) {
        this.frame = frame;
    }

    /**
     * Builds a single-row query for the article in pk and maps it onto ArtikliVO. tarife and
     * vrsta_robe are joined through the WHERE clause, so an article without matching rows there
     * returns no row. All other lookups are LEFT OUTER JOINs, so a missing producer, group, kasa,
     * rabat, valuta or status only leaves those attributes null.
     */
    @Override
    public Response loadData(Class valueObjectClass) {
        // The key is taken from the panel on every load and placed straight into the SQL text as
        // an int.
        pk = frame.getIdArtikla();
        try {
            // artikli_kasa is joined twice, as c filtered on vrsta 'P' for kasa_idprodaja and as d
            // filtered on vrsta 'N' for kasa_idnabavka. The aliases in the select list
            // (naziv_proizvodjaca, vrsta_prodaja, and the rest) keep the two copies' columns
            // apart, and the attribute map refers to them.
            String sql = "SELECT "
                    + " artikli.artikli_id,"
                    + "artikli.sifra,"
                    + "artikli.naziv,"
                    + "artikli.jedinicamere1,"
                    + "artikli.jedinicamere2,"
                    + "artikli.tarife_id,"
                    + "tarife.tarifestopa,"
                    + "tarife.tarifenaziv,"
                    + "artikli.vrsta,"
                    + "vrsta_robe.opis,"
                    + "vrsta_robe.konto_id,"
                    + "vrsta_robe.dp,"
                    + "vrsta_robe.indru,"
                    + "artikli.koefjmer1jmer2,"
                    + "artikli.tezina,"
                    + "artikli.transpak,"
                    + "artikli.komerpak,"
                    + "artikli.adresa,"
                    + "artikli.zapremina,"
                    + "artikli.kataloskibroj,"
                    + "artikli.transpakopis,"
                    + "artikli.komerpakopis,"
                    + "artikli.statistika,"
                    + "artikli.grupacc,"
                    + "artikli.rabatkupcu,"
                    + "artikli.valutakupcu,"
                    + "artikli.vpmarza,"
                    + "artikli.mpmarza,"
                    + "artikli.vpcena,"
                    + "artikli.mpcena,"
                    + "artikli.vaga,"
                    + "artikli.madaknaz,"
                    + "artikli.varijanta,"
                    + "artikli.paleta_sadrzi,"
                    + "artikli.vrsta_dpu,"
                    + "artikli.uno_poslato,"
                    + "artikli.jmer_tpak,"
                    + "artikli.saljese,"
                    + "artikli.barkod_uno,"
                    + "artikli.alt_sifra,"
                    + "artikli.proizvodjaci_id,"
                    + "a.naziv as naziv_proizvodjaca,"
                    + "artikli.grupe_id,"
                    + " b.naziv as naziv_grupe,"
                    + " artikli.kasa_idprodaja,"
                    + " c.vrsta as vrsta_prodaja,"
                    + " c.opis as opis_prodaja,"
                    + " c.procenat as procenat_prodaja,"
                    + " artikli.kasa_idnabavka,"
                    + " d.vrsta as vrsta_nabavka,"
                    + " d.opis as opis_nabavka,"
                    + " d.procenat as procenat_nabavka,"
                    + " artikli.grupe_rabat_id,"
                    + " e.grupe_rabat_naziv as naziv_rabata,"
                    + " e.grupe_rabat_rabat as procenat_rabata,"
                    + " artikli.grupe_valuta_id,"
                    + " f.grupe_valuta_naziv as naziv_valute,"
                    + " f.grupe_valuta_valuta as valuta_valuta,"
                    + " artikli.status_id,"
                    + " g.opis as naziv_statusa"
                    + " FROM"
                    + " tarife,"
                    + " vrsta_robe,"
                    + " artikli"
                    + " LEFT OUTER JOIN (SELECT artikli_proizvodjaci.proizvodjaci_id, artikli_proizvodjaci.naziv  FROM artikli_proizvodjaci) a ON"
                    + " artikli.proizvodjaci_id = a.proizvodjaci_id"
                    + " LEFT OUTER JOIN ("
                    + " SELECT grupeartikala.grupe_id,  grupeartikala.naziv FROM grupeartikala ) b ON"
                    + " artikli.grupe_id = b.grupe_id"
                    + " LEFT OUTER JOIN ( SELECT artikli_kasa.artikli_kasa_id,  artikli_kasa.vrsta, artikli_kasa.opis, artikli_kasa.procenat FROM artikli_kasa WHERE artikli_kasa.vrsta = 'P') c ON "
                    + "artikli.kasa_idprodaja = c.artikli_kasa_id"
                    + " LEFT OUTER JOIN  ( SELECT artikli_kasa.artikli_kasa_id,  artikli_kasa.vrsta, artikli_kasa.opis, artikli_kasa.procenat FROM artikli_kasa WHERE artikli_kasa.vrsta = 'N') d ON artikli.kasa_idnabavka = d.artikli_kasa_id"
                    + " LEFT OUTER JOIN "
                    + " ( SELECT grupe_rabat.grupe_rabat_id,  grupe_rabat.grupe_rabat_naziv, grupe_rabat.grupe_rabat_rabat FROM grupe_rabat ) e ON artikli.grupe_rabat_id = e.grupe_rabat_id "
                    + "LEFT OUTER JOIN "
                    + "(SELECT grupe_valuta.grupe_valuta_id,  grupe_valuta.grupe_valuta_naziv, grupe_valuta.grupe_valuta_valuta FROM grupe_valuta ) f ON"
                    + " artikli.grupe_valuta_id = f.grupe_valuta_id"
                    + " LEFT OUTER JOIN"
                    + " ( SELECT status_artikala.status_id,"
                    + "  status_artikala.opis FROM status_artikala"
                    + " ) g ON artikli.status_id = g.status_id"
                    + " WHERE artikli.vrsta = vrsta_robe.vrsta AND"
                    + " artikli.tarife_id = tarife.tarife_id AND"
                    + " artikli.artikli_id =  " + pk;

            // Maps each ArtikliVO attribute to its select expression. Columns that come from
            // subqueries are given by their alias, not by table-qualified names. An attribute left
            // out of this map is not filled from the result.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId", "artikli.artikli_id");
            attribute2dbField.put("sifra", "artikli.sifra");
            attribute2dbField.put("naziv", "artikli.naziv");
            attribute2dbField.put("jedinicamere1", "artikli.jedinicamere1");
            attribute2dbField.put("jedinicamere2", "artikli.jedinicamere2");
            attribute2dbField.put("tarifeId", "artikli.tarife_id");
            attribute2dbField.put("tarifeNaziv", "tarife.tarifenaziv");
            attribute2dbField.put("tarifeStopa", "tarife.tarifestopa");
            attribute2dbField.put("vrsta", "artikli.vrsta");
            attribute2dbField.put("opisVrsteRobe", "vrsta_robe.opis");
            attribute2dbField.put("kontoId", "vrsta_robe.konto_id");
            attribute2dbField.put("dugujePotrazuje", "vrsta_robe.dp");
            attribute2dbField.put("indRobaUsluga", "vrsta_robe.indru");
            attribute2dbField.put("koefJmer1Jmer2", "artikli.koefjmer1jmer2");
            attribute2dbField.put("tezina", "artikli.tezina");
            attribute2dbField.put("transPak", "artikli.transpak");
            attribute2dbField.put("komerPak", "artikli.komerpak");
            attribute2dbField.put("adresa", "artikli.adresa");
            attribute2dbField.put("zapremina", "artikli.zapremina");
            attribute2dbField.put("proizvodjaciId", "artikli.proizvodjaci_id");
            attribute2dbField.put("nazivProizvodjaca", "naziv_proizvodjaca");
            attribute2dbField.put("grupeId", "artikli.grupe_id");
            attribute2dbField.put("nazivGrupe", "naziv_grupe");
            attribute2dbField.put("kasaIdProdaja", "artikli.kasa_idprodaja");
            attribute2dbField.put("vrstaProdaja", "vrsta_prodaja");
            attribute2dbField.put("opisProdaja", "opis_prodaja");
            attribute2dbField.put("procenatProdaja", "procenat_prodaja");
            attribute2dbField.put("kasaIdNabavka", "artikli.kasa_idnabavka");
            attribute2dbField.put("vrstaNabavka", "vrsta_nabavka");
            attribute2dbField.put("opisNabavka", "opis_nabavka");
            attribute2dbField.put("procenatNabavka", "procenat_nabavka");
            attribute2dbField.put("grupeRabatId", "artikli.grupe_rabat_id");
            attribute2dbField.put("grupeRabatNaziv", "naziv_rabata");
            attribute2dbField.put("grupeRabatRabat", "procenat_rabata");
            attribute2dbField.put("grupeValutaId", "artikli.grupe_valuta_id");
            attribute2dbField.put("grupeValutaNaziv", "naziv_valute");
            attribute2dbField.put("grupeValutaValuta", "valuta_valuta");
            attribute2dbField.put("statusId", "artikli.status_id");
            attribute2dbField.put("nazivStatusa", "naziv_statusa");
            attribute2dbField.put("kataloskibroj", "artikli.kataloskibroj");
            attribute2dbField.put("transPakOpis", "artikli.transpakopis");
            attribute2dbField.put("komerPakOpis", "artikli.komerpakopis");
            attribute2dbField.put("statistika", "artikli.statistika");
            attribute2dbField.put("grupacc", "artikli.grupacc");
            attribute2dbField.put("rabatKupcu", "artikli.rabatkupcu");
            attribute2dbField.put("valutaKupcu", "artikli.valutakupcu");
            attribute2dbField.put("vpMarza", "artikli.vpmarza");
            attribute2dbField.put("mpMarza", "artikli.mpmarza");
            attribute2dbField.put("vpCena", "artikli.vpcena");
            attribute2dbField.put("mpCena", "artikli.mpcena");
            attribute2dbField.put("vaga", "artikli.vaga");
            attribute2dbField.put("madaknaz", "artikli.madaknaz");
            attribute2dbField.put("varijanta", "artikli.varijanta");
            attribute2dbField.put("paletaSadrzi", "artikli.paleta_sadrzi");
            attribute2dbField.put("vrstaDpu", "artikli.vrsta_dpu");
            attribute2dbField.put("unoPoslato", "artikli.uno_poslato");
            attribute2dbField.put("jmerTpak", "artikli.jmer_tpak");
            attribute2dbField.put("saljeSe", "artikli.saljese");
            attribute2dbField.put("barkodUno", "artikli.barkod_uno");
            attribute2dbField.put("altSifra", "artikli.alt_sifra");
            
            // The bind list is empty because the only filter value is already in the SQL text. "Y"
            // and "N" are the strings passed for true and false.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, ArtikliVO.class, "Y", "N", false);
        } catch (Exception ex) {
            // Any failure, including SQL errors, is returned as an ErrorResponse carrying the
            // exception message, not thrown.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    /**
     * Inserts the article, then reads back the generated key and commits. If the insert response
     * is an error, the transaction is rolled back and that response is returned.
     */
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {


        ArtikliVO newVO = (ArtikliVO) newPersistentObject;

        // An empty or null group or producer name forces its key to 0. For example, nazivGrupe ""
        // with grupeId 7 stores grupe_id 0, so a key left over from an earlier choice is not saved
        // once the name has been cleared.
        newVO.setGrupeId((newVO.getNazivGrupe() == null || newVO.getNazivGrupe().length() == 0) ? 0 : newVO.getGrupeId());
        newVO.setProizvodjaciId((newVO.getNazivProizvodjaca() == null || newVO.getNazivProizvodjaca().length() == 0) ? 0 : newVO.getProizvodjaciId());

        // artikliId has no entry, so the INSERT leaves artikli_id to the database, and the value
        // is read back from the sequence below.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("sifra", "sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("jedinicamere1", "jedinicamere1");
        attribute2dbField.put("jedinicamere2", "jedinicamere2");
        attribute2dbField.put("tarifeId", "tarife_id");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("koefJmer1Jmer2", "koefjmer1jmer2");
        attribute2dbField.put("tezina", "tezina");
        attribute2dbField.put("transPak", "transpak");
        attribute2dbField.put("komerPak", "komerpak");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("zapremina", "zapremina");
        attribute2dbField.put("proizvodjaciId", "proizvodjaci_id");
        attribute2dbField.put("grupeId", "grupe_id");
        attribute2dbField.put("kasaIdProdaja", "kasa_idprodaja");
        attribute2dbField.put("kasaIdNabavka", "kasa_idnabavka");
        attribute2dbField.put("grupeRabatId", "grupe_rabat_id");
        attribute2dbField.put("grupeValutaId", "grupe_valuta_id");
        attribute2dbField.put("statusId", "status_id");
        attribute2dbField.put("kataloskibroj", "kataloskibroj");
        attribute2dbField.put("transPakOpis", "transpakopis");
        attribute2dbField.put("komerPakOpis", "komerpakopis");
        attribute2dbField.put("statistika", "statistika");
        attribute2dbField.put("grupacc", "grupacc");
        attribute2dbField.put("rabatKupcu", "rabatkupcu");
        attribute2dbField.put("valutaKupcu", "valutakupcu");
        attribute2dbField.put("vpMarza", "vpmarza");
        attribute2dbField.put("mpMarza", "mpmarza");
        attribute2dbField.put("vpCena", "vpcena");
        attribute2dbField.put("mpCena", "mpcena");
        attribute2dbField.put("vaga", "vaga");
        attribute2dbField.put("madaknaz", "madaknaz");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("paletaSadrzi", "paleta_sadrzi");
        attribute2dbField.put("vrstaDpu", "vrsta_dpu");
        attribute2dbField.put("unoPoslato", "uno_poslato");
        attribute2dbField.put("jmerTpak", "jmer_tpak");
        attribute2dbField.put("saljeSe", "saljese");
        attribute2dbField.put("barkodUno", "barkod_uno");
        attribute2dbField.put("altSifra", "alt_sifra");


        Response res = QueryUtil.insertTable(conn, newPersistentObject, "artikli", attribute2dbField, "Y", "N", false);

        // Rollback discards anything the failed insert did on this connection before the error
        // response is returned.
        if (res.isError()) {
            conn.rollback();
        } else {
            ArtikliVO vo = (ArtikliVO) newPersistentObject;

            // CURRVAL gives the last value this session drew from the sequence, which is the key
            // of the row just inserted, as long as nothing else on this connection used the
            // sequence in between.
            String query = "SELECT CURRVAL('artikli_artikli_id_seq')";
            java.sql.Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            // With no row, the insert is still committed and an error is returned; the value
            // object is then left without its new id.
            if (rset.next() == false) {
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }

            // The new id goes into the value object the form holds and into pk, so later loads or
            // updates can address the new row.
            vo.setArtikliId(rset.getInt(1));
            pk = vo.getArtikliId();
            conn.commit();
            rset.close();
            stmtcur.close();
        }

        // The response is the one QueryUtil returned for the insert; the key was set on the object
        // in place.
        return res;
    }

    @Override
    public void afterInsertData() {
    }

    @Override
    public void afterEditData() {
    }

    /**
     * Writes the changes between the old and new value objects to artikli, keyed by artikliId,
     * then commits on success or rolls back on error.
     */
    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        ArtikliVO newVO = (ArtikliVO) persistentObject;
        // Same normalisation as in insertRecord: an empty group or producer name sets its key to
        // 0.
        newVO.setGrupeId((newVO.getNazivGrupe() == null || newVO.getNazivGrupe().length() == 0) ? 0 : newVO.getGrupeId());
        newVO.setProizvodjaciId((newVO.getNazivProizvodjaca() == null || newVO.getNazivProizvodjaca().length() == 0) ? 0 : newVO.getProizvodjaciId());

        ArtikliVO oldVO = (ArtikliVO) oldPersistentObject;
        // The old object is normalised the same way, so both copies are compared on equal terms.
        oldVO.setGrupeId((oldVO.getNazivGrupe() == null || oldVO.getNazivGrupe().length() == 0) ? 0 : oldVO.getGrupeId());
        oldVO.setProizvodjaciId((oldVO.getNazivProizvodjaca() == null || oldVO.getNazivProizvodjaca().length() == 0) ? 0 : oldVO.getProizvodjaciId());

        // Unlike the insert map, this one includes artikliId, because the key set below names it
        // for locating the row.
        Map attribute2dbField = new HashMap();

        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("sifra", "sifra");
        attribute2dbField.put("naziv", "naziv");
        attribute2dbField.put("jedinicamere1", "jedinicamere1");
        attribute2dbField.put("jedinicamere2", "jedinicamere2");
        attribute2dbField.put("tarifeId", "tarife_id");
        attribute2dbField.put("vrsta", "vrsta");
        attribute2dbField.put("koefJmer1Jmer2", "koefjmer1jmer2");
        attribute2dbField.put("tezina", "tezina");
        attribute2dbField.put("transPak", "transpak");
        attribute2dbField.put("komerPak", "komerpak");
        attribute2dbField.put("adresa", "adresa");
        attribute2dbField.put("zapremina", "zapremina");
        attribute2dbField.put("proizvodjaciId", "proizvodjaci_id");
        attribute2dbField.put("grupeId", "grupe_id");
        attribute2dbField.put("kasaIdProdaja", "kasa_idprodaja");
        attribute2dbField.put("kasaIdNabavka", "kasa_idnabavka");
        attribute2dbField.put("grupeRabatId", "grupe_rabat_id");
        attribute2dbField.put("grupeValutaId", "grupe_valuta_id");
        attribute2dbField.put("statusId", "status_id");
        attribute2dbField.put("kataloskibroj", "kataloskibroj");
        attribute2dbField.put("transPakOpis", "transpakopis");
        attribute2dbField.put("komerPakOpis", "komerpakopis");
        attribute2dbField.put("statistika", "statistika");
        attribute2dbField.put("grupacc", "grupacc");
        attribute2dbField.put("rabatKupcu", "rabatkupcu");
        attribute2dbField.put("valutaKupcu", "valutakupcu");
        attribute2dbField.put("vpMarza", "vpmarza");
        attribute2dbField.put("mpMarza", "mpmarza");
        attribute2dbField.put("vpCena", "vpcena");
        attribute2dbField.put("mpCena", "mpcena");
        attribute2dbField.put("vaga", "vaga");
        attribute2dbField.put("madaknaz", "madaknaz");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("paletaSadrzi", "paleta_sadrzi");
        attribute2dbField.put("vrstaDpu", "vrsta_dpu");
        attribute2dbField.put("unoPoslato", "uno_poslato");
        attribute2dbField.put("jmerTpak", "jmer_tpak");
        attribute2dbField.put("saljeSe", "saljese");
        attribute2dbField.put("barkodUno", "barkod_uno");
        attribute2dbField.put("altSifra", "alt_sifra");


        // The primary-key attribute set; updateTable uses these attributes to select the row
        // rather than to change it.
        HashSet pki = new HashSet();
        pki.add("artikliId");

        // Passes both objects so QueryUtil can work from the old values as well as the new ones;
        // commit or rollback follows its result.
        Response res = QueryUtil.updateTable(conn, pki, oldPersistentObject, persistentObject, "artikli", attribute2dbField, "Y", "N", false);
        if (res.isError()) {
            conn.rollback();
        } else {
            conn.commit();
        }

        return res;

    }

    /**
     * Method called after beforeInsertData/beforeEditData/beforeDeleteData methods, in order to perform some validation controls.
     * If it returns true, data are saved.
     *
     * @param attributeName attribute name
     * @param oldValue old attribute value
     * @param newValue new attribute value
     * @return true if value can be considered valid
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {

        // Only sifra is checked. A null code puts focus back on the code field and rejects the
        // value, and a code already present in artikli is rejected through proveraArtikla. Every
        // other attribute passes.
        if (attributeName.equals("sifra")) {
            String sifra = (String) newValue;
            if (sifra == null) {
                frame.getSifraArtikla().requestFocus();
                return false;
            }
            // proveraArtikla returns true when the code already exists, so true here means reject.
            if (proveraArtikla(sifra)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Method called just before creating the new persistent object on server side; this method is called on the client side.
     * It can be used to assign automatic primary keys, coming for ex. from DB sequences.
     * Same application can extend the base class in order to set properly these variables.
     *
     * @param persistentObject value object to be used in the insertRecord() method on server side
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // Defaults for a new article: vrsta 0 and tarifeId 1. loadData joins these to vrsta_robe
        // and tarife, so an article saved with them loads again only if those rows exist. The unit
        // coefficient is 1, and pack sizes, volume and weight start at zero.
        ArtikliVO vo = (ArtikliVO) persistentObject;
        vo.setVrsta(0);
        vo.setTarifeId(1);
        vo.setKoefJmer1Jmer2(BigDecimal.ONE);
        vo.setTransPak(BigDecimal.ZERO);
        vo.setKomerPak(BigDecimal.ZERO);
        vo.setZapremina(BigDecimal.ZERO);
        vo.setTezina(BigDecimal.ZERO);
        try {
            // Black resets the colour in case proveraArtikla left the label red after a duplicate
            // code.
            frame.getPoruka().setForeground(Color.black);
            // Shows the highest existing code to help the user pick the next one.
            frame.getPoruka().setText(maxBroj());
        } catch (SQLException ex) {
            // A query failure is only printed; creating the new record continues, with the label
            // unchanged.
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * nadji poslednji element unet u sifarnik
     */
    public String maxBroj() throws SQLException {
        // Finds the largest code by sorting left-padded values. lpad to 13 right-aligns the codes
        // as text: "99" becomes 11 spaces plus "99" and "100" becomes 10 spaces plus "100". At the
        // eleventh character a space sorts before "1", so "100" comes first in descending order.
        // The padded value, leading spaces included, is what goes into the message. An empty table
        // gives the "= 0" text.
        String broj;
        java.sql.Statement stmt = conn.createStatement();
        ResultSet rset = stmt.executeQuery("SELECT lpad(artikli.sifra,13) FROM artikli ORDER BY lpad(artikli.sifra,13) desc LIMIT 1");
        if (rset.next()) {
            broj = "Poslednja šifra : " + rset.getString(1);
        } else {
            broj = "Poslednja šifra = 0 ";
        }
        rset.close();
        stmt.close();
        return broj;
    }

    // popunjava polje proizvodjac -------------------------------------------
    public void traziProizvodjaca(String nazivProizvodjaca) {
        // Opens the producer picker, pre-filtered by the typed name. It is told to call
        // setPrimKeyProizvodjac on this controller with the chosen id.
        ProizvodjaciFrame prf = new ProizvodjaciFrame(OtvoriArtikalDetaljController.class, this, "setPrimKeyProizvodjac", nazivProizvodjaca);
        // A new display replaces any earlier one in psd, which the callback then closes.
        this.psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Proizvođači");
    }

    /**
     * Callback from the producer picker: closes the picker, then loads the producer's name by id.
     */
    public void setPrimKeyProizvodjac(int proizvodjaciId) {
        psd.skloniPrikazSifarnik();
        try {
            java.sql.Statement stmt = conn.createStatement();
            ArtikliVO vo = (ArtikliVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            // The id is an int, so concatenating it yields only digits in the query.
            ResultSet rset = stmt.executeQuery(""
                    + "SELECT artikli_proizvodjaci.proizvodjaci_id,artikli_proizvodjaci.naziv"
                    + " FROM artikli_proizvodjaci WHERE"
                    + " artikli_proizvodjaci.proizvodjaci_id = " + proizvodjaciId);
            // The value object and the field change only when the id exists; otherwise the earlier
            // producer stays as it was.
            if (rset.next()) {
                vo.setProizvodjaciId(proizvodjaciId);
                vo.setNazivProizvodjaca(rset.getString(2));
                frame.getNazivProizvodjaca().setValue(vo.getNazivProizvodjaca());
            }
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Runs after a producer name is typed. An exact name match fills the key and the field. No
     * match opens the picker with the typed text. An empty field clears both key and name to null.
     */
    public void unesenNazivProizvodjaca() {
        ArtikliVO stavkaVO = (ArtikliVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        if (frame.getNazivProizvodjaca().getText().length() != 0) {
            // The typed name is stored before the query, so it is bound below and also passed to
            // the picker when there is no match.
            stavkaVO.setNazivProizvodjaca(frame.getNazivProizvodjaca().getText());
            try {
                String query = "SELECT artikli_proizvodjaci.proizvodjaci_id"
                        + ",artikli_proizvodjaci.naziv"
                        + " FROM artikli_proizvodjaci WHERE"
                        + " artikli_proizvodjaci.naziv = ?";
                java.sql.PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivProizvodjaca());

                ResultSet rset = stmt.executeQuery();
                // If several producers share the name, the first row returned is used; the query
                // has no ORDER BY.
                if (rset.next()) {
                    stavkaVO.setProizvodjaciId(rset.getInt(1));
                    frame.getNazivProizvodjaca().setValue(rset.getString(2));
                } else {
                    traziProizvodjaca(stavkaVO.getNazivProizvodjaca());

                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        } else {
            // Null here, while insertRecord and updateRecord turn an empty name into key 0 when
            // saving.
            stavkaVO.setProizvodjaciId(null);
            stavkaVO.setNazivProizvodjaca(null);
        }
    }

    // Grupa artikla ----------------------------------------------------------
    public void setPrimKeyGrupaArtikla(int grupaId) {
        psd.skloniPrikazSifarnik();
        try {
            java.sql.Statement stmt = conn.createStatement();
            ArtikliVO vo = (ArtikliVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT grupeartikala.grupe_id,grupeartikala.naziv"
                    + " FROM grupeartikala "
                    + " WHERE grupeartikala.grupe_id = " + grupaId);

            // Only an existing group id updates the value object and the name field.
            if (rset.next()) {
                vo.setGrupeId(grupaId);
                vo.setNazivGrupe(rset.getString(2));
                frame.getNazivGrupeArtikla().setValue(vo.getNazivGrupe());
            }
            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

    }

    /**
     * Same flow as unesenNazivProizvodjaca for article groups: an exact name match fills grupeId,
     * no match opens the group picker, and an empty text sets both to null.
     */
    public void unesenNazivGrupeArtikla() {
        ArtikliVO stavkaVO = (ArtikliVO) frame.getFormArtikliPanel().getVOModel().getValueObject();
        if (frame.getNazivGrupeArtikla().getText().length() != 0) {
            stavkaVO.setNazivGrupe(frame.getNazivGrupeArtikla().getText());
            try {
                String query = "SELECT grupeartikala.grupe_id"
                        + ",grupeartikala.naziv"
                        + " FROM grupeartikala WHERE"
                        + " grupeartikala.naziv = ?";
                java.sql.PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivGrupe());

                ResultSet rset = stmt.executeQuery();
                // With duplicate group names, whichever row the database returns first wins.
                if (rset.next()) {
                    stavkaVO.setGrupeId(rset.getInt(1));
                    frame.getNazivGrupeArtikla().setValue(rset.getString(2));
                } else {
                    traziGrupuArtikla(stavkaVO.getNazivGrupe());

                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }

        } else {
            stavkaVO.setGrupeId(null);
            stavkaVO.setNazivGrupe(null);
        }
    }

    /**
     * Opens the group picker filtered by the typed name. It calls setPrimKeyGrupaArtikla on this
     * controller, and the new display is stored in psd for that callback.
     */
    public void traziGrupuArtikla(String nazivGrupeArtikla) {
        GrupeArtikalaFrame prf = new GrupeArtikalaFrame(OtvoriArtikalDetaljController.class, this, "setPrimKeyGrupaArtikla", nazivGrupeArtikla);
        this.psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Grupe artikala");
    }

    /**
     * Returns true when the code already exists in artikli. In that case it shows an error dialog,
     * writes the code with "-Dupla sifra" in red on the message label and changes the form panel's
     * mode. When the code is new, focus moves to the name field.
     */
    private boolean proveraArtikla(String sifra) {
        boolean tacno = false;

        try {
            java.sql.PreparedStatement stmt = conn.prepareStatement("SELECT artikli.sifra FROM artikli WHERE artikli.sifra = ?");
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OptionPane.showMessageDialog(frame, "Sifra " + sifra + " postoji\n", "AisPmm (greška)", 0);
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra + "-Dupla sifra");
                // Runs before returning true, so a rejected code also changes the form's mode, not
                // only the field.
                frame.getFormArtikliPanel().setMode(0);

                tacno = true;

            } else {
                frame.getNazivArtikla().requestFocus();
                rset.close();
                tacno = false;

            }
        } catch (SQLException ex) {
            // On a query error the method still returns false, so validateControl accepts the
            // code.
            Exceptions.printStackTrace(ex);
        }

        return tacno;
    }

}
