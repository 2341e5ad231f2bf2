/*
 * Builds a Swing panel for maintaining current-account records. A grid of records sits on top, and
 * below it a detail form for inserting, copying, editing and saving a single record, with an
 * account picked from a lookup combo. Construction first installs client-wide OpenSwing settings
 * (value domains, per-language resource files, button permissions), then builds the components. It
 * then wires the grid and form to their controllers, which both receive this panel. The form is
 * linked to the grid by the tekuciRacunId attribute, so the selected grid row drives what the form
 * shows. Key and button handlers route Enter on the status field to saving, Escape on the key
 * field to reverting, and the form's reload button to a confirmed cancel of pending edits.
 */
package org.alrorex.sifarnici.izvoz;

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
import javax.swing.JPanel;

import org.alrorex.api.KontniPlanComboDataLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openswing.swing.client.ComboBoxVOControl;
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
import org.openswing.swing.util.java.Consts;

/******************************************************************************
 *
 *	Klasa TekuciKontoFrame
 *
 *	Klasa koja predstavlja formu za unos i pregled tekuci racuna
 *
 ******************************************************************************
 */
public class TekuciKontoFrame extends JPanel
{
    //
    // Controleri
    //
    TekuciKontoFormController formController = null;
    /**
     * Serves as both the grid's controller and its data locator; created in jBinit with a
     * reference to this panel.
     */
    TekuciKontoGridController gridController = null;
    /**
     * Supplies the rows offered by the kontoId combo.
     */
    KontniPlanComboDataLocator kontoComboLocator = null;

    //
    // Globalne promenljive
    //
    private FormController controllerPoziv = null;
    /**
     * Set only by the three-argument constructor. With the no-argument constructor this and the
     * other caller-supplied fields stay null; they are exposed only through getters.
     */
    private Class controllerKlasa;
    /**
     * Caller-supplied string, stored and returned by getFunkcijaEnter but not read anywhere in
     * this class.
     */
    private String funkcijaEnter = null;
    /**
     * Written by setKonto and read by getKonto; nothing else in this class uses it.
     */
    String kontoSifra;

    //
    // Pomocne promenljive za transfer
    //
    HashSet pkKonto;

    //
    // Konstruktori
    //
    public TekuciKontoFrame()
    {
        // Caller fields stay null here, so getControllerPoziv, getFunkcijaEnter and
        // getControllerKlasa return null for panels built this way.
        jBinit();
    }

    /**
     * The three caller values are assigned before jBinit. Because the controllers are constructed
     * inside jBinit with this panel, the values are already visible through the getters at that
     * point.
     */
    public TekuciKontoFrame( Class controllerKlasa, FormController controllerPoziv, String funkcijaEnter )
    {
        this.controllerPoziv = controllerPoziv;
        this.funkcijaEnter = funkcijaEnter;
        this.controllerKlasa = controllerKlasa;
        jBinit();
    }

    /**
     * Order matters here. Settings are installed first, then components are built, the combo and
     * controllers are attached, and finally the form is linked to the grid, which needs both
     * controls to exist.
     */
    private void jBinit()
    {
        //
        // Podesavanje ClientSettings
        //
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties localeResources = new Properties();

        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        // Registers function id F1 with all three permission flags set to true.
        auth.addButtonAuthorization("F1", true, true, true);

        // Definisanje domena
        Domain analitikaDomain = new Domain("ANALITIKA");
        // Each Domain pairs a stored integer code with the label shown to the user; for example,
        // code 2 displays as 2-Dobavljaci. Each domain is stored in the table under its own id so
        // it can be looked up by that id.
        analitikaDomain.addDomainPair(new Integer(0), "0-ne vodi se");
        analitikaDomain.addDomainPair(new Integer(1), "1-Kupci");
        analitikaDomain.addDomainPair(new Integer(2), "2-Dobavljaci");
        domains.put(analitikaDomain.getDomainId(), analitikaDomain);

        Domain prenosiseDomain = new Domain("PRENOSISE");
        prenosiseDomain.addDomainPair(new Integer(0), "0-po saldu");
        prenosiseDomain.addDomainPair(new Integer(1), "1-po stavkama");
        domains.put(prenosiseDomain.getDomainId(), prenosiseDomain);

        Domain kontrolaPdvDomain = new Domain("KONTROLAPDV");
        kontrolaPdvDomain.addDomainPair(new Integer(0), "0-Ne");
        kontrolaPdvDomain.addDomainPair(new Integer(1), "1-PDVU");
        kontrolaPdvDomain.addDomainPair(new Integer(2), "2-PDVI");
        kontrolaPdvDomain.addDomainPair(new Integer(3), "3-Osnovica");
        kontrolaPdvDomain.addDomainPair(new Integer(4), "4-Razgr PDVU");
        kontrolaPdvDomain.addDomainPair(new Integer(5), "5-Razgr PDVI");
        domains.put(kontrolaPdvDomain.getDomainId(), kontrolaPdvDomain);

        Domain indirektniTrosakPdvDomain = new Domain("INDTROS");
        indirektniTrosakPdvDomain.addDomainPair(new Integer(0), "0-Nije");
        indirektniTrosakPdvDomain.addDomainPair(new Integer(1), "1-Jeste");
        domains.put(indirektniTrosakPdvDomain.getDomainId(), indirektniTrosakPdvDomain);

        Domain blagajnaDomain = new Domain("BLAGAJNA");
        blagajnaDomain.addDomainPair(new Integer(0), "0-Nije");
        blagajnaDomain.addDomainPair(new Integer(1), "1-Jeste");
        domains.put(blagajnaDomain.getDomainId(), blagajnaDomain);

        Domain rucDomain = new Domain("RUCENI");
        rucDomain.addDomainPair(new Integer(0), "0-Nije");
        rucDomain.addDomainPair(new Integer(1), "1-Vrednost robe");
        rucDomain.addDomainPair(new Integer(2), "2-Ukalkul.Ruc");
        rucDomain.addDomainPair(new Integer(3), "3-Prodata roba");
        domains.put(rucDomain.getDomainId(), rucDomain);

        // Defsinanje Defined Locales names
        String noviXmlEn = "xml/Resources_en.xml";
        // Resource files are keyed by language code; the code chosen below picks which file
        // supplies the texts.
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);

        xmlFiles.put("SR", noviXmlSr);

        // kreiranje singltona
        new ClientSettings(new XMLResourcesFactory(xmlFiles, false),domains,auth);
        // A new ClientSettings is created every time a panel is constructed, and the language is
        // then fixed to SR, which selects the Resources_sr.xml entry registered above.
        ClientSettings.getInstance().setLanguage("SR");

        initComponents();

        kontoComboLocator = new KontniPlanComboDataLocator();
        // The combo loads its rows through the locator, builds them as lookup value objects of the
        // named class, and starts with every lookup column hidden.
        kontoId.setComboDataLocator(kontoComboLocator);
        kontoId.setComboValueObjectClassName("org.alrorex.VOObjekti.KontniPlanLookupVO");
        kontoId.setAllColumnVisible(false);

        // Konto
        kontoId.addCombo2ParentLink("kontoId", "kontoId");
        // Each link copies a lookup attribute into the form attribute of the same name when a row
        // is chosen. Only the two linked columns are made visible again, at widths 50 and 190.
        kontoId.setVisibleColumn("kontoId", true);
        kontoId.setPreferredWidthColumn("kontoId", 50);
        kontoId.addCombo2ParentLink("nazivKonta", "nazivKonta");
        kontoId.setVisibleColumn("nazivKonta", true);
        kontoId.setPreferredWidthColumn("nazivKonta", 190);

        //
        // Postavljanje Grid-a
        //
        gridController = new TekuciKontoGridController(this);
        // The same controller object is installed both as controller and as data locator, so it
        // handles grid events and also supplies the grid's rows.
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);

        //
        // Postavljanje Form-e
        //
        formController = new TekuciKontoFormController(this);
        formPanel.setFormController(formController);
        // The form starts read-only; it leaves that mode only through the insert, copy and edit
        // buttons bound to it in initComponents.
        formPanel.setMode(Consts.READONLY);

        //
        // Smestanje podataka u PK za tansfer
        //
        poveziSaGrid();
    }

    //
    // Pomocna metoda za refresh podataka
    //
    public final void reloadData()
    {
        // Clears and reloads the grid without calling poveziSaGrid, unlike the grid reload button
        // handler, so the existing form-to-grid link is kept.
        grid.clearData();
        grid.reloadData();
    }

    //
    // Vracanje reference do formController-a
    //
    public TekuciKontoFormController geTekuciKontoFormController()
    {
        return formController;
    }

     public Form getFormPanel()
    {
        return formPanel;
    }

      public GridControl getGrid()
    {
        return grid;
    }

      public org.openswing.swing.client.EditButton getEdit()
    {
        return editButton1;
    }


       public org.openswing.swing.client.InsertButton getInsertStavke()
    {
        return insertButton1;
    }

        /**
         * Returns the key set built by the most recent poveziSaGrid call. A new set is created on
         * each call, so a reference obtained earlier may not be the one currently linked.
         */
        public java.util.HashSet getPkKonto()
    {
        return pkKonto;
    }

        public FormController getControllerPoziv()
    {
        return controllerPoziv;
    }

        public String getFunkcijaEnter()
    {
        return funkcijaEnter;
    }

        public Class getControllerKlasa()
    {
        return controllerKlasa;
    }

        public ComboBoxVOControl getKontoCombo()
    {
        return kontoId;
    }

    /**
     * Builds two toolbars, one bound to the grid and one bound to the form, plus the four-column
     * grid and the three-field form, then stacks them vertically.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        deleteButton1 = new DeleteButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        grid = new GridControl();
        textColumn1 = new TextColumn();
        textColumn2 = new TextColumn();
        textColumn3 = new TextColumn();
        integerColumn1 = new IntegerColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        labelControl2 = new LabelControl();
        labelControl3 = new LabelControl();
        status = new NumericControl();
        tekuciRacunId = new TextControl();
        kontoId = new ComboBoxVOControl();
        labelControl11 = new LabelControl();

        // FlowLayout(0, 0, 0) means left alignment (0 is FlowLayout.LEFT) with zero horizontal and
        // vertical gaps, so the buttons sit flush together.
        jPanel1.setLayout(new FlowLayout(0, 0, 0));

        // Besides being handed to the grid as its reload button, this button also runs a handler
        // that relinks the form before reloading.
        reloadButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);

        jPanel1.add(deleteButton1);

        jPanel1.add(exportButton1);

        jPanel1.add(filterButton1);

        jPanel1.add(navigatorBar1);

        grid.setDeleteButton(deleteButton1);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        // Column names below must match properties of this grid value object class.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.TekuciKontoGridVO");

        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("tekuciRacunId");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Tekući račun");
        textColumn1.setPreferredWidth(200);
        // The grid initially sorts ascending on the account number column.
        textColumn1.setSortVersus("ASC");
        grid.getColumnContainer().add(textColumn1);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("kontoId");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Konto");
        textColumn2.setPreferredWidth(80);
        grid.getColumnContainer().add(textColumn2);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("nazivKonta");
        textColumn3.setColumnSortable(true);
        textColumn3.setHeaderColumnName("Naziv konta");
        textColumn3.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn3);

        integerColumn1.setColumnFilterable(true);
        integerColumn1.setColumnName("status");
        integerColumn1.setColumnSortable(true);
        integerColumn1.setHeaderColumnName("Status");
        integerColumn1.setPreferredWidth(50);
        grid.getColumnContainer().add(integerColumn1);

        jPanel2.setLayout(new FlowLayout(0, 0, 0));

        // The focus move runs on mouse release only, so it happens when the button is clicked with
        // the mouse.
        insertButton1.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                insertButton1MouseReleased(evt);
            }
        });
        jPanel2.add(insertButton1);

        // Copy uses an action listener, so its focus move also runs when the button is activated
        // from the keyboard.
        copyButton1.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                copyButton1ActionPerformed(evt);
            }
        });
        jPanel2.add(copyButton1);

        editButton1.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                editButton1MouseReleased(evt);
            }
        });
        jPanel2.add(editButton1);

        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);

        jPanel2.add(navigatorBar2);

        // The form's attribute names (status, tekuciRacunId, kontoId) must match properties of
        // this value object class.
        formPanel.setVOClassName("org.alrorex.VOObjekti.tipdokumenta.TekuciKontoVO");
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        // The layout has labels in column 0, right-aligned, and fields in column 1: row 0 holds
        // the account number, row 1 the account combo and row 2 the status.
        formPanel.setLayout(new GridBagLayout());

        labelControl2.setText("Konto");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl2, gridBagConstraints1);

        labelControl3.setText("Status");
        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 2;
        gridBagConstraints2.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl3, gridBagConstraints2);

        // Pressing Enter in the status field, the last row of the form, triggers saving.
        status.setAttributeName("status");
        status.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                statusKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(status, gridBagConstraints3);

        tekuciRacunId.setAttributeName("tekuciRacunId");
        // The account number is the link key used by poveziSaGrid. It is excluded from copies,
        // locked while editing an existing record, and must be filled in before a save.
        tekuciRacunId.setCanCopy(false);
        tekuciRacunId.setEnabledOnEdit(false);
        tekuciRacunId.setRequired(true);
        // Pressing Escape in the key field abandons the current edit and reloads the form.
        tekuciRacunId.addKeyListener(new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                tekuciRacunIdKeyReleased(evt);
            }
        });
        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 1;
        gridBagConstraints4.gridy = 0;
        gridBagConstraints4.gridwidth = 2;
        gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
        // ipadx adds 200 pixels to the field's minimum width, widening the key field beyond its
        // natural size.
        gridBagConstraints4.ipadx = 200;
        gridBagConstraints4.anchor = GridBagConstraints.NORTHWEST;
        formPanel.add(tekuciRacunId, gridBagConstraints4);

        kontoId.setAttributeName("kontoId");
        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 1;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
        formPanel.add(kontoId, gridBagConstraints5);

        labelControl11.setText("Tekući");
        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 0;
        gridBagConstraints6.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl11, gridBagConstraints6);

        // Horizontally, all four parts are left-aligned at fixed widths: 364 and 374 for the
        // toolbars and 576 for the grid. Vertically, they stack with zero gaps, and only the grid
        // grows, from a preferred 220 pixels up to Short.MAX_VALUE, as the panel is resized.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        				.addGap(0, 0, 0)
        				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        					.addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        					.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 364, GroupLayout.PREFERRED_SIZE)
        					.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
        					.addComponent(grid, GroupLayout.PREFERRED_SIZE, 576, GroupLayout.PREFERRED_SIZE))
        				.addContainerGap())
        		);
        layout.setVerticalGroup(
        		layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        		.addGroup(layout.createSequentialGroup()
        			.addGap(0, 0, 0)
        			.addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(0, 0, 0)
        			.addComponent(grid, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
        			.addGap(0, 0, 0)
        			.addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(0, 0, 0)
        			.addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        			.addGap(0, 0, 0))
        		);
    }//GEN-END:initComponents

    private void insertButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_insertButton1MouseReleased
    {//GEN-HEADEREND:event_insertButton1MouseReleased
        // Moves focus to the key field so typing starts on the first row of the new record.
        tekuciRacunId.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void editButton1MouseReleased(MouseEvent evt)//GEN-FIRST:event_editButton1MouseReleased
    {//GEN-HEADEREND:event_editButton1MouseReleased
        // Focus goes to the key field even though it is disabled while editing.
        tekuciRacunId.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    private void reloadButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_reloadButton1ActionPerformed
    {//GEN-HEADEREND:event_reloadButton1ActionPerformed
        // Relinks the form to the grid before clearing and reloading, so the form follows the
        // freshly loaded rows.
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    private void reloadButton2ActionPerformed(ActionEvent evt)//GEN-FIRST:event_reloadButton2ActionPerformed
    {//GEN-HEADEREND:event_reloadButton2ActionPerformed
        // Asks whether to abandon changes; nothing happens unless the answer is YES.
        NotifyDescriptor d = new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?", "Prekid ažuriranja", NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION)
        {
            formPanel.setMode(Consts.READONLY);
            // With an empty grid the form only returns to read-only. Reloading happens only when
            // there is at least one row to show, after relinking to the grid.
            if (grid.getVOListTableModel().getRowCount() > 0)
            {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void copyButton1ActionPerformed(ActionEvent evt)//GEN-FIRST:event_copyButton1ActionPerformed
    {//GEN-HEADEREND:event_copyButton1ActionPerformed
        tekuciRacunId.requestFocus();
    }//GEN-LAST:event_copyButton1ActionPerformed

    private void statusKeyReleased(KeyEvent evt)//GEN-FIRST:event_statusKeyReleased
    {//GEN-HEADEREND:event_statusKeyReleased
        // Only Enter triggers saving; other keys released in the status field are ignored.
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
        {
            snimiPodatke();
        }
    }//GEN-LAST:event_statusKeyReleased

    private void tekuciRacunIdKeyReleased(KeyEvent evt)//GEN-FIRST:event_tekuciRacunIdKeyReleased
    {//GEN-HEADEREND:event_tekuciRacunIdKeyReleased
        // Only Escape reverts; the form is put back to read-only before reloading.
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            formPanel.setMode(Consts.READONLY);
            formPanel.reload();
        }
    }//GEN-LAST:event_tekuciRacunIdKeyReleased

    //
    // Povezivanje sa Grid-om
    //
    public final void poveziSaGrid()
    {
        // A fresh key set holding the single attribute tekuciRacunId is linked each time. The
        // second navigator bar is tied to the form so it steps through grid rows.
        pkKonto = new HashSet();
        pkKonto.add("tekuciRacunId");

        formPanel.linkGrid(grid, pkKonto, true, true, true, navigatorBar2);
    }

    //
    // Cuvanje podataka u bazi
    //
    public void snimiPodatke()
    {

        // The mode is captured before save() so the check below uses the mode the user saved from,
        // whatever mode save() leaves behind.
        int modeForme = formPanel.getMode();
        if (formPanel.save())
        {
            // After a successful insert, copy() starts another new record prefilled from the saved
            // one, except tekuciRacunId, which cannot be copied. Focus then returns to that key
            // field. For example, several accounts sharing the same konto and status can be
            // entered back to back by typing only each new number.
            if( modeForme == Consts.INSERT)
            {
                formPanel.copy();
                tekuciRacunId.requestFocus();
            }
        }
        else
        {
            // On a failed save the form's mode is left as it is, and focus returns to the key
            // field only when the message dialog answers OK.
            NotifyDescriptor d = new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");
            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION)
            {
                tekuciRacunId.requestFocus();
            }
        }
    }

    /**
     * Stores the value returned by getKonto; it has no effect on the form or grid.
     */
    public void setKonto( String kontoSifra )
    {
        this.kontoSifra = kontoSifra;
    }

    public String getKonto()
    {
        return kontoSifra;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    /**
     * Detail form linked to the grid by poveziSaGrid; its mode decides whether the fields are
     * editable.
     */
    private Form formPanel;
    /**
     * Grid whose selected row supplies the record shown in the form through the tekuciRacunId
     * link.
     */
    private GridControl grid;
    private InsertButton insertButton1;
    private IntegerColumn integerColumn1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private ComboBoxVOControl kontoId;
    private LabelControl labelControl11;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private NumericControl status;
    /**
     * Key field of the form; focus is returned here after insert, copy, edit and failed saves.
     */
    private TextControl tekuciRacunId;
    private TextColumn textColumn1;
    private TextColumn textColumn2;
    private TextColumn textColumn3;
    // End of variables declaration//GEN-END:variables

}
