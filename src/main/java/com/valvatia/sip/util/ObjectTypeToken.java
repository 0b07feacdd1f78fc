package com.valvatia.sip.util;

import c.g.c.c.TypeToken;

final class ObjectTypeToken extends TypeToken { }
