/*
 * Names of MRZ fields; declaration order matters, because MRZField.fieldNameFromInt maps code n to
 * the constant with ordinal n.
 */
package io.gallero.mrzscanner.model;

public enum MRZFieldName {
    Unknown,
    DocumentCode,
    IssuingStateOrOrganization,
    DepartmentOfIssuance,
    FirstName,
    LastName,
    Nationality,
    DateOfBirth,
    Gender,
    DateOfExpiry,
    PersonalNumber,
    TravelDocType,
    Optional1,
    Optional2,
    DiscreetIssuingStateOrOrganization
}
