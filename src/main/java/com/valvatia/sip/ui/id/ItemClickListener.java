/*
 * Forwards a click to the presenter's onItemClicked with the item bound at construction. The
 * clicked view argument is not used.
 */
package com.valvatia.sip.ui.id;

import android.view.View;

import com.valvatia.sip.ui.common.VerificationItem;

final class ItemClickListener  implements View.OnClickListener {
    final IdActivity activity;

    final VerificationItem item;

    @Override
    public final void onClick(View it) {
        // The presenter is read from the activity at click time, so a presenter set after this
        // listener was built still receives the click.
        activity.getPresenter().onItemClicked(item);
    }

    ItemClickListener(IdActivity idActivity, VerificationItem verificationItem) {
        activity = idActivity;
        item = verificationItem;
    }
}
