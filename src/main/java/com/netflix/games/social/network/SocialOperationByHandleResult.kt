/*
 * Data class carrying one nullable handle, with generated equality and copy.
 */
package com.netflix.games.social.network

data class SocialOperationByHandleResult(
    val handle: String?
)
