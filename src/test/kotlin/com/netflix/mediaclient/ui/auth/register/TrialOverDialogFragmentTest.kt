/*
 * Checks the end-of-trial dialog inside a bare FragmentActivity under Robolectric. The test sets
 * the end-of-trial preference, fetches the activity-scoped SdkAuthViewModel, shows the dialog and
 * clicks its primary button. It then expects the preference cleared, the saved auth flow set to
 * LOGIN and the dialog removed.
 */
package com.netflix.mediaclient.ui.auth.register

import android.os.Looper
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The end-of-trial dialog: continuing accepts the end of the trial and leads the shared view model to the sign-in. */
@RunWith(RobolectricTestRunner::class)
class TrialOverDialogFragmentTest {
    @Test
    fun continuingAcceptsTheTrialEndAndLeadsToTheSignIn() {
        // The platform property is static, so it is cleared first; a value left by another test in
        // the same process would otherwise still be seen here.
        NetflixPlatformProvider.netflixPlatformProperty = null
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        PreferenceUtils.putBooleanPref(activity, "nf_user_end_of_trial", true)
        // Built with the activity as owner, so this is the instance whose saved state the click is
        // expected to change.
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity)).get(SdkAuthViewModel::class.java)
        val dialog = TrialOverDialogFragment()
        dialog.show(activity.supportFragmentManager, "trial-over")
        // Runs the pending fragment transaction; until then the dialog has no view and requireView
        // would throw.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<Button>(R.id.primary_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(PreferenceUtils.getBooleanPref(activity, "nf_user_end_of_trial"))
        assertTrue(viewModel.savedStateHandle.get<SdkAuthViewModel.AuthFlow>("KEY_STATE_AUTH_FLOW") is SdkAuthViewModel.AuthFlow.LOGIN)
        assertFalse(dialog.isAdded)
    }
}
