/*
 * String keys and the source marker shared by SDK-related code; the leading '$' is part of each
 * parameter name, and the private constructor leaves INSTANCE as the only instance.
 */
package com.valvatia.sip.util;

import org.jetbrains.annotations.NotNull;

public final class SdkParams {

    private SdkParams() {
    }

    @NotNull
    public static final String SDK_SOURCE = "SDK";

    @NotNull
    public static final String SCOPE_REQUEST_PARAM = "$scoperequest";

    @NotNull
    public static final String REDIRECT_URL_PARAM = "$redirectURL";

    public static final SdkParams INSTANCE = new SdkParams();
}
