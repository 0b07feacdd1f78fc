/*
 * Adds Gson JSON conversion for OldScopeRequest. The nested adapter holds one delegate per field,
 * each fetched from the supplied Gson, and uses them to write an OldScopeRequest as a JSON object
 * and to read such an object back into an AutoValue_OldScopeRequest. Member names match the
 * accessor names. On input, a member that is absent or JSON null stays null and is passed on that
 * way.
 */
package com.valvatia.sip.data.model;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

abstract class $AutoValue_OldScopeRequest extends $$AutoValue_OldScopeRequest {
  /**
   * Hands all eleven values unchanged to the parent constructor, which performs the null checks.
   */
  $AutoValue_OldScopeRequest(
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
    super(verificationLevel, description, primaryColor, secondaryColor, logo, name, callbackUrl, clientId, requestData, triggerUrl, partnerUrl);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<OldScopeRequest> {
    private final TypeAdapter<String> verificationLevelAdapter;
    private final TypeAdapter<String> descriptionAdapter;
    private final TypeAdapter<String> primaryColorAdapter;
    private final TypeAdapter<String> secondaryColorAdapter;
    private final TypeAdapter<String> logoAdapter;
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> callbackUrlAdapter;
    private final TypeAdapter<String> clientIdAdapter;
    private final TypeAdapter<List<String>> requestDataAdapter;
    private final TypeAdapter<String> triggerUrlAdapter;
    private final TypeAdapter<String> partnerUrlAdapter;

    /**
     * Ten delegates are Gson's String adapter; only requestData needs a different adapter, one for
     * a list of strings.
     */
    public GsonTypeAdapter(Gson gson) {
      this.verificationLevelAdapter = gson.getAdapter(String.class);
      this.descriptionAdapter = gson.getAdapter(String.class);
      this.primaryColorAdapter = gson.getAdapter(String.class);
      this.secondaryColorAdapter = gson.getAdapter(String.class);
      this.logoAdapter = gson.getAdapter(String.class);
      this.nameAdapter = gson.getAdapter(String.class);
      this.callbackUrlAdapter = gson.getAdapter(String.class);
      this.clientIdAdapter = gson.getAdapter(String.class);
      // The anonymous TypeToken subclass keeps the generic List<String> type at runtime, which a
      // plain class literal cannot express.
      this.requestDataAdapter = gson.getAdapter(new TypeToken<List<String>>() {});
      this.triggerUrlAdapter = gson.getAdapter(String.class);
      this.partnerUrlAdapter = gson.getAdapter(String.class);
    }

    /**
     * Writes members in field order. The seven required ones are written unconditionally and the
     * four optional ones only when non-null, so a request with no colours and no URLs produces
     * seven members.
     */
    @Override
    public void write(JsonWriter jsonWriter, OldScopeRequest object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("verificationLevel");
      verificationLevelAdapter.write(jsonWriter, object.verificationLevel());
      jsonWriter.name("description");
      descriptionAdapter.write(jsonWriter, object.description());
      // Leaving the member out instead of writing null makes no difference to read, which treats
      // absence and JSON null alike.
      if (object.primaryColor() != null) {
        jsonWriter.name("primaryColor");
        primaryColorAdapter.write(jsonWriter, object.primaryColor());
      }
      if (object.secondaryColor() != null) {
        jsonWriter.name("secondaryColor");
        secondaryColorAdapter.write(jsonWriter, object.secondaryColor());
      }
      jsonWriter.name("logo");
      logoAdapter.write(jsonWriter, object.logo());
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.name());
      jsonWriter.name("callbackUrl");
      callbackUrlAdapter.write(jsonWriter, object.callbackUrl());
      jsonWriter.name("clientId");
      clientIdAdapter.write(jsonWriter, object.clientId());
      jsonWriter.name("requestData");
      requestDataAdapter.write(jsonWriter, object.requestData());
      if (object.triggerUrl() != null) {
        jsonWriter.name("triggerUrl");
        triggerUrlAdapter.write(jsonWriter, object.triggerUrl());
      }
      if (object.partnerUrl() != null) {
        jsonWriter.name("partnerUrl");
        partnerUrlAdapter.write(jsonWriter, object.partnerUrl());
      }
      jsonWriter.endObject();
    }

    @Override
    public OldScopeRequest read(JsonReader jsonReader) throws IOException {
      // Every local starts null and is filled as matching names arrive, in any order. A repeated
      // name overwrites the earlier value, so {"name":"a","name":"b"} yields name "b".
      jsonReader.beginObject();
      String verificationLevel = null;
      String description = null;
      String primaryColor = null;
      String secondaryColor = null;
      String logo = null;
      String name = null;
      String callbackUrl = null;
      String clientId = null;
      List<String> requestData = null;
      String triggerUrl = null;
      String partnerUrl = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // The null is consumed and skipped, which leaves the local at its previous value: null,
        // unless the same name appeared earlier with a real value.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "verificationLevel": {
            verificationLevel = verificationLevelAdapter.read(jsonReader);
            break;
          }
          case "description": {
            description = descriptionAdapter.read(jsonReader);
            break;
          }
          case "primaryColor": {
            primaryColor = primaryColorAdapter.read(jsonReader);
            break;
          }
          case "secondaryColor": {
            secondaryColor = secondaryColorAdapter.read(jsonReader);
            break;
          }
          case "logo": {
            logo = logoAdapter.read(jsonReader);
            break;
          }
          case "name": {
            name = nameAdapter.read(jsonReader);
            break;
          }
          case "callbackUrl": {
            callbackUrl = callbackUrlAdapter.read(jsonReader);
            break;
          }
          case "clientId": {
            clientId = clientIdAdapter.read(jsonReader);
            break;
          }
          case "requestData": {
            // Reading goes through Gson's collection handling, so an empty JSON array gives an
            // empty list rather than null.
            requestData = requestDataAdapter.read(jsonReader);
            break;
          }
          case "triggerUrl": {
            triggerUrl = triggerUrlAdapter.read(jsonReader);
            break;
          }
          case "partnerUrl": {
            partnerUrl = partnerUrlAdapter.read(jsonReader);
            break;
          }
          // The whole value of an unknown member is skipped, nested objects and arrays included.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order; a required field still null at this
      // point is passed on as null.
      return new AutoValue_OldScopeRequest(verificationLevel, description, primaryColor, secondaryColor, logo, name, callbackUrl, clientId, requestData, triggerUrl, partnerUrl);
    }
  }
}
