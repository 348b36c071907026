/*
 * Composes CountBadge and PresenceStatusDot inside tagged Boxes and measures each Box in root
 * coordinates, so the checks cover the space the component takes up. The count is held in Compose
 * state, so setting it recomposes the same badge before the second measurement.
 */
package com.netflix.games.social.ui.components.common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.height
import androidx.compose.ui.unit.width
import com.netflix.games.social.ui.models.PresenceState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invite count badge's shape rule and the presence dot's NA case. */
@RunWith(RobolectricTestRunner::class)
class CountBadgeTest {
    @get:Rule
    val rule = createComposeRule()

    @Test
    fun aSingleDigitIsRoundAndTwoDigitsWidenThePillByItsHeight() {
        var count by mutableIntStateOf(3)
        rule.setContent { Box(Modifier.testTag("badge")) { CountBadge(count) } }
        // The badge's own text node is found by its tag in the unmerged tree, because the Box's
        // tag marks only the outer node.
        rule.onNodeWithTag("test_tag_incoming_invite_count", useUnmergedTree = true).assertTextEquals("3")
        val single = rule.onNodeWithTag("badge").getBoundsInRoot()
        // With one digit, width equals height, which makes the badge round.
        assertEquals(single.height, single.width)

        count = 12
        val double = rule.onNodeWithTag("badge").getBoundsInRoot()
        // With 12 the width must be at least height plus height; for example, a height of 20 needs
        // a width of 40 or more.
        assertTrue(double.width >= double.height + double.height)
    }

    @Test
    fun anUnknownPresenceDrawsNothing() {
        rule.setContent { Box(Modifier.testTag("dot")) { PresenceStatusDot(status = PresenceState.NA) } }
        val bounds = rule.onNodeWithTag("dot").getBoundsInRoot()
        // A zero-width Box shows that PresenceStatusDot lays out nothing for NA.
        assertEquals(0f, bounds.width.value)
    }
}
