package com.valvatia.credentialwallet.interfaces

/**
 * Reports progress as a loaded count against a total count.
 */
data class OnProgressResponse(val loaded: Int, val total: Int)
