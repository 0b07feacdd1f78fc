/*
 * Backs a developer screen where each method runs one debugging action against the repository or
 * stored settings and reports through the view's showMessage or through Timber. Four methods load
 * all verifications, pick the last proof-of-address entry in given statuses, rebuild it with the
 * current date, and save it. Three of those then publish an UPDATED VerificationEvent with the
 * saved copy. Result callbacks reach the view through getView(), so they assume a view is attached
 * when results arrive.
 */
package com.valvatia.sip.ui.developer;

import com.valvatia.sip.common.base.BasePresenter;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.di.scope.PerComponentScope;
import com.valvatia.sip.event.VerificationEvent;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.database.DataManager;

import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

@PerComponentScope
public class DeveloperPresenter extends BasePresenter<DeveloperView> {

    private final CivicRepository repository;
    private final EventBus eventBus;
    private final DataManager settings;
    private Subscription disposables;

    @Inject
    DeveloperPresenter(DataManager settings, CivicRepository repository, EventBus eventBus) {
        this.settings = settings;
        this.repository = repository;
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(DeveloperView view) {
        super.attachView(view);
    }

    public void clear() {
    }

    /**
     * On success or failure a message is shown. A failure is also handed to Timber.e.
     */
    void cleanVerifications() {
        repository.clearVerifications()
                .subscribe(() -> getView().showMessage("Verifications cleaned"),
                e -> {
                    getView().showMessage("Clean verifications failed");
                    Timber.e(e);
                });
    }

    public void showQRNextLaunch() {
        // Resetting the flag to false marks the QR dialog as not shown yet, which the message ties
        // to the next launch.
        settings.setQrDialogShown(false);
        getView().showMessage("QR code dialog will be presented on next launch");
    }

    void sendProofOfAddressToUserReview() {
        // The loop keeps overwriting, so the last match in list order wins, e.g. from [PoA
        // PENDING_MANUAL #1, PoA USER_REVIEW #2, PoA PENDING_MANUAL #3] entry #3 is chosen.
        repository.getVerifications().subscribe(verifications -> {

            Verification lastProofOfAddress = null;
            for (Verification verification : verifications) {
                if (verification.getType() == Verification.Type.PROOF_OF_ADDRESS && verification.getStatus() == Verification.Status.PENDING_MANUAL) {
                    lastProofOfAddress = verification;
                }
            }
            // With no match, including an empty list, only the message is shown and nothing is
            // saved.
            if (lastProofOfAddress == null) {
                getView().showMessage("No Proof of Address verification in Manual Review");
                return;
            }

            // Copies id, verification id, type, service, scope request and message. Only the status
            // changes to USER_REVIEW, the flag is forced to true and the last date becomes now.
            Verification updatedVerification = new Verification(
                    lastProofOfAddress.getId(),
                    lastProofOfAddress.getVerificationId(),
                    lastProofOfAddress.getType(),
                    Verification.Status.USER_REVIEW,
                    true,
                    lastProofOfAddress.getServiceIdentifier(),
                    lastProofOfAddress.getScopeRequestId(),
                    lastProofOfAddress.getCustomMessage(),
                    new Date()
            );

            // The message is shown before updateVerification is even subscribed, so it appears
            // whatever the save's outcome.
            getView().showMessage("Latest Proof of Address verification updated to User Review");

            // On success, publishes UPDATED with the verification the repository returns. A
            // failure goes only to Timber.e, with no message.
            repository.updateVerification(updatedVerification)
                    .subscribe(v -> eventBus.publish(new VerificationEvent(VerificationEvent.Type.UPDATED, v)),
                            Timber::e);
        });
    }


    /**
     * Mirror of sendProofOfAddressToUserReview: the last proof of address in USER_REVIEW goes back
     * to PENDING_MANUAL, with the other fields copied, the flag forced true and a fresh date.
     */
    public void userReviewBackToManualReview() {
        repository.getVerifications().subscribe(verifications -> {

            Verification lastProofOfAddress = null;
            for (Verification verification : verifications) {
                if (verification.getType() == Verification.Type.PROOF_OF_ADDRESS && verification.getStatus() == Verification.Status.USER_REVIEW) {
                    lastProofOfAddress = verification;
                }
            }
            if (lastProofOfAddress == null) {
                getView().showMessage("No Proof of Address verification in User Review");
                return;
            }

            Verification updatedVerification = new Verification(
                    lastProofOfAddress.getId(),
                    lastProofOfAddress.getVerificationId(),
                    lastProofOfAddress.getType(),
                    Verification.Status.PENDING_MANUAL,
                    true,
                    lastProofOfAddress.getServiceIdentifier(),
                    lastProofOfAddress.getScopeRequestId(),
                    lastProofOfAddress.getCustomMessage(),
                    new Date()
            );

            // As in the forward direction, this message precedes the save.
            getView().showMessage("Latest Proof of Address verification set back to Pending Manual Review");

            // On success the verification returned by the repository is published as UPDATED; a
            // failure goes only to Timber.e.
            repository.updateVerification(updatedVerification)
                    .subscribe(v -> eventBus.publish(new VerificationEvent(VerificationEvent.Type.UPDATED, v)),
                            Timber::e);
        });
    }

    /**
     * The string is stored as given as the scope request setting, with no check here.
     */
    void saveSetting(String s) {
        settings.setScopeRequest(s);
    }

    /**
     * Shows a message on success or failure. A failure is also handed to Timber.e.
     */
    void removePoi() {
        // observeOn(mainThread) makes both showMessage callbacks run on the Android UI thread.
        repository.removeProofOfIdentity()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> getView().showMessage("PoI was removed"), (t) -> {
                    getView().showMessage("Failed to remove PoI");
                    Timber.e(t);
                });
    }

    /**
     * Resolves one fixed scope request. Begin, success and error are only logged through Timber.d and
     * never reach the view.
     */
    void resolveTestScopeRequest() {
        Timber.d("RESOLVESR begin");
        // The fixed request location goes straight to the repository; the resolved value r is not
        // inspected.
        repository.resolveScopeRequest("https://storage.example/dev-demo/scoperequest/CW.02.case01.json")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    Timber.d("RESOLVESR success");
                }, t -> {
                    Timber.d("RESOLVESR top-level error");
                });
    }

    /**
     * Same selection and rebuild as sendProofOfAddressToUserReview: the last PoA in PENDING_MANUAL
     * becomes USER_REVIEW with the flag true and the date now, then UPDATED is published.
     */
    void stubUserReview() {
        repository.getVerifications().subscribe(verifications -> {

            Verification lastProofOfAddress = null;
            for (Verification verification : verifications) {
                if (verification.getType() == Verification.Type.PROOF_OF_ADDRESS && verification.getStatus() == Verification.Status.PENDING_MANUAL) {
                    lastProofOfAddress = verification;
                }
            }
            if (lastProofOfAddress == null) {
                getView().showMessage("No Proof of Address verification in Manual Review");
                return;
            }

            Verification updatedVerification = new Verification(
                    lastProofOfAddress.getId(),
                    lastProofOfAddress.getVerificationId(),
                    lastProofOfAddress.getType(),
                    Verification.Status.USER_REVIEW,
                    true,
                    lastProofOfAddress.getServiceIdentifier(),
                    lastProofOfAddress.getScopeRequestId(),
                    lastProofOfAddress.getCustomMessage(),
                    new Date()
            );

            getView().showMessage("Latest Proof of Address verification updated to User Review");

            repository.updateVerification(updatedVerification)
                    .subscribe(v -> eventBus.publish(new VerificationEvent(VerificationEvent.Type.UPDATED, v)),
                    Timber::e);

        });
    }

    /**
     * Accepts either review status, e.g. from [PoA PENDING_MANUAL #1, PoA USER_REVIEW #2] it takes
     * #2.
     */
    public void addAddressToLastVerification() {
        repository.getVerifications().subscribe(verifications -> {

            Verification lastProofOfAddress = null;
            for (Verification verification : verifications) {
                if (verification.getType() == Verification.Type.PROOF_OF_ADDRESS) {
                    if (verification.getStatus() == Verification.Status.PENDING_MANUAL || verification.getStatus() == Verification.Status.USER_REVIEW) {
                        lastProofOfAddress = verification;
                    }
                }
            }
            if (lastProofOfAddress == null) {
                getView().showMessage("No Proof of Address verification in Manual or User Review ");
                return;
            }

            // Unlike the other rebuilds, the status is kept as it was; only the flag becomes true
            // and the date becomes now.
            Verification updatedVerification = new Verification(
                    lastProofOfAddress.getId(),
                    lastProofOfAddress.getVerificationId(),
                    lastProofOfAddress.getType(),
                    lastProofOfAddress.getStatus(),
                    true,
                    lastProofOfAddress.getServiceIdentifier(),
                    lastProofOfAddress.getScopeRequestId(),
                    lastProofOfAddress.getCustomMessage(),
                    new Date()
            );

            // Shown before the save starts, as in the other update methods.
            getView().showMessage("Address added to latest Proof of Address verification");

            // The saved verification is dropped on success and no VerificationEvent is published,
            // unlike the other update methods; failures go to Timber.e.
            repository.updateVerification(updatedVerification)
                    .subscribe(v -> {},
                            Timber::e);

        });
    }
}
