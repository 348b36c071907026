/*
 * Renders the portrait error notice with its gradient under Robolectric and checks, by test tag,
 * that its headline and its explanation show the expected English strings.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ErrorNoticeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theMenuShowsTheLoadingErrorWithItsExplanation() {
        compose.setContent { ErrorNoticePortraitWithGradiant() }
        // onNodeWithTag fails unless exactly one node carries the tag, so each tag must be unique
        // on the notice.
        compose.onNodeWithTag("ErrorNotice_text").assertTextEquals("Something went wrong")
        compose.onNodeWithTag("ErrorNotice_sync_text")
            .assertTextEquals("The games could not be loaded. Check your connection and try again.")
    }
}
