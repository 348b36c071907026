package com.netflix.games.social

import com.netflix.games.social.ui.provider.SocialRepoProvider

/** The social screens' module: made ready before a social repository is made from the agents. */
object SocialModule {
    /** Makes the platform's stored social repository, which the agent-backed one hands its other calls to. */
    fun initialize() {
        SocialRepoProvider.provideSocialRepo()
    }
}
