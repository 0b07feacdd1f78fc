/*
 * Installs a global console object whose log and error calls reach Timber at info and error level,
 * each message turned to text with toString and prefixed "CivicCore log".
 */
package com.valvatia.sip.lib.civiccore;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import timber.log.Timber;

class Console {
    public static void register(V8 runtime) {
        Console Console = new Console();
        V8Object console = new V8Object(runtime);
        runtime.add("console", console);
        console.registerJavaMethod(Console, "log", "log", new Class<?>[]{Object.class});
        // JavaScript console.error is bound to the Java method err.
        console.registerJavaMethod(Console, "err", "error", new Class<?>[]{Object.class});
        console.release();
    }

    public void err(Object message) {
        Timber.e("CivicCore log [ERROR] %s", message.toString());
    }

    public void log(Object message) {
        Timber.i("CivicCore log [INFO] %s", message.toString());
    }
}
