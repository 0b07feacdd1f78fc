/*
 * Contract for a string store where each entry is addressed by a namespace and a key.
 */
package com.valvatia.sip.lib.civiccore;

public interface StorageInterface {
    public Object getItemWithKey(String namespace, String key);
    public void removeItemWithKey(String namespace, String key);
    public void setItemWithKeyValue(String namespace, String key, String values);
}
