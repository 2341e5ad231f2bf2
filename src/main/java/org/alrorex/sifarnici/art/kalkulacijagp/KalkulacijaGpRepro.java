/*
 * Builds the finished-product calculation screen: a header form for choosing a product and its
 * variant, a toolbar, and an editable grid of materials with a locked totals row under it.
 * KalkulacijaGpDetaljFrameController drives the header, and KalkulacijaGpGridController both
 * supplies and saves the grid rows. The grid does not load on its own. The Kalkulacija button
 * first copies the normative into kalkulacija_gp_novo when that product and variant have no rows
 * yet, then reloads the grid. The totals row is recomputed from the grid's current rows whenever
 * the bottom grid asks for data.
 */
package org.alrorex.sifarnici.art.kalkulacijagp;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.KalkulacijaGpGridNovoVO;
import org.alrorex.VOObjekti.KalkulacijaGpNovoVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.VarijantaNormativComboDataLocator;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.CodLookupColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * Calculation of a finished product: the product (an article with a normative) and its variant in the header,
 * the materials in the grid with quantity, scrap %, cost price and an entered price, their values and totals.
 */
public class KalkulacijaGpRepro extends JPanel {

    /**
     * Connection used directly by kalkulacijaTabela, which commits or rolls back its own insert.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    KalkulacijaGpDetaljFrameController formController = null;
    KalkulacijaGpGridController gridController = null;
    ArtikalComboDataLocator comboLocatorArtikal = null;
    VarijantaNormativComboDataLocator comboLocatorVarijanta = null;

    public KalkulacijaGpRepro() {
        initComponents();
        formController = new KalkulacijaGpDetaljFrameController(this);
        formOdluka.setFormController(formController);
        formOdluka.setMode(Consts.READONLY);
        gridController = new KalkulacijaGpGridController(this);
        gridNormativ.setController(gridController);
        gridNormativ.setGridDataLocator(gridController);
        gridNormativ.setOrderWithLoadData(false);
        // One row locked at the bottom holds the totals; it gets its own data locator and
        // controller below.
        gridNormativ.setLockedRowsOnBottom(1);
        gridNormativ.setBottomGridDataLocator(new GridDataLocator() {
            @Override
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {
                // Ignores every paging, filter and sort argument. It returns the single totals row
                // and reports no more rows to fetch.
                ArrayList rows = getTotalsKalkulacija();
                return new VOListResponse(rows, false, rows.size());
            }
        });
        gridNormativ.setBottomGridController(new GridController() {
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                // A gray background and bold text set the totals row apart from the material rows.
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
            }
        });

        comboLocatorArtikal = new ArtikalComboDataLocator();
        artikalCombo.setComboDataLocator(comboLocatorArtikal);
        artikalCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ArtikliLookupVO");
        // All combo columns start hidden; only code, name and unit are shown, at 100, 250 and 40
        // pixels wide. Each addCombo2ParentLink copies the chosen item's attribute into the header
        // VO attribute of the same name.
        artikalCombo.setAllColumnVisible(false);
        artikalCombo.addCombo2ParentLink("artikliId", "artikliId");
        artikalCombo.setVisibleColumn("artikliSifra", true);
        artikalCombo.setPreferredWidthColumn("artikliSifra", 100);
        artikalCombo.addCombo2ParentLink("artikliNaziv", "artikliNaziv");
        artikalCombo.setVisibleColumn("artikliNaziv", true);
        artikalCombo.setPreferredWidthColumn("artikliNaziv", 250);
        artikalCombo.addCombo2ParentLink("artikliJmer", "artikliJmer");
        artikalCombo.setVisibleColumn("artikliJmer", true);
        artikalCombo.setPreferredWidthColumn("artikliJmer", 40);

        comboLocatorVarijanta = new VarijantaNormativComboDataLocator();
        varijanta.setComboDataLocator(comboLocatorVarijanta);
        varijanta.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        varijanta.setAllColumnVisible(false);
        // Only the variant number is linked back and shown.
        varijanta.addCombo2ParentLink("varijanta", "varijanta");
        varijanta.setVisibleColumn("varijanta", true);
        varijanta.setPreferredWidthColumn("varijanta", 50);

        // Deferred so the header opens in insert mode, ready for a choice, after construction.
        // postaviArtikal runs only after that mode change.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                formOdluka.setMode(Consts.INSERT);
                formController.postaviArtikal();
            }
        });
    }

    private void initComponents() {
        formOdluka = new Form();
        labelControl1 = new LabelControl();
        artikalCombo = new ComboBoxVOControl();
        labelControl2 = new LabelControl();
        varijanta = new ComboBoxVOControl();
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        deleteButton1 = new DeleteButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        kalkulacija = new JButton();
        gridNormativ = new GridControl();
        kalkulacijaGpId = new IntegerColumn();
        sirovinaLookup = new CodLookupColumn();
        sirovinaNaziv = new TextColumn();
        sirovinaJmer = new TextColumn();
        kolicinaNormativ = new DecimalColumn();
        rastur = new DecimalColumn();
        cenaKostanja = new DecimalColumn();
        vrednost = new DecimalColumn();
        unetaCena = new DecimalColumn();
        unetaVrednost = new DecimalColumn();

        formOdluka.setVOClassName("org.alrorex.VOObjekti.KalkulacijaGpNovoVO");
        formOdluka.setLayout(new GridBagLayout());
        labelControl1.setLabel("Proizvod");
        // Labels go in column 0, aligned to the line end, and their fields in column 1, aligned to
        // the line start. ipadx widens the two combos by 250 and 40 pixels.
        formOdluka.add(labelControl1, gbc(0, 0, GridBagConstraints.LINE_END));
        artikalCombo.setAttributeName("artikliId");
        GridBagConstraints gridBagConstraints = gbc(1, 0, GridBagConstraints.LINE_START);
        gridBagConstraints.ipadx = 250;
        formOdluka.add(artikalCombo, gridBagConstraints);
        labelControl2.setLabel("Varijanta");
        formOdluka.add(labelControl2, gbc(0, 1, GridBagConstraints.LINE_END));
        varijanta.setAttributeName("varijanta");
        gridBagConstraints = gbc(1, 1, GridBagConstraints.LINE_START);
        gridBagConstraints.ipadx = 40;
        formOdluka.add(varijanta, gridBagConstraints);

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel1.add(reloadButton1);
        jPanel1.add(insertButton1);
        jPanel1.add(editButton1);
        jPanel1.add(saveButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);
        kalkulacija.setText("Kalkulacija");
        kalkulacija.setToolTipText("<html>Prikaz kalkulacije proizvoda,<br>\nprazna se puni iz normativa</html>");
        kalkulacija.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                kalkulacijaTabela();
            }
        });
        jPanel1.add(kalkulacija);

        // Rows are loaded only by an explicit reload, such as the one at the end of
        // kalkulacijaTabela.
        gridNormativ.setAutoLoadData(false);
        gridNormativ.setDeleteButton(deleteButton1);
        gridNormativ.setEditButton(editButton1);
        gridNormativ.setExportButton(exportButton1);
        gridNormativ.setInsertButton(insertButton1);
        gridNormativ.setNavBar(navigatorBar1);
        gridNormativ.setReloadButton(reloadButton1);
        gridNormativ.setSaveButton(saveButton1);
        gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.KalkulacijaGpGridNovoVO");

        // Hidden and optional: the attribute is carried in the row VO but is neither shown nor
        // entered.
        kalkulacijaGpId.setColumnName("kalkulacijaGpId");
        kalkulacijaGpId.setColumnVisible(false);
        kalkulacijaGpId.setColumnRequired(false);
        gridNormativ.getColumnContainer().add(kalkulacijaGpId);
        sirovinaLookup.setColumnName("sirovinaSifra");
        sirovinaLookup.setHeaderColumnName("Šifra");
        sirovinaLookup.setEditableOnInsert(true);
        sirovinaLookup.setColumnRequired(true);
        // Code column of the material, filled through SirovinaLookupController.
        sirovinaLookup.setLookupController(new SirovinaLookupController());
        gridNormativ.getColumnContainer().add(sirovinaLookup);
        sirovinaNaziv.setColumnName("sirovinaNaziv");
        sirovinaNaziv.setHeaderColumnName("Naziv");
        sirovinaNaziv.setPreferredWidth(250);
        sirovinaNaziv.setColumnRequired(false);
        gridNormativ.getColumnContainer().add(sirovinaNaziv);
        sirovinaJmer.setColumnName("sirovinaJmer");
        sirovinaJmer.setHeaderColumnName("Jmer");
        sirovinaJmer.setPreferredWidth(40);
        sirovinaJmer.setColumnRequired(false);
        gridNormativ.getColumnContainer().add(sirovinaJmer);
        // Quantity keeps 6 decimals, scrap % and both values keep 2, and prices keep 3. The two
        // value columns are computed, so they are neither editable nor required.
        kolona(kolicinaNormativ, "kolicinaNormativ", "Količina", 6, true);
        kolona(rastur, "rastur", "% rastur", 2, true);
        kolona(cenaKostanja, "cenaKostanja", "Cena koštanja", 3, true);
        kolona(vrednost, "vrednost", "Vrednost", 2, false);
        kolona(unetaCena, "unetaCena", "Uneta cena", 3, true);
        kolona(unetaVrednost, "unetaVrednost", "Uneta vrednost", 2, false);
        // Must follow the kolona call for rastur, which marked it required, so that scrap % may be
        // left empty.
        rastur.setColumnRequired(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Header, toolbar and grid are left-aligned in one column, with the grid fixed at 1000
        // pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(formOdluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridNormativ, GroupLayout.PREFERRED_SIZE, 1000, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Stacked with no gaps; only the grid grows vertically, from a preferred height of 400.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formOdluka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridNormativ, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE))
        );
    }

    /**
     * Constraints for one header cell: grid position, anchor, and a 1-pixel gap above and to the
     * left.
     */
    private static GridBagConstraints gbc(int x, int y, int anchor) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = anchor;
        c.insets = new Insets(1, 1, 0, 0);
        return c;
    }

    /**
     * Sets up one decimal column and adds it to the grid. unos sets editable on insert, editable
     * on edit and required together, so an input column is required unless that is changed
     * afterwards.
     */
    private void kolona(DecimalColumn c, String atribut, String naslov, int decimale, boolean unos) {
        c.setColumnName(atribut);
        c.setHeaderColumnName(naslov);
        c.setDecimals(decimale);
        c.setGrouping(true);
        c.setPreferredWidth(100);
        c.setEditableOnInsert(unos);
        c.setEditableOnEdit(unos);
        c.setColumnRequired(unos);
        gridNormativ.getColumnContainer().add(c);
    }

    /**
     * Shows the calculation of the chosen product and variant; one that has none yet is filled from the
     * normative, each material at its last cost price (also as the entered price).
     */
    public void kalkulacijaTabela() {
        KalkulacijaGpNovoVO vo = (KalkulacijaGpNovoVO) formOdluka.getVOModel().getValueObject();
        // Without both a product and a variant, nothing is inserted or reloaded.
        if (vo == null || vo.getArtikliId() == null || vo.getVarijanta() == null) {
            return;
        }
        // Copies each normative row of the product and variant with its scrap % (null becomes 0).
        // The price is the material's latest nonzero cost price by document date, or 0 if there is
        // none, stored as both cost and entered price. Value is price times quantity raised by
        // scrap: quantity 2, scrap 5 and price 10 give 10 × (2 + 2×5/100) = 21. The NOT EXISTS
        // guard makes the insert add nothing once any row exists for that pair, so earlier edits
        // are kept.
        try (PreparedStatement stmt = conn.prepareStatement("INSERT INTO kalkulacija_gp_novo(artikli_id, varijanta, artikli_varijante_id, sirovina_id, kolicina, rastur, cena,"
                + " vrednost, uneta_cena, vrednost_uneto) SELECT n.artikli_id, n.varijanta, n.varijanta, n.sirovine_id, n.kolicina, coalesce(n.rasturkalo, 0), c.cena,"
                + " c.cena * (n.kolicina + n.kolicina * coalesce(n.rasturkalo, 0) / 100), c.cena, c.cena * (n.kolicina + n.kolicina * coalesce(n.rasturkalo, 0) / 100)"
                + " FROM normativi n, LATERAL (SELECT coalesce((SELECT dokumenta_transakcije.cenakostanja FROM dokumenta_transakcije, dokumenta"
                + " WHERE dokumenta_transakcije.dokumenta_id = dokumenta.dokumenta_id AND dokumenta_transakcije.artikli_id = n.sirovine_id"
                + " AND dokumenta_transakcije.cenakostanja <> 0 ORDER BY dokumenta.datum DESC LIMIT 1), 0) AS cena) c"
                + " WHERE n.artikli_id = ? AND n.varijanta = ? AND NOT EXISTS (SELECT 1 FROM kalkulacija_gp_novo k WHERE k.artikli_id = ? AND k.varijanta = ?)")) {
            // Parameters 1 and 2 pick the normative rows and parameters 3 and 4 feed the guard;
            // both pairs carry the same product and variant.
            stmt.setInt(1, vo.getArtikliId());
            stmt.setInt(2, vo.getVarijanta());
            stmt.setInt(3, vo.getArtikliId());
            stmt.setInt(4, vo.getVarijanta());
            stmt.execute();
            conn.commit();
        } catch (SQLException ex) {
            // A failed insert is printed and rolled back. A failed rollback is ignored, and the
            // grid is still reloaded afterwards.
            Exceptions.printStackTrace(ex);
            try {
                conn.rollback();
            } catch (SQLException ex1) {
            }
        }
        // The grid is cleared first so the reload shows only what the locator returns now.
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }

    /**
     * Builds the single totals row: the label goes in the name column, with the sums of both value
     * columns over every row in the grid model. Null values are skipped and an empty grid gives
     * zeros; for example, rows worth 21.00 and 4.50 total 25.50.
     */
    private ArrayList getTotalsKalkulacija() {
        ArrayList rows = new ArrayList();
        KalkulacijaGpGridNovoVO vo = new KalkulacijaGpGridNovoVO();
        vo.setSirovinaNaziv("Ukupno:");
        BigDecimal totalVrednost = BigDecimal.ZERO;
        BigDecimal totalUnetaVrednost = BigDecimal.ZERO;
        for (int i = 0; i < gridNormativ.getVOListTableModel().getRowCount(); i++) {
            KalkulacijaGpGridNovoVO red = (KalkulacijaGpGridNovoVO) gridNormativ.getVOListTableModel().getObjectForRow(i);
            if (red.getVrednost() != null) {
                totalVrednost = totalVrednost.add(red.getVrednost());
            }
            if (red.getUnetaVrednost() != null) {
                totalUnetaVrednost = totalUnetaVrednost.add(red.getUnetaVrednost());
            }
        }
        vo.setVrednost(totalVrednost);
        vo.setUnetaVrednost(totalUnetaVrednost);
        rows.add(vo);
        return rows;
    }

    public VarijantaNormativComboDataLocator getVarijantaComboLocator() {
        return comboLocatorVarijanta;
    }

    public ComboBoxVOControl getVarijanta() {
        return varijanta;
    }

    public ComboBoxVOControl getArtikalCombo() {
        return artikalCombo;
    }

    public Form getOdluka() {
        return formOdluka;
    }

    public GridControl getGridNormativ() {
        return gridNormativ;
    }

    /**
     * Product picker in the header; its artikliId, together with the variant, drives
     * kalkulacijaTabela.
     */
    private ComboBoxVOControl artikalCombo;
    private DecimalColumn cenaKostanja;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private Form formOdluka;
    private GridControl gridNormativ;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JButton kalkulacija;
    private IntegerColumn kalkulacijaGpId;
    private DecimalColumn kolicinaNormativ;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private NavigatorBar navigatorBar1;
    private DecimalColumn rastur;
    private ReloadButton reloadButton1;
    private SaveButton saveButton1;
    private TextColumn sirovinaJmer;
    private CodLookupColumn sirovinaLookup;
    private TextColumn sirovinaNaziv;
    private DecimalColumn unetaCena;
    private DecimalColumn unetaVrednost;
    private ComboBoxVOControl varijanta;
    private DecimalColumn vrednost;
}
