/*
 * Reads and writes PhoneNumber as a JSON object with two fields. The Gson adapter is nested in
 * this abstract value subclass, whose constructor only forwards both strings to its parent.
 */
package com.valvatia.sip.data.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

abstract class $AutoValue_PhoneNumber extends $$AutoValue_PhoneNumber {
  $AutoValue_PhoneNumber(
      String countryCode,
      String number) {
    super(countryCode, number);
  }

  /**
   * Maps PhoneNumber to a JSON object with "countryCode" and "number" keys.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PhoneNumber> {
    private final TypeAdapter<String> countryCodeAdapter;
    private final TypeAdapter<String> numberAdapter;

    /**
     * Both fields take the String adapter from the Gson instance that is passed in.
     */
    public GsonTypeAdapter(Gson gson) {
      this.countryCodeAdapter = gson.getAdapter(String.class);
      this.numberAdapter = gson.getAdapter(String.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, PhoneNumber object) throws IOException {
      // Always writes both keys, because a PhoneNumber never holds null parts.
      jsonWriter.beginObject();
      jsonWriter.name("countryCode");
      countryCodeAdapter.write(jsonWriter, object.countryCode());
      jsonWriter.name("number");
      numberAdapter.write(jsonWriter, object.number());
      jsonWriter.endObject();
    }

    @Override
    public PhoneNumber read(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String countryCode = null;
      String number = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null value reads the same as a missing key, since it is consumed and the
        // field is left untouched.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.skipValue();
          continue;
        }
        // The order of names in the input does not matter; for example,
        // {"number":"555","countryCode":"1"} fills both fields.
        switch (_name) {
          case "countryCode": {
            countryCode = countryCodeAdapter.read(jsonReader);
            break;
          }
          case "number": {
            number = numberAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips an unrecognised value of any shape, so the reader stays positioned at the next
            // name.
            jsonReader.skipValue();
          }
        }
      }
      // Requires the closing brace once no names remain, ending this object's read.
      jsonReader.endObject();
      // countryCode or number can still be null here if the key was absent or null in the JSON.
      return new AutoValue_PhoneNumber(countryCode, number);
    }
  }
}
