/*
 * Shows document types as an OpenSwing grid, with a form linked to it that edits every attribute
 * of the selected type across four tabs. jBint registers the resource files and the STATUSVD
 * domain through a new ClientSettings, builds the components, attaches the grid and form
 * controllers and the document-type combo locator, and finally links the form to the grid through
 * poveziSaGrid. Most of the form's controls are not declared one by one. They are generated from
 * the OZNAKE, BROJEVI and TEKSTOVI tables, so a row added to a table becomes a control bound to
 * that value-object attribute. The two reload buttons and the copy button get extra listeners here
 * in addition to the wiring the grid and form do themselves.
 */
package org.alrorex.sifarnici.vrsdok;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.vrsdok.VrstaDokumentaVO;
import org.alrorex.api.TipDokComboDataLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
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
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Vrste dokumenata (tabela vrstadokumenta): grid sa tipom dokumenta i forma sa svim osobinama
 * vrste, rasporedjenim po karticama.
 */
public class VrsDokFrame extends JPanel {

    /**
     * Form controller, built in jBint with a reference to this panel.
     */
    VrsDokDetaljController formController = null;
    /**
     * Serves as both the grid's controller and its data locator.
     */
    VrsDokGridController gridController = null;
    /**
     * Supplies the rows for the tipDokumenta combo.
     */
    TipDokComboDataLocator comboLocatorTipDokumenta = null;
    /**
     * Replaced with a fresh set on every poveziSaGrid call.
     */
    HashSet pkVrsDok;
    /**
     * Stored and returned only through setSifru and getSifru; starts at 0.
     */
    int vrsDokSifra = 0;

    /** Oznake (da/ne) vrste dokumenta: atribut i labela. */
    private static final String[][] OZNAKE = {
        {"pstanje", "Početno stanje"}, {"kolicinaVrednost", "Količina i vrednost"}, {"koristiPc", "Koristi profitni centar"},
        {"drugaKolicina", "Druga količina"}, {"ideukepu", "Ide u KEPU"}, {"troskovnoMesto", "Troškovno mesto"},
        {"prenos", "Prenos"}, {"nivelacija", "Nivelacija"}, {"kontiranje", "Kontiranje"}, {"pdvEvidencija", "PDV evidencija"},
        {"objekat", "Objekat"}, {"pazar", "Pazar"}, {"evidencijaKd", "Evidencija KD"}, {"viseObjekata", "Više objekata"},
        {"menjaCenZal", "Menja cenu zalihe"}, {"menjaProdCen", "Menja prodajnu cenu"}, {"samoJednaStavka", "Samo jedna stavka"},
        {"vodiSeLager", "Vodi se lager"}, {"cenaNaDokumentu", "Cena na dokumentu"}, {"menjaCenuUCenovniku", "Menja cenu u cenovniku"},
        {"stampaFfiskal", "Štampa fiskalni"}, {"prosNabCen", "Prosečna nabavna cena"}, {"magacinPartner", "Magacin partner"},
        {"magacinLozinka", "Magacin lozinka"}, {"rabatDokument", "Rabat na dokumentu"}};
    /** Brojcana polja: atribut i labela. */
    private static final String[][] BROJEVI = {
        {"avans", "Avans"}, {"kolonaTk", "Kolona TK"}, {"kolonaPk1", "Kolona Pk1"}, {"kolonaEpo", "Kolona EPO"},
        {"kolonaKepu", "Kolona KEPU"}, {"objektiId", "Id objekta"}, {"vezaTip", "Veza tip"}, {"internaSifra", "Interna šifra"},
        {"povracajRobe", "Povraćaj robe"}, {"kontirase", "Kontira se"}, {"restauracija", "Restauracija"},
        {"tokoviGotovine", "Tokovi gotovine"}, {"realizacijaNabavka", "Realizacija nabavka"}, {"izmenaZaglavlja", "Izmena zaglavlja"},
        {"fiskalizacija", "Fiskalizacija"}, {"indikatorSef", "Indikator SEF"}, {"xmlPrilog", "XML prilog"},
        {"analizaIsporuke", "Analiza isporuke"}, {"obracunRuc", "Obračun RUC"}, {"tovarniList", "Tovarni list"}};
    /** Tekstualna polja: atribut i labela. */
    private static final String[][] TEKSTOVI = {
        {"oznakaNaloga", "Oznaka naloga"}, {"uDetalji", "U detalji"}, {"uStavke", "U stavke"}, {"kontoId", "Konto"},
        {"kontoPartner", "Konto partner"}, {"klasaEkran", "Klasa ekran"}, {"stampa", "Štampa"}, {"rekapitulacija", "Rekapitulacija"},
        {"knjizenje", "Knjiženje"}, {"rasknjizenje", "Rasknjiženje"}, {"tipProdaje", "Tip prodaje"},
        {"oznakaEfaktura", "Oznaka e-faktura"}, {"nazivEfaktura", "Naziv e-faktura"}, {"oznakaZbirnaId", "Oznaka zbirna"}};

    public VrsDokFrame() {
        // All setup happens in jBint, so a new panel is fully wired and linked to its grid when
        // the constructor returns.
        jBint();
    }

    private void jBint() {
        // Maps each domain id to its Domain. It is handed to ClientSettings so that controls can
        // refer to a domain by id.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        // The codes are Strings D and P. The status combo is bound to this domain by id further
        // down, which only works once the domain has been put into the map registered here.
        Domain statusDomain = new Domain("STATUSVD");
        statusDomain.addDomainPair("D", "D-Dugovno");
        statusDomain.addDomainPair("P", "P-Potražno");
        domains.put(statusDomain.getDomainId(), statusDomain);
        // Resource files keyed by language code. SR is the key selected two lines below.
        xmlFiles.put("EN", "xml/Resources_en.xml");
        xmlFiles.put("SR", "xml/Resources_sr.xml");
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);
        ClientSettings.getInstance().setLanguage("SR");

        // Components must exist before the controllers, the locator and the domain id can be set
        // on them, so this call has to come first.
        initComponents();
        formController = new VrsDokDetaljController(this);
        gridController = new VrsDokGridController(this);
        gridVrsDok.setController(gridController);
        gridVrsDok.setGridDataLocator(gridController);
        gridVrsDok.setOrderWithLoadData(false);
        comboLocatorTipDokumenta = new TipDokComboDataLocator();
        tipDokumenta.setComboDataLocator(comboLocatorTipDokumenta);
        // The combo lists VrstaDokumentaVO rows, but only the tipDokumenta column (width 30) and
        // the opis column (width 150) are shown. The parent link copies the chosen row's
        // tipDokumenta into the form attribute of the same name.
        tipDokumenta.setComboValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VrstaDokumentaVO");
        tipDokumenta.setAllColumnVisible(false);
        tipDokumenta.addCombo2ParentLink("tipDokumenta", "tipDokumenta");
        tipDokumenta.setVisibleColumn("tipDokumenta", true);
        tipDokumenta.setPreferredWidthColumn("tipDokumenta", 30);
        tipDokumenta.setVisibleColumn("opis", true);
        tipDokumenta.setPreferredWidthColumn("opis", 150);
        formPanel.setFormController(formController);
        // Starts the form in mode 0, read-only in OpenSwing's constants, so nothing is editable
        // until insert, edit or copy is pressed.
        formPanel.setMode(0);
        status.setDomainId("STATUSVD");
        // Linking comes last because it needs both the grid and the form controller already in
        // place.
        poveziSaGrid();
    }

    public GridControl getGrid() {
        return gridVrsDok;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        // Returns the form's insert button, under a name that says stavke.
        return insertButton2;
    }

    public NumericControl getVrsDokId() {
        // Returns the Id control itself, not its value.
        return vrsDokId;
    }

    public TextControl getVrsDokNaziv() {
        return vrsdoknaziv;
    }

    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridVrsDok = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        // Tab panels 3 to 6 use GridBagLayout, because polje and the checkbox loop place controls
        // by grid cell.
        jPanel3 = new JPanel(new GridBagLayout());
        jPanel4 = new JPanel(new GridBagLayout());
        jPanel5 = new JPanel(new GridBagLayout());
        jPanel6 = new JPanel(new GridBagLayout());
        vrsDokId = new NumericControl();
        vrsdoknaziv = new TextControl();
        opis = new TextControl();
        status = new ComboBoxControl();
        tipDokumenta = new ComboBoxVOControl();

        // Left-aligned flow with zero gaps keeps the toolbar buttons packed together.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // This button is also registered with the grid below, so a click runs this listener as
        // well as the grid's own reload.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The grid takes charge of these buttons and the top navigator bar.
        gridVrsDok.setDeleteButton(deleteButton1);
        gridVrsDok.setExportButton(exportButton1);
        gridVrsDok.setFilterButton(filterButton1);
        gridVrsDok.setNavBar(navigatorBar1);
        gridVrsDok.setReloadButton(reloadButton1);
        // Grid rows use a lighter VO class than the form, which uses VrstaDokumentaVO.
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VrstaDokumentaGridVO");
        // Columns appear left to right in call order. Each attribute name must match a property of
        // VrstaDokumentaGridVO.
        kolona(integerColumn1, "vrstadokumentaId", "Id", 50);
        kolona(textColumn1, "naziv", "Naziv dokumenta", 250);
        kolona(textColumn2, "status", "Status", 80);
        kolona(textColumn3, "tipDokumenta", "Tip dokumenta", 150);
        kolona(integerColumn2, "tokoviGotovine", "Tokovi gotovine", 90);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // Reacts only to a mouse release, so focus moves to Id after a click on insert but not
        // when the button is pressed from the keyboard.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                vrsDokId.requestFocus();
            }
        });
        jPanel2.add(insertButton2);
        jPanel2.add(editButton2);
        // The extra copy listener fills in a fresh id for the copied record.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The form, not the grid, drives the second toolbar's insert, edit, copy, save and reload
        // buttons.
        formPanel.setVOClassName("org.alrorex.VOObjekti.vrsdok.VrstaDokumentaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);

        vrsDokId.setAttributeName("vrstadokumentaId");
        // The Id is not carried into a copy and cannot be changed in edit mode, so an existing
        // record keeps its key. It is still required on save.
        vrsDokId.setCanCopy(false);
        vrsDokId.setEnabledOnEdit(false);
        vrsDokId.setRequired(true);
        vrsdoknaziv.setAttributeName("naziv");
        vrsdoknaziv.setRequired(true);
        opis.setAttributeName("opis");
        status.setAttributeName("status");
        status.setRequired(true);
        tipDokumenta.setAttributeName("tipDokumenta");
        tipDokumenta.setRequired(true);
        // General fields go down column pair 0/1, one per row from 0 to 4.
        polje(jPanel3, "Id", vrsDokId, 0, 0);
        polje(jPanel3, "Naziv", vrsdoknaziv, 0, 1);
        polje(jPanel3, "Opis", opis, 0, 2);
        polje(jPanel3, "Status", status, 0, 3);
        polje(jPanel3, "Tip dokumenta", tipDokumenta, 0, 4);
        // Three checkboxes per row: entry i goes to column i % 3 and row i / 3. For example, i = 7
        // (nivelacija) lands in column 1, row 2. The 25 entries fill rows 0 to 8, and the last row
        // holds only rabatDokument.
        for (int i = 0; i < OZNAKE.length; i++) {
            CheckBoxControl c = new CheckBoxControl();
            c.setAttributeName(OZNAKE[i][0]);
            c.setText(OZNAKE[i][1]);
            GridBagConstraints g = new GridBagConstraints();
            g.gridx = i % 3;
            g.gridy = i / 3;
            g.anchor = GridBagConstraints.WEST;
            g.insets = new Insets(1, 1, 0, 6);
            jPanel4.add(c, g);
        }
        // Three label-control pairs per row, each pair taking two grid columns. For example, i = 4
        // (kolonaKepu) gives x = 2 and y = 1, so its label sits in column 2 and its control in
        // column 3.
        for (int i = 0; i < BROJEVI.length; i++) {
            NumericControl c = new NumericControl();
            c.setAttributeName(BROJEVI[i][0]);
            polje(jPanel5, BROJEVI[i][1], c, (i % 3) * 2, i / 3);
        }
        // Two label-control pairs per row. For example, i = 5 (klasaEkran) gives x = 2 and y = 2.
        for (int i = 0; i < TEKSTOVI.length; i++) {
            TextControl c = new TextControl();
            c.setAttributeName(TEKSTOVI[i][0]);
            polje(jPanel6, TEKSTOVI[i][1], c, (i % 2) * 2, i / 2);
        }
        // Puts an empty weighted panel at column 9, row 20, beyond every cell the real controls
        // use. It absorbs the spare space, so the fields stay grouped at the top left instead of
        // being centred by GridBagLayout.
        for (JPanel p : new JPanel[]{jPanel3, jPanel4, jPanel5, jPanel6}) {
            GridBagConstraints g = new GridBagConstraints();
            g.gridx = 9;
            g.gridy = 20;
            g.weightx = 1;
            g.weighty = 1;
            p.add(new JPanel(), g);
        }
        jTabbedPane1.addTab("Opšti podaci", jPanel3);
        jTabbedPane1.addTab("Oznake", jPanel4);
        jTabbedPane1.addTab("Kolone i ostalo", jPanel5);
        jTabbedPane1.addTab("Knjiženje i štampa", jPanel6);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // The tabbed pane fills the form's width, with container gaps on each side.
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup().addContainerGap().addComponent(jTabbedPane1).addContainerGap()));
        // Vertically, the tabbed pane keeps its preferred height.
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup().addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()));

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Toolbars and grid have fixed preferred widths of 374, 342 and 640, while the form keeps
        // its own preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridVrsDok, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Order from top to bottom: grid toolbar, grid, form toolbar, form. Only the grid can grow
        // vertically, from 155 up.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 155, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Shared setup for every grid column: filterable and sortable, bound to atribut, with a header
     * caption and a preferred width in pixels. The column is added at the end of the grid's column
     * container.
     */
    private void kolona(org.openswing.swing.table.columns.client.Column c, String atribut, String naslov, int sirina) {
        c.setColumnFilterable(true);
        c.setColumnSortable(true);
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setPreferredWidth(sirina);
        gridVrsDok.getColumnContainer().add(c);
    }

    /**
     * Puts a right-aligned label in column x and the control in column x + 1 on row y. A
     * NumericControl is not stretched and gets 40 px of extra width. A TextControl stretches
     * horizontally with 200 px extra. Any other control, such as a combo, stretches with no
     * padding.
     */
    private void polje(JPanel panel, String labela, JComponent kontrola, int x, int y) {
        LabelControl l = new LabelControl();
        l.setLabel(labela);
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.anchor = GridBagConstraints.LINE_END;
        g.insets = new Insets(1, 6, 0, 0);
        panel.add(l, g);
        g = new GridBagConstraints();
        g.gridx = x + 1;
        g.gridy = y;
        g.fill = kontrola instanceof NumericControl ? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;
        g.ipadx = kontrola instanceof NumericControl ? 40 : kontrola instanceof TextControl ? 200 : 0;
        g.anchor = GridBagConstraints.WEST;
        g.insets = new Insets(1, 1, 0, 0);
        panel.add(kontrola, g);
    }

    private void reloadButton1ActionPerformed(ActionEvent evt) {
        // Re-links the form with a fresh key set before the grid is emptied and reloaded.
        poveziSaGrid();
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
    }

    /**
     * The same maxBroj() result is written into both the Id control and the form's value object,
     * so the screen and the saved object agree. A database error is printed and leaves the copied
     * record's id as it was.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        try {
            vrsDokId.setValue(formController.maxBroj());
            VrstaDokumentaVO model = (VrstaDokumentaVO) formPanel.getVOModel().getValueObject();
            model.setVrstadokumentaId(formController.maxBroj());
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        // Asks for confirmation before abandoning edits. Answering no leaves the form in its
        // current mode.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            // Returns the form to mode 0. The form reloads only when the grid has rows, because
            // with an empty grid there is no record to reload.
            formPanel.setMode(0);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * The form finds its record through the vrstadokumentaId of the selected grid row, and
     * navigatorBar2 navigates the form. The method is final, so the call from jBint during
     * construction cannot reach an override.
     */
    public final void poveziSaGrid() {
        pkVrsDok = new HashSet();
        pkVrsDok.add("vrstadokumentaId");
        formPanel.linkGrid(gridVrsDok, pkVrsDok, true, true, true, navigatorBar2);
    }

    public void setSifru(int sifra) {
        // Only stores the value; in this file nothing but getSifru reads it.
        vrsDokSifra = sifra;
    }

    public int getSifru() {
        return vrsDokSifra;
    }

    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridVrsDok;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JTabbedPane jTabbedPane1;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl opis;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private ComboBoxControl status;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private ComboBoxVOControl tipDokumenta;
    private NumericControl vrsDokId;
    private TextControl vrsdoknaziv;
}
