/*
 * Maps Entity objects to rows of the scope_request table for the DatabaseEntity base, giving it
 * the table name, id column and column list. fromCursor reads the six columns by name and
 * toContentValues writes the same six back, so both must stay in step with CREATE_TABLE_SQL.
 */
package com.valvatia.sip.database.entity

import android.content.ContentValues
import android.database.Cursor
import com.valvatia.sip.data.model.Entity
import com.valvatia.sip.database.DatabaseHelper
import net.sqlcipher.database.SQLiteDatabase

class ScopeRequestEntity(db: SQLiteDatabase) : DatabaseHelper.DatabaseEntity<Entity>(db) {

    companion object {
        const val TABLE_NAME = "scope_request"
        const val COLUMN_ID = "id"
        const val COLUMN_PARTNER_ID = "partner_id"
        const val COLUMN_PARTNER_NAME = "partner_name"
        const val COLUMN_URL = "url"
        const val COLUMN_VERSION = "version"
        const val COLUMN_JSON_VALUE = "json_value"

        /**
         * All five data columns are NOT NULL, so a null partner id, partner name, url or json
         * value makes the insert fail.
         */
        const val CREATE_TABLE_SQL =
                "CREATE TABLE IF NOT EXISTS $TABLE_NAME (" +
                        "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "$COLUMN_PARTNER_ID TEXT NOT NULL, " +
                        "$COLUMN_PARTNER_NAME TEXT NOT NULL, " +
                        "$COLUMN_URL TEXT NOT NULL, " +
                        "$COLUMN_VERSION TEXT NOT NULL, " +
                        "$COLUMN_JSON_VALUE TEXT NOT NULL " +
                        "); "

        const val DROP_TABLE_SQL = "DROP TABLE IF EXISTS $TABLE_NAME;"
    }

    override fun getIdColumn(): String {
        return COLUMN_ID
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun getColumns(): Array<String> {
        // These six names match CREATE_TABLE_SQL; a new column has to be added here, in the SQL
        // and in both mapping methods.
        return arrayOf(COLUMN_ID, COLUMN_PARTNER_ID, COLUMN_PARTNER_NAME, COLUMN_URL, COLUMN_VERSION, COLUMN_JSON_VALUE)
    }

    override fun fromCursor(cursor: Cursor): Entity {
        return Entity(
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PARTNER_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PARTNER_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_URL)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_VERSION)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_JSON_VALUE))
        )
    }

    override fun toContentValues(request: Entity): ContentValues {
        val cv = ContentValues()
        // The id is written too, so the row takes the model's id value.
        cv.put(COLUMN_ID, request.id)
        cv.put(COLUMN_PARTNER_ID, request.partnerId)
        cv.put(COLUMN_PARTNER_NAME, request.partnerName)
        cv.put(COLUMN_URL, request.url)
        cv.put(COLUMN_VERSION, request.version)
        cv.put(COLUMN_JSON_VALUE, request.jsonValue)
        return cv
    }
}
