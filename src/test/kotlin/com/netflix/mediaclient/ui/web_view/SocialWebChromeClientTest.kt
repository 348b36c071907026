/*
 * Checks that SocialWebChromeClient.onConsoleMessage writes a page's console message to the log
 * under the tag nf_SocialWebChromeClient and returns true, which tells the WebView that the
 * message is handled.
 */
package com.netflix.mediaclient.ui.web_view

import android.webkit.ConsoleMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SocialWebChromeClientTest {
    @Test
    fun consoleMessageOfTheSocialPageGoesToTheLogAndIsConsumed() {
        // Clearing first leaves only this call's lines, so the comparison below can be an exact
        // one-line list.
        ShadowLog.clear()
        val message = ConsoleMessage("friends loaded", "https://social.test/app.js", 12, ConsoleMessage.MessageLevel.LOG)

        assertTrue(SocialWebChromeClient().onConsoleMessage(message))

        val lines = ShadowLog.getLogsForTag("nf_SocialWebChromeClient").map { it.msg }
        assertEquals(listOf("friends loaded -- From line 12 of https://social.test/app.js"), lines)
    }
}
