/*
 * Drives SocialWebViewActivity's block-player panel under Robolectric. Each test captures the
 * launch intent from the application, builds the activity from it, and plays the page's side by
 * calling the SocialWebBridge JavaScript interface registered on the shadow web view. The tests
 * check the URL loaded, the script sent to the page, the visibility of the loading view and the
 * web view, error dialogs with their codes and logged events, back handling, and behaviour after
 * recreation. The web view is a single static instance, so each test clears it and gives it a
 * fresh client config.
 */
package com.netflix.games.social.ui.webview

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.games.social.ui.bridge.LoadState
import com.netflix.games.social.ui.webclient.SocialWebClientConfig
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SocialWebViewActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val clientUrl = "http://localhost/social/"

    @Before
    fun freshWebView() {
        // The shared web view outlives one test's application: each test starts with none.
        SocialWebView::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // What the social UI agent's initConfig hands the web client.
        SocialWebView.obtain(app).initConfig(SocialWebClientConfig(null, clientUrl, 0, emptyList(), null))
    }

    /** Opens the block panel as SdkUiImpl does, from the application's context. */
    private fun openBlockPanel(): ActivityController<SocialWebViewActivity> {
        // Starting from an application context needs FLAG_ACTIVITY_NEW_TASK, and the assertion
        // pins it as the only flag.
        SocialWebViewActivity.launchBlockPlayer(app, "player-7")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.flags)
        // setup runs create, start and resume; idling the main looper then lets work posted during
        // them run before the test looks.
        return Robolectric.buildActivity(SocialWebViewActivity::class.java, intent).setup().also { idle() }
    }

    private fun idle() = ShadowLooper.idleMainLooper()

    private fun SocialWebViewActivity.webView() = findViewById<SocialWebView>(R.id.social_webview)!!

    private fun SocialWebView.bridge() = shadowOf(this).getJavascriptInterface("SocialWebBridge") as SocialWebBridge

    /**
     * Reports the bridge and then the page as ready, the sequence after which the tests see
     * LoadState.READY.
     */
    private fun SocialWebView.pageUp() {
        bridge().webBridgeReady()
        bridge().webReady()
        idle()
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun `the block panel loads the social web client and opens the player's block sheet`() {
        val activity = openBlockPanel().get()
        val webView = activity.webView()
        assertEquals(clientUrl, shadowOf(webView).lastLoadedUrl)
        // Until the page is ready the loading view shows and the web view is invisible.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.loading_view)!!.visibility)
        assertEquals(View.INVISIBLE, webView.visibility)

        webView.pageUp()
        assertEquals(LoadState.READY, webView.state.value)
        // Once READY, the last evaluated script carries the block sheet's view name and the player
        // id given at launch.
        val sent = shadowOf(webView).lastEvaluatedJavascript
        assertTrue(sent, sent.contains("\"view\":\"blockPlayerActionSheet\""))
        assertTrue(sent, sent.contains("\"playerId\":\"player-7\""))

        // Only viewReady swaps the two views: web view visible, loading view gone.
        webView.bridge().viewReady()
        idle()
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_view)!!.visibility)
    }

    @Test
    fun `a page that fails to initialize shows the error with its code, and OK reloads the page and closes`() {
        val activity = openBlockPanel().get()
        val webView = activity.webView()
        webView.bridge().initializationError()
        idle()

        val dialog = latestDialog()
        assertTrue(dialog.message(), dialog.message().endsWith("Error code: NGP-2-8000"))
        assertTrue(Logger.loggedEvents.any { it is ErrorOccurred && it.errorDetails.name == "BRIDGE_INITIALIZATION_ERROR" })

        // OK both finishes the activity and puts the web view back into LOADING.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(LoadState.LOADING, webView.state.value)
    }

    @Test
    fun `a page that does not load shows the no-network error, and OK closes without a reset`() {
        val activity = openBlockPanel().get()
        val webView = activity.webView()
        // isForMainFrame true makes this the page's own request, not a sub-resource's.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(clientUrl)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = android.webkit.WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription() = "host lookup"
        }
        // The error goes in through the web view client that the activity installed, as the
        // platform would deliver it.
        shadowOf(webView).webViewClient.onReceivedError(webView, request, error)
        idle()

        val dialog = latestDialog()
        assertEquals(app.getString(R.string.error_no_network_title), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertTrue(dialog.message(), dialog.message().endsWith("NGP-2-8006"))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        // Unlike the initialization error, OK here leaves the state at ERROR.
        assertEquals(LoadState.ERROR, webView.state.value)
    }

    @Test
    fun `an unrecoverable error ends the panel's session as failed, and closing tracks it no more`() {
        val controller = openBlockPanel()
        val webView = controller.get().webView()
        webView.pageUp()
        webView.bridge().unrecoverableError()
        idle()

        // The last SessionEnded after the unrecoverable error is marked failed; after OK the last
        // one is still the same event, so closing logs no second end.
        val failed = Logger.loggedEvents.filterIsInstance<Logger.SessionEnded>().last()
        assertTrue(failed.failed)
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(controller.get().isFinishing)
        assertEquals(failed, Logger.loggedEvents.filterIsInstance<Logger.SessionEnded>().last())
    }

    @Test
    fun `back closes the panel until the page is ready, then goes back inside the page`() {
        val loading = openBlockPanel().get()
        loading.onBackPressed()
        idle()
        assertTrue(loading.isFinishing)

        val ready = openBlockPanel().get()
        val webView = ready.webView()
        webView.pageUp()
        // Once ready and with history, back calls goBack once on the web view and leaves the
        // activity open.
        shadowOf(webView).setCanGoBack(true)
        ready.onBackPressed()
        idle()
        assertFalse(ready.isFinishing)
        assertEquals(1, shadowOf(webView).goBackInvocations)
    }

    @Test
    fun `after a rotation the page's close still closes the panel`() {
        val controller = openBlockPanel()
        // recreate destroys and rebuilds the activity as a rotation does, so the web view is
        // looked up again from the rebuilt activity.
        controller.recreate()
        idle()
        val webView = controller.get().webView()
        webView.pageUp()
        webView.bridge().viewReady()
        idle()
        assertEquals(View.VISIBLE, webView.visibility)

        // The page's close must reach the rebuilt activity for it to finish.
        webView.bridge().closeWebView()
        idle()
        assertTrue(controller.get().isFinishing)
    }
}
