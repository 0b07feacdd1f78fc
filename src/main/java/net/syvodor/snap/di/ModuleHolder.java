/*
 * Declares an empty package-private class with no members or behavior.
 */
package net.syvodor.snap.di;

class ModuleHolder {
}
