package com.valvatia.sip.database;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valvatia.sip.data.model.capture.CaptureData;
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
 * field tree (key and children) and as what the verification screen shows for each key.
 */
@Singleton
public class AnalyticsTracker {
    static final String MODELS_FILE = "capture_models.json";

    private final Map<String, CaptureData> captureData = new LinkedHashMap<>();
    private final Map<String, CaptureModel> captureModels = new LinkedHashMap<>();

    @Inject
    public AnalyticsTracker(Context context) {
        Gson gson = new Gson();
        String json = read(context);
        List<CaptureData> fields = gson.fromJson(json, new TypeToken<List<CaptureData>>() {}.getType());
        for (CaptureData field : fields) {
            captureData.put(field.getKey(), field);
        }
        List<CaptureModel> models = gson.fromJson(json, new TypeToken<List<CaptureModel>>() {}.getType());
        for (CaptureModel model : models) {
            captureModels.put(model.getKey(), model);
        }
    }

    /** Every top-level capture key with its field tree. */
    public Map<String, CaptureData> getCaptureData() {
        return captureData;
    }

    /** Every top-level capture key with how it is shown. */
    public Map<String, CaptureModel> getCaptureModels() {
        return captureModels;
    }

    private static String read(Context context) {
        try (InputStream in = context.getAssets().open(MODELS_FILE)) {
            return IOUtils.toString(in, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + MODELS_FILE, e);
        }
    }
}
