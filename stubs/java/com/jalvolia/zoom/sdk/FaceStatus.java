package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing face status (missing from the bundled SDK parts): what the
 * engine found in a frame. No face engine runs here, so frames report FACE_NOT_FOUND.
 */
enum FaceStatus {
    FACE_NOT_FOUND
}
