/*
 * Composes ErrorCodeDialog once with the code held in Compose state. It then changes the code and
 * reads the title and description nodes by tag in the unmerged tree, so each assertion sees the
 * recomposed text. A counter on onConfirm checks that one click on OK calls it once.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The social error dialog: the text each error code gets, and its one way out. */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun eachCodeGetsItsTextAndOnlyUnknownCodesShowTheCode() {
        var code: Int? by mutableStateOf(-7)
        var confirmed = 0
        rule.setContent { ErrorCodeDialog(onConfirm = { confirmed++ }, errorCode = code) }
        val title = rule.onNodeWithTag("test_tag_error_dialog_title", useUnmergedTree = true)
        val desc = rule.onNodeWithTag("test_tag_error_dialog_desc", useUnmergedTree = true)

        // -7 gets the no-connection texts.
        title.assertTextEquals("No connection")
        desc.assertTextEquals("Check your internet connection and try again.")

        // -6113 and -6114 get two different friend-limit titles.
        code = -6113
        title.assertTextEquals("Your friend limit is reached")
        code = -6114
        title.assertTextEquals("Friend limit reached")

        // 500 has no text of its own. The generic text is shown with the code added on a second
        // line, and a null code leaves that line out.
        code = 500
        title.assertTextEquals("Something went wrong")
        desc.assertTextEquals("Please try again later.\nError code: 500")
        code = null
        desc.assertTextEquals("Please try again later.")

        rule.onNodeWithTag("test_tag_error_dialog_ok", useUnmergedTree = true).performClick()
        // runOnIdle waits until the click has been handled before the counter is read.
        rule.runOnIdle { assertEquals(1, confirmed) }
    }
}
