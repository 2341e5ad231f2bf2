package org.alrorex.sifarnici.art.opis;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.api.ObjektReferentComboDataLocator;
import org.alrorex.api.Konekcija;
import org.alrorex.api.SubjektComboDataLocator;
import org.openswing.swing.client.*;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

/** Work-order and fruit declarations of an article (artikli_opis): subject/object header, article lookup, two forms. */
public class ArtikliDeklaracijeRnalogFrame extends JPanel {

    private ArtikliDeklaracijeRnalogDetaljFrameController formController;
    private ArtikliDeklaracijeVoceDetaljFrameController formControllerVoce;
    private ObjektReferentComboDataLocator comboLocatorObjekt = new ObjektReferentComboDataLocator();
    private boolean dugmeReload = false;
    private boolean dugmeReloadVoce = false;
    private Form formZaglavlje = new Form();
    private ComboBoxVOControl objektCombo = new ComboBoxVOControl();
    private TextControl sifraArtikla = new TextControl();
    private TextControl nazivArtikla = new TextControl();
    private JTabbedPane jTabbedPane1 = new JTabbedPane();
    private Form formArtikliOpis = new Form();
    private Form formArtikliOpisVoce = new Form();
    private EditButton editButton1 = new EditButton();
    private CheckBoxControl ukljucenoAzuriranje = new CheckBoxControl();
    private CheckBoxControl ukljucenoAzuriranjeVoce = new CheckBoxControl();
    private NumericControl brojRnalog = new NumericControl();
    private NumericControl brojVoce = new NumericControl();
    private DateControl datumRnalog = new DateControl();
    private DateControl datumVoce = new DateControl();
    private JButton stampaNalepnice = new JButton("Štampa nalepnice");

    public ArtikliDeklaracijeRnalogFrame() {
        jBint();
    }

    private void jBint() {
        formZaglavlje.setVOClassName("org.alrorex.VOObjekti.SubjektiComboVO");
        formZaglavlje.setLayout(new FlowLayout(FlowLayout.LEFT));
        ComboBoxVOControl subjekt = new ComboBoxVOControl();
        subjekt.setAttributeName("subjektiId");
        subjekt.setComboDataLocator(new SubjektComboDataLocator());
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("subjektiId", "subjektiId");
        subjekt.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjekt.setVisibleColumn("kratakNaziv", true);
        formZaglavlje.add(subjekt);
        comboLocatorObjekt.setKorisnik(Konekcija.uzmiKorisnika());
        objektCombo.setComboDataLocator(comboLocatorObjekt);
        objektCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objektCombo.setAllColumnVisible(false);
        objektCombo.setVisibleColumn("objektiNaziv", true);
        formZaglavlje.add(objektCombo);
        formZaglavlje.setFormController(new ArtikliDeklaracijaZaglavljeDetaljFrameController(this));
        formZaglavlje.setMode(Consts.INSERT);

        JPanel artikal = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sifraArtikla.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER && sifraArtikla.getText().length() > 0) formController.unesenaSifraArtikla(sifraArtikla.getText());
            }
        });
        nazivArtikla.setEnabled(false);
        nazivArtikla.setMaxCharacters(30);
        artikal.add(new LabelControl() {{ setLabel("Artikal"); }});
        artikal.add(sifraArtikla);
        artikal.add(nazivArtikla);

        formController = new ArtikliDeklaracijeRnalogDetaljFrameController(this);
        SaveButton save1 = new SaveButton();
        ReloadButton reload1 = new ReloadButton();
        reload1.addActionListener(e -> dugmeReload = true);
        ukljucenoAzuriranje.setText("Ažuriranje");
        forma(formArtikliOpis, formController, "deklRnalog", datumRnalog, "datumProizvodnjeRnalog", brojRnalog, "brojRnalog", "daniRnalog",
                editButton1, save1, reload1, ukljucenoAzuriranje);
        formControllerVoce = new ArtikliDeklaracijeVoceDetaljFrameController(this);
        ReloadButton reload2 = new ReloadButton();
        reload2.addActionListener(e -> dugmeReloadVoce = true);
        ukljucenoAzuriranjeVoce.setText("Ažuriranje");
        forma(formArtikliOpisVoce, formControllerVoce, "deklaracijasr", datumVoce, "datumProizvodnje", brojVoce, "broj", "dani",
                new EditButton(), new SaveButton(), reload2, ukljucenoAzuriranjeVoce);
        jTabbedPane1.addTab("Radni nalog", formArtikliOpis);
        JPanel stampa = new JPanel(new FlowLayout(FlowLayout.LEFT));
        stampa.add(formArtikliOpisVoce);
        stampa.add(stampaNalepnice);
        jTabbedPane1.addTab("Voće", stampa);

        setLayout(new BorderLayout());
        JPanel gore = new JPanel(new BorderLayout());
        gore.add(formZaglavlje, BorderLayout.NORTH);
        gore.add(artikal, BorderLayout.SOUTH);
        add(gore, BorderLayout.NORTH);
        add(jTabbedPane1, BorderLayout.CENTER);
    }

    private static void forma(Form f, org.openswing.swing.form.client.FormController c, String tekst, DateControl datum, String datumAtr,
            NumericControl broj, String brojAtr, String daniAtr, EditButton edit, SaveButton save, ReloadButton reload, CheckBoxControl azuriranje) {
        f.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliOpisVO");
        f.setLayout(new FlowLayout(FlowLayout.LEFT));
        f.setEditButton(edit);
        f.setSaveButton(save);
        f.setReloadButton(reload);
        TextAreaControl t = new TextAreaControl();
        t.setAttributeName(tekst);
        datum.setAttributeName(datumAtr);
        broj.setAttributeName(brojAtr);
        NumericControl dani = new NumericControl();
        dani.setAttributeName(daniAtr);
        f.add(edit); f.add(save); f.add(reload); f.add(azuriranje); f.add(t); f.add(datum); f.add(broj); f.add(dani);
        f.setFormController(c);
        f.setMode(Consts.READONLY);
    }

    public Form getFormArtikliOpis() { return formArtikliOpis; }
    public Form getFormArtikliOpisVoce() { return formArtikliOpisVoce; }
    public EditButton getEditButton() { return editButton1; }
    public boolean getDugmeReload() { return dugmeReload; }
    public void setDugmeReload(boolean dugmeReload) { this.dugmeReload = dugmeReload; }
    public boolean getDugmeReloadVoce() { return dugmeReloadVoce; }
    public void setDugmeReloadVoce(boolean dugmeReloadVoce) { this.dugmeReloadVoce = dugmeReloadVoce; }
    public boolean getUkljucenoAzuriranje() { return ukljucenoAzuriranje.isSelected(); }
    public boolean getUkljucenoAzuriranjeVoce() { return ukljucenoAzuriranjeVoce.isSelected(); }
    public NumericControl getBrojDeklaracijaRnalog() { return brojRnalog; }
    public NumericControl getBrojDeklaracijaVoce() { return brojVoce; }
    public DateControl getDatumProizvodnjeRnalog() { return datumRnalog; }
    public DateControl getDatumProizvodnjeVoce() { return datumVoce; }
    public TextControl getNazivArtikla() { return nazivArtikla; }
    public TextControl getSifraArtikla() { return sifraArtikla; }
    public JTabbedPane getjTabbedPane1() { return jTabbedPane1; }
    public JButton getStampaNalepnice() { return stampaNalepnice; }
    public ArtikliDeklaracijeRnalogDetaljFrameController getFormArtikliDeklaracijeController() { return formController; }
    public ObjektReferentComboDataLocator getObjektComboLocator() { return comboLocatorObjekt; }
    public ComboBoxVOControl getObjektCombo() { return objektCombo; }
}
