/*
 * Checks that DataRepository over RemoteDataSource keeps rows across reopening the database, and
 * that a database created at schema version 1 upgrades with its rows intact. reopen closes the
 * previous RemoteDataSource before opening a new one on the same database, so every read after it
 * comes from stored rows rather than live objects. Tests cover captures stored as JSON with a
 * class name, verifications with review issues and capture links, scope requests turned into
 * entities and back, and the migration from the oldest schema.
 */
package com.valvatia.sip.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valvatia.sip.data.model.Address;
import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.ScopeRequest;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.VerificationCapture;
import com.valvatia.sip.data.model.response.Service;
import com.valvatia.sip.repository.DataFieldKey;
import com.valvatia.sip.repository.ScopeType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataRepositoryTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The open source, kept so reopen can close it and the link update can reach its database.
     */
    private RemoteDataSource source;

    /** A new helper on the same file, as after a restart. */
    private DataRepository reopen() {
        // Null only on the first call in a test.
        if (source != null) {
            source.close();
        }
        source = new RemoteDataSource(context);
        return new DataRepository(source);
    }

    @Test
    public void aCaptureKeepsItsFieldsAcrossARestart() {
        Address address = new Address("1 Main St", "", "Springfield", "12345", "", "IL", "US");
        // Each repository serves one call, and the next reopen closes its source.
        reopen().createCapture(address.getDbCapture());

        List<Capture> captures = reopen().getCaptures();
        assertEquals(1, captures.size());
        Capture capture = captures.get(0);
        assertEquals(DataFieldKey.CONTACT_PERSONAL_ADDRESS.getKey(), capture.getKey());
        // The capture stores the model's class name and JSON, and Address.fromJson rebuilds the
        // model from that JSON.
        assertEquals(Address.class.getName(), capture.getClassName());
        Address loaded = Address.Companion.fromJson(capture.getJsonValue());
        assertEquals("Springfield", loaded.getData(DataFieldKey.CONTACT_PERSONAL_ADDRESS_CITY.getKey()));
        assertFalse(loaded.isIncomplete());
    }

    @Test
    public void aVerificationKeepsItsIssuesAndCapturesAcrossARestart() {
        DataRepository repository = reopen();
        // A null first argument leaves the local id to the database; remote-1 is the id
        // getVerificationById looks up later.
        Verification verification = repository.createVerification(new Verification(null, "remote-1",
                Verification.Type.PROOF_OF_IDENTITY, Verification.Status.ONGOING, false, Service.PROOF_OF_IDENTITY, 1L, "", new java.util.Date()));
        repository.insertReviewIssue(new ReviewIssue(null, "documents.genericId", Arrays.asList("blur", "glare"), false,
                verification.getId()));
        Address address = new Address("1 Main St", "", "Springfield", "12345", "", "", "US");
        repository.createCapture(address.getDbCapture());
        // Two captures are stored, and only the second is linked to the verification.
        Capture capture = repository.createCapture(address.getDbCapture());
        VerificationCapture link = repository.insertVerificationCapture(new VerificationCapture(null, verification.getId(), capture.getId()));
        // Status becomes USER_REVIEW and submitted becomes true while the service stays, as the
        // reload below shows.
        repository.saveVerification(Verification.copyWithDefaults(verification, null, null, null,
                Verification.Status.USER_REVIEW, true, null, null, null, null, 487, null));

        repository = reopen();
        // Looked up by remote id after reopening, so the update reached storage.
        Verification loaded = repository.getVerificationById("remote-1");
        assertEquals(Verification.Status.USER_REVIEW, loaded.getStatus());
        assertTrue(loaded.isSubmitted());
        assertEquals(Service.PROOF_OF_IDENTITY, loaded.getServiceIdentifier());
        List<ReviewIssue> issues = repository.getReviewIssues(loaded.getId());
        // The issue list comes back in the order it was stored.
        assertEquals(Arrays.asList("blur", "glare"), issues.get(0).getIssues());

        // An update of a link keeps the link's own id.
        new com.valvatia.sip.database.entity.VerificationCaptureEntity(source.getDatabase()).update(link);
        // The link is updated through VerificationCaptureEntity on the source's database, outside
        // the repository.
        assertEquals(link.getId(), repository.getVerificationCaptures(loaded.getId()).get(0).getId());
    }

    @Test
    public void aScopeRequestIsStoredAndReadBack() {
        ScopeRequest request = new ScopeRequest("req-1", ScopeType.PLATFORM,
                new ScopeRequest.Partner("partner-1", "Acme", "key-1", "https://acme.example/reply"),
                Collections.<String, Service>emptyMap());
        // ProofRecordFactory turns the request into an Entity row; the stored copy's id is used to
        // read it back.
        Entity stored = reopen().createScopeRequest(Entity.ProofRecordFactory.create(request));

        Entity loaded = reopen().getEntity(stored.getId());
        assertEquals("Acme", loaded.getPartnerName());
        // toScopeRequest rebuilds the id, scope type and partner reply URL from the row.
        ScopeRequest back = loaded.toScopeRequest();
        assertEquals("req-1", back.getId());
        assertEquals(ScopeType.PLATFORM, back.getScopeType());
        assertEquals("https://acme.example/reply", back.getPartner().getUrl());
    }

    @Test
    public void theOldestSchemaUpgradesKeepingItsRows() {
        // A plain helper on the repository's database name at version 1 creates the old tables, so
        // the next open by RemoteDataSource meets the oldest schema.
        android.database.sqlite.SQLiteOpenHelper v1 = new android.database.sqlite.SQLiteOpenHelper(context,
                RemoteDataSource.DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(android.database.sqlite.SQLiteDatabase db) {
                db.execSQL("CREATE TABLE user_data (key TEXT NOT NULL, value TEXT NOT NULL, scope TEXT NOT NULL);");
                db.execSQL(DatabaseHelper.AuthorizationTable.createTableSql);
                // This verification table has no service column; after the upgrade the row's
                // service identifier reads as empty.
                db.execSQL("CREATE TABLE verification (id INTEGER PRIMARY KEY AUTOINCREMENT, verification_id TEXT NOT NULL,"
                        + " type TEXT NOT NULL, status TEXT NOT NULL, notify_user INTEGER DEFAULT 0,"
                        + " scope_request_id INTEGER NOT NULL);");
                db.execSQL(DatabaseHelper.VerifiedTempDataTable.createTableSql);
                db.execSQL(DatabaseHelper.VerificationIssueTable.createTableSql);
                db.execSQL(DatabaseHelper.DashboardMessageTable.createTableSql);
                // One field row and one verification row are seeded so the upgrade has data to
                // keep.
                db.execSQL("INSERT INTO user_data VALUES ('contact.personal.email.user', 'ann', 'PLATFORM');");
                db.execSQL("INSERT INTO verification (verification_id, type, status, notify_user, scope_request_id)"
                        + " VALUES ('remote-old', 'PROOF_OF_ADDRESS', 'PENDING_MANUAL', 1, 3);");
            }

            @Override
            public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening for write runs onCreate and writes the database; closing releases it before
        // reopen.
        v1.getWritableDatabase();
        v1.close();

        DataRepository repository = reopen();
        Verification old = repository.getVerificationById("remote-old");
        assertEquals(Verification.Status.PENDING_MANUAL, old.getStatus());
        assertEquals("", old.getServiceIdentifier());
        // The old scope_request_id value carries over as a Long.
        assertEquals(Long.valueOf(3), old.getScopeRequestId());
        assertEquals("ann", repository.getField("contact.personal.email.user", "PLATFORM").getValue());
        repository.saveField(new DataField("contact.personal.email.user", "bob", "PLATFORM"));
        // Saving the same key and scope again leaves one PLATFORM field rather than adding a
        // second.
        assertEquals(1, repository.getDataFieldsByScope("PLATFORM").size());
        // The tables added after version 1 are there.
        repository.createCapture(new Address("1 Main St", "", "Springfield", "12345", "", "", "US").getDbCapture());
        assertEquals(1, repository.getCaptures().size());
    }
}
