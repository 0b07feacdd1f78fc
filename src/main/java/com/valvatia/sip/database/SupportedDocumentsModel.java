/*
 * Loads the supported-country list once, in the constructor, by reading the bundled JSON asset as
 * UTF-8 text and parsing it with Gson into a list of Country, then answers every lookup by
 * scanning that list in memory. getCountry is the single lookup path, and getDocumentsForCountry
 * builds on it. An unreadable asset fails construction rather than leaving an empty model.
 */
package com.valvatia.sip.database;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvatia.sip.data.model.Country;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;

/**
 * The countries whose identity documents the app can scan, and which document types each issues,
 * read from the bundled assets/supported_documents.json. Countries are looked up by their ISO
 * alpha-2 code.
 */
@Singleton
public class SupportedDocumentsModel {
    /**
     * Path relative to the assets root, opened through the Context's AssetManager.
     */
    static final String DOCUMENTS_FILE = "supported_documents.json";

    private final List<Country> countries;

    @Inject
    public SupportedDocumentsModel(Context context) {
        // try-with-resources closes the stream whether parsing succeeds or throws; Gson parse
        // errors are unchecked and pass through uncaught.
        try (InputStream in = context.getAssets().open(DOCUMENTS_FILE)) {
            countries = new Gson().fromJson(IOUtils.toString(in, StandardCharsets.UTF_8),
                    new TypeToken<List<Country>>() {}.getType());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + DOCUMENTS_FILE, e);
        }
    }

    /**
     * Returns the same list the lookups scan, not a copy.
     */
    public List<Country> getSupportedCountries() {
        return countries;
    }

    /** The supported country with this alpha-2 code, or null. */
    public Country getCountry(String code) {
        // Linear scan in file order with an exact equals, so with duplicate codes the first entry
        // wins.
        for (Country country : countries) {
            if (country.getIso().equals(code)) {
                return country;
            }
        }
        return null;
    }

    /** The document types the country with this alpha-2 code issues, or null if it is not supported. */
    public List<Country.Document> getDocumentsForCountry(String code) {
        Country country = getCountry(code);
        // A missing country yields null rather than an empty list, e.g.
        // getDocumentsForCountry("ZZ") with no ZZ entry returns null, so callers must check.
        return country == null ? null : country.getDocuments();
    }
}
