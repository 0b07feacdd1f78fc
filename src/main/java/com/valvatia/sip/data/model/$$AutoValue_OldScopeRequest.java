/*
 * Immutable holder for a scope request: a verification level, a description, two optional colours,
 * a logo, a name, a callback URL, a client id, a list of requested data items and optional trigger
 * and partner URLs. The constructor decides which fields may be null, and equals, hashCode and
 * toString all walk the same eleven fields in the same order. The constructor stores the given
 * list itself, so later changes to that list show through requestData(), equals and hashCode.
 */
package com.valvatia.sip.data.model;

import android.support.annotation.Nullable;

import java.util.List;

abstract class $$AutoValue_OldScopeRequest extends OldScopeRequest {

  private final String verificationLevel;

  private final String description;

  private final String primaryColor;

  private final String secondaryColor;

  private final String logo;

  private final String name;

  private final String callbackUrl;

  private final String clientId;

  private final List<String> requestData;

  private final String triggerUrl;

  private final String partnerUrl;

  /**
   * Seven parameters are required and are checked in declaration order, so the
   * NullPointerException names the first null one found. For example, a null logo and a null name
   * report only "Null logo".
   */
  $$AutoValue_OldScopeRequest(
      String verificationLevel,
      String description,
      @Nullable String primaryColor,
      @Nullable String secondaryColor,
      String logo,
      String name,
      String callbackUrl,
      String clientId,
      List<String> requestData,
      @Nullable String triggerUrl,
      @Nullable String partnerUrl) {
    if (verificationLevel == null) {
      throw new NullPointerException("Null verificationLevel");
    }
    this.verificationLevel = verificationLevel;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
    // primaryColor, secondaryColor, triggerUrl and partnerUrl skip the null check and are stored
    // as given.
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;
    if (logo == null) {
      throw new NullPointerException("Null logo");
    }
    this.logo = logo;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (callbackUrl == null) {
      throw new NullPointerException("Null callbackUrl");
    }
    this.callbackUrl = callbackUrl;
    if (clientId == null) {
      throw new NullPointerException("Null clientId");
    }
    this.clientId = clientId;
    // An empty list passes here; only a null reference is rejected.
    if (requestData == null) {
      throw new NullPointerException("Null requestData");
    }
    this.requestData = requestData;
    this.triggerUrl = triggerUrl;
    this.partnerUrl = partnerUrl;
  }

  @Override
  public String verificationLevel() {
    return verificationLevel;
  }

  @Override
  public String description() {
    return description;
  }

  @Nullable
  @Override
  public String primaryColor() {
    return primaryColor;
  }

  @Nullable
  @Override
  public String secondaryColor() {
    return secondaryColor;
  }

  @Override
  public String logo() {
    return logo;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String callbackUrl() {
    return callbackUrl;
  }

  @Override
  public String clientId() {
    return clientId;
  }

  @Override
  public List<String> requestData() {
    return requestData;
  }

  @Nullable
  @Override
  public String triggerUrl() {
    return triggerUrl;
  }

  @Nullable
  @Override
  public String partnerUrl() {
    return partnerUrl;
  }

  /**
   * Accepts any OldScopeRequest, not only this class. The seven required fields are compared with
   * equals, and for each optional field two nulls count as equal. For example, primaryColor null
   * on one side and "red" on the other makes the objects unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OldScopeRequest) {
      OldScopeRequest that = (OldScopeRequest) o;
      return (this.verificationLevel.equals(that.verificationLevel()))
           && (this.description.equals(that.description()))
           && ((this.primaryColor == null) ? (that.primaryColor() == null) : this.primaryColor.equals(that.primaryColor()))
           && ((this.secondaryColor == null) ? (that.secondaryColor() == null) : this.secondaryColor.equals(that.secondaryColor()))
           && (this.logo.equals(that.logo()))
           && (this.name.equals(that.name()))
           && (this.callbackUrl.equals(that.callbackUrl()))
           && (this.clientId.equals(that.clientId()))
           && (this.requestData.equals(that.requestData()))
           && ((this.triggerUrl == null) ? (that.triggerUrl() == null) : this.triggerUrl.equals(that.triggerUrl()))
           && ((this.partnerUrl == null) ? (that.partnerUrl() == null) : this.partnerUrl.equals(that.partnerUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the eleven fields in turn multiplies the running value by 1000003 and XORs in its
    // hash, with 0 standing for a null optional field, so objects equal under equals hash alike.
    // The int arithmetic overflows and wraps without error.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= verificationLevel.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    h$ *= 1000003;
    h$ ^= (primaryColor == null) ? 0 : primaryColor.hashCode();
    h$ *= 1000003;
    h$ ^= (secondaryColor == null) ? 0 : secondaryColor.hashCode();
    h$ *= 1000003;
    h$ ^= logo.hashCode();
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= callbackUrl.hashCode();
    h$ *= 1000003;
    h$ ^= clientId.hashCode();
    h$ *= 1000003;
    h$ ^= requestData.hashCode();
    h$ *= 1000003;
    h$ ^= (triggerUrl == null) ? 0 : triggerUrl.hashCode();
    h$ *= 1000003;
    h$ ^= (partnerUrl == null) ? 0 : partnerUrl.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Prints every field as name=value in declaration order. Absent optional fields appear as
    // null, and the list uses its own toString.
    return "OldScopeRequest{"
        + "verificationLevel=" + verificationLevel + ", "
        + "description=" + description + ", "
        + "primaryColor=" + primaryColor + ", "
        + "secondaryColor=" + secondaryColor + ", "
        + "logo=" + logo + ", "
        + "name=" + name + ", "
        + "callbackUrl=" + callbackUrl + ", "
        + "clientId=" + clientId + ", "
        + "requestData=" + requestData + ", "
        + "triggerUrl=" + triggerUrl + ", "
        + "partnerUrl=" + partnerUrl
        + "}";
  }

}
