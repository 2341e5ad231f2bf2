package org.alrorex.sifarnici.prethodnipdv;

import static org.alrorex.sifarnici.EkranPomoc.oznake;

import org.alrorex.TestBaza;
import org.junit.Test;

/** The Oznake prethodni PDV screen's jobs and its picker mode (see EkranPomoc.oznake). */
public class OznakaPrethodniPdvFrameTest {

    @Test
    public void poslovi() throws Exception {
        TestBaza.start();
        oznake("Oznake prethodni PDV", "oznaka_prethodnipdv", "oznakaPrethodniPdvId", 4, "vrednost", 0);
    }
}
