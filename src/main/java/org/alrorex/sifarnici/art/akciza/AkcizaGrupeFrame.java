/*
 * Builds a Swing panel for maintaining excise groups: a grid on top lists records with id,
 * description and amount, and a form below edits the selected one. The constructor first sets up
 * OpenSwing client settings with English and Serbian XML resources. It then builds the components
 * and attaches AkcizaGrupeGridController as the grid's controller and data locator, and
 * AkcizaGrupeDetaljController as the form's controller. Finally it registers the STATUSKONTO
 * domain for the combo and links the form to the grid through poveziSaGrid. Each toolbar drives
 * its own component, while key and button handlers move focus, reload the form or save. The code
 * stored by setSifru is read by the grid controller after each load to pick the row to select.
 */
package org.alrorex.sifarnici.art.akciza;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JPanel;

import org.alrorex.VOObjekti.artikli.AkcizaGrupeVO;
import org.alrorex.api.KontniPlanComboDataLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.ComboBoxControl;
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
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

public class AkcizaGrupeFrame extends JPanel {

    /**
     * Created in the constructor only after initComponents, because it is given this panel and
     * works with its controls.
     */
    AkcizaGrupeDetaljController formController = null;
    AkcizaGrupeGridController gridController = null;
    KontniPlanComboDataLocator comboLocatorKontniPlan = null;
    /**
     * Maps the stored values 0 and 1 to the display texts of the kontiraSe combo; it is built in
     * the constructor and registered under the id STATUSKONTO.
     */
    private Domain statusKontiranjaDomain = null;

    public AkcizaGrupeFrame() {

        // create domains...
        Hashtable domains = new Hashtable();

        // externalize ENGLISH and SERBIAN translations !!!!

        Hashtable xmlFiles = new Hashtable();
        Properties globPars = new Properties();

        String noviXmlEn = "xml/Resources_en.xml";


        // in this project the SERBIAN bundle is used...
        String noviXmlSr = "xml/Resources_sr.xml";


        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // provide the text resources...
        xmlFiles.put("EN", noviXmlEn);
        // The keys are language ids; setLanguage("SR") below selects the Serbian resource file
        // registered here.
        xmlFiles.put("SR", noviXmlSr);

        // create client settings utility class
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);

        // set the new language...
        ClientSettings.getInstance().setLanguage("SR");

        // Controls must exist before the controllers are created and wired to the grid and form.
        initComponents();
        // init controllers
        formController = new AkcizaGrupeDetaljController(this);
        gridController = new AkcizaGrupeGridController(this);
        gridVrsDok.setController(gridController);
        gridVrsDok.setGridDataLocator(gridController);
        gridVrsDok.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // The form starts in mode 0, the same mode every reload path in this class resets it to
        // before reloading.
        formPanel.setMode(0);
        statusKontiranjaDomain = new Domain("STATUSKONTO");
        statusKontiranjaDomain.addDomainPair(0, "0-Informativno");
        statusKontiranjaDomain.addDomainPair(1, "1-Prikazuje RN");
        domains.put(statusKontiranjaDomain.getDomainId(), statusKontiranjaDomain);
        // This id must match the id the domain was registered under on the line above, or the
        // combo has no values to show.
        kontiraSeCombo.setDomainId("STATUSKONTO");

        // Linking is done last, after both controllers are attached, so the form follows the
        // grid's selected row from the start.
        poveziSaGrid();
    }
    /**
     * Id of the record to select after the grid loads; 0 means none, and loadDataCompleted then
     * falls back to the first row.
     */
    int vrsDokSifra = 0;

    /**
     * This accessor and the ones below let AkcizaGrupeGridController select rows, reload the form,
     * trigger an insert and move focus without reaching into private fields.
     */
    public GridControl getGrid() {
        return gridVrsDok;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton2;
    }

    public NumericControl getAkcizaId() {
        return akcizaId;
    }
    public TextControl getOpisAkcize() {
        return opisAkcize;
    }
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Two toolbars are created: one for the grid (reload, delete, filter, export, navigator)
        // and one for the form (insert, edit, copy, save, reload, navigator).
        jPanel1 = new JPanel();
        reloadButton1 = new org.openswing.swing.client.ReloadButton();
        deleteButton1 = new org.openswing.swing.client.DeleteButton();
        filterButton1 = new org.openswing.swing.client.FilterButton();
        exportButton1 = new org.openswing.swing.client.ExportButton();
        navigatorBar1 = new org.openswing.swing.client.NavigatorBar();
        gridVrsDok = new GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel2 = new JPanel();
        insertButton2 = new org.openswing.swing.client.InsertButton();
        editButton2 = new org.openswing.swing.client.EditButton();
        copyButton1 = new org.openswing.swing.client.CopyButton();
        saveButton1 = new org.openswing.swing.client.SaveButton();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        formPanel = new org.openswing.swing.form.client.Form();
        akcizaId = new org.openswing.swing.client.NumericControl();
        labelControl1 = new org.openswing.swing.client.LabelControl();
        opisAkcize = new org.openswing.swing.client.TextControl();
        labelControl2 = new org.openswing.swing.client.LabelControl();
        labelControl6 = new org.openswing.swing.client.LabelControl();
        iznosAkcize = new org.openswing.swing.client.NumericControl();
        kontiraSeCombo = new org.openswing.swing.client.ComboBoxControl();
        labelControl3 = new org.openswing.swing.client.LabelControl();

        // Left-aligned flow with zero gaps, so the buttons sit side by side above the grid.
        jPanel1.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });
        jPanel1.add(reloadButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(navigatorBar1);

        // Binding the buttons lets the grid handle them itself; delete, for example, ends in the
        // controller's deleteRecords.
        gridVrsDok.setDeleteButton(deleteButton1);
        gridVrsDok.setExportButton(exportButton1);
        gridVrsDok.setFilterButton(filterButton1);
        gridVrsDok.setNavBar(navigatorBar1);
        gridVrsDok.setReloadButton(reloadButton1);
        // Row objects are built from this VO class; column names must match its attribute names
        // and the attribute2dbField keys in the controller's loadData.
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.artikli.AkcizaGrupeVO");
        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("akcizaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(60);
        // Columns are added in order, which fixes their index; loadDataCompleted reads column 0 as
        // the id, so akcizaId must stay first.
        gridVrsDok.getColumnContainer().add(integerColumn1);
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opisAkcize");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Opis akcize");
        textColumn1.setPreferredWidth(250);
        gridVrsDok.getColumnContainer().add(textColumn1);
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("iznosAkcize");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Iznos akcize");
        // Allows negative amounts down to -2,147,483,647, shown with two decimals.
        decimalColumn1.setMinValue(-2.147483647E9);
        decimalColumn1.setPreferredWidth(120);
        gridVrsDok.getColumnContainer().add(decimalColumn1);

        jPanel2.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Listening for mouseReleased means the focus move runs only for mouse clicks on the
        // button.
        insertButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton2);

        editButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });
        jPanel2.add(editButton2);

        copyButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The form uses the same VO class as the grid, so the selected row's values can be loaded
        // into it through the akcizaId key set in poveziSaGrid.
        formPanel.setVOClassName("org.alrorex.VOObjekti.artikli.AkcizaGrupeVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new java.awt.GridBagLayout());

        akcizaId.setAttributeName("akcizaId");
        // The id is not carried over when copying and cannot be changed while editing; it is only
        // typed in during an insert.
        akcizaId.setCanCopy(false);
        akcizaId.setEnabledOnEdit(false);
        akcizaId.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                akcizaIdKeyReleased(evt);
            }
        });
        // Grid-bag rows: row 0 holds the id, row 1 the description spanning three columns, row 2
        // the combo, the amount label and the amount; column 0 holds the labels.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(akcizaId, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl1, gridBagConstraints);

        opisAkcize.setAttributeName("opisAkcize");
        // Required fields are checked by the form before a save succeeds.
        opisAkcize.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 250;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(opisAkcize, gridBagConstraints);

        // This label's text comes from the NbBundle resource under this key, unlike the other
        // labels, which use literal text.
        labelControl2.setText(NbBundle.getMessage(AkcizaGrupeFrame.class, "AkcizaGrupeFrame.labelControl2.text")); // NOI18N
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl2, gridBagConstraints);

        labelControl6.setLabel("Iznos");
        labelControl6.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl6, gridBagConstraints);

        iznosAkcize.setAttributeName("iznosAkcize");
        iznosAkcize.setDecimals(2);
        iznosAkcize.setGrouping(true);
        iznosAkcize.setMinValue(-2.147483647E9);
        iznosAkcize.setRequired(true);
        // Pressing Enter in the amount field, the last field of the form, saves through
        // snimiPodatke.
        iznosAkcize.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                iznosAkcizeKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formPanel.add(iznosAkcize, gridBagConstraints);

        // Bound to the VO attribute kontiraSe; its values 0 and 1 are shown through the
        // STATUSKONTO domain.
        kontiraSeCombo.setAttributeName("kontiraSe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 50;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 0, 0);
        formPanel.add(kontiraSeCombo, gridBagConstraints);

        labelControl3.setLabel("Opis");
        labelControl3.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl3, gridBagConstraints);

        // Everything is left-aligned in one column with no gaps; the grid has a fixed width of
        // 469.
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
                    .addComponent(gridVrsDok, GroupLayout.PREFERRED_SIZE, 469, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the order is grid toolbar, grid, form toolbar, form; only the grid grows,
        // from a preferred height of 150 up to any size.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Relinks the form before clearing and reloading, so the loadDataCompleted that follows works
     * against a fresh link.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridVrsDok.clearData();                 
        gridVrsDok.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void insertButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseReleased
        // Focus goes to the id because the id can only be typed in while inserting.
        akcizaId.requestFocus();
    }//GEN-LAST:event_insertButton2MouseReleased

    /**
     * Fills the id control and the VO's akcizaId with the result of formController.maxBroj(), which
     * is called once for each; on SQLException the stack trace is printed and the form keeps its
     * values.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        try {
            akcizaId.setValue(formController.maxBroj());
            AkcizaGrupeVO vo = (AkcizaGrupeVO) formPanel.getVOModel().getValueObject();
            vo.setAkcizaId(formController.maxBroj());

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    /**
     * Asks for confirmation; on yes, the form goes to mode 0, and if the grid has rows it is
     * relinked and reloaded from the selected row, discarding unsaved input.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d =
                new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d)
                == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Focus goes to the description because the id is disabled while editing.
     */
    private void editButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton2MouseReleased
        opisAkcize.requestFocus();
    }//GEN-LAST:event_editButton2MouseReleased

    private void akcizaIdKeyReleased(KeyEvent evt) {//GEN-FIRST:event_akcizaIdKeyReleased
        // Key code 27 is KeyEvent.VK_ESCAPE: Esc in the id field abandons the entry without
        // asking, using the same steps as the form's reload button.
        if (evt.getKeyCode() == 27) {
            formPanel.setMode(0);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_akcizaIdKeyReleased

    private void iznosAkcizeKeyReleased(KeyEvent evt) {//GEN-FIRST:event_iznosAkcizeKeyReleased
        // Key code 10 is KeyEvent.VK_ENTER.
        if (evt.getKeyCode() == 10) {
            snimiPodatke();
        }
    }//GEN-LAST:event_iznosAkcizeKeyReleased
    /**
     * Attribute names treated as the primary key when the form is linked to the grid; only
     * akcizaId.
     */
    HashSet pkVrsDok;

    /**
     * Rebuilds the key set and links the form to the grid, passing navigatorBar2 so the form's
     * navigator moves through grid rows. It is called from the constructor, both reload paths, Esc
     * and the grid controller.
     */
    public final void poveziSaGrid() {
        
        pkVrsDok = new HashSet();
        pkVrsDok.add("akcizaId");
        formPanel.linkGrid(gridVrsDok, pkVrsDok, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is captured before saving so the check below sees the mode the record was
        // entered in.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // after saving a new record, start the next one
            if (modeForme == 1) {
                // After a save in mode 1, copy starts the next record from the saved values; the
                // id is not copied (setCanCopy(false)), so focus goes there for the new one.
                formPanel.copy();
                akcizaId.requestFocus();
            } 
        } else {
            // When save returns false, a message is shown; focus returns to the id only if the
            // dialog ends with OK.
            NotifyDescriptor d =
                    new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d)
                    == NotifyDescriptor.OK_OPTION) {
                akcizaId.requestFocus();
            }
        }
    }

    /**
     * After the next load, loadDataCompleted looks for this value in column 0: for example,
     * setSifru(5) selects the row with id 5, and if none matches, row 0 is selected.
     */
    public void setSifru(int sifra) {
        vrsDokSifra = sifra;
    }

    public int getSifru() {
        return vrsDokSifra;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private NumericControl akcizaId;
    private CopyButton copyButton1;
    private DecimalColumn decimalColumn1;
    private DeleteButton deleteButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl gridVrsDok;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn1;
    private NumericControl iznosAkcize;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private ComboBoxControl kontiraSeCombo;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl6;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl opisAkcize;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    // End of variables declaration//GEN-END:variables
}
