package com.valvatia.sip.ui.scanflow.edit;

import kotlin.l.b.I;

/**
 * Clears the busy flag so a new crop can start, then passes the saved file path to the view.
 */
final class SaveSuccessAction<T> implements n.d.b_2<String> {
    final ScanEditPresenter presenter;

    @Override
    public final void call(String str) {
        ScanEditPresenter.setProcessing(this.presenter, false);
        ScanEditView view = this.presenter.getView();
        I.a((Object) str, "file");
        view.showSavedFile(str);
    }

    SaveSuccessAction(ScanEditPresenter scanEditPresenter) {
        this.presenter = scanEditPresenter;
    }
}
