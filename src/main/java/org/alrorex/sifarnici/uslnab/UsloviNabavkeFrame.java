/*
 * Builds a Swing panel for browsing and editing rows keyed by artNabavkaUslovId. It has three
 * stacked parts: a header form for choosing partner, article and producer, a grid of matching
 * rows, and a detail form for one row. The controllers are created with a reference to this panel
 * and reach its widgets through the public getters, so the getters and the attribute names bound
 * here form a contract with them. Header buttons do the following: reload the grid on a worker
 * thread, clear the selection flags, fill articles through the header controller, or compile and
 * fill a Jasper report in one of two groupings. The detail form is tied to the grid by
 * poveziSaGrid, which must run before a detail reload so the form follows the selected grid row.
 * Data entry is driven by Enter: the partner and article code fields trigger lookups, and Enter in
 * valuta saves the row and starts the next insert.
 */
package org.alrorex.sifarnici.uslnab;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.sql.Connection;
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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.uslnab.UslNabZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.ProizvodjaciSviComboDataLocator;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openswing.swing.client.CheckBoxControl;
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
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.ButtonColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Panel holding the header form, the grid, the detail form and their toolbars. The constructor
 * wires controllers and combo locators to widgets that initComponents has already created.
 */
public class UsloviNabavkeFrame extends javax.swing.JPanel {

    /**
     * Initialized when the instance is created, before the constructor body runs. stampa does not
     * use this field; it asks Konekcija for a connection again when it fills a report.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Controller of the header form. It is created with this panel, and the reset and fill-article
     * actions call it.
     */
    UslNabZaglavljeDetaljFrameController zaglavljeController = null;
    /**
     * Lookup source for the partner combo. izaberiCenovnik3ActionPerformed clears its
     * article-selection flag before reloading the combo items.
     */
    PartnerUslNabComboDataLocator comboLocatorPartner = null;
    /**
     * Lookup source for the article combo. It is reset the same way as the partner locator, and
     * getArtikalUslNabComboLocator exposes it to the controllers.
     */
    ArtikalUslNabComboDataLocator comboLocatorArtikal = null;
    ProizvodjaciSviComboDataLocator comboLocatorProizvodjac = null;
    /**
     * One object serves the grid both as its controller and as its data locator, as set in the
     * constructor.
     */
    UslNabGridController controller = null;
    /**
     * Controller of the detail form. The key handlers call its unesenaSifraPartnera,
     * unesenaSifraArtikla and kalkulacijaCena once the user has entered a code or clicked the
     * calculation column.
     */
    UslNabDetaljFrameController uslnabController = null;
    @SuppressWarnings("unused")
	private int prviPutDatum = 0;
    /**
     * Plain integer holder, read and written only through setId and getId.
     */
    int id = 0;
    /**
     * Set of primary-key attribute names passed to linkGrid. poveziSaGrid rebuilds it on every
     * call with the single entry artNabavkaUslovId.
     */
    HashSet pkCenovnik;

    /** Creates new form UsloviNabavkeFrame */
    public UsloviNabavkeFrame() {
        // Must run first. Every statement below configures a widget that this call creates, and
        // the fields are still null before it.
        initComponents();
        // The header controller is attached here and then replaced after the detail controller is
        // set up. From then on the field refers to the second instance.
        zaglavljeController = new UslNabZaglavljeDetaljFrameController(this);
        formZaglavljeUslNab.setFormController(zaglavljeController);

        // Each addCombo2ParentLink pair below copies a lookup attribute into the header value
        // object attribute of the same name when a partner is picked. Only the code, name and
        // place columns are shown, at the widths given.
        comboLocatorPartner = new PartnerUslNabComboDataLocator();
        partner.setComboDataLocator(comboLocatorPartner);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.uslnab.PartneriUslNabLookupVO");
        partner.setAllColumnVisible(false);
        partner.addCombo2ParentLink("partneriId", "partneriId");
        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", true);
        partner.setPreferredWidthColumn("partneriSifra", 50);
        partner.addCombo2ParentLink("partneriNaziv", "partneriNaziv");
        partner.setVisibleColumn("partneriNaziv", true);
        partner.setPreferredWidthColumn("partneriNaziv", 300);
        partner.addCombo2ParentLink("partneriMesto", "partneriMesto");
        partner.setVisibleColumn("partneriMesto", true);
        partner.setPreferredWidthColumn("partneriMesto", 100);

        // Producer combo, configured like the partner combo. It links the id, name and place, and
        // shows only the name and place columns.
        comboLocatorProizvodjac = new ProizvodjaciSviComboDataLocator();
        proizvodjac.setComboDataLocator(comboLocatorProizvodjac);
        proizvodjac.setComboValueObjectClassName("org.alrorex.VOObjekti.ProizvodjaciLookupVO");
        proizvodjac.setAllColumnVisible(false);
        proizvodjac.addCombo2ParentLink("proizvodjaciId", "proizvodjaciId");
        proizvodjac.addCombo2ParentLink("nazivProizvodjaca", "nazivProizvodjaca");
        proizvodjac.setVisibleColumn("nazivProizvodjaca", true);
        proizvodjac.setPreferredWidthColumn("nazivProizvodjaca", 200);
        proizvodjac.addCombo2ParentLink("mestoProizvodjaca", "mestoProizvodjaca");
        proizvodjac.setVisibleColumn("mestoProizvodjaca", true);
        proizvodjac.setPreferredWidthColumn("mestoProizvodjaca", 80);

        // Article combo. The selected id, code, name and unit attributes are copied into the
        // header value object. Code, name and unit are visible at widths 50, 300 and 40.
        comboLocatorArtikal = new ArtikalUslNabComboDataLocator();
        artikal.setComboDataLocator(comboLocatorArtikal);
        artikal.setComboValueObjectClassName("org.alrorex.VOObjekti.uslnab.ArtikliUslNabLookupVO");
        artikal.setAllColumnVisible(false);
        artikal.addCombo2ParentLink("artikliId", "artikliId");
        artikal.addCombo2ParentLink("artikliSifra", "artikliSifra");
        artikal.setVisibleColumn("artikliSifra", true);
        artikal.setPreferredWidthColumn("artikliSifra", 50);
        artikal.addCombo2ParentLink("artikliNaziv", "artikliNaziv");
        artikal.setVisibleColumn("artikliNaziv", true);
        artikal.setPreferredWidthColumn("artikliNaziv", 300);
        artikal.addCombo2ParentLink("artikliJmer", "artikliJmer");
        artikal.setVisibleColumn("artikliJmer", true);
        artikal.setPreferredWidthColumn("artikliJmer", 40);

        // The same controller instance is registered in both roles. Row fetching and grid events
        // are therefore handled in one place, which also receives this panel.
        controller = new UslNabGridController(this);
        gridUslNab.setController(controller);
        gridUslNab.setGridDataLocator(controller);
        gridUslNab.setOrderWithLoadData(false);

        // The detail controller is set before poveziSaGrid runs, so the form already has its
        // controller when it is linked to the grid.
        uslnabController = new UslNabDetaljFrameController(this);
        formUslNab.setFormController(uslnabController);
        // A second header controller replaces the one attached at the start of the constructor.
        // Later calls such as postaviPartnere and napuniArtikle reach this instance.
        zaglavljeController = new UslNabZaglavljeDetaljFrameController(this);
        formZaglavljeUslNab.setFormController(zaglavljeController);

        // Links the detail form to the grid so that moving through grid rows drives what the form
        // shows.
        poveziSaGrid();
    }

    /**
     * The getters below hand widgets and locators to the controllers, which hold this panel.
     * Renaming or removing one would break callers outside this class.
     */
    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public ComboBoxVOControl getArtikalCombo() {
        return artikal;
    }

    public PartnerUslNabComboDataLocator getPartnerComboLocator() {
        return comboLocatorPartner;
    }

    public ArtikalUslNabComboDataLocator getArtikalUslNabComboLocator() {
        return comboLocatorArtikal;
    }

    public Form getFormZaglavljePanel() {
        return formZaglavljeUslNab;
    }

    public Form getFormStavkePanel() {
        return formUslNab;
    }

    public GridControl getGrid() {
        return gridUslNab;
    }

    public CheckBoxControl getIzabranPartner() {
        return izabranPartner;
    }

    public CheckBoxControl getIzabranArtikal() {
        return izabranArtikal;
    }

    public TextControl getTextArtikal() {
        return artikalStavka;
    }

    public TextControl getTextPartner() {
        return partnerStavka;
    }

    public TextControl getNazivArtikal() {
        return nazivArtikal;
    }

    public TextControl getNazivPartner() {
        return nazivPartner;
    }

    public TextControl getJmerArtikal() {
        return jmerArtikal;
    }

    public TextControl getPartnerMesto() {
        return partnerMesto;
    }

    public NumericControl getCena() {
        return cena;
    }

    /**
     * Returns the header button that reloads the grid on a worker thread.
     */
    public JButton getIzaberiCenovnik() {
        return izaberiCenovnik;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // All components are constructed first and configured afterwards. Later configuration
        // statements cross-reference buttons and columns, for example giving the grid its toolbar
        // buttons, so each referenced object must already exist.
        formZaglavljeUslNab = new Form();
        labelControl1 = new LabelControl();
        partner = new ComboBoxVOControl();
        artikal = new ComboBoxVOControl();
        labelControl2 = new LabelControl();
        izabranPartner = new CheckBoxControl();
        izabranArtikal = new CheckBoxControl();
        izaberiCenovnik = new JButton();
        izaberiCenovnik1 = new JButton();
        vremeStampe = new LabelControl();
        izaberiCenovnik2 = new JButton();
        izaberiCenovnik3 = new JButton();
        izaberiCenovnik4 = new JButton();
        proizvodjac = new ComboBoxVOControl();
        gridUslNab = new GridControl();
        integerColumn1 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        textColumn4 = new TextColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn5 = new DecimalColumn();
        decimalColumn6 = new DecimalColumn();
        integerColumn4 = new IntegerColumn();
        buttonColumn1 = new ButtonColumn();
        jPanel3 = new JPanel();
        insertButton2 = new InsertButton();
        copyButton2 = new CopyButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton3 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formUslNab = new Form();
        labelControl9 = new LabelControl();
        partnerStavka = new TextControl();
        nazivArtikal = new TextControl();
        jmerArtikal = new TextControl();
        labelControl4 = new LabelControl();
        cena = new NumericControl();
        labelControl12 = new LabelControl();
        mpcena = new NumericControl();
        labelControl5 = new LabelControl();
        nabavnacena = new NumericControl();
        artikalStavka = new TextControl();
        labelControl10 = new LabelControl();
        nazivPartner = new TextControl();
        valuta = new NumericControl();
        labelControl6 = new LabelControl();
        partnerMesto = new TextControl();
        jPanel2 = new JPanel();
        editButton1 = new EditButton();
        deleteButton2 = new DeleteButton();
        saveButton1 = new SaveButton();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // The header form is bound to UslNabZaglavljeVO. In its GridBag layout, row 0 holds the
        // partner label, partner combo, partner checkbox and the producer combo spanning seven
        // columns. Row 1 holds the article controls, the action buttons in columns 3 to 7, and the
        // timer label in column 8.
        formZaglavljeUslNab.setVOClassName("org.alrorex.VOObjekti.uslnab.UslNabZaglavljeVO");
        formZaglavljeUslNab.setLayout(new GridBagLayout());

        labelControl1.setLabel("Partner");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formZaglavljeUslNab.add(labelControl1, gridBagConstraints);

        // Bound to partneriId of the header value object. stampa reads that attribute as the
        // report parameter partner.
        partner.setAttributeName("partneriId");
        partner.setToolTipText("Objekti za izabran subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(partner, gridBagConstraints);

        artikal.setAttributeName("artikliId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(artikal, gridBagConstraints);

        labelControl2.setLabel("Artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formZaglavljeUslNab.add(labelControl2, gridBagConstraints);

        // Bound to izabranPartner. stampa passes it to the report as izabranpartner, and
        // izaberiCenovnik3ActionPerformed clears it both in the value object and in this control.
        izabranPartner.setToolTipText("<html>Selectuj<br>\nza izbor partnera</html>");
        izabranPartner.setAttributeName("izabranPartner");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(izabranPartner, gridBagConstraints);

        izabranArtikal.setToolTipText("<html>Selektuj<br>\nza izbor artikla</html>");
        izabranArtikal.setAttributeName("izabranArtikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(izabranArtikal, gridBagConstraints);

        // Column 3 of row 1. A click reloads the grid rows through napuniTabelu on a new thread.
        izaberiCenovnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        izaberiCenovnik.setToolTipText("Prikaži selektovano");
        izaberiCenovnik.setAlignmentY(0.0F);
        izaberiCenovnik.setFocusable(false);
        izaberiCenovnik.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnikActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(izaberiCenovnik, gridBagConstraints);

        // Column 5. It prints with nacinStampe 0, which selects the UsloviNabavkePartner template.
        izaberiCenovnik1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
        izaberiCenovnik1.setToolTipText("<html>Štampa islova za<br>\nodabran partner i artikal<br>\ngrpisano po partneru<html>");
        izaberiCenovnik1.setAlignmentY(0.0F);
        izaberiCenovnik1.setFocusable(false);
        izaberiCenovnik1.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(izaberiCenovnik1, gridBagConstraints);

        // Shows the elapsed time while stampa fills a report. It is updated every second as mm:ss.
        vremeStampe.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formZaglavljeUslNab.add(vremeStampe, gridBagConstraints);

        // Column 6. It prints with nacinStampe 1, which selects the UsloviNabavkeArtikal template.
        izaberiCenovnik2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
        izaberiCenovnik2.setToolTipText("<html>Štampa uslova za<br>\nodabran partner i artikal<br>\ngrupisano po artiklu<html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(izaberiCenovnik2, gridBagConstraints);

        // Column 4. It clears both selection flags and the matching locator flags, then reloads
        // both combos.
        izaberiCenovnik3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/uslnab/cancel.gif"))); // NOI18N
        izaberiCenovnik3.setToolTipText("Poništi selektovano");
        izaberiCenovnik3.setAlignmentY(0.0F);
        izaberiCenovnik3.setFocusable(false);
        izaberiCenovnik3.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(izaberiCenovnik3, gridBagConstraints);

        // Column 7. It runs zaglavljeController.napuniArtikle on a new thread with a progress
        // indicator.
        izaberiCenovnik4.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
        izaberiCenovnik4.setToolTipText("<html>Napuni artikle za<br>\nodabranog proizvođača<br>\nu uslove prodaje<html>");
        izaberiCenovnik4.setAlignmentY(0.0F);
        izaberiCenovnik4.setFocusable(false);
        izaberiCenovnik4.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik4.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik4ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formZaglavljeUslNab.add(izaberiCenovnik4, gridBagConstraints);

        // Bound to proizvodjaciId. It spans seven columns of row 0, starting at column 3.
        proizvodjac.setAttributeName("proizvodjaciId");
        proizvodjac.setToolTipText("Objekti za izabran subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formZaglavljeUslNab.add(proizvodjac, gridBagConstraints);

        // With auto-load off, the grid stays empty when shown. In this class rows arrive through
        // reloadData, called from napuniTabelu and the reloadButton2 listener.
        gridUslNab.setAutoLoadData(false);
        gridUslNab.setDeleteButton(deleteButton2);
        gridUslNab.setEditButton(editButton1);
        gridUslNab.setExportButton(exportButton1);
        gridUslNab.setFilterButton(filterButton2);
        gridUslNab.setNavBar(navigatorBar1);
        gridUslNab.setReloadButton(reloadButton2);
        gridUslNab.setSaveButton(saveButton1);
        // Each grid row is a UslNabGridVO. The column names below must match that class's
        // attribute names.
        gridUslNab.setValueObjectClassName("org.alrorex.VOObjekti.uslnab.UslNabGridVO");

        // Hidden key column. Its name is the single entry of pkCenovnik used in poveziSaGrid, so
        // linking the detail form depends on it staying in the grid.
        integerColumn1.setColumnName("artNabavkaUslovId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        gridUslNab.getColumnContainer().add(integerColumn1);

        // Hidden column carrying partneriId for each row.
        integerColumn3.setColumnName("partneriId");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("IdArtikal");
        gridUslNab.getColumnContainer().add(integerColumn3);

        // Code and name columns can be filtered and sorted. The two code columns are
        // right-aligned.
        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("partneriSifra");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Partner");
        textColumn4.setPreferredWidth(80);
        textColumn4.setTextAlignment(SwingConstants.RIGHT);
        gridUslNab.getColumnContainer().add(textColumn4);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("artikliSifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        textColumn1.setPreferredWidth(80);
        textColumn1.setTextAlignment(SwingConstants.RIGHT);
        gridUslNab.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("artikliNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        gridUslNab.getColumnContainer().add(textColumn2);

        textColumn3.setColumnName("artikliJmer");
        textColumn3.setHeaderColumnName("Jmer");
        textColumn3.setPreferredWidth(40);
        gridUslNab.getColumnContainer().add(textColumn3);

        // cena uses 4 decimals with grouping. The column is editable only while the grid is in
        // edit mode.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("cena");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(4);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Cena");
        gridUslNab.getColumnContainer().add(decimalColumn1);

        // marza and rabat use 2 decimals and are editable in grid edit mode, like cena.
        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName("marza");
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setEditableOnEdit(true);
        decimalColumn5.setGrouping(true);
        decimalColumn5.setHeaderColumnName("Marža");
        decimalColumn5.setPreferredWidth(60);
        gridUslNab.getColumnContainer().add(decimalColumn5);

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName("rabat");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(2);
        decimalColumn6.setEditableOnEdit(true);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Rabat");
        decimalColumn6.setPreferredWidth(60);
        gridUslNab.getColumnContainer().add(decimalColumn6);

        // valuta is an integer column, editable in grid edit mode.
        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("valuta");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Valuta");
        integerColumn4.setPreferredWidth(40);
        gridUslNab.getColumnContainer().add(integerColumn4);

        // Per-row button column. It stays enabled in read-only mode, so calculation works without
        // entering edit mode. A click runs buttonColumn1ActionPerformed.
        buttonColumn1.setColumnName("kalkulacija");
        buttonColumn1.setEnableInReadOnlyMode(true);
        buttonColumn1.setHeaderColumnName("Kal");
        buttonColumn1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
        buttonColumn1.setPreferredWidth(25);
        buttonColumn1.setText("");
        buttonColumn1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                buttonColumn1ActionPerformed(evt);
            }
        });
        gridUslNab.getColumnContainer().add(buttonColumn1);

        // Toolbar of the detail form with insert, copy, edit, save, reload and the navigator bar
        // linked in poveziSaGrid.
        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Listens for mouse clicks only. Activating insert from the keyboard does not move focus
        // to the article code field.
        insertButton2.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                insertButton2MouseClicked(evt);
            }
        });
        jPanel3.add(insertButton2);
        jPanel3.add(copyButton2);
        jPanel3.add(editButton2);
        jPanel3.add(saveButton2);

        // reloadButton3 is also the detail form's reload button, set below. This listener runs in
        // addition to the form's own reload handling and adds a confirmation first.
        reloadButton3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton3);
        jPanel3.add(navigatorBar2);

        // The detail form is bound to UslNabVO and owns the copy, edit, insert, reload and save
        // buttons of the lower toolbar.
        formUslNab.setVOClassName("org.alrorex.VOObjekti.uslnab.UslNabVO");
        formUslNab.setCopyButton(copyButton2);
        formUslNab.setEditButton(editButton2);
        formUslNab.setInsertButton(insertButton2);
        formUslNab.setReloadButton(reloadButton3);
        formUslNab.setSaveButton(saveButton2);
        formUslNab.setLayout(new GridBagLayout());

        labelControl9.setLabel("Artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(labelControl9, gridBagConstraints);

        // Partner code entry, bound to textPartner and required. Enter starts the partner lookup
        // and Escape leaves editing.
        partnerStavka.setAttributeName("textPartner");
        partnerStavka.setRequired(true);
        partnerStavka.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                partnerStavkaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(partnerStavka, gridBagConstraints);

        // Display-only field filled with the article name. It is disabled in every mode and
        // skipped on copy, so only the lookup sets it.
        nazivArtikal.setAttributeName("artikliNaziv");
        nazivArtikal.setCanCopy(false);
        nazivArtikal.setEnabled(false);
        nazivArtikal.setEnabledOnEdit(false);
        nazivArtikal.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 282;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(nazivArtikal, gridBagConstraints);

        jmerArtikal.setAttributeName("artikliJmer");
        jmerArtikal.setCanCopy(false);
        jmerArtikal.setEnabled(false);
        jmerArtikal.setEnabledOnEdit(false);
        jmerArtikal.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = -32;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(jmerArtikal, gridBagConstraints);

        labelControl4.setLabel("Cena");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(labelControl4, gridBagConstraints);

        // Required, with 4 decimals, matching the cena grid column. Enter with no value keeps
        // focus here.
        cena.setAttributeName("cena");
        cena.setDecimals(4);
        cena.setGrouping(true);
        cena.setRequired(true);
        cena.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                cenaFocusGained(evt);
            }
        });
        cena.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                cenaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(cena, gridBagConstraints);

        labelControl12.setLabel("Marža");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(labelControl12, gridBagConstraints);

        // Bound to marza, with 2 decimals and not required.
        mpcena.setAttributeName("marza");
        mpcena.setDecimals(2);
        mpcena.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(mpcena, gridBagConstraints);

        labelControl5.setLabel("Rabat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(labelControl5, gridBagConstraints);

        // Bound to rabat. It is required, shown with 3 decimals, and not carried over when a
        // record is copied.
        nabavnacena.setAttributeName("rabat");
        nabavnacena.setCanCopy(false);
        nabavnacena.setDecimals(3);
        nabavnacena.setGrouping(true);
        nabavnacena.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(nabavnacena, gridBagConstraints);

        // Article code entry, bound to textArtikal and required. It is the field focused after
        // insert and after every save.
        artikalStavka.setAttributeName("textArtikal");
        artikalStavka.setRequired(true);
        artikalStavka.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                artikalStavkaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(artikalStavka, gridBagConstraints);

        labelControl10.setLabel("Partner");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(labelControl10, gridBagConstraints);

        // Display-only partner name, disabled in every mode and skipped on copy.
        nazivPartner.setAttributeName("partneriNaziv");
        nazivPartner.setCanCopy(false);
        nazivPartner.setEnabled(false);
        nazivPartner.setEnabledOnEdit(false);
        nazivPartner.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(nazivPartner, gridBagConstraints);

        // Bound to valuta. Enter here saves the record and starts the next insert.
        valuta.setAttributeName("valuta");
        valuta.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                valutaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(valuta, gridBagConstraints);

        labelControl6.setLabel("Valuta");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(labelControl6, gridBagConstraints);

        partnerMesto.setAttributeName("partneriMesto");
        partnerMesto.setCanCopy(false);
        partnerMesto.setEnabled(false);
        partnerMesto.setEnabledOnEdit(false);
        partnerMesto.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(partnerMesto, gridBagConstraints);

        // Toolbar of the grid. Its buttons were handed to the grid at the start of the grid
        // configuration.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(editButton1);
        jPanel2.add(deleteButton2);
        jPanel2.add(saveButton1);
        jPanel2.add(filterButton2);

        // reloadButton2 is also the grid's reload button. This listener adds a re-link of the
        // detail form and an explicit clear and reload of the grid.
        reloadButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(exportButton1);
        jPanel2.add(navigatorBar1);

        // Stacks header, grid toolbar, grid, detail toolbar and detail form vertically with no
        // gaps. Only the grid stretches vertically: its preferred height is 283 and it may grow to
        // Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridUslNab, GroupLayout.PREFERRED_SIZE, 818, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavljeUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavljeUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridUslNab, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Asks for confirmation and then drops detail editing by setting read-only mode. If the grid
     * has rows, it re-links the form and reloads it from the selected row. If the grid is empty,
     * it puts the header form into edit mode instead.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
        "Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formUslNab.setMode(Consts.READONLY);
            if (gridUslNab.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUslNab.reload();
            } else {
                formZaglavljeUslNab.setMode(Consts.EDIT);
            }
        }
    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * Re-links the detail form before reloading. Clearing the grid first removes the old rows
     * before the locator fetches new ones.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        poveziSaGrid();
        gridUslNab.clearData();
        gridUslNab.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Escape does the same as the detail reload button but without confirmation. Enter on an empty
     * field only keeps focus here. Otherwise the detail controller resolves the entered partner
     * code.
     */
    private void partnerStavkaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_partnerStavkaKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formUslNab.setMode(Consts.READONLY);
            if (gridUslNab.getVOListTableModel().getRowCount() > 0) {
                poveziSaGrid();
                formUslNab.reload();
            } else {
                formZaglavljeUslNab.setMode(Consts.EDIT);
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if(partnerStavka.getText().length() == 0)
                partnerStavka.requestFocus();
            else
                uslnabController.unesenaSifraPartnera();
        }
}//GEN-LAST:event_partnerStavkaKeyReleased

    /**
     * getText returns null when the numeric control has no value, so Enter on an empty price keeps
     * focus in the field.
     */
    private void cenaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_cenaKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ENTER && cena.getText()==null){
            cena.requestFocus();
        }
    }//GEN-LAST:event_cenaKeyReleased

    /**
     * The grid reload runs on a new thread so the click returns at once. The progress handle is
     * started before napuniTabelu and finished after it.
     */
    private void izaberiCenovnikActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnikActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // The handle is created with the Cancellable above, whose cancel method throws
                // UnsupportedOperationException.
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
                p.start();

                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                napuniTabelu();

                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_izaberiCenovnikActionPerformed

    /**
     * Moves focus to the article code so entry of a new row starts there.
     */
    private void insertButton2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseClicked
        artikalStavka.requestFocus();
    }//GEN-LAST:event_insertButton2MouseClicked

    /**
     * Prints grouped by partner. The report work in stampa runs on a new thread with a progress
     * indicator, as in the grid reload handler.
     */
    private void izaberiCenovnik1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik1ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Cenovnik artikala, Оčitavam podatke iz baze", clb);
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
     * Same flow as the partner print, but with nacinStampe 1, which selects the article-grouped
     * template.
     */
    private void izaberiCenovnik2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik2ActionPerformed
        Runnable run = new Runnable() {

            @Override
            public void run() {
                Cancellable clb = new Cancellable() {

                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Cenovnik artikala, Оčitavam podatke iz baze", clb);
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
     * Resets both selection modes in three places: the combo locators, the header value object and
     * the checkboxes. The combos then reload their items and the header controller's
     * postaviPartnere runs.
     */
    private void izaberiCenovnik3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik3ActionPerformed

        comboLocatorPartner.setSelektovanArtikal(false);
        comboLocatorArtikal.setSelektovanPartner(false);
        UslNabZaglavljeVO vo = (UslNabZaglavljeVO) formZaglavljeUslNab.getVOModel().getValueObject();
        vo.setIzabranPartner(false);
        vo.setIzabranArtikal(false);
        izabranPartner.setValue(false);
        izabranArtikal.setValue(false);

        partner.reloadItems();
        artikal.reloadItems();
        zaglavljeController.postaviPartnere();
    }//GEN-LAST:event_izaberiCenovnik3ActionPerformed

    /**
     * Unlike the partner field, Escape here does not switch the header form to edit mode when the
     * grid is empty. Enter behaves like the partner field, but calls the article lookup.
     */
    private void artikalStavkaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_artikalStavkaKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) {
            formUslNab.setMode(Consts.READONLY);
            if(gridUslNab.getVOListTableModel().getRowCount()>0) {
                poveziSaGrid();
                formUslNab.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            if(artikalStavka.getText().length() == 0)
                artikalStavka.requestFocus();
            else
                uslnabController.unesenaSifraArtikla();
        }
}//GEN-LAST:event_artikalStavkaKeyReleased

    /**
     * Enter with no value keeps focus in the field and returns without saving. Otherwise
     * snimiPodatke saves the row.
     */
    private void valutaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_valutaKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) {
            if(valuta.getText()==null) {
                valuta.requestFocus();
                return;
            }
            snimiPodatke();
        }
    }//GEN-LAST:event_valutaKeyReleased

private void cenaFocusGained(FocusEvent evt) {//GEN-FIRST:event_cenaFocusGained
}//GEN-LAST:event_cenaFocusGained

/**
 * Selects the clicked row explicitly and reloads the detail form from it. The price calculation is
 * then queued with invokeLater, so it runs after the events already pending when the click is
 * handled.
 */
private void buttonColumn1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_buttonColumn1ActionPerformed

    int row = gridUslNab.getSelectedRow();
    gridUslNab.setRowSelectionInterval(row, row);
    formUslNab.reload();

    SwingUtilities.invokeLater(new Runnable() {

        @Override
        public void run() {
            uslnabController.kalkulacijaCena();
        }
    });

}//GEN-LAST:event_buttonColumn1ActionPerformed

/**
 * Runs the article fill through the header controller on a new thread. It is wrapped in a progress
 * indicator created with the same throwing Cancellable as the other handlers.
 */
private void izaberiCenovnik4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik4ActionPerformed
    Runnable run = new Runnable() {

        @Override
        public void run() {
            Cancellable clb = new Cancellable() {

                @Override
                public boolean cancel() {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            };
            ProgressHandle p = ProgressHandleFactory.createHandle("Cenovnik artikala, Оčitavam podatke iz baze", clb);
            p.start();

            StatusDisplayer.getDefault().setStatusText("Cenovnik artikala...");
            zaglavljeController.napuniArtikle();

            p.finish();
        }
    };
    Thread t = new Thread(run);
    t.start();
}//GEN-LAST:event_izaberiCenovnik4ActionPerformed

    /**
     * Builds a fresh key set each call and links the detail form to the grid on artNabavkaUslovId,
     * with navigatorBar2 as its navigator. It is final because the constructor calls it.
     */
    public final void poveziSaGrid() {
        this.pkCenovnik = new HashSet();
        this.pkCenovnik.add("artNabavkaUslovId");
        formUslNab.linkGrid(this.gridUslNab, this.pkCenovnik, true, true, true, this.navigatorBar2);
    }

    /**
     * Clears the current rows before reloadData, so the grid never shows old and new rows mixed.
     */
    public void napuniTabelu() {
        gridUslNab.clearData();
        gridUslNab.reloadData();
    }

    /**
     * If the save succeeds, the form goes straight into insert mode and focuses the article code,
     * allowing one row after another to be entered. If the save fails, a message is shown, and
     * focus returns to the article code only when notify answers OK_OPTION.
     */
    public void snimiPodatke() {
        if (formUslNab.save()) {
            formUslNab.insert();
            artikalStavka.requestFocus();
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                artikalStavka.requestFocus();
            }
        }
    }

    /**
     * nacinStampe 0 selects the partner-grouped template, and any other value selects the
     * article-grouped one. The header value object supplies four report parameters. The template
     * is compiled on each call before filling.
     */
    public void stampa(int nacinStampe) {
        UslNabZaglavljeVO vo = (UslNabZaglavljeVO) formZaglavljeUslNab.getVOModel().getValueObject();
        try {
            // At least two integer digits give zero-padded output, so 5 minutes prints as 05.
            NumberFormat format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            final long start = System.currentTimeMillis();
            vremeStampe.setForeground(Color.red);
            vremeStampe.setFont(new Font("Tahoma", 0, 12));
            // Fires every second and recomputes elapsed time from start. For example, 125000 ms
            // gives minutes 125000/60000 = 2 and seconds (125000 % 60000)/1000 = 5, which is shown
            // as 02:05.
            Timer tim = new Timer(1000, new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / 60000);
                    int seconds = (int) (((temp - start) % 60000) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // An initial delay of 0 makes the first tick fire right away, so the label shows 00:00
            // as soon as the print starts.
            tim.setInitialDelay(0);
            tim.start();
            InputStream reportTemplate;
            if (nacinStampe == 0) {
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/roba/UsloviNabavkePartner.jrxml");
            } else {
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/roba/UsloviNabavkeArtikal.jrxml");
            }
            SimpleDateFormat df = new SimpleDateFormat("dd.MM.yy");
            Map<String, Object> params = new HashMap<String, Object>();
            // The keys partner, izabranpartner, artikal and izabranartikal must match the
            // parameter names declared in the jrxml templates.
            params.put("partner", vo.getPartneriId());
            params.put("izabranpartner", vo.isIzabranPartner());
            params.put("artikal", vo.getArtikliId());
            params.put("izabranartikal", vo.isIzabranArtikal());
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);
            // Filling runs the template's query on a connection newly obtained from Konekcija, not
            // on the conn field.
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // The timer stops once filling returns, so the label keeps the final fill time.
            tim.stop();
            int response = JOptionPane.showConfirmDialog(
                    null,
                    "Štampate sa pogledom ?",
                    "Odluka pri štampi",
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // NO sends the report to the printer without a print dialog, and YES opens it in a
            // JRViewer preview. CANCEL or closing the dialog matches neither case, so nothing is
            // printed.
            switch (response) {
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
            }
        } catch (JRException ex) {
            Logger.getLogger(UsloviNabavkeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Stores the value unchanged. getId returns it, and it starts at 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ComboBoxVOControl artikal;
    private TextControl artikalStavka;
    private ButtonColumn buttonColumn1;
    /**
     * Price control bound to cena, referenced by the getCena accessor and by the Enter check in
     * cenaKeyReleased.
     */
    private NumericControl cena;
    private CopyButton copyButton2;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn5;
    private DecimalColumn decimalColumn6;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    private Form formUslNab;
    private Form formZaglavljeUslNab;
    private GridControl gridUslNab;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private JButton izaberiCenovnik;
    private JButton izaberiCenovnik1;
    private JButton izaberiCenovnik2;
    private JButton izaberiCenovnik3;
    private JButton izaberiCenovnik4;
    private CheckBoxControl izabranArtikal;
    private CheckBoxControl izabranPartner;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private TextControl jmerArtikal;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl12;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl9;
    /**
     * Despite its field name, this control is bound to the marza attribute.
     */
    private NumericControl mpcena;
    /**
     * Despite its field name, this control is bound to the rabat attribute.
     */
    private NumericControl nabavnacena;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivArtikal;
    private TextControl nazivPartner;
    private ComboBoxVOControl partner;
    private TextControl partnerMesto;
    private TextControl partnerStavka;
    private ComboBoxVOControl proizvodjac;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private NumericControl valuta;
    /**
     * Timer label written by the Swing Timer in stampa.
     */
    private LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables
}
