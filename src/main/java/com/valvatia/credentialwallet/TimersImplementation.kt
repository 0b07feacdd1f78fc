/*
 * Provides JavaScript-style timers to a LiquidCore JSContext. registerTimer installs setTimeout,
 * clearTimeout, setInterval and clearInterval on the context, and each one forwards to a companion
 * method. Each new timer takes the next id from a shared counter and is started and stored under
 * that id, while intervals also store their callback by id. Clearing an id cancels and removes its
 * Timer, and for intervals it also drops the callback. All of this state lives in the companion
 * object, so every context that registers these timers shares it.
 */
package com.valvatia.credentialwallet

import android.util.SparseArray
import com.valvatia.credentialwallet.util.Timer
import com.valvatia.shared.CoroutineContextProvider
import timber.log.Timber
import org.liquidplayer.javascript.JSContext
import org.liquidplayer.javascript.JSFunction
import org.liquidplayer.javascript.JSObject

class TimersImplementation : JSObject() {
	companion object {
		private var counter = 1
		private val ids = SparseArray<Timer>()

		fun clearInterval(id: Int) {
			Timber.d("clearInterval Called")
			// Reuses clearTimeout to cancel and remove the Timer, then drops the interval's stored
			// callback.
			this.clearTimeout(id)
			functions.delete(id)
		}

		fun clearTimeout(id: Int) {
			Timber.d("clearTimeout Called")
			// Unknown or already cleared ids are ignored
			ids.get(id)?.cancel()
			ids.delete(id)
		}

		fun registerTimer(jsContext: JSContext) {
			// Each global is an anonymous JSFunction whose method has the same name as the string
			// passed in, so JavaScript calls reach the companion method.
			jsContext.property("setTimeout", object : JSFunction(jsContext, "setTimeout") {
				fun setTimeout(callback: JSFunction, millis: Int): Int {
					return TimersImplementation.setTimeout(callback, millis)
				}
			})
			jsContext.property("clearTimeout", object : JSFunction(jsContext, "clearTimeout") {
				fun clearTimeout(id: Int) {
					TimersImplementation.clearTimeout(id)
				}
			})
			jsContext.property("setInterval", object : JSFunction(jsContext, "setInterval") {
				fun setInterval(callback: JSFunction, millis: Int): Int {
					return TimersImplementation.setInterval(callback, millis)
				}
			})
			jsContext.property("clearInterval", object : JSFunction(jsContext, "clearInterval") {
				fun clearInterval(id: Int) {
					TimersImplementation.clearInterval(id)
				}
			})
		}

		private val functions = SparseArray<JSFunction>()
		/**
		 * 10 * 60 * 1000 = 600,000 ms, passed as the interval Timer's first argument, where
		 * setTimeout passes its own delay instead.
		 */
		private const val TIMEOUT: Int = 10 * 60 * 1000

		fun setInterval(callback: JSFunction, delay: Int): Int {
			// A zero delay becomes 1 ms, so setInterval(cb, 0) ticks every 1 ms; any other value,
			// including a negative one, is kept as given.
			val delay = if (delay == 0) delay + 1 else delay

			Timber.d("setInterval Called, delay = $delay")
			// The id is read before the counter goes up, so the first timer gets id 1 and later
			// ones get 2, 3 and so on.
			val currId = TimersImplementation.counter
			TimersImplementation.counter++

			// Put the callback into our sparse array
			functions.put(currId, callback)

			val timer = Timer(TIMEOUT, delay.toLong())
			// Interval work runs on each tick and does nothing on finish, and the callback is
			// fetched by id at the moment each tick fires.
			timer.start(onTimerFinish = {}, onTimerTick = {
				Timber.d("Timer setInterval tick event firing: ${callback.toString()}")
				functions.get(currId).apply(null, null)
			}, context = CoroutineContextProvider().io)
			// Put the timer into our sparse array
			TimersImplementation.ids.put(currId, timer)
			return currId
		}

		fun setTimeout(callback: JSFunction, delay: Int): Int {
			val currId = TimersImplementation.counter
			TimersImplementation.counter++

			val delay = if (delay == 0) delay + 1 else delay
			Timber.d("setTimeout Called, delay = $delay, callback = $callback")
			// Passes the delay as both Timer arguments, and the callback runs once from
			// onTimerFinish with a null this and no arguments.
			val timer = Timer(delay, delay.toLong())

			// Put the timer into our sparse array
			TimersImplementation.ids.put(currId, timer)

			timer.start(onTimerTick = {}, onTimerFinish = {
				Timber.d("Timer setTimeout finish event firing: ${callback.toString()}")
				callback.apply(null, null)
			},
					context = CoroutineContextProvider().io
			)
			return currId
		}
	}
}
