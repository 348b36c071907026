/*
 * Drives the OAuth2 login web view activity under Robolectric. startLogin launches it for result
 * from a plain caller and builds it from the recorded intent; each test then feeds the web view
 * client requests or HTTP errors and checks whether the screen finishes, and with what result. A
 * redirect carrying a code finishes with RESULT_OK and the code and state as extras. A failed
 * main-frame load finishes with a result code that resultToStatusCode maps to no connectivity when
 * offline and to a load error when online, and it logs a sign-in failure. Every screen built is
 * kept in screens so the @After hook can destroy them all and idle past the hidden report.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The OAuth2 login page, started as a sign-in caller starts it: the redirect back carries the code out. */
@RunWith(RobolectricTestRunner::class)
class OAuth2LoginWebViewActivityTest {
    private val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Every screen built by startLogin, including both built in one test by failPage, so none is
     * left running after the test.
     */
    private val screens = mutableListOf<ActivityController<OAuth2LoginWebViewActivity>>()

    @After
    fun closeScreens() {
        screens.forEach { it.pause().stop().destroy() }
        // the UI counts as hidden half a second after its last screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun startLogin(): Pair<OAuth2LoginWebViewActivity, WebView> {
        // Takes the login URL, the esn and a session key; the result must be requested with
        // REQUEST_CODE.
        OAuth2LoginWebViewActivity.startActivityForResult(caller, "https://www.netflix.com/oauth2?state=s1", "E1", "login-1")
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(OAuth2LoginWebViewActivity.REQUEST_CODE, started.requestCode)
        val screen = Robolectric.buildActivity(OAuth2LoginWebViewActivity::class.java, started.intent).setup()
            .also { screens += it }.get()
        return screen to screen.findViewById<WebView>(R.id.oauth2_web_view)!!
    }

    /**
     * A minimal WebResourceRequest where only the URL and the main-frame flag vary;
     * mainFrame=false stands for a subresource such as an image.
     */
    private fun request(url: String, mainFrame: Boolean = true) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun theRedirectWithTheCodeFinishesWithTheCodeAndState() {
        val (screen, webView) = startLogin()
        // The loaded URL is the given one with inapp, sw_version and esn appended after its
        // existing state parameter, in that order.
        assertEquals("https://www.netflix.com/oauth2?state=s1&inapp=true&sw_version=7.120.0&esn=E1",
            shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient

        // a page of the same domain stays in the web view
        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://www.netflix.com/next")))
        assertFalse(screen.isFinishing)

        // true means the client takes over the redirect and finishes the screen with its query
        // values.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("netflix://ngpOAuth2Login/done?code=c42&state=s1")))
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("c42", shadowOf(screen).resultIntent.getStringExtra("code"))
        // the state that the redirect echoes goes back with the code
        assertEquals("s1", shadowOf(screen).resultIntent.getStringExtra("state"))
    }

    @Test
    fun aPlayerWhoLeavesAndComesBackStaysOnThePageReached() {
        val (_, webView) = startLogin()
        webView.loadUrl("https://www.netflix.com/next")
        // Pausing, stopping and restarting must not reload the start URL over the page already
        // reached.
        screens.last().pause().stop().restart().resume()
        assertEquals("https://www.netflix.com/next", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun aFailedImageOfThePageLeavesTheLoginOpen() {
        val (screen, webView) = startLogin()
        // A 404 on a subresource, with mainFrame false, must not end the login.
        shadowOf(webView).webViewClient.onReceivedHttpError(webView, request("https://www.netflix.com/favicon.ico", false),
            WebResourceResponse("image/x-icon", "utf-8", 404, "Not Found", emptyMap(), null))
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aFailedPageLogsTheSignInFailureAndFinishesWithTheLoadErrorOrNoConnectivity() {
        // Each call starts a new screen, so the offline and online cases below never share one.
        fun failPage(): Int {
            val (screen, webView) = startLogin()
            shadowOf(webView).webViewClient.onReceivedHttpError(webView, request("https://www.netflix.com/oauth2"),
                WebResourceResponse("text/html", "utf-8", 503, "Unavailable", emptyMap(), null))
            assertTrue(screen.isFinishing)
            return shadowOf(screen).resultCode
        }
        // with no network the failure is the lost connection
        assertEquals(StatusCode.NO_CONNECTIVITY, OAuth2LoginWebViewActivity.resultToStatusCode(failPage()))

        val connectivity = caller.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) }
        // Giving the active network the internet capability makes the same failure map to the load
        // error instead of no connectivity.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        assertEquals(StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR, OAuth2LoginWebViewActivity.resultToStatusCode(failPage()))
        // The last logged SignedInFailedWithErrors should carry the status name and one detail
        // that names the callback and its HTTP code, here 503.
        val failure = Logger.loggedEvents.filterIsInstance<SignedInFailedWithErrors>().last()
        assertEquals(StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR.name, failure.errorDetails.name)
        assertEquals("onReceivedHttpError code=503", failure.errorDetails.details!!.single())
    }
}
