package com.netflix.games.social.ui.models

/** An item of the social screens that the screen events carry (a player's row opened or its details asked for). */
interface SocialItem
