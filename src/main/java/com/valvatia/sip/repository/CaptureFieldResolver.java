/*
 * Builds a lookup from every key in the capture model's field tree to the key of the top-level
 * field that owns it, and answers queries against that lookup. getFieldValues takes the model's
 * current top-level fields and passes them to mapFieldKeys, which walks each field's descendants
 * through collectChildKeys. filterByKeys and resolveKeys read the result. Nothing is cached, so
 * each query rebuilds the whole map from the model.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.capture.CaptureData;
import com.valvatia.sip.data.model.capture.NestedCaptureData;
import com.valvatia.sip.database.AnalyticsTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

public class CaptureFieldResolver {
    @NotNull
    private final AnalyticsTracker captureModel;

    @NotNull
    public final Map<String,String> getFieldValues() {
        List<CaptureData> dataFields = CollectionsKt.toList((Iterable) this.captureModel.getCaptureData().values());

        Map<String, String> mappedFields = mapFieldKeys(dataFields);

        return mappedFields;
    }

    @NotNull
    public final AnalyticsTracker getCaptureModel() {
        return this.captureModel;
    }

    /**
     * Child keys are written first and top-level keys last, so a top-level key that also appears
     * as a descendant maps to itself. Example: field "address" with children "street" and "city"
     * gives {street=address, city=address, address=address}.
     */
    private final Map<String,String> mapFieldKeys(List<CaptureData> fields) {
        Map<String, String> mappedFields = (Map)(new LinkedHashMap());

        for (CaptureData field : fields) {
            // A fresh list per field means the duplicate check applies only within one field's
            // tree; a key shared by two fields maps to whichever field comes later.
            List<String> childKeys = (List)(new ArrayList());
            collectChildKeys((Map) field.getChildren(), childKeys);

            for (String key : childKeys) {
                mappedFields.put(key, field.getKey());
            }
        }

        for (CaptureData field : fields) {
            mappedFields.put(field.getKey(), field.getKey());
        }

        return mappedFields;
    }

    @NotNull
    public final Map<String, String> filterByKeys(@NotNull List<String> keys) {
        Map<String, String> allFields = this.getFieldValues();

        Map filteredFields = (Map)(new LinkedHashMap());

        for (Map.Entry entry : allFields.entrySet()) {
            if (keys.contains((String) entry.getKey())) {
                filteredFields.put(entry.getKey(), entry.getValue());
            }
        }

        return (Map<String, String>)filteredFields;
    }

    private final void collectChildKeys(Map<String, NestedCaptureData> map, List<String> result) {
        if (map != null) {

            for (Map.Entry<String, NestedCaptureData> entry : map.entrySet()) {
                NestedCaptureData child = entry.getValue();

                // Uniqueness is checked across all depths of the current tree, not just among
                // siblings, because result accumulates through the recursion.
                if (result.contains(child.getKey())) {
                    throw new RuntimeException("Capture model duplicate child key in the field tree: " + child.getKey());
                }

                result.add(child.getKey());

                if (child.getChildren() != null) {
                    this.collectChildKeys((Map) child.getChildren(), result);
                }
            }

        }
    }

    @Inject
    public CaptureFieldResolver(@NotNull AnalyticsTracker captureModel) {
        this.captureModel = captureModel;
    }

    /** The keys of the capture model that resolve to this key (its child keys and itself). */
    @NotNull
    public final Set<String> resolveKeys(@NotNull String key) {
        // Matches on values rather than keys; for "address" in the example above this returns
        // street, city and address, and an unknown key gives an empty set.
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, String> entry : getFieldValues().entrySet()) {
            if (entry.getValue().equals(key)) {
                keys.add(entry.getKey());
            }
        }
        return keys;
    }
}
