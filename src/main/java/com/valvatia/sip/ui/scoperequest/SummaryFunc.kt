/*
 * Rebuilds the presenter's service selection from a map of chosen service names, then requests the
 * matching verifications. It clears presenter state first, then merges the map's values into the
 * selected and scope name collections, resolves the scope services that are not yet accepted and
 * loads each one. It also refreshes the share state before it returns the verification request as
 * an Observable.
 */
package com.valvatia.sip.ui.scoperequest

import com.valvatia.sip.data.model.Verification
import rx.Observable
import rx.functions.Func1

internal class SummaryFunc<T, R>(private val presenter: ScopeRequestPresenter) : Func1<Map<String, String>, Observable<List<Verification>>> {
    override fun call(map: Map<String, String>): Observable<List<Verification>> {
        presenter.reset()
        presenter.selectedServiceNames.addAll(map.values.toList())
        // Example: if requested is A, B, C, accepted is A and the map's values are A, B, the
        // selection lacks C, so A is dropped and only B remains.
        if (!presenter.selectedServiceNames.containsAll(presenter.requestedServiceNames)) {
            presenter.selectedServiceNames.removeAll(presenter.acceptedServiceNames)
        }
        val allServicesCount = (presenter.requestedServiceNames - presenter.excludedServiceNames) + map.values.toList()
        presenter.scopeServiceNames.addAll(allServicesCount)
        val serviceNamesOnScopeWithoutAccepted = (presenter.scopeServiceNames - presenter.acceptedServiceNames).toList()
        val services = presenter.serviceResolver().resolve(serviceNamesOnScopeWithoutAccepted)
        presenter.serviceMap().putAll(services)
        for (service in presenter.serviceMap().keys) {
            presenter.loadService(service)
        }
        presenter.updateShareState(presenter.accountRepository.isVerified() && presenter.accountRepository.canShare(presenter.scopeRequest))
        return presenter.accountRepository.getVerifications(presenter.scopeRequest.services.values.map { it.serviceIdentifier }.toTypedArray(),
                arrayOf(Verification.Status.VERIFIED_REVIEW,
                        Verification.Status.VERIFIED_REJECTED,
                        Verification.Status.PENDING_MANUAL,
                        Verification.Status.USER_REVIEW))
    }

}
