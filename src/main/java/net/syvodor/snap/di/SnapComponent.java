/*
 * Declares the Singleton-scoped component that serves bindings from AppModule and
 * PageStorageProvider. Each accessor returns whatever binding its return type resolves to, so
 * several differently named accessors share a binding. Two examples: getSapManager and sapManager,
 * or getSettings, getDocumentScanner and chequeScanner. For @Singleton bindings those accessors
 * return one instance per component. For unscoped bindings, such as DocumentProcessor, each call
 * builds a new object. The bindings are chosen when first requested, from AppModule's static
 * fields and feature checks.
 */
package net.syvodor.snap.di;

import android.content.Context;

import dagger.Component;

import io.gallero.sap.SapManager;
import io.gallero.sdk.persistence.PageFileManager;
import io.gallero.sdk.persistence.PageStorage;
import io.gallero.tiffwriter.TIFFWriter;

import javax.inject.Singleton;

import net.syvodor.snap.blob.BlobFactory;
import net.syvodor.snap.blob.BlobManager;
import net.syvodor.snap.cheque.ChequeScanner;
import net.syvodor.snap.imagefilter.ImageFilterFeature;
import net.syvodor.snap.persistence.PageFactory;
import net.syvodor.snap.persistence.cleanup.Cleaner;
import net.syvodor.snap.process.DocumentProcessor;
import net.syvodor.snap.process.TextRecognition;
import net.syvodor.snap.process.draft.DocumentDraftExtractor;
import net.syvodor.snap.metadata.MetadataFeature;
import net.syvodor.snap.disabilitycertificate.DisabilityCertificateScanner;
import net.syvodor.snap.mrz.MrzScanner;
import net.syvodor.snap.payform.PayFormScanner;
import net.syvodor.snap.process.PageProcessor;

import app.barcode.BarcodeDetector;
import app.di.persistence.PageStorageProvider;
import app.sdk.core.repository.SdkRepository;

/**
 * This interface is used by the Dagger library for code generation.
 */
@Singleton
@Component(modules = {AppModule.class, PageStorageProvider.class})
public interface SnapComponent {

    // Resolves to AppModule.getContext, the Application held by the module.
    Context getAppContext();

    Cleaner getCleaner();

    ImageFilterFeature getImageFilters();

    TIFFWriter getTiffWriter();

    PageFactory getPageFactory();

    // DocumentProcessor is unscoped in AppModule, so each call to this accessor or
    // documentProcessor builds a new one.
    DocumentProcessor getDocumentProcessor();

    TextRecognition getTextRecognition();

    // Returns the app.barcode BarcodeDetector despite the accessor name; getBarcodeDetector
    // returns the separate BarcodeDetector binding.
    BarcodeDetector getFeatureFactory();

    // Returns the ChequeScanner binding, the same singleton that getDocumentScanner and
    // chequeScanner return.
    ChequeScanner getSettings();

    // getFileStore, getStorage and providePageFileStorage all resolve the single PageFileManager
    // binding.
    PageFileManager getFileStore();

    PageStorage getRepository();

    PageFileManager getStorage();

    SdkRepository getWorkScheduler();

    // Returns the MetadataFeature binding from createMetadataFeature.
    MetadataFeature getPageProcessor();

    ChequeScanner getDocumentScanner();

    BlobManager getBlobManager();

    BlobFactory getBlobFactory();

    // Returns the BarcodeDetector binding; barcodeDetector and getFeatureFactory share the same
    // return type.
    BarcodeDetector getBarcodeDetector();

    DocumentDraftExtractor getDraftExtractor();

    SapManager getSapManager();

    // The accessors that DocumentSdk calls.
    SapManager sapManager();

    BarcodeDetector barcodeDetector();

    BlobFactory blobFactory();

    BlobManager blobManger();

    ChequeScanner chequeScanner();

    Cleaner cleaner();

    DisabilityCertificateScanner dcScanner();

    DocumentDraftExtractor documentDraftExtractor();

    DocumentProcessor documentProcessor();

    // Returns the same PageFileManager binding as getFileStore and getStorage.
    PageFileManager providePageFileStorage();

    MrzScanner mrzScanner();

    PageFactory pageFactory();

    PageProcessor pageProcessor();

    PayFormScanner payFormScanner();

    TextRecognition textRecognition();

    TIFFWriter tiffWriter();
}
