package app.bridge;

import app.Function;

/**
 * Function that passes the captured function and each {@link Element} to
 * {@link NumberOps#elementFold}.
 */
final class ElementFoldBridge implements Function {
    private final Function F;
    private ElementFoldBridge(Function F) { this.F = F; }
    public static Function of(Function F) { return new ElementFoldBridge(F); }
    /**
     * F is fixed per instance; the input must be an Element or null, or ClassCastException
     * follows.
     */
    @Override public Object apply(Object o) {
        return NumberOps.elementFold(F, (Element) o);
    }
}
