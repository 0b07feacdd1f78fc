/*
 * Implements Logger on android.util.Log with its own minimum level, INFO unless another is given
 * or set later. Each two-argument method calls its three-argument form with a null Throwable, and
 * that form logs only when isLoggable finds the message level at or above the threshold; println
 * can bypass the check through force.
 */
package app.lifecycle;

import android.util.Log;

public class AndroidLogger implements Logger {

  private int level;

  public AndroidLogger() {
    this.level = Log.INFO;
  }

  public AndroidLogger(int level) {
    this.level = level;
  }

  @Override public boolean isLoggable(String tag, int level) {
    // Ignores the tag and compares numbers only: with the default INFO, WARN passes and DEBUG does
    // not, since Log's constants rise from VERBOSE to ERROR.
    return this.level <= level;
  }

  @Override public int getLevel() {
    return this.level;
  }

  @Override public void setLevel(int level) {
    this.level = level;
  }

  @Override public void verbose(String tag, String message) {

    verbose(tag, message, null);
  }

  @Override public void debug(String tag, String message) {

    debug(tag, message, null);
  }

  @Override public void info(String tag, String message) {

    info(tag, message, null);
  }

  @Override public void warn(String tag, String message) {

    warn(tag, message, null);
  }

  @Override public void error(String tag, String message) {

    error(tag, message, null);
  }

  @Override public void verbose(String tag, String message, Throwable e) {

    if (isLoggable(tag, Log.VERBOSE)) {
      Log.v(tag, message, e);
    }
  }

  @Override public void debug(String tag, String message, Throwable e) {

    if (isLoggable(tag, Log.DEBUG)) {
      Log.d(tag, message, e);
    }
  }

  @Override public void info(String tag, String message, Throwable e) {

    if (isLoggable(tag, Log.INFO)) {
      Log.i(tag, message, e);
    }
  }

  @Override public void warn(String tag, String message, Throwable e) {

    if (this.isLoggable(tag, Log.WARN)) {
      Log.w(tag, message, e);
    }
  }

  @Override public void error(String tag, String message, Throwable e) {

    if (isLoggable(tag, Log.ERROR)) {
      Log.e(tag, message, e);
    }
  }

  @Override public void println(int level, String tag, String message) {

    println(level, tag, message, false);
  }

  @Override public void println(int level, String tag, String message, boolean force) {

    // force skips the level check, so a VERBOSE line still prints when the threshold is ERROR.
    if (force || isLoggable(tag, level)) {
      Log.println(level, tag, message);
    }
  }
}
