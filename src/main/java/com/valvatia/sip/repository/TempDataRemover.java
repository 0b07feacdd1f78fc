/*
 * Callable that deletes the temp-data items given at construction through the database helper and
 * returns the helper's boolean result.
 */
package com.valvatia.sip.repository;

import java.util.List;
import java.util.concurrent.Callable;

final class TempDataRemover<V> implements Callable<Boolean> {
    final CivicRepository manager;
    final List items;

    TempDataRemover(CivicRepository civicRepository, List list) {
        this.manager = civicRepository;
        this.items = list;
    }

    @Override
    public Boolean call() {
        return removeTempData();
    }

    public final boolean removeTempData() {
        return this.manager.getDbHelper().deleteTempData(this.items);
    }
}
