/*
 * Stateless shared action that logs each throwable it receives at error level through Timber.
 */
package com.valvatia.sip.ui.scoperequest;

import rx.functions.Action1;

final class ThrowableLogAction<T> implements Action1<Throwable> {

	public static final ThrowableLogAction INSTANCE = new ThrowableLogAction();

	@Override
	public final void call(Throwable throwable) {
		timber.log.Timber.e(throwable);
	}
}
