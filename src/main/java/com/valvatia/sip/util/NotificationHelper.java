/*
 * Context wrapper that sets up the app's two notification channels, upload and manual
 * verification, and builds notifications for them. Constructing it on API 26 or later creates both
 * channels. Later calls to the builder methods depend on those channel IDs existing, and the
 * matching notification ID constants are meant for posting through getNotificationManager.
 */
package com.valvatia.sip.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valvatia.sip.config.R;

public class NotificationHelper extends ContextWrapper {

    /**
     * The channel IDs link the channels made in createChannels to the builders below, so changing
     * one side without the other leaves notifications posting to a channel that does not exist.
     */
    public static final String UPLOAD_CHANNEL_ID = "com.valvatia.sip.upload";
    /**
     * Two distinct notification IDs mean that posting an upload notification does not replace a
     * manual verification one. Reposting under the same ID updates the notification already shown.
     */
    public static final int UPLOAD_NOTIFICATION_ID = 1000;
    public static final String MANUAL_VERIFICATION_CHANNEL_ID = "com.valvatia.sip.manualverification";
    public static final int MANUAL_VERIFICATION_NOTIFICATION_ID = 2000;
    /**
     * Cached lazily by getNotificationManager, so the system service is looked up at most once per
     * helper.
     */
    private NotificationManager notificationManager;

    public NotificationHelper(Context context) {
        super(context);

        // Create notification channels (API >= 26 only)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel exists only from API 26, hence the version guard. Creating a
            // channel whose ID already exists does not change its importance or behaviour
            // settings, so constructing the helper repeatedly is harmless.
            createChannels();
        }
    }

    /**
     * Callable only on API 26 or later; callers on older releases must go through the
     * constructor's guard.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createChannels() {

        // create android channel

        NotificationChannel uploadChannel = new NotificationChannel(UPLOAD_CHANNEL_ID,
                getString(R.string.notif_channel_name_upload),
                NotificationManager.IMPORTANCE_DEFAULT);

        uploadChannel.setDescription(getString(R.string.notif_channel_description_upload));

        // Sets whether notifications posted to this channel should display notification lights, on devices that support that feature
        uploadChannel.enableLights(false);

        // Sets whether notification posted to this channel should vibrate.
        uploadChannel.enableVibration(false);
        uploadChannel.setLightColor(Color.GREEN);

        // Sets whether notifications posted to this channel appear on the lockscreen or not
        uploadChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        // The upload channel uses default importance, and its private lockscreen visibility hides
        // notification content on a secure lockscreen.
        getNotificationManager().createNotificationChannel(uploadChannel);

        NotificationChannel manualVerificationChannel = new NotificationChannel(MANUAL_VERIFICATION_CHANNEL_ID,
                getString(R.string.notif_channel_name_upload),
                NotificationManager.IMPORTANCE_HIGH);
        manualVerificationChannel.setDescription(getString(R.string.notif_channel_description_upload));
        manualVerificationChannel.enableLights(false);
        manualVerificationChannel.enableVibration(false);
        manualVerificationChannel.setLightColor(Color.GREEN);
        manualVerificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        manualVerificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        getNotificationManager().createNotificationChannel(manualVerificationChannel);

    }

    /**
     * Lazy initialization means createChannels can call this during construction, before the field
     * has been set.
     */
    public NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * The in-progress flag selects the sync icon while work is running and the upload-done icon
     * after it finishes. Auto-cancel dismisses the notification when it is tapped, and the builder
     * is returned unbuilt so callers can add more before posting.
     */
    public NotificationCompat.Builder buildUploadNotification(String title, String message, boolean inProgress) {
        return new NotificationCompat.Builder(getApplicationContext(), UPLOAD_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(inProgress ? android.R.drawable.stat_notify_sync : android.R.drawable.stat_sys_upload_done)
                .setAutoCancel(true);
    }

    /**
     * Same pattern as the upload builder, but bound to the high-importance channel and using the
     * info icon.
     */
    public NotificationCompat.Builder buildManualVerificationNotification(String title, String message) {
        return new NotificationCompat.Builder(getApplicationContext(), MANUAL_VERIFICATION_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setAutoCancel(true);
    }
}
