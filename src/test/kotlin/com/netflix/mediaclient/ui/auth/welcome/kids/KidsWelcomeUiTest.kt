package com.netflix.mediaclient.ui.auth.welcome.kids

import android.graphics.Bitmap
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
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
import com.bumptech.glide.load.resource.gif.GifDrawable
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class KidsWelcomeUiTest {
    @get:Rule
    val compose = createComposeRule()

    private val unreachable = object : ImageRepository {
        override suspend fun loadBitmap(url: String): Bitmap = throw IOException("no image at $url")
        override suspend fun loadDrawable(url: String): GifDrawable = throw IOException("no image at $url")
        override suspend fun fetchBitmap(url: String): Bitmap = throw IOException("no image at $url")
    }

    @Test
    fun aBillboardThatFailsToLoadIsReportedNotVisibleAndNextAndPrivacyReachTheirHandlers() {
        val events = mutableListOf<String>()
        compose.setContent {
            ImageRepositoryProvider(unreachable) {
                KidsWelcomeUi(
                    onNextClick = { events += "next" },
                    onPrivacyClick = { events += "privacy" },
                    imageUrl = "https://images.example/billboard.gif",
                    defaultKidsImageUrl = null,
                    onBillboardVisible = { events += "billboard visible $it" },
                )
            }
        }
        compose.waitForIdle()
        compose.onNodeWithTag("header").assertIsDisplayed()
        compose.onNodeWithTag("next_button").performClick()
        compose.onNodeWithText("Privacy").performClick()

        assertEquals(listOf("billboard visible false", "next", "privacy"), events.distinct())
    }
}
