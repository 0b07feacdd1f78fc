package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Element} to
 * {@link TransformOps#elementB}.
 */
final class ElementTransformAltBridge implements Function {
    private static final ElementTransformAltBridge I = new ElementTransformAltBridge();
    private ElementTransformAltBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be an Element or null; other types throw ClassCastException before elementB.
     */
    @Override public Object apply(Object o) {
        return TransformOps.elementB((Element) o);
    }
}
