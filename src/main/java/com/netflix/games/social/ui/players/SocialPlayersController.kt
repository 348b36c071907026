package com.netflix.games.social.ui.players

import com.netflix.mediaclient.service.user.UserAgent

/** What the social players' flows run for: the user agent, once there is one. */
interface SocialPlayersController {
    val userAgent: UserAgent?
}
