/*
 * Presents the intro step of a scan flow by holding the ScanFlow being shown and handing it to the
 * view. attachView or setGenericFlow must run first. attachView also records the flow and asks the
 * view to show the flow's intro config. submitGenericFlow and resubmitGenericFlow then pass the
 * stored flow to the view's showGenericFlow, and any read made before a flow is set throws.
 */
package com.valvatia.sip.ui.scanflow.intro;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.common.base.BaseView;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.di.scope.PerComponentScope;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One presenter instance exists per component scope.
 */
@PerComponentScope
public final class ScanIntroPresenterImpl extends BasePresenter<ScanIntroView> {
    /**
     * The no-argument constructor lets the injection framework build the presenter; the flow is
     * supplied later through attachView or setGenericFlow.
     */
    @Inject
    public ScanIntroPresenterImpl() {
    }

    public final void setGenericFlow(@NotNull ScanFlow flow) {
        // Rejects a null flow with an exception before storing it.
        Intrinsics.checkParameterIsNotNull(flow, "<set-?>");
        this.genericFlow = flow;
    }

    @NotNull
    public final ScanFlow getGenericFlow() {
        ScanFlow flow = this.genericFlow;
        // Reading before a flow is set throws UninitializedPropertyAccessException instead of
        // returning null.
        if (flow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genericFlow");
            // Never reached, because the call above always throws; the statement lets the method
            // end without a return.
            throw null;
        }

        return flow;
    }

    public final void submitGenericFlow() {
        ScanIntroView view = this.getView();
        ScanFlow flow = this.genericFlow;
        if (flow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genericFlow");
            throw null;
        }

        view.showGenericFlow(flow);
    }

    /**
     * Identical to submitGenericFlow.
     */
    public final void resubmitGenericFlow() {
        ScanIntroView view = this.getView();
        ScanFlow flow = this.genericFlow;
        if (flow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("genericFlow");
            throw null;
        }

        view.showGenericFlow(flow);
    }

    /**
     * Stores the flow before showing its intro config. With a null view, the flow is only
     * recorded.
     */
    public final void attachView(@Nullable ScanIntroView view, @NotNull ScanFlow genericFlow) {
        Intrinsics.checkParameterIsNotNull(genericFlow, "genericFlow");
        // The base attach runs even for a null view, and it runs before the flow is stored.
        super.attachView(view);
        this.genericFlow = genericFlow;
        if (view != null) {
            view.showConfig(genericFlow.getIntroConfig());
        }
    }

    /**
     * The field is public and writable directly, but every read path here rejects null.
     */
    @NotNull
    public ScanFlow genericFlow;
}
