/*
 * Holds no members; its private constructor blocks instantiation.
 */
package net.syvodor.snap.constants;

public final class Constants {
  private Constants() {
  }
}
