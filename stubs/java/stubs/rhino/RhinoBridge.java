/*
 * Converts Java values to Rhino script values and exposes Java methods as script functions.
 * javaMethod runs each incoming argument through the given converter and pads missing ones with
 * undefined. It then invokes the method reflectively and passes any non-void result to toJS. toJS
 * recurses through map values and list items and turns every number into a double. Exceptions the
 * method throws resurface as script errors.
 */
package stubs.rhino;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-ins for the two native JavaScript engines (J2V8 in com.eclipsesource.v8 and
 * LiquidCore in org.liquidplayer.javascript), not a class of either: the code they share to hand on
 * to Mozilla Rhino. Entering a context, turning Java values into script values, and a script
 * function that calls a Java method.
 */
public final class RhinoBridge {

    /** A stand-in handle on a script value. */
    public interface Handle {
        Object scriptValue();
    }

    /** Turns one script argument into a Java argument of the given parameter type. */
    public interface ArgumentConverter {
        Object convert(Object scriptValue, Class<?> type);
    }

    private RhinoBridge() {
    }

    /** Enters a Rhino context on this thread (interpreted, ES6); pair with Context.exit(). */
    public static Context enter() {
        Context cx = Context.enter();
        cx.setOptimizationLevel(-1);
        cx.setLanguageVersion(Context.VERSION_ES6);
        return cx;
    }

    /** A Java value as a script value: handles unwrap, maps and lists become objects and arrays. */
    public static Object toJS(Scriptable scope, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof Handle) {
            return ((Handle) value).scriptValue();
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Context cx = enter();
        try {
            if (value instanceof Map) {
                Scriptable obj = cx.newObject(scope);
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    ScriptableObject.putProperty(obj, String.valueOf(e.getKey()), toJS(scope, e.getValue()));
                }
                return obj;
            }
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                Object[] items = new Object[list.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = toJS(scope, list.get(i));
                }
                return cx.newArray(scope, items);
            }
            return Context.javaToJS(value, scope);
        } finally {
            Context.exit();
        }
    }

    /**
     * A script function that calls method on receiver: each script argument is converted to the
     * method's parameter type, the result back to a script value; a missing argument is undefined.
     */
    public static BaseFunction javaMethod(Object receiver, Method method, Scriptable scope, ArgumentConverter converter) {
        method.setAccessible(true);
        Class<?>[] types = method.getParameterTypes();
        return new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[types.length];
                for (int i = 0; i < javaArgs.length; i++) {
                    javaArgs[i] = converter.convert(i < args.length ? args[i] : Undefined.instance, types[i]);
                }
                try {
                    Object result = method.invoke(receiver, javaArgs);
                    return method.getReturnType() == void.class ? Undefined.instance : toJS(scope, result);
                } catch (InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                } catch (IllegalAccessException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }
        };
    }
}
