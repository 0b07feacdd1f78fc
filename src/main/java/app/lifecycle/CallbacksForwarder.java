/*
 * Adapts one ActivityLifecycleHelper.Callbacks to the platform's
 * Application.ActivityLifecycleCallbacks interface: each of the seven lifecycle methods passes its
 * arguments unchanged to the matching Callbacks method. The helper's wrapper creates one forwarder
 * per register call, hands it to the Application and keeps it so unregisterAll can remove it.
 * Since equals is not overridden, two forwarders for the same Callbacks remain distinct entries in
 * that set and each receives every event.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class CallbacksForwarder implements Application.ActivityLifecycleCallbacks {

  final ActivityLifecycleHelper.Callbacks callbacks;

  final ActivityLifecycleHelper.ActivityLifecycleCallbacksWrapper wrapper;

  CallbacksForwarder(ActivityLifecycleHelper.ActivityLifecycleCallbacksWrapper wrapper,
      ActivityLifecycleHelper.Callbacks callbacks) {
    this.wrapper = wrapper;
    this.callbacks = callbacks;
  }

  @Override public void onActivityCreated(Activity activity, Bundle bundle) {
    callbacks.onActivityCreated(activity, bundle);
  }

  @Override public void onActivityDestroyed(Activity activity) {
    callbacks.onActivityDestroyed(activity);
  }

  @Override public void onActivityPaused(Activity activity) {
    callbacks.onActivityPaused(activity);
  }

  @Override public void onActivityResumed(Activity activity) {
    callbacks.onActivityResumed(activity);
  }

  @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    callbacks.onActivitySaveInstanceState(activity, bundle);
  }

  @Override public void onActivityStarted(Activity activity) {
    callbacks.onActivityStarted(activity);
  }

  @Override public void onActivityStopped(Activity activity) {
    callbacks.onActivityStopped(activity);
  }
}
