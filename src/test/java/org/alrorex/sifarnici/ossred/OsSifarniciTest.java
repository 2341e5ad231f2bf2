/*
 * Runs one shared scenario over five fixed-asset code-list screens. Each screen starts from one
 * seeded row, inserts a second, has a duplicate key refused, renames the new row and then deletes
 * a row. unesiIzmeni carries the insert, duplicate and edit steps, taking the screen's attribute
 * names, table and key column as arguments and a Runnable for fields only that screen has;
 * obrisiRed does the delete. The @Before method empties all six tables, cost centres included, so
 * keys start from the rows each test seeds.
 */
package org.alrorex.sifarnici.ossred;

import static org.alrorex.TestBaza.*;
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.math.BigDecimal;
import javax.swing.AbstractButton;
import org.alrorex.sifarnici.ossred.poramortgrupe.PorAmortGrupeFrame;
import org.alrorex.sifarnici.ossred.racamortgrupe.RacAmortGrupeFrame;
import org.alrorex.sifarnici.ossred.smestajsredstva.SmestajSredstvaFrame;
import org.alrorex.sifarnici.ossred.vrstadokumentaos.VrstaDokumentaOsFrame;
import org.alrorex.sifarnici.ossred.vrstasredstva.VrstaSredstvaFrame;
import org.junit.Before;
import org.junit.Test;
import org.openswing.swing.client.BaseInputControl;
import org.openswing.swing.client.CopyButton;
import org.openswing.swing.client.DeleteButton;
import org.openswing.swing.client.GridControl;
import org.openswing.swing.form.client.Form;

/** The fixed-asset code lists: groups, types, locations, document types. */
public class OsSifarniciTest {

    @Before
    public void pripremi() throws Exception {
        start();
        izvrsi("DELETE FROM por_amort_grupe; DELETE FROM rac_amort_grupe; DELETE FROM vrsta_sredstva;"
                + " DELETE FROM smestaj_sredstva; DELETE FROM vrsta_dokumenta_os; DELETE FROM troskovnamesta");
    }

    /** The first component of the class under the container (depth first). */
    public static <T> T nadji(Container c, Class<T> klasa) {
        // The search is depth first, and each component is tested before its children. Returns
        // null when no component of klasa is found.
        for (Component k : c.getComponents()) {
            if (klasa.isInstance(k)) return klasa.cast(k);
            if (k instanceof Container) {
                T t = nadji((Container) k, klasa);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The form's control bound to the attribute. */
    public static BaseInputControl polje(Container c, String atribut) {
        // Walks the tree the same way as nadji, matching BaseInputControls by attribute name.
        // Returns null when no control is bound to atribut.
        for (Component k : c.getComponents()) {
            if (k instanceof BaseInputControl && atribut.equals(((BaseInputControl) k).getAttributeName())) return (BaseInputControl) k;
            if (k instanceof Container) {
                BaseInputControl t = polje((Container) k, atribut);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Selects a grid row (the form follows it), then deletes it with the grid's delete button. */
    static void obrisiRed(Container ekran, GridControl grid, int red) throws Exception {
        // Only the first DeleteButton found on the screen is clicked.
        naEdt(() -> {
            grid.setRowSelectionInterval(red, red);
            ((AbstractButton) nadji(ekran, DeleteButton.class)).doClick();
            return null;
        });
        // Polls until the grid's selection is on the last row of its model.
        cekaj(() -> grid.getSelectedRow() == grid.getVOListTableModel().getRowCount() - 1);
    }

    /**
     * Insert (the key typed, or the proposed next number 2 when novi is null), the key of row 1 (dupli) refused, edit of
     * the new row.
     */
    static void unesiIzmeni(Form forma, GridControl grid, String kljuc, String naziv, String tabela, String kolona,
            Object novi, Object dupli, Runnable ostalo) throws Exception {
        naEdt(() -> {
            forma.insert();
            // When novi is null, the screen must propose key 2, one past the seeded row 1;
            // otherwise novi is typed in.
            if (novi == null) assertEquals(2, ((Number) polje(forma, kljuc).getValue()).intValue());
            else polje(forma, kljuc).setValue(novi);
            polje(forma, naziv).setValue("DRUGA");
            // ostalo fills the screen's own extra fields before the save.
            ostalo.run();
            assertTrue(forma.save());
            // The second insert reuses dupli, the key of the seeded row, and must be refused. The
            // DUPLA count below confirms that nothing was written.
            forma.insert();
            polje(forma, kljuc).setValue(dupli);
            polje(forma, naziv).setValue("DUPLA");
            assertFalse(forma.save());
            return null;
        });
        assertEquals(0L, vrednost("SELECT count(*) FROM " + tabela + " WHERE naziv = 'DUPLA'"));
        cekaj(() -> grid.getVOListTableModel().getRowCount() == 2);
        // Selects row 1, resets the mode and reloads, so the form holds the inserted row before
        // edit renames it.
        naEdt(() -> {
            grid.setRowSelectionInterval(1, 1);
            forma.setMode(0);
            forma.reload();
            forma.edit();
            polje(forma, naziv).setValue("DRUGA IZMENJENA");
            return forma.save();
        });
        // The key column is compared with novi, or with 2 when the screen proposed the key.
        assertEquals("DRUGA IZMENJENA", vrednost("SELECT naziv FROM " + tabela + " WHERE " + kolona + " = ?", novi == null ? 2 : novi));
    }

    @Test
    public void poreskeAmortizacioneGrupe() throws Exception {
        izvrsi("INSERT INTO por_amort_grupe VALUES (1, 'PRVA', 2.5)");
        PorAmortGrupeFrame e = (PorAmortGrupeFrame) otvori("Poreske amortizacione grupe");
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 1);
        // The key is proposed, so the new group must be saved as 2 with rate 10.
        unesiIzmeni(e.getFormPanel(), e.getGrid(), "porAmortGrupeId", "porAmortGrupeNaziv", "por_amort_grupe", "grupe_id", null, 1,
                () -> polje(e, "porAmortGrupeStopa").setValue(new BigDecimal("10")));
        assertEquals(0, new BigDecimal("10").compareTo((BigDecimal) vrednost("SELECT stopa FROM por_amort_grupe WHERE grupe_id = 2")));
        obrisiRed(e, e.getGrid(), 1);
        assertEquals(1L, vrednost("SELECT count(*) FROM por_amort_grupe"));
    }

    @Test
    public void racunovodstveneAmortizacioneGrupe() throws Exception {
        izvrsi("INSERT INTO rac_amort_grupe VALUES ('A1', 'PRVA', 2.5)");
        RacAmortGrupeFrame e = (RacAmortGrupeFrame) otvori("Računovodstvene amortizacione grupe");
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 1);
        // String keys: B2 is typed, and A1 is the refused duplicate.
        unesiIzmeni(e.getFormPanel(), e.getGrid(), "racAmortGrupeId", "racAmortGrupeNaziv", "rac_amort_grupe", "grupe_id", "B2", "A1",
                () -> polje(e, "racAmortGrupeStopa").setValue(new BigDecimal("15")));
        obrisiRed(e, e.getGrid(), 1);
        assertEquals(1L, vrednost("SELECT count(*) FROM rac_amort_grupe"));
    }

    @Test
    public void vrstaSredstva() throws Exception {
        izvrsi("INSERT INTO vrsta_sredstva VALUES (1, 'PRVA')");
        VrstaSredstvaFrame e = (VrstaSredstvaFrame) otvori("Vrsta sredstva");
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 1);
        unesiIzmeni(e.getFormPanel(), e.getGrid(), "vrstaSredstvaId", "vrstaSredstvaNaziv", "vrsta_sredstva", "vrsta_sredstva_id", null, 1, () -> { });
        obrisiRed(e, e.getGrid(), 1);
        assertEquals(1L, vrednost("SELECT count(*) FROM vrsta_sredstva"));
    }

    @Test
    public void smestajSredstvaSaTroskovnimMestomIKopijom() throws Exception {
        // troskovnamesta_id is generated by the database, so MAGACIN's id is read back by name.
        // That id seeds the first row and is checked later.
        izvrsi("INSERT INTO troskovnamesta (troskovnamesta_sifra, naziv) VALUES (10, 'UPRAVA'), (20, 'MAGACIN')");
        Object magacin = vrednost("SELECT troskovnamesta_id FROM troskovnamesta WHERE naziv = 'MAGACIN'");
        izvrsi("INSERT INTO smestaj_sredstva VALUES (1, 'PRVA', ?)", magacin);
        SmestajSredstvaFrame e = (SmestajSredstvaFrame) otvori("Smeštaj sredstva");
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 1);
        // Index 1 of the cost-centre combo must be MAGACIN, as the next assertion checks.
        unesiIzmeni(e.getFormPanel(), e.getGrid(), "smestajSredstvaId", "smestajSredstvaNaziv", "smestaj_sredstva", "smestaj_sredstva_id", null, 1,
                () -> e.getTroskovnaMestaCombo().setSelectedIndex(1));
        assertEquals(magacin, vrednost("SELECT troskovnamesta_id FROM smestaj_sredstva WHERE smestaj_sredstva_id = 2"));
        // Copy: the next free id, the same cost centre.
        naEdt(() -> {
            ((AbstractButton) nadji(e, CopyButton.class)).doClick();
            // Id 3 follows the seeded 1 and the inserted 2. Only the name is changed before
            // saving.
            assertEquals(3, ((Number) polje(e.getFormPanel(), "smestajSredstvaId").getValue()).intValue());
            polje(e.getFormPanel(), "smestajSredstvaNaziv").setValue("TRECA");
            return e.getFormPanel().save();
        });
        assertEquals(magacin, vrednost("SELECT troskovnamesta_id FROM smestaj_sredstva WHERE smestaj_sredstva_id = 3"));
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 3);
        // Row 2 is the copy, the last row of the grid.
        obrisiRed(e, e.getGrid(), 2);
        assertEquals(2L, vrednost("SELECT count(*) FROM smestaj_sredstva"));
    }

    @Test
    public void vrstaDokumentaOs() throws Exception {
        izvrsi("INSERT INTO vrsta_dokumenta_os VALUES (1, 'PRVA', 0, 0, 0, 0)");
        VrstaDokumentaOsFrame e = (VrstaDokumentaOsFrame) otvori("Vrsta dokumenta OS");
        cekaj(() -> e.getGrid().getVOListTableModel().getRowCount() == 1);
        unesiIzmeni(e.getFormPanel(), e.getGrid(), "vrstaDokumentaOsId", "vrstaDokumentaOsNaziv", "vrsta_dokumenta_os", "vrsta_dokumenta_os_id", null, 1, () -> {
            // The four flags are read back joined by spaces, so the values set here, 1 0 1 1,
            // appear in that order.
            polje(e, "vrstaDokumentaOsAmortizacija").setValue(1);
            polje(e, "vrstaDokumentaOsOtudjenje").setValue(0);
            polje(e, "vrstaDokumentaOsStatus").setValue(1);
            polje(e, "vrstaDokumentaOsNabavka").setValue(1);
        });
        assertEquals("1 0 1 1", vrednost("SELECT concat_ws(' ', amortizacija, otudjenje, status, nabavka) FROM vrsta_dokumenta_os WHERE vrsta_dokumenta_os_id = 2"));
        obrisiRed(e, e.getGrid(), 1);
        assertEquals(1L, vrednost("SELECT count(*) FROM vrsta_dokumenta_os"));
    }
}
