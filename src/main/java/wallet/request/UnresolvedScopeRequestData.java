/*
 * An immutable holder that pairs an unresolved scope request with its credential matches and
 * human-readable forms. Convenience getters read requester and app details through the request
 * payload. They also turn the missing and pending constraints of the matches into identifier
 * lists. Value semantics come from copy, copy$default, the component accessors, equals and
 * hashCode, which all work on the same three fields in the same order.
 */
package wallet.request;

import com.valvatia.credentialwallet.interfaces.ConstraintObj;
import com.valvatia.credentialwallet.interfaces.CredentialMatches;
import com.valvatia.credentialwallet.interfaces.HumanReadableForm;
import com.valvatia.credentialwallet.interfaces.LegacyScopeRequest;
import com.valvatia.credentialwallet.interfaces.UnresolvedScopeRequest;

import java.util.ArrayList;
import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnresolvedScopeRequestData {
    @NotNull
    private final UnresolvedScopeRequest scopeRequest;
    @NotNull
    private final CredentialMatches credentialMatches;
    @NotNull
    private final List<HumanReadableForm> humanReadableForms;

    /**
     * Each argument is null-checked before any field is set, so a null throws and no half-built
     * instance exists. The list is stored by reference, not copied, so later changes to it show
     * through the getters and in equals and hashCode.
     */
    public UnresolvedScopeRequestData(@NotNull UnresolvedScopeRequest scopeRequest,
            @NotNull CredentialMatches credentialMatches,
            @NotNull List<HumanReadableForm> humanReadableForms) {
        Intrinsics.checkParameterIsNotNull(scopeRequest, "scopeRequest");
        Intrinsics.checkParameterIsNotNull(credentialMatches, "credentialMatches");
        Intrinsics.checkParameterIsNotNull(humanReadableForms, "humanReadableForms");
        this.scopeRequest = scopeRequest;
        this.credentialMatches = credentialMatches;
        this.humanReadableForms = humanReadableForms;
    }

    @NotNull
    public final UnresolvedScopeRequest getScopeRequest() {
        return scopeRequest;
    }

    @NotNull
    public final CredentialMatches getCredentialMatches() {
        return credentialMatches;
    }

    @NotNull
    public final List<HumanReadableForm> getHumanReadableForms() {
        return humanReadableForms;
    }

    @Nullable
    public final LegacyScopeRequest getLegacyScopeRequest() {
        // May be null; it is passed straight through from the credential matches.
        return credentialMatches.getLegacy();
    }

    @NotNull
    public final List<String> getMissingIdentifiers() {
        Iterable<ConstraintObj> missing = credentialMatches.getMissing();
        // collectionSizeOrDefault uses the real size when missing is a Collection and 10
        // otherwise, and only as the initial capacity.
        List<String> identifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missing, 10));
        // Builds a new list on every call, with one identifier per constraint in iteration order;
        // no missing constraints gives an empty list.
        for (ConstraintObj constraint : missing) {
            identifiers.add(constraint.getIdentifier());
        }
        return identifiers;
    }

    @NotNull
    public final List<String> getPendingIdentifiers() {
        // Same mapping as getMissingIdentifiers, applied to the pending constraints.
        Iterable<ConstraintObj> pending = credentialMatches.getPending();
        List<String> identifiers = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pending, 10));
        for (ConstraintObj constraint : pending) {
            identifiers.add(constraint.getIdentifier());
        }
        return identifiers;
    }

    // Request Information

    @NotNull
    public final String getAppId() {
        // The app getters walk payload, requester info and app on every call with no caching, so
        // they reflect the current state of those objects.
        return scopeRequest.getPayload().getRequesterInfo().getApp().getId();
    }

    @NotNull
    public final String getAppName() {
        return scopeRequest.getPayload().getRequesterInfo().getApp().getName();
    }

    @NotNull
    public final String getAppDescription() {
        return scopeRequest.getPayload().getRequesterInfo().getApp().getDescription();
    }

    @NotNull
    public final String getAppLogo() {
        return scopeRequest.getPayload().getRequesterInfo().getApp().getLogo();
    }

    @NotNull
    public final String getPrimaryColor2() {
        return scopeRequest.getPayload().getRequesterInfo().getApp().getPrimaryColor();
    }

    @NotNull
    public final String getSecondaryColor2() {
        return scopeRequest.getPayload().getRequesterInfo().getApp().getSecondaryColor();
    }

    @NotNull
    public final String getRequesterId2() {
        // Reads the requester id from the requester info itself rather than from the app.
        return scopeRequest.getPayload().getRequesterInfo().getRequesterId();
    }

    @Deprecated(message = "This will be removed in the next public release of the SDK",
            replaceWith = @ReplaceWith(expression = "UnresolvedScopeRequest", imports = {}))
    public static void deprecatedNoOp() {
    }

    // Copy with defaults: each set bit in the mask takes the value from the given instance
    @NotNull
    public static UnresolvedScopeRequestData copy$default(UnresolvedScopeRequestData data,
            UnresolvedScopeRequest scopeRequest, CredentialMatches credentialMatches, List humanReadableForms,
            int mask, Object marker) {
        // Example: mask 6 (bits 2 and 4) keeps the passed scopeRequest but takes credentialMatches
        // and humanReadableForms from data, while mask 0 uses all three passed values.
        return data.copy((mask & 1) != 0 ? data.scopeRequest : scopeRequest,
                (mask & 2) != 0 ? data.credentialMatches : credentialMatches,
                (mask & 4) != 0 ? data.humanReadableForms : humanReadableForms);
    }

    @NotNull
    public final UnresolvedScopeRequestData copy(@NotNull UnresolvedScopeRequest scopeRequest,
            @NotNull CredentialMatches credentialMatches,
            @NotNull List<HumanReadableForm> humanReadableForms) {
        Intrinsics.checkParameterIsNotNull(scopeRequest, "scopeRequest");
        Intrinsics.checkParameterIsNotNull(credentialMatches, "credentialMatches");
        Intrinsics.checkParameterIsNotNull(humanReadableForms, "humanReadableForms");
        // Returns a new instance and leaves this one unchanged; the null checks run again inside
        // the constructor.
        return new UnresolvedScopeRequestData(scopeRequest, credentialMatches, humanReadableForms);
    }

    /**
     * component1 to component3 return the fields in constructor order, which is also the parameter
     * order of copy.
     */
    @NotNull
    public final UnresolvedScopeRequest component1() {
        return scopeRequest;
    }

    @NotNull
    public final CredentialMatches component2() {
        return credentialMatches;
    }

    @NotNull
    public final List<HumanReadableForm> component3() {
        return humanReadableForms;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference is equal at once. Otherwise the other object must be this type and
        // all three fields must match by areEqual, a null-safe equals.
        if (this != other) {
            if (other instanceof UnresolvedScopeRequestData) {
                UnresolvedScopeRequestData data = (UnresolvedScopeRequestData) other;
                if (Intrinsics.areEqual(scopeRequest, data.scopeRequest)
                        && Intrinsics.areEqual(credentialMatches, data.credentialMatches)
                        && Intrinsics.areEqual(humanReadableForms, data.humanReadableForms)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UnresolvedScopeRequest request = scopeRequest;
        // Combines as (h1 * 31 + h2) * 31 + h3, so field hashes 1, 2 and 3 give (31 + 2) * 31 + 3
        // = 1026.
        int result = (request != null ? request.hashCode() : 0) * 31;
        CredentialMatches matches = credentialMatches;
        result = (result + (matches != null ? matches.hashCode() : 0)) * 31;
        List<HumanReadableForm> forms = humanReadableForms;
        return result + (forms != null ? forms.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // The label in the output is fixed text, not taken from the class name, and the fields
        // print in constructor order.
        return "CredentialWalletSDKUnresolvedScopeRequest(scopeRequest=" + scopeRequest + ", credentialMatches="
                + credentialMatches + ", humanReadableForms=" + humanReadableForms + ")";
    }
}
