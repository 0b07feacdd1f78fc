package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for J2V8's V8Function (native V8, not runnable here): a handle on a Rhino function.
 */
public class V8Function extends V8Object {

    V8Function(V8 runtime, Scriptable function) {
        super(runtime, function);
    }

    /** Calls the function with receiver as "this"; returns the result as a Java value. */
    public Object call(V8Object receiver, V8Array parameters) {
        Context cx = V8.enter();
        try {
            Object[] args = parameters == null ? new Object[0] : ((NativeArray) parameters.object).toArray();
            Scriptable self = receiver == null ? runtime.scope() : receiver.object;
            return toJava(runtime, ((Function) object).call(cx, runtime.scope(), self, args));
        } finally {
            Context.exit();
        }
    }

    @Override
    public V8Function twin() {
        return new V8Function(runtime, object);
    }
}
