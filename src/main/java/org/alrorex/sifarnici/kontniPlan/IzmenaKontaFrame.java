/*
 * Builds a Swing panel that edits pairs of old and new account codes: a grid of
 * stariKonto/noviKonto rows on top and an OpenSwing form below that edits one pair at a time, tied
 * to the grid by stariKonto. IzmenaKontaGridController supplies and handles the grid rows, and
 * IzmenaKontaFormController handles the form; both receive this panel in their constructors, so
 * the public getters are how they can reach its controls. Two toolbar buttons act on the whole set
 * of pairs. One checks that izmena_konta has rows and that the IZM_KONTO parameter is 1, then runs
 * the izmena_konta_tabela stored procedure on the panel's single connection while a label counts
 * elapsed time. The other asks the form controller to delete the established links. Client
 * settings are installed before the controls are built, and the controllers are attached only
 * after initComponents has created the grid and form.
 */
package org.alrorex.sifarnici.kontniPlan;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.Timer;

import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.WaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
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
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;
import org.openswing.swing.util.java.Consts;

@SuppressWarnings("serial")
public class IzmenaKontaFrame extends JPanel {

    /**
     * Form controller, created in jBinit once the form exists; izmenakonta1ActionPerformed also
     * calls its brisanjeUspostavljeneVeze.
     */
    IzmenaKontaFormController kontoController = null;
    /**
     * One object serves as both the controller and the data locator of the grid.
     */
    IzmenaKontaGridController gridController = null;
    /**
     * Attribute names the form uses to find its record in the grid; each poveziSaGrid call
     * rebuilds it with the single entry stariKonto.
     */
    HashSet pkKonto;
    /**
     * Only stored by setKonto and returned by getKonto; no other method in this class reads it.
     */
    String kontoSifra;

    /**
     * One connection, taken when the panel is constructed and reused for the row count in
     * kontrolaTabele and for the stored procedure call; this class never closes it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private CopyButton copyButton1;
    private DeleteButton deleteButton1;
    private EditButton editButton1;
    private EditButton editButton2;
    private ExportButton exportButton1;
    private FilterButton filterButton1;
    private Form formPanel;
    private GridControl grid;
    private InsertButton insertButton1;
    private JButton izmenakonta;
    private JButton izmenakonta1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private LabelControl labelControl80;
    private LabelControl labelKolicina7;
    private NavigatorBar navigatorBar1;
    private NavigatorBar navigatorBar2;
    private TextControl noviKonto;
    private ReloadButton reloadButton1;
    private ReloadButton reloadButton2;
    private SaveButton saveButton1;
    private SaveButton saveButton2;
    private TextControl stariKonto;
    private TextColumn textColumn1;
    private TextColumn textColumn3;
    /**
     * Elapsed-time display for the account change, written by the timer as minutes:seconds; it
     * keeps its last value after the timer stops.
     */
    private LabelControl vreme;

    /**
     * All setup happens in jBinit, so the panel is fully wired by the time the constructor
     * returns.
     */
    public IzmenaKontaFrame() {
        jBinit();

    }

    /**
     * Steps run in a fixed order: client settings, then the controls, then the controllers. The
     * controllers must come last because they are bound to the grid and form that initComponents
     * creates.
     */
    private void jBinit() {
        // postavljanje klijentskih podešavanja i resursa
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties props = new Properties();
        // Registers a button authorization for the function id F1 with all three flags set to
        // true.
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);
            // The constructed object is not kept in a field. The next line reaches it through
            // ClientSettings.getInstance, with EN and SR mapped to the two XML resource files and
            // SR chosen as the language.
            new ClientSettings(new XMLResourcesFactory(xmlFiles, false),
                domains, auth);
        ClientSettings.getInstance().setLanguage("SR");

        initComponents(); // GRAFIČKO PUNJENJE TABELE

        gridController = new IzmenaKontaGridController(this); // PUNJENJE VALUE OBJECTIMA
        grid.setController(gridController);
        grid.setGridDataLocator(gridController);
        grid.setOrderWithLoadData(false);
        // punim formu po kliku na tabelu
        kontoController = new IzmenaKontaFormController(this);
        formPanel.setFormController(kontoController);
        // The form starts read-only; editing begins only through the insert, copy or edit buttons
        // that initComponents registers with it.
        formPanel.setMode(Consts.READONLY);
        // Links the form to the grid, so the form follows the grid's rows.
        poveziSaGrid();

    }

    /**
     * Clears the rows already shown before the grid asks its data locator for fresh ones.
     */
    public final void reloadData() {
        grid.clearData();
        grid.reloadData();
    }

    public IzmenaKontaFormController getKontniPlanController() {
        return kontoController;

    }

    // getteri za formu i grid
    public Form getFormPanel() {
        return formPanel;
    }

    public GridControl getGrid() {
        return grid;
    }

    public EditButton getEdit() {
        return editButton1;
    }

    public InsertButton getInsertStavke() {
        return insertButton1;
    }

    public TextControl getStariKonto() {
        return stariKonto;
    }

    public TextControl getNoviKonto() {
        return noviKonto;
    }

    /**
     * Returns the set built by the latest poveziSaGrid call; each call replaces it, so a reference
     * kept from an earlier call is no longer the linked one.
     */
    public HashSet getPkKonto() {
        return pkKonto;
    }

    /**
     * Creates two toolbars. jPanel1 drives the grid and also holds the two bulk-action buttons,
     * while jPanel2 drives the form. Each button is then registered with the grid or the form it
     * belongs to.
     */
    @SuppressWarnings("deprecation")
    private void initComponents() {
        jPanel1 = new JPanel();
        reloadButton1 = new ReloadButton();
        editButton2 = new EditButton();
        deleteButton1 = new DeleteButton();
        saveButton2 = new SaveButton();
        exportButton1 = new ExportButton();
        filterButton1 = new FilterButton();
        navigatorBar1 = new NavigatorBar();
        izmenakonta = new JButton();
        izmenakonta1 = new JButton();
        grid = new GridControl();
        textColumn1 = new TextColumn();
        textColumn3 = new TextColumn();
        jPanel2 = new JPanel();
        insertButton1 = new InsertButton();
        copyButton1 = new CopyButton();
        editButton1 = new EditButton();
        saveButton1 = new SaveButton();
        reloadButton2 = new ReloadButton();
        navigatorBar2 = new NavigatorBar();
        formPanel = new Form();
        labelControl80 = new LabelControl();
        stariKonto = new TextControl();
        noviKonto = new TextControl();
        labelKolicina7 = new LabelControl();
        vreme = new LabelControl();

        jPanel1.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        reloadButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                reloadButton1ActionPerformed(evt);
            }
        });

        jPanel1.add(reloadButton1);
        jPanel1.add(editButton2);
        jPanel1.add(deleteButton1);
        jPanel1.add(saveButton2);
        jPanel1.add(exportButton1);
        jPanel1.add(filterButton1);
        jPanel1.add(navigatorBar1);

        // A fixed 32 by 32 size and no focus make this a square toolbar icon that never takes
        // focus away from the form fields.
        izmenakonta.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/2.png"))); // NOI18N
        izmenakonta.setToolTipText("<html>Izmena konta<br>\nu svim tabelama</html>");
        izmenakonta.setFocusable(false);
        izmenakonta.setMargin(new Insets(0, 0, 0, 0));
        izmenakonta.setMaximumSize(new Dimension(32, 32));
        izmenakonta.setMinimumSize(new Dimension(32, 32));
        izmenakonta.setPreferredSize(new Dimension(32, 32));
        izmenakonta.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                izmenakontaActionPerformed(evt);
            }
        });

        jPanel1.add(izmenakonta);

        izmenakonta1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/database-export.png"))); // NOI18N
        izmenakonta1.setToolTipText("<html>Brisanje uspostavljene<br>\nveze</html>");
        izmenakonta1.setFocusable(false);
        izmenakonta1.setMargin(new Insets(0, 0, 0, 0));
        izmenakonta1.setMaximumSize(new Dimension(32, 32));
        izmenakonta1.setMinimumSize(new Dimension(32, 32));
        izmenakonta1.setPreferredSize(new Dimension(32, 32));
        izmenakonta1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                izmenakonta1ActionPerformed(evt);
            }
        });

        jPanel1.add(izmenakonta1);

        // Registers the jPanel1 buttons and navigator with the grid so that they act on it.
        grid.setDeleteButton(deleteButton1);
        grid.setEditButton(editButton2);
        grid.setExportButton(exportButton1);
        grid.setFilterButton(filterButton1);
        grid.setNavBar(navigatorBar1);
        grid.setReloadButton(reloadButton1);
        grid.setSaveButton(saveButton2);
        // Grid rows are instances of this value object class, and the column names below name its
        // attributes.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.IzmenaKontaGridVO"); // NOI18N

        textColumn1.setAdditionalHeaderColumnName("Stari konto");
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("stariKonto");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Stari konto");
        grid.getColumnContainer().add(textColumn1);

        textColumn3.setColumnFilterable(true);
        textColumn3.setColumnName("noviKonto");
        textColumn3.setColumnRequired(false);
        textColumn3.setColumnSortable(true);
        // Only the new code can be edited in the grid, up to 10 characters, which matches the
        // limit on the form's noviKonto field.
        textColumn3.setEditableOnEdit(true);
        textColumn3.setHeaderColumnName("Novi konto");
        textColumn3.setMaxCharacters(10);
        textColumn3.setSortVersus(NbBundle.getMessage(IzmenaKontaFrame.class, "IzmenaKontaFrame.textColumn3.sortVersus")); // NOI18N
        grid.getColumnContainer().add(textColumn3);

        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // A mouse listener means focus moves only after a mouse click; activating the button from
        // the keyboard does not run this handler.
        insertButton1.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                insertButton1MouseReleased(evt);
            }
        });

        jPanel2.add(insertButton1);

        copyButton1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                copyButton1ActionPerformed(evt);
            }
        });

        jPanel2.add(copyButton1);

        // Editing moves focus to noviKonto, because stariKonto is disabled in edit mode.
        editButton1.addMouseListener(new MouseAdapter() {

            public void mouseReleased(MouseEvent evt) {
                editButton1MouseReleased(evt);
            }
        });

        jPanel2.add(editButton1);
        jPanel2.add(saveButton1);

        reloadButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });

        jPanel2.add(reloadButton2);
        jPanel2.add(navigatorBar2);

        // The form uses IzmenaKontaVO and the grid uses IzmenaKontaGridVO; both sides use the
        // attribute names stariKonto and noviKonto.
        formPanel.setVOClassName("org.alrorex.VOObjekti.IzmenaKontaVO"); // NOI18N
        formPanel.setCopyButton(copyButton1);
        formPanel.setEditButton(editButton1);
        formPanel.setInsertButton(insertButton1);
        formPanel.setReloadButton(reloadButton2);
        formPanel.setSaveButton(saveButton1);
        formPanel.setLayout(new GridBagLayout());

        labelControl80.setLabel("Stari konto"); // NOI18N
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelControl80, gridBagConstraints);

        stariKonto.setAttributeName("stariKonto");

        stariKonto.setCanCopy(false);
        // The old code is the key set in poveziSaGrid. It can be typed on insert or copy but not
        // changed in edit mode, and setCanCopy(false) leaves it out of a copied record.
        stariKonto.setEnabledOnEdit(false);
        stariKonto.setMaxCharacters(10);
        stariKonto.setRequired(true);
        stariKonto.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                stariKontoFocusLost(evt);
            }
        });
        stariKonto.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                stariKontoKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        formPanel.add(stariKonto, gridBagConstraints);

        noviKonto.setAttributeName("noviKonto");

        noviKonto.setMaxCharacters(10);
        noviKonto.setRequired(true);
        // Pressing Enter in this field saves the record through snimiPodatke.
        noviKonto.addKeyListener(new KeyAdapter() {

            public void keyReleased(KeyEvent evt) {
                noviKontoKeyReleased(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        formPanel.add(noviKonto, gridBagConstraints);

        labelKolicina7.setLabel("Novi konto"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        formPanel.add(labelKolicina7, gridBagConstraints);

        vreme.setLabel("Vreme");

        // Vertically the layout stacks the grid toolbar with the timer label beside it, then the
        // grid, then the form toolbar, then the form, with no gaps. Only the grid stretches, from
        // a preferred height of 240 upward.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 500, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 450, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(vreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(vreme, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 240, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Insert, like copy, starts at stariKonto, the first field of a new record.
     */
    private void insertButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton1MouseReleased
        stariKonto.requestFocus();
    }//GEN-LAST:event_insertButton1MouseReleased

    private void editButton1MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton1MouseReleased
        noviKonto.requestFocus();
    }//GEN-LAST:event_editButton1MouseReleased

    /**
     * Relinks the form before reloading, so the form follows the freshly loaded rows.
     */
    private void reloadButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton1ActionPerformed
        poveziSaGrid();
        grid.clearData();
        grid.reloadData();
    }//GEN-LAST:event_reloadButton1ActionPerformed

    /**
     * Asks before discarding changes. After Yes the form always goes read-only, and it is relinked
     * and reloaded only when the grid has at least one row. With No, or an empty grid, nothing
     * else happens.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        NotifyDescriptor d =
            new NotifyDescriptor.Confirmation("Da li obustavljate promerne ?",
            "Prekid ažuriranja",
            NotifyDescriptor.YES_NO_OPTION);
        if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.YES_OPTION) {
            formPanel.setMode(Consts.READONLY);

            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.setMode(Consts.READONLY);
                poveziSaGrid();
                formPanel.reload();
            }
        }
    }//GEN-LAST:event_reloadButton2ActionPerformed

    private void copyButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_copyButton1ActionPerformed
        stariKonto.requestFocus();
    }//GEN-LAST:event_copyButton1ActionPerformed

    /**
     * Escape drops the edit as reloadButton2 does, but without a confirmation and without
     * relinking to the grid.
     */
    private void stariKontoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_stariKontoKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE) {
            formPanel.setMode(Consts.READONLY);
            if (grid.getVOListTableModel().getRowCount() > 0) {
                formPanel.reload();
            }
        }
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
        } else if (evt.getKeyCode() == KeyEvent.VK_TAB) {
        }
    }//GEN-LAST:event_stariKontoKeyReleased

/**
 * Runs the change only when izmena_konta has rows and IZM_KONTO is exactly 1; otherwise it shows
 * an error dialog and stops.
 */
private void izmenakontaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izmenakontaActionPerformed

        // kontrolaTabele also returns false when the count query fails, so an SQL error is
        // reported here as an empty table.
        if (!kontrolaTabele()) {
            OptionPane.showMessageDialog(null, "Tabela za izmenu\nje prazna\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
            return;
        }
        Integer izmenaKonta = ParametriNadzor.getIntegerVrednost("IZM_KONTO");
        // Any other value, for example 0, goes to the not-authorized message in the else branch.
        if (1 == izmenaKonta.intValue()) {

            try {
                String poruka = "Menjate konta\n" +
                    "za koja je uspostavljena veza\n" +
                    "Izmena konta ?\n\n";

                int response = JOptionPane.showConfirmDialog(null, poruka, "Izmena konta", JOptionPane.YES_NO_OPTION);

                // Yes returns 0 and No returns 1; closing the dialog returns -1, which falls to
                // default and, like No, does nothing.
                switch (response) {
                    case 0:

                        WaitDialog.setPoruka("Menjam konto");
                        WaitDialog.showDialog();
                        //ovo je za stopericu
                        final NumberFormat format = NumberFormat.getNumberInstance();
                        format.setMinimumIntegerDigits(2);
                        final long start = System.currentTimeMillis();
                        vreme.setForeground(Color.red);
                        vreme.setFont(new Font("Tahoma", 0, 14));
                        // A Swing Timer fires every 1000 ms and rewrites vreme from the start
                        // time. For example, 125000 ms after start, minutes = 125000 / 60000 = 2
                        // and seconds = (125000 % 60000) / 1000 = 5, which shows " 02:05".
                        Timer tim = new Timer(1000, new ActionListener() {


                            @Override
                            public void actionPerformed(ActionEvent e) {
                                long temp = 0;

                                temp = System.currentTimeMillis();

                                int minutes = (int) ((temp - start) / (1000 * 60));
                                int seconds = (int) (((temp - start) % (1000 * 60)) / 1000);

                                vreme.setText(" " + format.format(minutes) + ":" + format.format(seconds));
                            }
                        });
                        // With no initial delay the first tick fires at once, so the label shows
                        // 00:00 instead of staying blank for the first second.
                        tim.setInitialDelay(0);
                        tim.start();

                        // The procedure runs on the shared connection. When it returns, the wait
                        // dialog is hidden and the timer stopped before the completion message is
                        // shown.
                        CallableStatement call = conn.prepareCall("{call izmena_konta_tabela()}");
                        call.executeQuery();
                        conn.commit();
                        WaitDialog.hideDialog();

                        tim.stop();

                        String porukaIzmene = "Završena izmena konta !!!";
                        JOptionPane.showMessageDialog(null, porukaIzmene);
                        // Clears and reloads the grid so it shows the pairs as they stand after
                        // the procedure has run.
                        getGrid().clearData();
                        getGrid().reloadData();

                        break;
                    case 1:
                        break;
                    default:
                        break;
                }
            } catch (SQLException ex) {
                // SQL failures are only passed to the platform's exception printer; no error
                // dialog of this class is shown.
                Exceptions.printStackTrace(ex);
            }
        } else {
            OptionPane.showMessageDialog(null, "Niste ovlašćeni za\n" +
                "izmenu konta\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
        }

}//GEN-LAST:event_izmenakontaActionPerformed

    /**
     * Enter saves; every other key is ignored here.
     */
    private void noviKontoKeyReleased(KeyEvent evt) {//GEN-FIRST:event_noviKontoKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            snimiPodatke();
        }
    }//GEN-LAST:event_noviKontoKeyReleased

    /**
     * Pulls focus back while the field is empty, so the user cannot leave stariKonto without
     * typing a code.
     */
    private void stariKontoFocusLost(FocusEvent evt) {//GEN-FIRST:event_stariKontoFocusLost
        if (stariKonto.getText().length() == 0 || stariKonto.getText() == null) {
            stariKonto.requestFocus();
        }
    }//GEN-LAST:event_stariKontoFocusLost

    /**
     * After Yes the form controller removes the established links, and the grid is then cleared
     * and reloaded. No, or closing the dialog, does nothing.
     */
    private void izmenakonta1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_izmenakonta1ActionPerformed
        String poruka = "Brisanje veze konta" +
            "za koja je uspostavljena veza\n" +
            "Briosanje veze ?\n\n";
        int response = JOptionPane.showConfirmDialog(null, poruka, "Brisanje veze", JOptionPane.YES_NO_OPTION);
        switch (response) {
            case 0:
                kontoController.brisanjeUspostavljeneVeze();
                grid.clearData();
                grid.reloadData();
                break;
            case 1:
                break;
            default:
                break;
        }
    }//GEN-LAST:event_izmenakonta1ActionPerformed

    /**
     * Called during setup and again before reloads. Each call builds a new key set holding
     * stariKonto and links the form to the grid, with navigatorBar2 as the form's navigator.
     */
    public final void poveziSaGrid() {
        // povezivanje forme i grida
        pkKonto = new HashSet();
        pkKonto.add("stariKonto");
        formPanel.linkGrid(grid, pkKonto, true, true, true, navigatorBar2);
    }

    /**
     * The mode is read before save so the check uses the mode the record was saved in. Only a
     * record saved from insert mode leads to copy, which starts a new record from the saved one
     * and returns focus to stariKonto for the next pair.
     */
    public void snimiPodatke() {
        int modeForme = formPanel.getMode();
        if (formPanel.save()) {
            if (modeForme == Consts.INSERT) {
                formPanel.copy();
                stariKonto.requestFocus();
            }
        } else {
            // On a failed save a message is shown, and focus goes back to stariKonto only when the
            // dialog returns OK.
            NotifyDescriptor d =
                new NotifyDescriptor.Message("Pogrešan upis\n pokusajte ponovo !!!");

            if (DialogDisplayer.getDefault().notify(d) == NotifyDescriptor.OK_OPTION) {
                stariKonto.requestFocus();
            }
        }
    }

    public void setKonto(String kontoSifra) {
        this.kontoSifra = kontoSifra;
    }

    public String getKonto() {
        return kontoSifra;
    }

    /**
     * Counts the rows of izmena_konta on the shared connection. Returns true only for a count
     * above zero, and false for zero rows, an empty result or an SQL exception.
     */
    private boolean kontrolaTabele() {
        boolean imaPodataka = false;
        int brojac = 0;
        try {
            // proveravam da li ima nešto u tabeli izmena_konta
            Statement stmt = conn.createStatement();
            ResultSet rset =
                stmt.executeQuery("SELECT count(*) FROM izmena_konta");
            if (rset.next()) {
                brojac = rset.getInt(1);
            }
            if (brojac > 0) {
                imaPodataka = true;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        return imaPodataka;
    }
}
