package com.netflix.games.social.ui.models

/** A social update that the player shares (network.SocialUpdateRequest sends it): its name, text, image and link. */
data class SocialUpdate(
    val id: String,
    val name: String? = null,
    val description: String? = null,
    val image: String? = null,
    val url: String? = null,
)
