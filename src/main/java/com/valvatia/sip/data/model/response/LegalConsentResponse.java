/*
 * Holds a legal-consent record as two strings, version and acceptedOn, and Gson maps each field to
 * the JSON key of the same name. The constructor and copy reject null for either value.
 * copy$default builds a new instance that keeps the fields its mask selects. equals and hashCode
 * both use the two fields, so two records with the same strings count as equal.
 */
package com.valvatia.sip.data.model.response;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LegalConsentResponse {

	@SerializedName("acceptedOn")
	@NotNull
	private final String acceptedOn;

	@NotNull
	public final String getAcceptedOn() {
		return this.acceptedOn;
	}

	@SerializedName("version")
	@NotNull
	private final String version;

	@NotNull
	public final String getVersion() {
		return this.version;
	}

	/**
	 * Throws before any field is set if either argument is null, so an instance made through this
	 * constructor never holds a null field.
	 */
	public LegalConsentResponse(@NotNull String version, @NotNull String acceptedOn) {
		Intrinsics.checkParameterIsNotNull(version, "version");
		Intrinsics.checkParameterIsNotNull(acceptedOn, "acceptedOn");
		this.version = version;
		this.acceptedOn = acceptedOn;
	}

	@NotNull
	public final String component1() {
		return this.version;
	}

	@NotNull
	public final String component2() {
		return this.acceptedOn;
	}

	@NotNull
	public final LegalConsentResponse copy(@NotNull String version, @NotNull String acceptedOn) {
		Intrinsics.checkParameterIsNotNull(version, "version");
		Intrinsics.checkParameterIsNotNull(acceptedOn, "acceptedOn");
		return new LegalConsentResponse(version, acceptedOn);
	}

	// Each set bit in mask keeps the current value of the matching property.
	@NotNull
	public static LegalConsentResponse copy$default(LegalConsentResponse response, String version, String acceptedOn, int mask, Object marker) {
		if ((mask & 1) != 0) {
			version = response.version;
		}

		if ((mask & 2) != 0) {
			acceptedOn = response.acceptedOn;
		}

		return response.copy(version, acceptedOn);
	}

	@Override
	@NotNull
	public String toString() {
		return "LegalConsentResponse(version=" + this.version + ", acceptedOn=" + this.acceptedOn + ")";
	}

	@Override
	public int hashCode() {
		String version = this.version;
		// The hash is 31 times the version hash plus the acceptedOn hash, with 0 for a null field.
		// For version "a" (97) and acceptedOn "b" (98) that gives 97 * 31 + 98 = 3105.
		int result = (version != null ? version.hashCode() : 0) * 31;
		String acceptedOn = this.acceptedOn;
		return result + (acceptedOn != null ? acceptedOn.hashCode() : 0);
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof LegalConsentResponse) {
				LegalConsentResponse that = (LegalConsentResponse) other;
				if (Intrinsics.areEqual(this.version, that.version) && Intrinsics.areEqual(this.acceptedOn, that.acceptedOn)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
