/*
 * Swing panel that lists artikli_plu rows in an OpenSwing GridControl under a toolbar with filter,
 * reload, export and navigator controls and an update button. The constructor builds the
 * components first, then creates an ArtikliPluGridController for this panel and gives it to the
 * grid as both controller and data locator. The update button calls the controller's updateNaziv,
 * which reaches back through getGridArtikliPlu to clear and reload the grid. Column names set here
 * are the VO attribute keys that the controller maps to SQL columns, so the names, the map and the
 * VO must change together.
 */
package org.alrorex.sifarnici.art;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

import org.openswing.swing.client.ExportButton;
import org.openswing.swing.client.FilterButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.table.columns.client.DecimalColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class ArtikliPluGridFrame extends JPanel {

    /**
     * Created in the constructor after initComponents and kept so that the update button can reach
     * updateNaziv.
     */
    ArtikliPluGridController gridController = null;
    private DecimalColumn decimalColumn1;
    private DecimalColumn decimalColumn2;
    private ExportButton exportButton1;
    private FilterButton filterButton2;
    private GridControl gridArtikliPlu;
    private JPanel jPanel2;
    private NavigatorBar navigatorBar1;
    private ReloadButton reloadButton2;
    private TextColumn textColumn4;
    private TextColumn textColumn5;
    private TextColumn textColumn6;
    private JButton updateNaziv;

    public ArtikliPluGridFrame() {

        // Must run first: gridArtikliPlu is null until initComponents creates it, and the
        // controller needs this panel to reach the grid.
        initComponents();
        gridController = new ArtikliPluGridController(this);
        gridArtikliPlu.setController(gridController);
        gridArtikliPlu.setGridDataLocator(gridController);
        // With this off, sorting by a column header reorders the rows already in memory instead of
        // calling loadData again, so the controller's ORDER BY plunaziv sets only the first order.
        gridArtikliPlu.setOrderWithLoadData(false);

    }

    /**
     * Used by ArtikliPluGridController.updateNaziv to clear and reload this grid.
     */
    public GridControl getGridArtikliPlu() {

        return gridArtikliPlu;
    }

    private void initComponents() {

        jPanel2 = new JPanel();
        filterButton2 = new FilterButton();
        reloadButton2 = new ReloadButton();
        exportButton1 = new ExportButton();
        navigatorBar1 = new NavigatorBar();
        updateNaziv = new JButton();
        gridArtikliPlu = new GridControl();
        textColumn6 = new TextColumn();
        textColumn5 = new TextColumn();
        textColumn4 = new TextColumn();
        decimalColumn1 = new DecimalColumn();
        decimalColumn2 = new DecimalColumn();

        // A toolbar row with no gaps, where controls appear left to right in the order they are
        // added: filter, reload, export, navigator, update.
        jPanel2.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
        jPanel2.add(filterButton2);

        reloadButton2.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                reloadButton2ActionPerformed(evt);
            }
        });
        jPanel2.add(reloadButton2);
        jPanel2.add(exportButton1);
        jPanel2.add(navigatorBar1);

        // The icon is read from the classpath at this path while the panel is being built.
        updateNaziv.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
        updateNaziv.setToolTipText("<html>Promeni naziv<br>\ni stope za fiskalni<br>\nuređaj</html>");
        updateNaziv.setMargin(new Insets(0, 0, 0, 0));
        // Setting the minimum, maximum and preferred sizes all to 32 by 32 keeps the button a
        // fixed square in the FlowLayout.
        updateNaziv.setMaximumSize(new Dimension(32, 32));
        updateNaziv.setMinimumSize(new Dimension(32, 32));
        updateNaziv.setPreferredSize(new Dimension(32, 32));
        updateNaziv.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {

                updateNazivActionPerformed(evt);
            }
        });
        jPanel2.add(updateNaziv);

        // Registers the toolbar controls with the grid so they act on it. The value object class
        // must be the same ArtikliPluGridVO that the controller's loadData passes to QueryUtil.
        gridArtikliPlu.setExportButton(exportButton1);
        gridArtikliPlu.setFilterButton(filterButton2);
        gridArtikliPlu.setNavBar(navigatorBar1);
        gridArtikliPlu.setReloadButton(reloadButton2);
        gridArtikliPlu.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliPluGridVO");

        // Each setColumnName must equal a key in the controller's attribute2dbField map.
        // sifraArtikla, plunaziv, newNaziv, stopa and newStopa are shown, while the id attributes
        // are loaded but have no column; all five shown columns can be filtered and sorted.
        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("sifraArtikla");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Šifra");

        gridArtikliPlu.getColumnContainer().add(textColumn6);

        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("plunaziv");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Stari naziv");
        textColumn5.setPreferredWidth(300);

        gridArtikliPlu.getColumnContainer().add(textColumn5);

        textColumn4.setColumnFilterable(true);
        textColumn4.setColumnName("newNaziv");
        textColumn4.setColumnSortable(true);
        textColumn4.setHeaderColumnName("Novi naziv");
        textColumn4.setPreferredWidth(300);

        gridArtikliPlu.getColumnContainer().add(textColumn4);

        // Both rate columns show two decimal places with digit grouping, so a rate of 20 appears
        // with two zero decimals.
        decimalColumn1.setColumnFilterable(true);
        decimalColumn1.setColumnName("stopa");
        decimalColumn1.setColumnSortable(true);
        decimalColumn1.setDecimals(2);
        decimalColumn1.setGrouping(true);
        decimalColumn1.setHeaderColumnName("Stari pdv");
        decimalColumn1.setPreferredWidth(60);

        gridArtikliPlu.getColumnContainer().add(decimalColumn1);

        decimalColumn2.setColumnFilterable(true);
        decimalColumn2.setColumnName("newStopa");
        decimalColumn2.setColumnSortable(true);
        decimalColumn2.setDecimals(2);
        decimalColumn2.setGrouping(true);
        decimalColumn2.setHeaderColumnName("Novi pdv");
        decimalColumn2.setPreferredWidth(60);

        gridArtikliPlu.getColumnContainer().add(decimalColumn2);

        // At preferred size the grid is 860 wide and the toolbar 334, both aligned to the left.
        // Vertically the toolbar keeps its preferred height, while the grid starts at 133 and
        // takes all remaining height.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(gridArtikliPlu, GroupLayout.PREFERRED_SIZE, 860, GroupLayout.PREFERRED_SIZE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 334, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(gridArtikliPlu, GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );
    }

    /**
     * Empties the grid before asking the controller for fresh rows through loadData.
     */
    private void reloadButton2ActionPerformed(ActionEvent evt) {

        gridArtikliPlu.clearData();
        gridArtikliPlu.reloadData();

    }

    /**
     * The confirmation, the procedure call and the grid reload all happen inside the controller.
     */
    private void updateNazivActionPerformed(ActionEvent evt) {

        gridController.updateNaziv();

    }
}
