/*
 * Adds Gson JSON conversion for Email. The nested adapter writes an object with user and domain
 * string members and reads such an object back into an AutoValue_Email. Both member adapters come
 * from the Gson instance passed in, so that instance's String handling applies.
 */
package com.valvatia.sip.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_Email extends $$AutoValue_Email {
  $AutoValue_Email(
      String user,
      String domain) {
    super(user, domain);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Email> {
    private final TypeAdapter<String> userAdapter;
    private final TypeAdapter<String> domainAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.userAdapter = gson.getAdapter(String.class);
      this.domainAdapter = gson.getAdapter(String.class);
    }

    /**
     * Writes both members unconditionally, user first and then domain.
     */
    @Override
    public void write(JsonWriter jsonWriter, Email object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("user");
      userAdapter.write(jsonWriter, object.user());
      jsonWriter.name("domain");
      domainAdapter.write(jsonWriter, object.domain());
      jsonWriter.endObject();
    }

    @Override
    public Email read(JsonReader jsonReader) throws IOException {
      // Members that are JSON null are skipped, so a missing or null user or domain reaches
      // AutoValue_Email as null. For example, {"user":"a"} passes a null domain.
      jsonReader.beginObject();
      String user = null;
      String domain = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "user": {
            user = userAdapter.read(jsonReader);
            break;
          }
          case "domain": {
            domain = domainAdapter.read(jsonReader);
            break;
          }
          // Unknown member names have their values skipped, so extra JSON fields do not stop the
          // read.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Email(user, domain);
    }
  }
}
