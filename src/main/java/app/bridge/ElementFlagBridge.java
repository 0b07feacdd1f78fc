package app.bridge;

import app.Function;

/**
 * Function that passes the captured flag and each {@link Element} to
 * {@link TransformOps#elementFlag}.
 */
final class ElementFlagBridge implements Function {
    private final boolean element;
    private ElementFlagBridge(boolean element) { this.element = element; }
    public static Function of(boolean element) { return new ElementFlagBridge(element); }
    /**
     * The flag is fixed per instance, so true and false need separate instances.
     */
    @Override public Object apply(Object e) {
        return TransformOps.elementFlag(element, (Element) e);
    }
}
