package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebViewClient
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.getClockTicksPerSecond
import com.netflix.nfgsdk.databinding.ExternalLinkActivityBinding

/**
 * A web page of the SDK (help, community guidelines, the account) in a web view: the page of the intent's "url",
 * logged as the screen its starter names. Links stay in the web view.
 */
open class ExternalLinkActivity : SdkBaseActivity() {
    protected lateinit var binding: ExternalLinkActivityBinding

    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.ExternalLinkActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override fun getUiScreen(): AppView =
        intent.getStringExtra(EXTRA_UI_SCREEN)?.let(AppView::valueOf) ?: AppView.UNKNOWN

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExternalLinkActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        getClockTicksPerSecond.putMetric(binding.getMetric.settings)
        binding.getMetric.webViewClient = WebViewClient()
        val url = intent.getStringExtra(EXTRA_URL)
        if (url == null) {
            Log.e(logTag, "no url to show")
            finish()
            return
        }
        binding.getMetric.loadUrl(url)
    }

    companion object : LogTag("ExternalLinkActivity") {
        const val EXTRA_URL = "url"
        const val EXTRA_UCID = "ucid"
        const val EXTRA_UI_SCREEN = "uiScreen"

        /** Opens [url] as the screen [uiScreen], for the profile [ucid] when one is signed in; with no url the screen closes. */
        fun startActivity(activity: Activity, url: String?, ucid: String?, uiScreen: AppView, netflixActivitySessionKey: String) {
            val intent = Intent(activity, ExternalLinkActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_UCID, ucid)
                .putExtra(EXTRA_UI_SCREEN, uiScreen.name)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            activity.startActivity(intent)
        }
    }
}
