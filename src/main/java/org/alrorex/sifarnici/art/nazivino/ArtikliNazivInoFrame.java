/*
 * Swing panel with a grid of foreign names for an article, a detail form below it, and a toolbar
 * for each. jBinit builds the components and attaches the grid controller to the grid. It attaches
 * the detail controller to the form and sets up the country combo in both the grid and the form
 * from one shared data locator. Last, it links the form to the grid by artikliNazivInoId. The grid
 * loads only on request. In the name field, Enter saves, and after an insert it starts the next
 * one. Escape, or a confirmed form reload, returns the form to read-only and links it to the grid
 * again.
 */
package org.alrorex.sifarnici.art.nazivino;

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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.alrorex.api.DrzaveComboDataLocator;
import org.openswing.swing.client.ComboBoxVOControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NavigatorBar;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.table.columns.client.ComboVOColumn;
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.TextColumn;
import org.openswing.swing.util.java.Consts;

public class ArtikliNazivInoFrame extends JPanel
{
  /**
   * Serves as both controller and data locator of the grid.
   */
  ArtikliNazivInoGridController gridArtikliNazivInoController = null;
  ArtikliNazivInoDetaljFrameController artikliNazivInoDetaljController = null;
  DrzaveComboDataLocator comboLocatorDrzave = null;
  /**
   * Key attribute set, rebuilt each time the form is linked to the grid.
   */
  HashSet pkArtikliNazivInoId;
  /**
   * Only stored and returned by getjTabbedPane; null when the no-argument constructor is used.
   */
  JTabbedPane jTabbedPane = null;
  private CopyButton copyButton3;
  private DeleteButton deleteButton5;
  private ComboBoxVOControl drzaveForma;
  private EditButton editButton3;
  private Form formArtikliNazivIno;
  private GridControl gridArtikliNazivIno;
  private InsertButton insertButton4;
  private IntegerColumn integerColumn5;
  private IntegerColumn integerColumn6;
  private JPanel jPanel14;
  private JPanel jPanel15;
  private LabelControl labelControl30;
  private LabelControl labelControl36;
  private LabelControl labelControl39;
  private NavigatorBar navigatorBar7;
  private NavigatorBar navigatorBar8;
  private ComboVOColumn nazivInoGrid;
  private NumericControl numericControl15;
  private ReloadButton reloadButton7;
  private ReloadButton reloadButton8;
  private SaveButton saveButton3;
  private TextColumn textColumn1;
  private TextControl textControl1;

  public ArtikliNazivInoFrame()
  {
      jBinit();
  }
  
  public ArtikliNazivInoFrame(JTabbedPane jTabbedPane)
  {
      this.jTabbedPane=jTabbedPane;
      jBinit();
  }
  
  /**
   * initComponents must run first, because it creates the grid, form and columns set up below.
   */
  private void jBinit()
  {
       initComponents();       
       gridArtikliNazivInoController=  new ArtikliNazivInoGridController(this);
       gridArtikliNazivIno.setController(gridArtikliNazivInoController);
       gridArtikliNazivIno.setGridDataLocator(gridArtikliNazivInoController);
       gridArtikliNazivIno.setOrderWithLoadData(false);
       
       artikliNazivInoDetaljController = new ArtikliNazivInoDetaljFrameController(this);
       formArtikliNazivIno.setFormController(artikliNazivInoDetaljController);
       // The form starts read-only and becomes editable only through the insert, edit or copy
       // buttons.
       formArtikliNazivIno.setMode(Consts.READONLY);
                
       //U GRIDU
       comboLocatorDrzave=  new DrzaveComboDataLocator();
       nazivInoGrid.setComboDataLocator(comboLocatorDrzave);
       nazivInoGrid.setComboValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.DrzaveLookupVO");
       // All lookup columns are hidden, then only the code (width 40) and the name (width 150) are
       // shown.
       nazivInoGrid.setAllColumnVisible(false);
       // Each link copies a lookup attribute of the chosen country into the attribute of the same
       // name on the row, so one choice fills drzaveId, oznakaDrzave and nazivDrzave.
       nazivInoGrid.addCombo2ParentLink("drzaveId","drzaveId");
       nazivInoGrid.addCombo2ParentLink("oznakaDrzave","oznakaDrzave");
       nazivInoGrid.setVisibleColumn("oznakaDrzave",true);
       nazivInoGrid.setPreferredWidthColumn("oznakaDrzave",40);
       nazivInoGrid.addCombo2ParentLink("nazivDrzave","nazivDrzave");
       nazivInoGrid.setVisibleColumn("nazivDrzave",true);
       nazivInoGrid.setPreferredWidthColumn("nazivDrzave",150);

       //NA FORMI
       drzaveForma.setComboDataLocator(comboLocatorDrzave);
       drzaveForma.setComboValueObjectClassName("org.alrorex.VOObjekti.tipdokumenta.DrzaveLookupVO");
       drzaveForma.setAllColumnVisible(false);
       drzaveForma.addCombo2ParentLink("drzaveId","drzaveId");
       drzaveForma.addCombo2ParentLink("oznakaDrzave","oznakaDrzave");
       drzaveForma.setVisibleColumn("oznakaDrzave",true);
       drzaveForma.setPreferredWidthColumn("oznakaDrzave",40);
       drzaveForma.addCombo2ParentLink("nazivDrzave","nazivDrzave");
       drzaveForma.setVisibleColumn("nazivDrzave",true);
       drzaveForma.setPreferredWidthColumn("nazivDrzave",150);
       
       // Linked last, after both controllers are in place.
       poveziSaGridArtikliNaizivIno();
       }

    
  /**
   * Used by the detail controller to find the selected row.
   */
  public GridControl getGridArtikliNazivIno()
  {
      return gridArtikliNazivIno;
  }
  
  public Form getFormArtikliNazivIno()
  {
        return formArtikliNazivIno;
  } 
  
  /**
   * Used by the detail controller to reload the country list for a new record.
   */
  public ComboBoxVOControl getDrzaveForma()
  {
        return drzaveForma;
  }     

    /**
     * Used by the detail controller to get the article key for a new record.
     */
    public ArtikliNazivInoGridController getArtikliNazivInoController()
  {
      return gridArtikliNazivInoController;
  }
   public JTabbedPane getjTabbedPane()
   {
      return jTabbedPane;
   }
  /**
   * Builds the top toolbar for the grid (delete, reload, navigator), the grid columns, the bottom
   * toolbar for the form (insert, edit, copy, save, reload, navigator) and the form fields, then
   * stacks everything vertically.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
    jPanel14 = new JPanel();
    deleteButton5 = new DeleteButton();
    reloadButton7 = new ReloadButton();
    navigatorBar7 = new NavigatorBar();
    gridArtikliNazivIno = new GridControl();
    integerColumn5 = new IntegerColumn();
    nazivInoGrid = new ComboVOColumn();
    integerColumn6 = new IntegerColumn();
    textColumn1 = new TextColumn();
    jPanel15 = new JPanel();
    insertButton4 = new InsertButton();
    editButton3 = new EditButton();
    copyButton3 = new CopyButton();
    saveButton3 = new SaveButton();
    reloadButton8 = new ReloadButton();
    navigatorBar8 = new NavigatorBar();
    formArtikliNazivIno = new Form();
    numericControl15 = new NumericControl();
    labelControl30 = new LabelControl();
    labelControl36 = new LabelControl();
    drzaveForma = new ComboBoxVOControl();
    labelControl39 = new LabelControl();
    textControl1 = new TextControl();

    jPanel14.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    jPanel14.add(deleteButton5);

    reloadButton7.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton7ActionPerformed(evt);
      }
    });

    jPanel14.add(reloadButton7);

    jPanel14.add(navigatorBar7);

    // The grid stays empty until reloadData is called, for example by the top reload button.
    gridArtikliNazivIno.setAutoLoadData(false);
    gridArtikliNazivIno.setDeleteButton(deleteButton5);
    gridArtikliNazivIno.setNavBar(navigatorBar7);
    gridArtikliNazivIno.setReloadButton(reloadButton7);
    gridArtikliNazivIno.setValueObjectClassName("org.alrorex.VOObjekti.artikli.ArtikliNazivInoGridVO");
    integerColumn5.setColumnName("artikliNazivInoiId");
    integerColumn5.setColumnVisible(false);
    integerColumn5.setHeaderColumnName("iD");
    gridArtikliNazivIno.getColumnContainer().add(integerColumn5);

    // Bound to drzaveId but shows the country code and name through the links set in jBinit.
    nazivInoGrid.setColumnName("drzaveId");
    nazivInoGrid.setHeaderColumnName("Država");
    nazivInoGrid.setPreferredWidth(250);
    gridArtikliNazivIno.getColumnContainer().add(nazivInoGrid);

    // Hidden; holds the article the row belongs to.
    integerColumn6.setColumnName("artikliId");
    integerColumn6.setColumnVisible(false);
    gridArtikliNazivIno.getColumnContainer().add(integerColumn6);

    // The name column is the only one set as filterable and sortable.
    textColumn1.setColumnFilterable(true);
    textColumn1.setColumnName("nazivIno");
    textColumn1.setColumnSortable(true);
    textColumn1.setHeaderColumnName("Naziv Ino");
    textColumn1.setPreferredWidth(250);
    gridArtikliNazivIno.getColumnContainer().add(textColumn1);

    jPanel15.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

    // Reacts to a real mouse release. doClick in snimiPodatkeArtikliNazivIno fires no mouse
    // events, so that method requests focus itself.
    insertButton4.addMouseListener(new MouseAdapter() {
      public void mouseReleased(MouseEvent evt) {
        insertButton4MouseReleased(evt);
      }
    });

    jPanel15.add(insertButton4);

    jPanel15.add(editButton3);

    jPanel15.add(copyButton3);

    jPanel15.add(saveButton3);

    reloadButton8.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        reloadButton8ActionPerformed(evt);
      }
    });

    jPanel15.add(reloadButton8);

    jPanel15.add(navigatorBar8);

    formArtikliNazivIno.setVOClassName("org.alrorex.VOObjekti.artikli.ArtikliNazivInoVO");
    formArtikliNazivIno.setCopyButton(copyButton3);
    formArtikliNazivIno.setEditButton(editButton3);
    formArtikliNazivIno.setInsertButton(insertButton4);
    formArtikliNazivIno.setReloadButton(reloadButton8);
    formArtikliNazivIno.setSaveButton(saveButton3);
    formArtikliNazivIno.setLayout(new GridBagLayout());

    // The id is filled from the database and is never editable or copied.
    numericControl15.setAttributeName("artikliNazivInoId");
    numericControl15.setCanCopy(false);
    numericControl15.setEnabled(false);
    numericControl15.setEnabledOnEdit(false);
    numericControl15.setEnabledOnInsert(false);
    // Form grid: row 0 has the Država label at x 0, the combo at x 1, the Id label at x 2 and the
    // id field at x 3; row 1 has the Naziv Ino label and the name field.
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliNazivIno.add(numericControl15, gridBagConstraints);

    labelControl30.setLabel("Id");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliNazivIno.add(labelControl30, gridBagConstraints);

    labelControl36.setLabel("Naziv Ino");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliNazivIno.add(labelControl36, gridBagConstraints);

    drzaveForma.setAttributeName("drzaveId");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliNazivIno.add(drzaveForma, gridBagConstraints);

    labelControl39.setLabel("Država");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formArtikliNazivIno.add(labelControl39, gridBagConstraints);

    textControl1.setAttributeName("nazivIno");
    textControl1.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        textControl1KeyReleased(evt);
      }
    });

    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    // Spans columns 1 to 3, so the name field runs under both the combo and the id.
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    formArtikliNazivIno.add(textControl1, gridBagConstraints);

    // Top toolbar, grid, bottom toolbar and form are stacked with no gaps. Only the grid grows
    // vertically, from a preferred 178 up to Short.MAX_VALUE.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(Alignment.LEADING)
          .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
          .addComponent(formArtikliNazivIno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
          .addComponent(gridArtikliNazivIno, GroupLayout.PREFERRED_SIZE, 539, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addComponent(jPanel14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(gridArtikliNazivIno, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE)
        .addGap(0, 0, 0)
        .addComponent(jPanel15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0)
        .addComponent(formArtikliNazivIno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, 0))
    );
  }//GEN-END:initComponents

    /**
     * Puts the cursor in the country combo when an insert starts from the mouse.
     */
    private void insertButton4MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton4MouseReleased
       drzaveForma.requestFocus();
    }//GEN-LAST:event_insertButton4MouseReleased

    /**
     * Asks before dropping unsaved changes. On yes, the form goes read-only and, if the grid has
     * rows, it is linked again and reloads the selected row. With an empty grid, only the mode
     * changes.
     */
    private void reloadButton8ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton8ActionPerformed
            int izbor = OptionPane.showConfirmDialog(this, 
                    "Da li obustavljate promene ?",
                    "Prekid ažuriranja",
                    JOptionPane.YES_NO_OPTION ,
                    JOptionPane.INFORMATION_MESSAGE);
          if (izbor == JOptionPane.YES_OPTION) {   
            formArtikliNazivIno.setMode(Consts.READONLY);
            if (gridArtikliNazivIno.getVOListTableModel().getRowCount()>0)
            {
                poveziSaGridArtikliNaizivIno();
                formArtikliNazivIno.reload();
            }
          }
      
    }//GEN-LAST:event_reloadButton8ActionPerformed

    private void textControl1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_textControl1KeyReleased
        // Escape acts like a confirmed form reload, with no dialog.
        if (evt.getKeyCode()==KeyEvent.VK_ESCAPE) // događaj - escape
        {   
            if (gridArtikliNazivIno.getVOListTableModel().getRowCount()>0)
            {
                formArtikliNazivIno.setMode(Consts.READONLY);

                poveziSaGridArtikliNaizivIno();
                formArtikliNazivIno.reload();
            }
        }
        
        // Enter saves the form from the name field.
        if (evt.getKeyCode()==KeyEvent.VK_ENTER) // događaj - enter
        {   
            snimiPodatkeArtikliNazivIno();
            return;
        }
        
    }//GEN-LAST:event_textControl1KeyReleased

    /**
     * Clears the grid, then reloads it through the grid controller.
     */
    private void reloadButton7ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton7ActionPerformed
       gridArtikliNazivIno.clearData();
       gridArtikliNazivIno.reloadData();
    }//GEN-LAST:event_reloadButton7ActionPerformed

    /**
     * The form follows the selected grid row, keyed by artikliNazivInoId, and navigatorBar8 steps
     * through the grid rows.
     */
    public final void poveziSaGridArtikliNaizivIno()
    {
        pkArtikliNazivInoId = new HashSet();
        pkArtikliNazivInoId.add("artikliNazivInoId");
        formArtikliNazivIno.linkGrid(gridArtikliNazivIno, pkArtikliNazivInoId, true, true, true, navigatorBar8);
    }

    public void snimiPodatkeArtikliNazivIno()
    {
         // The mode is read before save, so the check below reflects the mode the save ran in.
         int modeForme = formArtikliNazivIno.getMode();
         if(formArtikliNazivIno.save())
         {
            if ( modeForme == Consts.INSERT)
            {
                // After a successful insert, clicking insert opens another new record, whose
                // country is preset by createPersistentObject. For example, typing a name and
                // pressing Enter saves it and leaves a blank record ready for the next name.
                insertButton4.doClick();
                drzaveForma.requestFocus();
            }
         }
         else
         {
             // On a failed save the form keeps its mode and focus returns to the country combo for
             // correction.
             OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", 
                        JOptionPane.INFORMATION_MESSAGE);
             drzaveForma.requestFocus();
         }
    }
  

}
