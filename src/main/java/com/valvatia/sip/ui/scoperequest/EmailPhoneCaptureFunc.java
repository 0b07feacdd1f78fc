/*
 * Copies the account's stored email and phone number into the presenter's capture objects whenever
 * an item event arrives, and updates the added and removed key sets for each. The event itself is
 * never read. Email and phone are handled independently, so either can be present without the
 * other. The returned Boolean reflects only the phone step, and ScopeRequestRefreshAction accepts
 * it and ignores it.
 */
package com.valvatia.sip.ui.scoperequest;

import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.Email;
import com.valvatia.sip.data.model.EmailCapture;
import com.valvatia.sip.data.model.PhoneCapture;
import com.valvatia.sip.data.model.PhoneNumber;
import com.valvatia.sip.event.ItemEvent;
import com.valvatia.sip.repository.DataFieldKey;

import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import rx.functions.Func1;

final class EmailPhoneCaptureFunc<T, R> implements Func1 {

	final ScopeRequestPresenter presenter;

	EmailPhoneCaptureFunc(ScopeRequestPresenter presenter) {
		super();
		this.presenter = presenter;
	}

	@Nullable
	public final Boolean call(ItemEvent event) {
		// No email means no email capture and no key changes for it.
		Email email = presenter.getAccountRepository().getEmail();
		if (email != null) {
			Map<String, CaptureObject> captureObjects = presenter.getCaptureObjects();
			String emailKey = DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey();
			String user = email.user();
			// Kotlin's null check throws if the account email has no user or domain, instead of
			// storing a partial capture.
			Intrinsics.checkExpressionValueIsNotNull(user, "it.user()");
			String domain = email.domain();
			Intrinsics.checkExpressionValueIsNotNull(domain, "it.domain()");
			captureObjects.put(emailKey, (CaptureObject)(new EmailCapture(user, domain)));
			// The key is taken out of the removed set and put into the added set, so it ends up
			// only in the added set.
			ScopeRequestPresenter.getRemovedKeys(presenter).remove(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey());
			ScopeRequestPresenter.getAddedKeys(presenter).add(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey());
		}

		PhoneNumber phoneNumber = presenter.getAccountRepository().getPhoneNumber();
		Boolean added;
		if (phoneNumber != null) {
			Map<String, CaptureObject> captureObjects = presenter.getCaptureObjects();
			String phoneKey = DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey();
			String countryCode = phoneNumber.countryCode();
			Intrinsics.checkExpressionValueIsNotNull(countryCode, "it.countryCode()");
			String number = phoneNumber.number();
			Intrinsics.checkExpressionValueIsNotNull(number, "it.number()");
			captureObjects.put(phoneKey, (CaptureObject)(new PhoneCapture(countryCode, number, (String)null, 4, (DefaultConstructorMarker)null)));
			ScopeRequestPresenter.getRemovedKeys(presenter).remove(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey());
			// Set.add gives true if the phone key was newly added and false if it was already
			// there.
			added = ScopeRequestPresenter.getAddedKeys(presenter).add(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey());
		} else {
			// Null signals that no phone number exists; the email outcome never affects this
			// result.
			added = null;
		}

		return added;
	}

	@Override
	public Object call(Object value) {
		ItemEvent event = (ItemEvent) value;
		return this.call(event);
	}
}
