/*
 * Builds the final capture list from the reviewed pages and publishes it on the presenter's bus. A
 * page at rotation 0 passes through unchanged. Any other page is decoded from its cropped file,
 * rotated by its stored angle, saved, and replaced by a copy that points at the saved image. An
 * identity flow publishes an IdentityFlowCapture, otherwise a generic flow publishes a
 * GenericCaptured, and with neither flow nothing is sent.
 */
package com.valvatia.sip.ui.scanflow.review;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.data.model.GenericCapture;
import com.valvatia.sip.data.model.IdentityCapture;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.event.GenericCaptured;
import com.valvatia.sip.event.IdentityFlowCapture;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

@Instrumented
final class SaveCapturesCallable<V> implements Callable<Unit> {
    final ScanReviewPresenter presenter;

    SaveCapturesCallable(ScanReviewPresenter scanReviewPresenter) {
        this.presenter = scanReviewPresenter;
    }

    @Override
    public Unit call() {
        // All the work is in saveCaptures; call() only adapts it to Callable<Unit>.
        saveCaptures();
        return Unit.INSTANCE;
    }

    public final void saveCaptures() {
        List arrayList = new ArrayList();
        int i = 0;
        // indexes must hold an entry for every scan position. The loaders fill both lists
        // together.
        for (Object next : this.presenter.getScans()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ScanDocument scanDocument = (ScanDocument) next;
            // Angle 0 means no rotation, so the existing document is reused without decoding its
            // file.
            if (((Number) this.presenter.getIndexes().get(i)).intValue() == 0) {
                arrayList.add(scanDocument);
            } else {
                Matrix matrix = new Matrix();
                // setRotate takes the stored angle directly, for example -90 or -270.
                matrix.setRotate((float) ((Number) this.presenter.getIndexes().get(i)).intValue());
                Bitmap decodeFile = BitmapFactoryInstrumentation.decodeFile(scanDocument.getCropped());
                Intrinsics.checkExpressionValueIsNotNull(decodeFile, "cropped");
                // createBitmap with this matrix and filtering on returns a rotated copy. For a -90
                // or -270 angle, the width and height swap.
                Bitmap createBitmap = Bitmap.createBitmap(decodeFile, 0, 0, decodeFile.getWidth(), decodeFile.getHeight(), matrix, true);
                ScanReviewPresenter scanReviewPresenter = this.presenter;
                Intrinsics.checkExpressionValueIsNotNull(createBitmap, "bitmap");
                // saveBitmap is a presenter-class helper. The path it returns is given to
                // copyWithDefaults in the same slot that ReplacePageCallable uses for a new page
                // path.
                arrayList.add(ScanDocument.copyWithDefaults(scanDocument, null, ScanReviewPresenter.saveBitmap(scanReviewPresenter, createBitmap), null, 5, null));
            }
            i = i2;
        }
        ScanFlow genericFlow = ScanReviewPresenter.getGenericFlow(this.presenter);
        // The identity flow takes precedence. genericFlow is read first but only used when no
        // review flow is set.
        if (ScanReviewPresenter.getReviewFlow(this.presenter) != null) {
            IdentityFlow reviewFlow = ScanReviewPresenter.getReviewFlow(this.presenter);
            if (reviewFlow != null) {
                String countryCode = reviewFlow.getCountryCode();
                // The country code and the document type must both be set. If either is missing, a
                // NullPointerException is thrown and nothing is published.
                if (countryCode != null) {
                    String documentType = reviewFlow.getDocumentType();
                    if (documentType != null) {
                        this.presenter.getBus().publish(new IdentityFlowCapture(new IdentityCapture(countryCode, documentType, arrayList)));
                        return;
                    }
                    Intrinsics.throwNpe();
                    throw null;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        } else if (genericFlow != null) {
            this.presenter.getBus().publish(new GenericCaptured(new GenericCapture(genericFlow.getDocumentKey(), arrayList)));
        }
    }
}
