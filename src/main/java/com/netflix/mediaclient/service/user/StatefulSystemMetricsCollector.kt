/*
 * Switches the current user profile without network access, using only stored profile data, tokens
 * and an optional PIN, and runs on the IO dispatcher. The checks run in a fixed order and each
 * failure returns its own status at once. Only when every check passes and the PIN matches are the
 * repository notified and the current profile set.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.logging.ProfileRepository
import com.netflix.mediaclient.service.msl.MslStore
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.StringUtils as StringHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StatefulSystemMetricsCollector(
    userAgentImpl: UserAgentImpl,
    private val mslStore: MslStore,
    private val profileRepository: ProfileRepository
) : UserAgentBase(userAgentImpl) {

    /**
     * A profile that is not PIN locked always passes. A locked profile passes only when its stored
     * PIN is non-null and equals the given string, so a locked profile with no stored PIN always
     * fails.
     */
    private fun isPinValid(userProfile: UserProfile, str: String?): Boolean {
        if (userProfile.isProfilePinLocked) {
            val pin = profileStore.getPin(userProfile)
            if (pin != null && pin == str) {
                Log.d(TAG, "Account is pin protected, pin is matched, proceed!")
                return true
            }
            Log.i(TAG, "Account is pin protected, but pin is NOT matched, abort!")
            return false
        }
        Log.d(TAG, "Account is NOT pin protected, proceed!")
        return true
    }

    // Switches profiles using only locally stored profile data and tokens.
    override suspend fun switchProfileOffline(string: String?, s: String?): UserAgent.Result =
        withContext(Dispatchers.IO) {
            Log.i(TAG, "Trying to switch to profile ID when offline: $string")
            val profile = profileStore.findProfile(string)
            if (profile == null) {
                Log.i(TAG, "Unknown profile ID: $string")
                return@withContext createResult(CommonStatus.UNKNOWN_PROFILE)
            }
            // This check is reached only if findProfile returned a profile for a null ID; such an
            // ID still fails with UNKNOWN_PROFILE.
            if (string == null) {
                Log.i(TAG, "ProfileId can not be null!")
                return@withContext createResult(CommonStatus.UNKNOWN_PROFILE)
            }
            if (profile.gamerAccessToken == null) {
                Log.i(TAG, "Gamer access token is null, we can not switch when offline:$string")
                return@withContext createResult(CommonStatus.MISSING_GAMER_TOKEN)
            }
            if (!mslStore.hasUserIdToken(string)) {
                Log.i(TAG, "We do not have user ID token, we can not switch when offline: $string")
                return@withContext createResult(CommonStatus.MISSING_USER_ID_TOKEN)
            }
            val userId = profileStore.credentials.userId
            // An empty credential user ID reports UNKNOWN_PROFILE, the same status as an unknown
            // profile ID, so callers cannot tell these cases apart by status alone.
            if (StringHelper.isEmpty(userId)) {
                Log.i(TAG, "Unknown credentialUserId: $userId")
                return@withContext createResult(CommonStatus.UNKNOWN_PROFILE)
            }
            // The repository is notified before the current profile is replaced. A mismatched PIN
            // changes nothing and returns PIN_MISMATCH.
            if (isPinValid(profile, s)) {
                profileRepository.notifyProfileSwitch()
                profileStore.setCurrentProfile(string, profile)
                return@withContext createResult(CommonStatus.OK)
            }
            createResult(CommonStatus.PIN_MISMATCH)
        }

    companion object {
        private const val TAG = "nf_ProfileSwitchOfflineWorkflow"
    }
}
