/*
 * Enum of the dotted string keys that name data fields, grouped by prefix into contact email,
 * phone and address parts and into document parts.
 */
package com.valvatia.sip.repository;

public enum DataFieldKey {
    /**
     * Sub-keys extend their parent key by one more dotted segment, for example
     * contact.personal.phoneNumber.countryCode under contact.personal.phoneNumber.
     */
    CONTACT_PERSONAL_EMAIL("contact.personal.email"),
    CONTACT_PERSONAL_EMAIL_USER("contact.personal.email.user"),
    CONTACT_PERSONAL_EMAIL_DOMAIN("contact.personal.email.domain"),
    CONTACT_PERSONAL_PHONE_NUMBER("contact.personal.phoneNumber"),
    CONTACT_PERSONAL_PHONE_NUMBER_TYPE("contact.personal.phoneNumber.type"),
    CONTACT_PERSONAL_PHONE_NUMBER_COUNTRY_CODE("contact.personal.phoneNumber.countryCode"),
    CONTACT_PERSONAL_PHONE_NUMBER_NUMBER("contact.personal.phoneNumber.number"),
    /**
     * Generic ID, passport and ID card are the three keys that ClearPlatformDocuments and
     * GenericIdCleanup remove under the platform scope.
     */
    DOCUMENTS_GENERIC_ID("documents.genericId"),
    DOCUMENTS_GENERIC_ID_IMAGE("documents.genericId.image"),
    DOCUMENTS_PASSPORT("documents.passport"),
    DOCUMENTS_ID_CARD("documents.idCard"),
    DOCUMENTS_UTILITY_BILL("documents.utilityBill"),
    DOCUMENTS_LIVE_IMAGE("documents.liveImage"),
    DOCUMENTS_LIVE_IMAGE_IMAGE("documents.liveImage.image"),
    DOCUMENTS_GENERIC_ID_TYPE("documents.genericId.type"),
    /**
     * Unlike every other value here, this one ends in a dot, so it reads as a prefix for building
     * keys rather than a whole key.
     */
    VERIFICATION_LEVEL_PREFIX("verifications.levels."),
    CONTACT_PERSONAL_ADDRESS("contact.personal.address"),
    CONTACT_PERSONAL_ADDRESS_STREET("contact.personal.address.street"),
    CONTACT_PERSONAL_ADDRESS_UNIT("contact.personal.address.unit"),
    CONTACT_PERSONAL_ADDRESS_CITY("contact.personal.address.city"),
    CONTACT_PERSONAL_ADDRESS_ZIP_CODE("contact.personal.address.zipCode"),
    CONTACT_PERSONAL_ADDRESS_COUNTY("contact.personal.address.county"),
    CONTACT_PERSONAL_ADDRESS_STATE("contact.personal.address.state"),
    CONTACT_PERSONAL_ADDRESS_COUNTRY("contact.personal.address.country");

    private final String key;

    DataFieldKey(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
