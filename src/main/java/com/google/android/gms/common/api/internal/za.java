/*
 * Package-private final class with no members.
 */
package com.google.android.gms.common.api.internal;

final class za {
}
