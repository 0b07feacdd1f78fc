/*
 * Inserts or refreshes the stored authorization for a scope request. It scans every stored
 * authorization for those whose scope equals the request's scope, then either inserts a new record
 * or updates the first match. In both cases it returns whatever the database helper gives back.
 */
package com.valvatia.sip.repository;

import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.ScopeRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

final class AuthorizationSaver implements Callable<Authorization> {
    final CivicRepository manager;
    final ScopeRequest user;

    AuthorizationSaver(CivicRepository civicRepository, ScopeRequest scopeRequest) {
        this.manager = civicRepository;
        this.user = scopeRequest;
    }

    @Override
    public final Authorization call() {
        List<Authorization> authorizations = this.manager.getDbHelper().getAuthorizations();
        Iterable<Authorization> iterable = authorizations;
        Collection arrayList = new ArrayList();
        for (Object obj : iterable) {
            // Matching uses Intrinsics.areEqual, so two null scopes also count as a match.
            if (kotlin.jvm.internal.Intrinsics.areEqual((Object) ((Authorization) obj).getScope(), (Object) this.user.getScopeType().getScope())) {
                arrayList.add(obj);
            }
        }
        List matches = kotlin.collections.CollectionsKt.toList((Iterable) (List) arrayList);
        String from = Authorization.Companion.describe(this.user);
        // With no match, a new record is inserted with id 0L, the current time and the request's
        // description. If several records match, only the first one is updated.
        if (matches.isEmpty()) {
            return this.manager.getDbHelper().insertAuthorization(new Authorization(0L, this.user.getScopeType().getScope(), new Date(), from));
        }
        // Keep id and scope of the existing entry, refresh date and details
        return this.manager.getDbHelper().updateAuthorization(Authorization.copy$default((Authorization) kotlin.collections.CollectionsKt.first(matches), null, null, new Date(), from, 3, null));
    }
}
