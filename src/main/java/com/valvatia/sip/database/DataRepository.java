/*
 * Reads and writes the app's rows in the encrypted database that RemoteDataSource opens. Every
 * method fetches the database through db() and builds a fresh table helper (a DatabaseHelper table
 * or an entity class) around it, so no helper keeps state between calls. The save methods choose
 * insert or update by whether the model's id is null. User data fields are kept to one row per key
 * and scope by deleting before inserting. deleteAll() and resetDatabase() hand the open database
 * back to RemoteDataSource.reset, which rebuilds every table.
 */
package com.valvatia.sip.database;

import android.content.Context;
import android.database.Cursor;

import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.Capture;
import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.Entity;
import com.valvatia.sip.data.model.Message;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.Verification;
import com.valvatia.sip.data.model.VerificationCapture;
import com.valvatia.sip.database.entity.CaptureEntity;
import com.valvatia.sip.database.entity.ScopeRequestEntity;
import com.valvatia.sip.database.entity.VerificationCaptureEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * The app's database: user data fields, authorizations, verifications with their temporary data,
 * review issues and captures, dashboard messages, captures and scope requests.
 */
public class DataRepository {

    private final RemoteDataSource source;

    @Inject
    public DataRepository(RemoteDataSource source) {
        this.source = source;
    }

    /**
     * Calls getWritableDatabase with the stored passphrase. When the database is first opened,
     * this is also where RemoteDataSource's onCreate or onUpgrade runs.
     */
    private SQLiteDatabase db() {
        return source.getDatabase();
    }

    // User data fields, unique per (key, scope).

    public DataField getField(String key, String scope) {
        // Passing null for the column list selects every column. The key and scope are bound as
        // arguments rather than placed into the SQL text.
        Cursor cursor = db().query(DatabaseHelper.UserDataTable.tableName, null,
                DatabaseHelper.UserDataTable.keyColumn + " = ? AND " + DatabaseHelper.UserDataTable.scopeColumn + " = ?",
                new String[]{key, scope}, null, null, null);
        // Only the first row is read. saveField's delete-then-insert keeps at most one row per key
        // and scope, so the first row is the only one.
        DataField field = cursor.moveToFirst() ? DatabaseHelper.UserDataTable.fromCursor(cursor) : null;
        // The DataField has already been built from the row, so it can still be returned after the
        // cursor is closed.
        cursor.close();
        return field;
    }

    public List<DataField> getDataFieldsByScope(String scope) {
        Cursor cursor = db().query(DatabaseHelper.UserDataTable.tableName, null,
                DatabaseHelper.UserDataTable.scopeColumn + " = ?", new String[]{scope}, null, null, null);
        List<DataField> fields = new ArrayList<>();
        // A fresh cursor starts before the first row, so moveToNext visits every row. With no
        // matching rows, the result is an empty list.
        while (cursor.moveToNext()) {
            fields.add(DatabaseHelper.UserDataTable.fromCursor(cursor));
        }
        cursor.close();
        return fields;
    }

    /** Inserts the field or replaces the value stored under its key and scope. */
    public void saveField(DataField field) {
        // Deleting first is what keeps a key and scope down to a single row. A plain insert would
        // add a second row beside the old one.
        removeField(field.getKey(), field.getScope());
        db().insert(DatabaseHelper.UserDataTable.tableName, null, DatabaseHelper.UserDataTable.toContentValues(field));
    }

    /** The fields stored under scope for the given keys, in the order of the keys. */
    public List<DataField> getDataFields(String[] keys, String scope) {
        // Keys with no stored value are skipped. The list can therefore be shorter than keys, and
        // positions need not line up. Example: keys a, b, c with b missing give [a, c].
        List<DataField> fields = new ArrayList<>();
        for (String key : keys) {
            DataField field = getField(key, scope);
            if (field != null) {
                fields.add(field);
            }
        }
        return fields;
    }

    public void saveDataFields(List<DataField> fields) {
        for (DataField field : fields) {
            // Each field is saved with its own delete and insert. If the list holds the same key
            // and scope twice, the later field wins.
            saveField(field);
        }
    }

    /** Returns true when a value was stored under the key and scope. */
    public boolean removeField(String key, String scope) {
        // delete returns the number of rows removed. A count above 0 means something was stored.
        return db().delete(DatabaseHelper.UserDataTable.tableName,
                DatabaseHelper.UserDataTable.keyColumn + " = ? AND " + DatabaseHelper.UserDataTable.scopeColumn + " = ?",
                new String[]{key, scope}) > 0;
    }

    public boolean hasData() {
        // COUNT(*) always yields exactly one row, even when the table is empty. moveToFirst
        // therefore always succeeds, and column 0 is the row count across all scopes.
        Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM " + DatabaseHelper.UserDataTable.tableName, null);
        cursor.moveToFirst();
        boolean hasData = cursor.getInt(0) > 0;
        cursor.close();
        return hasData;
    }

    // Authorizations.

    public List<Authorization> getAuthorizations() {
        // A new table helper is made around the current database on every call. Nothing is held
        // between calls.
        return new DatabaseHelper.AuthorizationTable(db()).queryAll();
    }

    public Authorization insertAuthorization(Authorization authorization) {
        return new DatabaseHelper.AuthorizationTable(db()).insert(authorization);
    }

    public Authorization updateAuthorization(Authorization authorization) {
        return new DatabaseHelper.AuthorizationTable(db()).update(authorization);
    }

    // Verifications.

    public List<Verification> getVerifications() {
        return new DatabaseHelper.VerificationTable(db()).queryAll();
    }

    /** The verification with this backend verification id, or null. */
    public Verification getVerificationById(String verificationId) {
        return new DatabaseHelper.VerificationTable(db()).findByVerificationId(verificationId);
    }

    public Verification createVerification(Verification verification) {
        return new DatabaseHelper.VerificationTable(db()).insert(verification);
    }

    public Verification updateVerification(Verification verification) {
        return new DatabaseHelper.VerificationTable(db()).update(verification);
    }

    /** The latest stored verification of a service (its identifier, e.g. "ProofOfIdentity"), or null. */
    public Verification findVerification(String serviceIdentifier) {
        // The loop runs over every verification and keeps the last match. "Latest" therefore means
        // last in queryAll's order. Example: two rows for "ProofOfIdentity" return the second one.
        Verification found = null;
        for (Verification verification : getVerifications()) {
            // The verification screen's config names it by its service, or (from the ID and data
            // review screens) by its verification id.
            if (serviceIdentifier.equals(verification.getServiceIdentifier()) || serviceIdentifier.equals(verification.getVerificationId())) {
                found = verification;
            }
        }
        return found;
    }

    /** Inserts a verification that has no id yet, updates one that has. */
    public Verification saveVerification(Verification verification) {
        // A null id means the row was never inserted. Any other id goes to update.
        return verification.getId() == null ? createVerification(verification) : updateVerification(verification);
    }

    // Data held for a verification until the backend confirms it.

    public List<CaptureRecord> getTempData(Long verificationId) {
        return new DatabaseHelper.VerifiedTempDataTable(db()).findByVerificationId(verificationId);
    }

    /**
     * Records are inserted one at a time. The list holds what each insert returned, in the same
     * order as the input.
     */
    public List<CaptureRecord> saveTempData(List<CaptureRecord> records) {
        DatabaseHelper.VerifiedTempDataTable table = new DatabaseHelper.VerifiedTempDataTable(db());
        List<CaptureRecord> saved = new ArrayList<>();
        for (CaptureRecord record : records) {
            saved.add(table.insert(record));
        }
        return saved;
    }

    public boolean deleteTempData(List<CaptureRecord> records) {
        return new DatabaseHelper.VerifiedTempDataTable(db()).deleteEach(records);
    }

    // Review issues.

    public List<ReviewIssue> getReviewIssues(Long verificationId) {
        return new DatabaseHelper.VerificationIssueTable(db()).findByVerificationId(verificationId);
    }

    public ReviewIssue insertReviewIssue(ReviewIssue issue) {
        return new DatabaseHelper.VerificationIssueTable(db()).insert(issue);
    }

    /** Inserts an issue that has no id yet, updates one that has. */
    public ReviewIssue saveReviewIssue(ReviewIssue issue) {
        DatabaseHelper.VerificationIssueTable table = new DatabaseHelper.VerificationIssueTable(db());
        return issue.getId() == null ? table.insert(issue) : table.update(issue);
    }

    // Dashboard messages.

    public List<Message> getMessages() {
        return new DatabaseHelper.DashboardMessageTable(db()).queryAll();
    }

    public Message insertMessage(Message message) {
        return new DatabaseHelper.DashboardMessageTable(db()).insert(message);
    }

    public boolean updateMessage(Message message) {
        // An update that returns null is reported as false.
        return new DatabaseHelper.DashboardMessageTable(db()).update(message) != null;
    }

    /** Inserts a message that has no id yet, updates one that has. */
    public Message saveMessage(Message message) {
        DatabaseHelper.DashboardMessageTable table = new DatabaseHelper.DashboardMessageTable(db());
        return message.getId() == null ? table.insert(message) : table.update(message);
    }

    // Captures and the verifications they were submitted with.

    public Capture createCapture(Capture capture) {
        return new CaptureEntity(db()).insert(capture);
    }

    public List<Capture> getCaptures() {
        return new CaptureEntity(db()).queryAll();
    }

    public List<VerificationCapture> getVerificationCaptures(Long verificationId) {
        // The verification id is bound as text through String.valueOf.
        return new VerificationCaptureEntity(db()).query(VerificationCaptureEntity.COLUMN_VERIFICATION_ID + " = ?",
                new String[]{String.valueOf(verificationId)}, null);
    }

    public VerificationCapture insertVerificationCapture(VerificationCapture link) {
        return new VerificationCaptureEntity(db()).insert(link);
    }

    public boolean deleteVerificationCapture(VerificationCapture link) {
        return new VerificationCaptureEntity(db()).delete(link);
    }

    // Scope requests.

    public Entity createScopeRequest(Entity entity) {
        return new ScopeRequestEntity(db()).insert(entity);
    }

    /** The scope request row with this id, or null. */
    public Entity getEntity(long id) {
        List<Entity> rows = new ScopeRequestEntity(db()).query(ScopeRequestEntity.COLUMN_ID + " = ?",
                new String[]{String.valueOf(id)}, null);
        // Only the first row is used. With no match, null is returned instead of an empty list.
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Empties every table. */
    public void deleteAll() {
        // reset drops and recreates the tables, so "empty" here means rebuilt from the current
        // create statements.
        source.reset(db());
    }

    /** Starts the database afresh: every table dropped and made again, empty. */
    public void resetDatabase(Context context) {
        // Goes through the same path as deleteAll, so both leave the same schema with no rows.
        deleteAll();
    }
}
