/*
 * Builds a single-record article form bound to ArtikliVO, with insert, edit, save and reload
 * buttons and a message label above it. Controls are added through ArtikliFrame helpers. The
 * producer and group fields each get two callbacks that forward to OtvoriArtikalDetaljController,
 * which also becomes the form's controller and is handed this panel. The form starts read-only.
 * Once the constructor has returned, the panel either reloads the given article or switches to
 * insert mode for a new one.
 */
package org.alrorex.sifarnici.art;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagLayout;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.alrorex.api.TarifeComboDataLocator;
import org.alrorex.api.VrstaRobeComboDataLocator;
import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** One article opened by its id (0: a new article), with the main artikli columns, producer and group pickers. */
public class OtvoriArtikalPanel extends JPanel {

    private OtvoriArtikalDetaljController formController;
    /**
     * Zero, kept by the no-argument constructor, means a new article. Only a value above zero
     * triggers a reload when the panel opens; zero or less opens insert mode.
     */
    private int idArtikla = 0;
    private Form formArtikliPanel = new Form();
    private LabelControl labelPoruka = new LabelControl();
    private TextControl sifraArtikla;
    private TextControl nazivArtikla;
    private TextControl nazivProizvodjaca;
    private TextControl nazivGrupeArtikla;

    public OtvoriArtikalPanel() {
        jBint();
    }

    public OtvoriArtikalPanel(int idArtikla) {
        this.idArtikla = idArtikla;
        jBint();
    }

    private void jBint() {
        JPanel dugmad = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insertButton1 = new InsertButton();
        EditButton editButton1 = new EditButton();
        SaveButton saveButton1 = new SaveButton();
        ReloadButton reloadButton1 = new ReloadButton();
        dugmad.add(insertButton1); dugmad.add(editButton1); dugmad.add(saveButton1); dugmad.add(reloadButton1); dugmad.add(labelPoruka);
        formArtikliPanel.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliVO");
        formArtikliPanel.setInsertButton(insertButton1);
        formArtikliPanel.setEditButton(editButton1);
        formArtikliPanel.setSaveButton(saveButton1);
        formArtikliPanel.setReloadButton(reloadButton1);
        formArtikliPanel.setLayout(new GridBagLayout());
        JPanel p = formArtikliPanel;
        // Code and name are the only controls this panel marks as required.
        sifraArtikla = (TextControl) ArtikliFrame.polje(p, "Šifra", "sifra", 'T');
        sifraArtikla.setRequired(true);
        nazivArtikla = (TextControl) ArtikliFrame.polje(p, "Naziv", "naziv", 'T');
        nazivArtikla.setRequired(true);
        ArtikliFrame.polja(p, "Alt. šifra:altSifra:T", "Jmer 1:jedinicamere1:T", "Jmer 2:jedinicamere2:T", "Koef. jmer1/jmer2:koefJmer1Jmer2:4");
        ArtikliFrame.combo(p, "PDV tarifa", "tarifeId", new TarifeComboDataLocator(), "org.alrorex.VOObjekti.tarife.TarifeLookupVO",
                "tarifeId", "tarifeStopa", "tarifeNaziv");
        ArtikliFrame.combo(p, "Vrsta robe", "vrsta", new VrstaRobeComboDataLocator(), "org.alrorex.VOObjekti.artikli.VrstaRobeVO",
                "vrsta", "opisVrsteRobe");
        ArtikliFrame.polja(p, "Težina:tezina:N", "Trans. pak.:transPak:N", "Komer. pak.:komerPak:N", "Zapremina:zapremina:N");
        // The lambdas read formController and nazivProizvodjaca when they run, not when they are
        // built. That is why the controller can be created a few lines later; the lambdas must not
        // fire before that assignment.
        nazivProizvodjaca = ArtikliFrame.trazi(p, "Proizvođač", "nazivProizvodjaca", () -> formController.unesenNazivProizvodjaca(),
                () -> formController.traziProizvodjaca(nazivProizvodjaca.getText()));
        nazivGrupeArtikla = ArtikliFrame.trazi(p, "Grupa", "nazivGrupe", () -> formController.unesenNazivGrupeArtikla(),
                () -> formController.traziGrupuArtikla(nazivGrupeArtikla.getText()));
        // Created only after every control is in place, then registered with the form. The form
        // stays read-only until the deferred step below picks the real mode.
        formController = new OtvoriArtikalDetaljController(this);
        formArtikliPanel.setFormController(formController);
        formArtikliPanel.setMode(Consts.READONLY);
        setLayout(new BorderLayout());
        add(dugmad, BorderLayout.NORTH);
        add(formArtikliPanel, BorderLayout.CENTER);
        // Deferred to the event queue so the mode is chosen after construction has finished. For
        // example, id 42 reloads that article, while 0 opens an empty insert form.
        SwingUtilities.invokeLater(() -> {
            if (idArtikla > 0) formArtikliPanel.reload();
            else formArtikliPanel.setMode(Consts.INSERT);
        });
    }

    public int getIdArtikla() { return idArtikla; }
    public Form getFormArtikliPanel() { return formArtikliPanel; }
    public TextControl getSifraArtikla() { return sifraArtikla; }
    public TextControl getNazivArtikla() { return nazivArtikla; }
    public TextControl getNazivProizvodjaca() { return nazivProizvodjaca; }
    public TextControl getNazivGrupeArtikla() { return nazivGrupeArtikla; }
    public LabelControl getPoruka() { return labelPoruka; }
}
