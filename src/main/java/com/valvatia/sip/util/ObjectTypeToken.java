/*
 * Gson TypeToken capturing java.lang.Object for GsonUtil.toJsonWithType.
 */
package com.valvatia.sip.util;

import com.google.gson.reflect.TypeToken;

final class ObjectTypeToken extends TypeToken<Object> { }
