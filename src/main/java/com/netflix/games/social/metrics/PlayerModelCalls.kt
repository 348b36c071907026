package com.netflix.games.social.metrics

import com.netflix.games.social.ui.models.SocialProfile

// A player as SocialMappings reads it (its PlayerModel): the presence, game handle and player id under those names.

internal val SocialProfile.availability get() = presence
internal val SocialProfile.handle get() = displayName
internal val SocialProfile.ucid get() = id
