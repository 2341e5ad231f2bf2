/*
 * Builds a panel for a partner's bank accounts: a grid at the top lists account number, bank name
 * and order, and a detail form below shows and edits the selected row. The constructor wires the
 * grid to PartneriTekuciGridController, which both handles grid events and supplies its rows, and
 * wires the form to PartneriTekuciDetaljFrameController. It then links the form to the grid
 * through the partneriTekuciId key, so moving along the grid loads that record into the form.
 * Button and key handlers switch the form between modes, re-link it and reload it. The tabbed pane
 * passed to the second constructor is the one whose first tab the grid controller marks after each
 * load.
 */
package org.alrorex.sifarnici.partneri.tekuci;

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
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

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
import org.openswing.swing.table.columns.client.IntegerColumn;
import org.openswing.swing.table.columns.client.SpinnerNumberColumn;
import org.openswing.swing.table.columns.client.TextColumn;

public class PartneriTekuciFrame extends JPanel {
    /**
     * Serves as both the grid's controller and its data locator, so every grid load and delete
     * goes through this one object.
     */
    PartneriTekuciGridController gridController=null;
    PartneriTekuciDetaljFrameController detaljController=null;
    /**
     * Holds the attribute names that form the key shared by the grid and the form; poveziSaGrid
     * replaces it on each call.
     */
    HashSet pkId;
    /**
     * Stays null when the no-argument constructor is used.
     */
    JTabbedPane jTabbedPane=null;

    
    public PartneriTekuciFrame(){
       jBint();        
    }
    
   public PartneriTekuciFrame(JTabbedPane jTabbedPane){
       this.jTabbedPane=jTabbedPane;
        jBint();        
    }
   
   /**
    * The components must exist before the controllers are attached, so initComponents runs first.
    * The form is put in read-only mode before poveziSaGrid links it, so it starts as a viewer of
    * the selected row.
    */
   private void jBint(){
       initComponents();
        gridController=new PartneriTekuciGridController(this);
        getGrid().setController(gridController);
        getGrid().setGridDataLocator(gridController);
        getGrid().setOrderWithLoadData(false); 
        detaljController=new PartneriTekuciDetaljFrameController(this);
        getFormUnos().setFormController(detaljController);
        // read-only mode
        getFormUnos().setMode(0);
               
        poveziSaGrid();
   }

   
    public GridControl getGrid(){
        return grid;
    }
    
    
    public Form getFormUnos(){
        return formUnos;
    }
    
    public PartneriTekuciGridController getController(){
        return gridController;
    }
     
    
    /**
     * Returns the account-number field, the first input of the form, which callers focus on to
     * start typing.
     */
    public TextControl getTextSifra(){
       return  tekuciRacun;
    }
       
        public JTabbedPane getjTabbedPane(){
        return jTabbedPane;
    }

    
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel11 = new JPanel();
        deleteButton4 = new DeleteButton();
        reloadButton5 = new ReloadButton();
        navigatorBar5 = new NavigatorBar();
        grid = new GridControl();
        integerColumn4 = new IntegerColumn();
        textColumn5 = new TextColumn();
        textColumn6 = new TextColumn();
        spinnerNumberColumn1 = new SpinnerNumberColumn();
        jPanel12 = new JPanel();
        insertButton2 = new InsertButton();
        editButton2 = new EditButton();
        copyButton2 = new CopyButton();
        saveButton2 = new SaveButton();
        reloadButton6 = new ReloadButton();
        navigatorBar6 = new NavigatorBar();
        formUnos = new Form();
        tekuciRacun = new TextControl();
        numericControl14 = new NumericControl();
        naziv = new TextControl();
        labelControl29 = new LabelControl();
        labelControl31 = new LabelControl();
        labelControl34 = new LabelControl();
        numericControl15 = new NumericControl();
        labelControl32 = new LabelControl();

        jPanel11.setLayout(new FlowLayout(0, 0, 0));

        jPanel11.add(deleteButton4);

        reloadButton5.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton5ActionPerformed(evt);
            }
        });

        jPanel11.add(reloadButton5);

        jPanel11.add(navigatorBar5);

        // Rows are not fetched when the grid is shown; they arrive only through reloadData, for
        // example from reloadButton5, which calls the controller's loadData.
        grid.setAutoLoadData(false);
        grid.setDeleteButton(deleteButton4);
        grid.setNavBar(navigatorBar5);
        grid.setReloadButton(reloadButton5);
        // This class must match the value objects that loadData builds. Each column name below
        // must be an attribute of that class and a key of the controller's attribute2dbField map.
        grid.setValueObjectClassName("org.alrorex.VOObjekti.partneri.PartneriTekuciGridVO");
        // The id column stays in the grid although hidden, because poveziSaGrid links the form to
        // the grid by this attribute.
        integerColumn4.setColumnName("partneriTekuciId");
        integerColumn4.setColumnVisible(false);
        integerColumn4.setHeaderColumnName("iD");
        grid.getColumnContainer().add(integerColumn4);
        textColumn5.setColumnFilterable(true);
        textColumn5.setColumnName("tekuciRacun");
        textColumn5.setColumnSortable(true);
        textColumn5.setHeaderColumnName("Tekući račun");
        textColumn5.setPreferredWidth(200);
        grid.getColumnContainer().add(textColumn5);
        textColumn6.setColumnFilterable(true);
        textColumn6.setColumnName("nazivBanke");
        textColumn6.setColumnSortable(true);
        textColumn6.setHeaderColumnName("Naziv banke");
        textColumn6.setPreferredWidth(220);
        grid.getColumnContainer().add(textColumn6);
        // The order value is shown in the "Red" column; loadData sorts rows by this same field.
        spinnerNumberColumn1.setColumnName("vaznost");
        spinnerNumberColumn1.setHeaderColumnName("Red");
        spinnerNumberColumn1.setPreferredWidth(30);
        grid.getColumnContainer().add(spinnerNumberColumn1);

        jPanel12.setLayout(new FlowLayout(0, 0, 0));

        // Focus moves only on a mouse release. A programmatic doClick creates no mouse events, so
        // snimiPodatke moves the focus itself after starting an insert.
        insertButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                insertButton2MouseReleased(evt);
            }
        });

        jPanel12.add(insertButton2);

        editButton2.addMouseListener(new MouseAdapter() {
            public void mouseReleased(MouseEvent evt) {
                editButton2MouseReleased(evt);
            }
        });

        jPanel12.add(editButton2);

        jPanel12.add(copyButton2);

        jPanel12.add(saveButton2);

        reloadButton6.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                reloadButton6ActionPerformed(evt);
            }
        });

        jPanel12.add(reloadButton6);

        jPanel12.add(navigatorBar6);

        // The form works on PartneriTekuciVO, a different class from the grid's rows. The two are
        // matched only by the partneriTekuciId attribute that the link uses.
        formUnos.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriTekuciVO");
        formUnos.setCopyButton(copyButton2);
        formUnos.setEditButton(editButton2);
        formUnos.setInsertButton(insertButton2);
        formUnos.setReloadButton(reloadButton6);
        formUnos.setSaveButton(saveButton2);
        formUnos.setLayout(new GridBagLayout());

        tekuciRacun.setAttributeName("tekuciRacun");
        // Escape in this field cancels the current insert or edit without asking; see
        // tekuciRacunKeyReleased.
        tekuciRacun.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                tekuciRacunKeyReleased(evt);
            }
        });

        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.fill = GridBagConstraints.BOTH;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(1, 1, 0, 0);
        formUnos.add(tekuciRacun, gridBagConstraints1);

        numericControl14.setAttributeName("vaznost");

        GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
        gridBagConstraints2.gridx = 1;
        gridBagConstraints2.gridy = 1;
        // A negative ipadx makes the order field 20 pixels narrower than its preferred width.
        gridBagConstraints2.ipadx = -20;
        gridBagConstraints2.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints2.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericControl14, gridBagConstraints2);

        naziv.setAttributeName("nazivBanke");
        // Enter in the bank name field, the last input of the form, saves the record.
        naziv.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                nazivKeyReleased(evt);
            }
        });

        GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
        gridBagConstraints3.gridx = 1;
        gridBagConstraints3.gridy = 2;
        gridBagConstraints3.gridwidth = 4;
        gridBagConstraints3.fill = GridBagConstraints.BOTH;
        // Widens the bank name field by 250 pixels beyond its preferred width.
        gridBagConstraints3.ipadx = 250;
        gridBagConstraints3.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints3.insets = new Insets(1, 1, 0, 0);
        formUnos.add(naziv, gridBagConstraints3);

        labelControl29.setLabel("Id");

        GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
        gridBagConstraints4.gridx = 2;
        gridBagConstraints4.gridy = 1;
        gridBagConstraints4.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints4.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl29, gridBagConstraints4);

        labelControl31.setLabel("Redosled");

        GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints5.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl31, gridBagConstraints5);

        labelControl34.setLabel("Naziv");

        GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 2;
        gridBagConstraints6.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints6.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl34, gridBagConstraints6);

        // The id is shown but can never be typed, and it is left out when a record is copied, so a
        // copy is saved as a new row.
        numericControl15.setAttributeName("partneriTekuciId");
        numericControl15.setCanCopy(false);
        numericControl15.setEnabled(false);
        numericControl15.setEnabledOnEdit(false);
        numericControl15.setEnabledOnInsert(false);

        GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
        gridBagConstraints7.gridx = 3;
        gridBagConstraints7.gridy = 1;
        gridBagConstraints7.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints7.insets = new Insets(1, 1, 0, 0);
        formUnos.add(numericControl15, gridBagConstraints7);

        labelControl32.setLabel("Tekući");

        GridBagConstraints gridBagConstraints8 = new GridBagConstraints();
        gridBagConstraints8.gridx = 0;
        gridBagConstraints8.gridy = 0;
        gridBagConstraints8.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints8.insets = new Insets(1, 1, 0, 0);
        formUnos.add(labelControl32, gridBagConstraints8);

        // Only the grid can grow vertically (its maximum is Short.MAX_VALUE). The button bars and
        // the form keep their preferred heights, so resizing the panel changes the number of
        // visible rows.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, 273, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                    .addComponent(grid, GroupLayout.PREFERRED_SIZE, 489, GroupLayout.PREFERRED_SIZE)
                    .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grid, GroupLayout.DEFAULT_SIZE, 113, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel12, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(formUnos, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
    }//GEN-END:initComponents

    /**
     * Puts the cursor in the account field as soon as an insert starts.
     */
    private void insertButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_insertButton2MouseReleased
        tekuciRacun.requestFocus();
    }//GEN-LAST:event_insertButton2MouseReleased

    private void editButton2MouseReleased(MouseEvent evt) {//GEN-FIRST:event_editButton2MouseReleased
        tekuciRacun.requestFocus();
    }//GEN-LAST:event_editButton2MouseReleased

    /**
     * Asks before discarding unsaved changes. On yes, the form returns to read-only and reloads
     * the selected row. When the grid is empty there is no row to reload, so the form is only
     * switched to read-only.
     */
    private void reloadButton6ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton6ActionPerformed
        int izbor=OptionPane.showConfirmDialog(this,"Da li obustavljate promene ?","Prekid ažuriranja",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.INFORMATION_MESSAGE) ;
        if (izbor == JOptionPane.YES_OPTION) { 
          formUnos.setMode(0);
           if(getGrid().getVOListTableModel().getRowCount()>0){
              poveziSaGrid();
              formUnos.reload();
            }       
        }
    }//GEN-LAST:event_reloadButton6ActionPerformed

    /**
     * Escape works like the form's reload button but skips the confirmation.
     */
    private void tekuciRacunKeyReleased(KeyEvent evt) {//GEN-FIRST:event_tekuciRacunKeyReleased
        
        if (evt.getKeyCode() == KeyEvent.VK_ESCAPE){
             formUnos.setMode(0);
           if(getGrid().getVOListTableModel().getRowCount()>0){
              poveziSaGrid();
              formUnos.reload();
            }      
        }
    }//GEN-LAST:event_tekuciRacunKeyReleased

    private void nazivKeyReleased(KeyEvent evt) {//GEN-FIRST:event_nazivKeyReleased
        if (evt.getKeyCode() == KeyEvent.VK_ENTER)
          snimiPodatke();
    }//GEN-LAST:event_nazivKeyReleased

    /**
     * Clearing first removes the old rows before reloadData calls loadData again with the partner
     * id currently held by the grid controller.
     */
    private void reloadButton5ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_reloadButton5ActionPerformed
        grid.clearData();
        getGrid().reloadData();
    }//GEN-LAST:event_reloadButton5ActionPerformed
    
    
    /**
     * Links the form to the grid by partneriTekuciId, with navigatorBar6 as the form's navigator,
     * so selecting a grid row loads it into the form. It is called at construction, after a
     * cancel, and by the grid controller after a load or a double click.
     */
    public  final void poveziSaGrid(){
        pkId=new HashSet();
        pkId.add("partneriTekuciId");
         getFormUnos().linkGrid(getGrid(), pkId, true, true, true, navigatorBar6);
    }
    
    
    
    // <editor-fold defaultstate="collapsed" desc="Snimaj">
    public void snimiPodatke(){
        // The mode is read before saving, because the branch below must know whether the saved
        // record was a new one.
        int modeForme=getFormUnos().getMode();
        if (getFormUnos().save()){
            // after saving a new record, start the next insert
            if (modeForme==1){
                // Saving a new record chains straight into the next insert. For example: type an
                // account number, an order and a bank name, then press Enter; the row is stored,
                // the form is empty in insert mode and the cursor is back in the account field.
                // Saving an edited record stays on that record.
                insertButton2.doClick();
                getTextSifra().requestFocus();
             
            }
        }
        else {
            // On a failed save the form keeps its mode and content, so the user can correct the
            // input and press Enter again.
            OptionPane.showMessageDialog(this, "Pogrešan upis\n pokusajte ponovo !!!\n", "AisPmm (greška)", JOptionPane.INFORMATION_MESSAGE);
                tekuciRacun.requestFocus();
        }      
        
    }
// </editor-fold> 
    
    
    private CopyButton copyButton2;
    private DeleteButton deleteButton4;
    private EditButton editButton2;
    private Form formUnos;
    private GridControl grid;
    private InsertButton insertButton2;
    private IntegerColumn integerColumn4;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private LabelControl labelControl29;
    private LabelControl labelControl31;
    private LabelControl labelControl32;
    private LabelControl labelControl34;
    private NavigatorBar navigatorBar5;
    private NavigatorBar navigatorBar6;
    private TextControl naziv;
    private NumericControl numericControl14;
    private NumericControl numericControl15;
    private ReloadButton reloadButton5;
    private ReloadButton reloadButton6;
    private SaveButton saveButton2;
    private SpinnerNumberColumn spinnerNumberColumn1;
    private TextControl tekuciRacun;
    private TextColumn textColumn5;
    private TextColumn textColumn6;

    
}
