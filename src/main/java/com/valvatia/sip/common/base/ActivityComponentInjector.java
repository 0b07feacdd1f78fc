/*
 * Writes a DataManager straight into InjectableActivity's package-private field. The private
 * constructor leaves only the static method.
 */
package com.valvatia.sip.common.base;

import com.valvatia.sip.database.DataManager;

/**
 * Sets the field declared on InjectableActivity, in the style of a generated members injector.
 */
public final class ActivityComponentInjector {
    private ActivityComponentInjector() {
    }

    public static void injectDataManager(InjectableActivity instance, DataManager dataManager) {
        instance.activityDataManager = dataManager;
    }
}
