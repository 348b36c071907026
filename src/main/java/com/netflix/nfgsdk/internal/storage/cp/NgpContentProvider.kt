package com.netflix.nfgsdk.internal.storage.cp

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.netflix.mediaclient.util.JsonProvider

/**
 * The SDK's content provider: it serves this game's part of the NGP store (the device id, SSO token, feature flags,
 * sign-out time and device-id mutex that NgpStoreApi writes) to the other games on the device, which hold the
 * signature permission com.netflix.nfgsdk.permission.ngpstore (the manifest). `content://<package>.ngpstore/<key>`,
 * with a key of NgpStoreApi, answers one row, the key and its value as JSON, or no row when the store holds none.
 * The other games only read: each game writes its own store.
 */
class NgpContentProvider : ContentProvider() {
    override fun onCreate(): Boolean = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        val key = uri.lastPathSegment ?: return null
        return MatrixCursor(COLUMNS).apply {
            NgpStoreProvider.read(key)?.let { addRow(arrayOf(key, JsonProvider.getSerializer().toJson(it))) }
        }
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("The NGP store is read only")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("The NGP store is read only")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("The NGP store is read only")

    companion object {
        const val COLUMN_KEY = "key"
        const val COLUMN_VALUE = "value"
        private val COLUMNS = arrayOf(COLUMN_KEY, COLUMN_VALUE)
    }
}
