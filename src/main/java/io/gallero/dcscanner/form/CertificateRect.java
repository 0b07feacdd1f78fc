/*
 * Shape of a form region; FormBox maps code 0 to the patient info box and every other code to a
 * checkbox.
 */
package io.gallero.dcscanner.form;

public enum CertificateRect {
    DCRectPatientInfoBox, DCRectCheckbox
}
