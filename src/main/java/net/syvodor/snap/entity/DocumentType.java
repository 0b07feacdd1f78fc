/*
 * Lists the document categories, each tied to a lowercase key used to look a type up by string. A
 * static map built at class load resolves keys to types, with UNKNOWN for anything not listed.
 * Display names come from a string array resource indexed by ordinal, cached per locale.
 */
package net.syvodor.snap.entity;

import android.content.Context;
import android.content.res.Resources;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Locale;

import net.syvodor.snap.R;

public enum DocumentType implements Cloneable {
    ACADEMIA("academia"), ACCOUNTING("accounting"), APPLICATION("application"), BUSINESS_CARD("businesscard"),
    CASE_FILE("casefile"), CERTIFICATE("certificate"), CONFIRMATION("confirmation"), CONTRACT("contract"),
    DELIVERY_NOTE("deliverynote"), DISCOUNT("discount"), FORM("form"), HEALTH("health"), HOME("home"), INFO("info"),
    INVOICE("invoice"), MANUAL("manual"), OFFER("offer"), ORDER("order"), PAYMENT_REMINDER("paymentreminder"),
    PAY_SLIP("payslip"), POLICY("policy"), POWER_OFF_ATTORNEY("powerofattorney"), PRESS_RELEASE("pressrelease"),
    RECEIPT("receipt"), REPORT("report"), STATEMENT("statement"), STUDIES("studies"), TAC("tac"), TAX("tax"),
    TERMINATION("termination"), TICKET("ticket"), UNKNOWN("unknown"), WILL("will");

    private final String mimeType;

    DocumentType(String mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * Filled by the static block below once all constants exist, since enum constants are created
     * before other static fields.
     */
    private static final HashMap<String, DocumentType> mimeTypeToDocType = new HashMap<>();

    static {
        DocumentType[] types = DocumentType.values();
        for (DocumentType type : types) {
            mimeTypeToDocType.put(type.getMimeType(), type);
        }
    }

    @NotNull
    public static DocumentType getByMimeType(String mimeType) {
        // Keys are matched exactly. Example: "payslip" gives PAY_SLIP, while "PaySlip", "pay_slip"
        // or null give UNKNOWN.
        if (mimeTypeToDocType.containsKey(mimeType)) return mimeTypeToDocType.get(mimeType);
        return UNKNOWN;
    }

    private static Locale currentLocale;
    private static String[] displayNames;

    private static String[] getDisplayNames(Context context) {
        Resources resources = context.getResources();
        Locale latestLocale = resources.getConfiguration().locale;
        // Locales are compared by reference, so a new but equal Locale object also triggers a
        // reload of the array.
        if (latestLocale != currentLocale || displayNames == null) {
            currentLocale = latestLocale;
            displayNames = resources.getStringArray(R.array.document_types);
        }
        return displayNames;
    }

    public String getDisplayName(Context context) {
        // The resource array must list names in declaration order with at least 33 entries:
        // ACADEMIA is index 0 and WILL, the last constant, is index 32.
        return getDisplayNames(context)[ordinal()];
    }

    public String getMimeType() {
        return mimeType;
    }
}
