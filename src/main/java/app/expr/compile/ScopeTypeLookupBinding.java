/*
 * Binds one ScopeType into a Function whose apply returns that ScopeType's lookup for the given
 * argument.
 */
package app.expr.compile;

import app.Function;

final class ScopeTypeLookupBinding implements Function {
    private final ScopeType scopeType;

    private ScopeTypeLookupBinding(ScopeType scopeType) {
        this.scopeType = scopeType;
    }

    public static Function of(ScopeType scopeType) {
        return new ScopeTypeLookupBinding(scopeType);
    }

    @Override
    public Object apply(Object e) {
        return scopeType.lookup(e);
    }
}
