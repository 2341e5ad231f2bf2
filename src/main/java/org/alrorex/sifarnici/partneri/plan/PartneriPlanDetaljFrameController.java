/*
 * Runs the detail form for one plan row (table partneri_plan: partner, manufacturer, period,
 * quantity, discount) in PartneriPlanFrame. loadData reads the row selected in the frame's grid,
 * joined with the manufacturer's name. insertRecord and updateRecord write through one shared
 * connection and commit in finally, and both use proveraDupli to check whether the
 * partner/manufacturer/period combination already exists. A manufacturer is chosen by typing a
 * name (unesenNazivProizvodjaca), which takes a case-insensitive exact match or otherwise opens
 * the manufacturer lookup (traziProizvodjaca); setPrimKeyProizvodjac then fills the form from a
 * manufacturer id. createPersistentObject takes the partner id from the grid controller, so a new
 * row belongs to the partner currently shown.
 */
package org.alrorex.sifarnici.partneri.plan;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.alrorex.VOObjekti.partneri.PartneriPlanGridVO;
import org.alrorex.VOObjekti.partneri.PartneriPlanVO;
import org.alrorex.api.Konekcija;
import org.alrorex.api.PrikazSifarnikaDokument;
import org.alrorex.sifarnici.proizvodjac.ProizvodjaciFrame;
import org.openide.util.Exceptions;
import org.openswing.swing.form.client.Form;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;

public class PartneriPlanDetaljFrameController extends FormController {
    
    private PartneriPlanFrame frame = null;
    private final Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Id of the last plan row loaded or inserted; loadData keeps it when the grid has no
     * selection, so it reloads that row.
     */
    private int pk;
    private PrikazSifarnikaDokument psd; // prikaz sifarnika
    
    public PartneriPlanDetaljFrameController(PartneriPlanFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public Response loadData(Class valueObjectClass) {
        Statement stmt=null;
        try {
            // With no selected row (-1), pk keeps its earlier value, for example the id set by
            // insertRecord.
            int row = frame.getGrid().getSelectedRow();
            if (row != -1) {
                PartneriPlanGridVO gridVO = (PartneriPlanGridVO)frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getPartneriPlanId();
            }
            
            stmt=conn.createStatement();
            
            // This is an inner join, so a plan whose manufacturer id has no row in
            // artikli_proizvodjaci returns nothing and ends in the "Ne Postoji." error.
            String query = "SELECT "+
                    "partneri_plan.partneri_plan_id,"+
                    "partneri_plan.partneri_id,"+
                    "partneri_plan.proizvodjaci_id,"+
                    "artikli_proizvodjaci.naziv as naziv_proizvodjaca,"+
                    "partneri_plan.period,"+
                    "partneri_plan.kolicina,"+
                    "partneri_plan.rabat "+
                    "FROM partneri_plan, artikli_proizvodjaci "+
                    "WHERE partneri_plan.proizvodjaci_id = artikli_proizvodjaci.proizvodjaci_id AND "+
                    "partneri_plan.partneri_plan_id ="+pk;
            ResultSet rset = stmt.executeQuery(query);
            if (rset.next()) {
                PartneriPlanVO vo = new PartneriPlanVO();
                vo.setPartneriPlanId(rset.getInt(1));
                vo.setPartneriId(rset.getInt(2));
                vo.setProizvodjaciId(rset.getInt(3));
                vo.setNazivProizvodjaca(rset.getString(4));
                vo.setPeriod(rset.getInt(5));
                // A NULL quantity or discount in the database is loaded as zero instead of null.
                vo.setKolicina(rset.getBigDecimal(6) == null ? BigDecimal.ZERO : rset.getBigDecimal(6));
                vo.setRabat(rset.getBigDecimal(7) == null ? BigDecimal.ZERO : rset.getBigDecimal(7));
                return new VOResponse(vo);
            }
            else
                return new ErrorResponse("Ne Postoji.");
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt!=null) stmt.close();
            } catch (SQLException e) {
            };
        }
    }
    
    @Override
    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {
        PreparedStatement stmt=null;
        try {
            stmt = conn.prepareStatement("insert into partneri_plan(partneri_id,proizvodjaci_id,period,kolicina,rabat)"+
                    " values(?,?,?,?,?) ");
            PartneriPlanVO vo = (PartneriPlanVO)newPersistentObject;
            
            // If a row with the same partner, manufacturer and period already exists, an error is
            // returned and nothing is inserted; finally still closes the statement and commits.
            if (proveraDupli(vo.getPartneriId(),vo.getProizvodjaciId(),vo.getPeriod())) {
                return new ErrorResponse("Period za proizvođača unet !!!");
            } else {
                stmt.setInt(1, vo.getPartneriId());
                stmt.setInt(2, vo.getProizvodjaciId());
                stmt.setInt(3, vo.getPeriod());
                stmt.setBigDecimal(4, vo.getKolicina() == null ? BigDecimal.ZERO : vo.getKolicina());
                stmt.setBigDecimal(5, vo.getRabat() == null ? BigDecimal.ZERO : vo.getRabat());

                stmt.execute();

                // ucitaj currval last insertovanog
                PartneriPlanVO voSeq = (PartneriPlanVO)newPersistentObject;
                // In PostgreSQL, CURRVAL returns the value the sequence last produced in this
                // session, which is the id the insert above generated, provided the insert took
                // the id from that sequence on this connection.
                String query="SELECT CURRVAL('partneri_plan_partneri_plan_id_seq')";
                Statement stmtcur = conn.createStatement();
                ResultSet rset = stmtcur.executeQuery(query);
                if (rset.next()) {
                    vo.setPartneriPlanId(rset.getInt(1));
                    // voSeq is the same object as vo, so pk gets the new id and a later loadData
                    // reloads the inserted row.
                    pk = voSeq.getPartneriPlanId();
                    return new VOResponse(vo);
                }
                else
                    return new ErrorResponse("Greska ocitavanja current value...");
            }
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt!=null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            };
        }
    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {
        PreparedStatement stmt=null;
        try {
            PartneriPlanVO vo = (PartneriPlanVO)persistentObject;
            // When the partner/manufacturer/period combination already exists (including the row
            // being edited, if those fields are unchanged), only quantity and discount are
            // written. Otherwise manufacturer and period are written as well. Example: moving a
            // row from period 1 to a period 2 that has no row yet takes the second branch.
            if (proveraDupli(vo.getPartneriId(), vo.getProizvodjaciId(),vo.getPeriod())) {
                stmt = conn.prepareStatement("update partneri_plan set kolicina=?, rabat=? where partneri_plan_id = ?");
                stmt.setBigDecimal(1, vo.getKolicina() == null ? BigDecimal.ZERO : vo.getKolicina());
                stmt.setBigDecimal(2, vo.getRabat() == null ? BigDecimal.ZERO : vo.getRabat());            
                stmt.setInt(3, vo.getPartneriPlanId());

                stmt.execute();
            } else {
                stmt = conn.prepareStatement("update partneri_plan set proizvodjaci_id=?, period = ?, kolicina = ?, rabat=? where partneri_plan_id = ?");
                stmt.setInt(1, vo.getProizvodjaciId());
                stmt.setInt(2, vo.getPeriod());
                stmt.setBigDecimal(3, vo.getKolicina() == null ? BigDecimal.ZERO : vo.getKolicina());
                stmt.setBigDecimal(4, vo.getRabat() == null ? BigDecimal.ZERO : vo.getRabat());
                stmt.setInt(5, vo.getPartneriPlanId());

                stmt.execute();            
            }

            return new VOResponse(vo);
        }
        catch(SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                if(stmt!=null) stmt.close();
                conn.commit();
            } catch (SQLException e) {
            };
        }
    }

    @Override
    public boolean beforeInsertData(Form form) {
        
        return true;
    }

    @Override
    public void afterInsertData() {
        
    }

    @Override
    public void afterEditData() {
        
        
    }

    @Override
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        return true;
    }

    @Override
    public void createPersistentObject(ValueObject persistentObject) {
        PartneriPlanVO vo = (PartneriPlanVO)persistentObject;
        // The partner id comes from the grid controller's foreign key, so the new plan is tied to
        // the partner the grid is filtered on.
        vo.setPartneriId(frame.getController().getSpooljniKljuc());        
    }
    
    public void traziProizvodjaca(String nazivProizvodjaca) {
        // The lookup frame gets this controller and the name of setPrimKeyProizvodjac, the method
        // below that takes a manufacturer id, together with the typed text as the starting search.
        ProizvodjaciFrame prf = new ProizvodjaciFrame(PartneriPlanDetaljFrameController.class,this,"setPrimKeyProizvodjac",nazivProizvodjaca);
        psd = new PrikazSifarnikaDokument();
        psd.prikaziSifarnik(frame,prf,"Proizvođači");
    }
    
    public void setPrimKeyProizvodjac(int proizvodjaciId) {
        try {
            Statement stmt = conn.createStatement();
            PartneriPlanVO vo = (PartneriPlanVO)frame.getFormUnos().getVOModel().getValueObject();
            // The id and name are read again from the database, so the value object and the name
            // field both show the stored values.
            ResultSet rset = stmt.executeQuery("SELECT artikli_proizvodjaci.proizvodjaci_id,"+
                    "artikli_proizvodjaci.naziv"+
                    " FROM artikli_proizvodjaci WHERE artikli_proizvodjaci.proizvodjaci_id = "+proizvodjaciId);
            if (rset.next()) {
                vo.setProizvodjaciId(rset.getInt(1));
                // pull copies the value object's new id into its bound form control.
                frame.getFormUnos().pull("proizvodjaciId");
                
                vo.setNazivProizvodjaca(rset.getString(2));
                frame.getNazivProizvodjaca().setValue(vo.getNazivProizvodjaca());
            }
            rset.close();
            stmt.close();
        }
        catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
    
    // Unesen naziv proizvodjaca
    public void unesenNazivProizvodjaca() {
        PartneriPlanVO stavkaVO = (PartneriPlanVO) frame.getFormUnos().getVOModel().getValueObject();
        // Empty text clears both the manufacturer id and name on the value object, with no query.
        if (frame.getNazivProizvodjaca().getText().length() != 0) {
            stavkaVO.setNazivProizvodjaca(frame.getNazivProizvodjaca().getText());
            try {
                String query = "SELECT artikli_proizvodjaci.proizvodjaci_id,"+
                               "artikli_proizvodjaci.naziv"+
                               " FROM artikli_proizvodjaci WHERE upper(artikli_proizvodjaci.naziv) = upper(?)";
                PreparedStatement stmt = conn.prepareStatement(query);
                stmt.setString(1, stavkaVO.getNazivProizvodjaca());
                ResultSet rset = stmt.executeQuery();
                if (rset.next()) {
                    stavkaVO.setProizvodjaciId(rset.getInt(1));
                    frame.getFormUnos().pull("proizvodjaciId");
                    frame.getNazivProizvodjaca().setValue(rset.getString(2));
                } else {
                    // With no match, the lookup opens with the typed text so the user can pick a
                    // manufacturer.
                    traziProizvodjaca(stavkaVO.getNazivProizvodjaca());
                }
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        } else {
            stavkaVO.setProizvodjaciId(null);
            stavkaVO.setNazivProizvodjaca(null);
        }
    }
    
    /**
     * Returns true if any plan row matches all three values. If the query fails, it prints the
     * error and returns false. It commits in finally, whether or not the query succeeded.
     */
    private boolean proveraDupli(int partneriId, int proizvodjaciId, int period) {
        boolean tacno =  false;
        try {
            Statement stmt = conn.createStatement();
            ResultSet rset = stmt.executeQuery("SELECT partneri_plan.partneri_plan_id "+
                    "FROM partneri_plan "+
                    "WHERE partneri_plan.partneri_id = "+partneriId+
                    " AND partneri_plan.proizvodjaci_id = "+proizvodjaciId+
                    " AND partneri_plan.period = "+period);
            if (rset.next()) {
                tacno = true;
            }
            rset.close();
            stmt.close();
        } catch (SQLException ex) {
            Exceptions.printStackTrace(ex);
        } finally {
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
        return tacno;
    }
}
