/*
 * Reacts to a saved address capture by marking the personal-address item as captured and then
 * refreshing the presenter's display.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.repository.DataFieldKey;
import com.valvatia.sip.ui.common.CaptureItemView;

import rx.functions.Action1;

final class AddressSavedAction<T> implements Action1<Capture> {

	final ScopeRequestPresenter presenter;

	AddressSavedAction(ScopeRequestPresenter presenter) {
		this.presenter = presenter;
	}
	@Override
	public final void call(Capture capture) {
		// The saved Capture is ignored and the item gets an empty extra string; the item is
		// updated before updateDisplay so the refresh shows the new status.
		ScopeRequestPresenter.updateCaptureItem(
				presenter,
				DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey(),
				CaptureItemView.Status.CAPTURED,
				""
		);
		ScopeRequestPresenter.updateDisplay(presenter);
	}
}
