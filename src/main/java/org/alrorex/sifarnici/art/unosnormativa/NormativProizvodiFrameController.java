/*
 * Drives a form for entering and copying normativ records. When the product article or variant
 * changes, it refreshes the variant combo and the form panel. When a copy code is typed, it
 * resolves the code against article code, then name, then barcode, and falls back to a lookup
 * panel if none match. Every lookup fills the ProizvodNormativVO held by frame.getFormProizvodi()
 * and pushes the copy values into the frame through prikaziArtikalKopija. kopirajNormativ checks
 * whether the target article and variant already have rows in normativi and asks for confirmation;
 * kopirajProcedura then calls the kopiraj_normativ database function, commits and reloads the
 * product combo.
 */
package org.alrorex.sifarnici.art.unosnormativa;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.artikli.NormativUnosVO;
import org.alrorex.VOObjekti.artikli.ProizvodNormativVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.api.WaitDialog;
import org.alrorex.sifarnici.art.ArtikliSkracenoFrame;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

public class NormativProizvodiFrameController extends FormController{
	    
    /**
     * Window whose fields, forms and combos every method reads and writes; set once by the
     * constructor.
     */
    private UnosNormativaFrame frame = null;

    /**
     * One connection, taken when the controller is built and reused by every query here;
     * kopirajProcedura calls commit on it after a copy.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private int pk;
    /**
     * Dialog created by traziSifruArtikla(); odabranEnterArtikal disposes it, so that method
     * relies on this dialog having been opened first.
     */
    private DialogSifarnik jdlg;
    /**
     * Holder of the lookup panel shown by traziSifruArtikla(String); odabranEnterArtikalKopija
     * hides it through this field, so the lookup must have been shown first.
     */
    private PrikazSifarnikaDokument psd;
            
    public NormativProizvodiFrameController(UnosNormativaFrame frame) {
    	this.frame = frame;
    }	

    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean beforeInsertData(Form form) {
        return true;
    }

    @Override
    public void afterInsertData() {
    }

    /**
     * A new record starts with a copy coefficient of one, the same value every copy lookup resets
     * it to.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        ProizvodNormativVO vo = (ProizvodNormativVO)persistentObject;
        vo.setKoeficijentKopija(BigDecimal.ONE);

    }
    
     /**
      * Returning false refuses the edited value. For sifraKopija the typed text is always refused.
      * The lookup writes the resolved code into the value object and field itself, and false keeps
      * the raw text from replacing it. Empty or null text is refused without any lookup.
      */
     public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
         if (attributeName.equals("artikliId")) {

             //newValue je id iz tabele artikli
             Integer artId = (Integer) newValue;
             // Restricts the variant combo to the chosen article and reloads it. Only when that
             // article has at least one variant is the first one selected and the panel reloaded
             // to show it.
             frame.getComboLocatorVarijantaProizvod().setArtikal(artId);
             frame.getVarijantaProizvodCombo().reloadItems();
             if (frame.getVarijantaProizvodCombo().getRowCount() > 0) {
                frame.getVarijantaProizvodCombo().setSelectedIndex(0);
                frame.getFormPanel().reload();
             }
        }

         if (attributeName.equals("varijanta")) {
            frame.getFormPanel().reload();
        }            

        if (attributeName.equals("sifraKopija")) {
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
               return false;
            }
            else {

               // Resolves the text by code, name or barcode, or opens the lookup panel when none
               // match.
               unesenaSifraArtikla((String) oldValue, (String)newValue);

                return false;
            }
        }
        
        return true;
    }    


    /**
     * Opens a lookup over all articles with an empty search. The names setPrimKeySifraArtikla and
     * odabranEnterArtikal are handed to ArtikliSkracenoFrame along with this controller, and
     * odabranEnterArtikal is the method that closes this dialog.
     */
    public void traziSifruArtikla() {
        String tabela = "artikli";
        String polje = "sifra";
        String sifra = "";

        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativProizvodiFrameController.class, this, null,"setPrimKeySifraArtikla", "odabranEnterArtikal", sifra,tabela,polje);
        jdlg = new DialogSifarnik(null,true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        
        
            // dijalog se postavlja uz desnu ivicu prozora BrowserTopComponent
            TopComponent win = (TopComponent) WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
            TopComponent wins = (TopComponent) WindowManager.getDefault().findTopComponent("BrowserTopComponent");
            java.awt.Rectangle bound =  win.getBounds();
            java.awt.Rectangle bounds =  wins.getBounds();
            
            java.awt.Point lokacija = win.getLocationOnScreen();
            int sirina = (int) jdlg.getPreferredSize().getWidth();
            // Puts the dialog's right edge at the browser's right edge when the browser sits just
            // right of the main component. For example, a main component at x 0 with width 800, a
            // browser width of 400 and a dialog width of 300 give x = 0 + 800 + (400 − 300) = 900,
            // so the dialog ends at 1200.
            double lokacijaX =  lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
            double lokacijaY = lokacija.getY();

            java.awt.Dimension dim = wins.getSize();
            // Keeps the dialog's preferred width but stretches it to the browser component's full
            // height.
            jdlg.setSize(sirina,(int)dim.height);
            jdlg.setLocation((int)lokacijaX,(int)lokacijaY);

            jdlg.setVisible(true);
            
            jdlg.paint(jdlg.getGraphics());
            
    }


    public void setPrimKeySifraArtikla(int id) {

    }

    /**
     * Receives the id picked in the lookup. It loads that article's id, code, name and unit into
     * the product value object and lets prikaziArtikal select or create its entry. If no row has
     * that id, the value object is left unchanged and nothing is selected.
     */
    public void odabranEnterArtikal(int id) {
        // Sklanjanje dijaloga koji sadrzi panel sa sifarnikom...
        jdlg.dispose();

         try {

            Statement stmt = conn.createStatement();
            
            ProizvodNormativVO vo = (ProizvodNormativVO)frame.getFormProizvodi().getVOModel().getValueObject();
            
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                    + "WHERE artikli.artikli_id = "+id);

            if (rset.next()) {
                vo.setArtikliId(rset.getInt(1));
                vo.setSifraArtikla(rset.getString(2));
                vo.setNazivArtikla(rset.getString(3));
                vo.setJmerArtikla(rset.getString(4));
                prikaziArtikal();
            }

            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }  
            
    }



    /**
     * Searches the product combo for the first row whose text contains the article code, and
     * selects it if found. This is a substring test, so code "12" also matches a row showing "123"
     * if that row comes first. With no match, the user is offered a new entry for the article.
     */
    private void prikaziArtikal() {

        int selektujRed = -1;
        ProizvodNormativVO vo = (ProizvodNormativVO)frame.getFormProizvodi().getVOModel().getValueObject();
        if (vo.getSifraArtikla() != null) {
                   int brojRedova = frame.getProizvodCombo().getRowCount();
                   for (int i = 0; i < brojRedova ; i++) {
                       if (frame.getProizvodCombo().getValueAt(i).contains(vo.getSifraArtikla())) {
                           selektujRed  = i;
                           break;
                       }
                   }
               }
         // Still -1 when the code is null or when no combo row contains it.
         if (selektujRed == -1 ) {         
             try {
                       int izbor = OptionPane.showConfirmDialog(frame.getFormPanel(), "Artikal nema normativ\n" +
                                   "Artikli id..." + vo.getArtikliId() + "\n" +
                                   "Šifra......" + vo.getSifraArtikla() + "\n" +
                                   "Naziv......" + vo.getNazivArtikla() + "\n" +
                                   "Da li ga formirate ? "
                                   ,"Unos normativa",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE );
                         // Zero is the yes answer of the YES_NO dialog; any other answer leaves
                         // the form as it was.
                         if ( izbor == 0) {
                             // The panel switches to insert mode before its value object is read,
                             // so the article fields are written into the new NormativUnosVO.
                             frame.getFormPanel().setMode(Consts.INSERT);                                 
                               NormativUnosVO voUnos = (NormativUnosVO)frame.getFormPanel().getVOModel().getValueObject();
                               String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                                    + "FROM artikli WHERE artikli.sifra = ?";
                               PreparedStatement stmt = conn.prepareStatement(query);
                               stmt.setString(1, vo.getSifraArtikla());
                               ResultSet rset = stmt.executeQuery();
                               if (rset.next()) {
                                   voUnos.setArtikliId(rset.getInt(1));
                                   voUnos.setSifraArtikla(rset.getString(2));
                                   voUnos.setNazivArtikla(rset.getString(3));
                                   voUnos.setJmerArtikla(rset.getString(4));
                               }
                               
                               // Values go both into the value object and into the visible fields
                               // so the panel shows what will be saved.
                               frame.getArtikliId().setValue(voUnos.getArtikliId());
                               frame.getSifraArtikla().setValue(voUnos.getSifraArtikla());
                               frame.getNazivArtikla().setValue(voUnos.getNazivArtikla());
                               frame.getJmerArtikla().setValue(voUnos.getJmerArtikla());

                               frame.getComboLocatorVarijantaArtikal().setArtikal(voUnos.getArtikliId());
                               frame.getVarijantaCombo().reloadItems();                                 
                               if (frame.getVarijantaCombo().getRowCount() > 0) {

                                frame.getVarijantaCombo().setSelectedIndex(0);
                                // nova varijanta je za jedan veca od poslednje postojece
                                String posled = frame.getVarijantaCombo().getValueAt(frame.getVarijantaCombo().getRowCount()-1).trim();
                                Integer umetniVarijantu = Integer.parseInt(posled);
                                frame.getVarijanta().setValue(umetniVarijantu+1);
                                voUnos.setVarijanta(umetniVarijantu+1);

                               }
                               else {
                                   // An article with no variants yet gets variant 0.
                                   frame.getVarijanta().setValue(new Integer(0));
                                   voUnos.setVarijanta(new Integer(0));
                               }
                               frame.getVarijanta().requestFocus();
                         }
                       } catch (SQLException ex) {
                           Exceptions.printStackTrace(ex);
                       }

         }
         else
          frame.getProizvodCombo().setSelectedIndex(selektujRed); 
         }



     public void setPrimKeySifraArtiklaKopija(int id) {

    }
     
     /**
      * Tries three case-insensitive exact matches in order: article code, article name, then
      * barcode id. The first query that returns a row decides the result, and only its first row
      * is used. A hit fills the copy fields with variant 0 and coefficient 1 and displays them. If
      * all three miss, the lookup panel opens with the typed text as its search.
      */
     public void unesenaSifraArtikla(String staraSifra,String novaSifra) {
         
         ProizvodNormativVO stavkaVO = (ProizvodNormativVO)frame.getFormProizvodi()
                .getVOModel()
                .getValueObject();
         
         try {
             String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.sifra) = upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setArtikliIdKopija (rset.getInt(1));
                    stavkaVO.setSifraKopija (rset.getString(2));
                    stavkaVO.setNazivKopija (rset.getString(3));
                    stavkaVO.setJmerKopija (rset.getString(4));

                    stavkaVO.setVarijantaKopija (0); 
                    stavkaVO.setKoeficijentKopija(BigDecimal.ONE);
                    
                    prikaziArtikalKopija();
                }
                else {
                       query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.naziv) = upper(?)";
                       stmt = conn.prepareStatement(query);
                       stmt.setString(1, novaSifra);
                       rset = stmt.executeQuery();
                       if (rset.next()) {
                           stavkaVO.setArtikliIdKopija (rset.getInt(1));
                           stavkaVO.setSifraKopija (rset.getString(2));
                           stavkaVO.setNazivKopija (rset.getString(3));
                           stavkaVO.setJmerKopija (rset.getString(4));

                           stavkaVO.setVarijantaKopija (0); 
                           stavkaVO.setKoeficijentKopija(BigDecimal.ONE);
                    
                           prikaziArtikalKopija();
                       }
                       else {
                           // provera barkod-a
                           query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id "
                                    + "FROM artikli,barkod WHERE artikli.artikli_id = barkod.artikli_id AND "
                                    + "upper(barkod.barkod_id) = upper(?)";
                           stmt = conn.prepareStatement(query);
                           stmt.setString(1, novaSifra);
                           rset = stmt.executeQuery();

                           if (rset.next())  {
                               stavkaVO.setArtikliIdKopija (rset.getInt(1));
                               stavkaVO.setSifraKopija (rset.getString(2));
                               stavkaVO.setNazivKopija (rset.getString(3));
                               stavkaVO.setJmerKopija (rset.getString(4));

                               stavkaVO.setVarijantaKopija (0); 
                               stavkaVO.setKoeficijentKopija(BigDecimal.ONE);
                    
                               prikaziArtikalKopija();
                           }

                           else {
                             traziSifruArtikla(novaSifra);
                           }
                       }
                }
          } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
          }  
         
         
     }
     
          /**
           * Chooses the table and column the lookup panel opens on. It runs substring matches on
           * code, then name, then barcode, and the first that finds any row sets tabela and polje.
           * If none finds a row, the panel opens on article code with an empty search. Empty input
           * skips the queries. On SQLException, tabela and polje stay null when passed on.
           */
          public void traziSifruArtikla(String sifra) {
        String tabela = null;
        String polje = null;
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        }
        else {
            try {
                String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.sifra) ~~ upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                // The % on both sides, together with upper() on both operands, makes "ab" match a
                // stored "xABy".
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                }
                else {
                       query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE upper(artikli.naziv) ~~ upper(?)";
                       stmt = conn.prepareStatement(query);
                       stmt.setString(1, "%" + sifra + "%");
                       rset = stmt.executeQuery();
                       if (rset.next()) {
                           tabela = "artikli";
                           polje = "naziv";
                           // The search text is upper-cased only for the name column, the case
                           // where the panel searches by naziv.
                           sifra = sifra.toUpperCase();
                       }
                       else {


                           query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                                    + "FROM artikli, barkod WHERE artikli.artikli_id = barkod.artikli_id AND "
                                    + "upper(barkod.barkod_id) ~~ upper(?)";
                           stmt = conn.prepareStatement(query);
                           stmt.setString(1, "%" + sifra + "%");
                           rset = stmt.executeQuery();

                           if (rset.next())  {
                               tabela = "barkod";
                               polje = "barkod_id";
                           }

                           else {
                             tabela = "artikli";
                             polje = "sifra";
                             sifra = "";
                           }
                       }

                }
          } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
          }  
        }

        // Registers the copy callbacks, so a pick in this panel lands in
        // odabranEnterArtikalKopija. The panel is shown through psd rather than jdlg, which is why
        // that method hides it through psd.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativProizvodiFrameController.class, this, null,"setPrimKeySifraArtiklaKopija", "odabranEnterArtikalKopija", sifra,tabela,polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame, prf, "Ažuriranje artikala");
    }

    /**
     * Hides the lookup and loads the picked article into the copy fields, resetting the variant to
     * 0 and the coefficient to 1.
     */
    public void odabranEnterArtikalKopija(int id) {
               psd.skloniPrikazSifarnik();

                try {

                   Statement stmt = conn.createStatement();
                   ProizvodNormativVO vo = (ProizvodNormativVO)frame.getFormProizvodi().getVOModel().getValueObject();
                   ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 FROM artikli "
                           + "WHERE artikli.artikli_id = "+id);

                   if (rset.next()) {
                                vo.setArtikliIdKopija (rset.getInt(1));
                                vo.setSifraKopija (rset.getString(2));
                                vo.setNazivKopija (rset.getString(3));
                                vo.setJmerKopija (rset.getString(4));

                                vo.setVarijantaKopija (0);
                                vo.setKoeficijentKopija(BigDecimal.ONE);

                      prikaziArtikalKopija();
                   }

                   rset.close();
                   stmt.close();
               } catch (SQLException ex) {
                   Exceptions.printStackTrace(ex);
               }
               // Deferred until pending events are handled, so focus ends on the copy code field
               // even though prikaziArtikalKopija has just moved it to the variant field.
               SwingUtilities.invokeLater(new Runnable() {
                   @Override
                   public void run() {
                       frame.getSifraKopija().requestFocus();
                   }});

    }
     
      /**
       * Pushes only code, variant and coefficient into the fields. The copy name and unit stay in
       * the value object, where kopirajNormativ reads them for its dialogs. Focus goes to the
       * variant so the default 0 can be changed.
       */
      private void prikaziArtikalKopija() {

        ProizvodNormativVO stavkaVO = (ProizvodNormativVO)frame.getFormProizvodi()
                .getVOModel()
                .getValueObject();
        frame.getSifraKopija().setValue(stavkaVO.getSifraKopija());
        frame.getVarijantaKopija().setValue(stavkaVO.getVarijantaKopija());
        
        frame.getKoeficijentKopija().setValue(stavkaVO.getKoeficijentKopija());
        frame.getVarijantaKopija().requestFocus();
     }


      /**
       * The copy code must still exactly match an article, otherwise an error message is shown.
       * The existence check uses the stored copy id and variant, not the row just found. If the
       * target variant exists, vrstaizbor 1 leads to a second confirmation and adds to it. Any
       * other value only shows the message. For example, target 57 variant 0 already present with
       * vrstaizbor 2 shows the message and copies nothing.
       */
      public void kopirajNormativ(int vrstaizbor) {
        try {
            ProizvodNormativVO stavkaVO = (ProizvodNormativVO)frame.getFormProizvodi().getVOModel().getValueObject();
            String query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 "
                        + "FROM artikli WHERE artikli.sifra = ?";
            PreparedStatement pstmt = conn.prepareStatement(query);
            pstmt.setString(1, stavkaVO.getSifraKopija());
            ResultSet rset = pstmt.executeQuery();
            // Default message line; it is replaced only when vrstaizbor is 1.
            String dodavanjeNormativa = "Dupla varijanta...";
            if (rset.next()) {
                // Provera za istu varijantu
                query = "SELECT normativi.artikli_id,normativi.varijanta FROM normativi "
                        + "WHERE normativi.artikli_id = "+ stavkaVO.getArtikliIdKopija() + " AND "
                        + "normativi.varijanta = " + stavkaVO.getVarijantaKopija();
                Statement stmt = conn.createStatement();
                rset = stmt.executeQuery(query);
                
                if (rset.next()) {
                if (vrstaizbor == 1) dodavanjeNormativa = "Dodavanje na postojeci...";
                   OptionPane.showMessageDialog(frame.getFormProizvodi(),
                                "Postoji varijanta za Artikal !!!\n" +
                                "Artikli id..." + stavkaVO.getArtikliIdKopija() + "\n" +
                                "Šifra......" + stavkaVO.getSifraKopija() + "\n" +
                                "Varijanta..." + stavkaVO.getVarijantaKopija() + "\n" +
                                "Naziv......" + stavkaVO.getNazivKopija() + "\n" +
                                dodavanjeNormativa + "\n",
                                "AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);
                 
                   if (vrstaizbor == 1 ) {
                          int izbor = OptionPane.showConfirmDialog(frame.getGridNormativ(), "Da li Dodajete normativ ?\n" +
                                   "ORIGINAL ..............\n" +
                                   "Artikli id..." + stavkaVO.getArtikliId() + "\n" +
                                   "Šifra......" + stavkaVO.getSifraArtikla() + "\n" +
                                   "Varijanta..." + stavkaVO.getVarijanta() + "\n" +
                                   "Naziv......" + stavkaVO.getNazivArtikla() + "\n" +
                                   "DODAJE SE NA................\n" +
                                   "Artikli id..." + stavkaVO.getArtikliIdKopija() + "\n" +
                                   "Šifra......" + stavkaVO.getSifraKopija() + "\n" +
                                   "Varijanta..." + stavkaVO.getVarijantaKopija() + "\n" +
                                   "Naziv......" + stavkaVO.getNazivKopija() + "\n" +
                                   "Jedinica mere..." + stavkaVO.getJmerKopija() + "\n" +
                                   "Koeficijent..." + stavkaVO.getKoeficijentKopija() + "\n" +
                                   "Još jednom proverite !!!!"
                                   ,"Dodavanje normativa",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE );



                          if (izbor == 0) kopirajProcedura();
               }
                      
                }
                else {
                   
                    // The target variant is free, so for any vrstaizbor the user confirms the
                    // original and the copy before the procedure runs.
                    int izbor = OptionPane.showConfirmDialog(frame.getGridNormativ(), "Da li kopirate normativ ?\n" +
                                   "ORIGINAL ..............\n" +
                                   "Artikli id..." + stavkaVO.getArtikliId() + "\n" +
                                   "Šifra......" + stavkaVO.getSifraArtikla() + "\n" +
                                   "Varijanta..." + stavkaVO.getVarijanta() + "\n" +
                                   "Naziv......" + stavkaVO.getNazivArtikla() + "\n" +
                                   "KOPIJA ................\n" +
                                   "Artikli id..." + stavkaVO.getArtikliIdKopija() + "\n" +
                                   "Šifra......" + stavkaVO.getSifraKopija() + "\n" +
                                   "Varijanta..." + stavkaVO.getVarijantaKopija() + "\n" +
                                   "Naziv......" + stavkaVO.getNazivKopija() + "\n" +
                                   "Jedinica mere..." + stavkaVO.getJmerKopija() + "\n" +
                                   "Koeficijent..." + stavkaVO.getKoeficijentKopija() + "\n" +
                                   "Još jednom proverite !!!!"
                                   ,"Kopija normativa",JOptionPane.YES_NO_OPTION,JOptionPane.WARNING_MESSAGE );
                //KOPIRANJE...      
                          

                          if (izbor == 0) kopirajProcedura();
             
                 } 
            }
            else OptionPane.showMessageDialog(frame.getFormProizvodi(),
                                    "Pogrešna šifra artikla !!!\n",
                                    "AisPmm (greška)",JOptionPane.INFORMATION_MESSAGE);

          } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
          }  
        
        
        
    }

      /**
       * Calls kopiraj_normativ with the source id, source variant, target id, target variant and
       * coefficient, written into the query text. For example, values 12, 0, 57, 1 and 1 give
       * SELECT * FROM kopiraj_normativ(12,0,57,1,1).
       */
      private void kopirajProcedura() {

          try {
              ProizvodNormativVO vo = (ProizvodNormativVO)frame.getFormProizvodi()
                      .getVOModel()
                      .getValueObject();
      WaitDialog.setPoruka("Kopiranje...");
      WaitDialog.showDialog();
      Statement stmt = conn.createStatement();
      
      String query = 
"SELECT * FROM kopiraj_normativ(" + vo.getArtikliId() + "," + vo.getVarijanta() +"," + vo.getArtikliIdKopija() + "," + vo.getVarijantaKopija()
        + "," + vo.getKoeficijentKopija() + ")";  
      System.out.println(query);
      
      ResultSet rset = stmt.executeQuery(query);

      if (rset.next()) {
      }
      // The commit comes before the product combo reloads, so the reload and the other
      // controller's selection see the copied rows.
      conn.commit();
      
      WaitDialog.hideDialog();
      frame.getProizvodCombo().reloadItems();                                
      // The other controller is asked to select the newly entered article and then its variant, in
      // that order.
      frame.getNormativObradaFrameController().postaviNovouneseniArtikal();
      frame.getNormativObradaFrameController().postaviNovounesenuVarijantu();
                        
          } catch (SQLException ex) {
              Exceptions.printStackTrace(ex);
          }
        
    }
      
}
