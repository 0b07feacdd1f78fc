/*
 * Builds the map from data field keys to the service definitions that verify them, for one
 * verification level. Each level requires a fixed set of services from the config repository.
 * Every lookup is checked, and a missing one aborts the whole build with an Error naming the
 * identifier. Keys go into a LinkedHashMap in lookup order, so iteration runs email, phone, then
 * the document keys, and an unlisted level also throws an Error.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.database.ConfigRepository;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

/**
 * Holds one static builder and no fields, so calls share no state.
 */
public final class ServiceMapBuilder {
    @NotNull
    public static final Map<String, Service> buildServiceMap(@NotNull ConfigRepository servicesModel,
                                                              @NotNull String verificationLevel) {
        // The map is local and returned only after every lookup succeeds, so callers never see a
        // partly filled map.
        Map map = (Map)(new LinkedHashMap());
        Service service;
        // Levels are compared by string equality against each AuthorizationType's type value; the
        // chain is checked top to bottom and the first match wins.
        if (Intrinsics.areEqual(verificationLevel, AuthorizationType.ANONYMOUS_LOGIN.getType())) {
            // Anonymous login yields two entries: the email-by-code service under the personal
            // email key and the phone-by-code service under the personal phone number key.
            service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            if (service != null) {
                // Email is looked up and stored first in every branch, so a config missing both
                // email and phone reports only the email error.
                map.put(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey(), service);
                service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                if (service != null) {
                    map.put(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey(), service);
                } else {
                    // An Error rather than an Exception is thrown, so handlers that catch only
                    // Exception will not stop it.
                    throw new Error("Service definition missing for " + VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                }
            } else {
                throw new Error("Service definition missing for " + VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            }
        } else if (Intrinsics.areEqual(verificationLevel, AuthorizationType.CIVIC_BASIC.getType())) {
            service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            if (service != null) {
                map.put(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey(), service);
                service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                if (service != null) {
                    map.put(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey(), service);
                } else {
                    throw new Error("Service definition missing for " + VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                }
            } else {
                throw new Error("Service definition missing for " + VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            }
        } else if (Intrinsics.areEqual(verificationLevel, AuthorizationType.PROOF_OF_IDENTITY.getType())) {
            service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            if (service != null) {
                map.put(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey(), service);
                service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                if (service != null) {
                    map.put(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey(), service);
                    service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                    if (service != null) {
                        // The service found for the proof-of-identity identifier is stored under
                        // both the generic ID key and, after a second lookup, the live image key.
                        map.put(DataFieldKey.DOCUMENTS_GENERIC_ID.getKey(), service);
                        service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                        if (service != null) {
                            map.put(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), service);
                        } else {
                            // Each missing-service Error names the verification identifier, not
                            // the field key, so the message reads "Service definition missing for
                            // " plus that identifier.
                            throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                        }
                    } else {
                        throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                    }
                } else {
                    throw new Error("Service definition missing for " + VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                }
            } else {
                throw new Error("Service definition missing for " + VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            }
        } else if (Intrinsics.areEqual(verificationLevel, AuthorizationType.PROOF_OF_AGE.getType())) {
            service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            if (service != null) {
                map.put(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey(), service);
                service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                if (service != null) {
                    map.put(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey(), service);
                    service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                    if (service != null) {
                        map.put(DataFieldKey.DOCUMENTS_GENERIC_ID.getKey(), service);
                        service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                        if (service != null) {
                            map.put(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), service);
                        } else {
                            throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                        }
                    } else {
                        throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_IDENTITY.getIdentifier());
                    }
                } else {
                    throw new Error("Service definition missing for " + VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                }
            } else {
                throw new Error("Service definition missing for " + VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            }
        } else {
            // Any level not matched above and not proof of residency ends here with the level in
            // the message; for example "UNKNOWN" gives "Services not listed for verification level
            // UNKNOWN".
            if (!Intrinsics.areEqual(verificationLevel, AuthorizationType.PROOF_OF_RESIDENCY.getType())) {
                throw new Error("Services not listed for verification level " + verificationLevel);
            }

            // Proof of residency is the largest set: email and phone, then the proof-of-residence
            // service under four keys (generic ID, live image, utility bill and personal address),
            // six entries in all.
            service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            if (service != null) {
                map.put(DataFieldKey.CONTACT_PERSONAL_EMAIL.getKey(), service);
                service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                if (service != null) {
                    map.put(DataFieldKey.CONTACT_PERSONAL_PHONE_NUMBER.getKey(), service);
                    // The lookup uses VerificationIdentifier.PROOF_OF_RESIDENCE, a separate
                    // constant from the AuthorizationType.PROOF_OF_RESIDENCY level matched above.
                    service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                    if (service != null) {
                        map.put(DataFieldKey.DOCUMENTS_GENERIC_ID.getKey(), service);
                        service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                        if (service != null) {
                            map.put(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey(), service);
                            service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                            if (service != null) {
                                map.put(DataFieldKey.DOCUMENTS_UTILITY_BILL.getKey(), service);
                                service = (Service)((Map)servicesModel.getServices()).get(VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                                if (service != null) {
                                    // The address key is the last insertion, so it is the sixth
                                    // and final entry when iteration order matters.
                                    map.put(DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey(), service);
                                } else {
                                    throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                                }
                            } else {
                                throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                            }
                        } else {
                            throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                        }
                    } else {
                        throw new Error("Service definition missing for " + VerificationIdentifier.PROOF_OF_RESIDENCE.getIdentifier());
                    }
                } else {
                    throw new Error("Service definition missing for " + VerificationIdentifier.PHONE_BY_CODE.getIdentifier());
                }
            } else {
                throw new Error("Service definition missing for " + VerificationIdentifier.EMAIL_BY_CODE.getIdentifier());
            }
        }

        // Worked example: for the proof-of-identity level with all services present, the map
        // iterates as personal email, personal phone number, generic ID, live image.
        return map;
    }
}
