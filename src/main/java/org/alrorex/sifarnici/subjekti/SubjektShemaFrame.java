/*
 * Builds a panel with one tab holding a tree grid of subjects, after setting up OpenSwing client
 * settings with a set of code-to-label domains and per-language XML resource files. The
 * constructor first creates the components, then fills a Hashtable of Domain objects keyed by
 * domain id. It passes that table and the EN/SR resource map to a new ClientSettings and switches
 * the language to SR. Only then does it attach a tree controller and a data locator, both given
 * this panel, set up the columns and icons, and schedule the first tree load on the event thread.
 */
package org.alrorex.sifarnici.subjekti;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Properties;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.openswing.swing.client.OptionPane;
import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;
import org.openswing.swing.tree.client.TreeGridPanel;
import org.openswing.swing.util.client.ClientSettings;

public class SubjektShemaFrame extends JPanel {

    HashSet pkProdajnaMesta;
    int sifra = 0;
    private JTabbedPane jTabbedPane2;
    private TreeGridPanel shemaTreeGridPanel;

    public SubjektShemaFrame() {

        // Every domain is put into this table before ClientSettings is constructed below, so the
        // settings receive the complete set.
        Hashtable domains = new Hashtable();
        Hashtable xmlFiles = new Hashtable();
        Properties languageDescription = new Properties();
        ButtonsAuthorizations buttonsAuthorizations = new ButtonsAuthorizations();
        buttonsAuthorizations.addButtonAuthorization("F1", true, true, true);

        // Must run before the tree panel is configured, because shemaTreeGridPanel is only
        // assigned inside initComponents; calling its setters earlier would hit a null field.
        initComponents();
        
        
        // STATUSPC and TIPKONTAKT use single-letter String codes, while the domains that follow
        // use int codes.
        Domain statusPcDomain = new Domain("STATUSPC");
        statusPcDomain.addDomainPair("Z","Zeleni");
        statusPcDomain.addDomainPair("C","Crveni");
        domains.put(statusPcDomain.getDomainId(),statusPcDomain);

        // domain "tipKontakt"
        Domain tipKontaktaDomain = new Domain("TIPKONTAKT");
        tipKontaktaDomain.addDomainPair("T","Telefon");
        tipKontaktaDomain.addDomainPair("F","Fax");
        tipKontaktaDomain.addDomainPair("E","e_mail");
        tipKontaktaDomain.addDomainPair("W","web");
        domains.put(tipKontaktaDomain.getDomainId(),tipKontaktaDomain);
        
        // domain "skladPogon"
        Domain skladPogonDomain = new Domain("SKLADPOGON");
        // Int-coded domains from here on start at code 0, except RAZVRSTANO and VLASNISTVO further
        // down.
        skladPogonDomain.addDomainPair(0,"Skladište");
        skladPogonDomain.addDomainPair(1,"Pogon");
        domains.put(skladPogonDomain.getDomainId(),skladPogonDomain);
        
        // domains "vrstaObjekta"
        Domain vrstaObjDomain = new Domain("VRSTAOBJ");
        // Each label repeats its code as a prefix, for example code 3 gives "3-Gotovi proizvodi",
        // so the number stays visible wherever the label is shown.
        vrstaObjDomain.addDomainPair(0,"0-Maloprodaja");
        vrstaObjDomain.addDomainPair(1,"1-Komision");
        vrstaObjDomain.addDomainPair(2,"2-Repromaterijal");
        vrstaObjDomain.addDomainPair(3,"3-Gotovi proizvodi");
        vrstaObjDomain.addDomainPair(4,"4-Veleprodaja");
        vrstaObjDomain.addDomainPair(5,"5-Osnovna Sredstva");
        vrstaObjDomain.addDomainPair(6,"6-Carinski magacin");
        vrstaObjDomain.addDomainPair(7,"7-Magacin upotrebe");
        
        domains.put(vrstaObjDomain.getDomainId(),vrstaObjDomain);
                  
        // domains "KONTTREB"
        Domain kontTrebDomain = new Domain("KONTTREB");
        kontTrebDomain.addDomainPair(0,"Obično(1-5)");
        kontTrebDomain.addDomainPair(1,"Repro(1-5-9)");
        kontTrebDomain.addDomainPair(2,"Poluproizvod");
        kontTrebDomain.addDomainPair(3,"Gotov proizvod");
        
        domains.put(kontTrebDomain.getDomainId(),kontTrebDomain);

        // domains "CENAPRENOS"
        Domain cenaPrenosDomain = new Domain("CENAPRENOS");
        cenaPrenosDomain.addDomainPair(0,"PNBC");
        cenaPrenosDomain.addDomainPair(1,"Prodajna");
        cenaPrenosDomain.addDomainPair(2,"Cena koštanja");
        
        domains.put(cenaPrenosDomain.getDomainId(),cenaPrenosDomain);

        // domains "SPECIJALNI DOKUMENT"
        Domain specDpDomain = new Domain("SPECDP");
        specDpDomain.addDomainPair(0,"Ne knjiži se");
        specDpDomain.addDomainPair(1,"Finansije");
        specDpDomain.addDomainPair(2,"Kepu+FIN+TK");
        
        domains.put(specDpDomain.getDomainId(),specDpDomain);

        // domains "ZALIHE"
        Domain zaliheDomain = new Domain("ZALIHE");
        zaliheDomain.addDomainPair(0,"Prodajne");
        zaliheDomain.addDomainPair(1,"PNBC");
        zaliheDomain.addDomainPair(2,"Planske");
        
        domains.put(zaliheDomain.getDomainId(),zaliheDomain);

        // domain "VRSTACENE"
        Domain vrstaCeneDomain = new Domain("VRSTACENE");
        vrstaCeneDomain.addDomainPair(0,"PNBC");
        vrstaCeneDomain.addDomainPair(1,"Zadnja nabavna");
        
        domains.put(vrstaCeneDomain.getDomainId(),vrstaCeneDomain);

        // domain "CENECENOVNIK"
        Domain ceneCenovnikDomain = new Domain("CENECENOVNIK");
        ceneCenovnikDomain.addDomainPair(0,"VP/MP");
        ceneCenovnikDomain.addDomainPair(1,"Nabavna");
        
        domains.put(ceneCenovnikDomain.getDomainId(),ceneCenovnikDomain);
        
        // domain "ROBAKOMISION"
        Domain robaKomisionDomain = new Domain("ROBAKOMISION");
        robaKomisionDomain.addDomainPair(0,"0-Roba");
        robaKomisionDomain.addDomainPair(1,"1-Komision");
        
        domains.put(robaKomisionDomain.getDomainId(),robaKomisionDomain);

        // domain "NEGATIVNEZALIHE"
        Domain negativneZaliheDomain = new Domain("NEGATIVNEZALIHE");
        negativneZaliheDomain.addDomainPair(0,"0-Rezervisano");
        negativneZaliheDomain.addDomainPair(1,"1-Dozvoljene");
        negativneZaliheDomain.addDomainPair(2,"2-Knjiženo");
        domains.put(negativneZaliheDomain.getDomainId(),negativneZaliheDomain);
        
        // domain "NACINOBRACUNA"
        Domain nacinObracunaDomain = new Domain("NACINOBRACUNA");
        nacinObracunaDomain.addDomainPair(0,"0-Fiksno");
        nacinObracunaDomain.addDomainPair(1,"1-Koeficijent");
        nacinObracunaDomain.addDomainPair(2,"2-Mesečni iznos");
        domains.put(nacinObracunaDomain.getDomainId(),nacinObracunaDomain);
        
        // domain "BRUTONETO"
        Domain brutoNetoDomain = new Domain("BRUTONETO");
        brutoNetoDomain.addDomainPair(0,"0-Bruto");
        brutoNetoDomain.addDomainPair(1,"1-Neto");
        domains.put(brutoNetoDomain.getDomainId(),brutoNetoDomain);
        
        // domain "CENAMPKASA"
        Domain cenaMpKasaDomain = new Domain("CENAMPKASA");
        cenaMpKasaDomain.addDomainPair(0,"0-ne Cena Kasa");
        cenaMpKasaDomain.addDomainPair(1,"1-da Cena Kasa");
        domains.put(cenaMpKasaDomain.getDomainId(),cenaMpKasaDomain);

        // domain "POPUSTMPKASA"
        Domain popustMpKasaDomain = new Domain("POPUSTMPKASA");
        popustMpKasaDomain.addDomainPair(0,"0-ne Popust");
        popustMpKasaDomain.addDomainPair(1,"1-Stavke");
        popustMpKasaDomain.addDomainPair(2,"2-Stavke+dokument");
        popustMpKasaDomain.addDomainPair(3,"3-Dokument");
        domains.put(popustMpKasaDomain.getDomainId(),popustMpKasaDomain);

        // domain "CENARACUN"
        Domain cenaRacunDomain = new Domain("CENARACUN");
        cenaRacunDomain.addDomainPair(0,"0-ne Cena RN");
        cenaRacunDomain.addDomainPair(1,"1-da Cena RN");
        domains.put(cenaRacunDomain.getDomainId(),cenaRacunDomain);
        
        // domain "STATUSBRISANJA"
        Domain statusBrisanjaDomain = new Domain("STATUSBRISANJA");
        statusBrisanjaDomain.addDomainPair(0,"0-nije postavljen");
        statusBrisanjaDomain.addDomainPair(1,"1-postavljen");
        domains.put(statusBrisanjaDomain.getDomainId(),statusBrisanjaDomain);
        
        // domain "NACINKOLICINA"
        Domain nacinKolicinaDomain = new Domain("NACINKOLICINA");
        nacinKolicinaDomain.addDomainPair(0,"0-Def 1");
        nacinKolicinaDomain.addDomainPair(1,"1-Def null");
        domains.put(nacinKolicinaDomain.getDomainId(),nacinKolicinaDomain);
        
        // domain "RADIVAN"
        Domain radiVanDomain = new Domain("RADIVAN");
        radiVanDomain.addDomainPair(0,"0-ne");
        radiVanDomain.addDomainPair(1,"1-Da");
        domains.put(radiVanDomain.getDomainId(),radiVanDomain);
        
        // domain "RAZVRSTANO"
        Domain razvrstanoDomain = new Domain("RAZVRSTANO");
        // Codes here start at 1, so a stored value of 0 has no label in this domain (the same
        // holds for VLASNISTVO below).
        razvrstanoDomain.addDomainPair(1,"1-Mikro");
        razvrstanoDomain.addDomainPair(2,"2-Malo");
        razvrstanoDomain.addDomainPair(3,"3-Srednje");
        razvrstanoDomain.addDomainPair(4,"4-Veliko");
        domains.put(razvrstanoDomain.getDomainId(),razvrstanoDomain);
        
        // domain "VLASNISTVO"
        Domain vlasnistvoDomain = new Domain("VLASNISTVO");
        vlasnistvoDomain.addDomainPair(1,"1-Društveno");
        vlasnistvoDomain.addDomainPair(2,"2-Privatno");
        vlasnistvoDomain.addDomainPair(3,"3-Zadružno");
        vlasnistvoDomain.addDomainPair(4,"4-Mešovito");
        vlasnistvoDomain.addDomainPair(5,"5-Državno");
        domains.put(vlasnistvoDomain.getDomainId(),vlasnistvoDomain);

        // Resource paths are relative and are stored under the language ids EN and SR; the SR key
        // is the one selected below.
        String noviXmlEn = "xml/Resources_en.xml";
        String noviXmlSr = "xml/Resources_sr.xml";

        // define the .xml files name for each supported language...
            xmlFiles.put("EN", noviXmlEn);
            xmlFiles.put("SR", noviXmlSr);

        // Receives the resource map and the domain table filled above, which are both complete at
        // this point.
        ClientSettings clientSettings = new ClientSettings(
             new XMLResourcesFactory(
                 xmlFiles,                 // set of .xml files
                 false
             ),domains
        );
        // The language id must match a key put into xmlFiles; SR maps to the Serbian resource
        // file.
        ClientSettings.getInstance().setLanguage("SR");
        
        
        // set up the tree panel...
        shemaTreeGridPanel.setTreeController(new ShemaTreeGridFrameController(this));
        shemaTreeGridPanel.setTreeDataLocator(new ShemaTreeGridDataLocator(this));
        shemaTreeGridPanel.setFolderIconName("node.gif");
        shemaTreeGridPanel.setLeavesImageName("node.gif");
        // Each node's icon name is read from its iconName attribute; node.gif is the image name
        // set for both folders and leaves.
        shemaTreeGridPanel.setIconAttributeName("iconName");
        // Loading on visibility is turned off, so the tree is filled only by the reloadTree call
        // scheduled at the end of the constructor.
        shemaTreeGridPanel.setLoadWhenVisibile(false);
        // Only opis and sifra get explicit header texts here; broj and vrsta are added as columns
        // without one.
        shemaTreeGridPanel.setColumnHeader("opis", "Naziv subjekta");
        shemaTreeGridPanel.setColumnHeader("sifra", "Šifra");
        // Grid columns are added with widths 500, 80, 50 and 160 for opis, sifra, broj and vrsta.
        shemaTreeGridPanel.addGridColumn("opis", 500);
        shemaTreeGridPanel.addGridColumn("sifra", 80);
        shemaTreeGridPanel.addGridColumn("broj", 50);
        shemaTreeGridPanel.addGridColumn("vrsta", 160);
        // All nodes are expanded once the tree loads, so the whole structure is visible without
        // clicking.
        shemaTreeGridPanel.setExpandAllNodes(true);
        // The two numeric columns, sifra and broj, are right-aligned so their digits line up.
        shemaTreeGridPanel.setColumnAlignment("sifra", SwingConstants.RIGHT);
        shemaTreeGridPanel.setColumnAlignment("broj", SwingConstants.RIGHT);
        
        

        // Deferred to the event thread, so the load runs after the constructor has returned and
        // all the setup above is in place.
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            shemaTreeGridPanel.reloadTree();
          }
        });

    }

    /**
     * Returns the tab pane created in initComponents; the constructor calls initComponents first,
     * so this is non-null once construction finishes.
     */
    public JTabbedPane getJTabbedPane() {
        return jTabbedPane2;
    }
    
    public TreeGridPanel getShemaTreeGridPanel() {
        return shemaTreeGridPanel;
    }
    
    /**
     * Creates the tab pane and the tree panel, puts the tree in the only tab with an icon read
     * from the classpath by absolute path, and lays out the tab pane to fill this panel.
     */
    private void initComponents() {

        jTabbedPane2 = new JTabbedPane();
        shemaTreeGridPanel = new TreeGridPanel();

        jTabbedPane2.addTab("Šema", new ImageIcon(getClass().getResource("/org/alrorex/sifarnici/trazi.gif")), shemaTreeGridPanel);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Zero gaps on both sides keep the tab pane flush with the panel edges; it starts at width
        // 735 and may grow up to Short.MAX_VALUE.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2, GroupLayout.DEFAULT_SIZE, 735, Short.MAX_VALUE)
        .addGap(0, 0, 0)));
        // Vertically the tab pane starts at the top with no gap and takes its own default sizes.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(jTabbedPane2)
        ));
    }
   
     /**
      * Shows a fixed error-style message with no parent component and a single OK-type dialog; it
      * does not read any panel state.
      */
     public void detaljPrikaz() {
          OptionPane.showMessageDialog(null,"Desni klik\n" +
                "pritisnut za popup\n", "AisPmm (greška)", JOptionPane.ERROR_MESSAGE);
    }

}
