/*
 * Renders PlayerRow inside ImageRepositoryProvider with placeholderRepository, with the player
 * held in Compose state. The test replaces the player through copy() and checks which text lines
 * exist after each recomposition. One test covers presence, relationship, a blank game title and
 * the status text. The other covers the SUGGESTED relationship with and without SAME_ACCOUNT
 * evidence.
 */
package com.netflix.games.social.ui.components.player

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.netflix.games.social.db.SocialRelationship
import com.netflix.games.social.ui.models.PresenceState
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.imageloader.placeholderRepository
import com.netflix.nfgsdk.internal.graphql.data.type.InGameEventBase
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The social list row: which of its lines show for which player. */
@RunWith(RobolectricTestRunner::class)
class PlayerRowTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun theGameShowsOnlyForAnAvailableFriendAndTheStatusWhenThereIsOne() {
        var player by mutableStateOf(
            SocialPlayer("ana", null, PresenceState.Available, SocialRelationship.CONNECTED, gameTitle = "Chess", statusText = "Online"),
        )
        rule.setContent { ImageRepositoryProvider(placeholderRepository) { PlayerRow(player = player) } }
        rule.onNodeWithText("Playing Chess").assertExists()
        rule.onNodeWithText("Online").assertExists()
        // A text "A" is also expected, the first letter of ana in upper case.
        rule.onNodeWithText("A").assertExists()

        // Away hides the game line, and a null statusText hides the status line.
        player = player.copy(presence = PresenceState.Away, statusText = null)
        rule.onNodeWithText("Playing Chess").assertDoesNotExist()
        rule.onNodeWithText("Online").assertDoesNotExist()

        // Available again but as an incoming invite: the game line stays hidden, so it needs a
        // CONNECTED friend as well as Available.
        player = player.copy(presence = PresenceState.Available, relationship = SocialRelationship.INCOMING_INVITE)
        rule.onNodeWithText("Playing Chess").assertDoesNotExist()
        // A game title of only spaces counts as none, so no text containing "Playing" remains.
        player = player.copy(relationship = SocialRelationship.CONNECTED, gameTitle = "  ")
        rule.onNodeWithText("Playing", substring = true).assertDoesNotExist()
    }

    @Test
    fun aSuggestedPlayerOnTheSameAccountSaysSo() {
        var player by mutableStateOf(
            SocialPlayer("bo", null, PresenceState.NA, SocialRelationship.SUGGESTED, evidence = listOf(InGameEventBase.SAME_ACCOUNT)),
        )
        rule.setContent { ImageRepositoryProvider(placeholderRepository) { PlayerRow(player = player) } }
        // A SUGGESTED player with SAME_ACCOUNT evidence shows the account line.
        rule.onNodeWithText("On your account").assertExists()

        // The line needs both conditions: empty evidence hides it, and so does the same evidence
        // on a CONNECTED player.
        player = player.copy(evidence = emptyList())
        rule.onNodeWithText("On your account").assertDoesNotExist()
        player = player.copy(relationship = SocialRelationship.CONNECTED, evidence = listOf(InGameEventBase.SAME_ACCOUNT))
        rule.onNodeWithText("On your account").assertDoesNotExist()
    }
}
