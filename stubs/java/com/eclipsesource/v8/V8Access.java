package com.eclipsesource.v8;

import org.mozilla.javascript.Scriptable;

/**
 * Part of the J2V8 stand-in (not a J2V8 class): lets the stand-in's utils package reach the Rhino
 * object behind a handle.
 */
public final class V8Access {

    private V8Access() {
    }

    public static Scriptable scriptable(V8Object handle) {
        return handle.object;
    }
}
