/*
 * Keeps storage values in a plain in-memory map, so nothing survives the object, and entries can
 * be dropped all at once with clear. Each scope and key pair is folded into a single string key
 * through makeKey.
 */
package com.valvatia.credentialwallet

import com.valvatia.credentialwallet.interfaces.StorageInterface
import com.valvatia.credentialwallet.interfaces.StorageScope

internal class InMemoryStorageImplementation : StorageInterface {

    val map = mutableMapOf<String, String?>()

    internal fun clear() {
        map.clear()
    }

    /**
     * Joins the key and the scope text with an underscore; for example, key "token" with a scope
     * whose str is "s" becomes "token_s".
     */
    internal fun makeKey(scope: StorageScope, key: String): String {
        return key + "_" + scope.str
    }

    /**
     * Both branches leave the map holding the new value under the combined key, so a second set
     * simply overwrites the first.
     */
    override fun setItemWithKeyValue(scope: StorageScope, key: String, value: String) {
        if (map.containsKey(makeKey(scope, key))) {
            map.replace(makeKey(scope, key), value)
        } else {
            map.put(makeKey(scope, key), value)
        }
    }

    /**
     * Returns null when the combined key is absent.
     */
    override fun getItemWithKey(scope: StorageScope, key: String): String? {
        return if (map.containsKey(makeKey(scope, key))) {
            map[makeKey(scope, key)]
        } else null
    }

    /**
     * Removing a key that is not there changes nothing and throws nothing.
     */
    override fun removeItemWithKey(scope: StorageScope, key: String) {
        if (map.containsKey(makeKey(scope, key))) {
            map.remove(makeKey(scope, key))
        }
    }

}
