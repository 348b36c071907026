/*
 * Drives the platform's BlobStoreApi end to end through ExampleStart, against a games server whose
 * slots and snapshots the tests read and overwrite directly. Each call takes a Callback whose
 * result is delivered on the main looper, so await idles that looper until a result arrives. The
 * tests cover saving, reading, listing and deleting, overwrites by another device that surface as
 * conflicts, offline writes and deletes that upload later, and the error codes returned without a
 * started platform, a player or data.
 */
package com.netflix.nfgsdk.internal.cloudsave

import android.net.ConnectivityManager
import android.os.Looper
import com.netflix.example.ExampleStart
import com.netflix.example.WidevineDevice
import com.netflix.games.Callback
import com.netflix.games.NetflixResult
import com.netflix.games.storage.blobs.BlobContainer
import com.netflix.games.storage.blobs.BlobStoreApi
import com.netflix.games.storage.blobs.ConflictResolution
import com.netflix.nfgsdk.internal.cloudsave.c.NetworkAvailableCallback
import com.netflix.nfgsdk.internal.cloudsave.c.OperationManager
import com.netflix.nfgsdk.standin.AccountState
import com.netflix.nfgsdk.standin.saveSlot
import java.util.Base64
import java.util.concurrent.LinkedBlockingQueue
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Cloud save as a game calls it, from the start: the platform's BlobStoreApi (`CloudSaveBlobStore.create`, with its
 * queue, operations, storage and requests) against the games stand-in, with Ann (owner-1) signed in.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSaveBlobStoreTest {
    private val start = ExampleStart()
    /**
     * Writing this state through saveSlot plays the part of another device's save in the tests
     * below.
     */
    private val state = start.achievements.operations
    /**
     * Looked up lazily, and used only by the test that fires the network callback by hand.
     */
    private val connectivity by lazy { start.app.getSystemService(ConnectivityManager::class.java)!! }

    @After
    fun stop() = start.stop()

    private fun online(on: Boolean) = start.online(on)

    /** The game's cloud save, once Ann is signed in. */
    private fun blobStore(): BlobStoreApi {
        // The order matters: the platform starts, the account is added to the server, then SSO
        // signs it in, and the cloud save calls below run as that player.
        start.start()
        start.accounts.add(AccountState.Account("owner-1", listOf(AccountState.Profile("owner-1", "Ann", handle = "ann#1"))))
        start.signInBySso("owner-1")
        return start.platform.blobStoreApi
    }

    /** Runs [call] and waits for its result, which comes on the main thread. */
    private fun <T> await(call: (Callback<T>) -> Unit): NetflixResult<T> {
        val results = LinkedBlockingQueue<NetflixResult<T>>()
        call(object : Callback<T> {
            override fun onResult(result: NetflixResult<T>) {
                results.add(result)
            }
        })
        // Robolectric runs the main looper only when it is idled, so the loop idles it every 5 ms
        // for up to 20 seconds and throws if no result comes.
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

    /**
     * slots maps a slot name to a snapshot key, and snapshots hold that snapshot's Base64 data; a
     * slot absent from the server gives null.
     */
    private fun serverText(slot: String) =
        state.slots[slot]?.let { String(Base64.getDecoder().decode(state.snapshots.getValue(it).base64Data)) }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aSavedSlotIsOnTheServerReadsBackAndIsListed() {
        val store = blobStore()

        val written = store.write("slot1", "level 3")
        assertNull(written.error)
        assertNull(written.data!!.conflict)
        // An online write has reached the server by the time its result returns.
        assertEquals("level 3", serverText("slot1"))

        val read = store.read("slot1")
        assertEquals("level 3", read.data!!.blobContainer.text())
        assertNull(read.data!!.conflict)
        assertTrue("slot1" in await { store.getPlayerBlobs(it) }.data!!)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aDeletedSlotLeavesTheServerAndTheListAndDeletingAMissingSlotSucceeds() {
        val store = blobStore()
        store.write("slot1", "level 3")

        assertNull(await { store.deletePlayerBlob("slot1", it) }.error)
        assertNull(state.slots["slot1"])
        // Reading a deleted slot succeeds, with data whose blob is null rather than an error, and
        // deleting a slot that was never saved also reports no error.
        assertNull(store.read("slot1").data!!.blobContainer.blob)
        assertFalse("slot1" in await { store.getPlayerBlobs(it) }.data!!)

        val missing = await { store.deletePlayerBlob("never-saved", it) }
        assertNull(missing.error)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun deletingASlotThatAnotherDeviceSavedOverKeepsTheirSave() {
        val store = blobStore()
        store.write("slot1", "mine")
        // Overwriting the slot on the server stands for another device's save, and the delete that
        // follows leaves it in place.
        state.saveSlot("slot1", Base64.getEncoder().encodeToString("theirs".toByteArray()))

        await { store.deletePlayerBlob("slot1", it) }
        assertEquals("theirs", serverText("slot1"))
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aSlotDeletedOfflineIsNotListedOnlineBeforeTheDeleteIsUploaded() {
        val store = blobStore()
        store.write("slot1", "level 3")
        online(false)
        assertNull(await { store.deletePlayerBlob("slot1", it) }.error)

        // Once back online, the listing already leaves out slot1 even though the delete made
        // offline may not have reached the server yet.
        online(true)
        assertFalse("slot1" in await { store.getPlayerBlobs(it) }.data!!)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aSaveOverAnotherDevicesSaveIsAConflictThatEitherSideResolves() {
        val store = blobStore()
        store.write("slot1", "mine 1")
        state.saveSlot("slot1", Base64.getEncoder().encodeToString("theirs".toByteArray()))

        // The second write finds the server's slot changed since the first write, so its result
        // carries a conflict with both sides, and the server keeps their data.
        val conflict = store.write("slot1", "mine 2").data!!.conflict!!
        assertEquals("mine 2", conflict.local.text())
        assertEquals("theirs", conflict.remote.text())
        assertEquals("theirs", serverText("slot1"))

        // KEEP_LOCAL uploads the local side, while KEEP_REMOTE below keeps the server's data and
        // leaves later reads with no conflict.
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
    @Config(shadows = [WidevineDevice::class])
    fun anOfflineSaveIsKeptHereAndUploadedWhenTheNetworkComesBack() {
        val store = blobStore()
        online(false)

        assertNull(store.write("slot1", "offline save").error)
        // Offline, the write is kept on the device: nothing reaches the server, but a read returns
        // it.
        assertNull(state.slots["slot1"])
        assertEquals("offline save", store.read("slot1").data!!.blobContainer.text())

        online(true)
        val callback = shadowOf(connectivity).networkCallbacks.filterIsInstance<NetworkAvailableCallback>().single()
        // Reflection reaches the OperationManager behind the registered NetworkAvailableCallback
        // and zeroes its lastSyncTime before onAvailable is called by hand, so the sync it starts
        // does not depend on when the last sync ran.
        val manager = NetworkAvailableCallback::class.java.getDeclaredField("manager").apply { isAccessible = true }.get(callback)
        OperationManager::class.java.getDeclaredField("lastSyncTime").apply { isAccessible = true }.setLong(manager, 0L)
        callback.onAvailable(connectivity.activeNetwork!!)

        val deadline = System.currentTimeMillis() + 20_000
        // The test thread does not idle the looper here, so it polls the server every 20 ms for up
        // to 20 seconds until the upload lands.
        while (serverText("slot1") == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("offline save", serverText("slot1"))
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun aReadFindsAnotherDevicesSaveMadeWhileThisOneWaitedOffline() {
        val store = blobStore()
        online(false)
        store.write("slot1", "offline save")
        state.saveSlot("slot1", Base64.getEncoder().encodeToString("theirs".toByteArray()))

        online(true)
        // Back online, the read finds the server's newer save and returns a conflict between the
        // waiting offline save and theirs, and the server still holds theirs.
        val conflict = store.read("slot1").data!!.conflict!!
        assertEquals("offline save", conflict.local.text())
        assertEquals("theirs", conflict.remote.text())
        assertEquals("theirs", serverText("slot1"))
    }

    @Test
    fun aCallFailsWhenThePlatformFailedToStart() {
        // Without the device's Widevine, device auth and the user agent fail.
        start.start()
        assertEquals(-2, start.platform.blobStoreApi.write("slot1", "x").error!!.code)
    }

    @Test
    @Config(shadows = [WidevineDevice::class])
    fun callsFailWithoutPlayerOrDataAndAnInvalidNameGivesTheServersMessage() {
        val store = blobStore()
        // Empty data gives -1005, a blank slot name gives BLOB_NAME_INVALID with the server's
        // message, and after logout a read gives -3.
        assertEquals(-1005, store.write("slot1", "").error!!.code)

        val invalid = store.write(" ", "x").error!!
        assertEquals(CloudSaveStatus.BLOB_NAME_INVALID.errorCode, invalid.code)
        assertEquals("The slot name is empty", invalid.message)

        start.await { start.userAgent.logoutUser() }
        assertEquals(-3, store.read("slot1").error!!.code)
    }
}
