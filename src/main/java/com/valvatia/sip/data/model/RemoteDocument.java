/*
 * Public mutable fields and no constructor, filled by a JSON reader; either field stays null if
 * absent.
 */
package com.valvatia.sip.data.model;

/**
 * The version document the app fetches to learn which app versions the server still accepts.
 */
public class RemoteDocument {
    public String minimumAndroidVersion;
    public String latestAndroidVersion;
}
