/*
 * Lists subjekti for a combo, limited to those linked in referenti_subjekti to the referent whose
 * naziv equals the name given by setKorisnik.
 */
package org.alrorex.api;

import org.alrorex.VOObjekti.SubjektiLookupVO;
import org.openswing.swing.items.client.ItemsDataLocator;
import org.openswing.swing.message.receive.java.Response;

/**
 * Subjekti koje korisnik sme da vidi: vezani za referenta korisnika u tabeli
 * referenti_subjekti (korisnik bez veza vidi sve subjekte).
 */
public class SubjektReferentComboDataLocator extends ItemsDataLocator {

    private String korisnik;

    @Override
    public Response loadData(Class valueObjectType) {
        // The same user name fills both placeholders. NOT EXISTS is true when that referent has no
        // link rows, which lets every subjekt through. Otherwise only subjekti in the IN list
        // pass, so links to subjekti 3 and 5 yield exactly those two rows.
        return Citanje.lista("SELECT subjekti.subjekti_id, subjekti.subjekti_sifra, subjekti.kratak_naziv, subjekti.mesto FROM subjekti WHERE " +
                "(NOT EXISTS (SELECT 1 FROM referenti_subjekti, referenti WHERE referenti_subjekti.referenti_id = referenti.referenti_id AND referenti.naziv = ?) " +
                "OR subjekti.subjekti_id IN (SELECT referenti_subjekti.subjekti_id FROM referenti_subjekti, referenti WHERE referenti_subjekti.referenti_id = referenti.referenti_id AND referenti.naziv = ?)) " +
                "ORDER BY subjekti.subjekti_sifra",
                rset -> {
                    SubjektiLookupVO vo = new SubjektiLookupVO();
                    vo.setSubjektiId(rset.getInt(1));
                    vo.setSubjektiSifra(rset.getInt(2));
                    vo.setKratakNaziv(rset.getString(3));
                    vo.setMesto(rset.getString(4));
                    return vo;
                }, korisnik, korisnik);
    }

    public void setKorisnik(String korisnik) {
        this.korisnik = korisnik;
    }
}
