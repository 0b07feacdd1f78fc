// Stand-in for the document scanner SDK's native-backed net.syvodor.snap.lib.detector.DetectionResult.
package net.syvodor.snap.lib.detector;

/** The outcome of a contour detection. */
public enum DetectionResult {
    OK,
    OK_BUT_BAD_ANGLES,
    OK_BUT_TOO_SMALL,
    OK_BUT_BAD_ASPECT_RATIO,
    ERROR_NOTHING_DETECTED,
    ERROR_TOO_DARK,
    ERROR_TOO_NOISY
}
