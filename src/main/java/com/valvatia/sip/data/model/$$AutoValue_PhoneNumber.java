/*
 * Immutable pair of a country code and a number, both required; a null in either is rejected with
 * NullPointerException naming that field. Two PhoneNumber instances are equal only when both
 * strings match exactly, so "+1" and "1" count as different country codes.
 */
package com.valvatia.sip.data.model;

abstract class $$AutoValue_PhoneNumber extends PhoneNumber {

  private final String countryCode;

  private final String number;

  $$AutoValue_PhoneNumber(
      String countryCode,
      String number) {
    if (countryCode == null) {
      throw new NullPointerException("Null countryCode");
    }
    this.countryCode = countryCode;
    if (number == null) {
      throw new NullPointerException("Null number");
    }
    this.number = number;
  }

  @Override
  public String countryCode() {
    return countryCode;
  }

  @Override
  public String number() {
    return number;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PhoneNumber) {
      PhoneNumber that = (PhoneNumber) o;
      return (this.countryCode.equals(that.countryCode()))
           && (this.number.equals(that.number()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes countryCode and then number, each after a multiply by 1000003, covering exactly the
    // fields that equals compares.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= countryCode.hashCode();
    h$ *= 1000003;
    h$ ^= number.hashCode();
    return h$;
  }

}
