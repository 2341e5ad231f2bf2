/*
 * Builds a Swing panel that lists records in a grid and edits the selected record in a form below
 * it, both keyed by the attribute oznakaPrethodniPdvId. Construction runs jBinit, which creates
 * the widgets, the two controllers, the shared ClientSettings and the grid-to-form link. The grid
 * loads its rows through gridController. Through the link, the selected row drives what the form
 * shows, and formController handles saves from the form. The four constructor arguments are only
 * stored here and handed out through getters. Pressing Enter or Tab in the short-description field
 * saves the form. After a save made in mode 1, the form is copied so the next record can be
 * entered straight away.
 */
package org.alrorex.sifarnici.prethodnipdv;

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
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

public class OznakaPrethodniPdvFrame extends JPanel {

    /**
     * Both controllers are created in jBinit with this panel as their argument, after
     * initComponents has built the grid and form they are attached to.
     */
    OznakaPrethodniPdvDetaljController formController = null;
    OznakaPrethodniPdvGridController gridController = null;
    /**
     * Holds the attribute names used as the grid-to-form key. poveziSaGrid builds a fresh set on
     * every call rather than reusing the old one.
     */
    HashSet pkId;
    /**
     * This field and the three below are set only by the four-argument constructor. The
     * no-argument constructor leaves them null, so their getters then return null.
     */
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
    private String funkcijaEnter = null;
    private String unesenKonto = null;

    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private NumericControl grupa;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private IntegerColumn integerColumn2;
    private IntegerColumn integerColumn3;
    private IntegerColumn integerColumn4;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private TextControl kratakNaziv;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextAreaControl naziv;
    private NumericControl numericControl1;
    private TextControl oznakaPrethodniPdvId;
    private NumericControl pozicija;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private ComboBoxControl vrednost;

    /**
     * Builds the panel without caller context, so getControllerKlasa, getControllerPoziv,
     * getFunkcijaEnter and getUnesenKonto all return null.
     */
    public OznakaPrethodniPdvFrame() {
        jBinit();
    }

    /**
     * Stores the caller's context before jBinit runs, so the controllers built inside jBinit can
     * already read it through the getters.
     */
    public OznakaPrethodniPdvFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter, String unesenKonto) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        this.unesenKonto = unesenKonto;
        jBinit();
    }

    /**
     * The order of steps matters. initComponents must run before the controllers are attached,
     * because grid and formPanel are null until then. The VREDNOST domain must be in the domains
     * table passed to ClientSettings before the combo is bound to that id.
     */
    private void jBinit() {
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties props = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();

        // Registers the button function "F1" with insert, edit and delete all allowed.
        auth.addButtonAuthorization("F1", true, true, true);

        // Maps the stored integers 0, 1 and 2 to display text for the vrednost combo. For example,
        // a record holding 2 shows as "2-Zbir" in the form. The grid column for the same attribute
        // is an IntegerColumn and shows only the raw 2.
        Domain analitikaDomain = new Domain("VREDNOST");
        analitikaDomain.addDomainPair(0, "0-Vrednost");
        analitikaDomain.addDomainPair(1, "1-Opis");
        analitikaDomain.addDomainPair(2, "2-Zbir");
        domains.put(analitikaDomain.getDomainId(), analitikaDomain);

        initComponents();

        formController = new OznakaPrethodniPdvDetaljController(this);
        gridController = new OznakaPrethodniPdvGridController(this);

        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        // With this set to false, changing the sort order does not by itself trigger a new data
        // load.
        grid.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        // Starts the form in mode 0. reloadButton2ActionPerformed and
        // oznakaPrethodniPdvIdKeyReleased return the form to this same mode.
        formPanel.setMode(0);

        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // The result of this constructor is not kept, and the next line reaches the settings
        // through ClientSettings.getInstance(). Each new panel therefore passes these resources,
        // domains and authorizations to ClientSettings again.
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains, auth);

        ClientSettings.getInstance().setLanguage("SR");

        vrednost.setDomainId("VREDNOST");

        // Links the form to the grid only after the form controller is set, so the first selected
        // row can be shown through it.
        poveziSaGrid();

    }

    /**
     * Empties the grid and loads it again through gridController. Unlike
     * reloadButton1ActionPerformed, it does not rebuild the grid-to-form link first.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    //Metoda daje instancu kontrolera na formi
    public OznakaPrethodniPdvDetaljController getOznakaPrethodniPdvController() {
        return formController;
    }

    /**
     * Returns the FormController passed by the caller, or null when the no-argument constructor
     * was used.
     */
    public FormController getControllerPoziv() {
        return controllerPoziv;
    }

    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    /**
     * Exposes the key field, the widget that snimiPodatke and the key handlers return focus to.
     */
    public TextControl getId() {
        return oznakaPrethodniPdvId;
    }

    public TextAreaControl getNaziv() {
        return naziv;
    }

    public String getUnesenKonto() {
        return unesenKonto;
    }

    public Class getControllerKlasa() {
        return controllerKlasa;
    }

    public String getFunkcijaEnter() {
        return funkcijaEnter;
    }

    /**
     * Builds the top-to-bottom stack: grid toolbar, grid, form toolbar, form. Each toolbar's
     * buttons are registered with the grid or form they control, and that component enables or
     * disables them by mode.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        editButton2 = new EditButton();
        saveButton2 = new SaveButton();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        filterButton1 = new FilterButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        textColumn2 = new TextColumn();
        textColumn1 = new TextColumn();
        integerColumn1 = new IntegerColumn();
        integerColumn2 = new IntegerColumn();
        integerColumn3 = new IntegerColumn();
        integerColumn4 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        editButton1 = new EditButton();
        copyButton1 = new CopyButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        labelControl3 = new LabelControl();
        naziv = new TextAreaControl();
        labelControl1 = new LabelControl();
        oznakaPrethodniPdvId = new TextControl();
        labelControl2 = new LabelControl();
        kratakNaziv = new TextControl();
        numericControl1 = new NumericControl();
        labelControl4 = new LabelControl();
        vrednost = new ComboBoxControl();
        grupa = new NumericControl();
        pozicija = new NumericControl();
        labelControl5 = new LabelControl();
        labelControl6 = new LabelControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        jPanel1.add(editButton2);
        jPanel1.add(saveButton2);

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

        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setSaveButton(saveButton2);
        // The grid creates row objects of this class from its name. Every setColumnName below must
        // match an attribute of that class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.OznakaPrethodniPdvGridVO");

        textColumn2.setColumnFilterable(true);
        // This key column is the same attribute that poveziSaGrid uses to link a grid row to the
        // form.
        textColumn2.setColumnName("oznakaPrethodniPdvId");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Vrsta");
        grid.getColumnContainer().add(textColumn2);

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("kratakNaziv");
        textColumn1.setColumnRequired(false);
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Kratak Opis");
        textColumn1.setPreferredWidth(450);
        grid.getColumnContainer().add(textColumn1);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("aopBroj");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setEditableOnEdit(true);
        integerColumn1.setHeaderColumnName("AOP");
        integerColumn1.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn1);

        integerColumn2.setColumnFilterable(true);
        integerColumn2.setColumnName("grupa");
        integerColumn2.setColumnSortable(true);
        integerColumn2.setEditableOnEdit(true);
        integerColumn2.setHeaderColumnName("Grupa");
        integerColumn2.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn2);

        integerColumn3.setColumnFilterable(true);
        integerColumn3.setColumnName("pozicija");
        integerColumn3.setColumnSortable(true);
        integerColumn3.setEditableOnEdit(true);
        integerColumn3.setHeaderColumnName("Pozicija");
        integerColumn3.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn3);

        integerColumn4.setColumnFilterable(true);
        integerColumn4.setColumnName("vrednost");
        integerColumn4.setColumnSortable(true);
        integerColumn4.setEditableOnEdit(true);
        integerColumn4.setHeaderColumnName("Vrednost");
        integerColumn4.setPreferredWidth(60);
        grid.getColumnContainer().add(integerColumn4);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // This listens for mouse release rather than an action event, so focus moves to the key
        // field only when the button is clicked with the mouse.
        insertButton1.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);
        jPanel2.add(editButton1);
        jPanel2.add(copyButton1);
        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // As in the grid, each setAttributeName below must match an attribute of this value-object
        // class, or the field will not load or save data.
        formPanel.setVOClassName("org.alrorex.VOObjekti.OznakaPrethodniPdvVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);
        // Form layout: row 0 holds the key, row 1 the long description, row 2 the pairs AOP,
        // Grupa, Pozicija and Vrednost across columns 0 to 6, and row 3 the short description.
        formPanel.setLayout(new GridBagLayout());

        labelControl3.setLabel("Opis");
        labelControl3.setToolTipText("");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl3, gridBagConstraints);

        naziv.setAttributeName("naziv");
        naziv.setMaxCharacters(500);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // The description area is 60 pixels taller than its preferred height, spans columns 1 to
        // 6, and takes all extra width and height because it is the only form cell with weights.
        gridBagConstraints.ipady = 60;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.weightx = 1.0D;
        gridBagConstraints.weighty = 1.0D;
        formPanel.add(naziv, gridBagConstraints);

        labelControl1.setLabel("Pozicija");
        labelControl1.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        formPanel.add(labelControl1, gridBagConstraints);

        oznakaPrethodniPdvId.setAttributeName("oznakaPrethodniPdvId");
        // The key is left out when a record is copied and cannot be changed in edit mode. A copied
        // record therefore always needs a new key typed in, which is why focus returns here after
        // a copy.
        oznakaPrethodniPdvId.setCanCopy(false);
        oznakaPrethodniPdvId.setEnabledOnEdit(false);
        // The key field accepts up to 20 characters, the short description up to 60 and the long
        // description up to 500.
        oznakaPrethodniPdvId.setMaxCharacters(20);
        oznakaPrethodniPdvId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                oznakaPrethodniPdvIdKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formPanel.add(oznakaPrethodniPdvId, gridBagConstraints);

        labelControl2.setLabel("Kopis");
        labelControl2.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl2, gridBagConstraints);

        kratakNaziv.setAttributeName("kratakNaziv");
        kratakNaziv.setMaxCharacters(60);
        kratakNaziv.setToolTipText("<html>Kratak opis do 60</html>");
        // Releasing Enter or Tab in this field calls snimiPodatke, so this field works as the last
        // field before saving.
        kratakNaziv.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                kratakNazivKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formPanel.add(kratakNaziv, gridBagConstraints);

        numericControl1.setAttributeName("aopBroj");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formPanel.add(numericControl1, gridBagConstraints);

        labelControl4.setLabel("Vrsta");
        labelControl4.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl4, gridBagConstraints);

        vrednost.setAttributeName("vrednost");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formPanel.add(vrednost, gridBagConstraints);

        grupa.setAttributeName("grupa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        // A negative ipadx makes this cell 50 pixels narrower than the control's preferred width.
        // pozicija below uses the same setting.
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formPanel.add(grupa, gridBagConstraints);

        pozicija.setAttributeName("pozicija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.ipadx = -50;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        formPanel.add(pozicija, gridBagConstraints);

        labelControl5.setLabel("AOP");
        labelControl5.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        formPanel.add(labelControl5, gridBagConstraints);

        labelControl6.setLabel("Grupa");
        labelControl6.setToolTipText("Id");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        formPanel.add(labelControl6, gridBagConstraints);

        // Only the grid can grow in height (192 preferred, up to Short.MAX_VALUE). The toolbars
        // and the form stay at their preferred heights, so resizing the window changes only how
        // many grid rows are visible.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 395, GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 771, GroupLayout.PREFERRED_SIZE)
                            .addComponent(grid, GroupLayout.PREFERRED_SIZE, 837, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(32, Short.MAX_VALUE)))
            )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Rebuilds the grid-to-form link, then clears and reloads the grid, so the form follows the
     * rows that are loaded again.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {

        poveziSaGrid();

        grid.clearData();
        grid.reloadData();
    }

    private void reloadButton2ActionPerformed(ActionEvent evt) {
        // Asks through the platform dialog service whether the current edit should be abandoned.
        // Any answer other than YES leaves the form untouched.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(0);
            // The form is reloaded from the linked row only when the grid has at least one row.
            // With an empty grid it is only switched back to mode 0.
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                formPanel.reload();
            }
        }

    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        oznakaPrethodniPdvId.requestFocus();
    }

    /**
     * The save starts on key release, not key press, so it runs once per keystroke, after the key
     * has been handled by the field.
     */
    private void kratakNazivKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER || evt.getKeyCode() == KeyEvent.VK_TAB) {
            snimiPodatke();
        }
    }

    /**
     * Escape in the key field has the same effect as confirming the cancel in
     * reloadButton2ActionPerformed, but it asks no question.
     */
    private void oznakaPrethodniPdvIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(0);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(0);
                formPanel.reload();
            }
        }
    }

    /**
     * Passes navigatorBar2 so the form toolbar can also move between grid rows. The key set names
     * the one attribute the grid and the form share.
     */
    public final void poveziSaGrid() {
        pkId = new HashSet();
        pkId.add("oznakaPrethodniPdvId");
        formPanel.linkGrid(grid, pkId, true, true, true, navigatorBar2);
    }

    public void snimiPodatke() {
        // The mode is read before save() so the branch below depends on the mode the user saved
        // from, whatever mode the form is in afterwards.
        int modeForme = formPanel.getMode();

        // formController, which the form delegates to, decides whether the save succeeds. A false
        // result leaves the entered values in place for correction.
        if (formPanel.save()) {
            // posle unosa novog sloga forma se kopira za sledeci unos
            if (modeForme == 1) {
                formPanel.copy();
                // copy() has just cleared the key because setCanCopy(false) excludes it, so focus
                // goes to where the next key must be typed.
                oznakaPrethodniPdvId.requestFocus();
            }
        } else {
            // The same message appears for any failed save, whatever the cause, and focus then
            // returns to the key field.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
            oznakaPrethodniPdvId.requestFocus();
        }
    }

}
