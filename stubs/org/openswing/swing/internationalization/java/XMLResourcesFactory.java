// Stand-in for OpenSwing: XMLResourcesFactory, which reads the translations of a language from an XML file on the class path.
package org.openswing.swing.internationalization.java;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLResourcesFactory {

    private final Map xmlFiles;
    private Resources resources = new Resources(null);

    /** xmlFiles: language id -> class path of a file like {@code <resources><resource key=".." value=".."/></resources>}. */
    public XMLResourcesFactory(Map xmlFiles, boolean showResourceNotFoundWarning) {
        // showResourceNotFoundWarning is ignored here; an untranslated key just comes back as
        // itself.
        this.xmlFiles = xmlFiles == null ? new HashMap() : xmlFiles;
    }

    public void setLanguage(String languageId) {
        Map<String, String> texts = new HashMap<>();
        Object path = xmlFiles.get(languageId);
        if (path != null) {
            String p = path.toString().startsWith("/") ? path.toString().substring(1) : path.toString();
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            try (InputStream in = (cl != null ? cl : getClass().getClassLoader()).getResourceAsStream(p)) {
                if (in != null) {
                    NodeList l = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("resource");
                    for (int i = 0; i < l.getLength(); i++) {
                        Element e = (Element) l.item(i);
                        texts.put(e.getAttribute("key"), e.getAttribute("value"));
                    }
                }
            } catch (Exception ex) {
                // A failed read is only printed; the language then has no translations.
                System.err.println("Resources " + p + ": " + ex);
            }
        }
        resources = new Resources(texts);
    }

    public Resources getResources() {
        return resources;
    }
}
