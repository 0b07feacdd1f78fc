/*
 * Adds one injected field, package-private so that ActivityComponentInjector can set it.
 */
package com.valvatia.sip.common.base;

import com.valvatia.sip.database.DataManager;

import javax.inject.Inject;

/**
 * Base of the screens behind the lock, each with its presenter: besides the base pair it gets its
 * own DataManager from ActivityComponentInjector (the launch and lock screens do not).
 */
public abstract class InjectableActivity extends BaseActivity {

    @Inject
    DataManager activityDataManager;
}
