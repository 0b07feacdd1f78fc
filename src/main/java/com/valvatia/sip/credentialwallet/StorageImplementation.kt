/*
 * Stores string values in a DataRepository, addressing each by key plus the scope's string form;
 * every get, set and remove writes a debug log line.
 */
package com.valvatia.sip.credentialwallet

import com.valvatia.credentialwallet.interfaces.StorageInterface
import com.valvatia.credentialwallet.interfaces.StorageScope
import com.valvatia.sip.data.model.DataField
import com.valvatia.sip.database.DataRepository
import timber.log.Timber

class StorageImplementation(private val mDatabaseHelper: DataRepository) : StorageInterface {
    override fun getItemWithKey(scope: StorageScope, key: String): String? {
        val dataField = mDatabaseHelper.getField(key, scope.str)
        Timber.d("[StorageImplementation] GET ${scope}/${key} -> ${dataField}")
        // Yields null when the repository returns no field for this key and scope, otherwise that
        // field's value.
        return dataField?.value
    }

    override fun removeItemWithKey(scope: StorageScope, key: String) {
        Timber.d("[StorageImplementation] DEL ${scope}/${key}")
        mDatabaseHelper.removeField(key,scope.str)
    }

    override fun setItemWithKeyValue(scope: StorageScope, key: String, value: String) {
        Timber.d("[StorageImplementation] SET ${scope}/${key} -> ${value}")
        // Key, value and scope string go into one DataField, which the repository saves.
        mDatabaseHelper.saveField(DataField(key,value,scope.str))
    }
}
