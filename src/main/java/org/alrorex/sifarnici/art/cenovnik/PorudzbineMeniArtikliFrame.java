/*
 * Presents menu orders for editing and printing: a header form whose combo picks a menu, a grid of
 * that menu's article rows, and a detail form tied to the grid row that is selected. jBint builds
 * the generated layout, gives the header form, grid and detail form their controllers, and links
 * the detail form to the grid on porudzbinaMeniArtikliId. Editing goes through the detail form:
 * Enter or Tab in the description field saves, and a successful insert is followed by a copy so
 * the next article can be typed at once. Two print buttons run stampa on a new thread, which
 * compiles a JasperReports template for the current menu or for all menus, fills it from the
 * database, offers a preview or direct printing, and then commits the panel's connection. Public
 * getters expose the forms, grid, combo, article fields and the caller context passed to the
 * four-argument constructor to the controllers built with this panel.
 */
package org.alrorex.sifarnici.art.cenovnik;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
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

import org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.PoruzbinaMeniComboDataLocator;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class PorudzbineMeniArtikliFrame extends javax.swing.JPanel {

    /**
     * Connection taken once, when the panel is constructed; stampa commits this object in its
     * finally block, while report filling asks Konekcija for a connection again.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    PorudzbineMeniArtikliZaglavljeDetaljFrameController zaglavljeController = null;
    PoruzbinaMeniComboDataLocator comboLocatorSub = null;
    PorudzbineMeniArtikliGridController controller = null;
    PorudzbineMeniArtikliDetaljFrameController cenovnikController = null;
    /**
     * Set and read only through setId and getId; nothing else in this class reads it.
     */
    int id = 0;
    /**
     * Key attribute set handed to linkGrid; poveziSaGrid rebuilds it on each call.
     */
    HashSet pkCenovnik;
    /**
     * Caller context: the three fields below and this one are only filled by the four-argument
     * constructor and stay null with the no-argument one.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;//FormController iz poziva  ovog frame-a
    private JPanel panelPoziv = null;//panelPoziv je panel u koji smestamo ovaj frame
    private String funkcijaPrimKey = null;//naziv promenljve kod controllerPoziv, svih koji pozivaju ovaj frame
    private TextControl artikalStavka;
    private CopyButton copyButton2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    private Form formCenovnik;
    private Form formZaglavljeCenovnik;
    private GridControl gridCenovnik;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn3;
    private JButton izaberiCenovnik;
    private JButton izaberiCenovnik1;
    private JButton izaberiCenovnik2;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private TextControl jmerArtikal;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivArtikal;
    private NumericControl numericControl1;
    private NumericControl numericControl2;
    private TextControl opisStavka;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private ComboBoxVOControl subjekt;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private JButton traziArtikal;
    private NumericControl vpcena;
    private LabelControl vremeStampe;

    /**
     * Used when no calling form exists: the button that fills an open order from the menu is
     * disabled here, and the four-argument constructor leaves it enabled.
     */
    public PorudzbineMeniArtikliFrame() {
        jBint();
        izaberiCenovnik.setEnabled(false);
    }

    /**
     * The caller context is stored before jBint, so the controllers created there with this panel
     * can already read it through the getters.
     */
    public PorudzbineMeniArtikliFrame(Class controllerKlasa, FormController controllerPoziv, JPanel panelPoziv, String funkcijaPrimKey) {
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.controllerKlasa = controllerKlasa;
        jBint();
    }

    /**
     * Order matters: initComponents must run first because every line after it configures
     * components it creates, and poveziSaGrid needs both the detail form and the grid to exist.
     */
    private void jBint() {
        initComponents();
        zaglavljeController = new PorudzbineMeniArtikliZaglavljeDetaljFrameController(this);
        formZaglavljeCenovnik.setFormController(zaglavljeController);
        // The combo lists its menus through this locator and builds PorudzbinaMeniLookupVO rows;
        // each addCombo2ParentLink copies a lookup attribute into the header value object when a
        // row is chosen.
        comboLocatorSub = new PoruzbinaMeniComboDataLocator();
        subjekt.setComboDataLocator(comboLocatorSub);
        subjekt.setComboValueObjectClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniLookupVO");
        subjekt.setAllColumnVisible(false);
        subjekt.addCombo2ParentLink("porudzbinaMeniId", "porudzbinaMeniId");
        subjekt.setVisibleColumn("porudzbinaMeniId", true);
        // Both width calls target opisMeni, so the later value of 120 is the one in effect.
        subjekt.setPreferredWidthColumn("opisMeni", 20);
        subjekt.addCombo2ParentLink("opisMeni", "opisMeni");
        subjekt.setVisibleColumn("opisMeni", true);
        subjekt.setPreferredWidthColumn("opisMeni", 120);
        // One grid controller serves both as the event controller and as the source of the grid's
        // rows.
        controller = new PorudzbineMeniArtikliGridController(this);
        gridCenovnik.setController(controller);
        gridCenovnik.setGridDataLocator(controller);
        gridCenovnik.setOrderWithLoadData(false);
        // The detail form starts read-only; it shows the selected grid row until Insert or Edit is
        // pressed.
        cenovnikController = new PorudzbineMeniArtikliDetaljFrameController(this);
        formCenovnik.setFormController(cenovnikController);
        formCenovnik.setMode(Consts.READONLY);
        // The header form gets a newly built controller here and is then set read-only until the
        // deferred task below runs.
        zaglavljeController = new PorudzbineMeniArtikliZaglavljeDetaljFrameController(this);
        formZaglavljeCenovnik.setFormController(zaglavljeController);
        formZaglavljeCenovnik.setMode(Consts.READONLY);
        poveziSaGrid();
        // Deferred to the event queue, so it runs after construction has returned; the header is
        // switched to INSERT and the first menu is selected only when the combo has rows, so an
        // empty list leaves nothing chosen.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {

                formZaglavljeCenovnik.setMode(Consts.INSERT);
                if (subjekt.getRowCount() > 0) {
                    subjekt.setSelectedIndex(0);
                }
            }
        });
    }

    /**
     * The getters below return the live components and caller values, not copies.
     */
    public ComboBoxVOControl getSubjektCombo() {
        return subjekt;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavljeCenovnik;
    }

    public Form getFormStavkePanel() {
        return formCenovnik;
    }

    public GridControl getGrid() {
        return gridCenovnik;
    }

    public TextControl getTextArtikal() {
        return artikalStavka;
    }

    public TextControl getNazivArtikal() {
        return nazivArtikal;
    }

    public TextControl getJmerArtikal() {
        return jmerArtikal;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public JPanel getPanelPoziv() {
        return panelPoziv;
    }

    /**
     * Generated layout: header form in row one, the grid toolbar, the grid, the detail toolbar and
     * the detail form stacked below it.
     */
    @SuppressWarnings("unchecked")
      // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        formZaglavljeCenovnik = new Form();
        subjekt = new ComboBoxVOControl();
        vremeStampe = new LabelControl();
        izaberiCenovnik = new JButton();
        izaberiCenovnik1 = new JButton();
        izaberiCenovnik2 = new JButton();
        gridCenovnik = new GridControl();
        integerColumn1 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        jPanel3 = new JPanel();
        insertButton2 = new InsertButton();
        copyButton2 = new CopyButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formCenovnik = new Form();
        artikalStavka = new TextControl();
        labelControl9 = new LabelControl();
        nazivArtikal = new TextControl();
        jmerArtikal = new TextControl();
        traziArtikal = new JButton();
        numericControl1 = new NumericControl();
        numericControl2 = new NumericControl();
        opisStavka = new TextControl();
        vpcena = new NumericControl();
        labelControl11 = new LabelControl();
        labelControl12 = new LabelControl();
        jPanel2 = new JPanel();
        editButton1 = new EditButton();
        deleteButton2 = new DeleteButton();
        saveButton1 = new SaveButton();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // The header form edits a PorudzbinaMeniArtikliZaglavljeVO; stampa reads the menu id and
        // description from that object.
        formZaglavljeCenovnik.setVOClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliZaglavljeVO");
        formZaglavljeCenovnik.setLayout(new GridBagLayout());

        // The combo writes the chosen menu's porudzbinaMeniId into the header value object.
        subjekt.setAttributeName("porudzbinaMeniId");
            GridBagConstraints gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.ipadx = 120;
            gridBagConstraints.anchor = GridBagConstraints.WEST;
            formZaglavljeCenovnik.add(subjekt, gridBagConstraints);

            // This label shows the elapsed time that stampa's timer writes while a report is being
            // prepared.
            vremeStampe.setLabel("vreme");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 4;
            gridBagConstraints.gridy = 0;
            formZaglavljeCenovnik.add(vremeStampe, gridBagConstraints);

            // Button that asks for confirmation and then fills the open order from the chosen
            // menu.
            izaberiCenovnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
            izaberiCenovnik.setToolTipText("<html>Ubaci meni u<br>\notvorenu porudzbinu</html>");
            izaberiCenovnik.setAlignmentY(0.0F);
            izaberiCenovnik.setFocusable(false);
            izaberiCenovnik.setMargin(new Insets(0, 0, 0, 0));
            izaberiCenovnik.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    izaberiCenovnikActionPerformed(evt);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formZaglavljeCenovnik.add(izaberiCenovnik, gridBagConstraints);

            // Prints the menu chosen in the header (stampa with 0).
            izaberiCenovnik1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
            izaberiCenovnik1.setToolTipText("<html>Štampa odabranog<br>\nmenija<html>");
            izaberiCenovnik1.setAlignmentY(0.0F);
            izaberiCenovnik1.setFocusable(false);
            izaberiCenovnik1.setMargin(new Insets(0, 0, 0, 0));
            izaberiCenovnik1.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    izaberiCenovnik1ActionPerformed(evt);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formZaglavljeCenovnik.add(izaberiCenovnik1, gridBagConstraints);

            // Prints all menus (stampa with 1).
            izaberiCenovnik2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
            izaberiCenovnik2.setToolTipText("<html>Štampa svih<br>\nmenija<html>");
            izaberiCenovnik2.setAlignmentY(0.0F);
            izaberiCenovnik2.setFocusable(false);
            izaberiCenovnik2.setMargin(new Insets(0, 0, 0, 0));
            izaberiCenovnik2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    izaberiCenovnik2ActionPerformed(evt);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formZaglavljeCenovnik.add(izaberiCenovnik2, gridBagConstraints);

            // The grid does not load by itself; rows appear only after reloadData, as called by
            // reloadButton2ActionPerformed.
            gridCenovnik.setAutoLoadData(false);
            // The grid owns this toolbar: edit, delete, save, filter, reload, export and
            // navigation act on the grid rows.
            gridCenovnik.setDeleteButton(deleteButton2);
            gridCenovnik.setEditButton(editButton1);
            gridCenovnik.setExportButton(exportButton1);
            gridCenovnik.setFilterButton(filterButton2);
            gridCenovnik.setNavBar(navigatorBar1);
            gridCenovnik.setReloadButton(reloadButton2);
            gridCenovnik.setSaveButton(saveButton1);
            // Each grid row is a PorudzbinaMeniArtikliGridVO; the column names below must match
            // its attributes.
            gridCenovnik.setValueObjectClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliGridVO");

            // Hidden row key; poveziSaGrid uses this same attribute to match grid rows with the
            // detail form.
            integerColumn1.setColumnName("porudzbinaMeniArtikliId");
            integerColumn1.setColumnVisible(false);
            integerColumn1.setHeaderColumnName("Id");
            gridCenovnik.getColumnContainer().add(integerColumn1);

            integerColumn3.setColumnName("porudzbinaMeniId");
            integerColumn3.setColumnVisible(false);
            integerColumn3.setHeaderColumnName("IdArtikal");
            gridCenovnik.getColumnContainer().add(integerColumn3);

            textColumn1.setColumnFilterable(true);
            textColumn1.setColumnName("artikliSifra");
            textColumn1.setColumnSortable(true);
            textColumn1.setHeaderColumnName("Šifra");
            textColumn1.setTextAlignment(JLabel.RIGHT);
            gridCenovnik.getColumnContainer().add(textColumn1);

            textColumn2.setColumnFilterable(true);
            textColumn2.setColumnName("artikliNaziv");
            textColumn2.setColumnSortable(true);
            textColumn2.setHeaderColumnName("Naziv");
            textColumn2.setPreferredWidth(300);
            gridCenovnik.getColumnContainer().add(textColumn2);

            textColumn3.setColumnName("artikliJmer");
            textColumn3.setHeaderColumnName("Jmer");
            textColumn3.setPreferredWidth(40);
            gridCenovnik.getColumnContainer().add(textColumn3);

            // Quantity shows three decimals with grouping and is the one column marked as editable
            // in grid edit mode.
            decimalColumn1.setColumnFilterable(true);
            decimalColumn1.setColumnName("kolicina");
            decimalColumn1.setColumnSortable(true);
            decimalColumn1.setDecimals(3);
            decimalColumn1.setEditableOnEdit(true);
            decimalColumn1.setGrouping(true);
            decimalColumn1.setHeaderColumnName("Kolicina");
            decimalColumn1.setPreferredWidth(110);
            gridCenovnik.getColumnContainer().add(decimalColumn1);

            // Retail price shows two decimals and may be left empty.
            decimalColumn2.setColumnFilterable(true);
            decimalColumn2.setColumnName("mpcena");
            decimalColumn2.setColumnRequired(false);
            decimalColumn2.setColumnSortable(true);
            decimalColumn2.setDecimals(2);
            decimalColumn2.setGrouping(true);
            decimalColumn2.setHeaderColumnName("Mp cena");
            decimalColumn2.setPreferredWidth(110);
            gridCenovnik.getColumnContainer().add(decimalColumn2);

            jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

            // Insert moves the focus to the article code field so typing can start at once.
            insertButton2.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent evt) {
                    insertButton2MouseClicked(evt);
                }
            });
            jPanel3.add(insertButton2);
            jPanel3.add(copyButton2);

            // Edit moves the focus to the description field instead, because the article itself is
            // not meant to be retyped.
            editButton2.addMouseListener(new MouseAdapter() {
                public void mouseReleased(MouseEvent evt) {
                    editButton2MouseReleased(evt);
                }
            });
            jPanel3.add(editButton2);
            jPanel3.add(saveButton2);

            // The detail reload button first asks whether changes should be dropped.
            reloadButton3.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    reloadButton3ActionPerformed(evt);
                }
            });
            jPanel3.add(reloadButton3);
            jPanel3.add(navigatorBar2);

            // The detail form edits PorudzbinaMeniArtikliVO and drives insert, copy, edit, save
            // and reload through the buttons set below.
            formCenovnik.setVOClassName("org.alrorex.VOObjekti.artikli.PorudzbinaMeniArtikliVO");
            formCenovnik.setCopyButton(copyButton2);
            formCenovnik.setEditButton(editButton2);
            formCenovnik.setInsertButton(insertButton2);
            formCenovnik.setReloadButton(reloadButton3);
            formCenovnik.setSaveButton(saveButton2);
            formCenovnik.setLayout(new GridBagLayout());

            // Article code entry, required before a save; its key handler opens the article search
            // on F2, or on Tab and Enter when empty if the ENT_SIF parameter is 1.
            artikalStavka.setAttributeName("textArtikal");
            artikalStavka.setCanCopy(false);
            artikalStavka.setRequired(true);
            artikalStavka.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    artikalStavkaKeyReleased(evt);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(artikalStavka, gridBagConstraints);

            labelControl9.setText(NbBundle.getMessage(PorudzbineMeniArtikliFrame.class, "PorudzbineMeniArtikliFrame.labelControl9.text")); // NOI18N
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.anchor = GridBagConstraints.LINE_END;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(labelControl9, gridBagConstraints);

            // Article name and unit are display-only in every mode; they are filled by the article
            // lookup, not typed.
            nazivArtikal.setAttributeName("nazivArtikla");
            nazivArtikal.setCanCopy(false);
            nazivArtikal.setEnabled(false);
            nazivArtikal.setEnabledOnEdit(false);
            nazivArtikal.setEnabledOnInsert(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.gridwidth = 4;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            formCenovnik.add(nazivArtikal, gridBagConstraints);

            jmerArtikal.setAttributeName("jmerArtikla");
            jmerArtikal.setCanCopy(false);
            jmerArtikal.setEnabled(false);
            jmerArtikal.setEnabledOnEdit(false);
            jmerArtikal.setEnabledOnInsert(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 3;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(jmerArtikal, gridBagConstraints);

            traziArtikal.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
            traziArtikal.setFocusable(false);
            traziArtikal.setMargin(new Insets(0, 0, 0, 0));
            traziArtikal.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    traziArtikalActionPerformed(evt);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 2;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(traziArtikal, gridBagConstraints);

            // Both ids are bound but never editable, so the key of an item and its menu cannot be
            // changed by hand.
            numericControl1.setAttributeName("porudzbinaMeniArtikliId");
            numericControl1.setEnabled(false);
            numericControl1.setEnabledOnEdit(false);
            numericControl1.setEnabledOnInsert(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 4;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(numericControl1, gridBagConstraints);

            numericControl2.setAttributeName("porudzbinaMeniId");
            numericControl2.setEnabled(false);
            numericControl2.setEnabledOnEdit(false);
            numericControl2.setEnabledOnInsert(false);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 5;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(numericControl2, gridBagConstraints);

            // Description field; Enter or Tab here saves the detail form.
            opisStavka.setAttributeName("opisArtikal");
            opisStavka.setCanCopy(false);
            opisStavka.addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    opisStavkaKeyReleased(evt);
                }
            });
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 3;
            gridBagConstraints.gridwidth = 4;
            gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(opisStavka, gridBagConstraints);

            // The control named vpcena edits the kolicina attribute with three decimals, the same
            // scale as the grid's quantity column.
            vpcena.setAttributeName("kolicina");
            vpcena.setDecimals(3);
            vpcena.setGrouping(true);
            vpcena.setRequired(true);
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 1;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(vpcena, gridBagConstraints);

            labelControl11.setLabel("Artikal");
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 0;
            gridBagConstraints.anchor = GridBagConstraints.LINE_END;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(labelControl11, gridBagConstraints);

            labelControl12.setText(NbBundle.getMessage(PorudzbineMeniArtikliFrame.class, "PorudzbineMeniArtikliFrame.labelControl12.text")); // NOI18N
            gridBagConstraints = new GridBagConstraints();
            gridBagConstraints.gridx = 0;
            gridBagConstraints.gridy = 1;
            gridBagConstraints.anchor = GridBagConstraints.LINE_END;
            gridBagConstraints.insets = new Insets(1, 1, 0, 0);
            formCenovnik.add(labelControl12, gridBagConstraints);

            jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
            jPanel2.add(editButton1);
            jPanel2.add(deleteButton2);
            jPanel2.add(saveButton1);
            jPanel2.add(filterButton2);

            reloadButton2.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    reloadButton2ActionPerformed(evt);
                }
            });
            jPanel2.add(reloadButton2);
            jPanel2.add(exportButton1);
            jPanel2.add(navigatorBar1);

        // All gaps are zero; only the grid stretches vertically, from a preferred height of 345
        // upward, while the forms and toolbars keep their preferred sizes.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formCenovnik, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavljeCenovnik, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 389, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridCenovnik, GroupLayout.PREFERRED_SIZE, 711, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavljeCenovnik, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridCenovnik, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formCenovnik, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Only a YES answer drops the edit; closing the dialog or answering NO leaves the form in its
     * current mode.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formCenovnik.setMode(Consts.READONLY);
            // With rows in the grid, the form is re-linked and reloaded from the selected row;
            // with none, there is nothing to show, so the header is put into EDIT to pick another
            // menu.
            if (gridCenovnik.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formCenovnik.reload();
            } else {
                formZaglavljeCenovnik.setMode(Consts.EDIT);
            }
        }
    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * Re-links before reloading so the detail form follows the new grid contents; clearData
     * empties the rows first so stale rows are not shown during the reload.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        poveziSaGrid();
        gridCenovnik.clearData();
        gridCenovnik.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Escape acts like the detail reload button but without asking for confirmation.
     */
    private void artikalStavkaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_artikalStavkaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formCenovnik.setMode(Consts.READONLY);
            if (gridCenovnik.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formCenovnik.reload();
            } else {
                formZaglavljeCenovnik.setMode(Consts.EDIT);
            }
        }
        // F2 always opens the article search with an empty code, keeping the focus in the code
        // field.
        if (evt.getKeyCode() == KeyEvent.VK_F2) {
            artikalStavka.requestFocus();
            cenovnikController.traziSifruArtikla("");

        }
        // On Tab or Enter with an empty code, the search opens only when the ENT_SIF parameter
        // exists and equals 1; any other value just keeps the focus here.
        if (evt.getKeyCode() == KeyEvent.VK_TAB || evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if (artikalStavka.getText().length() == 0 || artikalStavka.getText() == null) {
                Integer odluka = ParametriNadzor.getIntegerVrednost("ENT_SIF");
                artikalStavka.requestFocus();
                if (odluka != null && odluka == 1) {
                    cenovnikController.traziSifruArtikla("");
                }
            }
        }

    }//GEN-LAST:event_artikalStavkaKeyReleased

    /**
     * The search button opens the article search with an empty code, the same as F2.
     */
    private void traziArtikalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_traziArtikalActionPerformed
        cenovnikController.traziSifruArtikla("");

    }//GEN-LAST:event_traziArtikalActionPerformed

    private void insertButton2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseClicked
        // fokus kad je unos
        artikalStavka.requestFocus();
    }//GEN-LAST:event_insertButton2MouseClicked

    private void editButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton2MouseReleased
        //fokus kad je azuriranje
        opisStavka.requestFocus();
    }//GEN-LAST:event_editButton2MouseReleased

    /**
     * Saving on Enter or Tab makes the description the last field of quick entry; snimiPodatke
     * then prepares the next row.
     */
    private void opisStavkaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_opisStavkaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();
        }
    }//GEN-LAST:event_opisStavkaKeyReleased

    /**
     * Only YES fills the order through the detail controller; NO, Cancel or closing the dialog do
     * nothing.
     */
    private void izaberiCenovnikActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnikActionPerformed
        int response = JOptionPane.showConfirmDialog(this, "Da li punite odabranu\nporudzbinu iz menija porudzbina", "Prekid ažuriranja", JOptionPane.YES_NO_CANCEL_OPTION);
        switch (response) {
            case JOptionPane.YES_OPTION:
                PogledStampaJasper psj = new PogledStampaJasper();
                cenovnikController.napuniPorudzbinu();
                break;

        }

    }//GEN-LAST:event_izaberiCenovnikActionPerformed

    /**
     * Runs the print on a new thread so database filling and report compiling do not block the
     * event thread; the progress handle spans the whole stampa call.
     */
    private void izaberiCenovnik1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik1ActionPerformed
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Porudzbina meni, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Cenovnik artikala...");
                stampa(0);

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_izaberiCenovnik1ActionPerformed

    /**
     * Same as the single-menu print, but with a normal progress handle and stampa(1), which
     * selects the template for all menus.
     */
    private void izaberiCenovnik2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik2ActionPerformed
        Runnable run = new Runnable() {
            public void run() {
                Cancellable clb = new Cancellable() {
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Cenovnik artikala, \u041e\u010ditavam podatke iz baze", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Cenovnik artikala...");
                stampa(1);
                p.finish();

            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_izaberiCenovnik2ActionPerformed

    /**
     * Links the detail form to the grid with porudzbinaMeniArtikliId as the matching key and gives
     * navigatorBar2 control of moving through the grid rows from the detail toolbar.
     */
    public final void poveziSaGrid() {
        pkCenovnik = new HashSet<String>();
        pkCenovnik.add("porudzbinaMeniArtikliId");
        formCenovnik.linkGrid(gridCenovnik, pkCenovnik, true, true, true, navigatorBar2);

    }

    /**
     * The mode is read before save because a successful save can change it; only a save that
     * started in INSERT is followed by copy, which opens a new insert prefilled from the saved
     * row, so articles can be entered one after another. On failure a message is shown and the
     * focus goes back to the article code.
     */
    public void snimiPodatke() {
        int modeForme = formCenovnik.getMode();
        if (formCenovnik.save()) {
            //auto reinicijalizacija u copy dugme stavka dokumenta
            if (modeForme == (Consts.INSERT)) {
                formCenovnik.copy();
                artikalStavka.requestFocus();
            }
        } else {
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            artikalStavka.requestFocus();
        }
    }

    /**
     * nacinStampe 0 uses the single-menu template and any other value uses the all-menus template;
     * the header's menu id and description go to the report as the meni and nazivmeni parameters.
     */
    private void stampa(int nacinStampe) {
        PorudzbinaMeniArtikliZaglavljeVO zaglDokVO = (PorudzbinaMeniArtikliZaglavljeVO) formZaglavljeCenovnik.getVOModel().getValueObject();

        try {
            // Two minimum integer digits pad the timer fields, so 5 minutes and 7 seconds show as
            // 05:07.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            long start = System.currentTimeMillis();
            vremeStampe.setForeground(java.awt.Color.red);
            vremeStampe.setFont(new java.awt.Font("Tahoma", 0, 12));
            // Ticks every 1000 ms with no initial delay and writes elapsed minutes and seconds;
            // for example 75300 ms gives 75300 / 60000 = 1 minute and (75300 % 60000) / 1000 = 15
            // seconds, shown as 01:15.
            javax.swing.Timer tim = new Timer(1000, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            tim.setInitialDelay(0);
            tim.start();

            InputStream reportTemplate;
            // načini štampe način=1 to je svi menji način=0 Trenutni meni
            if (nacinStampe == 0) {
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/roba/PorudzbinaMeni.jrxml");
            } else {
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/roba/PorudzbinaMeniSvi.jrxml");
            }

            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("meni", zaglDokVO.getPorudzbinaMeniId());
            params.put("nazivmeni", zaglDokVO.getOpisMeni());
            // The template is compiled from source on every print before being filled with the
            // parameters.
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // The timer stops once the report is filled, so the label keeps the time spent
            // preparing it and does not count the time the dialog stays open.
            tim.stop();
            // YES opens a preview window, NO prints straight to the default printer without a
            // print dialog, and Cancel or closing the dialog discards the filled report.
            int response = JOptionPane.showConfirmDialog(null, "Štampate sa pogledom ?",
                    "Odluka pri štampi", JOptionPane.YES_NO_CANCEL_OPTION);
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    JRViewer jv = new JRViewer(jasperPrint);
                    psj.pogledStampa(jv, "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }
        } catch (JRException ex) {
            Logger.getLogger(PorudzbineMeniArtikliFrame.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            // The commit runs whether or not the report succeeded; a failure here is reported
            // through the platform's exception handler.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

    }

    /**
     * Plain accessor pair for the id field.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }


}
