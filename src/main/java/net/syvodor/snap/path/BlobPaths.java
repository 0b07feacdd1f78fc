/*
 * Resolves the base Uris for OCR blobs, the language classifier and the document classifier once,
 * at construction, then builds per-file Uris by appending path segments. The first two bases come
 * from SharedPreferences with a manifest constant as the default, so a stored preference overrides
 * the manifest. The document classifier base always comes from the manifest.
 */
package net.syvodor.snap.path;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import javax.inject.Inject;

import net.syvodor.snap.util.ManifestConstantsProvider;

public class BlobPaths {

    private final Uri ocrBlobsUri;
    private final Uri languageClassifierUri;
    private final Uri documentClassifierUri;

    @Inject
    public BlobPaths(Context context, SharedPreferences sharedPreferences) {
        this.ocrBlobsUri = Uri.parse(sharedPreferences.getString(
                "GALLERO_SDK_OCR_BLOBS_PATH",
                ManifestConstantsProvider.getConstantValue(context, "ocr_blobs_path")));
        this.languageClassifierUri = Uri.parse(sharedPreferences.getString(
                "GALLERO_SDK_LANGUAGE_CLASSIFIER_BLOB_PATH",
                ManifestConstantsProvider.getConstantValue(context, "language_classifier_blob_path")));
        this.documentClassifierUri =
                Uri.parse(ManifestConstantsProvider.getConstantValue(context, "document_classifier_blob_path"));
    }

    public Uri getOcrBlobUri(String language) {
        return ocrBlobsUri.buildUpon().appendPath(language).build();
    }

    public Uri getLanguageClassifierUri() {
        return languageClassifierUri.buildUpon().appendPath("languageClassifier2.bin").build();
    }

    public Uri getDocumentClassifierUri(String language, String fileName) {
        // language and then fileName become two further segments under the document classifier
        // base, e.g. base/en/file.bin.
        return documentClassifierUri.buildUpon().appendPath(language).appendPath(fileName).build();
    }
}
