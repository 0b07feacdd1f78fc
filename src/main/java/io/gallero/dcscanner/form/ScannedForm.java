/*
 * Bundles the result of scanning one certificate: a validity flag, the patient info box, the other
 * detected boxes, the dates found and the image. The constructor stores the given list and bitmap
 * references as they are.
 */
package io.gallero.dcscanner.form;

import android.graphics.Bitmap;

import java.util.List;

public class ScannedForm {
    public final boolean valid;
    public final FormBox patientInfoBox;
    public final List<FormBox> boxes;
    public final List<DateRecord> dates;
    public final Bitmap image;

    public ScannedForm(boolean _valid, FormBox _patientInfoBox, List<FormBox> _boxes, List<DateRecord> _dates, Bitmap _image) {
        patientInfoBox = _patientInfoBox;
        boxes = _boxes;
        dates = _dates;
        valid = _valid;
        image = _image;
    }
}
