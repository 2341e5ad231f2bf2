/*
 * Builds a Swing panel for maintaining goods types: a grid lists the records, and a form below it
 * shows and edits the row selected in the grid. The constructor registers the STATUS and TIP value
 * lists and the language resources in the OpenSwing client settings. It then builds the components
 * and attaches a grid controller and a form controller, both of which receive this panel. The form
 * is tied to the grid through poveziSaGrid, which uses the "vrsta" attribute as the key, and that
 * link is renewed before each reload. Key and button handlers move focus, cancel edits back to
 * read-only mode and, after a successful insert, prefill the next id through the copy action so
 * entries can follow one another.
 */
package org.alrorex.sifarnici.art;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.alrorex.VOObjekti.artikli.VrstaRobeVO;
import org.alrorex.api.KontniPlanComboDataLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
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
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

/**
 * Panel holding a master grid and a detail form over VrstaRobeVO records; both are bound to the
 * same value-object class name so the form can show the grid's selected row.
 */
public class VrstaRobeFrame extends JPanel {

    /**
     * Form controller, created after initComponents in the constructor; copyButton1ActionPerformed
     * asks it for maxBroj to fill in the next id.
     */
    VrstaRobeDetaljController formController = null;
    VrstaRobeGridController gridController = null;
    /**
     * Lookup source for the konto combo, set once in the constructor.
     */
    KontniPlanComboDataLocator comboLocatorKontniPlan = null;
    /**
     * Key attribute set passed to linkGrid; poveziSaGrid replaces it with a new set holding only
     * "vrsta" on every call, so getPkVrsDok returns the set from the latest link.
     */
    HashSet pkVrsDok;
    /**
     * Plain number stored by setSifru and returned by getSifru; it starts at 0 and nothing else in
     * this class reads it.
     */
    int vrsDokSifra = 0;

    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridVrsDok;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private ComboBoxVOControl konto;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private ComboBoxControl status;
    private ComboColumn statusCombo;
    private TextColumn textColumn1;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private ComboBoxControl tip;
    private ComboColumn tipCombo;
    private NumericControl vrsdokid;
    private TextControl vrsdoknaziv;
    private TextControl vrsdoknaziv1;

    /**
     * Creates new form VrstaRobeFrame
     */
    public VrstaRobeFrame() {

        // Value lists keyed by domain id; STATUS and TIP are put here before the settings are
        // built so the combos can look them up by id later.
        Hashtable domains = new java.util.Hashtable();
        // resources in Hashtable
        Hashtable xmlFiles = new java.util.Hashtable();
        Properties domainsCache = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        Domain dom = new Domain("STATUS");
        dom.addDomainPair(new Integer(0), "0-Roba");
        dom.addDomainPair(new Integer(1), "1-Usluga");
        dom.addDomainPair(new Integer(2), "2-Abala\u017ea");
        dom.addDomainPair(new Integer(3), "3-Sredstvo");

        domains.put(dom.getDomainId(), dom);

        Domain dom_tip = new Domain("TIP");
        dom_tip.addDomainPair(new Integer(0), "0-Duguje");
        dom_tip.addDomainPair(new Integer(1), "1-Potra\u017euje");
        dom_tip.addDomainPair(new Integer(2), "2-Storno duguje");

        domains.put(dom_tip.getDomainId(), dom_tip);

        String noviXmlEn = "xml/Resources_en.xml";

        String noviXmlSr = "xml/Resources_sr.xml";

        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // The settings object is built for its effect on the shared client settings; the local is
        // not read again, and the language is then chosen through getInstance. This must come
        // before the setDomainId calls below, which resolve domain ids through those settings.
        ClientSettings conf = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);
        ClientSettings.getInstance().setLanguage("SR");

        // Components must exist before the controllers are created, since the controllers get this
        // panel and the grid and form calls that follow use the fields initComponents fills.
        initComponents();
        formController = new VrstaRobeDetaljController(this);
        gridController = new VrstaRobeGridController(this);
        // The grid controller serves both as the grid's event controller and as its data locator,
        // so it handles loading rows as well as grid actions.
        gridVrsDok.setController(gridController);
        gridVrsDok.setGridDataLocator(gridController);

        gridVrsDok.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        // The form starts in read-only mode; editing begins only through the insert, edit or copy
        // buttons wired in initComponents.
        formPanel.setMode(Consts.READONLY);

        // The detail combos and the grid combo columns share the same domain ids, so a status or
        // tip value shows the same label in both places; for example, 1 in indRobaUsluga appears
        // as "1-Usluga".
        status.setDomainId("STATUS");
        statusCombo.setDomainId("STATUS");
        tip.setDomainId("TIP");
        tipCombo.setDomainId("TIP");

// place for the default combo in the detail panel ...
        comboLocatorKontniPlan = new KontniPlanComboDataLocator();   // setting the default combo data locator

        // detail panel, combo columns ...
        konto.setComboDataLocator(comboLocatorKontniPlan);
        konto.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        konto.setAllColumnVisible(false);
        // Each combo-to-parent link copies an attribute of the chosen lookup value object into the
        // attribute of the same name in the form's value object, so picking an account fills both
        // kontoId and nazivKonta. Only these two columns are shown in the drop-down, 60 and 200
        // pixels wide.
        konto.addCombo2ParentLink("kontoId", "kontoId");
        konto.setVisibleColumn("kontoId", true);
        konto.setPreferredWidthColumn("kontoId", 60);

        konto.addCombo2ParentLink("nazivKonta", "nazivKonta");
        konto.setVisibleColumn("nazivKonta", true);
        konto.setPreferredWidthColumn("nazivKonta", 200);
     

        // Links the form to the grid once at start; the reload paths call this again before
        // reloading.
        poveziSaGrid();

    }

    /**
     * Public accessors let code holding this panel, such as the controllers given it in the
     * constructor, reach the grid, form, insert button, key set and the id and description
     * controls.
     */
    public org.openswing.swing.client.GridControl getGrid() {
        return gridVrsDok;
    }

    public org.openswing.swing.form.client.Form getFormPanel() {
        return formPanel;
    }

    public org.openswing.swing.client.InsertButton getInsertStavke() {
        return this.insertButton2;
    }

    public HashSet getPkVrsDok() {
        return pkVrsDok;
    }

    public org.openswing.swing.client.NumericControl getVrsDokId() {
        return vrsdokid;
    }

    public org.openswing.swing.client.TextControl getVrsDokNaziv() {
        return vrsdoknaziv;
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        // Generated layout: a toolbar for the grid, the grid, a toolbar for the form, and the
        // form, stacked in that order by the GroupLayout at the end.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridVrsDok = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        statusCombo = new ComboColumn();
        tipCombo = new ComboColumn();
        textColumn4 = new TextColumn();
        textColumn5 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        vrsdokid = new NumericControl();
        labelControl1 = new LabelControl();
        vrsdoknaziv = new TextControl();
        labelControl2 = new LabelControl();
        status = new ComboBoxControl();
        labelControl4 = new LabelControl();
        tip = new ComboBoxControl();
        labelControl5 = new LabelControl();
        konto = new ComboBoxVOControl();
        labelControl6 = new LabelControl();
        vrsdoknaziv1 = new TextControl();
        labelControl7 = new LabelControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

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

        // Registering the buttons and the navigator with the grid lets the grid enable and run
        // them itself; reloadButton1 also has its own listener above.
        gridVrsDok.setDeleteButton(deleteButton1);
        gridVrsDok.setExportButton(exportButton1);
        gridVrsDok.setFilterButton(filterButton1);
        gridVrsDok.setNavBar(navigatorBar1);
        gridVrsDok.setReloadButton(reloadButton1);
        // Each column name must match a property of this value-object class; "vrsta" is the id
        // column, which the form also uses as its key.
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.artikli.VrstaRobeVO");

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("vrsta");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(30);
        gridVrsDok.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opisVrsteRobe");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis");
        textColumn1.setPreferredWidth(250);
        gridVrsDok.getColumnContainer().add(textColumn1);

        // statusCombo and tipCombo get their domain ids in the constructor, after this method
        // returns.
        statusCombo.setColumnName("indRobaUsluga");
        statusCombo.setHeaderColumnName("Status");
        statusCombo.setPreferredWidth(70);
        gridVrsDok.getColumnContainer().add(statusCombo);

        tipCombo.setColumnName("dugujePotrazuje");
        tipCombo.setHeaderColumnName("Tip");
        tipCombo.setPreferredWidth(70);
        gridVrsDok.getColumnContainer().add(tipCombo);

        textColumn4.setColumnName("kontoId");
        textColumn4.setHeaderColumnName("Konto");
        textColumn4.setPreferredWidth(70);
        gridVrsDok.getColumnContainer().add(textColumn4);

        textColumn5.setColumnName("rbevpdv");
        textColumn5.setHeaderColumnName("RbEvPDV");
        textColumn5.setPreferredWidth(70);
        gridVrsDok.getColumnContainer().add(textColumn5);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // The mouse-release listeners only move focus; the form's own handling of the insert and
        // edit buttons comes from registering them with formPanel below.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton2);

        editButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });
        jPanel2.add(editButton2);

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

        // The form uses the same value-object class as the grid, which linkGrid relies on to move
        // the selected row into the form.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.VrstaRobeVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        vrsdokid.setAttributeName("vrsta");
        // The id is not copied by the copy action and cannot be changed in edit mode, since it is
        // the key that links form and grid; copyButton1ActionPerformed sets it to a new number
        // instead.
        vrsdokid.setCanCopy(false);
        vrsdokid.setEnabledOnEdit(false);
        vrsdokid.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrsdokidKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Negative internal padding narrows the id field by 60 pixels below its preferred width.
        gridBagConstraints.ipadx = -60;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(vrsdokid, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formPanel.add(labelControl1, gridBagConstraints);

        vrsdoknaziv.setAttributeName("opisVrsteRobe");
        // Marked required, so the form treats an empty description as invalid input; pressing
        // Enter here saves through snimiPodatke.
        vrsdoknaziv.setRequired(true);
        vrsdoknaziv.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrsdoknazivKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(vrsdoknaziv, gridBagConstraints);

        labelControl2.setLabel("Opis");
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formPanel.add(labelControl2, gridBagConstraints);

        status.setAttributeName("indRobaUsluga");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 85;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(status, gridBagConstraints);

        labelControl4.setLabel("Status");
        labelControl4.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formPanel.add(labelControl4, gridBagConstraints);

        tip.setAttributeName("dugujePotrazuje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(tip, gridBagConstraints);

        // Label for the rbevpdv field at column 7 of the same row; across the form grid, labels
        // and fields alternate over columns 0 to 7.
        labelControl5.setLabel("RbEvPDV");
        labelControl5.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formPanel.add(labelControl5, gridBagConstraints);

        // konto spans columns 1 to 5 of row 1, leaving columns 6 and 7 for the rbevpdv label and
        // field.
        konto.setAttributeName("kontoId");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(konto, gridBagConstraints);

        labelControl6.setLabel("Konto");
        labelControl6.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formPanel.add(labelControl6, gridBagConstraints);

        vrsdoknaziv1.setAttributeName("rbevpdv");
        vrsdoknaziv1.setToolTipText("<html>Redni broj obrasca<br>\nEVPDV</html>");
        vrsdoknaziv1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrsdoknaziv1KeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(vrsdoknaziv1, gridBagConstraints);

        labelControl7.setLabel("Tip");
        labelControl7.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        formPanel.add(labelControl7, gridBagConstraints);

        // Horizontally, all four parts share one left-aligned column; the grid asks for 606 pixels
        // of width and the toolbars for 342 and 374.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(gridVrsDok, GroupLayout.PREFERRED_SIZE, 606, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap())
        );
        // Vertically, only the grid stretches: it starts at 146 pixels and can grow up to
        // Short.MAX_VALUE, while the toolbars and the form keep their preferred heights, with zero
        // gaps between them.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addGap(0, 0, 0)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 146, Short.MAX_VALUE)
                        .addGap(0, 0, 0)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0)
                        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, 0))
        );
    }// </editor-fold>                        

    /**
     * Renews the form-grid link before the grid empties and reloads, so the form follows the
     * reloaded rows; this listener runs alongside the grid's own handling of reloadButton1.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {                                              
        poveziSaGrid();
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
    }                                             

    /**
     * After the form enters insert mode, focus goes to the id field so typing starts at the key.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {                                            
        vrsdokid.requestFocus();
    }                                           

    /**
     * Gives the copy a new id from formController.maxBroj, set both on the visible control and
     * directly on the value object the form will save; maxBroj is queried once for each. On
     * SQLException the trace is printed and no id is set by this handler.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {                                            
// popuni vrsta
        try {
            vrsdokid.setValue(formController.maxBroj());
            VrstaRobeVO vo = (VrstaRobeVO) formPanel.getVOModel().getValueObject();
            vo.setVrsta(formController.maxBroj());

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }                                           

    private void reloadButton2ActionPerformed(ActionEvent evt) {                                              

        // Asks for confirmation; on any answer other than yes, the form keeps its current mode and
        // edits.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid a\u017euriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);

            // The form returns to read-only mode either way, but it is relinked and reloaded only
            // when the grid has rows, so with an empty grid nothing is reloaded.
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();

                formPanel.reload();
            }
        }
    }                                             

    /**
     * Edit mode puts focus on status first, because the id field is disabled in edit mode.
     */
    private void editButton2MouseReleased(MouseEvent evt) {                                          
        status.requestFocus();
    }                                         

    /**
     * Enter in the description field saves the form through snimiPodatke; other keys do nothing
     * here.
     */
    private void vrsdoknazivKeyReleased(KeyEvent evt) {                                        
// opis vrste robe, Enter snima
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }                                       

    /**
     * Escape in the id field cancels like reloadButton2 but without asking: the form goes to
     * read-only mode, then is relinked and reloaded only if the grid has rows.
     */
    private void vrsdokidKeyReleased(KeyEvent evt) {                                    
// broj vrste robe
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }                                   

    private void vrsdoknaziv1KeyReleased(KeyEvent evt) {                                        
    }                                       

    /**
     * Builds a fresh key set holding "vrsta" and links the form to the grid, with navigatorBar2 as
     * the form's navigator; the three true flags are passed to linkGrid as given. It is called
     * from the constructor, from reloadButton1 and from both cancel paths before reloading.
     */
    public final void poveziSaGrid() {
        pkVrsDok = new HashSet();
        pkVrsDok.add("vrsta");
        formPanel.linkGrid(gridVrsDok, pkVrsDok, true, true, true, navigatorBar2);

    }

    public void snimiPodatke() {
        // The mode is read before save because a successful save can change it, and only the mode
        // at the start tells whether a new record was inserted.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                // After an insert, clicking copy runs the form's copy action and
                // copyButton1ActionPerformed, which fills in the next id, so a further record can
                // be typed right away starting at the id field.
                copyButton1.doClick();
                vrsdokid.requestFocus();
            }
        } else {
            // On a failed save a message is shown; focus returns to the id field only if the
            // dialog returns OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogre\u0161an upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                vrsdokid.requestFocus();
            }
        }
    }

    /**
     * Stores a number in vrsDokSifra; getSifru returns it, and nothing else here uses it.
     */
    public void setSifru(int sifra) {
        this.vrsDokSifra = sifra;

    }

    public int getSifru() {
        return vrsDokSifra;
    }
}
