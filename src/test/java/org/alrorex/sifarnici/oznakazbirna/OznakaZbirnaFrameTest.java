package org.alrorex.sifarnici.oznakazbirna;

import static org.alrorex.sifarnici.EkranPomoc.oznake;

import org.alrorex.TestBaza;
import org.junit.Test;

/** The Oznake zbirne screen's jobs and its picker mode (see EkranPomoc.oznake). */
public class OznakaZbirnaFrameTest {

    @Test
    public void poslovi() throws Exception {
        TestBaza.start();
        oznake("Oznake zbirne", "oznaka_zbirna", "oznakaZbirnaId", 3);
    }
}
