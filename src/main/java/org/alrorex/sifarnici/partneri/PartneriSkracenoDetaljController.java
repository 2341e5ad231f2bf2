/*
 * Backs the partner edit form: it loads one partner row, inserts and updates partners, and checks
 * new codes. loadData takes the id from the selected grid row and maps the full row into
 * PartneriSkracenoVO. insertRecord and updateRecord write through QueryUtil, roll back on error
 * and commit on success. After an insert, the new id is read from the table's sequence.
 * createPersistentObject presets defaults and shows the last code used, and validateControl
 * rejects missing or already existing codes. A separate path opens a web-service import dialog,
 * but only when three connection parameters are filled in; that dialog calls osveziPodatke to
 * refresh the form and grid.
 */
package org.alrorex.sifarnici.partneri;

import java.awt.Color;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.partneri.PartneriGridVO;
import org.alrorex.VOObjekti.partneri.PartneriSkracenoVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.ParametriNadzor;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.util.java.Consts;

public class PartneriSkracenoDetaljController extends FormController {
    private PartneriSkracenoFrame frame=null;
    /**
     * Set by loadData from the grid selection and by insertRecord to the id of the newly inserted
     * row.
     */
    private int pk;
    /**
     * Holds the document used to show the web-service import frame.
     */
    private PrikazSifarnikaDokument psd;
    public PartneriSkracenoDetaljController(PartneriSkracenoFrame frame) {
        this.frame=frame;
    }
   
    /**
     * Unlike the detail controller, the connection is fetched from Konekcija on each call. Here
     * "1" and "0" are the strings that stand for boolean true and false.
     */
    public Response loadData(Class valueObjectClass) {
        try {
            int row=frame.getGrid().getSelectedRow();
                if(row!=-1) {
                    PartneriGridVO vo=(PartneriGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                    pk=vo.getPartneriId();
                }
            String sql="SELECT " +
                " partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.dugi_naziv,partneri.adresa," + 
                "partneri.postanski_broj,partneri.mesto,partneri.pib,partneri.maticnibroj,partneri.sifradelatnosti,partneri.indikatorpdv,partneri.vrsta," + 
                "partneri.jmbg,partneri.opis,partneri.devizno "+
                ""+
                "FROM "+
                " partneri "+
                ""+
                "WHERE "+
                "partneri.partneri_id = "+pk ;
            Map attribute2dbField = new HashMap();
                attribute2dbField.put("partneriId","partneri.partneri_id");
                attribute2dbField.put("partneriSifra","partneri.partneri_sifra");
                attribute2dbField.put("kratakNaziv","partneri.kratak_naziv");
                attribute2dbField.put("dugiNaziv","partneri.dugi_naziv");
                attribute2dbField.put("adresa","partneri.adresa");
                attribute2dbField.put("postanskiBroj","partneri.postanski_broj");
                attribute2dbField.put("mesto","partneri.mesto");
                attribute2dbField.put("pib","partneri.pib");
                attribute2dbField.put("maticniBroj","partneri.maticnibroj");
                attribute2dbField.put("sifraDelatnosti","partneri.sifradelatnosti");
                attribute2dbField.put("indikatorPdv","partneri.indikatorpdv");
                attribute2dbField.put("vrsta","partneri.vrsta");
                attribute2dbField.put("jmbg","partneri.jmbg");
                attribute2dbField.put("opis","partneri.opis");
                attribute2dbField.put("dinarskiDevizno","partneri.devizno");
            return QueryUtil.getQuery(Konekcija.uzmiKonekciju(),sql,new ArrayList(),attribute2dbField,PartneriSkracenoVO.class,"1","0",false);
        }
        catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    } 
    
    public void loadDataCompleted(boolean error) {
    
    }

    /**
     * partneriId is left out of this mapping, so the database fills partneri_id itself, and the
     * value is read back from the sequence afterwards.
     */
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        Map attribute2dbField = new HashMap();
                attribute2dbField.put("partneriSifra","partneri_sifra");
                attribute2dbField.put("kratakNaziv","kratak_naziv");
                attribute2dbField.put("dugiNaziv","dugi_naziv");
                attribute2dbField.put("adresa","adresa");
                attribute2dbField.put("postanskiBroj","postanski_broj");
                attribute2dbField.put("mesto","mesto");
                attribute2dbField.put("pib","pib");
                attribute2dbField.put("maticniBroj","maticnibroj");
                attribute2dbField.put("sifraDelatnosti","sifradelatnosti");
                attribute2dbField.put("indikatorPdv","indikatorpdv");
                attribute2dbField.put("vrsta","vrsta");
                attribute2dbField.put("jmbg","jmbg");
                attribute2dbField.put("opis","opis");
                attribute2dbField.put("dinarskiDevizno","devizno");
        Response res=QueryUtil.insertTable(Konekcija.uzmiKonekciju(),newPersistentObject,"partneri",attribute2dbField,"Y","N",false);
        if (res.isError()) {
            Konekcija.uzmiKonekciju().rollback();
        } else {
            PartneriSkracenoVO vo=(PartneriSkracenoVO)newPersistentObject;

            // id assigned by the sequence to the row just inserted
            String query = "SELECT CURRVAL('partneri_partneri_id_seq')";
            Statement stmtcur = Konekcija.uzmiKonekciju().createStatement();
            ResultSet rset = stmtcur.executeQuery(query);
            if(rset.next()) {
                // The new id is written into the value object and into pk, so the saved record
                // carries its database key.
                vo.setPartneriId(rset.getInt(1));
                pk=vo.getPartneriId();
            }else{
                // The insert is committed even on this path; the caller still receives an error
                // response.
                Konekcija.uzmiKonekciju().commit();
                rset.close();stmtcur.close();
                return new ErrorResponse("Greska ocitavanja current value...");
            }
            Konekcija.uzmiKonekciju().commit();
            rset.close();stmtcur.close();
        }
        return res;
    }
    
    public void afterInsertData()
    {
        
    }
    
    public void afterEditData()
    {
        
    }

    /**
     * pki names partneriId as the key attribute, so the update targets the row by partneri_id. The
     * change is committed only when QueryUtil reports no error; otherwise it is rolled back.
     */
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject)throws Exception {
         Map attribute2dbField = new HashMap();
                attribute2dbField.put("partneriId","partneri_id");
                attribute2dbField.put("partneriSifra","partneri_sifra");
                attribute2dbField.put("kratakNaziv","kratak_naziv");
                attribute2dbField.put("dugiNaziv","dugi_naziv");
                attribute2dbField.put("adresa","adresa");
                attribute2dbField.put("postanskiBroj","postanski_broj");
                attribute2dbField.put("mesto","mesto");
                attribute2dbField.put("pib","pib");
                attribute2dbField.put("maticniBroj","maticnibroj");
                attribute2dbField.put("sifraDelatnosti","sifradelatnosti");
                attribute2dbField.put("indikatorPdv","indikatorpdv");
                attribute2dbField.put("vrsta","vrsta");
                attribute2dbField.put("jmbg","jmbg");
                attribute2dbField.put("opis","opis");
                attribute2dbField.put("dinarskiDevizno","devizno");
        java.util.HashSet pki=new HashSet();
            pki.add("partneriId");
        Response res=QueryUtil.updateTable(Konekcija.uzmiKonekciju(),pki,oldPersistentObject,persistentObject,"partneri",attribute2dbField,"Y","N",false);
  
                if (res.isError()) {
                    Konekcija.uzmiKonekciju().rollback();
                } else {
                    Konekcija.uzmiKonekciju().commit();
                }
            
        return res;
    }
    
    /**
     * Only partneriSifra is checked. A null code moves focus back to the code field and is
     * rejected. A code that already exists is rejected by proveraPartnera, and any other attribute
     * is accepted.
     */
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        if(attributeName.equals("partneriSifra")) {
            String sifra=(String)newValue;
            if(sifra==null){
                frame.getSifraArtikla().requestFocus();
                return false;
            }
            if(proveraPartnera(sifra)){
                return false;
            }
        }
        return true;
    }
    /**
     * A new partner starts with vrsta and indikatorPdv set to 0. If reading the last code fails,
     * the error is only printed and the record is still created.
     */
    public void createPersistentObject(ValueObject persistentObject) {
        PartneriSkracenoVO vo=(PartneriSkracenoVO)persistentObject;
        vo.setVrsta(0);
        vo.setIndikatorPdv(0);
        try {
            frame.getPoruka().setForeground(Color.black);
            frame.getPoruka().setText(maxBroj());
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * When parameter ZAD_SIFP is 1, the database function sifra_string_to_numeric gives the
     * numeric maximum. Otherwise each code is left-padded with spaces to 10 characters and the
     * largest string is taken. Because a space sorts below a digit, "        99" sorts below "
     * 100", so 100 is shown.
     */
    public String maxBroj() throws SQLException {
        Statement stmt=Konekcija.uzmiKonekciju().createStatement();
        Integer zadnjaSifra=ParametriNadzor.getIntegerVrednost("ZAD_SIFP");
        String upit; 
        if(zadnjaSifra==1){
            upit="SELECT Max(sifra_string_to_numeric(partneri.partneri_sifra)) FROM partneri";            
        }else{
            upit="SELECT lpad(partneri.partneri_sifra,10) FROM partneri ORDER BY lpad(partneri.partneri_sifra,10) desc LIMIT 1";
        }
        ResultSet rset=stmt.executeQuery(upit);
        String broj;
        // An empty table gives a null maximum, or no row at all, so the label shows 0.
        if(rset.next()&&rset.getString(1)!=null) {
            broj="Poslednja šifra : "+rset.getString(1).trim();
        }else{
            broj="Poslednja šifra = 0 ";
        }
        rset.close();stmt.close();
        return broj;
    }
    /**
     * The match is exact and case-sensitive. When the code exists, the form goes READONLY and the
     * grid row with that code is selected. If the code is not among the grid's current rows, it is
     * stored in the frame and the initial-filter button is clicked instead. A SQLException is
     * printed and false is returned, so the code is then accepted.
     */
    private boolean proveraPartnera(String sifra) {
        boolean tacno=false;
        try {
            PreparedStatement stmt=Konekcija.uzmiKonekciju().prepareStatement("SELECT partneri.partneri_sifra FROM partneri WHERE partneri.partneri_sifra = ?");
            stmt.setString(1,sifra);
            ResultSet rset=stmt.executeQuery();
            if(rset.next()) {
                OptionPane.showMessageDialog(frame,"Sifra "+sifra+" postoji\n","AisPmm (greška)",JOptionPane.ERROR_MESSAGE);
                frame.getPoruka().setForeground(Color.red);
                frame.getPoruka().setText(sifra+"-Dupla sifra");
                frame.getFormArtikliPanel().setMode(Consts.READONLY);
                int brojRedova=frame.getGrid().getVOListTableModel().getRowCount();
                int selektujRed=-1;
                for(int i=0;i<brojRedova;i++){
                    String nasaoSifru=(String)frame.getGrid().getVOListTableModel().getValueAt(i,1);
                    if(sifra.equals(nasaoSifru)){
                        selektujRed=i;
                        break;
                    }
                }  
                if(selektujRed==-1){
                    frame.setSifru(sifra);
                    frame.getIzaberiPocetniSifarnik().doClick();
                    
                }else{
                    frame.getGrid().setRowSelectionInterval(selektujRed,selektujRed);
                }
                tacno=true;
            }else{
                // The code is free, so focus moves on to the name field.
                frame.getNazivArtikla().requestFocus();
                tacno=false;
            }  
            rset.close();stmt.close();
        }catch(SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    public void uvuciPodatkeWebServiceNbs() {
        if(kontrolaWebServisa()){
            // "osveziPodatke" is the name of the callback the import frame is given, so it must
            // match the method below.
            final PartneriWebNbsFrame prf = new PartneriWebNbsFrame(PartneriSkracenoDetaljController.class,this,"osveziPodatke");
            psd=new PrikazSifarnikaDokument();
            psd.prikaziSifarnik(frame,prf,"Web service Nbs");
        }else{
            OptionPane.showMessageDialog(frame,"Nemate podatke o web servisu\nNarodne banke Srbije\n","Ais-Pmm poruka za vas",JOptionPane.INFORMATION_MESSAGE);
        }
    }
    /**
     * The header form is set to READONLY and then to INSERT, so it ends in insert mode. The grid
     * is then emptied, reloaded and given focus.
     */
    public void osveziPodatke() {
        frame.getFormJVZaglavljePanel().setMode(Consts.READONLY);
        frame.getFormJVZaglavljePanel().setMode(Consts.INSERT);
        frame.getGrid().clearData();
        frame.getGrid().reloadData();
        frame.getGrid().requestFocus();
    }

    /**
     * Returns true only when the user, password and licence parameters are all non-null and
     * non-empty.
     */
    public boolean kontrolaWebServisa() {
        boolean tacno=true;
        String userName=ParametriNadzor.getStringVrednost("WNBSUSER");
        String passw=ParametriNadzor.getStringVrednost("WNBSPASS");
        String licenca=ParametriNadzor.getStringVrednost("WNBSLIC");
        if(userName==null){
            tacno= false;
        }else if(passw==null){
            tacno= false;
        }else if(licenca==null){
            tacno= false;
        }
        if(tacno){
            if(userName!=null&&userName.length()==0){
                tacno= false;
            }
            if(passw!=null&&passw.length()==0){
                tacno= false;
            }
            if(licenca!=null&&licenca.length()==0){
                tacno= false;
            }
        }
        return tacno;
    }
}
