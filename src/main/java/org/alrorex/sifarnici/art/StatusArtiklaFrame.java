/*
 * Shows article status records (statusId and opis) as a grid with a detail form beneath it, built
 * on OpenSwing controls. The constructor builds the widgets, attaches a detail controller to the
 * form and a grid controller to the grid, and that grid controller also supplies the rows. It then
 * sets the form read-only and links the form to the grid through poveziSaGrid. That link is
 * rebuilt before every reload, whether from this panel or from the grid controller after a load or
 * a double click. Keyboard handling on the description field lets Enter save and Escape cancel.
 */
package org.alrorex.sifarnici.art;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.util.java.Consts;

public class StatusArtiklaFrame extends javax.swing.JPanel 
{
    /**
     * Both controllers stay null until the constructor creates them with this panel, so they can
     * reach the controls only through the public getters below.
     */
    StatusArtiklaDetaljController formController = null;
    StatusArtiklaGridController gridController = null;
    
    /**
     * Holds the attribute names that identify a row when the form is linked to the grid.
     * poveziSaGrid replaces it with a new set on every call, so a reference taken from getPkTarife
     * can go stale after the next relink.
     */
    HashSet pkTarife;
    int tarifeSifra = 0;
    
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private org.openswing.swing.form.client.Form formPanel;
    private org.openswing.swing.client.GridControl gridTarifePdv;
    private org.openswing.swing.client.InsertButton insertButton1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.LabelControl labelControl1;
    private org.openswing.swing.client.LabelControl labelControl2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private NumericControl tipDokumenta;
    private TextControl tipDokumentaOpis;
    
    /**
     * Getters used by the controllers: the grid controller reads the grid, the form and the
     * description field through them.
     */
    public GridControl getGrid()
    {
        return this.gridTarifePdv;
    }
    
    public Form getFormPanel()
    {
        return this.formPanel;
    }
    
    public InsertButton getInsertStavke()
    {
        return this.insertButton1;
    }
    
    /**
     * Returns the description field bound to "opis", not a separate name field.
     */
    public TextControl getTarifeNaziv()
    {
        return this.tipDokumentaOpis;
    }
    
    /**
     * Returns the read-only ID field bound to "statusId".
     */
    public NumericControl getTarifeId()
    {
        return this.tipDokumenta;
    }
    
    public HashSet getPkTarife()
    {
        return this.pkTarife;
    }
    
    /**
     * Order matters: initComponents must run first so the grid and form exist before the
     * controllers are built with a reference to this panel and attached. Linking comes last, after
     * the form controller is set.
     */
    public StatusArtiklaFrame()
    {
        initComponents();
        
        formController = new StatusArtiklaDetaljController(this);
        gridController = new StatusArtiklaGridController(this);
        
        this.gridTarifePdv.setController(gridController);
        this.gridTarifePdv.setGridDataLocator(gridController);
        this.gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts read-only; editing begins only through the Insert, Edit or Copy buttons
        // in the lower bar.
        this.formPanel.setMode(Consts.READONLY);
        poveziSaGrid(); 
    }
    
    private void initComponents() 
    {
        jPanel1 = new javax.swing.JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridTarifePdv = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        formPanel = new org.openswing.swing.form.client.Form();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel3 = new javax.swing.JPanel();
        tipDokumenta = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        tipDokumentaOpis = new org.openswing.swing.client.TextControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        jPanel2 = new javax.swing.JPanel();
        insertButton1 = new org.openswing.swing.client.InsertButton();
        editButton1 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();

        // Grid toolbar: a left-aligned FlowLayout with no gaps, so the buttons sit flush against
        // each other.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        // Once bound, the grid drives these buttons itself; the reload button also has its own
        // listener that relinks the form first.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // This class name must name the same VO class that the grid controller's loadData builds
        // rows from; column names below are attribute names of that VO.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.artikli.StatusArtiklaVO");
        gridTarifePdv.getColumnContainer().setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // "statusId" must match the key in the grid controller's attribute2dbField map and the key
        // set in poveziSaGrid, or sorting and form linking lose this column.
        integerColumn1.setColumnName("statusId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("ID");
        integerColumn1.setPreferredWidth(40);
        gridTarifePdv.getColumnContainer().add(integerColumn1);

        // Only the description column is filterable; filter values reach loadData as
        // filteredColumns.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opis");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis statusa artikla");
        textColumn1.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        // The form uses the same VO class as the grid and owns the lower bar's Insert, Edit, Copy
        // and Save buttons. The lower reload button is not bound to the form and is handled by its
        // own listener instead.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.StatusArtiklaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        // The ID is shown but never editable in any mode, and it is excluded from copying, so a
        // copied record never carries the source ID.
        tipDokumenta.setAttributeName("statusId");
        tipDokumenta.setCanCopy(false);
        tipDokumenta.setEnabled(false);
        tipDokumenta.setEnabledOnEdit(false);
        tipDokumenta.setEnabledOnInsert(false);

        labelControl1.setLabel("ID");
        labelControl1.setToolTipText("Tip");

        tipDokumentaOpis.setAttributeName("opis");
        // Marking the description required makes the form's validation reject a record without it.
        tipDokumentaOpis.setRequired(true);
        // Key handling here gives the form keyboard save and cancel (see
        // tipDokumentaOpisKeyReleased).
        tipDokumentaOpis.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tipDokumentaOpisKeyReleased(evt);
            }
        });

        labelControl2.setLabel("Opis");
        labelControl2.setToolTipText("Opis tipa");

        // Two columns: labels right-aligned on the left, fields at fixed widths of 56 and 326 on
        // the right; only the trailing gap may stretch.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(labelControl1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(labelControl2, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, 326, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(52, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumenta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(labelControl2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(tipDokumentaOpis, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(23, Short.MAX_VALUE))
        );

        // The form shows a single tab holding all editable fields.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // The form panel holds only the tab pane, at a fixed 418 by 108.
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

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Insert, Edit and Copy use mouseReleased listeners so that focus moves into the
        // description field after a click. These run only on mouse clicks, not when a button is
        // activated from the keyboard.
        insertButton1.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mouseReleased(java.awt.event.MouseEvent evt) 
            {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        editButton1.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mouseReleased(java.awt.event.MouseEvent evt) 
            {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        copyButton1.addMouseListener(new java.awt.event.MouseAdapter() 
        {
            public void mouseReleased(java.awt.event.MouseEvent evt) 
            {
                copyButton1MouseReleased(evt);
            }
        });
        copyButton1.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // This reload button has no form binding, so its action listener performs the cancel
        // itself.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() 
        {
            public void actionPerformed(java.awt.event.ActionEvent evt) 
            {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // Vertical order is grid toolbar, grid, form toolbar, form. Only the grid can grow
        // (minimum height 69), so extra window height goes to the list.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 381, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }

    /**
     * Relinks before clearing and reloading. When the load finishes, the grid controller's
     * loadDataCompleted refreshes or prepares the form.
     */
    private void reloadButton1ActionPerformed(java.awt.event.ActionEvent evt) 
    {
        poveziSaGrid();
        this.gridTarifePdv.clearData();
        this.gridTarifePdv.reloadData();
    }
    
    /**
     * Cancels editing only after the user answers YES in the confirmation dialog. The form always
     * returns to read-only. Only if the grid has rows is it relinked and reloaded from the
     * selected row, discarding the edits; with an empty grid it just stays read-only.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) 
    {
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", 0);
        if(DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION)
        {
            formPanel.setMode(Consts.READONLY);
            if(this.gridTarifePdv.getVOListTableModel().getRowCount() > 0)
            {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    /**
     * Puts the cursor straight into the description field, the only editable field, once the form
     * enters insert mode.
     */
    private void insertButton1MouseReleased(MouseEvent evt) 
    {
        this.tipDokumentaOpis.requestFocus();
    }

    private void copyButton1ActionPerformed(java.awt.event.ActionEvent evt) 
    {                                            
        
    }                                           

    /**
     * Acts on key release. Escape discards edits by switching to read-only and reloading the
     * current row; Enter saves through snimiPodatke.
     */
    private void tipDokumentaOpisKeyReleased(KeyEvent evt) 
    {
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            this.formPanel.setMode(Consts.READONLY);
            this.formPanel.reload();
        }
        if(evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            snimiPodatke();
        }
    }

    private void editButton1MouseReleased(MouseEvent evt) 
    {
        this.tipDokumentaOpis.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) 
    {
        this.tipDokumentaOpis.requestFocus();
    }
    
    /**
     * Builds a fresh key set containing only "statusId" and links the form to the grid with it,
     * handing over navigatorBar2 from the form bar. It is final because the constructor calls it,
     * and it is public because the grid controller calls it too.
     */
    public final void poveziSaGrid() 
    { 
        pkTarife = new HashSet<String>();
        pkTarife.add("statusId");
        this.formPanel.linkGrid(this.gridTarifePdv, pkTarife, true,true,true,navigatorBar2);
    }
    
    /**
     * Saves the form and, after a successful insert, starts the next entry at once.
     */
    public void snimiPodatke()
    {
        // The mode is read before saving because a successful save can change the form's mode, and
        // the insert check needs the mode the record was entered in.
        int modeForme = this.formPanel.getMode();
        if(this.formPanel.save())
        {
            if(modeForme == Consts.INSERT)
            {
                // doClick fires the copy button's action, starting a copy of the just-saved record
                // without its ID. doClick produces no mouse events, so the mouseReleased focus
                // handler does not run and focus is requested explicitly on the next line.
                this.copyButton1.doClick();
                this.tipDokumentaOpis.requestFocus();
            }
        }
        else
        {
            // On a failed save, a message dialog is shown and focus goes back to the description
            // field only if the dialog returns OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if(DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
            {
                tipDokumentaOpis.requestFocus();
            }
        }
    }
}
