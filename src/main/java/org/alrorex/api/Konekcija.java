/*
 * Holds one lazily opened JDBC connection and answers settings lookups. uzmiKonekciju opens the
 * connection on first use, or again after it has been closed, taking url, user and password from
 * podesavanje. podesavanje reads the properties file once and caches it. Both are synchronized on
 * the class, so concurrent callers share a single connection and a single file load.
 */
package org.alrorex.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Jedna JDBC konekcija programa prema PostgreSQL bazi (auto-commit iskljucen; pozivaoci sami
 * rade commit i rollback) i prijavljeni korisnik. Podesavanja: sistemska svojstva db.url, db.user,
 * db.password i korisnik, zatim fajl ./sifarnici.properties, zatim podrazumevane vrednosti.
 */
public final class Konekcija {

    /**
     * Shared by every caller; replaced only when it is null or closed.
     */
    private static Connection conn;
    private static Properties fajl;

    private Konekcija() {
    }

    public static synchronized Connection uzmiKonekciju() {
        try {
            if (conn == null || conn.isClosed()) {
                conn = DriverManager.getConnection(podesavanje("db.url", "jdbc:postgresql://127.0.0.1:5432/sifarnici"),
                        podesavanje("db.user", "postgres"), podesavanje("db.password", ""));
                // Because of this, reads through Citanje find the connection IDLE and commit the
                // transaction they open themselves.
                conn.setAutoCommit(false);
            }
        } catch (SQLException ex) {
            throw new IllegalStateException("Nema veze sa bazom: " + ex.getMessage(), ex);
        }
        return conn;
    }

    public static String uzmiKorisnika() {
        return podesavanje("korisnik", "admin");
    }

    private static synchronized String podesavanje(String kljuc, String podrazumevano) {
        String v = System.getProperty(kljuc);
        if (v != null) {
            return v;
        }
        // The file is read at most once. If it is absent, the empty Properties is cached and later
        // edits to the file are not seen by this class.
        if (fajl == null) {
            fajl = new Properties();
            File f = new File("sifarnici.properties");
            if (f.isFile()) {
                try (InputStream is = new FileInputStream(f)) {
                    fajl.load(is);
                } catch (IOException ex) {
                    // An unreadable file fails with an unchecked exception instead of falling back
                    // to defaults.
                    throw new IllegalStateException("Ne mogu da procitam " + f.getAbsolutePath(), ex);
                }
            }
        }
        return fajl.getProperty(kljuc, podrazumevano);
    }
}
