/*
 * Turns a response-and-payload pair into the observable from the verification service's
 * sendPhoneCode. The pair's string goes in as the certificate token and the JSON payload is
 * converted to a Gson element.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.response.VerifyByCodeResponse;
import com.valvatia.sip.util.GsonUtil;

import kotlin.Pair;
import rx.functions.Func1;
import rx.Observable;
import org.json.JSONObject;

final class ContactResultMapper<T, R> implements Func1 {
    final CivicRepository repository;

    public final Observable<VerifyByCodeResponse> call(Pair<String, ? extends JSONObject> pair) {
        String certificateToken = pair.component1();
        JSONObject jsonPayload = pair.component2();
        return this.repository.getVerificationService().sendPhoneCode(certificateToken, this.repository.getCommonUserAgent(), this.repository.getAppVersionTag(), GsonUtil.toJsonElement(jsonPayload));
    }

    @Override
    public Object call(Object o) {
        // The raw Func1 entry point casts blindly, so an input that is not a Pair fails with
        // ClassCastException.
        return call((Pair) o);
    }

    ContactResultMapper(CivicRepository repository) {
        this.repository = repository;
    }
}
