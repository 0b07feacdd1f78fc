/*
 * Serves the verification services by their identifier. The bundled JSON array is read lazily on
 * the first getServices() call and then cached. Before a service is stored, its url and devUrl can
 * be rebased onto a backend root taken from a system property. Everything else in each Service is
 * kept as shipped. Callers get a read-only map whose order follows the asset.
 */
package com.valvatia.sip.database;

import android.content.Context;

import com.google.gson.Gson;
import com.valvatia.sip.data.model.response.Service;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;

/**
 * The verification services the app knows (the services model), by service identifier, read once
 * from the bundled services.json. A backend root set on this machine (system property
 * sip.backend.url) replaces the scheme and host of their URLs; the shipped path stays.
 */
@Singleton
public class ConfigRepository {
    static final String SERVICES_ASSET = "services.json";

    private final Context context;
    private Map<String, Service> services;

    @Inject
    public ConfigRepository(Context context) {
        this.context = context;
    }

    /**
     * The method is synchronized, so concurrent first callers parse the asset only once. If
     * reading throws, services stays null and the next call tries again.
     */
    public synchronized Map<String, Service> getServices() {
        if (services == null) {
            Map<String, Service> byIdentifier = new LinkedHashMap<>();
            try (Reader reader = new InputStreamReader(context.getAssets().open(SERVICES_ASSET), StandardCharsets.UTF_8)) {
                // The property is read once per load. When it is absent, every URL stays exactly
                // as it is in the asset.
                String backendRoot = System.getProperty("sip.backend.url");
                for (Service service : new Gson().fromJson(reader, Service[].class)) {
                    if (backendRoot != null) {
                        // Service is rebuilt through its constructor with every field carried
                        // over. Only url and devUrl pass through rebase.
                        service = new Service(service.getServiceIdentifier(), service.getEndpoint(), rebase(backendRoot, service.getUrl()),
                                service.getMethod(), service.getDataDependencies(), service.getExtraData(), service.getCertificateDependecies(),
                                service.getUserReviewDependencies(), service.getSaveFromLocalData(), rebase(backendRoot, service.getDevUrl()));
                    }
                    // A repeated serviceIdentifier replaces the earlier entry, and it keeps the
                    // position where that identifier first appeared.
                    byIdentifier.put(service.getServiceIdentifier(), service);
                }
            } catch (IOException e) {
                throw new IllegalStateException("The services model could not be read", e);
            }
            // The result is wrapped as unmodifiable before it is cached, so no caller can change
            // the shared map.
            services = Collections.unmodifiableMap(byIdentifier);
        }
        return services;
    }

    private static String rebase(String backendRoot, String url) {
        // Joins the root and the URL's path with exactly one slash. encodedPath always starts with
        // "/", and substring(1) drops it. Example: a root ending in "/api" and a URL whose path is
        // "/v1/check" give the root, then "/", then "v1/check". The URL's own scheme, host, port,
        // query and fragment are discarded, and percent-escapes in the path are kept as encoded.
        return (backendRoot.endsWith("/") ? backendRoot : backendRoot + "/") + HttpUrl.parse(url).encodedPath().substring(1);
    }
}
