/*
 * Maps document ids to folders under the app's files folder and creates each folder when its path
 * is first asked for. getUniqueName reads the file names in every document folder to pick a name
 * that no stored file already uses.
 */
package net.syvodor.snap.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import net.syvodor.snap.entity.Document;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Where composed documents are kept: one folder per document id, in the app's files folder
 * "documents", holding the document file under its name.
 */
public class DocumentStoreStrategy {
    private final Context context;
    private final SharedPreferences preferences;

    @Inject
    public DocumentStoreStrategy(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public File getDocumentsDir() throws IOException {
        File dir = new File(context.getFilesDir(), "documents");
        // Checked on every call, so a folder deleted in the meantime, as Cleaner does, is made
        // again.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can not create documents folder " + dir);
        }
        return dir;
    }

    public File getDocumentDir(String documentId) throws IOException {
        File dir = new File(getDocumentsDir(), documentId);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can not create document folder " + dir);
        }
        return dir;
    }

    public File getDocumentFile(Document document) throws IOException {
        // Calling this creates the document's folder, even if the file itself is never written.
        return new File(getDocumentDir(document.getId()), document.getName());
    }

    /**
     * The name itself when no stored document has it, else the name with " (n)" before its
     * extension, with the smallest n that is free.
     */
    public String getUniqueName(String name) {
        // Every file name in every document folder counts as taken, including each folder's
        // document.properties record.
        java.util.Set<String> taken = new java.util.HashSet<>();
        try {
            File[] dirs = getDocumentsDir().listFiles();
            if (dirs != null) {
                for (File dir : dirs) {
                    String[] names = dir.list();
                    if (names != null) {
                        taken.addAll(java.util.Arrays.asList(names));
                    }
                }
            }
        } catch (IOException e) {
            // When the store can't be listed, the name is returned as given, unchecked against
            // stored names.
            return name;
        }
        // The split is at the last dot: "a.b.pdf" gives base "a.b" and extension ".pdf". A name
        // with no dot gets the suffix at its end.
        int dot = name.lastIndexOf('.');
        String base = dot < 0 ? name : name.substring(0, dot);
        String extension = dot < 0 ? "" : name.substring(dot);
        String unique = name;
        // With "scan.pdf" and "scan (1).pdf" taken, the loop tries "scan (1).pdf", then stops at
        // "scan (2).pdf".
        for (int n = 1; taken.contains(unique); n++) {
            unique = base + " (" + n + ")" + extension;
        }
        return unique;
    }
}
