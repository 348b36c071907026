/*
 * Drives the native blocked players screen under Robolectric. SocialUi.openBlockedPlayers asks the
 * game to start BlockedPlayersActivity, and the test builds that activity from the intent
 * ExampleStart captured. The test then waits on the Compose tree through idleUntil and acts on the
 * rows. One test checks that the list matches the server's blocks and that Unblock removes both
 * the row and the block. The other has the block lifted on the server before the tap, then checks
 * that the row stays listed and its button becomes enabled again.
 */
package com.netflix.games.social

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.onChildAt
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.onParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.social.ui.navigation.SocialUi
import com.netflix.nfgsdk.standin.AccountState
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The native blocked players screen as the SDK opens it (the stand-in's config asks for the NATIVE social experience),
 * from the start: the signed-in player Ann (owner-1) has blocked p2 and p3 on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class BlockedPlayersActivityTest {
    /**
     * An empty rule: Robolectric builds the activity, and the rule only finds and drives its
     * Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val start = ExampleStart()
    private val state = start.social

    @Before
    fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        // Four players exist but only p2 and p3 get blocked, so di#4 is the handle that must not
        // appear.
        listOf("owner-1" to "ana#1", "p2" to "bo#2", "p3" to "cy#3", "p4" to "di#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        // A mutable map that the server removes from on unblock; the tests later read and edit it.
        state.blocks["owner-1"] = ConcurrentHashMap(mapOf("p2" to Instant.now().toString(), "p3" to Instant.now().toString()))
        start.signInBySso("owner-1")
    }

    @After
    fun stop() = start.stop()

    private fun open(): BlockedPlayersActivity {
        SocialUi.openBlockedPlayers(start.game)
        // nextStarted returns the intent the game started, so the activity is built with the
        // extras the SDK passed.
        return Robolectric.buildActivity(BlockedPlayersActivity::class.java, start.nextStarted(BlockedPlayersActivity::class.java)).setup().get()
    }

    /**
     * With shown = false it waits for the text to disappear instead of appear.
     */
    private fun awaitText(text: String, shown: Boolean = true) =
        start.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() == shown }

    /** The rows' texts and buttons are siblings in the list: a player's button follows its handle. */
    private fun unblockButtonOf(handle: String): SemanticsNodeInteraction {
        val list = compose.onNodeWithText(handle).onParent()
        // For children [bo#2, Unblock, cy#3, Unblock], bo#2 is at 0, so its button is child 1.
        val index = list.onChildren().fetchSemanticsNodes().indexOfFirst { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == handle }
        }
        // The assert fails if the next sibling is not an Unblock button, so a changed row layout
        // fails here instead of clicking the wrong node.
        return list.onChildAt(index + 1).assert(hasText("Unblock"))
    }

    @Test
    fun theScreenShowsTheBlockedPlayersFetchedFromTheServerAndUnblockingOneLiftsItsBlock() {
        open()
        awaitText("bo#2")
        compose.onNodeWithText("cy#3").assertExists()
        compose.onNodeWithText("di#4").assertDoesNotExist()

        unblockButtonOf("bo#2").performClick()

        // The row leaves once the unblock has gone through.
        awaitText("bo#2", shown = false)
        compose.onNodeWithText("cy#3").assertExists()
        // Only p3 is still blocked by owner-1 on the server.
        assertEquals(setOf("p3"), state.blocks["owner-1"]!!.keys)
    }

    @Test
    fun anUnblockTheServerRefusesLeavesThePlayerListed() {
        open()
        awaitText("cy#3")
        // The block is lifted elsewhere after the list was fetched: the server answers that p3 is not blocked.
        state.blocks["owner-1"]!!.remove("p3")

        unblockButtonOf("cy#3").performClick()

        // runCatching turns a failed enabled check into another wait until the refused request
        // completes and the button is enabled again.
        start.idleUntil { runCatching { unblockButtonOf("cy#3").assertIsEnabled() }.isSuccess }
        compose.onNodeWithText("cy#3").assertExists()
    }
}
