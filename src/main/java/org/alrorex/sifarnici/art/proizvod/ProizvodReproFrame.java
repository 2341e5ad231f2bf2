/*
 * Shows a header form for a chosen subject, product, variant and date period above a grid of
 * consumption rows that compare norm against requisitioned quantity, value and price, with one
 * locked totals row under the grid. The constructor builds the controls, then hands the form to a
 * ProizvodReproFrameController and the grid to a ProizvodReproGridController, which serves as both
 * grid controller and data locator, and gives each combo its own data locator. Two of the search
 * buttons set the odabranaVarijanta flag and the variant caption, call the form controller, then
 * clear and reload the grid. Each totals load runs getTotalsNormativ, which sums the grid rows,
 * derives average prices, writes a cost price back into the form and a percentage into a label.
 * stampaRepro and stampaReproSvi compile a JasperReports template, fill it over the database
 * connection and let the user preview or print it while a timer label shows the elapsed time.
 */
package org.alrorex.sifarnici.art.proizvod;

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
import java.math.RoundingMode;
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
import javax.swing.JLabel;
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

import org.alrorex.VOObjekti.artikli.ProizvodReproVO;
import org.alrorex.VOObjekti.artikli.ProizvodUtrosakGridVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.ProizvodRadniNalogComboDataLocator;
import org.alrorex.api.RetreiveFileStream;
import org.alrorex.api.SubjektComboDataLocator;
import org.alrorex.api.VarijantaNormativComboDataLocator;
import org.alrorex.api.VarijantaProizvodnjaComboDataLocator;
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

public class ProizvodReproFrame extends JPanel {

    /**
     * Serves as both controller and data locator of gridNormativ; it is created in the constructor
     * with this panel, after initComponents has built the grid.
     */
    ProizvodReproGridController normativGridController = null;
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikal = null;
    VarijantaReproComboDataLocator comboLocatorVarijantaSirovina = null;
    VarijantaNormativComboDataLocator comboLocatorVarijantaArtikalUnos = null;
    /**
     * Form controller of formRepro; the button handlers pass their searches and refreshes to it,
     * so it must exist before any button can be pressed, which the constructor ensures by creating
     * it right after initComponents.
     */
    ProizvodReproFrameController proizvodiFrameControler  = null;
    ProizvodRadniNalogComboDataLocator comboLocatorProizvod = null;
    SubjektComboDataLocator comboLocatorSub = null;
    VarijantaProizvodnjaComboDataLocator comboLocatorVarijantProizvodnja = null;
    /**
     * Kept for other classes through getGoreDole and setGoreDole; nothing else in this class reads
     * or changes it, and it starts at 0.
     */
    private int gore_dole = 0;
    /**
     * Variant scope flag read through getOdabranaVarijanta: the handler of otvoriNormativ1 sets 0
     * and the handler of otvoriNormativ2 sets 1, each before reloading the grid, so a load started
     * by those buttons sees the matching value. It starts at 0, the same value otvoriNormativ1
     * stores.
     */
    private int odabranaVarijanta = 0;
    HashSet pkNormativ;

    /**
     * Creates new form ProizvodReproFrame
     */
    public ProizvodReproFrame() {
        // Must run first: every control, the form and the grid used below are created here, and
        // the later calls would hit null fields if the order were swapped.
        initComponents();
        proizvodiFrameControler = new ProizvodReproFrameController(this);
        formRepro.setFormController(proizvodiFrameControler);
        // Starts the form in mode 0; the deferred task at the end of the constructor switches it
        // to mode 1 once the panel is set up.
        formRepro.setMode(0);
        normativGridController = new ProizvodReproGridController(this);
        // The same controller object is passed as controller and as grid data locator, so it both
        // reacts to grid events and supplies the rows on each reload.
        gridNormativ.setController(normativGridController);
        gridNormativ.setGridDataLocator(normativGridController);
        // Keeps column sorting from triggering a new load through the locator, so sorting works on
        // the rows already loaded.
        gridNormativ.setOrderWithLoadData(false);
        // Reserves one locked row at the bottom of the grid; the bottom locator below fills it
        // with the single totals row.
        gridNormativ.setLockedRowsOnBottom(1);
        gridNormativ.setBottomGridDataLocator(new GridDataLocator() {

            // Ignores every paging, filter and sort argument and always answers with the one-row
            // list from getTotalsNormativ, whose size is therefore 1.
            @Override
            public Response loadData(int i, int i1, Map map, ArrayList al, ArrayList al1, Class type, Map map1) {
                ArrayList rows = getTotalsNormativ();
                return new VOListResponse(rows, true, rows.size());
            }
        });
        gridNormativ.setBottomGridController(new GridController() {

            // Paints every cell of the locked totals row in the same light gray, whatever the
            // column or value, to set it apart from the data rows.
            @Override
            public Color getBackgroundColor(int row, String attributedName, Object value) {
                return new Color(220, 220, 220);
            }

            @Override
            public Font getFont(int row, String attributeName, Object value, Font defaultFont) {
                if (attributeName.equals("nazivArtikla") || attributeName.equals("kolicinaNormativ") || attributeName.equals("vrednostNormativ") || attributeName.equals("kolicinaTrebovano") || attributeName.equals("razlika") || attributeName.equals("cenaNormativ") || attributeName.equals("cenaTrebovano") || attributeName.equals("vrednostTrebovano")) {
                    return new Font(defaultFont.getFontName(), Font.BOLD, defaultFont.getSize());
                }
                return null;
            }
        });

        // The subject combo binds to subjektiId; each addCombo2ParentLink copies the named field
        // of the chosen lookup row into the form value object, and only the three columns made
        // visible here appear in the drop-down list.
        comboLocatorSub = new SubjektComboDataLocator();
        subjektCombo.setComboDataLocator(comboLocatorSub);//postavljamo kontroler
        subjektCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.SubjektiLookupVO");
        subjektCombo.setAllColumnVisible(false);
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

        // The product combo writes the chosen artikliId, code and name into the form value object;
        // its own attribute is artikliId, so the selection sets the product id directly.
        comboLocatorProizvod = new ProizvodRadniNalogComboDataLocator();
        proizvodCombo.setComboDataLocator(comboLocatorProizvod);//postavljamo kontroler
        proizvodCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.ProizvodLookupVO");
        proizvodCombo.setAllColumnVisible(false);
        proizvodCombo.addCombo2ParentLink("artikliId", "artikliId");
        proizvodCombo.addCombo2ParentLink("proizvodSifra", "proizvodSifra");
        proizvodCombo.setVisibleColumn("proizvodSifra", true);
        proizvodCombo.setPreferredWidthColumn("proizvodSifra", 100);
        proizvodCombo.addCombo2ParentLink("proizvodNaziv", "proizvodNaziv");
        proizvodCombo.setVisibleColumn("proizvodNaziv", true);
        proizvodCombo.setPreferredWidthColumn("proizvodNaziv", 250);
        
        // The variant combo copies the chosen varijanta into the form and shows only that one
        // column, 50 pixels wide.
        comboLocatorVarijantProizvodnja = new VarijantaProizvodnjaComboDataLocator();
        varijantaCombo.setComboDataLocator(comboLocatorVarijantProizvodnja);//postavljamo kontroler
        varijantaCombo.setComboValueObjectClassName("org.alrorex.VOObjekti.VarijantaNormativLookupVO");
        varijantaCombo.setAllColumnVisible(false);
        varijantaCombo.addCombo2ParentLink("varijanta", "varijanta");
        varijantaCombo.addCombo2ParentLink("varijanta", "varijanta");
        varijantaCombo.setVisibleColumn("varijanta", true);
        varijantaCombo.setPreferredWidthColumn("varijanta", 50);

        // Deferred with invokeLater so it runs on the event thread after the constructor returns;
        // it switches the form to mode 1 and picks the first subject when the combo already has
        // rows, while an empty combo is left with no selection.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                formRepro.setMode(1);
                if (subjektCombo.getRowCount() > 0) {
                    subjektCombo.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * These getters let the controllers outside this class read and fill the form controls, the
     * grid and the combos without reaching into private fields.
     */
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

    /**
     * Plain accessors for gore_dole; no check is made on the value passed in.
     */
    public int getGoreDole() {
        return gore_dole;
    }

    public void setGoreDole(int gore_dole) {
        this.gore_dole = gore_dole;
    }

    public GridControl getGridNormativ() {
        return gridNormativ;
    }

    public ComboBoxVOControl getProizvodCombo() {
        return proizvodCombo;
    }
    
    public ComboBoxVOControl getVarijantaCombo() {
        return varijantaCombo;
    }

    public ComboBoxVOControl getSubjektCombo() {
        return subjektCombo;
    }

    /**
     * Exposes the product and variant combo locators so other code can change what those combos
     * load.
     */
    public ProizvodRadniNalogComboDataLocator getProizvodComboDataLocator() {
        return comboLocatorProizvod;
    }

    public VarijantaProizvodnjaComboDataLocator getVarijantaProizvodnjaComboDataLocator() {
        return comboLocatorVarijantProizvodnja;
    }
    public Form getFormRepro() {
        return formRepro;
    }
   /**
    * Returns the label whose text the handlers of otvoriNormativ1 and otvoriNormativ2 switch
    * between the selected-variant and all-variants captions.
    */
   public JLabel getLabelIzabranaVarijanta() {
        return labelControlVarijanta;
    }

    /**
     * Returns 0 or 1 as set by the last of the two variant search handlers that reload the grid;
     * see the field for which handler stores which value.
     */
    public int getOdabranaVarijanta() {
        return odabranaVarijanta;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        reloadButton3 = new ReloadButton();
        navigatorBar1 = new NavigatorBar();
        gridNormativ = new GridControl();
        artikliIdGrid = new IntegerColumn();
        sifraArtiklaGrid = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn1 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn5 = new DecimalColumn();
        decimalColumn6 = new DecimalColumn();
        decimalColumn7 = new DecimalColumn();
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
        labelControlProcenat = new LabelControl();
        cena = new NumericControl();
        dateControl1 = new DateControl();
        dateControl2 = new DateControl();
        proizvodCombo = new ComboBoxVOControl();
        labelControl26 = new LabelControl();
        labelControl27 = new LabelControl();
        labelControl18 = new LabelControl();
        vrednost = new NumericControl();
        labelControl19 = new LabelControl();
        kolicina = new NumericControl();
        vreme = new LabelControl();
        otvoriNormativ1 = new JButton();
        labelControl15 = new LabelControl();
        kopirajNormativ = new JButton();
        varijantaCombo = new ComboBoxVOControl();
        labelControl28 = new LabelControl();
        otvoriNormativ2 = new JButton();
        labelControl14 = new LabelControl();
        otvoriNormativ3 = new JButton();
        otvoriNormativ4 = new JButton();
        cena1 = new NumericControl();
        labelControlVarijanta = new LabelControl();

        // Preferred size of the whole panel; the GroupLayout at the end of this method decides how
        // the form, toolbar and grid share the space.
        setPreferredSize(new Dimension(700, 540));

        // Toolbar row, left-aligned with no gaps, holding the export, filter, reload and navigator
        // controls that the grid is tied to below.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton1);

        // Besides being registered with the grid through setReloadButton, the reload button also
        // calls reloadButton3ActionPerformed, which clears the grid before reloading it.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton3);

        jPanel1.add(navigatorBar1);

        // With auto-load off the grid stays empty when shown and loads only when one of the
        // handlers calls reloadData.
        gridNormativ.setAutoLoadData(false);
        gridNormativ.setExportButton(exportButton1);
        gridNormativ.setFilterButton(filterButton1);
        gridNormativ.setNavBar(navigatorBar1);
        gridNormativ.setReloadButton(reloadButton3);
        // Each grid row is a ProizvodUtrosakGridVO; every column name must match a property of
        // that class, the same properties that getTotalsNormativ reads and sums.
        gridNormativ.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ProizvodUtrosakGridVO");
        artikliIdGrid.setColumnName("artikliId");
        // Keeps the product id in the row model while hiding it from view.
        artikliIdGrid.setColumnVisible(false);
        artikliIdGrid.setPreferredWidth(50);
        gridNormativ.getColumnContainer().add(artikliIdGrid);

        sifraArtiklaGrid.setAdditionalHeaderColumnName("Šifra");
        sifraArtiklaGrid.setColumnFilterable(true);
        sifraArtiklaGrid.setColumnName("sifraArtikla");
        sifraArtiklaGrid.setColumnSortable(true);
        sifraArtiklaGrid.setHeaderColumnName("Šifra");
        sifraArtiklaGrid.setPreferredWidth(90);
        gridNormativ.getColumnContainer().add(sifraArtiklaGrid);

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

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("kolicinaNormativ");
        decimalColumn1.setColumnSortable(true);
        // Quantities and prices in this grid show three decimals and values two; the prices
        // computed for the totals row in getTotalsNormativ are also rounded to three places.
        decimalColumn1.setDecimals(3);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Kolicina norm");
        decimalColumn1.setPreferredWidth(90);
        gridNormativ.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("vrednostNormativ");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Vrednost norm");
        gridNormativ.getColumnContainer().add(decimalColumn2);

        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("cenaNormativ");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(3);
        decimalColumn4.setEditableOnEdit(true);
        decimalColumn4.setGrouping(true);
        decimalColumn4.setHeaderColumnName("Cena norm");
        decimalColumn4.setPreferredWidth(80);
        // Columns appear in the order they are added, not in the order of their variable numbers:
        // decimalColumn4 with cenaNormativ is added before decimalColumn3 with kolicinaTrebovano.
        gridNormativ.getColumnContainer().add(decimalColumn4);

        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("kolicinaTrebovano");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(3);
        decimalColumn3.setEditableOnEdit(true);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Kolicina treb");
        decimalColumn3.setPreferredWidth(90);
        gridNormativ.getColumnContainer().add(decimalColumn3);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("vrednostTrebovano");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setEditableOnEdit(true);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Vrednost treb");
        gridNormativ.getColumnContainer().add(decimalColumn5);

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName("cenaTrebovano");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(3);
        decimalColumn6.setEditableOnEdit(true);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Cena treb");
        decimalColumn6.setPreferredWidth(80);
        gridNormativ.getColumnContainer().add(decimalColumn6);

        decimalColumn7.setColumnFilterable(true);
        decimalColumn7.setColumnName("razlika");
        decimalColumn7.setColumnSortable(true);
        decimalColumn7.setDecimals(3);
        decimalColumn7.setEditableOnEdit(true);
        decimalColumn7.setGrouping(true);
        decimalColumn7.setHeaderColumnName("Razlika");
        decimalColumn7.setPreferredWidth(80);
        gridNormativ.getColumnContainer().add(decimalColumn7);

        // The form's value object is a ProizvodReproVO; getTotalsNormativ and stampaRepro cast the
        // model value to that type, so the two must stay in step.
        formRepro.setVOClassName("org.alrorex.VOObjekti.artikli.ProizvodReproVO");
        // The form uses a GridBagLayout with labels in column 0 and fields in columns 1 to 9
        // across rows 0 to 5: subject, product, variant with buttons, period with code and id,
        // name with unit, then quantity, prices and value.
        formRepro.setLayout(new GridBagLayout());

        subjektCombo.setAttributeName("subjektiId");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Spans nine columns so the subject combo stretches over every field column from 1 to 9.
        gridBagConstraints.gridwidth = 9;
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

        // The icon is loaded from the classpath; if the resource cannot be found, getResource
        // returns null and the ImageIcon constructor cannot take that null, so the image must ship
        // with the classes.
        otvoriNormativ.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        otvoriNormativ.setToolTipText("<html>Traži artikal<br>\nkoji je imao utrošak</html>");
        otvoriNormativ.setAlignmentY(0.0F);
        otvoriNormativ.setFocusable(false);
        otvoriNormativ.setMargin(new Insets(0, 0, 0, 0));
        otvoriNormativ.setPreferredSize(new Dimension(18, 18));
        otvoriNormativ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Passes the search for an article code to the form controller; nothing else
                // changes here.
                otvoriNormativActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(otvoriNormativ, gridBagConstraints);

        labelControl6.setText("Šifra Prozv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl6, gridBagConstraints);

        // Bound to proizvodSifraForma and disabled in every mode, so users cannot type in it and
        // only code fills it, for example through getSifraSirovine.
        sifraSirovine.setAttributeName("proizvodSifraForma");
        sifraSirovine.setCanCopy(false);
        sifraSirovine.setEnabled(false);
        sifraSirovine.setEnabledOnEdit(false);
        sifraSirovine.setEnabledOnInsert(false);
        sifraSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(sifraSirovine, gridBagConstraints);

        labelControl17.setLabel("Cena");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl17, gridBagConstraints);

        nazivSirovine.setAttributeName("proizvodNazivForma");
        nazivSirovine.setCanCopy(false);
        nazivSirovine.setEnabled(false);
        nazivSirovine.setEnabledOnEdit(false);
        nazivSirovine.setEnabledOnInsert(false);
        nazivSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(nazivSirovine, gridBagConstraints);

        jmerSirovine.setAttributeName("proizvodJmerForma");
        jmerSirovine.setCanCopy(false);
        jmerSirovine.setEnabled(false);
        jmerSirovine.setEnabledOnEdit(false);
        jmerSirovine.setEnabledOnInsert(false);
        jmerSirovine.setUpperCase(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(jmerSirovine, gridBagConstraints);

        // Holds artikliIdForma, the product id that stampaRepro passes to the report as the
        // artikliid parameter; like the other display fields it is never editable.
        sirovineId.setAttributeName("artikliIdForma");
        sirovineId.setCanCopy(false);
        sirovineId.setEnabled(false);
        sirovineId.setEnabledOnEdit(false);
        sirovineId.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formRepro.add(sirovineId, gridBagConstraints);

        // Starting caption only; getTotalsNormativ replaces it with "VK = ... %" on each totals
        // load.
        labelControlProcenat.setText("Procenat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formRepro.add(labelControlProcenat, gridBagConstraints);

        // Read-only price at three decimals, filled from the value object attribute cena.
        cena.setAttributeName("cena");
        cena.setCanCopy(false);
        cena.setDecimals(3);
        cena.setEnabled(false);
        cena.setEnabledOnEdit(false);
        cena.setEnabledOnInsert(false);
        cena.setGrouping(true);
        cena.setToolTipText("<html>Prosečna proizvođačka<br>\ncena iz radnih naloga</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(cena, gridBagConstraints);

        // The second date, drugiDatum, sits in column 2, to the right of the first date prviDatum
        // in column 1, although the variable numbers run the other way.
        dateControl1.setAttributeName("drugiDatum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        formRepro.add(dateControl1, gridBagConstraints);

        dateControl2.setAttributeName("prviDatum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        formRepro.add(dateControl2, gridBagConstraints);

        proizvodCombo.setAttributeName("artikliId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(proizvodCombo, gridBagConstraints);

        labelControl26.setLabel("Period");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(labelControl26, gridBagConstraints);

        labelControl27.setText("Varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(labelControl27, gridBagConstraints);

        labelControl18.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl18, gridBagConstraints);

        // Read-only header value; getTotalsNormativ uses it as the base of the VK percentage, and
        // a null or zero value leaves that percentage at 0.
        vrednost.setAttributeName("vrednost");
        vrednost.setCanCopy(false);
        vrednost.setDecimals(2);
        vrednost.setEnabled(false);
        vrednost.setEnabledOnEdit(false);
        vrednost.setEnabledOnInsert(false);
        vrednost.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(vrednost, gridBagConstraints);

        labelControl19.setLabel("Jmer");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl19, gridBagConstraints);

        // Read-only header quantity; getTotalsNormativ divides the requisitioned total value by it
        // to get the cost price, and a null or zero quantity leaves that price at 0.
        kolicina.setAttributeName("kolicina");
        kolicina.setCanCopy(false);
        kolicina.setDecimals(3);
        kolicina.setEnabled(false);
        kolicina.setEnabledOnEdit(false);
        kolicina.setEnabledOnInsert(false);
        kolicina.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(kolicina, gridBagConstraints);

        // Shows the elapsed time while a report is compiled and filled; the print methods turn it
        // red and rewrite its text each second.
        vreme.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        formRepro.add(vreme, gridBagConstraints);

        // Searches one variant: its handler sets the flag to 0, calls izabranaVarijanta and
        // reloads the grid.
        otvoriNormativ1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        otvoriNormativ1.setToolTipText("<html>Otvori utrošak<br>\nza odabrani artikal<br>\ni odabranu varijantu</html>");
        otvoriNormativ1.setAlignmentY(0.0F);
        otvoriNormativ1.setFocusable(false);
        otvoriNormativ1.setMargin(new Insets(0, 0, 0, 0));
        otvoriNormativ1.setPreferredSize(new Dimension(18, 18));
        otvoriNormativ1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriNormativ1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(otvoriNormativ1, gridBagConstraints);

        labelControl15.setLabel("Količina");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl15, gridBagConstraints);

        // Calls osveziProizvod on the form controller; it neither touches the variant flag nor
        // reloads the grid.
        kopirajNormativ.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
        kopirajNormativ.setToolTipText("<html>Osveži Proizvod</html>");
        kopirajNormativ.setAlignmentY(0.0F);
        kopirajNormativ.setFocusable(false);
        kopirajNormativ.setMargin(new Insets(0, 0, 0, 0));
        kopirajNormativ.setPreferredSize(new Dimension(18, 18));
        kopirajNormativ.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                kopirajNormativActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(kopirajNormativ, gridBagConstraints);

        // Bound to the varijanta attribute of the form value object, which the variant combo also
        // fills.
        varijantaCombo.setAttributeName("varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(varijantaCombo, gridBagConstraints);

        labelControl28.setText("Proizvod");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(labelControl28, gridBagConstraints);

        // Searches all variants: its handler sets the flag to 1, calls sveVarijante and reloads
        // the grid.
        otvoriNormativ2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        otvoriNormativ2.setToolTipText("<html>Otvori utrošak<br>\nza odabrani artikal<br>\ni sve varijante</html>");
        otvoriNormativ2.setAlignmentY(0.0F);
        otvoriNormativ2.setFocusable(false);
        otvoriNormativ2.setMargin(new Insets(0, 0, 0, 0));
        otvoriNormativ2.setPreferredSize(new Dimension(18, 18));
        otvoriNormativ2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriNormativ2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(otvoriNormativ2, gridBagConstraints);

        labelControl14.setLabel("Vrednost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formRepro.add(labelControl14, gridBagConstraints);

        // Unlike otvoriNormativ2, this button and otvoriNormativ4 only call the controller and
        // leave the grid, flag and variant caption alone.
        otvoriNormativ3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        otvoriNormativ3.setToolTipText("<html>Prikaži proizvodnju<br>\nza sve varijante</html>");
        otvoriNormativ3.setAlignmentY(0.0F);
        otvoriNormativ3.setFocusable(false);
        otvoriNormativ3.setMargin(new Insets(0, 0, 0, 0));
        otvoriNormativ3.setPreferredSize(new Dimension(18, 18));
        otvoriNormativ3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriNormativ3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(otvoriNormativ3, gridBagConstraints);

        otvoriNormativ4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        otvoriNormativ4.setToolTipText("<html>Prikaži proizvodnju<br>\nza odabranu varijantu</html>");
        otvoriNormativ4.setAlignmentY(0.0F);
        otvoriNormativ4.setFocusable(false);
        otvoriNormativ4.setMargin(new Insets(0, 0, 0, 0));
        otvoriNormativ4.setPreferredSize(new Dimension(18, 18));
        otvoriNormativ4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                otvoriNormativ4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formRepro.add(otvoriNormativ4, gridBagConstraints);

        // Bound to cenaTrebovano in the form value object; getTotalsNormativ stores the computed
        // cost price there and pulls it into this control.
        cena1.setAttributeName("cenaTrebovano");
        cena1.setCanCopy(false);
        cena1.setDecimals(3);
        cena1.setEnabled(false);
        cena1.setEnabledOnEdit(false);
        cena1.setEnabledOnInsert(false);
        cena1.setGrouping(true);
        cena1.setToolTipText("<html>Cena koštanja<br>\ntrebovanja iz radnoh naloga</html>");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        formRepro.add(cena1, gridBagConstraints);

        // Caption showing which variant scope was last searched; the handlers of otvoriNormativ1
        // and otvoriNormativ2 overwrite it.
        labelControlVarijanta.setText("Varijanta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formRepro.add(labelControlVarijanta, gridBagConstraints);

        // Stacks form, toolbar and grid top to bottom with zero gaps; only the grid may grow
        // vertically, up to Short.MAX_VALUE, while the form and toolbar keep their preferred
        // heights.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridNormativ, GroupLayout.PREFERRED_SIZE, 1054, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 297, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formRepro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formRepro, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridNormativ, GroupLayout.DEFAULT_SIZE, 384, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void otvoriNormativActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriNormativActionPerformed
        proizvodiFrameControler.traziSifruArtikla();
}//GEN-LAST:event_otvoriNormativActionPerformed

    /**
     * Order matters: the caption and flag are set before the controller call and the reload, so
     * anything reading getOdabranaVarijanta during that load sees 0; clearData empties the grid
     * first so old rows do not remain while new ones load.
     */
    private void otvoriNormativ1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriNormativ1ActionPerformed
        labelControlVarijanta.setText("Odabrana Varijanta");
        odabranaVarijanta = 0;
        proizvodiFrameControler.izabranaVarijanta();
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }//GEN-LAST:event_otvoriNormativ1ActionPerformed

    private void kopirajNormativActionPerformed(ActionEvent evt) {//GEN-FIRST:event_kopirajNormativActionPerformed
        proizvodiFrameControler.osveziProizvod();
    }//GEN-LAST:event_kopirajNormativActionPerformed

    /**
     * Same sequence as the single-variant handler but with flag 1, the all-variants caption and
     * the controller's sveVarijante call.
     */
    private void otvoriNormativ2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriNormativ2ActionPerformed
        labelControlVarijanta.setText("Sve Varijante");
        odabranaVarijanta = 1;
        
        proizvodiFrameControler.sveVarijante();
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }//GEN-LAST:event_otvoriNormativ2ActionPerformed

    /**
     * Only asks the controller for all variants; the grid is not reloaded and the flag keeps its
     * last value.
     */
    private void otvoriNormativ3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriNormativ3ActionPerformed
        proizvodiFrameControler.sveVarijante();
    }//GEN-LAST:event_otvoriNormativ3ActionPerformed

    /**
     * Only asks the controller for the selected variant, with no grid reload and no change to the
     * flag.
     */
    private void otvoriNormativ4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_otvoriNormativ4ActionPerformed
        proizvodiFrameControler.izabranaVarijanta();
    }//GEN-LAST:event_otvoriNormativ4ActionPerformed

    /**
     * Clears and reloads the grid without touching the variant flag, so the reload keeps the scope
     * of the last search.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        gridNormativ.clearData();
        gridNormativ.reloadData();
    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * Builds the single totals row for the locked bottom row. It sums the five additive columns
     * over every row of the grid model, skipping null cells, derives average prices by dividing
     * value totals by quantity totals, and as side effects sets the VK label and the form's
     * cenaTrebovano. Example: two rows with norm quantities 2 and 3 and norm values 10 and 5 give
     * totals 5 and 15, and a norm price of 15 / 5 = 3.000.
     */
    private ArrayList getTotalsNormativ() {

        ArrayList rows = new ArrayList();
        //uzimam valueobject objekat iz forme
        ProizvodReproVO zaglVO = (ProizvodReproVO) formRepro.getVOModel().getValueObject();
        //kreiram novi vo objekat koji za nazivArtikla setran "Ukupno"
        ProizvodUtrosakGridVO vo = new ProizvodUtrosakGridVO();
        // The name column of the totals row carries a caption instead of an article name; the
        // bottom controller shows it in bold.
        vo.setNazivArtikla("Ukupno:");
        BigDecimal totalKolicinaNormativ = new BigDecimal(0);
        BigDecimal totalKolicinaTrebovano = new BigDecimal(0);
        BigDecimal totalVrednostNormativ = new BigDecimal(0);
        BigDecimal totalVrednostTrebovano = new BigDecimal(0);
        BigDecimal totalRazlika = new BigDecimal(0);
        BigDecimal cenaNormativ = new BigDecimal(0);
        BigDecimal cenaTrebovano = new BigDecimal(0);
        BigDecimal cenaKostanja = new BigDecimal(0);
        BigDecimal procenat = new BigDecimal(0);
        // All accumulators start at zero, so an empty grid yields zero totals and prices; the
        // percentage then reads 0.00 when the header value is non-zero, or 0 when it is null or
        // zero.
        BigDecimal sto = new BigDecimal(100);

        // Walks every row of the table model; a null cell is skipped rather than stopping the sum,
        // so partly filled rows still count.
        for (int i = 0; i < gridNormativ.getVOListTableModel().getRowCount(); i++) {
            ProizvodUtrosakGridVO testVO = (ProizvodUtrosakGridVO) gridNormativ.getVOListTableModel().getObjectForRow(i);
            if (testVO.getKolicinaNormativ() != null) {
                totalKolicinaNormativ = totalKolicinaNormativ.add(testVO.getKolicinaNormativ());
            }
            if (testVO.getKolicinaTrebovano() != null) {
                totalKolicinaTrebovano = totalKolicinaTrebovano.add(testVO.getKolicinaTrebovano());
            }
            if (testVO.getVrednostNormativ() != null) {
                totalVrednostNormativ = totalVrednostNormativ.add(testVO.getVrednostNormativ());
            }
            if (testVO.getVrednostTrebovano() != null) {
                totalVrednostTrebovano = totalVrednostTrebovano.add(testVO.getVrednostTrebovano());
            }
            if (testVO.getRazlika() != null) {
                totalRazlika = totalRazlika.add(testVO.getRazlika());
            }
        }
        //u posebnu kolonu total dovlačim izračunatu vrednost
        vo.setKolicinaNormativ(totalKolicinaNormativ);
        // Quantity totals are stored as plain sums; only the prices below are derived from them.
        vo.setKolicinaTrebovano(totalKolicinaTrebovano);
        //u posebnu kolonu total dovlačim izračunatu vrednost
        vo.setVrednostNormativ(totalVrednostNormativ);
        // Division happens only for a non-zero quantity total, so a zero total keeps cenaNormativ
        // at 0 instead of throwing ArithmeticException; results are rounded half-up to three
        // places, for example 10 / 3 gives 3.333.
        if (totalKolicinaNormativ != null && totalKolicinaNormativ.compareTo(BigDecimal.ZERO) != 0) {
            cenaNormativ = totalVrednostNormativ.divide(totalKolicinaNormativ, 3, RoundingMode.HALF_UP);
        }
        //u posebnu kolonu total dovlačim izračunatu vrednost
        vo.setVrednostTrebovano(totalVrednostTrebovano);
        // Same rule for the requisitioned side: 20 / 6 rounds half-up to 3.333, and a zero
        // quantity total leaves cenaTrebovano at 0.
        if (totalKolicinaTrebovano != null && totalKolicinaTrebovano.compareTo(BigDecimal.ZERO) != 0) {
            cenaTrebovano = totalVrednostTrebovano.divide(totalKolicinaTrebovano, 3, RoundingMode.HALF_UP);
        }
        //cenaKostanja
        if (zaglVO.getKolicina() != null && zaglVO.getKolicina().compareTo(BigDecimal.ZERO) != 0) {
            // The cost price uses the header quantity rather than a grid total: a requisitioned
            // value of 150 over a header quantity of 40 gives 3.750.
            cenaKostanja = totalVrednostTrebovano.divide(zaglVO.getKolicina(), 3, RoundingMode.HALF_UP);
        } 
        if (zaglVO.getVrednost() != null && zaglVO.getVrednost().compareTo(BigDecimal.ZERO) != 0) {
            // Requisitioned value as a share of the header value, multiplied by 100 before
            // dividing so the two kept decimals are exact: 150 * 100 / 600 gives 25.00, shown as
            // "VK = 25.00 %".
            procenat = totalVrednostTrebovano.multiply(sto).divide(zaglVO.getVrednost(), 2, RoundingMode.HALF_UP);
        }
        labelControlProcenat.setText("VK = " + procenat + " %");
        vo.setRazlika(totalRazlika);
        vo.setCenaNormativ(cenaNormativ);
        vo.setCenaTrebovano(cenaTrebovano);
            // The cost price goes into the form value object, and pull copies that attribute into
            // its bound control cena1, which otherwise would keep showing its previous value.
            zaglVO.setCenaTrebovano(cenaKostanja);
            formRepro.pull("cenaTrebovano");
        //ova lista se šalje u reloadData() na grid
        rows.add(vo);



        // Always holds exactly one row, which the bottom locator returns as is.
        return rows;

    }

    /**
     * Prints the consumption report for the product in the form. A Swing timer refreshes the vreme
     * label each second from the start time, the template is compiled and filled with the form's
     * product id and the report directories, the timer stops, and the user then chooses to
     * preview, print directly or cancel.
     */
    public void stampaRepro() {
        try {
            // At least two integer digits, so 1 minute 5 seconds shows as " 01:05".
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red); // red text
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    // Elapsed milliseconds are split into whole minutes and remaining seconds:
                    // 75,000 ms gives 1 minute and 15 seconds.
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / (1000));
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // Zero initial delay makes the first tick fire as soon as the timer starts instead of
            // after one second.
            tim.setInitialDelay(0);
            tim.start();

            //start of the processing

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativRepro.jrxml");
            // The product id is read from the form value object at call time and becomes the
            // artikliid report parameter.
            ProizvodReproVO vo = (ProizvodReproVO) formRepro.getVOModel().getValueObject();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("artikliid", vo.getArtikliIdForma());

            // Subreport and logo locations are resolved through RetreiveFileStream and passed
            // under the names SUBREPORT_DIR and LOGO_DIR.
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            // The template is compiled again on every call, then filled with these parameters over
            // the connection from Konekcija.uzmiKonekciju.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            //end of the processing
            tim.stop();
            // Yes opens a preview through PogledStampaJasper, No prints at once, and Cancel or
            // closing the dialog leaves the switch without doing anything.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                    "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

            switch (response) {
                case JOptionPane.YES_OPTION:    //klik na Yes dugme


                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

                    break;

                case JOptionPane.NO_OPTION:    //klik na No dugme

                    // The false argument sends the report to the printer without showing a print
                    // dialog.
                    JasperPrintManager.printReport(jasperPrint, false);

                    break;
            }
        } catch (JRException ex) {
            // Any JRException from compiling, filling or printing is only logged at SEVERE; the
            // user sees no message.
            Logger.getLogger(ProizvodReproFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Same flow as stampaRepro with another template and without the artikliid parameter, so the
     * report gets only the two directory parameters and does not depend on the product in the
     * form.
     */
    public void stampaReproSvi() {
        try {
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vreme.setForeground(Color.red); // red text
            vreme.setFont(new Font("Tahoma", Font.PLAIN, 14));
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) ((temp - start) % (1000 * 60) / (1000));
                    vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            //start of the processing

            InputStream reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/NormativReproSvi.jrxml");
            Map<String, Object> params = new HashMap<String, Object>();
            
            String subreport = RetreiveFileStream.getSubReport("report/templates/subreport/");
            params.put("SUBREPORT_DIR", subreport);
            String logoDir = RetreiveFileStream.getSubReport("report/logo/");
            params.put("LOGO_DIR", logoDir);
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filled over the same connection source as stampaRepro; the timer keeps ticking until
            // this fill returns.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            //end of the processing
            tim.stop();
            // The same three-way choice as in stampaRepro: preview, direct print without a dialog,
            // or nothing on Cancel.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                    "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);

            switch (response) {
                case JOptionPane.YES_OPTION:    //klik na Yes dugme


                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");

                    break;

                case JOptionPane.NO_OPTION:    //klik na No dugme

                    JasperPrintManager.printReport(jasperPrint, false);

                    break;
            }
        } catch (JRException ex) {
            // As in stampaRepro, a JRException is only logged.
            Logger.getLogger(ProizvodReproFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

// Variables declaration - do not modify//GEN-BEGIN:variables
    private IntegerColumn artikliIdGrid;
    /**
     * Two read-only price fields: cena shows the attribute cena, while cena1 shows cenaTrebovano,
     * which getTotalsNormativ recomputes on every totals load.
     */
    private NumericControl cena;
    private NumericControl cena1;
    /**
     * dateControl1 is bound to drugiDatum and dateControl2 to prviDatum.
     */
    private DateControl dateControl1;
    private DateControl dateControl2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private DecimalColumn decimalColumn5;
    private DecimalColumn decimalColumn6;
    private DecimalColumn decimalColumn7;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formRepro;
    /**
     * The consumption grid; its rows come from normativGridController and its locked bottom row
     * from getTotalsNormativ.
     */
    private GridControl gridNormativ;
    private JPanel jPanel1;
    private TextControl jmerSirovine;
    private NumericControl kolicina;
    private JButton kopirajNormativ;
    private LabelControl labelControl14;
    private LabelControl labelControl15;
    private LabelControl labelControl17;
    private LabelControl labelControl18;
    private LabelControl labelControl19;
    private LabelControl labelControl22;
    private LabelControl labelControl26;
    private LabelControl labelControl27;
    private LabelControl labelControl28;
    private LabelControl labelControl6;
    /**
     * Label rewritten by getTotalsNormativ with the VK percentage.
     */
    private LabelControl labelControlProcenat;
    private LabelControl labelControlVarijanta;
    private NavigatorBar navigatorBar1;
    private TextControl nazivSirovine;
    private JButton otvoriNormativ;
    private JButton otvoriNormativ1;
    private JButton otvoriNormativ2;
    private JButton otvoriNormativ3;
    private JButton otvoriNormativ4;
    private ComboBoxVOControl proizvodCombo;
    private ReloadButton reloadButton3;
    private TextColumn sifraArtiklaGrid;
    private TextControl sifraSirovine;
    private NumericControl sirovineId;
    private ComboBoxVOControl subjektCombo;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private ComboBoxVOControl varijantaCombo;
    private NumericControl vrednost;
    /**
     * Label rewritten by the print methods' timers with elapsed minutes and seconds.
     */
    private LabelControl vreme;
    // End of variables declaration//GEN-END:variables
}
