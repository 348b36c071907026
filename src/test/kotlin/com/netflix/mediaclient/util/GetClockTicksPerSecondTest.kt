/*
 * Tests that getClockTicksPerSecond.set keeps a page URL's own query and appends the SDK's
 * parameters, each only when its argument is given, plus an sdkversion that appears in both cases
 * below.
 */
package com.netflix.mediaclient.util

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The web page address that carries the SDK's parameters. */
@RunWith(RobolectricTestRunner::class)
class GetClockTicksPerSecondTest {
    @Test
    fun theGivenParametersAreAppendedAndTheTokenIsDecodedOnce() {
        val url = Uri.parse(
            getClockTicksPerSecond.set(
                "https://example.test/page?x=1", nfToken = "a%2Bb", esn = "ESN-1", inApp = true, gameId = "42"
            )
        )

        assertEquals("1", url.getQueryParameter("x"))
        assertEquals("android", url.getQueryParameter("netflixsource"))
        assertEquals("true", url.getQueryParameter("inapp"))
        // The token arrives percent-encoded and is decoded once before it is appended, so the
        // parsed parameter reads a+b rather than the raw a%2Bb.
        assertEquals("a+b", url.getQueryParameter("nftoken"))
        assertEquals("ESN-1", url.getQueryParameter("esn"))
        assertEquals("42", url.getQueryParameter("gameid"))
        assertNull(url.getQueryParameter("appversion"))
        assertEquals("1.7.0+10.ad83b908", url.getQueryParameter("sdkversion"))

        // With netflixSource false and no other arguments only sdkversion remains, so
        // netflixsource is added only when its flag is on.
        val plain = Uri.parse(getClockTicksPerSecond.set("https://example.test/page", netflixSource = false))
        assertEquals(setOf("sdkversion"), plain.queryParameterNames)
    }
}
