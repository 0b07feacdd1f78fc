/*
 * Package-private enum listing the three ZoOm session kinds: enroll, authenticate, verify.
 */
package com.jalvolia.zoom.sdk;

enum ZoomSessionType {
  ENROLL,
  AUTHENTICATE,
  VERIFY
}
