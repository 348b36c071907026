/*
 * Starts the account web view activity from a plain activity, builds it from the recorded intent
 * and checks that it loads the given URL, reports the accountSettings screen and finishes when its
 * JavaScript bridge's exit is called. A second test checks that startActivity throws
 * IllegalArgumentException for an empty, file or javascript URL and never starts anything.
 */
package com.netflix.mediaclient.ui.web_view

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.netflix.cl.model.AppView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account page, started as the menu starts it: it loads the page in the web view, and the page closes it. */
@RunWith(RobolectricTestRunner::class)
class AccountWebViewActivityTest {
    /**
     * A bare activity standing in for the menu, built fresh for each test; Robolectric records
     * what it starts instead of starting it.
     */
    private val menu = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun theAccountPageIsLoadedAndItsExitClosesTheScreen() {
        val url = "https://www.streaming.example/youraccountlite?nftoken=t1&esn=E1"
        AccountWebViewActivity.startActivity(menu, url, "openAccountSetting")
        val controller = Robolectric.buildActivity(AccountWebViewActivity::class.java, shadowOf(menu).nextStartedActivity)
            .setup()
        val screen = controller.get()
        val webView = screen.findViewById<WebView>(com.netflix.nfgsdk.R.id.web_view)

        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertEquals(AppView.accountSettings, screen.getUiScreen())
        assertFalse(screen.isFinishing)
        // The object the activity registered under the name "nfandroid"; calling exit here does
        // what the page would do.
        val bridge = shadowOf(webView).getJavascriptInterface("nfandroid") as AccountWebViewActivity.ResponseToastJSBridge
        bridge.exit()
        // A second exit, after the first has already finished the screen, must not throw.
        bridge.exit()
        assertTrue(screen.isFinishing)
        controller.pause().stop().destroy()
        // the UI counts as hidden half a second after its last screen closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun onlyANetworkUrlIsOpened() {
        for (url in listOf("", "file:///data/data/secrets.xml", "javascript:alert(1)")) {
            assertThrows(IllegalArgumentException::class.java) {
                AccountWebViewActivity.startActivity(menu, url, "openAccountSetting")
            }
        }
        // Checked after all three throws: none of the rejected URLs left a recorded start.
        assertEquals(null, shadowOf(menu).nextStartedActivity)
    }
}
