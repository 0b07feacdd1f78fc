package com.valvatia.sip.lib.civiccore;

public final class R {
    private R() {}
}
