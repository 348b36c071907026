package com.netflix.mediaclient.ui.identity

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.webclient.model.leafs.UserProfileImpl
import com.netflix.nfgsdk.R
import java.time.Duration
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The tooltip on the suggest button: it shows over the handle screen (in the overlay, at the button) and counts as shown. */
@RunWith(RobolectricTestRunner::class)
class SuggestTooltipTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun theTooltipShowsOverTheSuggestButtonAndCountsAsShown() {
        val repository = FakeIdentityRepository().apply {
            profile = UserProfileImpl(JSONObject().put("guid", "p1").put("ucid", "p1").put("name", "Ann")).apply { fullHandle = "ann1" }
        }
        val controller = Robolectric.buildActivity(IdentityActivity::class.java, Intent(context, IdentityActivity::class.java))
        ViewModelProvider(controller.get().viewModelStore, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = IdentityViewModel(repository) as T
        })[IdentityViewModel::class.java]
        controller.setup()
        val text = context.getString(R.string.suggest_handle_tooltip_text)

        assertFalse(repository.tooltipShown)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        compose.onNodeWithText(text).assertExists()
        assertTrue(repository.tooltipShown)

        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
}
