/*
 * Reports the activity to its ActivityOwner through notifyActivity on the created, started and
 * resumed events; paused, stopped, destroyed and save-state keep the empty defaults and report
 * nothing.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

class StartedCallbacks extends ActivityLifecycleHelper.Callbacks {

  final ActivityOwner owner;

  StartedCallbacks(ActivityOwner owner) {
    this.owner = owner;
  }

  @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    owner.notifyActivity(activity);
  }

  @Override public void onActivityResumed(Activity activity) {

    owner.notifyActivity(activity);
  }

  @Override public void onActivityStarted(Activity activity) {

    owner.notifyActivity(activity);
  }
}
