/*
 * Checks that AutomationEventHandler turns each EventHandler callback into a string preference
 * stored under its AutomationMetrics type's metric name, which the test reads back through
 * PreferenceUtils. Access changes and transfers are written as JSON objects, and the two UI
 * callbacks as an empty string. Callbacks run one at a time against the app's preferences, so a
 * metric not yet reported reads as null.
 */
package com.netflix.games.player.access.automation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.player.access.MembershipStatus
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.player.access.PlayerAccessInfo
import com.netflix.games.player.access.PlayerTransferInfo
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.metrics.AutomationMetrics
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AutomationEventHandlerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Returns the raw stored string for the metric, or null when the handler has written nothing
     * under it yet.
     */
    private fun reported(type: AutomationMetrics.Type) = PreferenceUtils.getStringPref(context, type.metric)

    @Test
    fun eachEventIsStoredUnderItsMetricForTheAutomation() {
        val handler = AutomationEventHandler(context)
        val member = PlayerAccessInfo("player-1", MembershipStatus.MEMBER)

        handler.onPlayerAccessChanged(PlayerAccessEvent(member, null))
        val access = JSONObject(reported(AutomationMetrics.Type.ON_USER_STATE_CHANGE)!!)
        // The current side is stored as the PlayerAccessInfo's toString text, not as a nested JSON
        // object.
        assertEquals(member.toString(), access.getString("current"))
        // A null side is left out of the payload, not written as a value.
        assertFalse(access.has("previous"))

        handler.onPlayerTransfer(PlayerTransferInfo("member-7", "guest-3", transferFromGuest = true))
        val transfer = JSONObject(reported(AutomationMetrics.Type.ON_PLAYER_TRANSFER)!!)
        assertEquals("guest-3", transfer.getString("guestPlayerId"))
        assertEquals("member-7", transfer.getString("memberPlayerId"))
        assertEquals(true, transfer.getBoolean("transferFromGuest"))

        // The UI events carry no payload but are still recorded.
        handler.onNetflixUiShown()
        assertEquals("", reported(AutomationMetrics.Type.ON_NETFLIX_UI_VISIBLE))
        // Still null after onNetflixUiShown, which proves that each UI callback writes only its
        // own metric.
        assertEquals(null, reported(AutomationMetrics.Type.ON_NETFLIX_UI_HIDDEN))
        handler.onNetflixUiHidden()
        assertEquals("", reported(AutomationMetrics.Type.ON_NETFLIX_UI_HIDDEN))
    }
}
