package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;

import java.lang.reflect.Method;

import stubs.rhino.RhinoBridge;

/**
 * Stand-in for LiquidCore's JSFunction (native, not served). A subclass made with (ctx, name) is a
 * script function that calls this object's method of that name, its arguments converted to the
 * method's parameter types (JSValue, JSObject, JSFunction, String, numbers, booleans).
 */
public class JSFunction extends JSObject {

    JSFunction(JSContext ctx, Function function) {
        super(ctx, function);
    }

    public JSFunction(JSContext ctx, String methodName) {
        super(ctx, null);
        Method method = null;
        for (Class<?> c = getClass(); method == null && c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName)) {
                    method = m;
                }
            }
        }
        if (method == null) {
            throw new IllegalArgumentException("No method " + methodName);
        }
        value = RhinoBridge.javaMethod(this, method, ctx.scope, (arg, type) -> convert(ctx, arg, type));
    }

    /** Calls the function with thiz as "this" (the global object when null). */
    public JSValue call(JSObject thiz, Object... args) {
        synchronized (context) {
            Context cx = RhinoBridge.enter();
            try {
                Object[] jsArgs = new Object[args == null ? 0 : args.length];
                for (int i = 0; i < jsArgs.length; i++) {
                    jsArgs[i] = RhinoBridge.toJS(context.scope, args[i]);
                }
                Scriptable self = thiz == null ? context.scope : (Scriptable) thiz.value;
                // A script error thrown by the function escapes as a Rhino exception, unlike
                // LiquidCore, which reports it as a JSException or passes it to the context's
                // exception handler.
                return new JSValue(context, ((Function) value).call(cx, context.scope, self, jsArgs), true);
            } finally {
                Context.exit();
            }
        }
    }

    public JSValue apply(JSObject thiz, Object[] args) {
        return call(thiz, args);
    }
}
