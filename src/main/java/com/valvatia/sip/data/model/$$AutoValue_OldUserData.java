/*
 * Immutable triple of key, value and scope strings, all three required; the constructor throws
 * NullPointerException naming the first null one in that order. equals accepts any OldUserData and
 * compares all three strings, hashCode mixes them in the same order, and toString wraps them in
 * OldUserData{...}.
 */
package com.valvatia.sip.data.model;

abstract class $$AutoValue_OldUserData extends OldUserData {

  private final String key;

  private final String value;

  private final String scope;

  $$AutoValue_OldUserData(
      String key,
      String value,
      String scope) {
    if (key == null) {
      throw new NullPointerException("Null key");
    }
    this.key = key;
    if (value == null) {
      throw new NullPointerException("Null value");
    }
    this.value = value;
    if (scope == null) {
      throw new NullPointerException("Null scope");
    }
    this.scope = scope;
  }

  @Override
  public String key() {
    return key;
  }

  @Override
  public String value() {
    return value;
  }

  @Override
  public String scope() {
    return scope;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OldUserData) {
      OldUserData that = (OldUserData) o;
      return (this.key.equals(that.key()))
           && (this.value.equals(that.value()))
           && (this.scope.equals(that.scope()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying by 1000003 before each XOR makes field position matter, so the same three
    // strings in another order usually hash differently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= key.hashCode();
    h$ *= 1000003;
    h$ ^= value.hashCode();
    h$ *= 1000003;
    h$ ^= scope.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "OldUserData{"
        + "key=" + key + ", "
        + "value=" + value + ", "
        + "scope=" + scope
        + "}";
  }

}
