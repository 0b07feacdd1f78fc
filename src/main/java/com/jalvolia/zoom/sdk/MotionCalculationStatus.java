/*
 * Lists the states a motion calculation can end in, each constant carrying a fixed integer code
 * set at construction.
 */
package com.jalvolia.zoom.sdk;

import java.io.Serializable;

enum MotionCalculationStatus implements Serializable {
    MOTION_NOT_CALCULATED(0),
    MOTION_CALCULATED_AND_FAILED(1),
    MOTION_CALCULATED_AND_SUCCEEDED(2),
    MOTION_DISABLED(3),
    MOTION_INSUFFICIENT_SAMPLES(4);

    private final int value;

    MotionCalculationStatus(int i) {
        this.value = i;
    }
}
