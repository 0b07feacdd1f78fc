/*
 * Wraps a ScopeType so it can be used as a Function; each apply returns the ScopeType's lookup of
 * the argument.
 */
package app.expr.compile;

import app.Function;

final class ScopeTypeLookup implements Function {
    private final ScopeType scopeType;

    private ScopeTypeLookup(ScopeType scopeType) {
        this.scopeType = scopeType;
    }

    public static Function of(ScopeType scopeType) {
        return new ScopeTypeLookup(scopeType);
    }

    @Override
    public Object apply(Object e) {
        return scopeType.lookup(e);
    }
}
