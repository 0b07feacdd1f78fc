/*
 * Second step of email verification: takes the (URL, body) pair from EmailVerificationCallable and
 * sends the body, converted to a Gson element, to that URL through sendEmailCode, with the
 * repository's common user agent and app version tag.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.VerifyByCodeResponse;
import com.valvatia.sip.util.GsonUtil;

import org.json.JSONObject;

final class EmailVerificationFunc<T, R> implements rx.functions.Func1 {
    final CivicRepository service;

    public final rx.Observable<VerifyByCodeResponse> call(kotlin.Pair<String, ? extends JSONObject> verificationRequest) {
        String verificationUrl = verificationRequest.getFirst();
        return this.service.getVerificationService().sendEmailCode(verificationUrl, this.service.getCommonUserAgent(), this.service.getAppVersionTag(), GsonUtil.toJsonElement((JSONObject) verificationRequest.getSecond()));
    }

    /**
     * Raw Func1 bridge; the cast fails for anything but a kotlin.Pair.
     */
    @Override
    public Object call(Object value) {
        return call((kotlin.Pair) value);
    }

    EmailVerificationFunc(CivicRepository service) {
        this.service = service;
    }
}
