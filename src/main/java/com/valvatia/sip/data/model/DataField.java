/*
 * An immutable key, value and scope triple with no id, so unlike the stored rows it does not
 * implement Identifiable.
 */
package com.valvatia.sip.data.model;

/**
 * One user data value, unique per (key, scope) (table user_data).
 */
public final class DataField {
    private final String key;
    private final String value;
    /**
     * The second half of the unique pair with key, so one key may hold different values under
     * different scopes.
     */
    private final String scope;

    public DataField(String key, String value, String scope) {
        this.key = key;
        this.value = value;
        this.scope = scope;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getScope() {
        return scope;
    }
}
