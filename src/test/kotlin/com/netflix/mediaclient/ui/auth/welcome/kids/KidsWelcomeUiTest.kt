/*
 * Renders KidsWelcomeUi alone inside a ComponentActivity, with a billboard URL that cannot load,
 * and records each callback as a string. It checks that the billboard is reported not visible and
 * that next and privacy reach their handlers, in that order.
 */
package com.netflix.mediaclient.ui.auth.welcome.kids

import androidx.compose.ui.test.assertIsDisplayed
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KidsWelcomeUiTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun aBillboardThatFailsToLoadIsReportedNotVisibleAndNextAndPrivacyReachTheirHandlers() {
        val events = mutableListOf<String>()
        compose.setContent {
            // The provider supplies an ImageRepository built for the rule's activity to the UI
            // inside it.
            ImageRepositoryProvider(ImageRepository.forActivity(compose.activity)) {
                KidsWelcomeUi(
                    onNextClick = { events += "next" },
                    onPrivacyClick = { events += "privacy" },
                    imageUrl = "https://images.invalid/billboard.gif",
                    defaultKidsImageUrl = null,
                    onBillboardVisible = { events += "billboard visible $it" },
                )
            }
        }
        // Glide finds no server at the billboard's address.
        compose.waitUntil(20_000) { events.isNotEmpty() }
        compose.onNodeWithTag("header").assertIsDisplayed()
        compose.onNodeWithTag("next_button").performClick()
        compose.onNodeWithText("Privacy").performClick()

        // distinct drops repeated reports of the same value and keeps first-seen order, so the
        // list still checks that the visibility report came before both clicks.
        assertEquals(listOf("billboard visible false", "next", "privacy"), events.distinct())
    }
}
