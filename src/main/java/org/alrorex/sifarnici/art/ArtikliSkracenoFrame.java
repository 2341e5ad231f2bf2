/*
 * Builds the article picker panel. A search header form sits on top, the article grid below it
 * with reload, filter, export and navigation buttons, and under that a small editable grid of the
 * selected article's assortments. The header and the article columns are built by static helpers
 * that take the controls as arguments. A search, started by Enter in a value field or by the
 * button, clears and reloads the article grid; its ArtikliGridController then refreshes the
 * assortment grid on each row change. The callback settings passed to the constructor are only
 * stored here and read back through the getters by that controller.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO;
import org.alrorex.api.AsortimanArtikalaComboDataLocator;
import org.alrorex.api.TabelaPoljaComboDataLocator;
import org.openswing.swing.client.*;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.Column;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Short list of articles with the search header and the assortments of the selected article; opened by other screens
 * as the article picker: a change of row calls funkcijaPrimKey(artikliId), Enter or a double click funkcijaEnter(artikliId).
 */
public class ArtikliSkracenoFrame extends JPanel {

    private ArtikliSkracZaglDetaljFrameController formZaglavljeController;
    private ArtikliGridController gridController;
    private ArtikliAsortimaniGridController asortimaniController;
    private TabelaPoljaComboDataLocator comboLocatorPolja = new TabelaPoljaComboDataLocator();
    private Domain uslovVarDomain;
    private Domain uslovNumDomain;
    /**
     * Class on which the callback methods are looked up by name.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv;
    private GridController controllerGridPoziv;
    /**
     * When set, receives the callbacks instead of controllerPoziv.
     */
    private JPanel panelPoziv;
    /**
     * Names of methods taking one int, called with the article id on row change and on Enter or
     * double click; a null name disables that callback.
     */
    private String funkcijaPrimKey;
    private String funkcijaEnter;
    private String ukucanNaziv;
    private String tabela;
    private String polje;
    private Form formZaglavlje = new Form();
    private ComboBoxControl tableNameCombo = new ComboBoxControl();
    private ComboBoxVOControl poljaCombo = new ComboBoxVOControl();
    private ComboBoxControl uslovPretrage = new ComboBoxControl();
    private TextControl text1 = new TextControl();
    private TextControl text2 = new TextControl();
    private NumericControl numeric1 = new NumericControl();
    private NumericControl numeric2 = new NumericControl();
    private JButton izaberiFilterSifarnik = new JButton();
    private GridControl gridArtikli = new GridControl();
    private GridControl gridArtikalAsortiman = new GridControl();

    /**
     * Without callback settings the panel only browses, since the grid controller skips calls
     * whose function name is null.
     */
    public ArtikliSkracenoFrame() {
        jBinit();
    }

    public ArtikliSkracenoFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaPrimKey, String funkcijaEnter,
            String ukucanNaziv, String tabela, String polje) {
        // Same as the full constructor with no panel, so callbacks go to controllerPoziv.
        this(controllerKlasa, controllerPoziv, null, funkcijaPrimKey, funkcijaEnter, ukucanNaziv, tabela, polje);
    }

    public ArtikliSkracenoFrame(Class controllerKlasa, FormController controllerPoziv, JPanel panelPoziv, String funkcijaPrimKey,
            String funkcijaEnter, String ukucanNaziv, String tabela, String polje) {
        this.controllerKlasa = controllerKlasa;
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.ukucanNaziv = ukucanNaziv;
        this.tabela = tabela;
        this.polje = polje;
        jBinit();
    }

    private void jBinit() {
        JPanel jPanel1 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // The header controls must be placed on the form before its controller is set and the form
        // switched to insert mode.
        Domain[] d = napraviZaglavlje(formZaglavlje, tableNameCombo, poljaCombo, comboLocatorPolja, uslovPretrage, text1, text2,
                numeric1, numeric2, izaberiFilterSifarnik, this::trazi);
        uslovVarDomain = d[0];
        uslovNumDomain = d[1];
        formZaglavljeController = new ArtikliSkracZaglDetaljFrameController(this);
        formZaglavlje.setFormController(formZaglavljeController);
        // The header stays in insert mode so its fields are editable; the starting data type marks
        // the search as text, matching the text operators first set on uslovPretrage.
        formZaglavlje.setMode(Consts.INSERT);
        ((JedanViseTabeleZaglavljeVO) formZaglavlje.getVOModel().getValueObject()).setDataType("character varying");

        ReloadButton reloadButton1 = new ReloadButton();
        FilterButton filterButton1 = new FilterButton();
        ExportButton exportButton1 = new ExportButton();
        NavigatorBar navigatorBar1 = new NavigatorBar();
        jPanel1.add(reloadButton1); jPanel1.add(filterButton1); jPanel1.add(exportButton1); jPanel1.add(navigatorBar1);
        gridArtikli.setReloadButton(reloadButton1);
        gridArtikli.setFilterButton(filterButton1);
        gridArtikli.setExportButton(exportButton1);
        gridArtikli.setNavBar(navigatorBar1);
        kolone(gridArtikli);
        gridController = new ArtikliGridController(this);
        gridArtikli.setController(gridController);
        gridArtikli.setGridDataLocator(gridController);
        gridArtikli.setOrderWithLoadData(false);

        JPanel jPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        InsertButton insertButton2 = new InsertButton();
        EditButton editButton2 = new EditButton();
        SaveButton saveButton2 = new SaveButton();
        DeleteButton deleteButton2 = new DeleteButton();
        jPanel2.add(insertButton2); jPanel2.add(editButton2); jPanel2.add(saveButton2); jPanel2.add(deleteButton2);
        gridArtikalAsortiman.setInsertButton(insertButton2);
        gridArtikalAsortiman.setEditButton(editButton2);
        gridArtikalAsortiman.setSaveButton(saveButton2);
        gridArtikalAsortiman.setDeleteButton(deleteButton2);
        // Not loaded on its own: ArtikliGridController clears and reloads it when the selected
        // article changes or a load completes.
        gridArtikalAsortiman.setAutoLoadData(false);
        gridArtikalAsortiman.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliAsortimaniVO");
        // No title, so kolona hides this id column.
        kolona(gridArtikalAsortiman, new IntegerColumn(), "artikliAsortimaniId", null, 0);
        ComboVOColumn asortiman = new ComboVOColumn();
        asortiman.setComboDataLocator(new AsortimanArtikalaComboDataLocator());
        asortiman.setComboValueObjectClassName("org.alrorex.VOObjekti.artikli.AsortimanVO");
        asortiman.setAllColumnVisible(false);
        asortiman.setVisibleColumn("asortimanId", true);
        asortiman.setVisibleColumn("opisAsortiman", true);
        // After a choice in the combo, these links copy the assortment's id and description into
        // the row attributes of the same name.
        asortiman.addCombo2ParentLink("asortimanId", "asortimanId");
        asortiman.addCombo2ParentLink("opisAsortiman", "opisAsortiman");
        kolona(gridArtikalAsortiman, asortiman, "asortimanId", "Asortiman", 80);
        // The assortment is the only column made editable; the description is filled from the
        // combo.
        asortiman.setEditableOnInsert(true);
        asortiman.setEditableOnEdit(true);
        kolona(gridArtikalAsortiman, new TextColumn(), "opisAsortiman", "Opis asortimana", 250);
        asortimaniController = new ArtikliAsortimaniGridController(this);
        gridArtikalAsortiman.setController(asortimaniController);
        gridArtikalAsortiman.setGridDataLocator(asortimaniController);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // The article grid takes the spare width and height, while the assortment grid stays
        // between 0 and 160 pixels high, 120 preferred.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(formZaglavlje).addComponent(jPanel1).addComponent(gridArtikli, 0, 600, Short.MAX_VALUE)
                .addComponent(jPanel2).addComponent(gridArtikalAsortiman));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(formZaglavlje, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridArtikli, 0, 300, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridArtikalAsortiman, 0, 120, 160));
    }

    /**
     * Run by Enter in a header value field and by the search button, both wired in
     * napraviZaglavlje.
     */
    private void trazi() {
        gridArtikli.clearData();
        gridArtikli.reloadData();
    }

    /** Columns of the article grid shared with ArtikliFrame; index 2 is the code, which the controllers read. */
    static void kolone(GridControl g) {
        // The grid fills ArtikliGridVO, whose attribute names match those mapped in
        // ArtikliGridController.loadData.
        g.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliGridVO");
        kolona(g, new IntegerColumn(), "artikliId", null, 0);
        kolona(g, new IntegerColumn(), "vrsta", "Vrsta", 40);
        kolona(g, new TextColumn(), "sifra", "Šifra", 90);
        kolona(g, new TextColumn(), "naziv", "Naziv artikla", 300);
        kolona(g, new TextColumn(), "jedinicamere1", "Jmer", 45);
        // kolona returns the column with its own type, so the decimal column can be given two
        // decimals here.
        DecimalColumn stopa = kolona(g, new DecimalColumn(), "tarifeStopa", "PDV %", 50);
        stopa.setDecimals(2);
        kolona(g, new TextColumn(), "filter", "Filter", 110);
    }

    static <T extends Column> T kolona(GridControl g, T c, String atribut, String naslov, int sirina) {
        c.setColumnName(atribut);
        // A column without a title is hidden and gets no width, sorting or filtering; every titled
        // column can be sorted and filtered.
        if (naslov == null) c.setColumnVisible(false);
        else {
            c.setHeaderColumnName(naslov);
            c.setPreferredWidth(sirina);
            c.setColumnSortable(true);
            c.setColumnFilterable(true);
        }
        g.getColumnContainer().add(c);
        return c;
    }

    /**
     * Builds the search header of the article screens: table (artikli, barkod), column, operator and values; Enter in a
     * value field or the button runs the search. Returns the text and the numeric operator domains.
     */
    static Domain[] napraviZaglavlje(Form f, ComboBoxControl tabele, ComboBoxVOControl polja, TabelaPoljaComboDataLocator locator,
            ComboBoxControl uslov, TextControl t1, TextControl t2, NumericControl n1, NumericControl n2, JButton trazi, Runnable pretraga) {
        // Codes are stored in tableNameBroj: 0 artikli, 1 barkod.
        Domain tabeleDomain = new Domain("ARTIKLITABELE");
        tabeleDomain.addDomainPair(Integer.valueOf(0), "artikli");
        tabeleDomain.addDomainPair(Integer.valueOf(1), "barkod");
        Domain var = new Domain("USLOVVAR");
        // Each text operator's index is its index into the text operator array of
        // ArtikliGridController.loadData; for instance 1, "Od početka", binds a pattern that
        // matches from the start.
        String[] v = {"Sadrži", "Od početka", "Sa kraja", "Jednako", "Različito", "Interval"};
        for (int i = 0; i < v.length; i++) var.addDomainPair(Integer.valueOf(i), v[i]);
        Domain num = new Domain("USLOVNUM");
        // Likewise for numbers: 0 less through 6 interval, matching that method's numeric operator
        // array.
        String[] n = {"Manje", "Manje i jednako", "Veće", "Veće i jednako", "Jednako", "Različito", "Interval"};
        for (int i = 0; i < n.length; i++) num.addDomainPair(Integer.valueOf(i), n[i]);
        f.setVOClassName("org.alrorex.VOObjekti.artikli.JedanViseTabeleZaglavljeVO");
        f.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        tabele.setAttributeName("tableNameBroj");
        tabele.setDomain(tabeleDomain);
        // The column list starts from the artikli table in the public schema.
        locator.setShema("public");
        locator.setTabela("artikli");
        polja.setAttributeName("columnName");
        polja.setComboDataLocator(locator);
        polja.setComboValueObjectClassName("org.alrorex.VOObjekti.TabelaPoljaLookupVO");
        polja.setAllColumnVisible(false);
        polja.addCombo2ParentLink("columnName", "columnName");
        polja.setVisibleColumn("columnName", true);
        // Choosing a column also copies its data type into the header, which decides text or
        // numeric search in the grid's loadData.
        polja.addCombo2ParentLink("dataType", "dataType");
        uslov.setAttributeName("uslovPretrage");
        uslov.setDomain(var);
        t1.setAttributeName("prviText");
        t2.setAttributeName("drugiText");
        n1.setAttributeName("prviNum");
        n2.setAttributeName("drugiNum");
        // Reacts on key release, so each press of Enter runs the search once.
        KeyAdapter enter = new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_ENTER) pretraga.run();
            }
        };
        for (BaseInputControl c : new BaseInputControl[]{tabele, polja, uslov, t1, t2, n1, n2}) f.add(c);
        // Only the value fields run the search on Enter; the combos do not.
        for (BaseInputControl c : new BaseInputControl[]{t1, t2, n1, n2}) c.addKeyListener(enter);
        trazi.setIcon(new ImageIcon(ArtikliSkracenoFrame.class.getResource("/org/alrorex/sifarnici/trazi.gif")));
        trazi.setToolTipText("Prikaži filtriran šifarnik");
        trazi.addActionListener(e -> pretraga.run());
        f.add(trazi);
        // Only the text domain is set on uslov here; both domains are returned so the caller can
        // keep them.
        return new Domain[]{var, num};
    }

    /**
     * These getters let the controllers reach the panel's controls and its callback settings.
     */
    public GridControl getGrid() { return gridArtikli; }
    public GridControl getGridArtikalAsortiman() { return gridArtikalAsortiman; }
    public Form getFormZaglavljePanel() { return formZaglavlje; }
    public ComboBoxControl getTableName() { return tableNameCombo; }
    public TabelaPoljaComboDataLocator getPoljaComboLocator() { return comboLocatorPolja; }
    public ComboBoxVOControl getPoljaCombo() { return poljaCombo; }
    public ComboBoxControl getUslovPretrage() { return uslovPretrage; }
    public Domain getUslovVar() { return uslovVarDomain; }
    public Domain getUslovNum() { return uslovNumDomain; }
    public TextControl getText1() { return text1; }
    public TextControl getText2() { return text2; }
    public NumericControl getNumeric1() { return numeric1; }
    public NumericControl getNumeric2() { return numeric2; }
    public Class getControllerKlasa() { return controllerKlasa; }
    public FormController getControllerPoziv() { return controllerPoziv; }
    public GridController getControllerGridPoziv() { return controllerGridPoziv; }
    public JPanel getPanelPoziv() { return panelPoziv; }
    public String getFunkcijaPrimKey() { return funkcijaPrimKey; }
    public String getFunkcijaEnter() { return funkcijaEnter; }
    public String getTabela() { return tabela; }
    public String getPolje() { return polje; }
    public String getUkucakNaziv() { return ukucanNaziv; }
}
