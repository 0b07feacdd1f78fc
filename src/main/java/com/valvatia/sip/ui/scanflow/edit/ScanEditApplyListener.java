/*
 * Click handler for the apply button: it puts the button into its loading state, reads the current
 * corner polygon from the polygon editing view and asks the presenter to crop to it. Clicks made
 * while a crop is running still switch the button to loading, but the presenter ignores them while
 * its processing flag is set.
 */
package com.valvatia.sip.ui.scanflow.edit;

import android.graphics.PointF;
import android.view.View;

import com.valvatia.sip.app.R;
import com.valvatia.sip.ui.widget.LoadingButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import net.syvodor.snap.ui.EditPolygonImageView;

final class ScanEditApplyListener implements View.OnClickListener {
    final ScanEditActivity activity;

    @Override
    public final void onClick(View view) {
        ((LoadingButton) this.activity.findViewById(R.id.button_apply)).setButtonStateLoading();
        ScanEditPresenter presenter = this.activity.getPresenter();
        EditPolygonImageView editPolygonImageView = (EditPolygonImageView) this.activity.findViewById(R.id.gallero_polygon);
        Intrinsics.checkExpressionValueIsNotNull((Object) editPolygonImageView, "gallero_polygon");
        List<PointF> polygon = editPolygonImageView.getPolygon();
        Intrinsics.checkExpressionValueIsNotNull((Object) polygon, "gallero_polygon.polygon");
        presenter.cropToPolygon(polygon);
    }

    ScanEditApplyListener(ScanEditActivity activity) {
        this.activity = activity;
    }
}
