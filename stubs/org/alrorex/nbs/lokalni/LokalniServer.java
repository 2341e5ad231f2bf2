// Stand-in for the NBS CoreXmlService (SOAP GetCompany) and the e-invoice (SEF) public API: a local HTTPS server answering from the data file.
package org.alrorex.nbs.lokalni;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * java org.alrorex.nbs.lokalni.LokalniServer port podaci. HTTPS na 127.0.0.1; kljuc iz nbs.keystore
 * (podrazumevano ./nbs-lokalni.p12, lozinka "lokalni"), koji se napravi keytool-om ako ne postoji.
 */
public final class LokalniServer {

    public static final String LOZINKA = "lokalni";

    public static void main(String[] args) throws Exception {
        pokreni(Integer.parseInt(args[0]), args[1]);
        System.out.println("LokalniServer: https://127.0.0.1:" + args[0] + "/");
    }

    public static HttpsServer pokreni(int port, final String podaci) throws Exception {
        File ks = new File(System.getProperty("nbs.keystore", "nbs-lokalni.p12"));
        if (!ks.isFile()) {
            Process pr = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", ks.getPath(),
                    "-storepass", LOZINKA, "-keypass", LOZINKA, "-alias", "lokalni", "-keyalg", "RSA", "-validity", "3650",
                    "-dname", "CN=localhost", "-ext", "SAN=ip:127.0.0.1,dns:localhost").inheritIO().start();
            if (pr.waitFor() != 0) throw new IllegalStateException("keytool nije napravio " + ks);
        }
        KeyStore k = KeyStore.getInstance("PKCS12");
        try (InputStream is = new FileInputStream(ks)) {
            k.load(is, LOZINKA.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(k, LOZINKA.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer s = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.setHttpsConfigurator(new HttpsConfigurator(ssl));
        s.createContext("/", (HttpExchange x) -> {
            int kod = 404;
            String telo = "", tip = "text/plain";
            try {
                String zahtev = new String(x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String put = x.getRequestURI().getPath();
                NbsPodaci p = new NbsPodaci(podaci);
                if (put.endsWith("/Company/CheckIfCompanyRegisteredOnEfaktura")) {
                    Object[] o = p.sef(x.getRequestHeaders().getFirst("ApiKey"), zahtev);
                    kod = (Integer) o[0];
                    telo = (String) o[1];
                    tip = "application/json";
                } else if (put.endsWith("/CoreXmlService.asmx")) {
                    tip = "application/soap+xml; charset=utf-8";
                    try {
                        telo = p.getCompany(zahtev);
                        kod = 200;
                    } catch (IllegalStateException ex) {
                        kod = 500;
                        telo = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body><soap:Fault>"
                                + "<soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"sr\">"
                                + ex.getMessage() + "</soap:Text></soap:Reason></soap:Fault></soap:Body></soap:Envelope>";
                    }
                }
            } catch (Exception ex) {
                kod = 500;
                telo = String.valueOf(ex);
            }
            byte[] b = telo.getBytes(StandardCharsets.UTF_8);
            x.getResponseHeaders().set("Content-Type", tip);
            x.sendResponseHeaders(kod, b.length == 0 ? -1 : b.length);
            try (OutputStream os = x.getResponseBody()) {
                os.write(b);
            }
        });
        s.start();
        return s;
    }
}
