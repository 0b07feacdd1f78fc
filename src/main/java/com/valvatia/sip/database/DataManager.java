/*
 * Stores app settings and session state in one private SharedPreferences file. Each getter reads
 * one key and falls back to a fixed default (null, false or -1) or to the caller's default. Every
 * setter goes through apply(): the new value is visible to reads at once, while the write to disk
 * happens in the background. Nothing here is cached apart from the preferences object, so several
 * instances of the class read and write the same values.
 */
package com.valvatia.sip.database;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's preferences: the chosen lock method, the contact being verified and the server's
 * verification id for it, the legal consent and terms the server sent, the app versions it
 * announced, and the scope request waiting to be shown. Kept in the app's private preferences, so
 * they outlive a restart; clear() empties them.
 */
@Singleton
public class DataManager {
    /**
     * This is the file name on disk. It is separate from the "database" preferences file where
     * RemoteDataSource keeps the database passphrase.
     */
    static final String PREFS_NAME = "sip_prefs";
    /**
     * These strings are the names stored on disk. Renaming one makes the value already saved under
     * the old name unreachable.
     */
    private static final String KEY_AUTHENTICATION_METHOD = "authentication_method";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_VERIFICATION_ID = "verification_id";
    private static final String KEY_LEGAL_CONSENT_REQUIRED = "legal_consent_required";
    private static final String KEY_LEGAL_CONSENT_VERSION = "legal_consent_version";
    private static final String KEY_LEGAL_CONSENT_ACCEPTED_ON = "legal_consent_accepted_on";
    private static final String KEY_TERMS_VERSION = "terms_version";
    private static final String KEY_TERMS_URL = "terms_url";
    private static final String KEY_SUPPORT_URL = "support_url";
    private static final String KEY_MINIMUM_ANDROID_VERSION = "minimum_android_version";
    private static final String KEY_LATEST_ANDROID_VERSION = "latest_android_version";
    private static final String KEY_CLEANED_UP = "cleaned_up";
    private static final String KEY_QR_DIALOG_SHOWN = "qr_dialog_shown";
    private static final String KEY_SCOPE_REQUEST = "scope_request";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_SAVED_ANDROID_ID = "saved_android_id";
    private static final String KEY_PIN_HASH = "pin_hash";
    private static final String KEY_PIN_RETRIES = "pin_retries";
    private static final String KEY_PIN_LOCKOUT_END = "pin_lockout_end";
    private static final String KEY_REDIRECT_URL = "redirect_url";
    private static final String KEY_HAS_PENDING_SCOPE_REQUEST = "has_pending_scope_request";
    private static final String KEY_LAUNCHED_BY_REFERRAL = "launched_by_referral";

    private final SharedPreferences prefs;

    @Inject
    public DataManager(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app. The preferences object is fetched
        // once and kept for every later read and write.
        this.prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Removes every stored value. */
    public void clear() {
        // Clears only this preferences file. The database passphrase lives in a different file, so
        // it survives, and the encrypted database can still be opened afterwards.
        prefs.edit().clear().apply();
    }

    /** "PREF_KEY_AUTHENTICATION_METHOD_FINGERPRINT" or "PREF_KEY_AUTHENTICATION_METHOD_PIN"; null before onboarding. */
    public String getAuthenticationMethod() {
        // Reads back whatever string the setter last stored. No check is made that it is one of
        // the two documented values.
        return prefs.getString(KEY_AUTHENTICATION_METHOD, null);
    }

    public void setAuthenticationMethod(String method) {
        putString(KEY_AUTHENTICATION_METHOD, method);
    }

    /** The e-mail address whose code check is under way. */
    public String getEmail() {
        return prefs.getString(KEY_EMAIL, null);
    }

    public void setEmail(String email) {
        putString(KEY_EMAIL, email);
    }

    /** The phone number whose code check is under way, as "countryCode@number". */
    public String getPhoneNumber() {
        return prefs.getString(KEY_PHONE_NUMBER, null);
    }

    public void setPhoneNumber(String phoneNumber) {
        putString(KEY_PHONE_NUMBER, phoneNumber);
    }

    /** The id the server gave the last e-mail or phone code request; the code check names it. */
    public String getVerificationId() {
        return prefs.getString(KEY_VERIFICATION_ID, null);
    }

    public void setVerificationId(String verificationId) {
        putString(KEY_VERIFICATION_ID, verificationId);
    }

    /** Set when the server's configuration asks for the legal consent again; cleared once it is sent. */
    public boolean isLegalConsentRequired() {
        // Defaults to false, so consent is not asked for until a configuration has set the flag.
        return prefs.getBoolean(KEY_LEGAL_CONSENT_REQUIRED, false);
    }

    public void setLegalConsentRequired(boolean required) {
        prefs.edit().putBoolean(KEY_LEGAL_CONSENT_REQUIRED, required).apply();
    }

    public void setLegalConsentVersion(String version) {
        putString(KEY_LEGAL_CONSENT_VERSION, version);
    }

    /**
     * The date is stored as the caller's string. It is not parsed or checked here.
     */
    public void setLegalConsentAcceptedOn(String acceptedOn) {
        putString(KEY_LEGAL_CONSENT_ACCEPTED_ON, acceptedOn);
    }

    public void setTermsVersion(String version) {
        putString(KEY_TERMS_VERSION, version);
    }

    public void setTermsUrl(String url) {
        putString(KEY_TERMS_URL, url);
    }

    public void setSupportUrl(String url) {
        putString(KEY_SUPPORT_URL, url);
    }

    /** The oldest app version the server still supports, as its version document gave it; null before the first. */
    public String getMinimumAndroidVersion() {
        return prefs.getString(KEY_MINIMUM_ANDROID_VERSION, null);
    }

    public void setMinimumAndroidVersion(String version) {
        putString(KEY_MINIMUM_ANDROID_VERSION, version);
    }

    public void setLatestAndroidVersion(String version) {
        putString(KEY_LATEST_ANDROID_VERSION, version);
    }

    /** Records that the old platform documents were removed. */
    public void setCleanedUp(boolean cleanedUp) {
        // Boolean flags bypass putString and write with their own editor, again through apply().
        prefs.edit().putBoolean(KEY_CLEANED_UP, cleanedUp).apply();
    }

    /** False until the QR code dialog has been shown once (the developer panel sets it back). */
    public boolean isQrDialogShown() {
        return prefs.getBoolean(KEY_QR_DIALOG_SHOWN, false);
    }

    public void setQrDialogShown(boolean shown) {
        prefs.edit().putBoolean(KEY_QR_DIALOG_SHOWN, shown).apply();
    }

    /** The scope request (a scanned QR code, a link or a test request) that the scope request screen opens. */
    public String getScopeRequest() {
        return prefs.getString(KEY_SCOPE_REQUEST, null);
    }

    public void setScopeRequest(String scopeRequest) {
        putString(KEY_SCOPE_REQUEST, scopeRequest);
    }

    /** The id the backend registered this device under; null until it is registered. */
    public String getDeviceId() {
        return prefs.getString(KEY_DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        putString(KEY_DEVICE_ID, deviceId);
    }

    /** A session exists once the device is registered. */
    public boolean hasActiveSession() {
        // The session depends only on the device id. setDeviceId(null) or clear() ends it, and so
        // does a fresh install, which starts with an empty file.
        return getDeviceId() != null;
    }

    /** The Android ID the device had when the app last started its session. */
    public String getSavedAndroidId() {
        return prefs.getString(KEY_SAVED_ANDROID_ID, null);
    }

    public void setSavedAndroidId(String androidId) {
        putString(KEY_SAVED_ANDROID_ID, androidId);
    }

    /** The SHA-256 (Base64) of the PIN; null until a PIN is set. */
    public String getPinHash() {
        return prefs.getString(KEY_PIN_HASH, null);
    }

    public void setPinHash(String pinHash) {
        putString(KEY_PIN_HASH, pinHash);
    }

    /** The wrong PINs still allowed before a lockout; defaultValue until one is stored. */
    public int getPinRetries(int defaultValue) {
        // The fallback comes from the caller, so the size of the initial retry allowance is set
        // outside this class. Example: getPinRetries(5) returns 5 until setPinRetries stores
        // another number.
        return prefs.getInt(KEY_PIN_RETRIES, defaultValue);
    }

    public void setPinRetries(int retries) {
        prefs.edit().putInt(KEY_PIN_RETRIES, retries).apply();
    }

    /** When the PIN lockout ends (wall-clock milliseconds); -1 when there is none. */
    public long getPinLockoutEnd() {
        // -1 is returned when no lockout end has been stored. Any real end time is a positive
        // wall-clock value, so -1 cannot be mistaken for one.
        return prefs.getLong(KEY_PIN_LOCKOUT_END, -1);
    }

    public void setPinLockoutEnd(long lockoutEnd) {
        prefs.edit().putLong(KEY_PIN_LOCKOUT_END, lockoutEnd).apply();
    }

    /** Where to send the user back to after a scope request that came from a link or another app. */
    public String getRedirectUrl() {
        return prefs.getString(KEY_REDIRECT_URL, null);
    }

    public void setRedirectUrl(String redirectUrl) {
        putString(KEY_REDIRECT_URL, redirectUrl);
    }

    /** True while a scope request from a link or another app waits to be shown. */
    public boolean hasPendingScopeRequest() {
        // Defaults to false, so after clear() or on a fresh install no request is treated as
        // pending.
        return prefs.getBoolean(KEY_HAS_PENDING_SCOPE_REQUEST, false);
    }

    public void setHasPendingScopeRequest(boolean pending) {
        prefs.edit().putBoolean(KEY_HAS_PENDING_SCOPE_REQUEST, pending).apply();
    }

    public boolean isLaunchedByReferral() {
        return prefs.getBoolean(KEY_LAUNCHED_BY_REFERRAL, false);
    }

    public void setLaunchedByReferral(boolean launchedByReferral) {
        prefs.edit().putBoolean(KEY_LAUNCHED_BY_REFERRAL, launchedByReferral).apply();
    }

    /**
     * Passing a null value removes the key, so the matching getter returns its null default again.
     * apply() updates memory at once and writes to disk later.
     */
    private void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Declared further down than the other keys, but it is an ordinary static constant and works
     * in the same file.
     */
    private static final String KEY_SAVED_INSTANCE_ID = "saved_instance_id";

    /** The Play services instance ID the app had when it last kept it. */
    public String getSavedInstanceId() {
        return prefs.getString(KEY_SAVED_INSTANCE_ID, null);
    }

    public void setSavedInstanceId(String instanceId) {
        putString(KEY_SAVED_INSTANCE_ID, instanceId);
    }

    /**
     * This key is written only by syncIdentificationData in the code shown.
     */
    private static final String KEY_IDENTIFICATION_DATA_SYNCED = "identification_data_synced";

    /** The terms page the server's configuration named; null before the first configuration. */
    public String getTermsUrl() {
        return prefs.getString(KEY_TERMS_URL, null);
    }

    /** The support page the server's configuration named; null before the first configuration. */
    public String getSupportUrl() {
        return prefs.getString(KEY_SUPPORT_URL, null);
    }

    /** Marks whether the identification data is in step with the backend (false after a new PIN: not yet). */
    public void syncIdentificationData(boolean synced) {
        // Written through apply() like the other booleans. A value of false marks the data as not
        // yet sent to the backend.
        prefs.edit().putBoolean(KEY_IDENTIFICATION_DATA_SYNCED, synced).apply();
    }
}
