package com.netflix.games.player.profiles

import com.netflix.games.NetflixResult
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.copyArrayInto
import com.netflix.nfgsdk.internal.playeridentity.network.PublicUsersRequest
import com.netflix.nfgsdk.internal.playeridentity.network.ResetPreferredLanguageRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetPreferredLanguage
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The profile service over the games server's requests, for the signed-in profile of [userAgent]. A language change
 * that cannot reach the server (no network, error -7) is kept in [store] and sent again by the
 * [LanguageRequestProcessor], which picks it up when the service is made.
 */
class ProfileServiceImpl(private val userAgent: UserAgent, store: copyArrayInto) : setIsValid {
    private val handlers = CopyOnWriteArraySet<ProfileEventHandler>()

    private val languageRequests = LanguageRequestProcessor(store, userAgent,
        object : LanguageRequestProcessor.MutationSource {
            override suspend fun execute() = ResetPreferredLanguageRequest(userAgent).execute().mutationResult()
        },
        object : LanguageRequestProcessor.ProfileSource {
            override suspend fun fetch(language: String) = SetPreferredLanguage(userAgent, language).save().mutationResult()
        }).also { it.processQueue() }

    override suspend fun CompositeMetrics(playerIds: Set<String>): NetflixResult<Map<String, ProfileResult>> =
        PublicUsersRequest(userAgent, playerIds.toList()).fetch()

    override suspend fun CompositeMetrics(): NetflixResult<String> = ResetPreferredLanguageRequest(userAgent).execute().also {
        if (it.isOffline()) userAgent.getCurrentProfileGuid()?.let(languageRequests::queueReset)
    }

    override suspend fun set(language: String): NetflixResult<String> = SetPreferredLanguage(userAgent, language).save().also {
        if (it.isOffline()) userAgent.getCurrentProfileGuid()?.let { guid -> languageRequests.queueLanguage(language, guid) }
    }

    override fun CompositeMetrics(handler: ProfileEventHandler) {
        handlers.add(handler)
    }

    override fun diff(handler: ProfileEventHandler) {
        handlers.remove(handler)
    }

    private fun NetflixResult<*>.isOffline() = error?.code == NO_NETWORK

    /** A sent change: done, to be sent later when the network is back, or to be tried again. */
    private fun NetflixResult<*>.mutationResult() = when {
        error == null -> LanguageRequestProcessor.MutationResult.SUCCESS
        isOffline() -> LanguageRequestProcessor.MutationResult.INTERRUPT
        else -> LanguageRequestProcessor.MutationResult.FAILURE
    }

    private companion object {
        /** The requests' error code when the server cannot be reached. */
        const val NO_NETWORK = -7
    }
}
