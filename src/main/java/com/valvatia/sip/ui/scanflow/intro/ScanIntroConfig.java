/*
 * Holds the fixed settings for one scan intro screen: four resource IDs, an optional partner name
 * and a review flag. All six values are set once in the constructor and never change afterwards.
 * The class has value semantics: equals and hashCode cover all six fields, and copy and
 * copy$default build altered instances instead of changing this one. The componentN and get
 * methods return the same fields in two forms. It implements Serializable so a whole config can
 * pass through Java serialization.
 */
package com.valvatia.sip.ui.scanflow.intro;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Data class used to represent the scan intro config.
 *
 * @param titleRes resource ID for intro title.
 * @param instructionsRes A resource ID for the instruction text.
 * @param partnerName optional partner name.
 * @param scanButton Resource ID for the scan button
 * @param docDrawable resource ID for the document drawable.
 * @param showReview Whether or not to show the review screen.
 */
public final class ScanIntroConfig implements Serializable {
    /**
     * May be null; equals, hashCode and toString each handle the null case without failing.
     */
    @Nullable
    private final String partnerName;

    private final int titleRes;
    private final int instructionsRes;
    private final int scanButton;
    private final int docDrawable;

    private final boolean showReview;

    public ScanIntroConfig(int titleRes, int instructionsRes, @Nullable String partnerName, int scanButton, int docDrawable, boolean showReview) {
        this.titleRes = titleRes;
        this.instructionsRes = instructionsRes;
        this.partnerName = partnerName;
        this.scanButton = scanButton;
        this.docDrawable = docDrawable;
        this.showReview = showReview;
    }

    /**
     * Resource ID for intro title.
     */
    public final int component1() {
        return titleRes;
    }

    /**
     * A resource ID for the instruction text.
     */
    public final int component2() {
        return instructionsRes;
    }

    /**
     * Optional partner name.
     *
     */
    @Nullable
    public final String component3() {
        return partnerName;
    }

    /**
     * Resource ID for the scan button
     */
    public final int component4() {
        return scanButton;
    }

    /**
     * Resource ID for the document drawable.
     */
    public final int component5() {
        return docDrawable;
    }

    /**
     * Whether or not to show the review screen.
     */
    public final boolean component6() {
        return showReview;
    }

    /**
     * Builds a new instance from the six given values only; the receiver's fields are not read, so
     * every value must be supplied.
     */
    @NotNull
    public final ScanIntroConfig copy(int titleRes, int instructionsRes, @Nullable String partnerName, int scanButton, int docDrawable, boolean showReview) {
        return new ScanIntroConfig(titleRes, instructionsRes, partnerName, scanButton, docDrawable, showReview);
    }

    /**
     * Fills in defaults for a partial copy: each set bit of mask replaces the matching argument
     * with the field from config, where bit 1 is the title, 2 the instructions, 4 the partner
     * name, 8 the scan button, 16 the drawable and 32 the review flag. Example: mask 62
     * (2+4+8+16+32) keeps only the passed titleRes and takes the other five values from config.
     * marker is never read.
     */
    @NotNull
    public static ScanIntroConfig copy$default(ScanIntroConfig config, int titleRes, int instructionsRes, String partnerName, int scanButton, int docDrawable, boolean showReview, int mask, Object marker) {
        if ((mask & 1) != 0) {
            titleRes = config.titleRes;
        }

        if ((mask & 2) != 0) {
            instructionsRes = config.instructionsRes;
        }

        if ((mask & 4) != 0) {
            partnerName = config.partnerName;
        }

        if ((mask & 8) != 0) {
            scanButton = config.scanButton;
        }

        if ((mask & 16) != 0) {
            docDrawable = config.docDrawable;
        }

        if ((mask & 32) != 0) {
            showReview = config.showReview;
        }

        return config.copy(titleRes, instructionsRes, partnerName, scanButton, docDrawable, showReview);
    }

    @Override
    @NotNull
    public String toString() {
        // Labels the first two values title and instructions rather than their field names; a null
        // partner name prints as null.
        return "ScanIntroConfig(title=" + this.titleRes + ", instructions=" + this.instructionsRes + ", partnerName=" + this.partnerName + ", scanButton=" + this.scanButton + ", docDrawable=" + this.docDrawable + ", showReview=" + this.showReview + ")";
    }

    @Override
    public int hashCode() {

        // Chains the six fields in constructor order, multiplying by 31 at each step; a null
        // partner name counts as 0 and showReview as 1 or 0, so equal configs always give equal
        // hashes.
        return ((((Integer.hashCode(this.titleRes) * 31 + Integer.hashCode(this.instructionsRes)) * 31 + (this.partnerName != null ? this.partnerName.hashCode() : 0)) * 31 + Integer.hashCode(this.scanButton)) * 31 + Integer.hashCode(this.docDrawable)) * 31 + (this.showReview ? 1 : 0);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is equal at once; otherwise obj must be a ScanIntroConfig with all
        // six fields equal, and the partner name is compared null-safely through
        // Intrinsics.areEqual.
        if (this != obj) {
            if (obj instanceof ScanIntroConfig) {
                ScanIntroConfig scanIntroConfig = (ScanIntroConfig) obj;
                if ((this.titleRes == scanIntroConfig.titleRes ? 1 : 0) != 0 && (this.instructionsRes == scanIntroConfig.instructionsRes ? 1 : 0) != 0 && Intrinsics.areEqual(this.partnerName, scanIntroConfig.partnerName) && (this.scanButton == scanIntroConfig.scanButton ? 1 : 0) != 0 && (this.docDrawable == scanIntroConfig.docDrawable ? 1 : 0) != 0 && (this.showReview == scanIntroConfig.showReview ? 1 : 0) != 0) {
                    return true;
                }
            }

            // Reached for null, for another type, or when any single field differs.
            return false;
        }

        return true;
    }

    /**
     * These getters return the same fields as component1 to component6; getTitle reads titleRes
     * and getInstructions reads instructionsRes.
     */
    public final int getTitle() {
        return titleRes;
    }

    public final int getInstructions() {
        return instructionsRes;
    }

    @Nullable
    public final String getPartnerName() {
        return partnerName;
    }

    public final int getScanButton() {
        return scanButton;
    }

    public final int getDocDrawable() {
        return docDrawable;
    }

    public final boolean getShowReview() {
        return showReview;
    }
}
