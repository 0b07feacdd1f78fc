/*
 * Defines a single filter, NONE, with code 0 and file-name part "none".
 */
package app.sdk.image.filter

/**
 * Image filters of the page processing. [code] is the value handed to the contour detector's
 * processing; [filterName] names a filtered preview file.
 */
enum class ImageFilter(val code: Int, val filterName: String) {
    NONE(0, "none")
}
