/*
 * Turns menu-screen events from MenuSettingsViewModel into actions on the hosting NetflixActivity:
 * starting other activities, showing toasts or a sign-out confirmation dialog, logging errors and
 * finishing the activity. A fragment calls observeMenuSettingsViewModelEvents once its view
 * exists. That routes each navigateTo event to one handler method, passing along menuCL for tap
 * logging and the loading-screen callbacks it was given. Most launch methods pass a session key
 * from NetflixActivitySessionKeyGenerator labelled per action. Handlers read shared view-model
 * state, chiefly currentProfile, and the account-settings path also waits for an aboutGame value
 * before it asks for a login token.
 */
package com.netflix.mediaclient.ui.menu

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.netflix.cl.model.AppView
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.cl.DefaultClLogger as GameClLogger
import com.netflix.games.cl.ClErrorReporter as MetricsLogger
import com.netflix.games.social.LegacyBlockedPlayers
import com.netflix.games.social.LegacyFriends
import com.netflix.games.social.LegacyOnlineVisibility
import com.netflix.games.social.SocialFeatureFlags
import com.netflix.games.social.ui.navigation.SocialUi
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.ClientContextProvider
import com.netflix.mediaclient.service.deviceauth.Region
import com.netflix.mediaclient.service.user.CpuFrequencyMetricsCollector as SocialFeatureGatingUtils
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.AccountWebViewActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.DeviceParams
import com.netflix.mediaclient.util.DialogUtils
import com.netflix.mediaclient.util.RegionUtils
import com.netflix.mediaclient.util.UrlBuilder
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Handles menu actions and navigation events.
 */
class MenuActionHandler(
    internal val viewModel: MenuSettingsViewModel,
    internal val activity: NetflixActivity,
) {
    /**
     * Same instance as activity under a second name; methods use the two interchangeably, so
     * changing one without the other splits which object receives the calls.
     */
    internal val context: NetflixActivity = activity
    /**
     * One error reporter per handler, shared by the network-error and logout-error paths.
     */
    private val metricsLogger = MetricsLogger(GameClLogger())

    /**
     * Subscribes to view model events.
     */
    internal fun observeMenuSettingsViewModelEvents(
        fragment: NetflixFragment,
        menuCL: MenuCL,
        showLoadingScreen: () -> Unit,
        hideLoadingScreen: () -> Unit,
    ) {
        // Bound to the fragment's view lifecycle, so events stop arriving once the view is
        // destroyed; reading viewLifecycleOwner before the view exists throws, so call this only
        // after the view is created.
        viewModel.navigateTo.observe(fragment.viewLifecycleOwner) { event ->
            when (event) {
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    // The refresh error is the only event here that also hides the loading screen,
                    // clearing what an earlier Loading event showed.
                    showRefreshProfilesError()
                    hideLoadingScreen()
                }
                MenuSettingsViewModel.Event.Close -> closeMenu()
                is MenuSettingsViewModel.Event.ShowLogoutError -> showLogoutError(event)
                // Loading only shows the screen; no other branch hides it except
                // ShowRefreshProfilesError.
                MenuSettingsViewModel.Event.Loading -> showLoadingScreen()
                MenuSettingsViewModel.Event.OpenAchievements -> openAchievements(menuCL)
                MenuSettingsViewModel.Event.OpenAccountSetting -> openAccountSetting(fragment)
                MenuSettingsViewModel.Event.OpenCommunityGuidelines -> openCommunityGuidelines()
                MenuSettingsViewModel.Event.OpenGameHandle -> openGameIdentity()
                MenuSettingsViewModel.Event.OpenHelp -> openHelp()
                MenuSettingsViewModel.Event.OpenProfileSelector -> openProfileSelector()
                MenuSettingsViewModel.Event.SignOut -> openSignOut()
                MenuSettingsViewModel.Event.OpenFriends -> openFriends(menuCL)
                MenuSettingsViewModel.Event.OpenBlockedPlayers -> openBlockedPlayers()
                MenuSettingsViewModel.Event.OpenOnlineVisibility -> openOnlineVisibility()
                MenuSettingsViewModel.Event.OpenUpsellSignIn -> openUpsellSignIn(menuCL)
                MenuSettingsViewModel.Event.OpenUpsellRegister -> openUpsellRegister(menuCL)
            }
        }
    }

    // -- 出入口 --

    internal fun showRefreshProfilesError() {
        // Logs under a literal tag rather than TAG, then shows a long toast and reports a network
        // error carrying NETWORK_ERROR's numeric value as a string.
        Log.w("MenuFragment", "unable to fetch latest profiles from server")
        Toast.makeText(context, context.resources.getText(R.string.error_no_network_message), Toast.LENGTH_LONG).show()
        metricsLogger.logError(ErrorType.network, "error_no_network_message", StatusCode.NETWORK_ERROR.getValue().toString())
    }

    internal fun closeMenu() {
        // The force-handle check runs first, so when it holds, the profile selector launch is
        // issued just before this activity finishes.
        checkForceHandleCreation()
        activity.finish()
    }

    /**
     * Finishes without the force-handle check that closeMenu performs.
     */
    internal fun closeProfileSettings() {
        activity.finish()
    }

    /**
     * Returns true and starts the profile selector only when a current profile exists and the
     * gating check accepts it; a null profile returns false with nothing launched.
     */
    internal fun checkForceHandleCreation(): Boolean {
        val currentProfile = viewModel.currentProfile
        if (currentProfile != null && SocialFeatureGatingUtils.CompositeMetrics(currentProfile)) {
            openProfileSelector()
            return true
        }
        return false
    }

    // -- 導線 --

    internal fun openAccountSetting(fragment: NetflixFragment) {
        // Only the first value emitted while the fragment's view is alive triggers a token fetch
        // and web view launch; the observer then removes itself.
        viewModel.aboutGame.observe(fragment.viewLifecycleOwner, object : Observer<MenuAboutGame> {
            override fun onChanged(game: MenuAboutGame) {
            viewModel.aboutGame.removeObserver(this)
            // Pick the web host for the current environment; unknown environments use production.
            val region = RegionUtils.getRegion(activity)
            val baseUrl = when (region) {
                Region.TEST, Region.DEV -> "https://develop.test.web.streaming.example"
                Region.STAGING -> "https://develop.staging.web.streaming.example"
                else -> "https://www.streaming.example"
            }
            // Only the path is fixed here; launchAccountWebView later adds the auto-login token
            // and the game's esn to this address.
            val accountWebViewUrl = "$baseUrl/youraccountlite"
            
            // The token fetch reports back through callbacks: on success the web view opens, on
            // failure a short toast appears and nothing is launched.
            viewModel.fetchAutoLoginTokenAndOpenUrlInApp(
                onUrl = { autoLoginToken ->
                    launchAccountWebView(accountWebViewUrl, game, autoLoginToken)
                },
                onFailure = {
                    showAutoLoginTokenFailure()
                },
            )
            }
        })
    }

    private fun launchAccountWebView(
        baseUrl: String,
        game: MenuAboutGame,
        autoLoginToken: String,
    ) {
        // The URL handed in already includes the account path; this step adds the token and
        // game.esn through UrlBuilder.
        val accountWebViewUrl = UrlBuilder.buildUrl(
            baseUrl = baseUrl,
            autoLoginToken = autoLoginToken,
            esn = game.esn,
            true,
        )
        // Session key labelled "openAccountSetting", matching the pattern every launcher here
        // follows.
        AccountWebViewActivity.startActivity(
            activity,
            accountWebViewUrl,
            NetflixActivitySessionKeyGenerator.generate("openAccountSetting"),
        )
    }

    private fun showAutoLoginTokenFailure() {
        // Short toast only; no metric is logged for a token failure, unlike the network and logout
        // errors.
        Toast.makeText(context, R.string.inapp_webview_autologin_token_failure, Toast.LENGTH_SHORT).show()
    }

    internal fun openAchievements(menuCL: MenuCL) {
        // The tap is logged before the activity is started.
        menuCL.logAchievementsTapped()
        AchievementsActivity.startAchievementsActivity(
            context,
            netflixActivitySessionKey = NetflixActivitySessionKeyGenerator.generate("openAchievements"),
        )
    }

    /**
     * Help combines encoded device parameters with the session context; with no client context,
     * sessionContext is passed as null, and ucid is null when there is no current profile.
     */
    internal fun openHelp() {
        val clientContext: PlatformClientContext? =
            ClientContextProvider.getClientContext()
        val encodedClientData: String =
            DeviceParams.encode(context)
        val urlDescriptor: String =
            UrlBuilder.buildUrl(
                baseUrl = "https://help.streaming.example/help?",
                encodedClientData = encodedClientData,
                sessionContext = clientContext?.sessionContext,
            )
        ExternalLinkActivity.startActivity(
            activity,
            urlDescriptor,
            viewModel.currentProfile?.ucid,
            AppView.help,
            NetflixActivitySessionKeyGenerator.generate("openHelp"),
        )
    }

    /**
     * Same construction as openHelp, with a different base address and the communityGuideline app
     * view.
     */
    internal fun openCommunityGuidelines() {
        val encodedClientData: String =
            DeviceParams.encode(context)
        val clientContext: PlatformClientContext? =
            ClientContextProvider.getClientContext()
        val urlDescriptor: String =
            UrlBuilder.buildUrl(
                baseUrl = "https://help.streaming.example/legal/gamescommunityguidelines",
                encodedClientData = encodedClientData,
                sessionContext = clientContext?.sessionContext,
            )

        ExternalLinkActivity.startActivity(
            activity,
            urlDescriptor,
            viewModel.currentProfile?.ucid,
            AppView.communityGuideline,
            NetflixActivitySessionKeyGenerator.generate("openCommunityGuidelines"),
        )
    }

    internal fun openGameIdentity() {
        // The flag is true when the handle is missing: a null profile gives null?.isNullOrEmpty()
        // = true, and a fullHandle of "" also gives true; any non-empty handle gives false.
        IdentityActivity.startIdentityCreationActivity(
            activity,
            viewModel.currentProfile?.fullHandle.isNullOrEmpty(),
            AppView.netflixGameMenu,
            NetflixActivitySessionKeyGenerator.generate("openGameIdentity"),
        )
    }

    internal fun openProfileSelector() {
        // Started for a result, so the outcome returns to this activity rather than being
        // fire-and-forget.
        ProfilesGateActivity.startProfilesGatesActivityForResult(
            activity,
            sessionKey = NetflixActivitySessionKeyGenerator.generate("openProfileSelector"),
        )
    }

    internal fun openFriends(menuCL: MenuCL) {
        menuCL.logFriendsListTapped()

        // The feature flag is read on each call, so switching it changes the screen opened on the
        // next tap without recreating the handler.
        if (SocialFeatureFlags.isEnabled()) {
            SocialUi.openFriends(context)
        } else {
            LegacyFriends.open(context)
        }
    }

    internal fun openBlockedPlayers() {
        // Same flag split as openFriends, but no tap is logged for blocked players.
        if (SocialFeatureFlags.isEnabled()) {
            SocialUi.openBlockedPlayers(context)
        } else {
            LegacyBlockedPlayers.open(context)
        }
    }

    internal fun openOnlineVisibility() {
        // Same flag split; no tap logging here either.
        if (SocialFeatureFlags.isEnabled()) {
            SocialUi.openOnlineVisibility(context)
        } else {
            LegacyOnlineVisibility.open(context)
        }
    }

    internal fun openSignOut() {
        // Cancel has a null listener, so it only dismisses the dialog; only the positive button
        // calls viewModel.logout().
        val builder = AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
            .setTitle(R.string.logout_confirmation_dialog_title)
            .setMessage(R.string.logout_confirmation_dialog_message)
            .setNegativeButton(R.string.label_cancel, null)
            .setPositiveButton(R.string.logout_confirmation_dialog_cta) { _, _ ->
                viewModel.logout()
            }
        DialogUtils.createDialog(builder)
    }

    internal fun showLogoutError(event: MenuSettingsViewModel.Event.ShowLogoutError) {
        // Writes the backend message to the log, shows a generic long toast, then reports an
        // identity error with the event's status.
        Log.w(TAG, "Unable to log user out, message from backend ${event.message}")
        Toast.makeText(context, context.resources.getText(R.string.nflx_logout_error), Toast.LENGTH_LONG).show()
        metricsLogger.logError(ErrorType.identity, event.status)
    }

    internal fun openUpsellSignIn(menuCL: MenuCL) {
        // Logs the guest sign-in tap, then opens the auth activity in its upsell sign-in mode.
        menuCL.logGuestSignInButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellSignIn(
            context,
            NetflixActivitySessionKeyGenerator.generate("upsellSignIn"),
        )
    }

    internal fun openUpsellRegister(menuCL: MenuCL) {
        // Logs the guest start-membership tap, then opens the auth activity in its upsell register
        // mode.
        menuCL.logGuestStartMembershipButtonClicked()
        SdkAuthActivity.startSdkAuthActivityForUpsellRegister(
            context,
            NetflixActivitySessionKeyGenerator.generate("upsellRegister"),
        )
    }

    companion object {
        /**
         * Log tag used by showLogoutError.
         */
        const val TAG = "MenuActionHandler"
    }
}
