/*
 * Captures the generic Map<String, String> type for Gson deserialization in GsonUtil.
 */
package com.valvatia.sip.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> { }
