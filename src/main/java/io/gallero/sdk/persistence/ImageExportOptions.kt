/*
 * Holds image export settings (quality, format, an enabled flag and a maximum size), filled in by
 * the nested Builder through chainable with* methods or plain setters and copied into a new
 * instance by build(). The primary constructor is private, so instances come only from
 * Builder.build(). After that, quality, format and enabled can still be changed through setters,
 * while maxSize stays fixed.
 */
package io.gallero.sdk.persistence

/**
 * Configuration object holding the options for exporting an image.
 */
class ImageExportOptions private constructor(private var quality: Int = 80,
                                             private var format: ImageFormat = ImageFormat.JPG,
                                             private var enabled: Boolean = true, private val maxSize: Int = 600) {

    /**
     * Reads the four builder values through its getters; the builder starts at quality 80, JPG,
     * enabled and max size 600.
     */
    private constructor(builder: Builder) : this(builder.getQuality(), builder.getFormat(), builder.isEnabled(),
            builder.getMaxSize())

    /**
     * Stores the value as given, without the 0 to 100 clamp that Builder.withQuality applies.
     */
    fun setQuality(quality: Int) {
        this.quality = quality
    }

    fun getFormat(): ImageFormat {
        return format
    }

    fun getMaxSize(): Int {
        return maxSize
    }

    fun setFormat(format: ImageFormat) {
        this.format = format
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getQuality(): Int {
        return quality
    }

    class Builder {
        private var quality = 80
        private var format = ImageFormat.JPG
        private var enabled = true
        private var maxSize = 600

        /**
         * @param quality the quality of the exported image. It ranges from 0 to 100.
         */
        fun withQuality(quality: Int) = apply {
            // clamp the quality to 0 <= x <= 100
            this.quality = Math.min(Math.max(0, quality), 100)
        }

        fun setFormat(format: ImageFormat) {
            this.format = format
        }

        /**
         * Unlike withQuality, it neither clamps the value nor returns the builder, so calls to it
         * can't be chained.
         */
        fun setQuality(quality: Int) {
            this.quality = quality
        }

        fun getQuality(): Int = quality

        fun getMaxSize(): Int = maxSize

        fun isEnabled(): Boolean = enabled

        fun getFormat(): ImageFormat = format

        fun setMaxSize(maxSize: Int) {
            this.maxSize = maxSize
        }

        fun withFormat(imageFormat: ImageFormat) = apply { this.format = imageFormat }

        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        fun withEnabled(enabled: Boolean) = apply {
            this.enabled = enabled
        }

        fun withMaxSize(maxSize: Int) = apply {
            this.maxSize = maxSize
        }

        fun build()
                = ImageExportOptions(this)
    }
}
