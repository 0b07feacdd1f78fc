/*
 * Keeps entries in one static synchronized map shared by every Storage instance; namespace is
 * ignored, so equal keys in different namespaces overwrite each other.
 */
package com.valvatia.sip.lib.civiccore;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Storage implements StorageInterface {

    private static final Map<String, Object> storage = Collections.synchronizedMap(new HashMap<>());

    @Override
    public Object getItemWithKey(String namespace, String key) {
        return storage.get(key);
    }

    @Override
    public void removeItemWithKey(String namespace, String key) {
        storage.remove(key);
    }

    @Override
    public void setItemWithKeyValue(String namespace, String key, String content) {
        storage.put(key, content);
    }


}
