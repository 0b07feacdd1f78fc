/*
 * Immutable value pairing a nullable Long id with a String key. It provides value equality,
 * hashing, copying and positional component accessors; two instances are equal exactly when both
 * fields are equal.
 */
package com.valvatia.sip.ui.common;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerificationItem {
  @Nullable
  private final Long id;
  @NotNull
  private final String key;

  public VerificationItem( @Nullable Long id,@NotNull String key) {
    this.id = id;
    this.key = key;
  }

  @Nullable
  public final Long getId() {
    return this.id;
  }

  @NotNull
  public final String getKey() {
    return this.key;
  }

  @NotNull
  public static VerificationItem copy$default(VerificationItem item,Long id,String key,int mask, Object marker) {
    if ((mask & 1) != 0)         id = item.id;

    if ((mask & 2) != 0)         key = item.key;

    return item.copy(id, key);
  }

  @NotNull
  public final VerificationItem copy(@Nullable Long id,@NotNull String key) {
    return new VerificationItem(id, key);
  }

  @Nullable
  public final Long component1() {
    return this.id;
  }

  @NotNull
  public final String component2() {
    return this.key;
  }

  @NotNull
  public String toString() {
    return "VerificationItem(id=" + this.id + ", key=" + this.key + ")";
  }

  public int hashCode() {
    int result = 0;
    Long idValue = this.id;
    // Combines the fields as 31 times the id hash plus the key hash, with null counting as 0; for
    // example, id 2L gives 62 plus the key's hash.
    result = (idValue != null ? idValue.hashCode() : 0) * 31;
    String keyValue = this.key;
    result += keyValue != null ? keyValue.hashCode() : 0;
    return result;
  }

  public boolean equals(@Nullable Object other) {
    if (this != other) {
      if (other instanceof VerificationItem) {
        VerificationItem that = (VerificationItem)other;
        if (Intrinsics.areEqual(this.id, that.id) && Intrinsics.areEqual(this.key, that.key)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }
}
