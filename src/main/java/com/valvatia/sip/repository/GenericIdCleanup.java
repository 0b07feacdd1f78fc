/*
 * Rx combining function that takes two booleans. When both are true, it clears stored documents
 * the same way ClearPlatformDocuments does and then marks cleanup as done in preferences.
 */
package com.valvatia.sip.repository;

final class GenericIdCleanup<T1, T2, R> implements rx.functions.Func2<T1, T2, R> {
    final CivicRepository manager;

    GenericIdCleanup(CivicRepository civicRepository) {
        this.manager = civicRepository;
    }

    @Override
    public Object call(Object o, Object o1) {
        // The result is always Unit; the useful work is the side effect.
        cleanUpDocuments((Boolean) o, (Boolean) o1);
        return kotlin.Unit.INSTANCE;
    }

    public final void cleanUpDocuments(Boolean bool, Boolean bool2) {
        // If either flag is false, nothing happens. The cleaned-up flag is set only after all four
        // deletions, and a null Boolean would throw on unboxing.
        if (bool.booleanValue()) {
            if (bool2.booleanValue()) {
                this.manager.getDbHelper().deleteAll();
                this.manager.getDbHelper().removeField(DataFieldKey.DOCUMENTS_GENERIC_ID.getKey(), ScopeType.PLATFORM.getScope());
                this.manager.getDbHelper().removeField(DataFieldKey.DOCUMENTS_PASSPORT.getKey(), ScopeType.PLATFORM.getScope());
                this.manager.getDbHelper().removeField(DataFieldKey.DOCUMENTS_ID_CARD.getKey(), ScopeType.PLATFORM.getScope());
                this.manager.getPrefsHelper().setCleanedUp(true);
            }
        }
    }
}
