/*
 * Wraps the single verificationId string that Gson reads from the JSON key of the same name. The
 * constructor and copy reject null. copy$default keeps the current id when bit 1 of the mask is
 * set, and equality and hashing follow the id alone.
 */
package com.valvatia.sip.data.model.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerifyByCodeResponse {

	@SerializedName("verificationId")
	@NotNull
	private final String verificationId;

	@NotNull
	public final String getVerificationId() {
		return this.verificationId;
	}

	public VerifyByCodeResponse(@NotNull String verificationId) {
		Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");
		this.verificationId = verificationId;
	}

	@NotNull
	public final String component1() {
		return this.verificationId;
	}

	@NotNull
	public final VerifyByCodeResponse copy(@NotNull String verificationId) {
		Intrinsics.checkParameterIsNotNull(verificationId, "verificationId");
		return new VerifyByCodeResponse(verificationId);
	}

	// A set bit in mask keeps the current value of the property.
	@NotNull
	public static VerifyByCodeResponse copy$default(VerifyByCodeResponse response, String verificationId, int mask, Object marker) {
		if ((mask & 1) != 0) {
			verificationId = response.verificationId;
		}

		return response.copy(verificationId);
	}

	@Override
	@NotNull
	public String toString() {
		return "VerifyByCodeResponse(verificationId=" + this.verificationId + ")";
	}

	@Override
	public int hashCode() {
		String verificationId = this.verificationId;
		// With one field, the hash is just the id's String hash, or 0 if the field is null. This
		// keeps it consistent with equals, which compares only that id.
		return verificationId != null ? verificationId.hashCode() : 0;
	}

	@Override
	public boolean equals(@Nullable Object other) {
		// The identity check returns true without reading fields; otherwise any other type,
		// including null, gives false.
		if (this != other) {
			if (other instanceof VerifyByCodeResponse) {
				VerifyByCodeResponse that = (VerifyByCodeResponse) other;
				if (Intrinsics.areEqual(this.verificationId, that.verificationId)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
