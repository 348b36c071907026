/*
 * Opens an account settings page in a web view and lets that page close the screen from
 * JavaScript. The companion's startActivity checks the URL, attaches a session key to the intent
 * and launches the screen. onCreate registers the bridge only after the parent's setup has run.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.util.StringUtils

class AccountWebViewActivity : ExternalLinkActivity() {
    override fun getUiScreen(): AppView = AppView.accountSettings
    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the loaded page close this screen through nfandroid.exit()
        binding.getMetric.addJavascriptInterface(ResponseToastJSBridge(), "nfandroid")
    }

    inner class ResponseToastJSBridge {
        @JavascriptInterface
        fun exit() {
            // Exit may be called more than once by the page, so once the activity is finishing,
            // later calls return without calling finish again.
            if (isFinishing) return
            finish()
        }
    }

    companion object : LogTag("AccountWebViewActivity") {
        /**
         * A bad URL makes createIntent throw IllegalArgumentException, so nothing is launched and
         * the error reaches the caller.
         */
        fun startActivity(activity: Activity, url: String, netflixActivitySessionKey: String) {
            val intent = createIntent(activity, url)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }

        private fun createIntent(context: Context, url: String): Intent {
            require(!StringUtils.isNullOrEmpty(url)) { "URL is empty!" }
            // Only http or https URLs pass this check; file or javascript schemes are rejected
            // here.
            require(URLUtil.isNetworkUrl(url)) { "Url $url is not a network URL!" }

            val intent = Intent(context, AccountWebViewActivity::class.java)
            intent.putExtra("url", url)
            return intent
        }
    }
}
