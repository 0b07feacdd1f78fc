package app.bridge;

import app.Function;

/**
 * Function that passes each {@link Character} together with the captured
 * mapper to {@link Node#mapChar}.
 */
final class CharacterBridge implements Function {

    private final Function f;

    private CharacterBridge(Function f) { this.f = f; }

    public static Function of(Function f) {
        return new CharacterBridge(f);
    }

    /**
     * Any input that is not a Character throws ClassCastException; a null input passes the cast
     * unchanged.
     */
    @Override public Object apply(Object o) {
        return Node.mapChar(f, (Character) o);
    }
}
