/*
 * Converts between strings and V8 objects through the runtime's own JSON.parse and JSON.stringify,
 * releasing the JSON and argument-array handles each call creates; parseJSON returns a new handle
 * that the caller owns.
 */
package com.valvatia.sip.lib.civiccore;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public class Util {

    static V8Object parseJSON(String arg, V8 runtime) {
        V8Object global = runtime.getObject("JSON");
        V8Array parameters = new V8Array(runtime).push(arg);
        V8Object ret = global.executeObjectFunction("parse", parameters);
        parameters.release();
        global.release();
        return ret;
    }

    static String stringify(V8Object arg, V8 runtime) {
        V8Object global = runtime.getObject("JSON");
        V8Array parameters = new V8Array(runtime).push(arg.twin());
        String ret = global.executeStringFunction("stringify", parameters);
        parameters.release();
        global.release();
        return ret;
    }
}
