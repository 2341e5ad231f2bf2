/*
 * A form controller for the objekti_partneri row that links the selected object to one partner,
 * together with a lookup flow for picking that partner from typed text. loadData joins the link
 * with partneri to show the partner's code, name, place and address. Insert, update and delete
 * write the link and then commit on the shared connection. Typing into sifraPartner goes through
 * validateControl to unesenaSifraPartnera, which tries exact matches. When those fail,
 * traziSifruPartnera opens PartneriSkracenoFrame, and a choice made there comes back through
 * odabranEnter. Both paths fill the form through prikaziPartnera, and beforeInsertData stops a
 * second link for the same object.
 */
package org.alrorex.sifarnici.subjekti;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.alrorex.VOObjekti.subjekt.ObjektiPartneriVO;
import org.alrorex.VOObjekti.subjekt.ObjektiVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.partneri.PartneriSkracenoFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;

public class ObjektiPartneriDetaljFrameController extends FormController {
    
    private int pk = 0;
    private SubjektGridFrame gridFrame = null;
    /**
     * One connection fetched at construction and shared by every query, commit and rollback in
     * this controller.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Set by traziSifruPartnera when the lookup is shown, and used by odabranEnter to close it.
     * odabranEnter therefore depends on traziSifruPartnera having run first.
     */
    private PrikazSifarnikaDokument psd;

    public ObjektiPartneriDetaljFrameController(SubjektGridFrame gridFrame) {
        this.gridFrame = gridFrame;
    }
    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            ObjektiVO vo = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
            // Joining partneri brings in the partner's display fields. LIMIT 1 means at most one
            // link row is shown even if several exist for the object.
            String sql = "SELECT objekti_partneri.objekti_partneri_id,"
                        + "objekti_partneri.objekti_id,"
                        + "objekti_partneri.partneri_id,"
                        + "partneri.partneri_sifra,"
                        + "partneri.kratak_naziv,"
                        + "partneri.mesto,"
                        + "partneri.adresa"
                        + " FROM objekti, objekti_partneri, partneri"
                        + " WHERE objekti.objekti_id = objekti_partneri.objekti_id"
                        + " AND objekti_partneri.partneri_id = partneri.partneri_id"
                        + " AND objekti_partneri.objekti_id =" + vo.getObjektiId()
                        + " LIMIT 1";
            // Maps value object attributes to the qualified columns above. The partner's code,
            // name, place and address are read-only extras taken from the joined partneri table.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("objektiPartneriId","objekti_partneri.objekti_partneri_id");
            attribute2dbField.put("objektiId","objekti_partneri.objekti_id");
            attribute2dbField.put("partneriId","objekti_partneri.partneri_id");
            attribute2dbField.put("sifraPartner","partneri.partneri_sifra");
            attribute2dbField.put("nazivPartner","partneri.kratak_naziv");
            attribute2dbField.put("mestoPartner","partneri.mesto");
            attribute2dbField.put("adresaPartner","partneri.adresa");
            return QueryUtil.getQuery(conn,sql,new ArrayList(),attribute2dbField,ObjektiPartneriVO.class,"Y","N",false);
        } catch (Exception ex) {
            return new ErrorResponse(ex.getMessage());
        }
    }
    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        ObjektiVO voObj = (ObjektiVO)gridFrame.getObjektiPanel().getVOModel().getValueObject();
        ObjektiPartneriVO newVO = (ObjektiPartneriVO)newPersistentObject;
        // Ties the new link to the currently selected object, whatever objektiId the form carried.
        newVO.setObjektiId(voObj.getObjektiId());
        // Only the parent and partner ids are written; the link's own id is filled by the
        // database.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("objektiId","objekti_id");
        attribute2dbField.put("partneriId","partneri_id");
        Response res = QueryUtil.insertTable(conn,newPersistentObject,"objekti_partneri",attribute2dbField,"Y","N",false);
        if (res.isError()) conn.rollback();
        else conn.commit();
        // CURRVAL gives the id this session's insert just drew from the sequence. It is stored on
        // the value object so later updates and deletes can find the row.
        String query = "SELECT CURRVAL('objekti_partneri_objekti_partneri_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if(rset.next()) {
            ObjektiPartneriVO curVO = (ObjektiPartneriVO)newPersistentObject;
            curVO.setObjektiPartneriId(rset.getInt(1));
        }
        return res;
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject,ValueObject persistentObject) throws Exception {
        // Only partneri_id can change through an update. objektiPartneriId is mapped because pki
        // uses it to locate the row.
        Map attribute2dbField = new HashMap();
        attribute2dbField.put("objektiPartneriId","objekti_partneri_id");
        attribute2dbField.put("partneriId","partneri_id");
        HashSet pki = new HashSet();
        pki.add("objektiPartneriId");
        Response res = QueryUtil.updateTable(conn,pki,oldPersistentObject,persistentObject, "objekti_partneri",attribute2dbField,"Y","N",false);
        if (res.isError()) conn.rollback();
        else conn.commit();
        return res;
    }
    @Override
    public Response deleteRecord(ValueObject persistentObject) throws Exception {
        PreparedStatement stmt = null;
        try {
            // Deletes the one link row identified by its primary key.
            stmt = conn.prepareStatement("delete from objekti_partneri where objekti_partneri_id =?");
            ObjektiPartneriVO vo = (ObjektiPartneriVO)persistentObject;
            stmt.setInt(1, vo.getObjektiPartneriId());
            stmt.execute();
            gridFrame.getObjektiKontaPanel().setMode(0);
            gridFrame.getObjektiKontaPanel().insert();
            return new VOResponse(vo);
        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The finally block closes the statement and commits on both the success and the
            // SQLException path.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException ex) { }
        }
    }
    /**
     * Only sifraPartner gets special handling, and every other attribute passes. For sifraPartner
     * the method returns false in both branches, so a non-empty value reaches the form only when
     * unesenaSifraPartnera sets the partner fields through prikaziPartnera.
     */
    @Override
    public boolean validateControl(String attributeName,Object oldValue,Object newValue) {
        if (attributeName.equals("sifraPartner")){
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                unesenaSifraPartnera((String) oldValue, (String) newValue);
                return false;
            }
        }
        return true;
    }  
    /**
     * Returns false, refusing the insert, when the selected object already has a partner link. A
     * failed check counts as no link.
     */
    public boolean beforeInsertData(Form form) {
        ObjektiVO vo = (ObjektiVO) gridFrame.getObjektiPanel().getVOModel().getValueObject();
        if (kontrolaJedanObjektiPartneri(vo.getObjektiId())){
            return false;
        } 
        return true;
    }
    public void setPrimKeySifraPartnera(int pk) {
    }
    /**
     * Fills the partner panel's current value object in place, taking the first row of the first
     * query that matches exactly. The order is partneri_sifra, then kratak_naziv, then a
     * partneri_tekuci tekuciracun. For input "1001", a partner whose code is "1001" wins before
     * any partner named "1001". If no query matches, the search dialog is opened with the same
     * text.
     */
    public void unesenaSifraPartnera(String staraSifra,String novaSifra) {
        ObjektiPartneriVO stavkaVO = (ObjektiPartneriVO)gridFrame.getObjektiPartnerPanel().getVOModel().getValueObject();
        try {
            String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa"
                         + " FROM partneri"
                         + " WHERE partneri.partneri_sifra = ?";
            PreparedStatement stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            ResultSet rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setPartneriId(rset.getInt(1));
                stavkaVO.setSifraPartner(rset.getString(2));
                stavkaVO.setNazivPartner(rset.getString(3));
                stavkaVO.setMestoPartner(rset.getString(4));
                stavkaVO.setAdresaPartner(rset.getString(5));
                prikaziPartnera();
            } else {
                // The same text is tried as an exact kratak_naziv, with no change of case.
                query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa"
                        + " FROM partneri"
                        + " WHERE partneri.kratak_naziv = ?";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setPartneriId(rset.getInt(1));
                    stavkaVO.setSifraPartner(rset.getString(2));
                    stavkaVO.setNazivPartner(rset.getString(3));
                    stavkaVO.setMestoPartner(rset.getString(4));
                    stavkaVO.setAdresaPartner(rset.getString(5));
                    prikaziPartnera();
                } else {
                    // As a last exact attempt, the text is treated as a tekuciracun stored in
                    // partneri_tekuci, joined back to partneri by partneri_id.
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa"
                            + " FROM partneri, partneri_tekuci"
                            + " WHERE partneri.partneri_id = partneri_tekuci.partneri_id"
                            + " AND partneri_tekuci.tekuciracun = ?";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setPartneriId(rset.getInt(1));
                        stavkaVO.setSifraPartner(rset.getString(2));
                        stavkaVO.setNazivPartner(rset.getString(3));
                        stavkaVO.setMestoPartner(rset.getString(4));
                        stavkaVO.setAdresaPartner(rset.getString(5));
                        prikaziPartnera();
                    } else {
                        traziSifruPartnera(novaSifra);
                    }
                }
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    /**
     * Chooses which table and column the lookup dialog will filter, and with what text, by probing
     * with PostgreSQL's ~~ (LIKE) and the pattern %sifra%. Empty input skips probing and defaults
     * to partneri_sifra with an empty filter. If nothing matches, it falls back to the same
     * default.
     */
    public void traziSifruPartnera(String sifra) {
        String tabela = null;
        String polje = null;
        if (sifra.length() == 0) {
            tabela = "partneri";
            polje = "partneri_sifra";
            sifra = "";
        } else {
            try {
                String query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto"
                         + " FROM partneri"
                         + " WHERE partneri.partneri_sifra ~~ ?";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "partneri";
                    polje = "partneri_sifra";
                } else {
                    query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto"
                         + " FROM partneri"
                         + " WHERE partneri.kratak_naziv ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "partneri";
                        polje = "kratak_naziv";
                        // Upper-cased to agree with the upper(?) probe that found the match, so
                        // the dialog filters names with the same text that matched.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto"
                                + " FROM partneri, partneri_tekuci"
                                + " WHERE partneri.partneri_id = partneri_tekuci.partneri_id"
                                + " AND partneri_tekuci.tekuciracun ~~ ?";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "partneri_tekuci";
                            polje = "tekuciracun";
                        } else {
                            tabela = "partneri";
                            polje = "partneri_sifra";
                            sifra = "";
                        }
                    }
                }
            } catch (SQLException ex) {
                // On an SQL error, tabela and polje stay null and the dialog below is still opened
                // with them.
                Exceptions.printStackTrace(ex);
            }
        }
        gridFrame.getSifraPartner().requestFocus();
        // Passes this controller and the names of two of its methods to the lookup frame, along
        // with the chosen filter text, table and column.
        PartneriSkracenoFrame prf = new PartneriSkracenoFrame(ObjektiPartneriDetaljFrameController.class,
                this,null,"setPrimKeySifraPartnera","odabranEnter",sifra,tabela,polje);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(gridFrame, prf, "A\u017euriranje partnera");
    }
    /**
     * Receives the chosen partner id, closes the lookup and reloads that partner by id into the
     * partner panel's value object. Nothing is changed when no partner has that id.
     */
    public void odabranEnter(int pk) {
        psd.skloniPrikazSifarnik();
        try {
            Statement stmt = conn.createStatement();
            ObjektiPartneriVO vo = (ObjektiPartneriVO)gridFrame.getObjektiPartnerPanel().getVOModel().getValueObject();
            ResultSet rset = stmt.executeQuery("SELECT partneri.partneri_id,partneri.partneri_sifra,partneri.kratak_naziv,partneri.mesto,partneri.adresa FROM partneri WHERE partneri.partneri_id = "+pk);
            if(rset.next()) {
                vo.setPartneriId(pk);
                vo.setPartneriId(rset.getInt(1));
                vo.setSifraPartner(rset.getString(2));
                vo.setNazivPartner(rset.getString(3));
                vo.setMestoPartner(rset.getString(4));
                vo.setAdresaPartner(rset.getString(5));
                prikaziPartnera();
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // invokeLater runs the focus request after the events already queued, which include those
        // from closing the lookup display.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                gridFrame.getSifraPartner().requestFocus();
            }
        });
    }
    /**
     * Copies the value object's partner fields into the frame's visible fields, since the lookup
     * paths change only the value object.
     */
    private void prikaziPartnera() {
        ObjektiPartneriVO stavkaVO = (ObjektiPartneriVO)gridFrame.getObjektiPartnerPanel().getVOModel().getValueObject();
        gridFrame.getSifraPartner().setValue(stavkaVO.getSifraPartner());
        gridFrame.getNazivPartner().setValue(stavkaVO.getNazivPartner());
        gridFrame.getMestoPartner().setValue(stavkaVO.getMestoPartner());
        gridFrame.getAdresaPartner().setValue(stavkaVO.getAdresaPartner());
    }
    /**
     * Returns true when any objekti_partneri row references objektiId. An SQL error is printed and
     * yields false.
     */
    private boolean kontrolaJedanObjektiPartneri(int objektiId){
        boolean postDok = false;
        try {
            String query = "SELECT objekti_partneri.objekti_partneri_id"
                    + " FROM objekti_partneri"
                    + " WHERE objekti_partneri.objekti_id = " + objektiId;
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                postDok = true;
            } else {
                postDok = false;
            }
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        return postDok;
    }
}
