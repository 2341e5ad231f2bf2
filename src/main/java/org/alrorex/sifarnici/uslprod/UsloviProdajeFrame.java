/*
 * Maintains sales conditions through three parts: a header form with partner, manufacturer and
 * article combos, a grid of condition rows, and a detail form for the selected row or a new one.
 * The constructor attaches a data locator to each combo and maps lookup columns onto header
 * attributes. It then gives the grid and both forms to controller objects that receive this panel,
 * and links the detail form to the grid by the key artProdajaUslovId. Key and button handlers
 * switch form modes, re-link and reload the grid, and pass typed partner and article codes to the
 * detail controller; pressing Enter in the valuta field saves the row and opens a new one. Grid
 * loading, bulk filling and printing each run on a new thread under a progress handle, and
 * printing compiles a JasperReports template chosen by a flag, fills it with the header's
 * selection, then previews or prints it.
 */
package org.alrorex.sifarnici.uslprod;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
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
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.view.JRViewer;

import org.alrorex.VOObjekti.uslprod.UslProdZaglavljeVO;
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
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;

/**
 * Every widget is a private field, so the controllers built in the constructor, which receive this
 * panel, can reach widgets only through the public getters below.
 */
public class UsloviProdajeFrame extends javax.swing.JPanel {

    /**
     * Obtained once, when field initializers run before the constructor body; stampa asks
     * Konekcija for a separate connection rather than reading this field.
     */
    Connection conn = Konekcija.uzmiKonekciju();
    //Controller Forme
    UslProdZaglavljeDetaljFrameController zaglavljeController = null;
    //Lookup klase
    PartnerUslProdComboDataLocator comboLocatorPartner = null;    
    /**
     * The lookup locators stay null until the constructor assigns them, and that happens after the
     * first header controller has already been created.
     */
    ArtikalUslProdComboDataLocator comboLocatorArtikal = null;
    ProizvodjaciSviComboDataLocator comboLocatorProizvodjac = null;
    //Controlers grida i forme
    UslProdGridController controller = null;
    /**
     * The detail form's controller; both key handlers hand typed partner and article codes to it.
     */
    UslProdDetaljFrameController uslprodController = null;
    /**
     * Starts at 0 and, in this class, is read and written only through setId and getId.
     */
    int id = 0;
    //promenljiva za primarni kljuc
    HashSet pkCenovnik;

    /** Creates new form UsloviProdajeFrame */
    public UsloviProdajeFrame() {
        // Must come first: every widget field is null until initComponents creates it, and each
        // setup step below dereferences one of them.
        initComponents();
        //Kontroler forme zaglavlja
        zaglavljeController = new UslProdZaglavljeDetaljFrameController(this);
        // The header form delegates its callbacks to this controller, which gets the panel so it
        // can reach widgets through the getters.
        formZaglavljeUslProd.setFormController(zaglavljeController);


        //Lookup partnera
        comboLocatorPartner = new PartnerUslProdComboDataLocator();
        // The partner combo fetches its rows through this locator; the same object is returned by
        // getPartnerComboLocator and is also changed by izaberiCenovnik3ActionPerformed.
        partner.setComboDataLocator(comboLocatorPartner);

        //Objekti koji ce se slati na server
        partner.setComboValueObjectClassName("org.alrorex.VOObjekti.uslprod.PartneriUslProdLookupVO");


        //Konfigurisanje Partnerskog kombo boxa
        partner.setAllColumnVisible(false);
        // All lookup columns are hidden first; each linked attribute is then copied into the
        // same-named header VO attribute. Only columns given setVisibleColumn reappear, so
        // partneriId is linked but hidden, and the popup shows code at 50 px, name at 300 px and
        // place at 100 px.
        partner.addCombo2ParentLink("partneriId", "partneriId");

        partner.addCombo2ParentLink("partneriSifra", "partneriSifra");
        partner.setVisibleColumn("partneriSifra", Boolean.TRUE);
        partner.setPreferredWidthColumn("partneriSifra", 50);

        partner.addCombo2ParentLink("partneriNaziv", "partneriNaziv");
        partner.setVisibleColumn("partneriNaziv", Boolean.TRUE);
        partner.setPreferredWidthColumn("partneriNaziv", 300);

        partner.addCombo2ParentLink("partneriMesto", "partneriMesto");
        partner.setVisibleColumn("partneriMesto", Boolean.TRUE);
        partner.setPreferredWidthColumn("partneriMesto", 100);

        //Lookup proizvodjaca
        comboLocatorProizvodjac = new ProizvodjaciSviComboDataLocator();
        // The manufacturer combo uses the shared ProizvodjaciSviComboDataLocator rather than a
        // class from this package.
        proizvodjac.setComboDataLocator(comboLocatorProizvodjac);

        //Objekti koji ce se slati na server
        proizvodjac.setComboValueObjectClassName("org.alrorex.VOObjekti.ProizvodjaciLookupVO");


        //Konfigurisanje Proizvodjackog kombo boxa
        proizvodjac.setAllColumnVisible(false);
        // The id is linked into the header VO but stays hidden; name at 200 px and place at 80 px
        // are the two visible columns.
        proizvodjac.addCombo2ParentLink("proizvodjaciId", "proizvodjaciId");


        proizvodjac.addCombo2ParentLink("nazivProizvodjaca", "nazivProizvodjaca");
        proizvodjac.setVisibleColumn("nazivProizvodjaca", Boolean.TRUE);
        proizvodjac.setPreferredWidthColumn("nazivProizvodjaca", 200);

        proizvodjac.addCombo2ParentLink("mestoProizvodjaca", "mestoProizvodjaca");
        proizvodjac.setVisibleColumn("mestoProizvodjaca", Boolean.TRUE);
        proizvodjac.setPreferredWidthColumn("mestoProizvodjaca", 80);



        //Lookup artikli
        comboLocatorArtikal = new ArtikalUslProdComboDataLocator();
        // The article combo has its own locator, exposed through getArtikalUslProdComboLocator,
        // and its flag is cleared by the cancel-selection handler.
        artikal.setComboDataLocator(comboLocatorArtikal);

        //Objekti koji ce se slati na server
        artikal.setComboValueObjectClassName("org.alrorex.VOObjekti.uslprod.ArtikliUslProdLookupVO");


        //Konfigurisanje Artikalskog kombo boxa
        artikal.setAllColumnVisible(false);
        // As with partners, the id is linked but hidden; code at 100 px, name at 300 px and unit
        // at 40 px are shown.
        artikal.addCombo2ParentLink("artikliId", "artikliId");

        artikal.addCombo2ParentLink("artikliSifra", "artikliSifra");
        artikal.setVisibleColumn("artikliSifra", Boolean.TRUE);
        artikal.setPreferredWidthColumn("artikliSifra", 100);

        artikal.addCombo2ParentLink("artikliNaziv", "artikliNaziv");
        artikal.setVisibleColumn("artikliNaziv", Boolean.TRUE);
        artikal.setPreferredWidthColumn("artikliNaziv", 300);

        artikal.addCombo2ParentLink("artikliJmer", "artikliJmer");
        artikal.setVisibleColumn("artikliJmer", Boolean.TRUE);
        artikal.setPreferredWidthColumn("artikliJmer", 40);


        //kontroler grida
        controller = new UslProdGridController(this);
        // One controller object serves both as the grid's event controller and as its data
        // locator, so the same instance fetches the rows and reacts to edits on them.
        gridUslProd.setController(controller);
        gridUslProd.setGridDataLocator(controller);
        gridUslProd.setOrderWithLoadData(false);

        //kontroler forme stavki
        uslprodController = new UslProdDetaljFrameController(this);
        // The detail form's save and load go through this controller; snimiPodatke relies on
        // formUslProd.save() returning its outcome.
        formUslProd.setFormController(uslprodController);

        //kontroler forme zaglavlja
        zaglavljeController = new UslProdZaglavljeDetaljFrameController(this);
        formZaglavljeUslProd.setFormController(zaglavljeController);

        // Linking comes last, after the grid and the detail form both have their controllers, so
        // picking a grid row loads that row into the detail form by its key.
        poveziSaGrid();
    }

    /** ·······························································
    // Get metode
    ·································································*/
    public ComboBoxVOControl getPartnerCombo() {
        // The header partner combo, bound to partneriId.
        return partner;
    }

    public ComboBoxVOControl getArtikalCombo() {
        return artikal;
    }

    /** Metoda za dobavljanje kombo lokatora  */
    public PartnerUslProdComboDataLocator getPartnerComboLocator() {
        // The same locator object the partner combo uses, so changes made through it reach that
        // combo's later lookups.
        return comboLocatorPartner;
    }
    
    public ArtikalUslProdComboDataLocator getArtikalUslProdComboLocator() {
        return comboLocatorArtikal;
    }

    public Form getFormZaglavljePanel() {
        // The header form; its value object is a UslProdZaglavljeVO, as stampa and the cancel
        // handler assume when they cast it.
        return formZaglavljeUslProd;
    }

    /** Get metoda za formu */
    public Form getFormStavkePanel() {
        return formUslProd;
    }

    /** Get metoda za odabran grid */
    public GridControl getGrid() {
        // The condition grid; its rows are UslProdGridVO objects.
        return gridUslProd;
    }

    /** Get metoda za odabir */
    public CheckBoxControl getIzabranPartner() {
        // Header checkbox bound to izabranPartner; stampa sends the matching VO value to the
        // report as izabranpartner.
        return izabranPartner;
    }

    public CheckBoxControl getIzabranArtikal() {
        return izabranArtikal;
    }

    /** Get metoda za text artikal */
    public TextControl getTextArtikal() {
        // Detail field bound to textArtikal, where an article code is typed; Enter passes it to
        // unesenaSifraArtikla.
        return artikalStavka;
    }

    public TextControl getTextPartner() {
        return partnerStavka;
    }

    /** Get metoda za Naziv artikal */
    public TextControl getNazivArtikal() {
        return nazivArtikal;
    }

    public TextControl getNazivPartner() {
        return nazivPartner;
    }

    /** Get metoda za jmer artikla*/
    public TextControl getJmerArtikal() {
        // Read-only detail field bound to artikliJmer.
        return jmerArtikal;
    }

    /** Get metoda za mesto partnera artikla*/
    public TextControl getPartnerMesto() {
        return partnerMesto;
    }

    /** Get metoda za cenu */
    public NumericControl getCena() {
        // Required detail field bound to cena, with 3 decimals and grouping.
        return cena;
    }

    /** Get metoda za button napuni cenovnik */
    public JButton getIzaberiCenovnik() {
        // The header button that loads the grid on a background thread through napuniTabelu.
        return izaberiCenovnik;
    }


    /** ·······························································
    // Kraj Get funkcija
    ·······························································*/
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // All widgets are created before any is configured, because later steps pass one widget to
        // another, such as gridUslProd.setDeleteButton(deleteButton2) and
        // formUslProd.setInsertButton(insertButton2).
        formZaglavljeUslProd = new org.openswing.swing.form.client.Form();
        vremeStampe = new org.openswing.swing.client.LabelControl();
        partner = new org.openswing.swing.client.ComboBoxVOControl();
        artikal = new org.openswing.swing.client.ComboBoxVOControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        izabranPartner = new org.openswing.swing.client.CheckBoxControl();
        izabranArtikal = new org.openswing.swing.client.CheckBoxControl();
        izaberiCenovnik = new javax.swing.JButton();
        izaberiCenovnik1 = new javax.swing.JButton();
        izaberiCenovnik2 = new javax.swing.JButton();
        izaberiCenovnik3 = new javax.swing.JButton();
        labelControl3 = new org.openswing.swing.client.LabelControl();
        proizvodjac = new org.openswing.swing.client.ComboBoxVOControl();
        izaberiCenovnik4 = new javax.swing.JButton();
        gridUslProd = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn6 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn4 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn7 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel3 = new javax.swing.JPanel();
        insertButton2 = new org.openswing.swing.client.InsertButton();
        copyButton2 = new org.openswing.swing.client.CopyButton();
        editButton2 = new org.openswing.swing.client.EditButton();
        saveButton2 = new org.openswing.swing.client.SaveButton();
        reloadButton3 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        formUslProd = new org.openswing.swing.form.client.Form();
        labelControl9 = new org.openswing.swing.client.LabelControl();
        partnerStavka = new org.openswing.swing.client.TextControl();
        nazivArtikal = new org.openswing.swing.client.TextControl();
        jmerArtikal = new org.openswing.swing.client.TextControl();
        labelControl4 = new org.openswing.swing.client.LabelControl();
        cena = new org.openswing.swing.client.NumericControl();
        labelControl5 = new org.openswing.swing.client.LabelControl();
        nabavnacena = new org.openswing.swing.client.NumericControl();
        artikalStavka = new org.openswing.swing.client.TextControl();
        labelControl10 = new org.openswing.swing.client.LabelControl();
        nazivPartner = new org.openswing.swing.client.TextControl();
        valuta = new org.openswing.swing.client.NumericControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        partnerMesto = new org.openswing.swing.client.TextControl();
        nabavnacena1 = new org.openswing.swing.client.NumericControl();
        labelControl7 = new org.openswing.swing.client.LabelControl();
        deviznacena = new org.openswing.swing.client.NumericControl();
        labelControl8 = new org.openswing.swing.client.LabelControl();
        jPanel2 = new javax.swing.JPanel();
        editButton1 = new org.openswing.swing.client.EditButton();
        deleteButton2 = new org.openswing.swing.client.DeleteButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();

        // The header form builds its value object from this class name; the casts in stampa and in
        // izaberiCenovnik3ActionPerformed depend on it.
        formZaglavljeUslProd.setVOClassName("org.alrorex.VOObjekti.uslprod.UslProdZaglavljeVO");
        formZaglavljeUslProd.setLayout(new java.awt.GridBagLayout());

        // This label shows elapsed time while a report is built; stampa replaces its text every
        // second with minutes and seconds, such as 01:15.
        vremeStampe.setLabel("Vreme");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 1;
        // Anchor 22 is GridBagConstraints.LINE_END, so the label sits against the trailing edge of
        // its cell, next to what it names.
        gridBagConstraints1.anchor = 22;
        formZaglavljeUslProd.add(vremeStampe, gridBagConstraints1);

        // The combo's selection is stored in the header VO attribute partneriId, which stampa
        // sends to the report as the partner parameter.
        partner.setAttributeName("partneriId");
        partner.setToolTipText("Objekti za izabran subjekt");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        // Fill 2 is HORIZONTAL and anchor 17 is WEST, so the combo fills its cell's width from the
        // left edge.
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 17;
        formZaglavljeUslProd.add(partner, gridBagConstraints1);

        artikal.setAttributeName("artikliId");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 17;
        formZaglavljeUslProd.add(artikal, gridBagConstraints1);

        labelControl2.setLabel("Artikal");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 22;
        formZaglavljeUslProd.add(labelControl2, gridBagConstraints1);

        // Bound to izabranPartner in the header VO; the cancel handler clears both the VO value
        // and this checkbox.
        izabranPartner.setToolTipText("<html>Selectuj<br>\nza izbor partnera</html>");
        izabranPartner.setAttributeName("izabranPartner");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        // Anchor 18 is NORTHWEST, so the checkbox sits at the top-left of its cell.
        gridBagConstraints1.anchor = 18;
        formZaglavljeUslProd.add(izabranPartner, gridBagConstraints1);

        izabranArtikal.setToolTipText("<html>Selektuj<br>\nza izbor artikla</html>");
        izabranArtikal.setAttributeName("izabranArtikal");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        formZaglavljeUslProd.add(izabranArtikal, gridBagConstraints1);

        // The icon is loaded from the classpath; this button loads the grid through
        // izaberiCenovnikActionPerformed.
        izaberiCenovnik.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")));
        izaberiCenovnik.setToolTipText("Prikaži selektovano");
        izaberiCenovnik.setAlignmentY(0.0F);
        izaberiCenovnik.setFocusable(false);
        izaberiCenovnik.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnikActionPerformed(evt);
            }
        });

        // Header row 1 runs: label at column 0, article combo at 1, checkbox at 2, then buttons at
        // 3 to 7 and the timer label at 8.
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        formZaglavljeUslProd.add(izaberiCenovnik, gridBagConstraints1);

        // Prints conditions for the chosen partner and article, grouped by partner, through
        // stampa(0).
        izaberiCenovnik1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif")));
        izaberiCenovnik1.setToolTipText("<html>Štampa islova za<br>\nodabran partner i artikal<br>\ngrpisano po partneru<html>");
        izaberiCenovnik1.setAlignmentY(0.0F);
        izaberiCenovnik1.setFocusable(false);
        izaberiCenovnik1.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnik1ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        formZaglavljeUslProd.add(izaberiCenovnik1, gridBagConstraints1);

        // Prints the same selection grouped by article, through stampa(1).
        izaberiCenovnik2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif")));
        izaberiCenovnik2.setToolTipText("<html>Štampa uslova za<br>\nodabran partner i artikal<br>\ngrupisano po artiklu<html>");
        izaberiCenovnik2.setAlignmentY(0.0F);
        izaberiCenovnik2.setFocusable(false);
        izaberiCenovnik2.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnik2ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        formZaglavljeUslProd.add(izaberiCenovnik2, gridBagConstraints1);

        // Clears the partner and article selection; it sits at column 4, between the show button
        // and the two print buttons.
        izaberiCenovnik3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/uslnab/cancel.gif")));
        izaberiCenovnik3.setToolTipText("Poništi selektovano");
        izaberiCenovnik3.setAlignmentY(0.0F);
        izaberiCenovnik3.setFocusable(false);
        izaberiCenovnik3.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnik3ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        formZaglavljeUslProd.add(izaberiCenovnik3, gridBagConstraints1);

        labelControl3.setLabel("Partner");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 22;
        formZaglavljeUslProd.add(labelControl3, gridBagConstraints1);

        // Bound to proizvodjaciId; a gridwidth of 7 makes it span columns 3 to 9 of header row 0.
        proizvodjac.setAttributeName("proizvodjaciId");
        proizvodjac.setToolTipText("Objekti za izabran subjekt");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 17;
        formZaglavljeUslProd.add(proizvodjac, gridBagConstraints1);

        // Adds articles of the chosen manufacturer to the sales conditions by calling the header
        // controller's napuniArtikle on a background thread.
        izaberiCenovnik4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif")));
        izaberiCenovnik4.setToolTipText("<html>Napuni artikle za<br>\nodabranog proizvođača<br>\nu uslove prodaje<html>");
        izaberiCenovnik4.setAlignmentY(0.0F);
        izaberiCenovnik4.setFocusable(false);
        izaberiCenovnik4.setMargin(new java.awt.Insets(0, 0, 0, 0));
        izaberiCenovnik4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                izaberiCenovnik4ActionPerformed(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        formZaglavljeUslProd.add(izaberiCenovnik4, gridBagConstraints1);

        // With auto-loading off, rows appear only after an explicit reload, such as napuniTabelu
        // or the grid's reload button.
        gridUslProd.setAutoLoadData(false);
        // These buttons live in jPanel2 above the grid; the grid takes charge of their enabling
        // and actions.
        gridUslProd.setDeleteButton(deleteButton2);
        gridUslProd.setEditButton(editButton1);
        gridUslProd.setExportButton(exportButton1);
        gridUslProd.setFilterButton(filterButton2);
        gridUslProd.setNavBar(navigatorBar1);
        gridUslProd.setReloadButton(reloadButton2);
        gridUslProd.setSaveButton(saveButton1);
        // Each column name below must match an attribute of UslProdGridVO, or that column stays
        // empty.
        gridUslProd.setValueObjectClassName("org.alrorex.VOObjekti.uslprod.UslProdGridVO");
        // The hidden key column; poveziSaGrid uses the same name to link the detail form to the
        // selected row.
        integerColumn1.setColumnName("artProdajaUslovId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("Id");
        gridUslProd.getColumnContainer().add(integerColumn1);

        // Hidden partneriId column, kept in each row without being shown.
        integerColumn3.setColumnName("partneriId");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("IdArtikal");
        gridUslProd.getColumnContainer().add(integerColumn3);

        textColumn4.setColumnFilterable(true);
        // Shows the partner code; it can be sorted and filtered.
        textColumn4.setColumnName("partneriSifra");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Partner");
        textColumn4.setPreferredWidth(80);
        textColumn4.setTextAlignment(4);
        gridUslProd.getColumnContainer().add(textColumn4);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("artikliSifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        textColumn1.setTextAlignment(0);
        gridUslProd.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("artikliNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(280);
        gridUslProd.getColumnContainer().add(textColumn2);

        textColumn3.setColumnName("artikliJmer");
        textColumn3.setHeaderColumnName("Jmer");
        textColumn3.setPreferredWidth(40);
        gridUslProd.getColumnContainer().add(textColumn3);

        // The price column is editable in edit mode and shows 3 decimals with grouping, so 1234.5
        // appears with a thousands separator and three decimal places.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("cena");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(3);
        decimalColumn1.setEditableOnEdit(true);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Cena");
        decimalColumn1.setPreferredWidth(90);
        gridUslProd.getColumnContainer().add(decimalColumn1);

        decimalColumn6.setColumnFilterable(true);
        // Discount uses 2 decimals and is editable in edit mode.
        decimalColumn6.setColumnName("rabat");
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(2);
        decimalColumn6.setEditableOnEdit(true);
        decimalColumn6.setGrouping(true);
        decimalColumn6.setHeaderColumnName("Rabat");
        decimalColumn6.setPreferredWidth(60);
        gridUslProd.getColumnContainer().add(decimalColumn6);

        integerColumn4.setColumnFilterable(true);
        // An integer column, editable in edit mode, bound to valuta.
        integerColumn4.setColumnName("valuta");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Valuta");
        integerColumn4.setPreferredWidth(40);
        gridUslProd.getColumnContainer().add(integerColumn4);

        decimalColumn7.setColumnFilterable(true);
        // Manufacturer discount, with 2 decimals and editable in edit mode.
        decimalColumn7.setColumnName("rabatProizvodjac");
        decimalColumn7.setColumnSortable(true);
        decimalColumn7.setDecimals(2);
        decimalColumn7.setEditableOnEdit(true);
        decimalColumn7.setGrouping(true);
        decimalColumn7.setHeaderColumnName("RabatPrzv");
        decimalColumn7.setPreferredWidth(60);
        gridUslProd.getColumnContainer().add(decimalColumn7);

        decimalColumn2.setColumnFilterable(true);
        // Foreign-currency price, with 3 decimals like cena.
        decimalColumn2.setColumnName("deviznaCena");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(3);
        decimalColumn2.setEditableOnEdit(true);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Dev Cena");
        decimalColumn2.setPreferredWidth(80);
        gridUslProd.getColumnContainer().add(decimalColumn2);

        // Holds the detail form's buttons; FlowLayout.LEFT with zero gaps packs them edge to edge.
        jPanel3.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // A mouse listener, so focus moves to the article field only when the insert button is
        // clicked with the mouse.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                insertButton2MouseClicked(evt);
            }
        });

        jPanel3.add(insertButton2);

        jPanel3.add(copyButton2);

        jPanel3.add(editButton2);

        jPanel3.add(saveButton2);

        // Extra handler that asks for confirmation before it abandons the detail form's changes.
        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });

        jPanel3.add(reloadButton3);

        jPanel3.add(navigatorBar2);

        // The detail form builds UslProdVO objects, and these calls give it the buttons placed in
        // jPanel3.
        formUslProd.setVOClassName("org.alrorex.VOObjekti.uslprod.UslProdVO");
        formUslProd.setCopyButton(copyButton2);
        formUslProd.setEditButton(editButton2);
        formUslProd.setInsertButton(insertButton2);
        formUslProd.setReloadButton(reloadButton3);
        formUslProd.setSaveButton(saveButton2);
        formUslProd.setLayout(new java.awt.GridBagLayout());

        labelControl9.setLabel("Artikal");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 22;
        // Insets of 1 px on top and left keep neighbouring detail widgets apart.
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(labelControl9, gridBagConstraints1);

        // Bound to textPartner and required, so the form won't save without a partner code; Enter
        // passes the code to the controller.
        partnerStavka.setAttributeName("textPartner");
        partnerStavka.setRequired(true);
        partnerStavka.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                partnerStavkaKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(partnerStavka, gridBagConstraints1);

        // A display-only field: it is disabled in every mode and not copied, so only code can fill
        // it.
        nazivArtikal.setAttributeName("artikliNaziv");
        nazivArtikal.setCanCopy(false);
        nazivArtikal.setEnabled(false);
        nazivArtikal.setEnabledOnEdit(false);
        nazivArtikal.setEnabledOnInsert(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        // A gridwidth of 5 spans columns 2 to 6; with jmerArtikal at 7 spanning 3, row 1 ends at
        // column 9, the same as valuta on row 2.
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(nazivArtikal, gridBagConstraints1);

        jmerArtikal.setAttributeName("artikliJmer");
        jmerArtikal.setCanCopy(false);
        jmerArtikal.setEnabled(false);
        jmerArtikal.setEnabledOnEdit(false);
        jmerArtikal.setEnabledOnInsert(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(jmerArtikal, gridBagConstraints1);

        labelControl4.setLabel("Cena");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 22;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(labelControl4, gridBagConstraints1);

        // Required price field with 3 decimals; its listeners route focus and Enter to the
        // handlers further down.
        cena.setAttributeName("cena");
        cena.setDecimals(3);
        cena.setGrouping(true);
        cena.setRequired(true);
        cena.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                cenaFocusGained(evt);
            }
        });
        cena.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                cenaKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(cena, gridBagConstraints1);

        // Label for the manufacturer discount field at column 7.
        labelControl5.setLabel("RabatProizv");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 6;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 22;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(labelControl5, gridBagConstraints1);

        // Bound to rabat and placed at column 5, just right of the Rabat label at column 4.
        nabavnacena.setAttributeName("rabat");
        nabavnacena.setCanCopy(false);
        nabavnacena.setDecimals(2);
        nabavnacena.setGrouping(true);
        nabavnacena.setRequired(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 5;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(nabavnacena, gridBagConstraints1);

        // Article code entry, required; its Enter key passes the code to the detail controller.
        artikalStavka.setAttributeName("textArtikal");
        artikalStavka.setRequired(true);
        artikalStavka.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                artikalStavkaKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(artikalStavka, gridBagConstraints1);

        labelControl10.setLabel("Partner");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = 22;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(labelControl10, gridBagConstraints1);

        nazivPartner.setAttributeName("partneriNaziv");
        nazivPartner.setCanCopy(false);
        nazivPartner.setEnabled(false);
        nazivPartner.setEnabledOnEdit(false);
        nazivPartner.setEnabledOnInsert(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 5;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(nazivPartner, gridBagConstraints1);

        // The last field on row 2; Enter here saves the row through valutaKeyReleased.
        valuta.setAttributeName("valuta");
        valuta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                valutaKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 9;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(valuta, gridBagConstraints1);

        labelControl6.setLabel("Valuta");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 22;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(labelControl6, gridBagConstraints1);

        // Read-only partner place, spanning columns 7 to 9 of row 0.
        partnerMesto.setAttributeName("partneriMesto");
        partnerMesto.setCanCopy(false);
        partnerMesto.setEnabled(false);
        partnerMesto.setEnabledOnEdit(false);
        partnerMesto.setEnabledOnInsert(false);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 3;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(partnerMesto, gridBagConstraints1);

        // Bound to rabatProizvodjac at column 7, right of the RabatProizv label at column 6.
        nabavnacena1.setAttributeName("rabatProizvodjac");
        nabavnacena1.setCanCopy(false);
        nabavnacena1.setDecimals(2);
        nabavnacena1.setGrouping(true);
        nabavnacena1.setRequired(true);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 7;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(nabavnacena1, gridBagConstraints1);

        labelControl7.setLabel("Rabat");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 4;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 22;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(labelControl7, gridBagConstraints1);

        // Required foreign-currency price at column 3; row 2 reads Cena, DevCena, Rabat,
        // RabatProizv and Valuta from left to right.
        deviznacena.setAttributeName("deviznaCena");
        deviznacena.setDecimals(3);
        deviznacena.setGrouping(true);
        deviznacena.setRequired(true);
        deviznacena.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                deviznacenaFocusGained(evt);
            }
        });
        deviznacena.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                deviznacenaKeyReleased(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.fill = 2;
        gridBagConstraints1.anchor = 18;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(deviznacena, gridBagConstraints1);

        labelControl8.setLabel("DevCena");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = 22;
        gridBagConstraints1.insets = new java.awt.Insets(1, 1, 0, 0);
        formUslProd.add(labelControl8, gridBagConstraints1);

        // Holds the grid's buttons, packed left with no gaps like jPanel3.
        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel2.add(editButton1);

        jPanel2.add(deleteButton2);

        jPanel2.add(saveButton1);

        jPanel2.add(filterButton2);

        // The grid's reload button re-links the form before it reloads the rows.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(exportButton1);

        jPanel2.add(navigatorBar1);

        // The panel itself uses GroupLayout to stack the two forms, the two toolbars and the grid.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Horizontally, all five parts align on the leading edge; the grid is fixed at a preferred
        // width of 877, the toolbars at 424 and 399, and the forms at their own preferred sizes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridUslProd, GroupLayout.PREFERRED_SIZE, 877, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, 424, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formZaglavljeUslProd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUslProd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the order is header, grid toolbar, grid, form toolbar, then detail form, with
        // zero gaps; only the grid can grow, from its preferred 283 up to Short.MAX_VALUE.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(formZaglavljeUslProd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridUslProd, GroupLayout.DEFAULT_SIZE, 283, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formUslProd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }//GEN-END:initComponents

/**
 * Cancels edits in the detail form after the user confirms, then shows the grid's selected row
 * again.
 */
private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {
    //Prekid azuriranja
    NotifyDescriptor d = new NotifyDescriptor.Confirmation(
                "Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
    // Only YES goes on; NO or closing the dialog leaves the form and any unsaved input as they
    // are.
    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
        formUslProd.setMode(0);
        // With rows in the grid, re-linking and reloading put the selected row back into the form;
        // with an empty grid there is nothing to reload, so only the header form's mode changes.
        if (gridUslProd.getVOListTableModel().getRowCount() > 0) {
            poveziSaGrid();
            formUslProd.reload();
        } else {
            formZaglavljeUslProd.setMode(2);
        }
    }
}//GEN-LAST:event_reloadButton3ActionPerformed

/**
 * Reloads the grid from its data locator, the grid controller.
 */
private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
    // Re-links before clearing, so the detail form follows the freshly loaded rows.
    poveziSaGrid();
    gridUslProd.clearData();
    gridUslProd.reloadData();
}//GEN-LAST:event_reloadButton2ActionPerformed

/**
 * Escape cancels input as reloadButton3 does, but without asking; Enter resolves the typed partner
 * code.
 */
private void partnerStavkaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_partnerStavkaKeyReleased
    // Same steps as a confirmed cancel: read-only form, then either reload the selected row or,
    // with no rows, change the header form's mode.
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
        formUslProd.setMode(0);
        if (gridUslProd.getVOListTableModel().getRowCount() > 0) {
            poveziSaGrid();
            formUslProd.reload();
        } else {
            formZaglavljeUslProd.setMode(2);
        }
    }
    
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // An empty code keeps focus in the field and nothing is sent to the controller; any other
        // text goes to unesenaSifraPartnera.
        if (partnerStavka.getText().length() == 0) {
            partnerStavka.requestFocus();
            return;
        } else {
            uslprodController.unesenaSifraPartnera();
        }
    }
}//GEN-LAST:event_partnerStavkaKeyReleased

/**
 * Reacts only to Enter and keeps focus on the price field when getText returns null.
 */
private void cenaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cenaKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        if (cena.getText() == null) {
            cena.requestFocus();
        } 
    }
}//GEN-LAST:event_cenaKeyReleased

/**
 * Runs napuniTabelu on a new thread, so the handler returns at once and the event thread stays
 * free while the grid reloads.
 */
private void izaberiCenovnikActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnikActionPerformed
    //Start animacije
    Runnable run = new Runnable() {

        public void run() {
            Cancellable clb = new Cancellable() {

                public boolean cancel() {
                    throw new UnsupportedOperationException("Not supported yet.");
                }
            };
            // The progress handle is visible from start until finish, which is called after
            // napuniTabelu returns.
            ProgressHandle p = ProgressHandleFactory.createHandle("Otvaram normativ", clb);
            p.start();

            StatusDisplayer.getDefault().setStatusText("Odabran normativ");
            napuniTabelu();
            p.finish();
        }
    };
    // Each click starts its own thread.
    Thread t = new Thread(run);
    t.start();

}//GEN-LAST:event_izaberiCenovnikActionPerformed

/**
 * After an insert click, focus goes to the article code field, the first field typed in for a new
 * row.
 */
private void insertButton2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseClicked
    artikalStavka.requestFocus();
}//GEN-LAST:event_insertButton2MouseClicked

/**
 * Prints grouped by partner on a new thread, with a progress handle shown for the whole run of
 * stampa.
 */
private void izaberiCenovnik1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik1ActionPerformed
       
    //Start animacije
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

            // Mode 0 makes stampa pick UsloviProdajePartner.jrxml.
            stampa(0);

            p.finish();
        }
    };
    Thread t = new Thread(run);
    t.start();
    
}//GEN-LAST:event_izaberiCenovnik1ActionPerformed

/**
 * Same as the partner print, but runs stampa(1).
 */
private void izaberiCenovnik2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik2ActionPerformed
 //Start animacije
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

            // Any value other than 0 picks UsloviProdajeArtikal.jrxml.
            stampa(1);

            p.finish();
        }
    };
    Thread t = new Thread(run);
    t.start();
}//GEN-LAST:event_izaberiCenovnik2ActionPerformed

/**
 * Resets the header's partner and article selection in the locators, the VO and the checkboxes,
 * then has the header controller refill its partners.
 */
private void izaberiCenovnik3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik3ActionPerformed
        //Ponistavanje odabira partnera/artikla

        comboLocatorPartner.setSelektovanArtikal(false);
        // The flags are cleared on both lookup locators before reloadItems below, so the reloads
        // run with them already false.
        comboLocatorArtikal.setSelektovanPartner(false);

        // The VO flags are the ones stampa sends as izabranpartner and izabranartikal, so after
        // this a print no longer carries the earlier selection.
        UslProdZaglavljeVO vo = (UslProdZaglavljeVO) formZaglavljeUslProd.getVOModel().getValueObject();
        vo.setIzabranPartner(false);
        vo.setIzabranArtikal(false);

        // The checkboxes are set to match the VO, so the screen and the model agree.
        izabranPartner.setValue(Boolean.FALSE);
        izabranArtikal.setValue(Boolean.FALSE);

        // Both combos refetch their items through the locators changed above.
        partner.reloadItems();
        artikal.reloadItems();

        // Called last, once every flag has been cleared.
        zaglavljeController.postaviPartnere();
        
}//GEN-LAST:event_izaberiCenovnik3ActionPerformed

/**
 * Like the partner field's handler, except that Escape with an empty grid leaves the header form's
 * mode unchanged.
 */
private void artikalStavkaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_artikalStavkaKeyReleased
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
        formUslProd.setMode(0);
        if (gridUslProd.getVOListTableModel().getRowCount() > 0) {
            poveziSaGrid();
            formUslProd.reload();
        }
    }
    if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        // An empty code keeps focus here; any other text goes to unesenaSifraArtikla.
        if (artikalStavka.getText().length() == 0) {
            artikalStavka.requestFocus();
            return;
        } else {
            uslprodController.unesenaSifraArtikla();
        }
    }
}//GEN-LAST:event_artikalStavkaKeyReleased

/**
 * Enter in valuta ends typing a row: it saves, unless getText returns null, in which case focus
 * stays.
 */
private void valutaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_valutaKeyReleased
if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        if (valuta.getText() == null) {
            valuta.requestFocus();
            return;
        } else {
            // On success, snimiPodatke opens a new row and moves focus back to the article code.
            snimiPodatke();
        }
    }
}//GEN-LAST:event_valutaKeyReleased

private void cenaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_cenaFocusGained
}//GEN-LAST:event_cenaFocusGained

private void deviznacenaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_deviznacenaFocusGained
}//GEN-LAST:event_deviznacenaFocusGained

private void deviznacenaKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_deviznacenaKeyReleased
}//GEN-LAST:event_deviznacenaKeyReleased

/**
 * Runs the header controller's napuniArtikle on a new thread under a progress handle, like the
 * print buttons.
 */
private void izaberiCenovnik4ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_izaberiCenovnik4ActionPerformed
//Start animacije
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

            // This does the bulk work; the handle is finished when it returns.
            zaglavljeController.napuniArtikle();

            p.finish();
        }
    };
    Thread t = new Thread(run);
    t.start();
}//GEN-LAST:event_izaberiCenovnik4ActionPerformed

    /**
     * Links the detail form to the grid by the artProdajaUslovId key, so selecting a row loads
     * that row into the form.
     */
    public final void poveziSaGrid() {
        //Povezuje formu stavki sa gridom
        pkCenovnik = new HashSet();
        // Must match the hidden grid column name and the UslProdVO attribute; a fresh set is built
        // on each call.
        pkCenovnik.add("artProdajaUslovId");
        // navigatorBar2, the bar in the form's toolbar, is passed to the link along with the grid
        // and the key set.
        formUslProd.linkGrid(gridUslProd, pkCenovnik, true, true, true, navigatorBar2);
    }

    /** Metoda za ucitavanje podataka u grid */
    public void napuniTabelu() {
        // Clearing first drops the old rows, so a reload that returns nothing leaves an empty
        // grid.
        gridUslProd.clearData();
        gridUslProd.reloadData();
    }

    /**
     * Saves the detail row; on success a new row is started for the next entry, and on failure a
     * message is shown.
     */
    public void snimiPodatke() {
        // save() returning false, for example because a required field such as cena or textPartner
        // is empty, leads to the error branch.
        if (formUslProd.save()) {
            // Starting an insert right after the save lets the user type the next row without
            // pressing the insert button.
            formUslProd.insert();
            artikalStavka.requestFocus();
        } else {

            NotifyDescriptor d = new NotifyDescriptor.Message(
                    "Pogrešan upis\n pokusajte ponovo !!!");

            // Focus returns to the article field only when the message closes with OK.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                artikalStavka.requestFocus();
            }

        }

    }

    /** Metoda za stampu pregleda */
    public void stampa(int nacinStampe) {


        // The header VO is read once, so the report uses the partner, article and flags that were
        // set when printing began.
        UslProdZaglavljeVO vo = (UslProdZaglavljeVO) (formZaglavljeUslProd.getVOModel().getValueObject());

        try {

            /** Sat start */
            NumberFormat format;
            // Minimum integer digits of 2 pad values, so 5 becomes 05 and the label reads 01:05
            // instead of 1:5.
            format = NumberFormat.getNumberInstance();
            format.setMinimumIntegerDigits(2);
            // The reference point for the elapsed-time label.
            long start = System.currentTimeMillis();

            vremeStampe.setForeground(java.awt.Color.red);
            vremeStampe.setFont(new java.awt.Font("Tahoma", 0, 12));

            // A Swing Timer fires every 1000 ms on the event thread. After 75,500 ms, minutes is
            // 75500 / 60000 = 1 and seconds is (75500 % 60000) / 1000 = 15, so the label reads
            // 01:15.
            Timer tim = new Timer(1000, new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    long temp = System.currentTimeMillis();
                    int minutes = (int) ((temp - start) / (1000 * 60));
                    int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);
                    vremeStampe.setText(format.format(minutes) + ":" + format.format(seconds));
                }
            });
            // An initial delay of 0 makes the first tick run at once, so 00:00 appears before the
            // first second has passed.
            tim.setInitialDelay(0);
            tim.start();
            /** End sata */

            InputStream reportTemplate;

            // A mode of 0 selects the template grouped by partner; any other value selects the one
            // grouped by article.
            if (nacinStampe == 0) {
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/roba/UsloviProdajePartner.jrxml");
            } else {
                reportTemplate = RetreiveFileStream.getFileStream("report/templates/roba/UsloviProdajeArtikal.jrxml");
            }
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");

            // Postavljanje parametara
            Map<String, Object> params = new HashMap<String, Object>();
            // The report receives the ids and the two selection flags from the header VO under
            // these parameter names, which the templates must declare.
            params.put("partner", vo.getPartneriId());
            params.put("izabranpartner", vo.isIzabranPartner());
            params.put("artikal", vo.getArtikliId());
            params.put("izabranartikal", vo.isIzabranArtikal());

            // Compile the Jasper report from .jrxml to .jasper
            JasperReport jasperReport = JasperCompileManager.compileReport(reportTemplate);

            // Fill the report
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, params, Konekcija.uzmiKonekciju());

            // Stopped after filling, so the label keeps the time compile and fill took while the
            // user answers the dialog.
            tim.stop();
            //Zaustavlja vreme

            int response = JOptionPane.showConfirmDialog(null,
                    "Štampate sa pogledom ?", "Odluka pri štampi",
                    JOptionPane.YES_NO_CANCEL_OPTION);

            // YES_NO_CANCEL returns 0 for Yes, 1 for No and 2 for Cancel, and -1 when the dialog
            // is closed; only 0 and 1 do anything.
            switch (response) {
                // Yes shows the report in a JRViewer inside a preview window.
                case 0:
                    PogledStampaJasper psj = new PogledStampaJasper();
                    psj.pogledStampa(new JRViewer(jasperPrint), "Štampa dokumenta...");
                    break;
                // No prints straight away; false tells JasperPrintManager to skip the print
                // dialog.
                case 1:
                    JasperPrintManager.printReport(jasperPrint, false);
                    break;
            }

        } catch (JRException ex) {
            // A compile, fill or print error from JasperReports is logged at SEVERE, and the
            // method returns without showing anything.
            Logger.getLogger(UsloviProdajeFrame.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * Stores the value that getId returns.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.ComboBoxVOControl artikal;
    private org.openswing.swing.client.TextControl artikalStavka;
    private org.openswing.swing.client.NumericControl cena;
    private org.openswing.swing.client.CopyButton copyButton2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn6;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn7;
    private org.openswing.swing.client.DeleteButton deleteButton2;
    private org.openswing.swing.client.NumericControl deviznacena;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.EditButton editButton2;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton2;
    private org.openswing.swing.form.client.Form formUslProd;
    private org.openswing.swing.form.client.Form formZaglavljeUslProd;
    private org.openswing.swing.client.GridControl gridUslProd;
    private org.openswing.swing.client.InsertButton insertButton2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn4;
    /**
     * The five izaberiCenovnik buttons are: show rows, then print by partner (1), print by article
     * (2), cancel selection (3) and fill articles (4).
     */
    private javax.swing.JButton izaberiCenovnik;
    private javax.swing.JButton izaberiCenovnik1;
    private javax.swing.JButton izaberiCenovnik2;
    private javax.swing.JButton izaberiCenovnik3;
    private javax.swing.JButton izaberiCenovnik4;
    private org.openswing.swing.client.CheckBoxControl izabranArtikal;
    private org.openswing.swing.client.CheckBoxControl izabranPartner;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private org.openswing.swing.client.TextControl jmerArtikal;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl5;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.LabelControl labelControl9;
    /**
     * Bound to rabat, not to any purchase-price attribute.
     */
    private org.openswing.swing.client.NumericControl nabavnacena;
    /**
     * Bound to rabatProizvodjac.
     */
    private org.openswing.swing.client.NumericControl nabavnacena1;
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    /**
     * The detail form's navigator, passed to linkGrid in poveziSaGrid.
     */
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.TextControl nazivArtikal;
    private org.openswing.swing.client.TextControl nazivPartner;
    private org.openswing.swing.client.ComboBoxVOControl partner;
    private org.openswing.swing.client.TextControl partnerMesto;
    private org.openswing.swing.client.TextControl partnerStavka;
    private org.openswing.swing.client.ComboBoxVOControl proizvodjac;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.client.SaveButton saveButton1;
    private org.openswing.swing.client.SaveButton saveButton2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    private org.openswing.swing.client.NumericControl valuta;
    /**
     * The elapsed-time label that stampa's timer updates.
     */
    private org.openswing.swing.client.LabelControl vremeStampe;
    // End of variables declaration//GEN-END:variables
}
