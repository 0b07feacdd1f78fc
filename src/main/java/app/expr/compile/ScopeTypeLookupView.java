/*
 * Presents a stored ScopeType as a Function, answering each apply call with that ScopeType's
 * lookup of the argument.
 */
package app.expr.compile;

import app.Function;

final class ScopeTypeLookupView implements Function {
    private final ScopeType scopeType;

    private ScopeTypeLookupView(ScopeType scopeType) {
        this.scopeType = scopeType;
    }

    public static Function of(ScopeType scopeType) {
        return new ScopeTypeLookupView(scopeType);
    }

    @Override
    public Object apply(Object e) {
        return scopeType.lookup(e);
    }
}
