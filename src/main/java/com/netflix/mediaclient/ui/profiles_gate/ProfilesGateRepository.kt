/*
 * Suspending calls the profiles gate makes to list, refresh and select profiles and to log out;
 * each call reports its outcome through a returned status or result.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfilesResult

/** What the profiles gate asks of the user part. */
interface ProfilesGateRepository {
    suspend fun getProfilesList(): ProfilesResult

    suspend fun logout(): Status

    suspend fun refreshProfiles(): Status

    suspend fun selectProfile(profileGuid: String?, pin: String?): UserAgent.ProfileSelectionResult
}
