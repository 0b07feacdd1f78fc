package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import stubs.rhino.RhinoBridge;

import java.lang.reflect.Method;

/**
 * Stand-in for J2V8's V8Object (native V8, not runnable here): a handle on a Rhino object with the
 * members the app calls. Rhino collects garbage itself, so release() only drops the handle.
 */
public class V8Object implements RhinoBridge.Handle {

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

    /**
     * No thread check here, while J2V8 throws an Error when a runtime is used from a thread that
     * does not hold its locker.
     */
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

    /**
     * Any non-null result is turned into text here, while J2V8 throws V8ResultUndefined for a
     * result that is not a string.
     */
    public String executeStringFunction(String name, V8Array parameters) {
        Object result = executeFunction(name, parameters);
        return result == null ? null : result.toString();
    }

    /**
     * Any result but true gives false here, while J2V8 throws V8ResultUndefined for a result that
     * is not a boolean.
     */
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
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        final V8 rt = runtime;
        ScriptableObject.putProperty(object, jsName, RhinoBridge.javaMethod(receiver, method, rt.scope(), (value, type) -> convert(rt, value, type)));
        return this;
    }

    @Override
    public Object scriptValue() {
        return object;
    }

    public V8Object twin() {
        return wrap(runtime, object);
    }

    /**
     * A released handle keeps working here, while J2V8 frees the native handle and throws
     * IllegalStateException on later use.
     */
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

    /** A Java value as a script value (the code the engine stand-ins share). */
    static Object toJS(V8 runtime, Object value) {
        return RhinoBridge.toJS(runtime.scope(), value);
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
