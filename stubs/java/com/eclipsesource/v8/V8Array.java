/*
 * Wraps a Rhino array through V8Object; push appends at the current length inside a Rhino context,
 * and twin shares the same array.
 */
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for J2V8's V8Array (native V8, not runnable here): a handle on a Rhino array.
 */
public class V8Array extends V8Object {

    V8Array(V8 runtime, Scriptable array) {
        super(runtime, array);
    }

    public V8Array(V8 runtime) {
        super(runtime, newArray(runtime));
    }

    private static Scriptable newArray(V8 runtime) {
        Context cx = V8.enter();
        try {
            return cx.newArray(runtime.scope(), 0);
        } finally {
            Context.exit();
        }
    }

    public V8Array push(Object value) {
        NativeArray array = (NativeArray) object;
        Context.enter();
        try {
            array.put((int) array.getLength(), array, toJS(runtime, value));
        } finally {
            Context.exit();
        }
        return this;
    }

    public int length() {
        return (int) ((NativeArray) object).getLength();
    }

    @Override
    public V8Array twin() {
        return new V8Array(runtime, object);
    }
}
