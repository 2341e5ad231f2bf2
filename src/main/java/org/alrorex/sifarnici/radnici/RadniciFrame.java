/*
 * Builds a panel for maintaining worker records (RadniciVO): a filterable, sortable grid at the
 * top and a detail form with its own button bar below, linked so that a grid row is shown and
 * edited in the form. The constructor creates every widget first. It then creates
 * RadniciDetaljController and RadniciGridController, each given this panel, attaches them to the
 * form and grid, puts the form in mode 0, and links grid and form through poveziSaGrid with
 * "radnikId" as the key. poveziSaGrid runs again on each grid reload and on a confirmed cancel.
 * Pressing Enter in the last field saves through snimiPodatke. After a successful save in mode 1,
 * it clicks the copy button, which fills the key from formController.maxBroj(). Pressing Escape in
 * the key field drops the edit and reloads the form.
 */
package org.alrorex.sifarnici.radnici;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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

import org.alrorex.VOObjekti.tipdokumenta.RadniciVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.CheckBoxControl;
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
import org.openswing.swing.table.columns.client.CheckBoxColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;

/**
 * Owns every widget as a generated private field and exposes a few through getters; both
 * controllers get this instance in their constructors, so the getters are their way into the form
 * and grid.
 */
public class RadniciFrame extends JPanel {

    /**
     * Detail-form controller; it can only be created after initComponents because it receives this
     * panel. The copy handler reads new keys from its maxBroj().
     */
    RadniciDetaljController formController = null;
    /**
     * Grid controller, attached below as both the grid's controller and its data locator, so
     * loading and grid callbacks go to one object.
     */
    RadniciGridController gridController = null;
    /**
     * Names of the primary-key attributes passed to linkGrid. It is null until the constructor
     * calls poveziSaGrid, and each call replaces it with a new set holding only "radnikId".
     */
    HashSet pkTarife;
    /**
     * Int stored by setSifru and returned by getSifru; it starts at 0 and nothing else in this
     * panel reads or changes it.
     */
    int tarifeSifra = 0;

    public RadniciFrame() {


        // Must come first: the controllers, the setController calls and linkGrid all use controls
        // that only exist once initComponents has run.
        initComponents();
        formController = new RadniciDetaljController(this);
        gridController = new RadniciGridController(this);

        // The same object answers both roles, so the grid's data requests and its event callbacks
        // reach one controller.
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController);
        gridTarifePdv.setOrderWithLoadData(false);

        // The form gets its controller before its mode is set and before linkGrid runs, so the
        // link is made on a fully wired form.
        formPanel.setFormController(formController);
        formPanel.setMode(0);

        //linkovanje grid i PK forme
        poveziSaGrid();
    }

    /**
     * Returns the grid built in initComponents; because the constructor runs initComponents first,
     * this is never null once construction ends.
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
     * Despite the getter's name, returns the text control bound to the "prezime" attribute.
     */
    public TextControl getTarifeNaziv() {
        return prezimeRadnika;
    }

    /**
     * Returns the control bound to "eMail", which is one of the required fields.
     */
    public TextControl getEmail() {
        return eMail;
    }

    /**
     * Returns the numeric control bound to "radnikId", the key field that the copy handler fills
     * from maxBroj().
     */
    public NumericControl getTarifeId() {
        return vrstaPorudzbinePanel;
    }

    /**
     * Returns the current key-name set; poveziSaGrid replaces it on every call, so a set fetched
     * before a reload is not the one the form is linked with afterwards.
     */
    public HashSet getPkTarife() {
        return pkTarife;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // All widgets are created before any is configured, so later setters can refer to each
        // other, for example the grid to its buttons and the form to jPanel2's buttons.
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridTarifePdv = new GridControl();
        vrstaPorudzbineGrid = new IntegerColumn();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        checkBoxColumn1 = new CheckBoxColumn();
        textColumn3 = new TextColumn();
        textColumn4 = new TextColumn();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        vrstaPorudzbinePanel = new NumericControl();
        labelControl1 = new LabelControl();
        prezimeRadnika = new TextControl();
        labelControl2 = new LabelControl();
        checkBoxControl1 = new CheckBoxControl();
        imeRadnika = new TextControl();
        labelControl3 = new LabelControl();
        jmbg = new TextControl();
        labelControl4 = new LabelControl();
        mesto = new TextControl();
        labelControl5 = new LabelControl();
        adresa = new TextControl();
        labelControl6 = new LabelControl();
        lkBroj = new TextControl();
        labelControl7 = new LabelControl();
        eMail = new TextControl();
        labelControl8 = new LabelControl();
        telefon = new TextControl();
        labelControl9 = new LabelControl();
        dokument = new TextControl();
        labelControl10 = new LabelControl();
        brojDokumenta = new TextControl();
        labelControl11 = new LabelControl();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();

        // FlowLayout(0, 0, 0) is left alignment with no horizontal or vertical gap, so the grid's
        // buttons and navigator sit flush in one row.
        jPanel1.setLayout(new FlowLayout(0, 0, 0));

        // Besides its registration with the grid below, a click on this reload button also
        // rebuilds the grid–form link through poveziSaGrid.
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

        // These buttons were added to jPanel1 only for placement; registering them here is what
        // ties their actions to this grid.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // The grid builds its rows as RadniciVO objects; each column's setColumnName must name a
        // RadniciVO attribute, e.g. "radnikId" for the first column.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.RadniciVO");

        // The first column shows radnikId, the same attribute poveziSaGrid uses as the key linking
        // grid and form.
        vrstaPorudzbineGrid.setColumnFilterable(true);
        vrstaPorudzbineGrid.setColumnName("radnikId");
        vrstaPorudzbineGrid.setColumnSortable(true);
        vrstaPorudzbineGrid.setHeaderColumnName("Šifra");
        vrstaPorudzbineGrid.setPreferredWidth(60);
        // Columns appear in the order they are added: radnikId, prezime, ime, aktivan, eMail,
        // telefon, dokument, brojDokumenta.
        gridTarifePdv.getColumnContainer().add(vrstaPorudzbineGrid);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("prezime");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Prezime");
        textColumn1.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("ime");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Ime");
        textColumn2.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        checkBoxColumn1.setColumnFilterable(true);
        checkBoxColumn1.setColumnName("aktivan");
        checkBoxColumn1.setColumnSortable(true);
        checkBoxColumn1.setHeaderColumnName("Aktivan");
        checkBoxColumn1.setPreferredWidth(50);
        gridTarifePdv.getColumnContainer().add(checkBoxColumn1);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("eMail");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("E-Mail");
        textColumn3.setPreferredWidth(150);
        gridTarifePdv.getColumnContainer().add(textColumn3);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("telefon");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Telefon");
        // telefon, dokument and brojDokumenta set no preferred width, so they keep the column
        // default, unlike the 60 and 150 widths above.
        gridTarifePdv.getColumnContainer().add(textColumn4);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("dokument");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Dokument");
        gridTarifePdv.getColumnContainer().add(textColumn5);

        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("brojDokumenta");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Broj dokumenta");
        gridTarifePdv.getColumnContainer().add(textColumn6);

        // The form edits the same RadniciVO class the grid holds, so a selected grid row and the
        // form's value object are of one type.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.RadniciVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        // Labels go in grid columns 0 and 2 and fields in columns 1 and 3, over rows 0 to 5, so
        // each row holds up to two label/field pairs matched by position rather than by
        // declaration order.
        jPanel3.setLayout(new GridBagLayout());

        // The key field is excluded from copying and locked while editing. A copied record
        // therefore gets its key only from copyButton1ActionPerformed, and an existing row's key
        // cannot change.
        vrstaPorudzbinePanel.setAttributeName("radnikId");
        vrstaPorudzbinePanel.setCanCopy(false);
        vrstaPorudzbinePanel.setEnabledOnEdit(false);
        // Key release on the key field goes to vrstaPorudzbinePanelKeyReleased, where Escape
        // cancels the current edit.
        vrstaPorudzbinePanel.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrstaPorudzbinePanelKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        // Anchor 17 is GridBagConstraints.WEST, so fields sit at the left of their cell; labels
        // use 22, EAST, so they sit right against the field beside them.
        gridBagConstraints.anchor = 17;
        jPanel3.add(vrstaPorudzbinePanel, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl1, gridBagConstraints);

        prezimeRadnika.setAttributeName("prezime");
        // Required fields are prezime, ime, eMail, telefon, dokument and brojDokumenta; jmbg,
        // mesto, adresa and lkBroj carry no required flag.
        prezimeRadnika.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Fill 2 is HORIZONTAL, so the field stretches across its cell; ipadx 80 adds 80 pixels to
        // its width, which only the two name fields get.
        gridBagConstraints.fill = 2;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = 17;
        jPanel3.add(prezimeRadnika, gridBagConstraints);

        // This label sits at (2,5), just left of brojDokumenta at (3,5), even though it is
        // declared long before that field.
        labelControl2.setText("Br.dokumenta");
        labelControl2.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl2, gridBagConstraints);

        // The checkbox sits on row 0 beside the key field, bound to "aktivan", and shows its own
        // text instead of using a separate label.
        checkBoxControl1.setText("Aktivan");
        checkBoxControl1.setAttributeName("aktivan");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 17;
        jPanel3.add(checkBoxControl1, gridBagConstraints);

        imeRadnika.setAttributeName("ime");
        imeRadnika.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = 2;
        gridBagConstraints.ipadx = 80;
        gridBagConstraints.anchor = 17;
        jPanel3.add(imeRadnika, gridBagConstraints);

        labelControl3.setLabel("Prezime");
        labelControl3.setToolTipText("labelPrezime");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl3, gridBagConstraints);

        jmbg.setAttributeName("jmbg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(jmbg, gridBagConstraints);

        labelControl4.setLabel("Ime");
        labelControl4.setToolTipText("labelIme");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl4, gridBagConstraints);

        mesto.setAttributeName("mesto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(mesto, gridBagConstraints);

        labelControl5.setText("Jmbg");
        labelControl5.setToolTipText("labelJmbg");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl5, gridBagConstraints);

        adresa.setAttributeName("adresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(adresa, gridBagConstraints);

        labelControl6.setText("Adresa");
        labelControl6.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl6, gridBagConstraints);

        lkBroj.setAttributeName("lkBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(lkBroj, gridBagConstraints);

        labelControl7.setText("Dokument");
        labelControl7.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl7, gridBagConstraints);

        eMail.setAttributeName("eMail");
        eMail.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(eMail, gridBagConstraints);

        labelControl8.setText("Mesto");
        labelControl8.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl8, gridBagConstraints);

        telefon.setAttributeName("telefon");
        telefon.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(telefon, gridBagConstraints);

        labelControl9.setText("Lk Broj");
        labelControl9.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl9, gridBagConstraints);

        dokument.setAttributeName("dokument");
        dokument.setRequired(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(dokument, gridBagConstraints);

        // This label sits at (0,4), beside the eMail field at (1,4).
        labelControl10.setText("e_mail");
        labelControl10.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl10, gridBagConstraints);

        brojDokumenta.setAttributeName("brojDokumenta");
        brojDokumenta.setRequired(true);
        // Releasing Enter in brojDokumenta, the last field of row 5, saves through snimiPodatke,
        // so a record can be filled and saved without the mouse.
        brojDokumenta.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                brojDokumentaKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 17;
        jPanel3.add(brojDokumenta, gridBagConstraints);

        labelControl11.setText("Telefon");
        labelControl11.setToolTipText("Opis tipa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 22;
        jPanel3.add(labelControl11, gridBagConstraints);

        // The tabbed pane has a single tab holding jPanel3 with all the detail fields.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        // Minimum and maximum -2 are GroupLayout.PREFERRED_SIZE with preferred 585, so the tabbed
        // pane is fixed at 585 pixels wide.
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, -2, 585, -2)
                .addContainerGap())
        );
        // Minimum and maximum -2 with preferred -1 (DEFAULT_SIZE) keep the tabbed pane at its own
        // preferred height, with zero gaps above and below.
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1, -2, -1, -2)
                .addGap(0, 0, 0))
        );

        // Second left-aligned, gapless toolbar holding the form's buttons and navigatorBar2, which
        // poveziSaGrid passes to linkGrid.
        jPanel2.setLayout(new FlowLayout(0, 0, 0));

        // These mouse-released listeners only move focus; a button fired from the keyboard or by
        // doClick produces no mouse event, so they do not run then.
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
        // Copy has two listeners: the action listener writes the new key, and the mouse listener
        // focuses the key field. Only the action listener fires when snimiPodatke calls doClick.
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

        // Stacks the panel top to bottom as grid toolbar, grid, form toolbar and form, with every
        // gap set to 0.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, -2, 333, -2)
                    .addComponent(jPanel2, -2, 363, -2)
                    .addComponent(formPanel, -2, -1, -2)
                    .addComponent(gridTarifePdv, -2, 911, -2))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, -2, -1, -2)
                .addGap(0, 0, 0)
                .addComponent(gridTarifePdv, -1, 92, 32767)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, -2, -1, -2)
                .addGap(0, 0, 0)
                .addComponent(formPanel, -2, -1, -2)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents
private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
    // Rebuilds the key set and the grid–form link on each reload click.
    poveziSaGrid();
}//GEN-LAST:event_reloadButton1ActionPerformed

private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
    // Asks for a yes/no confirmation. Answering no leaves the form and the link exactly as they
    // were.
    NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
    if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
        // On yes, the form always returns to mode 0, even when the grid is empty.
        formPanel.setMode(0);
        // Relinking and reloading happen only when the grid holds at least one row; with zero
        // rows, the form is just left in mode 0.
        if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
            formPanel.setMode(0);
            poveziSaGrid();
            formPanel.reload();
        }
    }
}//GEN-LAST:event_reloadButton2ActionPerformed

private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased

    // After an insert click, focus moves to the key field so typing starts with radnikId.
    vrstaPorudzbinePanel.requestFocus();
}//GEN-LAST:event_insertButton1MouseReleased

private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
    // The key comes from formController.maxBroj() and is written both to the visible field and to
    // the value object, because the field is marked not copyable and the form's copy would not
    // carry it.
    vrstaPorudzbinePanel.setValue(formController.maxBroj());
    // The cast holds because the form's value-object class is set to RadniciVO in initComponents;
    // maxBroj() is called once for the field and once here.
    RadniciVO vo = (RadniciVO) formPanel.getVOModel().getValueObject();
    vo.setRadnikId(formController.maxBroj());
}//GEN-LAST:event_copyButton1ActionPerformed

private void vrstaPorudzbinePanelKeyReleased(KeyEvent evt) {//GEN-FIRST:event_vrstaPorudzbinePanelKeyReleased
    // Only Escape reacts: the form goes back to mode 0 and reloads, discarding whatever was typed.
    // All other keys are ignored here.
    if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
        formPanel.setMode(0);
        formPanel.reload();
    }
}//GEN-LAST:event_vrstaPorudzbinePanelKeyReleased

private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
    // Editing focuses prezime instead of the key field, since the key control is disabled while
    // editing.
    prezimeRadnika.requestFocus();
}//GEN-LAST:event_editButton1MouseReleased

private void copyButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_copyButton1MouseReleased
    vrstaPorudzbinePanel.requestFocus();
}//GEN-LAST:event_copyButton1MouseReleased

    private void brojDokumentaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_brojDokumentaKeyReleased
        // Only a released Enter saves; any other key in this field does nothing here.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }//GEN-LAST:event_brojDokumentaKeyReleased
    /**
     * Final, so a subclass cannot override a method the constructor calls. Every call replaces
     * pkTarife with {"radnikId"} and links the grid to the form again through it, together with
     * navigatorBar2.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("radnikId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, (NavigatorBar) navigatorBar2);
    }

    // obavlja kontrolu i upisuje u bazu
    public void snimiPodatke() {
        // The mode is read before save() so the branch below depends on the mode the data was
        // entered in, not whatever mode the form holds after saving.
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            // After a successful save in mode 1, doClick runs the copy action, which sets a fresh
            // key from maxBroj() for the next record. Focus is then set here because doClick fires
            // no mouse event for copyButton1MouseReleased.
            if (modeForme == 1) {
                copyButton1.doClick();
                vrstaPorudzbinePanel.requestFocus();
            }
        } else {
            // When save() returns false, a message dialog is shown; focus goes back to the key
            // field only if the dialog returns OK_OPTION.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                vrstaPorudzbinePanel.requestFocus();
            }
        }
    }

    /**
     * Stores the given value in tarifeSifra, overwriting any earlier one without checks.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    /**
     * Returns the last value passed to setSifru, or 0 if it was never called.
     */
    public int getSifru() {
        return tarifeSifra;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private TextControl adresa;
    /**
     * Text control bound to "brojDokumenta"; its Enter key triggers snimiPodatke.
     */
    private TextControl brojDokumenta;
    private CheckBoxColumn checkBoxColumn1;
    private CheckBoxControl checkBoxControl1;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private TextControl dokument;
    private TextControl eMail;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Detail form linked to the grid; getFormPanel returns it and snimiPodatke saves through it.
     */
    private Form formPanel;
    /**
     * Grid of RadniciVO rows, returned by getGrid and served by gridController.
     */
    private GridControl gridTarifePdv;
    private TextControl imeRadnika;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private TextControl jmbg;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private LabelControl labelControl7;
    private LabelControl labelControl8;
    private LabelControl labelControl9;
    private TextControl lkBroj;
    private TextControl mesto;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl prezimeRadnika;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextControl telefon;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private IntegerColumn vrstaPorudzbineGrid;
    /**
     * Numeric control bound to the key attribute "radnikId"; it is returned by getTarifeId and
     * receives focus after insert, copy, a successful save in mode 1 and a failed save.
     */
    private NumericControl vrstaPorudzbinePanel;
    // End of variables declaration//GEN-END:variables
}
