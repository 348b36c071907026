package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** The SDK screens' view of the signed-in user, over [UserAgent] (GameUserManagerImpl). */
interface GameUserManager : Agent {
    fun getCurrentProfile(): UserProfile?

    fun getProfiles(): Array<UserProfile>?

    suspend fun refresh(): Status

    suspend fun logout(): Status

    suspend fun selectProfile(profileId: String?, token: String?): UserAgent.ProfileSelectionResult
}
