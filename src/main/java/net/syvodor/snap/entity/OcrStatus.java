/*
 * Plain constants with no fields or methods; each value carries only its name and ordinal.
 */
package net.syvodor.snap.entity;

/**
 * Where a document stands with text recognition: not scheduled, or waiting to run (at once, forced,
 * or once the device is on its charger).
 */
public enum OcrStatus {
    NOT_SCHEDULED,
    PENDING,
    PENDING_FORCED,
    PENDING_ON_CHARGER
}
