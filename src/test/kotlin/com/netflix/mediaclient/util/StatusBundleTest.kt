/*
 * Round-trips a NetflixStatus through StatusBundle's toBundle and fromIntent, and checks the
 * fallbacks fromBundle uses when keys are missing.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A status carried in a bundle or an intent's extras, as the error screen receives it. */
@RunWith(RobolectricTestRunner::class)
class StatusBundleTest {
    @Test
    fun aStatusComesBackFromItsBundleWithCodeMessageAndShowFlag() {
        val sent = NetflixStatus(StatusCode.NO_CONNECTIVITY, "offline").apply { setShowMessage(true) }
        // toBundle is an extension declared inside StatusBundle, so run brings it into scope; the
        // -2 default does not apply because the bundle carries a code.
        val back = StatusBundle.fromIntent(Intent().putExtras(StatusBundle.run { sent.toBundle() }), -2)

        assertEquals(StatusCode.NO_CONNECTIVITY, back.getStatusCode())
        assertEquals("offline", back.getMessage())
        assertTrue(back.shouldShowMessage())
    }

    @Test
    fun missingKeysGiveTheDefaultCodeAndACodeOfNoStatusGivesTheSharedOk() {
        val byDefault = StatusBundle.fromBundle(Bundle(), StatusCode.TIMEOUT.getValue())
        assertEquals(StatusCode.TIMEOUT, byDefault.getStatusCode())
        assertNull(byDefault.getMessage())
        assertFalse(byDefault.shouldShowMessage())

        // An empty bundle with a default that matches no status returns the shared CommonStatus.OK
        // instance itself rather than a new status, and assertSame checks that identity.
        assertSame(CommonStatus.OK, StatusBundle.fromBundle(Bundle(), 424242))
    }
}
