package com.netflix.games.social.ui.players

import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class UserAgentFlow(
    private val flowFactory: (UserAgent) -> Flow<*>,
    private val controller: SocialPlayersController,
) {
    // Without an id there is nothing to observe, so an empty flow is returned.
    suspend operator fun invoke(id: String?): Flow<*> {
        // Only the id's presence matters. With a non-null id, a null controller.userAgent throws.
        return if (id == null) emptyFlow<Any?>()
        else flowFactory(controller.userAgent!!)
    }

}
