/*
 * Groups credential constraints into partially matched, missing and pending lists, alongside the
 * fully matched credentials.
 */
package com.valvatia.credentialwallet.interfaces

data class LocalDsrResolution(val partialMatching: List<ConstraintObj>,
                              val fullMatching: List<MatchingObj>,
                              val missing: List<ConstraintObj>,
                              val pending: List<ConstraintObj>)
