/*
 * Backs the entry form for one component line of a bill of materials. Each line is a row of the
 * normativi table: a raw-material article and its variant, used by a parent article and variant.
 * loadData fills the form from the row selected in the frame's grid. Typing a code starts an exact
 * lookup by code, then by name, then by barcode; when nothing matches, a partial-match search
 * dialog opens, and its odabranEnterArtikal callback fills the form. insertRecord checks the line,
 * writes and commits it, reads back the new key, and adds a child node to the selected tree node.
 * The pk, jdlg and conn fields are shared across these calls.
 */
package org.alrorex.sifarnici.art;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;

import org.alrorex.VOObjekti.artikli.NormativDrvoGridVO;
import org.alrorex.VOObjekti.artikli.NormativDrvoVO;
import org.alrorex.api.DialogSifarnik;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class NormativUnosFrameController extends FormController {

    /**
     * The frame whose grid, tree, form panels, editors and message label this controller reads and
     * writes.
     */
    private ObradaNormativaFrame frame = null;
    /**
     * Taken once when the controller is built; every query runs on it, and insertRecord commits or
     * rolls back on it explicitly.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the normativi row that loadData reads; it is set to 0 when no grid row is selected,
     * and the WHERE clause then uses 0.
     */
    private int pk;
    /**
     * Set by traziSifruArtikla and disposed in odabranEnterArtikal, so that callback expects the
     * dialog to have been opened first.
     */
    private DialogSifarnik jdlg;

    public NormativUnosFrameController(ObradaNormativaFrame frame) {
        this.frame = frame;
    }

    @Override
    public Response loadData(Class valueObjectClass) {
        try {
            int row = frame.getGridNormativ().getSelectedRow();
            if (row != -1) {
                NormativDrvoGridVO gridVO = (NormativDrvoGridVO) frame.getGridNormativ().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getNormativiId();
                // Points the variant combo at the row's raw material and reloads it, so the combo
                // lists that material's variants before the form fills in.
                frame.getComboLocatorVarijantaSirovinaUnos().setArtikal(gridVO.getSirovineId());
                frame.getSirovineVarijantaComboUnos().reloadItems();
            } else {
                pk = 0;
            }
            // Maps value-object attribute names to the selected columns for QueryUtil. The join
            // with artikli on sirovine_id supplies the raw material's code, name and unit.
            Map attribute2dbField = new HashMap();
            String sql = "select " +
                    "normativi.sirovine_id," +
                    "normativi.sirovine_varijanta," +
                    "normativi.artikli_id," +
                    "normativi.varijanta," +
                    "artikli.sifra," +
                    "artikli.naziv," +
                    "artikli.jedinicamere1," +
                    "normativi.kolicina," +
                    "normativi.rasturkalo," +
                    "normativi.normativi_id " +
                    "FROM normativi, artikli " +
                    "WHERE normativi.normativi_id = " + pk +
                    " AND artikli.artikli_id = normativi.sirovine_id";
            attribute2dbField.put("sirovineId", "normativi.sirovine_id");
            attribute2dbField.put("sirovineVarijanta", "normativi.sirovine_varijanta");
            // Both attributes read the same column, so the numeric variant editor and the variant
            // combo start with the same value.
            attribute2dbField.put("sirovineVarijantaCombo", "normativi.sirovine_varijanta");
            attribute2dbField.put("artikliId", "normativi.artikli_id");
            attribute2dbField.put("varijanta", "normativi.varijanta");
            attribute2dbField.put("sirovineSifra", "artikli.sifra");
            attribute2dbField.put("nazivSirovine", "artikli.naziv");
            attribute2dbField.put("jmerSirovine", "artikli.jedinicamere1");
            attribute2dbField.put("kolicina", "normativi.kolicina");
            attribute2dbField.put("rastur", "normativi.rasturkalo");
            attribute2dbField.put("normativiId", "normativi.normativi_id");
            // The parameter list is empty because pk, an int, is placed directly into the SQL.
            return QueryUtil.getQuery(conn, sql, new ArrayList(), attribute2dbField, NormativDrvoVO.class, "1", "0", false);
        } catch (Exception ex) {
            // Any failure becomes an ErrorResponse carrying the exception message, so loadData
            // never throws.
            return new ErrorResponse(ex.getMessage());
        }
    }

    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public boolean beforeInsertData(Form form) {
        if (!kontrolaInsert()){ return false;}
        return true;
    }

    
    @Override
    public void afterInsertData() {
        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        if (node.isRoot()) {

        }
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        NormativDrvoVO voZag = (NormativDrvoVO) frame.getFormPanel().getVOModel().getValueObject();
        NormativDrvoVO vo = (NormativDrvoVO) newPersistentObject;

        //kontrola da li iste vrednosti umece
        if (voZag.getArtikliId() == vo.getSirovineId()) {
            frame.getSifraSirovine().requestFocus();
            return new ErrorResponse("Artikal sa varijantom je unet\n" +
                    "Šifra:" + voZag.getSifraArtikla() + "\nNaziv:" + voZag.getNazivArtikla() +
                    "\nVarijanta:" + voZag.getVarijanta() + "\nIsti id artikla i id repra");
        }
       
        //kontrola da li varijanta repromaterijala postoji u normativima
        if (vo.getSirovineVarijanta() != 0) {
            if (!kontrolaUneseneVarijante(vo.getSirovineId(), (int) vo.getSirovineVarijanta())) {
                frame.getVarijanta().requestFocus();
                return new ErrorResponse(
                        "Varijanta za Artikal repro\nmora biti 0 ili već uneta Varijanta" +
                        "\nŠifra:" + vo.getSirovineSifra() + "\nNaziv:" + vo.getNazivSirovine() +
                        "\nVarijanta:" + vo.getSirovineVarijanta() + "\n");
            }
        }

        vo.setIconName("folder.gif");
        // Builds the tree label as code-name-V plus the variant. For example, code S01, name
        // Brašno and variant 2 give S01-Brašno-V2.
        String noviNaziv = vo.getSirovineSifra().concat("-").concat(vo.getNazivSirovine()).concat("-V") + vo.getSirovineVarijanta();
        vo.setNaziv(noviNaziv);

        // normativi_id is left out of the mapping; the new key is read back from the sequence
        // after the insert.
        Map attribute2dbField = new HashMap();
        // mapiranje atributa na polja tabele normativi
        attribute2dbField.put("artikliId", "artikli_id");
        attribute2dbField.put("varijanta", "varijanta");
        attribute2dbField.put("sirovineId", "sirovine_id");
        attribute2dbField.put("sirovineVarijanta", "sirovine_varijanta");
        attribute2dbField.put("kolicina", "kolicina");
        attribute2dbField.put("rastur", "rasturkalo");
        //unos preko QueryUtil
        Response res = QueryUtil.insertTable(conn, newPersistentObject, "normativi", attribute2dbField, "Y", "N",false);

        // When the insert fails, the change is rolled back and the error is returned before any
        // tree node is added.
        if (res.isError()) {
            conn.rollback();
            return res;
        } else {
            conn.commit();
        }
        //upisujem poslednji unet pk
        String query = "SELECT CURRVAL('normativi_normativi_id_seq')";
        Statement stmtcur = conn.createStatement();
        ResultSet rset = stmtcur.executeQuery(query);
        if (rset.next()) {
            NormativDrvoVO curVO = (NormativDrvoVO) newPersistentObject;
            // The new key is stored on the same object that becomes the tree node's user object,
            // so the node carries its database id.
            curVO.setNormativiId(rset.getInt(1));
        }
        rset.close();
        stmtcur.close();

        //dodavanje noda u tree
        DefaultMutableTreeNode nodes = frame.getTreePanel().getSelectedNode();
        final DefaultMutableTreeNode node1 = new OpenSwingTreeNode(newPersistentObject);

        // The selected index is read before the node is added and the tree revalidated. It is then
        // used to expand that node again, so the new child is visible.
        Runnable dodajNod = new Runnable() {

            public void run() {
                //prvo uzimati selectedIndex
                int selInd = frame.getTreePanel().getSelectedIndex();
                nodes.add(node1);
                frame.getTreePanel().revalidateTree();
                frame.getTreePanel().expandNode(selInd);
            }
        };
        // The tree is changed on the Swing event thread, after insertRecord has returned its
        // response.
        SwingUtilities.invokeLater(dodajNod);

        return res;
    }

    /**
     * pravi PersistentObject na osnovu selektovanog noda pre unosa recorda
     * @param persistentObject
     */
    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        // A new line's parent article and variant come from the selected node's raw material and
        // raw-material variant, so a node's children form that material's composition. For
        // example, a node with sirovineId 40 and variant 1 gives artikliId 40 and varijanta 1.
        NormativDrvoVO treeVO = (NormativDrvoVO) frame.getTreePanel().getSelectedNode().getUserObject();
        NormativDrvoVO vo = (NormativDrvoVO) persistentObject;

        //preuzima artikal i varijantu iz objekta selektovanog noda
        vo.setArtikliId(treeVO.getSirovineId());
        vo.setVarijanta(treeVO.getSirovineVarijanta());
        
    }

    /**
     *kontrolni metod validacije
     * 
     * @param attributeName
     * @param oldValue
     * @param newValue
     */ 
    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        // For the code field, this method always returns false, so the typed text is never stored
        // directly. The lookup in unesenaSifraArtikla fills the object and editors instead. Input
        // that is already in the grid, or is empty, is stopped before any lookup.
        if (attributeName.equals("sirovineSifra")) {
            if (proveraArtikla()){
                return false;
            }
            String novaVrednost = (String) newValue;
            if (novaVrednost == null || novaVrednost.length() == 0) {
                return false;
            } else {
                unesenaSifraArtikla((String) oldValue, (String) newValue);
                return false;
            }
        }

        if (attributeName.equals("sirovineVarijanta")) {
            // Expects a non-null Integer, since the comparison with 0 unboxes it.
            Integer novaVrednost = (Integer) newValue;
            NormativDrvoVO vo = (NormativDrvoVO)frame.getFormPanelUnos().getVOModel().getValueObject();
            if (novaVrednost != 0) {
                // A non-zero variant must exist in normativi for the chosen raw material.
                // Otherwise the red message is shown and focus moves back to the variant editor.
                if (!kontrolaUneseneVarijante(vo.getSirovineId(), novaVrednost)) {
                    frame.getLabelPorukaUnos().setText("Ne postoji varijanta");
                    frame.getLabelPorukaUnos().setForeground(Color.red);
                    frame.getSirovineVarijantaUnos().requestFocus();
                    return false;
                }
            }
            // A valid variant resets the message label, and the method falls through to return
            // true.
            frame.getLabelPorukaUnos().setText("Poruka");
            frame.getLabelPorukaUnos().setForeground(Color.black);
        } 
        
        if (attributeName.equals("sirovineVarijantaCombo")) {
            Integer novaVrednost = (Integer) newValue;
            NormativDrvoVO vo = (NormativDrvoVO)frame.getFormPanelUnos().getVOModel().getValueObject();
            // The chosen combo value is copied into the object and the numeric editor. When the
            // combo has no rows, both get 0.
            if (frame.getSirovineVarijantaComboUnos().getRowCount() > 0){
                vo.setSirovineVarijanta(novaVrednost);
                frame.getSirovineVarijantaUnos().setValue(novaVrednost);
            } else {
                vo.setSirovineVarijanta(new Integer(0));
                frame.getSirovineVarijantaUnos().setValue(new Integer(0));
            }
        }
        // Any other attribute, and any variant that passes the checks, is accepted.
        return true;
    }

    /**
     * kontrole pre nego sto ode insert mora vo iz trenutno selektovanog noda u frame-u
     * Dozvoljen Insert podataka u grid kada je selektovan node na nivou 1
     */
    public boolean kontrolaInsert() {

        // Read only to fill the text of the error message.
        NormativDrvoVO vo = (NormativDrvoVO) frame.getFormPanel().getVOModel().getValueObject();
        
        DefaultMutableTreeNode node = frame.getTreePanel().getSelectedNode();
        // Inserting is allowed only under level-1 nodes, the direct children of the root. The root
        // itself and any deeper node get the error dialog and false.
        if (node.getLevel() == 1) {
            return true;
        }
        //poruka da se artikal dodaje na vec postojeci normativ
        OptionPane.showMessageDialog(
        null,
        "Dodajete Artikal na \nveć postojeći normativ" +
        "\nPoluproizvod i njegov sastav \nse koriste samo za prikaz" +
        "\nArtikal id..." + vo.getSirovineId() + 
        "\nŠifra..." + vo.getSirovineSifra() + 
        "\nNaziv......" + vo.getNazivSirovine() + "\n",
        "AisPmm (greška)",
        JOptionPane.ERROR_MESSAGE);
        return false;
    }

    /**
     * prazan callback za odabrani primarni kljuc artikla
     *
     * @param iD
     */
    public void setPrimKeySifraArtikla(int iD) {
    }
    
    /**
     * metod koji ce proveriti unetu sifru
     */
    public void unesenaSifraArtikla(String staraSifra, String novaSifra) {
        //uzima vo iz forme za unos
        NormativDrvoVO stavkaVO = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();

        PreparedStatement stmt;
        ResultSet rset;
        String query;

        try {
            //upit za tocan sifru
            query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                    "FROM artikli " +
                    "WHERE upper(artikli.sifra) = upper(?)";
            stmt = conn.prepareStatement(query);
            stmt.setString(1, novaSifra);
            rset = stmt.executeQuery();
            if (rset.next()) {
                stavkaVO.setSirovineId(rset.getInt(1));
                stavkaVO.setSirovineSifra(rset.getString(2));
                stavkaVO.setNazivSirovine(rset.getString(3));
                stavkaVO.setJmerSirovine(rset.getString(4));
                prikaziArtikal();
            } else {
                //upit za tocno celo ime
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.naziv) = upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, novaSifra);
                rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setSirovineId(rset.getInt(1));
                    stavkaVO.setSirovineSifra(rset.getString(2));
                    stavkaVO.setNazivSirovine(rset.getString(3));
                    stavkaVO.setJmerSirovine(rset.getString(4));
                    prikaziArtikal();
                } else {
                    //upit za tocan barkod
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1,barkod.barkod_id "
                            + "FROM artikli,barkod "
                            + "WHERE artikli.artikli_id = barkod.artikli_id "
                            + "AND upper(barkod.barkod_id) = upper(?)";

                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, novaSifra);
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        stavkaVO.setSirovineId(rset.getInt(1));
                        stavkaVO.setSirovineSifra(rset.getString(2));
                        stavkaVO.setNazivSirovine(rset.getString(3));
                        stavkaVO.setJmerSirovine(rset.getString(4));
                        prikaziArtikal();
                    } else {
                        // When the code, full name and barcode all fail to match, the
                        // partial-match search dialog opens.
                        traziSifruArtikla(novaSifra);
                    }
                }
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            // SQL errors are printed and swallowed, and the entry object keeps whatever fields it
            // already had.
            Exceptions.printStackTrace(ex);
        }
    }

    /**
     * trazi sifru na osnovu dela teksta i otvara skraceni pregled artikla
     * 
     * @param sifra
     */
    public void traziSifruArtikla(String sifra) {
        // These choose which table and field the short article browser filters on, and the text it
        // starts with.
        String tabela = null;
        String polje = null;
        
        // Calls from validateControl never reach here with empty text; this branch opens the
        // browser on code with an empty search text.
        if (sifra.length() == 0) {
            tabela = "artikli";
            polje = "sifra";
            sifra = "";
        } else {
            PreparedStatement stmt;
            ResultSet rset;
            String query;
            try {
                // The PostgreSQL ~~ operator is LIKE. The text is wrapped in % on both sides and
                // both sides are upper-cased, so this is a case-insensitive substring match on
                // code first, then name, then barcode.
                query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                        "FROM artikli " +
                        "WHERE upper(artikli.sifra) ~~ upper(?)";
                stmt = conn.prepareStatement(query);
                stmt.setString(1, "%" + sifra + "%");
                rset = stmt.executeQuery();
                if (rset.next()) {
                    tabela = "artikli";
                    polje = "sifra";
                } else {
                    query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                            "FROM artikli " +
                            "WHERE upper(artikli.naziv) ~~ upper(?)";
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, "%" + sifra + "%");
                    rset = stmt.executeQuery();
                    if (rset.next()) {
                        tabela = "artikli";
                        polje = "naziv";
                        // When matching by name, the search text is passed upper-cased. For
                        // example, bra matching BRAŠNO opens on artikli.naziv with the text BRA.
                        sifra = sifra.toUpperCase();
                    } else {
                        query = "SELECT artikli.artikli_id,artikli.sifra,artikli.naziv,artikli.jedinicamere1 " +
                                "FROM artikli, barkod " +
                                "WHERE artikli.artikli_id = barkod.artikli_id " +
                                "AND upper(barkod.barkod_id) ~~ upper(?)";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, "%" + sifra + "%");
                        rset = stmt.executeQuery();
                        if (rset.next()) {
                            tabela = "barkod";
                            polje = "barkod_id";
                        } else {
                            // When nothing matches, the browser opens on code with an empty search
                            // text.
                            tabela = "artikli";
                            polje = "sifra";
                            sifra = "";
                        }
                    }
                }
                rset.close();
                stmt.close();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }

        // Passes this controller and the names of two callbacks. odabranEnterArtikal later
        // receives the chosen article's id.
        ArtikliSkracenoFrame prf = new ArtikliSkracenoFrame(NormativUnosFrameController.class, this, null, "setPrimKeySifraArtikla", "odabranEnterArtikal", sifra, tabela, polje);
        
        // Kept in the field so that odabranEnterArtikal can dispose of it.
        jdlg = new DialogSifarnik(null, true);
        jdlg.setTitle("Ažuriranje artikala");
        jdlg.setPanel(prf);
        jdlg.pack();
        
        //pravljenje lokacije za prozor u odnosu na AlrorexTopComponent
        TopComponent win = WindowManager.getDefault().findTopComponent("AlrorexTopComponent");
        TopComponent wins = WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        Rectangle bound = win.getBounds();
        Rectangle bounds = wins.getBounds();
        //uzima lokaciju koordinate od vrha ekrana
        Point lokacija = win.getLocationOnScreen();

        int sirina = (int) jdlg.getPreferredSize().getWidth();
        //racunanje x ose
        double lokacijaX = lokacija.getX() + bound.getWidth() + (bounds.getWidth() - sirina);
        double lokacijaY = lokacija.getY();

        Dimension dim = wins.getSize();
        // The dialog takes the second window's height and the first window's top.
        jdlg.setSize(sirina, dim.height);
        jdlg.setLocation((int) lokacijaX, (int) lokacijaY);
        jdlg.setVisible(true);
        jdlg.paint(jdlg.getGraphics());
    }

    /**
     * callback koji nastaje posle odabira i uzima taj id i prikazuje ga u editboxu
     * 
     * 
     * @param iD
     */
    public void odabranEnterArtikal(int iD) {
        
        // The dialog is closed first; the chosen id is then read from artikli.
        jdlg.dispose();
        
        try {
            Statement stmt;
            stmt = conn.createStatement();
            
            NormativDrvoVO vo = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();

            // iD is an int and is placed directly into the query.
            ResultSet rset = stmt.executeQuery("SELECT artikli.artikli_id," +
                "artikli.sifra," +
                "artikli.naziv," +
                "artikli.jedinicamere1 " +
                "FROM artikli " +
                "WHERE artikli.artikli_id = " + iD);
            if (rset.next()) {
                //puni se vo podacima odabranog artikla
                vo.setSirovineId(rset.getInt(1));
                vo.setSirovineSifra(rset.getString(2));
                vo.setNazivSirovine(rset.getString(3));
                vo.setJmerSirovine(rset.getString(4));
                prikaziArtikal();
                // When the article is already in the grid, proveraArtikla has switched the form to
                // that row, so the method returns without moving focus.
                if (proveraArtikla()){
                    rset.close();
                    stmt.close();
                    return;
                }
            }

            rset.close();
            stmt.close();

        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
        // Runs after pending events, so focus ends on the variant combo even though prikaziArtikal
        // has just focused the variant editor.
        SwingUtilities.invokeLater(
                new Runnable() {
                    public void run() {
                        frame.getSirovineVarijantaComboUnos().requestFocus();
                    }
                }
        );
    }

    /**
     * prikazuje u konkretnim komponentama podatke nadjenog artikla
     */
    private void prikaziArtikal() {
        // Copies the entry object's four article fields into their editors.
        NormativDrvoVO stavkaVO = (NormativDrvoVO) frame.getFormPanelUnos().getVOModel().getValueObject();

        frame.getSirovineIdUnos().setValue(stavkaVO.getSirovineId());
        frame.getSifraSirovineUnos().setValue(stavkaVO.getSirovineSifra());
        frame.getNazivSirovineUnos().setValue(stavkaVO.getNazivSirovine());
        frame.getJmerSirovineUnos().setValue(stavkaVO.getJmerSirovine());

        //puni se repr. varijanta kada se uzme artikal
        frame.getComboLocatorVarijantaSirovinaUnos().setArtikal(stavkaVO.getSirovineId());
        frame.getSirovineVarijantaComboUnos().reloadItems();
        
        //upisivanje vrednosti u editor i objekat u value objektu..
        if (frame.getSirovineVarijantaComboUnos().getRowCount() > 0) {
            //selektuje prvu vrednosti u listi
            frame.getSirovineVarijantaComboUnos().setSelectedIndex(0);
            // The first combo row is trimmed and parsed as an integer, so it must hold digits
            // only. For example, the row " 3 " gives 3, which is written to both the editor and
            // the object.
            String posled = frame.getSirovineVarijantaComboUnos().getValueAt(frame.getSirovineVarijantaComboUnos().getSelectedIndex()).trim();
            //umetanje u vo
            Integer umetniVarijantu = Integer.parseInt(posled);
            frame.getSirovineVarijantaUnos().setValue(umetniVarijantu);
            stavkaVO.setSirovineVarijanta(umetniVarijantu);
        } else {
            // An article with no variants gets variant 0.
            frame.getSirovineVarijantaUnos().setValue(new Integer(0));
            stavkaVO.setSirovineVarijanta(new Integer(0));
        }
        frame.getSirovineVarijantaUnos().requestFocus();       
    }

    /**
     * kontrola da li uneta varijanta postoji
     * upravo unetog artikla sa unetom varijantom
     * 
     * varijanta iz baze i uneta varijanta
     */
    public boolean kontrolaUneseneVarijante(int artikal, int varijanta) {
        // True only when normativi has at least one row with this article and variant. For
        // example, article 40 with variant 2 is true only if a 40/2 row exists.
        boolean tacno = false;
        Statement stmt;
        ResultSet rset;
        try {
            stmt = conn.createStatement();
            
            rset = stmt.executeQuery("SELECT normativi.artikli_id,normativi.varijanta "
                    + "FROM normativi "
                    + "WHERE normativi.artikli_id = " + artikal
                    + " AND normativi.varijanta = " + varijanta);

            if (rset.next()) {
                tacno = true;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            // On an SQL error, tacno stays false, so callers treat the variant as missing.
            Exceptions.printStackTrace(ex);
        }
        return tacno;
    }
    
    public boolean proveraArtikla (){
        // Stays -1 when the code editor is absent or no row matches, which means "not in the
        // grid".
        int selektujRed = -1;
        //trazi da li postoji sifra artikla vec u gridu koja je postavljena od strane usera
        if (frame.getSifraSirovineUnos() != null){
            int brojRedova =frame.getGridNormativ().getVOListTableModel().getRowCount();
            selektujRed = -1;
            for (int i = 0; i < brojRedova; i++) {
                String nasaoSifru = (String)frame.getGridNormativ().getVOListTableModel().getValueAt(i, 1);
                // Exact, case-sensitive comparison with column 1 of each grid row. The first match
                // wins.
                if (frame.getSifraSirovineUnos().getText().equals(nasaoSifru)){
                    selektujRed = i;
                    break;
                }
            }            
        }
        
        if (selektujRed == -1){
            frame.getLabelPorukaUnos().setText("Poruka");
            frame.getLabelPorukaUnos().setForeground(Color.black);
            return false;
        }else {
            // The row is selected before the reload because loadData takes its key from the grid's
            // selected row.
            frame.getGridNormativ().setRowSelectionInterval(selektujRed, selektujRed);
            // 0 = rezim samo za citanje
            frame.getFormPanelUnos().setMode(0);
            frame.poveziSaNormativGrid();
            frame.getFormPanelUnos().executeReload();
            frame.getLabelPorukaUnos().setText("Artikal je unet...!");
            frame.getLabelPorukaUnos().setForeground(Color.red);   
            // A found duplicate turns the label red, beeps, and returns true, which callers use to
            // stop processing.
            Toolkit.getDefaultToolkit().beep();
            return true;
        }
    }
}
