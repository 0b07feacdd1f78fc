package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.NativeJSON;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.Undefined;

import stubs.rhino.RhinoBridge;

/**
 * Stand-in for LiquidCore's JSValue (org.liquidplayer.javascript, native, not served): a handle on a
 * Mozilla Rhino value with the members the credential wallet calls.
 */
public class JSValue implements RhinoBridge.Handle {

    JSContext context;
    Object value;

    JSValue() {
        value = Undefined.instance;
    }

    JSValue(JSContext ctx, Object scriptValue, boolean raw) {
        context = ctx;
        value = scriptValue;
    }

    /** A Java value in ctx: null is the script's null, maps and lists become objects and arrays. */
    public JSValue(JSContext ctx, Object val) {
        this(ctx, RhinoBridge.toJS(ctx.scope, val), true);
    }

    @Override
    public Object scriptValue() {
        return value;
    }

    public boolean isUndefined() {
        return value instanceof Undefined;
    }

    public boolean isNull() {
        return value == null;
    }

    public boolean isBoolean() {
        return value instanceof Boolean;
    }

    public Double toNumber() {
        return Context.toNumber(value);
    }

    public JSObject toObject() {
        return new JSObject(context, value);
    }

    /** The value as a function, or null when it is none. */
    public JSFunction toFunction() {
        return value instanceof Function ? new JSFunction(context, (Function) value) : null;
    }

    /** The elements of an array value (empty for any other value). */
    public JSArray<JSValue> toJSArray() {
        // The elements are copied into a new list, so changing the list never changes the script
        // array, unlike LiquidCore, whose JSArray reads and writes the array itself.
        JSArray<JSValue> rv = new JSArray<>();
        if (value instanceof NativeArray) {
            for (Object item : ((NativeArray) value).toArray()) {
                rv.add(new JSValue(context, item, true));
            }
        }
        return rv;
    }

    /** JSON.stringify of the value ("null" for undefined). */
    public String toJSON() {
        Context cx = RhinoBridge.enter();
        try {
            Object json = NativeJSON.stringify(cx, context.scope, value, null, null);
            return json instanceof Undefined ? "null" : json.toString();
        } finally {
            Context.exit();
        }
    }

    @Override
    public String toString() {
        Context.enter();
        try {
            return Context.toString(value);
        } finally {
            Context.exit();
        }
    }

    /** A script argument as a Java argument of type (the conversions a JSFunction method takes). */
    static Object convert(JSContext ctx, Object arg, Class<?> type) {
        if (type == JSFunction.class) {
            return arg instanceof Function ? new JSFunction(ctx, (Function) arg) : null;
        }
        if (type == JSObject.class) {
            return new JSObject(ctx, arg);
        }
        if (type == JSValue.class) {
            return new JSValue(ctx, arg, true);
        }
        if (arg == null || arg instanceof Undefined) {
            return type.isPrimitive() ? Context.jsToJava(0, type) : null;
        }
        if (type == String.class) {
            return Context.toString(arg);
        }
        if (type == int.class || type == Integer.class) {
            return (int) Context.toNumber(arg);
        }
        if (type == long.class || type == Long.class) {
            return (long) Context.toNumber(arg);
        }
        if (type == double.class || type == Double.class) {
            return Context.toNumber(arg);
        }
        if (type == boolean.class || type == Boolean.class) {
            return Context.toBoolean(arg);
        }
        return arg instanceof Scriptable ? new JSObject(ctx, arg) : arg;
    }
}
