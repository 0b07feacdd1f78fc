/*
 * Carries the failure side of a CwResult. Every success-side operation returns a new Fail holding
 * the same value without calling its lambda, so a chain stops at the first failure. The
 * failure-side calls and the lambda form of orElse pass that value to their argument.
 */
package com.valvatia.credentialwallet.util

data class Fail<out A, out B>(val value: B): CwResult<A, B>() {
    override fun <C> map(mapping: (A) -> C): CwResult<C, B> {
        // A new instance is built because the success type changes from A to C, while the failure
        // value stays the same.
        return Fail(this.value)
    }

    override fun <C> mapToCwResult(mapping: (A) -> CwResult<C, @UnsafeVariance B>): CwResult<C, B> {
        return Fail(this.value)
    }

    override suspend fun <C> mapToCwResultSuspend(block: suspend (A) -> CwResult<C, @UnsafeVariance B>): CwResult<C, B> {
        return Fail(this.value)
    }

    override fun <C> mapToFailureCwResult(mapping: (B) -> CwResult<@UnsafeVariance A, C>): CwResult<A, C> {
        return mapping(this.value)
    }

    override fun orElse(other: @UnsafeVariance A): A {
        return other
    }

    override fun orElse(function: (B) -> @UnsafeVariance A): A {
        return function(this.value)
    }

    override fun <C> mapFailure(mapping: (B) -> C): CwResult<A, C> {
        return Fail(mapping(value))
    }
}
