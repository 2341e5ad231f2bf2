/*
 * Builds a Swing panel for maintaining currency rate records: a filterable grid of saved records
 * on top, and below it a detail form that edits one record. The constructor installs
 * KursnaListaGridController as both the grid's controller and its data locator, and installs
 * KursnaListaDetaljController as the form controller. It fills two currency combos, each from its
 * own OznakeValutaComboDataLocator, and ties the form to the grid through poveziSaGrid using the
 * kursnaListaId key. Pressing Enter moves focus along a fixed chain of fields, and Enter in
 * primenaDo saves through snimiPodatke. Four toolbar buttons pass XML or web-service imports to
 * the grid controller; the web-service import runs on a background thread.
 */
package org.alrorex.sifarnici.kursnalista;

import java.awt.AWTException;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Robot;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Date;
import java.util.HashSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.api.OznakeValutaComboDataLocator;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DateControl;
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
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.DateColumn;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;

public class KursnaListaFrame extends javax.swing.JPanel
{
    
    /**
     * Detail-form controller. The constructor creates it with this panel only after initComponents
     * has run, then installs it on formPanel; before the constructor it is null.
     */
    KursnaListaDetaljController formController = null;
    /**
     * Grid controller, created with this panel. It is installed as both the grid's controller and
     * its grid data locator. All four import buttons and the web-service availability check
     * delegate to it.
     */
    KursnaListaGridController gridController = null;
    /**
     * Combo data source for the currency column in the grid. It is a separate instance from
     * comboLocatorOznakaForm, so the grid column and the form combo never share a locator.
     */
    OznakeValutaComboDataLocator comboLocatorOznakaGrid = null;
    /**
     * Combo data source for the sifraValute form combo. It is set up like the grid locator, but
     * the form combo shows a wider drzava column.
     */
    OznakeValutaComboDataLocator comboLocatorOznakaForm = null;
    /**
     * First-key flag for datumFormiranja. A value of 0 means the next key press is the first since
     * the field gained focus, so it gets the Home-key injection. The key-press handler sets it to
     * 1 once the synthetic presses are queued. The three flags below work the same way for
     * datumPromene, primenaOd and primenaDo.
     */
    private int prviDatumFormiranja = 0;
    private int prviDatumPromene = 0;
    private int prviDatumPrimenaOd=0;
    private int prviDatumPrimenaDo=0;
    /**
     * Key attribute set passed to formPanel.linkGrid. poveziSaGrid replaces it with a new
     * one-element set on every call, so getPkTarife returns the set from the most recent link, or
     * null if no link has been made.
     */
    HashSet pkTarife;
    /**
     * Only setDatum writes this value and only getSifru reads it; nothing else in this panel uses
     * it. It stays null until setDatum is called.
     */
    Date datum;
    
    /**
     * Returns the grid that poveziSaGrid links to formPanel, so reloading or clearing it changes
     * which records the form can navigate.
     */
    public GridControl getGrid()
    {
        return gridTarifePdv;
    }
    
    /**
     * Returns the form whose controller, mode and link to the grid are set up in the constructor.
     */
    public Form getFormPanel()
    {
        return formPanel;
    }
    
    /**
     * Returns the form's insert button; its mouse-release handler in this panel moves focus to
     * datumFormiranja.
     */
    public InsertButton getInsertStavke()
    {
        return insertButton1;
    }
    
        /**
         * @return the brojListe
         */
        public NumericControl getBrojListe() {
            // Returns the list-number control, which is bound to the brojListe attribute and is
            // the first field focused after Edit.
            return brojListe;
        }        
                
        /**
         * @return the pkTarife
         */
        public HashSet getPkTarife() {
            // Returns whichever key set the last poveziSaGrid call created, which is a different
            // object after every reload that relinks.
            return pkTarife;
        }

        
    /**
     * Returns the form's currency combo, which is locked in edit mode and is filled from
     * comboLocatorOznakaForm.
     */
    public org.openswing.swing.client.ComboBoxVOControl getcomboBoxVOsifraValute()
    {
        return sifraValute;
    }
    
  /**
   * Returns the creation-date control. It is required, is not copied, and is locked in edit mode.
   */
  public org.openswing.swing.client.DateControl getDatumFormiranja() {
      return datumFormiranja;
  }      

    /**
     * Returns the label placed to the right of the top toolbar. It starts with the text "Vreme";
     * this getter lets other code change it.
     */
    public org.openswing.swing.client.LabelControl getVreme() {
        return labelVreme;
    }
    /** Creates new form KursnaListaFrame */
    public KursnaListaFrame()
    {
        // initComponents must come first, because every following line dereferences components
        // such as gridTarifePdv, comboVOOznakaGrid or sifraValute, and they are all null until it
        // creates them. The controllers are built next, since they are given this panel.
        initComponents();
        formController = new KursnaListaDetaljController(this);
        gridController = new KursnaListaGridController(this);
        //------------------------ centralni grid
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);        
        //--------------------------------
        comboLocatorOznakaGrid = new org.alrorex.api.OznakeValutaComboDataLocator();
        comboVOOznakaGrid.setComboDataLocator(comboLocatorOznakaGrid);
        comboVOOznakaGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO");
        comboVOOznakaGrid.setAllColumnVisible(false);
        comboVOOznakaGrid.addCombo2ParentLink("sifraValute", "sifraValute");
        comboVOOznakaGrid.setVisibleColumn("sifraValute", true);
        comboVOOznakaGrid.setPreferredWidthColumn("sifraValute", 30);
        comboVOOznakaGrid.addCombo2ParentLink("oznakaValute", "oznakaValute");
        comboVOOznakaGrid.setVisibleColumn("oznakaValute", true);
        comboVOOznakaGrid.setPreferredWidthColumn("oznakaValute", 40);	        
        comboVOOznakaGrid.addCombo2ParentLink("vaziZa", "vaziZa");
        comboVOOznakaGrid.setVisibleColumn("vaziZa", true);
        comboVOOznakaGrid.setPreferredWidthColumn("vaziZa", 30);	        
        comboVOOznakaGrid.addCombo2ParentLink("drzava", "drzava");
        comboVOOznakaGrid.setVisibleColumn("drzava", true);
        comboVOOznakaGrid.setPreferredWidthColumn("drzava", 100);	        
        // Form currency combo. It uses the same four attributes, links and order as the grid
        // column; only drzava's width differs, 150 here against 100 in the grid.
        comboLocatorOznakaForm = new org.alrorex.api.OznakeValutaComboDataLocator();
        sifraValute.setComboDataLocator(comboLocatorOznakaForm);
        sifraValute.setComboValueObjectClassName("org.alrorex.VOObjekti.kursnaLista.OznakeValutaVO");
        sifraValute.setAllColumnVisible(false);
        sifraValute.addCombo2ParentLink("sifraValute", "sifraValute");
        sifraValute.setVisibleColumn("sifraValute", true);
        sifraValute.setPreferredWidthColumn("sifraValute", 30);	        
        sifraValute.addCombo2ParentLink("oznakaValute", "oznakaValute");
        sifraValute.setVisibleColumn("oznakaValute", true);
        sifraValute.setPreferredWidthColumn("oznakaValute", 40);	        
        sifraValute.addCombo2ParentLink("vaziZa", "vaziZa");
        sifraValute.setVisibleColumn("vaziZa", true);
        sifraValute.setPreferredWidthColumn("vaziZa", 30);	        
        sifraValute.addCombo2ParentLink("drzava", "drzava");
        sifraValute.setVisibleColumn("drzava", true);
        sifraValute.setPreferredWidthColumn("drzava", 150);	        
        //--------------------------------
        formPanel.setFormController(formController);
        formPanel.setMode(0);
        //--------------------------------
        poveziSaGrid();
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Creates every component, attaches the handlers defined further down, and binds grid
        // columns and form controls to value-object attributes by name. It then lays out, from top
        // to bottom: the import toolbar, the grid, the form toolbar and the form. The strings
        // passed to setColumnName and setAttributeName are the only connection to properties of
        // KursnaListaGridVO and KursnaListaVO, so renaming a property there means changing the
        // matching string here.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        otvoreneStavke = new JButton();
        otvoreneStavke1 = new JButton();
        otvoreneStavke2 = new JButton();
        otvoreneStavke3 = new JButton();
        gridTarifePdv = new GridControl();
        kursnaListaIdGrid = new IntegerColumn();
        dateColumn1 = new DateColumn();
        drzaveGridId = new IntegerColumn();
        comboVOOznakaGrid = new ComboVOColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();
        decimalColumn3 = new DecimalColumn();
        decimalColumn4 = new DecimalColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        brojListe = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl3 = new LabelControl();
        datumPromene = new DateControl();
        labelControl2 = new LabelControl();
        labelControl6 = new LabelControl();
        datumFormiranja = new DateControl();
        prodajni = new NumericControl();
        kupovni = new NumericControl();
        labelControl7 = new LabelControl();
        labelControl8 = new LabelControl();
        srednji = new NumericControl();
        labelControl9 = new LabelControl();
        primenaDo = new DateControl();
        primenaOd = new DateControl();
        sifraValute = new ComboBoxVOControl();
        labelControl10 = new LabelControl();
        labelControl11 = new LabelControl();
        kursnaListaIdForm = new NumericControl();
        kursFirma = new NumericControl();
        labelControl4 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        labelVreme = new LabelControl();
    
        // A FlowLayout with zero gaps packs the grid buttons, the navigator and the four import
        // buttons edge to edge, left aligned.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // This listener runs in addition to the grid's own use of its registered reload button.
        // See reloadButton1ActionPerformed for why it relinks before reloading.
        reloadButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
    
        jPanel1.add(navigatorBar1);
    
        // The four import buttons share one classpath icon, a fixed 32 by 32 size and a zero
        // margin; only their tooltips and handlers differ. The icon is loaded once for each
        // button, when the panel is constructed.
        otvoreneStavke.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
        otvoreneStavke.setToolTipText("<html>Dnevni Import kursne liste<br>\niz xml fajla Narodne banke<br>\nsrednji kurs</html>");
        otvoreneStavke.setMargin(new Insets(0, 0, 0, 0));
        otvoreneStavke.setMaximumSize(new Dimension(32, 32));
        otvoreneStavke.setMinimumSize(new Dimension(32, 32));
        otvoreneStavke.setPreferredSize(new Dimension(32, 32));
        otvoreneStavke.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                otvoreneStavkeActionPerformed(evt);
            }
        });
        jPanel1.add(otvoreneStavke);
    
        otvoreneStavke1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
        otvoreneStavke1.setToolTipText("<html>Dnevni Import kursne liste<br>\niz xml fajla Narodne banke<br>\nkupovni i prodajni za devize ilii<br>\nefektivu po izboru sa sajta</html>");
        otvoreneStavke1.setMargin(new Insets(0, 0, 0, 0));
        otvoreneStavke1.setMaximumSize(new Dimension(32, 32));
        otvoreneStavke1.setMinimumSize(new Dimension(32, 32));
        otvoreneStavke1.setPreferredSize(new Dimension(32, 32));
        otvoreneStavke1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                otvoreneStavke1ActionPerformed(evt);
            }
        });
        jPanel1.add(otvoreneStavke1);
    
        otvoreneStavke2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
        otvoreneStavke2.setToolTipText("<html>Periodični Import kursne liste<br>\niz xml fajla Narodne banke<br>\nfajl za srednji kurs</html>");
        otvoreneStavke2.setMargin(new Insets(0, 0, 0, 0));
        otvoreneStavke2.setMaximumSize(new Dimension(32, 32));
        otvoreneStavke2.setMinimumSize(new Dimension(32, 32));
        otvoreneStavke2.setPreferredSize(new Dimension(32, 32));
        otvoreneStavke2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                otvoreneStavke2ActionPerformed(evt);
            }
        });
        jPanel1.add(otvoreneStavke2);
    
        otvoreneStavke3.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-import.png"))); // NOI18N
        otvoreneStavke3.setToolTipText("<html>Periodični Import kursne liste<br>\npreko web servisa Narodne banke<br>\nsrednji kurs</html>");
        otvoreneStavke3.setMargin(new Insets(0, 0, 0, 0));
        otvoreneStavke3.setMaximumSize(new Dimension(32, 32));
        otvoreneStavke3.setMinimumSize(new Dimension(32, 32));
        otvoreneStavke3.setPreferredSize(new Dimension(32, 32));
        otvoreneStavke3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                otvoreneStavke3ActionPerformed(evt);
            }
        });
        jPanel1.add(otvoreneStavke3);
    
        // Registers the delete, export, filter and reload buttons and the first navigator bar with
        // the grid. The class name tells the grid which value-object type its rows are.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.kursnaLista.KursnaListaGridVO");
    
        // Hidden key column. kursnaListaId is the attribute that poveziSaGrid uses to match the
        // form to a grid row, so the column must stay in the grid even though it is not shown.
        kursnaListaIdGrid.setColumnName("kursnaListaId");
        kursnaListaIdGrid.setColumnVisible(false);
        kursnaListaIdGrid.setHeaderColumnName("Id");
        gridTarifePdv.getColumnContainer().add(kursnaListaIdGrid);
    
        dateColumn1.setColumnName("datumFormiranja");
        dateColumn1.setHeaderColumnName("Datum");
        gridTarifePdv.getColumnContainer().add(dateColumn1);
    
        // This column is bound to brojListe and headed "Broj". It and the four rate columns are
        // the filterable, sortable ones; the date, currency and id columns set neither option.
        drzaveGridId.setColumnFilterable(true);
        drzaveGridId.setColumnName("brojListe");
        drzaveGridId.setColumnSortable(true);
        drzaveGridId.setHeaderColumnName("Broj");
        drzaveGridId.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(drzaveGridId);
    
        // Shows the combo configured in the constructor, bound to the row's sifraValute. At 200 it
        // has the widest preferred width of the columns.
        comboVOOznakaGrid.setColumnName("sifraValute");
        comboVOOznakaGrid.setHeaderColumnName("Šifra valute");
        comboVOOznakaGrid.setPreferredWidth(200);
        gridTarifePdv.getColumnContainer().add(comboVOOznakaGrid);
    
        // All four rate columns use 4 decimals, matching the prodajni, kupovni, srednji and
        // kursFirma form controls, so grid and form show the same precision.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("prodajni");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(4);
        decimalColumn1.setHeaderColumnName("Prodajni");
        gridTarifePdv.getColumnContainer().add(decimalColumn1);
    
        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("kupovni");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(4);
        decimalColumn2.setHeaderColumnName("Kupovni");
        gridTarifePdv.getColumnContainer().add(decimalColumn2);
    
        decimalColumn3.setColumnFilterable(true);
        decimalColumn3.setColumnName("srednji");
        decimalColumn3.setColumnSortable(true);
        decimalColumn3.setDecimals(4);
        decimalColumn3.setHeaderColumnName("Srednji");
        gridTarifePdv.getColumnContainer().add(decimalColumn3);
    
        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName("kursFirma");
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(4);
        decimalColumn4.setHeaderColumnName("Firma");
        gridTarifePdv.getColumnContainer().add(decimalColumn4);
    
        // The form edits KursnaListaVO, which is a different class from the grid's
        // KursnaListaGridVO. The insert, edit, copy and save buttons in the lower toolbar are
        // registered with the form rather than the grid.
        formPanel.setVOClassName("org.alrorex.VOObjekti.kursnaLista.KursnaListaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
    
        // GridBagLayout rows: row 0 holds the date, number, change date and id; row 1 holds the
        // currency combo spanning five columns; row 2 holds the three bank rates and kursFirma;
        // row 3 holds the application period. Labels sit in the even columns and controls in the
        // odd ones.
        jPanel3.setLayout(new GridBagLayout());
    
        brojListe.setAttributeName("brojListe");
        // Enter in brojListe moves focus to datumPromene, one link in the Enter chain that the
        // handlers below form.
        brojListe.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                brojListeKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(brojListe, gridBagConstraints);
    
        labelControl1.setLabel("Promena");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);
    
        labelControl3.setText("Firma");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);
    
        // Each date control gets the same three hooks: gaining focus resets its first-key flag, a
        // key press may inject Home, and a key release handles Enter or Escape.
        datumPromene.setAttributeName("datumPromene");
        datumPromene.setTextAlignment(0);
        datumPromene.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                datumPromeneFocusGained(evt);
            }
        });
        datumPromene.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                datumPromeneKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                datumPromeneKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(datumPromene, gridBagConstraints);
    
        labelControl2.setLabel("Šifra valute");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);
    
        labelControl6.setText("Broj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);
    
        // The creation date is required, is not copied, and is locked while editing. A new or
        // copied record therefore needs a fresh date, and an existing record's date cannot be
        // changed here.
        datumFormiranja.setAttributeName("datumFormiranja");
        datumFormiranja.setCanCopy(false);
        datumFormiranja.setEnabledOnEdit(false);
        datumFormiranja.setRequired(true);
        datumFormiranja.setTextAlignment(0);
        datumFormiranja.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                datumFormiranjaFocusGained(evt);
            }
        });
        datumFormiranja.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                datumFormiranjaKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                datumFormiranjaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(datumFormiranja, gridBagConstraints);
    
        // The three bank rates are required and are shown with grouping and 4 decimals. kursFirma,
        // further down, has the same format but is optional, and it is the only rate field with an
        // Enter handler.
        prodajni.setAttributeName("prodajni");
        prodajni.setDecimals(4);
        prodajni.setGrouping(true);
        prodajni.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(prodajni, gridBagConstraints);
    
        kupovni.setAttributeName("kupovni");
        kupovni.setDecimals(4);
        kupovni.setGrouping(true);
        kupovni.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(kupovni, gridBagConstraints);
    
        labelControl7.setText("Primena od");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl7, gridBagConstraints);
    
        labelControl8.setText("Datum");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl8, gridBagConstraints);
    
        srednji.setAttributeName("srednji");
        srednji.setDecimals(4);
        srednji.setGrouping(true);
        srednji.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(srednji, gridBagConstraints);
    
        labelControl9.setLabel("Do");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl9, gridBagConstraints);
    
        // primenaDo is the last field of the Enter chain; Enter here saves the form.
        primenaDo.setAttributeName("primenaDo");
        primenaDo.setTextAlignment(0);
        primenaDo.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                primenaDoFocusGained(evt);
            }
        });
        primenaDo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                primenaDoKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                primenaDoKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(primenaDo, gridBagConstraints);
    
        primenaOd.setAttributeName("primenaOd");
        primenaOd.setTextAlignment(0);
        primenaOd.addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent evt) {
                primenaOdFocusGained(evt);
            }
        });
        primenaOd.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent evt) {
                primenaOdKeyPressed(evt);
            }
            @Override
            public void keyReleased(KeyEvent evt) {
                primenaOdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(primenaOd, gridBagConstraints);
    
        // The currency can be set while inserting but is locked in edit mode. It is also the only
        // control in jPanel3 added without insets, and it spans grid columns 1 through 5.
        sifraValute.setAttributeName("sifraValute");
        sifraValute.setEnabledOnEdit(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel3.add(sifraValute, gridBagConstraints);
    
        labelControl10.setLabel("Prodajni");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl10, gridBagConstraints);
    
        labelControl11.setText("Kupovni");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl11, gridBagConstraints);
    
        // The id is disabled in both insert and edit mode and is not copied, so the user never
        // types it; it only displays the value the form holds.
        kursnaListaIdForm.setAttributeName("kursnaListaId");
        kursnaListaIdForm.setCanCopy(false);
        kursnaListaIdForm.setEnabledOnEdit(false);
        kursnaListaIdForm.setEnabledOnInsert(false);
        kursnaListaIdForm.setGrouping(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(kursnaListaIdForm, gridBagConstraints);
    
        // Enter in kursFirma jumps straight to primenaOd, so the chain from here on is kursFirma,
        // primenaOd, primenaDo, then save.
        kursFirma.setAttributeName("kursFirma");
        kursFirma.setDecimals(4);
        kursFirma.setGrouping(true);
        kursFirma.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                kursFirmaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(kursFirma, gridBagConstraints);
    
        labelControl4.setText("Srednji");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);
    
        // The form has a single tab, holding all the fields of jPanel3.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);
    
        // The tabbed pane keeps its preferred width, with a growing gap on its right, and fills
        // the form's height with no gaps.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        formPanelLayout.setVerticalGroup(formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );
    
        // Lower toolbar: the form's own buttons plus a second navigator bar, which poveziSaGrid
        // later passes to linkGrid.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    
        // The insert, edit and copy buttons use mouse-release listeners, so they react only to
        // mouse clicks, never to keyboard activation or doClick, and they only move focus.
        insertButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);
    
        editButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);
    
        copyButton1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        jPanel2.add(copyButton1);
    
        jPanel2.add(saveButton1);
    
        reloadButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
    
        jPanel2.add(navigatorBar2);
    
        // Sets only the initial text; getVreme lets other code replace it.
        labelVreme.setText("Vreme");
    
        // Main layout: the toolbars have fixed widths of 450 and 363, and the grid has a fixed
        // width of 820. The grid is the only part that stretches vertically: its minimum is the
        // default, its preferred height is 180, and its maximum is unbounded. The import toolbar
        // and labelVreme share the top row.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelVreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 820, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelVreme, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Relinks the form before clearing and reloading the grid, so the form stays tied to the grid
     * through a fresh key set while the rows are replaced.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_reloadButton1ActionPerformed
    {//GEN-HEADEREND:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Cancels changes after a yes/no confirmation; answering No leaves the form as it is. On Yes
     * the form returns to mode 0. It then relinks and reloads only when the grid has at least one
     * row; with an empty grid it only changes the mode.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_reloadButton2ActionPerformed
    {//GEN-HEADEREND:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION)
        {
            formPanel.setMode(0);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0)
            {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }        
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * After an insert click, the cursor starts in the first field of the Enter chain.
     */
    private void insertButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_insertButton1MouseReleased
    {//GEN-HEADEREND:event_insertButton1MouseReleased
        datumFormiranja.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Key code 10 is Enter. Checking it on release means that holding the key does not repeat the
     * jump.
     */
    private void brojListeKeyReleased(KeyEvent evt)//GEN-FIRST:event_brojListeKeyReleased
    {//GEN-HEADEREND:event_brojListeKeyReleased
        if (evt.getKeyCode() == 10)
        {
            datumPromene.requestFocus();
        }
    }//GEN-LAST:event_brojListeKeyReleased

    /**
     * After an edit click, focus goes to brojListe instead of datumFormiranja, because
     * datumFormiranja is locked in edit mode.
     */
    private void editButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_editButton1MouseReleased
    {//GEN-HEADEREND:event_editButton1MouseReleased
        brojListe.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * A copy starts a new record, so focus goes back to the creation date, which setCanCopy(false)
     * leaves for the user to fill in.
     */
    private void copyButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_copyButton1MouseReleased
    {//GEN-HEADEREND:event_copyButton1MouseReleased
        datumFormiranja.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Each time the field gains focus, the next key press is treated as the first one again.
     */
    private void datumFormiranjaFocusGained(FocusEvent evt)//GEN-FIRST:event_datumFormiranjaFocusGained
    {//GEN-HEADEREND:event_datumFormiranjaFocusGained
        prviDatumFormiranja = 0;
    }//GEN-LAST:event_datumFormiranjaFocusGained

    /**
     * Acts only on the first key press after focus. It synthesizes a Home press, which moves a
     * text field's caret to the start, then presses the same key again, and sets the flag to 1.
     * The synthetic presses arrive later through this same listener, and because the flag is
     * already 1 they pass through without another round. If Robot cannot be created, the error is
     * logged, the flag stays 0, and the next press tries again.
     */
    private void datumFormiranjaKeyPressed(KeyEvent evt)//GEN-FIRST:event_datumFormiranjaKeyPressed
    {//GEN-HEADEREND:event_datumFormiranjaKeyPressed
        if (prviDatumFormiranja == 0)
        {
            Robot robot;
            try
            {
                robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumFormiranja = 1;
            }
            catch (AWTException ex)
            {
                Logger.getLogger(KursnaListaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_datumFormiranjaKeyPressed

    /**
     * Escape (key code 27) abandons the current entry: the form goes back to mode 0 and reloads.
     * Enter (key code 10) moves focus to brojListe. Both checks run on key release, after the
     * press handler has run.
     */
    private void datumFormiranjaKeyReleased(KeyEvent evt)//GEN-FIRST:event_datumFormiranjaKeyReleased
    {//GEN-HEADEREND:event_datumFormiranjaKeyReleased
        if (evt.getKeyCode() == 27)
        {
            formPanel.setMode(0);
            formPanel.reload();
        }
        if (evt.getKeyCode() == 10)
        {
            brojListe.requestFocus();
        }
    }//GEN-LAST:event_datumFormiranjaKeyReleased

    /**
     * Resets primenaOd's first-key flag whenever that field gains focus.
     */
    private void primenaOdFocusGained(FocusEvent evt)//GEN-FIRST:event_primenaOdFocusGained
    {//GEN-HEADEREND:event_primenaOdFocusGained
        prviDatumPrimenaOd = 0;
    }//GEN-LAST:event_primenaOdFocusGained

    /**
     * Same first-key Home injection as datumFormiranjaKeyPressed, controlled by
     * prviDatumPrimenaOd.
     */
    private void primenaOdKeyPressed(KeyEvent evt)//GEN-FIRST:event_primenaOdKeyPressed
    {//GEN-HEADEREND:event_primenaOdKeyPressed
        if (prviDatumPrimenaOd == 0)
        {
            Robot robot;
            try
            {
                robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumPrimenaOd = 1;
            }
            catch (AWTException ex)
            {
                Logger.getLogger(KursnaListaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_primenaOdKeyPressed

    /**
     * Enter moves focus from the start of the application period to its end.
     */
    private void primenaOdKeyReleased(KeyEvent evt)//GEN-FIRST:event_primenaOdKeyReleased
    {//GEN-HEADEREND:event_primenaOdKeyReleased
        if (evt.getKeyCode() == 10)
        {
            primenaDo.requestFocus();
        }
    }//GEN-LAST:event_primenaOdKeyReleased

    /**
     * Resets primenaDo's first-key flag whenever that field gains focus.
     */
    private void primenaDoFocusGained(FocusEvent evt)//GEN-FIRST:event_primenaDoFocusGained
    {//GEN-HEADEREND:event_primenaDoFocusGained
        prviDatumPrimenaDo = 0;
    }//GEN-LAST:event_primenaDoFocusGained

    /**
     * Same first-key Home injection as datumFormiranjaKeyPressed, controlled by
     * prviDatumPrimenaDo.
     */
    private void primenaDoKeyPressed(KeyEvent evt)//GEN-FIRST:event_primenaDoKeyPressed
    {//GEN-HEADEREND:event_primenaDoKeyPressed
        if (prviDatumPrimenaDo == 0)
        {
            Robot robot;
            try
            {
                robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumPrimenaDo = 1;
            }
            catch (AWTException ex)
            {
                Logger.getLogger(KursnaListaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_primenaDoKeyPressed

    /**
     * Ends the Enter chain: Enter here saves at once through snimiPodatke, with no separate click
     * on the save button.
     */
    private void primenaDoKeyReleased(KeyEvent evt)//GEN-FIRST:event_primenaDoKeyReleased
    {//GEN-HEADEREND:event_primenaDoKeyReleased
        if (evt.getKeyCode() == 10)
        {
            snimiPodatke();
        }
    }//GEN-LAST:event_primenaDoKeyReleased

    /**
     * Resets datumPromene's first-key flag whenever that field gains focus.
     */
    private void datumPromeneFocusGained(FocusEvent evt)//GEN-FIRST:event_datumPromeneFocusGained
    {//GEN-HEADEREND:event_datumPromeneFocusGained
        prviDatumPromene =0;
    }//GEN-LAST:event_datumPromeneFocusGained

    /**
     * Same first-key Home injection as datumFormiranjaKeyPressed, controlled by prviDatumPromene.
     */
    private void datumPromeneKeyPressed(KeyEvent evt)//GEN-FIRST:event_datumPromeneKeyPressed
    {//GEN-HEADEREND:event_datumPromeneKeyPressed
        if (prviDatumPromene == 0)
        {
            Robot robot;
            try
            {
                robot = new Robot();
                robot.keyPress(KeyEvent.VK_HOME);
                robot.keyPress(evt.getKeyCode());
                prviDatumPromene = 1;
            }
            catch (AWTException ex)
            {
                Logger.getLogger(KursnaListaFrame.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }//GEN-LAST:event_datumPromeneKeyPressed

    /**
     * Enter moves focus from the change date to the currency combo. The combo has no Enter handler
     * here, so from that point the user moves on by other means until reaching kursFirma.
     */
    private void datumPromeneKeyReleased(KeyEvent evt)//GEN-FIRST:event_datumPromeneKeyReleased
    {//GEN-HEADEREND:event_datumPromeneKeyReleased
        if (evt.getKeyCode() == 10)
        {
            sifraValute.requestFocus();
        }
    }//GEN-LAST:event_datumPromeneKeyReleased

    /**
     * Passes 0 to uvuciXmlFile. The grid controller decides what the number selects; this button's
     * tooltip describes the import variant for the middle rate.
     */
    private void otvoreneStavkeActionPerformed(ActionEvent evt)//GEN-FIRST:event_otvoreneStavkeActionPerformed
    {//GEN-HEADEREND:event_otvoreneStavkeActionPerformed
        gridController.uvuciXmlFile(0);
    }//GEN-LAST:event_otvoreneStavkeActionPerformed

    /**
     * Passes 1 to the same import method. This button's tooltip describes the variant for buying
     * and selling rates.
     */
    private void otvoreneStavke1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_otvoreneStavke1ActionPerformed
    {//GEN-HEADEREND:event_otvoreneStavke1ActionPerformed
        gridController.uvuciXmlFile(1);
    }//GEN-LAST:event_otvoreneStavke1ActionPerformed

    /**
     * Enter in kursFirma skips the rate fields and moves focus to the start of the application
     * period.
     */
    private void kursFirmaKeyReleased(KeyEvent evt)//GEN-FIRST:event_kursFirmaKeyReleased
    {//GEN-HEADEREND:event_kursFirmaKeyReleased
        if (evt.getKeyCode() == 10)
        {
            primenaOd.requestFocus();
        }
    }//GEN-LAST:event_kursFirmaKeyReleased

    /**
     * Starts the import that the tooltip describes as periodic XML; all of its work is in the grid
     * controller.
     */
    private void otvoreneStavke2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_otvoreneStavke2ActionPerformed
    {//GEN-HEADEREND:event_otvoreneStavke2ActionPerformed
        gridController.uvuciPeriodicniXmlFile();
    }//GEN-LAST:event_otvoreneStavke2ActionPerformed

    /**
     * Web-service import. Nothing is asked unless kontrolaWebServisa returns true; otherwise the
     * user only gets an information message. The actual load runs on its own thread after two
     * dialogs.
     */
    private void otvoreneStavke3ActionPerformed(ActionEvent evt)//GEN-FIRST:event_otvoreneStavke3ActionPerformed
    {//GEN-HEADEREND:event_otvoreneStavke3ActionPerformed
        if (gridController.kontrolaWebServisa())
        { // postoje podaci o web servisu NBS
            // izborp 0 is JOptionPane.YES_OPTION. Answering No or closing the dialog ends the
            // handler here, with no thread started.
            int izborp = OptionPane.showConfirmDialog(this, "Da li punite srednji kurs\nEUR_a preko web servisa NBS ?", "Punjenje podataka", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (izborp == 0)
            {
                // The index of each option is what showOptionDialog returns: 0 for "Za devize" and
                // 1 for "Za Efektivu".
                Object[] options =
                {
                    "Za devize", "Za Efektivu"
                };
                // response holds the chosen index, or JOptionPane.CLOSED_OPTION (-1) if the dialog
                // is closed. In every case it is passed unchanged to puniSrednjiPeriod. The inner
                // class can read it because it is never reassigned after this line.
                int response = JOptionPane.showOptionDialog(null, "Izbor tipa kursne liste\n", "Kursna lista",
                                                            JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                // The load runs on a new thread, so the event thread stays free to repaint while
                // the progress indicator and status text are shown.
                Runnable run = new Runnable()
                {

                    @Override
                    public void run()
                    {
                        Cancellable clb = new Cancellable()
                        {

                            @Override
                            public boolean cancel()
                            {
                                throw new UnsupportedOperationException("Not supported yet.");
                            }
                        };
                        // The progress handle is started just before puniSrednjiPeriod and
                        // finished right after it, so the indicator covers the load call itself.
                        ProgressHandle p = ProgressHandleFactory.createHandle("Punjenje web service", clb);
                        p.start();
                        StatusDisplayer.getDefault().setStatusText("Punjenje web service...");
                        gridController.puniSrednjiPeriod(response);
                        p.finish();
                    }
                };
                // The thread is started once per confirmed request and is not kept, so two
                // confirmed clicks start two independent loads.
                Thread t = new Thread(run);
                t.start();
            }
        }
        else
        {
            // Shown when kontrolaWebServisa returns false; in that case no dialog asks about the
            // rate type and no thread is started.
            OptionPane.showMessageDialog(this, "Nemate podatke o web servisu\nNarodne banke Srbije\n", "Ais-Pmm poruka za vas", JOptionPane.INFORMATION_MESSAGE);
        }
    }//GEN-LAST:event_otvoreneStavke3ActionPerformed

     
    /**
     * Links the form to the grid by kursnaListaId. It is final because the constructor calls it,
     * so a subclass override could never run on a half-built panel. reloadButton1 and
     * reloadButton2 call it again before reloading.
     */
    public final void poveziSaGrid()
    {
        // A new set on every call replaces the one getPkTarife returned before.
        pkTarife = new HashSet<String>();
        pkTarife.add("kursnaListaId");
        // navigatorBar2 becomes the form's navigator. The three boolean flags are passed to
        // linkGrid unchanged.
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }
    
    /**
     * Saves the form and decides what happens next. A successful save of a record in mode 1 leads
     * straight into a copy. A successful save in any other mode does nothing more. A failed save
     * shows a message and, once it is acknowledged with OK, returns focus to datumFormiranja.
     */
    public void snimiPodatke()
    {
        // The mode is read before save, so the check below uses the mode the record was saved
        // from, not whatever mode save leaves the form in.
        int modeForme = formPanel.getMode();
          if (formPanel.save())
          {
            // after saving a new record, start the next insert as a copy
            if (modeForme == 1)
            {
              // doClick fires the copy button's action without mouse events, so
              // copyButton1MouseReleased does not run; the focus request on the next line does
              // that job instead.
              copyButton1.doClick();
              datumFormiranja.requestFocus();
            } 
          }
          else
          {
            // Focus moves back only on an OK reply; dismissing the message any other way leaves
            // focus where it was.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
            {
              datumFormiranja.requestFocus();
            }
          }        
    }

        /**
         * Stores the date that getSifru returns; passing null clears it.
         */
        public void setDatum(Date datum)
        {
            this.datum = datum;
        }
        
        /**
         * Returns whatever setDatum last stored, or null if it was never called.
         */
        public Date getSifru()
        {
            return datum;
        }

    
    
                    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.NumericControl brojListe;
    /**
     * Grid column whose combo the constructor configures from comboLocatorOznakaGrid.
     */
    private ComboVOColumn comboVOOznakaGrid;
    private org.openswing.swing.client.CopyButton copyButton1;
    private DateColumn dateColumn1;
    private org.openswing.swing.client.DateControl datumFormiranja;
    private org.openswing.swing.client.DateControl datumPromene;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private DecimalColumn decimalColumn3;
    private DecimalColumn decimalColumn4;
    private org.openswing.swing.client.DeleteButton deleteButton1;
    /**
     * Grid column bound to brojListe and headed "Broj".
     */
    private IntegerColumn drzaveGridId;
    private org.openswing.swing.client.EditButton editButton1;
    private org.openswing.swing.client.ExportButton exportButton1;
    private org.openswing.swing.client.FilterButton filterButton1;
    /**
     * Detail form shared by the constructor, the reload, Escape and save paths, and getFormPanel.
     */
    private org.openswing.swing.form.client.Form formPanel;
    /**
     * The grid that getGrid returns; its rows are KursnaListaGridVO objects loaded through
     * gridController.
     */
    private org.openswing.swing.client.GridControl gridTarifePdv;
    private org.openswing.swing.client.InsertButton insertButton1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.NumericControl kupovni;
    private org.openswing.swing.client.NumericControl kursFirma;
    private org.openswing.swing.client.NumericControl kursnaListaIdForm;
    private IntegerColumn kursnaListaIdGrid;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl10;
    private org.openswing.swing.client.LabelControl labelControl11;
    private org.openswing.swing.client.LabelControl labelControl2;
    private org.openswing.swing.client.LabelControl labelControl3;
    private org.openswing.swing.client.LabelControl labelControl4;
    private org.openswing.swing.client.LabelControl labelControl6;
    private org.openswing.swing.client.LabelControl labelControl7;
    private org.openswing.swing.client.LabelControl labelControl8;
    private org.openswing.swing.client.LabelControl labelControl9;
    private org.openswing.swing.client.LabelControl labelVreme;
    /**
     * Navigator for the grid, registered with it in initComponents.
     */
    private org.openswing.swing.client.NavigatorBar navigatorBar1;
    /**
     * Navigator for the form, passed to linkGrid each time poveziSaGrid runs.
     */
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    /**
     * otvoreneStavke through otvoreneStavke3 are the four import buttons, each handled by the
     * ActionPerformed method with the same prefix.
     */
    private javax.swing.JButton otvoreneStavke;
    private javax.swing.JButton otvoreneStavke1;
    private javax.swing.JButton otvoreneStavke2;
    private javax.swing.JButton otvoreneStavke3;
    private org.openswing.swing.client.DateControl primenaDo;
    private org.openswing.swing.client.DateControl primenaOd;
    private org.openswing.swing.client.NumericControl prodajni;
    private org.openswing.swing.client.ReloadButton reloadButton1;
    /**
     * Reload button for the form; its handler asks for confirmation before discarding changes.
     */
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.SaveButton saveButton1;
    /**
     * Form currency combo, filled from comboLocatorOznakaForm and locked in edit mode.
     */
    private org.openswing.swing.client.ComboBoxVOControl sifraValute;
    private org.openswing.swing.client.NumericControl srednji;
    // End of variables declaration//GEN-END:variables
    
}
