/*
 * A Function view of a ScopeType: apply passes the argument to lookup on the stored instance and
 * returns the result unchanged.
 */
package app.expr.compile;

import app.Function;

final class ScopeTypeLookupMapper implements Function {
    private final ScopeType scopeType;

    private ScopeTypeLookupMapper(ScopeType scopeType) {
        this.scopeType = scopeType;
    }

    public static Function of(ScopeType scopeType) {
        return new ScopeTypeLookupMapper(scopeType);
    }

    @Override
    public Object apply(Object e) {
        return scopeType.lookup(e);
    }
}
