/*
 * Reads single values through citaj, which takes the first column of the first row via
 * Citanje.redovi on the shared connection. citaj returns null when there is no row or the query
 * fails. getIntegerVrednost builds on getStringVrednost, and the date getters read the
 * radni_period row with the lowest id.
 */
package org.alrorex.api;

import java.sql.SQLException;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Sistemski parametri (tabela parametri_nadzor: sifra, vrednost) i radni period (tabela
 * radni_period: pocetni_datum, krajnji_datum). Citanje ne menja transakciju pozivaoca (Citanje).
 */
public final class ParametriNadzor {

    private ParametriNadzor() {
    }

    public static Integer getIntegerVrednost(String sifra) {
        String v = getStringVrednost(sifra);
        // Null, empty and blank values give null. Text such as "12x" also gives null and is logged
        // as a warning; " 15 " gives 15.
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException ex) {
            Logger.getLogger(ParametriNadzor.class.getName()).log(Level.WARNING, "Parametar {0} nije ceo broj: {1}", new Object[]{sifra, v});
            return null;
        }
    }

    public static String getStringVrednost(String sifra) {
        return (String) citaj("SELECT vrednost FROM parametri_nadzor WHERE sifra = ?", sifra);
    }

    public static java.sql.Date getPocetniJavaSqlDate() {
        return (java.sql.Date) citaj("SELECT pocetni_datum FROM radni_period ORDER BY radni_period_id LIMIT 1");
    }

    public static java.sql.Date getKrajnjiJavaSqlDate() {
        return (java.sql.Date) citaj("SELECT krajnji_datum FROM radni_period ORDER BY radni_period_id LIMIT 1");
    }

    private static Object citaj(String upit, Object... parametri) {
        try {
            List l = Citanje.redovi(Konekcija.uzmiKonekciju(), upit, rset -> rset.getObject(1), parametri);
            // Only the first row counts; any further matching rows are ignored.
            return l.isEmpty() ? null : l.get(0);
        } catch (SQLException ex) {
            Logger.getLogger(ParametriNadzor.class.getName()).log(Level.SEVERE, upit, ex);
            return null;
        }
    }
}
