package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Stand-in for the face SDK's face metrics (missing from the bundled SDK parts): only the audit
 * trail, the face images of the session that the SDK sets and the app reads.
 */
public final class ZoomFaceBiometricMetrics {
    private ArrayList<Bitmap> auditTrail = new ArrayList<>();

    public ArrayList<Bitmap> getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(Context context, ArrayList<Bitmap> auditTrail) {
        this.auditTrail = auditTrail;
    }
}
