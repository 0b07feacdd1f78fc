/*
 * Carries the success side of a CwResult. map and both mapToCwResult variants apply their lambda
 * to the value, and the suspend variant may suspend while doing so. The failure-side calls and
 * both orElse forms ignore their argument and return or rewrap the value.
 */
package com.valvatia.credentialwallet.util

data class Success<out A, out B>(val value: A): CwResult<A, B>() {
    override fun <C> map(mapping: (A) -> C): CwResult<C, B> {
        return Success(mapping(this.value))
    }

    override fun <C> mapToCwResult(mapping: (A) -> CwResult<C, @UnsafeVariance B>): CwResult<C, B> {
        return mapping(this.value)
    }

    override suspend fun <C> mapToCwResultSuspend(block: suspend (A) -> CwResult<C, @UnsafeVariance B>): CwResult<C, B> {
        return block(this.value)
    }

    override fun <C> mapToFailureCwResult(mapping: (B) -> CwResult<@UnsafeVariance A, C>): CwResult<A, C> {
        // The value is rewrapped so the failure type becomes C; mapping is never called.
        return Success(this.value)
    }

    override fun orElse(other: @UnsafeVariance A): A {
        return this.value
    }

    /**
     * The fallback function is never called while a success value exists.
     */
    override fun orElse(function: (B) -> @UnsafeVariance A): A {
        return this.value
    }

    override fun <C> mapFailure(mapping: (B) -> C): CwResult<A, C> {
        return Success(value)
    }
}
