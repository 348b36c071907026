/*
 * The player-access calls that the game makes. Those that fetch data report through a Callback,
 * the button calls take the activity that shows the button, and membershipStatus is read as a
 * property without a callback.
 */
package com.netflix.games.player.access

import android.app.Activity
import com.netflix.games.Callback
import com.netflix.games.NetflixResult

/** The player-access API that the game calls; results come back on the main thread. */
interface AccessApi {
    val membershipStatus: NetflixResult<MembershipStatus>

    fun getPlayerAuthorizationCode(callback: Callback<String>)

    fun getPlayerTransferInfo(callback: Callback<PlayerTransferInfo>)

    fun hideNetflixAccessButton(activity: Activity)

    fun presentUpgradeMembership()

    fun registerEventHandler(handler: EventHandler)

    fun unregisterEventHandler(handler: EventHandler)

    fun requestPlayerAccess(callback: Callback<PlayerAccessInfo>)

    fun showNetflixAccessButton(activity: Activity)

    fun showNetflixAccessButton(activity: Activity, location: Location)

    /**
     * Deprecated; the IDE offers requestPlayerAccess() as its replacement.
     */
    @Deprecated(message = "Use requestPlayerAccess instead", replaceWith = ReplaceWith("requestPlayerAccess()"))
    fun showNetflixAccessUIIfNecessary()
}
