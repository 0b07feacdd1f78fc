/*
 * Opens the SQLCipher database and owns its schema. getDatabase() looks up or creates the
 * passphrase, then opens the file with it. On that first open the library runs onCreate for a new
 * file, or onUpgrade for an older version number. reset() drops every table and calls onCreate
 * again, so a reset and a fresh install build the same tables. The passphrase sits in its own
 * preferences file, apart from DataManager's.
 */
package com.valvatia.sip.database;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.valvatia.sip.database.entity.CaptureEntity;
import com.valvatia.sip.database.entity.ScopeRequestEntity;
import com.valvatia.sip.database.entity.VerificationCaptureEntity;

import java.security.SecureRandom;

import javax.inject.Inject;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Opens the app's encrypted database and builds or upgrades its tables from the definitions in
 * DatabaseHelper and the entity classes. The passphrase is made once at random and kept in the
 * app's private preferences.
 */
public class RemoteDataSource extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "sip.db";
    /**
     * 1: user_data without a key, verification without service_id, custom_message, last_update.
     * 2: verification.service_id. 3: verification.custom_message. 4: capture, scope_request and
     * verification_capture. 5: verification rebuilt with last_update and its scope_request
     * reference. 6: user_data keyed by (key, scope).
     */
    public static final int DATABASE_VERSION = 6;
    /**
     * This file is separate from DataManager's "sip_prefs", so DataManager.clear() leaves the
     * passphrase in place.
     */
    private static final String PREFS = "database";
    private static final String PASSPHRASE_KEY = "passphrase";

    private final Context context;

    @Inject
    public RemoteDataSource(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        // The native SQLCipher libraries are loaded here, in the constructor, so they are ready
        // before getDatabase first opens the file.
        SQLiteDatabase.loadLibs(context);
    }

    public SQLiteDatabase getDatabase() {
        // The passphrase is looked up on every call, and the same stored value is reused each
        // time.
        return getWritableDatabase(passphrase());
    }

    private String passphrase() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String passphrase = prefs.getString(PASSPHRASE_KEY, null);
        if (passphrase == null) {
            // 32 random bytes encode in Base64 to 44 characters: 11 groups of 4, ending in one "="
            // pad. NO_WRAP keeps a line break out of the passphrase.
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            passphrase = Base64.encodeToString(bytes, Base64.NO_WRAP);
            // commit() writes to disk before it returns, so the passphrase is saved before any
            // database file is encrypted with it. If the value were lost, the existing file could
            // no longer be opened.
            prefs.edit().putString(PASSPHRASE_KEY, passphrase).commit();
        }
        return passphrase;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables are created in an order where scope_request comes before verification, which
        // refers to it.
        db.execSQL(DatabaseHelper.UserDataTable.createTableSql);
        db.execSQL(DatabaseHelper.AuthorizationTable.createTableSql);
        db.execSQL(ScopeRequestEntity.CREATE_TABLE_SQL);
        db.execSQL(DatabaseHelper.VerificationTable.createTableSql);
        db.execSQL(DatabaseHelper.VerifiedTempDataTable.createTableSql);
        db.execSQL(DatabaseHelper.VerificationIssueTable.createTableSql);
        db.execSQL(DatabaseHelper.DashboardMessageTable.createTableSql);
        db.execSQL(CaptureEntity.CREATE_TABLE_SQL);
        db.execSQL(VerificationCaptureEntity.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The checks are separate ifs with no else, so an old database runs every step above its
        // version, in order. Example: version 3 runs the steps for 4, 5 and 6.
        if (oldVersion < 2) {
            db.execSQL(DatabaseHelper.VerificationTable.addServiceIdSql);
        }
        if (oldVersion < 3) {
            db.execSQL(DatabaseHelper.VerificationTable.addCustomMessageSql);
        }
        if (oldVersion < 4) {
            // Tables first added at version 4 are created with today's create statements. Steps 5
            // and 6 then run against them as well.
            db.execSQL(CaptureEntity.CREATE_TABLE_SQL);
            db.execSQL(ScopeRequestEntity.CREATE_TABLE_SQL);
            db.execSQL(VerificationCaptureEntity.CREATE_TABLE_SQL);
        }
        if (oldVersion < 5) {
            // verification is rebuilt by renaming it, creating the current table, copying the old
            // rows across and dropping the renamed copy. Rows survive the change of columns.
            db.execSQL(DatabaseHelper.VerificationTable.renameToOldSql);
            db.execSQL(DatabaseHelper.VerificationTable.createTableSql);
            db.execSQL(DatabaseHelper.VerificationTable.copyOldRowsSql);
            db.execSQL(DatabaseHelper.VerificationTable.dropOldTableSql);
        }
        if (oldVersion < 6) {
            // user_data is rebuilt through a temporary table so that it is keyed by key and scope.
            // The temporary table is then renamed to replace the original.
            db.execSQL(DatabaseHelper.UserDataTable.createTempTableWithKeySql);
            db.execSQL(DatabaseHelper.UserDataTable.copyToTempWithKeySql);
            db.execSQL(DatabaseHelper.UserDataTable.dropOriginalWithKeySql);
            db.execSQL(DatabaseHelper.UserDataTable.renameTempWithKeySql);
        }
    }

    /** Drops every table and builds them anew, empty. */
    public void reset(SQLiteDatabase db) {
        // Tables are dropped in roughly the reverse of their creation order. The link tables go
        // before the tables they refer to.
        db.execSQL(VerificationCaptureEntity.DROP_TABLE_SQL);
        db.execSQL(CaptureEntity.DROP_TABLE_SQL);
        db.execSQL(DatabaseHelper.DashboardMessageTable.dropTableSql);
        db.execSQL(DatabaseHelper.VerificationIssueTable.dropTableSql);
        db.execSQL(DatabaseHelper.VerifiedTempDataTable.dropTableSql);
        db.execSQL(DatabaseHelper.VerificationTable.dropTableSql);
        db.execSQL(ScopeRequestEntity.DROP_TABLE_SQL);
        db.execSQL(DatabaseHelper.AuthorizationTable.dropTableSql);
        db.execSQL(DatabaseHelper.UserDataTable.dropTableSql);
        // Calls onCreate again, so the rebuilt tables match a fresh install exactly.
        onCreate(db);
    }
}
