package com.netflix.mediaclient.util

import android.content.Context
import com.netflix.mediaclient.service.deviceauth.EsnMigrationState
import com.netflix.mediaclient.service.deviceauth.esn.EsnProvider
import java.util.UUID

/** The DRM system the SDK uses (Widevine), and the ESN saved while a migration waits. */
object DrmUtils {
    /** Widevine's scheme id. */
    @JvmField
    val WIDEVINE_SCHEME: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    private const val PREF_SAVED_ESN = "nf_drm_saved_esn"

    @JvmStatic
    fun currentDrmSystem(): UUID = WIDEVINE_SCHEME

    /** The ESN has changed when one was saved and it differs from the current one. */
    @JvmStatic
    fun getEsnMigrationState(esnProvider: EsnProvider): EsnMigrationState {
        val saved = esnProvider.savedEsn
        return if (saved == null || saved == esnProvider.esn) EsnMigrationState.NO_ESN_MIGRATION_L3 else EsnMigrationState.ESN_CHANGED
    }

    @JvmStatic
    fun saveEsn(context: Context, esn: String) {
        PreferenceUtils.putStringPref(context, PREF_SAVED_ESN, esn)
    }

    @JvmStatic
    fun savedEsn(context: Context): String? = PreferenceUtils.getStringPref(context, PREF_SAVED_ESN)
}
