/*
 * Lets callers subscribe to activity lifecycle events through the abstract Callbacks class and
 * later drop all their subscriptions at once. The constructor takes any context and keeps its
 * Application; on API 14 and above it builds the nested wrapper, which wraps each Callbacks in a
 * CallbacksForwarder, registers it with the Application and remembers it in a set. Below API 14
 * the wrapper stays null, so register returns false and unregisterAll does nothing.
 */
package app.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class ActivityLifecycleHelper {

  private ActivityLifecycleCallbacksWrapper wrapper;

  private final Application application;

  public ActivityLifecycleHelper(Context context) {
    // The cast needs getApplicationContext to return an Application, otherwise construction fails
    // with ClassCastException.
    this.application = (Application) context.getApplicationContext();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      wrapper = new ActivityLifecycleCallbacksWrapper(this.application);
    }
  }

  /**
   * Every method is an empty default, so subclasses override only the events they need.
   */
  public static abstract class Callbacks {

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }
  }

  static class ActivityLifecycleCallbacksWrapper {

    private final Application application;

    private final Set<Application.ActivityLifecycleCallbacks> registered;

    ActivityLifecycleCallbacksWrapper(Application application) {
      registered = new HashSet<Application.ActivityLifecycleCallbacks>();
      this.application = application;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private boolean register(Callbacks callbacks) {
      if (application != null) {
        CallbacksForwarder forwarder = new CallbacksForwarder(this, callbacks);
        application.registerActivityLifecycleCallbacks(forwarder);
        registered.add(forwarder);
        return true;
      }
      return false;
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void unregisterAll() {
      for (Application.ActivityLifecycleCallbacks callbacks : registered) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
      }
    }
  }

  public boolean register(Callbacks callbacks) {
    // Short-circuits to false when no wrapper exists, so the nested register is never reached
    // below API 14.
    return wrapper != null && wrapper.register(callbacks);
  }

  public void unregisterAll() {
    if (wrapper != null) {
      wrapper.unregisterAll();
    }
  }
}
