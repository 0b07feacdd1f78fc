package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.network.CertificateApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

final class SignatureListCallable implements Callable<kotlin.E<? extends String, ? extends c.g.c.z>> {
  final CivicRepository api;

  @l.c.a.e_2
  public final kotlin.E<String, c.g.c.z> call() {
    c.g.c.w json;
    c.g.c.w signature;
    String it;
    List<DataField> fields = api.getDbHelper().getDataFieldsForScope(ScopeType.CERTIFICATES.getScope());
    List<String> signatures = new ArrayList<>();
    Iterator<DataField> iterator = fields.iterator();

    while (iterator.hasNext()) {
      DataField field = iterator.next();
      // verification level entries carry no certificate signature
      if (!kotlin.u.C.c((CharSequence) field.getIdentifier(), (CharSequence) DataFieldKey.VERIFICATION_LEVEL_PREFIX.getKey(), false, 2, (Object) null)) {
        try {
          c.g.c.B parser = new c.g.c.B();
          // A field value that is not JSON aborts the whole call with an Error instead of skipping
          // the field.
          json = parser.a(field.getValue());
        } catch (c.g.c.A exception) {
          throw new Error("Unable to read certificate " + field.getIdentifier() + " to set verification level");
        }

        signature = json.z().get("signature");
        // A certificate without a signature key is skipped.
        if (signature != null) {
          it = signature.E();
          signatures.add(it);
        }
      }
    }

    // Throws when nothing was collected, including when no certificate fields are stored.
    if (signatures.isEmpty()) {
      throw new Error("No signatures found to set verification level");
    } else {
      c.g.c.z certs = CertificateApi.Util.buildCertificates(signatures);
      String response = api.sendRequest(ServiceType.UVService, EndpointPath.VerificationLevel.getPath(), HttpMethod.POST, certs.toString());
      return new kotlin.E<>(response, certs);
    }
  }

  SignatureListCallable(CivicRepository api) {
    this.api = api;
  }
}
