/*
 * Loads, inserts and updates one row of the artikli table for the detail form of an ArtikliFrame,
 * and fills that form's lookup fields for producer, article group, web group and customs tariff.
 * loadData reads one article through a single joined query, keyed by the row selected in the
 * frame's grid or by the id of the last insert. insertRecord and updateRecord write through
 * OpenSwing's QueryUtil and then commit or roll back themselves. Each lookup follows the same
 * path: an "unesen..." method matches the typed name exactly, a "trazi..." method opens a chooser
 * when nothing matches, and a "setPrimKey..." or "povratak..." method takes the chosen id back
 * into the form's value object. All methods share one connection taken when the controller is
 * built, and the pk field carries the id from insertRecord into the next loadData.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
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

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.artikli.ArtikliGridVO;
import org.alrorex.VOObjekti.artikli.ArtikliVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.kontniPlan.CarinskaTarifaFrame;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

/**
 * Form controller for the article detail panel; the form panel calls the overridden hooks
 * (loadData, insertRecord, updateRecord, validateControl, createPersistentObject), while the
 * frame's lookup fields call the public lookup methods directly.
 */
public class ArtikliDetaljController extends FormController{
    
    /**
     * Owning frame, used to reach the grid, the form panel, its value object and the single fields
     * that the lookups update.
     */
    private ArtikliFrame frame = null;
    /**
     * One connection, taken when the field is initialised and shared by every query here; this
     * class ends transactions on it with explicit commit and rollback calls.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the article that loadData reads; it starts at 0, is replaced by the grid's selected
     * row on each load and is set by insertRecord to the id of the new row.
     */
    private int pk;
    /**
     * The chooser window currently shown; each trazi method replaces it, and
     * povratakIzCarinskeTarife uses it to close the customs tariff chooser.
     */
    private PrikazSifarnikaDokument psd;
    
    public ArtikliDetaljController(ArtikliFrame frame) {
        this.frame=frame;
    }
    
    /**
     * Builds the full article row for pk, including names and values from lookup tables, and turns
     * it into an ArtikliVO response for the form.
     */
    public Response loadData(Class valueObjectClass) {
        
        try {
            
            // When no grid row is selected, pk keeps its earlier value, so the form reloads the
            // last selected or last inserted article; before either has happened it queries id 0
            // and finds no row.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                ArtikliGridVO gridVO = (ArtikliGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getArtikliId();
            }
            
            // tarife and vrsta_robe are joined through the WHERE clause, so an article without a
            // matching tarife_id or vrsta yields no row at all; every other lookup is a LEFT OUTER
            // JOIN whose columns come back null when the id has no match. artikli_kasa is joined
            // twice, as c filtered to vrsta 'P' and as d filtered to 'N', so the sales and
            // purchase entries arrive as separate aliased columns. pk is an int, so it is appended
            // as a plain number.
            String sql=""
                    + "SELECT  artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,artikli.jedinicamere2,artikli.tarife_id,tarife.tarifestopa,tarife.tarifenaziv,artikli.vrsta,"
                    + "vrsta_robe.opis,vrsta_robe.konto_id,vrsta_robe.dp,vrsta_robe.indru,artikli.koefjmer1jmer2,artikli.tezina,artikli.transpak,artikli.komerpak,artikli.adresa,artikli.zapremina,artikli.kataloskibroj,artikli.transpakopis,artikli.komerpakopis,artikli.statistika,"
                    + "artikli.grupacc,artikli.rabatkupcu,artikli.valutakupcu,artikli.vpmarza,artikli.mpmarza,artikli.vpcena,artikli.mpcena,artikli.vaga,"
                    + "artikli.madaknaz,artikli.varijanta,artikli.paleta_sadrzi,artikli.vrsta_dpu,artikli.uno_poslato,artikli.jmer_tpak,artikli.saljese,artikli.barkod_uno,"
                    + "artikli.akcija,artikli.kolicina_akcija,artikli.datum_akcija,artikli.kolicina_rabat,artikli.rabat_kolicina,artikli.datum_akcija_do,artikli.nacin_prodaje,"
                    + "artikli.rabat_akcija,artikli.obracun_ruc,"
                    + "artikli.iso_izvestaj,artikli.riflete,artikli.nivelacija,artikli.cena_nivelacija,artikli.cena_nivelacija_vp,artikli.info_rabat,"
                    + "artikli.jedinicamere3,artikli.koefjmer1jmer3,artikli.deli_se,artikli.alt_sifra,artikli.naknadna_ruc,artikli.promena_mpcene,artikli.dozvoljen_rabat,"
                    + "artikli.alt_naziv,artikli.tezina_opasno,artikli.tezina_akciza,artikli.broj_lota,artikli.transport_kod,artikli.dodatni_rabat,"
                    + "artikli.aktivan,artikli.debljina,artikli.obrada,artikli.boja,artikli.rendom,artikli.barkod_porudzbina,artikli.model,"
                    + "artikli.oznaka_masine,artikli.oznaka_kategorije,artikli.oznaka_brenda,artikli.oznaka_duvan,"
                    + "artikli.proizvodjaci_id,a.naziv_proizvodjaca as naziv_proizvodjaca,"
                    + "artikli.grupe_id, b.naziv as naziv_grupe, "
                    + "artikli.kasa_idprodaja, c.vrsta as vrsta_prodaja, c.opis as opis_prodaja, c.procenat as procenat_prodaja, "
                    + "artikli.kasa_idnabavka, d.vrsta as vrsta_nabavka, d.opis as opis_nabavka, d.procenat as procenat_nabavka, "
                    + "artikli.grupe_rabat_id, e.grupe_rabat_naziv as naziv_rabata, e.grupe_rabat_rabat as procenat_rabata, "
                    + "artikli.grupe_valuta_id, f.grupe_valuta_naziv as naziv_valute, f.grupe_valuta_valuta as valuta_valuta, "
                    + "artikli.status_id, g.opis as naziv_statusa, "
                    + "artikli.carinska_tarifa_id, h.naziv_carinske_tarife as naziv_carinske_tarife, h.stopa_carinske_tarife as stopa_carinske_tarife, "
                    + "artikli.akciza_grupe_sef_id, n.opis_akcize_sef as opis_akcize_sef, n.vrednost_akcize_sef as vrednost_akcize_sef, "
                    + "artikli.akciza_id, i.opis_akcize as opis_akcize, i.iznos_akcize as iznos_akcize, "
                    + "artikli.lokacija_odvajanje_id, j.opis_odvajanje as opis_odvajanje, "
                    + "artikli.sifra_tikves, "
                    + "artikli.otkup_sorta_id, k.oznaka_sorte as oznaka_sorte, k.naziv_sorte as naziv_sorte, "
                    + "artikli.otkup_program_id, l.oznaka_programa as oznaka_programa, l.naziv_programa as naziv_programa, "
                    + "artikli.ekotaksa, artikli.primena_takse, artikli.eko_naruci_artikal, artikli.akcija_mpcena,"
                    + "artikli.grupe_web_id, m.naziv_web as naziv_grupe_web "
                    + "FROM  tarife, vrsta_robe, artikli "
                    + "LEFT OUTER JOIN  "
                    + "(SELECT artikli_proizvodjaci.proizvodjaci_id, artikli_proizvodjaci.naziv as naziv_proizvodjaca "
                    + " FROM artikli_proizvodjaci) a ON artikli.proizvodjaci_id = a.proizvodjaci_id "
                    + "LEFT OUTER JOIN  ( SELECT grupeartikala.grupe_id,  grupeartikala.naziv "
                    + "FROM grupeartikala ) b ON artikli.grupe_id = b.grupe_id "
                    + "LEFT OUTER JOIN  ( SELECT artikli_kasa.artikli_kasa_id,  artikli_kasa.vrsta, artikli_kasa.opis, "
                    + "artikli_kasa.procenat FROM artikli_kasa WHERE artikli_kasa.vrsta = 'P') c ON artikli.kasa_idprodaja = c.artikli_kasa_id "
                    + "LEFT OUTER JOIN  ( SELECT artikli_kasa.artikli_kasa_id,  artikli_kasa.vrsta, artikli_kasa.opis, "
                    + "artikli_kasa.procenat FROM artikli_kasa WHERE artikli_kasa.vrsta = 'N') d ON artikli.kasa_idnabavka = d.artikli_kasa_id "
                    + "LEFT OUTER JOIN  ( SELECT grupe_rabat.grupe_rabat_id,  grupe_rabat.grupe_rabat_naziv, "
                    + "grupe_rabat.grupe_rabat_rabat FROM grupe_rabat ) e ON artikli.grupe_rabat_id = e.grupe_rabat_id "
                    + "LEFT OUTER JOIN  ( SELECT grupe_valuta.grupe_valuta_id,  grupe_valuta.grupe_valuta_naziv, "
                    + "grupe_valuta.grupe_valuta_valuta FROM grupe_valuta ) f ON artikli.grupe_valuta_id = f.grupe_valuta_id "
                    + "LEFT OUTER JOIN  ( SELECT status_artikala.status_id,  status_artikala.opis "
                    + "FROM status_artikala ) g ON artikli.status_id = g.status_id "
                    + "LEFT OUTER JOIN  ( SELECT carinska_tarifa.carinska_tarifa_id,  carinska_tarifa.naziv as naziv_carinske_tarife, "
                    + "carinska_tarifa.stopa as stopa_carinske_tarife FROM carinska_tarifa ) h ON artikli.carinska_tarifa_id = h.carinska_tarifa_id "
                    + "LEFT OUTER JOIN  ( SELECT akciza_grupe.akciza_id,  akciza_grupe.opis as opis_akcize, "
                    + "akciza_grupe.iznos as iznos_akcize FROM akciza_grupe ) i ON artikli.akciza_id = i.akciza_id "
                    + "LEFT OUTER JOIN  ( SELECT akciza_grupe_sef.akciza_grupe_sef_id,  akciza_grupe_sef.opis as opis_akcize_sef, "
                    + "akciza_grupe_sef.vrednost as vrednost_akcize_sef FROM akciza_grupe_sef ) n ON artikli.akciza_grupe_sef_id = n.akciza_grupe_sef_id "
                    + "LEFT OUTER JOIN  ( SELECT lokacija_odvajanje.lokacija_odvajanje_id,  lokacija_odvajanje.opis as opis_odvajanje "
                    + "FROM lokacija_odvajanje ) j ON artikli.lokacija_odvajanje_id = j.lokacija_odvajanje_id "
                    + "LEFT OUTER JOIN  ( SELECT otkup_sorta.otkup_sorta_id,  otkup_sorta.oznaka_sorte, "
                    + "otkup_sorta.naziv_sorte FROM otkup_sorta ) k ON artikli.otkup_sorta_id = k.otkup_sorta_id "
                    + "LEFT OUTER JOIN  ( SELECT otkup_program.otkup_program_id,  otkup_program.oznaka_programa, "
                    + "otkup_program.naziv_programa FROM otkup_program ) l ON artikli.otkup_program_id = l.otkup_program_id "
                    + "LEFT OUTER JOIN  ( SELECT grupeartikala_web.grupe_web_id,  grupeartikala_web.naziv_web "
                    + "FROM grupeartikala_web ) m ON artikli.grupe_web_id = m.grupe_web_id "
                    
                    + "WHERE artikli.vrsta = vrsta_robe.vrsta "
                    + "AND artikli.tarife_id = tarife.tarife_id "
                    + "AND artikli.artikli_id = " 
                    
                    + pk;
            
            // QueryUtil reads each result column into the ArtikliVO attribute named by the key;
            // columns renamed with AS are listed by their alias alone, the rest by table and
            // column, so a column added to the SELECT also needs an entry here to reach the form.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("artikliId","artikli.artikli_id");
            attribute2dbField.put("sifra","artikli.sifra");
            attribute2dbField.put("naziv","artikli.naziv");
            attribute2dbField.put("jedinicamere1","artikli.jedinicamere1");
            attribute2dbField.put("jedinicamere2","artikli.jedinicamere2");
            attribute2dbField.put("tarifeId","artikli.tarife_id");
            attribute2dbField.put("tarifeNaziv","tarife.tarifenaziv");
            attribute2dbField.put("tarifeStopa","tarife.tarifestopa");
            attribute2dbField.put("vrsta","artikli.vrsta");
            attribute2dbField.put("opisVrsteRobe","vrsta_robe.opis");
            attribute2dbField.put("kontoId","vrsta_robe.konto_id");
            attribute2dbField.put("dugujePotrazuje","vrsta_robe.dp");
            attribute2dbField.put("indRobaUsluga","vrsta_robe.indru");
            attribute2dbField.put("koefJmer1Jmer2","artikli.koefjmer1jmer2");
            attribute2dbField.put("tezina","artikli.tezina");
            attribute2dbField.put("tezinaOpasno","artikli.tezina_opasno");
            attribute2dbField.put("tezinaAkciza","artikli.tezina_akciza");
            attribute2dbField.put("transPak","artikli.transpak");
            attribute2dbField.put("komerPak","artikli.komerpak");
            attribute2dbField.put("adresa","artikli.adresa");
            attribute2dbField.put("zapremina","artikli.zapremina");
            attribute2dbField.put("proizvodjaciId","artikli.proizvodjaci_id");
            attribute2dbField.put("nazivProizvodjaca","naziv_proizvodjaca");
            attribute2dbField.put("grupeId","artikli.grupe_id");
            attribute2dbField.put("nazivGrupe","naziv_grupe");
            attribute2dbField.put("kasaIdProdaja","artikli.kasa_idprodaja");
            attribute2dbField.put("vrstaProdaja","vrsta_prodaja");
            attribute2dbField.put("opisProdaja","opis_prodaja");
            attribute2dbField.put("procenatProdaja","procenat_prodaja");
            attribute2dbField.put("kasaIdNabavka","artikli.kasa_idnabavka");
            attribute2dbField.put("vrstaNabavka","vrsta_nabavka");
            attribute2dbField.put("opisNabavka","opis_nabavka");
            attribute2dbField.put("procenatNabavka","procenat_nabavka");
            attribute2dbField.put("grupeRabatId","artikli.grupe_rabat_id");
            attribute2dbField.put("grupeRabatNaziv","naziv_rabata");
            attribute2dbField.put("grupeRabatRabat","procenat_rabata");
            attribute2dbField.put("grupeValutaId","artikli.grupe_valuta_id");
            attribute2dbField.put("grupeValutaNaziv","naziv_valute");            
            attribute2dbField.put("grupeValutaValuta","valuta_valuta");
            attribute2dbField.put("statusId","artikli.status_id");
            attribute2dbField.put("nazivStatusa","naziv_statusa");
            attribute2dbField.put("kataloskibroj","artikli.kataloskibroj");
            attribute2dbField.put("transPakOpis","artikli.transpakopis");
            attribute2dbField.put("komerPakOpis","artikli.komerpakopis");
            attribute2dbField.put("statistika","artikli.statistika");
            attribute2dbField.put("grupacc","artikli.grupacc");
            attribute2dbField.put("rabatKupcu","artikli.rabatkupcu");
            attribute2dbField.put("valutaKupcu","artikli.valutakupcu");
            attribute2dbField.put("vpMarza","artikli.vpmarza");
            attribute2dbField.put("mpMarza","artikli.mpmarza");
            attribute2dbField.put("vpCena","artikli.vpcena");
            attribute2dbField.put("mpCena","artikli.mpcena");
            attribute2dbField.put("vaga","artikli.vaga");
            attribute2dbField.put("madaknaz","artikli.madaknaz");
            attribute2dbField.put("varijanta","artikli.varijanta");
            attribute2dbField.put("paletaSadrzi","artikli.paleta_sadrzi");
            attribute2dbField.put("vrstaDpu","artikli.vrsta_dpu");
            attribute2dbField.put("unoPoslato","artikli.uno_poslato");
            attribute2dbField.put("jmerTpak","artikli.jmer_tpak");
            attribute2dbField.put("saljeSe","artikli.saljese");
            attribute2dbField.put("barkodUno","artikli.barkod_uno");
            attribute2dbField.put("akcija","artikli.akcija");
            attribute2dbField.put("kolicinaAkcija","artikli.kolicina_akcija");
            attribute2dbField.put("datumAkcija","artikli.datum_akcija");
            attribute2dbField.put("kolicinaRabat","artikli.kolicina_rabat");
            attribute2dbField.put("rabatKolicina","artikli.rabat_kolicina");
            attribute2dbField.put("datumAkcijaDo","artikli.datum_akcija_do");
            attribute2dbField.put("nacinProdaje","artikli.nacin_prodaje");
            attribute2dbField.put("rabatAkcija","artikli.rabat_akcija");
            attribute2dbField.put("obracunRuc","artikli.obracun_ruc");
            attribute2dbField.put("carinskaTarifaId","artikli.carinska_tarifa_id");
            attribute2dbField.put("nazivCarinskeTarife","naziv_carinske_tarife");
            attribute2dbField.put("stopaCarinskeTarife","stopa_carinske_tarife");            
            attribute2dbField.put("akcizaId","artikli.akciza_id");
            attribute2dbField.put("opisAkcize","opis_akcize");
            attribute2dbField.put("iznosAkcize","iznos_akcize");

            attribute2dbField.put("akcizaGrupeSefId","artikli.akciza_grupe_sef_id");
            attribute2dbField.put("opisAkcizeSef","opis_akcize_sef");
            attribute2dbField.put("vrednostAkcize","vrednost_akcize_sef");            
            
            attribute2dbField.put("lokacijaOdvajanjeId","artikli.lokacija_odvajanje_id");
            attribute2dbField.put("opisOdvajanje","opis_odvajanje");
            attribute2dbField.put("sifraTikves","artikli.sifra_tikves");
            attribute2dbField.put("isoIzvestaj","artikli.iso_izvestaj");
            attribute2dbField.put("riflete","artikli.riflete");
            attribute2dbField.put("nivelacija","artikli.nivelacija");
            attribute2dbField.put("cenaNivelacija","artikli.cena_nivelacija");
            attribute2dbField.put("cenaNivelacijaVp","artikli.cena_nivelacija_vp");
            attribute2dbField.put("infoRabat","artikli.info_rabat");
            attribute2dbField.put("jedinicamere3","artikli.jedinicamere3");
            attribute2dbField.put("koefJmer1Jmer3","artikli.koefjmer1jmer3");
            attribute2dbField.put("deliSe","artikli.deli_se");
            attribute2dbField.put("altSifra","artikli.alt_sifra");
            attribute2dbField.put("altNaziv","artikli.alt_naziv");
            attribute2dbField.put("naknadnaRuc","artikli.naknadna_ruc");
            attribute2dbField.put("promenaMpcene","artikli.promena_mpcene");
            attribute2dbField.put("dozvoljenRabat","artikli.dozvoljen_rabat");

            attribute2dbField.put("otkupSortaId","artikli.otkup_sorta_id");
            attribute2dbField.put("oznakaSorte","oznaka_sorte");
            attribute2dbField.put("nazivSorte","naziv_sorte");

            attribute2dbField.put("otkupProgramId","artikli.otkup_program_id");
            attribute2dbField.put("oznakaPrograma","oznaka_programa");
            attribute2dbField.put("nazivPrograma","naziv_programa");

            attribute2dbField.put("ekoTaksa","artikli.ekotaksa");
            attribute2dbField.put("primenaTakse","artikli.primena_takse");
            attribute2dbField.put("ekoNaruciArtikal","artikli.eko_naruci_artikal");
            attribute2dbField.put("akcijaMpCena","artikli.akcija_mpcena");
            attribute2dbField.put("grupeWebId","artikli.grupe_web_id");            
            attribute2dbField.put("nazivGrupeWeb","naziv_grupe_web");
            
            
            attribute2dbField.put("brojLota","artikli.broj_lota");
            attribute2dbField.put("transportKod","artikli.transport_kod");
            attribute2dbField.put("dodatniRabat","artikli.dodatni_rabat");
            attribute2dbField.put("aktivan","artikli.aktivan");
            attribute2dbField.put("debljina","artikli.debljina");
            attribute2dbField.put("obrada","artikli.obrada");
            attribute2dbField.put("boja","artikli.boja");
            attribute2dbField.put("rendom","artikli.rendom");
            attribute2dbField.put("barkodPorudzbina","artikli.barkod_porudzbina");
            attribute2dbField.put("model","artikli.model");
            attribute2dbField.put("oznakaMasine","artikli.oznaka_masine");
            attribute2dbField.put("oznakaKategorije","artikli.oznaka_kategorije");
            attribute2dbField.put("oznakaBrenda","artikli.oznaka_brenda");
            attribute2dbField.put("oznakaDuvan","artikli.oznaka_duvan");
            
            
            
            // The SQL has no placeholders, so the bind list is empty; "Y" and "N" are passed to
            // QueryUtil as the strings for boolean true and false.
            return QueryUtil.getQuery(conn,
                    sql,
                    new ArrayList(),
                    attribute2dbField,
                    ArtikliVO.class,
                    "Y",
                    "N",
                    false);
        } catch (Exception ex) {
            // Any exception, from building the query or from QueryUtil, is returned to the form as
            // an ErrorResponse carrying only its message.
            return new ErrorResponse(ex.getMessage());
        }
        finally {
            // The commit runs after success and after failure alike, ending the read's transaction
            // on the shared connection; a failed commit is only printed and does not change the
            // returned response.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    public void loadDataCompleted(boolean error) {
    }
    
    /**
     * Writes a new artikli row from the form's value object, then reads back the id that the
     * database gave it so the object and pk match the stored row.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {       
                
        ArtikliVO newVO = ((ArtikliVO)newPersistentObject);
        
        // The group and producer ids are kept only when their name field holds text; otherwise 0
        // is written. Example: nazivGrupe "" with grupeId 7 stores grupe_id 0, while nazivGrupe
        // "X" with grupeId 7 stores 7. newVO is the same object that insertTable receives, so
        // these values are the ones written.
        newVO.setGrupeId(newVO.getNazivGrupe()!=null && newVO.getNazivGrupe().length() != 0?newVO.getGrupeId().intValue():0);        
        newVO.setProizvodjaciId(newVO.getNazivProizvodjaca() != null && newVO.getNazivProizvodjaca().length() != 0?newVO.getProizvodjaciId().intValue():0);
        
        // Only artikli columns are mapped: artikliId is absent so the row's id comes from the
        // database sequence, and the names and rates that loadData joins in from other tables are
        // absent because they are not columns of artikli.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("sifra","sifra");
        attribute2dbField.put("naziv","naziv");
        attribute2dbField.put("jedinicamere1","jedinicamere1");
        attribute2dbField.put("jedinicamere2","jedinicamere2");
        attribute2dbField.put("tarifeId","tarife_id");
        attribute2dbField.put("vrsta","vrsta");
        attribute2dbField.put("koefJmer1Jmer2","koefjmer1jmer2");
        attribute2dbField.put("tezina","tezina");
        attribute2dbField.put("tezinaOpasno","tezina_opasno");
        attribute2dbField.put("tezinaAkciza","tezina_akciza");
        attribute2dbField.put("transPak","transpak");
        attribute2dbField.put("komerPak","komerpak");
        attribute2dbField.put("adresa","adresa");
        attribute2dbField.put("zapremina","zapremina");
        attribute2dbField.put("proizvodjaciId","proizvodjaci_id");
        attribute2dbField.put("grupeId","grupe_id");
        attribute2dbField.put("kasaIdProdaja","kasa_idprodaja");
        attribute2dbField.put("kasaIdNabavka","kasa_idnabavka");
        attribute2dbField.put("grupeRabatId","grupe_rabat_id");
        attribute2dbField.put("grupeValutaId","grupe_valuta_id");
        attribute2dbField.put("statusId","status_id");
        attribute2dbField.put("kataloskibroj","kataloskibroj");
        attribute2dbField.put("transPakOpis","transpakopis");
        attribute2dbField.put("komerPakOpis","komerpakopis");
        attribute2dbField.put("statistika","statistika");
        attribute2dbField.put("grupacc","grupacc");
        attribute2dbField.put("rabatKupcu","rabatkupcu");
        attribute2dbField.put("valutaKupcu","valutakupcu");
        attribute2dbField.put("vpMarza","vpmarza");
        attribute2dbField.put("mpMarza","mpmarza");
        attribute2dbField.put("vpCena","vpcena");
        attribute2dbField.put("mpCena","mpcena");
        attribute2dbField.put("vaga","vaga");
        attribute2dbField.put("madaknaz","madaknaz");
        attribute2dbField.put("varijanta","varijanta");
        attribute2dbField.put("paletaSadrzi","paleta_sadrzi");
        attribute2dbField.put("vrstaDpu","vrsta_dpu");
        attribute2dbField.put("unoPoslato","uno_poslato");
        attribute2dbField.put("jmerTpak","jmer_tpak");
        attribute2dbField.put("saljeSe","saljese");
        attribute2dbField.put("barkodUno","barkod_uno");
        attribute2dbField.put("carinskaTarifaId","carinska_tarifa_id");
        attribute2dbField.put("akcizaId","akciza_id");
        attribute2dbField.put("akcija","akcija");
        attribute2dbField.put("kolicinaAkcija","kolicina_akcija");
        attribute2dbField.put("datumAkcija","datum_akcija");
        attribute2dbField.put("kolicinaRabat","kolicina_rabat");
        attribute2dbField.put("rabatKolicina","rabat_kolicina");
        attribute2dbField.put("datumAkcijaDo","datum_akcija_do");
        attribute2dbField.put("nacinProdaje","nacin_prodaje");
        attribute2dbField.put("rabatAkcija","rabat_akcija");
        attribute2dbField.put("obracunRuc","obracun_ruc");        
        attribute2dbField.put("lokacijaOdvajanjeId","lokacija_odvajanje_id");
        attribute2dbField.put("sifraTikves","sifra_tikves");
        attribute2dbField.put("isoIzvestaj","iso_izvestaj");
        attribute2dbField.put("riflete","riflete");
        attribute2dbField.put("nivelacija","nivelacija");
        attribute2dbField.put("cenaNivelacija","cena_nivelacija");
        attribute2dbField.put("cenaNivelacijaVp","cena_nivelacija_vp");
        attribute2dbField.put("infoRabat","info_rabat");
        attribute2dbField.put("jedinicamere3","jedinicamere3");
        attribute2dbField.put("koefJmer1Jmer3","koefjmer1jmer3");
        attribute2dbField.put("otkupSortaId","otkup_sorta_id");
        attribute2dbField.put("otkupProgramId","otkup_program_id");
        attribute2dbField.put("ekoTaksa","ekotaksa");
        attribute2dbField.put("primenaTakse","primena_takse");
        attribute2dbField.put("ekoNaruciArtikal","eko_naruci_artikal");
        attribute2dbField.put("grupeWebId","grupe_web_id");
        
        
        
        attribute2dbField.put("deliSe","deli_se");
        attribute2dbField.put("altSifra","alt_sifra");
        attribute2dbField.put("altNaziv","alt_naziv");
        attribute2dbField.put("naknadnaRuc","naknadna_ruc");
        attribute2dbField.put("promenaMpcene","promena_mpcene");
        attribute2dbField.put("dozvoljenRabat","dozvoljen_rabat");
        attribute2dbField.put("akcijaMpCena","akcija_mpcena");
        attribute2dbField.put("brojLota","broj_lota");
        attribute2dbField.put("transportKod","transport_kod");
        attribute2dbField.put("dodatniRabat","dodatni_rabat");
        attribute2dbField.put("aktivan","aktivan");
        attribute2dbField.put("debljina","debljina");
        attribute2dbField.put("obrada","obrada");
        attribute2dbField.put("boja","boja");
        attribute2dbField.put("rendom","rendom");
        attribute2dbField.put("barkodPorudzbina","barkod_porudzbina");
        attribute2dbField.put("model","model");
        attribute2dbField.put("oznakaMasine","oznaka_masine");
        attribute2dbField.put("oznakaKategorije","oznaka_kategorije");
        attribute2dbField.put("oznakaBrenda","oznaka_brenda");
        attribute2dbField.put("akcizaGrupeSefId","akciza_grupe_sef_id");
        attribute2dbField.put("oznakaDuvan","oznaka_duvan");
        
        // Inserts the value object into artikli using the map above, with the same "Y"/"N" boolean
        // strings as loadData.
        Response res = QueryUtil.insertTable(
                conn,
                newPersistentObject,
                "artikli",
                attribute2dbField,
                "Y",
                "N",
                false
                );
        
        // A failed insert is rolled back and its error response returned unchanged, leaving the
        // object's id and pk untouched.
        if (res.isError())
            conn.rollback();
        else {
            ArtikliVO vo = (ArtikliVO)newPersistentObject;
            
            // Load current value of the artikli id sequence
            String query = "SELECT CURRVAL('artikli_artikli_id_seq')";
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if (rset.next())
                vo.setArtikliId(rset.getInt(1));
            else {
                // With no row read back, the insert is still committed and the caller gets an
                // error response even though the article was stored.
                conn.commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        
            // pk now points at the new article, which loadData uses only while the grid has no
            // selected row.
            pk = vo.getArtikliId();
            // commit on database...
            conn.commit();
            rset.close();
            stmtcur.close();
           
        }
        
        return res;
    }
    
    public void afterInsertData() {
    
    }
    
    public void afterEditData() {
    
    }
    /**
     * Writes the edited article back to artikli by its id, then commits or rolls back on the
     * shared connection.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        
        ArtikliVO newVO = ((ArtikliVO)persistentObject);
        
        // Same rule as in insertRecord: a blank group or producer name stores id 0, so clearing a
        // name field on the form removes the link on save.
        newVO.setGrupeId(newVO.getNazivGrupe()!=null && newVO.getNazivGrupe().length() != 0?newVO.getGrupeId().intValue():0);        
        newVO.setProizvodjaciId(newVO.getNazivProizvodjaca() != null && newVO.getNazivProizvodjaca().length() != 0?newVO.getProizvodjaciId().intValue():0);
        
        // Unlike the insert map, artikliId is included here, because updateTable needs the key
        // attribute mapped to a column to locate the row.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("artikliId","artikli_id");
        attribute2dbField.put("sifra","sifra");
        attribute2dbField.put("naziv","naziv");
        attribute2dbField.put("jedinicamere1","jedinicamere1");
        attribute2dbField.put("jedinicamere2","jedinicamere2");
        attribute2dbField.put("tarifeId","tarife_id");
        attribute2dbField.put("vrsta","vrsta");
        attribute2dbField.put("koefJmer1Jmer2","koefjmer1jmer2");
        attribute2dbField.put("tezina","tezina");
        attribute2dbField.put("tezinaOpasno","tezina_opasno");
        attribute2dbField.put("tezinaAkciza","tezina_akciza");
        attribute2dbField.put("transPak","transpak");
        attribute2dbField.put("komerPak","komerpak");
        attribute2dbField.put("adresa","adresa");
        attribute2dbField.put("zapremina","zapremina");
        attribute2dbField.put("proizvodjaciId","proizvodjaci_id");
        attribute2dbField.put("grupeId","grupe_id");
        attribute2dbField.put("kasaIdProdaja","kasa_idprodaja");
        attribute2dbField.put("kasaIdNabavka","kasa_idnabavka");
        attribute2dbField.put("grupeRabatId","grupe_rabat_id");
        attribute2dbField.put("grupeValutaId","grupe_valuta_id");
        attribute2dbField.put("statusId","status_id");
        attribute2dbField.put("kataloskibroj","kataloskibroj");
        attribute2dbField.put("transPakOpis","transpakopis");
        attribute2dbField.put("komerPakOpis","komerpakopis");
        attribute2dbField.put("statistika","statistika");
        attribute2dbField.put("grupacc","grupacc");
        attribute2dbField.put("rabatKupcu","rabatkupcu");
        attribute2dbField.put("valutaKupcu","valutakupcu");
        attribute2dbField.put("vpMarza","vpmarza");
        attribute2dbField.put("mpMarza","mpmarza");
        attribute2dbField.put("vpCena","vpcena");
        attribute2dbField.put("mpCena","mpcena");
        attribute2dbField.put("vaga","vaga");
        attribute2dbField.put("madaknaz","madaknaz");
        attribute2dbField.put("varijanta","varijanta");
        attribute2dbField.put("paletaSadrzi","paleta_sadrzi");
        attribute2dbField.put("vrstaDpu","vrsta_dpu");
        attribute2dbField.put("unoPoslato","uno_poslato");
        attribute2dbField.put("jmerTpak","jmer_tpak");
        attribute2dbField.put("saljeSe","saljese");
        attribute2dbField.put("barkodUno","barkod_uno");
        attribute2dbField.put("carinskaTarifaId","carinska_tarifa_id");
        attribute2dbField.put("akcizaId","akciza_id");
        attribute2dbField.put("akcija","akcija");
        attribute2dbField.put("kolicinaAkcija","kolicina_akcija");
        attribute2dbField.put("datumAkcija","datum_akcija");
        attribute2dbField.put("kolicinaRabat","kolicina_rabat");
        attribute2dbField.put("rabatKolicina","rabat_kolicina");
        attribute2dbField.put("datumAkcijaDo","datum_akcija_do");
        attribute2dbField.put("nacinProdaje","nacin_prodaje");
        attribute2dbField.put("rabatAkcija","rabat_akcija");
        attribute2dbField.put("obracunRuc","obracun_ruc");        
        attribute2dbField.put("lokacijaOdvajanjeId","lokacija_odvajanje_id");
        attribute2dbField.put("sifraTikves","sifra_tikves");
        attribute2dbField.put("isoIzvestaj","iso_izvestaj");
        attribute2dbField.put("riflete","riflete");
        attribute2dbField.put("nivelacija","nivelacija");
        attribute2dbField.put("cenaNivelacija","cena_nivelacija");
        attribute2dbField.put("cenaNivelacijaVp","cena_nivelacija_vp");        
        attribute2dbField.put("infoRabat","info_rabat");
        attribute2dbField.put("jedinicamere3","jedinicamere3");
        attribute2dbField.put("koefJmer1Jmer3","koefjmer1jmer3");

        attribute2dbField.put("otkupSortaId","otkup_sorta_id");
        attribute2dbField.put("otkupProgramId","otkup_program_id");
        
        attribute2dbField.put("ekoTaksa","ekotaksa");
        attribute2dbField.put("primenaTakse","primena_takse");
        attribute2dbField.put("ekoNaruciArtikal","eko_naruci_artikal");
        attribute2dbField.put("grupeWebId","grupe_web_id");
        
        attribute2dbField.put("deliSe","deli_se");
        attribute2dbField.put("altSifra","alt_sifra");
        attribute2dbField.put("altNaziv","alt_naziv");
        attribute2dbField.put("naknadnaRuc","naknadna_ruc");
        attribute2dbField.put("promenaMpcene","promena_mpcene");
        attribute2dbField.put("dozvoljenRabat","dozvoljen_rabat");
        
        attribute2dbField.put("akcijaMpCena","akcija_mpcena");
        
        attribute2dbField.put("brojLota","broj_lota");
        attribute2dbField.put("transportKod","transport_kod");
        attribute2dbField.put("dodatniRabat","dodatni_rabat");
        attribute2dbField.put("aktivan","aktivan");
        attribute2dbField.put("debljina","debljina");
        attribute2dbField.put("obrada","obrada");
        attribute2dbField.put("boja","boja");
        attribute2dbField.put("rendom","rendom");
        attribute2dbField.put("barkodPorudzbina","barkod_porudzbina");
        attribute2dbField.put("model","model");
        attribute2dbField.put("oznakaMasine","oznaka_masine");
        attribute2dbField.put("oznakaKategorije","oznaka_kategorije");
        attribute2dbField.put("oznakaBrenda","oznaka_brenda");
        attribute2dbField.put("akcizaGrupeSefId","akciza_grupe_sef_id");
        attribute2dbField.put("oznakaDuvan","oznaka_duvan");
        
        
        // The set names the attribute that identifies the row to update; artikliId is the only
        // key.
        HashSet pki = new HashSet();
        pki.add("artikliId");
        Response res = QueryUtil.updateTable(
                conn,
                pki,
                oldPersistentObject,
                persistentObject,
                "artikli",
                attribute2dbField,
                "Y",
                "N",
                false
                );
        // Only an error response rolls back; a successful update is committed at once, so each
        // save is its own transaction.
        if (res.isError())
            conn.rollback();
        else conn.commit();
        return res;
    }
    
    /**
     * Rejects a change only for the sifra attribute; returning false makes the form refuse the new
     * value.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("sifra")){
            String sifra = (String)newValue;
            
            // An empty code is refused and focus returns to the code field; a non-null code is
            // refused only when proveraArtikla finds it already stored.
            if(sifra == null){
                frame.getSifraArtikla().requestFocus();
                return false;
            }
            else if(proveraArtikla(sifra)) return false;
        }
            
        // All other attributes are accepted without any check.
        return true;
    }
    
    /**
     * Fills a blank value object with starting values when the form begins a new article, and
     * shows the last used code so the user can pick the next one.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        ArtikliVO vo = (ArtikliVO)persistentObject;
        vo.setVrsta(0);
        // Both combos are reloaded so they reflect the current lookup rows, and the first entry is
        // selected when one exists; an empty list leaves no selection.
        frame.getPdvCombo().reloadItems();
        if(frame.getPdvCombo().getRowCount()>0) frame.getPdvCombo().setSelectedIndex(0);
        
        frame.getCarinskaTarifaId().reloadItems();
        if(frame.getCarinskaTarifaId().getRowCount()>0) frame.getCarinskaTarifaId().setSelectedIndex(0);
        
        // The factor starts at 1 and the quantity, weight and discount amounts at zero, so a new
        // article is saved with numbers rather than nulls.
        vo.setKoefJmer1Jmer2(BigDecimal.ONE);
        vo.setTransPak(BigDecimal.ZERO);
        vo.setKomerPak(BigDecimal.ZERO);
        vo.setZapremina(BigDecimal.ZERO);
        vo.setTezina(BigDecimal.ZERO);
        vo.setTezinaOpasno(BigDecimal.ZERO);
        vo.setTezinaAkciza(BigDecimal.ZERO);
        vo.setKolicinaAkcija(BigDecimal.ZERO);
        vo.setKolicinaRabat(BigDecimal.ZERO);
        vo.setRabatKolicina(BigDecimal.ZERO);
        vo.setRabatAkcija(BigDecimal.ZERO);
        // These three flags start at 1 for every new article.
        vo.setObracunRuc(1);
        vo.setDeliSe(1);
        vo.setDozvoljenRabat(1); //da dozvoli kupcima popust
        
        try {
            // The message label is turned back to black because a duplicate warning from
            // proveraArtikla leaves it red.
            frame.getPoruka().setForeground(Color.black);
            frame.getPoruka().setText(maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
   
    /**
     * Returns a label text with the highest existing code, picked in one of two ways set by the
     * ZAD_SIFA parameter.
     */
    public String maxBroj() throws SQLException{
        Statement stmt = conn.createStatement();
        String upit;
        String broj;
        
        Integer zadnjaSifra = ParametriNadzor.getIntegerVrednost("ZAD_SIFA");
        // With ZAD_SIFA 1 the database function sifra_string_to_numeric compares codes as numbers;
        // otherwise codes are left-padded with spaces to 13 characters and sorted as text, so
        // shorter codes sort lower: "99" becomes 11 spaces plus "99" and "100" becomes 10 spaces
        // plus "100", and "100" wins because a space sorts before a digit.
        if(zadnjaSifra == 1) upit = "SELECT Max(sifra_string_to_numeric(artikli.sifra)) FROM artikli";
        else upit = "SELECT lpad(artikli.sifra,13) FROM artikli ORDER BY lpad(artikli.sifra,13) desc LIMIT 1";
        
        ResultSet rset = stmt.executeQuery(upit);
        // MAX always returns one row, so on an empty table the first query shows the text "null";
        // only the LIMIT 1 query returns no row and falls to the zero text.
        if (rset.next())
            broj = "Poslednja šifra : " + rset.getString(1);
        else
            broj= "Poslednja šifra = 0 ";
        rset.close();
        stmt.close();
        return broj;
    }
    
    /*PROIZVODJAC*/
    public void traziProizvodjaca(String nazivProizvodjaca){
        // Opens the producer chooser pre-filtered by the typed name, handing it this controller
        // and the name of the callback setPrimKeyProizvodjac that receives the chosen id.
        ProizvodjaciFrame prf = new ProizvodjaciFrame(ArtikliDetaljController.class, this,"setPrimKeyProizvodjac",nazivProizvodjaca);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Proizvođači");
    }
    /**
     * Takes a producer id back from the chooser and copies it and its name into the form only when
     * that id exists in artikli_proizvodjaci; an unknown id changes nothing.
     */
    public void setPrimKeyProizvodjac(int proizvodjaciId){
        try {
            Statement stmt = conn.createStatement();
            ArtikliVO vo = (ArtikliVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT artikli_proizvodjaci.proizvodjaci_id,artikli_proizvodjaci.naziv FROM artikli_proizvodjaci WHERE artikli_proizvodjaci.proizvodjaci_id = "+proizvodjaciId);
            if(rset.next()){
                vo.setProizvodjaciId(proizvodjaciId);
                // pull copies the id just set on the value object into its bound control; the name
                // field is then set directly from the stored name.
                frame.getFormArtikliPanel().pull("proizvodjaciId");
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
     * Runs when the producer name field is left: an exact match fills the id, no match opens the
     * chooser, and an empty field clears the link.
     */
    public void unesenNazivProizvodjaca(){
        ArtikliVO stavkaVO = (ArtikliVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
        if(frame.getNazivProizvodjaca().getText().length()!=0){
            stavkaVO.setNazivProizvodjaca(frame.getNazivProizvodjaca().getText());
            
            
            try {
                // The name must equal a stored name exactly; a partial or differently written name
                // counts as no match.
                String query = "SELECT artikli_proizvodjaci.proizvodjaci_id,artikli_proizvodjaci.naziv FROM artikli_proizvodjaci WHERE artikli_proizvodjaci.naziv = ?";
            
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivProizvodjaca());
                ResultSet rset = stmt.executeQuery();
                // Only the first matching row is used if several producers share the name, and the
                // field is rewritten with the stored name.
                if (rset.next()) {
                    stavkaVO.setProizvodjaciId(rset.getInt(1));
                    
                    frame.getFormArtikliPanel().pull("proizvodjaciId");
                    frame.getNazivProizvodjaca().setValue(rset.getString(2));
                } else {
                    // The chooser is seeded with the typed text and later calls
                    // setPrimKeyProizvodjac with the user's choice.
                    traziProizvodjaca(stavkaVO.getNazivProizvodjaca());
                }
                
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        else{
            // Clearing both values makes insertRecord and updateRecord store producer id 0.
            stavkaVO.setProizvodjaciId(null);
            stavkaVO.setNazivProizvodjaca(null);
        }
    }
    /*GRUPA ARTIKLA*/
    public void setPrimKeyGrupaArtikla(int grupaId){
        // Takes an article group id back from the group chooser and copies it and its name into
        // the form only when the id exists in grupeartikala.
        try {
            Statement stmt = conn.createStatement();
            ArtikliVO vo = (ArtikliVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT grupeartikala.grupe_id,grupeartikala.naziv FROM grupeartikala WHERE grupeartikala.grupe_id = "+grupaId);
            if(rset.next()){
                vo.setGrupeId(grupaId);
                frame.getFormArtikliPanel().pull("grupeId");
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
     * Opens the article group chooser pre-filtered by the typed name, naming
     * setPrimKeyGrupaArtikla as the method that receives the chosen id.
     */
    public void traziGrupuArtikla(String nazivGrupeArtikla){
        GrupeArtikalaFrame prf = new GrupeArtikalaFrame(ArtikliDetaljController.class, this,"setPrimKeyGrupaArtikla",nazivGrupeArtikla);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Grupe artikala");
    }
    
    /**
     * Same flow as unesenNazivProizvodjaca for the group name: exact match fills the id, no match
     * opens traziGrupuArtikla, empty clears both values.
     */
    public void unesenNazivGrupeArtikla(){
        ArtikliVO stavkaVO = (ArtikliVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
        if(frame.getNazivGrupeArtikla().getText().length()!=0){
            stavkaVO.setNazivGrupe(frame.getNazivGrupeArtikla().getText());
            
            
            try {
                String query = "SELECT grupeartikala.grupe_id,grupeartikala.naziv FROM grupeartikala WHERE grupeartikala.naziv = ?";
            
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivGrupe());
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    // The id read here is later stored by insertRecord or updateRecord because
                    // nazivGrupe is now non-empty.
                    stavkaVO.setGrupeId(rset.getInt(1));
                    
                    frame.getFormArtikliPanel().pull("grupeId");
                    frame.getNazivGrupeArtikla().setValue(rset.getString(2));
                } else {
                    traziGrupuArtikla(stavkaVO.getNazivGrupe());
                }
                
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        else{
            // With the name cleared, a later save writes grupe_id 0.
            stavkaVO.setGrupeId(null);
            stavkaVO.setNazivGrupe(null);
        }
    }

    /*GRUPA ARTIKLA wEBSHOP*/
    public void setPrimKeyGrupaArtiklaWeb(int grupaWebId){
        // Takes a web group id back from its chooser and copies it and its naziv_web into the form
        // only when the id exists in grupeartikala_web.
        try {
            Statement stmt = conn.createStatement();
            ArtikliVO vo = (ArtikliVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT grupeartikala_web.grupe_web_id,grupeartikala_web.naziv_web FROM grupeartikala_web WHERE grupeartikala_web.grupe_web_id = "+grupaWebId);
            if(rset.next()){
                vo.setGrupeWebId(grupaWebId);
                frame.getFormArtikliPanel().pull("grupeWebId");
                vo.setNazivGrupeWeb(rset.getString(2));
                frame.getNazivGrupeArtiklaWeb().setValue(vo.getNazivGrupeWeb());
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    /**
     * Opens the web group chooser pre-filtered by the typed name, naming setPrimKeyGrupaArtiklaWeb
     * as the method that receives the chosen id.
     */
    public void traziGrupuArtiklaWeb(String nazivGrupeArtiklaWeb){
        GrupeArtikalaWebFrame prf = new GrupeArtikalaWebFrame(ArtikliDetaljController.class, this,"setPrimKeyGrupaArtiklaWeb",nazivGrupeArtiklaWeb);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Grupe artikala");
    }
    
    /**
     * Same flow as the other name lookups, matching the typed text exactly against naziv_web in
     * grupeartikala_web.
     */
    public void unesenNazivGrupeArtiklaWeb(){
        ArtikliVO stavkaVO = (ArtikliVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
        if(frame.getNazivGrupeArtiklaWeb().getText().length() != 0){
            stavkaVO.setNazivGrupeWeb(frame.getNazivGrupeArtiklaWeb().getText());
                        
            try {
                String query = "SELECT grupeartikala_web.grupe_web_id,grupeartikala_web.naziv_web FROM grupeartikala_web WHERE grupeartikala_web.naziv_web = ?";
                
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivGrupeWeb());
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setGrupeWebId(rset.getInt(1));
                    
                    frame.getFormArtikliPanel().pull("grupeWebId");
                    frame.getNazivGrupeArtiklaWeb().setValue(rset.getString(2));
                } else {
                    traziGrupuArtiklaWeb(stavkaVO.getNazivGrupeWeb());
                }
                
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        else{
            // Unlike the group and producer ids, insertRecord and updateRecord do not turn a null
            // web group id into 0; the null is passed on to QueryUtil as it is.
            stavkaVO.setGrupeWebId(null);
            stavkaVO.setNazivGrupeWeb(null);
        }
    }
    
    /**
     * Returns true when the code already exists in artikli, after warning the user and bringing
     * the existing article into view; otherwise moves focus on to the name field and returns
     * false.
     */
    private boolean proveraArtikla(String sifra){
        boolean tacno=false;
        try {            
        PreparedStatement stmt = conn.prepareStatement("SELECT artikli.sifra FROM artikli WHERE artikli.sifra = ?");
        stmt.setString(1, sifra);
        ResultSet rset = stmt.executeQuery();
        if(rset.next()){
            // An existing row with this exact code triggers an error dialog and a red duplicate
            // message on the frame.
            OptionPane.showMessageDialog(frame,"Sifra "+sifra+" postoji\n","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
            
            frame.getPoruka().setForeground(Color.red);
            frame.getPoruka().setText(sifra+"-Dupla sifra");
        
            // The form panel is switched to mode 0 before the grid selection changes, so the
            // rejected new code is not kept in the form.
            frame.getFormArtikliPanel().setMode(0);
            int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
            int selektujRed = -1;
            // Column 2 of the grid model is compared with the code; the first equal row is
            // remembered and the scan stops there.
            for(int i = 0;i<brojRedova;i++){
                String nasaoSifru = (String)frame.getGrid().getVOListTableModel().getValueAt(i, 2);
                if(sifra.equals(nasaoSifru)){
                    selektujRed = i;
                    break;
                }
            }
            // When the article is not among the grid's loaded rows, the code is handed to the
            // frame and its reset-filter button is clicked; otherwise the matching row is
            // selected.
            if(selektujRed == -1){
                frame.setSifru(sifra);
                frame.getPonistiFilterSifarnik().doClick();
            }
            else frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            
            tacno = true;
            return tacno;
        }
        // Reached only when the code is free, so the user continues with the name field.
        frame.getNazivArtikla().requestFocus();

        rset.close();
        tacno=false;
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    // A database error is printed and false is returned, so validateControl accepts the code.
    return tacno;
    } 
    /**
     * Opens the customs tariff chooser, naming povratakIzCarinskeTarife as the method that
     * receives the chosen id.
     */
    public void traziCarinskuTarifu() {
        CarinskaTarifaFrame prf = new CarinskaTarifaFrame(ArtikliDetaljController.class, this,"povratakIzCarinskeTarife");
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Carinske tarife");
    }

    /**
     * Receives the chosen customs tariff id as text, stores it on the form's value object and
     * refreshes its bound control.
     */
    public void povratakIzCarinskeTarife(String carinskaTarifaId) {
        // The chooser is closed first, using the psd that traziCarinskuTarifu stored, so this must
        // follow that call and no other trazi call in between.
        psd.skloniPrikazSifarnik();
        ArtikliVO vo = (ArtikliVO)frame.getFormArtikliPanel().getVOModel().getValueObject();
        vo.setCarinskaTarifaId(carinskaTarifaId);
        frame.getFormArtikliPanel().pull("carinskaTarifaId");
    }
}
