/*
 * Each context is resolved on first access through lazy. Both properties are open, so a subclass
 * can supply other contexts.
 */
package com.valvatia.shared

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/**
 * The coroutine contexts the wallet runs its work on: io for network and timers, main for
 * callbacks that touch the UI.
 */
open class CoroutineContextProvider {
    open val main: CoroutineContext by lazy { Dispatchers.Main }
    open val io: CoroutineContext by lazy { Dispatchers.IO }
}
