/*
 * Describes a verification level by its key string and a list of dependency strings. The
 * constructor and copy both check these values for null. copy$default fills in the current values
 * for the mask bits set before calling copy. equals compares the key and the list contents and
 * hashCode mixes the same two values, so levels built from equal strings and lists match.
 */
package com.valvatia.sip.data.model.verification;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VerificationLevel {

	@NotNull
	private final String key;

	@NotNull
	public final String getKey() {
		return key;
	}

	@NotNull
	private final List<String> dependencies;

	@NotNull
	public final List<String> getDependencies() {
		return dependencies;
	}

	public VerificationLevel(@NotNull String key, @NotNull List<String> dependencies) {
		Intrinsics.checkParameterIsNotNull(key, "key");
		Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
		this.key = key;
		// Stores the list it receives without copying, so the caller and this object share it.
		this.dependencies = dependencies;
	}

	@NotNull
	public final String component1() {
		return this.key;
	}

	@NotNull
	public final List<String> component2() {
		return this.dependencies;
	}

	@NotNull
	public final VerificationLevel copy(@NotNull String key, @NotNull List<String> dependencies) {
		Intrinsics.checkParameterIsNotNull(key, "key");
		Intrinsics.checkParameterIsNotNull(dependencies, "dependencies");
		return new VerificationLevel(key, dependencies);
	}

	// Each set bit in mask keeps the current value of the matching property.
	@NotNull
	public static VerificationLevel copy$default(VerificationLevel level, String key, List dependencies, int mask, Object marker) {
		if ((mask & 1) != 0) {
			key = level.key;
		}

		if ((mask & 2) != 0) {
			dependencies = level.dependencies;
		}

		return level.copy(key, dependencies);
	}

	@Override
	@NotNull
	public String toString() {
		return "VerificationLevel(key=" + this.key + ", dependencies=" + this.dependencies + ")";
	}

	@Override
	public int hashCode() {
		String key = this.key;
		// The hash is 31 times the key hash plus the list hash. Key "a" (97) with an empty list
		// (hash 1) gives 97 * 31 + 1 = 3008.
		int result = (key != null ? key.hashCode() : 0) * 31;
		List dependencies = this.dependencies;
		return result + (dependencies != null ? dependencies.hashCode() : 0);
	}

	@Override
	public boolean equals(@Nullable Object other) {
		if (this != other) {
			if (other instanceof VerificationLevel) {
				VerificationLevel that = (VerificationLevel) other;
				if (Intrinsics.areEqual(this.key, that.key) && Intrinsics.areEqual(this.dependencies, that.dependencies)) {
					return true;
				}
			}

			return false;
		} else {
			return true;
		}
	}
}
