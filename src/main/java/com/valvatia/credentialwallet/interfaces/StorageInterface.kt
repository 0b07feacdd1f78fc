/*
 * Contract for reading, removing and writing string values under a key within a storage scope;
 * reads may yield null.
 */
package com.valvatia.credentialwallet.interfaces

interface StorageInterface {
    fun getItemWithKey(scope: StorageScope, key: String): String?

    fun removeItemWithKey(scope: StorageScope, key: String)

    fun setItemWithKeyValue(scope: StorageScope, key: String, value: String)

}
