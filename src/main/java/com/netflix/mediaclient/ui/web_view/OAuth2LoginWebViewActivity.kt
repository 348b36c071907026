/*
 * Hosts an OAuth2 sign-in page in a WebView and returns the authorization code and state to the
 * caller as an activity result. Callers use startActivityForResult, which puts the URL and
 * optional esn into the intent. handleIntent and loadUrl then build the final URL, record the
 * redirect URI and load the page. OAuth2WebViewClient checks each navigation: a "done" path on the
 * redirect URI ends the flow with RESULT_OK, netflix.com hosts stay in the WebView, and other
 * hosts are handed to an external app. Main-frame load, HTTP and SSL errors end the render
 * session, log the error, set an error result and finish, in that order.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.netflix.cl.model.AppView
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.e.set
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.DebugUtils
import com.netflix.nfgsdk.databinding.getLatestDiffAndReset
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * The system creates activities through the no-argument constructor, so DefaultClLogger is used
 * unless the class is constructed directly with another ClLogger.
 */
class OAuth2LoginWebViewActivity(
    private val clLogger: ClLogger = DefaultClLogger()): SdkBaseActivity() {
    /**
     * Assigned in onCreate. onStart, onBackPressed and the WebView client all read it, which works
     * because the activity lifecycle runs onCreate before any of them.
     */
    private lateinit var binding: getLatestDiffAndReset
    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName {
        return activityName
    }

    /**
     * Stays EndWithMissingResult on every exit except the one through proceedWithCodeAndState,
     * which sets EndUiFlow.
     */
    override fun getNetflixActivityResult(): NetflixActivityResult = netflixActivityResult

    override fun getUiScreen(): AppView {
        return AppView.loginWebView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Flush stale cookies
        CookieManager.getInstance().apply {
            // removeAllCookies runs asynchronously and reports to onCookiesCleared. flush then
            // writes the cookie store, so cookies from an earlier session do not carry into this
            // sign-in.
            removeAllCookies(::onCookiesCleared)
            flush()
        }
        // Remote inspection of the page's contents is turned on only in debug builds.
        if (DebugUtils.isDebugBuild()) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // The WebView client and the cancel listener are set before any URL is loaded, and loading
        // starts no earlier than onStart, so the first navigation already passes through
        // OAuth2WebViewClient.
        binding = getLatestDiffAndReset.CompositeMetrics(layoutInflater).also {
            setContentView(it.CompositeMetrics())
            it.diff.webViewClient = OAuth2WebViewClient()
            it.putMetric.setOnClickListener { view -> cancelLogin(view) }
        }

        with(binding.diff.settings) {
            javaScriptEnabled = true
        }
    }

    override fun onStart() {
        super.onStart()
        // A null URL means nothing has been loaded yet. onStart runs again when the activity
        // returns from the background, and this check keeps the current page and its history from
        // being replaced by the original intent's URL.
        if (binding.diff.url == null) {
            handleIntent(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        Log.i("nf_OAuth2WebView", "Received new intent when UI is visible")
        super.onNewIntent(intent)

        // Unlike onStart, a new intent always reloads, replacing the current page with the URL it
        // carries.
        handleIntent(intent)
    }


    /**
     * The url extra is required and the esn extra is optional. Without a url, the activity
     * finishes at once with RESULT_OAUTH2_WEBVIEW_LOAD_ERROR.
     */
    private fun handleIntent(intent: Intent) {
        val url = intent.getStringExtra(PARAM_URL)
        if (url != null) {
            loadUrl(url, intent.getStringExtra(PARAM_ESN))
        } else {
            val code = StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            logError(code, "Missing ${PARAM_URL} parameter")
            // setResult has to come before finish for the caller to receive this code.
            setResult(code.toResultCode())
            finish()
        }
    }

    private fun loadUrl(rawUrl: String, esn: String?) {
        // make sure we don't have any stale history
        binding.diff.clearHistory()

        try {
            Uri.parse(rawUrl)
                .buildUpon()
                .apply {
                    appendQueryParameter("inapp", "true");
                    appendQueryParameter("sw_version", "7.120.0");
                    if (esn != null) {
                        appendQueryParameter("esn", esn);
                    }
                }
                .build()
                .apply {
                    getQueryParameter(PARAM_REDIRECT_URI)?.let { redirectUriStr ->
                        redirectUri = redirectUriStr;
                    }
                    getQueryParameter(PARAM_STATE)?.let { state ->
                        loadUrlState = state;
                    }
                }.also {
                    Log.d("nf_OAuth2WebView", "redirectUri is: ${redirectUri}");
                    Log.d("nf_OAuth2WebView", "loadUrlState is: ${loadUrlState}");
                    Log.d("nf_OAuth2WebView", "Loading URL: $it")
                    binding.diff.loadUrl(it.toString());
                }
        } catch (e: Throwable) {
            val msg = "Error parsing URL: $rawUrl";
            Log.e("nf_OAuth2WebView", e, msg);
            val code = StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR;
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            logError(code, msg);
            setResult(code.toResultCode());
            finish();
        }
    }

    @Deprecated("Deprecated in API 33")
    override fun onBackPressed() {
        // canGoBackOrForward(-1) checks for a previous page. With no history, back does nothing,
        // so the user leaves through the cancel control instead.
        if (binding.diff.canGoBackOrForward(-1)) {
            binding.diff.goBack()
        }
    }

    /**
     * The caller receives RESULT_CANCELED, which resultToStatusCode maps to
     * OAUTH2_WEBVIEW_HANDOFF_ERROR. netflixActivityResult stays EndWithMissingResult.
     */
    private fun cancelLogin(view: View) {
        endRenderNavigationLevelSession(RenderCompletionReason.Canceled)
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * Callback for removeAllCookies. The flag only reports whether removal succeeded, and it is
     * only printed.
     */
    private fun onCookiesCleared(result: Boolean) {
        if (result) {
            println("Cookies cleared successfully")
        } else {
            println("Failed to clear cookies")
        }
    }

    /**
     * Either value is null when the redirect URL lacks that parameter, and the null is put into
     * the intent as is.
     */
    fun proceedWithCodeAndState(authCode: String?, state: String?) {
        val intent = Intent()
            .putExtra(PARAM_AUTHORIZATION_CODE, authCode)
            .putExtra(PARAM_STATE, state);
        setResult(RESULT_OK, intent);
        netflixActivityResult = NetflixActivityResult.EndUiFlow
        finish()
    }

    /**
     * Returning true from shouldOverrideUrlLoading keeps the WebView from loading the URL.
     * Returning false lets the WebView load it.
     */
    private inner class OAuth2WebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            var overriden = false
            if (view != null) {
                request?.url?.apply {
                    when {
                        toString().startsWith(redirectUri) -> {
                            when (pathSegments.firstOrNull()) {
                                "done" -> {
                                    val authCode = getQueryParameter(PARAM_AUTHORIZATION_CODE)
                                    val state = getQueryParameter(PARAM_STATE)
                                    proceedWithCodeAndState(authCode, state)
                                    overriden = true
                                }
                                "link" -> {
                                    // overriden becomes true only if the block finishes without
                                    // throwing. An exception is only logged, and the WebView is
                                    // then allowed to load the URL.
                                    val linkStr = getQueryParameter(PARAM_URL)
                                    runCatching {
                                        Intent(Intent.ACTION_VIEW, Uri.parse(linkStr))
                                            .apply { if (resolveActivity(packageManager) != null) startActivity(this) }
                                        overriden = true
                                    }
                                        .onFailure { Log.e("nf_OAuth2WebView", "Invalid URL $linkStr") }
                                }
                            }
                        }
                        // Allow for redirecting to Netflix domain within this WebView
                        isDomain("netflix.com") -> overriden = false
                        // Anything else is external to our domain
                        else -> {
                            // Redirect to an external Intent
                            overriden = true;
                            // The page is never loaded in this WebView. When no installed app
                            // handles the intent, resolveActivity returns null and the navigation
                            // is simply dropped.
                            Intent(Intent.ACTION_VIEW, this)
                                .apply { if (resolveActivity(packageManager) != null) startActivity(this) }
                        }
                    }
                }
            }

            Log.d("nf_OAuth2WebView", "shouldOverrideUrlLoading: ${request?.url} $overriden")

            return overriden
        }

        override fun onPageFinished(view: WebView, url: String) {
            // setWebViewVisibility ignores repeated requests, so only the first finished page
            // switches binding.set. Later pages leave it unchanged.
            setWebViewVisibility(true)
            Log.d("nf_OAuth2WebView", "onPageFinished flowSsn=${set.diff()}")
            endRenderNavigationLevelSession(RenderCompletionReason.Success)
        }

        /**
         * NO_CONNECTIVITY when the device is offline, otherwise the generic load error. Through
         * toResultCode these become result 3 and result 2.
         */
        private fun connectivityErrorCode(): StatusCode =
            if (ConnectivityUtils.isConnected(this@OAuth2LoginWebViewActivity)) StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR else StatusCode.NO_CONNECTIVITY

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            val msg = "onReceivedError request=${request.url} ERR=(${error.errorCode}) ${error.description}";
            val code = connectivityErrorCode()
            // Only main-frame failures end the flow. A sub-frame error is logged as an event and
            // the page stays open.
            if (request.isForMainFrame) {
                endRenderNavigationLevelSession(RenderCompletionReason.Failed)
                logError(code, msg);
                setResult(code.toResultCode());
                finish();
            } else {
                // Errors from sub-frames are treated as recoverable
                val flwSsn = set.diff()
                // Explicitly don't end render NavigationEntry
                clLogger.logEvent(
                    ErrorOccurred(
                        null,
                        null,
                        ErrorType.auth,
                        ErrorDetails(
                            code.name,
                            code.getValue().toString(),
                            false,
                            "flwssn=$flwSsn",
                            arrayOf(msg)
                        ),
                        NetflixPlatformProvider.gamePlaySessionId

                    )
                )
                Log.e("nf_OAuth2WebView", "Error ${code.name}: ${msg}")
            }
        }

        override fun onReceivedHttpError(
            view: WebView,
            request: WebResourceRequest,
            errorResponse: WebResourceResponse
        ) {
            super.onReceivedHttpError(view, request, errorResponse)
            // HTTP errors on sub-resources are ignored completely, without any logging.
            if (!request.isForMainFrame) {
                return
            }
            val msg = "onReceivedHttpError code=${errorResponse.statusCode}";
            val code = connectivityErrorCode()
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            logError(code, msg);
            setResult(code.toResultCode());
            finish();
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            // The base WebViewClient implementation cancels the request. Every SSL error then ends
            // the flow with an error result.
            super.onReceivedSslError(view, handler, error)
            val msg = "onReceivedSslError code=${error}";
            val code = connectivityErrorCode()
            endRenderNavigationLevelSession(RenderCompletionReason.Failed)
            logError(code, msg);
            setResult(code.toResultCode());
            finish();
        }
    }

    /**
     * Logs a SignedInFailedWithErrors event tagged AuthType.oAuth2, carrying the code's name, its
     * numeric value and the current set.diff() value as "flwssn=". The same message is then
     * written to the error log.
     */
    private fun logError(code: StatusCode, msg: String) {
        val flowSsn = set.diff()
        clLogger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    code.name,
                    code.getValue().toString(),
                    true,
                    "flwssn=$flowSsn",
                    arrayOf(msg)
                ),
                AuthType.oAuth2
            )
        )
        Log.e("nf_OAuth2WebView", "Error ${code.name}: ${msg}");
    }

    /**
     * showNext is called only when the requested state differs from the current one, which keeps
     * isWebViewVisible in step with binding.set. The log line prints the value from before the
     * switch.
     */
    fun setWebViewVisibility(visible: Boolean) {
        if (visible != isWebViewVisible) {

            Log.d("nf_OAuth2WebView", "WebView visibility:$isWebViewVisible");
            binding.set.showNext();
            isWebViewVisible = !isWebViewVisible;
        }
    }

    private var netflixActivityResult: NetflixActivityResult = NetflixActivityResult.EndWithMissingResult
    /**
     * Replaced by loadUrl whenever the loaded URL has a redirect_uri parameter.
     * shouldOverrideUrlLoading matches navigations against it.
     */
    private var redirectUri = NETFLIX_REDIRECT_URI
    private var loadUrlState: String? = null
    private var isWebViewVisible = false
    private val activityName = NetflixActivityStateManager.NetflixActivityName.LoginWebViewActivity

    companion object {
        /**
         * RESULT_FIRST_USER is 1, so these two codes are 2 and 3, distinct from RESULT_OK (-1) and
         * RESULT_CANCELED (0).
         */
        const val RESULT_OAUTH2_WEBVIEW_LOAD_ERROR = RESULT_FIRST_USER + 1
        const val RESULT_OAUTH2_WEBVIEW_NO_CONNECTIVITY = RESULT_FIRST_USER + 2

        const val PARAM_URL = "url";
        const val PARAM_REDIRECT_URI = "redirect_uri";
        const val PARAM_ESN = "esn";
        const val PARAM_STATE = "state";
        const val NETFLIX_REDIRECT_URI = "netflix://ngpOAuth2Login";

        const val PARAM_AUTHORIZATION_CODE = "code"
        /**
         * NO_CONNECTIVITY gives 3, OK gives RESULT_OK, and every other status gives 2.
         */
        private fun StatusCode.toResultCode(): Int {
            return when (this) {
                StatusCode.NO_CONNECTIVITY -> RESULT_OAUTH2_WEBVIEW_NO_CONNECTIVITY
                StatusCode.OK -> RESULT_OK
                else -> RESULT_OAUTH2_WEBVIEW_LOAD_ERROR
            }
        }
        /**
         * Reverses toResultCode. Any other value, including RESULT_CANCELED from cancelLogin,
         * becomes OAUTH2_WEBVIEW_HANDOFF_ERROR.
         */
        fun resultToStatusCode(result: Int): StatusCode =
            when (result) {
                RESULT_OAUTH2_WEBVIEW_NO_CONNECTIVITY -> StatusCode.NO_CONNECTIVITY
                RESULT_OAUTH2_WEBVIEW_LOAD_ERROR -> StatusCode.OAUTH2_WEBVIEW_LOAD_ERROR
                RESULT_OK -> StatusCode.OK
                else -> StatusCode.OAUTH2_WEBVIEW_HANDOFF_ERROR
            }

        /**
         * The caller's onActivityResult should match REQUEST_CODE and pass the result code to
         * resultToStatusCode. The session key is added to the intent before launch.
         */
        fun startActivityForResult(
            activity: Activity, url: String, esn: String?, netflixActivitySessionKey: String
        ) {
            val intent = createIntent(activity, url, esn);
            NetflixActivity.Companion.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }

        /**
         * The esn extra is added only when it is non-null, so handleIntent reads null for it
         * otherwise.
         */
        private fun createIntent(context: Context, authUrl: String, esn: String?): Intent {
            return Intent(context, OAuth2LoginWebViewActivity::class.java).apply {
                putExtra(PARAM_URL, authUrl)
                esn?.let { putExtra(PARAM_ESN, it) } } }

        const val REQUEST_CODE = 9999
    }
}
