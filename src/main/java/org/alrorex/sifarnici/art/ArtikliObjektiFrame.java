/*
 * Builds a Swing panel that pairs an OpenSwing grid of ArtikliObjektiGridVO rows with a detail
 * Form for ArtikliObjektiVO. The form is tied to the grid's selected row through the single key
 * attribute "artikliObjektiId". Construction lays out the controls first. It then attaches
 * ArtikliObjektiGridController as both controller and data locator of the grid, and
 * ArtikliObjektiDetaljFrameController as the form controller. Both objekt lookup combos share one
 * ObjektiSviComboDataLocator, and the form is linked to the grid last. Saving runs through the
 * form's save button, or through Enter in maxZalifaZam via snimiPodatkeArtikliObjekti, which opens
 * a new insert after an insert succeeds.
 */
package org.alrorex.sifarnici.art;

import java.awt.event.KeyEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.api.ObjektiSviComboDataLocator;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

public class ArtikliObjektiFrame extends JPanel {

    /**
     * Created in jBint with this panel as argument and registered twice, as the grid's controller
     * and as its data locator, so one object both reacts to grid events and supplies the rows.
     */
    ArtikliObjektiGridController gridArtikliObjektiController = null;
    ArtikliObjektiDetaljFrameController artikliObjektiDetaljController = null;
    /**
     * A single locator instance feeds both the grid column objektGrid and the form combo
     * objektForma, so the two draw on the same lookup source.
     */
    ObjektiSviComboDataLocator comboLocatorObjekti = null;
    /**
     * Key attribute set handed to linkGrid; poveziSaGridArtikliObjekti replaces it with a fresh
     * set holding only "artikliObjektiId" on every call.
     */
    HashSet pkArtikliObjektiId;
    /**
     * Set only by the one-argument constructor; with the no-argument constructor it stays null,
     * and getjTabbedPane then returns null.
     */
    JTabbedPane jTabbedPane = null;

    public ArtikliObjektiFrame() {
        jBint();
    }

    /**
     * The tab pane is assigned before jBint runs, so it is already present when the controllers
     * built there receive this panel.
     */
    public ArtikliObjektiFrame(JTabbedPane jTabbedPane) {
        this.jTabbedPane = jTabbedPane;
        jBint();
    }

    /**
     * initComponents must come first because every control configured below is created there;
     * calling the setters earlier would hit null fields. The controllers are attached before
     * poveziSaGridArtikliObjekti so the link is made on a fully wired grid and form.
     */
    private void jBint() {

        initComponents();
        gridArtikliObjektiController = new ArtikliObjektiGridController(this);
        gridArtikliObjekti.setController(gridArtikliObjektiController);
        gridArtikliObjekti.setGridDataLocator(gridArtikliObjektiController);
        // Combined with setAutoLoadData(false) in initComponents, the grid holds no rows until
        // reloadData is called, as reloadButton7's handler does.
        gridArtikliObjekti.setOrderWithLoadData(false);

        artikliObjektiDetaljController = new ArtikliObjektiDetaljFrameController(this);
        formArtikliObjekti.setFormController(artikliObjektiDetaljController);
        // The form starts read-only, so nothing is editable until the user presses the edit or
        // insert button.
        formArtikliObjekti.setMode(Consts.READONLY);

        //ucitavam LookUpVO owner-a
        comboLocatorObjekti = new ObjektiSviComboDataLocator();
        // Each combo2parent link copies the attribute of the chosen ObjektiLookupVO into the
        // same-named attribute of the row VO. objektiId is copied even though it is not shown. In
        // the drop-down only objektiSifra (40 px) and objektiNaziv (150 px) stay visible.
        objektGrid.setComboDataLocator(comboLocatorObjekti);
        objektGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objektGrid.setAllColumnVisible(false);
        objektGrid.addCombo2ParentLink("objektiId", "objektiId");
        objektGrid.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objektGrid.setVisibleColumn("objektiSifra", true);
        objektGrid.setPreferredWidthColumn("objektiSifra", 40);
        objektGrid.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objektGrid.setVisibleColumn("objektiNaziv", true);
        objektGrid.setPreferredWidthColumn("objektiNaziv", 150);

        //ucitavam LookUpVO owner-a
        objektForma.setComboDataLocator(comboLocatorObjekti);
        objektForma.setComboValueObjectClassName("org.alrorex.VOObjekti.ObjektiLookupVO");
        objektForma.setAllColumnVisible(false);
        objektForma.addCombo2ParentLink("objektiId", "objektiId");
        objektForma.addCombo2ParentLink("objektiSifra", "objektiSifra");
        objektForma.setVisibleColumn("objektiSifra", true);
        objektForma.setPreferredWidthColumn("objektiSifra", 40);
        objektForma.addCombo2ParentLink("objektiNaziv", "objektiNaziv");
        objektForma.setVisibleColumn("objektiNaziv", true);
        objektForma.setPreferredWidthColumn("objektiNaziv", 150);

        poveziSaGridArtikliObjekti();
    }

    public GridControl getGridArtikliObjekti() {
        return gridArtikliObjekti;
    }

    public Form getFormArtikliObjekti() {
        return formArtikliObjekti;
    }

    public ComboBoxVOControl getObjektForma() {
        return objektForma;
    }

    /**
     * Despite the name, this returns the grid controller, not the detail form controller; the
     * latter has no getter here.
     */
    public ArtikliObjektiGridController getArtikliObjektiController() {
        return gridArtikliObjektiController;
    }

    public javax.swing.JTabbedPane getjTabbedPane() {
        return jTabbedPane;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc=" Generated Code ">
        jPanel14 = new javax.swing.JPanel();
        deleteButton5 = new org.openswing.swing.client.DeleteButton();
        reloadButton7 = new org.openswing.swing.client.ReloadButton();
        navigatorBar7 = new org.openswing.swing.client.NavigatorBar();
        gridArtikliObjekti = new org.openswing.swing.client.GridControl();
        integerColumn5 = new org.openswing.swing.table.columns.client.IntegerColumn();
        objektGrid = new org.openswing.swing.table.columns.client.ComboVOColumn();
        integerColumn6 = new org.openswing.swing.table.columns.client.IntegerColumn();
        decimalColumn4 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn5 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn6 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel15 = new javax.swing.JPanel();
        insertButton4 = new org.openswing.swing.client.InsertButton();
        editButton3 = new org.openswing.swing.client.EditButton();
        copyButton3 = new org.openswing.swing.client.CopyButton();
        saveButton3 = new org.openswing.swing.client.SaveButton();
        reloadButton8 = new org.openswing.swing.client.ReloadButton();
        navigatorBar8 = new org.openswing.swing.client.NavigatorBar();
        formArtikliObjekti = new org.openswing.swing.form.client.Form();
        numericControl15 = new org.openswing.swing.client.NumericControl();
        numericKolicina1 = new org.openswing.swing.client.NumericControl();
        rasturkalo1 = new org.openswing.swing.client.NumericControl();
        labelControl30 = new org.openswing.swing.client.LabelControl();
        labelControl36 = new org.openswing.swing.client.LabelControl();
        labelControl37 = new org.openswing.swing.client.LabelControl();
        objektForma = new org.openswing.swing.client.ComboBoxVOControl();
        numericKolicina2 = new org.openswing.swing.client.NumericControl();
        labelControl35 = new org.openswing.swing.client.LabelControl();
        numericKolicina3 = new org.openswing.swing.client.NumericControl();
        labelControl38 = new org.openswing.swing.client.LabelControl();
        rasturkalo2 = new org.openswing.swing.client.NumericControl();
        maxZalifaZam = new org.openswing.swing.client.NumericControl();
        labelControl39 = new org.openswing.swing.client.LabelControl();

        // Toolbar above the grid: left-aligned with zero gaps, holding delete, reload and the grid
        // navigator.
        jPanel14.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        jPanel14.add(deleteButton5);

        reloadButton7.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton7ActionPerformed(evt);
            }
        });

        jPanel14.add(reloadButton7);

        jPanel14.add(navigatorBar7);

        // Autoload is off, so the grid stays empty after construction until it is reloaded
        // explicitly.
        gridArtikliObjekti.setAutoLoadData(false);
        gridArtikliObjekti.setDeleteButton(deleteButton5);
        gridArtikliObjekti.setNavBar(navigatorBar7);
        gridArtikliObjekti.setReloadButton(reloadButton7);
        // The grid builds its rows from this class name, so the column names below must match
        // attributes of ArtikliObjektiGridVO.
        gridArtikliObjekti.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliObjektiGridVO");

        // Column names are read from the NbBundle by key and must resolve to row VO attributes;
        // only the header captions are literal text. This column is hidden and carries "iD" as its
        // header.
        integerColumn5.setColumnName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.integerColumn5.columnName"));
        integerColumn5.setColumnVisible(false);
        integerColumn5.setHeaderColumnName("iD");
        gridArtikliObjekti.getColumnContainer().add(integerColumn5);

        objektGrid.setColumnName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.objektGrid.columnName"));
        objektGrid.setHeaderColumnName("Objekt");
        objektGrid.setPreferredWidth(240);
        gridArtikliObjekti.getColumnContainer().add(objektGrid);

        // Hidden column without a header caption; its attribute still comes from the bundle key.
        integerColumn6.setColumnName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.integerColumn6.columnName"));
        integerColumn6.setColumnVisible(false);
        gridArtikliObjekti.getColumnContainer().add(integerColumn6);

        // The three decimal columns share one setup: two decimals, 70 px wide, sortable and
        // filterable, headed "Minimum", "Optimum" and "Maximum".
        decimalColumn4.setColumnFilterable(true);
        decimalColumn4.setColumnName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.decimalColumn4.columnName"));
        decimalColumn4.setColumnSortable(true);
        decimalColumn4.setDecimals(2);
        decimalColumn4.setHeaderColumnName("Minimum");
        decimalColumn4.setPreferredWidth(70);
        gridArtikliObjekti.getColumnContainer().add(decimalColumn4);

        decimalColumn5.setColumnFilterable(true);
        decimalColumn5.setColumnName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.decimalColumn5.columnName"));
        decimalColumn5.setColumnSortable(true);
        decimalColumn5.setDecimals(2);
        decimalColumn5.setHeaderColumnName("Optimum");
        decimalColumn5.setPreferredWidth(70);
        gridArtikliObjekti.getColumnContainer().add(decimalColumn5);

        decimalColumn6.setColumnFilterable(true);
        decimalColumn6.setColumnName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.decimalColumn6.columnName"));
        decimalColumn6.setColumnSortable(true);
        decimalColumn6.setDecimals(2);
        decimalColumn6.setHeaderColumnName("Maximum");
        decimalColumn6.setPreferredWidth(70);
        gridArtikliObjekti.getColumnContainer().add(decimalColumn6);

        // Second toolbar, above the form, with insert, edit, copy, save, reload and the form
        // navigator.
        jPanel15.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Focus is moved on mouse release rather than through an action listener. A programmatic
        // doClick does not produce mouse events, so this handler does not run then;
        // snimiPodatkeArtikliObjekti requests focus itself after its doClick.
        insertButton4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton4MouseReleased(evt);
            }
        });

        jPanel15.add(insertButton4);

        jPanel15.add(editButton3);

        jPanel15.add(copyButton3);

        jPanel15.add(saveButton3);

        reloadButton8.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton8ActionPerformed(evt);
            }
        });

        jPanel15.add(reloadButton8);

        jPanel15.add(navigatorBar8);

        // Binds the form's value object class and its five buttons; the form switches modes
        // through these buttons.
        formArtikliObjekti.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliObjektiVO");
        formArtikliObjekti.setCopyButton(copyButton3);
        formArtikliObjekti.setEditButton(editButton3);
        formArtikliObjekti.setInsertButton(insertButton4);
        formArtikliObjekti.setReloadButton(reloadButton8);
        formArtikliObjekti.setSaveButton(saveButton3);
        formArtikliObjekti.setLayout(new java.awt.GridBagLayout());

        // Disabled in every mode and excluded from copy, so the value in column 5 of row 0, next
        // to the "Id" label, is display-only.
        numericControl15.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.numericControl15.attributeName"));
        numericControl15.setCanCopy(false);
        numericControl15.setEnabled(false);
        numericControl15.setEnabledOnEdit(false);
        numericControl15.setEnabledOnInsert(false);
        // The form grid alternates label columns (0, 2, 4) with control columns (1, 3, 5) across
        // rows 0 to 2; each constraints object is rebuilt before the next add so no setting
        // carries over.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(numericControl15, gridBagConstraints);

        numericKolicina1.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.numericKolicina1.attributeName"));
        numericKolicina1.setDecimals(2);
        // Row 1, column 1, beside the "Minimum" label at column 0.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(numericKolicina1, gridBagConstraints);

        // Row 1, column 3, beside the "Optimum" label at column 2; ipadx 26 widens it by 26 px
        // beyond its preferred width.
        rasturkalo1.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.rasturkalo1.attributeName"));
        rasturkalo1.setDecimals(2);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(rasturkalo1, gridBagConstraints);

        labelControl30.setLabel("Id");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(labelControl30, gridBagConstraints);

        labelControl36.setLabel("Minimum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(labelControl36, gridBagConstraints);

        labelControl37.setLabel("Optimum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(labelControl37, gridBagConstraints);

        // The objekt combo sits on row 0 from column 1 and spans three columns (1 to 3),
        // stretching horizontally up to the "Id" label at column 4.
        objektForma.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.objektForma.attributeName"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(objektForma, gridBagConstraints);

        // Row 1, column 5, beside the "Maximum" label at column 4.
        numericKolicina2.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.numericKolicina2.attributeName"));
        numericKolicina2.setDecimals(2);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(numericKolicina2, gridBagConstraints);

        labelControl35.setLabel("Maximum");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(labelControl35, gridBagConstraints);

        // Row 2, column 1, beside the "Zamena" label; gridheight -1 is
        // GridBagConstraints.RELATIVE.
        numericKolicina3.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.numericKolicina3.attributeName"));
        numericKolicina3.setDecimals(2);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = -1;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(numericKolicina3, gridBagConstraints);

        labelControl38.setLabel("Zamena");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(labelControl38, gridBagConstraints);

        // Row 2, column 3; column 2 of this row has no label.
        rasturkalo2.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.rasturkalo2.attributeName"));
        rasturkalo2.setDecimals(2);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(rasturkalo2, gridBagConstraints);

        // Row 2, column 5, the last control in the layout; column 4 of this row has no label.
        maxZalifaZam.setAttributeName(NbBundle.getMessage(ArtikliObjektiFrame.class, "ArtikliObjektiFrame.maxZalifaZam.attributeName"));
        maxZalifaZam.setDecimals(2);
        // Only the key release of Enter triggers a save; all other keys pass through to the
        // control untouched.
        maxZalifaZam.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                maxZalifaZamKeyReleased(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(maxZalifaZam, gridBagConstraints);

        labelControl39.setLabel("Objekt");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formArtikliObjekti.add(labelControl39, gridBagConstraints);

        // Vertically the order is toolbar, grid, toolbar, form. Only the grid stretches, from a
        // preferred height of 133 up to Short.MAX_VALUE. Horizontally the two toolbars and the
        // grid keep fixed preferred widths of 273, 362 and 505 px.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formArtikliObjekti, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridArtikliObjekti, GroupLayout.PREFERRED_SIZE, 505, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridArtikliObjekti, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formArtikliObjekti, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Puts the cursor on the objekt combo so entering a new record starts with choosing the
     * objekt.
     */
    private void insertButton4MouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_insertButton4MouseReleased
        objektForma.requestFocus();
    }//GEN-LAST:event_insertButton4MouseReleased

    private void reloadButton8ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton8ActionPerformed
        // The result is compared with 0, the value of JOptionPane.YES_OPTION. Any other answer,
        // including closing the dialog, leaves the form in its current mode with its edits intact.
        int izbor = org.openswing.swing.client.OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
        if (izbor == 0)
        {
            formArtikliObjekti.setMode(Consts.READONLY);
            // With an empty grid there is no row to show, so the form is only switched to
            // read-only. Otherwise the link is rebuilt and the form reloaded, replacing the
            // discarded edits with the stored values of the selected row.
            if (gridArtikliObjekti.getVOListTableModel().getRowCount() > 0) {
                poveziSaGridArtikliObjekti();
                formArtikliObjekti.reload();
            }
        }
    }//GEN-LAST:event_reloadButton8ActionPerformed

    /**
     * Lets the user save from the keyboard by pressing Enter in maxZalifaZam.
     */
    private void maxZalifaZamKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_maxZalifaZamKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatkeArtikliObjekti();
        }
    }//GEN-LAST:event_maxZalifaZamKeyReleased

    private void reloadButton7ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton7ActionPerformed
        // The grid is cleared before reloadData so the old rows are gone before the locator is
        // asked for fresh ones.
        gridArtikliObjekti.clearData();
        gridArtikliObjekti.reloadData();
}//GEN-LAST:event_reloadButton7ActionPerformed

    /**
     * Metoda koja spaja formu sa izabranim redrom u tabeli
     */
    public final void poveziSaGridArtikliObjekti() {
        // A fresh set on each call, so a repeated link, as done on reloadButton8, never carries
        // over an earlier key set.
        pkArtikliObjektiId = new HashSet();
        pkArtikliObjektiId.add("artikliObjektiId");
        // Links the form to the grid using "artikliObjektiId" as the only key attribute, and hands
        // over navigatorBar8 along with the grid.
        formArtikliObjekti.linkGrid(gridArtikliObjekti, pkArtikliObjektiId, true, true, true, navigatorBar8);
    }

    public void snimiPodatkeArtikliObjekti() {
        // The mode is captured before save() so the check below sees the mode the user saved from,
        // whatever mode save() leaves behind.
        int modeForme = formArtikliObjekti.getMode();
        if (formArtikliObjekti.save()) {
            // after a successful insert, start entering the next record
            if (modeForme == Consts.INSERT) {
                // doClick puts the form straight into a new insert for the next record. Because
                // doClick fires no mouse events, the mouseReleased handler does not run, so focus
                // is moved to the combo explicitly on the next line.
                insertButton4.doClick();
                objektForma.requestFocus();
            }
        } else {
            // On a failed save the user gets the message and focus goes back to the objekt combo,
            // the first field to correct.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            objektForma.requestFocus();
        }
    }    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.client.CopyButton copyButton3;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn4;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn5;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn6;
    private org.openswing.swing.client.DeleteButton deleteButton5;
    private org.openswing.swing.client.EditButton editButton3;
    private org.openswing.swing.form.client.Form formArtikliObjekti;
    private org.openswing.swing.client.GridControl gridArtikliObjekti;
    private org.openswing.swing.client.InsertButton insertButton4;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn5;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn6;
    private javax.swing.JPanel jPanel14;
    private javax.swing.JPanel jPanel15;
    private org.openswing.swing.client.LabelControl labelControl30;
    private org.openswing.swing.client.LabelControl labelControl35;
    private org.openswing.swing.client.LabelControl labelControl36;
    private org.openswing.swing.client.LabelControl labelControl37;
    private org.openswing.swing.client.LabelControl labelControl38;
    private org.openswing.swing.client.LabelControl labelControl39;
    /**
     * The Enter key in this control saves the form through snimiPodatkeArtikliObjekti.
     */
    private org.openswing.swing.client.NumericControl maxZalifaZam;
    private org.openswing.swing.client.NavigatorBar navigatorBar7;
    private org.openswing.swing.client.NavigatorBar navigatorBar8;
    private org.openswing.swing.client.NumericControl numericControl15;
    private org.openswing.swing.client.NumericControl numericKolicina1;
    private org.openswing.swing.client.NumericControl numericKolicina2;
    private org.openswing.swing.client.NumericControl numericKolicina3;
    /**
     * Receives focus after an insert click, after a successful insert-mode save and after a failed
     * save.
     */
    private org.openswing.swing.client.ComboBoxVOControl objektForma;
    /**
     * Grid column whose lookup is configured in jBint with the same settings as objektForma.
     */
    private org.openswing.swing.table.columns.client.ComboVOColumn objektGrid;
    private org.openswing.swing.client.NumericControl rasturkalo1;
    private org.openswing.swing.client.NumericControl rasturkalo2;
    /**
     * Clears and reloads the grid; being the handler that calls reloadData, it is what fills the
     * grid at all.
     */
    private org.openswing.swing.client.ReloadButton reloadButton7;
    /**
     * Cancels form edits after a confirmation dialog.
     */
    private org.openswing.swing.client.ReloadButton reloadButton8;
    private org.openswing.swing.client.SaveButton saveButton3;
    // End of variables declaration//GEN-END:variables
}
