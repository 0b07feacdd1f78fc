/*
 * Checks the text formatAll builds from ReviewIssues and a custom message: an opening sentence,
 * one sentence per document field with its reasons in bold, and the custom text after two line
 * breaks.
 */
package com.valvatia.sip.util;

import static org.junit.Assert.assertEquals;

import com.valvatia.sip.data.model.ReviewIssue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IssueMessageBuilderTest {

    @Test
    public void rejectedDocumentsAreSummedUpPerDocumentWithTheCustomMessageLast() {
        IssueMessageBuilder builder = new IssueMessageBuilder(RuntimeEnvironment.getApplication());
        // Both issues belong to verification 7 and are unfixed; the ID issue lists quality before
        // expired, yet the text puts expired first and splits quality into two bold pieces, so
        // reason order in the list does not decide order in the text.
        String message = builder.formatAll(Arrays.asList(
                new ReviewIssue(1L, "documents.genericId", Arrays.asList("quality", "expired"), false, 7L),
                new ReviewIssue(2L, "documents.utilityBill", Collections.singletonList("review_rejected"), false, 7L)),
                "Call us.");
        assertEquals("Some of your documents need attention."
                + " We could not accept your ID document: it <b>has expired</b> and <b>the image </b> <b>quality is too low</b>."
                + " We could not read the details of your utility bill.<br/><br/>Call us.", message);
    }
}
