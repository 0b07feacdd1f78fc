/*
 * Checks that typing one digit into each of PinView's item views in turn moves currentIndex along
 * and calls onValueEntered exactly once, with all four digits.
 */
package com.valvatia.sip.ui.widget;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinViewTest {

    @Test
    public void typingEveryFieldMovesAlongAndReportsTheWholeCodeOnce() {
        PinView pinView = new PinView(RuntimeEnvironment.getApplication(), null);
        List<String> entered = new ArrayList<>();
        pinView.setWatcher(new PinView.PinViewWatcher() {
            @Override
            public void onChanged() {
            }

            @Override
            public void onValueEntered(String code) {
                entered.add(code);
            }
        });
        for (char c : "1234".toCharArray()) {
            // Each digit goes into the field that currentIndex names at that moment, so the loop
            // follows the view's own advance; after the fourth digit the index stays at 3, the
            // last field.
            pinView.itemViews[pinView.currentIndex].append(String.valueOf(c));
        }
        assertEquals(List.of("1234"), entered);
        assertEquals(3, pinView.currentIndex);
    }
}
