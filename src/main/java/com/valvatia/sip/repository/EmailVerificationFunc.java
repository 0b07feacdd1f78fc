package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.VerifyByCodeResponse2;
import com.valvatia.sip.util.GsonUtil;

import org.json.JSONObject;

/**
 * Posts the email code request from the pair to its URL, using the common user agent.
 */
final class EmailVerificationFunc<T, R> implements n.d.A {
    final CivicRepository service;

    public final n.na<VerifyByCodeResponse2> call(kotlin.E<String, ? extends JSONObject> verificationRequest) {
        String verificationUrl = verificationRequest.a();
        return this.service.getVerificationService().sendEmailCode(verificationUrl, this.service.getCommonUserAgent(), this.service.getAppVersionTag(), GsonUtil.toJsonElement((JSONObject) verificationRequest.b()));
    }

    @Override
    public Object call(Object value) {
        return call((kotlin.E) value);
    }

    EmailVerificationFunc(CivicRepository service) {
        this.service = service;
    }
}
