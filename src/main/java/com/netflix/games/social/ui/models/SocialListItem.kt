package com.netflix.games.social.ui.models

/** An entry of a social list. */
sealed interface SocialListItem
