package com.netflix.games.social.db

import com.netflix.games.social.ui.models.SocialProfile
import com.netflix.games.social.ui.models.toPresenceState

/** A stored player as the social UI shows it: the game the player is in as note and level, the presence time as timestamp. */
fun SocialPlayerEntry.toSocialPlayer(): SocialProfile =
    SocialProfile(
        id = ucid,
        displayName = handle,
        avatarUrl = avatarUrl,
        presence = presence.toPresenceState(),
        evidence = socialEvidences,
        relationship = relationship,
        note = presenceAppTitle,
        level = presenceAppId,
        timestamp = presenceLatestTimestamp,
    )

fun List<SocialPlayerEntry>.toSocialPlayers(): List<SocialProfile> = map { it.toSocialPlayer() }
