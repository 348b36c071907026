package com.netflix.nfgsdk.internal.sdknotification.api

import android.app.Activity
import android.graphics.Rect

/**
 * What the in-game notifications need to know of the game menu button in an activity.
 * `GameMenuButtonManager` implements it (its `getLocation` joins with the menu button's `Location`).
 */
interface GameMenuButtonInfoProvider {
    /** The button's bounds on screen; empty while no button shows in [activity]. */
    fun getRectOnScreen(activity: Activity): Rect

    /** True while the button shows its welcome message in [activity]. */
    fun isWelcomeMessageShowing(activity: Activity): Boolean
}
