package com.valvatia.sip.util;

import c.g.c.c.TypeToken;

import java.util.Map;

final class StringMapTypeToken extends TypeToken<Map<String, String>> { }
