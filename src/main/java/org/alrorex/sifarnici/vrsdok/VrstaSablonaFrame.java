/*
 * A Swing panel lists records in an OpenSwing grid and edits the selected record in a detail form
 * linked to it by the attribute vrstaSablonaId. Each record has an integer id, a required
 * description and a 0/1 value picked from the VRSTA domain. Construction goes through jBint in a
 * fixed order: set up the client settings, build the components, create the grid and form
 * controllers with this panel, then link the form to the grid. The constructor arguments
 * describing the caller are only stored and handed out through getters. Pressing Enter in the
 * description field saves and then starts a copy for the next entry.
 */
package org.alrorex.sifarnici.vrsdok;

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
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.vrsdok.VrstaSablonaVO;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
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
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Built by one of three constructors that differ only in which caller fields they fill. All of
 * them end in jBint.
 */
public class VrstaSablonaFrame extends JPanel {

    
    /**
     * Created in jBint after initComponents, so the controls it receives through this panel
     * already exist.
     */
    VrstaSablonaDetaljController formController = null;
    /**
     * Serves as both grid controller and grid data locator for gridVrsDok.
     */
    VrstaSablonaGridController gridController = null;
    /**
     * Attribute names that key the form-to-grid link. poveziSaGrid replaces the set on each call,
     * so callers of getPkVrsDok see the latest one.
     */
    HashSet pkVrsDok;
    /**
     * Read and written only through setSifru and getSifru; it starts at 0 and nothing else in this
     * class uses it.
     */
    int vrsDokSifra = 0;
    /**
     * Caller context fields stay null with the no-argument constructor; controllerPoziv also stays
     * null with the four-argument one.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private JPanel panelPoziv = null;
    private String funkcijaPrimKey = null;
    private String funkcijaEnter = null;

    /**
     * Leaves every caller field null.
     */
    public VrstaSablonaFrame(){
        jBint();
    }

    /**
     * The fields are assigned before jBint runs, so the getters already return these values when
     * the controllers are created with this panel.
     */
    public VrstaSablonaFrame(Class controllerKlasa, FormController controllerPoziv, JPanel panelPoziv, String funkcijaPrimKey, String funkcijaEnter) {
        this.controllerPoziv = controllerPoziv;
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        jBint();
    }

    /**
     * Same as the five-argument constructor, except that getControllerPoziv returns null.
     */
    public VrstaSablonaFrame(Class controllerKlasa, JPanel panelPoziv, String funkcijaPrimKey, String funkcijaEnter) {
        this.panelPoziv = panelPoziv;
        this.funkcijaPrimKey = funkcijaPrimKey;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        jBint();
    }
    

    /**
     * Order matters: the settings exist before the OpenSwing controls are created, and the
     * controllers come after the controls they wire to.
     */
    private void jBint() {




        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties p = new Properties();
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);

        // Maps the codes 0 and 1 to their display strings. The combo porez is bound to it by the
        // id VRSTA, so that id must match the setDomainId call below.
        Domain vrstaDomain =
                new Domain("VRSTA");
        vrstaDomain.addDomainPair(new Integer(0), "0-Partneri");
        vrstaDomain.addDomainPair(new Integer(1), "1-Maloprodaja");
        domains.put(vrstaDomain.getDomainId(), vrstaDomain);

        // Resource files are keyed by language code; SR is the one chosen just after the settings
        // are registered.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);


        // The object is not kept in a field; the next line reaches it through
        // ClientSettings.getInstance().
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);

        ClientSettings.getInstance().setLanguage("SR");// explicit


        initComponents();



        // Both controllers receive this panel, so they can use its getters for the grid, form and
        // caller context.
        formController = new VrstaSablonaDetaljController(this);
        gridController = new VrstaSablonaGridController(this);
        gridVrsDok.setController(gridController);
        gridVrsDok.setGridDataLocator(gridController);
        gridVrsDok.setOrderWithLoadData(false);
        formPanel.setFormController(formController);
        // Starts the form in mode 0, the same mode the form reload handler restores.
        formPanel.setMode(0);

        this.porez.setDomainId("VRSTA");

        // Linking here means that selecting a grid row loads that record into the form from the
        // first display on.
        poveziSaGrid();


    }

    public GridControl getGrid() {
        return gridVrsDok;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public InsertButton getInsertStavke() {
        return insertButton2;
    }

    public HashSet getPkVrsDok() {
        return pkVrsDok;
    }

    public NumericControl getVrsDokId() {
        return vrstaPk1Id;
    }

    public TextControl getVrsDokNaziv() {
        return vrsdoknaziv;
    }

    /**
     * @return the controllerPoziv
     */
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    /**
     * @return the panelPoziv
     */
    public JPanel getPanelPoziv() {
        return panelPoziv;
    }

    /**
     * @return the funkcijaPrimKey
     */
    public String getFunkcijaPrimKey() {
        return funkcijaPrimKey;
    }

    /**
     * @return the funkcijaEnter
     */
    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    /**
     * @return the controllerKlasa
     */
    public Class getControllerKlasa() {
        return controllerKlasa;
    }



    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        gridVrsDok = new GridControl();
        integerColumn1 = new IntegerColumn();
        textColumn1 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        jTabbedPane1 = new JTabbedPane();
        jPanel3 = new JPanel();
        vrstaPk1Id = new NumericControl();
        labelControl1 = new LabelControl();
        vrsdoknaziv = new TextControl();
        labelControl2 = new LabelControl();
        porez = new ComboBoxControl();
        labelControl17 = new LabelControl();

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

        // Hands the toolbar buttons and navigator in jPanel1 to the grid, which then drives them.
        gridVrsDok.setDeleteButton(deleteButton1);
        gridVrsDok.setExportButton(exportButton1);
        gridVrsDok.setFilterButton(filterButton1);
        gridVrsDok.setNavBar(navigatorBar1);
        gridVrsDok.setReloadButton(reloadButton1);
        // Grid rows use a different value-object class from the form; the column names below must
        // be attributes of it.
        gridVrsDok.setValueObjectClassName("org.alrorex.VOObjekti.vrsdok.VrstaSablonaGridVO");

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("vrstaSablonaId");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Id");
        integerColumn1.setPreferredWidth(50);
        gridVrsDok.getColumnContainer().add(integerColumn1);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("opisVrsteSablona");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Naziv dokumenta");
        textColumn1.setPreferredWidth(250);
        gridVrsDok.getColumnContainer().add(textColumn1);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Listens for a mouse release rather than an action, so only a mouse click moves focus to
        // the id field.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton2);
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

        // The form's buttons live in jPanel2, separate from the grid toolbar in jPanel1.
        formPanel.setVOClassName("org.alrorex.VOObjekti.vrsdok.VrstaSablonaVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton2);
        formPanel.setInsertButton(insertButton2);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);

        jPanel3.setLayout(new GridBagLayout());

        // The id is not carried over by a copy and cannot be changed while editing. The copy
        // handler and snimiPodatke rely on the copied record starting without an id.
        vrstaPk1Id.setAttributeName("vrstaSablonaId");
        vrstaPk1Id.setCanCopy(false);
        vrstaPk1Id.setEnabledOnEdit(false);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrstaPk1Id, gridBagConstraints);

        labelControl1.setLabel("Id");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl1, gridBagConstraints);

        // Required, and Enter in this field triggers a save.
        vrsdoknaziv.setAttributeName("opisVrsteSablona");
        vrsdoknaziv.setRequired(true);
        vrsdoknaziv.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrsdoknazivKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 150;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(vrsdoknaziv, gridBagConstraints);

        labelControl2.setLabel("Naziv");
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl2, gridBagConstraints);

        // Rows in jPanel3 are id at gridy 0, the combo at gridy 1 and the description at gridy 2.
        porez.setAttributeName("vrstaVrstaSablona");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(porez, gridBagConstraints);

        labelControl17.setLabel("Pdv");
        labelControl17.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        jPanel3.add(labelControl17, gridBagConstraints);

        // The three fields sit on a single tab inside formPanel.
        jTabbedPane1.addTab("Opšti podaci", jPanel3);

        GroupLayout formPanelLayout = new GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 342, GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridVrsDok, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Only the grid grows vertically, from its default of 208 up to Short.MAX_VALUE; the
        // toolbars and the form keep their preferred heights.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridVrsDok, GroupLayout.DEFAULT_SIZE, 208, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Re-links the form before clearing and reloading the grid, so the form stays keyed to the
     * reloaded rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        gridVrsDok.clearData();
        gridVrsDok.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Moves focus to the id field after the insert button is clicked.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseReleased
        vrstaPk1Id.requestFocus();
    }//GEN-LAST:event_insertButton2MouseReleased

    /**
     * Writes the result of formController.maxBroj() into both the visible id control and the
     * form's value object. It calls maxBroj twice, so both calls must return the same number. On
     * SQLException the trace is printed and the copied record keeps no id, because the id control
     * does not copy.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        try {
            vrstaPk1Id.setValue(formController.maxBroj());
            VrstaSablonaVO vo = (VrstaSablonaVO) formPanel.getVOModel().getValueObject();
            vo.setVrstaSablonaId(Integer.valueOf(formController.maxBroj()));

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }//GEN-LAST:event_copyButton1ActionPerformed

    /**
     * Asks for confirmation first; on NO nothing changes.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
                "Prekid ažuriranja",
                NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {

            // The form returns to mode 0 even when the grid is empty. It is re-linked and reloaded
            // only when the grid holds at least one row.
            formPanel.setMode(0);
            if (gridVrsDok.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Only a released Enter key saves; other keys just edit the text.
     */
    private void vrsdoknazivKeyReleased(KeyEvent evt) {//GEN-FIRST:event_vrsdoknazivKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }//GEN-LAST:event_vrsdoknazivKeyReleased

    /**
     * Builds a fresh key set holding the single attribute vrstaSablonaId and links the form to the
     * grid by it, with navigatorBar2 as the form's navigator.
     */
    public final void poveziSaGrid() {
            pkVrsDok =new HashSet<>();
            pkVrsDok.add("vrstaSablonaId");
            /* poveziva gridVrsDoka i formuVrsDokaDetalja po PrimKey-u */
            formPanel.linkGrid(
                    gridVrsDok,
                    pkVrsDok,
                    true,
                    true,
                    true,
                    navigatorBar2);
    }

    /**
     * On a successful save, copy() starts a new record with the saved values except the id, and
     * focus moves to the id field for the next entry. If the save fails, a message is shown, and
     * focus returns to the id field only when the dialog answers OK.
     */
    public void snimiPodatke() {
        if (formPanel.save()) {
            formPanel.copy();
            vrstaPk1Id.requestFocus();
        } else {

            NotifyDescriptor d = new NotifyDescriptor.Message(
                    "Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                vrstaPk1Id.requestFocus();
            }
        }
    }

    /**
     * Only stores the value; nothing in this panel reads it apart from getSifru.
     */
    public void setSifru(int vrsDokSifra){
        this.vrsDokSifra=vrsDokSifra;
        
    }
    public int getSifru(){
        return vrsDokSifra;
        
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    private JPanel jPanel3;
    private JTabbedPane jTabbedPane1;
    private LabelControl labelControl1;
    private LabelControl labelControl17;
    private LabelControl labelControl2;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    /**
     * The combo bound to vrstaVrstaSablona and labelled Pdv, showing the VRSTA domain.
     */
    private ComboBoxControl porez;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private TextColumn textColumn1;
    private TextControl vrsdoknaziv;
    private NumericControl vrstaPk1Id;
    // End of variables declaration//GEN-END:variables
}
