/*
 * Gives the JavaScript runtime setTimeout, clearTimeout, setInterval and clearInterval through a
 * global civicTimer object. A one-thread scheduler waits out each delay, then submits the
 * JavaScript call to CivicCoreV8.executor, so the function never runs on the scheduler thread.
 * Both kinds of timer draw ids from one counter; ids maps each id to its scheduled future, and
 * functions holds interval callbacks until clearInterval releases them.
 */
package com.valvatia.sip.lib.civiccore;

import android.util.SparseArray;

import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class CivicTimer {

    V8 runtime;
    SparseArray<V8Function> functions = new SparseArray<>();
    private SparseArray<ScheduledFuture> ids = new SparseArray<>();

    /**
     * Starts at 1 and is shared, so a setTimeout followed by a setInterval return 1 and 2.
     */
    private int counter = 1;

    ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);

    CivicTimer(V8 runtime) {
        this.runtime = runtime;
    }

    static void register(V8 runtime) {
        CivicTimer timer = new CivicTimer(runtime);
        V8Object civicTimer = new V8Object(runtime);
        runtime.add("civicTimer", civicTimer);
        civicTimer.registerJavaMethod(timer, "setTimeout", "setTimeout", new Class<?>[]{V8Function.class, Integer.class});
        civicTimer.registerJavaMethod(timer, "clearTimeout", "clearTimeout", new Class<?>[]{Integer.class});
        civicTimer.registerJavaMethod(timer, "setInterval", "setInterval", new Class<?>[]{V8Function.class, Integer.class});
        civicTimer.registerJavaMethod(timer, "clearInterval", "clearInterval", new Class<?>[]{Integer.class});

        // Only the Java handle is released; the JavaScript object stays reachable through the
        // civicTimer global.
        civicTimer.release();
    }

    public void clearInterval(Integer timerID) {
        clearTimeout(timerID);
        functions.get(timerID).release();
        functions.delete(timerID);
    }

    public void clearTimeout(Integer timerID) {
        ids.get(timerID).cancel(false);
        ids.delete(timerID);
    }

    public int setInterval(V8Function fn, Integer delay) {
        int key = counter++;

        // The twin outlives the handle JavaScript passed in and is released only by clearInterval.
        V8Function fncall = fn.twin();
        functions.put(key, fncall);

        // The same delay is both first wait and period: a delay of 1000 fires at 1 s, 2 s, 3 s and
        // so on until the future is cancelled.
        ScheduledFuture timer = scheduler.scheduleAtFixedRate(() -> CivicCoreV8.executor.submit(new Runnable() {
            @Override
            public void run() {
                V8Function fn = functions.get(key);
                fn.call(fn, null);
            }
        }), delay, delay, TimeUnit.MILLISECONDS);

        ids.put(key, timer);

        return key;
    }

    public int setTimeout(V8Function callback, Integer delay) {
        int key = counter++;

        V8Function fncall = callback.twin();

        ScheduledFuture timer = scheduler.schedule(() -> CivicCoreV8.executor.submit(new Runnable() {
            @Override
            public void run() {
                fncall.call(fncall, null);
                fncall.release();
            }
        }), delay, TimeUnit.MILLISECONDS);

        ids.put(key, timer);

        return key;
    }
}
