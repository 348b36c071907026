/*
 * Composes HandleSearchField either with a lambda that collects the UiEvents it sends or with a
 * LoadState held in Compose state. It drives the text field, found by its tag, through text input,
 * replacement and the IME action. One test checks that only a non-blank handle is sent as
 * SearchByHandle. The other changes the error code in the state, checks which message shows, and
 * checks that editing the handle hides it.
 */
package com.netflix.games.social.ui.components.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.netflix.games.Error
import com.netflix.games.social.ui.LoadState
import com.netflix.games.social.ui.screens.addfriends.AddFriendsUiEvent
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.common.compose.UiEvent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The find-friends handle search: what it sends and which lookup errors it shows. */
@RunWith(RobolectricTestRunner::class)
class HandleSearchFieldTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * This is a getter, so each use finds the node again in the current tree.
     */
    private val field get() = rule.onNodeWithTag("test_tag_search_by_handle_input_field")

    @Test
    fun searchSendsTheTypedHandleButNotABlankOne() {
        val events = mutableListOf<UiEvent>()
        rule.setContent { HandleSearchField({ events += it }, uiState = LoadState.Idle) }

        field.performTextInput("   ")
        // Submitting three spaces with the IME action sends nothing.
        field.performImeAction()
        rule.runOnIdle { assertEquals(emptyList<UiEvent>(), events) }

        // The replacement swaps out the spaces entirely, so exactly "ana#1" is sent, once.
        field.performTextReplacement("ana#1")
        field.performImeAction()
        rule.runOnIdle { assertEquals(listOf<UiEvent>(AddFriendsUiEvent.SearchByHandle("ana#1")), events) }
    }

    @Test
    fun lookupErrorsShowTheirMessageUntilTheHandleIsEdited() {
        // The state starts as an Error built from the value of SOCIAL_INTERNAL_PLAYER_NOT_FOUND.
        var state: LoadState<Unit> by mutableStateOf(LoadState.Error(Error(StatusCode.SOCIAL_INTERNAL_PLAYER_NOT_FOUND.getValue())))
        rule.setContent { HandleSearchField({}, uiState = state) }
        rule.onNodeWithText("No player has this game handle.").assertExists()

        state = LoadState.Error(Error(StatusCode.SOCIAL_INTERNAL_PLAYER_CANNOT_SEARCH_FOR_SELF.getValue()))
        rule.onNodeWithText("This is your own game handle.").assertExists()

        // An edit hides the last search's error; other lookup failures have no message.
        field.performTextInput("b")
        rule.onNodeWithText("This is your own game handle.").assertDoesNotExist()
        field.performImeAction()
        state = LoadState.Error(Error(StatusCode.SOCIAL_INTERNAL_PLAYER_LOOKUP_FAILED.getValue()))
        rule.onNodeWithText("No player has this game handle.").assertDoesNotExist()
        rule.onNodeWithText("This is your own game handle.").assertDoesNotExist()
    }
}
