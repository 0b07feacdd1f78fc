/*
 * The concrete OldUserData type, passing key, value and scope to its superclass unchanged.
 */
package com.valvatia.sip.data.model;

final class AutoValue_OldUserData extends $AutoValue_OldUserData {
  AutoValue_OldUserData(String key, String value, String scope) {
    super(key, value, scope);
  }
}
