package com.netflix.games.social.ui.components.b

import com.netflix.games.social.ui.models.SocialProfile

/** The friend's id, as the friend card reports a tap on it. */
internal fun SocialProfile.friendId(): String = id
