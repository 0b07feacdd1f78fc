package app.bridge;

import app.Function;
import app.core.Owner;

/**
 * Function that passes the captured {@link Owner} and each value to
 * {@link Query#ownerOf}.
 */
final class QueryOwnerBridge implements Function {

    private final Owner owner;

    private QueryOwnerBridge(Owner owner) { this.owner = owner; }

    public static Function of(Owner owner) { return new QueryOwnerBridge(owner); }

    /**
     * Any value is accepted without a cast; only the captured owner is fixed per instance.
     */
    @Override public Object apply(Object o) {
        return Query.ownerOf(owner, o);
    }
}
