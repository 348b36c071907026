/*
 * Finishes a login once account data has been fetched. It records which account owns the device,
 * hands the profiles and user to the user agent, and moves the MSL credentials from the
 * placeholder id to the primary profile's guid. The order matters. The account-switch flag,
 * profiles and user are stored before the primary-profile check, so they stay set even when
 * INTERNAL_ERROR is returned. The MSL id change must succeed before the registry update, the
 * post-login handler and the user update run.
 */
package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.MslStore
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.User
import com.netflix.mediaclient.util.StringUtils
import com.netflix.msl.MslException

abstract class UserAgentFlowBase internal constructor(
    userAgent: UserAgentImpl,
    mslStore: MslStore,
    logger: ClLogger
) : UserAgentBase(userAgent, mslStore, logger) {

    companion object {
        const val TAG = "nf_userAgent_FlowBase"
    }

    /** Stores the fetched account data and swaps the temporary MSL profile id for the primary profile. */
    protected suspend fun handleAccountDataFetchedLoginSuccess(
        accountData: AccountData
    ): Status {
        Log.d(TAG, "${logTag()} handleAccountDataFetchedLoginSuccess accountData:$accountData")
        // This stays false unless a stored previous guid differs from the new owner guid, so the
        // first login on a device never counts as a switch.
        var accountSwitched = false

        // Remember the primary account guid and flag when a different account signs in
        val ctx = agentServices.getContext()
        val ownerGuid = accountData.ownerGuid
        val lastPrimaryGuid = com.netflix.mediaclient.util.PreferenceUtils.getStringPref(
            ctx,
            "pref_last_primary_guid",
            null
        )
        // There are three cases: with no stored guid the owner guid is stored; with a different
        // guid it is overwritten and a switch is flagged; with the same guid nothing is written.
        // For example, stored "A" and owner "B" leave the pref as "B" with the flag true.
        if (lastPrimaryGuid == null) {
            Log.d("nf_service_user_agent", "savePrimaryGuid no previous guid, ownerGuid=%s", ownerGuid)
            com.netflix.mediaclient.util.PreferenceUtils.putStringPref(
                ctx,
                "pref_last_primary_guid",
                ownerGuid
            )
        } else if (lastPrimaryGuid != ownerGuid) {
            Log.i("nf_service_user_agent", "savePrimaryGuid account switched")
            com.netflix.mediaclient.util.PreferenceUtils.putStringPref(
                ctx,
                "pref_last_primary_guid",
                ownerGuid
            )
            accountSwitched = true
        } else {
            Log.i("nf_service_user_agent", "savePrimaryGuid same primary guid")
        }
        // This runs on every path, so a second login by the same account resets an earlier true
        // flag to false.
        agentServices.setAccountSwitched(
            accountSwitched
        )

        getUserAgent().setProfiles(
            accountData.userProfiles
        )
        getUserAgent()
            .setUser(
                accountData.user as User
            )

        val primaryProfile = accountData.getPrimaryProfile()
        if (primaryProfile == null) {
            Log.e(
                TAG,
                "Response success! Primary profile does NOT exist! This should NOT happen!"
            )
            return CommonStatus.INTERNAL_ERROR
        }

        return try {
            val existingUserId = agentServices.getMSLUserCredentialRegistry().getUserId()
            // A non-empty id other than the placeholder means the credentials were already moved.
            // In that case the method returns OK and skips the swap, the login handler and the
            // user update; an empty or placeholder id goes on.
            if (StringUtils.isNotEmpty(existingUserId) && existingUserId != "TEMP_PROFILE_ID") {
                Log.w(
                    TAG,
                    "We already have credentials $existingUserId. Double submission most likely!"
                )
                return CommonStatus.OK
            }

            Log.d(TAG, "${logTag()} Current Downloading profile languages.")
            // This collects the distinct non-null primary languages of all profiles and is skipped
            // when userProfiles is null. For example, en, en, null, fr gives {en, fr}.
            accountData.userProfiles?.map { it.primaryLanguage }
                ?.filterNotNull()
                ?.toSet()
                ?.let { HelloDataManager.getInstance(getAppContext()).setProfileLanguages(it) }

            Log.d(
                TAG,
                "${logTag()} Current MSLUserCredentialRegistry getUserId: $existingUserId"
            )
            Log.d(
                TAG,
                "${logTag()} Replace : TEMP_PROFILE_ID with ${primaryProfile.profileGuid}"
            )
            // The store entry moves before the registry id is set. If this throws MslException,
            // the registry keeps its old id and MSL_FAILED_TO_UPDATE_USER_ID is returned.
            getMslStore().changeUserId(
                "TEMP_PROFILE_ID",
                primaryProfile.profileGuid
            )
            getUserAgent().getCredentialRegistry().setUserId(
                primaryProfile.profileGuid
            )
            Log.d(
                TAG,
                "${logTag()} After:: MSLlUserCredentialRegistry getUserId: ${getUserAgent().getCredentialRegistry().getUserId()}"
            )

            getPostLoginHandler().onLogin()
            // The id is read back from the registry, so it is the primary profile guid set just
            // above.
            getUserAgent().updateUser(
                getUserAgent().getCredentialRegistry().getUserId(),
                UserChangeReason.login
            )
            CommonStatus.OK
        } catch (e: MslException) {
            Log.e(
                TAG,
                e,
                "${logTag()} Unable to changeUser placeholder temp profile ID"
            )
            NetflixStatus(StatusCode.MSL_FAILED_TO_UPDATE_USER_ID)
        }
    }
}
