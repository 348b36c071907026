/*
 * Hosts a shared social web view in a full-screen activity, opened for one social screen and an
 * optional player ID, and maps the view model's events onto loading, visibility, dialogs and
 * closing. The companion builds and starts the launch intent; onCreate borrows the shared web
 * view, attaches it to this activity's context and layout, and starts one coroutine that collects
 * the view model's events until onDestroy cancels it. Those events toggle the spinner and web
 * view, show error and request dialogs, and end the render and tracker sessions. finish and
 * onDestroy detach the shared view again, so it can be reused by the next launch.
 */
package com.netflix.games.social.ui.webview

import android.content.Context
import android.content.Intent
import android.content.MutableContextWrapper
import android.graphics.Color
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.core.graphics.Insets
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.Session
import com.netflix.games.social.session.SessionTracker
import com.netflix.games.social.session.SessionTrackerImpl
import com.netflix.games.social.ui.bridge.LoadState as BridgeState
import com.netflix.games.social.ui.error.ErrorKind
import com.netflix.games.social.ui.viewmodel.SocialWebViewEvent
import com.netflix.games.social.ui.viewmodel.SocialWebViewModel
import com.netflix.games.social.ui.viewmodel.SocialWebViewModelFactory
import com.netflix.games.social.ui.webview.Screen as SocialView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag as LogTagHolder
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.setSDKBackground
import com.netflix.mediaclient.ui.web_view.SocialWebChromeClient
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.mediaclient.util.SafeAreaUtils
import com.netflix.mediaclient.util.WebSettingsUtils
import com.netflix.mediaclient.util.format.MessageFormatter as TemplateFormatter
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class SocialWebViewActivity : SdkBaseActivity() {
    companion object Launcher : LogTagHolder("nf_SocialWebviewActivity") {
        private fun buildIntent(
            context: Context,
            view: SocialView,
            playerId: String?,
            requirePlayer: Boolean,
            displayBackground: Boolean
        ): Intent {
            // Throws IllegalArgumentException when a player is required but playerId is null; the
            // public launchers that require one take a non-null String.
            require(!requirePlayer || playerId != null) {
                "Player ID is missing!"
            }
            return Intent(context, SocialWebViewActivity::class.java).apply {
                // These extra keys must match the ones read back in onCreate and loadFromIntent,
                // or the screen silently falls back to defaults or does not load.
                putExtra("extra_display_background", displayBackground)
                putExtra("extra_social_view", view)
                if (null != playerId) {
                    putExtra("extra_player_id", playerId)
                }
                NetflixActivity.addNetflixActivitySessionKey(this,
                    NetflixActivitySessionKeyGenerator.generate("friendsActivity"))
            }
        }

        fun launchPrivacySettings(context: Context) {
            context.startActivity(
                buildIntent(context, SocialView.PRIVACY_SETTINGS, null, false, true))
        }

        fun launchBlockedPlayers(context: Context) {
            context.startActivity(
                buildIntent(context, SocialView.BLOCKED_PLAYERS, null, false, true))
        }

        fun launchBlockPlayer(context: Context, playerId: String) {
            val intent = buildIntent(context, SocialView.BLOCK_PLAYER, playerId, true, false)
            // Assigning flags replaces any others; NEW_TASK is what Android requires to start an
            // activity from a non-Activity context. This launch passes displayBackground false, so
            // no SDK background is drawn and no open animation is played.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }


        fun launchFriendsList(context: Context) {
            context.startActivity(
                buildIntent(context, SocialView.FRIENDS_LIST, null, false, true))
        }

        fun launchReportPlayer(context: Context, playerId: String) {
            val intent = buildIntent(context, SocialView.REPORT_PLAYER, playerId, true, false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun launchPlayerAction(context: Context, playerId: String) {
            val intent = buildIntent(context, SocialView.PLAYER_ACTION, playerId, true, false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    /**
     * Main-thread scope that runs the event collector, dialog actions and back handling; cancelled
     * in onDestroy.
     */
    private val mainScope = MainScope()
    private val sessionTracker: SessionTracker = SessionTrackerImpl()
    /**
     * Opened in onCreate and cleared by whichever of endSession (stop) or finish (track) runs
     * first, so the tracker sees only one of these calls.
     */
    private var session: Session? = null
    /**
     * Makes the render navigation session end once, with the outcome of whichever of Ready or
     * Failed arrives first.
     */
    private var renderPending = true

    private lateinit var rootView: ViewGroup
    private lateinit var webviewContainer: FrameLayout
    private lateinit var loadingView: ProgressBar

    private lateinit var container: SocialWebViewContainer
    private lateinit var viewModel: SocialWebViewModel
    private lateinit var displayManager: DisplayManager
    private lateinit var displayListener: DisplayManager.DisplayListener
    /**
     * Read from the intent; decides the SDK background and whether opening and finishing fade or
     * have no animation.
     */
    private var displayBackground = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DebugUtils.isDebugBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        setContentView(R.layout.social_webview_container_activity)

        rootView = findViewById<ViewGroup>(android.R.id.content)!!
        webviewContainer = findViewById<FrameLayout>(R.id.webview_container)!!
        loadingView = findViewById<ProgressBar>(R.id.loading_view)!!

        displayBackground = intent.getBooleanExtra("extra_display_background", false)

        if (displayBackground) {
            webviewContainer.setSDKBackground()
            overridePendingTransition(R.anim.fade_in, 0)
        } else {
            overridePendingTransition(0, 0)
        }

        // Started before the event collector, so a session exists for the first error or request
        // the view model reports.
        session = sessionTracker.start()

        // The web view is shared; attach it to this activity's context while shown
        val webView = SocialWebView.obtain(this)
        (webView.context as MutableContextWrapper).baseContext = this
        container = webView as SocialWebViewContainer

        // The factory receives the shared container, so the view model drives the same web view
        // this activity shows.
        viewModel = ViewModelProvider(this, SocialWebViewModelFactory(container))
            .get(SocialWebViewModel::class.java)

        (container as SocialWebView).apply {
            (parent as? ViewGroup)?.let {
                // A view can have only one parent and addView throws otherwise, so the shared view
                // is pulled from any layout that still holds it.
                it.removeView(this)
                Log.d(Launcher.logTag, "Removed singleton webview from previous parent before adding it")
            }
            id = R.id.social_webview
            // Kept invisible until Ready or Hidden arrives; Loading makes it invisible again.
            visibility = View.INVISIBLE
            webviewContainer.addView(this)
            setBackgroundColor(Color.TRANSPARENT)
            WebSettingsUtils.applyDefaults(settings)
            displayListener = object : DisplayManager.DisplayListener {
                override fun onDisplayAdded(displayId: Int) {}
                override fun onDisplayRemoved(displayId: Int) {}

                // Recomputes insets on any display change; Insets.NONE is used when no safe area
                // is reported.
                override fun onDisplayChanged(displayId: Int) {
                    val safeArea = SafeAreaUtils.getSafeAreaInsets(this@SocialWebViewActivity)
                        ?: Insets.NONE
                    setUpSafeArea(safeArea)
                }
            }
            displayManager = getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            // A null handler delivers callbacks on the calling thread's looper, here the main
            // thread.
            displayManager.registerDisplayListener(displayListener, null)
        }

        mainScope.launch {
            // Runs on the main thread, so each event's view changes happen in arrival order.
            viewModel.events.collect { state ->
                Log.d(Launcher.logTag, "webViewEvents: $state")
                when (state) {
                    SocialWebViewEvent.Loading -> {
                        loadingView.visibility = View.VISIBLE
                        (container as SocialWebView).visibility = View.INVISIBLE
                    }

                    SocialWebViewEvent.Ready -> {
                        loadingView.visibility = View.GONE
                        (container as SocialWebView).visibility = View.VISIBLE

                        val safeArea = SafeAreaUtils.getSafeAreaInsets(this@SocialWebViewActivity)
                            ?: Insets.NONE
                        (container as SocialWebView).setUpSafeArea(safeArea)

                        if (renderPending) {
                            renderPending = false
                            // First Ready wins: later Ready events still refresh visibility and
                            // insets but do not end the render session again.
                            endRenderNavigationLevelSession(RenderCompletionReason.Success)
                        }
                    }

                    SocialWebViewEvent.Failed -> {
                        if (renderPending) {
                            renderPending = false
                            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
                        }
                    }

                    SocialWebViewEvent.FinishAll -> sendFinishNetflixActivitiesBroadcast()
                    SocialWebViewEvent.ResetWebView -> {
                        // When the activity is already going away nothing is done; otherwise the
                        // web view is reset without rendering and the activity closes.
                        if (isFinishing || isDestroyed) {
                            Log.d(Launcher.logTag, "webViewEvents: ResetWebView - state valid, do nothing")
                        } else {
                            hide(render = false)
                        }
                    }
                    SocialWebViewEvent.Hidden -> {
                        loadingView.visibility = View.GONE
                        (container as SocialWebView).visibility = View.VISIBLE
                    }

                    SocialWebViewEvent.Close -> {
                        // The transition set after finish() replaces the one finish() itself
                        // chooses from displayBackground.
                        finish()
                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                    }

                    is SocialWebViewEvent.Loaded -> {
                        loadingView.visibility = View.GONE
                        with(state.request) {
                            // OK loads the request's url(); Cancel loads retryTarget() only when
                            // it is non-null, else it just dismisses.
                            showDialog(
                                title(),
                                message(),
                                okLabel(),
                                onOk = { mainScope.launch { container.load(this@with, url()) } },
                                cancelLabel = cancelLabel(),
                                onCancel = {
                                    retryTarget()?.let {
                                        mainScope.launch { container.load(this@with, it) }
                                    }
                                }
                            )
                        }
                        // Reported right after the dialog is shown, not when the user answers it.
                        sessionTracker.request(state.request)
                    }

                    is SocialWebViewEvent.Error -> {
                        loadingView.visibility = View.GONE
                        when(state.kind) {
                            ErrorKind.BRIDGE -> {
                                showDialog(
                                    title = getString(R.string.error_login_failure_unknown_title),
                                    message = errorText(R.string.error_try_again_later, state.code),
                                    okLabel = getString(R.string.label_ok),
                                    onOk = { hide(code = state.code) }
                                )
                            }
                            ErrorKind.INIT -> {
                                showDialog(
                                    title = getString(R.string.error_login_failure_unknown_title),
                                    message = errorText(R.string.error_login_failure_unknown_message, state.code),
                                    okLabel = getString(R.string.label_ok),
                                    onOk = { hide() }
                                )
                            }
                            ErrorKind.NETWORK -> {
                                showDialog(
                                    title = getString(R.string.error_no_network_title),
                                    message = errorText(R.string.error_no_network_message, state.code),
                                    okLabel = getString(R.string.label_ok),
                                    onOk = {
                                        finish()
                                        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                                    }
                                )
                            }
                        }
                        // Error code 8001 also ends the tracked session
                        if (state.code == 8001) {
                            endSession()
                        }
                        // Every error reaches the tracker, including 8001 after its session has
                        // been stopped.
                        sessionTracker.error(state.code)
                    }
                }
            }
        }

        if (null != intent) {
            // With an intent whose view extra is missing the activity stays open on the spinner,
            // since loadFromIntent returns without loading.
            loadFromIntent(intent)
        }  else {
            Log.e("SdkBaseActivity", "Started with no intent! It should no happen!")
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onDestroy() {
        with (container as SocialWebView) {
            (context as MutableContextWrapper).baseContext = applicationContext
            webviewContainer.removeView(this)
        }
        // The listener calls setUpSafeArea on the shared view, so it is removed before this
        // activity is gone.
        displayManager.unregisterDisplayListener(displayListener)
        mainScope.cancel()
        super.onDestroy()
    }

    override fun onBackPressed() {
        Log.d(Launcher.logTag, "onBackPressed")
        mainScope.launch {
            // While the bridge is not READY the default back action closes the screen; when READY,
            // back navigates within the web content instead. The check runs in a coroutine, so it
            // does nothing once mainScope is cancelled.
            if (container.state.value != BridgeState.READY) {
                super.onBackPressed()
            } else {
                container.goBack()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        if (container.state.value == BridgeState.ERROR) {
            Log.w(Launcher.logTag, "Bridge is in error state, calling resetWebView")
            // Resets the bridge but keeps the activity open, rendering again because render
            // defaults to true.
            hide(close = false)
        }
        // Runs on every start, so the current game play session ID is passed again after each
        // return to the foreground.
        container.attachSession(NetflixPlatformProvider.gamePlaySessionId)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.d("SdkBaseActivity", "Received new intent when UI is visible")
        // The existing instance is reused, and the new screen and player ID are loaded into the
        // same web view.
        loadFromIntent(intent)
    }

    override fun finish() {
        super.finish()
        session?.let {
            // A session still open here is tracked, not stopped; after endSession it is null and
            // nothing is sent.
            sessionTracker.track(it)
            session = null
        }
        // Removed on finish as well as in onDestroy, so the shared view is free before another
        // activity borrows it.
        webviewContainer.removeView(container as SocialWebView)
        if (displayBackground) {
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    private fun loadFromIntent(intent: Intent) {
        // A missing extra, or one that is not a Screen, returns without loading anything.
        val view = intent.getSerializableExtra("extra_social_view") as? SocialView ?: return
        loadView(view, intent.getStringExtra("extra_player_id"))
    }

    private fun loadView(view: SocialView, playerId: String?) {
        Log.d(Launcher.logTag, "loadView $view with playerID $playerId")
        (container as SocialWebView).webChromeClient = SocialWebChromeClient()
        (container as SocialWebView).setOnTouchListener(::onTouch)
        viewModel.load(view, playerId)
    }

    private fun hide(render: Boolean = true, close: Boolean = true, code: Int? = null) {
        // render and code go to the container's reset; close false keeps the activity open, as
        // onStart uses it.
        container.reset(render, code)
        if (close) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    private fun showDialog(
        title: String,
        message: String,
        okLabel: String,
        onOk: () -> Unit,
        cancelLabel: String? = null,
        onCancel: (() -> Unit)? = null
    ) {
        displayServiceAgentDialog(title, message, okLabel, onOk, cancelLabel, onCancel, false)
    }

    /**
     * For code 8001 the second line is the error-code label formatted with errorCode set to
     * NGP-2-8001, placed after the given message and a newline.
     */
    private fun errorText(message: Int, errorCode: Int) =
        "${getString(message)}\n${
            TemplateFormatter
            .from(getString(R.string.label_error_code))
            .arg("errorCode", "NGP-2-$errorCode")
            .format()
        }"

    private fun endSession() {
        session?.let {
            sessionTracker.stop(it)
            session = null
        }
    }

    /**
     * Identifies this screen to the activity state manager.
     */
    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.SocialWebViewActivity

    /**
     * Reports EndUiFlow as this activity's result.
     */
    override fun getNetflixActivityResult(): NetflixActivityResult =
        NetflixActivityResult.EndUiFlow

    private fun onTouch(view: View, event: MotionEvent): Boolean {
        // Taking focus on touch down or up lets the web view receive key input for fields the user
        // taps.
        if ((event.action == MotionEvent.ACTION_DOWN) || (event.action == MotionEvent.ACTION_UP)) {
            if (!view.hasFocus()) {
                view.requestFocus()
            }
        }
        // We need to return false we want normal behavior of the webview
        return false
    }

    /**
     * Reported as the web view screen.
     */
    override fun getUiScreen(): AppView {
        return AppView.webView
    }
}
