package com.valvatia.sip.util

import android.graphics.BitmapFactory

internal class BitmapSampler {
    companion object {
        fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int,
            reqHeight: Int
        ): Int { // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1

            // Options must already hold the source size, usually from a bounds-only decode. A zero
            // or negative size returns 1. Example: 4000x3000 to 1000x750 gives halves 2000x1500
            // and returns 4.
            if (height > reqHeight || width > reqWidth) {
                val halfHeight = height / 2
                val halfWidth = width / 2

                // Calculate the largest inSampleSize value that is a power of 2 and keeps both
                // height and width larger than the requested height and width.
                while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                    inSampleSize *= 2
                }
            }

            return inSampleSize
        }
    }
}
