/*
 * Models an outcome that holds either a success value of type A or a failure value of type B;
 * Success and Fail implement each operation, so a chain of calls stops mapping once a step fails.
 */
package com.valvatia.credentialwallet.util

sealed class CwResult<out A, out B> {
    abstract fun <C> map(mapping: (A) -> C): CwResult<C, B>
    abstract fun <C> mapToCwResult(mapping: (A) -> CwResult<C, @UnsafeVariance B>): CwResult<C, B>
    abstract suspend fun <C> mapToCwResultSuspend(block: suspend (A) -> CwResult<C, @UnsafeVariance B>): CwResult<C, B>
    abstract fun <C> mapToFailureCwResult(mapping: (B) -> CwResult<@UnsafeVariance A, C>): CwResult<A, C>
    abstract fun orElse(other: @UnsafeVariance A): A
    abstract fun orElse(function: (B) -> @UnsafeVariance A): A
    abstract fun <C> mapFailure(mapping: (B) -> C): CwResult<A, C>
}
