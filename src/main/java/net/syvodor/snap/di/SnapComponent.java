package net.syvodor.snap.di;

import android.content.Context;

import dagger.Component;

import io.gallero.sap.SapManager;
import io.gallero.sdk.persistence.GalleryPageFileStorage;
import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.tiffwriter.TIFFWriter;

import javax.inject.Singleton;

import net.syvodor.snap.blob.BlobFactory;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.camera.barcode.GalleroBarcodeDetector;
import net.syvodor.snap.cheque.ChequeScanner;
import net.syvodor.snap.imagefilter.ImageFilters;
import net.syvodor.snap.persistence.PageFactory;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.process.DocumentProcessor;
import net.syvodor.snap.process.TextRecognition;
import net.syvodor.snap.process.draft.DocumentDraftExtractor;
import net.syvodor.snap.processing.ProcessingManager;
import net.syvodor.snap.settings.Settings;

import app.barcode.BarcodeDetector;
import app.di.persistence.PageStorageProvider;
import shared.sdk.core.work.WorkScheduler;

/**
 * This interface is used by the Dagger library for code generation.
 */
@Singleton
@Component(modules = {AppModule.class, SdkModule.class, PageStorageProvider.class})
public interface SnapComponent {

    // Context resolves to the Application held by AppModule, so it outlives any activity and is
    // safe to keep in singletons.
    Context getAppContext();

    Cleaner getCleaner();

    ImageFilters getImageFilters();

    TIFFWriter getTiffWriter();

    PageFactory getPageFactory();

    DocumentProcessor getDocumentProcessor();

    TextRecognition getTextRecognition();

    // Returns the app.barcode BarcodeDetector despite the accessor name; getBarcodeDetector
    // returns the separate GalleroBarcodeDetector binding.
    BarcodeDetector getFeatureFactory();

    Settings getSettings();

    PageFileManager getFileStore();

    PageStorage getRepository();

    GalleryPageFileStorage getStorage();

    WorkScheduler getWorkScheduler();

    ProcessingManager getPageProcessor();

    // Returns a ChequeScanner despite the accessor name.
    ChequeScanner getDocumentScanner();

    BlobManager getBlobManager();

    BlobFactory getBlobFactory();

    // Built from a Context by SdkModule, distinct from the BarcodeDetector above.
    GalleroBarcodeDetector getBarcodeDetector();

    DocumentDraftExtractor getDraftExtractor();

    SapManager getSapManager();
}
