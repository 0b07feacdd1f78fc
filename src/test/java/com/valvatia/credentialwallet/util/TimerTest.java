/*
 * Checks Timer, built from a timeout and a period in milliseconds: start calls the tick callback
 * once per whole period inside the timeout and then the finish callback, on the dispatcher it is
 * given. A latch lets the test thread wait for the finish callback, which runs on an IO thread,
 * and the constructor rejects a timeout shorter than the period.
 */
package com.valvatia.credentialwallet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timer behind the wallet script's setTimeout and setInterval. */
@RunWith(RobolectricTestRunner.class)
public class TimerTest {

    @Test
    public void ticksOncePerWholeDelayThenFinishes() throws Exception {
        // An AtomicInteger because ticks are counted on an IO thread and read on the test thread.
        AtomicInteger ticks = new AtomicInteger();
        CountDownLatch finished = new CountDownLatch(1);
        Timer timer = new Timer(250, 100);
        timer.start(() -> { ticks.incrementAndGet(); return Unit.INSTANCE; },
                () -> { finished.countDown(); return Unit.INSTANCE; }, Dispatchers.getIO());
        assertTrue(finished.await(5, TimeUnit.SECONDS));
        // 250 / 100 leaves two whole periods, so two ticks come before the finish.
        assertEquals(2, ticks.get());
    }

    @Test
    public void aTimeoutShorterThanTheDelayIsRefused() {
        // A timeout of 100 with a period of 200 leaves no whole period, and the constructor
        // throws.
        assertThrows(IllegalArgumentException.class, () -> new Timer(100, 200));
    }
}
