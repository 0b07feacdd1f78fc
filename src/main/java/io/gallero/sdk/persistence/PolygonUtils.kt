/*
 * Polygon helpers in unit coordinates: unitSquare returns a new mutable list of the corners (0,0),
 * (0,1), (1,1), (1,0), and rotate turns points about the square's center.
 */
package io.gallero.sdk.persistence

import android.graphics.PointF

class PolygonUtils {
    companion object {
        @JvmStatic
        fun unitSquare() = arrayListOf(PointF(0f, 0f), PointF(0f, 1f), PointF(1f, 1f), PointF(1f, 0f))

        /**
         * Rotates each point of the polygon by the given degrees around the center (0.5, 0.5).
         */
        @JvmStatic
        fun rotate(polygon: List<PointF>, degree: Float = 0f): List<PointF> {
            val result = mutableListOf<PointF>()
            // Applies x' = dx·cos − dy·sin and y' = dy·cos + dx·sin around (0.5, 0.5); for
            // example, 90 degrees maps (1, 0.5) to (0.5, 1).
            val radians = (Math.PI * degree / 180).toFloat()
            for (point in polygon) {
                result.add(PointF((point.x - 0.5f) * Math.cos(radians.toDouble()).toFloat() + 0.5f + (0.5f - point.y) * Math.sin(radians.toDouble()).toFloat(),
                        (point.y - 0.5f) * Math.cos(radians.toDouble()).toFloat() + 0.5f + (point.x - 0.5f) * Math.sin(radians.toDouble()).toFloat()))
            }
            return result
        }
    }
}
