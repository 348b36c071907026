package com.netflix.games.social

import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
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
import org.robolectric.annotation.Config

/**
 * The native friends list as the SDK opens it (the stand-in's config asks for the NATIVE social experience), and the
 * find-friends screen it leads to, from the start: Ann (ann#1) is signed in.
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

    private fun open(): FriendsListActivity {
        SocialUi.openFriends(start.game)
        return Robolectric.buildActivity(FriendsListActivity::class.java, start.nextStarted(FriendsListActivity::class.java)).setup().get()
    }

    /** Waits until [text] shows (at most 20 s) and fails if it does not. */
    private fun awaitText(text: String) {
        start.idleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun theFriendsListShowsTheFriendsFetchedFromTheServer() {
        listOf("p-bo" to "bo#2", "p-cy" to "cy#3", "p-dan" to "dan#4").forEach { (id, handle) -> state.addPlayer(id, handle) }
        state.players["p-bo"]!!.presence = "ONLINE"
        listOf("p-bo", "p-cy").forEach { state.sendInvitation("owner-1", it); state.acceptInvitation("owner-1", it) }

        open()

        // A row shows its friend's picture, here (no picture) the first letter of the handle.
        awaitText("B")
        compose.onNodeWithText("C").assertExists()
        compose.onNodeWithText("D").assertDoesNotExist()
    }

    @Test
    fun offlineTheHintRetriesAndWithoutFriendsTheEmptyStateOpensFindFriends() {
        start.online(false)
        val activity = open()
        awaitText("You're offline")

        start.online(true)
        compose.onNodeWithText("Try again").performClick()
        awaitText("No friends yet")
        compose.onNodeWithText("Add friends").performClick()
        start.idleUntil { shadowOf(activity).peekNextStartedActivity() != null }

        assertEquals(FindFriendsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun findFriendsShowsThePlayerOfAHandleAndNamesAnUnknownHandleInTheField() {
        state.addPlayer("p-bo", "bo#2")
        FindFriendsActivity.start(start.game)
        Robolectric.buildActivity(FindFriendsActivity::class.java, start.nextStarted(FindFriendsActivity::class.java)).setup()
        val field = compose.onNodeWithTag("test_tag_search_by_handle_input_field")

        field.performTextInput("zed#9")
        field.performImeAction()
        awaitText("No player has this game handle.")

        field.performTextClearance()
        field.performTextInput("bo#2")
        field.performImeAction()
        awaitText("B")
        compose.onNodeWithText("No player has this game handle.").assertDoesNotExist()
    }
}
