/*
 * Configures a lookup that lets a row of the cost-calculation grid pick a raw material from the
 * artikli table. Typing a code runs validateCode, which finds the article by exact code together
 * with its latest non-zero cost price; the lookup-to-parent links then copy id, code, name, unit
 * and that price into the row. The lookup window lists every article by name without prices, and
 * whenever the row's code changes the listener queries the latest price again and writes it into
 * the row.
 */
package org.alrorex.sifarnici.art.kalkulacijagp;

import java.awt.Dimension;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import org.alrorex.VOObjekti.KalkulacijaGpGridNovoVO;
import org.alrorex.VOObjekti.SirovinaLookupVO;
import org.alrorex.api.Konekcija;
import org.openswing.swing.lookup.client.LookupController;
import org.openswing.swing.lookup.client.LookupDataLocator;
import org.openswing.swing.lookup.client.LookupListener;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOListResponse;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.tree.java.OpenSwingTreeNode;

public class SirovinaLookupController extends LookupController {
    
    /**
     * Connection shared by the anonymous data locator and listener below.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    
    public SirovinaLookupController() {
        setLookupDataLocator(new LookupDataLocator() {
            // Returns the matching articles as SirovinaLookupVO objects, or an error response when
            // the code matches none.
            public Response validateCode(String code) {
                PreparedStatement stmt = null;
                try {
                    // The correlated subquery picks, for this article, the cost price from the
                    // transaction on the most recent document with a non-zero price; when no such
                    // transaction exists the fifth column is null.
                    String query = "SELECT artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1, "
                    +"(SELECT y.cenakostanja FROM "
                    +"(SELECT DISTINCT dokumenta_transakcije.cenakostanja, dokumenta.datum FROM dokumenta_transakcije, dokumenta, normativi "
                    +"WHERE dokumenta_transakcije.dokumenta_id = dokumenta.dokumenta_id AND dokumenta_transakcije.artikli_id = artikli.artikli_id "
                    +"AND dokumenta_transakcije.cenakostanja <> 0 "
                    +"ORDER BY dokumenta.datum DESC limit 1 ) y ) "
                    +"FROM artikli WHERE artikli.sifra = ?";
                    // The code is bound as a parameter, and only an exact match on sifra is found.
                    stmt = conn.prepareStatement(query);
                    stmt.setString(1, code);
                    ResultSet rset = stmt.executeQuery();
                    //Read the result from the database
                    ArrayList list = new ArrayList();
                    while(rset.next()) {
                        SirovinaLookupVO vo = new SirovinaLookupVO();
                        vo.setSirovinaId(rset.getInt(1));
                        vo.setSirovinaSifra(rset.getString(2));
                        vo.setSirovinaNaziv(rset.getString(3));
                        vo.setSirovinaJmer(rset.getString(4));
                        vo.setCenaKostanja(rset.getBigDecimal(5));
                        list.add(vo);
                    }
                    if(list.size()>0) return new VOListResponse(list,false,list.size());
                    else return new ErrorResponse("Artikal nije unet");
                } catch (SQLException ex) {
                    return new ErrorResponse(ex.getMessage());
                } finally {
                    try {
                        stmt.close();
                    } catch (SQLException ex1) {
                    }
                }
            }
            
            // Fills the lookup window with every article ordered by name; the filter, sort and
            // paging arguments are not used, and no cost price is read here.
            public Response loadData(int action, int startIndex, Map filteredColumns, ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType) {
                Statement stmt = null;
                try {
                    stmt = conn.createStatement();
                    String query = "SELECT artikli.artikli_id, artikli.sifra, artikli.naziv, artikli.jedinicamere1 FROM artikli  ORDER BY artikli.naziv";
                    ResultSet rset = stmt.executeQuery(query);
                    //Read the result from the database
                    ArrayList list = new ArrayList();
                    while(rset.next()) {
                        SirovinaLookupVO vo = new SirovinaLookupVO();
                        vo.setSirovinaId(rset.getInt(1));
                        vo.setSirovinaSifra(rset.getString(2));
                        vo.setSirovinaNaziv(rset.getString(3));
                        vo.setSirovinaJmer(rset.getString(4));
                        list.add(vo);
                    }
                    //return list...
                    return new VOListResponse(list,false,list.size());
                } catch (SQLException ex) {
                    return new ErrorResponse(ex.getMessage());
                } finally {
                    try {
                        stmt.close();
                    } catch (SQLException ex1) {
                    }
                }
            }
            
            // Returns a tree model holding just one empty root node.
            public Response getTreeModel(JTree tree) {
                return new VOResponse(new DefaultTreeModel(new OpenSwingTreeNode()));
            }
        });
        
        addLookupListener(new LookupListener() {
            public void beforeLookupAction(ValueObject parentVO) {}
            
            // After the row's code changes, re-reads the latest non-zero cost price for that code
            // and stores it in the row's cenaKostanja. When nothing matches, the row keeps its
            // previous price, and SQL errors are swallowed with the same effect.
            public void codeChanged(ValueObject parentVO, Collection parentChangedAttributes) {
                KalkulacijaGpGridNovoVO vo = (KalkulacijaGpGridNovoVO) parentVO;
                // A null code skips the price query, so clearing the code leaves the price as it
                // was.
                if (vo.getSirovinaSifra() != null) {
                    PreparedStatement stmt;
                    stmt = null;
                    try {
                        // latest non-zero cost price of the selected raw material
                        String query = "SELECT y.cenakostanja "
                        +"FROM (SELECT DISTINCT dokumenta_transakcije.cenakostanja, dokumenta.datum "
                        +"FROM dokumenta_transakcije, dokumenta, artikli "
                        +"WHERE dokumenta_transakcije.dokumenta_id = dokumenta.dokumenta_id "
                        +"AND dokumenta_transakcije.artikli_id = artikli.artikli_id "
                        +"AND artikli.sifra = ? "
                        +"AND dokumenta_transakcije.cenakostanja <> 0 "
                        +"ORDER BY dokumenta.datum DESC limit 1 ) y";
                        stmt = conn.prepareStatement(query);
                        stmt.setString(1, vo.getSirovinaSifra());
                        ResultSet rset = stmt.executeQuery();
                        // LIMIT 1 yields at most one row, so the loop sets the price at most once.
                        while(rset.next()) {
                            vo.setCenaKostanja(rset.getBigDecimal(1));
                        }
                    } catch (SQLException se) {
                    } finally {
                        try {
                        stmt.close();
                    } catch (SQLException ex1) {
                    }
                    }
                }
            }
            
            
            public void codeValidated(boolean validated) {}
            
            public void forceValidate() {}
        });
        
        // Links map lookup attributes to the parent row's attributes of the same name, so a chosen
        // or validated article fills the row's id, code, name, unit and cost price.
        setLookupValueObjectClassName("org.alrorex.VOObjekti.SirovinaLookupVO");
        addLookup2ParentLink("sirovinaId", "sirovinaId");
        addLookup2ParentLink("sirovinaSifra", "sirovinaSifra");
        addLookup2ParentLink("sirovinaNaziv", "sirovinaNaziv");
        addLookup2ParentLink("sirovinaJmer", "sirovinaJmer");
        addLookup2ParentLink("cenaKostanja", "cenaKostanja");
        // The id is copied to the row but hidden in the lookup grid; only code, name and unit are
        // shown, with the widths and headers set below.
        setVisibleColumn("sirovinaId", false);
        setVisibleColumn("sirovinaSifra", true);
        setVisibleColumn("sirovinaNaziv", true);
        setVisibleColumn("sirovinaJmer", true);
        setPreferredWidthColumn("sirovinaSifra", 80);
        setPreferredWidthColumn("sirovinaNaziv", 400);
        setPreferredWidthColumn("sirovinaJmer", 40);
        setHeaderColumnName("sirovinaSifra", "Sifra");
        setHeaderColumnName("sirovinaNaziv", "Naziv");
        setHeaderColumnName("sirovinaJmer", "Jmer");
        setFramePreferedSize(new Dimension(600, 550));
        setFrameTitle("Artikli");
        setOnInvalidCode(2);
    }
}
