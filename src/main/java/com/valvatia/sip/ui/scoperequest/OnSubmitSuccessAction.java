package com.valvatia.sip.ui.scoperequest;

import rx.functions.Action1;

/**
	 * Marks the request as submitting, then submits it when ready or asks for confirmation.
	 */
	final class OnSubmitSuccessAction<T> implements Action1<kotlin.Unit> {

		final ScopeRequestPresenter presenter;

		OnSubmitSuccessAction(ScopeRequestPresenter presenter) {
			this.presenter = presenter;
		}

		@Override
		public final void call(kotlin.Unit unit) {
			// Submitting is set before the readiness check, so it stays true even when only the
			// confirmation is shown.
			ScopeRequestPresenter.setSubmitting(presenter, true);
			if (ScopeRequestPresenter.isReadyToSubmit(presenter)) {
				ScopeRequestPresenter.submit(presenter, true);
			} else {
				presenter.showConfirmation();
			}
		}
	}
