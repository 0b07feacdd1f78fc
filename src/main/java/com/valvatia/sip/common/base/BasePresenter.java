/*
 * Keeps at most one view. attachView replaces any previous view without detaching it first, and
 * onCleared only detaches.
 */
package com.valvatia.sip.common.base;

/**
 * Holds the attached view between attachView and detachView; getView() is null outside that span.
 */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return this.view;
    }

    /**
     * The end of the presenter's screen: the view is let go.
     */
    public void onCleared() {
        detachView();
    }
}
