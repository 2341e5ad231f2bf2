/*
 * Drives a purchase price calculation form, recomputing the chain of derived prices whenever one
 * input changes. validateControl writes each changed input into the form's value object and then
 * calls izracunajCenu or izracunajMpCenu. izracunajCenu runs the full chain from the supplier
 * price, and izracunajMpCenu runs only the retail step from vpCena onward. Both write every result
 * into the value object and into the matching frame field. The lookup methods query the shared
 * connection and commit after each query; vratiArtikal also sets the VAT rate. promenjenSubjekt
 * refilters and reloads the object combo.
 */
package org.alrorex.sifarnici.uslnab;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

import org.alrorex.VOObjekti.robadokumenta.KalkulacijaCenaNabavkaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.FormController;

public class KalkulacijaCenaNabavkaFrameController extends FormController{
    
    private KalkulacijaCenaNabavka frame = null;
    /**
     * A single connection is shared by every lookup. Each lookup commits it in finally, which also
     * ends any transaction open on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    
    public KalkulacijaCenaNabavkaFrameController(KalkulacijaCenaNabavka frame){
        this.frame = frame;
    }
    
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue){
        if (attributeName.equals("subjektiId"))
            promenjenSubjekt((Integer)newValue);
        
        
        
        if (attributeName.equals("cenaDobavljaca")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal cenaDobavljaca = (BigDecimal) newValue;
            vo.setCenaDobavljaca(cenaDobavljaca);
            izracunajCenu();
        }
        
        if (attributeName.equals("akciza")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal akciza = (BigDecimal) newValue;
            vo.setAkciza(akciza);
            izracunajCenu();
        }
        
        if (attributeName.equals("rabatString")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            String noviRabat = (String) newValue;
            vo.setRabatString(noviRabat);
            
            izracunajCenu();
        }
        
        if (attributeName.equals("stopaPdv")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal noviPdv = (BigDecimal) newValue;
            vo.setStopaPdv(noviPdv);
            izracunajCenu();
        }
        
        if (attributeName.equals("procenatTrosak")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setProcenatTrosak(bdc);
            izracunajCenu();
        }
        
        if (attributeName.equals("fiksniTrosak")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setFiksniTrosak(bdc);
            izracunajCenu();
        }
        
        if (attributeName.equals("procenatRuc")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setProcenatRuc(bdc);
            izracunajCenu();
        }
        
        if (attributeName.equals("fiksnaRuc")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setFiksnaRuc(bdc);
            izracunajCenu();
        }
        
        // A changed vpCena reruns only the retail step, so a value typed by hand is kept rather
        // than replaced by the full chain.
        if (attributeName.equals("vpCena")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setVpCena(bdc);
            izracunajMpCenu();
        }
        
        if (attributeName.equals("mpCena")){
        }
        
        if (attributeName.equals("procenatRucMp")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setProcenatRucMp(bdc);
            izracunajMpCenu();
        }
        
        if (attributeName.equals("fiksnaRucMp")){
            KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
            BigDecimal bdc = (BigDecimal) newValue;
            vo.setFiksnaRucMp(bdc);
            izracunajMpCenu();
        }
        
        return true;
        
    }
    
    
    
    
    /**
     * Splits a discount string such as "10+5" on a literal plus sign into [10, 5]; the plus is
     * escaped because it is a regex quantifier. String.split drops trailing empty parts, so "10+"
     * gives [10]. An empty middle part, as in "10++5", or any text that is not a number makes the
     * BigDecimal constructor throw NumberFormatException.
     */
    public  ArrayList<BigDecimal> getBigDecimalFromString(String str){
        
        //implementirati proveru da li je format dobar
        ArrayList<BigDecimal> list = new ArrayList<BigDecimal>();
        String delimiter = "\\+";
        String[] temp= str.split(delimiter);
        
        for (int i = 0; i < temp.length; i++) {
            list.add(new BigDecimal(temp[i]));
        }
        return list;

    }
    
    /**
     * Goes through Double.toString, so 0.1 becomes exactly 0.1 rather than the long binary
     * expansion that new BigDecimal(double) would produce.
     */
    public BigDecimal getBigDecimalFromDouble(Double number){
        String strNumber = number.toString();
        BigDecimal bdReturn = new BigDecimal(strNumber);

        return bdReturn;
    }
    
    
    
    /**
     * Example with supplier price 100, akciza 0, rabat "10+5", cost 2% plus 1, margin 20% plus 0,
     * retail margin 0 and VAT 20. The discounts are 10 and then 4.5, for a total of 14.5. The cost
     * is 85.5*2/100+1 = 2.71. The cost price is 100-14.5+2.71 = 88.21. The margin is 17.642, so
     * vpCena is 105.852. VAT is 21.1704, so mpCena is 127.0224. Dividing by 100 always gives a
     * finite decimal, so the divide calls need no rounding mode.
     */
    public void izracunajCenu(){
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
        
        BigDecimal vrednostStavke = new BigDecimal(0);
        BigDecimal stavkaRabat = new BigDecimal(0);
        BigDecimal totalRabat = new BigDecimal(0);
        
        
        
        BigDecimal nabavnaCena = vo.getCenaDobavljaca();
        
        // A missing akciza counts as zero; the other inputs are used as the value object holds
        // them.
        BigDecimal akciza = vo.getAkciza() == null ? new BigDecimal(0) : vo.getAkciza();
        
        BigDecimal nabavnaCenaBezAkcize = nabavnaCena.add(akciza.negate());
        // Discounts are taken from the supplier price minus akciza, not from the full supplier
        // price.
        vrednostStavke = nabavnaCenaBezAkcize;
        
        if ((vo.getRabatString() != null) && (vo.getRabatString().length() > 0)) {
            ArrayList<BigDecimal> rabat = getBigDecimalFromString(vo.getRabatString());
            // Discounts cascade: each percentage applies to the value left after the previous
            // ones, so "10+5" removes 14.5 from 100, not 15.
            for (int j = 0; j < rabat.size(); j++) {
                if (rabat.get(j) != null) {
                    stavkaRabat = (vrednostStavke).multiply(rabat.get(j)).divide(new BigDecimal(100));
                }
                if (stavkaRabat != null) {
                    totalRabat = totalRabat.add(stavkaRabat);
                    vrednostStavke = vrednostStavke.add(stavkaRabat.negate());
                }
            }
        }
        
        vo.setVrednostRabat(totalRabat);
        // Every result is also pushed to its frame field, so the screen shows the same values as
        // the value object.
        frame.getVrednostRabat().setValue(vo.getVrednostRabat());
        
        // The percentage cost is based on the value after discounts, and the fixed cost is then
        // added on top.
        BigDecimal vrednostTrosak = vrednostStavke.multiply(vo.getProcenatTrosak()).divide(new BigDecimal(100));
        vrednostTrosak = vrednostTrosak.add(vo.getFiksniTrosak());
        vo.setVrednostTrosak(vrednostTrosak);
        frame.getVrednostTrosak().setValue(vrednostTrosak);
        
        // The cost price is the supplier price minus the total discount, plus the cost, minus
        // akciza. This value is the base for the wholesale margin.
        nabavnaCena = nabavnaCena.add(totalRabat.negate()).add(vrednostTrosak).add(akciza.negate());
        
        vo.setCenaKostanja(nabavnaCena);
        frame.getCenaKostanja().setValue(vo.getCenaKostanja());
        
        BigDecimal vrednostRuc = nabavnaCena.multiply(vo.getProcenatRuc()).divide(new BigDecimal(100));
        vrednostRuc = vrednostRuc.add(vo.getFiksnaRuc());
        vo.setVrednostRuc(vrednostRuc);
        frame.getVrednostRuc().setValue(vrednostRuc);
        
        BigDecimal vpCena = nabavnaCena.add(vrednostRuc);
        vo.setVpCena(vpCena);
        frame.getVpCena().setValue(vpCena);
        
        // The retail margin and VAT steps repeat izracunajMpCenu exactly, so a change to one must
        // be made in the other too.
        BigDecimal vrednostRucMp = vpCena.multiply(vo.getProcenatRucMp()).divide(new BigDecimal(100));
        vrednostRucMp = vrednostRucMp.add(vo.getFiksnaRucMp());
        vo.setVrednostRucMp(vrednostRucMp);
        frame.getVrednostRucMp().setValue(vrednostRucMp);
        
        BigDecimal mpCena = vpCena.add(vrednostRucMp);
        
        // VAT is charged on the price after the retail margin, and the VAT value is then added to
        // give mpCena.
        BigDecimal pdv = mpCena.multiply(vo.getStopaPdv()).divide(new BigDecimal(100));
        vo.setPdv(pdv);
        frame.getVrednostPdv().setValue(pdv);
        
        mpCena = mpCena.add(pdv);
        vo.setMpCena(mpCena);
        frame.getMpCena().setValue(mpCena);
    }
    
    /**
     * Recomputes only the retail margin, VAT and mpCena from the vpCena already stored in the
     * value object, leaving the cost and wholesale fields as they are.
     */
    public void izracunajMpCenu(){
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
        
        BigDecimal vpCena = vo.getVpCena();
        
        BigDecimal vrednostRucMp = vpCena.multiply(vo.getProcenatRucMp()).divide(new BigDecimal(100));
        vrednostRucMp = vrednostRucMp.add(vo.getFiksnaRucMp());
        vo.setVrednostRucMp(vrednostRucMp);
        frame.getVrednostRucMp().setValue(vrednostRucMp);
        
        BigDecimal mpCena = vpCena.add(vrednostRucMp);
        
        
        BigDecimal pdv = mpCena.multiply(vo.getStopaPdv()).divide(new BigDecimal(100));
        vo.setPdv(pdv);
        frame.getVrednostPdv().setValue(pdv);
        
        mpCena = mpCena.add(pdv);
        vo.setMpCena(mpCena);
        frame.getMpCena().setValue(mpCena);
        
    }
    
    /**
     * Works backward from a gross mpCena to VAT and vpCena. It does not touch the retail margin
     * fields.
     */
    public void izracunajVpCenu(){
        KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
        
        BigDecimal mpCena = vo.getMpCena();
        
        BigDecimal stopaPdv = vo.getStopaPdv();
        
        BigDecimal sto = new BigDecimal(100);
        
        // Turns the VAT rate into its share of the gross price, 100*s/(100+s), rounded down to 5
        // decimals. The rounding is needed because values such as 2000/120 do not end in a finite
        // decimal, and divide without a scale would throw. For s=20 the share is 16.66666. With
        // mpCena 120, VAT is 19.999992 and vpCena is 100.000008.
        BigDecimal prstd = (sto.multiply(stopaPdv)).divide(sto.add(stopaPdv),5,BigDecimal.ROUND_FLOOR);
        
        BigDecimal pdv = mpCena.multiply(prstd).divide(new BigDecimal(100));
        vo.setPdv(pdv);
        frame.getVrednostPdv().setValue(pdv);
        
        //VP cena je jednaka MP ceni - PDV
        BigDecimal vpCena = mpCena.add(pdv.negate());
        vo.setVpCena(vpCena);
        frame.getVpCena().setValue(vpCena);
        
    }
    
    /**
     * Returns "sifra-kratak_naziv", with "-mesto" appended only when mesto is not null. It returns
     * null when no partner has this id or the query fails.
     */
    public String vratiPartner(int id){

        String naziv = null;
        
        try{
            Statement stmt = conn.createStatement();
            String query =
                    "SELECT partneri.partneri_sifra, partneri.kratak_naziv, partneri.mesto FROM partneri WHERE partneri.partneri_id = "
                    + id;
            ResultSet rset = stmt.executeQuery(query);
            
            if (rset.next()){
                naziv = rset.getString("partneri_sifra").concat("-").concat(rset.getString("kratak_naziv"));
                naziv = naziv.concat(rset.getString("mesto") == null ? "" : "-".concat(rset.getString("mesto")));
                
            }
        }catch(SQLException ex){
            Exceptions.printStackTrace(ex);
            
        }finally{
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
        return naziv;
    }
    
    /**
     * Returns "sifra-naziv" for the article and, as a side effect, copies its tarifestopa into
     * stopaPdv in both the value object and the frame. An article with no matching tarife row
     * yields no row, so the method returns null and stopaPdv is left unchanged.
     */
    public String vratiArtikal(int id){
        String naziv = null;
        
        try{
            Statement stmt = conn.createStatement();
            String query =
                    "SELECT artikli.sifra, artikli.naziv, tarife.tarifestopa FROM artikli,tarife WHERE artikli.tarife_id = tarife.tarife_id AND artikli.artikli_id = " + id;
            ResultSet rset = stmt.executeQuery(query);
            
            if (rset.next()){
                naziv = rset.getString("sifra").concat("-").concat(rset.getString("naziv"));
                KalkulacijaCenaNabavkaVO vo = (KalkulacijaCenaNabavkaVO)frame.getForm().getVOModel().getValueObject();
                vo.setStopaPdv(rset.getBigDecimal("tarifestopa"));
                frame.getStopaPdv().setValue(vo.getStopaPdv());
            }
        }catch(SQLException ex){
            Exceptions.printStackTrace(ex);
            
        }finally{
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
        return naziv;
        
    }
    
    /**
     * Returns 0 both when no object has this id and when the query fails, so the two cases cannot
     * be told apart.
     */
    public int vratiVrstuObjekta(int id){

        int vrstaObjekta = 0;
        
        try{
            Statement stmt = conn.createStatement();
            String query =
                    "SELECT objekti.vrsta FROM objekti WHERE objekti.objekti_id = " + id;
            ResultSet rset = stmt.executeQuery(query);
            
            if (rset.next()){
                vrstaObjekta = rset.getInt("vrsta");
            }
        }catch(SQLException ex){
            Exceptions.printStackTrace(ex);
            
        }finally{
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        
        return vrstaObjekta;
    }
    
    public void promenjenSubjekt(int newValue){
        // The subject is set on the locator before reloadItems, so the reload already uses the new
        // filter. The first object is then selected when the combo has any rows.
        frame.getObjektComboLocator().setSubjekt(newValue);
        frame.getObjektCombo().reloadItems();
        
        if (frame.getObjektCombo().getRowCount() > 0) frame.getObjektCombo().setSelectedIndex(0);
        
        
    }
    
}
