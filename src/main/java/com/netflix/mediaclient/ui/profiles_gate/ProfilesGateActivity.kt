/*
 * Hosts a profile picker that a caller launches for a result and that the back button cannot
 * dismiss. Two view models feed it. The gate model emits selection, loading, error and
 * handle-creation events, and the PIN model emits events for the PIN dialog. onCreate observes
 * both and routes them through handleGateEvent and handlePinEvent. Fragments are found again by
 * fixed string tags, so the gate fragment and the PIN dialog must be added under exactly those
 * tags. Leaving after a profile choice first passes through an optional notification permission
 * prompt, and every exit goes through finish, which reports RESULT_OK.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.ErrorType
import com.netflix.fcm.MessagingConfig as NotificationSettings
import com.netflix.games.cl.ClErrorReporter as ClEventLogger
import com.netflix.games.cl.DefaultClLogger as CompositeClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.config.ServiceConfig
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NotificationPermissionStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.StringConstants
import com.netflix.mediaclient.util.build as StatusCodeFormatter
import com.netflix.nfgsdk.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class ProfilesGateActivity : SdkBaseActivity() {
    private val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity
    private val clEventLogger = ClEventLogger(CompositeClLogger())
    /**
     * Assigned in onCreate; onResume, the event handlers and the error dialog actions all read it,
     * so it must not be touched before onCreate runs.
     */
    private lateinit var viewModel: ProfilesGateViewModel
    private lateinit var profilePinViewModel: ProfilePinViewModel
    /**
     * Created in onCreate so that it exists before requestNotificationPermission calls launch on
     * it.
     */
    internal lateinit var permissionLauncher: ActivityResultLauncher<String>

    companion object {
        const val TAG = "ProfilesGateActivity"
        const val REQUEST_CODE = 9091
        const val EXTRA_REASON = "reason"

        // Starts the gate with REQUEST_CODE. The reason travels as its enum name under
        // EXTRA_REASON and is left out entirely when null, so a reader must treat a missing extra
        // as no reason.
        fun startProfilesGatesActivityForResult(
            activity: Activity,
            reason: ProfileGateReason? = null,
            sessionKey: String,
        ) {
            val intent = Intent(activity, ProfilesGateActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, sessionKey)
            if (reason != null) {
                intent.putExtra(EXTRA_REASON, reason.name)
            }
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    override fun getUiScreen() = AppView.profilesGate

    override fun getNetflixActivityName() = netflixActivityName

    override fun getNetflixActivityResult() = NetflixActivityResult.EndUiFlow

    override fun onBackPressed() {
        // Prevent back button press to dismiss the activity.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        permissionLauncher = NotificationPermissionStateManager
            .createPermissionRequestLauncher(this)

        // Observed with this activity as owner; each event is handed to handleGateEvent.
        viewModel = ViewModelProvider(
            this,
            ProfilesGateViewModelFactory()
        )[ProfilesGateViewModel::class.java].also { profilesGateViewModel ->
            profilesGateViewModel.navigateTo.observe(this) {
                handleGateEvent(it)
            }
        }

        profilePinViewModel = ViewModelProvider(
            this,
            ProfilePinViewModelFactory()
        )[ProfilePinViewModel::class.java].also { pinViewModel ->
            pinViewModel.navigateTo.observe(this) {
                handlePinEvent(it)
            }
        }

        setContentView(R.layout.profiles_gate_activity)

        // Only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a duplicate. commitNow makes the
        // fragment findable by its tag at once, and the event handlers rely on that lookup.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfilesGateFragment.newInstance(), "ProfilesGateFragment_TAG")
                .commitNow()
        }

        // Walks the platform's agent registry to the ServiceConfig agent and asks it for a metrics
        // collector. If the platform property or its registry is null, nothing is collected. If
        // the registry has no ServiceConfig agent, requireNotNull throws here.
        val interactionMetricsCollector = NetflixPlatformProvider.netflixPlatformProperty
            ?.agentRegistry
            ?.let { serviceManager ->
                requireNotNull(serviceManager.findAgent(ServiceConfig::class.java)) as ServiceConfig
            }
            ?.addMetricsCollector()
        interactionMetricsCollector?.collect()
    }

    /**
     * Reloads the list every time the activity comes back to the foreground, and does so before
     * the superclass resume runs.
     */
    override fun onResume() {
        viewModel.refreshProfilesList()
        super.onResume()
    }

    /**
     * Covers every exit, so the caller always receives RESULT_OK, whether a profile was chosen or
     * the model sent Close.
     */
    override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Runs onComplete at once when the default push consent flow is disabled or the device is
     * below Android 13, where POST_NOTIFICATIONS is not a runtime permission. Otherwise it waits
     * for the permission outcome and then runs onComplete on the main thread. The returned flag is
     * ignored, so a refusal still continues.
     */
    private fun promptForNotificationPermissionIfNecessary(onComplete: () -> Unit) {
        if (NotificationSettings.isDefaultPushConsentFlowDisabled() ||
            Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
        ) {
            onComplete()
        } else {
            lifecycleScope.launch {
                requestNotificationPermission()
                withContext(Dispatchers.Main) { onComplete() }
            }
        }
    }

    /**
     * Returns true at once when POST_NOTIFICATIONS is already granted. Otherwise it first launches
     * a collector for the notification permission flow and then shows the system request. The
     * coroutine stays suspended until that flow emits, and resumes with the first status.
     */
    private suspend fun requestNotificationPermission(): Boolean = withContext(Dispatchers.IO) {
        suspendCancellableCoroutine { continuation ->
            when (PackageManager.PERMISSION_GRANTED) {
                ContextCompat.checkSelfPermission(
                    this@ProfilesGateActivity,
                    Manifest.permission.POST_NOTIFICATIONS
                ) -> {
                    continuation.resume(true)
                }

                else -> {
                    // take(1) ends the collection after one status, so the continuation is resumed
                    // only once.
                    launch {
                        NotificationPermissionStateManager.notificationPermissionFlow()
                            .take(1)
                            .collect { permissionStatus ->
                                continuation.resume(permissionStatus)
                            }
                    }

                    permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * ProfileSelected and NavigateToHandleFlow pass through the permission prompt before closing
     * or opening handle creation. Close finishes directly.
     */
    private fun handleGateEvent(event: ProfilesGateViewModel.Event) {
        when (event) {
            ProfilesGateViewModel.Event.Close -> finish()
            ProfilesGateViewModel.Event.ProfileSelected -> promptForNotificationPermissionIfNecessary { closeActivity() }
            is ProfilesGateViewModel.Event.NavigateToHandleFlow -> promptForNotificationPermissionIfNecessary { showHandleCreationFlow() }
            is ProfilesGateViewModel.Event.ShowPinDialog ->
                ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                    .show(supportFragmentManager, "ProfilePinDialogFragment_TAG")

            is ProfilesGateViewModel.Event.ShowLoading -> {
                // The safe cast gives null when no fragment carries the tag or it has another
                // type, and then the progress call is skipped.
                val fragment =
                    supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment
                fragment?.showProgress(true)
            }

            is ProfilesGateViewModel.Event.ShowError -> {
                // Hides the spinner before the error dialog appears, then logs the status as an
                // identity error.
                val fragment =
                    supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment
                fragment?.showProgress(false)
                displayError(event)
                clEventLogger.logError(ErrorType.identity, event.status)
            }
        }
    }

    private fun handlePinEvent(event: ProfilePinViewModel.Event) {
        when (event) {
            // A correct PIN dismisses the dialog found by its tag. The gate then finishes after
            // the permission prompt.
            ProfilePinViewModel.Event.ProfileSelected -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                fragment?.dismiss()
                promptForNotificationPermissionIfNecessary { finishActivity() }
            }

            ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                // Opens identity creation first and only then dismisses the PIN dialog; the gate
                // itself stays open underneath.
                IdentityActivity.startIdentityCreationActivity(
                    this,
                    true,
                    getUiScreen(),
                    NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
                )
                val fragment =
                    supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                fragment?.dismiss()
            }

            is ProfilePinViewModel.Event.ShowError -> {
                // Reloads the profile list on a PIN error, while the dialog shows the error from
                // the status.
                viewModel.refreshProfilesList()
                val fragment =
                    supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                fragment?.handlePinError(event.status)
            }

            ProfilePinViewModel.Event.Loading -> {
                val fragment =
                    supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                fragment?.showProgress(true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1001 is handled. RESULT_OK finishes the gate, RESULT_CANCELED hides
        // the gate fragment's spinner, and any other result code is ignored.
        when (requestCode) {
            1001 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        finish()
                    }

                    RESULT_CANCELED -> {
                        val fragment =
                            supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment
                        fragment?.showProgress(false)
                    }
                }
            }
        }
    }

    /**
     * Passed by reference as the retry action of the maturity error dialog.
     */
    private fun refreshProfiles() {
        viewModel.refreshProfilesList()
    }

    /**
     * Passed as the dismiss action of the generic error dialog, so closing it reloads the list.
     */
    private fun refreshProfilesOnDismiss() {
        viewModel.refreshProfilesList()
    }

    /**
     * Completion action after a gate profile choice; finish reports RESULT_OK.
     */
    private fun closeActivity() {
        finish()
    }

    /**
     * Completion action after a correct PIN; it ends the same way as closeActivity.
     */
    private fun finishActivity() {
        finish()
    }

    /**
     * Logout action of the maturity error dialog; the gate stays open afterwards.
     */
    private fun logoutProfiles() {
        viewModel.logout()
    }

    private fun showHandleCreationFlow() {
        Log.d(TAG, "showHandleCreationFlow and wait for activity result")
        // The launch matches the one on the PIN path, with a fresh session key generated from the
        // "openGameIdentity" label on each call.
        IdentityActivity.startIdentityCreationActivity(
            this,
            true,
            getUiScreen(),
            NetflixActivitySessionKeyGenerator.generate("openGameIdentity")
        )
    }

    private fun displayError(event: ProfilesGateViewModel.Event.ShowError) {
        // Chooses a dialog by status code. For SWITCH_PROFILE_NOT_MATURE_ENOUGH the message is the
        // text, two separators, then the formatted error code, with logout and retry buttons. For
        // NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR a single separator comes before the code, and
        // the only button logs out and kills the app.
        when (event.status.getStatusCode()) {
            StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
                displayServiceAgentDialog(
                    getString(R.string.error_maturity_rating_title),
                    StringBuilder()
                        .append(getString(R.string.error_maturity_rating_message))
                        .append(StringConstants.MESSAGE_SEPARATOR)
                        .append(StringConstants.MESSAGE_SEPARATOR)
                        .append(
                            getString(
                                R.string.error_code,
                                StatusCodeFormatter.set(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
                            )
                        )
                        .toString(),
                    getString(R.string.logout_confirmation_dialog_cta),
                    ::logoutProfiles,
                    getString(R.string.error_cta_retry),
                    ::refreshProfiles,
                    false
                )
            }

            StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
                displayServiceAgentDialog(
                    getString(R.string.error_title_login_required),
                    StringBuilder()
                        .append(getString(R.string.nflx_membership_changed_error))
                        .append(StringConstants.MESSAGE_SEPARATOR)
                        .append(
                            getString(
                                R.string.error_code,
                                StatusCodeFormatter.set(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
                            )
                        )
                        .toString(),
                    getString(R.string.label_ok),
                    ::logoutAndKill,
                    false
                )
            }
        
            else -> {
                // Any other status shows the event's localized message, or the generic
                // switch-profile text when that message is null.
                val errorMessage = event.localizedMessage
                    ?: getString(R.string.nflx_switch_profile_error)
                displayServiceAgentDialog(
                    errorMessage,
                    ::refreshProfilesOnDismiss,
                    true
                )
            }
        }
    }

    /**
     * Logout is requested before killApp is called with the reason text, so it starts even on this
     * exit path.
     */
    private fun logoutAndKill() {
        viewModel.logout()
        killApp("Log in required")
    }
}
