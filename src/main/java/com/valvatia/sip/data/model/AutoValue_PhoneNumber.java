/*
 * The concrete PhoneNumber type that PhoneNumber.create builds from code and number.
 */
package com.valvatia.sip.data.model;

final class AutoValue_PhoneNumber extends $AutoValue_PhoneNumber {
  AutoValue_PhoneNumber(String countryCode, String number) {
    super(countryCode, number);
  }
}
