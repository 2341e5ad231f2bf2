/*
 * Builds a panel with a grid of group records (id, name, rate with two decimals) above a detail
 * form for the selected row, each with its own toolbar. PorAmortGrupeGridController loads and
 * deletes the grid rows and reacts to selection changes, while PorAmortGrupeDetaljController
 * drives the form. poveziSaGrid ties the form to the grid by the porAmortGrupeId key, so the form
 * shows the grid's current row. Key and mouse handlers move focus between the id, name and rate
 * fields, Enter on the rate field saves, and a successful insert at once starts another. When
 * built with a caller controller, the grid controller reports the chosen group id back to that
 * caller.
 */
package org.alrorex.sifarnici.ossred.poramortgrupe;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.ossred.PorAmortGrupeVO;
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
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Klasa za prikaz poreske amortizacione grupe sadrzi:
 *  1.JPanel1- reload, detete, filter, export i navigatorbar = grid panel
 *  2.Form
 *  3.Savebuton = edit panel
 *
 */
public class PorAmortGrupeFrame extends javax.swing.JPanel {

    /**
     * Both controllers receive this panel and call back into it through the getters below, so they
     * can be created only after initComponents has built the controls.
     */
    PorAmortGrupeDetaljController formController = null;
    PorAmortGrupeGridController gridController = null;

    /**
     * Primary-key attribute names handed to Form.linkGrid. A fresh set is built on every
     * poveziSaGrid call, and it always holds just "porAmortGrupeId".
     */
    HashSet pkTarife;
    /**
     * Group id the grid should select after its next load. 0 means none, and
     * PorAmortGrupeGridController then selects the first row.
     */
    int tarifeSifra = 0;
    /**
     * Class on which the grid controller looks up the public method named by funkcijaEnter, taking
     * one int parameter. It stays null with the no-argument constructor, as does controllerPoziv,
     * which turns the caller callback off.
     */
    private Class controllerKlasa;
    /**
     * Object on which that method is invoked with the chosen group id. The grid controller checks
     * only this field for null before using the other two.
     */
    private FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaEnter = null;

    /**
     * Creates new form PorAmortGrupeFrame
     */
    public PorAmortGrupeFrame() {
        jBinit();
    }

    /**
     * Opens the panel for a caller: a double-click or Enter on a grid row invokes the method named
     * funkcijaEnter, taking an int, on controllerPoziv with the row's group id. Example:
     * funkcijaEnter "x" and row id 4 lead to controllerPoziv.x(4).
     */
    public PorAmortGrupeFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        jBinit();
    }

    /**
     * inicijalizacija komponenti i kontrolera
     */
    private void jBinit() {
        // Order matters here. The controls must exist before the controllers are attached to them,
        // and poveziSaGrid runs last so the link uses the form controller that is already set.
        initComponents();
        formController = new PorAmortGrupeDetaljController(this);
        gridController = new PorAmortGrupeGridController(this);
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // forma samo za citanje
        formPanel.setMode(0);
        poveziSaGrid();

    }

    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }
    
    public InsertButton getInsertStavke() {
        return insertButton1;
    }
    
    public TextControl getTarifeNaziv() {
        return porAmortGrupeNaziv;
    }

    public NumericControl getTarifeId() {
        return drzaveId;
    }

    public FormController getControllerPoziv() {
        return controllerPoziv;
    }
    
    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }
    
    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public HashSet getPkTarife() {
        return pkTarife;
    }
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        drzaveGridId = new IntegerColumn();
        textColumn2 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        formPanel = new Form();
        drzaveId = new NumericControl();
        labelControl1 = new LabelControl();
        labelControl2 = new LabelControl();
        porAmortGrupeNaziv = new TextControl();
        labelControl4 = new LabelControl();
        porAmortGrupeStopa = new NumericControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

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

        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // The grid builds its rows as this value-object class. Each column's setColumnName below
        // must match one of its attributes, which are also the keys mapped to SQL columns in the
        // grid controller's loadData.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.ossred.PorAmortGrupeGridVO");

        drzaveGridId.setColumnFilterable(true);
        drzaveGridId.setColumnName("porAmortGrupeId");
        drzaveGridId.setColumnSortable(true);
        drzaveGridId.setHeaderColumnName("Grupa");
        drzaveGridId.setPreferredWidth(80);
        // This id column is added first, so it is column 0, which loadDataCompleted reads with
        // getValueAt(i, 0) when it searches for the preselected id.
        gridTarifePdv.getColumnContainer().add(drzaveGridId);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("porAmortGrupeNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("porAmortGrupeStopa");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Stopa");
        decimalColumn1.setPreferredWidth(70);
        gridTarifePdv.getColumnContainer().add(decimalColumn1);

        // The form holds a different value-object class than the grid rows. It finds its record
        // through the porAmortGrupeId key given in poveziSaGrid.
        formPanel.setVOClassName("org.alrorex.VOObjekti.ossred.PorAmortGrupeVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        drzaveId.setAttributeName("porAmortGrupeId");
        // The id can be typed only when inserting or copying. In edit mode it stays disabled,
        // which is why the edit button moves focus to the name field instead.
        drzaveId.setEnabledOnEdit(false);
        drzaveId.setRequired(true);
        // Escape in the id field abandons the current insert or copy; see drzaveIdKeyReleased.
        drzaveId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                drzaveIdKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(drzaveId, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        labelControl2.setLabel("Stopa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl2, gridBagConstraints);

        porAmortGrupeNaziv.setAttributeName("porAmortGrupeNaziv");
        porAmortGrupeNaziv.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 326;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(porAmortGrupeNaziv, gridBagConstraints);

        labelControl4.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        porAmortGrupeStopa.setAttributeName("porAmortGrupeStopa");
        porAmortGrupeStopa.setDecimals(2);
        porAmortGrupeStopa.setRequired(true);
        // Enter in the rate field, the last one on the form, saves the record through
        // snimiPodatke.
        porAmortGrupeStopa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                porAmortGrupeStopaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = 26;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(porAmortGrupeStopa, gridBagConstraints);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // These mouse listeners only move focus after the button's own action has switched the
        // form's mode. They fire on real clicks, not on doClick.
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

        copyButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                copyButton1MouseReleased(evt);
            }
        });
        // Besides the form's own copy handling, this action gives the copied record a new id, so
        // it does not keep the source row's key.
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

        // Stacks the parts from top to bottom: grid toolbar, grid, form toolbar, form. The grid is
        // the only part that grows vertically.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 501, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Relinks the form before reloading so it follows the grid's next selection. clearData empties
     * the grid so reloadData starts from no rows, and loadDataCompleted then chooses the row to
     * select.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Cancels an insert or edit after the user confirms. The form goes back to read-only, and if
     * the grid has rows it is relinked and reloaded from the selected row, discarding typed
     * values. Answering no leaves the form as it is.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Runs after the insert button's click and puts the cursor in the id field, which the new
     * record must have filled.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        drzaveId.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    /**
     * Gives the copy a new id from formController.maxBroj(), set on both the id control and the
     * value object held by the form model. An SQLException from that call is only logged, and the
     * form stays in its copy state.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        try {
            drzaveId.setValue(formController.maxBroj());
            PorAmortGrupeVO vo = (PorAmortGrupeVO) formPanel.getVOModel().getValueObject();
            vo.setPorAmortGrupeId(Integer.valueOf(formController.maxBroj()));
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    /**
     * Escape returns the form to read-only mode and reloads it, dropping whatever was typed during
     * an insert or copy.
     */
    private void drzaveIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_drzaveIdKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            formPanel.reload();
        }
    }//GEN-LAST:event_drzaveIdKeyReleased

    /**
     * The id is disabled while editing, so focus goes to the name field, the first editable one.
     */
    private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        porAmortGrupeNaziv.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
        drzaveId.requestFocus();
    }//GEN-LAST:event_copyButton1MouseReleased

    private void porAmortGrupeStopaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_porAmortGrupeStopaKeyReleased
        // Only Enter triggers a save; any other key released in the rate field is ignored.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            // snimi podatke
            snimiPodatke();

        }
    }//GEN-LAST:event_porAmortGrupeStopaKeyReleased

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private IntegerColumn drzaveGridId;
    /**
     * Id field of the form, bound to porAmortGrupeId and required; getTarifeId hands it out.
     */
    private NumericControl drzaveId;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl4;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl porAmortGrupeNaziv;
    private NumericControl porAmortGrupeStopa;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn2;
    // End of variables declaration//GEN-END:variables

    /**
     * Metoda za povezivanje forme sa gridom prikaz podatka na formi
     */
    public final void poveziSaGrid() {
        // linkGrid receives this set as the primary-key attribute names that match the form's
        // record to the grid row.
        pkTarife = new HashSet();
        pkTarife.add("porAmortGrupeId");
        // All three boolean options are on, and navigatorBar2 lets the form's toolbar step through
        // the grid rows.
        formPanel.linkGrid(gridTarifePdv,
                pkTarife, true, true, true, navigatorBar2);

    }

    /**
     * Metoda za snimanje podatka na formi
     */
    public void snimiPodatke() {
        // Get mode da li je insert ili edit.
        int modeForme = formPanel.getMode();
        // save() reports success as a boolean; on false the error dialog below is shown instead of
        // starting a new record.
        if (formPanel.save()) {
            /**
             * klikni na new ako je bio insert
             */
            if (modeForme == 1) {
                // doClick fires the copy action but no mouse events, so copyButton1MouseReleased
                // does not run and focus is set explicitly below. The copy gets a fresh id from
                // copyButton1ActionPerformed, so records can be entered one after another.
                copyButton1.doClick();
                // predji na sifru Poreske amortizacione grupe
                drzaveId.requestFocus();
            }
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            // Focus returns to the id field only when the message is closed with OK.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                drzaveId.requestFocus();
            }
        }

    }
    
    /**
     * Stores the id that loadDataCompleted looks for after the next grid load. Set it before
     * reloading, and pass 0 to fall back to the first row.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    public int getSifru() {
        return this.tarifeSifra;
    }

}
