package com.netflix.games.player.access

import android.app.Activity
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.NetflixGames
import com.netflix.mediaclient.service.config.ConfigAgent
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Player access through the example game's start: the game asks for access through the AccessApi that the start
 * hands it, the SDK's screens sign the player in, and the access service checks the player with the games stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class AccessStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val start = ExampleStart()

    @After
    fun tearDown() = start.stop()

    /** The game's event handler: what it heard, in order. */
    private class GameHandler : EventHandler {
        val heard = mutableListOf<String>()

        override fun onPlayerAccessChanged(event: PlayerAccessEvent) {
            heard += "access ${event.current?.playerId}"
        }

        override fun onPlayerTransfer(transfer: PlayerTransferInfo) {
            heard += "transfer"
        }

        override fun onNetflixUiShown() {
            heard += "shown"
        }

        override fun onNetflixUiHidden() {
            heard += "hidden"
        }
    }

    @Test
    fun aSignedOutPlayerSignsInTheGameHearsOfItAndTheServerGrantsTheSlot() {
        start.start()
        start.addAccount("ann@example.com", "secret-1", AccountState.Profile("owner-1", "Ann", handle = "ann_1"))
        val game = NetflixGames.getInstance().accessApi!!
        val handler = GameHandler()
        game.registerEventHandler(handler)

        val access = start.signIn(compose, "ann@example.com", "secret-1", "Ann")
        val player = start.userAgent.getCurrentPlayerId()!!
        assertEquals(player, access.data!!.playerId)
        start.idleUntil { "hidden" in handler.heard }
        // The SDK's screens showed and hid once, and the profile selected on the gate was the access change.
        assertEquals(listOf("shown", "access $player", "hidden"), handler.heard)
        // The activated profile was checked with the server: it holds an online slot for this game-play session.
        assertEquals(1, start.accounts.sessions["owner-1"]!!.size)

        // Asked again, the game gets the player at once, with no SDK screen.
        assertEquals(player, result { game.requestPlayerAccess(it) }.data!!.playerId)
        assertNull(shadowOf(start.app).nextStartedActivity)
    }

    @Test
    fun aHandleThatIsSetIsTheCurrentProfilesAndMakesThePlayerReady() {
        start.start()
        start.accounts.add(AccountState.Account("owner-2", listOf(AccountState.Profile("owner-2", "Bo"))))
        start.signInBySso("owner-2")
        val game = NetflixGames.getInstance().accessApi!!
        assertEquals(-3, result { game.getPlayerTransferInfo(it) }.error!!.code)

        start.await { start.userAgent.setHandle("bo_2") }
        assertEquals("bo_2", start.userAgent.getCurrentProfile()!!.fullHandle)
        // The player is ready: what is missing now is a guest's progress to transfer.
        assertNotEquals(-3, result { game.getPlayerTransferInfo(it) }.error?.code)
    }

    @Test
    fun onceTheFirstCheckHasRunTheGameComingToTheForegroundRefreshesTheConfig() {
        val config = start.start().platform.agentRegistry.findAgent(ConfigAgent::class.java)!!
        assertTrue(config.socialEnabled())
        // The game's first call makes the service, whose first check runs at once.
        start.await { (NetflixGames.getInstance().accessApi as AccessClientImpl).refresh() }

        start.discovery.entitlements["SOCIAL"] = false
        start.gameController.pause().stop()
        val end = System.currentTimeMillis() + 10_000
        while (config.socialEnabled()) {
            assertTrue("no refresh on foreground", System.currentTimeMillis() < end)
            // The game's activity comes to the foreground and goes back.
            Robolectric.buildActivity(Activity::class.java).setup().pause().stop()
            Thread.sleep(50)
        }
    }
}
