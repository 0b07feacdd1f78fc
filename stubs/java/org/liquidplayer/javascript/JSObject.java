package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import stubs.rhino.RhinoBridge;

/**
 * Stand-in for LiquidCore's JSObject (native, not served): a handle on a Rhino object. The no-argument
 * form belongs to no context and holds undefined.
 */
public class JSObject extends JSValue {

    public JSObject() {
    }

    JSObject(JSContext ctx, Object scriptValue) {
        super(ctx, scriptValue, true);
    }

    /** A new empty object in ctx. */
    public JSObject(JSContext ctx) {
        super(ctx, newObject(ctx), true);
    }

    private static Object newObject(JSContext ctx) {
        Context cx = RhinoBridge.enter();
        try {
            return cx.newObject(ctx.scope);
        } finally {
            Context.exit();
        }
    }

    /** The named property; undefined when it is absent. */
    public JSValue property(String name) {
        Object v = value instanceof Scriptable ? ScriptableObject.getProperty((Scriptable) value, name) : Scriptable.NOT_FOUND;
        return new JSValue(context, v == Scriptable.NOT_FOUND ? Undefined.instance : v, true);
    }

    /** Sets the named property to a Java value or handle. */
    public void property(String name, Object val) {
        ScriptableObject.putProperty((Scriptable) value, name, RhinoBridge.toJS(context.scope, val));
    }

    public boolean hasProperty(String name) {
        return value instanceof Scriptable && ScriptableObject.hasProperty((Scriptable) value, name);
    }
}
