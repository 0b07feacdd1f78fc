/*
 * Contract for turning free text and ReviewIssue values into display strings, one at a time, in
 * short form, or as a whole list optionally combined with text; every method promises a non-null
 * result.
 */
package com.valvatia.sip.util;

import java.util.List;

import com.valvatia.sip.data.model.ReviewIssue;

import org.jetbrains.annotations.NotNull;

public interface DisplayFormatter {
    @NotNull
    String format(@NotNull String text);

    @NotNull
    String format(@NotNull ReviewIssue issue);

    @NotNull
    String formatShort(@NotNull ReviewIssue issue);

    @NotNull
    String formatAll(@NotNull List<ReviewIssue> issues);

    @NotNull
    String formatAll(@NotNull List<ReviewIssue> issues, @NotNull String text);
}
