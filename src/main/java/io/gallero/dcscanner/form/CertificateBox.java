/*
 * Kinds of box found on a scanned certificate; FormBox maps codes 1 to 5 here and any other code
 * to DCBoxUnknown.
 */
package io.gallero.dcscanner.form;

public enum CertificateBox {
    DCBoxUnknown, DCBoxPatientInfo, DCBoxWorkAccident, DCBoxAssignedToAccidentInsuranceDoctor,
    DCBoxInitialCertificate, DCBoxRenewedCertificate

}
