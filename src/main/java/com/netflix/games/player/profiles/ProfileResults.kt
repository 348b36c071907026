/*
 * Builds ProfileResult values with static factories that Java can call, and each one sets exactly
 * one of profile or error.
 */
package com.netflix.games.player.profiles

import com.netflix.games.Error
import kotlin.jvm.JvmStatic

object ProfileResults {

    @JvmStatic
    fun error(errorCode: Int): ProfileResult = ProfileResult(
        profile = null,
        error = Error(errorCode)
    )

    @JvmStatic
    fun success(profile: Profile): ProfileResult = ProfileResult(
        profile = profile,
        error = null
    )
}
