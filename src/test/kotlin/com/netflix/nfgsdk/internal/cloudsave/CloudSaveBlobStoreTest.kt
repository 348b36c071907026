package com.netflix.nfgsdk.internal.cloudsave

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentRegistry
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsUiPlatform
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.cloudsave.c.NetworkAvailableCallback
import com.netflix.nfgsdk.internal.cloudsave.c.OperationManager
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.standin.GamesGraphQlServer
import com.netflix.nfgsdk.standin.GamesOperationState
import com.netflix.nfgsdk.standin.routeOperations
import com.netflix.nfgsdk.standin.saveSlot
import java.lang.reflect.Proxy
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Cloud save as a game calls it: `CloudSaveBlobStore.create`, with its queue, operations, storage and
 * requests, against the GraphQL stand-in. The signed-in player comes from a user agent that answers
 * only its GraphQL client and profile (no class implements UserAgent yet).
 */
@RunWith(RobolectricTestRunner::class)
class CloudSaveBlobStoreTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
    private lateinit var server: GamesGraphQlServer
    private lateinit var state: GamesOperationState
    private var profile: String? = "profile-1"

    @Before
    fun startServer() {
        server = GamesGraphQlServer().start()
        state = server.routeOperations()
        server.signedInPlayer = "p1"
        online(true)
    }

    @After
    fun stopServer() = server.stop()

    private fun online(on: Boolean) = AchievementsUiPlatform.setOnline(app, on)

    private fun blobStore(init: Status = CommonStatus.OK): BlobStoreApi {
        val client = GraphQLClient(server.url)
        val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
            when (method.name) {
                "getGraphQlClient" -> client
                "getCurrentProfileGuid" -> profile
                else -> throw UnsupportedOperationException(method.name)
            }
        } as UserAgent
        val registry = Proxy.newProxyInstance(AgentRegistry::class.java.classLoader, arrayOf(AgentRegistry::class.java)) { _, method, _ ->
            if (method.name == "findAgent") userAgent else throw UnsupportedOperationException(method.name)
        } as AgentRegistry
        val platform = object : NetflixPlatform {
            override val agentRegistry = registry
            override fun isInitialized() = true
            override suspend fun awaitInitialization() = init
        }
        return CloudSaveBlobStore.create(PlatformClientContext(app), platform)
    }

    /** Runs [call] and waits for its result, which comes on the main thread. */
    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> {
        val results = LinkedBlockingQueue<NetflixResult<T>>()
        call(object : Callback<T> {
            override fun onResult(result: NetflixResult<T>) {
                results.add(result)
            }
        })
        val deadline = System.currentTimeMillis() + 20_000
        while (results.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return results.poll() ?: throw AssertionError("no result")
    }

    private fun BlobStoreApi.write(name: String, text: String) =
        await { writePlayerBlob(name, BlobContainer(text.toByteArray()), it) }

    private fun BlobStoreApi.read(name: String) = await { readPlayerBlob(name, it) }

    private fun BlobContainer.text() = blob?.toString(Charsets.UTF_8)

    private fun serverText(slot: String) =
        state.slots[slot]?.let { String(Base64.getDecoder().decode(state.snapshots.getValue(it).base64Data)) }

    @Test
    fun aSavedSlotIsOnTheServerReadsBackAndIsListed() {
        val store = blobStore()

        val written = store.write("slot1", "level 3")
        assertNull(written.error)
        assertNull(written.data!!.conflict)
        assertEquals("level 3", serverText("slot1"))

        val read = store.read("slot1")
        assertEquals("level 3", read.data!!.blobContainer.text())
        assertNull(read.data!!.conflict)
        assertTrue("slot1" in await { store.getPlayerBlobs(it) }.data!!)
    }

    @Test
    fun aDeletedSlotLeavesTheServerAndTheListAndDeletingAMissingSlotSucceeds() {
        val store = blobStore()
        store.write("slot1", "level 3")

        assertNull(await { store.deletePlayerBlob("slot1", it) }.error)
        assertNull(state.slots["slot1"])
        assertNull(store.read("slot1").data!!.blobContainer.blob)
        assertFalse("slot1" in await { store.getPlayerBlobs(it) }.data!!)

        val missing = await { store.deletePlayerBlob("never-saved", it) }
        assertNull(missing.error)
    }

    @Test
    fun aSaveOverAnotherDevicesSaveIsAConflictThatEitherSideResolves() {
        val store = blobStore()
        store.write("slot1", "mine 1")
        state.saveSlot("slot1", Base64.getEncoder().encodeToString("theirs".toByteArray()))

        val conflict = store.write("slot1", "mine 2").data!!.conflict!!
        assertEquals("mine 2", conflict.local.text())
        assertEquals("theirs", conflict.remote.text())
        assertEquals("theirs", serverText("slot1"))

        assertNull(await { store.resolveConflict("slot1", ConflictResolution.KEEP_LOCAL, it) }.error)
        assertEquals("mine 2", serverText("slot1"))
        assertEquals("mine 2", store.read("slot1").data!!.blobContainer.text())

        state.saveSlot("slot1", Base64.getEncoder().encodeToString("theirs again".toByteArray()))
        assertEquals("theirs again", store.write("slot1", "mine 3").data!!.conflict!!.remote.text())
        assertNull(await { store.resolveConflict("slot1", ConflictResolution.KEEP_REMOTE, it) }.error)
        val kept = store.read("slot1").data!!
        assertEquals("theirs again", kept.blobContainer.text())
        assertNull(kept.conflict)
    }

    @Test
    fun anOfflineSaveIsKeptHereAndUploadedWhenTheNetworkComesBack() {
        val store = blobStore()
        online(false)

        assertNull(store.write("slot1", "offline save").error)
        assertNull(state.slots["slot1"])
        assertEquals("offline save", store.read("slot1").data!!.blobContainer.text())

        online(true)
        val callback = shadowOf(connectivity).networkCallbacks.filterIsInstance<NetworkAvailableCallback>().single()
        val manager = NetworkAvailableCallback::class.java.getDeclaredField("manager").apply { isAccessible = true }.get(callback)
        OperationManager::class.java.getDeclaredField("lastSyncTime").apply { isAccessible = true }.setLong(manager, 0L)
        callback.onAvailable(connectivity.activeNetwork!!)

        val deadline = System.currentTimeMillis() + 20_000
        while (serverText("slot1") == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("offline save", serverText("slot1"))
    }

    @Test
    fun aReadFindsAnotherDevicesSaveMadeWhileThisOneWaitedOffline() {
        val store = blobStore()
        online(false)
        store.write("slot1", "offline save")
        state.saveSlot("slot1", Base64.getEncoder().encodeToString("theirs".toByteArray()))

        online(true)
        val conflict = store.read("slot1").data!!.conflict!!
        assertEquals("offline save", conflict.local.text())
        assertEquals("theirs", conflict.remote.text())
        assertEquals("theirs", serverText("slot1"))
    }

    @Test
    fun callsFailWithoutPlatformPlayerOrDataAndAnInvalidNameGivesTheServersMessage() {
        assertEquals(-2, blobStore(CommonStatus.INTERNAL_ERROR).write("slot1", "x").error!!.code)

        val store = blobStore()
        assertEquals(-1005, store.write("slot1", "").error!!.code)

        val invalid = store.write(" ", "x").error!!
        assertEquals(CloudSaveStatus.BLOB_NAME_INVALID.errorCode, invalid.code)
        assertEquals("The slot name is empty", invalid.message)

        profile = null
        assertEquals(-3, store.read("slot1").error!!.code)
    }
}
