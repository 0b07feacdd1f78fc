/*
 * Enum of upload form field names, each kept in the exact capitalized form returned by getKey,
 * such as ServerSideEncryption.
 */
package com.valvatia.sip.repository;

public enum UploadFieldKey {
    KEY("Key"),
    BUCKET("Bucket"),
    CONTENT_TYPE("ContentType"),
    ACL("ACL"),
    SERVER_SIDE_ENCRYPTION("ServerSideEncryption");

    private final String key;

    UploadFieldKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
