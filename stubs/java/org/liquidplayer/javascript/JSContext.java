package org.liquidplayer.javascript;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ScriptableObject;

import stubs.rhino.RhinoBridge;

/**
 * Stand-in for LiquidCore's JSContext (native, not served): a Rhino global scope, which is also the
 * global object. Scripts and calls into them run one at a time per context, as on LiquidCore's
 * single JavaScript thread.
 */
public class JSContext extends JSObject {

    final ScriptableObject scope;

    public JSContext() {
        Context cx = RhinoBridge.enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
        context = this;
        value = scope;
    }

    public synchronized JSValue evaluateScript(String script) {
        Context cx = RhinoBridge.enter();
        try {
            // Script errors escape as Rhino exceptions; LiquidCore reports them as JSException
            // instead.
            return new JSValue(this, cx.evaluateString(scope, script, "script", 1, null), true);
        } finally {
            Context.exit();
        }
    }
}
