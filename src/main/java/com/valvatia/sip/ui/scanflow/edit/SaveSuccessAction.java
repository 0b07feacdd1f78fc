/*
 * Success callback for the crop chain, run on the main thread: it clears the processing flag,
 * which allows new crops, and passes the saved file path to the view.
 */
package com.valvatia.sip.ui.scanflow.edit;

import kotlin.jvm.internal.Intrinsics;

final class SaveSuccessAction<T> implements rx.functions.Action1<String> {
    final ScanEditPresenter presenter;

    @Override
    public final void call(String str) {
        ScanEditPresenter.setProcessing(this.presenter, false);
        ScanEditView view = this.presenter.getView();
        Intrinsics.checkExpressionValueIsNotNull((Object) str, "file");
        view.showSavedFile(str);
    }

    SaveSuccessAction(ScanEditPresenter scanEditPresenter) {
        this.presenter = scanEditPresenter;
    }
}
