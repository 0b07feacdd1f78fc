/*
 * Callable that inserts the message given at construction through the database helper and returns
 * the message the helper gives back; DocumentPersister updates instead.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Message;

import java.util.concurrent.Callable;

final class VerificationLoader implements Callable<Message> {
    final CivicRepository manager;
    final Message document;

    VerificationLoader(CivicRepository civicRepository, Message message) {
        this.manager = civicRepository;
        this.document = message;
    }

    @Override
    public final Message call() {
        return this.manager.getDbHelper().insertMessage(this.document);
    }
}
