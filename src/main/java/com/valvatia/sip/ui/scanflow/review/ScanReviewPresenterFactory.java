/*
 * Dagger factory for ScanReviewPresenter: get and createPresenter pull an EventBus from the
 * provider on each call and build a new presenter, while newInstance takes the bus directly.
 * Nothing is cached, so each get returns a separate instance.
 */
package com.valvatia.sip.ui.scanflow.review;

import com.valvatia.sip.repository.EventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanReviewPresenterFactory implements Factory<ScanReviewPresenter> {
    private final Provider<EventBus> busProvider;

    public ScanReviewPresenterFactory(Provider<EventBus> busProvider) {
        this.busProvider = busProvider;
    }

    public static ScanReviewPresenterFactory create(Provider<EventBus> busProvider) {
        return new ScanReviewPresenterFactory(busProvider);
    }

    public static ScanReviewPresenter createPresenter(Provider<EventBus> busProvider) {
        return new ScanReviewPresenter(busProvider.get());
    }

    public static ScanReviewPresenter newInstance(EventBus bus) {
        return new ScanReviewPresenter(bus);
    }

    @Override
    public ScanReviewPresenter get() {
        return createPresenter(busProvider);
    }
}
