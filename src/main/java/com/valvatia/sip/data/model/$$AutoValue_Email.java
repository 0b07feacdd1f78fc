/*
 * Immutable pair of a user string and a domain string, both required, with the constructor
 * throwing NullPointerException naming whichever is null. Equality compares both strings against
 * any Email, not only this class.
 */
package com.valvatia.sip.data.model;

abstract class $$AutoValue_Email extends Email {

  private final String user;

  private final String domain;

  $$AutoValue_Email(
      String user,
      String domain) {
    if (user == null) {
      throw new NullPointerException("Null user");
    }
    this.user = user;
    if (domain == null) {
      throw new NullPointerException("Null domain");
    }
    this.domain = domain;
  }

  @Override
  public String user() {
    return user;
  }

  @Override
  public String domain() {
    return domain;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Email) {
      Email that = (Email) o;
      return (this.user.equals(that.user()))
           && (this.domain.equals(that.domain()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies the running value by 1000003 before XORing in its
    // hash, so swapping user and domain usually gives a different result.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= user.hashCode();
    h$ *= 1000003;
    h$ ^= domain.hashCode();
    return h$;
  }

}
