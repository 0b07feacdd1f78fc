/*
 * Nests the Gson TypeAdapter for OldUserData inside the abstract value class. write emits the
 * three strings as one JSON object. read walks the object's names, keeps the known ones and skips
 * the rest, then builds AutoValue_OldUserData from whatever was found.
 */
package com.valvatia.sip.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_OldUserData extends $$AutoValue_OldUserData {
  $AutoValue_OldUserData(
      String key,
      String value,
      String scope) {
    super(key, value, scope);
  }

  /**
   * Maps OldUserData to a JSON object with "key", "value" and "scope" keys.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<OldUserData> {
    private final TypeAdapter<String> keyAdapter;
    private final TypeAdapter<String> valueAdapter;
    private final TypeAdapter<String> scopeAdapter;

    /**
     * All three fields use Gson's String adapter, so each value must be a plain JSON string.
     */
    public GsonTypeAdapter(Gson gson) {
      this.keyAdapter = gson.getAdapter(String.class);
      this.valueAdapter = gson.getAdapter(String.class);
      this.scopeAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, OldUserData object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("key");
      keyAdapter.write(jsonWriter, object.key());
      jsonWriter.name("value");
      valueAdapter.write(jsonWriter, object.value());
      jsonWriter.name("scope");
      scopeAdapter.write(jsonWriter, object.scope());
      jsonWriter.endObject();
    }

    @Override
    public OldUserData read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String key = null;
      String value = null;
      String scope = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null is consumed and ignored, so the field keeps what it held: null if the name
        // is new, or the earlier value if the name repeats.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        // Names match case-sensitively, and a repeated name overwrites the earlier value. So
        // {"key":"a","key":"b"} yields key "b", while {"key":"a","key":null} keeps "a".
        switch (_name) {
          case "key": {
            key = keyAdapter.read(jsonReader);
            break;
          }
          case "value": {
            value = valueAdapter.read(jsonReader);
            break;
          }
          case "scope": {
            scope = scopeAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips an unknown name's value whole, including nested objects or arrays, so extra
            // fields do not break reading.
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_OldUserData(key, value, scope);
    }
  }
}
