package com.netflix.mediaclient.ui.auth.welcome

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.util.PreferenceUtils
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The welcome, where the sign-in host starts for a player with no sign-up step stored and no ended trial. */
@RunWith(RobolectricTestRunner::class)
class WelcomeDialogFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theWelcomeLeadsToTheSignIn() {
        NetflixPlatformProvider.netflixPlatformProperty = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", false)
        SdkAuthActivity.startSdkAuthActivity(app, "signIn")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))

        compose.onNodeWithTag("next_button").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        assertTrue(viewModel.savedStateHandle.get<SdkAuthViewModel.AuthFlow>("KEY_STATE_AUTH_FLOW") is SdkAuthViewModel.AuthFlow.LOGIN)
        assertNull(activity.supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG))
    }
}
