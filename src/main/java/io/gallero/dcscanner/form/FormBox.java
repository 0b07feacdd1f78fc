/*
 * Describes one detected region of a scanned form: whether it is the patient info box or a
 * checkbox, which certificate box it is, whether it is checked, and its score. The constructor
 * takes raw integer codes and converts them with two private mappers, so an out-of-range code
 * never fails but falls back to a default.
 */
package io.gallero.dcscanner.form;

public class FormBox {
    public final CertificateRect rectType;
    public final CertificateBox boxType;
    public final boolean checked;
    public final double score;

    public FormBox(int _rectType, int _boxType, boolean _checked, double _score) {
        rectType = rectTypeFromInt(_rectType);
        boxType = boxTypeFromInt(_boxType);
        checked = _checked;
        score = _score;
    }

    /**
     * Codes 1 to 5 follow the enum order after DCBoxUnknown; 0, negatives and anything above 5
     * give DCBoxUnknown.
     */
    private CertificateBox boxTypeFromInt(int type) {
        switch (type) {
            case 1:
                return CertificateBox.DCBoxPatientInfo;
            case 2:
                return CertificateBox.DCBoxWorkAccident;
            case 3:
                return CertificateBox.DCBoxAssignedToAccidentInsuranceDoctor;
            case 4:
                return CertificateBox.DCBoxInitialCertificate;
            case 5:
                return CertificateBox.DCBoxRenewedCertificate;
            default:
                return CertificateBox.DCBoxUnknown;
        }
    }

    /**
     * Only 0 means the patient info box; every other code, e.g. 1 or -1, is taken as a checkbox.
     */
    private CertificateRect rectTypeFromInt(int type) {
        switch (type) {
            case 0:
                return CertificateRect.DCRectPatientInfoBox;
            default:
                return CertificateRect.DCRectCheckbox;
        }
    }
}
