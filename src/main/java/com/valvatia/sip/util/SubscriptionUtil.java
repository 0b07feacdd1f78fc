/*
 * Unsubscribes only a non-null, still-active subscription, so passing null or an already-ended
 * subscription does nothing.
 */
package com.valvatia.sip.util;

import rx.Subscription;

public class SubscriptionUtil {

    public static void unsubscribeIfActive(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
