/*
 * Checks that PolygonUtils.rotate by 90 degrees moves each corner of unitSquare to the next
 * corner, within 1e-6 to allow for float rounding.
 */
package io.gallero.sdk.persistence;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PolygonUtilsTest {

    @Test
    public void aQuarterTurnMovesEachCornerOfTheUnitSquareToTheNextClockwise() {
        List<PointF> square = PolygonUtils.unitSquare();
        List<PointF> turned = PolygonUtils.rotate(square, 90f);
        // (0,0) -> (1,0), (0,1) -> (0,0), (1,1) -> (0,1), (1,0) -> (1,1)
        float[][] expected = {{1, 0}, {0, 0}, {0, 1}, {1, 1}};
        // Comparing by index also checks that rotate keeps the corners in the order of its input
        // list.
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], turned.get(i).x, 1e-6f);
            assertEquals(expected[i][1], turned.get(i).y, 1e-6f);
        }
    }
}
