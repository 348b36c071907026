package com.netflix.games.social

import com.netflix.games.social.db.SocialDbServiceApi
import com.netflix.games.social.network.StatefulSocialNetwork

/**
 * The social agent as the game's social service reaches it (it names it SocialManager): whether social is on, the
 * social database and network client, and the game's event handlers.
 */
interface SocialAgent {
    fun isSocialEnabled(): Boolean

    fun getSocialDbService(): SocialDbServiceApi

    fun getSocialNetworkClient(): StatefulSocialNetwork

    fun getNetworkClient(): StatefulSocialNetwork = getSocialNetworkClient()

    fun addEventHandler(handler: SocialEventHandler)

    fun removeEventHandler(handler: SocialEventHandler)
}
