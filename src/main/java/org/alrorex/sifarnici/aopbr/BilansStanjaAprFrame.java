/*
 * A master-detail editing panel: a grid of BilansStanjaAprGridVO rows sits above a Form bound to
 * BilansStanjaAprVO, and each has its own toolbar. The constructor builds the components, then
 * creates the form and grid controllers, giving each this panel. It puts the form in mode 0 and
 * calls poveziSaGrid, which links the form to the grid on the bilansStanjaAprId key so that the
 * form follows the selected row. Reloading the grid rebuilds that link first. Reloading the form
 * asks for confirmation, and snimiPodatke saves the form and then readies it for the next entry.
 */
package org.alrorex.sifarnici.aopbr;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;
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
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class BilansStanjaAprFrame extends JPanel{

    /**
     * Created in the constructor with this panel as its argument and installed as the Form's
     * controller; null until the constructor reaches that line.
     */
    BilansStanjaAprDetaljController formController = null;
    /**
     * The same instance serves as both the grid's controller and its data locator.
     */
    BilansStanjaAprGridController gridController = null;
    /**
     * Attribute names that make up the key poveziSaGrid passes to linkGrid. A new set is built on
     * every call, and the constructor calls poveziSaGrid, so the field is non-null once
     * construction finishes.
     */
    HashSet pkAop;
    /**
     * Read and written only through setSifru and getSifru here; it starts at 0 and nothing in this
     * panel uses it to filter or load data.
     */
    int aopSifra = 0;
    
    /**
     * The order matters: initComponents must run first, because the grid and formPanel fields are
     * null until it does, and the controllers receive this panel while those fields are already
     * filled.
     */
    public BilansStanjaAprFrame() {
        initComponents();
        formController = new BilansStanjaAprDetaljController(this);
        gridController = new BilansStanjaAprGridController(this);
        // The grid gets one object for two roles: setController takes it as the controller and
        // setGridDataLocator as the data source, so loading and event handling share that
        // controller's state.
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form is set to mode 0 before the link is made; reloadButton2ActionPerformed returns
        // to the same mode when edits are abandoned.
        formPanel.setMode(0);

        // Linking comes last, after the grid and form both have their controllers.
        poveziSaGrid();
    }
    
    public GridControl getGrid(){
        return grid;
        
    }
    
    public Form getFormPanel(){
        return formPanel;
    }

    /**
     * Returns the insert button from the form's toolbar (jPanel2), not from the grid's toolbar.
     */
    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Despite its name, returns the text control bound to the "gruparacuna" attribute.
     */
    public TextControl getTarifeNaziv() {
        return gruparacuna;
    }

    /**
     * Returns the numeric control bound to "aopId", the field that receives focus after insert and
     * after save.
     */
    public NumericControl getTarifeId() {
        return aopId;
    }

    /**
     * Returns the same set instance that the latest poveziSaGrid call passed to linkGrid.
     */
    public HashSet getPkTarife() {
        return pkAop;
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
        reloadButton1 = new ReloadButton();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn3 = new IntegerColumn();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        integerColumn2 = new IntegerColumn();
        integerColumn4 = new IntegerColumn();
        integerColumn5 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        aopId = new NumericControl();
        labelControl1 = new LabelControl();
        gruparacuna = new TextControl();
        labelControl2 = new LabelControl();
        pozicija = new TextAreaControl();
        labelControl3 = new LabelControl();
        mikro = new NumericControl();
        labelControl4 = new LabelControl();
        mikro1 = new NumericControl();
        labelControl5 = new LabelControl();
        aopId1 = new NumericControl();
        mikro2 = new NumericControl();
        labelControl6 = new LabelControl();

        // The top toolbar holds only grid buttons; a left-aligned FlowLayout with zero gaps packs
        // them edge to edge.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Besides being registered with the grid at the setReloadButton call below, this button
        // runs reloadButton1ActionPerformed, which relinks the form before reloading the grid.
        reloadButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);
        jPanel1.add(editButton2);
        jPanel1.add(saveButton2);
        jPanel1.add(deleteButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(exportButton1);
        jPanel1.add(navigatorBar1);

        // The grid takes its buttons from jPanel1, while the form takes its buttons from jPanel2
        // further down, so each toolbar acts on one component only.
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setSaveButton(saveButton2);
        // Each columnName below must match an attribute of this grid VO class. The form uses a
        // different VO class, set at setVOClassName.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.aopbr.BilansStanjaAprGridVO");

        integerColumn3.setColumnFilterable(true);
        // This column is hidden but kept in the grid. It holds bilansStanjaAprId, the attribute
        // that poveziSaGrid names as the link key.
        integerColumn3.setColumnName("bilansStanjaAprId");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("Id");
        integerColumn3.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn3);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("aopId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("AOP");
        integerColumn1.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("gruparacuna");
        textColumn1.setColumnRequired(false);
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Grupa računa");
        grid.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("pozicija");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Pozicija");
        textColumn2.setPreferredWidth(350);
        grid.getColumnContainer().add(textColumn2);

        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("mikro");
        integerColumn2.setColumnSortable(true);
        // Only the mikro, redosled and podnaslov columns are marked editable on edit; the AOP,
        // account-group and position columns are not.
        integerColumn2.setEditableOnEdit(true);
        integerColumn2.setHeaderColumnName("Mikro");
        integerColumn2.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn2);

        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("redosled");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Redosled");
        integerColumn4.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn4);

        integerColumn5.setColumnFilterable(true);
        integerColumn5.setColumnName("podnaslov");
        integerColumn5.setColumnSortable(true);
        integerColumn5.setEditableOnEdit(true);
        integerColumn5.setHeaderColumnName("Podn");
        integerColumn5.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn5);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Moving focus is tied to mouseReleased rather than to an action listener, so it runs
        // after a mouse click on Insert but not when the button is triggered from the keyboard.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);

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

        // The form's VO class differs from the grid's; the link made in poveziSaGrid joins them on
        // bilansStanjaAprId.
        formPanel.setVOClassName("org.alrorex.VOObjekti.aopbr.BilansStanjaAprVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        // The AOP number is disabled while editing an existing record, so it can only be typed
        // when inserting; snimiPodatke and the insert handler return focus here.
        aopId.setAttributeName("aopId");
        aopId.setEnabledOnEdit(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(aopId, gridBagConstraints);

        // The label's text is loaded from the NbBundle resource under this key, so the shown
        // wording lives in the bundle, not in this file.
        labelControl1.setText(org.openide.util.NbBundle.getMessage(BilansStanjaAprFrame.class, "BilansStanjaAprFrame.labelControl1.text")); // NOI18N
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl1, gridBagConstraints);

        gruparacuna.setAttributeName("gruparacuna");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 300 pixels to the control's minimum width, and the six-column gridwidth lets
        // it stretch across the whole panel.
        gridBagConstraints.ipadx = 300;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(gruparacuna, gridBagConstraints);

        labelControl2.setLabel("Grupa računa");
        labelControl2.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl2, gridBagConstraints);

        pozicija.setAttributeName("pozicija");
        // The position text is marked required, so the form is expected to reject a save while it
        // is empty.
        pozicija.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 500;
        gridBagConstraints.ipady = 80;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(pozicija, gridBagConstraints);

        labelControl3.setLabel("Pozicija");
        labelControl3.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl3, gridBagConstraints);

        // The mikro value is disabled on edit, like aopId, so it is set only when inserting.
        mikro.setAttributeName("mikro");
        mikro.setEnabledOnEdit(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(mikro, gridBagConstraints);

        labelControl4.setLabel("AOP");
        labelControl4.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl4, gridBagConstraints);

        // mikro1 shows the "redosled" attribute and mikro2 the "podnaslov" attribute.
        mikro1.setAttributeName("redosled");
        mikro1.setEnabledOnEdit(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(mikro1, gridBagConstraints);

        // This label sits in row 1 next to the mikro control and describes the meaning of its
        // values.
        labelControl5.setLabel("0-Mala,1-Mikro");
        labelControl5.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl5, gridBagConstraints);

        // Shows the record key bilansStanjaAprId. It is disabled in every mode, so it is
        // display-only and never typed by the user.
        aopId1.setAttributeName("bilansStanjaAprId");
        aopId1.setEnabled(false);
        aopId1.setEnabledOnEdit(false);
        aopId1.setEnabledOnInsert(false);
        aopId1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                aopId1ActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(aopId1, gridBagConstraints);

        mikro2.setAttributeName("podnaslov");
        mikro2.setEnabledOnEdit(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel3.add(mikro2, gridBagConstraints);

        labelControl6.setText(org.openide.util.NbBundle.getMessage(BilansStanjaAprFrame.class, "BilansStanjaAprFrame.labelControl6.text")); // NOI18N
        labelControl6.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        jPanel3.add(labelControl6, gridBagConstraints);

        // The form holds a single tab, and every field control sits on jPanel3 inside it.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The tabbed pane fills the form's width, default minimum and 618 preferred, with no gaps,
        // and keeps its preferred height vertically.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 618, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // The panel stacks its parts vertically: the grid toolbar, the grid, the form toolbar and
        // the form. Only the grid (preferred height 142, maximum Short.MAX_VALUE) grows with extra
        // height; the other three keep their preferred size.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 396, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 706, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Rebuilds the link before clearing and reloading, so the form stays tied to the grid rows
     * that are reloaded.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt){//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
        
}//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Nothing changes unless the user picks YES. Then the form returns to mode 0. It relinks and
     * reloads only when the grid has at least one row; with an empty grid it just changes mode and
     * shows no row's data.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt){//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);

        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }

}//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Puts the cursor in the AOP field so that a new record starts from that value.
     */
    private void insertButton1MouseReleased(MouseEvent evt){//GEN-FIRST:event_insertButton1MouseReleased
        aopId.requestFocus();
}//GEN-LAST:event_insertButton1MouseReleased

    private void copyButton1ActionPerformed(ActionEvent evt){//GEN-FIRST:event_copyButton1ActionPerformed
}//GEN-LAST:event_copyButton1ActionPerformed

    private void aopId1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_aopId1ActionPerformed
    }//GEN-LAST:event_aopId1ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private NumericControl aopId;
    private NumericControl aopId1;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private TextControl gruparacuna;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private IntegerColumn integerColumn5;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private NumericControl mikro;
    private NumericControl mikro1;
    private NumericControl mikro2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextAreaControl pozicija;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    // End of variables declaration//GEN-END:variables



    public final void poveziSaGrid() {

        // Each call builds a fresh set, so a caller still holding a set from an earlier
        // getPkTarife call keeps the old instance.
        pkAop = new HashSet();
        pkAop.add("bilansStanjaAprId");
        // Links on bilansStanjaAprId and passes navigatorBar2, the navigator in the form's
        // toolbar, to linkGrid.
        formPanel.linkGrid(grid, pkAop, true, true, true, navigatorBar2);
    }

    /**
     * Saves the form. If save returns true, it calls copy on the form and focuses AOP, ready for
     * the next entry. If save returns false, it shows an error message.
     */
    public void snimiPodatke(){
        if(formPanel.save()){
            formPanel.copy();
            aopId.requestFocus();
        }else{
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");

            // Focus goes back to AOP only when the dialog returns OK_OPTION; closing it any other
            // way leaves focus where it was.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                aopId.requestFocus();
            }
        }
    }

    /**
     * Only stores the value in aopSifra; nothing here reloads the grid or the form when it
     * changes.
     */
    public void setSifru(int tarifeSifra) {
        aopSifra = tarifeSifra;
    }

    public int getSifru() {
        return aopSifra;
    }
    
}
