/*
 * Holds no fields or methods beyond its public no-argument constructor.
 */
package com.valvatia.sip.ui.scoperequest;

public final class ScopeRequestPresenterModule {

    public ScopeRequestPresenterModule() {
    }
}
