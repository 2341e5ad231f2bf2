/*
 * Lays out a maintenance screen for tip_opis. On top are a toolbar and a grid listing ids and
 * names; below are a second toolbar and the detail form for id, name and description. The
 * constructor builds the components first, then creates the detail and grid controllers with this
 * panel so they can reach the grid, form and fields through the getters, and only then attaches
 * them. poveziSaGrid links the form to the grid by the tipOpisId key and is called again before
 * most reloads. setSifru and getSifru carry an id from the detail controller to the grid
 * controller across a grid reload, so the matching row is selected once the data arrives.
 */
package org.alrorex.sifarnici.tipopis;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.alrorex.VOObjekti.tipopis.TipOpisVO;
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
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class TipOpisFrame extends javax.swing.JPanel {
    /**
     * Detail controller for the form; it also supplies maxBroj to the copy handler.
     */
    TipOpisDetaljController formController = null;
    /**
     * Serves as both the grid's controller and its data locator.
     */
    TipOpisGridController gridController = null;
    /**
     * Key attribute set used to link the form to the grid; poveziSaGrid replaces it with a fresh
     * set on every call.
     */
    HashSet pkAop;
    /**
     * Id the grid controller tries to select after each load; 0 means no specific row, and the
     * first row is chosen instead.
     */
    int aopSifra = 0;

    /**
     * initComponents runs first because setController, setGridDataLocator and setFormController
     * below need the grid and form that it creates.
     */
    public TipOpisFrame() {
       
        // Inicijalizacija komponenti forme
        
        initComponents();
        
        // Inicijalizacija kontrolera
        formController = new TipOpisDetaljController(this);
        gridController = new TipOpisGridController(this);
        // Podesavanje grid control-a
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // The grid query in the grid controller already orders rows by id.
        grid.setOrderWithLoadData(false);
        // Podesavanje panela za unos parametara
        formPanel.setFormController(formController);
        // Podesavanje moda panela
        formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);
        // Povezujem poja panela
        poveziSaGrid();
    }

    /**
     * The grid and form accessors let both controllers drive this panel's components from outside.
     */
    public GridControl getGrid(){
        return grid;
    }

    public Form getFormPanel(){
        return formPanel;
    }

    /**
     * The grid controller clicks this button when the grid loads empty, so that a new record is
     * started.
     */
    public InsertButton getInsertStavke(){
        return insertButton1;
    }

    // Polje za naziv
    public TextControl getTarifeNaziv(){
        return gruparacuna;
    
    }

    // Polje za sifru
    public NumericControl getTarifeId(){
        return aopId;
    
    }

    /**
     * Returns the set built by the last poveziSaGrid call; the constructor makes that call, so the
     * set is non-null once construction ends.
     */
    public HashSet getPkTarife(){
        return pkAop;
    }

     
  
  
    /** Inicijalizacija komponenti forme.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        jScrollPane1 = new JScrollPane();
        formPanel = new Form();
        aopId = new NumericControl();
        labelControl1 = new LabelControl();
        gruparacuna = new TextControl();
        labelControl2 = new LabelControl();
        pozicija = new TextAreaControl();
        labelControl3 = new LabelControl();
        // The top toolbar holds the grid's reload, delete, filter and export buttons and its
        // navigator, packed to the left with no gaps.
        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // This reload runs reloadButton1ActionPerformed, which relinks the form before clearing
        // and reloading the grid.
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

        // Registering the buttons and navigator with the grid lets the grid enable them and run
        // their actions itself.
        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Rows are built as TipOpisGridVO objects, the class that the grid controller's query
        // fills.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.tipopis.TipOpisGridVO");
        // This integer column is added first, so it is column 0; both controllers read
        // getValueAt(i, 0) as an Integer id and rely on this order.
        integerColumn1.setColumnName("tipOpisId");
        integerColumn1.setHeaderColumnName("Tip");
        integerColumn1.setPreferredWidth(40);
        grid.getColumnContainer().add(integerColumn1);

        // Only the name column can be filtered and sorted.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("nazivOpis");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv tipa");
        textColumn1.setPreferredWidth(300);
        grid.getColumnContainer().add(textColumn1);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        // After insert, focus moves to the id field so the new id is typed first. Only a mouse
        // release triggers this; doClick does not fire mouse events, so the grid controller sets
        // that focus itself after clicking.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        jPanel2.add(editButton1);

        // After a copy, the handler replaces the copied id with the next free one.
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // The second reload asks for confirmation before it drops changes in the form.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The form edits TipOpisVO objects, which the detail controller loads by id; registering
        // the buttons lets the form switch its own modes.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipopis.TipOpisVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        // aopId is bound to tipOpisId and disabled in edit mode, so an existing row's key cannot
        // be changed through the form.
        aopId.setAttributeName("tipOpisId");
        aopId.setEnabledOnEdit(false);
        // Labels sit in grid column 0, aligned to the line end; inputs sit in column 1.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(aopId, gridBagConstraints);

        labelControl1.setLabel("Tip");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl1, gridBagConstraints);

        // The name is marked required for the form.
        gruparacuna.setAttributeName("nazivOpis");
        gruparacuna.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(gruparacuna, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        labelControl2.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl2, gridBagConstraints);

        pozicija.setAttributeName("opis");
        // The description accepts up to 800 characters.
        pozicija.setMaxCharacters(800);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Internal padding of 400 by 200 pixels makes the text area larger than its preferred
        // size.
        gridBagConstraints.ipadx = 400;
        gridBagConstraints.ipady = 200;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formPanel.add(pozicija, gridBagConstraints);

        labelControl3.setLabel("Opis");
        labelControl3.setToolTipText("");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl3, gridBagConstraints);

        // The form is placed inside jScrollPane1 rather than being added to the layout directly.
        jScrollPane1.setViewportView(formPanel);

        // Stacks both toolbars, the grid and the scrolled form in one column with no gaps. In the
        // vertical group only the grid can grow, up to Short.MAX_VALUE, so it takes any extra
        // height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
    }//GEN-END:initComponents

    /**
     * Relinking comes before the reload, so the form follows the row that loadDataCompleted
     * selects once the data arrives.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // Only a YES answer touches the form; any other answer leaves pending changes in place.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation
                ("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
                Object res = DialogDisplayer.getDefault().notify(d);
                if (res == NotifyDescriptor.YES_OPTION) {
                    // Sets the form to mode 0. When the grid has rows, it also relinks the form
                    // and reloads it from the selected row; with an empty grid only the mode
                    // changes.
                    formPanel.setMode((byte) 0);
                        if ( grid.getVOListTableModel().getRowCount() > 0 ) {
                                formPanel.setMode((byte) 0);
                                poveziSaGrid();
                                 formPanel.reload();
                        }
                }

    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        // Puts focus on the id field, the first value needed for a new record.
        aopId.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        try {
           
            // maxBroj is queried once for the visible control and once for the copied value
            // object, so both hold the next free id. If a query fails, the trace is printed and
            // the copied id may stay unchanged.
            aopId.setValue(formController.maxBroj());

            TipOpisVO vo = (TipOpisVO)formPanel.getVOModel().getValueObject();

            vo.setTipOpisId(formController.maxBroj());

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
}//GEN-LAST:event_copyButton1ActionPerformed
       
     /**
      * Links the form to the grid on the tipOpisId key with navigatorBar2 as its navigator, so the
      * form shows the row selected in the grid.
      */
     public final void poveziSaGrid(){
                        pkAop = new HashSet();
                        pkAop.add("tipOpisId");
                        formPanel.linkGrid(
                                grid,
                                pkAop,
                                true,
                                true,
                                true,
                                navigatorBar2);

    }

public void snimiPodatke(){
        // On a successful save the form's copy is called and focus returns to the id field; on
        // failure a message is shown, and focus returns to the id field only if the dialog closes
        // with OK.
        if (formPanel.save()){
                           formPanel.copy();
                           aopId.requestFocus();  
                        }else{
                            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
                            
                            if (DialogDisplayer.getDefault().notify(d)==NotifyDescriptor.OK_OPTION){
                                aopId.requestFocus();
                                
                            }
                            
                        }

}
    // Sifra koju treba selektovati u gridu nakon ponovnog ucitavanja

    public void setSifru(int tarifeSifra){
        // The grid controller's loadDataCompleted compares each loaded id with this value to
        // choose the row to select.
        aopSifra = tarifeSifra;

    }

    public int getSifru(){
        return aopSifra;
    
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private NumericControl aopId;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private TextControl gruparacuna;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextAreaControl pozicija;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    // End of variables declaration//GEN-END:variables

}
