/*
 * Callable that writes the message given at construction back through updateMessage and returns
 * the helper's boolean result; VerificationLoader inserts a message instead.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

import java.util.concurrent.Callable;

final class DocumentPersister<V> implements Callable<Boolean> {
    final CivicRepository manager;
    final Message document;

    DocumentPersister(CivicRepository civicRepository, Message message) {
        this.manager = civicRepository;
        this.document = message;
    }

    @Override
    public Boolean call() {
        return persist();
    }

    public final boolean persist() {
        return this.manager.getDbHelper().updateMessage(this.document);
    }
}
