/*
 * When subjektiId changes, the form controller for the declaration header refilters the object
 * combo for that subject. It selects the first item if there is one and moves focus to the article
 * code field. validateControl accepts every change.
 */
package org.alrorex.sifarnici.art.opis;

import java.sql.Connection;

import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openswing.swing.form.client.FormController;

public class ArtikliDeklaracijaZaglavljeDetaljFrameController extends FormController {

    private ArtikliDeklaracijeRnalogFrame frame = null;
    private Connection conn = null;
    private int pk = 0;
    private String strNazivArtikla = "";
    private String strSifraArtikla = "";
    private int enterIzSifarnika = 0;
    private PrikazSifarnikaDokument psd;

    public ArtikliDeklaracijaZaglavljeDetaljFrameController(ArtikliDeklaracijeRnalogFrame frame) {
        conn = Konekcija.uzmiKonekciju();
        this.frame = frame;
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("subjektiId")) {
            promenjenSubjekt((Integer)newValue);
        }
        return true;
    }

    public void promenjenSubjekt(int newValue) {
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        // An empty reloaded combo is left with no selection.
        if (frame.getObjektCombo().getRowCount() > 0) {
            frame.getObjektCombo().setSelectedIndex(0);
        }
        frame.getSifraArtikla().requestFocus();
    }
}
