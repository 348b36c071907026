package com.netflix.games.player.profiles

import com.netflix.games.Error

/**
 * Represents an optional Profile and corresponding error associated with the request
 *
 * @param profile the profile requested, or null if the request failed
 * @param error the result of the service request
 */
data class ProfileResult(val profile: Profile?, val error: Error?)
