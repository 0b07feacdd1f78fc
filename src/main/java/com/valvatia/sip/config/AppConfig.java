/*
 * Holds build flags, package and environment names, version code and name, and key values. Being
 * static final primitives and strings with constant initializers, they are compile-time constants
 * that get inlined into the code that reads them.
 */
package com.valvatia.sip.config;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String COMMON_PACKAGE = "com.valvatia.sip.common";
  public static final String BUILD_TYPE = "release";
  public static final String ENVIRONMENT = "prod";
  public static final int VERSION_CODE = 2940;
  public static final String VERSION_NAME = "v1.11.1-474366b";
  public static final String IDENTITY_POOL_ID = "IDENTITY_POOL_ID_PLACEHOLDER";
  public static final String DEFAULT_EMPTY = "";
  public static final String STATIC_KEY = "STATIC_KEY_PLACEHOLDER";
}
