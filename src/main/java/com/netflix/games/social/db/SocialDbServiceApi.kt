package com.netflix.games.social.db

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** The social database as the social agent and service read it (SocialDatabaseManager implements it). */
interface SocialDbServiceApi {
    suspend fun getSocialPlayerEntry(profileUcid: String, ucid: String): SocialPlayerEntry?

    suspend fun getAllEntries(profileUcid: String): List<SocialPlayerEntry>

    suspend fun printDb(currentProfile: UserProfile)
}
