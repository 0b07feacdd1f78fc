/*
 * Links a verification to the captures used for it by writing one VerificationCapture row per
 * capture, then passes the same verification on down the chain. When a session key is present, the
 * verification's existing links are removed first, so the new set replaces the old one. Without a
 * session key, the new rows are added to whatever links already exist.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.VerificationCapture;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SaveCapturesFunc<T, R> implements rx.functions.Func1 {
    final CivicRepository service;
    final Map captures;
    final String sessionKey;

    public final Verification call(Verification verification) {
        // All links are built before anything is deleted, so a capture or verification with a null
        // id fails on unboxing before the stored links are touched.
        List<VerificationCapture> links = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) this.captures.entrySet()) {
            Capture capture = (Capture) entry.getValue();
            long verificationId = verification.getId();
            long captureId = capture.getId();
            links.add(new VerificationCapture(null, verificationId, captureId));
        }
        if (this.sessionKey != null) {
            for (VerificationCapture existing : this.service.getDbHelper().getVerificationCaptures(verification.getId())) {
                this.service.getDbHelper().deleteVerificationCapture(existing);
            }
        }
        for (VerificationCapture link : links) {
            this.service.getDbHelper().insertVerificationCapture(link);
        }
        return verification;
    }

    @Override
    public Object call(Object value) {
        return call((Verification) value);
    }

    SaveCapturesFunc(CivicRepository service, Map captures, String sessionKey) {
        this.service = service;
        this.captures = captures;
        this.sessionKey = sessionKey;
    }
}
