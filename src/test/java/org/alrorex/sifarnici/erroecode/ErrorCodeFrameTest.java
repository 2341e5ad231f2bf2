/*
 * Seeds the single error code E1 and hands the rest of the cycle to EkranPomoc.sifarnik. It passes
 * the screen title, a field name, alternating field and value arrays, and a query matching each
 * expected state.
 */
package org.alrorex.sifarnici.erroecode;

import static org.alrorex.TestBaza.*;
import static org.alrorex.sifarnici.EkranPomoc.*;
import static org.junit.Assert.*;

import org.junit.Test;

/** E-invoice error codes, through the screen as the navigator opens it (see EkranPomoc.sifarnik). */
public class ErrorCodeFrameTest {

    @Test
    public void poslovi() throws Exception {
        start();
        izvrsi("DELETE FROM e_fakture_errorcode");
        izvrsi("INSERT INTO e_fakture_errorcode(errorcode, prevod_srpski) VALUES ('E1', 'Greška 1')");
        // The arguments go in order: values for a new code E2 with a query matching it, then E1 as
        // the key with its translation changed to Ispravljeno and a query matching that, and last
        // a query on E1 alone.
        sifarnik("E-fakture greške", "prevodSrpski", new Object[] {"errorcode", "E2", "prevodSrpski", "Greška 2"},
                "SELECT 1 FROM e_fakture_errorcode WHERE errorcode = 'E2' AND prevod_srpski = 'Greška 2'",
                new Object[] {"errorcode", "E1"}, new Object[] {"prevodSrpski", "Ispravljeno"},
                "SELECT 1 FROM e_fakture_errorcode WHERE errorcode = 'E1' AND prevod_srpski = 'Ispravljeno'",
                "SELECT 1 FROM e_fakture_errorcode WHERE errorcode = 'E1'");
    }
}
