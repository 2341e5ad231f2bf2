/*
 * Builds a Swing panel for maintaining otkupljivaci records: a grid listing id, šifra, prezime and
 * ime sits above a form that edits one record's id, šifra, prezime, ime, adresa and mesto. The
 * constructor builds the components, then gives the grid to OtkupljivaciGridController for data
 * loading and the form to OtkupljivaciDetaljController. It links the two on the otkupljivaciId
 * key, so the form follows the row chosen in the grid. The OpenSwing toolbar buttons are driven by
 * the grid and form they are registered with. The local handlers only add focus moves, Escape
 * cancellation, a confirm-before-cancel dialog and a save when Enter or Tab is released in the
 * last field. After a successful insert, snimiPodatke starts the next entry at once by clicking
 * the copy button.
 */
package org.alrorex.sifarnici.otkupljivaci;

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
import java.util.HashSet;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class OtkupljivaciFrame extends JPanel {

    /**
     * Controller of the detail form, built in the constructor with this panel as its argument; it
     * stays null until initComponents has run.
     */
    OtkupljivaciDetaljController formController = null;
    /**
     * Acts as both controller and data locator of the grid; it has the same lifetime as
     * formController.
     */
    OtkupljivaciGridController gridController = null;

    /**
     * Attribute names that form the link key between form and grid. poveziSaGrid replaces it with
     * a new set on every call, so a reference taken earlier through getPkTarife can point to an
     * older set.
     */
    HashSet pkTarife;

    private TextControl adresaOtkupljivaca;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridTarifePdv;
    private TextControl imeOtkupljivaca;
    private TextColumn imeOtkupljivacaGrid;
    private InsertButton insertButton1;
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
    private TextControl mestoOtkupljivaca;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private IntegerColumn otkupljivaciGridId;
    private NumericControl otkupljivaciId;
    private TextControl prezimeOtkupljivaca;
    private TextColumn prezimeOtkupljivacaGrid;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl sifraOtkupljivaca;
    private TextColumn sifraOtkupljivacaGrid;

    /**
     * The order matters: initComponents must create the grid and form before any controller is
     * attached. Both controllers get this panel, so they can reach the components through the
     * getters below. The form is set to mode 0 before it is linked to the grid, and linking comes
     * last, once both components have their controllers.
     */
    public OtkupljivaciFrame() {
        initComponents();

        formController = new OtkupljivaciDetaljController(this);
        gridController = new OtkupljivaciGridController(this);

        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        formPanel.setMode(0);
        poveziSaGrid();

    }

    /**
     * Each accessor returns the live component held in its field, so callers act on the same
     * control the panel shows.
     */
    public GridControl getGrid() {
        return gridTarifePdv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    /**
     * Returns the šifra text control, the field that insert, edit, Escape and a failed save all
     * focus.
     */
    public TextControl getSifraPalete() {
        return sifraOtkupljivaca;
    }

    /**
     * Returns the prezime text control.
     */
    public TextControl getNazivPalete() {
        return prezimeOtkupljivaca;
    }

    /**
     * Returns the id control, which is disabled in every form mode.
     */
    public NumericControl getTarifeId() {
        return otkupljivaciId;
    }

    /**
     * Returns the key set from the last poveziSaGrid call; it is null only before the constructor
     * reaches poveziSaGrid.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }

    /**
     * Creates and wires every component and builds both layouts; it loads no data, because loading
     * starts only once the controllers are attached in the constructor.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        otkupljivaciGridId = new IntegerColumn();
        sifraOtkupljivacaGrid = new TextColumn();
        prezimeOtkupljivacaGrid = new TextColumn();
        imeOtkupljivacaGrid = new TextColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        otkupljivaciId = new NumericControl();
        labelControl1 = new LabelControl();
        sifraOtkupljivaca = new TextControl();
        labelControl2 = new LabelControl();
        prezimeOtkupljivaca = new TextControl();
        labelControl4 = new LabelControl();
        labelControl3 = new LabelControl();
        imeOtkupljivaca = new TextControl();
        mestoOtkupljivaca = new TextControl();
        adresaOtkupljivaca = new TextControl();
        labelControl5 = new LabelControl();
        labelControl6 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        // Zero horizontal and vertical gaps keep the grid toolbar buttons flush against one
        // another.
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

        // Registering these buttons lets GridControl enable them and act on them itself; of the
        // five, only reloadButton1 gets an extra listener here, to relink before reloading.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // The row value-object class is given by name and resolved at run time, so every column
        // name below must match one of its attribute names.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.otkup.OtkupljivaciGridVO");

        // The id column is hidden but stays filterable and sortable, and it still carries
        // otkupljivaciId in each row, which is the attribute the form link uses.
        otkupljivaciGridId.setColumnFilterable(true);
        otkupljivaciGridId.setColumnName("otkupljivaciId");
        otkupljivaciGridId.setColumnSortable(true);
        otkupljivaciGridId.setColumnVisible(false);
        otkupljivaciGridId.setHeaderColumnName("Id");
        otkupljivaciGridId.setPreferredWidth(60);
        gridTarifePdv.getColumnContainer().add(otkupljivaciGridId);

        sifraOtkupljivacaGrid.setColumnFilterable(true);
        sifraOtkupljivacaGrid.setColumnName("sifraOtkupljivaca");
        sifraOtkupljivacaGrid.setColumnSortable(true);
        sifraOtkupljivacaGrid.setHeaderColumnName("Šifra");
        sifraOtkupljivacaGrid.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(sifraOtkupljivacaGrid);

        prezimeOtkupljivacaGrid.setColumnFilterable(true);
        prezimeOtkupljivacaGrid.setColumnName("prezimeOtkupljivaca");
        prezimeOtkupljivacaGrid.setColumnSortable(true);
        prezimeOtkupljivacaGrid.setHeaderColumnName("Prezime");
        prezimeOtkupljivacaGrid.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(prezimeOtkupljivacaGrid);

        imeOtkupljivacaGrid.setColumnFilterable(true);
        imeOtkupljivacaGrid.setColumnName("imeOtkupljivaca");
        imeOtkupljivacaGrid.setColumnSortable(true);
        imeOtkupljivacaGrid.setHeaderColumnName("Ime");
        imeOtkupljivacaGrid.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(imeOtkupljivacaGrid);



        // The form is bound to OtkupljivaciVO by name; each control's attribute name must match a
        // property of that class.
        formPanel.setVOClassName("org.alrorex.VOObjekti.otkup.OtkupljivaciVO");
        // The form enables these four buttons according to its mode and performs their actions;
        // the mouse listeners added later only move focus afterwards.
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        // The id field is disabled from the start and in both edit and insert modes, so it only
        // ever shows the value of the loaded record; its key listener still reacts to Escape.
        otkupljivaciId.setAttributeName("otkupljivaciId");
        otkupljivaciId.setEnabled(false);
        otkupljivaciId.setEnabledOnEdit(false);
        otkupljivaciId.setEnabledOnInsert(false);
        otkupljivaciId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                otkupljivaciIdKeyReleased(evt);
            }
        });
        // The form grid has right-aligned labels in column 0 and fields in column 1. Rows 0 to 5
        // are Id, Šifra, Prezime, Ime, Adresa and Mesto. The code adds labels out of that order,
        // but gridy alone decides where each one appears.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(otkupljivaciId, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        sifraOtkupljivaca.setAttributeName("sifraOtkupljivaca");
        // setCanCopy(false) keeps šifra from being carried over when the copy button duplicates a
        // record, so each copy-started entry begins with an empty šifra, which is still required
        // before save.
        sifraOtkupljivaca.setCanCopy(false);
        sifraOtkupljivaca.setRequired(true);
        sifraOtkupljivaca.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                sifraOtkupljivacaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(sifraOtkupljivaca, gridBagConstraints);

        // This label sits at row 5, level with mestoOtkupljivaca, the last field, whose key
        // listener triggers the save.
        labelControl2.setLabel("Mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        prezimeOtkupljivaca.setAttributeName("prezimeOtkupljivaca");
        prezimeOtkupljivaca.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        // gridwidth 2 together with ipadx 100 lets the field span two columns and adds 100 pixels
        // to its preferred width; adresa, ime and mesto use the same settings.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(prezimeOtkupljivaca, gridBagConstraints);

        labelControl4.setLabel("Šifra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl4, gridBagConstraints);

        labelControl3.setLabel("Prezime");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl3, gridBagConstraints);

        imeOtkupljivaca.setAttributeName("imeOtkupljivaca");
        imeOtkupljivaca.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(imeOtkupljivaca, gridBagConstraints);

        // Mesto is placed last, in row 5, even though it is added before adresa; its key listener
        // is what saves from the keyboard.
        mestoOtkupljivaca.setAttributeName("mestoOtkupljivaca");
        mestoOtkupljivaca.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                mestoOtkupljivacaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(mestoOtkupljivaca, gridBagConstraints);

        adresaOtkupljivaca.setAttributeName("adresaOtkupljivaca");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.ipadx = 100;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(adresaOtkupljivaca, gridBagConstraints);

        labelControl5.setLabel("Ime");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl5, gridBagConstraints);

        labelControl6.setLabel("Adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl6, gridBagConstraints);

        // The form has a single tab holding all six fields.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        // Inside the form, the tabbed pane fills the width with zero gaps and keeps its preferred
        // height vertically.
        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );
        formPanelLayout.setVerticalGroup(
                formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // These listeners run on mouse release, after the button has done its own work, so focus
        // is moved only after the form has changed mode.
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
        copyButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        // reloadButton2 is used as a cancel action here, and its listener asks for confirmation
        // before it resets the form.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The panel stacks the grid toolbar, the grid, the form toolbar and the form top to
        // bottom. Widths are fixed at preferred sizes of 333, 363 and 438 pixels, and the form
        // uses its own preferred width. Only the grid grows vertically: it starts at 124 and can
        // stretch up to Short.MAX_VALUE.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 363, GroupLayout.PREFERRED_SIZE)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 438, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 124, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

	/**
	 * The link to the form is rebuilt before the grid is cleared and reloaded, so the form stays
	 * tied to the grid and its navigator through the fresh load.
	 */
	private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
            poveziSaGrid();
            gridTarifePdv.clearData();
            gridTarifePdv.reloadData();

	}//GEN-LAST:event_reloadButton1ActionPerformed

	/**
	 * Cancelling edits first asks for a yes/no confirmation. On YES the form returns to mode 0,
	 * and if the grid holds at least one row, the link is rebuilt and the form is reloaded. For
	 * example, with three rows the form ends up showing a grid record again; with zero rows only
	 * the mode is reset.
	 */
	private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
            NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);

            //kreiranje dijaloga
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
	 * After insert, the caret goes to šifra, the first editable field in row order.
	 */
	private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
            sifraOtkupljivaca.requestFocus();
	}//GEN-LAST:event_insertButton1MouseReleased

	private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
	}//GEN-LAST:event_copyButton1ActionPerformed

	/**
	 * Escape on the id field resets to mode 0 and reloads at once, with no confirmation and no
	 * check of the grid row count, unlike the šifra handler.
	 */
	private void otkupljivaciIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_otkupljivaciIdKeyReleased
            if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                formPanel.setMode(0);
                formPanel.reload();
            }
	}//GEN-LAST:event_otkupljivaciIdKeyReleased

	/**
	 * After edit, focus goes to šifra, the same as after insert.
	 */
	private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
            sifraOtkupljivaca.requestFocus();
	}//GEN-LAST:event_editButton1MouseReleased

	/**
	 * After a copy, focus is requested for the id field.
	 */
	private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
            otkupljivaciId.requestFocus();
	}//GEN-LAST:event_copyButton1MouseReleased

	/**
	 * Escape in šifra cancels without confirmation. The mode is always reset, but the reload runs
	 * only when the grid has rows. With an empty grid, Escape just leaves the form in mode 0.
	 */
	private void sifraOtkupljivacaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraOtkupljivacaKeyReleased
            if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
                formPanel.setMode(0);
                if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                    formPanel.setMode(0);
                    formPanel.reload();
                }
            }
	}//GEN-LAST:event_sifraOtkupljivacaKeyReleased

	/**
	 * Releasing Enter or Tab in Mesto saves at once through snimiPodatke; any other key is
	 * ignored. Because Mesto is the last row, a user can fill the form top to bottom and save
	 * without the mouse.
	 */
	private void mestoOtkupljivacaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_mestoOtkupljivacaKeyReleased
            if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
                snimiPodatke();
            }
	}//GEN-LAST:event_mestoOtkupljivacaKeyReleased


    /**
     * Creates a new one-element key set holding otkupljivaciId and links the form to the grid
     * through it, with navigatorBar2 as the form's navigator. It is called from the constructor,
     * the grid reload and the confirmed cancel. Being final, it cannot be overridden, so the call
     * from the constructor always runs this body and never a subclass override before that
     * subclass has set its fields.
     */
    public final void poveziSaGrid() {
        //<editor-fold defaultstate="collapsed" desc="Vezivanje grida sa formom">

        pkTarife = new HashSet();
        pkTarife.add("otkupljivaciId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
        //</editor-fold>
    }

    /**
     * Saves the form and reacts to the outcome. The mode is read before save() so the check below
     * sees the mode the user saved from, not whatever mode the form is in afterwards. For example,
     * mode 1 with a successful save clicks copy and focuses šifra; mode 2 with a successful save
     * does nothing more; any failed save shows the error message.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // posle snimanja novog zapisa odmah otvara sledeci unos kopiranjem
            if (modeForme == 1) {
                // Clicking copy opens a new entry with the saved values except šifra, which is not
                // copied, so the user only has to enter a new šifra and change what differs.
                copyButton1.doClick();
                sifraOtkupljivaca.requestFocus();
            }
        } else {
            // A failed save shows a message dialog, and the form keeps the user's input so it can
            // be corrected.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            // Focus goes back to šifra only when the dialog returns OK; closing it any other way
            // leaves focus where it was.
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                sifraOtkupljivaca.requestFocus();
            }
        }
    }
}
