/*
 * Builds a panel with a toolbar of insert, edit, delete, save and reload buttons above a form
 * bound to ArtikliOsVoziloVO, with the fields laid out as label and field pairs on a grid.
 * Construction runs jBinit, which builds the components, attaches the form controller and starts
 * the form read-only. It then registers the VRSTAVOZILA domain, with codes N and P, in newly built
 * client settings, and only after that binds the combo to the domain. Other code reaches the form
 * and its controller through getters, and getArtikliVoziloReload refreshes the form.
 */
package org.alrorex.sifarnici.ossred.sredstva;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Tab "Vozilo" osnovnog sredstva: podaci o vozilu (artikli_vozilo) izabranog artikla.
 */
public class ArtikliOsVoziloFrame extends JPanel {

    /**
     * Created after the form exists, because it receives this panel; other code gets it through
     * getArtikliVoziloDetaljController.
     */
    ArtikliOsVoziloDetaljFrameController artikliVoziloDetaljController = null;
    /**
     * Maps the stored codes N and P to the labels Novo and Polovno that the vrstaVozila combo
     * shows.
     */
    private Domain vrstaVozilaDomain = null;

    public ArtikliOsVoziloFrame() {
        jBinit();
    }

    /**
     * Order matters: the components must exist before the controller, and the domain must be
     * registered in the settings before setDomainId names it.
     */
    private void jBinit() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        initComponents();
        artikliVoziloDetaljController = new ArtikliOsVoziloDetaljFrameController(this);
        formArtikliVozilo.setFormController(artikliVoziloDetaljController);
        formArtikliVozilo.setMode(Consts.READONLY);
        vrstaVozilaDomain = new Domain("VRSTAVOZILA");
        vrstaVozilaDomain.addDomainPair("N", "Novo");
        vrstaVozilaDomain.addDomainPair("P", "Polovno");
        domains.put(vrstaVozilaDomain.getDomainId(), vrstaVozilaDomain);
        // Resource files keyed by language code; SR is made the current language a few lines
        // below.
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        // Each construction of this panel builds a new ClientSettings from these resource files
        // and the domain table that holds VRSTAVOZILA.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");
        // Bound last, once the domain is registered; the combo stores its code in the value object
        // attribute vrstaNp.
        vrstaVozila.setDomainId("VRSTAVOZILA");
    }

    public Form getFormArtikliVozilo() {
        return formArtikliVozilo;
    }

    public ArtikliOsVoziloDetaljFrameController getArtikliVoziloDetaljController() {
        return artikliVoziloDetaljController;
    }

    /**
     * Returns nothing; it only reloads the form's data.
     */
    public void getArtikliVoziloReload() {
        formArtikliVozilo.reload();
    }

    /**
     * Creates every control before wiring any of them; all five toolbar buttons are handed to the
     * form, which drives them for its own record.
     */
    private void initComponents() {
        jPanel17 = new JPanel();
        insertButton5 = new InsertButton();
        editButton4 = new EditButton();
        deleteButton2 = new DeleteButton();
        saveButton4 = new SaveButton();
        reloadButton9 = new ReloadButton();
        formArtikliVozilo = new Form();
        marka = new TextControl();
        tip = new TextControl();
        brojSasije = new TextControl();
        osnovnaBoja = new TextControl();
        zemljaProizvodnje = new TextControl();
        brojMotora = new TextControl();
        vrstaGoriva = new TextControl();
        motorOpis = new TextControl();
        vrsta = new TextControl();
        tipTransmisije = new TextControl();
        snagaMotora = new TextControl();
        brojMestaStajanje = new TextControl();
        brojMestaSedenje = new TextControl();
        radnaZapremina = new TextControl();
        brojTockova = new NumericControl();
        brojVrata = new NumericControl();
        dozvoljenaNosivost = new TextControl();
        regBroj = new TextControl();
        godinaProizvodnje = new NumericControl();
        kilometraza = new TextControl();
        masaPraznog = new TextControl();
        vrstaVozila = new ComboBoxControl();

        jPanel17.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Insert and edit both put focus on Marka, the first field.
        insertButton5.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton5MouseReleased(evt);
            }
        });
        jPanel17.add(insertButton5);
        editButton4.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton4MouseReleased(evt);
            }
        });
        jPanel17.add(editButton4);
        jPanel17.add(deleteButton2);
        jPanel17.add(saveButton4);
        // Besides the form's own reload handling, releasing the mouse on this button forces
        // read-only mode, so any edit in progress is abandoned.
        reloadButton9.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                reloadButton9MouseReleased(evt);
            }
        });
        jPanel17.add(reloadButton9);

        // The form builds its value object from this class name, so each attribute name below must
        // name one of the class's properties.
        formArtikliVozilo.setVOClassName("org.alrorex.VOObjekti.ossred.ArtikliOsVoziloVO");
        formArtikliVozilo.setDeleteButton(deleteButton2);
        formArtikliVozilo.setEditButton(editButton4);
        formArtikliVozilo.setInsertButton(insertButton5);
        formArtikliVozilo.setReloadButton(reloadButton9);
        formArtikliVozilo.setSaveButton(saveButton4);
        formArtikliVozilo.setLayout(new GridBagLayout());

        marka.setAttributeName("marka");
        tip.setAttributeName("tip");
        brojSasije.setAttributeName("brojSasije");
        osnovnaBoja.setAttributeName("osnovnaBoja");
        zemljaProizvodnje.setAttributeName("zemljaProizvodnje");
        brojMotora.setAttributeName("brojMotora");
        vrstaGoriva.setAttributeName("vrstaGoriva");
        motorOpis.setAttributeName("motorOpis");
        vrsta.setAttributeName("vrsta");
        tipTransmisije.setAttributeName("tipTransmisije");
        snagaMotora.setAttributeName("snagaMotora");
        brojMestaStajanje.setAttributeName("brojMestaStajanje");
        brojMestaSedenje.setAttributeName("brojMestaSedenje");
        radnaZapremina.setAttributeName("radnaZapremina");
        brojTockova.setAttributeName("brojTockova");
        brojVrata.setAttributeName("brojVrata");
        dozvoljenaNosivost.setAttributeName("dozvoljenaNosivost");
        regBroj.setAttributeName("regBroj");
        godinaProizvodnje.setAttributeName("godinaProizvodnje");
        kilometraza.setAttributeName("kilometraza");
        // Mileage takes at most 6 characters: 999999 fits and 1000000 does not.
        kilometraza.setMaxCharacters(6);
        masaPraznog.setAttributeName("masaPraznog");
        // The attribute is vrstaNp, not the control's own name.
        vrstaVozila.setAttributeName("vrstaNp");

        // Rows 0 to 4 hold two pairs each. For example, the Marka label sits at column 0 with its
        // field over columns 1 to 3, and the Tip label sits at column 4 with its field over
        // columns 5 and 6. Rows 5 to 8 hold three pairs each, with labels at columns 0, 2 and 4
        // and one-column fields at 1, 3 and 5.
        dodaj("Marka", marka, 0, 0, 3);
        dodaj("Tip", tip, 4, 0, 2);
        dodaj("Šasija", brojSasije, 0, 1, 3);
        dodaj("Boja", osnovnaBoja, 4, 1, 2);
        dodaj("Zemlja", zemljaProizvodnje, 0, 2, 3);
        dodaj("Motor", brojMotora, 4, 2, 2);
        dodaj("Gorivo", vrstaGoriva, 0, 3, 3);
        dodaj("Opis motora", motorOpis, 4, 3, 2);
        dodaj("Vrsta", vrsta, 0, 4, 3);
        dodaj("Transmisija", tipTransmisije, 4, 4, 2);
        dodaj("Snaga", snagaMotora, 0, 5, 1);
        dodaj("Mesta stajanje", brojMestaStajanje, 2, 5, 1);
        dodaj("Mesta sedenje", brojMestaSedenje, 4, 5, 1);
        dodaj("Zapremina", radnaZapremina, 0, 6, 1);
        dodaj("Točkova", brojTockova, 2, 6, 1);
        dodaj("Vrata", brojVrata, 4, 6, 1);
        dodaj("Nosivost", dozvoljenaNosivost, 0, 7, 1);
        dodaj("RegBroj", regBroj, 2, 7, 1);
        dodaj("Godina", godinaProizvodnje, 4, 7, 1);
        dodaj("Kilometraža", kilometraza, 0, 8, 1);
        dodaj("Masa", masaPraznog, 2, 8, 1);
        dodaj("Novo/Polovno", vrstaVozila, 4, 8, 1);

        // The toolbar sits above the form and neither one stretches; the trailing gap on the right
        // absorbs any extra width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formArtikliVozilo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formArtikliVozilo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /** Labela u koloni x, polje desno od nje preko sirina kolona. */
    private void dodaj(String tekst, JComponent polje, int x, int y, int sirina) {
        LabelControl labela = new LabelControl();
        labela.setLabel(tekst);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x;
        gridBagConstraints.gridy = y;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(labela, gridBagConstraints);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = x + 1;
        gridBagConstraints.gridy = y;
        gridBagConstraints.gridwidth = sirina;
        // Every field gets the same 90 px of extra width whatever it holds, and fill makes a field
        // that spans several columns take up the whole span.
        gridBagConstraints.ipadx = 90;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formArtikliVozilo.add(polje, gridBagConstraints);
    }

    private void insertButton5MouseReleased(MouseEvent evt) {
        marka.requestFocus();
    }

    private void editButton4MouseReleased(MouseEvent evt) {
        marka.requestFocus();
    }

    /**
     * Only switches the mode to read-only; it does not restore any values itself.
     */
    private void reloadButton9MouseReleased(MouseEvent evt) {
        formArtikliVozilo.setMode(Consts.READONLY);
    }

    /**
     * Controls created in initComponents; the form reads and writes each one through its attribute
     * name.
     */
    private TextControl brojMestaSedenje;
    private TextControl brojMestaStajanje;
    private TextControl brojMotora;
    private TextControl brojSasije;
    private NumericControl brojTockova;
    private NumericControl brojVrata;
    private DeleteButton deleteButton2;
    private TextControl dozvoljenaNosivost;
    private EditButton editButton4;
    private Form formArtikliVozilo;
    private NumericControl godinaProizvodnje;
    private InsertButton insertButton5;
    private JPanel jPanel17;
    private TextControl kilometraza;
    private TextControl marka;
    private TextControl masaPraznog;
    private TextControl motorOpis;
    private TextControl osnovnaBoja;
    private TextControl radnaZapremina;
    private TextControl regBroj;
    private ReloadButton reloadButton9;
    private SaveButton saveButton4;
    private TextControl snagaMotora;
    private TextControl tip;
    private TextControl tipTransmisije;
    private TextControl vrsta;
    private TextControl vrstaGoriva;
    private ComboBoxControl vrstaVozila;
    private TextControl zemljaProizvodnje;
}
