/*
 * The calls a front-or-back document choice screen must support: messages, a step title, a
 * document name, a page count and a progress indicator, each by resource id where an int is taken.
 * It can also launch an intent and optionally finish itself.
 */
package com.valvatia.sip.ui.scanflow.scanspec;

import android.content.Intent;

import com.valvatia.sip.common.base.BaseView;

import org.jetbrains.annotations.NotNull;

public interface ChooseDocFrontOrBackView extends BaseView {
    void showMessage(@NotNull String message);

    void showStepTitle(int resId);

    void showDocumentName(int resId, @NotNull String documentName);

    void showPageCount(int resId);

    void setProgressVisible(boolean visible);

    void launchIntent(@NotNull Intent intent, boolean finishActivity);
}
