/*
 * Writes a document's fields as string properties into the record file in its folder and reads
 * them back into a new Document. The id comes from the folder, not from the record. Each save
 * replaces the whole record.
 */
package net.syvodor.snap.process;

import net.syvodor.snap.entity.Document;
import net.syvodor.snap.entity.OcrStatus;
import net.syvodor.snap.persistence.DocumentStoreStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps each document's record in "document.properties" in its folder of the document store.
 */
public class DocumentEntityStore implements EntityStore<Document> {
    private final DocumentStoreStrategy documentStoreStrategy;

    public DocumentEntityStore(DocumentStoreStrategy documentStoreStrategy) {
        this.documentStoreStrategy = documentStoreStrategy;
    }

    private File recordFile(String id) throws IOException {
        // Resolving this path creates the document folder, so even loading an unknown id leaves an
        // empty folder behind.
        return new File(documentStoreStrategy.getDocumentDir(id), "document.properties");
    }

    @Override
    public void save(Document document) throws IOException {
        Properties record = new Properties();
        // Properties refuses null values, so a document with no name, or with no OCR status, fails
        // with an exception here before anything is written.
        record.setProperty("name", document.getName());
        record.setProperty("pagesCount", String.valueOf(document.getPagesCount()));
        record.setProperty("size", String.valueOf(document.getSize()));
        record.setProperty("date", String.valueOf(document.getDate()));
        record.setProperty("ocrStatus", document.getOcrStatus().name());
        try (OutputStream out = new FileOutputStream(recordFile(document.getId()))) {
            record.store(out, null);
        }
    }

    @Override
    public Document load(String id) throws IOException {
        File file = recordFile(id);
        if (!file.isFile()) {
            // Callers get null, not an exception, for an id with no record.
            return null;
        }
        Properties record = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            record.load(in);
        }
        Document document = new Document();
        document.setId(id);
        document.setName(record.getProperty("name"));
        // A record missing a numeric key throws NumberFormatException here, and an unknown
        // ocrStatus name throws in valueOf.
        document.setPagesCount(Integer.parseInt(record.getProperty("pagesCount")));
        document.setSize(Long.parseLong(record.getProperty("size")));
        document.setDate(Long.parseLong(record.getProperty("date")));
        document.setOcrStatus(OcrStatus.valueOf(record.getProperty("ocrStatus")));
        return document;
    }
}
