/*
 * A Swing panel for browsing and editing document-type records, with a grid above a detail form.
 * Construction registers shared OpenSwing settings: four Integer-coded combo domains, Serbian and
 * English XML resources, and button permissions. It then builds the components, gives the grid one
 * controller that also serves as its data locator, gives the form a detail controller, and links
 * the form to the grid on the key attribute vrstaDokumentaOsId. The form follows the selected grid
 * row and starts read-only; its buttons switch modes. Enter in the name field saves, and a
 * successful insert clicks the copy button so the next record gets a fresh id.
 */
package org.alrorex.sifarnici.ossred.vrstadokumentaos;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.alrorex.VOObjekti.ossred.VrstaDokumentaOsVO;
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
import org.openswing.swing.table.columns.client.ComboColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

public class VrstaDokumentaOsFrame extends JPanel {

    /**
     * Detail controller for formPanel, created in jBinit with this panel. The copy action and the
     * post-insert step also call its maxBroj to get the next id.
     */
    VrstaDokumentaOsDetaljController formController = null;
    /**
     * Grid controller. jBinit sets it as both the grid's controller and its data locator, so
     * loading rows and reacting to them go through one object.
     */
    VrstaDokumentaOsGridController gridController = null;
    /**
     * Attribute names that form the key linking form and grid. poveziSaGrid replaces this set on
     * every call, so a reference taken earlier goes stale.
     */
    HashSet pkTarife;
    /**
     * Starts at 0 and is only stored and returned through setSifru/getSifru; nothing else in the
     * class reads it.
     */
    int tarifeSifra = 0;

    /**
     * Stays null when the no-argument constructor is used, like controllerPoziv and funkcijaEnter.
     */
    private Class controllerKlasa;

    private FormController controllerPoziv = null;
    private String funkcijaEnter = null;

    /**
     * Ako se poziva prozor tarifa iz nekog drugog prozora sa definisanim
     * formControllerom, prosledjuje mu se ova instanca kako bi se mogao noviVO
     * uneti u gridControl pozivajuceg forme
     *
     * refleksija - runtime - dobijanje informacija o klasi
     */
    public VrstaDokumentaOsFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter) {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        // The caller's fields are set before jBinit runs, so they are already available through
        // the getters when the controllers receive this panel.
        jBinit();
    }

    /**
     * Default konstruktor
     */
    public VrstaDokumentaOsFrame() {
        // Leaves controllerKlasa, controllerPoziv and funkcijaEnter null, so callers of the
        // getters must handle null.
        jBinit();
    }

    /**
     * The order is fixed: settings first, then components, then controllers, then wiring, then the
     * grid link. Each step uses fields the earlier step created; running the controllers or the
     * link before initComponents would hit null controls.
     */
    private void jBinit() {
        //definisanje jezika aplikacije
        Hashtable imeParFajla = new Hashtable();
        Hashtable domains = new Hashtable();
        Properties properties = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // Authorizes function "F1" with insert, edit and delete all enabled.
        auth.addButtonAuthorization("F1", true, true, true);

        // Each Domain maps an Integer code to display text and is registered under its id. The
        // combos refer to it by that string later in this method. For example, a stored
        // amortization value of 1 is shown as "1-Naredni mesec".
        Domain amortizacijaDomain = new Domain("AMORTIZACIJA");
        amortizacijaDomain.addDomainPair(new Integer(0), "0-Tekući mesec");
        amortizacijaDomain.addDomainPair(new Integer(1), "1-Naredni mesec");
        domains.put(amortizacijaDomain.getDomainId(), amortizacijaDomain);

        Domain otudjenjeDomain = new Domain("OTUDJENJE");
        otudjenjeDomain.addDomainPair(new Integer(0), "0-Ne");
        otudjenjeDomain.addDomainPair(new Integer(1), "1-Da");
        domains.put(otudjenjeDomain.getDomainId(), otudjenjeDomain);

        Domain statusDomain = new Domain("STATUS");
        statusDomain.addDomainPair(new Integer(0), "0-Zaduženje");
        statusDomain.addDomainPair(new Integer(1), "1-Razduženje");
        domains.put(statusDomain.getDomainId(), statusDomain);

        Domain nabavkaDomain = new Domain("NABAVKA");
        nabavkaDomain.addDomainPair(new Integer(0), "0-Promena");
        nabavkaDomain.addDomainPair(new Integer(1), "1-Nabavka");
        domains.put(nabavkaDomain.getDomainId(), nabavkaDomain);

        // Language code to resource file map. XMLResourcesFactory picks the file for the language
        // that is set on the shared settings two lines below.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        imeParFajla.put("EN", noviXmlEn);
        imeParFajla.put("SR", noviXmlSr);

        // The local variable is never read. Constructing ClientSettings registers the instance
        // that getInstance() returns on the next line, so this line must come first.
        ClientSettings clientSettings = new ClientSettings(new XMLResourcesFactory(imeParFajla, false), domains, auth);
        ClientSettings.getInstance().setLanguage("SR");

        initComponents();

        // Both controllers are built after initComponents, because the next lines attach them to
        // gridTarifePdv and formPanel, which exist only from then on.
        formController = new VrstaDokumentaOsDetaljController(this);
        gridController = new VrstaDokumentaOsGridController(this);

        // Postavljanje controller-a
        gridTarifePdv.setController(gridController);
        gridTarifePdv.setGridDataLocator(gridController); //definicioni izvor podataka/servera

        gridTarifePdv.setOrderWithLoadData(false);

        formPanel.setFormController(formController);
        // The form opens read-only; only the insert, edit and copy buttons move it out of that
        // mode.
        formPanel.setMode(Consts.READONLY);

        // These ids must match the Domain ids registered above; any mismatch leaves the combo
        // without its value-to-text mapping. STATUS is shared by the form combo and the grid
        // column, so both show the same text for a code.
        amortizacija.setDomainId("AMORTIZACIJA");
        otudjenje.setDomainId("OTUDJENJE");
        status.setDomainId("STATUS");
        gridStatusCombo.setDomainId("STATUS");
        nabavka.setDomainId("NABAVKA");

        // Linking runs last, once the grid has its controller and the form has its controller and
        // mode.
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

    /**
     * Exposes the name field. Despite its name, it holds vrstaDokumentaOsNaziv.
     */
    public TextControl getTarifeNaziv() {
        return vrstaSredstvaNaziv;
    }

    /**
     * Returns the id input (vrstaDokumentaOsId), which is filled by the copy action and focused
     * after inserts and failed saves.
     */
    public NumericControl getTarifeId() {
        return drzaveId;
    }

    /**
     * Returns the key set as built by the latest poveziSaGrid call.
     */
    public HashSet getPkTarife() {
        return pkTarife;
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

    /**
     * Builds every control, connects the toolbar buttons to the grid or form that drives them,
     * maps columns and inputs to value-object attributes, and lays everything out.
     */
    @SuppressWarnings("unchecked")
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
        gridStatusCombo = new ComboColumn();
        formPanel = new Form();
        drzaveId = new NumericControl();
        labelControl1 = new LabelControl();
        vrstaSredstvaNaziv = new TextControl();
        labelControl4 = new LabelControl();
        labelControl2 = new LabelControl();
        amortizacija = new ComboBoxControl();
        labelControl3 = new LabelControl();
        otudjenje = new ComboBoxControl();
        labelControl5 = new LabelControl();
        status = new ComboBoxControl();
        nabavka = new ComboBoxControl();
        labelControl6 = new LabelControl();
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

        // Once registered, these buttons are operated by the grid; reloadButton1 also has its own
        // listener below that re-links the form first.
        gridTarifePdv.setDeleteButton(deleteButton1);
        gridTarifePdv.setExportButton(exportButton1);
        gridTarifePdv.setFilterButton(filterButton1);
        gridTarifePdv.setNavBar(navigatorBar1);
        gridTarifePdv.setReloadButton(reloadButton1);
        // Grid rows are VrstaDokumentaOsGridVO objects, while the form edits VrstaDokumentaOsVO.
        // The two are tied only through the shared key attribute vrstaDokumentaOsId.
        gridTarifePdv.setValueObjectClassName("org.alrorex.VOObjekti.ossred.VrstaDokumentaOsGridVO");

        drzaveGridId.setColumnFilterable(true);
        // Column names must match attribute names of the grid value object. This column holds the
        // key, and users can filter and sort on it.
        drzaveGridId.setColumnName("vrstaDokumentaOsId");
        drzaveGridId.setColumnSortable(true);
        drzaveGridId.setHeaderColumnName("Šifra");
        drzaveGridId.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(drzaveGridId);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("vrstaDokumentaOsNaziv");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Naziv");
        textColumn2.setPreferredWidth(300);
        gridTarifePdv.getColumnContainer().add(textColumn2);

        // The status column shows the STATUS domain text instead of the raw 0/1 code; its domain
        // id is set in jBinit.
        gridStatusCombo.setAdditionalHeaderColumnName("Status");
        gridStatusCombo.setColumnName("vrstaDokumentaOsStatus");
        gridStatusCombo.setHeaderColumnName("Status");
        gridStatusCombo.setPreferredWidth(80);
        gridTarifePdv.getColumnContainer().add(gridStatusCombo);

        // Insert, edit, copy and save are registered on the form, not the grid, so they act on the
        // detail record.
        formPanel.setVOClassName("org.alrorex.VOObjekti.ossred.VrstaDokumentaOsVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setSaveButton(saveButton1);

        // Form grid: column 0 holds labels, column 1 the inputs. Row 0 is the id, 1 amortization,
        // 2 disposal plus the acquisition label and combo in columns 3 and 4, 3 status, and 4 the
        // name across five columns.
        formPanel.setLayout(new GridBagLayout());

        drzaveId.setAttributeName("vrstaDokumentaOsId");
        // Required, and disabled in edit mode, so an existing key can't be changed. A value comes
        // only from typing during insert or from the copy action.
        drzaveId.setEnabledOnEdit(false);
        drzaveId.setRequired(true);
        // Escape in the id field abandons the current edit (see drzaveIdKeyReleased).
        drzaveId.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                drzaveIdKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(drzaveId, gridBagConstraints);

        labelControl1.setLabel("Šifra");
        labelControl1.setToolTipText("Vrsta porudzbine");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl1, gridBagConstraints);

        vrstaSredstvaNaziv.setAttributeName("vrstaDokumentaOsNaziv");
        // Required, and Enter here saves the form through snimiPodatke, so users can enter records
        // without the mouse.
        vrstaSredstvaNaziv.setRequired(true);
        vrstaSredstvaNaziv.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                vrstaSredstvaNazivKeyReleased(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // Extra internal width so the name field stays wide regardless of its text.
        gridBagConstraints.ipadx = 225;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(vrstaSredstvaNaziv, gridBagConstraints);

        labelControl4.setLabel("Naziv");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl4, gridBagConstraints);

        labelControl2.setText("Amortizacija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl2, gridBagConstraints);

        amortizacija.setAttributeName("vrstaDokumentaOsAmortizacija");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(amortizacija, gridBagConstraints);

        labelControl3.setLabel("Nabavka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl3, gridBagConstraints);

        otudjenje.setAttributeName("vrstaDokumentaOsOtudjenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(otudjenje, gridBagConstraints);

        labelControl5.setLabel("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl5, gridBagConstraints);

        status.setAttributeName("vrstaDokumentaOsStatus");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(status, gridBagConstraints);

        nabavka.setAttributeName("vrstaDokumentaOsNabavka");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(nabavka, gridBagConstraints);

        labelControl6.setLabel("Otuđenje");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(1, 1, 0, 0);
        formPanel.add(labelControl6, gridBagConstraints);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // Only a mouse release moves focus to the id, so activating the button from the keyboard
        // leaves focus where it was.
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

        // Copy has two listeners. The mouse one moves focus to the id field. The action one, which
        // doClick in snimiPodatke also fires, fills in the new id.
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

        // Unlike reloadButton1, this button is not registered on the grid or form here; its
        // listener below asks for confirmation before discarding edits.
        reloadButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // Vertical stack: grid toolbar, grid, form toolbar, form. Only the grid has
        // Short.MAX_VALUE as its maximum height, so it alone absorbs extra height.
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
                .addComponent(gridTarifePdv, GroupLayout.PREFERRED_SIZE, 506, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );

        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(gridTarifePdv, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                );
    }

    /**
     * Re-links the form before reloading, then clears and reloads the grid through its data
     * locator, so the form follows the fresh rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {
        poveziSaGrid();
        gridTarifePdv.clearData();
        gridTarifePdv.reloadData();
    }

    /**
     * Cancels editing after a Yes/No confirmation. Yes always makes the form read-only, but the
     * form is re-linked and reloaded from the grid only when the grid has at least one row. With
     * an empty grid, only the mode changes.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {

        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", JOptionPane.YES_NO_OPTION);
        Object res = DialogDisplayer.getDefault().notify(d);

        if (res == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);
            if (gridTarifePdv.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }

    private void insertButton1MouseReleased(MouseEvent evt) {
        drzaveId.requestFocus();
    }

    /**
     * Puts the next id from maxBroj into both the id control and the form's value object, so the
     * copied record gets a new key. On SQLException, the stack trace is reported and the id is
     * left unchanged.
     */
    private void copyButton1ActionPerformed(ActionEvent evt) {
        try {
            drzaveId.setValue(formController.maxBroj());
            VrstaDokumentaOsVO vo = (VrstaDokumentaOsVO) formPanel.getVOModel().getValueObject();
            vo.setVrstaDokumentaOsId(Integer.valueOf(formController.maxBroj()));
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }


    }

    /**
     * Escape returns the form to read-only and reloads it, dropping unsaved input from the current
     * insert or edit.
     */
    private void drzaveIdKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }

    /**
     * After entering edit mode, focus goes to the name field, because the id is disabled while
     * editing.
     */
    private void editButton1MouseReleased(MouseEvent evt) {
        vrstaSredstvaNaziv.requestFocus();
    }

    private void copyButton1MouseReleased(MouseEvent evt) {
        drzaveId.requestFocus();
    }

    /**
     * Only the Enter key triggers a save; other keys have no effect here.
     */
    private void vrstaSredstvaNazivKeyReleased(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }

    /**
     * Declared final because jBinit calls it during construction, so a subclass override can't run
     * before the subclass is set up. It rebuilds the key set and links the form to the grid, with
     * navigatorBar2 as the form-side navigator.
     */
    public final void poveziSaGrid() {
        pkTarife = new HashSet();
        pkTarife.add("vrstaDokumentaOsId");
        formPanel.linkGrid(gridTarifePdv, pkTarife, true, true, true, navigatorBar2);
    }

    /**
     * The mode is read before save() because a save can change it. After a successful insert,
     * doClick runs the copy button's action listeners, which put maxBroj's id in place. doClick
     * fires no mouse events, so focus is moved explicitly. A failed save shows a message and
     * refocuses the id field once the user confirms.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save() == true) {//snimanje
            if (modeForme == Consts.INSERT) {
                copyButton1.doClick();
                drzaveId.requestFocus();
            }
        } else {
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            Object res = DialogDisplayer.getDefault().notify(d);

            if (res == NotifyDescriptor.OK_OPTION) {
                drzaveId.requestFocus();
            }
        }
    }

    /**
     * Only stores the value; nothing here reads it except getSifru.
     */
    public void setSifru(int tarifeSifra) {
        this.tarifeSifra = tarifeSifra;
    }

    public int getSifru() {
        return tarifeSifra;
    }
    private ComboBoxControl amortizacija;
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private IntegerColumn drzaveGridId;
    private NumericControl drzaveId;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private ComboColumn gridStatusCombo;
    private GridControl gridTarifePdv;
    private InsertButton insertButton1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private LabelControl labelControl1;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    private ComboBoxControl nabavka;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ComboBoxControl otudjenje;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private ComboBoxControl status;
    private TextColumn textColumn2;
    private TextControl vrstaSredstvaNaziv;
}
