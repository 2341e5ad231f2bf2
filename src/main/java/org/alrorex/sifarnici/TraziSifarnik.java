/*
 * Lets the user search and browse the rows of one database table in a grid, and drives a separate
 * detail panel through reflection. Construction first loads the searchable fields with the stored
 * procedure ocitaj_sif_comb_java. Each field goes into three parallel lists and into the field
 * combo. uslovTabela then builds a match pattern from the chosen comparison and text, asks
 * ocitaj_sif_grid_java for the SQL to run, runs it and shows the rows through ResultsModel.
 * Selecting a row passes that row's key to the detail panel's primKey(int). Add, edit and delete
 * call dodajSlog, izmeniSlog and obrisiSlog(int) on the detail panel. primarniKljuc holds a key
 * across reloads so the same row can be selected again.
 */
package org.alrorex.sifarnici;

import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.InputMap;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.alrorex.api.AisRenderer;
import org.alrorex.api.ColumnResizer;
import org.alrorex.api.ResultsModel;

/**
 * A search-and-browse panel for one table. initPoljePretraga must fill the field lists and combo
 * before uslovTabela reads them by combo index.
 */
public final class TraziSifarnik extends javax.swing.JPanel {
    /**
     * Replaced on every uslovTabela call with a new model wrapping that call's query result, then
     * installed on jTablePrikaz.
     */
    private ResultsModel rsmodel;
    /**
     * Each row read by initPoljePretraga adds one entry to this list, to list_opis and to
     * list_naziv, and one item to jComboTrazi. A combo index therefore selects the matching entry
     * here. This list holds the field's type, which decides which comparisons jComboPoredi offers.
     */
    private java.util.ArrayList<String> list_tip = new java.util.ArrayList<String>();
    /**
     * Display descriptions of the search fields. These are the same strings added as jComboTrazi
     * items and compared with trazi.
     */
    private java.util.ArrayList<String> list_opis = new java.util.ArrayList<String>();
    /**
     * Field names. uslovTabela takes the entry at the combo's selected index and passes it to the
     * grid procedure as its second argument.
     */
    private java.util.ArrayList<String> list_naziv = new java.util.ArrayList<String>();
    /**
     * The four comparison modes shown in jComboPoredi. uslovTabela matches the selected item
     * against these constants to decide where to put % wildcards around the condition text.
     */
    private static final  String JEDNAKO="Jednako";
    private static final  String SADRZI="Sadr\u017ei";
    private static final  String POCETAK="Od po\u010detka";
    private static final  String KRAJ="Sa kraja";
    /**
     * Table name, passed as the first argument to both stored procedures.
     */
    private String tabela;
    /**
     * Field name of the current search, taken from list_naziv in uslovTabela.
     */
    private String izbor;
    /**
     * Pattern sent to the grid procedure. If the selected comparison matches none of the four
     * constants, it keeps the value from the previous call.
     */
    private String uslov;
    /**
     * SQL text returned by the grid procedure in column upitv. When several rows come back, the
     * last row's value is the one executed.
     */
    private String upit;
    /**
     * Obtained once when the panel is created and shared by every call and query of this panel.
     */
    private Connection conn = org.alrorex.api.Konekcija.uzmiKonekciju();
    /**
     * Class on which the public methods primKey(int), initPolja, dodajSlog, izmeniSlog and
     * obrisiSlog(int) are looked up by name. They are invoked on jpanelDetalji, which must be an
     * instance of this class.
     */
    private Class klasaDetalji;

    private JPanel jpanelDetalji;
    /**
     * Key of the row to select after the next reload. Null means no row is remembered.
     */
    private Integer primarniKljuc = null;


    /**
     * Initial condition text placed in jTextUslov when trazi is non-empty.
     */
    private String uslovtrazi;
    /**
     * Description of a field to put first in jComboTrazi. An empty string keeps the procedure's
     * own order.
     */
    private String trazi;
    /**
     * When true, sacuvajPKljuc disposes the window that holds the detail panel.
     */
    private boolean poziv;
    private TableRowSorter<TableModel> sorter;

    /** Creates new form TraziSifarnik */
    public TraziSifarnik(String tabela, Class klasaDetalji, JPanel jpanelDetalji, String trazi, String uslovtrazi, boolean poziv) {
       // trazi and uslovtrazi are read with length() later in this constructor and in
       // initPoljePretraga, so both must be non-null.
       this.tabela=tabela;
       this.trazi=trazi;
       this.uslovtrazi=uslovtrazi;
       this.poziv=poziv;
       // Enter is added to the panel's forward traversal keys and Left to its backward keys. The
       // sets are copied into new HashSets before adding, so the sets returned by
       // getFocusTraversalKeys are not modified.
       Set forwardKeys = getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS);
       Set newForwardKeys = new HashSet(forwardKeys);
       newForwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0));
       setFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, newForwardKeys);
       Set backwardKeys = getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS);
       Set newBackwardKeys = new HashSet(backwardKeys);
       newBackwardKeys.add(KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,0));
       setFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS,newBackwardKeys);
       // Widgets are created here and must exist before the selection listener, the focus settings
       // and the loading calls below use them.
       initComponents();
       this.klasaDetalji=klasaDetalji;
       this.jpanelDetalji=jpanelDetalji;

               // The four actions are bound with WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so their keys
               // work while any child of this panel has focus.
               Action dodajAction = new DodajAction();
               Action izmeniAction = new IzmeniAction();
               Action brisiAction = new BrisiAction();
               Action izabranAction = new IzabranAction();

               //InputMap is associated with a component
               InputMap imap = this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

               //KeyStroke is a class that encapsulates a key press or release, i.e.: Ctrl-r, or O
               imap.put(KeyStroke.getKeyStroke("ctrl D"),"panel.dodaj");
               imap.put(KeyStroke.getKeyStroke("ctrl I"),"panel.izmeni");
               imap.put(KeyStroke.getKeyStroke("ctrl B"),"panel.brisi");
               imap.put(KeyStroke.getKeyStroke("Enter"),"panel.selectovan");
               ActionMap amap = this.getActionMap();

               // These ActionMap keys must equal the InputMap names above, or the key press finds
               // no action.
               amap.put("panel.dodaj", dodajAction);
               amap.put("panel.izmeni", izmeniAction);
               amap.put("panel.brisi", brisiAction);
               amap.put("panel.selectovan", izabranAction);




        // With single selection, getSelectedRow names the one row the detail panel and the buttons
        // work on.
        jTablePrikaz.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        ListSelectionModel lsmRow = jTablePrikaz.getSelectionModel();
        lsmRow.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // If nothing is selected, the row becomes 0, so the detail panel shows the first
                // row. The row count check keeps an empty table from being read.
                int row = jTablePrikaz.getSelectedRow();
                if(row<0){
                row=0;
                }
                if(row >= 0 && jTablePrikaz.getRowCount()>0) {
                    try {
                        // The view row index is passed directly to the static
                        // ResultsModel.getPrimarniKljuc. Its key is then handed to the detail
                        // panel's primKey(int) by reflection. Any reflective failure is logged at
                        // SEVERE and the detail panel is left unchanged.
                        int v_primkey = ResultsModel.getPrimarniKljuc(row);
                        Method metod = klasaDetalji.getMethod("primKey",int.class);
                        metod.invoke(jpanelDetalji,v_primkey);
                    } catch (IllegalAccessException ex) {
                        Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (IllegalArgumentException ex) {
                        Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (InvocationTargetException ex) {
                        Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (NoSuchMethodException ex) {
                        Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (SecurityException ex) {
                        Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
            }
        });
        //Defalt za Zalost Umesto Click Barem u pocetku
        jComboTrazi.setFocusable(false);
        jComboPoredi.setFocusable(false);
        jTextUslov.setFocusable(false);
        // A field was requested but no condition text was given. The text field is made focusable
        // at once, so the user can type the condition.
        if (uslovtrazi.length() == 0 && trazi.length() !=0) {
          jTextUslov.setFocusable(true);
        }
        // Order matters here. Adding the first item to the empty jComboTrazi selects it and fires
        // its ActionListener, which fills jComboPoredi. uslovTabela then reads both combos.
        initPoljePretraga();
        uslovTabela();
    }


    /**
     * Builds the widgets, loads labels, tooltips and default texts from the bundle, loads the
     * button icons from this package, connects each listener to its handler method, and lays
     * everything out with GroupLayout.
     */
    private void initComponents() {

        jComboTrazi = new javax.swing.JComboBox();
        jComboPoredi = new javax.swing.JComboBox();
        jTextUslov = new javax.swing.JTextField();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTablePrikaz = new javax.swing.JTable();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jButtonPocetak = new javax.swing.JButton();
        jButtonGore = new javax.swing.JButton();
        jButtonDole = new javax.swing.JButton();
        jButtonKraj = new javax.swing.JButton();
        jButtonOsvezi = new javax.swing.JButton();
        jButtonDodaj = new javax.swing.JButton();
        jButtonIzmena = new javax.swing.JButton();
        jButtonBrisi = new javax.swing.JButton();
        jButtonStampa = new javax.swing.JButton();
        jFormattedTextFieldRed = new javax.swing.JFormattedTextField();
        jFormattedTextFieldUkupno = new javax.swing.JFormattedTextField();

        setBorder(javax.swing.BorderFactory.createTitledBorder(""));

        jComboTrazi.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jComboTraziMouseClicked(evt);
            }
        });
        jComboTrazi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jComboTraziActionPerformed(evt);
            }
        });

        jComboPoredi.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jComboPorediMouseClicked(evt);
            }
        });

        jTextUslov.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jTextUslov.text")); // NOI18N
        jTextUslov.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextUslovMouseClicked(evt);
            }
        });
        jTextUslov.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jTextUslovFocusLost(evt);
            }
        });

        // The table starts with an empty model. The first uslovTabela call installs the
        // ResultsModel.
        jTablePrikaz.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Mouse clicks go to jTablePrikazMouseClicked, where a right-click opens editing.
        jTablePrikaz.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTablePrikazMouseClicked(evt);
            }
        });
        jTablePrikaz.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                jTablePrikazKeyPressed(evt);
            }
        });
        jScrollPane1.setViewportView(jTablePrikaz);

        jLabel1.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jLabel1.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jLabel3.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jLabel2.text")); // NOI18N

        jButtonPocetak.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/top-left-blue.gif"))); // NOI18N
        jButtonPocetak.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonPocetak.text")); // NOI18N
        jButtonPocetak.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonPocetak.toolTipText")); // NOI18N
        jButtonPocetak.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonPocetak.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonPocetakActionPerformed(evt);
            }
        });

        jButtonGore.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/arrow-left-blue.gif"))); // NOI18N
        jButtonGore.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonGore.text")); // NOI18N
        jButtonGore.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonGore.toolTipText")); // NOI18N
        jButtonGore.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonGore.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonGoreActionPerformed(evt);
            }
        });

        jButtonDole.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/arrow-right-blue.gif"))); // NOI18N
        jButtonDole.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonDole.text")); // NOI18N
        jButtonDole.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonDole.toolTipText")); // NOI18N
        jButtonDole.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonDole.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDoleActionPerformed(evt);
            }
        });

        jButtonKraj.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/bottom-right-blue.GIF"))); // NOI18N
        jButtonKraj.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonKraj.text")); // NOI18N
        jButtonKraj.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonKraj.toolTipText")); // NOI18N
        jButtonKraj.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonKraj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonKrajActionPerformed(evt);
            }
        });

        jButtonOsvezi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/auto_refresh.gif"))); // NOI18N
        jButtonOsvezi.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonOsvezi.text")); // NOI18N
        jButtonOsvezi.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonOsvezi.toolTipText")); // NOI18N
        jButtonOsvezi.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonOsvezi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonOsveziActionPerformed(evt);
            }
        });

        jButtonDodaj.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/add_exc.gif"))); // NOI18N
        jButtonDodaj.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonDodaj.text")); // NOI18N
        jButtonDodaj.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonDodaj.toolTipText")); // NOI18N
        jButtonDodaj.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonDodaj.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonDodajActionPerformed(evt);
            }
        });

        jButtonIzmena.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/updates_obj.gif"))); // NOI18N
        jButtonIzmena.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonIzmena.text")); // NOI18N
        jButtonIzmena.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonIzmena.toolTipText")); // NOI18N
        jButtonIzmena.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonIzmena.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonIzmenaActionPerformed(evt);
            }
        });

        jButtonBrisi.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/editdelete16.png"))); // NOI18N
        jButtonBrisi.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonBrisi.text")); // NOI18N
        jButtonBrisi.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonBrisi.toolTipText")); // NOI18N
        jButtonBrisi.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonBrisi.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonBrisiActionPerformed(evt);
            }
        });

        jButtonStampa.setIcon(new javax.swing.ImageIcon(getClass().getResource("/org/alrorex/sifarnici/Print.gif"))); // NOI18N
        jButtonStampa.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonStampa.text")); // NOI18N
        jButtonStampa.setToolTipText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jButtonStampa.toolTipText")); // NOI18N
        jButtonStampa.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jButtonStampa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButtonStampaActionPerformed(evt);
            }
        });

        // Pattern "#0" takes whole numbers. The focus-lost handler reads the committed value as a
        // Long.
        jFormattedTextFieldRed.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(new DecimalFormat("#0"))));
        jFormattedTextFieldRed.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jFormattedTextFieldRed.text")); // NOI18N
        jFormattedTextFieldRed.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                jFormattedTextFieldRedFocusLost(evt);
            }
        });

        // Read-only and disabled. uslovTabela writes the row count here after each reload.
        jFormattedTextFieldUkupno.setEditable(false);
        jFormattedTextFieldUkupno.setText(org.openide.util.NbBundle.getMessage(TraziSifarnik.class, "TraziSifarnik.jFormattedTextFieldUkupno.text")); // NOI18N
        jFormattedTextFieldUkupno.setEnabled(false);
        jFormattedTextFieldUkupno.setFont(new java.awt.Font("Tahoma", 1, 11));
        jFormattedTextFieldUkupno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jFormattedTextFieldUkupnoActionPerformed(evt);
            }
        });

        // Top rows hold the three labels over the field combo, the comparison combo and the
        // condition text. The scroll pane with the grid stretches in the middle. The navigation
        // and action buttons sit at the bottom, followed by the total field and the row-number
        // field.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButtonPocetak)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonGore)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonDole)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonKraj)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonOsvezi)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonDodaj)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonIzmena)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonBrisi)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jButtonStampa)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jFormattedTextFieldUkupno, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jFormattedTextFieldRed, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jScrollPane1, 0, 0, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jComboTrazi, GroupLayout.PREFERRED_SIZE, 179, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 59, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jComboPoredi, GroupLayout.PREFERRED_SIZE, 110, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                            .addComponent(jTextUslov, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1, Alignment.TRAILING)
                    .addComponent(jLabel2, Alignment.TRAILING)
                    .addComponent(jLabel3, Alignment.TRAILING))
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jComboTrazi, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboPoredi, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextUslov, Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jButtonPocetak)
                        .addComponent(jButtonGore)
                        .addComponent(jButtonOsvezi)
                        .addComponent(jButtonKraj)
                        .addComponent(jButtonDole)
                        .addComponent(jButtonDodaj)
                        .addComponent(jButtonIzmena)
                        .addComponent(jButtonBrisi)
                        .addComponent(jButtonStampa))
                    .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jFormattedTextFieldUkupno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jFormattedTextFieldRed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
    }

    /**
     * Rebuilds the comparison choices for the chosen field. A type containing "char", such as
     * "varchar", gets Sadrži, Od početka and Sa kraja. Any other type, such as "int", gets only
     * Jednako. While removeAllItems empties jComboTrazi the index is -1, so jComboPoredi is left
     * empty.
     */
    private void jComboTraziActionPerformed(ActionEvent evt) {
        jComboPoredi.removeAllItems();
        if (jComboTrazi.getSelectedIndex() >= 0) {
            if (!list_tip.get(jComboTrazi.getSelectedIndex()).contains("char")) {
                jComboPoredi.addItem(JEDNAKO);
            } else {
                jComboPoredi.addItem(SADRZI);
                jComboPoredi.addItem(POCETAK);
                jComboPoredi.addItem(KRAJ);
            }
        }
    }

    /**
     * Reloads the field list, clears the remembered key and rebuilds the grid. Without a
     * remembered key, uslovTabela falls back to row 0 when ResultsModel gives a negative row.
     */
    private void jButtonOsveziActionPerformed(ActionEvent evt) {
        initPoljePretraga();
        setPrimKey(null);
        uslovTabela();
    }

    /**
     * changeSelection moves the selection and fires the selection listener, which updates the
     * detail panel. An empty table is left alone.
     */
    private void jButtonPocetakActionPerformed(ActionEvent evt) {
        if (jTablePrikaz.getRowCount() > 0) {
            jTablePrikaz.changeSelection(0, 0, false, false);
        }
    }

    /**
     * Moves up only when a row above exists. Row 0, or no selection (-1), does nothing.
     */
    private void jButtonGoreActionPerformed(ActionEvent evt) {
        if ((jTablePrikaz.getRowCount() > 0) && (jTablePrikaz.getSelectedRow() > 0)) {
            jTablePrikaz.changeSelection(jTablePrikaz.getSelectedRow() - 1, 0, false, false);
        }
    }

    /**
     * Moves down only when a row below exists. With no selection (-1) and 5 rows, -1 < 4 holds, so
     * row 0 is selected.
     */
    private void jButtonDoleActionPerformed(ActionEvent evt) {
        if ((jTablePrikaz.getRowCount() > 0) && (jTablePrikaz.getSelectedRow() < jTablePrikaz.getRowCount() - 1)) {
            jTablePrikaz.changeSelection(jTablePrikaz.getSelectedRow() + 1, 0, false, false);
        }
    }

    /**
     * Selects the last row, for example row 9 of 10.
     */
    private void jButtonKrajActionPerformed(ActionEvent evt) {
        if (jTablePrikaz.getRowCount() > 0) {
            jTablePrikaz.changeSelection(jTablePrikaz.getRowCount() - 1, 0, false, false);
        }
    }

    private void jButtonIzmenaActionPerformed(ActionEvent evt) {
        izmeniTrazi();
    }

    /**
     * Same path as the ctrl B key.
     */
    private void jButtonBrisiActionPerformed(ActionEvent evt) {
        brisiTrazi();
    }

    /**
     * Same path as the ctrl D key.
     */
    private void jButtonDodajActionPerformed(ActionEvent evt) {
        dodajTrazi();
    }

    /**
     * A right-click (BUTTON3) starts editing of the selected record.
     */
    private void jTablePrikazMouseClicked(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            izmeniTrazi();
        }
    }

    private void jTablePrikazKeyPressed(KeyEvent evt) {
    }

    private void jButtonStampaActionPerformed(ActionEvent evt) {
    }

    /**
     * The typed number is 1-based: entering 3 selects view row 2. Numbers larger than the row
     * count are ignored. Text that commitEdit cannot parse shows a message asking for a number
     * greater than 0.
     */
    private void jFormattedTextFieldRedFocusLost(FocusEvent evt) {
        try {
            jFormattedTextFieldRed.commitEdit();
            Long unesenBroj = (Long) jFormattedTextFieldRed.getValue();
            if (jTablePrikaz.getRowCount() > 0 && (unesenBroj.intValue()) <= jTablePrikaz.getRowCount()) {
                jTablePrikaz.requestFocus();
                jTablePrikaz.changeSelection(unesenBroj.intValue() - 1, 0, false, false);
            }
        } catch (java.text.ParseException ex) {
            JOptionPane.showMessageDialog(null, "Morate Uneti broj > 0 !!!");
        }
    }

    /**
     * The grid is reloaded only when focus leaves the condition text for the table. Moving focus
     * anywhere else does not run the query.
     */
    private void jTextUslovFocusLost(FocusEvent evt) {
        if (jTablePrikaz.equals(evt.getOppositeComponent())) {
            uslovTabela();
        }
    }

    /**
     * The first click on any of the three search widgets makes all three focusable and focuses the
     * clicked one. Later clicks find isFocusable true and do nothing.
     */
    private void jComboTraziMouseClicked(MouseEvent evt) {
        if (jComboTrazi.isFocusable() == false) {
            jComboTrazi.setFocusable(true);
            jComboPoredi.setFocusable(true);
            jTextUslov.setFocusable(true);
            jComboTrazi.requestFocus();
        }
    }

    private void jComboPorediMouseClicked(MouseEvent evt) {
        if (jComboPoredi.isFocusable() == false) {
            jComboTrazi.setFocusable(true);
            jComboPoredi.setFocusable(true);
            jTextUslov.setFocusable(true);
            jComboPoredi.requestFocus();
        }
    }

    private void jTextUslovMouseClicked(MouseEvent evt) {
        if (jTextUslov.isFocusable() == false) {
            jComboTrazi.setFocusable(true);
            jComboPoredi.setFocusable(true);
            jTextUslov.setFocusable(true);
            jTextUslov.requestFocus();
        }
    }

    private void jFormattedTextFieldUkupnoActionPerformed(ActionEvent evt) {
    }


    /**
     * Builds the pattern, fetches the query and reloads the grid. With text "ab", Jednako gives
     * "ab", Sadrži gives "%ab%", Od početka gives "ab%" and Sa kraja gives "%ab". A selection must
     * exist in both combos. Otherwise list_naziv.get(-1) or a null getSelectedItem throws an
     * exception that none of the catch blocks here handle.
     */
    public void uslovTabela() {
        
        try {
          
            izbor = list_naziv.get(jComboTrazi.getSelectedIndex());
            if (jComboPoredi.getSelectedItem().toString().equals(JEDNAKO)) {
                uslov = jTextUslov.getText();
            }
            if (jComboPoredi.getSelectedItem().toString().equals(SADRZI)) {
                uslov = "%" + jTextUslov.getText() + "%";
            }
            if (jComboPoredi.getSelectedItem().toString().equals(POCETAK)) {
                uslov = jTextUslov.getText() + "%";
            }
            if (jComboPoredi.getSelectedItem().toString().equals(KRAJ)) {
                uslov = "%" + jTextUslov.getText();
            }
         
            // the procedure returns the select statement for the grid
            CallableStatement call = conn.prepareCall("{call ocitaj_sif_grid_java(?,?,?)}");
            call.setString(1, tabela);
            call.setString(2, izbor);
            call.setString(3, uslov);
            ResultSet res = call.executeQuery();
            while (res.next()) {
                upit = res.getString("upitv");
            }
            ResultSet rest = conn.createStatement().executeQuery(upit);
            
            // The new model is installed only after both queries succeed. An SQLException leaves
            // the previous grid in place.
            rsmodel = new ResultsModel();
            rsmodel.setResultSet(rest);

            jTablePrikaz.setAutoscrolls(true);
            JTableHeader header = jTablePrikaz.getTableHeader();
            // The table is not updated while a header column is dragged.
            header.setUpdateTableInRealTime(false);
            jTablePrikaz.setModel(rsmodel);
            // AisRenderer is used for Float, Integer and java.sql.Date columns. Other column
            // classes keep the table's default renderers.
            jTablePrikaz.setDefaultRenderer(Float.class, new AisRenderer());
            jTablePrikaz.setDefaultRenderer(Integer.class, new AisRenderer());
            jTablePrikaz.setDefaultRenderer(java.sql.Date.class, new AisRenderer());
            // Compares the width returned by ColumnResizer with the scroll pane's width. With
            // columns of 900 in a 600-wide pane, auto-resize is turned off so the grid scrolls
            // sideways. Otherwise the columns are stretched to fill the pane.
            int sirinaScrol = (int) jScrollPane1.getPreferredSize().width;
            int sirina = ColumnResizer.adjustColumnPreferredWidths(jTablePrikaz);
            if (sirina > sirinaScrol) {
                jTablePrikaz.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            } else {
                jTablePrikaz.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
            }
            jFormattedTextFieldUkupno.setValue(jTablePrikaz.getRowCount());
            jScrollPane1.setViewportView(jTablePrikaz);

            // Selects the row of the remembered key, or row 0 when ResultsModel reports a negative
            // row. Either way the selection listener passes the row's key to the detail panel.
            int row = ResultsModel.getRowPrimarniKjuc(getPrimKey());
            if (row >= 0) {
                jTablePrikaz.changeSelection(row, 0, false, false);
            } else {
                jTablePrikaz.changeSelection(0, 0, false, false);
            }
            // With no rows there is no key to pass, so the detail panel's initPolja is invoked
            // instead.
            if (jTablePrikaz.getRowCount()==0){
                Method metod = klasaDetalji.getMethod("initPolja");
                        metod.invoke(jpanelDetalji);
            }
        } catch (IllegalAccessException ex) {
            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
        } catch (InvocationTargetException ex) {
            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
        } catch (NoSuchMethodException ex) {
            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SecurityException ex) {
            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
        } catch (SQLException ex) {
            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    /**
     * Empties jComboTrazi and refills it from ocitaj_sif_comb_java, which returns columns
     * o_opis_polja, o_tip_polja and o_naziv_polja for the table. Adding the first item selects it,
     * which refills jComboPoredi through the combo's ActionListener.
     */
    public void initPoljePretraga() {

        try {
            if (jComboTrazi.getItemCount() >= 0) {
                jComboTrazi.removeAllItems();
            }
            // Failures from preparing the call or setting its parameter reach the outer catch and
            // are logged.
            CallableStatement call = conn.prepareCall("{call ocitaj_sif_comb_java(?)}");
            call.setString(1, tabela);
            // With no requested field, rows are added in the order the procedure returns them, and
            // the condition text is cleared.
            if (this.trazi.length() == 0) {
                try {
                    ResultSet res = call.executeQuery();
                    while (res.next()) {
                        list_opis.add(res.getString("o_opis_polja"));
                        list_tip.add(res.getString("o_tip_polja"));
                        list_naziv.add(res.getString("o_naziv_polja"));
                        jComboTrazi.addItem(res.getString("o_opis_polja"));
                    }
                    res.close();
                    jTextUslov.setText("");
                } catch (SQLException e) {
                }

            } else {
                // the requested field goes first, then all the others
                try {
                    // The procedure runs twice. The first pass adds only rows whose description
                    // equals trazi, and the second pass adds all others. For fields A, B and C
                    // with trazi "B", the combo order becomes B, A, C, and B is index 0 and
                    // selected.
                    ResultSet res = call.executeQuery();
                    while (res.next()) {
                        if (this.trazi.equals(res.getString("o_opis_polja"))) {
                            list_opis.add(res.getString("o_opis_polja"));
                            list_tip.add(res.getString("o_tip_polja"));
                            list_naziv.add(res.getString("o_naziv_polja"));
                            jComboTrazi.addItem(res.getString("o_opis_polja"));
                        }
                    }
                    res.close();
                    res = call.executeQuery();
                    while (res.next()) {
                        if (!this.trazi.equals(res.getString("o_opis_polja"))) {
                            list_opis.add(res.getString("o_opis_polja"));
                            list_tip.add(res.getString("o_tip_polja"));
                            list_naziv.add(res.getString("o_naziv_polja"));
                            jComboTrazi.addItem(res.getString("o_opis_polja"));
                        }
                    }
                    res.close();
                    // Puts the requested condition text into the search box, so the first
                    // uslovTabela call filters by it.
                    jTextUslov.setText(this.uslovtrazi);
                } catch (SQLException e) {
                }
            }

        } catch (SQLException ex) {
            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

 /**
  * Enables or disables every direct child of the panel. The table sits inside the scroll pane and
  * is not a direct child, so it is switched on its own line. Focus goes to the table only when it
  * ends up enabled. In this class, postaviFocus is only called with false, from dodajTrazi and
  * izmeniTrazi.
  */
 public void postaviFocus(boolean b) {

     for(int i=0;i<this.getComponentCount();i++){
         this.getComponent(i).setEnabled(b);
     }
        jTablePrikaz.setEnabled(b);

        if (jTablePrikaz.isEnabled())
        jTablePrikaz.requestFocus();

    }
 /**
  * Bound to ctrl D.
  */
 private class DodajAction extends AbstractAction{
             public void actionPerformed(ActionEvent e) {
                 dodajTrazi();

             }

        }
 /**
  * Bound to ctrl I.
  */
 private class IzmeniAction extends AbstractAction{
             public void actionPerformed(ActionEvent e) {
                  izmeniTrazi();
             }

        }

 /**
  * Bound to ctrl B.
  */
 private class BrisiAction extends AbstractAction{
             public void actionPerformed(ActionEvent e) {
                 brisiTrazi();
             }

        }
 /**
  * Bound to Enter. It shows a dialog with the selected row's key, the parent component's name and
  * the window that contains the detail panel.
  */
 private class IzabranAction extends AbstractAction{
             public void actionPerformed(ActionEvent e) {
                    JOptionPane.showMessageDialog(null,"Izabran:"+ResultsModel.getPrimarniKljuc(jTablePrikaz.getSelectedRow())+","+TraziSifarnik.this.getParent().getName()+","+SwingUtilities.windowForComponent(jpanelDetalji));
             }

        }

 /**
  * Disables this panel first and then invokes dodajSlog() on the detail panel. A missing or
  * failing method is logged, and the panel stays disabled.
  */
 public void dodajTrazi(){
     try {

         postaviFocus(false);
         Method metod = klasaDetalji.getMethod("dodajSlog");
         metod.invoke(jpanelDetalji);

     } catch (IllegalAccessException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (IllegalArgumentException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (InvocationTargetException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (NoSuchMethodException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (SecurityException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     }

 }

 /**
  * Disables this panel first and then invokes izmeniSlog() on the detail panel. A missing or
  * failing method is logged, and the panel stays disabled.
  */
 public  void izmeniTrazi(){
     try {
          postaviFocus(false);
          Method metod = klasaDetalji.getMethod("izmeniSlog");
          metod.invoke(jpanelDetalji);

     } catch (IllegalAccessException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (IllegalArgumentException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (InvocationTargetException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (NoSuchMethodException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     } catch (SecurityException ex) {
         Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
     }
 }
/**
 * The dialog shows the selected row's key and offers Da, Ne and Prekini. Only Da, at index 0,
 * deletes. Ne returns 1, Prekini returns 2, and closing the dialog returns -1.
 */
public  void brisiTrazi() {
    int izborb = JOptionPane.showOptionDialog(null, "Da li Brisete slog: " + ResultsModel.getPrimarniKljuc(jTablePrikaz.getSelectedRow()), "Brisanje podataka",
                        JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
                        new Object[]{"Da", "Ne", "Prekini"}, "Da");
                if (izborb == 0) {
                    try {
                        // remember the row to select after the table is reloaded
                        setPrimKey(null);
                        // Chooses the key to select after the reload. With 5 rows, selecting row 2
                        // keeps row 3's key, and selecting row 4 keeps row 3's key. Row 0, or the
                        // only row, leaves the key null.
                        if (jTablePrikaz.getSelectedRow()>0 &&  jTablePrikaz.getSelectedRow()<jTablePrikaz.getRowCount()-1){
                            setPrimKey((int) ResultsModel.getPrimarniKljuc(jTablePrikaz.getSelectedRow() +1)) ;
                        }
                         // The second check catches the last row. The count test skips it when
                         // that row is the only one, since there is no row above it.
                         if (jTablePrikaz.getSelectedRow()==jTablePrikaz.getRowCount()-1 && jTablePrikaz.getRowCount()-1!=0){
                            setPrimKey((int) ResultsModel.getPrimarniKljuc(jTablePrikaz.getSelectedRow() -1)) ;
                        }

                        // obrisiSlog(int) receives the key of the row still selected. Invocation
                        // failures are logged, and the reload on the next lines runs anyway. If
                        // obrisiSlog cannot be found, both the delete and the reload are skipped.
                        Method metod = klasaDetalji.getMethod("obrisiSlog",int.class);
                        try {
                            metod.invoke(jpanelDetalji,ResultsModel.getPrimarniKljuc(jTablePrikaz.getSelectedRow()));
                        } catch (IllegalAccessException ex) {
                            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IllegalArgumentException ex) {
                            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (InvocationTargetException ex) {
                            Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        uslovTabela();
                    } catch (NoSuchMethodException ex) {
                        Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (SecurityException ex) {
                        Logger.getLogger(TraziSifarnik.class.getName()).log(Level.SEVERE, null, ex);
                    }
                }
        
}


 /**
  * Sets the key that uslovTabela tries to select after its next reload. Null clears it.
  */
 public void setPrimKey(Integer primkey) {
        this.primarniKljuc = primkey;
    }

 /**
  * Read by uslovTabela after each reload to find the row to select again.
  */
 public Integer getPrimKey() {
        return primarniKljuc;
    }

 /**
  * When poziv is true, disposes the window that contains the detail panel. Otherwise it does
  * nothing.
  */
 public void sacuvajPKljuc() {
        if (poziv)
          SwingUtilities.windowForComponent(jpanelDetalji).dispose();
          
 }
 
 
    // Variables declaration - do not modify
    private javax.swing.JButton jButtonBrisi;
    private javax.swing.JButton jButtonDodaj;
    private javax.swing.JButton jButtonDole;
    private javax.swing.JButton jButtonGore;
    private javax.swing.JButton jButtonIzmena;
    private javax.swing.JButton jButtonKraj;
    private javax.swing.JButton jButtonOsvezi;
    private javax.swing.JButton jButtonPocetak;
    private javax.swing.JButton jButtonStampa;
    /**
     * Its items depend on the type of the field chosen in jComboTrazi and are rebuilt by
     * jComboTraziActionPerformed.
     */
    private javax.swing.JComboBox jComboPoredi;
    /**
     * Item i corresponds to the i-th entries added to list_opis, list_tip and list_naziv.
     */
    private javax.swing.JComboBox jComboTrazi;
    /**
     * Holds a 1-based row number that selects that row when the field loses focus.
     */
    private javax.swing.JFormattedTextField jFormattedTextFieldRed;
    private javax.swing.JFormattedTextField jFormattedTextFieldUkupno;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * Its view row indexes are passed directly to ResultsModel to read a row's key.
     */
    private javax.swing.JTable jTablePrikaz;
    private javax.swing.JTextField jTextUslov;
    // End of variables declaration

}
