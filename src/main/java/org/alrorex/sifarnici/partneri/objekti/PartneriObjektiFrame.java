/*
 * A tab panel for a partner's objects, with a grid that has delete, reload and navigation controls
 * above a form with insert, edit, copy, save and reload buttons. Both constructors call jBint,
 * which builds the components and attaches the grid and form controllers. It then sets up three
 * lookup combos and three fixed-value combos and links the form to the grid by partneriObjektiId.
 * The grid does not load by itself; rows appear only when reloadData is called, for example
 * through reloadButton5. The Pravac field hands its text to the detail controller on Enter or
 * through the search button next to it.
 */
package org.alrorex.sifarnici.partneri.objekti;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.api.AsortimanArtikalaComboDataLocator;
import org.alrorex.api.ObjektiSviComboDataLocator;
import org.alrorex.api.ReferentiComboDataLocator;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Objekti partnera (tab Objekti): grid objekata i forma za unos ispod njega.
 */
public class PartneriObjektiFrame extends javax.swing.JPanel {

    PartneriObjektiGridController gridController = null;
    PartneriObjektiDetaljFrameController detaljController = null;
    ReferentiComboDataLocator comboLocatorReferent = null;
    ObjektiSviComboDataLocator comboLocatorObjekti = null;
    AsortimanArtikalaComboDataLocator comboLocatorAsortiman = null;
    HashSet pkId;
    /**
     * Stays null when the no-argument constructor is used; getjTabbedPane then returns null.
     */
    JTabbedPane jTabbedPane = null;

    public PartneriObjektiFrame() {
        jBint();
    }

    public PartneriObjektiFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBint();
    }

    /**
     * Shared setup for both constructors. initComponents has to come first, because the
     * controller, combo and linkGrid calls below use the components it creates.
     */
    private void jBint() {
        initComponents();
        gridController = new PartneriObjektiGridController(this);
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        detaljController = new PartneriObjektiDetaljFrameController(this);
        formUnos.setFormController(detaljController);
        formUnos.setMode(Consts.READONLY);

        // The Referent combo looks up ReferentiLookupVO rows. Each addCombo2ParentLink copies the
        // named lookup attribute into the form's value object under the same name when a row is
        // picked. Only the three name columns are shown in the drop-down.
        comboLocatorReferent = new ReferentiComboDataLocator();
        referenti.setComboDataLocator(comboLocatorReferent);
        referenti.setComboValueObjectClassName("org.alrorex.VOObjekti.ReferentiLookupVO");
        referenti.setAllColumnVisible(false);
        referenti.addCombo2ParentLink("referentiId", "referentiId");
        referenti.addCombo2ParentLink("referentNaziv", "referentNaziv");
        referenti.setVisibleColumn("referentNaziv", true);
        referenti.setPreferredWidthColumn("referentNaziv", 80);
        referenti.addCombo2ParentLink("referentPrezime", "referentPrezime");
        referenti.setVisibleColumn("referentPrezime", true);
        referenti.setPreferredWidthColumn("referentPrezime", 100);
        referenti.addCombo2ParentLink("referentIme", "referentIme");
        referenti.setVisibleColumn("referentIme", true);
        referenti.setPreferredWidthColumn("referentIme", 80);

        // The Objekat combo works the same way over ObjektiLookupVO, copying objektiId,
        // objektiSifra and objektiNaziv into the form object and showing only code and name.
        comboLocatorObjekti = new ObjektiSviComboDataLocator();
        objekt.setComboDataLocator(comboLocatorObjekti);
        objekt.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objekt.setAllColumnVisible(false);
        objekt.addCombo2ParentLink("objektiId", "objektiId");
        objekt.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objekt.setVisibleColumn("objektiSifra", true);
        objekt.setPreferredWidthColumn("objektiSifra", 60);
        objekt.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objekt.setVisibleColumn("objektiNaziv", true);
        objekt.setPreferredWidthColumn("objektiNaziv", 200);

        // The Asortiman combo copies asortimanId and opisAsortiman; both columns are visible, with
        // the id column only 30 pixels wide.
        comboLocatorAsortiman = new AsortimanArtikalaComboDataLocator();
        asortiman.setComboDataLocator(comboLocatorAsortiman);
        asortiman.setComboValueObjectClassName("org.alrorex.VOObjekti.artikli.AsortimanVO");
        asortiman.setAllColumnVisible(false);
        asortiman.addCombo2ParentLink("asortimanId", "asortimanId");
        asortiman.setVisibleColumn("asortimanId", true);
        asortiman.setPreferredWidthColumn("asortimanId", 30);
        asortiman.addCombo2ParentLink("opisAsortiman", "opisAsortiman");
        asortiman.setVisibleColumn("opisAsortiman", true);
        asortiman.setPreferredWidthColumn("opisAsortiman", 200);

        // Domeni se daju kontrolama direktno (ClientSettings postavlja PartneriFrame posle tabova).
        Domain finansijeDomain = new Domain("FINANSIJEOBJ");
        // finansije and zamrzivac store 0 or 1, and the description text is shown only in the
        // combo.
        finansijeDomain.addDomainPair(Integer.valueOf(0), "0-Ne finansije");
        finansijeDomain.addDomainPair(Integer.valueOf(1), "1-Da finansije");
        finansije.setDomain(finansijeDomain);
        Domain zamrzivacDomain = new Domain("ZAMRZIVACOBJ");
        zamrzivacDomain.addDomainPair(Integer.valueOf(0), "0-Nema");
        zamrzivacDomain.addDomainPair(Integer.valueOf(1), "1-Ima");
        zamrzivac.setDomain(zamrzivacDomain);
        Domain danDomain = new Domain("DANUNEDELJI");
        String[] dani = {"Ponedeljak", "Utorak", "Sreda", "Četvrtak", "Petak", "Subota", "Nedelja"};
        // Codes start at 1, not 0: i = 0 stores 1 as "1-Ponedeljak" and i = 6 stores 7 as
        // "7-Nedelja".
        for (int i = 0; i < dani.length; i++) danDomain.addDomainPair(Integer.valueOf(i + 1), (i + 1) + "-" + dani[i]);
        danUnedelji.setDomain(danDomain);

        // Linking is done last, after both controllers are attached to the grid and form.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return grid;
    }

    public Form getFormUnos() {
        return formUnos;
    }

    public PartneriObjektiGridController getController() {
        return gridController;
    }

    public TextControl getTextSifra() {
        return sifra;
    }

    public TextControl getNazivPravca() {
        return nazivPravca;
    }

    public ComboBoxVOControl getReferenti() {
        return referenti;
    }

    public JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    private void initComponents() {
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
        textColumn4 = new TextColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        partneriObjektiId = new NumericControl();
        sifra = new TextControl();
        naziv = new TextControl();
        adresa = new TextControl();
        mesto = new TextControl();
        postanskiBroj = new TextControl();
        telefon = new TextControl();
        nazivPravca = new TextControl();
        izaberiPravac = new JButton();
        referenti = new ComboBoxVOControl();
        objekt = new ComboBoxVOControl();
        asortiman = new ComboBoxVOControl();
        korisnik = new TextControl();
        lozinka = new TextControl();
        finansije = new ComboBoxControl();
        zamrzivac = new ComboBoxControl();
        danUnedelji = new ComboBoxControl();
        jbkjs = new TextControl();
        glnObjekt = new TextControl();
        emailObjekt = new TextControl();
        telefonObjekt = new TextControl();
        kontaktObjekt = new TextControl();

        jPanel11.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel11.add(deleteButton4);
        reloadButton5.addActionListener(evt -> {
            grid.clearData();
            grid.reloadData();
        });
        jPanel11.add(reloadButton5);
        jPanel11.add(navigatorBar5);

        // With auto-load off, the grid stays empty until reloadData is called.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriObjektiGridVO");
        // A hidden column that keeps partneriObjektiId in each grid row; it is the attribute
        // poveziSaGrid names as the link key between grid and form.
        integerColumn1.setColumnName("partneriObjektiId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn1);
        kolona(textColumn1, "sifra", "Šifra", 60);
        kolona(textColumn2, "naziv", "Naziv", 200);
        kolona(textColumn3, "adresa", "Adresa", 160);
        kolona(textColumn4, "mesto", "Mesto", 120);

        jPanel12.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Insert and edit both put focus on sifra, the first editable field, since
        // partneriObjektiId is disabled in every mode.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sifra.requestFocus();
            }
        });
        jPanel12.add(insertButton2);
        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sifra.requestFocus();
            }
        });
        jPanel12.add(editButton2);
        jPanel12.add(copyButton2);
        jPanel12.add(saveButton2);
        // Cancels the current edit without asking: the form goes read-only and, only when the grid
        // has rows, is relinked to the grid and refilled from the selected row.
        reloadButton6.addActionListener(evt -> {
            formUnos.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUnos.reload();
            }
        });
        jPanel12.add(reloadButton6);
        jPanel12.add(navigatorBar6);

        formUnos.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriObjektiVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        // The id is never editable: it is disabled outright, on edit and on insert, and is not
        // carried over by copy.
        partneriObjektiId.setCanCopy(false);
        partneriObjektiId.setEnabled(false);
        partneriObjektiId.setEnabledOnEdit(false);
        partneriObjektiId.setEnabledOnInsert(false);
        // Enter in the Pravac field hands the typed text over to the detail controller through
        // unesenNazivPravca.
        nazivPravca.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) detaljController.unesenNazivPravca();
            }
        });
        izaberiPravac.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        izaberiPravac.setToolTipText("Izbor pravca otpreme");
        izaberiPravac.setMargin(new Insets(0, 0, 0, 0));
        // The search button passes the current Pravac text to the detail controller's traziPravac.
        izaberiPravac.addActionListener(evt -> detaljController.traziPravac(nazivPravca.getText()));

        // Each row holds two label and control pairs: x = 0 puts the label in column 0 and the
        // control in column 1, and x = 2 uses columns 2 and 3.
        polje("Id", partneriObjektiId, "partneriObjektiId", 0, 0);
        polje("Šifra", sifra, "sifra", 2, 0);
        polje("Naziv", naziv, "naziv", 0, 1);
        polje("Adresa", adresa, "adresa", 2, 1);
        polje("Mesto", mesto, "mesto", 0, 2);
        polje("Poštanski broj", postanskiBroj, "postanskiBroj", 2, 2);
        polje("Telefon", telefon, "telefon", 0, 3);
        polje("Pravac", nazivPravca, "nazivPravca", 2, 3);
        // The search button goes in column 4 of row 3, right of the Pravac field in column 3, and
        // is not bound to any attribute.
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 4;
        c.gridy = 3;
        c.anchor = GridBagConstraints.NORTHWEST;
        formUnos.add(izaberiPravac, c);
        // The combos are bound to the id attributes their lookups fill through the combo-to-parent
        // links set in jBint.
        polje("Referent", referenti, "referentiId", 0, 4);
        polje("Objekat", objekt, "objektiId", 2, 4);
        polje("Asortiman", asortiman, "asortimanId", 0, 5);
        polje("Dan u nedelji", danUnedelji, "danUnedelji", 2, 5);
        polje("Korisnik", korisnik, "korisnik", 0, 6);
        polje("Lozinka", lozinka, "lozinka", 2, 6);
        polje("Finansije", finansije, "finansije", 0, 7);
        polje("Zamrzivač", zamrzivac, "zamrzivac", 2, 7);
        polje("JBKJS", jbkjs, "jbkjs", 0, 8);
        polje("GLN", glnObjekt, "glnObjekt", 2, 8);
        polje("E-mail", emailObjekt, "emailObjekt", 0, 9);
        polje("Telefon objekta", telefonObjekt, "telefonObjekt", 2, 9);
        polje("Kontakt", kontaktObjekt, "kontaktObjekt", 0, 10);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Configures a pre-built column as filterable and sortable, bound to atribut with header
     * naslov and width sirina, and adds it to the grid.
     */
    private void kolona(TextColumn kol, String atribut, String naslov, int sirina) {
        kol.setColumnFilterable(true);
        kol.setColumnName(atribut);
        kol.setColumnSortable(true);
        kol.setHeaderColumnName(naslov);
        kol.setPreferredWidth(sirina);
        grid.getColumnContainer().add(kol);
    }

    /**
     * Adds the label at column x and the control at column x + 1 of row y. For example,
     * polje("Pravac", nazivPravca, "nazivPravca", 2, 3) puts the label at (2,3) and the field at
     * (3,3). Every control fills its cell horizontally and gets 150 pixels of extra width from
     * ipadx.
     */
    private void polje(String labela, JComponent kontrola, String atribut, int x, int y) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.LINE_END;
        c.insets = new Insets(1, 1, 0, 0);
        formUnos.add(l, c);
        // Only input controls are bound to a form attribute; any other component is placed in the
        // layout but not bound.
        if (kontrola instanceof org.openswing.swing.client.BaseInputControl) {
            ((org.openswing.swing.client.BaseInputControl) kontrola).setAttributeName(atribut);
        }
        c = new GridBagConstraints();
        c.gridx = x + 1;
        c.gridy = y;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.ipadx = 150;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(1, 1, 0, 0);
        formUnos.add(kontrola, c);
    }

    /**
     * Builds a new key set on every call, replacing pkId, and links the form to the grid with
     * navigatorBar6. It runs once from jBint and again each time reloadButton6 reloads the form.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("partneriObjektiId");
        formUnos.linkGrid(grid, pkId, true, true, true, navigatorBar6);
    }

    private NavigatorBar navigatorBar5;
    private ReloadButton reloadButton5;
    private DeleteButton deleteButton4;
    private JPanel jPanel11;
    private GridControl grid;
    private IntegerColumn integerColumn1;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private ReloadButton reloadButton6;
    private NavigatorBar navigatorBar6;
    private SaveButton saveButton2;
    private CopyButton copyButton2;
    private EditButton editButton2;
    private InsertButton insertButton2;
    private Form formUnos;
    private NumericControl partneriObjektiId;
    private TextControl sifra;
    private TextControl naziv;
    private TextControl adresa;
    private TextControl mesto;
    private TextControl postanskiBroj;
    private TextControl telefon;
    private TextControl nazivPravca;
    private JButton izaberiPravac;
    private ComboBoxVOControl referenti;
    private ComboBoxVOControl objekt;
    private ComboBoxVOControl asortiman;
    private TextControl korisnik;
    private TextControl lozinka;
    private ComboBoxControl finansije;
    private ComboBoxControl zamrzivac;
    private ComboBoxControl danUnedelji;
    private TextControl jbkjs;
    private TextControl glnObjekt;
    private TextControl emailObjekt;
    private TextControl telefonObjekt;
    private TextControl kontaktObjekt;
    private JPanel jPanel12;
}
