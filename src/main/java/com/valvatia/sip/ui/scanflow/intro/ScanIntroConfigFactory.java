/*
 * Maps a document key to the ScanIntroConfig for its intro screen, passing the partner name and
 * review flag through unchanged. Exactly four keys are known: three documents keys that share the
 * general instruction text, and proofOfResidence, which has its own instruction text. Each key
 * picks its own title, button text and drawable.
 */
package com.valvatia.sip.ui.scanflow.intro;

import com.valvatia.sip.app.R;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ScanIntroConfigFactory {
    @NotNull
    public final ScanIntroConfig createConfig(@NotNull String key, @Nullable String partnerName, boolean showReview) throws Throwable {
        ScanIntroConfig config;
        // A null key fails here with a named parameter, before the string switch would fail on it.
        Intrinsics.checkParameterIsNotNull(key, "key");
        switch (key) {
            case "documents.driversLicense":
                config = new ScanIntroConfig(R.string.scan_intro_title_driving_license, R.string.scan_intro_instructions, partnerName, R.string.scan_intro_button_drive_license, R.drawable.graphic_scan_driving, showReview);
                break;
            case "documents.passport":
                config = new ScanIntroConfig(R.string.scan_intro_title_passport, R.string.scan_intro_instructions, partnerName, R.string.scan_intro_button_passport, R.drawable.graphic_scan_passport, showReview);
                break;
            case "documents.utilityBill":
                config = new ScanIntroConfig(R.string.scan_intro_title_utility_bill, R.string.scan_intro_instructions, partnerName, R.string.scan_intro_button_utility_bill, R.drawable.graphic_scan_utility, showReview);
                break;
            case "proofOfResidence":
                config = new ScanIntroConfig(R.string.scan_intro_title_proof_of_residency, R.string.scan_intro_instructions_proof_of_residency, partnerName, R.string.scan_intro_button_proof_of_residency, R.drawable.graphic_scan_residence_status, showReview);
                break;
            default:
                // Any other key ends with an Error rather than a fallback config, so callers must
                // pass one of the four keys above.
                throw (Throwable) new Error("No ScanIntroConfig for " + key);
        }
        return config;
    }
}
