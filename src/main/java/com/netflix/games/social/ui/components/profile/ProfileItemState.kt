package com.netflix.games.social.ui.components.profile

/** The state of a player's profile item when the profile-updated event is logged. */
interface ProfileItemState
