/*
 * The navigator ("BrowserTopComponent"): the top-level screens by area, read from ekrani.txt (a line a
 * screen: area|title|class). Choosing a screen creates it with its no-argument constructor and shows it
 * in the work area.
 */
package org.alrorex.start;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import org.openide.windows.TopComponent;

/**
 * Builds a tree of area nodes holding title leaves from ekrani.txt and keeps each title's class in
 * ekrani; a double click or Enter on a leaf goes through otvoriIzabrani to otvoriEkran, which
 * creates the screen and hands it to the work area.
 */
public class BrowserTopComponent extends TopComponent {

    /** Title of a screen mapped to its class name, in the order of ekrani.txt. */
    private final Map<String, String> ekrani = new LinkedHashMap<String, String>();
    /**
     * The work area that receives every created screen.
     */
    private final AlrorexTopComponent radniProstor;
    private final JTree stablo;

    public BrowserTopComponent(AlrorexTopComponent radniProstor) throws IOException {
        this.radniProstor = radniProstor;
        setName("Navigator");
        DefaultMutableTreeNode koren = new DefaultMutableTreeNode("Šifarnici");
        Map<String, DefaultMutableTreeNode> oblasti = new LinkedHashMap<String, DefaultMutableTreeNode>();
        // ekrani.txt is read as UTF-8 from this class's package on the class path; when it is
        // missing the stream is null and the constructor ends in an exception.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                BrowserTopComponent.class.getResourceAsStream("ekrani.txt"), StandardCharsets.UTF_8))) {
            for (String red; (red = in.readLine()) != null;) {
                // Example: the line "A|B|C" gives area A, leaf B and class
                // org.alrorex.sifarnici.C; a blank line, a line without pipes or one like "A|B|"
                // (split drops the trailing empty part) does not have three parts and is skipped.
                String[] delovi = red.split("\\|");
                if (delovi.length != 3) {
                    continue;
                }
                // Areas are kept by name so all lines of one area join a single node, with areas
                // in the order of their first line.
                DefaultMutableTreeNode oblast = oblasti.get(delovi[0]);
                if (oblast == null) {
                    oblast = new DefaultMutableTreeNode(delovi[0]);
                    oblasti.put(delovi[0], oblast);
                    koren.add(oblast);
                }
                oblast.add(new DefaultMutableTreeNode(delovi[1]));
                // A title repeated on a later line replaces the earlier class here, so every leaf
                // with that title opens the later class.
                ekrani.put(delovi[1], "org.alrorex.sifarnici." + delovi[2]);
            }
        }
        stablo = new JTree(koren);
        // getRowCount is re-read each turn, so the rows that appear when the root and then each
        // area are expanded are reached too, leaving the whole tree open.
        for (int i = 0; i < stablo.getRowCount(); i++) {
            stablo.expandRow(i);
        }
        stablo.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    otvoriIzabrani();
                }
            }
        });
        stablo.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    otvoriIzabrani();
                }
            }
        });
        setLayout(new BorderLayout());
        add(new JScrollPane(stablo), BorderLayout.CENTER);
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    private void otvoriIzabrani() {
        DefaultMutableTreeNode cvor = (DefaultMutableTreeNode) stablo.getLastSelectedPathComponent();
        // Only leaves whose title is in ekrani open; area nodes always have at least one child, so
        // they are never leaves.
        if (cvor != null && cvor.isLeaf() && ekrani.containsKey(cvor.getUserObject())) {
            try {
                otvoriEkran((String) cvor.getUserObject());
            } catch (ReflectiveOperationException ex) {
                // Exceptions thrown by a screen's constructor arrive wrapped in
                // InvocationTargetException, a ReflectiveOperationException, so they are shown in
                // this dialog too.
                JOptionPane.showMessageDialog(this, ex.toString(), "Greška", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /** Creates the screen with the given title and opens it in the work area. */
    public JComponent otvoriEkran(String naslov) throws ReflectiveOperationException {
        // The class needs a no-argument constructor this code may call and must be a JComponent,
        // or the cast fails with an exception not caught above; a new screen is created on every
        // call.
        JComponent ekran = (JComponent) Class.forName(ekrani.get(naslov)).getDeclaredConstructor().newInstance();
        radniProstor.otvori(naslov, ekran);
        return ekran;
    }

    /**
     * Returns the live map, so changes made through it change what the navigator opens.
     */
    public Map<String, String> getEkrani() {
        return ekrani;
    }
}
