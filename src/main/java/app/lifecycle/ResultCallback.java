/*
 * One method receives the value of finished work, the other the exception it failed with.
 */
package app.lifecycle;

/**
 * Receives the outcome of one piece of work.
 */
public interface ResultCallback {

  void onResult(Object value);

  void onError(Exception e);
}
