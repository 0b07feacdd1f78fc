/*
 * Exercises FieldValidator.validateField on real EditTexts: the rule string picks the check, a
 * failure returns false and sets the field's error to the text of the given string resource, and a
 * pass returns true.
 */
package com.valvatia.sip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FieldValidatorTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anEmptyFieldFailsNotEmptyAndGetsTheMessage() {
        EditText field = new EditText(context);
        // android.R.string.ok serves only as an existing resource whose text can be compared.
        assertFalse(FieldValidator.validateField(context, field, android.R.string.ok, "notEmpty"));
        assertEquals(context.getString(android.R.string.ok), field.getError().toString());
    }

    @Test
    public void lengthRuleTakesItsMinimumFromTheParentheses() {
        EditText field = new EditText(context);
        field.setText("12345");
        // length(6) needs at least six characters: five fail and six pass, so the bound is
        // inclusive.
        assertFalse(FieldValidator.validateField(context, field, android.R.string.ok, "length(6)"));
        field.setText("123456");
        // The error left by the failed check is cleared by hand, so the assertNull below does not
        // depend on a pass clearing it.
        field.setError(null);
        assertTrue(FieldValidator.validateField(context, field, android.R.string.ok, "length(6)"));
        assertNull(field.getError());
    }
}
