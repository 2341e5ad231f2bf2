/*
 * Swing panel for keeping per-partner, per-article rows that hold a percentage (cassaProc), a day
 * count (cassaDana) and a cassaJeRabatB flag, and for printing them as Jasper reports. A header
 * form with two lookup combos and two checkboxes narrows the selection, a grid shows the matching
 * rows, and a detail form linked to the grid edits one row at a time. The grid and both forms hand
 * data access to the PartArtCassa* controllers, each of which is given this panel in the
 * constructor. Data entry is a keyboard cycle: type the article code and press Enter, enter the
 * percentage and the days, then Enter on the days saves the row and opens a new one. Loading the
 * grid and printing run on worker threads behind a NetBeans progress handle.
 */
package org.alrorex.sifarnici.cassa;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.cassa.PartArtCassaZaglavljeVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PogledStampaJasper;
import org.alrorex.api.RetreiveFileStream;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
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
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Keeps its controllers and lookup locators as package-visible fields; every control it wires up
 * is created in initComponents, so that call has to come before any other setup.
 */
public class PartArtCassaFrame extends javax.swing.JPanel {
    /**
     * Connection taken once when the panel is built; stampa does not read it and gets a separate
     * connection from Konekcija when it fills the report.
     */
    Connection conn = Konekcija.uzmiKonekciju();

    /**
     * Controller of the header form; izaberiCenovnik3ActionPerformed calls its postaviPartnere
     * after clearing the selection.
     */
    PartArtCassaZaglavljeDetaljFrameController zaglavljeController = null;
    /**
     * Lookup locator feeding the partner combo; izaberiCenovnik3ActionPerformed resets its
     * setSelektovanArtikal flag.
     */
    PartArtCassaComboDataLocator comboLocatorPartner = null;
    /**
     * Lookup locator feeding the article combo; izaberiCenovnik3ActionPerformed resets its
     * setSelektovanPartner flag.
     */
    ArtPartCassaComboDataLocator comboLocatorArtikal = null;
    /**
     * Serves the grid as both its controller and its data locator, so every clearData/reloadData
     * on gridUslNab fetches rows through this object.
     */
    PartArtCassaGridController controller = null;
    /**
     * Controller of the detail form; the key and focus handlers call it when a partner or article
     * code is confirmed with Enter (unesenaSifraPartnera, unesenaSifraArtikla) and when the
     * percentage field gains focus (odabranArtikal).
     */
    PartArtCassaDetaljFrameController uslnabController = null;

    private int prviPutDatum = 0;

    /**
     * Plain value exposed through setId and getId; starts at 0.
     */
    int id = 0;
    
    /**
     * Raw set naming the key attribute (artPartneriCassaId) that ties detail-form records to grid
     * rows; poveziSaGrid replaces it on every call.
     */
    HashSet pkCenovnik;

    /** Creates new form PartArtCassaFrame */
    public PartArtCassaFrame() {
        // Creates every control; everything below dereferences them, so this call must stay first.
        initComponents();
        
        zaglavljeController = new PartArtCassaZaglavljeDetaljFrameController(this);
        formZaglavljeUslNab.setFormController(zaglavljeController);

        //1. Partneri
        comboLocatorPartner = new PartArtCassaComboDataLocator();
        // The selected lookup VO is copied into the header form's VO through the combo-to-parent
        // links added below, one attribute per link. setAllColumnVisible(false) hides every lookup
        // column, and only code, name and place are switched back on with their widths.
        partner.setComboDataLocator(comboLocatorPartner);
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.cassa.PartArtCassaLookupVO");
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

        //2. Artikli
        comboLocatorArtikal = new ArtPartCassaComboDataLocator();
        // Same wiring for the article combo: artikliId is both the bound attribute and a linked
        // field, and the code, name and unit columns are the visible ones.
        artikal.setComboDataLocator(comboLocatorArtikal);
        artikal.setComboValueObjectClassName("org.alrorex.VOObjekti.cassa.ArtPartCassaLookupVO");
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

        // initComponents turns auto load off, so the grid stays empty until napuniTabelu or a
        // reload button asks the controller for data; with setOrderWithLoadData(false), sorting
        // does not go back to the controller for a reload.
        controller = new PartArtCassaGridController(this);
        gridUslNab.setController(controller);
        gridUslNab.setGridDataLocator(controller);
        gridUslNab.setOrderWithLoadData(false);
        // Detail form editing one PartArtCassaVO at a time; poveziSaGrid below ties it to the
        // selected grid row.
        uslnabController = new PartArtCassaDetaljFrameController(this);
        formUslNab.setFormController(uslnabController);

        //forma za zaglavlje cenovnika
        zaglavljeController = new PartArtCassaZaglavljeDetaljFrameController(this);
        formZaglavljeUslNab.setFormController(zaglavljeController);

        // Links the detail form to the grid only after both have their controllers installed.
        poveziSaGrid();
    }

//===================================Getteri za sve komponente i objekte forme=====
    public ComboBoxVOControl getPartnerCombo() {
        return partner;
    }

    public ComboBoxVOControl getArtikalCombo() {
        return artikal;
    }

    public PartArtCassaComboDataLocator getPartnerComboLocator() {
        return comboLocatorPartner;
    }

    public ArtPartCassaComboDataLocator getArtikalComboLocator() {
        return comboLocatorArtikal;
    }

    public Form getFormZaglavljePanel(){
        return formZaglavljeUslNab;
    }

    public Form getFormStavkePanel(){
        return formUslNab;
    }
    
    public GridControl getGrid() {
        return gridUslNab;
    }
    
    public CheckBoxControl getIzabranPartner(){
        return izabranPartner;
    }

    public CheckBoxControl getIzabranArtikal(){
        return izabranArtikal;
    }

    public TextControl getTextArtikal(){
        return artikalStavka;
    }

    public TextControl getTextPartner(){
        return partnerStavka;
    }
    
    public TextControl getNazivArtikal(){
        return nazivArtikal;
    }

    public TextControl getNazivPartner(){
        return nazivPartner;
    }

    public TextControl getJmerArtikal(){
        return jmerArtikal;
    }

    public TextControl getPartnerMesto(){
        return partnerMesto;
    }
    
    /**
     * Returns the control bound to cassaProc, which the form labels Procenat.
     */
    public NumericControl getCena(){
        return cena;
    }
    
    /**
     * Returns the search button whose action loads the grid for the current header selection.
     */
    public JButton getIzaberiCenovnik(){
        return izaberiCenovnik;
    }
    
    /**
     * Returns the detail form's checkbox bound to cassaJeRabatB.
     */
    public CheckBoxControl getCassaJeRabat(){
        return kasaJeRabat;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All controls are created before any is configured, because later setup cross-references
        // them, e.g. the grid and detail form receiving buttons that sit in separate toolbar
        // panels.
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
        gridUslNab = new GridControl();
        integerColumn1 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        textColumn4 = new TextColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        integerColumn4 = new IntegerColumn();
        checkBoxColumn1 = new CheckBoxColumn();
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
        artikalStavka = new TextControl();
        labelControl10 = new LabelControl();
        nazivPartner = new TextControl();
        valuta = new NumericControl();
        labelControl6 = new LabelControl();
        partnerMesto = new TextControl();
        kasaJeRabat = new CheckBoxControl();
        jPanel2 = new JPanel();
        editButton1 = new EditButton();
        deleteButton2 = new DeleteButton();
        saveButton1 = new SaveButton();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();

        // Header form bound to PartArtCassaZaglavljeVO; stampa and izaberiCenovnik3ActionPerformed
        // read and write the partneriId, artikliId, izabranPartner and izabranArtikal attributes
        // of that VO.
        formZaglavljeUslNab.setVOClassName("org.alrorex.VOObjekti.cassa.PartArtCassaZaglavljeVO");
        formZaglavljeUslNab.setLayout(new GridBagLayout());

        labelControl1.setLabel("Partner");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(labelControl1, gridBagConstraints);

        // Binds the combo value to partneriId in the header VO; stampa sends that id to the report
        // as the partner parameter.
        partner.setAttributeName("partneriId");
        partner.setToolTipText("Objekti za izabran subjekt");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(partner, gridBagConstraints);

        artikal.setAttributeName("artikliId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(artikal, gridBagConstraints);

        labelControl2.setLabel("Artikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(labelControl2, gridBagConstraints);

        // Bound to izabranPartner; stampa passes its value to the report as izabranpartner, and
        // the reset button sets it back to false.
        izabranPartner.setText("Partner");
        izabranPartner.setToolTipText("<html>Selectuj<br>\nza izbor partnera</html>");
        izabranPartner.setAttributeName("izabranPartner");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(izabranPartner, gridBagConstraints);

        izabranArtikal.setText("Artikal");
        izabranArtikal.setToolTipText("<html>Selektuj<br>\nza izbor artikla</html>");
        izabranArtikal.setAttributeName("izabranArtikal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(izabranArtikal, gridBagConstraints);

        // Search button; its handler loads the grid on a worker thread.
        izaberiCenovnik.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
        izaberiCenovnik.setToolTipText("Prikaži selektovano");
        izaberiCenovnik.setAlignmentY(0.0F);
        izaberiCenovnik.setFocusable(false);
        izaberiCenovnik.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnikActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(izaberiCenovnik, gridBagConstraints);

        // Print button for report variant 0, which uses the KasaPartnerArtikal template.
        izaberiCenovnik1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
        izaberiCenovnik1.setToolTipText("<html>Štampa islova za<br>\nodabran partner i artikal<br>\ngrpisano po partneru<html>");
        izaberiCenovnik1.setAlignmentY(0.0F);
        izaberiCenovnik1.setFocusable(false);
        izaberiCenovnik1.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(izaberiCenovnik1, gridBagConstraints);

        // stampa turns this label red and uses it as a running mm:ss clock while a report is being
        // prepared.
        vremeStampe.setLabel("Vreme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(vremeStampe, gridBagConstraints);

        // Print button for report variant 1, which uses the KasaArtikalPartner template.
        izaberiCenovnik2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
        izaberiCenovnik2.setToolTipText("<html>Štampa uslova za<br>\nodabran partner i artikal<br>\ngrupisano po artiklu<html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(izaberiCenovnik2, gridBagConstraints);

        // Reset button: clears both selection flags and reloads both combos.
        izaberiCenovnik3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/uslnab/cancel.gif"))); // NOI18N
        izaberiCenovnik3.setToolTipText("Poništi selektovano");
        izaberiCenovnik3.setAlignmentY(0.0F);
        izaberiCenovnik3.setFocusable(false);
        izaberiCenovnik3.setMargin(new Insets(0, 0, 0, 0));
        izaberiCenovnik3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                izaberiCenovnik3ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formZaglavljeUslNab.add(izaberiCenovnik3, gridBagConstraints);

        // With auto load off, the grid shows nothing until data is asked for explicitly. The grid
        // drives the buttons placed in jPanel2, and the detail form drives those in jPanel3.
        gridUslNab.setAutoLoadData(false);
        gridUslNab.setDeleteButton(deleteButton2);
        gridUslNab.setEditButton(editButton1);
        gridUslNab.setExportButton(exportButton1);
        gridUslNab.setFilterButton(filterButton2);
        gridUslNab.setNavBar(navigatorBar1);
        gridUslNab.setReloadButton(reloadButton2);
        gridUslNab.setSaveButton(saveButton1);
        // Every column name below must match a property of PartArtCassaGridVO; artPartneriCassaId
        // must also match the key that poveziSaGrid passes to linkGrid.
        gridUslNab.setValueObjectClassName("org.alrorex.VOObjekti.cassa.PartArtCassaGridVO");
        gridUslNab.getColumnContainer().setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Hidden key column; it is the attribute the detail form uses to find the selected row.
        integerColumn1.setColumnName("artPartneriCassaId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        gridUslNab.getColumnContainer().add(integerColumn1);

        integerColumn3.setColumnName("partneriId");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("IdArtikal");
        gridUslNab.getColumnContainer().add(integerColumn3);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("partneriSifra");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Partner");
        textColumn4.setPreferredWidth(80);
        // Alignment 4 is SwingConstants.RIGHT; the article code column below uses the same
        // alignment.
        textColumn4.setTextAlignment(4);
        gridUslNab.getColumnContainer().add(textColumn4);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("artikliSifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        textColumn1.setPreferredWidth(80);
        textColumn1.setTextAlignment(4);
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

        // Shows three decimals with grouping, while the detail form's cena control for the same
        // attribute shows two; it can be edited when the grid is in edit mode.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("cassaProc");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(3);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Procenat");
        gridUslNab.getColumnContainer().add(decimalColumn1);

        // Day count, editable when the grid is in edit mode.
        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("cassaDana");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Dana");
        integerColumn4.setPreferredWidth(40);
        gridUslNab.getColumnContainer().add(integerColumn4);

        // Boolean flag column, editable when the grid is in edit mode; the detail form binds
        // kasaJeRabat to the same attribute.
        checkBoxColumn1.setColumnName("cassaJeRabatB");
        checkBoxColumn1.setColumnSortable(true);
        checkBoxColumn1.setEditableOnEdit(true);
        checkBoxColumn1.setHeaderColumnName("Kasa je rabat");
        gridUslNab.getColumnContainer().add(checkBoxColumn1);

        jPanel3.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // After insert, focus goes to the article code; only a mouse click fires this listener, so
        // pressing the button from the keyboard does not move focus.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                insertButton2MouseClicked(evt);
            }
        });
        jPanel3.add(insertButton2);
        jPanel3.add(copyButton2);
        jPanel3.add(editButton2);
        jPanel3.add(saveButton2);

        // This button also serves as the detail form's reload button; its listener asks for
        // confirmation before discarding edits.
        reloadButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel3.add(reloadButton3);
        jPanel3.add(navigatorBar2);

        // Detail form bound to PartArtCassaVO; it enables and disables the insert, copy, edit,
        // save and reload buttons in jPanel3 according to its mode.
        formUslNab.setVOClassName("org.alrorex.VOObjekti.cassa.PartArtCassaVO");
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

        // Required partner code; Enter passes it to the detail controller and Esc cancels the
        // edit.
        partnerStavka.setAttributeName("textPartner");
        partnerStavka.setRequired(true);
        partnerStavka.addKeyListener(new KeyAdapter() {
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

        // Name, unit and place fields only display values: they are disabled in every mode and are
        // not carried over when a record is copied.
        nazivArtikal.setAttributeName("artikliNaziv");
        nazivArtikal.setCanCopy(false);
        nazivArtikal.setEnabled(false);
        nazivArtikal.setEnabledOnEdit(false);
        nazivArtikal.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 200;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(nazivArtikal, gridBagConstraints);

        jmerArtikal.setAttributeName("artikliJmer");
        jmerArtikal.setCanCopy(false);
        jmerArtikal.setEnabled(false);
        jmerArtikal.setEnabledOnEdit(false);
        jmerArtikal.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(jmerArtikal, gridBagConstraints);

        labelControl4.setLabel("Procenat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(labelControl4, gridBagConstraints);

        // Required percentage bound to cassaProc with two decimals; when it gains focus, the
        // controller first resolves the entered article.
        cena.setAttributeName("cassaProc");
        cena.setDecimals(2);
        cena.setGrouping(true);
        cena.setRequired(true);
        cena.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                cenaFocusGained(evt);
            }
        });
        cena.addKeyListener(new KeyAdapter() {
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

        // Required article code and the first field of each entry cycle; Enter passes it to
        // uslnabController.unesenaSifraArtikla.
        artikalStavka.setAttributeName("textArtikal");
        artikalStavka.setRequired(true);
        artikalStavka.addKeyListener(new KeyAdapter() {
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

        nazivPartner.setAttributeName("partneriNaziv");
        nazivPartner.setCanCopy(false);
        nazivPartner.setEnabled(false);
        nazivPartner.setEnabledOnEdit(false);
        nazivPartner.setEnabledOnInsert(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(nazivPartner, gridBagConstraints);

        // Optional day count bound to cassaDana; Enter here saves the record through snimiPodatke.
        valuta.setAttributeName("cassaDana");
        valuta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                valutaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(valuta, gridBagConstraints);

        labelControl6.setLabel("Dana");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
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
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(partnerMesto, gridBagConstraints);

        // Detail-form checkbox for the cassaJeRabatB flag that the grid also shows.
        kasaJeRabat.setText("Kasa je rabat");
        kasaJeRabat.setAttributeName("cassaJeRabatB");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formUslNab.add(kasaJeRabat, gridBagConstraints);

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

        // Top to bottom: header form, grid toolbar, grid, detail toolbar, detail form. Only the
        // grid grows vertically (preferred 245, no upper limit); across, every component keeps its
        // preferred width, with the grid fixed at 784.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavljeUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridUslNab, GroupLayout.PREFERRED_SIZE, 784, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formZaglavljeUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridUslNab, GroupLayout.DEFAULT_SIZE, 245, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formUslNab, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * After a Yes, the detail form switches to mode 0 (read-only in OpenSwing's constants). If the
     * grid has rows, the form is linked again and reloaded from the selected row; if the grid is
     * empty, the header form goes into mode 2 (edit) instead, so a new selection can be made.
     */
    private void reloadButton3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation(
            "Da li obustavljate promerne ?", // poruka
            "Prekid ažuriranja",
            NotifyDescriptor.YES_NO_OPTION);
                if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
                    formUslNab.setMode(0);
                    if(gridUslNab.getVOListTableModel().getRowCount() > 0){
                        poveziSaGrid();
                        formUslNab.reload();
                    }else{
                        formZaglavljeUslNab.setMode(2);
                    }
                }
    }//GEN-LAST:event_reloadButton3ActionPerformed

    /**
     * The detail form is linked again before the grid is cleared and reloaded through its
     * controller, so the form follows the new rows.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        poveziSaGrid();
        gridUslNab.clearData();
        gridUslNab.reloadData();
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Key code 27 is KeyEvent.VK_ESCAPE and 10 is VK_ENTER. Esc runs the same cancel path as
     * reloadButton3ActionPerformed, but without asking for confirmation.
     */
    private void partnerStavkaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_partnerStavkaKeyReleased
        int KeyPressed = evt.getKeyCode();
        if (KeyPressed == 27) {
            formUslNab.setMode(0);
            if(gridUslNab.getVOListTableModel().getRowCount() > 0){
                poveziSaGrid();
                formUslNab.reload();
            }else{
                formZaglavljeUslNab.setMode(2);
            }
        }

        // An empty code keeps focus in the field; any text goes to the detail controller.
        if(KeyPressed == 10){
            if(partnerStavka.getText().length() == 0){
                partnerStavka.requestFocus();
            }else{
                uslnabController.unesenaSifraPartnera();
            }
        }

    }//GEN-LAST:event_partnerStavkaKeyReleased

    /**
     * On Enter, focus is put back on the percentage field only when getText returns null;
     * otherwise the handler does nothing.
     */
    private void cenaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_cenaKeyReleased
        int KeyPressed = evt.getKeyCode();
        if (KeyPressed == 10) {
            if(cena.getText() == null){
                cena.requestFocus();
            }
        }

}//GEN-LAST:event_cenaKeyReleased

    /**
     * Loads the grid off the event thread, with a NetBeans progress handle and a status-bar
     * message shown while napuniTabelu runs; the handle finishes once the reload call returns.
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
                ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ",clb );
                p.start();
                    
                StatusDisplayer.getDefault().setStatusText("Odabran normativ");
                napuniTabelu();
                p.finish();
            }
        };
            Thread t = new Thread(run);
            t.start();
    }//GEN-LAST:event_izaberiCenovnikActionPerformed

    private void insertButton2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseClicked
        artikalStavka.requestFocus();
}//GEN-LAST:event_insertButton2MouseClicked

    /**
     * Prints variant 0 on a worker thread while a progress handle runs; stampa itself shows the
     * elapsed-time clock and the dialog for choosing how to print.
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
                ProgressHandle p = ProgressHandleFactory.createHandle("Kasa artikala, \u041e\u010ditavam podatke iz baze",clb );
                p.start();
                
                StatusDisplayer.getDefault().setStatusText("Kasa artikala...");
                stampa(0);
                p.finish();
                
            }
        };
            Thread t = new Thread(run);
            t.start();
    }//GEN-LAST:event_izaberiCenovnik1ActionPerformed

    /**
     * Same flow as the variant-0 handler, but calls stampa with 1, so the article-grouped template
     * is used.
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
                ProgressHandle p = ProgressHandleFactory.createHandle("Kasa artikala, \u041e\u010ditavam podatke iz baze",clb );
                p.start();
                
                StatusDisplayer.getDefault().setStatusText("Kasa artikala...");
                stampa(1);
                p.finish();
            }
        };
            Thread t = new Thread(run);
            t.start();

    }//GEN-LAST:event_izaberiCenovnik2ActionPerformed

    /**
     * Resets the header selection: the partner locator's article flag and the article locator's
     * partner flag are cleared first, then the VO flags and both checkboxes, so the VO and what is
     * shown agree before the combos reload.
     */
    private void izaberiCenovnik3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik3ActionPerformed

        comboLocatorPartner.setSelektovanArtikal(false);
        comboLocatorArtikal.setSelektovanPartner(false);

        PartArtCassaZaglavljeVO vo = (PartArtCassaZaglavljeVO) formZaglavljeUslNab.getVOModel().getValueObject();
        // The flags are cleared on the VO itself because stampa reads them from the VO, so after a
        // reset it sends false for both.
        vo.setIzabranPartner(false);
        vo.setIzabranArtikal(false);
        izabranPartner.setValue(false);
        izabranArtikal.setValue(false);
        partner.reloadItems();
        artikal.reloadItems();           // da ucita i mesto i naziv
        // Runs after both combo reloads, so the header controller starts from the cleared state.
        zaglavljeController.postaviPartnere();
    }//GEN-LAST:event_izaberiCenovnik3ActionPerformed

    /**
     * Esc cancels as the partner field does, but with an empty grid the header form's mode is left
     * unchanged.
     */
    private void artikalStavkaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_artikalStavkaKeyReleased
        int KeyPressed = evt.getKeyCode();
        if (KeyPressed == 27) {
            formUslNab.setMode(0);
            if(gridUslNab.getVOListTableModel().getRowCount() > 0){
                poveziSaGrid();
                formUslNab.reload();
            }
        }

        // Enter with an empty code keeps focus in the field; otherwise the detail controller
        // receives the article code.
        if(KeyPressed == 10){
            if(artikalStavka.getText().length() == 0){
                artikalStavka.requestFocus();
            }else{
                uslnabController.unesenaSifraArtikla();
            }
        }

    }//GEN-LAST:event_artikalStavkaKeyReleased

    /**
     * Enter finishes an entry: when the value is not null, the record is saved and a new one is
     * started.
     */
    private void valutaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_valutaKeyReleased
        int KeyPressed = evt.getKeyCode();
        if (KeyPressed == 10) {
            if(valuta.getText() == null){
                valuta.requestFocus();
            }else{
                snimiPodatke();
            }
        }

    }//GEN-LAST:event_valutaKeyReleased

    /**
     * Focus reaching the percentage field triggers odabranArtikal; an SQLException is reported
     * through the NetBeans Exceptions handler, and the focus change still goes through.
     */
    private void cenaFocusGained(FocusEvent evt) {//GEN-FIRST:event_cenaFocusGained
        try {
            uslnabController.odabranArtikal();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}//GEN-LAST:event_cenaFocusGained

    /**
     * Builds a new key set holding artPartneriCassaId and links the detail form to the grid, with
     * navigatorBar2 stepping through rows. Called from the constructor, from both cancel paths and
     * from reloadButton2ActionPerformed.
     */
    public final void poveziSaGrid() {
        this.pkCenovnik = new HashSet();
        pkCenovnik.add("artPartneriCassaId");
        formUslNab.linkGrid(gridUslNab, pkCenovnik, true, true, true,
                (NavigatorBar) navigatorBar2);
    }

    /**
     * Empties the grid, then reloads it through the controller that acts as its data locator;
     * izaberiCenovnikActionPerformed calls this from a worker thread.
     */
    public void napuniTabelu() {
            gridUslNab.clearData();
            gridUslNab.reloadData();
    }

    /**
     * On a successful save, the form switches straight to insert so the next record can be typed,
     * and focus goes back to the article code. On failure, a message is shown, and focus goes back
     * to the article field once the message is confirmed with OK.
     */
    public void snimiPodatke(){
        if (formUslNab.save()) {
            formUslNab.insert();
            artikalStavka.requestFocus();
        } else {
            // dogodila se greška...
            NotifyDescriptor d = new NotifyDescriptor.Message(
                    "Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                artikalStavka.requestFocus();
            }
        }
    }

    /**
     * Compiles and fills one of two Jasper templates, picked by nacinStampe, using the header VO's
     * partner id, article id and both selection flags as parameters. A Swing timer updates
     * vremeStampe every second while the report is compiled and filled. The user then picks Yes
     * for a preview window, No to print directly, or Cancel to drop the result; a JRException is
     * logged at SEVERE.
     */
    public void stampa(int nacinStampe){
        PartArtCassaZaglavljeVO vo = (PartArtCassaZaglavljeVO) formZaglavljeUslNab.getVOModel().getValueObject();
        try {
//--------------Prikaz vremena stampe/pripreme---------------------------
                NumberFormat format = NumberFormat.getNumberInstance();
                // Pads the clock to two digits, so 5 seconds shows as 05.
                format.setMinimumIntegerDigits(2);
                final long start=System.currentTimeMillis();
                vremeStampe.setForeground(Color.red);
                vremeStampe.setFont(new Font("Tahoma", Font.PLAIN, 12));

                // Fires every 1000 ms on the event thread; with the initial delay set to 0, the
                // first tick shows 00:00 at once. Example: 75,300 ms elapsed gives minutes
                // 75300/60000 = 1 and seconds (75300 % 60000)/1000 = 15, shown as 01:15.
                Timer tim = new Timer(1000, new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				
                            long temp = System.currentTimeMillis();
				int minutes = (int) (((temp-start) / (1000 * 60)));
				int seconds = (int) ((temp-start) % (1000 * 60) / 1000);
				vremeStampe.setText(
					format.format(minutes) + ":" +
					format.format(seconds));
			}
		});
		tim.setInitialDelay(0);
		tim.start();
//====================================KRAJ PRIKAZA VREMENA STAMPE
            
            InputStream reportTemplate = null;
            // 0 picks the template used by the partner-grouped button; any other value, including
            // the 1 sent by the second print button, picks the article-grouped one.
            if(nacinStampe == 0){
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/KasaPartnerArtikal.jrxml");
            }else{
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/sifarnici/KasaArtikalPartner.jrxml");
            }
            
            new SimpleDateFormat("dd.MM.yy");

            // The keys are the parameter names handed to the template: partner and artikal carry
            // ids, while izabranpartner and izabranartikal carry the checkbox states.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("partner",vo.getPartneriId());
            params.put("izabranpartner",vo.isIzabranPartner());
            params.put("artikal",vo.getArtikliId());
            params.put("izabranartikal",vo.isIzabranArtikal());

            // The jrxml is compiled again on every print, then filled using a fresh connection
            // from Konekcija, on which the template's query runs.
            JasperReport jasperReport =
                    JasperCompileManager.compileReport(reportTemplate);
            JasperPrint jasperPrint =
                    JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());
            // Stops the clock once the report is filled, before the user is asked how to print.
            tim.stop();
            int response = JOptionPane.showConfirmDialog(null,
                    "Štampate sa pogledom ?",
                    "Odluka pri štampi",
                    JOptionPane.YES_NO_CANCEL_OPTION);
            // YES opens the report in a JRViewer through PogledStampaJasper; NO sends it to the
            // default printer without a print dialog; CANCEL or closing the dialog does nothing.
            switch (response) {
                case JOptionPane.YES_OPTION:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                case JOptionPane.NO_OPTION:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
                default:
                    break;
            }

        } catch (JRException ex) {
            Logger.getLogger(PartArtCassaFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ComboBoxVOControl artikal;
    private TextControl artikalStavka;
    private NumericControl cena;
    private CheckBoxColumn checkBoxColumn1;
    private CopyButton copyButton2;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton2;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    /**
     * The detail form, the header form and the grid are the three data-bound parts; the other
     * declarations are controls, columns and toolbar panels placed around them.
     */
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
    private CheckBoxControl izabranArtikal;
    private CheckBoxControl izabranPartner;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private TextControl jmerArtikal;
    private CheckBoxControl kasaJeRabat;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl6;
    private LabelControl labelControl9;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl nazivArtikal;
    private TextControl nazivPartner;
    private ComboBoxVOControl partner;
    private TextControl partnerMesto;
    private TextControl partnerStavka;
    private ReloadButton reloadButton2;
    private ReloadButton reloadButton3;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private NumericControl valuta;
    private LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables

 

}
