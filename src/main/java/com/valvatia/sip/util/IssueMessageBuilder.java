/*
 * Turns review issues, each a document key with a list of rejection reason keys, into user-facing
 * text with HTML bold and line-break tags. format(String) maps one reason key to a phrase, and
 * format(ReviewIssue) sorts an issue's reasons into document and image parts and joins them.
 * formatShort wraps that text in a sentence naming the document, and the two formatAll methods
 * concatenate per-issue sentences into a surrounding string resource. Unknown reason keys throw
 * Error, while an unknown document key makes formatShort return "".
 */
package com.valvatia.sip.util;

import android.content.Context;

import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.resources.R;
import com.valvatia.sip.repository.RejectionReason;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public class IssueMessageBuilder implements DisplayFormatter {
    @NotNull
    private final Context context;

    public IssueMessageBuilder(@NotNull Context context)
    {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    @NotNull
    public final Context getContext() {
        return context;
    }

    @Override
    @NotNull
    public String formatShort(@NotNull ReviewIssue issue) {
        Intrinsics.checkParameterIsNotNull(issue, "issue");
        String documentName = "";
        // Only the utility bill and generic ID keys have a document name. Any other key returns an
        // empty string, so that issue adds nothing to formatAll's output.
        switch (issue.getKey()) {
            case "documents.utilityBill":
                documentName = context.getString(R.string.document_utility_bill);
                break;
            case "documents.genericId":
                documentName = context.getString(R.string.document_generic_id);
                break;
            default:
                return "";
        }
        // The leading space separates consecutive sentences when formatAll concatenates them. The
        // result is " " + friendly text + " " + reasons + ".".
        String message = " ";
        message += context.getString(R.string.user_review_friendly_message, documentName);
        message += " ";
        message += format(issue);
        return message += ".";
    }

    @Override
    @NotNull
    public String format(@NotNull String reason) {
        Intrinsics.checkParameterIsNotNull(reason, "reason");

        // The key is compared by equality against each RejectionReason key in turn. A key with no
        // phrase reaches the Error below, which nothing in this class catches.
        if (Intrinsics.areEqual((Object) reason, (Object) RejectionReason.QUALITY.getKey()))
        {
            return "quality is too low";
        }
        else if (Intrinsics.areEqual((Object) reason, (Object) RejectionReason.EXPIRED.getKey()))
        {
            return "has expired";
        }
        else if (Intrinsics.areEqual((Object) reason, (Object) RejectionReason.MISMATCH.getKey()))
        {
            return "does not match the other required documents";
        }
        else if (Intrinsics.areEqual((Object) reason, (Object) RejectionReason.FRAUDULENT.getKey()))
        {
            return "appears to be fraudulent";
        }
        else if (Intrinsics.areEqual((Object) reason, (Object) RejectionReason.INVALID.getKey()))
        {
            return "appears to be invalid";
        }
        else if (Intrinsics.areEqual((Object) reason, (Object) RejectionReason.REQUIREMENTS_FAIL.getKey()))
        {
            return "failed to meet requirements";
        }
        else if (Intrinsics.areEqual((Object) reason, (Object) RejectionReason.UNSUPPORTED_DOC.getKey()))
        {
            return "is not supported by our verification process";
        }

        throw new Error("No user friendly message for key " + reason);
    }

    @Override
    @NotNull
    public String format(@NotNull ReviewIssue issue) {
        Intrinsics.checkParameterIsNotNull(issue, "issue");

        // An issue whose only reason is the review-rejected one gets the fixed OCR-failure string
        // instead of a reason list.
        if (issue.getIssues().size() == 1 && Intrinsics.areEqual((Object) kotlin.collections.CollectionsKt.first(issue.getIssues()), (Object) com.valvatia.sip.repository.ReviewIssue.REVIEW_REJECTED.getIssue()))
        {
            String failedOCR = context.getString(R.string.capture_item_status_verified_review_failed);
            Intrinsics.checkExpressionValueIsNotNull((Object) failedOCR, "context.getString(R.stri…s_verified_review_failed)");
            return failedOCR;
        }
        // Only QUALITY counts as an image issue. Reasons in neither this list nor the document
        // list below are dropped from the message.
        List<String> imageIssueKeys = kotlin.collections.CollectionsKt.listOf(RejectionReason.QUALITY.getKey());

        List<String> imageIssues = new ArrayList<>();
        for (String item : issue.getIssues()) {
            if (imageIssueKeys.contains(item)) {
                imageIssues.add(item);
            }
        }

        String message = "<b>the image </b>";
        // Set once a phrase has been appended, so that the next one gets a ", " or " and "
        // separator rather than a single space.
        int hasAppended = 0;

        // Image phrases follow the bold "the image" prefix, each in bold, joined by ", " with "
        // and " before the last. For example, one QUALITY reason gives "<b>the image </b>
        // <b>quality is too low</b>".
        for (int i = 0; i < imageIssues.size(); i++) {
            String reason = imageIssues.get(i);

            if (i == imageIssues.size() - 1) {
                message += hasAppended != 0 ? " and " : " ";
                message += "<b>" + format(reason) + "</b>";
            } else {
                message += hasAppended != 0 ? ", " : " ";
                message += "<b>" + format(reason) + "</b>";
                hasAppended = 1;
            }
        }

        boolean imageError = !imageIssues.isEmpty();
        List<String> documentIssueKeys = kotlin.collections.CollectionsKt.listOf(new String[]{
                RejectionReason.EXPIRED.getKey(),
                RejectionReason.MISMATCH.getKey(),
                RejectionReason.FRAUDULENT.getKey(),
                RejectionReason.INVALID.getKey(),
                RejectionReason.UNSUPPORTED_DOC.getKey(),
                RejectionReason.REQUIREMENTS_FAIL.getKey()});

        // Document phrases follow the pronoun string, in the order the reasons appear in the
        // issue.
        String nonImageIssuesMessage = context.getString(R.string.user_review_friendly_message_pronoun);

        List<String> documentIssues = new ArrayList<>();
        for (String item : issue.getIssues()) {
            if (documentIssueKeys.contains(item)) {
                documentIssues.add(item);
            }
        }

        int hasAppendedDocumentIssue = 0;

        // When an image part follows, every document phrase takes the comma branch, so the later "
        // and " joins the image part. For example, [EXPIRED, MISMATCH] alone gives pronoun + "
        // <b>has expired</b> and <b>does not match the other required documents</b>".
        for (int i = 0; i < documentIssues.size(); i++) {
            String reason = documentIssues.get(i);

            // The " and " joiner is only used here when no image issue message follows
            if (!imageError && i == documentIssues.size() - 1) {
                nonImageIssuesMessage += hasAppendedDocumentIssue != 0 ? " and " : " ";
                nonImageIssuesMessage += "<b>" + format(reason) + "</b>";
            } else {
                nonImageIssuesMessage += hasAppendedDocumentIssue != 0 ? ", " : " ";
                nonImageIssuesMessage += "<b>" + format(reason) + "</b>";
                hasAppendedDocumentIssue = 1;
            }
        }

        boolean nonImageError = !documentIssues.isEmpty();
        // For [EXPIRED, QUALITY] the result is pronoun + " <b>has expired</b> and <b>the image
        // </b> <b>quality is too low</b>". With only image issues the image part stands alone, and
        // with neither kind the result is "".
        if (imageError && nonImageError) {
            message = nonImageIssuesMessage + " and " + message;
        } else if (!imageError) {
            if (nonImageError) {
                Intrinsics.checkExpressionValueIsNotNull((Object) nonImageIssuesMessage, "nonImageIssuesMessage");
                message = nonImageIssuesMessage;
            } else {
                message = "";
            }
        }

        return message;
    }

    @Override
    @NotNull
    public String formatAll(@NotNull List<ReviewIssue> issues) {
        Intrinsics.checkParameterIsNotNull(issues, "issues");

        String message = "";

        // Each issue's formatShort sentence is appended in list order. An empty list, or only
        // unknown document keys, leaves "" to be placed into the resource.
        for( ReviewIssue issue : issues) {
            message += formatShort(issue);
        }

        message = context.getString(R.string.scope_request_user_review_item_issues, message);

        Intrinsics.checkExpressionValueIsNotNull((Object) message, "context.getString(R.stri…iew_item_issues, message)");
        return message;
    }

    @Override
    @NotNull
    public String formatAll(@NotNull List<ReviewIssue> issues, @NotNull String customMessage)
    {
        Intrinsics.checkParameterIsNotNull(issues, "issues");
        Intrinsics.checkParameterIsNotNull(customMessage, "customMessage");

        String message;

        String summary = "";

        // Review-rejected-only issues add the OCR-rejected sentence, named after that issue's
        // document. An unknown key there throws Error.
        for (ReviewIssue issue : issues) {
            // Uses the same review-rejected-only test as format(ReviewIssue), but here the issue
            // gets a sentence naming its document instead of formatShort's text.
            boolean isReviewRejectedOnly = issue.getIssues().size() == 1 && kotlin.collections.CollectionsKt.first(issue.getIssues()).equals(com.valvatia.sip.repository.ReviewIssue.REVIEW_REJECTED.getIssue());
            if (isReviewRejectedOnly) {
                String documentName;
                switch (issue.getKey()) {
                    case "documents.utilityBill":
                        documentName = context.getString(R.string.document_utility_bill);
                        break;
                    case "documents.genericId":
                        documentName = context.getString(R.string.document_generic_id);
                        break;
                    default:
                        throw new Error("Error building issues summary message, key " + issue.getKey()
                                + " string not specified");
                }
                summary += " " + context.getString(R.string.verification_issues_ocr_rejected_message, documentName);
                continue;
            }

            summary += formatShort(issue);
        }

        // A non-empty custom message goes after the summary, separated by two HTML line breaks. An
        // empty one leaves the summary unchanged.
        boolean isCustomMessage = ((CharSequence) customMessage).length() > 0;
        if (isCustomMessage) {
            message = summary;
            message += "<br/><br/>";
            message += customMessage;
        }
        else
        {
            message = summary;
        }

        // The combined text becomes the format argument of the same outer resource string used by
        // the one-argument formatAll.
        String fullMessage = context.getString(R.string.scope_request_user_review_item_issues, message);

        Intrinsics.checkExpressionValueIsNotNull((Object) fullMessage, "context.getString(R.stri…iew_item_issues, message)");

        return fullMessage;
    }
}
