/*
 * Runs a countdown on a coroutine: start launches a job that calls onTimerTick, waits delayMs,
 * repeats timeoutMs / delayMs times, then calls onTimerFinish. The constructor rejects bad
 * timings, and cancel and isActive act on the job from the latest start.
 */
package com.valvatia.credentialwallet.util

import com.valvatia.shared.CoroutineContextProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class Timer @JvmOverloads constructor(private val timeoutMs: Int, private val delayMs: Long = 1000) {

    private var timerJob: Job? = null

    init {
        if (timeoutMs <= 0) {
            throw IllegalArgumentException("timeoutMs must be positive, was $timeoutMs")
        }
        if (delayMs <= 0) {
            throw IllegalArgumentException("delayMs must be positive, was $delayMs")
        }
        if (timeoutMs < delayMs) {
            throw IllegalArgumentException("timeoutMs($timeoutMs)  must be larger than delayMs ($delayMs)")
        }
    }

    fun cancel() {
        Timber.d("Timer cancel")
        timerJob?.cancel()
    }

    fun isActive(): Boolean {
        return timerJob?.isActive ?: false
    }

    @JvmOverloads
    fun start(onTimerTick: () -> Unit = {}, onTimerFinish: () -> Unit, context: CoroutineContext = CoroutineContextProvider().main) {
        Timber.d("Timer started for %d ms", timeoutMs)
        // Integer division drops any remainder: 2500 ms with a 1000 ms delay gives 2 ticks, so
        // finish runs after about 2000 ms.
        val maxTimeoutCount = timeoutMs / delayMs
        timerJob = GlobalScope.launch(context) {
            for (i in maxTimeoutCount downTo 1) {
                Timber.d("Timer tick")
                // The tick runs before the delay, so the first tick is immediate.
                onTimerTick()
                delay(delayMs)
            }
            Timber.d("Timer finished")
            onTimerFinish()
        }
    }
}
