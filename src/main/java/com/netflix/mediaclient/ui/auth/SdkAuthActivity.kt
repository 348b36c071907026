package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.ui.auth.login.LoginFragment
import com.netflix.mediaclient.service.config.PlayerGateLocation
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.accounttransfer.AccountTransferFragment
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateDialog
import com.netflix.mediaclient.ui.auth.parentalgate.PlayerGateViewModel
import com.netflix.mediaclient.ui.auth.register.AccountFoundDialogFragment
import com.netflix.mediaclient.ui.auth.register.ConfirmTrialDialogFragment
import com.netflix.mediaclient.ui.auth.register.RegisterFragment
import com.netflix.mediaclient.ui.auth.register.TrialOverDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.guestmode.WelcomeGuestScreen
import com.netflix.mediaclient.ui.auth.welcome.guestmode.WelcomeGuestViewModel
import com.netflix.mediaclient.ui.auth.welcome.guestmode.model.WelcomeGuestAssets
import androidx.activity.compose.setContent
import androidx.lifecycle.viewmodel.compose.viewModel
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.ui.web_view.OAuth2LoginWebViewActivity
import com.netflix.mediaclient.util.StatusBundle
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch

/**
 * The sign-in host screen. Its [SdkAuthViewModel] chooses where the flow starts (a stored sign-up step, the end of
 * the trial, or the welcome) and the screen shows the destinations: the welcome
 * ([WelcomeDialogFragment]), the sign-in ([LoginFragment]), the end-of-trial dialog ([TrialOverDialogFragment]), the account found ([AccountFoundDialogFragment]), the registration ([RegisterFragment]) and the trial's terms
 * ([ConfirmTrialDialogFragment]); it starts the profile gate ([ProfilesGateActivity], for the reason it was opened
 * with), a web page ([ExternalLinkActivity]), the handle creation ([IdentityActivity]) and, for an error, the error
 * screen ([SdkErrorActivity]); a finished flow closes it. Once the profile gate closes, the profiles are refreshed and
 * the flow finishes; the OAuth2 web sign-in's code signs in as the password does, and a failed page is the sign-in's answer.
 */
class SdkAuthActivity : NetflixActivity(), PlayerGateViewModel.Listener {
    private lateinit var viewModel: SdkAuthViewModel

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView = AppView.login

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory(this)).get(SdkAuthViewModel::class.java)
        lifecycleScope.launch {
            viewModel.navigateTo.collect(::onEvent)
        }
        // Opened at app open (for no other reason), the config's player gate comes first.
        val appOpen = listOf(EXTRA_PROFILE_GATE_REASON, EXTRA_UPSELL_SIGN_IN, EXTRA_UPSELL_REGISTER).none(intent::hasExtra)
        if (savedInstanceState == null && appOpen) gated(PlayerGateLocation.APP_OPEN, ::populateAuthFlow) else populateAuthFlow()
    }

    /** What the player gate, once passed, lets go on: the flow's start at app open, or the screen it stood before. */
    private var afterGate: () -> Unit = ::populateAuthFlow

    /** Runs [next] behind the config's player gate at [location] (at once where the gate is not); a cancelled gate closes the host. */
    private fun gated(location: PlayerGateLocation, next: () -> Unit) {
        if (PlayerGateDialog.showIfAsked(this, location)) afterGate = next else next()
    }

    override fun onBirthYearValidated(birthYear: Int) = afterGate()

    override fun onDialogCancelled() = finish()

    private fun populateAuthFlow() {
        viewModel.populateAuthFlowStatus(
            this, intent.hasExtra(EXTRA_PROFILE_GATE_REASON), intent.hasExtra(EXTRA_UPSELL_SIGN_IN), intent.hasExtra(EXTRA_UPSELL_REGISTER)
        )
    }

    private fun onEvent(event: SdkAuthViewModel.Event) {
        when {
            event is SdkAuthViewModel.Event.FinishWithSuccess -> finish()
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.END_TRIAL ->
                TrialOverDialogFragment().show(supportFragmentManager, TrialOverDialogFragment.TAG)
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.WELCOME && viewModel.isGuestModeEnabled ->
                setContent { WelcomeGuestScreen(viewModel { WelcomeGuestViewModel(welcomeGuestAssets(), SdkAuthRepository(), viewModel::handleLoginFromWelcomeGuest) }) }
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.WELCOME ->
                WelcomeDialogFragment().show(supportFragmentManager, WelcomeDialogFragment.TAG)
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.ACCOUNT_FOUND ->
                AccountFoundDialogFragment().show(supportFragmentManager, AccountFoundDialogFragment.TAG)
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.CONFIRM_TRIAL ->
                ConfirmTrialDialogFragment().show(supportFragmentManager, ConfirmTrialDialogFragment.TAG)
            event is SdkAuthViewModel.Event.NavigateTo && event.destination is SdkAuthViewModel.AuthFlow.LOGIN ->
                gated(PlayerGateLocation.SIGN_IN) {
                    LoginFragment.newInstance(event.destination.loginBackPressFlow).show(supportFragmentManager, LoginFragment.TAG)
                }
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.ACCOUNT_TRANSFER ->
                AccountTransferFragment().show(supportFragmentManager, AccountTransferFragment.TAG)
            event is SdkAuthViewModel.Event.NavigateTo && event.destination is SdkAuthViewModel.AuthFlow.REGISTER ->
                gated(PlayerGateLocation.SIGN_UP) {
                    RegisterFragment.newInstance(event.destination.registerBackPressFlow).show(supportFragmentManager, RegisterFragment.TAG)
                }
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.PROFILES_GATE ->
                ProfilesGateActivity.startProfilesGatesActivityForResult(
                    this, intent.getStringExtra(EXTRA_PROFILE_GATE_REASON)?.let(ProfileGateReason::valueOf),
                    NetflixActivitySessionKeyGenerator.generate("authProfilesGate"),
                )
            event is SdkAuthViewModel.Event.NavigateTo && event.destination is SdkAuthViewModel.AuthFlow.WEB_BROWSER ->
                ExternalLinkActivity.startActivity(
                    this, event.destination.url, null, AppView.webView, NetflixActivitySessionKeyGenerator.generate("authWebBrowser"),
                )
            event is SdkAuthViewModel.Event.NavigateTo && event.destination == SdkAuthViewModel.AuthFlow.HANDLE_CREATION ->
                IdentityActivity.startIdentityCreationActivity(
                    this, true, getUiScreen(), NetflixActivitySessionKeyGenerator.generate("authHandleCreation"),
                )
            event is SdkAuthViewModel.Event.ShowError -> SdkErrorActivity.startSdkErrorActivity(
                this, Bundle().also { StatusBundle.writeTo(event.status, it) }, NetflixActivitySessionKeyGenerator.generate("authShowError"),
            )
            else -> Log.d(TAG, "no screen for %s", event)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ProfilesGateActivity.REQUEST_CODE) viewModel.refreshProfilesList()
        if (requestCode == OAuth2LoginWebViewActivity.REQUEST_CODE) {
            val code = OAuth2LoginWebViewActivity.resultToStatusCode(resultCode)
            // A failed page is the sign-in's answer; the page's code and state are exchanged for the account.
            if (code != StatusCode.OK) LoginResponseHandler(viewModel, NetflixStatus(code), null).run()
            else viewModel.login(LoginParams.AssertionParams(data?.getStringExtra(OAuth2LoginWebViewActivity.PARAM_AUTHORIZATION_CODE).orEmpty(),
                data?.getStringExtra(OAuth2LoginWebViewActivity.PARAM_STATE).orEmpty()))
        }
    }

    /** The guest welcome's texts and the game's preview. */
    private fun welcomeGuestAssets() = WelcomeGuestAssets(getString(R.string.welcome_guest_description),
        getString(R.string.welcome_guest_play), getString(R.string.welcome_sign_in), R.drawable.welcome_guest_preview)

    companion object {
        private const val TAG = "nf_sdkAuthActivity"
        private const val EXTRA_PROFILE_GATE_REASON = "extra_profile_gate_reason"
        private const val EXTRA_UPSELL_SIGN_IN = "extra_upsell_sign_in"
        private const val EXTRA_UPSELL_REGISTER = "extra_upsell_register"

        fun startSdkAuthActivity(context: Context, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }

        /** Opens the sign-in host at the profile gate, for [reason]. */
        fun startSdkAuthActivityForProfileGate(context: Context, reason: ProfileGateReason, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(EXTRA_PROFILE_GATE_REASON, reason.name)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }

        /** Opens the sign-in host at the sign-in, for a guest who chose to sign in from the menu. */
        fun startSdkAuthActivityForUpsellSignIn(context: Context, netflixActivitySessionKey: String) =
            startForUpsell(context, EXTRA_UPSELL_SIGN_IN, netflixActivitySessionKey)

        /** Opens the sign-in host at the sign-up, for a guest who chose to start a membership from the menu. */
        fun startSdkAuthActivityForUpsellRegister(context: Context, netflixActivitySessionKey: String) =
            startForUpsell(context, EXTRA_UPSELL_REGISTER, netflixActivitySessionKey)

        private fun startForUpsell(context: Context, extra: String, netflixActivitySessionKey: String) {
            val intent = Intent(context, SdkAuthActivity::class.java).putExtra(extra, true)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            context.startActivity(intent)
        }
    }
}
