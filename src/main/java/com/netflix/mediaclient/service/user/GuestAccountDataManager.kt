package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.R
import org.json.JSONException
import org.json.JSONObject

/**
 * Manages storage and retrieval of guest account data in preferences.
 * This class provides persistence for guest user account information across app restarts.
 */
class GuestAccountDataManager(
    private val context: Context
) {
    companion object {
        private const val TAG = "nf_GuestAccountDataManager"

        // Preference keys
        private const val GUEST_ACCOUNT_PREF_FILE = "useragent_guest_account_data"

        /**
         * These are keys inside the single JSON record. Renaming one makes existing records read
         * that field as missing or default.
         */
        private const val KEY_PLAYER_ID = "playerId"
        private const val KEY_PROFILE_NAME = "profileName"
        private const val KEY_AVATAR_URL = "avatarUrl"
        private const val KEY_FULL_HANDLE = "fullHandle"
        private const val KEY_AUTH_CODE = "authCode"
        private const val KEY_PROFILE_GUID = "profileGuid"
        private const val KEY_USER_CHOSE_GUEST_PROGRESS = "userChoseGuestProgress"
        private const val KEY_IS_IN_REGISTRATION_PROCESS = "isInRegistrationProcess"

        /**
         * Records without this key read as having chosen guest progress.
         */
        private const val USER_CHOSE_GUEST_PROGRESS: Boolean = true

        // Instance management
        @Volatile
        private var instance: GuestAccountDataManager? = null

        /**
         * Gets the singleton instance of GuestAccountDataManager.
         *
         * @param context Context whose application context is used
         * @return GuestAccountDataManager instance
         */
        fun getInstance(context: Context): GuestAccountDataManager {
            // The second null check inside the lock stops two threads from each creating an
            // instance, and @Volatile makes the published instance visible to other threads.
            return instance ?: synchronized(this) {
                // The application context is kept so a short-lived Context passed in is not held
                // for the singleton's lifetime.
                instance ?: GuestAccountDataManager(context.applicationContext).also {
                    instance = it
                }
            }
        }
    }

    // Load stored data on initialization
    private var guestAccountData: GuestAccountData? = readData().also {
        // The cache is filled once here. getGuestAccountData does not see preference changes made
        // without storeData or clear.
        if (it != null) {
            Log.d(TAG, "Initialized guest account data from preferences: $it")
        } else {
            Log.d(TAG, "No guest account data to initialize")
        }
    }

    /**
     * Stores guest account data in preferences.
     *
     * @param data The GuestAccountData to store
     * @return true if storage successful, false otherwise
     */
    fun storeData(data: GuestAccountData): Boolean {
        return try {
            // The cached copy is replaced before serializing, so it holds the new data even when
            // the JSON step throws and nothing is written.
            guestAccountData = data

            val json = JSONObject().apply {
                // putOpt omits null values. readData then returns them as empty strings, except
                // the profile name, which becomes the localized guest name.
                putOpt(KEY_PLAYER_ID, data.playerId)
                putOpt(KEY_PROFILE_NAME, data.profileName)
                putOpt(KEY_AVATAR_URL, data.avatarUrl)
                putOpt(KEY_FULL_HANDLE, data.fullHandle)
                putOpt(KEY_AUTH_CODE, data.authCode)
                putOpt(KEY_PROFILE_GUID, data.profileGuid)
                put(KEY_USER_CHOSE_GUEST_PROGRESS, data.userChoseGuestProgress)
                put(KEY_IS_IN_REGISTRATION_PROCESS, data.isInRegistrationProcess)
            }

            // The whole record is one JSON string under a single preference key and replaces any
            // previous record.
            PreferenceUtils.putStringPref(context, GUEST_ACCOUNT_PREF_FILE, json.toString())
            Log.d(TAG, "Guest account data stored successfully")
            true
        } catch (e: JSONException) {
            Log.e(TAG, e, "Failed to store guest account data")
            false
        }
    }

    /**
     * Retrieves stored guest account data.
     *
     * @return The stored GuestAccountData or null if not found
     */
    private fun readData(): GuestAccountData? {
        val jsonString = PreferenceUtils.getStringPref(context, GUEST_ACCOUNT_PREF_FILE)
        if (StringUtils.isNullOrEmpty(jsonString)) {
            Log.d(TAG, "No guest account data found in preferences")
            return null
        }

        return try {
            val json = JSONObject(jsonString)
            val playerId = json.optString(KEY_PLAYER_ID)
            val profileName = json.optString(KEY_PROFILE_NAME).takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.guest_mode_guest_name)
            val avatarUrl = json.optString(KEY_AVATAR_URL)
            val fullHandle = json.optString(KEY_FULL_HANDLE)
            val authCode = json.optString(KEY_AUTH_CODE)
            val profileGuid = json.optString(KEY_PROFILE_GUID)
            val userChoseGuestProgress = json.optBoolean(
                KEY_USER_CHOSE_GUEST_PROGRESS,
                USER_CHOSE_GUEST_PROGRESS
            )
            val isInRegistrationProcess = json.optBoolean(
                KEY_IS_IN_REGISTRATION_PROCESS,
                false
            )

            // A record without a player ID is treated as absent, although hasGuestAccountData
            // still reports true for it.
            if (StringUtils.isNullOrEmpty(playerId)) {
                Log.d(TAG, "Player ID is missing in guest account data")
                return null
            }

            GuestAccountData(
                playerId = playerId,
                profileName = profileName,
                avatarUrl = avatarUrl,
                fullHandle = fullHandle,
                authCode = authCode,
                profileGuid = profileGuid,
                userChoseGuestProgress = userChoseGuestProgress,
                isInRegistrationProcess = isInRegistrationProcess
            )
        } catch (e: JSONException) {
            // Malformed JSON is reported as no data rather than thrown.
            Log.e(TAG, e, "Failed to parse guest account data from preferences")
            null
        }
    }

    /**
     * Updates just the full handle field of stored guest account data.
     *
     * @param fullHandle The new full handle value
     */
    fun updateFullHandle(fullHandle: String) {
        // This reads from preferences, not the cache. When nothing valid is stored it does nothing
        // and creates no record; the other update methods behave the same.
        readData()?.let {
            storeData(it.copy(fullHandle = fullHandle))
            Log.d(TAG, "Updated guest account data with new handle")
        } ?: Log.d(TAG, "No guest account data to update with handle")
    }

    /**
     * Updates just the registration process field of stored guest account data.
     *
     * @param isInRegistrationProcess Whether the account is currently in the registration process
     */
    fun updateRegistrationProcess(isInRegistrationProcess: Boolean) {
        readData()?.let {
            storeData(it.copy(isInRegistrationProcess = isInRegistrationProcess))
            Log.d(TAG, "Updated guest account data with registration process state: $isInRegistrationProcess")
        } ?: Log.d(TAG, "No guest account data to update with registration process state")
    }

    /**
     * Updates just the user choice field of stored guest account data.
     *
     * @param choice Whether the user chose to enable guest progress
     */
    fun updateUserChoice(choice: Boolean) {
        readData()?.let {
            storeData(it.copy(userChoseGuestProgress = choice))
            Log.d(TAG, "Updated guest account data with user choice")
        } ?: Log.d(TAG, "No guest account data to update with user choice")
    }

    /**
     * Checks if stored guest account data exists.
     *
     * @return true if data exists, false otherwise
     */
    fun hasGuestAccountData(): Boolean {
        // Only a non-empty string is checked, so this can be true while readData rejects the
        // record as malformed or missing a player ID.
        val jsonString = PreferenceUtils.getStringPref(context, GUEST_ACCOUNT_PREF_FILE)
        return !StringUtils.isNullOrEmpty(jsonString)
    }

    /**
     * Clears all stored guest account data.
     */
    fun clear() {
        // Both the cache and the stored record are cleared, so getGuestAccountData and
        // hasGuestAccountData agree afterward.
        guestAccountData = null
        PreferenceUtils.removePref(
            context,
            GUEST_ACCOUNT_PREF_FILE
        )
        Log.d(TAG, "Guest account data cleared from preferences")
    }

    fun updateAuthCode(authCode: String) {
        readData()?.let {
            storeData(it.copy(authCode = authCode))
            Log.d(TAG, "Updated guest account data with new authorization code")
        } ?: Log.d(TAG, "No guest account data to update with authorization code")
    }

    /**
     * This returns the cached copy and never re-reads preferences.
     */
    fun getGuestAccountData(): GuestAccountData? {
        return guestAccountData
    }
}
