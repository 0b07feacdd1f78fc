/*
 * Takes a phone verification token from upstream and sends the user's confirmation for the fixed
 * document id through the verification service, returning that call's observable.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.util.DebugEventLogger;
import com.google.gson.JsonObject;

import java.util.Map;

import kotlin.Pair;
import rx.functions.Func1;
import rx.Observable;

final class SendConfirmationFunc<T, R> implements Func1 {
    final CivicRepository repository;
    final String documentId;

    public final Observable<Map<String, Object>> call(String phoneVerificationToken) {
        JsonObject body = new JsonObject();
        // The body is always {"confirmedByUser": true}; the user agent comes from
        // CivicRepository.getUserAgentFor and the document id from the constructor.
        body.addProperty("confirmedByUser", Boolean.valueOf(true));

        // Logged before confirmUser is called, so the event is recorded even if that call
        // throws.
        DebugEventLogger.Companion.logDebugEvent("OCRBug",
                new Pair<>("ocr_approved", "willSendUserConfirmation"));
        return this.repository.getVerificationService().confirmUser(phoneVerificationToken, CivicRepository.getUserAgentFor(repository), repository.getAppVersionTag(), this.documentId, body);
    }

    @Override
    public Object call(Object res) {
        // Input that is not a String fails the cast.
        return call((String) res);
    }

    SendConfirmationFunc(CivicRepository repository, String param) {
        this.repository = repository;
        this.documentId = param;
    }
}
