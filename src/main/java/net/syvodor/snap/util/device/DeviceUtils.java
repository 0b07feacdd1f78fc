/*
 * Reports the device's power state by reading the sticky battery broadcast through the injected
 * Context.
 */
package net.syvodor.snap.util.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import javax.inject.Inject;

public class DeviceUtils {
    private final Context context;

    @Inject
    public DeviceUtils(Context context) {
        this.context = context;
    }

    /** Whether the device is plugged in, from the last battery broadcast. */
    public boolean isDeviceOnCharger() {
        // A null receiver registers nothing and just returns the last sticky
        // ACTION_BATTERY_CHANGED intent, or null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 on battery, so any non-zero source counts as charging, and a missing
        // intent counts as not charging.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
