/*
 * The calls a document type screen must support: showing a scan flow or an identity flow, showing
 * a document title by document and country id, and launching an intent that may finish the screen.
 */
package com.valvatia.sip.ui.scanflow.type;

import android.content.Intent;

import com.valvatia.sip.common.base.BaseView;
import com.valvatia.sip.documents.IdentityFlow;

import org.jetbrains.annotations.NotNull;

public interface ChooseDocTypeView extends BaseView {
    void showScanFlow(@NotNull IdentityFlow identityFlow);

    void showIdentityFlow(@NotNull IdentityFlow identityFlow);

    void showDocumentTitle(@NotNull String documentId, @NotNull String countryId);

    void launchIntent(@NotNull Intent intent, boolean finishActivity);
}
