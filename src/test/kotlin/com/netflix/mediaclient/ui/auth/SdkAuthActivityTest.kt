/*
 * Checks how SdkAuthActivity chooses its first screen. With the end-of-trial preference set, the
 * plain start shows TrialOverDialogFragment, while the profile gate start skips the dialog and
 * starts ProfilesGateActivity with its reason as an extra. A third test runs a platform with a
 * signed-in account and asks the UI controller twice for the gate with the same reason. It cancels
 * each wait after its SdkAuthActivity starts, and passes only if the second request starts the
 * screen again.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.register.TrialOverDialogFragment
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.standin.AccountState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The sign-in host screen, started as the user agent starts it when a trial has ended, and as SdkUiImpl starts the profile gate (it starts ProfilesGateActivity for that reason). */
@RunWith(RobolectricTestRunner::class)
class SdkAuthActivityTest {
    @Test
    fun anEndedTrialOpensTheEndOfTrialDialog() {
        // Clearing the provider ensures that no platform left over from another test is present
        // when the activity starts.
        NetflixPlatformProvider.netflixPlatformProperty = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        // This preference being true is what marks the trial as ended here.
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", true)
        SdkAuthActivity.startSdkAuthActivity(app, "endOfTrialUi")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Idling lets posted fragment transactions run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(activity.supportFragmentManager.findFragmentByTag(TrialOverDialogFragment.TAG))
    }

    @Test
    fun theProfileGateStartGoesToTheGateEvenWhenATrialHasEnded() {
        NetflixPlatformProvider.netflixPlatformProperty = null
        val app = ApplicationProvider.getApplicationContext<Application>()
        PreferenceUtils.putBooleanPref(app, "nf_user_end_of_trial", true)
        SdkAuthActivity.startSdkAuthActivityForProfileGate(app, ProfileGateReason.ssoTokenSignIn, "showProfileGate")
        val activity = Robolectric.buildActivity(SdkAuthActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(activity.supportFragmentManager.findFragmentByTag(TrialOverDialogFragment.TAG))
        // The gate is started from the host activity, so the host's shadow records it.
        val gate = shadowOf(activity).nextStartedActivity
        assertEquals(ProfilesGateActivity::class.java.name to "ssoTokenSignIn",
            gate.component!!.className to gate.getStringExtra(ProfilesGateActivity.EXTRA_REASON))
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aProfileGateWaitThatEndedLetsTheNextRequestForItsReasonShowTheGate() {
        val start = ExampleStart().start()
        try {
            start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
            start.signInBySso("owner-1")
            val ui = start.userAgent.getPlatformClientContext().getUiController()
            // The second round passes only if the request made after a cancelled wait starts a new
            // SdkAuthActivity.
            repeat(2) {
                val gate = CoroutineScope(Dispatchers.IO).launch { ui.completeShowProfileGateFlow(ProfileGateReason.currentProfileIncomplete) }
                start.nextStarted(SdkAuthActivity::class.java)
                // cancelAndJoin returns only once the waiting coroutine has finished, so the next
                // round begins after the previous wait has fully ended.
                runBlocking { gate.cancelAndJoin() }
            }
        } finally {
            start.stop()
        }
    }
}
