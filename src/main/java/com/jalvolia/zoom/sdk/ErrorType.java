/*
 * Lists error categories, each paired with a fixed integer code held in code.
 */
package com.jalvolia.zoom.sdk;

import java.io.Serializable;

enum ErrorType implements Serializable {
    GENERIC(0),
    BAD_LIGHTING(1),
    INCONSISTENT_SESSION(2),
    FACE_ANGLE(3);

    private final int code;

    private ErrorType(int code) {
        this.code = code;
    }
}
