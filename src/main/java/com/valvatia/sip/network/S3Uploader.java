/*
 * Uploads a local file to S3, with the bucket, key, ACL and encryption names given by the caller.
 * Construction must run initCredentials before initTransferUtility, because initCredentials,
 * through initS3Client, fills _s3Client and the transfer utility is built around it; in the other
 * order the builder would receive null. upload turns the encryption and ACL strings into SDK
 * values, starts the transfer and attaches the listener. Unlike DocumentUploader, this class has
 * no local-backend branch and always uses Cognito credentials in us-east-1.
 */
package com.valvatia.sip.network;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.valvatia.sip.di.scope.ForApplication;

import javax.inject.Inject;

import java.io.File;

import timber.log.Timber;

public class S3Uploader {

    /**
     * Assigned only by initTransferUtility, which needs _s3Client to be set already.
     */
    private TransferUtility _transferUtility;
    /**
     * Assigned only by initS3Client and passed to the transfer utility, which uses it for every
     * upload.
     */
    private AmazonS3 _s3Client;


    @Inject
    public S3Uploader(@ForApplication Context context) {
        initCredentials(context);
        initTransferUtility(context);
    }

    private void initCredentials(Context context) {
        CognitoCachingCredentialsProvider cpd;
        // always false: this build uses the production credentials
        if ("prod".equals("dev")) {
            Timber.d("Using DEV Cognito credentials");
            cpd = new CognitoCachingCredentialsProvider(context, "us-east-1:DEV_IDENTITY_POOL_ID", Regions.US_EAST_1);
        } else {
            Timber.d("Using PROD Cognito credentials");
            cpd = new CognitoCachingCredentialsProvider(context, "us-east-1:PROD_IDENTITY_POOL_ID", Regions.US_EAST_1);
        }

        // The client must exist at this point, before the constructor goes on to
        // initTransferUtility.
        initS3Client(cpd);
    }

    private void initTransferUtility(Context context) {
        _transferUtility = TransferUtility.builder()
                .s3Client(_s3Client)
                .context(context)
                .build();
    }

    /**
     * Input is trimmed before matching. "KMS" maps to KMS_SERVER_SIDE_ENCRYPTION. "AES256" and any
     * unrecognised value map to AES_256_SERVER_SIDE_ENCRYPTION. A null argument throws NullPointerException.
     */
    private static String resolveEncryption(String requiredEncryption) {
        String rv = ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION;
        switch (requiredEncryption.trim()) {
            case "AES256":
                rv = ObjectMetadata.AES_256_SERVER_SIDE_ENCRYPTION;
                break;

            case "KMS":
                rv = ObjectMetadata.KMS_SERVER_SIDE_ENCRYPTION;
                break;
        }
        return rv;

    }

    private void initS3Client(CognitoCachingCredentialsProvider cpd) {
        _s3Client = new AmazonS3Client(cpd);
        _s3Client.setRegion(Region.getRegion(Regions.US_EAST_1));
    }

    /**
     * A null encryption or acl throws NullPointerException in the mapping helpers before any
     * transfer starts.
     */
    public void upload(File f, String bucket, String key, String contentType, String acl, String encryption, TransferListener l) {
        ObjectMetadata objectMetadata = new ObjectMetadata();
        // Example: " KMS " trims to KMS and selects KMS server-side encryption, while an empty
        // string falls back to AES-256.
        objectMetadata.setSSEAlgorithm(resolveEncryption(encryption));

        TransferObserver observer = _transferUtility.upload(bucket, key,
                f, objectMetadata, toCannedAcl(acl));

        // The upload has already been handed to the transfer utility; from here on, progress and
        // failures arrive only through this listener.
        observer.setTransferListener(l);
    }

    /**
     * Trims the input, then matches the S3 canned-ACL names exactly and case-sensitively; anything
     * else falls back to Private. Example: " public-read " gives PublicRead, but "Public-Read"
     * gives Private. A null argument throws NullPointerException.
     */
    private static CannedAccessControlList toCannedAcl(String acl) {
        CannedAccessControlList rv = CannedAccessControlList.Private;
        switch (acl.trim()) {
            case "private":
                rv = CannedAccessControlList.Private;
                break;

            case "public-read":
                rv = CannedAccessControlList.PublicRead;
                break;

            case "public-read-write":
                rv = CannedAccessControlList.PublicReadWrite;
                break;

            case "authenticated-read":
                rv = CannedAccessControlList.AuthenticatedRead;
                break;

            case "aws-exec-read":
                rv = CannedAccessControlList.AwsExecRead;
                break;

            case "bucket-owner-read":
                rv = CannedAccessControlList.BucketOwnerRead;
                break;

            case "bucket-owner-full-control":
                rv = CannedAccessControlList.BucketOwnerFullControl;
                break;
        }

        return rv;
    }
}
