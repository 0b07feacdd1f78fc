package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

import stubs.rhino.RhinoBridge;

/**
 * Stand-in for J2V8's runtime (com.eclipsesource.v8, native V8, not runnable here): the members the
 * app calls, handing on to Mozilla Rhino. The runtime is the global object, as in J2V8.
 */
public class V8 extends V8Object {

    V8() {
        super(null, null);
        Context cx = enter();
        try {
            object = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
        runtime = this;
    }

    public static V8 createV8Runtime() {
        return new V8();
    }

    /**
     * Script errors come out as Rhino exceptions here, where J2V8 throws
     * V8ScriptCompilationException or V8ScriptExecutionException.
     */
    public void executeVoidScript(String script) {
        Context cx = enter();
        try {
            cx.evaluateString(object, script, "script", 1, null);
        } finally {
            Context.exit();
        }
    }

    /** Enters a Rhino context on this thread (interpreted, ES6); pair with Context.exit(). */
    static Context enter() {
        return RhinoBridge.enter();
    }

    ScriptableObject scope() {
        return (ScriptableObject) object;
    }
}
