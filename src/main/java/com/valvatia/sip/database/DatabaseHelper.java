/*
 * Stores the app's models in an SQLCipher database and reads them back, with one table helper per
 * model and the schema SQL strings to create, drop and rebuild each table. Each helper that
 * extends DatabaseEntity supplies its table name, id column, column list and two mappings,
 * toContentValues and fromCursor. The base class builds insert, update, delete and query on top of
 * these and re-reads rows by id after writes. Every write checks whether the handle is the
 * platform SQLiteDatabase: if so it goes through New Relic's SQLiteInstrumentation, otherwise it
 * calls the SQLCipher handle directly. Verified temp data and verification issues point at a
 * verification row's id and are removed with it by cascading foreign keys when the connection
 * enforces them.
 */
package com.valvatia.sip.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Pair;

import com.valvatia.sip.data.model.Authorization;
import com.valvatia.sip.data.model.CaptureRecord;
import com.valvatia.sip.data.model.DataField;
import com.valvatia.sip.data.model.Message;
import com.valvatia.sip.data.model.ReviewIssue;
import com.valvatia.sip.data.model.Verification;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteDatabase;

import timber.log.Timber;

/**
 * Groups the table helpers as nested classes. Its own static methods work on a raw database handle
 * and need no helper instance.
 */
@Instrumented
public class DatabaseHelper {

    static boolean hasColumn(SQLiteDatabase db, String tableName, String columnToCheck) {
        Cursor cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
        boolean exists = false;

        if (cursor.moveToFirst()) {
            do {
                // Column 1 of a table_info row holds the column name; column 0 holds its position.
                if(cursor.getString(1).equals(columnToCheck)) {
                    exists = true;
                }
            } while(cursor.moveToNext());
        }

        cursor.close();
        return exists;
    }

    /**
     * Deletes every user_data row in the given scope whose key starts with prefix. For example,
     * prefix "profile." with scope "user" removes "profile.name" and "profile.email" in that
     * scope, but leaves "profiles" and the same keys in any other scope. Because the prefix goes
     * through LIKE, a % or _ inside it acts as a wildcard, and SQLite's LIKE ignores ASCII case by
     * default.
     */
    public static void deleteUserDataWithPrefix(SQLiteDatabase db, String prefix, String scope) {
        String whereClause = UserDataTable.keyColumn + " LIKE ? AND " + UserDataTable.scopeColumn + " == ?";
        String[] whereArgs = new String[]{
                prefix + "%",
                scope
        };

        // New Relic only instruments the platform SQLiteDatabase
        if (!((Object) db instanceof android.database.sqlite.SQLiteDatabase)) {
            // A SQLCipher handle takes this branch and is called directly, without
            // instrumentation. The cast through Object lets the instanceof test compile against
            // the declared SQLCipher type.
            db.delete(UserDataTable.tableName, whereClause, whereArgs);
        } else {
            SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) db, UserDataTable.tableName,
                    whereClause, whereArgs);
        }
    }

    /**
     * Describes the user_data key/value store, which holds one value per (key, scope) pair,
     * enforced by the composite primary key. The same key can therefore appear once in each scope.
     * This class has no id column and does not extend DatabaseEntity, so the base class's id-based
     * insert, update and delete do not apply to it.
     */
    abstract static class UserDataTable {
        static final String tableName = "user_data";
        static final String keyColumn = "key";
        static final String valueColumn = "value";
        static final String scopeColumn = "scope";
        static final String createTableSql = "CREATE TABLE " + tableName + " (" +
                keyColumn + " TEXT NOT NULL, " +
                valueColumn + " TEXT NOT NULL, " +
                scopeColumn + " TEXT NOT NULL, " +
                "PRIMARY KEY (" + keyColumn + ", " + scopeColumn + ")" +
                "); ";
        /**
         * Empties the table but keeps its schema, unlike dropTableSql, which removes the table
         * itself.
         */
        public static final String deleteAllSql = "DELETE FROM " + tableName + ";";
        public static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName + ";";
        /**
         * Rebuild without a key: createTempTableSql, copyToTempSql, dropOriginalSql and
         * renameTempToMainSql, run in that order, recreate user_data with the same three columns
         * and no primary key. The copy must finish before the drop, or the rows are lost. The
         * rename must come last so that the original name is free.
         */
        static final String createTempTableSql = "CREATE TABLE " + tableName + "_temp (" +
                keyColumn + " TEXT NOT NULL, " +
                valueColumn + " TEXT NOT NULL," +
                scopeColumn + " TEXT NOT NULL" +
                "); ";
        static final String copyToTempSql = "INSERT INTO " + tableName + "_temp" + " (" +
                keyColumn + ", " + valueColumn + ", " + scopeColumn +
                ") " +
                "SELECT " + keyColumn + ", " + valueColumn + ", " + scopeColumn +
                " FROM " + tableName + ";";
        static final String dropOriginalSql = "DROP TABLE " + tableName + ";";
        static final String renameTempToMainSql = "ALTER TABLE " + tableName + "_temp RENAME TO " + tableName + ";";

        /**
         * Keyed rebuild: the same four steps, but the temp table carries the (key, scope) primary
         * key. If the source holds two rows with the same key and scope, copyToTempWithKeySql
         * fails with a constraint error, so such duplicates have to be gone before the copy runs.
         */
        static final String createTempTableWithKeySql = "CREATE TABLE " + tableName + "_temp (" +
                keyColumn + " TEXT NOT NULL, " +
                valueColumn + " TEXT NOT NULL, " +
                scopeColumn + " TEXT NOT NULL, " +
                "PRIMARY KEY (" + keyColumn + ", " + scopeColumn + ")" +
                "); ";
        static final String copyToTempWithKeySql = "INSERT INTO " + tableName + "_temp" + " (" +
                keyColumn + ", " + valueColumn + ", " + scopeColumn +
                ") " +
                "SELECT " + keyColumn + ", " + valueColumn + ", " + scopeColumn +
                " FROM " + tableName + ";";
        static final String dropOriginalWithKeySql = "DROP TABLE " + tableName + ";";
        static final String renameTempWithKeySql = "ALTER TABLE " + tableName + "_temp RENAME TO " + tableName + ";";

        /**
         * Maps a DataField onto the three columns. All three are NOT NULL in the schema, so a null
         * key, value or scope makes a write with these values fail.
         */
        static ContentValues toContentValues(DataField model) {
            ContentValues cv = new ContentValues();
            cv.put(keyColumn, model.getKey());
            cv.put(valueColumn, model.getValue());
            cv.put(scopeColumn, model.getScope());
            return cv;
        }

        /**
         * Reads the row at the cursor's current position and neither moves nor closes the cursor.
         * A missing column makes getColumnIndexOrThrow throw IllegalArgumentException, which is
         * logged and turned into a null result, so callers must expect null.
         */
        public static DataField fromCursor(Cursor cursor) {
            try {
                return new DataField(
                        cursor.getString(cursor.getColumnIndexOrThrow(keyColumn)),
                        cursor.getString(cursor.getColumnIndexOrThrow(valueColumn)),
                        cursor.getString(cursor.getColumnIndexOrThrow(scopeColumn))
                );
            } catch (IllegalArgumentException e) {
                Timber.e(e);
                return null;
            }
        }
    }

    /**
     * Helper for authorization rows: an autoincrement id plus client id, creation date and hash,
     * all required. The date is stored as text in dateFormat's pattern and parsed back on read.
     */
    public static class AuthorizationTable extends DatabaseEntity<Authorization> {
        private static final String tableName = "authorization";
        private static final String idColumn = "id";
        private static final String clientIdColumn = "client_id";
        private static final String createDateColumn = "create_date";
        private static final String hashColumn = "hash";
        public static final String createTableSql = "CREATE TABLE " + tableName + " (" +
                idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                clientIdColumn + " TEXT NOT NULL," +
                createDateColumn + " TEXT NOT NULL," +
                hashColumn + " TEXT NOT NULL" +
                "); ";
        public static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName + ";";
        /**
         * Second precision with a numeric zone offset such as +0000. Milliseconds are dropped on
         * write, so a Date read back can differ from the stored one by less than a second. One
         * static instance serves every AuthorizationTable.
         */
        private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        public AuthorizationTable(SQLiteDatabase db) {
            super(db);
        }

        @Override
        public ContentValues toContentValues(Authorization model) {
            ContentValues cv = new ContentValues();
            cv.put(idColumn, model.getId());
            cv.put(clientIdColumn, model.getClientId());
            // The creation date must be set, because a null Date cannot be formatted and this call
            // would throw before anything is written.
            cv.put(createDateColumn, dateFormat.format(model.getCreateDate()));
            cv.put(hashColumn, model.getHash());
            return cv;
        }

        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public String getIdColumn() {
            return idColumn;
        }

        @Override
        public String[] getColumns() {
            return new String[] {
                    idColumn,
                    clientIdColumn,
                    createDateColumn,
                    hashColumn
            };
        }

        /**
         * Builds an Authorization from the current row and parses create_date back with
         * dateFormat. A missing column, or a date string that does not fit the pattern, is logged
         * and gives a null result instead of an exception.
         */
        @Override
        public Authorization fromCursor(Cursor cursor) {
            try {
                return new Authorization(
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(idColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(clientIdColumn)
                        ),
                        dateFormat.parse(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(createDateColumn)
                                )
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(hashColumn)
                        )
                );
            } catch (IllegalArgumentException | ParseException e) {
                Timber.e(e);
                return null;
            }
        }
    }

    /**
     * Helper for verification rows, the parent table whose row id is referenced by verified temp
     * data and by verification issues. Type and status are stored as enum names. A stored name
     * that no longer matches an enum constant makes valueOf throw, so fromCursor returns null for
     * that row.
     */
    @Instrumented
    public static class VerificationTable extends DatabaseEntity<Verification> {
        static final String tableName = "verification";
        private static final String idColumn = "id";
        private static final String verificationIdColumn = "verification_id";
        private static final String typeColumn = "type";
        private static final String statusColumn = "status";
        private static final String notifyUserColumn = "notify_user";
        static final String serviceIdColumn = "service_id";
        private static final String scopeRequestIdColumn = "scope_request_id";
        static final String customMessageColumn = "custom_message";
        private static final String lastUpdateColumn = "last_update";
        /**
         * scope_request_id is nullable, and its foreign key sets it to NULL when the referenced
         * scope_request row is deleted. custom_message defaults to an empty string and notify_user
         * to 0.
         */
        public static final String createTableSql = "CREATE TABLE " + tableName + " (" +
                idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                verificationIdColumn + " TEXT NOT NULL," +
                typeColumn + " TEXT NOT NULL," +
                statusColumn + " TEXT NOT NULL," +
                notifyUserColumn + " INTEGER DEFAULT 0," +
                serviceIdColumn + " TEXT NOT NULL," +
                scopeRequestIdColumn + " INTEGER, " +
                customMessageColumn + " TEXT DEFAULT '', " +
                lastUpdateColumn + " TEXT NOT NULL, " +
                "FOREIGN KEY(" + scopeRequestIdColumn + ") REFERENCES scope_request(id) " +
                "ON DELETE SET NULL" +
                "); ";
        /**
         * Upgrade steps that add columns to an existing table. Adding service_id as NOT NULL needs
         * the '' default, because SQLite refuses to add a NOT NULL column without a non-null
         * default.
         */
        public static final String addCustomMessageSql = "ALTER TABLE " + tableName + " ADD COLUMN " + customMessageColumn + " TEXT DEFAULT '';";
        public static final String addServiceIdSql = "ALTER TABLE " + tableName + " ADD COLUMN " + serviceIdColumn + " TEXT NOT NULL DEFAULT '';";
        public static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName + ";";
        /**
         * Table rebuild: rename the live table to old_verification, create the new one with
         * createTableSql, fill it with copyOldRowsSql, then drop the old one with dropOldTableSql.
         * The rename must come first so that createTableSql can reuse the name, and the drop must
         * come last because the copy reads from old_verification.
         */
        public static final String renameToOldSql = "ALTER TABLE " + tableName + " RENAME TO old_" + tableName + ";";
        public static final String dropOldTableSql = "DROP TABLE old_" + tableName + ";";
        /**
         * Same pattern and precision as AuthorizationTable's format, used for last_update in both
         * directions.
         */
        private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        /**
         * Computed once when the class is initialised, not when the SQL runs. Every row copied by
         * copyOldRowsSql therefore gets the same last_update: the time this class was first loaded
         * in the process.
         */
        public static final String nowTimestamp = dateFormat.format(new Date());
        /**
         * Copies the old table column by column, but fills last_update with the fixed nowTimestamp
         * literal, so the SELECT does not need that column in the old table. custom_message is not
         * listed, so copied rows take its '' default. The old table must already have service_id,
         * or the SELECT fails.
         */
        public static final String copyOldRowsSql = "INSERT INTO " + tableName +
                " (" + idColumn + ", " +
                verificationIdColumn + ", " +
                typeColumn + ", " +
                statusColumn + ", " +
                notifyUserColumn + ", " +
                serviceIdColumn + ", " +
                scopeRequestIdColumn + ", " +
                lastUpdateColumn +
                ") " +
                "SELECT " + idColumn + ", " +
                    verificationIdColumn + ", " +
                    typeColumn + ", " +
                    statusColumn + ", " +
                    notifyUserColumn + ", " +
                    serviceIdColumn + ", " +
                    scopeRequestIdColumn + ", " +
                    "'" + nowTimestamp + "' AS " + lastUpdateColumn +
                " FROM old_" + tableName + ";";

        public VerificationTable(SQLiteDatabase db) {
            super(db);
        }

        /**
         * Counts rows whose type column equals the given string, which has to be the stored enum
         * name. It steps once through each matching row: three matches give 3, and none gives 0
         * because moveToFirst is false and the loop never runs.
         */
        public int countByType(String type) {
            Cursor cursor = database.query(
                    getTableName(),
                    getColumns(),
                    typeColumn + " = ?",
                    new String[]{
                            type
                    },
                    null,
                    null,
                    null
            );
            int i = 0;
            if (cursor.moveToFirst()) {
                do {
                    i++;
                } while (cursor.moveToNext());
            }
            cursor.close();
            return i;
        }

        /**
         * Returns (row id, verification id) pairs for every row whose status is anything other
         * than the literal "VERIFIED". The comparison is against the enum-name form that
         * toContentValues stores.
         */
        public List<Pair<Long, String>> listUnverified() {
            String[] columns = {
                    idColumn,
                    verificationIdColumn
            };
            String[] whereArgs = new String[]{
                    "VERIFIED"
            };
            Cursor cursor = database.query(
                    getTableName(),
                    columns,
                    statusColumn + " != ?",
                    whereArgs,
                    null,
                    null,
                    null
            );
            List<Pair<Long, String>> list = new ArrayList<>();
            // Starts with moveToFirst and stops when isAfterLast becomes true, so each row is read
            // once. When nothing matches, the loop body never runs and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Long cursorId = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
                String cursorVerificationId = cursor.getString(cursor.getColumnIndexOrThrow(verificationIdColumn));
                list.add(new Pair<>(
                        cursorId,
                        cursorVerificationId
                ));
                cursor.moveToNext();
            }
            cursor.close();
            return list;
        }

        /**
         * Mirror of listUnverified: the same pairs, for rows whose status is exactly "VERIFIED".
         * Because status is NOT NULL, the two lists together cover every row.
         */
        public List<Pair<Long, String>> listVerified() {
            String[] columns = {
                    idColumn,
                    verificationIdColumn
            };
            String[] whereArgs = new String[]{
                    "VERIFIED"
            };
            Cursor cursor = database.query(
                    getTableName(),
                    columns,
                    statusColumn + " == ?",
                    whereArgs,
                    null,
                    null,
                    null
            );
            List<Pair<Long, String>> list = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                Long cursorId = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
                String cursorVerificationId = cursor.getString(cursor.getColumnIndexOrThrow(verificationIdColumn));
                list.add(new Pair<>(
                        cursorId,
                        cursorVerificationId
                ));
                cursor.moveToNext();
            }
            cursor.close();
            return list;
        }

        /**
         * Writes type and status as enum names, and stores the submitted flag in notify_user,
         * which fromCursor reads back as notify_user > 0. A null type, status or last update
         * throws here before anything reaches the database.
         */
        @Override
        public ContentValues toContentValues(Verification model) {
            ContentValues cv = new ContentValues();
            cv.put(idColumn, model.getId());
            cv.put(verificationIdColumn, model.getVerificationId());
            cv.put(typeColumn, model.getType().name());
            cv.put(statusColumn, model.getStatus().name());
            cv.put(notifyUserColumn, model.isSubmitted());
            cv.put(serviceIdColumn, model.getServiceIdentifier());
            cv.put(scopeRequestIdColumn, model.getScopeRequestId());
            cv.put(customMessageColumn, model.getCustomMessage());
            cv.put(lastUpdateColumn, dateFormat.format(model.getLastUpdate()));
            return cv;
        }

        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public String getIdColumn() {
            return idColumn;
        }

        /**
         * This order is the projection order for every query through this helper. fromCursor looks
         * columns up by name, so reordering does not affect reads.
         */
        @Override
        public String[] getColumns() {
            return new String[] {
                    idColumn,
                    verificationIdColumn,
                    typeColumn,
                    statusColumn,
                    notifyUserColumn,
                    serviceIdColumn,
                    scopeRequestIdColumn,
                    customMessageColumn,
                    lastUpdateColumn
            };
        }

        /**
         * Rebuilds a Verification from the current row. An unknown type or status name, an
         * unparsable last_update or a missing column are caught, logged and turned into a null
         * result.
         */
        @Override
        public Verification fromCursor(Cursor cursor) {
            try {
                return new Verification(
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(idColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(verificationIdColumn)
                        ),
                        Verification.Type.valueOf(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(typeColumn)
                                )
                        ),
                        Verification.Status.valueOf(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(statusColumn)
                                )
                        ),
                        cursor.getInt(
                                cursor.getColumnIndexOrThrow(notifyUserColumn)
                        ) > 0,
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(serviceIdColumn)
                        ),
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(scopeRequestIdColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(customMessageColumn)
                        ),
                        dateFormat.parse(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(lastUpdateColumn)
                                )
                        )
                );
            } catch (IllegalArgumentException | ParseException e) {
                Timber.e(e);
                return null;
            }
        }

        /**
         * Looks a row up by its external verification id rather than by the row id. Only the first
         * matching row is returned, and the result is null when nothing matches or the row cannot
         * be read.
         */
        public Verification findByVerificationId(String verificationId) {
            Cursor cursor = database.query(
                    getTableName(),
                    getColumns(),
                    verificationIdColumn + " = ?",
                    new String[]{
                            verificationId
                    },
                    null,
                    null,
                    null
            );

            Verification verification = null;
            if (cursor.moveToFirst()) {
                verification = fromCursor(cursor);
            }
            cursor.close();
            return verification;
        }

        /**
         * Deletes by row id without needing a model object, using the same instrumented or direct
         * path as DatabaseEntity.delete. It returns true when at least one row was removed. A null
         * id becomes the string "null", which matches no row, so false comes back.
         */
        public boolean deleteById(Long id) {
            String table = getTableName();
            String whereClause = getIdColumn() + " = ? ";
            String[] whereArgs = new String[] {
                    String.valueOf(id)
            };
            int deletedRows = !((Object) database instanceof android.database.sqlite.SQLiteDatabase)
                    ? database.delete(table, whereClause, whereArgs)
                    : SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) database, table,
                    whereClause, whereArgs);
            return deletedRows > 0;
        }
    }

    /**
     * Helper for captured key/value/scope records, each tied to one verification row.
     * verification_id holds that row's numeric id, not its external verification id string.
     */
    public static class VerifiedTempDataTable extends DatabaseEntity<CaptureRecord> {
        static final String tableName = "verified_temp_data";
        static final String idColumn = "id";
        static final String keyColumn = "key";
        static final String valueColumn = "value";
        static final String scopeColumn = "scope";
        static final String verificationIdColumn = "verification_id";
        /**
         * The cascading foreign key removes these records when their verification row is deleted,
         * provided the connection has foreign-key enforcement turned on.
         */
        static final String createTableSql = "CREATE TABLE verified_temp_data (" +
                idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                keyColumn + " TEXT NOT NULL, " +
                valueColumn + " TEXT NOT NULL, " +
                scopeColumn + " TEXT NOT NULL, " +
                verificationIdColumn + " INTEGER NOT NULL, " +
                "FOREIGN KEY(" + verificationIdColumn + ") REFERENCES " + VerificationTable.tableName + "(" + VerificationTable.idColumn + ") " +
                "ON DELETE CASCADE" +
                "); ";
        public static final String deleteAllSql = "DELETE FROM " + tableName + ";";
        public static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName + ";";

        public VerifiedTempDataTable(SQLiteDatabase db) {
            super(db);
        }

        @Override
        public ContentValues toContentValues(CaptureRecord model) {
            ContentValues cv = new ContentValues();
            cv.put(idColumn, model.getId());
            cv.put(keyColumn, model.getKey());
            cv.put(valueColumn, model.getValue());
            cv.put(scopeColumn, model.getScope());
            cv.put(verificationIdColumn, model.getVerificationId());
            return cv;
        }

        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public String getIdColumn() {
            return idColumn;
        }

        @Override
        public String[] getColumns() {
            return new String[] {
                    idColumn,
                    keyColumn,
                    valueColumn,
                    scopeColumn,
                    verificationIdColumn
            };
        }

        @Override
        public CaptureRecord fromCursor(Cursor cursor) {
            try {
                return new CaptureRecord(
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(idColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(keyColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(valueColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(scopeColumn)
                        ),
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(verificationIdColumn)
                        )
                );
            } catch (IllegalArgumentException e) {
                Timber.e(e);
                return null;
            }
        }

        /**
         * Returns every record attached to the given verification row id, in whatever order SQLite
         * yields them. The id must not be null, because toString is called on it. Rows that
         * fromCursor cannot read appear as null entries in the list.
         */
        public List<CaptureRecord> findByVerificationId(Long verificationId) {
            Cursor cursor = database.query(
                    getTableName(),
                    getColumns(),
                    verificationIdColumn + " = ?",
                    new String[]{
                            verificationId.toString()
                    },
                    null,
                    null,
                    null
            );
            List<CaptureRecord> list = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    list.add(
                            fromCursor(cursor)
                    );
                } while (cursor.moveToNext());
            }
            cursor.close();
            return list;
        }

        /**
         * Deletes the records one at a time by id, each as its own statement. It returns true
         * whatever the individual results were, so a record that was already gone is not reported.
         */
        public boolean deleteEach(List<CaptureRecord> verifiedTempData) {
            for (CaptureRecord verifiedTempDatum : verifiedTempData) {
                delete(verifiedTempDatum);
            }
            return true;
        }
    }

    /**
     * Helper for review issues tied to a verification row. Each row keeps one key, its issue
     * descriptions flattened into a single text column, and a fixed flag.
     */
    public static class VerificationIssueTable extends DatabaseEntity<ReviewIssue> {
        static final String tableName = "verification_issue";
        static final String idColumn = "id";
        static final String keyColumn = "key";
        static final String issuesColumn = "issues";
        static final String fixedColumn = "fixed";
        static final String verificationIdColumn = "verification_id";
        static final String createTableSql = "CREATE TABLE verification_issue (" +
                idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                keyColumn + " TEXT NOT NULL, " +
                issuesColumn + " TEXT NOT NULL, " +
                fixedColumn + " TEXT NOT NULL, " +
                verificationIdColumn + " INTEGER NOT NULL, " +
                "FOREIGN KEY(" + verificationIdColumn + ") REFERENCES " + VerificationTable.tableName + "(" + VerificationTable.idColumn + ") " +
                "ON DELETE CASCADE" +
                "); ";
        public static final String deleteAllSql = "DELETE FROM " + tableName + ";";
        public static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName + ";";

        public VerificationIssueTable(SQLiteDatabase db) {
            super(db);
        }

        /**
         * Lays a CaptureRecord over this table's columns: its value goes into issues and its scope
         * into fixed, while id, key and verification id are carried across unchanged.
         */
        public ContentValues tempDataToContentValues(CaptureRecord model) {
            ContentValues cv = new ContentValues();
            cv.put(idColumn, model.getId());
            cv.put(keyColumn, model.getKey());
            cv.put(issuesColumn, model.getValue());
            cv.put(fixedColumn, model.getScope());
            cv.put(verificationIdColumn, model.getVerificationId());
            return cv;
        }

        @Override
        public ContentValues toContentValues(ReviewIssue model) {
            ContentValues cv = new ContentValues();
            cv.put(idColumn, model.getId());
            cv.put(keyColumn, model.getKey());
            // issues are stored as a single comma-separated string
            StringBuilder builder = new StringBuilder();
            // Produces the same result as joining the list with commas: ["Blurry photo", "Name
            // mismatch"] becomes "Blurry photo,Name mismatch", and an empty list becomes "". A
            // description that itself contains a comma comes back from fromCursor as two entries.
            if (model.getIssues().size() > 0) {
                builder.append(
                        model.getIssues().get(0)
                );
            }
            if (model.getIssues().size() > 1) {
                for (int i = 1; i < model.getIssues().size(); i++) {
                    builder.append(",");
                    builder.append(
                            model.getIssues().get(i)
                    );
                }
            }
            cv.put(issuesColumn, builder.toString());
            // Written through the Boolean overload and read back in fromCursor as an int greater
            // than 0.
            cv.put(fixedColumn, model.isFixed());
            cv.put(verificationIdColumn, model.getVerificationId());
            return cv;
        }

        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public String getIdColumn() {
            return idColumn;
        }

        @Override
        public String[] getColumns() {
            return new String[] {
                    idColumn,
                    keyColumn,
                    issuesColumn,
                    fixedColumn,
                    verificationIdColumn
            };
        }

        @Override
        public ReviewIssue fromCursor(Cursor cursor) {
            try {
                // An empty issues string splits into a single empty description, so an issue saved
                // with no descriptions reads back as a list holding one "". split also drops
                // trailing empty pieces, so "a,," reads back as just "a".
                String[] issueDescriptions = cursor.getString(cursor.getColumnIndexOrThrow(issuesColumn)).split(",");
                List<String> descriptionList = new ArrayList<>();
                for (String description : issueDescriptions) {
                    descriptionList.add(description);
                }
                return new ReviewIssue(
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(idColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(keyColumn)
                        ),
                        descriptionList,
                        cursor.getInt(
                                cursor.getColumnIndexOrThrow(fixedColumn)
                        ) > 0,
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(verificationIdColumn)
                        )
                );
            } catch (IllegalArgumentException e) {
                Timber.e(e);
                return null;
            }
        }

        /**
         * Returns every issue attached to the given verification row id. The id must not be null,
         * because toString is called on it, and unreadable rows appear as null entries.
         */
        public List<ReviewIssue> findByVerificationId(Long verificationId) {
            Cursor cursor = database.query(
                    getTableName(),
                    getColumns(),
                    verificationIdColumn + " = ?",
                    new String[]{
                            verificationId.toString()
                    },
                    null,
                    null,
                    null
            );
            List<ReviewIssue> list = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    list.add(
                            fromCursor(cursor)
                    );
                } while (cursor.moveToNext());
            }
            cursor.close();
            return list;
        }
    }

    /**
     * Helper for dashboard messages. Message type, action and style are stored by enum name, and
     * the two flags as integers that default to 0.
     */
    public static class DashboardMessageTable extends DatabaseEntity<Message> {
        private static final String tableName = "dashboard_message";
        private static final String idColumn = "id";
        private static final String codeColumn = "code";
        private static final String titleColumn = "title";
        private static final String contentsColumn = "contents";
        private static final String actionColumn = "action";
        private static final String styleColumn = "style";
        private static final String buttonTextColumn = "button_text";
        private static final String dismissableColumn = "dismissable";
        private static final String dismissedColumn = "dismissed";
        private static final String extraColumn = "extra";
        /**
         * contents, button_text and extra may be NULL; every other column except the defaulted
         * flags is required.
         */
        public static final String createTableSql = "CREATE TABLE " + tableName + " (" +
                idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                codeColumn + " TEXT NOT NULL," +
                titleColumn + " TEXT NOT NULL," +
                contentsColumn + " TEXT," +
                actionColumn + " TEXT NOT NULL," +
                styleColumn + " TEXT NOT NULL," +
                buttonTextColumn + " TEXT," +
                dismissableColumn + " INTEGER DEFAULT 0," +
                dismissedColumn + " INTEGER DEFAULT 0," +
                extraColumn + " TEXT" +
                "); ";
        public static final String dropTableSql = "DROP TABLE IF EXISTS " + tableName + ";";

        public DashboardMessageTable(SQLiteDatabase db) {
            super(db);
        }

        @Override
        public ContentValues toContentValues(Message model) {
            ContentValues cv = new ContentValues();
            cv.put(idColumn, model.getId());
            // getMessageType, getAction and getStyle must not return null, because name() is
            // called on each result.
            cv.put(codeColumn, model.getMessageType().name());
            cv.put(titleColumn, model.getTitle());
            cv.put(contentsColumn, model.getContents());
            cv.put(actionColumn, model.getAction().name());
            cv.put(styleColumn, model.getStyle().name());
            cv.put(buttonTextColumn, model.getButtonText());
            cv.put(dismissableColumn, model.isDismissable());
            cv.put(dismissedColumn, model.isDismissed());
            cv.put(extraColumn, model.getExtra());
            return cv;
        }

        @Override
        public String getTableName() {
            return tableName;
        }

        @Override
        public String getIdColumn() {
            return idColumn;
        }

        @Override
        public String[] getColumns() {
            return new String[] {
                    idColumn,
                    codeColumn,
                    titleColumn,
                    contentsColumn,
                    actionColumn,
                    styleColumn,
                    buttonTextColumn,
                    dismissableColumn,
                    dismissedColumn,
                    extraColumn
            };
        }

        /**
         * Rebuilds a Message from the current row. An unknown enum name in code, action or style,
         * or a missing column, is logged and gives null.
         */
        @Override
        public Message fromCursor(Cursor cursor) {
            try {
                return new Message(
                        cursor.getLong(
                                cursor.getColumnIndexOrThrow(idColumn)
                        ),
                        Message.MessageType.valueOf(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(codeColumn)
                                )
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(titleColumn)
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(contentsColumn)
                        ),
                        Message.Action.valueOf(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(actionColumn)
                                )
                        ),
                        Message.Style.valueOf(
                                cursor.getString(
                                        cursor.getColumnIndexOrThrow(styleColumn)
                                )
                        ),
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(buttonTextColumn)
                        ),
                        cursor.getInt(
                                cursor.getColumnIndexOrThrow(dismissableColumn)
                        ) > 0,
                        cursor.getInt(
                                cursor.getColumnIndexOrThrow(dismissedColumn)
                        ) > 0,
                        cursor.getString(
                                cursor.getColumnIndexOrThrow(extraColumn)
                        )
                );
            } catch (IllegalArgumentException e) {
                Timber.e(e);
                return null;
            }
        }

        /**
         * Finds messages whose extra equals any of the given strings. Three extras, for example,
         * give "extra IN (?,?,?)" with the array bound to the placeholders in order. Rows with a
         * NULL extra never match. The array must not be null, because its length is read.
         */
        public List<Message> findByExtra(String[] extras) {
            String placeholders = TextUtils.join(",", Collections.nCopies(extras.length, "?"));
            String selection = extraColumn + " IN (" + placeholders + ")";

            Cursor cursor = database.query(
                    getTableName(),
                    getColumns(),
                    selection,
                    extras,
                    null,
                    null,
                    null
            );
            List<Message> list = new ArrayList<>();
            if (cursor.moveToFirst()) {
                do {
                    Message message = fromCursor(cursor);
                    list.add(message);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return list;
        }
    }


    /**
     * Generic create, read, update and delete for a table whose rows have a single id column.
     * Subclasses describe the table and the row mapping, and this class runs the statements on the
     * shared handle. Writes that return a model re-read the row by id, so the caller gets the
     * stored values rather than its own input.
     */
    @Instrumented
    public static abstract class DatabaseEntity<T extends Identifiable> {

        /**
         * The handle is only stored here; this class never opens or closes it, so it has to stay
         * open while the helper is in use.
         */
        protected SQLiteDatabase database;

        public DatabaseEntity(SQLiteDatabase database) {
            this.database = database;
        }

        abstract public String getTableName();

        abstract public String getIdColumn();

        abstract public String[] getColumns();

        abstract public ContentValues toContentValues(T item);

        abstract public T fromCursor(Cursor cursor);

        /**
         * Removes the id from the values so that SQLite's AUTOINCREMENT assigns a new one, then
         * returns the row read back under that new id. If the insert fails and returns -1, no row
         * has that id and null is returned.
         */
        public T insert(T item) {
            ContentValues values = toContentValues(item);
            if (values.containsKey(getIdColumn())) {
                values.remove(getIdColumn());
            }
            String tableName = getTableName();
            // New Relic only instruments the platform SQLiteDatabase
            long id = !((Object) database instanceof android.database.sqlite.SQLiteDatabase)
                    ? database.insert(tableName, null, values)
                    : SQLiteInstrumentation.insert((android.database.sqlite.SQLiteDatabase) (Object) database, tableName,
                    null, values);
            return findById(id, database);
        }

        /**
         * Deletes the row whose id equals item.getId(). It returns true only when at least one row
         * was removed, so an item that was never saved or was already deleted gives false.
         */
        public boolean delete(T item) {
            String tableName = getTableName();
            String whereClause = getIdColumn() + " = ? ";
            String[] whereArgs = new String[] {
                    String.valueOf(item.getId())
            };
            int deletedRows = !((Object) database instanceof android.database.sqlite.SQLiteDatabase)
                    ? database.delete(tableName, whereClause, whereArgs)
                    : SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) database, tableName,
                    whereClause, whereArgs);
            return deletedRows > 0;
        }


        /**
         * Writes every mapped column, id included, onto the row with the item's id, then returns
         * that row as stored. The row count from update is not checked: when no row has that id,
         * nothing changes and null comes back, so update never inserts.
         */
        public T update(T item) {
            String tableName = getTableName();
            ContentValues values = toContentValues(item);
            String whereClause = getIdColumn() + " = ? ";
            String[] whereArgs = new String[] {
                    String.valueOf(item.getId())
            };
            if (!((Object) database instanceof android.database.sqlite.SQLiteDatabase)) {
                database.update(tableName, values, whereClause, whereArgs);
            } else {
                SQLiteInstrumentation.update((android.database.sqlite.SQLiteDatabase) (Object) database, tableName,
                        values, whereClause, whereArgs);
            }
            return findById(item.getId(), database);
        }

        /**
         * Removes every row but keeps the table. It returns false when the table was already
         * empty, so false does not mean the statement failed.
         */
        public boolean deleteAll() {
            String tableName = getTableName();
            int deletedRows = !((Object) database instanceof android.database.sqlite.SQLiteDatabase)
                    ? database.delete(tableName, null, null)
                    : SQLiteInstrumentation.delete((android.database.sqlite.SQLiteDatabase) (Object) database, tableName,
                    null, null);
            return deletedRows > 0;
        }

        /**
         * Runs a filtered, ordered select over all mapped columns. A null where returns every row,
         * and a null orderBy leaves the order to SQLite. whereArgs fill the ? placeholders in
         * where, in order. Rows that fromCursor cannot read are kept as null entries.
         */
        public List<T> query(String where, String[] whereArgs, String orderBy) {
            List<T> list = new ArrayList<>();
            Cursor cursor = database.query(
                    getTableName(),
                    getColumns(),
                    where,
                    whereArgs,
                    null,
                    null,
                    orderBy
            );
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                list.add(fromCursor(cursor));
                cursor.moveToNext();
            }
            cursor.close();
            return list;
        }

        /**
         * Every row of the table, unfiltered and in SQLite's order.
         */
        public List<T> queryAll() {
            return query(null, null, null);
        }

        /**
         * Returns the row whose id matches, or null when none does. The id column is the primary
         * key in every subclass here, so at most one row can match.
         */
        private T findById(long id, SQLiteDatabase database) {
            T item = null;
            String tableName = getTableName();
            String[] columns = getColumns();
            String whereClause = getIdColumn()+" = ?";
            String[] whereArgs = new String[] { String.valueOf(id) };
            Cursor cursor = database.query(
                    tableName,
                    columns,
                    whereClause,
                    whereArgs,
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {
                item = fromCursor(cursor);
            }
            cursor.close();
            return item;
        }
    }
}
