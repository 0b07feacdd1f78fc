/*
 * A logging contract with tags. Each priority has a plain form and a form that also carries a
 * Throwable. println takes the priority as an argument, and isLoggable, getLevel and setLevel
 * expose the level setting.
 */
package app.lifecycle;

/**
 * Writes tagged messages at the android.util.Log priorities.
 */
public interface Logger {

  boolean isLoggable(String tag, int level);

  int getLevel();

  void setLevel(int level);

  void verbose(String tag, String message);

  void debug(String tag, String message);

  void info(String tag, String message);

  void warn(String tag, String message);

  void error(String tag, String message);

  void verbose(String tag, String message, Throwable e);

  void debug(String tag, String message, Throwable e);

  void info(String tag, String message, Throwable e);

  void warn(String tag, String message, Throwable e);

  void error(String tag, String message, Throwable e);

  void println(int level, String tag, String message);

  void println(int level, String tag, String message, boolean force);
}
