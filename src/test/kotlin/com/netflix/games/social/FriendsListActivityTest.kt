/*
 * Opens the native friends screens through SocialUi.openFriends and FindFriendsActivity.start, and
 * builds each activity from the intent the game started. The tests then act through Compose
 * semantics, while idleUntil waits on the UI or on the social state that ExampleStart holds.
 * Players, friendships and invitations are seeded in that state before opening, and the result of
 * each action is read back from it. Connectivity is switched with start.online, and the friends
 * screen is taken through pause, stop, start and resume so it picks up the change.
 */
package com.netflix.games.social

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.social.ui.navigation.SocialUi
import com.netflix.nfgsdk.standin.AccountState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The native friends list as the SDK opens it (the stand-in's config asks for the NATIVE social experience), and the
 * find-friends screen it leads to, from the start: Ann (ann#1) is signed in. A player's row opens their sheet, whose
 * actions reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [WidevineDevice::class])
class FriendsListActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val start = ExampleStart()
    private val state = start.social

    @Before
    fun signIn() {
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        state.addPlayer("owner-1", "ann#1")
        start.signInBySso("owner-1")
    }

    @After
    fun stop() = start.stop()

    /**
     * Returns the controller rather than the activity, so a test can take the screen through its
     * lifecycle.
     */
    private fun open(): ActivityController<FriendsListActivity> {
        SocialUi.openFriends(start.game)
        return Robolectric.buildActivity(FriendsListActivity::class.java, start.nextStarted(FriendsListActivity::class.java)).setup()
    }

    /** Waits until [text] shows (at most 60 s) and fails if it does not. */
    private fun awaitText(text: String) {
        start.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }

    /** Taps [action] on the sheet that shows, and waits until the sheet has closed and handed the action on. */
    private fun tapOnSheet(action: String) {
        awaitText(action)
        compose.onNodeWithText(action).performClick()
        // The action's text vanishing is the sign that the sheet has closed.
        start.idleUntil { compose.onAllNodesWithText(action).fetchSemanticsNodes().isEmpty() }
    }

    private fun assertOpensFindFriends(activity: FriendsListActivity) {
        // peekNextStartedActivity leaves the intent in place while waiting; nextStartedActivity
        // then takes it.
        start.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(FindFriendsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theFriendsListShowsEachFriendsHandleAndAFriendsSheetRemovesThem() {
        listOf("p-bo" to "bo#2", "p-cy" to "cy#3", "p-dan" to "dan#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        // Friendship is made by invitation and acceptance, as for real players; dan#4 stays a
        // stranger and must not be listed.
        listOf("p-bo", "p-cy").forEach { state.sendInvitation("owner-1", it); state.acceptInvitation("owner-1", it) }

        val activity = open().get()
        awaitText("bo#2")
        compose.onNodeWithText("cy#3").assertExists()
        compose.onNodeWithText("dan#4").assertDoesNotExist()
        compose.onNodeWithText("My friends").assertExists()
        compose.onNodeWithText("Add friends").performClick()
        // The friends screen stays built, so the test can keep tapping its rows afterwards.
        assertOpensFindFriends(activity)

        compose.onNodeWithText("cy#3").performClick()
        tapOnSheet("Remove friend")
        // Two friendships drop to one once the removal reaches the server state.
        start.idleUntil { state.friendships.size == 1 }

        // A friendship is stored as the set of its two players, so only owner-1 with p-bo remains.
        assertEquals(listOf(setOf("owner-1", "p-bo")), state.friendships.map { it.players })
    }

    @Test
    fun offlineWithoutFriendsTheOfflineScreenShowsAndOnlineTheEmptyStateOpensFindFriends() {
        // Offline before opening, with no friends fetched yet.
        start.online(false)
        val controller = open()
        awaitText("You're offline")

        // The screen reads the connectivity again as it comes back to the front.
        start.online(true)
        controller.pause().stop().start().resume()
        // The empty state shows because owner-1 has no friends.
        awaitText("No friends yet")
        compose.onNodeWithText("Add friends").performClick()

        assertOpensFindFriends(controller.get())
    }

    @Test
    fun findFriendsNamesAnUnknownHandleAndInvitesThePlayerOfAHandleFromTheirSheet() {
        state.addPlayer("p-bo", "bo#2")
        FindFriendsActivity.start(start.game)
        // Built directly with start.game, not reached from the friends screen.
        Robolectric.buildActivity(FindFriendsActivity::class.java, start.nextStarted(FindFriendsActivity::class.java)).setup()
        // Found by test tag, since the field has no fixed text to match.
        val field = compose.onNodeWithTag("test_tag_search_by_handle_input_field")

        field.performTextInput("zed#9")
        // The IME action submits the typed handle as a search.
        field.performImeAction()
        // An unknown handle yields this message rather than a row.
        awaitText("No player has this game handle.")

        field.performTextClearance()
        field.performTextInput("bo#2")
        field.performImeAction()
        // The player's row, not the field that holds the handle.
        val row = hasText("bo#2") and !hasSetTextAction()
        // The row matcher excludes the field, which also holds the text bo#2 after input.
        start.idleUntil { compose.onAllNodes(row).fetchSemanticsNodes().isNotEmpty() }
        // The earlier not-found message goes once a match is shown.
        compose.onNodeWithText("No player has this game handle.").assertDoesNotExist()
        compose.onNode(row).performClick()
        tapOnSheet("Add friend")
        start.idleUntil { state.invitations.isNotEmpty() }

        // The sheet's action sends an invitation from owner-1 to p-bo.
        assertEquals(listOf("owner-1" to "p-bo"), state.invitations.map { it.senderId to it.receiverId })
    }
}
