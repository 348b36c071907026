/*
 * Shows a full-screen SDK error: it turns a Status read from the fragment arguments into one of a
 * fixed set of Props, which choose the title, message, buttons and logged ErrorType. newInstance
 * puts the Status into the arguments, and onAttach takes the host context as the Listener.
 * onViewCreated then picks the Props, fills the views, logs an ErrorOccurred event and reports
 * render completion. Each button runs its Action lambda against the listener, so the host decides
 * what a tap actually does. The Props values are built lazily in the companion and shared by every
 * fragment.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.e.CompositeMetrics
import com.netflix.mediaclient.util.StringConstants
import com.netflix.mediaclient.util.build
import com.netflix.mediaclient.util.StatusBundle as getPath
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.checkNotNull
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReporter

internal class SdkErrorFragment : Fragment() {

    /**
     * Implemented by the host; each button action ends in a call to one of these methods.
     */
    interface Listener {
        fun onFinish()
        fun onFindMoreNetflixGames(reason: String)
        fun onKillApp(reason: String)
        fun onLogout()
        fun onRetry()
        fun onGoPlayStoreAndRetry()
    }

    private lateinit var listener: Listener
    private lateinit var binding: checkNotNull

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host must implement Listener, so a wrong host fails here at attach time rather than
        // on the first button tap; the click handlers read this lateinit field.
        listener = context as? Listener
            ?: throw IllegalStateException("$context must be an instance of Listener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is kept in a field because onViewCreated later reads its views; the returned
        // view is the one that onViewCreated receives.
        binding = checkNotNull.diff(inflater, container)
        return binding.getMetric()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val lastErrorCode: Int = SdkErrorActivity.getLastErrorCodeValue(view.context)
        // requireArguments throws if no arguments were set, so the fragment must be created
        // through newInstance or given an equivalent bundle.
        val status: Status = getPath.fromBundle(requireArguments(), lastErrorCode)

        val properties: Props
        // Order matters: these three checks run before the when, so a code for which diff() is
        // true gets noNetworkRetryProps even if it is also one of the codes listed below.
        if (status.getStatusCode().diff()) {
            properties = noNetworkRetryProps
        } else if (status.getStatusCode().set()) {
            properties = noNetworkProps
        } else if (status.getStatusCode().getMetrics()) {
            // Both outcomes kill the app with the reason "DRM error"; they differ only in their
            // title and message texts.
            if (CompositeMetrics.set(context, status.getStatusCode())) {
                properties = deviceRestartProps
            } else {
                properties = restartRecommendedProps
            }
        } else {
            when (status.getStatusCode()) {
                StatusCode.NGP_OFFLINE_TOKEN_EXPIRED -> {
                    properties = noNetworkProps
                }
                StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> {
                    properties = gameUpdateProps
                }
                StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> {
                    properties = sdkInitFailedProps
                }
                StatusCode.NGP_ACCESS_GAME_SUNSET -> {
                    properties = gameUnavailableProps
                }
                // Both limit codes share one screen, which offers Try again and Log out.
                StatusCode.NGP_LIMIT_TOKENS_EXCEEDED,
                StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED -> {
                    properties = tokensExceededProps
                }
                else -> {
                    val shouldShowErrorCode = status.shouldShowMessage()
                    // copy leaves the shared lazy instance untouched, so the flag affects only
                    // this screen. For example, if shouldShowMessage() is true, the text becomes
                    // status.getMessage() instead of the login-failure message.
                    properties = loginFailureProps.copy(
                        showStatusMessage = shouldShowErrorCode
                    )
                }
            }
        }

        binding.set.setText(properties.titleResId)
        val description: StringBuilder = StringBuilder()
        if (properties.showStatusMessage) description.append(status.getMessage())
        else description.append(getString(properties.messageResId))
        // The error code is appended whichever message branch ran, giving text such as the
        // message, then the separator, then the formatted error_code string.
        val code = build.set(status.getStatusCode())

        description.append(StringConstants.MESSAGE_SEPARATOR)
            .append(getString(R.string.error_code, code))

        binding.putMetric.text = description.toString()

        binding.diff.setText(properties.primaryAction.labelResId)
        binding.diff.setOnClickListener { onPrimaryClick(properties, this) }

        // Of the Props shown here, only tokensExceededProps sets a secondary action. Visibility is
        // set in both branches, so the button's state never depends on the layout default.
        if (properties.secondaryAction != null) {
            binding.CompositeMetrics.visibility = View.VISIBLE
            binding.CompositeMetrics.setText(properties.secondaryAction!!.labelResId)
            binding.CompositeMetrics.setOnClickListener { onSecondaryClick(properties, this) }
        } else {
            binding.CompositeMetrics.visibility = View.GONE
        }

        // Logs the chosen ErrorType, the status message and the numeric status value as a string,
        // tagged with the current game play session id.
        Logger.logEvent(
            ErrorOccurred(
                null,
                null,
                properties.errorType,
                ErrorDetails(
                    status.getMessage(),
                    status.getStatusCode().getValue().toString(),
                    true,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )

        // Skipped when the fragment is no longer attached to an activity.
        activity?.let { RenderCompletionReporter.report(it, RenderCompletionReason.Success) }
    }

    private fun onPrimaryClick(props: Props, fragment: SdkErrorFragment) {
        // Invoking the lambda reads a Listener extension property whose getter calls the matching
        // listener method.
        props.primaryAction.action(fragment.listener)
    }

    private fun onSecondaryClick(props: Props, fragment: SdkErrorFragment) {
        // Does nothing when the screen has no secondary action.
        props.secondaryAction?.action?.let { it(fragment.listener) }
    }

    /**
     * Describes one error screen. showStatusMessage defaults to false, so the body text comes from
     * messageResId unless a copy sets the flag.
     */
    internal data class Props(
        @StringRes
        val titleResId: Int,
        @StringRes
        val messageResId: Int,
        val primaryAction: Action,
        val secondaryAction: Action? = null,
        val showStatusMessage: Boolean = false,
        val errorType: ErrorType
    ) {
        /**
         * Contains [Action] information for the buttons of the error screen.
         */
        data class Action(
            @StringRes
            val labelResId: Int,
            val action: (Listener) -> Unit
        )
    }

    companion object {

        const val TAG = "SdkErrorFragment"

        // ktlint-disable
        private val deviceRestartLazy = lazy(::createDeviceRestartProps)
        /**
         * Each lazy builds its Props on the first read of the matching property. Kotlin's default
         * lazy is synchronized, so concurrent first reads get the same instance.
         */
        private val restartRecommendedLazy = lazy(::createRestartRecommendedProps)
        private val noNetworkRetryLazy = lazy(::createNoNetworkRetryProps)
        private val loginFailureLazy = lazy(::createLoginFailureProps)
        private val gameUpdateLazy = lazy(::createGameUpdateProps)
        private val noNetworkLazy = lazy(::createNoNetworkProps)
        private val sdkInitFailedLazy = lazy(::createSdkInitFailedProps)
        private val gameUnavailableLazy = lazy(::createGameUnavailableProps)
        private val tokensExceededLazy = lazy(::createTokensExceededProps)
        // ktlint-enable

        fun newInstance(status: Status): SdkErrorFragment {
            return SdkErrorFragment().apply {
                // The bundled Status is read back by fromBundle in onViewCreated.
                arguments = getPath.run { status.toBundle() }
            }
        }

        /**
         * Kills the application because there is no network connectivity.
         */
        private val Listener.killAppNoNetwork
            get() = onKillApp("No network connectivity")

        internal val deviceRestartProps: Props
            get() = deviceRestartLazy.value

        /**
         * Kills the application after a DRM error.
         */
        private val Listener.killAppDrm
            get() = onKillApp("DRM error")

        /**
         * OK kills the app with reason "DRM error". It is chosen over restartRecommendedProps when
         * CompositeMetrics.set returns true.
         */
        private fun createDeviceRestartProps() = Props(
            titleResId = R.string.error_device_restart_recommended_title,
            messageResId = R.string.error_device_restart_recommended_message,
            primaryAction = Props.Action(R.string.label_ok, { it.killAppDrm }),
            errorType = ErrorType.drm,
        )

        internal val gameUpdateProps: Props
            get() = gameUpdateLazy.value

        /**
         * Opens the app store and retries.
         */
        private val Listener.goPlayStoreAndRetry
            get() = onGoPlayStoreAndRetry()

        /**
         * The only screen whose action calls onGoPlayStoreAndRetry.
         */
        private fun createGameUpdateProps(): Props = Props(
            titleResId = R.string.error_game_update_title,
            messageResId = R.string.error_game_update_message,
            primaryAction = Props.Action(R.string.error_game_update_cta, { it.goPlayStoreAndRetry }),
            errorType = ErrorType.appStore
        )

        internal val sdkInitFailedProps: Props
            get() = sdkInitFailedLazy.value

        /**
         * Reading one of these extension properties calls the listener. A lambda that reads one
         * ({ it.retry }) has type (Listener) -> Unit, which is what Props.Action.action needs.
         */
        private val Listener.retry
            get() = onRetry()

        /**
         * Fatal error screen with [ErrorType.config] that kills the application
         * because the SDK failed to be initialized.
         */
        private val Listener.killAppInit
            get() = onKillApp("Initialization error")

        /**
         * Used for NGP_ACCESS_DENIED_UNKNOWN_ACTION; OK kills the app with reason "Initialization
         * error".
         */
        private fun createSdkInitFailedProps(): Props = Props(
            titleResId = R.string.sdk_init_failed_title,
            messageResId = R.string.sdk_init_failed_message,
            primaryAction = Props.Action(
                labelResId = R.string.label_ok,
                action = { it.killAppInit }
            ),
            errorType = ErrorType.config,
        )

        /**
         * Logout.
         */
        private val Listener.logout
            get() = onLogout()
        internal val noNetworkProps: Props
            get() = noNetworkLazy.value
        /**
         * Used both when set() is true and for NGP_OFFLINE_TOKEN_EXPIRED; OK kills the app with
         * reason "No network connectivity".
         */
        private fun createNoNetworkProps(): Props = Props(
            titleResId = R.string.error_no_network_title,
            messageResId = R.string.error_no_network_message,
            primaryAction = Props.Action(
                labelResId = R.string.label_ok,
                action = { it.killAppNoNetwork }
            ),
            errorType = ErrorType.network
        )

        private val Listener.findMoreGames
            get() = onFindMoreNetflixGames("Game sunset")
        internal val gameUnavailableProps: Props
            get() = gameUnavailableLazy.value
        /**
         * Used for NGP_ACCESS_GAME_SUNSET; the button calls onFindMoreNetflixGames with reason
         * "Game sunset".
         */
        private fun createGameUnavailableProps(): Props = Props(
            titleResId = R.string.error_game_no_longer_available,
            messageResId = R.string.error_game_no_longer_available_description,
            primaryAction = Props.Action(
                labelResId = R.string.error_cta_find_more_games_on_netflix,
                action = { it.findMoreGames }
            ),
            errorType = ErrorType.config
        )

        private val Listener.finishListener
            get() = onFinish()
        internal val tokensExceededProps: Props
            get() = tokensExceededLazy.value
        /**
         * The only Props with two buttons: the primary button calls onRetry and the secondary
         * button calls onLogout.
         */
        private fun createTokensExceededProps(): Props = Props(
            titleResId = R.string.error_tokens_exceeded_title,
            messageResId = R.string.error_tokens_exceeded_message,
            primaryAction = Props.Action(
                labelResId = R.string.error_try_again,
                action = { it.retry }
            ),
            secondaryAction = Props.Action(
                labelResId = R.string.error_log_out,
                action = { it.logout }
            ),
            errorType = ErrorType.identity
        )
        /**
         * Uses the same texts as noNetworkProps, but OK calls onFinish instead of killing the app.
         */
        private fun createNoNetworkRetryProps(): Props = Props(
            titleResId = R.string.error_no_network_title,
            messageResId = R.string.error_no_network_message,
            primaryAction = Props.Action(
                labelResId = R.string.label_ok,
                action = { it.finishListener }
            ),
            errorType = ErrorType.network
        )
        internal val noNetworkRetryProps: Props
            get() = noNetworkRetryLazy.value
        internal val restartRecommendedProps: Props
            get() = restartRecommendedLazy.value
        /**
         * Used when getMetrics() is true but CompositeMetrics.set returns false; like
         * deviceRestartProps, it kills the app with "DRM error".
         */
        private fun createRestartRecommendedProps(): Props = Props(
            titleResId = R.string.error_game_restart_recommended_title,
            messageResId = R.string.error_game_restart_recommended_message,
            primaryAction = Props.Action(R.string.label_ok, { it.killAppDrm }),
            errorType = ErrorType.drm,
        )
        internal val loginFailureProps: Props
            get() = loginFailureLazy.value
        private val Listener.killAppUnknown
            get() = onKillApp("Something went wrong")
        /**
         * The fallback for every code not matched above; OK kills the app with reason "Something
         * went wrong".
         */
        private fun createLoginFailureProps(): Props = Props(
            titleResId = R.string.error_login_failure_unknown_title,
            messageResId = R.string.error_login_failure_unknown_message,
            primaryAction = Props.Action(
                labelResId = R.string.label_ok,
                action = { it.killAppUnknown }
            ),
            errorType = ErrorType.config
        )
    }
}
