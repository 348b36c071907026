/*
 * Builds a SocialRepo that takes friends, the invitation count and the online visibility setting
 * from the social agent, and hands every other call to the repository that SocialRepoProvider
 * returns. That repository is looked up once, when the instance is constructed, so construction
 * throws while no platform runs. The count flows map each list the agent emits, and the visibility
 * calls translate between the agent's Event values and OnlineVisibilitySetting in both directions.
 */
package com.netflix.games.social.ui.repo

import com.netflix.games.NetflixResult
import com.netflix.games.social.network.SocialOperationResult
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.SocialUiAgent
import com.netflix.games.social.ui.models.OnlineVisibilitySetting
import com.netflix.games.social.ui.models.PresenceState
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.type.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The social repository over the social agent ([dataSource]): the friends, the invitations' count and the online
 * visibility setting are the agent's; the other calls go to the platform's stored repository (SocialRepoProvider).
 */
class SocialRepoImpl(
    private val dataSource: SocialUiAgent,
    private val configAgent: ConfigAgent,
    private val userAgent: UserAgent,
) : SocialRepo by SocialRepoProvider.provideSocialRepo() {
    override fun getFriends() = dataSource.observeFriends()

    /**
     * Emits the size of each incoming-requests list the agent emits; an empty list emits 0.
     */
    override fun getInvitesCount(): Flow<Int> = dataSource.observeIncomingRequests().map { it.size }

    /**
     * Counts only friends whose presence is Available: three friends with one Available emits 1.
     */
    override fun getAvailableFriendsCount(): Flow<Int> =
        dataSource.observeFriends().map { friends -> friends.count { it.presence == PresenceState.Available } }

    /**
     * Whatever fromEvent makes of the agent's held presence; this can be null, and no fetch is
     * made.
     */
    override suspend fun getOnlineVisibilitySetting(): OnlineVisibilitySetting? = OnlineVisibilitySetting.fromEvent(dataSource.getPresence())

    override suspend fun fetchOnlineVisibilitySetting(): NetflixResult<OnlineVisibilitySetting> {
        val result = dataSource.fetchPresence()
        // The result succeeds only when there is data and it maps to a setting. Otherwise the
        // agent's error code is passed on, or -1 when it gave none, so a reply whose data cannot
        // be read still fails.
        return result.data?.let { OnlineVisibilitySetting.fromEvent(it) }?.let { NetflixResult.withData(it) }
            ?: NetflixResult.withError(result.error?.code ?: -1, result.error?.message)
    }

    /**
     * ONLY_YOU is sent as YOU, and every other setting as FRIENDS.
     */
    override suspend fun updateOnlineVisibilitySetting(setting: OnlineVisibilitySetting): NetflixResult<SocialOperationResult> =
        dataSource.updatePresence(if (setting == OnlineVisibilitySetting.ONLY_YOU) Event.YOU else Event.FRIENDS)

    /**
     * The fetch result is dropped, and the empty let makes this return Unit, so the caller never
     * sees whether the fetch worked.
     */
    override suspend fun refreshFriends() = dataSource.fetchFriends().let { }

    override suspend fun refreshInvites() = dataSource.refreshIncomingRequests()
}
