/*
 * The concrete OldScopeRequest type. Its constructor passes all eleven request values, in their
 * declared order, straight to the superclass constructor. OldScopeRequest.typeAdapter reads JSON
 * through its GsonTypeAdapter.
 */
package com.valvatia.sip.data.model;

import java.util.List;

final class AutoValue_OldScopeRequest extends $AutoValue_OldScopeRequest {
  AutoValue_OldScopeRequest(String verificationLevel, String description, String primaryColor,
      String secondaryColor, String logo, String name, String callbackUrl, String clientId,
      List<String> requestData, String triggerUrl, String partnerUrl) {
    super(verificationLevel, description, primaryColor, secondaryColor, logo, name, callbackUrl, clientId,
        requestData, triggerUrl, partnerUrl);
  }
}
