/*
 * Builds a two-tab panel of OpenSwing grids: a partner list, and a partner list with e-mail and
 * turnover. Each grid has its own reload, filter, export and navigation bar. The constructor lays
 * out every component first. It then attaches a controller to each grid that is both its event
 * handler and its data locator, so every load, reload or filter on a grid runs through that
 * controller's loadData. It also registers EN and SR XML resource files with ClientSettings and
 * selects SR. Each controller receives this panel and reaches the grids back through getGrid,
 * getGridEmail and getFilterColumn.
 */
package org.alrorex.sifarnici.partneri.pretraga;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import org.openswing.swing.client.GridControl;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.client.ClientSettings;

/**
 * Forma za pretragu partnera.
 */
public class PartneriPretragaFrame extends javax.swing.JPanel {

    /**
     * Controller of gridPartneri, created in jBint with this panel. It handles the grid's events
     * and supplies its rows.
     */
    PartneriPretragaGridController gridController = null;
    /**
     * Controller of gridEmail, built the same way as gridController but for the e-mail tab.
     */
    PartneriEmailGridController gridEmailController = null;
    HashSet pkId;
    String sifra = null;
    
    /** Creates new form PartneriPretragaFrame */
    public PartneriPretragaFrame() {
        // All setup happens in jBint, so the grids already have their controllers when the
        // constructor returns.
        jBint();
    }

    /**
     * The order matters: initComponents must run before the controllers are attached, because
     * gridPartneri and gridEmail are null until it has run.
     */
    private void jBint() {
        // Stays empty, so the ClientSettings built below gets no domains.
        Hashtable domains = new Hashtable();

        Hashtable xmlFiles = new Hashtable();
        Properties login = new Properties();

        // set permissions for each authorized operation (optional)...
        ButtonsAuthorizations auth = new ButtonsAuthorizations();
        auth.addButtonAuthorization("F1", true, true, true);



        // Creates every grid, column, button and panel. The setController calls below would throw
        // NullPointerException if they ran before it.
        initComponents();

        // The controller gets this panel so that deleteRecords can later reach gridPartneri
        // through getGrid.
        gridController = new PartneriPretragaGridController(this);
        gridPartneri.setController(gridController);
        // The same object is the data locator, so clicks on reload and navigation end in
        // PartneriPretragaGridController.loadData.
        gridPartneri.setGridDataLocator(gridController);
        // Turns off data reloading when the sort order changes, so sorting happens in the rows
        // already loaded.
        gridPartneri.setOrderWithLoadData(false);

        // PartneriEmailGridController is wired to the e-mail grid exactly as the partner
        // controller is wired above.
        gridEmailController = new PartneriEmailGridController(this);
        gridEmail.setController(gridEmailController);
        gridEmail.setGridDataLocator(gridEmailController);
        // Like the partner grid, the e-mail grid sorts its loaded rows without a new load.
        gridEmail.setOrderWithLoadData(false);



        // set the xml resources file to use...
        String noviXmlEn = "xml/Resources_en.xml";
        // Language codes are the keys and resource paths are the values. XMLResourcesFactory picks
        // a file by the code chosen with setLanguage.
        String noviXmlSr = "xml/Resources_sr.xml";
        xmlFiles.put("EN", noviXmlEn);
        xmlFiles.put("SR", noviXmlSr);

        // register the resources per language code ("EN" and "SR")
        ClientSettings cs = new ClientSettings(new XMLResourcesFactory(xmlFiles, false), domains);

        // Runs after the ClientSettings above has been built with the EN and SR files, so "SR"
        // must match one of the keys put into xmlFiles.
        ClientSettings.getInstance().setLanguage("SR");



    }

    /**
     * The partner grid. The controller uses it after a delete to move the selection.
     */
    public GridControl getGrid() {
         return gridPartneri;
    }

    /**
     * The e-mail grid, for callers outside this panel.
     */
    public GridControl getGridEmail() {
         return gridEmail;
    }

    /**
     * This is the "mesto" column of the partner grid, despite its name.
     */
    public TextColumn getFilterColumn() {
        return filterColumn;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTabbedPane1 = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        gridPartneri = new org.openswing.swing.client.GridControl();
        integerColumn1 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        nazivPartneraGrid = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn = new org.openswing.swing.table.columns.client.TextColumn();
        textColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn1 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn3 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn1 = new org.openswing.swing.table.columns.client.DecimalColumn();
        decimalColumn2 = new org.openswing.swing.table.columns.client.DecimalColumn();
        integerColumn2 = new org.openswing.swing.table.columns.client.IntegerColumn();
        jPanel4 = new javax.swing.JPanel();
        reloadButton2 = new org.openswing.swing.client.ReloadButton();
        filterButton2 = new org.openswing.swing.client.FilterButton();
        exportButton2 = new org.openswing.swing.client.ExportButton();
        navigatorBar2 = new org.openswing.swing.client.NavigatorBar();
        jPanel3 = new javax.swing.JPanel();
        gridEmail = new org.openswing.swing.client.GridControl();
        integerColumn3 = new org.openswing.swing.table.columns.client.IntegerColumn();
        textColumn2 = new org.openswing.swing.table.columns.client.TextColumn();
        nazivPartneraGrid1 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn4 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn5 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn6 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn7 = new org.openswing.swing.table.columns.client.TextColumn();
        filterColumn8 = new org.openswing.swing.table.columns.client.TextColumn();
        decimalColumn3 = new org.openswing.swing.table.columns.client.DecimalColumn();
        jPanel5 = new javax.swing.JPanel();
        reloadButton3 = new org.openswing.swing.client.ReloadButton();
        filterButton3 = new org.openswing.swing.client.FilterButton();
        exportButton3 = new org.openswing.swing.client.ExportButton();
        navigatorBar3 = new org.openswing.swing.client.NavigatorBar();

        // The form prefers 800x600, but the layouts below give each grid a fixed preferred width
        // of 1081.
        setPreferredSize(new java.awt.Dimension(800, 600));

        // Binding the buttons and the navigator bar to the grid makes them act on gridPartneri,
        // not on the e-mail grid.
        gridPartneri.setExportButton(exportButton2);
        gridPartneri.setFilterButton(filterButton2);
        gridPartneri.setNavBar(navigatorBar2);
        gridPartneri.setReloadButton(reloadButton2);
        // Rows are built as PartneriPretragaGridVO. The column names below must be attributes of
        // that class and keys of the attribute map in PartneriPretragaGridController.loadData.
        gridPartneri.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriPretragaGridVO");

        // A hidden id column. Its value reaches deleteRecords through getPartneriId and picks the
        // database row to delete.
        integerColumn1.setColumnName("partneriId");
        integerColumn1.setColumnVisible(false);
        integerColumn1.setHeaderColumnName("IdArt");
        gridPartneri.getColumnContainer().add(integerColumn1);

        // Filterable and sortable columns expose their attribute to the filter button. The
        // controller's attribute map turns it into a database field.
        textColumn1.setColumnFilterable(true);
        textColumn1.setColumnName("partneriSifra");
        textColumn1.setColumnSortable(true);
        textColumn1.setHeaderColumnName("Šifra");
        textColumn1.setPreferredWidth(60);
        gridPartneri.getColumnContainer().add(textColumn1);

        nazivPartneraGrid.setColumnFilterable(true);
        nazivPartneraGrid.setColumnName("kratakNaziv");
        nazivPartneraGrid.setColumnSortable(true);
        nazivPartneraGrid.setHeaderColumnName("Naziv partnera");
        nazivPartneraGrid.setPreferredWidth(240);
        gridPartneri.getColumnContainer().add(nazivPartneraGrid);

        filterColumn.setColumnFilterable(true);
        filterColumn.setColumnName("mesto");
        filterColumn.setColumnSortable(true);
        filterColumn.setHeaderColumnName("Mesto");
        filterColumn.setPreferredWidth(135);
        gridPartneri.getColumnContainer().add(filterColumn);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("pib");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Pib");
        textColumn4.setPreferredWidth(70);
        gridPartneri.getColumnContainer().add(textColumn4);

        filterColumn1.setColumnFilterable(true);
        filterColumn1.setColumnName("referent");
        filterColumn1.setColumnSortable(true);
        filterColumn1.setHeaderColumnName("Referent");
        filterColumn1.setPreferredWidth(120);
        gridPartneri.getColumnContainer().add(filterColumn1);

        filterColumn2.setColumnFilterable(true);
        filterColumn2.setColumnName("pravac");
        filterColumn2.setColumnSortable(true);
        filterColumn2.setHeaderColumnName("Pravac");
        filterColumn2.setPreferredWidth(120);
        gridPartneri.getColumnContainer().add(filterColumn2);

        filterColumn3.setColumnFilterable(true);
        filterColumn3.setColumnName("region");
        filterColumn3.setColumnSortable(true);
        filterColumn3.setHeaderColumnName("Region");
        filterColumn3.setPreferredWidth(120);
        gridPartneri.getColumnContainer().add(filterColumn3);

        // Two decimals are shown, and zero digits are hidden for amounts with no fractional part.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("vrednostLimit");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setHeaderColumnName("Ukupan limit");
        decimalColumn1.setHideZeroDigits(true);
        decimalColumn1.setPreferredWidth(80);
        gridPartneri.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("limituvaluti");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setHeaderColumnName("Limit valuta");
        decimalColumn2.setHideZeroDigits(true);
        decimalColumn2.setPreferredWidth(80);
        gridPartneri.getColumnContainer().add(decimalColumn2);

        // Unlike the other columns, zabrana is neither filterable nor sortable, so it only
        // displays the value.
        integerColumn2.setColumnName("zabrana");
        integerColumn2.setHeaderColumnName("Zb");
        integerColumn2.setPreferredWidth(20);
        gridPartneri.getColumnContainer().add(integerColumn2);

        // Left-aligned FlowLayout with zero gaps, so the buttons and the navigator bar sit side by
        // side with no spacing.
        jPanel4.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // Besides the grid's own binding to reloadButton2, this listener runs
        // reloadButton2ActionPerformed on each click.
        reloadButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel4.add(reloadButton2);
        jPanel4.add(filterButton2);
        jPanel4.add(exportButton2);
        jPanel4.add(navigatorBar2);

        javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The toolbar (425) and the grid (1081) are fixed at their preferred widths, so widening
        // the tab does not widen the grid.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, 425, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridPartneri, javax.swing.GroupLayout.PREFERRED_SIZE, 1081, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Vertically the grid starts at 540 and may grow to Short.MAX_VALUE, so it takes the extra
        // height. The toolbar keeps its preferred height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridPartneri, javax.swing.GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // First tab, holding the partner grid and its toolbar.
        jTabbedPane1.addTab("Pretraga Partnera", jPanel2);

        // The e-mail grid does not load when shown. Its rows appear only after a reload, for
        // example through reloadButton3ActionPerformed.
        gridEmail.setAutoLoadData(false);
        gridEmail.setExportButton(exportButton3);
        gridEmail.setFilterButton(filterButton3);
        gridEmail.setNavBar(navigatorBar3);
        gridEmail.setReloadButton(reloadButton3);
        // Rows are built as PartneriEmailGridVO, so the column names below must be attributes of
        // that class.
        gridEmail.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriEmailGridVO");

        // The column name is read from this class's NbBundle resource bundle by key. A missing key
        // makes NbBundle throw MissingResourceException while the form is built.
        integerColumn3.setColumnName(org.openide.util.NbBundle.getMessage(PartneriPretragaFrame.class, "PartneriPretragaFrame.integerColumn3.columnName")); // NOI18N
        integerColumn3.setColumnVisible(false);
        integerColumn3.setHeaderColumnName("IdArt");
        gridEmail.getColumnContainer().add(integerColumn3);

        textColumn2.setColumnFilterable(true);
        textColumn2.setColumnName("partneriSifra");
        textColumn2.setColumnSortable(true);
        textColumn2.setHeaderColumnName("Šifra");
        textColumn2.setPreferredWidth(60);
        gridEmail.getColumnContainer().add(textColumn2);

        nazivPartneraGrid1.setColumnFilterable(true);
        nazivPartneraGrid1.setColumnName("kratakNaziv");
        nazivPartneraGrid1.setColumnSortable(true);
        nazivPartneraGrid1.setHeaderColumnName("Naziv partnera");
        nazivPartneraGrid1.setPreferredWidth(240);
        gridEmail.getColumnContainer().add(nazivPartneraGrid1);

        filterColumn4.setColumnFilterable(true);
        filterColumn4.setColumnName("mesto");
        filterColumn4.setColumnSortable(true);
        filterColumn4.setHeaderColumnName("Mesto");
        filterColumn4.setPreferredWidth(135);
        gridEmail.getColumnContainer().add(filterColumn4);

        filterColumn5.setColumnFilterable(true);
        filterColumn5.setColumnName("referent");
        filterColumn5.setColumnSortable(true);
        filterColumn5.setHeaderColumnName("Referent");
        filterColumn5.setPreferredWidth(120);
        gridEmail.getColumnContainer().add(filterColumn5);

        filterColumn6.setColumnFilterable(true);
        filterColumn6.setColumnName("pravac");
        filterColumn6.setColumnSortable(true);
        filterColumn6.setHeaderColumnName("Pravac");
        filterColumn6.setPreferredWidth(120);
        gridEmail.getColumnContainer().add(filterColumn6);

        filterColumn7.setColumnFilterable(true);
        filterColumn7.setColumnName("region");
        filterColumn7.setColumnSortable(true);
        filterColumn7.setHeaderColumnName("Region");
        filterColumn7.setPreferredWidth(120);
        gridEmail.getColumnContainer().add(filterColumn7);

        // The only column that exists just on the e-mail grid, besides promet.
        filterColumn8.setColumnFilterable(true);
        filterColumn8.setColumnName("email");
        filterColumn8.setColumnSortable(true);
        filterColumn8.setHeaderColumnName("EMail");
        filterColumn8.setPreferredWidth(150);
        gridEmail.getColumnContainer().add(filterColumn8);

        // Promet is shown with two decimals and grouping separators. It is not filterable or
        // sortable.
        decimalColumn3.setColumnName("promet");
        decimalColumn3.setDecimals(2);
        decimalColumn3.setGrouping(true);
        decimalColumn3.setHeaderColumnName("Promet");
        gridEmail.getColumnContainer().add(decimalColumn3);

        jPanel5.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 0, 0));

        // The same reload wiring as the partner tab, but for gridEmail.
        reloadButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                reloadButton3ActionPerformed(evt);
            }
        });
        jPanel5.add(reloadButton3);
        jPanel5.add(filterButton3);
        jPanel5.add(exportButton3);
        jPanel5.add(navigatorBar3);

        javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, 425, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(gridEmail, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.PREFERRED_SIZE, 1081, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // Here the toolbar is fixed at 32 pixels high, while the grid grows from 540 like on the
        // first tab.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jPanel5, javax.swing.GroupLayout.PREFERRED_SIZE, 32, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridEmail, javax.swing.GroupLayout.DEFAULT_SIZE, 540, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        // Second tab, holding the e-mail grid and its toolbar.
        jTabbedPane1.addTab("Promet kupci email", jPanel3);

        // The tabbed pane fills the panel with zero gaps, except for the default container gap on
        // the right edge.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane1)
                .addGap(0, 0, 0))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Handles clicks on the partner grid's reload button.
     */
    private void reloadButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton2ActionPerformed
        // The rows are emptied first, so reloadData fills the grid only with what
        // PartneriPretragaGridController.loadData returns.
        gridPartneri.clearData();//brise sve usao u grid iz kontrolera.

        // This goes through the data locator set in jBint, which runs a new query.
        gridPartneri.reloadData();//poziva metod koji uzima podatke iz baze.
    }//GEN-LAST:event_reloadButton2ActionPerformed

    /**
     * Handles clicks on the e-mail grid's reload button.
     */
    private void reloadButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_reloadButton3ActionPerformed
        // This is the only reload path in this panel for gridEmail, since auto loading is off for
        // it.
        gridEmail.clearData();//brise sve usao u grid iz kontrolera.

        // The rows come from PartneriEmailGridController, the e-mail grid's data locator.
        gridEmail.reloadData();//poziva metod koji uzima podatke iz baze.
    }//GEN-LAST:event_reloadButton3ActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn1;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn2;
    private org.openswing.swing.table.columns.client.DecimalColumn decimalColumn3;
    private org.openswing.swing.client.ExportButton exportButton2;
    private org.openswing.swing.client.ExportButton exportButton3;
    private org.openswing.swing.client.FilterButton filterButton2;
    private org.openswing.swing.client.FilterButton filterButton3;
    /**
     * Returned by getFilterColumn.
     */
    private org.openswing.swing.table.columns.client.TextColumn filterColumn;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn1;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn2;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn3;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn4;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn5;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn6;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn7;
    private org.openswing.swing.table.columns.client.TextColumn filterColumn8;
    private org.openswing.swing.client.GridControl gridEmail;
    /**
     * Returned by getGrid and used by the controller after deletes.
     */
    private org.openswing.swing.client.GridControl gridPartneri;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn1;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn2;
    private org.openswing.swing.table.columns.client.IntegerColumn integerColumn3;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JTabbedPane jTabbedPane1;
    private org.openswing.swing.client.NavigatorBar navigatorBar2;
    private org.openswing.swing.client.NavigatorBar navigatorBar3;
    private org.openswing.swing.table.columns.client.TextColumn nazivPartneraGrid;
    private org.openswing.swing.table.columns.client.TextColumn nazivPartneraGrid1;
    private org.openswing.swing.client.ReloadButton reloadButton2;
    private org.openswing.swing.client.ReloadButton reloadButton3;
    private org.openswing.swing.table.columns.client.TextColumn textColumn1;
    private org.openswing.swing.table.columns.client.TextColumn textColumn2;
    private org.openswing.swing.table.columns.client.TextColumn textColumn4;
    // End of variables declaration//GEN-END:variables
}
