package com.jalvolia.zoom.sdk;

/**
 * Stand-in for the face SDK's missing frame-listener base (missing from the bundled SDK parts): a
 * listener of the camera session's frames.
 */
abstract class BaseFrameListener implements CameraSession.FrameListener {
}
