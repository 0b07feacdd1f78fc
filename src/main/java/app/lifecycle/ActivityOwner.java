/*
 * Holds a callback, a ready flag that starts false, and a weak link to an activity. The flag and
 * callback are package-private so other classes in this package can reach them.
 */
package app.lifecycle;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Becomes ready once its work is done, and remembers the activity last seen in front.
 */
public class ActivityOwner {

  /**
   * Told when the owner becomes ready or its work fails.
   */
  public interface Callback {

    void notifyReady(ActivityOwner owner);

    void notifyError(Exception e);
  }

  final AtomicBoolean ready = new AtomicBoolean(false);

  final Callback callback;

  /**
   * Null until notifyActivity is first called; each later call replaces the reference.
   */
  private WeakReference<Activity> activity;

  public ActivityOwner(Callback callback) {
    this.callback = callback;
  }

  /**
   * Only a weak reference is kept, so the activity can still be collected.
   */
  public void notifyActivity(Activity activity) {
    this.activity = new WeakReference<Activity>(activity);
  }
}
