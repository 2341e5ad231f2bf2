// Stand-in for OpenSwing: ClientSettings, the shared translations, domains, language and button rights.
package org.openswing.swing.util.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.KeyStroke;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.internationalization.java.Resources;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;
import org.openswing.swing.permissions.java.ButtonsAuthorizations;

public class ClientSettings {

    /** A key stroke that grids treat like Tab (moves to the next cell); null = none. */
    public static KeyStroke AS_TAB = null;

    private static ClientSettings instance;
    /** Domains of every ClientSettings built so far: screens register theirs one after another. */
    private static final Map<String, Domain> DOMAINS = new ConcurrentHashMap<>();
    /** The maps of domains as given: a screen may put its domains in after building its ClientSettings. */
    private static final java.util.List<Map> DOMAIN_MAPS = new java.util.concurrent.CopyOnWriteArrayList<>();

    private final XMLResourcesFactory resourcesFactory;
    private final ButtonsAuthorizations buttonsAuthorizations;
    private String language;

    public ClientSettings(XMLResourcesFactory resourcesFactory, Map domains) {
        this(resourcesFactory, domains, new ButtonsAuthorizations());
    }

    /** Becomes the instance getInstance() returns; domains maps domain id -> Domain. */
    public ClientSettings(XMLResourcesFactory resourcesFactory, Map domains, ButtonsAuthorizations buttonsAuthorizations) {
        this.resourcesFactory = resourcesFactory == null ? new XMLResourcesFactory(null, false) : resourcesFactory;
        this.buttonsAuthorizations = buttonsAuthorizations == null ? new ButtonsAuthorizations() : buttonsAuthorizations;
        if (domains != null) {
            DOMAIN_MAPS.add(0, domains);
            for (Object d : domains.values()) {
                if (d instanceof Domain) DOMAINS.put(((Domain) d).getDomainId(), (Domain) d);
            }
        }
        language = instance == null ? null : instance.language;
        if (language != null) this.resourcesFactory.setLanguage(language);
        instance = this;
    }

    /** The last ClientSettings built (one without domains or translations when none was). */
    public static synchronized ClientSettings getInstance() {
        if (instance == null) new ClientSettings(null, null);
        return instance;
    }

    public void setLanguage(String languageId) {
        language = languageId;
        resourcesFactory.setLanguage(languageId);
    }

    public String getLanguage() {
        return language;
    }

    public Resources getResources() {
        return resourcesFactory.getResources();
    }

    public Domain getDomain(String domainId) {
        if (domainId == null) return null;
        for (Map m : DOMAIN_MAPS) {
            if (m.get(domainId) instanceof Domain) return (Domain) m.get(domainId);
        }
        return DOMAINS.get(domainId);
    }

    public ButtonsAuthorizations getButtonsAuthorizations() {
        return buttonsAuthorizations;
    }

    /** The translation of the key in the current language (the key itself when there is none). */
    public static String translate(String key) {
        return getInstance().getResources().getResource(key);
    }
}
