/*
 * Carries no data at all, so instances differ only by identity.
 */
package com.valvatia.sip.event;

public final class CaptureReset {}
