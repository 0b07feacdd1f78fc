/*
 * The contract for a capture's S3 upload. getKeys names the objects, getNameForKey maps each back
 * to its local file, and setUploadedDocuments hands the built documents back.
 */
package com.valvatia.sip.data.model;

import java.util.List;

/**
 * A capture whose files go to S3: one file per object key, and the documents made for its keys,
 * given back once they are built.
 */
public interface S3UploadCapture {
    /**
     * One object key per file; every key must resolve through getNameForKey.
     */
    Iterable<String> getKeys();

    /** The local file uploaded under key. */
    String getNameForKey(String key);

    void setUploadedDocuments(List<Document> documents);
}
