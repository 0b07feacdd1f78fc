package com.jalvolia.zoom.sdk;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import java.nio.ByteBuffer;
import java.util.ArrayList;

/**
 * The ZoomSDK class is the entry point for the various ZoOm functions, including ZoOm Auth and
 * the management of ZoOm Auth enrollment data.
 */

public final class ZoomSDK {

  /**
   * Public request constant for the enrollment activity result.
   */
  public static final int REQUEST_CODE_ENROLLMENT = 1000;

  /**
   * public constant to request the authentication activity
   */
  public static final int REQUEST_CODE_AUTHENTICATION = 1001;

  /**
   * public constant to request the verification activity
   */
  public static final int REQUEST_CODE_VERIFICATION = 1002;

  /**
   * String key for the enrollment results
   */
  public static final String EXTRA_ENROLL_RESULTS = "zoomsdk.signup.enrollResult";

  /**
   * String key for the authentication results
   */
  public static final String EXTRA_AUTH_RESULTS = "zoomsdk.signup.authResult";

  /**
   * String key for the verification results
   */
  public static final String EXTRA_VERIFY_RESULTS = "zoomsdk.signup.verifyResult";

  /**
   * String key for authentication user id
   */
  public static final String EXTRA_AUTHENTICATION_USER_ID = "authenticationUserId";

  /**
   * String key for enrollment user id
   */
  public static final String EXTRA_ENROLLMENT_USER_ID = "enrollmentUserId";

  /**
   * String key for enrollment secret.
   */
  public static final String EXTRA_ENROLLMENT_SECRET = "enrollmentSecretForUserId";

  /**
   * String key for the per-user encryption secret
   */
  public static final String EXTRA_USER_ENCRYPTION_SECRET = "applicationPerUserEncryptionSecret";

  /**
   * Key for ZoomBiometric
   */
  public static final String EXTRA_RETRIEVE_ZOOM_BIOMETRIC = "retrieveZoomBiometric";

  static ZoomStrategy strategy;

  static int lastStatusCode;

  /**
   * Defaults to DISABLED. Even a non-DISABLED type has no effect until auditTrailAllowed is also
   * true.
   */
  static AuditTrailType auditTrailType = AuditTrailType.DISABLED;

  static ZoomHybridBiometricStorageMode hybridBiometricStorageMode = ZoomHybridBiometricStorageMode.STANDARD;

  /**
   * Whether audit trails are allowed; required for the audit trail to be active
   */
  static boolean auditTrailAllowed = false;

  static ZoomCustomization customization = new ZoomCustomization();

  static boolean enabled = true;

  static int retryLimit = 10;

  static int initCode = ZoomInitializer.InitResult.SUCCESS;

  /**
   * Only the deprecated setAuditTrailEnabled writes this flag. isAuditTrailActive still honours it
   * alongside auditTrailType.
   */
  private static boolean auditTrailEnabled;
  static boolean verificationInProgress = false;

  static boolean preloaded = false;

  /**
   * Computed once at class load from both the primary and secondary ABI, compared in lower case.
   * preload, initialize and getStatus all branch on it, so a non-ARM device can never reach
   * INITIALIZED.
   */
  private static final boolean isArmDevice = Build.CPU_ABI.toLowerCase().startsWith("arm") || Build.CPU_ABI2.toLowerCase().startsWith("arm");

  static double threshold = 0.0D;

  static int failuresBeforeLockout = -1;

  static int authLockoutTime = 0;

  static String secret;

  static ZoomLowLightTolerance lowLightTolerance = ZoomLowLightTolerance.HIGH;

  static String appToken;

  static int activeTimeoutInSeconds = 30;

  static RawFrame verificationImages = null;

  static String encryptionKey = null;

  /**
   * Private constructor.
   */
  private ZoomSDK() {
  }

  /**
   * Represents the system status of the SDK. Returned by getStatus(). ZoOm cannot be used unless
   * it returns INITIALIZED.
   */
  public enum ZoomSDKStatus {

    /**
     * SDK was never initialized or initialization did not complete.
     */
    NEVER_INITIALIZED("Initialize was never attempted."),

    /**
     * SDK is initialized successfully and ready for ZoOm.
     */
    INITIALIZED("Initialized successfully."),

    /**
     * Initialization failed due to network issues.
     */
    NETWORK_ISSUES("Initialize failed due to network issues."),

    /**
     * The provided App Token could not be validated.
     */
    INVALID_TOKEN("Validation of your App Token did not succeed."),

    /**
     * The device is not secured with a PIN code.
     */
    DEVICE_INSECURE("ZoOm requires your device to be secure. Please set a PIN code in your Android security settings."),

    /**
     * Indicates the SDK version is deprecated.
     */
    VERSION_DEPRECATED("Current version of SDK is deprecated."),

    /**
     * The App Token has not been validated recently.
     */
    OFFLINE_SESSIONS_EXCEEDED("The App Token has not been validated recently."),

    /**
     * Device is incapable of running ZoOm.
     */
    DEVICE_NOT_SUPPORTED("The device is incompatible with the SDK.");

    private final String description;

    ZoomSDKStatus(final String text) {
      this.description = text;
    }

    /**
     * Returns the human-readable description rather than the constant name; use name() where a
     * stable key is needed.
     */
    @Override
    public String toString() {
      return description;
    }
  }

  /**
   * Represents whether the user is enrolled.
   */

  public enum UserEnrollmentStatus {

    /**
     * User Enrolled
     */
    USER_ENROLLED("User Enrolled"),

    /**
     * User Not Enrolled
     */
    USER_NOT_ENROLLED("User Not Enrolled"),

    /**
     * User Invalidated
     */
    USER_INVALIDATED("User Invalidated");

    private final String description;

    UserEnrollmentStatus(final String text) {
      this.description = text;
    }

    @Override
    public String toString() {
      return description;
    }

  }

  /**
   * Represents whether the device supports fingerprint authentication.
   */
  public enum FingerprintStatus {
    /**
     * Device does not support fingerprint verification
     */
    NONE("Device Not Capable"),

    /**
     * Device supports fingerprint authentication and has enrolled fingerprints.
     */
    CONFIGURED("Configured"),

    /**
     * Device supports fingerprint authentication, but no fingerprints are enrolled in the device settings.
     */
    NOT_CONFIGURED("Not Configured"),

    /**
     * Device permissions have not been granted to this application to even check for the presence of fingerprint authentication.
     */
    DENIED("Permission Denied");

    private final String description;

    FingerprintStatus(final String text) {
      this.description = text;
    }

    @Override
    public String toString() {
      return description;
    }
  }

  /**
   * Represents the camera permissions.
   */
  public enum CameraPermissionStatus {
    /**
     * Camera permissions have been granted
     */
    GRANTED("Authorized"),

    /**
     * Camera permissions not yet granted.
     */
    NOT_YET_REQUESTED("Not Yet Requested"),

    /**
     * Camera permissions have been denied.
     */
    DENIED("Denied");

    private final String description;

    CameraPermissionStatus(final String text) {
      this.description = text;
    }

    @Override
    public String toString() {
      return description;
    }
  }

  /**
   * Class to implement callbacks for the initialize method.
   */
  public static abstract class InitializeCallback {
    /**
     * When the initialization task completes, the process result is passed here
     *
     * @param isReady whether ZoOm is ready to use.
     */
    public abstract void onCompletion(boolean isReady);
  }

  /**
   * Represents whether Trusted Execution Environment (TEE) encryption is available.
   */
  public enum ZoomAvailableEncryption {
    /**
     * Encryption Enabled
     */
    TEE("Enabled"),

    /**
     * Encryption Disabled
     */
    NOT_AVAILABLE("Disabled");

    private final String description;

    ZoomAvailableEncryption(final String text) {
      this.description = text;
    }

    @Override
    public String toString() {
      return description;
    }
  }

  /**
   * Sets the hybrid encryption key.
   *
   * @param key the encryption key
   */
  public static void setHybridEncryptionKey(String key) {
    // The key is handed straight to ZoomConfigCrypto; nothing in this class keeps a copy.
    ZoomConfigCrypto.parseConfig(key);
  }

  /**
   * Delete all enrollments associated with the specified user.
   *
   * @param context  project context
   * @param userId a String ID to identify a user
   */
  public static void deleteUser(final Context context, final String userId) {
    // Any failure is printed and swallowed, so the caller cannot tell whether the user was
    // actually deleted.
    try {
      AuthManager.deleteUser(context, userId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Delete all enrollments associated with all users.
   *
   * @param context project context
   */
  public static void deleteAllEnrollments(final Context context) {
    // The event is sent before deletion, so it is recorded even when deleteAll throws.
    AnalyticsTracker.sendEvent("deleteAllEnrollments", null);
    try {
      AuthManager.deleteAll(context);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Gets the authenticators enrolled for the specified user.
   *
   * @param context  project context
   * @param userId a String ID to identify a user
   * @return the effective strategy enrolled for this userId, or NOT_ENROLLED
   */
  public static ZoomEffectiveStrategy enrolledAuthenticators(final Context context, final String userId) {
    try {
      // Any exception, including an invalidated enrollment, is reported as NOT_ENROLLED rather
      // than rethrown.
      UserEnrollment enrollment = AuthManager.getEnrollment(context, userId);
      return enrollment.getEffectiveStrategy();
    } catch (Exception e) {
      return ZoomEffectiveStrategy.NOT_ENROLLED;
    }
  }

  /**
   * Enable the ZoOm audit trail.
   *
   * @param enabled set to true to enable audit trail.
   * @deprecated use {@link #setAuditTrailType(AuditTrailType)}
   */
  @Deprecated
  public static void setAuditTrailEnabled(boolean enabled) {
    AnalyticsTracker.sendEvent("setAuditTrailEnabled", null);
    auditTrailEnabled = enabled;
  }

  /**
   * Sets the audit trail type.
   *
   * @param type audit trail type.
   */
  public static void setAuditTrailType(AuditTrailType type) {
    AnalyticsTracker.sendEvent("setAuditTrailType", null);
    auditTrailType = type;
  }

  /**
   * Set the strength of any specialized low-light processing.
   *
   * @param value the low-light tolerance.
   */
  public static void setLowLightTolerance(ZoomLowLightTolerance value) {
    // value must not be null; getValue() is called before the field is assigned, so a null leaves
    // the old tolerance in place and throws.
    AnalyticsTracker.sendEvent("setLowLightTolerance", "level" + Integer.toString(value.getValue()));
    lowLightTolerance = value;
  }

  /**
   * Set number of authentication attempts before the user is locked out
   * from making further attempts.
   *
   * @param value the value of the limit.
   */
  public static void setFailuresBeforeAuthLockout(int value) {
    // No range check is done here; any int, including zero or negative values, is stored as given.
    AnalyticsTracker.sendEvent("setFailuresBeforeAuthLockout", "failres_before_auth_lockout" + Integer.toString(value));
    failuresBeforeLockout = value;
  }

  /**
   * Set lockout time in seconds after the authentication failure limit has been reached before
   * reattempts are permitted.
   *
   * @param value the value of the limit.
   */
  public static void setAuthLockoutTimeInSeconds(int value) {
    AnalyticsTracker.sendEvent("setAuthLockoutTimeInSeconds", "lockout_time_in_seconds" + Integer.toString(value));
    authLockoutTime = value;
  }

  /**
   * Preload can be called in advance of running the ZoOm session to reduce the startup time when
   * calling a ZoOm session. Does nothing on devices that are not ARM based.
   *
   * @param context requires application context.
   */
  public static void preload(final Context context) {
    AnalyticsTracker.sendEvent("Preload Started", null);
    // On non-ARM devices only the two analytics events are sent and nothing is warmed up.
    if (isArmDevice) {
      MotionTracker.warmUp(context);
    }
    AnalyticsTracker.sendEvent("Preload Ended", null);
  }

  static boolean isAuditTrailActive() {
    // Either the deprecated flag or a non-DISABLED type turns the trail on. auditTrailAllowed must
    // also be true, and it starts out false.
    return (auditTrailEnabled || (auditTrailType != AuditTrailType.DISABLED)) && auditTrailAllowed;

  }

  /**
   * This api must be called to initialize the SDK. On devices that are not ARM based the
   * handler is called with false.
   *
   * @param context  project context
   * @param appToken app token
   * @param strategy   the strategy to authenticate
   * @param handler  optional callback receiving the initialization result
   */
  public static void initialize(final Context context, final String appToken, final ZoomStrategy strategy, final @Nullable InitializeCallback handler) {
    // The token and strategy are stored before anything else runs, so they are set even on devices
    // that fail the ARM check.
    ZoomSDK.appToken = appToken;
    ZoomSDK.strategy = strategy;

    LockUtils.lock(context);
    ZoomInitializer.initDeviceInfo(context, appToken);
    AnalyticsTracker.endSession("Initialize Started");
    // strategy must not be null; toString() is called on it here and would throw.
    AnalyticsTracker.sendEvent("setAuthStrategy", strategy.toString());
    if (isArmDevice) {
      ZoomConfigCrypto.loadAssetConfig(context);
      ZoomInitializer.initialize(context, handler);
    } else {
      if (handler != null) {
        // On non-ARM devices the handler is still called, but always asynchronously on a
        // background thread and always with false. Callers must not assume the main thread.
        AsyncTask.execute(new Runnable() {
          @Override
          public void run() {
            handler.onCompletion(false);
          }
        });
      }

    }
    // Sent when this method returns. On the non-ARM path that is before the handler has run.
    AnalyticsTracker.sendEvent("Initialize Ended", null);
  }

  static boolean isOfflineState() {
    // Only the IDLE state counts as offline. getStatus reports IDLE as INITIALIZED only when
    // offline use is still allowed.
    return ZoomInitializer.getInitState() == ZoomInitializer.InitState.IDLE;
  }

  static boolean isOfflineAllowed(final Context context) {
    return BiometricInitializer.isAllowed(context);
  }

  static boolean isInitCodeSuccessful() {
    return initCode == ZoomInitializer.InitResult.SUCCESS;
  }

  /**
   * Set the ZoomCustomization parameters.
   *
   * @param customization ZoomCustomization object
   */
  public static void setCustomization(final ZoomCustomization customization) {
    // A null argument is ignored and the previous customization stays in effect.
    if (customization != null) {
      ZoomSDK.customization = customization;
    }
  }

  /**
   * Sets the verification images to be used in the next Verification.
   *
   * @param images The next images to be used; only the first one is used.
   */
  public static void setVerificationImages(final ArrayList<Bitmap> images) {
    AnalyticsTracker.sendEvent("setVerificationImages", null);
    // images must not be null. An empty list clears any previously set image, and only the first
    // bitmap of a longer list is used.
    if (images.size() > 0) {
      // Converting to ARGB_8888 fixes the layout at 4 bytes per pixel, whatever config the
      // caller's bitmap uses.
      Bitmap argb8888bitmap = images.get(0).copy(Bitmap.Config.ARGB_8888, true);
      int width = argb8888bitmap.getWidth();
      int height = argb8888bitmap.getHeight();
      // The buffer must hold every row including any padding, so it is sized from getRowBytes().
      // For example, a 100x50 bitmap with 400 bytes per row needs 20000 bytes.
      ByteBuffer byteBuffer = ByteBuffer.allocate(argb8888bitmap.getRowBytes() * height);
      argb8888bitmap.copyPixelsToBuffer(byteBuffer);
      byte[] byteArray = byteBuffer.array();
      verificationImages = new RawFrame(byteArray, width, height);
    } else {
      verificationImages = null;
    }
  }

  /**
   * Sets whether to store images to the encrypted hybrid biometric schema or the legacy biometric schema
   *
   * @param mode The *ZoomHybridBiometricStorageMode*
   */
  public static void setZoomHybridBiometricStorageMode(final ZoomHybridBiometricStorageMode mode) {
    AnalyticsTracker.sendEvent("setZoomHybridBiometricStorageMode", null);
    hybridBiometricStorageMode = mode;
  }

  /**
   * Checks whether the camera has granted permissions
   *
   * @param context  project context
   * @return {@link CameraPermissionStatus} an enum with the current camera permissions state
   */
  public static CameraPermissionStatus getCameraPermissionStatus(final Context context) {
    AnalyticsTracker.sendEvent("getCameraPermissionStatus", null);
    // Below Android M, permissions are granted at install time, so the camera is reported as
    // GRANTED.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      int cameraPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
      // This method never returns DENIED; any non-granted state is reported as NOT_YET_REQUESTED.
      if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
        return CameraPermissionStatus.NOT_YET_REQUESTED;
      } else {
        return CameraPermissionStatus.GRANTED;
      }
    }
    return CameraPermissionStatus.GRANTED;
  }

  /**
   * Checks whether fingerprint authentication is available for use by the app.
   *
   * @param context  project context
   * @return {@link FingerprintStatus} an enum with the current fingerprint state
   */
  public static FingerprintStatus getFingerprintStatus(final Context context) {
    AnalyticsTracker.sendEvent("getFingerprintStatus", null);
    // FingerprintManager only exists from Android M, so older devices always report NONE.
    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
      FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
      int fingerprintPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT);
      // The permission is checked before the hardware, so an app without the permission gets
      // DENIED even on a device with no sensor.
      if (fingerprintPermission != PackageManager.PERMISSION_GRANTED) {
        return FingerprintStatus.DENIED;
      }
      // getSystemService can return null when the service is absent; that case is treated the same
      // as missing hardware.
      if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
        return FingerprintStatus.NONE;
      }
      if (!fingerprintManager.hasEnrolledFingerprints()) {
        return FingerprintStatus.NOT_CONFIGURED;
      } else {
        return FingerprintStatus.CONFIGURED;
      }
    }
    return FingerprintStatus.NONE;

  }

  /**
   * Returns the enrollment status of the specified user.
   *
   * @param context  project context
   * @param userId a String ID to identify a user
   * @return {@link UserEnrollmentStatus} an enum with the enrollment status of the user
   */
  public static UserEnrollmentStatus getUserEnrollmentStatus(final Context context, final String userId) {
    try {
      AuthManager.getEnrollment(context, userId);
      return UserEnrollmentStatus.USER_ENROLLED;
    } catch (AuthManager.AuthException e) {
      return UserEnrollmentStatus.USER_NOT_ENROLLED;
    } catch (AuthManager.EnrollmentInvalidatedException e) {
      return UserEnrollmentStatus.USER_INVALIDATED;
    } catch (Exception e) {
    }
    // Reached only after an unexpected exception, which is swallowed and reported as not enrolled.
    return UserEnrollmentStatus.USER_NOT_ENROLLED;
  }

  /**
   * Identifies whether the user has been enrolled with ZoOm.
   *
   * @param context  project context
   * @param userId a String ID to identify a user
   * @return boolean true or false
   */
  public static boolean isUserEnrolled(final Context context, final String userId) {
    // USER_INVALIDATED counts as not enrolled here.
    return getUserEnrollmentStatus(context, userId) == UserEnrollmentStatus.USER_ENROLLED;
  }

  /**
   * Returns the current system status of the SDK.
   *
   * @param context project context
   * @return {@link ZoomSDKStatus} - which represents why the SDK is in this state.
   */
  public static ZoomSDKStatus getStatus(final Context context) {
    // Checked before the init state, so non-ARM devices never report any other status.
    if (!isArmDevice) {
      return ZoomSDKStatus.DEVICE_NOT_SUPPORTED;
    }
    // Each init state maps to exactly one status. Only IDLE also depends on whether offline use is
    // still allowed, and any unlisted state reports NEVER_INITIALIZED.
    int state = ZoomInitializer.getInitState();
    if (state == ZoomInitializer.InitState.PENDING) {
      return ZoomSDKStatus.INVALID_TOKEN;
    } else if (state == ZoomInitializer.InitState.COMPLETE) {
      return ZoomSDKStatus.NETWORK_ISSUES;
    } else if (state == ZoomInitializer.InitState.FAILED) {
      return ZoomSDKStatus.VERSION_DEPRECATED;
    } else if (state == ZoomInitializer.InitState.IDLE) {
      if (isOfflineAllowed(context)) {
        return ZoomSDKStatus.INITIALIZED;
      } else {
        return ZoomSDKStatus.OFFLINE_SESSIONS_EXCEEDED;
      }
    } else if (state == ZoomInitializer.InitState.READY) {
      return ZoomSDKStatus.INITIALIZED;
    } else {
      return ZoomSDKStatus.NEVER_INITIALIZED;
    }
  }

  /**
   * Sets the active timeout in seconds.
   *
   * @param seconds the timeout in seconds
   */
  public static void setActiveTimeoutInSeconds(int seconds) {
    // No range check is done; the value is stored as given.
    AnalyticsTracker.sendEvent("setActiveTimeoutInSeconds", "active_timeout_in_seconds" + Integer.toString(seconds));
    activeTimeoutInSeconds = seconds;
  }

  /**
   * Returns whether Trusted Execution Environment (TEE) encryption is enabled.
   *
   * @return {@link ZoomAvailableEncryption} always NOT_AVAILABLE.
   */
  public static ZoomAvailableEncryption isTEEEnabled() {
    // The result is fixed and does not depend on the device.
    return ZoomAvailableEncryption.NOT_AVAILABLE;
  }

  /**
   * Returns the encryption available on the device.
   *
   * @return {@link ZoomAvailableEncryption} always NOT_AVAILABLE.
   */
  public static ZoomAvailableEncryption getAvailableEncryption() {
    return ZoomAvailableEncryption.NOT_AVAILABLE;
  }

  /**
   * Returns the version number of the SDK.
   */
  public static String version() {
    return "6.2.2";
  }
}
