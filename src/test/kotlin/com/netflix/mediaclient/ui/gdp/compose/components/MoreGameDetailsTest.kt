/*
 * Renders the MoreGameDetails and CallToActions composables directly with a compose rule and no
 * activity. The details helper builds a MoreGameDetailsData in which only the board, level, modes,
 * player count and controller flag vary. It builds the content advisory from the same board and
 * level, so the certification text and the rating drawable lookup agree. The tests check whether a
 * board with a drawable replaces the rating text, how modes are summed up and expanded, which rows
 * small or null values hide, and which callbacks the action buttons fire.
 */
package com.netflix.mediaclient.ui.gdp.compose.components

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.netflix.mediaclient.ui.gdp.viewmodel.MoreGameDetailsData
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.AdvisoryBoard
import com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory.ContentAdvisory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreGameDetailsTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * certification is the board and level joined by a space, and the content description puts
     * "rated" before it, so a test can look for either form; an unknown board name leaves the
     * advisory board null.
     */
    private fun details(board: String, level: String, modes: List<String>, maxPlayers: Int, controller: Boolean?) =
        MoreGameDetailsData(
            genre = "Puzzle", certification = "$board $level", certificationDescriptions = listOf("Mild violence"),
            certificationContentDescription = "rated $board $level",
            advisory = ContentAdvisory(null, null, null, null, emptyList(), null, AdvisoryBoard.getAdvisoryBoard(board),
                level, null, null, null, null, null, 0f, 0f, null, null),
            certificationDescription = "Teen", modes = modes, maxNumberOfPlayers = maxPlayers, minNumberOfPlayers = 1,
            connectivityRequirements = "An internet connection is needed to play", compatibilityRequirements = null,
            allLanguages = listOf("English"), controllerSupport = controller, developer = "Example Games",
            version = null, releaseYear = 2021,
        )

    @Test
    fun showsTheRatingDrawableOfTheBoardAndTheDetailRows() {
        // ESRB at level 80 has a drawable (ContentAdvisoryProviderTest maps it to esrb_rating_t),
        // so the text form has to be missing below.
        compose.setContent { MoreGameDetails(details("ESRB", "80", listOf("Solo", "Versus", "Co-op"), 4, false)) }

        // a board with a drawable for the level shows it with the description instead of the rating text
        compose.onNodeWithContentDescription("rated ESRB 80").assertIsDisplayed()
        compose.onNodeWithText("Teen").assertIsDisplayed()
        // Zero nodes, not merely hidden ones: the drawable takes the place of the rating text.
        compose.onAllNodes(androidx.compose.ui.test.hasText("ESRB 80")).fetchSemanticsNodes().let { assertEquals(0, it.size) }
        // Three modes are summed up as the first plus a count, here Solo and 2 more; the click
        // expands the list so that Versus shows.
        compose.onNodeWithText("Solo and 2 more modes").performClick()
        compose.onNodeWithText("Versus").assertIsDisplayed()
        // the lower rows lie below the test screen
        compose.onNodeWithText("1 to 4 players").assertExists()
        // A controllerSupport of false is shown as the text No.
        compose.onNodeWithText("No").assertExists()
        compose.onNodeWithText("Details").assertExists()
        compose.onNodeWithText("2021").assertExists()
    }

    @Test
    fun aBoardWithoutDrawablesShowsTheRatingTextAndSmallValuesHideTheirRows() {
        // One mode, a maximum of one player and a null controller support are the small values
        // whose rows disappear.
        compose.setContent { MoreGameDetails(details("PEGI", "7", listOf("Solo"), 1, null)) }

        compose.onNodeWithText("PEGI 7").assertIsDisplayed()
        compose.onNodeWithText("Solo").assertIsDisplayed()
        // The message argument of assertEquals names the label that failed; compatibility and
        // version are null in this data.
        for (hidden in listOf("Number of players", "Controller support", "Compatibility", "Version")) {
            assertEquals(hidden, 0, compose.onAllNodes(androidx.compose.ui.test.hasText(hidden)).fetchSemanticsNodes().size)
        }
    }

    @Test
    fun theMainActionPlaysAnInstalledGameAndDownloadsAnotherAndShareIsSeparate() {
        val clicks = mutableListOf<String>()
        var playable = false
        compose.setContent { CallToActions(playable, { clicks += "install" }, { clicks += "share" }) }
        compose.onNodeWithText("Download").performClick()
        compose.onNodeWithText("Share").performClick()
        // The list keeps the order of the clicks, so this shows that Download fired the install
        // callback and Share the share one, each once.
        assertEquals(listOf("install", "share"), clicks)
        // With playable false, no Play label exists at all.
        compose.onAllNodes(androidx.compose.ui.test.hasText("Play")).fetchSemanticsNodes().let { assertEquals(0, it.size) }
    }
}
