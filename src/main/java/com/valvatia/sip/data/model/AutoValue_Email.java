/*
 * The concrete Email type that Email.create builds, handing both parts to its superclass.
 */
package com.valvatia.sip.data.model;

final class AutoValue_Email extends $AutoValue_Email {
  AutoValue_Email(String user, String domain) {
    super(user, domain);
  }
}
