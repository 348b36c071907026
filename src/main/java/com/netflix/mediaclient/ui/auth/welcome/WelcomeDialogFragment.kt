/*
 * Shows the app's landing dialog and picks one of three Compose screens: a registration screen
 * offering a trial, sign-in and privacy; a full-screen kids screen with a billboard image; or a
 * plain screen offering sign-in and privacy. The user's choice is handed to an SdkAuthViewModel
 * scoped to the host activity, after a logging event, and the dialog then dismisses itself, except
 * after privacy. The kids-mode flag is fixed when onCreate first reads it, and it shapes the
 * dialog style, the window, which view models are fetched and which screen shows. onCreateView
 * must set the lateinit view models before composition runs, and onViewCreated sizes the window
 * afterwards.
 */
package com.netflix.mediaclient.ui.auth.welcome

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.Selected
import com.netflix.cl.model.event.session.action.Navigate
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ImageRepositoryProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLogger
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeLoggerImpl
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeUi
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModel
import com.netflix.mediaclient.ui.auth.welcome.kids.KidsWelcomeViewModelFactory
import com.netflix.mediaclient.ui.gdp.viewmodel.Async
import com.netflix.mediaclient.ui.kids.KidsConfig
import com.netflix.mediaclient.ui.kids.KidsConfigImpl
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment
import com.netflix.nfgsdk.internal.qoe.api.QoeManager as QoeApi
import com.netflix.ui.theme.AppTheme as NetflixComposeTheme
import unnamed.WelcomeDialog as WelcomeLoginScreen

class WelcomeDialogFragment : NetflixDialogFragment() {

    /**
     * These lazy values need a context or activity, so they must not be read before the fragment
     * is attached; isKidsSdk reads kidsConfig on first use.
     */
    private val kidsConfig by lazy { createKidsConfig() }
    /**
     * First read in onCreate and then cached, so a later change in the config does not restyle
     * this fragment instance.
     */
    private val isKidsSdk by lazy { isKidsMode() }
    private val imageRepository by lazy { createImageRepository() }
    private val kidsWelcomeLogger by lazy { createKidsWelcomeLogger() }

    private fun createKidsWelcomeLogger(): KidsWelcomeLogger =
        KidsWelcomeLoggerImpl(Logger)

    private fun createKidsConfig(): KidsConfig =
        KidsConfigImpl(requireContext())

    private fun isKidsMode(): Boolean =
        kidsConfig.isKidsModeEnabled()

    private fun createImageRepository(): ImageRepository =
        ImageRepository.forActivity(requireActivity())

    private fun onPrivacy() {
        // Logs a Selected event from the landing view, then asks the shared view model to show
        // privacy; the dialog stays open.
        Logger.logEvent(
            Selected(
                AppView.privacyPolicy,
                AppView.nmLanding,
                CommandValue.SelectCommand,
                null
            )
        )
        sdkAuthViewModel.handlePrivacy(null)
    }

    private fun startTrial() {
        val startTrialSession = Navigate(
            AppView.getStartedButton,
            AppView.nmLanding,
            null,
            null
        )
        // The Navigate session is started and ended at once, so the tap is recorded as a finished
        // action before the view model moves on.
        Logger.endSession(
            Logger.startSession(
                startTrialSession
            )
        )
        sdkAuthViewModel.handleTrial()
        // Dismissing after the hand-off removes the landing dialog so it does not stay over
        // whatever the view model opens next.
        dismiss()
    }

    private fun signIn() {
        val signInSession = Navigate(
            AppView.signInButton,
            AppView.nmLanding,
            null,
            null
        )
        Logger.endSession(
            Logger.startSession(
                signInSession
            )
        )
        sdkAuthViewModel.handleLogin()
        dismiss()
    }

    /**
     * Set in onCreateView; the click handlers run only after that, so they always see it.
     */
    private lateinit var sdkAuthViewModel: SdkAuthViewModel
    /**
     * Copied from the view model in onCreateView so that onViewCreated can pick a width without
     * reading the view model again.
     */
    private var enableRegistration: Boolean = false
    /**
     * Assigned only in kids mode, and only the kids branch of the composition reads it.
     */
    private lateinit var kidsViewModel: KidsWelcomeViewModel

    companion object {

        const val TAG = "WelcomeDialogFragment_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isKidsSdk) {
            // A frameless style with a fullscreen theme drops the usual dialog chrome so the kids
            // screen can cover the whole display.
            setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A transparent window background means only the Compose content is visible, not the
        // default dialog background.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if (isKidsSdk) {
            dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Turning off decor fitting lets the kids content draw behind the system bars.
            dialog.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
            dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val owner = requireActivity()
        // Scoped to the activity, so the handle calls act on the same instance that the activity
        // and its other fragments get from this owner.
        sdkAuthViewModel = ViewModelProvider(owner, SdkAuthViewModelFactory(owner))[SdkAuthViewModel::class.java]
        enableRegistration = sdkAuthViewModel.enableRegistration

        if (isKidsSdk) {
            kidsViewModel = ViewModelProvider(owner, KidsWelcomeViewModelFactory(owner))[KidsWelcomeViewModel::class.java]
        }

        if (isKidsSdk) {
            // Kids mode reports the dialog through its own logger; otherwise the QoE navigation
            // tracker starts timing the landing view, and the chain does nothing if no instance
            // exists.
            kidsWelcomeLogger.onDialogShown(getActivity() as NetflixActivity)
        } else {
            QoeApi.getInstance()?.getNavigationTracker()
                ?.startView(getActivity() as NetflixActivity, AppView.nmLanding)
        }

        return ComposeView(requireContext())
            .apply {
                setContent {
                    ImageRepositoryProvider(imageRepository) {
                        NetflixComposeTheme {
                            // Order matters: with registration enabled and kids mode on, the
                            // registration screen wins and kidsViewModel is never read.
                            when {
                                enableRegistration -> {
                                    KrakenWelcomeLoginScreen(
                                        ::startTrial,
                                        ::signIn,
                                        ::onPrivacy
                                    )
                                }

                                isKidsSdk -> {
                                    // collectAsState recomposes this branch each time the image
                                    // flow emits.
                                    val imageData = kidsViewModel
                                        .kidsImageData
                                        .collectAsState()
                                    // Only Success yields data; Loading, Fail and Uninitialized
                                    // give null, so imageUrl stays null until the request succeeds
                                    // while defaultUrl is always passed.
                                    val data = when (val async = imageData.value) {
                                        is Async.Success -> async()
                                        is Async.Loading, is Async.Fail, Async.Uninitialized -> null
                                    }
                                    val imageUrl = data?.imageUrl
                                    val defaultUrl = kidsViewModel.getDefaultBillboardUrl()

                                    // The next button logs, starts login and dismisses; privacy
                                    // logs and stays open; the last callback reports the image
                                    // load state with tracking info from the same Success, or
                                    // null.
                                    KidsWelcomeUi(
                                        {
                                            kidsWelcomeLogger.onNextButtonClick(getActivity() as NetflixActivity)
                                            sdkAuthViewModel.handleLogin()
                                            dismiss()
                                        },
                                        {
                                            kidsWelcomeLogger.onPrivacyClick()
                                            sdkAuthViewModel.handlePrivacy(null)
                                        },
                                        imageUrl,
                                        defaultUrl,
                                        { state ->
                                            kidsWelcomeLogger.onServerImageLoad(state, data?.trackingInfo)
                                        }
                                    )
                                }

                                else -> {
                                    // This screen gets no trial callback, so only sign-in and
                                    // privacy are offered.
                                    WelcomeLoginScreen(
                                        ::signIn,
                                        ::onPrivacy
                                    )
                                }
                            }
                        }
                    }
                }
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The registration layout passes 95 and 840 and the plain one passes 95 and 360; kids mode
        // skips this because onCreateDialog already set its window to match the parent.
        if (enableRegistration) {
            setWidthPercent(this, 95, 840)
        } else if (!isKidsSdk) {
            setWidthPercent(this, 95, 360)
        }
    }
}
