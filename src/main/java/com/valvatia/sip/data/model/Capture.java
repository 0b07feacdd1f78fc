/*
 * An immutable row for one saved capture. A CaptureObject's dbCapture builds it with a null id,
 * the capture's runtime class name and that class's captureVersion(). The stored class name and
 * version are what let the matching companion fromJson read jsonValue back.
 */
package com.valvatia.sip.data.model;

import com.valvatia.sip.database.Identifiable;

import java.util.Date;

/**
 * A stored capture: the data key it fills, the CaptureObject class that reads it back, that
 * class's version when it was written, its JSON and the capture date.
 */
public final class Capture implements Identifiable {
    /**
     * Null for a row not yet stored, as dbCapture always builds it.
     */
    private final Long id;
    private final String key;
    /**
     * The fully qualified runtime class name (javaClass.name), such as a subclass like
     * EmailCapture, never CaptureObject itself.
     */
    private final String className;
    /**
     * The class's captureVersion() at write time, so JSON in an older form can be told apart from
     * the current one.
     */
    private final int version;
    private final String jsonValue;
    private final Date date;

    public Capture(Long id, String key, String className, int version, String jsonValue, Date date) {
        this.id = id;
        this.key = key;
        this.className = className;
        this.version = version;
        this.jsonValue = jsonValue;
        this.date = date;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getClassName() {
        return className;
    }

    public int getVersion() {
        return version;
    }

    public String getJsonValue() {
        return jsonValue;
    }

    public Date getDate() {
        return date;
    }
}
