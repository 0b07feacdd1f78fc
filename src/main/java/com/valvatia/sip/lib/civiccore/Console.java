package com.valvatia.sip.lib.civiccore;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Object;

import o.a.c_2;

/**
 * Exposes console.log and console.error to scripts. Script error maps to err. A null message fails
 * on toString.
 */
class Console {
    public static void register(V8 runtime) {
        Console Console = new Console();
        V8Object console = new V8Object(runtime);
        runtime.add("console", console);
        console.registerJavaMethod(Console, "log", "log", new Class<?>[]{Object.class});
        console.registerJavaMethod(Console, "err", "error", new Class<?>[]{Object.class});
        console.release();
    }

    public void err(Object message) {
        c_2.b("CivicCore log [ERROR] %s", message.toString());
    }

    public void log(Object message) {
        c_2.c("CivicCore log [INFO] %s", message.toString());
    }
}
