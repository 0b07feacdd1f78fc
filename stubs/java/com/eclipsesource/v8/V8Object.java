package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for J2V8's V8Object (native V8, not runnable here): a handle on a Rhino object with the
 * members the app calls. Rhino collects garbage itself, so release() only drops the handle.
 */
public class V8Object {

    V8 runtime;
    Scriptable object;

    V8Object(V8 runtime, Scriptable object) {
        this.runtime = runtime;
        this.object = object;
    }

    public V8Object(V8 runtime) {
        this.runtime = runtime;
        Context cx = V8.enter();
        try {
            this.object = cx.newObject(runtime.scope());
        } finally {
            Context.exit();
        }
    }

    public V8Object add(String key, Object value) {
        Context cx = V8.enter();
        try {
            ScriptableObject.putProperty(object, key, toJS(runtime, value));
        } finally {
            Context.exit();
        }
        return this;
    }

    public V8Object getObject(String key) {
        Object value = ScriptableObject.getProperty(object, key);
        return value instanceof Scriptable ? wrap(runtime, (Scriptable) value) : null;
    }

    public Object executeFunction(String name, V8Array parameters) {
        Context cx = V8.enter();
        try {
            Object fn = ScriptableObject.getProperty(object, name);
            if (!(fn instanceof Function)) {
                throw new IllegalArgumentException("Not a function: " + name);
            }
            Object[] args = parameters == null ? new Object[0] : ((NativeArray) parameters.object).toArray();
            return toJava(runtime, ((Function) fn).call(cx, runtime.scope(), object, args));
        } finally {
            Context.exit();
        }
    }

    public V8Object executeObjectFunction(String name, V8Array parameters) {
        return (V8Object) executeFunction(name, parameters);
    }

    public String executeStringFunction(String name, V8Array parameters) {
        Object result = executeFunction(name, parameters);
        return result == null ? null : result.toString();
    }

    public boolean executeBooleanFunction(String name, V8Array parameters) {
        return Boolean.TRUE.equals(executeFunction(name, parameters));
    }

    /**
     * Makes javaMethodName of receiver (found by parameterTypes) callable from scripts as jsName;
     * script arguments are converted to those types.
     */
    public V8Object registerJavaMethod(Object receiver, String javaMethodName, String jsName, Class<?>[] parameterTypes) {
        final Method method;
        try {
            method = receiver.getClass().getMethod(javaMethodName, parameterTypes);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        final V8 rt = runtime;
        BaseFunction fn = new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < javaArgs.length; i++) {
                    javaArgs[i] = convert(rt, i < args.length ? args[i] : null, parameterTypes[i]);
                }
                try {
                    return toJS(rt, method.invoke(receiver, javaArgs));
                } catch (InvocationTargetException e) {
                    throw Context.throwAsScriptRuntimeEx(e.getCause());
                } catch (IllegalAccessException e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }
        };
        ScriptableObject.putProperty(object, jsName, fn);
        return this;
    }

    public V8Object twin() {
        return wrap(runtime, object);
    }

    public void release() {
    }

    public boolean isUndefined() {
        return object == null;
    }

    @Override
    public String toString() {
        Context.enter();
        try {
            return Context.toString(object);
        } finally {
            Context.exit();
        }
    }

    static V8Object wrap(V8 runtime, Scriptable value) {
        if (value instanceof Function) {
            return new V8Function(runtime, value);
        }
        if (value instanceof NativeArray) {
            return new V8Array(runtime, value);
        }
        return new V8Object(runtime, value);
    }

    /** A Java value as a script value: handles unwrap, maps and lists become objects and arrays. */
    static Object toJS(V8 runtime, Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof V8Object) {
            return ((V8Object) value).object;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        Context cx = V8.enter();
        try {
            if (value instanceof Map) {
                Scriptable obj = cx.newObject(runtime.scope());
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    ScriptableObject.putProperty(obj, String.valueOf(e.getKey()), toJS(runtime, e.getValue()));
                }
                return obj;
            }
            if (value instanceof List) {
                List<?> list = (List<?>) value;
                Object[] items = new Object[list.size()];
                for (int i = 0; i < items.length; i++) {
                    items[i] = toJS(runtime, list.get(i));
                }
                return cx.newArray(runtime.scope(), items);
            }
            return Context.javaToJS(value, runtime.scope());
        } finally {
            Context.exit();
        }
    }

    /** A script value as a Java value: numbers as Integer when whole, objects as handles. */
    static Object toJava(V8 runtime, Object value) {
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
        }
        if (value instanceof Scriptable) {
            return wrap(runtime, (Scriptable) value);
        }
        return value;
    }

    private static Object convert(V8 runtime, Object value, Class<?> type) {
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (type == String.class) {
            return Context.toString(value);
        }
        if (type == Integer.class || type == int.class) {
            return (int) Context.toNumber(value);
        }
        if (type == Boolean.class || type == boolean.class) {
            return Context.toBoolean(value);
        }
        if (V8Object.class.isAssignableFrom(type)) {
            return value instanceof Scriptable ? wrap(runtime, (Scriptable) value) : null;
        }
        return toJava(runtime, value);
    }
}
