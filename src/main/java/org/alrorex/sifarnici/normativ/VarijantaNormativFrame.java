/*
 * A Swing panel that lists an article's norm variants in a grid and edits the selected variant in
 * a form below it. initComponents builds the grid, its toolbar, the form fields and the form's
 * button bar. jBint then attaches a VarijantaNormativGridController to the grid and a
 * VarijantaNormativDetaljController to the form, starts the form read-only and links the form to
 * the grid. poveziSaGrid makes that link with varijantaId as the key, so the form follows the grid
 * rows and navigatorBar2 walks the same rows. A key release in the description field can save
 * through snimiPodatke; after a successful insert the copy button is clicked so the next record
 * starts with varijantaId taken from formController.maxBroj(). Both controllers receive this panel
 * and reach its components and state through the public getters.
 */
package org.alrorex.sifarnici.normativ;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.artikli.VarijantaNormativVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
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
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

/**
 * Panel za varijante normativa artikla.
 */
public class VarijantaNormativFrame extends javax.swing.JPanel {

    /**
     * Created in jBint with a reference back to this panel, and registered as formPanel's
     * controller; copyButton1ActionPerformed calls its maxBroj().
     */
    VarijantaNormativDetaljController formController = null;
    /**
     * Registered on the grid as both its controller and its data locator, so one object answers
     * grid events and also supplies the rows.
     */
    VarijantaNormativGridController gridController = null;
    /**
     * Key-attribute set passed to formPanel.linkGrid. Every poveziSaGrid call replaces it with a
     * new set, so a reference taken earlier through getPkTarife keeps the older set.
     */
    HashSet pkTarife;
    /**
     * Starts at 0 and changes only through setSifru.
     */
    int tarifeSifra = 0;       // id za tarife
    /**
     * Set only by the two constructors that take an article id; with the no-argument constructor
     * it stays 0. getArtikliId and getIdArtikal both return it.
     */
    private int artikliId; // id Artikla na koji se odnosi varijanta
    /**
     * This field and the next three are set only by the five-argument constructor; the other
     * constructors leave them null.
     */
    private Class controllerKlasa;
    private GridController controllerPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;

    /**
     * Leaves artikliId at 0 and the caller fields null. Every constructor ends in jBint, so each
     * instance is fully wired when construction returns.
     */
    public VarijantaNormativFrame() {
        jBint();
    }

    /**
     * artikliId is assigned before jBint, so it already holds the article id when the controllers
     * are built there and handed this panel.
     */
    public VarijantaNormativFrame(int artikliId) {
        this.artikliId = artikliId;
        jBint();
    }

    /**
     * Stores the caller's controller class, grid controller and two function names for later reads
     * through the getters; idArtikal goes into artikliId. All of these are assigned before jBint,
     * so the controllers see them from the start.
     */
    public VarijantaNormativFrame(Class controllerKlasa, GridController controllerPoziv, String funkcijaPrimKey, String funkcijaEnter, int idArtikal) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.artikliId = idArtikal;
        jBint();
    }

    /**
     * The order of steps matters. initComponents must run first because it creates gridTarifePdv
     * and formPanel, which the next lines dereference. The controllers are built afterwards, so
     * they receive a panel whose components already exist.
     */
    private void jBint() {
        initComponents();

        formController = new VarijantaNormativDetaljController(this);
        gridController = new VarijantaNormativGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts read-only; the reload and cancel handlers below also put it back into
        // this mode.
        formPanel.setMode(Consts.READONLY);
        // The link is made last, after both controllers are attached.
        poveziSaGrid();
    }

    /**
     * getTarifeNaziv returns the field bound to varijantaOpis and getTarifeId the field bound to
     * varijantaId; go by these bindings rather than the method names.
     */
    public GridControl getGrid() {
        return this.gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public TextControl getTarifeNaziv() {
        return tipDokumentaOpis;
    }

    public NumericControl getTarifeId() {
        return tipDokumenta;
    }

    /**
     * Returns the set built by the most recent poveziSaGrid call.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }

    public int getArtikliId() {
        return artikliId;
    }

    public GridController getControllerPoziv() {
        return controllerPoziv;
    }

    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    /**
     * Returns the same field as getArtikliId.
     */
    public int getIdArtikal() {
        return artikliId;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any is configured, because later steps here and in
        // jBint cross-reference them.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        integerColumn3 = new IntegerColumn();
        integerColumn2 = new IntegerColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        tipDokumenta = new NumericControl();
        labelControl1 = new LabelControl();
        tipDokumentaOpis = new TextControl();
        labelControl2 = new LabelControl();
        tipDokumenta1 = new NumericControl();
        tipDokumenta2 = new NumericControl();
        labelControl3 = new LabelControl();
        labelControl4 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        // Toolbar above the grid: reload, delete, filter, export and a navigator bar.
        jPanel1.setLayout(new FlowLayout(0, 0, 0));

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

        // These buttons are handed to the grid itself. Delete, filter and export have no listeners
        // in this class; only reload adds its own handler.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Grid rows are VarijantaNormativVO objects, so each column name below must match an
        // attribute of that class.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.artikli.VarijantaNormativVO");

        // varijantaId is also the key attribute poveziSaGrid uses to link grid rows to the form.
        integerColumn1.setColumnName("varijantaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Oznaka");
        integerColumn1.setPreferredWidth(40);
        gridTarifePdv.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("varijantaOpis");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis varijante");
        textColumn1.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        // The two hidden columns keep artikliId and artikliVarijanteId in the grid's column set
        // without showing them.
        integerColumn3.setColumnName("artikliId");
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("idArt");
        gridTarifePdv.getColumnContainer().add(integerColumn3);

        integerColumn2.setColumnName("artikliVarijanteId");
        integerColumn2.setColumnVisible(false);
        integerColumn2.setHeaderColumnName("id");
        gridTarifePdv.getColumnContainer().add(integerColumn2);

        // The form uses the same value-object class as the grid. Its insert, edit, copy and save
        // buttons are placed in jPanel2 further down.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.VarijantaNormativVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        // Numeric field bound to varijantaId. Insert and copy put the cursor here, and its key
        // handler can cancel an edit.
        tipDokumenta.setAttributeName("varijantaId");
        tipDokumenta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumentaKeyReleased(evt);
            }
        });

        labelControl1.setLabel("Oznaka");
        labelControl1.setToolTipText("Tip");

        // Required description field; its key handler can trigger snimiPodatke.
        tipDokumentaOpis.setAttributeName("varijantaOpis");
        tipDokumentaOpis.setRequired(true);
        tipDokumentaOpis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumentaOpisKeyReleased(evt);
            }
        });

        labelControl2.setLabel("Opis tipa");
        labelControl2.setToolTipText("Opis dokumenta");

        // Display-only field for artikliId: disabled in every mode and marked not to be copied, so
        // the user can never type into it.
        tipDokumenta1.setAttributeName("artikliId");
        tipDokumenta1.setCanCopy(false);
        tipDokumenta1.setEnabled(false);
        tipDokumenta1.setEnabledOnEdit(false);
        tipDokumenta1.setEnabledOnInsert(false);
        tipDokumenta1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumenta1KeyReleased(evt);
            }
        });

        // artikliVarijanteId gets the same display-only treatment.
        tipDokumenta2.setAttributeName("artikliVarijanteId");
        tipDokumenta2.setCanCopy(false);
        tipDokumenta2.setEnabled(false);
        tipDokumenta2.setEnabledOnEdit(false);
        tipDokumenta2.setEnabledOnInsert(false);
        tipDokumenta2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumenta2KeyReleased(evt);
            }
        });

        labelControl3.setLabel("IdArt");

        labelControl4.setLabel("IdVar");

        // Tab contents in two rows. The first holds the varijantaId field and the two display-only
        // id fields, each 56 wide; the second holds the description at a fixed width of 329.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelControl3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tipDokumenta1, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(labelControl4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(tipDokumenta2, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE))
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, 329, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(28, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumenta1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumenta2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );

        // All form fields sit on this single tab.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tab pane is fixed at 418 by 108 inside the form.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 418, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Form toolbar: insert, edit, copy, save, cancel (reloadButton2) and navigatorBar2, which
        // poveziSaGrid ties to the grid.
        jPanel2.setLayout(new FlowLayout(0, 0, 0));

        // The mouse-release listeners on insert, edit and copy only move focus.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        // Copy has two listeners: the action listener fills in varijantaId, and the mouse listener
        // moves focus. A programmatic doClick, as in snimiPodatke, fires only the action listener.
        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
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

        // Stacks the grid toolbar, grid, form toolbar and form from top to bottom. Only the grid
        // can grow vertically: its minimum is the default size, it prefers 87 and it has no upper
        // limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 408, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                        .addComponent(formPanel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 87, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Rebuilds the grid-form link, then empties the grid and reloads it through gridController.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Asks for confirmation before dropping form edits; on No nothing changes. On Yes the form
     * goes read-only. Only when the grid has at least one row is the link rebuilt and the form
     * reloaded; with an empty grid the form just stays read-only with the values it already shows.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        int izbor = OptionPane.showConfirmDialog(this, "Da li obustavljate promene ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
        if (izbor == JOptionPane.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();

            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Puts the cursor in the varijantaId field after a mouse click on insert.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        tipDokumenta.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Releasing key code 10 in the description field saves through snimiPodatke; any other key
     * does nothing here.
     */
    private void tipDokumentaOpisKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tipDokumentaOpisKeyReleased
        if (evt.getKeyCode() == 10) {
            snimiPodatke();
        }
    }//GEN-LAST:event_tipDokumentaOpisKeyReleased

    /**
     * Releasing key code 27 in the varijantaId field drops the edit with no confirmation, unlike
     * reloadButton2. It forces read-only mode and reloads the form.
     */
    private void tipDokumentaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tipDokumentaKeyReleased
        if (evt.getKeyCode() == 27) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_tipDokumentaKeyReleased

    /**
     * Sets the copied record's varijantaId from formController.maxBroj() in two places, the
     * on-screen field and the form's value object, so both hold the value. On SQLException the
     * stack trace is printed, the remaining assignment is skipped and no message reaches the user.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        {
            try {
                tipDokumenta.setValue(formController.maxBroj());
                VarijantaNormativVO vo = (VarijantaNormativVO) formPanel.getVOModel().getValueObject();
                vo.setVarijantaId(formController.maxBroj());
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    /**
     * Editing starts in the description field.
     */
    private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        tipDokumentaOpis.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Runs only for real mouse clicks, not for doClick.
     */
    private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        tipDokumenta.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    /**
     * Key listeners on the two disabled id fields take no action.
     */
    private void tipDokumenta1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_tipDokumenta1KeyReleased
    }//GEN-LAST:event_tipDokumenta1KeyReleased

    private void tipDokumenta2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_tipDokumenta2KeyReleased
    }//GEN-LAST:event_tipDokumenta2KeyReleased

    /**
     * Rebuilds the form-grid link with varijantaId as the only key attribute and navigatorBar2 as
     * the form's navigator. jBint calls it during construction and both reload handlers call it
     * again. Because it is final, the call made during construction cannot reach a subclass
     * override.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("varijantaId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);

    }

    /**
     * Snima podatke forme; posle unosa priprema sledeci unos kopiranjem.
     */
    public void snimiPodatke() {
        // The mode is read before save(), so the insert check below uses the mode the user saved
        // from, whatever mode save() leaves behind.
        int modeForme = formPanel.getMode();

        // After a successful insert, doClick on copy starts the next record with varijantaId from
        // maxBroj. Focus must then be set here, because doClick does not fire the copy button's
        // mouse listener. A successful edit ends with no further step.
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                copyButton1.doClick();
                tipDokumenta.requestFocus();
            }

        } else {
            // On a failed save a message dialog is shown. Focus returns to the varijantaId field
            // only if the dialog is closed with OK; nothing here changes the form's mode.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                tipDokumenta.requestFocus();
            }
        }
    }

    /**
     * The only writer of tarifeSifra apart from its initializer.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    public int getSifru() {
        return tarifeSifra;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    /**
     * Bindings: tipDokumenta holds varijantaId, tipDokumentaOpis holds varijantaOpis,
     * tipDokumenta1 holds artikliId and tipDokumenta2 holds artikliVarijanteId.
     */
    private NumericControl tipDokumenta;
    private NumericControl tipDokumenta1;
    private NumericControl tipDokumenta2;
    private TextControl tipDokumentaOpis;
    // End of variables declaration//GEN-END:variables
}
