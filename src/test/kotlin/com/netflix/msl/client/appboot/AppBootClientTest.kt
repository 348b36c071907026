/*
 * Sends AppBootClient's app boot request to a local MslServer whose address is written into the
 * GraphQL settings. Reading the reply's trust store is expected to throw, so the checks after the
 * call look at the request the server recorded and at the trust store, which should have received
 * no key.
 */
package com.netflix.msl.client.appboot

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.msl.client.ClientContext
import com.netflix.msl.client.MslControl
import com.netflix.msl.client.SdkPlatform
import com.netflix.msl.client.TrustStore
import com.netflix.msl.client.keys.AppbootKey
import com.netflix.msl.client.keys.AppbootKeySet
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.MslServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The MSL app boot handshake against the MSL server stand-in at the SDK setting: the request with the trust store
 * hashes reaches the server, and reading the trust store of its reply stops at the first hidden string.
 */
@RunWith(RobolectricTestRunner::class)
class AppBootClientTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Each test instance starts its own server, and tearDown stops it.
     */
    private val server = MslServer().start()

    @After
    fun tearDown() = server.stop()

    @Test
    fun theRequestReachesTheServerAndItsTrustStoreStopsAtAHiddenString() {
        // commit writes synchronously, so the endpoint is in place before the client is built
        // below.
        app.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit().putString(SdkPlatform.ENDPOINT_SETTING, server.url).commit()
        server.trustStoreKeys["k1"] = "key-1"
        val trustStore = TrustStore()
        val keys = AppbootKeySet(AppbootKey(AppbootKey.Type.RSA, 0), null)
        val client = AppBootClient(ClientContext(ClientContext.Config("sdk", keys), SdkPlatform(app), trustStore, MslControl()))

        val error = assertThrows(UnsupportedOperationException::class.java) {
            // The 7L passed here comes back as the trust store hash in the request the server
            // recorded.
            client.execute(AppBootClient.buildAppbootRequest(7L, 8L, null), mutableListOf())
        }
        assertTrue(error.message!!.startsWith("hidden strings are not decoded"))
        val request = server.appbootRequests.single()
        assertEquals(7L, request.getJSONObject("msltruststore").getLong("hash"))
        assertEquals(1, request.getInt("retrystrategy"))
        // The server offered k1, but the throw came first, so the trust store holds nothing for
        // that key.
        assertNull(trustStore.getKey("k1"))
    }
}
