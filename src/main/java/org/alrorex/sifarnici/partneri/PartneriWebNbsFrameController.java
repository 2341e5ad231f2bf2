/*
 * Drives a partner-entry form that fills partner data from external lookups and stores it in the
 * partneri and partneri_tekuci tables. A search by registration number, account number or PIB
 * calls a SOAP company-account service, and formirajTabelu parses its XML reply into the form's
 * value object plus one text line per bank account; formirajTabeluApr fills the same form from a
 * different company XML layout. When the PIB already exists, partnerUnesen records the stored code
 * and id so the form can switch to edit mode, or reload through loadData, which reads by that PIB.
 * After an insert or edit the user may save the account lines through upisiRacune and refresh a
 * calling controller by reflection. A separate path posts a JSON query to the public e-invoice API
 * to check whether a partner is registered there.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;
import org.alrorex.VOObjekti.partneri.PartnerWebZaglavljeVO;
import org.alrorex.VOObjekti.partneri.PartneriWebServisNbsVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.nbs.imaociracuna.AuthenticationHeader;
import org.nbs.imaociracuna.CompanyAccountXmlService;
import org.nbs.imaociracuna.CompanyAccountXmlServiceSoap;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * <p>AisPmmLib PartneriWebNbsFrame specifikacija </p>
 * <p> Na osnovu PIBa / maticnog broja se zahteva podatke.
 * 
 */

public class PartneriWebNbsFrameController extends FormController
{

    /**
     * Form whose panels, labels and value objects every method reads and writes; it is set once in
     * the constructor.
     */
    private PartneriWebNbsFrame frame = null;

    private int pk;
    /**
     * PIB of the partner last read from the web service or found in the database; loadData queries
     * by it, so it has to be set before the form reloads.
     */
    private String procitanPib;
    /**
     * Account lines built by formirajTabelu, one per account with fields separated by ';'.
     * loadDataCompleted copies them back into the form after a database load, because that load
     * does not return them.
     */
    private String textRacuni;
    /**
     * Code of the existing partner row found by partnerUnesen; formirajTabelu puts it into the
     * form before switching to edit mode.
     */
    private String procitanaSifra;
    /**
     * Database id of the existing partner with the read PIB, filled by partnerUnesen and used as
     * the update key once the form is in edit mode.
     */
    private int procitanId;

    public PartneriWebNbsFrameController(PartneriWebNbsFrame frame)
    {
        this.frame = frame;
    }

    /**
     * Ucitava partnera po procitanom PIB-u.
     * 
     * @param valueObjectClass Class Klasa iz ValueObjects paketa koji se koristi kao povratna vrednost
     * @return Response
     */
    @Override
    public Response loadData(Class valueObjectClass)
    {
        // Reads the partneri row whose pib equals procitanPib and maps its columns by position
        // into a PartneriWebServisNbsVO; no row gives an ErrorResponse and an SQL failure returns
        // the driver's message.
        PreparedStatement stmt = null;
        try {
            String query = "SELECT  " +
                           "partneri.partneri_id," +
                           "partneri.partneri_sifra," +
                           "partneri.kratak_naziv," +
                           "partneri.dugi_naziv," +
                           "partneri.adresa," +
                           "partneri.postanski_broj," +
                           "partneri.mesto," +
                           "partneri.pib," +
                           "partneri.maticnibroj," +
                           "partneri.sifradelatnosti," +
                           "partneri.indikatorpdv," +
                           "partneri.vrsta," +
                           "partneri.jmbg," +
                           "partneri.opis," +
                           "partneri.devizno " +
                        "FROM  partneri " +
                        "WHERE partneri.pib = ?";
            stmt = Konekcija.uzmiKonekciju().prepareStatement(query);
            stmt.setString(1, getProcitanPib());
            ResultSet rset = stmt.executeQuery();
            // Only the first matching row is used when several partners share a PIB.
            if (rset.next()) {
                PartneriWebServisNbsVO vo = new PartneriWebServisNbsVO();
                vo.setPartneriId(rset.getInt(1));                                    
                vo.setPartneriSifra(rset.getString(2));
                vo.setKratakNaziv(rset.getString(3));
                vo.setDugiNaziv(rset.getString(4));
                vo.setAdresa(rset.getString(5));
                vo.setPostanskiBroj(rset.getString(6));
                vo.setMesto(rset.getString(7));
                vo.setPib(rset.getString(8));
                vo.setMaticniBroj(rset.getString(9));
                vo.setSifraDelatnosti(rset.getString(10));
                // getInt returns 0 for SQL NULL, so a missing indikatorpdv or vrsta becomes 0 in
                // the value object.
                vo.setIndikatorPdv((rset.getInt(11) == 0) ? 0 : new Integer(rset.getInt(11)));
                vo.setVrsta((rset.getInt(12) == 0) ? 0 : new Integer(rset.getInt(12)));
                vo.setJmbg(rset.getString(13));
                vo.setOpis(rset.getString(14));
                // Any non-zero devizno value maps to TRUE; zero or NULL maps to FALSE.
                vo.setDevizno((rset.getInt(15) == 0) ? Boolean.FALSE : Boolean.TRUE); 
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Under JDBC rules, closing the statement also closes its ResultSet; a failure while
            // closing is ignored, so it cannot replace the response already returned.
            try {
                if (stmt != null)
                    stmt.close();
            } catch (SQLException ex1) {
            }
        }        
    }

    /**
     * <p>Metoda koja signalizira zavrsetak asinhronog ucitavanja podataka u panel (uspesno ili neuspesno).</p>
     * 
     * @param error boolean <br>Vrednost koja oznacava da li je ucitavanje prekinuto usled greske ili ne.
     */
    public void loadDataCompleted(boolean error)
    {
        // Runs after the form has loaded. The partner query does not carry the account lines, so
        // the text kept in textRacuni is copied into the loaded value object and only that field
        // is pulled into the panel; a null textRacuni clears the field.
        PartneriWebServisNbsVO vo = (PartneriWebServisNbsVO)frame.getFormPanel().getVOModel().getValueObject();
        vo.setTekuciRacuni(getTekuciRacuni());
        frame.getFormPanel().pull("tekuciRacuni"); 
    }

    /**
     * <p>Insertuje zapis u bazu podataka
     * 
     * @param newPersistentObject ValueObject <br>VO koji sadrzi vrednosti atributa novog objekta, koji treba ubaciti u bazu podataka.
     * @return Response <br>VORespone vraca insertovani objekat.
     *                  ErrorResponse vraca poruku greske.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception
    {
        PreparedStatement stmt = null;
        try {
            // Inserts every column except partneri_id, which the database assigns from a sequence;
            // the placeholders are bound in the same order as the column list.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("insert into partneri(partneri_sifra,kratak_naziv,dugi_naziv,adresa,postanski_broj,mesto,pib,maticnibroj,sifradelatnosti,indikatorpdv,vrsta,jmbg,opis,devizno) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            PartneriWebServisNbsVO vo = (PartneriWebServisNbsVO)newPersistentObject;
            stmt.setString(1, vo.getPartneriSifra());
            stmt.setString(2, vo.getKratakNaziv());
            stmt.setString(3, vo.getDugiNaziv());
            stmt.setString(4, vo.getAdresa());
            stmt.setString(5, vo.getPostanskiBroj());
            stmt.setString(6, vo.getMesto());
            stmt.setString(7, vo.getPib());
            stmt.setString(8, vo.getMaticniBroj());
            stmt.setString(9, vo.getSifraDelatnosti());
            stmt.setInt(10, (vo.getIndikatorPdv() == 0) ? 0 : new Integer(vo.getIndikatorPdv()));
            stmt.setInt(11, (vo.getVrsta() == 0) ? 0 : new Integer(vo.getVrsta()));
            stmt.setString(12, vo.getJmbg());             
            stmt.setString(13, vo.getOpis()); 
            // The boolean devizno is stored as 1 for true and 0 for false, matching how loadData
            // reads it back.
            stmt.setInt(14, (vo.isDevizno() == false) ? 0 : 1);
            stmt.execute();
            // CURRVAL returns the value this session last took from the sequence, so it has to run
            // after the insert on the same connection to give the new row's id. The id goes into
            // the value object so that later steps, such as upisiRacune in afterInsertData, can
            // use it.
            String query = "SELECT CURRVAL('partneri_partneri_id_seq')";
            Statement stmtcur = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            // Both branches commit before returning; when no row comes back the insert is still
            // committed, but the caller gets an ErrorResponse.
            if (rset.next()) {   
                vo.setPartneriId(rset.getInt(1));
                Konekcija.uzmiKonekciju().commit();
                rset.close();
                stmtcur.close();
                return new VOResponse(vo);
            } else {
                Konekcija.uzmiKonekciju().commit();
                rset.close();
                stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null){
                    stmt.close();
                }
                // The finally block commits again, including after an SQLException, and ignores
                // any failure while closing or committing.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex1) {
            }
        } 
    }

    /**
     * <p>Snima tekuce racune nakon insert-a u tabelu partneri_tekuci. 
     */
    @Override
    public void afterInsertData() {
        // Asks whether the account lines shown in the text area should be saved; option type 0 is
        // JOptionPane.YES_NO_OPTION.
        int izborp = OptionPane.showConfirmDialog(frame, "Da li unosite tekuće račune\n" +
                                                  "koje je pročitao Web service ?", "Insert podataka", 0, JOptionPane.INFORMATION_MESSAGE);
        if(izborp == JOptionPane.YES_OPTION){
            // Each text-area line becomes one upisiRacune call; lines with fewer than two ';'
            // fields, such as an empty line, are skipped there.
            for(String line : frame.getTekuciRacuni().getTextArea().getText().split("\\n")){
                upisiRacune(line);
            }
            OptionPane.showMessageDialog(frame, "Završen upis računa \n", "AisPmm (Insert)",JOptionPane.ERROR_MESSAGE);
            // When the frame was opened from another controller, a no-argument method whose name
            // comes from getFunkcijaOsvezi is looked up on getControllerKlasa and invoked on that
            // controller to refresh it; reflection failures are only printed.
            if(frame.getControllerPoziv() != null){
                try {
                    Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaOsvezi()); 
                    metod.invoke(frame.getControllerPoziv());
                } catch (NoSuchMethodException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (SecurityException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalAccessException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (IllegalArgumentException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (InvocationTargetException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
                    
          
        }
    }
    
    /**
     * Same flow as afterInsertData, after an update: optional saving of the account lines, then an
     * optional reflective refresh of the calling controller; only the dialog title differs.
     */
    @Override
    public void afterEditData() {
        int izborp = OptionPane.showConfirmDialog(frame, "Da li unosite tekuće račune\n" +
                                                  "koje je pročitao Web service ?", "Edit podataka", 0, JOptionPane.INFORMATION_MESSAGE);
        if(izborp == JOptionPane.YES_OPTION){
            // Accounts already stored are not written again, because upisiRacune checks each
            // account number for the partner id before inserting.
            for(String line : frame.getTekuciRacuni().getTextArea().getText().split("\\n")){
                upisiRacune(line);
            }
            OptionPane.showMessageDialog(frame, "Završen upis računa \n", "AisPmm (Edit)",JOptionPane.ERROR_MESSAGE);
            if(frame.getControllerPoziv() != null){
                    try {
                        Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaOsvezi()); 
                        metod.invoke(frame.getControllerPoziv());
                    } catch (NoSuchMethodException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (SecurityException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (IllegalAccessException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (IllegalArgumentException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (InvocationTargetException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                }
                    
          
        }
    }

    /**
     * <p>Update zapisa u bazi</p>
     *     
     * @param oldPersistentObject ValueObject <br>VO koji sadrzi vrednosti atributa objekata pre nego sto je editovan.
     * @param persistentObject ValueObject <br>VO koji sadrzi nove vrednosti atributa objekta, koje treba snimiti u bazu.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception
    {
        PreparedStatement stmt = null;
        try {
            // Rewrites every column of the row identified by partneri_id, using only the new value
            // object; the old object is not read.
            stmt = Konekcija.uzmiKonekciju().prepareStatement("update partneri set partneri_sifra=?, kratak_naziv=?, dugi_naziv=?, adresa=?, postanski_broj=?, mesto=?, pib=?, maticnibroj=?, sifradelatnosti=?, indikatorpdv=?, vrsta=?, jmbg=?, opis=?, devizno=? where partneri_id = ?");

            PartneriWebServisNbsVO vo = (PartneriWebServisNbsVO)persistentObject;
            stmt.setString(1, vo.getPartneriSifra());
            stmt.setString(2, vo.getKratakNaziv());
            stmt.setString(3, vo.getDugiNaziv());
            stmt.setString(4, vo.getAdresa());
            stmt.setString(5, vo.getPostanskiBroj());
            stmt.setString(6, vo.getMesto());
            stmt.setString(7, vo.getPib());
            stmt.setString(8, vo.getMaticniBroj());
            stmt.setString(9, vo.getSifraDelatnosti());
            stmt.setInt(10, (vo.getIndikatorPdv() == 0) ? 0 : vo.getIndikatorPdv());
            stmt.setInt(11, (vo.getVrsta() == 0) ? 0 : vo.getVrsta());
            stmt.setString(12, vo.getJmbg());             
            stmt.setString(13, vo.getOpis());             
            stmt.setInt(14, (vo.isDevizno() == false) ? 0 : 1);
            // partneri_id is the key; if no row has that id nothing changes, yet a VOResponse is
            // still returned.
            stmt.setInt(15, vo.getPartneriId());   
            stmt.execute(); 
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if (stmt != null){
                   stmt.close();
                }
                // The commit runs in finally, so it also follows a failed statement; errors while
                // closing or committing are ignored.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex1) {
            }
        } 
    }
    
    /**
     * <p>Provera pre unosa.</p>
     * 
     */
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
         // Only the partner code is checked and every other attribute is accepted. A null code
         // moves focus back to the code field and rejects the value; an existing code is rejected
         // after proveraPartnera has warned the user.
         if(attributeName.equals("partneriSifra")){
             String sifra = (String)newValue;
             if(sifra == null){
                frame.getSifraArtikla().requestFocus();
                 return false;
             } else {
                 if(proveraPartnera(sifra)){
                     return false;
                 }
             }
         }      
         return true;        
    }

    /**
     *  Postavlja pocetne vrednosti novog partnera i prikazuje poslednju sifru iz sifarnika.
     *
     * @param persistentObject
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // New objects start with vrsta and indikatorPdv at 0. The message label is reset to black,
        // since proveraPartnera paints it red, and shows the last code from maxBroj; if that query
        // fails the label text is set to null, which clears it.
        PartneriWebServisNbsVO vo = (PartneriWebServisNbsVO)persistentObject;
        vo.setVrsta(0);
        vo.setIndikatorPdv(0);
        frame.getPoruka().setForeground(Color.black);
        String maxBr = null;
        try {
            maxBr = maxBroj();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        frame.getPoruka().setText(maxBr);

    }

    /**
     * Pretraga poslednjeg broja sifre u sifarniku.
     * 
     * @return String 
     */
    public String maxBroj() throws SQLException
    {
        // Parameter ZAD_SIFP selects how the last code is found: 1 applies the database function
        // sifra_string_to_numeric under MAX, and any other value orders the codes padded to 10
        // characters and takes the highest.
        Statement stmt = Konekcija.uzmiKonekciju().createStatement();
        String upit;
        String broj;
        Integer zadnjaSifra = ParametriNadzor.getIntegerVrednost("ZAD_SIFP");
        if(zadnjaSifra == 1){
            // An aggregate MAX always returns one row, so the "= 0" fallback text can only come
            // from the ordered query on an empty table.
            upit = "SELECT Max(sifra_string_to_numeric(partneri.partneri_sifra)) "
                 + "FROM partneri";
        } else {
            // lpad brings codes of different lengths to width 10 before the descending sort, so
            // that a code such as '9' is compared with '10' at equal width rather than character
            // by character from the left.
            upit = "SELECT lpad(partneri.partneri_sifra,10) FROM partneri "
                 + "ORDER BY lpad(partneri.partneri_sifra,10) desc LIMIT 1";
        }
	ResultSet rset = stmt.executeQuery(upit);
	if (rset.next()) {
            // trim removes the padding that lpad added.
            broj = "Poslednja šifra : "+rset.getString(1).trim();
	} else {
            broj = "Poslednja šifra = 0 ";
	}
	rset.close();
	stmt.close();
	return broj;
    }
    
    /**
     * <p>Provera pre unosa: ako postoji sifra onda je greska; </p>
     * 
     * @param sifra
     * @return boolean
     * 
     */
    private boolean proveraPartnera(String sifra)
    {
        // Returns true when the code already exists: the user gets an error dialog, the label
        // shows the code marked as a duplicate in red and the form becomes read-only. Otherwise
        // focus moves to the name field. An SQL error is printed and reported as no duplicate.
        boolean tacno = false;
        try {
            PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT partneri.partneri_sifra FROM partneri "+
                                               "WHERE partneri.partneri_sifra = ?");
            stmt.setString(1, sifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OptionPane.showMessageDialog(frame, "Sifra "+ sifra+
                                      " postoji\n", "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra+"-Dupla sifra");
                frame.getFormPanel().setMode(Consts.READONLY);
                tacno = true;
            } else {
                frame.getNazivArtikla().requestFocus();
                tacno = false;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    
    
     /**
     * Metoda za proveru maticnog broja i pretragu podataka na sajtu.
     * 
     */
    public void pretragaMaticniBroj() 
    {
        /** timeri */
        final javax.swing.Timer tim;
        // Elapsed-time display: a Swing timer fires every 1000 ms with no initial delay and writes
        // the minutes and seconds since start, each with at least two digits; for example, 75,000
        // ms gives 75000/60000 = 1 minute and (75000 % 60000)/1000 = 15 seconds, shown as "
        // 01:15".
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        frame.getVreme().setForeground(Color.red);
        frame.getVreme().setFont(new Font("Tahoma", Font.BOLD, 12));

        // konstruisanje timera - za tajmer
        ActionListener taskPerformer = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int)((temp - start) / 60000);
                int seconds = (int) (((temp - start) % 60000) / 1000);
                frame.getVreme().setText(" "+ format.format(minutes) + ":" + format.format(seconds));
            }
        };

        tim = new javax.swing.Timer(1000, taskPerformer);
        tim.setInitialDelay(0);
        tim.start();
        
        // The registration number is taken from the search header and parsed as a long; only
        // values above zero reach the service.
        PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO)frame.getFormPretraga().getVOModel().getValueObject();   
        long maticniBroj = Long.parseLong(voZagl.getMaticniBrojZaglavlje());
        if(maticniBroj > 0L){
            try {
                // Builds the SOAP 1.2 port and an authentication header from the user name,
                // password and licence stored in application parameters; the registration number
                // goes in the first argument and the other search keys stay empty or zero.
                CompanyAccountXmlService service = new CompanyAccountXmlService();
                CompanyAccountXmlServiceSoap port = service.getCompanyAccountXmlServiceSoap12();
                AuthenticationHeader ah = new AuthenticationHeader();
                String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
                String passw   =  ParametriNadzor.getStringVrednost("WNBSPASS");
                String licenca =  ParametriNadzor.getStringVrednost("WNBSLIC");
                ah.setUserName(userName);
                ah.setPassword(passw);
                ah.setLicenceID(licenca);
                // The XML reply goes to formirajTabelu, which fills the form; any exception from
                // the service call is discarded, leaving the form as it was.
                String result = port.getCompanyAccount(maticniBroj, "", new Long(0), new Long(0),0, "", "", new Long(0), new Long(10), ah);
                // obrada XML odgovora web servisa
                formirajTabelu(result);
            } catch (Exception ex) {
            }
        }
        // The timer stops once the reply has been handled or the call has failed.
        tim.stop();
    }
    
    /**
     * Metoda za proveru broja tekuceg racuna i pretragu podataka na sajtu.
     * 
     */
    public void pretragaTekuci() 
    {
        /** timeri */
        final javax.swing.Timer tim;
        // Same elapsed-time display as in pretragaMaticniBroj.
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        frame.getVreme().setForeground(Color.red);
        frame.getVreme().setFont(new Font("Tahoma", Font.BOLD, 12));

        // konstruisanje timera - za tajmer
        ActionListener taskPerformer = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int)((temp - start) / 60000);
                int seconds = (int) (((temp - start) % 60000) / 1000);
                frame.getVreme().setText(" "+ format.format(minutes) + ":" + format.format(seconds));
            }
        };

        tim = new javax.swing.Timer(1000, taskPerformer);
        tim.setInitialDelay(0);
        tim.start();
        
        PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO)frame.getFormPretraga().getVOModel().getValueObject();   
        // The account number comes as three header parts, each parsed as a number; the service is
        // called only when all three are above zero, and they fill the account positions of the
        // request.
        long tekuci1 = Long.parseLong(voZagl.getTekuci1Zaglavlje());
        long tekuci2 = Long.parseLong(voZagl.getTekuci2Zaglavlje());
        int tekuci3 = Integer.parseInt(voZagl.getTekuci3Zaglavlje());
        if((tekuci1 > 0L) && (tekuci2 > 0L) && (tekuci3 > 0)){  
            try {
                CompanyAccountXmlService service = new CompanyAccountXmlService();
                CompanyAccountXmlServiceSoap port = service.getCompanyAccountXmlServiceSoap12();
                AuthenticationHeader ah = new AuthenticationHeader();
                String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
                String passw   =  ParametriNadzor.getStringVrednost("WNBSPASS");
                String licenca =  ParametriNadzor.getStringVrednost("WNBSLIC");
                ah.setUserName(userName);
                ah.setPassword(passw);
                ah.setLicenceID(licenca);
                String result = port.getCompanyAccount(new Long(0), "", tekuci1, tekuci2, tekuci3, "", "", new Long(0), new Long(10), ah);
                // obrada XML odgovora web servisa
                formirajTabelu(result);
            } catch (Exception ex) {
            }
        }
        tim.stop();
    }
    
    /**
     * Metoda za proveru PIB broja i pretragu podataka na sajtu.
     * 
     */
    public void pretragaPib() 
    {
        /** timeri */
        final javax.swing.Timer tim;
        // Same elapsed-time display as in pretragaMaticniBroj.
        final NumberFormat format = NumberFormat.getNumberInstance();
        format.setMinimumIntegerDigits(2);
        final long start = System.currentTimeMillis();
        frame.getVreme().setForeground(Color.red);
        frame.getVreme().setFont(new Font("Tahoma", Font.BOLD, 12));

        // konstruisanje timera - za tajmer
        ActionListener taskPerformer = new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                long temp = System.currentTimeMillis();
                int minutes = (int)((temp - start) / 60000);
                int seconds = (int) (((temp - start) % 60000) / 1000);
                frame.getVreme().setText(" "+ format.format(minutes) + ":" + format.format(seconds));
            }
        };

        tim = new javax.swing.Timer(1000, taskPerformer);
        tim.setInitialDelay(0);
        tim.start();
        //briše eventalno postojece stavke iz glavne forme
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().setMode(Consts.INSERT);
        PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO)frame.getFormPretraga().getVOModel().getValueObject();
        String pibZaglavlje = voZagl.getPibZaglavlje();
        // Only a non-empty PIB triggers the call; the PIB is sent as text in the second argument,
        // unlike the numeric keys of the other two searches.
        if((pibZaglavlje != null) && (pibZaglavlje.length() > 0)){
            try {
                CompanyAccountXmlService service = new CompanyAccountXmlService();
                CompanyAccountXmlServiceSoap port = service.getCompanyAccountXmlServiceSoap12();
                AuthenticationHeader ah = new AuthenticationHeader();
                String userName = ParametriNadzor.getStringVrednost("WNBSUSER");
                String passw   =  ParametriNadzor.getStringVrednost("WNBSPASS");
                String licenca =  ParametriNadzor.getStringVrednost("WNBSLIC");
                ah.setUserName(userName);
                ah.setPassword(passw);
                ah.setLicenceID(licenca);
                String result = port.getCompanyAccount(new Long(0), pibZaglavlje, new Long(0), new Long(0),0, "", "", new Long(0), new Long(10), ah);
                // obrada XML odgovora web servisa
                formirajTabelu(result);
            } catch (Exception ex) {             
            }
        }
        // Exceptions from the call are caught above, so the timer also stops after a failed call
        // or when the PIB is empty.
        tim.stop();
    }
    
    /**
     * Obradjuje XML odgovor web servisa i popunjava glavnu formu.
     * Ispituje da li postoji partner po pib broju.
     * 
     * @param xml
     */
    public void formirajTabelu(String xml) 
    {
        // The reply is written into the value object that the main form currently holds; no new
        // object is created.
        PartneriWebServisNbsVO voStavke = (PartneriWebServisNbsVO)frame.getFormPanel().getVOModel().getValueObject();
        try {
            Document doc = loadXMLFromString(xml);            
            doc.getDocumentElement().normalize();
            // Without a CompanyAccountDataSet element, the user sees "Nema podataka" and nothing
            // is stored.
            NodeList nListUpis = doc.getElementsByTagName("CompanyAccountDataSet");
            String tekuciRacuni = null;
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy"); 
            if(nListUpis.getLength() > 0){
                // prviPutProsao marks that the first account has been handled: company fields
                // (names, registration number, PIB, address, place, activity) come only from the
                // first CompanyAccount, while every account adds one line to tekuciRacuni.
                boolean prviPutProsao = false;
                for (int temp = 0; temp < nListUpis.getLength(); temp++) {
                    Node nNodeUpis = nListUpis.item(temp);
                    // Account elements are looked up in the whole document, not under the current
                    // data-set node.
                    NodeList child = doc.getElementsByTagName("CompanyAccount");
                    if(child.getLength() > 0){
                        for (int ch = 0; ch < child.getLength(); ch++) {
                            Node nNodech = child.item(ch);
                            if (nNodech.getNodeType() == Node.ELEMENT_NODE) {
                                Element eElement = (Element) nNodech;
                                String account = getTagValue("Account", eElement);
                                if(prviPutProsao == false){
                                    voStavke.setPib(xml);
                                }
                                if(prviPutProsao == false){
                                    // The first account starts the text; later accounts are
                                    // appended after the newline that ended the previous line.
                                    tekuciRacuni = account;
                                } else {
                                    tekuciRacuni += account;
                                }
                                String bankCode = getTagValue("BankCode", eElement);
                                String companyName = getTagValue("CompanyName", eElement);
                                if(prviPutProsao == false){
                                    // The short-name field takes at most 40 characters, so a
                                    // longer name is cut to its first 40, while the long name
                                    // keeps the full text.
                                    if(companyName.length() > 40){
                                        voStavke.setKratakNaziv(companyName.substring(0, 40));
                                    } else {
                                        voStavke.setKratakNaziv(companyName);
                                    }
                                    voStavke.setDugiNaziv(companyName);
                                }
                                String nationalIdentificationNumber = getTagValue("NationalIdentificationNumber", eElement);
                                if(prviPutProsao == false){
                                    voStavke.setMaticniBroj(nationalIdentificationNumber);
                                }
                                String taxIdentificationNumber = getTagValue("TaxIdentificationNumber", eElement);
                                if(prviPutProsao == false){
                                    // The PIB is trimmed because partnerUnesen later matches it
                                    // exactly against stored partners.
                                    voStavke.setPib(taxIdentificationNumber.trim());
                                } 
                                String address = getTagValue("Address", eElement);
                                if(prviPutProsao == false){
                                    voStavke.setAdresa(address);
                                }
                                String municipalityCode = getTagValue("MunicipalityCode", eElement);
                                String activityCode = getTagValue("ActivityCode", eElement);
                                String municipalityName = getTagValue("MunicipalityName", eElement);
                                if(prviPutProsao == false){
                                    voStavke.setMesto(municipalityName);
                                }
                                String activityName = getTagValue("ActivityName", eElement);
                                if(prviPutProsao == false){
                                    voStavke.setOpis(activityName);
                                }
                                String bankName = getTagValue("BankName", eElement);
                                // Each line is built as account;bank name;Radi or Blokada;blockade
                                // status;account type;opening date, ending with a newline. A
                                // status of "0" gives Radi and any other value Blokada; for
                                // example, account 123 at bank B with status 0, blockade 0 and
                                // type 1 gives "123;B;Radi;0;1;" followed by the date. upisiRacune
                                // later reads only the first two fields.
                                tekuciRacuni += ";"+bankName;
                                String companyAccountStatusID = getTagValue("CompanyAccountStatusID", eElement);
                                if(companyAccountStatusID.equals("0")){
                                    tekuciRacuni += ";"+"Radi";
                                } else {
                                    tekuciRacuni += ";"+"Blokada";
                                }
                                String companyAccountBlockadeStatusID = getTagValue("CompanyAccountBlockadeStatusID", eElement);
                                tekuciRacuni += ";"+companyAccountBlockadeStatusID;
                                String companyAccountTypeID = getTagValue("CompanyAccountTypeID", eElement);
                                tekuciRacuni += ";"+companyAccountTypeID;
                                String legalUserTypeID = getTagValue("LegalUserTypeID", eElement);
                                //aktiviran
                                String initializationDate = getTagValue("InitializationDate", eElement);
                                // The first ten characters of InitializationDate are parsed as
                                // yyyy-MM-dd and rewritten as dd-MM-yyyy. A value that is shorter
                                // or in another form throws, and the outer handler then ends the
                                // method before anything is pulled into the form.
                                Date utilDate = new SimpleDateFormat("yyyy-MM-dd").parse(initializationDate.substring(0, 10));
                                tekuciRacuni += ";"+sdf.format(utilDate);                                
                                if(doc.getElementById("ChangeDate") != null){ 
                                    String changeDate = getTagValue("ChangeDate", eElement);
                                }
                                String updateDate = getTagValue("UpdateDate", eElement);
                                prviPutProsao = true;
                                tekuciRacuni += "\n";
                            }
                        }
                    } else {
                       // An empty CompanyAccount list ends the method with a message before
                       // anything is stored.
                       OptionPane.showMessageDialog(frame, "Nema podataka\n",
                       "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                       return;
                    } 
                }
                //sve tekuce iz xml fajla
                voStavke.setTekuciRacuni(tekuciRacuni);
                // The PIB and the account text are also kept in the controller: a later reload
                // through loadData replaces the value object, and loadDataCompleted restores the
                // accounts from textRacuni.
                setProcitanPib(voStavke.getPib());
                setTekuciRacuni(voStavke.getTekuciRacuni());
                // Pulls every field so the form shows the reply before the duplicate check.
                frame.getFormPanel().pull();               
                // A PIB not yet in partneri leaves the form in its current mode so the new partner
                // can be entered.
                if(partnerUnesen(voStavke.getPib()) == false){
                    return;
                }   
                int izborp = OptionPane.showConfirmDialog(frame,"Da li uzimate nove podatke\nkoje je pročitao Web service ?", "Pročitani podaci", 0, JOptionPane.INFORMATION_MESSAGE);
                // Yes: the form goes through read-only into edit mode and gets the existing code
                // and id found by partnerUnesen, so saving runs updateRecord on that row with the
                // data just read. No: the form becomes read-only and reloads the stored partner,
                // which loadData finds through procitanPib.
                if(izborp == JOptionPane.YES_OPTION){
                    frame.getFormPanel().setMode(Consts.READONLY);
                    frame.getFormPanel().setMode(Consts.EDIT);
                    voStavke.setPartneriSifra(getProcitanaSifra());
                    voStavke.setPartneriId(getProcitanId());
                    frame.getFormPanel().pull("partneriId");
                    frame.getFormPanel().pull("partneriSifra");
                } else {
                    frame.getFormPanel().setMode(Consts.READONLY);
                    frame.getFormPanel().reload();
                }
            } else {
                 OptionPane.showMessageDialog(frame, "Nema podataka\n",
                    "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
            }
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex){
           Exceptions.printStackTrace(ex);
      }
    }

    /**
     * Obradjuje XML sa podacima o firmi i popunjava formu.
     * 
     * @param xml
     */
    public void formirajTabeluApr(String xml) 
    {
        // Fills the current form object from the first Company element. Every child tag read here
        // has to exist; a missing one yields a null item whose exception is only printed, leaving
        // the fields set so far in the object but not pulled into the panel.
        PartneriWebServisNbsVO voStavke = (PartneriWebServisNbsVO)frame.getFormPanel().getVOModel().getValueObject();
        try {
            Document doc = loadXMLFromString(xml);            
            doc.getDocumentElement().normalize();        
            NodeList companyList = doc.getElementsByTagName("Company");

            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy"); 

            if (companyList.getLength() > 0) {
                Node companyNode = companyList.item(0);
                Element companyElement = (Element) companyNode;

                String companyName = companyElement.getElementsByTagName("Name").item(0).getTextContent();
                voStavke.setDugiNaziv(companyName);
                String companyCity = companyElement.getElementsByTagName("City").item(0).getTextContent();
                voStavke.setMesto(companyCity);
                String companyAdress = companyElement.getElementsByTagName("Address").item(0).getTextContent();
                voStavke.setAdresa(companyAdress);
                String activityName = companyElement.getElementsByTagName("ActivityName").item(0).getTextContent();
                voStavke.setOpis(activityName);
                String taxIdentificationNumber = companyElement.getElementsByTagName("TaxIdentificationNumber").item(0).getTextContent();
                voStavke.setPib(taxIdentificationNumber);
                String maticniBroj = companyElement.getElementsByTagName("NationalIdentificationNumber").item(0).getTextContent();
                voStavke.setMaticniBroj(maticniBroj);
                String shortName = companyElement.getElementsByTagName("ShortName").item(0).getTextContent();
                // A non-blank ShortName is kept as sent; otherwise the long name is cut to 40
                // characters, so a 55-character name gives its first 40.
                if((shortName != null) && (shortName.trim().length() > 0)){
                    voStavke.setKratakNaziv(shortName);
                } else {
                    if(companyName.length() > 40){
                       shortName = companyName.substring(0, 40); 
                    } else {
                       shortName = companyName; 
                    }                    
                    voStavke.setKratakNaziv(shortName);
                }
                // Fields are pulled one by one, so the rest of the form, such as the code and the
                // accounts, keeps its current values.
                frame.getFormPanel().pull("dugiNaziv");
                frame.getFormPanel().pull("adresa");
                frame.getFormPanel().pull("mesto");
                frame.getFormPanel().pull("opis");
                frame.getFormPanel().pull("maticniBroj");
                frame.getFormPanel().pull("pib");
                frame.getFormPanel().pull("kratakNaziv");
                
            } else {
                 OptionPane.showMessageDialog(frame, "Nema podataka\n",
                    "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
            }
        } catch (ParserConfigurationException ex) {
            Exceptions.printStackTrace(ex);
        } catch (SAXException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (Exception ex){
           Exceptions.printStackTrace(ex);
      }
    }

    /**
     * <p>Metoda za uzimanje podataka iz strukture XML.</p>
     * 
     * @param sTag
     * @param eElement
     * @return String
     * 
     */
    private static String getTagValue(String sTag, Element eElement) {
        // Returns the node value of the first child of the first descendant with that tag, which
        // is the text of an element holding only text. A missing tag gives an empty string, which
        // lets callers run length and equals checks on the result.
        if(eElement.getElementsByTagName(sTag).item(0) != null){  
            NodeList nlList = eElement.getElementsByTagName(sTag).item(0).getChildNodes();
            Node nValue = (Node) nlList.item(0);
            return nValue.getNodeValue();
        } else {
            return "";
        }    
    }
    
    /**
     *  <p>Metoda za tvorenje Numeric iz Double</p>
     */
    public BigDecimal getBigDecimalFromDouble(Double number) {
        // Going through toString gives the shortest decimal form of the double, so 0.1 becomes
        // BigDecimal 0.1 instead of the long binary expansion that the BigDecimal(double)
        // constructor produces.
        String strNumber = number.toString();
        BigDecimal bdReturn = new BigDecimal(strNumber);
        return bdReturn;
    }
    
    /**
     * <p>Metoda za ucitavanje u DOM strukturu stringa XML</p>
     * 
     * @param xml
     * @return Document
     * @throws Exception 
     */
    public Document loadXMLFromString(String xml) throws Exception
    {
        DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
        fact.setNamespaceAware(true);
        // zabrana DOCTYPE deklaracija (spoljni entiteti)
        fact.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = fact.newDocumentBuilder();  
        // Parses from an in-memory reader; input that contains a DOCTYPE makes parse throw a
        // SAXException, which the callers catch and print.
        return builder.parse(new InputSource(new StringReader(xml)));
    }
    
    /**
     * <p>Ispituje da li je uneseni partner.</p>
     * 
     * @param pib
     * @return boolean
     */
    private boolean partnerUnesen(String pib){
        // Returns true when a partner has this PIB and records that row's PIB, code and id for the
        // edit-mode switch in formirajTabelu; the user is warned and the item label shows the PIB
        // marked as a duplicate in red. Only the first matching row is kept, and an SQL error
        // yields false.
        boolean tacno = false;
         try {
            String sql = "SELECT partneri.pib, partneri.partneri_sifra, partneri.partneri_id FROM partneri WHERE partneri.pib = ?";
            PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);
            stmt.setString(1, pib);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                OptionPane.showMessageDialog(frame, "Pib "+ pib+
                            " postoji\n", "AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                frame.getPorukaStavka().setForeground(Color.red);
                frame.getPorukaStavka().setText(pib.trim()+"-"+"Dupli pib");
                setProcitanaSifra(rset.getString(2));
                setProcitanPib(rset.getString(1));
                setProcitanId(rset.getInt(3));
                tacno = true;                
            } else {
                tacno = false;
            }
            rset.close();
            stmt.close();
            // The commit ends the transaction that the select opened on the connection from
            // Konekcija.
            Konekcija.uzmiKonekciju().commit();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }

    /**
     * @return the procitanPib
     */
    private String getProcitanPib() {
        return procitanPib;
    }

    /**
     * @param pib the procitanPib to set
     */
    private void setProcitanPib(String pib) {
        this.procitanPib = pib;
    }

    /**
     * @return the textRacuni
     */
    private String getTekuciRacuni() {
        return textRacuni;
    }

    /**
     * @param racuni the textRacuni to set
     */
    private void setTekuciRacuni(String racuni) {
        this.textRacuni = racuni;
    }

    /**
     * @return the procitanaSifra
     */
    private String getProcitanaSifra() {
        return procitanaSifra;
    }

    /**
     * @param sifra the procitanaSifra to set
     */
    private void setProcitanaSifra(String sifra) {
        this.procitanaSifra = sifra;
    }

    /**
     * @return the procitanId
     */
    private int getProcitanId() {
        return procitanId;
    }

    /**
     * @param id the procitanId to set
     */
    private void setProcitanId(int id) {
        this.procitanId = id;
    }
    
    /**
     * <p>Upisuje tekuce racune u tabelu partneri_tekuci. </p>
     *  
     * @param line
     */
    private void upisiRacune(String line){
        try {           
            // The partner id comes from the form object; after an insert it is the id that
            // insertRecord fetched through CURRVAL.
            PartneriWebServisNbsVO voStavke = (PartneriWebServisNbsVO)frame.getFormPanel().getVOModel().getValueObject();
            // red[0] is the account number and red[1] the bank name, as built by formirajTabelu;
            // the line "123;B;Radi;0;1;..." inserts account 123 with bank B and vaznost 0.
            String[] red = line.split(";"); 
            // preskace prazne ili nepotpune redove
            if(red.length < 2){
                return;
            }
            // An account already stored for this partner id is skipped, so saving the same list
            // twice adds no duplicate rows.
            if(proveraTekucegRacuna(voStavke.getPartneriId(), red[0]) == false){
                PreparedStatement istmt = Konekcija.uzmiKonekciju().prepareStatement("insert into partneri_tekuci (partneri_id, tekuciracun, vaznost, nazivbanke) values (?,?,?,?)");
                istmt.setInt(1,voStavke.getPartneriId());
                istmt.setString(2,red[0]);
                istmt.setInt(3,0);
                istmt.setString(4,red[1]);
                istmt.execute();
                istmt.close();
            }
        } catch (SQLException ex) {
             Exceptions.printStackTrace(ex);
        } finally{
            try {
                // Each line is committed separately, so a failure on one account does not undo
                // those already written.
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
    
    /**
     * <p>Proverava da li tekuci racun vec postoji za partnera.</p>
     * 
     * @param partneriId
     * @param tekuci
     * @return boolean 
     * 
     */
    private boolean proveraTekucegRacuna(int partneriId, String tekuci) {
        // Returns true when the pair of partner id and account number already exists; an SQL error
        // is printed and reported as false, so upisiRacune then attempts the insert.
        boolean tacno = false;
        try {
            PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement("SELECT partneri_tekuci.tekuciracun FROM partneri_tekuci " +
                                               "WHERE partneri_tekuci.partneri_id = ? "+
                                               "AND partneri_tekuci.tekuciracun = ?");
            stmt.setInt(1, partneriId);
            stmt.setString(2, tekuci);
            ResultSet rset = stmt.executeQuery();

            if(rset.next()) {
                tacno = true;
            } else {
                tacno = false;
            }
            rset.close();
            stmt.close();  
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally{
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return tacno; 
    }
    
    /**
     * Metoda za proveru broja maticnog broja / PIB i pretragu podataka na sajtu.
     * 
     * @param izbor 0 maticni broj, 1 pib
     */
    public void kontrolaPrijveFakturaMaticni(int izbor) 
    {
        // izbor selects the header field that is checked: 0 the registration number, any other
        // value the PIB. The result is shown in a dialog and printed to the console.
        if(kontrolaPrijavePartneraEfaktura(izbor)){
            System.out.println("tacno");            
            JOptionPane.showMessageDialog(frame,"Partner registrovan\n" +
                                                         "na SEF");
        } else {
            System.out.println("ne tacno");
            JOptionPane.showMessageDialog(frame,"Partner nije\n" +
                                                         "registrovan\n" +
                                                         "na SEF", "Kontrola prijave SEF", JOptionPane.ERROR_MESSAGE);
        }
    }
    
    /**
     * <p>Prijava na Server poreske uprave i provera prijave partnera na SEF</p>
     * 
     * @param izbor 0 maticni broj, 1 pib
     * @return prijava true ako je partner registrovan na SEF
     */
    private Boolean kontrolaPrijavePartneraEfaktura(int izbor){
        // Starts as false, which is returned on I/O errors, on non-200 responses, and when the
        // request fails before any reply.
        Boolean prijava = false;     
        try {
            PartnerWebZaglavljeVO voZagl = (PartnerWebZaglavljeVO)frame.getFormPretraga().getVOModel().getValueObject();             
            //smestamo url iz parametara u string
            String urlPoreska = ParametriNadzor.getStringVrednost("SEFPIBMBR"); 
            // The address from parameter SEFPIBMBR is used only if it names the expected public
            // e-invoice host; otherwise the system property sef.url takes its place, or the
            // built-in default address when that property is absent.
            if((urlPoreska != null) && (urlPoreska.length() > 0)){
                if(urlPoreska.contains("efaktura.mfin.gov.rs") == false){                    
                    urlPoreska = System.getProperty("sef.url", "https://efaktura.mfin.gov.rs/api/publicApi");
                }
            }    
            else {
                urlPoreska = System.getProperty("sef.url", "https://efaktura.mfin.gov.rs/api/publicApi");
            }           

            URL url = new URL(urlPoreska+"/Company/CheckIfCompanyRegisteredOnEfaktura");
            System.out.println(urlPoreska+"/Company/CheckIfCompanyRegisteredOnEfaktura");
            // The API key comes from the first subjekti row that has one; if none exists, an empty
            // key is still sent in the header.
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            //smestamo api key u string
            String token = vratiApiKey();
            //smestamo api_key u header
            connection.setRequestProperty("ApiKey", token);
            //vrsta requesta je POST
            connection.setRequestMethod("POST");
            //vrsta sadrzaja
            connection.setRequestProperty("Content-Type", "application/json; utf-8");
            //format u kojem se dobija json odgovor
            connection.setRequestProperty("Accept", "application/json");
            // dozvoljava da upisemo parametre u request
            connection.setDoOutput(true);
            // The request body holds exactly one key: jbkjs when the local partner with that
            // number has a stored JBKJS, otherwise registrationNumber or vatNumber.
            String jbkjs = "";
            //kreiramo json objekat
            JSONObject jsonObject = new JSONObject();            
            //ako je uneseni maticni broj u zaglavlje
            if(izbor == 0){ 
                //smestamo maticni broj u string
                String maticniBroj = voZagl.getMaticniBrojZaglavlje().trim();
                //trazi jbkjs partnera po maticnom broju
                jbkjs = vratiJbkjs(maticniBroj);
                //ako postoji jbkjs, onda proveravamo prijavu partnera
                //sa  jbkjs brojem 
                if((jbkjs != null) && (jbkjs.length() > 0)){ 
                    jbkjs = jbkjs.trim();
                    //smestamo parametre u json objekat
                    jsonObject.put("jbkjs", jbkjs);                             
                } else {
                    //broj 0 stavljamo ispred maticnog broja jer maticni broj uvek 
                    //mora imati 8 cifara
                    if(maticniBroj.length() < 8){
                        // A number shorter than 8 characters gets one leading zero, so the 7-digit
                        // "1234567" is sent as "01234567"; only a single zero is ever added.
                        jsonObject.put("registrationNumber", "0"+maticniBroj);
                    } else {
                        jsonObject.put("registrationNumber", maticniBroj);
                    }
                }
            } else{ 
                //smestamo pib u string
                String pibPartnera = voZagl.getPibZaglavlje().trim();
                //trazi jbkjs partnera po pibu
                jbkjs = vratiJbkjsPib(pibPartnera);
                if((jbkjs != null) && (jbkjs.length() > 0)){
                    jbkjs = jbkjs.trim(); 
                    //smestamo parametre u json objekat
                    jsonObject.put("jbkjs", jbkjs);
                } else {                
                    jsonObject.put("vatNumber", pibPartnera);
                }
            }
            // The JSON is printed to the console, then written as UTF-8 bytes through the output
            // stream, which try-with-resources closes before getResponseCode sends the request and
            // reads the status.
            System.out.println(jsonObject.toJSONString());
            //vraca output stream
            try(OutputStream os = connection.getOutputStream()) { 
                //uzima bajtove od json objekta
                byte[] input = jsonObject.toJSONString().getBytes("utf-8");
                //smesta u output
                os.write(input, 0, input.length);        
            }
            //smestamo response code u promenljivu respCode
            final int respCode = connection.getResponseCode();
            StringBuilder response = null;
            System.out.println(respCode);
            // 200: the body is read into a string, parsed as a JSON object, and its
            // EFakturaRegisteredCompany value becomes the result. 400: the error body is read the
            // same way; text containing "is a budget user" asks the user to enter a JBKJS, and
            // anything else shows the code and body. Any other code is only shown.
            switch(respCode){
                case HttpURLConnection.HTTP_OK:
                {    try {
                    //cita odgovor servera
                    try(InputStream inputStream = connection.getInputStream()) { 
                        byte[] res = new byte[2048];
                        int i = 0;
                        response = new StringBuilder();
                        // read returns the number of bytes read, or -1 at the end of the stream;
                        // each pass decodes only the first i bytes of the 2048-byte buffer.
                        while ((i = inputStream.read(res)) != -1) { 
                            //dodaje procitane bajtove u odgovor
                            response.append(new String(res, 0, i)); 
                        }
                    }
                } catch (IOException ex) {
                    Exceptions.printStackTrace(ex);
                } 
                    // The reply is cast to JSONObject, and the registration flag is expected as a
                    // JSON boolean.
                    JSONObject jsonObjectResponse = (JSONObject)JSONValue.parse(response.toString()); 
                    //ispisuje odgovor na konzolu
                    System.out.println("Response= " + response.toString());   
                    //cita vrednost prijave iz odgovora
                    prijava = (Boolean)jsonObjectResponse.get("EFakturaRegisteredCompany");
                } 
                break;                 
                case HttpURLConnection.HTTP_BAD_REQUEST:
                {
                    try(InputStream inputStream = connection.getErrorStream()) { 
                        byte[] res = new byte[2048];
                        int i = 0;
                        response = new StringBuilder();
                        while ((i = inputStream.read(res)) != -1) { 
                            //dodaje procitane bajtove u odgovor
                            response.append(new String(res, 0, i)); 
                        }
                    }              
                    System.out.println(respCode);
                    //ispisuje odgovor na konzolu
                    System.out.println("Response= " + response.toString()); 
                    String strResponse = response.toString();
                    if(strResponse.contains("is a budget user")){                        
                       JOptionPane.showMessageDialog(null,"Partner je budzetski korisnik\n" +
                                                  "za "+(izbor == 0 ? "MB "+voZagl.getMaticniBrojZaglavlje() : "PIB "+voZagl.getPibZaglavlje()).trim()+
                                                  " Unesite JBKJS");                         
                    } else {                    
                       JOptionPane.showMessageDialog(null,"Response code:"+respCode+"\n"+response.toString());
                    }
                }       
                break;
                default:
                    JOptionPane.showMessageDialog(null,"Response code..."+respCode);     
                break;
            }    
            // The connection is disconnected after every handled status code.
            connection.disconnect();    
        } catch (MalformedURLException ex) {
            Exceptions.printStackTrace(ex);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }    
        return prijava;
    }
    
    /**
     * <p>Uzima sa maticnog podatka apikey</p>
     * 
     * @return apiKey
     */
    private String vratiApiKey(){
        // Returns the first non-empty api_key_poreska from subjekti, or "" when there is none or
        // the query fails.
        String apiKey = "";
        try {
            Statement stmt = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmt.executeQuery("SELECT subjekti.api_key_poreska FROM subjekti WHERE length(subjekti.api_key_poreska) > 0 LIMIT 1");
            if(rset.next()){
                apiKey = rset.getString(1);
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally{
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } 
        return apiKey;
    }

    /**
     * <p>Uzima iz partnera jbkjs</p>
     * 
     * @param maticniBroj
     * @return jbkjs
     */
    private String vratiJbkjs(String maticniBroj)
    {
        // Returns the JBKJS of the first partner with that registration number, or "" when none is
        // found or on error; a NULL column yields null, which the caller checks.
        String jbkjs  = "";
        try {
            String sql = "SELECT partneri.jbkjs FROM partneri WHERE partneri.maticnibroj = ?";
            PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);
            stmt.setString(1, maticniBroj);
            ResultSet rset = stmt.executeQuery();
            if(rset.next()){
               jbkjs = rset.getString(1);
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally{
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } 
        return jbkjs;
    }

    /**
     * Returns the first non-empty url_poreska from subjekti, or "" when there is none or the query
     * fails.
     */
    private String vratiUrlPoreska() {
         String urlPoreska = "";
        try {
            Statement stmt = Konekcija.uzmiKonekciju().createStatement(); 
            String sql = "SELECT subjekti.url_poreska FROM subjekti WHERE length(subjekti.url_poreska) > 0 LIMIT 1";
            ResultSet rset = stmt.executeQuery(sql);
            if(rset.next()){ 
                urlPoreska = rset.getString(1);  
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally{
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }         
        return urlPoreska;
    }

    /**
     * Same lookup as vratiJbkjs, but matched by PIB.
     */
    private String vratiJbkjsPib(String pibPartnera) {
        String jbkjs  = "";
        try {
            String sql = "SELECT partneri.jbkjs FROM partneri WHERE partneri.pib = ?";
            PreparedStatement stmt = Konekcija.uzmiKonekciju().prepareStatement(sql);
            stmt.setString(1, pibPartnera);
            ResultSet rset = stmt.executeQuery();
            if(rset.next()){
               jbkjs = rset.getString(1);
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally{
            try {
                Konekcija.uzmiKonekciju().commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } 
        return jbkjs;
    }

   
   
}
