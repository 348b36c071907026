package com.netflix.nfgsdk.internal.storage.cp

import android.content.Context
import android.net.Uri
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.internal.TestParamsInitializer
import com.netflix.games.player.access.await
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.deviceauth.StoreHelper
import com.netflix.mediaclient.util.SsoConfigChecker
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The SDK's content provider as the manifest declares it: another game on the device reads the SSO token that this
 * game's start wrote to its NGP store, and the SSO configuration check finds the provider and its permission.
 * androidx.startup's provider runs the test parameters' initializer.
 */
@RunWith(RobolectricTestRunner::class)
class NgpContentProviderTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun anotherGameReadsTheSsoTokenAndTheConfigurationCheckPasses() {
        val platform = NetflixPlatformImpl(app).start()
        await { platform.awaitInitialization() }
        StoreHelper.writeSso(platform.agentRegistry.getStoreApi(), app, "sso-1")

        val cursor = app.contentResolver.query(Uri.parse("content://com.netflix.nfgsdk.ngpstore/sso"), null, null, null, null)!!
        assertTrue(cursor.moveToFirst())
        assertEquals("sso-1", JSONObject(cursor.getString(cursor.getColumnIndexOrThrow(NgpContentProvider.COLUMN_VALUE))).getString("ssoToken"))
        // Nothing was shared under another key.
        assertFalse(app.contentResolver.query(Uri.parse("content://com.netflix.nfgsdk.ngpstore/logout"), null, null, null, null)!!.moveToFirst())

        val checker = SsoConfigChecker.getInstance(app)
        assertTrue(checker.permissionDeclared && checker.permissionRequested && checker.providerConfigured)
        // The app's start creates the manifest's other provider, androidx.startup's, which makes the test parameters.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.netflix.nfgsdk.androidx-startup")
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(TestParamsInitializer::class.java))
    }
}
