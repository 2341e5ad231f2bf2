/*
 * Shows how much of one raw material was used over a date range, with its totals, and prints
 * reports about that use. The constructor builds the Swing controls through initComponents, then
 * wires a form to UtrosakReproFrameController and a grid to UtrosakReproGridController, each given
 * this panel so they can reach the controls through the public getters. The grid does not load on
 * its own; it loads when the reload button or the open-usage button clears and reloads it. Its one
 * locked bottom row is rebuilt from the rows already loaded by getTotalsNormativ. stampaRepro and
 * stampaReproSvi fill JasperReports templates, showing elapsed time in the vreme label while they
 * work.
 */
package org.alrorex.sifarnici.art.utrosak;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.artikli.UtrosakProizvodGridVO;
import org.alrorex.VOObjekti.artikli.UtrosakReproVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.UtrosakReproComboDataLocator;
import org.alrorex.api.VarijantaNormativComboDataLocator;
import org.alrorex.api.VarijantaReproComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.DateControl;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

public class UtrosakReproFrame extends JPanel {

    /**
     * Serves as both the grid's controller and its data locator (set in the constructor); it gets
     * this panel so it can read the form's current values.
     */
    UtrosakReproGridController normativGridController = null;
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikal = null;
    VarijantaReproComboDataLocator comboLocatorVarijantaSirovina = null;
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikalUnos = null;
    /**
     * Form controller for formRepro; the search and refresh buttons delegate their work to it, so
     * it must exist before any button can be pressed.
     */
    UtrosakReproFrameController proizvodiFrameControler = null;
    /**
     * Feeds reproCombo; also handed out through getUtrosakReproComboDataLocator so other classes
     * can use the same locator instance.
     */
    UtrosakReproComboDataLocator comboLocatorProizvod = null;
    SubjektComboDataLocator comboLocatorSub = null;
    /**
     * Starts at 0 and changes only through setGoreDole; nothing in this class reads it except
     * getGoreDole.
     */
    private int gore_dole = 0;

    
    HashSet pkNormativ;

    public NumericControl getSirovineId() {
        return sirovineId;
    }

    public TextControl getSifraSirovine() {
        return sifraSirovine;
    }

    public TextControl getNazivSirovine() {
        return nazivSirovine;
    }

    public TextControl getJmerSirovine() {
        return jmerSirovine;
    }

    public int getGoreDole() {
        return gore_dole;
    }

    public void setGoreDole(int gore_dole) {
        this.gore_dole = gore_dole;
    }

    public GridControl getGridNormativ() {
        return gridNormativ;
    }

    public ComboBoxVOControl getReproCombo() {
        return reproCombo;
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjektCombo;
    }

    public UtrosakReproComboDataLocator getUtrosakReproComboDataLocator() {
        return comboLocatorProizvod;
    }

    public Form getFormRepro() {
        return formRepro;
    }

    /**
     * initComponents must run first because every control used below is created there; calling
     * setFormController or setController earlier would dereference null fields.
     */
    public UtrosakReproFrame() {
        initComponents();

        proizvodiFrameControler = new UtrosakReproFrameController(this);
        formRepro.setFormController(proizvodiFrameControler);
        // The form starts read-only while it is being wired, and switches to insert mode only
        // after construction finishes (see invokeLater below).
        formRepro.setMode(Consts.READONLY);

        // One object covers both roles so that grid events and grid data loading share the same
        // state and the same reference to this panel.
        normativGridController = new UtrosakReproGridController(this);
        gridNormativ.setController(normativGridController);
        gridNormativ.setGridDataLocator(normativGridController);
        // The grid is told not to sort along with loading data, so sort requests are not sent to
        // the locator as part of a load.
        gridNormativ.setOrderWithLoadData(false);
        // Reserves exactly one fixed row at the bottom of the grid; it is filled by the bottom
        // data locator and holds the totals row built by getTotalsNormativ.
        gridNormativ.setLockedRowsOnBottom(1);
        // The bottom locator ignores every paging, filter and sort argument and always answers
        // with the single totals row, so the totals reflect whatever rows the main grid currently
        // holds.
        gridNormativ.setBottomGridDataLocator(new GridDataLocator() {

            public Response loadData(int action,
                    int startIndex,
                    Map filteredColumns,
                    ArrayList currentSortedColumns,
                    ArrayList currentSortedVersusColumns,
                    Class valueObjectType,
                    Map otherGridParams) {

                // getTotalsNormativ always returns a list of exactly one row, so rows.size() here
                // is always 1.
                ArrayList rows = getTotalsNormativ();

                return new VOListResponse(rows, true, rows.size());

            }

        });
        // personalizza la visualizzazione delle righe della griglia inferiore:
        gridNormativ.setBottomGridController(new GridController() {
            // Every cell of the bottom totals row gets the same light grey, whatever its column or
            // value, to set it apart from the data rows above.
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            // Only the label column and the three summed columns are drawn in bold; returning null
            // for the rest tells the grid to keep its default font, so the code, unit and price
            // cells of the totals row look normal.
            public Font getFont(
                    int row,
                    String attributeName,
                    Object value,
                    Font defaultFont) {
                // These four names must match the column names given to the grid columns in
                // initComponents; renaming a column there without changing it here silently drops
                // the bold.
                if (attributeName.equals("nazivArtikla") ||
                        attributeName.equals("kolNormativ")||
                        attributeName.equals("kolProizvodnja")||
                        attributeName.equals("vredProizvodnja"))
                    return new Font(defaultFont.getFontName(),
                            Font.BOLD,
                            defaultFont.getSize());
                else
                    return null; // default font

            }

        });

        // Subject combo: its value is bound to the form attribute subjektiId (set in
        // initComponents), and the links below copy the chosen row's fields into the form's value
        // object.
        comboLocatorSub = new SubjektComboDataLocator();
        subjektCombo.setComboDataLocator(comboLocatorSub);
        subjektCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");

        // All lookup columns are hidden first, and then only the short name, code and place are
        // turned back on with their widths, so any other column of SubjektiLookupVO stays hidden.
        subjektCombo.setAllColumnVisible(false);
        // Each addCombo2ParentLink pairs a lookup VO attribute with the same-named attribute of
        // the form's value object, so picking a row fills those form fields too.
        subjektCombo.addCombo2ParentLink("subjektiId", "subjektiId");
        subjektCombo.addCombo2ParentLink("kratakNaziv", "kratakNaziv");
        subjektCombo.setVisibleColumn("kratakNaziv", true);
        subjektCombo.setPreferredWidthColumn("kratakNaziv", 250);
        subjektCombo.addCombo2ParentLink("subjektiSifra", "subjektiSifra");
        subjektCombo.setVisibleColumn("subjektiSifra", true);
        subjektCombo.setPreferredWidthColumn("subjektiSifra", 30);
        subjektCombo.addCombo2ParentLink("mesto", "mesto");
        subjektCombo.setVisibleColumn("mesto", true);        
        subjektCombo.setPreferredWidthColumn("mesto", 100);

        // Raw-material combo, bound to the form attribute sirovinaId; selecting a row copies its
        // id, code and name into the form's value object through the links below.
        comboLocatorProizvod = new UtrosakReproComboDataLocator();
        reproCombo.setComboDataLocator(comboLocatorProizvod);
        reproCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.SirovinaLookupVO");

        // As with the subject combo, everything is hidden first and then only the code (100 wide)
        // and name (250 wide) columns are shown.
        reproCombo.setAllColumnVisible(false);
        reproCombo.addCombo2ParentLink("sirovinaId", "sirovinaId");
        reproCombo.addCombo2ParentLink("sirovinaSifra", "sirovinaSifra");
        reproCombo.setVisibleColumn("sirovinaSifra", true);
        reproCombo.setPreferredWidthColumn("sirovinaSifra", 100);
        reproCombo.addCombo2ParentLink("sirovinaNaziv", "sirovinaNaziv");
        reproCombo.setVisibleColumn("sirovinaNaziv", true);        
        reproCombo.setPreferredWidthColumn("sirovinaNaziv", 250);


        // Deferred to the event queue so the switch to insert mode and the first selection happen
        // after the constructor returns, rather than while the panel is still being built.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                // Insert mode is what lets the combos and date controls be edited; the calculated
                // fields stay disabled because they are switched off for insert as well.
                formRepro.setMode(Consts.INSERT);

            // Seleciuj prvi red u kombo boxu subjektl
                if (subjektCombo.getRowCount() > 0)
                    subjektCombo.setSelectedIndex(0);

            }
        });


    }

    /**
     * Creates every control and lays them out: the form on top, the toolbar (export, filter,
     * reload, navigator) below it, and the grid filling the rest. The grid columns and form
     * controls are matched to value-object properties by their attribute and column names, so
     * those strings must stay in step with UtrosakProizvodGridVO and UtrosakReproVO.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        reloadButton3 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        gridNormativ = new GridControl();
        artikliIdGrid = new IntegerColumn();
        sifraSirovineGrid = new TextColumn();
        integerColumn3 = new IntegerColumn();
        textColumn2 = new TextColumn();
        textColumn1 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();
        formRepro = new Form();
        subjektCombo = new ComboBoxVOControl();
        labelControl22 = new LabelControl();
        otvoriNormativ = new JButton();
        labelControl6 = new LabelControl();
        sifraSirovine = new TextControl();
        labelControl17 = new LabelControl();
        nazivSirovine = new TextControl();
        jmerSirovine = new TextControl();
        sirovineId = new NumericControl();
        labelControl13 = new LabelControl();
        cena = new NumericControl();
        dateControl1 = new DateControl();
        dateControl2 = new DateControl();
        reproCombo = new ComboBoxVOControl();
        labelControl26 = new LabelControl();
        labelControl27 = new LabelControl();
        labelControl18 = new LabelControl();
        vrednost = new NumericControl();
        labelControl19 = new LabelControl();
        kolicina = new NumericControl();
        vreme = new LabelControl();
        otvoriNormativ1 = new JButton();
        labelControl15 = new LabelControl();
        kolicinaTrebovano = new NumericControl();
        cenaTrebovano = new NumericControl();
        vrednostTrebovano = new NumericControl();
        normativ = new LabelControl();
        vreme2 = new LabelControl();
        kopirajNormativ = new JButton();

        // Only a preferred size; the GroupLayout set at the end still decides the final sizes of
        // the children.
        setPreferredSize(new Dimension(700, 540));
        // Zero horizontal and vertical gaps keep the toolbar buttons packed edge to edge from the
        // left.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton1);

        // The reload button gets its own listener that clears and reloads the grid, on top of
        // being registered with the grid through setReloadButton below.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton3);

        jPanel1.add(navigatorBar1);

        // With auto loading off, showing the panel loads no rows; data arrives only after an
        // explicit reloadData, so the form's criteria can be set first.
        gridNormativ.setAutoLoadData(false);
        gridNormativ.setExportButton(exportButton1);
        gridNormativ.setFilterButton(filterButton1);
        gridNormativ.setNavBar(navigatorBar1);
        gridNormativ.setReloadButton(reloadButton3);
        // The grid builds UtrosakProizvodGridVO rows; getTotalsNormativ casts every row to this
        // class, so changing it here requires changing that cast.
        gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.artikli.UtrosakProizvodGridVO");
        // The id column is kept but hidden, so the id travels with each row without being shown.
        artikliIdGrid.setColumnName("artikliId");
        artikliIdGrid.setColumnVisible(false);
        gridNormativ.getColumnContainer().add(artikliIdGrid);

        sifraSirovineGrid.setAdditionalHeaderColumnName("Šifra");
        sifraSirovineGrid.setColumnFilterable(true);
        sifraSirovineGrid.setColumnName("sifraArtikla");
        sifraSirovineGrid.setColumnSortable(true);
        sifraSirovineGrid.setHeaderColumnName("Šifra");
        gridNormativ.getColumnContainer().add(sifraSirovineGrid);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("varijanta");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setHeaderColumnName("Va");
        integerColumn3.setPreferredWidth(30);
        gridNormativ.getColumnContainer().add(integerColumn3);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("nazivArtikla");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(250);
        gridNormativ.getColumnContainer().add(textColumn2);

        textColumn1.setColumnName("jmerArtikla");
        textColumn1.setHeaderColumnName("Jmer");
        textColumn1.setPreferredWidth(45);
        gridNormativ.getColumnContainer().add(textColumn1);

        // Quantity columns use three decimals and the production and value columns two; grouping
        // turns on thousands separators.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("kolNormativ");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(3);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Normativ repro");
        gridNormativ.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("kolProizvodnja");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Proizvodnja");
        gridNormativ.getColumnContainer().add(decimalColumn2);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("vredProizvodnja");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(2);
        decimalColumn3.setEditableOnEdit(true);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Vrednost");
        gridNormativ.getColumnContainer().add(decimalColumn3);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("cenaProizvoda");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(3);
        decimalColumn4.setEditableOnEdit(true);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Cena");
        gridNormativ.getColumnContainer().add(decimalColumn4);

        // The form's value object is UtrosakReproVO; stampaRepro reads sirovinaId from it, and
        // each control below binds to one of its properties through setAttributeName.
        formRepro.setVOClassName("org.alrorex.VOObjekti.artikli.UtrosakReproVO");
        formRepro.setLayout(new GridBagLayout());

        // Row 0 of the grid-bag layout: the subject combo spans columns 1 to 8, with 250 pixels of
        // extra internal width.
        subjektCombo.setAttributeName("subjektiId");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(subjektCombo, gridBagConstraints);

        labelControl22.setLabel("Subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(labelControl22, gridBagConstraints);

        // The icon is loaded from the classpath; if the resource is missing, getResource returns
        // null and ImageIcon's constructor throws, so the panel cannot be built.
        otvoriNormativ.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        otvoriNormativ.setToolTipText("<html>Traži artikal<br>\nkoji je imao utrošak</html>");
        otvoriNormativ.setAlignmentY(0.0F);
        otvoriNormativ.setFocusable(false);
        otvoriNormativ.setMargin(new Insets(0, 0, 0, 0));
        otvoriNormativ.setPreferredSize(new Dimension(18, 18));
        // Asks the form controller to look up an item by code; the work itself lives in
        // traziSifruArtikla.
        otvoriNormativ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriNormativActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(otvoriNormativ, gridBagConstraints);

        labelControl6.setLabel("Šifra repro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl6, gridBagConstraints);

        // The code, name, unit and id controls are disabled in view, edit and insert modes, so the
        // user never types into them; their values reach the screen only from the value object or
        // through the public getters.
        sifraSirovine.setAttributeName("sirovinaSifraForma");
        sifraSirovine.setCanCopy(false);
        sifraSirovine.setEnabled(false);
        sifraSirovine.setEnabledOnEdit(false);
        sifraSirovine.setEnabledOnInsert(false);
        sifraSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(sifraSirovine, gridBagConstraints);

        labelControl17.setLabel("Cena");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl17, gridBagConstraints);

        nazivSirovine.setAttributeName("sirovinanazivForma");
        nazivSirovine.setCanCopy(false);
        nazivSirovine.setEnabled(false);
        nazivSirovine.setEnabledOnEdit(false);
        nazivSirovine.setEnabledOnInsert(false);
        nazivSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(nazivSirovine, gridBagConstraints);

        jmerSirovine.setAttributeName("sirovinaJmerForma");
        jmerSirovine.setCanCopy(false);
        jmerSirovine.setEnabled(false);
        jmerSirovine.setEnabledOnEdit(false);
        jmerSirovine.setEnabledOnInsert(false);
        jmerSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(jmerSirovine, gridBagConstraints);

        sirovineId.setAttributeName("sirovinaIdForma");
        sirovineId.setCanCopy(false);
        sirovineId.setEnabled(false);
        sirovineId.setEnabledOnEdit(false);
        sirovineId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(sirovineId, gridBagConstraints);

        labelControl13.setLabel("Vrednost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl13, gridBagConstraints);

        // Price, quantity and value controls are likewise disabled in every mode; they only show
        // numbers, with three decimals for quantity and price and two for value.
        cena.setAttributeName("cena");
        cena.setCanCopy(false);
        cena.setDecimals(3);
        cena.setEnabled(false);
        cena.setEnabledOnEdit(false);
        cena.setEnabledOnInsert(false);
        cena.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(cena, gridBagConstraints);

        // dateControl1 holds drugiDatum but sits in column 2, while dateControl2 holds prviDatum
        // in column 1, so the first date appears on the left even though its control is numbered
        // second.
        dateControl1.setAttributeName("drugiDatum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        formRepro.add(dateControl1, gridBagConstraints);

        dateControl2.setAttributeName("prviDatum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        formRepro.add(dateControl2, gridBagConstraints);

        // Row 1: the raw-material combo spans columns 1 to 8 under the subject combo, using the
        // same padding and anchor.
        reproCombo.setAttributeName("sirovinaId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(reproCombo, gridBagConstraints);

        labelControl26.setLabel("Period");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(labelControl26, gridBagConstraints);

        labelControl27.setLabel("Repro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(labelControl27, gridBagConstraints);

        labelControl18.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl18, gridBagConstraints);

        vrednost.setAttributeName("vrednost");
        vrednost.setCanCopy(false);
        vrednost.setDecimals(2);
        vrednost.setEnabled(false);
        vrednost.setEnabledOnEdit(false);
        vrednost.setEnabledOnInsert(false);
        vrednost.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(vrednost, gridBagConstraints);

        labelControl19.setLabel("Jmer");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl19, gridBagConstraints);

        kolicina.setAttributeName("kolicina");
        kolicina.setCanCopy(false);
        kolicina.setDecimals(3);
        kolicina.setEnabled(false);
        kolicina.setEnabledOnEdit(false);
        kolicina.setEnabledOnInsert(false);
        kolicina.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(kolicina, gridBagConstraints);

        // The vreme label shows elapsed time while a report is being filled; stampaRepro and
        // stampaReproSvi turn it red and overwrite its text every second.
        vreme.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        formRepro.add(vreme, gridBagConstraints);

        otvoriNormativ1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        otvoriNormativ1.setToolTipText("<html>Otvori utrošak<br>\nza odabrani artikal</html>");
        otvoriNormativ1.setAlignmentY(0.0F);
        otvoriNormativ1.setFocusable(false);
        otvoriNormativ1.setMargin(new Insets(0, 0, 0, 0));
        otvoriNormativ1.setPreferredSize(new Dimension(18, 18));
        // Clicking this clears the grid and reloads it, which makes the grid controller fetch rows
        // again for the values currently in the form.
        otvoriNormativ1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriNormativ1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(otvoriNormativ1, gridBagConstraints);

        labelControl15.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl15, gridBagConstraints);

        // Row 5 repeats quantity, price and value for the requested amounts, under the same
        // columns as row 4 so the two sets line up.
        kolicinaTrebovano.setAttributeName("kolicinaTrebovano");
        kolicinaTrebovano.setCanCopy(false);
        kolicinaTrebovano.setDecimals(3);
        kolicinaTrebovano.setEnabled(false);
        kolicinaTrebovano.setEnabledOnEdit(false);
        kolicinaTrebovano.setEnabledOnInsert(false);
        kolicinaTrebovano.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(kolicinaTrebovano, gridBagConstraints);

        cenaTrebovano.setAttributeName("cenaTrebovano");
        cenaTrebovano.setCanCopy(false);
        cenaTrebovano.setDecimals(3);
        cenaTrebovano.setEnabled(false);
        cenaTrebovano.setEnabledOnEdit(false);
        cenaTrebovano.setEnabledOnInsert(false);
        cenaTrebovano.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(cenaTrebovano, gridBagConstraints);

        vrednostTrebovano.setAttributeName("vrednostTrebovano");
        vrednostTrebovano.setCanCopy(false);
        vrednostTrebovano.setDecimals(2);
        vrednostTrebovano.setEnabled(false);
        vrednostTrebovano.setEnabledOnEdit(false);
        vrednostTrebovano.setEnabledOnInsert(false);
        vrednostTrebovano.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(vrednostTrebovano, gridBagConstraints);

        normativ.setLabel("Normativ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        formRepro.add(normativ, gridBagConstraints);

        vreme2.setLabel("Trebovano");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        formRepro.add(vreme2, gridBagConstraints);

        kopirajNormativ.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif")));
        kopirajNormativ.setToolTipText("<html>Osveži utrošak</html>");
        kopirajNormativ.setAlignmentY(0.0F);
        kopirajNormativ.setFocusable(false);
        kopirajNormativ.setMargin(new Insets(0, 0, 0, 0));
        kopirajNormativ.setPreferredSize(new Dimension(18, 18));
        // Delegates to the form controller's osveziUtrosak; nothing in this class changes as a
        // result except through that controller.
        kopirajNormativ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                kopirajNormativActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(kopirajNormativ, gridBagConstraints);

        // The panel lays out form, toolbar and grid as one left-aligned column with no gaps
        // between them.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally the toolbar is fixed at 297 pixels and the grid at 871, while the form
        // takes its preferred width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formRepro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridNormativ, GroupLayout.PREFERRED_SIZE, 871, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically only the grid can stretch: it starts at 385 pixels and may grow to
        // Short.MAX_VALUE, so extra height always goes to the grid.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formRepro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridNormativ, GroupLayout.DEFAULT_SIZE, 385, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

    private void otvoriNormativActionPerformed(ActionEvent evt) {
        proizvodiFrameControler.traziSifruArtikla();
    }

    /**
     * Clearing before reloading empties the model first, so the totals row is not computed from
     * stale rows while the new load runs.
     */
    private void otvoriNormativ1ActionPerformed(ActionEvent evt) {
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }

    private void kopirajNormativActionPerformed(ActionEvent evt) {
       proizvodiFrameControler.osveziUtrosak();
    }

    /**
     * Same sequence as the open-usage button: clear, then reload, so both triggers give the same
     * result.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }

    /**
     * Builds the single totals row for the locked bottom grid by walking every row in the main
     * grid's model and summing three BigDecimal columns. A null cell is skipped rather than
     * counted as zero, so it cannot raise a NullPointerException; for example, kolNormativ values
     * 1.5, null and 2.25 give 3.75. With no rows loaded, all three totals stay 0. Code, unit and
     * price are left unset on the totals row, so those cells stay empty.
     */
    private ArrayList getTotalsNormativ() {
        ArrayList rows = new ArrayList();
        UtrosakProizvodGridVO vo = new UtrosakProizvodGridVO();
        // This text sits in the nazivArtikla column, which the bottom grid controller renders in
        // bold.
        vo.setNazivArtikla("Ukupno:");
        BigDecimal totalKolicinaNormativ = new BigDecimal(0);
        BigDecimal totalKolicinaProizvodnja = new BigDecimal(0);
        BigDecimal totalVrednost = new BigDecimal(0);

        UtrosakProizvodGridVO testVO;
        // The row count is read from the model each pass, so only rows already loaded into the
        // grid are summed, not rows on other pages.
        for (int i = 0; i < gridNormativ.getVOListTableModel().getRowCount(); i++) {
            // Assumes every row is a UtrosakProizvodGridVO, which the grid's value object class
            // name guarantees.
            testVO = (UtrosakProizvodGridVO) gridNormativ.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolNormativ() != null) {
                // BigDecimal is immutable, so the result of add must be assigned back; calling add
                // without the assignment would leave the total unchanged.
                totalKolicinaNormativ = totalKolicinaNormativ.add(testVO.getKolNormativ());
            }
            if (testVO.getKolProizvodnja() != null) {
                totalKolicinaProizvodnja = totalKolicinaProizvodnja.add(testVO.getKolProizvodnja());
            }
            if (testVO.getVredProizvodnja() != null) {
                totalVrednost = totalVrednost.add(testVO.getVredProizvodnja());
            }
        }
        vo.setKolNormativ(totalKolicinaNormativ);
        vo.setKolProizvodnja(totalKolicinaProizvodnja);
        vo.setVredProizvodnja(totalVrednost);

        rows.add(vo);
        return rows;
    }
    private IntegerColumn artikliIdGrid;
    private NumericControl cena;
    private NumericControl cenaTrebovano;
    private DateControl dateControl1;
    private DateControl dateControl2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Form holding the selection criteria and the calculated usage figures; other classes reach it
     * through getFormRepro.
     */
    private Form formRepro;
    /**
     * Main grid of items whose production used the selected raw material, plus its one-row totals
     * footer.
     */
    private GridControl gridNormativ;
    private IntegerColumn integerColumn3;
    private JPanel jPanel1;
    private TextControl jmerSirovine;
    private NumericControl kolicina;
    private NumericControl kolicinaTrebovano;
    private JButton kopirajNormativ;
    private LabelControl labelControl13;
    private LabelControl labelControl15;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl22;
    private LabelControl labelControl26;
    private LabelControl labelControl27;
    private LabelControl labelControl6;
    private NavigatorBar navigatorBar1;
    private TextControl nazivSirovine;
    private LabelControl normativ;
    private JButton otvoriNormativ;
    private JButton otvoriNormativ1;
    private ReloadButton reloadButton3;
    private ComboBoxVOControl reproCombo;
    private TextControl sifraSirovine;
    private TextColumn sifraSirovineGrid;
    private NumericControl sirovineId;
    private ComboBoxVOControl subjektCombo;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private NumericControl vrednost;
    private NumericControl vrednostTrebovano;
    private LabelControl vreme;
    private LabelControl vreme2;

    /**
     * Fills the NormativRepro template for the raw material currently selected in the form and
     * then asks whether to preview or print. The template is compiled from its .jrxml source on
     * every call, and the report is filled from the database connection returned by
     * Konekcija.uzmiKonekciju. A Swing timer updates the vreme label every second until the fill
     * finishes.
     */
    public void stampaRepro() {
        try {

            // At least two integer digits, so 5 seconds shows as 05 and the label always reads as
            // mm:ss.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            final long start = System.currentTimeMillis();

            Timer tim;

            // The label's colour and font change for good; nothing here sets them back after the
            // report is done.
            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 14));

            // shows the elapsed time while the report is being prepared
            tim = new Timer(1000, new ActionListener() {

                // Elapsed time is split into whole minutes and leftover seconds; for example,
                // 125000 ms gives 125000 / 60000 = 2 minutes and (125000 % 60000) / 1000 = 5
                // seconds, shown as " 02:05".
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // A zero initial delay makes the first tick fire at once, so the label reads 00:00
            // instead of keeping its old text for the first second.
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativRepro.jrxml");

                // Reads the value object the form holds right now, so the report uses whatever raw
                // material is selected at the moment printing is started.
                UtrosakReproVO vo = (UtrosakReproVO) formRepro.getVOModel().getValueObject();
                Map<String, Object> params = new HashMap<String, Object>();

                // The selected raw material's id is passed under the report parameter name
                // artikliid; the template must declare a parameter with exactly that name.
                params.put("artikliid", vo.getSirovinaId());

                // Sub-report and logo folders are resolved at run time and passed in, so the
                // template does not depend on where the application is installed.
                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

                // Stopping the timer leaves the final elapsed time on the label, since nothing
                // clears its text.
                tim.stop();

                int response;

                // Yes opens a preview window, No sends the report straight to the printer, and
                // Cancel or closing the dialog leaves the filled report unused.
                response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        // Passing false skips the printer selection dialog, so the default printer
                        // is used.
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
        } catch (JRException ex) {
            // Compile, fill and print errors of type JRException are only logged; the user sees no
            // message from this method.
            Logger.getLogger(UtrosakReproFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

        /**
         * Same steps as stampaRepro, but it fills the NormativReproSvi template and passes no
         * artikliid, so the report gets only the sub-report and logo folder parameters and does
         * not read the form's selection.
         */
        public void stampaReproSvi() {
        try {

            // Two-digit formatting for the minutes and seconds shown in the vreme label.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);

            final long start = System.currentTimeMillis();

            Timer tim;

            vreme.setForeground(Color.red);
            vreme.setFont(new java.awt.Font("Tahoma", 0, 14));

            // shows the elapsed time while the report is being prepared
            tim = new Timer(1000, new ActionListener() {

                // Same minutes-and-seconds split as in stampaRepro, updated once a second on the
                // Swing event thread.
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // Fires the first tick immediately so the label resets to 00:00 at once.
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativReproSvi.jrxml");

                // No selection parameter is added here, unlike in stampaRepro.
                Map<String, Object> params = new HashMap<String, Object>();

                String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
                params.put("SUBREPORT_DIR", subreport);

                String logoDir = RetreiveFileStream.getSubReport("report/logo/");
                params.put("LOGO_DIR", logoDir);
                // Compiled fresh from the stream on every call, as in stampaRepro.
                JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
                JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

                // The timer stops once filling is done, before the user is asked how to print.
                tim.stop();

                int response;

                // Same preview-or-print choice as stampaRepro: Yes previews, No prints without a
                // printer dialog, and anything else does nothing.
                response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?", "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
                switch (response) {
                    case JOptionPane.YES_OPTION:
                        PogledStampaJasper psj = new PogledStampaJasper();
                        psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                        break;
                    case JOptionPane.NO_OPTION:
                        JasperPrintManager.printReport(jasperPrint, false);
                        break;
                }
        } catch (JRException ex) {
            // JRException is logged at SEVERE with no dialog shown to the user.
            Logger.getLogger(UtrosakReproFrame.class.getName()).log(Level.SEVERE, null, ex);
        }

    }



}
