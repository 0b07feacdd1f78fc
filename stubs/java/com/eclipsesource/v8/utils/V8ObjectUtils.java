package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Access;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.NativeArray;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for J2V8's V8ObjectUtils (native V8, not runnable here): converts between script objects
 * (Rhino, through the V8 stand-in handles) and Java maps and lists.
 */
public final class V8ObjectUtils {

    private V8ObjectUtils() {
    }

    /** A script object as a map: nested objects become maps, arrays lists, whole numbers Integer. */
    public static Map<String, ? super Object> toMap(V8Object object) {
        if (object == null) {
            return Collections.emptyMap();
        }
        return toMap(V8Access.scriptable(object));
    }

    public static List<? super Object> toList(V8Array array) {
        return array == null ? Collections.emptyList() : toList((NativeArray) V8Access.scriptable(array));
    }

    /** A map as a script object of runtime. */
    public static V8Object toV8Object(V8 runtime, Map<String, ? extends Object> map) {
        V8Object rv = new V8Object(runtime);
        for (Map.Entry<String, ? extends Object> e : map.entrySet()) {
            rv.add(e.getKey(), e.getValue());
        }
        return rv;
    }

    /**
     * Recurses with no record of objects already visited, so an object that contains itself
     * overflows the stack; J2V8's toMap keeps a cache that maps such a cycle back to the same map.
     */
    private static Map<String, ? super Object> toMap(Scriptable s) {
        Map<String, ? super Object> rv = new LinkedHashMap<>();
        Context.enter();
        try {
            for (Object id : s.getIds()) {
                String key = String.valueOf(id);
                rv.put(key, value(ScriptableObject.getProperty(s, key)));
            }
        } finally {
            Context.exit();
        }
        return rv;
    }

    private static List<? super Object> toList(NativeArray array) {
        List<? super Object> rv = new ArrayList<>();
        for (int i = 0; i < array.getLength(); i++) {
            rv.add(value(array.get(i, array)));
        }
        return rv;
    }

    private static Object value(Object v) {
        if (v == null || v instanceof Undefined || v == Scriptable.NOT_FOUND) {
            return null;
        }
        if (v instanceof CharSequence) {
            return v.toString();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? (Object) (int) d : (Object) d;
        }
        if (v instanceof NativeArray) {
            return toList((NativeArray) v);
        }
        if (v instanceof Scriptable && !(v instanceof org.mozilla.javascript.Function)) {
            return toMap((Scriptable) v);
        }
        return v;
    }
}
