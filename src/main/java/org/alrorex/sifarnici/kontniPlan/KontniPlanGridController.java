package org.alrorex.sifarnici.kontniPlan;

import java.awt.Color;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.KontniPlanGridVO;
import org.alrorex.VOObjekti.KontniPlanVO;
import org.alrorex.api.Konekcija;
import org.openide.util.Exceptions;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.export.java.ExportOptions;
import org.openswing.swing.export.java.GridExportOptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.receive.java.VOResponse;
import org.openswing.swing.message.receive.java.ValueObject;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.client.GridController;
import org.openswing.swing.table.java.GridDataLocator;
import org.openswing.swing.util.java.Consts;

/**
 * <p> Ova klasa je kontroler koji obavlja ucitavanje podataka u
 * kontrolu, brisanje slogova, podesava zeljenu boju pozadine odredjenih celija
 * prilikom iscrtavanja i postavlja naslov prilikom eksporta podataka prikazanih u kontroli.
 * </p>
 */
public class KontniPlanGridController extends GridController implements GridDataLocator {

    private KontniPlanFrame frame = null;
    /**
     * One connection is taken when the controller is built, and every query, delete and commit in
     * this class runs on it.
     */
    private Connection conn = Konekcija.uzmiKonekciju();
    private String pkKonto;
    /**
     * This is the index of the row that was selected before a delete. afterDeleteGrid uses it to
     * choose which row to select once the rows are gone.
     */
    private int preDeleteN = 0;

    /**
     * <p> Konstruktor klase </p>
     *
     * @param frame Parametar koji sadrzi informaciju o prozoru u kojem se
     * nalazi kontrola koja poziva metode ove klase.
     */
    public KontniPlanGridController(KontniPlanFrame frame) {
        this.frame = frame;
    }

    /**
     * <p> Metoda koja otvara formu u kojoj se manipulise slogom u detaljnom modu
     * iz forme za listu slogova. </p>
     *
     * @param rowNumber Redni broj selektovanog sloga u listi.
     * @param persistentObject VO objekt koji sadrzi podatke o slogu
     */
    @Override()
    public void doubleClick(int rowNumber, ValueObject persistentObject) {

        // The clicked row is selected before the reload so that the detail form reads this record.
        // The form is put into READONLY mode first so that rowChanged keeps reloading it later.
        frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
        frame.getFormPanel().setMode(Consts.READONLY);
        frame.getFormPanel().reload();

        // The detail form for the record is opened only when the frame was given a calling
        // controller. The method is looked up by the name from getFunkcijaEnter, must take exactly
        // one String, and receives the kontoId. Reflection errors are only printed, so the grid
        // stays usable.
        if (frame.getControllerPoziv() != null) {
            try {
                KontniPlanGridVO gridVO = (KontniPlanGridVO) persistentObject;
                //prilikom zagledanja u neki objekat, mora da se ucita odgovarajuca forma
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{String.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getKontoId());

            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * <p> Metoda koja otvara formu u kojoj se manipulise slogom u detaljnom modu
     * iz forme za listu slogova. </p>
     *
     * @param rowNumber Redni broj selektovanog sloga u listi.
     * @param persistentObject VO objekt koji sadrzi podatke o slogu
     */
    @Override()
    public void enterButton(int rowNumber, ValueObject persistentObject) {

        // This does the same as doubleClick, except that it does not change the selection or
        // reload the detail form.
        if (frame.getControllerPoziv() != null) {
            try {
                KontniPlanGridVO gridVO = (KontniPlanGridVO) persistentObject;
                //prilikom zagledanja u neki objekat, mora da se ucita odgovarajuca forma
                Method metod = frame.getControllerKlasa().getMethod(frame.getFunkcijaEnter(), new Class[]{String.class});
                metod.invoke(frame.getControllerPoziv(), gridVO.getKontoId());

            } catch (IllegalAccessException ex) {
                Exceptions.printStackTrace(ex);
            } catch (IllegalArgumentException ex) {
                Exceptions.printStackTrace(ex);
            } catch (InvocationTargetException ex) {
                Exceptions.printStackTrace(ex);
            } catch (NoSuchMethodException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SecurityException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }

    /**
     * <p> Metoda koja obavlja ucitavanje podataka u listu slogova. </p>
     * <p> Podaci se ucitavaju iz odgovarajuce tabele baze podataka selektovanjem
     * slogova iz nje, ogranicenih na uneti parcijalni konto ukoliko je on unet. </p>
     *
     * @param action Trenutni akcioni mod u kojem je ucitana forma.
     * @param startIndex Indeks sloga u listi od kojeg pocinje ucitavanje podataka.
     * @param filteredColumns Objekt koji sadrzi kriterijume po kojima se vrsi filtriranje slogova.
     * @param currentSortedColumns Lista kolona po kojima je sortirana lista slogova.
     * @param currentSortedVersusColumns Uzlazni ili silazni redosled sortiranja.
     * @param valueObjectType Trenutni VO. Standardna praksa za OpenSwing aplikacije,
     * ali u ovoj se ne koristi kako za ucitavanje podataka, tako ni prilikom filtriranja.
     * @param otherGridParams Neki drugi parametri koji sluze za ucitavanje slogova u listu.
     *
     * @return Objekat <code>Response</code>, koji sadrzi listu dohvacenih slogova
     * iz tabele <code>kontni_plan</code>.
     * Ukoliko dode do greske vraca se odgovarajuci ErrorResponse objekat.
     */
    @Override()
    public Response loadData(int action, int startIndex, Map filteredColumns,
            ArrayList currentSortedColumns, ArrayList currentSortedVersusColumns, Class valueObjectType, Map otherGridParams) {

        try {

            String sql;
            ArrayList values = new ArrayList();
            //u slucaju da je u glavnom prozoru unet parcijalni konto po kojem zelimo
            //da vrsimo ucitavanje slogova
            if (frame.getUnesenKonto() == null || frame.getUnesenKonto().length() == 0) {

                sql = "SELECT kontni_plan.konto_id,kontni_plan.naziv,kontni_plan.aop_id,kontni_plan.kolonapk1,"
                        + "kontni_plan.aop_2,kontni_plan.aop_3,kontni_plan.aop_4,kontni_plan.aop_9,kontni_plan.indirektni_trosak,kontni_plan.ispravka "
                        + "FROM kontni_plan "
                        + "ORDER BY kontni_plan.konto_id";

            } else {

                sql = "SELECT kontni_plan.konto_id,kontni_plan.naziv,kontni_plan.aop_id,kontni_plan.kolonapk1,"
                        + "kontni_plan.aop_2,kontni_plan.aop_3,kontni_plan.aop_4,kontni_plan.aop_9,kontni_plan.indirektni_trosak,kontni_plan.ispravka "
                        + "FROM kontni_plan "
                        + "WHERE kontni_plan.konto_id ~~ ? "
                        + "ORDER BY kontni_plan.konto_id";
                // The appended % turns the entry into a prefix match. For example, "20" matches
                // "200" and "2011" but not "120".
                values.add(frame.getUnesenKonto() + "%");

            }

            //mapa u koju se smestaju polja iz DB tabele i pripadajuca svojstva VO objekta
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("kontoId", "kontni_plan.konto_id");
            attribute2dbField.put("nazivKonta", "kontni_plan.naziv");
            attribute2dbField.put("aopBroj", "kontni_plan.aop_id");
            attribute2dbField.put("kolonaPk1", "kontni_plan.kolonapk1");
            attribute2dbField.put("aop2", "kontni_plan.aop_2");
            attribute2dbField.put("aop3", "kontni_plan.aop_3");
            attribute2dbField.put("aop4", "kontni_plan.aop_4");
            attribute2dbField.put("aop9", "kontni_plan.aop_9");
            attribute2dbField.put("indirektniTrosak", "kontni_plan.indirektni_trosak");
            attribute2dbField.put("ispravka", "kontni_plan.ispravka");


            // "Y" and "N" are the database values that stand for boolean true and false.
            return QueryUtil.getQuery(conn, sql, values, attribute2dbField,
                    KontniPlanGridVO.class, "Y", "N", new GridParams(action, startIndex, filteredColumns,
                    currentSortedColumns, currentSortedVersusColumns, otherGridParams), false);

        } catch (Exception ex) {
            // Any exception, not only SQLException, is returned to the grid as an error that
            // carries its message.
            return new ErrorResponse(ex.getMessage());
        }
    }

    /**
     * <p> Metoda koja ne radi nista.</p>
     *
     * @param error Parametar koji govori da li je doslo do greske prilikom
     * prethodnog ucitavanja podatka.
     */
    @Override()
    public void loadDataCompleted(boolean error) {
    }

    /**
     * <p> Metoda koja se automatksi poziva prilikom promene tekuceg reda (sloga)
     * u listi slogova sa ciljem da omoguci njegovo manipulisanje u detaljnom modu
     * od strane korisnika.</p>
     * <p> Obezbedjeno je da se detaljna forma ponovo ucitava samo kada se nalazi
     * u READONLY modu (to se radi poredjenjem trenutnog akcionog
     * moda sa konstantom <code>READONLY</code> klase <code>Consts</code>).
     *
     * @param rowNumber Redni broj selektovanog sloga u listi.
     */
    public void rowChanged(int rowNumber) {

        //ova provera sprecava da se puniForma uradi i za mod UPDATE.
        if (rowNumber != -1 && frame.getFormPanel().getMode() == Consts.READONLY) {
            frame.getGrid().setRowSelectionInterval(rowNumber, rowNumber);
            frame.getFormPanel().reload();
        }

    }

    public boolean beforeDeleteGrid(GridControl grid) {
        // The selection has to be read here, before the grid removes the deleted rows.
        preDeleteN = frame.getGrid().getSelectedRow();
        return true;
    }

    /**
     * <p> Metoda koja se koristi za obavljanje DELETE operacije.
     * <p> Briise se kolekcija postojecih slogova pozivanjem metode <code>execute</code>
     * objekta tipa <code>PreparedStatement</code>, a potom se nad konekcijom
     * <code>conn</code> vrsi potvrdjivanje (commit) brisanja slogova.
     * <p> Status obavljanja DELETE operacije (uspesno ili ne) argument je nastale VO
     * klase tipa <code>VOReponse</code>, u slucaju da dode do greske VO klasa je tipa
     * <code>ErrorReponse</code> zajedno sa odgovarajucom porukom.
     *
     * @param persistentObjects lista slogova koje treba obrisati
     *
     * @throws Exception metoda moze baciti izuzetak
     *
     * @return izlazni argument koji u slucaju uspeha (prosledjen u obliku <code>VOResponse</code>
     * objekta) predstavlja uspesno brisanje slogova iz baze, a u slucaju da je doslo do greske brisanja,
     * argument je objekat <code>ErrorResponse</code> sa odgovarajucom porukom
     */
    public Response deleteRecords(ArrayList persistentObjects) throws Exception {

        PreparedStatement stmt = null;

        try {
            // One prepared statement is reused for every selected row, and the rows are deleted
            // one by one by konto_id. An empty list still returns success.
            stmt = conn.prepareStatement("delete from kontni_plan WHERE konto_id = ?");

            for (int i = 0; i < persistentObjects.size(); i++) {

                KontniPlanGridVO vo = (KontniPlanGridVO) persistentObjects.get(i);
                stmt.setString(1, vo.getKontoId());

                stmt.execute();
            }

            // Success is reported only after every row has been deleted.
            return new VOResponse(new Boolean(true));

        } catch (SQLException ex) {
            return new ErrorResponse(ex.getMessage());
        } finally {
            // The commit sits in finally, so it also runs after a failed delete. Rows deleted
            // before the failure stay deleted. Errors from close and commit are ignored.
            try {
                stmt.close();
                conn.commit();
            } catch (SQLException e) {
            }
        }
    }

    public void afterDeleteGrid() {
        int brojRedova;
        brojRedova = frame.getGrid().getVOListTableModel().getRowCount();
        // The last row is selected first. The branches below may replace that selection.
        frame.getGrid().setRowSelectionInterval(frame.getGrid().getVOListTableModel().getRowCount() - 1, frame.getGrid().getVOListTableModel().getRowCount() - 1);

        // When no rows are left, an empty KontniPlanVO is pulled into the detail form so it shows
        // no stale record.
        if (brojRedova == 0) {

            frame.getFormPanel().getVOModel().setValueObject(new KontniPlanVO());
            frame.getFormPanel().pull();

            return;
        }

        // If the deleted row was the last one, the count now equals its old index, so the previous
        // row is selected. Example: with 5 rows, deleting row 4 leaves 4 rows and row 3 is
        // selected.
        if (brojRedova == preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN - 1, preDeleteN - 1);
            frame.getFormPanel().executeReload();
            return;
        }
        // Otherwise, the row that moved up into the deleted position is selected. Example: with 5
        // rows, deleting row 2 leaves 4 rows and row 2 is selected again.
        if (brojRedova > preDeleteN) {
            frame.getGrid().setRowSelectionInterval(preDeleteN, preDeleteN);
            frame.getFormPanel().executeReload();
            return;
        }


    }

    /**
     * <p> Metoda koja se koristi sa ciljem da postavi neku drugu boju za odredjenu
     * celiju kontrole u CellRendereru.
     * <p> Za definisanje boje za odredjenu celiju potrebno je prosledjivati
     * odgovarajucu RGB kombinaciju argumentima konstruktora klase <code>Color</code>
     * i onda dobijenom objektu vratiti preko return naredbe.
     *
     * @param row Promenljiva koja predstavlja indeks reda u tabeli ciji
     * ce atribut biti promenjen.
     * @param attributedName Ime atributa, tj. svojstva
     * koje predstavlja kolonu.
     * @param value Trenutna vrednost celije (koja je primer tipa <code>Object</code>).
     *
     * @return java.awt.Color Objekat Koji ce zapravo menjati boju pozadine za dati row.
     */
    @Override()
    public Color getBackgroundColor(int row, String attributedName, Object value) {

        // These code columns hold Integer values, and zero marks a missing code. A zero aopBroj is
        // shown in red, and the other code columns below are shown in yellow. Any other cell gets
        // the default color at the end.
        if (attributedName.equals("aopBroj")) {

            int vrednost = (Integer) value;

            if (vrednost == 0) {
                return new Color(255, 100, 100);
            }


        }

        if (attributedName.equals("aop2")) {

            int vrednost = (Integer) value;

            if (vrednost == 0) {
                return new Color(255, 255, 0);
            }


        }
        if (attributedName.equals("aop3")) {

            int vrednost = (Integer) value;

            if (vrednost == 0) {
                return new Color(255, 255, 0);
            }


        }
        if (attributedName.equals("aop4")) {

            int vrednost = (Integer) value;

            if (vrednost == 0) {
                return new Color(255, 255, 0);
            }


        }

        if (attributedName.equals("aop9")) {

            int vrednost = (Integer) value;

            if (vrednost == 0) {
                return new Color(255, 255, 0);
            }


        }

        if (attributedName.equals("indirektniTrosak")) {

            int vrednost = (Integer) value;

            if (vrednost == 0) {
                return new Color(255, 255, 0);
            }


        }

        if (attributedName.equals("ispravka")) {

            int vrednost = (Integer) value;

            if (vrednost == 0) {
                return new Color(255, 255, 0);
            }


        }

        return super.getBackgroundColor(row, attributedName, value);

    } //getBackgroundColor

    /**
     * <p> Metoda koja postavlja naslov prilikom eksporta podataka iz liste slogova.
     *
     * @param exportOptions Parametar tipa <code>ExportOption</code>
     * koji se koristi za podesavanje opcija prilikom eksporta podataka.
     */
    @Override()
    public void exportGrid(ExportOptions exportOptions) {

        // The first component export option is taken to be the grid's own, and the export title is
        // set on it.
        GridExportOptions gridOpts = (GridExportOptions) exportOptions.getComponentsExportOptions().get(0);

        String naslov = "Kontni plan";
        gridOpts.setTitle(naslov);

    } //exportGrid
}
