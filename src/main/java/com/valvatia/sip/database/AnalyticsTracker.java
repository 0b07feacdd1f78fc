/*
 * Loads the capture definitions and the document review fields once, in the constructor, from two
 * bundled assets, and keeps them for the life of the singleton. The same definitions text is
 * parsed twice, once as CaptureData and once as CaptureModel, so both maps come from one source
 * and share its keys and order. A missing or unreadable asset throws IllegalStateException from
 * the constructor, so injection fails instead of leaving empty maps.
 */
package com.valvatia.sip.database;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvatia.sip.data.model.capture.CaptureData;
import com.valvatia.sip.data.model.capture.CaptureDocument;
import com.valvatia.sip.data.model.capture.CaptureModel;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.io.IOUtils;

/**
 * The capture model: the definitions of the top-level capture keys, read from the bundled
 * assets/capture_models.json (a list of definitions in display order). It serves them both as the
 * field tree (key and children) and as what the verification screen shows for each key; and the
 * scanned documents' review fields, by document key, from assets/capture_documents.json.
 */
@Singleton
public class AnalyticsTracker {
    static final String MODELS_FILE = "capture_models.json";
    static final String DOCUMENTS_FILE = "capture_documents.json";

    private final Map<String, CaptureData> captureData = new LinkedHashMap<>();
    private final Map<String, CaptureModel> captureModels = new LinkedHashMap<>();
    private final Map<String, CaptureDocument> documents;

    @Inject
    public AnalyticsTracker(Context context) {
        Gson gson = new Gson();
        String json = read(context, MODELS_FILE);
        // Each definition is stored under its own key. If a key appears twice, the later
        // definition replaces the earlier one, but the key stays in the position where it first
        // appeared, because re-putting a LinkedHashMap key keeps its insertion order.
        List<CaptureData> fields = gson.fromJson(json, new TypeToken<List<CaptureData>>() {}.getType());
        for (CaptureData field : fields) {
            captureData.put(field.getKey(), field);
        }
        // This is a second pass over the same JSON text, now typed as CaptureModel. It fills
        // captureModels with exactly the keys of captureData, in the same order.
        List<CaptureModel> models = gson.fromJson(json, new TypeToken<List<CaptureModel>>() {}.getType());
        for (CaptureModel model : models) {
            captureModels.put(model.getKey(), model);
        }
        // The documents asset is a JSON object rather than a list. Asking Gson for a LinkedHashMap
        // keeps the document keys in the order the file gives them.
        documents = gson.fromJson(read(context, DOCUMENTS_FILE), new TypeToken<LinkedHashMap<String, CaptureDocument>>() {}.getType());
    }

    /** Every top-level capture key with its field tree. */
    public Map<String, CaptureData> getCaptureData() {
        // Returns the live map, not a copy, so every caller of this singleton sees the same
        // instance.
        return captureData;
    }

    /** Every top-level capture key with how it is shown. */
    public Map<String, CaptureModel> getCaptureModels() {
        return captureModels;
    }

    /** Every document type's review fields. */
    public Map<String, CaptureDocument> getDocuments() {
        return documents;
    }

    /**
     * Reads the whole asset into one UTF-8 string. The checked IOException becomes an unchecked
     * IllegalStateException that names the file, so the constructor needs no throws clause.
     */
    private static String read(Context context, String file) {
        try (InputStream in = context.getAssets().open(file)) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }
}
