/*
 * Sends SDK log calls to the Android log: method traces at debug level, exceptions at error level
 * with their stack trace, and info messages under the caller's tag.
 */
package net.syvodor.snap.util.log;

import android.app.Application;
import android.util.Log;

/**
 * The logger used when logging is on: writes to the Android log, tagged with the application's
 * package name unless a tag is given.
 */
public class DebugLog implements Logger {
    private final String tag;

    public DebugLog(Application application) {
        // Fixed once at construction; logMethod and logException always use it.
        this.tag = application.getPackageName();
    }

    @Override
    public void logMethod() {
        // [0] is getStackTrace, [1] this method, [2] its caller.
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        if (stack.length > 2) {
            StackTraceElement caller = stack[2];
            Log.d(tag, caller.getClassName() + "." + caller.getMethodName());
        }
    }

    @Override
    public void logException(Throwable throwable) {
        Log.e(tag, throwable.getMessage(), throwable);
    }

    @Override
    public void i(String tag, String message) {
        // Uses the tag passed in, not the package-name tag.
        Log.i(tag, message);
    }
}
