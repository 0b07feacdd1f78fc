/*
 * Carries a list of validation level names and a Gson JsonObject certificate, and the constructor
 * and copy require both to be non-null. copy$default fills in the current field for each mask bit
 * set and then calls copy, so copy's null checks still apply. equals and hashCode depend on the
 * list contents and on the JsonObject's own equality, not on identity.
 */
package com.valvatia.sip.data.model.response;

import com.google.gson.JsonObject;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Response holding validation level names and a certificate of type JsonObject. The property is
 * validationLevels, but the constructor, copy and toString use validationLevel, so toString output
 * shows that name.
 */
public final class VerificationLevelResponse {

	@NotNull
	private final List<String> validationLevels;

	@NotNull
	private final JsonObject certificate;

	public VerificationLevelResponse(@NotNull List<String> validationLevel, @NotNull JsonObject certificate) {
		Intrinsics.checkParameterIsNotNull(validationLevel, "validationLevel");
		Intrinsics.checkParameterIsNotNull(certificate, "certificate");
		// Keeps the caller's list reference rather than a copy. Changes made later through that
		// list alter what getValidationLevels returns and what equals and hashCode give.
		this.validationLevels = validationLevel;
		this.certificate = certificate;
	}

	@NotNull
	public final List<String> getValidationLevels() {
		return this.validationLevels;
	}

	@NotNull
	public final JsonObject getCertificate() {
		return this.certificate;
	}

	@NotNull
	public final List<String> component1() {
		return this.validationLevels;
	}

	@NotNull
	public final JsonObject component2() {
		return this.certificate;
	}

	@NotNull
	public final VerificationLevelResponse copy(@NotNull List<String> validationLevel, @NotNull JsonObject certificate) {
		Intrinsics.checkParameterIsNotNull(validationLevel, "validationLevel");
		Intrinsics.checkParameterIsNotNull(certificate, "certificate");
		return new VerificationLevelResponse(validationLevel, certificate);
	}

	// Each set bit in mask keeps the current value of the matching property.
	@NotNull
	public static VerificationLevelResponse copy$default(VerificationLevelResponse response, List validationLevel, JsonObject certificate, int mask, Object marker) {
		if ((mask & 1) != 0) {
			validationLevel = response.validationLevels;
		}

		if ((mask & 2) != 0) {
			certificate = response.certificate;
		}

		return response.copy(validationLevel, certificate);
	}

	@Override
	@NotNull
	public String toString() {
		return "VerificationLevelResponse(validationLevel=" + this.validationLevels + ", certificate=" + this.certificate + ")";
	}

	@Override
	public int hashCode() {
		List validationLevels = this.validationLevels;
		// The hash is 31 times the list hash plus the certificate hash, with 0 for null. An empty
		// list hashes to 1 under the List contract, so the list alone then contributes 31.
		int result = (validationLevels != null ? validationLevels.hashCode() : 0) * 31;
		JsonObject certificate = this.certificate;
		return result + (certificate != null ? certificate.hashCode() : 0);
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof VerificationLevelResponse) {
				VerificationLevelResponse that = (VerificationLevelResponse) other;
				// Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. Lists
				// with the same names in the same order therefore match even when they are
				// different objects.
				if (Intrinsics.areEqual(this.validationLevels, that.validationLevels) && Intrinsics.areEqual(this.certificate, that.certificate)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
