package app.bridge;

import app.Function;

/**
 * Stateless function that passes each {@link Element} to
 * {@link TransformOps#elementA}.
 */
final class ElementTransformBridge implements Function {
    private static final ElementTransformBridge I = new ElementTransformBridge();
    private ElementTransformBridge() {}
    public static Function get() { return I; }
    /**
     * The input must be an Element or null; other types throw ClassCastException before elementA.
     */
    @Override public Object apply(Object o) {
        return TransformOps.elementA((Element) o);
    }
}
