/*
 * Loads the objekti of one subjekt, reached through profitni_centri, filtered by user. The query
 * binds subjekt once and korisnik twice. Both setters must be called before loadData, because the
 * fields are read only when the query runs.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.ObjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Objekti izabranog subjekta koje korisnik sme da vidi: subjekti vezani za referenta
 * korisnika u tabeli referenti_subjekti (korisnik bez veza vidi sve subjekte).
 */
public class ObjektReferentComboDataLocator extends ItemsDataLocator {

    /**
     * Compared with referenti.naziv in both subqueries.
     */
    private String korisnik;
    private Integer subjekt;

    @Override
    public Response loadData(Class valueObjectType) {
        // The NOT EXISTS branch holds when the user's referent has no rows in referenti_subjekti.
        // Otherwise the subjekt must be among that referent's rows. Example: a user linked to
        // subjekti 1 and 2 asking for subjekt 3 gets no rows.
        return Citanje.lista("SELECT objekti.objekti_id, objekti.objekti_sifra, objekti.naziv, objekti.vrsta FROM objekti, profitni_centri, subjekti " +
                "WHERE objekti.profitni_centri_id = profitni_centri.profitni_centri_id AND profitni_centri.subjekti_id = subjekti.subjekti_id " +
                "AND subjekti.subjekti_id = ? AND " +
                "(NOT EXISTS (SELECT 1 FROM referenti_subjekti, referenti WHERE referenti_subjekti.referenti_id = referenti.referenti_id AND referenti.naziv = ?) " +
                "OR subjekti.subjekti_id IN (SELECT referenti_subjekti.subjekti_id FROM referenti_subjekti, referenti WHERE referenti_subjekti.referenti_id = referenti.referenti_id AND referenti.naziv = ?)) " +
                "ORDER BY objekti.objekti_sifra",
                rset -> {
                    ObjektiLookupVO vo = new ObjektiLookupVO();
                    vo.setObjektiId(rset.getInt(1));
                    vo.setObjektiSifra(rset.getInt(2));
                    vo.setObjektiNaziv(rset.getString(3));
                    vo.setObjektiVrsta(rset.getInt(4));
                    return vo;
                }, subjekt, korisnik, korisnik);
    }

    public void setKorisnik(String korisnik) {
        this.korisnik = korisnik;
    }

    public void setSubjekt(Integer subjekt) {
        this.subjekt = subjekt;
    }
}
