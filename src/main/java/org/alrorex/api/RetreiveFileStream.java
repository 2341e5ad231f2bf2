/*
 * Finds report templates and their directories on the class path, falling back to the working
 * directory.
 */
package org.alrorex.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;

/**
 * Sabloni izvestaja i njihovi direktorijumi (podizvestaji, logo) sa class-path-a
 * (src/main/resources), a ako ih tamo nema, iz radnog direktorijuma.
 */
public final class RetreiveFileStream {

    private RetreiveFileStream() {
    }

    public static InputStream getFileStream(String putanja) {
        InputStream is = RetreiveFileStream.class.getClassLoader().getResourceAsStream(putanja);
        // The file system is tried only for an existing regular file, so a missing path or a
        // directory leaves is null.
        if (is == null && new File(putanja).isFile()) {
            try {
                is = new FileInputStream(putanja);
            } catch (FileNotFoundException ex) {
                return null;
            }
        }
        return is;
    }

    public static String getSubReport(String direktorijum) {
        URL url = RetreiveFileStream.class.getClassLoader().getResource(direktorijum);
        if (url == null) {
            return direktorijum;
        }
        // A file URL becomes a local path with File.separator appended. Any other URL, such as a
        // jar entry, is returned in external form ending in "/".
        if ("file".equals(url.getProtocol())) {
            try {
                return new File(url.toURI()).getPath() + File.separator;
            } catch (URISyntaxException ex) {
                return direktorijum;
            }
        }
        String s = url.toExternalForm();
        return s.endsWith("/") ? s : s + "/";
    }
}
