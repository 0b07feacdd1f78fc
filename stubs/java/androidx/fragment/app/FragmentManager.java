// Stand-in for androidx.fragment's FragmentManager, which Play services' GoogleApiAvailability names (the
// app is on the support library, so androidx.fragment is left out of the build). Only the JVM's verifier
// needs it: the scanner SDK's availability check opens no dialog.
package androidx.fragment.app;

/**
 * Empty here, while androidx's has beginTransaction and findFragmentByTag.
 */
public abstract class FragmentManager {
}
