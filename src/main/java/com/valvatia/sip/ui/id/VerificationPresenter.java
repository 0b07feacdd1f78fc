/*
 * Builds the identity screen's list from three sources: verified data and verification statuses
 * from the repository, captures held in the capture store, and the capture models that define
 * every possible item. attach subscribes to capture and review events on the event bus and starts
 * the loads. Each path ends in refreshView, which redraws every row from the item sets and issue
 * maps in a fixed order. Clicks come back through onItemClicked, which routes by the item's
 * verification id and otherwise by its stored capture or key. The view and the subscriptions are
 * only valid between attach and detach.
 */
package com.valvatia.sip.ui.id;

import android.text.TextUtils;

import com.valvatia.sip.config.R;
import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.data.model.CaptureObject;
import com.valvatia.sip.data.model.GenericCapture;
import com.valvatia.sip.data.model.IdentityCapture;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.ScanDocument;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.capture.CaptureModel;
import com.valvatia.sip.data.model.capture.ModelField;
import com.valvatia.sip.database.AnalyticsTracker;
import com.valvatia.sip.documents.IdentityFlow;
import com.valvatia.sip.documents.ScanFlow;
import com.valvatia.sip.event.AddressCaptured;
import com.valvatia.sip.event.GenericCaptured;
import com.valvatia.sip.event.IdentityFlowCapture;
import com.valvatia.sip.event.ItemEvent;
import com.valvatia.sip.event.VerificationEvent;
import com.valvatia.sip.repository.CaptureStore;
import com.valvatia.sip.repository.CivicRepository;
import com.valvatia.sip.repository.DataFieldKey;
import com.valvatia.sip.repository.EventBus;
import com.valvatia.sip.scanflow.generic.GenericFlowFactory;
import com.valvatia.sip.ui.common.CaptureItemView;
import com.valvatia.sip.ui.common.VerificationItem;
import com.valvatia.sip.ui.data.dataDetail.DataDetailPresenter;
import com.valvatia.sip.ui.scanflow.review.ReviewConfigFactory;
import com.valvatia.sip.util.DisplayFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The identity screen's presenter. It keeps four kinds of items: captureItems (verified data, id
 * -1), the verifications waiting on a data fix (dataIssues) or on the user's review or the
 * server (userIssues; pendingIds are the latter), both by verification id and then capture key,
 * and userItems (captured, not verified, no id).
 * verifiedData holds the verified values by data key.
 * Every capture model without any of them shows as an item to add.
 */
public class VerificationPresenter {
    private final CivicRepository accountRepository;
    /**
     * Source of the capture models. It is read by key for titles, descriptions and display types,
     * and listed in full to produce blank rows.
     */
    private final AnalyticsTracker captureModel;
    private final DisplayFormatter displayFormatter;
    private final EventBus eventBus;
    private final CaptureStore captureStore;

    /**
     * Stored captures by capture key, as returned by the capture store; refreshData rebuilds it.
     */
    final Map<String, CaptureObject> verificationIds = new LinkedHashMap<>();
    /**
     * Both issue maps are keyed by verification id and then by capture key. After addVerification,
     * an id is in at most one of them.
     */
    final Map<Long, Map<String, ReviewIssue>> dataIssues = new LinkedHashMap<>();
    final Map<Long, Map<String, ReviewIssue>> userIssues = new LinkedHashMap<>();
    /**
     * addVerification keeps this a subset of the userIssues ids: the ones not in USER_REVIEW,
     * whose rows a click cannot open for review.
     */
    final Set<Long> pendingIds = new LinkedHashSet<>();
    final Set<VerificationItem> captureItems = new LinkedHashSet<>();
    final Set<VerificationItem> userItems = new LinkedHashSet<>();
    /**
     * Verified values by data key, read by verifiedValue for inline rows.
     */
    final Map<String, String> verifiedData = new LinkedHashMap<>();

    private IdView view;
    /**
     * Starts non-null so that a detach without an earlier attach still has something to
     * unsubscribe.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public VerificationPresenter(CivicRepository accountRepository, AnalyticsTracker captureModel,
                                 DisplayFormatter displayFormatter, EventBus eventBus, CaptureStore captureStore) {
        this.accountRepository = accountRepository;
        this.captureModel = captureModel;
        this.displayFormatter = displayFormatter;
        this.eventBus = eventBus;
        this.captureStore = captureStore;
    }

    public IdView getView() {
        return view;
    }

    public CivicRepository getAccountRepository() {
        return accountRepository;
    }

    public CaptureStore getCaptureStore() {
        return captureStore;
    }

    public void attach(IdView view) {
        this.view = view;
        // Each attach needs a new composite, because the one that detach unsubscribed would cancel
        // every subscription added to it.
        subscriptions = new CompositeSubscription();
        // Address and item events stay on the posting thread. For generic and identity captures
        // only the subscriber moves to the main thread, after mapping. Verification events move
        // there before mapping.
        subscriptions.add(eventBus.ofType(AddressCaptured.class).map(new AddressCaptureMapper<AddressCaptured, Unit>(this))
                .subscribe(new AddressRefreshSubscriber<Unit>(this), new AddressCaptureErrorHandler<Throwable>(this)));
        subscriptions.add(eventBus.ofType(GenericCaptured.class).map(new BasicIdCaptureMapper<GenericCaptured, Unit>(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BasicIdRefreshSubscriber<Unit>(this), new BasicIdErrorHandler<Throwable>(this)));
        subscriptions.add(eventBus.ofType(IdentityFlowCapture.class).map(new GenericDocumentCaptureMapper<IdentityFlowCapture, Unit>(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IdentityRefreshSubscriber<Unit>(this), new IdentityDocumentErrorHandler<Throwable>(this)));
        subscriptions.add(eventBus.ofType(ItemEvent.class).map(new ReviewCompleteMapper<ItemEvent, Unit>(this))
                .subscribe(new CompletionAction<Unit>(this), ErrorLogger.INSTANCE));
        subscriptions.add(eventBus.ofType(VerificationEvent.class).observeOn(AndroidSchedulers.mainThread())
                .map(new UpdateEventHandler<VerificationEvent, Unit>(this))
                .subscribe(Actions.empty(), new ErrorAction<Throwable>(this)));
        // loadVerifications finishes later and redraws on its own. refreshData draws immediately
        // from the captures and whatever issues are already held.
        loadVerifications();
        loadCaptures();
        refreshData();
    }

    public void detach() {
        subscriptions.unsubscribe();
        // refreshView checks for a null view but onItemClicked does not, so clicks must stop once
        // the view is detached.
        view = null;
    }

    /** The verified data's capture keys (captureItems), then the verifications waiting on the user. */
    @SuppressWarnings("unchecked")
    public void loadVerifications() {
        // Runs on an io thread and redraws on the main thread. A failure only goes to ErrorLogger,
        // and nothing is redrawn.
        subscriptions.add(accountRepository.loadVerifiedData()
                .flatMap(new VerifiedDataIdsMapper(this))
                .flatMap(new StatusQueryMapper(this))
                .map(new SaveVerificationsMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(it -> refreshView(), ErrorLogger.INSTANCE));
    }

    /** The stored captures that no item covers yet become user items. */
    public void loadCaptures() {
        // putAll adds without removing, so keys dropped from the store stay until refreshData
        // clears the map first.
        verificationIds.putAll(captureStore.getCaptures(null));
        for (String key : verificationIds.keySet()) {
            // Keys that are already verified or under an open verification are skipped. For
            // example, if dataIssues holds key k under id 7, k gets no user item.
            if (!isKnown(key)) {
                userItems.add(new VerificationItem(null, key));
            }
        }
    }

    public void refreshData() {
        // Clearing first makes the user items match the store exactly, so a deleted capture
        // disappears from the list.
        verificationIds.clear();
        userItems.clear();
        loadCaptures();
        refreshView();
    }

    static void refresh(VerificationPresenter presenter) {
        // The async load redraws again when it finishes, while refreshData draws immediately from
        // the issue maps as they stand.
        presenter.loadVerifications();
        presenter.refreshData();
    }

    public void handleCapture(CaptureObject capture) {
        // Only stores the capture; this method redraws nothing.
        captureStore.createCapture(capture);
    }

    /**
     * Files the verification's open issues under its id: a data fix; or, while it waits on the
     * user's review or on the server (pending manual, ongoing), each item it checked.
     */
    public void addVerification(Verification verification) {
        Map<String, ReviewIssue> issues = new LinkedHashMap<>();
        // Keeps only unfixed issues, keyed by issue key; a later issue with the same key replaces
        // an earlier one.
        for (ReviewIssue issue : accountRepository.getIssuesByVerificationId(verification.getId())) {
            if (!issue.isFixed()) {
                issues.put(issue.getKey(), issue);
            }
        }
        // Removing the id from every map first lets a status change move it. For example, an id
        // that goes from USER_REVIEW to a status other than VERIFIED or the three waiting ones
        // leaves userIssues and lands in dataIssues.
        dataIssues.remove(verification.getId());
        userIssues.remove(verification.getId());
        pendingIds.remove(verification.getId());
        Verification.Status status = verification.getStatus();
        // Example: an unfixed issue for a and captured keys a and b give both a and b an issue
        // with an empty list, so both rows show the plain pending text.
        if (status == Verification.Status.USER_REVIEW || status == Verification.Status.PENDING_MANUAL || status == Verification.Status.ONGOING) {
            for (String key : accountRepository.getCapturesMap(verification.getId()).keySet()) {
                issues.put(key, new ReviewIssue(null, key, Collections.<String>emptyList(), false, verification.getId()));
            }
            // Keys with unfixed issues that are not among the captures keep those issues and are
            // drawn with the formatted message.
            userIssues.put(verification.getId(), issues);
            if (status != Verification.Status.USER_REVIEW) {
                pendingIds.add(verification.getId());
            }
        } else if (status != Verification.Status.VERIFIED) {
            // VERIFIED leaves the id in no map. Every other status files only its unfixed issues,
            // even when there are none and the map is empty, which draws no rows.
            dataIssues.put(verification.getId(), issues);
        }
    }

    static void storeVerification(VerificationPresenter presenter, Verification verification) {
        presenter.addVerification(verification);
    }

    /** A verification changed: the verified data and the verifications waiting are loaded again. */
    public void showVerification(Verification verification) {
        loadVerifications();
    }

    public void refreshView() {
        if (view == null) {
            return;
        }
        // Groups are drawn in a fixed order: verified, waiting, failed, captured, then blank.
        // shown only stops a model key that was already drawn from also getting a blank row, so a
        // key present in two groups is drawn once per group.
        Set<String> shown = new LinkedHashSet<>();
        for (VerificationItem item : captureItems) {
            showItem(item, CaptureItemView.Status.VERIFIED, R.string.capture_item_status_verified);
            shown.add(item.getKey());
        }
        showIssues(userIssues, CaptureItemView.Status.PENDING, shown);
        showIssues(dataIssues, CaptureItemView.Status.FAILED, shown);
        for (VerificationItem item : userItems) {
            showItem(item, CaptureItemView.Status.CAPTURED, R.string.capture_item_status_captured);
            shown.add(item.getKey());
        }
        // Every model key that nothing drew becomes a BLANK row, and a click on it goes through
        // the key branches of onItemClicked.
        for (String key : captureModel.getCaptureModels().keySet()) {
            if (!shown.contains(key)) {
                showItem(new VerificationItem(null, key), CaptureItemView.Status.BLANK, R.string.capture_item_status_captured);
            }
        }
    }

    private void showIssues(Map<Long, Map<String, ReviewIssue>> issues, CaptureItemView.Status status, Set<String> shown) {
        for (Map.Entry<Long, Map<String, ReviewIssue>> entry : issues.entrySet()) {
            for (ReviewIssue issue : entry.getValue().values()) {
                // Rows from the issue maps carry their verification id, which is what
                // onItemClicked routes on.
                VerificationItem item = new VerificationItem(entry.getKey(), issue.getKey());
                CaptureModel model = captureModel.getCaptureModels().get(issue.getKey());
                // An issue with no messages gets the plain status text; otherwise the formatted
                // issue is shown as the message.
                if (issue.getIssues().isEmpty()) {
                    showItem(item, status, status == CaptureItemView.Status.PENDING ? R.string.capture_item_status_pending : R.string.capture_item_status_failed);
                } else {
                    view.showCaptureItemWithMessage(item, title(model, issue.getKey()), description(model, issue.getKey()),
                            addTitle(model, issue.getKey()), status, displayFormatter.format(issue), isInline(model));
                }
                shown.add(issue.getKey());
            }
        }
    }

    private void showItem(VerificationItem item, CaptureItemView.Status status, int message) {
        CaptureModel model = captureModel.getCaptureModels().get(item.getKey());
        // Only a verified inline row shows the verified values. Any other row uses description,
        // which for an inline model can be the captured value.
        String description = status == CaptureItemView.Status.VERIFIED && isInline(model) ? verifiedValue(model) : description(model, item.getKey());
        view.showCaptureItem(item, title(model, item.getKey()), description,
                addTitle(model, item.getKey()), status, message, isInline(model));
    }

    /** A verified inline row's value: its model's fields from the verified data, a format filled in. */
    private String verifiedValue(CaptureModel model) {
        List<String> values = new ArrayList<>();
        for (ModelField field : model.getFields().values()) {
            // A field with a format is filled from the whole verified data map; a field without
            // one is a plain lookup by its data key.
            String value = field.getFormat() != null ? DataDetailPresenter.resolveTemplate(field, verifiedData) : verifiedData.get(field.getDataKey());
            if (value != null && !value.isEmpty()) values.add(value);
        }
        // Example: three fields that resolve to x, y and null give "x, y". With no values the
        // result is an empty string.
        return TextUtils.join(", ", values);
    }

    private String title(CaptureModel model, String key) {
        // An unknown key falls back to the key itself as the title, and addTitle does the same for
        // the subtitle.
        return model != null ? model.getTitle() : key;
    }

    /** An inline row describes the captured value; any other row the model's description. */
    private String description(CaptureModel model, String key) {
        CaptureObject capture = verificationIds.get(key);
        // Needs both an inline model and a stored capture. An unknown model gives an empty
        // description.
        if (isInline(model) && capture != null) {
            return capture.getInlineDescription();
        }
        return model != null ? model.getDescription() : "";
    }

    private String addTitle(CaptureModel model, String key) {
        return model != null ? model.getSubtitle() : key;
    }

    private boolean isInline(CaptureModel model) {
        // A null model is never inline, so callers can pass the result of a map lookup directly.
        return model != null && "inline".equals(model.getDisplayType());
    }

    /**
     * userItems is not checked, because refreshData clears them before it rebuilds them.
     */
    private boolean isKnown(String key) {
        for (VerificationItem item : captureItems) {
            if (item.getKey().equals(key)) return true;
        }
        for (Map<String, ReviewIssue> issues : dataIssues.values()) {
            if (issues.containsKey(key)) return true;
        }
        for (Map<String, ReviewIssue> issues : userIssues.values()) {
            if (issues.containsKey(key)) return true;
        }
        return false;
    }

    /**
     * A verification waiting on the user opens its review (data review or a rescan); verified data
     * opens its details; a captured address its verification; anything else is captured anew.
     */
    public void onItemClicked(VerificationItem item) {
        Long id = item.getId();
        // Order matters: a waiting verification opens its review only when it is not pending. A
        // pending id is never in dataIssues, so it falls through to the plain id branch.
        if (id != null && userIssues.containsKey(id) && !pendingIds.contains(id)) {
            subscriptions.add(accountRepository.loadVerificationDetails(id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new UserReviewSubscriber<Verification>(this, id, item), new UserReviewErrorHandler<Throwable>(this)));
        } else if (id != null && dataIssues.containsKey(id)) {
            // The issue for the clicked key goes to the router together with the loaded details.
            ReviewIssue issue = dataIssues.get(id).get(item.getKey());
            subscriptions.add(accountRepository.loadVerificationDetails(id)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DataReviewRouter<Verification>(this, issue), new IssuesFixErrorHandler<Throwable>(this)));
        } else if (id != null) {
            // Verified data, or a verification that waits on the server.
            view.showVerificationId(item.getKey());
        } else if (verificationIds.get(item.getKey()) instanceof Address) {
            // With no id, the stored capture's type is tested before the key, so a captured item
            // reopens its capture instead of starting a new one.
            view.openAddressVerificationFor((Address) verificationIds.get(item.getKey()));
        } else if (verificationIds.get(item.getKey()) instanceof IdentityCapture) {
            IdentityCapture capture = (IdentityCapture) verificationIds.get(item.getKey());
            List<ScanDocument> pages = capture.getDocuments();
            // Example: a capture with two pages opens a multi-page flow with a page count of 2 and
            // the generic review config for its document type.
            view.openScanReview(new IdentityFlow(null, null, capture.getCountryCode(), capture.getDocType(), true, pages.size() > 1,
                    false, false, null, null, pages, pages.size(), null,
                    new ReviewConfigFactory().buildReviewConfig(ReviewConfigFactory.Type.GENERIC, capture.getDocType()), null));
        } else if (verificationIds.get(item.getKey()) instanceof GenericCapture) {
            List<ScanDocument> pages = ((GenericCapture) verificationIds.get(item.getKey())).getDocuments();
            // The factory flow supplies the key and the configs; only its pages are replaced with
            // the stored ones.
            ScanFlow flow = new GenericFlowFactory().create(item.getKey());
            view.openScanReviewForFlow(new ScanFlow(flow.getDocumentKey(), flow.getIntroConfig(), flow.getReviewConfig(), pages,
                    pages.size(), flow.getScanConfigs()));
        } else if (item.getKey().equals(DataFieldKey.DOCUMENTS_UTILITY_BILL.getKey())) {
            // Utility bill and live image are tested before the documents prefix, so those keys
            // keep their own handling even if they start with that prefix.
            view.openScan(new GenericFlowFactory().create(item.getKey()));
        } else if (item.getKey().equals(DataFieldKey.DOCUMENTS_LIVE_IMAGE.getKey())) {
            // Nothing here takes a selfie: the face check takes it where a verification asks for it.
        } else if (item.getKey().startsWith("documents")) {
            // Any other documents key starts from country choice with an empty flow.
            view.openChooseCountry(new IdentityFlow());
        } else if (item.getKey().endsWith(".address")) {
            view.hideLoading();
        } else if (item.getKey().endsWith(".email")) {
            view.showError();
        } else if (item.getKey().endsWith(".phoneNumber")) {
            view.showLoading();
        } else {
            view.showVerificationId(item.getKey());
        }
    }
}
