/*
 * Static setters that assign BaseActivity's two package-private injected fields directly, one call
 * per field. Nothing here checks for null or for a field that is already set.
 */
package com.valvatia.sip.common.base;

import com.valvatia.sip.database.DataManager;
import com.valvatia.sip.repository.EventBus;

/**
 * Sets the fields declared on BaseActivity, in the style of a generated members injector.
 */
public final class BaseActivityInjector {
    private BaseActivityInjector() {
    }

    public static void injectDataManager(BaseActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectEventBus(BaseActivity instance, EventBus eventBus) {
        instance.eventBus = eventBus;
    }
}
