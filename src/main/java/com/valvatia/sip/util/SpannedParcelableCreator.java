/*
 * Rebuilds TextUtil.SpannedParcelable objects from a Parcel. It reads a CharSequence with the
 * platform's creator and casts it to Spanned.
 */
package com.valvatia.sip.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spanned;
import android.text.TextUtils;

final class SpannedParcelableCreator implements Parcelable.Creator<TextUtil.SpannedParcelable> {
    public SpannedParcelableCreator() {
    }

    @Override
    public TextUtil.SpannedParcelable createFromParcel(Parcel parcel) {
        return new TextUtil.SpannedParcelable((Spanned)TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel));
    }

    @Override
    public TextUtil.SpannedParcelable[] newArray(int size) {
        // A negative size is clamped to an empty array.
        return new TextUtil.SpannedParcelable[Math.max(size, 0)];
    }
}
