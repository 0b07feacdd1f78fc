/*
 * Converts between org.json objects, Gson JSON trees, JSON strings and string maps. Each call
 * builds a new Gson instance or parser, so no state is shared between calls. Serialization goes
 * through the instrumentation wrappers. Input that is null, malformed or not a JSON object turns
 * into null rather than an exception.
 */
package com.valvatia.sip.util;

import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

// The instanceof checks route the calls through the New Relic instrumentation
@Instrumented
public class GsonUtil {

    @NonNull
    public static JsonObject toJsonElement(final JSONObject json) {
        if (json == null) {
            return null;
        }
        // json is non-null here and typed JSONObject, so the instrumented toString branch is the
        // one taken. Its text is then re-parsed, which means this also yields null if the text
        // does not parse as an object.
        return parseJsonElement(!(json instanceof JSONObject) ? json.toString()
                : JSONObjectInstrumentation.toString((JSONObject) json));
    }

    public static JsonObject parseJsonElement(String json) {
        if (json == null) {
            return null;
        }

        // getAsJsonObject throws IllegalStateException when the top level is an array, primitive
        // or JSON null, so for example "[1,2]" returns null just like malformed text.
        try {
            // Returns null when parsing throws JsonSyntaxException.
            return new JsonParser().parse(json).getAsJsonObject();
        } catch (JsonSyntaxException e) {
            // invalid json
            return null;
        } catch (IllegalStateException e) {
            // valid json, but not an object
            return null;
        }
    }

    public static String toJson(Object object){
        Gson gsonObject = new Gson();
        // gsonObject has just been created and is non-null, so the call always goes through
        // GsonInstrumentation.toJson.
        return !(gsonObject instanceof Gson) ? gsonObject.toJson(object)
                : GsonInstrumentation.toJson((Gson) gsonObject, object);
    }

    public static <T> String toJsonWithType(Object object, Class<T> type){
        // A builder is configured on every call, so the factory from
        // TypeAdapterFactories.newFactory is registered before any serialization happens.
        Gson gson = new GsonBuilder()
                .registerTypeAdapterFactory(TypeAdapterFactories.newFactory())
                .create();

        // The object is serialized against the Type captured by ObjectTypeToken, not against a
        // class passed in at call time.
        Type runtimeType = new ObjectTypeToken().getType();

        return !(gson instanceof Gson) ? gson.toJson(object, runtimeType)
                : GsonInstrumentation.toJson((Gson) gson, object, runtimeType);
    }

    public static Map<String, String> fromJsonToMap(String jsonString){
        Gson gson = new Gson();
        Type runtimeType = new StringMapTypeToken().getType();
        // StringMapTypeToken carries the full Map<String, String> type that a class literal cannot
        // express, so Gson builds string keys and values; the raw Map cast then fits the declared
        // return type.
        return (Map) (!(gson instanceof Gson) ? gson.fromJson(jsonString, runtimeType)
                : GsonInstrumentation.fromJson((Gson) gson, jsonString, runtimeType));
    }
}
