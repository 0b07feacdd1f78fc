/*
 * Stores Capture objects as rows of the capture table through the DatabaseEntity base, which gets
 * the id column, table name and column list from here. fromCursor and toContentValues are the two
 * directions of the mapping and must name the same six columns as CREATE_TABLE_SQL. The capture
 * date is kept as text and converted through one shared formatter in both directions.
 */
package com.valvatia.sip.database.entity

import android.content.ContentValues
import android.database.Cursor
import com.valvatia.sip.data.model.Capture
import com.valvatia.sip.database.DatabaseHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import net.sqlcipher.database.SQLiteDatabase

class CaptureEntity(db: SQLiteDatabase) : DatabaseHelper.DatabaseEntity<Capture>(db) {

    companion object {
        const val TABLE_NAME = "capture"
        const val COLUMN_ID = "id"
        const val COLUMN_KEY = "key"
        const val COLUMN_CLASS = "class"
        const val COLUMN_VERSION = "version"
        const val COLUMN_JSON_VALUE = "json_value"
        const val COLUMN_CAPTURE_DATE = "capture_date"
        /**
         * Every column is NOT NULL, so an insert fails when a Capture field is null.
         */
        const val CREATE_TABLE_SQL =
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                        "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "$COLUMN_KEY TEXT NOT NULL, " +
                        "$COLUMN_CLASS TEXT NOT NULL, " +
                        "$COLUMN_VERSION TEXT NOT NULL, " +
                        "$COLUMN_JSON_VALUE TEXT NOT NULL, " +
                        "$COLUMN_CAPTURE_DATE TEXT NOT NULL " +
                        "); "
        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS $TABLE_NAME;"

        // Capture dates are stored as text in this format
        private val DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
    }

    override fun getIdColumn(): String {
        return COLUMN_ID
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getColumns(): Array<String> {
        return arrayOf(COLUMN_ID, COLUMN_KEY, COLUMN_CLASS, COLUMN_VERSION, COLUMN_JSON_VALUE, COLUMN_CAPTURE_DATE)
    }

    override fun fromCursor(cursor: Cursor): Capture {
        val date: Date
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the
            // column.
            date = synchronized(DATE_FORMAT) { DATE_FORMAT.parse(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CAPTURE_DATE))) }
        } catch (pe: ParseException) {
            // This is thrown as an Error, not an Exception, so catch blocks for Exception do not
            // stop it.
            throw Error("Failed to parse captureData of Capture db object")
        }

        return Capture(
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_KEY)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_CLASS)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_VERSION)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_VALUE)),
                date
        )
    }

    override fun toContentValues(capture: Capture): ContentValues {
        val cv = ContentValues()
        cv.put(COLUMN_ID, capture.id)
        cv.put(COLUMN_KEY, capture.key)
        cv.put(COLUMN_CLASS, capture.className)
        cv.put(COLUMN_VERSION, capture.version)
        cv.put(COLUMN_JSON_VALUE, capture.jsonValue)
        // Formatted under the same lock and pattern as the parse, so fromCursor can read back the
        // text written here.
        cv.put(COLUMN_CAPTURE_DATE, synchronized(DATE_FORMAT) { DATE_FORMAT.format(capture.date) })
        return cv
    }
}
