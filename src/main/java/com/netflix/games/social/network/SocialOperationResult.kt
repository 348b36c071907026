package com.netflix.games.social.network

/**
 * Wraps the ID returned by a social operation.
 */
data class SocialOperationResult(
    val id: String?
)
