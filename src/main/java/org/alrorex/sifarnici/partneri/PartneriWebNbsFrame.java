/*
 * Shows a Swing panel that looks up a business partner through external web services and lets the
 * user edit and save the partner record that the lookups fill. The upper form, formPretraga, holds
 * the search keys: matični broj, a three-part tekući račun and PIB. The lower form, formPanel,
 * holds the partner record and is driven by PartneriWebNbsFrameController, which receives this
 * panel and reaches its controls through the public getters. Each search button starts its own
 * thread with a NetBeans progress handle and calls one controller method. The NBS PIB button
 * instead builds a SOAP envelope here, posts it with Apache HttpClient and passes the unescaped
 * reply to the controller's formirajTabeluApr.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.alrorex.VOObjekti.partneri.PartnerWebZaglavljeVO;
import org.alrorex.api.ParametriNadzor;
import org.netbeans.api.progress.ProgressHandle;
import org.netbeans.api.progress.ProgressHandleFactory;
import org.openide.awt.StatusDisplayer;
import org.openide.util.Cancellable;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openswing.swing.client.CheckBoxControl;
import org.openswing.swing.client.ComboBoxControl;
import org.openswing.swing.client.EditButton;
import org.openswing.swing.client.InsertButton;
import org.openswing.swing.client.LabelControl;
import org.openswing.swing.client.NumericControl;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.client.ReloadButton;
import org.openswing.swing.client.SaveButton;
import org.openswing.swing.client.TextAreaControl;
import org.openswing.swing.client.TextControl;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Owns all controls and both forms. The constructor order matters: caller data is stored first,
 * then jBinit builds the controller, the controls and the domains, and a deferred task finally
 * opens both forms for input.
 */
public class PartneriWebNbsFrame extends JPanel {
    /**
     * Created in jBinit before initComponents runs, so while its constructor executes every
     * control field of this panel is still null. It is shared by all button handlers, including
     * those that run on background threads.
     */
    PartneriWebNbsFrameController stnController = null;

    /**
     * Leaves controllerKlasa, controllerPoziv and funkcijaOsvezi null, so their getters return
     * null for panels built this way.
     */
    public PartneriWebNbsFrame() {
        jBinit();
    }

    /**
     * The three caller values are assigned before jBinit, so the controller created inside jBinit
     * can already read them through the getters.
     */
    public PartneriWebNbsFrame(Class controllerKlasa, FormController controllerPoziv, String funkcijaOsvezi) {
        this.controllerKlasa=controllerKlasa;
        this.controllerPoziv=controllerPoziv;
        this.funkcijaOsvezi=funkcijaOsvezi;
        jBinit();
    } 
   
    /**
     * Order of steps: create the controller, build the controls, attach the controller to
     * formPanel in READONLY, register the code domains on the two combos, then post a task that
     * switches both forms to INSERT.
     */
    private void jBinit() {

      Hashtable domains = new Hashtable();
      Hashtable servers = new Hashtable();
      Properties clientSettings = new Properties();
      ButtonsAuthorizations auth=new ButtonsAuthorizations();
      auth.addButtonAuthorization("F1", true, true, true);
   
      // The controller gets this panel itself, not individual controls, and reaches them later
      // through the public getters.
      stnController = new PartneriWebNbsFrameController(this);
      
      // initialize frame...
      initComponents();
      // bind data source to form... 
      
      formPanel.setFormController(stnController);
      
      // READONLY is only a starting state; the invokeLater task below replaces it with INSERT once
      // the panel has been built.
      formPanel.setMode(org.openswing.swing.util.java.Consts.READONLY);

      // vrsta partnera
      vrstaPartneraDomain = new Domain("VRSTAPARTNERA");
      // The codes are Integer keys, so the "vrsta" attribute bound to vrstaCombo carries one of
      // the integers 0 to 4, and the label string is only what the combo displays.
      vrstaPartneraDomain.addDomainPair(new Integer(0), "0-Pravno lice");
      vrstaPartneraDomain.addDomainPair(new Integer(1), "1-Fizičko lice");
      vrstaPartneraDomain.addDomainPair(new Integer(2), "2-Povezano lice");
      vrstaPartneraDomain.addDomainPair(new Integer(3), "3-Radnici u firmi");
      vrstaPartneraDomain.addDomainPair(new Integer(4), "4-Interni partner");
      domains.put(vrstaPartneraDomain.getDomainId(), vrstaPartneraDomain);
      
      vrstaPdvDomain = new Domain("VRSTAPDV");
      // The PDV codes are 0, 3, 4, 5 and 6 and skip 1 and 2. A record whose indikatorPdv holds 1
      // or 2 has no label in this domain.
      vrstaPdvDomain.addDomainPair(new Integer(0), "0-PDV domaći");
      vrstaPdvDomain.addDomainPair(new Integer(3), "3-PDV INO");
      vrstaPdvDomain.addDomainPair(new Integer(4), "4-Poljoprovrednik");
      vrstaPdvDomain.addDomainPair(new Integer(5), "5-Nije u PDV_u");
      vrstaPdvDomain.addDomainPair(new Integer(6), "6-Kosovo");

      domains.put(vrstaPdvDomain.getDomainId(), vrstaPdvDomain);
     
      // The combos are linked to the domains only by their id strings, "VRSTAPARTNERA" and
      // "VRSTAPDV", so these ids must match the ones the Domain objects were built with.
      vrstaCombo.setDomainId(vrstaPartneraDomain.getDomainId());
      pdvCombo.setDomainId(vrstaPdvDomain.getDomainId());
      
      // Deferred to the Swing event queue so the mode change and the focus request run after
      // construction has finished. The user therefore starts typing in the matični broj search
      // field with both forms open for input.
      SwingUtilities.invokeLater(new Runnable() {
         public void run() {
           formPanel.setMode(org.openswing.swing.util.java.Consts.INSERT);
           formPretraga.setMode(org.openswing.swing.util.java.Consts.INSERT);
           maticniBrojZaglavlje.requestFocus();
         }
       });
       
      
    }

  /**
   * Gives the controller the record form bound to PartneriWebServisNbsVO, the form that the lookup
   * results are written into and saved from.
   */
  public org.openswing.swing.form.client.Form getFormPanel() {
    return formPanel;
  }


  /**
   * Gives the controller the search form, whose value object, a PartnerWebZaglavljeVO, carries the
   * keys typed by the user.
   */
  public org.openswing.swing.form.client.Form getFormPretraga() {
    return formPretraga;
  }


  /**
   * Returns the control bound to attribute "partneriSifra", the partner code, despite the method
   * name.
   */
  public TextControl getSifraArtikla() {
    return sifraArtikla;
  }

  /**
   * Returns the control bound to attribute "kratakNaziv", the short partner name.
   */
  public TextControl getNazivArtikla() {
    return nazivArtikla;
  }

  /**
   * Returns the message label that sits beside the insert, edit, save and reload buttons, outside
   * both forms.
   */
  public LabelControl getPoruka() {
    return labelPoruka;
  }

  /**
   * Returns the label placed in row 0 of formPanel, next to the partner id.
   */
  public LabelControl getPorukaStavka() {
    return labelPorukaStavka;
  }

  /**
   * Returns the label placed in the search form at column 5, row 1.
   */
  public LabelControl getVreme() {
    return labelVreme;
  }

  /**
   * Returns the search-form field maticniBrojZaglavlje, not the maticniBroj field of the record
   * form.
   */
  public TextControl getMaticniBroj() {
    return maticniBrojZaglavlje;
  }

  /**
   * Returns the multi-line record field bound to "tekuciRacuni", where account lines for the
   * partner are kept.
   */
  public TextAreaControl getTekuciRacuni() {
    return tekuciRacuni;
  }

  /**
   * Returns the calling form's controller passed to the three-argument constructor, or null when
   * the no-argument constructor was used.
   */
  public FormController getControllerPoziv(){
  return controllerPoziv;
  }
  
    /**
     * Returns the name passed to the three-argument constructor, or null when the no-argument
     * constructor was used.
     */
    public String getFunkcijaOsvezi() {
        return funkcijaOsvezi;
    }
  
    /**
     * Returns the Class passed to the three-argument constructor, or null when the no-argument
     * constructor was used.
     */
    public Class getControllerKlasa(){
  return controllerKlasa;
  }
    
  /**
   * Main components
   */
  private JPanel detailButtonsPanel;
  /**
   * Record form. Its insert, edit, save and reload buttons are tied to it in initComponents so the
   * form itself handles their actions.
   */
  private Form formPanel;
  /**
   * Bound to "partneriId". It cannot be edited in insert or edit mode and is left out when the
   * form copies a record.
   */
  private NumericControl artikliId;
  private TextControl sifraArtikla;
  private TextControl nazivArtikla;
  private LabelControl labelPoruka;
  private LabelControl labelPorukaStavka;
    private Domain vrstaPartneraDomain = null;
    private Domain vrstaPdvDomain = null;
  /**
   * Search form holding the header keys. The lookups read it through its value object, not through
   * the individual controls.
   */
  private Form formPretraga;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private LabelControl labelControl1;
    private LabelControl labelControl10;
    private LabelControl labelControl11;
    private LabelControl labelControl12;
    private LabelControl labelControl13;
    private LabelControl labelControl14;
    private LabelControl labelControl2;
    private LabelControl labelControl3;
    private LabelControl labelControl4;
    private LabelControl labelControl5;
    private LabelControl labelControl6;
    /**
     * Search field for the matični broj. trazitekuci1 requires it to be non-empty before it starts
     * the SEF check.
     */
    private TextControl maticniBrojZaglavlje;
    /**
     * Search field for the PIB. The NBS lookup and the SEF-by-PIB check both require it to be
     * non-empty.
     */
    private TextControl pibZaglavlje;
    private ComboBoxControl pdvCombo;
    private ComboBoxControl vrstaCombo;
    /**
     * The three account-number parts, limited to 3, 13 and 2 characters, so a full number entered
     * here has at most 18 characters.
     */
    private TextControl tekuci1Zaglavlje;
    private TextControl tekuci2Zaglavlje;
    private TextControl tekuci3Zaglavlje;
    private JButton trazimbr;
    private JButton trazipib;
    private JButton trazipib1;
    private JButton trazitekuci;
    private JButton trazitekuci1;
    private JButton trazitekuci2;
    private LabelControl labelVreme;
    private InsertButton insertButton1;
    private EditButton editButton1;
    private SaveButton saveButton1;
    private ReloadButton reloadButton1;
    private TextControl textControl2;
    private TextControl textControl3;
    /**
     * Record-form matični broj. Pressing Enter in it saves the record through snimiPodatke.
     */
    private TextControl maticniBroj;
    private TextAreaControl textAreaControl1;
    private TextAreaControl textAreaControl2;

    private TextControl textControl4;
    private TextControl textControl5;
    private TextControl textControl6;
    private TextAreaControl tekuciRacuni;
    private TextControl textControl7;
    private CheckBoxControl checkBoxControl1;

    /**
     * Caller data from the three-argument constructor, only stored here and read through the
     * getters.
     */
    private String funkcijaOsvezi;
    private Class controllerKlasa;
    private FormController controllerPoziv = null;
   

  
  /**
   * Creates every control, binds each one to a value-object attribute by name, and places it with
   * GridBagConstraints. It then stacks the search form, the button row with its message label, and
   * the record form using GroupLayout.
   */
  private void initComponents() {
    detailButtonsPanel = new JPanel();
    insertButton1 = new InsertButton();
    editButton1 = new EditButton();
    saveButton1 = new SaveButton();
    reloadButton1 = new ReloadButton();
    formPretraga = new Form();
    pibZaglavlje = new TextControl();
    labelVreme = new LabelControl();
    labelControl10 = new LabelControl();
    labelControl11 = new LabelControl();
    trazimbr = new JButton();
    trazitekuci = new JButton();
    labelControl14 = new LabelControl();
    maticniBrojZaglavlje = new TextControl();
    tekuci3Zaglavlje = new TextControl();
    tekuci2Zaglavlje = new TextControl();
    tekuci1Zaglavlje = new TextControl();
    trazipib = new JButton();
    trazipib1 = new JButton();
    trazitekuci1 = new JButton();
    trazitekuci2 = new JButton();
    formPanel = new Form();
    artikliId = new NumericControl();
    sifraArtikla = new TextControl();
    nazivArtikla = new TextControl();
    labelControl1 = new LabelControl();
    labelControl2 = new LabelControl();
    textControl5 = new TextControl();
    labelControl12 = new LabelControl();
    textControl2 = new TextControl();
    textControl3 = new TextControl();
    textAreaControl1 = new TextAreaControl();
    textControl4 = new TextControl();
    vrstaCombo = new ComboBoxControl();
    pdvCombo = new ComboBoxControl();
    textControl6 = new TextControl();
    maticniBroj = new TextControl();
    textControl7 = new TextControl();
    labelControl3 = new LabelControl();
    labelControl4 = new LabelControl();
    labelControl5 = new LabelControl();
    labelControl6 = new LabelControl();
    textAreaControl2 = new TextAreaControl();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    checkBoxControl1 = new CheckBoxControl();
    labelControl13 = new LabelControl();
    tekuciRacuni = new TextAreaControl();
    jLabel3 = new JLabel();
    labelPorukaStavka = new LabelControl();
    labelPoruka = new LabelControl();

    // Zero gaps keep the four form buttons packed flush in one row.
    detailButtonsPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
    detailButtonsPanel.add(insertButton1);
    detailButtonsPanel.add(editButton1);
    detailButtonsPanel.add(saveButton1);
    detailButtonsPanel.add(reloadButton1);

    // The value object class is given by name as a string, so each setAttributeName in this form
    // must match a property of PartnerWebZaglavljeVO.
    formPretraga.setVOClassName("org.alrorex.VOObjekti.partneri.PartnerWebZaglavljeVO");
    formPretraga.setLayout(new GridBagLayout());

    pibZaglavlje.setAttributeName("pibZaglavlje");
    GridBagConstraints gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPretraga.add(pibZaglavlje, gridBagConstraints);

    labelVreme.setLabel("Vreme");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(labelVreme, gridBagConstraints);

    labelControl10.setLabel("Matični broj");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(labelControl10, gridBagConstraints);

    labelControl11.setText("Tekući račun");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(labelControl11, gridBagConstraints);

    // The icon is loaded from the classpath. A missing resource makes getResource return null, and
    // the ImageIcon constructor then fails, which aborts building the panel.
    trazimbr.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
    // The button caption comes from the package resource bundle under this key, so the key must
    // exist in that bundle or the lookup throws.
    trazimbr.setText(NbBundle.getMessage(PartneriWebNbsFrame.class, "PartneriWebNbsFrame.trazimbr.text")); // NOI18N
    trazimbr.setToolTipText("Traži"); // NOI18N
    trazimbr.setMargin(new Insets(0, 0, 0, 0));
    // The listener only forwards to the handler method, so the button's behaviour is in
    // trazimbrActionPerformed.
    trazimbr.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        trazimbrActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(trazimbr, gridBagConstraints);

    trazitekuci.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
    trazitekuci.setText(NbBundle.getMessage(PartneriWebNbsFrame.class, "PartneriWebNbsFrame.trazitekuci.text")); // NOI18N
    trazitekuci.setToolTipText("Traži"); // NOI18N
    trazitekuci.setMargin(new Insets(0, 0, 0, 0));
    trazitekuci.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        trazitekuciActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(trazitekuci, gridBagConstraints);

    labelControl14.setText("PIB");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(labelControl14, gridBagConstraints);

    maticniBrojZaglavlje.setAttributeName("maticniBrojZaglavlje");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPretraga.add(maticniBrojZaglavlje, gridBagConstraints);

    tekuci3Zaglavlje.setAttributeName("tekuci3Zaglavlje");
    // Row 1 holds the account number split into columns 1 to 3. The two short parts get ipadx -30
    // and the 13-character middle part gets +60, so the middle field is drawn widest.
    tekuci3Zaglavlje.setMaxCharacters(2);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = -30;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPretraga.add(tekuci3Zaglavlje, gridBagConstraints);

    tekuci2Zaglavlje.setAttributeName("tekuci2Zaglavlje");
    tekuci2Zaglavlje.setMaxCharacters(13);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 60;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPretraga.add(tekuci2Zaglavlje, gridBagConstraints);

    tekuci1Zaglavlje.setAttributeName("tekuci1Zaglavlje");
    tekuci1Zaglavlje.setMaxCharacters(3);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = -30;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    formPretraga.add(tekuci1Zaglavlje, gridBagConstraints);

    trazipib.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
    trazipib.setText(NbBundle.getMessage(PartneriWebNbsFrame.class, "PartneriWebNbsFrame.trazipib.text")); // NOI18N
    trazipib.setToolTipText("<html>Traži po pib_u<br>\npodaci NBS</html>"); // NOI18N
    trazipib.setMargin(new Insets(0, 0, 0, 0));
    trazipib.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        trazipibActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 4;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(trazipib, gridBagConstraints);

    trazipib1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
    trazipib1.setText(NbBundle.getMessage(PartneriWebNbsFrame.class, "PartneriWebNbsFrame.trazipib1.text")); // NOI18N
    trazipib1.setToolTipText("<html>Traži po pib_u<br>\nAPR dugi nazivi preklopi<br>\npodatke iz NBS</html>"); // NOI18N
    trazipib1.setMargin(new Insets(0, 0, 0, 0));
    trazipib1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // This button runs the NBS SOAP lookup built in this class, unlike trazipib, which goes
        // through the controller.
        trazipibnbsActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(trazipib1, gridBagConstraints);

    trazitekuci1.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
    trazitekuci1.setText(NbBundle.getMessage(PartneriWebNbsFrame.class, "PartneriWebNbsFrame.trazitekuci1.text")); // NOI18N
    trazitekuci1.setToolTipText("<html>Kontrola prijave<br>\nna SEF</html>Traži"); // NOI18N
    trazitekuci1.setMargin(new Insets(0, 0, 0, 0));
    trazitekuci1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Placed in row 0 beside the matični broj search, and wired to the SEF check that uses
        // that key.
        trazitekuci1ActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 5;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(trazitekuci1, gridBagConstraints);

    trazitekuci2.setIcon(new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif"))); // NOI18N
    trazitekuci2.setText(NbBundle.getMessage(PartneriWebNbsFrame.class, "PartneriWebNbsFrame.trazitekuci2.text")); // NOI18N
    trazitekuci2.setToolTipText("<html>Kontrola prijave<br>\nna SEF po PIB_u</html>Traži"); // NOI18N
    trazitekuci2.setMargin(new Insets(0, 0, 0, 0));
    trazitekuci2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        // Placed in row 2 beside the PIB search, and wired to the SEF check that uses the PIB.
        trazitekuci2ActionPerformed(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 7;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    formPretraga.add(trazitekuci2, gridBagConstraints);

    // The record form binds to PartneriWebServisNbsVO. Once the buttons are registered, the form
    // switches them on and off according to its mode.
    formPanel.setVOClassName("org.alrorex.VOObjekti.partneri.PartneriWebServisNbsVO");
    formPanel.setEditButton(editButton1);
    formPanel.setInsertButton(insertButton1);
    formPanel.setReloadButton(reloadButton1);
    formPanel.setSaveButton(saveButton1);
    
    formPanel.setLayout(new GridBagLayout());

    artikliId.setAttributeName("partneriId");
    // Because this field and partneriSifra are excluded from copying, the copy made in
    // snimiPodatke after a first insert starts with no id and no code.
    artikliId.setCanCopy(false);
    artikliId.setEnabledOnEdit(false);
    artikliId.setEnabledOnInsert(false);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(artikliId, gridBagConstraints);

    sifraArtikla.setAttributeName("partneriSifra");
    sifraArtikla.setCanCopy(false);
    // The required fields in the record form are partneriSifra, kratakNaziv, adresa, mesto and
    // dugiNaziv.
    sifraArtikla.setRequired(true);
    // The key listener calls sifraArtiklaKeyReleased, which takes no action.
    sifraArtikla.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        sifraArtiklaKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 20;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(sifraArtikla, gridBagConstraints);

    nazivArtikla.setAttributeName("kratakNaziv");
    nazivArtikla.setRequired(true);
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.ipadx = 200;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(nazivArtikla, gridBagConstraints);

    labelControl1.setLabel("Šifra");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl1, gridBagConstraints);

    labelControl2.setLabel("Naziv");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 1;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl2, gridBagConstraints);

    textControl5.setAttributeName("adresa");
    textControl5.setRequired(true);
    textControl5.setToolTipText("Adresa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl5, gridBagConstraints);

    labelControl12.setText("Pbr/Mesto");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl12, gridBagConstraints);

    textControl2.setAttributeName("postanskiBroj");
    // Postal code limited to five characters.
    textControl2.setMaxCharacters(5);
    textControl2.setToolTipText("Poštanski broj");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl2, gridBagConstraints);

    textControl3.setAttributeName("mesto");
    textControl3.setRequired(true);
    textControl3.setToolTipText("Mesti-Sedište");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 4;
    gridBagConstraints.gridwidth = 2;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl3, gridBagConstraints);

    textAreaControl1.setAttributeName("dugiNaziv");
    textAreaControl1.setRequired(true);
    textAreaControl1.setToolTipText("<html>Unos dugog naziva<br>\n partnera</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.ipady = 40;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textAreaControl1, gridBagConstraints);

    textControl4.setAttributeName("pib");
    // PIB limited to nine characters.
    textControl4.setMaxCharacters(9);
    textControl4.setToolTipText("<html>Poreski indentifikacioni<br>\nbroj</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl4, gridBagConstraints);

    vrstaCombo.setAttributeName("vrsta");
    vrstaCombo.setToolTipText("Vrsta partnera");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(vrstaCombo, gridBagConstraints);

    pdvCombo.setAttributeName("indikatorPdv");
    pdvCombo.setToolTipText("PDV status partnera");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 5;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(pdvCombo, gridBagConstraints);

    textControl6.setAttributeName("jmbg");
    // JMBG limited to thirteen characters.
    textControl6.setMaxCharacters(13);
    textControl6.setToolTipText("<html>Jedinstven matični<br>\nbroj građana</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 30;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl6, gridBagConstraints);

    maticniBroj.setAttributeName("maticniBroj");
    maticniBroj.setToolTipText("Matični broj");
    // Enter released in this field saves the record. Because the listener reacts to key release,
    // holding Enter triggers one save per release.
    maticniBroj.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        maticniBrojKeyReleased(evt);
      }
    });
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(maticniBroj, gridBagConstraints);

    textControl7.setAttributeName("sifraDelatnosti");
    textControl7.setToolTipText("<html>Šifra delatnosti</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.ipadx = 30;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textControl7, gridBagConstraints);

    labelControl3.setLabel("Pib");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl3, gridBagConstraints);

    labelControl4.setLabel("Matični broj");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 8;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl4, gridBagConstraints);

    labelControl5.setLabel("JMbg");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl5, gridBagConstraints);

    labelControl6.setLabel("Šifra delatnosti");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 2;
    gridBagConstraints.gridy = 7;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl6, gridBagConstraints);

    textAreaControl2.setAttributeName("opis");
    textAreaControl2.setToolTipText("<html>Unosite podsetnik<br>\nza partnera</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.ipady = 50;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(textAreaControl2, gridBagConstraints);

    jLabel1.setText("Tekući Rn");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(jLabel1, gridBagConstraints);

    jLabel2.setText("<html>Dug<br>\n naziv</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 2;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(jLabel2, gridBagConstraints);

    checkBoxControl1.setText("devizno"); // NOI18N
    // Bound to the "devizno" attribute; no anchor or insets are set, so it sits centred in its
    // cell, column 3, row 5.
    checkBoxControl1.setAttributeName("devizno");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 5;
    formPanel.add(checkBoxControl1, gridBagConstraints);

    labelControl13.setLabel("Adresa");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 3;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelControl13, gridBagConstraints);

    tekuciRacuni.setAttributeName("tekuciRacuni");
    tekuciRacuni.setToolTipText("<html>Unosite tekuće račune<br>\ni banke za partnera</html>");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 1;
    gridBagConstraints.gridy = 9;
    gridBagConstraints.gridwidth = 3;
    gridBagConstraints.fill = GridBagConstraints.BOTH;
    gridBagConstraints.ipady = 120;
    gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(tekuciRacuni, gridBagConstraints);

    jLabel3.setText("Notes");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 0;
    gridBagConstraints.gridy = 6;
    gridBagConstraints.anchor = GridBagConstraints.LINE_END;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(jLabel3, gridBagConstraints);

    labelPorukaStavka.setLabel("Poruka stavka");
    gridBagConstraints = new GridBagConstraints();
    gridBagConstraints.gridx = 3;
    gridBagConstraints.gridy = 0;
    gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraints.anchor = GridBagConstraints.LINE_START;
    gridBagConstraints.insets = new Insets(1, 1, 0, 0);
    formPanel.add(labelPorukaStavka, gridBagConstraints);

    // labelPoruka is not added to either form; it is placed by the GroupLayout below, next to the
    // button row.
    labelPoruka.setText("Poruka");

    // GroupLayout manages this panel itself, while the two forms keep their own GridBagLayouts.
    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    // Horizontally all three blocks start at the left edge, and the message label follows the
    // button panel with the standard related gap.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addGap(0, 0, 0)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(formPretraga, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGroup(layout.createSequentialGroup()
            .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addContainerGap())
    );
    // Vertically the order is search form, button row, record form. The message label is pushed 15
    // pixels down inside the button row.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addComponent(formPretraga, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(detailButtonsPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
          .addGroup(layout.createSequentialGroup()
            .addGap(15, 15, 15)
            .addComponent(labelPoruka, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
  }

    /**
     * Runs the matični broj lookup on a new thread so the event thread is not blocked while the
     * controller waits for the web service.
     */
    private void trazimbrActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazimbrActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // Shows a user task named "Pretraga web service" in the NetBeans progress bar from
                // start until finish.
                ProgressHandle p = ProgressHandleFactory.createHandle("Pretraga web service", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
                // The controller performs the search and fills the form. finish() runs only after
                // it returns.
                stnController.pretragaMaticniBroj();
                p.finish();
            }
        };
        // A new thread is made on each click, so repeated clicks start lookups that run side by
        // side.
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_trazimbrActionPerformed

    /**
     * Same pattern as the matični broj search, but the controller runs its account-number search.
     */
    private void trazitekuciActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazitekuciActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Pretraga web service", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
                stnController.pretragaTekuci();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_trazitekuciActionPerformed

    private void sifraArtiklaKeyReleased(KeyEvent evt) {//GEN-FIRST:event_sifraArtiklaKeyReleased
    }//GEN-LAST:event_sifraArtiklaKeyReleased

    /**
     * Saves only on Enter; every other key release is ignored.
     */
    private void maticniBrojKeyReleased(KeyEvent evt) {//GEN-FIRST:event_maticniBrojKeyReleased
        if (evt.getKeyCode()==KeyEvent.VK_ENTER){
            this.snimiPodatke();
        }
    }//GEN-LAST:event_maticniBrojKeyReleased

    /**
     * Same background pattern; the PIB lookup itself is done in the controller.
     */
    private void trazipibActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazipibActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {
                Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                ProgressHandle p = ProgressHandleFactory.createHandle("Pretraga web service", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
                stnController.pretragaPib();
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();
    }//GEN-LAST:event_trazipibActionPerformed

    /**
     * Runs the NBS SOAP lookup on a new thread. Unlike the SEF checks, the PIB is checked inside
     * that thread, after the progress handle has started.
     */
    private void trazipibnbsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazipibnbsActionPerformed
        Runnable run = new Runnable() {
            @Override
            public void run() {
                
                Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                        throw new UnsupportedOperationException("Not supported yet.");
                    }
                };
                // createSystemHandle marks this as a system task rather than one started by the
                // user, unlike the handles used for the other searches.
                ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pretraga web service", clb);
                p.start();
                StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
                // Checks the control text for null and for zero length. The request itself takes
                // the PIB from the form's value object, which is bound to the same attribute.
                if (pibZaglavlje.getText()!=null && pibZaglavlje.getText().length()>0){
                    // The returned string is ignored; the reply reaches the controller through
                    // opstiPodaciNbsHTTPClient.
                    pripremiXmlSlanje();
                }else{
                    // A null parent centres the dialog on the screen instead of on this panel.
                    JOptionPane.showMessageDialog(null, "Morate uneti Pib");
                }
                    
                p.finish();
            }
        };
        Thread t = new Thread(run);
        t.start();        
    }//GEN-LAST:event_trazipibnbsActionPerformed

    /**
     * The matični broj is checked on the event thread before any thread starts, so an empty field
     * gives an immediate message and no request is sent.
     */
    private void trazitekuci1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazitekuci1ActionPerformed
        if (maticniBrojZaglavlje.getText()!= null && maticniBrojZaglavlje.getText().length()>0 ) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {
                    @Override
                    public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pretraga web service", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
                    // Argument 0 goes with the matični broj check made above. The PIB handler
                    // passes 1 to the same controller method.
                    stnController.kontrolaPrijveFakturaMaticni(0);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }else{
            JOptionPane.showMessageDialog(this,"Niste uneli matični broj");
        }
    }//GEN-LAST:event_trazitekuci1ActionPerformed

    private void trazitekuci2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_trazitekuci2ActionPerformed
        // Same as the matični broj SEF check, but it requires the PIB field and passes 1.
        if (pibZaglavlje.getText()!= null && pibZaglavlje.getText().length() > 0 ) {
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    Cancellable clb = new Cancellable() {
                        @Override
                        public boolean cancel() {
                            throw new UnsupportedOperationException("Not supported yet.");
                        }
                    };
                    ProgressHandle p = ProgressHandleFactory.createSystemHandle("Pretraga web service", clb);
                    p.start();
                    StatusDisplayer.getDefault().setStatusText("Pretraga web service...");
                    stnController.kontrolaPrijveFakturaMaticni(1);
                    p.finish();
                }
            };
            Thread t = new Thread(run);
            t.start();
        }else{
            JOptionPane.showMessageDialog(this,"Niste uneli PIB");
        }        
    }//GEN-LAST:event_trazitekuci2ActionPerformed

  /**
   * Saves the record form. After the first successful save of a new record it prepares a copy for
   * the next entry; after a failed save it warns the user and returns focus to the code field.
   */
  public void snimiPodatke(){
    // The mode is read before save(), because the save can change the form's mode and the branch
    // must see the mode the save ran in.
    int modeForme = formPanel.getMode();
    if (formPanel.save()){
      // start se menja samo na prvo snimanje
        if(modeForme==org.openswing.swing.util.java.Consts.INSERT){
          // Example: the user inserts a partner and saves it. The mode was INSERT, so the form
          // copies that record, leaving partneriId and partneriSifra empty because they are
          // excluded from copying, and focus moves to Šifra for the next partner. A save made in
          // edit mode skips this step.
          formPanel.copy();
          // rezim da se menja forma (samo prvo snimanje)
          sifraArtikla.requestFocus();
        }
    }
    else {
      // upis nije prosao
      OptionPane.showMessageDialog(
        this,
        "Pogrešan upis\n pokusajte ponovo !!!\n",
        "AisPmm (greška)",
        JOptionPane.INFORMATION_MESSAGE
        );
      // On failure the form keeps its mode and values, so the user can correct the entry and save
      // again.
      sifraArtikla.requestFocus();
    }

  }
    
    /**
     * Builds a SOAP 1.2 GetCompany request for the PIB in the search form, serialises it to text
     * and posts it at once. The returned string is the initial value set below, not the request.
     */
    private String pripremiXmlSlanje(){
        String xmlSlanje = "";
        try {
            // The PIB is taken from the search form's value object, so the form must hold a
            // PartnerWebZaglavljeVO model when this runs.
            PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO)formPretraga.getVOModel().getValueObject();
            
            DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder docBuilder = docFactory.newDocumentBuilder();
            
            // root element
            Document doc = docBuilder.newDocument();
            // The factory is not namespace-aware, so "soap:Envelope" is an ordinary name
            // containing a colon, and the xmlns declarations are ordinary attributes that the
            // serializer writes exactly as given.
            Element rootElement = doc.createElement("soap:Envelope");
            rootElement.setAttribute("xmlns:soap", "http://www.w3.org/2003/05/soap-envelope");
            rootElement.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            rootElement.setAttribute("xmlns:tns", "http://communicationoffice.nbs.rs");
            rootElement.setAttribute("xmlns:s1", "http://microsoft.com/wsdl/types/");
            rootElement.setAttribute("xmlns:tm", "http://microsoft.com/wsdl/mime/textMatching/");
            doc.appendChild(rootElement);
            
            Element soapHeader= doc.createElement("soap:Header");
            Element authenticationHeader = doc.createElement("AuthenticationHeader");
            // A default xmlns attribute on this element places AuthenticationHeader and its
            // unprefixed children in the service namespace when the text is parsed.
            authenticationHeader.setAttribute("xmlns", "http://communicationoffice.nbs.rs");
            Element userName = doc.createElement("UserName");
            // The user name, password and licence id come from ParametriNadzor under the keys
            // WNBSUSER, WNBSPASS and WNBSLIC, read fresh on every request.
            userName.appendChild(doc.createTextNode(ParametriNadzor.getStringVrednost("WNBSUSER")));
            authenticationHeader.appendChild(userName);
            Element password = doc.createElement("Password");
            // The password element is appended before its text is added; in a DOM tree this gives
            // the same result as the order used for UserName.
            authenticationHeader.appendChild(password);
            password.appendChild(doc.createTextNode(ParametriNadzor.getStringVrednost("WNBSPASS")));
            Element licenceID = doc.createElement("LicenceID");
            licenceID.appendChild(doc.createTextNode(ParametriNadzor.getStringVrednost("WNBSLIC")));
            authenticationHeader.appendChild(licenceID);
            soapHeader.appendChild(authenticationHeader);
            rootElement.appendChild(soapHeader);
           
            Element soapBody = doc.createElement("soap:Body");
            // The body has a single GetCompany call, and its taxIdentificationNumber child carries
            // the PIB typed in the search form.
            Element getCompany = doc.createElement("GetCompany");
            getCompany.setAttribute("xmlns", "http://communicationoffice.nbs.rs");
            Element taxIdentificationNumber = doc.createElement("taxIdentificationNumber");
            taxIdentificationNumber.appendChild(doc.createTextNode(voZagl.getPibZaglavlje()));
            getCompany.appendChild(taxIdentificationNumber);
            soapBody.appendChild(getCompany);
            rootElement.appendChild(soapBody);
           
            // An identity transformer turns the DOM into text, with a utf-8 declaration and line
            // breaks for indentation.
            TransformerFactory transformerFactory = TransformerFactory.newInstance();
            Transformer transformer = transformerFactory.newTransformer();
            // encoding
            transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
            // indent
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new DOMSource(doc), new StreamResult(writer));
            String xmlPoruka= writer.getBuffer().toString();        
            
            // Sending happens inside this method, so a serialisation error caught below means no
            // request is made.
            opstiPodaciNbsHTTPClient(xmlPoruka);
            
 
        } catch (ParserConfigurationException ex) {
            // Each XML failure is only reported through the platform's exception handler. No
            // dialog is shown, and the caller goes on to finish the progress handle.
            Exceptions.printStackTrace(ex);
        } catch (TransformerConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (TransformerException ex) {
            Exceptions.printStackTrace(ex);
        }
        return xmlSlanje;
    }

    /**
     * Posts the SOAP text to the NBS endpoint and acts on the HTTP status. On 200 the reply is
     * handed to the controller; any other status is shown to the user in a dialog.
     */
    private void opstiPodaciNbsHTTPClient(String xmlPoruka) {
    try {
        HttpClientBuilder builder = HttpClientBuilder.create();
        HttpClient httpclient = builder.build();
        // The endpoint can be overridden with the system property nbs.core.url; when it is unset,
        // the built-in address is used.
        String URL = System.getProperty("nbs.core.url", "https://webservices.nbs.rs/CommunicationOfficeService1_0/CoreXmlService.asmx");
        HttpPost httpPost;
                
        httpPost = new HttpPost(URL);
        httpPost.addHeader("Content-Type", "text/xml");
        // The body is the serialised envelope, passed to HttpPost as a StringEntity.
        StringEntity requestBody = new StringEntity(xmlPoruka, ContentType.APPLICATION_XML);
        httpPost.setEntity( requestBody );
        // Blocks until the service answers or the connection fails. A connection failure raises
        // IOException, caught at the end.
        HttpResponse response = httpclient.execute(httpPost);
        HttpEntity entity = response.getEntity();
        // The body is read fully into a string. UTF-8 is used only when the response's content
        // type names no charset.
        String responseString = EntityUtils.toString(entity, StandardCharsets.UTF_8);
        
        // Three outcomes: 400 prints the body and shows it in a dialog, 200 unescapes it and
        // passes it to the controller, and any other code shows a dialog like 400 but without
        // printing to the console.
        int odgovor = response.getStatusLine().getStatusCode();   
        String respcod;
        switch(odgovor){
        case 400:
            System.out.println(responseString);
            respcod = "Response Code...".concat(Integer.toString(odgovor)).concat("\"n");
            if (responseString!= null){
                respcod = respcod.concat(responseString);
            }
            JOptionPane.showMessageDialog(null, respcod);
            break;
        case 200:
            respcod = "Response Code...".concat(Integer.toString(odgovor)).concat("\"n");
            // The reply carries the inner XML escaped as text, so &lt; and &gt; are turned back
            // into angle brackets before the controller parses it. Other entities such as &amp;
            // are left as they are.
            responseString = responseString.replace("&lt;","<").replace("&gt;" , ">");
            if (responseString!= null){
                respcod = respcod.concat("\n").concat(responseString);
            }
            // The controller receives the whole reply after unescaping, envelope included, and
            // builds its result from it.
            stnController.formirajTabeluApr(responseString);
            break;     
        default:
            respcod = "Response Code...".concat(Integer.toString(odgovor)).concat("\"n");
            if (responseString!= null){
                respcod = respcod.concat(responseString);
            }
            // Example: a 500 reply shows a dialog beginning "Response Code...500" followed by the
            // body, and the forms are left unchanged.
            JOptionPane.showMessageDialog(null, respcod);
        }    
    } catch (IOException ex) {
        // Network failures are only reported through the platform handler; the user sees no
        // dialog, and the forms keep their previous values.
        Exceptions.printStackTrace(ex);
    }
  
  
  }    

}
