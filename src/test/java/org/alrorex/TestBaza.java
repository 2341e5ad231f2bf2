/*
 * Test harness: creates the test database (sifarnici_test, or the system property test.baza) afresh,
 * loads the schema files (sql/*.sql on the class path) into it, starts the program as Main does and
 * opens screens through the navigator.
 */
package org.alrorex;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import org.alrorex.api.Konekcija;
import org.alrorex.start.BrowserTopComponent;
import org.alrorex.start.Main;
import org.openide.windows.WindowManager;

public final class TestBaza {

    private static final String SERVER = "jdbc:postgresql://127.0.0.1:5432/";
    private static BrowserTopComponent navigator;

    private TestBaza() {
    }

    /** Creates and fills the database once per test run, then starts the program's windows. */
    public static synchronized BrowserTopComponent start() throws Exception {
        if (navigator == null) {
            String baza = System.getProperty("test.baza", "sifarnici_test");
            try (Connection c = DriverManager.getConnection(SERVER + "postgres", "postgres", "");
                    Statement st = c.createStatement()) {
                st.execute("DROP DATABASE IF EXISTS " + baza + " WITH (FORCE)");
                st.execute("CREATE DATABASE " + baza);
            }
            System.setProperty("db.url", SERVER + baza);
            System.setProperty("db.user", "postgres");
            System.setProperty("openswing.silent", "true");
            Connection conn = Konekcija.uzmiKonekciju();
            File sql = new File(TestBaza.class.getResource("/sql/01_sistem.sql").toURI()).getParentFile();
            File[] fajlovi = sql.listFiles((d, n) -> n.endsWith(".sql"));
            Arrays.sort(fajlovi);
            try (Statement st = conn.createStatement()) {
                for (File f : fajlovi) {
                    st.execute(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                }
            }
            conn.commit();
            SwingUtilities.invokeAndWait(() -> {
                try {
                    Main.pokreni().setVisible(true);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            });
            navigator = (BrowserTopComponent) WindowManager.getDefault().findTopComponent("BrowserTopComponent");
        }
        return navigator;
    }

    /** Opens a screen by its navigator title, as a double click in the navigator does. */
    public static JComponent otvori(String naslov) throws Exception {
        BrowserTopComponent nav = start();
        JComponent ekran = naEdt(() -> nav.otvoriEkran(naslov));
        cekaj(() -> true);
        return ekran;
    }

    /** Runs the code on the event thread and returns its result. */
    public static <T> T naEdt(Callable<T> posao) throws Exception {
        Object[] rez = new Object[1];
        Exception[] greska = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                rez[0] = posao.call();
            } catch (Exception ex) {
                greska[0] = ex;
            }
        });
        if (greska[0] != null) {
            throw greska[0];
        }
        return (T) rez[0];
    }

    /** Waits (up to 30 s) until the condition holds, letting the event thread and workers run. */
    public static void cekaj(BooleanSupplier uslov) throws Exception {
        long kraj = System.currentTimeMillis() + 30000;
        while (true) {
            SwingUtilities.invokeAndWait(() -> { });
            if (naEdt(() -> uslov.getAsBoolean())) {
                return;
            }
            if (System.currentTimeMillis() > kraj) {
                throw new AssertionError("uslov nije ispunjen");
            }
            Thread.sleep(50);
        }
    }

    /**
     * Runs SQL with parameters on the program's connection and commits, on the event thread so that it
     * never runs between the screens' own statements on the shared connection.
     */
    public static void izvrsi(String sql, Object... parametri) throws Exception {
        if (!SwingUtilities.isEventDispatchThread()) {
            naEdt(() -> {
                izvrsi(sql, parametri);
                return null;
            });
            return;
        }
        Connection conn = Konekcija.uzmiKonekciju();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < parametri.length; i++) {
                ps.setObject(i + 1, parametri[i]);
            }
            ps.execute();
        } catch (Exception ex) {
            conn.rollback();
            throw ex;
        }
        conn.commit();
    }

    /** Returns the first column of the first row (null when there is none), read on the event thread. */
    public static Object vrednost(String sql, Object... parametri) throws Exception {
        if (!SwingUtilities.isEventDispatchThread()) {
            return naEdt(() -> vrednost(sql, parametri));
        }
        Connection conn = Konekcija.uzmiKonekciju();
        try (PreparedStatement ps = conn.prepareStatement(sql)) {
            for (int i = 0; i < parametri.length; i++) {
                ps.setObject(i + 1, parametri[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                Object v = rs.next() ? rs.getObject(1) : null;
                conn.commit();
                return v;
            }
        }
    }
}
