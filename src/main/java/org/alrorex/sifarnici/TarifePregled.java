/*
 * Builds a two-part panel: a TraziSifarnik search over the tarife table and a TarifeDetalji panel,
 * each holding a reference to the other. The details are created first because the search receives
 * them in its constructor. setTrazi then gives the details the search, and omoguciPolja(false) is
 * called before layout. Both parts are exposed through getters.
 */
package org.alrorex.sifarnici;

import javax.swing.GroupLayout;

/**
 * Tarife (pregled): TraziSifarnik nad tabelom tarife levo, TarifeDetalji desno; pretraga vodi
 * detalje (primKey, dodajSlog, izmeniSlog, obrisiSlog), detalji vracaju fokus pretrazi.
 */
public class TarifePregled extends javax.swing.JPanel {

    private final TarifeDetalji tarifeDetalji;
    private final TraziSifarnik traziSifarnik;

    public TarifePregled() {
        tarifeDetalji = new TarifeDetalji();
        traziSifarnik = new TraziSifarnik("tarife", TarifeDetalji.class, tarifeDetalji, "", "", false);
        tarifeDetalji.setTrazi(traziSifarnik);
        tarifeDetalji.omoguciPolja(false);
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Horizontally the search comes first and may grow from a preferred 420 to unbounded
        // width, while the details keep their preferred width on its right.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addComponent(traziSifarnik, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addComponent(tarifeDetalji, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(traziSifarnik, GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                .addComponent(tarifeDetalji, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE));
    }

    public TraziSifarnik getTraziSifarnik() {
        return traziSifarnik;
    }

    public TarifeDetalji getTarifeDetalji() {
        return tarifeDetalji;
    }
}
