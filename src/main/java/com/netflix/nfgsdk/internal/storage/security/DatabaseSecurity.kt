package com.netflix.nfgsdk.internal.storage.security

import android.content.Context
import android.util.Base64
import androidx.room.RoomDatabase
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.checkNotNull
import java.security.SecureRandom
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

/**
 * The key of one encrypted Room database: a random passphrase kept under [keyName] in the SDK's
 * encrypted preferences (a key of the Android keystore), given to SQLCipher when the database
 * opens. Where SQLCipher's native library or the keystore is not there, no key is made and the
 * database opens unencrypted, through Room's own SQLite; the log says so.
 */
class DatabaseSecurity(context: Context, private val keyName: String) {
    private val context = context.applicationContext
    private val securePrefs = checkNotNull(this.context)

    /**
     * Whether the stored database can be opened: a key is stored, or SQLCipher is not here and the database was
     * written unencrypted (its callers delete the file otherwise, under any other instance that has it open).
     */
    fun hasEncryptionKey(): Boolean = securePrefs.CompositeMetrics(keyName) != null || !sqlCipherLoads()

    private fun sqlCipherLoads(): Boolean = try {
        SQLiteDatabase.loadLibs(context)
        true
    } catch (e: UnsatisfiedLinkError) {
        false
    }

    fun <T : RoomDatabase> applyEncryption(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        if (!sqlCipherLoads()) {
            Log.w(TAG, "SQLCipher is not available here: $keyName's database is not encrypted")
            return builder
        }
        val passphrase = securePrefs.CompositeMetrics(keyName) ?: newPassphrase()
        if (passphrase == null) {
            Log.w(TAG, "The keystore is not available here: $keyName's database is not encrypted")
            return builder
        }
        return builder.openHelperFactory(SupportFactory(Base64.decode(passphrase, Base64.NO_WRAP)))
    }

    private fun newPassphrase(): String? {
        val bytes = ByteArray(PASSPHRASE_BYTES).also { SecureRandom().nextBytes(it) }
        val passphrase = Base64.encodeToString(bytes, Base64.NO_WRAP)
        return passphrase.takeIf { securePrefs.diff(keyName, it) }
    }

    private companion object {
        const val TAG = "nf_databaseSecurity"
        const val PASSPHRASE_BYTES = 32
    }
}
