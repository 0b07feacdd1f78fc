/*
 * Sends a document's file to S3 through TransferUtility. The constructor picks the S3 client once:
 * a local backend when the sip.backend.url property is set, otherwise Cognito identity-pool
 * credentials in us-east-1. Every later upload reuses that client. upload copies the document's
 * encryption setting into the object metadata, starts the transfer and reports progress through
 * the caller's listener.
 */
package com.valvatia.sip.network;

import android.content.Context;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.valvatia.sip.data.model.Document;
import com.valvatia.sip.di.scope.ForApplication;

import javax.inject.Inject;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Uploads a Document to S3. Bucket, key, file path, encryption and ACL all come from the document
 * itself.
 */
public final class DocumentUploader {

    /**
     * Built once in the constructor around the chosen S3 client; upload only reads it.
     */
    private TransferUtility transferUtility;

    @Inject
    public DocumentUploader(@ForApplication @NotNull Context context) {
        AmazonS3Client s3Client;
        // A backend root set on this machine (system property sip.backend.url) takes the uploads,
        // path-style and unsigned, so no Cognito call leaves the machine.
        String backendRoot = System.getProperty("sip.backend.url");
        if (backendRoot != null) {
            s3Client = new AmazonS3Client(new AnonymousAWSCredentials());
            s3Client.setEndpoint(backendRoot);
            // Path-style access puts the bucket in the URL path (root/bucket/key) instead of the
            // host name, so one endpoint host serves every bucket.
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        } else {
            CognitoCachingCredentialsProvider credProvider = this.createCredentialsProvider(context);
            s3Client = new AmazonS3Client(credProvider);
            // The region is fixed to us-east-1, the same region as the identity pool.
            s3Client.setRegion(Region.getRegion(Regions.US_EAST_1));
        }

        this.transferUtility = TransferUtility.builder()
                .s3Client(s3Client)
                .context(context)
                .build();
    }

    private final CognitoCachingCredentialsProvider createCredentialsProvider(Context context) {
        // The caching provider keeps the Cognito identity and credentials between runs, so later
        // constructions can reuse them instead of fetching a new identity.
        CognitoCachingCredentialsProvider pr = new CognitoCachingCredentialsProvider(context, "us-east-1:PROD_IDENTITY_POOL_ID", Regions.US_EAST_1);

        return pr;
    }

    public final void upload(@NotNull Document document, @NotNull TransferListener listener) {

        ObjectMetadata probablyMetadata = new ObjectMetadata();
        // The encryption value goes into the metadata exactly as the document holds it, with none
        // of the string mapping that S3Uploader applies.
        probablyMetadata.setSSEAlgorithm(document.getEncryption());

        TransferObserver observer = transferUtility.upload(document.getBucket(), document.getKey(), new File(document.getFilePath()), probablyMetadata, document.getCannedAcl());
        // The transfer runs asynchronously after this call returns. State, progress and errors
        // reach the caller only through this listener.
        observer.setTransferListener(listener);
    }
}
