package com.jalvolia.zoom.sdk;

/**
 * Tells whether to authenticate using ZoOm only, ZoOm and a second factor, or ZoOm, fingerprint and PIN.
 */
public enum ZoomStrategy {
  /**
   * Only Zoom
   */
  ZOOM_ONLY("Only facial recognition will be used"),

  /**
   * Zoom and Fingerprint if a fingerprint is available, otherwise Zoom and PIN.
   */
  TWO_FACTOR("Zoom and Fingerprint will be enrolled if fingerprint available, otherwise Zoom and PIN"),

  /**
   * Zoom, Fingerprint and PIN if a fingerprint is available, otherwise Zoom and PIN.
   */
  THREE_FACTOR("Zoom, Fingerprint and PIN will be enrolled if fingerprint available, otherwise Zoom And PIN will be enrolled");

  private final String description;

  ZoomStrategy(final String text) {
    this.description = text;
  }

  /**
   * Returns the long description, not the constant name. initialize sends this sentence as the
   * setAuthStrategy event value, so use name() for a stable key.
   */
  @Override
  public String toString() {
    return description;
  }
}
