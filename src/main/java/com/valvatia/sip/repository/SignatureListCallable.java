/*
 * Gathers certificate signatures for the verification level request. It reads every data field in
 * the certificates scope, skips verification level entries, parses each remaining value as JSON
 * and collects its signature string. When at least one signature is found it builds the
 * certificates JSON, has the repository produce a string for a POST of it, and returns both as a
 * pair for PostVerificationLevelFunc.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.network.CertificateApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

final class SignatureListCallable implements Callable<kotlin.Pair<? extends String, ? extends com.google.gson.JsonObject>> {
  final CivicRepository api;

  @org.jetbrains.annotations.NotNull
  public final kotlin.Pair<String, com.google.gson.JsonObject> call() {
    com.google.gson.JsonElement json;
    com.google.gson.JsonElement signature;
    String it;
    List<DataField> fields = api.getDbHelper().getDataFieldsByScope(ScopeType.CERTIFICATES.getScope());
    List<String> signatures = new ArrayList<>();
    Iterator<DataField> iterator = fields.iterator();

    while (iterator.hasNext()) {
      // The prefix is searched for anywhere in the key, case-sensitively, not only at the start.
      DataField field = iterator.next();
      // verification level entries carry no certificate signature
      if (!kotlin.text.StringsKt.contains((CharSequence) field.getKey(), (CharSequence) DataFieldKey.VERIFICATION_LEVEL_PREFIX.getKey(), false)) {
        try {
          com.google.gson.JsonParser parser = new com.google.gson.JsonParser();
          // A value that is not valid JSON aborts the whole call with an Error naming the field
          // key.
          json = parser.parse(field.getValue());
        } catch (com.google.gson.JsonParseException exception) {
          throw new Error("Unable to read certificate " + field.getKey() + " to set verification level");
        }

        // getAsJsonObject throws if the value parses to something other than an object, such as an
        // array.
        signature = json.getAsJsonObject().get("signature");
        // Fields without a signature member are skipped without any error.
        if (signature != null) {
          it = signature.getAsString();
          signatures.add(it);
        }
      }
    }

    // Example: three certificate fields, one without a signature, give two signatures; no fields,
    // or none carrying a signature, throw.
    if (signatures.isEmpty()) {
      throw new Error("No signatures found to set verification level");
    } else {
      com.google.gson.JsonObject certs = CertificateApi.Util.buildCertificates(signatures);
      // The same body text is passed, so the returned string matches the certificates that are
      // posted later.
      String response = api.request(ServiceType.UVService, EndpointPath.VerificationLevel.getPath(), HttpMethod.POST, certs.toString());
      return new kotlin.Pair<>(response, certs);
    }
  }

  SignatureListCallable(CivicRepository api) {
    this.api = api;
  }
}
