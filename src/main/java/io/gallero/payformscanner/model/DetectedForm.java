/*
 * Holds one result of preVerifyForm or preVerifyFormBGR: the form outline as points, the tokens
 * found, a validity flag and a pattern center, all fixed at construction.
 */
package io.gallero.payformscanner.model;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

/**
 * @see io.gallero.payformscanner.PayFormScanner#preVerifyForm(byte[], int, int)
 */
public class DetectedForm {

    private final List<PointF> polygon;
    private final List<Token> tokens;
    private final boolean valid;
    private final PointF patternCenter;

    public DetectedForm(List<PointF> polygon, List<Token> tokens, boolean valid, PointF patternCenter) {
        // The read-only views make callers of the getters get UnsupportedOperationException on any
        // change, and a null list throws NullPointerException here.
        this.polygon = Collections.unmodifiableList(polygon);
        this.tokens = Collections.unmodifiableList(tokens);
        this.valid = valid;
        this.patternCenter = patternCenter;
    }

    public PointF getPatternCenter() {
        return patternCenter;
    }

    public List<PointF> getPolygon() {
        return polygon;
    }

    public List<Token> getTokens() {
        return tokens;
    }

    public boolean isValid() {
        return valid;
    }
}
