package com.netflix.nfgsdk.internal.sdknotification.api

import android.app.Activity
import android.graphics.Rect
import com.netflix.games.player.access.Location

/**
 * What the in-game notifications need to know of the game menu button in an activity.
 * `GameMenuButtonManager` implements it.
 */
interface GameMenuButtonInfoProvider {
    /** Where the button shows in [activity]; null while none shows. */
    fun getLocation(activity: Activity): Location?

    /** The button's bounds on screen; empty while no button shows in [activity]. */
    fun getRectOnScreen(activity: Activity): Rect

    /** True while the button shows its welcome message in [activity]. */
    fun isWelcomeMessageShowing(activity: Activity): Boolean
}
