/*
 * Persists a verification level response. Each data item becomes a platform-scope field of
 * identifier and value. Each certificate object becomes a certificates-scope field keyed by its
 * identifier, with the whole JSON as its value. All fields are saved in one call, and a null
 * response or a certificate without an identifier throws an Error before anything is saved.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.response.CertifiedData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class StoreCertificatesFunc<T, R> implements rx.functions.Func1<T, R> {
  final CivicRepository api;

  StoreCertificatesFunc(CivicRepository api) {
    this.api = api;
  }

  public final boolean storeCertificates(CertifiedData data) {
    if (data == null) {
      throw new Error("Empty response body for /vlevel");
    } else {
      List<DataField> dataFields = new ArrayList<>();
      Iterator iterator = data.getData().iterator();

      while (iterator.hasNext()) {
        CertifiedData.Item item = (CertifiedData.Item) iterator.next();
        String identifier = item.getIdentifier();
        String value = item.getValue();
        String scope = ScopeType.PLATFORM.getScope();
        dataFields.add(new DataField(identifier, value, scope));
      }

      iterator = data.getCertificates().iterator();

      while (iterator.hasNext()) {
        com.google.gson.JsonObject item = (com.google.gson.JsonObject) iterator.next();
        com.google.gson.JsonElement identifierElement = item.get("identifier");
        String id;
        // An identifier that is JSON null passes this check, but getAsString on it throws
        // UnsupportedOperationException.
        if (identifierElement != null) {
          id = identifierElement.getAsString();
          if (id != null) {
            // The whole certificate object, identifier included, is stored as text;
            // SignatureListCallable later parses it back to read its signature.
            String cert = item.toString();
            String scope = ScopeType.CERTIFICATES.getScope();
            dataFields.add(new DataField(id, cert, scope));
            continue;
          }
        }

        throw new Error("VLevel certificate missing identifier");
      }

      // Saving waits until both loops finish, so a rejected certificate leaves nothing written by
      // this call.
      api.getDbHelper().saveDataFields(dataFields);
      // The method returns only true; failures show up as thrown Errors.
      return true;
    }
  }

  @Override
  public Object call(Object o) {
    return storeCertificates((CertifiedData) o);
  }
}
