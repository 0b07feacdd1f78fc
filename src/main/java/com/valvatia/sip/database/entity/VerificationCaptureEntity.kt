/*
 * Maps VerificationCapture objects to a link table that joins a verification row to a capture row
 * by their ids. Each row holds its own id and the two foreign ids, which fromCursor and
 * toContentValues read and write by name.
 */
package com.valvatia.sip.database.entity

import android.content.ContentValues
import android.database.Cursor
import com.valvatia.sip.data.model.VerificationCapture
import com.valvatia.sip.database.DatabaseHelper
import net.sqlcipher.database.SQLiteDatabase

class VerificationCaptureEntity(db: SQLiteDatabase) : DatabaseHelper.DatabaseEntity<VerificationCapture>(db) {

    companion object {
        const val TABLE_NAME = "verification_capture"
        const val COLUMN_ID = "id"
        const val COLUMN_VERIFICATION_ID = "verification_id"
        const val COLUMN_CAPTURE_ID = "capture_id"
        /**
         * ON DELETE CASCADE removes the link row when either the verification or the capture it
         * points to is deleted. SQLite applies this only while foreign key enforcement is on for
         * the connection.
         */
        const val CREATE_TABLE_SQL =
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                        "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "$COLUMN_VERIFICATION_ID INTEGER NOT NULL, " +
                        "$COLUMN_CAPTURE_ID INTEGER NOT NULL, " +
                        "FOREIGN KEY($COLUMN_VERIFICATION_ID) REFERENCES verification(id) ON DELETE CASCADE, " +
                        "FOREIGN KEY($COLUMN_CAPTURE_ID) REFERENCES ${CaptureEntity.TABLE_NAME}(${CaptureEntity.COLUMN_ID}) ON DELETE CASCADE " +
                        ");"
        /**
         * The foreign keys point only from this table, so dropping it leaves verification and
         * capture rows as they were.
         */
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS $TABLE_NAME;"
    }

    override fun getIdColumn(): String {
        return COLUMN_ID
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getColumns(): Array<String> {
        return arrayOf(COLUMN_ID, COLUMN_VERIFICATION_ID, COLUMN_CAPTURE_ID)
    }

    override fun fromCursor(cursor: Cursor): VerificationCapture {
        return VerificationCapture(
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_VERIFICATION_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_CAPTURE_ID))
        )
    }

    override fun toContentValues(capture: VerificationCapture): ContentValues {
        val cv = ContentValues()
        cv.put(COLUMN_ID, capture.id)
        cv.put(COLUMN_VERIFICATION_ID, capture.verificationId)
        cv.put(COLUMN_CAPTURE_ID, capture.captureId)
        return cv
    }
}
