/*
 * Loads, inserts and updates single exchange-rate records from kursna_lista for a detail form,
 * picking the record from the row selected in the frame's grid. The field pk carries the current
 * key between calls: loadData takes it from the selected grid row, and insertRecord sets it to the
 * key read back from the sequence. A later loadData with no grid selection therefore reloads the
 * record just inserted. validateControl rejects a formation date that already exists in the table,
 * then calls nadjiUgrid to show the existing record, either by selecting its grid row or by
 * reloading the grid for that date.
 */
package org.alrorex.sifarnici.kursnalista;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.swing.JOptionPane;

import org.alrorex.VOObjekti.kursnaLista.KursnaListaGridVO;
import org.alrorex.VOObjekti.kursnaLista.KursnaListaVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.OptionPane;
import org.openswing.swing.form.client.FormController;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.util.java.Consts;

/**
 * <p>Kontroler detaljne forme kursne liste.</p>
 */
public class KursnaListaDetaljController extends FormController {

    private KursnaListaFrame frame = null;
    /**
     * One connection, taken at construction, serves every query and write in this controller;
     * insertRecord and updateRecord commit on it themselves.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    /**
     * Key of the record the form shows; stays 0 until set, and keeps its last value whenever no
     * grid row is selected.
     */
    private int pk;

    public KursnaListaDetaljController(KursnaListaFrame frame) {
        this.frame = frame;
    }

    public Response loadData(Class valueObjectClass) {

        Statement stmt = null;
        try {

            int row = frame.getGrid().getSelectedRow();

            // With no selection (row -1) the previous pk is reused; for example, after an insert
            // that got key 57, the query below loads record 57.
            if (row!=-1)//selektovan slog
            {
                KursnaListaGridVO gridVO = (KursnaListaGridVO) frame.getGrid().getVOListTableModel().getObjectForRow(row);
                pk = gridVO.getKursnaListaId();
            }

            stmt = conn.createStatement();

            // The inner join with oznake_valuta adds the currency mark, vazi_za and country, so a
            // rate whose sifra_valute has no match there returns no row and ends in the "Ne
            // Postoji." response.
            String query = "SELECT kursna_lista.kursna_lista_id,kursna_lista.datum_formiranja,kursna_lista.sifra_valute,kursna_lista.broj_liste,"
                    + "kursna_lista.datum_promene,kursna_lista.prodajni,kursna_lista.kupovni,kursna_lista.srednji,kursna_lista.primena_od,"
                    + "kursna_lista.primena_do,oznake_valuta.oznaka_valute,oznake_valuta.vazi_za,oznake_valuta.drzava,kursna_lista.kurs_firma "
                    + "FROM kursna_lista, oznake_valuta WHERE kursna_lista.sifra_valute = oznake_valuta.sifra_valute "
                    + "AND kursna_lista.kursna_lista_id = " + pk;

            ResultSet rset = stmt.executeQuery(query);

            // Only the first row is read; the column indexes 1 to 14 follow the SELECT order, so
            // adding or moving a selected column means renumbering these getters.
            if (rset.next()) {
                KursnaListaVO vo = new KursnaListaVO();
                vo.setKursnaListaId(rset.getInt(1));
                vo.setDatumFormiranja(rset.getDate(2));
                vo.setSifraValute(rset.getInt(3));
                vo.setBrojListe(rset.getInt(4));
                vo.setDatumPromene(rset.getDate(5));
                vo.setProdajni(rset.getBigDecimal(6));
                vo.setKupovni(rset.getBigDecimal(7));
                vo.setSrednji(rset.getBigDecimal(8));
                vo.setPrimenaOd(rset.getDate(9));
                vo.setPrimenaDo(rset.getDate(10));
                vo.setOznakaValute(rset.getString(11));
                vo.setVaziZa(rset.getInt(12));
                vo.setDrzava(rset.getString(13));
                vo.setKursFirma(rset.getBigDecimal(14));
                return new VOResponse(vo);
            } else {
                return new ErrorResponse("Ne Postoji.");
            }

        } catch (SQLException ex) {
             return new ErrorResponse(ex.getMessage());
        } finally {
            try {

                stmt.close();

            } catch (SQLException e) {
            }
        }

    }//loadData


    public void loadDataCompleted(boolean error) {
    }

    @Override
    public Response insertRecord(ValueObject newPersistentObject) throws Exception {

        PreparedStatement stmt = null;

        try {
            // kursna_lista_id is left out so the database assigns it from the sequence read back
            // below.
            stmt = conn.prepareStatement("insert into kursna_lista(datum_formiranja,sifra_valute,broj_liste,datum_promene,kupovni,prodajni,srednji,primena_od,primena_do, kurs_firma)"
                    + " values(?,?,?,?,?,?,?,?,?,?)");

            KursnaListaVO vo = (KursnaListaVO) newPersistentObject;

            stmt.setDate(1, vo.getDatumFormiranja());
            stmt.setInt(2, vo.getSifraValute());
            stmt.setInt(3, vo.getBrojListe());
            stmt.setDate(4, vo.getDatumPromene());
            // A null rate is stored as zero here and in updateRecord, while the dates are passed
            // on unchanged.
            stmt.setBigDecimal(5, (vo.getKupovni() == null)? new BigDecimal(0): vo.getKupovni());
            stmt.setBigDecimal(6, (vo.getProdajni() == null)? new BigDecimal(0): vo.getProdajni());
            stmt.setBigDecimal(7, (vo.getSrednji() == null)? new BigDecimal(0): vo.getSrednji());
            stmt.setDate(8, vo.getPrimenaOd());
            stmt.setDate(9, vo.getPrimenaDo());
            stmt.setBigDecimal(10, (vo.getKursFirma() == null)? new BigDecimal(0): vo.getKursFirma());
            stmt.execute();

            //generisani kljuc se ucitava iz sekvence
            String query = "SELECT CURRVAL('kursna_lista_kursna_lista_id_seq')";
            // CURRVAL gives the value the sequence last produced in this session, so it must run
            // on this same connection after the insert to return the new row's key.
            Statement stmtcur = conn.createStatement();
            ResultSet rset = stmtcur.executeQuery(query);

            if (rset.next()) {
                //svrha ove naredne linjice koda je kako bi "ubacili" kljuc u ValueObject od strane baze.

                vo.setKursnaListaId(rset.getInt(1));

                // Storing the new key lets the next loadData show the inserted record even though
                // the grid has no row for it yet.
                pk = vo.getKursnaListaId();

                conn.commit();

                rset.close();
                stmtcur.close();

                return new VOResponse(vo);
            }

            conn.commit();

            rset.close();
            stmtcur.close();

            // The inserted row is already committed at this point, so this error does not undo the
            // insert.
            return new ErrorResponse("Greska ocitavanja current value...");

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }


    }

    @Override
    public Response updateRecord(ValueObject oldPersistentObject, ValueObject persistentObject) throws Exception {

        PreparedStatement stmt = null;
        try {
            // datum_formiranja and sifra_valute are not in the SET list, so an update never
            // changes them; the row is matched by kursna_lista_id.
            stmt = conn.prepareStatement("update kursna_lista set broj_liste=?, datum_promene=?, prodajni=?, kupovni=?, "
                    + "srednji=?, primena_od=?, primena_do=?, kurs_firma=? where kursna_lista_id = ?");

            KursnaListaVO vo = (KursnaListaVO) persistentObject;

            stmt.setInt(1, vo.getBrojListe());
            stmt.setDate(2, vo.getDatumPromene());
            stmt.setBigDecimal(3, (vo.getProdajni() == null)? new BigDecimal(0): vo.getProdajni());
            stmt.setBigDecimal(4, (vo.getKupovni() == null)? new BigDecimal(0): vo.getKupovni());
            stmt.setBigDecimal(5, (vo.getSrednji() == null)? new BigDecimal(0): vo.getSrednji());
            stmt.setDate(6, vo.getPrimenaOd());
            stmt.setDate(7, vo.getPrimenaDo());
            stmt.setBigDecimal(8, (vo.getKursFirma() == null)? new BigDecimal(0): vo.getKursFirma());
            stmt.setInt(9, vo.getKursnaListaId());
            stmt.execute();

            // The same value object that was passed in is returned, since nothing in it is changed
            // by the database.
            return new VOResponse(vo);

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }


    }

    public void afterInsertData() {


    }

    public void afterEditData() {
    }

    /**
     * Only datumFormiranja is checked; every other attribute is accepted at the end.
     */
    public boolean validateControl(String attributeName, Object oldValue, Object newValue) {
        if (attributeName.equals("datumFormiranja")) {
            Date datum = (Date) newValue;
            // An empty date is refused and focus goes back to the date field.
            if (datum ==null){
                frame.getDatumFormiranja().requestFocus();
                return false;
            }

            //datum mora da bude jedinstven
                //prvo query na bazi da vidimo da li u listi na bazi postoji slog
                //sa istim datumom formiranja
                Statement stmt = null;
                try {
                    stmt = conn.createStatement();
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                ResultSet rset = null;
                try {
                    // Any existing row with the same formation date means the date is already
                    // taken.
                    rset = stmt.executeQuery("SELECT kursna_lista.kursna_lista_id FROM kursna_lista WHERE kursna_lista.datum_formiranja = '" + datum + "'");
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }
                try {
                    // On a duplicate the user is told, the existing record is shown and the value
                    // is refused; otherwise focus moves on to the list number field.
                    if (rset.next()) {
                        OptionPane.showMessageDialog(null, "Valuta za datum je uneta\n", "AisPmm (greška)", JOptionPane.YES_OPTION);
                        nadjiUgrid(datum);
                        rset.close();

                        return false;
                    } else {
                        frame.getBrojListe().requestFocus();
                        rset.close();
                        return true;
                    }
                } catch (SQLException ex) {
                    Exceptions.printStackTrace(ex);
                }

        }

        return true;
    }//validateControl

    /**
     * Runs before a new record is edited: reloads the currency combo, preselects its first entry
     * when it has any, and defaults the change date to today.
     */
    public void createPersistentObject(ValueObject persistentObject) {

        KursnaListaVO vo = (KursnaListaVO) persistentObject;
        frame.getcomboBoxVOsifraValute().reloadItems();
        if (frame.getcomboBoxVOsifraValute().getRowCount()> 0 )
        {
            frame.getcomboBoxVOsifraValute().setSelectedIndex(0);
        }
        vo.setDatumPromene(getCurrentJavaSqlDate());

    }

    /**
     * Builds a java.sql.Date from the current time in milliseconds, for use as a default date
     * value.
     */
    public static java.sql.Date getCurrentJavaSqlDate() {
        java.util.Date today = new java.util.Date();
        return new java.sql.Date(today.getTime());
    }

    /**
     * Called after a duplicate date is found; switches the form to READONLY before changing the
     * grid selection.
     */
    private void nadjiUgrid(Date datum) {
        //selektuje traženi row uDetalj formi ako ga nadje u gridu
        //ili ucita grid ako ga ne nadje
        frame.getFormPanel().setMode(Consts.READONLY);
        int brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        int selektujRed = -1;
        // Linear scan that compares datum with each row's value in model column 1, stopping at the
        // first match.
        for (int i = 0; i < brojRedova; i++) {
            Date nasaoDatum = (Date) frame.getGrid().getVOListTableModel().getValueAt(i, 1);
            if (datum.equals(nasaoDatum)) {
                selektujRed = i;
                break;
            }
        }
        // No match among the loaded rows: the frame gets the date, and the grid is cleared and
        // reloaded from the database.
        if (selektujRed == -1) {
            //ucitaj grid i selektuj zeljeni red
            frame.setDatum(datum);
            frame.getGrid().clearData();
            frame.getGrid().reloadData();
        } else {
            //selektuj red
            frame.poveziSaGrid();
            frame.getGrid().setRowSelectionInterval(selektujRed, selektujRed);
            frame.getFormPanel().reload();
        }
    }
}
