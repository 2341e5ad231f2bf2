package org.alrorex.sifarnici.oznakapopdv;

import static org.alrorex.sifarnici.EkranPomoc.oznake;

import org.alrorex.TestBaza;
import org.junit.Test;

/** The Oznake POPDV screen's jobs and its picker mode (see EkranPomoc.oznake). */
public class OznakaPoPdvFrameTest {

    @Test
    public void poslovi() throws Exception {
        TestBaza.start();
        oznake("Oznake POPDV", "oznaka_popdv", "oznakaPoPdvId", 4, "vrednost", 0);
    }
}
