/*
 * Screen contract the presenter drives: a title, decoded images, error text that may be null, and
 * field values addressed by name, plus clear.
 */
package com.valvatia.sip.ui.data.dataDetail;

import android.graphics.Bitmap;

import com.valvatia.sip.common.base.BaseView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DataDetailView extends BaseView {

    void showTitle(@NotNull String title);

    void showImage(@NotNull Bitmap image);

    void showError(@Nullable String message);

    void clear();

    void setField(@NotNull String name, @NotNull String value);
}
