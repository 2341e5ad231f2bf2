/*
 * Implements a Swing panel for showing, adding and editing rows of the tarife table through JDBC
 * on the connection from Konekcija.uzmiKonekciju(). The text of the status field acts as the mode
 * flag ("Prikaz", "Dodavanje", "Izmena", "Prekid"), and the focus handlers, the key bindings and
 * upisPodataka branch on it. primKey loads a row by key; giving the id field focus proposes the
 * next free key, and leaving it checks whether the typed key exists. Saving inserts or updates
 * depending on the mode. setTrazi must be called before dodajSlog, izmeniSlog, upisPodataka or
 * prekiniUnos, since they all call the TraziSifarnik it supplies.
 */
package org.alrorex.sifarnici;

import java.awt.Color;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashSet;
import java.util.Set;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Detail form for one tarife row. It shares a single ResultSet field between the query methods and
 * postaviPolja, so a row has to be read into the widgets before that cursor is closed or replaced.
 */
public class TarifeDetalji extends JPanel {

  
   private int v_primkey; //primarni kljuc sa kojim je panel pozvan
   /**
    * Set when the field initializer runs, before the constructor body, so the constructor can
    * already prepare statements on it. Every statement in this panel, including the ones prepared
    * for each insert and update, uses this one connection.
    */
   private Connection conn = Konekcija.uzmiKonekciju();
   /**
    * Prepared once in the constructor and reused for every call. Parameter 1 is always the
    * tarife_id.
    */
   private PreparedStatement primKeyStatement, maxKeyStatement, proveraKeyStatement, brisiSlogStatement;
   /**
    * The cursor of the most recent query. primKey and mTarife_idLostFocus position it on a row,
    * and postaviPolja reads columns from it, so postaviPolja only works between a successful
    * next() and close().
    */
   private ResultSet res;
   /**
    * Null until setTrazi is called. Every method that calls setPrimKey, postaviFocus or
    * uslovTabela on it depends on that call having happened first.
    */
   private TraziSifarnik trsif;
   
   
   /**
    * Wires the keyboard first, then builds the widgets, then sets the initial mode, then prepares
    * the statements. setStatus and setPoruka write into fields that initComponents creates, so
    * they cannot run before it.
    */
   public TarifeDetalji() {
       
       
        // sluzi za taster Enter da se ponasa kao Tab 
        Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS); 
        // The existing forward keys (Tab) are copied into a new set, so Enter is added next to
        // them and does not replace them.
        Set newForwardKeys = new HashSet(forwardKeys);
        newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)); 
        // Set on the panel, these keys apply to the child fields that have no traversal keys of
        // their own. That is how Enter moves from one field to the next.
        setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);

        // sluzi za taster Up da se ponasa kao Shift-Tab 
        Set backwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
        // Copied the same way, so the Up arrow is added to Shift+Tab as a second way back.
        Set newBackwardKeys = new HashSet(backwardKeys);
        newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)); 
        setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, newBackwardKeys);
	   
        Action snimiAction = new SnimiAction();
	Action prekiniAction = new PrekiniAction();
        
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes Ctrl+S and Ctrl+P fire while any field inside
        // the panel has focus, not only when the panel itself does.
        InputMap imap = getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        imap.put(KeyStroke.getKeyStroke("ctrl S"), "panel.save");
        imap.put(KeyStroke.getKeyStroke("ctrl P"), "panel.prekid");

        // The action map keys must match the strings used in the input map exactly, or the key
        // strokes resolve to no action.
        ActionMap amap = getActionMap();
        amap.put("panel.save", snimiAction);
        amap.put("panel.prekid", prekiniAction);
       
       
       initComponents();
       
       // The panel starts in "Prikaz" mode with a black message. dodajSlog or izmeniSlog moves it
       // into an editing mode.
       setStatus("Prikaz");
       setPoruka("U fazi ste prikaza podataka", true);
       
       
        // primKeyStatement and proveraKeyStatement run the same SELECT but are kept as separate
        // objects. A SQLException here is swallowed, so later use of these statements depends on
        // preparation having succeeded.
        try {
            primKeyStatement = conn.prepareStatement("SELECT * FROM tarife WHERE tarife_id = ?");
            maxKeyStatement = conn.prepareStatement("SELECT max(tarife_id) AS maxtar_id FROM tarife");
            proveraKeyStatement = conn.prepareStatement("SELECT * FROM tarife WHERE tarife_id = ?");
            brisiSlogStatement = conn.prepareStatement("DELETE FROM tarife WHERE tarife_id = ?");
        } catch (SQLException ex) {}
       
   }
   
   
    /**
     * Loads the row with the given key into the form, or resets the form when the key is absent.
     * For example, primKey(7) with no row 7 calls initPolja, which sets the id field to 0. SQL
     * errors propagate to the caller.
     */
    public void primKey(int v_primkey) throws SQLException {
           this.v_primkey = v_primkey;
           primKeyStatement.setInt(1, v_primkey);
           res = primKeyStatement.executeQuery();
           // postaviPolja has to run here, before res.close(), because it reads its column values
           // from this cursor.
           if (res.next()){
               postaviPolja();
           }else{
               initPolja();
           }
           res.close();
           
    }   
   
   
   
   
    /**
     * Builds every widget, its formatter, its listeners and the GroupLayout arrangement: a general
     * section, a one-line section with two konto fields, and two side-by-side columns of five
     * konto fields each, above the save/cancel/message row.
     */
    private void initComponents() {
        jButtonDodaj = new JButton();
        jPanelOpsti = new JPanel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel27 = new JLabel();
        jLabel24 = new JLabel();
        jLabel19 = new JLabel();
        jLabel25 = new JLabel();
        jTextFieldStatus = new JTextField();
        mTarife_id = new JFormattedTextField();
        mTarifeNaziv = new JTextField();
        mTarifeStopa = new JFormattedTextField();
        mTarifeFiskal = new JFormattedTextField();
        mIndStope = new JComboBox();
        mTarifeVrsta = new JComboBox();
        jPanelUkalk = new JPanel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        mKontoId = new JTextField();
        mKontoP = new JTextField();
        jPanelPrimPdv = new JPanel();
        jLabel7 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        mKontoPrimrn = new JTextField();
        mKontoDatavans = new JTextField();
        mKontoUvozdob = new JTextField();
        mKontoUslinlic = new JTextField();
        mKontoVracpdv = new JTextField();
        jPanelObracPdv = new JPanel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        jLabel16 = new JLabel();
        jLabel17 = new JLabel();
        jLabel18 = new JLabel();
        mKontoIzdatrn = new JTextField();
        mKontoPrimavans = new JTextField();
        mKontoSopstpot = new JTextField();
        mKontoProdajaim = new JTextField();
        mKontoMaloprod = new JTextField();
        jTextFieldPoruka = new JTextField();
        jLabel20 = new JLabel();
        jButtonSacuvaj = new JButton();
        jButtonPrekini = new JButton();

        // The icon is loaded from an absolute file path. This button gets a listener but is not
        // placed in any of the layouts below.
        jButtonDodaj.setIcon(new ImageIcon("D:\\icone\\add.gif"));
        jButtonDodaj.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jButtonDodaj.text"));
        jButtonDodaj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDodajActionPerformed(evt);
            }
        });

        setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.border.title")));

        jPanelOpsti.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jPanelOpsti.border.title")));

        jLabel21.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel21.text"));

        jLabel22.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel22.text"));

        jLabel23.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel23.text"));

        jLabel27.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel27.text"));

        jLabel24.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel24.text"));

        jLabel19.setText("Status");

        jLabel25.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel25.text"));

        // Holds the mode string that getStatus returns. Because it is neither editable nor
        // focusable, only code can change the mode, and Enter traversal skips it.
        jTextFieldStatus.setEditable(false);
        jTextFieldStatus.setFont(new java.awt.Font("Tahoma", 1, 11));
        jTextFieldStatus.setFocusable(false);

        // The "#0" pattern keeps the key a whole number. For example, typing 18 commits as a
        // Number with value 18, and any text that does not parse makes commitEdit throw
        // ParseException.
        mTarife_id.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
        mTarife_id.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Gaining focus proposes the next key and switches to "Dodavanje". Losing focus validates
        // the typed key, so both handlers run each time the user passes through this field.
        mTarife_id.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                mTarife_idFocusGained(evt);
            }
            public void focusLost(FocusEvent evt) {
                mTarife_idLostFocus(evt);
            }
        });
        // Only Escape is handled, and only in "Dodavanje" mode (see mTarife_idKeyPressed).
        mTarife_id.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                mTarife_idKeyPressed(evt);
            }
        });

        // Shows the rate with two decimals. For example, a stored 20 is displayed as 20.00.
        mTarifeStopa.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0.00"))));
        mTarifeStopa.setSelectionEnd(6);

        mTarifeFiskal.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));

        // The selected index, not the text, is what gets stored in ind_stope. Index 0 through 3
        // follow this order, so reordering or inserting items changes the meaning of rows already
        // saved.
        mIndStope.setModel(new DefaultComboBoxModel<>(new String[] { "Viša", "Niža", "Poljoprivrednik", "Oslobođeno" }));

        // The selected index is stored in tarifevrsta, with 0 for the first item and 1 for the
        // second.
        mTarifeVrsta.setModel(new DefaultComboBoxModel<>(new String[] { "Roba", "Usluga" }));

        // Left column of labels, then a column with the key and status on the first row, the name
        // on the second, rate and fiscal mark on the third, and type and rate indicator on the
        // fourth.
        GroupLayout jPanelOpstiLayout = new GroupLayout(jPanelOpsti);
        jPanelOpsti.setLayout(jPanelOpstiLayout);
        jPanelOpstiLayout.setHorizontalGroup(
            jPanelOpstiLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelOpstiLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelOpstiLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel27)
                    .addComponent(jLabel24)
                    .addComponent(jLabel22)
                    .addComponent(jLabel21))
                .addGap(15, 15, 15)
                .addGroup(jPanelOpstiLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanelOpstiLayout.createSequentialGroup()
                        .addComponent(mTarife_id, GroupLayout.PREFERRED_SIZE, 58, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 139, Short.MAX_VALUE)
                        .addComponent(jLabel19)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jTextFieldStatus, GroupLayout.PREFERRED_SIZE, 121, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanelOpstiLayout.createSequentialGroup()
                        .addComponent(mTarifeVrsta, GroupLayout.PREFERRED_SIZE, 77, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel25)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(mIndStope, 0, 225, Short.MAX_VALUE))
                    .addGroup(jPanelOpstiLayout.createSequentialGroup()
                        .addComponent(mTarifeStopa, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 168, Short.MAX_VALUE)
                        .addComponent(jLabel23)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(mTarifeFiskal, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                    .addComponent(mTarifeNaziv, GroupLayout.DEFAULT_SIZE, 353, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanelOpstiLayout.setVerticalGroup(
            jPanelOpstiLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelOpstiLayout.createSequentialGroup()
                .addGroup(jPanelOpstiLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel27)
                    .addComponent(mTarife_id, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextFieldStatus, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel19))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelOpstiLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel22)
                    .addComponent(mTarifeNaziv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelOpstiLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel24)
                    .addComponent(mTarifeStopa, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mTarifeFiskal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel23))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelOpstiLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(mTarifeVrsta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel21)
                    .addComponent(mIndStope, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel25))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // A single row holding two konto fields with their labels.
        jPanelUkalk.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jPanelUkalk.border.title")));

        jLabel8.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel8.text"));

        jLabel9.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel9.text"));

        GroupLayout jPanelUkalkLayout = new GroupLayout(jPanelUkalk);
        jPanelUkalk.setLayout(jPanelUkalkLayout);
        jPanelUkalkLayout.setHorizontalGroup(
            jPanelUkalkLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelUkalkLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel8)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(mKontoId, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addGap(30, 30, 30)
                .addComponent(jLabel9)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(mKontoP, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(23, Short.MAX_VALUE))
        );
        jPanelUkalkLayout.setVerticalGroup(
            jPanelUkalkLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelUkalkLayout.createSequentialGroup()
                .addGroup(jPanelUkalkLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(mKontoP, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(mKontoId, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Five labelled konto fields stacked vertically. The field column is not resizable
        // (false), so the fields keep the preferred width of mKontoPrimrn.
        jPanelPrimPdv.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jPanelPrimPdv.border.title")));

        jLabel7.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel7.text"));

        jLabel10.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel10.text"));

        jLabel11.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel11.text"));

        jLabel12.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel12.text"));

        jLabel13.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel13.text"));

        GroupLayout jPanelPrimPdvLayout = new GroupLayout(jPanelPrimPdv);
        jPanelPrimPdv.setLayout(jPanelPrimPdvLayout);
        jPanelPrimPdvLayout.setHorizontalGroup(
            jPanelPrimPdvLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelPrimPdvLayout.createSequentialGroup()
                .addGroup(jPanelPrimPdvLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(jLabel10)
                    .addComponent(jLabel11)
                    .addComponent(jLabel12)
                    .addComponent(jLabel13))
                .addPreferredGap(ComponentPlacement.RELATED, 7, Short.MAX_VALUE)
                .addGroup(jPanelPrimPdvLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(mKontoVracpdv)
                    .addComponent(mKontoUslinlic)
                    .addComponent(mKontoUvozdob)
                    .addComponent(mKontoDatavans)
                    .addComponent(mKontoPrimrn, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanelPrimPdvLayout.setVerticalGroup(
            jPanelPrimPdvLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelPrimPdvLayout.createSequentialGroup()
                .addGroup(jPanelPrimPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(mKontoPrimrn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelPrimPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(mKontoDatavans, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelPrimPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(mKontoUvozdob, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelPrimPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel12)
                    .addComponent(mKontoUslinlic, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelPrimPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel13)
                    .addComponent(mKontoVracpdv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // A second stack of five konto fields. Its last field, mKontoMaloprod, is where the Enter
        // traversal reaches the save button.
        jPanelObracPdv.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jPanelObracPdv.border.title")));

        jLabel14.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel14.text"));

        jLabel15.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel15.text"));

        jLabel16.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel16.text"));

        jLabel17.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel17.text"));

        jLabel18.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel18.text"));

        // When focus moves from this last field straight to the save button, which is what Enter
        // does at the end of the form, the data is saved without a click.
        mKontoMaloprod.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                mKontoMaloprodFocusLost(evt);
            }
        });
        // The handler this listener calls has an empty body, so property changes on the field
        // trigger nothing.
        mKontoMaloprod.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                mKontoMaloprodPropertyChange(evt);
            }
        });

        GroupLayout jPanelObracPdvLayout = new GroupLayout(jPanelObracPdv);
        jPanelObracPdv.setLayout(jPanelObracPdvLayout);
        jPanelObracPdvLayout.setHorizontalGroup(
            jPanelObracPdvLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelObracPdvLayout.createSequentialGroup()
                .addGroup(jPanelObracPdvLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel15)
                    .addComponent(jLabel16)
                    .addComponent(jLabel17)
                    .addComponent(jLabel18)
                    .addComponent(jLabel14))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelObracPdvLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(mKontoSopstpot)
                    .addComponent(mKontoPrimavans)
                    .addComponent(mKontoProdajaim)
                    .addComponent(mKontoMaloprod)
                    .addComponent(mKontoIzdatrn, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanelObracPdvLayout.setVerticalGroup(
            jPanelObracPdvLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanelObracPdvLayout.createSequentialGroup()
                .addGroup(jPanelObracPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel14)
                    .addComponent(mKontoIzdatrn, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelObracPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel15)
                    .addComponent(mKontoPrimavans, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelObracPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel16)
                    .addComponent(mKontoSopstpot, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelObracPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel17)
                    .addComponent(mKontoProdajaim, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanelObracPdvLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel18)
                    .addComponent(mKontoMaloprod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        // Not focusable, so Enter/Tab traversal skips the message line. Messages are only written
        // through setPoruka.
        jTextFieldPoruka.setFont(new java.awt.Font("Tahoma", 1, 11));
        jTextFieldPoruka.setFocusable(false);

        jLabel20.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jLabel20.text"));

        jButtonSacuvaj.setIcon(new ImageIcon("D:\\icone\\Save16z.gif"));
        jButtonSacuvaj.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jButtonSacuvaj.text"));
        jButtonSacuvaj.setToolTipText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jButtonSacuvaj.toolTipText"));
        // Zero margins keep the icon buttons compact. They sit with a zero gap between them in the
        // bottom row.
        jButtonSacuvaj.setMargin(new Insets(0, 0, 0, 0));
        jButtonSacuvaj.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonSacuvajActionPerformed(evt);
            }
        });

        jButtonPrekini.setIcon(new ImageIcon("D:\\icone\\cut16.gif"));
        jButtonPrekini.setText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jButtonPrekini.text"));
        jButtonPrekini.setToolTipText(NbBundle.getMessage(TarifeDetalji.class, "TarifeDetalji.jButtonPrekini.toolTipText"));
        jButtonPrekini.setMargin(new Insets(0, 0, 0, 0));
        jButtonPrekini.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonPrekiniActionPerformed(evt);
            }
        });

        // Stacks the four sections above the button and message row. The two PDV panels sit side
        // by side, and the button row shares their combined width.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanelOpsti, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanelUkalk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING, false)
                        .addGroup(Alignment.LEADING, layout.createSequentialGroup()
                            .addComponent(jButtonSacuvaj)
                            .addGap(0, 0, 0)
                            .addComponent(jButtonPrekini)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jLabel20)
                            .addPreferredGap(ComponentPlacement.UNRELATED)
                            .addComponent(jTextFieldPoruka))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jPanelPrimPdv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(jPanelObracPdv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(41, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanelOpsti, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanelUkalk, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanelPrimPdv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jPanelObracPdv, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jButtonSacuvaj)
                    .addComponent(jButtonPrekini)
                    .addComponent(jLabel20)
                    .addComponent(jTextFieldPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Selects the whole rate text so that the next keystroke replaces it instead of appending to
     * it.
     */
    private void jButtonDodajActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonDodajActionPerformed
       
     mTarifeStopa.selectAll();
        
    }//GEN-LAST:event_jButtonDodajActionPerformed

    /**
     * Every focus gain on the key field switches to "Dodavanje" and proposes max(tarife_id)+1. For
     * example, with a highest key of 17 the field shows 18. On an empty table MAX yields SQL NULL,
     * getInt returns 0, and the proposal is 1.
     */
    private void mTarife_idFocusGained(FocusEvent evt) {//GEN-FIRST:event_mTarife_idFocusGained
        
        try {
            setStatus("Dodavanje");
            res = maxKeyStatement.executeQuery();
            if (res.next()){
                mTarife_id.setValue(res.getInt("maxtar_id") + 1);
            }
            res.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }

        
    }//GEN-LAST:event_mTarife_idFocusGained

    /**
     * Acts only in "Dodavanje" mode. Moving forward to the name field validates the typed key,
     * while any other destination (Up, a mouse click) shows a red prompt and pulls focus back. In
     * any other mode, losing focus just sets "Prikaz".
     */
    private void mTarife_idLostFocus(FocusEvent evt) {//GEN-FIRST:event_mTarife_idLostFocus
       
        if (getStatus().equals("Dodavanje")){
            if(mTarifeNaziv.equals(evt.getOppositeComponent())){
                try {
                    // The typed text becomes the field value only after commitEdit. Without it,
                    // getValue would still return the proposed max+1 rather than what the user
                    // typed.
                    mTarife_id.commitEdit();
                    int unesenBroj = ((Number)mTarife_id.getValue()).intValue();
                    proveraKeyStatement.setInt(1, unesenBroj);
                    res = proveraKeyStatement.executeQuery();
                    // The key already exists, so the form loads that row and switches to "Izmena".
                    // Saving then updates the row instead of inserting. If the key is free, the
                    // mode stays "Dodavanje" with the typed number.
                    if (res.next()){
                       postaviPolja();
                       setStatus("Izmena");
                       mTarifeNaziv.requestFocus();
                    }
                    res.close();
                } catch (ParseException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (SQLException ex) {}
                
            }else{
                setPoruka("Unesite Šifru, Enter-Potvrda,Esc-Prekid !!!", false);
                mTarife_id.requestFocus();
            }
       }else{
           setStatus("Prikaz");
       }
       
    }//GEN-LAST:event_mTarife_idLostFocus

    private void mTarife_idKeyPressed(KeyEvent evt) {//GEN-FIRST:event_mTarife_idKeyPressed
       
        // Escape cancels only while adding. The status is set to "Prekid" after prekiniUnos has
        // set "Prikaz", so when the key field then loses focus the handler does not see
        // "Dodavanje" and does not force focus back.
        if(evt.getKeyCode() == KeyEvent.VK_ESCAPE && getStatus().equals("Dodavanje")){
            prekiniUnos();
            setStatus("Prekid");
        }
        
    }//GEN-LAST:event_mTarife_idKeyPressed

    /**
     * Fires on every focus loss of the last konto field, but saves only when the field that
     * receives focus is the save button.
     */
    private void mKontoMaloprodFocusLost(FocusEvent evt) {//GEN-FIRST:event_mKontoMaloprodFocusLost
     
        if(jButtonSacuvaj.equals(evt.getOppositeComponent())){
            upisPodataka();
        }
        
    }//GEN-LAST:event_mKontoMaloprodFocusLost

    private void jButtonSacuvajActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonSacuvajActionPerformed
        
        upisPodataka();
        
    }//GEN-LAST:event_jButtonSacuvajActionPerformed

    private void jButtonPrekiniActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButtonPrekiniActionPerformed
       
        prekiniUnos();
        
    }//GEN-LAST:event_jButtonPrekiniActionPerformed

    private void mKontoMaloprodPropertyChange(PropertyChangeEvent evt) {//GEN-FIRST:event_mKontoMaloprodPropertyChange
        
        
      
    }//GEN-LAST:event_mKontoMaloprodPropertyChange
    
    
  
    
    /**
     * Copies the current row of res into the widgets. The caller must have positioned res on a
     * row. tarifevrsta must be 0–1 and ind_stope 0–3 (or -1 for no selection), because
     * setSelectedIndex throws IllegalArgumentException for other values.
     */
    public void postaviPolja(){
       
       try {
            // Set to the row's key, which mTarife_idLostFocus and the save methods later read back
            // with getValue.
            mTarife_id.setValue(res.getInt("tarife_id"));
            mTarifeNaziv.setText(res.getString("tarifenaziv"));
            mTarifeStopa.setValue(res.getFloat("tarifestopa"));
            mTarifeFiskal.setValue(res.getInt("tarifefiskal"));
            mTarifeVrsta.setSelectedIndex(res.getInt("tarifevrsta"));
            mIndStope.setSelectedIndex(res.getInt("ind_stope"));
            mKontoId.setText(res.getString("konto_id"));
            mKontoP.setText(res.getString("konto_9"));
            mKontoPrimrn.setText(res.getString("konto_primrn"));
            mKontoDatavans.setText(res.getString("konto_datavans"));
            mKontoUvozdob.setText(res.getString("konto_uvozdob"));
            mKontoUslinlic.setText(res.getString("konto_uslinlic"));
            mKontoVracpdv.setText(res.getString("konto_vracpdv"));
            mKontoIzdatrn.setText(res.getString("konto_izdatrn"));
            mKontoPrimavans.setText(res.getString("konto_primavans"));
            mKontoSopstpot.setText(res.getString("konto_sopstpot"));
            mKontoProdajaim.setText(res.getString("konto_prodajaim"));
            mKontoMaloprod.setText(res.getString("konto_maloprod"));
            

        } catch (SQLException ex) {}
       
    }
    
    
    /**
     * Resets the form to defaults for a new entry: key 0, placeholder name, rate 0, fiscal mark 1,
     * the first item in both combos, and empty konto fields. The key 0 is replaced with max+1 as
     * soon as the key field gains focus.
     */
    public void initPolja(){

            mTarife_id.setValue(0);
            mTarifeNaziv.setText("Naziv Tarife");
            mTarifeNaziv.selectAll(); // samo selektuje tekst, da bi ga kasnije obrisalo pri promeni teksta
            mTarifeStopa.setValue(0);
            mTarifeFiskal.setValue(1);
            mTarifeVrsta.setSelectedIndex(0);
            mIndStope.setSelectedIndex(0);
            mKontoId.setText("");
            mKontoP.setText("");
            mKontoPrimrn.setText("");
            mKontoDatavans.setText("");
            mKontoUvozdob.setText("");
            mKontoUslinlic.setText("");
            mKontoVracpdv.setText("");
            mKontoIzdatrn.setText("");
            mKontoPrimavans.setText("");
            mKontoSopstpot.setText("");
            mKontoProdajaim.setText("");
            mKontoMaloprod.setText("");
            
   }
   
    
    /**
     * Switches the form between editing and read-only. The combos and both buttons are enabled or
     * disabled, while the text fields only have their focusability toggled. The text fields stay
     * enabled but cannot be reached by keyboard or mouse focus while b is false.
     */
    public void omoguciPolja(boolean b){
     
        mTarifeVrsta.setEnabled(b);
        mIndStope.setEnabled(b);
        jButtonSacuvaj.setEnabled(b);
        jButtonPrekini.setEnabled(b);
        mTarife_id.setFocusable(b);
        mTarifeNaziv.setFocusable(b);
        mTarifeStopa.setFocusable(b);
        mTarifeFiskal.setFocusable(b);
        mKontoPrimrn.setFocusable(b);
        mKontoDatavans.setFocusable(b);
        mKontoUvozdob.setFocusable(b);
        mKontoUslinlic.setFocusable(b);
        mKontoVracpdv.setFocusable(b);
        mKontoIzdatrn.setFocusable(b);
        mKontoPrimavans.setFocusable(b);
        mKontoSopstpot.setFocusable(b);
        mKontoProdajaim.setFocusable(b);
        mKontoMaloprod.setFocusable(b);
        mKontoId.setFocusable(b);
        mKontoP.setFocusable(b);
         
    }
    
    
    /**
     * Starts adding. The current key is passed to trsif before initPolja overwrites it with 0. The
     * final requestFocus on the key field triggers mTarife_idFocusGained, which sets "Dodavanje"
     * and proposes the next key.
     */
    public void dodajSlog(){
        
        // Requires the key field to hold a Number. A loaded row or an earlier initPolja guarantees
        // that.
        trsif.setPrimKey(((Number)mTarife_id.getValue()).intValue());
        omoguciPolja(true);
        initPolja();
        mTarife_id.requestFocus();
        
    }
    
    
    /**
     * Starts editing the loaded row. The key field is made unfocusable so the key cannot change,
     * and upisPodataka later reads that unfocusable state to return to browsing after the save
     * instead of continuing with another entry.
     */
    public void izmeniSlog(){
        
        trsif.setPrimKey(((Number)mTarife_id.getValue()).intValue());
        omoguciPolja(true);
        mTarife_id.setFocusable(false);
        mTarifeNaziv.setFocusable(true);
        setStatus("Izmena");
        setPoruka("U fazi ste izmene podataka", true);
        mTarifeNaziv.requestFocus();
        
    }
    
    /**
     * Inserts the form as a new row under the first free key at or above the typed one, and writes
     * that key back into the field. For example, typed 18 with rows 18 and 19 already present
     * inserts row 20, and the field shows 20.
     */
    public void upisiSlog(){
        
           
        try {
            int unesenBroj = ((Number)mTarife_id.getValue()).intValue();
            
            // Each pass checks one candidate key. The loop ends only through the break after a
            // successful insert, or by leaving through a SQLException.
            while(true){
                proveraKeyStatement.setInt(1, unesenBroj);
                res = proveraKeyStatement.executeQuery();
                if (res.next()){ //vec je zauzet unesenBroj
                    unesenBroj = unesenBroj + 1;
                    res.close();
                }else{ //prazan je unesenbroj, kao primarni kljuc upisuje se u bazu
                    
                    res.close();
                    mTarife_id.setValue(unesenBroj); //postavlja u polje vrednost sa primarnim kljucem
                    
                    // Prepared fresh for each insert. The 18 placeholders follow the column list
                    // in order, so adding a column means changing both the list and the parameter
                    // numbers below.
                    PreparedStatement stm = conn.prepareStatement(" INSERT INTO tarife  (tarife_id, tarifenaziv, tarifestopa, "
                                        + "tarifefiskal, tarifevrsta, ind_stope, konto_id, konto_9, "
                                        + "konto_primrn, konto_datavans, konto_uvozdob, konto_uslinlic, "
                                        + "konto_vracpdv, konto_izdatrn, konto_primavans, konto_sopstpot, "
                                        + "konto_prodajaim, konto_maloprod) VALUES ( "
                                        + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )");
                    // setObject passes whatever Number the formatted field currently holds,
                    // leaving the conversion to the column type to the driver.
                    stm.setObject(1, mTarife_id.getValue());
                    stm.setString(2, mTarifeNaziv.getText());
                    stm.setObject(3, mTarifeStopa.getValue());
                    stm.setObject(4, mTarifeFiskal.getValue());
                    // The combo positions are stored as plain integers, which postaviPolja reads
                    // back with setSelectedIndex.
                    stm.setInt(5, mTarifeVrsta.getSelectedIndex());
                    stm.setInt(6, mIndStope.getSelectedIndex());
                    stm.setString(7, mKontoId.getText());
                    stm.setString(8, mKontoP.getText());
                    stm.setString(9, mKontoPrimrn.getText());
                    stm.setString(10, mKontoDatavans.getText());
                    stm.setString(11, mKontoUvozdob.getText());
                    stm.setString(12, mKontoUslinlic.getText());
                    stm.setString(13, mKontoVracpdv.getText());
                    stm.setString(14, mKontoIzdatrn.getText());
                    stm.setString(15, mKontoPrimavans.getText());
                    stm.setString(16, mKontoSopstpot.getText());
                    stm.setString(17, mKontoProdajaim.getText());
                    stm.setString(18, mKontoMaloprod.getText());
                    stm.executeUpdate();
                    stm.close();
                    // trsif receives the key that was actually written, which may be higher than
                    // the one the user typed.
                    trsif.setPrimKey(((Number)mTarife_id.getValue()).intValue());
                    break;
                }
            }
            
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }        
        
    }
    
    
    /**
     * Deletes the row with the given key and reports it in red. It does not touch the form fields
     * or trsif, so refreshing any list is left to the caller.
     */
    public void obrisiSlog(int prim_key){
       
       try {
           brisiSlogStatement.setInt(1, prim_key);
           brisiSlogStatement.executeUpdate();
           setPoruka("Obrisana Sifra: " + prim_key, false);
       } catch (SQLException ex) {
           Exceptions.printStackTrace(ex);
       }
        
    }
    
    /**
     * Writes every form field except the key back to the row identified by the key field. The
     * parameter order differs from the insert: 14 is konto_id, 15 is konto_9, 16 and 17 are the
     * combo indexes, and 18 is the key in the WHERE clause.
     */
    public void snimiSlog(){
        
        try {
            PreparedStatement stm = conn.prepareStatement("UPDATE tarife SET tarifenaziv = ?"
                             + ",tarifestopa = ?"
                             + ",tarifefiskal = ?"
                             + ",konto_primrn = ?"
                             + ",konto_datavans = ?"
                             + ",konto_uvozdob = ?"
                             + ",konto_uslinlic = ?"
                             + ",konto_vracpdv = ?"
                             + ",konto_izdatrn = ?"
                             + ",konto_primavans = ?"
                             + ",konto_sopstpot = ?"
                             + ",konto_prodajaim = ?"
                             + ",konto_maloprod = ?"
                             + ",konto_id = ?"
                             + ",konto_9 = ?"
                             + ",tarifevrsta = ?"
                             + ",ind_stope = ?"
                             + " WHERE tarife.tarife_id = ?");
            stm.setString(1, mTarifeNaziv.getText());
            stm.setObject(2, mTarifeStopa.getValue());
            stm.setObject(3, mTarifeFiskal.getValue());
            stm.setString(4, mKontoPrimrn.getText());
            stm.setString(5, mKontoDatavans.getText());
            stm.setString(6, mKontoUvozdob.getText());
            stm.setString(7, mKontoUslinlic.getText());
            stm.setString(8, mKontoVracpdv.getText());
            stm.setString(9, mKontoIzdatrn.getText());
            stm.setString(10, mKontoPrimavans.getText());
            stm.setString(11, mKontoSopstpot.getText());
            stm.setString(12, mKontoProdajaim.getText());
            stm.setString(13, mKontoMaloprod.getText());
            stm.setString(14, mKontoId.getText());
            stm.setString(15, mKontoP.getText());
            stm.setInt(16, mTarifeVrsta.getSelectedIndex());
            stm.setInt(17, mIndStope.getSelectedIndex());
            stm.setObject(18, mTarife_id.getValue());
            // Updates zero rows if the key no longer exists. No check follows, and trsif is still
            // given the key.
            stm.executeUpdate();
            stm.close();
            trsif.setPrimKey(((Number)mTarife_id.getValue()).intValue());

        
        } catch (SQLException ex) {
        Exceptions.printStackTrace(ex);}

    }
    
    /**
     * boja true gives black text for normal progress messages, and false gives red for prompts and
     * deletions.
     */
    public void setPoruka(String poruka,boolean boja){
     
        if (boja){
           jTextFieldPoruka.setForeground(Color.BLACK);
        }else{
           jTextFieldPoruka.setForeground(Color.red);
        }
        jTextFieldPoruka.setText(poruka);
     
    }
    
    /**
     * The status text is the mode flag for the whole panel. getStatus compares it against exact
     * strings, so the spelling of "Dodavanje", "Izmena" and "Prikaz" must match everywhere.
     */
    public void setStatus(String stat){
        jTextFieldStatus.setText(stat);
    }
    
    public String getStatus(){
       return jTextFieldStatus.getText();
    }
    
    
    /**
     * Must be called before any method that calls setPrimKey, postaviFocus, initPoljePretraga or
     * uslovTabela.
     */
    public void setTrazi(TraziSifarnik trsif){
       this.trsif = trsif; 
    }
    
    /**
     * Bound to Ctrl+S in the constructor, and behaves like the save button.
     */
    private class SnimiAction extends AbstractAction {
        
        public void actionPerformed(ActionEvent e) {
          upisPodataka();
        }
    }
    
    
    /**
     * Bound to Ctrl+P in the constructor, and behaves like the cancel button.
     */
    private class PrekiniAction extends AbstractAction {
        
        public void actionPerformed(ActionEvent e) {
         prekiniUnos();
        }
    }
    
    
    /**
     * Leaves editing. It locks the form, hands focus to trsif, restores the "Prikaz" status with a
     * black message, and then asks trsif to run uslovTabela.
     */
    public void prekiniUnos(){
        
        omoguciPolja(false);
        trsif.postaviFocus(true);
        setStatus("Prikaz");
        setPoruka("U fazi ste prikaza podataka", true);
        if (getStatus().equals("Dodavanje")){
            trsif.initPoljePretraga();
        }
        trsif.uslovTabela();
        
    }
    
   /**
    * Saves according to the mode. In "Dodavanje" it inserts, clears the form and refocuses the key
    * so another entry can follow at once. In "Izmena" it updates, then continues adding if the key
    * field is focusable or returns to trsif if it is not. In any other mode it does nothing.
    */
   public void upisPodataka(){
      
     if (getStatus().equals("Dodavanje")){
            upisiSlog();
            // The message shows the key actually used, since upisiSlog may have increased it past
            // the typed value.
            setPoruka("Dodata Sifra: " + mTarife_id.getValue(), true);
            initPolja();
            mTarife_id.requestFocus();
        }
      // This is a separate if rather than an else. After the branch above the status is still
      // "Dodavanje", because the refocus sets it again, so this branch does not also run.
      if (getStatus().equals("Izmena")){
            snimiSlog();
            setPoruka("Izmenjena Sifra: " + mTarife_id.getValue(), true);
            // A focusable key field means "Izmena" was reached by typing an existing key during
            // adding (mTarife_idLostFocus), so adding continues. An unfocusable one means
            // izmeniSlog started the edit, so control returns to trsif.
            if (mTarife_id.isFocusable()){
               initPolja();
               mTarife_id.requestFocus();
            }else{
               omoguciPolja(false);
               trsif.postaviFocus(true);
               trsif.uslovTabela();
            }
      }
       
   }
 // Variables declaration - do not modify
    private JButton jButtonDodaj;
    private JButton jButtonPrekini;
    private JButton jButtonSacuvaj;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel27;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanelObracPdv;
    private JPanel jPanelOpsti;
    private JPanel jPanelPrimPdv;
    private JPanel jPanelUkalk;
    private JTextField jTextFieldPoruka;
    /**
     * Its text is the current mode, read by getStatus.
     */
    private JTextField jTextFieldStatus;
    /**
     * Its selected index is stored directly as ind_stope.
     */
    private JComboBox mIndStope;
    private JTextField mKontoDatavans;
    private JTextField mKontoId;
    private JTextField mKontoIzdatrn;
    private JTextField mKontoMaloprod;
    private JTextField mKontoP;
    private JTextField mKontoPrimavans;
    private JTextField mKontoPrimrn;
    private JTextField mKontoProdajaim;
    private JTextField mKontoSopstpot;
    private JTextField mKontoUslinlic;
    private JTextField mKontoUvozdob;
    private JTextField mKontoVracpdv;
    private JFormattedTextField mTarifeFiskal;
    private JTextField mTarifeNaziv;
    private JFormattedTextField mTarifeStopa;
    /**
     * Its selected index is stored directly as tarifevrsta.
     */
    private JComboBox mTarifeVrsta;
    /**
     * Holds the row key as a Number. Several methods cast getValue() to Number, so the field must
     * hold a value before they run.
     */
    private JFormattedTextField mTarife_id;
    // End of variables declaration//GEN-END:variables
}
