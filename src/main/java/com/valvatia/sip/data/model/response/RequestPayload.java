/*
 * Pairs a request identifier with a list of payload strings, both required non-null at
 * construction. The list kept is the one passed in, so later changes to it show through
 * getPayload. No equals or hashCode is declared, so two instances compare by identity.
 */
package com.valvatia.sip.data.model.response;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RequestPayload {

	@NotNull
	private final String requestIdentifier;

	@NotNull
	private final List<String> payload;

	public RequestPayload(@NotNull String requestIdentifier, @NotNull List<String> payload) {
		Intrinsics.checkParameterIsNotNull(requestIdentifier, "requestIdentifier");
		Intrinsics.checkParameterIsNotNull(payload, "payload");
		this.requestIdentifier = requestIdentifier;
		this.payload = payload;
	}

	@NotNull
	public final List<String> getPayload() {
		return payload;
	}

	@NotNull
	public final String getRequestIdentifier() {
		return requestIdentifier;
	}
}
