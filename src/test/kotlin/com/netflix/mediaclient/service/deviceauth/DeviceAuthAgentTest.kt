/*
 * Starts the whole platform under Robolectric and checks what the device auth agent does at init
 * and after: its status in agentStatuses, the events it logs, and what it writes to the shared
 * NgpStoreProvider store. Tests that need a DRM device add the WidevineDevice shadow; the first
 * runs without it. start writes the GraphQL endpoint setting before the platform starts, and
 * returns only once the main looper has been idled until the platform reports its init done.
 */
package com.netflix.mediaclient.service.deviceauth

import android.content.Context
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.cl.Logger
import com.netflix.example.WidevineDevice
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.util.DrmUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpDeviceIdStoreBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob
import com.netflix.nfgsdk.internal.storage.cp.NgpStoreProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class DeviceAuthAgentTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Clears the shared store before each test so that a device id, mutex or SSO blob written by
     * one test cannot change what another sees.
     */
    @Before
    fun emptyStore() = NgpStoreProvider.clear()

    private fun start(): Pair<NetflixPlatformImpl, DeviceAuthAgent> {
        // The start's metrics agent makes the GraphQL client for the server that this setting names.
        context.getSharedPreferences(GraphQLClient.SETTINGS, Context.MODE_PRIVATE).edit()
            .putString(GraphQLClient.ENDPOINT_SETTING, "http://127.0.0.1:9/graphql").commit()
        val platform = NetflixPlatformImpl(context).start()
        val end = System.currentTimeMillis() + 10_000
        // Work that reaches the main looper runs only when Robolectric idles it, so the loop idles
        // in 5 ms steps; after 10 s the check fails the test.
        while (!platform.isInitialized()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // The agent is looked up by its registry name, the same key its status has in
        // agentStatuses.
        return platform to platform.agentRegistry.getAgent("DeviceAuthAgent") as DeviceAuthAgent
    }

    @Test
    fun withoutWidevineTheStartReportsLegacyCrypto() {
        // Asks the start to migrate the ESN; with no Widevine shadow the init fails with legacy
        // crypto, and the flag reads false afterwards.
        PreferenceUtils.putBooleanPref(context, "nf_drm_force_esn_migration", true)
        val (platform, agent) = start()

        assertFalse(agent.isInitSucceeded())
        assertSame(CommonStatus.MSL_LEGACY_CRYPTO, platform.agentStatuses["DeviceAuthAgent"])
        val reported = Logger.loggedEvents.filterIsInstance<ErrorOccurred>().map { it.errorDetails.name }
        assertTrue(reported.contains("MSL_LEGACY_CRYPTO"))
        // The force flag is one-shot.
        assertFalse(PreferenceUtils.getBooleanPref(context, "nf_drm_force_esn_migration"))
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun withWidevineTheAgentComesUpWithAnEsnAndTheSharedDeviceId() {
        // Another game's write to the shared store, done through a platform that is built with no
        // agents and never started.
        StoreHelper.writeDeviceId(context, storeApi(), "shared-device-id")
        val (platform, agent) = start()

        assertTrue(platform.agentStatuses["DeviceAuthAgent"]!!.isSucceeded())
        assertTrue(agent.currentEsnProvider.esn.startsWith("NFGSDK-"))
        assertEquals("shared-device-id", agent.existingDeviceId)
        assertFalse(agent.isEsnMigrationNeeded)
        // The start reports the SDK's init, with the device-id blob that device auth read.
        val report = Logger.loggedEvents.filterIsInstance<DebugEvent>().last().data
        assertEquals("sdkInit", report.getString("type"))
        assertEquals(0, report.getInt("statusCode"))
        assertTrue(report.getString("deviceIdStore").contains("shared-device-id"))
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aChangedEsnWithoutNetworkKeepsTheEsnAndFails() {
        // A saved ESN that the start treats as changed, as isEsnMigrationNeeded shows below; with
        // no active network the agent fails with ESN_MIGRATION_NO_CONNECTIVITY.
        DrmUtils.saveEsn(context, "NFGSDK-OLD")
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(manager).setDefaultNetworkActive(false)
        shadowOf(manager).setActiveNetworkInfo(null)
        val (platform, agent) = start()

        assertSame(CommonStatus.ESN_MIGRATION_NO_CONNECTIVITY, platform.agentStatuses["DeviceAuthAgent"])
        assertTrue(agent.isEsnMigrationNeeded)
        // After the failure the saved ESN equals the agent's current one.
        assertEquals(agent.currentEsnProvider.esn, DrmUtils.savedEsn(context))
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun withoutASharedDeviceIdTheMutexIsHeldUntilTheIdArrives() {
        val (_, agent) = start()
        assertNull(agent.existingDeviceId)
        // With no device id in the store the agent holds the mutex (true) until onDeviceIdReceived
        // writes the id and removes the mutex.
        assertEquals(true, NgpStoreProvider.read(NgpStoreApi.DEVICE_ID_MUTEX))

        agent.onDeviceIdReceived("id-from-msl")
        assertNull(NgpStoreProvider.read(NgpStoreApi.DEVICE_ID_MUTEX))
        assertEquals("id-from-msl", (NgpStoreProvider.read(NgpStoreApi.DEVICE_ID) as NgpDeviceIdStoreBlob).deviceIdToken)
    }

    @Test
    fun anSsoTokenIsSharedOnlyOnceADeviceIdIsKnownAndTheUserIsLoggedIn() {
        val (_, agent) = start()
        // Nothing is shared while no device id is known, nor after one arrives while the logged-in
        // preference is unset; only token-3, sent once both hold, lands in the SSO blob, tagged
        // with this package as its writer.
        agent.onSsoTokenReceived("token-1")
        assertNull(NgpStoreProvider.read(NgpStoreApi.SSO))

        agent.onDeviceIdReceived("device-1")
        agent.onSsoTokenReceived("token-2")
        assertNull(NgpStoreProvider.read(NgpStoreApi.SSO))

        PreferenceUtils.putBooleanPref(context, "nf_user_status_loggedin", true)
        agent.onSsoTokenReceived("token-3")
        val blob = NgpStoreProvider.read(NgpStoreApi.SSO) as NgpSsoStoreBlob
        assertEquals("token-3", blob.ssoToken)
        assertEquals(context.packageName, blob.writer)
    }

    /** The shared store as another game on the device writes to it. */
    private fun storeApi(): NgpStoreApi =
        NetflixPlatformImpl(context) { emptyList() }.agentRegistry.getStoreApi()
}
